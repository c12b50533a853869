/*
 * Converts JSON replies into media model objects, and converts music lists to and from a JSON
 * array string. Replies come in two envelopes: an "rc" of 200 with the payload under "rv", or a
 * "code" of 0 with the payload under "data". A missing status reads as -1 and fails the check.
 * Fields are read with opt calls, so absent keys become empty strings or 0 instead of throwing. On
 * failure parseFollowVideoPage, parseGroups, parseStringArray and serializeMusicList return null;
 * the other methods return an empty list, or for parseMusicList a partial one.
 */
package media.maker.parser;

import android.text.TextUtils;

import com.jd.lib.mediamaker.editer.video.model.MusicInfo;
import com.jd.lib.mediamaker.editer.video.model.MusicRecord;
import com.jd.lib.mediamaker.maker.follow.FollowVideo;
import com.jd.lib.mediamaker.maker.follow.FollowVideoPageData;
import com.jd.lib.mediamaker.pub.data.ReBean;
import com.jd.lib.mediamaker.pub.data.ReGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 渲染相关JSON解析器
 */
public class MediaJsonParser {
    /**
     * 解析视频分页数据
     *
     * @param json 接口返回的原值
     * @return FollowVideoPage，解析失败时为null
     */
    public static FollowVideoPageData parseFollowVideoPage(JSONObject json) {
        // A missing rc reads as -1, so only an explicit 200 continues; any other value returns
        // null.
        final int rc = json.optInt("rc", -1);
        FollowVideoPageData followVideoPage = null;
        if (rc == 200) {
            // The page object is created here but returned only when rv is also present; without
            // rv the method falls through to null.
            followVideoPage = new FollowVideoPageData();
            final JSONObject rv = json.optJSONObject("rv");
            if (rv != null) {
                // optInt yields 0 for absent fields, so missing counts become 0 rather than
                // failing the parse.
                final int totalSize = rv.optInt("total_size");
                final int currentPage = rv.optInt("current_page");
                final int pageSize = rv.optInt("page_size");
                final int sumPage = rv.optInt("sum_page");
                followVideoPage.totalCount = totalSize;
                followVideoPage.pageIndex = currentPage;
                followVideoPage.pageSize = pageSize;
                followVideoPage.totalPages = sumPage;

                // When list is absent, videos is never assigned on the page; an empty array gives
                // an empty list.
                final JSONArray list = rv.optJSONArray("list");
                if (list != null) {
                    ArrayList<FollowVideo> videos = new ArrayList<>();
                    final int listLen = list.length();
                    for (int i = 0; i < listLen; i++) {
                        // A FollowVideo is created and added for every array slot; a slot that is
                        // not an object keeps default fields, so videos has the same length as
                        // list.
                        final FollowVideo followVideo = new FollowVideo();
                        final JSONObject video = list.optJSONObject(i);
                        if (video != null) {
                            final String id = video.optString("id");
                            final String videoUrl = video.optString("video_url");
                            final String picUrl = video.optString("show_pic_url");
                            final int cate3Id = video.optInt("cate3_id");
                            List<FollowVideo.FragmentItem> fragmentItems = new ArrayList<>();
                            final JSONArray fragment = video.optJSONArray("fragment");
                            if (fragment != null) {
                                final int fragmentLen = fragment.length();
                                // Fragment slots that are not objects are skipped here, unlike
                                // video slots, so fragments can be shorter than the array.
                                for (int index = 0; index < fragmentLen; index++) {
                                    final JSONObject item = fragment.optJSONObject(index);
                                    if (item != null) {
                                        final int fragId = item.optInt("id");
                                        final String name = item.optString("fragment_name");
                                        // begin and end are read with optInt, so a fractional
                                        // value such as 1.5 becomes 1.
                                        final int begin = item.optInt("begin");
                                        final int end = item.optInt("end");

                                        FollowVideo.FragmentItem fragmentItem = new FollowVideo.FragmentItem();
                                        fragmentItem.id = fragId;
                                        fragmentItem.name = name;
                                        fragmentItem.begin = begin;
                                        fragmentItem.end = end;

                                        fragmentItems.add(fragmentItem);
                                    }
                                }
                            }
                            followVideo.id = id;
                            followVideo.videoUrl = videoUrl;
                            followVideo.picUrl = picUrl;
                            followVideo.cate3Id = cate3Id;
                            followVideo.fragments = fragmentItems;
                        }
                        videos.add(followVideo);
                    }
                    followVideoPage.videos = videos;
                }
                return followVideoPage;
            }
        }
        return null;
    }

    /**
     * 将music集合转化为String
     */
    public static String serializeMusicList(ArrayList<MusicInfo> musicList) {
        // Returns null, not an empty array string, for a null or empty list.
        String result = null;
        if (musicList != null && musicList.size() >= 1) {
            try {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < musicList.size(); i++) {
                    MusicInfo musicInfo = musicList.get(i);
                    JSONObject jsonObject = new JSONObject();
                    // A null field value removes that key from the object, so it is left out of
                    // the output; parseMusicList later reads the missing key as an empty string.
                    jsonObject.put("musicId", musicInfo.musicId);
                    jsonObject.put("musicName", musicInfo.musicName);
                    jsonObject.put("musicTime", musicInfo.musicTime);
                    jsonObject.put("musicImage", musicInfo.musicImage);
                    jsonObject.put("musicUrl", musicInfo.musicUrl);
                    jsonObject.put("musicExtension", musicInfo.musicExtension);
                    jsonObject.put("artistsName", musicInfo.artistsName);
                    jsonObject.put("musicTimeFragment", musicInfo.musicTimeFragment);
                    jsonObject.put("mood", musicInfo.mood);
                    jsonArray.put(jsonObject);
                }
                result = jsonArray.toString();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 将String转化为music集合
     */
    public static ArrayList<MusicInfo> parseMusicList(String jsonStr) {
        ArrayList<MusicInfo> musicInfos = new ArrayList<>();
        try {
            // A null or malformed string throws here and is caught below, so the method returns an
            // empty list.
            JSONArray jsonArray = new JSONArray(jsonStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                // The cast throws on an element that is not an object, which ends the loop;
                // entries read before it are kept. For example, an array of one object followed by
                // 5 yields one MusicInfo.
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                MusicInfo music = new MusicInfo();
                // optString turns absent keys into empty strings, so fields that were null before
                // serializing come back as empty strings.
                music.musicId = jsonObject.optString("musicId");
                music.musicName = jsonObject.optString("musicName");
                music.musicTime = jsonObject.optString("musicTime");
                music.musicImage = jsonObject.optString("musicImage");
                music.musicUrl = jsonObject.optString("musicUrl");
                music.musicExtension = jsonObject.optString("musicExtension");
                music.artistsName = jsonObject.optString("artistsName");
                music.musicTimeFragment = jsonObject.optString("musicTimeFragment");
                music.mood = jsonObject.optString("mood");
                musicInfos.add(music);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return musicInfos;
    }

    /**
     * 解析分组列表，code不为0时返回null
     */
    public static ArrayList<ReGroup> parseGroups(JSONObject json, ReBean.TYPE type) {
        ReGroup group = null;
        ArrayList<ReGroup> groups = null;
        // A missing code reads as -1; any value other than 0 returns null, which
        // ResourceGroupLoader treats as a parse error.
        final int status = json.optInt("code", -1);
        if (status == 0) {
            // With code 0 the result is non-null even if data is missing or empty.
            groups = new ArrayList<>();
            final JSONArray array = json.optJSONArray("data");
            if (array != null) {
                for (int j = 0; j < array.length(); j++) {
                    // A group is added for every slot; a slot that is not an object yields a
                    // ReGroup whose id and name are left unset.
                    group = new ReGroup();
                    final JSONObject data = array.optJSONObject(j);
                    if (data != null){
                        final String id = data.optString("id"); // 分组id
                        final String name = data.optString("name"); // 分组名称
                        group.id = id;
                        group.name = name;
                    }
                    groups.add(group);
                }
            }
        }
        return groups;
    }

    /**
     * 解析分组下的资源数据
     */
    public static ArrayList<ReBean> parseBeans(JSONObject json, ReBean.TYPE type) {
        ReBean bean = null;
        // Unlike parseGroups, failure returns this empty list rather than null.
        ArrayList<ReBean> beans = new ArrayList<>();
        final int status = json.optInt("code", -1);
        if (status == 0) {
            final JSONArray data = json.optJSONArray("data");
            if (data != null) {
                for (int i = 0, len = data.length(); i < len; i++) {
                    bean = new ReBean(type);
                    final JSONObject item = data.optJSONObject(i);
                    if (item != null){
                        final String id = item.optString("id");
                        final String image = item.optString("image"); // 预览图地址
                        final String name = item.optString("name");
                        final String contentFile = item.optString("contentFile"); // 资源地址
                        final String md5 = item.optString("md5"); // md5
                        // Reads "id" again; the same value is stored in fileUrl as well as in
                        // title.
                        final String item_id = item.optString("id");
                        // version falls back to an empty string and is kept in extraInfo.
                        String version = item.optString("version", "");
                        // title takes the id and subtitle the name; thumbUrl and resourceName take
                        // the preview image and content file addresses.
                        bean.title = id;
                        bean.subtitle = name;
                        bean.thumbUrl = image;
                        bean.resourceName = contentFile;
                        bean.md5 = md5;
                        bean.fileUrl = item_id;
                        bean.extraInfo = version; //后台版本号
                    }
                    beans.add(bean);
                }
            }
        }
        return beans;
    }

    public static String[] parseStringArray(JSONObject json) {
        // rv is read as a single string and split on commas; any rc other than 200 returns null.
        final int rc = json.optInt("rc", -1);
        String[] array = null;
        if (rc == 200) { // 成功
            final String src = json.optString("rv");
            // An empty rv, or the text "null" in any letter case, returns null instead of an
            // array.
            if (!TextUtils.isEmpty(src) && !"null".equals(src.toLowerCase())) {
                // String.split drops trailing empty strings: "a,b,," gives [a, b], while "a,,b"
                // gives [a, "", b].
                array = src.split(",");
            }
        }
        return array;
    }

    public static ArrayList<MusicRecord> parseMusicRecords(JSONObject json) {
        MusicRecord record = null;
        // Returned empty when rc is not 200 or rv is missing.
        ArrayList<MusicRecord> records = new ArrayList<>();
        final int rc = json.optInt("rc", -1);
        if (rc == 200) {
            final JSONArray rv = json.optJSONArray("rv");
            if (rv != null) {
                for (int i = 0, len = rv.length(); i < len; i++) {
                    // A record is added for every rv slot; name and path are set only when the
                    // slot is an object.
                    record = new MusicRecord();
                    final JSONObject item = rv.optJSONObject(i);
                    if (item != null) {
                        final String groupId = item.optString("groupId");
                        final String groupName = item.optString("groupName");
                        final JSONArray groupItem = item.optJSONArray("groupItem");
                        if (groupItem != null) {
                            for (int j = 0, count = groupItem.length(); j < count; j++) {
                                // A MusicInfo is added for every groupItem slot, even one that is
                                // not an object, which then stays blank.
                                MusicInfo info = new MusicInfo();
                                JSONObject jsonObject = groupItem.optJSONObject(j);
                                if (jsonObject != null) {
                                    info.musicId = jsonObject.optString("musicId");
                                    info.musicName = jsonObject.optString("musicName");
                                    info.musicTime = jsonObject.optString("musicTime");
                                    info.musicImage = jsonObject.optString("musicImage");
                                    info.musicUrl = jsonObject.optString("musicUrl");
                                    info.musicExtension = jsonObject.optString("musicExtension");
                                    info.artistsName = jsonObject.optString("artistsName");
                                    info.musicTimeFragment = jsonObject.optString("musicTimeFragment");
                                    info.mood = jsonObject.optString("mood");
                                }
                                record.musicInfos.add(info);
                            }
                        }
                        // The group id goes into name and the group name into path.
                        record.name = groupId;
                        record.path = groupName;
                    }
                    records.add(record);
                }
            }
        }
        return records;
    }

    /**
     * 解析分组标签
     *
     * @param json 接口返回的原值
     * @return 分组集合
     */
    public static ArrayList<ReGroup> parseGroupTags(JSONObject json) {
        // Uses the rc/rv envelope; a non-200 rc or a missing rv gives this empty list.
        ArrayList<ReGroup> group_tags = new ArrayList<>();
        ReGroup group = null;
        final int status = json.optInt("rc", -1);
        if (status == 200) {
            final JSONArray rv = json.optJSONArray("rv");
            if (rv != null) {
                for (int i = 0, len = rv.length(); i < len; i++) {
                    group = new ReGroup();
                    final JSONObject item = rv.optJSONObject(i);
                    if (item != null){
                        final String id = item.optString("id"); // 分组id
                        final String tag_name = item.optString("tag_name"); // 分组名称
                        // tag_type is kept as a string in tagType, and is an empty string when
                        // absent.
                        final String tag_type = item.optString("tag_type");
                        group.id = id;
                        group.name = tag_name;
                        group.tagType = tag_type;
                    }
                    group_tags.add(group);
                }
            }
        }
        return group_tags;
    }

    /**
     * 解析道具列表
     *
     * @param json 接口返回的原值
     * @return 资源集合
     */
    public static ArrayList<ReBean> parseProps(JSONObject json) {
        ReBean bean = null;
        // Every prop is typed PROP whatever the input; failure returns this empty list.
        ArrayList<ReBean> props = new ArrayList<>();
        final int status = json.optInt("rc", -1);
        if (status == 200) {
            final JSONArray rv = json.optJSONArray("rv");
            if (rv != null) {
                for (int i = 0, len = rv.length(); i < len; i++) {
                    bean = new ReBean(ReBean.TYPE.PROP);
                    final JSONObject item = rv.optJSONObject(i);
                    if (item != null){
                        final String id = item.optString("id");
                        final String pic_url = item.optString("pic_url"); // 预览图地址
                        final String file_url = item.optString("file_url"); // 资源地址
                        final String file_md5 = item.optString("file_md5"); // md5
                        final String tag_id = item.optString("tag_id");
                        // title takes the id, resourceName the file address, and fileUrl the tag
                        // id.
                        bean.title = id;
                        bean.thumbUrl = pic_url;
                        bean.resourceName = file_url;
                        bean.md5 = file_md5;
                        bean.fileUrl = tag_id;
                    }
                    props.add(bean);
                }
            }
        }
        return props;
    }

}
