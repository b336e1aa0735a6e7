// Stand-in for kotlin-stdlib's KProperty as the shrunk reflection copies name it.
package reflection;

public interface ReflectedProperty extends ReflectedCallable {
}
