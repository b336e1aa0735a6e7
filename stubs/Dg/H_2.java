// Stand-in for Retrofit (shrunk name; not served): Retrofit (the instance a factory is asked from); no member is read.
package Dg;

public class H_2 {
}
