// Stand-in for BaseView, the media source holder of the Pangle SDK's video player (renamed); the bundled code only passes it on.
package app.view;

public class BaseView {
}
