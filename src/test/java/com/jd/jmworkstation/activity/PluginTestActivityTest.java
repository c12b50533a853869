package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.entity.PluginItem;
import com.jd.jmworkstation.util.LoginManager;
import com.meltatix.login.LoginModelManager;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * The ISV test plugins' screen, opened directly for a signed-in account with two test plugins: the
 * grid shows them, and a click opens the plugin's page with the plugin (pi) and its ISV test flag.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginTestActivityTest {

    @After
    public void forget() {
        LoginManager.testPluginList = null;
        PinUserCache cache = PinUserCache.getInstance();
        cache.clearDefaultUser();
        cache.removeUserInfo("shop_a");
        cache.reloadDefaultUser();
        LoginModelManager.getInstance().setLoginState(0);
    }

    @Test
    public void listsTheTestPluginsAndOpensOne() {
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_a");
        user.setUserName("shop_a");
        PinUserCache.getInstance().saveUserInfo(user);
        PinUserCache.getInstance().saveDefaultUser("shop_a", "", "1", "shop_a");
        LoginManager.testPluginList = Arrays.asList(plugin(11, "测试订单", 1), plugin(12, "测试商品", 0));

        ActivityController<PluginTestActivity> controller =
                Robolectric.buildActivity(PluginTestActivity.class).setup();
        PluginTestActivity page = controller.get();
        GridView grid = page.findViewById(R.id.grid);
        shadowOf(grid).populateItems();
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("测试商品", ((TextView) grid.getChildAt(1)).getText().toString());

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PluginWebviewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(11, ((PluginItem) opened.getSerializableExtra("pi")).getId());
        assertTrue(opened.getBooleanExtra("isISVTest", false));

        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PluginItem plugin(int id, String name, int devType) {
        PluginItem item = new PluginItem();
        item.setId(id);
        item.setName(name);
        item.setDev_type(devType);
        item.setISVTestPlugin(true);
        item.setDownload_url("http://localhost:8796/plugin/" + id);
        return item;
    }
}
