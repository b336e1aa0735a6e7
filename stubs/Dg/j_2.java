// Stand-in for Retrofit (shrunk name; not served): Converter.Factory.
package Dg;

public abstract class j_2 {
    public k_2 responseBodyConverter(java.lang.reflect.Type type, java.lang.annotation.Annotation[] annotations, H_2 retrofit) {
        return null;
    }

    public k_2 requestBodyConverter(java.lang.reflect.Type type, java.lang.annotation.Annotation[] parameterAnnotations,
            java.lang.annotation.Annotation[] methodAnnotations, H_2 retrofit) {
        return null;
    }
}
