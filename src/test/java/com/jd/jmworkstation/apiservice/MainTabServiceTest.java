package com.jd.jmworkstation.apiservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jd.jm.router.Router;
import com.jd.jmworkstation.EntityStateManager;
import com.jd.jmworkstation.entity.MenuItem2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import maintab.TabService;

/** Modules reach the main screen's tabs through the "/app/MainTabService" route; the tab store tells its listener. */
@RunWith(RobolectricTestRunner.class)
public class MainTabServiceTest {

    private final List<String> events = new ArrayList<>();
    private TabService service;

    @Before
    public void setUp() {
        Router.init(RuntimeEnvironment.getApplication(), "", "");
        service = Router.getServiceByUri(TabService.class, "/app/MainTabService");
        EntityStateManager.getInstance().setStateListener(new EntityStateManager.StateListener() {
            @Override
            public void onEntityChanged(boolean isAdd, MenuItem2 item) {
                events.add((isAdd ? "add:" : "change:") + item.isLocked());
            }

            @Override
            public void onProgressChanged(String id, int count) {
                events.add("count:" + id + "=" + count);
            }

            @Override
            public void onFlagChanged(String id, boolean flag) {
                events.add("dot:" + id + "=" + flag);
            }
        });
    }

    @After
    public void tearDown() {
        service.removeTab("jm_message");
        EntityStateManager.getInstance().setStateListener(null);
    }

    @Test
    public void tabUpdatesReachTheTabStoreListener() {
        service.addTab("jm_message", 1, 2, null, null, 0, 0, true, "tip", false, true);
        service.updateMessageCount("jm_message", 5);
        service.updateTipsDotShow("jm_message", true);
        service.updateErrorView("jm_message", true);
        assertEquals("[add:false, count:jm_message=5, dot:jm_message=true, change:true]", events.toString());
        service.setFunUnavailable("jm_message", false);
        assertFalse(EntityStateManager.getInstance().getTab("jm_message").isLocked());
    }

    @Test
    public void updatesOfAnUnknownTabDoNothing() {
        service.updateMessageCount("nowhere", 3);
        service.setClickToastTip("nowhere", "tip");
        assertTrue(events.isEmpty());
        assertNull(EntityStateManager.getInstance().getTab("nowhere"));
    }
}
