package com.jd.lib.mediamaker.arvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import album.logging.AppRuntime;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The maker camera's AR filter: props (makeup models) go to the engine one request at a time, and
 * the beauty panel's settings follow its rules.
 */
@RunWith(RobolectricTestRunner.class)
public class ArvrFilterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final List<String> answers = new ArrayList<>();

    private ArvrFilter startedFilter() {
        Application app = RuntimeEnvironment.getApplication();
        AppRuntime.setApplication(app);
        ArvrFilter filter = new ArvrFilter(true, new HashMap<String, Float>(), app.getResources());
        filter.setModelListener((path, reason, loading, ok) ->
                answers.add((loading ? "loaded " : "unloaded ") + new File(path).getName() + (ok ? "" : " failed")));
        filter.initialize(720, 1280);
        return filter;
    }

    @Test
    public void aNewPropUnloadsTheWornOneBeforeItLoads() throws Exception {
        String first = tmp.newFolder("first").getPath();
        String second = tmp.newFolder("second").getPath();
        ArvrFilter filter = startedFilter();

        filter.setModel("first", first, true);
        filter.drawFrame(0);
        assertEquals(Arrays.asList("loaded first"), answers);

        // The worn prop is unloaded on one frame and the queued one loads on the next; the unload
        // answer already names the queued prop, which has become the current request.
        filter.setModel("second", second, true);
        filter.drawFrame(0);
        filter.drawFrame(0);
        filter.drawFrame(0);
        assertEquals(Arrays.asList("loaded first", "unloaded second", "loaded second"), answers);

        // Taking the prop off (empty key, inactive) unloads it.
        filter.setModel("", null, false);
        filter.drawFrame(0);
        assertEquals("unloaded second", answers.get(answers.size() - 1));
        assertEquals(4, answers.size());
    }

    @Test
    public void clearingBeautyKeepsTheProfileOnOnlyWhileAMakeupIsSet() {
        ArvrFilter filter = startedFilter();
        filter.setBeautyLevel(ArvrFilter.ENUM_BEAUTY_TYPE.EYE_THIN, 0.4f);
        filter.setBeautyLevel(ArvrFilter.ENUM_BEAUTY_TYPE.WHITE, 0.6f);
        filter.setMakeupPath("/makeup/lips");

        filter.setBeautyLevel(ArvrFilter.ENUM_BEAUTY_TYPE.NONE, 0f);
        assertTrue(filter.getBeautyParams().isActive());
        assertEquals(0f, filter.getBeautyParams().getWhiteningLevel(), 0f);
        assertFalse(filter.getEyeParams().isActive());

        filter.setMakeupPath("");
        filter.setBeautyLevel(ArvrFilter.ENUM_BEAUTY_TYPE.NONE, 0f);
        assertFalse(filter.getBeautyParams().isActive());
    }
}
