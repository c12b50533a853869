package com.jd.lib.mediamaker.editer.photo.decals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.jd.lib.mediamaker.editer.photo.decals.data.Decals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import mm.lib.edit.photo.decals.module.ui.adapter.DecalsPagerAdapter;

/** The decal panel lists a decal folder's groups as pages; a tapped decal goes to the editor, confirm closes it. */
@RunWith(RobolectricTestRunner.class)
public class DecalsDialogFragmentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void groupsOfTheFolderArePagesAndATappedDecalIsHandedOn() throws Exception {
        File group = folder.newFolder("decals", "hearts");
        try (FileOutputStream out = new FileOutputStream(new File(group, "red.png"))) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> heard = new ArrayList<>();
        DecalsPagerAdapter.OnDecalsListener listener = new DecalsPagerAdapter.OnDecalsListener() {
            @Override
            public void onDecalsSelected(Decals decals) {
                heard.add(decals.getId());
            }

            @Override
            public void onConfirm() {
                heard.add("confirm");
            }
        };
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DecalsDialogFragment panel = DecalsDialogFragment.newInstance(group.getParent(), listener);
        panel.show(host.getSupportFragmentManager(), "decals");
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 100 && panel.viewPager.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, panel.viewPager.getAdapter().getCount());
        assertEquals("hearts", panel.viewPager.getAdapter().getPageTitle(0));
        ViewGroup page = (ViewGroup) ((ViewGroup) panel.viewPager.getChildAt(0)).getChildAt(0);
        page.getChildAt(0).performClick();
        panel.getView().findViewById(com.jd.lib.mediamaker.R.id.mTvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("hearts/red.png", "confirm"), heard);
        assertTrue(panel.isRemoving() || !panel.isAdded());
    }
}
