/*
 * A deprecated LinearLayout that shows a user's quick-reply phrases in an expandable list of
 * groups and lets them rename or delete groups and edit or delete phrases. A local database, keyed
 * by the pin, caches the data, and HTTP tasks keep it in step with the server. initData reads a
 * per-pin sync flag and either shows a sync prompt or loads the cache, then fetches all phrases
 * after a short delay. Edits start from long presses, which only work in edit mode, and go through
 * list dialogs to confirm or input dialogs. Each edit fires one HTTP task whose result returns
 * through EventLister, which writes the database, broadcasts a refresh and shows a toast. setMyPin
 * has to run before initData because the queries and requests all use the pin.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.IeqAllPhases;
import jd.dd.network.http.protocol.TDeleteAPhaseGroupOld;
import jd.dd.network.http.protocol.TDeleteAPhaseOld;
import jd.dd.network.http.protocol.TGetAllPhaseOld;
import jd.dd.network.http.protocol.TUpdateAPhaseGroupOld;
import jd.dd.network.http.protocol.TUpdateAPhaseOld;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.DensityUtil;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.R;
import jd.dd.waiter.db.QuickReplyDBHelper;
import jd.dd.waiter.ui.base.BaseHelpInterface;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.quickreplay.widget.adapter.QuickReplyAdapter;
import jd.dd.waiter.ui.widget.dialog.DialogClickListener;
import jd.dd.waiter.ui.widget.dialog.EditDialog;
import jd.dd.waiter.ui.widget.dialog.InputDialog;
import jd.dd.waiter.ui.widget.dialog.ListDialog;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.InputMethodUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v3.utils.ToastUI;

@Deprecated
public class QuickReplayEditView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemLongClickListener,
        ExpandableListView.OnGroupClickListener,
        BaseHelpInterface, QuickReplyAdapter.QuickViewEditListener {

    private String TAG = this.getClass().getSimpleName();
    private ExpandableListView mQuickReplyExlv;
    private QuickReplyAdapter mListAdapter;
    /**
     * True when this pin has synced before, or when the pin is empty. initData uses it to choose
     * between the sync prompt and the cached list.
     */
    private boolean isSync;
    private Button mQuickReplySyncBtn;
    private ProgressBar mQuickReplySyncPb;
    /**
     * Request tasks are kept in fields so that EventLister can read their results after they
     * finish. Each new request of the same kind replaces the field.
     */
    private TGetAllPhaseOld mTGetAllPhase;
    private TUpdateAPhaseOld mTUpdateAPhase;

    /**
     * Request codes passed to each EventLister. onFinished uses them to tell which task field
     * holds the result it must read.
     */
    private static final int WHAT_SYN_GROUP = 0x1;
    private static final int WHAT_UPDATE_GROUP = 0x2;
    private static final int WHAT_DELETE_GROUP = 0x3;
    private static final int WHAT_UPDATE_PHASE = 0x4;
    private static final int WHAT_DELETE_PHASE = 0x5;

    private TUpdateAPhaseGroupOld mTUpdateAPhaseGroup;
    private TDeleteAPhaseGroupOld mTDeleteAPhaseGroup;
    private TDeleteAPhaseOld mTDeleteAPhase;
    private TextView mQuickReplayAddBtn;
    private String mMyPin;
    private View mQuickReplyFirstLl, mQuickReplyDataLl;
    private BaseHelper mBaseHelper;
    /**
     * Created on the thread that builds the view. It is used only to delay the first sync by 100
     * ms.
     */
    private Handler myHandler = new Handler();
    /**
     * The delegate is held weakly so this view does not keep the listener alive.
     * dispatchViewClickEvent drops the reference once it has been collected.
     */
    private WeakReference<View.OnClickListener> mDelagateRef;
    /**
     * Chooses between edit mode and chat-screen mode. It gates long presses and changes what the
     * two list-screen buttons do.
     */
    private boolean mCanEdit;
    /**
     * The inflated root, kept so that setCanEdit can replace its layout params.
     */
    private View mXmlView;

    public QuickReplayEditView(Context context) {
        super(context);
        init();
    }

    public QuickReplayEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QuickReplayEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors call this. The cast to Activity means the view must be created with
     * an Activity context, or a ClassCastException is thrown.
     */
    private void init() {
        mBaseHelper = new BaseHelper((Activity) getContext(), this);
        // Inflated with no parent and then added, so the root keeps default LinearLayout params
        // until setCanEdit sets explicit ones.
        mXmlView = inflate(getContext(), R.layout.jdm_quickreply_edit_layout_old, null);
        addView(mXmlView);
        setId(R.id.quickreplay_add_container);
        mQuickReplyFirstLl = findViewById(R.id.P_first_qp_again_ll);
        mQuickReplayAddBtn = (Button) findViewById(R.id.P_first_qp_add_btn);
        mQuickReplayAddBtn.setOnClickListener(this);
        // The add button starts hidden. Only the empty-list state, showQuickReplayFirstLlAddBtn,
        // makes it visible.
        mQuickReplayAddBtn.setVisibility(GONE);
        mQuickReplySyncBtn = (Button) findViewById(R.id.P_first_qp_sync_btn);
        mQuickReplySyncBtn.setOnClickListener(this);
        mQuickReplyDataLl = findViewById(R.id.P_quickreply_data_container_ll);
        mQuickReplyExlv = (ExpandableListView) findViewById(R.id.P_quick_reply_easy_exlv);
        // The adapter is seeded from whatever the QuickReplyDBHelper singleton holds for mMyPin at
        // construction time. Later loads replace that data through putGroupData.
        mListAdapter = new QuickReplyAdapter(getContext(), mQuickReplyExlv, QuickReplyDBHelper.getInstance().getQuickReply(mMyPin), true);
        mListAdapter.setQuickViewEditListener(this);
        mQuickReplyExlv.setAdapter(mListAdapter);
        // Group clicks toggle and save the expand state, and long presses open the edit menus.
        mQuickReplyExlv.setOnGroupClickListener(this);
        mQuickReplyExlv.setOnItemLongClickListener(this);
        mQuickReplySyncPb = (ProgressBar) findViewById(R.id.P_first_qp_sync_pb);
    }

    public void setMyPin(String mMyPin) {
        this.mMyPin = mMyPin;
    }

    /**
     * An empty pin counts as already synced, so the cached list is loaded and a fetch is still
     * scheduled. Example: on first use of pin "abc" the preference is false, so only the sync
     * button shows and nothing is fetched until it is tapped.
     */
    public void initData() {
        if (!TextUtils.isEmpty(mMyPin)) {
            // The key is the pin followed by "quickreply". EventLister sets it to true only after
            // a sync that returns at least one group.
            isSync = AppPreference.getBoolean(getContext(), mMyPin + "quickreply", false);
        } else {
            isSync = true;
        }

        initQuickReply(isSync);
        if (isSync) {
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getSynPhases();
                }
            }, 100);
        }
    }

    /**
     * When synced, this loads the groups from the database (with a second argument of 0), stores
     * them in the helper's cache, and shows either the empty-list prompt or no panel at all while
     * a fetch follows. When not synced, it shows the sync prompt.
     */
    private void initQuickReply(boolean isSync) {
        if (isSync) {
            final ArrayList<DDMallShortCutsGroup> queryAllPhases = QuickReplyDBHelper.queryAllPhases(mMyPin, 0);
            QuickReplyDBHelper.getInstance().setQuickReply(mMyPin, queryAllPhases);
            if (queryAllPhases == null || queryAllPhases.size() == 0) {
                showQuickReplayFirstLlAddBtn();
            } else {
                showLoadingDataViewAndGoOther();
            }
        } else {
            showQuickReplayFirstLlSynbtn();
        }
    }

    /**
     * A fresh task is made for each sync and registered with BaseHelper, which
     * onDetachedFromWindow destroys. The listener is attached before execute so the result is
     * delivered. The list is hidden behind a blocking request dialog until EventLister picks a
     * state.
     */
    private void getSynPhases() {
        mTGetAllPhase = new TGetAllPhaseOld(mMyPin);
        mBaseHelper.addAutoFinishTasker(mTGetAllPhase);
        mTGetAllPhase.setOnEventListener(new EventLister(WHAT_SYN_GROUP));
        mTGetAllPhase.execute();

        mQuickReplySyncPb.setVisibility(View.GONE);
        mQuickReplyDataLl.setVisibility(View.GONE);
        mBaseHelper.showRequestDialog(null, true);
    }

    /**
     * Sync-prompt state. The icon view may be absent from the layout, so it is null-checked. The
     * sync button is the only visible button.
     */
    private void showQuickReplayFirstLlSynbtn() {
        View view = findViewById(R.id.first_qr_icon);
        if (view != null) {
            ((ImageView) view).setImageResource(R.drawable.jdm_quick_replay_sync_icon);
            view.setVisibility(View.VISIBLE);
        }
        mQuickReplySyncPb.setVisibility(View.GONE);
        mQuickReplyFirstLl.setVisibility(View.VISIBLE);
        mQuickReplySyncBtn.setVisibility(View.VISIBLE);
        mQuickReplayAddBtn.setVisibility(View.GONE);
        mQuickReplyDataLl.setVisibility(View.GONE);
    }

    /**
     * Hides every panel, including the loading container. It is used when cached data exists and
     * initData is about to fetch, so EventLister or updateLocalData reveals the result later.
     */
    private void showLoadingDataViewAndGoOther() {
        mQuickReplySyncBtn.setVisibility(View.GONE);
        mQuickReplySyncPb.setVisibility(View.GONE);
        mQuickReplayAddBtn.setVisibility(View.GONE);
        mQuickReplyFirstLl.setVisibility(View.GONE);
        mQuickReplyDataLl.setVisibility(View.GONE);
        findViewById(R.id.load_data_container_ll).setVisibility(View.GONE);
    }

    /**
     * Empty-list state: first-use icon and the add button, with the list hidden.
     */
    private void showQuickReplayFirstLlAddBtn() {
        View view = findViewById(R.id.first_qr_icon);
        if (view != null) {
            ((ImageView) view).setImageResource(R.drawable.jdm_quickreply_first_icon);
            view.setVisibility(View.VISIBLE);
        }
        mQuickReplySyncPb.setVisibility(View.GONE);
        mQuickReplyFirstLl.setVisibility(View.VISIBLE);
        mQuickReplySyncBtn.setVisibility(View.GONE);
        mQuickReplayAddBtn.setVisibility(View.VISIBLE);
        mQuickReplyDataLl.setVisibility(View.GONE);
    }

    /**
     * Data state: only the list container is visible.
     */
    private void showQuickReplayData() {
        mQuickReplySyncBtn.setVisibility(View.GONE);
        mQuickReplySyncPb.setVisibility(View.GONE);
        mQuickReplayAddBtn.setVisibility(View.GONE);
        mQuickReplyFirstLl.setVisibility(View.GONE);
        mQuickReplyDataLl.setVisibility(View.VISIBLE);
        findViewById(R.id.load_data_container_ll).setVisibility(View.GONE);
    }

    /**
     * Sync and first-add always do the same thing. The last two buttons depend on mCanEdit: in
     * edit mode they add a phrase or hand the click to the delegate, and otherwise they open the
     * edit screen or sync again.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.P_first_qp_sync_btn:
                StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_EditShortcutPhraseButton");
                getSynPhases();
                break;
            case R.id.P_first_qp_add_btn:
                // Passes -1 for both ids where onGroupAppendChild and onChildContentEdit pass a
                // real group or phrase id.
                DDUIHelper.openAddQuickReplayActivity(getContext(), mMyPin, -1, -1);
                break;
            case R.id.P_quickreply_add_quichreplay_btn:
                if (mCanEdit) {
                    DDUIHelper.openAddQuickReplayActivity(getContext(), mMyPin, -1, -1);
                    StaticUtil.onEvent(getContext(), "Dongdong_EditShortcutPhrase_AddShortcutPhraseButton");
                } else {
                    StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_EditShortcutPhraseSettingButton");
                    DDUIHelper.openEditQuickReplayActivity(getContext(), mMyPin);
                }
                break;
            case R.id.P_quiclreplay_add_groupbtn:
                if (mCanEdit) {
                    dispatchViewClickEvent(v);
                    StaticUtil.onEvent(getContext(), "Dongdong_EditShortcutPhrase_AddGroupButton");
                } else {
                    StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_EditShortcutPhraseUpdateButton");
                    getSynPhases();
                }
                break;

            default:
                break;
        }

    }

    /**
     * With no delegate set, or once it has been garbage-collected, the click is silently ignored.
     * A collected delegate is also forgotten so later clicks skip the lookup.
     */
    private void dispatchViewClickEvent(View v) {
        if (mDelagateRef != null) {
            View.OnClickListener temp = mDelagateRef.get();
            if (temp == null) {
                mDelagateRef = null;
            } else {
                temp.onClick(v);
            }
        }
    }

    @Override
    public void onServiceCommand(int style, Object arg1, Object arg2) {

    }

    @Override
    public void onServiceReceivedPacket(BaseMessage msg) {

    }

    @Override
    public void onServiceSentPacket(BaseMessage msg) {

    }

    @Override
    public void onRequestDialogCancel() {

    }

    /**
     * Adapter callback. Opening the add screen with both a group id and a phrase id targets an
     * existing phrase. Only grouppid and phaseid are used.
     */
    @Override
    public void onChildContentEdit(String content, int childid, int position, int grouppid, int phaseid) {
        DDUIHelper.openAddQuickReplayActivity(getContext(), mMyPin, grouppid, phaseid);
    }

    @Override
    public void onGroupNameEdit(String content, int groupid) {
        showEditeGroupdialog(content, groupid);
        StaticUtil.onEvent(getContext(), "Dongdong_EditPersonalShortcutPhrase_EditGroupButton", null, "Dongdong_EditShortcutPhrase");
    }

    @Override
    public void onGroupAppendChild(int position, int groupid) {
        DDUIHelper.openAddQuickReplayActivity(getContext(), mMyPin, groupid, -1);
        StaticUtil.onEvent(getContext(), "Dongdong_EditPersonalShortcutPhrase_AddShortcutPhraseButton", null, "Dongdong_EditShortcutPhrase");
    }

    /**
     * Only the upper bound is checked. A position at or past the group count gives null.
     */
    private DDMallShortCutsGroup getGroupOnPosition(int position) {
        DDMallShortCutsGroup group = null;
        if (position < mListAdapter.getGroupCount()) {
            group = (DDMallShortCutsGroup) mListAdapter.getGroup(position);
        }
        return group;
    }

    /**
     * Returning false lets ExpandableListView do its own expand or collapse after the flag flips
     * and the indicator and database are updated. A group that is out of range consumes the click,
     * so nothing happens.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int position, long id) {
        DDMallShortCutsGroup group = getGroupOnPosition(position);
        if (group == null) {
            return true;
        }
        group.isExpandGroup = !group.isExpandGroup;
        ImageView ivIndicator = (ImageView) v.findViewById(R.id.P_ivIndicator);
        if (ivIndicator != null) ivIndicator.setSelected(group.isExpandGroup);
        QuickReplyDBHelper.updateAGroupIsExpand(mMyPin, group.groupid, group.isExpandGroup);
        return false;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Outside edit mode, returning false leaves the long press unhandled. When true is
        // returned, the press is consumed so no click follows.
        if (!mCanEdit) return false;
        // The id passed to a long press on an ExpandableListView is a packed position, and its
        // type tells a child row from a group row.
        final int itemType = ExpandableListView.getPackedPositionType(id);
        switch (itemType) {
            // a child item: ids and content are read from the view tags
            case ExpandableListView.PACKED_POSITION_TYPE_CHILD:
                int grouppid = ((Integer) view.getTag(R.id.P_quickreply_groupid));
                int phaseid = ((Integer) view.getTag(R.id.P_quick_replay_phaseid));
                String phaseContent = ((String) view.getTag(R.id.P_quick_replay_phase_content));
                onChildLongClick(view, grouppid, phaseid, phaseContent);
                return true;

            // a group item: the group with id 0 offers no actions
            case ExpandableListView.PACKED_POSITION_TYPE_GROUP:
                DDMallShortCutsGroup group = (DDMallShortCutsGroup) parent.getItemAtPosition(position);
                if (group.groupid == 0) {
                    return true;
                }
                // The value read here is the group id from the row tag, not the list position, and
                // it is what showDeleteGroupdialog eventually deletes.
                int groupPos = ((Integer) view.getTag(R.id.P_quickreply_groupid));
                String gropuName = ((String) view.getTag(R.id.P_quickreply_group_name));
                onGroupLongClick(view, groupPos, gropuName);
                return true;

            case ExpandableListView.PACKED_POSITION_TYPE_NULL:
                return false;
        }
        return false;
    }

    /**
     * The menu index follows the order entries were added: 0 is edit and 1 is delete.
     */
    public void onChildLongClick(View view, final int grouppid, final int phaseid, final String content) {
        ArrayList<Object> list = new ArrayList<Object>();
        ListDialog.Data data = new ListDialog.Data();
        data.content = StringUtils.string(R.string.edit);
        data.resourceId = R.mipmap.jdm_quickreplay_dialog_edit;
        list.add(data);

        data = new ListDialog.Data();
        data.content = StringUtils.string(R.string.delete);
        data.resourceId = R.mipmap.jdm_quickreplay_dialog_delete;
        list.add(data);

        ListDialog listDialog = new ListDialog(getContext(), new ListDialog.ListItemClick() {

            @Override
            public void onItemClick(int item) {
                switch (item) {
                    case 0:
                        showEditePhasedialog(content, grouppid, phaseid);
                        break;

                    case 1:
                        showDeletePhasedialog(grouppid, phaseid);
                        break;
                    default:
                        break;
                }

            }
        });
        listDialog.setListData(list);
        listDialog.show();
    }

    /**
     * The menu has a single delete entry. Indexes 0 and 1 both lead to the delete confirmation.
     */
    public void onGroupLongClick(View view, final int position, final String groupName) {
        ArrayList<Object> list = new ArrayList<Object>();

        ListDialog.Data data = new ListDialog.Data();
        data.content = StringUtils.string(R.string.delete);
        data.resourceId = R.mipmap.jdm_quickreplay_dialog_delete;
        list.add(data);

        ListDialog listDialog = new ListDialog(getContext(), new ListDialog.ListItemClick() {

            @Override
            public void onItemClick(int item) {
                switch (item) {
                    case 0:
                    case 1:
                        showDeleteGroupdialog(position);
                        break;
                    default:
                        break;
                }

            }
        });
        listDialog.setListData(list);
        listDialog.show();
    }

    /**
     * Input is trimmed, so a title of only spaces counts as empty and sends no request, just a
     * hint message. Titles are limited to 20 characters, and the cursor starts at the end of the
     * current name. The keyboard is hidden only after a request is sent.
     */
    private void showEditeGroupdialog(String orignName, final int position) {
        final InputDialog dialog = new InputDialog(getContext(), R.style.jdm_Dialog);
        dialog.setOnInputListener(new InputDialog.OnInputListener() {
            @Override
            public void onInput(CharSequence inputString) {
                String setTitle = inputString.toString().trim();
                if (TextUtils.isEmpty(setTitle)) {
                    mBaseHelper.showMsg(StringUtils.string(R.string.input_quickcategory_title_hint));
                } else {
                    updateAPhaseGroup(position, setTitle);
                    InputMethodUtils.hideImm(getContext(), dialog.getCurrentFocus());
                }
            }
        });
        dialog.setMaxLength(20);
        dialog.setTitle(StringUtils.string(R.string.quickreplay_edit_category));
        dialog.setInputHint(StringUtils.string(R.string.input_quickcategory_title_hint));
        dialog.setInputContent(orignName);
        dialog.setConfirmButtonText(StringUtils.string(R.string.save_btn));
        dialog.setCurrentPosition(TextUtils.isEmpty(orignName) ? 0 : orignName.length());
        dialog.show();
    }

    /**
     * Only the listener that calls deleteAPhaseGroup acts, and the other does nothing.
     * setCancelable(false) on the returned dialog stops the back key or an outside touch from
     * closing it.
     */
    private void showDeleteGroupdialog(final int position) {
        DialogUtil.showDialogWithOkCancel(getContext(), StringUtils.string(R.string.quickreplay_dialog_title), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteAPhaseGroup(position);
            }
        }, StringUtils.string(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }, StringUtils.string(R.string.delete)).setCancelable(false);
    }

    /**
     * Phrases are limited to 700 characters. Unlike group titles, the content is not trimmed, so "
     * " passes the empty check and is sent. Cancel only hides the keyboard.
     */
    private void showEditePhasedialog(String content, final int grouppid, final int phaseid) {
        final EditDialog dialog = new EditDialog(getContext(), R.style.jdm_Dialog);
        dialog.setOnClickListener(new DialogClickListener() {
            @Override
            public void onCommitClick(String content) {
                if (!TextUtils.isEmpty(content)) {
                    updateAPhase(grouppid, phaseid, content);
                    InputMethodUtils.hideImm(getContext(), dialog.getCurrentFocus());
                } else {
                    mBaseHelper.showMsg(StringUtils.string(R.string.input_quickreplay_content_hint));
                }
            }

            @Override
            public void onCancleClick() {
                InputMethodUtils.hideImm(getContext(), dialog.getCurrentFocus());
            }
        });
        dialog.setEditEms(700);
        dialog.setMaxCount(700);
        dialog.setEditMaxCount(700);
        dialog.setMessage(content);
        dialog.setCurrentPosition(TextUtils.isEmpty(content) ? 0 : content.length());
        dialog.setTitleText(StringUtils.string(R.string.edit_quickreplay));
        dialog.setEditHint(StringUtils.string(R.string.input_quickreplay_content_hint));
        dialog.setConfirmButtonText(StringUtils.string(R.string.save_btn));
        dialog.show();
    }

    /**
     * Same confirmation pattern as group deletion, but it carries both ids of the phrase.
     */
    private void showDeletePhasedialog(final int grouppid, final int phaseid) {
        DialogUtil.showDialogWithOkCancel(getContext(), StringUtils.string(R.string.be_affirm_deleteconfirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteAPhase(grouppid, phaseid);
            }
        }, StringUtils.string(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }, StringUtils.string(R.string.delete)).setCancelable(false);
    }

    /**
     * The four request methods share one pattern: a new task stored in its field, registered with
     * BaseHelper, given its parameters and a tagged listener, then executed behind a request
     * dialog. EventLister reads the outcome from that field, not from the Message.
     */
    private void deleteAPhase(int grouppid, int phaseid) {
        mTDeleteAPhase = new TDeleteAPhaseOld(mMyPin);
        mBaseHelper.addAutoFinishTasker(mTDeleteAPhase);
        mTDeleteAPhase.setParam(grouppid, phaseid);
        mTDeleteAPhase.setOnEventListener(new EventLister(WHAT_DELETE_PHASE));
        mTDeleteAPhase.execute();
        mBaseHelper.showRequestDialog(null, true);
    }

    private void deleteAPhaseGroup(int grouppid) {
        mTDeleteAPhaseGroup = new TDeleteAPhaseGroupOld(mMyPin);
        mBaseHelper.addAutoFinishTasker(mTDeleteAPhaseGroup);
        mTDeleteAPhaseGroup.setParam(grouppid);
        mTDeleteAPhaseGroup.setOnEventListener(new EventLister(WHAT_DELETE_GROUP));
        mTDeleteAPhaseGroup.execute();
        mBaseHelper.showRequestDialog(null, true);
    }

    private void updateAPhaseGroup(int grouppid, String groupName) {
        mTUpdateAPhaseGroup = new TUpdateAPhaseGroupOld(mMyPin);
        mBaseHelper.addAutoFinishTasker(mTUpdateAPhaseGroup);
        mTUpdateAPhaseGroup.setParam(grouppid, groupName);
        mTUpdateAPhaseGroup.setOnEventListener(new EventLister(WHAT_UPDATE_GROUP));
        mTUpdateAPhaseGroup.execute();
        mBaseHelper.showRequestDialog(null, true);
    }

    private void updateAPhase(int grouppid, int phaseid, String content) {
        mTUpdateAPhase = new TUpdateAPhaseOld(mMyPin);
        mBaseHelper.addAutoFinishTasker(mTUpdateAPhase);
        mTUpdateAPhase.setParam(grouppid, phaseid, content);
        mTUpdateAPhase.setOnEventListener(new EventLister(WHAT_UPDATE_PHASE));
        mTUpdateAPhase.execute();
        mBaseHelper.showRequestDialog(null, true);
    }

    /**
     * One instance is made per request. The what code picks which task field onFinished inspects.
     */
    public class EventLister implements HttpTaskRunner.IEventListener {
        private int what;

        public EventLister(int what) {
            this.what = what;
        }

        @Override
        public void onFinished(Message msg) {
            // The request dialog is dismissed first, whatever the outcome.
            mBaseHelper.dismissRequestDialog();
            boolean success = false;
            switch (what) {
                case WHAT_SYN_GROUP:
                    // Success needs both a network success and a server code of 1. Local phrases
                    // for the pin are wiped before saving, so groups deleted on the server
                    // disappear here too.
                    if (mTGetAllPhase != null && mTGetAllPhase.netResponseSuccess()) {
                        IeqAllPhases data = mTGetAllPhase.mData;

                        if (mTGetAllPhase.code == 1 && data != null) {
                            QuickReplyDBHelper.deleteAllPhases(mMyPin, 0);
                            // The synced flag is only written when the server returns at least one
                            // group. An empty reply shows the add prompt and leaves the flag
                            // unchanged.
                            if (data.groups != null && data.groups.size() > 0) {
                                ToastUI.showSuccess(StringUtils.string(R.string.get_quickreplay_succ));
                                QuickReplyDBHelper.saveAllPhases(mMyPin, 0, data.groups);
                                AppPreference.putBoolean(getContext(), mMyPin + "quickreply", true);
                                showQuickReplayData();
                            } else {
                                showQuickReplayFirstLlAddBtn();
                            }
                            BCLocaLightweight.notifyRefreshQuickReplay(getContext());
                        } else {
                            // On any failure the database is left untouched and the cached phrases
                            // are shown again.
                            updateLocalData();
                            ToastUI.showFailure(StringUtils.string(R.string.get_quickreplay_faile));
                        }
                    } else {
                        updateLocalData();
                        ToastUI.showFailure(StringUtils.string(R.string.get_quickreplay_faile));
                    }
                    break;
                case WHAT_UPDATE_GROUP:
                    // The server's msg is kept only when the server answers with a code other than
                    // 1. A network failure leaves it empty, so showToast falls back to the default
                    // failure text.
                    String msgString = "";
                    if (mTUpdateAPhaseGroup != null && mTUpdateAPhaseGroup.netResponseSuccess()) {
                        if (mTUpdateAPhaseGroup.code == 1) {
                            success = true;
                            QuickReplyDBHelper.updateAPhaseGroup(mMyPin, mTUpdateAPhaseGroup.getGroupid(), mTUpdateAPhaseGroup.getGroupName());
                            BCLocaLightweight.notifyRefreshQuickReplay(getContext());
                        } else {
                            msgString = mTUpdateAPhaseGroup.msg;
                        }
                    }
                    showToast(success, msgString, StringUtils.string(R.string.modify_quickreplay_succ), StringUtils.string(R.string.modify_quickreplay_faile));
                    break;
                case WHAT_DELETE_GROUP:
                    String msgs = "";
                    if (mTDeleteAPhaseGroup != null && mTDeleteAPhaseGroup.netResponseSuccess()) {
                        if (mTDeleteAPhaseGroup.code == 1) {
                            success = true;
                            QuickReplyDBHelper.deleteAPhaseGroup(mMyPin, mTDeleteAPhaseGroup.getGroupid());
                            BCLocaLightweight.notifyRefreshQuickReplay(getContext());
                        } else {
                            msgs = mTDeleteAPhaseGroup.msg;
                        }
                    }
                    showToast(success, msgs, StringUtils.string(R.string.delete_quickreplay_succ), StringUtils.string(R.string.delete_quickreplay_faile));
                    break;
                case WHAT_UPDATE_PHASE:
                    // Phrase update and delete ignore the server message and always show fixed
                    // success or failure text.
                    if (mTUpdateAPhase != null && mTUpdateAPhase.netResponseSuccess()) {

                        if (mTUpdateAPhase.code == 1) {
                            QuickReplyDBHelper.updateAPhase(mMyPin, mTUpdateAPhase.getGroupid(), mTUpdateAPhase.getPhaseid(), mTUpdateAPhase.getContent(), mTUpdateAPhase.getRemark(), mTUpdateAPhase.getImagesURL());
                            BCLocaLightweight.notifyRefreshQuickReplay(getContext());
                            success = true;
                        }
                    }
                    if (success) {
                        ToastUI.showSuccess(StringUtils.string(R.string.modify_quickreplay_succ));
                    } else {
                        ToastUI.showFailure(StringUtils.string(R.string.modify_quickreplay_faile));
                    }
                    break;
                case WHAT_DELETE_PHASE:
                    if (mTDeleteAPhase != null && mTDeleteAPhase.netResponseSuccess()) {
                        if (mTDeleteAPhase.code == 1) {
                            success = true;
                            QuickReplyDBHelper.deleteAPhase(mMyPin, mTDeleteAPhase.getGroupid(), mTDeleteAPhase.getPhaseid());
                            BCLocaLightweight.notifyRefreshQuickReplay(getContext());
                        }
                    }
                    if (success) {
                        ToastUI.showSuccess(StringUtils.string(R.string.delete_quickreplay_succ));
                    } else {
                        ToastUI.showFailure(StringUtils.string(R.string.delete_quickreplay_faile));
                    }
                    break;
                default:
                    break;
            }
            // After handling, this detaches the listener from the task carried in msg.obj and
            // clears obj, so neither the task nor the message keeps this listener or the other.
            if (msg != null) {
                Object object = msg.obj;
                if (object != null && object instanceof TBaseProtocol) {
                    ((TBaseProtocol) object).setOnEventListener(null);
                    msg.obj = null;
                }
            }
        }
    }

    /**
     * Non-empty server text replaces the default. Callers only fill msgString on failure, so
     * success always shows succStr. Example: code 2 with msg "name exists" toasts "name exists" as
     * a failure, and code 2 with an empty msg toasts faileStr.
     */
    private void showToast(boolean success, String msgString, String succStr, String faileStr) {
        if (success) {
            msgString = TextUtils.isEmpty(msgString) ? succStr : msgString;
            if (!TextUtils.isEmpty(msgString)) ToastUI.showSuccess(msgString);
        } else {
            msgString = TextUtils.isEmpty(msgString) ? faileStr : msgString;
            if (!TextUtils.isEmpty(msgString)) ToastUI.showFailure(msgString);
        }
    }

    /**
     * Same database reload as initQuickReply, but it shows the list and pushes the groups into the
     * adapter instead of hiding every panel.
     */
    private void updateLocalData() {
        final ArrayList<DDMallShortCutsGroup> queryAllPhases = QuickReplyDBHelper.queryAllPhases(mMyPin, 0);
        QuickReplyDBHelper.getInstance().setQuickReply(mMyPin, queryAllPhases);
        if (queryAllPhases == null || queryAllPhases.size() == 0) {
            showQuickReplayFirstLlAddBtn();
        } else {
            showQuickReplayData();
            mListAdapter.putGroupData(queryAllPhases);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases BaseHelper, with which every request task was registered.
        mBaseHelper.destroy();
    }

    @Override
    public void onLocalLightweightNotify(Intent intent) {
        // Only the refresh key triggers a reload. It follows the same steps as updateLocalData.
        if (intent.getStringExtra("key").equals("refresh_quick_reply")) {
            final ArrayList<DDMallShortCutsGroup> queryAllPhases = QuickReplyDBHelper.queryAllPhases(mMyPin, 0);
            QuickReplyDBHelper.getInstance().setQuickReply(mMyPin, queryAllPhases);
            if (queryAllPhases == null || queryAllPhases.size() == 0) {
                showQuickReplayFirstLlAddBtn();
            } else {
                showQuickReplayData();
                mListAdapter.putGroupData(queryAllPhases);
            }
        }
    }

    /**
     * A null listener clears the delegate, so later group-button clicks in edit mode do nothing.
     */
    public void setButtonClickListener(View.OnClickListener listener) {
        if (listener == null) {
            mDelagateRef = null;
        } else {
            mDelagateRef = new WeakReference<View.OnClickListener>(listener);
        }
    }

    /**
     * Edit mode fills the parent. Otherwise the root is fixed at 300 dp converted to pixels, for
     * example 600 px at a density of 2. The flag also changes long-press and button behaviour.
     */
    public void setCanEdit(boolean canEdit) {
        mCanEdit = canEdit;

        if (canEdit) {
            mXmlView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mXmlView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 300)));
        }
    }
}
