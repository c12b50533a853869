package com.melredor.activity.shopinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jm.cbench.floor.view.FloorTestGateway;
import com.jm.memodule.R;
import com.jm.web.WebMutualSetup;
import com.melredor.adapter.AccountInfoAdapter;
import com.melredor.entity.AccountInfoEntity;
import com.meltatix.base.fragment.JMSimpleFragmentActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The account info fragment, hosted by class name, lists the server's groups: a title, then its rows; a tap on a
 * row's value opens its link.
 */
@RunWith(RobolectricTestRunner.class)
public class JmShopInfoFragmentTest {
    private final FloorTestGateway gateway = new FloorTestGateway((api, body) ->
            api.equals("dsm.jmapp.user.UserLocaleProvider.getShopInfo") ? new JSONObject(java.util.Map.of(
                    "accountInfoGroupList", new JSONArray(List.of(new JSONObject(java.util.Map.of("title", "账号信息",
                            "accountInfoBodyList", new JSONArray(List.of(new JSONObject(java.util.Map.of("key", "账号", "value", "shop_c")),
                            new JSONObject(java.util.Map.of("key", "资质", "value", "查看", "api", "openUrl",
                                    "param", "{\"url\":\"http://127.0.0.1/qualification\"}")))))))))) : null);

    @After
    public void tearDown() {
        gateway.stop();
    }

    @Test
    public void listsTheServersGroupsWhoseLinksOpen() {
        gateway.start();
        WebMutualSetup.Registrar.registerWebviewHandlers();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JMSimpleFragmentActivity.class)
                .putExtra("clz", JmShopInfoFragment.class.getName());
        JMSimpleFragmentActivity host = Robolectric.buildActivity(JMSimpleFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = host.findViewById(R.id.recyclerBinding);
        AccountInfoAdapter adapter = (AccountInfoAdapter) list.getAdapter();
        gateway.waitUntil(() -> adapter.getData().size() == 3);
        List<String> rows = new ArrayList<>();
        for (AccountInfoEntity e : adapter.getData()) rows.add(e.getType() + ":" + e.getKey() + "=" + e.getValue());
        assertEquals(List.of("2:账号信息=null", "1:账号=shop_c", "1:资质=查看"), rows);

        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(2).findViewById(R.id.value).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent web = shadowOf(host).getNextStartedActivity();
        assertNotNull(web);
        assertTrue(String.valueOf(web.getExtras()), String.valueOf(web.getExtras()).contains("http://127.0.0.1/qualification"));
    }
}
