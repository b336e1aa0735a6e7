/*
 * Supplies a RecyclerView with identical bead cells. Each cell is a full-size RelativeLayout
 * holding one square ImageView whose drawable is chosen by the fragment's tasbihIndex. The item
 * count is fixed at 999999 and binding does nothing, so every position shows the same cell.
 */
package app.welmenix.ui;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.multimedia.ui.LoadingViewHolder;

import com.draverio.ezanvakti.R;

public final class IconGridAdapter extends RecyclerView.Adapter {
    public final WelmenixMainFragment fragment;

    public IconGridAdapter(WelmenixMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return 999999;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RelativeLayout relativeLayout = new RelativeLayout(fragment.getHostActivity());
        ViewGroup.LayoutParams relativeLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(relativeLayoutParams);
        ImageView imageView = new ImageView(fragment.getHostActivity());
        // Size is cut to int after multiplying. At density 2.75 with pagerWidth 40 this gives
        // 110 px.
        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams((int) (fragment.displayMetrics.density * fragment.pagerWidth),
                (int) (fragment.displayMetrics.density * fragment.pagerWidth));
        imageView.setLayoutParams(imageViewParams);
        imageView.setAdjustViewBounds(true);

        // Indexes 0 to 3 each choose one of four drawables; any other index leaves the ImageView
        // without an image.
        switch (fragment.tasbihIndex) {
            default: break;
            case 0: imageView.setImageResource(R.drawable.tasbih_g); break;
            case 1: imageView.setImageResource(R.drawable.tasbih_y); break;
            case 2: imageView.setImageResource(R.drawable.tasbih_r); break;
            case 3: imageView.setImageResource(R.drawable.tasbih_b); break;
        }
        relativeLayout.addView(imageView);

        // Here LoadingViewHolder only wraps the built layout.
        return new LoadingViewHolder(relativeLayout);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {}
}
