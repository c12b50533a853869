/*
 * Static entry points for HTTP work over OkHttp, keyed by HttpPacket. The async methods hand their
 * results to HttpPacketCallback. The Observable methods run the call synchronously on the
 * subscribing thread and pass the Response to an emitter-mode HttpCallbackHandler, so subscribers
 * see one HttpResponse2 and then completion, or an error. Each packet method first fills a missing
 * paramProvider from PacketHelper.createHttpConfig, and three of them then pick a client by its
 * cookie jar. Both download methods write straight to disk: one reports failures as
 * PerformanceManager events, and the other streams progress items.
 */
package com.meltatix.protocol.http;

import logging.Logger2;

import codes.ResponseCode;

import com.jd.sentry.performance.network.instrumentation.okhttp3.ShooterOkhttp3Instrumentation;
import com.jm.performance.PerformanceManager;
import com.meltatix.config.PacketHelper;
import com.meltatix.net.http.HttpUtils;
import com.meltatix.net.http.OkHttpProvider;
import com.meltatix.net.http.UploadProgressListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import org.jetbrains.annotations.NotNull;

public class HttpRequests {


  /**
   * 下载文件
   * @param url             下载链接
   * @param saveDir 下载保存的目录
   * @param fileName        下载之后保存的文件名称
   * @param listener        下载监听
   */
  public static void downloadFile(final String url, final String saveDir, final String fileName, final ProgressListener listener) {
    // Each call builds a fresh OkHttpClient rather than one from OkHttpProvider.
    ShooterOkhttp3Instrumentation.newCall(
        ShooterOkhttp3Instrumentation.newInstance(new OkHttpClient()),
        new Request.Builder().get().url(url).build())
        .enqueue(new Callback() {
          @Override
          public void onFailure(Call call, IOException e) {
            // A transport failure is only reported as an event; the listener is not called.
            HashMap<String, String> extendParam = new HashMap<>();
            extendParam.put("code", "-1");
            extendParam.put("msg", String.valueOf(e.getMessage()));
            PerformanceManager.reportEvent("238", "httpDownloadFail", "大促换肤", "festivalTheme", extendParam);

          }

          @Override
          public void onResponse(Call call, Response response) throws IOException {
            // 储存下载文件的目录
            File file = new File(saveDir);
            if (!file.exists()) {
              // If the directory can't be created, opening the file sink below throws and ends in
              // the catch.
              file.mkdirs();
            }

            if (response != null) {
              BufferedSink sink = null;
              boolean success = false;
              try {
                // A non-2xx reply is turned into an exception so it follows the same reporting
                // path as a read error.
                if (!response.isSuccessful()) {
                  throw new IOException("HTTP " + response.code());
                }
                // The target file is created or truncated, so an earlier download with the same
                // name is replaced.
                sink = Okio.buffer(Okio.sink(new File(saveDir + File.separator + fileName)));
                Buffer buffer = sink.buffer();
                long total = response.body().contentLength();
                BufferedSource source = response.body().source();
                long current = 0;
                long read;
                long progress = 0;
                // reads accumulate in the sink's buffer and are written out when the sink closes
                while ((read = source.read(buffer, 200 * 1024)) != -1) {
                  current += read;
                  progress = 100L * current / total;
                }
                source.close();
                // Closing the sink here writes out the buffered bytes; the finally block closes it
                // again, which Okio ignores for a sink that is already closed.
                sink.close();
                success = true;

              } catch (Exception e) {
                HashMap<String, String> extendParam = new HashMap<>();
                extendParam.put("code", "-1");
                extendParam.put("msg", String.valueOf(e.getMessage()));
                PerformanceManager.reportEvent("238", "httpDownloadFail", "大促换肤", "festivalTheme", extendParam);

                Logger2.logDebug("");
              } finally {
                if (sink != null) {
                  try {
                    sink.close();
                  } catch (IOException e) {
                    e.printStackTrace();
                  }
                }
                // Closing the response releases the connection whether the copy succeeded or not.
                response.close();
              }

              // This runs only when the download completed without error, so the listener sees
              // code 1 only on success.
              if (listener != null && success) {
                HttpResponse2 httpResponse2 = new HttpResponse2();
                httpResponse2.code = 1;
                listener.onProgress(httpResponse2);
              }
            }
          }
        });
  }

  /**
   * 异步get请求
   *
   * @param packet {@link HttpPacket}
   */
  public static void getAsync(HttpPacket packet) {
    if(packet.paramProvider == null){
      // The default provider is stored on the packet, so later calls reuse it.
      packet.paramProvider = PacketHelper.createHttpConfig();
    }
    // The client is looked up by the provider's cookie jar.
    HttpUtils.getAsync(OkHttpProvider.getClient(packet.paramProvider.getCookieJar()),
        packet.getUrl(),
        new HttpPacketCallback(packet));
  }

  /**
   * 异步post请求
   *
   * @param packet {@link HttpPacket}
   */
  public static void postAsync(HttpPacket packet) {
    if(packet.paramProvider == null){
      packet.paramProvider = PacketHelper.createHttpConfig();
    }
    // getReq builds the body and, when Logger2 is enabled, keeps its text in reqBody for toString.
    HttpUtils.postAsync(OkHttpProvider.getClient(packet.paramProvider.getCookieJar()),
        packet.getUrl(),
        packet.getReq(),
        new HttpPacketCallback(packet));
  }


  /**
   * 文件下载
   *
   * @param url      下载文件url
   * @param filePath 下载到本地的文件路径
   * @return {@link Observable}
   */
  public static Observable<HttpResponse2> downloadObservable(final String url, final String filePath) {
    return Observable.create(new ObservableOnSubscribe<HttpResponse2>() {
      @Override
      public void subscribe(@NotNull ObservableEmitter<HttpResponse2> emitter) {
        // execute() below blocks the subscribing thread until headers arrive; the body is then
        // read on that same thread.
        Request request = new Request.Builder().url(url).build();
        InputStream is = null;
        byte[] buf = new byte[4096];
        FileOutputStream fos = null;
        try {
          Response response = ShooterOkhttp3Instrumentation.newCall(
              OkHttpProvider.getDefaultClient(),
              request)
              .execute();
          if (!response.isSuccessful()) {
            // A non-2xx reply is closed and signalled as a bare IOException with no message or
            // code.
            response.close();
            emitter.onError(new IOException());
            return;
          }
          // FileOutputStream creates or truncates the file; a missing parent directory makes it
          // throw, which reaches onError.
          File file = new File(filePath);
          is = response.body().byteStream();

          fos = new FileOutputStream(file);
          long total = response.body().contentLength();
          int progress = 0;
          int current = 0;

          int len;
          while ((len = is.read(buf)) != -1) {
            current += len;
            fos.write(buf, 0, len);
            // Example: total 10,000 and current 2,500 give floor(25.0) = 25; one IN_PROGRESS item
            // is emitted per read, each with done false.
            progress = (int) Math.floor((double) current / total * 100D);

            HttpResponse2 httpResponse2 = new HttpResponse2();
            httpResponse2.code = ResponseCode.IN_PROGRESS;
            httpResponse2.updateProgress(progress,current,total,false);
            emitter.onNext(httpResponse2);
          }

          fos.flush();

          // Completion follows the last progress item; no separate final item is emitted.
          emitter.onComplete();

        } catch (IOException e) {
          e.printStackTrace();
          emitter.onError(e);
        } finally {
          if (is != null) {
            try {
              is.close();
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
          if (fos != null) {
            try {
              fos.close();
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
        }
      }
    });
  }

  /**
   * 请求接口
   *
   * @param packet {@link HttpPacket}
   * @return {@link Observable}
   */
  public static Observable<HttpResponse2> requestObservable(final HttpPacket packet) {
    return Observable.create(new ObservableOnSubscribe<HttpResponse2>() {
      @Override
      public void subscribe(ObservableEmitter<HttpResponse2> emitter) throws Exception {
        // Filled at subscription time, so each subscription uses the provider present then.
        if(packet.paramProvider == null){
          packet.paramProvider = PacketHelper.createHttpConfig();
        }

        HttpCallbackHandler handler = new HttpCallbackHandler(emitter);

        try {
          Response response = HttpUtils.postSync(
              OkHttpProvider.getClient(packet.paramProvider.getCookieJar()),
              packet.getUrl(),
              packet.getReq());

          // No Call exists for a synchronous request, so null is passed; the handler reads only
          // the packet and the response.
          handler.onResponse(packet, null, response);
        } catch (IOException e) {
          e.printStackTrace();
          // Only IOException is mapped to a failure item; other exceptions escape subscribe, where
          // RxJava delivers them as onError.
          handler.onFailure(packet, null, e);
        }

      }
    });
  }


  /**
   * 上传文件
   *
   * @param packet 请求参数
   * @param file   文件
   * @return {@link Observable}
   */
  public static Observable<HttpResponse2> uploadObservable(final HttpPacket packet, final File file) {
    return Observable.create(new ObservableOnSubscribe<HttpResponse2>() {
      @Override
      public void subscribe(ObservableEmitter<HttpResponse2> emitter) throws Exception {
        if(packet.paramProvider == null){
          packet.paramProvider = PacketHelper.createHttpConfig();
        }

        HttpCallbackHandler handler = new HttpCallbackHandler(emitter);
        // Progress items go through this listener, built on the same emitter as the handler that
        // later delivers the final response.
        RxProgressListener progressListener = new RxProgressListener(emitter);

        try {
          // Uses the default client and buildReqParams, so the request body is not copied into
          // reqBody the way getReq copies it.
          Response response = HttpUtils.uploadSync(OkHttpProvider.getDefaultClient(),
              packet.getUrl(),
              packet.buildReqParams(),
              packet.getUploadName(),
              file,
              new UploadProgressListener() {
                @Override
                public void onProgress(long currLen, long totalLen, boolean done) {
                  HttpResponse2 resp = new HttpResponse2();
                  resp.code = ResponseCode.IN_PROGRESS;
                  resp.packet = packet;
                  resp.cmd = packet.cmd;

                  int progress;
                  // Example: currLen 512 of totalLen 2048 gives 25; with totalLen 0 and currLen 0,
                  // the NaN casts to 0.
                  progress = (int) Math.floor((double) currLen / totalLen * 100D);
                  resp.updateProgress(progress, currLen, totalLen, done);

                  progressListener.onProgress(resp);
                }
              });

          // The final response goes through the handler after all progress items and ends with
          // onNext and onComplete, or with onError.
          handler.onResponse(packet, null, response);

        } catch (IOException e) {
          e.printStackTrace();
          handler.onFailure(packet, null, e);
        }
      }
    });
  }

  public static void uploadData(HttpPacket packet, byte[] data) {
    if(packet.paramProvider == null){
      packet.paramProvider = PacketHelper.createHttpConfig();
    }
    // Sends the bytes with the default client instead of one keyed by the cookie jar, with fixed
    // "file" and "jmclient" strings; the result goes to HttpPacketCallback.
    HttpUtils.uploadAsync(OkHttpProvider.getDefaultClient(),
        packet.getUrl(),
        packet.buildReqParams(),
        "file",
        "jmclient",
        data,
        null,
        new HttpPacketCallback(packet));

  }
}
