// Stand-in for consumer.ItemConsumer, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package consumer;

public interface ItemConsumer {
    void accept(Object a0);
}
