/*
 * Empty FontBase subclass, inheriting the zero-argument AppUtils setup unchanged.
 */
package ads.volley;

public class ResourceFont extends FontBase {}
