/*
 * Parses an SVG from a caller-supplied InputStream on a background thread and shows the result in
 * mView. On SvgLoadException the error is logged and null is returned, so onPostExecute only
 * invalidates the view.
 */
package ui.svgload;

import android.os.AsyncTask;
import android.util.Log;

import com.caverock.androidsvg.SVGImageView;

import java.io.IOException;
import java.io.InputStream;

import svg.SvgDocument;
import svg.SvgLoadException;
import svg.SvgReader;

final public class SvgStreamTask extends AsyncTask<InputStream, Void, SvgDocument> {

    final public SVGImageView mView;

    public SvgStreamTask(SVGImageView mView) {
        this.mView = mView;
    }

    /**
     * The task owns the first stream and closes it in the finally block whether parsing succeeds
     * or fails; extra arguments are never read.
     */
    @Override
    public final SvgDocument doInBackground(InputStream... arg0) {
        SvgDocument svg = null;
        try {
            SvgReader reader = new SvgReader();
            // At least one stream must be passed, or arg0[0] throws
            // ArrayIndexOutOfBoundsException.
            svg = reader.read(arg0[0]);
        } catch(SvgLoadException e) {
            Log.e("SvgStreamTask", "Failed to load SVG from stream", e);
        } finally {
            try {
                arg0[0].close();
            } catch (IOException e) {
                // Do nothing
            }
        }
        return svg;
    }

    @Override
    public final void onPostExecute(SvgDocument svg) {
        if (svg != null) mView.setSVG(svg.svg);
        mView.invalidate();
    }
}
