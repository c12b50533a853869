/*
 * Stand-in for the video player SDK's control interface (the live module's player widget): the
 * player options that the playback screen sets.
 */
package tv.sydedex.media.example.widget.media.control;

public interface IMediaPlayerControl {

    class PlayerOptions {
        private boolean usingMediaCodec;
        private boolean live;

        public void setUsingMediaCodec(boolean usingMediaCodec) {
            this.usingMediaCodec = usingMediaCodec;
        }

        public void setLive(boolean live) {
            this.live = live;
        }
    }
}
