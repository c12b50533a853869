/*
 * Gives access to cached preload entries, passing every call to one PreloadService built from the
 * given context; a URL lookup returns nothing and hands its result to the Callback instead.
 */
package com.jd.libs.hybrid.preload;

import android.content.Context;

import com.jd.libs.hybrid.preload.entity.PreloadInfoEntity;
import com.jd.libs.hybrid.preload.service.PreloadService;

import java.util.List;

/**
 * 下载预加载接口X-静态域名映射关系控制器
 */
public class PreloadController {
    private PreloadService mPreloadService;

    public PreloadController(Context context) {
        mPreloadService = new PreloadService(context);
    }

    /**
     * 清除所有缓存
     */
    public void deleteAll() {
        this.mPreloadService.deleteAll();
    }


    /**
     * The entry found for this URL comes back only through callback.onCallback, not as a return
     * value.
     */
    public void getEntityByUrl(String url, Callback callback) {
        this.mPreloadService.getPreloadApi(url, callback);
    }

    public void refresh(List<PreloadInfoEntity> entities) {
        this.mPreloadService.refreshPreload(entities);
    }

    public interface Callback {
        void onCallback(PreloadInfoEntity entity);
    }
}
