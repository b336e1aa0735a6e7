// Stand-in for api.ResultCallback2, Pangle's (ByteDance) image loader (renamed): the network response a decode step carries (none when the bytes came from a cache); only the members the bundled code calls.
package api;

public interface ResultCallback2 {
}
