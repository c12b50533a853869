package com.weltetia.sdk.uuid;

import android.content.Context;

/**
 * 单次Uuid获取流程的请求参数
 */
public final class Request {

    private final Context context;

    private final boolean reGenerate;

    private Request(Builder builder) {
        this.context = builder.context;
        this.reGenerate = builder.reGenerate;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 缓存的不是最高优先级的uuid时, 是否重新生成
     */
    public boolean shouldReGenerate() {
        return reGenerate;
    }

    /**
     * 初始化cache slot: 打开本地存储并把已存的值读入内存
     */
    public void initSlot() {
        if (context != null) {
            UuidPreferences.init(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        UuidStore.getInstance().load();
    }

    @Override
    public String toString() {
        return String.format("Request: reGenerate=%s", reGenerate);
    }

    public static final class Builder {
        private Context context;
        private boolean reGenerate;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setReGenerate(boolean reGenerate) {
            this.reGenerate = reGenerate;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
