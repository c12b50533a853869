/*
 * Provides stand-alone static helpers for Android display metrics, view visibility, URL checks,
 * count and date formatting, TabLayout spacing, and small list renderers. No state is shared
 * between calls. Some methods build on others: hasNavigationBar and getScreenHeight obtain the
 * WindowManager through getWindowManager. getNavigationBarHeight asks hasNavigationBar first, and
 * isImageUrl runs isUrl before its suffix test. filterTemplatesByDay turns a day offset into a
 * target date through getYear, getMonth and getDayOfMonth and keeps only templates starting on
 * that date. The TabLayout methods reach private fields by reflection.
 */
package com.ixvono.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.jd.jmworkstation.jmview.recycleview.SimpleHorizontalItemDecoration;
import com.jm.ui.util.DensityUtils;
import com.obdanor.protocol.buf.MttResources;
import com.meltatix.utils.CollectionUtils2;
import com.ixvono.R;
import com.ixvono.helper.MttResourceHelper;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewUtils2 {

    /**
     * A null context returns null; callers below call methods on the result directly, so they need
     * a non-null context.
     */
    public static WindowManager getWindowManager(final Context context) {
        if (context == null) {
            return null;
        }
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static boolean hasNavigationBar(Context context) {
        boolean hasNavBar = false;
        // On API 17 and later a bar is assumed when the usable size differs from the real size on
        // either axis. For example, a usable 1080x2214 against a real 1080x2340 gives true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            WindowManager windowManager = getWindowManager(context);
            Display d = windowManager.getDefaultDisplay();
            Point realDisplaySize = new Point();
            Point displaySize = new Point();
            d.getSize(displaySize);
            d.getRealSize(realDisplaySize);
            hasNavBar = displaySize.x != realDisplaySize.x
                    || displaySize.y != realDisplaySize.y;

        } else {
            // Before API 17 the check infers a bar when the device reports neither a permanent
            // menu key nor a hardware back key.
            boolean hasMenuKey = ViewConfiguration.get(context)
                    .hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap
                    .deviceHasKey(KeyEvent.KEYCODE_BACK);
            hasNavBar = !hasMenuKey && !hasBackKey;

        }
        return hasNavBar;
    }

    public static int getNavigationBarHeight(Context context) {
        int height = 0;
        // Without a detected bar the height is 0 and no resource lookup happens.
        if (!hasNavigationBar(context)) {
            return height;
        }
        Resources resources = context.getResources();
        // The platform dimen is looked up by name in the "android" package, and
        // getDimensionPixelSize returns it already converted to pixels.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        height = resources.getDimensionPixelSize(resourceId);

        return height;
    }

    public static int getScreenHeight(final Context context) {

        // A null context returns 0. Otherwise the height comes from real metrics on API 17 and
        // later, which include system bar areas, or from plain metrics before that.
        if (context == null) {
            return 0;
        }
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = getWindowManager(context);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        int screenHeight = 0;
        try {
            if (Build.VERSION.SDK_INT >= 17) {
                defaultDisplay.getRealMetrics(dm);
            } else {
                defaultDisplay.getMetrics(dm);
            }
            screenHeight = dm.heightPixels;
        } catch (Exception e) {
            // If reading metrics throws, the deprecated Display.getHeight is used instead.
            screenHeight = defaultDisplay.getHeight();
        }

        return screenHeight;
    }

    /**
     * Each visibility setter ignores a null view.
     */
    public static void setVisible(final View view) {
        if(view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void setGone(final View view) {
        if(view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void setInvisible(final View view) {
        if(view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static boolean isUrl(String url) {
        Pattern urlPattern = Pattern.compile("[a-zA-Z]+://[^\\s]*");
        Matcher matcher = urlPattern.matcher(url);
        return matcher.matches();
    }

    /**
     * 判断图片资源是否是图片url
     */
    public static boolean isImageUrl(String url) {
        if (!TextUtils.isEmpty(url) && isUrl(url)) {
            if(TextUtils.isEmpty(url)){
                return false;
            }
            url = url.toLowerCase();
            if (url.endsWith(".jpg") || url.endsWith(".png") || url.endsWith(".jpeg") || url.endsWith(".gif")) {
                return true;
            }
            return false;
        }
        return false;

    }

    /**
     * 使用glide加载占位图
     */
    public static void loadPlaceholderImage(final ImageView imageView) {
        // Loading is skipped when the hosting Activity is finishing or destroyed.
        Context context = imageView.getContext();
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }}
        try {
            Glide.with(imageView.getContext())
                    .asDrawable()
                    .load(R.drawable.shape_placeholder_bg)
                    .into(imageView);

        } catch (Exception e) {
            // On failure the same placeholder is requested again, this time without asDrawable.
            e.printStackTrace();
            Glide.with(imageView.getContext()).load(R.drawable.shape_placeholder_bg).into(imageView);
        }
    }

    /**
     * Uses the "0.00" pattern, so scaled counts always show two decimals.
     */
    public static String formatCount(final long count, final Boolean haveHuman) {
        return formatCountWithPattern(count, haveHuman, "0.00");
    }

    public static String formatCountWithPattern(final long count,
                                                final Boolean haveHuman,
                                                final String pattern) {
        final long CountNum = 10000L;
        final long AmountNum = 100000000L;
        String result = "";
        // Both thresholds are strict. 10000 stays "10000", 10001 becomes "1.00万", and 100000000
        // exactly becomes "10000.00万". 123456789 becomes "1.23亿".
        if (count > AmountNum) {
            result = new DecimalFormat(pattern).format(((double) count / AmountNum)) + "亿";
        } else if (count > CountNum) {
            result = new DecimalFormat(pattern).format(((double) count / CountNum)) + "万";
        } else {
            result = String.valueOf(count);
        }

        // haveHuman is a boxed Boolean, so passing null throws when it is unboxed.
        return haveHuman ? result + "人" : result;
    }

    /**
     * 调整TabStrip中每个Tab(自定义view)的padding
     *
     * @param tabLayout
     * @param tabSpacing Dp,相邻tab之间的间距
     */
    public static void adjustTabStripPadding(final TabLayout tabLayout, final float tabSpacing) {
        try {
            // getDeclaredField searches only the runtime class itself. A TabLayout subclass, or a
            // class without "mTabStrip", lands in the NoSuchFieldException catch and leaves the
            // tabs unchanged.
            final Field slidingTabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");
            if (null == slidingTabStripField) {
                return;
            }
            slidingTabStripField.setAccessible(true);
            final LinearLayout mTabStrip = (LinearLayout) slidingTabStripField.get(tabLayout);
            if (null == mTabStrip) {
                return;
            }
            // The spacing is applied as both left and right margin, so adjacent tabs end up twice
            // that far apart; for example, 8dp gives 16dp gaps.
            final int dp = DensityUtils.dip2px(tabLayout.getContext(), tabSpacing);
            for (int i = 0, size = mTabStrip.getChildCount(); i < size; i++) {
                final View child = mTabStrip.getChildAt(i);
                final Class tabView = child.getClass();
                // The first tab without an "mCustomView" field throws NoSuchFieldException. A tab
                // whose custom view is null returns from the whole method, leaving later tabs
                // unadjusted.
                final Field customViewField = tabView.getDeclaredField("mCustomView");
                if (null == customViewField) {
                    return;
                }
                customViewField.setAccessible(true);
                final View mCustomView = (View) customViewField.get(child);
                if (null == mCustomView) {
                    return;
                }
                // 初始情况下每个tab有一个默认的左右padding值，这里要清空
                child.setPadding(0, 0, 0, 0);

                int width = mCustomView.getWidth();
                if (width == 0) {
                    // A view not yet laid out reports width 0. measure(0, 0) passes UNSPECIFIED
                    // specs so the view reports its natural width instead.
                    mCustomView.measure(0, 0);
                    width = mCustomView.getMeasuredWidth();
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                // Fixing the tab width to the custom view's width makes the tab hug its content
                // once the default padding is cleared.
                params.width = width;
                params.leftMargin = dp;
                params.rightMargin = dp;
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (final NoSuchFieldException ex) {
            ex.printStackTrace();
        } catch (final IllegalAccessException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 调整TabStrip中每个Tab(文字)的padding
     *
     * @param tabLayout
     * @param tabSpacing dp
     */
    public static void adjustTabTextPadding(final TabLayout tabLayout, final float tabSpacing) {
        try {
            final Field slidingTabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");
            if (null == slidingTabStripField) {
                return;
            }
            slidingTabStripField.setAccessible(true);
            final LinearLayout mTabStrip = (LinearLayout) slidingTabStripField.get(tabLayout);
            if (null == mTabStrip) {
                return;
            }
            final int dp = DensityUtils.dip2px(tabLayout.getContext(), tabSpacing);
            for (int i = 0, size = mTabStrip.getChildCount(); i < size; i++) {
                final View child = mTabStrip.getChildAt(i);
                final Class tabView = child.getClass();
                // Same flow as adjustTabStripPadding, but each tab's "mTextView" is measured. Each
                // tab must hold a non-null TextView, because there is no null check before its
                // width is read.
                final Field textViewField = tabView.getDeclaredField("mTextView");
                if (null == textViewField) {
                    return;
                }
                textViewField.setAccessible(true);
                final TextView mCustomView = (TextView) textViewField.get(child);
                // 初始情况下每个tab有一个默认的左右padding值，这里要清空
                child.setPadding(0, 0, 0, 0);

                int width = mCustomView.getWidth();
                if (width == 0) {
                    mCustomView.measure(0, 0);
                    width = mCustomView.getMeasuredWidth();
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                params.width = width;
                params.leftMargin = dp;
                params.rightMargin = dp;
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (final NoSuchFieldException ex) {
            ex.printStackTrace();
        } catch (final IllegalAccessException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 非空设值
     */
    public static void setTextIfNotEmpty(final TextView textView, final String textValue) {
        // A null or empty value leaves whatever text the view already shows.
        if (textView != null && !TextUtils.isEmpty(textValue)) {
            textView.setText(textValue);
        }
    }


    //获取今天是本周第几天  0-6
    public static int getTodayWeekIndex() {
        Date todaydate = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(todaydate);
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives 0 for
        // Sunday through 6 for Saturday.
        int index = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (index < 0) {
            index = 0;
        }
        return index;
    }

    public static String getWeekdayName(final int weekday) {
        // Negative input gives "--". Values 0 to 6 map to Sunday-first day names, e.g. 3 gives
        // "三", and anything above 6 gives the index-0 name.
        if(weekday < 0) {
            return "--";
        }
        final int[] daysWeek = {0, 1, 2, 3, 4, 5, 6};
        final String[] daysWeekName = {"日", "一", "二", "三", "四", "五", "六"};
        String mWay = "";
        for (int index = 0; index < daysWeek.length; index++) {
            if (daysWeek[index] == weekday) {
                mWay = daysWeekName[index];
            }
            if (weekday > daysWeek.length - 1) {
                mWay = daysWeekName[0];
            }
        }
        return mWay;
    }


    /**
     * 获取今天偏移若干天后的年份
     * @param offset 偏移天数
     **/
    public static int getYear(int offset){
        try {
            Date requestDate = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(requestDate);
            // Calendar.add rolls over month and year boundaries, so offset 1 on the last day of a
            // year returns the next year. If anything throws, the result is 0.
            calendar.add(Calendar.DAY_OF_MONTH, offset);
            return  calendar.get(Calendar.YEAR);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取今天偏移若干天后的日期标签：今天、明天、后天或几号
     * @param offset 偏移天数
     **/
    public static String getDayLabel(int offset){
        try {
            // Offsets 0, 1 and 2 return fixed labels. Any other offset, including a negative one,
            // returns the bare day-of-month number, e.g. offset 5 from the 28th of a 30-day month
            // gives "3".
            if(offset ==0){
                return "今天";
            }else if(offset ==1){
                return "明天";
            }else if(offset ==2){
                return "后天";
            }
            Date requestDate = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(requestDate);
            calendar.add(Calendar.DAY_OF_MONTH, offset);
            return String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        }catch (Exception e){
            e.printStackTrace();
        }
        return "--";
    }

    /**
     * 获取今天偏移若干天后是几号
     * @param offset 偏移天数
     **/
    public static int getDayOfMonth(int offset){
        try {
            Date requestDate = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(requestDate);
            calendar.add(Calendar.DAY_OF_MONTH, offset);
            // As in getYear, the offset may cross month boundaries, and an exception yields 0.
            return calendar.get(Calendar.DAY_OF_MONTH);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取今天偏移若干天后的月份(1-12)
     * @param offset 偏移天数
     **/
    public static int getMonth(int offset){
        try {
            Date requestDate = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(requestDate);
            calendar.add(Calendar.DAY_OF_MONTH, offset);
            // Calendar.MONTH is zero-based, so 1 is added to give 1 to 12.
            int  valueInt = 1+calendar.get(Calendar.MONTH);
            return valueInt;
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 根据日期筛选视频
     * @param data 数据
     * @param offset 偏移天数
     **/
    public static List<MttResources.ResourceTemplate> filterTemplatesByDay(List<MttResources.ResourceTemplate> data,int offset){
        // A null or empty input returns null rather than an empty list.
        if(CollectionUtils2.isListEmpty(data)){
            return null;
        }
        List<MttResources.ResourceTemplate>tempData=new ArrayList<>();
        // The target year, month and day are computed once from the offset and compared field by
        // field below.
        int year=getYear(offset);
        int month=getMonth(offset);
        int day=getDayOfMonth(offset);
        for(MttResources.ResourceTemplate item:data){
            // Each template is dated by the start time of its first resource's live video.
            String time=item.getResources(0).getLiveVideo().getStartTime();
            // Unparseable start times are logged and the item is skipped by the null check below.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date=null;
            try {
                date = inputFormat.parse(time);
            }catch (ParseException e){
                e.printStackTrace();
            }
            if(date==null){
                continue;
            }
            Calendar calendar=Calendar.getInstance();
            calendar.setTime(date);
            int tempyear=calendar.get(Calendar.YEAR);
            int tempmonth=(1+calendar.get(Calendar.MONTH));
            int tempday=calendar.get(Calendar.DAY_OF_MONTH);
            // Only the calendar date is compared, so a start at any hour of the target day
            // matches.
            if(tempyear==year&&tempmonth==month&&tempday==day){
                tempData.add(item);
            }
        }
        return tempData;
    }

    public static RecyclerView.ItemDecoration createSpacingDecoration(Context context, int space) {
        // One dp is converted to pixels first and then multiplied by space, so any rounding in
        // that single-dp conversion is scaled by space.
        int spaceDp = DensityUtils.dip2px(context, 1) * space;
        SimpleHorizontalItemDecoration decoration = new SimpleHorizontalItemDecoration(spaceDp, 0);
        return decoration;
    }

    public static void showAvatars(Context context, List list, LinearLayout layout){
        // At most three entries are shown. list must be non-null even when layout is null, because
        // its size is read before the layout check.
        int showSize = list.size() >= 3 ? 3 : list.size();
        if(null == layout) {
            return;
        }
        layout.removeAllViews();
        if (showSize > 0) {
            // Entries are added from index showSize-1 down to 0, so they appear in reverse list
            // order; for example, [a,b,c,d] adds c, b, a.
            for (int i = showSize - 1; i >= 0; --i) {
                final Object object = list.get(i);
                // Non-String entries are skipped but still count toward the three shown, so fewer
                // avatars may appear.
                if (object instanceof String) {
                    final String avatar = (String) object;
                    ImageView imageView = new ImageView(context);
                    imageView.setBackgroundResource(R.drawable.jm_ttmm_shape_item_circle_white);
                    int width = DensityUtils.dip2px(context, 20);
                    int height = DensityUtils.dip2px(context, 20);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                    // Every avatar except the first one added gets a -10dp right margin, so the
                    // avatars overlap.
                    if (i != showSize - 1) {
                        layoutParams.rightMargin = DensityUtils.dip2px(context, -10);
                    }
                    imageView.setLayoutParams(layoutParams);
                    MttResourceHelper.loadCircleAvatar(avatar, imageView);
                    layout.addView(imageView);
                }
            }
            layout.setVisibility(View.VISIBLE);
        } else {
            // An empty list hides the layout after clearing it.
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a live room's earlier comments in the container, one line each, newest last.
     */
    public static void showHistory(Context context, List<Object> history, android.view.ViewGroup container) {
        // A null container or history does nothing. Otherwise old rows are cleared and one
        // TextView is added per item, in list order.
        if (container == null || history == null) {
            return;
        }
        container.removeAllViews();
        for (Object item : history) {
            TextView line = new TextView(context);
            if (item instanceof com.ixvono.entity.LiveComment) {
                com.ixvono.entity.LiveComment comment = (com.ixvono.entity.LiveComment) item;
                // An empty name shows the content alone; otherwise the name and content are joined
                // with a full-width colon.
                line.setText(TextUtils.isEmpty(comment.name) ? comment.content : comment.name + "：" + comment.content);
            } else {
                // Items that are not LiveComment entries are shown through String.valueOf, so a
                // null item appears as "null".
                line.setText(String.valueOf(item));
            }
            container.addView(line);
        }
    }
}
