// Stand-in for kotlin-reflect (the Kotlin descriptor model, renamed by the shrinker): CallableDescriptor.
package model;

public class CallableDescriptor {
    public final java.util.List valueParameters = new java.util.ArrayList();

    public java.util.List getValueParameters() {
        return valueParameters;
    }
}
