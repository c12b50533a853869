package com.jd.lib.unification.album.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jd.jmworkstation.R;
import com.jd.lib.unification.album.entity.LocalMedia;
import com.jd.lib.unification.album.frag.PreviewPictureFragment;
import com.jd.lib.unification.album.utils.LocalMediaCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The preview shows the album's list a page a picture; select adds the shown one, confirm hands it back. */
@RunWith(RobolectricTestRunner.class)
public class PicturePreviewActivityTest {

    @Test
    public void selectedPictureIsHandedBack() {
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(new LocalMedia("/sdcard/DCIM/a.jpg", 0, false, "image/jpeg"));
        list.add(new LocalMedia("/sdcard/DCIM/b.jpg", 0, false, "image/jpeg"));
        LocalMediaCache.getInstance().putList(list);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicturePreviewActivity.class)
                .putParcelableArrayListExtra("selcteMedias", new ArrayList<LocalMedia>())
                .putExtra("position", 1).putExtra("canSelectedMediaCount", 9);

        PicturePreviewActivity preview = Robolectric.buildActivity(PicturePreviewActivity.class, intent).setup().get();
        PreviewPictureFragment page = (PreviewPictureFragment) preview.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PreviewPictureFragment && f.isResumed()).findFirst().get();
        assertEquals("/sdcard/DCIM/b.jpg", page.getUri());
        preview.findViewById(R.id.ll_album_select_container).performClick();
        preview.findViewById(R.id.btn_album_confirm).performClick();

        assertTrue(preview.isFinishing());
        ArrayList<LocalMedia> picked = shadowOf(preview).getResultIntent().getParcelableArrayListExtra("selcteMedias");
        assertEquals(1, picked.size());
        assertEquals("/sdcard/DCIM/b.jpg", picked.get(0).getPath());
    }

    @Test
    public void selectWorksWithoutASelectionExtra() {
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(new LocalMedia("/sdcard/DCIM/a.jpg", 0, false, "image/jpeg"));
        LocalMediaCache.getInstance().putList(list);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicturePreviewActivity.class)
                .putExtra("position", 0).putExtra("canSelectedMediaCount", 9);

        PicturePreviewActivity preview = Robolectric.buildActivity(PicturePreviewActivity.class, intent).setup().get();
        preview.findViewById(R.id.ll_album_select_container).performClick();
        preview.findViewById(R.id.btn_album_confirm).performClick();

        assertTrue(preview.isFinishing());
        ArrayList<LocalMedia> picked = shadowOf(preview).getResultIntent().getParcelableArrayListExtra("selcteMedias");
        assertEquals(1, picked.size());
        assertEquals("/sdcard/DCIM/a.jpg", picked.get(0).getPath());
    }
}
