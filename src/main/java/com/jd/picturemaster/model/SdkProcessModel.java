package com.jd.picturemaster.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.jd.picturemaster.entry.Image;
import com.meltatix.net.dsm.ApiManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The picture server's calls of the processing flow (upload a picture, have pictures processed:
 * white or scene background, a logo added; download a result) and the local work beside them
 * (compressing before an upload). The server is the app's file host (the system property
 * jm.api.host where set). Answers arrive on the network threads.
 */
public class SdkProcessModel {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final int MAX_SIDE = 2000;
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();

    public interface ImageDownLoadCallBack {
        void onDownLoadSuccess(boolean isSuccess, Image image);

        void onDownLoadError();
    }

    public interface ResultCallBack<T> {
        void onSuccess(T result);

        void onError(String info);
    }

    static String host() {
        String host = System.getProperty("jm.api.host");
        if (TextUtils.isEmpty(host) && ApiManager.getApiConfig() != null) {
            try {
                host = ApiManager.getApiConfig().getFileHost();
            } catch (RuntimeException notSet) {
                host = null;
            }
        }
        if (!TextUtils.isEmpty(host) && !host.endsWith("/")) {
            host = host + "/";
        }
        return host;
    }

    /** Uploads the picture's file; answers its address on the server. */
    public void upload(Image image, final ResultCallBack<String> callBack) {
        File file = image.getPath() == null ? null : new File(image.getPath());
        if (file == null || !file.isFile()) {
            callBack.onError("图片不存在");
            return;
        }
        if (image.getWidth() == 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            image.setSize(options.outWidth, options.outHeight);
        }
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", image.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        send("picturemaster/upload", body, new ResultCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                callBack.onSuccess(((JSONObject) data).optString("url"));
            }

            @Override
            public void onError(String info) {
                callBack.onError(info);
            }
        });
    }

    /**
     * Has the server process the pictures (by their addresses): kind "white", "scene" or "logo"
     * (then with the logo picture's address). Answers one result a picture, in order: address,
     * width and height.
     */
    public void process(String kind, List<Image> images, Image logo, final ResultCallBack<JSONArray> callBack) {
        JSONObject request = new JSONObject();
        try {
            JSONArray urls = new JSONArray();
            for (Image image : images) {
                urls.put(image.getUrl());
            }
            request.put("kind", kind).put("urls", urls);
            if (logo != null) {
                request.put("logo", logo.getUrl());
            }
        } catch (JSONException e) {
            callBack.onError(e.getMessage());
            return;
        }
        send("picturemaster/process", RequestBody.create(JSON, request.toString()), new ResultCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                callBack.onSuccess((JSONArray) data);
            }

            @Override
            public void onError(String info) {
                callBack.onError(info);
            }
        });
    }

    private void send(String path, RequestBody body, final ResultCallBack<Object> callBack) {
        String host = host();
        if (host == null) {
            callBack.onError("网络错误");
            return;
        }
        Request request = new Request.Builder().url(host + path).post(body).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onError("网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    JSONObject answer = new JSONObject(response.body().string());
                    if (answer.optInt("code", -1) == 0) {
                        callBack.onSuccess(answer.get("data"));
                    } else {
                        callBack.onError(answer.optString("msg", "错误"));
                    }
                } catch (IOException | JSONException e) {
                    callBack.onError("网络错误");
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Saves the picture at its address into dir (its path then points there). A failed download
     * answers onDownLoadSuccess(false, image); a dir that cannot be made answers onDownLoadError.
     */
    public void download(final Image image, String dir, final ImageDownLoadCallBack callBack) {
        final File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            callBack.onDownLoadError();
            return;
        }
        if (TextUtils.isEmpty(image.getUrl())) {
            callBack.onDownLoadSuccess(false, image);
            return;
        }
        CLIENT.newCall(new Request.Builder().url(image.getUrl()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onDownLoadSuccess(false, image);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String url = image.getUrl();
                File file = new File(folder, url.substring(url.lastIndexOf('/') + 1));
                boolean ok = response.isSuccessful();
                if (ok) {
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                        image.setPath(file.getPath());
                    } catch (IOException e) {
                        ok = false;
                    }
                }
                response.close();
                callBack.onDownLoadSuccess(ok, image);
            }
        });
    }

    /**
     * Writes each picture as a JPEG of at most MAX_SIDE pixels a side into tempPath and points the
     * picture at it; a picture that cannot be read keeps its file.
     */
    public void compress(List<Image> images, String tempPath) {
        File folder = new File(tempPath);
        folder.mkdirs();
        int index = 0;
        for (Image image : images) {
            if (image.getPath() == null) {
                continue;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(image.getPath(), options);
            int side = Math.max(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (side / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(image.getPath(), options);
            if (bitmap == null) {
                continue;
            }
            String name = image.getName();
            int dot = name.lastIndexOf('.');
            File file = new File(folder, (dot > 0 ? name.substring(0, dot) : name) + "_" + index++ + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
                image.setPath(file.getPath());
            } catch (IOException ignored) {
                // keeps the picture's own file
            } finally {
                bitmap.recycle();
            }
        }
    }
}
