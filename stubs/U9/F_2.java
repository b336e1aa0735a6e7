// Stand-in for Jackson databind/core (shrunk name; the bundled converter calls it by this name, not by the served Jackson's): JsonEncoding.
package U9;

public enum F_2 {
    UTF8, UTF16_BE, UTF16_LE, UTF32_BE, UTF32_LE
}
