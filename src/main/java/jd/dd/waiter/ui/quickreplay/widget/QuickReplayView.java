/*
 * Shows the user's quick-reply phrases as groups in an expandable list, with editing from
 * long-press menus, and keeps the list in step with a server copy held in a local database. At
 * creation it reads a per-user preference flag: if the flag is set, or there is no user id, it
 * loads phrases from QuickReplyDBHelper and schedules a full server sync; otherwise it shows a
 * sync button. Each server request is a task kept in its own field and registered with a
 * BaseHelper, and its EventLister reads the result from that field. On success it writes the
 * change to the database and sends a refresh notification, and onLocalLightweightNotify then
 * reloads the shared QuickReplyDBHelper list into the adapter. setCanEdit switches between chat
 * mode, which syncs or opens settings, and edit mode, which adds entries and enables the
 * long-press menus.
 */
package jd.dd.waiter.ui.quickreplay.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import dd.ddui.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.IeqAllPhases;
import jd.dd.network.http.protocol.TDeleteAPhase;
import jd.dd.network.http.protocol.TDeleteAPhaseGroup;
import jd.dd.network.http.protocol.TGetAllPhase;
import jd.dd.network.http.protocol.TUpdateAPhase;
import jd.dd.network.http.protocol.TUpdateAPhaseGroup;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DensityUtil;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.db.QuickReplyDBHelper;
import jd.dd.waiter.ui.base.BaseHelpInterface;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.ui.locale.LocaleThemeManager;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.quickreplay.adapter.QuickReplyAdapter;
import jd.dd.waiter.ui.utils.ToastUtils;
import jd.dd.waiter.ui.widget.dialog.DialogClickListener;
import jd.dd.waiter.ui.widget.dialog.EditDialog;
import jd.dd.waiter.ui.widget.dialog.InputDialog;
import jd.dd.waiter.ui.widget.dialog.ListDialog;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.InputMethodUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.StringUtils;

/**
 * 快捷回复
 */
public class QuickReplayView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemLongClickListener,
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, BaseHelpInterface
        , QuickReplyAdapter.QuickViewEditListener {
    private Button mQuickReplySyncBtn;
    private View mXmlView;
    /**
     * Created with the view and used only to run the first automatic sync 100 ms after init.
     */
    private Handler myHandler = new Handler();
    private String TAG = getClass().getSimpleName();
    /**
     * Empty-state panel holding the tip text and either the sync button or the add button,
     * depending on which show method ran last.
     */
    private View mQuickReplyFirstLl;
    private View mQuickReplyDataLl;
    private ExpandableListView mQuickReplyExlv;
    private ProgressBar mQuickReplySyncPb;
    private TextView mQuickReplayAddBtn;
    private TextView mQuickReplayTip;
    /**
     * Weak, so this view does not keep the outside listener alive; dispatchViewClickEvent drops it
     * once the listener has been collected.
     */
    private WeakReference<View.OnClickListener> mDelagateRef;
    /**
     * Set only through setCanEdit; it gates the long-press menus and changes what the tv_left and
     * tv_right clicks do.
     */
    private boolean mCanEdit;

    /**
     * True when the per-user "quickreply" preference flag is set, or when there is no user id;
     * init uses it to choose between loading local data with an automatic sync and showing the
     * sync button.
     */
    private boolean isSync;
    private QuickReplyAdapter mListAdapter;
    private QuickReplyAdapter.OnPhaseItemClickListener mOnChildClickListener;

    private BaseHelper mBaseHelper;
    /**
     * EventLister reads each result from these fields rather than from the finished message, so
     * each field must still hold the task that finished; starting another request of the same kind
     * replaces it.
     */
    private TGetAllPhase mTGetAllPhase;
    private TUpdateAPhaseGroup mTUpdateAPhaseGroup;
    private TDeleteAPhaseGroup mTDeleteAPhaseGroup;
    private TUpdateAPhase mTUpdateAPhase;
    private TDeleteAPhase mTDeleteAPhase;


    /**
     * Codes handed to EventLister to choose which task field and which branch of onFinished handle
     * a result.
     */
    private static final int WHAT_SYN_GROUP = 1;
    private static final int WHAT_UPDATE_GROUP = 2;
    private static final int WHAT_DELETE_GROUP = 3;
    private static final int WHAT_UPDATE_PHASE = 4;
    private static final int WHAT_DELETE_PHASE = 5;


    /**
     * One instance per request; what is fixed at construction and selects the result handling, so
     * a listener made with WHAT_DELETE_PHASE only ever looks at mTDeleteAPhase.
     */
    public class EventLister implements HttpTaskRunner.IEventListener {
        private int what;

        public EventLister(int what) {
            this.what = what;
        }


        @Override
        public void onFinished(Message msgObj) {
            // Closes the request dialog that every request starter opens, before any branch runs,
            // so it closes on success, failure and unknown codes alike.
            mBaseHelper.dismissRequestDialog();
            boolean isSuccess = false;
            String errorMsg = "";
            switch (this.what) {
                case WHAT_SYN_GROUP:
                    // A sync counts as accepted only when the network call succeeded and the
                    // server code is 1; any other outcome falls back to whatever the local
                    // database already holds.
                    if (mTGetAllPhase != null && mTGetAllPhase.netResponseSuccess()) {
                        IeqAllPhases data = mTGetAllPhase.mData;
                        if (mTGetAllPhase.code == 1 && data != null) {
                            // Local phrases are removed before the group list is checked, so a
                            // server answer with no groups leaves the database empty and shows the
                            // add prompt.
                            QuickReplyDBHelper.deleteAllPhases();
                            if (data.groups != null && data.groups.size()>0){

                                ToastUtils.showToastAsSquare(R.drawable.ic_success, getResources().getString(R.string.sync_success));
                                QuickReplyDBHelper.saveAllPhases(data.groups);
                                // The per-user flag is stored only when at least one group
                                // arrived, so the next init takes the local-data-plus-auto-sync
                                // path. For uid "42" the key is "42quickreply".
                                AppPreference.putBoolean(getContext(), AppConfig.getInst().getUid() + "quickreply", true);
                                // This only changes which panels are visible; the adapter is
                                // refilled by onLocalLightweightNotify when it receives the
                                // "refresh_quick_reply" key.
                                showQuickReplayData();
                            }else{
                                showQuickReplayFirstLlAddBtn();
                            }
                            BCLocaLightweight.notifyRefreshQuickReplay(getContext());
                        } else {
                            // Rebuilds the screen from the database because getSynPhases hid the
                            // data list before sending the request.
                            updateLocalData();
                            ToastUtils.showToastAsSquare(R.drawable.ic_fail, getResources().getString(R.string.sync_fail));
                        }
                    } else {
                        updateLocalData();
                        ToastUtils.showToastAsSquare(R.drawable.ic_fail, getResources().getString(R.string.sync_fail));
                    }

                    break;
                // The server's msg replaces the default text only when the server answered with a
                // code other than 1; a network failure leaves errorMsg empty, so the default
                // failure text is shown.
                case WHAT_UPDATE_GROUP:
                    if (mTUpdateAPhaseGroup != null && mTUpdateAPhaseGroup.netResponseSuccess()) {
                        if (mTUpdateAPhaseGroup.code == 1) {
                            // The database is updated with the id and name the task was given,
                            // read back through its getters.
                            QuickReplyDBHelper.updateAPhaseGroup(mTUpdateAPhaseGroup.getGroupid(), mTUpdateAPhaseGroup.getGroupName());
                            BCLocaLightweight.notifyRefreshQuickReplay(getContext());
                            isSuccess = true;
                        } else {
                            errorMsg = mTUpdateAPhaseGroup.msg;
                        }
                    }
                    showToast(isSuccess, errorMsg, StringUtils.string(R.string.dd_update_success), StringUtils.string(R.string.dd_update_fail));
                    break;
                case WHAT_DELETE_GROUP:
                    if (mTDeleteAPhaseGroup != null && mTDeleteAPhaseGroup.netResponseSuccess()) {
                        if (mTDeleteAPhaseGroup.code == 1) {
                            QuickReplyDBHelper.deleteAPhaseGroup(mTDeleteAPhaseGroup.getGroupid());
                            BCLocaLightweight.notifyRefreshQuickReplay(getContext());
                            isSuccess = true;
                        } else {
                            errorMsg = mTDeleteAPhaseGroup.msg;
                        }
                    }
                    showToast(isSuccess, errorMsg, StringUtils.string(R.string.dd_remove_success), StringUtils.string(R.string.dd_remove_fail));
                    break;
                case WHAT_UPDATE_PHASE:
                    // Phrase updates and deletes show fixed toast text and ignore any server
                    // message.
                    if (mTUpdateAPhase != null && mTUpdateAPhase.netResponseSuccess() && mTUpdateAPhase.code == 1) {
                        QuickReplyDBHelper.updateAPhase(mTUpdateAPhase.getGroupid(), mTUpdateAPhase.getPhaseid(), mTUpdateAPhase.getContent());
                        BCLocaLightweight.notifyRefreshQuickReplay(getContext());
                        isSuccess = true;
                    }
                    if (isSuccess) {
                        ToastUtils.showToastAsSquare(R.drawable.ic_success, StringUtils.string(R.string.dd_update_success));
                    } else {
                        ToastUtils.showToastAsSquare(R.drawable.ic_fail, StringUtils.string(R.string.dd_update_fail));
                    }
                    break;
                case WHAT_DELETE_PHASE:
                    if (mTDeleteAPhase != null && mTDeleteAPhase.netResponseSuccess() && mTDeleteAPhase.code == 1) {
                        QuickReplyDBHelper.deleteAPhase(mTDeleteAPhase.getGroupid(), mTDeleteAPhase.getPhaseid());
                        BCLocaLightweight.notifyRefreshQuickReplay(getContext());
                        isSuccess = true;
                    }
                    if (isSuccess) {
                        ToastUtils.showToastAsSquare(R.drawable.ic_success, StringUtils.string(R.string.dd_remove_success));
                    } else {
                        ToastUtils.showToastAsSquare(R.drawable.ic_fail, StringUtils.string(R.string.dd_remove_fail));
                    }
                    break;
            }
            if (msgObj != null && msgObj.obj != null && msgObj.obj instanceof TBaseProtocol) {
                ((TBaseProtocol) msgObj.obj).setOnEventListener(null); // make basetaskrtner drop this event
                msgObj.obj = null; // make basetaskrunner reclaim resource
            }
        }


    }

    /**
     * Each constructor calls init, so the view behaves the same whether it is built in code or
     * inflated from XML.
     */
    public QuickReplayView(Context context) {
        super(context);
        init();
    }

    public QuickReplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QuickReplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Receives the tapped phrase from onChildClick; when it is null, taps on a child are ignored.
     */
    public void setOnChildClickListener(QuickReplyAdapter.OnPhaseItemClickListener l) {
        mOnChildClickListener = l;
    }
    /**
     * Releases the BaseHelper built in init, with which every request task is registered through
     * addAutoFinishTasker.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mBaseHelper.destroy();
    }
    private void init() {
        // The context must be an Activity, because BaseHelper takes an Activity; inflating this
        // view from any other context fails with a ClassCastException.
        mBaseHelper = new BaseHelper((Activity) getContext(), this);
        // Inflated without a parent, so the root's XML layout params are not applied; addView
        // gives it default params until setCanEdit sets explicit ones.
        mXmlView = inflate(getContext(), R.layout.dd_widget_quick_reply_layout, null);
        addView(mXmlView);
        // The view sets its own id, replacing any id given in XML.
        this.setId(R.id.quick_reply_view);
        mQuickReplyFirstLl = findViewById(R.id.quick_reply_first_ll);
        mQuickReplayTip = (TextView) findViewById(R.id.quick_reply_tip);

        mQuickReplayAddBtn = (Button) findViewById(R.id.quick_reply_add_btn);
        mQuickReplayAddBtn.setOnClickListener(this);
        mQuickReplayAddBtn.setVisibility(GONE);
        mQuickReplySyncBtn = (Button) findViewById(R.id.quick_reply_sync_btn);
        mQuickReplySyncBtn.setOnClickListener(this);
        mQuickReplyDataLl = findViewById(R.id.quick_reply_data_ll);

        mQuickReplyExlv = (ExpandableListView) findViewById(R.id.quick_reply_exlv);
        // The adapter gets the list object held in QuickReplyDBHelper at this moment; later code
        // assigns a new list to that field, and that alone does not reach the adapter, so the
        // reload paths also call putGroupData.
        mListAdapter = new QuickReplyAdapter(getContext(), mQuickReplyExlv, QuickReplyDBHelper.getInstance().mQuickReplylist, true);
        mListAdapter.setQuickViewEditListener(this);
        mQuickReplyExlv.setAdapter(mListAdapter);
        mQuickReplyExlv.setOnChildClickListener(this);
        mQuickReplyExlv.setOnGroupClickListener(this);
        mQuickReplyExlv.setOnItemLongClickListener(this);

        mQuickReplySyncPb = (ProgressBar) findViewById(R.id.quick_reply_sync_pb);
        String uid = AppConfig.getInst().getUid();
        // An empty uid counts as already synced, so no sync button appears and a sync is
        // scheduled.
        if (!TextUtils.isEmpty(uid)) {
            isSync = AppPreference.getBoolean(getContext(), uid + "quickreply");
        } else {
            isSync = true;
        }
        initQuickReply(isSync);
        if (isSync) {
            // Posted rather than called directly, so the request and its dialog start after init
            // has returned.
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getSynPhases();
                }
            }, 100);
        }
    }

    /**
     * 设置emptyview的显示高度
     *
     * @param canEdit
     */
    public void setCanEdit(boolean canEdit) {
        // Edit mode fills the parent; any other mode gives the inflated layout a fixed height of
        // 300 dp, converted to pixels for this device.
        mCanEdit = canEdit;
        if (mCanEdit) {
            mXmlView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mXmlView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 300)));
        }
    }

    /**
     * Passing null clears the delegate; otherwise only a weak reference to the listener is kept.
     */
    public void setButtonClickListener(View.OnClickListener listener) {
        if (listener == null) {
            mDelagateRef = null;
        } else {
            mDelagateRef = new WeakReference<View.OnClickListener>(listener);
        }
    }

    /**
     * Forwards the click only while the delegate is still reachable; if it has been collected, the
     * reference is cleared and the click is dropped.
     */
    private void dispatchViewClickEvent(View v) {
        if (mDelagateRef != null) {
            View.OnClickListener listener = mDelagateRef.get();
            if (listener == null) {
                mDelagateRef = null; // cleanup
                return;
            }
            listener.onClick(v);
        }
    }

    /**
     * Rereads every phrase from the database into the shared list; a null or empty result shows
     * the add prompt and leaves the adapter as it was.
     */
    private void updateLocalData() {
        QuickReplyDBHelper.getInstance().mQuickReplylist = QuickReplyDBHelper.queryAllPhases();
        if (QuickReplyDBHelper.getInstance().mQuickReplylist != null && QuickReplyDBHelper.getInstance().mQuickReplylist.size() != 0) {
            showQuickReplayData();
            mListAdapter.putGroupData(QuickReplyDBHelper.getInstance().mQuickReplylist);
        } else {
            showQuickReplayFirstLlAddBtn();
        }
    }

    /**
     * With the flag set, it shows data only if the database has phrases, and even then keeps every
     * panel hidden until the scheduled sync finishes; with the flag clear, it shows the sync
     * button and sends no request.
     */
    private void initQuickReply(boolean was_first_sync) {
        if (was_first_sync) {
            QuickReplyDBHelper.getInstance().mQuickReplylist = QuickReplyDBHelper.queryAllPhases();
            if (QuickReplyDBHelper.getInstance().mQuickReplylist != null && QuickReplyDBHelper.getInstance().mQuickReplylist.size() != 0) {
                showLoadingDataViewAndGoOther();
            } else {
                showQuickReplayFirstLlAddBtn();
            }
        } else {
            showQuickReplayFirstLlSynbtn();
        }
    }

    /**
     * tv_left and tv_right swap roles with mCanEdit. In edit mode they add a group, through the
     * delegate, and add a phrase. Otherwise they sync and open the edit screen.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_left) {
            if (mCanEdit) {
                //添加分组
                dispatchViewClickEvent(v);
                StaticUtil.onEvent(getContext(), "Dongdong_EditShortcutPhrase_AddGroupButton");
            } else {
                StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_EditShortcutPhraseUpdateButton");
                getSynPhases();
            }
        } else if (id == R.id.quick_reply_sync_btn) {
            StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_EditShortcutPhraseButton");
            getSynPhases();
        } else if (id == R.id.tv_right) {
            if (mCanEdit) {
                //添加快捷回复
                DDUIHelper.openAddQuickReplayActivity(getContext(),-1,-1);
                StaticUtil.onEvent(getContext(), "Dongdong_EditShortcutPhrase_AddShortcutPhraseButton");
            } else {
                StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_EditShortcutPhraseSettingButton");
                DDUIHelper.openEditQuickReplayActivity(getContext());
            }
        } else if (id == R.id.quick_reply_add_btn) {
            DDUIHelper.openAddQuickReplayActivity(getContext(),-1,-1);
        }
    }

    /**
     * The listener is attached before execute so the result reaches EventLister; the data list is
     * hidden and a request dialog opened until onFinished runs.
     */
    private void getSynPhases() {
        mTGetAllPhase = new TGetAllPhase();
        mBaseHelper.addAutoFinishTasker(mTGetAllPhase);
        mTGetAllPhase.setOnEventListener(new EventLister(WHAT_SYN_GROUP));
        mTGetAllPhase.execute();
        mQuickReplySyncPb.setVisibility(View.GONE);
        mQuickReplyDataLl.setVisibility(View.GONE);
        mBaseHelper.showRequestDialog(null, true);
    }

    /**
     * Each request starter follows the same order: new task stored in its field, registered with
     * the helper, given parameters and an EventLister, executed, then the request dialog shown.
     */
    private void updateAPhaseGroup(int mGroupid, String mGroupName) {
        mTUpdateAPhaseGroup = new TUpdateAPhaseGroup();
        mBaseHelper.addAutoFinishTasker(mTUpdateAPhaseGroup);
        mTUpdateAPhaseGroup.setParam(mGroupid, mGroupName);
        mTUpdateAPhaseGroup.setOnEventListener(new EventLister(WHAT_UPDATE_GROUP));
        mTUpdateAPhaseGroup.execute();
        mBaseHelper.showRequestDialog(null, true);
    }

    private void deleteAPhaseGroup(int mGroupid) {
        mTDeleteAPhaseGroup = new TDeleteAPhaseGroup();
        mBaseHelper.addAutoFinishTasker(mTDeleteAPhaseGroup);
        mTDeleteAPhaseGroup.setParam(mGroupid);
        mTDeleteAPhaseGroup.setOnEventListener(new EventLister(WHAT_DELETE_GROUP));
        mTDeleteAPhaseGroup.execute();
        mBaseHelper.showRequestDialog(null, true);
    }

    private void updateAPhase(int mGroupid, int mPhaseid, String mContent) {
        mTUpdateAPhase = new TUpdateAPhase();
        mBaseHelper.addAutoFinishTasker(mTUpdateAPhase);
        mTUpdateAPhase.setParam(mGroupid, mPhaseid, mContent);
        mTUpdateAPhase.setOnEventListener(new EventLister(WHAT_UPDATE_PHASE));
        mTUpdateAPhase.execute();
        mBaseHelper.showRequestDialog(null, true);
    }

    private void deleteAPhase(int mGroupid, int mPhaseid) {
        mTDeleteAPhase = new TDeleteAPhase();
        mBaseHelper.addAutoFinishTasker(mTDeleteAPhase);
        mTDeleteAPhase.setParam(mGroupid, mPhaseid);
        mTDeleteAPhase.setOnEventListener(new EventLister(WHAT_DELETE_PHASE));
        mTDeleteAPhase.execute();
        mBaseHelper.showRequestDialog(null, true);
    }

    /**
     * Returns null for a position at or past the adapter's group count, so callers must check for
     * null.
     */
    private DDMallShortCutsGroup getGroupOnPosition(int position) {
        if (position < mListAdapter.getGroupCount()) {
            return (DDMallShortCutsGroup) mListAdapter.getGroup(position);
        }
        return null;
    }


    /**
     * Returning false leaves the list's own handling in place; the tapped phrase is looked up in
     * the group's sps list with CollectionUtils.objectAtIndex.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {
        if (mOnChildClickListener != null) {
            DDMallShortCutsGroup data = getGroupOnPosition(groupPosition);
            if (data != null) {
                DDMallShortCutsChild child = (DDMallShortCutsChild)
                        CollectionUtils.objectAtIndex(data.sps, childPosition);
                mOnChildClickListener.onItemClick(child);
            }
        }
        return false;
    }

    /**
     * Flips the group's stored expanded state, updates the arrow icon, and saves the state to the
     * database; returning false lets ExpandableListView expand or collapse the group itself. A
     * position with no group returns true, so nothing happens.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        DDMallShortCutsGroup group = getGroupOnPosition(groupPosition);
        if (group == null) {
            return true;
        } else {
            group.isExpandGroup = !group.isExpandGroup;
        }
        ImageView iconView = (ImageView) v.findViewById(R.id.chatting_bottom_quick_reply_item_icon);
        if (iconView != null) {
            iconView.setSelected(group.isExpandGroup);
        }
        QuickReplyDBHelper.updateAGroupIsExpand(group.groupid, group.isExpandGroup);//存储组展开或折叠状态
        return false;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, final View view, int position,
                                   long id) {
        // Outside edit mode, long presses are not consumed, so no menu appears.
        if (!mCanEdit) {
            return false;
        }
        // The id tells group rows from child rows through
        // ExpandableListView.getPackedPositionType; the ids and names passed on come from tags set
        // on the row view.
        int type = ExpandableListView.getPackedPositionType(id);
        if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
            DDMallShortCutsGroup group = (DDMallShortCutsGroup) parent.getItemAtPosition(position);
            // A group whose groupid is 0 gets no menu, but the long press is still consumed by
            // returning true.
            if (group.groupid != 0) {
                onGroupLongClick(view,
                        (Integer) view.getTag(R.id.quick_reply_group_id),
                        (String) view.getTag(R.id.quick_reply_group_name));
            }
            return true;
        } else if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            onChildLongClick(view,
                    (Integer) view.getTag(R.id.quick_reply_group_id),
                    (Integer) view.getTag(R.id.quick_reply_phase_id),
                    (String) view.getTag(R.id.quick_reply_phase_name));
            return true;
        } else {
            return false;
        }
    }

    /**
     * The order of items sets the index passed to onItemClick: 0 opens the edit dialog and 1 asks
     * to confirm the delete.
     */
    public void onChildLongClick(View view, final int groupid, final int phaseid, final String phase_name) {
        ArrayList<Object> items = new ArrayList<Object>();
        ListDialog.Data editData = new ListDialog.Data();
        editData.content = StringUtils.string(R.string.dd_edit);
        editData.resourceId = R.drawable.menu_icon_mark;
        items.add(editData);
        ListDialog.Data deleteData = new ListDialog.Data();
        deleteData.content = StringUtils.string(R.string.dd_delete);
        deleteData.resourceId = R.drawable.dialog_delete_icon;
        items.add(deleteData);
        ListDialog listDialog = new ListDialog(getContext(), new ListDialog.ListItemClick() {
            @Override
            public void onItemClick(int which) {
                switch (which) {
                    case 0:
                        showEditePhasedialog(phase_name, groupid, phaseid);
                        break;
                    case 1:
                        showDeletePhasedialog(groupid, phaseid);
                        break;
                }
            }
        });
        listDialog.setListData(items);
        listDialog.show();

    }

    /**
     * Builds a one-entry menu, so only index 0 can be chosen, and it opens the delete confirmation
     * for this group.
     */
    public void onGroupLongClick(View view, final int groupid, final String group_name) {
        ArrayList<Object> items = new ArrayList<Object>();

        ListDialog.Data deleteData = new ListDialog.Data();
        deleteData.content = StringUtils.string(R.string.dd_delete);
        deleteData.resourceId = R.drawable.dialog_delete_icon;
        items.add(deleteData);
        ListDialog listDialog = new ListDialog(getContext(), new ListDialog.ListItemClick() {
            @Override
            public void onItemClick(int which) {
                switch (which) {
                    case 0:
                        showDeleteGroupdialog(groupid);
                        //删除
                        break;
                    case 1:
                        showDeleteGroupdialog(groupid);
                        break;
                }
            }
        });
        listDialog.setListData(items);
        listDialog.show();
    }

    /**
     * The name is trimmed and must not be empty; it is limited to 20 characters, and the cursor
     * starts at the end of the current name, so "Greetings" puts it at 9.
     */
    private void showEditeGroupdialog(String group_name, final int groupid) {
        final InputDialog editeDialog = new InputDialog(getContext(), R.style.CustomInputDialog);
        editeDialog.setOnInputListener(new InputDialog.OnInputListener() {
            @Override
            public void onInput(CharSequence text) {
                String input_text = text.toString().trim();
                // Only a non-empty name sends TUpdateAPhaseGroup; otherwise a prompt is shown and
                // the dialog is left as it is.
                if (!TextUtils.isEmpty(input_text)) {
                    updateAPhaseGroup(groupid, input_text);
                    //隐藏键盘
                    InputMethodUtils.hideImm(getContext(), editeDialog.getCurrentFocus());
                } else {
                    mBaseHelper.showMsg(StringUtils.string(R.string.dd_please_input_group_name));
                }
            }


        });
        editeDialog.setMaxLength(20);
        editeDialog.setTitle(StringUtils.string(R.string.dd_edit_group_name));
        editeDialog.setInputHint(StringUtils.string(R.string.dd_please_input_group_name));
        editeDialog.setInputContent(group_name);
        editeDialog.setConfirmButtonText(StringUtils.string(R.string.dd_save));
        if (TextUtils.isEmpty(group_name)) {
            editeDialog.setCurrentPosition(0);
        } else {
            editeDialog.setCurrentPosition(group_name.length());

        }
        editeDialog.show();
    }

    /**
     * Only the confirm button starts deleteAPhaseGroup; cancel does nothing, and
     * setCancelable(false) means the dialog cannot be dismissed without pressing a button.
     */
    private void showDeleteGroupdialog(final int groupid) {
        DialogUtil.showDialogWithOkCancel(getContext(), StringUtils.string(R.string.dd_delete_group_tips),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteAPhaseGroup(groupid);
                    }
                }, this.getResources().getString(R.string.dd_button_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }, this.getResources().getString(R.string.dd_button_cancel)).setCancelable(false);
    }

    /**
     * Phrase text is capped at 700 characters and, unlike group names, is not trimmed, so content
     * made only of spaces is still sent.
     */
    private void showEditePhasedialog(String phase_content, final int groupid, final int phaseid) {
        final EditDialog dialog = new EditDialog(getContext(), R.style.CustomInputDialog);
        dialog.setOnClickListener(new DialogClickListener() {
            @Override
            public void onCommitClick(String content) {
                // Empty content shows a prompt instead of sending TUpdateAPhase.
                if(!TextUtils.isEmpty(content)) {

                    updateAPhase(groupid, phaseid, content);
                    //隐藏键盘
                    InputMethodUtils.hideImm(getContext(), dialog.getCurrentFocus());
                }else{
                    mBaseHelper.showMsg(StringUtils.string(R.string.dd_please_input_rebuild_quick_replay));
                }
            }

            @Override
            public void onCancleClick() {
                InputMethodUtils.hideImm(getContext(), dialog.getCurrentFocus());
            }

        });
        dialog.setEditEms(700);
        dialog.setMaxCount(700);
        //控制输入的最大值
        dialog.setEditMaxCount(700);
        dialog.setMessage(phase_content);

        // The cursor is placed at the end of the existing text, or at 0 when there is none.
        if (TextUtils.isEmpty(phase_content)) {
            dialog.setCurrentPosition(0);
        } else {
            dialog.setCurrentPosition(phase_content.length());
        }
        dialog.setTitleText(StringUtils.string(R.string.dd_edit_quick_replay));
        dialog.setEditHint(StringUtils.string(R.string.dd_please_input_rebuild_quick_replay));
        dialog.setConfirmButtonText(StringUtils.string(R.string.dd_save));
        dialog.show();
    }

    /**
     * Same confirm pattern as the group delete: only confirm sends TDeleteAPhase, and the dialog
     * cannot be dismissed without a button.
     */
    private void showDeletePhasedialog(final int groupid, final int phaseid) {
        DialogUtil.showDialogWithOkCancel(getContext(), StringUtils.string(R.string.dd_delete_quick_replay_tips),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteAPhase(groupid, phaseid);
                    }
                }, this.getResources().getString(R.string.dd_button_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }, this.getResources().getString(R.string.dd_button_cancel)).setCancelable(false);
    }

    /**
     * Opens the add screen for this group with -1 as the phrase id, so a new phrase is added to
     * that group.
     */
    @Override
    public void onGroupAppendChild(int groupId, int groupPosition) {
        //添加自定义阶段
        DDUIHelper.openAddQuickReplayActivity(getContext(),groupId,-1);
        StaticUtil.onEvent(getContext(), "Dongdong_EditPersonalShortcutPhrase_AddShortcutPhraseButton", null , "Dongdong_EditShortcutPhrase");
    }

    /**
     * Group renames use the in-place InputDialog and TUpdateAPhaseGroup instead of opening another
     * screen.
     */
    @Override
    public void onGroupNameEdit(String groupName, int groupId) {
        //编辑自定义阶段
        showEditeGroupdialog(groupName, groupId);
        StaticUtil.onEvent(getContext(), "Dongdong_EditPersonalShortcutPhrase_EditGroupButton", null , "Dongdong_EditShortcutPhrase");
    }

    /**
     * Phrase edits from the adapter open the add screen with both ids, unlike the long-press edit,
     * which uses EditDialog in place.
     */
    @Override
    public void onChildContentEdit(String content, int groupPosition, int childPosition, int groupId, int phaseId) {
        //编辑快捷回复阶段
        DDUIHelper.openAddQuickReplayActivity(getContext(),groupId,phaseId);
    }

    @Override
    public void onRequestDialogCancel() {

    }

    @Override
    public void onServiceCommand(int action, Object data, Object extra) {

    }

    @Override
    public void onServiceReceivedPacket(BaseMessage pkg) {

    }

    @Override
    public void onServiceSentPacket(BaseMessage pkg) {

    }

    /**
     * A non-empty server message wins over the default text. Success with msg "" shows successMsg;
     * failure with msg "name exists" shows "name exists". Nothing is shown if both strings are
     * empty.
     */
    private void showToast(boolean success, String msg, String successMsg, String failMsg) {
        if (success) {
            if (TextUtils.isEmpty(msg)) {
                msg = successMsg;
            }
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showToastAsSquare(R.drawable.ic_success, msg);
            }
        } else {
            if (TextUtils.isEmpty(msg)) {
                msg = failMsg;
            }
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showToastAsSquare(R.drawable.ic_fail, msg);
            }
        }
    }

    /**
     * Empty state after a sync or reload found no phrases: the tip uses the no-content text and
     * only the add button is offered.
     */
    private void showQuickReplayFirstLlAddBtn() {
        mQuickReplySyncPb.setVisibility(View.GONE);
        mQuickReplyFirstLl.setVisibility(View.VISIBLE);
        mQuickReplayTip.setCompoundDrawablesWithIntrinsicBounds(0, LocaleThemeManager.INSTANCE.state().quickReplyEmptyIcon(), 0, 0);
        mQuickReplayTip.setText(R.string.quick_replay_at_no_content_tip);
        mQuickReplySyncBtn.setVisibility(View.GONE);
        mQuickReplayAddBtn.setVisibility(View.VISIBLE);
        mQuickReplyDataLl.setVisibility(View.GONE);
    }

    /**
     * State shown while the per-user flag is not set: the tip asks for a sync and only the sync
     * button is offered.
     */
    private void showQuickReplayFirstLlSynbtn() {
        mQuickReplySyncPb.setVisibility(View.GONE);
        mQuickReplyFirstLl.setVisibility(View.VISIBLE);
        mQuickReplayTip.setCompoundDrawablesWithIntrinsicBounds(0, LocaleThemeManager.INSTANCE.state().quickReplyEmptyIcon(), 0, 0);
        mQuickReplayTip.setText(R.string.quick_replay_at_syn_tip);
        mQuickReplySyncBtn.setVisibility(View.VISIBLE);
        mQuickReplayAddBtn.setVisibility(View.GONE);
        mQuickReplyDataLl.setVisibility(View.GONE);
    }

    /**
     * Shows the phrase list and hides all empty-state controls; it does not refill the adapter.
     */
    private void showQuickReplayData() {
        mQuickReplySyncBtn.setVisibility(View.GONE);
        mQuickReplySyncPb.setVisibility(View.GONE);
        mQuickReplayAddBtn.setVisibility(View.GONE);
        mQuickReplyFirstLl.setVisibility(View.GONE);
        mQuickReplyDataLl.setVisibility(View.VISIBLE);
    }

    /**
     * Hides every panel, including the list, while the automatic sync scheduled in init is
     * pending; onFinished later picks the panel to show.
     */
    private void showLoadingDataViewAndGoOther() {
        mQuickReplySyncBtn.setVisibility(View.GONE);
        mQuickReplySyncPb.setVisibility(View.GONE);
        mQuickReplayAddBtn.setVisibility(View.GONE);
        mQuickReplyFirstLl.setVisibility(View.GONE);
        mQuickReplyDataLl.setVisibility(View.GONE);
    }
    @Override
    public void onLocalLightweightNotify(Intent intent) {
        // Only the "refresh_quick_reply" key triggers a reload; other keys are ignored.
        String key = intent.getStringExtra("key");
        if(key.equals("refresh_quick_reply")){
            // Same steps as updateLocalData: reread the database, then either show the list and
            // refill the adapter or show the add prompt.
            QuickReplyDBHelper.getInstance().mQuickReplylist = QuickReplyDBHelper.queryAllPhases();
            if (QuickReplyDBHelper.getInstance().mQuickReplylist != null && QuickReplyDBHelper.getInstance().mQuickReplylist.size() != 0) {
                showQuickReplayData();
                mListAdapter.putGroupData(QuickReplyDBHelper.getInstance().mQuickReplylist);
            } else {
                showQuickReplayFirstLlAddBtn();
            }
        }
    }
}
