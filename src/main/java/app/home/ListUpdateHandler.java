/*
 * Edits the adapter's cards, a list of integer card types, and notifies the RecyclerView of each
 * change. Most message codes insert one card type at a position derived from the current list
 * size. Code 11 rebinds matching cards, code 14 updates or removes one card, and code 12 keeps a
 * 30-second refresh loop going while radioPlaying is set. Most insertions catch exceptions, so a
 * bad index is ignored.
 */
package app.home;

import android.os.Handler;
import android.os.Message;

import com.draverio.ezanvakti.HolderActivity;

import java.util.Random;

public final class ListUpdateHandler extends Handler {
    public ListUpdateHandler(FeedAdapter feedAdapter) {
        this.adapter = feedAdapter;
    }

    public final FeedAdapter adapter;

    @Override
    public void handleMessage(Message message) {
        // Nothing happens until cards is set.
        if (this.adapter.cards != null) {
            int i = 0;
            // first stays 0 when the first card is 18 or the list is empty, because get(0) throws;
            // otherwise it is 1. Only message 18 uses it.
            int first = 0;
            try {
                if (!this.adapter.cards.get(0).equals(18)) {
                    first = Math.min(1, this.adapter.cards.size());
                }
            } catch (Exception unused) {
            }
            int what = message.what;
            if (what == 11) {
                // Message 11 rebinds every card of type 12.
                while (i < this.adapter.cards.size()) {
                    if (this.adapter.cards.get(i) == 12) {
                        this.adapter.notifyItemChanged(i);
                    }
                    i++;
                }
            } else if (what == 12) {
                // The loop ends once radioPlaying is false, and nothing here restarts it.
                if (this.adapter.radioPlaying) {
                    this.adapter.refreshIfStale();
                    this.adapter.handler.sendEmptyMessageDelayed(12, 30000);
                }
            } else if (what == 13) {
                try {
                    // Example: 8 cards give index 4 and 3 cards give index 2, just before the last
                    // card; an empty list gives -1, and the exception is swallowed.
                    int index = this.adapter.cards.size() > 5 ? 4 : this.adapter.cards.size() - 1;
                    this.adapter.cards.add(index, 6);
                    this.adapter.notifyItemRangeChanged(index, 1);
                    this.adapter.notifyItemInserted(index);
                } catch (Exception unused2) {
                }
            } else if (what != 14) {
                if (what == 15) {
                    // Message 15 does nothing while settings is null.
                    if (this.adapter.settings == null) {
                        return;
                    }
                    try {
                        // Example: 10 cards give index 7. With 2 cards the index is 1 when the
                        // context is a HolderActivity, and 2, the end of the list, otherwise.
                        int index = this.adapter.cards.size() > 3 ? this.adapter.cards.size() - 3 : this.adapter.context instanceof HolderActivity ? this.adapter.cards.size() - 1 : this.adapter.cards.size();
                        this.adapter.cards.add(index, 13);
                        this.adapter.notifyItemRangeChanged(index, 1);
                        this.adapter.notifyItemInserted(index);
                    } catch (Exception unused3) {
                    }
                } else if (what == 16) {
                    // Message 16 inserts the sermon card only when rentevioList has entries. It goes
                    // at index 1, or 0 when there is at most one card.
                    if (this.adapter.list == null || this.adapter.list.size() == 0) {
                        return;
                    }
                    try {
                        int index = this.adapter.cards.size() > 1 ? 1 : 0;
                        this.adapter.cards.add(index, 21);
                        this.adapter.notifyItemRangeChanged(index, 1);
                        this.adapter.notifyItemInserted(index);
                    } catch (Exception unused4) {
                    }
                } else if (what == 17) {
                    try {
                        // Example: 10 cards give index 7; with 3 or fewer cards, card 15 is
                        // appended at the end.
                        int index = this.adapter.cards.size() > 3 ? this.adapter.cards.size() - 3 : this.adapter.cards.size();
                        this.adapter.cards.add(index, 15);
                        this.adapter.notifyItemRangeChanged(index, 1);
                        this.adapter.notifyItemInserted(index);
                    } catch (Exception unused5) {
                    }
                } else if (what == 18) {
                    // Example: a first card of 18 gives index 1, any other gives index 2. The
                    // duplicate check looks only at that one index.
                    int index = first + 1;
                    if (index < this.adapter.cards.size() && this.adapter.cards.get(index).equals(-2)) {
                        return;
                    }
                    try {
                        this.adapter.cards.add(index, -2);
                        this.adapter.notifyItemRangeChanged(index, 1);
                        this.adapter.notifyItemInserted(index);
                        // After the targeted notifications, notifyDataSetChanged rebinds every
                        // item as well.
                        this.adapter.notifyDataSetChanged();
                    } catch (Exception unused6) {
                    }
                } else if (what == 19) {
                    try {
                        // Example: 6 cards give index 4 and 3 cards give index 2; an empty list
                        // gives -1, and the exception is swallowed.
                        int index = this.adapter.cards.size() > 4 ? 4 : this.adapter.cards.size() - 1;
                        this.adapter.cards.add(index, 23);
                        this.adapter.notifyItemRangeChanged(index, 1);
                        this.adapter.notifyItemInserted(index);
                    } catch (Exception unused7) {
                    }
                } else if (what == 22) {
                    // nextInt(5) gives 0 to 4, and values below 2 become 2, so the index is 2, 3
                    // or 4, capped at size-1. Example: 3 cards and a draw of 4 give index 2.
                    int nextInt = new Random().nextInt(5);
                    if (nextInt < 2) {
                        nextInt = 2;
                    }
                    if (nextInt > this.adapter.cards.size() - 1) {
                        nextInt = this.adapter.cards.size() - 1;
                    }
                    try {
                        this.adapter.cards.add(nextInt, 22);
                        this.adapter.notifyItemInserted(nextInt);
                    } catch (Exception unused9) {
                    }
                } else if (what == 23) {
                    TableHolder tableHolder = (TableHolder) message.obj;
                    try {
                        new Random();
                        throw null;
                    } catch (Exception unused8) {
                    }
                }
            } else {
                // Message 14 looks for the first card of type 6: it removes that card when posts
                // is empty, otherwise it rebinds it, and it stops at the first match.
                try {
                    while (i < this.adapter.cards.size()) {
                        if (this.adapter.cards.get(i) == 6) {
                            if (this.adapter.posts.size() == 0) {
                                this.adapter.cards.remove(i);
                                this.adapter.notifyItemRemoved(i);
                                return;
                            }
                            this.adapter.notifyItemChanged(i);
                            return;
                        }
                        i++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
