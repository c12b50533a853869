/*
 * A value object that pairs an action key, used to route a published event, with a JSON payload.
 */
package jd.dd.jdbimtaronativemodule.helper;

import org.json.JSONObject;

/**
 * taro 唤起Native网关时，传递的数据体
 **/
public class EventBody {

    public String action;
    /**
     * May be null, because neither the constructor nor the bus checks it.
     */
    public JSONObject content;

    public EventBody(String action, JSONObject content) {
        this.action = action;
        this.content = content;
    }
}
