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

@SuppressWarnings({"MagicConstant"})
public final class TempPluginBuf {
    // Message with two required strings (serviceCode, versionCode), one optional bool that
    // defaults to true, and three optional strings. Instances are only changed through Builder,
    // which copies before each change, so a message that has been handed out stays fixed.
    public static final class ServiceStartupReq extends
            GeneratedMessageLite<
                    ServiceStartupReq, ServiceStartupReq.Builder>
            implements ServiceStartupReqOrBuilder {
        private ServiceStartupReq() {
            serviceCode_ = "";
            versionCode_ = "";
            // isAuthorize is the one field whose unset value is not the type's zero. An instance
            // without bit 0x04 reports hasIsAuthorize() false but getIsAuthorize() true.
            isAuthorize_ = true;
            api_ = "";
            param_ = "";
            callback_ = "";
        }

        /**
         * Has-bits, one per field: 0x01 serviceCode, 0x02 versionCode, 0x04 isAuthorize, 0x08 api,
         * 0x10 param, 0x20 callback. writeTo, getSerializedSize and IS_INITIALIZED all read these,
         * so a field only counts as present through its bit.
         */
        private int bitField0_;
        /**
         * -1 until IS_INITIALIZED caches a result of 0 or 1.
         */
        private byte memoizedIsInitialized = -1;
        public static final int SERVICECODE_FIELD_NUMBER = 1;
        private String serviceCode_;
        /**
         * <code>required string serviceCode = 1;</code>
         */
        public boolean hasServiceCode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>required string serviceCode = 1;</code>
         */
        public String getServiceCode() {
            return serviceCode_;
        }
        /**
         * <code>required string serviceCode = 1;</code>
         */
        public ByteString
        getServiceCodeBytes() {
            // Encodes the string to UTF-8 again on every call and returns a new ByteString each
            // time.
            return ByteString.copyFromUtf8(serviceCode_);
        }
        /**
         * <code>required string serviceCode = 1;</code>
         */
        private void setServiceCode(
                String value) {
            // The null check comes before the has-bit is set, so a rejected null leaves both the
            // bit and the old value as they were.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            serviceCode_ = value;
        }
        /**
         * <code>required string serviceCode = 1;</code>
         */
        private void clearServiceCode() {
            bitField0_ = (bitField0_ & ~0x00000001);
            // Clears the bit and restores the default instance's value, "" here. A cleared field
            // is then left out by writeTo.
            serviceCode_ = getDefaultInstance().getServiceCode();
        }
        /**
         * <code>required string serviceCode = 1;</code>
         */
        private void setServiceCodeBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            // Stores the decoded text, not the bytes. getServiceCodeBytes re-encodes it on each
            // call.
            serviceCode_ = value.toStringUtf8();
        }

        public static final int VERSIONCODE_FIELD_NUMBER = 2;
        private String versionCode_;
        /**
         * <code>required string versionCode = 2;</code>
         */
        public boolean hasVersionCode() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>required string versionCode = 2;</code>
         */
        public String getVersionCode() {
            return versionCode_;
        }
        /**
         * <code>required string versionCode = 2;</code>
         */
        public ByteString
        getVersionCodeBytes() {
            return ByteString.copyFromUtf8(versionCode_);
        }
        /**
         * <code>required string versionCode = 2;</code>
         */
        private void setVersionCode(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            versionCode_ = value;
        }
        /**
         * <code>required string versionCode = 2;</code>
         */
        private void clearVersionCode() {
            bitField0_ = (bitField0_ & ~0x00000002);
            versionCode_ = getDefaultInstance().getVersionCode();
        }
        /**
         * <code>required string versionCode = 2;</code>
         */
        private void setVersionCodeBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            versionCode_ = value.toStringUtf8();
        }

        public static final int ISAUTHORIZE_FIELD_NUMBER = 3;
        private boolean isAuthorize_;
        /**
         * <code>optional bool isAuthorize = 3 [default = true];</code>
         */
        public boolean hasIsAuthorize() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <code>optional bool isAuthorize = 3 [default = true];</code>
         */
        public boolean getIsAuthorize() {
            return isAuthorize_;
        }
        /**
         * <code>optional bool isAuthorize = 3 [default = true];</code>
         */
        private void setIsAuthorize(boolean value) {
            bitField0_ |= 0x00000004;
            isAuthorize_ = value;
        }
        /**
         * <code>optional bool isAuthorize = 3 [default = true];</code>
         */
        private void clearIsAuthorize() {
            bitField0_ = (bitField0_ & ~0x00000004);
            // Reset to true rather than to the type's default false, matching the declared
            // [default = true].
            isAuthorize_ = true;
        }

        public static final int API_FIELD_NUMBER = 4;
        private String api_;
        /**
         * <code>optional string api = 4;</code>
         */
        public boolean hasApi() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * <code>optional string api = 4;</code>
         */
        public String getApi() {
            return api_;
        }
        /**
         * <code>optional string api = 4;</code>
         */
        public ByteString
        getApiBytes() {
            return ByteString.copyFromUtf8(api_);
        }
        /**
         * <code>optional string api = 4;</code>
         */
        private void setApi(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            api_ = value;
        }
        /**
         * <code>optional string api = 4;</code>
         */
        private void clearApi() {
            bitField0_ = (bitField0_ & ~0x00000008);
            api_ = getDefaultInstance().getApi();
        }
        /**
         * <code>optional string api = 4;</code>
         */
        private void setApiBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            api_ = value.toStringUtf8();
        }

        public static final int PARAM_FIELD_NUMBER = 5;
        private String param_;
        /**
         * <code>optional string param = 5;</code>
         */
        public boolean hasParam() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * <code>optional string param = 5;</code>
         */
        public String getParam() {
            return param_;
        }
        /**
         * <code>optional string param = 5;</code>
         */
        public ByteString
        getParamBytes() {
            return ByteString.copyFromUtf8(param_);
        }
        /**
         * <code>optional string param = 5;</code>
         */
        private void setParam(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            param_ = value;
        }
        /**
         * <code>optional string param = 5;</code>
         */
        private void clearParam() {
            bitField0_ = (bitField0_ & ~0x00000010);
            param_ = getDefaultInstance().getParam();
        }
        /**
         * <code>optional string param = 5;</code>
         */
        private void setParamBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            param_ = value.toStringUtf8();
        }

        public static final int CALLBACK_FIELD_NUMBER = 6;
        private String callback_;
        /**
         * <code>optional string callback = 6;</code>
         */
        public boolean hasCallback() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        /**
         * <code>optional string callback = 6;</code>
         */
        public String getCallback() {
            return callback_;
        }
        /**
         * <code>optional string callback = 6;</code>
         */
        public ByteString
        getCallbackBytes() {
            return ByteString.copyFromUtf8(callback_);
        }
        /**
         * <code>optional string callback = 6;</code>
         */
        private void setCallback(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000020;
            callback_ = value;
        }
        /**
         * <code>optional string callback = 6;</code>
         */
        private void clearCallback() {
            bitField0_ = (bitField0_ & ~0x00000020);
            callback_ = getDefaultInstance().getCallback();
        }
        /**
         * <code>optional string callback = 6;</code>
         */
        private void setCallbackBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000020;
            callback_ = value.toStringUtf8();
        }

        /**
         * Fields are written in ascending field-number order, each only if its has-bit is set.
         * Unknown fields from parsing go last. A field set to its default value is still written,
         * because presence comes from the bit, not the value.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getServiceCode());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getVersionCode());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBool(3, isAuthorize_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeString(4, getApi());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeString(5, getParam());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeString(6, getCallback());
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means "not yet computed". The cached size is only valid because a message is not
            // changed after use. Every Builder change first copies the instance.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Includes the tag and the length prefix. For example, serviceCode "abc" takes 1
                // tag byte + 1 length byte + 3 bytes = 5.
                size += CodedOutputStream
                        .computeStringSize(1, getServiceCode());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getVersionCode());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // A bool always costs 2 bytes here: a 1-byte tag (24) and a 1-byte varint.
                size += CodedOutputStream
                        .computeBoolSize(3, isAuthorize_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeStringSize(4, getApi());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeStringSize(5, getParam());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeStringSize(6, getCallback());
            }
            // Unknown fields count too, so the size matches exactly what writeTo emits.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static ServiceStartupReq parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // The parseFrom overloads all parse into a new instance built from DEFAULT_INSTANCE.
            // The library then checks it with IS_INITIALIZED, so input without serviceCode or
            // versionCode is rejected with InvalidProtocolBufferException.
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ServiceStartupReq parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ServiceStartupReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ServiceStartupReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ServiceStartupReq parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ServiceStartupReq parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, then exactly that many bytes as one message. This
         * lets several messages share one stream.
         */
        public static ServiceStartupReq parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static ServiceStartupReq parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ServiceStartupReq parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ServiceStartupReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Starts from the immutable default instance. The first change copies it, so
            // DEFAULT_INSTANCE itself is never changed.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(ServiceStartupReq prototype) {
            // Copies only the fields whose has-bits are set in prototype. Unset fields keep their
            // defaults.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable front for ServiceStartupReq. Reads go straight to the current instance. Every
         * change calls copyOnWrite() first, so a message already returned by build() is not
         * changed by later calls on this builder.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ServiceStartupReq, Builder>
                implements ServiceStartupReqOrBuilder {
            private Builder() {
                // The builder begins by sharing the default instance and copies it only on the
                // first change.
                super(ServiceStartupReq.getDefaultInstanceForBuilder());
            }

            /**
             * <code>required string serviceCode = 1;</code>
             */
            public boolean hasServiceCode() {
                return instance.hasServiceCode();
            }
            /**
             * <code>required string serviceCode = 1;</code>
             */
            public String getServiceCode() {
                return instance.getServiceCode();
            }
            /**
             * <code>required string serviceCode = 1;</code>
             */
            public ByteString
            getServiceCodeBytes() {
                return instance.getServiceCodeBytes();
            }
            /**
             * <code>required string serviceCode = 1;</code>
             */
            public Builder setServiceCode(
                    String value) {
                // Must come before the change: it gives this builder its own copy of instance.
                copyOnWrite();
                ServiceStartupReq.setServiceCode3(instance, value);
                return this;
            }
            /**
             * <code>required string serviceCode = 1;</code>
             */
            public Builder clearServiceCode() {
                copyOnWrite();
                ServiceStartupReq.clearServiceCode3(instance);
                return this;
            }
            /**
             * <code>required string serviceCode = 1;</code>
             */
            public Builder setServiceCodeBytes(
                    ByteString value) {
                copyOnWrite();
                ServiceStartupReq.setServiceCodeBytes3(instance, value);
                return this;
            }

            /**
             * <code>required string versionCode = 2;</code>
             */
            public boolean hasVersionCode() {
                return instance.hasVersionCode();
            }
            /**
             * <code>required string versionCode = 2;</code>
             */
            public String getVersionCode() {
                return instance.getVersionCode();
            }
            /**
             * <code>required string versionCode = 2;</code>
             */
            public ByteString
            getVersionCodeBytes() {
                return instance.getVersionCodeBytes();
            }
            /**
             * <code>required string versionCode = 2;</code>
             */
            public Builder setVersionCode(
                    String value) {
                copyOnWrite();
                ServiceStartupReq.setVersionCode3(instance, value);
                return this;
            }
            /**
             * <code>required string versionCode = 2;</code>
             */
            public Builder clearVersionCode() {
                copyOnWrite();
                ServiceStartupReq.clearVersionCode3(instance);
                return this;
            }
            /**
             * <code>required string versionCode = 2;</code>
             */
            public Builder setVersionCodeBytes(
                    ByteString value) {
                copyOnWrite();
                ServiceStartupReq.setVersionCodeBytes3(instance, value);
                return this;
            }

            /**
             * <code>optional bool isAuthorize = 3 [default = true];</code>
             */
            public boolean hasIsAuthorize() {
                return instance.hasIsAuthorize();
            }
            /**
             * <code>optional bool isAuthorize = 3 [default = true];</code>
             */
            public boolean getIsAuthorize() {
                return instance.getIsAuthorize();
            }
            /**
             * <code>optional bool isAuthorize = 3 [default = true];</code>
             */
            public Builder setIsAuthorize(boolean value) {
                copyOnWrite();
                ServiceStartupReq.setIsAuthorize2(instance, value);
                return this;
            }
            /**
             * <code>optional bool isAuthorize = 3 [default = true];</code>
             */
            public Builder clearIsAuthorize() {
                copyOnWrite();
                ServiceStartupReq.clearIsAuthorize2(instance);
                return this;
            }

            /**
             * <code>optional string api = 4;</code>
             */
            public boolean hasApi() {
                return instance.hasApi();
            }
            /**
             * <code>optional string api = 4;</code>
             */
            public String getApi() {
                return instance.getApi();
            }
            /**
             * <code>optional string api = 4;</code>
             */
            public ByteString
            getApiBytes() {
                return instance.getApiBytes();
            }
            /**
             * <code>optional string api = 4;</code>
             */
            public Builder setApi(
                    String value) {
                copyOnWrite();
                ServiceStartupReq.setApi3(instance, value);
                return this;
            }
            /**
             * <code>optional string api = 4;</code>
             */
            public Builder clearApi() {
                copyOnWrite();
                ServiceStartupReq.clearApi5(instance);
                return this;
            }
            /**
             * <code>optional string api = 4;</code>
             */
            public Builder setApiBytes(
                    ByteString value) {
                copyOnWrite();
                ServiceStartupReq.setApiBytes3(instance, value);
                return this;
            }

            /**
             * <code>optional string param = 5;</code>
             */
            public boolean hasParam() {
                return instance.hasParam();
            }
            /**
             * <code>optional string param = 5;</code>
             */
            public String getParam() {
                return instance.getParam();
            }
            /**
             * <code>optional string param = 5;</code>
             */
            public ByteString
            getParamBytes() {
                return instance.getParamBytes();
            }
            /**
             * <code>optional string param = 5;</code>
             */
            public Builder setParam(
                    String value) {
                copyOnWrite();
                ServiceStartupReq.setParam3(instance, value);
                return this;
            }
            /**
             * <code>optional string param = 5;</code>
             */
            public Builder clearParam() {
                copyOnWrite();
                ServiceStartupReq.clearParam5(instance);
                return this;
            }
            /**
             * <code>optional string param = 5;</code>
             */
            public Builder setParamBytes(
                    ByteString value) {
                copyOnWrite();
                ServiceStartupReq.setParamBytes3(instance, value);
                return this;
            }

            /**
             * <code>optional string callback = 6;</code>
             */
            public boolean hasCallback() {
                return instance.hasCallback();
            }
            /**
             * <code>optional string callback = 6;</code>
             */
            public String getCallback() {
                return instance.getCallback();
            }
            /**
             * <code>optional string callback = 6;</code>
             */
            public ByteString
            getCallbackBytes() {
                return instance.getCallbackBytes();
            }
            /**
             * <code>optional string callback = 6;</code>
             */
            public Builder setCallback(
                    String value) {
                copyOnWrite();
                ServiceStartupReq.setCallback2(instance, value);
                return this;
            }
            /**
             * <code>optional string callback = 6;</code>
             */
            public Builder clearCallback() {
                copyOnWrite();
                ServiceStartupReq.clearCallback2(instance);
                return this;
            }
            /**
             * <code>optional string callback = 6;</code>
             */
            public Builder setCallbackBytes(
                    ByteString value) {
                copyOnWrite();
                ServiceStartupReq.setCallbackBytes2(instance, value);
                return this;
            }
        }
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // A new mutable instance with the constructor defaults and no has-bits set.
                    // Parsing and merging fill it.
                    return new ServiceStartupReq();
                }
                case IS_INITIALIZED: {
                    // Cache states: -1 = not yet checked, 0 = a required field is missing, 1 =
                    // both required fields present. The caller reads null as "not initialized" and
                    // any non-null value as "initialized".
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // arg0 tells whether the result may be cached. Caching is only correct on an
                    // instance that will not change afterwards.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // Only serviceCode and versionCode are required. Presence is judged by the
                    // has-bit, not by content, so a set empty string passes.
                    if (!hasServiceCode()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasVersionCode()) {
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
                // Every field is a String or a boolean, so there is nothing nested to freeze.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Used both for merging (MergeFromVisitor) and by other visitors that walk both
                // messages field by field. Each visit gets this message's presence and value
                // alongside other's.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ServiceStartupReq other = (ServiceStartupReq) arg1;
                    serviceCode_ = visitor.visitString(
                            hasServiceCode(), serviceCode_,
                            other.hasServiceCode(), other.serviceCode_);
                    versionCode_ = visitor.visitString(
                            hasVersionCode(), versionCode_,
                            other.hasVersionCode(), other.versionCode_);
                    isAuthorize_ = visitor.visitBoolean(
                            hasIsAuthorize(), isAuthorize_,
                            other.hasIsAuthorize(), other.isAuthorize_);
                    api_ = visitor.visitString(
                            hasApi(), api_,
                            other.hasApi(), other.api_);
                    param_ = visitor.visitString(
                            hasParam(), param_,
                            other.hasParam(), other.param_);
                    callback_ = visitor.visitString(
                            hasCallback(), callback_,
                            other.hasCallback(), other.callback_);
                    // The values above are combined for every visitor, but has-bits are merged
                    // only when merging. In that case a field set on either side ends up set, and
                    // the other side's value wins where both are set.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                // Tag 0 means end of input, so parsing stops cleanly there.
                                case 0:
                                    done = true;
                                    break;
                                // Java picks default only when no case matches, wherever it sits,
                                // so placing it first does not shadow the cases below.
                                // Unrecognised tags are kept in unknownFields and written back out
                                // by writeTo. parseUnknownField returns false on an end-group tag,
                                // which also ends this message.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // A tag is (field number << 3) | wire type. 10 = (1 << 3) | 2, a
                                // length-delimited serviceCode. 18, 34, 42 and 50 are fields 2, 4,
                                // 5 and 6, also length-delimited. 24 = (3 << 3) | 0 is the varint
                                // bool isAuthorize. A field with the wrong wire type falls to
                                // default and is kept as unknown.
                                case 10: {
                                    String s = input.readString();
                                    // The has-bit is set even when the decoded string is empty, so
                                    // an explicit "" on the wire still counts as present and is
                                    // written back.
                                    bitField0_ |= 0x00000001;
                                    serviceCode_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    versionCode_ = s;
                                    break;
                                }
                                case 24: {
                                    bitField0_ |= 0x00000004;
                                    isAuthorize_ = input.readBool();
                                    break;
                                }
                                case 34: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000008;
                                    api_ = s;
                                    break;
                                }
                                case 42: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000010;
                                    param_ = s;
                                    break;
                                }
                                case 50: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000020;
                                    callback_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors come back wrapped in RuntimeException. The partial message, with
                        // whatever fields were read before the failure, is attached via
                        // setUnfinishedMessage.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // MERGE_FROM_STREAM has no return of its own. After the loop ends it falls through
                // to here and returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked lazy creation. PARSER is volatile, so a thread that sees it
                    // non-null also sees a fully built parser. At most one parser is created.
                    if (PARSER == null) {    synchronized (ServiceStartupReq.class) {
                        if (PARSER == null) {
                            PARSER =
                                    new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                    }
                    return PARSER;
                }
            }
            // Reached only for a MethodToInvoke value that has no case above.
            throw new UnsupportedOperationException();
        }

        /**
         * Shared, frozen instance. It serves as the parse prototype, the builder's starting point
         * and the source of cleared values.
         */
        private static final ServiceStartupReq DEFAULT_INSTANCE;
        static
        {
            DEFAULT_INSTANCE = new ServiceStartupReq();
            // Frozen before it is published, so no caller can change the shared default.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ServiceStartupReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Created lazily on the first GET_PARSER request. parser() goes through
         * getParserForType(), which reaches that case.
         */
        private static volatile Parser<ServiceStartupReq> PARSER;

        public static Parser<ServiceStartupReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Forwards to the private setter on the given instance. Builder calls these helpers only
         * right after copyOnWrite(). Called directly on a shared message, they would change it in
         * place.
         */
        static void setServiceCode3(ServiceStartupReq instance, String value) {
            instance.setServiceCode(value);
        }

        static void clearServiceCode3(ServiceStartupReq instance) {
            instance.clearServiceCode();
        }

        static void setServiceCodeBytes3(ServiceStartupReq instance, ByteString value) {
            instance.setServiceCodeBytes(value);
        }

        static void setVersionCode3(ServiceStartupReq instance, String value) {
            instance.setVersionCode(value);
        }

        static void clearVersionCode3(ServiceStartupReq instance) {
            instance.clearVersionCode();
        }

        static void setVersionCodeBytes3(ServiceStartupReq instance, ByteString value) {
            instance.setVersionCodeBytes(value);
        }

        static void setIsAuthorize2(ServiceStartupReq instance, boolean value) {
            instance.setIsAuthorize(value);
        }

        static void clearIsAuthorize2(ServiceStartupReq instance) {
            instance.clearIsAuthorize();
        }

        static void setApi3(ServiceStartupReq instance, String value) {
            instance.setApi(value);
        }

        static void clearApi5(ServiceStartupReq instance) {
            instance.clearApi();
        }

        static void setApiBytes3(ServiceStartupReq instance, ByteString value) {
            instance.setApiBytes(value);
        }

        static void setParam3(ServiceStartupReq instance, String value) {
            instance.setParam(value);
        }

        static void clearParam5(ServiceStartupReq instance) {
            instance.clearParam();
        }

        static void setParamBytes3(ServiceStartupReq instance, ByteString value) {
            instance.setParamBytes(value);
        }

        static void setCallback2(ServiceStartupReq instance, String value) {
            instance.setCallback(value);
        }

        static void clearCallback2(ServiceStartupReq instance) {
            instance.clearCallback();
        }

        static void setCallbackBytes2(ServiceStartupReq instance, ByteString value) {
            instance.setCallbackBytes(value);
        }

        /**
         * The builder's starting prototype is the same object as getDefaultInstance().
         */
        static ServiceStartupReq getDefaultInstanceForBuilder() {
            return DEFAULT_INSTANCE;
        }
    }

    // Read-only view shared by ServiceStartupReq and its Builder, so code can read either one
    // without building.
    public interface ServiceStartupReqOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>required string serviceCode = 1;</code>
         */
        boolean hasServiceCode();
        /**
         * <code>required string serviceCode = 1;</code>
         */
        String getServiceCode();
        /**
         * <code>required string serviceCode = 1;</code>
         */
        ByteString
        getServiceCodeBytes();

        /**
         * <code>required string versionCode = 2;</code>
         */
        boolean hasVersionCode();
        /**
         * <code>required string versionCode = 2;</code>
         */
        String getVersionCode();
        /**
         * <code>required string versionCode = 2;</code>
         */
        ByteString
        getVersionCodeBytes();

        /**
         * <code>optional bool isAuthorize = 3 [default = true];</code>
         */
        boolean hasIsAuthorize();
        /**
         * <code>optional bool isAuthorize = 3 [default = true];</code>
         */
        boolean getIsAuthorize();

        /**
         * <code>optional string api = 4;</code>
         */
        boolean hasApi();
        /**
         * <code>optional string api = 4;</code>
         */
        String getApi();
        /**
         * <code>optional string api = 4;</code>
         */
        ByteString
        getApiBytes();

        /**
         * <code>optional string param = 5;</code>
         */
        boolean hasParam();
        /**
         * <code>optional string param = 5;</code>
         */
        String getParam();
        /**
         * <code>optional string param = 5;</code>
         */
        ByteString
        getParamBytes();

        /**
         * <code>optional string callback = 6;</code>
         */
        boolean hasCallback();
        /**
         * <code>optional string callback = 6;</code>
         */
        String getCallback();
        /**
         * <code>optional string callback = 6;</code>
         */
        ByteString
        getCallbackBytes();
    }
}
