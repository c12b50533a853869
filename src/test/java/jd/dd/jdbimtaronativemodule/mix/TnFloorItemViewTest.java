package jd.dd.jdbimtaronativemodule.mix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.activity.ComponentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import jd.dd.jdbimtaronativemodule.bean.TnEntity;

/**
 * A chat card (TnFloorItemView): its container is made on the screen's page container (the view renderer's card
 * container) and its data loaded; its template is not in the cache, so the card reports the load's failure and
 * shows the container's empty root, as it reports a card without data.
 */
@RunWith(RobolectricTestRunner.class)
public class TnFloorItemViewTest {
    private ActivityController<ComponentActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void cardReportsTheEnginesAbsenceAndAMissingEntity() {
        controller = Robolectric.buildActivity(ComponentActivity.class).setup();
        ComponentActivity activity = controller.get();
        TnEntity entity = new TnEntity.Builder("dd_chat", "order_card", "http://127.0.0.1/tpl.zip", "md5").build();
        entity.bundle.putString("orderId", "1001");
        TnFloorItemView card = new TnFloorItemView(activity, entity);
        List<String> failures = new ArrayList<>();
        card.setCallback(new TnBaseFloorItemView.ITNFloorItemViewRenderCallBack() {
            @Override
            public void showLoading() {
            }

            @Override
            public void dismissLoading() {
                failures.add("loaded");
            }

            @Override
            public void onLoadFailed(String errorCode, String msg) {
                failures.add(errorCode + ":" + msg);
            }
        });

        card.Render(entity);
        assertEquals(1, failures.size());
        assertTrue(failures.get(0), failures.get(0).startsWith("-1:template not found: order_card"));
        assertEquals("the container's view is on the card", 1, card.getChildCount());

        card.Render(null);
        assertEquals(TnBridgeModule.ErrCode.JDIMErrorTNFloorDataNotAvailable + ":tnBaseEntity is null", failures.get(1));
    }

    @Test
    public void aCardRefreshedBeforeItIsRenderedStaysEmpty() {
        controller = Robolectric.buildActivity(ComponentActivity.class).setup();
        TnEntity entity = new TnEntity.Builder("dd_chat", "order_card", "http://127.0.0.1/tpl.zip", "md5").build();
        TnFloorItemView card = new TnFloorItemView(controller.get(), entity);

        card.refresh();
        assertEquals(0, card.getChildCount());
    }
}
