/*
 * Package-private record of where a channel sits on screen: an anchor point, the channel, its
 * index and its span size. Values are filled in through the nested builder, whose private
 * constructor makes newBuilder the only way to get one. The setters return the builder so calls
 * can be chained, and build copies the current values into a new ChannelLocation each time. One
 * builder can therefore produce several locations.
 */
package com.ixvono.view.channelview;

import android.graphics.PointF;

/**
 *  每一个Channel在界面上的位置信息。
 */
class ChannelLocation {
    static final int MODE_COMPACT = 1;
    static final int MODE_EXPANDED = 2;

    PointF anchor;
    ChannelItem channel;
    int channelIndex;
    int spanSize;

    public static final class ChannelLocationBuilder {
        PointF anchor;
        ChannelItem channel;
        int channelIndex;
        int spanSize;

        private ChannelLocationBuilder() {

        }

        public static ChannelLocationBuilder newBuilder() {
            return new ChannelLocationBuilder();
        }

        public ChannelLocation build() {
            ChannelLocation channelLocation = new ChannelLocation();
            channelLocation.channel = channel;
            // The anchor PointF is assigned by reference, so later changes to that point show in
            // every location built from it.
            channelLocation.anchor = anchor;
            channelLocation.channelIndex = channelIndex;
            channelLocation.spanSize = spanSize;
            return channelLocation;
        }

        public ChannelLocationBuilder setChannel(ChannelItem channel) {
            this.channel = channel;
            return this;
        }

        public ChannelLocationBuilder setAnchor(PointF anchorPoint) {
            this.anchor = anchorPoint;
            return this;
        }

        public ChannelLocationBuilder setSpanSize(int spanSize) {
            this.spanSize = spanSize;
            return this;
        }

        public ChannelLocationBuilder setChannelIndex(int channelIndex) {
            this.channelIndex = channelIndex;
            return this;
        }

    }
}
