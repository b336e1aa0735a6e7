/*
 * Empty ResourceFont subclass in the font chain; adds no state or behavior.
 */
package ads.volley;

public class ExtendedResourceFont extends ResourceFont {}
