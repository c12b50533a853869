/*
 * Binds a received voice message: a duration label, the transcribed text or a failure placeholder,
 * and play icons that follow the message's playback state. Clicks and long clicks on the
 * container, bubble and text are turned into handler messages carrying the bound message. When a
 * transcript exists, a long click first selects all of its text through a TextSelectionWrapper.
 * That wrapper's select-all popup then calls the same long-click menu path. The holder registers
 * for adapter holder events when it is created, so the adapter can later clear the text selection.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View

import dd.ddui.R
import dd.ddui.databinding.DdItemChatLeftVoiceBinding

import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.utils.isNotNullOrEmpty
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter
import jd.dd.waiter.ui.chat.adapter.ChatHolderEvent
import jd.dd.waiter.ui.chat.adapter.IChatHolderEventListener
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo
import jd.dd.waiter.ui.widget.dialog.chatmenu.MsgOptionPopupWindow
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v3.utils.ChatUIUtils
import jd.dd.waiter.v3.widgets.selection.TextSelectedListenerImpl
import jd.dd.waiter.v3.widgets.selection.TextSelectionWrapper

class LeftVoiceHolder(
    context: Context,
    itemView: View,
    adapter: AbsChattingMessageAdapter,
    chattingUserInfo: ChattingUserInfo,
) : BaseLeftChatItemHolder(context, itemView, adapter, chattingUserInfo),
    View.OnLongClickListener,
    View.OnClickListener,
    IChatHolderEventListener {
    /**
     * Latest selected text, set by onTextSelected; it is copied when option type 0 is picked.
     */
    private var mOnSelectedContent: CharSequence? = null
    override fun getLayoutId(): Int = R.layout.dd_item_chat_left_voice

    /**
     * Stays null until a bind with a non-empty voiceText wraps tvVoiceText; safe calls make every
     * use a no-op while it is null.
     */
    private var mTextSelectionWrapper: TextSelectionWrapper? = null

    /**
     * Assigned in onViewHolderCreated; reading binding before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: DdItemChatLeftVoiceBinding
    private val binding: DdItemChatLeftVoiceBinding get() = _binding

    /**
     * Set on each bind; listeners, setData and click handlers read it, so they must not run before
     * the first onBindViewHolder.
     */
    private lateinit var _message: TbChatMessages
    private val message: TbChatMessages get() = _message

    override fun onViewHolderCreated(itemView: View) {
        super.onViewHolderCreated(itemView)
        _binding = DdItemChatLeftVoiceBinding.bind(itemView)
        // Registering here lets notifyHolderEvent receive broadcasts from the adapter for the
        // holder's lifetime.
        getAdapter().addChatHolderEventListener(this)
    }

    /**
     * Without a handler the long click is not consumed (false); otherwise it is always consumed.
     */
    override fun onLongClick(v: View): Boolean {
        if (getChatItemHandler() == null) {
            return false
        }
        // With a transcript, the long press selects all text instead of opening the menu directly;
        // the wrapper's select-all popup then reaches onChatLongClick.
        if (message.voiceText.isNotNullOrEmpty()) {
            mTextSelectionWrapper?.selectAll()
        } else {
            onChatLongClick()
        }
        return true
    }

    /**
     * 聊天内容菜单长按事件
     **/
    private fun onChatLongClick() {
        // The bundle carries my pin, this item's view type and the long-press position recorded
        // for llVoiceContainer.
        val bundle = Bundle()
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin())
        bundle.putInt(
            "bundle_key_item_type",
            itemViewType
        )
        ViewHolderUtils.addLongClickPos(bundle, binding.llVoiceContainer)
        // Sent with code 100 and the LEFT_VOICE_LONG_CLICK tag, together with the bound message.
        getChatItemHandler().sendMessage(
            getChatItemHandler().obtain(
                100,
                message,
                "LEFT_VOICE_LONG_CLICK",
                bundle
            )
        )
    }

    /**
     * Any click on the container, the bubble or the text sends code 18 with the bound message.
     */
    override fun onClick(view: View?) {
        if (getChatItemHandler() == null) {
            return
        }
        val msg = getChatItemHandler().obtain(
            18,
            message,
            "LEFT_VOICE_CLICK",
            null
        )
        getChatItemHandler().sendMessage(msg)
    }

    /**
     * Runs on every bind, so listeners and the selection wrapper are set again for the newly bound
     * message.
     */
    fun setListener() {

        val optionListener = object : MsgOptionPopupWindow.OnOptionClickListener {
            override fun onOptionClick(optionItem: MsgOptionPopupWindow.OptionItem, view: View) {
                // Type 10 selects all text, and type 0 copies mOnSelectedContent and then clears
                // the selection; other types are ignored.
                if (optionItem.itemType == 10) {

                    mTextSelectionWrapper?.selectAll()
                } else if (optionItem.itemType == 0) {
                    ChatUIUtils.copyContentText(context, mOnSelectedContent)
                    mTextSelectionWrapper?.reset()
                }
            }
        }

        val textSelectedListener = object : TextSelectedListenerImpl() {
            override fun onSelectAllShowCustomPop() {
                //使用默认的选择框长按事件
                onChatLongClick()
            }

            override fun onTextSelected(content: CharSequence?) {
                mOnSelectedContent = content
            }
        }

        // The wrapper is only built when a transcript exists; otherwise the text view's long-click
        // listener is removed so the failure placeholder can't be selected.
        if (message.voiceText.isNotNullOrEmpty()) {
            mTextSelectionWrapper = ChatUIUtils.wrapperContentText(
                binding.tvVoiceText,
                optionListener,
                textSelectedListener
            )
        } else {
            binding.tvVoiceText.setOnLongClickListener(null)
        }

        // Container and bubble get both click and long click, while the text view gets only click.
        binding.llVoiceContainer.run {
            setOnClickListener(this@LeftVoiceHolder)
            setOnLongClickListener(this@LeftVoiceHolder)
        }
        binding.llVoiceBubble.run {
            setOnClickListener(this@LeftVoiceHolder)
            setOnLongClickListener(this@LeftVoiceHolder)
        }

        binding.tvVoiceText.run {
            setOnClickListener(this@LeftVoiceHolder)
        }
    }

    override fun onBindViewHolder(item: TbChatMessages, position: Int) {
        super.onBindViewHolder(item, position)
        _message = item
        // _message must be assigned before setListener and setData, because both read message.
        setListener()
        setData()
    }


    private fun setData() {
        // A duration of 0 or less hides the label; 12 shows "12s".
        if (message.duration > 0) {
            ViewUtils.setText(binding.tvVoiceDuration, message.duration.toString() + "s")
            ViewUtils.setViewVisible(binding.tvVoiceDuration, true)
        } else {
            ViewUtils.setViewVisible(binding.tvVoiceDuration, false)
        }
        // A null or empty transcript shows the failure placeholder in a different text color.
        if (message.voiceText.isNotNullOrEmpty()) {
            ViewUtils.setText(binding.tvVoiceText, message.voiceText)
            ViewUtils.setTextColor(
                binding.tvVoiceText,
                Color.parseColor("#262626")
            )
        } else {
            ViewUtils.setText(binding.tvVoiceText, "转文字失败")
            ViewUtils.setTextColor(
                binding.tvVoiceText,
                Color.parseColor("#F33B50")
            )
        }
        //  set play icon
        if (message.isAudioTrackPlaying) {
            // The play icon and the animation drawable switch together on isAudioTrackPlaying.
            ViewUtils.setImageResource(
                binding.ivVoicePlay,
                R.drawable.dd_chatting_icon_left_sounds_play
            )
            ViewUtils.setImageResource(
                binding.ivVoiceAnim,
                R.drawable.dd_chatting_icon_left_voice_gif
            )
        } else {
            ViewUtils.setImageResource(
                binding.ivVoicePlay,
                R.drawable.dd_chatting_icon_left_sounds
            )
            ViewUtils.setImageResource(
                binding.ivVoiceAnim,
                R.drawable.dd_chatting_icon_left_voice
            )
        }
    }

    /**
     * Returning true marks this row as editable for the base class.
     */
    override fun isEnableEdit(): Boolean {
        return true
    }

    /**
     * Only the "reset_text_selection" event is handled; it clears any current text selection.
     */
    override fun notifyHolderEvent(event: ChatHolderEvent) {
        if (event.`is`("reset_text_selection")) {
            mTextSelectionWrapper?.reset()
        }
    }
}
