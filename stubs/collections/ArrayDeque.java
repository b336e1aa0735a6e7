// Stand-in for kotlin.collections.ArrayDeque as the shrunk copies name it: a double-ended queue.
package collections;

public class ArrayDeque extends java.util.ArrayDeque<Object> {
}
