/*
 * Builds the chat screen title bar from an inflated layout. It has a back area, a more icon, a
 * refresh button with a rotating icon, an online state icon, the title, and several label views.
 * The constructor first reads the DDChattingTitleBar XML attributes into fields, then init
 * inflates the layout and applies them, using default drawables where attributes are missing.
 * Public setters then change texts and visibility at runtime. Back and more clicks are forwarded
 * to optional listeners, and the refresh animation is cancelled when the view leaves the window.
 */
package com.jd.sdk.imui.chatting.widgets.titlebar;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jd.jmworkstation.R;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.utils.ViewUtils;

/**
 * 聊天界面标题栏
 */
public class ChattingTitleBarView extends FrameLayout implements View.OnClickListener {

    /**
     * 返回 键在的位置
     */
    private FrameLayout flBack;
    /**
     * 返回 键
     */
    private Drawable backIcon;
    /**
     * 返回 键是否显示， 默认显示
     */
    private boolean backIconVisible = true;

    /**
     * 更多 键在的位置
     */
    private ImageView ivMore;

    /**
     * 更多 图标
     */
    private Drawable moreIcon;

    /**
     * 更多 图标是否显示， 默认显示
     */
    private boolean moreIconVisible = true;

    /**
     * 刷新按钮
     */
    private LinearLayout llChattingRefresh;
    private ImageView ivChattingRefresh;
    private TextView tvChattingRefresh;
    private Drawable chattingRefreshIcon;
    private String chattingRefreshText;
    private int chattingRefreshTextColor;
    private float chattingRefreshTextSize;
    /**
     * Like the other visibility flags, this stays true when the attribute is absent, so the
     * refresh button shows unless turned off.
     */
    private boolean chattingRefreshVisible = true;

    /**
     * 刷新按钮动画
     */
    private ObjectAnimator mRefreshLoadingAnimation;

    /**
     * 聊天状态
     */
    private ImageView ivChattingState;

    /**
     * 聊天对象标题
     */
    private TextView tvChattingTitleText;
    private String chattingTitleText;
    private int chattingTitleTextColor;
    private float chattingTitleTextSize;

    /**
     * 聊天标题的"黑"字
     */
    private TextView tvChattingTitleBlack;

    /**
     * 聊天标题的描述
     */
    private TextView tvChattingTitleDesc;

    /**
     * JD图标的文字视图
     */
    private TextView tvJDFlag;

    /**
     * 群商家图标的文字视图
     */
    private TextView tvGroupMerchantsFlag;

    /**
     * 勿扰的文字视图
     */
    private TextView tvNoDisturbFlag;

    /**
     * 返回事件监听
     */
    private OnBackClickListener mOnBackClickListener;
    /**
     * 展开事件监听
     */
    private OnMoreClickListener mOnMoreClickListener;

    public ChattingTitleBarView(@NonNull Context context) {
        this(context, null);
    }

    public ChattingTitleBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // This constructor does not take a defStyleAttr, so only attributes and the theme style
        // attributes resolve here.
        super(context, attrs);
        // Attributes must be read before init, because init applies these fields to the views and
        // only replaces drawables that are still null.
        initAttributes(context, attrs);
        init(context);
    }

    /**
     * 初始化自定义属性
     *
     * @param context 上下文
     * @param attrs   自定义属性集合
     */
    private void initAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DDChattingTitleBar);
        // A null array leaves every field at its declared default, and init still falls back to
        // the built-in drawables.
        if (array == null) {
            return;
        }
        try {
            backIconVisible = array.getBoolean(R.styleable.DDChattingTitleBar_backIconVisible, true);
            backIcon = array.getDrawable(R.styleable.DDChattingTitleBar_backIcon);
            moreIconVisible = array.getBoolean(R.styleable.DDChattingTitleBar_moreIconVisible, true);
            moreIcon = array.getDrawable(R.styleable.DDChattingTitleBar_moreIcon);
            chattingRefreshVisible = array.getBoolean(R.styleable.DDChattingTitleBar_chattingRefreshVisible, true);
            chattingRefreshIcon = array.getDrawable(R.styleable.DDChattingTitleBar_chattingRefreshIcon);
            chattingRefreshText = array.getString(R.styleable.DDChattingTitleBar_chattingRefreshText);
            // getDimension returns pixels, so both text sizes are later applied with
            // COMPLEX_UNIT_PX. For example, a 12sp default at scale 3 gives 36px, and passing it
            // as sp would scale it again to 108px.
            chattingRefreshTextSize = array.getDimension(R.styleable.DDChattingTitleBar_chattingRefreshTextSize, getResources().getDimension(R.dimen.text_size_12sp));
            chattingRefreshTextColor = array.getColor(R.styleable.DDChattingTitleBar_chattingRefreshTextColor, ContextCompat.getColor(context, R.color.dd_chatting_title_bar_tv_color));
            chattingTitleText = array.getString(R.styleable.DDChattingTitleBar_chattingTitleText);
            chattingTitleTextSize = array.getDimension(R.styleable.DDChattingTitleBar_chattingTitleTextSize, getResources().getDimension(R.dimen.text_size_12sp));
            chattingTitleTextColor = array.getColor(R.styleable.DDChattingTitleBar_chattingTitleTextColor, ContextCompat.getColor(context, R.color.dd_chatting_title_bar_tv_title_color));
        } finally {
            // Recycling in finally returns the TypedArray to the pool even when reading an
            // attribute throws.
            array.recycle();
        }
    }

    /**
     *
     * @param context dd chatting title bar context
     */
    private void init(Context context) {
        // Inflating with a null parent drops the root's XML layout params, so addView gives the
        // inflated view FrameLayout's default params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dd_chatting_title_bar, null);
        addView(view);
        // Missing drawables fall back to the built-in back, more, and refresh icons, so the image
        // views never receive a null drawable from this path.
        if (backIcon == null) {
            backIcon = ContextCompat.getDrawable(context, R.drawable.dd_title_bar_back);
        }
        if (moreIcon == null) {
            moreIcon = ContextCompat.getDrawable(context, R.drawable.dd_title_bar_icon_more);
        }
        if (chattingRefreshIcon == null) {
            chattingRefreshIcon = ContextCompat.getDrawable(context, R.drawable.dd_chat_refresh);
        }

        flBack = view.findViewById(R.id.fl_back);
        setVisibility(flBack, backIconVisible);
        // The click listener sits on the frame around the back image, which is why onClick matches
        // fl_back rather than iv_back.
        flBack.setOnClickListener(this);
        ImageView ivBack = view.findViewById(R.id.iv_back);
        ivBack.setImageDrawable(backIcon);
        ivMore = view.findViewById(R.id.iv_more);
        setVisibility(ivMore, moreIconVisible);
        ivMore.setImageDrawable(moreIcon);
        ivMore.setOnClickListener(this);
        llChattingRefresh = view.findViewById(R.id.ll_chatting_refresh);
        setVisibility(llChattingRefresh, chattingRefreshVisible);
        ivChattingRefresh = view.findViewById(R.id.iv_chatting_refresh);
        ivChattingRefresh.setImageDrawable(chattingRefreshIcon);
        tvChattingRefresh = view.findViewById(R.id.tv_chatting_refresh);
        // A null attribute text sets empty text here; the visibility of llChattingRefresh does not
        // depend on the text.
        tvChattingRefresh.setText(chattingRefreshText);
        tvChattingRefresh.setTextSize(TypedValue.COMPLEX_UNIT_PX, chattingRefreshTextSize);
        tvChattingRefresh.setTextColor(chattingRefreshTextColor);
        ivChattingState = view.findViewById(R.id.iv_chatting_state);
        tvChattingTitleText = view.findViewById(R.id.tv_chatting_title_text);
        tvChattingTitleText.setText(chattingTitleText);
        tvChattingTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, chattingTitleTextSize);
        tvChattingTitleText.setTextColor(chattingTitleTextColor);
        tvChattingTitleBlack = view.findViewById(R.id.tv_chatting_title_black);
        tvChattingTitleDesc = view.findViewById(R.id.tv_chatting_title_desc);
        tvJDFlag = view.findViewById(R.id.tv_jd_flag);
        tvGroupMerchantsFlag = view.findViewById(R.id.tv_group_merchants_flag);
        tvNoDisturbFlag = view.findViewById(R.id.tv_no_disturb_flag);
    }

    /**
     * 设置子view的显示状态
     *
     * @param view 子view
     * @param visibility 显示状态
     */
    private void setVisibility(View view, boolean visibility) {
        // False maps to GONE rather than INVISIBLE, so hidden views give up their space in the
        // row.
        view.setVisibility(visibility ? VISIBLE : GONE);
    }

    /**
     * 隐藏 聊天对象在线状态对象
     */
    public void clearChattingState() {
        // The state icon stays hidden until the next setChattingState call makes it visible again.
        ViewUtils.setViewVisible(ivChattingState, false);
    }

    /**
     * 获取 聊天标题 文本内容
     *
     * @return 聊天标题 文本内容
     */
    public String getChattingTitleText() {
        // Reads the text view rather than the chattingTitleText field, so it returns what is
        // shown. It gives an empty string when no title was set, because TextView keeps empty text
        // for null.
        return tvChattingTitleText.getText().toString();
    }

    @Override
    public void onClick(View v) {
        // Only the back frame and the more icon reach this handler; a click from any other view
        // falls through both branches.
        if (v.getId() == R.id.fl_back) {
            if (mOnBackClickListener != null) {
                mOnBackClickListener.onBackClick();
            }
        } else if (v.getId() == R.id.iv_more) {
            if (mOnMoreClickListener != null) {
                mOnMoreClickListener.onMoreClick();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //View销毁的时候停止刷新动画
        stopChattingRefreshLoading();
    }

    /**
     * 设置 返回 键是否可见
     *
     * @param visibility 是否可见
     */
    public void setBackIconVisible(boolean visibility) {
        this.backIconVisible = visibility;
        // The field is updated together with the view, so the flag always matches the shown state
        // after any setter call.
        setVisibility(flBack, backIconVisible);
    }

    /**
     * 设置 刷新 旁边提示文本
     *
     * @param chattingRefreshText 刷新 旁边提示文本
     */
    public void setChattingRefreshText(String chattingRefreshText) {
        this.chattingRefreshText = chattingRefreshText;
        tvChattingRefresh.setText(chattingRefreshText);
    }

    /**
     * 设置 刷新 是否可见
     *
     * @param visibility 是否可见
     */
    public void setChattingRefreshVisible(boolean visibility) {
        this.chattingRefreshVisible = visibility;
        setVisibility(llChattingRefresh, chattingRefreshVisible);
    }

    /**
     * 设置对方状态是在线还是离线
     *
     * @param online 是否在线
     */
    public void setChattingState(boolean online) {
        int resId = online ? R.drawable.dd_chatting_state_online : R.drawable.dd_chatting_state_offline;
        // Visibility is forced on before the image is set, undoing any earlier clearChattingState.
        ViewUtils.setViewVisible(ivChattingState, true);
        ViewUtils.setImageDrawable(ivChattingState, resId);
    }

    /**
     * 设置 聊天对象标题
     *
     * @param chattingTitleText 聊天对象标题
     */
    public void setChattingTitleText(String chattingTitleText) {
        this.chattingTitleText = chattingTitleText;
        tvChattingTitleText.setText(chattingTitleText);
    }

    /**
     * 设置群商家的文字系列的标识 是否显示
     *
     * @param typeFlag typeFlag
     */
    public void setGroupMerchantsFlagVisible(int typeFlag) {
        // Whether this label shows, and what it shows, is decided by ChatUITools from typeFlag,
        // not by a boolean here.
        ChatUITools.showGroupChatLabel(typeFlag, tvGroupMerchantsFlag);
    }

    /**
     * 设置JD相关系列的标识 是否显示
     *
     * @param visibility 是否可见
     */
    public void setJDFlagVisible(boolean visibility) {
        setVisibility(tvJDFlag, visibility);
    }

    /**
     * 设置 更多 是否可见
     *
     * @param visibility 是否可见
     */
    public void setMoreIconVisible(boolean visibility) {
        this.moreIconVisible = visibility;
        setVisibility(ivMore, moreIconVisible);
    }

    /**
     * 设置系列的标识 是否显示
     *
     * @param visibility visibility
     */
    public void setNoDisturbFlagVisible(boolean visibility) {
        setVisibility(tvNoDisturbFlag, visibility);
    }

    /**
     * 设置 返回 事件监听
     *
     * @param onBackClickListener 返回 事件监听
     */
    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.mOnBackClickListener = onBackClickListener;
    }

    /**
     * 设置 更多 事件监听
     *
     * @param onMoreClickListener 更多 事件监听
     */
    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        this.mOnMoreClickListener = onMoreClickListener;
    }

    /**
     * 设置标题是否展示  黑 字
     *
     * @param visibility 是否可见
     */
    public void setTitleBlack(boolean visibility) {
        setVisibility(tvChattingTitleBlack, visibility);
    }

    /**
     * 设置标题是否展示  描述
     * @param visibility 是否可见
     * @param text       描述的内容
     */
    public void setTitleDesc(boolean visibility, CharSequence text) {
        // The text is set even when visibility is false, so a later visible call through this
        // method still needs its own text.
        ViewUtils.setText(tvChattingTitleDesc, text);
        setVisibility(tvChattingTitleDesc, visibility);
    }

    /**
     * 开始刷新按钮的加载动画
     */
    public void startChattingRefreshLoading() {
        // The animator is created once per view and targets ivChattingRefresh. Its duration,
        // interpolator and repeat count are reapplied on every start.
        if (mRefreshLoadingAnimation == null) {
            mRefreshLoadingAnimation = ObjectAnimator.ofFloat(ivChattingRefresh, "rotation", 0, 360);
        }
        // Rotating 0 to 360 degrees over 1500 ms with a linear interpolator gives a steady 240
        // degrees per second, repeating until cancelled.
        mRefreshLoadingAnimation.setDuration(1500);
        mRefreshLoadingAnimation.setInterpolator(new LinearInterpolator());
        mRefreshLoadingAnimation.setRepeatCount(Animation.INFINITE);
        mRefreshLoadingAnimation.start();
    }

    /**
     * 结束刷新按钮的加载动画
     */
    public void stopChattingRefreshLoading() {
        if (mRefreshLoadingAnimation != null) {
            // cancel stops the rotation at its current angle instead of jumping to the end value.
            // Calling this before any start does nothing because the animator is still null.
            mRefreshLoadingAnimation.cancel();
        }
    }

    /**
     * 设置 聊天状态 是否可见，当前为空实现
     *
     * @param visibility 是否可见
     */
    public void setChattingStateVisible(boolean visibility) {
    }

    /**
     * 设置 回退 点击事件
     */
    public interface OnBackClickListener {
        void onBackClick();
    }

    /**
     * 设置 更多 点击事件
     */
    public interface OnMoreClickListener {
        void onMoreClick();
    }
}
