// Stand-in for kotlinx-serialization-json's Json(from) { } factory (renamed by the shrinker): a Json from the defaults changed by the block.
package j9;

import app.cleanup.JsonBuilder;
import json.Json;
import json.JsonStrict;

public final class JsonFactory {
    public static JsonStrict create(kotlin.jvm.functions.Function1 builderAction) {
        JsonBuilder builder = new JsonBuilder(Json.DEFAULT);
        builderAction.invoke(builder);
        return new JsonStrict(builder.build(), Json.DEFAULT.resolver);
    }
}
