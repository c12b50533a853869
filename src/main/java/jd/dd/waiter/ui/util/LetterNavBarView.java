/*
 * Vertical index bar that draws the letters A to Z and # in equal rows and maps a touch's height
 * to a row. Moving the finger onto a new row highlights it, calls the listener with that letter
 * and shows it in the optional indicator TextView. Lifting or cancelling clears the highlight and
 * hides the indicator. drawHeight, which onDraw records, keeps the touch mapping in line with the
 * rows that were drawn.
 */
package jd.dd.waiter.ui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jd.dd.waiter.R;

public class LetterNavBarView extends View {

	/**
	 * Default content copied into letters by initLetters: 27 entries.
	 */
	public static String[] LETTERS = {
		"A", "B", "C", "D",
		"E", "F", "G", "H",
		"I", "J", "K", "L",
		"M", "N", "O", "P",
		"Q", "R", "S", "T",
		"U", "V", "W", "X",
		"Y", "Z", "#"};

	/**
	 * Drawing and touch mapping read its size on each call, so a caller can replace the entries.
	 */
	public List<String> letters = new ArrayList<String>();

	/**
	 * -1 means that no row is highlighted.
	 */
	private int selectedIndex = -1;
	private Paint paint = new Paint();
	private OnTouchingLetterChangedListener listener;
	private TextView navIndicator;


	public void setNavIndicator(TextView navIndicator) {
		this.navIndicator = navIndicator;
	}

	/**
	 * Largest height seen in onDraw. Rows keep this height if the view later gets shorter, and
	 * touch mapping falls back to getHeight only while it is still 0.
	 */
	int drawHeight = 0;
	/**
	 * Text size in pixels, kept at 30 for densities above xhigh.
	 */
	float textSize = 30;

	private void initLetters(){
		// Reads the metrics from the view's resources, so any context works.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int screenWeight=dm.widthPixels;
		int screenHeight=dm.heightPixels;
		float density = dm.density; // 屏幕密度（0.75 / 1.0 / 1.5）
		int densityDpi = dm.densityDpi; // 屏幕密度DPI（120 / 160 / 240）

		// DENSITY_HIGH is 240 dpi and DENSITY_XHIGH is 320 dpi: up to 240 gives size 15, up to 320
		// gives 25, and anything above keeps 30.
		if (densityDpi <= DisplayMetrics.DENSITY_HIGH) {
            textSize = 15;
		}else if(densityDpi <= DisplayMetrics.DENSITY_XHIGH){
            textSize = 25;
        }

		// Cleared first so that repeated calls do not add duplicates.
		letters.clear();
		for (int i = 0; i < LETTERS.length; i++) {
			letters.add(LETTERS[i]);
		}
	}

	public LetterNavBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLetters();
	}

	public LetterNavBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLetters();
	}

	public LetterNavBarView(Context context) {
		super(context);
		initLetters();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight(); // 获取对应高度
		if (drawHeight < height) {
			drawHeight = height;
		}
		height = drawHeight;
		int width = getWidth(); // 获取对应宽度

		// Restores the defaults before the division below, so an emptied list cannot divide by
		// zero.
		if(letters.isEmpty())
			initLetters();

		// Integer division: a height of 540 with 27 letters gives 20-pixel rows, and any leftover
		// pixels stay blank at the bottom.
		int singleHeight = (height) / letters.size(); // 获取每一个字母的高度

		for (int i = 0; i < letters.size(); i++) {
			paint.setColor(0xff666666);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			paint.setTextSize(textSize);
			// 选中的状态
			String text = letters.get(i);
			if (i == selectedIndex) {
				paint.setColor(Color.parseColor("#ffffff"));
				paint.setFakeBoldText(true);
			}
			// x坐标等于中间-字符串宽度的一半.
			float xPos = width / 2 - paint.measureText(text) / 2;

			// Baseline at the middle of row i; with 20-pixel rows, row 2 is drawn at y = 50.
			float yPos = singleHeight * i + singleHeight / 2;

			canvas.drawText(text, xPos, yPos, paint);

			// The paint is reset after each letter so the highlight colour and bold text do not
			// carry over to the next letter.
			paint.reset();// 重置画笔
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();// 点击y坐标
		final int oldSelect = selectedIndex;
		final OnTouchingLetterChangedListener listener = this.listener;
		final int c = letters.size();
		// The row is the fraction of height times the count. For example, y = 105 with drawHeight
		// 540 and 27 letters gives 5.25, truncated to 5, which is "F".
		final int selectIndex = drawHeight > 0 ?
				(int) (y / drawHeight * c) : (int) (y / getHeight() * c);// 点击y坐标所占总高度的比例*letters数组的长度就等于点击letters中的个数.

		// Every action other than up or cancel, including down, is treated as selecting.
		switch (action) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setBackgroundColor(0x00000000);
			selectedIndex = -1;
			invalidate();
			if (navIndicator != null) {
				navIndicator.setVisibility(View.INVISIBLE);
			}
			break;

		default:
			setBackgroundResource(R.drawable.bg_letter_nav_right_slide_bar);
			// The listener fires only when the row changes, so once per letter crossed. Touches
			// above or below the bar give an index out of range and keep the last selection.
			if (oldSelect != selectIndex) {
				if (selectIndex >= 0 && selectIndex < c) {
					if (listener != null) {
						listener.onTouchingLetterChanged(letters.get(selectIndex));
					}

					if (navIndicator != null) {
						navIndicator.setText(letters.get(selectIndex));
						navIndicator.setVisibility(View.VISIBLE);
					}
					selectedIndex = selectIndex;
					invalidate();
				}
			}
			break;
		}
		// Events are handled here instead of in onTouchEvent, and returning true keeps the rest of
		// the gesture coming to this view.
		return true;
	}

	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.listener = onTouchingLetterChangedListener;
	}

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

}
