/*
 * Wraps an integer code in a fixed set of shared objects that callers pass to exceptions such as
 * RefreshException. The class does not override equals, so two objects match only when they are
 * the same instance.
 */
package app.network2;

public final class ErrorCode {
   public static final ErrorCode ERROR_3;
   public static final ErrorCode ERROR_4;
   public static final ErrorCode ERROR_5;
   public static final ErrorCode ERROR_6;
   public static final ErrorCode ERROR_7;
   public static final ErrorCode ERROR_9;
   public static final ErrorCode ERROR_10;
   public static final ErrorCode ERROR_11;
   public static final ErrorCode ERROR_13;
   public static final ErrorCode ERROR_1004;
   public static final ErrorCode ERROR_1005;
   public static final ErrorCode ERROR_1006;
   public static final ErrorCode ERROR_1007;
   public static final ErrorCode ERROR_1008;
   public static final ErrorCode ERROR_9999;
   public static final ErrorCode ERROR_1;
   public static final ErrorCode ERROR_0;
   public final int code;

   static {
      ERROR_0 = new ErrorCode(0);
      ERROR_1 = new ErrorCode(1);
      ERROR_3 = new ErrorCode(3);
      ERROR_4 = new ErrorCode(4);
      ERROR_5 = new ErrorCode(5);
      ERROR_6 = new ErrorCode(6);
      ERROR_7 = new ErrorCode(7);
      ERROR_9 = new ErrorCode(9);
      ERROR_10 = new ErrorCode(10);
      ERROR_11 = new ErrorCode(11);
      ERROR_13 = new ErrorCode(13);
      ERROR_9999 = new ErrorCode(9999);
      ERROR_1004 = new ErrorCode(1004);
      ERROR_1005 = new ErrorCode(1005);
      ERROR_1006 = new ErrorCode(1006);
      ERROR_1007 = new ErrorCode(1007);
      ERROR_1008 = new ErrorCode(1008);
   }

   /**
    * The constructor is public, so codes outside this set can be made, but such objects never
    * compare equal to the constants.
    */
   public ErrorCode(int code) {
      this.code = code;
   }

   // Names the Kotlin side reads. INTERNAL is ERROR_1, which the Java side's lookups raise for the
   // same unregistered component; the wire numbers of the others are not in the first commit, so
   // they carry -1.
   public static final ErrorCode INTERNAL = ERROR_1;
   /**
    * These eight -1 constants share one code but are distinct objects, so reading code cannot tell
    * them apart; only an identity comparison can.
    */
   public static final ErrorCode PERMANENT = new ErrorCode(-1);
   public static final ErrorCode REJECTED = new ErrorCode(-1);
   public static final ErrorCode DISABLED = new ErrorCode(-1);
   public static final ErrorCode REFRESH_FAILED = new ErrorCode(-1);
   public static final ErrorCode REQUEST_FAILED = new ErrorCode(-1);
   public static final ErrorCode ERROR = new ErrorCode(-1);
   public static final ErrorCode WARNING = new ErrorCode(-1);
   public static final ErrorCode SEND_FAILED = new ErrorCode(-1);
}
