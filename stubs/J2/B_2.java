// Stand-in for the SignalR Java client (renamed by the shrinker; not served): the start of a connection, finished by D().
package J2;

public final class B_2 {
    public final Runnable start;

    public B_2(Runnable start) {
        this.start = start;
    }

    public void D() {
        start.run();
    }
}
