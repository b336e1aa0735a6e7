// Stand-in for kotlinx-serialization-json WriteMode (renamed by the shrinker).
package jsonimpl;

public enum WriteMode {
    OBJ, LIST, MAP, POLY_OBJ
}
