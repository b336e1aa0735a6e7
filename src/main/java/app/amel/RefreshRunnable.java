/*
 * Wraps a record so AmelRecord.refreshStats can run on its own Thread.
 */
package app.amel;

public final class RefreshRunnable implements Runnable {

	public final AmelRecord record;

	public RefreshRunnable(AmelRecord record) {
		this.record = record;
	}

	@Override
	public final void run() {
		AmelRecord.refreshStats(record);
	}
}
