/*
 * Fans each incoming call out to every valid registered listener that declares the method name.
 * The listeners' results are merged into one map keyed by listener name. Calls can arrive from the
 * platform channel through onChannel or locally through callNativeMethod. Outbound calls to
 * Flutter use a separate module name, and one lazily created instance is shared.
 */
package com.belneza.jdf_container_plugin.helper.common;

import com.belneza.jdf_container_plugin.components.channel.api.JDFChannelHelper;
import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFChannelHandler;
import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFMessageResult;
import com.belneza.jdf_container_plugin.container.JDFContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JDFCommonChannel implements IJDFChannelHandler {

    public static final String COMMON_CHANNEL_MODULE_NAME_NATIVE = "jdf_common_channel_module_name_native";
    public static final String COMMON_CHANNEL_MODULE_NAME_FLUTTER = "jdf_common_channel_module_name_flutter";

    private List<IJDFCommonChannelListener> listeners = new ArrayList<>();

    private static volatile JDFCommonChannel instance = null;

    /**
     * Set only once the container has a "jdchannel" component; until then each register call
     * retries.
     */
    private boolean registered = false;

    private JDFCommonChannel() {
    }

    /**
     *
     * @return 返回全局单例
     */
    public static JDFCommonChannel getInstance() {
        // Double-checked locking; the volatile field lets the unlocked null check see a fully
        // constructed instance.
        if (instance == null) {
            synchronized (JDFCommonChannel.class) {
                if (instance == null) {
                    instance = new JDFCommonChannel();
                }
            }
        }
        return instance;
    }

    protected void dispatchMethodCall(String methodName, Map<String, Object> arguments, IJDFMessageResult<Map> result) {
        Map resultMap = new HashMap();
        for (IJDFCommonChannelListener listener : listeners) {
            if (listener == null) {
                continue;
            }
            String name = listener.getName();
            if (name == null || name.trim().equals("")) {
                continue;
            }
            // Listeners whose method list is null or lacks this method name are not called.
            if (listener.getMethodNames() == null || !listener.getMethodNames().contains(methodName)) {
                continue;
            }
            Map resultMap1 = listener.onMethodCalled(methodName, arguments);
            // Results are keyed by listener name, so a later listener with the same name
            // overwrites an earlier one, and a null return still counts as a match.
            resultMap.put(name, resultMap1);
        }
        // Empty only when no listener matched; for example, method "x" with listeners declaring
        // only "y" yields notImplemented.
        if (resultMap.isEmpty()) {
            result.notImplemented();
        } else {
            result.success(resultMap);
        }
    }

    /**
     * 添加一个键值监听器
     * @param listener 键值监听器
     * @return true为成功
     */
    public boolean addListener(IJDFCommonChannelListener listener) {
        if (listener == null) {
            return false;
        }
        if (listener.getName() == null || listener.getName().trim().equals("")) {
            return false;
        }
        if (listener.getMethodNames() == null) {
            return false;
        }
        if (listener.getMethodNames().size() == 0) {
            return false;
        }
        // Set to 1 if any declared method name is null or blank, which rejects the whole listener.
        int i = 0;
        for (String method : listener.getMethodNames()) {
            if (method == null || method.trim().equals("")) {
                i = 1;
                break;
            }
        }
        if (i != 0) {
            return false;
        }

        // Registering here attaches the channel lazily when a valid listener arrives; the same
        // listener can still be added twice.
        register();
        listeners.add(listener);
        return true;
    }

    public void callFlutterMethod(String method, Map<String, Object> arguments, IJDFMessageResult result) {
        JDFChannelHelper.callFlutterMethod(COMMON_CHANNEL_MODULE_NAME_FLUTTER, method, arguments, result);
    }

    public void callNativeMethod(String method, Map<String, Object> arguments, IJDFMessageResult result) {
        // Skips the platform channel and dispatches straight to the local listeners.
        dispatchMethodCall(method, arguments, result);
    }

    @Override
    public String getModuleName() {
        return COMMON_CHANNEL_MODULE_NAME_NATIVE;
    }

    @Override
    public void onChannel(String channel, String method, Map<String, Object> arguments, IJDFMessageResult<Map> result) {
        dispatchMethodCall(method, arguments, result);
    }

    public void register() {
        if (registered) {
            return;
        }
        if (JDFContainer.getComponent("jdchannel") != null) {
            registered = true;
            JDFChannelHelper.registerMethodChannel(this);
        }
    }

    /**
     * 移除一个键值监听器
     * @param listener 键值监听器
     * @return true为成功
     */
    public boolean removeListener(IJDFCommonChannelListener listener) {
        // Removes the first equal entry and returns false if the listener was never added.
        return listeners.remove(listener);
    }
}
