/*
 * Lookup table that maps Mode ordinals to small case numbers for a switch over Mode.
 */
package com.fasterxml.jackson.databind.deser.std;

import modes.Mode;

public abstract class l_2
{
    // Switch table indexed by Mode ordinal
    public static final int[] $SwitchMap$modes$Mode = new int[Mode.values().length];

    /**
     * Ordinals 0, 2 and 3 map to cases 1, 2 and 3; ordinal 1 and any higher ordinals stay 0 and
     * match none of them.
     */
    static
    {
        try
        {
            $SwitchMap$modes$Mode[0] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$modes$Mode[2] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$modes$Mode[3] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
    }

}
