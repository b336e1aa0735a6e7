/*
 * Empty ExtendedResourceFont subclass that FinalTypefaceFont extends; adds nothing itself.
 */
package ads.volley;

public class TypefaceFont extends ExtendedResourceFont {}
