// Stand-in for download.parcel.A, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package download.parcel;

public class A {
}
