/*
 * Loads an SVG from a raw Android resource on a background thread and shows it in an SVGImageView.
 * doInBackground opens resId through the context's Resources, parses it with SvgReader and closes
 * the stream in a finally block. onPostExecute then sets the parsed picture, if one was produced,
 * and always invalidates the view.
 */
package ui.svgload;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;

import com.caverock.androidsvg.SVGImageView;

import java.io.IOException;
import java.io.InputStream;

import svg.SvgDocument;
import svg.SvgLoadException;
import svg.SvgReader;

final public class SvgResourceTask extends AsyncTask<Integer, Void, SvgDocument> {

    public final Context context;
    public final int resId;
    public final SVGImageView view;

    public SvgResourceTask(SVGImageView view, Context context, int resId) {
        this.view = view;
        this.context = context;
        this.resId = resId;
    }

    @Override
    public final SvgDocument doInBackground(Integer ... arg0) {
        // The varargs arguments are ignored; the resource comes from resId given to the
        // constructor.
        SvgDocument svg = null;
        try {
            Resources resources = context.getResources();
            SvgReader reader = new SvgReader();
            InputStream inputStream = resources.openRawResource(resId);
            try {
                svg = reader.read(inputStream);
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // Do nothing
                }
            }
        } catch(SvgLoadException e) {
            // A parse failure is logged with the id in hex (for example 255 prints as 0xff) and
            // leaves svg null. The view then keeps its current picture.
            Log.e("SvgResourceTask", String.format("Error loading resource 0x%x: %s", resId, e.getMessage()));
        }
        return svg;
    }

    @Override
    public final void onPostExecute(SvgDocument svg) {
        if (svg != null) view.setSVG(svg.svg);
        view.invalidate();
    }
}
