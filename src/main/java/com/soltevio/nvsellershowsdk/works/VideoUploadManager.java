/*
 * Keeps a process-wide queue of MyVideo uploads and runs each through four steps: a createTask
 * request to the media server, a Qiniu upload of the video file, a Qiniu upload of the thumbnail,
 * and a completion request that stores the server's asset id and remote URLs in the MyVideo. list
 * and isCancelledList are parallel lists kept index-aligned under the instance lock, so the flag
 * at position i belongs to list.get(i). Progress and status are reported only by writing into the
 * MyVideo object (percent, show flag and publishDate text), which callers read through getList.
 * Cancellation is a flag set by cancelUpload and acted on when Qiniu polls the video upload's
 * cancellation signal.
 */
package com.soltevio.nvsellershowsdk.works;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.soltevio.nvsellershowsdk.R;
import com.soltevio.okhttp.NvHttp;
import com.soltevio.util.Util;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.Recorder;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoUploadManager {
    private List<MyVideo> list;
    private UploadManager uploadManager;
    private List<Boolean> isCancelledList;
    /**
     * Created lazily by the synchronized getInstance, so every caller shares one queue and one
     * UploadManager.
     */
    private  static VideoUploadManager instance = null;

    private VideoUploadManager() {
        list = new ArrayList<>();
        isCancelledList = new ArrayList<>();

        // Files larger than the 524,288-byte put threshold are sent in 262,144-byte chunks;
        // timeouts are in seconds. No resume recorder or fixed zone is set.
        Configuration config = new Configuration.Builder()
                .chunkSize(1024 * 256)
                .putThreshhold(1024 * 512)
                .connectTimeout(10)
                .responseTimeout(60)
                .recorder((Recorder) null)
                .recorder(null, null)
                .zone((Zone) null)
                .build();

         uploadManager = new UploadManager(config);
    }

    public static synchronized VideoUploadManager getInstance(){
        if(instance == null){
            instance = new VideoUploadManager();
        }
        return instance;
    }

    /**
     * 创建上传任务，然后七牛上传图片和视频
     */
    public void createUploadTask(final Context context, final MyVideo video){
        // Both lists are changed together at index 0 so their positions stay aligned. A video
        // already in list, by equals, is not added again, but the code below still starts a new
        // request for it.
        synchronized (this) {
            if (!list.contains(video)) {
                list.add(0,video);
                isCancelledList.add(0,new Boolean(false));
            }
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                context.getString(R.string.preference_PREFERENCE_FILE_KEY), Context.MODE_PRIVATE);
        final String userId = sharedPreferences.getString(context.getString(R.string.preference_userId), "");
        final String userToken = sharedPreferences.getString(context.getString(R.string.preference_token), "");

        // With no stored userId nothing is started and the entry stays queued with a false flag.
        if (!userId.equalsIgnoreCase("")){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The status text is set to the in-progress label before any network work, so
                    // the list shows it immediately.
                    video.setPublishDate("上传中");

                    File file = new File(video.getFilmUrl());

                    NvHttp nvHttp = new NvHttp();
                    nvHttp.addParam("userId", Integer.parseInt(userId));
                    nvHttp.addParam("duration",Util.getMediaTimeLength(video.getFilmUrl()));
                    nvHttp.addParam("publishDate",Util.getCurrentTime());
                    nvHttp.addParam("fileLength",(int)file.length());
                    nvHttp.addParam("fileFormat","video/mp4");
                    nvHttp.addParam("storageType",1);
                    nvHttp.addParam("commodityId",video.getAssetId());
                    nvHttp.addParam("commodityCategory",video.getCommodityCategory());
                    nvHttp.addParam("userToken",userToken);
                    try {
                        String json = nvHttp.post("http://203.0.113.16/mediahub/mediareceiver/index.php?command=createTask", nvHttp.getJson());

                        try {
                            final JSONObject jsonObject = new JSONObject(json);
                            int errorCode = jsonObject.getInt("errorCode");
                            // The whole createTask response is passed down the chain, because the
                            // later steps read the thumbnail key, thumbnail token and completion
                            // token from it. Any nonzero errorCode marks the video for re-upload.
                            if (errorCode == 0) {
                                uploadVideo(jsonObject,context, video);
                            } else {
                                video.setPublishDate("重新上传");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            video.setPublishDate("重新上传");
                        }

                        Log.i("AppCopatActivity", "run: " + json);
                    } catch (IOException e) {
                        e.printStackTrace();
                        video.setPublishDate("重新上传");
                    }
                }
            }).start();
        }

    }

    /**
     * 上传视频
     */
    public void uploadVideo(final JSONObject jsonObject, final Context context, final MyVideo video){
        // Starts the asynchronous Qiniu upload of the video file with the key and token from
        // createTask; if either field is missing it is logged and null is passed on. Success
        // chains into uploadVideoCover, failure sets the re-upload label.
        String filePath = video.getFilmUrl();


        String qiniuVideoResourceKey = null;
        String qiniuVideoUploadToken = null;
        try {
            qiniuVideoResourceKey = jsonObject.getString("qiniuVideoResourceKey");
            qiniuVideoUploadToken = jsonObject.getString("qiniuVideoUploadToken");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        uploadManager.put(filePath, qiniuVideoResourceKey, qiniuVideoUploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    uploadVideoCover(jsonObject, context,video);
                    Log.i("AppCopatActivity", "Upload Success");
                } else {
                    video.setPublishDate("重新上传");
                    Log.i("AppCopatActivity", "Upload Fail");
                }
                Log.i("AppCopatActivity", key + ",\r\n " + info + ",\r\n " + response);
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                Log.i("AppCopatActivity", key + ": " + percent);
                // Each callback publishes the fraction and turns the percent display on; at
                // exactly 1.0 the display is turned off again.
                video.setPercent(percent);
                video.setIsShowPercent(true);
                if (percent == 1.0){
                    video.setPercent(percent);
                    video.setIsShowPercent(false);
                }

            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                // Qiniu polls this while uploading. A video flagged by cancelUpload has its local
                // thumbnail deleted, because the cover upload will never run, and is dropped from
                // both lists at the same position before true stops the upload.
                synchronized (VideoUploadManager.this) {
                    int position = list.indexOf(video);
                    if (position >= 0 && isCancelledList.get(position)) {
                        File file = new File(video.getThumbUrl());
                        if (file.exists()) {
                            file.delete();
                        }
                        list.remove(position);
                        isCancelledList.remove(position);
                        return true;
                    }
                }
                return false;
            }
        }));
    }

    /**
     * 上传封面
     */
    public void uploadVideoCover(final JSONObject jsonObject, final Context context, final MyVideo video){
        // Uploads the local thumbnail with the thumbnail key and token; success leads to
        // completeUpload. No cancellation signal is given, so a cancel flag set during this step
        // is only seen by completeUpload's removal.
        String filePath = video.getThumbUrl();


        String qiniuVideoResourceKey = null;
        String qiniuVideoUploadToken = null;
        try {
            qiniuVideoResourceKey = jsonObject.getString("qiniuThumbnailResourceKey");
            qiniuVideoUploadToken = jsonObject.getString("qiniuThumbnailUploadToken");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        uploadManager.put(filePath, qiniuVideoResourceKey, qiniuVideoUploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    completeUpload(jsonObject, context,video);
                    Log.i("AppCopatActivity", "Thumbnail Upload Success");
                } else {
                    video.setPublishDate("重新上传");
                    Log.i("AppCopatActivity", "Upload Fail");
                }
                Log.i("AppCopatActivity", key + ",\r\n " + info + ",\r\n " + response);
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                Log.i("AppCopatActivity", key + ": " + percent);
                video.setPercent(percent);
                video.setIsShowPercent(true);
                if (percent == 1.0){
                    video.setPercent(percent);
                    video.setIsShowPercent(false);
                }
            }
        }, null));
    }



    /**
     * 上传信息总结
     */
    public void completeUpload(final JSONObject jsonObject, final Context context, final MyVideo video){
        // Runs on its own thread because it makes a blocking HTTP post; the userId is read again
        // from preferences and must be numeric.
        new Thread(new Runnable() {
            @Override
            public void run() {

                SharedPreferences sharedPreferences = context.getSharedPreferences(
                        context.getString(R.string.preference_PREFERENCE_FILE_KEY), Context.MODE_PRIVATE);
                String userId = sharedPreferences.getString(context.getString(R.string.preference_userId), "");
                String token = "";

                try {
                    // This token comes from the createTask response, not from preferences.
                    token = jsonObject.getString("token");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                NvHttp nvHttp = new NvHttp();
                nvHttp.addParam("userId", Integer.parseInt(userId));
                nvHttp.addParam("token", token);
                String json;
                try {
                    json = nvHttp.post("http://203.0.113.16/mediahub/mediareceiver/index.php?command=completeUploadTaskQiniu", nvHttp.getJson());
                    Log.i("AppCopatActivity", "结束---->>>" + json);

                    JSONObject jsonObject1 = new JSONObject(json);
                    int errorCode = jsonObject1.getInt("errorCode");
                    if (errorCode == 0) {
                        //删除本地缓存图片
                        File file = new File(video.getThumbUrl());
                        if (file.exists()) {
                            file.delete();
                        }
                        // The MyVideo is rewritten in place with server data, so anyone holding it
                        // from getList sees the remote asset afterwards.
                        video.setAssetId(jsonObject1.getInt("assetId") + "");
                        video.setFilmUrl(jsonObject1.getString("videoFileUrl"));
                        video.setThumbUrl(jsonObject1.getString("thumbnailFileUrl"));
                        video.setPublishDate(Util.getCurrentTime());
                        // A finished task leaves both lists at the same index; a video already
                        // removed by cancellation yields -1 and is skipped.
                        synchronized (VideoUploadManager.this) {
                            int position = list.indexOf(video);
                            if (position >= 0) {
                                list.remove(position);
                                isCancelledList.remove(position);
                            }
                        }
                    } else {
                        video.setPublishDate("重新上传");
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    video.setPublishDate("重新上传");
                } catch (JSONException e) {
                    e.printStackTrace();
                    video.setPublishDate("重新上传");
                }
            }
        }).start();
    }


    /**
     * 获得任务列表
     */
    public List<MyVideo> getList() {
        // Returns the internal list itself, not a copy, while background threads and Qiniu
        // callbacks change it under this instance's lock.
        return list;
    }

    /**
     * 取消上传,如果状态为中断也去掉视频
     */
    public void cancelUpload(MyVideo video){
        // Only marks a running upload; the actual stop and removal happen when Qiniu next polls
        // isCancelled.
        synchronized (this) {
            if(list.contains(video)){
                int position = list.indexOf(video);
                // The flag is replaced by remove and re-insert at the same index, keeping both
                // lists aligned.
                isCancelledList.remove(position);
                isCancelledList.add(position,new Boolean(true));

                // An entry already showing the re-upload label has no upload polling its flag, so
                // it is removed from both lists at once.
                if(video.getPublishDate().equalsIgnoreCase("重新上传")){
                    list.remove(position);
                    isCancelledList.remove(position);
                }
                Log.i("AppCopatActivity", "cancelUpload: 取消任务"+position);
            }
        }
    }

}
