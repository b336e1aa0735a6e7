/*
 * Defines a message type with no fields whose shared default instance registers with ProtoParser
 * when the class loads. newMessageInstance answers numbered requests with that instance, a new
 * copy, a builder, empty schema info or a parser.
 */
package app.network2;

public final class DefaultMessage extends ProtoParser {
   public static volatile SchemaParser PARSER;
   public static final DefaultMessage DEFAULT_INSTANCE = new DefaultMessage();

   static {
      ProtoParser.registerDefaultInstance(DefaultMessage.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object newMessageInstance(int method) {
      switch (method - 1) {
      case 0:
         return (byte) 1;
      case 1:
      default:
         return null;
      case 2:
         Object[] objects = {"", ""};
         return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new DefaultMessage();
      case 4:
         return new WrappedValue(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         // The parser is made only once: the volatile field plus the second check under the class
         // lock stop two threads from each creating one.
         SchemaParser parser = PARSER;
         if (parser == null) {
            synchronized (DefaultMessage.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new SchemaParser(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }

         return parser;
      }
   }
}
