// Stand-in for kotlin-stdlib's KProperty0 as the shrunk reflection copies name it.
package reflection;

public interface NoArgProperty extends ReflectedProperty {
    Object invoke();
}
