package androidx.transition;

/**
 * Stand-in: the public face of androidx Transition's package-private TransitionNotification (the shrunk
 * {@code Transition.h} that the bundled SDK helpers implement), so that classes of other packages can
 * implement it. Same package as the served transition classes, so it may extend the interface.
 */
public interface PublicTransitionNotification extends Transition.TransitionNotification {
}
