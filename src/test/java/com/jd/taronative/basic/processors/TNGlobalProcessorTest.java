package com.jd.taronative.basic.processors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.facebook.soloader.SoLoader;
import com.jd.taronative.api.TaroNative;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.bridge.TNBridge;
import com.jd.taronative.utils.TaroParseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.lang.ref.WeakReference;

import jd.dd.jdbimtaronativeadapter.JdimTNModule;

/**
 * A template's storage through the TN bridge: the chat's Taro start (JdimTNModule.onCreate) hands the engine its
 * configuration, whose onInit registers the "TN" processor; a template's script, through the engine's bridge
 * dispatcher: TN.setStorage keeps a value under its module, which TN.getStorage reads back and TN.removeStorage drops.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TNGlobalProcessorTest {

    @Test
    public void aTemplateKeepsReadsAndDropsItsStorage() {
        SoLoader.setInTestMode();
        JdimTNModule.onCreate(RuntimeEnvironment.getApplication(), false);

        call("TN.setStorage", "orderCard", "lastTab", 2);
        assertEquals("2", call("TN.getStorage", "orderCard", "lastTab"));
        // each module keeps its own values
        assertNull(call("TN.getStorage", "goodsCard", "lastTab"));

        call("TN.removeStorage", "orderCard", "lastTab");
        assertNull(call("TN.getStorage", "orderCard", "lastTab"));
    }

    @Test
    public void aStoredValueIsReadBackByType() {
        SoLoader.setInTestMode();
        JdimTNModule.onCreate(RuntimeEnvironment.getApplication(), false);

        call("TN.setStorage", "orderCard", "pageSize", 20);
        call("TN.setStorage", "orderCard", "folded", true);
        assertEquals(20, ((Number) call("TN.getStorageByType", "orderCard", "pageSize", 0)).intValue());
        assertEquals(20L, ((Number) call("TN.getStorageByType", "orderCard", "pageSize", 1)).longValue());
        assertEquals(Boolean.TRUE, call("TN.getStorageByType", "orderCard", "folded", 3));
    }

    private static Object call(String type, Object... args) {
        TNContext card = new TNContext(RuntimeEnvironment.getApplication(), new TNBridge());
        return TaroParseUtils.toJavaObject(card, TaroNative.INSTANCE.getController().getDispatcher()
                .execute3(null, new WeakReference<>(null), type, card, TaroParseUtils.toTNValues(card, args)));
    }
}
