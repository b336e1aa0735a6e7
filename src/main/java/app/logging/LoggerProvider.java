/*
 * Singleton that exposes one AndroidLoggerFactory, so loggers obtained through it all come from
 * the same name-keyed cache. It also exposes the factory's class name as a constant.
 */
package app.logging;

/**
 * 日志的服务提供者，持有{@link AndroidLoggerFactory}实例
 */
public final class LoggerProvider {
    public static final LoggerProvider INSTANCE = new LoggerProvider();

    // 静态常量，表示版本号
    public static final String VERSION = "1.6.99";

    /**
     * 日志工厂实现类的类名
     */
    public static final String FACTORY_CLASS_NAME = AndroidLoggerFactory.class.getName();

    // 持有LoggerFactory实例的引用，真正的日志记录器创建由该工厂负责
    public final AndroidLoggerFactory factory = new AndroidLoggerFactory();
}
