// Stand-in for com.applovin.impl.n4_2, an internal of a bundled ad SDK (renamed) that no served package holds:
// the zone (placement) an ad is loaded for.
package com.applovin.impl;

public class n4_2 {
    public final String id;

    public n4_2(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof n4_2 && java.util.Objects.equals(id, ((n4_2) o).id);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return String.valueOf(id);
    }
}
