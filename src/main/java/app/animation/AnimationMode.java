/*
 * Names four animation modes, matching the four animator holder classes.
 */
package app.animation;

public enum AnimationMode {

    ROTATE,

    GROW,

    SHRINK,

    COMPLETE,
}
