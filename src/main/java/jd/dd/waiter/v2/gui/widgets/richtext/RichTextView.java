/*
 * A TextView that turns a string into styled, clickable text. Input with HTML tags goes through
 * setHtml, which rewrites tags with HtmlTagHandler, parses them with JDHtml, wires JdUrlSpan
 * clicks and adds smiley and call icons. Plain input is auto-linked, its http, https and
 * NUMBER_URL links are swapped for NormalUrlSpan, and phone numbers can be made clickable. Every
 * link click ends in onUrlSpanClick, which offers it to the link listener, then to the video
 * listener, and otherwise opens a web page. htmlList is shared state: urlSpanCheck refills it on
 * each call and phoneSpanCheck reads it to skip numbers that sit inside links.
 */
package jd.dd.waiter.v2.gui.widgets.richtext;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.core.widget.TextViewCompat;

import com.weltetia.common.ui.JDDialog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Pattern;

import app.context.AppContext;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.gui.widgets.richtext.listener.OnNumberClickListener;
import jd.dd.waiter.v2.gui.widgets.richtext.listener.OnPhoneClickListener;
import jd.dd.waiter.v2.utils.DisplayUtils;

public class RichTextView extends JellyBeanSpanFixTextView {
	
	/**
	 * Handed to the HtmlTagHandler on every setHtml call, so a new table span takes effect with
	 * the next HTML text, not the text already shown.
	 */
	@Nullable private DrawTableLinkSpan drawTableLinkSpan;
	@Nullable private ClickableTableSpan clickableTableSpan;

	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
	private RectF mBound = new RectF();
	
	private float radius = DisplayUtils.dp2px(AppContext.getContext(), 3.0F);
	private int[] colors = new int[]{Color.parseColor("#F27979"), Color.parseColor("#7fF25555")};
	private int bottom_shadow_height = DisplayUtils.dp2px(AppContext.getContext(), 3.0F);
	private TextViewShowCallback showMoreCallback;


	private Activity mActivity;
	public static final String TAG = "HtmlTextView";
	public static final boolean DEBUG = false;
	private OnVideoJumpListener mOnVideoJumpListener;
	private OnLinkClickListener mOnLinkClickListener;
	private OnNumberClickListener mOnNumberClickListener;

	/**
	 * Links whose address starts with this prefix count as clickable like http and https links,
	 * and are also flagged as number links.
	 */
	public static final String NUMBER_URL = "jimi://digitalRecognition/openDetail";

	/**
	 * Consulted first in onUrlSpanClick. A true result skips both the video listener and the web
	 * page.
	 */
	public interface OnLinkClickListener {
		/**
		 * 点击里面的url
		 *
		 * @param text 链接上的文字
		 * @param url  链接地址
		 * @return 是否自己处理，默认这个链接无法处理
		 */
		boolean onClick(String text, String url);
	}

	/**
	 * Used by onUrlSpanClick only when an Activity is available and the URL ends in mp4, mov or
	 * m4v.
	 */
	public interface OnVideoJumpListener {
		void onClick(String url);
	}

	// 是否关闭滚动
	private boolean disableScroll = false;

	/**
	 * Size in dp passed to RtcDrawableParser for the call icons; 18 means each icon is drawn 18dp
	 * square.
	 */
	private int fixedSmilySize = 18;

	/**
	 * When true, setHtml strips trailing newline characters from the parsed HTML before showing
	 * it.
	 */
	private boolean removeTrailingWhiteSpace = true;

	/**
	 * Passed to every JdUrlSpan through setColor in JdUrlSpanCheck. showLinkUnderline goes the
	 * same way through setShowUnderline.
	 */
	private int customLinkColor = -1;

	private boolean showLinkUnderline = true;
	
	private void initView() {
	}

	public RichTextView(Context context) {
		super(context);
		this.initView();
	}

	public RichTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView();
	}

	public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.initView();
	}

	public interface TextViewShowCallback {
		/**
		 * 测量后回调文字行数是否超过最大行数
		 *
		 * @param showMoreBtnStatus true超过,false未超过
		 */
		void moreThanMaxLine(boolean showMoreBtnStatus);
	}

	/**
	 * 是否需要验证电话号码
	 */
	private boolean needCheckPhone = false;

	/**
	 * Reports after every measure pass; with no callback, or no layout yet, nothing is sent. A
	 * maxLines of -1 is taken as no limit and reports false. Otherwise the result is true only
	 * when the layout has more lines than allowed, e.g. 5 lines with maxLines 3 gives true.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (showMoreCallback == null) {
			return;
		} else {
			Layout layout = getLayout();
			if (layout != null) {
				// TextView.getMaxLines exists from API 16; older devices go through
				// TextViewCompat.
				int maxLines = Build.VERSION.SDK_INT >= 16 ? getMaxLines() : TextViewCompat.getMaxLines(this);
				if (maxLines == -1) {
					showMoreCallback.moreThanMaxLine(false);
				} else {
					if (layout.getLineCount() > maxLines) {
						showMoreCallback.moreThanMaxLine(true);
					} else {
						showMoreCallback.moreThanMaxLine(false);
					}
				}
			}
		}

	}

	/**
	 * While scrolling is disabled, every scrollTo request is dropped, including those made through
	 * View.scrollBy, so the text stays at its current offset.
	 */
	@Override
	public void scrollTo(int x, int y) {
		if (disableScroll) {
			return;
		}
		super.scrollTo(x, y);
	}

	public void disableScroll(boolean disable) {
		this.disableScroll = disable;
	}

	private Spannable urlSpanCheck(Spannable sequence, final Context context, final boolean showWhiteLink, final String toPin) {
		htmlList.clear();
		if (sequence == null || TextUtils.isEmpty(sequence.toString())) {
			return sequence;
		}
		final URLSpan[] urls = sequence.getSpans(0, sequence.length(), URLSpan.class);
		if (urls == null || urls.length == 0) {
			return sequence;
		}
		SpannableStringBuilder style = new SpannableStringBuilder(sequence);
		for (URLSpan url : urls) {
			boolean isNormalUrl;
			String urlStr = url.getURL();
			if (!TextUtils.isEmpty(urlStr)) {
				// indexOf(...) == 0 is a prefix test, so an address such as "mailto:x" fails all
				// three checks and keeps its plain URLSpan.
				isNormalUrl = (urlStr.indexOf("http://") == 0 || urlStr.indexOf("https://") == 0 || urlStr.indexOf(NUMBER_URL) == 0);

				if (isNormalUrl) {
					htmlList.add(urlStr);
					int start = style.getSpanStart(url);
					int end = style.getSpanEnd(url);
					style.removeSpan(url);
					NormalUrlSpan newUrl = new NormalUrlSpan(context, showWhiteLink, urlStr, toPin);
					if (urlStr.indexOf(NUMBER_URL) == 0) {
						newUrl.setNumberLink(true);
					}
					style.setSpan(newUrl, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		return style;
	}

	/**
	 * Configures each JdUrlSpan in place. Trimmed http, https and NUMBER_URL hrefs get a click
	 * listener, and NUMBER_URL hrefs are flagged. Every span, clickable or not, gets the given
	 * text color, customLinkColor and the underline setting. setHtml calls it with the view's
	 * current text color and toPin.
	 */
	public Spannable JdUrlSpanCheck(Spannable sequence, final Context context, int color, final String toPin) {
		if (sequence == null || TextUtils.isEmpty(sequence.toString())) {
			return sequence;
		}
		final HtmlToSpannedConverter.JdUrlSpan[] urls = sequence.getSpans(0, sequence.length(), HtmlToSpannedConverter.JdUrlSpan.class);
		if (urls == null || urls.length == 0) {
			return sequence;
		}
		SpannableStringBuilder style = new SpannableStringBuilder(sequence);


		for (HtmlToSpannedConverter.JdUrlSpan url : urls) {
			boolean isNormalUrl;
			String urlStr = url.href;
			urlStr = (urlStr == null) ? null : urlStr.trim();
			isNormalUrl = !TextUtils.isEmpty(urlStr) && (urlStr.indexOf("http://") == 0 || urlStr.indexOf("https://") == 0 || urlStr.indexOf(NUMBER_URL) == 0);

			if (isNormalUrl) {
				url.setClickListener(new JdUrlClickListener(this, sequence, url, context, urlStr, toPin));
			}
			if (urlStr != null && urlStr.indexOf(NUMBER_URL) == 0) {
				url.setNumberLink(true);
			}
			url.setTextColor(color);
			url.setColor(customLinkColor);
			url.setShowUnderline(showLinkUnderline);
		}
		return style;
	}

	/**
	 * Cuts the visible link text out of the span's range, so the link listener receives both the
	 * text and the address.
	 */
	private void handleJdUrlSpanClick(final Spannable sequence, final HtmlToSpannedConverter.JdUrlSpan jdUrlSpan, Context context, String url, String toPin) {
		int start = sequence.getSpanStart(jdUrlSpan);
		int end = sequence.getSpanEnd(jdUrlSpan);
		String text = sequence.toString().substring(start, end);
		onUrlSpanClick(context, text, url, toPin);
	}

	/**
	 * Static entry point that JdUrlClickListener uses to reach the private handler of the given
	 * view.
	 */
	public static void onJdUrlSpanClick(RichTextView tv, Spannable sequence, final HtmlToSpannedConverter.JdUrlSpan jdUrlSpan, final Context context, final String url, final String toPin) {
		tv.handleJdUrlSpanClick(sequence, jdUrlSpan, context, url, toPin);
	}

	/**
	 * Holds the sequence, span, context, URL and toPin captured when JdUrlSpanCheck ran, so a
	 * later click resolves against the sequence the span was found in.
	 */
	private class JdUrlClickListener implements HtmlToSpannedConverter.JdUrlSpan.OnSpanClickListener {

		Spannable sequence;
		HtmlToSpannedConverter.JdUrlSpan jdUrlSpan;
		Context context;
		String url;
		String toPin;
		RichTextView tv;

		JdUrlClickListener(RichTextView tv, Spannable sequence, final HtmlToSpannedConverter.JdUrlSpan jdUrlSpan, final Context context, final String url, final String toPin) {
			this.sequence = sequence;
			this.jdUrlSpan = jdUrlSpan;
			this.context = context;
			this.url = url;
			this.toPin = toPin;
			this.tv = tv;

		}

		@Override
		public void onClick(View widget) {
			RichTextView.onJdUrlSpanClick(tv, sequence, jdUrlSpan, context, url, toPin);
		}
	}

	/**
	 * Case-insensitive suffix check on the whole string: "clip.MP4" gives true, but "clip.mp4?x=1"
	 * gives false.
	 */
	private boolean isMtaVideo(String url) {
		return !TextUtils.isEmpty(url) && (url.toLowerCase().endsWith("mp4") || url.toLowerCase().endsWith("mov") || url.toLowerCase().endsWith("m4v"));

	}

	/**
	 * The link listener goes first, and a true return ends the handling. Otherwise mActivity is
	 * preferred over context, and when neither is an Activity nothing happens. With a video
	 * listener set, video URLs go to it and all others open a web page; without one, every URL
	 * opens a web page. Exceptions from listeners or openWeb are printed and do not reach the
	 * caller.
	 */
	private void onUrlSpanClick(Context context, String text, String url, String toPin) {
		try {
			if (mOnLinkClickListener == null || !mOnLinkClickListener.onClick(text, url)) {
				if (mActivity != null) {
					if (mOnVideoJumpListener != null) {
						if (isMtaVideo(url)) {
							mOnVideoJumpListener.onClick(url);
						}
						else {
							openWeb(mActivity, url, toPin);
						}
					}
					else {
						openWeb(mActivity, url, toPin);
					}
				}
				else {
					if (context instanceof Activity) {
						if (mOnVideoJumpListener != null) {
							if (isMtaVideo(url)) {
								mOnVideoJumpListener.onClick(url);
							}
							else {
								openWeb((Activity) context, url, toPin);
							}
						}
						else {
							openWeb((Activity) context, url, toPin);
						}
					}
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replacement for auto-linked URLSpans. A click always goes through onUrlSpanClick with empty
	 * link text, so the link listener never sees the visible text.
	 */
	public class NormalUrlSpan extends ClickableSpan {
		private Context context;
		private boolean showWhiteLink;
		private String uriString;
		private String myPin;
		private boolean isNumberLink = false;
		private JDDialog mJdDialog;

		@Nullable
		public String getUrl() {
			return uriString;
		}

		public NormalUrlSpan(Context context, boolean showWhiteLink, String uri, String myPin) {
			this.context = context;
			this.showWhiteLink = showWhiteLink;
			this.uriString = uri;
			this.myPin = myPin;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			if (showWhiteLink) {
				ds.setColor(0xffffffff);
			}
			ds.setUnderlineText(true);
		}

		public void setNumberLink(boolean isNumberLink) {
			this.isNumberLink = isNumberLink;
		}

		@Override
		public void onClick(View widget) {
			onUrlSpanClick(context, "", uriString, myPin);
		}
	}

	/**
	 * Same as setTextSupportHtmlUseWhiteLink with normal link colors, but a failure is logged
	 * instead of thrown.
	 */
	public void setTextSupportHtml(String for_text, String toPin) {
		try {
			setTextSupportHtmlUseWhiteLink(for_text, false, toPin);
		} catch (Exception e) {
			LogUtils.e(TAG, e.getMessage());
		}
	}

	/**
	 * Empty input clears the text. Input that matches PATTERN_HTML goes through setHtml, where
	 * showWhiteLink has no effect. Plain text is auto-linked by TextView, then its URL spans are
	 * replaced, phone numbers are checked, and smiley and call icons are added.
	 */
	public void setTextSupportHtmlForGroup(String for_text, boolean showWhiteLink, String toPin) {
		if (TextUtils.isEmpty(for_text)) {
			super.setText("");
		} else {
			long ts = System.currentTimeMillis();
			boolean hasHtml = PATTERN_HTML.matcher(for_text).find();
			LogUtils.d(TAG, "pattern htmltext match costs:" + (System.currentTimeMillis() - ts) + "  " + hasHtml);
			if (hasHtml) {
				// Auto-linking is switched off before setHtml, so the setText inside it does not
				// run Linkify over the parsed spans.
				setAutoLinkMask(0);
				setHtml(for_text, new HtmlJDImgeGetter(this),toPin);
			} else {
				// With WEB_URLS set, super.setText has TextView add the URLSpans that urlSpanCheck
				// then reads.
				setAutoLinkMask(Linkify.WEB_URLS);
				super.setText(for_text);
				CharSequence sequence = getText();
				CharSequence finalSequence = sequence;
				if (sequence instanceof Spannable) {
					Spannable urlChecked = urlSpanCheck((Spannable) sequence, getContext(), showWhiteLink, toPin);
					finalSequence = phoneSpanCheck(urlChecked, getContext(), showWhiteLink);
				}
				finalSequence = RtcDrawableParser.getInstance(getContext()).addSmileySpans(finalSequence, fixedSmilySize);
				// The mask is reset to 0 before the final setText, so the finished text is not
				// auto-linked again.
				setAutoLinkMask(0);
				setText(finalSequence);
				 setMovementMethod(LocalLinkMovementMethod.getInstance());
			}
		}
	}

	public void setOnLinkClickListener(OnLinkClickListener listener) {
		mOnLinkClickListener = listener;
	}

	public void setOnVideoJumpListenerr(OnVideoJumpListener listener) {
		mOnVideoJumpListener = listener;
	}

	private void openWeb(Context context, String uri, String toPin) {
		DDUIHelper.openSafeWebViewActivity(context, "", uri, toPin);
	}

	/**
	 * Addresses collected by the last urlSpanCheck. getHtmlList returns this live list, which the
	 * next call clears.
	 */
	private List<String> htmlList = new ArrayList<>();

	public List<String> getHtmlList() {
		return htmlList;
	}

	/**
	 * Detects links by span type only: NormalUrlSpan from the plain path or JdUrlSpan from the
	 * HTML path. URLSpans that urlSpanCheck left in place, and phone spans, do not count.
	 */
	public boolean hasUrlLink() {
		CharSequence tempChar = getText();
		if (tempChar instanceof Spannable) {
			Spannable spannable = (Spannable) tempChar;
			NormalUrlSpan[] spans = spannable.getSpans(0, spannable.length(), NormalUrlSpan.class);
			if (spans != null && spans.length > 0) {
				return true;
			}
			HtmlToSpannedConverter.JdUrlSpan[] jdUrlSpans = spannable.getSpans(0, spannable.length(), HtmlToSpannedConverter.JdUrlSpan.class);
			if (jdUrlSpans != null && jdUrlSpans.length > 0) {
				return true;
			}
		}
		return false;
	}

	private CharSequence phoneSpanCheck(CharSequence tempSequence, Context context, final boolean showWhiteLink) {
		if (!needCheckPhone) {
			return tempSequence;
		}
		try {
			if (tempSequence == null || tempSequence.length() == 0) {
				return tempSequence;
			}
			String tempString = tempSequence.toString();
			List<String> list = getHtmlList();
			List<String> phoneList = TextPhoneNumUtils.checkContent(getText().toString());
			SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tempSequence);
			for (final String num : phoneList) {
				if (TextUtils.isEmpty(num)) {
					continue;
				}
				boolean isHtmlList = false;
				for (String htmlTemp : list) {
					if (htmlTemp.contains(num)) {
						isHtmlList = true;
						break;
					}
				}
				if (isHtmlList) {
					continue;
				}
				int start = tempString.indexOf(num);
				int end = num.length() + start;
				ClickableSpan clickableSpan = new ClickableSpan() {
					@Override public void updateDrawState(TextPaint ds) {
						if (showWhiteLink) {
							ds.setColor(0xffffffff);
						}
						ds.setUnderlineText(true);
					}

					// The listener field is read at click time, so a listener set after the text
					// was applied still receives the number.
					@Override public void onClick(View widget) {
						if (mOnPhoneClickListener != null) {
							mOnPhoneClickListener.onClick(num);
						}
					}
				};
				spannableStringBuilder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			}
			return spannableStringBuilder;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return tempSequence;
	}

	private OnPhoneClickListener mOnPhoneClickListener;

	public void setOnPhoneClickListener(OnPhoneClickListener phoneClickListener) {
		mOnPhoneClickListener = phoneClickListener;
	}

	/**
	 * Detects HTML as an opening tag name followed either by "/>" or by ">" with a matching
	 * closing tag later on the same line, e.g. "<b>x</b>" or "<br/>". A lone "<br>", "a < b", or a
	 * tag whose closing tag is on another line does not match, because "." stops at line breaks.
	 */
	public static Pattern PATTERN_HTML = Pattern.compile("<(\\S+)\\b[^>]*(?:(/>)|(>(?=(?:(?!\\1\\b).)*</\\1>)))");


	/**
	 * Uses the same two paths as setTextSupportHtmlForGroup, after putting a space before the
	 * first URL. On the HTML path the parsed result is auto-linked a second time, so bare URLs in
	 * HTML text also become NormalUrlSpans. Empty input clears the text.
	 */
	public void setTextSupportHtmlUseWhiteLink(String for_text, boolean showWhiteLink, String toPin) {
		if (TextUtils.isEmpty(for_text)) {
			super.setText("");
		} else {
			try {
				// 链接前有文字时，在链接前补一个空格
				if (for_text.contains("http://") && !for_text.startsWith("http://")) {
					String prefixUrl = for_text.substring(0, for_text.indexOf("http://"));
					LogUtils.d(TAG, "http-prefix: " + prefixUrl);
					if (!TextUtils.isEmpty(prefixUrl)) {
						String suffixUrl = for_text.substring(for_text.indexOf("http://"), for_text.length());
						LogUtils.d(TAG, "http-suffix: " + suffixUrl);
						for_text = prefixUrl + " " + suffixUrl;
						LogUtils.d(TAG, "http-text: " + for_text);
					}
				} else if (for_text.contains("https://") && !for_text.startsWith("https://")) {
					String prefixUrl = for_text.substring(0, for_text.indexOf("https://"));
					LogUtils.d(TAG, "https-prefix: " + prefixUrl);
					if (!TextUtils.isEmpty(prefixUrl)) {
						String suffixUrl = for_text.substring(for_text.indexOf("https://"), for_text.length());
						LogUtils.d(TAG, "https-suffix: " + suffixUrl);
						for_text = prefixUrl + " " + suffixUrl;
						LogUtils.d(TAG, "https-text: " + for_text);
					}
				}
			}
			catch (Exception e){
				e.printStackTrace();
			}
			
			long ts = System.currentTimeMillis();
			boolean hasHtml = PATTERN_HTML.matcher(for_text).find();
			LogUtils.d(TAG, "pattern htmltext match costs:" + (System.currentTimeMillis() - ts) + "  " + hasHtml);
			if (hasHtml) {
				setAutoLinkMask(0);
				setHtml(for_text, new HtmlJDImgeGetter(this),toPin);
				// Setting the parsed text again with WEB_URLS on lets TextView turn bare URLs that
				// the HTML output left as plain text into URLSpans.
				CharSequence sequence = getText();
				setAutoLinkMask(Linkify.WEB_URLS);
				setText(sequence);
				sequence = getText();
				CharSequence finalSequence = sequence;
				if (sequence instanceof Spannable) {
					Spannable urlChecked = urlSpanCheck((Spannable) sequence, getContext(), showWhiteLink, toPin);
					finalSequence = urlChecked;
				}
				// No smiley pass follows here, because setHtml has already added the icons.
				finalSequence = phoneSpanCheck(finalSequence, getContext(), showWhiteLink);
				setAutoLinkMask(0);
				setText(finalSequence);
			} else {
				setAutoLinkMask(Linkify.WEB_URLS);
				super.setText(for_text);
				CharSequence sequence = getText();
				if (sequence instanceof Spannable) {
					Spannable urlChecked = urlSpanCheck((Spannable) sequence, getContext(), showWhiteLink, toPin);
					sequence = urlChecked;
				}
				sequence = phoneSpanCheck(sequence, getContext(), showWhiteLink);
				// Icons are added last, after the link and phone spans have been placed.
				sequence = RtcDrawableParser.getInstance(getContext()).addSmileySpans(sequence, fixedSmilySize);
				setAutoLinkMask(0);
				setText(sequence);
				setMovementMethod(LocalLinkMovementMethod.getInstance());

			}
		}
	}

	public void setShowMoreCallback(TextViewShowCallback cb) {
		showMoreCallback = cb;
	}

	public void setActivity(Activity activity) {
		this.mActivity = activity;
	}

	public void setFixedSmilySize(int size) {
		fixedSmilySize = size;
	}

	public void setHtml(@RawRes  int rawResId) {
		setHtml(rawResId, null);
	}

	/**
	 * Reads the whole raw resource into one string and renders it as HTML with no toPin.
	 */
	public void setHtml(@RawRes int rawResId, @Nullable JDHtml.ImageGetter imageGetter) {
		String source = convertStreamToString(getContext().getResources().openRawResource(rawResId));
		setHtml(source, imageGetter,null);
	}

	/**
	 * The \A delimiter matches only at the start of input, so next() returns the whole stream as
	 * one token, and an empty stream yields "". Closing the scanner also closes the stream.
	 */
	@NonNull private static String convertStreamToString(@NonNull InputStream is) {
		java.util.Scanner s = new java.util.Scanner(is).useDelimiter("\\A");
		try {
			return s.hasNext() ? s.next() : "";
		} finally {
			s.close();
		}
	}

	public void setHtml(@NonNull String source) {
		setHtml(source, null,null);
	}

	private HtmlTagHandler htmlTagHandler;

	/**
	 * The tag handler is created once, on first use, with the view's paint, and reused after that;
	 * the table spans are set on it at every call. overrideTags rewrites the source before JDHtml
	 * parses it. JdUrlSpans are then configured with toPin and the current text color, and call
	 * icons are added.
	 */
	public void setHtml(@NonNull String source, @Nullable JDHtml.ImageGetter imageGetter,String toPin) {
		if (htmlTagHandler == null) {
			htmlTagHandler = new HtmlTagHandler(getPaint());
		}
		htmlTagHandler.setClickableTableSpan(clickableTableSpan);
		htmlTagHandler.setDrawTableLinkSpan(drawTableLinkSpan);
		source = htmlTagHandler.overrideTags(source);

		long l = System.currentTimeMillis();
		CharSequence spanned = JDHtml.fromHtml(source, imageGetter, htmlTagHandler);
		if (spanned instanceof Spannable) {
			spanned = JdUrlSpanCheck((Spannable) spanned, getContext(), getCurrentTextColor(),toPin);
		}
		spanned = RtcDrawableParser.getInstance(getContext()).addSmileySpans(spanned, fixedSmilySize);
		LogUtils.d(TAG, "setHtml html  process  costs:" + (System.currentTimeMillis() - l));
		if (removeTrailingWhiteSpace) {
			setText(removeHtmlBottomPadding(spanned));
		} else {
			setText(spanned);
		}

		try {
			setMovementMethod(LocalLinkMovementMethod.getInstance());
		} catch (Exception e) {
			LogUtils.e(TAG, e.getMessage());
		}
	}

	/**
	 * Strips only trailing '\n' characters: "a\n\n" becomes "a", "a \n" becomes "a ", and a text
	 * made only of newlines becomes empty.
	 */
	@Nullable private static CharSequence removeHtmlBottomPadding(CharSequence text) {
		if (text == null) {
			return null;
		}
		while (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
			text = text.subSequence(0, text.length() - 1);
		}
		return text;
	}

	public void setRemoveTrailingWhiteSpace(boolean removeTrailingWhiteSpace) {
		this.removeTrailingWhiteSpace = removeTrailingWhiteSpace;
	}

	/**
	 * Older name for setRemoveTrailingWhiteSpace; it sets the same flag.
	 */
	@Deprecated
	public void setRemoveFromHtmlSpace(boolean removeTrailingWhiteSpace) {
		this.removeTrailingWhiteSpace = removeTrailingWhiteSpace;
	}

	public void setCustomLinkColor(int customLinkColor) {
		this.customLinkColor = customLinkColor;
	}

	public void setShowLinkUnderline(boolean showLinkUnderline) {
		this.showLinkUnderline = showLinkUnderline;
	}

	public void setNeedCheckPhone(boolean needCheckPhone) {
		this.needCheckPhone = needCheckPhone;
	}

	public void setClickableTableSpan(@Nullable ClickableTableSpan clickableTableSpan) {
		this.clickableTableSpan = clickableTableSpan;
	}

	public void setDrawTableLinkSpan(@Nullable DrawTableLinkSpan drawTableLinkSpan) {
		this.drawTableLinkSpan = drawTableLinkSpan;
	}
}
