/*
 * Vertical index bar that centres its letters within 27 equal slots and reports the letter under
 * the finger while it is pressed or dragged. dispatchTouchEvent maps the y coordinate to a letter
 * index, notifies the listener and stores the index in choose; onDraw reads choose to paint that
 * letter in the highlight colour and the rest in black. setLetters must be called before the view
 * is drawn or touched, since both paths read letters.length.
 */
package com.jd.lib.armakeup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class LetterListView extends View {
    /**
     * Fixed slot count: each letter gets height / 27 pixels whatever the letter count, and a
     * shorter list is centred within those slots.
     */
    private static final int SIZE = 27;
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Index of the highlighted letter, or -1 for none; it also limits reports to moments when the
     * finger enters a different letter.
     */
    private int choose = -1;
    private Paint paint = new Paint();// 画笔
    private String[] letters;

    public LetterListView(Context context) {
        super(context);
    }

    public LetterListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LetterListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();// 点击y坐标
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        int index = -1;
        // Integer maths: with height 540 each slot is 20 px, and 10 letters give an offset of
        // (27-10)/2=8 slots, so touches outside 160..360 map to -1. Inside that band, y=250 gives
        // (250-160)/200*10=4.5, which truncates to index 4.
        if (y < (SIZE - letters.length) / 2 * (getHeight() / SIZE)
                || y > (SIZE + letters.length) / 2
                * (getHeight() / SIZE)) {
            index = -1;
        } else {
            index = (int) ((y - (SIZE - letters.length) / 2
                    * (getHeight() / SIZE)) / (letters.length * (getHeight() / SIZE)) * letters.length);
        }
        // DOWN and MOVE behave alike: a new in-range index with a listener set is reported, stored
        // and redrawn; UP clears the highlight.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (oldChoose != index) {
                    if (listener != null) {
                        if (index >= 0 && index < letters.length) {
                            listener.onTouchingLetterChanged(letters[index]);
                            choose = index;
                            invalidate();
                        }
                    }
                }

                break;

            case MotionEvent.ACTION_MOVE:
                if (oldChoose != index) {
                    if (listener != null) {
                        if (index >= 0 && index < letters.length) {
                            listener.onTouchingLetterChanged(letters[index]);
                            choose = index;
                            invalidate();
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                choose = -1;
                invalidate();// 重新绘制
                break;
        }
        // Consuming every event keeps the later MOVE and UP events of the gesture coming to this
        // view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.parseColor("#00000000"));
        int height = getHeight();// 获取view的高度
        int width = getWidth();// 获取view的宽读
        int singleHeight = height / SIZE;// 获取每一个字母的高度
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(Color.WHITE);// 给画笔添加颜色
            paint.setTypeface(Typeface.DEFAULT_BOLD);// 给画笔设定粗体
            paint.setTextSize(30);// 设定字体大小
            paint.setAntiAlias(true);// 抗锯齿
            if (i == choose) {// 当手指滑动到其所在位置时，改变颜色
                paint.setColor(Color.parseColor("#E2231A"));
                paint.setFakeBoldText(true);// 让画出来的字体饱满
            } else {
                paint.setColor(Color.parseColor("#000000"));
                paint.setFakeBoldText(true);
            }

            float xPos = width / 2 - paint.measureText(letters[i]) / 2;// 字体在x轴坐标的位置
            // yPos is the text baseline, offset by the same centring slots as the touch mapping.
            float yPos = singleHeight * i + (SIZE - letters.length) / 2 * singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);// 画字的坐标
            // reset clears all paint settings, which is why each pass sets colour, typeface, size
            // and antialias again.
            paint.reset();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);

    }

    /**
     * Does not invalidate; the new array shows on the next redraw.
     */
    public void setLetters(String[] letters) {
        this.letters = letters;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String name);

    }

}
