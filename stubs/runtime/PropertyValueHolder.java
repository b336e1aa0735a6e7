// Stand-in for kotlin-stdlib's property value accessor as the shrunk reflection copies name it.
package runtime;

public interface PropertyValueHolder {
    Object getValue();
}
