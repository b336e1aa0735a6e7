// Stand-in for city.CityDetailFragment, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package city;

public interface CityDetailFragment {
}
