/*
 * Mutable description of one video source. Until the setters run, index stays -1 and position
 * stays Unspecified, which marks an instance not filled from enumeration.
 */
package com.jd.jdrtc;

/**
 * 视频源设备信息
 */
public class DeviceInfo {

    private String deviceId;
    private String deviceName;
    /**
     * CameraVideoCapture sets this to the device's place in enumeration order, starting at 0.
     */
    private int index = -1;
    private DevicePosition position = DevicePosition.DevicePositionUnspecified;

    /**
     * 视频源设备id
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 视频源设备名称
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * 视频源索引
     */
    public int getIndex() {
        return index;
    }

    /**
     * 视频源位置
     */
    public DevicePosition getPosition() {
        return position;
    }

    /**
     * CameraVideoCapture finds devices by this id with equals, never by object identity.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPosition(DevicePosition position) {
        this.position = position;
    }

    /**
     * Each position has an int code, readable through the package-private getIndex.
     */
    public enum DevicePosition {
        /**
         * 未指定
         */
        DevicePositionUnspecified(0),
        /**
         * 后置摄像头
         */
        DevicePositionBack(1),
        /**
         * 前置摄像头
         */
        DevicePositionFront(2),
        /**
         * 外置摄像头
         */
        DevicePositionExternal(3);

        private final int index;

        DevicePosition(int index) {
            this.index = index;
        }

        int getIndex() {
            return index;
        }
    }

}
