/*
 * Loads filter groups and per-theme filter beans through MusicApi, caches them, and applies
 * lookup-table filters to bitmaps. loadGroups fetches the apply-all and strength switches
 * alongside the groups, and both results reach the FilterListener set by setListener, so the
 * listener should be set before loading. loadPropsByGroup uses the group id stored by loadGroups
 * or setGroupId. The groups list and propsByGroup map are filled from MusicApi callbacks while
 * FilterViewPagerAdapter reads them directly, so both use thread-safe collections. The static
 * helpers need no instance and build a fresh GPU pipeline on each render.
 */
package com.jd.lib.mediamaker.pub.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.jd.lib.mediamaker.maker.prop.PropListener;
import com.jd.lib.mediamaker.pub.data.ReBean;
import com.jd.lib.mediamaker.pub.data.ReGroup;
import com.jd.lib.mediamaker.pub.filter.gpuimage.GpuImageCore;
import com.jd.lib.mediamaker.pub.filter.gpuimage.GpuLookupFilter;
import com.jd.lib.mediamaker.utils.BitmapUtils2;
import com.jd.lib.mediamaker.utils.LogUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import album.logging.AppRuntime;
import media.maker.parser.MediaJsonParser;
import music2.MusicApi;
import music2.MusicApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 滤镜数据管理器
 */
public class FilterDataManager {
    /**
     * Receives group, config, error and filter-change events; while it is null those events are
     * dropped.
     */
    private FilterListener listener;
    private String groupId;
    /**
     * Raw switch values from the config response; they stay null until a code-0 response with data
     * arrives, and while either is null loadGroups asks for the config again.
     */
    private String applyAll = null;
    private String filterStrength = null;

    /**
     * Cached group list, cleared and refilled on each group response and handed to the listener as
     * this live list.
     */
    final List<ReGroup> groups = Collections.synchronizedList(new ArrayList<>());
    /**
     * Beans per theme id, filled by loadPropsByGroup and read by the pager when it builds a page.
     */
    final ConcurrentHashMap<String, List<ReBean>> propsByGroup = new ConcurrentHashMap<>();

    /**
     * Only a response with code 0 updates the switches and notifies the listener; errors and other
     * codes are ignored, so the switches keep their previous values.
     */
    private void loadConfig(String groupId) {
        MusicApi.getInstance().getIconSwitch(groupId, new MusicApiCallback() {
            @Override
            public void onError(String errorMessage) {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.optInt("code", -1);
                    if (code == 0) {
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            applyAll = data.optString("applyAll");
                            filterStrength = data.optString("filterStrength");
                        }
                        if (listener != null) {
                            listener.onConfigChanged(isApplyAll(), isFilterStrengthOn());
                        }

                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public static String buildResUri(int resId) {
        return "res://" + AppRuntime.getApplication4().getPackageName() + "/" + resId;
    }

    /**
     * Times the whole call, including the single retry made when the first render returns null or
     * a recycled bitmap; the retry's result is returned as is, even if it failed too.
     */
    public static Bitmap applyLookupFilter(Context context, Bitmap bitmap, String lutUrl, float lutPercent) {
        long currentTimeMillis = System.currentTimeMillis();
        Bitmap result = renderLookupFilter(context, bitmap, lutUrl, lutPercent);
        if (result == null || result.isRecycled()) {
            // 渲染失败时重试一次
            result = renderLookupFilter(context, bitmap, lutUrl, lutPercent);
        }
        long timeCost = System.currentTimeMillis() - currentTimeMillis;
        LogUtils2.logTagged("LookupFilterHelper", "filter cost：" + timeCost);
        return result;
    }

    public static Bitmap applyLookupFilterFromPath(Context context, String imagePath, String lutUrl, float lutPercent) {
        Bitmap bitmap = BitmapUtils2.loadBitmapSafely(context, imagePath);
        return applyLookupFilter(context, bitmap, lutUrl, lutPercent);
    }

    /**
     * Returns the input bitmap untouched when it is null or recycled, or when the LUT URL is empty
     * or the literal string "null"; otherwise it renders through a new GPU core with a lookup
     * filter at intensity lutPercent and returns the rendered output.
     */
    public static Bitmap renderLookupFilter(Context context, Bitmap bitmap, String lutUrl, float lutPercent) {
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(lutUrl) || "null".equals(lutUrl)) {
            return bitmap;
        }
        long currentTimeMillis = System.currentTimeMillis();
        GpuImageCore gpuImageCore = new GpuImageCore(context);
        gpuImageCore.setImage(bitmap);
        GpuLookupFilter gpuLookupFilter = new GpuLookupFilter(context, lutUrl);
        gpuLookupFilter.setIntensity(lutPercent);
        //将要处理的滤镜设置
        gpuImageCore.setFilter(gpuLookupFilter);
        Bitmap result = gpuImageCore.getBitmapWithFilterApplied();
        long timeCost = System.currentTimeMillis() - currentTimeMillis;
        LogUtils2.logTagged("LookupFilterHelper", "filter cost：" + timeCost);
        return result;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Only the exact string "true" turns the switch on; null, "false" or "TRUE" all read as off.
     */
    public boolean isApplyAll() {
        boolean open = false;
        if ("true".equals(applyAll)) {
            open = true;
        }
        return open;
    }

    public boolean isFilterStrengthOn() {
        boolean open = false;
        if ("true".equals(filterStrength)) {
            open = true;
        }
        return open;
    }

    /**
     * The config request runs independently of the group request, so onGroupsLoaded may report
     * both switches off before onConfigChanged delivers the fetched values.
     */
    public void loadGroups(String groupId) {
        if (applyAll == null || filterStrength == null) {
            loadConfig(groupId);
        }
        // Stored before the cache check so later loadPropsByGroup calls use this group id even
        // when cached groups are returned.
        this.groupId = groupId;
        // A non-empty cache skips the network and reports the cached groups at once.
        if (groups != null && groups.size() > 0) {
            if (listener != null) {
                listener.onGroupsLoaded(groups, isApplyAll(), isFilterStrengthOn());
            }
            return;
        }
        MusicApi.getInstance().getIconByAppId(groupId, "2", new MusicApiCallback() {
            @Override
            public void onError(String errorMessage) {
                if (listener != null) {
                    listener.onError(errorMessage);
                }
            }

            @Override
            public void onSuccess(String result) {
                boolean success = false;
                try {
                    // Clearing before parsing means a parse failure leaves the cache empty, so the
                    // next loadGroups call fetches again.
                    groups.clear();
                    List<ReGroup> parsed = MediaJsonParser.parseGroups(new JSONObject(result), ReBean.TYPE.FILTER);
                    success = true;
                    // A null parse result counts as a failure and reaches the listener as onError.
                    if (parsed != null) {
                        groups.addAll(parsed);
                    } else {
                        success = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    success = false;
                } finally {
                    if (success) {
                        if (listener != null) {
                            listener.onGroupsLoaded(groups, isApplyAll(), isFilterStrengthOn());
                        }
                    } else {
                        if (listener != null) {
                            listener.onError("loadGroupData onCompleted error: Parse data error!!");
                        }
                    }
                }
            }
        });
    }

    /**
     * A cached list is reused only when it holds more than one bean; for example, a cached list of
     * one bean triggers a new request for that theme.
     */
    public void loadPropsByGroup(String themeId, PropListener.OnPropListListener propListener) {
        if (propsByGroup != null) {
            List<ReBean> cached = propsByGroup.get(themeId);
            if (cached != null && cached.size() > 1) {
                if (propListener != null) {
                    propListener.onPropsLoaded(themeId, cached);
                }
                return;
            }
        }

        MusicApi.getInstance().getIconByAppIdResTheme(groupId, "2", themeId, new MusicApiCallback() {
            @Override
            public void onError(String errorMessage) {
                if (propListener != null) {
                    propListener.onPropsLoadFailed(errorMessage);
                }
            }

            @Override
            public void onSuccess(String result) {
                List<ReBean> parsed = new ArrayList<>();
                boolean success = false;
                try {
                    parsed = MediaJsonParser.parseBeans(new JSONObject(result), ReBean.TYPE.FILTER);
                    // Replaces any earlier list stored for this theme.
                    propsByGroup.put(themeId, parsed);
                    success = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    success = false;
                } finally {
                    if (success) {
                        if (propListener != null) {
                            propListener.onPropsLoaded(themeId, parsed);
                        }
                    } else {
                        if (propListener != null) {
                            propListener.onPropsLoadFailed("loadPropListByGroupId onCompleted error: Parse data error!!");
                        }
                    }
                }
            }
        });
    }

    public void notifyFilterChanged(String filterId, String filterPath) {
        if (listener != null) {
            listener.onFilterChanged(filterId, filterPath);
        }
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }
}
