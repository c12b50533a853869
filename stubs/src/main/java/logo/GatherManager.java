/*
 * Stand-in for the security SDK's gather engine (package logo: the device-information collection
 * of the risk SDK, absent from the tree and not served). The collectors are not rebuilt: the
 * manager keeps the last alarm and the last gather request of each node and module (the "node" and
 * "append" extras of the alarm that AlarmIntentService handles).
 */
package logo;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GatherManager {
    private static volatile GatherManager instance;
    public final Map<String, Bundle> alarms = new ConcurrentHashMap<>();
    public final Map<String, Bundle> gathers = new ConcurrentHashMap<>();
    private final Context context;

    private GatherManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static GatherManager getInstance(Context context) {
        if (instance == null) {
            synchronized (GatherManager.class) {
                if (instance == null) {
                    instance = new GatherManager(context);
                }
            }
        }
        return instance;
    }

    private static String key(Bundle bundle) {
        return bundle.getString("node") + "_" + bundle.getString("append");
    }

    public void onAlarm(Bundle bundle) {
        alarms.put(key(bundle), new Bundle(bundle));
    }

    public void onGather(Bundle bundle) {
        gathers.put(key(bundle), new Bundle(bundle));
        Utils.markGathered(context, bundle.getString("node"), bundle.getString("append"));
    }
}
