/*
 * Shows one chat contact's profile and offers actions on it: open the chat, view shop orders,
 * clear the chat history, report the contact, and add them to or remove them from the blacklist.
 * onCreate reads the contact and own-account pins from the intent, binds the views and sets which
 * rows show. It then fills the views from the locally stored UserEntity and, unless the own
 * account is offline, sends a get_card request. The reply arrives as a packet in
 * onServiceReceivedPacket, is merged into mUserEntity, saved, and shown again. Blacklist results
 * come back later as event_message packets that update isInBlacklist and the row label.
 */
package jd.dd.waiter.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.util.ArrayList;

import jd.dd.config.SwitchCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbPinMapping;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.TcpDownEvent;
import jd.dd.network.tcp.protocol.down.down_get_card;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.DensityUtil;
import jd.dd.utils.NameUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.R;
import jd.dd.waiter.account.VenderUtils;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.base.BaseHelpInterface;
import jd.dd.waiter.ui.base.DDBaseImmersiveActivity;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.report.ReportHelper;
import jd.dd.waiter.ui.widget.dialog.ListDialog;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.TaskLoader;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.data.remote.UserRequest;
import jd.dd.waiter.v2.flavors.StaticFlavor;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.utils.DisplayUtils;
import jd.dd.waiter.v3.dialog.DialogTools;
import jd.dd.waiter.v3.utils.ChatUIUtils;
import jd.dd.waiter.v3.utils.ToastUI;
import jd.dd.waiter.v3.widgets.TextViewWithClickableIcon;

/**
 * 用户信息
 * 
 */
public class ActivityUserInfo extends DDBaseImmersiveActivity implements View.OnClickListener,
		View.OnLongClickListener,LoaderManager.LoaderCallbacks<Boolean>, Runnable, BaseHelpInterface {
	private static final String TAG = "ActivityUserInfo";
	private ImageView mAvatar;
	private TextView mNickname;
	private TextView mUsername;
	private ImageView mCAppIdIcon;
	private ImageView mCopy;
	private TextView mSignture;
	private TextView mOrdersInShop;
	private TextView mClearMessage;
	private TextView blackList;
	private boolean isInBlacklist = false;								//是否在黑名单中
	private TextView mJdScore;                                        //客服积分
	private LinearLayout mBshopPinLayout;
	private LinearLayout mBshopBPinLayout;
	private LinearLayout mBshopShopNameLayout;
	private TextViewWithClickableIcon mBshopPin;
	private TextViewWithClickableIcon mBshopBPin;
	private TextViewWithClickableIcon mBshopShopName;
	private TextView mDdId;
	private TextView mAccountNickname;
	private TextView mAccountSex;
	private TextView mAccountEmail;
	private String mDDAccount = "";
	/**
	 * The empty defaults are overwritten in onCreate, and getStringExtra returns null for a
	 * missing extra, so these can be null afterwards.
	 */
	private String mUserId = "", mUserApp = "", mVenderId = "";
	/**
	 * Holds the latest entity from either the database load or a card reply; processGetCard
	 * updates this instance when one exists.
	 */
	private UserEntity mUserEntity;

	private static final String EXTRA_USER_ID = "userId";
	private static final String EXTRA_USER_APP = "userApp";
	private static final String EXTRA_VENDER_ID = "venderId";



	/**
	 * Builds the launch intent; the own-account pin goes under the "myPin" key, which onCreate
	 * reads back directly.
	 */
	public static Intent getIntent(Context context, String userId,
								   String userApp, String pin, String venderId) {

		Intent intent = new Intent(context, ActivityUserInfo.class);

		intent.putExtra(EXTRA_USER_ID, userId);
		intent.putExtra(EXTRA_USER_APP, userApp);
		intent.putExtra(EXTRA_VENDER_ID, venderId);
		intent.putExtra("myPin", pin);
		return intent;
	}

	private View changEnv;
	private String mMyPin;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dd_activity_userinfo);

		Intent intent = getIntent();
        mUserId = intent.getStringExtra(EXTRA_USER_ID);
        mUserApp = intent.getStringExtra(EXTRA_USER_APP);
        mVenderId = intent.getStringExtra(EXTRA_VENDER_ID);
		mMyPin = intent.getStringExtra("myPin");

		// Views must be bound before the database load, because its onSuccess writes into them.
		initViews();

		// 加载用户信息
        loadContactUserDataFromDB();

		if (CommonUtil.isPinOffline(mMyPin)) {
			ToastUI.showToast(R.string.user_offline_replay);
			return;
		}

		getCurrentUserInfo();
	}

	@Override
	protected void onResume() {
		super.onResume();

		StaticUtil.onEventPV(this, StaticFlavor.CHAT_MESSAGE_PID);
	}

	/**
	 * The visibility setters called here read mUserApp, mVenderId and mMyPin, so onCreate must
	 * read the intent extras first.
	 */
	private void initViews() {
		changEnv = findViewById(R.id.change_env);

		changEnv.setOnLongClickListener(this);
		mAvatar = findViewById(R.id.id_avatar);
		mNickname = findViewById(R.id.id_nickname);
		mUsername = findViewById(R.id.id_username);
		mCAppIdIcon = findViewById(R.id.cAppIdIcon);
		mCopy = findViewById(R.id.copy);
		mSignture = findViewById(R.id.youshuo);
		mOrdersInShop = findViewById(R.id.shoporder);
		mClearMessage = findViewById(R.id.clear_message);
		mBshopPinLayout = findViewById(R.id.bshop_pin_layout);
		mBshopBPinLayout = findViewById(R.id.bshop_bpin_layout);
		mBshopShopNameLayout = findViewById(R.id.bshop_shopname_layout);
		mBshopPin = findViewById(R.id.bshop_pin);
		mBshopBPin = findViewById(R.id.bshop_bpin);
		mBshopShopName = findViewById(R.id.bshop_shopname);
		mDdId = findViewById(R.id.tv_dd_value);
		mAccountNickname = findViewById(R.id.tv_nickname_value);
		mAccountSex = findViewById(R.id.tv_sex_value);
		mAccountEmail = findViewById(R.id.tv_email_value);
		mJdScore = findViewById(R.id.jd_score);
		TextView reportButton = findViewById(R.id.btn_report);
		blackList = findViewById(R.id.black_list);
		setBlackListIsShow();
		setOrdersInShopIsShow();
		setNicknameIsShow();
		// Copies whatever name text mUsername currently shows, so before any entity loads it
		// copies the layout's text.
		mCopy.setOnClickListener((v) -> {
			if (StringUtils.copyContent(this, mUsername.getText().toString())) {
				ToastUI.showSuccess(getString(R.string.copy_ok));
			}
		});
		mOrdersInShop.setOnClickListener(this);
		mClearMessage.setOnClickListener(this);
		reportButton.setOnClickListener(this);
		blackList.setOnClickListener(this);
		findViewById(R.id.btn_chat).setOnClickListener(this);
	}

	/**
	 * Each later step can only turn the row off: an empty app, a workmate, a department contact or
	 * a design vender hides it. For example, a non-empty customer app that is not a design vender
	 * leaves it visible.
	 */
	private void setOrdersInShopIsShow() {
		boolean isOrdersInShopShow = !TextUtils.isEmpty(mUserApp); //不为空
		isOrdersInShopShow = LogicHelper.isWorkmate(mUserApp) ? false : isOrdersInShopShow; //是否客户端同事，客户端同事不弹
		isOrdersInShopShow = LogicHelper.isEEUser(mUserApp) ? false : isOrdersInShopShow;//是否是事业部联系人，事业部联系人不弹

		if (VenderUtils.isDesignVender(mVenderId)) {
			isOrdersInShopShow = false;			//商品卡片设计
		}

		if (!isOrdersInShopShow) {
			mOrdersInShop.setVisibility(View.GONE);
		} else {
			mOrdersInShop.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The note row shows for customers and for workmates; every other app type hides it.
	 */
	private void setNicknameIsShow() {
		boolean isNicknameShow = LogicHelper.isCustomer(mUserApp);	//是否是客户，是就显示备注
		isNicknameShow = LogicHelper.isWorkmate(mUserApp) ? true : isNicknameShow;

		if (!isNicknameShow) {
			mNickname.setVisibility(View.GONE);
		} else {
			mNickname.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Starts hidden and returns early at each failed gate; only an account passing the switch, the
	 * flavor, the customer check and the POP/self-run/supplier check sees the row.
	 */
	private void setBlackListIsShow() {
		blackList.setVisibility(View.GONE);
		if (!SwitchCenter.getInstance().getBlacklistSwitch(this, mMyPin)) {
			return;
		}
		if(!UiFlavorsManager.getInstance().isShowBlacklist()) {
			return;
		}


		if (!LogicHelper.isCustomer(mUserApp)) {
			return;
		}


		if(!WaiterManager.getInstance().isPop(mMyPin) && !WaiterManager.getInstance().isJdDirect(mMyPin)
				&& !WaiterManager.getInstance().isSupplier(mMyPin)) {		//非POP、自营或供应商账号不显示黑名单入口
			return;
		}

		blackList.setVisibility(View.VISIBLE);

		// The initial state comes from the cache; later blacklist events overwrite it in
		// handleBlacklistEvent.
		isInBlacklist = LogicUtils.isUserInBlacklistByCache(mMyPin,mUserId, mUserApp);		//是否在黑名单中
		if (isInBlacklist) {
			blackList.setText(StringUtils.string(R.string.character_in_blacklist));
		} else {
			blackList.setText(StringUtils.string(R.string.character_not_in_blacklist));
		}

	}

	/**
	 * Sends a one-element card request; nothing is returned here, and the answer arrives
	 * asynchronously as a get_card packet.
	 */
	private void getCurrentUserInfo() {
		ArrayList<get_card.Body> users = new ArrayList<>();
		get_card.Body b = new get_card.Body();
		b.app = mUserApp;
		b.pin = mUserId;
		users.add(b);
		UserRequest.getCard(mMyPin, users);
	}

	/**
	 * Trace: "1" gives the boy string, "0" the girl string, any other non-empty value such as "2"
	 * gives the secret string, and an empty value gives "".
	 */
	private String getGender(String gender) {		//处理性别显示
		if(TextUtils.isEmpty(gender)){
			return "";
		}


		String sex = getString(R.string.cupid_ucenter_gender_secret);
		if (!TextUtils.isEmpty(gender)) {
			if (gender.equals("1")) {
				sex = getString(R.string.cupid_ucenter_gender_boy);
			} else if (gender.equals("0")) {
				sex = getString(R.string.cupid_ucenter_gender_girl);
			}
		}
		return sex;
	}

	/**
	 * The query runs in doInBackground on ContentDatabaseManager and onSuccess fills the views; an
	 * empty app pin or own pin yields null, which leaves the views untouched.
	 */
	private void loadContactUserDataFromDB() {
		ContentDatabaseManager.getInstance().post(mMyPin,
				new ContentDatabaseManager.OnDatabaseOperationRunnable<UserEntity>() {
					@Override
					public UserEntity doInBackground() {
						String appPin = CommonUtil.formatAppPin(mUserId, mUserApp);
						if (TextUtils.isEmpty(appPin)
								|| TextUtils.isEmpty(mMyPin)) {
							return null;
						}
						return UserService.queryByAppPin(getApplicationContext(), mMyPin, appPin);
					}

					@Override
					public void onSuccess(UserEntity user) {
						if (user == null) {
							return;
						}

						mUserEntity = user;

						fillViewByUserEntity(user);
					}
				});
	}

	
	/**
	 * The database save and the view refresh are posted as one background operation, while the
	 * bshop rows below are filled straight away without waiting for it.
	 */
	private void processGetCard(final down_get_card.GetCardResult info) {
		ContentDatabaseManager.getInstance().post(mMyPin,
				new ContentDatabaseManager.OnDatabaseOperationRunnable<UserEntity>() {
					@Override
					public UserEntity doInBackground() {
						if (TextUtils.isEmpty(mMyPin)) {
							return null;
						}
						// Updates the entity already loaded, when there is one, instead of
						// starting a fresh one; with none loaded yet it creates a new entity owned
						// by mMyPin.
						UserEntity user = mUserEntity;
						if (user == null){
							user = new UserEntity(mMyPin);
						}
						user.fillGetCard(user, info);
                        UserService.saveOrUpdateUser(ActivityUserInfo.this, mMyPin, user);
						return user;
					}

					@Override
					public void onSuccess(UserEntity user) {
						if (user == null) {
							return;
						}

						mUserEntity = user;

						fillViewByUserEntity(user);
					}
				});

        if (LogicUtils.isBshopCustomer(info.app)) {		//bshop定制版
            TbPinMapping m = TbPinMapping.Companion.fromGetCardResult(info);
			// A null mapping is skipped, so the bshop rows keep whatever visibility they already
			// had.
			if (m!=null) {
				fillViewByPinMapping(m);
			}

        }

	}


	@Override
	public void onClick(View v) {
		int vId = v.getId();
		if (vId == R.id.shoporder) {
			UiFlavorsManager.getInstance().OpenOrderListPage(this, mUserId, mUserApp, mMyPin);
		} else if (vId == R.id.clear_message) {
			StaticUtil.onEvent(this, "Dongdong_PersonalInformation_DeleteRecord", mUserId);
			// Nothing is deleted until the dialog is confirmed; restartLoader on id 0 starts a new
			// load each time, which calls onCreateLoader.
			DialogTools.showSimple(this, getString(R.string.clear_record), getString(R.string.user_confirm_of_clear_message)
					, dialog -> {
						//清除聊天记录
						LoaderManager.getInstance(ActivityUserInfo.this).restartLoader(0, null, ActivityUserInfo.this);
						return true;
					});
		} else if (vId == R.id.btn_chat) {
			StaticUtil.onEvent(this, StaticFlavor.ACTIVITY_USERINFO_SENDMESSAGE, null, StaticFlavor.CHAT_MESSAGE_PID);
			// Runs before the chat is opened, so earlier pages are closed and the chat opens on
			// top.
			AppConfig.getInst().finishActivitysExceptCacheUI();		//跳转聊天页面前关闭之前的页面
			UIHelper.showChatActivity(this, mMyPin, mUserId, mUserApp, mVenderId, LogicHelper.isWorkmate(mUserApp));
		} else if (vId == R.id.btn_report) {

			ReportHelper.getInstance().startReportInfoActivity(this,
					mMyPin, mUserId, mUserApp, "", mVenderId);

		} else if(vId == R.id.black_list) {					//黑名单操作
			// The click direction follows isInBlacklist; the listener passed on only shows a
			// loading dialog, and the outcome is applied when the server's blacklist event
			// arrives.
			if(isInBlacklist) {																	//如果在黑名单中,移除黑名单
				StaticUtil.onEvent(this,"Dongdong_PersonalInformation_Blacklist","1");
				removeBlackList(new DialogConfirmButtonClickListener());
			}else {																				//如果不在黑名单中,添加进黑名单
                StaticUtil.onEvent(this,"Dongdong_PersonalInformation_Blacklist","0");
				addBlackList(new DialogConfirmButtonClickListener());
			}
        }

	}

	private void addBlackList(View.OnClickListener listener) {						//添加黑名单
		ReportHelper.getInstance().addBlackList(this,mMyPin,mUserId,mUserApp,listener);

	}

	private void removeBlackList(View.OnClickListener listener) {					//移除黑名单
		ReportHelper.getInstance().removeBlackList(this,mMyPin,mUserId,mUserApp,listener);
	}

    @Override
    public void onServiceReceivedPacket(BaseMessage message) {
		// Lower-casing makes the type match case-insensitive against the lower-case labels below.
		String msgType = message.type.toLowerCase();
		switch(msgType) {
			case "get_card": {		//获取用户卡片
				down_get_card downGetCard = (down_get_card) message;

				if (downGetCard.body == null) {
					return;
				}
				if (downGetCard.body.isEmpty()) {
					return;
				}
				// A reply may carry several results; entries with an empty pin are skipped, and
				// only pins equal to mUserId ignoring case are processed.
				for (down_get_card.GetCardResult result : downGetCard.body) {
					if (TextUtils.isEmpty(result.pin)) {
						continue;
					}
					if (result.pin.equalsIgnoreCase(mUserId)) {
						processGetCard(result);
					}
				}
				break;
			}
			case "event_message": {	// 事件消息
					TcpDownEvent event = (TcpDownEvent) message;
					handleBlacklistEvent(event);
					break;
			}
			default:
		}
	}

	//收到服务器消息
	private void handleBlacklistEvent(TcpDownEvent event) {
		// Any other event type is dropped before anything changes.
		if (event.body == null) return;
		if(!"black_list".equals(event.body.type)) {		//不是黑名单消息直接抛弃
			return;
		}

		// Dismissed before the pin checks, so a blacklist event addressed to another account still
		// clears the loading dialog.
		dismissRequestDialog();

		if(TextUtils.isEmpty(mMyPin)) {
			return;
		}

		if(!mMyPin.equals(event.to.pin)) {				//不是我的消息
			return;
		}

		// Only the two success subtypes change isInBlacklist and the label; failures only show a
		// toast, and an unknown subtype does nothing.
		if("delete_failue".equals(event.body.subType)) {		//失败提示
			ToastUI.showFailure(R.string.black_list_remove_failure);
		}else if("add_failue".equals(event.body.subType)) {		//失败提示
			ToastUI.showFailure(R.string.black_list_add_failure);
		}else if("delete".equals(event.body.subType)) {			//成功提示

		    isInBlacklist = false;
			blackList.setText(StringUtils.string(R.string.character_not_in_blacklist));

            ToastUI.showSuccess(R.string.black_list_remove_success);
		}else if("add".equals(event.body.subType)) {			//成功提示

		    isInBlacklist = true;
			blackList.setText(StringUtils.string(R.string.character_in_blacklist));

			ToastUI.showSuccess(R.string.black_list_add_success);
		}

	}

	@Override
	public void run() {
		dismissRequestDialog();
		ToastUI.showFailure(R.string.error_server_is_busy);
	}

	/**
	 * Used as the confirm action for the blacklist dialogs; it only puts up the loading dialog
	 * that handleBlacklistEvent later dismisses.
	 */
	class DialogConfirmButtonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			showRequestDialog(StringUtils.string(R.string.loading));		//显示loading
		}
	}
	/**
	 * 填写Views
	 * @param user
	 */
	private void fillViewByUserEntity(UserEntity user) {
		// Called from both background paths' onSuccess; the gender text goes through processNull
		// before getGender.
		if (user == null) {
			return;
		}

		if (!TextUtils.isEmpty(user.getAvatar())) {
			ImageLoader.getInstance().displayImage(mAvatar, user.getAvatar(), R.drawable.df_avatar_60_60);
		} else {
			mAvatar.setImageResource(R.drawable.df_avatar_60_60);
		}

		mSignture.setText(StringUtils.processNull(user.getSignature()));
		mDDAccount = user.getDdAccount();
		mDdId.setText(StringUtils.processNull(mDDAccount));
		mAccountNickname.setText(StringUtils.processNull(user.getNickname()));
		mAccountSex.setText(getGender(StringUtils.processNull(user.getGender())));
		mAccountEmail.setText(StringUtils.processNull(user.getEmail()));
		mNickname.setText(UiFlavorsManager.getInstance().getName(this, user));
		// Reads mUserEntity rather than the argument. Both the database and the card paths store
		// their entity there before calling this.
		mUsername.setText(getNameByAppType(mUserEntity));								//设置用户名

		// Non-customers never have the score shown here, so it keeps its layout visibility.
		if (mJdScore != null && LogicHelper.isCustomer(user.getAppType())) {            //客户才显示积分
			mJdScore.setText(StringUtils.processNull(user.getJdScore()));
			mJdScore.setVisibility(View.VISIBLE);
		}

		// The app id icon is only set once an entity has been stored in mUserEntity.
		if(mCAppIdIcon != null && mUserEntity != null) {
			String appType = user.getAppType();
			ChatUIUtils.setCAppIdIcon(mCAppIdIcon,mMyPin, appType, DisplayUtils.dp2px(this, 16.0f));
		}

	}

	/**
	 * needDesen is true only when getPinNeedDesen() equals 1; null or any other value gives false.
	 * The own pin is passed as the account argument.
	 */
	public String getNameByAppType(UserEntity user) {

		if(user == null) {
			return "";
		}

		String mAppType = user.getAppType();
		String note = user.getNote();
		String nickname = user.getNickname();
		String userPin = user.getUserPin();
		String SkAccount = mMyPin;
		Boolean needDesen = user.getPinNeedDesen() == null ? false : user.getPinNeedDesen() == 1 ? true : false;
        return NameUtils.INSTANCE.getDisplayName(mAppType,note,nickname,null,userPin,null,SkAccount,needDesen);
	}

	/**
	 * Null hides all three bshop rows; otherwise it shows them and sets each one's copy icon.
	 */
	private void fillViewByPinMapping(final TbPinMapping mapping) {
		if (mapping == null) {
			ViewUtils.setViewsVisibility(false, mBshopPinLayout, mBshopBPinLayout, mBshopShopNameLayout);
			return;
		}

		ViewUtils.setViewsVisibility(true, mBshopPinLayout, mBshopBPinLayout, mBshopShopNameLayout);

		ViewUtils.setText(mBshopPin, StringUtils.processNull((mapping.getRealPin())));
		ViewUtils.setText(mBshopBPin, StringUtils.processNull(mapping.getRealBPin()));
		ViewUtils.setText(mBshopShopName, StringUtils.processNull(mapping.getRealShopName()));

		mBshopPin.setOnClickIcon(() -> {
			// Copies the mapping's raw value rather than the processNull text shown in the view.
			if (StringUtils.copyContent(ActivityUserInfo.this, mapping.getRealPin())) {
				ToastUI.showSuccess(getString(R.string.copy_ok));
			}
			return null;
		});

		mBshopBPin.setOnClickIcon(() -> {
			if (StringUtils.copyContent(ActivityUserInfo.this, mapping.getRealBPin())) {
				ToastUI.showSuccess(getString(R.string.copy_ok));
			}
			return null;
		});

		mBshopShopName.setOnClickIcon(() -> {
			if (StringUtils.copyContent(ActivityUserInfo.this, mapping.getRealShopName())) {
				ToastUI.showSuccess(getString(R.string.copy_ok));
			}
			return null;
		});

	}

	@NonNull
	@Override
	public Loader<Boolean> onCreateLoader(int id, Bundle args) {
		// The loading dialog opened here is closed in onLoadFinished; the loader deletes this
		// contact's messages for the own pin and vender.
		showRequestDialog();
		return new TaskLoader<>(this, () -> ChatDbHelper.deleteChatMessagesByCustomerId(
				mMyPin,
				CommonUtil.formatAppPin(mUserId, mUserApp),
				mVenderId
		));
	}

	@Override
	public void onLoadFinished(@NonNull Loader<Boolean> loader, Boolean data) {
		// The Boolean result is not checked, so "cleared" is shown and the broadcast is sent
		// whatever the deletion returned.
		dismissRequestDialog();
		showMyMsg(true,getString(R.string.cleared));

		BCLocaLightweight.notifyChatMessageCleared(ActivityUserInfo.this, mUserId, mUserApp, null, mMyPin);
		// Destroying loader 0 stops the finished result from being delivered again, and the next
		// confirm starts fresh via restartLoader.
		LoaderManager.getInstance(this).destroyLoader(0);
	}

	@Override
	public void onLoaderReset(@NonNull Loader<Boolean> loader) {

	}

	@Override
	public boolean onLongClick(View v) {
		// Returning false leaves the long press unconsumed, so nothing is triggered on the
		// environment view.
		v.getId();
		return false;
	}

	/**
	 * Offers the ddEnvs entries; positions 0, 1 and 2 are passed to setDDEnvironment with false,
	 * and any other position is ignored.
	 */
	private void showChangeEnvDialog() {
		String[] datas = getResources().getStringArray(R.array.ddEnvs);
		// The dialog height is the screen height divided by 2.7; for example, 1920 px gives (int)
		// 711.1 = 711.
		int mTime = (int) (DensityUtil.getHeightPixels() / 2.7);
		ListDialog dialog = new ListDialog(this, -1, mTime, new ListDialog.ListItemClick() {

			@Override
			public void onItemClick(int position) {
				switch (position) {
					case 2:
						CommonUtil.setDDEnvironment(2,false);
						break;
					case 1:
						CommonUtil.setDDEnvironment(1,false);
						break;
					case 0:
						CommonUtil.setDDEnvironment(0,false);
						break;
				}
			}
		});
		dialog.setTitleText("请选择你要切换的环境");
		dialog.setListData(datas);
		dialog.setCancleVisibility(true);
		dialog.show();
	}

}
