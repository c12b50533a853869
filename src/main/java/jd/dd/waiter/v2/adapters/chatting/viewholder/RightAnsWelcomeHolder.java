/*
 * Shows a right-side welcome message. The JSON in msg._data is parsed as TplData, its message text
 * goes into the content view, and each of its options is added as a red text row in the container.
 * Empty, unparseable or incomplete data falls back to fillNotSupportMsg, which picks plain text
 * from other message fields, and the options container is hidden.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import jd.dd.waiter.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.TplData;
import jd.dd.utils.DensityUtil;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import com.jd.sdk.imlogic.utils.LinkMovementClickMethod;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;

public class RightAnsWelcomeHolder extends BaseRightChatItemHolder {
    private TextView mContent;
    private LinearLayout mContainer;

    RightAnsWelcomeHolder(@NonNull Context context, @NonNull View itemView, @NonNull AbsChattingMessageAdapter adapter, @NonNull ChattingUserInfo userInfo) {
        super(context, itemView, adapter, userInfo);
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        mContent = itemView.findViewById(R.id.conversation_item_content);
        mContainer = itemView.findViewById(R.id.conversation_item_container);
    }

    @Override
    public void onBindViewHolder(@NonNull TbChatMessages msg, int position) {
        super.onBindViewHolder(msg, position);

        // Empty data skips parsing, and the container is hidden so that options from an earlier
        // bind do not stay on screen.
        if (TextUtils.isEmpty(msg._data)) {
            fillNotSupportMsg(msg);
            mContainer.setVisibility(View.GONE);
            return;
        }
        try {
            TplData bean = new Gson().fromJson(msg._data, TplData.class);
            if (bean != null && bean.getTplData() != null) {
                TplData.TplDataBean tplData = bean.getTplData();
                // INVISIBLE rather than GONE keeps the text view's space when the template message
                // is empty.
                mContent.setVisibility(TextUtils.isEmpty(tplData.getMessage()) ? View.INVISIBLE : View.VISIBLE);
                mContent.setText(tplData.getMessage());
                setUpTemplate2Item(tplData);
            } else {
                // When tplData is absent the fallback text is shown and the options list is hidden.
                fillNotSupportMsg(msg);
                mContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception from parsing or binding ends here and gets the same fallback as
            // missing data.
            LogUtils.e(TAG, "ERROR: 解析失败,_data:" + msg._data);
            fillNotSupportMsg(msg);
            mContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the first usable text in this order: smileyMsg, content, the not-supported tip for type
     * "file", name, then the tip. For example, empty smileyMsg and content with name set shows the
     * name. It then makes the text visible and installs LinkMovementClickMethod as its movement
     * method.
     */
    private void fillNotSupportMsg(TbChatMessages msg) {
        if (mContent == null) {
            return;
        }

        if (!TextUtils.isEmpty(msg.smileyMsg)) { // 如果已经识别了，则展示识别后的
            mContent.setText(msg.smileyMsg);
        } else if (!TextUtils.isEmpty(msg.content)) { //smiley原始
            mContent.setText(msg.content);
        } else if (TextUtils.equals(msg.type, "file")) {
            mContent.setText(StringUtils.string(R.string.not_supported_msg_tip));
        } else if (!TextUtils.isEmpty(msg.name)) { // 兜底，展示卡片标题
            mContent.setText(msg.name);
        } else {
            mContent.setText(StringUtils.string(R.string.not_supported_msg_tip));
        }

        mContent.setVisibility(View.VISIBLE);
        mContent.setMovementMethod(LinkMovementClickMethod.getInstance());
    }

    private void setUpTemplate2Item(TplData.TplDataBean tplDataBean) {
        List<TplData.TplDataBean.OptionsBean> options = tplDataBean.getOptions();
        // With no options the container is cleared and hidden, so on a recycled holder earlier option
        // views do not stay visible.
        if (options != null && options.size() > 0) {
            // Existing rows are removed before new ones are added, so rebinding never stacks
            // options.
            mContainer.removeAllViews();
            mContainer.setVisibility(View.VISIBLE);
            for (TplData.TplDataBean.OptionsBean option : options) {
                TextView textView = new TextView(getContext());
                textView.setText(option.getOptionName());
                // setTextSize(14) is in sp, and the 10dp top and bottom padding is converted to
                // pixels for the current density.
                textView.setTextSize(14);
                textView.setTextColor(getColor(R.color.color_ff3535));
                textView.setPadding(0, DensityUtil.dip2px(getContext(),10), 0, DensityUtil.dip2px(getContext(),10));
                mContainer.addView(textView);
            }
        } else {
            mContainer.removeAllViews();
            mContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.conversation_item_right_ans_welcome_text;
    }

    @Override
    public boolean isEnableEdit() {
        // Unlike the order card, this holder takes part in edit mode.
        return true;
    }
}
