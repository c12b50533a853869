package com.ixvono.view;

import com.ixvono.entity.MttResourceItem;

/**
 * The live lists' player holder, written from its callers (JMLiveFragment releases it when its view goes): the lists
 * of the tree start no player of their own, so there is nothing to let go. It also keeps the content's new-notice
 * tip (its data a MttMessageTip.MessageTipResp), which the hot list shows over its rows.
 */
public class LiveVideoManager {
    private static final LiveVideoManager INSTANCE = new LiveVideoManager();
    private MttResourceItem messageTip;

    public static LiveVideoManager getInstance() {
        return INSTANCE;
    }

    public void release() {
    }

    public MttResourceItem getMessageTip() {
        return messageTip;
    }

    public void setMessageTip(MttResourceItem messageTip) {
        this.messageTip = messageTip;
    }
}
