package com.draverio.ezanvakti;

/**
 * Has no fields or methods, so instances carry no state.
 */
public final class EmptyHolder {}
