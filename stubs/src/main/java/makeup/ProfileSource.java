package makeup;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the AR SDK's profile interface (not served): a settings object that the makeup
 * engine takes as its type, whether it is on, and its settings as JSON.
 */
public interface ProfileSource {
    int getType();

    boolean isActive();

    JSONObject toJson() throws JSONException;
}
