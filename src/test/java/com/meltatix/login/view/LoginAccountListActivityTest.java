package com.meltatix.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jm.sdk.login.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The account picker as the login screen opens it (onPhoneAccountListGet: extras datas, token,
 * phone): shop accounts and the other accounts go to their own lists, the phone is masked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginAccountListActivityTest {

    private static final String ACCOUNTS = "[{\"pin\":\"shop_a\",\"identityStatus\":230,"
            + "\"identities\":[{\"belongType\":200,\"belongBizName\":\"A Shop\"}]},"
            + "{\"pin\":\"supplier_b\",\"identityStatus\":3},"
            + "{\"pin\":\"svc_c\",\"identityStatus\":150}]";

    @Test
    public void splitsShopAndOtherAccountsAndMasksThePhone() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginAccountListActivity.class);
        intent.putExtra("datas", ACCOUNTS);
        intent.putExtra("token", "t-1");
        intent.putExtra("phone", "13812345678");
        LoginAccountListActivity page = Robolectric.buildActivity(LoginAccountListActivity.class, intent).setup().get();

        RecyclerView shops = page.findViewById(R.id.accountlist_view);
        RecyclerView others = page.findViewById(R.id.other_account_list);
        assertEquals(1, shops.getAdapter().getItemCount());
        assertEquals(2, others.getAdapter().getItemCount());
        assertEquals(View.GONE, others.getVisibility());
        String subtitle = ((TextView) page.findViewById(R.id.subtitle_text)).getText().toString();
        assertTrue(subtitle, subtitle.contains("138****5678"));

        page.findViewById(R.id.hint_text).performClick();
        assertEquals(View.VISIBLE, others.getVisibility());
    }

    @Test
    public void theArrowOpensAndClosesTheOtherAccounts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginAccountListActivity.class);
        intent.putExtra("datas", ACCOUNTS);
        intent.putExtra("token", "t-1");
        intent.putExtra("phone", "13812345678");
        LoginAccountListActivity page = Robolectric.buildActivity(LoginAccountListActivity.class, intent).setup().get();

        RecyclerView others = page.findViewById(R.id.other_account_list);
        assertEquals(View.GONE, others.getVisibility());
        page.findViewById(R.id.arrow_icon).performClick();
        assertEquals(View.VISIBLE, others.getVisibility());
        page.findViewById(R.id.arrow_icon).performClick();
        assertEquals(View.GONE, others.getVisibility());
    }

    @Test
    public void closesWithoutAccounts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginAccountListActivity.class);
        LoginAccountListActivity page = Robolectric.buildActivity(LoginAccountListActivity.class, intent).setup().get();
        assertTrue(page.isFinishing());
        assertEquals(0, shadowOf(page).getResultCode());
    }
}
