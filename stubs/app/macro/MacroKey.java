// Stand-in for MacroKey, a VAST / IAB Open Measurement internal of the Pangle SDK's video player (renamed); no tracking reaches a network; only the members the bundled code calls.
package app.macro;

public enum MacroKey {
    ERRORCODE, CONTENTPLAYHEAD, ASSETURI;
}
