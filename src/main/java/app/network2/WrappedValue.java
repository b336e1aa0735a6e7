/*
 * Builder with no members of its own; it hands the message to MessageBuilder.
 */
package app.network2;

public final class WrappedValue extends MessageBuilder {
   public WrappedValue(ProtoParser instance) {
      super(instance);
   }
}
