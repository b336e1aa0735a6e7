/*
 * A sort key pairing an order value with an index. Items sort by order, and ties fall back to
 * ascending index.
 */
package flexbox.layout;

public final class OrderIndex implements Comparable {
    public int order;
    public int index;

    @Override
    public final int compareTo(Object o) {
        final OrderIndex other = (OrderIndex) o;
        if (this.order != other.order) {
            // For example, order 2 against order 5 gives -3, so the first sorts earlier.
            return this.order - other.order;
        }
        return this.index - other.index;
    }

    @Override
    public final String toString() {
        return "Order{" +
                "order=" + order +
                ", index=" + index +
                '}';
    }
}
