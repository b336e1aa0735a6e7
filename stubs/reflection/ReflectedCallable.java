// Stand-in for kotlin-stdlib's KCallable as the shrunk reflection copies name it.
package reflection;

public interface ReflectedCallable {
}
