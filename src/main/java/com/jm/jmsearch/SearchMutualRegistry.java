/*
 * Builds a named group of four action nodes and attaches one shared processor that turns each
 * incoming action into a screen navigation. register hands the group to the registry only when it
 * is called. The processor switches on the request's api name and copies request parameters into a
 * Bundle of extras, falling back to defaults when a parameter is missing. It then navigates by
 * route path; names that match no case do nothing.
 */
package com.jm.jmsearch;

import android.content.Context;
import android.os.Bundle;

import com.jd.jm.router.Router;
import com.jm.performance.JmConfig;
import com.obdanor.mutual.MutualLinkNode;
import com.obdanor.mutual.MutualNodeGroup;
import com.obdanor.mutual.MutualProcessor;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualRegistry;
import com.obdanor.mutual.MutualReq;
import com.obdanor.mutual.MutualResp;

class SearchMutualRegistry {

    static final String MODULE_NAME = "search";

    static void register() {
        final MutualNodeGroup group = new MutualNodeGroup(MODULE_NAME);
        group.addChild(MutualLinkNode.ofProcessor("searchMain"));
        // Two nodes are given a JSON string as their name, holding fromType or inputType.
        group.addChild(MutualLinkNode.ofProcessor("searchList")
                .setName("{\"fromType\":\"1\"}"));
        group.addChild(MutualLinkNode.ofProcessor("searchOpenPopup"));
        group.addChild(MutualLinkNode.ofProcessor("searchOpenInput")
                .setName("{\"inputType\":\"phoneNum\"}"));
        group.setHandler(processor);
        MutualRegistry.register(group);
    }

    /**
     * One processor instance with no state of its own serves every action in the group.
     */
    static final MutualProcessor processor = new MutualProcessor() {
        @Override
        public void process(Context ctx, MutualReq req, MutualResp resp, MutualRecord record) {
            String action = req.getApi();
            switch (action) {
                case "searchMain": {
                    // A config lookup that defaults to true chooses between the AI search screen
                    // and the standard search screen.
                    boolean aiSearchSwitch = JmConfig.INSTANCE.getBoolean("showAiSearch", "show_ai_search", true);
                    if (aiSearchSwitch) {
                        // Only this branch checks for a null context; the other routes pass ctx as
                        // given.
                        if (ctx != null) {
                           Router.buildPostcard(ctx, "/jmSearch/JMAISearchActivity").navigate();
                        }

                    } else {
                        Router.buildPostcard(ctx, "/jmSearch/JMSearchActivity").navigate();

                    }
                    break;
                }
                case "searchList": {
                    // The keyword falls back to a default word when absent. It is passed as the
                    // menu word together with an all-search source tag.
                    String menuWord = req.getStringParam("keyWord", "示例商城");
                    Bundle bundle = new Bundle();
                    bundle.putString("JM_SEARCH_FROM_TAG", "SEARCH_FROM_ALL");
                    bundle.putString("JM_SEARCH_MENU_WORD", menuWord);
                    Router.buildPostcard(ctx, "/jmSearch/JMSearchResultActivity").withExtras(bundle).navigate();

                    break;
                }
                case "searchOpenPopup": {
                    // Missing ids become empty strings. The same dialog activity serves this
                    // action and searchOpenInput; JM_SEARCH_DIALOG_TAG tells them apart.
                    String allowancesId = req.getStringParam("allowancesId", "");
                    String businessId = req.getStringParam("businessId", "");
                    Bundle bundle = new Bundle();
                    bundle.putString("JM_SEARCH_ALLOWANCE_ID", allowancesId);
                    bundle.putString("JM_SEARCH_ALLOWANCE_BUSINESS_ID", businessId);
                    bundle.putString("JM_SEARCH_DIALOG_TAG", "popUp");
                    Router.buildPostcard(ctx, "/jmSearch/JMSearchDialogActivity").withExtras(bundle).navigate();

                    break;
                }
                case "searchOpenInput": {
                    // inputType defaults to everything when absent and is passed under its own key
                    // alongside the ids.
                    String inputType = req.getStringParam("inputType", "everything");
                    String allowancesId = req.getStringParam("allowancesId", "");
                    String businessId = req.getStringParam("businessId", "");
                    Bundle bundle = new Bundle();
                    bundle.putString("JM_SEARCH_ALLOWANCE_ID", allowancesId);
                    bundle.putString("JM_SEARCH_ALLOWANCE_BUSINESS_ID", businessId);
                    bundle.putString("inputType", inputType);
                    bundle.putString("JM_SEARCH_DIALOG_TAG", "input");
                    Router.buildPostcard(ctx, "/jmSearch/JMSearchDialogActivity").withExtras(bundle).navigate();

                    break;
                }
            }
        }
    };
}
