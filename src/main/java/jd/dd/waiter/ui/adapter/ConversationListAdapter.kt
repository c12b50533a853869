package jd.dd.waiter.ui.adapter

import android.content.Context
import jd.dd.model.ConversationModel
import jd.dd.utils.NameUtils
import jd.dd.waiter.R
import jd.dd.waiter.ui.main.LogicHelper
import jd.dd.waiter.util.StringUtils

fun ConversationModel.getDisplayName(context: Context): String {
    // Group names win over everything; the system-notice check applies only to one-to-one
    // conversations.
    return if (isGroup) {
        this.groupName
    } else if (LogicHelper.isSystemNotice(targetUserPin)) {
        StringUtils.getString(context, R.string.dd_xtts_h_xtxx_h)
    } else {
        NameUtils.getDisplayName(
            targetUserApp,
            note,
            nickName,
            ddAccount,
            targetUserPin,
            bshopPin,
            myPin,
            targetPinNeedDesen
        )
    }

}
