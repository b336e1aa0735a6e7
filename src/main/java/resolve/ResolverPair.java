/*
 * Holds one source value together with the ResolverContext it is paired with.
 */
package resolve;

import control.SourceValue;

public final class ResolverPair {

    public final SourceValue source;

    public final ResolverContext context;

    public ResolverPair(SourceValue value, ResolverContext resolverContext) {
        this.source = value;
        this.context = resolverContext;
    }
}
