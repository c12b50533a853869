/*
 * Lets the user add a new quick-reply phrase to a chosen group, edit the text of an existing
 * phrase, or create a new group along the way. onCreate reads the group index, phrase index and
 * account pin from the intent. setContentView then triggers onContentChanged, which binds the
 * views, sets up the title bar and loads the sorted groups from the local database. Saving runs
 * checkInput, then updateAPhase when a phrase index was given and addNewPhase otherwise. Each
 * request carries an EventLister whose code picks how the reply updates the database, broadcasts a
 * refresh and shows a toast. mList, mGroupSelectePos and mChildSelectPos are the state that all
 * these paths read and change.
 */
package jd.dd.waiter.ui.quickreplay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import jd.dd.waiter.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.database.framework.dbtable.TbPhase;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.IepAddAPhase;
import jd.dd.network.http.entities.IepAddAPhaseGroup;
import jd.dd.network.http.entities.IeqAllPhases;
import jd.dd.network.http.protocol.TAddAPhaseGroupOld;
import jd.dd.network.http.protocol.TAddAPhaseOld;
import jd.dd.network.http.protocol.TGetAllPhaseOld;
import jd.dd.network.http.protocol.TUpdateAPhaseOld;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.db.QuickReplyDBHelper;
import jd.dd.waiter.ui.base.BaseActivity;
import jd.dd.waiter.ui.dialog.ListDialog;
import jd.dd.waiter.ui.quickreplay.adapter.QuickReplyGroupAdapter;
import jd.dd.waiter.ui.quickreplay.model.DDMultipleItem;
import jd.dd.waiter.ui.quickreplay.widget.adapter.QuickReplyAdapter;
import jd.dd.waiter.ui.widget.dialog.InputDialog;
import jd.dd.waiter.util.InputMethodUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v3.utils.ToastUI;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import me.evvedor.navigationbar.NavigationBar;
import me.evvedor.navigationbar.NavigationItem;

/**
 * 新增或编辑 快捷短语内容
 */
@Deprecated
public class ActivityQuickReplayAdd extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, TextWatcher {

    /**
     * Request code that onActivityResult acts on; the picked group index comes back in the "param"
     * extra.
     */
    private static final int CODE_PICK_GROUP = 0X3E9;

    /**
     * Codes given to each EventLister, so that the shared onFinished can tell which request
     * finished and which protocol field to read.
     */
    private static final int WHAT_ADD_GROUP = 1;
    private static final int WHAT_ADD_PHASE = 2;
    private static final int WHAT_SYN_GROUP = 3;
    private static final int WHAT_UPDATE_PHASE = 4;

    private TextView mNavLeft;

    private TextView mNavTitle;

    private TextView mNavRight;

    /**
     * 快捷短语分类
     */
    private TextView mTvGroup;
    private View mDivGroup;

    /**
     * Groups loaded from the local database and sorted by sort(); mGroupSelectePos indexes into
     * it, and UIAndDbChangeForGroup appends to it.
     */
    private ArrayList<DDMallShortCutsGroup> mList;

    private View mBtAddGroup;

    private EditText mEtv;

    /**
     * Account pin that scopes every database call, every request and the "quickreply" preference
     * key.
     */
    private String mMyPin;

    /**
     * Latest request of each kind; onFinished reads results from these fields, so starting a
     * second request of the same kind replaces the object the earlier listener will read.
     */
    private TGetAllPhaseOld mTGetAllPhase;
    private TAddAPhaseOld mTAddPhase;
    private TAddAPhaseGroupOld mTAddGroup;
    private TUpdateAPhaseOld mTUpdateAPhase;

    private ListDialog mGroupDialog;

    private View mArrowRight;


    /**
     * Index into mList of the selected group, or DEFAULT_GROUP_POSITION (-1) when none is chosen;
     * initData turns -1 into 0 when at least one group exists.
     */
    private int mGroupSelectePos = 0;
    private static final int DEFAULT_GROUP_POSITION = -1;

    /**
     * 是否处于编辑状态
     */
    private int mChildSelectPos = 0;

    /**
     * Adapter and dialog are built lazily on the first showGroupDialog call and reused afterwards.
     */
    private QuickReplyGroupAdapter mAdapter;
    /**
     * One item per group in mList, in the same order, so a picker position is also an index into
     * mList.
     */
    private List<DDMultipleItem> mDropDownList;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras default to -1, which means no preselected group and, for "child", add
        // mode rather than edit mode.
        mGroupSelectePos = getIntent().getIntExtra("param", DEFAULT_GROUP_POSITION);
        mChildSelectPos = getIntent().getIntExtra("child", -1);
        mMyPin = getIntent().getStringExtra("key_mypin");
        mContext = this;
        // setContentView calls onContentChanged right away, and that reads mChildSelectPos and
        // mMyPin, so the intent extras must be read before this line.
        setContentView(R.layout.dd_activity_quick_replay_add);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests in this class are registered with addAutoFinishTasker before they run; the base
        // activity's cancellation runs here when the screen is destroyed.
        cancelTasker();
    }

    @Override
    public void onNavigationItemClick(NavigationItem b_2Item) {
        // Save from a navigation item takes the same add-or-update choice as the right title
        // button in onClick, but skips the offline check.
        final int itemId = b_2Item.getId();
        if (itemId == R.id.dd_qr_old_nav_back) {
                finish();
        } else if (itemId == R.id.dd_qr_old_nav_save) {
                if (checkInput()) {
                    if (mChildSelectPos >= 0){
                        updateAPhase();
                    }else{
                        addNewPhase();
                    }
                }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for CODE_PICK_GROUP is handled; a missing "param" extra gives -1 and
        // leaves the selection unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_PICK_GROUP:
                    int groupIndex = data.getIntExtra("param", -1);
                    if (groupIndex != -1) {
                        updateSelectedGroup(groupIndex);
                    }
                    break;
            }
        }
    }


    private void initNavigationBar() {
        NavigationBar navBar = getNavigationBar();
        navBar.setDisplayOptions(4);
        // The framework navigation bar is hidden; the layout's own nb_item views act as the title
        // bar, with clicks handled in onClick.
        navBar.hide();

        // The title reflects the mode: edit when a phrase index was passed, add otherwise.
        if (mChildSelectPos >= 0) {
            mNavTitle.setText(StringUtils.string(R.string.dd_qr_old_edit_phrase));
        } else {
            mNavTitle.setText(StringUtils.string(R.string.dd_qr_old_add_phrase));
        }
        mNavLeft.setOnClickListener(this);
        mNavRight.setOnClickListener(this);

        mEtv.addTextChangedListener(this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        // Views are looked up here rather than in onCreate because this callback runs from inside
        // setContentView, before onCreate returns.
        mNavLeft = (TextView) findViewById(R.id.nb_item_left);
        mNavTitle = (TextView) findViewById(R.id.nb_title);
        mNavRight = (TextView) findViewById(R.id.nb_item_right);

        mArrowRight = (View) findViewById(R.id.icon);
        mDivGroup = (View) findViewById(R.id.div_group);
        mDivGroup.setOnClickListener(this);

        mTvGroup = (TextView) findViewById(R.id.title);

        mEtv = (EditText) findViewById(R.id.edit);

        mBtAddGroup = findViewById(R.id.btn_add_group);
        mBtAddGroup.setOnClickListener(this);
        // In edit mode the group cannot change, so the arrow and the add-group button are hidden;
        // updateSelectedGroup also disables the group row.
        if (mChildSelectPos >= 0) {
            mArrowRight.setVisibility(View.GONE);
            mBtAddGroup.setVisibility(View.GONE);
        } else {
            mBtAddGroup.setVisibility(View.VISIBLE);
        }


        // Views must be bound before these calls: initNavigationBar sets the title and listeners,
        // and initData fills mTvGroup and mEtv through updateSelectedGroup.
        initNavigationBar();
        initData();


    }

    private void initData() {
        // A null or empty database result leaves mList empty; sort then returns a new sorted copy
        // that replaces it.
        mList = new ArrayList<DDMallShortCutsGroup>();
        List<DDMallShortCutsGroup> list = QuickReplyDBHelper.getInstance().getQuickReply(mMyPin);
        if(CollectionUtils.isListNotEmpty(list)){
            mList.addAll(list);
        }else{
            mList.clear();
        }
        mList = sort(mList);

        if (!mList.isEmpty()) {
            // Defaults to the first group only when the caller passed no index, e.g. three groups
            // and no "param" extra gives -1, which becomes 0 here.
            if (mGroupSelectePos == DEFAULT_GROUP_POSITION) {
                mGroupSelectePos = 0;
            }
        }

        mDropDownList = makeData(mList);
        updateSelectedGroup(mGroupSelectePos);
    }


    /**
     * Stores the index and shows the group at it. In edit mode it also locks the group row and
     * puts the phrase at mChildSelectPos into the editor. When objectAtIndex yields null, the
     * index falls back to -1 and the pick-group hint is shown; the row is disabled and greyed only
     * if there are no groups at all.
     */
    private void updateSelectedGroup(int groupIndex) {
        mGroupSelectePos = groupIndex;
        DDMallShortCutsGroup group = CollectionUtils.objectAtIndex(mList, groupIndex);
        if (group != null) {
            mTvGroup.setTextColor(getResources().getColor(R.color.dd_qr_old_group_text));
            mTvGroup.setText(group.groupName);

            if (mChildSelectPos >= 0) {
                mDivGroup.setEnabled(false);
                DDMallShortCutsChild child = CollectionUtils.objectAtIndex(group.sps, mChildSelectPos);
                if (child != null) {
                    String content = child.content;
                    if (!TextUtils.isEmpty(content)) {
                        mEtv.setText(content);
                        int length = content.length();
                        // Puts the caret after the last character, e.g. content "hello" gives
                        // selection 5.
                        mEtv.setSelection(length);
                    }
                }
            } else {
                mDivGroup.setEnabled(true);
            }
        } else {
            if (CollectionUtils.isListEmpty(mList)) {
                mTvGroup.setTextColor(getResources().getColor(R.color.dd_qr_old_group_disabled));
                mDivGroup.setEnabled(false);
            } else {
                mTvGroup.setTextColor(getResources().getColor(R.color.dd_qr_old_group_text));
                mDivGroup.setEnabled(true);
            }
            // Resetting to -1 keeps getSelecteGroup, getGroupId and checkInput consistent with an
            // index that pointed at no group.
            mGroupSelectePos = DEFAULT_GROUP_POSITION;
            mTvGroup.setText(R.string.dd_qr_old_pick_group);
        }
    }


    /**
     * 网络请求回调监听器
     */
    public class EventLister implements HttpTaskRunner.IEventListener {
        /**
         * Chosen at construction and never changed, so one listener serves exactly one kind of
         * request.
         */
        private int what = 0;

        public EventLister(int w) {
            what = w;
        }

        @Override
        public void onFinished(Message message) {
            // The loading dialog is dismissed first, whatever the request kind or outcome.
            dismissRequestDialog();
            switch (what) {
                case WHAT_ADD_GROUP: {
                    boolean success = false;
                    String failureMsg = "";
                    // Success needs a network success, non-null data and code 1. With code other
                    // than 1 the server msg is shown; otherwise the default failure text is used.
                    if (mTAddGroup != null && mTAddGroup.netResponseSuccess()) {
                        IepAddAPhaseGroup data = mTAddGroup.mData;
                        if (data != null) {
                            if (mTAddGroup.code == 1) {
                                UIAndDbChangeForGroup(data.groupid, mTAddGroup.getGroupName(), data.order);
                                success = true;
                            } else {
                                failureMsg = mTAddGroup.msg;
                            }
                        }
                    }
                    showToast(success, failureMsg, StringUtils.string(R.string.dd_qr_old_group_add_success), StringUtils.string(R.string.dd_qr_old_group_add_failed));
                    break;
                }
                case WHAT_ADD_PHASE: {
                    boolean success = false;
                    String failureMsg = "";
                    if (mTAddPhase != null && mTAddPhase.netResponseSuccess()) {
                        IepAddAPhase data = mTAddPhase.mData;
                        if (data != null) {
                            if (mTAddPhase.code == 1) {
                                success = true;
                                // Group id and name come from the selection at reply time, not
                                // from the request, so changing the group while the request runs
                                // changes what gets stored locally.
                                UIAndDbChangeForPhase(getGroupId(), getGroupIdName(), data.phaseid, data.order, mTAddPhase.getContent());
                            } else {
                                failureMsg = mTAddPhase.msg;
                            }
                        }
                    }
                    showToast(success, failureMsg, StringUtils.string(R.string.dd_qr_old_add_success), StringUtils.string(R.string.dd_qr_old_add_failed));
                    break;
                }
                case WHAT_SYN_GROUP:
                    // The full download shows no toast; it only rewrites the local phrase table
                    // and broadcasts a refresh.
                    if (mTGetAllPhase != null && mTGetAllPhase.netResponseSuccess()) {
                        IeqAllPhases data = mTGetAllPhase.mData;

                        if (mTGetAllPhase.code == 1) {
                            if (data != null) {
                                // 先设置是否拉取过快捷短语，再将数据插入数据库
                                AppPreference.putBoolean(mContext, mMyPin + "quickreply", true);
                                // 删除之前的快捷短语数据
                                QuickReplyDBHelper.deleteAllPhases(mMyPin, 0);
                                // 分类不为空，则保存分类
                                if (data.groups != null && data.groups.size() > 0) {
                                    // When the server returns no groups, the table stays empty
                                    // after the deletion above.
                                    QuickReplyDBHelper.saveAllPhases(mMyPin, 0, data.groups);
                                }
                                // 刷新快捷短语
                                BCLocaLightweight.notifyRefreshQuickReplay(mContext);
                            }
                        }
                    }
                    break;

                case WHAT_UPDATE_PHASE: {
                    boolean success = false;
                    String failureMsg = "";
                    if (mTUpdateAPhase != null && mTUpdateAPhase.netResponseSuccess()) {
                        if (mTUpdateAPhase.code == 1) {
                            // The local row is updated from the values the request object carries,
                            // and the activity finishes before the toast is shown.
                            QuickReplyDBHelper.updateAPhase(mMyPin, mTUpdateAPhase.getGroupid(), mTUpdateAPhase.getPhaseid(),
                                    mTUpdateAPhase.getContent(), mTUpdateAPhase.getRemark(), mTUpdateAPhase.getImagesURL());
                            BCLocaLightweight.notifyRefreshQuickReplay(ActivityQuickReplayAdd.this);
                            success = true;
                            finish();
                        } else {
                            failureMsg = mTUpdateAPhase.msg;
                        }
                    }
                    showToast(success, failureMsg, StringUtils.string(R.string.modify_quickreplay_succ), StringUtils.string(R.string.modify_quickreplay_faile));
                    break;
                }
            }

            // Detaches this listener, which holds the enclosing activity, from the protocol, and
            // clears the message's reference to the protocol.
            if (message != null) {
                Object obj = message.obj;
                if (obj != null && (obj instanceof TBaseProtocol)) {
                    ((TBaseProtocol) obj).setOnEventListener(null);
                    message.obj = null;
                }
            }
        }
    }

    /**
     * Only the input dialog calls this, always with showLoading true; the reply is handled under
     * WHAT_ADD_GROUP.
     */
    private void addNewGroup(String groupName, boolean showLoading) {
        mTAddGroup = new TAddAPhaseGroupOld(mMyPin);
        mTAddGroup.setParam(groupName);
        addAutoFinishTasker(mTAddGroup);
        mTAddGroup.setOnEventListener(new EventLister(WHAT_ADD_GROUP));
        mTAddGroup.execute();
        if (showLoading) {
            showRequestDialog();

        }
    }


    /**
     * On success a non-empty server message takes the place of successMsg; on failure it takes the
     * place of defaultErrorMsg. For example, success with msg "" shows successMsg, and failure
     * with msg "x" shows "x". Empty text shows nothing.
     */
    private void showToast(boolean success, String failureMsg, String successMsg, String defaultErrorMsg) {
        if (success) {
            failureMsg = TextUtils.isEmpty(failureMsg) ? successMsg : failureMsg;
            if (!TextUtils.isEmpty(failureMsg)) {
                ToastUI.showSuccess(failureMsg);
            }
        } else {
            defaultErrorMsg = TextUtils.isEmpty(failureMsg) ? defaultErrorMsg : failureMsg;
            if (!TextUtils.isEmpty(defaultErrorMsg)) {
                ToastUI.showFailure(defaultErrorMsg);
            }
        }
    }

    /**
     * Saves the new group locally, broadcasts a refresh, then appends it to both lists without
     * re-sorting and selects it. For example, three groups make the new one index 3.
     */
    private void UIAndDbChangeForGroup(int groupId, String groupName, int order) {
        TbPhase phase = new TbPhase();
        phase.groupid = groupId;
        phase.group_name = groupName;
        phase.group_order = order;
        QuickReplyDBHelper.saveAPhaseGroup(mMyPin, phase);
        BCLocaLightweight.notifyRefreshQuickReplay(this);
        DDMallShortCutsGroup group = new DDMallShortCutsGroup();
        group.groupid = groupId;
        group.groupName = groupName;
        group.order = order;
        mList.add(group);
        mDropDownList.add(new DDMultipleItem(0, group, false));
        updateSelectedGroup(mGroupSelectePos = CollectionUtils.size(mList) - 1);
    }

    /**
     * Returns a new list, but each group's sps is sorted in place, so the group objects passed in
     * are changed too. An empty or null input yields an empty list.
     */
    private ArrayList<DDMallShortCutsGroup> sort(List<DDMallShortCutsGroup> list) {
        ArrayList<DDMallShortCutsGroup> groups = new ArrayList<DDMallShortCutsGroup>();
        int count = CollectionUtils.size(list);
        if (count > 0) {
            groups.addAll(list);
            ArrayList<DDMallShortCutsGroup> temp = (ArrayList<DDMallShortCutsGroup>) groups;
            for (DDMallShortCutsGroup group : temp) {
                if (group != null && !CollectionUtils.isListEmpty(group.sps)) {
                    Collections.sort(group.sps, new QuickReplyAdapter.ChildComparator());
                }
            }
            Collections.sort(groups, new QuickReplyAdapter.GroupComparator());
        }
        return groups;
    }

    /**
     * Stores the new phrase with its group's id and name through saveAPhaseGroup, broadcasts a
     * refresh and closes the screen.
     */
    private void UIAndDbChangeForPhase(int groupId, String groupName, int phaseId, int order, String content) {
        TbPhase phase = new TbPhase();
        phase.groupid = groupId;
        phase.group_name = groupName;
        phase.phaseid = phaseId;
        phase.phase_order = order;
        phase.phase_name = content;
        QuickReplyDBHelper.saveAPhaseGroup(mMyPin, phase);
        BCLocaLightweight.notifyRefreshQuickReplay(this);
        finish();
    }

    /**
     * Needs a selected group and content that is not blank. "   " trims to empty and shows the
     * empty-content toast. The trimmed text is used only for this check; the requests send
     * getContent's raw text.
     */
    private boolean checkInput() {
        DDMallShortCutsGroup group = getSelecteGroup();
        String content;
        if (group == null) {
            ToastUI.showToast(R.string.dd_qr_old_no_group);
            return false;
        } else {
            content = TextUtils.isEmpty(mEtv.getText()) ? null : mEtv.getText().toString();
            if (!TextUtils.isEmpty(content)) {
                content = content.trim();
            }
            if (!TextUtils.isEmpty(content) && content.length() > 0) {
                return true;
            } else {
                ToastUI.showToast(R.string.dd_qr_old_content_empty);
            }
        }
        return false;
    }

    private void addNewPhase() {
        mTAddPhase = new TAddAPhaseOld(mMyPin);
        mTAddPhase.setParam(getGroupId(), getContent());
        addAutoFinishTasker(mTAddPhase);
        mTAddPhase.setOnEventListener(new EventLister(WHAT_ADD_PHASE));
        mTAddPhase.execute();

        showRequestDialog();
    }

    /**
     * Returns -1 when no group is selected.
     */
    private int getGroupId() {
        DDMallShortCutsGroup group = getSelecteGroup();
        if (group != null) {
            return group.groupid;
        } else {
            return -1;
        }
    }

    /**
     * Returns an empty string when no group is selected.
     */
    private String getGroupIdName() {
        DDMallShortCutsGroup group = getSelecteGroup();
        if (group != null) {
            return group.groupName;
        } else {
            return "";
        }
    }

    /**
     * Returns the group at mGroupSelectePos, or null when the index is -1 or points at no group.
     */
    private DDMallShortCutsGroup getSelecteGroup() {
        return CollectionUtils.objectAtIndex(mList, mGroupSelectePos);
    }

    private String getContent() {
        return mEtv.getText().toString();
    }

    /**
     * Requests every group and phrase for the pin; the WHAT_SYN_GROUP branch replaces the local
     * table with the reply.
     */
    private void getSynPhases() {
        mTGetAllPhase = new TGetAllPhaseOld(mMyPin);

        addAutoFinishTasker(mTGetAllPhase);

        mTGetAllPhase.setOnEventListener(new EventLister(WHAT_SYN_GROUP));

        mTGetAllPhase.execute();

        showRequestDialog();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The left button hides the keyboard before closing so it does not stay open on the
        // previous screen.
        if (id == R.id.nb_item_left) {
            InputMethodUtils.hideImm(this, mEtv);
            finish();
        } else if (id == R.id.nb_item_right) {
            // Save requires valid input and an online pin, then picks update or add by whether a
            // phrase index was given.
            if (checkInput()) {
                if (CommonUtil.isPinOffline(mMyPin)) {
                    ToastUI.showToast(R.string.dd_qr_old_offline);
                    return;
                }
                if (mChildSelectPos >= 0) {
                    updateAPhase();
                } else {
                    addNewPhase();
                }
            }
        } else if (id == R.id.div_group) {
            // With no groups there is nothing to pick, so the row opens the create-group input
            // instead.
            if (CollectionUtils.isListEmpty(mList)) {
                showAddGroupdialog();
            } else {
                showGroupDialog();
            }

        } else if (id == R.id.btn_add_group) {
            if (CommonUtil.isPinOffline(mMyPin)) {
                ToastUI.showToast(R.string.dd_qr_old_offline);
                return;
            }
            showAddGroupdialog();
        }
    }

    /**
     * Sends an update only when both the group and the phrase exist at the stored indices;
     * otherwise it does nothing and shows no message.
     */
    private void updateAPhase() {
        DDMallShortCutsGroup group = getSelecteGroup();
        if (group != null) {
            DDMallShortCutsChild child = CollectionUtils.objectAtIndex(group.sps, mChildSelectPos);
            if (child != null) {
                mTUpdateAPhase = new TUpdateAPhaseOld(mMyPin);

                addAutoFinishTasker(mTUpdateAPhase);
                String content = getContent();

                mTUpdateAPhase.setParam(group.groupid, child.phaseid, content);

                mTUpdateAPhase.setOnEventListener(new EventLister(WHAT_UPDATE_PHASE));

                mTUpdateAPhase.execute();

                showRequestDialog(null, true);
            }
        }

    }

    /**
     * Group names are limited to 20 characters and trimmed; a blank name shows a toast and sends
     * no request.
     */
    private void showAddGroupdialog() {

        InputDialog dlg = new InputDialog(ActivityQuickReplayAdd.this, R.style.jdm_Dialog);
        dlg.setOnInputListener(new InputDialog.OnInputListener() {
            @Override
            public void onInput(CharSequence input) {
                String nickName = input.toString().trim();
                if (!TextUtils.isEmpty(nickName)) {
                    addNewGroup(nickName, true);
                } else {
                    ToastUI.showToast(R.string.dd_quick_reply_setting_group_empty);
                }
            }
        });
        dlg.setMaxLength(20);
        dlg.setTitle(StringUtils.string(R.string.dd_quick_reply_setting_new_group));
        dlg.setInputHint(StringUtils.string(R.string.dd_quick_reply_setting_group_empty));
        dlg.show();
    }

    /**
     * Stores the position only; unlike the picker dialog, it does not refresh the group label.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        mGroupSelectePos = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /***********************
     * 分类选择dialog
     */

    private void showGroupDialog() {
        // Built once; a click highlights the item, selects the group at that position (valid
        // because mDropDownList mirrors mList), then closes the dialog.
        if (mAdapter == null) {
            mAdapter = new QuickReplyGroupAdapter(ActivityQuickReplayAdd.this, mDropDownList);
            mAdapter.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    DDMultipleItem item = (DDMultipleItem) adapter.getItem(position);
                    if (item != null) {
                        mAdapter.setSelectIndex(position);
                    }
                    updateSelectedGroup(position);
                    dismissGroupDialog();
                }
            });
        }
        if (mGroupDialog == null) {
            mGroupDialog = new ListDialog(ActivityQuickReplayAdd.this);
            mGroupDialog.setAdapter(mAdapter);
        }
        mGroupDialog.show();
        // Re-highlights the current selection each time the dialog opens, including after a group
        // has been added.
        mAdapter.setSelectIndex(mGroupSelectePos);
    }


    private void dismissGroupDialog() {
        if (mGroupDialog != null) {
            mGroupDialog.dismiss();
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Wraps each group as an unselected item of type 0, in list order, which keeps positions
     * aligned with mList.
     */
    private List<DDMultipleItem> makeData(List<DDMallShortCutsGroup> list) {
        List<DDMultipleItem> dropData = new ArrayList<>();
        for (DDMallShortCutsGroup group : list) {
            dropData.add(new DDMultipleItem(0, group, false));
        }

        return dropData;
    }
}
