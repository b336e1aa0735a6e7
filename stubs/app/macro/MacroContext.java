// Stand-in for MacroContext, a VAST / IAB Open Measurement internal of the Pangle SDK's video player (renamed); no tracking reaches a network; only the members the bundled code calls.
package app.macro;

public class MacroContext {
    public java.util.HashMap values = new java.util.HashMap();
    public java.util.List urls;
    public MacroContext() {}
    public MacroContext(java.util.List a0) { this.urls = a0; }
}
