/*
 * Defines four protocol buffer messages for a mobile login exchange and a reconnection exchange,
 * together with a read-only interface for each. Each message keeps private mutable state that only
 * its nested Builder changes: the Builder starts from the type's shared default instance, calls
 * copyOnWrite before every edit, and forwards to private setters that store the value and raise a
 * presence bit in bitField0_. writeTo and getSerializedSize consider only fields whose bit is set,
 * take them in field-number order and append unknown fields kept from parsing. Parsing, merging,
 * the required-field check and parser creation all go through dynamicMethod, which the protobuf
 * lite runtime calls with a MethodToInvoke selector.
 */
package com.meltatix.login.protocolbuf;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Serves only as a namespace for the nested message classes and their OrBuilder interfaces; it
 * holds no state, and every useful member is static or nested.
 */
public final class LoginMobileBuf {

    /**
     * Private, so the holder itself is never instantiated.
     */
    private LoginMobileBuf() {}
    /**
     * Leaves the registry untouched, because none of the messages here declares extensions;
     * calling it with any registry has no effect.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
    /**
     * Login request with aes and clientIp as required strings and five optional device strings.
     * The static parseFrom methods reject input that lacks either required field, and build() on
     * its Builder does the same.
     */
    public static final class LoginMobileReq extends
            GeneratedMessageLite<LoginMobileReq, LoginMobileReq.Builder> implements
            LoginMobileReqOrBuilder {
        /**
         * Every string starts as the empty string rather than null, so getters never return null
         * even for an absent field. Presence is tracked separately in bitField0_, never by the
         * value itself.
         */
        private LoginMobileReq() {
            aes_ = "";
            clientIp_ = "";
            deviceType_ = "";
            deviceName_ = "";
            osVersion_ = "";
            isAutoLogin_ = "";
            brand_ = "";
        }
        /**
         * Holds one presence bit per field in declaration order: 0x01 aes, 0x02 clientIp, 0x04
         * deviceType, 0x08 deviceName, 0x10 osVersion, 0x20 isAutoLogin, 0x40 brand. The bit for
         * brand is 0x40 although its field number is 10, so the masks follow declaration order and
         * not wire numbers.
         */
        private int bitField0_;
        /**
         * Caches the required-field check: -1 means not computed yet, 0 means aes or clientIp was
         * missing, and 1 means both were present. It is written only when the caller of
         * IS_INITIALIZED asks for memoization.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Field number 1 combined with the length-delimited wire type 2 gives the tag 10 (1 << 3 |
         * 2) that MERGE_FROM_STREAM matches.
         */
        public static final int AES_FIELD_NUMBER = 1;
        private String aes_;
        /**
         * <code>required string aes = 1;</code>
         */
        public boolean hasAes() {
            // Presence comes from bit 0x01. A field explicitly set to the empty string reports
            // true and an untouched one reports false, even though getAes returns the same empty
            // string in both cases.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>required string aes = 1;</code>
         */
        public String getAes() {
            // Returns the empty string when the field was never set or was cleared; only hasAes
            // tells absent apart from empty.
            return aes_;
        }
        /**
         * <code>required string aes = 1;</code>
         */
        public com.google.protobuf.ByteString
        getAesBytes() {
            // Encodes the stored String to UTF-8 and builds a new ByteString on every call, so
            // repeated calls repeat the encoding work.
            return com.google.protobuf.ByteString.copyFromUtf8(aes_);
        }
        /**
         * <code>required string aes = 1;</code>
         */
        private void setAes(
                String value) {
            // Null is rejected before the presence bit is touched, so a failed call leaves both
            // bitField0_ and the old value unchanged.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            aes_ = value;
        }
        /**
         * <code>required string aes = 1;</code>
         */
        private void clearAes() {
            // Drops the presence bit and restores the default instance's value, the empty string,
            // so writeTo no longer emits field 1 and IS_INITIALIZED reports the message
            // incomplete.
            bitField0_ = (bitField0_ & ~0x00000001);
            aes_ = getDefaultInstance().getAes();
        }
        /**
         * <code>required string aes = 1;</code>
         */
        private void setAesBytes(
                com.google.protobuf.ByteString value) {
            // Follows the same null rule as setAes. The bytes are decoded with toStringUtf8, which
            // replaces malformed UTF-8 sequences instead of rejecting them, so the stored text may
            // differ from the input bytes.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            aes_ = value.toStringUtf8();
        }

        /**
         * Field 2 gives the tag 18 (2 << 3 | 2). clientIp is the second of the two fields that
         * IS_INITIALIZED requires.
         */
        public static final int CLIENTIP_FIELD_NUMBER = 2;
        private String clientIp_;
        /**
         * <code>required string clientIp = 2;</code>
         */
        public boolean hasClientIp() {
            // Reads bit 0x02; together with hasAes this is what IS_INITIALIZED needs before it
            // reports the message complete.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>required string clientIp = 2;</code>
         */
        public String getClientIp() {
            // Never null, because the constructor and clearClientIp both leave the empty string
            // behind.
            return clientIp_;
        }
        /**
         * <code>required string clientIp = 2;</code>
         */
        public com.google.protobuf.ByteString
        getClientIpBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(clientIp_);
        }
        /**
         * <code>required string clientIp = 2;</code>
         */
        private void setClientIp(
                String value) {
            // Rejecting null keeps clientIp_ a real String at all times, which writeTo and
            // getSerializedSize rely on when they encode the value.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            clientIp_ = value;
        }
        /**
         * <code>required string clientIp = 2;</code>
         */
        private void clearClientIp() {
            // After this call the message is incomplete again, because clientIp is one of the two
            // required fields.
            bitField0_ = (bitField0_ & ~0x00000002);
            clientIp_ = getDefaultInstance().getClientIp();
        }
        /**
         * <code>required string clientIp = 2;</code>
         */
        private void setClientIpBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            clientIp_ = value.toStringUtf8();
        }

        /**
         * Field 3, tag 26 (3 << 3 | 2). Being optional, its absence does not affect
         * IS_INITIALIZED, but its bit 0x04 still decides whether writeTo emits it.
         */
        public static final int DEVICETYPE_FIELD_NUMBER = 3;
        private String deviceType_;
        /**
         * <code>optional string deviceType = 3;</code>
         */
        public boolean hasDeviceType() {
            // An optional field counts as present only after a setter or the parser has raised bit
            // 0x04.
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <code>optional string deviceType = 3;</code>
         */
        public String getDeviceType() {
            return deviceType_;
        }
        /**
         * <code>optional string deviceType = 3;</code>
         */
        public com.google.protobuf.ByteString
        getDeviceTypeBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(deviceType_);
        }
        /**
         * <code>optional string deviceType = 3;</code>
         */
        private void setDeviceType(
                String value) {
            // The null check runs before any state changes; an empty string is accepted and is
            // then written to the wire as a zero-length value.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            deviceType_ = value;
        }
        /**
         * <code>optional string deviceType = 3;</code>
         */
        private void clearDeviceType() {
            // Clearing an optional field only removes it from the output; completeness is
            // unaffected.
            bitField0_ = (bitField0_ & ~0x00000004);
            deviceType_ = getDefaultInstance().getDeviceType();
        }
        /**
         * <code>optional string deviceType = 3;</code>
         */
        private void setDeviceTypeBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            deviceType_ = value.toStringUtf8();
        }

        /**
         * Field 4, tag 34 (4 << 3 | 2), tracked by bit 0x08.
         */
        public static final int DEVICENAME_FIELD_NUMBER = 4;
        private String deviceName_;
        /**
         * <code>optional string deviceName = 4;</code>
         */
        public boolean hasDeviceName() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * <code>optional string deviceName = 4;</code>
         */
        public String getDeviceName() {
            return deviceName_;
        }
        /**
         * <code>optional string deviceName = 4;</code>
         */
        public com.google.protobuf.ByteString
        getDeviceNameBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(deviceName_);
        }
        /**
         * <code>optional string deviceName = 4;</code>
         */
        private void setDeviceName(
                String value) {
            // Sets bit 0x08 only after the null check has passed, so a rejected call leaves
            // deviceName absent if it was absent before.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            deviceName_ = value;
        }
        /**
         * <code>optional string deviceName = 4;</code>
         */
        private void clearDeviceName() {
            bitField0_ = (bitField0_ & ~0x00000008);
            deviceName_ = getDefaultInstance().getDeviceName();
        }
        /**
         * <code>optional string deviceName = 4;</code>
         */
        private void setDeviceNameBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            deviceName_ = value.toStringUtf8();
        }

        /**
         * Field 5, tag 42 (5 << 3 | 2), tracked by bit 0x10.
         */
        public static final int OSVERSION_FIELD_NUMBER = 5;
        private String osVersion_;
        /**
         * <code>optional string osVersion = 5;</code>
         */
        public boolean hasOsVersion() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * <code>optional string osVersion = 5;</code>
         */
        public String getOsVersion() {
            return osVersion_;
        }
        /**
         * <code>optional string osVersion = 5;</code>
         */
        public com.google.protobuf.ByteString
        getOsVersionBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(osVersion_);
        }
        /**
         * <code>optional string osVersion = 5;</code>
         */
        private void setOsVersion(
                String value) {
            // Stores the reference as given; the String is immutable, so later changes by the
            // caller cannot reach the message.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            osVersion_ = value;
        }
        /**
         * <code>optional string osVersion = 5;</code>
         */
        private void clearOsVersion() {
            bitField0_ = (bitField0_ & ~0x00000010);
            osVersion_ = getDefaultInstance().getOsVersion();
        }
        /**
         * <code>optional string osVersion = 5;</code>
         */
        private void setOsVersionBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            osVersion_ = value.toStringUtf8();
        }

        /**
         * Field 6, tag 50 (6 << 3 | 2), tracked by bit 0x20. The value is an ordinary string, and
         * nothing in this class limits which text it may hold.
         */
        public static final int ISAUTOLOGIN_FIELD_NUMBER = 6;
        private String isAutoLogin_;
        /**
         * <code>optional string isAutoLogin = 6;</code>
         */
        public boolean hasIsAutoLogin() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        /**
         * <code>optional string isAutoLogin = 6;</code>
         */
        public String getIsAutoLogin() {
            return isAutoLogin_;
        }
        /**
         * <code>optional string isAutoLogin = 6;</code>
         */
        public com.google.protobuf.ByteString
        getIsAutoLoginBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(isAutoLogin_);
        }
        /**
         * <code>optional string isAutoLogin = 6;</code>
         */
        private void setIsAutoLogin(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Sets presence bit 0x20 before the value is stored; both happen after the null check,
            // so the pair stays consistent.
            bitField0_ |= 0x00000020;
            isAutoLogin_ = value;
        }
        /**
         * <code>optional string isAutoLogin = 6;</code>
         */
        private void clearIsAutoLogin() {
            bitField0_ = (bitField0_ & ~0x00000020);
            isAutoLogin_ = getDefaultInstance().getIsAutoLogin();
        }
        /**
         * <code>optional string isAutoLogin = 6;</code>
         */
        private void setIsAutoLoginBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000020;
            isAutoLogin_ = value.toStringUtf8();
        }

        /**
         * Field numbers 7 to 9 are unused by this message, so brand jumps to 10. Its tag is 82 (10
         * << 3 | 2), which still fits in one byte because 82 is below 128.
         */
        public static final int BRAND_FIELD_NUMBER = 10;
        private String brand_;
        /**
         * <code>optional string brand = 10;</code>
         */
        public boolean hasBrand() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        /**
         * <code>optional string brand = 10;</code>
         */
        public String getBrand() {
            return brand_;
        }
        /**
         * <code>optional string brand = 10;</code>
         */
        public com.google.protobuf.ByteString
        getBrandBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(brand_);
        }
        /**
         * <code>optional string brand = 10;</code>
         */
        private void setBrand(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Raises bit 0x40, the seventh presence bit, even though brand is wire field 10.
            bitField0_ |= 0x00000040;
            brand_ = value;
        }
        /**
         * <code>optional string brand = 10;</code>
         */
        private void clearBrand() {
            bitField0_ = (bitField0_ & ~0x00000040);
            brand_ = getDefaultInstance().getBrand();
        }
        /**
         * <code>optional string brand = 10;</code>
         */
        private void setBrandBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000040;
            brand_ = value.toStringUtf8();
        }

        /**
         * Emits fields in ascending field-number order, each only when its presence bit is set,
         * and then the unknown fields. Any field added here must be added to getSerializedSize
         * with the same condition, or the cached size and the bytes written disagree.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getAes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getClientIp());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getDeviceType());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeString(4, getDeviceName());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeString(5, getOsVersion());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeString(6, getIsAutoLogin());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeString(10, getBrand());
            }
            // Unknown fields go last, so a message parsed and then written again keeps fields
            // whose tags this class has no case for.
            unknownFields.writeTo(output);
        }

        /**
         * Returns the cached size when memoizedSerializedSize is not -1; otherwise it sums each
         * present field's tag, length prefix and payload. For example, aes = "abc" adds 1 tag byte
         * + 1 length byte + 3 data bytes = 5.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(1, getAes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(2, getClientIp());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(3, getDeviceType());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(4, getDeviceName());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(5, getOsVersion());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(6, getIsAutoLogin());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(10, getBrand());
            }
            size += unknownFields.getSerializedSize();
            // Stores the result so later calls return at once. The cache is never reset here, so
            // the fields must not change once the size has been computed.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom overload hands DEFAULT_INSTANCE to the runtime as the prototype, which
         * fills a new instance through dynamicMethod's MERGE_FROM_STREAM. Malformed bytes, or a
         * message missing aes or clientIp, end in InvalidProtocolBufferException.
         */
        public static LoginMobileReq parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        /**
         * The registry is passed through, but the merge loop never consults it, because no
         * extensions are declared.
         */
        public static LoginMobileReq parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * The whole array is read as a single message; trailing bytes are parsed as further
         * fields, not as a second message.
         */
        public static LoginMobileReq parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static LoginMobileReq parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Reads the stream to its end as one message; for several messages on one stream,
         * parseDelimitedFrom reads a length prefix first.
         */
        public static LoginMobileReq parseFrom(java.io.InputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static LoginMobileReq parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Expects a varint length prefix before the message bytes, so messages written with
         * writeDelimitedTo can be read one after another from the same stream.
         */
        public static LoginMobileReq parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static LoginMobileReq parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads from the coded stream's current position until its end or its current limit.
         */
        public static LoginMobileReq parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static LoginMobileReq parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Returns a fresh Builder obtained from DEFAULT_INSTANCE, with no field set and therefore
         * not yet complete.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Copies every field present in prototype into the new builder through the VISIT merge
         * path, so fields absent in prototype stay absent.
         */
        public static Builder newBuilder(LoginMobileReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code LoginMobileReq}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        LoginMobileReq, Builder> implements
                LoginMobileReqOrBuilder {
            /**
             * Seeds the builder from the shared default instance. The copyOnWrite call in each
             * setter keeps later edits from reaching a message that build() has already returned.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>required string aes = 1;</code>
             */
            public boolean hasAes() {
                // Reads go straight to the wrapped instance without copying, so they reflect every
                // setter called so far.
                return instance.hasAes();
            }
            /**
             * <code>required string aes = 1;</code>
             */
            public String getAes() {
                return instance.getAes();
            }
            /**
             * <code>required string aes = 1;</code>
             */
            public com.google.protobuf.ByteString
            getAesBytes() {
                return instance.getAesBytes();
            }
            /**
             * <code>required string aes = 1;</code>
             */
            public Builder setAes(
                    String value) {
                // copyOnWrite must come before the private setter, because it detaches the builder
                // from any message already built and so leaves that message unchanged.
                copyOnWrite();
                instance.setAes(value);
                return this;
            }
            /**
             * <code>required string aes = 1;</code>
             */
            public Builder clearAes() {
                // Uses the same copy-then-modify order. Afterwards hasAes reports false, and
                // build() fails the required check until aes is set again.
                copyOnWrite();
                instance.clearAes();
                return this;
            }
            /**
             * <code>required string aes = 1;</code>
             */
            public Builder setAesBytes(
                    com.google.protobuf.ByteString value) {
                // Accepts raw bytes and stores them decoded as UTF-8. A null argument throws
                // NullPointerException from the instance method after the copy has already been
                // made.
                copyOnWrite();
                instance.setAesBytes(value);
                return this;
            }

            /**
             * <code>required string clientIp = 2;</code>
             */
            public boolean hasClientIp() {
                // Delegates to the instance, so the answer changes as soon as setClientIp or
                // clearClientIp runs on this builder.
                return instance.hasClientIp();
            }
            /**
             * <code>required string clientIp = 2;</code>
             */
            public String getClientIp() {
                return instance.getClientIp();
            }
            /**
             * <code>required string clientIp = 2;</code>
             */
            public com.google.protobuf.ByteString
            getClientIpBytes() {
                return instance.getClientIpBytes();
            }
            /**
             * <code>required string clientIp = 2;</code>
             */
            public Builder setClientIp(
                    String value) {
                // Once both this and setAes have been called, the required check passes and
                // build() can succeed.
                copyOnWrite();
                instance.setClientIp(value);
                return this;
            }
            /**
             * <code>required string clientIp = 2;</code>
             */
            public Builder clearClientIp() {
                copyOnWrite();
                instance.clearClientIp();
                return this;
            }
            /**
             * <code>required string clientIp = 2;</code>
             */
            public Builder setClientIpBytes(
                    com.google.protobuf.ByteString value) {
                // Byte input is decoded once here and kept as a String, so later reads of clientIp
                // do not decode again.
                copyOnWrite();
                instance.setClientIpBytes(value);
                return this;
            }

            /**
             * <code>optional string deviceType = 3;</code>
             */
            public boolean hasDeviceType() {
                // Optional field; a builder that never sets it still builds, and the field is then
                // absent from the output.
                return instance.hasDeviceType();
            }
            /**
             * <code>optional string deviceType = 3;</code>
             */
            public String getDeviceType() {
                return instance.getDeviceType();
            }
            /**
             * <code>optional string deviceType = 3;</code>
             */
            public com.google.protobuf.ByteString
            getDeviceTypeBytes() {
                return instance.getDeviceTypeBytes();
            }
            /**
             * <code>optional string deviceType = 3;</code>
             */
            public Builder setDeviceType(
                    String value) {
                // Setting deviceType only adds bit 0x04 and field 3 to the output; it has no
                // bearing on whether build() succeeds.
                copyOnWrite();
                instance.setDeviceType(value);
                return this;
            }
            /**
             * <code>optional string deviceType = 3;</code>
             */
            public Builder clearDeviceType() {
                copyOnWrite();
                instance.clearDeviceType();
                return this;
            }
            /**
             * <code>optional string deviceType = 3;</code>
             */
            public Builder setDeviceTypeBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setDeviceTypeBytes(value);
                return this;
            }

            /**
             * <code>optional string deviceName = 4;</code>
             */
            public boolean hasDeviceName() {
                return instance.hasDeviceName();
            }
            /**
             * <code>optional string deviceName = 4;</code>
             */
            public String getDeviceName() {
                return instance.getDeviceName();
            }
            /**
             * <code>optional string deviceName = 4;</code>
             */
            public com.google.protobuf.ByteString
            getDeviceNameBytes() {
                return instance.getDeviceNameBytes();
            }
            /**
             * <code>optional string deviceName = 4;</code>
             */
            public Builder setDeviceName(
                    String value) {
                // Returns the builder itself so calls can be chained; the chain shares one
                // underlying instance until build().
                copyOnWrite();
                instance.setDeviceName(value);
                return this;
            }
            /**
             * <code>optional string deviceName = 4;</code>
             */
            public Builder clearDeviceName() {
                copyOnWrite();
                instance.clearDeviceName();
                return this;
            }
            /**
             * <code>optional string deviceName = 4;</code>
             */
            public Builder setDeviceNameBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setDeviceNameBytes(value);
                return this;
            }

            /**
             * <code>optional string osVersion = 5;</code>
             */
            public boolean hasOsVersion() {
                return instance.hasOsVersion();
            }
            /**
             * <code>optional string osVersion = 5;</code>
             */
            public String getOsVersion() {
                return instance.getOsVersion();
            }
            /**
             * <code>optional string osVersion = 5;</code>
             */
            public com.google.protobuf.ByteString
            getOsVersionBytes() {
                return instance.getOsVersionBytes();
            }
            /**
             * <code>optional string osVersion = 5;</code>
             */
            public Builder setOsVersion(
                    String value) {
                // Like every setter here, it throws NullPointerException for a null value rather
                // than clearing the field; clearOsVersion is the way to remove it.
                copyOnWrite();
                instance.setOsVersion(value);
                return this;
            }
            /**
             * <code>optional string osVersion = 5;</code>
             */
            public Builder clearOsVersion() {
                copyOnWrite();
                instance.clearOsVersion();
                return this;
            }
            /**
             * <code>optional string osVersion = 5;</code>
             */
            public Builder setOsVersionBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setOsVersionBytes(value);
                return this;
            }

            /**
             * <code>optional string isAutoLogin = 6;</code>
             */
            public boolean hasIsAutoLogin() {
                return instance.hasIsAutoLogin();
            }
            /**
             * <code>optional string isAutoLogin = 6;</code>
             */
            public String getIsAutoLogin() {
                return instance.getIsAutoLogin();
            }
            /**
             * <code>optional string isAutoLogin = 6;</code>
             */
            public com.google.protobuf.ByteString
            getIsAutoLoginBytes() {
                return instance.getIsAutoLoginBytes();
            }
            /**
             * <code>optional string isAutoLogin = 6;</code>
             */
            public Builder setIsAutoLogin(
                    String value) {
                // Any string is accepted, including the empty string, which is still sent because
                // presence comes from bit 0x20.
                copyOnWrite();
                instance.setIsAutoLogin(value);
                return this;
            }
            /**
             * <code>optional string isAutoLogin = 6;</code>
             */
            public Builder clearIsAutoLogin() {
                copyOnWrite();
                instance.clearIsAutoLogin();
                return this;
            }
            /**
             * <code>optional string isAutoLogin = 6;</code>
             */
            public Builder setIsAutoLoginBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setIsAutoLoginBytes(value);
                return this;
            }

            /**
             * <code>optional string brand = 10;</code>
             */
            public boolean hasBrand() {
                return instance.hasBrand();
            }
            /**
             * <code>optional string brand = 10;</code>
             */
            public String getBrand() {
                return instance.getBrand();
            }
            /**
             * <code>optional string brand = 10;</code>
             */
            public com.google.protobuf.ByteString
            getBrandBytes() {
                return instance.getBrandBytes();
            }
            /**
             * <code>optional string brand = 10;</code>
             */
            public Builder setBrand(
                    String value) {
                // Stores brand under presence bit 0x40; writeTo places it last among the known
                // fields because its field number, 10, is the highest.
                copyOnWrite();
                instance.setBrand(value);
                return this;
            }
            /**
             * <code>optional string brand = 10;</code>
             */
            public Builder clearBrand() {
                copyOnWrite();
                instance.clearBrand();
                return this;
            }
            /**
             * <code>optional string brand = 10;</code>
             */
            public Builder setBrandBytes(
                    com.google.protobuf.ByteString value) {
                // Decodes the bytes as UTF-8 before storing, matching the other byte-taking
                // setters.
                copyOnWrite();
                instance.setBrandBytes(value);
                return this;
            }

        }
        /**
         * Single entry point that the lite runtime calls for every behaviour that depends on the
         * concrete type. arg0 and arg1 carry case-specific values: the memoize flag, a visitor and
         * another message, or an input stream and registry. Any selector not handled falls to the
         * UnsupportedOperationException at the end.
         */
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Returns a blank mutable message with all strings empty and no presence bits,
                    // which builders and parsers then fill in.
                    return new LoginMobileReq();
                }
                case IS_INITIALIZED: {
                    // A cached answer short-circuits the check; a non-null DEFAULT_INSTANCE means
                    // complete and null means incomplete.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // arg0 is a Boolean saying whether the answer may be cached in
                    // memoizedIsInitialized; when it is false, the check runs again on every call.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // Only aes and clientIp are checked; every other field may be absent.
                    if (!hasAes()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasClientIp()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Both required fields are present, so the message counts as complete.
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                // There is nothing to freeze, since every field is a String and there are no
                // repeated or nested message fields.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                // Used by toBuilder and newBuilder; each call yields an independent builder.
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Combines this message with other field by field. Each visitString call receives
                // both presence flags and both values and returns the one to keep; with the merge
                // visitor, a value present in other replaces this one, and a value absent in other
                // leaves this one as it was.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    LoginMobileReq other = (LoginMobileReq) arg1;
                    aes_ = visitor.visitString(
                            hasAes(), aes_,
                            other.hasAes(), other.aes_);
                    clientIp_ = visitor.visitString(
                            hasClientIp(), clientIp_,
                            other.hasClientIp(), other.clientIp_);
                    deviceType_ = visitor.visitString(
                            hasDeviceType(), deviceType_,
                            other.hasDeviceType(), other.deviceType_);
                    deviceName_ = visitor.visitString(
                            hasDeviceName(), deviceName_,
                            other.hasDeviceName(), other.deviceName_);
                    osVersion_ = visitor.visitString(
                            hasOsVersion(), osVersion_,
                            other.hasOsVersion(), other.osVersion_);
                    isAutoLogin_ = visitor.visitString(
                            hasIsAutoLogin(), isAutoLogin_,
                            other.hasIsAutoLogin(), other.isAutoLogin_);
                    brand_ = visitor.visitString(
                            hasBrand(), brand_,
                            other.hasBrand(), other.brand_);
                    // Presence bits are ORed in only for the merge visitor, so after a merge a
                    // field is present if either message had it; for example 0x01 | 0x06 gives
                    // 0x07.
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tags until the input ends. Each tag is the field number shifted left by
                // three plus the wire type, so 10 is field 1 as a length-delimited string and 82
                // is field 10. When a field repeats on the wire, the later value overwrites the
                // earlier one.
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                            (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // readTag returns 0 at end of input, and the first case turns that
                            // into loop exit.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // The default label sits before the field cases, but Java matches
                                // by value, so it still catches only tags that have no case of
                                // their own. parseUnknownField keeps such fields in unknownFields
                                // for writeTo and returns false at an end-group tag, which also
                                // stops the loop.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    String s = input.readString();
                                    // The string is read before the bit is set, so if readString
                                    // throws, the aes bit is not left raised without a value.
                                    bitField0_ |= 0x00000001;
                                    aes_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    clientIp_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    deviceType_ = s;
                                    break;
                                }
                                case 34: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000008;
                                    deviceName_ = s;
                                    break;
                                }
                                case 42: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000010;
                                    osVersion_ = s;
                                    break;
                                }
                                case 50: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000020;
                                    isAutoLogin_ = s;
                                    break;
                                }
                                // Tag 82 is field 10; tags built from the unused numbers 7 to 9 go
                                // to the default branch and are kept as unknown fields.
                                case 82: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000040;
                                    brand_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Errors are rethrown unchecked because dynamicMethod cannot declare
                        // IOException. setUnfinishedMessage attaches the partly filled message, so
                        // the caller can see what was read before the failure.
                        throw new RuntimeException(
                                e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures are first wrapped as InvalidProtocolBufferException,
                        // keeping the original message text, so callers unwrap a single exception
                        // type.
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // MERGE_FROM_STREAM has no return, so after its loop finishes, control falls
                // through to this case and returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking: the volatile read avoids locking once PARSER exists,
                    // and the second check inside the class lock stops two threads from each
                    // creating a parser.
                    if (PARSER == null) {    synchronized (LoginMobileReq.class) {
                        if (PARSER == null) {
                            PARSER =
                                    new DefaultInstanceBasedParser<LoginMobileReq>(DEFAULT_INSTANCE);
                        }
                    }
                    }
                    return PARSER;
                }
            }
            // Reached for any MethodToInvoke value that none of the cases above handles.
            throw new UnsupportedOperationException();

        }


        /**
         * Created lazily by GET_PARSER and then shared by every caller; it is volatile so that a
         * parser published by one thread is fully visible to others.
         */
        private static volatile Parser<LoginMobileReq> PARSER;
        /**
         * Shared empty message used as the prototype for parsing, as the starting point for new
         * builders and as the source of the values that the clear methods restore.
         */
        private static final LoginMobileReq DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new LoginMobileReq();
            // Frozen right after construction so the one shared instance can be handed out;
            // MAKE_IMMUTABLE has nothing to do for this type.
            DEFAULT_INSTANCE.makeImmutable();
        }
        public static LoginMobileReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the parser created lazily through GET_PARSER; repeated calls give the same
         * object.
         */
        public static com.google.protobuf.Parser<LoginMobileReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Login response with a required uint32 code and optional desc, pin and accessToken strings;
     * code is the only field the completeness check requires.
     */
    public static final class LoginMobileResp extends
            GeneratedMessageLite<LoginMobileResp, LoginMobileResp.Builder> implements
            LoginMobileRespOrBuilder {
        /**
         * code_ starts at 1, the declared default, so getCode reports 1 for a response that never
         * set it, while hasCode stays false and build() fails.
         */
        private LoginMobileResp() {
            code_ = 1;
            desc_ = "";
            pin_ = "";
            accessToken_ = "";
        }
        /**
         * Presence bits: 0x01 code, 0x02 desc, 0x04 pin, 0x08 accessToken.
         */
        private int bitField0_;
        /**
         * Same three-state cache as in LoginMobileReq, here answering only whether code is
         * present.
         */
        private byte memoizedIsInitialized = -1;
        public static final int CODE_FIELD_NUMBER = 1;
        /**
         * Holds an unsigned 32-bit value in a signed int, so a wire value of 4294967295 reads back
         * as -1; callers that need the unsigned number must widen it, for example with
         * Integer.toUnsignedLong.
         */
        private int code_;
        /**
         * <code>required uint32 code = 1 [default = 1];</code>
         */
        public boolean hasCode() {
            // Distinguishes an explicit code of 1 from the default 1, which getCode alone cannot
            // do.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>required uint32 code = 1 [default = 1];</code>
         */
        public int getCode() {
            return code_;
        }
        /**
         * <code>required uint32 code = 1 [default = 1];</code>
         */
        private void setCode(int value) {
            // No null check is possible for a primitive. Any int is accepted, and a negative value
            // is written as its unsigned 32-bit pattern, which takes five varint bytes.
            bitField0_ |= 0x00000001;
            code_ = value;
        }
        /**
         * <code>required uint32 code = 1 [default = 1];</code>
         */
        private void clearCode() {
            // Clearing restores the literal default 1 rather than 0, matching the constructor.
            bitField0_ = (bitField0_ & ~0x00000001);
            code_ = 1;
        }

        /**
         * Field 2, tag 18 (2 << 3 | 2), tracked by bit 0x02.
         */
        public static final int DESC_FIELD_NUMBER = 2;
        private String desc_;
        /**
         * <code>optional string desc = 2;</code>
         */
        public boolean hasDesc() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional string desc = 2;</code>
         */
        public String getDesc() {
            return desc_;
        }
        /**
         * <code>optional string desc = 2;</code>
         */
        public com.google.protobuf.ByteString
        getDescBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(desc_);
        }
        /**
         * <code>optional string desc = 2;</code>
         */
        private void setDesc(
                String value) {
            // Throws before any state changes, so a rejected value keeps the earlier desc and its
            // presence bit.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value;
        }
        /**
         * <code>optional string desc = 2;</code>
         */
        private void clearDesc() {
            bitField0_ = (bitField0_ & ~0x00000002);
            desc_ = getDefaultInstance().getDesc();
        }
        /**
         * <code>optional string desc = 2;</code>
         */
        private void setDescBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value.toStringUtf8();
        }

        /**
         * Field 3, tag 26 (3 << 3 | 2), tracked by bit 0x04; it is stored and sent like any other
         * string field.
         */
        public static final int PIN_FIELD_NUMBER = 3;
        private String pin_;
        /**
         * <code>optional string pin = 3;</code>
         */
        public boolean hasPin() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <code>optional string pin = 3;</code>
         */
        public String getPin() {
            return pin_;
        }
        /**
         * <code>optional string pin = 3;</code>
         */
        public com.google.protobuf.ByteString
        getPinBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(pin_);
        }
        /**
         * <code>optional string pin = 3;</code>
         */
        private void setPin(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            pin_ = value;
        }
        /**
         * <code>optional string pin = 3;</code>
         */
        private void clearPin() {
            // Resets pin to the empty string and drops bit 0x04, so writeTo omits field 3.
            bitField0_ = (bitField0_ & ~0x00000004);
            pin_ = getDefaultInstance().getPin();
        }
        /**
         * <code>optional string pin = 3;</code>
         */
        private void setPinBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            pin_ = value.toStringUtf8();
        }

        /**
         * Field 4, tag 34 (4 << 3 | 2), tracked by bit 0x08.
         */
        public static final int ACCESSTOKEN_FIELD_NUMBER = 4;
        private String accessToken_;
        /**
         * <code>optional string accessToken = 4;</code>
         */
        public boolean hasAccessToken() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * <code>optional string accessToken = 4;</code>
         */
        public String getAccessToken() {
            return accessToken_;
        }
        /**
         * <code>optional string accessToken = 4;</code>
         */
        public com.google.protobuf.ByteString
        getAccessTokenBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(accessToken_);
        }
        /**
         * <code>optional string accessToken = 4;</code>
         */
        private void setAccessToken(
                String value) {
            // Null is rejected; an empty accessToken is still sent once set, because presence
            // comes from bit 0x08 and not from the length.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            accessToken_ = value;
        }
        /**
         * <code>optional string accessToken = 4;</code>
         */
        private void clearAccessToken() {
            bitField0_ = (bitField0_ & ~0x00000008);
            accessToken_ = getDefaultInstance().getAccessToken();
        }
        /**
         * <code>optional string accessToken = 4;</code>
         */
        private void setAccessTokenBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            accessToken_ = value.toStringUtf8();
        }

        /**
         * code is written as a varint under tag 8 (1 << 3 | 0), and the strings follow in field
         * order.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getDesc());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getPin());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeString(4, getAccessToken());
            }
            unknownFields.writeTo(output);
        }

        /**
         * For example, a response with code 1 and nothing else sizes to 2 bytes, one tag byte and
         * one varint byte; a code of 200 needs two varint bytes, giving 3.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(2, getDesc());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(3, getPin());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(4, getAccessToken());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parsing fails when code is absent, even though getCode would report the default 1 on
         * such a message.
         */
        public static LoginMobileResp parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static LoginMobileResp parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static LoginMobileResp parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static LoginMobileResp parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static LoginMobileResp parseFrom(java.io.InputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static LoginMobileResp parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads one length-prefixed response, leaving the stream positioned at the next message.
         */
        public static LoginMobileResp parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static LoginMobileResp parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static LoginMobileResp parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static LoginMobileResp parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * A new builder has no code set, so setCode must be called before build() succeeds.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Merging a prototype that lacks code leaves code absent, so the builder still needs
         * setCode before build().
         */
        public static Builder newBuilder(LoginMobileResp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code LoginMobileResp}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        LoginMobileResp, Builder> implements
                LoginMobileRespOrBuilder {
            /**
             * Starts from the shared default instance, with code_ already 1 but not marked
             * present.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>required uint32 code = 1 [default = 1];</code>
             */
            public boolean hasCode() {
                return instance.hasCode();
            }
            /**
             * <code>required uint32 code = 1 [default = 1];</code>
             */
            public int getCode() {
                return instance.getCode();
            }
            /**
             * <code>required uint32 code = 1 [default = 1];</code>
             */
            public Builder setCode(int value) {
                // Setting code is what makes the response complete; no other field is required.
                copyOnWrite();
                instance.setCode(value);
                return this;
            }
            /**
             * <code>required uint32 code = 1 [default = 1];</code>
             */
            public Builder clearCode() {
                // Afterwards hasCode is false and build() fails until code is set again, even
                // though getCode still returns 1.
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            /**
             * <code>optional string desc = 2;</code>
             */
            public boolean hasDesc() {
                return instance.hasDesc();
            }
            /**
             * <code>optional string desc = 2;</code>
             */
            public String getDesc() {
                return instance.getDesc();
            }
            /**
             * <code>optional string desc = 2;</code>
             */
            public com.google.protobuf.ByteString
            getDescBytes() {
                return instance.getDescBytes();
            }
            /**
             * <code>optional string desc = 2;</code>
             */
            public Builder setDesc(
                    String value) {
                // Optional; whether or not desc is set, the response can still be built once code
                // is present.
                copyOnWrite();
                instance.setDesc(value);
                return this;
            }
            /**
             * <code>optional string desc = 2;</code>
             */
            public Builder clearDesc() {
                copyOnWrite();
                instance.clearDesc();
                return this;
            }
            /**
             * <code>optional string desc = 2;</code>
             */
            public Builder setDescBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setDescBytes(value);
                return this;
            }

            /**
             * <code>optional string pin = 3;</code>
             */
            public boolean hasPin() {
                return instance.hasPin();
            }
            /**
             * <code>optional string pin = 3;</code>
             */
            public String getPin() {
                return instance.getPin();
            }
            /**
             * <code>optional string pin = 3;</code>
             */
            public com.google.protobuf.ByteString
            getPinBytes() {
                return instance.getPinBytes();
            }
            /**
             * <code>optional string pin = 3;</code>
             */
            public Builder setPin(
                    String value) {
                // Copies before writing, so a response already returned by build() keeps its
                // earlier pin.
                copyOnWrite();
                instance.setPin(value);
                return this;
            }
            /**
             * <code>optional string pin = 3;</code>
             */
            public Builder clearPin() {
                copyOnWrite();
                instance.clearPin();
                return this;
            }
            /**
             * <code>optional string pin = 3;</code>
             */
            public Builder setPinBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setPinBytes(value);
                return this;
            }

            /**
             * <code>optional string accessToken = 4;</code>
             */
            public boolean hasAccessToken() {
                return instance.hasAccessToken();
            }
            /**
             * <code>optional string accessToken = 4;</code>
             */
            public String getAccessToken() {
                return instance.getAccessToken();
            }
            /**
             * <code>optional string accessToken = 4;</code>
             */
            public com.google.protobuf.ByteString
            getAccessTokenBytes() {
                return instance.getAccessTokenBytes();
            }
            /**
             * <code>optional string accessToken = 4;</code>
             */
            public Builder setAccessToken(
                    String value) {
                // Throws NullPointerException on null after copyOnWrite, leaving the builder's
                // other fields untouched.
                copyOnWrite();
                instance.setAccessToken(value);
                return this;
            }
            /**
             * <code>optional string accessToken = 4;</code>
             */
            public Builder clearAccessToken() {
                copyOnWrite();
                instance.clearAccessToken();
                return this;
            }
            /**
             * <code>optional string accessToken = 4;</code>
             */
            public Builder setAccessTokenBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setAccessTokenBytes(value);
                return this;
            }

        }

        /**
         * Dispatches like LoginMobileReq.dynamicMethod, differing only in the completeness check,
         * the fields visited and the wire tags read.
         */
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new LoginMobileResp();
                }
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // Completeness depends on code alone.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    if (!hasCode()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // The integer field is merged through visitInt with the same presence rule as the
                // strings: with the merge visitor, a present code in other replaces this one.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    LoginMobileResp other = (LoginMobileResp) arg1;
                    code_ = visitor.visitInt(
                            hasCode(), code_,
                            other.hasCode(), other.code_);
                    desc_ = visitor.visitString(
                            hasDesc(), desc_,
                            other.hasDesc(), other.desc_);
                    pin_ = visitor.visitString(
                            hasPin(), pin_,
                            other.hasPin(), other.pin_);
                    accessToken_ = visitor.visitString(
                            hasAccessToken(), accessToken_,
                            other.hasAccessToken(), other.accessToken_);
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        // For example, this message with bits 0x01 merged with other holding 0x0A
                        // ends with 0x0B.
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Tag 8 is field 1 as a varint; 18, 26 and 34 are the length-delimited fields 2, 3
                // and 4.
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                            (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 8: {
                                    // The bit is set before readUInt32 runs, the reverse of the
                                    // order used in the string cases.
                                    bitField0_ |= 0x00000001;
                                    code_ = input.readUInt32();
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    desc_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    pin_ = s;
                                    break;
                                }
                                case 34: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000008;
                                    accessToken_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Attaches the partly read response to the exception, as in the request's
                        // merge loop.
                        throw new RuntimeException(
                                e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Also the landing point for the fall-through from MERGE_FROM_STREAM.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Locks on LoginMobileResp.class, so its parser is created independently of
                    // the other message types' parsers.
                    if (PARSER == null) {    synchronized (LoginMobileResp.class) {
                        if (PARSER == null) {
                            PARSER =
                                    new DefaultInstanceBasedParser<LoginMobileResp>(DEFAULT_INSTANCE);
                        }
                    }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();

        }


        private static volatile Parser<LoginMobileResp> PARSER;
        /**
         * Provides the default values: code 1 and empty strings, with no presence bits.
         */
        private static final LoginMobileResp DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new LoginMobileResp();
            // Made immutable before any builder or parser can reach it.
            DEFAULT_INSTANCE.makeImmutable();
        }
        public static LoginMobileResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<LoginMobileResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

    }


    /**
     * Reconnection request with a single required string, clientIp, as field 1. Here clientIp uses
     * tag 10, whereas it is field 2 in LoginMobileReq, so the two requests do not parse into each
     * other's clientIp.
     */
    public static final class MobileReConnectionReq extends
            GeneratedMessageLite<MobileReConnectionReq, MobileReConnectionReq.Builder> implements
            MobileReConnectionReqOrBuilder {
        /**
         * Starts clientIp as the empty string, so getClientIp never returns null.
         */
        private MobileReConnectionReq() {
            clientIp_ = "";
        }
        /**
         * Only bit 0x01 is used, for clientIp.
         */
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        public static final int CLIENTIP_FIELD_NUMBER = 1;
        private String clientIp_;
        /**
         * <code>required string clientIp = 1;</code>
         */
        public boolean hasClientIp() {
            // The completeness check passes exactly when this returns true.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>required string clientIp = 1;</code>
         */
        public String getClientIp() {
            return clientIp_;
        }
        /**
         * <code>required string clientIp = 1;</code>
         */
        public com.google.protobuf.ByteString
        getClientIpBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(clientIp_);
        }
        /**
         * <code>required string clientIp = 1;</code>
         */
        private void setClientIp(
                String value) {
            // Rejecting null keeps clientIp_ a real String for encoding.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            clientIp_ = value;
        }
        /**
         * <code>required string clientIp = 1;</code>
         */
        private void clearClientIp() {
            // Makes the request incomplete, because clientIp is its only required field.
            bitField0_ = (bitField0_ & ~0x00000001);
            clientIp_ = getDefaultInstance().getClientIp();
        }
        /**
         * <code>required string clientIp = 1;</code>
         */
        private void setClientIpBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            clientIp_ = value.toStringUtf8();
        }

        /**
         * Writes clientIp under tag 10 when present and then any unknown fields.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getClientIp());
            }
            unknownFields.writeTo(output);
        }

        /**
         * An 8-character ASCII clientIp, for example, sizes to 1 tag byte + 1 length byte + 8 data
         * bytes = 10, plus any unknown fields.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(1, getClientIp());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Fails with InvalidProtocolBufferException when the bytes carry no field 1.
         */
        public static MobileReConnectionReq parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static MobileReConnectionReq parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static MobileReConnectionReq parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static MobileReConnectionReq parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static MobileReConnectionReq parseFrom(java.io.InputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static MobileReConnectionReq parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static MobileReConnectionReq parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static MobileReConnectionReq parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static MobileReConnectionReq parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static MobileReConnectionReq parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * A new builder lacks clientIp, so build() fails until setClientIp is called.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(MobileReConnectionReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code MobileReConnectionReq}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        MobileReConnectionReq, Builder> implements
                MobileReConnectionReqOrBuilder {
            /**
             * Seeds the builder from the shared default instance, as the other builders do.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>required string clientIp = 1;</code>
             */
            public boolean hasClientIp() {
                return instance.hasClientIp();
            }
            /**
             * <code>required string clientIp = 1;</code>
             */
            public String getClientIp() {
                return instance.getClientIp();
            }
            /**
             * <code>required string clientIp = 1;</code>
             */
            public com.google.protobuf.ByteString
            getClientIpBytes() {
                return instance.getClientIpBytes();
            }
            /**
             * <code>required string clientIp = 1;</code>
             */
            public Builder setClientIp(
                    String value) {
                // The only call needed before build() succeeds.
                copyOnWrite();
                instance.setClientIp(value);
                return this;
            }
            /**
             * <code>required string clientIp = 1;</code>
             */
            public Builder clearClientIp() {
                copyOnWrite();
                instance.clearClientIp();
                return this;
            }
            /**
             * <code>required string clientIp = 1;</code>
             */
            public Builder setClientIpBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setClientIpBytes(value);
                return this;
            }

        }
        /**
         * Dispatch matches the other messages, with a single field to check, visit and parse.
         */
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MobileReConnectionReq();
                }
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // clientIp is the only required field.
                    if (!hasClientIp()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // With the merge visitor, a clientIp present in other replaces this one and its
                // presence bit is ORed in.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    MobileReConnectionReq other = (MobileReConnectionReq) arg1;
                    clientIp_ = visitor.visitString(
                            hasClientIp(), clientIp_,
                            other.hasClientIp(), other.clientIp_);
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads until end of input; only tag 10 is known, and any other field is kept in
                // unknownFields.
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                            (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is field 1 here, where in LoginMobileReq it carries aes.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    clientIp_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // The partly read request is attached to the unchecked exception.
                        throw new RuntimeException(
                                e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Reached directly or by fall-through from MERGE_FROM_STREAM.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked creation of this type's parser under its own class lock.
                    if (PARSER == null) {    synchronized (MobileReConnectionReq.class) {
                        if (PARSER == null) {
                            PARSER =
                                    new DefaultInstanceBasedParser<MobileReConnectionReq>(DEFAULT_INSTANCE);
                        }
                    }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();

        }


        private static volatile Parser<MobileReConnectionReq> PARSER;
        /**
         * Shared empty request with clientIp absent.
         */
        private static final MobileReConnectionReq DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new MobileReConnectionReq();
            // Frozen at class initialization, before any builder or parser uses it.
            DEFAULT_INSTANCE.makeImmutable();
        }
        public static MobileReConnectionReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<MobileReConnectionReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

    }

    /**
     * Reconnection response whose two fields match the first two of LoginMobileResp: a required
     * uint32 code defaulting to 1 and an optional desc. LoginMobileResp bytes therefore parse as
     * this type, with pin and accessToken kept as unknown fields.
     */
    public static final class MobileReConnectionResp extends
            GeneratedMessageLite<MobileReConnectionResp, MobileReConnectionResp.Builder> implements
            MobileReConnectionRespOrBuilder {
        /**
         * code_ starts at the default 1 without being marked present.
         */
        private MobileReConnectionResp() {
            code_ = 1;
            desc_ = "";
        }
        /**
         * Presence bits: 0x01 code, 0x02 desc.
         */
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        public static final int CODE_FIELD_NUMBER = 1;
        /**
         * Signed storage of an unsigned 32-bit value, so wire values of 2147483648 and above read
         * back as negative ints.
         */
        private int code_;
        /**
         * <code>required uint32 code = 1 [default = 1];</code>
         */
        public boolean hasCode() {
            // The only way to tell an explicit code of 1 from the default.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>required uint32 code = 1 [default = 1];</code>
         */
        public int getCode() {
            return code_;
        }
        /**
         * <code>required uint32 code = 1 [default = 1];</code>
         */
        private void setCode(int value) {
            // Any int is accepted; a negative value is sent as its unsigned 32-bit pattern.
            bitField0_ |= 0x00000001;
            code_ = value;
        }
        /**
         * <code>required uint32 code = 1 [default = 1];</code>
         */
        private void clearCode() {
            // Resets to 1, not 0, to match the declared default.
            bitField0_ = (bitField0_ & ~0x00000001);
            code_ = 1;
        }

        /**
         * Field 2, tag 18 (2 << 3 | 2), tracked by bit 0x02.
         */
        public static final int DESC_FIELD_NUMBER = 2;
        private String desc_;
        /**
         * <code>optional string desc = 2;</code>
         */
        public boolean hasDesc() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional string desc = 2;</code>
         */
        public String getDesc() {
            return desc_;
        }
        /**
         * <code>optional string desc = 2;</code>
         */
        public com.google.protobuf.ByteString
        getDescBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(desc_);
        }
        /**
         * <code>optional string desc = 2;</code>
         */
        private void setDesc(
                String value) {
            // Null throws before the bit or the value changes.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value;
        }
        /**
         * <code>optional string desc = 2;</code>
         */
        private void clearDesc() {
            bitField0_ = (bitField0_ & ~0x00000002);
            desc_ = getDefaultInstance().getDesc();
        }
        /**
         * <code>optional string desc = 2;</code>
         */
        private void setDescBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value.toStringUtf8();
        }

        /**
         * Writes code under tag 8 and desc under tag 18, each only when present.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getDesc());
            }
            unknownFields.writeTo(output);
        }

        /**
         * A response with code 1 and a 5-character ASCII desc, for example, sizes to 2 + (1 + 1 +
         * 5) = 9 bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(2, getDesc());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Rejects input without code, even though its default would read as 1.
         */
        public static MobileReConnectionResp parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static MobileReConnectionResp parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static MobileReConnectionResp parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static MobileReConnectionResp parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static MobileReConnectionResp parseFrom(java.io.InputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static MobileReConnectionResp parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static MobileReConnectionResp parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static MobileReConnectionResp parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static MobileReConnectionResp parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static MobileReConnectionResp parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The builder starts without code, so setCode is needed before build().
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(MobileReConnectionResp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code MobileReConnectionResp}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        MobileReConnectionResp, Builder> implements
                MobileReConnectionRespOrBuilder {
            /**
             * Starts from the shared default instance of this type.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>required uint32 code = 1 [default = 1];</code>
             */
            public boolean hasCode() {
                return instance.hasCode();
            }
            /**
             * <code>required uint32 code = 1 [default = 1];</code>
             */
            public int getCode() {
                return instance.getCode();
            }
            /**
             * <code>required uint32 code = 1 [default = 1];</code>
             */
            public Builder setCode(int value) {
                // Makes the response complete, since code is its only required field.
                copyOnWrite();
                instance.setCode(value);
                return this;
            }
            /**
             * <code>required uint32 code = 1 [default = 1];</code>
             */
            public Builder clearCode() {
                // Leaves getCode at 1 but hasCode false, so build() fails again.
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            /**
             * <code>optional string desc = 2;</code>
             */
            public boolean hasDesc() {
                return instance.hasDesc();
            }
            /**
             * <code>optional string desc = 2;</code>
             */
            public String getDesc() {
                return instance.getDesc();
            }
            /**
             * <code>optional string desc = 2;</code>
             */
            public com.google.protobuf.ByteString
            getDescBytes() {
                return instance.getDescBytes();
            }
            /**
             * <code>optional string desc = 2;</code>
             */
            public Builder setDesc(
                    String value) {
                // Optional text; whether it is set does not affect completeness.
                copyOnWrite();
                instance.setDesc(value);
                return this;
            }
            /**
             * <code>optional string desc = 2;</code>
             */
            public Builder clearDesc() {
                copyOnWrite();
                instance.clearDesc();
                return this;
            }
            /**
             * <code>optional string desc = 2;</code>
             */
            public Builder setDescBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setDescBytes(value);
                return this;
            }

        }
        /**
         * Same dispatch pattern as LoginMobileResp, limited to code and desc.
         */
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MobileReConnectionResp();
                }
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // Completeness depends on code alone.
                    if (!hasCode()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    MobileReConnectionResp other = (MobileReConnectionResp) arg1;
                    // Merges the integer and then the string with the visitor's presence rule.
                    code_ = visitor.visitInt(
                            hasCode(), code_,
                            other.hasCode(), other.code_);
                    desc_ = visitor.visitString(
                            hasDesc(), desc_,
                            other.hasDesc(), other.desc_);
                    // Presence bits are combined only when merging, as in the other messages.
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Tag 8 reads code as a varint and tag 18 reads desc; other tags are kept as
                // unknown fields.
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                            (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // As in LoginMobileResp, the presence bit is raised before the
                                // varint is read.
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    code_ = input.readUInt32();
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    desc_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // The partly read response is attached before the exception is rethrown
                        // unchecked.
                        throw new RuntimeException(
                                e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Also reached by fall-through after a finished stream merge.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazily creates this type's parser at most once, under its own class lock.
                    if (PARSER == null) {    synchronized (MobileReConnectionResp.class) {
                        if (PARSER == null) {
                            PARSER =
                                    new DefaultInstanceBasedParser<MobileReConnectionResp>(DEFAULT_INSTANCE);
                        }
                    }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();

        }


        private static volatile Parser<MobileReConnectionResp> PARSER;
        /**
         * Shared default response: code 1, empty desc, no presence bits.
         */
        private static final MobileReConnectionResp DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new MobileReConnectionResp();
            // Frozen at class initialization.
            DEFAULT_INSTANCE.makeImmutable();
        }
        public static MobileReConnectionResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<MobileReConnectionResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

    }

    /**
     * Read-only view implemented by LoginMobileResp and by its Builder, so code can accept either.
     * It exposes has and get methods but no setters, and code has no bytes accessor because it is
     * numeric.
     */
    public interface LoginMobileRespOrBuilder extends

            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>required uint32 code = 1 [default = 1];</code>
         */
        boolean hasCode();
        /**
         * <code>required uint32 code = 1 [default = 1];</code>
         */
        int getCode();

        /**
         * <code>optional string desc = 2;</code>
         */
        boolean hasDesc();
        /**
         * <code>optional string desc = 2;</code>
         */
        String getDesc();
        /**
         * <code>optional string desc = 2;</code>
         */
        com.google.protobuf.ByteString
        getDescBytes();

        /**
         * <code>optional string pin = 3;</code>
         */
        boolean hasPin();
        /**
         * <code>optional string pin = 3;</code>
         */
        String getPin();
        /**
         * <code>optional string pin = 3;</code>
         */
        com.google.protobuf.ByteString
        getPinBytes();

        /**
         * <code>optional string accessToken = 4;</code>
         */
        boolean hasAccessToken();
        /**
         * <code>optional string accessToken = 4;</code>
         */
        String getAccessToken();
        /**
         * <code>optional string accessToken = 4;</code>
         */
        com.google.protobuf.ByteString
        getAccessTokenBytes();
    }
    /**
     * Read-only view implemented by LoginMobileReq and by its Builder; each field has a presence
     * test, a String getter and a UTF-8 bytes getter.
     */
    public interface LoginMobileReqOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>required string aes = 1;</code>
         */
        boolean hasAes();
        /**
         * <code>required string aes = 1;</code>
         */
        String getAes();
        /**
         * <code>required string aes = 1;</code>
         */
        com.google.protobuf.ByteString
        getAesBytes();

        /**
         * <code>required string clientIp = 2;</code>
         */
        boolean hasClientIp();
        /**
         * <code>required string clientIp = 2;</code>
         */
        String getClientIp();
        /**
         * <code>required string clientIp = 2;</code>
         */
        com.google.protobuf.ByteString
        getClientIpBytes();

        /**
         * <code>optional string deviceType = 3;</code>
         */
        boolean hasDeviceType();
        /**
         * <code>optional string deviceType = 3;</code>
         */
        String getDeviceType();
        /**
         * <code>optional string deviceType = 3;</code>
         */
        com.google.protobuf.ByteString
        getDeviceTypeBytes();

        /**
         * <code>optional string deviceName = 4;</code>
         */
        boolean hasDeviceName();
        /**
         * <code>optional string deviceName = 4;</code>
         */
        String getDeviceName();
        /**
         * <code>optional string deviceName = 4;</code>
         */
        com.google.protobuf.ByteString
        getDeviceNameBytes();

        /**
         * <code>optional string osVersion = 5;</code>
         */
        boolean hasOsVersion();
        /**
         * <code>optional string osVersion = 5;</code>
         */
        String getOsVersion();
        /**
         * <code>optional string osVersion = 5;</code>
         */
        com.google.protobuf.ByteString
        getOsVersionBytes();

        /**
         * <code>optional string isAutoLogin = 6;</code>
         */
        boolean hasIsAutoLogin();
        /**
         * <code>optional string isAutoLogin = 6;</code>
         */
        String getIsAutoLogin();
        /**
         * <code>optional string isAutoLogin = 6;</code>
         */
        com.google.protobuf.ByteString
        getIsAutoLoginBytes();

        /**
         * <code>optional string brand = 10;</code>
         */
        boolean hasBrand();
        /**
         * <code>optional string brand = 10;</code>
         */
        String getBrand();
        /**
         * <code>optional string brand = 10;</code>
         */
        com.google.protobuf.ByteString
        getBrandBytes();
    }

    /**
     * Read-only view of MobileReConnectionReq and its Builder, covering the single clientIp field.
     */
    public interface MobileReConnectionReqOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>required string clientIp = 1;</code>
         */
        boolean hasClientIp();
        /**
         * <code>required string clientIp = 1;</code>
         */
        String getClientIp();
        /**
         * <code>required string clientIp = 1;</code>
         */
        com.google.protobuf.ByteString
        getClientIpBytes();
    }

    /**
     * Read-only view of MobileReConnectionResp and its Builder; getCode returns 1 when hasCode is
     * false.
     */
    public interface MobileReConnectionRespOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>required uint32 code = 1 [default = 1];</code>
         */
        boolean hasCode();
        /**
         * <code>required uint32 code = 1 [default = 1];</code>
         */
        int getCode();

        /**
         * <code>optional string desc = 2;</code>
         */
        boolean hasDesc();
        /**
         * <code>optional string desc = 2;</code>
         */
        String getDesc();
        /**
         * <code>optional string desc = 2;</code>
         */
        com.google.protobuf.ByteString
        getDescBytes();
    }
}
