/*
 * Base activity that wires up a shared title bar, a progress-dialog protocol and a posted event
 * queue for its subclasses. onCreate fetches the application instance, calls addEventListener,
 * sets the layout when getLayoutID is not 0, finds the optional title, back, operate and detail
 * views, registers this activity as click listener on those present, and ends with
 * setViewsProperty. Progress dialogs go through the platform's managed showDialog and
 * onCreateDialog, with flags recording which one was built; any message sent to mHandler closes
 * them. onNotify lets other code hand events to onUIEvent on the handler's thread.
 */
package com.jd.jm.workbench.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jd.jm.util.AppLog;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.WorkbenchApp;
import com.jd.jm.workbench.net.packet.DataPackage;
import com.meltatix.compat.base.JMBaseActivity;

/**
 * UI通信基类
 */
public abstract class SystemBasicActivity extends JMBaseActivity implements View.OnClickListener {

    public static final int Process_Dialog = 0;//进度
    public static final int AutoLogin_Dialog = 1;//自动登陆
    public static final int CLOSE_PROGRESS = 3;//清除所有弹窗

    /**
     * Created along with the activity, so posted work runs on the thread that built it, normally
     * the main thread.
     */
    protected Handler mUIHandler = new Handler();
    protected WorkbenchApp mApp;
    private boolean isShowProcessDialog = false;
    private boolean isShowSynDialog = false;
    protected SystemBasicActivity mSelf = this;

    /**
     * 头部线性布局
     */
    protected View titleView;
    /**
     * 副标题试图
     */
    protected View subTitleView;
    /**
     * 非标题操作
     */
    protected View operateTV;
    /**
     * 返回按钮
     */
    protected View backBtn;
    protected View snodetailBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApp = WorkbenchApp.instance;
        // addEventListener runs before setContentView, so views from the layout cannot be looked
        // up there yet.
        addEventListener();
        if (getLayoutID() != 0) {
            setContentView(getLayoutID());
        }

        // Each of these views is optional; a layout without one leaves the field null, and every
        // later use here checks for that.
        titleView = findViewById(R.id.titleView);
        subTitleView = findViewById(R.id.subTitleView);
        backBtn = findViewById(R.id.backBtn);
        if (backBtn != null) {
            backBtn.setTag("backBtn");
            backBtn.setOnClickListener(this);
        }

        operateTV = findViewById(R.id.operateTV);
        if (operateTV != null) {
            operateTV.setOnClickListener(this);
        }
        snodetailBtn = findViewById(R.id.snodetailTv);
        if (snodetailBtn != null) {
            snodetailBtn.setOnClickListener(this);
        }

        // setViewsProperty runs last, once the layout and the title views are in place.
        setViewsProperty();
    }

    @Override
    protected void updateTheme(int type) {
        super.updateTheme(type);
        // Type 1 uses the drawable background and type 2 the red colour; any other type leaves the
        // title background alone while the other views are still restyled.
        if (type == 1) {
            if (titleView != null) {
                titleView.setBackgroundResource(R.drawable.top_menu_bg);
            }
        } else if (type == 2) {
            if (titleView != null) {
                titleView.setBackgroundResource(R.color.titleBgColor_red);
            }
        }
        if (subTitleView != null) {
            subTitleView.setBackgroundResource(R.color.subTitleBg);
        }
        if (backBtn != null) {
            backBtn.setBackgroundResource(R.drawable.back_selector);
        }
        if (operateTV != null) {
            operateTV.setBackgroundResource(R.drawable.back_selector);
        }
        if (snodetailBtn != null) {
            snodetailBtn.setBackgroundResource(R.drawable.back_selector);
        }
        onUIUpdate(type);

    }

    protected void onUIUpdate(int type) {

    }

    /**
     * 添加事件
     */
    protected abstract void addEventListener();

    /**
     * 布局id
     *
     * @return 布局资源id，为0时不设置布局
     */
    public abstract int getLayoutID();

    /***
     * 页面置空
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mApp is taken in onCreate, so this removal relies on onCreate having run.
        mApp.removeActivity(this);
    }

    /**
     * 设置各控件属性
     */
    public abstract void setViewsProperty();

    /**
     * 事件提示
     *
     * @param eventCode 事件编号
     * @param bundle 事件数据
     */
    protected abstract void onUIEvent(int eventCode, Bundle bundle);

    public void onNotify(final int eventCode, final Bundle bundle) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Exceptions from a subclass handler are printed and swallowed, so one bad
                    // event does not end the posted runnable with an uncaught error.
                    onUIEvent(eventCode, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 刷新方法
     *
     */
    public void refresh() {
        // UI界面刷新
    }

    /**
     * 将 intent 交给应用处理
     *
     * @param intent 要发送的 intent
     */
    public void sendAction(Intent intent) {
        mApp.dispatchAction(intent);
    }

    /**************************** Intent ***************************************/

    /**
     * 页面Intent
     *
     * @param intent 要启动的页面
     * @param type   0 和 1 均为淡入淡出效果
     */
    public void moveNextActivity(Intent intent, int type) {
        startActivity(intent);
        // Types 0 and 1 both fade; any other type keeps the default transition.
        if (type == 0) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (1 == type) {
            overridePendingTransition(android.R.anim.fade_in,
                    android.R.anim.fade_out);
        }
    }

    public void moveNextActivityForResult(Intent intent, int requestCode, int type) {
        startActivityForResult(intent, requestCode);
        if (type == 0) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (1 == type) {
            overridePendingTransition(android.R.anim.fade_in,
                    android.R.anim.fade_out);
        }
    }

    /**
     * 切换页面
     *
     * @param cls  切换页面对应的类
     * @param bean 不为空时附带一个空的 Bundle
     */
    public void moveNextActivity(Class<?> cls, DataPackage bean, int type) {
        // A null class is ignored and no page is started.
        if (null == cls) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bean != null) {
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
        }
        moveNextActivity(intent, type);
    }

    /************************************** dialog ****************************************/
    /**
     * 创建Dialog
     *
     * @param id 对话框id
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        if(isFinishing()){
            return null;
        }

        Dialog dialog = null;

        // The platform calls this only the first time an id is shown or after removeDialog, so the
        // flags are set again whenever a dialog is rebuilt; ids other than 0 and 1 fall to the
        // superclass.
        switch (id) {
            case Process_Dialog: {
                isShowProcessDialog = true;
                ProgressDialog progressDialog = new ProgressDialog(SystemBasicActivity.this);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage(getString(R.string.loading_wait));
                dialog = progressDialog;
                break;
            }
            case AutoLogin_Dialog: {
                isShowSynDialog = true;
                ProgressDialog progressDialog = new ProgressDialog(SystemBasicActivity.this);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage(getString(R.string.Logging_wait));
                dialog = progressDialog;
                break;
            }
            default:
                return super.onCreateDialog(id);
        }
        return dialog;
    }

    /**
     * 进度条显示
     *
     * @param dialogId 调试进度条对话框
     * {@link #Process_Dialog}, {@link #AutoLogin_Dialog}
     */
    public void showProgressDialog(int dialogId) {
        showDialog(dialogId);
    }

    /**
     * 关闭对话框
     *
     * @param id 对话框id
     */
    private void closeDialog(int id) {
        if (isShowProcessDialog && id == Process_Dialog) {
            isShowProcessDialog = false;
        } else if (isShowSynDialog && id == AutoLogin_Dialog) {
            isShowSynDialog = false;
        }
        // removeDialog runs for any id whether or not its flag was set, so the next show builds a
        // fresh dialog.
        removeDialog(id);
    }

    /**
     * 关闭对话框
     */
    public void closeDialog() {
        // The closeRequestAction hook runs first, then both dialog ids are removed.
        closeRequestAction();
        closeDialog(Process_Dialog);
        closeDialog(AutoLogin_Dialog);
    }

    public void closeRequestAction(){

    }

    /**
     * 刷新操作，关闭进度
     **/
    public final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Every message closes all dialogs; codes other than CLOSE_PROGRESS are also
                // passed on to the base Handler. If closing throws, the error is logged and only
                // the progress dialog is removed again.
                if (msg.what != CLOSE_PROGRESS) {
                    closeDialog();
                    super.handleMessage(msg);
                } else {
                    closeDialog();
                }
            } catch (Exception ex) {
                AppLog.log("SystemBasicActivity", "exception:" + ex.getMessage());
                closeDialog(Process_Dialog);
            }

        }
    };

    /**
     * 触摸页面时关闭键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs for touches no child view consumed, hiding the soft keyboard before the normal
        // touch handling.
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        return super.onTouchEvent(event);
    }

    /**
     * 单击返回键操作
     */
    protected void onClickBack() {
        finish();
    }
}
