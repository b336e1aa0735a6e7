/*
 * Final, empty leaf of the TypefaceFont chain, closed to further subclassing.
 */
package ads.volley;

public final class FinalTypefaceFont extends TypefaceFont {}
