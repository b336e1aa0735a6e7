package app.network2;

public final class DefaultMessage extends I2 {
   public static volatile G2 PARSER;
   public static final DefaultMessage DEFAULT_INSTANCE = new DefaultMessage();

   static {
      I2.G(DefaultMessage.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object L(int method) {
      switch (method - 1) {
      case 0:
         return (byte) 1;
      case 1:
      default:
         return null;
      case 2:
         Object[] objects = {"", ""};
         return new k3_2(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new DefaultMessage();
      case 4:
         return new WrappedValue(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         G2 parser = PARSER;
         if (parser == null) {
            synchronized (DefaultMessage.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new G2(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }

         return parser;
      }
   }
}
