/*
 * Static helpers for the group settings screens. They show and hide the soft keyboard for an
 * EditText, install a Toolbar as the support action bar with an up button and its own title view,
 * give the status bar dark icons on API 23 and above, and color a whole text with one color
 * resource. The class is final with a private constructor, so it is never instantiated.
 */
package com.jd.sdk.imui.group.settings;

import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

final class Utils {

    private Utils() {
    }

    static void hideKeyboard(EditText editText) {
        // Hiding uses the EditText's window token, so it only takes effect while the view is
        // attached to a window.
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    static void setupActionBar(AppCompatActivity activity, Toolbar toolbar) {
        // getSupportActionBar is read after setSupportActionBar so it returns the bar backed by
        // this toolbar; the null check covers the case where no bar is returned.
        activity.setSupportActionBar(toolbar);

        ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            // The built-in title is turned off; the activity title is written into the toolbar's
            // tv_title view instead, when that view exists.
            supportActionBar.setDisplayShowTitleEnabled(false);

            supportActionBar.setHomeAsUpIndicator(2131233508);
        }

        TextView titleView = toolbar.findViewById(R.id.tv_title);
        if (titleView != null) {
            titleView.setText(activity.getTitle());
        }
    }

    static void setupStatusBar(Window window) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so on older versions the window is
        // left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(0xffffffff);

            View view = window.getDecorView();
            int flags = view.getSystemUiVisibility();
            // OR-ing keeps the flags already set on the decor view and only adds the one that
            // draws status-bar icons dark.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            view.setSystemUiVisibility(flags);
        }
    }

    static void showKeyboard(EditText editText) {
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    @Nullable
    static CharSequence tintText(Context context, @Nullable CharSequence text, @ColorRes int colorRes) {
        // Null in gives null out, so callers can pass an optional text straight through.
        if (text == null) {
            return null;
        }

        SpannableString spannable = new SpannableString(text);
        int color = ContextCompat.getColor(context, colorRes);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // The span covers the whole text; INCLUSIVE_EXCLUSIVE means text later inserted at the
        // start takes the color and text appended at the end does not.
        spannable.setSpan(span, 0, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannable;
    }
}
