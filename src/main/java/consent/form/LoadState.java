package consent.form;

/**
 * CMP 加载状态。
 *
 */
public enum LoadState {
    /**
     * NONE is the starting state. It is also restored after a waiting callback has been served.
     */
    NONE,
    LOADING,
    COMPLETED
}
