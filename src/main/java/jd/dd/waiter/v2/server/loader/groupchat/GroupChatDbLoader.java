/*
 * Data loader that handles only the save-group-chat-message command, writing the message in the
 * command's param to the group message database on the global chat database executor; the storage
 * and lifecycle hooks do nothing, and addStorage always returns false.
 */
package jd.dd.waiter.v2.server.loader.groupchat;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v2.server.Command;
import jd.dd.waiter.v2.server.loader.DataLoader;

/**
 * 群聊本地数据库 数据加载
 * <p>主要用于将已经发送的群聊消息存放到数据库</p>
 */
public class GroupChatDbLoader extends DataLoader {
	private static final String TAG = "GroupChatDbLoader";


	public GroupChatDbLoader(String pin) {
		super(pin);
	}

	@Override
	public boolean addStorage(Object o) {
		return false;
	}

	@Override
	public void removeStorage(Object o) {

	}

	@Override
	public void init() {

	}

	@Override
	public void destroy() {

	}

	@Override
	public void execute(Command cmd) {
		// Any other command is ignored.
		if (Command.equals(cmd, "save-group-chat-message")) {
			saveGroupChatMessage(cmd);
		}
	}

	private void saveGroupChatMessage(Command cmd) {
		// The param must be a BaseMessage, or the cast throws on the calling thread before any
		// task is submitted.
		final BaseMessage message = (BaseMessage) cmd.param;
		// The write runs on another thread, so execute returns before the message is stored.
		DDThreadFactory.obtainThreadDispatcher()
				.getGlobalChatDBExecutor().submit(new Runnable() {
			@Override
			public void run() {
				LogUtils.log( "郡聊消息已经发出，现在将数据存储到数据库中");
				// save
				GroupMessageDbService.saveChatMessage(mPin, message);
			}
		});
	}
}
