// Stand-in for a renamed kotlin-reflect callable implementation and its caller, used by app/json3/JsonUtils.kt.
package app.reflection;

public class CallableLookup {
    public Caller caller;

    /** The implementation of the function, or null when it has none here. */
    public static CallableLookup asCallable(Object function) {
        return function instanceof CallableLookup ? (CallableLookup) function : null;
    }

    public Caller caller() { return caller; }

    /** The Java member a callable calls. */
    public static class Caller {
        public java.lang.reflect.Member member;

        public java.lang.reflect.Member member() { return member; }
    }
}
