// Stand-in for converters.Converter, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package converters;

public interface Converter {
    default Object maybeSendMainContentType() { return null; }
    default java.util.Set getExcludedKeys() { return null; }
}
