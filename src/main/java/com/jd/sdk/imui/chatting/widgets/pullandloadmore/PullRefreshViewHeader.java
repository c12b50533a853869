/*
 * Builds the strip shown behind the pulled list: a spinner, an arrow and a status label side by
 * side, with a 50 dp header height. updateRefreshStatus switches among four states. Each state
 * picks its label from the jmui_list_refresh string array and sets which child is visible and
 * animated, while FINISH hides the whole header. The containing list reads getHeaderHeight to size
 * its pull.
 */
package com.jd.sdk.imui.chatting.widgets.pullandloadmore;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jd.sdk.imui.R;
import com.jd.sdk.libbase.utils.DensityUtils;

public class PullRefreshViewHeader extends LinearLayout {

    /**
     * 箭头旋转动画时间
     */
    private static final int ROTATE_ANIM_DURATION = 200;
    /**
     * 刷新头标题状态
     */
    public static final int NORMAL = 0;
    /**
     * Status codes double as indexes into mTxtStatus, so the string array needs an entry for each
     * code used.
     */
    public static final int REFRESH = 1;
    public static final int REFRESHING = 2;
    public static final int FINISH = 3;
    private float mHeaderHeight = 0;
    private ImageView mStatusImageView;
    private ProgressBar mProgressView;
    private TextView mStatusTextView;

    private Animation mRotateUpAnim;
    private Animation mRotateDownAnim;
    private Animation mRotateLoadingAnim;
    private String[] mTxtStatus = null;
    /**
     * Last applied status; since it starts at NORMAL, a first NORMAL call is skipped.
     */
    private int mStatus = NORMAL;

    public PullRefreshViewHeader(Context context) {
        this(context, null);
    }

    public PullRefreshViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void addArrowView(Context context) {
        mStatusImageView = new ImageView(context);
        mStatusImageView.setImageResource(R.drawable.jmui_icon_arrow);
        LayoutParams layoutParams = new LayoutParams(DensityUtils.dp2px(context, 25), DensityUtils.dp2px(context, 25));
        layoutParams.gravity = Gravity.CENTER;
        addView(mStatusImageView, layoutParams);
    }

    /**
     * The spinner starts hidden; its rotation turns once per second and repeats until cleared.
     */
    private void addProgressView(Context context) {
        mProgressView = new ProgressBar(context);
        mProgressView.setIndeterminateDrawable(ContextCompat.getDrawable(context, R.drawable.jmui_progress_loading));
        LayoutParams layoutParams = new LayoutParams(DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 15));
        layoutParams.gravity = Gravity.CENTER;
        addView(mProgressView, layoutParams);
        mProgressView.setVisibility(GONE);
        mRotateLoadingAnim = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mRotateLoadingAnim.setRepeatCount(Animation.INFINITE);
        mRotateLoadingAnim.setDuration(1000);
    }

    private void addRefreshStatusView(Context context) {
        mStatusTextView = new TextView(context);
        // Reads mTxtStatus[0], so init must load the array before this runs.
        mStatusTextView.setText(mTxtStatus[0]);
        mStatusTextView.setTextColor(Color.WHITE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.leftMargin = DensityUtils.dp2px(context, 10);
        mStatusTextView.setGravity(Gravity.CENTER);
        mStatusTextView.setTextColor(Color.parseColor("#b8b8b8"));
        mStatusTextView.setTextSize(15);
        addView(mStatusTextView, params);

        // fillAfter holds the arrow at its end angle, so REFRESH leaves it turned and NORMAL turns
        // it back.
        mRotateUpAnim = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateUpAnim.setFillAfter(true);

        mRotateDownAnim = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mRotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateDownAnim.setFillAfter(true);
    }

    private void init(Context context) {
        mTxtStatus = context.getResources().getStringArray(R.array.jmui_list_refresh);
        // 50 dp converted to pixels for this screen density.
        mHeaderHeight = DensityUtils.dp2px(context, 50);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setLayoutParams(layoutParams);
        setBackgroundResource(R.color.color_efef);
        // The order of adding sets the left-to-right order: spinner, arrow, label.
        addProgressView(context);
        addArrowView(context);
        addRefreshStatusView(context);
    }

    /**
     * 刷新头高度
     *
     * @return float
     */
    public float getHeaderHeight() {
        return mHeaderHeight;
    }

    /**
     * 更新刷新头状态
     *
     * @param status status
     */
    public void updateRefreshStatus(int status) {
        // Repeat calls with the current status are ignored, so the constant updates during a drag
        // don't restart the animations.
        if (status == mStatus) {
            return;
        }
        // The label text changes for every status, FINISH included.
        mStatusTextView.setText(mTxtStatus[status]);
        if (status == REFRESH) {
            // Now a release to refresh status
            setVisibility(VISIBLE);
            mStatusImageView.clearAnimation();
            mStatusImageView.setVisibility(VISIBLE);
            mStatusImageView.startAnimation(mRotateUpAnim);
            // status visible
            mStatusTextView.setVisibility(VISIBLE);
            // progress hidden
            mProgressView.clearAnimation();
            mProgressView.setVisibility(GONE);
        } else if (status == NORMAL) {
            // Now off status refresh process
            setVisibility(VISIBLE);
            // clear rotate animation
            mStatusImageView.clearAnimation();
            // arrow down visible
            mStatusImageView.setVisibility(VISIBLE);
            mStatusImageView.startAnimation(mRotateDownAnim);
            // status visible
            mStatusTextView.setVisibility(VISIBLE);
            // progress hidden
            mProgressView.clearAnimation();
            mProgressView.setVisibility(GONE);
        } else if (status == REFRESHING) {
            // During loading only the spinner shows.
            setVisibility(VISIBLE);
            mStatusImageView.clearAnimation();
            mStatusImageView.setVisibility(GONE);
            mStatusTextView.setVisibility(GONE);
            mProgressView.setVisibility(VISIBLE);
            mProgressView.startAnimation(mRotateLoadingAnim);
        } else if (status == FINISH) {
            // Hides the header as a whole and leaves the children as they were; each other branch
            // sets their visibility again.
            setVisibility(GONE);
        }
        mStatus = status;
    }
}
