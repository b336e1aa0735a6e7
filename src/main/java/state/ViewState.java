package state;

/** The reader's saved view state (QuranFragment.viewState); nothing is kept in it yet. */
public final class ViewState {
}
