// Stand-in for factory.ObjectFactory, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package factory;

public interface ObjectFactory {
    Object construct();
}
