package com.draverio.ezanvakti;

// Empty marker class.
public final class EmptyHolder2 {}
