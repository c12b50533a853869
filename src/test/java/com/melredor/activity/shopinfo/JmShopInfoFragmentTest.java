package com.melredor.activity.shopinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jm.cbench.floor.view.FloorTestGateway;
import com.jm.memodule.R;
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

import java.util.ArrayList;
import java.util.List;

/** The account info fragment, hosted by class name, lists the server's groups: a title, then its rows. */
@RunWith(RobolectricTestRunner.class)
public class JmShopInfoFragmentTest {
    private final FloorTestGateway gateway = new FloorTestGateway((api, body) ->
            api.equals("dsm.jmapp.user.UserLocaleProvider.getShopInfo") ? new JSONObject(java.util.Map.of(
                    "accountInfoGroupList", new JSONArray(List.of(new JSONObject(java.util.Map.of("title", "账号信息",
                            "accountInfoBodyList", new JSONArray(List.of(new JSONObject(java.util.Map.of("key", "账号", "value", "shop_c")))))))))) : null);

    @After
    public void tearDown() {
        gateway.stop();
    }

    @Test
    public void listsTheServersGroups() {
        gateway.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JMSimpleFragmentActivity.class)
                .putExtra("clz", JmShopInfoFragment.class.getName());
        JMSimpleFragmentActivity host = Robolectric.buildActivity(JMSimpleFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = host.findViewById(R.id.recyclerBinding);
        AccountInfoAdapter adapter = (AccountInfoAdapter) list.getAdapter();
        gateway.waitUntil(() -> adapter.getData().size() == 2);
        List<String> rows = new ArrayList<>();
        for (AccountInfoEntity e : adapter.getData()) rows.add(e.getType() + ":" + e.getKey() + "=" + e.getValue());
        assertEquals(List.of("2:账号信息=null", "1:账号=shop_c"), rows);
    }
}
