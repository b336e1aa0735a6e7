// Stand-in for com.google.android.play.core.integrity.t_2, a Play Integrity internal (shrunk name); no integrity request is made; only the members the bundled code calls.
package com.google.android.play.core.integrity;

public interface t_2 {
    com.google.android.gms.common.api.ApiException B(android.os.Bundle a0);
}
