// Stand-in for coil.memory.MemoryCache$Key, Coil's memory cache key (bundled copy); only the members the bundled code calls.
package coil.memory;

public class MemoryCache$Key {
}
