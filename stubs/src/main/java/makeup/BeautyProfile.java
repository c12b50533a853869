package makeup;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the AR SDK's makeup request base type (not served): the model key, whether it is to
 * be loaded (active) or unloaded, and the type number the engine gives makeup requests. The maker's
 * MakeupRequest adds its own path and state; its getPath() supplies the path in the JSON.
 */
public class BeautyProfile implements ProfileSource {
    public static final int TYPE_BEAUTY = 1;
    public static final int TYPE_RESHAPE = 2;
    public static final int TYPE_MAKEUP = 3;

    private String key = "";
    private boolean active;

    public static int getMakeupType() {
        return TYPE_MAKEUP;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key == null ? "" : key;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getPath() {
        return null;
    }

    @Override
    public int getType() {
        return TYPE_MAKEUP;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("key", key);
        json.put("path", getPath());
        json.put("active", active);
        return json;
    }
}
