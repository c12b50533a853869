/*
 * Routes one configured command to per-caller work tasks and sends their results back. A subclass
 * sets the command name with setTaskCommand and builds tasks in createWorkTask. Each request's
 * unique-id selects a TaskRunner, creating one on first use, and its id and list choose the work
 * to start. The runner reports through onTaskFinish, whose result TaskRunner.create turns into a
 * Response that is cached and sent.
 */
package jd.dd.waiter.v2.server.loader.chattask;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.waiter.ui.base.BaseWorkTask;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.server.Command;
import jd.dd.waiter.v2.server.Response;
import jd.dd.waiter.v2.server.SafeHashMap;
import jd.dd.waiter.v2.server.loader.DataLoader;

abstract public class TaskCenterDataLoader extends DataLoader implements
		BaseWorkTask.BaseWorkInterface {

	private static final String TAG = TaskCenterDataLoader.class
			.getSimpleName();
	private static final boolean DEBUG = true;

	private Context mContext = null;
	/**
	 * Keyed by the request's unique-id, with one runner per id; entries are created on first use
	 * and removed only by destroy.
	 */
	private Map<Integer, TaskRunner> mChattingTaskMap;
	private String mTaskCommand;

	/**
	 * A subclass must set this; execute accepts only commands with this name, and replies are
	 * built under it.
	 */
	protected final void setTaskCommand(String command) {
		mTaskCommand = command;
	}

	public TaskCenterDataLoader(String pin) {
		super(pin);
	}

	@Override
	public void init() {
		mChattingTaskMap = new SafeHashMap<Integer, TaskRunner>();
	}

	@NonNull
	@Override
	public boolean addStorage(@NonNull Object object) {
		if (mContext != null) {
			return false;
		}
		mContext = ((Context) object).getApplicationContext();
		return true;
	}

	@Override
	public void removeStorage(Object object) {

	}

	@Override
	public void execute(final Command command) {
		if (Command.equals(command, mTaskCommand)) {
			update(command);
		}
	}

	@Override
	public void destroy() {
		// Detaches this loader from each runner before clearing the map, so the cleared runners no
		// longer report to it.
		for (TaskRunner task : mChattingTaskMap.values()) {
			task.setListener(null);
		}
		mChattingTaskMap.clear();
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void update(Command command) {
		ConcurrentHashMap param = (ConcurrentHashMap) command.param;
		int uniqueId = (Integer) param.get("unique-id");
		init(uniqueId, param);
		int targetId = (Integer) param.get("id");
		Object[] objects = (Object[]) param.get("list");
		if (DEBUG) {
			LogUtils.d(TAG, targetId + ", " + objects);
		}
		BaseWorkTask task = mChattingTaskMap.get(uniqueId);
		if (task != null) {
			task.startWorkById(targetId, objects);
		}
	}

	@Override
	public void onTaskFinish(int targetId, ArrayList<Object> object) {
		LogUtils.printAll(
				TAG,
				"onTaskFinish() called with: id = [" + targetId
				+ "]");
		onDataReady(targetId, object);
	}

	private void onDataReady(int targetId, ArrayList<Object> object) {
		Response response;
		try {
			response = TaskRunner.create(mTaskCommand, targetId,
					object);
			mResponseCache.put(response.command, response);
			this.send(response);
		} catch (Exception e) {
			if (DEBUG) {
				LogUtils.e(TAG,
						"Failed to send task result: " + e.toString());
			}
		}
	}

	/**
	 * The runner is built outside the lock, so two threads may both build one. Only the first to
	 * reach the lock is stored, and the other is not kept.
	 */
	private void init(final int uniqueId, final ConcurrentHashMap param) {
		if (mChattingTaskMap.get(uniqueId) == null) {
			if (DEBUG) {
				LogUtils.d(TAG, "Add --> " + uniqueId);
			}
			BaseWorkTask workTask = createWorkTask(mContext, param);
			workTask.setListener(this);
			// re-check under the lock so only one task is kept per unique id
			synchronized (this) {
				if (mChattingTaskMap.get(uniqueId) == null) {
					mChattingTaskMap.put(uniqueId,
                            (TaskRunner) workTask);
				}
			}
		}
	}

	abstract protected TaskRunner createWorkTask(Context context,
			@SuppressWarnings("rawtypes") Map param);
}
