// Stand-in for Descriptor (a serial descriptor), a kotlinx-serialization internal (bundled library copy, renamed; used by app/quran/proto/ValueUtils.kt).
package descriptor;

public interface Descriptor {
}
