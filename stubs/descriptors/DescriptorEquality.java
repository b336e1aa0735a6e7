// Stand-in for kotlin-reflect (the Kotlin descriptor model, renamed by the shrinker; kotlin-reflect is not on the class path): the equality that takes the two compared declarations as one.
package descriptors;

import declarations.ClassContainer;
import declarations.DeclarationDescriptor;

public final class DescriptorEquality implements functions.EqualityFunction {
    public final DeclarationDescriptor left, right;

    public DescriptorEquality(DeclarationDescriptor left, DeclarationDescriptor right) {
        this.left = left;
        this.right = right;
    }

    public Object invoke(ClassContainer first, ClassContainer second) {
        return first == second || (first == left && second == right) || (first == right && second == left);
    }
}
