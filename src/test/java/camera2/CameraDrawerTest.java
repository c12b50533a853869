package camera2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.jd.lib.mediamaker.maker.CameraRateEnum;
import com.jd.lib.mediamaker.pub.Size;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The maker camera's renderer: the recorded video's size follows the preview and the chosen
 * aspect, stickers are drawn inside a band of that aspect, and the filter chain holds the effect
 * and the AR filter once each, however often the surface is created.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraDrawerTest {

    private CameraDrawer drawer() {
        return new CameraDrawer(RuntimeEnvironment.getApplication().getResources(), new HashMap<String, Float>(), null);
    }

    @Test
    public void encodeSizeFollowsPreviewWidthAndAspectInSteps() {
        CameraDrawer drawer = drawer();
        // No preview yet: the 720x1280 default stays.
        drawer.configureOutput(CameraRateEnum.MODE_POR_9_16, null);
        assertEquals(720, drawer.outputSize.width);
        assertEquals(1280, drawer.outputSize.height);

        // 1000 wide at 9:16 is 1000 x 1777, rounded down to multiples of 16; output matches.
        drawer.setPreviewSize(1000, 1000, 90);
        drawer.configureOutput(CameraRateEnum.MODE_POR_9_16, null);
        assertEquals(992, drawer.encodeWidth);
        assertEquals(1776, drawer.encodeHeight);
        assertEquals(992, drawer.outputSize.width);
        assertEquals(1776, drawer.outputSize.height);

        // A given output size wins over the encode size.
        drawer.configureOutput(CameraRateEnum.MODE_PRO_3_4, new Size(540, 720));
        assertEquals(1328, drawer.encodeHeight);
        assertEquals(540, drawer.outputSize.width);
        assertEquals(720, drawer.outputSize.height);
    }

    @Test
    public void stickerBandIsCentredAtTheAspect() {
        CameraDrawer drawer = drawer();
        assertArrayEquals(new int[]{210, 1920}, drawer.computeViewport(CameraRateEnum.MODE_POR_9_16, 1080, 2340));
        assertArrayEquals(new int[]{420, 1080}, drawer.computeViewport(CameraRateEnum.MODE_POR_1_1, 1080, 1920));
        // 3:4 on a shorter surface: the band starts below the surface's bottom.
        assertArrayEquals(new int[]{-60, 1440}, drawer.computeViewport(CameraRateEnum.MODE_PRO_3_4, 1080, 1320));
    }

    @Test
    public void filterChainHoldsEachFilterOnceAcrossSurfaces() {
        CameraDrawer drawer = drawer();
        drawer.enableFilter(true);
        drawer.onSurfaceCreated(null, null);
        // Paused and resumed: the surface, and its GL context, are created again.
        drawer.onSurfaceCreated(null, null);

        List<Object> chain = new ArrayList<Object>(drawer.stickerFilter.passes);
        chain.addAll(drawer.stickerFilter.pendingFilters);
        assertEquals(Arrays.asList(drawer.effectFilter, drawer.arvrFilter), chain);
    }
}
