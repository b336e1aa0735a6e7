// Stand-in for a renamed kotlin-reflect Java annotation wrapper, used by app/util2/SdkUtils.kt.
package reflection;

public class ReflectAnnotation {
    public final java.lang.annotation.Annotation annotation;

    public ReflectAnnotation(java.lang.annotation.Annotation annotation) { this.annotation = annotation; }
}
