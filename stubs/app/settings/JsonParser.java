// Stand-in for JsonParser, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package app.settings;

public interface JsonParser {
    default Object parseJson(String a0) { return null; }
}
