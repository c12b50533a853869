package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jd.jmworkstation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The JD express info screen as the order settings open it: a missing name is refused; a full
 * form is saved and closes the screen, and the next opening shows what was saved.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSetJdInfoActivityTest {

    @Test
    public void savesTheSenderAndShowsItAgain() {
        OrderSetJdInfoActivity page = open(2);
        assertEquals(View.VISIBLE, page.findViewById(R.id.can_set_layout).getVisibility());
        page.findViewById(R.id.submitBtn).performClick();
        assertEquals("发货姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        edit(page, R.id.sendNameValue).setText("张三");
        edit(page, R.id.phoneValue).setText("13800000000");
        edit(page, R.id.addressValue).setText("北京市示例路1号");
        edit(page, R.id.customerCodeValue).setText("C1001");
        page.findViewById(R.id.submitBtn).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());

        OrderSetJdInfoActivity again = open(1);
        assertEquals(View.GONE, again.findViewById(R.id.can_set_layout).getVisibility());
        assertEquals("张三", edit(again, R.id.sendNameValue).getText().toString());
        assertEquals("13800000000", edit(again, R.id.phoneValue).getText().toString());
        assertEquals("北京市示例路1号", edit(again, R.id.addressValue).getText().toString());
        assertEquals("C1001", edit(again, R.id.customerCodeValue).getText().toString());
    }

    private static OrderSetJdInfoActivity open(int from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSetJdInfoActivity.class);
        intent.putExtra("open_from", from);
        intent.putExtra("plugin_token", "tok");
        return Robolectric.buildActivity(OrderSetJdInfoActivity.class, intent).setup().get();
    }

    private static EditText edit(OrderSetJdInfoActivity page, int id) {
        return (EditText) page.findViewById(id);
    }
}
