package dd.ddui.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import app.context.AppContext;
import jd.dd.waiter.ui.report.view.flow.TagFlowLayout;
import jd.dd.waiter.v3.widgets.JustifyTextView;

/**
 * The chat UI's bindings on the views they cast to: each inflates its layout, finds every view it
 * looks up (by number or by id) with the type it casts it to, and its root.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatBindingsOnTheirLayoutsTest {

    private static final Class<?>[] BINDINGS = {
            DdActivityReportInfoBinding.class, DdActivityVideoPlayBinding.class, DdBaseDialogBinding.class,
            DdDialogProductRecommendInviteOrderBinding.class,
            DdFragmentChatlistMainBinding.class, DdFragmentChatlistOperateBinding.class,
            DdFragmentOrderDetailBinding.class, DdItemChatLeftTextBinding.class,
            DdItemChatRightProductComparisonBinding.class, DdItemConversationListBinding.class,
            DdItemConversationListSwipeBinding.class, DdItemImagePreviewBinding.class, DdItemSearchBinding.class,
            DdLayoutContactListContactItemBinding.class, DdLayoutCouponPartTimeSelectorBinding.class,
            DdLayoutFragmentContainerBinding.class, DdLayoutWaiterManageListItemBinding.class,
            ImsdkUiItemChatList2Binding.class, LayoutNavigationBarBinding.class,
    };

    private ActivityController<Activity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void eachBindingInflatesAndFindsItsViews() throws Exception {
        // as the app's start does: the chat's widgets size themselves on the application's resources
        AppContext.init(RuntimeEnvironment.getApplication());
        // the chat list's title makes its pop-up on the activity it is shown in
        controller = Robolectric.buildActivity(Activity.class).setup();
        LayoutInflater inflater = LayoutInflater.from(controller.get());
        for (Class<?> cls : BINDINGS) {
            Object binding = cls.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            View root = (View) cls.getMethod("getRoot").invoke(binding);
            assertNotNull(cls.getSimpleName(), root);
        }
    }

    @Test
    public void orderDetailFindsItsNumberedViews() {
        DdFragmentOrderDetailBinding binding =
                DdFragmentOrderDetailBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));

        assertTrue(binding.describeText instanceof JustifyTextView);
        assertEquals(0x7f0900b0, binding.describeText.getId());
        assertEquals(0x7f091a3c, binding.btnConfirm.getId());
        assertNotNull(binding.include.getRoot());
    }

    @Test
    public void reportTagsWrapOntoASecondRow() {
        DdActivityReportInfoBinding binding =
                DdActivityReportInfoBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        TagFlowLayout tags = binding.cidtaglist;
        for (int i = 0; i < 3; i++) {
            View tag = new View(tags.getContext());
            tag.setLayoutParams(new android.view.ViewGroup.LayoutParams(40, 20));
            tags.addView(tag);
        }
        tags.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tags.layout(0, 0, 100, tags.getMeasuredHeight());

        assertEquals(40, tags.getMeasuredHeight());
        assertEquals(0, tags.getChildAt(2).getLeft());
        assertEquals(20, tags.getChildAt(2).getTop());
    }
}
