// Stand-in for kotlin-stdlib's KProperty.Getter as the shrunk reflection copies name it.
package reflection;

public abstract class PropertyGetter extends sorting.KCallable {
}
