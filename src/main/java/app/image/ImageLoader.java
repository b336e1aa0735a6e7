/*
 * Decides how to decode raw image bytes and puts the result on an ImageView. The leading bytes are
 * compared with ImageSignatures patterns to label the format. PNG always goes through
 * BitmapDecoder. Every other label uses ImageDecoder on API 28 and above and BitmapDecoder below
 * that. A null bitmap or an IOException leaves the view as it was.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import app.util3.ImageSignatures;

import bitmap.BitmapDecoder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;

public abstract class ImageLoader {

    static {
        try {
            "VP8X".getBytes("ASCII");
        } catch (UnsupportedEncodingException e) {
        }
    }

    public static void loadInto(ImageView imageView, byte[] data, int width, int height) {

        // Sniff the image format from the leading bytes
        String format = "other";
        // copyOfRange pads with zeros when data is shorter, so header is always HEADER_LENGTH
        // long. The length checks therefore test that constant, not the size of the data. data
        // must be non-null.
        byte[] header = Arrays.copyOfRange(data, 0, ImageSignatures.HEADER_LENGTH);
        if (header.length >= 3 &&
                ImageSignatures.matches(header, ImageSignatures.JPEG)) {
            format = "jpeg";
        } else if (header.length >= 8 &&
                ImageSignatures.matches(header, ImageSignatures.PNG)) {
            format = "png";
        } else if ((header.length >= 6 &&
                ImageSignatures.matches(header, ImageSignatures.GIF87)) ||
                ImageSignatures.matches(header, ImageSignatures.GIF89)) {
            format = "gif";
        } else if (header.length >= ImageSignatures.BMP.length &&
                ImageSignatures.matches(header, ImageSignatures.BMP)) {
            format = "bmp";
        } else if (header.length >= 4 &&
                ImageSignatures.matches(header, ImageSignatures.ICO)) {
            format = "ico";
        }

        // Only the "png" label changes the path; jpeg, gif, bmp, ico and other all take the else
        // branch.
        if (TextUtils.equals("png", format)) {
            // ARGB_4444 stores two bytes per pixel; width and height are passed through unchanged.
            BitmapDecoder decoder = new BitmapDecoder(width, height,
                    imageView.getScaleType(), Bitmap.Config.ARGB_4444, width, height);
            Bitmap bitmap = decoder.decode(data);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        } else {
            ByteBuffer byteBuffer = ByteBuffer.wrap(data);
            // ImageDecoder exists only from Android P; decodeDrawable can return an animated
            // drawable for animated GIF or WebP data.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ImageDecoder.Source source = ImageDecoder.createSource(byteBuffer);
                try {
                    imageView.setImageDrawable(ImageDecoder.decodeDrawable(source));
                } catch (IOException e) {
                }
            } else {
                BitmapDecoder decoder = new BitmapDecoder(width, height,
                        imageView.getScaleType(), Bitmap.Config.ARGB_4444, width, height);
                Bitmap bitmap = decoder.decode(data);
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }

    }

}
