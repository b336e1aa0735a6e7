// Stand-in for a renamed Pangle dislike/feedback option, used by app/util3/AppUtils.kt.
package option;

public class SelectableOption {
    public String id, name;
    public boolean isSelected;
    public java.util.List<SelectableOption> options = new java.util.ArrayList<>();

    public boolean isValid() { return id != null && name != null; }
    public boolean hasOptions() { return !options.isEmpty(); }
}
