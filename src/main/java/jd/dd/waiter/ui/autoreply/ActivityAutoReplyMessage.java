/*
 * Lets the user edit one auto-reply text and hands it back as an activity result. setContentView
 * in onCreate makes Android call onContentChanged, which adds a save button to the navigation bar,
 * finds the text field and preloads the text passed in the launch intent. onClick needs that field
 * to be found already; on save it checks the text and returns it under EXTRA_SHORTCUT with
 * RESULT_OK.
 */
package jd.dd.waiter.ui.autoreply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import jd.dd.waiter.R;
import jd.dd.waiter.ui.base.BaseActivity;
import jd.dd.waiter.ui.setting.ActivityWaiterSetting;
import jd.dd.waiter.v3.utils.ToastUI;

import me.evvedor.navigationbar.NavigationBar;

public class ActivityAutoReplyMessage extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_TYPE = "ContentType";
    public static final String EXTRA_SHORTCUT = "Shortcut";
    private EditText mShortcutMessage;

    /**
     * Builds the launch intent; the shortcut passed here is the text onContentChanged later shows
     * in the editor.
     */
    public static Intent getIntent(Context context, String shortcut) {
        Intent intent = new Intent(context, ActivityAutoReplyMessage.class);
        intent.putExtra(EXTRA_SHORTCUT, shortcut);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_reply_message);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.save) {
            String content = mShortcutMessage.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUI.showToast("自动回复的内容不能为空！");
            } else if (content.length() > 700) {
                ToastUI.showToast("自动回复的内容不能超过700个字哦！");
            } else {
                Intent intent = new Intent(this, ActivityWaiterSetting.class);
                intent.putExtra(ActivityAutoReplyMessage.EXTRA_SHORTCUT, mShortcutMessage.getText().toString());
                // The returned intent carries the text back to whichever activity started this one
                // for a result, and finish then closes the editor.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onContentChanged() {
        NavigationBar navigationBar = getNavigationBar();
        // ORs value 2 into the current display options so flags already set are kept.
        navigationBar.setDisplayOptions(navigationBar.getDisplayOptions() | 2);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent, so layout params from the XML root are dropped; the explicit
        // params below place the view at the right, centred vertically.
        View view = (View) layoutInflater.inflate(R.layout.item_save_waiter_info, null, false);
        navigationBar.addCustomView(view, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));

        TextView save = (TextView) view.findViewById(R.id.save);
        save.setText(R.string.str_complete);
        save.setOnClickListener(this);

        mShortcutMessage = (EditText) findViewById(R.id.registered_editext);

        // This is the inherited no-argument getIntent, not the static factory above.
        Intent intent = getIntent();
        String shortcut = intent.getStringExtra(ActivityAutoReplyMessage.EXTRA_SHORTCUT);
        navigationBar.setTitle(R.string.send_package_content);

        // A null or empty extra leaves the field blank; otherwise the cursor is placed after the
        // last character of the preloaded text.
        if (!TextUtils.isEmpty(shortcut)) {
            mShortcutMessage.setText(shortcut);
            mShortcutMessage.setSelection(shortcut.length());
        }
    }
}
