/*
 * Gathers, into a caller-supplied LinkedHashSet, the class descriptors from a member scope that
 * have at least one supertype relevant to a given type. A candidate that asks for resolution is
 * first looked up again in the scope by name. When hasInstance is set, the search descends into
 * each kept class's own member scope.
 */
package descriptors;

import java.util.Collection;
import java.util.LinkedHashSet;

import declarations.ClassContainer;
import declarations.ClassDescriptor;
import declarations.ClassifierDescriptor;
import declarations.RangeNode;
import lookup.LookupLocation;
import resolve.OverrideContext;
import resolve.ParameterHolder;
import scopes.DescriptorScope;
import scopes.MemberScope;
import ad.support.AdSupportUtils;
import types.KotlinType;

public abstract class DescriptorCollector extends DescriptorBase {
    public static final void collectOverridables(OverrideContext relevantType, LinkedHashSet set, MemberScope scope, boolean hasInstance) {
        for (ClassContainer element : (Collection<ClassContainer>) AdSupportUtils.fetchWithDefaults(scope, DescriptorScope.ALL, 2)) {
            if (element instanceof ClassDescriptor) {
                ClassDescriptor descriptor = (ClassDescriptor) element;
                // A descriptor needing resolution is replaced by the classifier the scope
                // contributes under the same name. A range node yields its class descriptor
                // through ParameterHolder, and any other result drops the entry.
                if (descriptor.needsResolution()) {
                    ClassifierDescriptor classifier = scope.getContributedClassifier(descriptor.getName(), LookupLocation.WHEN_GET_ALL_DESCRIPTORS);
                    if (classifier instanceof ClassDescriptor) {
                        descriptor = (ClassDescriptor) classifier;
                    } else if (classifier instanceof RangeNode) {
                        descriptor = ((ParameterHolder) classifier).getClassDescriptor();
                    } else {
                        descriptor = null;
                    }
                }
                if (descriptor == null) {
                    continue;
                }
                int flags = DescriptorUtils.FLAGS;
                for (KotlinType supertype : (Collection<KotlinType>) descriptor.getTypeConstructor().getSupertypes()) {
                    if (DescriptorUtils.isRelevant(supertype, relevantType)) {
                        // One matching supertype is enough, so the scan stops here; the
                        // LinkedHashSet ignores a descriptor it already holds and keeps first-seen
                        // order.
                        set.add(descriptor);
                        break;
                    }
                }
                // The recursive call passes the same set and flag down, so classes nested at any
                // depth are collected into one set.
                if (hasInstance) {
                    collectOverridables(relevantType, set, descriptor.getMemberScope(), hasInstance);
                }
            }
        }
    }
}
