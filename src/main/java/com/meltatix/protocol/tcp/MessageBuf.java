package com.meltatix.protocol.tcp;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * This class only holds the JMTransfer message and cannot be instantiated.
 */
public final class MessageBuf {
    private MessageBuf() {}
    /**
     * There are no extensions in this file, so nothing is registered.
     */
    public static void registerExtensions(
            ExtensionRegistryLite registry) {
    }
    public interface JMTransferOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <pre>
         *版本
         * </pre>
         *
         * <code>optional string version = 1;</code>
         * @return Whether the version field is set.
         */
        boolean hasVersion();
        /**
         * <pre>
         *版本
         * </pre>
         *
         * <code>optional string version = 1;</code>
         * @return The version.
         */
        String getVersion();
        /**
         * <pre>
         *版本
         * </pre>
         *
         * <code>optional string version = 1;</code>
         * @return The bytes for version.
         */
        ByteString
        getVersionBytes();

        /**
         * <pre>
         *设备id
         * </pre>
         *
         * <code>optional string deviceId = 2;</code>
         * @return Whether the deviceId field is set.
         */
        boolean hasDeviceId();
        /**
         * <pre>
         *设备id
         * </pre>
         *
         * <code>optional string deviceId = 2;</code>
         * @return The deviceId.
         */
        String getDeviceId();
        /**
         * <pre>
         *设备id
         * </pre>
         *
         * <code>optional string deviceId = 2;</code>
         * @return The bytes for deviceId.
         */
        ByteString
        getDeviceIdBytes();

        /**
         * <pre>
         *命令
         * </pre>
         *
         * <code>optional uint32 cmd = 3;</code>
         * @return Whether the cmd field is set.
         */
        boolean hasCmd();
        /**
         * <pre>
         *命令
         * </pre>
         *
         * <code>optional uint32 cmd = 3;</code>
         * @return The cmd.
         */
        int getCmd();

        /**
         * <pre>
         *序列号
         * </pre>
         *
         * <code>optional uint64 seq = 4;</code>
         * @return Whether the seq field is set.
         */
        boolean hasSeq();
        /**
         * <pre>
         *序列号
         * </pre>
         *
         * <code>optional uint64 seq = 4;</code>
         * @return The seq.
         */
        long getSeq();

        /**
         * <pre>
         *格式
         * </pre>
         *
         * <code>optional uint32 format = 5;</code>
         * @return Whether the format field is set.
         */
        boolean hasFormat();
        /**
         * <pre>
         *格式
         * </pre>
         *
         * <code>optional uint32 format = 5;</code>
         * @return The format.
         */
        int getFormat();

        /**
         * <pre>
         *标记
         * </pre>
         *
         * <code>optional uint32 flag = 6;</code>
         * @return Whether the flag field is set.
         */
        boolean hasFlag();
        /**
         * <pre>
         *标记
         * </pre>
         *
         * <code>optional uint32 flag = 6;</code>
         * @return The flag.
         */
        int getFlag();

        /**
         * <pre>
         *平台
         * </pre>
         *
         * <code>optional string platform = 7;</code>
         * @return Whether the platform field is set.
         */
        boolean hasPlatform();
        /**
         * <pre>
         *平台
         * </pre>
         *
         * <code>optional string platform = 7;</code>
         * @return The platform.
         */
        String getPlatform();
        /**
         * <pre>
         *平台
         * </pre>
         *
         * <code>optional string platform = 7;</code>
         * @return The bytes for platform.
         */
        ByteString
        getPlatformBytes();

        /**
         * <pre>
         *平台版本号
         * </pre>
         *
         * <code>optional string platformVersion = 8;</code>
         * @return Whether the platformVersion field is set.
         */
        boolean hasPlatformVersion();
        /**
         * <pre>
         *平台版本号
         * </pre>
         *
         * <code>optional string platformVersion = 8;</code>
         * @return The platformVersion.
         */
        String getPlatformVersion();
        /**
         * <pre>
         *平台版本号
         * </pre>
         *
         * <code>optional string platformVersion = 8;</code>
         * @return The bytes for platformVersion.
         */
        ByteString
        getPlatformVersionBytes();

        /**
         * <pre>
         *客户端jtoken
         * </pre>
         *
         * <code>optional string token = 9;</code>
         * @return Whether the token field is set.
         */
        boolean hasToken();
        /**
         * <pre>
         *客户端jtoken
         * </pre>
         *
         * <code>optional string token = 9;</code>
         * @return The token.
         */
        String getToken();
        /**
         * <pre>
         *客户端jtoken
         * </pre>
         *
         * <code>optional string token = 9;</code>
         * @return The bytes for token.
         */
        ByteString
        getTokenBytes();

        /**
         * <pre>
         *客户端jappKey
         * </pre>
         *
         * <code>optional string appKey = 10;</code>
         * @return Whether the appKey field is set.
         */
        boolean hasAppKey();
        /**
         * <pre>
         *客户端jappKey
         * </pre>
         *
         * <code>optional string appKey = 10;</code>
         * @return The appKey.
         */
        String getAppKey();
        /**
         * <pre>
         *客户端jappKey
         * </pre>
         *
         * <code>optional string appKey = 10;</code>
         * @return The bytes for appKey.
         */
        ByteString
        getAppKeyBytes();

        /**
         * <pre>
         *时间戳
         * </pre>
         *
         * <code>optional string timeStamp = 11;</code>
         * @return Whether the timeStamp field is set.
         */
        boolean hasTimeStamp();
        /**
         * <pre>
         *时间戳
         * </pre>
         *
         * <code>optional string timeStamp = 11;</code>
         * @return The timeStamp.
         */
        String getTimeStamp();
        /**
         * <pre>
         *时间戳
         * </pre>
         *
         * <code>optional string timeStamp = 11;</code>
         * @return The bytes for timeStamp.
         */
        ByteString
        getTimeStampBytes();

        /**
         * <pre>
         *校验签名
         * </pre>
         *
         * <code>optional string sign = 12;</code>
         * @return Whether the sign field is set.
         */
        boolean hasSign();
        /**
         * <pre>
         *校验签名
         * </pre>
         *
         * <code>optional string sign = 12;</code>
         * @return The sign.
         */
        String getSign();
        /**
         * <pre>
         *校验签名
         * </pre>
         *
         * <code>optional string sign = 12;</code>
         * @return The bytes for sign.
         */
        ByteString
        getSignBytes();

        /**
         * <pre>
         *语言标记
         * </pre>
         *
         * <code>optional string lang = 13;</code>
         * @return Whether the lang field is set.
         */
        boolean hasLang();
        /**
         * <pre>
         *语言标记
         * </pre>
         *
         * <code>optional string lang = 13;</code>
         * @return The lang.
         */
        String getLang();
        /**
         * <pre>
         *语言标记
         * </pre>
         *
         * <code>optional string lang = 13;</code>
         * @return The bytes for lang.
         */
        ByteString
        getLangBytes();

        /**
         * <pre>
         *服务器返回码
         * </pre>
         *
         * <code>optional uint32 resultCode = 14 [default = 1];</code>
         * @return Whether the resultCode field is set.
         */
        boolean hasResultCode();
        /**
         * <pre>
         *服务器返回码
         * </pre>
         *
         * <code>optional uint32 resultCode = 14 [default = 1];</code>
         * @return The resultCode.
         */
        int getResultCode();

        /**
         * <pre>
         *错误信息
         * </pre>
         *
         * <code>optional string errMsg = 15;</code>
         * @return Whether the errMsg field is set.
         */
        boolean hasErrMsg();
        /**
         * <pre>
         *错误信息
         * </pre>
         *
         * <code>optional string errMsg = 15;</code>
         * @return The errMsg.
         */
        String getErrMsg();
        /**
         * <pre>
         *错误信息
         * </pre>
         *
         * <code>optional string errMsg = 15;</code>
         * @return The bytes for errMsg.
         */
        ByteString
        getErrMsgBytes();

        /**
         * <pre>
         *服务器区域标记
         * </pre>
         *
         * <code>optional string region = 16;</code>
         * @return Whether the region field is set.
         */
        boolean hasRegion();
        /**
         * <pre>
         *服务器区域标记
         * </pre>
         *
         * <code>optional string region = 16;</code>
         * @return The region.
         */
        String getRegion();
        /**
         * <pre>
         *服务器区域标记
         * </pre>
         *
         * <code>optional string region = 16;</code>
         * @return The bytes for region.
         */
        ByteString
        getRegionBytes();

        /**
         * <pre>
         *命令扩展字段
         * </pre>
         *
         * <code>optional string cmdVersion = 18;</code>
         * @return Whether the cmdVersion field is set.
         */
        boolean hasCmdVersion();
        /**
         * <pre>
         *命令扩展字段
         * </pre>
         *
         * <code>optional string cmdVersion = 18;</code>
         * @return The cmdVersion.
         */
        String getCmdVersion();
        /**
         * <pre>
         *命令扩展字段
         * </pre>
         *
         * <code>optional string cmdVersion = 18;</code>
         * @return The bytes for cmdVersion.
         */
        ByteString
        getCmdVersionBytes();

        /**
         * <pre>
         *body 消息主体
         * </pre>
         *
         * <code>optional bytes body = 20;</code>
         * @return Whether the body field is set.
         */
        boolean hasBody();
        /**
         * <pre>
         *body 消息主体
         * </pre>
         *
         * <code>optional bytes body = 20;</code>
         * @return The body.
         */
        ByteString getBody();

        /**
         * <pre>
         *用户id
         * </pre>
         *
         * <code>optional string eid = 21;</code>
         * @return Whether the eid field is set.
         */
        boolean hasEid();
        /**
         * <pre>
         *用户id
         * </pre>
         *
         * <code>optional string eid = 21;</code>
         * @return The eid.
         */
        String getEid();
        /**
         * <pre>
         *用户id
         * </pre>
         *
         * <code>optional string eid = 21;</code>
         * @return The bytes for eid.
         */
        ByteString
        getEidBytes();

        /**
         * <pre>
         *客户端ip
         * </pre>
         *
         * <code>optional string ip = 22;</code>
         * @return Whether the ip field is set.
         */
        boolean hasIp();
        /**
         * <pre>
         *客户端ip
         * </pre>
         *
         * <code>optional string ip = 22;</code>
         * @return The ip.
         */
        String getIp();
        /**
         * <pre>
         *客户端ip
         * </pre>
         *
         * <code>optional string ip = 22;</code>
         * @return The bytes for ip.
         */
        ByteString
        getIpBytes();
    }
    /**
     * <pre>
     *JMTransfer结构
     * </pre>
     */
    public  static final class JMTransfer extends
            GeneratedMessageLite<
                    JMTransfer, JMTransfer.Builder> implements
            JMTransferOrBuilder {
        /**
         * Strings start as empty and body as an empty ByteString, so the getters never return null
         * for unset fields. resultCode starts at 1 to match its declared default.
         */
        private JMTransfer() {
            version_ = "";
            deviceId_ = "";
            platform_ = "";
            platformVersion_ = "";
            token_ = "";
            appKey_ = "";
            timeStamp_ = "";
            sign_ = "";
            lang_ = "";
            // Unset resultCode reads as 1, not 0, while hasResultCode stays false. Only the
            // presence bit tells an explicit 1 apart from the default.
            resultCode_ = 1;
            errMsg_ = "";
            region_ = "";
            cmdVersion_ = "";
            body_ = ByteString.EMPTY;
            eid_ = "";
            ip_ = "";
        }
        /**
         * Holds one presence bit per field. Bits follow declaration order, not field number:
         * version is 0x1, cmdVersion (field 18) is 0x10000, body (20) is 0x20000, and ip (22) is
         * 0x80000.
         */
        private int bitField0_;
        /**
         * Cache for IS_INITIALIZED: -1 means unknown, 0 means a required field is missing, 1 means
         * complete.
         */
        private byte memoizedIsInitialized = -1;
        public static final int VERSION_FIELD_NUMBER = 1;
        private String version_;
        /**
         * <pre>
         *版本
         * </pre>
         *
         * <code>optional string version = 1;</code>
         * @return Whether the version field is set.
         */
        @Override
        public boolean hasVersion() {
            // The getters return the default value when the field is unset, so callers must use
            // this check to tell "absent" apart from "empty".
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <pre>
         *版本
         * </pre>
         *
         * <code>optional string version = 1;</code>
         * @return The version.
         */
        @Override
        public String getVersion() {
            return version_;
        }
        /**
         * <pre>
         *版本
         * </pre>
         *
         * <code>optional string version = 1;</code>
         * @return The bytes for version.
         */
        @Override
        public ByteString
        getVersionBytes() {
            // Encodes the string anew on every call. Callers who need the bytes repeatedly should
            // keep the result.
            return ByteString.copyFromUtf8(version_);
        }
        /**
         * <pre>
         *版本
         * </pre>
         *
         * <code>optional string version = 1;</code>
         * @param value The version to set.
         */
        private void setVersion(
                String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000001;
            version_ = value;
        }
        /**
         * <pre>
         *版本
         * </pre>
         *
         * <code>optional string version = 1;</code>
         */
        private void clearVersion() {
            bitField0_ = (bitField0_ & ~0x00000001);
            // Clearing removes the presence bit, so writeTo skips the field, and the value goes
            // back to the shared default.
            version_ = getDefaultInstance().getVersion();
        }
        /**
         * <pre>
         *版本
         * </pre>
         *
         * <code>optional string version = 1;</code>
         * @param value The bytes for version to set.
         */
        private void setVersionBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000001;
            // The bytes are decoded as UTF-8 here without validation, and the field is stored only
            // as a String.
            version_ = value.toStringUtf8();
        }

        public static final int DEVICEID_FIELD_NUMBER = 2;
        private String deviceId_;
        /**
         * <pre>
         *设备id
         * </pre>
         *
         * <code>optional string deviceId = 2;</code>
         * @return Whether the deviceId field is set.
         */
        @Override
        public boolean hasDeviceId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <pre>
         *设备id
         * </pre>
         *
         * <code>optional string deviceId = 2;</code>
         * @return The deviceId.
         */
        @Override
        public String getDeviceId() {
            return deviceId_;
        }
        /**
         * <pre>
         *设备id
         * </pre>
         *
         * <code>optional string deviceId = 2;</code>
         * @return The bytes for deviceId.
         */
        @Override
        public ByteString
        getDeviceIdBytes() {
            return ByteString.copyFromUtf8(deviceId_);
        }
        /**
         * <pre>
         *设备id
         * </pre>
         *
         * <code>optional string deviceId = 2;</code>
         * @param value The deviceId to set.
         */
        private void setDeviceId(
                String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000002;
            deviceId_ = value;
        }
        /**
         * <pre>
         *设备id
         * </pre>
         *
         * <code>optional string deviceId = 2;</code>
         */
        private void clearDeviceId() {
            bitField0_ = (bitField0_ & ~0x00000002);
            deviceId_ = getDefaultInstance().getDeviceId();
        }
        /**
         * <pre>
         *设备id
         * </pre>
         *
         * <code>optional string deviceId = 2;</code>
         * @param value The bytes for deviceId to set.
         */
        private void setDeviceIdBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000002;
            deviceId_ = value.toStringUtf8();
        }

        public static final int CMD_FIELD_NUMBER = 3;
        private int cmd_;
        /**
         * <pre>
         *命令
         * </pre>
         *
         * <code>optional uint32 cmd = 3;</code>
         * @return Whether the cmd field is set.
         */
        @Override
        public boolean hasCmd() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <pre>
         *命令
         * </pre>
         *
         * <code>optional uint32 cmd = 3;</code>
         * @return The cmd.
         */
        @Override
        public int getCmd() {
            return cmd_;
        }
        /**
         * <pre>
         *命令
         * </pre>
         *
         * <code>optional uint32 cmd = 3;</code>
         * @param value The cmd to set.
         */
        private void setCmd(int value) {
            bitField0_ |= 0x00000004;
            cmd_ = value;
        }
        /**
         * <pre>
         *命令
         * </pre>
         *
         * <code>optional uint32 cmd = 3;</code>
         */
        private void clearCmd() {
            bitField0_ = (bitField0_ & ~0x00000004);
            cmd_ = 0;
        }

        public static final int SEQ_FIELD_NUMBER = 4;
        private long seq_;
        /**
         * <pre>
         *序列号
         * </pre>
         *
         * <code>optional uint64 seq = 4;</code>
         * @return Whether the seq field is set.
         */
        @Override
        public boolean hasSeq() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * <pre>
         *序列号
         * </pre>
         *
         * <code>optional uint64 seq = 4;</code>
         * @return The seq.
         */
        @Override
        public long getSeq() {
            return seq_;
        }
        /**
         * <pre>
         *序列号
         * </pre>
         *
         * <code>optional uint64 seq = 4;</code>
         * @param value The seq to set.
         */
        private void setSeq(long value) {
            bitField0_ |= 0x00000008;
            seq_ = value;
        }
        /**
         * <pre>
         *序列号
         * </pre>
         *
         * <code>optional uint64 seq = 4;</code>
         */
        private void clearSeq() {
            bitField0_ = (bitField0_ & ~0x00000008);
            seq_ = 0L;
        }

        public static final int FORMAT_FIELD_NUMBER = 5;
        private int format_;
        /**
         * <pre>
         *格式
         * </pre>
         *
         * <code>optional uint32 format = 5;</code>
         * @return Whether the format field is set.
         */
        @Override
        public boolean hasFormat() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * <pre>
         *格式
         * </pre>
         *
         * <code>optional uint32 format = 5;</code>
         * @return The format.
         */
        @Override
        public int getFormat() {
            return format_;
        }
        /**
         * <pre>
         *格式
         * </pre>
         *
         * <code>optional uint32 format = 5;</code>
         * @param value The format to set.
         */
        private void setFormat(int value) {
            bitField0_ |= 0x00000010;
            format_ = value;
        }
        /**
         * <pre>
         *格式
         * </pre>
         *
         * <code>optional uint32 format = 5;</code>
         */
        private void clearFormat() {
            bitField0_ = (bitField0_ & ~0x00000010);
            format_ = 0;
        }

        public static final int FLAG_FIELD_NUMBER = 6;
        private int flag_;
        /**
         * <pre>
         *标记
         * </pre>
         *
         * <code>optional uint32 flag = 6;</code>
         * @return Whether the flag field is set.
         */
        @Override
        public boolean hasFlag() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        /**
         * <pre>
         *标记
         * </pre>
         *
         * <code>optional uint32 flag = 6;</code>
         * @return The flag.
         */
        @Override
        public int getFlag() {
            return flag_;
        }
        /**
         * <pre>
         *标记
         * </pre>
         *
         * <code>optional uint32 flag = 6;</code>
         * @param value The flag to set.
         */
        private void setFlag(int value) {
            bitField0_ |= 0x00000020;
            flag_ = value;
        }
        /**
         * <pre>
         *标记
         * </pre>
         *
         * <code>optional uint32 flag = 6;</code>
         */
        private void clearFlag() {
            bitField0_ = (bitField0_ & ~0x00000020);
            flag_ = 0;
        }

        public static final int PLATFORM_FIELD_NUMBER = 7;
        private String platform_;
        /**
         * <pre>
         *平台
         * </pre>
         *
         * <code>optional string platform = 7;</code>
         * @return Whether the platform field is set.
         */
        @Override
        public boolean hasPlatform() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        /**
         * <pre>
         *平台
         * </pre>
         *
         * <code>optional string platform = 7;</code>
         * @return The platform.
         */
        @Override
        public String getPlatform() {
            return platform_;
        }
        /**
         * <pre>
         *平台
         * </pre>
         *
         * <code>optional string platform = 7;</code>
         * @return The bytes for platform.
         */
        @Override
        public ByteString
        getPlatformBytes() {
            return ByteString.copyFromUtf8(platform_);
        }
        /**
         * <pre>
         *平台
         * </pre>
         *
         * <code>optional string platform = 7;</code>
         * @param value The platform to set.
         */
        private void setPlatform(
                String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000040;
            platform_ = value;
        }
        /**
         * <pre>
         *平台
         * </pre>
         *
         * <code>optional string platform = 7;</code>
         */
        private void clearPlatform() {
            bitField0_ = (bitField0_ & ~0x00000040);
            platform_ = getDefaultInstance().getPlatform();
        }
        /**
         * <pre>
         *平台
         * </pre>
         *
         * <code>optional string platform = 7;</code>
         * @param value The bytes for platform to set.
         */
        private void setPlatformBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000040;
            platform_ = value.toStringUtf8();
        }

        public static final int PLATFORMVERSION_FIELD_NUMBER = 8;
        private String platformVersion_;
        /**
         * <pre>
         *平台版本号
         * </pre>
         *
         * <code>optional string platformVersion = 8;</code>
         * @return Whether the platformVersion field is set.
         */
        @Override
        public boolean hasPlatformVersion() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        /**
         * <pre>
         *平台版本号
         * </pre>
         *
         * <code>optional string platformVersion = 8;</code>
         * @return The platformVersion.
         */
        @Override
        public String getPlatformVersion() {
            return platformVersion_;
        }
        /**
         * <pre>
         *平台版本号
         * </pre>
         *
         * <code>optional string platformVersion = 8;</code>
         * @return The bytes for platformVersion.
         */
        @Override
        public ByteString
        getPlatformVersionBytes() {
            return ByteString.copyFromUtf8(platformVersion_);
        }
        /**
         * <pre>
         *平台版本号
         * </pre>
         *
         * <code>optional string platformVersion = 8;</code>
         * @param value The platformVersion to set.
         */
        private void setPlatformVersion(
                String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000080;
            platformVersion_ = value;
        }
        /**
         * <pre>
         *平台版本号
         * </pre>
         *
         * <code>optional string platformVersion = 8;</code>
         */
        private void clearPlatformVersion() {
            bitField0_ = (bitField0_ & ~0x00000080);
            platformVersion_ = getDefaultInstance().getPlatformVersion();
        }
        /**
         * <pre>
         *平台版本号
         * </pre>
         *
         * <code>optional string platformVersion = 8;</code>
         * @param value The bytes for platformVersion to set.
         */
        private void setPlatformVersionBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000080;
            platformVersion_ = value.toStringUtf8();
        }

        public static final int TOKEN_FIELD_NUMBER = 9;
        private String token_;
        /**
         * <pre>
         *客户端jtoken
         * </pre>
         *
         * <code>optional string token = 9;</code>
         * @return Whether the token field is set.
         */
        @Override
        public boolean hasToken() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }
        /**
         * <pre>
         *客户端jtoken
         * </pre>
         *
         * <code>optional string token = 9;</code>
         * @return The token.
         */
        @Override
        public String getToken() {
            return token_;
        }
        /**
         * <pre>
         *客户端jtoken
         * </pre>
         *
         * <code>optional string token = 9;</code>
         * @return The bytes for token.
         */
        @Override
        public ByteString
        getTokenBytes() {
            return ByteString.copyFromUtf8(token_);
        }
        /**
         * <pre>
         *客户端jtoken
         * </pre>
         *
         * <code>optional string token = 9;</code>
         * @param value The token to set.
         */
        private void setToken(
                String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000100;
            token_ = value;
        }
        /**
         * <pre>
         *客户端jtoken
         * </pre>
         *
         * <code>optional string token = 9;</code>
         */
        private void clearToken() {
            bitField0_ = (bitField0_ & ~0x00000100);
            token_ = getDefaultInstance().getToken();
        }
        /**
         * <pre>
         *客户端jtoken
         * </pre>
         *
         * <code>optional string token = 9;</code>
         * @param value The bytes for token to set.
         */
        private void setTokenBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000100;
            token_ = value.toStringUtf8();
        }

        public static final int APPKEY_FIELD_NUMBER = 10;
        private String appKey_;
        /**
         * <pre>
         *客户端jappKey
         * </pre>
         *
         * <code>optional string appKey = 10;</code>
         * @return Whether the appKey field is set.
         */
        @Override
        public boolean hasAppKey() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }
        /**
         * <pre>
         *客户端jappKey
         * </pre>
         *
         * <code>optional string appKey = 10;</code>
         * @return The appKey.
         */
        @Override
        public String getAppKey() {
            return appKey_;
        }
        /**
         * <pre>
         *客户端jappKey
         * </pre>
         *
         * <code>optional string appKey = 10;</code>
         * @return The bytes for appKey.
         */
        @Override
        public ByteString
        getAppKeyBytes() {
            return ByteString.copyFromUtf8(appKey_);
        }
        /**
         * <pre>
         *客户端jappKey
         * </pre>
         *
         * <code>optional string appKey = 10;</code>
         * @param value The appKey to set.
         */
        private void setAppKey(
                String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000200;
            appKey_ = value;
        }
        /**
         * <pre>
         *客户端jappKey
         * </pre>
         *
         * <code>optional string appKey = 10;</code>
         */
        private void clearAppKey() {
            bitField0_ = (bitField0_ & ~0x00000200);
            appKey_ = getDefaultInstance().getAppKey();
        }
        /**
         * <pre>
         *客户端jappKey
         * </pre>
         *
         * <code>optional string appKey = 10;</code>
         * @param value The bytes for appKey to set.
         */
        private void setAppKeyBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000200;
            appKey_ = value.toStringUtf8();
        }

        public static final int TIMESTAMP_FIELD_NUMBER = 11;
        private String timeStamp_;
        /**
         * <pre>
         *时间戳
         * </pre>
         *
         * <code>optional string timeStamp = 11;</code>
         * @return Whether the timeStamp field is set.
         */
        @Override
        public boolean hasTimeStamp() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }
        /**
         * <pre>
         *时间戳
         * </pre>
         *
         * <code>optional string timeStamp = 11;</code>
         * @return The timeStamp.
         */
        @Override
        public String getTimeStamp() {
            return timeStamp_;
        }
        /**
         * <pre>
         *时间戳
         * </pre>
         *
         * <code>optional string timeStamp = 11;</code>
         * @return The bytes for timeStamp.
         */
        @Override
        public ByteString
        getTimeStampBytes() {
            return ByteString.copyFromUtf8(timeStamp_);
        }
        /**
         * <pre>
         *时间戳
         * </pre>
         *
         * <code>optional string timeStamp = 11;</code>
         * @param value The timeStamp to set.
         */
        private void setTimeStamp(
                String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000400;
            timeStamp_ = value;
        }
        /**
         * <pre>
         *时间戳
         * </pre>
         *
         * <code>optional string timeStamp = 11;</code>
         */
        private void clearTimeStamp() {
            bitField0_ = (bitField0_ & ~0x00000400);
            timeStamp_ = getDefaultInstance().getTimeStamp();
        }
        /**
         * <pre>
         *时间戳
         * </pre>
         *
         * <code>optional string timeStamp = 11;</code>
         * @param value The bytes for timeStamp to set.
         */
        private void setTimeStampBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000400;
            timeStamp_ = value.toStringUtf8();
        }

        public static final int SIGN_FIELD_NUMBER = 12;
        private String sign_;
        /**
         * <pre>
         *校验签名
         * </pre>
         *
         * <code>optional string sign = 12;</code>
         * @return Whether the sign field is set.
         */
        @Override
        public boolean hasSign() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }
        /**
         * <pre>
         *校验签名
         * </pre>
         *
         * <code>optional string sign = 12;</code>
         * @return The sign.
         */
        @Override
        public String getSign() {
            return sign_;
        }
        /**
         * <pre>
         *校验签名
         * </pre>
         *
         * <code>optional string sign = 12;</code>
         * @return The bytes for sign.
         */
        @Override
        public ByteString
        getSignBytes() {
            return ByteString.copyFromUtf8(sign_);
        }
        /**
         * <pre>
         *校验签名
         * </pre>
         *
         * <code>optional string sign = 12;</code>
         * @param value The sign to set.
         */
        private void setSign(
                String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000800;
            sign_ = value;
        }
        /**
         * <pre>
         *校验签名
         * </pre>
         *
         * <code>optional string sign = 12;</code>
         */
        private void clearSign() {
            bitField0_ = (bitField0_ & ~0x00000800);
            sign_ = getDefaultInstance().getSign();
        }
        /**
         * <pre>
         *校验签名
         * </pre>
         *
         * <code>optional string sign = 12;</code>
         * @param value The bytes for sign to set.
         */
        private void setSignBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000800;
            sign_ = value.toStringUtf8();
        }

        public static final int LANG_FIELD_NUMBER = 13;
        private String lang_;
        /**
         * <pre>
         *语言标记
         * </pre>
         *
         * <code>optional string lang = 13;</code>
         * @return Whether the lang field is set.
         */
        @Override
        public boolean hasLang() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }
        /**
         * <pre>
         *语言标记
         * </pre>
         *
         * <code>optional string lang = 13;</code>
         * @return The lang.
         */
        @Override
        public String getLang() {
            return lang_;
        }
        /**
         * <pre>
         *语言标记
         * </pre>
         *
         * <code>optional string lang = 13;</code>
         * @return The bytes for lang.
         */
        @Override
        public ByteString
        getLangBytes() {
            return ByteString.copyFromUtf8(lang_);
        }
        /**
         * <pre>
         *语言标记
         * </pre>
         *
         * <code>optional string lang = 13;</code>
         * @param value The lang to set.
         */
        private void setLang(
                String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00001000;
            lang_ = value;
        }
        /**
         * <pre>
         *语言标记
         * </pre>
         *
         * <code>optional string lang = 13;</code>
         */
        private void clearLang() {
            bitField0_ = (bitField0_ & ~0x00001000);
            lang_ = getDefaultInstance().getLang();
        }
        /**
         * <pre>
         *语言标记
         * </pre>
         *
         * <code>optional string lang = 13;</code>
         * @param value The bytes for lang to set.
         */
        private void setLangBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00001000;
            lang_ = value.toStringUtf8();
        }

        public static final int RESULTCODE_FIELD_NUMBER = 14;
        private int resultCode_;
        /**
         * <pre>
         *服务器返回码
         * </pre>
         *
         * <code>optional uint32 resultCode = 14 [default = 1];</code>
         * @return Whether the resultCode field is set.
         */
        @Override
        public boolean hasResultCode() {
            return ((bitField0_ & 0x00002000) == 0x00002000);
        }
        /**
         * <pre>
         *服务器返回码
         * </pre>
         *
         * <code>optional uint32 resultCode = 14 [default = 1];</code>
         * @return The resultCode.
         */
        @Override
        public int getResultCode() {
            return resultCode_;
        }
        /**
         * <pre>
         *服务器返回码
         * </pre>
         *
         * <code>optional uint32 resultCode = 14 [default = 1];</code>
         * @param value The resultCode to set.
         */
        private void setResultCode(int value) {
            bitField0_ |= 0x00002000;
            resultCode_ = value;
        }
        /**
         * <pre>
         *服务器返回码
         * </pre>
         *
         * <code>optional uint32 resultCode = 14 [default = 1];</code>
         */
        private void clearResultCode() {
            // The value resets to 1, the declared default, not to 0.
            bitField0_ = (bitField0_ & ~0x00002000);
            resultCode_ = 1;
        }

        public static final int ERRMSG_FIELD_NUMBER = 15;
        private String errMsg_;
        /**
         * <pre>
         *错误信息
         * </pre>
         *
         * <code>optional string errMsg = 15;</code>
         * @return Whether the errMsg field is set.
         */
        @Override
        public boolean hasErrMsg() {
            return ((bitField0_ & 0x00004000) == 0x00004000);
        }
        /**
         * <pre>
         *错误信息
         * </pre>
         *
         * <code>optional string errMsg = 15;</code>
         * @return The errMsg.
         */
        @Override
        public String getErrMsg() {
            return errMsg_;
        }
        /**
         * <pre>
         *错误信息
         * </pre>
         *
         * <code>optional string errMsg = 15;</code>
         * @return The bytes for errMsg.
         */
        @Override
        public ByteString
        getErrMsgBytes() {
            return ByteString.copyFromUtf8(errMsg_);
        }
        /**
         * <pre>
         *错误信息
         * </pre>
         *
         * <code>optional string errMsg = 15;</code>
         * @param value The errMsg to set.
         */
        private void setErrMsg(
                String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00004000;
            errMsg_ = value;
        }
        /**
         * <pre>
         *错误信息
         * </pre>
         *
         * <code>optional string errMsg = 15;</code>
         */
        private void clearErrMsg() {
            bitField0_ = (bitField0_ & ~0x00004000);
            errMsg_ = getDefaultInstance().getErrMsg();
        }
        /**
         * <pre>
         *错误信息
         * </pre>
         *
         * <code>optional string errMsg = 15;</code>
         * @param value The bytes for errMsg to set.
         */
        private void setErrMsgBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00004000;
            errMsg_ = value.toStringUtf8();
        }

        public static final int REGION_FIELD_NUMBER = 16;
        private String region_;
        /**
         * <pre>
         *服务器区域标记
         * </pre>
         *
         * <code>optional string region = 16;</code>
         * @return Whether the region field is set.
         */
        @Override
        public boolean hasRegion() {
            return ((bitField0_ & 0x00008000) == 0x00008000);
        }
        /**
         * <pre>
         *服务器区域标记
         * </pre>
         *
         * <code>optional string region = 16;</code>
         * @return The region.
         */
        @Override
        public String getRegion() {
            return region_;
        }
        /**
         * <pre>
         *服务器区域标记
         * </pre>
         *
         * <code>optional string region = 16;</code>
         * @return The bytes for region.
         */
        @Override
        public ByteString
        getRegionBytes() {
            return ByteString.copyFromUtf8(region_);
        }
        /**
         * <pre>
         *服务器区域标记
         * </pre>
         *
         * <code>optional string region = 16;</code>
         * @param value The region to set.
         */
        private void setRegion(
                String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00008000;
            region_ = value;
        }
        /**
         * <pre>
         *服务器区域标记
         * </pre>
         *
         * <code>optional string region = 16;</code>
         */
        private void clearRegion() {
            bitField0_ = (bitField0_ & ~0x00008000);
            region_ = getDefaultInstance().getRegion();
        }
        /**
         * <pre>
         *服务器区域标记
         * </pre>
         *
         * <code>optional string region = 16;</code>
         * @param value The bytes for region to set.
         */
        private void setRegionBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00008000;
            region_ = value.toStringUtf8();
        }

        public static final int CMDVERSION_FIELD_NUMBER = 18;
        private String cmdVersion_;
        /**
         * <pre>
         *命令扩展字段
         * </pre>
         *
         * <code>optional string cmdVersion = 18;</code>
         * @return Whether the cmdVersion field is set.
         */
        @Override
        public boolean hasCmdVersion() {
            return ((bitField0_ & 0x00010000) == 0x00010000);
        }
        /**
         * <pre>
         *命令扩展字段
         * </pre>
         *
         * <code>optional string cmdVersion = 18;</code>
         * @return The cmdVersion.
         */
        @Override
        public String getCmdVersion() {
            return cmdVersion_;
        }
        /**
         * <pre>
         *命令扩展字段
         * </pre>
         *
         * <code>optional string cmdVersion = 18;</code>
         * @return The bytes for cmdVersion.
         */
        @Override
        public ByteString
        getCmdVersionBytes() {
            return ByteString.copyFromUtf8(cmdVersion_);
        }
        /**
         * <pre>
         *命令扩展字段
         * </pre>
         *
         * <code>optional string cmdVersion = 18;</code>
         * @param value The cmdVersion to set.
         */
        private void setCmdVersion(
                String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00010000;
            cmdVersion_ = value;
        }
        /**
         * <pre>
         *命令扩展字段
         * </pre>
         *
         * <code>optional string cmdVersion = 18;</code>
         */
        private void clearCmdVersion() {
            bitField0_ = (bitField0_ & ~0x00010000);
            cmdVersion_ = getDefaultInstance().getCmdVersion();
        }
        /**
         * <pre>
         *命令扩展字段
         * </pre>
         *
         * <code>optional string cmdVersion = 18;</code>
         * @param value The bytes for cmdVersion to set.
         */
        private void setCmdVersionBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00010000;
            cmdVersion_ = value.toStringUtf8();
        }

        public static final int BODY_FIELD_NUMBER = 20;
        private ByteString body_;
        /**
         * <pre>
         *body 消息主体
         * </pre>
         *
         * <code>optional bytes body = 20;</code>
         * @return Whether the body field is set.
         */
        @Override
        public boolean hasBody() {
            return ((bitField0_ & 0x00020000) == 0x00020000);
        }
        /**
         * <pre>
         *body 消息主体
         * </pre>
         *
         * <code>optional bytes body = 20;</code>
         * @return The body.
         */
        @Override
        public ByteString getBody() {
            return body_;
        }
        /**
         * <pre>
         *body 消息主体
         * </pre>
         *
         * <code>optional bytes body = 20;</code>
         * @param value The body to set.
         */
        private void setBody(ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00020000;
            body_ = value;
        }
        /**
         * <pre>
         *body 消息主体
         * </pre>
         *
         * <code>optional bytes body = 20;</code>
         */
        private void clearBody() {
            bitField0_ = (bitField0_ & ~0x00020000);
            body_ = getDefaultInstance().getBody();
        }

        public static final int EID_FIELD_NUMBER = 21;
        private String eid_;
        /**
         * <pre>
         *用户id
         * </pre>
         *
         * <code>optional string eid = 21;</code>
         * @return Whether the eid field is set.
         */
        @Override
        public boolean hasEid() {
            return ((bitField0_ & 0x00040000) == 0x00040000);
        }
        /**
         * <pre>
         *用户id
         * </pre>
         *
         * <code>optional string eid = 21;</code>
         * @return The eid.
         */
        @Override
        public String getEid() {
            return eid_;
        }
        /**
         * <pre>
         *用户id
         * </pre>
         *
         * <code>optional string eid = 21;</code>
         * @return The bytes for eid.
         */
        @Override
        public ByteString
        getEidBytes() {
            return ByteString.copyFromUtf8(eid_);
        }
        /**
         * <pre>
         *用户id
         * </pre>
         *
         * <code>optional string eid = 21;</code>
         * @param value The eid to set.
         */
        private void setEid(
                String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00040000;
            eid_ = value;
        }
        /**
         * <pre>
         *用户id
         * </pre>
         *
         * <code>optional string eid = 21;</code>
         */
        private void clearEid() {
            bitField0_ = (bitField0_ & ~0x00040000);
            eid_ = getDefaultInstance().getEid();
        }
        /**
         * <pre>
         *用户id
         * </pre>
         *
         * <code>optional string eid = 21;</code>
         * @param value The bytes for eid to set.
         */
        private void setEidBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00040000;
            eid_ = value.toStringUtf8();
        }

        public static final int IP_FIELD_NUMBER = 22;
        private String ip_;
        /**
         * <pre>
         *客户端ip
         * </pre>
         *
         * <code>optional string ip = 22;</code>
         * @return Whether the ip field is set.
         */
        @Override
        public boolean hasIp() {
            return ((bitField0_ & 0x00080000) == 0x00080000);
        }
        /**
         * <pre>
         *客户端ip
         * </pre>
         *
         * <code>optional string ip = 22;</code>
         * @return The ip.
         */
        @Override
        public String getIp() {
            return ip_;
        }
        /**
         * <pre>
         *客户端ip
         * </pre>
         *
         * <code>optional string ip = 22;</code>
         * @return The bytes for ip.
         */
        @Override
        public ByteString
        getIpBytes() {
            return ByteString.copyFromUtf8(ip_);
        }
        /**
         * <pre>
         *客户端ip
         * </pre>
         *
         * <code>optional string ip = 22;</code>
         * @param value The ip to set.
         */
        private void setIp(
                String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00080000;
            ip_ = value;
        }
        /**
         * <pre>
         *客户端ip
         * </pre>
         *
         * <code>optional string ip = 22;</code>
         */
        private void clearIp() {
            bitField0_ = (bitField0_ & ~0x00080000);
            ip_ = getDefaultInstance().getIp();
        }
        /**
         * <pre>
         *客户端ip
         * </pre>
         *
         * <code>optional string ip = 22;</code>
         * @param value The bytes for ip to set.
         */
        private void setIpBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00080000;
            ip_ = value.toStringUtf8();
        }

        /**
         * Writes only fields whose presence bit is set, in ascending field number order, with
         * unknown fields last. A field set to its default value is still written if its bit is
         * set. This method must stay in step with getSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getVersion());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getDeviceId());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeUInt32(3, cmd_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeUInt64(4, seq_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeUInt32(5, format_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeUInt32(6, flag_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeString(7, getPlatform());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeString(8, getPlatformVersion());
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeString(9, getToken());
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeString(10, getAppKey());
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.writeString(11, getTimeStamp());
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.writeString(12, getSign());
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                output.writeString(13, getLang());
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                output.writeUInt32(14, resultCode_);
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                output.writeString(15, getErrMsg());
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                output.writeString(16, getRegion());
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                output.writeString(18, getCmdVersion());
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                output.writeBytes(20, body_);
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                output.writeString(21, getEid());
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                output.writeString(22, getIp());
            }
            // Unknown fields kept from parsing are emitted again, so data from newer senders
            // survives a round trip.
            unknownFields.writeTo(output);
        }

        /**
         * The size is cached in memoizedSerializedSize, where -1 means not yet computed. It must
         * add up exactly the same fields that writeTo emits.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // A cached size is returned as is. The message should not change after its size is
            // first computed.
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeStringSize(1, getVersion());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getDeviceId());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeUInt32Size(3, cmd_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeUInt64Size(4, seq_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeUInt32Size(5, format_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeUInt32Size(6, flag_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeStringSize(7, getPlatform());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeStringSize(8, getPlatformVersion());
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream
                        .computeStringSize(9, getToken());
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream
                        .computeStringSize(10, getAppKey());
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += CodedOutputStream
                        .computeStringSize(11, getTimeStamp());
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += CodedOutputStream
                        .computeStringSize(12, getSign());
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += CodedOutputStream
                        .computeStringSize(13, getLang());
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                size += CodedOutputStream
                        .computeUInt32Size(14, resultCode_);
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                size += CodedOutputStream
                        .computeStringSize(15, getErrMsg());
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                size += CodedOutputStream
                        .computeStringSize(16, getRegion());
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                size += CodedOutputStream
                        .computeStringSize(18, getCmdVersion());
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                size += CodedOutputStream
                        .computeBytesSize(20, body_);
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                size += CodedOutputStream
                        .computeStringSize(21, getEid());
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                size += CodedOutputStream
                        .computeStringSize(22, getIp());
            }
            // Unknown fields count toward the size because writeTo emits them too.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * The parse entry points all delegate to the shared default instance.
         */
        public static  JMTransfer parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static  JMTransfer parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static  JMTransfer parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static  JMTransfer parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static  JMTransfer parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static  JMTransfer parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix first, then exactly that many bytes of message.
         */
        public static  JMTransfer parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static  JMTransfer parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static  JMTransfer parseFrom(CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static  JMTransfer parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Every builder starts from a copy of the empty default instance.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * The new builder starts empty and then takes every field that is set on prototype.
         */
        public static Builder newBuilder(JMTransfer prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * <pre>
         *JMTransfer结构
         * </pre>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        JMTransfer, Builder> implements
                JMTransferOrBuilder {
            // Construct using com.meltatix.protocol.tcp.MessageBuf.JMTransfer.newBuilder()
            private Builder() {
                // The builder wraps a private message instance. That instance is replaced before
                // the first change so that messages already built stay unchanged.
                super(DEFAULT_INSTANCE);
            }

            /**
             * <pre>
             *版本
             * </pre>
             *
             * <code>optional string version = 1;</code>
             * @return Whether the version field is set.
             */
            @Override
            public boolean hasVersion() {
                // Builder getters read the current wrapped instance, so they reflect the changes
                // made so far.
                return instance.hasVersion();
            }
            /**
             * <pre>
             *版本
             * </pre>
             *
             * <code>optional string version = 1;</code>
             * @return The version.
             */
            @Override
            public String getVersion() {
                return instance.getVersion();
            }
            /**
             * <pre>
             *版本
             * </pre>
             *
             * <code>optional string version = 1;</code>
             * @return The bytes for version.
             */
            @Override
            public ByteString
            getVersionBytes() {
                return instance.getVersionBytes();
            }
            /**
             * <pre>
             *版本
             * </pre>
             *
             * <code>optional string version = 1;</code>
             * @param value The version to set.
             * @return This builder for chaining.
             */
            public Builder setVersion(
                    String value) {
                // copyOnWrite must come before the change. Without it, a message returned earlier
                // by build could be altered through this builder.
                copyOnWrite();
                instance.setVersion(value);
                return this;
            }
            /**
             * <pre>
             *版本
             * </pre>
             *
             * <code>optional string version = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearVersion() {
                copyOnWrite();
                instance.clearVersion();
                return this;
            }
            /**
             * <pre>
             *版本
             * </pre>
             *
             * <code>optional string version = 1;</code>
             * @param value The bytes for version to set.
             * @return This builder for chaining.
             */
            public Builder setVersionBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setVersionBytes(value);
                return this;
            }

            /**
             * <pre>
             *设备id
             * </pre>
             *
             * <code>optional string deviceId = 2;</code>
             * @return Whether the deviceId field is set.
             */
            @Override
            public boolean hasDeviceId() {
                return instance.hasDeviceId();
            }
            /**
             * <pre>
             *设备id
             * </pre>
             *
             * <code>optional string deviceId = 2;</code>
             * @return The deviceId.
             */
            @Override
            public String getDeviceId() {
                return instance.getDeviceId();
            }
            /**
             * <pre>
             *设备id
             * </pre>
             *
             * <code>optional string deviceId = 2;</code>
             * @return The bytes for deviceId.
             */
            @Override
            public ByteString
            getDeviceIdBytes() {
                return instance.getDeviceIdBytes();
            }
            /**
             * <pre>
             *设备id
             * </pre>
             *
             * <code>optional string deviceId = 2;</code>
             * @param value The deviceId to set.
             * @return This builder for chaining.
             */
            public Builder setDeviceId(
                    String value) {
                copyOnWrite();
                instance.setDeviceId(value);
                return this;
            }
            /**
             * <pre>
             *设备id
             * </pre>
             *
             * <code>optional string deviceId = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearDeviceId() {
                copyOnWrite();
                instance.clearDeviceId();
                return this;
            }
            /**
             * <pre>
             *设备id
             * </pre>
             *
             * <code>optional string deviceId = 2;</code>
             * @param value The bytes for deviceId to set.
             * @return This builder for chaining.
             */
            public Builder setDeviceIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDeviceIdBytes(value);
                return this;
            }

            /**
             * <pre>
             *命令
             * </pre>
             *
             * <code>optional uint32 cmd = 3;</code>
             * @return Whether the cmd field is set.
             */
            @Override
            public boolean hasCmd() {
                return instance.hasCmd();
            }
            /**
             * <pre>
             *命令
             * </pre>
             *
             * <code>optional uint32 cmd = 3;</code>
             * @return The cmd.
             */
            @Override
            public int getCmd() {
                return instance.getCmd();
            }
            /**
             * <pre>
             *命令
             * </pre>
             *
             * <code>optional uint32 cmd = 3;</code>
             * @param value The cmd to set.
             * @return This builder for chaining.
             */
            public Builder setCmd(int value) {
                copyOnWrite();
                instance.setCmd(value);
                return this;
            }
            /**
             * <pre>
             *命令
             * </pre>
             *
             * <code>optional uint32 cmd = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearCmd() {
                copyOnWrite();
                instance.clearCmd();
                return this;
            }

            /**
             * <pre>
             *序列号
             * </pre>
             *
             * <code>optional uint64 seq = 4;</code>
             * @return Whether the seq field is set.
             */
            @Override
            public boolean hasSeq() {
                return instance.hasSeq();
            }
            /**
             * <pre>
             *序列号
             * </pre>
             *
             * <code>optional uint64 seq = 4;</code>
             * @return The seq.
             */
            @Override
            public long getSeq() {
                return instance.getSeq();
            }
            /**
             * <pre>
             *序列号
             * </pre>
             *
             * <code>optional uint64 seq = 4;</code>
             * @param value The seq to set.
             * @return This builder for chaining.
             */
            public Builder setSeq(long value) {
                copyOnWrite();
                instance.setSeq(value);
                return this;
            }
            /**
             * <pre>
             *序列号
             * </pre>
             *
             * <code>optional uint64 seq = 4;</code>
             * @return This builder for chaining.
             */
            public Builder clearSeq() {
                copyOnWrite();
                instance.clearSeq();
                return this;
            }

            /**
             * <pre>
             *格式
             * </pre>
             *
             * <code>optional uint32 format = 5;</code>
             * @return Whether the format field is set.
             */
            @Override
            public boolean hasFormat() {
                return instance.hasFormat();
            }
            /**
             * <pre>
             *格式
             * </pre>
             *
             * <code>optional uint32 format = 5;</code>
             * @return The format.
             */
            @Override
            public int getFormat() {
                return instance.getFormat();
            }
            /**
             * <pre>
             *格式
             * </pre>
             *
             * <code>optional uint32 format = 5;</code>
             * @param value The format to set.
             * @return This builder for chaining.
             */
            public Builder setFormat(int value) {
                copyOnWrite();
                instance.setFormat(value);
                return this;
            }
            /**
             * <pre>
             *格式
             * </pre>
             *
             * <code>optional uint32 format = 5;</code>
             * @return This builder for chaining.
             */
            public Builder clearFormat() {
                copyOnWrite();
                instance.clearFormat();
                return this;
            }

            /**
             * <pre>
             *标记
             * </pre>
             *
             * <code>optional uint32 flag = 6;</code>
             * @return Whether the flag field is set.
             */
            @Override
            public boolean hasFlag() {
                return instance.hasFlag();
            }
            /**
             * <pre>
             *标记
             * </pre>
             *
             * <code>optional uint32 flag = 6;</code>
             * @return The flag.
             */
            @Override
            public int getFlag() {
                return instance.getFlag();
            }
            /**
             * <pre>
             *标记
             * </pre>
             *
             * <code>optional uint32 flag = 6;</code>
             * @param value The flag to set.
             * @return This builder for chaining.
             */
            public Builder setFlag(int value) {
                copyOnWrite();
                instance.setFlag(value);
                return this;
            }
            /**
             * <pre>
             *标记
             * </pre>
             *
             * <code>optional uint32 flag = 6;</code>
             * @return This builder for chaining.
             */
            public Builder clearFlag() {
                copyOnWrite();
                instance.clearFlag();
                return this;
            }

            /**
             * <pre>
             *平台
             * </pre>
             *
             * <code>optional string platform = 7;</code>
             * @return Whether the platform field is set.
             */
            @Override
            public boolean hasPlatform() {
                return instance.hasPlatform();
            }
            /**
             * <pre>
             *平台
             * </pre>
             *
             * <code>optional string platform = 7;</code>
             * @return The platform.
             */
            @Override
            public String getPlatform() {
                return instance.getPlatform();
            }
            /**
             * <pre>
             *平台
             * </pre>
             *
             * <code>optional string platform = 7;</code>
             * @return The bytes for platform.
             */
            @Override
            public ByteString
            getPlatformBytes() {
                return instance.getPlatformBytes();
            }
            /**
             * <pre>
             *平台
             * </pre>
             *
             * <code>optional string platform = 7;</code>
             * @param value The platform to set.
             * @return This builder for chaining.
             */
            public Builder setPlatform(
                    String value) {
                copyOnWrite();
                instance.setPlatform(value);
                return this;
            }
            /**
             * <pre>
             *平台
             * </pre>
             *
             * <code>optional string platform = 7;</code>
             * @return This builder for chaining.
             */
            public Builder clearPlatform() {
                copyOnWrite();
                instance.clearPlatform();
                return this;
            }
            /**
             * <pre>
             *平台
             * </pre>
             *
             * <code>optional string platform = 7;</code>
             * @param value The bytes for platform to set.
             * @return This builder for chaining.
             */
            public Builder setPlatformBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setPlatformBytes(value);
                return this;
            }

            /**
             * <pre>
             *平台版本号
             * </pre>
             *
             * <code>optional string platformVersion = 8;</code>
             * @return Whether the platformVersion field is set.
             */
            @Override
            public boolean hasPlatformVersion() {
                return instance.hasPlatformVersion();
            }
            /**
             * <pre>
             *平台版本号
             * </pre>
             *
             * <code>optional string platformVersion = 8;</code>
             * @return The platformVersion.
             */
            @Override
            public String getPlatformVersion() {
                return instance.getPlatformVersion();
            }
            /**
             * <pre>
             *平台版本号
             * </pre>
             *
             * <code>optional string platformVersion = 8;</code>
             * @return The bytes for platformVersion.
             */
            @Override
            public ByteString
            getPlatformVersionBytes() {
                return instance.getPlatformVersionBytes();
            }
            /**
             * <pre>
             *平台版本号
             * </pre>
             *
             * <code>optional string platformVersion = 8;</code>
             * @param value The platformVersion to set.
             * @return This builder for chaining.
             */
            public Builder setPlatformVersion(
                    String value) {
                copyOnWrite();
                instance.setPlatformVersion(value);
                return this;
            }
            /**
             * <pre>
             *平台版本号
             * </pre>
             *
             * <code>optional string platformVersion = 8;</code>
             * @return This builder for chaining.
             */
            public Builder clearPlatformVersion() {
                copyOnWrite();
                instance.clearPlatformVersion();
                return this;
            }
            /**
             * <pre>
             *平台版本号
             * </pre>
             *
             * <code>optional string platformVersion = 8;</code>
             * @param value The bytes for platformVersion to set.
             * @return This builder for chaining.
             */
            public Builder setPlatformVersionBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setPlatformVersionBytes(value);
                return this;
            }

            /**
             * <pre>
             *客户端jtoken
             * </pre>
             *
             * <code>optional string token = 9;</code>
             * @return Whether the token field is set.
             */
            @Override
            public boolean hasToken() {
                return instance.hasToken();
            }
            /**
             * <pre>
             *客户端jtoken
             * </pre>
             *
             * <code>optional string token = 9;</code>
             * @return The token.
             */
            @Override
            public String getToken() {
                return instance.getToken();
            }
            /**
             * <pre>
             *客户端jtoken
             * </pre>
             *
             * <code>optional string token = 9;</code>
             * @return The bytes for token.
             */
            @Override
            public ByteString
            getTokenBytes() {
                return instance.getTokenBytes();
            }
            /**
             * <pre>
             *客户端jtoken
             * </pre>
             *
             * <code>optional string token = 9;</code>
             * @param value The token to set.
             * @return This builder for chaining.
             */
            public Builder setToken(
                    String value) {
                copyOnWrite();
                instance.setToken(value);
                return this;
            }
            /**
             * <pre>
             *客户端jtoken
             * </pre>
             *
             * <code>optional string token = 9;</code>
             * @return This builder for chaining.
             */
            public Builder clearToken() {
                copyOnWrite();
                instance.clearToken();
                return this;
            }
            /**
             * <pre>
             *客户端jtoken
             * </pre>
             *
             * <code>optional string token = 9;</code>
             * @param value The bytes for token to set.
             * @return This builder for chaining.
             */
            public Builder setTokenBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setTokenBytes(value);
                return this;
            }

            /**
             * <pre>
             *客户端jappKey
             * </pre>
             *
             * <code>optional string appKey = 10;</code>
             * @return Whether the appKey field is set.
             */
            @Override
            public boolean hasAppKey() {
                return instance.hasAppKey();
            }
            /**
             * <pre>
             *客户端jappKey
             * </pre>
             *
             * <code>optional string appKey = 10;</code>
             * @return The appKey.
             */
            @Override
            public String getAppKey() {
                return instance.getAppKey();
            }
            /**
             * <pre>
             *客户端jappKey
             * </pre>
             *
             * <code>optional string appKey = 10;</code>
             * @return The bytes for appKey.
             */
            @Override
            public ByteString
            getAppKeyBytes() {
                return instance.getAppKeyBytes();
            }
            /**
             * <pre>
             *客户端jappKey
             * </pre>
             *
             * <code>optional string appKey = 10;</code>
             * @param value The appKey to set.
             * @return This builder for chaining.
             */
            public Builder setAppKey(
                    String value) {
                copyOnWrite();
                instance.setAppKey(value);
                return this;
            }
            /**
             * <pre>
             *客户端jappKey
             * </pre>
             *
             * <code>optional string appKey = 10;</code>
             * @return This builder for chaining.
             */
            public Builder clearAppKey() {
                copyOnWrite();
                instance.clearAppKey();
                return this;
            }
            /**
             * <pre>
             *客户端jappKey
             * </pre>
             *
             * <code>optional string appKey = 10;</code>
             * @param value The bytes for appKey to set.
             * @return This builder for chaining.
             */
            public Builder setAppKeyBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAppKeyBytes(value);
                return this;
            }

            /**
             * <pre>
             *时间戳
             * </pre>
             *
             * <code>optional string timeStamp = 11;</code>
             * @return Whether the timeStamp field is set.
             */
            @Override
            public boolean hasTimeStamp() {
                return instance.hasTimeStamp();
            }
            /**
             * <pre>
             *时间戳
             * </pre>
             *
             * <code>optional string timeStamp = 11;</code>
             * @return The timeStamp.
             */
            @Override
            public String getTimeStamp() {
                return instance.getTimeStamp();
            }
            /**
             * <pre>
             *时间戳
             * </pre>
             *
             * <code>optional string timeStamp = 11;</code>
             * @return The bytes for timeStamp.
             */
            @Override
            public ByteString
            getTimeStampBytes() {
                return instance.getTimeStampBytes();
            }
            /**
             * <pre>
             *时间戳
             * </pre>
             *
             * <code>optional string timeStamp = 11;</code>
             * @param value The timeStamp to set.
             * @return This builder for chaining.
             */
            public Builder setTimeStamp(
                    String value) {
                copyOnWrite();
                instance.setTimeStamp(value);
                return this;
            }
            /**
             * <pre>
             *时间戳
             * </pre>
             *
             * <code>optional string timeStamp = 11;</code>
             * @return This builder for chaining.
             */
            public Builder clearTimeStamp() {
                copyOnWrite();
                instance.clearTimeStamp();
                return this;
            }
            /**
             * <pre>
             *时间戳
             * </pre>
             *
             * <code>optional string timeStamp = 11;</code>
             * @param value The bytes for timeStamp to set.
             * @return This builder for chaining.
             */
            public Builder setTimeStampBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setTimeStampBytes(value);
                return this;
            }

            /**
             * <pre>
             *校验签名
             * </pre>
             *
             * <code>optional string sign = 12;</code>
             * @return Whether the sign field is set.
             */
            @Override
            public boolean hasSign() {
                return instance.hasSign();
            }
            /**
             * <pre>
             *校验签名
             * </pre>
             *
             * <code>optional string sign = 12;</code>
             * @return The sign.
             */
            @Override
            public String getSign() {
                return instance.getSign();
            }
            /**
             * <pre>
             *校验签名
             * </pre>
             *
             * <code>optional string sign = 12;</code>
             * @return The bytes for sign.
             */
            @Override
            public ByteString
            getSignBytes() {
                return instance.getSignBytes();
            }
            /**
             * <pre>
             *校验签名
             * </pre>
             *
             * <code>optional string sign = 12;</code>
             * @param value The sign to set.
             * @return This builder for chaining.
             */
            public Builder setSign(
                    String value) {
                copyOnWrite();
                instance.setSign(value);
                return this;
            }
            /**
             * <pre>
             *校验签名
             * </pre>
             *
             * <code>optional string sign = 12;</code>
             * @return This builder for chaining.
             */
            public Builder clearSign() {
                copyOnWrite();
                instance.clearSign();
                return this;
            }
            /**
             * <pre>
             *校验签名
             * </pre>
             *
             * <code>optional string sign = 12;</code>
             * @param value The bytes for sign to set.
             * @return This builder for chaining.
             */
            public Builder setSignBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setSignBytes(value);
                return this;
            }

            /**
             * <pre>
             *语言标记
             * </pre>
             *
             * <code>optional string lang = 13;</code>
             * @return Whether the lang field is set.
             */
            @Override
            public boolean hasLang() {
                return instance.hasLang();
            }
            /**
             * <pre>
             *语言标记
             * </pre>
             *
             * <code>optional string lang = 13;</code>
             * @return The lang.
             */
            @Override
            public String getLang() {
                return instance.getLang();
            }
            /**
             * <pre>
             *语言标记
             * </pre>
             *
             * <code>optional string lang = 13;</code>
             * @return The bytes for lang.
             */
            @Override
            public ByteString
            getLangBytes() {
                return instance.getLangBytes();
            }
            /**
             * <pre>
             *语言标记
             * </pre>
             *
             * <code>optional string lang = 13;</code>
             * @param value The lang to set.
             * @return This builder for chaining.
             */
            public Builder setLang(
                    String value) {
                copyOnWrite();
                instance.setLang(value);
                return this;
            }
            /**
             * <pre>
             *语言标记
             * </pre>
             *
             * <code>optional string lang = 13;</code>
             * @return This builder for chaining.
             */
            public Builder clearLang() {
                copyOnWrite();
                instance.clearLang();
                return this;
            }
            /**
             * <pre>
             *语言标记
             * </pre>
             *
             * <code>optional string lang = 13;</code>
             * @param value The bytes for lang to set.
             * @return This builder for chaining.
             */
            public Builder setLangBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setLangBytes(value);
                return this;
            }

            /**
             * <pre>
             *服务器返回码
             * </pre>
             *
             * <code>optional uint32 resultCode = 14 [default = 1];</code>
             * @return Whether the resultCode field is set.
             */
            @Override
            public boolean hasResultCode() {
                return instance.hasResultCode();
            }
            /**
             * <pre>
             *服务器返回码
             * </pre>
             *
             * <code>optional uint32 resultCode = 14 [default = 1];</code>
             * @return The resultCode.
             */
            @Override
            public int getResultCode() {
                return instance.getResultCode();
            }
            /**
             * <pre>
             *服务器返回码
             * </pre>
             *
             * <code>optional uint32 resultCode = 14 [default = 1];</code>
             * @param value The resultCode to set.
             * @return This builder for chaining.
             */
            public Builder setResultCode(int value) {
                copyOnWrite();
                instance.setResultCode(value);
                return this;
            }
            /**
             * <pre>
             *服务器返回码
             * </pre>
             *
             * <code>optional uint32 resultCode = 14 [default = 1];</code>
             * @return This builder for chaining.
             */
            public Builder clearResultCode() {
                copyOnWrite();
                instance.clearResultCode();
                return this;
            }

            /**
             * <pre>
             *错误信息
             * </pre>
             *
             * <code>optional string errMsg = 15;</code>
             * @return Whether the errMsg field is set.
             */
            @Override
            public boolean hasErrMsg() {
                return instance.hasErrMsg();
            }
            /**
             * <pre>
             *错误信息
             * </pre>
             *
             * <code>optional string errMsg = 15;</code>
             * @return The errMsg.
             */
            @Override
            public String getErrMsg() {
                return instance.getErrMsg();
            }
            /**
             * <pre>
             *错误信息
             * </pre>
             *
             * <code>optional string errMsg = 15;</code>
             * @return The bytes for errMsg.
             */
            @Override
            public ByteString
            getErrMsgBytes() {
                return instance.getErrMsgBytes();
            }
            /**
             * <pre>
             *错误信息
             * </pre>
             *
             * <code>optional string errMsg = 15;</code>
             * @param value The errMsg to set.
             * @return This builder for chaining.
             */
            public Builder setErrMsg(
                    String value) {
                copyOnWrite();
                instance.setErrMsg(value);
                return this;
            }
            /**
             * <pre>
             *错误信息
             * </pre>
             *
             * <code>optional string errMsg = 15;</code>
             * @return This builder for chaining.
             */
            public Builder clearErrMsg() {
                copyOnWrite();
                instance.clearErrMsg();
                return this;
            }
            /**
             * <pre>
             *错误信息
             * </pre>
             *
             * <code>optional string errMsg = 15;</code>
             * @param value The bytes for errMsg to set.
             * @return This builder for chaining.
             */
            public Builder setErrMsgBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setErrMsgBytes(value);
                return this;
            }

            /**
             * <pre>
             *服务器区域标记
             * </pre>
             *
             * <code>optional string region = 16;</code>
             * @return Whether the region field is set.
             */
            @Override
            public boolean hasRegion() {
                return instance.hasRegion();
            }
            /**
             * <pre>
             *服务器区域标记
             * </pre>
             *
             * <code>optional string region = 16;</code>
             * @return The region.
             */
            @Override
            public String getRegion() {
                return instance.getRegion();
            }
            /**
             * <pre>
             *服务器区域标记
             * </pre>
             *
             * <code>optional string region = 16;</code>
             * @return The bytes for region.
             */
            @Override
            public ByteString
            getRegionBytes() {
                return instance.getRegionBytes();
            }
            /**
             * <pre>
             *服务器区域标记
             * </pre>
             *
             * <code>optional string region = 16;</code>
             * @param value The region to set.
             * @return This builder for chaining.
             */
            public Builder setRegion(
                    String value) {
                copyOnWrite();
                instance.setRegion(value);
                return this;
            }
            /**
             * <pre>
             *服务器区域标记
             * </pre>
             *
             * <code>optional string region = 16;</code>
             * @return This builder for chaining.
             */
            public Builder clearRegion() {
                copyOnWrite();
                instance.clearRegion();
                return this;
            }
            /**
             * <pre>
             *服务器区域标记
             * </pre>
             *
             * <code>optional string region = 16;</code>
             * @param value The bytes for region to set.
             * @return This builder for chaining.
             */
            public Builder setRegionBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setRegionBytes(value);
                return this;
            }

            /**
             * <pre>
             *命令扩展字段
             * </pre>
             *
             * <code>optional string cmdVersion = 18;</code>
             * @return Whether the cmdVersion field is set.
             */
            @Override
            public boolean hasCmdVersion() {
                return instance.hasCmdVersion();
            }
            /**
             * <pre>
             *命令扩展字段
             * </pre>
             *
             * <code>optional string cmdVersion = 18;</code>
             * @return The cmdVersion.
             */
            @Override
            public String getCmdVersion() {
                return instance.getCmdVersion();
            }
            /**
             * <pre>
             *命令扩展字段
             * </pre>
             *
             * <code>optional string cmdVersion = 18;</code>
             * @return The bytes for cmdVersion.
             */
            @Override
            public ByteString
            getCmdVersionBytes() {
                return instance.getCmdVersionBytes();
            }
            /**
             * <pre>
             *命令扩展字段
             * </pre>
             *
             * <code>optional string cmdVersion = 18;</code>
             * @param value The cmdVersion to set.
             * @return This builder for chaining.
             */
            public Builder setCmdVersion(
                    String value) {
                copyOnWrite();
                instance.setCmdVersion(value);
                return this;
            }
            /**
             * <pre>
             *命令扩展字段
             * </pre>
             *
             * <code>optional string cmdVersion = 18;</code>
             * @return This builder for chaining.
             */
            public Builder clearCmdVersion() {
                copyOnWrite();
                instance.clearCmdVersion();
                return this;
            }
            /**
             * <pre>
             *命令扩展字段
             * </pre>
             *
             * <code>optional string cmdVersion = 18;</code>
             * @param value The bytes for cmdVersion to set.
             * @return This builder for chaining.
             */
            public Builder setCmdVersionBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setCmdVersionBytes(value);
                return this;
            }

            /**
             * <pre>
             *body 消息主体
             * </pre>
             *
             * <code>optional bytes body = 20;</code>
             * @return Whether the body field is set.
             */
            @Override
            public boolean hasBody() {
                return instance.hasBody();
            }
            /**
             * <pre>
             *body 消息主体
             * </pre>
             *
             * <code>optional bytes body = 20;</code>
             * @return The body.
             */
            @Override
            public ByteString getBody() {
                return instance.getBody();
            }
            /**
             * <pre>
             *body 消息主体
             * </pre>
             *
             * <code>optional bytes body = 20;</code>
             * @param value The body to set.
             * @return This builder for chaining.
             */
            public Builder setBody(ByteString value) {
                copyOnWrite();
                instance.setBody(value);
                return this;
            }
            /**
             * <pre>
             *body 消息主体
             * </pre>
             *
             * <code>optional bytes body = 20;</code>
             * @return This builder for chaining.
             */
            public Builder clearBody() {
                copyOnWrite();
                instance.clearBody();
                return this;
            }

            /**
             * <pre>
             *用户id
             * </pre>
             *
             * <code>optional string eid = 21;</code>
             * @return Whether the eid field is set.
             */
            @Override
            public boolean hasEid() {
                return instance.hasEid();
            }
            /**
             * <pre>
             *用户id
             * </pre>
             *
             * <code>optional string eid = 21;</code>
             * @return The eid.
             */
            @Override
            public String getEid() {
                return instance.getEid();
            }
            /**
             * <pre>
             *用户id
             * </pre>
             *
             * <code>optional string eid = 21;</code>
             * @return The bytes for eid.
             */
            @Override
            public ByteString
            getEidBytes() {
                return instance.getEidBytes();
            }
            /**
             * <pre>
             *用户id
             * </pre>
             *
             * <code>optional string eid = 21;</code>
             * @param value The eid to set.
             * @return This builder for chaining.
             */
            public Builder setEid(
                    String value) {
                copyOnWrite();
                instance.setEid(value);
                return this;
            }
            /**
             * <pre>
             *用户id
             * </pre>
             *
             * <code>optional string eid = 21;</code>
             * @return This builder for chaining.
             */
            public Builder clearEid() {
                copyOnWrite();
                instance.clearEid();
                return this;
            }
            /**
             * <pre>
             *用户id
             * </pre>
             *
             * <code>optional string eid = 21;</code>
             * @param value The bytes for eid to set.
             * @return This builder for chaining.
             */
            public Builder setEidBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setEidBytes(value);
                return this;
            }

            /**
             * <pre>
             *客户端ip
             * </pre>
             *
             * <code>optional string ip = 22;</code>
             * @return Whether the ip field is set.
             */
            @Override
            public boolean hasIp() {
                return instance.hasIp();
            }
            /**
             * <pre>
             *客户端ip
             * </pre>
             *
             * <code>optional string ip = 22;</code>
             * @return The ip.
             */
            @Override
            public String getIp() {
                return instance.getIp();
            }
            /**
             * <pre>
             *客户端ip
             * </pre>
             *
             * <code>optional string ip = 22;</code>
             * @return The bytes for ip.
             */
            @Override
            public ByteString
            getIpBytes() {
                return instance.getIpBytes();
            }
            /**
             * <pre>
             *客户端ip
             * </pre>
             *
             * <code>optional string ip = 22;</code>
             * @param value The ip to set.
             * @return This builder for chaining.
             */
            public Builder setIp(
                    String value) {
                copyOnWrite();
                instance.setIp(value);
                return this;
            }
            /**
             * <pre>
             *客户端ip
             * </pre>
             *
             * <code>optional string ip = 22;</code>
             * @return This builder for chaining.
             */
            public Builder clearIp() {
                copyOnWrite();
                instance.clearIp();
                return this;
            }
            /**
             * <pre>
             *客户端ip
             * </pre>
             *
             * <code>optional string ip = 22;</code>
             * @param value The bytes for ip to set.
             * @return This builder for chaining.
             */
            public Builder setIpBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setIpBytes(value);
                return this;
            }
        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // This one switch stands in for the reflective hooks of the lite runtime. Cases that
            // end in break fall through to the final return of DEFAULT_INSTANCE below the switch.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new JMTransfer();
                }
                // Reports whether the message is initialized. A non-null result means yes and null
                // means no. The cached byte uses -1 for not yet checked, 0 for missing a required
                // field and 1 for complete, so after the first memoized check the answer costs
                // nothing.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // The caller decides whether the result may be cached. If it is cached, the
                    // message must not gain or lose these fields afterwards, or the cached answer
                    // becomes stale.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // Fields 1 through 12 (version to sign) are required. If any one is unset, the
                    // whole message is treated as uninitialized. Fields 13 and up (lang,
                    // resultCode, errMsg, region, cmdVersion, body, eid, ip) are optional and
                    // never checked here.
                    if (!hasVersion()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasDeviceId()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasCmd()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasSeq()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasFormat()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasFlag()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasPlatform()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasPlatformVersion()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasToken()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasAppKey()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasTimeStamp()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasSign()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // This point is reached only when all twelve required presence bits are set.
                    // An explicit empty string or a zero still counts as present.
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                // There are no repeated or nested message fields to freeze, so nothing needs
                // doing.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Handles field-by-field visiting, for merge among other uses. Each call receives
                // both presence flags, so the visitor can decide which side's value to keep.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    JMTransfer other = (JMTransfer) arg1;
                    version_ = visitor.visitString(
                            hasVersion(), version_,
                            other.hasVersion(), other.version_);
                    deviceId_ = visitor.visitString(
                            hasDeviceId(), deviceId_,
                            other.hasDeviceId(), other.deviceId_);
                    cmd_ = visitor.visitInt(
                            hasCmd(), cmd_,
                            other.hasCmd(), other.cmd_);
                    seq_ = visitor.visitLong(
                            hasSeq(), seq_,
                            other.hasSeq(), other.seq_);
                    format_ = visitor.visitInt(
                            hasFormat(), format_,
                            other.hasFormat(), other.format_);
                    flag_ = visitor.visitInt(
                            hasFlag(), flag_,
                            other.hasFlag(), other.flag_);
                    platform_ = visitor.visitString(
                            hasPlatform(), platform_,
                            other.hasPlatform(), other.platform_);
                    platformVersion_ = visitor.visitString(
                            hasPlatformVersion(), platformVersion_,
                            other.hasPlatformVersion(), other.platformVersion_);
                    token_ = visitor.visitString(
                            hasToken(), token_,
                            other.hasToken(), other.token_);
                    appKey_ = visitor.visitString(
                            hasAppKey(), appKey_,
                            other.hasAppKey(), other.appKey_);
                    timeStamp_ = visitor.visitString(
                            hasTimeStamp(), timeStamp_,
                            other.hasTimeStamp(), other.timeStamp_);
                    sign_ = visitor.visitString(
                            hasSign(), sign_,
                            other.hasSign(), other.sign_);
                    lang_ = visitor.visitString(
                            hasLang(), lang_,
                            other.hasLang(), other.lang_);
                    resultCode_ = visitor.visitInt(
                            hasResultCode(), resultCode_,
                            other.hasResultCode(), other.resultCode_);
                    errMsg_ = visitor.visitString(
                            hasErrMsg(), errMsg_,
                            other.hasErrMsg(), other.errMsg_);
                    region_ = visitor.visitString(
                            hasRegion(), region_,
                            other.hasRegion(), other.region_);
                    cmdVersion_ = visitor.visitString(
                            hasCmdVersion(), cmdVersion_,
                            other.hasCmdVersion(), other.cmdVersion_);
                    body_ = visitor.visitByteString(
                            hasBody(), body_,
                            other.hasBody(), other.body_);
                    eid_ = visitor.visitString(
                            hasEid(), eid_,
                            other.hasEid(), other.eid_);
                    ip_ = visitor.visitString(
                            hasIp(), ip_,
                            other.hasIp(), other.ip_);
                    // Presence bits are ORed in only for a merge. Any other visitor leaves this
                    // message's set/unset state unchanged.
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads wire tags until end of input. Each tag is the field number shifted left by
                // three, ORed with the wire type. For example, version is (1 << 3) | 2 = 10, cmd
                // is (3 << 3) | 0 = 24, and body is (20 << 3) | 2 = 162.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                // Tag 0 means the input is exhausted, so parsing stops normally.
                                case 0:
                                    done = true;
                                    break;
                                // A repeated occurrence of the same field overwrites the earlier
                                // value, so the last one on the wire wins.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    version_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    deviceId_ = s;
                                    break;
                                }
                                // Wire type 0 is a varint. A uint32 above 2147483647 lands in the
                                // Java int as a negative number. For example, 4294967295 reads
                                // back as -1.
                                case 24: {
                                    bitField0_ |= 0x00000004;
                                    cmd_ = input.readUInt32();
                                    break;
                                }
                                // Same for the uint64 seq held in a long: values at or above 2^63
                                // appear negative.
                                case 32: {
                                    bitField0_ |= 0x00000008;
                                    seq_ = input.readUInt64();
                                    break;
                                }
                                case 40: {
                                    bitField0_ |= 0x00000010;
                                    format_ = input.readUInt32();
                                    break;
                                }
                                case 48: {
                                    bitField0_ |= 0x00000020;
                                    flag_ = input.readUInt32();
                                    break;
                                }
                                case 58: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000040;
                                    platform_ = s;
                                    break;
                                }
                                case 66: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000080;
                                    platformVersion_ = s;
                                    break;
                                }
                                case 74: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000100;
                                    token_ = s;
                                    break;
                                }
                                case 82: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000200;
                                    appKey_ = s;
                                    break;
                                }
                                case 90: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000400;
                                    timeStamp_ = s;
                                    break;
                                }
                                case 98: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000800;
                                    sign_ = s;
                                    break;
                                }
                                case 106: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00001000;
                                    lang_ = s;
                                    break;
                                }
                                // A parsed resultCode sets the presence bit even when the value
                                // equals the default of 1.
                                case 112: {
                                    bitField0_ |= 0x00002000;
                                    resultCode_ = input.readUInt32();
                                    break;
                                }
                                case 122: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00004000;
                                    errMsg_ = s;
                                    break;
                                }
                                // Field numbers from 16 upward need a two-byte tag varint. For
                                // example, (16 << 3) | 2 = 130, and the region tag is 130.
                                case 130: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00008000;
                                    region_ = s;
                                    break;
                                }
                                // Numbers 17 and 19 have no case here. Their tags, along with any
                                // other unknown number, go to the default branch and are kept as
                                // unknown fields.
                                case 146: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00010000;
                                    cmdVersion_ = s;
                                    break;
                                }
                                // readBytes yields a ByteString, so body keeps raw bytes with no
                                // UTF-8 decoding.
                                case 162: {
                                    bitField0_ |= 0x00020000;
                                    body_ = input.readBytes();
                                    break;
                                }
                                case 170: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00040000;
                                    eid_ = s;
                                    break;
                                }
                                case 178: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00080000;
                                    ip_ = s;
                                    break;
                                }
                                // Unknown fields are stored so that writeTo can emit them again. A
                                // false return marks an end-group tag, which also ends this
                                // message.
                                default: {
                                    if (!parseUnknownField(
                                            tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                        // Leaves the switch once the loop ends. Control then reaches the final
                        // return of DEFAULT_INSTANCE.
                        break;
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Builds the parser lazily with double-checked locking. PARSER is volatile so that
                // a fully constructed parser is visible to other threads without taking the lock
                // again.
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (JMTransfer.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<JMTransfer>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                    }
                    return PARSER;
                }
                // Any method kind not listed above is rejected rather than silently returning a
                // value.
                default: {
                    throw new UnsupportedOperationException();
                }
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * This is the shared empty message. Builders, parsers and the clear methods all start from
         * it, and makeImmutable runs before anyone can reach it.
         */
        private static final JMTransfer DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new JMTransfer();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * The result is immutable and shared. Callers get an empty message with every field unset
         * and resultCode reading as 1.
         */
        public static JMTransfer getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<JMTransfer> PARSER;

        /**
         * Returns the same lazily created parser that GET_PARSER hands out.
         */
        public static Parser<JMTransfer> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
