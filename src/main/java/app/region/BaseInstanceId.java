/*
 * Abstract subclass of I_2 that adds no members of its own.
 */
package app.region;

import com.google.android.gms.iid.I_2;

public abstract class BaseInstanceId extends I_2 {

}
