package consent.form;

import privacy.ConsentError;

/**
 * CMP 结果回调。
 * @param error CMP 错误（null 表示成功）
 */
public interface ConsentResultCallback {
    /**
     * ConsentFormLoadListener calls this with null once a waiting load succeeds.
     */
    void onResult(ConsentError error);
}
