package com.soltevio.nvsellershowsdk.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltevio.nvsellershowsdk.base.BaseActivity;
import com.soltevio.util.UIUtil;

/**
 * The editor's text entry over the preview (extras editType: 1 a watermark text, 2 a caption;
 * editContent the text so far; maxLen its longest, none when 0): each change goes to the editor's
 * callback as it is typed, "完成" hands the text over and closes.
 */
public class FloatEditorActivity extends BaseActivity {
    public interface EditCallBack {
        void submit(String str);

        void edtChange(String str);
    }

    private static EditCallBack editCallBack;

    public static void setEditCallBack(EditCallBack callBack) {
        editCallBack = callBack;
    }

    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra("editType", 2);
        String content = getIntent().getStringExtra("editContent");
        int maxLen = getIntent().getIntExtra("maxLen", 0);
        LinearLayout root = new LinearLayout(this);
        root.setGravity(Gravity.BOTTOM);
        root.setBackgroundColor(Color.parseColor("#99000000"));
        editText = new EditText(this);
        editText.setHint(type == 1 ? "输入水印文字" : "输入字幕");
        editText.setTextColor(Color.WHITE);
        editText.setHintTextColor(Color.LTGRAY);
        if (maxLen > 0) editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
        if (content != null) editText.setText(content);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A watermark text is kept only on "完成"; a caption follows the typing.
                if (type != 1 && editCallBack != null) editCallBack.edtChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        TextView done = new TextView(this);
        done.setId(android.R.id.button1);
        done.setText("完成");
        done.setTextColor(Color.parseColor("#3F80FF"));
        int pad = UIUtil.dip2px(this, 12);
        done.setPadding(pad, pad, pad, pad);
        done.setOnClickListener(v -> {
            if (editCallBack != null) editCallBack.submit(editText.getText().toString().trim());
            finish();
        });
        root.addView(editText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(done);
        setContentView(root);
    }
}
