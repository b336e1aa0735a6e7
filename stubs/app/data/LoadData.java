// Stand-in for Glide's ModelLoader.LoadData (renamed by the shrinker): what a model loader yields for a model.
package app.data;

public class LoadData {
    public final Object model;

    public LoadData(Object model) {
        this.model = model;
    }
}
