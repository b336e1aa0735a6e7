// Stand-in for UiHandler (a serial descriptor with elements), a kotlinx-serialization internal (bundled library copy, renamed; used by app/quran/proto/ValueUtils.kt).
package handlers;

import descriptor.Descriptor;

public interface UiHandler extends Descriptor {
    Descriptor elementDescriptor(int index);
}
