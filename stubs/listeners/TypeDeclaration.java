// Stand-in for a renamed kotlin-reflect class descriptor, used by app/util3/AppUtils.kt.
package listeners;

public class TypeDeclaration extends declarations.ClassDescriptor {
}
