package com.jd.jdrtc;

import android.content.Context;

import java.util.List;

/**
 * Public entry point; callers obtain instances only through createClient, and every room, login
 * and media call expects initialize to have returned 0 first.
 */
public abstract class RtcClient {

    /**
     * 创建client实例.
     * @param applicationContext 应用Context
     * @param inTestApp 是否为内测App
     * @return client实例
     */
    public static final RtcClient createClient(Context applicationContext, boolean inTestApp) {
        // Each call builds a new RtcClientImpl, so two calls give two independent clients rather
        // than a shared one.
        return new RtcClientImpl(applicationContext, inTestApp);
    }

    /**
     * 初始化内部资源，包括实例化引擎SDK.
     *
     * @param clientContext 上下文，更多详情参见 {@link RtcClientContext}
     * @param clientObserver 事件监听，更多详情参见 {@link RtcClientObserver}
     *
     * @return 返回0成功，其余失败
     */
    public abstract int initialize(RtcClientContext clientContext, RtcClientObserver clientObserver);

    /**
     * 创建房间, 必须初始化成功 {@link RtcClient#initialize(RtcClientContext, RtcClientObserver)} 后才会生效
     *
     * @param roomConfig 房间配置信息，更多详情参见 {@link RoomConfig}
     */
    public abstract void createRoom(RoomConfig roomConfig);

    /**
     * 登录通信连接，与用户无关，必须初始化成功{@link RtcClient#initialize(RtcClientContext, RtcClientObserver)} 后才会生效
     *
     * @param nickName 用户昵称
     * @param uid 用户id
     */
    public abstract void login(String nickName, String uid);


    /**
     * 注销连接，必须调用login后才会生效
     */
    public abstract void logout();



    /**
     * 本端视图
     *
     * @param renderView 渲染视图
     */
    public abstract void setLocalVideoView(RtcVideoView renderView);


    /**
     * 开启/关闭本地发布的镜像
     *
     * @param enableMirror true:开启 false:关闭
     */
    public abstract void setMirror(boolean enableMirror);


    /**
     * 开关闪光灯
     * @param isTurnOn true:打开 false:关闭
     */
    public abstract void controlLight(boolean isTurnOn);


    /**
     * 开关麦克风
     *
     * @param isMute true:mute false:unmute
     */
    public abstract void setMicrophoneMute(boolean isMute);

    /**
     * 开关扬声器
     *
     * @param isMute true:mute false:unmute
     */
    public abstract void setSpeakerMute(boolean isMute);

    /**
     * 横竖屏配置
     *
     * @param isLandscape true:横屏 false:竖屏
     */
    public abstract void setLandscapeMode(boolean isLandscape);

    /**
     * 查询当前所有可用的流配置.
     *
     * @return 支持采集的流配置
     */
    public abstract List<StreamProfile> getSdkSupportStreamProfiles();

    /**
     * 开始预览
     *
     * @param profiles 流配置
     */
    public abstract void startPreview(List<StreamProfile> profiles);

    /**
     * 停止预览.
     */
    public abstract void stopPreview();


    /**
     * 更新用户信息.
     */
    public abstract void syncInfo();
    /**
     * 打开前后摄像头
     *
     * @param useFrontCamera true:前置 false:后置
     */
    public abstract void switchToCamera(boolean useFrontCamera);

    /**
     * 查询摄像头信息
     */
    public abstract List<DeviceInfo> queryCameraDevices();

    /**
     * 打开指定摄像头
     * @param deviceInfo 摄像头信息
     */
    public abstract void switchToCamera(DeviceInfo deviceInfo);

    /**
     * 切换前后摄像头
     */
    public abstract void switchCamera();

    /**
     * 是否使用自定义的视频输入源
     *
     * @param isEnable true:启用 false:禁用
     * @param useTextureMode true:纹理数据 false:buffer数据
     */
    public abstract void setExternalVideoSource(boolean isEnable, boolean useTextureMode);

    /**
     * 是否使用自定义的音频输入源
     *
     * @param isEnable true:启用 false:禁用
     * @param sampleRate 采样率
     * @param channel  通道数
     */
    public abstract void setExternalAudioSource(boolean isEnable, int sampleRate, int channel);

    /**
     * 设置音频数据的回调，通过该接口，可以获取本地或者远端用户的音频数据
     *
     * @param observer 音频数据回调
     * @param sampleRate 采样率
     * @param channel    通道数
     * @param readExtraBufferSize 读取一次数据回调的更多缓存大小
     * @param targetUserPlayEnum 音频数据的来源范围
     */
    public abstract void setAudioFrameObserver(AudioFrameObserver observer, int sampleRate, int channel, int readExtraBufferSize, int targetUserPlayEnum);

    /**
     * 获取sdk的版本号
     *
     * @param isFullVersion 是否返回完整SDK版本号
     *
     * @return SDK的版本
     */
    public abstract String getVersion(boolean isFullVersion);

    /**
     * 提交上报事件，带房间Id.
     *
     * @param reportType 类型
     * @param extra 扩展
     * @param extraLog 扩展
     */
    public abstract void clientReportWithRoomId(ReportType reportType, String extra, String extraLog, String rid);
    /**
     * 提交上报事件
     *
     * @param reportType 类型
     * @param extra 扩展
     * @param extraLog 扩展
     */
    public abstract void clientReport(ReportType reportType, String extra, String extraLog);

    /**
     * 记录log
     *
     * @param tag tag
     * @param logMessage log信息
     */
    public abstract void clientLogD(String tag, String logMessage);
    /**
     * Verbose-level counterpart of clientLogD; takes the same tag and message pair.
     */
    public abstract void clientLogV(String tag, String logMessage);

    /**
     * Error-level log entry with the same tag and message pair as clientLogD.
     */
    public abstract void clientLogE(String tag, String logMessage);
    /**
     * Warning-level log entry with the same tag and message pair as clientLogD.
     */
    public abstract void clientLogW(String tag, String logMessage);

    /**
     * Info-level log entry with the same tag and message pair as clientLogD.
     */
    public abstract void clientLogI(String tag, String logMessage);

    /**
     * 设置本地视频预处理回调.
     *
     * @param processor 视频预处理器.
     *
     */
    public abstract void setCaptureVideoProcessor(VideoProcessor processor);
    /**
     * 设置本地采集视频的回调。
     * @param observer 视频回调。
     */
    public abstract void setCaptureVideoObserver(VideoObserver observer);
    /**
     * 视频数据注入引擎。
     *
     * @param frame            视频帧
     */
    public abstract boolean pushVideoFrame(RtcVideoFrame frame);

    /**
     * 音频数据注入引擎。
     *
     * @param frame            音频帧
     */
    public abstract boolean pushAudioFrame(RtcAudioFrame frame);


    /**
     * 触发上传日志文件
     */
    public abstract void triggerUploadLogFiles();

    /**
     * Releases the client; afterwards its calls do nothing.
     */
    public abstract void dispose();

    /**
     * A view for a video stream; null until the engine has made its peer connection client.
     */
    public abstract RtcVideoView createVideoView(RtcVideoView.Observer viewObserver);

    public abstract RtcVideoView createVideoView();
}
