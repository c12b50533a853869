/*
 * Defines a protocol-buffer message, built on the protobuf-lite runtime, that holds one required
 * unsigned 32-bit code and five optional strings: desc, accessToken, pluginOpenUrl, biz and
 * serviceType. Code that only reads goes through has/get pairs, while all writes go through a
 * Builder that copies its wrapped instance before changing it and then forwards to static helpers
 * that call the message's private setters. Presence is tracked as one bit per field in a single
 * int, and that mask decides what writeTo emits, what getSerializedSize counts and what a merge
 * copies. Parsing starts from the immutable default instance and runs through dynamicMethod's
 * MERGE_FROM_STREAM case, which maps each wire tag to a field.
 */
package com.jd.jm.workbench.data.protocolbuf;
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
 * Outer holder that only groups the read interface and the message type; it has no state of its
 * own.
 */
public final class MobileBizNodeBuf {

    /**
     * Read view shared by the message and its Builder, so code that only reads fields can accept
     * either one; every field has a presence check and a getter, and each string field also has a
     * bytes getter.
     */
    public interface StartupServiceRespOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * required uint32 code = 1;
         */
        boolean hasCode();

        /**
         * required uint32 code = 1;
         */
        int getCode();

        /**
         * optional string desc = 2;
         */
        boolean hasDesc();

        /**
         * optional string desc = 2;
         */
        String getDesc();

        /**
         * optional string desc = 2;
         */
        ByteString
        getDescBytes();

        /**
         * optional string accessToken = 3;
         */
        boolean hasAccessToken();

        /**
         * optional string accessToken = 3;
         */
        String getAccessToken();

        /**
         * optional string accessToken = 3;
         */
        ByteString
        getAccessTokenBytes();

        /**
         * optional string pluginOpenUrl = 4;
         */
        boolean hasPluginOpenUrl();

        /**
         * optional string pluginOpenUrl = 4;
         */
        String getPluginOpenUrl();

        /**
         * optional string pluginOpenUrl = 4;
         */
        ByteString
        getPluginOpenUrlBytes();

        /**
         * optional string biz = 5;
         */
        boolean hasBiz();

        /**
         * optional string biz = 5;
         */
        String getBiz();

        /**
         * optional string biz = 5;
         */
        ByteString
        getBizBytes();

        /**
         * optional string serviceType = 6;
         */
        boolean hasServiceType();

        /**
         * optional string serviceType = 6;
         */
        String getServiceType();

        /**
         * optional string serviceType = 6;
         */
        ByteString
        getServiceTypeBytes();
    }

    /**
     * Message whose fields are changed only through its private setters and the stream merge; the
     * Builder reaches those setters through the static helpers near the end of the class, always
     * on its own working copy.
     */
    public static final class StartupServiceResp extends
            GeneratedMessageLite<
                    StartupServiceResp, StartupServiceResp.Builder> implements
            StartupServiceRespOrBuilder {
        /**
         * The strings start as empty rather than null, so an absent string field reads as "" and
         * its bytes getter returns an empty ByteString; DEFAULT_INSTANCE is built here, and the
         * clear methods take their reset values from it.
         */
        private StartupServiceResp() {
            desc_ = "";
            accessToken_ = "";
            pluginOpenUrl_ = "";
            biz_ = "";
            serviceType_ = "";
        }

        /**
         * Presence mask with one bit per field in field-number order: 0x01 code, 0x02 desc, 0x04
         * accessToken, 0x08 pluginOpenUrl, 0x10 biz, 0x20 serviceType. For example, a message with
         * only desc and biz set holds 0x02 | 0x10 = 0x12, and writeTo and getSerializedSize skip
         * every field whose bit is clear.
         */
        private int bitField0_;
        public static final int CODE_FIELD_NUMBER = 1;
        /**
         * Stored in a signed int although the wire type is unsigned, so values above 2147483647
         * read back as negative; for example, 4294967295 on the wire is held here as -1.
         */
        private int code_;

        /**
         * required uint32 code = 1;
         */
        @Override
        public boolean hasCode() {
            // Presence comes from the mask, not from the value, so a code explicitly set to 0
            // reports true and an unset one reports false.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * required uint32 code = 1;
         */
        @Override
        public int getCode() {
            // Returns 0 when the field is unset; only hasCode tells that apart from a real 0.
            return code_;
        }

        /**
         * required uint32 code = 1;
         */
        private void setCode(int value) {
            bitField0_ |= 0x00000001;
            code_ = value;
        }

        /**
         * required uint32 code = 1;
         */
        private void clearCode() {
            // Dropping the bit removes the field from output entirely instead of writing it as 0.
            bitField0_ = (bitField0_ & ~0x00000001);
            code_ = 0;
        }

        public static final int DESC_FIELD_NUMBER = 2;
        private String desc_;

        /**
         * optional string desc = 2;
         */
        @Override
        public boolean hasDesc() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * optional string desc = 2;
         */
        @Override
        public String getDesc() {
            return desc_;
        }

        /**
         * optional string desc = 2;
         */
        @Override
        public ByteString
        getDescBytes() {
            // Encodes a new UTF-8 ByteString on every call; nothing is cached, so a caller that
            // needs the bytes often should keep the result.
            return ByteString.copyFromUtf8(desc_);
        }

        /**
         * optional string desc = 2;
         */
        private void setDesc(
                String value) {
            // Null is refused with NullPointerException before the mask changes, so a failed call
            // leaves both the value and its bit as they were.
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000002;
            desc_ = value;
        }

        /**
         * optional string desc = 2;
         */
        private void clearDesc() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // The reset value comes from the default instance, which holds the empty string set in
            // the constructor.
            desc_ = getDefaultInstance().getDesc();
        }

        /**
         * optional string desc = 2;
         */
        private void setDescBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000002;

            // The bytes are decoded to a String right away and only the String is kept, so
            // getDescBytes encodes again on each call.
            desc_ = value.toStringUtf8();
        }

        public static final int ACCESSTOKEN_FIELD_NUMBER = 3;
        private String accessToken_;

        /**
         * optional string accessToken = 3;
         */
        @Override
        public boolean hasAccessToken() {
            // Same scheme as desc, using bit 0x04.
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * optional string accessToken = 3;
         */
        @Override
        public String getAccessToken() {
            return accessToken_;
        }

        /**
         * optional string accessToken = 3;
         */
        @Override
        public ByteString
        getAccessTokenBytes() {
            return ByteString.copyFromUtf8(accessToken_);
        }

        /**
         * optional string accessToken = 3;
         */
        private void setAccessToken(
                String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000004;
            accessToken_ = value;
        }

        /**
         * optional string accessToken = 3;
         */
        private void clearAccessToken() {
            bitField0_ = (bitField0_ & ~0x00000004);
            accessToken_ = getDefaultInstance().getAccessToken();
        }

        /**
         * optional string accessToken = 3;
         */
        private void setAccessTokenBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000004;

            accessToken_ = value.toStringUtf8();
        }

        public static final int PLUGINOPENURL_FIELD_NUMBER = 4;
        private String pluginOpenUrl_;

        /**
         * optional string pluginOpenUrl = 4;
         */
        @Override
        public boolean hasPluginOpenUrl() {
            // Same scheme as desc, using bit 0x08.
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * optional string pluginOpenUrl = 4;
         */
        @Override
        public String getPluginOpenUrl() {
            return pluginOpenUrl_;
        }

        /**
         * optional string pluginOpenUrl = 4;
         */
        @Override
        public ByteString
        getPluginOpenUrlBytes() {
            return ByteString.copyFromUtf8(pluginOpenUrl_);
        }

        /**
         * optional string pluginOpenUrl = 4;
         */
        private void setPluginOpenUrl(
                String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000008;
            pluginOpenUrl_ = value;
        }

        /**
         * optional string pluginOpenUrl = 4;
         */
        private void clearPluginOpenUrl() {
            bitField0_ = (bitField0_ & ~0x00000008);
            pluginOpenUrl_ = getDefaultInstance().getPluginOpenUrl();
        }

        /**
         * optional string pluginOpenUrl = 4;
         */
        private void setPluginOpenUrlBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000008;

            pluginOpenUrl_ = value.toStringUtf8();
        }

        public static final int BIZ_FIELD_NUMBER = 5;
        private String biz_;

        /**
         * optional string biz = 5;
         */
        @Override
        public boolean hasBiz() {
            // Same scheme as desc, using bit 0x10.
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * optional string biz = 5;
         */
        @Override
        public String getBiz() {
            return biz_;
        }

        /**
         * optional string biz = 5;
         */
        @Override
        public ByteString
        getBizBytes() {
            return ByteString.copyFromUtf8(biz_);
        }

        /**
         * optional string biz = 5;
         */
        private void setBiz(
                String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000010;
            biz_ = value;
        }

        /**
         * optional string biz = 5;
         */
        private void clearBiz() {
            bitField0_ = (bitField0_ & ~0x00000010);
            biz_ = getDefaultInstance().getBiz();
        }

        /**
         * optional string biz = 5;
         */
        private void setBizBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000010;

            biz_ = value.toStringUtf8();
        }

        public static final int SERVICETYPE_FIELD_NUMBER = 6;
        private String serviceType_;

        /**
         * optional string serviceType = 6;
         */
        @Override
        public boolean hasServiceType() {
            // Same scheme as desc, using bit 0x20, the highest bit this type uses.
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        /**
         * optional string serviceType = 6;
         */
        @Override
        public String getServiceType() {
            return serviceType_;
        }

        /**
         * optional string serviceType = 6;
         */
        @Override
        public ByteString
        getServiceTypeBytes() {
            return ByteString.copyFromUtf8(serviceType_);
        }

        /**
         * optional string serviceType = 6;
         */
        private void setServiceType(
                String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000020;
            serviceType_ = value;
        }

        /**
         * optional string serviceType = 6;
         */
        private void clearServiceType() {
            bitField0_ = (bitField0_ & ~0x00000020);
            serviceType_ = getDefaultInstance().getServiceType();
        }

        /**
         * optional string serviceType = 6;
         */
        private void setServiceTypeBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000020;

            serviceType_ = value.toStringUtf8();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written in field-number order and only when their bit is set; an unset
            // field produces no bytes, not even its tag.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Written as a length-delimited UTF-8 field with tag 18; the other strings follow
                // the same pattern with their own numbers.
                output.writeString(2, getDesc());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getAccessToken());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeString(4, getPluginOpenUrl());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeString(5, getBiz());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeString(6, getServiceType());
            }
            // Unknown fields kept from parsing are written last, so data for fields this type does
            // not know survives a parse-and-write round trip.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 marks a size not yet computed; once computed, the value is cached in
            // memoizedSerializedSize and returned by later calls.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            // The sum must mirror writeTo field for field, because output buffers are sized from
            // it. Example: code 150 set alone costs 1 tag byte plus 2 varint bytes, giving 3.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeUInt32Size(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeStringSize(2, getDesc());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeStringSize(3, getAccessToken());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeStringSize(4, getPluginOpenUrl());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeStringSize(5, getBiz());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream.computeStringSize(6, getServiceType());
            }
            // Unknown fields are counted as well, matching the last step of writeTo.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a whole message using DEFAULT_INSTANCE as the template for the new instance; the
         * library rejects input that leaves the required code unset by throwing
         * InvalidProtocolBufferException.
         */
        public static StartupServiceResp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Same as the plain ByteString form, with the registry passed on to the stream merge as
         * arg1.
         */
        public static StartupServiceResp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Byte-array form of the same whole-message parse.
         */
        public static StartupServiceResp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static StartupServiceResp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as one message; read failures surface as IOException.
         */
        public static StartupServiceResp parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static StartupServiceResp parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Expects a varint length prefix and reads only that many bytes, so several messages can
         * share one stream; returns null when the stream is already at its end.
         */
        public static StartupServiceResp parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static StartupServiceResp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads from an already open CodedInputStream, which the other parse forms also go
         * through.
         */
        public static StartupServiceResp parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static StartupServiceResp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Returns a fresh Builder wrapping the default instance; the first setter call makes a
         * mutable copy, so the shared default never changes.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from the default and merges the prototype, which copies only the fields whose
         * presence bits are set in it.
         */
        public static Builder newBuilder(StartupServiceResp prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable counterpart of the message. Reads go to the wrapped instance, and each writer
         * calls copyOnWrite, then a static helper on that instance, and returns this so that calls
         * can be chained.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        StartupServiceResp, Builder> implements
                StartupServiceRespOrBuilder {
            /**
             * Starts out wrapping the shared default instead of a new object; copyOnWrite replaces
             * it before the first change.
             */
            private Builder() {
                super(StartupServiceResp.defaultInstanceForBuilder());
            }

            /**
             * required uint32 code = 1;
             */
            @Override
            public boolean hasCode() {
                // Reads go straight to the wrapped instance without copying, so they reflect every
                // change made so far.
                return instance.hasCode();
            }

            /**
             * required uint32 code = 1;
             */
            @Override
            public int getCode() {
                return instance.getCode();
            }

            /**
             * required uint32 code = 1;
             */
            public Builder setCode(int value) {
                // copyOnWrite must run first; without it the change could land on the shared
                // default or on a message already returned from build().
                copyOnWrite();
                // The setter is private to the message, so the Builder reaches it through this
                // static helper.
                StartupServiceResp.setCodeOf(instance, value);
                return this;
            }

            /**
             * required uint32 code = 1;
             */
            public Builder clearCode() {
                copyOnWrite();
                StartupServiceResp.clearCodeOf(instance);
                return this;
            }

            /**
             * optional string desc = 2;
             */
            @Override
            public boolean hasDesc() {
                return instance.hasDesc();
            }

            /**
             * optional string desc = 2;
             */
            @Override
            public String getDesc() {
                return instance.getDesc();
            }

            /**
             * optional string desc = 2;
             */
            @Override
            public ByteString
            getDescBytes() {
                return instance.getDescBytes();
            }

            /**
             * optional string desc = 2;
             */
            public Builder setDesc(
                    String value) {
                // A null value throws NullPointerException from the message's setter after the
                // copy is made, so the field keeps its old value.
                copyOnWrite();
                StartupServiceResp.setDescOf(instance, value);
                return this;
            }

            /**
             * optional string desc = 2;
             */
            public Builder clearDesc() {
                copyOnWrite();
                StartupServiceResp.clearDescOf(instance);
                return this;
            }

            /**
             * optional string desc = 2;
             */
            public Builder setDescBytes(
                    ByteString value) {
                // The ByteString is decoded to a String at once; the bytes themselves are not
                // kept.
                copyOnWrite();
                StartupServiceResp.setDescBytesOf(instance, value);
                return this;
            }

            /**
             * optional string accessToken = 3;
             */
            @Override
            public boolean hasAccessToken() {
                return instance.hasAccessToken();
            }

            /**
             * optional string accessToken = 3;
             */
            @Override
            public String getAccessToken() {
                return instance.getAccessToken();
            }

            /**
             * optional string accessToken = 3;
             */
            @Override
            public ByteString
            getAccessTokenBytes() {
                return instance.getAccessTokenBytes();
            }

            /**
             * optional string accessToken = 3;
             */
            public Builder setAccessToken(
                    String value) {
                copyOnWrite();
                // Runs only after copyOnWrite above has made the instance writable, like every
                // other setter in this Builder.
                StartupServiceResp.setAccessTokenOf(instance, value);
                return this;
            }

            /**
             * optional string accessToken = 3;
             */
            public Builder clearAccessToken() {
                copyOnWrite();
                StartupServiceResp.clearAccessTokenOf(instance);
                return this;
            }

            /**
             * optional string accessToken = 3;
             */
            public Builder setAccessTokenBytes(
                    ByteString value) {
                copyOnWrite();
                StartupServiceResp.setAccessTokenBytesOf(instance, value);
                return this;
            }

            /**
             * optional string pluginOpenUrl = 4;
             */
            @Override
            public boolean hasPluginOpenUrl() {
                return instance.hasPluginOpenUrl();
            }

            /**
             * optional string pluginOpenUrl = 4;
             */
            @Override
            public String getPluginOpenUrl() {
                return instance.getPluginOpenUrl();
            }

            /**
             * optional string pluginOpenUrl = 4;
             */
            @Override
            public ByteString
            getPluginOpenUrlBytes() {
                return instance.getPluginOpenUrlBytes();
            }

            /**
             * optional string pluginOpenUrl = 4;
             */
            public Builder setPluginOpenUrl(
                    String value) {
                copyOnWrite();
                StartupServiceResp.setPluginOpenUrlOf(instance, value);
                return this;
            }

            /**
             * optional string pluginOpenUrl = 4;
             */
            public Builder clearPluginOpenUrl() {
                copyOnWrite();
                StartupServiceResp.clearPluginOpenUrlOf(instance);
                return this;
            }

            /**
             * optional string pluginOpenUrl = 4;
             */
            public Builder setPluginOpenUrlBytes(
                    ByteString value) {
                copyOnWrite();
                // Like setDescBytes, the value is decoded as UTF-8 before it is stored.
                StartupServiceResp.setPluginOpenUrlBytesOf(instance, value);
                return this;
            }

            /**
             * optional string biz = 5;
             */
            @Override
            public boolean hasBiz() {
                return instance.hasBiz();
            }

            /**
             * optional string biz = 5;
             */
            @Override
            public String getBiz() {
                return instance.getBiz();
            }

            /**
             * optional string biz = 5;
             */
            @Override
            public ByteString
            getBizBytes() {
                return instance.getBizBytes();
            }

            /**
             * optional string biz = 5;
             */
            public Builder setBiz(
                    String value) {
                copyOnWrite();
                StartupServiceResp.setBizOf(instance, value);
                return this;
            }

            /**
             * optional string biz = 5;
             */
            public Builder clearBiz() {
                copyOnWrite();
                StartupServiceResp.clearBizOf(instance);
                return this;
            }

            /**
             * optional string biz = 5;
             */
            public Builder setBizBytes(
                    ByteString value) {
                copyOnWrite();
                StartupServiceResp.setBizBytesOf(instance, value);
                return this;
            }

            /**
             * optional string serviceType = 6;
             */
            @Override
            public boolean hasServiceType() {
                return instance.hasServiceType();
            }

            /**
             * optional string serviceType = 6;
             */
            @Override
            public String getServiceType() {
                return instance.getServiceType();
            }

            /**
             * optional string serviceType = 6;
             */
            @Override
            public ByteString
            getServiceTypeBytes() {
                return instance.getServiceTypeBytes();
            }

            /**
             * optional string serviceType = 6;
             */
            public Builder setServiceType(
                    String value) {
                copyOnWrite();
                // Sets bit 0x20 along with the value, so the field is written on the next
                // serialization.
                StartupServiceResp.setServiceTypeOf(instance, value);
                return this;
            }

            /**
             * optional string serviceType = 6;
             */
            public Builder clearServiceType() {
                copyOnWrite();
                StartupServiceResp.clearServiceTypeOf(instance);
                return this;
            }

            /**
             * optional string serviceType = 6;
             */
            public Builder setServiceTypeBytes(
                    ByteString value) {
                copyOnWrite();
                // Decodes the bytes as UTF-8 and sets bit 0x20, just as setServiceType does for a
                // String.
                StartupServiceResp.setServiceTypeBytesOf(instance, value);
                return this;
            }
        }

        /**
         * Single entry point the protobuf-lite runtime calls for each generic operation on this
         * type; the enum picks the case, and arg0 and arg1 carry that operation's inputs.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            StartupServiceResp instance = this;
            switch (method) {
                // Blank instance for parsing and copyOnWrite to fill; its strings start empty
                // because of the constructor.
                case NEW_MUTABLE_INSTANCE: {
                    return new StartupServiceResp();
                }
                case IS_INITIALIZED: {
                    // Cached answer: 1 means initialized, 0 means not, and any other value means
                    // not yet checked. A non-null return signals initialized, and null signals a
                    // missing required field.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }

                    // arg0 says whether the answer may be stored in memoizedIsInitialized.
                    boolean shouldMemoize = (Boolean) arg0;
                    // code is the only required field, so its presence bit alone decides the
                    // result; the five optional strings never make a message uninitialized.
                    if (!instance.hasCode()) {
                        if (shouldMemoize) {
                            instance.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) {
                        instance.memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                // Nothing needs freezing, since the fields are an int and Strings, with no lists
                // or nested messages.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Applies a visitor field by field against other; each call gets both presence
                // flags and both values and returns the value to keep.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    StartupServiceResp other = (StartupServiceResp) arg1;
                    code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
                    desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
                    accessToken_ = visitor.visitString(hasAccessToken(), accessToken_,
                            other.hasAccessToken(), other.accessToken_);
                    pluginOpenUrl_ = visitor.visitString(hasPluginOpenUrl(), pluginOpenUrl_,
                            other.hasPluginOpenUrl(), other.pluginOpenUrl_);
                    biz_ = visitor.visitString(hasBiz(), biz_, other.hasBiz(), other.biz_);
                    serviceType_ = visitor.visitString(hasServiceType(), serviceType_,
                            other.hasServiceType(), other.serviceType_);
                    // Only a merge ORs in the other message's bits, so afterwards a field set in
                    // either message is present here; for example, 0x01 merged with 0x12 gives
                    // 0x13. Other visitors leave the mask alone.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tags until input ends, storing each known field and setting its bit; a
                // field that appears twice in the input keeps its last value.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag is the field number times 8 plus the wire type, and 0 means
                            // end of input.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 is field 1 with wire type 0 (varint): 1 * 8 + 0 = 8.
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    code_ = input.readUInt32();
                                    break;
                                }
                                // Tag 18 is field 2 with wire type 2 (length-delimited): 2 * 8 + 2
                                // = 18. The other strings follow the same rule, giving 26, 34, 42
                                // and 50 for fields 3 to 6.
                                case 18: {
                                    // The string is read before the bit is set, so if the read
                                    // throws, the field keeps its earlier value and bit.
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    desc_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    accessToken_ = s;
                                    break;
                                }
                                case 34: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000008;
                                    pluginOpenUrl_ = s;
                                    break;
                                }
                                case 42: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000010;
                                    biz_ = s;
                                    break;
                                }
                                case 50: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000020;
                                    serviceType_ = s;
                                    break;
                                }
                                // Any other tag, including a known field number with an unexpected
                                // wire type, is kept in unknownFields for writeTo to write back
                                // out; a false return ends the loop.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so parse errors are
                            // wrapped in RuntimeException, with the partly filled message
                            // attached.
                            throw new RuntimeException(e.setUnfinishedMessage(instance));
                        } catch (IOException e) {
                            // Plain I/O errors are first turned into
                            // InvalidProtocolBufferException with the same message, so one
                            // exception type sits inside the wrapper.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(instance));
                        }
                    }
                }
                // Also reached once the MERGE_FROM_STREAM loop finishes, since that case has no
                // return of its own; it then returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazy double-checked locking; because PARSER is volatile, a parser built
                    // inside the lock is visible to threads that skip the lock.
                    if (PARSER == null) {
                        synchronized (StartupServiceResp.class) {
                            if (PARSER == null) {
                                // The parser makes each new message from DEFAULT_INSTANCE, so its
                                // results pass through the NEW_MUTABLE_INSTANCE and
                                // MERGE_FROM_STREAM cases above.
                                PARSER = new DefaultInstanceBasedParser<StartupServiceResp>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                    break;
            }
            // Reached for any operation the switch does not handle.
            throw new UnsupportedOperationException();
        }

        /**
         * Shared template: the starting point for builders and parsers, and the source of the
         * reset values used by the clear methods.
         */
        private static final StartupServiceResp DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new StartupServiceResp();
            // Marked immutable so that a Builder wrapping it copies the instance before any setter
            // changes it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Package-level bridges from the Builder to the private clear methods; each acts on the
         * instance passed in, which the Builder has just made writable through copyOnWrite.
         */
        static void clearCodeOf(StartupServiceResp x) {
            x.clearCode();
        }

        static void clearDescOf(StartupServiceResp x) {
            x.clearDesc();
        }

        static void clearAccessTokenOf(StartupServiceResp x) {
            x.clearAccessToken();
        }

        static void clearPluginOpenUrlOf(StartupServiceResp x) {
            x.clearPluginOpenUrl();
        }

        static void clearBizOf(StartupServiceResp x) {
            x.clearBiz();
        }

        static void clearServiceTypeOf(StartupServiceResp x) {
            x.clearServiceType();
        }

        /**
         * Same bridge role for the private setters; the int is stored as given, with no range
         * check.
         */
        static void setCodeOf(StartupServiceResp x, int code) {
            x.setCode(code);
        }

        static void setDescOf(StartupServiceResp x, String desc) {
            x.setDesc(desc);
        }

        static void setAccessTokenOf(StartupServiceResp x, String token) {
            x.setAccessToken(token);
        }

        static void setPluginOpenUrlOf(StartupServiceResp x, String value) {
            x.setPluginOpenUrl(value);
        }

        static void setBizOf(StartupServiceResp x, String biz) {
            x.setBiz(biz);
        }

        static void setServiceTypeOf(StartupServiceResp x, String serviceType) {
            x.setServiceType(serviceType);
        }

        /**
         * Bridges for the ByteString setters, which decode to a String in the private setter.
         */
        static void setDescBytesOf(StartupServiceResp x, ByteString desc) {
            x.setDescBytes(desc);
        }

        static void setAccessTokenBytesOf(StartupServiceResp x, ByteString token) {
            x.setAccessTokenBytes(token);
        }

        static void setPluginOpenUrlBytesOf(StartupServiceResp x, ByteString value) {
            x.setPluginOpenUrlBytes(value);
        }

        static void setBizBytesOf(StartupServiceResp x, ByteString value) {
            x.setBizBytes(value);
        }

        static void setServiceTypeBytesOf(StartupServiceResp x, ByteString serviceType) {
            x.setServiceTypeBytes(serviceType);
        }

        // Default instance handed to the Builder's constructor.
        static StartupServiceResp defaultInstanceForBuilder() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the same shared instance on every call; it reads as empty, with every presence
         * bit clear.
         */
        public static StartupServiceResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Stays null until the first GET_PARSER request; it is volatile for the double-checked
         * lock in dynamicMethod.
         */
        private static volatile Parser<StartupServiceResp> PARSER;

        /**
         * Goes through getParserForType, which ends in the GET_PARSER case, so the parser is built
         * on first use.
         */
        public static Parser<StartupServiceResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
