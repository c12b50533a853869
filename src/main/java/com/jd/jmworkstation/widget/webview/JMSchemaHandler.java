/*
 * Routes a URL string. Schemes found in the JMSchemeUri matcher map are matched to a code and sent
 * to a tab, detail page, live page or chat. Any other scheme that is not web-like is offered to
 * other apps through ACTION_VIEW. setContext must be called first, because every route starts
 * activities or shows toasts from that context. handleAtUrl returns whether the URL was taken
 * over; web-like schemes return false so the caller can load them itself.
 */
package com.jd.jmworkstation.widget.webview;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.JMMessageActivity;
import com.jd.jmworkstation.activity.JmNavHostActivity;
import com.jd.jmworkstation.manager.ConnectionManager;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jm.message.ui.act.JMMessageBoxActivity;
import com.meltatix.application.AppActivityManager;
import com.obdanor.process.PinProvider;
import com.obdanor.process.ProcessLauncher;
import com.obdanor.router.RouterHelper;

import java.util.List;
import java.util.Map;

/**
 * 处理Schema跳转：注册过的Scheme按路径路由到对应界面，
 * 未注册且非网页类的Scheme交给外部应用打开
 */

public class JMSchemaHandler {
    /**
     * These are prefix matches, so any scheme beginning with one of these words, such as httpx,
     * also counts as web-like.
     */
    private static final String[] acceptableSchemes = new String[] {"http", "https", "file", "javascript"};
    protected Context mContext;
    /**
     * Keys are scheme names; each matcher then checks host and path.
     */
    private Map<String, UriMatcher> mUriMatcher = JMSchemeUri.getMatcher();

    /**
     * 返回消息处理时的上下文
     * @return
     */
    public Context getContext(){
        return mContext;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 处理Url事件
     * @param msgInfo the msg data
     * @return boolean
     */
    public boolean handleAtUrl(String msgInfo) {
        // Empty input, a URI without a scheme, or an unregistered web-like scheme all return
        // false.
        boolean needHandle = false;
        if (!TextUtils.isEmpty(msgInfo)) {
            String perhaps = msgInfo;
            Uri uri = Uri.parse(perhaps);
            String schema = uri.getScheme();
            if (!TextUtils.isEmpty(schema)) {
                if (!mUriMatcher.containsKey(schema)) {
                    // 对应没注册的schema进行外链操作
                    needHandle = !acceptScheme(schema);
                    if(needHandle){
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(perhaps));
                            // The intent starts only when some activity can handle it; needHandle
                            // is already true either way.
                            List<ResolveInfo> activities = mContext.getPackageManager().queryIntentActivities(intent, 0);
                            boolean resolvable;
                            if (activities != null && !activities.isEmpty()) {
                                resolvable = true;
                            } else {
                                resolvable = false;
                            }
                            if (resolvable) {
                                startIntent(mContext, intent);
                            }
                        } catch (Exception exc) {
                            // Failures such as a null context are printed and swallowed, and true
                            // is still returned.
                            exc.printStackTrace();
                        }
                    }
                }else{
                    // 对应注册过的Scheme进行路由操作
                    UriMatcher matcher = mUriMatcher.get(schema);
                    if(matcher != null){
                        // Plugin codes reach default and return false. NO_MATCH, such as an
                        // unregistered path on a known scheme, is treated as a chat link.
                        int uriId = matcher.match(uri);

                        switch (uriId){
                            case JMSchemaCode.HOME.MSG:
                                // 消息首页
                                needHandle = redirectHomeAtTag("iMsg",uri);
                                break;
                            case JMSchemaCode.HOME.MQ:
                                // 买卖首页
                                needHandle = redirectHomeAtTag("iMaiquan",uri);
                                break;
                            case JMSchemaCode.HOME.WORK:
                                // 工作首页
                                needHandle = redirectHomeAtTag("iWork",uri);
                                break;
                            case JMSchemaCode.HOME.ME:
                                // 我的首页
                                needHandle = redirectHomeAtTag("iMe",uri);
                                break;
                            case JMSchemaCode.HOME.MARKET:
                                // 服务市场首页
                                needHandle = redirectHomeAtTag("iFwmarket", uri);
                                break;
                            case JMSchemaCode.DETAIL.SERVICE:
                                // 服务号详情页
                                /* 需要跳转服务号详情界面*/
                                needHandle = redirectServiceNODetail(uri);
                                break;
                            case JMSchemaCode.DETAIL.SYSMESSAGE:
                                // 系统消息详情页
                                needHandle = redirectSysMsgDetail(uri);
                                break;
                            case JMSchemaCode.LIVE.ZB:
                                needHandle = redirectMqLive(uri);
                                break;
                            // Old chat links and unmatched ones both open a chat with the
                            // customerPin query value, returning that result directly.
                            case JMSchemaCode.MATCH_PC_DD:
                                // DD界面
                            case UriMatcher.NO_MATCH:
                                // 打开DD界面
                                return redirectDDChat(uri.getQueryParameter(JMSchemeUri.QUERY_CUSTOMER));
                            default:
                                break;
                        }
                    }
                }
            }
        }

        return needHandle;
    }

    /**
     * An Application context needs FLAG_ACTIVITY_NEW_TASK to start an activity; a null context or
     * intent is skipped without error.
     */
    private void startIntent(Context context, Intent intent){
        if(intent != null && context != null){
            if(context instanceof Application){
                // 处理调用Application上下文启动Activity场景
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * 跳转到首页
     * @param source
     * @return
     */
    private boolean redirectHomeAtTag(String source, Uri uri) {
        // CLEAR_TOP brings an existing navigation host forward and drops activities above it; src
        // names the tab. Example: path message with id=7 gives src iMsg and routeParamsInt 7,
        // while a missing or zero id adds no extra. Always returns true.
        boolean needHandle = true;
        Context ctx = getContext();
        Intent intent = new Intent(ctx, JmNavHostActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("src", source);
        int pageId = getIntParameter(uri, JMSchemeUri.QUERY_ID, 0);
        if (pageId != 0) {
            intent.putExtra("routeParamsInt", pageId);
        }
        startIntent(ctx,intent);
        return needHandle;
    }

    private boolean redirectServiceNODetail(Uri uri){
        Context ctx = getContext();
        // A missing or non-numeric id is passed on as the string "0".
        RouterHelper.openServiceNoDetail(ctx, String.valueOf(getIntParameter(uri,JMSchemeUri.QUERY_ID,0)));
        return true;
    }

    private boolean redirectSysMsgDetail(Uri uri){
        Context ctx = getContext();

        // Without a category the message center opens; otherwise the message box for that category
        // opens.
        String category = uri.getQueryParameter(JMSchemeUri.QUERY_CATEGORY);
        Intent intent;
        if (TextUtils.isEmpty(category)) {
            // 打开消息中心
            intent = new Intent(ctx, JMMessageActivity.class);
        } else {
            intent = new Intent(ctx, JMMessageBoxActivity.class).putExtra("categoryCode", category);
        }
        startIntent(ctx,intent);
        return true;
    }

    private boolean redirectMqLive(Uri uri){

        String liveId = uri.getQueryParameter(JMSchemeUri.QUERY_LIVE_ID);
        // Opens over the current top activity rather than the handler's context. With no liveId or
        // no top activity nothing opens, but true is still returned.
        Activity ac = AppActivityManager.getInstance().getTopActivity();
        if(!TextUtils.isEmpty(liveId) && ac != null){
            RouterHelper.openLiveNews(ac,liveId);
        }
        return true;
    }

    /**
     * 打开DDChat界面
     * @param customerPin
     * @return
     */
    private boolean redirectDDChat(String customerPin) {
        // Returns false for an empty pin or a missing context. Only login state 2 opens the chat
        // for the current pin; any other state shows an offline toast.
        boolean needHandle = false;
        if(TextUtils.isEmpty(customerPin) || mContext == null){
            return false;
        }
        int type = ConnectionManager.getInstance().getLoginState();
        // 状态2为DD在线
        if (type == 2) {
            ProcessLauncher.openChat(customerPin, null, false, PinProvider.getCurrentPin());
            needHandle = true;
        } else {
            ToastUtil.show(mContext, R.string.tip_dd_offline);
        }
        return needHandle;
    }

    /**
     * 判断是否支持指定的Scheme
     * @param s the scheme
     * @return true if the scheme starts with http, https, file or javascript
     */
    public static boolean acceptScheme(String s) {
        // Null or empty input is rejected; lowercasing lets HTTPS match too.
        boolean accept = false;
        for (int i = 0; i < acceptableSchemes.length; i++) {
            if (!TextUtils.isEmpty(s) && s.toLowerCase().startsWith(acceptableSchemes[i])) {
                accept = true;
                break;
            }
        }
        return accept;
    }

    /** The query parameter key of uri as a number, or def when it is absent or no number. */
    private static int getIntParameter(Uri uri, String key, int def) {
        // An absent key yields null, and parsing null throws, so missing and malformed values both
        // return def; for example id=abc gives def.
        try {
            return Integer.parseInt(uri.getQueryParameter(key));
        } catch (Exception e) {
            return def;
        }
    }
}
