package app.log.substitute;

public final class ClassContextSecurityManager extends SecurityManager {
   // Makes the protected class context accessible
   public final Class[] getClassContext() {
      // Returns the current call stack's classes, innermost frame first.
      return super.getClassContext();
   }
}
