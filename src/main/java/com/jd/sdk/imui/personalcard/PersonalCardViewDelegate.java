/*
 * Shows another user's or the current user's personal card and handles the actions on it.
 * initWidget reads the current account key and the target pin/app from the launching intent,
 * builds the list and its listeners, and may create an avatar controller. setPersonalCardData
 * accepts only a card whose session key matches that target. It then rebuilds the shared mList
 * with a header row followed by field rows, hands the list to the adapter and dismisses the
 * loading dialog. Button clicks open the chat, report add-friend through
 * OnViewDelegateCallbackListener, open the menu or finish, and avatar results reach the same
 * listener. initWidget must run before any card arrives, because the row builders use mMyKey and
 * the adapter.
 */
package com.jd.sdk.imui.personalcard;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.ImageMessageSendBean;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.imlogic.utils.DDTextUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.group.settings.widget.BottomActionSheet;
import com.jd.sdk.imui.group.settings.widget.LoadingDialog;
import com.jd.sdk.imui.personalcard.avatar.AbstractAvatarController;
import com.jd.sdk.imui.personalcard.avatar.AvatarController;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.ui.base.delegate.DDBaseAppDelegate;
import com.jd.sdk.imui.utils.RecyclerViewUtils;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 个人名片页视图代理
 */
public class PersonalCardViewDelegate extends DDBaseAppDelegate implements View.OnClickListener {
    /**
     * Log tag used when an avatar update fails.
     */
    private static final String TAG = PersonalCardViewDelegate.class.getSimpleName();
    /**
     * Rows for the card being shown: cleared and seeded with the header in
     * setPersonalCardBaseData, extended by the field builders, then handed to the adapter.
     */
    private final List<PersonalCardItemBean> mList = new ArrayList<>();
    private PersonalCardItemAdapter mPersonalCardItemAdapter;
    /**
     * Current account key from the "myKey" intent extra; it is compared with equals(), so the card
     * code needs it to be non-null.
     */
    private String mMyKey;
    /**
     * Target user's pin and app from the intent; assembleUserKey joins them to filter incoming
     * cards and to open the chat.
     */
    private String mUserPin;
    private String mUserApp;
    /**
     * Stays null when the intent has no "avatarController" extra or creation fails, so every use
     * checks it first.
     */
    private AbstractAvatarController mAvatarHelper;
    private OnViewDelegateCallbackListener mOnViewDelegateCallbackListener;
    /**
     * Last card whose rows were built; the item click handler does nothing until this is set.
     */
    private ContactUserBean mContactUserBean;
    /**
     * Running vertical scroll offset of the list, summed from each dy delta.
     */
    private int totalScrollY = 0;

    /**
     * 生成基础数据，头像相关
     *
     * @param contactUserBean user data
     */
    private void setPersonalCardBaseData(ContactUserBean contactUserBean) {
        // 设置头像姓名
        ((TextView) get(R.id.tvDisplayName)).setText(ContactsUtils.getShowName(contactUserBean));
        get(R.id.tvDisplayName).setVisibility(View.GONE);
        // 查看自己的名片时隐藏加好友和聊天入口
        if (mMyKey.equals(contactUserBean.getSessionKey())) {
            get(R.id.btnAddFriend).setVisibility(View.GONE);
            get(R.id.btnToChat).setVisibility(View.GONE);
        } else {
            get(R.id.btnToChat).setVisibility(View.VISIBLE);
        }

        // Clearing first means a second card for the same user replaces the rows instead of
        // appending, and the header always sits at index 0.
        mList.clear();
        PersonalCardItemBean personalCardBaseItem = new PersonalCardItemBean();
        // The header row is marked with view type 1 and carries the whole contact; the avatar
        // click handler later reads it through getContactUserBean.
        personalCardBaseItem.setItemViewType(1);
        personalCardBaseItem.setContactUserBean(contactUserBean);
        mList.add(personalCardBaseItem);
    }

    /**
     * 个人名片RecyclerView数据
     *
     * @param contactUserBean mContactUserBean
     */
    private void setPersonalCardItemData(ContactUserBean contactUserBean) {
        // Stored before the rows are built so item clicks can use the card's pin, app and remark.
        mContactUserBean = contactUserBean;
        // The call order fixes the row order: DD account, nickname, remark, then shop and station
        // for non-EE users, then duty for EE users.
        getDdAccountData(mContactUserBean);
        getNickNameData(mContactUserBean);
        getRemarkData(mContactUserBean);
        if (!ContactsUtils.isEEUser(mContactUserBean.getUserApp())) {
            getShopData(mContactUserBean);
            getStationData(mContactUserBean);
        }
        // getDuty checks isEEUser itself, so it never adds a row for the users who got shop and
        // station rows.
        getDuty(mContactUserBean);
        // The finished list, header included, goes to the adapter in one call.
        mPersonalCardItemAdapter.addDatas(mList);
    }

    /**
     * 登录账号，登录凭证
     *
     * @param contactUserBean contactUserBean
     */
    private void getAccount(ContactUserBean contactUserBean) {
        PersonalCardItemBean personalCardItemBean = new PersonalCardItemBean(R.string.im_personal_card_account, contactUserBean.getNickname(), false);
        mList.add(personalCardItemBean);
    }


    /**
     * DD账号
     */
    private void getDdAccountData(ContactUserBean contactUserBean) {
        String jdAccount = contactUserBean.getDdAccount();
        // A null or empty DD account adds no row.
        if (TextUtils.isEmpty(jdAccount)) {
            return;
        }

        PersonalCardItemBean personalCardItemBean = new PersonalCardItemBean(R.string.im_personal_card_dd_account, jdAccount, false);
        mList.add(personalCardItemBean);
    }

    private void getDuty(ContactUserBean contactUserBean) {
        // Duty is shown only for EE users.
        if (!ContactsUtils.isEEUser(contactUserBean.getUserApp())) {
            return;
        }
        String duty = contactUserBean.getDuty();
        if (TextUtils.isEmpty(duty)) {
            return;
        }
        PersonalCardItemBean personalCardItemBean = new PersonalCardItemBean(R.string.im_personal_card_duty, duty, false);
        mList.add(personalCardItemBean);
    }

    /**
     * 姓名
     *
     * @param contactUserBean contactUserBean
     */
    private void getName(ContactUserBean contactUserBean) {
        String name = contactUserBean.getEmployeeName();
        PersonalCardItemBean personalCardItemBean = new PersonalCardItemBean(R.string.im_personal_card_name, name, false);
        mList.add(personalCardItemBean);
    }

    /**
     * 昵称数据
     */
    private void getNickNameData(ContactUserBean contactUserBean) {
        String nickNameData = contactUserBean.getNickname();
        if (TextUtils.isEmpty(nickNameData)) {
            return;
        }
        PersonalCardItemBean personalCardItemBean = new PersonalCardItemBean(R.string.im_personal_card_nickname_number, nickNameData, false);
        mList.add(personalCardItemBean);
    }

    /**
     * 备注
     *
     * @param contactUserBean contactUserBean
     */
    private void getRemarkData(ContactUserBean contactUserBean) {
        // No remark row when the label id is empty or the literal text "NULL", or when the card is
        // the viewer's own; for example, a contact with label "5" and another session key gets
        // one.
        if (TextUtils.isEmpty(contactUserBean.getLabelId()) || TextUtils.equals(contactUserBean.getLabelId(), "NULL") || AccountUtils.isSameUser(contactUserBean.getSessionKey(), mMyKey)) {
            return;
        }
        String remarkData = contactUserBean.getRemarkName();
        // The remark value may be empty, so a hint text is attached. Among the rows built for the
        // list, only this one passes true as the third argument.
        PersonalCardItemBean personalCardItemBean = new PersonalCardItemBean(R.string.im_personal_card_remark, remarkData, true);
        personalCardItemBean.setValueHint(getActivity().getResources().getString(R.string.im_personal_card_set_remark));
        mList.add(personalCardItemBean);
    }

    /**
     * 关联门店
     */
    private void getShopData(ContactUserBean contactUserBean) {
        String shopData = contactUserBean.getVenderName();
        // Store and station rows are skipped when their text is empty.
        if (TextUtils.isEmpty(shopData)) {
            return;
        }
        PersonalCardItemBean personalCardItemBean = new PersonalCardItemBean(R.string.im_personal_card_related_store, shopData, false);
        mList.add(personalCardItemBean);
    }

    /**
     * 工作岗位
     */
    private void getStationData(ContactUserBean contactUserBean) {
        String station = contactUserBean.getStation();
        if (TextUtils.isEmpty(station)) {
            return;
        }
        PersonalCardItemBean personalCardItemBean = new PersonalCardItemBean(R.string.im_personal_card_work_position, station, false);
        mList.add(personalCardItemBean);
    }

    /**
     * 所在部门，去掉末尾的 "/" 并以 "-" 分隔
     */
    private void getDepartmentData(ContactUserBean contactUserBean) {
        String department = contactUserBean.getDepartment();
        if (TextUtils.isEmpty(department)) {
            return;
        }
        try {
            if (TextUtils.equals(department.substring(department.length() - 1), "/")) {
                department = department.substring(0, department.length() - 1);
            }
            department = department.replace("/", "-");
            PersonalCardItemBean personalCardItemBean = new PersonalCardItemBean(R.string.im_personal_card_company, department, false);
            mList.add(personalCardItemBean);
        } catch (Exception e) {
            LogUtils2.error("tag", ">>> ", e);
        }
    }

    /**
     * 邮箱
     */
    private void getEmailData(ContactUserBean contactUserBean) {
        String emailData = contactUserBean.getEmail();
        if (TextUtils.isEmpty(emailData)) {
            return;
        }
        PersonalCardItemBean personalCardItemBean = new PersonalCardItemBean(R.string.im_personal_card_email, emailData, false);
        mList.add(personalCardItemBean);
    }

    /**
     * 电话
     */
    private void getMobileData(ContactUserBean contactUserBean) {
        String mobileData = contactUserBean.getMobile();
        if (TextUtils.isEmpty(mobileData)) {
            return;
        }

        PersonalCardItemBean personalCardItemBean = new PersonalCardItemBean(R.string.im_personal_card_cell_phone, mobileData, false);

        if (!mMyKey.equals(contactUserBean.getSessionKey())) {
            personalCardItemBean.setValueColorResId(R.color.im_tint_color);
            personalCardItemBean.setHindMobile(true);
        }
        mList.add(personalCardItemBean);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        RecyclerView rv = get(R.id.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPersonalCardItemAdapter = new PersonalCardItemAdapter();
        // Header avatar click: on one's own card it opens the avatar picker; on anyone else's it
        // previews their avatar.
        mPersonalCardItemAdapter.setOnPersonalCardClickListener((PersonalCardItemBean personalCardItemBean) -> {
            if (isSelf()) {
                showProfileMenu();
            } else {
                toPreviewImage(personalCardItemBean);
            }
        });
        rv.setAdapter(mPersonalCardItemAdapter);
        // item 点击
        RecyclerViewUtils.setOnItemClickListener(rv, (View view, int position) -> {
            // The adapter's list is read rather than mList, because the click position refers to
            // the adapter's data.
            List<PersonalCardItemBean> bannerItemBeans = mPersonalCardItemAdapter.getDataList();
            // Clicks before the first card arrives, or on a view no longer bound (NO_POSITION),
            // are ignored.
            if (bannerItemBeans.isEmpty() || mContactUserBean == null || position == RecyclerView.NO_POSITION) {
                return;
            }
            PersonalCardItemBean personalCardItemBean = bannerItemBeans.get(position);
            // Rows are told apart by their description string id. The remark row opens the remark
            // editor with request code 1008, and a cell-phone row whose number is hidden is
            // switched to show it.
            if (personalCardItemBean.getDescResId() == R.string.im_personal_card_remark) {
                // 备注点击
                UIHelper.startContactRemark(getActivity(), mMyKey, mContactUserBean.getUserPin(), mContactUserBean.getUserApp(),
                        mContactUserBean.getRemarkName(), 1008);
            } else if (personalCardItemBean.getDescResId() == R.string.im_personal_card_cell_phone
                    && personalCardItemBean.isHindMobile()) {
                // 显示完整手机号码
                personalCardItemBean.setHindMobile(false);
                // Only the clicked row is rebound, not the whole list.
                mPersonalCardItemAdapter.notifyItemChanged(position);
            }
        });
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The title name shows once the list has scrolled at least 120 px from the top.
                // Scrolls of 80 then 50 give 130 and show it; scrolling back 40 gives 90 and hides
                // it again.
                totalScrollY = totalScrollY + dy;
                get(R.id.tvDisplayName).setVisibility(totalScrollY >= 120 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 初始化rightMenu
     */
    private void initRightMenuView() {
        // Inflated without a parent, then added with explicit wrap-width and match-height params.
        View rightMenuView = LayoutInflater.from(getActivity()).inflate(R.layout.im_view_right_menu_personal, null, false);
        LinearLayout llRightMenu = get(R.id.llRightMenu);
        llRightMenu.addView(rightMenuView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The menu button goes through onClick to showMenuDialog.
        rightMenuView.findViewById(R.id.ibMenu).setOnClickListener(this);
    }

    /**
     * 是否自己
     */
    private boolean isSelf() {
        // Self check via isSameUser on the assembled target key, unlike the plain equals() used
        // when building the card.
        return AccountUtils.isSameUser(AccountUtils.assembleUserKey(mUserPin, mUserApp), mMyKey);
    }

    /**
     * 打开聊天界面
     */
    private void openChatPage() {
        // Opens the single chat with the target user and then closes this card screen.
        UIHelper.startSingleChat(getActivity(), mMyKey, AccountUtils.assembleUserKey(mUserPin, mUserApp));
        // 关闭页面
        finishActivity();
    }

    /**
     * 显示右上角menu
     */
    private void showMenuDialog() {
        // The list mixes a red-tinted block entry with a plain report entry.
        List menus = new ArrayList<>();
        menus.add(DDTextUtils.tintText(getActivity(), getActivity().getString(R.string.im_contact_add_black_list), R.color.c_ff3b14));
        menus.add(getActivity().getString(R.string.im_personal_card_report));
        BottomActionSheet.showNoTitle(getActivity(), menus, which -> {
        });
    }

    /**
     * Receives avatar-update events: start shows a loading dialog with a 5000 ms argument,
     * failures are logged and updated paths are forwarded.
     */
    private final AbstractAvatarController.OnListener mAvatarListener = new AbstractAvatarController.OnListener() {
        @Override
        public void onFailed(int code, @NotNull String msg) {
            LogUtils2.error(TAG, "===> update avatar failed , msg: " + msg);
            // Only failure code -2 also shows its message to the user as a toast.
            if (code == -2) {
                //提示
                ToastUtils.showToast(msg);
            }
        }

        @Override
        public void onStart() {
            LoadingDialog.show(getActivity(), true, 5000L);
        }

        @Override
        public void onUpdated(@NonNull String path) {
            // 通知上报
            if (mOnViewDelegateCallbackListener != null) {
                // The new avatar path goes to the host, which may then reload the card through
                // setPersonalCardData.
                mOnViewDelegateCallbackListener.onAvatarUpdated(path);
            }
        }
    };

    private void showProfileMenu() {
        // Without an avatar controller, tapping one's own avatar does nothing.
        if (mAvatarHelper != null) {
            mAvatarHelper.showPick();
        }
    }

    /**
     * 加好友按钮显示控制，参数为 true 时隐藏
     */
    void showAddFriendButton(boolean isShow) {
        get(R.id.btnAddFriend).setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    /**
     * 刷新个人名片数据
     *
     * @param contactUserBean
     */
    void setPersonalCardData(ContactUserBean contactUserBean) {
        // 检查是否属于当前用户
        if (!TextUtils.equals(contactUserBean.getSessionKey(), AccountUtils.assembleUserKey(mUserPin, mUserApp))) {
            // Cards for other users on the same channel are dropped here, and the loading dialog
            // is left as it is.
            return;
        }
        // 刷新名片数据
        setPersonalCardBaseData(contactUserBean);
        // 刷新数据
        setPersonalCardItemData(contactUserBean);
        // 刷新完数据，关闭加载框
        LoadingDialog.dismiss();
    }

    /**
     * 添加好友后的刷新通知
     */
    void showAddContactSuccess() {
        // After the success toast, the screen moves straight to the chat and closes itself.
        ToastUtils.showToastAsSquare(R.drawable.im_icon_emoji_success, getActivity().getString(R.string.im_personal_card_tip_succeed));
        openChatPage();
    }

    private void toPreviewImage(PersonalCardItemBean personalCardItemBean) {
        // No preview when the row, its contact or the avatar URL is missing.
        if (personalCardItemBean == null || personalCardItemBean.getContactUserBean() == null || TextUtils.isEmpty(personalCardItemBean.getContactUserBean().getAvatar())) {
            return;
        }
        ArrayList<ImageMessageSendBean> imageMessageSendBeans = new ArrayList<>();
        ImageMessageSendBean imageMessageSendBean = new ImageMessageSendBean();
        imageMessageSendBean.imgUrl = personalCardItemBean.getContactUserBean().getAvatar();
        imageMessageSendBean.defaultResId = R.drawable.im_ic_default_people_square;
        imageMessageSendBeans.add(imageMessageSendBean);
        // Opens the previewer on index 0 of a one-image list.
        UIHelper.startPreviewImage(getActivity(), 0, imageMessageSendBeans);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.im_activity_personal_card;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Intent extras are read first; the row builders and the card filter depend on these three
        // keys.
        mMyKey = getActivity().getIntent().getStringExtra("myKey");
        mUserPin = getActivity().getIntent().getStringExtra("userPin");
        mUserApp = getActivity().getIntent().getStringExtra("userApp");
        get(R.id.llTitleRight).setVisibility(View.GONE);
        // Creates the adapter that setPersonalCardItemData later fills.
        initRecyclerView();
        try {
            // The avatar controller class comes in as a Serializable intent extra; without it the
            // screen has no avatar features.
            Class<?> avatarControllerClazz = (Class<?>) getActivity().getIntent().getSerializableExtra("avatarController");
            if (avatarControllerClazz == null) {
                return;
            }
            mAvatarHelper = (AbstractAvatarController) avatarControllerClazz.newInstance();
            mAvatarHelper = new AvatarController();
            // The controller is bound to the target user, and its events go to mAvatarListener.
            mAvatarHelper.init(getActivity(), mUserPin, mUserApp);
            mAvatarHelper.setResultListener(mAvatarListener);
        } catch (Exception e) {
            // Creation errors are only printed, and setup continues to the click listeners below.
            e.printStackTrace();
        }
        // Back, add-friend and chat buttons all go to onClick.
        setOnClickListener(this, R.id.ivBack, R.id.btnAddFriend, R.id.btnToChat);
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (mAvatarHelper != null) {
            // Forwards activity results so the avatar controller can finish a pick it started.
            mAvatarHelper.bindActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnAddFriend) {
            if (mOnViewDelegateCallbackListener != null) {
                mOnViewDelegateCallbackListener.onAddFriend(mUserPin, mUserApp);
            }
        } else if (v.getId() == R.id.btnToChat) {
            openChatPage();
        } else if (v.getId() == R.id.ibMenu) {
            showMenuDialog();
        } else {
            // Every other registered view, including the back button, closes the screen.
            finishActivity();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (mAvatarHelper != null) {
            // The avatar controller is released before the base delegate's own teardown.
            mAvatarHelper.release();
        }
        super.onDestroy(owner);
    }

    /**
     * 事件回调
     */
    public interface OnViewDelegateCallbackListener {
        /**
         * Called with the target pin and app when add-friend is tapped; sending the request is
         * left to the host.
         */
        void onAddFriend(String userPin, String userApp);

        /**
         * Called with the path reported by the avatar controller after an update.
         */
        void onAvatarUpdated(String path);
    }

    public void setOnViewDelegateCallbackListener(OnViewDelegateCallbackListener onViewDelegateCallbackListener) {
        mOnViewDelegateCallbackListener = onViewDelegateCallbackListener;
    }
}
