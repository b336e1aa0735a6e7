// Stand-in for DummyRenderer, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package app.render;

public class DummyRenderer implements app.render.Renderer {
    public DummyRenderer() {}
}
