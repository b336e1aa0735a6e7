// Stand-in for BaseView as the Pangle SDK's playback cache holds it (renamed); the bundled code only stores it.
package view;

public class BaseView extends app.view.BaseView {
}
