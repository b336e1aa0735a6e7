// Stand-in for the VAST resource kind (static, HTML or iframe resource) of the Pangle ad SDK's video player (renamed); the constants the bundled code uses.
package app.vast;

public enum IconAlignment {
    STATIC_RESOURCE, HTML_RESOURCE, IFRAME_RESOURCE
}
