// Stand-in for kotlin-stdlib ClassBasedDeclarationContainer (shrunk name U_2): B() is its Java class.
package kotlin.jvm.internal;

public interface U_2 {
    Class<?> B();
}
