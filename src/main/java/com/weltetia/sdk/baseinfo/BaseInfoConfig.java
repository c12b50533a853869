package com.weltetia.sdk.baseinfo;

import android.content.Context;

/**
 * {@link BaseInfo} 的初始化配置: 上下文, 隐私检查, 前后台检查, 屏幕密度相关检查, 构建信息
 */
public class BaseInfoConfig {

    final Context context;
    final IPrivacyCheck privacyCheck;
    final ICheckGetter backForegroundCheck;
    final ICheckGetter densityRelateCheck;
    final IBuildConfigGetter buildConfigGetter;

    private BaseInfoConfig(Builder builder) {
        this.context = builder.context;
        this.privacyCheck = builder.privacyCheck;
        this.backForegroundCheck = builder.backForegroundCheck;
        this.densityRelateCheck = builder.densityRelateCheck;
        this.buildConfigGetter = builder.buildConfigGetter;
    }

    public interface IPrivacyCheck {
        boolean isUserAgreed();
    }

    public interface ICheckGetter {
        boolean check();
    }

    public static class Builder {
        private Context context;
        private IPrivacyCheck privacyCheck;
        private ICheckGetter backForegroundCheck;
        private ICheckGetter densityRelateCheck;
        private IBuildConfigGetter buildConfigGetter;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setPrivacyCheck(IPrivacyCheck privacyCheck) {
            this.privacyCheck = privacyCheck;
            return this;
        }

        public Builder setBackForegroundCheck(ICheckGetter check) {
            this.backForegroundCheck = check;
            return this;
        }

        public Builder setDensityRelateCheck(ICheckGetter check) {
            this.densityRelateCheck = check;
            return this;
        }

        public Builder setBuildConfigGetter(IBuildConfigGetter getter) {
            this.buildConfigGetter = getter;
            return this;
        }

        public BaseInfoConfig build() {
            return new BaseInfoConfig(this);
        }
    }
}
