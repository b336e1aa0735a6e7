/*
 * Holds a day's story data as Gson reads it. Its getters turn a missing categories or contents
 * array into an empty one. The opened flags on categories and contents are changed in memory and
 * written back whole by writeToJson.
 */
package com.draverio.ezanvakti.util.models;

import android.content.Context;

import com.google.gson.Gson;

import java.io.FileWriter;

/**
 * The day's stories (multimedia/stories): categories of image or video contents under baseUrl.
 * The opened flags are kept in the cache file stories.json.
 */
public class Story {
    /**
     * Values compared against Content.type; Gson leaves these static fields out of the JSON.
     */
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_VIDEO = "video";

    public long day;
    public String baseUrl;
    public Category[] categories;

    public long getDay() {
        return day;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Category[] getCategories() {
        return categories == null ? new Category[0] : categories;
    }

    /**
     * Index of the first content of the category not yet seen, or 0 when all were seen.
     */
    public int getFisrtUnseen(int category) {
        // An out-of-range category index throws. Example: opened flags true, true, false give 2,
        // and all true give 0, the same result as an unseen first item.
        Content[] contents = getCategories()[category].getContents();
        for (int i = 0; i < contents.length; i++) {
            if (!contents[i].isOpened) return i;
        }
        return 0;
    }

    public void writeToJson(Context context) {
        // Overwrites the whole cache file with every non-static field, opened flags included. Any
        // failure is printed and otherwise ignored.
        try (FileWriter writer = new FileWriter(context.getCacheDir() + "/stories.json")) {
            writer.write(new Gson().toJson(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class Category {
        public String name;
        public String coverUrl;
        public boolean isOpened;
        public Content[] contents;

        public String getName() {
            return name;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public Content[] getContents() {
            return contents == null ? new Content[0] : contents;
        }

        public void setOpened(boolean opened) {
            isOpened = opened;
        }
    }

    public static class Content {
        public String url;
        public String type;
        public String text;
        public boolean isOpened;

        public String getUrl() {
            return url;
        }
    }
}
