/*
 * Enlarges an image view's touch area by per-side amounts read from XML attributes. readAttributes
 * fills the four additions once, at construction. onLayout adds them to the view's bounds and
 * installs the result as a TouchDelegate on the parent, but only when the bounds change. The
 * one-argument constructor reads no attributes, so its additions stay 0 and the delegated area
 * equals the view's own bounds.
 */
package com.jd.idcard.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.jd.idcard.R;

public class OCRLargeTouchImageButton extends AppCompatImageView {

    private int additionBottom = 0;
    private int additionLeft = 0;
    private int additionRight = 0;
    private int additionTop = 0;

    /**
     * Starting at -1 makes the first onLayout always install a delegate.
     */
    private int lastLeft = -1;
    private int lastRight = -1;
    private int lastBottom = -1;
    private int lastTop = -1;

    public OCRLargeTouchImageButton(Context context) {
        super(context);

    }

    public OCRLargeTouchImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public OCRLargeTouchImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.OCRLargeTouchImageButton);

        // The shared addition value seeds all four sides and then serves as each side's default.
        // For example, addition of 10px with additionTop of 20px gives top 20 and the other three
        // sides 10. The int cast drops any fraction of a pixel.
        additionBottom = (int)ta.getDimension(
                R.styleable.OCRLargeTouchImageButton_addition, 0);
        additionLeft = additionBottom;
        additionRight = additionBottom;
        additionTop = additionBottom;

        additionBottom = (int)ta.getDimension(R.styleable.OCRLargeTouchImageButton_additionBottom,
                additionBottom);
        additionLeft = (int)ta.getDimension(R.styleable.OCRLargeTouchImageButton_additionLeft,
                additionLeft);
        additionRight = (int)ta.getDimension(R.styleable.OCRLargeTouchImageButton_additionRight,
                additionRight);
        additionTop = (int)ta.getDimension(R.styleable.OCRLargeTouchImageButton_additionTop,
                additionTop);

        ta.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Skips rebuilding when the bounds are unchanged. The bounds are in the parent's
        // coordinates, which is what the parent's delegate needs. For example, bounds
        // (100,50,200,150) with 10 on each side give Rect(90,40,210,160).
        if (left != lastLeft || top != lastTop || right != lastRight
                || bottom != lastBottom) {
            lastLeft = left;
            lastTop = top;
            lastRight = right;
            lastBottom = bottom;
            View parent = (View)getParent();
            // A view holds one TouchDelegate, so this replaces any delegate the parent already
            // had.
            parent.setTouchDelegate(new TouchDelegate(new Rect(left
                    - additionLeft, top - additionTop, right + additionRight,
                    bottom + additionBottom), this));
        }
    }
}
