// Stand-in for api.Transformation2, Pangle's (ByteDance) image loader (renamed): a transformation of the loaded image; only the members the bundled code calls.
package api;

public interface Transformation2 {
}
