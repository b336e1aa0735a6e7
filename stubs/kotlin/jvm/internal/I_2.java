// Stand-in for the renamed kotlin stdlib ReflectionFactory (also used by kotlin/jvm/internal/c_2.java and g_2.java), used by app/util3/AppUtils.kt.
package kotlin.jvm.internal;

public class I_2 {
    public static final I_2 A = new I_2();

    /** The class reference of the Java class. */
    public kotlin.reflect.KClass<?> B(Class<?> jClass) { return Reflection.getOrCreateKotlinClass(jClass); }

    /** Without kotlin-reflect a property reference is its own reflected form. */
    public reflection.ReflectedCallable E(reflection.ReflectedCallable property1) { return property1; }

    public reflection.ReflectedCallable F(reflection.ReflectedCallable property0) { return property0; }
}
