package com.jd.sdk.h5.offline.lib.engine;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import com.jd.sdk.h5.offline.lib.Bentley;
import com.jd.sdk.h5.offline.lib.BentleyConfig;
import com.jd.sdk.h5.offline.lib.internal.entity.MainIndexEntry;
import com.jd.sdk.h5.offline.lib.internal.entity.MainIndexParser;
import com.jd.sdk.h5.offline.lib.internal.entity.PackageEntry;
import com.jd.sdk.h5.offline.lib.util.FileUtils;
import com.jd.sdk.h5.offline.lib.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The installed packages: the main index (kept in offline_main.json) and which version of each
 * package is installed. A page's request is answered from an installed package that holds the
 * file HOST/PATH of its url.
 */
public class ResourceManager {

    private final Map<String, String> installed = new ConcurrentHashMap<>();
    private MainIndexEntry index;

    /** The main index: the one saved, else the bundled one; null when there is none. */
    public synchronized MainIndexEntry getIndex() {
        if (index == null) {
            String json = FileUtils.readFileString(FileUtils.getIndexFilePath());
            if (TextUtils.isEmpty(json)) {
                json = FileUtils.readFileString(FileUtils.getTempFilePath());
            }
            if (!TextUtils.isEmpty(json)) {
                try {
                    index = MainIndexParser.parse(json);
                } catch (Exception e) {
                    Logger.warn("主索引文件读取失败");
                }
            }
        }
        return index;
    }

    public synchronized void saveIndex(MainIndexEntry entry) {
        index = entry;
        FileUtils.writeFileString(FileUtils.getIndexFilePath(), MainIndexParser.toJson(entry));
    }

    /** Puts the package into the index in place of its older entry, or takes it out (delete). */
    public synchronized void updateIndex(PackageEntry packageEntry, boolean delete) {
        MainIndexEntry current = getIndex();
        MainIndexEntry next = current != null ? current.copy() : new MainIndexEntry();
        next.packages = next.packages != null ? new ArrayList<>(next.packages) : new ArrayList<PackageEntry>();
        next.packages.remove(packageEntry);
        if (!delete) {
            next.packages.add(packageEntry);
        }
        saveIndex(next);
    }

    /** An installed (or removed) package is written into the index. */
    public void updateCache(PackageEntry packageEntry, boolean delete) {
        updateIndex(packageEntry, delete);
        if (delete) {
            unloadPackage(packageEntry.appId);
        }
    }

    /** Pages are answered from this version of the package from now on. */
    public void refreshCache(String appId, String version) {
        setPackageInstalled(appId, version);
    }

    public void setPackageInstalled(String appId, String version) {
        installed.put(appId, version);
    }

    public void unloadPackage(String appId) {
        installed.remove(appId);
    }

    /** The installed version of the package, or null. */
    public String getVersion(String appId) {
        return installed.get(appId);
    }

    public WebResourceResponse getWebResponse(String url) {
        Hit hit = find(url);
        return hit == null ? null : new WebResourceResponse(hit.mimeType, "UTF-8", hit.data);
    }

    public com.tencent.smtt.export.external.interfaces.WebResourceResponse getX5WebResponse(String url) {
        Hit hit = find(url);
        return hit == null ? null
                : new com.tencent.smtt.export.external.interfaces.WebResourceResponse(hit.mimeType, "UTF-8", hit.data);
    }

    private static class Hit {
        String mimeType;
        InputStream data;
    }

    private Hit find(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String path = uri.getPath();
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(path) || path.endsWith("/") || path.contains("..")) {
            return null;
        }
        for (Map.Entry<String, String> pack : installed.entrySet()) {
            File file = new File(FileUtils.getPackageVersionDir(pack.getKey(), pack.getValue()), host + path);
            if (!file.isFile()) {
                continue;
            }
            try {
                Hit hit = new Hit();
                String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                hit.mimeType = mime != null ? mime : "application/octet-stream";
                hit.data = new FileInputStream(file);
                BentleyConfig.OnEventListener listener = Bentley.getInstance().getBentleyConfig().getEventListener();
                if (listener != null) {
                    listener.onHitPackage(pack.getKey(), pack.getValue());
                }
                return hit;
            } catch (IOException e) {
                return null;
            }
        }
        return null;
    }
}
