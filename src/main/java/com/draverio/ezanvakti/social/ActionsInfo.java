package com.draverio.ezanvakti.social;

import b1.C_2;

/**
 * Actions on a post: a count plus an array of action strings.
 */
public class ActionsInfo {

    @C_2("count")
    public int count;

    @C_2("actions")
    public String[] actions;
}
