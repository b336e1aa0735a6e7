// Stand-in for resume.ResultCallback2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package resume;

public interface ResultCallback2 {
    default Object apply(Object a0) { return null; }
}
