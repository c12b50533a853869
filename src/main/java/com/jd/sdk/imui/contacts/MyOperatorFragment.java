/*
 * Shows the signed-in user's single operator in a list, either as a member picker or as a way into
 * the operator's personal card. onViewCreated reads the factory arguments, sets up the views and
 * the optional bottom selection bar, and then requests the operator list. Replies come back
 * through onResponseReady on a channel opened on first use. The list reply fills the adapter; if
 * the operator has no avatar, a card request follows and its reply patches the avatar in place. In
 * multiple-choice mode the list rows and the bottom bar are kept in step, and the final selection
 * is handed on when the view is destroyed.
 */
package com.jd.sdk.imui.contacts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.protocol.MessageFactory;
import com.jd.sdk.imcore.utils.MPassConfigUtils;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.interf.Channel;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.Server;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.OperatorBean;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.contacts.decoration.ContactsItemDecoration;
import com.jd.sdk.imui.contacts.viewholder.OperatorItemViewBinder;
import com.jd.sdk.imui.group.settings.thirdparty.multitype.MultiTypeAdapter;
import com.jd.sdk.imui.group.settings.widget.LoadingDialog;
import com.jd.sdk.imui.selectMember.OnSelectCompletedListener;
import com.jd.sdk.imui.selectMember.SelectMemberUtils;
import com.jd.sdk.imui.selectMember.viewmodel.SelectMemberBean;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.utils.CSUtils;
import com.jd.sdk.imui.utils.MeetingUtils;
import com.jd.sdk.imui.widget.ContactsSelectedView;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的运营
 *
 */
public class MyOperatorFragment extends Fragment implements Response.IResponseListener {
    //registered user application id
    public static final String USER_APP = "ee";
    /**
     * Key of the signed-in account; it opens the channel, looks up cached contacts and is set on
     * every selection bean built here.
     */
    private String mMyKey;
    private Channel mChannel;
    /**
     * Message id of the latest card request; onDataReady drops any card reply whose tag differs,
     * so only the newest request can update the avatar.
     */
    private String mCardCommand;

    private TextView tipsView;
    private RecyclerView recyclerView;
    /**
     * Holds at most one OperatorBean, because onOperatorDataReady sets a list of zero or one item.
     */
    private MultiTypeAdapter mAdapter;

    private int mType = 1;                 // Selective type
    private OnSelectCompletedListener mOnSelectCompletedListener;    // Select completed callback
    /**
     * Set only in multiple-choice mode; the code that reads it runs behind that mode check or from
     * this bar's own listener.
     */
    private ContactsSelectedView mContactsSelectedView;
    //the entry
    private int mSelectMemberEntry;
    //Selected data
    private ArrayList<SelectMemberBean> mSelectMemberBeans;
    //The industry to which the filter belongs
    private ArrayList<String> mFilterApp;
    //The maximum number of organization personnel selection
    private int mMaxSelectedCount;

    /**
     * Opens the channel on first use and registers this fragment as its listener, so later sends
     * share one channel until onDestroyView closes it and clears the field.
     */
    private Channel getChannel() {
        if (mChannel == null) {
            mChannel = Server.getInstance().openChannel(mMyKey, null);
            mChannel.addListener(this);
        }
        return mChannel;
    }

    /**
     * Requests the personal card for one pin in the registered-user app; the fresh message id is
     * stored before sending so onDataReady can match the reply against it.
     */
    private void getOperatorInfo(String pin) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("userPin", pin);
        data.put("userApp", USER_APP);
        mCardCommand = MessageFactory.createMsgId();
        getChannel().send("get-personal-card", data, mCardCommand);
    }

    /**
     * Copies factory arguments into fields; with no arguments every field keeps its default.
     * Absent int keys read as 0, so a fragment from the two-argument newInstance gets mType 0 and
     * mMaxSelectedCount 0.
     */
    private void initArguments() {
        if (getArguments() == null) {
            return;
        }

        mMyKey = getArguments().getString("extra:user_key");

        // The listener is in the bundle only when this config switch is on; otherwise the factory
        // set the field directly.
        if (MPassConfigUtils.downgradeFixTransferListener()) {
            if (getArguments().getSerializable("completedListener") != null) {
                mOnSelectCompletedListener = (OnSelectCompletedListener) getArguments().getSerializable("completedListener");
            }
        }

        mType = getArguments().getInt("type");
        mSelectMemberEntry = getArguments().getInt("select_member_entry");
        if (getArguments().getSerializable("selectMemberList") != null) {
            mSelectMemberBeans = (ArrayList<SelectMemberBean>) getArguments().getSerializable("selectMemberList");
        }
        mFilterApp = getArguments().getStringArrayList("select_member_filter_app");
        mMaxSelectedCount = getArguments().getInt("select_member_max_len");

    }

    /**
     * Wires the bottom selection bar: completing passes the chosen list to the caller, and
     * removing a member there clears that person's checkmark in the list through
     * updateSelectState.
     */
    private void initBottomView(@NonNull View view) {
        if (!ChatUITools.isSelectMemberMultipleMode(mType)) {
            //In this case, it is not needed for the time being
            return;
        }

        mContactsSelectedView = view.findViewById(R.id.contacts_selected_v);
        mContactsSelectedView.setSelectDialogDescResId(R.string.select_member_add_member_desc_my_operator);
        mContactsSelectedView.setOnSelectedListener(new ContactsSelectedView.OnSelectedListener() {
            @Override
            public void onCompleted(List<SelectMemberBean> data) {
                if (mOnSelectCompletedListener != null) {
                    mOnSelectCompletedListener.onSelectCompleted(data);
                }
            }

            @Override
            public void onRemoveItem(SelectMemberBean obj) {
                updateSelectState(obj);
            }
        });
        mContactsSelectedView.setSelectMemberEntry(mSelectMemberEntry);
        // Set the maximum number of people you can select
        mContactsSelectedView.setMaxLimit(mMaxSelectedCount);
        // Earlier choices from the caller are filtered through getRealSelectMemberList before the
        // bar shows them.
        if (mSelectMemberBeans != null) {
            ArrayList<SelectMemberBean> list = SelectMemberUtils.getRealSelectMemberList(mSelectMemberBeans);
            mContactsSelectedView.setSelectedList(list);
            mContactsSelectedView.refresh();
        }
    }

    /**
     * Needs tipsView, so setupViews must run first; the dialog is dismissed when the list reply
     * arrives.
     */
    private void initData() {
        LoadingDialog.show(tipsView.getContext());
        getChannel().send("get-my-operator-list", null);
    }

    /**
     * Responses can come off the main thread, so all view work is posted to the UI thread. A reply
     * that is not an OperatorBean only closes the loading dialog.
     */
    private void onOperatorDataReady(Response response) {
        ThreadUtils2.runOnMainThread(() -> {
            Serializable data = CSUtils.getResponseData(response);
            if (!(data instanceof OperatorBean)) {
                LoadingDialog.dismiss();
                return;
            }
            // A reply that arrives after the fragment has started leaving only closes the dialog,
            // so no views of a departing page are touched.
            if (isDetached() || isRemoving()) {
                //Non legal page, directly return
                LoadingDialog.dismiss();
                return;
            }
            LoadingDialog.dismiss();

            OperatorBean operatorBean = (OperatorBean) data;
            if (operatorBean.getBody() != null) {
                // Rows are keyed by erpId joined with USER_APP, the same session-key form the
                // selection beans and the card reply use.
                String userKey = AccountUtils.assembleUserKey(operatorBean.getBody().getErpId(), USER_APP);
                // A cached avatar is applied first, so the card request further down is sent only
                // when the cache has none.
                TbContactInfo tbContactInfo = CacheManager.getInstance().getContactInfo(mMyKey, userKey, true);
                if (tbContactInfo != null && !TextUtils.isEmpty(tbContactInfo.avatar)) {
                    operatorBean.getBody().avatar = tbContactInfo.avatar;
                }
                //Judge whether the state of the selected member is updated
                if (ChatUITools.isSelectMemberMultipleMode(mType) && mSelectMemberBeans != null) {
                    // The first preselected bean with a matching session key sets both the
                    // checkmark and whether the row may be toggled.
                    for (SelectMemberBean selectMemberBean : mSelectMemberBeans) {
                        if (TextUtils.equals(selectMemberBean.getSessionKey(), userKey)) {
                            operatorBean.getBody().setSelected(selectMemberBean.isSelected());
                            operatorBean.getBody().setEnable(selectMemberBean.isEnabled());
                            break;
                        }
                    }
                }

                tipsView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                // The list holds either this one operator or nothing; when the operator's app is
                // filtered out, the list is empty and the tips view stays hidden.
                List<OperatorBean> beans = new ArrayList<>();
                //Skip the operator if its app is filtered out
                if (!ChatUITools.checkFilterApp(mFilterApp, operatorBean.getBody().app)) {
                    beans.add(operatorBean);
                }
                mAdapter.setItems(beans);
                mAdapter.notifyDataSetChanged();

                // The card reply later fills this avatar through onDataReady and
                // updateOperatorInfo.
                if (TextUtils.isEmpty(operatorBean.getBody().avatar)) {
                    getOperatorInfo(operatorBean.getBody().getErpId());
                }
            } else {
                // With no body, the server message is shown if there is one, else the not-found
                // string, and the list is hidden.
                String message = operatorBean.getMsg();
                if (message == null) {
                    message = getString(R.string.error_personal_not_found);
                }
                tipsView.setText(message);
                tipsView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds a fragment with only the user key; type, entry, limit and filter are not stored, so
     * initArguments reads them as 0 or null.
     */
    public static MyOperatorFragment newInstance(String myKey, OnSelectCompletedListener onSelectCompletedListener) {
        Bundle args = new Bundle();
        args.putString("extra:user_key", myKey);
        MyOperatorFragment fragment = new MyOperatorFragment();
        // With the switch on, the listener goes in the bundle, which needs it to be Serializable;
        // otherwise it is put straight into the field and is not part of the arguments.
        if (MPassConfigUtils.downgradeFixTransferListener()) {
            if (onSelectCompletedListener != null) {
                args.putSerializable("completedListener", onSelectCompletedListener);
            }
        } else {
            fragment.mOnSelectCompletedListener = onSelectCompletedListener;
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_operator, container, false);
    }

    /**
     * The selection is handed on before the channel closes. The channel field is cleared, so
     * getChannel opens a new one when the view is recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        sendSelectMemberData();
        if (mChannel != null) {
            mChannel.removeListener(this);
            mChannel.close();
            mChannel = null;
        }
    }

    /**
     * Dispatches by command name; each handler moves its view work to the main thread itself.
     */
    @Override
    public void onResponseReady(Response response) {
        if (Command.equals(response.command, "get-personal-card")) {
            onDataReady(response);
        } else if (Command.equals(response.command, "get-my-operator-list")) {
            onOperatorDataReady(response);
        }
    }

    /**
     * Order matters: arguments first, because the views and the bottom bar read mType; then
     * setupViews creates tipsView and the adapter; then the bottom bar; and only then the request,
     * whose reply uses all of them.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initArguments();
        setupViews(view);
        initBottomView(view);
        initData();
    }

    /**
     * Passes the bar's current list to SelectMemberUtils; only multiple-choice mode has a bar, so
     * other modes return before touching it.
     */
    private void sendSelectMemberData() {
        if (!ChatUITools.isSelectMemberMultipleMode(mType)) {
            //In this case, it is not needed for the time being
            return;
        }
        ArrayList<SelectMemberBean> list = mContactsSelectedView.getSelectedList();
        SelectMemberUtils.sendSelectMemberData(list);
    }

    private void setupViews(@NonNull View view) {
        view.findViewById(R.id.btn_title_right).setVisibility(View.GONE);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(R.string.get_boss_my_operator);
        View back = view.findViewById(R.id.btn_title_left);
        back.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        recyclerView = view.findViewById(R.id.rv_group_manager);
        tipsView = view.findViewById(R.id.tv_tips);
        tipsView.setVisibility(View.GONE);
        mAdapter = new MultiTypeAdapter();
        // Row clicks read the OperatorBean from the view tag. In multiple-choice mode a click
        // toggles selection; in other modes it either returns one selected bean to the listener or
        // opens the personal card.
        OperatorItemViewBinder operatorViewBinder = new OperatorItemViewBinder(v -> {
            OperatorBean operatorBean = (OperatorBean) v.getTag();
            if (operatorBean.getBody() != null) {
                OperatorBean.BodyBean body = operatorBean.getBody();
                String pin = operatorBean.getBody().getErpId();
                if (ChatUITools.isSelectMemberMultipleMode(mType)) {
                    // types of multiple choice
                    if (!body.isEnable()) {
                        return;
                    }
                    // Limits are checked only when selecting, never when deselecting, so a full
                    // selection can still shrink.
                    if (!body.isSelected()) {
                        //Determine whether the number of meeting participants is exceeded
                        if (MeetingUtils.checkMeetingMemberBeyond(mSelectMemberEntry, mContactsSelectedView.getSelectedList().size())) {
                            MeetingUtils.showMeetingMemberLimitTips();
                            return;
                        }
                    }
                    // Check if the number of people is limited
                    if (mMaxSelectedCount > 0) {
                        if (!body.isSelected()) {
                            int selectedCount = mContactsSelectedView.getSelectedList().size();
                            if (selectedCount >= mMaxSelectedCount) {
                                ToastUtils.showToast(R.string.select_member_max_len, mMaxSelectedCount);
                                return;
                            }
                        }
                    }
                    // The toggle is applied to the row first and then mirrored into the bar with a
                    // bean converted from the updated body, so both show the same state.
                    body.setSelected(!body.isSelected());
                    mAdapter.notifyDataSetChanged();
                    SelectMemberBean bean = SelectMemberBean.convert(mMyKey, body);
                    mContactsSelectedView.updateMemberSelectedCount(bean);
                } else {
                    if (mOnSelectCompletedListener != null) {
                        // The pop name is shown when it is set, else the erpId.
                        String name = TextUtils.isEmpty(body.getPopName()) ? body.getErpId() : body.getPopName();
                        SelectMemberBean bean = new SelectMemberBean();
                        bean.setType(0);
                        bean.setSessionKey(AccountUtils.assembleUserKey(pin, USER_APP));
                        bean.setMyKey(mMyKey);
                        bean.setShowName(name);
                        bean.setSelected(true);
                        mOnSelectCompletedListener.onSelectCompleted(bean);
                    } else {
                        UIHelper.startPersonalCard(getActivity(), mMyKey, USER_APP, pin);
                    }
                }

            }
        },mType);
        mAdapter.register(OperatorBean.class, operatorViewBinder);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new ContactsItemDecoration(view.getContext()));
    }

    /**
     * Accepts only a successful reply tagged with the latest card id whose data is a list; any
     * other reply is dropped without notice.
     */
    private void onDataReady(Response response) {
        if (!CSUtils.tagEquals(response, mCardCommand)) {
            return;
        }
        if (!CSUtils.isSucceed(response)) {
            return;
        }

        Serializable data = CSUtils.getResponseData(response);
        if (!(data instanceof ArrayList)) {
            return;
        }
        final ArrayList<ContactUserBean> array = (ArrayList<ContactUserBean>) data;
        ThreadUtils2.runOnMainThread(() -> updateOperatorInfo(array));
    }

    /**
     * Uses only the first card entry, and only if it has an avatar. It then sets the avatar on the
     * row whose session key matches and redraws just that row.
     */
    private void updateOperatorInfo(ArrayList<ContactUserBean> beans) {
        if (beans == null || beans.isEmpty()) {
            return;
        }
        ContactUserBean contactUserBean = beans.get(0);
        if (TextUtils.isEmpty(contactUserBean.getAvatar())) {
            return;
        }
        List<?> items = mAdapter.getItems();
        if (ListUtils.isEmpty(items)) {
            return;
        }

        for (Object item : items) {
            if (!(item instanceof OperatorBean)) {
                continue;
            }
            OperatorBean operatorBean = (OperatorBean) item;
            String sessionKey = AccountUtils.assembleUserKey(operatorBean.getBody().getErpId(), USER_APP);

            if (TextUtils.equals(contactUserBean.getSessionKey(), sessionKey)) {
                int index = items.indexOf(operatorBean);
                operatorBean.getBody().avatar = contactUserBean.getAvatar();
                mAdapter.notifyItemChanged(index);
                break;
            }
        }
    }

    /**
     * Clears the checkmark of the row that matches a member removed in the bottom bar; a member
     * with no matching row leaves the list unchanged.
     */
    private void updateSelectState(SelectMemberBean obj) {
        List<?> items = mAdapter.getItems();
        if (ListUtils.isEmpty(items)) {
            return;
        }

        for (Object item : items) {
            if (!(item instanceof OperatorBean)) {
                continue;
            }
            OperatorBean operatorBean = (OperatorBean) item;
            String sessionKey = AccountUtils.assembleUserKey(operatorBean.getBody().getErpId(), USER_APP);

            if (TextUtils.equals(obj.getSessionKey(), sessionKey)) {
                int index = items.indexOf(operatorBean);
                operatorBean.getBody().setSelected(false);
                mAdapter.notifyItemChanged(index);
                break;
            }
        }
    }

    /**
     * Full selection factory. Type, entry, limit and filter are always stored, and a null filter
     * reads back as null; selected beans are stored only when non-null.
     */
    public static MyOperatorFragment newInstance(String myKey, int selectType, int memberEntry, int maxLen, ArrayList<String> filterApp, ArrayList<SelectMemberBean> selectMemberBeans, OnSelectCompletedListener onSelectCompletedListener) {
        Bundle args = new Bundle();
        args.putString("extra:user_key", myKey);
        args.putInt("type", selectType);
        args.putInt("select_member_entry", memberEntry);
        args.putInt("select_member_max_len", maxLen);
        args.putStringArrayList("select_member_filter_app", filterApp);
        if (selectMemberBeans != null) {
            args.putSerializable("selectMemberList", selectMemberBeans);
        }
        MyOperatorFragment fragment = new MyOperatorFragment();
        if (MPassConfigUtils.downgradeFixTransferListener()) {
            if (onSelectCompletedListener != null) {
                args.putSerializable("completedListener", onSelectCompletedListener);
            }
        } else {
            fragment.mOnSelectCompletedListener = onSelectCompletedListener;
        }
        fragment.setArguments(args);
        return fragment;
    }
}
