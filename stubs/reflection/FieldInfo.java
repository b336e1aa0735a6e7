// Stand-in for kotlin-stdlib's KProperty.Accessor (delegate field view) as the shrunk reflection copies name it; nothing reads a member.
package reflection;

public class FieldInfo {
}
