// Stand-in for a shrunk Firebase In-App Messaging pair combiner (an RxJava BiFunction): pairs its two values.
package com.google.firebase.inappmessaging.internal;

public class K_2 implements reactive.BiFunction {
    public Object apply(Object first, Object second) {
        return new android.util.Pair(first, second);
    }
}
