package jd.dd.waiter.ui.exclusive;

import com.google.gson.JsonObject;

import jd.dd.config.ConfigCenter;
import jd.dd.dependency.IJMConfigProvider;
import jd.dd.network.http.entities.ExclusiveUser;
import jd.dd.network.http.okhttp.BaseHttpRequest;
import jd.dd.network.http.okhttp.HttpCallBack;
import jd.dd.waiter.AppConfig;

/**
 * The exclusive-customer feature's settings (written from its callers, the chat list's loaders): whether it is on
 * and the page of the shop's exclusive customers, both from the host's remote configuration (section
 * "exclusiveCustomer"); off when the host gives no configuration.
 */
public final class ExclusiveHelper {

    private static final String SECTION = "exclusiveCustomer";
    private static final ExclusiveHelper INSTANCE = new ExclusiveHelper();

    private ExclusiveHelper() {
    }

    public static ExclusiveHelper getInstance() {
        return INSTANCE;
    }

    public boolean exclusiveSwitch() {
        IJMConfigProvider provider = AppConfig.getInst().mJMConfigProvider;
        return provider != null && provider.getSwitchAsBoolean(SECTION, "isOpen", false);
    }

    public String getExclusiveUrl() {
        IJMConfigProvider provider = AppConfig.getInst().mJMConfigProvider;
        return provider == null ? "" : provider.getConfig(SECTION, "url", "");
    }

    /** Hears whether the chat's customer is one of the shop's exclusive customers. */
    public interface OnExclusiveUser {
        void onExclusiveUser(ExclusiveUser.ExclusiveUserQuery query);
    }

    /** Asks the gateway (queryExclusiveUser) about the chat's customer; a failed request tells nothing. */
    public void getExclusiveUser(String myPin, String pin, String app, OnExclusiveUser listener) {
        JsonObject body = new JsonObject();
        body.addProperty("pin", pin);
        body.addProperty("app", app);
        new Query().get(body.toString(), myPin, new HttpCallBack<ExclusiveUser.ExclusiveUserQuery>() {
            @Override
            public void onFailure(Exception e) {
            }

            @Override
            public void onSucceed(ExclusiveUser.ExclusiveUserQuery response) {
                if (response != null && listener != null) {
                    listener.onExclusiveUser(response);
                }
            }
        });
    }

    private static final class Query extends BaseHttpRequest {
        void get(String body, String myPin, HttpCallBack<?> callBack) {
            setUrlSubjoin("queryExclusiveUser", body);
            execute(callBack, ConfigCenter.HttpGateway.HOST_HTTP(), myPin, ConfigCenter.getClientApp(myPin));
        }
    }
}
