package app.melody;

import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.multimedia.ui.PlaylistAdapter;

import com.draverio.ezanvakti.R;

import java.util.ArrayList;

/**
 * Fills the home screen after HomeLoader posts message 0. Message 0 arriving while the owner is
 * paused is noted, and onResume sends it again; any exception is swallowed.
 */
public final class HomeHandler extends Handler {
  public final MelodyCategoryFragment owner;
  
  public HomeHandler(MelodyCategoryFragment owner) {
    this.owner = owner;
  }

  public final void populate() {
      this.owner.refreshPlus();

      // Sections are added only while container holds exactly one child, so a repeated message
      // does not duplicate rows.
      if (this.owner.container.getChildCount() == 1) {
        if (this.owner.options != null && this.owner.options.size() > 0) {
          ArrayList videos = this.owner.options;
          this.owner.createTitle("Video").setOnClickListener(new VideoOpenListener(this.owner));
          RecyclerView recyclerView = new RecyclerView(this.owner.getHostActivity());
          recyclerView.setHasFixedSize(true);
          this.owner.container.addView(recyclerView);
          // Orientation 0 is LinearLayoutManager.HORIZONTAL, and the layout is not reversed.
          recyclerView.setLayoutManager(new LinearLayoutManager(this.owner.getHostActivity(), 0, false));
          PlaylistAdapter adapter = new PlaylistAdapter(this.owner.getHostActivity(), "", this.owner.store, videos);
          recyclerView.setAdapter(adapter);
        }

        if (this.owner.items != null && this.owner.items.size() > 0) {
        	MelodyCategoryFragment.addCategoryRow(1, this.owner, this.owner.getString(R.string.wallpapers), this.owner.items);
        }

        if (this.owner.categories != null && this.owner.categories.size() > 0) {
        	// Mode 2 makes the row's click open HikmetFragment through SectionClickListener.
        	MelodyCategoryFragment.addCategoryRow(2, this.owner, this.owner.getString(R.string.hikmetnames), this.owner.categories);
        }
      }
    }

  @Override
  public final void handleMessage(Message message) {
    try {
      // While paused, the loader's message is noted for onResume and the screen stays as it was.
      if (!this.owner.paused) {
        if (message.what == 0) {
          this.populate();
        }
      } else if (message.what == 0) {
        this.owner.loadedWhilePaused = true;
      }
    } catch (Exception ignored) {
    }

  }
}
