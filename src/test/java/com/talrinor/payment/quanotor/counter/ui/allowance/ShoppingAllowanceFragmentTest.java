package com.talrinor.payment.quanotor.counter.ui.allowance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.browser.BrowserActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.bean.response.impl.QueryShoppingAllowanceResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

/**
 * The cashier's shopping allowance page, opened as the cashier opens it with the server's
 * queryShoppingAllowance answer: it shows the answer's title, tips and accounts, and a usable
 * account's tap shows its freeze note; an account that can't be used shows none.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShoppingAllowanceFragmentTest {
    private ActivityController<BrowserActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void showsTheAccountsAndAUsableAccountsFreezeNote() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("url", "https://protocol.invalid/bt.html");
        controller = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        BrowserActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        QueryShoppingAllowanceResponse answer = new Gson().fromJson("{\"title\":\"购物金\",\"tips\":\"可抵扣部分商品\","
                + "\"gouWuJinGoodsInfos\":[{\"remark\":\"账户购物金\",\"accountInfo\":\"**6666\",\"canUse\":true,"
                + "\"usageAmountDesc\":\"可用(1)\",\"totalGoodsNum\":\"3\",\"frozenAlertInfo\":{\"content\":\"申请冻结后不可用\",\"btnText\":\"知道了\"}},"
                + "{\"remark\":\"店铺购物金\",\"canUse\":false,\"usageAmountDesc\":\"不可用\",\"frozenAlertInfo\":{\"content\":\"不可用的说明\",\"btnText\":\"好\"}}]}",
                QueryShoppingAllowanceResponse.class);
        ShoppingAllowanceFragment page = new ShoppingAllowanceFragment(-1, activity);
        new ShoppingAllowancePresenter(page, new ShoppingAllowanceMode(new PayData(-1), answer));
        page.start();
        shadowOf(Looper.getMainLooper()).idle();

        View root = page.getView();
        assertNotNull(findText(root, "购物金"));
        assertNotNull(findText(root, "可抵扣部分商品"));
        ListView list = root.findViewById(R.id.jdpay_shopping_allowance_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getCount());
        assertNotNull(findText(list, "账户购物金 **6666"));
        assertNotNull(findText(list, "可用商品 3 件"));

        View decor = activity.getWindow().getDecorView();
        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(findText(decor, "不可用的说明"));

        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(findText(decor, "申请冻结后不可用"));
    }
}
