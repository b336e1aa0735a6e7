/*
 * Glide target for the file of one story category's first unseen item; when the file is ready it
 * marks that category opened in the loader's story, saves it with writeToJson, sets the ring to
 * clicked and starts MomentzActivity. The file itself is not read; the download only delays
 * opening until the image has been fetched.
 */
package com.draverio.ezanvakti.stories;

import android.content.Intent;

import com.draverio.ezanvakti.stories.momentz.MomentzActivity;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class ImageLoadCallback extends SimpleTarget<File> {
    public final StoryLoader outer;
    /**
     * Index into outer.story's categories, also sent as the "category" extra.
     */
    public final int categoryIndex;
    public final InsLoadingView statusView;

    public ImageLoadCallback(StoryLoader outer, int position, InsLoadingView statusView) {
        this.outer = outer;
        this.categoryIndex = position;
        this.statusView = statusView;
    }

    @Override
    public void onResourceReady(File resource, Transition transition) {
        openCategory(resource, transition);
    }

    public void openCategory(File resource, Transition transition) {
        outer.story.getCategories()[categoryIndex].setOpened(true);
        outer.story.writeToJson(outer.context);
        statusView.setStatus(InsLoadingView.Status.CLICKED);
        Intent intent = new Intent(outer.context, MomentzActivity.class);
        intent.putExtra("category", categoryIndex);
        outer.context.startActivity(intent);
    }
}
