// Stand-in for Retrofit (shrunk name; not served): Converter — A is convert.
package Dg;

public interface k_2 {
    Object A(Object value);
}
