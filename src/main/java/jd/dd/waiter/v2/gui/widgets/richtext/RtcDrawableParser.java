/*
 * Replaces the bracketed call markers in mCallTexts with inline icons, after SmilyParser has added
 * its own smiley spans. A single instance, created by getInstance on first use, holds the
 * application context, the marker texts, the drawable ids matched to them by index, and a regex
 * built once from the markers.
 */
package jd.dd.waiter.v2.gui.widgets.richtext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.context.AppContext;
import jd.dd.waiter.R;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.v2.utils.DisplayUtils;

public class RtcDrawableParser {

	private static RtcDrawableParser sInstance;
	private final Context mContext;
	private final String[] mCallTexts;
	private final int[] mCallRes;
	private final Pattern mPattern;

	private RtcDrawableParser(Context context) {
		mContext = context.getApplicationContext();
		mCallTexts = new String[] {"[语音通话]", "[视频通话]"};
		mCallRes = new int[] {R.drawable.dd_voice, R.drawable.dd_video};

		mPattern = buildPattern();
	}

	/**
	 * Builds one alternation of the quoted markers, replacing the last '|' with ')', so two
	 * markers give "(A|B)". Pattern.quote keeps the square brackets literal.
	 */
	private Pattern buildPattern() {
		int length = mCallTexts.length;
		StringBuilder patternString = new StringBuilder(length * 3);

		patternString.append('(');
		for (String callText : mCallTexts) {
			patternString.append(Pattern.quote(callText));
			patternString.append('|');
		}
		patternString.replace(patternString.length() - 1, patternString.length(), ")");

		return Pattern.compile(patternString.toString());
	}

	/**
	 * The context is used only on the first call; later calls return the existing instance
	 * whatever context they pass.
	 */
	public static RtcDrawableParser getInstance(Context context) {
		if (sInstance == null) {
			synchronized (RtcDrawableParser.class) {
				if (sInstance == null) {
					sInstance = new RtcDrawableParser(context);
				}
			}
		}
		return sInstance;
	}

	/**
	 * Finds each marker in the smiley-processed text and covers it with its icon, drawn as a
	 * square of fixedSmilySize dp and aligned to the baseline; 18 gives an icon 18dp on each side.
	 * The marker characters stay in the text beneath the image.
	 */
	public CharSequence addSmileySpans(CharSequence text, int fixedSmilySize) {
		CharSequence textWithSmiley = SmilyParser.getInstance().addSmileySpans(text);

		SpannableStringBuilder builder = new SpannableStringBuilder(textWithSmiley);
		Matcher matcher = mPattern.matcher(textWithSmiley);
		while (matcher.find()) {
			String matchText = matcher.group();

			for (int i = 0; i < mCallTexts.length; i++) {
				if (TextUtils.equals(matchText, mCallTexts[i])) {
					Drawable drawable = mContext.getResources().getDrawable(mCallRes[i]);
					int widthAndHeight = DisplayUtils.dp2px(AppContext.getContext(), fixedSmilySize);
					drawable.setBounds(0, 0, widthAndHeight, widthAndHeight);
					ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
					builder.setSpan(span, matcher.start(), matcher.end(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}

		}

		return builder;
	}
}
