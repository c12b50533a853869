package com.jd.lib.mediamaker.easyclip;

import android.text.TextUtils;

import com.jd.lib.arvrlib.download.DownloadFileBean;
import com.jd.lib.arvrlib.download.FileDownloader;
import com.jd.lib.mediamaker.utils.MediaFileUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads a quick-clip template (the detail answer's JSON) into an EditProject, and fetches the files
 * it names (its clips and its effects' pictures, by URL) into the template folder, where
 * MediaFileUtils.getTemplatePath finds them. Files already there are not fetched again.
 */
public class TemplateDownloader {

    /** The project of a template's JSON, or null when it names no clip and no effect. */
    public static EditModel.EditProject parseTemplate(JSONObject json) {
        if (json == null) {
            return null;
        }
        EditModel.EditProject project = new EditModel.EditProject();
        project.templateId = json.optString("templateId");
        project.width = json.optInt("width");
        project.height = json.optInt("height");
        project.introStart = json.optLong("introStart");
        project.introEnd = json.optLong("introEnd");
        project.trackElements = new ArrayList<>();
        JSONArray tracks = json.optJSONArray("trackElements");
        for (int i = 0; tracks != null && i < tracks.length(); i++) {
            JSONObject o = tracks.optJSONObject(i);
            if (o == null) {
                continue;
            }
            EditModel.EditProject.EditElement element = new EditModel.EditProject.EditElement();
            element.path = o.optString("path");
            element.start = o.optLong("start");
            element.end = o.optLong("end");
            element.speed = (float) o.optDouble("speed", 1);
            project.trackElements.add(element);
        }
        project.effectElements = new ArrayList<>();
        JSONArray effects = json.optJSONArray("effectElements");
        for (int i = 0; effects != null && i < effects.length(); i++) {
            JSONObject o = effects.optJSONObject(i);
            if (o == null) {
                continue;
            }
            EditModel.EffectElement effect = new EditModel.EffectElement();
            effect.effectType = o.optString("effectType");
            effect.trackType = o.optString("trackType");
            effect.resource = o.optString("resource");
            effect.scale = (float) o.optDouble("scale", 1);
            effect.orderId = o.optInt("orderId");
            JSONArray configs = o.optJSONArray("configList");
            if (configs != null) {
                effect.configList = new ArrayList<>();
                for (int j = 0; j < configs.length(); j++) {
                    effect.configList.add(configs.optString(j));
                }
            }
            project.effectElements.add(effect);
        }
        if (project.trackElements.isEmpty() && project.effectElements.isEmpty()) {
            return null;
        }
        return project;
    }

    /** The URLs of the files the project needs. */
    public static Set<String> resourcesOf(EditModel.EditProject project) {
        Set<String> urls = new LinkedHashSet<>();
        if (project.trackElements != null) {
            for (EditModel.EditProject.EditElement element : project.trackElements) {
                if (!TextUtils.isEmpty(element.path)) {
                    urls.add(element.path);
                }
            }
        }
        if (project.effectElements != null) {
            for (EditModel.EffectElement effect : project.effectElements) {
                if (!TextUtils.isEmpty(effect.resource)) {
                    urls.add(effect.resource);
                }
                if (effect.configList != null) {
                    for (String config : effect.configList) {
                        if (!TextUtils.isEmpty(config)) {
                            urls.add(config);
                        }
                    }
                }
            }
        }
        return urls;
    }

    /**
     * Fetches what is missing, then calls onClipChanged(project); the first file that fails is
     * reported through onPathChanged(its URL) and no onClipChanged follows. Callbacks come on a
     * worker thread (or on the caller's, when nothing is missing).
     */
    public void download(final EditModel.EditProject project, final ClipChangeListener listener) {
        final List<String> missing = new ArrayList<>();
        for (String url : resourcesOf(project)) {
            if (!MediaFileUtils.isPathExists(MediaFileUtils.getTemplatePath(url))) {
                missing.add(url);
            }
        }
        if (missing.isEmpty()) {
            listener.onClipChanged(project);
            return;
        }
        final FileDownloader downloader = new FileDownloader();
        downloader.addListener(this, new FileDownloader.DownloadListener() {
            int left = missing.size();
            boolean failed;

            @Override
            public void onStarted(DownloadFileBean task) {
            }

            @Override
            public void onProgressChanged(DownloadFileBean task, long loadedSize, long totalSize) {
            }

            @Override
            public synchronized void onCompleted(DownloadFileBean task) {
                if (!failed && --left == 0) {
                    downloader.clearListeners();
                    listener.onClipChanged(project);
                }
            }

            @Override
            public synchronized void onFailed(DownloadFileBean task, String exception) {
                if (!failed) {
                    failed = true;
                    downloader.clearListeners();
                    downloader.stopAll();
                    listener.onPathChanged(task.getUrl());
                }
            }

            @Override
            public void onFinished(DownloadFileBean task) {
            }
        });
        for (String url : missing) {
            DownloadFileBean task = new DownloadFileBean();
            task.setUrl(url);
            task.setId(url);
            task.setSavePath(MediaFileUtils.getTemplatePath(url));
            downloader.addTask(task);
        }
    }
}
