// Stand-in for ClientHandle, an HMS client handle of the HUAWEI Mobile Services SDK (renamed; used by app/quran/proto/ValueUtils.kt); nothing reaches HMS.
package client;

public interface ClientHandle {
}
