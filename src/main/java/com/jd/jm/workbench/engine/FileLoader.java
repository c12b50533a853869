package com.jd.jm.workbench.engine;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.meltatix.application.ApplicationHolder;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches an image (the popup advert's) into the image cache and hands on its file; an empty URL
 * gives nothing.
 */
public class FileLoader {

    public static Observable<File> load(String url) {
        if (TextUtils.isEmpty(url)) {
            return Observable.empty();
        }
        return Observable.fromCallable(() -> Glide.with(ApplicationHolder.currentApplication())
                .downloadOnly().load(url).submit().get()).subscribeOn(Schedulers.io());
    }
}
