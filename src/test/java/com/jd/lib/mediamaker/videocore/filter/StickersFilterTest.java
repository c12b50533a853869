package com.jd.lib.mediamaker.videocore.filter;

import static org.junit.Assert.assertEquals;

import com.jd.lib.mediamaker.maker.CameraRateEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A sequence-frame prop over the camera preview and the recording: each frame shows for its
 * duration, the sequence starts again after the last frame, and the sticker band has the
 * chosen aspect ratio, centred.
 */
@RunWith(RobolectricTestRunner.class)
public class StickersFilterTest {

    private StickersFilter filter(int... durations) {
        StickersFilter filter = new StickersFilter(RuntimeEnvironment.getApplication().getResources());
        for (int i = 0; i < durations.length; i++) {
            filter.frames.add(new SequenceFramesEntity("frame" + i + ".png", durations[i]));
        }
        filter.textureIds.add(1); // the first frame's texture, as onCreate loads it
        return filter;
    }

    @Test
    public void framesAdvanceAfterTheirDurationAndWrap() {
        StickersFilter quick = filter(0, 0);
        assertEquals(0, quick.getCurrentFrameIndex());
        assertEquals(1, quick.getCurrentFrameIndex());
        assertEquals(0, quick.getCurrentFrameIndex());

        StickersFilter slow = filter(60000, 0);
        assertEquals(0, slow.getCurrentFrameIndex());
        assertEquals(0, slow.getCurrentFrameIndex());
    }

    @Test
    public void aSingleFrameAlreadyLoadedIsNotLoadedAgainOnCreation() {
        StickersFilter single = filter(100);
        single.loadNextFrame(); // what onCreate does after setFrames has loaded the frame
        assertEquals(1, single.textureIds.size());
        assertEquals(0, single.getCurrentFrameIndex());
    }

    @Test
    public void stickerBandFollowsTheAspectRatio() {
        StickersFilter filter = filter(0);
        filter.onSizeChanged(720, 1280);
        filter.computeCrop(CameraRateEnum.MODE_POR_9_16);
        assertEquals(0, filter.cropX);
        assertEquals(1280, filter.cropWidth);
        filter.computeCrop(CameraRateEnum.MODE_PRO_3_4);
        assertEquals(160, filter.cropX);
        assertEquals(960, filter.cropWidth);
    }
}
