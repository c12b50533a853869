/*
 * Shows the chat session with one partner taken from the launching intent's "sno" extra. Stored
 * messages load on a background thread, and the user can send text, pick or take an image, and
 * delete messages. Each MessageLoadTask queries AccountDao off the main thread and posts the list
 * to dataHandler, which replaces the shared messages list, refreshes the adapter and scrolls
 * through scrollHandler. loadedLimit is the message count passed to each query: it starts at 10,
 * grows by 10 when the list rests at its top, and shrinks on event 59. Sends and deletions go out
 * as intents through sendRequest, and pausing resets the partner's unread count.
 */
package com.jd.jmworkstation.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.adapter.PartnerMsgAdapter;
import com.jd.jmworkstation.constants.ActionConstants;
import com.jd.jmworkstation.constants.BundleKeys;
import com.jd.jmworkstation.data.db.AccountDao;
import com.jd.jmworkstation.data.entity.Partner;
import com.jd.jmworkstation.data.entity.PartnerMsgContent;
import com.jd.jmworkstation.data.entity.PartnerMsgContent.ImgTextMsg;
import com.jd.jmworkstation.data.entity.PartnerMsgContent.PartnerMsg;
import com.jd.jmworkstation.data.entity.ServiceNO;
import com.jd.android.sdk.coreinfo.util.Logger;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.util.PartnerMsgFactory;
import com.jd.jmworkstation.util.UriUtils;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jd.jmworkstation.view.ResizeLayout;
import com.meltatix.utils.FileUtils2;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 与联系人对应的会话
 */
public class MyPartnerSessionActivity extends SystemBasicActivity
		implements OnScrollListener, OnItemLongClickListener {

	/**
	 * Tag for the lifecycle log lines.
	 */
	private static String logTag = "MyPartnerSessionActivity";
	private ResizeLayout resizeLayout;
	private ListView listView;
	private PartnerMsgAdapter adapter;

	private View multiLayout;
	private EditText inputEdit;
	private ImageView cameraView;
	private ImageView photoView;
	private Button moreButton;
	private LinearLayout moreLayout;
	private LinearLayout inputLayout;
	private Button sendButton;
	/**
	 * Holds the last list posted to dataHandler; sendMessage appends to it in place so a sent
	 * message shows before the next reload replaces the whole list.
	 */
	private List<PartnerMsgContent> messages = new ArrayList<PartnerMsgContent>(); // 消息集合
	/**
	 * Set by takePhoto before the camera starts, so onActivityResult for request 0 can hand the
	 * same file path on.
	 */
	private String cameraImagePath;

	private View loadMoreView;
	/**
	 * Last first-visible position from onScroll; position 0 is the load-more header, so 0 means
	 * the list is at its top.
	 */
	private int firstVisibleItem;

	@Override
	public void onClick(View v) {
		// Clicking the input field hides the more panel, and clicking the multi-select bar deletes
		// the selected messages.
		if (v.getId() == R.id.backBtn) {
			goBack();
		} else if (v.getId() == R.id.snodetailTv) {
		} else if (v.getId() == R.id.more) {
			this.toggleMoreLayout();
		} else if (v.getId() == R.id.sendbtn) {
			sendMessage();
		} else if (v.getId() == R.id.camera_view) {
			takePhoto();

		}

		else if (v.getId() == R.id.photo_view) {

			pickPhoto();
		} else if (v.getId() == R.id.input_et) {
			moreLayout.setVisibility(View.GONE);
		} else if (v.getId() == R.id.multi_layout) {
			deleteMessages();
		}
	}

	/**
	 * Deletes the adapter's selected ids from the database and leaves select mode, then requests a
	 * session refresh so the list is reloaded rather than edited locally.
	 */
	private void deleteMessages() {
		AccountDao.deleteMessages(adapter.getSelectedIds());
		showSessionView();
		Intent i = new Intent(ActionConstants.ACTION_REFRESH_SESSION);
		sendRequest(i);
	}

	private void sendMessage() {
		String text = inputEdit.getText().toString();
		if (!TextUtils.isEmpty(text)) {
			// Empty input is ignored silently, but whitespace-only input such as "  " passes
			// TextUtils.isEmpty, trims to length 0 and gets a warning toast.
			if (text.trim().length() == 0) {
				ToastUtil.show(this, "不能发送空白消息");
			} else {
				inputEdit.setText("");
				PartnerMsgContent msg = PartnerMsgFactory.createMessage(
						partner.user_pin, 1, text, null);

				if (messages != null) {
					// The message is shown at once from the local list; the request below carries
					// the text, the partner pin and the same message object.
					messages.add(msg);
				}

				adapter.setData(messages);
				Intent it = new Intent(ActionConstants.ACTION_SEND_MESSAGE);

				it.putExtra(ActionConstants.EXTRA_TITLE, "title");
				it.putExtra(ActionConstants.EXTRA_CONTENT, text);
				it.putExtra(BundleKeys.PARTNER_PIN, partner.user_pin);
				it.putExtra(ActionConstants.EXTRA_MESSAGE, msg);
				it.putExtra(ActionConstants.EXTRA_IS_SENT, true);
				sendRequest(it);
				// The adapter count goes in as Message.what, which scrollHandler uses as the list
				// position to select half a second later.
				scrollHandler.sendEmptyMessageDelayed(adapter.getCount(), 500); // 聊天气泡下拉下
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In select mode, Back returns to the normal session view instead of leaving the activity,
		// and returning true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && multiLayout.getVisibility() ==
				View.VISIBLE) {
			showSessionView();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Undoes the "更多" dialog choice: the adapter leaves selection mode, the multi-select bar and
	 * more panel hide and the input bar returns.
	 */
	private void showSessionView() {
		adapter.setMode(PartnerMsgAdapter.MODE_NORMAL);
		multiLayout.setVisibility(View.GONE);
		moreLayout.setVisibility(View.GONE);
		inputLayout.setVisibility(View.VISIBLE);
	}

	private void takePhoto() {
		// Needs an SD card, then asks a camera app to write a PNG named by the current millisecond
		// time into FileUtils2's image directory; request code 0 marks this result, and a failure
		// here only prints a stack trace.
		if (!AppUtils.hasSdCard()) {
			ToastUtil.show(this, "请插入SD卡");
			return;
		}
		try {
			Intent cameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			File file = new File(FileUtils2.getImageDir(),
					System.currentTimeMillis() + ".png");
			cameraImagePath = file.getAbsolutePath();
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(file));
			startActivityForResult(cameraIntent, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void pickPhoto() {
		if (!AppUtils.hasSdCard()) {
			ToastUtil.show(this, "请插入SD卡");
			return;
		}
		// Opens a content picker for any image type under request code 1; the returned Uri is
		// resolved to a path in onActivityResult.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 1);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent i) {
		Cursor cursor = null;
		Logger.e("", "requestCode = " + requestCode + " resultCode =  " + resultCode);
		// Request 0 passes the stored camera path on, request 1 resolves the picked Uri, and
		// request 2 finishes the activity when the result code equals ServiceNO.FOLLOW_UNCHECK.
		if (requestCode == 0) {
			onImageSelected(cameraImagePath);
		} else if (1 == requestCode) {
			try {
				getContentResolver();
				if (null != i) {
					Uri originalUri = i.getData();
					if (null != originalUri) {
						String[] proj = {MediaStore.Images.Media.DATA};
						cursor = getContentResolver().query(originalUri, proj, null, null, null);
						if (null == cursor) {
							// Returning here still runs the finally block below.
							return;
						}
						int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						String path = cursor.getString(column_index);
						// When the MediaStore DATA column gives an empty path, UriUtils.getPath
						// resolves the Uri another way.
						if (TextUtils.isEmpty(path)) {
							path = UriUtils.getPath(this, originalUri);
						}
						onImageSelected(path);
					}
				}
			} catch (Exception e) {
				// a failed lookup of the picked image is ignored
			} finally {
				// The cursor is closed here on every platform.
				if (null != cursor) {
					cursor.close();
				}
			}
		} else if (2 == requestCode && resultCode == ServiceNO.FOLLOW_UNCHECK) {
			finish();
		}

	}

	private void onImageSelected(String path) {


	}

	@Override
	public void onPause() {
		Logger.d(logTag, "onPause...");
		resumed = false;
		super.onPause();
		// Runs after super.onPause: the partner's unread count is reset in the database, then the
		// app-wide unread total is recomputed from it.
		AccountDao.resetUnread(partner.user_pin);
		updateSession();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		Logger.d(logTag, "onResume...");
		resumed = true;
		super.onResume();

		// Clears any notification posted under this partner's id while the session is on screen.
		AppUtils.cancelNotification(MyPartnerSessionActivity.this, partner.id);
	}

	@Override
	protected void onStart() {
		Logger.d(logTag, "onStart...");
		super.onStart();
	}

	@Override
	protected void onStop() {
		Logger.d(logTag, "onStop...");
		super.onStop();
	}

	private void updateSession() {
		// Passes AccountDao's total unread count to AppUtils.updateUnreadCount.
		AppUtils.updateUnreadCount(this, 3, AccountDao.getUnreadCount());
	}

	private void toggleMoreLayout() {
		int visibility = moreLayout.getVisibility();
		InputMethodManager imm = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden first, whether the panel is about to open or close.
		imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
		if (visibility == View.GONE) {
			if (showMoreAnimation == null) {
				showMoreAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation
						.RELATIVE_TO_SELF, 0);
				showMoreAnimation.setDuration(500);
			}
			// Shows the panel with the push_bottom_in resource animation; hiding it below happens
			// at once.
			moreLayout.startAnimation(AnimationUtils.loadAnimation(
					this, R.anim.push_bottom_in));
			moreLayout.setVisibility(View.VISIBLE);

		} else {
			if (hideMoreAnimation == null) {
				hideMoreAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation
						.RELATIVE_TO_SELF, 1);
				hideMoreAnimation.setDuration(500);
			}
			moreLayout.setVisibility(View.GONE);
		}
		// what=1 with arg1=2 is the same message a shrinking layout sends, so resizeHandler moves
		// the list to its last message.
		Message msg = new Message();
		msg.what = 1;
		msg.arg1 = 2;
		resizeHandler.sendMessage(msg);
	}

	@Override
	public int getLayoutId() {
		return R.layout.my_partner_session;
	}

	private Partner partner;
	private View backButton;
	private TranslateAnimation showMoreAnimation;
	private TranslateAnimation hideMoreAnimation;
	private boolean resumed;

	@Override
	public void initView() {
		// Set before loadHistory, so the first query asks for 10 messages.
		loadedLimit = 10;
		// Must run first: the title and the adapter both read partner.user_pin.
		readIntentPartner();
		resizeLayout = (ResizeLayout) findViewById(R.id.root_layout);
		resizeLayout.setOnResizeListener(new ResizeLayout.OnResizeListener() {
			@Override
			public void onResize(int w, int h, int oldw, int oldh) {
				// A smaller new height, e.g. h=800 with oldh=1200, gives 2 and makes resizeHandler
				// jump to the last message; a taller or equal one gives 1, which it ignores.
				int change = h < oldh ? 2 : 1;
				Message msg = new Message();
				msg.what = 1;
				msg.arg1 = change;

				resizeHandler.sendMessage(msg);
			}
		});
		TextView toptext = (TextView) findViewById(R.id.toptext); // 标题
		toptext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
				100)});// 设置最大长度
		if (partner != null) {
			if (!TextUtils.isEmpty(partner.user_pin)) {
				toptext.setText(partner.user_pin);
			}
		}
		backButton = findViewById(R.id.backBtn);
		backButton.setOnClickListener(this);
		moreButton = (Button) findViewById(R.id.more);
		moreButton.setOnClickListener(this);
		sendButton = (Button) findViewById(R.id.sendbtn);
		sendButton.setOnClickListener(this);
		moreLayout = (LinearLayout) findViewById(R.id.more_layout);
		inputLayout = (LinearLayout) findViewById(R.id.input_layout);
		multiLayout = findViewById(R.id.multi_layout);
		multiLayout.setOnClickListener(this);
		inputEdit = (EditText) findViewById(R.id.input_et);
		cameraView = (ImageView) findViewById(R.id.camera_view);
		cameraView.setOnClickListener(this);
		photoView = (ImageView) findViewById(R.id.photo_view);
		photoView.setOnClickListener(this);
		loadMoreView = getLayoutInflater().inflate(R.layout.loadmorelayout,
				null);
		loadMoreItem = (LinearLayout) loadMoreView.findViewById(R.id.item);
		listView = (ListView) findViewById(R.id.myList);
		// The load-more header occupies list position 0, so message i sits at list position i+1 in
		// every setSelection call.
		listView.addHeaderView(loadMoreView);
		loadMoreItem.setVisibility(View.GONE);
		adapter = new PartnerMsgAdapter(this, null, listView, partner.user_pin);
		listView.setAdapter(adapter);

		listView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				// A touch-down anywhere on the list hides the more panel and the keyboard;
				// returning false lets the list still scroll and receive clicks.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					moreLayout.setVisibility(View.GONE);
					InputMethodManager imm = (InputMethodManager) getSystemService(
							Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
				}
				return false;
			}
		});
		listView.setOnItemLongClickListener(this);
		listView.setOnScrollListener(this);
		loadHistory();
		inputEdit.setOnClickListener(this);

		// Slides a view down by its own height over two seconds; dataHandler plays it on the
		// loading row when each load finishes.
		enterAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1);
		enterAnimation.setDuration(2000);
	}

	/**
	 * Read partner from activity intent
	 */
	private void readIntentPartner() {
		Bundle extras = getIntent().getExtras();
		if (null != extras) {
			Serializable object = extras.getSerializable("sno");
			// A missing extra, or one that is not a Partner, leaves partner null.
			if (object != null && object instanceof Partner) {
				partner = (Partner) object;
			}
		}
	}

	@Override
	protected void registerEvents() {
		// Subscribes to events 57 and 59, which arrive in handleEvent.
		App.getInstance().register(this, 57, 59);
	}

	@Override
	protected void handleEvent(int what, Bundle data) {
		switch (what) {
		case 57:
		case 59:
			// Without a bundle the reload scrolls to the bottom; a bundle lacking "moveBottom"
			// gives false and keeps the position.
			boolean toBottom = true;
			if (null != data) {
				toBottom = data.getBoolean("moveBottom");
			}
			int count = null != data ? data.getInt("count") : 0;
			if (what == 59) {
				// For event 59 the limit shrinks by the bundle's count before reloading, e.g. a
				// limit of 20 with count 3 reloads 17.
				loadedLimit -= count;
			}
			MessageLoadTask task = new MessageLoadTask(toBottom, loadedLimit);
			task.start();
			break;
		default:
			break;
		}
	}

	private void loadHistory() {
		// The first load always scrolls to the bottom.
		MessageLoadTask task = new MessageLoadTask(true, loadedLimit);
		task.start();
	}

	/**
	 * Runs on the main thread; what is TO_BOTTOM or TO_MID, obj the loaded list, arg1 a target
	 * position or -1.
	 */
	private Handler dataHandler = new Handler() { // 数据库查询异步回调

		@Override
		public void handleMessage(Message msg) {
			int changed = msg.what;
			if (msg.obj != null) {
				messages = (List<PartnerMsgContent>) msg.obj;
				adapter.setData(messages);
			}
			if (MessageLoadTask.TO_BOTTOM == changed) { // 滑到底部
				int lastIndex = messages != null ?
						messages.size() : 0;
				// With 10 messages the header is at 0 and messages at 1..10, so setSelection(10)
				// lands on the last message; the delayed scrollHandler call repeats the move half
				// a second later.
				listView.setSelection(lastIndex);
				scrollHandler.sendEmptyMessageDelayed(adapter.getCount(), 500);
			} else if (MessageLoadTask.TO_MID == changed && msg.arg1 != -1) {
				// For TO_MID the position carried from onScrollStateChanged keeps the reader at
				// the rows already seen; -1 means no position was set.
				listView.setSelection(msg.arg1);
				scrollHandler.sendEmptyMessageDelayed(msg.arg1, 500);
			}
			// Every load, in either mode, hides the loading row and any progress dialog.
			loadMoreItem.startAnimation(enterAnimation);
			loadMoreItem.setVisibility(View.GONE);
			hideProgressDialog();
		}

	};

	// Handler用于输入法应用归位
	private Handler resizeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what=1 is handled: arg1 of 1 leaves the list alone, and any other value selects
			// position messages.size(), the last message under the header.
			switch (msg.what) {
			case 1:
				if (msg.arg1 != 1 && messages != null) {
					int lastIndex = messages.size();
					listView.setSelection(lastIndex);
				}
				break;
			}
		}

	};
	public final Handler scrollHandler = new Handler() {
		public void handleMessage(Message message) {
			// Message.what is read as a list position, not a message type.
			listView.setSelection(message.what);
		}
	};
	/**
	 * Changed only on the main thread and copied into each MessageLoadTask when the task is built,
	 * so later changes do not affect a query already running.
	 */
	private int loadedLimit;

	/**
	 * One thread per load; run reads partner, writes totalCount and loadedCount from this thread,
	 * and leaves all view work to dataHandler.
	 */
	class MessageLoadTask extends Thread {

		static final int TO_BOTTOM = 0x0001;
		static final int TO_MID = 0x0002;
		private boolean moveToBottom;
		private int count;
		/**
		 * Stays -1 unless set before start(), as onScrollStateChanged does; it travels as arg1 for
		 * TO_MID.
		 */
		private int position;

		MessageLoadTask(boolean moveToBottom, int count) {
			this.moveToBottom = moveToBottom;
			this.count = count;
			position = -1;
		}

		@Override
		public void run() {
			List<PartnerMsgContent> msgs = new ArrayList<PartnerMsgContent>();
			// queryMessages fills msgs, and its return value is kept as totalCount, which
			// onScrollStateChanged compares with loadedLimit to decide whether more messages
			// remain.
			totalCount = AccountDao.queryMessages(partner.user_pin, count, msgs);
			loadedCount = msgs.size();
			Message msg = Message.obtain();
			if (moveToBottom) {
				msg.what = TO_BOTTOM;
			} else {
				msg.what = TO_MID;
			}
			msg.obj = msgs;
			msg.arg1 = position;
			dataHandler.sendMessage(msg);
		}

	}

	private int totalCount;
	private int loadedCount;
	private LinearLayout loadMoreItem;
	private TranslateAnimation enterAnimation;

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int index,
			long arg3) {
		// The id comes from an ImgTextMsg or PartnerMsg row tag, or else from the Long stored
		// under R.id.notice_layout.
		long id = -1;
		Object object = arg1.getTag();
		if (object != null && object instanceof ImgTextMsg) {
			id = ((ImgTextMsg) object).msgId;
		} else if (object != null && object instanceof PartnerMsg) {
			id = ((PartnerMsg) object).msgId;
		} else {
			id = (Long) arg1.getTag(R.id.notice_layout);
		}
		final long msgId = id;
		new AlertDialog.Builder(MyPartnerSessionActivity
				.this).setItems(new String[]{"删除", "更多"},
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int which) {
						// "删除" deletes that one message and requests a refresh only when an id was
						// found; "更多" switches to multi-select mode with the bottom bar in place
						// of the input bar.
						if (which == 0 && msgId != -1) {
							AccountDao.deleteMessage(msgId);
							Intent i = new Intent(ActionConstants.ACTION_REFRESH_SESSION);
							sendRequest(i);
						} else if (which == 1) {
							adapter.setMode(PartnerMsgAdapter.MODE_SELECT);
							multiLayout.setVisibility(View.VISIBLE);
							inputLayout.setVisibility(View.GONE);
							moreLayout.setVisibility(View.GONE);
						}
					}
				}).show();
		// Returning true marks the long press as handled.
		return true;
	}

	@Override
	public void onScroll(AbsListView arg0, int firstVisibleItem,
			int count, int arg3) {
		// Only records the position; loading is decided when scrolling stops.
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& firstVisibleItem == 0) {
			// Example: totalCount 25, loadedLimit 20 and loadedCount 20 raise the limit to 30,
			// give loadCount 5 and task position 6; the five new rows fill positions 1..5 under
			// the header, so position 6 is the message that was on top before.
			if (loadedLimit < totalCount) {
				loadMoreItem.setVisibility(View.VISIBLE);// Begins to load
				// more data from the database
				int loadCount = 10;
				if (totalCount - loadedCount < 10) {
					loadCount = totalCount - loadedCount;
				}
				loadedLimit += 10;
				Logger.d("session", "currentCount=" + loadedCount
						+ ";y=" + arg0.getScrollY());
				MessageLoadTask task = new MessageLoadTask(false, loadedLimit);
				task.position = loadCount + 1;
				task.start();
			}
		}
	}
}
