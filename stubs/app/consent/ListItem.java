// Stand-in for app.consent.ListItem, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.consent;

import app.consent.*;

public interface ListItem<T> {
    T get();
}
