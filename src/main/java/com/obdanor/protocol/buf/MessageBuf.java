/*
 * Defines JMTransfer, a message of seventeen fields (twelve required, five optional) that is read
 * and written in the protobuf wire format through the protobuf lite runtime. Callers fill a
 * Builder, whose setters first call copyOnWrite and then forward to private setters on its
 * internal instance. Each of those setters stores the value and raises one bit in bitField0_.
 * writeTo and getSerializedSize emit only the fields whose bit is up, and the parse path raises
 * the same bits as it reads tags. The runtime reaches creation, required-field checks, merging,
 * stream parsing and parser lookup through dynamicMethod. Each of these uses the shared
 * DEFAULT_INSTANCE, which the static block builds when the class is initialised.
 */
package com.obdanor.protocol.buf;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * 与加密无关,此处只是构造消息内容定义格式的类
 */
public final class MessageBuf {
    /**
     * The outer class only groups the nested message type and its read-only interface, so the
     * private constructor keeps it from being instantiated.
     */
    private MessageBuf() {}
    /**
     * Has an empty body because no extensions are declared here, yet it lets callers register this
     * holder the same way as any other protobuf holder.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }


    /**
     * 定义消息的内容结构，包括发送方，格式，校验码等一系列消息包的裹挟（外层）信息
     */
    public  static final class JMTransfer extends
            com.google.protobuf.GeneratedMessageLite<
                    JMTransfer, JMTransfer.Builder> implements
            JMTransferOrBuilder {
        /**
         * Sets every string field to "" and body to the empty ByteString, so getters on a fresh or
         * cleared instance never return null. The integer fields keep Java's zero, except
         * resultCode.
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
            // Set to 1 instead of 0 so it matches the declared default of 1. A message that never
            // carried resultCode still reports 1 from getResultCode.
            resultCode_ = 1;
            errMsg_ = "";
            region_ = "";
            body_ = com.google.protobuf.ByteString.EMPTY;
        }
        /**
         * Holds one presence bit per field, assigned in declaration order and not by field number.
         * For example version is 0x1, sign is 0x800, and body is 0x10000 (bit 16) even though its
         * field number is 20. Seventeen bits are used, and the twelve required fields occupy the
         * low mask 0xFFF.
         */
        private int bitField0_;
        /**
         * <pre>
         * 版权版本
         * </pre>
         *
         * <code>required string version = 1;</code>
         */
        public static final int VERSION_FIELD_NUMBER = 1;
        /**
         * Written under tag 10 (field 1 shifted left three bits, ORed with wire type 2 for
         * length-delimited data), and its presence bit is 0x1.
         */
        private String version_;
        /**
         * <pre>
         * 版权版本
         * </pre>
         *
         * <code>required string version = 1;</code>
         */
        public boolean hasVersion() {
            // Presence comes from the bit and not from the content. A fresh instance answers false
            // even though getVersion returns "", while setVersion("") makes it answer true and
            // causes an empty string to be serialized.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <pre>
         * 版权版本
         * </pre>
         *
         * <code>required string version = 1;</code>
         */
        public String getVersion() {
            // Returns the stored reference, which is "" when the field was never set or was
            // cleared, so callers need hasVersion to tell absent from empty.
            return version_;
        }
        /**
         * <pre>
         * 版权版本
         * </pre>
         *
         * <code>required string version = 1;</code>
         */
        public com.google.protobuf.ByteString
        getVersionBytes() {
            // Encodes the string again on every call into a new UTF-8 ByteString and caches
            // nothing. "abc" gives three bytes, while a character outside ASCII takes two to four
            // bytes.
            return com.google.protobuf.ByteString.copyFromUtf8(version_);
        }
        /**
         * <pre>
         * 版权版本
         * </pre>
         *
         * <code>required string version = 1;</code>
         */
        private void setVersion(
                String value) {
        // A null value throws NullPointerException here, before the bit is raised, so a failed
        // call leaves both presence and value as they were.
        Objects.requireNonNull(value);
            bitField0_ |= 0x00000001;
            version_ = value;
        }
        /**
         * <pre>
         * 版权版本
         * </pre>
         *
         * <code>required string version = 1;</code>
         */
        private void clearVersion() {
            // Lowers only bit 0x1, so every other field keeps its presence. The value is then
            // restored from the default instance, which holds "".
            bitField0_ = (bitField0_ & ~0x00000001);
            version_ = getDefaultInstance().getVersion();
        }
        /**
         * <pre>
         * 版权版本
         * </pre>
         *
         * <code>required string version = 1;</code>
         */
        private void setVersionBytes(
                com.google.protobuf.ByteString value) {
        // Because the null check runs first, a null ByteString leaves the field untouched.
        Objects.requireNonNull(value);
            bitField0_ |= 0x00000001;
            // Decodes the bytes as UTF-8 into the stored String. getVersionBytes encodes again
            // from that String and does not hand back the ByteString that was passed in.
            version_ = value.toStringUtf8();
        }

        /**
         * <pre>
         * 设备ID
         * </pre>
         *
         * <code>required string deviceId = 2;</code>
         */
        public static final int DEVICEID_FIELD_NUMBER = 2;
        /**
         * Written under tag 18 (field 2, wire type 2), and its presence bit is 0x2. Like every
         * string field here it is kept as a String and converted to bytes only when written or
         * when a bytes getter is called.
         */
        private String deviceId_;
        /**
         * <pre>
         * 设备ID
         * </pre>
         *
         * <code>required string deviceId = 2;</code>
         */
        public boolean hasDeviceId() {
            // Tests bit 0x2 alone, so the value of any other field never affects the answer.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <pre>
         * 设备ID
         * </pre>
         *
         * <code>required string deviceId = 2;</code>
         */
        public String getDeviceId() {
            return deviceId_;
        }
        /**
         * <pre>
         * 设备ID
         * </pre>
         *
         * <code>required string deviceId = 2;</code>
         */
        public com.google.protobuf.ByteString
        getDeviceIdBytes() {
            // Builds a new ByteString on each call, so repeated calls give equal but separately
            // allocated objects.
            return com.google.protobuf.ByteString.copyFromUtf8(deviceId_);
        }
        /**
         * <pre>
         * 设备ID
         * </pre>
         *
         * <code>required string deviceId = 2;</code>
         */
        private void setDeviceId(
                String value) {
        // Throws NullPointerException on null before touching bitField0_, the same rule every
        // string and bytes setter here follows.
        Objects.requireNonNull(value);
            bitField0_ |= 0x00000002;
            deviceId_ = value;
        }
        /**
         * <pre>
         * 设备ID
         * </pre>
         *
         * <code>required string deviceId = 2;</code>
         */
        private void clearDeviceId() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // After this call hasDeviceId is false and getDeviceId returns "", the same state as a
            // fresh instance.
            deviceId_ = getDefaultInstance().getDeviceId();
        }
        /**
         * <pre>
         * 设备ID
         * </pre>
         *
         * <code>required string deviceId = 2;</code>
         */
        private void setDeviceIdBytes(
                com.google.protobuf.ByteString value) {
        Objects.requireNonNull(value);
            bitField0_ |= 0x00000002;
            deviceId_ = value.toStringUtf8();
        }

        /**
         * <code>required uint32 cmd = 3;</code>
         */
        public static final int CMD_FIELD_NUMBER = 3;
        /**
         * Holds an unsigned 32-bit value in a signed int and is written under tag 24 (field 3,
         * wire type 0 for varint) with presence bit 0x4. Values above 2147483647 read back as
         * negative numbers; for example 4294967295 appears as -1.
         */
        private int cmd_;
        /**
         * <code>required uint32 cmd = 3;</code>
         */
        public boolean hasCmd() {
            // A cmd of 0 that was set explicitly answers true, so zero on the wire and an absent
            // cmd stay distinguishable.
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <code>required uint32 cmd = 3;</code>
         */
        public int getCmd() {
            return cmd_;
        }
        /**
         * <code>required uint32 cmd = 3;</code>
         */
        private void setCmd(int value) {
            // A primitive needs no null check. The bit is raised even for 0, so an explicit zero
            // is serialized while a cleared cmd is not.
            bitField0_ |= 0x00000004;
            cmd_ = value;
        }
        /**
         * <code>required uint32 cmd = 3;</code>
         */
        private void clearCmd() {
            bitField0_ = (bitField0_ & ~0x00000004);
            // Resets to the literal 0 and not to a value read from the default instance, which
            // gives the same result because that instance also holds 0.
            cmd_ = 0;
        }

        /**
         * <pre>
         *消息序号
         * </pre>
         *
         * <code>required uint64 seq = 4;</code>
         */
        public static final int SEQ_FIELD_NUMBER = 4;
        /**
         * Holds an unsigned 64-bit value in a long, written under tag 32 with presence bit 0x8.
         * Values of 2^63 and above appear negative in Java, and writeUInt64 of a negative long
         * takes ten varint bytes.
         */
        private long seq_;
        /**
         * <pre>
         *消息序号
         * </pre>
         *
         * <code>required uint64 seq = 4;</code>
         */
        public boolean hasSeq() {
            // Uses bit 0x8, the fourth bit in declaration order, matching the mask used in
            // writeTo, getSerializedSize and the parse case for tag 32.
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * <pre>
         *消息序号
         * </pre>
         *
         * <code>required uint64 seq = 4;</code>
         */
        public long getSeq() {
            return seq_;
        }
        /**
         * <pre>
         *消息序号
         * </pre>
         *
         * <code>required uint64 seq = 4;</code>
         */
        private void setSeq(long value) {
            bitField0_ |= 0x00000008;
            // Accepts any long with no range check, since a negative long simply stands for the
            // high half of the unsigned range.
            seq_ = value;
        }
        /**
         * <pre>
         *消息序号
         * </pre>
         *
         * <code>required uint64 seq = 4;</code>
         */
        private void clearSeq() {
            bitField0_ = (bitField0_ & ~0x00000008);
            // Resets to 0L and lowers bit 0x8, so the field is left out of the next serialization.
            seq_ = 0L;
        }

        /**
         * <pre>
         * 消息格式
         * </pre>
         *
         * <code>required uint32 format = 5;</code>
         */
        public static final int FORMAT_FIELD_NUMBER = 5;
        /**
         * Written under tag 40 (field 5, wire type 0) with presence bit 0x10. Like cmd it is an
         * unsigned 32-bit value in an int.
         */
        private int format_;
        /**
         * <pre>
         * 消息格式
         * </pre>
         *
         * <code>required uint32 format = 5;</code>
         */
        public boolean hasFormat() {
            // Answers from bit 0x10 only, which the setter, the parser and the merge visitor can
            // each raise.
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * <pre>
         * 消息格式
         * </pre>
         *
         * <code>required uint32 format = 5;</code>
         */
        public int getFormat() {
            return format_;
        }
        /**
         * <pre>
         * 消息格式
         * </pre>
         *
         * <code>required uint32 format = 5;</code>
         */
        private void setFormat(int value) {
            bitField0_ |= 0x00000010;
            // No range check is done, so any int bit pattern is stored and later written as an
            // unsigned varint.
            format_ = value;
        }
        /**
         * <pre>
         * 消息格式
         * </pre>
         *
         * <code>required uint32 format = 5;</code>
         */
        private void clearFormat() {
            bitField0_ = (bitField0_ & ~0x00000010);
            format_ = 0;
        }

        /**
         * <pre>
         * 消息技术类型标志
         * </pre>
         *
         * <code>required uint32 flag = 6;</code>
         */
        public static final int FLAG_FIELD_NUMBER = 6;
        /**
         * Written under tag 48 (field 6, wire type 0) with presence bit 0x20.
         */
        private int flag_;
        /**
         * <pre>
         * 消息技术类型标志
         * </pre>
         *
         * <code>required uint32 flag = 6;</code>
         */
        public boolean hasFlag() {
            // Reflects only bit 0x20, so a flag of 0 that was parsed from the wire still answers
            // true.
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        /**
         * <pre>
         * 消息技术类型标志
         * </pre>
         *
         * <code>required uint32 flag = 6;</code>
         */
        public int getFlag() {
            return flag_;
        }
        /**
         * <pre>
         * 消息技术类型标志
         * </pre>
         *
         * <code>required uint32 flag = 6;</code>
         */
        private void setFlag(int value) {
            bitField0_ |= 0x00000020;
            // Raises the bit before storing the value, and with a primitive argument neither step
            // can fail.
            flag_ = value;
        }
        /**
         * <pre>
         * 消息技术类型标志
         * </pre>
         *
         * <code>required uint32 flag = 6;</code>
         */
        private void clearFlag() {
            bitField0_ = (bitField0_ & ~0x00000020);
            flag_ = 0;
        }

        /**
         * <code>required string platform = 7;</code>
         */
        public static final int PLATFORM_FIELD_NUMBER = 7;
        /**
         * Written under tag 58 (field 7 times 8, plus 2) with presence bit 0x40.
         */
        private String platform_;
        /**
         * <code>required string platform = 7;</code>
         */
        public boolean hasPlatform() {
            // Required, so while this answers false the required-field check in dynamicMethod
            // reports the message as not initialized.
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        /**
         * <code>required string platform = 7;</code>
         */
        public String getPlatform() {
            return platform_;
        }
        /**
         * <code>required string platform = 7;</code>
         */
        public com.google.protobuf.ByteString
        getPlatformBytes() {
            // Allocates a fresh UTF-8 encoding on every call, so callers that send it repeatedly
            // may want to keep the result.
            return com.google.protobuf.ByteString.copyFromUtf8(platform_);
        }
        /**
         * <code>required string platform = 7;</code>
         */
        private void setPlatform(
                String value) {
        Objects.requireNonNull(value);
            bitField0_ |= 0x00000040;
            // Stores the caller's String reference directly. Strings are immutable, so later
            // changes by the caller cannot reach it.
            platform_ = value;
        }
        /**
         * <code>required string platform = 7;</code>
         */
        private void clearPlatform() {
            bitField0_ = (bitField0_ & ~0x00000040);
            // Falls back to the default instance's "" and lowers bit 0x40.
            platform_ = getDefaultInstance().getPlatform();
        }
        /**
         * <code>required string platform = 7;</code>
         */
        private void setPlatformBytes(
                com.google.protobuf.ByteString value) {
        Objects.requireNonNull(value);
            bitField0_ |= 0x00000040;
            platform_ = value.toStringUtf8();
        }

        /**
         * <pre>
         *设备端上报的设备类型版本
         * </pre>
         *
         * <code>required string platformVersion = 8;</code>
         */
        public static final int PLATFORMVERSION_FIELD_NUMBER = 8;
        /**
         * Written under tag 66 (field 8 times 8, plus 2) with presence bit 0x80.
         */
        private String platformVersion_;
        /**
         * <pre>
         *设备端上报的设备类型版本
         * </pre>
         *
         * <code>required string platformVersion = 8;</code>
         */
        public boolean hasPlatformVersion() {
            // Uses bit 0x80, the highest bit of the low byte of bitField0_.
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        /**
         * <pre>
         *设备端上报的设备类型版本
         * </pre>
         *
         * <code>required string platformVersion = 8;</code>
         */
        public String getPlatformVersion() {
            return platformVersion_;
        }
        /**
         * <pre>
         *设备端上报的设备类型版本
         * </pre>
         *
         * <code>required string platformVersion = 8;</code>
         */
        public com.google.protobuf.ByteString
        getPlatformVersionBytes() {
            // The byte length may exceed the character count when non-ASCII text is stored, and
            // getSerializedSize uses the encoded length.
            return com.google.protobuf.ByteString.copyFromUtf8(platformVersion_);
        }
        /**
         * <pre>
         *设备端上报的设备类型版本
         * </pre>
         *
         * <code>required string platformVersion = 8;</code>
         */
        private void setPlatformVersion(
                String value) {
        Objects.requireNonNull(value);
            bitField0_ |= 0x00000080;
            // Raises bit 0x80 after the null check, matching the order in the other string
            // setters.
            platformVersion_ = value;
        }
        /**
         * <pre>
         *设备端上报的设备类型版本
         * </pre>
         *
         * <code>required string platformVersion = 8;</code>
         */
        private void clearPlatformVersion() {
            bitField0_ = (bitField0_ & ~0x00000080);
            platformVersion_ = getDefaultInstance().getPlatformVersion();
        }
        /**
         * <pre>
         *设备端上报的设备类型版本
         * </pre>
         *
         * <code>required string platformVersion = 8;</code>
         */
        private void setPlatformVersionBytes(
                com.google.protobuf.ByteString value) {
        Objects.requireNonNull(value);
            bitField0_ |= 0x00000080;
            platformVersion_ = value.toStringUtf8();
        }

        /**
         * <code>required string token = 9;</code>
         */
        public static final int TOKEN_FIELD_NUMBER = 9;
        /**
         * Written under tag 74 (field 9 times 8, plus 2) with presence bit 0x100.
         */
        private String token_;
        /**
         * <code>required string token = 9;</code>
         */
        public boolean hasToken() {
            // Bit 0x100 is the first presence bit above the low byte.
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }
        /**
         * <code>required string token = 9;</code>
         */
        public String getToken() {
            return token_;
        }
        /**
         * <code>required string token = 9;</code>
         */
        public com.google.protobuf.ByteString
        getTokenBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(token_);
        }
        /**
         * <code>required string token = 9;</code>
         */
        private void setToken(
                String value) {
        Objects.requireNonNull(value);
            bitField0_ |= 0x00000100;
            // Replaces any earlier token and keeps presence true, so a second call overwrites the
            // first.
            token_ = value;
        }
        /**
         * <code>required string token = 9;</code>
         */
        private void clearToken() {
            bitField0_ = (bitField0_ & ~0x00000100);
            token_ = getDefaultInstance().getToken();
        }
        /**
         * <code>required string token = 9;</code>
         */
        private void setTokenBytes(
                com.google.protobuf.ByteString value) {
        Objects.requireNonNull(value);
            bitField0_ |= 0x00000100;
            token_ = value.toStringUtf8();
        }

        /**
         * <code>required string appKey = 10;</code>
         */
        public static final int APPKEY_FIELD_NUMBER = 10;
        /**
         * Written under tag 82 (field 10 times 8, plus 2) with presence bit 0x200.
         */
        private String appKey_;
        /**
         * <code>required string appKey = 10;</code>
         */
        public boolean hasAppKey() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }
        /**
         * <code>required string appKey = 10;</code>
         */
        public String getAppKey() {
            return appKey_;
        }
        /**
         * <code>required string appKey = 10;</code>
         */
        public com.google.protobuf.ByteString
        getAppKeyBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(appKey_);
        }
        /**
         * <code>required string appKey = 10;</code>
         */
        private void setAppKey(
                String value) {
        Objects.requireNonNull(value);
            bitField0_ |= 0x00000200;
            // A null argument fails before any state changes, so an existing appKey survives a
            // failed call.
            appKey_ = value;
        }
        /**
         * <code>required string appKey = 10;</code>
         */
        private void clearAppKey() {
            bitField0_ = (bitField0_ & ~0x00000200);
            appKey_ = getDefaultInstance().getAppKey();
        }
        /**
         * <code>required string appKey = 10;</code>
         */
        private void setAppKeyBytes(
                com.google.protobuf.ByteString value) {
        Objects.requireNonNull(value);
            bitField0_ |= 0x00000200;
            appKey_ = value.toStringUtf8();
        }

        /**
         * <pre>
         * 时间戳
         * </pre>
         *
         * <code>required string timeStamp = 11;</code>
         */
        public static final int TIMESTAMP_FIELD_NUMBER = 11;
        /**
         * Written under tag 90 (field 11 times 8, plus 2) with presence bit 0x400. It is stored as
         * a string, so no numeric format is enforced.
         */
        private String timeStamp_;
        /**
         * <pre>
         * 时间戳
         * </pre>
         *
         * <code>required string timeStamp = 11;</code>
         */
        public boolean hasTimeStamp() {
            // Bit 0x400 is the eleventh presence bit and the eleventh required field checked in
            // dynamicMethod.
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }
        /**
         * <pre>
         * 时间戳
         * </pre>
         *
         * <code>required string timeStamp = 11;</code>
         */
        public String getTimeStamp() {
            return timeStamp_;
        }
        /**
         * <pre>
         * 时间戳
         * </pre>
         *
         * <code>required string timeStamp = 11;</code>
         */
        public com.google.protobuf.ByteString
        getTimeStampBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(timeStamp_);
        }
        /**
         * <pre>
         * 时间戳
         * </pre>
         *
         * <code>required string timeStamp = 11;</code>
         */
        private void setTimeStamp(
                String value) {
        Objects.requireNonNull(value);
            bitField0_ |= 0x00000400;
            // Any string is accepted, including "", and marks the field present.
            timeStamp_ = value;
        }
        /**
         * <pre>
         * 时间戳
         * </pre>
         *
         * <code>required string timeStamp = 11;</code>
         */
        private void clearTimeStamp() {
            bitField0_ = (bitField0_ & ~0x00000400);
            // Restores "" from the default instance and lowers bit 0x400.
            timeStamp_ = getDefaultInstance().getTimeStamp();
        }
        /**
         * <pre>
         * 时间戳
         * </pre>
         *
         * <code>required string timeStamp = 11;</code>
         */
        private void setTimeStampBytes(
                com.google.protobuf.ByteString value) {
        Objects.requireNonNull(value);
            bitField0_ |= 0x00000400;
            timeStamp_ = value.toStringUtf8();
        }

        /**
         * <pre>
         * 签名效验值
         * </pre>
         *
         * <code>required string sign = 12;</code>
         */
        public static final int SIGN_FIELD_NUMBER = 12;
        /**
         * Written under tag 98 (field 12 times 8, plus 2) with presence bit 0x800, the last of the
         * twelve required fields.
         */
        private String sign_;
        /**
         * <pre>
         * 签名效验值
         * </pre>
         *
         * <code>required string sign = 12;</code>
         */
        public boolean hasSign() {
            // Bit 0x800 is the last one dynamicMethod tests before it reports the message as
            // initialized.
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }
        /**
         * <pre>
         * 签名效验值
         * </pre>
         *
         * <code>required string sign = 12;</code>
         */
        public String getSign() {
            return sign_;
        }
        /**
         * <pre>
         * 签名效验值
         * </pre>
         *
         * <code>required string sign = 12;</code>
         */
        public com.google.protobuf.ByteString
        getSignBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(sign_);
        }
        /**
         * <pre>
         * 签名效验值
         * </pre>
         *
         * <code>required string sign = 12;</code>
         */
        private void setSign(
                String value) {
        Objects.requireNonNull(value);
            bitField0_ |= 0x00000800;
            // Stores the value as given. Nothing here computes or checks it against the other
            // fields.
            sign_ = value;
        }
        /**
         * <pre>
         * 签名效验值
         * </pre>
         *
         * <code>required string sign = 12;</code>
         */
        private void clearSign() {
            bitField0_ = (bitField0_ & ~0x00000800);
            sign_ = getDefaultInstance().getSign();
        }
        /**
         * <pre>
         * 签名效验值
         * </pre>
         *
         * <code>required string sign = 12;</code>
         */
        private void setSignBytes(
                com.google.protobuf.ByteString value) {
        Objects.requireNonNull(value);
            bitField0_ |= 0x00000800;
            sign_ = value.toStringUtf8();
        }

        /**
         * <pre>
         * 语言
         * </pre>
         *
         * <code>optional string lang = 13;</code>
         */
        public static final int LANG_FIELD_NUMBER = 13;
        /**
         * Written under tag 106 (field 13 times 8, plus 2) with presence bit 0x1000. It is the
         * first optional field, so its absence never fails the required-field check.
         */
        private String lang_;
        /**
         * <pre>
         * 语言
         * </pre>
         *
         * <code>optional string lang = 13;</code>
         */
        public boolean hasLang() {
            // Bit 0x1000 is outside the required mask 0xFFF, so this answer plays no part in
            // initialization.
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }
        /**
         * <pre>
         * 语言
         * </pre>
         *
         * <code>optional string lang = 13;</code>
         */
        public String getLang() {
            return lang_;
        }
        /**
         * <pre>
         * 语言
         * </pre>
         *
         * <code>optional string lang = 13;</code>
         */
        public com.google.protobuf.ByteString
        getLangBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(lang_);
        }
        /**
         * <pre>
         * 语言
         * </pre>
         *
         * <code>optional string lang = 13;</code>
         */
        private void setLang(
                String value) {
        Objects.requireNonNull(value);
            bitField0_ |= 0x00001000;
            // Setting lang marks it present, so writeTo emits it from then on, even when it is "".
            lang_ = value;
        }
        /**
         * <pre>
         * 语言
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
         * 语言
         * </pre>
         *
         * <code>optional string lang = 13;</code>
         */
        private void setLangBytes(
                com.google.protobuf.ByteString value) {
        Objects.requireNonNull(value);
            bitField0_ |= 0x00001000;
            lang_ = value.toStringUtf8();
        }

        /**
         * <pre>
         * 请求结果数值标记
         * </pre>
         *
         * <code>optional uint32 resultCode = 14 [default = 1];</code>
         */
        public static final int RESULTCODE_FIELD_NUMBER = 14;
        /**
         * Written under tag 112 (field 14 times 8, wire type 0) with presence bit 0x2000. Unlike
         * the other integer fields its unset value is 1.
         */
        private int resultCode_;
        /**
         * <pre>
         * 请求结果数值标记
         * </pre>
         *
         * <code>optional uint32 resultCode = 14 [default = 1];</code>
         */
        public boolean hasResultCode() {
            // Needed to tell a stored 1 from the default 1, because getResultCode returns 1 in
            // both cases.
            return ((bitField0_ & 0x00002000) == 0x00002000);
        }
        /**
         * <pre>
         * 请求结果数值标记
         * </pre>
         *
         * <code>optional uint32 resultCode = 14 [default = 1];</code>
         */
        public int getResultCode() {
            // Returns 1 when the field was never set, because the constructor and clearResultCode
            // both store 1.
            return resultCode_;
        }
        /**
         * <pre>
         * 请求结果数值标记
         * </pre>
         *
         * <code>optional uint32 resultCode = 14 [default = 1];</code>
         */
        private void setResultCode(int value) {
            bitField0_ |= 0x00002000;
            // An explicit 1 still raises the bit and is then serialized as three bytes, whereas an
            // unset resultCode adds nothing.
            resultCode_ = value;
        }
        /**
         * <pre>
         * 请求结果数值标记
         * </pre>
         *
         * <code>optional uint32 resultCode = 14 [default = 1];</code>
         */
        private void clearResultCode() {
            bitField0_ = (bitField0_ & ~0x00002000);
            // Restores the literal 1 to keep the declared default, so a cleared instance reads the
            // same as a fresh one.
            resultCode_ = 1;
        }

        /**
         * <pre>
         * 结果描述
         * </pre>
         *
         * <code>optional string errMsg = 15;</code>
         */
        public static final int ERRMSG_FIELD_NUMBER = 15;
        /**
         * Written under tag 122 (field 15 times 8, plus 2) with presence bit 0x4000.
         */
        private String errMsg_;
        /**
         * <pre>
         * 结果描述
         * </pre>
         *
         * <code>optional string errMsg = 15;</code>
         */
        public boolean hasErrMsg() {
            // Bit 0x4000 lies outside the required mask, so a message without errMsg still passes
            // the initialization check.
            return ((bitField0_ & 0x00004000) == 0x00004000);
        }
        /**
         * <pre>
         * 结果描述
         * </pre>
         *
         * <code>optional string errMsg = 15;</code>
         */
        public String getErrMsg() {
            return errMsg_;
        }
        /**
         * <pre>
         * 结果描述
         * </pre>
         *
         * <code>optional string errMsg = 15;</code>
         */
        public com.google.protobuf.ByteString
        getErrMsgBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(errMsg_);
        }
        /**
         * <pre>
         * 结果描述
         * </pre>
         *
         * <code>optional string errMsg = 15;</code>
         */
        private void setErrMsg(
                String value) {
        Objects.requireNonNull(value);
            bitField0_ |= 0x00004000;
            // Overwrites any earlier message text and keeps the bit raised.
            errMsg_ = value;
        }
        /**
         * <pre>
         * 结果描述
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
         * 结果描述
         * </pre>
         *
         * <code>optional string errMsg = 15;</code>
         */
        private void setErrMsgBytes(
                com.google.protobuf.ByteString value) {
        Objects.requireNonNull(value);
            bitField0_ |= 0x00004000;
            errMsg_ = value.toStringUtf8();
        }

        /**
         * <pre>
         * 区域
         * </pre>
         *
         * <code>optional string region = 16;</code>
         */
        public static final int REGION_FIELD_NUMBER = 16;
        /**
         * Written under tag 130 (field 16 times 8, plus 2) with presence bit 0x8000. Because 130
         * is at least 128, the tag takes two varint bytes on the wire.
         */
        private String region_;
        /**
         * <pre>
         * 区域
         * </pre>
         *
         * <code>optional string region = 16;</code>
         */
        public boolean hasRegion() {
            // Bit 0x8000 is the top bit of the low 16 bits of bitField0_.
            return ((bitField0_ & 0x00008000) == 0x00008000);
        }
        /**
         * <pre>
         * 区域
         * </pre>
         *
         * <code>optional string region = 16;</code>
         */
        public String getRegion() {
            return region_;
        }
        /**
         * <pre>
         * 区域
         * </pre>
         *
         * <code>optional string region = 16;</code>
         */
        public com.google.protobuf.ByteString
        getRegionBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(region_);
        }
        /**
         * <pre>
         * 区域
         * </pre>
         *
         * <code>optional string region = 16;</code>
         */
        private void setRegion(
                String value) {
        Objects.requireNonNull(value);
            bitField0_ |= 0x00008000;
            // A null value throws before the bit is raised, leaving region absent if it was
            // absent.
            region_ = value;
        }
        /**
         * <pre>
         * 区域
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
         * 区域
         * </pre>
         *
         * <code>optional string region = 16;</code>
         */
        private void setRegionBytes(
                com.google.protobuf.ByteString value) {
        Objects.requireNonNull(value);
            bitField0_ |= 0x00008000;
            region_ = value.toStringUtf8();
        }

        /**
         * <pre>
         * 核心内容的2进制
         * </pre>
         *
         * <code>optional bytes body = 20;</code>
         */
        public static final int BODY_FIELD_NUMBER = 20;
        /**
         * Written under tag 162 (field 20 times 8, plus 2) with presence bit 0x10000. Field
         * numbers 17 to 19 are not used, so bit order and field number part ways here.
         */
        private com.google.protobuf.ByteString body_;
        /**
         * <pre>
         * 核心内容的2进制
         * </pre>
         *
         * <code>optional bytes body = 20;</code>
         */
        public boolean hasBody() {
            // Bit 0x10000 is the only presence bit above the low 16, and it belongs to body.
            return ((bitField0_ & 0x00010000) == 0x00010000);
        }
        /**
         * <pre>
         * 核心内容的2进制
         * </pre>
         *
         * <code>optional bytes body = 20;</code>
         */
        public com.google.protobuf.ByteString getBody() {
            // Unlike the string getters it returns the stored object with no conversion.
            // ByteString is immutable, so callers cannot change it through this reference.
            return body_;
        }
        /**
         * <pre>
         * 核心内容的2进制
         * </pre>
         *
         * <code>optional bytes body = 20;</code>
         */
        private void setBody(com.google.protobuf.ByteString value) {
        Objects.requireNonNull(value);
            bitField0_ |= 0x00010000;
            // Stores the ByteString by reference. An empty ByteString still marks body present and
            // is written as a tag plus a zero length.
            body_ = value;
        }
        /**
         * <pre>
         * 核心内容的2进制
         * </pre>
         *
         * <code>optional bytes body = 20;</code>
         */
        private void clearBody() {
            bitField0_ = (bitField0_ & ~0x00010000);
            // Restores the default instance's empty ByteString instead of null, so getBody never
            // returns null.
            body_ = getDefaultInstance().getBody();
        }

        /**
         * Writes each present field in ascending field-number order, with body (20) after region
         * (16), and then appends any unknown fields kept from parsing. The bytes written match
         * what getSerializedSize reports for the same state.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Each check tests one presence bit, so a field holding its default value is still
            // written when its bit is up and skipped when it is not.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getVersion());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getDeviceId());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // writeUInt32 treats the int's bits as unsigned, so a cmd of -1 goes out as the
                // five-byte varint of 4294967295.
                output.writeUInt32(3, cmd_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                // A negative seq is written as a ten-byte varint, because writeUInt64 encodes all
                // 64 bits as unsigned.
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
                // Skipped when resultCode was never set, so a receiver decoding this message sees
                // its own default instead of a transmitted 1.
                output.writeUInt32(14, resultCode_);
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                output.writeString(15, getErrMsg());
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                // Field 16 uses a two-byte tag, which getSerializedSize also accounts for.
                output.writeString(16, getRegion());
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                // Emits the raw body bytes with a two-byte tag and a varint length prefix.
                output.writeBytes(20, body_);
            }
            // Re-emits fields that the parse loop did not recognise, so a parse-then-write round
            // trip keeps data from newer senders.
            unknownFields.writeTo(output);
        }

        /**
         * Adds the encoded size of each present field plus the unknown fields and caches the
         * total. For example, with only version "abc" and cmd 300 set, the result is 5 bytes (tag,
         * length, three bytes) plus 3 bytes (tag and a two-byte varint), giving 8.
         */
        public int getSerializedSize() {
            // A value of -1 means the size has not been computed yet on this instance.
            int size = memoizedSerializedSize;
            // Returns the size cached by an earlier call without walking the fields again.
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // computeStringSize counts the tag, the varint length and the UTF-8 byte length,
                // so "abc" under field 1 costs 1 + 1 + 3 = 5.
                size += CodedOutputStream
                        .computeStringSize(1, getVersion());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getDeviceId());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // For cmd 300 this is 1 tag byte plus 2 varint bytes, since 300 needs more than
                // seven bits.
                size += CodedOutputStream
                        .computeUInt32Size(3, cmd_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                // A seq of 0 still costs 2 bytes (tag plus a one-byte varint) when its bit is up.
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
                // The two-byte tag for field 16 makes even an empty region cost 3 bytes: two for
                // the tag and one for the zero length.
                size += CodedOutputStream
                        .computeStringSize(16, getRegion());
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                // Counts a two-byte tag, the varint length and the body length. An empty body adds
                // 3 bytes.
                size += CodedOutputStream
                        .computeBytesSize(20, body_);
            }
            // Included so the total matches what writeTo emits from unknownFields.
            size += unknownFields.getSerializedSize();
            // Stores the total so later calls return early at the -1 check.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Delegates to the runtime, which creates a mutable instance from DEFAULT_INSTANCE, fills
         * it through the MERGE_FROM_STREAM case and then checks the twelve required fields. A
         * missing required field raises InvalidProtocolBufferException.
         */
        public static JMTransfer parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        /**
         * The registry is passed on to dynamicMethod as its second argument, but the parse loop
         * below does not read it, because this message has no extension fields.
         */
        public static JMTransfer parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Reads the whole array as one message, so trailing bytes belonging to a different message
         * would be parsed as more fields.
         */
        public static JMTransfer parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static JMTransfer parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Consumes the stream to its end as a single message. Use parseDelimitedFrom when several
         * messages share one stream.
         */
        public static JMTransfer parseFrom(InputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static JMTransfer parseFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads from a CodedInputStream that the caller already owns, so the stream's position
         * advances past the message.
         */
        public static JMTransfer parseFrom(CodedInputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static JMTransfer parseFrom(
                CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix first and then exactly that many bytes. This lets messages
         * written one after another with length prefixes be read back one at a time.
         */
        public static JMTransfer parseDelimitedFrom(InputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static JMTransfer parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * toBuilder on the default instance yields a builder through the NEW_BUILDER case. The
         * cast narrows the runtime's generic builder type to this Builder.
         */
        public static Builder newBuilder() {
            // Starting from the default instance means every field starts unset, with strings "",
            // resultCode 1 and body empty.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Copies only those fields of prototype whose presence bit is up, through the VISIT case
         * with the merge visitor. Unset fields in prototype keep the builder's defaults.
         */
        public static Builder newBuilder(JMTransfer prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * The base class keeps a mutable JMTransfer in instance. Getters read it directly, while
         * each setter or clearer first calls copyOnWrite and then calls the matching private
         * method on it.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        JMTransfer, Builder> implements
                JMTransferOrBuilder {
            // Constructs the builder with the JMTransfer.defaultInstance().
            private Builder() {
                // Hands the default instance to the base class, which uses it as the prototype for
                // the builder's working instance.
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * 版权版本
             * </pre>
             *
             * <code>required string version = 1;</code>
             */
            public boolean hasVersion() {
                // Reads the builder's current instance with no copy, so has and get calls cost
                // nothing extra.
                return instance.hasVersion();
            }
            /**
             * <pre>
             * 版权版本
             * </pre>
             *
             * <code>required string version = 1;</code>
             */
            public String getVersion() {
                return instance.getVersion();
            }
            /**
             * <pre>
             * 版权版本
             * </pre>
             *
             * <code>required string version = 1;</code>
             */
            public com.google.protobuf.ByteString
            getVersionBytes() {
                return instance.getVersionBytes();
            }
            /**
             * <pre>
             * 版权版本
             * </pre>
             *
             * <code>required string version = 1;</code>
             */
            public Builder setVersion(
                    String value) {
                // copyOnWrite makes sure instance is not shared with a message returned by an
                // earlier build(). Without it, setting a field after building would change the
                // built message as well.
                copyOnWrite();
                instance.setVersion(value);
                // Returning this allows chained calls such as
                // newBuilder().setVersion("1").setCmd(3).
                return this;
            }
            /**
             * <pre>
             * 版权版本
             * </pre>
             *
             * <code>required string version = 1;</code>
             */
            public Builder clearVersion() {
                copyOnWrite();
                instance.clearVersion();
                return this;
            }
            /**
             * <pre>
             * 版权版本
             * </pre>
             *
             * <code>required string version = 1;</code>
             */
            public Builder setVersionBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setVersionBytes(value);
                return this;
            }

            /**
             * <pre>
             * 设备ID
             * </pre>
             *
             * <code>required string deviceId = 2;</code>
             */
            public boolean hasDeviceId() {
                return instance.hasDeviceId();
            }
            /**
             * <pre>
             * 设备ID
             * </pre>
             *
             * <code>required string deviceId = 2;</code>
             */
            public String getDeviceId() {
                return instance.getDeviceId();
            }
            /**
             * <pre>
             * 设备ID
             * </pre>
             *
             * <code>required string deviceId = 2;</code>
             */
            public com.google.protobuf.ByteString
            getDeviceIdBytes() {
                return instance.getDeviceIdBytes();
            }
            /**
             * <pre>
             * 设备ID
             * </pre>
             *
             * <code>required string deviceId = 2;</code>
             */
            public Builder setDeviceId(
                    String value) {
                // On a null value copyOnWrite has already run before the instance setter throws,
                // but the field itself keeps its old value and presence.
                copyOnWrite();
                instance.setDeviceId(value);
                return this;
            }
            /**
             * <pre>
             * 设备ID
             * </pre>
             *
             * <code>required string deviceId = 2;</code>
             */
            public Builder clearDeviceId() {
                copyOnWrite();
                instance.clearDeviceId();
                return this;
            }
            /**
             * <pre>
             * 设备ID
             * </pre>
             *
             * <code>required string deviceId = 2;</code>
             */
            public Builder setDeviceIdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setDeviceIdBytes(value);
                return this;
            }

            /**
             * <code>required uint32 cmd = 3;</code>
             */
            public boolean hasCmd() {
                return instance.hasCmd();
            }
            /**
             * <code>required uint32 cmd = 3;</code>
             */
            public int getCmd() {
                return instance.getCmd();
            }
            /**
             * <code>required uint32 cmd = 3;</code>
             */
            public Builder setCmd(int value) {
                // To send a uint32 above 2147483647, pass its bit pattern; for example (int)
                // 3000000000L is stored as a negative int and written back as 3000000000.
                copyOnWrite();
                instance.setCmd(value);
                return this;
            }
            /**
             * <code>required uint32 cmd = 3;</code>
             */
            public Builder clearCmd() {
                copyOnWrite();
                instance.clearCmd();
                return this;
            }

            /**
             * <pre>
             *消息序号
             * </pre>
             *
             * <code>required uint64 seq = 4;</code>
             */
            public boolean hasSeq() {
                return instance.hasSeq();
            }
            /**
             * <pre>
             *消息序号
             * </pre>
             *
             * <code>required uint64 seq = 4;</code>
             */
            public long getSeq() {
                return instance.getSeq();
            }
            /**
             * <pre>
             *消息序号
             * </pre>
             *
             * <code>required uint64 seq = 4;</code>
             */
            public Builder setSeq(long value) {
                // Any long is accepted, and a negative long stands for a value of 2^63 or more in
                // the unsigned field.
                copyOnWrite();
                instance.setSeq(value);
                return this;
            }
            /**
             * <pre>
             *消息序号
             * </pre>
             *
             * <code>required uint64 seq = 4;</code>
             */
            public Builder clearSeq() {
                copyOnWrite();
                instance.clearSeq();
                return this;
            }

            /**
             * <pre>
             * 消息格式
             * </pre>
             *
             * <code>required uint32 format = 5;</code>
             */
            public boolean hasFormat() {
                return instance.hasFormat();
            }
            /**
             * <pre>
             * 消息格式
             * </pre>
             *
             * <code>required uint32 format = 5;</code>
             */
            public int getFormat() {
                return instance.getFormat();
            }
            /**
             * <pre>
             * 消息格式
             * </pre>
             *
             * <code>required uint32 format = 5;</code>
             */
            public Builder setFormat(int value) {
                copyOnWrite();
                instance.setFormat(value);
                return this;
            }
            /**
             * <pre>
             * 消息格式
             * </pre>
             *
             * <code>required uint32 format = 5;</code>
             */
            public Builder clearFormat() {
                copyOnWrite();
                instance.clearFormat();
                return this;
            }

            /**
             * <pre>
             * 消息技术类型标志
             * </pre>
             *
             * <code>required uint32 flag = 6;</code>
             */
            public boolean hasFlag() {
                return instance.hasFlag();
            }
            /**
             * <pre>
             * 消息技术类型标志
             * </pre>
             *
             * <code>required uint32 flag = 6;</code>
             */
            public int getFlag() {
                return instance.getFlag();
            }
            /**
             * <pre>
             * 消息技术类型标志
             * </pre>
             *
             * <code>required uint32 flag = 6;</code>
             */
            public Builder setFlag(int value) {
                copyOnWrite();
                instance.setFlag(value);
                return this;
            }
            /**
             * <pre>
             * 消息技术类型标志
             * </pre>
             *
             * <code>required uint32 flag = 6;</code>
             */
            public Builder clearFlag() {
                copyOnWrite();
                instance.clearFlag();
                return this;
            }

            /**
             * <code>required string platform = 7;</code>
             */
            public boolean hasPlatform() {
                return instance.hasPlatform();
            }
            /**
             * <code>required string platform = 7;</code>
             */
            public String getPlatform() {
                return instance.getPlatform();
            }
            /**
             * <code>required string platform = 7;</code>
             */
            public com.google.protobuf.ByteString
            getPlatformBytes() {
                return instance.getPlatformBytes();
            }
            /**
             * <code>required string platform = 7;</code>
             */
            public Builder setPlatform(
                    String value) {
                // Calls copyOnWrite before changing platform so that a message already built keeps
                // its old value.
                copyOnWrite();
                instance.setPlatform(value);
                return this;
            }
            /**
             * <code>required string platform = 7;</code>
             */
            public Builder clearPlatform() {
                copyOnWrite();
                instance.clearPlatform();
                return this;
            }
            /**
             * <code>required string platform = 7;</code>
             */
            public Builder setPlatformBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setPlatformBytes(value);
                return this;
            }

            /**
             * <pre>
             *设备端上报的设备类型版本
             * </pre>
             *
             * <code>required string platformVersion = 8;</code>
             */
            public boolean hasPlatformVersion() {
                return instance.hasPlatformVersion();
            }
            /**
             * <pre>
             *设备端上报的设备类型版本
             * </pre>
             *
             * <code>required string platformVersion = 8;</code>
             */
            public String getPlatformVersion() {
                return instance.getPlatformVersion();
            }
            /**
             * <pre>
             *设备端上报的设备类型版本
             * </pre>
             *
             * <code>required string platformVersion = 8;</code>
             */
            public com.google.protobuf.ByteString
            getPlatformVersionBytes() {
                return instance.getPlatformVersionBytes();
            }
            /**
             * <pre>
             *设备端上报的设备类型版本
             * </pre>
             *
             * <code>required string platformVersion = 8;</code>
             */
            public Builder setPlatformVersion(
                    String value) {
                copyOnWrite();
                instance.setPlatformVersion(value);
                return this;
            }
            /**
             * <pre>
             *设备端上报的设备类型版本
             * </pre>
             *
             * <code>required string platformVersion = 8;</code>
             */
            public Builder clearPlatformVersion() {
                copyOnWrite();
                instance.clearPlatformVersion();
                return this;
            }
            /**
             * <pre>
             *设备端上报的设备类型版本
             * </pre>
             *
             * <code>required string platformVersion = 8;</code>
             */
            public Builder setPlatformVersionBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setPlatformVersionBytes(value);
                return this;
            }

            /**
             * <code>required string token = 9;</code>
             */
            public boolean hasToken() {
                return instance.hasToken();
            }
            /**
             * <code>required string token = 9;</code>
             */
            public String getToken() {
                return instance.getToken();
            }
            /**
             * <code>required string token = 9;</code>
             */
            public com.google.protobuf.ByteString
            getTokenBytes() {
                return instance.getTokenBytes();
            }
            /**
             * <code>required string token = 9;</code>
             */
            public Builder setToken(
                    String value) {
                copyOnWrite();
                instance.setToken(value);
                return this;
            }
            /**
             * <code>required string token = 9;</code>
             */
            public Builder clearToken() {
                copyOnWrite();
                instance.clearToken();
                return this;
            }
            /**
             * <code>required string token = 9;</code>
             */
            public Builder setTokenBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setTokenBytes(value);
                return this;
            }

            /**
             * <code>required string appKey = 10;</code>
             */
            public boolean hasAppKey() {
                return instance.hasAppKey();
            }
            /**
             * <code>required string appKey = 10;</code>
             */
            public String getAppKey() {
                return instance.getAppKey();
            }
            /**
             * <code>required string appKey = 10;</code>
             */
            public com.google.protobuf.ByteString
            getAppKeyBytes() {
                return instance.getAppKeyBytes();
            }
            /**
             * <code>required string appKey = 10;</code>
             */
            public Builder setAppKey(
                    String value) {
                copyOnWrite();
                instance.setAppKey(value);
                return this;
            }
            /**
             * <code>required string appKey = 10;</code>
             */
            public Builder clearAppKey() {
                copyOnWrite();
                instance.clearAppKey();
                return this;
            }
            /**
             * <code>required string appKey = 10;</code>
             */
            public Builder setAppKeyBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setAppKeyBytes(value);
                return this;
            }

            /**
             * <pre>
             * 时间戳
             * </pre>
             *
             * <code>required string timeStamp = 11;</code>
             */
            public boolean hasTimeStamp() {
                return instance.hasTimeStamp();
            }
            /**
             * <pre>
             * 时间戳
             * </pre>
             *
             * <code>required string timeStamp = 11;</code>
             */
            public String getTimeStamp() {
                return instance.getTimeStamp();
            }
            /**
             * <pre>
             * 时间戳
             * </pre>
             *
             * <code>required string timeStamp = 11;</code>
             */
            public com.google.protobuf.ByteString
            getTimeStampBytes() {
                return instance.getTimeStampBytes();
            }
            /**
             * <pre>
             * 时间戳
             * </pre>
             *
             * <code>required string timeStamp = 11;</code>
             */
            public Builder setTimeStamp(
                    String value) {
                copyOnWrite();
                instance.setTimeStamp(value);
                return this;
            }
            /**
             * <pre>
             * 时间戳
             * </pre>
             *
             * <code>required string timeStamp = 11;</code>
             */
            public Builder clearTimeStamp() {
                copyOnWrite();
                instance.clearTimeStamp();
                return this;
            }
            /**
             * <pre>
             * 时间戳
             * </pre>
             *
             * <code>required string timeStamp = 11;</code>
             */
            public Builder setTimeStampBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setTimeStampBytes(value);
                return this;
            }

            /**
             * <pre>
             * 签名效验值
             * </pre>
             *
             * <code>required string sign = 12;</code>
             */
            public boolean hasSign() {
                return instance.hasSign();
            }
            /**
             * <pre>
             * 签名效验值
             * </pre>
             *
             * <code>required string sign = 12;</code>
             */
            public String getSign() {
                return instance.getSign();
            }
            /**
             * <pre>
             * 签名效验值
             * </pre>
             *
             * <code>required string sign = 12;</code>
             */
            public com.google.protobuf.ByteString
            getSignBytes() {
                return instance.getSignBytes();
            }
            /**
             * <pre>
             * 签名效验值
             * </pre>
             *
             * <code>required string sign = 12;</code>
             */
            public Builder setSign(
                    String value) {
                copyOnWrite();
                instance.setSign(value);
                return this;
            }
            /**
             * <pre>
             * 签名效验值
             * </pre>
             *
             * <code>required string sign = 12;</code>
             */
            public Builder clearSign() {
                copyOnWrite();
                instance.clearSign();
                return this;
            }
            /**
             * <pre>
             * 签名效验值
             * </pre>
             *
             * <code>required string sign = 12;</code>
             */
            public Builder setSignBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setSignBytes(value);
                return this;
            }

            /**
             * <pre>
             * 语言
             * </pre>
             *
             * <code>optional string lang = 13;</code>
             */
            public boolean hasLang() {
                return instance.hasLang();
            }
            /**
             * <pre>
             * 语言
             * </pre>
             *
             * <code>optional string lang = 13;</code>
             */
            public String getLang() {
                return instance.getLang();
            }
            /**
             * <pre>
             * 语言
             * </pre>
             *
             * <code>optional string lang = 13;</code>
             */
            public com.google.protobuf.ByteString
            getLangBytes() {
                return instance.getLangBytes();
            }
            /**
             * <pre>
             * 语言
             * </pre>
             *
             * <code>optional string lang = 13;</code>
             */
            public Builder setLang(
                    String value) {
                copyOnWrite();
                instance.setLang(value);
                return this;
            }
            /**
             * <pre>
             * 语言
             * </pre>
             *
             * <code>optional string lang = 13;</code>
             */
            public Builder clearLang() {
                copyOnWrite();
                instance.clearLang();
                return this;
            }
            /**
             * <pre>
             * 语言
             * </pre>
             *
             * <code>optional string lang = 13;</code>
             */
            public Builder setLangBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setLangBytes(value);
                return this;
            }

            /**
             * <pre>
             * 请求结果数值标记
             * </pre>
             *
             * <code>optional uint32 resultCode = 14 [default = 1];</code>
             */
            public boolean hasResultCode() {
                return instance.hasResultCode();
            }
            /**
             * <pre>
             * 请求结果数值标记
             * </pre>
             *
             * <code>optional uint32 resultCode = 14 [default = 1];</code>
             */
            public int getResultCode() {
                return instance.getResultCode();
            }
            /**
             * <pre>
             * 请求结果数值标记
             * </pre>
             *
             * <code>optional uint32 resultCode = 14 [default = 1];</code>
             */
            public Builder setResultCode(int value) {
                // Calling this with 1 still marks resultCode present, so it is serialized even
                // though it equals the default.
                copyOnWrite();
                instance.setResultCode(value);
                return this;
            }
            /**
             * <pre>
             * 请求结果数值标记
             * </pre>
             *
             * <code>optional uint32 resultCode = 14 [default = 1];</code>
             */
            public Builder clearResultCode() {
                // Restores 1 and marks the field absent, so writeTo leaves it out.
                copyOnWrite();
                instance.clearResultCode();
                return this;
            }

            /**
             * <pre>
             * 结果描述
             * </pre>
             *
             * <code>optional string errMsg = 15;</code>
             */
            public boolean hasErrMsg() {
                return instance.hasErrMsg();
            }
            /**
             * <pre>
             * 结果描述
             * </pre>
             *
             * <code>optional string errMsg = 15;</code>
             */
            public String getErrMsg() {
                return instance.getErrMsg();
            }
            /**
             * <pre>
             * 结果描述
             * </pre>
             *
             * <code>optional string errMsg = 15;</code>
             */
            public com.google.protobuf.ByteString
            getErrMsgBytes() {
                return instance.getErrMsgBytes();
            }
            /**
             * <pre>
             * 结果描述
             * </pre>
             *
             * <code>optional string errMsg = 15;</code>
             */
            public Builder setErrMsg(
                    String value) {
                copyOnWrite();
                instance.setErrMsg(value);
                return this;
            }
            /**
             * <pre>
             * 结果描述
             * </pre>
             *
             * <code>optional string errMsg = 15;</code>
             */
            public Builder clearErrMsg() {
                copyOnWrite();
                instance.clearErrMsg();
                return this;
            }
            /**
             * <pre>
             * 结果描述
             * </pre>
             *
             * <code>optional string errMsg = 15;</code>
             */
            public Builder setErrMsgBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setErrMsgBytes(value);
                return this;
            }

            /**
             * <pre>
             * 区域
             * </pre>
             *
             * <code>optional string region = 16;</code>
             */
            public boolean hasRegion() {
                return instance.hasRegion();
            }
            /**
             * <pre>
             * 区域
             * </pre>
             *
             * <code>optional string region = 16;</code>
             */
            public String getRegion() {
                return instance.getRegion();
            }
            /**
             * <pre>
             * 区域
             * </pre>
             *
             * <code>optional string region = 16;</code>
             */
            public com.google.protobuf.ByteString
            getRegionBytes() {
                return instance.getRegionBytes();
            }
            /**
             * <pre>
             * 区域
             * </pre>
             *
             * <code>optional string region = 16;</code>
             */
            public Builder setRegion(
                    String value) {
                copyOnWrite();
                instance.setRegion(value);
                return this;
            }
            /**
             * <pre>
             * 区域
             * </pre>
             *
             * <code>optional string region = 16;</code>
             */
            public Builder clearRegion() {
                copyOnWrite();
                instance.clearRegion();
                return this;
            }
            /**
             * <pre>
             * 区域
             * </pre>
             *
             * <code>optional string region = 16;</code>
             */
            public Builder setRegionBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setRegionBytes(value);
                return this;
            }

            /**
             * <pre>
             * 核心内容的2进制
             * </pre>
             *
             * <code>optional bytes body = 20;</code>
             */
            public boolean hasBody() {
                return instance.hasBody();
            }
            /**
             * <pre>
             * 核心内容的2进制
             * </pre>
             *
             * <code>optional bytes body = 20;</code>
             */
            public com.google.protobuf.ByteString getBody() {
                return instance.getBody();
            }
            /**
             * <pre>
             * 核心内容的2进制
             * </pre>
             *
             * <code>optional bytes body = 20;</code>
             */
            public Builder setBody(com.google.protobuf.ByteString value) {
                // A null body throws NullPointerException from the instance setter.
                // ByteString.EMPTY is accepted and marks body present.
                copyOnWrite();
                instance.setBody(value);
                return this;
            }
            /**
             * <pre>
             * 核心内容的2进制
             * </pre>
             *
             * <code>optional bytes body = 20;</code>
             */
            public Builder clearBody() {
                // Leaves body absent with the empty ByteString as its value, so getBody still
                // returns a non-null value.
                copyOnWrite();
                instance.clearBody();
                return this;
            }
        }
        /**
         * Caches the result of the required-field check: -1 means not yet checked, 0 means a
         * required field was missing and 1 means all twelve were present.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Serves as the single hook through which the lite runtime asks this class for behaviour.
         * arg0 and arg1 mean different things in each case, and a case that is not handled throws.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // The runtime calls this for each new parse target and builder instance. The
                    // private constructor sets all string defaults and resultCode 1.
                    return new JMTransfer();
                }
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    // Returns DEFAULT_INSTANCE as a non-null marker for "initialized" and null for
                    // "not initialized", so callers test only for null.
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    // A cached 0 answers "not initialized" at once, without looking at the fields
                    // again.
                    if (isInitialized == 0) return null;

                    // arg0 tells whether the answer may be cached. When it is false, the checks
                    // below run but leave memoizedIsInitialized as it was.
                    boolean shouldMemoize = (Boolean) arg0;
                    // Checks the required fields in field order and stops at the first one
                    // missing. A message missing only sign passes eleven checks and fails on the
                    // twelfth.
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
                    // Reached only when all twelve required bits are up. lang, resultCode, errMsg,
                    // region and body are never checked.
                    if (shouldMemoize) memoizedIsInitialized = 1;
                    // Any non-null return means the message is initialized, and the default
                    // instance serves as that marker.
                    return DEFAULT_INSTANCE;
                }
                // Returns null without touching any field. This case runs when the default
                // instance is made immutable in the static block.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                // Each call creates a separate Builder tied to DEFAULT_INSTANCE.
                case NEW_BUILDER: {
                    return new Builder();
                }
                // arg0 is the visitor and arg1 the other message. Each field is replaced by what
                // the visitor returns when given both presence flags and both values.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    JMTransfer other = (JMTransfer) arg1;
                    // With the merge visitor, the other message's value is taken when the other
                    // has the field, and this message keeps its own value otherwise.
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
                    // Uses the ByteString variant so body is compared or merged as bytes, with the
                    // same presence rule as the strings.
                    body_ = visitor.visitByteString(
                            hasBody(), body_,
                            other.hasBody(), other.body_);
                    // Only the merge visitor updates presence. Other visitors read the fields
                    // without changing any bits.
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        // ORs the bits so a field present on either side stays present. For
                        // example 0x001 merged with 0x804 gives 0x805.
                        bitField0_ |= other.bitField0_;
                    }
                    // Returns this, now holding the merged state.
                    return this;
                }
                // arg0 is the input stream and arg1 the extension registry. The loop reads tags
                // until the end of the input. A field that appears twice keeps the last value read
                // and its presence bit stays up.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        // done becomes true at the end of input or when parseUnknownField reports
                        // an end-group tag.
                        boolean done = false;
                        while (!done) {
                            // A tag is the field number shifted left three bits, ORed with the
                            // wire type. readTag returns 0 when no bytes remain.
                            int tag = input.readTag();
                            switch (tag) {
                                // Tag 0 marks the end of input, so the loop stops and the fields
                                // read so far remain in this.
                                case 0:
                                    done = true;
                                    break;
                                // Unrecognised tags are kept by parseUnknownField in
                                // unknownFields, which writeTo emits again. A known field sent
                                // with an unexpected wire type also lands here; for example cmd as
                                // length-delimited data gives tag 26, so cmd stays unset.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is field 1 with wire type 2 (1 times 8, plus 2), so
                                // version's bytes are read as a UTF-8 string.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    version_ = s;
                                    break;
                                }
                                // Tag 18 is field 2 with wire type 2, read as a UTF-8 string into
                                // deviceId.
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    deviceId_ = s;
                                    break;
                                }
                                // Tag 24 is field 3 with wire type 0 (3 times 8), a varint.
                                case 24: {
                                    bitField0_ |= 0x00000004;
                                    // readUInt32 reads the varint into an int, keeping the low 32
                                    // bits as a signed Java value.
                                    cmd_ = input.readUInt32();
                                    break;
                                }
                                case 32: {
                                    bitField0_ |= 0x00000008;
                                    // readUInt64 fills all 64 bits of the long, so values of 2^63
                                    // and above arrive negative.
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
                                // Tag 58 is field 7 times 8 plus wire type 2.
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
                                // Tag 112 is field 14 times 8 with wire type 0. An explicit 0 on
                                // the wire replaces the default 1 and marks the field present.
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
                                // Tag 130 is field 16 times 8 plus 2. It takes two bytes on the
                                // wire, but readTag returns the decoded int.
                                case 130: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00008000;
                                    region_ = s;
                                    break;
                                }
                                // Tag 162 is field 20 times 8 plus 2, for body's length-delimited
                                // bytes.
                                case 162: {
                                    bitField0_ |= 0x00010000;
                                    // readBytes returns a ByteString of exactly the length given
                                    // by the prefix.
                                    body_ = input.readBytes();
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so the parse error is
                        // wrapped in a RuntimeException. Attaching this as the unfinished message
                        // keeps the fields read before the failure available.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // A plain IOException is turned into an InvalidProtocolBufferException
                        // that carries its message, so parse failures reach callers under one
                        // exception type.
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // With no return or break after the try block above, a completed MERGE_FROM_STREAM
                // also falls into this case and returns DEFAULT_INSTANCE. The parsed data stays in
                // this.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Creates the parser on first request and returns the same one afterwards.
                case GET_PARSER: {
                    // Double-checked locking on the class object means concurrent first calls
                    // still create only one parser. The volatile field makes the finished parser
                    // visible to every thread.
                    if (PARSER == null) {    synchronized (JMTransfer.class) {
                        if (PARSER == null) {
                            // The parser builds each new message from DEFAULT_INSTANCE and fills
                            // it through the MERGE_FROM_STREAM case.
                            PARSER = new DefaultInstanceBasedParser<JMTransfer>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                    }
                    return PARSER;
                }
            }
            // Reached by any MethodToInvoke value not handled above, such as a request the switch
            // does not list.
            throw new UnsupportedOperationException();
        }


        /**
         * Shared, unmodified prototype used by the builders, the parsers and the clear methods to
         * read default values.
         */
        private static final JMTransfer DEFAULT_INSTANCE;
        static {
            // Runs during class initialisation, so the default instance exists before any
            // newBuilder, parseFrom or getDefaultInstance call can run.
            DEFAULT_INSTANCE = new JMTransfer();
            // Runs the runtime's freeze step on the default instance, which for this class
            // dispatches to the MAKE_IMMUTABLE case.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Every field of the returned instance is unset: strings are "", integers are 0 except
         * resultCode at 1, and body is empty. The clear methods read their string and body
         * defaults from it.
         */
        public static JMTransfer getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Declared volatile so that the write in GET_PARSER is seen in full by threads that skip
         * the lock.
         */
        private static volatile com.google.protobuf.Parser<JMTransfer> PARSER;

        /**
         * getParserForType reaches the GET_PARSER case, so this returns the same lazily created
         * parser.
         */
        public static com.google.protobuf.Parser<JMTransfer> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


    /**
     * Read-only view shared by JMTransfer and its Builder, so code that takes this type can
     * inspect either a finished message or a builder in progress, through the same has and get
     * methods.
     */
    public interface JMTransferOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <pre>
         * 版权版本
         * </pre>
         *
         * <code>required string version = 1;</code>
         */
        boolean hasVersion();
        /**
         * <pre>
         * 版权版本
         * </pre>
         *
         * <code>required string version = 1;</code>
         */
        String getVersion();
        /**
         * <pre>
         * 版权版本
         * </pre>
         *
         * <code>required string version = 1;</code>
         */
        com.google.protobuf.ByteString
        getVersionBytes();

        /**
         * <pre>
         * 设备ID
         * </pre>
         *
         * <code>required string deviceId = 2;</code>
         */
        boolean hasDeviceId();
        /**
         * <pre>
         * 设备ID
         * </pre>
         *
         * <code>required string deviceId = 2;</code>
         */
        String getDeviceId();
        /**
         * <pre>
         * 设备ID
         * </pre>
         *
         * <code>required string deviceId = 2;</code>
         */
        com.google.protobuf.ByteString
        getDeviceIdBytes();

        /**
         * <code>required uint32 cmd = 3;</code>
         */
        boolean hasCmd();
        /**
         * <code>required uint32 cmd = 3;</code>
         */
        int getCmd();

        /**
         * <pre>
         *消息序号
         * </pre>
         *
         * <code>required uint64 seq = 4;</code>
         */
        boolean hasSeq();
        /**
         * <pre>
         *消息序号
         * </pre>
         *
         * <code>required uint64 seq = 4;</code>
         */
        long getSeq();

        /**
         * <pre>
         * 消息格式
         * </pre>
         *
         * <code>required uint32 format = 5;</code>
         */
        boolean hasFormat();
        /**
         * <pre>
         * 消息格式
         * </pre>
         *
         * <code>required uint32 format = 5;</code>
         */
        int getFormat();

        /**
         * <pre>
         * 消息技术类型标志
         * </pre>
         *
         * <code>required uint32 flag = 6;</code>
         */
        boolean hasFlag();
        /**
         * <pre>
         * 消息技术类型标志
         * </pre>
         *
         * <code>required uint32 flag = 6;</code>
         */
        int getFlag();

        /**
         * <code>required string platform = 7;</code>
         */
        boolean hasPlatform();
        /**
         * <code>required string platform = 7;</code>
         */
        String getPlatform();
        /**
         * <code>required string platform = 7;</code>
         */
        com.google.protobuf.ByteString
        getPlatformBytes();

        /**
         * <pre>
         *设备端上报的设备类型版本
         * </pre>
         *
         * <code>required string platformVersion = 8;</code>
         */
        boolean hasPlatformVersion();
        /**
         * <pre>
         *设备端上报的设备类型版本
         * </pre>
         *
         * <code>required string platformVersion = 8;</code>
         */
        String getPlatformVersion();
        /**
         * <pre>
         *设备端上报的设备类型版本
         * </pre>
         *
         * <code>required string platformVersion = 8;</code>
         */
        com.google.protobuf.ByteString
        getPlatformVersionBytes();

        /**
         * <code>required string token = 9;</code>
         */
        boolean hasToken();
        /**
         * <code>required string token = 9;</code>
         */
        String getToken();
        /**
         * <code>required string token = 9;</code>
         */
        com.google.protobuf.ByteString
        getTokenBytes();

        /**
         * <code>required string appKey = 10;</code>
         */
        boolean hasAppKey();
        /**
         * <code>required string appKey = 10;</code>
         */
        String getAppKey();
        /**
         * <code>required string appKey = 10;</code>
         */
        com.google.protobuf.ByteString
        getAppKeyBytes();

        /**
         * <pre>
         * 时间戳
         * </pre>
         *
         * <code>required string timeStamp = 11;</code>
         */
        boolean hasTimeStamp();
        /**
         * <pre>
         * 时间戳
         * </pre>
         *
         * <code>required string timeStamp = 11;</code>
         */
        String getTimeStamp();
        /**
         * <pre>
         * 时间戳
         * </pre>
         *
         * <code>required string timeStamp = 11;</code>
         */
        com.google.protobuf.ByteString
        getTimeStampBytes();

        /**
         * <pre>
         * 签名效验值
         * </pre>
         *
         * <code>required string sign = 12;</code>
         */
        boolean hasSign();
        /**
         * <pre>
         * 签名效验值
         * </pre>
         *
         * <code>required string sign = 12;</code>
         */
        String getSign();
        /**
         * <pre>
         * 签名效验值
         * </pre>
         *
         * <code>required string sign = 12;</code>
         */
        com.google.protobuf.ByteString
        getSignBytes();

        /**
         * <pre>
         * 语言
         * </pre>
         *
         * <code>optional string lang = 13;</code>
         */
        boolean hasLang();
        /**
         * <pre>
         * 语言
         * </pre>
         *
         * <code>optional string lang = 13;</code>
         */
        String getLang();
        /**
         * <pre>
         * 语言
         * </pre>
         *
         * <code>optional string lang = 13;</code>
         */
        com.google.protobuf.ByteString
        getLangBytes();

        /**
         * <pre>
         * 请求结果数值标记
         * </pre>
         *
         * <code>optional uint32 resultCode = 14 [default = 1];</code>
         */
        boolean hasResultCode();
        /**
         * <pre>
         * 请求结果数值标记
         * </pre>
         *
         * <code>optional uint32 resultCode = 14 [default = 1];</code>
         */
        int getResultCode();

        /**
         * <pre>
         * 结果描述
         * </pre>
         *
         * <code>optional string errMsg = 15;</code>
         */
        boolean hasErrMsg();
        /**
         * <pre>
         * 结果描述
         * </pre>
         *
         * <code>optional string errMsg = 15;</code>
         */
        String getErrMsg();
        /**
         * <pre>
         * 结果描述
         * </pre>
         *
         * <code>optional string errMsg = 15;</code>
         */
        com.google.protobuf.ByteString
        getErrMsgBytes();

        /**
         * <pre>
         * 区域
         * </pre>
         *
         * <code>optional string region = 16;</code>
         */
        boolean hasRegion();
        /**
         * <pre>
         * 区域
         * </pre>
         *
         * <code>optional string region = 16;</code>
         */
        String getRegion();
        /**
         * <pre>
         * 区域
         * </pre>
         *
         * <code>optional string region = 16;</code>
         */
        com.google.protobuf.ByteString
        getRegionBytes();

        /**
         * <pre>
         * 核心内容的2进制
         * </pre>
         *
         * <code>optional bytes body = 20;</code>
         */
        boolean hasBody();
        /**
         * <pre>
         * 核心内容的2进制
         * </pre>
         *
         * <code>optional bytes body = 20;</code>
         */
        com.google.protobuf.ByteString getBody();
    }
}
