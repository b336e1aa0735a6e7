/*
 * Renders the shared chat history as rows of a ListView. A list with no messages still reports one
 * row, drawn as an empty-state placeholder. Otherwise each row is styled either as a user message,
 * with the signed-in user's avatar and name, or as an assistant reply whose text is parsed as
 * HTML. A reply on the last row that is under a second old is passed to animateText, and
 * ScrollHandler is then asked to follow its growth.
 */
package app.assistant;

import android.content.Context;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import time.TimeUtil;
import app.user.UserSession;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.util.ui.EzanTextView;

import java.util.ArrayList;
import java.util.List;

public final class MessageAdapter  extends ArrayAdapter {


    /**
     * The same list given to super; getCount reads this reference directly, so rows added by
     * MessageHandler and the click listeners appear after notifyDataSetChanged.
     */
    public final List items;
    /**
     * Consulted for every user row to pick the login state, avatar and display name.
     */
    public final UserSession radioHelper;


    /**
     * Receives delayed messages from getView to keep the list following an animated reply.
     */
    public final ScrollHandler scrollHandler = new ScrollHandler(this);
    public final LayoutInflater inflater;
    public final Context context;


    public final AssistantFragment fragment;

    public MessageAdapter(AssistantFragment fragment, FragmentActivity context, ArrayList objects) {

        super(context, 0, objects);
        this.fragment = fragment;
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        radioHelper = new UserSession(context);
        this.context = context;
        this.items = objects;
    }

    @Override
    public final int getCount() {


        // Reporting one row for an empty list makes ListView call getView once, which draws the
        // placeholder.
        if(items.isEmpty())return 1;
        else
            return items.size();
    }

    @Override
    public final Object getItem(int position) {
        // The placeholder position has no message, so null is returned instead of indexing the
        // empty list.
        if(items.isEmpty())
            return null;
        else
            return (ChatMessage) super.getItem(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {




        View view;
        EzanTextView chatText;

        final ChatMessage message;

        if(items.isEmpty())
        {
            message = null;
        }else {
            message = (ChatMessage) super.getItem(position);
        }

        // The placeholder row's label is filled from hata_asistan_arama_yap formatted with
        // empty_list_title.
        if(items.isEmpty()) {

            view= inflater.inflate(R.layout.empty_item, parent, false);
            ((TextView)view.findViewById(R.id.item_repertuvar_sure_turkce)).setText(this.fragment.getString(R.string.hata_asistan_arama_yap, fragment.getString(R.string.empty_list_title)));


        }
        else
        {

            // With fewer than three messages, or a recycled empty-list placeholder, a fresh row
            // is inflated.
            if (convertView == null|| items.size()<3 || convertView.findViewById(R.id.opposite_chat_item_card_view) == null) {
                view = inflater.inflate(R.layout.opposite_chat_item, parent, false);
            } else {
                //recycle is on !!!
                view = convertView;
            }


            // The image view is looked up inside the card, while the name label and message text
            // are looked up from the row root.
            final CardView card = (CardView) view.findViewById(R.id.opposite_chat_item_card_view);
            ImageView imageView = (ImageView) card.findViewById(R.id.opposite_chat_item_image);

            TextView textView = (EzanTextView)view.findViewById(R.id.item_repertuvar_sure_turkce);

            chatText = (EzanTextView)view.findViewById(R.id.opposite_chat_item_text);

            // User rows use the user's identity; every other row is drawn as the assistant.
            if (message.fromUser==true ) {

                // Color 0 is fully transparent in ARGB, so user messages have no card fill.
                card.setCardBackgroundColor(0);


                final UserSession session = radioHelper;
                if(session.isLoggedIn())
                {
                    // The avatar URL from the session is loaded center-cropped; signed-out users
                    // get the profil_foto drawable and the giris_yapilmamis label.
                    String imageUrl = session.user.avatar;
                    ((RequestBuilder) Glide.with(imageView).load(imageUrl).centerCrop()).into(imageView);
                    textView.setText(session.user.name);
                }
                else
                {
                    ((RequestBuilder) Glide.with(imageView).load(R.drawable.profil_foto).centerCrop()).into(imageView);

                    textView.setText(fragment.getString( R.string.giris_yapilmamis));
                }
                chatText.setText(message.text);
            } else {

                card.setCardBackgroundColor(context.getColor(R.color.ezgili_turkuaz));
                ((RequestBuilder) Glide.with(imageView).load(R.drawable.ic_turkuaz_icon).centerCrop()).into(imageView);
                textView.setText(fragment.getString(R.string.app_adi));
                // Despite its name, currentMillis holds the index of the last row, e.g. 4 for five
                // messages.
                int currentMillis = getCount()-1;
                if(currentMillis==position) {
                        // Age of the reply in milliseconds; a reply added 300 ms ago is animated,
                        // while the same row redrawn 5 s later takes the plain setText branch.
                        long l = TimeUtil.currentTimeMillis() - message.time.getTime();
                        if (l < 1000) {

                            chatText.animateText(Html.fromHtml(message.text));

                            // For the first four rows no follow-scrolling is scheduled.
                            if (position <= 3)
                                return view;


                            // ScrollHandler handles what 0 by starting to watch this text view's
                            // line count, first after 200 ms.
                            Message message1 = new Message();
                            message1.what = 0;
                            message1.obj = chatText;
                            this.scrollHandler.sendMessageDelayed(message1, 200);

                        }
                        else
                        {
                            // Older replies are set directly, so redrawing a row after scrolling
                            // does not replay the animation.
                            chatText.setText(Html.fromHtml(message.text));
                        }
                }
                else
                chatText.setText(Html.fromHtml(message.text));
            }

        }

        return view;


    }


}
