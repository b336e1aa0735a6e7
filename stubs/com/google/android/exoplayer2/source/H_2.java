// Stand-in for H_2, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package com.google.android.exoplayer2.source;

public interface H_2 {
}
