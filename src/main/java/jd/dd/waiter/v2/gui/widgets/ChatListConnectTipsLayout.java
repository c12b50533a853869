/*
 * Shows a connection tip strip whose views follow the flag passed to setFlag. Reset hides the
 * text, error icon and spinner; sync shows a text with a spinning load icon; fail stops the
 * spinner and shows an error icon with a text in another color. initView inflates the layout and
 * records the reset flag, and getFlag returns whatever flag was last passed in, even one the
 * switch does not handle.
 */
package jd.dd.waiter.v2.gui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jd.dd.waiter.R;
import jd.dd.waiter.util.ViewUtils;

public class ChatListConnectTipsLayout extends RelativeLayout {

    private ImageView mLoadImgView;
    private ImageView mErrorImgView;
    private TextView mRemindTextView;

    /**
     * initView stores FLAG_RESET without calling setFlag, so the views start with the visibility
     * of the inflated layout.
     */
    private int mFlag;

    public static final int FLAG_RESET  = 1;
    public static final int FLAG_SYNC   = 2;
    public static final int FLAG_FAIL   = 3;

    public ChatListConnectTipsLayout(Context context) {
        super(context);
        initView();
    }

    public ChatListConnectTipsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChatListConnectTipsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_chat_list_connect_tips, this, true);
        mLoadImgView = v.findViewById(R.id.img_state_online_refresh);
        mErrorImgView = v.findViewById(R.id.img_state_load_error);
        mRemindTextView = v.findViewById(R.id.tv_state_remind);
        mFlag = FLAG_RESET;
    }


    private RotateAnimation setRotateAnimation() {
        // One full turn about the view's center every 1000 ms, repeated without end at constant
        // speed, after a 10 ms start offset.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());//不停顿
        rotateAnimation.setDuration(1000);//设置动画持续周期
        rotateAnimation.setRepeatCount(Animation.INFINITE);//INFINITE表示一直重复
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setStartOffset(10);//执行前的等待时间
        return rotateAnimation;
    }

    private void startLoad(){
        // The spin starts only while the icon is not visible, so repeated FLAG_SYNC calls do not
        // restart it; RESET and FAIL clear the animation and hide the icon, so the next sync
        // starts it again.
        if (mLoadImgView.getVisibility() != VISIBLE){
            mLoadImgView.setVisibility(VISIBLE);
            RotateAnimation animation = setRotateAnimation();
            mLoadImgView.setAnimation(animation);
            mLoadImgView.startAnimation(animation);
        }
    }

    public int getFlag() {
        return mFlag;
    }

    public void setFlag(int flag) {
        this.mFlag = flag;
        // Flags other than the three constants are stored but change no view.
        switch (flag){
            case FLAG_RESET:
                mRemindTextView.setVisibility(GONE);
                mErrorImgView.setVisibility(GONE);
                mLoadImgView.clearAnimation();
                mLoadImgView.setVisibility(GONE);
                break;
            case FLAG_SYNC:
                mRemindTextView.setVisibility(VISIBLE);
                mErrorImgView.setVisibility(GONE);
                mRemindTextView.setText("消息同步中...");
                ViewUtils.setTextColor(mRemindTextView, Color.parseColor("#595959"));
                startLoad();
                break;
            case FLAG_FAIL:
                mLoadImgView.clearAnimation();
                mLoadImgView.setVisibility(GONE);
                mRemindTextView.setVisibility(VISIBLE);
                mErrorImgView.setVisibility(VISIBLE);
                ViewUtils.setTextColor(mRemindTextView, Color.parseColor("#ED2828"));
                mRemindTextView.setText("消息同步失败");
                break;
        }
    }
}
