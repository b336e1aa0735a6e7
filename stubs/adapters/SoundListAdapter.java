// Stand-in for SoundListAdapter, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package adapters;

public class SoundListAdapter {
    public SoundListAdapter() {}
    public SoundListAdapter(String a0) {}
}
