// Stand-in for com.fasterxml.jackson.databind.deser.std.A, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.fasterxml.jackson.databind.deser.std;

public class A {
}
