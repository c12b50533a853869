/*
 * Searches the members of one group by keyword and lets the user either pick one for an @ mention
 * or open that member's details. On view creation it reads its arguments, binds views and wires
 * the title bar. It then loads the full member list only to find the current user's own record,
 * mMyInfo. Each search from SearchTitleLayout calls showSearchResult, which queries matching
 * members through ContentDatabaseManager and, in onSuccess, sorts them, fills a
 * SearchResultAdapter and sets a click handler. mType decides whether a click returns the picked
 * member to the calling activity or opens the member info screen.
 */
package jd.dd.waiter.ui.groupmembersearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.network.http.utils.GroupUserComparator;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.R;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.v2.gui.widgets.SearchTitleLayout;
import jd.dd.waiter.v3.utils.ToastUI;

public class GroupMemberSearchFragment extends BaseFragment {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_AT = 1;
    public static final String PARAM_MYPIN = "key_mypin";
    public static final String PARAM_MYGID = "GID";

    public static final String PARAM_MEMBERS_TYPE = "key_group_members_type";

    private LinearLayout mSearchNoneMemberFl;
    private ListView mSearchResultLv;
    private SearchTitleLayout mSearchTitleLayout;

    private String mMyPin;
    private String mMyGroupId;
    /**
     * Current user's own member record, found by getMyInfo. It is null until that query returns
     * with a matching pin, and it is passed along when opening another member's details.
     */
    private TbGroupUserInfo mMyInfo;
    private int mType;//是否是@列表
    private View myView;

    private int groupType;

    /**
     * Last keyword passed to showSearchResult, compared in onSuccess to drop replies to older
     * searches.
     */
    private String mLatestKeyword;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.fragment_group_member_search, container, false);
        return myView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters here. getParams must fill mMyPin and mMyGroupId before getData queries
        // with them, and initView must bind mSearchTitleLayout before initListeners sets its
        // handlers.
        super.onViewCreated(view, savedInstanceState);
        getParams();
        initView();
        initListeners();
        getData();
    }



    /**
     * Packs the values under the same keys getParams reads, so the activity's intent extras reach
     * the fragment through its arguments.
     */
    public static GroupMemberSearchFragment newInstance(String mypin, String gid,int type,int group_type){
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_MYPIN,mypin);
        bundle.putString(PARAM_MYGID,gid);
        bundle.putInt(PARAM_MEMBERS_TYPE, type);
        bundle.putInt("group_type",group_type);
        GroupMemberSearchFragment fragment =new GroupMemberSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Loads every member of the group only to locate the current user's record. An empty pin or
     * group id yields null, and onSuccess then does nothing.
     */
    private void getData() {
        ContentDatabaseManager.getInstance().post(mMyPin, new ContentDatabaseManager.OnDatabaseOperationRunnable<List<TbGroupUserInfo>>() {

            @Override
            public List<TbGroupUserInfo> doInBackground() throws Exception {
                if (!TextUtils.isEmpty(mMyPin) && !TextUtils.isEmpty(mMyGroupId)) {
                    return GroupUserService.queryGroupUsers(mMyPin, mMyGroupId);
                }
                return null;
            }

            @Override
            public void onSuccess(List<TbGroupUserInfo> data) {
                if (data != null && data.size() != 0){
                    getMyInfo(data);
                }
            }
        });
    }

    /**
     * Compares the pin part of each member's appPin with mMyPin. If several records match, the
     * last one in the list wins, and mMyInfo is left unchanged when none does.
     */
    private void getMyInfo(List<TbGroupUserInfo> data){
        if(data == null){
            return;
        }
        for(TbGroupUserInfo userInfo : data){
            if(userInfo == null){
                continue;
            }
            String pin = CommonUtil.getPinFromAppPin(userInfo.appPin);
            if(LogicUtils.comparePins(mMyPin,pin)){
                mMyInfo = userInfo;
            }
        }
    }


    private void getParams(){
        mMyPin = getArguments().getString(PARAM_MYPIN);
        mMyGroupId = getArguments().getString(PARAM_MYGID);
        mType = getArguments().getInt(PARAM_MEMBERS_TYPE, TYPE_NORMAL);
        // No default here, so an absent value reads as 0; newInstance always puts one.
        groupType = getArguments().getInt("group_type");
    }

    private void initView(){
        mSearchNoneMemberFl = myView.findViewById(R.id.search_none_layout);
        mSearchResultLv = myView.findViewById(R.id.fragment_group_member_search_listView);
        mSearchTitleLayout = myView.findViewById(R.id.fragment_group_members_search_title);
    }

    private void initListeners(){
        // Cancel closes the whole search screen, while the left button goes through the host's
        // normal back handling.
        mSearchTitleLayout.setRightText(R.string.cancel);
        mSearchTitleLayout.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mHostActivity != null){
                    mHostActivity.finish();
                }
            }
        });
        mSearchTitleLayout.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mHostActivity != null){
                    mHostActivity.onBackPressed();
                }
            }
        });
        mSearchTitleLayout.setOnSearchListener(new SearchTitleLayout.OnSearchListener() {
            @Override
            public void onSearch(String search) {
                showSearchResult(search);
            }
        });
    }

    private boolean isAtUserType(){
        return mType == TYPE_AT;
    }

    /**
     * Returns the chosen member to the activity that started this screen with RESULT_OK. The
     * member is sent as a TbChatMessages.AtUser built from the app and pin parts of the appPin,
     * under the activity_result_data_at_user extra. Picking yourself only shows a toast, and a
     * member without a userEntity is ignored.
     */
    private void doAtUser(TbGroupUserInfo info){
        if(info == null){
            return;
        }
        UserEntity userEntity = info.userEntity;
        if(userEntity != null) {
            if (LogicUtils.comparePins(userEntity.getUserPin(), mMyPin)) {
                ToastUI.showToast(R.string.chat_at_user_cant_yourself);
                return;
            }
            if (getActivity() == null || getActivity().isDestroyed()) {
                return;
            }
            Intent intent = new Intent();
            TbChatMessages.AtUser atUser = new TbChatMessages.AtUser();
            String appPin = info.appPin;
            atUser.app = CommonUtil.getAppFromAppPin(appPin);
            atUser.pin = CommonUtil.getPinFromAppPin(appPin);
            intent.putExtra("activity_result_data_at_user", atUser);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    private void showSearchResult(String keyword){
        mLatestKeyword = keyword;
        // Clearing the search box hides both the list and the no-result view, leaving a blank
        // page. mLatestKeyword is still updated first, so replies to earlier keywords are dropped.
        if(TextUtils.isEmpty(keyword)){
            mSearchResultLv.setVisibility(View.GONE);
            mSearchNoneMemberFl.setVisibility(View.GONE);
            return;
        }
        // Each keystroke posts a separate query. Only the result for the latest keyword replaces the
        // adapter and click listener set by the previous one.
        ContentDatabaseManager.getInstance().post(mMyPin, new ContentDatabaseManager.OnDatabaseOperationRunnable<List<TbGroupUserInfo>>() {

            @Override
            public List<TbGroupUserInfo> doInBackground() throws Exception {
                if (!TextUtils.isEmpty(mMyPin) && !TextUtils.isEmpty(mMyGroupId) && !TextUtils.isEmpty(keyword)) {
                    return GroupUserService.queryGroupUsersByKeyword(mMyPin, mMyGroupId, keyword);
                }
                return null;
            }

            @Override
            public void onSuccess(List<TbGroupUserInfo> data) {
                // Example: typing "a" then "ab" posts two queries. If the "a" reply arrives last,
                // "a" no longer equals mLatestKeyword "ab" and that reply is ignored.
                if(!TextUtils.equals(keyword, mLatestKeyword)){
                    return;
                }
                if(data == null || data.size() == 0){
                    mSearchNoneMemberFl.setVisibility(View.VISIBLE);
                    mSearchResultLv.setVisibility(View.GONE);
                }else{
                    // The list is sorted in place before the adapter is built. The adapter rows
                    // and the list the click handler reads then share one order, so position i
                    // maps to the member shown.
                    Collections.sort(data,new GroupUserComparator());
                    mSearchNoneMemberFl.setVisibility(View.GONE);
                    mSearchResultLv.setVisibility(View.VISIBLE);
                    SearchResultAdapter adapter = new SearchResultAdapter(mHostActivity,data,keyword);
                    mSearchResultLv.setAdapter(adapter);
                    mSearchResultLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            TbGroupUserInfo info = data.get(i);
                            if(isAtUserType()){
                                doAtUser(info);
                            }else{
                                DDUIHelper.openGroupMemberInfoActivity(getActivity(),info,mMyInfo,groupType);
                            }
                        }
                    });
                }
            }
        });
    }


}
