package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.view.management.RoleManageActivity;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.data.entity.AccountRole;
import com.jd.jmworkstation.data.entity.AuthorityInfo;
import com.jd.jmworkstation.data.protocolbuf.AuthorityBuf;
import com.meltatix.utils.JsonUtils2;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;

/**
 * The older app's rights/role screens, each opened directly (nothing in the app's navigation opens
 * them), against a small gateway in the test that answers the rights calls.
 */
@RunWith(RobolectricTestRunner.class)
public class OldRightScreensTest {
    private HttpServer server;
    private volatile JSONObject lastModify;

    @After
    public void tearDown() {
        PinUserCache cache = PinUserCache.getInstance();
        cache.clearDefaultUser();
        cache.removeUserInfo("shop_a");
        cache.removeUserInfo("shop_a:kf01");
        cache.removeUserInfo("shop_a:kf09");
        cache.reloadDefaultUser();
        System.clearProperty("jm.api.host");
        if (server != null) {
            server.stop(0);
        }
    }

    /** The gateway's form call: method and 360buy_param_json (Base64 JSON); answers {"code":"0","result":...}. */
    private void startGateway() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                in.transferTo(out);
            }
            String form = (ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery() + "&")
                    + out.toString("UTF-8");
            String method = "";
            JSONObject body = new JSONObject();
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                String value = kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
                if (kv[0].equals("method")) {
                    method = value;
                } else if (kv[0].equals("360buy_param_json") && !value.isEmpty()) {
                    body = JSON.parseObject(new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8));
                }
            }
            JSONObject result = new JSONObject();
            result.put("code", 1);
            if (method.equals("jingdong.jm.subpin.detail")) {
                result = JSON.parseObject("{code:1,desc:'',role:{roleId:'r1',roleName:'客服',authorityIds:['a4']},"
                        + "authorityIds:['a1'],roles:[{roleId:'r1',roleName:'客服',authorityIds:['a4']},"
                        + "{roleId:'r2',roleName:'运营',authorityIds:['a2','a3']}],authorities:["
                        + "{authorityId:'a1',authorityName:'订单管理'},{authorityId:'a2',authorityName:'商品管理'},"
                        + "{authorityId:'a3',authorityName:'店铺数据'},{authorityId:'a4',authorityName:'客服消息'}]}");
            } else if (method.equals("jingdong.jm.role.list")) {
                result = JSON.parseObject("{code:1,desc:'',roles:[{roleId:'r1',roleName:'客服',authorityIds:['a4']},"
                        + "{roleId:'r2',roleName:'运营',authorityIds:['a2','a3']}],authorities:["
                        + "{authorityId:'a2',authorityName:'商品管理'},{authorityId:'a3',authorityName:'店铺数据'},"
                        + "{authorityId:'a4',authorityName:'客服消息'}]}");
            } else if (method.equals("jingdong.jm.subpin.list")) {
                result = JSON.parseObject("{code:1,desc:'',subPins:[{pin:'shop_a:kf01',roleId:'r1',roleName:'客服'},"
                        + "{pin:'shop_a:kf02',roleId:'',roleName:''}]}");
            } else if (method.equals("jingdong.jm.authority.info")) {
                result = !"shop_a:kf01".equals(body.getString("pin")) ? JSON.parseObject("{code:0,desc:'子账号不存在'}")
                        : JSON.parseObject("{code:1,desc:'',subPin:'shop_a:kf01',role:{roleId:'r1',roleName:'客服'},"
                        + "authorities:[{authorityId:'a1',authorityName:'订单管理'},{authorityId:'a4',authorityName:'客服消息'}]}");
            } else if (method.equals("jingdong.jm.subpin.modify")) {
                lastModify = body;
            }
            JSONObject answer = new JSONObject();
            answer.put("code", "0");
            answer.put("result", result.toJSONString());
            byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
        System.setProperty("jm.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        JsonUtils2.init();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50); // the answers come on worker threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    @Test
    public void roleCreateChecksTheNameBeforeSending() {
        RoleCreateActivity activity = Robolectric.buildActivity(RoleCreateActivity.class).setup().get();
        assertEquals("角色管理", ((TextView) activity.findViewById(R.id.toptext)).getText().toString());
        EditText name = activity.findViewById(R.id.et_new_role);

        activity.findViewById(R.id.addRoleLayout).performClick();
        assertEquals("请输入角色名称", ShadowToast.getTextOfLatestToast());
        name.setText("a b");
        activity.findViewById(R.id.addRoleLayout).performClick();
        assertEquals("角色名称不能包含空格", ShadowToast.getTextOfLatestToast());
        name.setText("abcdef");
        activity.findViewById(R.id.addRoleLayout).performClick();
        assertEquals("角色名称不能超过5个字", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void subRightManagerShowsTheSubAccountsRoleAndRightsAndSavesAnotherRole() throws Exception {
        startGateway();
        Intent intent = new Intent().putExtra("SubPin", new AuthorityBuf.GetSubPinRoleResp.SubPin("shop_a:kf01",
                new AuthorityBuf.Role("r1", "客服", null)));
        ActivityController<SubRightManagerActivity> controller =
                Robolectric.buildActivity(SubRightManagerActivity.class, intent).setup();
        SubRightManagerActivity activity = controller.get();
        ListView roles = activity.findViewById(R.id.lv_role);
        ListView rights = activity.findViewById(R.id.lv_right);
        waitUntil(() -> rights.getAdapter() != null);
        assertEquals("shop_a:kf01", ((TextView) activity.findViewById(R.id.tv_sub_name)).getText().toString());
        assertEquals(2, roles.getAdapter().getCount());
        assertTrue(((AccountRole) roles.getAdapter().getItem(0)).getSelect());
        assertEquals(4, rights.getAdapter().getCount());
        // a1 is the account's own right, a4 comes with its role 客服
        assertEquals(1, ((AuthorityInfo) rights.getAdapter().getItem(0)).state);
        assertEquals(2, ((AuthorityInfo) rights.getAdapter().getItem(3)).state);
        // a right of the role can't be taken off by tapping it
        rights.performItemClick(null, 3, 3);
        assertEquals(2, ((AuthorityInfo) rights.getAdapter().getItem(3)).state);

        roles.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((AuthorityInfo) rights.getAdapter().getItem(1)).state);
        assertEquals(0, ((AuthorityInfo) rights.getAdapter().getItem(3)).state);
        activity.findViewById(R.id.addRoleLayout).performClick();
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("r2", lastModify.getString("roleId"));
        assertEquals("shop_a:kf01", lastModify.getString("pin"));
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void roleManageShowsNoRowsUntilPulledThenTheShopsRolesAndEditsOne() throws Exception {
        startGateway();
        AuthorityManager.getInstance().getRoles().clear();
        ActivityController<RoleManageActivity> controller = Robolectric.buildActivity(RoleManageActivity.class).setup();
        RoleManageActivity activity = controller.get();
        assertEquals("角色管理", ((TextView) activity.findViewById(R.id.toptext)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // no roles known yet: the list shows its empty view
        assertEquals(0, adapter.getData().size());
        assertTrue(adapter.hasEmptyView());

        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipeRefreshLayout))).onRefresh();
        waitUntil(() -> adapter.getData().size() == 2);
        assertEquals("运营", ((AccountRole) adapter.getData().get(1)).getRoleName());
        assertEquals(2, ((AccountRole) adapter.getData().get(1)).getAuthority().size());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoleCreateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("r2", next.getStringExtra("roleId"));
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void signIn(String pin, boolean subPin) {
        PinUserInfo user = new PinUserInfo();
        user.setPin(pin);
        user.setUserName(pin);
        user.setSubPin(subPin);
        PinUserCache.getInstance().saveUserInfo(user);
        PinUserCache.getInstance().saveDefaultUser(pin, "", "1", pin);
    }

    @Test
    public void rightManagerListsTheSubAccountsForTheMainAccountAndOwnRightsForASubAccount() throws Exception {
        startGateway();
        signIn("shop_a", false);
        ActivityController<RightManagerActivity> controller = Robolectric.buildActivity(RightManagerActivity.class).setup();
        RightManagerActivity activity = controller.get();
        assertEquals("权限管理", ((TextView) activity.findViewById(R.id.toptext)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitUntil(() -> adapter.getData().size() == 2);
        assertEquals("shop_a:kf02", ((AuthorityBuf.GetSubPinRoleResp.SubPin) adapter.getData().get(1)).getPin());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubRightManagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("shop_a:kf01", ((AuthorityBuf.GetSubPinRoleResp.SubPin) next.getSerializableExtra("SubPin")).getPin());
        controller.pause().stop().destroy();

        // a sub-account sees its own role and rights
        signIn("shop_a:kf01", true);
        controller = Robolectric.buildActivity(RightManagerActivity.class).setup();
        activity = controller.get();
        TextView role = activity.findViewById(R.id.tv_sub_role);
        waitUntil(() -> "客服".equals(role.getText().toString()));
        assertEquals("shop_a:kf01", ((TextView) activity.findViewById(R.id.tv_sub_name)).getText().toString());
        BaseQuickAdapter<?, ?> own = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter();
        assertEquals(2, own.getData().size());
        assertEquals("客服消息", ((AuthorityInfo) own.getData().get(1)).getAuthorityName());
        controller.pause().stop().destroy();

        // an account the rights service does not know: its refusal is shown
        signIn("shop_a:kf09", true);
        controller = Robolectric.buildActivity(RightManagerActivity.class).setup();
        waitUntil(() -> "子账号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("子账号不存在", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
