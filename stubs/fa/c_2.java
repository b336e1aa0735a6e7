// Stand-in for Jackson databind/core (shrunk name; the bundled converter calls it by this name, not by the served Jackson's): ObjectReader — q checks the source, t binds the parser, s yields the value.
package fa;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class c_2 {
    public static final class Config {
        public void O(U9.S_2 parser) {}
    }

    public final b_2 mapper;
    public final L_2 valueType;
    public final U9.H_2 L;
    public final Config H = new Config();

    public c_2(b_2 mapper, Object config, L_2 valueType) {
        this.mapper = mapper;
        this.valueType = valueType;
        this.L = mapper.factory;
    }

    public void q(InputStream source, String name) {
        if (source == null) throw new IllegalArgumentException(String.format("argument \"%s\" is null", name));
    }

    public Object t(U9.S_2 parser) {
        return mapper.gson.fromJson(new InputStreamReader(parser.in, StandardCharsets.UTF_8), valueType.type);
    }

    public Object s(Object value) {
        return value;
    }
}
