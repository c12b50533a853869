/*
 * Lets the user manage the quick-reply groups of one account, named by the "pin" intent extra:
 * list them, add, rename, delete, and reorder them by dragging. Groups are read from the local
 * database through QuickReplyDBHelper and shown by QuickReplyGroupEditAdapter, which calls back
 * here for rename, delete and drag-reorder. Each change goes to the server as an HTTP task, and
 * just before building it the code reads SwitchCenter's quick-reply request switch, picking the
 * *Old request class when it is true. On success, add, rename and delete update the local table,
 * reload the list from it and broadcast a refresh, while reordering only broadcasts a reload.
 */
package jd.dd.waiter.v2.quickreply.edit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.libbase.dialog.DialogClickListener2;
import com.jd.sdk.libbase.dialog.IMDialog;

import java.util.ArrayList;

import jd.dd.config.SwitchCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.database.framework.dbtable.TbPhase;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.entities.IepAddAPhaseGroup;
import jd.dd.network.http.protocol.TAddAPhaseGroup;
import jd.dd.network.http.protocol.TAddAPhaseGroupOld;
import jd.dd.network.http.protocol.TDeleteAPhaseGroup;
import jd.dd.network.http.protocol.TDeleteAPhaseGroupOld;
import jd.dd.network.http.protocol.TOperatePhrase;
import jd.dd.network.http.protocol.TOperatePhraseOld;
import jd.dd.network.http.protocol.TUpdateAPhaseGroup;
import jd.dd.network.http.protocol.TUpdateAPhaseGroupOld;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.R;
import jd.dd.waiter.db.QuickReplyDBHelper;
import jd.dd.waiter.ui.base.BaseActivity;
import jd.dd.waiter.util.AsyncUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.UIBCLocalLightweight;
import jd.dd.waiter.v3.dialog.DialogTools;
import jd.dd.waiter.v3.utils.ToastUI;

import me.evvedor.navigationbar.NavigationBar;
import me.evvedor.navigationbar.NavigationItem;

public class QuickReplyGroupEditActivity extends BaseActivity implements View.OnClickListener, QuickReplyGroupEditAdapter.OnGroupEditItemClickListener {
    private QuickReplyGroupEditAdapter mAdapter;
    /**
     * Account key read from the "pin" extra in onCreate; every database query, switch lookup and
     * server request on this screen is scoped to it.
     */
    private String myPin;

    /**
     * Operation codes the adapter passes to onGroupEditItemClick: ITEM_DEL from a row's delete
     * icon, ITEM_MOD from a tap on the group name.
     */
    public static final int ITEM_DEL = 1;
    public static final int ITEM_MOD = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_activity_group_edit);
        Intent intent = getIntent();
        myPin = intent.getStringExtra("pin");

        // Runs after myPin is set, because the first list load started inside init reads it.
        init();
    }

    /**
     * Order matters: initView creates mAdapter, and the list load started by initData fills it in
     * its success callback.
     */
    private void init() {
        initNavigation();
        initView();
        initData();
    }

    private void initNavigation() {
        NavigationBar bar = getNavigationBar();
        bar.setDisplayOptions(4);

        // Adds a back item whose id is the same literal checked in onNavigationItemClick; the two
        // must stay equal or tapping it no longer closes the screen.
        bar.getLeftItems().add(bar.newItem(2131296608, 0, R.drawable.common_icon_back, 3));
        bar.setTitle(StringUtils.string(R.string.qr_group_manager));
    }

    private void initView() {
        TextView addGroup = findViewById(R.id.group_add);
        addGroup.setOnClickListener(this);
        RecyclerView group = findViewById(R.id.group_container);
        group.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new QuickReplyGroupEditAdapter(this, group, this);
        group.setAdapter(mAdapter);
        // A finished drag hands over the whole new order as one comma-separated id string built by
        // the adapter, which is sent to the server unchanged.
        mAdapter.setOnGroupItemMoveListener(new QuickReplyGroupEditAdapter.OnGroupItemMoveListener() {
            @Override
            public void onGroupItemMove(String group) {
                boolean quickReplyRequestSwitch = SwitchCenter.getInstance().getQuickReplyRequestSwitch(QuickReplyGroupEditActivity.this, myPin);
                if (quickReplyRequestSwitch) {
                    groupSortOld(group);
                } else {
                    groupSort(group);
                }
            }
        });
    }

    private void initData() {
        refreshList();
    }

    /**
     * Reloads every group of this account from the local database and hands the result to the
     * adapter; called after each successful add, rename or delete so the screen shows what was
     * just written.
     */
    private void refreshList() {
        ContentDatabaseManager.getInstance().post(myPin, new ContentDatabaseManager.OnDatabaseOperationRunnable<ArrayList<DDMallShortCutsGroup>>() {
            @Nullable
            @Override
            public ArrayList<DDMallShortCutsGroup> doInBackground() throws Exception {
                return QuickReplyDBHelper.queryAllPhases(myPin, 0);
            }

            @Override
            public void onSuccess(@NonNull ArrayList<DDMallShortCutsGroup> result) {
                // setData keeps the previous list when the result is empty; either way the whole
                // list is then redrawn.
                mAdapter.setData(result);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onNavigationItemClick(NavigationItem item) {
        // Only the back item added in initNavigation is handled; any other item does nothing.
        if (item.getId() == 2131296608) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.group_add) {
            // The input callback trims the entered name; a blank name shows a toast and returns
            // false, otherwise the add request is started and it returns true.
            DialogTools.showInput(this, "新建分组", "", 20, dialog -> {
                String groupName = "";
                if (dialog != null && dialog.getInputText() != null) {
                    groupName = dialog.getInputText().toString().trim();
                }
                if (TextUtils.isEmpty(groupName)) {
                    ToastUI.showToast("分组名称不能为空！");
                    return false;
                }
                // The switch is read at the moment of the click rather than cached, so a change to
                // it applies to the next request.
                boolean quickReplyRequestSwitch = SwitchCenter.getInstance().getQuickReplyRequestSwitch(QuickReplyGroupEditActivity.this, myPin);
                if (quickReplyRequestSwitch) {
                    addNewGroupOld(groupName);
                } else {
                    addNewGroup(groupName);
                }
                return true;
            });
        }
    }

    /**
     * Sends the new group order, for example ",5,3,9," after a drag, as the parameters of a
     * "moveZoneSort" phrase operation. Unlike add, rename and delete it shows no progress dialog
     * and writes nothing locally.
     */
    private void groupSort(String sortId) {
        final TOperatePhrase group = new TOperatePhrase(myPin, "moveZoneSort");
        group.setParams(sortId);
        addAutoFinishTasker(group);
        group.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                //刷新列表
                UIBCLocalLightweight.notifyReloadQuickReplayData(QuickReplyGroupEditActivity.this);

                // The reload broadcast above goes out before the result is checked, so listeners
                // reload whether or not the save succeeded; only the toast depends on the result.
                if (group == null) {
                    return;
                }
                if (group.responseSuccess()) {
                    ToastUI.showSuccess("保存成功");
                } else {
                    ToastUI.showFailure("保存失败，请稍后重试");
                }
            }
        });
        group.execute();
    }


    /**
     * Same flow as groupSort but built on TOperatePhraseOld, used when the quick-reply request
     * switch is on.
     */
    private void groupSortOld(String sortId) {
        final TOperatePhraseOld group = new TOperatePhraseOld(myPin, "moveZoneSort");
        group.setParams(sortId);
        addAutoFinishTasker(group);
        group.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                //刷新列表
                UIBCLocalLightweight.notifyReloadQuickReplayData(QuickReplyGroupEditActivity.this);

                if (group == null) {
                    return;
                }
                if (group.responseSuccess()) {
                    ToastUI.showSuccess("保存成功");
                } else {
                    ToastUI.showFailure("保存失败，请稍后重试");
                }
            }
        });
        group.execute();
    }

    /**
     * Creates the group on the server and then mirrors it locally; the progress dialog is shown
     * right before execute and dismissed in the callback.
     */
    private void addNewGroup(String groupName) {
        final TAddAPhaseGroup group = new TAddAPhaseGroup(myPin);
        group.setParam(groupName);
        addAutoFinishTasker(group);
        group.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                // If the activity is no longer valid the callback stops here, before touching the
                // dialog, the database or the list.
                if (AsyncUtils.checkInValid(QuickReplyGroupEditActivity.this)) {
                    return;
                }
                dismissRequestDialog();
                IepAddAPhaseGroup groupResult = group.mData;
                // Success needs both a parsed body and code 1; a missing body or any other code
                // only shows a failure toast.
                if (groupResult == null || group.code != 1) {
                    ToastUI.showFailure(StringUtils.string(R.string.qr_operate_failure));
                    return;
                }
                // The local row takes its id from the server's reply and its name from the
                // request, and is saved before refreshList so the reload can find it.
                TbPhase dbPhase = new TbPhase();
                dbPhase.groupid = groupResult.groupid;
                dbPhase.group_name = group.getGroupName();
                QuickReplyDBHelper.saveAPhaseGroup(myPin, dbPhase);
                refreshList();
                // Broadcasts a quick-reply refresh only after the local table has been changed.
                BCLocaLightweight.notifyRefreshQuickReplay(QuickReplyGroupEditActivity.this);
            }
        });
        showRequestDialog();
        group.execute();
    }

    /**
     * Same flow as addNewGroup but with TAddAPhaseGroupOld, used when the switch is on.
     */
    private void addNewGroupOld(String groupName) {
        final TAddAPhaseGroupOld group = new TAddAPhaseGroupOld(myPin);
        group.setParam(groupName);
        addAutoFinishTasker(group);
        group.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                if (AsyncUtils.checkInValid(QuickReplyGroupEditActivity.this)) {
                    return;
                }
                dismissRequestDialog();
                IepAddAPhaseGroup groupResult = group.mData;
                if (groupResult == null || group.code != 1) {
                    ToastUI.showFailure(StringUtils.string(R.string.qr_operate_failure));
                    return;
                }
                TbPhase dbPhase = new TbPhase();
                dbPhase.groupid = groupResult.groupid;
                dbPhase.group_name = group.getGroupName();
                QuickReplyDBHelper.saveAPhaseGroup(myPin, dbPhase);
                refreshList();
                BCLocaLightweight.notifyRefreshQuickReplay(QuickReplyGroupEditActivity.this);
            }
        });
        showRequestDialog();
        group.execute();
    }

    @Override
    public void onGroupEditItemClick(int operate, int groupId) {
        if (operate == ITEM_DEL) {
            DialogTools.showMessage(QuickReplyGroupEditActivity.this, "确认删除分组和其中所有的快捷回复吗？", new DialogClickListener2() {
                @Override
                public boolean onClick(@Nullable IMDialog dialog) {
                    // The switch is read only after the user confirms the deletion.
                    boolean quickReplyRequestSwitch = SwitchCenter.getInstance().getQuickReplyRequestSwitch(QuickReplyGroupEditActivity.this, myPin);
                    if (quickReplyRequestSwitch) {
                        deleteGroupOld(groupId);
                    } else {
                        deleteGroup(groupId);
                    }
                    return true;
                }
            });
        } else if (operate == ITEM_MOD) {
            // Validated like the new-group dialog: a blank trimmed name shows a toast and returns
            // false.
            DialogTools.showInput(this, "修改分组名称", "", 20, dialog -> {
                String groupName = "";
                if (dialog != null && dialog.getInputText() != null) {
                    groupName = dialog.getInputText().toString().trim();
                }
                if (TextUtils.isEmpty(groupName)) {
                    ToastUI.showToast("分组名称不能为空！");
                    return false;
                }
                boolean quickReplyRequestSwitch = SwitchCenter.getInstance().getQuickReplyRequestSwitch(QuickReplyGroupEditActivity.this, myPin);
                if (quickReplyRequestSwitch) {
                    ModifyGroupNameOld(groupId, groupName);
                } else {
                    ModifyGroupName(groupId, groupName);
                }
                return true;
            });
        }
    }

    /**
     * Deletes the group on the server; only on code 1 does it remove the local row by the id kept
     * in the request, reload the list and broadcast a refresh. Any other code shows a toast and
     * leaves local data as it was.
     */
    private void deleteGroup(int groupid) {
        final TDeleteAPhaseGroup t = new TDeleteAPhaseGroup(myPin);
        addAutoFinishTasker(t);
        t.setParam(groupid);
        t.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                dismissRequestDialog();
                // The result code is read through a ColorGatewayPost cast here, while
                // deleteGroupOld reads t.code directly.
                if (((ColorGatewayPost) t).code == 1) {
                    QuickReplyDBHelper.deleteAPhaseGroup(myPin, t.getGroupid());
                    refreshList();
                    BCLocaLightweight.notifyRefreshQuickReplay(QuickReplyGroupEditActivity.this);
                } else {
                    ToastUI.showToast("删除失败！");
                }
            }
        });

        showRequestDialog();
        t.execute();
    }

    /**
     * Same flow as deleteGroup but with TDeleteAPhaseGroupOld, used when the switch is on.
     */
    private void deleteGroupOld(int groupid) {
        final TDeleteAPhaseGroupOld t = new TDeleteAPhaseGroupOld(myPin);
        addAutoFinishTasker(t);
        t.setParam(groupid);
        t.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                dismissRequestDialog();
                if (t.code == 1) {
                    QuickReplyDBHelper.deleteAPhaseGroup(myPin, t.getGroupid());
                    refreshList();
                    BCLocaLightweight.notifyRefreshQuickReplay(QuickReplyGroupEditActivity.this);
                } else {
                    ToastUI.showToast("删除失败！");
                }
            }
        });

        showRequestDialog();
        t.execute();
    }

    /**
     * Renames the group on the server; on code 1 it updates the local row with the id and name
     * kept in the request, then reloads and broadcasts, otherwise only a failure toast is shown.
     */
    private void ModifyGroupName(int groupid, String groupName) {
        final TUpdateAPhaseGroup t = new TUpdateAPhaseGroup(myPin);
        t.setParam(groupid, groupName);
        addAutoFinishTasker(t);
        t.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                // Stops before dismissing the dialog or touching data if the activity is no longer
                // valid.
                if (AsyncUtils.checkInValid(QuickReplyGroupEditActivity.this)) {
                    return;
                }
                dismissRequestDialog();
                if (t.code == 1) {
                    QuickReplyDBHelper.updateAPhaseGroup(myPin, t.getGroupid(), t.getGroupName());
                    refreshList();
                    BCLocaLightweight.notifyRefreshQuickReplay(QuickReplyGroupEditActivity.this);
                } else {
                    ToastUI.showFailure(StringUtils.string(R.string.qr_operate_failure));
                }
            }
        });

        showRequestDialog();
        t.execute();
    }

    /**
     * Same flow as ModifyGroupName but with TUpdateAPhaseGroupOld, used when the switch is on.
     */
    private void ModifyGroupNameOld(int groupid, String groupName) {
        final TUpdateAPhaseGroupOld t = new TUpdateAPhaseGroupOld(myPin);
        t.setParam(groupid, groupName);
        addAutoFinishTasker(t);
        t.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                if (AsyncUtils.checkInValid(QuickReplyGroupEditActivity.this)) {
                    return;
                }
                dismissRequestDialog();
                if (t.code == 1) {
                    QuickReplyDBHelper.updateAPhaseGroup(myPin, t.getGroupid(), t.getGroupName());
                    refreshList();
                    BCLocaLightweight.notifyRefreshQuickReplay(QuickReplyGroupEditActivity.this);
                } else {
                    ToastUI.showFailure(StringUtils.string(R.string.qr_operate_failure));
                }
            }
        });

        showRequestDialog();
        t.execute();
    }
}
