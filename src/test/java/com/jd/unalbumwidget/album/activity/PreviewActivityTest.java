package com.jd.unalbumwidget.album.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jd.jmworkstation.R;
import com.jd.lib.unification.album.entity.LocalMedia;
import com.jd.push.PreviewMediaHolder;
import com.jd.unalbumwidget.album.entity.AlbumConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The preview pages through the album's list: select takes the shown item, 继续 opens the editor. */
@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    @Test
    public void selectTakesTheShownItemAndContinueOpensTheEditor() {
        Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false); // as the app's modules do
        AlbumConfig.getInstance().reset();
        PreviewMediaHolder.getInstance().setMediaList(Arrays.asList(new LocalMedia("/sdcard/a.jpg", 0, false, "image/jpeg"),
                new LocalMedia("/sdcard/b.jpg", 0, false, "image/jpeg")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class).putExtra("preview_page_index", 1);

        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        preview.findViewById(R.id.lib_ec_album_preview_select).performClick();
        TextView next = preview.findViewById(R.id.tv_continue);

        assertEquals("/sdcard/b.jpg", AlbumConfig.getInstance().selectedMedias.get(0).getPath());
        assertEquals("继续(1)", next.getText().toString());
        next.performClick();
        assertEquals(MediaEditorActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
    }
}
