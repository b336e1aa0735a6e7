// Stand-in for transport.Priority, Google datatransport's event priority (bundled copy, renamed); only the members the bundled code calls.
package transport;

public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
