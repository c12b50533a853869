/*
 * Renders one centered system-message row in a chat list: a revoke notice for view type 2002, or
 * otherwise a tip chosen by the message flag, a countdown, a link tip, or a moderation intercept
 * notice. Each bind resets the style, tags the text view with the bound message and then fills the
 * text. Clickable parts are built as spans on a SpannableStringBuilder, and they work only because
 * the matching branch installs LinkMovementMethod. Countdown timers live in the adapter's shared
 * map keyed by msgid. Their callbacks compare that key with the text view's tag so that a recycled
 * holder never shows another message's countdown.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.model.MessageInterceptInfo;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.bodybean.SysMessageData;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.BaseGson;
import jd.dd.utils.UiUtils;
import jd.dd.v3.utils.FallbackSwitch;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.R;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.utils.MessageInterceptDisplay;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.utils.SynergyUtils;
import jd.dd.waiter.v3.dialog.NegativeWarningFeedbackDialog;
import jd.dd.waiter.v3.spans.OpenWebViewSpan;
import jd.dd.waiter.v3.utils.ChatUIUtils;

public class SystemMessageHolder extends BaseChatItemHolder {

    /**
     * Background view whose drawable is swapped for intercept notices and restored by
     * resetDefaultStyle; it is null-checked before use.
     */
    private View mSysContentContainer;
    /**
     * Single text view for every variant; its tag holds the currently bound TbChatMessages, which
     * the timer callbacks read.
     */
    private TextView mSysContentTextView;

    @Override
    public int getLayoutId() {
        return R.layout.dd_chatting_item_system;
    }

    @Override
    protected boolean isForceHideTime() {
        return true;
    }

    /**
     * Package-private; TAG is replaced so log lines name this holder.
     */
    SystemMessageHolder(@NonNull Context context, @NonNull View itemView, @NonNull AbsChattingMessageAdapter adapter, @NonNull ChattingUserInfo chattingUserInfo) {
        super(context, itemView, adapter, chattingUserInfo);
        TAG = SystemMessageHolder.class.getSimpleName();
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        mSysContentContainer = itemView.findViewById(R.id.dd_chatting_system_content_container);
        mSysContentTextView = (TextView) itemView.findViewById(R.id.dd_chatting_system_content_tv);
    }

    @Override
    public boolean isEnableEdit() {
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull final TbChatMessages item, int position) {
        super.onBindViewHolder(item, position);
        // The tag must be set before any timer is created, because onTick and onFinish compare its
        // msgid to decide whether the view still belongs to their message.
        mSysContentTextView.setTag(item);
        //销毁上一次内容，防止重用
        resetTimer(item);
        setContentText(item);
    }

    /**
     * Cancels and removes the adapter timer stored under this item's msgid, so the countdown
     * branch of setContentText starts a fresh timer with a freshly computed remaining time. The
     * listener is detached so late callbacks do nothing; timers for other messages are left
     * running and are kept off this view only by the tag check.
     */
    private void resetTimer(TbChatMessages item) {
        CountDownTimer timer = getAdapter().getTimers().get(item.msgid);
        if (null != timer) {
            timer.cancel();
            if (timer instanceof SysCountDownTimer) {
                ((SysCountDownTimer) timer).setListener(null);
            }
            getAdapter().getTimers().remove(item.msgid);

            LogUtils.i(TAG, ">>>Reset timer : msgId=" + item.msgid + " , timers.size:" + getAdapter().getTimers().size());
        }
    }

    @Override
    public void handleEditModeIfEnabled(CheckBox editModeLeft, CheckBox editModeRight, TbChatMessages item) {

    }


    private void setContentText(final TbChatMessages item) {
        // Style must be reset first because earlier binds of this recycled view may have changed
        // the background, movement method or highlight.
        resetDefaultStyle();
        // 2002 为撤回消息类型
        if (getItemViewType() != 2002) {
            // 1 文件接收, 6 计时提醒, 7 包含连接的复杂小黄条
            fillDefault(item);

        } else {
            fillRevoke(item);
        }
    }

    private void resetDefaultStyle() {

        if (mSysContentContainer != null) {
            mSysContentContainer.setBackgroundResource(R.drawable.bg_chat_mid_msg);
        }
        if (null != mSysContentTextView) {
            mSysContentTextView.setTextColor(Color.parseColor("#595959"));
            mSysContentTextView.setTextSize(12);
            // Clearing the movement method drops link handling that a previous link, revoke or
            // intercept bind installed; plain tips do not take clicks.
            mSysContentTextView.setMovementMethod(null);
            mSysContentTextView.setHighlightColor(Color.TRANSPARENT);
        }
    }

    private void fillRevoke(final TbChatMessages item) {
        // The sender pin defaults to the message's own pin but is overridden by the chat's user
        // info when present; isSend is then the int form of "this pin sent the original message".
        String myPin = item.mypin;
        ChattingUserInfo chattingUserInfo = getChattingUserInfo();
        if (null != chattingUserInfo) {
            myPin = chattingUserInfo.getmMyPin();
        }
        int isSend = LogicHelper.intBoolean(TextUtils.equals(myPin, item.from2));
        CharSequence text;
        if (!TextUtils.isEmpty(item.gid)) {
            //撤回群消息
            text = LogicHelper.getGroupRevokeContent(getContext(), isSend, myPin, item.gid, item.from2, item.fromApp);
        } else {
            text = LogicHelper.getRevokeContent(getContext(),
                    item.revokeContentToB, isSend, CommonUtil.getPinFromAppPin(item.app_pin, item.app), item.from2);
        }
        // The re-edit link is added before the robot correction link, so when both apply the text
        // reads: notice, re-edit, correction.
        boolean needReedit = isNeedReedit(item, isSend);
        if (needReedit) {
            text = setRevokeContent(text, item.content);
        }
        //是否是机器人正确不正确
        if (isRobotCorrect(item)) {
            String robotCorrectUrl = ChatUIUtils.getRobotCorrectUrl(item);
            text = wrapperRobotCorrectText(item, text, robotCorrectUrl);
        }
        // Always installed here because either appended span needs it to receive clicks.
        mSysContentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mSysContentTextView.setText(text);
    }

    /**
     * Appends a space and the correction label as a blue clickable span. The offsets skip the
     * space: with a 10-character source text, the 7-character label spans 11 to 18. An empty URL
     * returns the text unchanged.
     */
    private CharSequence wrapperRobotCorrectText(final TbChatMessages item, CharSequence srcText, final String correctUrl) {
        if (TextUtils.isEmpty(correctUrl)) {
            return srcText;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(srcText).append(" ");
        String correctText = "机器人答案纠错";
        int start = srcText.length() + 1;
        builder.append("机器人答案纠错");
        int end = srcText.length() + correctText.length() + 1;
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The pin is resolved at click time, preferring the chat's user info over the
                // message's own pin.
                String myPin1 = item.mypin;
                ChattingUserInfo chattingUserInfo = getChattingUserInfo();
                if (null != chattingUserInfo) {
                    myPin1 = chattingUserInfo.getmMyPin();
                }
                DDUIHelper.openSafeWebViewActivity(getContext(), "", correctUrl, myPin1);
            }
        };
        builder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * True only for a message whose own pin is a JM main account and whose source flag equals the
     * robot source constant; a null item gives false.
     */
    private boolean isRobotCorrect(TbChatMessages item) {
        if (null == item) {
            return false;
        }
        String pin = item.mypin;
        boolean jmMainAccount = SynergyUtils.isJmMainAccount(pin);
        if (!jmMainAccount) {
            return false;
        }
        return item.msgSourceFlag == TcpConstant.MSG_SOURCE_FLAG_ROBOT;
    }

    private void fillDefault(TbChatMessages item) {
        // An intercept notice takes priority over every flag; when none is drawn, control falls
        // through to flag handling.
        if (fillMessageIntercept(item)) {
            return;
        }
        // A flag that is empty or "0" shows the raw content. Unknown flags also show it when it is
        // non-empty, and clear the text otherwise.
        if (TextUtils.isEmpty(item.flag) || "0".equals(item.flag)) {
            mSysContentTextView.setText(item.content);
        } else if ("1".equals(item.flag)) {
            String fileReceiveTips = LogicHelper.getFileReceiveTips(item.mypin, item);
            mSysContentTextView.setText(fileReceiveTips);
        } else if ("6".equals(item.flag)) {
            // The fallback switch defaults to false, so the live countdown runs unless the switch
            // is turned on.
            boolean isClose = FallbackSwitch.withJM6190("DDAutoRecommendTiming", false);
            if (isClose) {
                mSysContentTextView.setText(item.content);
            } else {
                dealCountDown(item);
            }
        } else if ("7".equals(item.flag)) {
            // Same switch pattern as flag 6: when turned on, the link tip degrades to plain
            // content.
            boolean isClose = FallbackSwitch.withJM6190("DDAutoRecommendLink", false);
            if (isClose) {
                mSysContentTextView.setText(item.content);
            } else {
                dealLinkTips(item);
            }
        } else {
            if (!TextUtils.isEmpty(item.content)) {
                mSysContentTextView.setText(item.content);
            } else {
                mSysContentTextView.setText("");
            }
        }
    }

    /**
     * Returns true only when it fully rendered the row. A message that is not an intercept, or
     * whose code counts as downgraded, returns false and is shown by the normal flag rules.
     */
    private boolean fillMessageIntercept(TbChatMessages item) {
        if (!MessageInterceptInfo.isInterceptSystemMessage(item)) {
            return false;
        }
        int interceptCode = getInterceptCode(item);
        if (MessageInterceptInfo.isInterceptDowngraded(interceptCode)) {
            return false;
        }
        // Only code -19 gets the violation background; every other intercept code gets the
        // ordinary intercept background.
        boolean violation = interceptCode == -19;
        if (mSysContentContainer != null) {
            mSysContentContainer.setBackgroundResource(violation
                    ? R.drawable.bg_chat_violation_mid_msg
                    : R.drawable.bg_chat_intercept_mid_msg);
        }
        mSysContentTextView.setText(buildMessageInterceptText(item, interceptCode));
        // Needed so the rule span and the feedback span respond to taps; the transparent highlight
        // hides the tap flash.
        mSysContentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mSysContentTextView.setHighlightColor(Color.TRANSPARENT);
        return true;
    }

    /**
     * Any failure (null extraInfo, a missing key, a non-numeric value) yields 0, which is then
     * tested by isInterceptDowngraded like any other code.
     */
    private int getInterceptCode(TbChatMessages item) {
        try {
            return Integer.parseInt(item.extraInfo.get("interceptCode"));
        } catch (Exception ignored) {
            return 0;
        }
    }

    /**
     * Violation codes use their own layout. Other codes render the content (if any) on its own
     * line, then the code-specific rule prefix, the rule link and the feedback link.
     */
    private CharSequence buildMessageInterceptText(TbChatMessages item, int interceptCode) {
        if (MessageInterceptDisplay.isViolationCode(interceptCode)) {
            return buildViolationInterceptText(item);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(item.content)) {
            builder.append(item.content);
            builder.append("\n");
        }
        builder.append(MessageInterceptDisplay.rulePrefix(interceptCode));
        int linkStart = builder.length();
        builder.append("《消息服务规则》");
        int linkEnd = builder.length();
        // When extraInfo is null the URL is empty; when the key is missing, get returns null and
        // that is passed on.
        OpenWebViewSpan span = new OpenWebViewSpan(getMyPin(),
                item.extraInfo == null ? "" : item.extraInfo.get("ruleUrl"));
        span.setColor(0xFF3768FA);
        builder.setSpan(span, linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        appendFeedbackLink(builder, item);
        return builder;
    }

    private CharSequence buildViolationInterceptText(TbChatMessages item) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // When the message carries no content, a fixed default warning is shown instead; the rule
        // link follows it with no separator.
        String contentText = TextUtils.isEmpty(item.content)
                ? "当前消息可能包含辱骂、诋毁、讽刺等引起消费者不满的服务态度问题，针对重复违规行为若平台多次审核属实后，示例商城有权视违规程度采取包括但不限于扣除违约金、店铺屏蔽，全店商品下架等处理措施。"
                : item.content;
        builder.append(contentText);

        int linkStart = builder.length();
        builder.append("点击查看规则详情");
        int linkEnd = builder.length();
        OpenWebViewSpan span = new OpenWebViewSpan(getMyPin(),
                item.extraInfo == null ? "" : item.extraInfo.get("ruleUrl"));
        span.setColor(0xFF3768FA);
        builder.setSpan(span, linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        appendFeedbackLink(builder, item);
        return builder;
    }

    /**
     * Appends a lead-in and a feedback span; updateDrawState overrides the default link style to
     * the same blue as the rule link, without underline.
     */
    private void appendFeedbackLink(SpannableStringBuilder builder, final TbChatMessages item) {
        builder.append("，如有疑义请点击");
        int feedbackStart = builder.length();
        builder.append("异常反馈");
        int feedbackEnd = builder.length();
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showFeedbackDialog(item);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(0xFF3768FA);
                ds.setUnderlineText(false);
            }
        }, feedbackStart, feedbackEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Reports feedback against the message named by relatedMsgId when the adapter still holds it,
     * otherwise against the system message itself.
     */
    private void showFeedbackDialog(TbChatMessages item) {
        TbChatMessages customerMessage = findFeedbackTargetMessage(item);
        if (customerMessage != null) {
            item = customerMessage;
        }
        final TbChatMessages finalItem = item;
        try {
            DialogFragment dialog = NegativeWarningFeedbackDialog.Companion.newInstance(
                    getMyPin(),
                    getAdapter() == null ? "" : getAdapter().getSid(),
                    finalItem.app,
                    finalItem.app_pin,
                    finalItem.msgid,
                    finalItem.content);
            // The dialog is shown only from a live FragmentActivity; other contexts silently skip
            // it, and any exception while building or showing is logged rather than thrown.
            if (getContext() instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) getContext();
                if (!UiUtils.isActivityInvalid(activity)) {
                    dialog.show(activity.getSupportFragmentManager(), "NegativeWarningFeedbackDialog");
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "show intercept feedback dialog", e);
        }
    }

    /**
     * Returns null for a null item, missing extraInfo, a missing adapter or an empty relatedMsgId;
     * otherwise it returns whatever the adapter's lookup gives.
     */
    private TbChatMessages findFeedbackTargetMessage(TbChatMessages item) {
        if (item == null
                || item.extraInfo == null
                || getAdapter() == null) {
            return null;
        }
        String msgId = item.extraInfo.get("relatedMsgId");
        if (TextUtils.isEmpty(msgId)) {
            return null;
        }
        return getAdapter().findMsgbyMsgId(msgId);
    }

    /**
     * Shows a live countdown only while now lies inside [start, start + countDown] in seconds;
     * every early exit shows the plain content. Example: start 100 s, now 130 s, countDown 60
     * gives an interval of 30 and 30 s left, so the timer runs for 30000 ms.
     */
    private void dealCountDown(final TbChatMessages item) {
        if (TextUtils.isEmpty(item._data)) {
            mSysContentTextView.setText(item.content);
            return;
        }
        SysMessageData.Countdown countdown = parseJson(item, SysMessageData.Countdown.class);
        if (countdown == null) {
            mSysContentTextView.setText(item.content);
            return;
        }
        //开始时间是否大于当前时间
        long timeInSecs = System.currentTimeMillis() / 1000;
        // countDownStartTime is in milliseconds and is cut to whole seconds to match timeInSecs;
        // countDown itself is already in seconds.
        long countDownStartTime = countdown.countDownStartTime / 1000;
        if (timeInSecs < countDownStartTime) {
            //当前时间尚未到开始时间
            mSysContentTextView.setText(item.content);
            return;
        }
        long intervalTime = timeInSecs - countDownStartTime;
        long countDown = countdown.countDown;
        if (intervalTime >= countDown) {
            //当前时间已经超过结束时间，不展示计时
            mSysContentTextView.setText(item.content);
            return;
        }
        Map<String, CountDownTimer> timers = getAdapter().getTimers();
        CountDownTimer existTimer = timers.get(item.msgid);
        // Returning here leaves the text as set by the previous bind; the running timer's ticks
        // update it.
        if (null != existTimer) {
            //当前已经有计时器在执行，不需要重新分配
            return;
        }
        boolean needShow = getAdapter().needShowSystemMsgCountDown(item.datetime);
        if (!needShow) {
            //消息时间已经超过需要展示计时的阈值，默认不展示计时
            mSysContentTextView.setText(item.content);
            return;
        }
        long countDownTime = countDown - intervalTime;
        CountDownTimer timer = createTimer(item, countDownTime * 1000);
        timer.start();
        // The map entry is what resetTimer and the existing-timer check rely on; onFinish removes
        // it.
        timers.put(item.msgid, timer);
        LogUtils.i(TAG, ">>>Start timer : msgId=" + item.msgid + " , countDownTime:" + countDownTime + ",timers.size:" + timers.size());
    }

    /**
     * 包含跳转链接的小黄条
     *
     * @param item
     */
    private void dealLinkTips(TbChatMessages item) {
        if (TextUtils.isEmpty(item._data)) {
            mSysContentTextView.setText(item.content);
            return;
        }
        // The link text is appended directly after the content with no separator; if the JSON
        // lacks the tip text or the URL, only the content is shown.
        SpannableStringBuilder builder = new SpannableStringBuilder(item.content);
        SysMessageData.LinkTips linkTips = parseJson(item, SysMessageData.LinkTips.class);
        if (linkTips == null || TextUtils.isEmpty(linkTips.linkTip) || TextUtils.isEmpty(linkTips.linkUrl)) {
            mSysContentTextView.setText(builder);
            return;
        }
        int start = builder.length();
        builder.append(linkTips.linkTip);
        int end = builder.length();
        OpenWebViewSpan span = new OpenWebViewSpan(item.mypin, linkTips.linkUrl);
        builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSysContentTextView.setText(builder);
        mSysContentTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns null on any parse failure, so callers treat bad JSON like missing data.
     */
    private <T> T parseJson(TbChatMessages item, Class<T> clazz) {
        try {
            return BaseGson.instance().gson().fromJson(item._data, clazz);
        } catch (Exception ignored) {

        }
        return null;
    }

    /**
     * 创建计时
     *
     * @param item
     * @param countDown
     * @return
     */
    private SysCountDownTimer createTimer(final TbChatMessages item, long countDown) {
        // Ticks every 1000 ms; the tag and content let the timer report its msgid and finish text
        // back to the listener.
        SysCountDownTimer timer = new SysCountDownTimer(countDown, 1000);
        timer.setTag(item.msgid);
        timer.setContent(item.content);
        timer.setListener(new SysCountDownTimer.Listener() {
            @Override
            public void onFinish(String msgId, String finishText) {
                // Both callbacks first confirm the view is still bound to this timer's message;
                // otherwise a recycled view would show another row's countdown.
                Object tag = mSysContentTextView.getTag();
                if (!(tag instanceof TbChatMessages)) {
                    // tag的内容变化，防止被删除等操作后
                    return;
                }
                TbChatMessages ifStillOwn = (TbChatMessages) tag;
                if (!TextUtils.equals(ifStillOwn.msgid, msgId)) {
                    // 重用，ViewHolder内容已经变化
                    return;
                }

                mSysContentTextView.setText(finishText);
                // Removed only when the view still owns the message; a timer that finishes after
                // the view was rebound keeps its map entry until resetTimer removes it.
                getAdapter().getTimers().remove(item.msgid);

                LogUtils.i(TAG, ">>>Finish timer : msgId=" + item.msgid + " , timers.size:" + getAdapter().getTimers().size());

            }

            @Override
            public void onTick(long millisUntilFinished, String msgId, String text) {
                Object tag = mSysContentTextView.getTag();
                if (!(tag instanceof TbChatMessages)) {
                    // tag的内容变化，防止被删除等操作后
                    return;
                }
                TbChatMessages ifStillOwn = (TbChatMessages) tag;
                if (!TextUtils.equals(ifStillOwn.msgid, msgId)) {
                    // 重用，ViewHolder内容已经变化
                    return;
                }

                // Rebuilds content plus the remaining whole seconds in a colored span; integer
                // division floors, so 29400 ms shows "29s".
                SpannableStringBuilder builder = new SpannableStringBuilder(item.content);
                int start = builder.length();
                builder.append((millisUntilFinished / 1000) + "s");
                int end = builder.length();
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3877D8")),
                        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mSysContentTextView.setText(builder);
            }
        });
        return timer;
    }

    /**
     * Re-edit window in seconds (600), passed to LogicHelper.checkTimeout.
     */
    private static final int REVOKE_REEDIT_LIMIT_TIME = 10 * 60;

    /**
     * All must hold: a non-null text message with non-empty content that this user sent; the last
     * check is the time window.
     */
    private boolean isNeedReedit(TbChatMessages revokeMessage, int isSend) {
        if (revokeMessage == null) {
            return false;
        }
        if (!TextUtils.equals("text", revokeMessage.type)) {
            //只有文本消息支持重新编辑
            return false;
        }
        if (TextUtils.isEmpty(revokeMessage.content)) {
            return false;
        }
        if (!LogicHelper.booleanInt(isSend)) {
            //必须是自己发出去的消息
            return false;
        }
        //时间要在10分钟以内
        return LogicHelper.checkTimeout(revokeMessage.datetime, REVOKE_REEDIT_LIMIT_TIME);
    }

    /**
     * 添加重新编辑按钮
     *
     * @param text    撤回基础文本
     * @param resText 被撤回的原始文本
     * @return
     */
    private CharSequence setRevokeContent(CharSequence text, final String resText) {
        // Same layout as the robot correction link: text, a space, then a blue clickable label
        // whose offsets start one past the text to skip the space.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String reedit = StringUtils.string(R.string.edit_again);
        builder.append(text).append(" ").append(reedit);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Broadcasts the original revoked text so a listener elsewhere can put it back
                // into the input for editing.
                BCLocaLightweight.notifyReeditRevokeTextMsg(resText);
            }
        };
        int start = text.length() + 1;
        int end = text.length() + reedit.length() + 1;
        builder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
