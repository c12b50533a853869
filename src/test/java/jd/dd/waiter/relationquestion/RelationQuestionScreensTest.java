package jd.dd.waiter.relationquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.context.AppContext;
import jd.dd.DDApp;
import jd.dd.DDCoreToolkit;
import jd.dd.network.http.color.request.RelationQuestionRequest;
import jd.dd.network.http.entity.RelationQuestionEntity;
import jd.dd.waiter.R;
import jd.dd.waiter.v3.welcome.relatedquestion.RelatedQuestionDetailActivity;

/**
 * The related questions against the stand-in server (stubs/server/jm_server.py), opened as the auto-reply settings
 * open them: the binding screen lists the shop's kept questions and hands back the ticked one; its 查看 opens the
 * question list, whose 新增 opens the editor, and a question saved there is kept and shows in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class RelationQuestionScreensTest {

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
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", http)) {
                break;
            } catch (java.io.IOException e) {
                assertTrue("no server", System.currentTimeMillis() < deadline);
                Thread.sleep(100);
            }
        }
        System.setProperty("jm.api.host", "http://127.0.0.1:" + http + "/");
        DDCoreToolkit.initialize(DDCoreToolkit.newBuilder(RuntimeEnvironment.getApplication()).setNotifier(null)
                .setLang("zh_CN").build());
    }

    @After
    public void tearDown() throws Exception {
        for (String[] field : new String[][]{{"jd.dd.DDCoreToolkit", "sEngine"}, {"jd.dd.DDApp", "instance"},
                {"jd.dd.DDApp", "mApplication"}, {"jd.dd.waiter.util.SmilyParser", "sInstance"}}) {
            Field kept = Class.forName(field[0]).getDeclaredField(field[1]);
            kept.setAccessible(true);
            kept.set(null, null);
        }
        Field init = DDApp.class.getDeclaredField("isInit");
        init.setAccessible(true);
        init.set(null, false);
        System.clearProperty("jm.api.host");
        server.destroy();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void questionsAreListedAddedAndChosen() throws Exception {
        // as AutoReplySettingFragment opens the personal version's questions for a main account
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindRelationQuestionActivity.class)
                .putExtra("myPin", "shop_a").putExtra("type", 1).putExtra("master_pin", true);
        Activity bind = Robolectric.buildActivity(BindRelationQuestionActivity.class, intent).setup().get();
        RecyclerView questions = bind.findViewById(R.id.question_list);
        waitFor(() -> questions.getAdapter().getItemCount() == 2);

        bind.findViewById(R.id.second_label).performClick();
        Activity check = Robolectric.buildActivity(CheckRelationQuestionActivity.class,
                shadowOf(bind).getNextStartedActivity()).setup().get();
        RecyclerView listed = check.findViewById(R.id.question_list);
        assertEquals(2, listed.getAdapter().getItemCount());
        check.findViewById(R.id.addBtn).performClick();
        Activity edit = Robolectric.buildActivity(EditRelationQuestionActivity.class,
                shadowOf(check).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.edit_question)).setText("可以开发票吗？");
        ((EditText) edit.findViewById(R.id.edit_content)).setText("可以，下单时填写抬头。");
        edit.findViewById(R.id.saveButton).performClick();
        waitFor(edit::isFinishing);
        waitFor(() -> listed.getAdapter().getItemCount() == 3);
        listed.measure(0, 0);
        listed.layout(0, 0, 1080, 2000);
        assertEquals("0、可以开发票吗？", ((TextView) listed.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.content)).getText().toString());

        questions.measure(0, 0);
        questions.layout(0, 0, 1080, 2000);
        questions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content).performClick();
        bind.findViewById(R.id.first_label).performClick();
        List<RelationQuestionEntity> chosen = (List<RelationQuestionEntity>) shadowOf(bind).getResultIntent()
                .getSerializableExtra("update_faqs");
        assertEquals("什么时候发货？", chosen.get(0).question);
    }

    @Test
    public void deletingEveryQuestionShowsTheEmptyList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindRelationQuestionActivity.class)
                .putExtra("myPin", "shop_a").putExtra("type", 1).putExtra("master_pin", true);
        Activity bind = Robolectric.buildActivity(BindRelationQuestionActivity.class, intent).setup().get();
        RecyclerView questions = bind.findViewById(R.id.question_list);
        waitFor(() -> questions.getAdapter().getItemCount() == 2);
        bind.findViewById(R.id.second_label).performClick();
        Activity check = Robolectric.buildActivity(CheckRelationQuestionActivity.class,
                shadowOf(bind).getNextStartedActivity()).setup().get();
        RecyclerView listed = check.findViewById(R.id.question_list);
        for (int left = 1; left >= 0; left--) {
            listed.measure(0, 0);
            listed.layout(0, 0, 1080, 2000);
            listed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content).performClick();
            Activity edit = Robolectric.buildActivity(EditRelationQuestionActivity.class,
                    shadowOf(check).getNextStartedActivity()).setup().get();
            edit.findViewById(R.id.del).performClick();
            waitFor(edit::isFinishing);
            int expected = left;
            waitFor(() -> listed.getAdapter().getItemCount() == expected);
        }
        assertEquals(View.VISIBLE, check.findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void anEditSavedWithoutANewImageKeepsTheImage() throws Exception {
        // a question whose answer image was kept by an earlier save
        String image = "{\"url\":\"http://127.0.0.1:1/answer.png\"}";
        RelationQuestionRequest put = new RelationQuestionRequest(RuntimeEnvironment.getApplication(), "shop_a", 4);
        put.setParams(1L, "什么时候发货？", "付款后48小时内发货。", image);
        run(put);
        RelationQuestionEntity kept = questions().get(0);
        assertEquals(image, kept.image);

        AppContext.init(RuntimeEnvironment.getApplication()); // the IM base the image's corner size reads
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RelatedQuestionDetailActivity.class)
                .putExtra("myPin", "shop_a").putExtra("key_type", RelatedQuestionDetailActivity.TYPE_UPDATE)
                .putExtra("data", kept);
        Activity edit = Robolectric.buildActivity(RelatedQuestionDetailActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.edit_content)).setText("付款后24小时内发货。");
        edit.findViewById(R.id.btn_edit).performClick();
        waitFor(edit::isFinishing);
        RelationQuestionEntity saved = questions().get(0);
        assertEquals("付款后24小时内发货。", saved.answer);
        assertEquals(image, saved.image);
    }

    @Test
    public void anEditInTheListEditorSavedWithoutANewImageKeepsTheImage() throws Exception {
        String image = "http://127.0.0.1:1/answer.png";
        RelationQuestionRequest put = new RelationQuestionRequest(RuntimeEnvironment.getApplication(), "shop_a", 4);
        put.setParams(2L, "支持七天无理由退货吗？", "支持，商品完好即可。", image);
        run(put);
        RelationQuestionEntity kept = questions().get(1);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditRelationQuestionActivity.class)
                .putExtra(EditRelationQuestionActivity.KEY_PIN, "shop_a").putExtra(EditRelationQuestionActivity.KEY_DATA, kept);
        Activity edit = Robolectric.buildActivity(EditRelationQuestionActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.edit_content)).setText("支持，七天内商品完好即可。");
        edit.findViewById(R.id.saveButton).performClick();
        waitFor(edit::isFinishing);
        RelationQuestionEntity saved = questions().get(1);
        assertEquals("支持，七天内商品完好即可。", saved.answer);
        assertEquals(image, saved.image);
    }

    private static List<RelationQuestionEntity> questions() throws InterruptedException {
        RelationQuestionRequest query = new RelationQuestionRequest(RuntimeEnvironment.getApplication(), "shop_a", 1);
        run(query);
        return query.mResponseQuestionData;
    }

    private static void run(RelationQuestionRequest request) throws InterruptedException {
        boolean[] done = {false};
        request.setOnEventListener(msg -> done[0] = true);
        request.execute();
        waitFor(() -> done[0]);
    }
}
