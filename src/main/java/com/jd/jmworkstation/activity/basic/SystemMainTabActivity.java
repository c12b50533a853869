/*
 * Hosts the main screen as a TabHost with five Activity-backed tabs, and drives it from custom
 * menu views instead of the tab indicators. A menu tap switches the TabHost tab, logs analytics
 * and calls highlightTab. highlightTab resets all five icons and labels to normal, then
 * applyTabPressed paints the chosen one for the day or night theme. currentTabView records which
 * menu view is highlighted. It is set from the default tab, from the saved "tab" tag, or from a
 * server event, and applyTheme uses it to draw the first highlight. A broadcast receiver shows or
 * hides the message and service badges, and the back key moves the task to the background rather
 * than finishing the activity.
 */
package com.jd.jmworkstation.activity.basic;

import android.app.Activity;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.HomeActivity;
import com.jd.jmworkstation.activity.MaiQuanActivity;
import com.jd.jmworkstation.activity.MeActivity;
import com.jd.jmworkstation.activity.MessageActivity;
import com.jd.jmworkstation.activity.PluginActivity;
import com.jd.jmworkstation.constants.event.EventBus;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.net.event.NetEvent;
import com.jd.jmworkstation.utils.Analytics;
import com.jd.jmworkstation.utils.AnalyticsUtils;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.jmworkstation.utils.StringUtils2;
import com.meltatix.application.AppActivityManager;

import java.util.Map;

import settings.store.SettingsStore;

@SuppressWarnings("deprecation")
public class SystemMainTabActivity extends TabActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, ResponseCallback {
    /**
     * These broadcast actions are the ones registered for MsgReceiver in onCreate; the extra below
     * carries the count that decides badge visibility.
     */
    public static String newServiceMsgAction = "JMSystemMainTabActivity."
            + "ACTION_NEW_SERVICE_MSG";
    public static String newSystemMsgAction = "JMSystemMainTabActivity."
            + "ACTION_NEW_SYSTEM_MSG";
    public static String newPartnerMsgAction = "JMSystemMainTabActivity."
            + "ACTION_NEW_PARTNER_MSG";
    public static String menuMsgAction = "JMSystemMainTabActivity."
            + "ACTION_MENU_MSG";

    public static String extraNewMsg = "JMSystemMainTabActivity."
            + "EXTRA_NEW_MSG";

    private TabHost tabHost;
    /**
     * The menu view currently highlighted; it can differ from the TabHost's current tab, for
     * example after onServerEvent.
     */
    private View currentTabView;

    private Intent homeIntent;
    private Intent serviceIntent;
    private Intent msgIntent;
    private Intent pluginIntent;
    private Intent meIntent;

    private MsgReceiver receiver;
    private TextView msgCountText;
    private TextView serviceCountText;

    private ColorStateList blueColor;
    private ColorStateList nightTextColor;
    private ColorStateList lightTextColor;

    private View homeMenu;
    private View msgMenu;
    private View pluginMenu;
    private View serviceMenu;
    private View meMenu;

    private ImageView homeIcon;
    private ImageView msgIcon;
    private ImageView serviceIcon;
    private ImageView pluginIcon;
    private ImageView meIcon;

    private TextView homeLabel;
    private TextView msgLabel;
    private TextView pluginLabel;
    private TextView serviceLabel;
    private TextView meLabel;
    private View mainTab;

    /**
     * The tag strings given to newTabSpec ("iHome", "iNews", "iPlugin", "iService", "iMe") are the
     * keys used by findTabView, switchToTab, onClick and the saved state, so they must match
     * everywhere.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);

        blueColor = getResources().getColorStateList(R.color.theme_blue);
        nightTextColor = getResources().getColorStateList(R.color.down_menu_text_color_night);
        lightTextColor = getResources().getColorStateList(R.color.light_font_color);
        mainTab = findViewById(R.id.main_tab);
        homeMenu = findViewById(R.id.homeMenu);
        msgMenu = findViewById(R.id.msgMenu);
        pluginMenu = findViewById(R.id.pluginMenu);
        serviceMenu = findViewById(R.id.serviceMenu);
        meMenu = findViewById(R.id.meMenu);
        homeMenu.setOnClickListener(this);
        msgMenu.setOnClickListener(this);
        pluginMenu.setOnClickListener(this);
        serviceMenu.setOnClickListener(this);
        meMenu.setOnClickListener(this);
        homeIcon = (ImageView) findViewById(R.id.homeIv);
        msgIcon = (ImageView) findViewById(R.id.msgIv);
        pluginIcon = (ImageView) findViewById(R.id.pluginIv);
        serviceIcon = (ImageView) findViewById(R.id.serviceIv);
        meIcon = (ImageView) findViewById(R.id.meIv);
        homeLabel = (TextView) findViewById(R.id.homeText);
        msgLabel = (TextView) findViewById(R.id.msgText);
        pluginLabel = (TextView) findViewById(R.id.pluginText);
        serviceLabel = (TextView) findViewById(R.id.serviceText);
        meLabel = (TextView) findViewById(R.id.meText);
        msgCountText = (TextView) findViewById(R.id.menuMsgCountTV);
        serviceCountText = (TextView) findViewById(R.id.menuServiceCountTV);
        tabHost = getTabHost();
        homeIntent = new Intent(this, HomeActivity.class);
        tabHost.addTab(tabHost
                        .newTabSpec("iHome")
                        .setIndicator(getResources().getString(R.string.menu_shop), null)
                        .setContent(homeIntent)
        );
        msgIntent = new Intent(this, MessageActivity.class);
        tabHost.addTab(tabHost
                        .newTabSpec("iNews")
                        .setIndicator(
                                        getResources().getString(R.string.menu_msg),
                                        null
                        )
                        .setContent(msgIntent)
        );
        pluginIntent = new Intent(this, PluginActivity.class);
        tabHost.addTab(tabHost
                        .newTabSpec("iPlugin")
                        .setIndicator(
                                        getResources().getString(R.string.menu_plugin),
                                        null)
                        .setContent(pluginIntent)
        );
        serviceIntent = new Intent(this, MaiQuanActivity.class);
        tabHost.addTab(tabHost
                        .newTabSpec("iService")
                        .setIndicator(
                                        getResources().getString(R.string.menu_service),
                                        null)
                        .setContent(serviceIntent)
        );
        meIntent = new Intent(this, MeActivity.class);
        tabHost.addTab(tabHost
                        .newTabSpec("iMe")
                        .setIndicator(
                                        getResources().getString(
                                                        R.string.menu_sets),
                                        null)
                        .setContent(meIntent)
        );

        // The plugin tab is the starting tab, and its menu view is recorded as highlighted to
        // match.
        tabHost.setCurrentTabByTag("iPlugin");
        findTabView("iPlugin");

        IntentFilter filter = new IntentFilter();
        filter.addAction(newServiceMsgAction);
        filter.addAction(newSystemMsgAction);
        filter.addAction(newPartnerMsgAction);
        filter.addAction(menuMsgAction);
        receiver = new MsgReceiver();
        registerReceiver(receiver, filter);

        int theme;
        // A stored value of -1 is treated as theme 1 (day), the same mapping applyTabPressed uses.
        theme = SettingsStore.getInt("theme");
        if (theme == -1) {
            theme = 1;
        }
        // A saved tag only replaces the recorded menu view; an unknown or null tag leaves the
        // plugin view in place.
        if (savedInstanceState != null) {
            String tag = savedInstanceState.getString("tab");
            findTabView(tag);
            LogUtils.d("", "currentTab=" + tag);
        }
        // This runs after the saved tag is read so that the restored tab is the one highlighted.
        applyTheme(theme);
        // Registering here pairs with the unregister call in onDestroy, and lets onServerEvent
        // receive events.
        EventBus.getInstance().register(this);
    }

    /**
     * Maps a tab tag to its menu view; unknown tags leave currentTabView unchanged.
     */
    private void findTabView(String tag) {
        if ("iHome".equals(tag)) {
            currentTabView = homeMenu;
        } else if ("iNews".equals(tag)) {
            currentTabView = msgMenu;
        } else if ("iPlugin".equals(tag)) {
            currentTabView = pluginMenu;
        } else if ("iService".equals(tag)) {
            currentTabView = serviceMenu;
        } else if ("iMe".equals(tag)) {
            currentTabView = meMenu;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Authority info is requested again each time this screen returns to the foreground.
        AuthorityManager.getInstance().requestAuthorityInfo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored under "tab" and read back in onCreate.
        outState.putString("tab", tabHost.getCurrentTabTag());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    /**
     * Uses performClick so a programmatic switch takes the same path as a user tap, including the
     * analytics and the early return when the tab is already current.
     */
    private void switchToTab(String tab) {
        if (!StringUtils2.isEmpty(tab)) {
            if ("iHome".equals(tab)) {
                homeMenu.performClick();
            } else if ("iNews".equals(tab)) {
                msgMenu.performClick();
            } else if ("iPlugin".equals(tab)) {
                pluginMenu.performClick();
            } else if ("iService".equals(tab)) {
                serviceMenu.performClick();
            } else if ("iMe".equals(tab)) {
                meMenu.performClick();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations made in onCreate; the receiver check guards against a null
        // field.
        EventBus.getInstance().unregister(this);
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent with a "src" extra naming a tab tag switches to that tab when the activity is
        // reused.
        String tab = intent.getStringExtra("src");
        if (!StringUtils2.isEmpty(tab)) {
            switchToTab(tab);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // When the top activity is a PluginActivity that leaves edit mode, the key event is
        // consumed before its key code is checked, so this applies to any key, not just back.
        Activity activity = AppActivityManager.getInstance().getTopActivity();
        if (activity != null && activity instanceof PluginActivity) {
            PluginActivity p = (PluginActivity) activity;
            if (p.cancelEditMode()) {
                return true;
            }
        }
        // Only the first back key-down is taken; moving the task back keeps this activity alive
        // instead of finishing it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            moveTaskToBack(true);
            return true;
        } else
            return super.dispatchKeyEvent(event);
    }

    /**
     * Returns false for every response, so this activity does nothing with network results.
     */
    @Override
    public boolean handleResponse(Map<String, Object> responseData) {return false;}

    /**
     * Event code 220 only updates the recorded menu view from the event tag; it neither switches
     * the TabHost tab nor redraws the highlight.
     */
    @Override
    public boolean onServerEvent(NetEvent netEvent) {
        if (netEvent.code == 220) {
            findTabView(netEvent.tag);
        }
        return false;
    }

    @Override
    public boolean onResponseExtra(Map<String, Object> extra) {
        return false;
    }

    /**
     * Themes 1 and 2 set the same background; any other value leaves the background as it is. The
     * highlight is drawn in either case.
     */
    private void applyTheme(int theme) {
        if (theme == 1) {
            if (mainTab != null) {
                mainTab.setBackgroundResource(R.color.menuBgColor);
            }
        } else if (theme == 2) {
            if (mainTab != null) {
                mainTab.setBackgroundResource(R.color.menuBgColor);
            }
        }
        // Fallback to the home menu when no tab view has been recorded.
        if (currentTabView == null) {
            currentTabView = homeMenu;
        }
        highlightTab(currentTabView);
    }

    /**
     * Each branch skips all work when its tab is already current, so re-tapping logs no analytics
     * and does not redraw. Ids not listed fall through to highlightTab.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.homeMenu:
                if (!tabHost.getCurrentTabTag().equals("iHome")) {
                    AnalyticsUtils.onEvent(SystemMainTabActivity.this, "300001");
                    Analytics.logEvent(500000);
                    tabHost.setCurrentTabByTag("iHome");
                } else {
                    return;
                }
                break;
            case R.id.msgMenu:
                if (!tabHost.getCurrentTabTag().equals("iNews")) {
                    AnalyticsUtils.onEvent(SystemMainTabActivity.this, "400001");
                    Analytics.logEvent(700000);
                    tabHost.setCurrentTabByTag("iNews");
                } else {
                    return;
                }
                break;
            case R.id.pluginMenu:
                // This flag is written before the current-tab check, so it is set even when the
                // plugin tab is tapped again.
                SettingsStore.putInt("key_new_flag_work", 1);
                if (!tabHost.getCurrentTabTag().equals("iPlugin")) {
                    AnalyticsUtils.onEvent(SystemMainTabActivity.this, "200001");
                    Analytics.logEvent(600000);
                    tabHost.setCurrentTabByTag("iPlugin");
                } else {
                    return;
                }
                break;
            case R.id.serviceMenu:
                if (!tabHost.getCurrentTabTag().equals("iService")) {
                    AnalyticsUtils.onEvent(SystemMainTabActivity.this, "500001");
                    Analytics.logEvent(800000);
                    tabHost.setCurrentTabByTag("iService");
                } else {
                    return;
                }
                break;
            case R.id.meMenu:
                if (!tabHost.getCurrentTabTag().equals("iMe")) {
                    AnalyticsUtils.onEvent(SystemMainTabActivity.this, "700001");
                    Analytics.logEvent(900000);
                    tabHost.setCurrentTabByTag("iMe");
                } else {
                    return;
                }
                break;
            default:
                break;
        }
        highlightTab(v);
    }

    /**
     * Reads the theme again on every call, mapping -1 to 1. Theme 1 uses the blue text colour and
     * the plain pressed icons, and theme 2 uses the night colour and night icons. Any other theme
     * value leaves the tab in its normal look.
     */
    private void applyTabPressed(View v) {
        int theme = SettingsStore.getInt("theme");
        if (theme == -1) {
            theme = 1;
        }
        // 1: day theme, 2: night theme
        if (theme == 1) {
            switch (v.getId()) {
                case R.id.homeMenu:
                    homeIcon.setBackgroundResource(R.drawable.tab_hp_pres);
                    homeLabel.setTextColor(blueColor);
                    break;
                case R.id.msgMenu:
                    msgIcon.setBackgroundResource(R.drawable.tab_msg_pres);
                    msgLabel.setTextColor(blueColor);
                    break;
                case R.id.pluginMenu:
                    pluginIcon.setBackgroundResource(R.drawable.tab_plugin_press);
                    pluginLabel.setTextColor(blueColor);
                    break;
                case R.id.serviceMenu:
                    serviceIcon.setBackgroundResource(R.drawable.tab_service_pres);
                    serviceLabel.setTextColor(blueColor);
                    break;
                case R.id.meMenu:
                    meIcon.setBackgroundResource(R.drawable.tab_settings_pres);
                    meLabel.setTextColor(blueColor);
                    break;
                default:
                    break;
            }
        } else if (theme == 2) {
            switch (v.getId()) {
                case R.id.homeMenu:
                    homeIcon.setBackgroundResource(R.drawable.tab_hp_pres_night);
                    homeLabel.setTextColor(nightTextColor);
                    break;
                case R.id.msgMenu:
                    msgIcon.setBackgroundResource(R.drawable.tab_msg_pres_night);
                    msgLabel.setTextColor(nightTextColor);
                    break;
                case R.id.pluginMenu:
                    pluginIcon.setBackgroundResource(R.drawable.tab_plugin_press_night);
                    pluginLabel.setTextColor(nightTextColor);
                    break;
                case R.id.serviceMenu:
                    serviceIcon.setBackgroundResource(R.drawable.tab_service_pres_night);
                    serviceLabel.setTextColor(nightTextColor);
                    break;
                case R.id.meMenu:
                    meIcon.setBackgroundResource(R.drawable.tab_settings_pres_night);
                    meLabel.setTextColor(nightTextColor);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Clears all five tabs first so that only one appears pressed; a view whose id is not one of
     * the five menus leaves all of them in the normal look.
     */
    private void highlightTab(View v) {
        currentTabView = v;
        homeIcon.setBackgroundResource(R.drawable.tab_hp_nor);
        msgIcon.setBackgroundResource(R.drawable.tab_msg_nor);
        pluginIcon.setBackgroundResource(R.drawable.tab_plugin_nor);
        serviceIcon.setBackgroundResource(R.drawable.tab_service_nor);
        meIcon.setBackgroundResource(R.drawable.tab_settings_nor);
        homeLabel.setTextColor(lightTextColor);
        msgLabel.setTextColor(lightTextColor);
        pluginLabel.setTextColor(lightTextColor);
        serviceLabel.setTextColor(lightTextColor);
        meLabel.setTextColor(lightTextColor);

        switch (v.getId()) {
            case R.id.homeMenu:
                applyTabPressed(v);
                break;
            case R.id.msgMenu:
                applyTabPressed(v);
                break;
            case R.id.pluginMenu:
                applyTabPressed(v);
                break;
            case R.id.serviceMenu:
                applyTabPressed(v);
                break;
            case R.id.meMenu:
                applyTabPressed(v);
                break;
            default:
                break;
        }
    }

    /**
     * Inner class, so it updates this activity's badge views directly; it is registered in
     * onCreate and unregistered in onDestroy.
     */
    class MsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A missing extra counts as 0, which hides the badge.
            int count = intent.getIntExtra(extraNewMsg, 0);
            // Only the service and system actions change a badge; the partner and menu actions are
            // received but have no effect.
            if (newServiceMsgAction.equals(action)) {
                if (count > 0) {
                    serviceCountText.setVisibility(View.VISIBLE);
                } else {
                    serviceCountText.setVisibility(View.GONE);
                }
            } else if (newSystemMsgAction.equals(action)) {
                if (count > 0) {
                    msgCountText.setVisibility(View.VISIBLE);
                } else {
                    msgCountText.setVisibility(View.GONE);
                }
            } else if (newPartnerMsgAction.equals(action)) {

            } else if (menuMsgAction.equals(action)) {

            }
        }

    }

}
