/*
 * An empty final class that holds no fields, methods or state.
 */
package com.draverio.ezanvakti;

public final class EmptyMarker {
}
