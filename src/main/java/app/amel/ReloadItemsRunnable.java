/*
 * Reloads the items of the toggle's host fragment and then sends empty message 0 to that
 * fragment's page handler.
 */
package app.amel;

public final class ReloadItemsRunnable implements Runnable
{
	public final AmelNamazToggle owner;

	public ReloadItemsRunnable(AmelNamazToggle owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		AmelFragment fragment = owner.host;
		fragment.loadItems();
		fragment.pageHandler.sendEmptyMessage(0);
	}
}
