// Stand-in for a renamed kotlin-reflect lookup of a built-in class in a module, used by app/util3/AppUtils.kt.
package app.util5;

public final class E_2 {
    /** The built-in classes of the modules, by module and name. */
    public static final java.util.Map<Object, java.util.Map<uh.G_2, r3.q_2>> CLASSES = new java.util.HashMap<>();

    /** The built-in class of that name in the module, or null. */
    public static r3.q_2 J(Object module, uh.G_2 name) {
        java.util.Map<uh.G_2, r3.q_2> classes = CLASSES.get(module);
        return classes == null ? null : classes.get(name);
    }
}
