// Stand-in for Glide's ModelLoader (renamed by the shrinker).
package app.loader;

public interface ModelLoader {
    app.data.LoadData buildLoadData(Object model, int width, int height, Options options);

    boolean handles(Object model, Options options);
}
