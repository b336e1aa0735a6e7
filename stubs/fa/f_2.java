// Stand-in for Jackson databind/core (shrunk name; the bundled converter calls it by this name, not by the served Jackson's): ObjectWriter — B is its JsonFactory, A configures a generator, C writes the value.
package fa;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class f_2 {
    public final b_2 mapper;
    public final L_2 valueType;
    public final U9.H_2 B;

    public f_2(b_2 mapper, Object config, L_2 valueType) {
        this.mapper = mapper;
        this.valueType = valueType;
        this.B = mapper.factory;
    }

    public void A(U9.L_2 generator) {}

    public void C(U9.L_2 generator, Object value) throws IOException {
        generator.out.write(mapper.gson.toJson(value, valueType.type).getBytes(StandardCharsets.UTF_8));
    }
}
