/*
 * Gives this flavor its environment config and the work that follows a login: the emoji list
 * request for mall accounts, a status request, and organization and chat-session pulls. Each pull
 * goes either through ServiceManager's web-protocol calls or through a legacy pull request,
 * depending on the per-pin protocol switch in SwitchCenter. requestSwitch sends the switch request
 * and then asks the account provider for workbench config, copying three booleans from a
 * successful reply into SwitchCenter.
 */
package jd.dd.waiter;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import jd.dd.DDApp;
import jd.dd.config.EnvConfig;
import jd.dd.config.EnvImpl;
import jd.dd.config.SwitchCenter;
import jd.dd.config.request.SwitchRequest;
import jd.dd.emoji.TEmojiPullRequest;
import jd.dd.network.http.color.request.ChatSessionLogRequest;
import jd.dd.network.http.color.request.OrganizationPullRequest;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.flavors.FlavorAdapter;
import jd.dd.waiter.util.LogUtils;

/**
 * Wires this flavor's post-login requests and chooses between web-protocol service calls and
 * legacy pull requests. The chat's switches, asked each time a chat opens, are the server's and the host's workbench
 * config (its short video, withdraw and video waiter switches, kept in SwitchCenter).
 */
public class FlavorImpl extends FlavorAdapter {
    @Override
    public EnvConfig createEnv() {
        return new EnvImpl(0);
    }

    /**
     * Does nothing when no Waiter is known for the pin. Otherwise the emoji list is requested only
     * for accounts with a mall id, and the status request is sent in either case.
     */
    @Override
    public void execAfterLogin(String pin) {
        Waiter user = WaiterManager.getInstance().getWaiter(pin);
        if (user == null) {
            return;
        }
        //商家账号，请求表情列表
        if (!TextUtils.isEmpty(user.getMallId())) {
            new TEmojiPullRequest(pin).execute();
        } else {
            LogUtils.d("=DD=", "---> venderId is null , do not request emoji list .");
        }
        String aid = user.getAid();
        ServiceManager.getInstance().sendGetStatus(aid, pin);
    }

    @Override
    public void getOrganization(Context context, String pin) {
        // The web-protocol branch sends the organization request with the id "1" and the two fixed
        // sort strings shown.
        if (SwitchCenter.getInstance().getProtocolWebSwitch(DDApp.getApplication(), pin)) {
            ServiceManager.getInstance().sendOrgNewRequest(String.valueOf(1L),
                    "ById", "ByIdAsc", pin);
        } else {
            new OrganizationPullRequest(context, pin).execute();
        }
    }

    @Override
    public void pullChatSessionLog(Context context, String pin) {
        // The boolean true is passed to both the web call and the legacy request alike.
        if (SwitchCenter.getInstance().getProtocolWebSwitch(DDApp.getApplication(), pin)) {
            ServiceManager.getInstance().sendChatSessionLog(pin, true);
        } else {
            new ChatSessionLogRequest(context, pin, true).execute();
        }
    }

    /**
     * The switch request is sent before the null check, so it goes out even when DDUniversalUI was
     * never initialized. Only the workbench fetch is skipped in that case.
     */
    @Override
    public void requestSwitch(String pin) {
        new SwitchRequest(pin).request();
        if (DDUniversalUI.getInstance() == null) {
            return;
        }
        DDUniversalUI.getInstance().getAccountInfoProvider().requestWorkbenchConfig(resp -> {
            try {
                // {"code":"0","subCode":"0","body":{"isShortVideoOpen","isMsgWithdrawOpen","isVideoWaiterOpen"}}
                JSONObject config = new JSONObject(resp.result);
                JSONObject body = config.optJSONObject("body");
                // All four checks must pass before anything is stored. For example, resp.code 0
                // with subCode "1" leaves all three switches unchanged. A key missing from body
                // stores false, since optBoolean defaults to false.
                if (resp.code == 0 && "0".equals(config.optString("code")) && "0".equals(config.optString("subCode")) && body != null) {
                    SwitchCenter.getInstance().putVideoSwitch(DDApp.getApplication(), body.optBoolean("isShortVideoOpen"));
                    SwitchCenter.getInstance().putRevokeMsgSwitch(DDApp.getApplication(), body.optBoolean("isMsgWithdrawOpen"));
                    SwitchCenter.getInstance().putVideoWaiterSwitch(DDApp.getApplication(), body.optBoolean("isVideoWaiterOpen"));
                }
            } catch (Exception noConfig) {
                // Reached when resp.result can't be parsed as JSON. The switches are left as they
                // were and only resp.desc is logged.
                LogUtils.d("=DD=", "no workbench config: " + resp.desc);
            }
        });
    }
}
