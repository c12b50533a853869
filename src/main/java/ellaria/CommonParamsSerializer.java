/*
 * Flattens CommonParams into one JSON object. It takes the request parameters first, then the
 * extras, and skips any null or empty value. Because both go into a single HashMap, a later entry
 * with the same key replaces an earlier one. The log level is added last as a number unless it is
 * -1.
 */
package ellaria;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.branorio.bury.proguard.ImplMethodsKeep;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@ImplMethodsKeep
public class CommonParamsSerializer implements JsonSerializer<CommonParams> {

    @Override
    public JsonElement serialize(CommonParams commonParams, Type type, JsonSerializationContext context) {
        // The raw HashMap is serialized through the context, so the output is a JSON object of
        // string values.
        HashMap map = new HashMap();

        Iterator iterator = commonParams.getParams().getParams().iterator();
        BuryParam param;
        String value;
        while (iterator.hasNext()) {
            param = (BuryParam) iterator.next();
            if (param == null) {
                continue;
            }
            // For a dynamic parameter this creates and queries a new DynamicValue instance on
            // every serialization.
            value = param.getValue();
            if (!TextUtils.isEmpty(value)) {
                map.put(param.getKey(), value);
            }
        }
        // Extras are merged after the request parameters. For example, an extra "appName" replaces
        // the request's "appName".
        iterator = commonParams.getExtras().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (entry == null) {
                continue;
            }
            value = (String) entry.getValue();
            if (!TextUtils.isEmpty(value)) {
                map.put(entry.getKey(), value);
            }
        }

        JsonObject json = context.serialize(map).getAsJsonObject();
        int logLevel = commonParams.getLogLevel();
        // EventEnvelope passes -1, so envelopes built there carry no "logLevel" member.
        if (logLevel != -1) {
            json.addProperty("logLevel", logLevel);
        }

        return json;
    }
}
