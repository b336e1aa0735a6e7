// Stand-in for a renamed kotlin-reflect type checker state, used by app/json3/JsonUtils.kt.
package app.types;

import app.typecheck.TypePreparator;
import app.typecheck.TypeRefiner;
import app.typecheck.TypeSystemContext;

/**
 * Only stores its five settings, unlike kotlin-reflect's state, which also tracks supertypes to
 * visit.
 */
public class TypeCheckerState {
    public final boolean errorTypesEqualToAnything, stubTypesEqualToAnything;
    public final TypeSystemContext typeSystemContext;
    public final TypePreparator preparator;
    public final TypeRefiner refiner;

    public TypeCheckerState(boolean errorTypesEqualToAnything, boolean stubTypesEqualToAnything,
                            TypeSystemContext typeSystemContext, TypePreparator preparator, TypeRefiner refiner) {
        this.errorTypesEqualToAnything = errorTypesEqualToAnything;
        this.stubTypesEqualToAnything = stubTypesEqualToAnything;
        this.typeSystemContext = typeSystemContext;
        this.preparator = preparator;
        this.refiner = refiner;
    }
}
