/*
 * Shows a group system message as a single line of text. When the message has JSON bData, its
 * fromPin and sysMsgData strings are handed with the blue button color to
 * DDTextUtils.setSpanColorStr along with bContent; if parsing fails, plain bContent is shown. The
 * row takes no part in edit mode: isEnableEdit returns false and the edit hook does nothing.
 */
package com.jd.sdk.imui.chatting.adapter.holder;

import com.jd.sdk.imui.R;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.utils.DDTextUtils;
import com.jd.sdk.imui.chatting.adapter.AbsChatMsgAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群系统消息
 */
public class GroupSysMessageHolder extends BaseChatItemHolder {

    private TextView mSysContentTextView;
    public GroupSysMessageHolder(View itemView, AbsChatMsgAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_item_group_sys_message_layout;
    }

    @Override
    public void onViewHolderCreated(View rootView) {
        // Set once here and reused on every bind; the layout must contain tv_sys_msg_content.
        mSysContentTextView = rootView.findViewById(R.id.tv_sys_msg_content);
    }

    @Override
    public void onBindViewHolder(@NonNull Object data, int position) {
        super.onBindViewHolder(data, position);
        // Empty content clears the text, so a recycled row does not keep its previous text.
        setGroupSysMsg((TbChatMessage) data);
    }

    private void setGroupSysMsg(TbChatMessage message) {
        // Rows with no bContent show no text.
        if (message == null || TextUtils.isEmpty(message.bContent)) {
            mSysContentTextView.setText("");
            return;
        }
        if (!TextUtils.isEmpty(message.bData)) {
            try {
                // Keys that are missing give optString an empty string and are skipped, so the
                // list may hold zero, one or two entries.
                List<String> control = new ArrayList<>();
                JSONObject jsonObject = new JSONObject(message.bData);
                String fromPin = jsonObject.optString("fromPin");
                if(!TextUtils.isEmpty(fromPin)) {
                    control.add(fromPin);
                }
                String sysMsgData = jsonObject.optString("sysMsgData");
                if(!TextUtils.isEmpty(sysMsgData)) {
                    control.add(sysMsgData);
                }
                SpannableString spannableString =
                        DDTextUtils.setSpanColorStr(message.bContent, control, getColor(R.color.im_ui_btn_blue));
                mSysContentTextView.setText(spannableString);
            } catch (JSONException e) {
                // Malformed bData falls back to the unstyled content instead of leaving the row
                // blank.
                e.printStackTrace();
                mSysContentTextView.setText(message.bContent);
            }
        } else {
            mSysContentTextView.setText(message.bContent);
        }
    }

    @Override
    public boolean isEnableEdit() {
        // Returning false keeps system rows out of multi-select, which is why the hook below is
        // empty.
        return false;
    }

    @Override
    public void handleEditModeIfEnabled(final CheckBox cbLeft, final CheckBox cbRight, final TbChatMessage data) {

    }
}
