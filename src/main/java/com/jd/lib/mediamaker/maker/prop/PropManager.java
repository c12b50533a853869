/*
 * Process-wide cache and loader for prop data fetched through MusicApi. loadGroups fetches the
 * groups for a material type into a shared list and reuses them when the type is unchanged.
 * loadPropsByGroup fetches each group's props and caches them in propsByGroupId, and findGroupId
 * searches that cache by local path. loadStatus sets three enable flags from a status request.
 * loadPropFrame unzips a downloaded prop on a thread pool and parses its template.json into a
 * PropFrameBean. Results reach callers only through the PropListener interfaces.
 */
package com.jd.lib.mediamaker.maker.prop;

import android.text.TextUtils;

import com.jd.lib.mediamaker.maker.prop.data.PropFrameBean;
import com.jd.lib.mediamaker.pub.data.ReBean;
import com.jd.lib.mediamaker.pub.data.ReGroup;
import com.jd.lib.mediamaker.utils.LogUtils2;
import com.jd.lib.mediamaker.utils.MediaFileUtils;
import com.jd.lib.mediamaker.utils.ThreadPoolUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

import media.maker.parser.MediaJsonParser;
import music2.MusicApi;
import music2.MusicApiCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 道具管理类
 */
public class PropManager {

    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static PropManager instance = new PropManager();
    /**
     * replaceAll with this pattern deletes every whitespace character, for example " a\tb\n"
     * becomes "ab".
     */
    private static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s*|\t|\r|\n");
    /**
     * Holds the material type last passed to loadGroups, not a group id; loadGroups compares
     * against it to decide whether the cached groups can be reused.
     */
    public String groupId;//组id
    /**
     * Shared by every caller; clear empties it, and loadGroups clears and refills it on each
     * successful fetch.
     */
    final List<ReGroup> groups = Collections.synchronizedList(new ArrayList<>());
    /**
     * Not emptied by clear, so prop lists survive a reset and are still reused by loadPropsByGroup
     * and searched by findGroupId.
     */
    final ConcurrentHashMap<String, List<ReBean>> propsByGroupId = new ConcurrentHashMap<>();//key=组Id，value=属于该组的道具列表
    /**
     * Runs loadPropFrame work off the calling thread.
     */
    final ExecutorService executor = ThreadPoolUtils.newThreadPool(3, 5);
    /**
     * Written only by loadStatus and set back to false by clear.
     */
    public boolean tagEnabled = false;// false题材不启用
    public boolean filterEnabled = false;// false滤镜不启用
    public boolean beautyEnabled = false;// false贴纸不启用

    private PropManager() {
    }

    public static PropManager getInstance() {
        return instance;
    }

    /**
     * 去掉字符串中的空格、回车、换行符、制表符
     */
    public static String removeWhitespace(String content) {
        // A null input yields the empty string rather than null.
        return content != null ? WHITESPACE_PATTERN.matcher(content).replaceAll("") : "";
    }

    /**
     * 释放数据
     */
    public void clear() {
        // groupId is kept, but with groups empty the next loadGroups fetches again even for the
        // same type.
        if (groups != null && groups.size() > 0) groups.clear();
        beautyEnabled = false;
        filterEnabled = false;
        tagEnabled = false;
    }

    /**
     * 找到道具bean对应的组id
     *
     * @param localPath 道具当前地址
     * @return 返回道具bean对应的组id
     */
    public synchronized String findGroupId(String localPath) {

        // Returns "" for empty input or no match, never null.
        if (propsByGroupId == null || TextUtils.isEmpty(localPath)) return "";

        //从已经加载过的道具组取
        Set<String> keySet = propsByGroupId.keySet();
        Iterator<String> it = keySet.iterator();
        // Map order is unspecified, so if the same path is cached under two groups either key may
        // be returned.
        while (it.hasNext()) {
            String key = it.next();
            List<ReBean> value = propsByGroupId.get(key);
            //在该组中进一步查找
            if (value != null) {
                for (int i = 0; i < value.size(); i++) {
                    String localPath2 = value.get(i).getLocalPath();
                    if (localPath.equals(localPath2)) return key;
                }
            }
        }

        return "";
    }

    /**
     * 获取道具组列表
     *
     * @param isContainOffline 是否包含下架的
     */
    private List<ReGroup> getVisibleGroups(boolean isContainOffline) {

        if (groups == null) return null;//错误

        // The live shared list is returned, so the caller sees later refills and any change it
        // makes alters the cache.
        if (isContainOffline) return groups;//可能包含下架组，也可能不包含

        //只有上架的
        List<ReGroup> visibleGroups = Collections.synchronizedList(new ArrayList<>());
        for (int i = 0; i < groups.size(); i++) {
            if (!groups.get(i).isOffline()) visibleGroups.add(groups.get(i));
        }
        return visibleGroups;
    }

    /**
     * 加载题材/滤镜/贴纸可用状态
     *
     * @param materialType 题材1,滤镜2,贴纸3
     * @param categoryId   分类id
     * @param listener     完成后回调
     */
    public void loadStatus(String materialType, String categoryId, PropListener.OnCompleteListener listener) {

        MusicApi.getInstance().getTagStatusInfo(materialType, categoryId,new MusicApiCallback() {
            @Override
            public void onSuccess(final String data) {

                try {

                    final JSONObject jo = new JSONObject(data);

                    // Flags change only for rc 200 with an rv object; each is true only when its
                    // string is exactly "1", so a missing key (optString gives "") sets it false.
                    final int rc = jo.optInt("rc", -1);
                    if (rc == 200) {
                        final JSONObject jo2 = jo.optJSONObject("rv");
                        if (jo2 != null) {
                            String tagStatus = jo2.optString("tag_status");
                            tagEnabled = "1".equals(tagStatus);
                            String beautyStatus = jo2.optString("beauty_status");
                            beautyEnabled = "1".equals(beautyStatus);
                            String filterStatus = jo2.optString("filter_status");
                            filterEnabled = "1".equals(filterStatus);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse failure the flags keep their old values and the listener is
                    // still called.
                    if (listener != null) listener.onComplete();
                    return;
                }

                // Also reached when rc is not 200, in which case the flags were left untouched.
                if (listener != null) listener.onComplete();

            }


            @Override
            public void onError(String status) {
                // A request error is only logged; the flags keep their values.
                LogUtils2.logDefault(status);
                if (listener != null) listener.onComplete();
            }
        });
    }

    /**
     * 加载道具类型（组）数据
     *
     * @param materialType 题材1,滤镜2,贴纸3
     * @param isReturnFilter 是否下架的也返回，true返回全部，false只返回可用的
     * @param listener     回调接口
     */
    public void loadGroups(String materialType, boolean isReturnFilter, PropListener listener) {

        // Compared before groupId is overwritten with the new type.
        boolean sameType = TextUtils.equals(groupId, materialType);
        groupId = materialType;

        // Cached groups are reused only when they were loaded for the same material type.
        if (sameType && groups != null && groups.size() > 0) {
            //使用上次缓存数据
            if (listener != null) listener.onGroupsLoaded(getVisibleGroups(isReturnFilter));
            return;
        }

        MusicApi.getInstance().getTagList("1", materialType, new MusicApiCallback() {
            @Override
            public void onSuccess(String dstStr) {
                try {

                    //清空上次数据
                    groups.clear();

                    // Groups were cleared before parsing, so a parse failure leaves the list empty
                    // rather than holding the previous groups.
                    JSONObject result = new JSONObject(dstStr);

                    //数据解析
                    List<ReGroup> lst = MediaJsonParser.parseGroupTags(result);
                    groups.addAll(lst);

                } catch (JSONException e) {
                    e.printStackTrace();
                    //数据解析出错
                    if (listener != null) listener.onGroupsLoadFailed("loadGroupData onCompleted error: Parse data error!!");
                    return;
                } catch (Throwable e) {
                    //其他异常，通知后继续抛出
                    if (listener != null) listener.onGroupsLoadFailed("loadGroupData onCompleted error: Parse data error!!");
                    // After the listener is told, the error is rethrown to whoever invoked this
                    // MusicApi callback.
                    throw e;
                }

                //加载完成
                if (listener != null) listener.onGroupsLoaded(getVisibleGroups(isReturnFilter));
            }

            @Override
            public void onError(String status) {
                if (listener != null) listener.onGroupsLoadFailed(status);
            }
        });

    }

    /**
     * 加载道具列表数据
     *
     * @param groupId  组id
     * @param listener 回调
     */
    public void loadPropsByGroup(final String groupId, PropListener.OnPropListListener listener) {

        if (propsByGroupId != null) {
            //使用本地缓存的数据
            List<ReBean> array = propsByGroupId.get(groupId);
            // A cache hit needs more than one prop, so a group cached with a single item is
            // fetched again on every call.
            if (array != null && array.size() > 1) {//0个时数据也无用！！！
                if (listener != null) listener.onPropsLoaded(groupId, array);
                return;
            }
        }

        MusicApi.getInstance().getContentByTagId(groupId, new MusicApiCallback() {
            @Override
            public void onSuccess(String dstStr) {
                ArrayList<ReBean> localList = new ArrayList<>();

                try {
                    // The list is cached only when parsing succeeds, and before the listener runs;
                    // a failed parse leaves any earlier entry for the group in place.
                    JSONObject json = new JSONObject(dstStr);

                    //数据解析
                    localList = MediaJsonParser.parseProps(json);

                    //缓存到本地
                    propsByGroupId.put(groupId, localList);

                } catch (JSONException e) {
                    e.printStackTrace();
                    //数据解析出错
                    if (listener != null) listener.onPropsLoadFailed("loadPropListByGroupId onCompleted error: Parse data error!!");
                    return;
                } catch (Throwable e) {
                    //其他异常，通知后继续抛出
                    if (listener != null) listener.onPropsLoadFailed("loadPropListByGroupId onCompleted error: Parse data error!!");
                    throw e;
                }

                //加载完成
                if (listener != null) listener.onPropsLoaded(groupId, localList);
            }

            @Override
            public void onError(String status) {
                if (listener != null) listener.onPropsLoadFailed(status);
            }
        });


    }

    /**
     * 加载道具
     *
     * @param path     本地zip路径
     * @param dstPath  解压目录
     * @param listener 监听
     */
    public void loadPropFrame(final String path, final String dstPath, PropListener.OnFrameLoadListener listener) {

        // Unzip, read and parse all run on the executor, so onFrameLoaded is called on a pool
        // thread.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                PropFrameBean frameBean = null;
                try {
                    //解压
                    MediaFileUtils.unzip(path, dstPath);

                    //解析
                    String jstring = MediaFileUtils.readTextFile(dstPath + File.separator + "template.json");
                    // Only leading and trailing whitespace is trimmed before parsing; spaces inside
                    // JSON values such as file names are kept.
                    if (jstring != null) jstring = jstring.trim();

                    // Any exception from unzipping, reading or parsing goes to the catch below,
                    // and then the listener is not called at all.
                    JSONObject jo = new JSONObject(jstring);
                    frameBean = new PropFrameBean();
                    // Missing keys fall back to org.json defaults: optInt gives 0, optString gives
                    // "" and optDouble gives NaN.
                    frameBean.version = jo.optInt("version");

                    //多尺寸路径列表
                    JSONArray ja = jo.optJSONArray("resPath");
                    // resPath is assigned only when the array has at least one entry; each entry
                    // must be an object, or getJSONObject throws and the whole parse fails.
                    if (ja != null && ja.length() > 0) {
                        frameBean.resPath = new ArrayList<PropFrameBean.ResPathBean>();
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jo2 = ja.getJSONObject(i);
                            PropFrameBean.ResPathBean resPathBean = new PropFrameBean.ResPathBean();
                            resPathBean.ratio = jo2.optString("ratio");
                            resPathBean.folderPath = jo2.optString("folderPath");
                            frameBean.resPath.add(resPathBean);
                        }
                    }

                    //GIF数组信息
                    JSONObject gifJo = jo.optJSONObject("gif");
                    if (gifJo != null) {
                        frameBean.gif = new PropFrameBean.GifBean();
                        ja = gifJo.optJSONArray("frames");
                        if (ja != null && ja.length() > 0) {
                            frameBean.gif.frames = new ArrayList<PropFrameBean.GifBean.FramesBean>();
                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject jo2 = ja.getJSONObject(i);
                                PropFrameBean.GifBean.FramesBean framesBean = new PropFrameBean.GifBean.FramesBean();
                                framesBean.fileName = jo2.optString("fileName");
                                // The frame duration comes from the short key "d"; a frame without
                                // it gets NaN.
                                framesBean.duration = jo2.optDouble("d");
                                frameBean.gif.frames.add(framesBean);
                            }
                        }
                    }

                    //封面图信息
                    JSONObject picJo = jo.optJSONObject("pic");
                    if (picJo != null) {
                        frameBean.pic = new PropFrameBean.FileBean();
                        frameBean.pic.fileName = picJo.optString("fileName");
                    }

                    //试戴信息
                    JSONObject wearJo = jo.optJSONObject("wear");
                    if (wearJo != null) {
                        // previewFileName is read directly from wear, while guide and prospect are
                        // nested objects that each hold a fileName and are created only when
                        // present.
                        frameBean.wear = new PropFrameBean.WearBean();

                        //试戴完成后，封面替换
                        frameBean.wear.previewFileName = wearJo.optString("previewFileName");

                        //眼镜腿、挂耳等
                        JSONObject jo2 = wearJo.optJSONObject("guide");
                        if (jo2 != null) {
                            frameBean.wear.guide = new PropFrameBean.FileBean();
                            frameBean.wear.guide.fileName = jo2.optString("fileName");
                        }

                        //前景图（眼镜框等）
                        jo2 = wearJo.optJSONObject("prospect");
                        if (jo2 != null) {
                            frameBean.wear.prospect = new PropFrameBean.FileBean();
                            frameBean.wear.prospect.fileName = jo2.optString("fileName");
                        }
                    }

                    //解析成功后回调
                    if (listener != null) listener.onFrameLoaded(dstPath, frameBean);

                } catch (Exception e) {
                    // The failure is only printed; a caller waiting for onFrameLoaded gets no
                    // signal.
                    e.printStackTrace();
                }

            }

        };

        //在线程池中执行
        executor.execute(runnable);
    }

}
