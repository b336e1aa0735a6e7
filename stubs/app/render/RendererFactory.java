// Stand-in for RendererFactory, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package app.render;

public interface RendererFactory {
    default app.render.Renderer[] createRenderers() { return null; }
}
