/*
 * A debug fragment that changes the chat-list row limit and sort clause, calls
 * ZScriptTools.insertSession, and pushes a typed or default JSON message into PacketPipeline.
 * newInstance puts myPin and modernUi into the arguments Bundle, onAttach reads them back, and
 * onCreateView uses modernUi to choose the layout. onViewCreated binds the views: the radio group
 * sets command, the confirm view runs doConfirm, and the send view runs createNewMsg. The command
 * field is shared between the radio listener and doConfirm, and it stays -1 until a radio button
 * is picked.
 */
package jd.dd.waiter.v3.zscript

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import jd.dd.network.tcp.protocol.BaseMessage
import jd.dd.waiter.R
import jd.dd.network.tcp.protocol.down.TcpDownEvent
import jd.dd.network.tcp.protocol.up.chat_message
import jd.dd.utils.BaseGson
import jd.dd.utils.DateUtils
import jd.dd.waiter.processor.PacketPipeline
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.v2.gui.chatlist.loader.ChatListLoader
import jd.dd.waiter.v3.utils.ToastUI

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

import org.json.JSONObject

class ZScriptDBFragment : Fragment() {
    /**
     * Read from arguments in onAttach; doConfirm returns early while it is null or empty, so the
     * later myPin!! only runs after that check.
     */
    private var myPin: String? = null
    private var modernUi = false
    /**
     * Set to -1 for no choice, 1 by radioButtonAdd and 2 by radioButtonDel; doConfirm stops at -1
     * and calls insertSession only for 1.
     */
    private var command = -1
    private var countEditText: EditText? = null
    private var limitEditText: EditText? = null
    private var inputText: EditText? = null
    private var intputWaiterPin: EditText? = null
    private var intputCustomertPin: EditText? = null
    private var isC2B: RadioButton? = null
    private var tvSend: TextView? = null
    /**
     * The default payload used by createNewMsg when inputText is empty; its type is chat_message,
     * and its from, to, id and timestamps are overwritten before it is sent.
     */
    val TEXT_MSG =
        "{\"body\":{\"changedTimestamp\":0,\"chatinfo\":{\"msgSourceFlag\":0,\"msgSourceFlagStyle\":0,\"orderId\":0,\"pid\":0},\"content\":\"23424324\",\"duration\":0,\"isLeaveMsg\":0,\"mid\":0,\"mt\":0,\"readFlag\":0,\"revokeTime\":0,\"sid\":\"b26d9a765ff57cad3d54dfb70c4dac29\",\"size\":0,\"thumbHeight\":0,\"thumbWidth\":0,\"type\":\"text\"},\"datetime\":\"2024-10-31 22:03:25\",\"from\":{\"app\":\"im.customer\",\"clientType\":\"comet\",\"pin\":\"democustomer01\"},\"id\":\"5b74472d-4a9b-204f-d969-9d2a129a5198\",\"lang\":\"zh_CN\",\"len\":0,\"mid\":327251704,\"readFlag\":0,\"timestamp\":\"1730383405513\",\"to\":{\"app\":\"im.waiter\",\"clientType\":\"android\",\"pin\":\"demowaiter01\"},\"type\":\"chat_message\",\"ver\":\"4.2\"}"

    /**
     * Malformed JSON makes Gson throw here, and createNewMsg catches it and shows it as a toast.
     */
    private fun createChatMsg(value: String): chat_message {
        return BaseGson.instance().gson().fromJson(
            value, chat_message::class.java
        )
    }

    private fun createEventMsg(value: String): TcpDownEvent {
        return BaseGson.instance().gson().fromJson(
            value, TcpDownEvent::class.java
        )
    }

    /**
     * Writes the value in base 16 and left-pads it with '0' to 32 characters, so 255 becomes 30
     * zeros followed by "ff"; a current millisecond time always fits.
     */
    private fun toHex32(value: Long): String {
        return value.toString(16).padStart(32, '0')
    }

    /**
     * The app names written into from.app and to.app, chosen by the message direction.
     */
    private val WAITER = "im.waiter"
    private val CUSTOMER = "im.customer"
    private fun createNewMsg() {
        try {
            // The check is made on the result of the ?. chain, so it only stops when the view is
            // unbound; an empty field passes and becomes an empty pin.
            if (intputWaiterPin?.text == null) {
                ToastUI.showToast("WaiterPin is null")
                return
            }
            if (intputCustomertPin?.text == null) {
                ToastUI.showToast("CustomerPin is null")
                return
            }

            // Non-JSON input makes JSONObject throw, and the catch below handles it.
            var msg = inputText?.text?.takeIf { it.isNotEmpty() }?.toString() ?: TEXT_MSG
            // opt gives null when there is no "type" key, so neither branch matches and the "not
            // support" toast is shown.
            var msgType = JSONObject(msg).opt("type")
            var chatMessage: BaseMessage? = null
            if (msgType == "event_message") {
                chatMessage = createEventMsg(msg)
            } else if (msgType == "chat_message") {
                chatMessage = createChatMsg(msg)
            }
            if (chatMessage == null) {
                ToastUI.showToast("msg type not support")
                return
            }
            // An unchecked or unbound radio button gives false, which means the waiter sends to
            // the customer.
            val c2b = isC2B?.isChecked ?: false
            if (c2b) {
                chatMessage.from.pin = intputCustomertPin?.text.toString()
                chatMessage.from.app = CUSTOMER
                chatMessage.to.pin = intputWaiterPin?.text.toString()
                chatMessage.to.app = WAITER
            } else {
                chatMessage.from.pin = intputWaiterPin?.text.toString()
                chatMessage.from.app = WAITER
                chatMessage.to.pin = intputCustomertPin?.text.toString()
                chatMessage.to.app = CUSTOMER
            }

            // Only chat_message gets body syncing: the body shares the envelope's from and to
            // objects, gets a new hex id and a timestamp, and copies the envelope mid. Event
            // messages go out with only from and to changed.
            if (chatMessage is chat_message) {
                val msgBody = chatMessage.body
                msgBody.from = chatMessage.from
                msgBody.to = chatMessage.to
                chatMessage.id = toHex32(System.currentTimeMillis())
                chatMessage.body.timestamp = System.currentTimeMillis().toString()
                // datetime is built from the timestamp set on the line above, so this step must
                // come after it.
                msgBody.datetime = DateUtils.formatMsgTime(msgBody.timestamp)
                chatMessage.body.mid = chatMessage.mid
            }
            // If PacketPipeline.action throws, the catch below reports the failure as a toast.
            PacketPipeline.action(chatMessage)
            ToastUI.showToast("createMsg success")
        } catch (ex: Exception) {
            val showTxt = "createNewMsg failed: ${ex.message}"
            LogUtils.e(TAG, showTxt)
            ToastUI.showToast(showTxt)
        }
    }

    private fun doConfirm() {
        if (TextUtils.isEmpty(myPin)) {
            return
        }
        val limitTxt = limitEditText?.text?.toString()
        // A non-numeric or out-of-range limit ends the confirm here without changing anything.
        if (!TextUtils.isEmpty(limitTxt)) {
            // A parsed limit is applied before command is checked, so the limit changes even when
            // no radio button has been picked.
            val limitTxtInt = limitTxt?.toIntOrNull() ?: return
            ChatListLoader.sChatListLimit = limitTxtInt
            // A limit of 0 removes the LIMIT clause; a limit of "20" gives "... LIMIT 20 OFFSET
            // 0".
            if (limitTxtInt == 0) {
                ChatListLoader.SORT =
                    "chat_list_sort DESC , chat_list_sort_timestamp DESC , chat_list_msg_mid DESC "
            } else {
                ChatListLoader.SORT =
                    "chat_list_sort DESC , chat_list_sort_timestamp DESC , chat_list_msg_mid DESC  LIMIT ${limitTxt} OFFSET 0 "
            }
        }
        // With no action picked, the method stops after the limit update and the dialog stays
        // open.
        if (command == -1) {
            return
        }
        val txt = countEditText?.text?.toString()
        if (TextUtils.isEmpty(txt)) {
            return
        }
        // A count that is not a number returns here, and the dialog stays open.
        val count = txt?.toIntOrNull() ?: return
        // Command 2 goes straight to dismissDialog without doing any other work here.
        if (command == 1) {
            ZScriptTools.insertSession(myPin!!, count)
        }
        ZScriptLayer.dismissDialog()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        myPin = arguments?.getString("myPin")
        // Both missing arguments and a missing key give false.
        modernUi = arguments?.getBoolean("modernUi") ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Picks between two layout resources; the fragment lifecycle runs onAttach first, so
        // modernUi is already set.
        val layoutRes = if (modernUi) {
            2131493171
        } else {
            2131493170
        }
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any other checked id leaves command as it was.
        view.findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.radioButtonAdd) {
                command = 1
            } else if (checkedId == R.id.radioButtonDel) {
                command = 2
            }
        }
        view.findViewById<TextView>(R.id.comfirmTv).setOnClickListener {
            doConfirm()
        }
        countEditText = view.findViewById(R.id.countEditText)
        limitEditText = view.findViewById(R.id.limitEditText)
        // The field starts with the current limit, so confirming without editing applies the same
        // limit again and rebuilds SORT.
        limitEditText?.setText("${ChatListLoader.sChatListLimit}")

        inputText = view.findViewById(R.id.inputText)
        intputWaiterPin = view.findViewById(R.id.intputWaiterPin)
        intputCustomertPin = view.findViewById(R.id.intputCustomertPin)
        isC2B = view.findViewById(R.id.isC2B)

        tvSend = view.findViewById(R.id.tvSend)
        tvSend?.setOnClickListener { v: View? ->
            createNewMsg()
        }

    }

    companion object {
        const val TAG = "ZScriptDBFragment"

        @JvmStatic
        @JvmOverloads
        fun newInstance(
            myPin: String,
            modernUi: Boolean = false
        ): ZScriptDBFragment {
            val args = Bundle().apply {
                putString("myPin", myPin)
                putBoolean("modernUi", modernUi)
            }
            return ZScriptDBFragment().apply {
                arguments = args
            }
        }
    }
}
