/*
 * Binds chat messages, kept as TbChatMessages in the inherited mItems list, to the rows of the
 * chat screen. getItemViewType maps each message to its msg_type, or to the system-tip type when
 * the message is revoked. createItemView inflates a layout for that type; the inner VHMore holder
 * then looks up that layout's views in setupViewItem and fills them in fillViewItem. Network,
 * upload and database events reach the adapter through the add* and update* methods, which find
 * items by msgid, change their fields and trigger a refresh. Voice playback state is shared across
 * rows, so starting one clip stops the previous animation and a finished clip can chain into the
 * next unheard incoming voice message.
 */
package jd.dd.waiter.ui.chat;

import jd.dd.waiter.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.i;
import com.google.gson.Gson;
import com.jd.push.du;
import com.jd.push.fi;
import com.jd.push.ge;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.config.env.ThEnv;
import jd.dd.database.framework.dbtable.TbChatInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbContactUser;
import jd.dd.database.framework.dbtable.TbCustomer;
import jd.dd.database.framework.dbtable.TbProduct;
import jd.dd.database.framework.dbtable.TbUrlInfo;
import jd.dd.entities.IepOrder;
import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.NetUtils;
import jd.dd.network.http.HttpManager;
import jd.dd.network.http.upload.TBitmapUploader;
import jd.dd.network.http.utils.GenerateThumbnailUrl;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.TplData;
import jd.dd.network.tcp.protocol.down.chat_translate_result;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.network.tcp.protocol.up.chat_message_43;
import jd.dd.network.tcp.protocol.up.staff_message;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DateUtils;
import jd.dd.utils.DensityUtil;
import jd.dd.utils.FileUtils;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.ui.ActivityImagePreview;
import jd.dd.waiter.ui.ActivityOrderDetail;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.adapter.VHAdapter;
import jd.dd.waiter.ui.audio.AudioTrackController;
import jd.dd.waiter.ui.audio.AudioTrackPlay;
import jd.dd.waiter.ui.base.BaseActivity;
import jd.dd.waiter.ui.chat.model.IDDIntentProvider;
import jd.dd.waiter.ui.chat.utils.TranslateUtils;
import jd.dd.waiter.ui.glide.CompositeImageTransformation;
import jd.dd.waiter.ui.locale.LocaleThemeManager;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.report.ReportHelper;
import jd.dd.waiter.ui.task.ChattingTask;
import jd.dd.waiter.ui.utils.DDTextUtils;
import jd.dd.waiter.ui.widget.dialog.ListDialog;
import jd.dd.waiter.ui.widget.dialog.chatmenu.ChatMenuDialogManager;
import jd.dd.waiter.ui.widget.dialog.chatmenu.OnChatMsgLongClick;
import jd.dd.waiter.util.ChatMessageSendUtils;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.ImageLoader;
import com.jd.sdk.imlogic.utils.LinkMovementClickMethod;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.MessageImageUtil;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.TextViewUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.util.jss.JSSDownloadAudioFileUtils;
import jd.dd.waiter.util.jss.JSSDownloadFileUtils;
import jd.dd.waiter.util.jss.JSSObjectEntity;

/**
 * 聊天消息列表适配器
 */
public class ChattingMessageAdapter2 extends VHAdapter implements IDDIntentProvider {
	/**
	 * Handler code for moving a single row's transfer progress bar; the new progress value travels
	 * in arg1 and the message object in obj.
	 */
	public static final int MSG_UPDATE_UI_FILE_TRANSFERED_PROGRESS_MSG = 6;
	/**
	 * Handler code for a full list refresh. Posting it through updateListViewByItem lets many
	 * requests made in a burst collapse into one notifyDataSetChanged.
	 */
	public static final int MSG_UPDATE_UI_MSG = 7;
	private static final String TAG = "ChattingMessageAdapter2";
	/**
	 * Builds the long-press menus for own messages in createChatMenu; while it is null,
	 * createChatMenu returns null and those rows get no long-press menu.
	 */
	private ChatMenuDialogManager mChatMenuDialogManager;
	private ArrayList<String> mDeleteMsgids;
	private ArrayList<String> mDeletetMids;
	/**
	 * Created only in setAdapterID, so setAdapterID must run before any row is inflated, whichever
	 * constructor was used.
	 */
	private LayoutInflater mLayoutInflater;
	// 是否显示选择框
	private boolean showCheckBox;
	/**
	 * Together with the message id below, this lets a new playback stop the animation of whichever
	 * row was animating before it.
	 */
	View currentAnimationAudioPlayingView = null;  //语音消息正在播放动画的图标
	String currentAnimationAudioPlayingMsgId = null; // 语音消息正在播放动画的消息id
	/**
	 * Stays -1 until a voice row is tapped; fillVoiceMsg sets it to that row's index, and
	 * playAudio's onStop moves it forward when chaining to the next voice message.
	 */
	int currentPlayAudioMsgPosition = -1;
	/**
	 * Set by showListDialog and read by its item-click handler to pick the action table; video
	 * messages also use value 1.
	 */
	private int mlongClickType = 0; //0为文本，1为语音菜单，4为图片
	/**
	 * Written by getImagesByUid and getImagesByGid with the tapped image's position inside the
	 * list they return, then read by showChatImage to open the preview at that image.
	 */
	private int mCurrentShowPicIndex = 0;
	/**
	 * Set by setGifPlayState and setGifPicPause and exposed through getGifPlayState.
	 */
	private boolean mPauseGif = false;
	/**
	 * True between playAudio's onStart and its onStop, or until stopAudioPlay clears it;
	 * isVoicePlaying reports it.
	 */
	private boolean mVoicePlaying = false;
	/**
	 * When false, the handler ignores progress messages, so progress bars stop moving while the
	 * flag is off.
	 */
	private boolean mUpdateUpDownPB = true;
	/**
	 * Sender names on incoming rows are shown only when this is true and mGid is non-null.
	 */
	private boolean mShowName = false;

	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that creates
	 * the adapter; callers on other threads post here instead of touching views directly.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case MSG_UPDATE_UI_FILE_TRANSFERED_PROGRESS_MSG:
					// Drops any further progress messages already queued, so a burst of progress
					// reports results in one update.
					removeMessages(MSG_UPDATE_UI_FILE_TRANSFERED_PROGRESS_MSG);
					if ((msg.obj != null) && (msg.obj instanceof TbChatMessages)) {
						TbChatMessages message = (TbChatMessages) msg.obj;
						// Every item with the same msgid is updated, but only when it has a bound
						// progress bar, is not marked as out of the list view, and mUpdateUpDownPB
						// is on.
						for (TbChatMessages itemObject : (List<TbChatMessages>) (List) mItems) {
							if (itemObject.msgid.equals(message.msgid) && itemObject.progressBar != null
								&& !itemObject.isOutListView && mUpdateUpDownPB) {
								itemObject.progressBar.setProgress(msg.arg1);
							}
						}
					}
					break;
				case MSG_UPDATE_UI_MSG:
					// Removing the queued duplicates means several refresh requests made before
					// this one was handled cost a single notifyDataSetChanged.
					removeMessages(MSG_UPDATE_UI_MSG);
					notifyDataSetChanged();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Orders items by datetime and then by mid; used by sort().
	 */
	private MyComparator mMyComparator = new MyComparator();

	/**
	 * Upload results for image resends from reSendImageMessage. Both callbacks move their work
	 * onto the shared thread pool, so database and broadcast work stays off the caller's thread.
	 */
	private TBitmapUploader.TBitMapUploaderListener mBitMapUploaderListener = new TBitmapUploader.TBitMapUploaderListener() {

		@Override
		public void onError(final String type, final String errorCode, final String msgid, boolean isOriginal) {
			DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().execute(new Runnable() {
				@Override
				public void run() {
					// Marks the message's upload as failed and broadcasts the error code for this
					// msgid, so listening screens can react.
					ChattingTask.uploadMediaError(msgid, null);
					BCLocaLightweight.notifyImageUpLoadErr(mContext, msgid, errorCode);
				}
			});
		}

		@Override
		public void onCompleted(final String fileUrl, final String filePath, final String urlTail, final String msgid, boolean isOriginal) {
			DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().execute(new Runnable() {
				@Override
				public void run() {
					// The message is read again from the database by msgid rather than taken from
					// mItems, so the completion handler works on the stored copy; the result is
					// then broadcast with the local path and url tail.
					TbChatMessages msg = ChatDbHelper.getChatMessageByMsgId(AppConfig.getInst().getUid(), msgid);
					ChattingTask.imageUploadComplete(msg, fileUrl, urlTail, mIsWorkMate);
					BCLocaLightweight.notifyImageUpLoadComplete(mContext, msgid, filePath, urlTail);
				}
			});
		}
	};

	/**
	 * Image-load callback: a refresh runs only when the image did not come from the memory cache,
	 * so cached hits do not start another full rebind. Both methods return false.
	 */
	private fi<String, du> mImageLoadedCallback = new fi<String, du>() {
		@Override
		public boolean onResourceReady(du resource, String model, ge<du> target, boolean isFromMemoryCache, boolean isFirstResource) {
			if (!isFromMemoryCache) {
				notifyDataSetChanged();
			}
			return false;
		}

		@Override
		public boolean onException(Exception e, String model, ge<du> target, boolean isFirstResource) {
			return false;
		}
	};

	/**
	 * Same refresh rule as mImageLoadedCallback, for loads keyed by an Integer resource id instead
	 * of a url string.
	 */
	private fi<Integer, du> mSmilyLoadedCallback = new fi<Integer, du>() {
		@Override
		public boolean onResourceReady(du resource, Integer model, ge<du> target, boolean isFromMemoryCache, boolean isFirstResource) {
			if (!isFromMemoryCache) {
				notifyDataSetChanged();
			}
			return false;
		}

		@Override
		public boolean onException(Exception e, Integer model, ge<du> target, boolean isFirstResource) {
			return false;
		}
	};

	/**
	 * Group id; when empty, addChatMsgOnly treats the chat as one-to-one and compares mUid
	 * instead.
	 */
	private String mGid;
	/**
	 * Peer id of a one-to-one chat; compared with entity.to2 in addChatMsgOnly and passed as
	 * customerPin in getIntent.
	 */
	private String mUid;
	private String mApp;
	private FragmentChatting mFragmentChatting;
	/**
	 * Chooses between contact and customer nickname lookups in fillShake and between the two
	 * packet conversions in reSendTextMessage.
	 */
	private boolean mIsWorkMate;
	AudioManager audioManager;
	/**
	 * Avatar corner radius: 8dp converted to pixels once, in the six-argument constructor; it
	 * stays 0 with the one-argument constructor.
	 */
	private int mRoundCornerRadius;
	private Map<String, Boolean> checkStates;

	/**
	 * Leaves ids, fragment, audio manager and check-state map unset; setAdapterID has to be called
	 * before rows are built.
	 */
	public ChattingMessageAdapter2(Activity context) {
		super(context);
	}

	/**
	 * Stores the conversation identity and the owning fragment, and caches the audio manager used
	 * for the volume check and the voice menu.
	 */
	public ChattingMessageAdapter2(Activity ctx, FragmentChatting fc, String uid, String gid, String app, boolean isWorkMate) {
		super(ctx);
		mGid = gid;
		mUid = uid;
		mApp = app;
		mFragmentChatting = fc;
		mIsWorkMate = isWorkMate;
		audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		mGid = gid;
		mRoundCornerRadius = DensityUtil.dip2px(ctx, 8);
		checkStates = new HashMap<>();
	}

	public void setChatMenuDialogManager(ChatMenuDialogManager chatMenuDialogManager) {
		mChatMenuDialogManager = chatMenuDialogManager;
	}

	public void setShowCheckBox(boolean showCheckBox) {
		this.showCheckBox = showCheckBox;
	}

	/**
	 * Switches the adapter to another conversation; the inflater is created only on the first call
	 * and kept afterwards, and the report helper is pointed at the same uid.
	 */
	public void setAdapterID(String uid, String gid, String app, boolean isWorkMate) {
		mUid = uid;
		mGid = gid;
		mApp = app;
		mIsWorkMate = isWorkMate;
		audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

		if (mLayoutInflater == null) {
			mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		ReportHelper.getInstance().setUid(uid);
	}

	/**
	 * 更换头像为圆角图片
	 *
	 * @param msg
	 * @param userAvatar
	 */
	private void refreshUserAvatar(TbChatMessages msg, ImageView userAvatar) {
		// Loads the sender avatar with rounded corners, falling back to the theme's online avatar
		// when the message has no user info or avatar url; taps are forwarded to the fragment's
		// click handler.
		if (userAvatar == null) {
			return;
		}
		final int onlineAvatar = LocaleThemeManager.INSTANCE.state().onlineAvatar();
		if (msg.userInfo != null && !TextUtils.isEmpty(msg.userInfo.avatar)) {
			ImageLoader.getInstance().displayRoundCornersImage(userAvatar, msg.userInfo.avatar, onlineAvatar, mRoundCornerRadius);
		} else {
			userAvatar.setImageResource(onlineAvatar);
		}

		userAvatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mFragmentChatting != null) {
					mFragmentChatting.onClick(view);
				}
			}
		});
	}

	/**
	 * Inflates one layout per view type. Video types 14 and 15 reuse the image layouts, and 18 and
	 * 19 reuse the left text layout; any other type, including -1 from getItemViewType, gets the
	 * not-supported layout. Bubble backgrounds come from the locale theme: "to" resources for own
	 * messages, "from" resources for incoming ones.
	 */
	@Override
	protected View createItemView(int position, ViewGroup parent) {
		View itemView;
		int type = getItemViewType(position);
		// Type 12 also covers revoked messages, since getItemViewType reports 12 for them whatever
		// their msg_type.
		if (13 == type) {
			// 震屏
			itemView = mLayoutInflater.inflate(dd.ddui.R.layout.dd_chatting_msg_item_shake, null);
		} else if (12 == type) {
			// 系统提示
			itemView = mLayoutInflater.inflate(dd.ddui.R.layout.dd_chatting_msg_item_system, null);
			LocaleThemeManager.changeBackRes(itemView.findViewById(dd.ddui.R.id.chatting_msg_item_sys_tip_left),
				LocaleThemeManager.INSTANCE.state().chatToBackgroundRes());
			LocaleThemeManager.changeBackRes(itemView.findViewById(dd.ddui.R.id.chatting_msg_item_sys_tip_right),
				LocaleThemeManager.INSTANCE.state().chatToBackgroundRes());
		} else if (16 == type) {
			itemView = mLayoutInflater.inflate(dd.ddui.R.layout.dd_chatting_msg_item_customer_consultation, null);
		} else if (4 == type || 5 == type) {
			// 右边商品
			itemView = mLayoutInflater.inflate(dd.ddui.R.layout.dd_chatting_msg_item_right_goods, null);
			LocaleThemeManager.changeBackRes(itemView.findViewById(dd.ddui.R.id.chatting_item_goods_bg),
				LocaleThemeManager.INSTANCE.state().chatToBackgroundRes());
		} else if (10 == type || 11 == type) {
			// 左边商品
			itemView = mLayoutInflater.inflate(dd.ddui.R.layout.dd_chatting_msg_item_left_goods, null);
			LocaleThemeManager.changeBackRes(itemView.findViewById(dd.ddui.R.id.div_right),
				LocaleThemeManager.INSTANCE.state().chatFromBackgroundRes());
		} else if (1 == type) {
			// 右边图片
			itemView = mLayoutInflater.inflate(dd.ddui.R.layout.dd_chatting_msg_item_right_image_msg, null);
		} else if (0 == type) {
			// 右边文本
			itemView = mLayoutInflater.inflate(dd.ddui.R.layout.dd_chatting_msg_item_right_text_msg, null);
			LocaleThemeManager.changeBackRes(itemView.findViewById(dd.ddui.R.id.chat_message_content_right_tv),
				LocaleThemeManager.INSTANCE.state().chatToBackgroundRes());
		} else if (2 == type) {
			// 右边声音
			itemView = mLayoutInflater.inflate(dd.ddui.R.layout.dd_chatting_msg_item_right_voice_msg, null);
			LocaleThemeManager.changeBackRes(itemView.findViewById(dd.ddui.R.id.chat_message_audio_right_ll),
				LocaleThemeManager.INSTANCE.state().chatToBackgroundRes());
		} else if (7 == type) {
			// 左边图片
			itemView = mLayoutInflater.inflate(dd.ddui.R.layout.dd_chatting_msg_item_left_image_msg, null);
		} else if (6 == type) {
			// 左边文本
			itemView = mLayoutInflater.inflate(dd.ddui.R.layout.dd_chatting_msg_item_left_text_msg, null);
			LocaleThemeManager.changeBackRes(itemView.findViewById(dd.ddui.R.id.chat_message_content_left_tv),
				LocaleThemeManager.INSTANCE.state().chatFromBackgroundRes());
			LocaleThemeManager.changeBackRes(itemView.findViewById(dd.ddui.R.id.chat_message_left_translate_rl),
				LocaleThemeManager.INSTANCE.state().chatFromBackgroundRes());
		} else if (8 == type) {
			// 左边声音
			itemView = mLayoutInflater.inflate(dd.ddui.R.layout.dd_chatting_msg_item_left_voice_msg, null);
			LocaleThemeManager.changeBackRes(itemView.findViewById(dd.ddui.R.id.chat_message_audio_left_ll),
				LocaleThemeManager.INSTANCE.state().chatFromBackgroundRes());
		} else if (14 == type) {//右边视频
			itemView = mLayoutInflater.inflate(dd.ddui.R.layout.dd_chatting_msg_item_right_image_msg, null);
		} else if (15 == type) {//左边视频
			itemView = mLayoutInflater.inflate(dd.ddui.R.layout.dd_chatting_msg_item_left_image_msg, null);
		} else if (18 == type) {
			itemView = mLayoutInflater.inflate(dd.ddui.R.layout.dd_chatting_msg_item_left_text_msg, null);
			LocaleThemeManager.changeBackRes(itemView.findViewById(dd.ddui.R.id.chat_message_content_left_tv),
				LocaleThemeManager.INSTANCE.state().chatFromBackgroundRes());
			LocaleThemeManager.changeBackRes(itemView.findViewById(dd.ddui.R.id.chat_message_left_translate_rl),
				LocaleThemeManager.INSTANCE.state().chatFromBackgroundRes());
		} else if (17 == type) {
			// 模板消息
			itemView = mLayoutInflater.inflate(dd.ddui.R.layout.dd_chatting_msg_item_template, null);
			LocaleThemeManager.changeBackRes(itemView.findViewById(dd.ddui.R.id.chat_message_content_right_tv),
				LocaleThemeManager.INSTANCE.state().chatToBackgroundRes());
		} else if (19 == type) {
			itemView = mLayoutInflater.inflate(dd.ddui.R.layout.dd_chatting_msg_item_left_text_msg, null);
			LocaleThemeManager.changeBackRes(itemView.findViewById(dd.ddui.R.id.chat_message_content_left_tv),
				LocaleThemeManager.INSTANCE.state().chatFromBackgroundRes());
			LocaleThemeManager.changeBackRes(itemView.findViewById(dd.ddui.R.id.chat_message_left_translate_rl),
				LocaleThemeManager.INSTANCE.state().chatFromBackgroundRes());
		} else {
			itemView = mLayoutInflater.inflate(dd.ddui.R.layout.dd_chatting_msg_item_not_support, null);
		}
		return itemView;
	}

	/**
	 * Each row gets its own holder, so the view fields inside a holder always belong to one
	 * inflated layout.
	 */
	@Override
	protected VHAdapter.VH createViewHolder(int position) {
		VHMore more = new VHMore();
		return more;
	}

	/**
	 * Explicit intent built from a class name string, carrying the peer pin, app and url; web_mode
	 * is set to -1.
	 */
	@Override
	public Intent getIntent(String url) {
		Intent intent = new Intent();
		intent.setClassName(mContext, "com.jd.jmworkstation.activity.NJBWebviewActivity");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("customerPin", mUid);
		intent.putExtra("customerApp", mApp);
		intent.putExtra("openUrl", url);
		intent.putExtra("web_mode", -1);
		return intent;
	}

	/**
	 * Applies a batch of translation results. The result code covers the whole batch: with code 1
	 * each matched message takes the translated text and status 2, otherwise status 3; for example
	 * code 1 with ids A and B marks both as translated. The inner loop stops at the first item
	 * whose msgid matches.
	 */
	public void updateChatTranslateResult(chat_translate_result.Body result) {
		if (result == null || mItems == null || result.data == null) {
			return;
		}
		int status = result.code;
		for (chat_translate_result.Msg msg : result.data) {
			for (TbChatMessages entity : (List<TbChatMessages>) (List) mItems) {
				if (!TextUtils.isEmpty(entity.msgid) && entity.msgid.equals(msg.id)) {
					if (status == 1) {
						entity.chatTranslateContent = msg.content;
						entity.translateStatus = 2;
					} else {
						entity.translateStatus = 3;
					}
					notifyDataSetChanged();
					break;
				}
			}
		}
	}

	// 一定是语音消息
	public void AudioMessagePlay(View anchorView, TbChatMessages messageEntity, boolean isAutoPlay, boolean releasePrevious) {
		// Plays directly only when a local file path is set and the file still exists; an empty
		// path or a deleted file sends the message through download first.
		boolean isReceiveMsg = !CommonUtil.isRightMsgAtMsgType(messageEntity);

		if (TextUtils.isEmpty(messageEntity.localFilePath)) {
			downloadAudioAndPlay(messageEntity, isReceiveMsg, anchorView);
		} else if (new File(messageEntity.localFilePath).exists()) {
			playAudio(messageEntity, isReceiveMsg, anchorView, messageEntity.localFilePath, releasePrevious);
		} else {
			downloadAudioAndPlay(messageEntity, isReceiveMsg, anchorView);
		}
	}

	public int getCurrentVoicePlayIndex() {
		return currentPlayAudioMsgPosition;
	}

	public View getCurrentVoicePlayView() {
		return currentAnimationAudioPlayingView;
	}

	/**
	 * Cancels a still-running download for this message before starting a new one. An empty url
	 * resets state to 0 and requests a refresh instead of downloading. The message's progressBar
	 * must already be bound, because its parent is shown and the bar reset to 0 before the
	 * download starts.
	 */
	protected void ChatFileDownload(View view, TbChatMessages msg, int position,
	                                JSSDownloadFileUtils.OnDownloadFileListener listener) {
		if (msg == null) {
			return;
		}
		// 取消正在进行的下载
		if (msg.jssDownloadFileTask != null && msg.jssDownloadFileTask.downloadTask != null
			&& msg.jssDownloadFileTask.downloadTask.getStatus() == AsyncTask.Status.RUNNING) {
			msg.jssDownloadFileTask.downloadTask.cancel(true);
		}
		msg.jssDownloadFileTask = new JSSDownloadFileUtils();
		JSSObjectEntity entity = new JSSObjectEntity("", -1);
		if (!TextUtils.isEmpty(msg.type)) {
			entity.fileType = 2;
			entity.filePath = msg.url;
		} else {
			ToastUtils.showToast("未知文件类型", 0);
			entity.filePath = msg.url;
		}
		if (TextUtils.isEmpty(entity.filePath)) {
			msg.state = 0;
			updateListViewByItem();
			return;
		}
		if (entity.fileType != 3) {
			((View) msg.progressBar.getParent()).setVisibility(View.VISIBLE);
			msg.progressBar.setProgress(0);
		}
		msg.jssDownloadFileTask.setDownloadListener(listener);
		msg.jssDownloadFileTask.download(msg, entity.filePath);
	}

	protected boolean isPictureChatMessage(String type) {
		return "picture".equals(type);
	}

	/**
	 * True means incoming, which selects the left-side animation. The view must be an ImageView,
	 * since the drawable set here is cast to AnimationDrawable and started; the view and message
	 * id are recorded so the next playback can stop this one.
	 */
	protected void startAudioPlayAnimation(View audio_animation, Boolean property, String msgId) {
		int imgID = property ? dd.ddui.R.drawable.animation_audio_play_left : dd.ddui.R.drawable.animation_audio_play_right;
		audio_animation.clearAnimation();
		((ImageView) audio_animation).setImageResource(imgID);

		AnimationDrawable anim = (AnimationDrawable) ((ImageView) audio_animation).getDrawable();
		anim.start();
		currentAnimationAudioPlayingView = audio_animation;
		currentAnimationAudioPlayingMsgId = msgId;
	}

	/**
	 * Acts only while the drawable is still animating, then replaces it with the static indicator
	 * frame of the matching side.
	 */
	protected void stopAudioPlayAnimation(View animation, Boolean property) {
		ImageView audio_animation = (ImageView) animation;
		if (audio_animation.getDrawable() instanceof AnimationDrawable) {
			int imgID = property ? dd.ddui.R.drawable.chat_message_audio_play_indicator_left_3 : dd.ddui.R.drawable.chat_message_audio_play_indicator_right_3;
			((AnimationDrawable) audio_animation.getDrawable()).stop();
			audio_animation.clearAnimation();
			audio_animation.setImageResource(imgID);
		}
	}

	/**
	 * 跳转超链接
	 */
	protected void openBrowser(final Context context, final String str) {
		// With one link it opens directly; with several, a list dialog lets the user choose; with
		// none it does nothing.
		final ArrayList<String> urls = StringUtils.getLinkString(context, str);
		if (urls.size() == 1) {
			OpenBrowserByUrl(context, urls.get(0));
		} else if (urls.size() > 1) {
			final ListDialog listDialog = new ListDialog(context, new ListDialog.ListItemClick() {
				@Override
				public void onItemClick(int index) {
					String url = urls.get(index);
					OpenBrowserByUrl(context, url);
				}
			});

			ArrayList<Object> urlList = new ArrayList<Object>();
			for (String url : urls) {
				urlList.add(url);
			}
			listDialog.setListData(urlList);
			listDialog.setTitleText("请选择您要打开的链接");
			listDialog.show();
		}
	}

	private void OpenBrowserByUrl(Context context, String url) {
		if (-1 == url.indexOf("://")) {
			url = "http://" + url;
		}
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		context.startActivity(Intent.createChooser(intent, null));
	}

	/**
	 * Reads the one-to-one chat's image messages from the database on the calling thread, which is
	 * why showChatImage runs it in the background. While building the list, the tapped msgid's
	 * position is stored in mCurrentShowPicIndex; with images m1, m2, m3 and m2 tapped, the index
	 * becomes 1. If msgid is not found, the previous index is left in place. msgid must be
	 * non-null.
	 */
	public ArrayList<ActivityImagePreview.ImageInfo> getImagesByUid(String targetUid, String msgid) {
		ArrayList<ActivityImagePreview.ImageInfo> imageInfos = new ArrayList<ActivityImagePreview.ImageInfo>();
		List<TbChatMessages> list = ChatDbHelper.getChatMessages(AppConfig.getInst().getUid(), targetUid, "image");
		for (int i = 0; i < list.size(); i++) {
			TbChatMessages msg = list.get(i);
			if ("image".equals(msg.type)) {
				if (msgid.equals(msg.msgid)) {
					mCurrentShowPicIndex = imageInfos.size();
				}
				if (!msg.original)
					imageInfos.add(new ActivityImagePreview.ImageInfo(msg.url, msg.localFilePath, msg.msgid, msg.datetime, msg.ThumbnailPath, 0, 0,
						msg.app));
				else
					imageInfos.add(new ActivityImagePreview.ImageInfo(msg.url, msg.localFilePath, msg.msgid, msg.datetime, msg.ThumbnailPath, 0, 1,
						msg.app));
			}
		}
		return imageInfos;
	}

	/**
	 * Group variant of getImagesByUid with the same index rule, reading the group's image messages
	 * by gid.
	 */
	public ArrayList<ActivityImagePreview.ImageInfo> getImagesByGid(String gid, String msgid) {
		ArrayList<ActivityImagePreview.ImageInfo> imageInfos = new ArrayList<ActivityImagePreview.ImageInfo>();
		List<TbChatMessages> list = ChatDbHelper.getChatMessages(AppConfig.getInst().getUid(), gid, "image");
		for (int i = 0; i < list.size(); i++) {
			TbChatMessages msg = list.get(i);
			if ("image".equals(msg.type)) {
				if (msgid.equals(msg.msgid)) {
					mCurrentShowPicIndex = imageInfos.size();
				}
				if (!msg.original)
					imageInfos.add(new ActivityImagePreview.ImageInfo(msg.url, msg.localFilePath, msg.msgid, msg.datetime, msg.ThumbnailPath, 0, 0,
						msg.app));
				else
					imageInfos.add(new ActivityImagePreview.ImageInfo(msg.url, msg.localFilePath, msg.msgid, msg.datetime, msg.ThumbnailPath, 0, 1,
						msg.app));
			}
		}

		return imageInfos;
	}

	/**
	 * Stops at the first matching msgid. An item already in state 3 is never changed, and true is
	 * returned only when the state was written and a refresh requested.
	 */
	public boolean updateItemSendState(String msgid, int state) {
		for (TbChatMessages msg : (List<TbChatMessages>) (List) mItems) {
			if (msg.msgid != null && msg.msgid.equals(msgid)) {
				if (msg.state != 3) {
					msg.state = state;
					this.notifyDataSetChanged();
					return true;
				}

				break;
			}
		}

		return false;
	}

	/**
	 * Marks the item revoked with revokeStatus "1"; after the refresh, getItemViewType and the
	 * holder route it through ChatMenuDialogManager.isRevoked.
	 */
	public boolean updateRevokeMessage(String msgId) {

		for (TbChatMessages msg : (List<TbChatMessages>) (List) mItems) {
			if (msg.msgid != null && msg.msgid.equals(msgId)) {
				msg.revokeStatus = "1";
				notifyDataSetChanged();
				break;
			}
		}
		return false;
	}

	/**
	 * The passed message may be a different instance, for example one reloaded from the database,
	 * so its upload results are copied onto the adapter's own item with the same msgid.
	 */
	public void updateImageState(TbChatMessages msg, String trueUrl) {
		for (TbChatMessages temp : (List<TbChatMessages>) (List) mItems) {
			if (temp.msgid != null && temp.msgid.equals(msg.msgid)) {
				temp.url = trueUrl;
				temp.state = msg.state;
				temp.fileStatus = msg.fileStatus;
				temp.thumbnail_url = msg.thumbnail_url;
				notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * Video counterpart of updateImageState, copying url, thumbnail url, state and file status
	 * onto the matching item.
	 */
	public void updateVideoState(TbChatMessages msg, String trueUrl) {
		for (TbChatMessages temp : (List<TbChatMessages>) (List) mItems) {
			if (temp.msgid != null && temp.msgid.equals(msg.msgid)) {
				temp.url = trueUrl;
				temp.thumbnail_url = msg.thumbnail_url;
				temp.state = msg.state;
				temp.fileStatus = msg.fileStatus;
				notifyDataSetChanged();
				break;
			}
		}
	}

	public void updateItemSendFileStatus(String msgid, String fileStatus) {
		for (TbChatMessages msg : (List<TbChatMessages>) (List) mItems) {
			if (msg.msgid != null && msg.msgid.equals(msgid)) {
				msg.fileStatus = fileStatus;
				this.notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * Only the in-memory flag changes; each call also refreshes the list, so callers stopping many
	 * rows trigger many refreshes.
	 */
	public void updateItemAudioPlayStatus(String AudioMsgId, boolean isPlaying) {
		for (TbChatMessages msg : (List<TbChatMessages>) (List) mItems) {
			if (msg.msgid != null && msg.msgid.equals(AudioMsgId)) {
				msg.isAudioTrackPlaying = isPlaying;
				notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * Attaches the fetched product, normalises its url and sets state 5 on the first item with
	 * this msgid.
	 */
	public void updateItemProduct(String msgid, TbProduct product) {

		for (TbChatMessages msg : (List<TbChatMessages>) (List) mItems) {
			if (msg.msgid != null && msg.msgid.equals(msgid)) {
				msg.product = product;
				setProductUrl(msg.product);
				msg.state = 5;
				this.notifyDataSetChanged();
				break;
			}
		}
	}

	private void setProductUrl(TbProduct product) {
		if (product != null && !TextUtils.isEmpty(product.url) && !product.url.startsWith("http")) {
			product.url = "http:" + product.url;
		}
	}

	public void updateItemOrder(String msgid, IepOrder order) {

		for (TbChatMessages msg : (List<TbChatMessages>) (List) mItems) {
			if (msg.msgid != null && msg.msgid.equals(msgid)) {
				msg.order = order;
				msg.state = 5;
				this.notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * A revoked message always reports 12 so it gets the system-tip layout. Positions outside the
	 * list report -1, which equals AdapterView.ITEM_VIEW_TYPE_IGNORE. Every other returned value
	 * must stay below getViewTypeCount.
	 */
	@Override
	public int getItemViewType(int position) {

		if ((mItems != null) && position < mItems.size()) {
			TbChatMessages entity = (TbChatMessages) mItems.get(position);
			if (ChatMenuDialogManager.isRevoked(entity.revokeStatus)) {
				//如果消息被撤回了，按系统提示显示
				return 12;
			}
			return entity.msg_type;
		}

		// 如果信息没有，返回一个非法的类型
		return -1;
	}

	/**
	 * Unwraps each packet's body by its concrete class, checked in the order shown; packets of no
	 * listed class are skipped. Unlike addChatMsg, every unwrapped entity is added and returned
	 * even when checkAndFormatMsg fails, which only skips the user-info formatting. One refresh is
	 * requested at the end, and only when something was added.
	 */
	public List<TbChatMessages> insertChatMsgBatch(List<BaseMessage> msgList) {
		List<TbChatMessages> returnList = new ArrayList<>();
		if (CollectionUtils.isListEmpty(msgList)) {
			return returnList;
		}
		for (int i = 0, size = CollectionUtils.size(msgList); i < size; i++) {
			TbChatMessages entity = null;
			BaseMessage baseMessage = msgList.get(i);
			if (baseMessage instanceof chat_message_43) {
				entity = ((chat_message_43) baseMessage).body;
			} else if (baseMessage instanceof staff_message) {
				entity = ((staff_message) baseMessage).body;
			} else if (baseMessage instanceof chat_message) {
				entity = ((chat_message) baseMessage).body;
			}
			if (entity != null) {
				entity.mypin = AppConfig.getInst().getUid();
				if (CommonUtil.checkAndFormatMsg(entity)) {
					CommonUtil.formatChatUserInfo(entity);
				}
				addNoNotifyUI(entity);
				returnList.add(entity);
			}
		}
		if (CollectionUtils.isListNotEmpty(returnList)) {
			notifyDataSetChanged();
		}
		return returnList;
	}

	/**
	 * Returns the unwrapped entity even when it was not added because checkAndFormatMsg failed, so
	 * a non-null result does not prove the list changed. Null is returned only for a null packet
	 * or an unknown packet class.
	 */
	public TbChatMessages addChatMsg(BaseMessage baseMessage) {
		TbChatMessages entity = null;
		if (baseMessage == null) {
			return null;
		}

		if (baseMessage instanceof chat_message_43) {
			entity = ((chat_message_43) baseMessage).body;
		} else if (baseMessage instanceof staff_message) {
			entity = ((staff_message) baseMessage).body;
		} else if (baseMessage instanceof chat_message) {
			entity = ((chat_message) baseMessage).body;
		}

		if (entity != null) {
			entity.mypin = AppConfig.getInst().getUid();
		}

		if (CommonUtil.checkAndFormatMsg(entity)) {
			CommonUtil.formatChatUserInfo(entity);
			add(entity);
		}

		if (entity != null) {
			LogUtils.log("=DDUI= Adapter2 addChatMsg() " + "成功 ,mypin = " + entity.mypin + ", content："
				+ entity.content + ", thread name : " + Thread.currentThread().getName());
		} else {
			LogUtils.log("=DDUI= Adapter2 addChatMsg() " + "entity = null ");
		}
		return entity;
	}

	public void addChatMsg(TbChatMessages entity) {

		if (entity == null) {
			return;
		}

		if (CommonUtil.checkAndFormatMsg(entity)) {
			CommonUtil.formatChatUserInfo(entity);
			add(entity);
		}
	}

	/**
	 * Adds only messages for this conversation: with no group id, to2 must equal mUid ignoring
	 * case; otherwise to2 must equal mGid exactly. A msgid already in the list is ignored, and
	 * true means the message was actually added. entity.msgid must be non-null.
	 */
	public boolean addChatMsgOnly(TbChatMessages entity) {

		if (entity == null) {
			return false;
		}

		if (TextUtils.isEmpty(mGid)) {
			if (!mUid.equalsIgnoreCase(entity.to2)) {
				return false;
			}
		} else if (!mGid.equals(entity.to2)) {
			return false;
		}

		boolean flag = false;
		for (Object item : items()) {
			if (entity.msgid.equals(((TbChatMessages) item).msgid)) {
				flag = true;
				break;
			}
		}

		boolean isAdded = false;
		if (!flag && CommonUtil.checkAndFormatMsg(entity)) {
			CommonUtil.formatChatUserInfo(entity);
			add(entity);
			isAdded = true;
		}

		return isAdded;
	}

	//判断是否连续的语音消息
	private boolean isNextAudioMsg(TbChatMessages msg) {
		// True only for a chat message that is incoming and of type "voice"; used by playAudio to
		// decide whether to chain playback.
		if (msg == null)
			return false;

		return CommonUtil.isChatMsg(msg) && !CommonUtil.isRightMsgAtMsgType(msg) && "voice".equals(msg.type);
	}

	public void setShowName(boolean isShow) {
		mShowName = isShow;
	}

	/**
	 * Unlike setGifPicPause, this also refreshes the list so the new state shows at once.
	 */
	public void setGifPlayState(boolean isPause) {
		mPauseGif = isPause;
		notifyDataSetChanged();
	}

	public void setGifPicPause(boolean isPause) {
		mPauseGif = isPause;
	}

	public boolean getGifPlayState() {
		return mPauseGif;
	}

	public void setUpdateUpDownPB(boolean b) {
		mUpdateUpDownPB = b;
	}

	public boolean getUpdateUpDownPB() {
		return mUpdateUpDownPB;
	}

	private void ShowUpLoadImage(ImageView upacceptimg, String imagePath, int imgRes, int failRes) {
		ImageLoader.getInstance().displayImage(upacceptimg, imagePath, imgRes, failRes, null);
	}

	/**
	 * Goes through the handler so it can be called from any thread and repeated calls collapse
	 * into one refresh.
	 */
	public void updateListViewByItem() {
		handler.sendEmptyMessage(MSG_UPDATE_UI_MSG);
	}

	/**
	 * Index 0 never counts as last, so a one-item list returns false.
	 */
	private boolean isLastItem(int index) {
		return (index > 0 && index == mItems.size() - 1);
	}

	/*找到聊天消息的Index*/
	public int findMsgIndex(String msgId) {
		// Linear search by msgid that returns 0 when nothing matches, the same value as a match on
		// the first item. Every item must have a non-null msgid.
		int count = getCount();
		for (int index = 0; index < count; index++) {
			TbChatMessages entity = (TbChatMessages) getItem(index);
			if (entity.msgid.equals(msgId)) {
				return index;
			}
		}
		return 0;
	}

	/*根据消息id查找消息*/
	public TbChatMessages findMsgbyMsgId(String msgId) {
		// Returns null when no item has this msgid; every item's msgid must be non-null.
		for (TbChatMessages item : (List<TbChatMessages>) (List) mItems) {
			if (item.msgid.equals(msgId)) {
				return item;
			}
		}

		return null;
	}

	//设置tag到图片控件
	private void setGifTag(ImageView imageView, int index, TbChatMessages itemObject) {
		// Reuses the view's existing tag; the index is updated only when the tag points at a
		// different message, so a tag for the same message keeps its old index.
		ItemTag tag = (ItemTag) imageView.getTag();
		if (tag == null) {
			tag = new ItemTag();
			tag.index = index;
			tag.msg = itemObject;
		} else if (!tag.msg.msgid.equals(itemObject.msgid)) {
			tag.msg = itemObject;
			tag.index = index;
		}
		imageView.setTag(tag);
	}

	public ArrayList<String> getDeleteMsgids() {
		return mDeleteMsgids;
	}

	/**
	 * Deletes from the database first and then removes the row.
	 */
	private void deleteMessage(int index) {
		TbChatMessages item = (TbChatMessages) mItems.get(index);
		ChatDbHelper.deleteChatMessages(AppConfig.getInst().getUid(), item.msgid);
		remove(index);
	}

	/**
	 * Sorting happens only with two or more items; any exception from the comparator is caught and
	 * discarded. The order is lexical on datetime strings, so it matches time order only when all
	 * datetimes share one fixed-width format.
	 */
	public void sort() {
		if (mItems.size() > 1) {
			try {
				Collections.sort(mItems, mMyComparator);
			} catch (Exception e) {
				e.toString();
			}
		}
	}

	/**
	 * Downloads a voice file and plays it when done. Every callback hops to the UI thread because
	 * they update views. onStart already shows the playing animation and marks the message heard
	 * in memory and in the database, before any sound plays.
	 */
	private void downloadAudioAndPlay(final TbChatMessages itemObject, final boolean isReceiveMsg, View anchorView) {
		//未下载时先下载再播放
		JSSDownloadAudioFileUtils jssDownloadAudioFileUtils = new JSSDownloadAudioFileUtils();
		jssDownloadAudioFileUtils.setDownloadListener(new JSSDownloadAudioFileUtils.OnDownloadAudioListener() {
			@Override
			public void onSuccess(final String filePath, final ImageView view) {
				mContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The path is stored both on the item and in the database, so the next tap
						// plays the file without downloading it again.
						itemObject.localFilePath = filePath;
						ChatDbHelper.updateChatMessageLocalFilePathByMsdId(itemObject.msgid, filePath);
						// Passes false, so no other playback is released before this one starts.
						playAudio(itemObject, isReceiveMsg, view, filePath, false);
					}
				});
			}

			@Override
			public void onStart(final ImageView view) {
				mContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (currentAnimationAudioPlayingView != null) {
							//上次播放状态
							stopAudioPlayAnimation(currentAnimationAudioPlayingView, isReceiveMsg);
							updateItemAudioPlayStatus(currentAnimationAudioPlayingMsgId, false);
						}

						//这次播放状态
						startAudioPlayAnimation(view, isReceiveMsg, itemObject.msgid);
						itemObject.isAudioTrackPlaying = true;
						itemObject.audioStatu = 1;
						ChatDbHelper.updateChatMessageAudioState(itemObject.msgid, 1);
						updateListViewByItem();
					}
				});
			}

			@Override
			public void onFail(Exception e) {
				mContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {

						if (currentAnimationAudioPlayingView != null) {
							stopAudioPlayAnimation(currentAnimationAudioPlayingView, isReceiveMsg);
							updateItemAudioPlayStatus(currentAnimationAudioPlayingMsgId, false);
						}
						itemObject.isAudioTrackPlaying = false;
						if (itemObject.audioAnimation != null) {
							stopAudioPlayAnimation(itemObject.audioAnimation, isReceiveMsg);
						}
						updateListViewByItem();
					}
				});
			}

			@Override
			public void onCancel(final ImageView view) {
				mContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {

						if (currentAnimationAudioPlayingView != null) {
							stopAudioPlayAnimation(currentAnimationAudioPlayingView, isReceiveMsg);
							updateItemAudioPlayStatus(currentAnimationAudioPlayingMsgId, false);
						}
						itemObject.isAudioTrackPlaying = false;
						stopAudioPlayAnimation(view, isReceiveMsg);
						updateListViewByItem();
					}
				});
			}
		});
		jssDownloadAudioFileUtils.download(itemObject.url, (ImageView) anchorView, "spx");

	}

	/**
	 * With releasePrevious, the shared AudioTrackController is released before a new
	 * AudioTrackPlay starts in speaker mode. Its listener keeps the shared playing-view state in
	 * step and, on normal completion, may chain to the next message.
	 */
	private void playAudio(final TbChatMessages itemObject, final boolean isReceiveMsg, View anchorView, String filePath, boolean releasePrevious) {
		if (releasePrevious) {
			//停止之前的一个语音的播放
			AudioTrackController.getInst().releaseAudioTrackController();
		}

		AudioTrackPlay audioTrackPlay = new AudioTrackPlay(
			anchorView.getContext(),
			anchorView,
			filePath,
			AudioTrackPlay.SPEAKER_MODE
		);
		audioTrackPlay.setOnAudioTrackPlayListener(new AudioTrackPlay.OnAudioTrackPlayListener() {
			@Override
			public void onStart(final View anchor) {
				mContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (currentAnimationAudioPlayingView != null) {
							stopAudioPlayAnimation(currentAnimationAudioPlayingView, isReceiveMsg);
							updateItemAudioPlayStatus(currentAnimationAudioPlayingMsgId, false);
						}
						//播放效果
						startAudioPlayAnimation(anchor, isReceiveMsg, itemObject.msgid);
						itemObject.isAudioTrackPlaying = true;
						// audioStatu 1 marks the clip as heard; it is stored as well, so
						// setLeftVoiceLength hides the unread dot and onStop's chaining skips this
						// message next time.
						itemObject.audioStatu = 1;
						ChatDbHelper.updateChatMessageAudioState(itemObject.msgid, 1);
						updateListViewByItem();
						mVoicePlaying = true;
					}
				});

			}

			@Override
			public void onStop(final View anchor) {
				mContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (currentAnimationAudioPlayingView != null) {
							stopAudioPlayAnimation(currentAnimationAudioPlayingView, isReceiveMsg);
							updateItemAudioPlayStatus(currentAnimationAudioPlayingMsgId, false);
						}
						stopAudioPlayAnimation(anchor, isReceiveMsg);
						itemObject.isAudioTrackPlaying = false;
						mVoicePlaying = false;
						updateListViewByItem();

						//播放完成
						if (currentPlayAudioMsgPosition < mItems.size() - 1) {
							currentPlayAudioMsgPosition++;
							//下一个还是未读语音，就继续播放
							TbChatMessages cacheEntity = (TbChatMessages) mItems.get(currentPlayAudioMsgPosition);
							boolean isNextAudioMsg = isNextAudioMsg(cacheEntity);
							if (isNextAudioMsg) {
								if (cacheEntity.audioStatu == 0 && cacheEntity.audioAnimation != null) {
									AudioMessagePlay(cacheEntity.audioAnimation, cacheEntity, isNextAudioMsg, false);
								}
							} else {
								currentPlayAudioMsgPosition--;
							}
						}
					}
				});
			}

			@Override
			public void onError(final View anchor) {
				mContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {

						if (currentAnimationAudioPlayingView != null) {
							stopAudioPlayAnimation(currentAnimationAudioPlayingView, isReceiveMsg);
							updateItemAudioPlayStatus(currentAnimationAudioPlayingMsgId, false);
						}
						stopAudioPlayAnimation(anchor, isReceiveMsg);
						itemObject.isAudioTrackPlaying = false;
						updateListViewByItem();
					}
				});
			}
		});
		audioTrackPlay.startPlay();
	}

	/**
	 * Resets the animation of whichever row is recorded as playing, then clears this entity's
	 * flags and requests a refresh.
	 */
	private void stopAudioPlay(TbChatMessages entity) {
		boolean isReceiveMsg = !CommonUtil.isRightMsgAtMsgType(entity);
		if (currentAnimationAudioPlayingView != null) {
			stopAudioPlayAnimation(currentAnimationAudioPlayingView, isReceiveMsg);
			updateItemAudioPlayStatus(currentAnimationAudioPlayingMsgId, false);
		}
		entity.isAudioTrackPlaying = false;
		mVoicePlaying = false;
		updateListViewByItem();
	}

	/**
	 * Releases the audio controller once, then resets every item; the per-item refresh requests
	 * merge through the handler.
	 */
	public void updateItemAudioPlayState() {
		//停止之前的一个语音的播放, 恢复原样
		AudioTrackController.getInst().releaseAudioTrackController();
		for (TbChatMessages entity : (List<TbChatMessages>) (List) mItems) {
			stopAudioPlay(entity);
		}
	}

	public boolean isVoicePlaying() {
		return mVoicePlaying;
	}

	/**
	 * When the content carries a shop link whose parsed shop id is positive, a goods message with
	 * that id is built from the original message's sender, receiver, group, content and time,
	 * added and returned; otherwise null is returned.
	 */
	public TbChatMessages AddShopItem(TbChatMessages msgEntity) {
		//增加用于检测商家信息的item
		if (StringUtils.isIncludeShopLinkLable(msgEntity.content)) {
			String url = StringUtils.paresShopLable(msgEntity.content);
			long mShopId = StringUtils.parseShopId(url);
			if (mShopId > 0) {
				TbChatInfo entity = new TbChatInfo();
				entity.pid = mShopId;
				TbChatMessages tempEntity = ChatMessageSendUtils.createGoodsMsg(msgEntity.from2, msgEntity.to2,
					msgEntity.app_pin, url, msgEntity.gid, msgEntity.content, entity, msgEntity.datetime);
				addChatMsg(tempEntity);
				return tempEntity;
			}
		}
		return null;
	}

	/**
	 * For "text" messages the preview also fills the product, so the row can render a goods card;
	 * the loop stops at the first match.
	 */
	public void updateUrlInfo(String msgId, TbUrlInfo urlInfo) {
		if (msgId == null) {
			return;
		}
		for (TbChatMessages msg : (List<TbChatMessages>) (List) mItems) {
			if (!TextUtils.isEmpty(msg.msgid) && msg.msgid.equals(msgId)) {
				msg.mUrlInfo = urlInfo;
				if (!TextUtils.isEmpty(msg.type) && msg.type.equals("text")) {
					msg.product = TbProduct.fillByUrlInfo(urlInfo);
				}
				notifyDataSetChanged();
				return;
			}
		}
	}

	/**
	 * Adds a currency sign to plain numbers, e.g. "12.5" becomes "¥12.5". "-1.0" becomes the
	 * no-price label, and empty or already-prefixed prices pass through unchanged.
	 */
	private String getOptPrice(String price) {
		if (!TextUtils.isEmpty(price) && !price.startsWith("￥") && !price.startsWith("¥")) {
			if (StringUtils.isStringEquals(price, "-1.0")) {
				price = "暂无报价";
			} else {
				price = "¥" + price;
			}
		}

		return price;
	}

	/**
	 * The revoke request is sent only when the network is available and the app status is not 0;
	 * otherwise a failure toast asks the user to try again.
	 */
	private void revoke(TbChatMessages msg) {
		if (CommonUtil.isNetworkAvailable() && AppConfig.getInst().getStatus() != 0) {
			LogUtils.e("撤回消息-meessage:" + msg.toString());
			ServiceManager.getInstance().sendRevokeRequest(msg.msgid, msg.to2, msg.app, msg.msgid, msg.mid);
			return;
		}
		jd.dd.waiter.ui.utils.ToastUtils.showToast(dd.ddui.R.string.tips_chat_revoke_failed_please_try);
	}

	/**
	 * Changes only the model and does not refresh the list; items must have non-null msgids.
	 */
	public void updateReadStatus(String msgId, int status) {
		if (mItems != null && mItems.size() > 0) {
			for (TbChatMessages msg : (List<TbChatMessages>) (List) mItems) {
				if (msg.msgid.equals(msgId)) {
					msg.readStatus = status;
					break;
				}
			}
		}
	}

	/**
	 * Marks every item with mid at or below the given mid as read, but skips items in state 4 or
	 * state 2. With mid 100: an item with mid 90 in state 5 becomes read, mid 95 in state 2 stays,
	 * and mid 120 stays. There is no refresh here, and a mid of 0 or less changes nothing.
	 */
	public void updateReadByMid(long mid, String msgId) {
		if (mid > 0 && mItems != null && mItems.size() > 0) {
			int i = 0;
			for (TbChatMessages msg : (List<TbChatMessages>) (List) mItems) {
				//消息mid小于或等于该mid的都标记为已读，发送失败和发送中的消息除外
				if (msg.mid <= mid && msg.state != 4 && msg.state != 2) {
					msg.readStatus = 1;
					LogUtils.v("update:" + msg.content + ",mid:" + msg.mid + ",maxMid:" + mid);
					i++;
				}

			}
			LogUtils.d(TAG, "刷新adapter，标记已读未读条数:" + i);
		}
	}

	/**
	 * Writes the server mid onto the first item with this msgid, so updateReadByMid and the
	 * comparator can use it.
	 */
	public void updateMid(String msgid, long mid) {
		for (TbChatMessages msg : (List<TbChatMessages>) (List) mItems) {
			if (msg.msgid != null && msg.msgid.equals(msgid)) {
				msg.mid = mid;
				break;
			}
		}
	}

	/**
	 * Must stay above every type returned by getItemViewType; the types in use run from 0 to 19.
	 */
	@Override
	public int getViewTypeCount() {
		return 21;
	}

	public void removeAllGifView() {
	}

	/**
	 * Ties a row view to the message and the position it was bound at; click and long-click
	 * handlers read it back from the view's tags.
	 */
	public static class ItemTag {
		int index;
		TbChatMessages msg;
	}

	/*对比聊天内容*/
	public class MyComparator implements Comparator<Object> {
		/**
		 * Equal datetime strings fall back to mid, so two messages with the same time and mids 7
		 * and 9 put 7 first. Neither datetime may be null.
		 */
		@Override
		public int compare(Object a, Object b) {
			TbChatMessages oa = (TbChatMessages) a;
			TbChatMessages ob = (TbChatMessages) b;
			// 按时间来排列，时间相同则按mid排列，小的在上
			return oa.datetime.equals(ob.datetime) ? Long.compare(oa.mid, ob.mid) : oa.datetime.compareTo(ob.datetime);
		}
	}

	/**
	 * Holder for one inflated row. setupViewItem binds only the views of that row's layout, so
	 * fields for other layouts stay null; fill methods and listeners rely on that null state. It
	 * is also the click and long-click listener for rows that register it.
	 */
	private class VHMore extends VHAdapter.VH implements View.OnClickListener, View.OnLongClickListener {
		public View audio_massage_bg;
		public ImageView audio_massage;
		public ImageView audio_massage_unread_tip;
		private TextView mTranslateTv;
		private TextView mTranslateSucceedTv;
		private TextView mTranslateRetryTv;
		private ProgressBar mTranslatePb;
		private TextView mTranslateTipsTv;
		private TextView mContentTranslate;
		private RelativeLayout mTranslateRl;
		private TextView mReadStatusTextView;
		public TextView chat_message;
		public TextView chat_message_prompt;
		public View chat_message_prompt_line;
		public View chat_message_content_text_ll;
		public TextView chat_message_translate_content_text;
		public TextView message_time;
		public TextView message_user_nameR;
		public ImageView contact_avatar;
		public ImageView chat_message_picture;
		public View chat_message_picture_rl;
		public ProgressBar chat_message_image_send_pb;
		public TextView audioPlayTime;
		public ImageView msgSendFailStatus;
		public ProgressBar msgSendStatePb;
		public TextView mTv_video_play;
		public TextView mTv_video_play_time;
		public TextView mTv_video_play_length;

		public View goods_bg;
		public View goodsOrder_line;
		public View goods_info_line;
		public ImageView goodsImage;
		public TextView orderId;
		public TextView orderTime;
		public TextView orderPrice;
		public TextView goodsName;
		public TextView goodsPrice;
		public Button goodsSend;

		CheckBox leftMsgSelectCb;   //左边的多选
		CheckBox rightMsgSelectCb;  //右边的多选

		//Template
		public LinearLayout chat_message_template_ll;

		//system
		public View sysMsgLeftView;
		public View sysMsgRightView;
		public View sysMsgMiddleBegin;
		public View sysMsgMiddleEnd;
		public TextView sysMsgNameLeft;
		public TextView sysMsgNameRight;
		public TextView sysMsgTextLeft;
		public TextView sysMsgTextRight;
		public ImageView sysMsgImageLeft;
		public ImageView sysMsgImageRight;
		public LinearLayout chatting_msg_item_sys_revoke_ll;
		public TextView chatting_msg_item_sys_revoke_tv;

		public TextView mShakeText;

		private String[] dialogList;

		private final int LONG_CLICK_TXT = 0;
		private final int LONG_CLICK_VOICE = 1;
		private final int LONG_CLICK_FILE = 2;
		private final int LONG_CLICK_ERR_FILE = 3;
		private final int LONG_CLICK_IMAGE = 4;

		private VHMore() {
			super();
		}

		/**
		 * Looks up views to match the layout chosen in createItemView; revoked messages get the
		 * tip views, whatever their msg_type. Checkboxes are shown afterwards when multi-select is
		 * on.
		 */
		@Override
		public void setupViewItem(View v, int position) {
			TbChatMessages msg = (TbChatMessages) mItems.get(position);
			if (ChatMenuDialogManager.isRevoked(msg.revokeStatus)) {
				initTipView(v);
				return;
			}
			switch (msg.msg_type) {
				case 0:
					//右边文本
					initRightText(v);
					break;
				case 1:
					//右边图片
					initRightImg(v);
					break;
				case 2:
					initRightVoice(v);
					break;
				case 4:
				case 5:
					initRightGoodOrLink(v);
					break;
				case 6:
					//左边文本
					initLeftText(v);
					break;
				case 7:
					//左边图片
					initLeftImg(v);
					break;
				case 8:
					initLeftVoice(v);
					break;
				case 10:
				case 11:
					initLeftGoodsOrLink(v);
					break;
				case 12:
					initTipView(v);
					break;
				case 13:
					mShakeText = (TextView) v.findViewById(dd.ddui.R.id.chatting_msg_item_shake);
					break;
				case 14:
					initRightImg(v);
					break;
				case 15:
					initLeftImg(v);
					break;
				case 16:
					initCustomerConsulation(v);
					break;
				case 17:
					initRightTemplate2(v);
					break;
				case 18:
					initLeftText(v);
					break;
				case 19:
					initLeftText(v);
					break;
				default:
					initNotSupportMsg(v);
					break;
			}
			initCheckbox();
		}

		private void initTipView(View v) {
			sysMsgLeftView = v.findViewById(dd.ddui.R.id.chatting_msg_item_sys_left);
			sysMsgRightView = v.findViewById(dd.ddui.R.id.chatting_msg_item_sys_right);
			sysMsgMiddleBegin = v.findViewById(dd.ddui.R.id.chatting_msg_item_sys_begin);
			sysMsgMiddleEnd = v.findViewById(dd.ddui.R.id.chatting_msg_item_sys_end);
			sysMsgNameLeft = (TextView) v.findViewById(dd.ddui.R.id.chatting_msg_item_sys_name_left);
			sysMsgNameRight = (TextView) v.findViewById(dd.ddui.R.id.chatting_msg_item_sys_name_right);
			sysMsgTextLeft = (TextView) v.findViewById(dd.ddui.R.id.chatting_msg_item_sys_tip_left);
			sysMsgTextRight = (TextView) v.findViewById(dd.ddui.R.id.chatting_msg_item_sys_tip_right);
			sysMsgImageRight = (ImageView) v.findViewById(dd.ddui.R.id.chatting_msg_item_sys_img_right);
			sysMsgImageLeft = (ImageView) v.findViewById(dd.ddui.R.id.chatting_msg_item_sys_img_left);
			chatting_msg_item_sys_revoke_ll = (LinearLayout) v.findViewById(dd.ddui.R.id.chatting_msg_item_sys_revoke_ll);
			chatting_msg_item_sys_revoke_tv = (TextView) v.findViewById(dd.ddui.R.id.chatting_msg_item_sys_revoke_tv);
		}

		/**
		 * Also binds the read-status label and the send-failure icon, which the left goods layout
		 * does not have.
		 */
		private void initRightGoodOrLink(View v) {
			rightMsgSelectCb = (CheckBox) v.findViewById(dd.ddui.R.id.chat_message_right_checkbox);
			goodsImage = (ImageView) v.findViewById(dd.ddui.R.id.chatting_item_goods_img);
			goodsOrder_line = v.findViewById(dd.ddui.R.id.chatting_item_goods_orderline);
			goods_info_line = v.findViewById(dd.ddui.R.id.chatting_item_goods_goodsline);
			orderId = (TextView) v.findViewById(dd.ddui.R.id.chatting_item_goods_orderid);
			orderTime = (TextView) v.findViewById(dd.ddui.R.id.chatting_item_goods_datetime);
			orderPrice = (TextView) v.findViewById(dd.ddui.R.id.chatting_item_goods_price);
			goodsName = (TextView) v.findViewById(dd.ddui.R.id.chatting_item_goods_name);
			goodsPrice = (TextView) v.findViewById(dd.ddui.R.id.chatting_item_goods_goodsprice);
			goodsSend = (Button) v.findViewById(dd.ddui.R.id.chatting_item_goods_send);
			msgSendStatePb = (ProgressBar) v.findViewById(dd.ddui.R.id.chatting_item_goods_pb);
			contact_avatar = (ImageView) v.findViewById(dd.ddui.R.id.chat_message_user_avatar_right_iv);
			goods_bg = v.findViewById(dd.ddui.R.id.div_right);
			msgSendFailStatus = (ImageView) v.findViewById(dd.ddui.R.id.chat_message_right_send_fail_iv);
			message_time = (TextView) v.findViewById(dd.ddui.R.id.chat_message_item_text_sendtime_right_tv);
			initLinkGoodsViewListenter(v);
			mReadStatusTextView = (TextView) v.findViewById(dd.ddui.R.id.chat_message_read_status_tv);
		}

		private void initLeftGoodsOrLink(View v) {
			leftMsgSelectCb = (CheckBox) v.findViewById(dd.ddui.R.id.chat_message_left_checkbox);
			goodsImage = (ImageView) v.findViewById(dd.ddui.R.id.chatting_item_goods_img);
			goodsOrder_line = v.findViewById(dd.ddui.R.id.chatting_item_goods_orderline);
			goods_info_line = v.findViewById(dd.ddui.R.id.chatting_item_goods_goodsline);
			orderId = (TextView) v.findViewById(dd.ddui.R.id.chatting_item_goods_orderid);
			orderTime = (TextView) v.findViewById(dd.ddui.R.id.chatting_item_goods_datetime);
			orderPrice = (TextView) v.findViewById(dd.ddui.R.id.chatting_item_goods_price);
			goodsName = (TextView) v.findViewById(dd.ddui.R.id.chatting_item_goods_name);
			goodsPrice = (TextView) v.findViewById(dd.ddui.R.id.chatting_item_goods_goodsprice);
			goodsSend = (Button) v.findViewById(dd.ddui.R.id.chatting_item_goods_send);
			msgSendStatePb = (ProgressBar) v.findViewById(dd.ddui.R.id.chatting_item_goods_pb);
			contact_avatar = (ImageView) v.findViewById(dd.ddui.R.id.chat_message_user_avatar_left_iv);
			goods_bg = v.findViewById(dd.ddui.R.id.div_right);
			message_time = (TextView) v.findViewById(dd.ddui.R.id.chat_message_item_text_sendtime_left_tv);
			initLinkGoodsViewListenter(v);
		}

		/**
		 * No checkbox or time view is bound here, so fillCheckbox and timeFill leave this row
		 * alone.
		 */
		private void initCustomerConsulation(View v) {
			goodsImage = (ImageView) v.findViewById(dd.ddui.R.id.chatting_item_goods_img);
			goodsOrder_line = v.findViewById(dd.ddui.R.id.chatting_item_goods_orderline);
			goods_info_line = v.findViewById(dd.ddui.R.id.chatting_item_goods_goodsline);
			orderId = (TextView) v.findViewById(dd.ddui.R.id.chatting_item_goods_orderid);
			orderTime = (TextView) v.findViewById(dd.ddui.R.id.chatting_item_goods_datetime);
			orderPrice = (TextView) v.findViewById(dd.ddui.R.id.chatting_item_goods_price);
			goodsName = (TextView) v.findViewById(dd.ddui.R.id.chatting_item_goods_name);
			goodsPrice = (TextView) v.findViewById(dd.ddui.R.id.chatting_item_goods_goodsprice);
			goodsSend = (Button) v.findViewById(dd.ddui.R.id.chatting_item_goods_send);
			msgSendStatePb = (ProgressBar) v.findViewById(dd.ddui.R.id.chatting_item_goods_pb);
			contact_avatar = (ImageView) v.findViewById(dd.ddui.R.id.chat_message_user_avatar_left_iv);
			goods_bg = v.findViewById(dd.ddui.R.id.div_right);
			initLinkGoodsViewListenter(v);
		}

		/**
		 * The long-press handler returns false, leaving the press unconsumed. The send button is
		 * wired only when the layout has one.
		 */
		private void initLinkGoodsViewListenter(View v) {
			if (goods_bg != null) {
				goods_bg.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View view) {
						handleLinkOrGoodsLongClick(view);
						return false;
					}
				});
				goods_bg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						handleLinkOrGoodsClicked(view);
					}
				});
			}

			if (null != goodsSend) {
				goodsSend.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						handleSendClicked(view);
					}
				});
			}
		}

		/**
		 * Shared by right images (type 1) and right videos (type 14); the video labels are looked
		 * up here too.
		 */
		private void initRightImg(View v) {
			rightMsgSelectCb = (CheckBox) v.findViewById(dd.ddui.R.id.chat_message_right_checkbox);
			message_time = (TextView) v.findViewById(dd.ddui.R.id.chat_message_item_image_sendtime_right_tv);
			contact_avatar = (ImageView) v.findViewById(dd.ddui.R.id.chat_message_user_avatar_right_iv);
			chat_message_picture = (ImageView) v.findViewById(dd.ddui.R.id.chat_message_content_right_image);
			chat_message_picture_rl = v.findViewById(dd.ddui.R.id.chat_message_content_right_image_rl);
			chat_message_image_send_pb = (ProgressBar) v.findViewById(dd.ddui.R.id.chat_message_right_image_send_pb);
			msgSendFailStatus = (ImageView) v.findViewById(dd.ddui.R.id.chat_message_right_send_fail_iv);
			msgSendStatePb = (ProgressBar) v.findViewById(dd.ddui.R.id.chat_message_right_send_pb);
			mTv_video_play = (TextView) v.findViewById(dd.ddui.R.id.chat_video_play_video_tv);
			mTv_video_play_time = (TextView) v.findViewById(dd.ddui.R.id.chat_video_play_video_time_tv);
			mTv_video_play_length = (TextView) v.findViewById(dd.ddui.R.id.chat_video_play_video_length_tv);
			mReadStatusTextView = (TextView) v.findViewById(dd.ddui.R.id.chat_message_read_status_tv);
		}

		/**
		 * Shared by left images and left videos. The holder is registered for long presses here,
		 * and fillImageMsg may later replace that listener.
		 */
		private void initLeftImg(View v) {
			leftMsgSelectCb = (CheckBox) v.findViewById(dd.ddui.R.id.chat_message_left_checkbox);
			message_time = (TextView) v.findViewById(dd.ddui.R.id.chat_message_item_image_sendtime_left_tv);
			message_user_nameR = (TextView) v.findViewById(dd.ddui.R.id.chat_message_user_name);
			contact_avatar = (ImageView) v.findViewById(dd.ddui.R.id.chat_message_user_avatar_left_iv);
			chat_message_picture_rl = v.findViewById(dd.ddui.R.id.chat_message_content_left_picture_msg_rl);
			chat_message_picture = (ImageView) v.findViewById(dd.ddui.R.id.chat_message_content_left_picture_msg_iv);
			chat_message_image_send_pb = (ProgressBar) v.findViewById(dd.ddui.R.id.chat_message_content_left_picture_msg_loading_pb);
			mTv_video_play = (TextView) v.findViewById(dd.ddui.R.id.left_chat_video_play_video_tv);
			mTv_video_play_time = (TextView) v.findViewById(dd.ddui.R.id.chat_video_play_video_time_tv);
			mTv_video_play_length = (TextView) v.findViewById(dd.ddui.R.id.chat_video_play_video_length_tv);
			chat_message_picture.setOnLongClickListener(this);
		}

		private void initRightText(View v) {
			rightMsgSelectCb = (CheckBox) v.findViewById(dd.ddui.R.id.chat_message_right_checkbox);
			message_time = (TextView) v.findViewById(dd.ddui.R.id.chat_message_item_text_sendtime_right_tv);
			contact_avatar = (ImageView) v.findViewById(dd.ddui.R.id.chat_message_user_avatar_right_iv);
			chat_message = (TextView) v.findViewById(dd.ddui.R.id.chat_message_content_right_tv);
			msgSendFailStatus = (ImageView) v.findViewById(dd.ddui.R.id.chat_message_right_send_fail_iv);
			msgSendStatePb = (ProgressBar) v.findViewById(dd.ddui.R.id.chat_message_right_send_pb);
			chat_message_content_text_ll = v.findViewById(dd.ddui.R.id.chat_message_content_text_right_ll);
			chat_message_prompt_line = v.findViewById(dd.ddui.R.id.chat_message_item_text_prompt_line);
			chat_message_prompt = (TextView) v.findViewById(dd.ddui.R.id.chat_message_content_left_prompt);
			mReadStatusTextView = (TextView) v.findViewById(dd.ddui.R.id.chat_message_read_status_tv);
		}

		/**
		 * Template rows have no checkbox, send-status or read-status views.
		 */
		private void initRightTemplate2(View v) {
			message_time = (TextView) v.findViewById(dd.ddui.R.id.chat_message_item_text_sendtime_right_tv);
			contact_avatar = (ImageView) v.findViewById(dd.ddui.R.id.chat_message_user_avatar_right_iv);
			chat_message = (TextView) v.findViewById(dd.ddui.R.id.chat_message_content_right_tv);
			chat_message_content_text_ll = v.findViewById(dd.ddui.R.id.chat_message_content_text_right_ll);
			chat_message_template_ll = (LinearLayout) v.findViewById(dd.ddui.R.id.chat_message_item_template);
		}

		/**
		 * Shared by types 6, 18 and 19.
		 */
		private void initLeftText(View v) {
			leftMsgSelectCb = (CheckBox) v.findViewById(dd.ddui.R.id.chat_message_left_checkbox);
			message_time = (TextView) v.findViewById(dd.ddui.R.id.chat_message_item_text_sendtime_left_tv);
			message_user_nameR = (TextView) v.findViewById(dd.ddui.R.id.chat_message_user_name_left_tv);
			contact_avatar = (ImageView) v.findViewById(dd.ddui.R.id.chat_message_user_avatar_left_iv);
			chat_message = (TextView) v.findViewById(dd.ddui.R.id.chat_message_content_left_tv);
			chat_message_prompt_line = v.findViewById(dd.ddui.R.id.chat_message_item_text_prompt_line);
			chat_message_prompt = (TextView) v.findViewById(dd.ddui.R.id.chat_message_content_left_prompt);
			chat_message_content_text_ll = v.findViewById(dd.ddui.R.id.chat_message_content_text_left_ll);
			mTranslateRl = (RelativeLayout) v.findViewById(dd.ddui.R.id.chat_message_left_translate_rl);
			mTranslateRl.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// Consumes long presses on the translation area so they do not open the
					// message menu.
					return true;
				}
			});
			mContentTranslate = (TextView) v.findViewById(dd.ddui.R.id.chat_message_translate_content_left_tv);
			mTranslateTipsTv = (TextView) v.findViewById(dd.ddui.R.id.chat_message_translate_tips_tv);
			mTranslateRetryTv = (TextView) v.findViewById(dd.ddui.R.id.chat_message_translate_retry_tv);
			mTranslatePb = (ProgressBar) v.findViewById(dd.ddui.R.id.chat_message_translate_loading_pb);
			mTranslateSucceedTv = (TextView) v.findViewById(dd.ddui.R.id.chat_message_translate_successed_tip_left_tv);
			mTranslateTv = (TextView) v.findViewById(dd.ddui.R.id.chat_message_translate_tv);
		}

		private void initRightVoice(View v) {
			rightMsgSelectCb = (CheckBox) v.findViewById(dd.ddui.R.id.chat_message_right_checkbox);
			message_time = (TextView) v.findViewById(dd.ddui.R.id.chat_message_item_voice_sendtime_right_tv);
			contact_avatar = (ImageView) v.findViewById(dd.ddui.R.id.chat_message_user_avatar_right_iv);
			audio_massage_bg = v.findViewById(dd.ddui.R.id.chat_message_audio_right_ll);
			audio_massage = (ImageView) v.findViewById(dd.ddui.R.id.chat_message_audio_right_iv);
			audioPlayTime = (TextView) v.findViewById(dd.ddui.R.id.chat_message_audio_playtime_right_tv);
			msgSendFailStatus = (ImageView) v.findViewById(dd.ddui.R.id.chat_message_right_send_fail_iv);
			msgSendStatePb = (ProgressBar) v.findViewById(dd.ddui.R.id.chat_message_right_send_pb);
		}

		/**
		 * Only incoming voice rows have the unread dot; they have no send-status views.
		 */
		private void initLeftVoice(View v) {
			leftMsgSelectCb = (CheckBox) v.findViewById(dd.ddui.R.id.chat_message_left_checkbox);
			message_time = (TextView) v.findViewById(dd.ddui.R.id.chat_message_item_voice_sendtime_left_tv);
			message_user_nameR = (TextView) v.findViewById(dd.ddui.R.id.chat_message_user_name);
			contact_avatar = (ImageView) v.findViewById(dd.ddui.R.id.chat_message_user_avatar_left_iv);
			audio_massage_bg = v.findViewById(dd.ddui.R.id.chat_message_audio_left_ll);
			audio_massage = (ImageView) v.findViewById(dd.ddui.R.id.chat_message_audio_left_iv);
			audio_massage_unread_tip = (ImageView) v.findViewById(dd.ddui.R.id.chat_message_audio_unread_tip_left_iv);
			audioPlayTime = (TextView) v.findViewById(dd.ddui.R.id.chat_message_audio_playtime_left_tv);
		}

		private void initNotSupportMsg(View v) {
			chat_message = (TextView) v.findViewById(dd.ddui.R.id.txt_desc);
		}

		/**
		 * Only makes checkboxes visible while multi-select is on; it never hides them, so hiding
		 * relies on the layout's default visibility.
		 */
		private void initCheckbox() {
			if (!showCheckBox) {
				return;
			}
			if (rightMsgSelectCb != null) {
				rightMsgSelectCb.setVisibility(View.VISIBLE);
			}
			if (leftMsgSelectCb != null) {
				leftMsgSelectCb.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * The message is read from mItems by index rather than taken from the argument. Early
		 * returns run in a fixed order: revoked, shake, system tip, left unsupported types 9 and
		 * 18, then type 3 or anything outside 0 to 19. Only the remaining types get avatar,
		 * send-state and checkbox handling before the per-type fill. Type 17 returns from the
		 * switch, skipping the shared steps below because fillRightTemplates sets the time itself.
		 */
		@Override
		@SuppressLint("NewApi")
		public void fillViewItem(Object o, int index) {

			final TbChatMessages entity = (TbChatMessages) mItems.get(index);

			if (ChatMenuDialogManager.isRevoked(entity.revokeStatus)) {
				fillSysMsg(entity, index);
				return;
			}

			if (13 == entity.msg_type) {
				//震屏
				fillShake(entity);
				return;
			}

			if (12 == entity.msg_type) {
				//系统tip消息
				fillSysMsg(entity, index);
				return;
			}

			if (entity.msg_type == 9 || entity.msg_type == 18) {
				//左边不支持的消息类型
				fillLeftNotSupport(entity, index);
				timeFill(entity, index);
				return;
			}

			// 消息类型不支持时直接显示不支持
			if (3 == entity.msg_type || entity.msg_type < 0 || entity.msg_type > 19) {
				fillNotSupportMsg(entity, index);
				timeFill(entity, index);
				return;
			}

			refreshUserAvatar(entity, contact_avatar);

			//判断发送状态
			this.setItemPbStatus(entity);

			fillCheckbox(entity);

			switch (entity.msg_type) {
				case 0:
					//右边文本
					fillTextMsg(entity, index);
					handleRightReadStatus(entity, index);
					break;
				case 1:
					//右侧图片
					fillImageMsg(false, entity, index);
					handleRightReadStatus(entity, index);
					break;
				case 2:
					//右侧语音
					fillVoiceMsg(false, entity, index);
					break;
				case 4:
				case 10:
					//链接
					fillLinkMsg(entity, index);
					handleRightReadStatus(entity, index);
					break;
				case 5:
				case 11:
					//商品或订单
					fillGoodsMsg(entity, index);
					break;
				case 6:
					//左侧文本
					fillTextMsg(entity, index);
					break;
				case 7:
					//左侧图片
					fillImageMsg(true, entity, index);
					break;
				case 8:
					//左侧语音
					fillVoiceMsg(true, entity, index);
					break;
				case 14:
					//右侧视频
					fillVideoMsg(false, entity, index);
					handleRightReadStatus(entity, index);
					break;
				case 15:
					//左侧视频
					fillVideoMsg(true, entity, index);
					break;
				case 16:
					//客咨单
					fillCustomerConsulation(entity, index);
					break;
				case 17:
					//模板消息
					fillRightTemplates(entity, index);
					return;
				case 19:
					fillTextMsg(entity, index);
					break;
				default:
					//不支持的消息类型
					fillNotSupportMsg(entity, index);
					break;
			}

			// Right text, image, voice and video layouts all bind msgSendFailStatus, so the
			// listener can be set; tapping it resends only when the network is up.
			if (1 == entity.msg_type || 0 == entity.msg_type || 2 == entity.msg_type || 14 == entity.msg_type) {
				//右侧发送失败单击重发
				msgSendFailStatus.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!CommonUtil.isNetworkAvailable()) {
							ToastUtils.showToast("当前网络不可用,请检查网络!", 0);
						} else {
							reSentMessage(entity);
						}

					}
				});

			}

			// Type 14 rows bind no name view, so the null check leaves them alone.
			if (message_user_nameR != null && (7 == entity.msg_type
				|| 6 == entity.msg_type
				|| 8 == entity.msg_type
				|| 14 == entity.msg_type
				|| 15 == entity.msg_type)) {
				if (mGid != null && mShowName) {
					message_user_nameR.setVisibility(View.VISIBLE);
					message_user_nameR.setText(entity.from2);
				} else {
					message_user_nameR.setVisibility(View.GONE);
				}
			}
			this.timeFill(entity, index);

		}

		/**
		 * 填充发送状态
		 *
		 * @param entity
		 */
		private void setItemPbStatus(TbChatMessages entity) {

			// Applies only to own-message types, including links and goods. While sending (state
			// 2), images and videos show the spinner over the picture and other types the small
			// spinner; state 4 shows the failure icon, and every other state hides both.
			if (1 == entity.msg_type
				|| 0 == entity.msg_type
				|| 2 == entity.msg_type
				|| 4 == entity.msg_type
				|| 5 == entity.msg_type
				|| 14 == entity.msg_type) {
				switch (entity.state) {
					//发送中
					case 2:
						if ("image".equals(entity.type) || "video".equals(entity.type)) {
							//图片、视频使用图片上的进度条
							ViewUtils.setViewVisible(msgSendStatePb, false);
							ViewUtils.setViewVisible(chat_message_image_send_pb, true);
						} else {
							ViewUtils.setViewVisible(msgSendStatePb, true);
							ViewUtils.setViewVisible(chat_message_image_send_pb, false);
						}
						ViewUtils.setViewVisible(msgSendFailStatus, false);
						break;
					case 3:
					case 5:
						ViewUtils.setViewVisible(msgSendStatePb, false);
						ViewUtils.setViewVisible(msgSendFailStatus, false);
						break;
					//发送失败
					case 4:
						ViewUtils.setViewVisible(msgSendStatePb, false);
						ViewUtils.setViewVisible(msgSendFailStatus, true);
						break;
					default:
						ViewUtils.setViewVisible(msgSendStatePb, false);
						ViewUtils.setViewVisible(msgSendFailStatus, false);
						break;
				}
			}
		}

		/**
		 * 填充时间
		 *
		 * @param entity
		 * @param index
		 */
		private void timeFill(TbChatMessages entity, int index) {

			// Finds the nearest earlier item with a non-empty datetime and hides this row's time
			// when the two are within three minutes, e.g. two minutes apart. The first row, and a
			// row with no earlier timestamp, compares its datetime with itself and so always shows
			// the time. The text is always written, even when hidden.
			if (message_time != null) {
				if (!TextUtils.isEmpty(entity.datetime)) {
					String currentTime = entity.datetime;
					String lastTime;
					if (index != 0) {
						lastTime = getPrevMsgTime(index, entity);
					} else {
						lastTime = entity.datetime;
					}
					//与上一条消息时间相差3分钟以内时隐藏时间
					if ((lastTime != null) && (lastTime == currentTime)) {
						message_time.setVisibility(View.VISIBLE);
					} else if ((lastTime != null) && (DateUtils.compareDatetimeBetween3Minutes(lastTime, currentTime))) {
						message_time.setVisibility(View.GONE);
					} else {
						message_time.setVisibility(View.VISIBLE);
					}
					message_time.setText(jd.dd.waiter.ui.utils.DateUtils.getTimeStr(entity.datetime));
				} else {
					message_time.setText(null);
				}
			}
		}

		/*
		 * 多选框：根据已选消息id设置选中状态
		 */
		private void fillCheckbox(TbChatMessages entity) {

			// The new listener is set before setChecked, so the state restored for a reused row
			// reaches this message's listener and not the previous message's. ReportHelper.isRight
			// decides which side's checkbox is used.
			if (!showCheckBox) {
				return;
			}
			final String msgId = entity.msgid;

			boolean ret = ReportHelper.getInstance().isRight(entity);
			if (leftMsgSelectCb != null && !ret) {
				leftMsgSelectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						//选中的消息加入到集合中
						if (isChecked) {
							ReportHelper.getInstance().addSelectMsgIdTemp(msgId);
						} else {
							ReportHelper.getInstance().removeSelectMsgIdTemp(msgId);
						}
					}
				});
				leftMsgSelectCb.setChecked(ReportHelper.getInstance().getSelectMsgIdsTemp().contains(entity.msgid));
			}

			Log.d("rightMsg", ret + " " + entity.id);
			if (rightMsgSelectCb != null && ret) {
				rightMsgSelectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						//选中的消息加入到集合中
						if (isChecked) {
							ReportHelper.getInstance().addSelectMsgIdTemp(msgId);
						} else {
							ReportHelper.getInstance().removeSelectMsgIdTemp(msgId);
						}
					}
				});
				rightMsgSelectCb.setChecked(ReportHelper.getInstance().getSelectMsgIdsTemp().contains(entity.msgid));
			}
		}

		/**
		 * Starts from the pin taken from app_pin and replaces it with a nickname when one is
		 * known: a contact's nickname for workmate chats, a customer's otherwise.
		 */
		private void fillShake(TbChatMessages entity) {
			String senderPin = CommonUtil.getPinFromAppPin(entity.app_pin, entity.app);
			if (mIsWorkMate) {
				//同事消息，取联系人昵称
				TbContactUser contactUser = AppConfig.getInst().getContactInfo(entity.app_pin);
				if (contactUser != null) {
					if (!TextUtils.isEmpty(contactUser.nickname)) {
						senderPin = contactUser.nickname;
					}
				}
			} else {
				//顾客消息，取顾客昵称
				TbCustomer customer = AppConfig.getInst().getMyCustomer(entity.app_pin);
				if (customer != null) {
					if (!TextUtils.isEmpty(customer.nickname)) {
						senderPin = customer.nickname;
					}
				}
			}
			mShakeText.setText(senderPin + "发送了一个震屏");
		}

		/**
		 * A revoked message shows only the revoke line, worded by who sent it. For
		 * "transfer_middle", a message addressed to mUid (ignoring case) is drawn on the left with
		 * the customer's nickname or mUid; any other one on the right with the contact's nickname
		 * or to2. "transfer_begin" and "transfer_end" show only their middle markers.
		 */
		private void fillSysMsg(TbChatMessages msg, int index) {
			if (ChatMenuDialogManager.isRevoked(msg.revokeStatus)) {
				//显示一条撤回消息
				LogUtils.e("撤回消息，position:" + index + ",msgId:" + msg.msgid + ",msgType:" + msg.type);

				sysMsgMiddleEnd.setVisibility(View.GONE);
				sysMsgMiddleBegin.setVisibility(View.GONE);
				sysMsgLeftView.setVisibility(View.GONE);
				sysMsgRightView.setVisibility(View.GONE);
				chatting_msg_item_sys_revoke_ll.setVisibility(View.VISIBLE);
				String tipMsg = CommonUtil.isRightMsg(msg) ? "你撤回了一条消息" : "对方撤回了一条消息";
				chatting_msg_item_sys_revoke_tv.setText(tipMsg);
			} else if ("transfer_middle".equals(msg.type)) {
				sysMsgMiddleEnd.setVisibility(View.GONE);
				sysMsgMiddleBegin.setVisibility(View.GONE);

				if (msg.to2.equalsIgnoreCase(mUid)) {
					sysMsgLeftView.setVisibility(View.VISIBLE);
					sysMsgRightView.setVisibility(View.GONE);

					TbCustomer customer = AppConfig.getInst().getMyCustomer(mUid);

					if (customer != null && !TextUtils.isEmpty(customer.nickname)) {
						sysMsgNameLeft.setText(customer.nickname);
					} else {
						sysMsgNameLeft.setText(mUid);
					}

					if (CommonUtil.isImageMsg(msg)) {
						sysMsgImageLeft.setVisibility(View.VISIBLE);
						sysMsgTextLeft.setVisibility(View.GONE);
						String url = msg.url;
						// Derives a thumbnail url once and stores it on the message, so later
						// binds reuse it.
						if (TextUtils.isEmpty(msg.thumbnail)) {
							msg.thumbnail = GenerateThumbnailUrl.splitUrl(url, GenerateThumbnailUrl.SIZE_SEND_IMAGE, GenerateThumbnailUrl.SIZE_SEND_IMAGE,
								msg.app);
						}
						MessageImageUtil.showMsgImage(mContext, ChattingMessageAdapter2.this, sysMsgImageLeft, null, msg.thumbnail, msg.localFilePath,
							msg.ThumbnailPath);
					} else {
						sysMsgImageLeft.setVisibility(View.GONE);
						sysMsgTextLeft.setVisibility(View.VISIBLE);
						sysMsgTextLeft.setText(StringUtils.parseSmily(msg.content));
					}
				} else {
					sysMsgLeftView.setVisibility(View.GONE);
					sysMsgRightView.setVisibility(View.VISIBLE);

					TbContactUser contact = AppConfig.getInst().getContactInfo(msg.to2);

					if (contact != null && !TextUtils.isEmpty(contact.nickname)) {
						sysMsgNameRight.setText(contact.nickname);
					} else {
						sysMsgNameRight.setText(msg.to2);
					}

					if (CommonUtil.isImageMsg(msg)) {
						sysMsgImageRight.setVisibility(View.VISIBLE);
						sysMsgTextRight.setVisibility(View.GONE);
						String url = msg.url;
						if (TextUtils.isEmpty(msg.thumbnail)) {
							msg.thumbnail = GenerateThumbnailUrl.splitUrl(url, GenerateThumbnailUrl.SIZE_SEND_IMAGE, GenerateThumbnailUrl.SIZE_SEND_IMAGE,
								msg.app);
						}
						MessageImageUtil.showMsgImage(mContext, ChattingMessageAdapter2.this, sysMsgImageRight, null, msg.thumbnail, msg.localFilePath,
							msg.ThumbnailPath);
					} else {
						sysMsgImageRight.setVisibility(View.GONE);
						sysMsgTextRight.setVisibility(View.VISIBLE);
						sysMsgTextRight.setText(StringUtils.parseSmily(msg.content));
					}
				}
			} else if ("transfer_begin".equals(msg.type)) {
				sysMsgMiddleBegin.setVisibility(View.VISIBLE);
				sysMsgMiddleEnd.setVisibility(View.GONE);
				sysMsgLeftView.setVisibility(View.GONE);
				sysMsgRightView.setVisibility(View.GONE);
			} else if ("transfer_end".equals(msg.type)) {
				sysMsgMiddleEnd.setVisibility(View.VISIBLE);
				sysMsgMiddleBegin.setVisibility(View.GONE);
				sysMsgLeftView.setVisibility(View.GONE);
				sysMsgRightView.setVisibility(View.GONE);
			}
		}

		/**
		 * Tags the row with the message and, under the item key, its position, which
		 * handleLinkOrGoodsLongClick reads. Until the url preview arrives the spinner and the raw
		 * url are shown; afterwards the image, title and formatted price replace them.
		 */
		private void fillLinkMsg(TbChatMessages entity, final int index) {
			goodsOrder_line.setVisibility(View.GONE);
			goods_info_line.setVisibility(View.VISIBLE);
			if (null != goods_bg) {
				goods_bg.setTag(entity);
				goods_bg.setTag(dd.ddui.R.id.item, index);
			}
			ViewUtils.setViewVisible(goodsSend, false);
			if (null == entity.mUrlInfo) {
				msgSendStatePb.setVisibility(View.VISIBLE);
				goodsName.setVisibility(View.VISIBLE);
				goodsName.setText(entity.url);
			} else {
				goodsName.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(goodsImage, entity.mUrlInfo.image, true);
				msgSendStatePb.setVisibility(View.GONE);
				goodsName.setText(entity.mUrlInfo.title);
				String optPrice = getOptPrice(entity.mUrlInfo.price);
				if (!TextUtils.isEmpty(optPrice)) {
					goodsPrice.setVisibility(View.VISIBLE);
					goodsPrice.setText(optPrice);
				} else {
					goodsPrice.setVisibility(View.GONE);
				}
				if (goodsSend != null) {
					goodsSend.setTag(entity);
				}
			}
		}

		/**
		 * An orderId of 0 means a product: its card shows a price formatted through HTML and the
		 * send button. Any other orderId shows the order view and hides the button.
		 */
		private void fillCustomerConsulation(TbChatMessages entity, final int index) {

			if (null != goods_bg) {
				goods_bg.setTag(entity);
				goods_bg.setTag(dd.ddui.R.id.item, index);
			}

			if (null != goodsSend) {
				goodsSend.setTag(entity);
			}

			if (0 == entity.orderId) // 说明是商品
			{
				goodsOrder_line.setVisibility(View.GONE);
				goods_info_line.setVisibility(View.VISIBLE);
				if (entity.product != null) {
					msgSendStatePb.setVisibility(View.GONE);
					ImageLoader.getInstance().displayImage(goodsImage, entity.product.imgurl, true);
					goodsName.setText(entity.product.name);
					String optPrice = getOptPrice(entity.product.price);
					goodsPrice.setText(Html.fromHtml(DDTextUtils.smallFont(StringUtils.replaceHtmlChars(optPrice))));
				}
				ViewUtils.setViewVisible(goodsSend, true);
			} else {
				// 处理订单
				goodsOrder_line.setVisibility(View.VISIBLE);
				goods_info_line.setVisibility(View.GONE);
				if (entity.order != null) {
					msgSendStatePb.setVisibility(View.GONE);
					ImageLoader.getInstance().displayImage(goodsImage, entity.order.img, true);
					orderId.setText(String.valueOf(entity.order.orderId));
					orderPrice.setText(StringUtils.replaceHtmlChars(entity.order.orderPrice));
					orderTime.setText(entity.order.time);
				}
				ViewUtils.setViewVisible(goodsSend, false);
			}
		}

		/**
		 * Same product-or-order split as the consultation row, but the price goes through
		 * replaceHtmlChars only and the send button stays hidden.
		 */
		private void fillGoodsMsg(TbChatMessages entity, final int index) {
			//商品消息不显示发送按钮
			ViewUtils.setViewVisible(goodsSend, false);

			if (null != goods_bg) {
				goods_bg.setTag(entity);
				goods_bg.setTag(dd.ddui.R.id.item, index);
			}
			if (null != goodsSend) {
				goodsSend.setTag(entity);
			}

			if ((0 == entity.orderId)) {
				// 说明是商品
				goodsOrder_line.setVisibility(View.GONE);
				goods_info_line.setVisibility(View.VISIBLE);
				if (entity.product != null) {
					msgSendStatePb.setVisibility(View.GONE);
					ImageLoader.getInstance().displayImage(goodsImage, entity.product.imgurl, true);
					goodsName.setText(entity.product.name);
					goodsPrice.setText(StringUtils.replaceHtmlChars(entity.product.price));
				}
			} else {
				// 处理订单
				goodsOrder_line.setVisibility(View.VISIBLE);
				goods_info_line.setVisibility(View.GONE);
				if (entity.order != null) {
					msgSendStatePb.setVisibility(View.GONE);
					ImageLoader.getInstance().displayImage(goodsImage, entity.order.img, true);
					orderId.setText(String.valueOf(entity.order.orderId));
					orderPrice.setText(StringUtils.replaceHtmlChars(entity.order.orderPrice));
					orderTime.setText(entity.order.time);
				}
				goodsSend.setTag(null);
			}
		}

		/**
		 * Three paths: content that is only a big smiley is drawn from local resources; states
		 * other than 2 and 4 load the remote image; sending and failed messages show the local
		 * file. The thumbnail size from the message sets the picture's size for normal images.
		 * Tags are then written on the picture and its container for the click, long-click and
		 * preview handlers.
		 */
		@SuppressLint({"NewApi", "DefaultLocale"})
		private void fillImageMsg(boolean isIncoming, final TbChatMessages msg, final int index) {
			if (null != mTv_video_play) {
				mTv_video_play.setVisibility(View.GONE);
				mTv_video_play_time.setVisibility(View.GONE);
				mTv_video_play_length.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(msg.content) && SmilyParser.getInstance().isOnlyBigSmily(msg.content)) {
				// 大表情
				chat_message_image_send_pb.setVisibility(View.GONE);
				ImageLoader.getInstance().displayLocalBigSmily(chat_message_picture, msg.content);
				chat_message_picture.setOnClickListener(null);
				chat_message_picture.setOnLongClickListener(createChatMenu(msg));
			} else if (msg.state != 2 && msg.state != 4) {
				chat_message_image_send_pb.setVisibility(View.GONE);
				if (TextUtils.isEmpty(msg.url)) {
					// With no url, the not-found drawable is shown and the method returns before
					// the tags below are updated.
					i.a((Activity) mContext).a(Integer.valueOf(dd.ddui.R.drawable.chatting_file_msg_jpg_notfound)).a(chat_message_picture);
					return;
				}
				// GIF图片
				if (msg.url.endsWith(".gif")) {
					ImageLoader.getInstance().displayGifIamge(chat_message_picture, msg.url, true, mImageLoadedCallback);
				} else {
					chat_message_picture.setLayoutParams(new RelativeLayout.LayoutParams(msg.thumbWidth, msg.thumbHeight));
					ImageLoader.getInstance().displayImageByCache(chat_message_picture, msg, dd.ddui.R.drawable.chatting_file_msg_jpg_undownload,
						dd.ddui.R.drawable.chatting_file_msg_jpg_notfound, new CompositeImageTransformation(mContext, isIncoming));
				}
				chat_message_picture.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						showChatImage(arg0, msg);
					}
				});
				chat_message_picture.setOnLongClickListener(createChatMenu(msg));
			} else {
				// 发送中或发送失败，显示本地图片
				if (msg.state == 4) {
					chat_message_image_send_pb.setVisibility(View.GONE);
				}
				chat_message_picture.setLayoutParams(new RelativeLayout.LayoutParams(msg.thumbWidth, msg.thumbHeight));
				ImageLoader.getInstance().displayLocalImage(chat_message_picture, msg, dd.ddui.R.drawable.chatting_file_msg_jpg_undownload,
					new CompositeImageTransformation(mContext, isIncoming));
			}

			ItemTag tag = new ItemTag();
			tag.index = index;
			tag.msg = msg;
			chat_message_picture.setTag(dd.ddui.R.id.chat_message_content_left_picture_msg_iv, tag);
			chat_message_picture_rl.setTag(dd.ddui.R.id.chat_message_content_left_picture_msg_iv, tag);

			// 左侧图片在举报开关打开时，长按弹出举报框
			if (isIncoming && ReportHelper.getInstance().reportSwitch()) {
				chat_message_picture.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						ItemTag tag = (ItemTag) v.getTag(dd.ddui.R.id.chat_message_content_left_picture_msg_iv);
						if (tag == null) {
							return true;
						}
						showListDialog(v, tag.index);
						return true;
					}
				});
			}
		}

		/**
		 * The database query runs on a background dispatcher and the preview opens on the UI
		 * thread. The tag read here, set by fillImageMsg, supplies the peer or group; whether to
		 * query by group depends on msg.gid.
		 */
		private void showChatImage(final View arg0, final TbChatMessages msg) {
			DDThreadFactory.obtainThreadDispatcher().execute(new Runnable() {
				@Override
				public void run() {
					final ItemTag tag = (ItemTag) arg0.getTag(dd.ddui.R.id.chat_message_content_left_picture_msg_iv);
					final ArrayList<ActivityImagePreview.ImageInfo> images = TextUtils.isEmpty(msg.gid) ? getImagesByUid(tag.msg.app_pin, tag.msg.msgid)
						: getImagesByGid(tag.msg.gid, tag.msg.msgid);
					if (null != mContext) {
						mContext.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								DDUIHelper.showActivityImagePreview(mContext, images, mCurrentShowPicIndex);
							}
						});
					}
				}
			});
		}

		/**
		 * Shows duration and size labels, sizes the picture and its container to the thumbnail,
		 * then either loads the uploaded thumbnail with a play action or shows the local one while
		 * sending or failed. A duration of 125 seconds shows "2:05"; 1572864 bytes shows "1.5M".
		 * The picture's existing layout params are cast to RelativeLayout.LayoutParams.
		 */
		private void fillVideoMsg(boolean isIncoming, final TbChatMessages msg, int index) {
			if (null != mTv_video_play_time && null != mTv_video_play_length) {
				mTv_video_play_time.setVisibility(View.VISIBLE);
				mTv_video_play_length.setVisibility(View.VISIBLE);

				try {
					long duration = msg.duration;//视频时长
					long minute = duration / 60;
					String playTime = minute
						+ ":" + String.format("%02d", (duration - minute * 60));
					mTv_video_play_time.setText(playTime);
				} catch (Exception e) {
					mTv_video_play_time.setVisibility(View.GONE);
				}
				try {
					long filesize = msg.size;//视频大小
					DecimalFormat df = new DecimalFormat("#0.#");
					String length = df.format(filesize * 1.0f / 1024 / 1024);//MB
					mTv_video_play_length.setText(new StringBuilder(length).append("M"));
				} catch (Exception e) {
					mTv_video_play_length.setVisibility(View.GONE);
				}
			}
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) chat_message_picture.getLayoutParams();
			layoutParams.width = msg.thumbWidth;
			layoutParams.height = msg.thumbHeight;
			chat_message_picture.setLayoutParams(layoutParams);

			ViewGroup.LayoutParams rlLayoutParams = chat_message_picture_rl.getLayoutParams();
			rlLayoutParams.width = msg.thumbWidth;
			rlLayoutParams.height = msg.thumbHeight;
			chat_message_picture_rl.setLayoutParams(rlLayoutParams);

			if (msg.state != 2 && msg.state != 4) {
				chat_message_image_send_pb.setVisibility(View.GONE);
				if (mTv_video_play != null) {
					mTv_video_play.setVisibility(View.VISIBLE);
				}

				if (TextUtils.isEmpty(msg.url)) {
					chat_message_picture.setImageResource(dd.ddui.R.drawable.chatting_file_msg_jpg_notfound);
				} else {
					ImageLoader.getInstance().displayImageByCache(chat_message_picture, msg, dd.ddui.R.drawable.chatting_file_msg_jpg_undownload,
						dd.ddui.R.drawable.chatting_file_msg_jpg_undownload, new CompositeImageTransformation(mContext, isIncoming));

					chat_message_picture.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							if (TextUtils.isEmpty(msg.url))
								return;

							boolean isCellular = !NetUtils.isWifi(mContext) && NetUtils.isNetworkAvailable(mContext);

							// On mobile data with the Wi-Fi-only flag set, the user confirms the
							// data cost before the video opens.
							if (isCellular && TcpConstant.mIsOnlyWifiLoad) {
								showVideoTips(msg);
							} else {
								DDUIHelper.showActivityVideoPlay(mContext, msg.thumbnail_url, msg.url);
							}
						}
					});

					ItemTag tag = new ItemTag();
					tag.index = index;
					tag.msg = msg;
					chat_message_picture.setTag(dd.ddui.R.id.chat_message_content_left_picture_msg_iv, tag);
					chat_message_picture.setOnLongClickListener(createChatMenu(msg));
				}
			} else {
				if (mTv_video_play != null) {
					mTv_video_play.setVisibility(View.GONE);
				}
				chat_message_image_send_pb.setVisibility(View.VISIBLE);
				chat_message_picture.setOnClickListener(null);

				if (msg.state == 4) {
					chat_message_image_send_pb.setVisibility(View.GONE);
				}

				ImageLoader.getInstance().displayLocalImage(chat_message_picture, msg, dd.ddui.R.drawable.chatting_file_msg_jpg_undownload,
					new CompositeImageTransformation(mContext, isIncoming));
			}
		}

		/**
		 * Sizes are shown with two decimals, e.g. 3145728 bytes as "3.00". Confirming clears the
		 * global Wi-Fi-only flag, so later taps open videos without asking; this path passes the
		 * local ThumbnailPath where the direct path passes thumbnail_url.
		 */
		public void showVideoTips(final TbChatMessages msg) {
			DecimalFormat df = new DecimalFormat("#0.00");
			String length = df.format(msg.size * 1.0f / 1024 / 1024);//MB

			String message = new StringBuilder()
				.append("播放视频将消耗")
				.append(length)
				.append("M流量,确认播放吗？")
				.toString();

			DialogInterface.OnClickListener onOkListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					TcpConstant.mIsOnlyWifiLoad = false;
					DDUIHelper.showActivityVideoPlay(mContext, msg.ThumbnailPath, msg.url);
				}
			};

			DialogUtil.showDialogWithOkCancel(mContext, message, onOkListener);
		}

		/**
		 * 左右两侧文本消息
		 *
		 * @param entity
		 * @param index
		 */
		private void fillTextMsg(TbChatMessages entity, int index) {

			// For own messages, three voice-call status texts are rewritten into clearer wording
			// before display. Type 19 shows raw content, other types the smiley-parsed text. Links
			// are coloured and open in the safe web view, and any failure while doing so is
			// ignored.
			if (TextUtils.equals(entity.from2, AppConfig.getInst().getUid())) {
				if (TextUtils.equals(entity.smileyMsg, "[语音通话] 邀请已取消")) {
					entity.smileyMsg = SmilyParser.getInstance().addSmileySpans("[语音通话] 已取消");
				} else if (TextUtils.equals(entity.smileyMsg, "[语音通话] 邀请失败.")) {
					entity.smileyMsg = SmilyParser.getInstance().addSmileySpans("[语音通话] 对方未接听");
				} else if (TextUtils.equals(entity.smileyMsg, "[语音通话] 邀请失败")) {
					entity.smileyMsg = SmilyParser.getInstance().addSmileySpans("[语音通话] 对方已拒绝");
				}
			}

			if (entity.msg_type == 19) {
				chat_message.setText(entity.content);
			} else {
				chat_message.setText(entity.smileyMsg);
			}

			try {
				TextViewUtils.setContentHttpPattern(chat_message, chat_message.getText(), mContext.getResources().getColor(dd.ddui.R.color.jm_0083FF), new TextViewUtils.OnUrlClickListener() {
					@Override
					public void onClick(String url) {
						DDUIHelper.openSafeWebViewActivity(mContext, "", url);
					}
				});
			} catch (Exception e) {
				//do not process
			}

			//显示URL关键词提示
			handleUrlPrompt(chat_message_prompt, chat_message_prompt_line, entity);

			ItemTag tag = new ItemTag();
			tag.index = index;
			tag.msg = entity;
			chat_message.setTag(tag);
			chat_message_content_text_ll.setTag(tag);
			// Incoming text uses the holder's list dialog; own text uses the menu manager, and a
			// null result from createChatMenu clears any earlier listener.
			if (!CommonUtil.isRightMsgAtMsgType(entity)) {
				chat_message.setOnLongClickListener(this);
				chat_message_content_text_ll.setOnLongClickListener(this);
			} else {
				chat_message.setOnLongClickListener(createChatMenu(entity));
				chat_message_content_text_ll.setOnLongClickListener(createChatMenu(entity));
			}

			// Translation is handled only for type 6, even though types 18 and 19 bind the same
			// views.
			if (entity.msg_type == 6 && mTranslateRl != null) {
				final boolean isDisplay = setTranslateLayoutVisible(entity, AppConfig.getInst().mLang);
				if (isDisplay) {
					changeTranslateView(entity);
					if (!TextUtils.isEmpty(entity.chatTranslateContent)) {
						String translateContent = TranslateUtils.replaceEM(entity.chatTranslateContent);
						CharSequence span = StringUtils.parseSmily(translateContent);
						if (span != null) {
							mContentTranslate.setText(span);
						} else {
							mContentTranslate.setText("");
						}
					} else {
						mContentTranslate.setText("");
					}
				}
			}
		}

		/**
		 * Only customer-app chats show read status: 1 shows read in grey, 0 unread in blue, and
		 * any other value hides the label; any exception is logged and the label left as it was.
		 */
		private void handleRightReadStatus(TbChatMessages entity, int index) {
			try {
				if (mReadStatusTextView == null || entity == null) {
					return;
				}

				if (!LogicHelper.isCustomer(entity.app)) {
					mReadStatusTextView.setVisibility(View.GONE);
					return;
				}

				mReadStatusTextView.setVisibility(View.VISIBLE);

				if (entity.readStatus == 1) {
					mReadStatusTextView.setText(dd.ddui.R.string.dd_msg_read);
					mReadStatusTextView.setTextColor(mContext.getResources().getColor(dd.ddui.R.color.dd_a7a7a7));
				} else if (entity.readStatus == 0) {
					mReadStatusTextView.setText(dd.ddui.R.string.dd_msg_unread);
					mReadStatusTextView.setTextColor(mContext.getResources().getColor(dd.ddui.R.color.jm_0083FF));
				} else {
					mReadStatusTextView.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				LogUtils.e(TAG, e.toString());
			}
		}

		private boolean setTranslateLayoutVisible(TbChatMessages entity, String language) {
			if (TranslateUtils.isNeedTranslate(entity, language)) {
				mTranslateRl.setVisibility(View.VISIBLE);
				return true;
			} else {
				mTranslateRl.setVisibility(View.GONE);
				return false;
			}
		}

		/**
		 * Switches the translation area between loading (1), success (2) and failed-with-retry
		 * (3); other values leave it as it was. Retry starts a new translation and redraws at once
		 * with empty text.
		 */
		private void changeTranslateView(final TbChatMessages entity) {
			if (entity == null) {
				return;
			}
			switch (entity.translateStatus) {
				case 1:
					// 翻译中
					mTranslatePb.setVisibility(View.VISIBLE);
					mTranslateTipsTv.setVisibility(View.VISIBLE);
					mTranslateTipsTv.setText(dd.ddui.R.string.opim_msg_translate_loading);
					mContentTranslate.setText("");
					mContentTranslate.setVisibility(View.GONE);
					mTranslateSucceedTv.setVisibility(View.GONE);
					mTranslateTv.setVisibility(View.GONE);
					mTranslateRetryTv.setVisibility(View.GONE);
					break;
				case 2:
					// 翻译成功
					mTranslatePb.setVisibility(View.GONE);
					mTranslateTipsTv.setVisibility(View.GONE);
					mTranslateRetryTv.setVisibility(View.GONE);
					mContentTranslate.setVisibility(View.VISIBLE);
					mTranslateSucceedTv.setVisibility(View.VISIBLE);
					mTranslateTv.setVisibility(View.GONE);
					break;
				case 3:
					// 翻译失败，可重试
					mTranslatePb.setVisibility(View.GONE);
					mTranslateTipsTv.setVisibility(View.GONE);
					mTranslateTv.setVisibility(View.VISIBLE);
					mContentTranslate.setVisibility(View.GONE);
					mTranslateSucceedTv.setVisibility(View.GONE);
					mTranslateRetryTv.setVisibility(View.VISIBLE);
					mTranslateRetryTv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							TranslateUtils.doChatTranslate(entity, AppConfig.getInst().mLang);
							boolean isDisplay = setTranslateLayoutVisible(entity, AppConfig.getInst().mLang);
							if (isDisplay) {
								changeTranslateView(entity);
								mContentTranslate.setText("");
							}
						}
					});
					break;
				default:
					break;
			}
		}

		/**
		 * Returns null for an image or video whose revoke window has passed, and whenever no menu
		 * manager is set. The receiver is mUid, or mGid when mUid is empty, or an empty string;
		 * resend from the menu goes through the confirmation in reSentMessage.
		 */
		private View.OnLongClickListener createChatMenu(final TbChatMessages msg) {
			if ((CommonUtil.isImageMsg(msg) || "video".equals(msg.type)) &&
				!ChatMenuDialogManager.checkRevokeTime(msg.datetime)) {
				return null;
			}

			String receiverPin = "";
			if (!TextUtils.isEmpty(mUid)) {
				receiverPin = mUid;
			} else if (!TextUtils.isEmpty(mGid)) {
				receiverPin = mGid;
			}

			if (mChatMenuDialogManager == null) {
				return null;
			}
			OnChatMsgLongClick longClick = new OnChatMsgLongClick(mContext, mChatMenuDialogManager, receiverPin, msg, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					reSentMessage(msg);
				}
			});
			return longClick;
		}

		/**
		 * Template data containing "redpacket" hides the whole row except the time view, which
		 * shows the not-supported text. Otherwise the JSON is parsed with Gson; without template
		 * data the row falls back to the not-supported text. timeFill gets index 0, so the time is
		 * shown.
		 */
		private void fillRightTemplates(TbChatMessages tbMessage, int position) {
			if (tbMessage != null && !TextUtils.isEmpty(tbMessage._data) && tbMessage._data.contains("redpacket")) {
				message_time.setText(dd.ddui.R.string.msg_not_support);
				contact_avatar.setVisibility(View.GONE);
				chat_message.setVisibility(View.GONE);
				chat_message_content_text_ll.setVisibility(View.GONE);
				chat_message_template_ll.setVisibility(View.GONE);
				return;
			}

			if (!TextUtils.isEmpty(tbMessage._data)) {
				Gson gson = new Gson();
				TplData data = gson.fromJson(tbMessage._data, TplData.class);
				if (data != null && data.getTplData() != null) {
					TplData.TplDataBean bean = data.getTplData();
					chat_message.setText(bean.getMessage());
					setUpTemplate2Item(bean);
					timeFill(tbMessage, 0);
				} else {
					fillNotSupportMsg(tbMessage, 0);
					timeFill(tbMessage, 0);
				}
			} else {
				fillNotSupportMsg(tbMessage, 0);
				timeFill(tbMessage, 0);
				chat_message_template_ll.setVisibility(View.GONE);
			}

		}

		/**
		 * Clears earlier option views first, since the holder may be rebound; each option becomes
		 * a white 14sp label with 10dp top and bottom padding. With no options the container is
		 * left as it was.
		 */
		private void setUpTemplate2Item(TplData.TplDataBean tplData) {
			List<TplData.TplDataBean.OptionsBean> options = tplData.getOptions();
			if (options != null && options.size() > 0) {
				chat_message_template_ll.removeAllViews();
				chat_message_template_ll.setVisibility(View.VISIBLE);
				for (TplData.TplDataBean.OptionsBean optionsBean : options) {
					TextView textView = new TextView(mContext);
					textView.setText(optionsBean.getOptionName());
					textView.setTextSize(14);
					textView.setTextColor(mContext.getResources().getColor(dd.ddui.R.color.white));
					textView.setPadding(0, DensityUtil.dip2px(mContext, 10), 0, DensityUtil.dip2px(mContext, 10));
					chat_message_template_ll.addView(textView);
				}
			}
		}

		/**
		 * Tags the text views with the message and position so long-press handlers can find it.
		 */
		private void fillLeftNotSupport(TbChatMessages entity, int index) {
			chat_message.setText(mContext.getText(dd.ddui.R.string.msg_not_support));
			ItemTag tag = new ItemTag();
			tag.index = index;
			tag.msg = entity;
			chat_message.setTag(tag);
			if (chat_message_content_text_ll != null) {
				chat_message_content_text_ll.setTag(tag);
			}
		}

		/**
		 * 填充不支持的消息类型
		 *
		 * @param entity
		 * @param index
		 */
		private void fillNotSupportMsg(TbChatMessages entity, int index) {
			// Fallback order for the text: smiley text, then raw content, then the not-supported
			// label for files, then the name, then the not-supported label.
			if (null != chat_message) {
				if (!TextUtils.isEmpty(entity.smileyMsg)) {
					chat_message.setText(entity.smileyMsg);
				} else if (!TextUtils.isEmpty(entity.content)) {
					chat_message.setText(entity.content);
				} else if (TextUtils.equals(entity.type, "file")) {
					chat_message.setText(StringUtils.string(dd.ddui.R.string.msg_not_support));
				} else if (!TextUtils.isEmpty(entity.name)) {
					chat_message.setText(entity.name);
				} else {
					chat_message.setText(StringUtils.string(dd.ddui.R.string.msg_not_support));
				}
				chat_message.setMovementMethod(LinkMovementClickMethod.getInstance());
			}
			// 显示URL关键词提示
			handleUrlPrompt(chat_message_prompt, chat_message_prompt_line, entity);

		}

		/**
		 * Sets the bubble width from the duration and shows it in seconds, e.g. 12 as 12". A tap
		 * stops whichever clip is animating, warns the fragment when the music stream volume is 0,
		 * records the tapped position for chaining and plays this message.
		 */
		private void fillVoiceMsg(final boolean isIncoming, final TbChatMessages entity, final int index) {

			setVoiceLength(isIncoming, entity);
			audioPlayTime.setText(entity.duration + "\"");

			audio_massage_bg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (currentAnimationAudioPlayingView != null) {
						// isCurrentAudioPlayDirection returns whether the playing message is one's
						// own, so its negation is the incoming flag that selects the side of the
						// stop frame.
						stopAudioPlayAnimation(currentAnimationAudioPlayingView, !isCurrentAudioPlayDirection(currentAnimationAudioPlayingMsgId));
						updateItemAudioPlayStatus(currentAnimationAudioPlayingMsgId, false);
					}

					if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
						mFragmentChatting.handler.sendEmptyMessage(10);
					}

					ItemTag tag_msg = (ItemTag) v.getTag();
					currentPlayAudioMsgPosition = tag_msg.index;
					//判断左侧或者右侧声音
					if (isIncoming) {
						// Incoming rows play through the animation view stored on the message by
						// setLeftVoiceLength.
						AudioMessagePlay(entity.audioAnimation, entity, false, false);
					} else if (!TextUtils.isEmpty(entity.localFilePath)) {
						AudioMessagePlay(audio_massage, entity, false, false);
					} else {
						AudioMessagePlay(audio_massage, entity, false, false);
					}
				}
			});

			//关联消息与列表位置
			ItemTag tag = new ItemTag();
			tag.index = index;
			tag.msg = entity;
			audio_massage_bg.setTag(tag);
		}

		/**
		 * 根据语音时长设置布局的长度
		 *
		 * @param isIncoming
		 * @param message
		 */
		private void setVoiceLength(boolean isIncoming, TbChatMessages message) {
			if (isIncoming) {
				setLeftVoiceLength(message);
			} else {
				setRightVoiceLength(message);
			}
		}

		/**
		 * Shows the unread dot unless audioStatu is 1. Width is the duration-based part plus 40%
		 * of the screen width, both converted with px2dip and summed; if the duration-based part
		 * throws, it counts as 0. The animation view is stored on the message, so chained playback
		 * can animate this row.
		 */
		private void setLeftVoiceLength(TbChatMessages message) {

			if (message.audioStatu != 1) {
				audio_massage_unread_tip.setVisibility(View.VISIBLE);
			} else {
				audio_massage_unread_tip.setVisibility(View.GONE);
			}

			float layoutWith = 0.0f;
			try {
				layoutWith = CommonUtil.getVoiceLayoutWith(DensityUtil.getWidthPixels(), message.duration, 60.0f);
			} catch (Exception e) {
			}
			float precentWith = DensityUtil.px2dip(mContext, DensityUtil.getWidthPixels() * 0.4f); //控件占屏幕40%的宽度
			float voiceWith = DensityUtil.px2dip(mContext, layoutWith);
			int width = (int) (voiceWith + precentWith);
			audio_massage_bg.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
			message.audioAnimation = audio_massage;
		}

		/**
		 * Same width rule as the left side but without the error guard or unread dot.
		 */
		private void setRightVoiceLength(TbChatMessages message) {
			float layoutWith = CommonUtil.getVoiceLayoutWith(DensityUtil.getWidthPixels(), message.duration, 60.0f);
			float precentWith = DensityUtil.px2dip(mContext, DensityUtil.getWidthPixels() * 0.4f); //控件占屏幕40%的宽度
			int width = (int) (DensityUtil.px2dip(mContext, layoutWith) + precentWith);
			audio_massage_bg.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
		}

		/**
		 * Returns whether the message with this id is one's own, and false when no item matches.
		 * Each match also requests a full refresh.
		 */
		protected boolean isCurrentAudioPlayDirection(String audioMsgId) {
			for (TbChatMessages e : (List<TbChatMessages>) (List) mItems) {
				if ((e.msgid != null) && (e.msgid.equals(audioMsgId))) {
					notifyDataSetChanged();
					return CommonUtil.isRightMsgAtMsgType(e);
				}
			}
			return false;
		}

		// 获取之前消息的时间
		private String getPrevMsgTime(int index, TbChatMessages entity) {
			// Walks backwards to the nearest item with a non-empty datetime; with none it returns
			// the entity's own datetime, which timeFill treats as "show the time".
			while (index > 0) {
				index--;
				TbChatMessages preEntity = (TbChatMessages) mItems.get(index);
				if (!TextUtils.isEmpty(preEntity.datetime)) {
					return preEntity.datetime;
				}
			}
			return entity.datetime;
		}

		/**
		 * 处理链接提示
		 *
		 * @param promptTV
		 * @param promptLine
		 * @param message
		 */
		protected void handleUrlPrompt(TextView promptTV, View promptLine, TbChatMessages message) {

			// Both views are hidden first, since reused rows may still show an older prompt, and
			// shown again only when the message has a keyword prompt.
			if ((promptTV == null) || (promptLine == null)) {
				return;
			}

			promptLine.setVisibility(View.GONE);
			promptTV.setVisibility(View.GONE);

			if (!TextUtils.isEmpty(message.keyWordPrompt)) {
				promptTV.setText(message.keyWordPrompt);
				promptLine.setVisibility(View.VISIBLE);
				promptTV.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * Link rows build and add a new link message, copying the preview so the new row renders
		 * at once. Product rows send the product url as text, or show an error when it is empty;
		 * nothing is sent when the fragment is null.
		 */
		protected void handleSendClicked(View v) {
			Object obj = v.getTag();
			if (!(obj instanceof TbChatMessages)) {
				return;
			}

			TbChatMessages msgItem = (TbChatMessages) obj;
			switch (msgItem.msg_type) {
				case 4:
				case 10:
					// 链接发送
					BaseMessage toSend = ChatMessageSendUtils.sendLinkMessage(msgItem.url, mUid, mGid, mApp);
					TbChatMessages entity = addChatMsg(toSend);
					if (null != entity) {
						entity.mUrlInfo = msgItem.mUrlInfo;
						notifyDataSetChanged();
						if (mFragmentChatting != null) {
							mFragmentChatting.scrollToBottomByMessager();
						}
					}
					break;
				case 5:
				case 11:
				case 16:
					// 商品链接发送
					if (msgItem.product != null) {
						if (TextUtils.isEmpty(msgItem.product.url)) {
							((BaseActivity) mContext).showMsg("商品信息获取失败，无法发送链接");
						} else if (mFragmentChatting != null) {
							setProductUrl(msgItem.product);
							mFragmentChatting.sendTxtMessage(msgItem.product.url, false);
							mFragmentChatting.scrollToBottomByMessager();
						}
					}
					break;
				default:
					break;
			}
		}

		protected void handlLinkGoodsLongClick(View v) {
			Object obj = v.getTag();
			if (obj instanceof TbChatMessages) {
				int msgType = ((TbChatMessages) obj).msg_type;
			}
		}

		/**
		 * The url is taken from the preview, then the message url, then the content, and it must
		 * pass isGeneralHttp before the web view opens.
		 */
		private void handleLinkClicked(TbChatMessages msgItem) {
			if (msgItem == null) {
				return;
			}
			String url = null;
			String title = "";
			TbUrlInfo urlInfo = msgItem.mUrlInfo;
			if (urlInfo != null) {
				url = urlInfo.url;
				title = urlInfo.title;
			}
			if (TextUtils.isEmpty(url)) {
				url = msgItem.url;
			}
			if (TextUtils.isEmpty(url)) {
				url = msgItem.content;
			}
			if (!StringUtils.isGeneralHttp(url)) {
				ToastUtils.showToast(dd.ddui.R.string.http_error_03, 0);
				return;
			}

			DDUIHelper.openSafeWebViewActivity(mContext, title, url);
		}

		/**
		 * A positive orderId opens the order detail screen, except in the ThEnv environment;
		 * otherwise the product url, normalised, or failing that the content, opens in the safe
		 * web view.
		 */
		private void handleGoodsClicked(TbChatMessages msgItem) {
			if (msgItem == null) {
				return;
			}

			if (msgItem.orderId > 0) {
				if (!(ConfigCenter.curEnv() instanceof ThEnv)) {
					Intent intent = ActivityOrderDetail.getIntent(mContext, String.valueOf(msgItem.orderId), mUid, mApp);
					mContext.startActivity(intent);
				}
			} else {
				String url;
				String title;
				if (msgItem.product != null && !TextUtils.isEmpty(msgItem.product.url)) {
					setProductUrl(msgItem.product);
					url = msgItem.product.url;
					title = msgItem.product.name;
				} else {
					url = msgItem.content;
					title = "";
				}

				UIHelper.openSafeWebViewActivity(mContext, title, url);
			}
		}

		protected void handleLinkOrGoodsClicked(View v) {
			Object obj = v.getTag();
			if (!(obj instanceof TbChatMessages)) {
				return;
			}

			TbChatMessages msgItem = (TbChatMessages) obj;
			switch (msgItem.msg_type) {
				case 4:
				case 10:
					handleLinkClicked(msgItem);
					break;

				case 5:
				case 11:
				case 16:
					handleGoodsClicked(msgItem);
					break;
				default:
					break;
			}
		}

		/**
		 * Needs the position stored under the item key by the fill methods; without it the long
		 * press does nothing.
		 */
		private void handleLinkOrGoodsLongClick(View v) {
			Object tag = v.getTag(dd.ddui.R.id.item);
			if (tag instanceof Integer) {
				showListDialog(v, (Integer) tag);
			}

		}

		/**
		 * Always consumes the long press, even when the view has no tag.
		 */
		@Override
		public boolean onLongClick(View v) {
			ItemTag tag = (ItemTag) v.getTag();
			if (tag == null)
				return true;
			showListDialog(v, tag.index);
			return true;
		}

		/**
		 * No menu opens during multi-select or for a stale index. Videos use the voice menu whose
		 * first entry is relabelled from the current audio mode; images get report only; other
		 * messages get the standard menu plus report for incoming ones when reporting is on. An
		 * own message to the current chat, not sending or failed, within the revoke window and
		 * with the revoke switch on, gets just copy and revoke.
		 */
		private void showListDialog(View v, final int index) {

			//多选状态下不弹出长按菜单
			if (showCheckBox)
				return;

			if (index >= CollectionUtils.size(mItems))
				return;
			final TbChatMessages message = (TbChatMessages) mItems.get(index);
			int listDataDialogHeight;

			if ("video".equals(message.type)) {
				mlongClickType = 1;
				dialogList = mContext.getResources().getStringArray(dd.ddui.R.array.list_dialog_voice_message);
				if (AudioManager.MODE_IN_CALL == audioManager.getMode()) {
					dialogList[0] = "扬声器模式";
				} else if (audioManager.getMode() == AudioManager.MODE_NORMAL) {
					dialogList[0] = "听筒模式";
				}
				listDataDialogHeight = (int) (DensityUtil.getWidthPixels() / 3.5);
			} else if ("image".equals(message.type)) {
				mlongClickType = 4;
				dialogList = new String[]{"举报"};
				listDataDialogHeight = -1;
			} else {

				mlongClickType = 0;
				dialogList = mContext.getResources().getStringArray(dd.ddui.R.array.list_dialog_message);

				boolean isRight = CommonUtil.isRightMsg(message);
				if (ReportHelper.getInstance().reportSwitch() && !isRight) {
					String[] s = new String[dialogList.length + 1];
					System.arraycopy(dialogList, 0, s, 0, dialogList.length);
					s[s.length - 1] = "举报";
					dialogList = s;
				}

				listDataDialogHeight = (int) (DensityUtil.getHeightPixels() / 2.9);
				// 自己发给当前聊天对象且在可撤回时间内的消息，提供撤回
				if (ChatMenuDialogManager.checkRevokeTime(message.datetime) && TcpConstant.isRevokeMsgSwitchOpen &&
					2 != message.state &&
					4 != message.state && TextUtils.equals(AppConfig.getInst().getChattingUID(),
					message.to2) && TextUtils.equals(AppConfig.getInst().getUid(), message.from2)) {
					dialogList = new String[]{"复制", "撤回"};
				}
			}

			final ListDialog listDialog = new ListDialog(mContext, -1, listDataDialogHeight, new ListDialog.ListItemClick() {
				@Override
				public void onItemClick(int position) {
					// Failed own messages show resend as an extra first entry, so a tap at 0
					// resends and other positions move down by one to index dialogList. With
					// entries resend, copy, revoke, tapping entry 1 reads dialogList[0].
					if (CommonUtil.isRightMsgAtMsgType(message) && 4 == message.state && position == 0) {
						reSentMessage(message);
						return;
					}
					if (CommonUtil.isRightMsgAtMsgType(message) && 4 == message.state) {
						position--;//列表首项为重发，其余项后移一位
					}
					if (mlongClickType == 0) {
						if ("复制".equals(dialogList[position])) {
							ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
							ClipData c = ClipData.newPlainText("", message.content);
							cm.setPrimaryClip(c);
							jd.dd.waiter.ui.utils.ToastUtils.showToastAsSquare(dd.ddui.R.drawable.ic_success, mContext.getString(dd.ddui.R.string.dd_copy_msg));
						} else if ("撤回".equals(dialogList[position])) {
							if (!ChatMenuDialogManager.checkRevokeTime(message.datetime)) {
								jd.dd.waiter.ui.utils.ToastUtils.showToast(dd.ddui.R.string.tips_chat_revoke_failed_over_time);
								return;
							}
							revoke(message);
						} else if ("举报".equals(dialogList[position])) {
							ReportHelper.getInstance().clear();
							ReportHelper.getInstance().setUid(mUid).addSelectMsgId(message.msgid);
							ReportHelper.getInstance().startReportInfoActivity(mContext);
						}
					} else if (mlongClickType == 1) {
						// The video and voice menu acts by fixed position: 0 toggles the audio
						// mode between normal and in-call, 1 deletes the message, 2 starts a
						// report.
						switch (position) {
							case 0:
								if (AudioManager.MODE_IN_CALL == audioManager.getMode()) {
									audioManager.setMode(AudioManager.MODE_NORMAL);
									setVoicePlayType(false);
								} else if (audioManager.getMode() == AudioManager.MODE_NORMAL) {
									audioManager.setMode(AudioManager.MODE_IN_CALL);
									setVoicePlayType(true);
								}
								break;
							case 1:
								deleteMessage(index);
								break;
							case 2:
								ReportHelper.getInstance().clear();
								ReportHelper.getInstance().setUid(mUid).addSelectMsgId(message.msgid);
								ReportHelper.getInstance().startReportInfoActivity(mContext);
								break;
							default:
								break;
						}
					} else if (mlongClickType == 4) {
						if ("举报".equals(dialogList[position])) {
							ReportHelper.getInstance().clear();
							ReportHelper.getInstance().setUid(mUid).addSelectMsgId(message.msgid);
							ReportHelper.getInstance().startReportInfoActivity(mContext);
						}
					}
				}
			});

			ArrayList<Object> cellsContent = new ArrayList<>();
			if (CommonUtil.isRightMsgAtMsgType(message) && 4 == message.state) {
				cellsContent.add("重发");
			}
			cellsContent.addAll(Arrays.asList(dialogList));

			listDialog.getTitleTextView().setVisibility(View.GONE);
			listDialog.setListDataCellLayout(dd.ddui.R.layout.dd_item_list_dialog_text_center);
			listDialog.setListData(cellsContent);
			listDialog.show();
		}

		/**
		 * Asks for confirmation first. Images whose fileStatus is empty or the download-finished
		 * label go through the text resend; other images upload again. Videos upload again and
		 * text is sent again, while other types do nothing.
		 */
		private void reSentMessage(final TbChatMessages msg) {
			String tips = mContext.getString(dd.ddui.R.string.dd_is_resend);
			DialogUtil.showDialogWithOkCancel(mContext, tips,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (CommonUtil.isImageMsg(msg)) {
							if (TextUtils.isEmpty(msg.fileStatus) || msg.fileStatus.equals("下载完成")) {
								reSendTextMessage(msg);
							} else {
								reSendImageMessage(msg);
								notifyDataSetChanged();
							}
							return;
						}
						if ("video".equals(msg.type)) {
							reSendVideoMessage(msg);
							notifyDataSetChanged();
						}
						if ("text".equals(msg.type)) {
							reSendTextMessage(msg);
						}
					}
				});

		}

		/**
		 * Prefers the compressed file at ThumbnailPath and falls back to the original at
		 * localFilePath. The state is set to 2 and stored before the upload starts; results come
		 * back through mBitMapUploaderListener.
		 */
		protected void reSendImageMessage(final TbChatMessages msg) {

			//压缩图片存在
			if (!TextUtils.isEmpty(msg.ThumbnailPath)) {

				if (FileUtils.isFileExist(msg.ThumbnailPath)) {
					msg.state = 2;
					ChatDbHelper.updateChatMessage(AppConfig.getInst().getUid(), msg);
					HttpManager.getInstance().
						UploadBitmapMessage(mContext, msg.ThumbnailPath, msg.msgid, mBitMapUploaderListener, false);
				} else {
					ToastUtils.showToast("您要发送的图片已被删除，请重新选择", 0);
				}
			}
			//原始图片存在
			else if (!TextUtils.isEmpty(msg.localFilePath)) {

				if (FileUtils.isFileExist(msg.localFilePath)) {
					msg.state = 2;
					ChatDbHelper.updateChatMessage(AppConfig.getInst().getUid(), msg);
					HttpManager.getInstance().
						UploadBitmapMessage(mContext, msg.localFilePath, msg.msgid, mBitMapUploaderListener, false);
				} else {
					ToastUtils.showToast("您要发送的图片已被删除，请重新选择", 0);
				}
			} else {
				ToastUtils.showToast("您要发送的图片不存在，请重新选择", 0);
			}
		}

		/**
		 * Requires the video file at localFilePath to exist; the upload here sends ThumbnailPath
		 * with the original flag set, and on completion the stored message is handed to
		 * videoThumbnailUploadComplete.
		 */
		protected void reSendVideoMessage(final TbChatMessages msg) {
			if (!TextUtils.isEmpty(msg.localFilePath)) {
				if (FileUtils.isFileExist(msg.localFilePath)) {
					msg.state = 2;
					ChatDbHelper.updateChatMessage(AppConfig.getInst().getUid(), msg);
					TBitmapUploader.TBitMapUploaderListener mBitMapUploaderListener = new TBitmapUploader.TBitMapUploaderListener() {

						@Override
						public void onError(final String type, final String errorCode, final String msgid, boolean isOriginal) {
							DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().execute(new Runnable() {
								@Override
								public void run() {
									ChattingTask.uploadMediaError(msgid, null);
									BCLocaLightweight.notifyVideoUpLoadErr(mContext, msgid, errorCode);
								}
							});
						}

						@Override
						public void onCompleted(final String fileUrl, final String filePath, final String urlTail, final String msgid, boolean isOriginal) {
							DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().execute(new Runnable() {
								@Override
								public void run() {
									TbChatMessages msg = ChatDbHelper.getChatMessageByMsgId(AppConfig.getInst().getUid(), msgid);
									if (msg != null) {
										ChattingTask.videoThumbnailUploadComplete(msg, msgid, fileUrl, urlTail, null, mIsWorkMate, mContext);
									}
								}
							});
						}
					};

					HttpManager.getInstance().UploadBitmapMessage(mContext, msg.ThumbnailPath, msg.msgid, mBitMapUploaderListener, true);
				} else {
					ToastUtils.showToast("您要发送的视频已被删除，请重新选择", 0);
				}
			} else {
				ToastUtils.showToast("您要发送的视频不存在，请重新选择", 0);
			}
		}

		/**
		 * Removes the item, stamps it with a fresh synced time and the sending state, stores it,
		 * sends it as a workmate or customer packet, then adds it back.
		 */
		protected void reSendTextMessage(final TbChatMessages msg) {
			remove(msg);
			msg.state = 2;
			msg.datetime = SyncTimeHelper.getInstance().currentDateSync();
			ChatDbHelper.updateChatMessage(AppConfig.getInst().getUid(), msg);
			BaseMessage temp;
			if (mIsWorkMate) {
				temp = msg.convertTbMSGToSendStsMsg();
			} else {
				temp = msg.convertTbMSGToTcpUpChatMessage();
			}
			ChatMessageSendUtils.sendChatPacket(temp);
			addChatMsg(msg);
		}

		/**
		 * True, set after switching to in-call mode, stores listen mode 1; false stores 2.
		 */
		private void setVoicePlayType(boolean isPlay) {
			if (isPlay) {
				AppConfig.getInst().mMySetting.listenMode = 1;
			} else {
				AppConfig.getInst().mMySetting.listenMode = 2;
			}
		}

		/**
		 * Opens the row's local file only when it exists: own messages go to the system viewer,
		 * incoming ones to the preview screen. The view's tag must be an ItemTag.
		 */
		@Override
		public void onClick(View v) {
			ItemTag tag = (ItemTag) v.getTag();
			TbChatMessages entity = (TbChatMessages) mItems.get(tag.index);
			if (!TextUtils.isEmpty(entity.localFilePath) && FileUtils.isFileExist(entity.localFilePath)) {
				if (CommonUtil.isRightMsgAtMsgType(entity)) {
					// 打开系统文件预览界面
					FileUtils.openFileViaAndroid(v.getContext(), entity.localFilePath);
				} else {
					DDUIHelper.showActivityFilePreview(mContext);
				}
			}
		}
	}
}
