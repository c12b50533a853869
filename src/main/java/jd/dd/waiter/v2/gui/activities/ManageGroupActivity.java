/*
 * Lists a user's contact labels and lets them be created, renamed and deleted, or, in the select
 * mode, lets one label be picked and returned to the caller. onCreate runs init, initNav, initView
 * and initLoader in that order. init reads the mode and pin from the intent. initView builds the
 * adapter from a one-off query and wires the menu callbacks, and initLoader keeps that adapter fed
 * with fresh cursors from the same query. Create, rename and delete are sent as server requests
 * through ServiceManager, and failures for them come back through onServiceReceivedPacket, where
 * they are shown to the user.
 */
package jd.dd.waiter.v2.gui.activities;

import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import jd.dd.waiter.R;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.data.entity.LabelEntity;
import jd.dd.contentproviders.data.service.LabelService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.ui.base.AbstractActivity;
import jd.dd.waiter.ui.chat.widget.DDNoScrollSwipeListView;
import jd.dd.waiter.v2.adapters.ManageGroupAdapter;
import jd.dd.waiter.v3.dialog.DialogTools;
import jd.dd.waiter.v3.utils.ToastUI;

/**
 * @ClassName ManageGroupActivity
 * @Description 标签管理
 **/
public class ManageGroupActivity extends AbstractActivity {
    /**
     * Default mode: label editing only, with the confirm button hidden.
     */
    public static final int TYPE_MANAGE_GROUP = 2;
    //选择联系人的标签
    public static final int TYPE_SET_CONTACT = 18;
    /**
     * Extra key under which the chosen LabelEntity is returned with RESULT_OK.
     */
    public static final String SELECT_ITEM = "select_item";
    /**
     * Keeps only this pin's labels that are shown and enabled, skipping the label whose id is 100.
     * Both the one-off query and the loader fill the single placeholder with mMyPin.
     */
    private static final String WHERE = "contact_label_pin =? AND contact_label_is_show = 1 AND _enable = 1 AND contact_label_id <> 100 ";
    private String mMyPin;
    private ManageGroupAdapter mAdapter;
    /**
     * Stays TYPE_MANAGE_GROUP when the intent carries no "type" extra.
     */
    private int mType = TYPE_MANAGE_GROUP;
    private DDNoScrollSwipeListView mListView;
    /**
     * Set by list taps in TYPE_SET_CONTACT mode. It stays null until a row is tapped, and in that
     * case confirm closes the screen without a result.
     */
    private LabelEntity mSelectedItem;

    /**
     * Builds the launch intent. initView configures the confirm button only for TYPE_MANAGE_GROUP
     * and TYPE_SET_CONTACT, so for any other type it neither shows nor hides the button.
     */
    public static Intent createIntent(Context context, int type, String myPin) {
        Intent intent = new Intent(context, ManageGroupActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("myPin", myPin);
        return intent;
    }

    private void init() {
        if (getIntent() != null) {
            mType = getIntent().getIntExtra("type", TYPE_MANAGE_GROUP);
            mMyPin = getIntent().getStringExtra("myPin");
        }
    }

    private void initLoader() {
        // The content URI is keyed by the database owner derived from the pin, while the selection
        // itself filters on the raw pin.
        String userId = LogicUtils.databaseOwner(mMyPin);
        // Loader id 1 is the same id that onDestroy destroys.
        getLoaderManager().initLoader(1, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                return new CursorLoader(ManageGroupActivity.this, DD.Label.contentUri(userId), ManageGroupAdapter.PROJECTIONS, WHERE,
                        new String[]{mMyPin}, "contact_label_seq");//按标签序号排序
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {
                if (mAdapter != null) {
                    // Detaches the old cursor so the list no longer reads from it once the loader
                    // drops it.
                    mAdapter.swapCursor(null);
                }
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                // With an empty pin there is no adapter, and a null cursor is ignored; in both
                // cases the list stays as it is.
                if (mAdapter != null && data != null) {
                    mAdapter.swapCursor(data);
                }
            }
        });
    }

    private void initNav() {
        // 返回
        findViewById(R.id.id_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        findViewById(R.id.id_v2_create_grp_new).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showCreateGroupDialog();
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mListView = (DDNoScrollSwipeListView) findViewById(R.id.id_lst_view);
        mListView.setItemMainViewCanScroll(false);
        // Without a pin there is nothing to query. The list gets an empty view with the no-group
        // image, and no adapter, menu listener or confirm button is set up.
        if (TextUtils.isEmpty(mMyPin)) {
            TextView tv = (TextView) findViewById(R.id.id_no_content);
            Drawable drawable = getResources().getDrawable(R.drawable.no_group_list);
            tv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            mListView.setEmptyView(tv);
            return;
        }
        String userId = LogicUtils.databaseOwner(mMyPin);
        // A first synchronous load gives the adapter the current labels before the loader delivers
        // its own cursor.
        Cursor c = getContentResolver().query(DD.Label.contentUri(userId), ManageGroupAdapter.PROJECTIONS, WHERE,
                new String[]{mMyPin}, "contact_label_seq");
        mAdapter = new ManageGroupAdapter(this, c, mMyPin);
        if (c != null) {
            c.close();
        }
        mAdapter.setOnMenuClickListener(new ManageGroupAdapter.OnMenuClickListener() {
            @Override
            public void onClickRenameButton(String labelId) {
                // Renaming is refused with a toast while the pin is offline, because the change is
                // sent to the server.
                if (CommonUtil.isPinOffline(mMyPin)) {
                    ToastUI.showToast(R.string.ui_pin_offline);
                } else {
                    //修改
                    DialogTools.showInput(ManageGroupActivity.this, getString(R.string.ui_dialog_modify_group)
                            , getString(R.string.ui_dialog_please_input_group), dialog -> {
                        //重命名
                        String name = "";
                        // dialog.getInputText() supplies the typed text; a missing dialog or text counts as
                        // an empty name.
                        if (dialog != null && dialog.getInputText() != null) {
                            name = dialog.getInputText().toString();
                        }
                        // Returns false for an empty name and true otherwise, whether or not the
                        // request was actually sent.
                        if (TextUtils.isEmpty(name)) {
                            ToastUI.showToast(R.string.ui_dialog_label_no_empty);
                            return false;
                        } else {
                            // LabelService.enableCreateLabel decides whether this name may be
                            // used; if it refuses, the max-number toast is shown and nothing is
                            // sent.
                            if (LabelService.enableCreateLabel(ManageGroupActivity.this, mMyPin, name)) {
                                // Passing the existing labelId makes this a rename, whereas
                                // showCreateGroupDialog passes null for a new label. The list only
                                // changes when the loader delivers new data.
                                ServiceManager.getInstance().sendSetLabel(mMyPin, name, labelId);
                            } else {
                                ToastUI.showToast(R.string.ui_v2_ui_chatkey_max_num);
                            }
                            return true;
                        }
                    });
                }
            }

            @Override
            public void onClickDeleteButton(String labelId) {
                //删除
                if (!TextUtils.isEmpty(labelId)) {
                    // An empty label id is ignored silently; otherwise the offline check runs
                    // before the remove request is sent.
                    if (CommonUtil.isPinOffline(mMyPin)) {
                        ToastUI.showToast(R.string.ui_pin_offline);
                    } else {
                        ServiceManager.getInstance().sendRemoveRosterLabel(mMyPin, labelId);
                    }
                }
            }
        });
        mListView.setAdapter(mAdapter);
        TextView confirmBtn = (TextView) findViewById(R.id.set_contact);
        if (mType == TYPE_SET_CONTACT) {
            confirmBtn.setVisibility(View.VISIBLE);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Each row view carries its LabelEntity under R.id.label_entity_tag. The
                    // adapter marks that label id as selected, and the list is redrawn to show the
                    // mark.
                    mSelectedItem = (LabelEntity) view.getTag(R.id.label_entity_tag);
                    mAdapter.setSelectedItem(mSelectedItem.getLabelId());
                    mAdapter.notifyDataSetChanged();
                }
            });
            confirmBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Without a selection the screen closes with no result set.
                    if (mSelectedItem != null) {
                        Intent intent = new Intent();
                        intent.putExtra(SELECT_ITEM, mSelectedItem);
                        setResult(RESULT_OK, intent);
                        back();
                    } else {
                        back();
                    }
                }
            });
        } else if (mType == TYPE_MANAGE_GROUP) {
            confirmBtn.setVisibility(View.GONE);
        }
    }

    private void showCreateGroupDialog() {
        // Creating a label is refused with a toast while the pin is offline.
        if (CommonUtil.isPinOffline(mMyPin)) {
            ToastUI.showToast(R.string.ui_pin_offline);
        } else {
            //新建
            DialogTools.showInput(ManageGroupActivity.this, getString(R.string.ui_v2_ui_chatkey_new)
                    , getString(R.string.ui_dialog_please_input_group), dialog -> {
                String name = "";
                if (dialog != null && dialog.getInputText() != null) {
                    name = dialog.getInputText().toString();
                }
                if (TextUtils.isEmpty(name)) {
                    ToastUI.showToast(R.string.ui_dialog_label_no_empty);
                    return false;
                } else {
                    if (LabelService.enableCreateLabel(ManageGroupActivity.this, mMyPin, name)) {
                        // A null label id asks the server to create a new label with this name.
                        ServiceManager.getInstance().sendSetLabel(mMyPin, name, null);
                    } else {
                        ToastUI.showToast(R.string.ui_v2_ui_chatkey_max_num);
                    }
                    return true;
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_manage_group);
        init();
        initNav();
        initView();
        initLoader();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the label loader started in initLoader.
        getLoaderManager().destroyLoader(1);
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage msg) {
        // Only failure packets are handled, and only when they carry a non-empty message; other
        // packet types are ignored.
        if (msg.type.equals("failure")) {
            failure message = (failure) msg;
            if (message.body == null) {
                return;
            }
            String info = message.body.msg;
            if (TextUtils.isEmpty(info)) {
                return;
            }
            if ("set_label".equals(message.body.type)) {
                ToastUI.showFailure(info);
            } else if ("remove_roster_label".equals(message.body.type)) {
                // A remove_roster_label failure with code 238007 is shown in an OK-only dialog
                // rather than a toast. Failures of request types other than set_label and
                // remove_roster_label are not shown.
                if (message.body.code == 238007) {
                    DialogTools.showOnlyOk(ManageGroupActivity.this, info, dialog -> true);
                } else {
                    ToastUI.showFailure(info);
                }
            }
        }
    }

}
