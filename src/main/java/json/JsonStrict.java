/*
 * Concrete Json identical in shape to JsonDefault, forwarding configuration and mapper only.
 */
package json;

import mapper.Mapper;

public final class JsonStrict extends Json {
    public JsonStrict(JsonConfiguration configuration, Mapper resolver) {
        super(configuration, resolver);
    }
}
