// Stand-in for kotlin.Pair as the shrunk copy names it.
package tuples;

public class MainPagerAdapter {
    public final Object first;
    public final Object second;

    public MainPagerAdapter(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
