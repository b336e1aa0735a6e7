// Stand-in for CreativeType, the VAST creative kind of the Pangle ad SDK's video player (renamed); the constants the bundled code uses.
package app.vast;

public enum CreativeType {
    NONE, IMAGE, JAVASCRIPT
}
