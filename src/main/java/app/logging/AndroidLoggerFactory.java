/*
 * Creates and caches AndroidLogger instances keyed by name. Names longer than 23 characters are
 * shortened to at most 23 before lookup, and a null name becomes "null". Different long names that
 * shorten to the same text share one logger.
 */
package app.logging;

import app.log.substitute.NamedLogger;

import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;

/**
 * 日志记录器工厂，用于生成和管理 AndroidLogger 实例。
 * 支持根据日志名称创建新日志记录器或复用已存在的实例。
 */
public final class AndroidLoggerFactory implements ILoggerFactory {

    // 存储日志记录器的映射表，确保同一名称的日志记录器复用
    public final ConcurrentHashMap<String, Logger> loggers = new ConcurrentHashMap<>();

    /**
     * 缩写日志名称的方法
     *
     * @param name 原始类名或包名
     * @return 缩写后的日志名称
     */
    public static String abbreviate(String name) {
        int len = name.length();
        // 计算最后一个 '.' 的位置
        int end = name.lastIndexOf('.');
        if (end != -1) {
            end++;
            // 如果最后一段的长度小于等于 23，直接使用它
            if (len - end <= 23) {
                // For example, a.b.LongClassName gives LongClassName.
                return name.substring(end);
            }
        }
        // Otherwise only the last 22 characters are kept, behind a leading *, for 23 characters in
        // all.
        return "*" + name.substring(len - 22);
    }

    /**
     * 获取或创建一个日志记录器
     *
     * @param name 日志记录器的名称
     * @return 返回一个日志记录器
     */
    @Override
    public final Logger getLogger(String name) {
        if (name == null) {
            name = "null";
        } else {
            int len = name.length();
            if (len > 23) {
                final StringBuilder sb = new StringBuilder(26);
                // Each package segment shrinks to its first letter, plus * when the segment was
                // longer than one letter. For example, com.example.widgets.ButtonView (30
                // characters) becomes c*.e*.w*.ButtonView (19 characters).
                for (int i = 0, sbLen = 0;;) {
                    final int j = name.indexOf('.', i);
                    if (j == -1) {
                        if (sbLen != 0 && sbLen + (len - i) <= 23) {
                            sb.append(name, i, len);
                            name = sb.toString();
                        } else {
                            name = abbreviate(name);
                        }
                        break;
                    } else {
                        sb.append(name.charAt(i));
                        if (j - i > 1) {
                            sb.append('*');
                        }
                        sb.append('.');
                        i = j + 1;
                        sbLen = sb.length();
                        // Once the shrunken prefix alone passes 23 characters, the whole name
                        // falls back to abbreviate.
                        if (sbLen > 23) {
                            name = abbreviate(name);
                            break;
                        }
                    }
                }
            }
        }

        // 从已存在的日志记录器集合中获取
        ConcurrentHashMap<String, Logger> store = loggers;
        Logger logger = store.get(name);
        if (logger == null) {
            // 如果不存在，则创建新的日志记录器
            NamedLogger newInstance = new AndroidLogger();
            newInstance.name = name; // 设置日志名称
            // putIfAbsent settles races: if two threads create a logger for one name, both return
            // whichever instance was stored first.
            logger = store.putIfAbsent(name, newInstance);
            if (logger == null) {
                logger = newInstance;
            }
        }
        return logger;
    }
}
