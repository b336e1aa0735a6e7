// Stand-in for kotlin-reflect's MemberScope (renamed by the shrinker): the classifiers and descriptors a scope contributes.
package scopes;

import java.util.ArrayList;
import java.util.Collection;

public class MemberScope {
    public final Collection<declarations.ClassContainer> descriptors = new ArrayList<>();

    public Collection<declarations.ClassContainer> getContributedDescriptors() {
        return descriptors;
    }

    public declarations.ClassifierDescriptor getContributedClassifier(names.Name name, Object location) {
        for (declarations.ClassContainer d : descriptors) {
            if (d instanceof declarations.ClassifierDescriptor && name != null && name.equals(d.getName())) return (declarations.ClassifierDescriptor) d;
        }
        return null;
    }
}
