/*
 * Recomputes the owner's result and stores it in the owner's result holder when run.
 */
package ads.core;

public final class ResultUpdateTask implements Runnable{public final ResultProvider owner;public ResultUpdateTask(ResultProvider owner){this.owner=owner;}@Override public final void run(){ResultProvider resultProvider=this.owner;resultProvider.result.set(resultProvider.computeResult());}}
