/*
 * Loads resource groups and the items in each group through MusicApi, parses the replies with
 * MediaJsonParser as DECALS, and caches both in memory. loadGroupData fills the shared groups list
 * and reports to the GroupLoadListener field. loadPropList fills propCache per group and reports
 * to the listener passed with each call. loadPropList sends the groupId field stored by the latest
 * loadGroupData call, so loadGroupData must run first. Callbacks read the listener when the reply
 * arrives, not when the request starts.
 */
package media.maker.group;

import com.jd.lib.mediamaker.maker.prop.PropListener;
import com.jd.lib.mediamaker.pub.data.ReBean;
import com.jd.lib.mediamaker.pub.data.ReGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import media.maker.parser.MediaJsonParser;
import music2.MusicApi;
import music2.MusicApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资源分组加载（贴纸）
 */
public class ResourceGroupLoader {

    /**
     * Cached groups; while this list is non-empty, loadGroupData returns it instead of making a
     * request.
     */
    public final List<ReGroup> groups = Collections.synchronizedList(new ArrayList<>());
    /**
     * Item lists keyed by the prop-group id passed to loadPropList; an entry is reused only when
     * it holds more than one item.
     */
    public final ConcurrentHashMap<String, ArrayList<ReBean>> propCache = new ConcurrentHashMap<>();

    /**
     * Set by every loadGroupData call, including cached ones, and sent as the first request
     * argument by loadPropList; it is null until loadGroupData runs.
     */
    public String groupId;

    public GroupLoadListener listener;


    /**
     * 加载分组信息（带缓存机制）
     *
     * @param groupId  分组ID
     */

    public void loadGroupData(String groupId) {
        // Stored before the cache check, so a cached return still updates the id that loadPropList
        // sends. Cached groups are returned whatever id is passed.
        this.groupId = groupId;
        // 如果缓存不为空，直接返回缓存数据
        if (groups.size() > 0) {
            if (listener != null) {
                listener.onGroupsLoaded(groups);
            }
            return;
        }

        // 缓存为空，从网络加载数据
        // 执行真正的网络请求代码
        MusicApi.getInstance().getIconByAppId(groupId, "1", new MusicApiCallback() {
            @Override
            public void onSuccess(String data) {
                boolean b = false;
                try {
                    // Cleared before parsing, so a failed parse leaves the list empty and the next
                    // loadGroupData call requests again.
                    groups.clear();
                    // 解析JSON数据
                    ArrayList<ReGroup> tk = MediaJsonParser.parseGroups(new JSONObject(data), ReBean.TYPE.DECALS);
                    // parseGroups returns null when the reply's code is not 0; that case, like a
                    // JSONException, ends in onError from the finally block.
                    if (tk != null) {
                        b = true;
                        groups.addAll(tk);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (b) {
                        if (listener != null) {
                            listener.onGroupsLoaded(groups);
                        }
                    } else {
                        if (listener != null) {
                            listener.onError("loadGroupData onCompleted error: Parse data error!!");
                        }
                    }
                }
            }

            @Override
            public void onError(String errMsg) {
                if (listener != null) {
                    listener.onError(errMsg);
                }
            }
        });
    }

    /**
     * 加载分组下的道具列表
     *
     * @param groupId     分组ID
     * @param listener    加载监听器
     */
    public void loadPropList(final String groupId, PropListener.OnPropListListener listener) {
        // 检查缓存中是否已有数据
        ArrayList<ReBean> beans = propCache.get(groupId);
        // A cached list is reused only when it has two or more items. An empty list, which
        // parseBeans returns for a non-zero code, is fetched again on every call.
        if (beans != null && beans.size() > 1) {
            if (listener != null) {
                listener.onPropsLoaded(groupId, beans);
            }
            return;
        }

        // 执行真正的网络请求代码
        MusicApi.getInstance().getIconByAppIdResTheme(this.groupId, "1", groupId, new MusicApiCallback() {
            @Override
            public void onSuccess(String data) {
                boolean success = false;
                ArrayList<ReBean> beans = new ArrayList<>();
                try {
                    beans = MediaJsonParser.parseBeans(new JSONObject(data), ReBean.TYPE.DECALS);
                    // Cached even when empty, because parseBeans returns an empty list rather than
                    // null on a bad code; only a JSONException skips caching and reports failure.
                    propCache.put(groupId, beans);
                    success = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // This is the method's listener parameter, not the GroupLoadListener field;
                    // with a null parameter the result is still cached but no one is notified.
                    if (listener != null) {
                        if (success) {
                            listener.onPropsLoaded(groupId, beans);
                        } else {
                            listener.onPropsLoadFailed("loadPropListByGroupId onCompleted error: Parse data error!!");
                        }
                    }
                }
            }

            @Override
            public void onError(String errMsg) {
                if (listener != null) {
                    listener.onPropsLoadFailed(errMsg);
                }
            }
        });
    }

    /**
     * 上报分组选择变化
     *
     * @param groupId   分组ID
     * @param groupName 分组名称
     */
    public void reportSelection(String groupId, String groupName) {
        if (listener != null) {
            listener.onSelectionChanged(groupId, groupName);
        }
    }

    /**
     * 设置分组加载监听器
     *
     * @param listener 加载监听器
     */
    public void setListener(GroupLoadListener listener) {
        this.listener = listener;
    }


}
