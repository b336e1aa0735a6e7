package app.network2;

public final class WrappedValue extends F2_2 {
   public WrappedValue(I2 instance) {
      super(instance);
   }
}
