package com.jd.lib.armakeup.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.jd.lib.armakeup.jack.AmApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The make-up screen keeps its colours per type in a cache file: an eye look comes back with its
 * colour count and patterns (names with the separators in them survive), a two-colour brow with
 * both values, and a line that a ';' in its colour number breaks is skipped. An export that cannot
 * be written keeps the cache.
 */
@RunWith(RobolectricTestRunner.class)
public class ArMakeupColorModelTest {

    @Before
    public void setUp() {
        AmApp.setApp((AmApp.AmInterface) Proxy.newProxyInstance(AmApp.class.getClassLoader(),
                new Class<?>[]{AmApp.AmInterface.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getApplication")) {
                        return RuntimeEnvironment.getApplication();
                    }
                    if (method.getName().equals("getSharedPreferences")) {
                        return RuntimeEnvironment.getApplication().getSharedPreferences("am", Context.MODE_PRIVATE);
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                }));
    }

    @After
    public void tearDown() {
        ArMakeupColorModel.getInstance().deleteCacheFile(BundleType.EYE_SHADOW);
        ArMakeupColorModel.getInstance().deleteCacheFile(BundleType.EYE_BROW);
        AmApp.setApp(null);
    }

    private static EyeShadowPatternData pattern(int id, String name, String intensity) {
        EyeShadowPatternData p = new EyeShadowPatternData();
        p.patternId = id;
        p.patternLogo = "http://x/logo;" + id;
        p.patternImg = "http://x/img:" + id;
        p.patternName = name;
        p.intensity = intensity;
        return p;
    }

    @Test
    public void eyeLookComesBackWithItsPatterns() {
        List<ArMakeupColor> colors = new ArrayList<>();
        ArMakeupColorModel.getInstance().initColorModel(BundleType.EYE_SHADOW, colors);
        ArMakeupColor look = new ArMakeupColor();
        look.sku = 1001L;
        look.wmType = 0;
        look.colorNum = "E01";
        look.colorValue = "#AA3366,#223344";
        look.shimmer = "20,40";
        look.patterns.add(pattern(7, "smoky;dark", "60"));
        look.patterns.add(pattern(9, "glow", "80"));
        colors.add(look);
        ArMakeupColorModel.getInstance().saveCacheColor();

        List<ArMakeupColor> loaded = new ArrayList<>();
        ArMakeupColorModel.getInstance().initColorModel(BundleType.EYE_SHADOW, loaded);
        assertEquals(1, loaded.size());
        ArMakeupColor back = loaded.get(0);
        assertEquals(1001L, back.sku);
        assertEquals(0, back.wmType);
        assertEquals("E01", back.colorNum);
        assertEquals("#AA3366,#223344", back.colorValue);
        assertEquals("20,40", back.shimmer);
        assertEquals(2, back.patterns.size());
        assertEquals("smoky;dark", back.patterns.get(0).patternName);
        assertEquals("http://x/img:7", back.patterns.get(0).patternImg);
        assertEquals("80", back.patterns.get(1).intensity);
    }

    @Test
    public void twoColourBrowKeepsBothAndABrokenOneIsSkipped() {
        List<ArMakeupColor> colors = new ArrayList<>();
        ArMakeupColorModel.getInstance().initColorModel(BundleType.EYE_BROW, colors);
        ArMakeupColor brow = new ArMakeupColor();
        brow.sku = 2002L;
        brow.colorNum = "B02";
        brow.alpha = 55;
        brow.colorValue = "#553311";
        brow.colorValue2 = "#776655";
        colors.add(brow);
        ArMakeupColor broken = new ArMakeupColor();
        broken.sku = 2003L;
        broken.colorNum = "B;03";
        broken.colorValue = "#111111";
        colors.add(broken);
        ArMakeupColorModel.getInstance().saveCacheColor();

        List<ArMakeupColor> loaded = new ArrayList<>();
        ArMakeupColorModel.getInstance().initColorModel(BundleType.EYE_BROW, loaded);
        assertEquals(1, loaded.size());
        assertEquals("#553311", loaded.get(0).colorValue);
        assertEquals("#776655", loaded.get(0).colorValue2);
        assertEquals(55, loaded.get(0).wmIntensity);
    }

    @Test
    public void anExportThatCannotBeWrittenKeepsTheSavedColours() {
        List<ArMakeupColor> colors = new ArrayList<>();
        ArMakeupColorModel.getInstance().initColorModel(BundleType.EYE_BROW, colors);
        ArMakeupColor brow = new ArMakeupColor();
        brow.sku = 2002L;
        brow.colorNum = "B02";
        brow.colorValue = "#553311";
        colors.add(brow);
        ArMakeupColorModel.getInstance().saveCacheColor();

        Context app = RuntimeEnvironment.getApplication();
        File target = new File(new File(Environment.getExternalStorageDirectory(),
                app.getString(com.jd.lib.armakeup.R.string.ar_makeup_save_path)), "brows.txt");
        // a folder stands where the export file would go, so the file cannot be written
        assertTrue(target.mkdirs());
        try {
            ArMakeupColorModel.getInstance().exportColor(app, "brows.txt");
        } finally {
            target.delete();
        }

        List<ArMakeupColor> loaded = new ArrayList<>();
        ArMakeupColorModel.getInstance().initColorModel(BundleType.EYE_BROW, loaded);
        assertEquals(1, loaded.size());
        assertEquals("#553311", loaded.get(0).colorValue);
    }
}
