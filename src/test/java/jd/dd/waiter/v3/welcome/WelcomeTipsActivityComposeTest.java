package jd.dd.waiter.v3.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.libbase.provider.ExtProviders;
import com.jd.sdk.libbase.provider.UserIdProvider;
import com.jm.dd.app.JMAccountInfoProvider;
import com.obdanor.arch.compose.ComposeDispatcherReset;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.context.AppContext;
import jd.dd.DDApp;
import jd.dd.DDCoreToolkit;
import jd.dd.waiter.R;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.v3.welcome.relatedquestion.RelatedQuestionActivity;

/**
 * 欢迎语 (WelcomeTipsActivityCompose, extra key_mypin) against the stand-in server (stubs/server/jm_server.py, the
 * color gateway's welcomeMessageIndex, welcomeMessageQuery, welcomeMessageSave, isMasterPin and the related
 * questions): the page shows the account's welcome messages, the pre-sale one opens with its text, an empty text
 * is refused with its message, 关联问题 lists the shop's questions, and an edited text with a chosen question is
 * saved and shows when the page opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTipsActivityComposeTest {

    private static final String PRE_SALE = "售前欢迎语（有客服在线）";

    private Process server;

    @Before
    public void setUp() throws Exception {
        int http;
        int tcp;
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            http = a.getLocalPort();
            tcp = b.getLocalPort();
        }
        File data = Files.createTempDirectory("jmdata").toFile();
        server = new ProcessBuilder("python3", "stubs/server/jm_server.py", "--http-port", String.valueOf(http),
                "--tcp-port", String.valueOf(tcp), "--data", data.getAbsolutePath()).redirectErrorStream(true)
                .redirectOutput(new File(data, "server.log")).start();
        waitFor(() -> {
            try (Socket ignored = new Socket("127.0.0.1", http)) {
                return true;
            } catch (java.io.IOException e) {
                return false;
            }
        });
        System.setProperty("jm.api.host", "http://127.0.0.1:" + http + "/");
        Application app = RuntimeEnvironment.getApplication();
        DDCoreToolkit.initialize(DDCoreToolkit.newBuilder(app).setNotifier(null).setLang("zh_CN").build());
        // the IM base and the account the app's chat helper hands the chat
        AppContext.init(app);
        ExtProviders.getInstance().replaceProvider(UserIdProvider.class, new JMAccountInfoProvider());
        WaiterManager.getInstance().addWaiter("shop_a");
        ComposeDispatcherReset.reset(); // the page is drawn by Compose
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    @After
    public void tearDown() throws Exception {
        for (String[] field : new String[][]{{"jd.dd.DDCoreToolkit", "sEngine"}, {"jd.dd.DDApp", "instance"},
                {"jd.dd.DDApp", "mApplication"}, {"jd.dd.waiter.util.SmilyParser", "sInstance"}}) {
            Field kept = Class.forName(field[0]).getDeclaredField(field[1]);
            kept.setAccessible(true);
            kept.set(null, null);
        }
        Field providers = ExtProviders.class.getDeclaredField("providers");
        providers.setAccessible(true);
        ((Map<?, ?>) providers.get(ExtProviders.getInstance())).remove(UserIdProvider.class);
        WaiterManager.getInstance().deleteWaiter("shop_a");
        Field init = DDApp.class.getDeclaredField("isInit");
        init.setAccessible(true);
        init.set(null, false);
        System.clearProperty("jm.api.host");
        server.destroy();
    }

    @Test
    public void aWelcomeMessageEditedIsSavedAndShownAgain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelcomeTipsActivityCompose.class)
                .putExtra("key_mypin", "shop_a");
        Activity page = Robolectric.buildActivity(WelcomeTipsActivityCompose.class, intent).setup().get();
        waitFor(() -> texts(page).contains(PRE_SALE) && texts(page).stream().filter("启用中"::equals).count() == 2);

        click(page, PRE_SALE);
        waitFor(() -> input(page, "您好，欢迎光临本店，请问有什么可以帮您？") != null); // editable: the main account
        assertTrue(texts(page).contains("欢迎光临"));
        type(page, "您好，欢迎光临本店，请问有什么可以帮您？", "");
        click(page, "保存");
        waitFor(() -> "请输入欢迎语".equals(toast()));
        assertTrue(texts(page).contains("欢迎语话术"));

        click(page, "关联问题");
        Intent asked = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(RelatedQuestionActivity.class.getName(), asked.getComponent().getClassName());
        Activity questions = Robolectric.buildActivity(RelatedQuestionActivity.class, asked).setup().get();
        RecyclerView list = questions.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("什么时候发货？", ((TextView) first.findViewById(R.id.tv_questions_content)).getText().toString());
        first.performClick();
        questions.findViewById(R.id.confirm_btn).performClick();
        shadowOf(page).receiveResult(asked, Activity.RESULT_OK, shadowOf(questions).getResultIntent());
        waitFor(() -> texts(page).contains("1/10"));

        type(page, "", "全场包邮，欢迎选购");
        click(page, "保存");
        waitFor(() -> "保存成功".equals(toast()));
        waitFor(() -> texts(page).contains(PRE_SALE));

        page.finish();
        Activity again = Robolectric.buildActivity(WelcomeTipsActivityCompose.class, intent).setup().get();
        waitFor(() -> texts(again).contains(PRE_SALE));
        click(again, PRE_SALE);
        waitFor(() -> texts(again).contains("全场包邮，欢迎选购") && texts(again).contains("1/10"));
        assertFalse(texts(again).contains("您好，欢迎光临本店，请问有什么可以帮您？"));
    }

    @Test
    public void anEditedTextAsksBeforeGoingBack() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelcomeTipsActivityCompose.class)
                .putExtra("key_mypin", "shop_a");
        WelcomeTipsActivityCompose page = Robolectric.buildActivity(WelcomeTipsActivityCompose.class, intent).setup().get();
        waitFor(() -> texts(page).contains(PRE_SALE));
        click(page, PRE_SALE);
        waitFor(() -> input(page, "您好，欢迎光临本店，请问有什么可以帮您？") != null);
        type(page, "您好，欢迎光临本店，请问有什么可以帮您？", "全场包邮，欢迎选购");

        page.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(page).contains("全场包邮，欢迎选购"));
    }

    private static String toast() {
        if (ShadowToast.getLatestToast() == null || ShadowToast.getLatestToast().getView() == null) {
            return null;
        }
        List<String> shown = new ArrayList<>();
        views(ShadowToast.getLatestToast().getView(), shown);
        return String.join("", shown);
    }

    private static void views(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** A tap on TEXT: the click of the nearest node at or above it that has one. */
    private static void click(Activity page, String text) {
        SemanticsNode node = find(root(page), text);
        while (SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()) == null) {
            node = node.getParent();
        }
        AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>> click =
                SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
        click.getAction().invoke();
    }

    /** TEXT typed in place of the editable field's WAS. */
    private static void type(Activity page, String was, String text) {
        SemanticsNode field = input(page, was);
        AccessibilityAction<kotlin.jvm.functions.Function1<AnnotatedString, Boolean>> set =
                SemanticsConfigurationKt.getOrNull(field.getConfig(), SemanticsActions.INSTANCE.getSetText());
        set.getAction().invoke(new AnnotatedString(text, new ArrayList<>(), new ArrayList<>()));
        waitFor(() -> input(page, text) != null);
    }

    private static SemanticsNode input(Activity page, String text) {
        for (SemanticsNode node : all(root(page), new ArrayList<>())) {
            AnnotatedString shown = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getEditableText());
            if (shown != null && shown.getText().equals(text)
                    && SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getSetText()) != null) {
                return node;
            }
        }
        return null;
    }

    private static SemanticsNode find(SemanticsNode root, String text) {
        for (SemanticsNode node : all(root, new ArrayList<>())) {
            if (own(node).contains(text)) {
                return node;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** The texts the page shows. */
    private static List<String> texts(Activity page) {
        List<String> texts = new ArrayList<>();
        for (SemanticsNode node : all(root(page), new ArrayList<>())) {
            texts.addAll(own(node));
        }
        return texts;
    }

    private static List<String> own(SemanticsNode node) {
        List<String> texts = new ArrayList<>();
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text != null) {
            for (AnnotatedString part : text) {
                texts.add(part.getText());
            }
        }
        AnnotatedString edited = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getEditableText());
        if (edited != null) {
            texts.add(edited.getText());
        }
        return texts;
    }

    private static List<SemanticsNode> all(SemanticsNode node, List<SemanticsNode> nodes) {
        nodes.add(node);
        for (SemanticsNode child : node.getChildren()) {
            all(child, nodes);
        }
        return nodes;
    }

    private static SemanticsNode root(Activity page) {
        View view = page.findViewById(android.R.id.content);
        while (!(view instanceof ViewRootForTest)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return ((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode();
    }

    private static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (true) {
            try {
                if (done.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException notYet) {
                // not there yet
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
