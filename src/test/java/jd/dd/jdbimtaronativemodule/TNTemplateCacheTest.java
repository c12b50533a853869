package jd.dd.jdbimtaronativemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.jd.sdk.libbase.config.AppConfigInfo;
import com.jd.sdk.libbase.config.IMBaseConfig;
import com.jd.sdk.libbase.provider.ExtProviders;
import com.jd.sdk.libbase.provider.UserIdProvider;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

import jd.dd.jdbimtaronativemodule.bean.TnTemplatesEntity;

/**
 * The chat's Taro card templates against the stand-in server (stubs/server/jm_server.py, the color
 * gateway's getChatTemplates): the consult list's sync keeps the reception page's templates in
 * memory and in the app's files; the chat's next start loads them back from the file.
 */
@RunWith(RobolectricTestRunner.class)
public class TNTemplateCacheTest {

    private static final String PAGE = "DongdongChat_Reception";

    private Process server;
    private File state;
    private Object keptConfig;

    @Before
    public void setUp() throws Exception {
        int http;
        int tcp;
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            http = a.getLocalPort();
            tcp = b.getLocalPort();
        }
        File data = Files.createTempDirectory("jmdata").toFile();
        state = new File(data, "state.json");
        server = new ProcessBuilder("python3", "stubs/server/jm_server.py", "--http-port", String.valueOf(http),
                "--tcp-port", String.valueOf(tcp), "--data", data.getAbsolutePath()).redirectErrorStream(true)
                .redirectOutput(new File(data, "server.log")).start();
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", http)) {
                break;
            } catch (java.io.IOException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
        // the chat SDK's color gateway, as the host's environment hands it to the SDK
        keptConfig = IMBaseConfig.getInstance().getConfig();
        final String host = "http://127.0.0.1:" + http + "/client.action";
        IMBaseConfig.getInstance().setAppConfig(new AppConfigInfo() {
            @Override public String appId() { return "im.waiter"; }
            @Override public String secretKey() { return "secret"; }
            @Override public String host() { return host; }
        });
        ExtProviders.getInstance().replaceProvider(UserIdProvider.class, new UserIdProvider() {
            @Override public String getAid(String moduleName, String partnerId) { return "aid-" + moduleName; }
            @Override public String getA2() { return "a2"; }
            @Override public String getVenderId(String moduleName, String partnerId) { return "1001"; }
            @Override public String getMainPin() { return "shop_a"; }
        });
    }

    @After
    public void tearDown() throws Exception {
        templatesInMemory().clear();
        Field providers = ExtProviders.class.getDeclaredField("providers");
        providers.setAccessible(true);
        ((Map<?, ?>) providers.get(ExtProviders.getInstance())).remove(UserIdProvider.class);
        Field config = IMBaseConfig.class.getDeclaredField("config");
        config.setAccessible(true);
        config.set(IMBaseConfig.getInstance(), keptConfig);
        if (server != null) {
            server.destroy();
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, TnTemplatesEntity> templatesInMemory() throws Exception {
        Field map = TNTemplateCache.class.getDeclaredField("sTemplatesMap");
        map.setAccessible(true);
        return (Map<String, TnTemplatesEntity>) map.get(null);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void syncKeepsTheServersTemplatesAndTheNextStartLoadsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TNTemplateCache cache = TNTemplateCache.getInstance();
        cache.sync(app, PAGE, "");
        File file = new File(app.getFilesDir(), TNTemplateCache.TEMPLATES_DIR + PAGE);
        waitFor(() -> cache.getTemplates(PAGE, "tn_order_card") != null && file.length() > 0);

        JSONObject kept = new JSONObject(new String(Files.readAllBytes(state.toPath()), StandardCharsets.UTF_8));
        JSONObject asked = kept.getJSONObject("calls").getJSONArray("getChatTemplates").getJSONObject(0)
                .getJSONObject("body");
        assertEquals(PAGE, asked.getString("pageId"));
        assertEquals("im.waiter", asked.getString("appId"));
        JSONObject served = kept.getJSONObject("chat_templates").getJSONObject(PAGE);

        // the chat's next start: memory is empty, the kept file is read back
        templatesInMemory().clear();
        assertNull(cache.getTemplates(PAGE, "tn_order_card"));
        cache.loadTemplatesCache(app, PAGE);
        waitFor(() -> cache.getTemplates(PAGE, "tn_notice_card") != null);
        TnTemplatesEntity.Template notice = cache.getTemplates(PAGE, "tn_notice_card");
        JSONObject servedNotice = served.getJSONObject("templates").getJSONObject("tn_notice_card");
        assertEquals(servedNotice.getInt("style"), notice.style);
        assertEquals(servedNotice.getJSONObject("styleProduct").getString("templateId"),
                notice.styleProduct.templateId);
        assertEquals(served.getLong("timestamp"), templatesInMemory().get(PAGE).timestamp);

        // a card message is shown as a Taro card only when each of its items has a template
        assertTrue(cache.isSupportTNMagic("{\"tplData\":{\"data\":[{\"type\":\"goods\"}]}}", PAGE, true));
        assertFalse(cache.isSupportTNMagic("{\"tplData\":{\"data\":[{\"type\":\"goods\"},{\"type\":\"coupon\"}]}}",
                PAGE, true));
    }

    @Test
    public void onlyANewerAnswerReplacesTheKeptTemplates() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), TNTemplateCache.TEMPLATES_DIR + PAGE);
        TNTemplateCache.saveTemplates(app, templates(200L, "order_v2"), PAGE);
        long written = file.length();
        assertTrue(written > 0);

        // an answer of the same or an older time leaves memory and the file as they are
        TNTemplateCache.saveTemplates(app, templates(200L, "order_same_time"), PAGE);
        TNTemplateCache.saveTemplates(app, templates(100L, "order_v1"), PAGE);
        assertEquals("order_v2", TNTemplateCache.getInstance().getTemplates(PAGE, "tn_order_card").styleProduct.templateId);
        assertEquals(written, file.length());

        TNTemplateCache.saveTemplates(app, templates(300L, "order_v3_newer"), PAGE);
        assertEquals("order_v3_newer",
                TNTemplateCache.getInstance().getTemplates(PAGE, "tn_order_card").styleProduct.templateId);
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("order_v3_newer"));
    }

    @Test
    public void aMessageWhoseCardDataCannotBeReadIsNotShownAsACard() {
        TNTemplateCache cache = TNTemplateCache.getInstance();
        assertFalse(cache.isSupportTNMagic("not a card", PAGE, true));
        assertFalse(cache.isSupportTNMagic("{\"tplData\":{}}", PAGE, true));
    }

    private static TnTemplatesEntity templates(long timestamp, String templateId) {
        TnTemplatesEntity entity = new TnTemplatesEntity();
        entity.pageId = PAGE;
        entity.timestamp = timestamp;
        TnTemplatesEntity.Template template = new TnTemplatesEntity.Template();
        template.styleProduct = new TnTemplatesEntity.StyleProduct();
        template.styleProduct.templateId = templateId;
        entity.templates = java.util.Collections.singletonMap("tn_order_card", template);
        return entity;
    }
}
