/*
 * Shows a right-side chat row that holds a TN chat view card. The views are looked up once in
 * onViewHolderCreated. Each bind then shows the progress bar according to the message state and
 * passes the message and the chatting user info to ChatUIUtils.renderTnChatView.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder

import jd.dd.waiter.R
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.compose.runtime.internal.StabilityInferred
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.jdbimtaronativemodule.mix.TnChatViewLayout
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v3.utils.ChatUIUtils

@StabilityInferred(parameters = 0)
class RightTNCardHolder(
    context: Context,
    itemView: View,
    adapter: AbsChattingMessageAdapter,
    info: ChattingUserInfo,
) : BaseRightChatItemHolder(
    context,
    itemView,
    adapter,
    info,
) {
    private var mTNContainer: LinearLayout? = null
    private var mTNChatView: TnChatViewLayout? = null
    private var mPb: ProgressBar? = null

    /**
     * The view parameter is nullable, so each lookup uses a safe call and leaves its field null
     * when the view is null. Later calls receive that null.
     */
    override fun onViewHolderCreated(view: View?) {
        super.onViewHolderCreated(view)
        mTNContainer = view?.findViewById(R.id.container)
        mTNChatView = view?.findViewById(R.id.tn_chat_view)
        mPb = view?.findViewById(R.id.progress_bar)
    }

    override fun onBindViewHolder(item: TbChatMessages, position: Int) {
        super.onBindViewHolder(item, position)
        // state 2: message is still being sent
        ViewUtils.setViewVisible(mPb, (item.state == 2))
        // The message is rendered into mTNChatView together with the holder's chatting user info,
        // and null is passed as the last argument.
        ChatUIUtils.renderTnChatView(item, getChattingUserInfo(), mTNChatView, null)
    }

    override fun getLayoutId(): Int = R.layout.v2_chat_item_right_tn_card

    /**
     * Returning false opts this card out of edit mode, unlike SmartGraphicsTextHolder.
     */
    override fun isEnableEdit(): Boolean = false

}
