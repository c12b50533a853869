/*
 * Holds the state of one live-stream viewing session as public mutable fields and fills them from
 * JSON responses. Each public parse method takes one response object, copies the keys it knows
 * into fields, and the parsers that check a "code" or "errorCode" of "0" store the server's
 * message in mErrorMsg otherwise. parseLiveParaResponse also hands three arrays to private helpers
 * that build the camera-scene, double-click and praise-image arrays, using built-in values when an
 * array is absent. Exceptions are caught inside each method, so a failed parse keeps whatever
 * fields were assigned before the failure.
 */
package com.jd.live.videoplayer.model;

import com.jd.push.wx;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoLiveData {
    /**
     * Simple class name, passed as the first argument to every wx.a call in this class.
     */
    private final String TAG = VideoLiveData.class.getSimpleName();
    public String mComeStr = "";//入场文字
    public String mTalkStr = "";//评论文字
    public String mPnShow = "";//是否显示pn

    public String mLiveId = ""; // 直播id
    /**
     * The identity fields from here through mRealName are set only by parseJDMEPara, from its
     * content object when errorCode is "0".
     */
    public String mErp = "";
    /**
     * Holds the URL-encoded form of the same jdPin value that mOriginPin keeps unencoded.
     */
    public String mPin = "";
    public String mOriginPin = "";
    public String mTimestamp = "";
    public String mToken = "";
    public String mRealName = "";
    public String mLivePlayURL = "";

    public String mLiveTitle = "";
    /**
     * Possible values of mLiveIsPrize; these are instance finals rather than static, so each
     * object carries its own copies.
     */
    public final String LIVE_ROOM_NO_PRIZE = "0";
    public final String LIVE_ROOM_HAS_PRIZE = "1";
    /**
     * Starts as "0", but parseLiveInfoResponse stores "" here when arePrizes is absent, and ""
     * matches neither prize constant.
     */
    public String mLiveIsPrize = LIVE_ROOM_NO_PRIZE;

    /**
     * Strings that mLiveStatus, copied unchanged from the status key, can be compared with; the
     * paused value is "10", not a single digit.
     */
    public final String LIVE_ROOM_STATUS_BOOKING = "0";
    public final String LIVE_ROOM_STATUS_PAUSE = "10";
    public final String LIVE_ROOM_STATUS_OVER = "2";
    public final String LIVE_ROOM_STATUS_RECORDED = "3";
    public final String LIVE_ROOM_STATUS_RECORD_FAIL = "4";
    public final String LIVE_ROOM_STATUS_LIVING = "1";

    public String mLiveStatus = ""; //直播状态
    public String mLiveBeginTime = ""; // 预计直播开始时间
    public String mLiveCreateTime = "";// 直播创建时间

    public String mNickName = "";
    public String mHeadPicUrl = "";
    public String mHideViewerCount = ""; // "1": the viewer count is not shown

    public String mLotteryID = "";// 奖品ID
    public String mLotteryName = "";// 奖品名称

    /**
     * Both fields hold the server's text rather than booleans; parseUserSendPrizeResponse replaces
     * them with "" when pass or winner is missing.
     */
    public String mPass = "false"; // 是否领取到奖品
    public String mWinner = "false"; // 是否中奖
    public String mPrizeId = ""; // 奖品ID
    public String mPrizeName = ""; // 奖品名称 例 0.1元京喜现金红包
    public String mPrizeChance = ""; // 剩余抽奖次数
    public String mPrizeDesc = ""; // 奖品描述


    public boolean mDoubleClickSW = false; // 双击开关

    /**
     * Set to the praise array's length; an empty array sets it to 0 and leaves mPaiseImgList as it
     * was, which may still be null.
     */
    public int mMaxPaiseNum = 0;
    public String[] mPaiseImgList;

    /**
     * Parallel to mDoubleClickUrl: index i of both arrays describes one effect, and bubbleSort
     * swaps the two together so each count keeps its image.
     */
    public int[] mDoubleClickTime; // 点击次数几次时显示动图
    public String[] mDoubleClickUrl; // 对应动图的 url 地址
    /**
     * Number of entries in the two double-click arrays that bubbleSort walks.
     */
    public int mMaxClickNum = 0; // 用于记录双击的动态图

    /**
     * Number of scene entries to read, capped at 3; 0 when multi-stream is off, even if the scene
     * arrays still hold earlier values.
     */
    public int mMirrorNum = 0; // 摄像头数目
    public String[] mSceneNameArr; // 镜头的 名称
    public String[] mSceneUrlArr; // 镜头的 url地址

    /**
     * parseLiveParaResponse replaces this default with mainSceneName, which gives "" when that key
     * is missing.
     */
    public String mMainMirrorName = "主镜头";

    public boolean mThumbUpSwitch = false;  // 点赞开关
    public boolean mMultiStreamSwitch = false;  // 多流开关

    /**
     * Cleared on entry by every parser except parseLiveParaResponse, so after one of them it holds
     * only that call's error text.
     */
    public String mErrorMsg = "";

    /**
     * optString and optBoolean return "" and false for missing keys, so each absent key resets its
     * field instead of keeping the old value. This parser checks no response code and never
     * touches mErrorMsg.
     */
    public void parseLiveParaResponse(JSONObject resJson) {
        try {
            if (resJson != null && resJson instanceof JSONObject) {
                wx.a(TAG, "parseLiveParaResponse " + resJson.toString());
                mComeStr = resJson.optString("come_text");
                mTalkStr = resJson.optString("talk_text");
                mPnShow = resJson.optString("pn_show");

                mLiveId = resJson.optString("liveId");
                mMainMirrorName = resJson.optString("mainSceneName");
                mThumbUpSwitch = resJson.optBoolean("thumbUpSwitch");
                mDoubleClickSW = resJson.optBoolean("comboSwitch");
                mMultiStreamSwitch = resJson.optBoolean("multiStreamSwitch");
                // With multi-stream off only the count is zeroed; the scene arrays are kept, so
                // loops over them must stop at mMirrorNum.
                if (!mMultiStreamSwitch) {
                    mMirrorNum = 0;
                } else {
                    JSONArray multiStreamArray = resJson.optJSONArray("multiStream");
                    parseMutiStream(multiStreamArray);
                }

                // optJSONArray returns null for a missing or non-array value, which sends each
                // helper into its default branch.
                JSONArray comboEffectList = resJson.optJSONArray("comboEffectList");
                putDoubleClickIntoMap(comboEffectList);

                JSONArray praiseArray = resJson.optJSONArray("thumbUpEffectList");
                putPraiseImgIntoArray(praiseArray);
            }
        } catch (Exception e) {
            wx.a(TAG, "parseLiveParaResponse JSONException" + e.toString());
        }
    }

    /**
     * liveId is taken from the separate infoJson, and only when errorCode is "0" and content is
     * present; a null infoJson leaves mLiveId unchanged.
     */
    public void parseJDMEPara(JSONObject resJson, JSONObject infoJson) {
        mErrorMsg = "";
        try {
            if (resJson != null && resJson instanceof JSONObject) {
                String errorCode = resJson.optString("errorCode");
                // 响应中含有 token，只记录错误码
                wx.a(TAG, "parseJDMEPara errorCode:" + errorCode);
                if ("0".equals(errorCode)) {
                    JSONObject contentJson = resJson.optJSONObject("content");
                    if (contentJson != null) {
                        mErp = contentJson.optString("third_name");
                        // Form encoding turns spaces into '+' and other unsafe characters into %XX
                        // escapes, so a pin "a b" is stored as "a+b".
                        mPin = URLEncoder.encode(contentJson.optString("jdPin"), "UTF-8");
                        mOriginPin = contentJson.optString("jdPin");
                        mTimestamp = contentJson.optString("third_timestamp");
                        mToken = contentJson.optString("third_token");
                        mRealName = contentJson.optString("realName");

                        if (infoJson != null) {
                            mLiveId = infoJson.optString("liveId");
                        }
                    }
                } else {
                    // On any errorCode other than "0", the identity fields keep their previous
                    // values.
                    mErrorMsg = resJson.optString("errorMsg");
                    wx.a(TAG, "parseJDMEPara error:" + mErrorMsg);
                }
            }
        } catch (Exception e) {
            wx.a(TAG, "parseJDMEPara Exception" + e.toString());
        }
    }

    public void parseLiveInfoResponse(JSONObject resJson) {
        mErrorMsg = "";
        try {
            if (resJson != null && resJson instanceof JSONObject) {
                wx.a(TAG, "parseLiveInfoResponse " + resJson.toString());
                String code = resJson.optString("code");
                if ("0".equals(code)) {
                    // getJSONObject throws when data, liveInfo or userInfo is missing, and the
                    // catch ends the parse there; a response lacking userInfo still keeps the
                    // liveInfo fields already copied.
                    JSONObject dataJson = resJson.getJSONObject("data");
                    if (dataJson != null) {
                        JSONObject liveInfoJSON = dataJson.getJSONObject("liveInfo");
                        if (liveInfoJSON != null) {
                            // mpull becomes the play URL; missing keys in liveInfo yield "".
                            mLivePlayURL = liveInfoJSON.optString("mpull");
                            mLiveTitle = liveInfoJSON.optString("title");
                            mLiveIsPrize = liveInfoJSON.optString("arePrizes");
                            mLiveStatus = liveInfoJSON.optString("status");
                            mLiveBeginTime = liveInfoJSON.optString("beginTime");
                            mLiveCreateTime = liveInfoJSON.optString("createTime");
                        }
                        JSONObject userInfoJSON = dataJson.getJSONObject("userInfo");
                        if (userInfoJSON != null) {
                            mNickName = userInfoJSON.optString("nickname");
                            mHeadPicUrl = userInfoJSON.optString("headPicUrl");
                        }
                    }
                } else {
                    mErrorMsg = resJson.optString("mess");
                    wx.a(TAG, "parseLiveInfoResponse error:" + mErrorMsg);
                }
            }
        } catch (Exception e) {
            wx.a(TAG, "parseLiveInfoResponse Exception" + e.toString());
        }
    }

    /**
     * 获取最新奖品
     * <p/>
     * {"code":"0","data":{"id":"1","lotteryname":"ipad 2号"}}
     *
     * @param resJson
     */
    public void parseLatestPrizeResponse(JSONObject resJson) {
        mErrorMsg = "";
        try {
            // Cleared before the null check, so a null response or a non-zero code leaves
            // mLotteryID empty while mLotteryName keeps its previous value; with the example above
            // it becomes "1" and mLotteryName "ipad 2号".
            mLotteryID = "";
            if (resJson != null && resJson instanceof JSONObject) {
                wx.a(TAG, "parseLatestPrizeResponse " + resJson.toString());
                String code = resJson.optString("code");
                if ("0".equals(code)) {
                    JSONObject dataJSON = resJson.optJSONObject("data");
                    if (dataJSON != null) {
                        mLotteryID = dataJSON.optString("id");
                        mLotteryName = dataJSON.optString("lotteryname");
                    }
                } else {
                    mErrorMsg = resJson.optString("mess");
                    wx.a(TAG, "parseLatestPrizeResponse error:" + mErrorMsg);
                }
            }
        } catch (Exception e) {
            wx.a(TAG, "parseLatestPrizeResponse Exception" + e.toString());
        }
    }

    /**
     * 用户领取奖品
     * <p/>
     * {"code":"0","data":{"pass":"false"}}
     *
     * @param resJson
     */
    public void parseUserSendPrizeResponse(JSONObject resJson) {
        mErrorMsg = "";
        try {
            if (resJson != null && resJson instanceof JSONObject) {
                wx.a(TAG, "parseUserSendPrizeResponse " + resJson.toString());
                String code = resJson.optString("code");
                if ("0".equals(code)) {
                    JSONObject dataJSON = resJson.optJSONObject("data");
                    if (dataJSON != null) {
                        // Each value is copied as text; missing keys give "", and a failed
                        // response leaves all five fields as they were.
                        mPass = dataJSON.optString("pass");
                        mWinner = dataJSON.optString("winner");
                        mPrizeName = dataJSON.optString("prizeName");
                        mPrizeChance = dataJSON.optString("chances");
                        mPrizeDesc = dataJSON.optString("prizeDesc");
                    }
                } else {
                    mErrorMsg = resJson.optString("mess");
                    wx.a(TAG, "parseUserSendPrizeResponse error:" + mErrorMsg);
                }
            }
        } catch (Exception e) {
            wx.a(TAG, "parseUserSendPrizeResponse Exception" + e.toString());
        }
    }

    /**
     * 将点赞的图片 url 放入 数组中
     *
     * @param jsonArray
     */
    private void putPraiseImgIntoArray(JSONArray jsonArray) {
        if (jsonArray != null) {
            // Each slot gets that element's picUrl; a non-object element leaves its slot null, so
            // [{"picUrl":"a"}, 5] gives {"a", null}.
            mMaxPaiseNum = jsonArray.length();
            if (mMaxPaiseNum > 0) {
                mPaiseImgList = new String[mMaxPaiseNum];
                for (int i = 0; i < mMaxPaiseNum; i++) {
                    JSONObject jo = jsonArray.optJSONObject(i);
                    if (jo != null) {
                        mPaiseImgList[i] = jo.optString("picUrl");
                    }
                }
            }
        } else {
            // 默认的点赞图片 url 数据
            mMaxPaiseNum = 2;
            // Used when the array is absent: two built-in image URLs and a count of 2.
            mPaiseImgList = new String[mMaxPaiseNum];
            mPaiseImgList[0] = "http://img3.imgtn.bdimg.com/it/u=3776741243,3485995412&fm=21&gp=0.jpg";
            mPaiseImgList[1] = "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1246824636,1580964257&fm=23&gp=0.jpg";
        }
    }

    /**
     * 解析多摄像头的镜头名称和 url，最多 3 个
     *
     * @param jsonArray
     */
    private void parseMutiStream(JSONArray jsonArray) {
        if (jsonArray != null) {
            mMirrorNum = jsonArray.length();
            // Extra streams are ignored: five entries give three scenes, taken from indexes 0 to
            // 2.
            if (mMirrorNum > 3) {
                mMirrorNum = 3;
            }
            if (mMirrorNum > 0) {
                mSceneNameArr = new String[mMirrorNum];
                mSceneUrlArr = new String[mMirrorNum];
                for (int i = 0; i < mMirrorNum; i++) {
                    JSONObject jo = jsonArray.optJSONObject(i);
                    // A non-object entry leaves both its name and URL slots null.
                    if (jo != null) {
                        mSceneNameArr[i] = jo.optString("sceneName");
                        mSceneUrlArr[i] = jo.optString("streamUrl");
                    }
                }
            }
        } else {
            // 测试用数据
            mMirrorNum = 3;
            mSceneNameArr = new String[mMirrorNum];
            mSceneUrlArr = new String[mMirrorNum];
            mSceneNameArr[0] = "test1";
            mSceneUrlArr[0] = "rtmp://7609.mpull.live.lecloud.com/live/21304?tm=20170309135508&sign=d35c2ea597fea95a490f7f56d121b116";
            mSceneNameArr[1] = "test2";
            mSceneUrlArr[1] = "rtmp://7609.mpull.live.lecloud.com/live/21304?tm=20170309135508&sign=d35c2ea597fea95a490f7f56d121b116";
            mSceneNameArr[2] = "test3";
            mSceneUrlArr[2] = "rtmp://16245.mpull.live.lecloud.com/live/21249?tm=20170309101820&sign=5b323e0b7026910858ed4ff6de85fcb8";
            // The arrays stay filled, but the count returns to 0, so readers bounded by mMirrorNum
            // use none of these entries.
            mMirrorNum = 0;
        }
    }

    /**
     * 将双击表情放入数组中
     *
     * @param jsonArray
     */
    private void putDoubleClickIntoMap(JSONArray jsonArray) {
        if (jsonArray != null) {
            // Count equals the array length; elements that are not objects still take a slot.
            mMaxClickNum = jsonArray.length();
            if (mMaxClickNum > 0) {
                mDoubleClickTime = new int[mMaxClickNum];
                mDoubleClickUrl = new String[mMaxClickNum];
                for (int i = 0; i < mMaxClickNum; i++) {
                    JSONObject jo = jsonArray.optJSONObject(i);
                    if (jo != null) {
                        // optInt gives 0 for a missing or non-numeric comboNumber, and a
                        // non-object element leaves 0 and null, so such entries sort to the front.
                        mDoubleClickTime[i] = jo.optInt("comboNumber");
                        mDoubleClickUrl[i] = jo.optString("picUrl");
                    }
                }
                // Ascending order by click count, with the URLs following their counts.
                bubbleSort();
            }
        } else {
            // 默认的双击点赞数组 和 对应的 url 地址，用于加载 gif 图
            mMaxClickNum = 6; // 用于记录双击的动态图
            mDoubleClickTime = new int[mMaxClickNum];
            mDoubleClickUrl = new String[mMaxClickNum];
            // The unsorted defaults 50, 10, 30, 20, 5, 15 become 5, 10, 15, 20, 30, 50 after
            // sorting, so the URL at index 4 moves first.
            mDoubleClickTime[0] = 50;
            mDoubleClickTime[1] = 10;
            mDoubleClickTime[2] = 30;
            mDoubleClickTime[3] = 20;
            mDoubleClickTime[4] = 5;
            mDoubleClickTime[5] = 15;
            mDoubleClickUrl[0] = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1488898517568&di=c0f946136b7b0080e344d4e935c87604&imgtype=0&src=http%3A%2F%2F5.595818.com%2Fresource%2Fsoftware%2F000%2F012%2F8921f9deb38bc002007663788b16a11c.jpg";
            mDoubleClickUrl[1] = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1488898517567&di=3aac9a76a98951be0f4b7b2874f960e8&imgtype=0&src=http%3A%2F%2Fimg002.21cnimg.com%2Fphotos%2Falbum%2F20160326%2Fm600%2FB920004B5414AE4C7D6F2BAB2966491E.jpeg";
            mDoubleClickUrl[2] = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1488898517567&di=6c8f0ec8a4272e27f70a191a49390498&imgtype=0&src=http%3A%2F%2Fd.hiphotos.baidu.com%2Fzhidao%2Fpic%2Fitem%2F3b87e950352ac65c1b6a0042f9f2b21193138a97.jpg";
            mDoubleClickUrl[3] = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1488898517567&di=02ee081eb885833ee2545a96ef0ae1a0&imgtype=0&src=http%3A%2F%2Fp4.qhimg.com%2Ft013c2c5f12eb3e9915.jpg";
            mDoubleClickUrl[4] = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1488898517567&di=44a1e0e2c22313e0f8b7f1a187be70d2&imgtype=0&src=http%3A%2F%2Fimg1.3lian.com%2Fimg013%2Fv5%2F2%2Fd%2F43.jpg";
            mDoubleClickUrl[5] = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1488898517566&di=5aab335ef88448c590aa77b12b553140&imgtype=0&src=http%3A%2F%2Fd.app.itc.cn%2Fd%2Fscreenshot%2F20120710_171813_3f31717205de2343_o.png";
            // Re-reads the length, which is again 6.
            mMaxClickNum = mDoubleClickTime.length;
            bubbleSort();
        }
    }

    /**
     * 冒泡排序，从小到大的顺序
     */
    private void bubbleSort() {
        // 两个for循环实现从小到大的排序
        for (int i = 0; i < mMaxClickNum; i++) {
            // For each i, any later j with a smaller count is swapped into slot i, so slot i ends
            // with the smallest remaining count; [50,10,30] becomes [10,50,30] at i=0 and
            // [10,30,50] at i=1.
            for (int j = i + 1; j < mMaxClickNum; j++) {
                // Strict comparison: equal counts are never swapped, so their relative order stays
                // as parsed.
                if (mDoubleClickTime[i] > mDoubleClickTime[j]) {

                    int tmp = mDoubleClickTime[i];
                    mDoubleClickTime[i] = mDoubleClickTime[j];
                    mDoubleClickTime[j] = tmp;

                    // Swapping the URL in the same step keeps both arrays aligned by index.
                    String tmpurl = mDoubleClickUrl[i];
                    mDoubleClickUrl[i] = mDoubleClickUrl[j];
                    mDoubleClickUrl[j] = tmpurl;
                }
            }
        }

        // Each sorted count is passed with its index to wx.a.
        for (int i = 0; i < mMaxClickNum; i++) {
            wx.a(TAG, "mDoubleClickTime[" + i + "]=" + mDoubleClickTime[i]);
        }

    }
}
