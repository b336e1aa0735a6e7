// Stand-in for a kotlin-reflect internal (bundled library copy, names scrambled; used by app/backup/BackupHelper.kt): a JVM member signature, C() the name and B() the descriptor.
package kh;

public abstract class F_2 {
    public abstract String C();

    public abstract String B();
}
