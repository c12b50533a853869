package jd.dd.waiter.ui.chat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.config.env.ThEnv;
import jd.dd.database.framework.dbtable.TbChatInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbContactUser;
import jd.dd.database.framework.dbtable.TbCustomer;
import jd.dd.database.framework.dbtable.TbProduct;
import jd.dd.database.framework.dbtable.TbUrlInfo;
import jd.dd.mta.params.TReceiveMsgPointParams;
import jd.dd.network.http.HttpManager;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.db.ProductDbHelper;
import jd.dd.waiter.ui.base.BaseNavBarFragment;
import jd.dd.waiter.ui.base.BaseWorkTask;
import jd.dd.waiter.ui.chat.utils.TranslateUtils;
import jd.dd.waiter.ui.chat.widget.ChattingBottomPanal;
import jd.dd.waiter.ui.chat.widget.ISizeChangeListener;
import jd.dd.waiter.ui.controller.chatting.OrderProductMessageManager;
import jd.dd.waiter.ui.plugin.widget.IDDPluginClickListener;
import jd.dd.waiter.ui.quickreplay.widget.ShortCutsTips;
import jd.dd.waiter.ui.task.ChattingTask;
import jd.dd.waiter.ui.widget.EditeTextWithParseSmily;
import jd.dd.waiter.ui.widget.toploadlistview.PullToTopLoadListView;
import jd.dd.waiter.util.ChatMessageSendUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.MessageUtils;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.TimeTracker;

public class FragmentChatting extends BaseNavBarFragment implements View.OnClickListener, BaseWorkTask.BaseWorkInterface, ISizeChangeListener, IDDPluginClickListener, ShortCutsTips.ShortCutsClickListener {
	private String TAG = "FragmentChatting";

	private String mTo; //对方PIN
	private String mAppPin; //应用PIN
	private String mCurrentChattingApp; //当前会话APP，与APPKEY对应
	private boolean mIsWorkmate = false;
	private TbContactUser contactUser;//联系人
	// 是否首次加载历史消息
	private boolean mFirstLoadHistory = true;

	boolean mIsBackground = false;
	private List<TbChatMessages> mPendingMsgList = new ArrayList<TbChatMessages>();

	private long mReadMaxMid = 0; //当前收到消息状态的最大mid
	// 是否有多余可以上拉的历史消息
	private boolean mHasBeforeMsg;
	//widget
	private PullToTopLoadListView mHostPanelView;//上拉展示历史消息
	private ListView mChatMsgListView;//展示消息
	private ChattingMessageAdapter2 mChattingMsgAdapter;//自定义消息列表适配器
	private EditeTextWithParseSmily editeTextWithPastSmily;//发话、粘贴文本域
	private boolean hasDraftMessage;
	private View ButtomExtensionPanalView;//底部扩展功能面板
	public ChattingTask mChattingTask = null;

	private OrderProductMessageManager mOrderProductMessageFilter;

	public MediaUploaderListener mediaUploaderListener;

	//已发送过已读状态的消息id
	private HashSet<String> mMessageReadStatusSet;

	private TbChatMessages addOrderOrProductMessage(TbChatMessages msg) {
		if (msg == null) {
			return null;
		}
		TbChatMessages item = null;
		long pid = msg.pid;
		long orderId = msg.orderId;
		// Only template messages with a positive product id or order id yield a card; every other
		// message returns null.
		if (!isTemplateMessage(msg) || (pid <= 0 && orderId <= 0)) {
			return null;
		}

		TbChatInfo chatInfo = new TbChatInfo();
		chatInfo.pid = pid;
		chatInfo.orderId = orderId;
		final String mundDatetimeStr = msg.datetime;
		long mundDatetimeLong = DateUtils.convertDateTime2MsecAsLong(mundDatetimeStr);
		// 先判断是商品信息
		if (CommonUtil.isShowGoodsInfo(pid, orderId)
				&& mOrderProductMessageFilter.showProductMessage(pid, mundDatetimeLong)) {// 如果是商品信息类型
			item = ChatMessageSendUtils.createGoodsMsg(msg.from2, msg.to2, msg.app_pin, msg.reserve1, msg.gid, msg.content, chatInfo, msg.datetime);
			item.mid = msg.mid;
			item.datetime = msg.datetime;
			item.pid = pid;
			item.userInfo = msg.userInfo;
			// Type 5 is used when isRightMsg holds for the message, 16 otherwise.
			if (CommonUtil.isRightMsg(msg)) {
				item.msg_type = 5;
			} else {
				item.msg_type = 16;
			}
		} else if (CommonUtil.isShowOrderInfo(orderId)
				&& mOrderProductMessageFilter.showOrderMessage(orderId, mundDatetimeLong)) {
			item = ChatMessageSendUtils.createGoodsMsg(msg.from2, msg.to2, msg.app_pin, msg.reserve1, msg.gid, msg.content, chatInfo, msg.datetime);
			item.mid = msg.mid;
			item.datetime = msg.datetime;
			item.orderId = orderId;
			item.userInfo = msg.userInfo;
			//解析物流消息卡片
			if (ConfigCenter.curEnv() instanceof ThEnv) {
				MessageUtils.parseOrderMessageData(msg);
				item.order = msg.order;
			}
			if (CommonUtil.isRightMsg(msg)) {
				item.msg_type = 5;
			} else {
				item.msg_type = 16;
			}
		}
		return item;
	}

	private static boolean isTemplateMessage(TbChatMessages msg) {
		if (msg == null || TextUtils.isEmpty(msg.type)) {
			return false;
		}
		// Outside ThEnv any non-empty type counts as a template; in ThEnv only "template2" does.
		if (ConfigCenter.curEnv() instanceof ThEnv) {
			return TextUtils.equals(msg.type, "template2");
		} else {
			return true;
		}
	}

	/**
	 * Returns false for drafts and when no adapter exists, true once the message is queued in the
	 * adapter. bNotifyList true appends and refreshes the list; false prepends for history without
	 * a refresh, so the caller must notify later.
	 */
	private boolean AddMsgToList(boolean bNotifyList, TbChatMessages msg) {

		//草稿消息填回输入框
		if (8 == msg.state) {
			String hisString = msg.content;
			if (!TextUtils.isEmpty(hisString)) {
				CharSequence cSMyChatMsg = SmilyParser.getInstance().addSmileySpans(hisString);
				editeTextWithPastSmily.setText(cSMyChatMsg);
				editeTextWithPastSmily.setSelection(cSMyChatMsg.length());
				hasDraftMessage = true;
			}
			return false;
		}
		// Product and order details missing on cards are filled from the local product table or
		// requested by msgid, so the row can update later.
		if (11 == msg.msg_type
				|| 5 == msg.msg_type
				|| 17 == msg.msg_type) {
			if (msg.pid > 0) {
				if (msg.product == null) {
					TbProduct item = ProductDbHelper.getProduct(msg.pid);
					if (item == null) {
						getProductInfo(msg.msgid, msg.pid);
					} else {
						msg.product = item;
					}
				}
			} else if (msg.orderId > 0) {//订单/物流
				if (msg.order == null) {
					getOrderInfo(msg.msgid, msg.orderId);
				}
			}
		}

		// Link previews are fetched through task 9 only when none is attached yet.
		if (!TextUtils.isEmpty(msg.url)) {
			//判断是否为url类型，若是则调用服务
			if (msg.mUrlInfo == null) {
				mChattingTask.startWorkById(9, msg.url, msg.msgid);
			}
		}

		// The lookups above still start without an adapter; only the list insert is skipped.
		if (mChattingMsgAdapter == null) {
			return false;
		}

		TranslateUtils.doChatTranslate(msg, AppConfig.getInst().mLang);//翻译

		//判断是否需要生成订单或商品消息
		TbChatMessages order_or_product = addOrderOrProductMessage(msg);

		//输出消息内容到聊天界面
		if (bNotifyList) {
			// For a product card the original message follows the card; for an order card only the
			// card is shown.
			if (order_or_product != null) {//插入商品或订单消息
				setContentUrl(order_or_product);
				mChattingMsgAdapter.addNoNotifyUI(order_or_product);
				refreshMessageOrderOrProduct(order_or_product, true);
				if (CommonUtil.isShowGoodsInfo(order_or_product.pid, order_or_product.orderId)) {
					mChattingMsgAdapter.addNoNotifyUI(msg);
				}
			} else {
				mChattingMsgAdapter.addNoNotifyUI(msg);
			}
			mChattingMsgAdapter.notifyDataSetChanged();
		} else {	//历史消息插入到头部
			// Inserting at 0 in reverse puts the card above its message, so the history still
			// reads card first, message second.
			if (order_or_product != null) {
				//插在两条历史消息最上面
				if (CommonUtil.isShowGoodsInfo(order_or_product.pid, order_or_product.orderId)) {//是商品
					mChattingMsgAdapter.insertNoNotifyUI(0, msg);
				} else {//是物流
					mChattingMsgAdapter.insertNoNotifyUI(0, msg);
				}
				setContentUrl(order_or_product);
				mChattingMsgAdapter.insertNoNotifyUI(0, order_or_product);
				refreshMessageOrderOrProduct(order_or_product, true);
			} else {
				mChattingMsgAdapter.insertNoNotifyUI(0, msg);
			}
		}
		return true;
	}

	public static void setContentUrl(TbChatMessages item) {
		if (item == null) {
			return;
		}
		if (!TextUtils.isEmpty(item.url)) {
			if (item.url.startsWith("http")) {
				item.content = item.url;
			} else {
				item.content = "http:" + item.url;
				item.url = item.content;
			}
		} else if (item.product != null && !TextUtils.isEmpty(item.product.url)) {
			if (item.product.url.startsWith("http")) {
				item.content = item.product.url;
			} else {
				item.content = "http:" + item.product.url;
				item.product.url = item.content;
			}
		}
	}

	private void refreshMessageOrderOrProduct(TbChatMessages order_or_product, boolean forceUpdate) {
		if (order_or_product == null) {
			return;
		}

		// Task 15 is started only for a product card without product data; an order card with
		// order data already set just updates its row.
		if (11 == order_or_product.msg_type
				|| 5 == order_or_product.msg_type
				|| 16 == order_or_product.msg_type) {

			if (order_or_product.pid > 0) {//更新商品
				if (order_or_product.product == null) {
					mChattingTask.startWorkById(15, order_or_product);
				}
			} else if (order_or_product.orderId > 0) {//订单/物流
				if (order_or_product.order == null) {
					getOrderInfo(order_or_product.msgid, order_or_product.orderId);
				} else {
					mChattingMsgAdapter.updateItemOrder(order_or_product.msgid, order_or_product.order);
				}
			}
		}

	}

	@Override
	public void onTaskFinish(int taskType, ArrayList<Object> rsList) {
		// Each case matches a task id started through mChattingTask; rsList positions are fixed
		// per id.
		switch (taskType) {
			//数据处理完毕后，通知界面刷新
			case 1:
				LogUtils.d(TAG, "数据处理完毕，通知前台刷新。。。");
				if (mChattingMsgAdapter == null) {
					return;
				}
				if (rsList != null && rsList.size() > 0) {
					TbChatMessages firstTop = getFirstItem();
					TbChatMessages lastTop = getLatestItem();
					int newAdd = -1;
					List<TbChatMessages> msgs = (List<TbChatMessages>) rsList.get(0);
					if (msgs != null && !msgs.isEmpty()) {
						LogUtils.d(TAG, "聊天信息TaskFinish，得到结果 list size = " + msgs.size());

						// Messages still in state 2 are shown as state 4 with readStatus 0 before
						// they reach the list.
						for (int i = 0; i < msgs.size(); i++) {
							if (msgs.get(i).state == 2) {
								msgs.get(i).state = 4;
								msgs.get(i).readStatus = 0;
							}
						}
						if (lastTop != null) {
							LogUtils.d(TAG, "聊天信息加载TaskFinish，列表最新上一条消息为 : " + lastTop.toString());
							TbChatMessages msg = msgs.get(0);
							LogUtils.d(TAG, "聊天信息加载TaskFinish，列表最新消息为 : " + msg.toString());
							if (msg.state == 8) {
								msg = (TbChatMessages) CollectionUtils.objectAtIndex(msgs, 1);
							}
							// The date check uses the first loaded message, even when it is a
							// draft and msg was moved to the second entry; msg only guards that a
							// non-draft entry exists. When the newest loaded message is not older
							// than the newest shown one, the list and the order/product filter are
							// cleared so the batch replaces the old messages.
							if (msg != null && DateUtils.isDateLaterEqualThan(msgs.get(0).datetime, lastTop.datetime)) {
								// 当前查询到的数据为新信息，需要清除本地原来的旧信息
								LogUtils.d(TAG, "上一次的最新记录没有本次记录新，需要清除上次记录并加载本次最新记录");
								mChattingMsgAdapter.removeAll();
								if (mOrderProductMessageFilter != null) {
									mOrderProductMessageFilter.clear();
								}
							}
						}

						// 输出到会话界面
						LogUtils.d(TAG, "加载聊天结果到会话中");
						newAdd = AddMsgsToList(msgs);

						// 进入会话发msg消息已读通知
						updateUserMessageReadStatus(msgs);
						if (mReadMaxMid != 0) {
							mChattingMsgAdapter.updateReadByMid(mReadMaxMid, AppConfig.getInst().getUid());
							mChattingTask.startWorkById(24, mAppPin, mReadMaxMid);
						}

					} else {
						//没有读取到新消息
						LogUtils.d(TAG, "未获取到聊天信息");
						setListViewAdapter();
					}
					// An empty list before loading jumps to the last row. Otherwise the selection
					// keeps the view on the row that was on top: with 5 new rows prepended, row 4
					// is selected.
					if (firstTop == null) {
						if (mChatMsgListView != null && mChattingMsgAdapter != null) {
							mChatMsgListView.setSelection(mChattingMsgAdapter.getCount() - 1);
						}
						scrollToBottomByMessager();
					} else if (-1 == newAdd && firstTop == null) {
						scrollToBottomByMessager();
					} else if (newAdd > 0) {
						mChatMsgListView.setSelection(newAdd - 1);
					} else {
						mChatMsgListView.setSelection(newAdd);
					}

					mChattingTask.startWorkById(23, getFirstItem(), mAppPin);
					mChattingMsgAdapter.notifyDataSetChanged();
					LogUtils.d(TAG, "数据处理完毕，通知会话列表进行刷新。");
				}
				if (AppConfig.getInst().mMySetting != null && AppConfig.getInst().mMySetting.msg_roaming
						&& !mIsWorkmate && mFirstLoadHistory) {
					// Cleared before roam so the next load completion does not start roaming
					// again.
					mFirstLoadHistory = false;//防止无限刷新...
					LogUtils.d(TAG, "首次进入页面开始拉取漫游信息...");
					roam(null);
				} else {
					// The pull state is only ended here when no roaming was started; when roaming
					// runs, it is not ended in this method.
					mHostPanelView.onRefreshComplete();
					hideLoaingTitle();
				}
				TimeTracker.end(TimeTracker.TrackEvent.TS_SESSION);
				break;
			case 3:
				if (mChattingMsgAdapter == null) {
					return;
				}
				// Index 0 is read but not used; only the list at index 1 reaches the chat.
				if (rsList != null && rsList.size() > 1) {
					TbChatMessages top_first = (TbChatMessages) rsList.get(0);
					AddMsgsToList(((ArrayList<TbChatMessages>) rsList.get(1))); //list2
				}
				break;
			case 4://接收消息并输出到会话中
				if (mChattingMsgAdapter == null) {
					return;
				}
				if (rsList != null && rsList.size() > 0) {
					final TbChatMessages msg = (TbChatMessages) rsList.get(0);
					AddMsgToList(true, msg);
					// In the foreground the read receipt for the new message goes out at once; in
					// the background it waits in mPendingMsgList, each message once, while the
					// activity is alive.
					if (!mIsBackground) {
						mChattingTask.startWorkById(2, mTo, mCurrentChattingApp, new ArrayList<TbChatMessages>() {{
							add(msg);
						}});
					} else if (getActivity() != null && !getActivity().isFinishing()) {
						if (!mPendingMsgList.contains(msg)) {
							mPendingMsgList.add(msg);
						}
					}
					receiveMsgShowPoint(msg);
				}
				mChattingMsgAdapter.notifyDataSetChanged();
				scrollToBottomByMessager();
				break;

			case 5:
				if (mChattingMsgAdapter == null) {
					return;
				}
				if (rsList != null && rsList.size() > 0) {
					//输出消息内容到聊天界面
					AddMsgsToList(((ArrayList<TbChatMessages>) rsList.get(0)));
				}
				mChattingMsgAdapter.notifyDataSetChanged();
				scrollToBottomByMessager();
				break;

			case 7:
				if (mChattingMsgAdapter == null) {
					return;
				}
				if (rsList != null && rsList.size() > 0) {
					final boolean isOri = (Boolean) rsList.get(0);
					final ArrayList<ChattingTask.ImageMsg> imageMsgList =	(ArrayList<ChattingTask.ImageMsg>) rsList.get(1);
					// Each image row is added before its upload starts, so the upload result has a
					// row to update by message id.
					for (ChattingTask.ImageMsg imageMsg : imageMsgList){
						mChattingMsgAdapter.addChatMsg(imageMsg.msg);
						HttpManager.getInstance().UploadBitmapMessage(mHostActivity, isOri ? imageMsg.originalPath : imageMsg.thumbnailPath, imageMsg.msg.id, mediaUploaderListener, false);
					}
					scrollToBottomByMessager();
				}
				break;

			case 9:
				//rsList -> UrlInfo, url, msgId
				if (mChattingMsgAdapter == null) {
					return;
				}
				if (rsList != null && rsList.size() >= 3) {
					final TbUrlInfo linkInfo = (TbUrlInfo) rsList.get(0);
					final String url = (String) rsList.get(1);
					final String msgId = (String) rsList.get(2);
					// No cached preview yet, so it is requested from the network for this msgid.
					if (linkInfo == null) {
						getUrlInfo(msgId, url);
						break;
					}
					mChattingMsgAdapter.updateUrlInfo(msgId, linkInfo);
				}
				break;

			case 10:
				if (CollectionUtils.isListNotEmpty(rsList)) {
					if (mChattingMsgAdapter == null) {
						return;
					}
					Object batch = rsList.get(0);
					// The batch is handed to task 11 and also shown; the completion of task 11
					// closes the request dialog.
					mChattingTask.startWorkById(11, batch);
					List batchMsgs = new ArrayList<>();
					if (batch instanceof ArrayList) {
						batchMsgs.addAll((ArrayList) batch);
					}
					List<TbChatMessages> insertedMsgs = mChattingMsgAdapter.insertChatMsgBatch(batchMsgs);
					int size = CollectionUtils.size(insertedMsgs);
					for (int i = 0; i < size; i++) {
						TbChatMessages insertedMsg = insertedMsgs.get(i);
						if (insertedMsg != null && !TextUtils.isEmpty(insertedMsg.url) && insertedMsg.mUrlInfo == null) {
							mChattingTask.startWorkById(9, insertedMsg.url, insertedMsg.msgid);
						}
					}
					scrollToBottomByMessager();
				}
				break;

			case 11:
				dismissRequestDialog();
				break;

			case 12: {
				if (mChattingMsgAdapter == null) {
					return;
				}
				// Entries here are BaseMessage objects sent over TCP before they are shown;
				// anything that is neither a list nor a message is dropped.
				Object packets = rsList.get(0);
				List packetList = new ArrayList<>();
				if (packets instanceof ArrayList) {
					packetList.addAll((ArrayList) packets);
				} else if (packets instanceof BaseMessage) {
					packetList.add((BaseMessage) packets);
				}
				int size = CollectionUtils.size(packetList);
				for (int i = 0; i < size; i++) {
					BaseMessage packet = (BaseMessage) packetList.get(i);
					ServiceManager.getInstance().sendPacket(packet);
				}
				mChattingMsgAdapter.insertChatMsgBatch(packetList);
				mChattingMsgAdapter.notifyDataSetChanged();
				scrollToBottomByMessager();
			}
			break;

			case 13:
				if (mChattingMsgAdapter == null) {
					return;
				}
				if (rsList != null && rsList.size() > 0) {
					ChattingTask.ImageMsg imageMsg = (ChattingTask.ImageMsg) rsList.get(0);
					mChattingMsgAdapter.addChatMsg(imageMsg.msg);
					mediaUploaderListener.setMsg(imageMsg);
					HttpManager.getInstance().UploadBitmapMessage(mHostActivity, imageMsg.originalPath, imageMsg.msg.id, mediaUploaderListener, true);
					scrollToBottomByMessager();
				}
				break;

			case 15: {
				if (mChattingMsgAdapter == null) {
					return;
				}
				TbProduct product = (TbProduct) rsList.get(0);
				String msgid = (String) rsList.get(1);
				long pid = (Long) rsList.get(2);
				if (product == null) {
					getProductInfo(msgid, pid);
				} else {
					mChattingMsgAdapter.updateItemProduct(msgid, product);
				}
			}
			break;

			case 16: {
				if (mChattingMsgAdapter == null) {
					return;
				}
				final TbChatMessages imMsg = (TbChatMessages) rsList.get(0);
				mChattingMsgAdapter.updateImageState(imMsg, imMsg.content);
				mChattingMsgAdapter.notifyDataSetChanged();
			}
			break;

			case 18: {
				if (mChattingMsgAdapter == null) {
					return;
				}
				TbChatMessages imMsg = (TbChatMessages) rsList.get(0);
				mChattingMsgAdapter.updateImageState(imMsg, imMsg.url);
				mChattingMsgAdapter.notifyDataSetChanged();
			}
			break;

			case 19: {
				if (mChattingMsgAdapter == null) {
					return;
				}
				final TbChatMessages imMsg = (TbChatMessages) rsList.get(0);
				final String videoUrl = (String) rsList.get(1);
				mChattingMsgAdapter.updateVideoState(imMsg, videoUrl);
				mChattingMsgAdapter.notifyDataSetChanged();
			}
			break;

			case 21:
				// Only the string "1" refreshes the personal entries of the bottom panel.
				if (rsList != null && rsList.size() >= 1 && rsList.get(0) != null && "1".equals(rsList.get(0).toString())) {
					((ChattingBottomPanal) ButtomExtensionPanalView).updateAdapterDataForPersonal();
				}
				break;

			case 22: {
				TbCustomer mCustomerInfo = (TbCustomer) rsList.get(0);
				contactUser = (TbContactUser)rsList.get(1);
				fillTempUserInfo(mCustomerInfo);
				setNickName();
			}
			break;
			case 23:
				if (rsList != null && rsList.size() > 0) {
					// Parsed from the text, so any value other than "true" leaves no earlier
					// history to pull.
					mHasBeforeMsg = Boolean.parseBoolean(rsList.get(0).toString());
					LogUtils.d(TAG, "是否还存在更早的信息(mHasBeforeMsg): " + mHasBeforeMsg);
					resetPullToRefreshState(mFirstLoadHistory);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Skipped while in the background. A null list means every row in the adapter.
	 * mMessageReadStatusSet keeps each msgid from being reported twice, yet task 2 still starts
	 * even when every message was already reported.
	 */
	private void updateUserMessageReadStatus(List<?> chatMsgs) {
		if (mIsBackground) {
			return;
		}
		if (chatMsgs == null) {
			chatMsgs = mChattingMsgAdapter.items();
		}
		List<TbChatMessages> readStatusMsgs = new ArrayList<TbChatMessages>();
		if (chatMsgs != null && !chatMsgs.isEmpty()) {
			for (Object item : chatMsgs) {
				if (item instanceof TbChatMessages) {
					TbChatMessages msg = (TbChatMessages) item;
					if (!mMessageReadStatusSet.contains(msg.msgid)) {
						readStatusMsgs.add(msg);
						mMessageReadStatusSet.add(msg.msgid);
					}
				}
			}
			mChattingTask.startWorkById(2, mTo, mCurrentChattingApp, readStatusMsgs);
		}
	}

	private void receiveMsgShowPoint(TbChatMessages msg) {
		TReceiveMsgPointParams mParams = new TReceiveMsgPointParams();
		mParams.setParams("clientRecShowChatMsg", msg);
		String json = BaseGson.instance().gson().toJson(mParams);
		String point = "DongdongChat_ClientRecShowChatMsg";
		//msgRecType为3时点传主动拉取消息,否则点传被动接收消息
		if (TextUtils.equals(msg.msgRecType, "3")) {
			point = "DongdongChat_ClientPullMsg";
		}
		LogUtils.v("DongdongChat_Client", json);
		StaticUtil.onEvent(getContext(), point, json, "DongdongChat_Main");
	}
}
