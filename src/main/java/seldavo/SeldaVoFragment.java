/*
 * Detail screen for one esma item, shown with a shared-element enter transition. onCreate
 * postpones that transition. onActivityCreated takes the title, subtitle and detail lists from
 * SeldaVoActivity, builds two eight-color palettes, finds the views, calls bindCard and then
 * starts the transition. bindCard reads the activity's selectedPosition and fills the card from
 * those lists and from EsmaUtils.iconResIds. While the fragment is resumed, an EsmaReceiver
 * registered with LocalBroadcast calls bindCard again on each esma broadcast.
 */
package seldavo;

import app.landebex.PrayerBaseFragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.esma.SeldaVoActivity;

import broadcast.LocalBroadcast;

import java.util.ArrayList;

import transition.SharedCardTransition;

public final class SeldaVoFragment extends PrayerBaseFragment {
    public View rootView;
    public TextView titleView, subtitleView, detailView;
    public ImageButton button;
    public CardView card;
    public AppCompatImageView image;
    public EsmaReceiver receiver;
    /**
     * The position last bound by bindCard. ShareClickListener reads it at click time.
     */
    public int index;
    /**
     * These are the activity's own list references, not copies, so changes made there show at the
     * next bindCard.
     */
    public ArrayList titles, subtitles, details;
    /**
     * Eight colors each, picked by position modulo 8.
     */
    public int[] iconColors, cardColors;

    @SuppressWarnings("ConstantConditions")
    public final void bindCard() {
        // Requires the host to be a SeldaVoActivity, and requires the views and palettes from
        // onActivityCreated to be set already.
        index = ((SeldaVoActivity) getHostActivity()).selectedPosition;
        // Colors repeat every eight positions, so position 10 uses slot 2 of each palette.
        card.setCardBackgroundColor(cardColors[index % 8]);
        image.setColorFilter(iconColors[index % 8]);
        // Each transition name carries the position, so every element pairs with the view of the
        // same name for that position.
        image.setTransitionName("esma" + index);
        titleView.setTransitionName("esmat" + index);
        subtitleView.setTransitionName("esmad" + index);
        card.setTransitionName("esmac" + index);
        // Stays 0 when the position has no icon, and that 0 is then passed to the share listener.
        int iconRes = 0;
        try {
            iconRes = EsmaUtils.iconResIds[index];
            image.setImageResource(iconRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            titleView.setText((CharSequence) titles.get(index));
            subtitleView.setText((CharSequence) subtitles.get(index));
            // Texts set before a failing lookup keep their new value, and the rest keep their
            // previous values.
            detailView.setText((CharSequence) details.get(index));
        } catch (Exception ignored) {
        }
        // A new listener is attached on every bind, capturing this bind's icon resource.
        button.setOnClickListener(new ShareClickListener(this, iconRes));
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        ((SeldaVoActivity) getHostActivity()).setSupportActionBar((Toolbar) rootView.findViewById(R.id.toolbar));
        titles = ((SeldaVoActivity) getHostActivity()).titles;
        subtitles = ((SeldaVoActivity) getHostActivity()).subtitles;
        details = ((SeldaVoActivity) getHostActivity()).details;
        iconColors = new int[]{getResources().getColor(R.color.card_menu_color), getResources().getColor(R.color.card_menu_color1), getResources().getColor(R.color.card_menu_color2), getResources().getColor(R.color.card_menu_color3), getResources().getColor(R.color.card_menu_color4), getResources().getColor(R.color.card_menu_color5), getResources().getColor(R.color.card_menu_color6), getResources().getColor(R.color.card_menu_color7)};
        cardColors = new int[]{getResources().getColor(R.color.card_background_color), getResources().getColor(R.color.card_background_color1), getResources().getColor(R.color.card_background_color2), getResources().getColor(R.color.card_background_color3), getResources().getColor(R.color.card_background_color4), getResources().getColor(R.color.card_background_color5), getResources().getColor(R.color.card_background_color6), getResources().getColor(R.color.card_background_color7)};
        image = rootView.findViewById(R.id.img_header_icon);
        titleView = rootView.findViewById(R.id.txt_title);
        subtitleView = rootView.findViewById(R.id.txt_subtitle);
        detailView = rootView.findViewById(R.id.txt_description);
        button = rootView.findViewById(R.id.btn_share);
        card = rootView.findViewById(R.id.card);
        bindCard();
        // Started only after bindCard has set the transition names and content.
        startPostponedEnterTransition();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Held until onActivityCreated so the shared elements are bound first.
        postponeEnterTransition();
        setSharedElementEnterTransition(new SharedCardTransition(getHostActivity()).getTransition());
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_esma_detail, viewGroup, false);
        return rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the card rebinds from broadcasts only while
        // the fragment is resumed.
        LocalBroadcast.getInstance(getHostActivity()).unregisterReceiver(receiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A fresh receiver is created on every resume.
        receiver = new EsmaReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.draverio.ezanvakti.esma");
        LocalBroadcast.getInstance(getHostActivity()).registerReceiver(receiver, intentFilter);
    }
}
