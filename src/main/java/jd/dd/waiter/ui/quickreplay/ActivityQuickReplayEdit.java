/*
 * Screen for managing quick-reply groups. It shows a QuickReplayEditView in editable mode for the
 * pin passed in the launching intent, and treats the view's add-group button as the way to create
 * a group. Creating a group goes through an input dialog and then a TAddAPhaseGroupOld request.
 * When the server accepts it, the returned group id and the entered name are saved to the local
 * database and a refresh broadcast is sent, and either way a success or failure toast follows. The
 * navigation bar's right item opens a separate add-reply screen, and onDestroy cancels pending
 * tasks.
 */
package jd.dd.waiter.ui.quickreplay;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import jd.dd.waiter.R;

import jd.dd.database.framework.dbtable.TbPhase;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.entities.IepAddAPhaseGroup;
import jd.dd.network.http.protocol.TAddAPhaseGroupOld;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.db.QuickReplyDBHelper;
import jd.dd.waiter.ui.base.BaseActivity;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.quickreplay.widget.QuickReplayEditView;
import jd.dd.waiter.ui.widget.dialog.InputDialog;
import jd.dd.waiter.util.AsyncUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.flavors.StaticFlavor;
import jd.dd.waiter.v3.utils.ToastUI;

import me.evvedor.navigationbar.NavigationBar;
import me.evvedor.navigationbar.NavigationItem;

/*
 * 新建和编辑分组和话术
 * */
@Deprecated
public class ActivityQuickReplayEdit extends BaseActivity
        implements View.OnClickListener {

    /**
     * Holds this activity; it is used as the context for the analytics event sent from the
     * navigation bar.
     */
    private Context         mContext;
    private QuickReplayEditView mQuickReplyView;
    private View            mBtAddGroup;
    private LinearLayout    linearLayout;
    /**
     * The most recent add-group request. The completion listener reads the response status, code,
     * data and group name from this field, not from a captured local.
     */
    private TAddAPhaseGroupOld mTAddGroup;
    /**
     * Read from the "key_mypin" intent extra in onCreate, so it is null when the extra is absent.
     * Every request, local save and screen launch here uses it.
     */
    private String          mMyPin;

    /**
     * Mirrors a server-confirmed group locally. Only the group id and name are set on the TbPhase
     * before it is saved under the pin, and the broadcast then tells quick-reply windows to
     * reload.
     */
    private void UIAndDbChangeForGroup(String pin, int newGroupid, String newName) {
        TbPhase tbPhase = new TbPhase();
        tbPhase.groupid = newGroupid;
        tbPhase.group_name = newName;
        QuickReplyDBHelper.saveAPhaseGroup(pin, tbPhase);
        // 通知快捷回复窗口更新
        BCLocaLightweight.notifyRefreshQuickReplay(this);
    }

    /**
     * The listener is attached before execute(). When showDialog is true, the progress dialog is
     * shown after the request starts and is dismissed in the callback once the page is still
     * valid.
     */
    private void addNewGroup(String pin, String content, boolean showDialog) {
        final String myPin = pin;
        mTAddGroup = new TAddAPhaseGroupOld(myPin);
        mTAddGroup.setParam(content);
        addAutoFinishTasker(mTAddGroup);
        mTAddGroup.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                // 判断页面生命周期，防止内存泄漏
                if (AsyncUtils.checkInValid(ActivityQuickReplayEdit.this)) {
                    return;
                }

                dismissRequestDialog();

                // This becomes true only when the network call succeeded, mData is non-null and
                // code equals 1. Any other outcome, including a null request field, leads to the
                // failure toast.
                boolean ok = false;
                if (mTAddGroup != null) {
                    if (mTAddGroup.netResponseSuccess()) {
                        IepAddAPhaseGroup data = mTAddGroup.mData;
                        if (data != null && mTAddGroup.code == 1) {
                            ok = true;
                            // The id comes from the server response, while the name is the one
                            // that was sent with the request.
                            UIAndDbChangeForGroup(myPin, data.groupid, mTAddGroup.getGroupName());
                        }
                    }
                }

                //回调
                if (ok) {
                    ToastUI.showSuccess(R.string.dd_qr_old_add_success);
                } else {
                    ToastUI.showFailure(R.string.dd_qr_old_add_failed);
                }
            }
        });
        mTAddGroup.execute();

        if (showDialog) {
            showRequestDialog();
        }
    }

    /**
     * Sets up a back item on the left, an add item on the right and the title. It also sets the
     * background of the root layout found here.
     */
    private void initNavigationBar() {
        NavigationBar bar = getNavigationBar();

        bar.setDisplayOptions(4);

        //添加左侧按钮
        bar.getLeftItems().add(
                bar.newItem(R.id.dd_qr_old_nav_back, 0, R.drawable.common_icon_back, 3));

        //添加新增话术按钮
        bar.getRightItems().add(
                bar.newItem(R.id.right, 0, R.drawable.dd_ic_title_add, 5));

        //设置标题
        bar.setTitle(StringUtils.string(R.string.dd_quick_reply_setting_title));

        linearLayout = findViewById(R.id.dd_qr_old_edit_root);
        linearLayout.setBackgroundResource(R.color.dd_qr_old_background);
    }

    /**
     * Asks for a group name of at most 20 characters. The input is trimmed, so whitespace-only
     * text counts as empty and shows a hint toast instead of sending a request.
     */
    private void showAddGroupdialog() {
        final InputDialog dialog = new InputDialog(this, R.style.jdm_Dialog);
        dialog.setOnInputListener(new InputDialog.OnInputListener() {
            @Override
            public void onInput(CharSequence data) {
                String content = data.toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    addNewGroup(mMyPin, content, true);
                } else {
                    ToastUI.showToast(R.string.dd_quick_reply_setting_group_empty);
                }
            }
        });
        dialog.setMaxLength(20);
        dialog.setTitle(StringUtils.string(R.string.dd_quick_reply_setting_new_group));
        dialog.setInputHint(StringUtils.string(R.string.dd_quick_reply_setting_group_empty));
        dialog.setInputType(1);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        final int id = v.getId();
        // Only the add-group button is handled, and clicks on any other view are ignored.
        if (id == R.id.P_quiclreplay_add_groupbtn) {   // 添加分组
            showAddGroupdialog();
        }
    }

    /** 生命周期 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_activity_quick_replay_edit);

        mContext = this;

        // The pin is read before the edit view is configured because setMyPin receives it, and
        // that happens before initData.
        mMyPin = getIntent().getStringExtra("key_mypin");
        initNavigationBar();
        mQuickReplyView = findViewById(R.id.quickreplay_add_container);
        mQuickReplyView.setCanEdit(true);
        mQuickReplyView.setButtonClickListener(this);
        mQuickReplyView.setMyPin(mMyPin);
        // initData runs last, after edit mode, the click listener and the pin have all been set on
        // the view.
        mQuickReplyView.initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tasks are cancelled here. Results that still arrive are dropped by the
        // AsyncUtils.checkInValid check in the callback.
        cancelTasker();
    }

    /**
     * 导航栏点击事件
     *
     * @param item
     */
    @Override
    public void onNavigationItemClick(NavigationItem item) {
        final int itemId = item.getId();
        if (itemId == R.id.dd_qr_old_nav_back) {
            this.finish();
        } else if (itemId == R.id.right) {    // 新增快捷回复话术
            // Opens the add-reply screen for mMyPin and records an analytics event tagged with the
            // chat-message page id.
            DDUIHelper.openAddQuickReplayActivity(this, mMyPin, -1 , -1);
            StaticUtil.onEvent(mContext, StaticFlavor.OPEN_QUICK_REPLY_ACTIVITY, null, StaticFlavor.CHAT_MESSAGE_PID);
        }
    }

}
