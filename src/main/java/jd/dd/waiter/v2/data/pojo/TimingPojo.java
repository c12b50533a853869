/*
 * Holds what a reply timer needs about one chat message: own pin, contact pin and app, sender,
 * receiver, timestamp, offline flag, mt, message kind and group flag, plus a status from the four
 * STATUS_ constants. Each constructor maps one source onto the same setters. The sources are a
 * Serializable record read by fixed indices through SerializableUtils, a ChatListEntity, a
 * TbChatMessages row, and a chat transfer-in or transfer-result packet. A null source, or a
 * message row in state 2 or 4, yields msgTimestamp 0 with the other fields unset. The static
 * helpers answer the same questions directly from a raw record, without building a pojo.
 */
package jd.dd.waiter.v2.data.pojo;

import java.io.Serializable;

import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.model.BasePojo;
import jd.dd.network.tcp.protocol.down.down_chat_transfer_in;
import jd.dd.network.tcp.protocol.down.down_chat_transfer_result;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.server.SerializableUtils;

/**
 * 计时数据类
 * <br><br>
 */
public class TimingPojo extends BasePojo {
	/**
	 * 初始化状态
	 */
	public static final int	STATUS_INIT           = 1;
	/**
	 * 计时中状态
	 */
	public static final int	STATUS_TIMING         = 2;
	/**
	 * 停止计时状态
	 */
	public static final int	STATUS_STOP           = 3;
	/**
	 * 超时状态
	 */
	public static final int	STATUS_OVERTIME       = 4;

	/**
	 * 自己的Pin
	 */
	private String          myPin;
	/**
	 * 用于标定记录所属;键值
	 * 联系人Pin
	 */
	private String          targetPin;
	/**
	 * 用于标定记录所属;键值
	 * 联系人App
	 */
	private String          targetAPP;

	/**
	 * 消息发送者
	 */
	private String          msgSender;
	/**
	 * 消息接收者
	 */
	private String          msgReceiver;
	/**
	 * 消息发送/接收的时间戳
	 */
	private long            msgTimestamp;
	/**
	 * Display text for the timer; set only through setTimeStr and never filled from a source.
	 */
	private String timeStr;
	/**
	 * 状态
	 */
	private int             status;

	/**
	 * 是否离线消息
	 */
	private int             isLeave;

	/**
	 * 消息mt
	 */
	private int             mt;
	/**
	 * 是否需要强制更新
	 */
	private boolean         isForceUpdated;

	/**
	 * Message kind taken from the source; both transfer constructors fix it to "chat_message".
	 */
	private String          messageType;

	/**
	 * Group-conversation flag; isGroup() and isGroupMsg() both return it.
	 */
	private boolean         isGroup = false;

	public TimingPojo() {
	}

	public void setForceUpdated(boolean forceUpdated) {
		isForceUpdated = forceUpdated;
	}

	public boolean isForceUpdated() {
		return isForceUpdated;
	}

	/**
	 * 初始化数据
	 *
	 * @param timing
	 */
	private void bindData(Serializable timing) {
		// A null record only zeroes the timestamp; when reached through update(), the other fields
		// keep their earlier values.
		if (timing == null) {
			setMsgTimestamp(0);
			return;
		}
		long msgTimestamp = getTimestamp(timing);
		// A missing time is logged but still stored, so msgTimestamp can end up 0 or below.
		if (msgTimestamp <= 0) {
			LogUtils.e("ERROR: 创建计时pojo失败!消息时间为空!");
		}
		setMsgTimestamp(msgTimestamp);
		setMyPin(SerializableUtils.getString(timing, 1));
		setTargetPin(SerializableUtils.getString(timing, 13));
		setTargetAPP(SerializableUtils.getString(timing, 12));
		setMsgSender(SerializableUtils.getString(timing, 22));    //发送者Pin,与自己相同则表示自己发送
		setMsgReceiver(SerializableUtils.getString(timing, 23));  //接收者Pin
		setIsLeave(SerializableUtils.getInt(timing, 21));
		setMt(SerializableUtils.getInt(timing, 37));
		setMessageType(SerializableUtils.getString(timing, 5));

		// The group flag is derived from the record's conversation type by the static isGroupMsg.
		setGroup(isGroupMsg(timing));
	}

	/**
	 * Tries the first integer time field, then a second one, and finally parses the date-string
	 * field. Each fallback runs only when the previous value is 0 or below; for example, 0
	 * followed by a positive second value returns that second value without parsing.
	 */
	public static long getTimestamp(Serializable timing) {
		long msgTimestamp = SerializableUtils.getInt(timing, 38);
		if (msgTimestamp <= 0) {
			msgTimestamp = SerializableUtils.getInt(timing, 39);
		}
		if (msgTimestamp <= 0) {
			msgTimestamp = DateUtils.convertDateTime2MsecAsLong(SerializableUtils.getString(timing, 4));
		}
		return msgTimestamp;
	}

	public static boolean isAutoReply(Serializable timing) {
		int mt = SerializableUtils.getInt(timing, 37);
		return LogicHelper.isAutoReply(mt);
	}

	/**
	 * A record whose own pin equals its target pin is never counted as from the customer;
	 * otherwise it counts only when the sender is the target. With myPin "a", targetPin "b" and
	 * sender "b" it returns true; with sender "a" it returns false.
	 */
	public static boolean isCustomerSend(Serializable timing) {
		String myPin = SerializableUtils.getString(timing, 1);
		String targetPin = SerializableUtils.getString(timing, 13);
		String msgSender = SerializableUtils.getString(timing, 22);
		if (LogicUtils.comparePins(myPin, targetPin)) {
			//平台自已发的
			//system
			return false;
		}
		if (LogicUtils.comparePins(targetPin, msgSender)) {
			//客户发送
			//client
			return true;
		}

		return false;
	}

	/**
	 * Reads the conversation-type field and lets LogicUtils.isGroupChat decide whether it is a
	 * group type.
	 */
	public static boolean isGroupMsg(Serializable timing){
		int conversationType=SerializableUtils.getInt(timing, 29);
		if(LogicUtils.isGroupChat(conversationType)){
			return true;
		}else{
			return false;
		}
	}

	public int getIsLeave() {
		return isLeave;
	}

	public String getMessageType() {
		return messageType;
	}

	public String getMsgReceiver() {
		return msgReceiver;
	}

	public String getMsgSender() {
		return msgSender;
	}

	public long getMsgTimestamp() {
		return msgTimestamp;
	}

	public int getMt() {
		return mt;
	}

	public String getMyPin() {
		return myPin;
	}

	public int getStatus() {
		return status;
	}

	public String getTargetAPP() {
		return targetAPP;
	}

	public String getTargetPin() {
		return targetPin;
	}

	public String getTimeStr() {
		return timeStr;
	}

	public boolean isGroup() {
		return isGroup;
	}

	/**
	 * isOvertime and isStop only compare status. Nothing in this class sets a status other than
	 * STATUS_INIT, so the later states come from callers through setStatus.
	 */
	public boolean isOvertime() {
		return getStatus() == STATUS_OVERTIME;
	}

	/**
	 * True when the own pin matches the stored receiver pin according to comparePins.
	 */
	public boolean isSelfReceiver() {
		return LogicUtils.comparePins(getMyPin(), getMsgReceiver());
	}

	public boolean isStop() {
		return getStatus() == STATUS_STOP;
	}

	public void setGroup(boolean group) {
		isGroup = group;
	}

	public void setIsLeave(int isLeave) {
		this.isLeave = isLeave;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public void setMsgReceiver(String msgReceiver) {
		this.msgReceiver = msgReceiver;
	}

	public void setMsgSender(String msgSender) {
		this.msgSender = msgSender;
	}

	public void setMsgTimestamp(long msgTimestamp) {
		this.msgTimestamp = msgTimestamp;
	}

	public void setMt(int mt) {
		this.mt = mt;
	}

	public void setMyPin(String myPin) {
		this.myPin = myPin;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTargetAPP(String targetAPP) {
		this.targetAPP = targetAPP;
	}

	public void setTargetPin(String targetPin) {
		this.targetPin = targetPin;
	}

	public void setTimeStr(String timeStr) {
		this.timeStr = timeStr;
	}

	/**
	 * 当计时状态为初始化或计时中时,计时器正常工作
	 */
	public boolean timingInProgress() {
		// Constructors that return early leave status at 0, so this returns false for them. The
		// Serializable constructor sets STATUS_INIT even for a null record.
		return getStatus() == STATUS_INIT || getStatus() == STATUS_TIMING;
	}

	@Override
	public String toString() {
		// Leaves out messageType, isGroup and isForceUpdated.
		return "TimingPojo{" +
				"myPin='" + myPin + '\'' +
				", targetPin='" + targetPin + '\'' +
				", targetAPP='" + targetAPP + '\'' +
				", msgSender='" + msgSender + '\'' +
				", msgReceiver='" + msgReceiver + '\'' +
				", msgTimestamp=" + msgTimestamp +
				", timeStr='" + timeStr + '\'' +
				", status=" + status +
				", isLeave=" + isLeave +
				", mt=" + mt +
				'}';
	}

	/**
	 * 更新
	 */
	public void update(Serializable timing) {
		// Only source-derived fields are rebound; status and timeStr keep their current values.
		bindData(timing);
	}

	public boolean isAutoReply() {
		return LogicHelper.isAutoReply(getMt());
	}

	/**
	 * Same rule as the static isCustomerSend, applied to the stored pins instead of a raw record.
	 */
	public boolean isCustomerSend() {
		String myPin = getMyPin();
		String targetPin = getTargetPin();
		String msgSender = getMsgSender();
		if (LogicUtils.comparePins(myPin, targetPin)) {
			//平台自已发的
			//system
			return false;
		}
		if (LogicUtils.comparePins(targetPin, msgSender)) {
			//客户发送
			//client
			return true;
		}

		return false;

	}

	public boolean isGroupMsg() {
		return isGroup;
	}

	/**
	 * From a transfer-in packet: the customer becomes both target and sender, and the waiter
	 * becomes the receiver. The offline flag and mt are 0, and the chat is marked non-group.
	 */
	public TimingPojo(String myPin, down_chat_transfer_in chatTransferIn) {
		if (chatTransferIn == null || chatTransferIn.body == null) {
			setMsgTimestamp(0);
			return;
		}
		long msgTimestamp = LogicUtils.timestamp(chatTransferIn);
		setMsgTimestamp(msgTimestamp);
		setMyPin(myPin);
		setTargetPin(chatTransferIn.body.customer);
		setTargetAPP(chatTransferIn.body.appId);
		setMsgSender(chatTransferIn.body.customer);
		setMsgReceiver(chatTransferIn.body.waiter);
		setIsLeave(0);
		setStatus(STATUS_INIT);
		setMt(0);
		setMessageType("chat_message");
		setGroup(false);
	}

	/**
	 * From a transfer-result packet: the own pin is recorded as sender and the receiver is left
	 * null. The other defaults match the transfer-in constructor.
	 */
	public TimingPojo(String myPin, down_chat_transfer_result chatTransferResult) {
		if (chatTransferResult == null || chatTransferResult.body == null) {
			setMsgTimestamp(0);
			return;
		}
		long msgTimestamp = LogicUtils.timestamp(chatTransferResult);
		setMsgTimestamp(msgTimestamp);
		setMyPin(myPin);
		setTargetPin(chatTransferResult.body.customer);
		setTargetAPP(chatTransferResult.body.appId);
		setMsgSender(myPin);
		setMsgReceiver(null);
		setIsLeave(0);
		setStatus(STATUS_INIT);
		setMt(0);
		setMessageType("chat_message");
		setGroup(false);
	}

	/**
	 * 创建数据
	 *
	 * @param entity
	 */
	public TimingPojo(ChatListEntity entity) {
		if (entity == null) {
			setMsgTimestamp(0);
			return;
		}
		// Falls back from the timing timestamp to the message timestamp, and then to the parsed
		// message datetime, each only when the previous value is exactly 0. A value that is still
		// 0 is logged but stored.
		long msgTimestamp = entity.getTimingTimeStamp();
		if (msgTimestamp == 0) {
			msgTimestamp = entity.getMsgTimestamp();
		}
		if (msgTimestamp == 0) {
			msgTimestamp = DateUtils.convertDateTime2MsecAsLong(entity.getMsgDatetime());
		}
		if (msgTimestamp == 0) {
			LogUtils.e("ERROR: 创建计时pojo失败!消息时间为空!");
		}
		setMsgTimestamp(msgTimestamp);
		setMyPin(entity.getPin());
		setTargetPin(entity.getTargetUserPin());
		setTargetAPP(entity.getTargetUserApp());
		setMsgSender(entity.getMsgFromPin());
		setMsgReceiver(entity.getMsgToPin());
		setIsLeave(entity.getIsLeave());
		setStatus(STATUS_INIT);
		setMt(entity.getMsgMt());
		setMessageType(entity.getMsgKind());

		if(LogicUtils.isGroupChat(entity.getConversationType())){
			setGroup(true);
		}else{
			setGroup(false);
		}
	}

	/**
	 * 创建数据
	 *
	 * @param entity
	 */
	public TimingPojo(TbChatMessages entity) {

		if (entity == null) {
			setMsgTimestamp(0);
			return;
		}

		//状态为4或2的消息不启动计时
		if (entity.state == 4 || entity.state == 2) {
			// Only the timestamp is set; status stays 0 rather than STATUS_INIT.
			setMsgTimestamp(0);
			return;
		}

		long msgTimestamp = LogicUtils.chatMsgTimestamp(entity);
		setMsgTimestamp(msgTimestamp);
		setMyPin(entity.mypin);
		// The target pin is extracted from the combined app_pin using the app value, via
		// CommonUtil.
		String targetPin = CommonUtil.getPinFromAppPin(entity.app_pin, entity.app);
		setTargetPin(targetPin);
		setTargetAPP(entity.app);
		setMsgSender(entity.from2);
		setMsgReceiver(entity.to2);
		// The offline flag is derived from protocolType by LogicHelper.isLeaveMsg.
		setIsLeave(LogicHelper.isLeaveMsg(entity.protocolType));
		setStatus(STATUS_INIT);
		setMt(entity.mt);
		setMessageType(entity.type);

		if(LogicHelper.isGroupChat(entity)){
			setGroup(true);
		}else{
			setGroup(false);
		}
	}

	/**
	 * 创建数据
	 *
	 * @param message
	 */
	public TimingPojo(Serializable message) {
		// bindData runs first, then STATUS_INIT is set even when message is null, unlike the early
		// returns in the other constructors.
		bindData(message);
		setStatus(STATUS_INIT);
	}
}
