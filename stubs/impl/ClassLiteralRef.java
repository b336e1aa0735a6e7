// Stand-in for kotlin-reflect (the Kotlin descriptor model, renamed by the shrinker; kotlin-reflect is not on the class path): KClassValue: a class literal and its value.
package impl;

public class ClassLiteralRef extends declarations.ClassContainer implements declarations.ClassLiteralDescriptor {
    public Object value;
}
