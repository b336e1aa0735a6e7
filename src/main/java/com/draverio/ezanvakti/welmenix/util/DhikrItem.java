/*
 * Holds one dhikr entry as a mutable bean. WelmenixRepository fills it from a welmenix row in
 * getActiveZikirs or from the server list in fetchIndividualZikirs, and insertWelmenix writes it
 * back. Each field matches one welmenix column. All fields are public, so callers can bypass the
 * accessors.
 */
package com.draverio.ezanvakti.welmenix.util;

public class DhikrItem {
    public String arabicName;
    public int currentCount;
    public int globalCount;
    public int id;
    /**
     * Stored in the imame column. fetchIndividualZikirs fills it from periodCount and uses 33 when
     * the server sends 0.
     */
    public int imame;
    public String latinName;
    /**
     * Not set by the constructor, so it starts at 0. fetchIndividualZikirs sets 1500, the same
     * value as the row seeded by the version 2 migration.
     */
    public int ms;
    public String meaning;
    public String name;
    /**
     * Holds the server id set by fetchIndividualZikirs. getActiveZikirs reads it from column index
     * 11.
     */
    public int remoteId;
    /**
     * Filled from totalCount in fetchIndividualZikirs and stored in the rotasyon column.
     */
    public int rotation;

    /**
     * Strings start empty, not null, because insertWelmenix calls replace on latinName and meaning. A
     * null there throws, and the insert then returns false.
     */
    public DhikrItem() {
        this.name = "";
        this.latinName = "";
        this.arabicName = "";
        this.meaning = "";
        this.globalCount = 0;
        this.currentCount = 0;
        this.imame = 0;
    }

    public int getCurrentCount() {
        return this.currentCount;
    }

    public int getGlobalCount() {
        return this.globalCount;
    }

    public int getId() {
        return this.id;
    }

    public int getImame() {
        return this.imame;
    }

    public String getLatinName() {
        return this.latinName;
    }

    public String getMeaning() {
        return this.meaning;
    }

    public int getMs() {
        return this.ms;
    }

    public int getRemoteId() {
        return this.remoteId;
    }

    public int getRotation() {
        return this.rotation;
    }

    public String getName() {
        return this.name;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public void setGlobalCount(int globalCount) {
        this.globalCount = globalCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImame(int imame) {
        this.imame = imame;
    }

    public void setLatinName(String latinName) {
        this.latinName = latinName;
    }

    public void setMs(int ms) {
        this.ms = ms;
    }

    public void setRemoteId(int remoteId) {
        this.remoteId = remoteId;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArabicName() {
        return this.arabicName;
    }

    public void setArabicName(String arabicName) {
        this.arabicName = arabicName;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }
}
