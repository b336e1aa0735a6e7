package app.quran.ui2;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.landebex.ReminderConfig;

import com.draverio.ezanvakti.kuran.CepMainActivity;

import java.util.ArrayList;

public final class TypeIconAdapter extends ArrayAdapter<ReminderConfig> {

    public final KuranPageFragment owner;

    public TypeIconAdapter(KuranPageFragment owner, CepMainActivity cepMainActivity, ArrayList<ReminderConfig> repeatConfigs) {
        super(cepMainActivity, 2131624049, repeatConfigs);
        this.owner = owner;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ReminderConfig reminderConfig = getItem(position);
        KuranPageFragment fragment = this.owner;
        if (convertView == null) {
            convertView = ((LayoutInflater) fragment.activityRef().getSystemService("layout_inflater")).inflate(2131624049, null);
        }
        TextView textView = convertView.findViewById(2131428603);
        ImageView imageView = convertView.findViewById(2131427979);
        Resources resources = fragment.getResources();
        textView.setTextColor(resources.getColor(2131099818));
        ((ViewGroup) textView.getParent()).setMinimumHeight((int) (fragment.metrics.density * 20));
        ((ViewGroup) textView.getParent()).setPadding((int) (fragment.metrics.density * 5), (int) (fragment.metrics.density * 5), (int) (fragment.metrics.density * 5), (int) (fragment.metrics.density * 5));
        textView.setText(reminderConfig.label);
        int firstIndex = reminderConfig.firstIndex;
        if (firstIndex == 0) {
            imageView.setImageResource(2131231550);
        } else if (firstIndex == 1) {
            imageView.setImageResource(2131231524);
        } else if (firstIndex == 2) {
            imageView.setImageResource(2131231532);
        } else if (firstIndex == 3) {
            imageView.setImageResource(2131231531);
        } else if (firstIndex == 4) {
            imageView.setImageResource(2131231545);
        } else if (firstIndex == 5) {
            imageView.setImageResource(2131231529);
        } else if (firstIndex == 6) {
            imageView.setImageResource(2131231533);
        } else if (firstIndex == 7) {
            imageView.setImageResource(2131231552);
        } else if (firstIndex == 8) {
            imageView.setImageResource(2131231526);
        } else if (firstIndex == 9) {
            imageView.setImageResource(2131231556);
        } else if (firstIndex == 10) {
            imageView.setImageResource(2131231554);
        } else if (firstIndex == 11) {
            imageView.setImageResource(2131231547);
        }
        return convertView;
    }
}
