// Stand-in for net.margaritov.preference.colorpicker.ColorPickerDialog (the colour-picker library is not
// served): a dialog with a grid of colour swatches; tapping one hands its colour to the listener F and closes.
// A() also offers each colour half transparent (the real dialog's alpha slider).
package net.margaritov.preference.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.GridLayout;

public class ColorPickerDialog extends Dialog {
    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private static final int[] PALETTE = {Color.BLACK, Color.WHITE, Color.GRAY, Color.RED, 0xFFFF7F00,
            Color.YELLOW, Color.GREEN, 0xFF009688, Color.CYAN, Color.BLUE, 0xFF673AB7, Color.MAGENTA};

    public OnColorChangedListener F;
    public final int initialColor;
    public boolean alphaVisible;

    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        this.initialColor = initialColor;
    }

    public void A() {
        alphaVisible = true;
    }

    @Override
    public void show() {
        GridLayout grid = new GridLayout(getContext());
        grid.setColumnCount(4);
        addSwatch(grid, initialColor);
        for (int c : PALETTE) {
            addSwatch(grid, c);
            if (alphaVisible) addSwatch(grid, (c & 0x00FFFFFF) | 0x80000000);
        }
        setContentView(grid);
        super.show();
    }

    private void addSwatch(GridLayout grid, final int color) {
        ColorPickerPanelView swatch = new ColorPickerPanelView(getContext());
        swatch.setColor(color);
        int size = (int) (40 * getContext().getResources().getDisplayMetrics().density);
        grid.addView(swatch, new GridLayout.LayoutParams(new android.view.ViewGroup.LayoutParams(size, size)));
        swatch.setOnClickListener(v -> {
            if (F != null) F.onColorChanged(color);
            dismiss();
        });
    }
}
