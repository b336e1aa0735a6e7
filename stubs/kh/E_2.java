// Stand-in for a kotlin-reflect internal (bundled library copy, names scrambled; used by app/backup/BackupHelper.kt): a JVM method signature.
package kh;

public class E_2 extends F_2 {
    private final String name, desc;

    public E_2(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    @Override
    public String C() {
        return name;
    }

    @Override
    public String B() {
        return desc;
    }
}
