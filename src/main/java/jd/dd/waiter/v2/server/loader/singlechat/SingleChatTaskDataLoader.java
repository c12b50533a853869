/*
 * A task-center loader for single chats: it registers under the update-single-chat command and,
 * for each task, builds a ChattingTask bound to the ChattingUserInfo found under user-info in the
 * parameter map.
 */
package jd.dd.waiter.v2.server.loader.singlechat;

import android.content.Context;

import java.util.Map;

import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.v2.server.loader.chattask.TaskCenterDataLoader;
import jd.dd.waiter.v2.server.loader.chattask.TaskRunner;

public class SingleChatTaskDataLoader extends TaskCenterDataLoader {

    public SingleChatTaskDataLoader(String pin) {
        super(pin);
        setTaskCommand("update-single-chat");
    }

    @Override
    protected TaskRunner createWorkTask(Context context, Map param) {
        ChattingTask chattingTask = new ChattingTask(context);
        ChattingUserInfo chattingUserInfo = (ChattingUserInfo) param.get("user-info");
        chattingTask.setChattingUserInfo(chattingUserInfo);
        return chattingTask;
    }
}
