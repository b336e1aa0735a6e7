// Stand-in for SerialDescriptor, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package descriptors;

public class SerialDescriptor {
    public SerialDescriptor() {}
    public Object getTypeName() { return null; }
    public Object getKind() { return null; }
}
