// Stand-in for kotlin-stdlib's KProperty1 as the shrunk reflection copies name it.
package reflection;

public interface ReceiverProperty extends ReflectedProperty {
    Object get(Object receiver);

    Object invoke(Object receiver);

    FieldInfo getFieldInfo();

    PropertyGetter getGetter();
}
