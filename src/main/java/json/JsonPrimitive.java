/*
 * Base for primitive JSON values whose toString is exactly what render returns.
 */
package json;

public abstract class JsonPrimitive extends JsonElement {
    public abstract String render();

    @Override
    public String toString() {
        return render();
    }
}
