// Stand-in for a renamed kotlin-reflect synthesized function descriptor, used by app/util3/AppUtils.kt.
package descriptorimpl;

import java.util.List;

public class SyntheticFunctionDescriptor {
    public final Object owner, name, kind, source;
    public Object extensionReceiver, dispatchReceiver, returnType, modality, visibility;
    public List typeParameters, contextReceivers, valueParameters;

    private SyntheticFunctionDescriptor(Object owner, Object name, Object kind, Object source) {
        this.owner = owner;
        this.name = name;
        this.kind = kind;
        this.source = source;
    }

    public static SyntheticFunctionDescriptor create(Object owner, Object name, Object kind, Object source) {
        return new SyntheticFunctionDescriptor(owner, name, kind, source);
    }

    /** Completes the function and returns it. */
    public SyntheticFunctionDescriptor initialize(Object extensionReceiver, Object dispatchReceiver, List<Object> contextReceivers,
                                                  List<Object> typeParameters, List<?> valueParameters, Object returnType,
                                                  Object modality, Object visibility) {
        this.extensionReceiver = extensionReceiver;
        this.dispatchReceiver = dispatchReceiver;
        this.contextReceivers = contextReceivers;
        this.typeParameters = typeParameters;
        this.valueParameters = valueParameters;
        this.returnType = returnType;
        this.modality = modality;
        this.visibility = visibility;
        return this;
    }
}
