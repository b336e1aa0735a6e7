/*
 * Concrete Json that only forwards configuration and mapper; Json.DEFAULT is one.
 */
package json;

import mapper.Mapper;

public final class JsonDefault extends Json {
    public JsonDefault(JsonConfiguration configuration, Mapper resolver) {
        super(configuration, resolver);
    }
}
