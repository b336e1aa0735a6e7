/*
 * Drives a RecyclerView feed that mixes Post objects with marker strings, choosing a row layout
 * per item and fully binding only plain post rows. Binding draws the reaction icons and a "+N"
 * count into a horizontal layout, and wires the like area either to a reaction popup or to a click
 * that removes the user's reaction. Network calls run on new threads and report back through a
 * Handler created per bind: message 0 after a reaction is added, 2 after it is removed and 1 to
 * rebind the row. The clicks and that Handler both change the same Post fields (label, isSelected,
 * isExpanded, actionsInfo), and each message handler expects the state the matching click set
 * before the thread started.
 */
package com.draverio.ezanvakti.social

import reaction.ReactionPopup
import app.user.UserSession
import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import android.animation.AnimatorListenerAdapter
import com.draverio.ezanvakti.LoginActivity
import com.draverio.ezanvakti.R
import com.draverio.ezanvakti.kuran.ui.NormalTextView
import java.text.DateFormat
import java.util.Random

/**
 * Holds the shared items list by reference, so removals here change the caller's list.
 * reactionService and session back every network call, and detailMode switches post binding
 * between the grouped-count detail layout and the animated list layout.
 */
class ReactionAdapter constructor(

    var context: Context,
    var items: ArrayList<Any>,
    var reactionService: PostsApi,
    var session: UserSession,
    val detailMode: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Used only to pick a random start delay for the list-mode icon animations.
     */
    val random = Random()
    /**
     * reactionEmojis and reactionIcons are parallel lists: every lookup finds the index of a
     * matching emoji and takes the icon at that same index, so both must keep the same order and
     * length.
     */
    val reactionEmojis = ArrayList<String>()
    val reactionIcons = ArrayList<Int>()
    val displayMetrics: DisplayMetrics = context.resources.displayMetrics
    /**
     * Formats creationDate in detail mode with the app's locale setting.
     */
    val dateFormat: DateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, app.jvm.internal.LocaleHelper.getAppLocale(context))

    init {

        // Builds four single-character strings from code points. Their order gives the index
        // shared with reactionIcons.
        reactionEmojis.add(String(Character.toChars(0x1F932)))
        reactionEmojis.add(String(Character.toChars(0x2764)))
        reactionEmojis.add(String(Character.toChars(0x1F614)))
        reactionEmojis.add(String(Character.toChars(0x1F622)))
        // Icon i here belongs to emoji i above.
        reactionIcons.add(R.drawable.ic_super_haha_new);
        reactionIcons.add(R.drawable.ic_super_heart_new);
        reactionIcons.add(R.drawable.ic_super_pedr_new);
        reactionIcons.add(R.drawable.ic_super_cry_new);

    }



    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Types: a Post with pray == null returns 1 if it has an obituary, else 2 if it has a khatm,
     * else 0. A Post with pray set returns 0. The string "reklam" returns 99, "loading" returns
     * 98, and any other item returns 0. For example, a Post with pray and obituary null and khatm
     * set yields 2.
     */
    override fun getItemViewType(position: Int): Int {

        if (!items.isEmpty() && items[position] is Post) {
            if (items[position] is Post) {
                if ((items[position] as Post).pray == null) {
                    if ((items[position] as Post).obituary != null) {
                        return 1
                    } else {
                        //kur'an paylaşımı
                        if ((items[position] as Post).khatm != null) {
                            return 2;
                        }
                        return 0
                    }
                }
            }
        } else if (!items.isEmpty() && items[position] is String) {
            // A String item equal to neither marker falls through to 0. onBindViewHolder then
            // fails its Post cast and returns without binding.
            if (items[position] == "reklam") {
                return 99
            } else return if (items[position] == "loading") {
                98
            } else 0
        }


        return 0
    }

    /**
     * Only type 0 rows are bound. Every other type keeps whatever its inflated layout shows.
     */
    @SuppressLint("HandlerLeak", "RecyclerView")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        if (viewHolder.itemViewType == 0) {

            val holder = viewHolder as ItemViewHolder

            // A non-Post item that got type 0 leaves the recycled holder exactly as it was last
            // bound.
            val post: Post = try {
                items[position] as Post
            } catch (e: Exception) {


                return
            }

            // Handler() with no Looper argument attaches to the binding thread's Looper, the main
            // thread, so handleMessage can touch views. It captures this bind's post, holder and
            // position, and every message from a worker thread is handled against those.
            val handler: Handler = object : Handler() {

                override fun handleMessage(msg: Message) {

                    try {
                        // Message 0 follows fetchReaction. If the chosen label is already among
                        // the post's actions, only the count rises. Otherwise the label is
                        // appended and its icon added.
                        if (msg.what == 0) {

                            // A post without actions is treated as having none.
                            var actions = post.actionsInfo?.actions
                            if (actions == null) {
                                actions = arrayOfNulls(0)
                            }

                            // same reaction already present: only raise the count
                            var alreadyReacted = false
                            for (act in actions) {
                                // isExpanded = false records that no icon was added, so a later
                                // message 2 decrements the count instead of removing an icon.
                                if (act != null && act.equals(post.label)) {
                                    post.isExpanded = false;
                                    post.actionsInfo!!.count++;
                                    updateCountText(holder.iconLayout, post);
                                    alreadyReacted = true

                                    break;
                                }
                            }

                            if (!alreadyReacted) {
                                // Rebuilds the actions array with the label at the end, creating
                                // ActionsInfo when missing. Example: actions ["a"] with label "b"
                                // becomes ["a","b"] and isExpanded becomes true.
                                var actionList: ArrayList<String?> = ArrayList()
                                if (post.actionsInfo?.actions?.isNotEmpty() == true)
                                    actionList.addAll(post.actionsInfo!!.actions!!)
                                actionList.add(post.label)
                                if (post.actionsInfo == null) {
                                    post.actionsInfo = ActionsInfo();
                                }
                                post.actionsInfo!!.actions = arrayOfNulls<String?>(actionList.size)
                                actionList.toArray(post.actionsInfo!!.actions!!)
                                post.isExpanded = true;

                                // An icon is added only when the label matches one of the known
                                // emojis.
                                for (i in reactionEmojis.indices) {
                                    if (reactionEmojis[i].equals(post.label)) {


                                        appendIconView(holder.iconLayout, reactionIcons[i])


                                        break
                                    }
                                }
                            }


                            // Once a reaction is stored, tapping the like area removes it again
                            // through retryReaction, using this same handler.
                            holder.actionLayout.setOnClickListener {
                                retryReaction(post, this, it);
                            };


                            holder.likeCountView.text =
                                context.getString(R.string.reaction_selected) + " "

                            for (i in reactionEmojis.indices) {
                                if (reactionEmojis[i].equals(post.label)) {
                                    holder.likeIconView.setImageResource(reactionIcons[i])
                                    holder.likeIconView.animateIn()

                                    break
                                }
                            }

                        } else if (msg.what == 1) {


                            // Message 1 follows loadStatus and rebinds the row at the position
                            // captured at bind time.
                            notifyItemChanged(position)

                            return
                        } else if (msg.what == 2) {


                            // Message 2 follows submitReaction and reverses message 0. If
                            // isExpanded is true, the label is taken out of actions and the last
                            // icon removed. Otherwise only the count goes down.
                            if (post.isExpanded) {

                                var actionList: ArrayList<String?> = ArrayList()

                                if (post.actionsInfo?.actions != null) {
                                    for (act in post.actionsInfo!!.actions!!) {

                                        // Drops every entry equal to the label, and also any null
                                        // entries.
                                        if (act != null && !act.equals(post.label)) {

                                            actionList.add(act);

                                        }
                                    }
                                    post.actionsInfo!!.actions = arrayOfNulls<String>(actionList.size)
                                    actionList.toArray(post.actionsInfo!!.actions!!)

                                    post.isExpanded = false;
                                }

                                // Removes the last icon before the count text, which is the one
                                // appendIconView added if nothing else was inserted since.
                                removeLastView(holder.iconLayout)

                            } else {
                                // The count can drop to zero or below, and updateCountText then
                                // shows empty text.
                                if (post.actionsInfo != null) {
                                    post.actionsInfo!!.count--;
                                }

                                updateCountText(holder.iconLayout, post);
                            }

                            holder.likeCountView.text =
                                context.getString(R.string.reaction_notselected)
                            if (holder.likeIconView.visibility == View.VISIBLE) {
                                holder.likeIconView.hideWithAnimation();
                            }
                            // A fresh popup is attached so the user can react again. Its callback
                            // reuses this handler.
                            var reactionPopup = ReactionPopup();

                            reactionPopup.init(context, holder.actionLayout)
                            { view, x, y, label ->
                                reactAfterLogin(
                                    post,
                                    position,
                                    this,
                                    view,
                                    x,
                                    y,
                                    label
                                )
                            }

                        } else {
                            return
                        }

                    } catch (e: Exception) {
                    }

                }
            }

            // In detail mode the avatar is hidden. In list mode it opens the up/down menu for this
            // post.
            if(detailMode){

                holder.avatarView.visibility = View.GONE;

            }else
            holder.avatarView.setOnClickListener {
                showPopupMenu(post, position, it)
            }

            // The name text is set only for posts that have a pray.
            if (post.pray != null) {
                holder.nameView.text = post.pray!!.body
            }

            // Detail mode shows the formatted creation date. List mode always shows the fixed
            // "now" string.
            holder.dateView.text =
                if (detailMode) dateFormat.format(post.creationDate) else context.getString(R.string.now)

            // Holders are recycled, so icons left from an earlier post are cleared before
            // rebuilding.
            holder.iconLayout.removeAllViews();

            if (detailMode) {

                // Detail mode draws one icon plus a count text per grouped action whose emoji is
                // known. Unknown emojis add nothing.
                if (post.groupedActions != null) {

                    for (gact in post.groupedActions!!) {


                        for (i in reactionEmojis.indices) {
                            if (reactionEmojis[i].equals(gact.emoji)) {
                                val imageView = ImageView(holder.nameView.context)
                                imageView.scaleType = ImageView.ScaleType.FIT_CENTER;
                                imageView.setImageResource(reactionIcons[i])
                                // The width is 30 times the density, then truncated. For example,
                                // at density 2.75 the width is 82 px.
                                var lp = LinearLayout.LayoutParams(
                                    (30 * displayMetrics.density).toInt(),
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                imageView.layoutParams = lp
                                holder.iconLayout.addView(imageView)

                                val textView = NormalTextView(holder.nameView.context)
                                // The count is padded with two spaces on each side to space it
                                // from the neighbouring icons.
                                textView.text = "  " + gact.count + "  "
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12f);
                                textView.setTextColor(context.getColor(R.color.textColorSecondary));
                                textView.gravity =  Gravity.START or Gravity.CENTER_VERTICAL;

                                holder.iconLayout.addView(textView)

                                break
                            }
                        }
                    }
                }



                // Detail mode clears the like text and uses a fixed compound drawable instead of
                // the selected-icon animation.
                holder.likeCountView.text = ""

                holder.likeCountView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    context.getResources().getDrawable(R.drawable.ic_reactions_likebutton, null),
                    null,
                    null,
                    null
                );


                // In detail mode a tap calls removePost on a new thread. Message 1 then rebinds
                // the row with the updated status.
                holder.actionLayout.setOnClickListener {
                    startLoadStatus(post, handler, it)
                };



                // Status mapping: 0 read, 3 forwarded, 1 sent, 4 delivered, 7 unknown host, 6
                // komut, and 2, 5 or 8 not sent. Any other value leaves timeView with its previous
                // text and color.
                when (post.status) {

                    0 -> {
                        holder.timeView.text = context.getString(R.string.read)
                        holder.timeView.setTextColor(context.getResources().getColor(R.color.colorAccent))


                    }
                    3 -> {
                        holder.timeView.text = context.getString(R.string.forwarded)
                        holder.timeView.setTextColor(
                            context.getResources().getColor(R.color.forwarded)
                        )
                    }
                    1 -> {
                        holder.timeView.text = context.getString(R.string.sent)
                        holder.timeView.setTextColor(Color.parseColor("#F54B64"))
                    }
                    4 -> {
                        holder.timeView.text = context.getString(R.string.delivered)
                        holder.timeView.setTextColor(Color.parseColor("#F54B64"))

                    }
                    7 -> {
                        holder.timeView.text = context.getString(R.string.unknownhost)
                        holder.timeView.setTextColor(Color.parseColor("#F54B64"))
                    }
                    6 ->{
                        holder.timeView.text = context.getString(R.string.komut)
                        holder.timeView.setTextColor(
                            context.getResources().getColor(R.color.textColorSecondary)
                        )
                    }

                    2, 5, 8 -> {
                        holder.timeView.text = context.getString(R.string.notsent)
                        holder.timeView.setTextColor(context.getResources().getColor(R.color.textColorSecondary))

                    }
                }

            } else {


                // Records the icons already shown so each icon appears at most once in the row.
                var addedReactions: ArrayList<Int> = ArrayList();

                // One of 0, 50, 100, 150 or 200 ms, shared by all icons of this row so each row
                // starts at a different moment.
                val centerOffset = random.nextInt(5) * 50L
                if (post.actionsInfo != null && post.actionsInfo!!.actions != null) {

                    for (e in post.actionsInfo!!.actions!!) {

                        // An action takes the first matching emoji's icon if that icon is not
                        // shown yet. If no emoji matches, or the matching icon is already shown,
                        // it falls back to reactionIcons[0] when that is not shown yet. Otherwise
                        // icon stays 0 and the action draws nothing. Example: two identical known
                        // actions show their icon once, then reactionIcons[0].
                        var icon = 0;
                        for (i in reactionEmojis.indices) {
                            if (reactionEmojis[i].equals(e)) {
                                if (!addedReactions.contains(reactionIcons[i])) {
                                    icon = reactionIcons[i]
                                    addedReactions.add(reactionIcons[i])
                                    break
                                }
                            }
                        }
                        if (icon == 0) {
                            if (!addedReactions.contains(reactionIcons[0])) {
                                addedReactions.add(reactionIcons[0])
                                icon = reactionIcons[0]
                            }
                        }

                        if (icon != 0) {
                            val imageView = ImageView(holder.nameView.context)
                            imageView.scaleType = ImageView.ScaleType.FIT_CENTER;
                            imageView.setImageResource(icon)
                            var lp = LinearLayout.LayoutParams(
                                (30 * displayMetrics.density).toInt(),
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            // The size is checked after the add, so the first icon gets no margin
                            // and every later one overlaps its neighbour by 10 dp (30 px at
                            // density 3).
                            if (addedReactions.size > 1) {
                                lp.marginStart = (-10 * displayMetrics.density).toInt()
                            }
                            imageView.layoutParams = lp
                            holder.iconLayout.addView(imageView)

                            // Icons bounce in when the user has no label yet, or for the user's
                            // own freshly appended label. A selected post starts at once, and
                            // others wait the row's random offset.
                            if (post.label == null || (post.isExpanded && post.label == e)) {
                                imageView.scaleX = 0.1f
                                imageView.scaleY = 0.1f
                                imageView.alpha = 0.3f
                                imageView.animate()
                                    .scaleY(1f).scaleX(1f).alpha(1f)
                                    .setDuration(500)
                                    .setInterpolator(BounceInterpolator())
                                    .setStartDelay(if (post.isSelected) 0 else centerOffset);
                            }

                        }
                    }
                }
                // The count text appears after the icons finish: the offset plus 600 ms when there
                // is no label, at once otherwise. The identity check skips the update if the
                // holder was rebound to another item in the meantime.
                holder.iconLayout.postDelayed({
                    if (holder.adapterPosition != RecyclerView.NO_POSITION &&
                        items.getOrNull(holder.adapterPosition) === post)
                        updateCount(holder, post);
                }, if (post.label == null) centerOffset + 600 else 0);

                // When the post is unselected, the popup offers reactions. When it is selected,
                // the row shows the chosen icon and a tap removes the reaction.
                if (!post.isSelected) {
                    holder.likeCountView.setText(context.getString(R.string.reaction_notselected))
                    ReactionPopup().init(context, holder.actionLayout)
                    { view, x, y, label ->
                        reactAfterLogin(
                            post,
                            position,
                            handler,
                            view,
                            x,
                            y,
                            label
                        )
                    }


                } else {
                    holder.likeCountView.text =
                        context.getString(R.string.reaction_selected) + " "

                    holder.actionLayout.setOnClickListener {
                        retryReaction(post, handler, it);
                    };

                    for (i in reactionEmojis.indices) {
                        if (reactionEmojis[i].equals(post.label)) {
                            holder.likeIconView.setImageResource(reactionIcons[i])
                            holder.likeIconView.animateIn()

                            break
                        }
                    }


                }


            }

        }

    }

    /**
     * Type 99, and any type not listed, gets a blank View so the row takes no content.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> ItemViewHolder(org.apache.commons.io.LayoutAndStringHelpers.inflate(parent, R.layout.social_post_item, null, false))
            1 -> ButtonViewHolder(org.apache.commons.io.LayoutAndStringHelpers.inflate(parent, R.layout.social_obituary_item, null, false))
            2 -> HeaderViewHolder(org.apache.commons.io.LayoutAndStringHelpers.inflate(parent, R.layout.social_khatm_item, null, false))
            3 -> TextViewHolder(org.apache.commons.io.LayoutAndStringHelpers.inflate(parent, R.layout.social_text_item, null, false))
            98 -> LoadingViewHolder(org.apache.commons.io.LayoutAndStringHelpers.inflate(parent, R.layout.social_loading_item, null, false))
            // empty placeholder row (ads and unknown types)
            else -> CapturingHolder(this, View(context))
        }
    }

    /**
     * Becomes visible first, then grows from 10% size and 30% alpha to full over 500 ms.
     */
    fun ImageView.animateIn() {

        scaleX = 0.1f
        scaleY = 0.1f
        alpha = 0.3f
        visibility = View.VISIBLE
        animate()
            .scaleY(1f).scaleX(1f).alpha(1f)
            .setDuration(500)
            .setInterpolator(AnticipateOvershootInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {

                    visibility = View.VISIBLE

                }
            })
    }

    /**
     * Set to GONE only when the shrink ends, so the animation stays visible while it runs.
     */
    fun ImageView.hideWithAnimation() {

        animate()
            .scaleY(0f).scaleX(0f).alpha(0f)
            .setDuration(500)
            .setInterpolator(AnticipateOvershootInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {

                    visibility = View.GONE;

                }
            })
    }

    /**
     * Adds an icon that bounces in. If the last child is the count text, the icon is inserted
     * before it so the count stays last. Example: [icon, icon, text] gets the new icon at index 2.
     */
    fun appendIconView(iconLayout: LinearLayout, icon: Int) {

        val imageView = ImageView(iconLayout.context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER;
        imageView.setImageResource(icon)
        var lp = LinearLayout.LayoutParams(
            (30 * displayMetrics.density).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        imageView.scaleY = 0.1f
        imageView.scaleX = 0.1f
        imageView.alpha = 0.3f
        // The first icon in an empty layout gets no negative margin.
        if (iconLayout.childCount != 0) {
            if (iconLayout.getChildAt(iconLayout.childCount - 1) is NormalTextView) {
                try {
                    //if no count text marginStart = 0
                    lp.marginStart =
                        if (
                            TextUtils.isEmpty(
                                (iconLayout.getChildAt(iconLayout.childCount - 1) as NormalTextView).text
                            ))
                                 0
                        else (-10 * displayMetrics.density).toInt()

                    imageView.layoutParams = lp
                    iconLayout.addView(imageView, iconLayout.childCount - 1)
                } catch (e: Exception) {
                }
            } else {
                // Without a trailing count text, the icon is appended with the usual 10 dp
                // overlap.
                lp.marginStart = (-10 * displayMetrics.density).toInt()
                imageView.layoutParams = lp
                iconLayout.addView(imageView)
            }
        } else {
            imageView.layoutParams = lp
            iconLayout.addView(imageView)
        }

        imageView.animate()
            .scaleY(1f).scaleX(1f).alpha(1f)
            .setDuration(500)
            .setInterpolator(BounceInterpolator());
    }

    /**
     * Sends an action with an empty label and code 1 for the post. It is a blocking call, so
     * onMenuItemSelected runs it on its own thread.
     */
    fun sendPositive(
        post: Post?
    ) {

        reactionService.addAction(session.userId, post, "", 1);

    }

    /**
     * Same call as sendPositive but with code 2.
     */
    fun sendNegative(
        post: Post?
    ) {

        reactionService.addAction(session.userId, post, "", 2);

    }

    /**
     * Runs loadStatus on a new thread because removePost is a blocking call.
     */
    fun startLoadStatus(post: Post, handler: Handler, view: View) {

        val r = Runnable { loadStatus(post, handler) }
        Thread(r).start()

    }

    /**
     * removePost's string result is parsed as a boolean. Only "true", in any letter case, sets
     * status 1, and null or any other text leaves status unchanged. Message 1 is sent either way,
     * so the row is always rebound.
     */
    fun loadStatus(post: Post, handler: Handler) {


        if (java.lang.Boolean.parseBoolean(reactionService.removePost(post))) {
            post.status = 1
        }

        handler.sendEmptyMessage(1)//güncelle
    }

    /**
     * Sends the reaction with code 0. A response without "error" has its quotes stripped and is
     * stored in subtitle, which submitReaction later passes to removeReaction. Message 0 is sent
     * either way.
     */
    fun fetchReaction(pos: Int, label: String, post: Post?, handler: Handler) {
        var response = reactionService.addAction(
            session.userId,
            post,
            label,
            0
        )
        if (!response.contains("error")) {
            post?.subtitle = response.replace("\"", "");
        }
        handler.sendEmptyMessage(0)
    }

    /**
     * Acts only when the layout has at least two children. It shrinks the last child before a
     * trailing count text, so [icon, icon, text] targets index 1. If that child is not an
     * ImageView, the cast throws and the exception is caught.
     */
    fun removeLastView(layout: LinearLayout) {

        if (layout.childCount > 1) {

            try {
                val index = (if (layout.getChildAt(layout.childCount - 1) is NormalTextView)
                    layout.childCount - 2
                else layout.childCount - 1)

                val imageView = layout.getChildAt(index) as ImageView?

                if (imageView != null) {
                    imageView.animate()
                        .scaleY(0f).scaleX(0f).alpha(0f)
                        .setDuration(500)
                        .setInterpolator(AnticipateOvershootInterpolator())
                        .setListener(object : AnimatorListenerAdapter() {
                            // The view is removed only after the shrink animation ends. It is
                            // removed by reference, so later changes to the children don't matter.
                            override fun onAnimationEnd(animation: Animator) {
                                layout.removeView(imageView)

                            }
                        })
                }

            } catch (e: Exception) {
            }

        }


    }

    /**
     * Refreshes the count text after a delay, as posted from onBindViewHolder.
     */
    fun updateCount(holder: ItemViewHolder, post: Post) {

        updateCountText(holder.iconLayout, post)

    }

    /**
     * Reuses a trailing count text or appends a new one, so the layout keeps at most one at its
     * end. On an empty layout getChildAt(-1) returns null, so a new one is created. A count above
     * zero shows, for example, "  +3" and fades in from 0.2 alpha. A missing or non-positive count
     * shows empty text.
     */
    fun updateCountText(iconLayout: LinearLayout, post: Post) {

        var textView: NormalTextView;
        if (iconLayout.getChildAt(iconLayout.childCount - 1) is NormalTextView) {
            textView = iconLayout.getChildAt(iconLayout.childCount - 1) as NormalTextView;
        } else {
            textView = NormalTextView(iconLayout.context)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12f);
            textView.setTextColor(context.getColor(R.color.textColorSecondary));
            textView.gravity =  Gravity.START or Gravity.CENTER_VERTICAL;
            iconLayout.addView(textView)

        }


        if (post?.actionsInfo != null && post!!.actionsInfo!!.count > 0) {
            textView.setText("  +" + post!!.actionsInfo!!.count)
            textView.alpha = 0.2f

            textView.animate()
                .alpha(1f)
                .setDuration(300).start()


        } else textView.setText("");

    }


    /**
     * Removes the reaction by the id stored in subtitle by fetchReaction, then sends message 2.
     */
    fun submitReaction(post: Post?, handler: Handler) {
        reactionService.removeReaction(post?.subtitle, session.userId);
        handler.sendEmptyMessage(2)
    }

    /**
     * isSelected is cleared on the main thread before the request starts, so a rebind during the
     * call already shows the unselected state.
     */
    fun retryReaction(post: Post?, handler: Handler, view: View) {

        post?.isSelected = false;
        val r = Runnable { submitReaction(post, handler) }
        Thread(r).start()

    }


    /**
     * Holder for type 0 post rows. Every view is looked up once here and reused across binds.
     */
    class ItemViewHolder(viewItem: View) :
        RecyclerView.ViewHolder(viewItem) {



            val rootView = viewItem;

        val iconLayout: LinearLayout =
            itemView.findViewById<View>(R.id.reactionIcons) as LinearLayout
        val actionLayout: LinearLayout =
            itemView.findViewById<View>(R.id.likelout) as LinearLayout

        val nameView: TextView = itemView.findViewById<View>(R.id.name) as TextView
        val avatarView: ImageView = itemView.findViewById<View>(R.id.avatar) as ImageView
        val dateView: TextView = itemView.findViewById<View>(R.id.date) as TextView
        val timeView: TextView = itemView.findViewById<View>(R.id.time) as TextView

        /**
         * The like text and icon are looked up inside the like area, not the whole row.
         */
        val likeCountView: TextView = actionLayout.findViewById<View>(R.id.like_text) as TextView

        val likeIconView: ImageView =
            actionLayout.findViewById<View>(R.id.like_icon) as ImageView;


        init {
            // Sets row layout params so the row fills the list's width and wraps its content in
            // height.
            itemView.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            );

        }


    }

    //obituary post view
    class ButtonViewHolder(viewItem: View) :
        RecyclerView.ViewHolder(viewItem) {

        /**
         * Holder for type 1 rows. onBindViewHolder fills none of these views.
         */
        val iconView: ImageView =
            itemView.findViewById<View>(R.id.gpost) as ImageView
        val actionsLayout: LinearLayout =
            itemView.findViewById<View>(R.id.innerlayout) as LinearLayout

        val nameView: TextView = itemView.findViewById<View>(R.id.name) as TextView

        val countView: TextView = itemView.findViewById<View>(R.id.like_text) as TextView
        val titleView: TextView = itemView.findViewById<View>(R.id.date) as TextView

        val subtitleView: TextView = itemView.findViewById<View>(R.id.time) as TextView

        val badgeView: ImageView = itemView.findViewById<View>(R.id.badge) as ImageView

        val rootView = viewItem


        init {
            itemView.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            );

        }


    }

    //khatm post view
    class HeaderViewHolder(viewItem: View) :
        RecyclerView.ViewHolder(viewItem) {

        /**
         * Holder for type 2 rows, which keep their inflated layout content.
         */
        val headerView: TextView = itemView.findViewById<View>(R.id.name) as TextView

        val nameView: TextView = itemView.findViewById<View>(R.id.pray) as TextView
        val iconLayout: LinearLayout =
            itemView.findViewById<View>(R.id.reactionIcons) as LinearLayout


        val tagLayout: LinearLayout =
            itemView.findViewById<View>(R.id.badgesLayout) as LinearLayout

        val rootView = viewItem

        val badgeView: ImageView = itemView.findViewById<View>(R.id.badge) as ImageView

        init {
            itemView.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            );

        }


    }

    /**
     * Holder for type 3, which getItemViewType never returns.
     */
    class TextViewHolder(viewItem: View) :
        RecyclerView.ViewHolder(viewItem) {

        val countView: TextView = itemView.findViewById<View>(R.id.like_text) as TextView
        /**
         * The id used here is cast to ImageView, so the layout must declare that id on an
         * ImageView.
         */
        val iconView: ImageView =
            itemView.findViewById<View>(R.id.innerlayout) as ImageView

        val footerView: TextView = itemView.findViewById<View>(R.id.footer) as TextView

        val arrowView: ImageView = itemView.findViewById<View>(R.id.badge) as ImageView

        val rootView = viewItem


        init {
            itemView.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            );

        }

    }

    /**
     * Holder for the "loading" marker, type 98. It has no views to bind.
     */
    class LoadingViewHolder(viewItem: View) :
        RecyclerView.ViewHolder(viewItem) {

        init {
            itemView.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            );

        }

    }

    /**
     * Wraps the blank view used for ads and unknown types and keeps a reference to this adapter.
     */
    class CapturingHolder(val adapter: ReactionAdapter, innerView: View) :
        RecyclerView.ViewHolder(innerView) {

        override fun toString(): String {
            return super.toString();
        }


    }


    /**
     * When logged in, label and isSelected are set before the thread starts, so message 0 and any
     * rebind see the chosen reaction. Otherwise a toast is shown, the login screen opens and the
     * post stays unchanged.
     */
    fun reactAfterLogin(
        post: Post?,
        pos: Int,
        handler: Handler, view: View, x: Int, y: Int, label: String
    ) {

        if (session.isLoggedIn) {

            post?.label = label;
            post?.isSelected = true
            val r = Runnable {
                fetchReaction(pos, label, post, handler)

            }
            Thread(r).start()

        } else {
            Toast.makeText(context, "Please log in to your account", Toast.LENGTH_SHORT).show()
            context.startActivity(Intent(context, LoginActivity::class.java))
        }

    }


    /**
     * Up and down are sent only when logged in. Whatever the login state or the item chosen, the
     * row at the bind-time position is removed and the whole list refreshed. Returning true marks
     * the click as handled.
     */
    fun onMenuItemSelected(post: Post?, position: Int, item: MenuItem): Boolean {

        if (session.isLoggedIn) {
            when (item.itemId) {
                R.id.actionUp -> {

                    val thread1 = Thread { sendPositive(post) }
                    thread1.start()
                }
                R.id.actionDown -> {

                    val thread1 = Thread { sendNegative(post) }
                    thread1.start()

                }
            }
        }
        items.removeAt(position)
        this.notifyDataSetChanged()
        return true
    }

    /**
     * Shows the up/down menu anchored to the tapped view, with the listener set before the menu is
     * shown.
     */
    fun showPopupMenu(post: Post?, position: Int, view: View) {
        val popup = PopupMenu(view.context, view, Gravity.CENTER)

        popup.setOnMenuItemClickListener{
            item -> onMenuItemSelected(post,position,item)
        }

        popup.inflate(R.menu.menu_items)
        popup.show()
    }


}
