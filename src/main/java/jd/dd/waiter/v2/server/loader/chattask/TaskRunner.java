/*
 * Base for work tasks that tag each result with a caller-chosen unique id, so TaskCenterDataLoader
 * can route the result back to the request that started it. TaskFinish puts getUniqueId() in front
 * of the results, and create removes that first element again to build a Response whose command
 * carries unique-id and id.
 */
package jd.dd.waiter.v2.server.loader.chattask;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.waiter.ui.base.BaseWorkTask;
import jd.dd.waiter.v2.server.Command;
import jd.dd.waiter.v2.server.Response;
import jd.dd.waiter.v2.server.SafeHashMap;

abstract public class TaskRunner extends BaseWorkTask {

    public TaskRunner(Context context) {
        super(context);
    }

    /**
     * For example, objects [7, a, b] with id 3 give unique-id 7, id 3 and the payload [a, b],
     * while [7] alone gives a null payload. The list is changed in place.
     */
    final public static Response create(String cmd, int id,
                                        ArrayList<Object> objects) {
        int localId = 0;
        // the first element carries the task's unique id
        if (objects != null && objects.size() > 0) {
            localId = (Integer) objects.remove(0);
        }
        @SuppressWarnings({"rawtypes", "unchecked"}) ConcurrentHashMap<String, Object> param = new SafeHashMap();
        param.put("unique-id", localId);
        param.put("id", id);
        if (objects.size() == 0) {
            objects = null;
        }
        return Response.create(Command.create(cmd, param), objects);
    }

    @Override
    protected void TaskFinish(int id, Object... objects) {
        ArrayList<Object> results = new ArrayList<Object>();
        results.add(getUniqueId());
        if (objects != null && objects.length > 0) {
            for (Object object : objects) {
                results.add(object);
            }
        }
        super.TaskFinish(id, results);
    }

    /**
     * The real unique Id to recognize the request call.
     */
    abstract protected int getUniqueId();
}
