package jd.dd.waiter.ui.translate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.R;
import jd.dd.waiter.ui.chat.utils.TranslateUtils;
import jd.dd.waiter.util.StringUtils;

/**
 * A text row's translation (written from the text rows that make it, as the older chat adapter drew it): shown for a
 * text message that needs translating into the account's language; its state 1 translating (progress and tip), 2 done
 * (the translation, without its emoji marks, and the done tip), 3 failed (retry, which asks the row to translate
 * again). A tap on the translation asks the row to show it whole.
 */
public class TranslateViewImpl {

    public interface ITranslateAction {
        void onReadMoreTranslateContent(@NonNull TbChatMessages messages, @NonNull String type, @NonNull String action);

        void onTranslate(@NonNull TbChatMessages messages);
    }

    private final Context mContext;
    private final ITranslateAction mAction;
    private View mTranslateRl;
    private TextView mContentTranslate;
    private TextView mTranslateTipsTv;
    private View mTranslateRetryTv;
    private View mTranslatePb;
    private View mTranslateSucceedTv;
    private View mTranslateTv;

    public TranslateViewImpl(Context context, ITranslateAction action) {
        mContext = context;
        mAction = action;
    }

    public void initView(View itemView) {
        mTranslateRl = itemView.findViewById(R.id.chat_message_left_translate_rl);
        mContentTranslate = itemView.findViewById(R.id.chat_message_translate_content_left_tv);
        mTranslateTipsTv = itemView.findViewById(R.id.chat_message_translate_tips_tv);
        mTranslateRetryTv = itemView.findViewById(R.id.chat_message_translate_retry_tv);
        mTranslatePb = itemView.findViewById(R.id.chat_message_translate_loading_pb);
        mTranslateSucceedTv = itemView.findViewById(R.id.chat_message_translate_successed_tip_left_tv);
        mTranslateTv = itemView.findViewById(R.id.chat_message_translate_tv);
    }

    public void handleTranslateView(final TbChatMessages message) {
        if (mTranslateRl == null || message == null) {
            return;
        }
        if (message.msg_type != 6 || !TranslateUtils.isNeedTranslate(message, AppConfig.getInst().mLang)) {
            mTranslateRl.setVisibility(View.GONE);
            return;
        }
        mTranslateRl.setVisibility(View.VISIBLE);
        switch (message.translateStatus) {
            case 1:
                show(true, true, false, false, false, false);
                mTranslateTipsTv.setText(mContext.getString(R.string.opim_msg_translate_loading));
                mContentTranslate.setText("");
                break;
            case 2:
                show(false, false, false, true, true, false);
                CharSequence span = TextUtils.isEmpty(message.chatTranslateContent) ? null
                        : StringUtils.parseSmily(TranslateUtils.replaceEM(message.chatTranslateContent));
                mContentTranslate.setText(span == null ? "" : span);
                mContentTranslate.setOnClickListener(v -> mAction.onReadMoreTranslateContent(message, "translate", "READ_MORE_TRANSLATE_CONTENT"));
                break;
            case 3:
                show(false, false, true, false, false, true);
                mTranslateRetryTv.setOnClickListener(v -> mAction.onTranslate(message));
                break;
            default:
                break;
        }
    }

    private void show(boolean progress, boolean tips, boolean retry, boolean content, boolean succeed, boolean translate) {
        mTranslatePb.setVisibility(progress ? View.VISIBLE : View.GONE);
        mTranslateTipsTv.setVisibility(tips ? View.VISIBLE : View.GONE);
        mTranslateRetryTv.setVisibility(retry ? View.VISIBLE : View.GONE);
        mContentTranslate.setVisibility(content ? View.VISIBLE : View.GONE);
        mTranslateSucceedTv.setVisibility(succeed ? View.VISIBLE : View.GONE);
        mTranslateTv.setVisibility(translate ? View.VISIBLE : View.GONE);
    }
}
