/*
 * Seller-side TCP core model: it sets the packet framing and moves messages between JSON text and
 * message objects. It holds outgoing packets until authentication (except the auth packet itself)
 * and retries timed-out sends a limited number of times. Incoming presence broadcasts, status
 * subscriptions and read acks update the shared presence map in AppConfig and are stored by type
 * in mIncomeMsgProcessor. processDelayGlobalMsg later drains those entries into intents or handler
 * messages. initializeAuthenticatedAction must run after a successful auth result; it stores the
 * user, starts keep-alive, flushes queued resends and can queue contact initialisation.
 */
package jd.dd.network.tcp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.base.ContentProviderDecorator;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.runnable.OnlineStatusRunnable;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.contentproviders.utils.ContentProviderUtils;
import jd.dd.database.framework.dbtable.TbAccountInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.NetUtils;
import jd.dd.network.tcp.auth.LoginTask;
import jd.dd.network.tcp.logout.LogoutTask;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.down.auth_result;
import jd.dd.network.tcp.protocol.down.broadcast;
import jd.dd.network.tcp.protocol.down.down_status_sub;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.network.tcp.protocol.up.chat_message_43;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.network.tcp.protocol.up.staff_message;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.AppMyAccount;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.CoreState;
import jd.dd.waiter.InitAppCacheData;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.UserInfo;
import jd.dd.waiter.db.AccountDbHelper;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.util.LocalStatus;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.TimeTracker;
import jd.dd.waiter.util.jss.JSSConfigUtils;

/**
 * 客服TCP核心相关的实现
 *
 */
public class CoreModelSeller extends CoreModel {
	private final String TAG = CoreModelSeller.class.getSimpleName();
	
	/**
	 * super runs first, then mCoreContext is set before init(), because init() hands mCoreContext
	 * to InitAppCacheData.
	 */
	public CoreModelSeller(NetCoreManager coreMgr) {
		super(coreMgr);
		this.mCoreContext = coreMgr.getCoreContext();
		init();
	}

	/**
	 * Framing used by the base class: each packet is UTF-8 text starting with '#' and ending with
	 * a newline, read through a 3072-byte buffer; both processors share the same NetCoreManager.
	 */
	private void init() {
		CHARSET = "utf-8";
		BUFFER_SIZE = 3072;
		PACKET_BEGIN = '#';
		PACKET_END = '\n';
		
		mRecvProcesser = new RecvProcesser(mNetCoreMgr);
		mSendProcesser = new SendProcesser(mNetCoreMgr);
		SendProtocolFilter = new SendProtocolFilter();
		mInitAppCacheData = new InitAppCacheData(mCoreContext);
	}
	
	/**
	 * Returns false for a null packet or a closed connection. Otherwise only "auth" packets may go
	 * out before authentication finishes, so login can proceed while everything else waits for
	 * isAuth().
	 */
	@Override
	public boolean filterSendPacket(BaseMessage packet) {
		if (!mNetCoreMgr.isConnected() || null == packet) {
			LogUtils.e(TAG, "mNetCoreMgr.isConnected() is false or packet == null and packet is " + packet);
			return false;
		} else {
			// 认证包在认证完成前也允许发送
			return packet.type.equals("auth") || mNetCoreMgr.isAuth();
		}
	}

	/**
	 * Any parse exception is logged and swallowed, so callers get null for a malformed packet and
	 * must check for it.
	 */
	@Override
	public BaseMessage castToLocalObject(String pkt) {
		BaseMessage one_packet = null;
		try {
			one_packet = MessageFactory.toSocketMessage(pkt);
		} catch (Exception e) {
			LogUtils.e(TAG, "castToLocalObject()" + "包解析异常 " + e);
		}
		return one_packet;
	}
	
	@Override
	public String castToSocketStream(Object pkt) {
		return MessageFactory.toJson(pkt);
	}
	
	/**
	 * A null user gives a null heartbeat instead of an exception.
	 */
	@Override
	public BaseMessage createHeartbeatObject(UserInfo userInfo) {
		return null == userInfo ? null : MessageFactory.createHeartbeatMsg(userInfo.aid, userInfo.pin);
	}

	/**
	 * 处理发送状态为超时的消息
	 * 
	 * @param msg
	 */
	@Override
	public void processTimeoutMsg(BaseMessage msg) {
		// A heartbeat timeout is not retried; it posts handler message 1028 to the core context,
		// which restarts the connection.
		if (msg.type.equals("client_heartbeat")) {
			LogUtils.d(TAG, "hb->MESSAGE_HEARTBEAT timeout restart the core service");
			LogUtils.log("CoreModelSeller processTimeoutMsg() 处理心跳超时");
			// 心跳超时，通过发送消息让服务重连
			mCoreContext.sendHandlerMessage(1028);
		}else{	
			// resendTime is incremented before the limit check below, so the first timeout makes
			// it 1 and the second makes it 2.
			msg.sendState = 3;
			msg.resendTime ++;//超时重试次数加一
			LogUtils.d(TAG, "msgid=" + msg.id+" # resendTime="+msg.resendTime+" # type="+msg.type+" # sendState="+msg.sendState);
			
			//超时发送的聊天消息，直接改成超时状态，并广播给界面
			if (msg instanceof chat_message || msg instanceof chat_message_43 || msg instanceof staff_message) {
				// Only the three chat message types get their database state set to 4 and are
				// broadcast as "packet.send"; other types skip this step.
				ChatDbHelper.updateChatMessageState(msg.id, 4);
				
				Intent intent = new Intent("packet.send");
				intent.putExtra("obj1", msg);
					// 发送广播
					AppConfig.getInst().sendExBroadcast(intent);
				
			}
			
			// Worked example: first timeout, resendTime 1, so the message is resent now or queued;
			// second timeout, resendTime 2, so it is only logged. A message therefore gets at most
			// one retry through this path.
			if(msg.resendTime >= 2){//超时发送次数达到两次后不再做其他操作。
				LogUtils.log("CoreModelSeller processTimeoutMsg() 超时消息,重发超过两次,不进行操作了。packet.id : "+ msg.id+",type : "+msg.type
					+ "，重发次数："+msg.resendTime+",消息状态："+msg.sendState);
			} else if(CommonUtil.isNetworkAvailable()){	//超时发送，但是网络可用时，立刻重发该消息
				LogUtils.log("CoreModelSeller processTimeoutMsg() 超时消息,进行重发packet.id : "+ msg.id+",type : "+msg.type
					+ "，重发次数："+msg.resendTime+",消息状态："+msg.sendState);
				
				mNetCoreMgr.sendMessage(msg);
			}else {		//超时发送，网络不可用时，将该消息放入list等待重发。
				LogUtils.log("CoreModelSeller processTimeoutMsg() 超时消息,此时无网络加入重发的list。packet.id : "+ msg.id+",type : "+msg.type
						+ "，重发次数："+msg.resendTime+",消息状态："+msg.sendState);
				// With no network the packet is queued through addResendPacket instead of being
				// sent to a dead connection.
				this.addResendPacket(msg);
			} 
		}
	}
	
	/**
	 * 放入全局消息，等待上层业务进行处理
	 * 以msg的type作为key，放入一个queue中
	 * @param msg
	 */
	@Override
	public void putIncomeGlobalMsg(BaseMessage msg) {
		// Any message that carries a sender marks that sender as online (status 1) in the global
		// presence map, creating an entry if none exists.
		if(msg != null && msg.from != null){
			String appPin = CommonUtil.formatAppPin(msg.from.pin, msg.from.app);
			if(!TextUtils.isEmpty(appPin)){
				LocalStatus iSta = AppConfig.getInst().getPresenceInfo(appPin);
				if(iSta == null){
					iSta = new LocalStatus();
					iSta.app = msg.from.app;
					iSta.pin = msg.from.pin;
					iSta.app_pin = appPin;
				}
				
				//收到这个人的消息的话，那他一定是在线的
				iSta.status = 1;
				//放入全局
				AppConfig.getInst().putPresenceInfo(appPin, iSta);
			}
		}
			
		// Only the three types below are stored as global messages; all other types only get the
		// presence update above.
		if(msg.type.equals("broadcast")) {
			broadcast broadcastMsg = (broadcast)msg;
			if (broadcastMsg.body != null) {
				broadcast.Body brodBody = broadcastMsg.body;
				// PIN
				if (!TextUtils.isEmpty(brodBody.pin)) {
					// The pin is lowercased before it forms the presence key, so keys built from
					// broadcasts are lowercase.
					brodBody.pin = brodBody.pin.toLowerCase();
				}
				
				// 设置登陆用户的在线状态
				String login_pid = AppConfig.getInst().getUid();
				// A broadcast without a pin is never taken as the logged-in user's own status.
				if(brodBody.pin != null && brodBody.pin.equalsIgnoreCase(login_pid)){
					TbAccountInfo acctInfo=AppConfig.getInst().mAccountInfo;
					if(acctInfo!=null){
						try {
							//6 为会员在线，客服是不统计6这个状态的
							int stat=Integer.parseInt(brodBody.inf);
							if(stat == 6){
								stat = 1;
							}
							acctInfo.status = stat;
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						//是否pc在线
						acctInfo.isPCOnline = (brodBody.ct == 1) ? true : false;
						AccountDbHelper.saveAccountInfo(acctInfo);
					}
				}
				
				// 上下线通知
				if (1 == brodBody.ec) {
					String rtkey = CommonUtil.formatAppPin(brodBody.pin, brodBody.app);
					LocalStatus iSta = AppConfig.getInst().getPresenceInfo(rtkey);
					if (iSta == null) {
						iSta = new LocalStatus();
						iSta.app = brodBody.app;
						iSta.pin = brodBody.pin;
						iSta.app_pin = rtkey;
					}
					// ct is assigned after parseInt, so a non-numeric inf leaves both status and
					// ct at their previous values, or at defaults for a new entry.
					try{
						iSta.status = Integer.parseInt(brodBody.inf);
						iSta.ct = brodBody.ct;
					}catch (Exception e){
					}
					AppConfig.getInst().putPresenceInfo(rtkey, iSta);

					try{
						//保存在线状态离线状态到数据库
						UserService.onlineStatus(mNetCoreMgr.getCoreContext().getContext(),brodBody.pin,brodBody.app,Integer.parseInt(brodBody.inf));
					}catch(Exception e){
						e.printStackTrace();
					}

					// Broadcast statuses build up in one list under "broadcast" until
					// processDelayGlobalMsg removes that entry; unlike status_sub, no duplicate
					// check is done here.
					List<LocalStatus> incomeMsg =
							(List<LocalStatus>) mIncomeMsgProcessor
									.getGlobalMsg(msg.type);
					if (null == incomeMsg) {
						incomeMsg = new ArrayList<LocalStatus>(200);
					}
					incomeMsg.add(iSta);
					mIncomeMsgProcessor.putGlobalMsg(msg.type, incomeMsg);
				}
			}
		}else if ("status_sub".equals(msg.type)) {
			if (msg instanceof down_status_sub) {
				down_status_sub broadcastMsg = (down_status_sub)msg;
				if(broadcastMsg != null && broadcastMsg.body != null && !broadcastMsg.body.isEmpty()){

					// The whole item list is handed to the database thread for storage before the
					// in-memory presence loop runs.
					downStatusSub(broadcastMsg.body);

					int sizeOfPinLists = broadcastMsg.body.size();
					for(down_status_sub.status_sub_item item:broadcastMsg.body){

						//当收到某个人的状态时。如果app为ee、th.ee或id.ee，如果状态 不为"0"时，则将其置为1，表示在线。
						if((TextUtils.equals(item.app,"ee") || TextUtils.equals(item.app,"th.ee") || TextUtils.equals(item.app,"id.ee"))
								&& !"0".equals(item.inf)){
							item.inf = "1";
						}

						final String rtkey = CommonUtil.formatAppPin(item.uid,item.app);

						LocalStatus iSta = AppConfig.getInst().getPresenceInfo(rtkey);
						// An entry that already exists is updated in place with the item's inf and
						// ct, and the global map entry is refreshed with the same object.
						if(iSta == null){
							iSta = new LocalStatus();
							iSta.app = item.app;
							iSta.pin = item.uid;
							iSta.app_pin = rtkey;
						}
						try{
							iSta.status = Integer.parseInt(item.inf);
							iSta.ct = item.ct;
						}catch (Exception e){
						}
						// 放入全局
						AppConfig.getInst().putPresenceInfo(iSta.app_pin,iSta);

						List<LocalStatus> incomeMsg =
								(List<LocalStatus>) mIncomeMsgProcessor.getGlobalMsg(msg.type);
						if (null == incomeMsg) {
							incomeMsg = new ArrayList<LocalStatus>();
						}
						// Deduplicates by app_pin. An existing entry for the same contact is kept
						// and the new object is not added.
						boolean isExist = false;
						if(!incomeMsg.isEmpty())
						{
							for(LocalStatus temp:incomeMsg)
							{
								if(TextUtils.equals(temp.app_pin,iSta.app_pin))
								{
									isExist = true;
								}
							}
						}
						if(!isExist){
							incomeMsg.add(iSta);
						}



						//只订阅某一人的在线离线状态时，同时保存在status_sub_single消息上
						if(sizeOfPinLists == 1){
							mIncomeMsgProcessor.putGlobalMsg("status_sub_single", incomeMsg);
						}
						mIncomeMsgProcessor.putGlobalMsg(msg.type, incomeMsg);
					}
									
				}
			}
		}else if("msg_read_ack".equals(msg.type)){
			// The ack body list is stored as is under "msg_read_ack"; it is handled in
			// processDelayGlobalMsg.
			msg_read_ack ackMsg = (msg_read_ack) msg;
			if(ackMsg.body != null){
				mIncomeMsgProcessor.putGlobalMsg(msg.type, ackMsg.body);
			}
		}
	}
	
	/**
	 * 放入全局消息，等待上层业务进行处理
	 * 以msg的type作为key，放入一个queue中
	 * @param msgType
	 * @param obj
	 */
	@Override
	public void putIncomeGlobalMsg(String msgType, Object obj)
	{
		// A null payload is rejected with NullPointerException rather than stored.
		if(obj == null)
			throw new NullPointerException("the obj is null.");
		LogUtils.d(TAG, "IncomeCharMsgProcessor->putIncomeGlobalMsg->type="+msgType+" # obj="+obj);
		mIncomeMsgProcessor.putGlobalMsg(msgType, obj);
	}
	
	/**
	 * 等待需要动画类的的消息结束后，通知服务
	 * @param object
	 */
	@Override
	public void doWaitForAction(Object object) {
		// The object must be a TbChatMessages or the cast throws. Image and video messages do not
		// report the action as ended here.
		TbChatMessages lastMsg = (TbChatMessages)object;
		if (!CommonUtil.isImageMsg(lastMsg) && !"video".equals(lastMsg.type)) { 
			//不是图片、视频的消息时，通知动作已结束
			mIncomeMsgProcessor.notifyActionWasEnd(lastMsg);
		}
	}
	
	/**
	 * 保存收到的消息到数据库中
	 * @param chatMsgQueue
	 * @return
	 */
	@Override
	public HashMap<String/*appPin*/, TbChatMessages> batchSaveChatMsg(
			BlockingQueue<TbChatMessages> chatMsgQueue,Vector<TbChatMessages> upRelayMsgQueue) {
		// Saving and choosing each contact's latest message happen in ChatDbHelper; the returned
		// map feeds processIncomeLastMsg.
		return ChatDbHelper.saveChatMessageBatch(chatMsgQueue,upRelayMsgQueue);
	}
	
	/**
	 * 处理收到消息的最后的相关操作
	 */
	@Override
	public void processIncomeLastMsg(HashMap<String/*appPin*/, TbChatMessages> lastMsg) {
		//更新会话列表
		Iterator<TbChatMessages> lastMsgIt = lastMsg.values().iterator();
		// Each value is the latest message for one appPin. The chat list update is posted to the
		// database thread, while the notification for role 0 messages fires right away on this
		// thread.
		while (lastMsgIt.hasNext()) {
			TbChatMessages iLastMsg = lastMsgIt.next();
			//更新CHATLIST
			updateChatList(iLastMsg);
			if(iLastMsg.role==0){
				LogUtils.d(TAG,"IncomeCharMsgProcessor-->>后台处理最后一条消息的消息顶层任务栏通知");
				// notification加入的位置
				AppConfig.getInst().notifyRemind(iLastMsg);
			}
		}
	}

	@Override
	public void processDelayGlobalMsg(Map<String/*type*/, Object> delayGlobalMsgs) {
		// Each handled type is removed from the map through the iterator. An entry that is skipped
		// stays in the map for a later call.
		Iterator<Map.Entry<String/*type*/, Object>> it=delayGlobalMsgs.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry<String/*type*/, Object> entry=it.next();
			String msgType=entry.getKey();
			LogUtils.d(TAG,"IncomeCharMsgProcessor-->>processDelayGlobalMsg-->>msgType="+msgType);
			if ("broadcast".equals(msgType) || "status_sub".equals(msgType) ) {
				
				long now_timestamp = System.currentTimeMillis();
				// The start timestamp is reset in initializeAuthenticatedAction. Example: 12000 ms
				// after auth the whole presence list goes out as "service.notify" with what 1166;
				// at 4000 ms it is held unless the special case below applies.
				long diffT = now_timestamp - mIncomeMsgProcessor.getStartTimeStamp();
				if (diffT >10 * 1000) {
					it.remove();
					LogUtils.d(TAG,"IncomeCharMsgProcessor-->>10 second after do for MESSAGE_PRESENCE");  	
					try {
						// The entry is already removed, so if the cast or send fails the list is
						// dropped after logging.
						ArrayList<LocalStatus> statusList=(ArrayList<LocalStatus>)entry.getValue();
						Intent intent = new Intent(
								"service.notify");
						intent.putExtra("what", 1166);
						intent.putExtra("obj1", statusList);
						// 发送广播
						AppConfig.getInst().sendExBroadcast(intent);
					} catch (Exception e) {
						LogUtils.d(TAG,"IncomeCharMsgProcessor.MESSAGE_PRESENCE.Exception="+e.toString());
					}
				} else {
					//处理收到自己上线信息，立即显示自己在线的功能,只处理收到一条的情况。。
					ArrayList<LocalStatus> temp = (ArrayList<LocalStatus>) entry.getValue();

					// Within the first 10 seconds, the only list handled at once is a single entry
					// that matches the logged-in user's own app_pin. In that case the account
					// status is set and broadcast immediately.
					if(CollectionUtils.size(temp)==1){
						if(StringUtils.isStringEquals(CommonUtil.formatAppPin(DDApp.getPin(), TcpConstant.CLIENT_APP), temp.get(0).app_pin)){
							it.remove();
							//设置状态
							AppConfig.getInst().setStatus(temp.get(0).status);
							//发送消息
							Intent intent = new Intent(
									"service.notify");
							intent.putExtra("what", 1166);
							intent.putExtra("obj1", temp);
							// 发送广播
							AppConfig.getInst().sendExBroadcast(intent);
						}
					}else{
						LogUtils.d(TAG,"IncomeCharMsgProcessor-->>do nothing for MESSAGE_PRESENCE");
						// The entry stays in the map, so this list is checked again on the next
						// call.
						continue;
					}
				}
				
			} else if ("status_sub_single".equals(msgType)){
				//单独处理晚一点发的status_sub
				it.remove();
				LogUtils.d(TAG,"IncomeCharMsgProcessor-->> Single status_sub...");
				
				try {
					ArrayList<LocalStatus> statusList=(ArrayList<LocalStatus>)entry.getValue();
					Intent intent = new Intent(
							"service.notify");
					intent.putExtra("what", 1166);
					intent.putExtra("obj1", statusList);
					// 发送广播
					AppConfig.getInst().sendExBroadcast(intent);
				} catch (Exception e) {
					LogUtils.d(TAG,"IncomeCharMsgProcessor.MESSAGE_PRESENCE.Exception="+e.toString());
				}
			} else if ("init.contacts.info".equals(msgType)) {
				it.remove();
				LogUtils.d(TAG,"IncomeCharMsgProcessor-->>processDelayGlobalMsg-->>MESSAGE_LOCAL_FUN_INIT_CONTACTS_INFO");
				// 初始化失败时发送默认消息
				int what = 1152;
				try {
					LogUtils.d("delayTimeCase","调用方法出事化 init"+new SimpleDateFormat("mm:ss SSS")
							.format(new Date(System.currentTimeMillis())));
					what = mInitAppCacheData.init();
				} catch (Exception e) {
					LogUtils.d(TAG,"IncomeCharMsgProcessor.init.Exception="+e.toString());
				} finally {
					LogUtils.d(TAG, "IncomeCharMsgProcessor.init.sendHandlerMessage.what=" + what);
					mCoreContext.sendHandlerMessage(what);
				}
			} else if ("msg_read_ack".equals(msgType)) {//已读回执ack
				it.remove();
				// The entry value is the BodyRead list stored by putIncomeGlobalMsg for
				// "msg_read_ack".
				List<msg_read_ack.BodyRead> ackread = (ArrayList<msg_read_ack.BodyRead>) entry.getValue();
				if (ackread != null && !ackread.isEmpty()) {
					for (msg_read_ack.BodyRead read : ackread) {
						String iRtkey = CommonUtil.formatAppPin(read.sender, read.app);
						//系统通知消息的已读回执不处理
						if (TextUtils.equals(iRtkey,
								CommonUtil.formatAppPin(ConfigCenter.getServer(),ConfigCenter.getClientApp()))) {

							LogUtils.e("dev_tag", "系统通知的已读回执先不进行处理");
							continue;
						}
						// Each acknowledged mid is set to state 0, and the unread count is
						// recomputed for that sender.
						ChatDbHelper.updateChatMessageState(iRtkey, read.mid,
								0);
						ChatListService.computeUnreadCount(
								mCoreContext.getContext(), iRtkey);
					}
					// Handler message 1174 with the full ack list is only sent when the list is
					// non-empty.
					Message m = new Message();
					m.what = 1174;
					m.obj = ackread;
					mCoreContext.sendHandlerMessage(m);
				}
			}
		}// while
	}

	/**
	 * 是否是需要重发的Packet,有些Packet不用重发
	 * 
	 * @param packet
	 */
	@Override
	public boolean filterResendPacket(BaseMessage packet) {
		// Resend needs a non-null packet with an id. Auth and heartbeat packets are never resent,
		// so a heartbeat returns false.
		boolean ok = null != packet && !TextUtils.isEmpty(packet.id) 
				 && !packet.type.equals("auth")
				 && !packet.type.equals("client_heartbeat");
		return ok;
	}

	/**
	 * 启动认证，登录或注册
	 */
	@Override
	public void startAuth() {
		TimeTracker.start(TimeTracker.TrackEvent.TS_DdLogin);

		// The login task gets a 30-second limit.
		mLoginTasker = new LoginTask(mNetCoreMgr,30 * 1000);
		mLoginTasker.start();
	}
	
	/**
	 * 终止认证
	 */
	@Override
	public void stopAuth() {
		// stopAuth stops the running task; clearAuthTask below only drops the reference and leaves
		// the task running.
		if (null != mLoginTasker) {
			mLoginTasker.stop();
			mLoginTasker = null;
		}
	}
	
	@Override
	public void clearAuthTask() {
		mLoginTasker = null;
	}

	/**
	 * 启动登出
	 */
	@Override
	public void startLogout() {
		// The logout task gets a 3-second limit.
		mLogoutTask = new LogoutTask(mNetCoreMgr,3 * 1000);
		mLogoutTask.start();
	}

	@Override
	public void stop() {
	}
	
	/**
	 *  处理要发送的包
	 */
	@Override
	public void processSendPacket(BaseMessage msg) {
		mSendProcesser.processPacket(msg);
	}
	
	@Override
	public void processRecvPacket(BaseMessage msg) {
		// Receive errors are logged and swallowed so one bad packet cannot throw into the caller;
		// the send path has no such wrapper.
		try {
			mRecvProcesser.processPacket(msg);
		}catch (Exception e){
			LogUtils.e(e.toString());
		}
	}
	
	@Override
	public boolean filterSendProtocol(BaseMessage msg) {
		return SendProtocolFilter.accept(msg);
	}

	/**
	 * Always false, so incoming messages never wait for an action to finish.
	 */
	@Override
	public boolean checkWaitForAction(Object object) {
		//不需要等待，直接返回
		return false;
	}
	/**
	 * 认证成功后的初始化处理
	 */
	public boolean initializeAuthenticatedAction(auth_result msg,boolean shareFavorite) {
		// Returns false with no state changed when there is no pending user. Any later exception
		// also returns false, but the steps already done are not undone.
		boolean result = true;
		try {
			if (mCoreContext.getPendingUser()==null) {
				result = false;
				return result;
			} 
			LogUtils.log("CoreModelSeller initializeAuthenticatedAction() initialized : " + shareFavorite);
			// The timestamp is reset first so the 10-second presence window in
			// processDelayGlobalMsg counts from this login.
			mIncomeMsgProcessor.resetStartTimeStamp();
			
			//保存个人信息
			AppMyAccount.put(mCoreContext.getContext(), mCoreContext.getPendingUser()); 
			//改变全局配置
			AppConfig.getInst().setUserInfo(mCoreContext.getPendingUser());
			CoreState.Authenticated();
			auth_result.Body authBody = msg.body;
			JSSConfigUtils.initJSSConfig(mCoreContext.getContext(), authBody);
			ServiceManager.getInstance().sendGetSysSettingMsg("msg_setting");
			ServiceManager.getInstance().sendGetSysSettingMsg("jd_shop_autoreply");
			
			// Keep-alive starts before queued packets are resent so the connection heartbeat runs
			// while they go out.
			mNetCoreMgr.getConnection().startKeepAlive();
			//发送数据库中的消息
			mNetCoreMgr.getCoreModel().sendResendPackets();
			//尚未初始化时，放入延迟消息进行联系人初始化
			if(!shareFavorite){
				LogUtils.d("delayTimeCase","发送初始化"+new SimpleDateFormat("mm:ss SSS")
						.format(new Date(System.currentTimeMillis())));
				// A placeholder object is used because putIncomeGlobalMsg throws on null; only the
				// "init.contacts.info" key matters to processDelayGlobalMsg.
				Object initContactsInfo = new Object();
				putIncomeGlobalMsg("init.contacts.info", initContactsInfo);
				LogUtils.d("delayTimeCase","发送初始化后结束"+new SimpleDateFormat("mm:ss SSS")
						.format(new Date(System.currentTimeMillis())));
				AppConfig.getInst().mMsg5SOnceFlag=true;
				AppConfig.getInst().mMsg5SInformed=false;
				//10s后通知一次
				Message m=Message.obtain();
				m.what=1090;
				// Handler message 1090 is posted 10000 ms later, with the two message flags reset
				// just before it.
				mCoreContext.sendHandlerMessageDelayed(m, 10000L);
			}else{
				AppConfig.getInst().mMsg5SInformed=false;
				AppConfig.getInst().mMsg5SOnceFlag=false;
			}
			//查询未得到的推送通知的消息
			ServiceManager.getInstance().sendPushUnread();
		} catch (Exception e) {
			LogUtils.d(TAG,"initializeAuthenticatedAction # Exception="+e.toString());
			result = false;
		}
		return result;
	}

	//-----------------------------------------------------------------
	/**
	 * 更新网络相关属性到默认属性
	 */
	public void resetNetworkProp() {
		// Wi-Fi timeout depends on the current signal level; 2G, 3G and 4G use fixed values, and
		// any other type uses the default.
		if(AppConfig.getInst().networkType.equals("ACCESS_TYPE_WIFI")){
			TcpConstant.resetSendPacketTimeoutTime(TcpConstant.getWifiPacketTimeoutTime(NetUtils.getWifiSignalLevel(mCoreContext.getContext())));
		}else if (AppConfig.getInst().networkType.equals("ACCESS_TYPE_2G")) {
			TcpConstant.resetSendPacketTimeoutTime(TcpConstant.SEND_PACKET_TIMEOUT_VAL_2G);
		} else if (AppConfig.getInst().networkType.equals("ACCESS_TYPE_3G")) {
			TcpConstant.resetSendPacketTimeoutTime(TcpConstant.SEND_PACKET_TIMEOUT_VAL_3G);
		} else if (AppConfig.getInst().networkType.equals("ACCESS_TYPE_4G")) {
			TcpConstant.resetSendPacketTimeoutTime(TcpConstant.SEND_PACKET_TIMEOUT_VAL_4G);
		} else {
			// 发送消息超时的阀值
			TcpConstant.resetSendPacketTimeoutTime(TcpConstant.SEND_PACKET_TIMEOUT_DEFAULT);
		}
	}
	
	/**
	 * 更新会话相关属性
	 * @param msg   消息
	 */
	private void updateChatList(final TbChatMessages msg) {
		// Runs on the database handler thread. The chat list and user writes share one batch,
		// which is closed before the unread count is computed.
		ContentDatabaseManager.getInstance().getHandler().post(new ContentDatabaseManager.OnDatabaseOperationRunnable() {
			@Override
			public Object doInBackground() throws Exception {
				if(mCoreContext==null || mCoreContext.getContext() == null){
					return null;
				}
				
				if(msg == null||TextUtils.isEmpty(msg.app_pin)){
					return null;
				}
				
				Context context = mCoreContext.getContext();
				String uid = AppConfig.getInst().getUid();
				Uri[] batchUris = new Uri[] {DD.ChatList.CHAT_LIST_USER,DD.User.CONTENT_URI};
				ContentProviderDecorator decorator = ContentProviderUtils.startBatchOperation(context,batchUris);
			
				// The return value tells whether a new conversation was created; only then is a
				// get_card request sent for the contact's profile.
				boolean isCreateNewChat = ChatListService.updateNewChatMessage(mCoreContext.getContext(),uid,msg);
				
				//保存当前登录用户并设置状态
				UserEntity iUser = new UserEntity(uid);
				iUser.setStatus(1);
				UserService.saveOrUpdateUser(context, iUser);
				ContentProviderUtils.endBatchOperation(decorator, batchUris);
				
				int count = ChatListService.computeUnreadCount(mCoreContext.getContext(), msg.app_pin);
				LogUtils.log("有单聊消息下行，更新会话列表。msg.id:"+msg.id+", appPin : "+msg.app_pin+"，更新数据条数："+count+"，type:"+msg.protocolType);
				
				if(isCreateNewChat){
					//查询用户信息
					String user = msg.app_pin;
					ArrayList<get_card.Body> userList = new ArrayList<get_card.Body>();
					get_card.Body user_val = new get_card.Body();
					user_val.app = msg.app;
					user_val.pin = CommonUtil.getPinFromAppPin(user, msg.app);
					userList.add(user_val);
	
					ServiceManager.getInstance().sendGetCard(userList);
					
					LogUtils.log("创建新会话，发送get_card ，请求用户信息。app :"+user_val.app+" , pin : "+user_val.pin);
				}
				return null;
			}

			@Override
			public void onSuccess(Object o) {
			}
		});

	}

	/**
	 * Storage of subscribed statuses is posted to the database handler thread as an
	 * OnlineStatusRunnable.
	 */
	private void downStatusSub(final ArrayList<down_status_sub.status_sub_item> bodyList) {

			ContentDatabaseManager.getInstance().getHandler().post(new OnlineStatusRunnable(mNetCoreMgr.getCoreContext()
					.getContext(),bodyList));

	}
	
	/**
	 * Package-private fields set in init() or by the auth/logout methods; mLoginTasker is null
	 * when no login task is held.
	 */
	SendProtocolFilter SendProtocolFilter;
	LoginTask mLoginTasker;
	LogoutTask mLogoutTask;
	InitAppCacheData mInitAppCacheData;
	RecvProcesser mRecvProcesser;
	SendProcesser mSendProcesser;
	
}
