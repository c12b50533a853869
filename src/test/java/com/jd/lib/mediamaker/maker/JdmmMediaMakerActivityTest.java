package com.jd.lib.mediamaker.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jd.lib.mediamaker.R;
import com.obdanor.ability.MediaAbility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The maker screen opens through MediaAbility's contract on its layout (set by number), shows its
 * controls as the param asks, and its close button leaves it when nothing is recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class JdmmMediaMakerActivityTest {

    @Before
    public void initImages() {
        // The app's module start does this; the screen's preview is a Fresco view.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        }
    }

    @Test
    public void makerShowsItsControlsAndClosesWithNothingRecorded() {
        MediaMakerParam param = new MediaMakerParam();
        param.showAlbum = false;
        Intent intent = new MediaAbility.MediaMakerContract().createIntent(RuntimeEnvironment.getApplication(), param);

        JdmmMediaMakerActivity maker = Robolectric.buildActivity(JdmmMediaMakerActivity.class, intent).setup().get();

        assertEquals(View.GONE, maker.findViewById(R.id.mm_maker_album).getVisibility());
        assertEquals(View.VISIBLE, maker.findViewById(R.id.mm_maker_close).getVisibility());
        assertEquals(View.GONE, maker.findViewById(R.id.mm_maker_filter).getVisibility());
        assertEquals(View.GONE, maker.findViewById(R.id.mm_maker_prop).getVisibility());
        assertEquals(View.GONE, maker.findViewById(R.id.mm_maker_follow).getVisibility());
        assertEquals(maker.recordButton, maker.findViewById(R.id.mRecordButton));

        maker.findViewById(R.id.mm_maker_close).performClick();

        assertTrue(maker.isFinishing());
    }
}
