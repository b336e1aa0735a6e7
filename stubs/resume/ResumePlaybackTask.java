// Stand-in for resume.ResumePlaybackTask, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package resume;

public interface ResumePlaybackTask {
    default void release() {}
}
