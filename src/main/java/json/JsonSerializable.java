/*
 * Encodable and decodable contract that also exposes its Json instance and element.
 */
package json;

public interface JsonSerializable extends encoding.Encodable, encoding.Decodable {
    Json getJson();

    JsonElement getElement();
}
