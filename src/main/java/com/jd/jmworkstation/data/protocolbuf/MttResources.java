package com.jd.jmworkstation.data.protocolbuf;

import java.util.List;

/**
 * The content service's resources as the forum screen's article and hot pages read them (absent
 * from the tree, written with what they read, as MqService): a page of resources (answer 100010),
 * each an article (RICHTEXT, its page's address) or a live show (LIVEVIDEO) or another kind.
 */
public final class MttResources {

    private MttResources() {
    }

    /** An article's page and how often it was read. */
    public static class RichText {
        private final String hrefUrl;
        private final long viewCount;

        public RichText(String hrefUrl, long viewCount) {
            this.hrefUrl = hrefUrl;
            this.viewCount = viewCount;
        }

        public String getHrefUrl() {
            return hrefUrl;
        }

        public long getViewCount() {
            return viewCount;
        }
    }

    /** A live show: its id, screen (0 portrait, 1 landscape), start ("yyyy-MM-dd HH:mm:ss"), the user's reservation and how many reserved. */
    public static class LiveVideo {
        private final String liveId;
        private final int screen;
        private final String startTime;
        private final boolean reservation;
        private final int appointmentCount;

        public LiveVideo(String liveId, int screen, String startTime, boolean reservation, int appointmentCount) {
            this.liveId = liveId;
            this.screen = screen;
            this.startTime = startTime;
            this.reservation = reservation;
            this.appointmentCount = appointmentCount;
        }

        public String getLiveId() {
            return liveId;
        }

        public int getScreen() {
            return screen;
        }

        public String getStartTime() {
            return startTime;
        }

        public boolean getReservation() {
            return reservation;
        }

        public int getAppointmentCount() {
            return appointmentCount;
        }

        public Builder toBuilder() {
            return new Builder(this);
        }

        /** A copy with another reservation state and count. */
        public static class Builder {
            private final LiveVideo from;
            private boolean reservation;
            private int appointmentCount;

            Builder(LiveVideo from) {
                this.from = from;
                reservation = from.reservation;
                appointmentCount = from.appointmentCount;
            }

            public Builder setReservation(boolean reservation) {
                this.reservation = reservation;
                return this;
            }

            public int getAppointmentCount() {
                return appointmentCount;
            }

            public Builder setAppointmentCount(int appointmentCount) {
                this.appointmentCount = appointmentCount;
                return this;
            }

            public LiveVideo build() {
                return new LiveVideo(from.liveId, from.screen, from.startTime, reservation, appointmentCount);
            }
        }
    }

    /** A resource of a page: its id and kind, title, service number, and the article or live show it is. */
    public static class Resource {
        private final long sourceId;
        private final String sourceType;
        private final String title;
        private final String servicenoName;
        private final RichText richText;
        private final LiveVideo liveVideo;

        public Resource(long sourceId, String sourceType, String title, String servicenoName, RichText richText, LiveVideo liveVideo) {
            this.sourceId = sourceId;
            this.sourceType = sourceType;
            this.title = title;
            this.servicenoName = servicenoName;
            this.richText = richText;
            this.liveVideo = liveVideo;
        }

        public long getSourceId() {
            return sourceId;
        }

        public String getSourceType() {
            return sourceType;
        }

        public String getTitle() {
            return title;
        }

        public String getServicenoName() {
            return servicenoName;
        }

        public RichText getRichText() {
            return richText;
        }

        public LiveVideo getLiveVideo() {
            return liveVideo;
        }

        public Builder toBuilder() {
            return new Builder(this);
        }

        /** A copy with another live show. */
        public static class Builder {
            private final Resource from;
            private LiveVideo liveVideo;

            Builder(Resource from) {
                this.from = from;
                liveVideo = from.liveVideo;
            }

            public Builder setLiveVideo(LiveVideo liveVideo) {
                this.liveVideo = liveVideo;
                return this;
            }

            public Resource build() {
                return new Resource(from.sourceId, from.sourceType, from.title, from.servicenoName, from.richText, liveVideo);
            }
        }
    }

    /** A page of resources (100010): code 1 done (an empty list: no more), else desc tells why not. */
    public static class ResourceResp {
        private final int code;
        private final String desc;
        private final List<Resource> resources;

        public ResourceResp(int code, String desc, List<Resource> resources) {
            this.code = code;
            this.desc = desc;
            this.resources = resources;
        }

        public int getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public List<Resource> getResourcesList() {
            return resources;
        }
    }
}
