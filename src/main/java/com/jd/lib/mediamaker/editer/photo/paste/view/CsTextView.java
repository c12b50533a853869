/*
 * Text view for sticker text that can draw its glyphs as an outline. applyStyle maps a StyleBean
 * onto text color, background, shadow layer and stroke settings, passing white, transparent and
 * black as defaults to FontDataLoader.parseColor. setStroke only stores width and color, and
 * onDraw applies them to the paint on every draw. setTypefaceWithPath loads a font from a file
 * path. Each constructor calls initPaint, so antialiasing and a hardware layer are in place before
 * the first draw.
 */
package com.jd.lib.mediamaker.editer.photo.paste.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.jd.lib.mediamaker.editer.photo.paste.fonts.FontDataLoader;
import com.jd.lib.mediamaker.editer.photo.paste.fonts.data.StyleBean;

import java.io.File;

public class CsTextView extends AppCompatTextView {

	/**
	 * Read by onDraw; a width of zero or less means plain filled text.
	 */
	public double strokeWidth = 0.0;
	public int strokeColor = 0;

	public CsTextView(Context context) {
		super(context);
		initPaint();
	}

	public CsTextView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public CsTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
	}

	/**
	 * Turns on antialiasing and bitmap filtering for the text paint and puts the view on a
	 * hardware layer that uses that paint.
	 */
	public final void initPaint() {
		Paint paint = this.getPaint();
		if (paint != null) {
			paint.setAntiAlias(true);
			paint.setFilterBitmap(true);
		}
		setLayerType(View.LAYER_TYPE_HARDWARE, paint);
	}

	public final void setStroke(double width, int color) {
		this.strokeWidth = width;
		this.strokeColor = color;
	}

	/**
	 * A null style resets the view to white text on a transparent background, with a 3 px black
	 * shadow and no stroke. Either branch returns true.
	 */
	public boolean applyStyle(StyleBean style) {
		if (style == null) {
			setBackgroundColor(0);//透明背景
			setTextColor(Color.WHITE);//白色字体
			setShadowLayer(3f, 0, 0, Color.BLACK);
			setStroke(0, 0);
		} else {
			setTextColor(FontDataLoader.parseColor(style.textColor, Color.WHITE));
			setBackgroundColor(FontDataLoader.parseColor(style.backgroundColor, Color.TRANSPARENT));
			setShadowLayer((float) style.shadowRadius, style.shadowOffset.x, style.shadowOffset.y,
					FontDataLoader.parseColor(style.shadowColor, Color.BLACK));

			// The stroke color is only stored here and reaches the paint in onDraw.
			setStroke(style.strokeWidth, FontDataLoader.parseColor(style.strokeColor, Color.TRANSPARENT));
		}
		return true;
	}

	@Override
	public void onDraw(Canvas canvas) {
		// The paint is switched to STROKE while a stroke width is set and back to FILL otherwise.
		if (strokeWidth > 0) {
			TextPaint paint = this.getPaint();
			// Width is passed as a float so fractional widths are kept.
			paint.setStrokeWidth((float) strokeWidth);
			paint.setStyle(Paint.Style.STROKE);
			// The stroke color is applied as the text color, so the outline is drawn in it.
			setTextColor(strokeColor);
		} else {
			this.getPaint().setStyle(Paint.Style.FILL);
		}
		super.onDraw(canvas);
	}

	/**
	 * Falls back to the default typeface when the path is empty or no file exists there. If
	 * loading throws, the error is printed and the current typeface stays unchanged.
	 */
	public void setTypefaceWithPath(String path) {
		try {
			Typeface typeface = null;
			if (!TextUtils.isEmpty(path) && new File(path).exists()) {
				typeface = Typeface.createFromFile(path);
			}
			super.setTypeface(typeface);
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}
}
