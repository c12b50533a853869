/*
 * Turns a BuryEventRecord into one flat JSON object. The TNErrorReporter is serialized first and
 * stripped of empty primitive values. The IdExtension's fields are then merged in at the top
 * level, and any nested value among them is written as a JSON string.
 */
package ellaria;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.branorio.bury.proguard.ImplMethodsKeep;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.Map;

@ImplMethodsKeep
public class BuryEventRecordSerializer implements JsonSerializer<BuryEventRecord> {
    /**
     * Drops each member whose value is a primitive with an empty string form. For example "" is
     * removed, but 0 or false stays because its string form is "0" or "false". Arrays, objects and
     * JSON null are left in place.
     */
    private void removeEmptyPrimitives(JsonObject object) {
        Iterator iterator = object.entrySet().iterator();

        while (iterator.hasNext()) {
            JsonElement element = (JsonElement) ((Map.Entry) iterator.next()).getValue();
            if (element.isJsonPrimitive()) {
                String text = element.getAsString();
                if (TextUtils.isEmpty(text)) {
                    // Removing through the iterator is what lets entries go while the entry set is
                    // being walked.
                    iterator.remove();
                }
            }
        }

    }

    // Copies the serialized fields of source into target; nested values are stored as JSON strings.
    private void addSerialized(JsonSerializationContext context, Object source, JsonObject target) {
        // A null IdExtension, or a null from the context, leaves the target unchanged.
        if (source != null) {
            JsonElement element = context.serialize(source);
            if (element != null) {
                // getAsJsonObject throws if the extension serializes to something other than an
                // object.
                JsonObject serialized = element.getAsJsonObject();
                this.removeEmptyPrimitives(serialized);
                Iterator iterator = serialized.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    JsonElement value = (JsonElement) entry.getValue();
                    if (value.isJsonPrimitive()) {
                        // JsonObject.add replaces an existing member, so an extension key that
                        // matches a record key overwrites the record's value.
                        target.add((String) entry.getKey(), value);
                    } else {
                        // If one nested value fails to serialize, only that key is lost and the
                        // rest are still copied.
                        try {
                            JsonPrimitive primitive = new JsonPrimitive(JsonHelper.getGson().toJson(value));
                            target.add((String) entry.getKey(), primitive);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }
    }

    @Override
    public JsonElement serialize(BuryEventRecord eventRecord, Type type, JsonSerializationContext context) {
        // The record goes through the context, so any adapter registered for TNErrorReporter
        // applies here.
        JsonObject json = context.serialize(eventRecord.getRecord()).getAsJsonObject();
        this.removeEmptyPrimitives(json);
        // Empty values are removed from the record before the merge, and removeEmptyPrimitives is
        // also run on the extension, so neither side contributes empty strings.
        this.addSerialized(context, eventRecord.getIdExtension(), json);
        return json;
    }
}
