/*
 * Holds a fixed, read-only set of four key names, built once when the class loads; any attempt to
 * add to it throws UnsupportedOperationException.
 */
package app.country;

import app.collection.StringSet;

import java.util.Collections;
import java.util.Set;

public abstract class CountryCodes {

    public static final Set countries;

    static {
        StringSet hashset = new StringSet(16);
        hashset.add("ser_country");
        hashset.add("reg_country");
        hashset.add("issue_country");
        hashset.add("geo_ip");
        countries = Collections.unmodifiableSet(hashset);
    }
}
