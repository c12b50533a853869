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

public final class TempPluginBuf {
    private TempPluginBuf() {
    }

    /**
     * Nothing is registered because these messages declare no extensions.
     */
    public static void registerAllExtensions(ExtensionRegistryLite lite) {
    }

    public static final class ServiceShowAndHideReq extends GeneratedMessageLite<ServiceShowAndHideReq, ServiceShowAndHideReq.Builder> implements ServiceShowAndHideReqOrBuilder {
        private static final ServiceShowAndHideReq DEFAULT_INSTANCE = new ServiceShowAndHideReq();
        public static final int SERVICECODE_FIELD_NUMBER = 1;
        public static final int STATE_FIELD_NUMBER = 2;
        private static volatile Parser<ServiceShowAndHideReq> PARSER;
        /**
         * Presence bits: bit 0 (value 1) is serviceCode and bit 1 (value 2) is state. A field
         * counts as present only when its bit is set, whatever its value.
         */
        private int bitField0_;
        private boolean state_;
        private byte memoizedIsInitialized = -1;
        private String serviceCode_ = "";

        static {
            // The shared default instance is frozen so parsers and builders can start from it
            // without changing it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private ServiceShowAndHideReq() {
        }

        private void clearServiceCode() {
            // -2 is ~1, so this clears only bit 0, the serviceCode presence bit. hasServiceCode
            // then returns false.
            this.bitField0_ &= -2;
            this.serviceCode_ = getDefaultInstance().getServiceCode();
        }

        private void clearState() {
            // -3 is ~2, so this clears only bit 1, the state presence bit.
            this.bitField0_ &= -3;
            this.state_ = false;
        }

        public static ServiceShowAndHideReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ServiceShowAndHideReq.Builder newBuilder() {
            return (ServiceShowAndHideReq.Builder)DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Reads a varint length prefix first and then exactly that many bytes as one message.
         */
        public static ServiceShowAndHideReq parseDelimitedFrom(InputStream input) throws IOException {
            return (ServiceShowAndHideReq)parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceShowAndHideReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ServiceShowAndHideReq)parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<ServiceShowAndHideReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Setters are private and reached only through the static *On helpers that Builder calls
         * after copyOnWrite. A null value throws NullPointerException before any state changes.
         */
        private void setServiceCode(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 1;
            this.serviceCode_ = value;
        }

        private void setServiceCodeBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 1;
            // The bytes are decoded as UTF-8 when stored. getServiceCodeBytes encodes them again
            // on every call.
            this.serviceCode_ = value.toStringUtf8();
        }

        private void setState(boolean value) {
            this.bitField0_ |= 2;
            this.state_ = value;
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object firstArg, Object secondArg) {
            boolean done = false;
            switch(method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ServiceShowAndHideReq();
                case IS_INITIALIZED:
                    // memoizedIsInitialized holds -1 for not yet checked, 0 for missing required
                    // fields and 1 for complete. A non-null return means initialized and null
                    // means not.
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    } else if (isInitialized == 0) {
                        return null;
                    } else {
                        boolean shouldMemoize;
                        // The result is cached only when the caller asks for it through firstArg.
                        if ((Boolean)firstArg) {
                            shouldMemoize = true;
                        } else {
                            shouldMemoize = false;
                        }

                        // serviceCode and state are both required. A message without either one
                        // reports as uninitialized.
                        if (!this.hasServiceCode()) {
                            if (shouldMemoize) {
                                this.memoizedIsInitialized = 0;
                            }

                            return null;
                        } else if (!this.hasState()) {
                            if (shouldMemoize) {
                                this.memoizedIsInitialized = 0;
                            }

                            return null;
                        } else {
                            if (shouldMemoize) {
                                this.memoizedIsInitialized = 1;
                            }

                            return DEFAULT_INSTANCE;
                        }
                    }
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new ServiceShowAndHideReq.Builder();
                case VISIT:
                    Visitor visitor = (Visitor)firstArg;
                    ServiceShowAndHideReq other = (ServiceShowAndHideReq)secondArg;
                    this.serviceCode_ = visitor.visitString(this.hasServiceCode(), this.serviceCode_, other.hasServiceCode(), other.serviceCode_);
                    this.state_ = visitor.visitBoolean(this.hasState(), this.state_, other.hasState(), other.state_);
                    // Presence bits are combined only for a merge, so any field set on other also
                    // counts as set here afterwards.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }

                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream)firstArg;
                    ExtensionRegistryLite registry = (ExtensionRegistryLite)secondArg;

                    while(!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Tag 10 is field 1 with wire type 2, a length-delimited value: (1
                                // << 3) | 2 = 10. A different tag for field 1 goes to
                                // parseUnknownField and never sets serviceCode_.
                                if (tag == 10) {
                                    String value = input.readString();
                                    this.bitField0_ |= 1;
                                    this.serviceCode_ = value;
                                    continue;
                                }

                                // Tag 16 is field 2 with wire type 0, a varint: (2 << 3) | 0 = 16.
                                // If the field repeats in the stream, the last value read wins.
                                if (tag == 16) {
                                    this.bitField0_ |= 2;
                                    this.state_ = input.readBool();
                                    continue;
                                }

                                // Unrecognised fields are kept in unknownFields so that writeTo
                                // emits them again. A false result stops the loop, just as tag 0
                                // (end of input) does.
                                if (this.parseUnknownField(tag, input)) {
                                    continue;
                                }
                            }

                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors leave this method as unchecked exceptions, with the
                            // partly filled message attached for callers that unwrap them.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                // Once the loop finishes, MERGE_FROM_STREAM falls through to this case and returns
                // DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking. PARSER is volatile, so threads see a fully built
                    // parser and only one is ever stored.
                    if (PARSER == null) {
                        synchronized(ServiceShowAndHideReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public int getSerializedSize() {
            // memoizedSerializedSize is -1 until the first call. After that the cached size is
            // returned, which depends on the message not changing once it is built.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                // Only fields whose presence bit is set are counted, the same ones writeTo emits,
                // so the size and the written bytes agree.
                if ((this.bitField0_ & 1) == 1) {
                    size = 0 + CodedOutputStream.computeStringSize(1, this.getServiceCode());
                }

                int total = size;
                if ((this.bitField0_ & 2) == 2) {
                    total = size + CodedOutputStream.computeBoolSize(2, this.state_);
                }

                size = total + this.unknownFields.getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        public String getServiceCode() {
            return this.serviceCode_;
        }

        public ByteString getServiceCodeBytes() {
            // Each call builds a new ByteString from the stored String.
            return ByteString.copyFromUtf8(this.serviceCode_);
        }

        public boolean getState() {
            return this.state_;
        }

        public boolean hasServiceCode() {
            boolean result;
            if ((this.bitField0_ & 1) == 1) {
                result = true;
            } else {
                result = false;
            }

            return result;
        }

        public boolean hasState() {
            boolean result;
            if ((this.bitField0_ & 2) == 2) {
                result = true;
            } else {
                result = false;
            }

            return result;
        }

        /**
         * Fields are written in field-number order, followed by any unknown fields kept from
         * parsing.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeString(1, this.getServiceCode());
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeBool(2, this.state_);
            }

            this.unknownFields.writeTo(output);
        }

        /**
         * Starts from the default instance and merges prototype into it, so fields set on
         * prototype are also set on the new builder.
         */
        public static ServiceShowAndHideReq.Builder newBuilder(ServiceShowAndHideReq prototype) {
            return ((ServiceShowAndHideReq.Builder)DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        public static ServiceShowAndHideReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
            return (ServiceShowAndHideReq)parseDelimitedFrom(DEFAULT_INSTANCE, input, registry);
        }

        public static ServiceShowAndHideReq parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return (ServiceShowAndHideReq)parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        public static ServiceShowAndHideReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ServiceShowAndHideReq)parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ServiceShowAndHideReq parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return (ServiceShowAndHideReq)parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        public static ServiceShowAndHideReq parseFrom(InputStream input) throws IOException {
            return (ServiceShowAndHideReq)parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceShowAndHideReq parseFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
            return (ServiceShowAndHideReq)parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        public static ServiceShowAndHideReq parseFrom(CodedInputStream input) throws IOException {
            return (ServiceShowAndHideReq)parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceShowAndHideReq parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            return (ServiceShowAndHideReq)parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        static void clearServiceCodeOn(ServiceShowAndHideReq message) {
            message.clearServiceCode();
        }

        static void clearStateOn(ServiceShowAndHideReq message) {
            message.clearState();
        }

        static void setServiceCodeOn(ServiceShowAndHideReq message, String value) {
            message.setServiceCode(value);
        }

        static void setServiceCodeBytesOn(ServiceShowAndHideReq message, ByteString value) {
            message.setServiceCodeBytes(value);
        }

        static void setStateOn(ServiceShowAndHideReq message, boolean value) {
            message.setState(value);
        }

        static ServiceShowAndHideReq defaultInstanceForBuilder() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Every mutator calls copyOnWrite first, so a message already returned by build is never
         * changed by later builder calls.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ServiceShowAndHideReq, ServiceShowAndHideReq.Builder> implements ServiceShowAndHideReqOrBuilder {
            private Builder() {
                super(ServiceShowAndHideReq.defaultInstanceForBuilder());
            }

            public ServiceShowAndHideReq.Builder clearServiceCode() {
                this.copyOnWrite();
                ServiceShowAndHideReq.clearServiceCodeOn((ServiceShowAndHideReq)this.instance);
                return this;
            }

            public ServiceShowAndHideReq.Builder clearState() {
                this.copyOnWrite();
                ServiceShowAndHideReq.clearStateOn((ServiceShowAndHideReq)this.instance);
                return this;
            }

            public String getServiceCode() {
                return ((ServiceShowAndHideReq)this.instance).getServiceCode();
            }

            public ByteString getServiceCodeBytes() {
                return ((ServiceShowAndHideReq)this.instance).getServiceCodeBytes();
            }

            public boolean getState() {
                return ((ServiceShowAndHideReq)this.instance).getState();
            }

            public boolean hasServiceCode() {
                return ((ServiceShowAndHideReq)this.instance).hasServiceCode();
            }

            public boolean hasState() {
                return ((ServiceShowAndHideReq)this.instance).hasState();
            }

            public ServiceShowAndHideReq.Builder setServiceCode(String value) {
                this.copyOnWrite();
                ServiceShowAndHideReq.setServiceCodeOn((ServiceShowAndHideReq)this.instance, value);
                return this;
            }

            public ServiceShowAndHideReq.Builder setServiceCodeBytes(ByteString value) {
                this.copyOnWrite();
                ServiceShowAndHideReq.setServiceCodeBytesOn((ServiceShowAndHideReq)this.instance, value);
                return this;
            }

            public ServiceShowAndHideReq.Builder setState(boolean value) {
                this.copyOnWrite();
                ServiceShowAndHideReq.setStateOn((ServiceShowAndHideReq)this.instance, value);
                return this;
            }
        }
    }

    /**
     * Shared by the message and its Builder, so code can read fields from either one.
     */
    public interface ServiceShowAndHideReqOrBuilder extends MessageLiteOrBuilder {
        String getServiceCode();

        ByteString getServiceCodeBytes();

        boolean getState();

        boolean hasServiceCode();

        boolean hasState();
    }

    /**
     * Response message: code (field 1) is required and desc (field 2) is optional.
     */
    public static final class ServiceShowAndHideResp extends GeneratedMessageLite<ServiceShowAndHideResp, ServiceShowAndHideResp.Builder> implements ServiceShowAndHideRespOrBuilder {
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int DESC_FIELD_NUMBER = 2;
        private static final ServiceShowAndHideResp DEFAULT_INSTANCE;
        private static volatile Parser<ServiceShowAndHideResp> PARSER;
        /**
         * Presence bits: bit 0 (value 1) is code and bit 1 (value 2) is desc.
         */
        private int bitField0_;
        /**
         * Holds an unsigned 32-bit wire value in a signed int. Wire values above 2147483647 read
         * back as negative, for example 4294967295 becomes -1.
         */
        private int code_;
        private byte memoizedIsInitialized = -1;
        private String desc_ = "";

        static {
            // DEFAULT_INSTANCE is assigned before makeImmutable runs.
            ServiceShowAndHideResp instance = new ServiceShowAndHideResp();
            DEFAULT_INSTANCE = instance;
            instance.makeImmutable();
        }

        private ServiceShowAndHideResp() {
        }

        private void clearCode() {
            // -2 is ~1, so this clears only the code presence bit and resets the value to 0.
            this.bitField0_ &= -2;
            this.code_ = 0;
        }

        private void clearDesc() {
            // -3 is ~2, so this clears only the desc presence bit.
            this.bitField0_ &= -3;
            this.desc_ = getDefaultInstance().getDesc();
        }

        public static ServiceShowAndHideResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ServiceShowAndHideResp.Builder newBuilder() {
            return (ServiceShowAndHideResp.Builder)DEFAULT_INSTANCE.toBuilder();
        }

        public static ServiceShowAndHideResp parseDelimitedFrom(InputStream input) throws IOException {
            return (ServiceShowAndHideResp)parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceShowAndHideResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ServiceShowAndHideResp)parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<ServiceShowAndHideResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setCode(int value) {
            this.bitField0_ |= 1;
            this.code_ = value;
        }

        private void setDesc(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 2;
            this.desc_ = value;
        }

        private void setDescBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 2;
            this.desc_ = value.toStringUtf8();
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object firstArg, Object secondArg) {
            boolean done = false;
            switch(method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ServiceShowAndHideResp();
                case IS_INITIALIZED:
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    } else if (isInitialized == 0) {
                        return null;
                    } else {
                        boolean shouldMemoize;
                        if ((Boolean)firstArg) {
                            shouldMemoize = true;
                        } else {
                            shouldMemoize = false;
                        }

                        // Only code is required. A response with no desc still counts as
                        // initialized.
                        if (!this.hasCode()) {
                            if (shouldMemoize) {
                                this.memoizedIsInitialized = 0;
                            }

                            return null;
                        } else {
                            if (shouldMemoize) {
                                this.memoizedIsInitialized = 1;
                            }

                            return DEFAULT_INSTANCE;
                        }
                    }
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new ServiceShowAndHideResp.Builder();
                case VISIT:
                    Visitor visitor = (Visitor)firstArg;
                    ServiceShowAndHideResp other = (ServiceShowAndHideResp)secondArg;
                    this.code_ = visitor.visitInt(this.hasCode(), this.code_, other.hasCode(), other.code_);
                    this.desc_ = visitor.visitString(this.hasDesc(), this.desc_, other.hasDesc(), other.desc_);
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }

                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream)firstArg;
                    ExtensionRegistryLite registry = (ExtensionRegistryLite)secondArg;

                    while(!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Tag 8 is field 1 as a varint: (1 << 3) | 0 = 8.
                                if (tag == 8) {
                                    this.bitField0_ |= 1;
                                    this.code_ = input.readUInt32();
                                    continue;
                                }

                                // Tag 18 is field 2 as a length-delimited value: (2 << 3) | 2 =
                                // 18.
                                if (tag == 18) {
                                    String value = input.readString();
                                    this.bitField0_ |= 2;
                                    this.desc_ = value;
                                    continue;
                                }

                                // Unknown fields are preserved for writeTo. A false result or tag
                                // 0 ends the loop.
                                if (this.parseUnknownField(tag, input)) {
                                    continue;
                                }
                            }

                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // Parse failures surface as unchecked exceptions carrying the partial
                            // message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                // The MERGE_FROM_STREAM case falls through to this one once the loop ends.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Lazily created once under the class lock. The volatile field makes the
                    // stored parser visible to all threads.
                    if (PARSER == null) {
                        synchronized(ServiceShowAndHideResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public int getCode() {
            return this.code_;
        }

        public String getDesc() {
            return this.desc_;
        }

        public ByteString getDescBytes() {
            return ByteString.copyFromUtf8(this.desc_);
        }

        public int getSerializedSize() {
            // Cached after the first computation. -1 marks a size that has not been computed yet.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    // A negative code_ is encoded as an unsigned 32-bit varint, which takes 5
                    // bytes, for example -1.
                    size = 0 + CodedOutputStream.computeUInt32Size(1, this.code_);
                }

                int total = size;
                if ((this.bitField0_ & 2) == 2) {
                    total = size + CodedOutputStream.computeStringSize(2, this.getDesc());
                }

                size = total + this.unknownFields.getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        public boolean hasCode() {
            boolean result;
            if ((this.bitField0_ & 1) == 1) {
                result = true;
            } else {
                result = false;
            }

            return result;
        }

        public boolean hasDesc() {
            boolean result;
            if ((this.bitField0_ & 2) == 2) {
                result = true;
            } else {
                result = false;
            }

            return result;
        }

        /**
         * Writes present fields in field-number order, then any preserved unknown fields.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeUInt32(1, this.code_);
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeString(2, this.getDesc());
            }

            this.unknownFields.writeTo(output);
        }

        public static ServiceShowAndHideResp.Builder newBuilder(ServiceShowAndHideResp prototype) {
            return ((ServiceShowAndHideResp.Builder)DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        public static ServiceShowAndHideResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
            return (ServiceShowAndHideResp)parseDelimitedFrom(DEFAULT_INSTANCE, input, registry);
        }

        public static ServiceShowAndHideResp parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return (ServiceShowAndHideResp)parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        public static ServiceShowAndHideResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ServiceShowAndHideResp)parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ServiceShowAndHideResp parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return (ServiceShowAndHideResp)parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        public static ServiceShowAndHideResp parseFrom(InputStream input) throws IOException {
            return (ServiceShowAndHideResp)parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceShowAndHideResp parseFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
            return (ServiceShowAndHideResp)parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        public static ServiceShowAndHideResp parseFrom(CodedInputStream input) throws IOException {
            return (ServiceShowAndHideResp)parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceShowAndHideResp parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            return (ServiceShowAndHideResp)parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        static void clearCodeOn(ServiceShowAndHideResp message) {
            message.clearCode();
        }

        static void clearDescOn(ServiceShowAndHideResp message) {
            message.clearDesc();
        }

        static void setCodeOn(ServiceShowAndHideResp message, int value) {
            message.setCode(value);
        }

        static void setDescOn(ServiceShowAndHideResp message, String value) {
            message.setDesc(value);
        }

        static void setDescBytesOn(ServiceShowAndHideResp message, ByteString value) {
            message.setDescBytes(value);
        }

        static ServiceShowAndHideResp defaultInstanceForBuilder() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Mutators copy the instance before changing it, so previously built responses stay
         * unchanged.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ServiceShowAndHideResp, ServiceShowAndHideResp.Builder> implements ServiceShowAndHideRespOrBuilder {
            private Builder() {
                super(ServiceShowAndHideResp.defaultInstanceForBuilder());
            }

            public ServiceShowAndHideResp.Builder clearCode() {
                this.copyOnWrite();
                ServiceShowAndHideResp.clearCodeOn((ServiceShowAndHideResp)this.instance);
                return this;
            }

            public ServiceShowAndHideResp.Builder clearDesc() {
                this.copyOnWrite();
                ServiceShowAndHideResp.clearDescOn((ServiceShowAndHideResp)this.instance);
                return this;
            }

            public int getCode() {
                return ((ServiceShowAndHideResp)this.instance).getCode();
            }

            public String getDesc() {
                return ((ServiceShowAndHideResp)this.instance).getDesc();
            }

            public ByteString getDescBytes() {
                return ((ServiceShowAndHideResp)this.instance).getDescBytes();
            }

            public boolean hasCode() {
                return ((ServiceShowAndHideResp)this.instance).hasCode();
            }

            public boolean hasDesc() {
                return ((ServiceShowAndHideResp)this.instance).hasDesc();
            }

            public ServiceShowAndHideResp.Builder setCode(int value) {
                this.copyOnWrite();
                ServiceShowAndHideResp.setCodeOn((ServiceShowAndHideResp)this.instance, value);
                return this;
            }

            public ServiceShowAndHideResp.Builder setDesc(String value) {
                this.copyOnWrite();
                ServiceShowAndHideResp.setDescOn((ServiceShowAndHideResp)this.instance, value);
                return this;
            }

            public ServiceShowAndHideResp.Builder setDescBytes(ByteString value) {
                this.copyOnWrite();
                ServiceShowAndHideResp.setDescBytesOn((ServiceShowAndHideResp)this.instance, value);
                return this;
            }
        }
    }

    public interface ServiceShowAndHideRespOrBuilder extends MessageLiteOrBuilder {
        int getCode();

        String getDesc();

        ByteString getDescBytes();

        boolean hasCode();

        boolean hasDesc();
    }
}
