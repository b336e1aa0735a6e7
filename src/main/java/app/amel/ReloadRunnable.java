/*
 * Reloads the fragment's items and then sends empty message 0 to its page handler.
 */
package app.amel;

public final class ReloadRunnable implements Runnable
{
	public final AmelFragment owner;

	public ReloadRunnable(AmelFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.loadItems();
		owner.pageHandler.sendEmptyMessage(0);
	}
}
