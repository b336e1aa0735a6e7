/*
 * Common base type for JSON tree values such as primitives and objects.
 */
package json;

public abstract class JsonElement {
}
