// Stand-in for results.ResultHandler, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package results;

public interface ResultHandler {
    default void attach(extractor.ControllerHolder a0) {}
}
