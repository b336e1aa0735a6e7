// Stand-in for the Play Integrity client's integrity manager (shrunk name J_2); the bundled reCAPTCHA
// client only hands it to its token provider stand-in, which reaches no Play service.
package com.google.android.play.core.integrity;

public class J_2 {
}
