/*
 * Mutable holder for a count, a title, a subtitle and a URL. Until its setter is called, each
 * field keeps its Java default: 0 for the count and null for the strings.
 */
package com.ixvono.entity;

public class CommentMeta {
    private int count;
    private String title;
    private String subtitle;
    private String url;

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getUrl() {
        return url;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
