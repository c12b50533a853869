package com.jd.lib.unification.album.entity;

import java.util.ArrayList;

/**
 * A folder of the album: its name and path, the cover (first picture), its items and their count.
 */
public class LocalMediaFolder {
    private String name;
    private String path;
    private String firstImagePath;
    private int imageNum;
    private ArrayList<LocalMedia> images = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public int getImageNum() {
        return imageNum;
    }

    public void setImageNum(int imageNum) {
        this.imageNum = imageNum;
    }

    public ArrayList<LocalMedia> getImages() {
        return images;
    }

    public void setImages(ArrayList<LocalMedia> images) {
        this.images = images;
    }
}
