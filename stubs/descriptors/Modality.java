// Stand-in for a renamed kotlin-reflect modality, used by app/util3/AppUtils.kt.
package descriptors;

public enum Modality { FINAL, SEALED, OPEN, ABSTRACT }
