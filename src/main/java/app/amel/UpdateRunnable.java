/*
 * Wraps a record so AmelRecord.refreshStats can run on its own Thread.
 */
package app.amel;

public final class UpdateRunnable implements Runnable {

	public final AmelRecord record;

	public UpdateRunnable(AmelRecord record) {
		this.record = record;
	}

	@Override
	public final void run() {
		AmelRecord.refreshStats(record);
	}
}
