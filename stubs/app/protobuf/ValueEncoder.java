// Stand-in for ValueEncoder, a class of an open-source library that the bundled library copies use (renamed by the shrinker); only the members the bundled code calls.
package app.protobuf;

public class ValueEncoder {
    public ValueEncoder() {}
}
