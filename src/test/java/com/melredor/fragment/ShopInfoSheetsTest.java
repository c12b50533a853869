package com.melredor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jm.cbench.floor.view.SignedInAccount;
import com.jd.jm.router.Router;
import com.melredor.R;
import com.melredor.activity.shopinfo.JmShopInfoActivity;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.bean.ApiConfig;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * The shop info screen's sheets as the me page's my-shop row opens the screen (management): the
 * logo sheet (its album row opens the picker while the server allows a change), the name sheet
 * (the yearly changes left, the rule's suffixes, a name with a special character refused, the
 * suffix and rule sheets, a valid name sent).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopInfoSheetsTest {
    private ActivityController<JmShopInfoActivity> controller;
    private HttpServer server;
    private final Map<String, String> bodies = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String query = ex.getRequestURI().getQuery() == null ? "" : ex.getRequestURI().getQuery();
            String api = query.contains("api=") ? query.substring(query.indexOf("api=") + 4).split("&")[0] : "";
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                bodies.put(api, out.toString(StandardCharsets.UTF_8));
            }
            Object data;
            try {
                if (api.endsWith("getShopManagementInfo")) {
                    data = new JSONObject().put("vc", false).put("data", new JSONArray()
                            .put(new JSONObject().put("itemList", new JSONArray()
                                    .put(new JSONObject().put("code", "shopLogo").put("key", "店铺LOGO").put("value", "").put("modifiable", true))
                                    .put(new JSONObject().put("code", "shopName").put("key", "店铺名称").put("value", "小店旗舰店")
                                            .put("modifiable", true).put("param", "{\"totalUpdateTimes\":6,\"availableUpdateTimes\":5,\"invalid\":true,\"updateTemplateType\":\"1\"}")))));
                } else if (api.endsWith("checkShopLogoUpdate")) {
                    data = new JSONObject().put("allowSaveShopLogo", true).put("availableTimes", 2);
                } else if (api.endsWith("getShopNamedRule")) {
                    data = new JSONObject().put("trademarkCheck", false).put("maxLength", 14).put("shopNameConfigs", new JSONArray()
                            .put(new JSONObject().put("name", "nameSuffix").put("optional", new JSONArray().put("旗舰店").put("专营店"))));
                } else {
                    data = new JSONObject();
                }
                byte[] bytes = new JSONObject().put("code", 200).put("data", data).toString().getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(200, bytes.length);
                ex.getResponseBody().write(bytes);
            } catch (Exception e) {
                ex.sendResponseHeaders(500, -1);
            }
            ex.close();
        });
        server.start();
        ApplicationHolder.installApplication(RuntimeEnvironment.getApplication());
        Router.init(RuntimeEnvironment.getApplication(), "", "");
        System.setProperty("jm.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ApiManager.updateApiConfig(new ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"));
        SignedInAccount.Companion.signIn("shop_user");
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_user");
        user.setUserName("shop_user");
        user.setBelongType("1");
        user.setBelongBizId("10086");
        PinUserCache.getInstance5().saveUserInfo(user);
        PinUserCache.getInstance5().saveDefaultUser("shop_user", "10086", "1", "shop_user");
        PinUserCache.getInstance5().reloadDefaultUser();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.clearProperty("jm.api.host");
        SignedInAccount.Companion.signOut();
        // the account cache outlives the test: leave no one signed in for the tests after it
        PinUserCache.getInstance5().clearDefaultUser();
        PinUserCache.getInstance5().removeUserInfo("shop_user");
        PinUserCache.getInstance5().reloadDefaultUser();
        server.stop(0);
        java.lang.reflect.Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    /** The screen as the me page's my-shop row starts it, with its rows shown. */
    private JmShopInfoActivity openFromMyShopRow() {
        FragmentActivity opener = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JmShopInfoActivity.Companion.start(opener, true, false, true);
        controller = Robolectric.buildActivity(JmShopInfoActivity.class, shadowOf(opener).getNextStartedActivity()).setup();
        JmShopInfoActivity page = controller.get();
        View root = page.findViewById(android.R.id.content);
        waitFor(root, () -> texts(root).contains("小店旗舰店"));
        return page;
    }

    @Test
    public void theLogoSheetOpensTheAlbumWhileAChangeIsAllowed() {
        JmShopInfoActivity page = openFromMyShopRow();
        View root = page.findViewById(android.R.id.content);
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(pick, gallery);

        rowOf(root, "店铺LOGO").performClick();
        idle();
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("AvatarBottomSheetDialogFragment");
        assertNotNull(sheet);
        View sheetView = sheet.requireView();
        assertTrue(texts(sheetView).toString(), texts(sheetView).containsAll(List.of("拍摄照片", "从相册选择", "查看店铺LOGO", "取消")));
        TextView album = (TextView) viewWithText(sheetView, "从相册选择");
        assertTrue(album.isClickable());
        album.performClick();
        idle();
        assertEquals(Intent.ACTION_PICK, shadowOf(page).getNextStartedActivityForResult().intent.getAction());
        assertFalse(sheet.isAdded());
    }

    @Test
    public void theNameSheetRefusesASpecialCharacterAndSendsTheNameWithItsSuffix() {
        JmShopInfoActivity page = openFromMyShopRow();
        View root = page.findViewById(android.R.id.content);
        rowOf(root, "店铺名称").performClick();
        idle();
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("ShopNameBottomSheetDialogFragment");
        assertNotNull(sheet);
        View sheetView = sheet.requireView();
        waitFor(sheetView, () -> "旗舰店".equals(((TextView) sheetView.findViewById(R.id.amount_view)).getText().toString()));
        assertEquals("每自然年内可修改6次店铺名称，当前剩余5次", ((TextView) sheetView.findViewById(R.id.title_view)).getText().toString());
        assertEquals("自定义+旗舰店/专营店", ((TextView) sheetView.findViewById(R.id.name_view)).getText().toString());
        assertEquals("当前店铺名称：小店旗舰店", ((TextView) sheetView.findViewById(R.id.price_view)).getText().toString());

        EditText name = sheetView.findViewById(R.id.et_shop_name);
        View save = sheetView.findViewById(R.id.remark_view);
        name.setText("小店#");
        assertFalse(save.isClickable());
        assertTrue(((TextView) sheetView.findViewById(R.id.phone_view)).getText().toString().startsWith("仅能输入中文"));

        // the suffix sheet lists the rule's suffixes; picking one puts it after the name
        sheetView.findViewById(R.id.footer_linear_layout).performClick();
        idle();
        DialogFragment suffixes = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("ShopNameSuffixBottomSheetDialogFragment");
        RecyclerView list = (RecyclerView) firstOf(suffixes.requireView(), RecyclerView.class);
        layout(list);
        assertEquals(2, list.getChildCount());
        list.getChildAt(1).performClick();
        idle();
        assertEquals("专营店", ((TextView) sheetView.findViewById(R.id.amount_view)).getText().toString());

        // the notice's link opens the naming rule sheet
        TextView notice = sheetView.findViewById(R.id.status_view);
        ((Spanned) notice.getText()).getSpans(0, notice.getText().length(), ClickableSpan.class)[0].onClick(notice);
        idle();
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("ShopNameModifyRuleBottomSheetDialogFragment"));

        name.setText("好物");
        assertEquals("5/14", ((TextView) sheetView.findViewById(R.id.count_view)).getText().toString());
        assertTrue(save.isClickable());
        save.performClick();
        waitFor(root, () -> !sheet.isAdded());
        assertTrue(bodies.toString(), bodies.get("dsm.shop.shopbasic.ShopNamedWriteViewFacade.updateShopName").contains("\"shopName\":\"好物专营店\""));
        assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("修改成功"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    private static void waitFor(View root, BooleanSupplier done) {
        for (int i = 0; i < 100; i++) {
            idle();
            layout(root);
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View firstOf(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstOf(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (a child of a RecyclerView) that shows the text. */
    private static View rowOf(View view, String text) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                View found = rowOf(child, text);
                if (found != null) {
                    return found;
                }
                if (view instanceof RecyclerView && texts(child).contains(text)) {
                    return child;
                }
            }
        }
        return null;
    }
}
