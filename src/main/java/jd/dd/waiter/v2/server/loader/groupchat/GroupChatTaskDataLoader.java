/*
 * Task-center loader tied to the update-group-chat command, building one ChattingGroupTask for
 * each request from the command's parameter map.
 */
package jd.dd.waiter.v2.server.loader.groupchat;

import android.content.Context;

import java.util.Map;

import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.v2.server.loader.chattask.TaskCenterDataLoader;
import jd.dd.waiter.v2.server.loader.chattask.TaskRunner;

/**
 * 群聊信息更新的任务加载
 * <p>为 "update-group-chat" 命令创建 {@link ChattingGroupTask}</p>
 */
public class GroupChatTaskDataLoader extends TaskCenterDataLoader {
	public GroupChatTaskDataLoader(String appKey) {
		super(appKey);
		setTaskCommand("update-group-chat");
	}

	@Override
	protected TaskRunner createWorkTask(Context context, Map paramMap) {
		ChattingGroupTask task = new ChattingGroupTask(context);
		// A missing user-info entry hands null to the task; an entry of another type fails the
		// cast.
		task.setChattingUserInfo((ChattingUserInfo) paramMap.get("user-info"));
		return task;
	}
}
