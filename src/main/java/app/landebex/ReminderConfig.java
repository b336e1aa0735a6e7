/*
 * Mutable holder for a label, five indexes, a class reference and an enabled flag.
 */
package app.landebex;

public final class ReminderConfig {
     public String label;
     public int firstIndex;
     public int secondIndex;
     public int thirdIndex;
     public int fourthIndex;
     public int fifthIndex;
     public Class typeClass;
     public boolean enabled = true;
 }
