/*
 * Compound title bar that inflates a shared layout into itself and exposes its parts: a back
 * image, title text, a right-hand text button or image, and a custom area that can replace the
 * standard title block. Every constructor ends up in initView, which caches the child views and
 * caps the title width. The setters switch between simple title, complex title and custom view by
 * toggling which parts are visible. Background shape, colour and text colours are set separately.
 */
package com.talrinor.payment.quanotor.widget.title;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StyleRes;
import androidx.appcompat.content.res.AppCompatResources;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.AppHelper;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.util.ConvertUtil;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.image.CPImageView;

public class CPTitleBar extends LinearLayout {

    /**
     * Style codes for setTitleBackground; any other value leaves the background unchanged.
     */
    public static final int RECT = 1;  //矩形
    public static final int CIRCULAR = 2;     //圆形

    private TextView mTitleTxt = null;
    private CPButton mTitleRightBtn = null;
    private CPImageView mTitleRightImg = null;
    private CPImageView mTitleLeftImg = null;
    private View mTitleLayout = null;
    private LinearLayout mTitleCustomLayout = null;
    private ViewGroup mTilteBaseLayout = null;

    public CPTitleBar(Context context) {
        super(context);
        initView();
    }

    public CPTitleBar(Context context, AttributeSet attrs) {
        // Passes default style 0 on, so initView runs once, through the three-argument
        // constructor.
        this(context, attrs, 0);
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CPTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public CPTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Passing true attaches the layout to this bar, so the findViewById calls below find its
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.jdpay_common_title_bar, this, true);
        mTitleLayout = findViewById(R.id.jdpay_title);

        mTitleTxt = findViewById(R.id.jdpay_title_txt);

        // With a positive recorded screen width, the title may use that width minus one dimension;
        // otherwise it uses a fixed dimension. For example, a 1080 px screen and a dimension of
        // 300 px give a 780 px cap.
        int reduceWidth = RecordStore.getRuntimeRecord().getScreenWidth()>0?
                (RecordStore.getRuntimeRecord().getScreenWidth() - ConvertUtil.getDimensionPixelSize(getContext(),R.dimen.jdpay_dp_100_2,100)):
                ConvertUtil.getDimensionPixelSize(getContext(),R.dimen.jdpay_dp_210,210);
        mTitleTxt.setMaxWidth(reduceWidth);

        mTitleRightBtn = findViewById(R.id.jdpay_title_option_btn);
        mTitleRightImg = findViewById(R.id.jdpay_title_option_img);
        mTilteBaseLayout = findViewById(R.id.jdpay_nav_base_title_layout);
        mTitleCustomLayout = findViewById(R.id.jdpay_nav_custom_title_layout);
        mTitleLeftImg = findViewById(R.id.jdpay_title_back);
    }

    private void setImageSize(int width, int height, CPImageView img) {
        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
        // Adds room for 10dp on each side. With 10dp = 30 px, a 24×24 request becomes 84×84 px.
        layoutParams.width = width + getResources().getDimensionPixelSize(R.dimen.jdpay_dp_10) * 2;
        layoutParams.height = height + getResources().getDimensionPixelSize(R.dimen.jdpay_dp_10) * 2;
        img.setLayoutParams(layoutParams);
    }

    public ViewGroup getTilteBaseLayout() {
        return mTilteBaseLayout;
    }

    public LinearLayout getTitleCustomLayout() {
        return mTitleCustomLayout;
    }

    public View getTitleLayout() {
        return mTitleLayout;
    }

    public CPImageView getTitleLeftImg() {
        return mTitleLeftImg;
    }

    public CPButton getTitleRightBtn() {
        return mTitleRightBtn;
    }

    public CPImageView getTitleRightImg() {
        return mTitleRightImg;
    }

    public TextView getTitleTxt() {
        return mTitleTxt;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setBackClickListener(OnClickListener listener) {
        // Does nothing if the layout has no back image.
        if (mTitleLeftImg != null) {
            mTitleLeftImg.setOnClickListener(listener);
        }
    }

    /**
     * <p>复杂 标题显示 <br>有光标</p>
     * @param leftTL 左标题,为空时显示提供的默认标题
     * @param rightBtn 右边显示的按钮标题内容
     * @param righBtnImg 右边显示的图标样式
     * @param bCanClick 标题是否可以点击
     */
    public void setComplexTilte(String leftTL, String rightBtn, Drawable righBtnImg, boolean bCanClick) {
        // An empty leftTL keeps the title text already shown.
        if (mTitleTxt == null) {
            return;
        }
        if (!TextUtils.isEmpty(leftTL)) {
            mTitleTxt.setText(leftTL);
        }
        mTitleTxt.setClickable(bCanClick);

        if (bCanClick) {
            // setCompoundDrawables draws nothing without bounds, so the arrow's bounds are set to
            // its minimum size.
            Drawable drawable = AppCompatResources.getDrawable(getContext(), R.drawable.jdpay_icon_arrow_down_fold);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            mTitleTxt.setCompoundDrawables(null, null, drawable, null);
        } else {
            mTitleTxt.setCompoundDrawables(null, null, null, null);
        }

        // Text takes priority. A non-empty rightBtn shows the button and hides the image. An image
        // shows only when there is no text. With neither, both are hidden.
        if (!TextUtils.isEmpty(rightBtn)) {
            mTitleRightBtn.setText(rightBtn);
            mTitleRightBtn.setVisibility(View.VISIBLE);
            mTitleRightImg.setVisibility(View.GONE);
        } else if (righBtnImg != null) {
            mTitleRightBtn.setVisibility(View.GONE);
            mTitleRightImg.setVisibility(View.VISIBLE);
            mTitleRightImg.setImageDrawable(righBtnImg);
        } else {
            mTitleRightBtn.setVisibility(View.GONE);
            mTitleRightImg.setVisibility(View.GONE);
        }

        // Shows the standard block again and hides any custom view.
        mTilteBaseLayout.setVisibility(View.VISIBLE);
        mTitleCustomLayout.setVisibility(View.GONE);
    }

    /**
     * Replaces the previous custom view and hides the standard block; setComplexTilte or
     * setSimpleTitle switch back. The view must not already have a parent, or addView throws.
     */
    public void setCustomTitle(View view) {
        mTitleCustomLayout.removeAllViews();
        mTitleCustomLayout.addView(view);

        mTilteBaseLayout.setVisibility(View.GONE);
        mTitleCustomLayout.setVisibility(View.VISIBLE);
    }

    public void setLeftImageSize(int width, int height) {
        setImageSize(width, height, mTitleLeftImg);
    }

    public void setLeftImageUrl(String url, int defaultIconRes) {
        mTitleLeftImg.setImageUrl(url, defaultIconRes);
    }

    public void setLeftImgVisible(boolean visible) {
        mTitleLeftImg.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightImageSize(int width, int height) {
        setImageSize(width, height, mTitleRightImg);
    }

    /**
     * Resets to plain text. It removes the arrow, makes the title non-clickable and hides the back
     * image and both right controls. An empty title keeps the current text.
     */
    public void setSimpleTitle(String title) {
        if (mTitleTxt == null) {
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            mTitleTxt.setText(title);
        }
        mTitleTxt.setCompoundDrawables(null, null, null, null);
        mTitleTxt.setClickable(false);
        mTitleLeftImg.setVisibility(GONE);
        mTitleRightBtn.setVisibility(GONE);
        mTitleRightImg.setVisibility(GONE);

        mTilteBaseLayout.setVisibility(VISIBLE);
        mTitleCustomLayout.setVisibility(GONE);
    }

    /**
     * Unlike setSimpleTitle, this sets the text even when it is empty and touches nothing else.
     */
    public void setTitle(CharSequence title) {
        if (mTitleTxt == null) {
            return;
        }
        mTitleTxt.setText(title);
    }

    public void setTitleBackground(int titleBarStyle) {
        switch (titleBarStyle) {
            case RECT:
                mTitleLayout.setBackgroundResource(R.drawable.jdpay_title_bar_rect_bg);
                break;
            case CIRCULAR:
                mTitleLayout.setBackgroundResource(R.drawable.jdpay_title_bar_circular_bg);
                break;
        }
    }

    public void setTitleBarColor(int color){
        // 0 counts as white. A white bar gets the black colour resource for its text; any other
        // colour gets white text. setBackgroundColor replaces any shape set by setTitleBackground.
        if(color == 0){
            color = Color.WHITE;
        }
        mTitleLayout.setBackgroundColor(color);
        if (color != Color.WHITE) {
            mTitleTxt.setTextColor(Color.WHITE);
            mTitleRightBtn.setTextColor(Color.WHITE);
        } else{
            int textColor = AppHelper.sAppContext.getResources().getColor(R.color.jdpay_black);
            mTitleTxt.setTextColor(textColor);
            mTitleRightBtn.setTextColor(textColor);
        }
    }

    public void setTitleTxtSize(float size) {
        if (mTitleTxt != null) {
            // The size is read as scale-independent pixels.
            mTitleTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    /**
     * 简单标题显示<br>
     * @param title 标题内容
     * @param titleColor 文字颜色 {@link Color}
     */
    public void setSimpleTitle(String title, int titleColor) {
        if (mTitleTxt == null) {
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            mTitleTxt.setText(title);
        }
        mTitleTxt.setCompoundDrawables(null, null, null, null);
        mTitleTxt.setClickable(false);
        mTitleLeftImg.setVisibility(GONE);
        mTitleRightBtn.setVisibility(GONE);
        mTitleRightImg.setVisibility(GONE);

        mTilteBaseLayout.setVisibility(VISIBLE);
        mTitleCustomLayout.setVisibility(GONE);
        // Does the same reset as setSimpleTitle(String), then colours only the title text.
        mTitleTxt.setTextColor(titleColor);
    }
}
