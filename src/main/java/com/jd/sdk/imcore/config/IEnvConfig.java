package com.jd.sdk.imcore.config;

import androidx.annotation.NonNull;

import com.jd.sdk.imcore.tcp.core.connection.TcpHostAddress;

import java.util.List;

/**
 * IM配置
 */
public interface IEnvConfig {

    /**
     * 分flavor来自动识别的域名
     * @return 服务器名称
     */
    String getEnvConfigName();

    /**
     * 返回IM业务层域名相关的param和host
     * @return 文件服务的域名相关的param和host
     */
    String getFileHost();

    /**
     * 返回IM业务层域名相关的param和host
     * @return 图片服务的域名相关的param和host
     */
    String getImageHost();

    /**
     * 返回IM业务层域名相关的param和host
     * @return 视频服务的域名相关的param和host
     */
    String getVideoHost();

    /**
     * 返回IM业务层art
     * @return 返回art token
     */
    String getArt();

    /**
     * 返回sdkOwner
     * @return 返回sdkOwner
     */
    String sdkOwner();

    /**
     * 返回sdkVersionName
     * @return 返回sdkVersionName
     */
    String sdkVersionName();

    /**
     * tracker的clientType
     * @return android or androiddd
     */
    String getClientType();

    /**
     * 服务器Pin
     */
    String getServerPin();

    /**
     * 默认连接地址
     */
    List<TcpHostAddress> getDefaultTrackers();

    /**
     * 网关第二层分发的clientKind
     */
    String getAuthClientKind();

    /**
     * 网关第二次分发的 clientType
     */
    String getAuthClientType();

    /**
     * 网关第一次获取地址的host
     */
    String getTrackerHost();

    /**
     * TCP tracker获取tcp address的 clientType
     * @return android/androiddd
     */
    String getTrackerClientType();

    /**
     * 网关
     * @return 返回网关配置
     */
    ColorGateway colorGateway();

    /**
     * 是否请求tracker
     * @return tracker
     */
    boolean trackerEnable();

    /**
     * 图片上传的网关
     * @return 图片上传网关
     */
    JnosGateway jnosGateway();

    /**
     * 返回业务层的配置
     * @return 配置
     */
    @NonNull BizConfig bizConfig();

    /**
     * DB的配置
     * @return 返回Db 的配置
     */
    DBConfig dbConfig();

    /**
     * imcore 分发下来的上传配置
     * @return 上传配置
     */
    UploadTaskConfig uploadConfig();
}
