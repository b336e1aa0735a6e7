// Stand-in for TransportClientModule, a Firebase In-App Messaging internal (not served here); only the members the bundled code calls.
package com.google.firebase.inappmessaging.internal.injection.modules;

public class TransportClientModule {
    public TransportClientModule() {}
    public static Object b(byte[] a0) { return null; }
}
