/*
 * Registers a "sysmsg" group of eleven named API nodes with the mutual registry and routes each
 * incoming request to a screen. register builds the group, attaches a sample JSON parameter to
 * three nodes, sets the shared MUTUAL_HANDLER and registers the group. From then on, each request
 * is dispatched by its API name in a single switch. A case either starts an activity directly,
 * navigates a router path, opens a fragment container, or opens a web page whose host depends on
 * the environment type.
 */
package com.jm.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.jm.router.Router;
import com.jm.message.ui.act.JMMessageBoxActivity;
import com.jm.message.ui.fragment.JMMessageListFragment;
import com.obdanor.mutual.MutualNodeGroup;
import com.obdanor.mutual.MutualLinkNode;
import com.obdanor.mutual.MutualProcessor;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualRegistry;
import com.obdanor.mutual.MutualReq;
import com.obdanor.mutual.MutualResp;
import com.obdanor.mutual.MutualWarns;
import com.obdanor.web.helper.WebLauncher;
import com.meltatix.helper.ImageLoader2;

import env.EnvSwitchHelper;

public class SysMsgMutual {

    /**
     * Name under which the whole group is registered.
     */
    static final String SYSMSG_GROUP = "sysmsg";

    /**
     * Each constant is both a node name in register and a case label in the handler, so renaming
     * one changes both the registered API and its dispatch.
     */
    public static final String IMPORTANT = "sysmsgImportant";
    public static final String SYSMSG_CATEGORY = "sysmsgCategory";
    public static final String LIST = "sysmsgList";
    public static final String SUBSCRIBE_LIST = "sysmsgSubscribList";
    public static final String SETTING = "sysmsgSetting";
    public static final String DIAGNOSE = "sysmsgDiagnose";
    public static final String REMIND = "sysmsgRemind";
    public static final String OS_SET = "sysmsgOsSet";
    public static final String STRONG_REMIND = "sysmsgStrongRemind";
    public static final String OPEN_SET_GUILD = "openSetGuild";
    public static final String OPEN_SYS_SET_GUILD = "openSysSetGuild";


    /**
     * Called once from JmMessageModule.onCreate; calling it again would build and register a
     * second group.
     */
    static void register() {
        MutualNodeGroup group = new MutualNodeGroup(SYSMSG_GROUP);
        // The sample shows the categoryCode shape read by IMPORTANT and LIST; SETTING also carries
        // a sample, but its case ignores the parameter.
        group.addChild(MutualLinkNode.ofProcessor(IMPORTANT).addSample(IMPORTANT, "{\"categoryCode\":\"jd_order\"}"));
        group.addChild(MutualLinkNode.ofProcessor(SYSMSG_CATEGORY));
        group.addChild(MutualLinkNode.ofProcessor(LIST).addSample(LIST, "{\"categoryCode\":\"jd_order\"}"));
        group.addChild(MutualLinkNode.ofProcessor(SUBSCRIBE_LIST));
        group.addChild(MutualLinkNode.ofProcessor(SETTING).addSample(SETTING, "{\"categoryCode\":\"jd_order\"}"));
        group.addChild(MutualLinkNode.ofProcessor(DIAGNOSE));
        group.addChild(MutualLinkNode.ofProcessor(REMIND));
        group.addChild(MutualLinkNode.ofProcessor(OS_SET));
        group.addChild(MutualLinkNode.ofProcessor(STRONG_REMIND));
        group.addChild(MutualLinkNode.ofProcessor(OPEN_SET_GUILD));
        group.addChild(MutualLinkNode.ofProcessor(OPEN_SYS_SET_GUILD));

        // The handler is set before registering, so the group is complete when the registry
        // receives it.
        group.setHandler(MUTUAL_HANDLER);
        MutualRegistry.register(group);
    }

    /**
     * Key read from requests and written as an extra for JMMessageBoxActivity.
     */
    private static final String CATEGORY_CODE = "categoryCode";
    // The system-settings guide (ui.fragment.JmSystemSetGuildFragment) is named by class name,
    // with its view-type extra and value.
    private static final String SET_GUILD_FRAGMENT = "com.jm.message.ui.fragment.JmSystemSetGuildFragment";
    /**
     * Extra key and value sent only by STRONG_REMIND; OS_SET opens the same fragment without them.
     */
    private static final String SET_GUILD_EXTRA_VIEW_TYPE = "VIEW_TYPE";
    private static final int SET_GUILD_VIEW_TYPE_STRONG_NOTICE = 1;
    /**
     * Shared stateless handler; every node in the group resolves to this single switch.
     */
    static final MutualProcessor MUTUAL_HANDLER = new MutualProcessor() {
        @Override
        public void process(@MutualWarns.ContextWarn Context context, MutualReq request, MutualResp
                response, MutualRecord record) {
            // A null api would make the String switch throw NullPointerException.
            String api = request.getApi();
            // There is no default case, so an api name not listed here does nothing.
            switch (api) {
                case IMPORTANT: {
                    String categoryCode = request.getStringParam(CATEGORY_CODE, null);
                    // A missing or empty categoryCode skips the launch silently.
                    if (!TextUtils.isEmpty(categoryCode)){
                        Intent i = new Intent(context, JMMessageBoxActivity.class);
                        i.putExtra(CATEGORY_CODE, categoryCode);
                        // Starting an activity from a non-Activity context requires
                        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
                        if (!(context instanceof Activity)) {
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(i);
                    }
                }
                break;
                case SYSMSG_CATEGORY: {
                    Intent i = new Intent(context, JMMessageBoxActivity.class);
                    // This entry always opens the box with the fixed category "other", ignoring
                    // any request parameter.
                    i.putExtra(CATEGORY_CODE, "other");
                    if (!(context instanceof Activity)) {
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(i);
                }
                break;
                case LIST: {
                    String categoryCode = request.getStringParam(CATEGORY_CODE, null);
                    if (!TextUtils.isEmpty(categoryCode)) {
                        // The list fragment receives the code under the key "category", not
                        // "categoryCode".
                        Intent i = ImageLoader2.newFragmentIntentWithBar(context, JMMessageListFragment.getFragmentName(), "", true);
                        i.putExtra("category", categoryCode);
                        if (!(context instanceof Activity)) {
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(i);
                    }
                }
                break;
                // SUBSCRIBE_LIST and SETTING share one route, and neither passes request
                // parameters.
                case SUBSCRIBE_LIST:
                case SETTING: {
                    Router.buildPostcard(context, "/message/openMessageSubscribe").navigate();
                }
                break;
                case DIAGNOSE: {
                    // An empty Bundle is attached, so the target receives no extras.
                    Router.buildPostcard(context, "/JmMessageModule/NewMsgReminderSettingActivity").withBundle(new
                            Bundle()).navigate();
                }
                break;
                case REMIND: {
                    Router.buildPostcard(context, "/JmMessageModule/SettingMsgWarnActivity").withBundle(new Bundle()).navigate();
                }
                break;
                case OS_SET:{
                    // Opens the guide fragment with no bundle; compare STRONG_REMIND, which passes
                    // view type 1.
                    ImageLoader2.startFragmentActivity(context, SET_GUILD_FRAGMENT);
                }
                break;
                case OPEN_SET_GUILD:{
                    // Any environment type other than 0 selects the portal host; 0 selects the
                    // notice host.
                    boolean preRequest = EnvSwitchHelper.getEnvType() != 0;
                    if (preRequest){
                        WebLauncher.openWeb(context, "https://portal.shop.example/guide/#/pages/messageReminder/index");
                    }else {
                        WebLauncher.openWeb(context, "https://notice.shop.example/guide/#/pages/messageReminder/index");
                    }
                }
                break;
                case OPEN_SYS_SET_GUILD:{
                    boolean preRequest = EnvSwitchHelper.getEnvType() != 0;
                    if (preRequest){
                        // Same page as OPEN_SET_GUILD, plus the activeTab query parameter.
                        WebLauncher.openWeb(context, "https://portal.shop.example/guide/#/pages/messageReminder/index?activeTab=Notice7");
                    }else {
                        WebLauncher.openWeb(context, "https://notice.shop.example/guide/#/pages/messageReminder/index?activeTab=Notice7");
                    }
                }
                break;
                case STRONG_REMIND:{
                    // The bundle carries VIEW_TYPE = 1 into the fragment container.
                    Bundle bundle = new Bundle();
                    bundle.putInt(SET_GUILD_EXTRA_VIEW_TYPE, SET_GUILD_VIEW_TYPE_STRONG_NOTICE);
                    ImageLoader2.startFragmentContainer(context, SET_GUILD_FRAGMENT, bundle);
                }
                break;
            }
        }
    };
}
