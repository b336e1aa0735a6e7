// Stand-in for kotlinx-serialization-json's initializer of JsonNull's serializer (renamed by the shrinker): yields the null element.
package json;

public final class JsonNullInitializer implements kotlin.jvm.functions.Function0 {
    public static final JsonNullInitializer INSTANCE = new JsonNullInitializer();

    public Object invoke() {
        return JsonNull.INSTANCE;
    }
}
