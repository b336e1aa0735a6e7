/*
 * Final class with no fields or methods, so it holds no state.
 */
package com.draverio.ezanvakti;

public final class EmptyStubA {
}
