/*
 * Gathers properties for a FieldDescriptor, keyed by class, and snapshots them when build is
 * called.
 */
package app.encoding;

import app.protobuf.Annotation2;
import app.protobuf.ValueEncoder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptorBuilder {
    /**
     * Stays null until the first add, so a builder that never adds anything allocates no map.
     */
    public HashMap<Class<?>, Object> attributes = null;
    public final String name;

    public FieldDescriptorBuilder(String name) {
        this.name = name;
    }


    public final FieldDescriptor build() {
        // Copies the map before wrapping it, so later add calls do not change a descriptor that
        // was already built.
        return new FieldDescriptor(this.name, this.attributes == null ? Collections.EMPTY_MAP : Collections.unmodifiableMap(new HashMap(this.attributes)));
    }

    public final void add(ValueEncoder valueEncoder) {
        if (this.attributes == null) {
            this.attributes = new HashMap<>();
        }
        // Each call replaces the previous encoder under the Annotation2 key, so only the last one
        // added is kept.
        this.attributes.put(Annotation2.class, valueEncoder);
    }
}
