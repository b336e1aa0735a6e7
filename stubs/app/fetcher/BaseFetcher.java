// Stand-in for Glide's file fetcher base (renamed by the shrinker): the load data of one model.
package app.fetcher;

public class BaseFetcher extends app.data.LoadData {
    public BaseFetcher(Object model) {
        super(model);
    }
}
