// Stand-in for the SignalR Java client (renamed by the shrinker; not served): connection options — the hub URL, the headers and the transport.
package Dh;

public final class a0_2 {
    public String A;
    public java.util.Map<String, String> B = new java.util.HashMap<>();
    public r0_2 C = r0_2.ALL;
}
