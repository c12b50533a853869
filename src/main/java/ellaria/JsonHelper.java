/*
 * Gives the whole package one Gson instance with default settings, created on the first call to
 * getGson. Gson instances can be shared across threads.
 */
package ellaria;

import com.google.gson.Gson;

public class JsonHelper {

    private final Gson gson;


    private JsonHelper() {
        gson = new Gson();
    }


    public static final class JsonHolder {
        public static final JsonHelper instance = new JsonHelper();

        private JsonHolder() {
        }
    }

    public static Gson getGson() {
        return JsonHolder.instance.gson;
    }

}
