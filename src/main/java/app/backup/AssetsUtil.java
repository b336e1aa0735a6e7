/*
 * Holds one shared executor, named "AssetsUtil_Operate", created when the class loads.
 */
package app.backup;

import app.util3.AppUtils;

public abstract class AssetsUtil {

    final static public AutoShutdownExecutorService operateExecutor = AppUtils.newNamedExecutor("AssetsUtil_Operate");

}
