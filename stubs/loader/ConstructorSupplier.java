// Stand-in for loader.ConstructorSupplier, an ExoPlayer internal (bundled copy, renamed): the extension extractor's constructor lookup; only the members the bundled code calls.
package loader;

public interface ConstructorSupplier {
    java.lang.reflect.Constructor getConstructor() throws ClassNotFoundException, NoSuchMethodException;
}
