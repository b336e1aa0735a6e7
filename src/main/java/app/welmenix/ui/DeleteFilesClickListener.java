/*
 * A dialog button handler that removes the stored audio, JSON and image files of one halaka and
 * then refreshes the fragment's list.
 */
package app.welmenix.ui;

import android.content.DialogInterface;

import java.io.File;

public final class DeleteFilesClickListener implements DialogInterface.OnClickListener {

    public final HalakaFragment owner;
    public final int index;

    public DeleteFilesClickListener(HalakaFragment fragment, int position) {
        owner = fragment;
        index = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int halakaIndex = index;
        HalakaFragment fragment = owner;

        try {
            // For index 3 this is the file halaka3.mp3 in the halaka folder under filesDir; the
            // other two paths differ only in extension.
            String path = fragment.getHostActivity().getFilesDir() + "/halaka/halaka" + halakaIndex + ".mp3";
            File mp3File = new File(path);
            // The boolean that delete returns is not checked.
            if (mp3File.exists()) mp3File.delete();

            String jsonPath = fragment.getHostActivity().getFilesDir() + "/halaka/halaka" + halakaIndex + ".json";
            File jsonFile = new File(jsonPath);
            if (jsonFile.exists()) jsonFile.delete();

            String imgPath = fragment.getHostActivity().getFilesDir() + "/halaka/halaka" + halakaIndex + ".png";
            File imgFile = new File(imgPath);
            if (imgFile.exists()) imgFile.delete();

            fragment.halakaList.getAdapter().notifyDataSetChanged();
        } catch (Exception ignored) {}

        dialog.dismiss();
    }
}
