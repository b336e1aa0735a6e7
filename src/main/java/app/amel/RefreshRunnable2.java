package app.amel;

public final class RefreshRunnable2 implements Runnable
{
	public final AmelNamazToggle owner;

	public RefreshRunnable2(AmelNamazToggle owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		AmelFragment fragment = owner.host;
		// Reloads the items, then message 0 rebuilds the list on the handler's thread.
		fragment.loadItems();
		fragment.pageHandler.sendEmptyMessage(0);
	}
}
