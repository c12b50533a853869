/*
 * Dialog showing a title above a vertical list of centered text items, sized to four fifths of the
 * screen width. Callers add items with an integer tag and a click listener, may remove them later
 * by that tag, and can read the running item count.
 */
package jd.dd.waiter.ui.widget.dialog.chatmenu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import jd.dd.waiter.R;
import jd.dd.waiter.ui.utils.DDDensityUtils;

public class TitleMenuDialog extends Dialog {
  private TextView mTitleTextView;
  private LinearLayout mContentLayout;

  /**
   * Used to build item views. The constructor also casts it to Activity to read display metrics,
   * so a context that is not an Activity throws ClassCastException.
   */
  private Context mContext;
  private int mMenuCount = 0;

  public TitleMenuDialog(@NonNull Context context) {
    super(context, 2131886349);
    mContext = context;
    // Must come before setContentView, because window features cannot be requested after content
    // is added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(2131493121);
    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    DisplayMetrics display = new DisplayMetrics();
    ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(display);
    // Example: a 1080 px wide display gives an 864 px wide dialog.
    layoutParams.width = display.widthPixels * 4 / 5;
    getWindow().setAttributes(layoutParams);

    mTitleTextView = (TextView) findViewById(R.id.txt_title);
    mContentLayout = (LinearLayout) findViewById(R.id.layout_content);
  }

  public void addItem(CharSequence title, int tag, View.OnClickListener onClickListener) {
    TextView textView = new TextView(mContext);
    textView.setTextAppearance(mContext, 2131887184);
    // The int is boxed, so findViewWithTag in removeItem matches it by equal value.
    textView.setTag(tag);
    textView.setText(title);
    int padding = (int) DDDensityUtils.dp2px(15);
    textView.setPadding(0, padding, 0, padding);
    textView.setTextColor(Color.parseColor("#555555"));
    textView.setOnClickListener(onClickListener);
    textView.setGravity(Gravity.CENTER);
    mContentLayout.addView(textView);
    mMenuCount++;
  }

  public void setTitleText(CharSequence title) {
    mTitleTextView.setText(title);
  }

  public int getMenuCount() {
    return mMenuCount;
  }

  public void removeItem(int tag) {
    // With duplicate tags, each call removes only the first match. The count drops only when a
    // view was found.
    View view = mContentLayout.findViewWithTag(tag);
    if (view != null) {
      mContentLayout.removeView(view);
      mMenuCount--;
    }
  }

}
