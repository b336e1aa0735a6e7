// Stand-in for RenderModel, a widget description of the Pangle (ByteDance) ad SDK's dynamic render layer (renamed); the bundled code only passes it on.
package render;

public class RenderModel {
}
