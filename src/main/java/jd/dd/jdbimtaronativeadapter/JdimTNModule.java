/*
 * Starts the native and image libraries, gives the download module a folder for the "TN" type,
 * then sets up TaroNative with the app's environment, UI, reporting, network, routing and template
 * classes. SoLoader and Fresco are set up first. The download folder is prepared in a block that
 * swallows all errors, so TaroNative setup still goes ahead if that step fails. The whole
 * TaroNative setup is built inside the callback passed to initialize, so TaroNative decides when
 * it runs. The A/B config source is always empty and the tracking logger does nothing.
 */
package jd.dd.jdbimtaronativeadapter;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.taronative.api.TNDefaultContainerFactory;
import com.jd.taronative.api.TaroNative;
import com.jd.taronative.basic.BasicConfigImpl;
import com.jd.taronative.basic.sourcemanager.TemplateCacheManager;
import com.jd.taronative.basic.template.ZipTemplateManager;
import com.jd.taronative.utils.HandlerTaskExecutor;
import com.jd.taronative.utils.PreviewManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import ab.config.AbConfigProvider;
import ab.config.AbDataSource;
import app.preload.PreLoadConfig;
import app.preload.PreloadManager2;
import jd.dd.jdbimtaronativeadapter.download.DownloadManager;
import jd.dd.jdbimtaronativeadapter.download.Utils;
import jd.dd.jdbimtaronativeadapter.impl.NetWorkRequestImpl;
import jd.dd.jdbimtaronativeadapter.impl.TNAppRouter;
import jd.dd.jdbimtaronativeadapter.impl.TNEnvImpl;
import jd.dd.jdbimtaronativeadapter.impl.TNExceptionHandler;
import jd.dd.jdbimtaronativeadapter.impl.TNImageLoaderFactory;
import jd.dd.jdbimtaronativeadapter.impl.TNMtaReporterImp;
import jd.dd.jdbimtaronativeadapter.impl.TNNormalEnvIml;
import jd.dd.jdbimtaronativeadapter.impl.TNPreviewNetRequestIml;
import jd.dd.jdbimtaronativeadapter.impl.TNSecretProviderImp;
import jd.dd.jdbimtaronativeadapter.impl.TNUIConfigImp;

public class JdimTNModule {

    /**
     * Used by DownloadManager as both the queue type and the key for the folder. It is public and
     * not final, so changing it before onCreate changes the key that gets registered.
     */
    public static String DOWNLOAD_TYPE = "TN";

    /**
     * Stays null until onCreate sets it. If getFileDir failed inside its own try, it holds "".
     */
    private static String sTnDownloadBasePath;

    public static String getTnDownloadBasePath() {
        // Before onCreate has run, callers get "" rather than null.
        if (sTnDownloadBasePath == null) {
            return "";
        }
        return sTnDownloadBasePath;
    }

    /**
     * isDebug is captured by the callback. It sets the builder's debug flag, and only when it is
     * true are the preview request and setAddTag(true) turned on.
     */
    public static void onCreate(Application application, final boolean isDebug) {
        SoLoader.init(application, false);
        Fresco.initialize(application);

        //下载模块
        try {
            // Gives a path that ends with a separator, such as "<files>/ddImSdk/taronativedir/".
            // If getFileDir fails it returns "", which addPath still stores; later addTask calls
            // for "TN" then fail with "do not addPath".
            sTnDownloadBasePath = Utils.getFileDir(application, "taronativedir");
            // Registers the folder and a queue for the "TN" type. An exception thrown here is
            // ignored, so it does not stop TaroNative setup.
            DownloadManager.getInstance().addPath(DOWNLOAD_TYPE, sTnDownloadBasePath);
        } catch (Exception ignored) {
        }

        TaroNative.INSTANCE.initialize(() -> {
            TaroNative.INSTANCE.init(TaroNative.INSTANCE.createBuilder()
                    .appType("jdapp")
                    .scale(application.getResources().getDisplayMetrics().density)
                    .application(application)
                    .imageLoaderFactory(new TNImageLoaderFactory(application))
                    .debug(isDebug)
                    .tnContainerFactory(new TNDefaultContainerFactory())
                    .env(new TNEnvImpl(application))
                    .normalEnv(new TNNormalEnvIml(application))
                    .uiConfig(new TNUIConfigImp(application))
                    .mtaReporter(new TNMtaReporterImp(application))
                    .backupAssetsPath("tnTemp")
                    .taskExecutor(new HandlerTaskExecutor())
                    .templatePreloadManager(new PreloadManager2())
                    .templatePreloadConfig(new PreLoadConfig())
                    .basicConfig(new BasicConfigImpl.Builder()
                            .setTemplateManager(new ZipTemplateManager())
                            .setNetworkRequest(new NetWorkRequestImpl())
                            .setTemplateCacheManager(new TemplateCacheManager())
                            .setExceptionHandler(new TNExceptionHandler())
                            .setAppRouter(new TNAppRouter())
                            .setAbConfig(new AbConfigProvider(new AbDataSource() {
                                // Each call returns a new empty HashMap, so no A/B experiment data
                                // is ever supplied.
                                @Override
                                public Map<String, Map<String, String>> getAbDataSource() {
                                    return new HashMap<>();
                                }

                                // Returns an empty map that cannot be changed, whatever the space
                                // is.
                                @Override
                                public Map<String, Map<String, String>> getConfigBySpace(String space) {
                                    return Collections.emptyMap();
                                }
                            }))
                            .setSecretProvider(new TNSecretProviderImp())
                            .setTrackingLogger((errorCode, type, message, throwable) -> {
                            }).build())
                    .build());
            // Preview networking and tagging are set up only in debug builds and only after init
            // has run.
            if (isDebug) {
                PreviewManager.INSTANCE.setNetworkRequest(new TNPreviewNetRequestIml());
                TaroNative.INSTANCE.setAddTag(true);
            }
            LogUtils2.debug("tn_dev", "TaroNative初始化完成");
        });
    }
}
