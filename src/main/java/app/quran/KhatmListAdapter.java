/*
 * Binds a list of khatm entries to expandable cards in a RecyclerView. onCreateViewHolder inflates
 * each card and keeps its views in a PageViewHolder. onBindViewHolder fills the title, date,
 * member count and two percentages, makes a tap expand the card, and restores the open or closed
 * state from the entry's checked flag. An opened card also gets listeners on its two action
 * buttons. The adapter owns a ResultHandler, which fills the count rows and reports task results
 * back to the fragment.
 */
package app.quran;

import com.draverio.ezanvakti.R;
import app.io.StringUtils2;
import app.user.UserSession;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class KhatmListAdapter extends RecyclerView.Adapter {
   public final UserSession settings;
   /**
    * Passed back to the fragment's loadTasks when the handler gets message 1, so the same list is
    * reloaded.
    */
   public final int index;
   public final KhatmApi dataSource;
   public final KhatmFragment activity;
   public final ArrayList items;
   public final ResultHandler handler;
   /**
    * Read by the handler on message 1. When it is false, a short failure toast is shown before the
    * reload.
    */
   public boolean succeeded = false;

   public KhatmListAdapter(KhatmFragment activity, ArrayList items, KhatmApi dataSource, int index, UserSession settings) {
      // A Handler built with no arguments binds to the Looper of the constructing thread, so the
      // adapter must be created on such a thread, normally the main one.
      this.handler = new ResultHandler(this);
      this.activity = activity;
      this.items = items;
      this.dataSource = dataSource;
      this.index = index;
      this.settings = settings;
   }

   public final void bindButtons(PageViewHolder holder, int position) {
      holder.buttons.setVisibility(View.VISIBLE);
      View buttons = holder.buttons;
      // Both listeners keep the bind-time position and do not look it up again on click.
      buttons.findViewById(R.id.khatm_leave).setOnClickListener(new ShowDialogClickListener(this, position));
      buttons.findViewById(R.id.khatm_share_row).setOnClickListener(new SearchClickListener(this, position));
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      PageViewHolder holder = (PageViewHolder)viewHolder;
      String text;
      TextView title;
      // The title is chosen in three cases. With no private code it is the entry number followed
      // by the public label. With a private code but no description it is the private label.
      // Otherwise it is the description.
      if(TextUtils.isEmpty(((Khatm)this.items.get(position)).privateCode)) {
         title = holder.title;
         StringBuilder builder = new StringBuilder();
         // The number is formatted with %d and appended to the builder along with the ". "
         // separator, ahead of the label.
         StringUtils2.appendFormatted("%d", new Object[]{((Khatm)this.items.get(position)).number}, builder, ". ");
         builder.append(this.activity.getString(R.string.khatm_public_label));
         text = builder.toString();
      } else if(TextUtils.isEmpty(((Khatm)this.items.get(position)).description)) {
         title = holder.title;
         text = this.activity.getString(R.string.khatm_private_label);
      } else {
         title = holder.title;
         text = ((Khatm)this.items.get(position)).description;
      }

      title.setText(text);
      // A new formatter is made for each bind. The date shows as a two-digit day, a two-digit
      // month and a four-digit year, separated by dots.
      holder.dateText.setText((new SimpleDateFormat("dd.MM.yyyy")).format(((Khatm)this.items.get(position)).creationDate));
      text = ((Khatm)this.items.get(position)).sharedUserCount + "";
      holder.countText.setText(text);
      // A fraction becomes a whole percentage by truncation. For example, setted 0.456 gives 45.6,
      // which casts to 45 and shows as "%45", while 1.0 shows "%100".
      text = "%" + String.format("%d", new Object[]{Integer.valueOf((int)(((Khatm)this.items.get(position)).setted * 100.0))});
      holder.percentText1.setText(text);
      // The bar itself is filled 100 ms later by a runnable posted to it. The text is already set
      // by then.
      holder.progressBar1.postDelayed(new ProgressRunnable(position, holder, this), 100L);
      text = "%" + String.format("%d", new Object[]{Integer.valueOf((int)(((Khatm)this.items.get(position)).readed * 100.0))});
      holder.percentText2.setText(text);
      holder.progressBar2.postDelayed(new ProgressAnimRunnable(position, holder, this), 100L);
      // Tapping anywhere on the card goes to the expand listener with this position and holder.
      holder.itemView.setOnClickListener(new ExpandItemClickListener(position, holder, this));
      // Unchecked rows are reset here. A checked row is shown opened, whatever its holder showed
      // before.
      if(!((Khatm)this.items.get(position)).checked) {
         rotateArrow(holder.arrow, false);
         holder.countsLayout.setVisibility(View.GONE);
         holder.buttons.setVisibility(View.GONE);
      } else {
         rotateArrow(holder.arrow, true);
         expand(holder.countsLayout);
         bindButtons(holder, position);
      }

   }

   /**
    * Puts a count row back to its waiting state: child 1 becomes visible and child 2's text is
    * cleared. This reverses what the handler does when a count arrives, but child 2's visibility
    * is left as it is.
    */
   public static void resetStatus(LinearLayout layout) {
      layout.getChildAt(1).setVisibility(View.VISIBLE);
      ((TextView)layout.getChildAt(2)).setText("");
   }

   /**
    * Shows a section of an opened row.
    */
   public static void expand(View view) {
      view.setVisibility(View.VISIBLE);
   }

   public static void rotateArrow(ImageView arrow, boolean expanded) {
      // The arrow animates over 200 ms to a fixed angle, 180 when open and 0 when closed.
      // Repeating a call with the same flag therefore leaves it where it is.
      arrow.animate().setDuration(200L).rotation(expanded?180.0F:0.0F);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The card is inflated with no parent, so its root layout params are not applied. Explicit
      // params are set on the next line.
      View view = ((LayoutInflater)activity.getHostActivity().getSystemService("layout_inflater")).inflate(R.layout.list_item_khatm, null);
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, which give a full-width card whose height
      // fits its content.
      view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
      PageViewHolder holder = new PageViewHolder(view);
      holder.itemView = view;
      if(activity.darkMode) {
         TypedValue value = new TypedValue();
         // In dark mode the card background is a drawable resolved through a theme attribute of
         // the host activity.
         activity.getHostActivity().getTheme().resolveAttribute(16843534, value, true);
         view.setBackground(activity.getHostActivity().getDrawable(value.resourceId));
      }

      holder.title = (TextView)view.findViewById(R.id.info_text);
      holder.dateText = (TextView)view.findViewById(R.id.khatm_date);
      holder.percentText1 = (TextView)view.findViewById(R.id.khatm_percent1);
      holder.percentText2 = (TextView)view.findViewById(R.id.khatm_percent2);
      holder.progressBar1 = (ProgressBar)view.findViewById(R.id.khatm_progress1);
      holder.progressBar2 = (ProgressBar)view.findViewById(R.id.khatm_progress2);
      holder.countText = (TextView)view.findViewById(R.id.khatm_members_count);
      holder.arrow = (ImageView)view.findViewById(R.id.image_icon);
      holder.arrow.setColorFilter(activity.getResources().getColor(R.color.melody_text));
      // The five count rows are found inside the counts section. The handler later fills each row
      // by its child indexes.
      LinearLayout countsLayout = (LinearLayout)view.findViewById(R.id.counts_layout);
      holder.countsLayout = countsLayout;
      holder.count1 = (LinearLayout)countsLayout.findViewById(R.id.khatm_count1);
      holder.count2 = (LinearLayout)countsLayout.findViewById(R.id.khatm_count2);
      holder.count3 = (LinearLayout)countsLayout.findViewById(R.id.khatm_count3);
      holder.count4 = (LinearLayout)countsLayout.findViewById(R.id.khatm_count4);
      holder.count5 = (LinearLayout)countsLayout.findViewById(R.id.khatm_count5);
      holder.buttons = (LinearLayout)view.findViewById(R.id.buttons_layout);
      return holder;
   }
}
