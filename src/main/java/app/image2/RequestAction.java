package app.image2;

/**
 * 抽象类，实现了接口，具体逻辑在每个子类中实现
 */
public abstract class RequestAction implements RequestHandler {
}
