package com.jd.lib.mediamaker.easyclip;

/**
 * One template of the quick-clip list: its cover, id and name.
 */
public class TemplateItem {
    private final String imageUrl;
    private final String id;
    private final String title;

    public TemplateItem(String imageUrl, String id, String title) {
        this.imageUrl = imageUrl;
        this.id = id;
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
