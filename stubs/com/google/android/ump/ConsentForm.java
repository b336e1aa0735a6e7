// Stand-in for com.google.android.ump.ConsentForm, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.google.android.ump;

public interface ConsentForm {
}
