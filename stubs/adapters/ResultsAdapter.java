// Stand-in for ResultsAdapter, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package adapters;

public class ResultsAdapter extends nodes.SignalNode {
    public nodes.MemberScope memberScope;
    public ResultsAdapter() {}
}
