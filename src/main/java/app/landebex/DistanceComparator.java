/*
 * Orders Cami objects by getMesafe ascending, so sorting puts the smallest value first; equal
 * values compare as 0.
 */
package app.landebex;

import com.draverio.ezanvakti.util.models.Cami;

import java.util.Comparator;

public final class DistanceComparator implements Comparator<Cami> {

    @Override
    public int compare(Cami x, Cami y) {
        if(x.getMesafe() < y.getMesafe())
        {
            return -1;
        }
        if(x.getMesafe() > y.getMesafe())
        {
            return 1;
        }
        return 0;
    }

}
