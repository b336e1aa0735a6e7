// Stand-in for a shrunk Firebase In-App Messaging comparator: natural order of comparable values.
package com.google.firebase.inappmessaging.internal;

public class k0_2 implements java.util.Comparator {
    public int compare(Object a, Object b) {
        return ((Comparable) a).compareTo(b);
    }
}
