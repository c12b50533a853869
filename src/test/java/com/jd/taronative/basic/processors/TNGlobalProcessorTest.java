package com.jd.taronative.basic.processors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.facebook.soloader.SoLoader;
import com.jd.taronative.api.TaroNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import jd.dd.jdbimtaronativeadapter.JdimTNModule;

/**
 * A template's storage through the TN bridge: the chat's Taro start (JdimTNModule.onCreate) hands the engine its
 * configuration, whose onInit registers the "TN" processor; TN.setStorage keeps a value under its module, which
 * TN.getStorage reads back and TN.removeStorage drops.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TNGlobalProcessorTest {

    @Test
    public void aTemplateKeepsReadsAndDropsItsStorage() {
        SoLoader.setInTestMode();
        JdimTNModule.onCreate(RuntimeEnvironment.getApplication(), false);
        TaroNative.INSTANCE.getController();

        TaroNative.INSTANCE.execute(null, "TN.setStorage", "orderCard", "lastTab", 2);
        assertEquals("2", TaroNative.INSTANCE.execute(null, "TN.getStorage", "orderCard", "lastTab"));
        // each module keeps its own values
        assertNull(TaroNative.INSTANCE.execute(null, "TN.getStorage", "goodsCard", "lastTab"));

        TaroNative.INSTANCE.execute(null, "TN.removeStorage", "orderCard", "lastTab");
        assertNull(TaroNative.INSTANCE.execute(null, "TN.getStorage", "orderCard", "lastTab"));
    }
}
