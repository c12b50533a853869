package jd.dd.waiter.v2.server.loader.chattask;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.waiter.ui.base.BaseWorkTask;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.server.Command;
import jd.dd.waiter.v2.server.Response;
import jd.dd.waiter.v2.server.loader.DataLoader;

/**
 * TaskDataLoader
 * <p/>
 * 聊天任务类
 *
 */
public abstract class TaskDataLoader extends DataLoader
        implements BaseWorkTask.BaseWorkInterface {
    private static final String TAG = TaskDataLoader.class.getSimpleName();
    private static final boolean DEBUG = true;

    private String mCurrentId = null;
    private BaseWorkTask mChattingTask = null;
    private Context mContext = null;
    private String mTaskCommand;

    public TaskDataLoader(String pin) {
        super(pin);
    }

    protected final void setTaskCommand(String command) {
        mTaskCommand = command;
    }

    protected abstract BaseWorkTask createWorkTask(Context context, Map params);

    @Override
    public void init() {
    }

    /**
     * 保存第一次传入的 Context（取其 ApplicationContext）
     *
     * @param storage 当前任务所在的组件的 Context
     * @return 如果此前尚未保存 Context，则返回 true，否则，返回 false
     */
    @NonNull
    @Override
    public boolean addStorage(@NonNull Object storage) {
        if (mContext != null) {
            return false;
        }

        mContext = ((Context) storage).getApplicationContext();
        return true;
    }

    @Override
    public void removeStorage(Object storage) {
    }

    /**
     * 释放当前任务，并解除其监听
     */
    @Override
    public void destroy() {
        if (mChattingTask == null) {
            return;
        }

        mChattingTask.setListener(null);
        mChattingTask = null;
    }

    /**
     * 处理收到的命令，只有与当前任务命令相符时才执行任务
     */
    @Override
    public void execute(Command command) {
        if (DEBUG) {
            LogUtils.d(TAG, "[" + mPin + "] " + command);
        }

        if (!Command.equals(command, mTaskCommand)) {
            return;
        }

        update(command);
    }


    /*******************************************************************************************************************
     *** Receive
     *******************************************************************************************************************/

    private void init(ConcurrentHashMap param) {
        // 获得当前数据的Id
        String id = (String) param.get("unique-id");
        if (TextUtils.equals(id, mCurrentId)) {
            return;
        }

        if (!TextUtils.equals(id, mCurrentId)) {
            synchronized (this) {
                if (!TextUtils.equals(id, mCurrentId)) {
                    LogUtils.d(TAG, mCurrentId + " -> " + id);

                    // 由子类创建具体的任务
                    mChattingTask = createWorkTask(mContext, param);
                    mChattingTask.setListener(this);

                    mCurrentId = id;
                }
            }
        }
    }

    private void update(Command command) {
        ConcurrentHashMap param = (ConcurrentHashMap) command.param;

        // 初始化请求时，需要优先执行
        init(param);

        // 启动当前任务请求动作
        int id = (int) param.get("");
        Object[] objects = (Object[]) param.get("list");

        LogUtils.d(TAG, id + ", " + objects);
        mChattingTask.startWorkById(id, objects);
    }

    /**
     * 完成任务请求，并由任务回调当前方法，
     * 移交由数据回复命令发布
     *
     * @param id  任务的 id
     * @param objects 任务返回的对象
     */
    @Override
    public void onTaskFinish(int id, ArrayList<Object> objects) {
        LogUtils.i(TAG, "onTaskFinish() called with: " + "id = [" + id + "], objects = [" + objects + "]");

        onDataReady(id, objects);
    }


    /***************************************************************************************************************
     *** Send
     ***************************************************************************************************************/

    private void onDataReady(int index, ArrayList<Object> objects) {
        ConcurrentHashMap map = new ConcurrentHashMap();
        {
            map.put("", index);
        }

        Command oCommand;
        try {
            oCommand = Command.create(mTaskCommand, map);
            Response oResponse = Response.create(oCommand, objects);
            mResponseCache.put(oCommand, oResponse);
            send(oResponse);
        } catch (Exception e) {
            LogUtils.e(TAG, "Failed to send task result: " + e.toString());
        }
    }
}
