/*
 * Three alignment values; TextStyle.hashCode mixes in their ordinal.
 */
package ui.textlayout;

public enum TextAlign {
    LEFT_ALIGN, RIGHT_ALIGN, CENTER
}
