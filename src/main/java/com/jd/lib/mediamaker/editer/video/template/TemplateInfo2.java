/*
 * Plain data holder for one template: an id, a display name, a cover image URL and a list of
 * clips. The dialog compares ids to find the selected row, and the adapter shows the name and
 * loads the cover. TemplateClip only stores per-clip values through getters and setters, with no
 * logic of its own.
 */
package com.jd.lib.mediamaker.editer.video.template;

import java.util.List;

public class TemplateInfo2 {
    /**
     * Compared with equals against the dialog's selectedId, so two templates with the same id both
     * match, and the first of them wins.
     */
    private String id;
    /**
     * Shown as the row title and prefixed to the image's accessibility description.
     */
    private String name;
    /**
     * Passed to ImageDisplayUtils.displayImage2, which falls back to a placeholder drawable.
     */
    private String coverUrl;

    /**
     * Stored and returned as the same list object, with no copy, so changes made through getClips
     * reach this template.
     */
    private List<TemplateClip> clips;

    public List<TemplateClip> getClips() {
        return clips;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setClips(List<TemplateClip> clips) {
        this.clips = clips;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Per-clip values held as given; nothing here checks ranges or relations between fields, such
     * as offsets against scale.
     */
    public static class TemplateClip {
        public String getUrl() {
            return url;
        }

        public String getPreviewUrl() {
            return previewUrl;
        }

        public int getType() {
            return type;
        }

        public int getTrack() {
            return track;
        }

        public float getAlpha() {
            return alpha;
        }

        public String getName() {
            return name;
        }

        public String getSource() {
            return source;
        }

        public String getLabel() {
            return label;
        }

        public float getDuration() {
            return duration;
        }

        public float getOffsetY() {
            return offsetY;
        }

        public float getOffsetX() {
            return offsetX;
        }

        public float getScale() {
            return scale;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setPreviewUrl(String previewUrl) {
            this.previewUrl = previewUrl;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTrack(int track) {
            this.track = track;
        }

        public void setAlpha(float alpha) {
            this.alpha = alpha;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setDuration(float duration) {
            this.duration = duration;
        }

        public void setOffsetY(float offsetY) {
            this.offsetY = offsetY;
        }

        public void setOffsetX(float offsetX) {
            this.offsetX = offsetX;
        }

        public void setScale(float scale) {
            this.scale = scale;
        }

        /**
         * Until their setters run, the numeric fields hold 0 and the strings hold null, so an
         * unset scale or alpha reads as 0.
         */
        private String url;
        private String previewUrl;
        private int type;
        private int track;
        private float alpha;
        private String name;
        private String source;
        private String label;
        private float duration;
        private float offsetY;
        private float offsetX;
        private float scale;
    }

}
