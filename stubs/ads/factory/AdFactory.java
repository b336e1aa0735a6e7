// Stand-in for ads.factory.AdFactory, an interface of the bundled Pangle (ByteDance) ad SDK (renamed; no served package holds it); LinkTracker only names it.
package ads.factory;

public interface AdFactory {
}
