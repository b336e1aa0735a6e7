/*
 * Holds one annotation as a ModeChangeListener whose mode-change callback does nothing, so only
 * the stored annotation carries data.
 */
package resolve;

import java.lang.annotation.Annotation;

import callbacks.ModeChangeListener;

public final class AnnotationHolder implements ModeChangeListener {
    public final Annotation annotation;

    public AnnotationHolder(Annotation annotation) {
        this.annotation = annotation;
    }

    @Override // callbacks.ModeChangeListener
    public final void onModeChanged() {
    }
}
