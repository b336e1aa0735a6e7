package com.draverio.ezanvakti.social;

import b1.C_2;

/**
 * One emoji on a post together with its count.
 */
public class GroupedAction {

    @C_2("emoji")
    public String emoji;

    @C_2("count")
    public int count;
}
