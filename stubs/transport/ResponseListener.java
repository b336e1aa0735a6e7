// Stand-in for ResponseListener, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package transport;

public interface ResponseListener {
    default void saveSessionId(Object a0) {}
}
