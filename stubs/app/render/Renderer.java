// Stand-in for Renderer, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package app.render;

public interface Renderer {
}
