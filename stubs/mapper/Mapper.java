// Stand-in for kotlinx-serialization-json's SerializersModule (renamed by the shrinker): contextual serializers by class, on the module stand-in util3 reads.
package mapper;

public class Mapper extends app.mapper.TypeMapper {
    public Object getContextual(Class<?> type) {
        return serializers.get(type);
    }
}
