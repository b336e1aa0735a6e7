// Stand-in for kotlinx-serialization-json's JsonBuilder (renamed by the shrinker): the settings a Json { } block changes.
package app.cleanup;

import json.Json;
import json.JsonConfiguration;

public class JsonBuilder {
    public boolean encodeDefaults, ignoreUnknownKeys, isLenient, allowStructuredMapKeys, prettyPrint, explicitNulls;
    public String prettyPrintIndent;
    public boolean isCoerceInputValues, useArrayPolymorphism;
    public String classDiscriminator;
    public boolean allowSpecialFloatingPointValues, useAlternativeNames;

    public JsonBuilder(Json from) {
        JsonConfiguration c = from.options;
        encodeDefaults = c.encodeDefaults;
        ignoreUnknownKeys = c.ignoreUnknownKeys;
        isLenient = c.isLenient;
        allowStructuredMapKeys = c.allowStructuredMapKeys;
        prettyPrint = c.prettyPrint;
        explicitNulls = c.explicitNulls;
        prettyPrintIndent = c.prettyPrintIndent;
        isCoerceInputValues = c.coerceInputValues;
        useArrayPolymorphism = c.useArrayPolymorphism;
        classDiscriminator = c.classDiscriminator;
        allowSpecialFloatingPointValues = c.allowSpecialFloatingPointValues;
        useAlternativeNames = c.useAlternativeNames;
    }

    public JsonConfiguration build() {
        return new JsonConfiguration(encodeDefaults, ignoreUnknownKeys, isLenient, allowStructuredMapKeys, prettyPrint,
                explicitNulls, prettyPrintIndent, isCoerceInputValues, useArrayPolymorphism, classDiscriminator,
                allowSpecialFloatingPointValues, useAlternativeNames);
    }
}
