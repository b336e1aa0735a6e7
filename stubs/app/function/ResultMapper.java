// Stand-in for app.function.ResultMapper, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.function;

import app.ad.tracking.*;
import app.function.ResultMapper;

public interface ResultMapper {
    Object apply(Object input);
}
