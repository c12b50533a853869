/*
 * Defines one immutable protobuf-lite message, StartupServiceReq, with three optional string
 * fields numbered 1, 2 and 3, plus a read-only interface that both the message and its Builder
 * implement. A bit in bitField0_ records each field's presence. Only fields whose bit is set are
 * written out, and parsing sets the bit of every field it reads. The Builder never mutates a
 * message directly: each setter calls copyOnWrite and then reaches the message's private mutators
 * through package-level static accessors. All other protocol work (parsing, merging,
 * initialization checks, builder and parser creation) is dispatched by GeneratedMessageLite
 * through dynamicMethod.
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

/**
 * Outer holder class with no state of its own; it only groups the message type and its accessor
 * interface.
 */
public final class MobileBizNodeBuf {

    /**
     * Read-only view shared by StartupServiceReq and its Builder, so callers can read fields the
     * same way from either. Each hasX reports presence, which a getter alone cannot show because
     * an absent field reads as the empty string.
     */
    public interface StartupServiceReqOrBuilder extends MessageLiteOrBuilder {
        String getServiceCode();

        ByteString getServiceCodeBytes();

        String getApi();

        ByteString getApiBytes();

        String getParam();

        ByteString getParamBytes();

        boolean hasServiceCode();

        boolean hasApi();

        boolean hasParam();
    }

    /**
     * Message with three string fields. Instances reached through parsing or a Builder are only
     * changed by the private mutators below, which are called from the Builder after copyOnWrite.
     */
    public static final class StartupServiceReq extends GeneratedMessageLite<StartupServiceReq, StartupServiceReq.Builder> implements StartupServiceReqOrBuilder {

        /**
         * Wire field numbers. Each must match the number used in the tag constants of
         * MERGE_FROM_STREAM and in the writeTo and getSerializedSize calls.
         */
        public static final int SERVICECODE_FIELD_NUMBER = 1;
        public static final int API_FIELD_NUMBER = 2;
        public static final int PARAM_FIELD_NUMBER = 3;
        /**
         * Shared empty prototype. It seeds every Builder and parse, and its empty strings are the
         * values the clear methods restore.
         */
        private static final StartupServiceReq DEFAULT_INSTANCE = new StartupServiceReq();
        /**
         * Lazily created in GET_PARSER. It is volatile so the double-checked locking there
         * publishes a fully built parser to other threads.
         */
        private static volatile Parser<StartupServiceReq> PARSER = null;
        /**
         * Presence bits: 1 is serviceCode, 2 is api and 4 is param. A field counts as set only if
         * its bit is on, even when its value equals the empty default.
         */
        private int bitField0_;
        /**
         * Cached result of the initialization check: -1 means not yet computed, 0 means not
         * initialized, 1 means initialized.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * The string fields start as the empty string rather than null, so the getters return ""
         * for absent fields.
         */
        private String serviceCode_ = "";
        private String api_ = "";
        private String param_ = "";

        static {
            // Freezes the shared prototype before any Builder or parser can use it as a starting
            // point.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private StartupServiceReq() {
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.StartupServiceReqOrBuilder
        public boolean hasServiceCode() {
            // Masks bit 0. For example, bitField0_ = 6 (api and param set) gives 6 & 1 = 0, so
            // this returns false.
            return (this.bitField0_ & 1) == 1;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.StartupServiceReqOrBuilder
        public String getServiceCode() {
            return this.serviceCode_;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.StartupServiceReqOrBuilder
        public ByteString getServiceCodeBytes() {
            // Encodes the String as UTF-8 on every call, so repeated calls each produce a new
            // ByteString.
            return ByteString.copyFromUtf8(this.serviceCode_);
        }

        private void setServiceCode(String value) {
            // A null value throws before the presence bit is touched, so a failed set leaves both
            // the bit and the old value unchanged.
            if (value != null) {
                this.bitField0_ |= 1;
                this.serviceCode_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearServiceCode() {
            // -2 is ~1, so this clears only bit 0. The value is then reset to the prototype's
            // empty string, making the field both absent and empty.
            this.bitField0_ &= -2;
            this.serviceCode_ = getDefaultInstance().getServiceCode();
        }

        private void setServiceCodeBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 1;
                // Stores the decoded String, so later getServiceCode calls return it without
                // decoding again.
                this.serviceCode_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.StartupServiceReqOrBuilder
        public boolean hasApi() {
            // Bit 1 (value 2) marks api as present, independent of the other two bits.
            return (this.bitField0_ & 2) == 2;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.StartupServiceReqOrBuilder
        public String getApi() {
            return this.api_;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.StartupServiceReqOrBuilder
        public ByteString getApiBytes() {
            return ByteString.copyFromUtf8(this.api_);
        }

        private void setApi(String value) {
            if (value != null) {
                this.bitField0_ |= 2;
                this.api_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearApi() {
            // -3 is ~2, so this clears only api's bit and leaves serviceCode and param untouched.
            this.bitField0_ &= -3;
            this.api_ = getDefaultInstance().getApi();
        }

        private void setApiBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 2;
                this.api_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.StartupServiceReqOrBuilder
        public boolean hasParam() {
            // Bit 2 (value 4) marks param as present.
            return (this.bitField0_ & 4) == 4;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.StartupServiceReqOrBuilder
        public String getParam() {
            return this.param_;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.StartupServiceReqOrBuilder
        public ByteString getParamBytes() {
            return ByteString.copyFromUtf8(this.param_);
        }

        private void setParam(String value) {
            if (value != null) {
                this.bitField0_ |= 4;
                this.param_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearParam() {
            // -5 is ~4, so this clears only param's bit.
            this.bitField0_ &= -5;
            this.param_ = getDefaultInstance().getParam();
        }

        private void setParamBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 4;
                this.param_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written in ascending field-number order, and only if their presence bit
            // is set, so an explicitly set empty string is still emitted while an absent one is
            // not.
            if ((this.bitField0_ & 1) == 1) {
                output.writeString(1, getServiceCode());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeString(2, getApi());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeString(3, getParam());
            }
            // Unknown fields kept during parsing are written back after the known ones, so data
            // this type does not recognize survives a parse-then-write round trip.
            this.unknownFields.writeTo(output);
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public int getSerializedSize() {
            int size;
            // A cached size other than -1 is returned at once. The sum below must stay in step
            // with writeTo, because callers size buffers from this value.
            int size2 = this.memoizedSerializedSize;
            if (size2 != -1) {
                return size2;
            }
            int size3 = 0;
            if ((this.bitField0_ & 1) == 1) {
                // computeStringSize counts the tag, the length prefix and the UTF-8 bytes. For
                // example, serviceCode "abc" costs 1 + 1 + 3 = 5 bytes.
                size3 = 0 + CodedOutputStream.computeStringSize(1, getServiceCode());
            }
            if ((this.bitField0_ & 2) == 2) {
                size3 += CodedOutputStream.computeStringSize(2, getApi());
            }
            if ((this.bitField0_ & 4) == 4) {
                // Adds param's size only when bit 4 is set. size carries the running total either
                // way.
                size = size3 + CodedOutputStream.computeStringSize(3, getParam());
            } else {
                size = size3;
            }
            // Unknown fields are added last, matching the order in writeTo, and the total is
            // cached for later calls.
            int size4 = size + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size4;
            return size4;
        }

        public static StartupServiceReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            // Every parseFrom overload delegates to GeneratedMessageLite with DEFAULT_INSTANCE as
            // the prototype. Malformed input surfaces as InvalidProtocolBufferException, or as
            // IOException for streams.
            return (StartupServiceReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static StartupServiceReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (StartupServiceReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static StartupServiceReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (StartupServiceReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static StartupServiceReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (StartupServiceReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static StartupServiceReq parseFrom(InputStream input) throws IOException {
            return (StartupServiceReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static StartupServiceReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (StartupServiceReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a length prefix before the message, so several messages can be read one after
         * another from one stream.
         */
        public static StartupServiceReq parseDelimitedFrom(InputStream input) throws IOException {
            return (StartupServiceReq) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static StartupServiceReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (StartupServiceReq) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static StartupServiceReq parseFrom(CodedInputStream input) throws IOException {
            return (StartupServiceReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static StartupServiceReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (StartupServiceReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Starts from the immutable prototype. The first setter's copyOnWrite then gives the
            // Builder its own mutable instance.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(StartupServiceReq prototype) {
            // Copies the given message's present fields and their presence bits into a fresh
            // Builder through a merge.
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        // Static accessors through which the Builder reaches the private mutators.
        static void clearApiFor(StartupServiceReq req) {
            // Package-level bridge used only by the Builder, since the mutators themselves are
            // private.
            req.clearApi();
        }

        static void clearParamFor(StartupServiceReq req) {
            req.clearParam();
        }

        static void clearServiceCodeFor(StartupServiceReq req) {
            req.clearServiceCode();
        }

        static void setApiFor(StartupServiceReq req, String value) {
            req.setApi(value);
        }

        static void setApiBytesFor(StartupServiceReq req, ByteString value) {
            req.setApiBytes(value);
        }

        static void setParamFor(StartupServiceReq req, String value) {
            req.setParam(value);
        }

        static void setParamBytesFor(StartupServiceReq req, ByteString value) {
            req.setParamBytes(value);
        }

        static void setServiceCodeFor(StartupServiceReq req, String value) {
            req.setServiceCode(value);
        }

        static void setServiceCodeBytesFor(StartupServiceReq req, ByteString value) {
            req.setServiceCodeBytes(value);
        }

        /**
         * Lets the Builder constructor reach the private prototype field.
         */
        static StartupServiceReq defaultInstanceForBuilder() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<StartupServiceReq, Builder> implements StartupServiceReqOrBuilder {
            /**
             * Each Builder starts from the shared immutable prototype and writes only to a copy
             * made by copyOnWrite.
             */
            private Builder() {
                super(StartupServiceReq.defaultInstanceForBuilder());
            }

            @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.StartupServiceReqOrBuilder
            public boolean hasServiceCode() {
                // Reads go straight to the Builder's current instance and see every change made so
                // far.
                return ((StartupServiceReq) this.instance).hasServiceCode();
            }

            @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.StartupServiceReqOrBuilder
            public String getServiceCode() {
                return ((StartupServiceReq) this.instance).getServiceCode();
            }

            @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.StartupServiceReqOrBuilder
            public ByteString getServiceCodeBytes() {
                return ((StartupServiceReq) this.instance).getServiceCodeBytes();
            }

            public Builder setServiceCode(String value) {
                // copyOnWrite must run before the mutation, so a message already returned by
                // build() is never changed by later setter calls.
                copyOnWrite();
                StartupServiceReq.setServiceCodeFor((StartupServiceReq) this.instance, value);
                return this;
            }

            public Builder clearServiceCode() {
                copyOnWrite();
                StartupServiceReq.clearServiceCodeFor((StartupServiceReq) this.instance);
                return this;
            }

            public Builder setServiceCodeBytes(ByteString value) {
                copyOnWrite();
                StartupServiceReq.setServiceCodeBytesFor((StartupServiceReq) this.instance, value);
                return this;
            }

            @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.StartupServiceReqOrBuilder
            public boolean hasApi() {
                return ((StartupServiceReq) this.instance).hasApi();
            }

            @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.StartupServiceReqOrBuilder
            public String getApi() {
                return ((StartupServiceReq) this.instance).getApi();
            }

            @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.StartupServiceReqOrBuilder
            public ByteString getApiBytes() {
                return ((StartupServiceReq) this.instance).getApiBytes();
            }

            public Builder setApi(String value) {
                copyOnWrite();
                StartupServiceReq.setApiFor((StartupServiceReq) this.instance, value);
                return this;
            }

            public Builder clearApi() {
                copyOnWrite();
                StartupServiceReq.clearApiFor((StartupServiceReq) this.instance);
                return this;
            }

            public Builder setApiBytes(ByteString value) {
                copyOnWrite();
                StartupServiceReq.setApiBytesFor((StartupServiceReq) this.instance, value);
                return this;
            }

            @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.StartupServiceReqOrBuilder
            public boolean hasParam() {
                return ((StartupServiceReq) this.instance).hasParam();
            }

            @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.StartupServiceReqOrBuilder
            public String getParam() {
                return ((StartupServiceReq) this.instance).getParam();
            }

            @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.StartupServiceReqOrBuilder
            public ByteString getParamBytes() {
                return ((StartupServiceReq) this.instance).getParamBytes();
            }

            public Builder setParam(String value) {
                copyOnWrite();
                StartupServiceReq.setParamFor((StartupServiceReq) this.instance, value);
                return this;
            }

            public Builder clearParam() {
                copyOnWrite();
                StartupServiceReq.clearParamFor((StartupServiceReq) this.instance);
                return this;
            }

            public Builder setParamBytes(ByteString value) {
                copyOnWrite();
                StartupServiceReq.setParamBytesFor((StartupServiceReq) this.instance, value);
                return this;
            }
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // Central dispatch through which GeneratedMessageLite asks this type to create
            // instances and builders, check initialization, merge, parse and supply its parser.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    // Fresh mutable instance with no bits set, used as the target for parsing and
                    // for a Builder's working copy.
                    return new StartupServiceReq();
                case IS_INITIALIZED:
                    // A non-null return signals initialized and null signals not initialized. The
                    // cached byte skips the check once it has been memoized.
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    // arg0 tells whether the outcome may be cached in memoizedIsInitialized.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // serviceCode is the only field whose absence makes the message uninitialized.
                    // api and param may be missing.
                    if (!hasServiceCode()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    StartupServiceReq other = (StartupServiceReq) arg1;
                    // The visitor picks each value from the presence flags of both sides. Under a
                    // merge, a field present in other replaces this one's value.
                    this.serviceCode_ = visitor.visitString(hasServiceCode(), this.serviceCode_, other.hasServiceCode(), other.serviceCode_);
                    this.api_ = visitor.visitString(hasApi(), this.api_, other.hasApi(), other.api_);
                    this.param_ = visitor.visitString(hasParam(), this.param_, other.hasParam(), other.param_);
                    // Only a merge ORs the other message's presence bits in, so a field set on
                    // either side is present afterwards.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Reads tags until the end of input or until an unknown field tells the loop
                    // to stop. Each recognized field sets its presence bit as it is read.
                    while (!done) {
                        try {
                            // A tag of 0 means the input has ended, which falls through to done =
                            // true.
                            int tag = input.readTag();
                            if (tag != 0) {
                                // A tag is (field number << 3) | wire type, and wire type 2 is
                                // length-delimited. So 10 = (1 << 3) | 2 is serviceCode, 18 is api
                                // and 26 is param. A repeated tag overwrites the earlier value.
                                if (tag == 10) {
                                    String s = input.readString();
                                    this.bitField0_ |= 1;
                                    this.serviceCode_ = s;
                                    continue;
                                } else if (tag == 18) {
                                    String s2 = input.readString();
                                    this.bitField0_ |= 2;
                                    this.api_ = s2;
                                    continue;
                                } else if (tag == 26) {
                                    String s3 = input.readString();
                                    this.bitField0_ |= 4;
                                    this.param_ = s3;
                                    continue;
                                } else if (parseUnknownField(tag, input)) {
                                    continue;
                                }
                            }
                            // Reached on a zero tag or when parseUnknownField returns false.
                            done = true;
                        } catch (InvalidProtocolBufferException e2) {
                            // Wraps the parse error with the partially filled message attached, so
                            // a caller that unwraps it can see what was read before the failure.
                            throw new RuntimeException(e2.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are converted into InvalidProtocolBufferException
                            // first, so both failure kinds reach the caller in the same wrapped
                            // form.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // The returned value does not carry the result; the parsed data lives in this
                    // instance.
                    return DEFAULT_INSTANCE;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking: the unsynchronized read avoids taking the lock once
                    // the parser exists, and the second check inside the lock stops two threads
                    // from each creating one.
                    if (PARSER == null) {
                        synchronized (StartupServiceReq.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Any operation this type does not handle fails immediately instead of
                    // returning a wrong result.
                    throw new UnsupportedOperationException();
            }
        }

        public static StartupServiceReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<StartupServiceReq> parser() {
            // Returns the same parser instance that GET_PARSER creates once and then reuses.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
