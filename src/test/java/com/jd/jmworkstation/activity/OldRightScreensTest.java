package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import com.jd.jmworkstation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The older app's rights/role screens, each opened directly (nothing in the app's navigation opens
 * them).
 */
@RunWith(RobolectricTestRunner.class)
public class OldRightScreensTest {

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
}
