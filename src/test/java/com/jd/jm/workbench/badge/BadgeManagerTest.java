package com.jd.jm.workbench.badge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The badge cache: a kept result reaches the floor that asks for its module, and a logout drops it. */
@RunWith(RobolectricTestRunner.class)
public class BadgeManagerTest {

    @Test
    public void keptBadgesReachTheirModuleUntilLogout() {
        BadgeManager manager = BadgeManager.getInstance();
        BadgeResult result = new BadgeResult();
        result.setInfoList(new ArrayList<>(Collections.singletonList(new BadgeInfo(RedTypes.DOT, 0, "P_ORDER"))));
        manager.resultCache.put("plugin_scene_app", result);

        List<List<BadgeInfo>> delivered = new ArrayList<>();
        BadgeListener floor = new BadgeListener() {
            @Override
            public void onBadgeInfoLoaded(List<BadgeInfo> infoList) {
                delivered.add(infoList);
            }

            @Override
            public String getModuleId() {
                return "plugin_scene_app";
            }
        };
        manager.dispatchBadges(floor);
        assertEquals(1, delivered.size());
        assertSame(result.getInfoList(), delivered.get(0));

        manager.onLogout();
        manager.dispatchBadges(floor);
        assertEquals(1, delivered.size());
    }
}
