// Stand-in for Validator, a kotlin-reflect internal (bundled library copy, renamed; used by app/quran/proto/ValueUtils.kt).
package validation;

import requests.Request;

public interface Validator<T> {
    boolean accepts(Request<T> request);

    String getDescription();
}
