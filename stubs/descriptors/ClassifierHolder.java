// Stand-in for a renamed kotlin-reflect classifier with type parameters, used by app/util3/AppUtils.kt.
package descriptors;

public interface ClassifierHolder {
    Constructor constructorInfo();

    /** The type constructor, whose parameters are the classifier's type parameters. */
    interface Constructor {
        java.util.List getParameters();
    }
}
