/*
 * Contract for pipeline steps; a step receives the request and enqueues its successor on it.
 */
package app.image2;

import app.image3.ImageRequest;

public interface RequestHandler {

    // 处理图片请求的方法
    // - 该方法会根据不同的实现类来处理具体的图片请求（例如从网络加载、从缓存加载等）
    void handle(ImageRequest request);

}
