package com.jd.jmworkstation.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.JMBaseActivity;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.data.protocolbuf.MqService;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.net.event.NetEvent;
import com.jd.jmworkstation.utils.ToastUtil;

import java.util.List;

/**
 * The older app's forum ("maiquan") screen, the tab that the older tab host opens (absent from the
 * tree, written as the host of the forum's pages): it asks for the forum's menus (8000) and shows a
 * row with one tab each over the page of the chosen one; each page gets its menu as the argument
 * JM_MQ_MENU_KEY. A refused answer leaves the row empty and tells why.
 */
public class JMMaiQuanActivity extends JMBaseActivity {
    public static final String MENU_KEY = "JM_MQ_MENU_KEY";
    /** The forum's boards menu (its sub menus are the boards, by forum id). */
    public static final int FORUM_MENU_ID = 1001;

    private LinearLayout menuLayout;
    private Fragment shown;

    @Override
    protected int getLayoutID() {
        return R.layout.jm_maiquan_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menuLayout = findViewById(R.id.ll_mq_menus);
        AuthorityManager.getInstance().requestMqMenus();
    }

    @Override
    public boolean handleAsycData(NetEvent event) {
        if (event.type != AuthorityManager.TYPE_MQ_MENUS || !(event.data instanceof NetResponse.Request)) {
            return false;
        }
        NetResponse response = ((NetResponse.Request) event.data).getResponse();
        MqService.MqMenuResp resp = response.data instanceof MqService.MqMenuResp ? (MqService.MqMenuResp) response.data : null;
        if (response.code == NetResponse.CODE_OK && resp != null && resp.getCode() == 1 && resp.getMenuList() != null) {
            showMenus(resp.getMenuList());
        } else {
            String msg = resp != null ? resp.getDesc() : response.msg;
            ToastUtil.show(this, TextUtils.isEmpty(msg) ? getString(R.string.right_load_failed) : msg);
        }
        return true;
    }

    private void showMenus(List<MqService.MqMenu> menus) {
        menuLayout.removeAllViews();
        for (final MqService.MqMenu menu : menus) {
            if (menu.getMenuId() != FORUM_MENU_ID) {
                continue;
            }
            TextView tab = new TextView(this);
            tab.setText(menu.getMenuName());
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(getResources().getColorStateList(R.color.forum_menu_text));
            tab.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tab.setOnClickListener(v -> showPage(v, menu));
            menuLayout.addView(tab);
        }
        if (menuLayout.getChildCount() > 0) {
            menuLayout.getChildAt(0).performClick();
        }
    }

    /** Shows the menu's page (made the first time its tab is chosen) and marks its tab. */
    private void showPage(View tab, MqService.MqMenu menu) {
        for (int i = 0; i < menuLayout.getChildCount(); i++) {
            menuLayout.getChildAt(i).setSelected(menuLayout.getChildAt(i) == tab);
        }
        String tag = "mq_menu_" + menu.getMenuId();
        Fragment page = getSupportFragmentManager().findFragmentByTag(tag);
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (page == null) {
            page = createPage(menu);
            Bundle args = new Bundle();
            args.putSerializable(MENU_KEY, menu);
            page.setArguments(args);
            transaction.add(R.id.fl_mq_content, page, tag);
        } else {
            transaction.show(page);
        }
        if (shown != null && shown != page) {
            transaction.hide(shown);
        }
        shown = page;
        transaction.commitNowAllowingStateLoss();
    }

    /** The page of a menu: the boards' posts for the forum's menu (1001). */
    private Fragment createPage(MqService.MqMenu menu) {
        return new com.jd.jmworkstation.activity.fragment.JMForumFragment();
    }
}
