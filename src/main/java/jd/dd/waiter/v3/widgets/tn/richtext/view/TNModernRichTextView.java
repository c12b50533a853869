/*
 * Renders html from a TNRichTextViewAttrs into a RichTextView whose size and position come from
 * the TN layout rather than its Android parent. updateSize stores the box. The Yoga getters report
 * that box, and onMeasure, onLayout and the posted step in requestLayout force it onto the view.
 * updateData stores the attributes, applies max-lines and renders the html through a reflective
 * pipeline that adds an image-load callback, phone spans and web links; when an image finishes
 * loading, the TN bridge is asked to lay out again. onDraw cuts text past max-lines with an
 * ellipsis once per render, and a touch starts a gesture here only when it lands on a clickable
 * span.
 */
package jd.dd.waiter.v3.widgets.tn.richtext.view;

import jd.dd.waiter.R;
import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jd.silk.view.interfaces.YogaChildLayoutInfo;
import com.jd.silk.view.interfaces.YogaLayoutInfo;
import com.jd.taronative.base.TNContext;

import jd.dd.waiter.R;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.gui.widgets.richtext.HtmlJDImgeGetter;
import jd.dd.waiter.v2.gui.widgets.richtext.JDHtml;
import jd.dd.waiter.v2.gui.widgets.richtext.LocalLinkMovementMethod;
import jd.dd.waiter.v2.gui.widgets.richtext.RichTextView;
import jd.dd.waiter.v3.widgets.tn.richtext.property.TNRichTextViewAttrs;
import jd.dd.waiter.v3.widgets.tn.richtext.property.TNRichTextViewProperty;

public class TNModernRichTextView extends RichTextView implements YogaLayoutInfo, YogaChildLayoutInfo {
    private static final String TAG = "TNModernRichTextView";
    /**
     * A single ellipsis character; applyEllipsize drops its length (1) from the kept text to make
     * room for it.
     */
    private static final String YX_THREE_DOTS = "…";
    private static final int YX_THREE_DOTS_LENGTH = YX_THREE_DOTS.length();
    private TNRichTextViewAttrs attributes;
    private TNContext tnContext;
    /**
     * Box from the last updateSize, in pixels. It stays 0 until then, which makes the posted step
     * in requestLayout return early and onMeasure measure 0 by 0.
     */
    protected int left;
    protected int top;
    protected int width;
    protected int height;
    protected int paddingLeft;
    protected int paddingTop;
    protected int paddingRight;
    protected int paddingBottom;    
    private String myPin;
    
    /**
     * Reused buffer for the cut text, cleared at the start of each applyEllipsize.
     */
    private final SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();
    /**
     * Set once the text has been cut, so the redraw caused by setText does not cut it again. It is
     * reset whenever fresh html is rendered.
     */
    private boolean mEllipsized = false;

    public TNModernRichTextView(TNContext tnContext, AttributeSet attrs, int defStyle) {
        super(tnContext.getContext(), attrs, defStyle);
        init(tnContext);
    }

    public TNModernRichTextView(TNContext tnContext, AttributeSet attrs) {
        super(tnContext.getContext(), attrs);
        init(tnContext);
    }

    public TNModernRichTextView(TNContext tnContext) {
        super(tnContext.getContext());
        init(tnContext);
    }

    /**
     * Keeps the context for requestTNLayout and applies the text colour once at creation.
     */
    private void init(TNContext tnContext) {
        this.tnContext = tnContext;
        applyUIMode();
    }

    /**
     * The Yoga getters report the stored box, with bottom and right derived from it; for example,
     * top 10 with height 40 gives bottom 50.
     */
    @Override
    public int getYogaBottom() {
        return this.top + this.height;
    }

    @Override
    public int getYogaLeft() {
        return this.left;
    }

    @Override
    public int getYogaPaddingBottom() {
        return this.paddingBottom;
    }

    @Override
    public int getYogaPaddingLeft() {
        return this.paddingLeft;
    }

    @Override
    public int getYogaPaddingRight() {
        return this.paddingRight;
    }

    @Override
    public int getYogaPaddingTop() {
        return this.paddingTop;
    }

    @Override
    public int getYogaRight() {
        return this.left + this.width;
    }

    @Override
    public int getYogaTop() {
        return this.top;
    }

    /**
     * Renders the stored html again on reattach, after resetting the ellipsis flag so the text can
     * be cut again. This is skipped after release because the attributes are null. This route
     * takes the image-callback pipeline only when the html contains an img tag.
     */
    @Override
    protected void onAttachedToWindow() {
        if (this.attributes != null) {
            applyUIMode();
            mEllipsized = false;
            setTextSupportHtmlBlueStyle(this.attributes.html);
        }
        super.onAttachedToWindow();
    }

    /**
     * Cutting runs only when max-lines was given and the layout has more lines than the limit.
     * getMaxLines exists from API 16, hence the version check. With no limit set it returns
     * Integer.MAX_VALUE, so the line-count comparison fails.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= 16) {
            Layout layout = getLayout();
            if (layout != null && checkMaxLine() && layout.getLineCount() > getMaxLines() && !mEllipsized) {
                CharSequence text = getText();
                int index = layout.getLineVisibleEnd(getMaxLines() - 1);
                if (index >= YX_THREE_DOTS_LENGTH && text.length() > index) {
                    mEllipsized = true;
                    applyEllipsize(text, index);
                }
            }
        }
        super.onDraw(canvas);
    }

    /**
     * After the normal request, a posted step measures again at exactly the stored width and
     * height and lays the view out at the Yoga box, overriding what the parent chose. The step
     * does nothing while either dimension is 0.
     */
    @Override
    public void requestLayout() {
        super.requestLayout();

        post(() -> {
            int i = this.width;
            if (i == 0 || this.height == 0) {
                return;
            }
            this.measure(MeasureSpec.makeMeasureSpec(i, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(this.height, MeasureSpec.EXACTLY));
            layout(
                    getYogaLeft(),
                    getYogaTop(),
                    getYogaRight(),
                    getYogaBottom()
            );
        });
    }

    /**
     * Asks the TN bridge to recompute layout, for example once an image arrives and the text
     * grows. If the bridge call throws, it falls back to a local requestLayout and invalidate
     * posted to the view's queue.
     */
    private void requestTNLayout(){
        try {
            if(tnContext!=null && tnContext.getTNBridge()!=null) {
                tnContext.getTNBridge().requestLayout();
            }
        }catch (Exception e){
            post(()->{
                requestLayout();
                invalidate();
            });
        }
    }

    /**
     * When the bounds change, the view is laid out again at the stored Yoga box, so the parent's
     * l, t, r and b do not stick. The nested call sees unchanged bounds, so it does not repeat the
     * relayout.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            layout(
                    getYogaLeft(),
                    getYogaTop(),
                    getYogaRight(),
                    getYogaBottom()
            );
        }
    }

    /**
     * Ignores the parent's specs and measures at exactly the stored width and height, so the text
     * wraps to the TN width minus the padding set in updateSize.
     */
    @Override
    public void onMeasure(int ow, int oh) {
        int measuredWidth = MeasureSpec.makeMeasureSpec(this.width, MeasureSpec.EXACTLY);
        int measuredHeight = MeasureSpec.makeMeasureSpec(this.height, MeasureSpec.EXACTLY);
        super.onMeasure(measuredWidth, measuredHeight);
    }

    /**
     * Drops the attributes, so later onAttachedToWindow and onDraw calls find no settings to
     * apply.
     */
    public void release() {
        try {
            this.attributes = null;
        } catch (Throwable e) {
        }
    }

    public void setMyPin(String myPin) {
        this.myPin = myPin;
    }

    /**
     * Empty source clears the text. Html with an img tag, matched case-insensitively, takes the
     * image-callback pipeline; other html takes the parent's html rendering with myPin.
     */
    public void setTextSupportHtmlBlueStyle(String source) {
        if (TextUtils.isEmpty(source)) {
            super.setText("");
            return;
        }
        // 检测图片，如果有图片则走带图片回调的流程
        if (containsImages(source)) {
            setTextSupportHtmlBlueStyleWithImageCallback(source);
        } else {
            super.setTextSupportHtml(source, myPin);
        }
    }


    /**
     * A null property keeps the previous attributes and renders them again. max-lines is applied
     * only when it parses to a positive integer; otherwise any earlier limit on the view stays.
     * This method always uses the image-callback pipeline, whatever the html holds.
     */
    public void updateData(TNRichTextViewProperty property) {
        if (property != null) {
            this.attributes = property.getAttributes();
        }
        if (this.attributes != null) {
            mEllipsized = false;
            if (this.checkMaxLine()) {
                try {
                    int maxLines = Integer.parseInt(this.attributes.maxLines);
                    if (maxLines > 0) {
                        this.setMaxLines(maxLines);
                    }
                } catch (NumberFormatException e) {
                }
            }
            // 使用带图片回调的方法处理所有文本（包括图片）
            setTextSupportHtmlBlueStyleWithImageCallback(this.attributes.html);
        }
    }

    /**
     * Stores the TN box used by the Yoga getters, onMeasure and the layout overrides, and applies
     * the padding to the TextView so the text is inset inside the box.
     */
    public void updateSize(int left, int top, int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
        this.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * True whenever a max-lines string is present, even one that does not parse; onDraw then
     * relies on getMaxLines to decide whether to cut.
     */
    private boolean checkMaxLine() {
        return attributes != null && attributes.maxLines != null;
    }

    /**
     * Sets the text colour from a resource read through the current context, at creation and again
     * at each reattach.
     */
    private void applyUIMode() {
        ViewUtils.setTextColor(this, getContext().getResources().getColor(R.color.yx_ui_title));
    }

    /**
     * 处理触摸事件，只在点击到有效文本区域时拦截
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN means this view does not take the gesture, so the rest of
        // it is not delivered here. Only when the down lands on a clickable span do TextView's
        // handling and the movement method see the gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 判断是否点击到了有效的链接文本区域
            if (hasClickableSpanAtTouchPoint(event)) {
                // 如果点击到了链接，使用默认的处理逻辑
                return super.onTouchEvent(event);
            } else {
                // 如果点击到了非文本区域（如图片区域），让事件穿透
                return false;
            }
        }
        // 对于其他类型的事件（如ACTION_MOVE, ACTION_UP），只有在按下时命中了文本区域才继续处理
        return super.onTouchEvent(event);
    }

    /**
     * 检查触摸点是否命中了有效的可点击文本内容
     */
    private boolean hasClickableSpanAtTouchPoint(MotionEvent event) {
        // 获取 TextView 的文本内容
        CharSequence text = getText();
        // Plain, non-spannable text has no spans to hit, so every down passes through.
        if (!(text instanceof Spannable)) {
            return false;
        }

        Spannable spannableText = (Spannable) text;
        Layout layout = getLayout();
        if (layout == null) {
            return false;
        }

        // 计算触摸点在文本中的位置
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();

        // 获取触摸点对应的行
        int line = layout.getLineForVertical(y);

        // 获取触摸点对应的字符偏移量
        int charOffset = layout.getOffsetForHorizontal(line, x);

        // 检查该位置是否有 ClickableSpan
        ClickableSpan[] clickableSpans = spannableText.getSpans(charOffset, charOffset, ClickableSpan.class);

        // A touch outside the text still resolves to a position, because the line lookup clamps to
        // the first or last line and the offset lookup picks the nearest character. Only the spans
        // covering that position decide the hit.
        return clickableSpans != null && clickableSpans.length > 0;
    }

    /**
     * Rebuilds the text up to the cut and appends the ellipsis. It then copies the original span
     * objects over, clipping each span's end to the new length, so a span crossing the cut
     * stretches at most over the ellipsis.
     */
    private void applyEllipsize(CharSequence text, int mEllipsizedLength) {
        mSpannableStringBuilder.clear();
        mSpannableStringBuilder.append(text.subSequence(0, mEllipsizedLength - YX_THREE_DOTS_LENGTH));
        mSpannableStringBuilder.append(YX_THREE_DOTS);
        
        // 处理span，确保图片span不会被破坏
        if (text instanceof Spannable) {
            Spannable spannableText = (Spannable) text;
            Object[] spans = spannableText.getSpans(0, mEllipsizedLength - YX_THREE_DOTS_LENGTH, Object.class);
            for (Object span : spans) {
                int start = spannableText.getSpanStart(span);
                int end = spannableText.getSpanEnd(span);
                int flags = spannableText.getSpanFlags(span);
                
                if (end > mSpannableStringBuilder.length()) {
                    end = mSpannableStringBuilder.length();
                }
                if (start < end) {
                    mSpannableStringBuilder.setSpan(span, start, end, flags);
                }
            }
        }
        // This setText causes a new layout and draw. mEllipsized, already set by onDraw, keeps
        // that draw from cutting the text again.
        setText(mSpannableStringBuilder, BufferType.SPANNABLE);
    }
    /**
     * 检测HTML内容是否包含图片
     */
    private boolean containsImages(String html) {
        if (TextUtils.isEmpty(html)) {
            return false;
        }
        return html.toLowerCase().contains("<img");
    }

    /**
     * 获取 RichTextView 的 CustomSpanOption.Blue
     */
    private Object getBlueSpanOption() {
        try {
            Class<?> richTextViewClass = RichTextView.class;
            // Reads the parent's private mBlueStyle field through reflection. Any failure yields
            // null, which is passed on to phoneSpanCheck as it is.
            java.lang.reflect.Field field = richTextViewClass.getDeclaredField("mBlueStyle");
            field.setAccessible(true);
            return field.get(this);
        } catch (Exception e) {            
            return null;
        }
    }

    /**
     * 反射调用 RichTextView 的 phoneSpanCheck 方法
     */
    private CharSequence phoneSpanCheck(CharSequence richText, android.content.Context context, Object blue) {
        try {
            Class<?> richTextViewClass = RichTextView.class;
            // The option class is looked up by name to match the private method's signature. If
            // the class or the method is absent, or the call throws, the text comes back
            // unchanged.
            Class<?> blueClass = Class.forName("com.jd.jimui.widget.richtext.span.options.CustomSpanOption");
            java.lang.reflect.Method method = richTextViewClass.getDeclaredMethod("phoneSpanCheck", CharSequence.class, android.content.Context.class, blueClass);
            method.setAccessible(true);
            return (CharSequence) method.invoke(this, richText, context, blue);
        } catch (Exception e) {
            return richText;
        }
    }

    private CharSequence urlSpanCheck(Spannable spannable, android.content.Context context, Object blue) {
        return spannable;
    }

    private CharSequence processSpanInterceptors(CharSequence text) {
        return text;
    }

    /**
     * 自定义setTextSupportHtml流程，带图片加载回调处理
     */
    private void setTextSupportHtmlBlueStyleWithImageCallback(String source) {
        try {
            // Typeface.create with a numeric weight exists from API 28. A font-weight that is not
            // an integer throws here, which sends the whole render to the fallback in the catch.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                if(attributes!=null && attributes.fontWeight!=null){
                    Typeface typeface = getTypeface();
                    setTypeface(Typeface.create(typeface, Integer.parseInt(attributes.fontWeight), false));
                }
            }            
            
            HtmlJDImgeGetter imageGetter = new HtmlJDImgeGetter(this);            
            
            // 设置图片加载完成的回调，用于强制触发TN布局更新
            imageGetter.setOnImageLoadedListener(() -> {                
                // 强制通知TN布局系统重新计算尺寸
                requestTNLayout();
            });
            
            this.setAutoLinkMask(0); // 此处特意去掉自动渲染
            
            // 调用父类的setHtml方法
            Class<?> richTextViewClass = RichTextView.class;
            // Auto-linking stays off while the parent's private setHtml renders the source with
            // the image getter, so any setText it makes does not run Linkify.
            java.lang.reflect.Method setHtmlMethod = richTextViewClass.getDeclaredMethod("setHtml", String.class, JDHtml.ImageGetter.class);
            setHtmlMethod.setAccessible(true);
            setHtmlMethod.invoke(this, source, imageGetter);
            
            // 获取Blue样式
            Object blue = getBlueSpanOption();            
            
            // Phone spans are added to the rendered text. Calling setText with only WEB_URLS set
            // then lets TextView's auto-link pass mark web addresses.
            CharSequence richText = phoneSpanCheck(getText(), getContext(), blue);
            this.setAutoLinkMask(Linkify.WEB_URLS); // 只渲染网址链接
            this.setText(richText);
            
            // The linked text is read back and set once more with the mask cleared, so later
            // setText calls such as applyEllipsize do not run auto-linking again.
            // LocalLinkMovementMethod then makes the link spans respond to taps.
            richText = getText();
            if (richText instanceof Spannable) {
                Spannable spannable = (Spannable) richText;
                richText = urlSpanCheck(spannable, getContext(), blue);
            }
            richText = processSpanInterceptors(richText);
            this.setAutoLinkMask(0);
            this.setText(richText);
            this.setMovementMethod(LocalLinkMovementMethod.getInstance());            
            
        } catch (Exception e) {            
            // Any failure in the pipeline, such as a failed reflective lookup, falls back to the
            // parent's html rendering without the image callback.
            super.setTextSupportHtml(source, myPin);
        }
    }



}
