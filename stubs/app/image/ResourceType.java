// Stand-in for app.image.ResourceType, a Pangle (ByteDance) ad SDK internal (renamed): the kind of a web resource; only the members the bundled code calls.
package app.image;

public enum ResourceType {
    IMAGE, CSS, JS, HTML
}
