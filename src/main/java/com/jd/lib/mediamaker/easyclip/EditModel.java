package com.jd.lib.mediamaker.easyclip;

import java.util.List;

/**
 * A quick-clip template as its JSON describes it: the clips on the video track (times in frames of
 * 1/24 s) and the effects laid over them, drawn in orderId order.
 */
public class EditModel {

    public static class EditProject {
        public String templateId;
        /** The size the template is exported at. */
        public int width;
        public int height;
        /** The playback range (ms) in which the effects are drawn over the clip. */
        public long introStart;
        public long introEnd;
        public List<EditElement> trackElements;
        public List<EffectElement> effectElements;

        /** One clip: its file (a template resource), its frame range and playback speed. */
        public static class EditElement {
            public String path;
            public long start;
            public long end;
            public float speed = 1f;
        }
    }

    /** One effect: its kind and track, its resource or per-frame resources, scale and order. */
    public static class EffectElement {
        public String effectType;
        public String trackType;
        public String resource;
        public List<String> configList;
        public float scale = 1f;
        public int orderId;
    }
}
