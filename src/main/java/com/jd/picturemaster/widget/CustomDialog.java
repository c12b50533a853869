/*
 * A confirmation dialog with a message and two buttons, each of which closes the dialog and then
 * calls its optional listener. The constructor sets the layout and the message at once, so
 * setCancel and setSure work before the dialog is shown. The click handlers are attached only in
 * onCreate, which Dialog runs when the dialog is first shown.
 */
package com.jd.picturemaster.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jd.picturemaster.R;

public class CustomDialog extends Dialog {

    /**
     * 消息
     */
    private String msg;
    /**
     * 取消按钮
     */
    private TextView btn_cancel;
    /**
     * 确定按钮
     */
    private TextView btn_sure;
    /**
     * 取消接口
     */
    private CancelListener cancelListener;

    private SureListener sureListener;

    public CustomDialog(Context context, String msg) {
        super(context, R.style.CustomDialog);
        this.msg = msg;
        setContentView(R.layout.custom_dialog);
        init();
    }

    private void init() {
        TextView dialog_msg = (TextView) findViewById(R.id.dialog_msg);
        // A null or empty message falls back to a default close-confirmation prompt.
        if (TextUtils.isEmpty(msg))
            msg="确定关闭吗";
        dialog_msg.setText(msg);
        btn_cancel = (TextView) findViewById(R.id.dialog_btn_cancel);
        btn_sure = (TextView) findViewById(R.id.dialog_btn_sure);
        //点击外部不关闭Dialog
        setCanceledOnTouchOutside(false);
    }

    private void initEvent() {
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, and with no listener set, a click
                // only closes it.
                CustomDialog.this.dismiss();
                if (cancelListener!=null){
                    cancelListener.onCancel(v);
                }
            }
        });

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.this.dismiss();
                if (sureListener!=null){
                    sureListener.onSure(v);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initEvent();
    }

    /**
     * 设置按钮内容
     *
     * @param text                按钮内容
     * @param cancelListener 按钮-接口
     */
    public void setCancel(String text, CancelListener cancelListener) {
        // Makes the button visible and replaces its label only for non-empty text, so null or ""
        // keeps the layout's label. The listener may be null.
        btn_cancel.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text))
            btn_cancel.setText(text);
        this.cancelListener = cancelListener;
    }

    public void setSure(String text, SureListener sureListener) {
        // Works like setCancel, but for the confirm button and its listener.
        btn_sure.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text))
            btn_sure.setText(text);
        this.sureListener = sureListener;
    }

    public interface CancelListener {
        void onCancel(View v);
    }
    public interface SureListener {
        void onSure(View v);
    }


}
