/*
 * Defines Protocol Buffers lite messages, a GroupType enum and one read interface per message.
 * Each message stores its fields plus a bitField0_ mask whose bits record which fields were
 * explicitly set. A Builder changes a message by calling copyOnWrite and then a package-level
 * static bridge into the message's private setter or clearer. Static parseFrom overloads pass
 * DEFAULT_INSTANCE to GeneratedMessageLite, whose runtime calls dynamicMethod to fill fields from
 * a stream, merge through a visitor, check required fields and create the shared parser. writeTo
 * and getSerializedSize cover only fields whose bit is set, in field-number order, then retained
 * unknown fields.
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
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Internal;
import java.util.List;

/**
 * Container for the nested message types, read interfaces and enum. It holds no state of its own,
 * and the private constructor that follows means no instance of it is ever created.
 */
public final class TempPluginBuf {
    private TempPluginBuf() {
    }

    /**
     * Empty because none of the nested messages declares extensions, so calling it leaves the
     * registry unchanged. The parse overloads still accept an ExtensionRegistryLite and pass it on
     * to the runtime.
     */
    public static void registerAllExtensions(ExtensionRegistryLite lite) {
    }

    /**
     * Message with a string numbered 1 and a boolean numbered 2. IS_INITIALIZED requires both
     * before the message counts as initialized. Its setters are private, so outside code changes
     * values only through the Builder or through parsing.
     */
    public static final class ServiceShowAndHideReq extends GeneratedMessageLite<ServiceShowAndHideReq, ServiceShowAndHideReq.Builder> implements ServiceShowAndHideReqOrBuilder {
        /**
         * Shared empty prototype used by newBuilder, every parseFrom overload and the parser.
         * clearServiceCode reads its empty string back as the reset value. The field initializer
         * runs before the static block below, so the instance exists when makeImmutable is called
         * on it.
         */
        private static final ServiceShowAndHideReq DEFAULT_INSTANCE = new ServiceShowAndHideReq();
        /**
         * Field numbers combine with the wire type into the tags tested in MERGE_FROM_STREAM: (1
         * << 3) | 2 = 10 for the length-delimited string, and (2 << 3) | 0 = 16 for the varint
         * boolean.
         */
        public static final int SERVICECODE_FIELD_NUMBER = 1;
        public static final int STATE_FIELD_NUMBER = 2;
        /**
         * Created lazily by GET_PARSER. It is volatile so that a thread reading a non-null value
         * also sees the fully constructed parser.
         */
        private static volatile Parser<ServiceShowAndHideReq> PARSER;
        /**
         * Presence mask: bit value 1 marks serviceCode as set and bit value 2 marks state as set.
         * These bits alone decide what writeTo emits and what hasServiceCode and hasState report,
         * whatever the stored values are.
         */
        private int bitField0_;
        private boolean state_;
        /**
         * Cached result of IS_INITIALIZED: -1 means not computed yet, 0 means a required field was
         * missing, and 1 means both required fields were present.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Starts as the empty string, so getServiceCode never returns null even when field 1 was
         * never set or parsed.
         */
        private String serviceCode_ = "";

        static {
            // Freezes the shared prototype so no builder or parse writes into DEFAULT_INSTANCE.
            // Edits happen on separate instances that the runtime creates from it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private ServiceShowAndHideReq() {
        }

        /**
         * -2 is ~1 in two's complement, so only presence bit 1 is cleared: a mask of 3 becomes 2.
         * The value is reset to the default instance's empty string, so hasServiceCode turns false
         * and writeTo skips field 1.
         */
        private void clearServiceCode() {
            this.bitField0_ &= -2;
            this.serviceCode_ = getDefaultInstance().getServiceCode();
        }

        /**
         * -3 is ~2, so only bit 2 is cleared: a mask of 3 becomes 1. state_ is also reset to
         * false, because getState returns the stored value whether or not the bit is set.
         */
        private void clearState() {
            this.bitField0_ &= -3;
            this.state_ = false;
        }

        public static ServiceShowAndHideReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns a builder for a new message. The cast narrows the runtime's generic builder type
         * to this message's Builder.
         */
        public static ServiceShowAndHideReq.Builder newBuilder() {
            return (ServiceShowAndHideReq.Builder)DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Reads a varint length prefix and then parses exactly that many bytes, so one stream can
         * carry several messages in sequence. It returns null when the stream is already at its
         * end.
         */
        public static ServiceShowAndHideReq parseDelimitedFrom(InputStream input) throws IOException {
            return (ServiceShowAndHideReq)parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * Each static parse overload delegates to GeneratedMessageLite with DEFAULT_INSTANCE as
         * the prototype. The runtime fills a new instance through MERGE_FROM_STREAM and then
         * checks IS_INITIALIZED, so input that lacks field 1 or field 2 throws
         * InvalidProtocolBufferException.
         */
        public static ServiceShowAndHideReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ServiceShowAndHideReq)parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Returns the same lazily created parser that GET_PARSER stores in PARSER.
         */
        public static Parser<ServiceShowAndHideReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * requireNonNull throws before the mask or the field changes, so a null argument leaves
         * the message exactly as it was. An empty string is accepted and still sets bit 1.
         */
        private void setServiceCode(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 1;
            this.serviceCode_ = value;
        }

        /**
         * Decodes the bytes as UTF-8 into the same String field that setServiceCode uses. The
         * ByteString itself is not kept, so getServiceCodeBytes later encodes the String again.
         */
        private void setServiceCodeBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 1;
            this.serviceCode_ = value.toStringUtf8();
        }

        /**
         * Sets bit 2 even when value is false. An explicit false is therefore written to the wire
         * while an unset state is not, and hasState tells the two apart.
         */
        private void setState(boolean value) {
            this.bitField0_ |= 2;
            this.state_ = value;
        }

        /**
         * Single entry point the lite runtime calls for every generic operation. Each case handles
         * one MethodToInvoke, and firstArg and secondArg mean something different in each case.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object firstArg, Object secondArg) {
            boolean done = false;
            switch(method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ServiceShowAndHideReq();
                // Returns DEFAULT_INSTANCE as the non-null marker for initialized and null for not
                // initialized. A cached 1 or 0 answers immediately without re-checking the fields.
                case IS_INITIALIZED:
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    } else if (isInitialized == 0) {
                        return null;
                    } else {
                        boolean shouldMemoize;
                        // firstArg is a Boolean saying whether this answer may be stored in
                        // memoizedIsInitialized for later calls.
                        if ((Boolean)firstArg) {
                            shouldMemoize = true;
                        } else {
                            shouldMemoize = false;
                        }

                        // serviceCode is checked before state, and either one missing yields null.
                        // Example: a message with only state set fails here, and when memoizing is
                        // allowed it records 0.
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
                // Nothing to freeze: the message holds only a String and a boolean, and there is
                // no repeated list that would need makeImmutable.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new ServiceShowAndHideReq.Builder();
                // Visitor-driven operation over two messages. Under MergeFromVisitor, a field set
                // in other replaces this one's value, and a field unset in other keeps this one's.
                // Example: serviceCode "a" merged with other's "b" gives "b"; merged with an other
                // lacking it, "a" stays.
                case VISIT:
                    Visitor visitor = (Visitor)firstArg;
                    ServiceShowAndHideReq other = (ServiceShowAndHideReq)secondArg;
                    this.serviceCode_ = visitor.visitString(this.hasServiceCode(), this.serviceCode_, other.hasServiceCode(), other.serviceCode_);
                    this.state_ = visitor.visitBoolean(this.hasState(), this.state_, other.hasState(), other.state_);
                    // Only the merge visitor adds other's presence bits. For any other visitor,
                    // this message's mask is left as it was.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }

                    return this;
                // Reads tags until end of input or an end-group tag. Known fields are assigned on
                // this instance in place, and every other tag goes to parseUnknownField. A
                // repeated field number overwrites the earlier value: two tag-10 records leave the
                // second string.
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream)firstArg;
                    ExtensionRegistryLite registry = (ExtensionRegistryLite)secondArg;

                    while(!done) {
                        try {
                            // readTag returns 0 when the input is exhausted, which is the normal
                            // end of a message.
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Tag 10 is field 1 with wire type 2. The string is read before
                                // the bit is set, so an exception inside readString leaves
                                // hasServiceCode unchanged.
                                if (tag == 10) {
                                    String value = input.readString();
                                    this.bitField0_ |= 1;
                                    this.serviceCode_ = value;
                                    continue;
                                }

                                // Tag 16 is field 2 as a varint, read as a boolean. Any nonzero
                                // varint reads as true.
                                if (tag == 16) {
                                    this.bitField0_ |= 2;
                                    this.state_ = input.readBool();
                                    continue;
                                }

                                // Unrecognized tags are stored in unknownFields, so writeTo emits
                                // them again later. A false return means an end-group tag, which
                                // also ends this message.
                                if (this.parseUnknownField(tag, input)) {
                                    continue;
                                }
                            }

                            // Reached for tag 0, or when parseUnknownField reports an end-group
                            // tag.
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the parse error in an unchecked exception, because
                            // dynamicMethod declares no checked exceptions. setUnfinishedMessage
                            // attaches this partly filled instance to the error.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are turned into InvalidProtocolBufferException
                            // with the same message, so callers see one exception type either way.
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                // Once the loop ends, control falls through from MERGE_FROM_STREAM into this case.
                // The returned DEFAULT_INSTANCE only marks completion; the parsed values are in
                // this instance.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // Double-checked locking on the class. The unsynchronized test avoids locking
                // after the first creation, and the second test inside the lock stops two threads
                // from each building a parser.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized(ServiceShowAndHideReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                // Any MethodToInvoke not handled above is rejected here.
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Example: serviceCode "ab" and state true give 1 tag + 1 length + 2 bytes = 4 for field 1
         * and 1 tag + 1 value = 2 for field 2, a total of 6 plus any unknown fields.
         */
        public int getSerializedSize() {
            // -1 marks the size as not yet computed. Any other value is returned directly, which
            // assumes the message has not changed since the first call.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                // Only fields whose presence bit is set contribute to the size, matching exactly
                // what writeTo emits.
                if ((this.bitField0_ & 1) == 1) {
                    size = 0 + CodedOutputStream.computeStringSize(1, this.getServiceCode());
                }

                int total = size;
                if ((this.bitField0_ & 2) == 2) {
                    total = size + CodedOutputStream.computeBoolSize(2, this.state_);
                }

                // Unknown fields kept from parsing are counted too, since writeTo appends them
                // after the known ones.
                size = total + this.unknownFields.getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        public String getServiceCode() {
            return this.serviceCode_;
        }

        /**
         * Encodes the String into a new UTF-8 ByteString on every call; no encoded copy is cached.
         */
        public ByteString getServiceCodeBytes() {
            return ByteString.copyFromUtf8(this.serviceCode_);
        }

        /**
         * Returns the stored value even when hasState is false; in that case it is false.
         */
        public boolean getState() {
            return this.state_;
        }

        /**
         * True only when bit 1 is set, whatever the value is; an explicitly set empty string still
         * reports true.
         */
        public boolean hasServiceCode() {
            boolean result;
            if ((this.bitField0_ & 1) == 1) {
                result = true;
            } else {
                result = false;
            }

            return result;
        }

        /**
         * True only when bit 2 is set. getState alone cannot tell an unset field from an explicit
         * false.
         */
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
         * Writes field 1 and then field 2, each only when its bit is set, so the bytes written
         * match getSerializedSize.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeString(1, this.getServiceCode());
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeBool(2, this.state_);
            }

            // Emits the unrecognized fields captured during parsing after the known ones, so they
            // survive a parse-and-write round trip.
            this.unknownFields.writeTo(output);
        }

        /**
         * Copies prototype into a fresh builder through mergeFrom, which runs the VISIT case with
         * the merge visitor. Only prototype's set fields and their bits are carried over.
         */
        public static ServiceShowAndHideReq.Builder newBuilder(ServiceShowAndHideReq prototype) {
            return ((ServiceShowAndHideReq.Builder)DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * The remaining overloads follow the same delegation. The InputStream and CodedInputStream
         * variants read to the end of input instead of taking a length prefix.
         */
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

        /**
         * Package-level bridges that let the Builder reach the private clearers and setters. Each
         * forwards one call unchanged to the instance it is given.
         */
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

        /**
         * Gives the Builder constructor access to the private DEFAULT_INSTANCE prototype.
         */
        static ServiceShowAndHideReq defaultInstanceForBuilder() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder for ServiceShowAndHideReq. Every write calls copyOnWrite and then forwards
         * through a static bridge; reads go straight to the current instance.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ServiceShowAndHideReq, ServiceShowAndHideReq.Builder> implements ServiceShowAndHideReqOrBuilder {
            private Builder() {
                // Hands the frozen prototype to the base Builder, which uses it as the source of
                // the instance this builder edits.
                super(ServiceShowAndHideReq.defaultInstanceForBuilder());
            }

            public ServiceShowAndHideReq.Builder clearServiceCode() {
                // copyOnWrite swaps in a copy when the current instance has already been returned
                // by build. Messages built earlier therefore keep their values after this clear.
                this.copyOnWrite();
                ServiceShowAndHideReq.clearServiceCodeOn((ServiceShowAndHideReq)this.instance);
                return this;
            }

            public ServiceShowAndHideReq.Builder clearState() {
                this.copyOnWrite();
                ServiceShowAndHideReq.clearStateOn((ServiceShowAndHideReq)this.instance);
                return this;
            }

            /**
             * Reads do not copy anything. They report what the builder's current instance holds,
             * including values set since the last build.
             */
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

            /**
             * A null value throws NullPointerException from the message's setter. copyOnWrite has
             * already run by then, but no field changes.
             */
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

            /**
             * Marks state present even for false, so the built message writes field 2 either way.
             */
            public ServiceShowAndHideReq.Builder setState(boolean value) {
                this.copyOnWrite();
                ServiceShowAndHideReq.setStateOn((ServiceShowAndHideReq)this.instance, value);
                return this;
            }
        }
    }

    /**
     * Read interface shared by the message and its Builder, so code can inspect either one without
     * knowing which it holds.
     */
    public interface ServiceShowAndHideReqOrBuilder extends MessageLiteOrBuilder {
        String getServiceCode();

        ByteString getServiceCodeBytes();

        boolean getState();

        boolean hasServiceCode();

        boolean hasState();
    }

    /**
     * Message with an unsigned 32-bit field numbered 1, which IS_INITIALIZED requires, and an
     * optional string numbered 2. Its wire layout is the same as ServiceSortResp's.
     */
    public static final class ServiceShowAndHideResp extends GeneratedMessageLite<ServiceShowAndHideResp, ServiceShowAndHideResp.Builder> implements ServiceShowAndHideRespOrBuilder {
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int DESC_FIELD_NUMBER = 2;
        /**
         * Declared without a value and assigned in the static block below, which also freezes the
         * instance before other code can reach it.
         */
        private static final ServiceShowAndHideResp DEFAULT_INSTANCE;
        private static volatile Parser<ServiceShowAndHideResp> PARSER;
        /**
         * Bit value 1 records code as set, and bit value 2 records desc as set.
         */
        private int bitField0_;
        /**
         * Holds a uint32 in a Java int. Wire values above 2147483647 read back as negatives:
         * 4294967295 becomes -1, and writeUInt32 writes -1 back as the same five-byte varint.
         */
        private int code_;
        private byte memoizedIsInitialized = -1;
        private String desc_ = "";

        static {
            // The new instance is published to DEFAULT_INSTANCE and then frozen, all during class
            // initialization.
            ServiceShowAndHideResp instance = new ServiceShowAndHideResp();
            DEFAULT_INSTANCE = instance;
            instance.makeImmutable();
        }

        private ServiceShowAndHideResp() {
        }

        /**
         * -2 (~1) clears bit 1 only, and code_ drops to 0, which getCode then returns.
         */
        private void clearCode() {
            this.bitField0_ &= -2;
            this.code_ = 0;
        }

        /**
         * -3 (~2) clears bit 2, and desc_ returns to the default instance's empty string.
         */
        private void clearDesc() {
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

        /**
         * Sets bit 1 for any value, including 0, so an explicit 0 is still written.
         */
        private void setCode(int value) {
            this.bitField0_ |= 1;
            this.code_ = value;
        }

        /**
         * Rejects null before touching the mask. Empty strings are kept and marked present.
         */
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

        /**
         * Same dispatch scheme as ServiceShowAndHideReq; only the field set, the tags and the
         * required-field check differ.
         */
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

                        // Only code is required; desc may be absent. Example: a message holding
                        // only desc yields null here, and records 0 when memoizing is allowed.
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
                // A merge keeps this message's values for fields other lacks. When both have code,
                // other's code wins.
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
                                // Tag 8 is field 1 as a varint, read with readUInt32. Tag 18 below
                                // is field 2 as a length-delimited string.
                                if (tag == 8) {
                                    this.bitField0_ |= 1;
                                    this.code_ = input.readUInt32();
                                    continue;
                                }

                                if (tag == 18) {
                                    // The string is read before the bit is set, so a failed read
                                    // leaves hasDesc as it was.
                                    String value = input.readString();
                                    this.bitField0_ |= 2;
                                    this.desc_ = value;
                                    continue;
                                }

                                // Unrecognized tags are kept for later output. A false return
                                // means an end-group tag, which ends the loop.
                                if (this.parseUnknownField(tag, input)) {
                                    continue;
                                }
                            }

                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                // Reached by fall-through once the stream loop ends. The parsed values already sit
                // in this instance; the prototype returned is only a completion marker.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // Builds one parser shared by all threads, guarded by double-checked locking on
                // the class.
                case GET_PARSER:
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

        /**
         * Example: code 5 and desc "ok" give 1 + 1 = 2 bytes for field 1 and 1 + 1 + 2 = 4 for
         * field 2, 6 in total. A negative code would take 1 + 5 bytes instead of 2.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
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
         * Writes field 1, then field 2, then the unknown fields; fields whose bits are unset do
         * not appear.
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

        /**
         * Merges prototype into a fresh builder, copying only the fields whose presence bits are
         * set there.
         */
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

        /**
         * Static bridges for the Builder, which cannot call the private setters and clearers
         * directly.
         */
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
         * Builder whose mutators call copyOnWrite and then forward to the bridges above; its
         * getters read the current instance.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ServiceShowAndHideResp, ServiceShowAndHideResp.Builder> implements ServiceShowAndHideRespOrBuilder {
            private Builder() {
                super(ServiceShowAndHideResp.defaultInstanceForBuilder());
            }

            /**
             * copyOnWrite runs first, so a message already built from this builder keeps its code.
             * Afterwards build throws until code is set again, since code is required.
             */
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

            /**
             * Copies first if needed, then sets code and its presence bit; any int, negatives
             * included, is accepted.
             */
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

    /**
     * Read interface for ServiceShowAndHideResp, implemented by both the message and its Builder.
     */
    public interface ServiceShowAndHideRespOrBuilder extends MessageLiteOrBuilder {
        int getCode();

        String getDesc();

        ByteString getDescBytes();

        boolean hasCode();

        boolean hasDesc();
    }

    /**
     * Read view shared by ServiceSortResp and its Builder; presence and values are read the same
     * way from either.
     */
    public interface ServiceSortRespOrBuilder extends
        MessageLiteOrBuilder {

        /**
         * <code>required uint32 code = 1;</code>
         */
        boolean hasCode();
        /**
         * <code>required uint32 code = 1;</code>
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
        ByteString
            getDescBytes();
    }

    /**
     * Same two fields and required rule as ServiceShowAndHideResp: a uint32 code numbered 1 that
     * must be present, and an optional string desc numbered 2.
     */
    public  static final class ServiceSortResp extends
        GeneratedMessageLite<
            ServiceSortResp, ServiceSortResp.Builder> implements
        ServiceSortRespOrBuilder {
        /**
         * Sets desc_ to the empty string, so getDesc never returns null before a value arrives.
         */
        private ServiceSortResp() {
            desc_ = "";
        }
        /**
         * Bit 0x1 marks code present, and bit 0x2 marks desc present.
         */
        private int bitField0_;
        /**
         * Stays -1 until IS_INITIALIZED caches 0 or 1.
         */
        private byte memoizedIsInitialized = -1;
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;
        /**
         * <code>required uint32 code = 1;</code>
         */
        @Override
        public boolean hasCode() {
            // Tests bit 0x1 only, so a code explicitly set to 0 still reports true.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>required uint32 code = 1;</code>
         */
        @Override
        public int getCode() {
            return code_;
        }
        /**
         * <code>required uint32 code = 1;</code>
         */
        private void setCode(int value) {
            bitField0_ |= 0x00000001;
            code_ = value;
        }
        /**
         * <code>required uint32 code = 1;</code>
         */
        private void clearCode() {
            // ~0x1 clears only the code bit: a mask of 0x3 becomes 0x2.
            bitField0_ = (bitField0_ & ~0x00000001);
            code_ = 0;
        }

        public static final int DESC_FIELD_NUMBER = 2;
        private String desc_;
        /**
         * <code>optional string desc = 2;</code>
         */
        @Override
        public boolean hasDesc() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional string desc = 2;</code>
         */
        @Override
        public String getDesc() {
            return desc_;
        }
        /**
         * <code>optional string desc = 2;</code>
         */
        @Override
        public ByteString
        getDescBytes() {
            // Returns a new ByteString on each call, encoded from the stored String.
            return ByteString.copyFromUtf8(desc_);
        }
        /**
         * <code>optional string desc = 2;</code>
         */
        private void setDesc(
            String value) {
            // Throws before any change, so a null leaves the old desc and its bit intact.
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
            // Clears bit 0x2 and restores the default's empty string, so writeTo skips field 2.
            desc_ = getDefaultInstance().getDesc();
        }
        /**
         * <code>optional string desc = 2;</code>
         */
        private void setDescBytes(
            ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value.toStringUtf8();
        }

        @Override
        public void writeTo(CodedOutputStream output)
            throws IOException {
            // Emits code as a uint32 varint and desc as a length-delimited string, each only when
            // present, then the unknown fields.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getDesc());
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // Example: code 0 set and desc unset give 1 tag byte + 1 value byte = 2, which is then
            // cached.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                    .computeUInt32Size(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                    .computeStringSize(2, getDesc());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static ServiceSortResp parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
            // GeneratedMessageLite.parseFrom infers the return type from DEFAULT_INSTANCE, so no
            // cast is needed. Input lacking code fails the initialization check and throws.
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ServiceSortResp parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ServiceSortResp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ServiceSortResp parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ServiceSortResp parseFrom(InputStream input)
            throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ServiceSortResp parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ServiceSortResp parseDelimitedFrom(InputStream input)
            throws IOException {
            // Reads one length-prefixed message, so a stream can carry several in sequence;
            // returns null at end of stream.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static ServiceSortResp parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ServiceSortResp parseFrom(
            CodedInputStream input)
            throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ServiceSortResp parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Creates a builder through the prototype's toBuilder.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * toBuilder().mergeFrom(prototype) copies only prototype's present fields into the new
         * builder.
         */
        public static Builder newBuilder(ServiceSortResp prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        // Static accessors used by the Builder.
        static void accessClearCode(ServiceSortResp resp) {
            // Each bridge forwards one call to a private method on the instance the Builder passes
            // in.
            resp.clearCode();
        }

        static void accessClearDesc(ServiceSortResp resp) {
            resp.clearDesc();
        }

        static void accessSetCode(ServiceSortResp resp, int value) {
            resp.setCode(value);
        }

        static void accessSetDesc(ServiceSortResp resp, String value) {
            resp.setDesc(value);
        }

        static void accessSetDescBytes(ServiceSortResp resp, ByteString value) {
            resp.setDescBytes(value);
        }

        static ServiceSortResp accessDefaultInstance() {
            // Gives the Builder constructor the prototype without widening DEFAULT_INSTANCE's
            // visibility.
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder for ServiceSortResp: reads go straight to instance, and writes call copyOnWrite
         * before a static bridge.
         */
        public static final class Builder extends
            GeneratedMessageLite.Builder<
                ServiceSortResp, Builder> implements
            ServiceSortRespOrBuilder {
            private Builder() {
                super(ServiceSortResp.accessDefaultInstance());
            }


            /**
             * <code>required uint32 code = 1;</code>
             */
            @Override
            public boolean hasCode() {
                // instance is typed by the builder's generic parameter, so no cast is needed here.
                return instance.hasCode();
            }
            /**
             * <code>required uint32 code = 1;</code>
             */
            @Override
            public int getCode() {
                return instance.getCode();
            }
            /**
             * <code>required uint32 code = 1;</code>
             */
            public Builder setCode(int value) {
                // copyOnWrite first, so a message already returned by build keeps its old code.
                copyOnWrite();
                ServiceSortResp.accessSetCode(instance, value);
                return this;
            }
            /**
             * <code>required uint32 code = 1;</code>
             */
            public Builder clearCode() {
                // After clearing, hasCode is false and build throws until code is set again.
                copyOnWrite();
                ServiceSortResp.accessClearCode(instance);
                return this;
            }

            /**
             * <code>optional string desc = 2;</code>
             */
            @Override
            public boolean hasDesc() {
                return instance.hasDesc();
            }
            /**
             * <code>optional string desc = 2;</code>
             */
            @Override
            public String getDesc() {
                return instance.getDesc();
            }
            /**
             * <code>optional string desc = 2;</code>
             */
            @Override
            public ByteString
            getDescBytes() {
                return instance.getDescBytes();
            }
            /**
             * <code>optional string desc = 2;</code>
             */
            public Builder setDesc(
                String value) {
                // A null value throws from the message's setter after the copy is made; the copy
                // itself is left unchanged.
                copyOnWrite();
                ServiceSortResp.accessSetDesc(instance, value);
                return this;
            }
            /**
             * <code>optional string desc = 2;</code>
             */
            public Builder clearDesc() {
                copyOnWrite();
                ServiceSortResp.accessClearDesc(instance);
                return this;
            }
            /**
             * <code>optional string desc = 2;</code>
             */
            public Builder setDescBytes(
                ByteString value) {
                copyOnWrite();
                ServiceSortResp.accessSetDescBytes(instance, value);
                return this;
            }
        }
        @Override
        protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
            // Lite-runtime dispatch; each case serves one generic operation on this message type.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ServiceSortResp();
                }
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    // A cached answer short-circuits the check. DEFAULT_INSTANCE stands for
                    // initialized and null for not initialized.
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // arg0 says whether the outcome may be cached in memoizedIsInitialized.
                    boolean shouldMemoize =
                        ((Boolean) arg0).booleanValue();
                    // code is the only required field, so its absence alone decides the result.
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
                // There are no repeated fields, so freezing needs no work.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // A merge takes other's code and desc where other has them, then adds other's
                // presence bits to this mask.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ServiceSortResp other = (ServiceSortResp) arg1;
                    code_ = visitor.visitInt(hasCode(), code_,
                        other.hasCode(), other.code_);
                    desc_ = visitor.visitString(hasDesc(), desc_,
                        other.hasDesc(), other.desc_);
                    if (visitor == MergeFromVisitor
                        .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Fills this instance from the stream until end of input or an end-group tag. A
                // second record for the same field replaces the first.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            // The default branch appears before the numbered cases, but Java
                            // selects by value, so tags 8 and 18 still reach their own cases.
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Any other tag is saved in unknownFields. A false return from
                                // parseUnknownField means an end-group tag and stops parsing.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Field 1 as a varint; a later tag 8 overwrites this value.
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    code_ = input.readUInt32();
                                    break;
                                }
                                // Field 2 as a string, read before the bit is set so a failed read
                                // leaves presence unchanged.
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    desc_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Checked parse errors travel out inside a RuntimeException, with the
                        // partial message attached.
                        throw new RuntimeException(
                            e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    // Returned both for this request and after a completed stream merge. The
                    // merged data lives in this instance, not in the return value.
                    return DEFAULT_INSTANCE;
                }
                // Creates the parser at most once per class under the lock, and afterwards returns
                // it without locking.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (ServiceSortResp.class) {
                            if (PARSER == null) {
                                PARSER =
                                    new DefaultInstanceBasedParser<ServiceSortResp>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default: {
                    throw new UnsupportedOperationException();
                }
            }
        }


        /**
         * Declared after dynamicMethod, but assigned and frozen in the static block below when the
         * class loads.
         */
        private static final ServiceSortResp DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new ServiceSortResp();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ServiceSortResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ServiceSortResp> PARSER;

        /**
         * Returns the same parser instance that GET_PARSER stores in PARSER.
         */
        public static com.google.protobuf.Parser<ServiceSortResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read interface for the repeated string field of ServiceSortReq, shared with its Builder.
     */
    public interface ServiceSortReqOrBuilder extends
        MessageLiteOrBuilder {

        /**
         * <code>repeated string itemIds = 1;</code>
         */
        java.util.List<String>
        getItemIdsList();
        /**
         * <code>repeated string itemIds = 1;</code>
         */
        int getItemIdsCount();
        /**
         * <code>repeated string itemIds = 1;</code>
         */
        String getItemIds(int index);
        /**
         * <code>repeated string itemIds = 1;</code>
         */
        ByteString
            getItemIdsBytes(int index);
    }

    /**
     * Message with a single repeated string field numbered 1 and no required fields, so any
     * instance counts as initialized.
     */
    public  static final class ServiceSortReq extends
        GeneratedMessageLite<
            ServiceSortReq, ServiceSortReq.Builder> implements
        ServiceSortReqOrBuilder {
        private ServiceSortReq() {
            // Starts with the runtime's shared empty list; the first add or set replaces it with a
            // modifiable copy.
            itemIds_ = emptyProtobufList();
        }
        public static final int ITEMIDS_FIELD_NUMBER = 1;
        /**
         * Keeps elements in the order they were added or read from the wire, duplicates included.
         */
        private Internal.ProtobufList<String> itemIds_;
        /**
         * <code>repeated string itemIds = 1;</code>
         */
        @Override
        public java.util.List<String>
        getItemIdsList() {
            // Returns the internal list itself. On a built or parsed message MAKE_IMMUTABLE has
            // frozen it, so writes through this reference throw.
            return itemIds_;
        }
        /**
         * <code>repeated string itemIds = 1;</code>
         */
        @Override
        public int getItemIdsCount() {
            return itemIds_.size();
        }
        /**
         * <code>repeated string itemIds = 1;</code>
         */
        @Override
        public String getItemIds(int index) {
            // index must lie in 0..count-1; otherwise the list throws IndexOutOfBoundsException.
            return itemIds_.get(index);
        }
        /**
         * <code>repeated string itemIds = 1;</code>
         */
        @Override
        public ByteString
        getItemIdsBytes(int index) {
            // Encodes the element to UTF-8 again on each call.
            return ByteString.copyFromUtf8(itemIds_.get(index));
        }
        /**
         * Replaces a frozen or shared list with a modifiable copy before any change, so a list
         * also held by a built message or by DEFAULT_INSTANCE is never altered.
         */
        private void ensureItemIdsIsMutable() {
            if (!itemIds_.isModifiable()) {
                itemIds_ =
                    GeneratedMessageLite.mutableCopy(itemIds_);
            }
        }
        /**
         * <code>repeated string itemIds = 1;</code>
         */
        private void setItemIds(
            int index, String value) {
            // null is rejected before the copy. index must already exist, because set does not
            // grow the list.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemIdsIsMutable();
            itemIds_.set(index, value);
        }
        /**
         * <code>repeated string itemIds = 1;</code>
         */
        private void addItemIds(
            String value) {
            // Appends at the end; the same string may be added any number of times.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemIdsIsMutable();
            itemIds_.add(value);
        }
        /**
         * <code>repeated string itemIds = 1;</code>
         */
        private void addAllItemIds(
            Iterable<String> values) {
            // Makes the list modifiable first, then copies every element of values onto its end in
            // iteration order.
            ensureItemIdsIsMutable();
            AbstractMessageLite.addAll(
                values, itemIds_);
        }
        /**
         * <code>repeated string itemIds = 1;</code>
         */
        private void clearItemIds() {
            // Replaces the list with the shared empty one instead of clearing it in place, leaving
            // any list shared with a built message untouched.
            itemIds_ = emptyProtobufList();
        }
        /**
         * <code>repeated string itemIds = 1;</code>
         */
        private void addItemIdsBytes(
            ByteString value) {
            // Decodes the bytes as UTF-8 and appends the resulting String.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemIdsIsMutable();
            itemIds_.add(value.toStringUtf8());
        }

        @Override
        public void writeTo(CodedOutputStream output)
            throws IOException {
            // Each element becomes its own field-1 record with tag 10, in list order. An empty
            // list writes nothing for this field.
            for (int i = 0; i < itemIds_.size(); i++) {
                output.writeString(1, itemIds_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // Cached after the first call. Example: elements "a" and "bc" give data sizes 1 + 1
            // and 1 + 2, so 5, plus 2 tag bytes, 7 in total.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            {
                int dataSize = 0;
                for (int i = 0; i < itemIds_.size(); i++) {
                    // Each term is the length varint plus the UTF-8 byte count, without the tag.
                    dataSize += CodedOutputStream
                        .computeStringSizeNoTag(itemIds_.get(i));
                }
                size += dataSize;
                // one tag byte per element
                size += 1 * getItemIdsList().size();
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static ServiceSortReq parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ServiceSortReq parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ServiceSortReq parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ServiceSortReq parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ServiceSortReq parseFrom(InputStream input)
            throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ServiceSortReq parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ServiceSortReq parseDelimitedFrom(InputStream input)
            throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static ServiceSortReq parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ServiceSortReq parseFrom(
            CodedInputStream input)
            throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ServiceSortReq parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Builder whose list starts as the prototype's shared empty list and is copied on the
         * first add.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Merges prototype in, which appends prototype's elements to the builder's empty list.
         */
        public static Builder newBuilder(ServiceSortReq prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        // Static accessors used by the Builder.
        static void accessAddAllItemIds(ServiceSortReq req, Iterable<String> values) {
            // Static bridges through which the Builder reaches the private list mutators on its
            // own instance.
            req.addAllItemIds(values);
        }

        static void accessAddItemIds(ServiceSortReq req, String value) {
            req.addItemIds(value);
        }

        static void accessAddItemIdsBytes(ServiceSortReq req, ByteString value) {
            req.addItemIdsBytes(value);
        }

        static void accessClearItemIds(ServiceSortReq req) {
            req.clearItemIds();
        }

        static void accessSetItemIds(ServiceSortReq req, int index, String value) {
            req.setItemIds(index, value);
        }

        static ServiceSortReq accessDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder for ServiceSortReq: list changes go through copyOnWrite and a bridge, and reads
         * hit the current instance.
         */
        public static final class Builder extends
            GeneratedMessageLite.Builder<
                ServiceSortReq, Builder> implements
            ServiceSortReqOrBuilder {
            private Builder() {
                super(ServiceSortReq.accessDefaultInstance());
            }


            /**
             * <code>repeated string itemIds = 1;</code>
             */
            @Override
            public java.util.List<String>
            getItemIdsList() {
                // Wraps the list as unmodifiable so callers cannot edit the instance's list
                // directly and bypass copyOnWrite.
                return java.util.Collections.unmodifiableList(
                    instance.getItemIdsList());
            }
            /**
             * <code>repeated string itemIds = 1;</code>
             */
            @Override
            public int getItemIdsCount() {
                return instance.getItemIdsCount();
            }
            /**
             * <code>repeated string itemIds = 1;</code>
             */
            @Override
            public String getItemIds(int index) {
                return instance.getItemIds(index);
            }
            /**
             * <code>repeated string itemIds = 1;</code>
             */
            @Override
            public ByteString
            getItemIdsBytes(int index) {
                return instance.getItemIdsBytes(index);
            }
            /**
             * <code>repeated string itemIds = 1;</code>
             */
            public Builder setItemIds(
                int index, String value) {
                // Copies first, then replaces the element at index; an index outside the current
                // list throws.
                copyOnWrite();
                ServiceSortReq.accessSetItemIds(instance, index, value);
                return this;
            }
            /**
             * <code>repeated string itemIds = 1;</code>
             */
            public Builder addItemIds(
                String value) {
                // Appends one element to the builder's own instance after any needed copy.
                copyOnWrite();
                ServiceSortReq.accessAddItemIds(instance, value);
                return this;
            }
            /**
             * <code>repeated string itemIds = 1;</code>
             */
            public Builder addAllItemIds(
                Iterable<String> values) {
                // Appends all of values in iteration order.
                copyOnWrite();
                ServiceSortReq.accessAddAllItemIds(instance, values);
                return this;
            }
            /**
             * <code>repeated string itemIds = 1;</code>
             */
            public Builder clearItemIds() {
                // Resets to the shared empty list after copying the instance if needed.
                copyOnWrite();
                ServiceSortReq.accessClearItemIds(instance);
                return this;
            }
            /**
             * <code>repeated string itemIds = 1;</code>
             */
            public Builder addItemIdsBytes(
                ByteString value) {
                copyOnWrite();
                ServiceSortReq.accessAddItemIdsBytes(instance, value);
                return this;
            }
        }
        @Override
        protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
            // Lite-runtime dispatch; unlike the scalar-only messages, freezing and merging here
            // deal with a list.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ServiceSortReq();
                }
                case IS_INITIALIZED: {
                    // There are no required fields, so the answer is always DEFAULT_INSTANCE,
                    // meaning initialized, and nothing is cached.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the list, so a built or parsed message cannot be changed through
                    // getItemIdsList.
                    itemIds_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ServiceSortReq other = (ServiceSortReq) arg1;
                    // Under the merge visitor, other's elements are appended after this one's:
                    // ["a"] merged with ["b", "c"] gives ["a", "b", "c"].
                    itemIds_ = visitor.visitList(itemIds_, other.itemIds_);
                    // A repeated field has no presence bit, so there is nothing to add to a mask
                    // after merging.
                    if (visitor == MergeFromVisitor
                        .INSTANCE) {
                    }
                    return this;
                }
                // Appends one element per tag-10 record, in stream order, until end of input or an
                // end-group tag.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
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
                                // Tag 10 is field 1, length-delimited; every occurrence adds an
                                // element rather than overwriting.
                                case 10: {
                                    String s = input.readString();
                                    // The list may still be the frozen or shared one, so it is
                                    // copied before the first append.
                                    if (!itemIds_.isModifiable()) {
                                        itemIds_ =
                                            GeneratedMessageLite.mutableCopy(itemIds_);
                                    }
                                    itemIds_.add(s);
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // On error, the elements read so far stay in this instance, which is
                        // attached to the thrown exception.
                        throw new RuntimeException(
                            e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    // Also reached by fall-through after a merge; the return value only signals
                    // completion.
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Builds the parser once under the lock, then returns it without locking.
                    if (PARSER == null) {
                        synchronized (ServiceSortReq.class) {
                            if (PARSER == null) {
                                PARSER =
                                    new DefaultInstanceBasedParser<ServiceSortReq>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default: {
                    throw new UnsupportedOperationException();
                }
            }
        }


        private static final ServiceSortReq DEFAULT_INSTANCE;
        static {
            // Created and frozen when the class loads, so its empty list cannot be appended to.
            DEFAULT_INSTANCE = new ServiceSortReq();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ServiceSortReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ServiceSortReq> PARSER;

        public static com.google.protobuf.Parser<ServiceSortReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

   /**
    * Message with a required uint32 numbered 1 and five optional strings numbered 2 to 6; only
    * field 1 affects IS_INITIALIZED.
    */
   public static final class ServiceStartupResp extends GeneratedMessageLite<ServiceStartupResp, ServiceStartupResp.Builder> implements ServiceStartupRespOrBuilder {
      /**
       * Presence mask: values 1, 2, 4, 8, 16 and 32 mark fields 1 to 6 in order.
       */
      private int bitField0_;
      public static final int CODE_FIELD_NUMBER = 1;
      private int code_;
      public static final int DESC_FIELD_NUMBER = 2;
      /**
       * Each string starts empty, so its getter never returns null.
       */
      private String desc_ = "";
      public static final int ACCESSTOKEN_FIELD_NUMBER = 3;
      private String accessToken_ = "";
      public static final int PLUGINOPENURL_FIELD_NUMBER = 4;
      private String pluginOpenUrl_ = "";
      public static final int BIZ_FIELD_NUMBER = 5;
      private String biz_ = "";
      public static final int SERVICETYPE_FIELD_NUMBER = 6;
      private String serviceType_ = "";
      private byte memoizedIsInitialized = -1;
      /**
       * Created by this field initializer and frozen in the static block at the end of the class.
       * Static initializers run in textual order, so the freeze happens while the class is still
       * being initialized.
       */
      private static final ServiceStartupResp DEFAULT_INSTANCE = new ServiceStartupResp();
      private static volatile Parser<ServiceStartupResp> PARSER;

      private ServiceStartupResp() {
      }

      public boolean hasCode() {
         // Bit 1 alone decides presence; a code set to 0 still reports true.
         return (this.bitField0_ & 1) == 1;
      }

      public int getCode() {
         return this.code_;
      }

      private void setCode(int value) {
         this.bitField0_ |= 1;
         this.code_ = value;
      }

      private void clearCode() {
         // -2 is ~1, so only bit 1 is cleared: a mask of 63 becomes 62.
         this.bitField0_ &= -2;
         this.code_ = 0;
      }

      public boolean hasDesc() {
         return (this.bitField0_ & 2) == 2;
      }

      public String getDesc() {
         return this.desc_;
      }

      public ByteString getDescBytes() {
         return ByteString.copyFromUtf8(this.desc_);
      }

      private void setDesc(String value) {
         // Null is rejected before any state change.
         Objects.requireNonNull(value);
         this.bitField0_ |= 2;
         this.desc_ = value;
      }

      private void clearDesc() {
         // -3 is ~2: clears only the desc bit, then restores the default's empty string.
         this.bitField0_ &= -3;
         this.desc_ = getDefaultInstance().getDesc();
      }

      private void setDescBytes(ByteString value) {
         Objects.requireNonNull(value);
         this.bitField0_ |= 2;
         this.desc_ = value.toStringUtf8();
      }

      public boolean hasAccessToken() {
         return (this.bitField0_ & 4) == 4;
      }

      public String getAccessToken() {
         return this.accessToken_;
      }

      public ByteString getAccessTokenBytes() {
         return ByteString.copyFromUtf8(this.accessToken_);
      }

      private void setAccessToken(String value) {
         Objects.requireNonNull(value);
         this.bitField0_ |= 4;
         this.accessToken_ = value;
      }

      private void clearAccessToken() {
         // -5 is ~4: a mask of 7 becomes 3, leaving code and desc marked present.
         this.bitField0_ &= -5;
         this.accessToken_ = getDefaultInstance().getAccessToken();
      }

      private void setAccessTokenBytes(ByteString value) {
         Objects.requireNonNull(value);
         this.bitField0_ |= 4;
         this.accessToken_ = value.toStringUtf8();
      }

      public boolean hasPluginOpenUrl() {
         return (this.bitField0_ & 8) == 8;
      }

      public String getPluginOpenUrl() {
         return this.pluginOpenUrl_;
      }

      public ByteString getPluginOpenUrlBytes() {
         return ByteString.copyFromUtf8(this.pluginOpenUrl_);
      }

      private void setPluginOpenUrl(String value) {
         Objects.requireNonNull(value);
         this.bitField0_ |= 8;
         this.pluginOpenUrl_ = value;
      }

      private void clearPluginOpenUrl() {
         // -9 is ~8, so only the bit for field 4 is cleared.
         this.bitField0_ &= -9;
         this.pluginOpenUrl_ = getDefaultInstance().getPluginOpenUrl();
      }

      private void setPluginOpenUrlBytes(ByteString value) {
         Objects.requireNonNull(value);
         this.bitField0_ |= 8;
         this.pluginOpenUrl_ = value.toStringUtf8();
      }

      public boolean hasBiz() {
         return (this.bitField0_ & 16) == 16;
      }

      public String getBiz() {
         return this.biz_;
      }

      public ByteString getBizBytes() {
         return ByteString.copyFromUtf8(this.biz_);
      }

      private void setBiz(String value) {
         Objects.requireNonNull(value);
         this.bitField0_ |= 16;
         this.biz_ = value;
      }

      private void clearBiz() {
         // -17 is ~16, so only the bit for field 5 is cleared.
         this.bitField0_ &= -17;
         this.biz_ = getDefaultInstance().getBiz();
      }

      private void setBizBytes(ByteString value) {
         Objects.requireNonNull(value);
         this.bitField0_ |= 16;
         this.biz_ = value.toStringUtf8();
      }

      public boolean hasServiceType() {
         return (this.bitField0_ & 32) == 32;
      }

      public String getServiceType() {
         return this.serviceType_;
      }

      public ByteString getServiceTypeBytes() {
         return ByteString.copyFromUtf8(this.serviceType_);
      }

      private void setServiceType(String value) {
         Objects.requireNonNull(value);
         this.bitField0_ |= 32;
         this.serviceType_ = value;
      }

      private void clearServiceType() {
         // -33 is ~32: a mask of 63 becomes 31.
         this.bitField0_ &= -33;
         this.serviceType_ = getDefaultInstance().getServiceType();
      }

      private void setServiceTypeBytes(ByteString value) {
         Objects.requireNonNull(value);
         this.bitField0_ |= 32;
         this.serviceType_ = value.toStringUtf8();
      }

      /**
       * Writes fields 1 to 6 in numeric order, code as a uint32 and the rest as strings, each only
       * if its bit is set, then the unknown fields.
       */
      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) == 1) {
            output.writeUInt32(1, this.code_);
         }

         if ((this.bitField0_ & 2) == 2) {
            output.writeString(2, this.getDesc());
         }

         if ((this.bitField0_ & 4) == 4) {
            output.writeString(3, this.getAccessToken());
         }

         if ((this.bitField0_ & 8) == 8) {
            output.writeString(4, this.getPluginOpenUrl());
         }

         if ((this.bitField0_ & 16) == 16) {
            output.writeString(5, this.getBiz());
         }

         if ((this.bitField0_ & 32) == 32) {
            output.writeString(6, this.getServiceType());
         }

         this.unknownFields.writeTo(output);
      }

      /**
       * Example: with code 0 and desc "x" set and the rest unset, field 1 takes 2 bytes and field
       * 2 takes 1 tag + 1 length + 1 byte = 3, total 5.
       */
      public int getSerializedSize() {
         int size = this.memoizedSerializedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
               size += CodedOutputStream.computeUInt32Size(1, this.code_);
            }

            if ((this.bitField0_ & 2) == 2) {
               size += CodedOutputStream.computeStringSize(2, this.getDesc());
            }

            if ((this.bitField0_ & 4) == 4) {
               size += CodedOutputStream.computeStringSize(3, this.getAccessToken());
            }

            if ((this.bitField0_ & 8) == 8) {
               size += CodedOutputStream.computeStringSize(4, this.getPluginOpenUrl());
            }

            if ((this.bitField0_ & 16) == 16) {
               size += CodedOutputStream.computeStringSize(5, this.getBiz());
            }

            if ((this.bitField0_ & 32) == 32) {
               size += CodedOutputStream.computeStringSize(6, this.getServiceType());
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
         }
      }

      /**
       * Parse entry points delegate to GeneratedMessageLite with the frozen prototype; input
       * lacking field 1 fails the initialization check.
       */
      public static ServiceStartupResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (ServiceStartupResp)parseFrom(DEFAULT_INSTANCE, data);
      }

      public static ServiceStartupResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (ServiceStartupResp)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static ServiceStartupResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (ServiceStartupResp)parseFrom(DEFAULT_INSTANCE, data);
      }

      public static ServiceStartupResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (ServiceStartupResp)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static ServiceStartupResp parseFrom(InputStream input) throws IOException {
         return (ServiceStartupResp)parseFrom(DEFAULT_INSTANCE, input);
      }

      public static ServiceStartupResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (ServiceStartupResp)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static ServiceStartupResp parseDelimitedFrom(InputStream input) throws IOException {
         return (ServiceStartupResp)parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }

      public static ServiceStartupResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (ServiceStartupResp)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static ServiceStartupResp parseFrom(CodedInputStream input) throws IOException {
         return (ServiceStartupResp)parseFrom(DEFAULT_INSTANCE, input);
      }

      public static ServiceStartupResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (ServiceStartupResp)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static ServiceStartupResp.Builder newBuilder() {
         return (ServiceStartupResp.Builder)DEFAULT_INSTANCE.toBuilder();
      }

      public static ServiceStartupResp.Builder newBuilder(ServiceStartupResp prototype) {
         // Copies prototype's present fields into a fresh builder through the merge visitor.
         return (ServiceStartupResp.Builder)((ServiceStartupResp.Builder)DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
      }

      /**
       * Lite-runtime dispatch; the five string fields all follow one pattern that differs only in
       * tag and bit.
       */
      protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
         switch(method) {
         case NEW_MUTABLE_INSTANCE:
            return new ServiceStartupResp();
         case IS_INITIALIZED:
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
               return DEFAULT_INSTANCE;
            } else if (isInitialized == 0) {
               return null;
            } else {
               // Whether this result may be cached in memoizedIsInitialized.
               boolean shouldMemoize = (Boolean)arg0;
               // Only code is checked; the five strings are optional.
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
            return new ServiceStartupResp.Builder();
         case VISIT:
            // Per field, other's value replaces this one's only where other has the bit set.
            GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
            ServiceStartupResp other = (ServiceStartupResp)arg1;
            this.code_ = visitor.visitInt(this.hasCode(), this.code_, other.hasCode(), other.code_);
            this.desc_ = visitor.visitString(this.hasDesc(), this.desc_, other.hasDesc(), other.desc_);
            this.accessToken_ = visitor.visitString(this.hasAccessToken(), this.accessToken_, other.hasAccessToken(), other.accessToken_);
            this.pluginOpenUrl_ = visitor.visitString(this.hasPluginOpenUrl(), this.pluginOpenUrl_, other.hasPluginOpenUrl(), other.pluginOpenUrl_);
            this.biz_ = visitor.visitString(this.hasBiz(), this.biz_, other.hasBiz(), other.biz_);
            this.serviceType_ = visitor.visitString(this.hasServiceType(), this.serviceType_, other.hasServiceType(), other.serviceType_);
            // Bits are combined only when merging: this mask 1 and other mask 6 give 7.
            if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
               this.bitField0_ |= other.bitField0_;
            }

            return this;
         // Each tag is handled inside its own try; any failure still leaves the method with an
         // exception.
         case MERGE_FROM_STREAM:
            CodedInputStream input = (CodedInputStream)arg0;
            ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
            boolean done = false;

            while(!done) {
               try {
                  int tag = input.readTag();
                  switch(tag) {
                  // End of input.
                  case 0:
                     done = true;
                     break;
                  // Tag 8: field 1 as a varint.
                  case 8:
                     this.bitField0_ |= 1;
                     this.code_ = input.readUInt32();
                     break;
                  case 18: {
                     String s = input.readString();
                     this.bitField0_ |= 2;
                     this.desc_ = s;
                     break;
                  }
                  // Tags 18, 26, 34, 42 and 50 are fields 2 to 6 with wire type 2, each computed
                  // as (field << 3) | 2; 26 is field 3.
                  case 26: {
                     String s = input.readString();
                     this.bitField0_ |= 4;
                     this.accessToken_ = s;
                     break;
                  }
                  // Tag 34 = (4 << 3) | 2, field 4.
                  case 34: {
                     String s = input.readString();
                     this.bitField0_ |= 8;
                     this.pluginOpenUrl_ = s;
                     break;
                  }
                  // Tag 42 = (5 << 3) | 2, field 5.
                  case 42: {
                     String s = input.readString();
                     this.bitField0_ |= 16;
                     this.biz_ = s;
                     break;
                  }
                  // Tag 50 = (6 << 3) | 2, field 6.
                  case 50: {
                     String s = input.readString();
                     this.bitField0_ |= 32;
                     this.serviceType_ = s;
                     break;
                  }
                  // The last branch has no break and simply leaves the switch. Unknown tags are
                  // kept, and a false return (end-group tag) stops the loop.
                  default:
                     if (!this.parseUnknownField(tag, input)) {
                        done = true;
                     }
                  }
               } catch (InvalidProtocolBufferException e) {
                  // Wraps parse errors with the partly filled instance attached.
                  throw new RuntimeException(e.setUnfinishedMessage(this));
               } catch (IOException e) {
                  throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
               }
            }
         // Control falls here once the merge loop finishes; the returned prototype is only a
         // completion marker.
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            // Double-checked creation: the outer test skips locking once the parser exists, and
            // the inner test prevents a second one.
            if (PARSER == null) {
               synchronized(ServiceStartupResp.class) {
                  if (PARSER == null) {
                     PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  }
               }
            }

            return PARSER;
         default:
            throw new UnsupportedOperationException();
         }
      }

      static {
         // Freezes the prototype created in the field initializer, after every static field above
         // it has been set.
         DEFAULT_INSTANCE.makeImmutable();
      }

      public static ServiceStartupResp getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<ServiceStartupResp> parser() {
         return DEFAULT_INSTANCE.getParserForType();
      }

      // Package-level accessors used by the Builder to reach the private mutators.
      static void resetAccessToken(ServiceStartupResp resp) {
         // Each reset bridge clears one field and its bit, leaving the other fields as they are.
         resp.clearAccessToken();
      }

      static void resetBiz(ServiceStartupResp resp) {
         resp.clearBiz();
      }

      static void resetCode(ServiceStartupResp resp) {
         resp.clearCode();
      }

      static void resetDesc(ServiceStartupResp resp) {
         resp.clearDesc();
      }

      static void resetPluginOpenUrl(ServiceStartupResp resp) {
         resp.clearPluginOpenUrl();
      }

      static void resetServiceType(ServiceStartupResp resp) {
         resp.clearServiceType();
      }

      static void assignAccessToken(ServiceStartupResp resp, String value) {
         // Setter bridges forward to the private setters, which reject null strings and
         // ByteStrings.
         resp.setAccessToken(value);
      }

      static void assignAccessTokenBytes(ServiceStartupResp resp, ByteString value) {
         resp.setAccessTokenBytes(value);
      }

      static void assignBiz(ServiceStartupResp resp, String value) {
         resp.setBiz(value);
      }

      static void assignBizBytes(ServiceStartupResp resp, ByteString value) {
         resp.setBizBytes(value);
      }

      static void assignCode(ServiceStartupResp resp, int value) {
         resp.setCode(value);
      }

      static void assignDesc(ServiceStartupResp resp, String value) {
         resp.setDesc(value);
      }

      static void assignDescBytes(ServiceStartupResp resp, ByteString value) {
         resp.setDescBytes(value);
      }

      static void assignPluginOpenUrl(ServiceStartupResp resp, String value) {
         resp.setPluginOpenUrl(value);
      }

      static void assignPluginOpenUrlBytes(ServiceStartupResp resp, ByteString value) {
         resp.setPluginOpenUrlBytes(value);
      }

      static void assignServiceType(ServiceStartupResp resp, String value) {
         resp.setServiceType(value);
      }

      static void assignServiceTypeBytes(ServiceStartupResp resp, ByteString value) {
         resp.setServiceTypeBytes(value);
      }

      static ServiceStartupResp fetchDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      /**
       * Builder for ServiceStartupResp; each mutator calls copyOnWrite before forwarding through
       * the reset or assign bridges.
       */
      public static final class Builder extends GeneratedMessageLite.Builder<ServiceStartupResp, ServiceStartupResp.Builder> implements TempPluginBuf.ServiceStartupRespOrBuilder {
         private Builder() {
            // Passes the frozen prototype to the base Builder, which uses it as the source of the
            // instance edited here.
            super(ServiceStartupResp.fetchDefaultInstance());
         }

         public boolean hasCode() {
            return ((ServiceStartupResp)this.instance).hasCode();
         }

         public int getCode() {
            return ((ServiceStartupResp)this.instance).getCode();
         }

         /**
          * instance is already typed as the message, so the bridges accept it without a cast.
          */
         public ServiceStartupResp.Builder setCode(int value) {
            this.copyOnWrite();
            ServiceStartupResp.assignCode(this.instance, value);
            return this;
         }

         /**
          * After clearing, hasCode is false and build throws until code is set again.
          */
         public ServiceStartupResp.Builder clearCode() {
            this.copyOnWrite();
            ServiceStartupResp.resetCode(this.instance);
            return this;
         }

         public boolean hasDesc() {
            return ((ServiceStartupResp)this.instance).hasDesc();
         }

         public String getDesc() {
            return ((ServiceStartupResp)this.instance).getDesc();
         }

         public ByteString getDescBytes() {
            return ((ServiceStartupResp)this.instance).getDescBytes();
         }

         public ServiceStartupResp.Builder setDesc(String value) {
            this.copyOnWrite();
            ServiceStartupResp.assignDesc(this.instance, value);
            return this;
         }

         public ServiceStartupResp.Builder clearDesc() {
            this.copyOnWrite();
            ServiceStartupResp.resetDesc(this.instance);
            return this;
         }

         public ServiceStartupResp.Builder setDescBytes(ByteString value) {
            this.copyOnWrite();
            ServiceStartupResp.assignDescBytes(this.instance, value);
            return this;
         }

         public boolean hasAccessToken() {
            return ((ServiceStartupResp)this.instance).hasAccessToken();
         }

         public String getAccessToken() {
            return ((ServiceStartupResp)this.instance).getAccessToken();
         }

         public ByteString getAccessTokenBytes() {
            return ((ServiceStartupResp)this.instance).getAccessTokenBytes();
         }

         /**
          * Copies first if needed; a null value then throws from the message's setter without
          * changing the field.
          */
         public ServiceStartupResp.Builder setAccessToken(String value) {
            this.copyOnWrite();
            ServiceStartupResp.assignAccessToken(this.instance, value);
            return this;
         }

         public ServiceStartupResp.Builder clearAccessToken() {
            this.copyOnWrite();
            ServiceStartupResp.resetAccessToken(this.instance);
            return this;
         }

         public ServiceStartupResp.Builder setAccessTokenBytes(ByteString value) {
            this.copyOnWrite();
            ServiceStartupResp.assignAccessTokenBytes(this.instance, value);
            return this;
         }

         public boolean hasPluginOpenUrl() {
            return ((ServiceStartupResp)this.instance).hasPluginOpenUrl();
         }

         public String getPluginOpenUrl() {
            return ((ServiceStartupResp)this.instance).getPluginOpenUrl();
         }

         public ByteString getPluginOpenUrlBytes() {
            return ((ServiceStartupResp)this.instance).getPluginOpenUrlBytes();
         }

         public ServiceStartupResp.Builder setPluginOpenUrl(String value) {
            this.copyOnWrite();
            ServiceStartupResp.assignPluginOpenUrl(this.instance, value);
            return this;
         }

         public ServiceStartupResp.Builder clearPluginOpenUrl() {
            this.copyOnWrite();
            ServiceStartupResp.resetPluginOpenUrl(this.instance);
            return this;
         }

         public ServiceStartupResp.Builder setPluginOpenUrlBytes(ByteString value) {
            this.copyOnWrite();
            ServiceStartupResp.assignPluginOpenUrlBytes(this.instance, value);
            return this;
         }

         public boolean hasBiz() {
            return ((ServiceStartupResp)this.instance).hasBiz();
         }

         public String getBiz() {
            return ((ServiceStartupResp)this.instance).getBiz();
         }

         public ByteString getBizBytes() {
            return ((ServiceStartupResp)this.instance).getBizBytes();
         }

         public ServiceStartupResp.Builder setBiz(String value) {
            this.copyOnWrite();
            ServiceStartupResp.assignBiz(this.instance, value);
            return this;
         }

         public ServiceStartupResp.Builder clearBiz() {
            this.copyOnWrite();
            ServiceStartupResp.resetBiz(this.instance);
            return this;
         }

         public ServiceStartupResp.Builder setBizBytes(ByteString value) {
            this.copyOnWrite();
            ServiceStartupResp.assignBizBytes(this.instance, value);
            return this;
         }

         public boolean hasServiceType() {
            return ((ServiceStartupResp)this.instance).hasServiceType();
         }

         public String getServiceType() {
            return ((ServiceStartupResp)this.instance).getServiceType();
         }

         public ByteString getServiceTypeBytes() {
            return ((ServiceStartupResp)this.instance).getServiceTypeBytes();
         }

         public ServiceStartupResp.Builder setServiceType(String value) {
            this.copyOnWrite();
            ServiceStartupResp.assignServiceType(this.instance, value);
            return this;
         }

         public ServiceStartupResp.Builder clearServiceType() {
            this.copyOnWrite();
            ServiceStartupResp.resetServiceType(this.instance);
            return this;
         }

         public ServiceStartupResp.Builder setServiceTypeBytes(ByteString value) {
            this.copyOnWrite();
            ServiceStartupResp.assignServiceTypeBytes(this.instance, value);
            return this;
         }
      }
   }

   /**
    * Read interface shared by ServiceStartupResp and its Builder.
    */
   public interface ServiceStartupRespOrBuilder extends MessageLiteOrBuilder {
      boolean hasCode();

      int getCode();

      boolean hasDesc();

      String getDesc();

      ByteString getDescBytes();

      boolean hasAccessToken();

      String getAccessToken();

      ByteString getAccessTokenBytes();

      boolean hasPluginOpenUrl();

      String getPluginOpenUrl();

      ByteString getPluginOpenUrlBytes();

      boolean hasBiz();

      String getBiz();

      ByteString getBizBytes();

      boolean hasServiceType();

      String getServiceType();

      ByteString getServiceTypeBytes();
   }
    /**
     * Message with two required strings numbered 1 and 2, an optional boolean numbered 3 whose
     * unset value is true, and three optional strings numbered 4 to 6.
     */
    public static final class ServiceStartupReq extends
            GeneratedMessageLite<
                    ServiceStartupReq, ServiceStartupReq.Builder>
            implements ServiceStartupReqOrBuilder {
        private ServiceStartupReq() {
            serviceCode_ = "";
            versionCode_ = "";
            // isAuthorize_ starts true, so getIsAuthorize returns true until something sets it,
            // while hasIsAuthorize stays false.
            isAuthorize_ = true;
            api_ = "";
            param_ = "";
            callback_ = "";
        }

        /**
         * Bits 0x1 to 0x20 mark fields 1 to 6 as present, in order.
         */
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        public static final int SERVICECODE_FIELD_NUMBER = 1;
        private String serviceCode_;
        /**
         * <code>required string serviceCode = 1;</code>
         */
        public boolean hasServiceCode() {
            // Present only when bit 0x1 is set; the value itself is not inspected.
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
            return ByteString.copyFromUtf8(serviceCode_);
        }
        /**
         * <code>required string serviceCode = 1;</code>
         */
        private void setServiceCode(
                String value) {
            // Throws before any change, so a null leaves the old value and its bit.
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
            // ~0x1 clears the serviceCode bit; the message then fails IS_INITIALIZED until field 1
            // is set again.
            bitField0_ = (bitField0_ & ~0x00000001);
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
            // Clearing versionCode likewise leaves the message uninitialized.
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
            // Sets bit 0x4 even for true, so an explicit true is written while the unset default
            // is not.
            bitField0_ |= 0x00000004;
            isAuthorize_ = value;
        }
        /**
         * <code>optional bool isAuthorize = 3 [default = true];</code>
         */
        private void clearIsAuthorize() {
            // Resets to true rather than false: afterwards getIsAuthorize is true, hasIsAuthorize
            // is false, and writeTo omits field 3.
            bitField0_ = (bitField0_ & ~0x00000004);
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
            // api_ returns to the default's empty string, and bit 0x8 is cleared.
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

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fields are written in numeric order from 1 to 6, each only when its bit is set.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getServiceCode());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getVersionCode());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // Written only when set. When field 3 is absent, a message of this class read back
                // keeps true from its constructor.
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
            // Example: with only serviceCode "s1" and versionCode "v" set, field 1 takes 1 + 1 + 2
            // = 4 and field 2 takes 1 + 1 + 1 = 3, total 7.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeStringSize(1, getServiceCode());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getVersionCode());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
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
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static ServiceStartupReq parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Parsing rejects input lacking field 1 or field 2, because of the initialization
            // check.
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

        public static ServiceStartupReq parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads one length-prefixed message from a stream; returns null at end of stream.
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
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(ServiceStartupReq prototype) {
            // Copies prototype's set fields, including an explicit isAuthorize, into the new
            // builder.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Builder for ServiceStartupReq; writes call copyOnWrite and forward through the numbered
         * static bridges, and reads go straight to instance.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ServiceStartupReq, Builder>
                implements ServiceStartupReqOrBuilder {
            private Builder() {
                // Hands the prototype from getDefaultInstanceForBuilder to the base Builder.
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
                copyOnWrite();
                // Each numbered bridge forwards to the matching private setter, which rejects
                // null.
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
                // Copies first, then sets the value and bit 0x4, so false and true are both
                // written when built.
                ServiceStartupReq.setIsAuthorize2(instance, value);
                return this;
            }
            /**
             * <code>optional bool isAuthorize = 3 [default = true];</code>
             */
            public Builder clearIsAuthorize() {
                copyOnWrite();
                // Clearing restores true, not false, and removes field 3 from the output.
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
            // Lite-runtime dispatch. There is no default branch, so unmatched operations leave the
            // switch and reach the throw after it.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ServiceStartupReq();
                }
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    // Cached outcome: DEFAULT_INSTANCE for initialized, null otherwise.
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // serviceCode is checked first, then versionCode. The first one missing
                    // decides the result, which is cached as 0 when allowed.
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
                // Only scalars and strings are held, so nothing needs freezing.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // A merge takes other's value for each field other has set, including an explicit
                // isAuthorize false over this one's true.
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
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Fills this instance until end of input; a second record for the same field
                // replaces the first.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            // default comes before the numbered cases, but it runs only for tags
                            // that none of them matches.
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
                                // Tag 10 is field 1 as a string, read before the bit is set so a
                                // failure leaves the bit unset.
                                case 10: {
                                    String s = input.readString();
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
                                // Tag 24 = (3 << 3) | 0: field 3 as a varint boolean.
                                case 24: {
                                    bitField0_ |= 0x00000004;
                                    isAuthorize_ = input.readBool();
                                    break;
                                }
                                // Tags 34, 42 and 50 are fields 4, 5 and 6 as length-delimited
                                // strings.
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
                        // Parse errors leave the method carrying this partly filled instance.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The merge block has no break after its try, so a finished merge falls through
                // here and returns the prototype as a completion marker.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked creation: the outer test skips locking once the parser is
                    // set, and the inner test prevents a second parser.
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
            // Reached for any operation the switch does not handle.
            throw new UnsupportedOperationException();
        }

        /**
         * Assigned and frozen in the static block below when the class loads.
         */
        private static final ServiceStartupReq DEFAULT_INSTANCE;
        static
        {
            DEFAULT_INSTANCE = new ServiceStartupReq();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ServiceStartupReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ServiceStartupReq> PARSER;

        public static Parser<ServiceStartupReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Package-level bridges the Builder calls after copyOnWrite; each forwards to one private
         * mutator on the given instance.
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

        /**
         * Forwards to the boolean setter, which marks bit 0x4 present.
         */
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
         * Lets the Builder constructor start from the private prototype.
         */
        static ServiceStartupReq getDefaultInstanceForBuilder() {
            return DEFAULT_INSTANCE;
        }
    }

    /**
     * Read interface implemented by ServiceStartupReq and its Builder.
     */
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

    /**
     * Enum with two wire numbers, 1 and 2, used by ServiceInfo field 17. forNumber maps numbers
     * back to constants and gives null for anything else.
     */
    public enum GroupType implements com.google.protobuf.Internal.EnumLite {
        SERVICE(1),
        DIR(2),
        ;

        /**
         * Compile-time copies of the wire numbers, usable as switch labels.
         */
        public static final int SERVICE_VALUE = 1;
        public static final int DIR_VALUE = 2;

        @Override
        public final int getNumber() {
            // Returns the wire number passed to the constructor, for example 2 for DIR.
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static GroupType valueOf(int value) {
            // Delegates straight to forNumber. Unlike the built-in valueOf(String), an unknown
            // number gives null instead of throwing.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static GroupType forNumber(int value) {
            // Unknown numbers such as 0 or 3 give null. ServiceInfo.getType substitutes SERVICE,
            // and its parser stores such numbers as unknown fields.
            switch (value) {
                case 1:
                    return SERVICE;
                case 2:
                    return DIR;
                default:
                    return null;
            }
        }

        /**
         * Returns a map object whose lookup delegates to forNumber.
         */
        public static com.google.protobuf.Internal.EnumLiteMap<GroupType>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * One stateless instance shared by all callers.
         */
        private static final com.google.protobuf.Internal.EnumLiteMap<
                GroupType> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<GroupType>() {
                    @Override
                    public GroupType findValueByNumber(int number) {
                        return GroupType.forNumber(number);
                    }
                };

        /**
         * Wire number, set once by the constructor.
         */
        private final int value;

        private GroupType(int value) {
            this.value = value;
        }
    }

    /**
     * Protobuf type {@code ServiceInfo}
     */
    /**
     * The read side of ServiceInfo (what the message and its generated code read); absent from the
     * partial copies, written from the getters ServiceInfo overrides.
     */
    public interface ServiceInfoOrBuilder extends MessageLiteOrBuilder {
        /**
         * getType never returns null; an unrecognized stored number reads as SERVICE.
         */
        GroupType getType();
        boolean hasType();
        boolean hasServiceCode();
        String getServiceCode();
        ByteString getServiceCodeBytes();
        boolean hasServiceName();
        String getServiceName();
        ByteString getServiceNameBytes();
        boolean hasServiceSimpleName();
        String getServiceSimpleName();
        ByteString getServiceSimpleNameBytes();
        boolean hasVersionCode();
        String getVersionCode();
        ByteString getVersionCodeBytes();
        boolean hasIconUrl();
        String getIconUrl();
        ByteString getIconUrlBytes();
        boolean hasCategoryCode();
        String getCategoryCode();
        ByteString getCategoryCodeBytes();
        boolean hasCategoryName();
        String getCategoryName();
        ByteString getCategoryNameBytes();
        boolean hasCategoryIndex();
        int getCategoryIndex();
        boolean hasIsExpired();
        int getIsExpired();
        boolean hasIsPromotion();
        boolean getIsPromotion();
        boolean hasSort();
        int getSort();
        boolean hasDisplay();
        boolean getDisplay();
        boolean hasDisplayNewLogo();
        boolean getDisplayNewLogo();
        boolean hasPluginPosition();
        String getPluginPosition();
        ByteString getPluginPositionBytes();
        boolean hasExpireStatus();
        int getExpireStatus();
        boolean hasRemainingDays();
        int getRemainingDays();
        /**
         * Child messages of the same type, forming a tree; each element is itself a full
         * ServiceInfo.
         */
        List<ServiceInfo> getServiceInfoListList();
        int getServiceInfoListCount();
        ServiceInfo getServiceInfoList(int index);
    }

    /**
     * Recursive message with sixteen optional scalar or string fields numbered 1 to 16 and a
     * GroupType numbered 17 that IS_INITIALIZED requires. Field 18 is a repeated list of child
     * ServiceInfo messages, and every child must also be initialized.
     */
    public static final class ServiceInfo extends
            GeneratedMessageLite<
                    ServiceInfo, ServiceInfo.Builder> implements
            ServiceInfoOrBuilder {
        /**
         * Created by its field initializer when the class loads. It is the prototype for builders
         * and parsing, and the source of every string clear method's reset value.
         */
        private static final ServiceInfo DEFAULT_INSTANCE = new ServiceInfo();
        /**
         * Bits 0x1 to 0x8000 mark fields 1 to 16 in field order, and 0x10000 marks type, field 17.
         * The child list has no bit.
         */
        private int bitField0_;
        /**
         * uint32 values from the wire are stored in Java ints, so values above 2147483647 appear
         * negative here and in the other int fields.
         */
        private int categoryIndex_;
        private boolean displayNewLogo_;
        private boolean display_;
        private int expireStatus_;
        private int isExpired_;
        private boolean isPromotion_;
        private int remainingDays_;
        private int sort_;
        private String serviceCode_ = "";
        private String serviceName_ = "";
        private String serviceSimpleName_ = "";
        private String versionCode_ = "";
        /**
         * Wire number of the GroupType: 1 (SERVICE) until set. It is kept as a raw number so that
         * getType can map it.
         */
        private int type_ = 1;
        /**
         * Starts as the shared empty list and is copied on the first change.
         */
        private com.google.protobuf.Internal.ProtobufList<ServiceInfo> serviceInfoList_ = GeneratedMessageLite.emptyProtobufList();

        @Override
        public GroupType getType() {
            // Maps the stored number to a constant; a number forNumber does not know falls back to
            // SERVICE rather than null.
            GroupType result = GroupType.forNumber(type_);
            return result == null ? GroupType.SERVICE : result;
        }

        @Override
        public boolean hasType() {
            // type uses the highest bit, 0x10000, although it is field 17. An unrecognized number
            // from the wire never sets this bit.
            return ((bitField0_ & 0x00010000) == 0x00010000);
        }

        @Override
        public boolean hasServiceCode() {
            // Each hasX tests one mask bit. For example, a mask of 0x10001 reports serviceCode and
            // type as present and everything else as absent.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public String getServiceCode() {
            return serviceCode_;
        }

        @Override
        public ByteString
        getServiceCodeBytes() {
            return ByteString.copyFromUtf8(serviceCode_);
        }

        @Override
        public boolean hasServiceName() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public String getServiceName() {
            return serviceName_;
        }

        @Override
        public ByteString
        getServiceNameBytes() {
            return ByteString.copyFromUtf8(serviceName_);
        }

        @Override
        public boolean hasServiceSimpleName() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public String getServiceSimpleName() {
            return serviceSimpleName_;
        }

        @Override
        public ByteString
        getServiceSimpleNameBytes() {
            return ByteString.copyFromUtf8(serviceSimpleName_);
        }

        @Override
        public boolean hasVersionCode() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        @Override
        public String getVersionCode() {
            return versionCode_;
        }

        @Override
        public ByteString
        getVersionCodeBytes() {
            return ByteString.copyFromUtf8(versionCode_);
        }

        /**
         * Bits 0x10 to 0x8000 follow fields 5 to 16 one by one.
         */
        @Override
        public boolean hasIconUrl() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        @Override
        public boolean hasCategoryCode() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        @Override
        public boolean hasCategoryName() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        @Override
        public boolean hasCategoryIndex() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        @Override
        public boolean hasIsExpired() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }

        @Override
        public boolean hasIsPromotion() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }

        @Override
        public boolean hasSort() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }

        @Override
        public int getSort() {
            return sort_;
        }

        @Override
        public boolean hasDisplay() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }

        @Override
        public boolean hasDisplayNewLogo() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }

        @Override
        public boolean hasPluginPosition() {
            return ((bitField0_ & 0x00002000) == 0x00002000);
        }

        @Override
        public boolean hasExpireStatus() {
            return ((bitField0_ & 0x00004000) == 0x00004000);
        }

        @Override
        public boolean hasRemainingDays() {
            return ((bitField0_ & 0x00008000) == 0x00008000);
        }

        @Override
        public List<ServiceInfo> getServiceInfoListList() {
            // Returns the internal list; after MAKE_IMMUTABLE it cannot be modified through this
            // reference.
            return serviceInfoList_;
        }

        /**
         * The same list, viewed through the read interface.
         */
        public List<? extends ServiceInfoOrBuilder>
        getServiceInfoListOrBuilderList() {
            return serviceInfoList_;
        }

        @Override
        public int getServiceInfoListCount() {
            return serviceInfoList_.size();
        }

        @Override
        public ServiceInfo getServiceInfoList(int index) {
            // index must lie in 0..count-1.
            return serviceInfoList_.get(index);
        }

        public ServiceInfoOrBuilder getServiceInfoListOrBuilder(
                int index) {
            return serviceInfoList_.get(index);
        }

        /**
         * Writes fields 1 to 18 in numeric order: strings, uint32s and booleans where their bits
         * are set, type as an enum varint, then each child as a length-delimited nested message.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getServiceCode());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getServiceName());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getServiceSimpleName());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeString(4, getVersionCode());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeString(5, getIconUrl());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeString(6, getCategoryCode());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeString(7, getCategoryName());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeUInt32(8, categoryIndex_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeUInt32(9, isExpired_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeBool(10, isPromotion_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.writeUInt32(11, sort_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.writeBool(12, display_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                output.writeBool(13, displayNewLogo_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                output.writeString(14, getPluginPosition());
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                output.writeUInt32(15, expireStatus_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                output.writeUInt32(16, remainingDays_);
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                // Field 17 needs a two-byte tag, (17 << 3) | 0 = 136, which does not fit in a
                // single varint byte.
                output.writeEnum(17, type_);
            }
            // Each child is written with tag 146 and its own length prefix, in list order; an
            // empty list adds nothing.
            for (int i = 0; i < serviceInfoList_.size(); i++) {
                output.writeMessage(18, serviceInfoList_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // Cached after the first call; each child caches its own size inside itself.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeStringSize(1, getServiceCode());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getServiceName());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeStringSize(3, getServiceSimpleName());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeStringSize(4, getVersionCode());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeStringSize(5, getIconUrl());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeStringSize(6, getCategoryCode());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeStringSize(7, getCategoryName());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeUInt32Size(8, categoryIndex_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream
                        .computeUInt32Size(9, isExpired_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream
                        .computeBoolSize(10, isPromotion_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += CodedOutputStream
                        .computeUInt32Size(11, sort_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += CodedOutputStream
                        .computeBoolSize(12, display_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += CodedOutputStream
                        .computeBoolSize(13, displayNewLogo_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                size += CodedOutputStream
                        .computeStringSize(14, getPluginPosition());
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                size += CodedOutputStream
                        .computeUInt32Size(15, expireStatus_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                size += CodedOutputStream
                        .computeUInt32Size(16, remainingDays_);
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                // Example: type DIR gives 2 tag bytes + 1 value byte = 3.
                size += CodedOutputStream
                        .computeEnumSize(17, type_);
            }
            // computeMessageSize adds the tag, the child's length varint and the child's own size,
            // recursing down the tree.
            for (int i = 0; i < serviceInfoList_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(18, serviceInfoList_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Inserts at index, which may equal the current size to append; larger indices throw.
         */
        private void addServiceInfoList(
                int index, ServiceInfo value) {
            Objects.requireNonNull(value);
            ensureServiceInfoListIsMutable();
            serviceInfoList_.add(index, value);
        }

        /**
         * build on the child builder throws when the child lacks its type, so an uninitialized
         * child never enters the list this way.
         */
        private void addServiceInfoList(
                Builder builderForValue) {
            ensureServiceInfoListIsMutable();
            serviceInfoList_.add(builderForValue.build());
        }

        private void addServiceInfoList(
                int index, Builder builderForValue) {
            ensureServiceInfoListIsMutable();
            serviceInfoList_.add(index, builderForValue.build());
        }

        /**
         * Replaces an existing element with the built child; index must already exist.
         */
        private void setServiceInfoList(
                int index, Builder builderForValue) {
            ensureServiceInfoListIsMutable();
            serviceInfoList_.set(index, builderForValue.build());
        }

        /**
         * Every parse entry point passes DEFAULT_INSTANCE as the prototype, then runs an
         * initialization check covering type and every nested child.
         */
        public static ServiceInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ServiceInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceInfo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ServiceInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix, then that many bytes as one message.
         */
        public static ServiceInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ServiceInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ServiceInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Fresh builder merged with prototype: present fields are copied, and prototype's children
         * are appended.
         */
        public static Builder newBuilder(ServiceInfo prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        // Static accessors through which the builder reaches the private mutators.

        static void accessSetCategoryIndex(ServiceInfo info, int value) {
            // Each bridge forwards one call unchanged; checks such as rejecting null happen in the
            // private method it calls.
            info.setCategoryIndex(value);
        }

        static void accessSetCategoryName(ServiceInfo info, String value) {
            info.setCategoryName(value);
        }

        static void accessSetCategoryNameBytes(ServiceInfo info, ByteString value) {
            info.setCategoryNameBytes(value);
        }

        static void accessSetDisplay(ServiceInfo info, boolean value) {
            info.setDisplay(value);
        }

        static void accessSetDisplayNewLogo(ServiceInfo info, boolean value) {
            info.setDisplayNewLogo(value);
        }

        static void accessSetExpireStatus(ServiceInfo info, int value) {
            info.setExpireStatus(value);
        }

        static void accessSetIconUrl(ServiceInfo info, String value) {
            info.setIconUrl(value);
        }

        static void accessSetIconUrlBytes(ServiceInfo info, ByteString value) {
            info.setIconUrlBytes(value);
        }

        static void accessSetIsExpired(ServiceInfo info, int value) {
            info.setIsExpired(value);
        }

        static void accessSetIsPromotion(ServiceInfo info, boolean value) {
            info.setIsPromotion(value);
        }

        static void accessSetPluginPosition(ServiceInfo info, String value) {
            info.setPluginPosition(value);
        }

        static void accessSetPluginPositionBytes(ServiceInfo info, ByteString value) {
            info.setPluginPositionBytes(value);
        }

        static void accessSetRemainingDays(ServiceInfo info, int value) {
            info.setRemainingDays(value);
        }

        static void accessSetServiceCode(ServiceInfo info, String value) {
            info.setServiceCode(value);
        }

        static void accessSetServiceCodeBytes(ServiceInfo info, ByteString value) {
            info.setServiceCodeBytes(value);
        }

        static void accessSetServiceInfoListBuilder(ServiceInfo info, int index, Builder builderForValue) {
            // Builds the child before replacing the element; an uninitialized child builder throws
            // before the element is replaced.
            info.setServiceInfoList(index, builderForValue);
        }

        static void accessSetServiceInfoList(ServiceInfo info, int index, ServiceInfo value) {
            info.setServiceInfoList(index, value);
        }

        static void accessSetServiceName(ServiceInfo info, String value) {
            info.setServiceName(value);
        }

        static void accessSetServiceNameBytes(ServiceInfo info, ByteString value) {
            info.setServiceNameBytes(value);
        }

        static void accessSetServiceSimpleName(ServiceInfo info, String value) {
            info.setServiceSimpleName(value);
        }

        static void accessSetServiceSimpleNameBytes(ServiceInfo info, ByteString value) {
            info.setServiceSimpleNameBytes(value);
        }

        static void accessSetSort(ServiceInfo info, int value) {
            info.setSort(value);
        }

        static void accessSetType(ServiceInfo info, GroupType value) {
            // Forwards to setType, which rejects null and stores the enum's wire number.
            info.setType(value);
        }

        static void accessSetVersionCode(ServiceInfo info, String value) {
            info.setVersionCode(value);
        }

        static void accessSetVersionCodeBytes(ServiceInfo info, ByteString value) {
            info.setVersionCodeBytes(value);
        }

        static ServiceInfo accessDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static void accessAddAllServiceInfoList(ServiceInfo info, Iterable values) {
            // Appends every element of values to the child list in iteration order.
            info.addAllServiceInfoList(values);
        }

        static void accessAddServiceInfoListBuilderAt(ServiceInfo info, int index, Builder builderForValue) {
            info.addServiceInfoList(index, builderForValue);
        }

        static void accessAddServiceInfoListAt(ServiceInfo info, int index, ServiceInfo value) {
            info.addServiceInfoList(index, value);
        }

        static void accessAddServiceInfoListBuilder(ServiceInfo info, Builder builderForValue) {
            info.addServiceInfoList(builderForValue);
        }

        static void accessAddServiceInfoList(ServiceInfo info, ServiceInfo value) {
            info.addServiceInfoList(value);
        }

        static void accessClearCategoryCode(ServiceInfo info) {
            info.clearCategoryCode();
        }

        static void accessClearCategoryIndex(ServiceInfo info) {
            info.clearCategoryIndex();
        }

        static void accessClearCategoryName(ServiceInfo info) {
            info.clearCategoryName();
        }

        static void accessClearDisplay(ServiceInfo info) {
            info.clearDisplay();
        }

        static void accessClearDisplayNewLogo(ServiceInfo info) {
            info.clearDisplayNewLogo();
        }

        static void accessClearExpireStatus(ServiceInfo info) {
            info.clearExpireStatus();
        }

        static void accessClearIconUrl(ServiceInfo info) {
            info.clearIconUrl();
        }

        static void accessClearIsExpired(ServiceInfo info) {
            info.clearIsExpired();
        }

        static void accessClearIsPromotion(ServiceInfo info) {
            info.clearIsPromotion();
        }

        static void accessClearPluginPosition(ServiceInfo info) {
            info.clearPluginPosition();
        }

        static void accessClearRemainingDays(ServiceInfo info) {
            info.clearRemainingDays();
        }

        static void accessClearServiceCode(ServiceInfo info) {
            info.clearServiceCode();
        }

        static void accessClearServiceInfoList(ServiceInfo info) {
            info.clearServiceInfoList();
        }

        static void accessClearServiceName(ServiceInfo info) {
            info.clearServiceName();
        }

        static void accessClearServiceSimpleName(ServiceInfo info) {
            info.clearServiceSimpleName();
        }

        static void accessClearSort(ServiceInfo info) {
            info.clearSort();
        }

        static void accessClearType(ServiceInfo info) {
            // Resets type to SERVICE's number and clears its bit, leaving the message
            // uninitialized.
            info.clearType();
        }

        static void accessClearVersionCode(ServiceInfo info) {
            info.clearVersionCode();
        }

        static void accessRemoveServiceInfoList(ServiceInfo info, int index) {
            // Removes the child at index, shifting later children left.
            info.removeServiceInfoList(index);
        }

        static void accessSetCategoryCode(ServiceInfo info, String value) {
            info.setCategoryCode(value);
        }

        static void accessSetCategoryCodeBytes(ServiceInfo info, ByteString value) {
            info.setCategoryCodeBytes(value);
        }
        /**
         * Filled lazily by GET_PARSER.
         */
        private static volatile Parser<ServiceInfo> PARSER;

        /**
         * Every string starts empty, type_ starts at 1 and the child list at the shared empty
         * list. The strings declared further down without initializers get their values here.
         */
        private ServiceInfo() {
            serviceCode_ = "";
            serviceName_ = "";
            serviceSimpleName_ = "";
            versionCode_ = "";
            iconUrl_ = "";
            categoryCode_ = "";
            categoryName_ = "";
            pluginPosition_ = "";
            type_ = 1;
            serviceInfoList_ = emptyProtobufList();
        }
        // -1 = not yet computed, 0 = not initialized, 1 = initialized
        private byte memoizedIsInitialized = -1;
        /**
         * Rejects null before changing the mask; every string setter in the class follows this
         * pattern with its own bit.
         */
        private void setServiceCode(
                java.lang.String value) {
            java.util.Objects.requireNonNull(value);
            bitField0_ |= 0x00000001;
            serviceCode_ = value;
        }
        private void setServiceCodeBytes(
                com.google.protobuf.ByteString value) {
            java.util.Objects.requireNonNull(value);
            bitField0_ |= 0x00000001;
            serviceCode_ = value.toStringUtf8();
        }
        /**
         * Clears bit 0x1 with its complement and resets the value to the default's empty string.
         */
        private void clearServiceCode() {
            bitField0_ &= ~0x00000001;
            serviceCode_ = getDefaultInstance().getServiceCode();
        }
        private void setServiceName(
                java.lang.String value) {
            java.util.Objects.requireNonNull(value);
            bitField0_ |= 0x00000002;
            serviceName_ = value;
        }
        private void setServiceNameBytes(
                com.google.protobuf.ByteString value) {
            java.util.Objects.requireNonNull(value);
            bitField0_ |= 0x00000002;
            serviceName_ = value.toStringUtf8();
        }
        private void clearServiceName() {
            bitField0_ &= ~0x00000002;
            serviceName_ = getDefaultInstance().getServiceName();
        }
        private void setServiceSimpleName(
                java.lang.String value) {
            java.util.Objects.requireNonNull(value);
            bitField0_ |= 0x00000004;
            serviceSimpleName_ = value;
        }
        private void setServiceSimpleNameBytes(
                com.google.protobuf.ByteString value) {
            java.util.Objects.requireNonNull(value);
            bitField0_ |= 0x00000004;
            serviceSimpleName_ = value.toStringUtf8();
        }
        private void clearServiceSimpleName() {
            bitField0_ &= ~0x00000004;
            serviceSimpleName_ = getDefaultInstance().getServiceSimpleName();
        }
        private void setVersionCode(
                java.lang.String value) {
            java.util.Objects.requireNonNull(value);
            bitField0_ |= 0x00000008;
            versionCode_ = value;
        }
        private void setVersionCodeBytes(
                com.google.protobuf.ByteString value) {
            java.util.Objects.requireNonNull(value);
            bitField0_ |= 0x00000008;
            versionCode_ = value.toStringUtf8();
        }
        private void clearVersionCode() {
            bitField0_ &= ~0x00000008;
            versionCode_ = getDefaultInstance().getVersionCode();
        }

        /**
         * Has no initializer here; the constructor sets it to the empty string.
         */
        private java.lang.String iconUrl_;
        @java.lang.Override
        public java.lang.String getIconUrl() {
            return iconUrl_;
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
        getIconUrlBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(iconUrl_);
        }
        /**
         * Bit 0x10 marks field 5 present.
         */
        private void setIconUrl(
                java.lang.String value) {
            java.util.Objects.requireNonNull(value);
            bitField0_ |= 0x00000010;
            iconUrl_ = value;
        }
        private void setIconUrlBytes(
                com.google.protobuf.ByteString value) {
            java.util.Objects.requireNonNull(value);
            bitField0_ |= 0x00000010;
            iconUrl_ = value.toStringUtf8();
        }
        private void clearIconUrl() {
            bitField0_ &= ~0x00000010;
            iconUrl_ = getDefaultInstance().getIconUrl();
        }

        private java.lang.String categoryCode_;
        @java.lang.Override
        public java.lang.String getCategoryCode() {
            return categoryCode_;
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
        getCategoryCodeBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(categoryCode_);
        }
        /**
         * Bit 0x20 marks field 6 present.
         */
        private void setCategoryCode(
                java.lang.String value) {
            java.util.Objects.requireNonNull(value);
            bitField0_ |= 0x00000020;
            categoryCode_ = value;
        }
        private void setCategoryCodeBytes(
                com.google.protobuf.ByteString value) {
            java.util.Objects.requireNonNull(value);
            bitField0_ |= 0x00000020;
            categoryCode_ = value.toStringUtf8();
        }
        private void clearCategoryCode() {
            bitField0_ &= ~0x00000020;
            categoryCode_ = getDefaultInstance().getCategoryCode();
        }

        private java.lang.String categoryName_;
        @java.lang.Override
        public java.lang.String getCategoryName() {
            return categoryName_;
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
        getCategoryNameBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(categoryName_);
        }
        /**
         * Bit 0x40 marks field 7 present.
         */
        private void setCategoryName(
                java.lang.String value) {
            java.util.Objects.requireNonNull(value);
            bitField0_ |= 0x00000040;
            categoryName_ = value;
        }
        private void setCategoryNameBytes(
                com.google.protobuf.ByteString value) {
            java.util.Objects.requireNonNull(value);
            bitField0_ |= 0x00000040;
            categoryName_ = value.toStringUtf8();
        }
        private void clearCategoryName() {
            bitField0_ &= ~0x00000040;
            categoryName_ = getDefaultInstance().getCategoryName();
        }
        @java.lang.Override
        public int getCategoryIndex() {
            return categoryIndex_;
        }
        /**
         * Sets bit 0x80 for any value, including 0.
         */
        private void setCategoryIndex(int value) {
            bitField0_ |= 0x00000080;
            categoryIndex_ = value;
        }
        private void clearCategoryIndex() {
            bitField0_ &= ~0x00000080;
            categoryIndex_ = 0;
        }
        @java.lang.Override
        public int getIsExpired() {
            return isExpired_;
        }
        /**
         * Bit 0x100; any int is accepted, and negatives are written as large uint32 values.
         */
        private void setIsExpired(int value) {
            bitField0_ |= 0x00000100;
            isExpired_ = value;
        }
        private void clearIsExpired() {
            bitField0_ &= ~0x00000100;
            isExpired_ = 0;
        }
        @java.lang.Override
        public boolean getIsPromotion() {
            return isPromotion_;
        }
        /**
         * Bit 0x200 is set for false too, so an explicit false is written.
         */
        private void setIsPromotion(boolean value) {
            bitField0_ |= 0x00000200;
            isPromotion_ = value;
        }
        private void clearIsPromotion() {
            bitField0_ &= ~0x00000200;
            isPromotion_ = false;
        }
        /**
         * Bit 0x400 marks field 11 present.
         */
        private void setSort(int value) {
            bitField0_ |= 0x00000400;
            sort_ = value;
        }
        private void clearSort() {
            bitField0_ &= ~0x00000400;
            sort_ = 0;
        }
        @java.lang.Override
        public boolean getDisplay() {
            return display_;
        }
        /**
         * Bit 0x800 marks field 12 present.
         */
        private void setDisplay(boolean value) {
            bitField0_ |= 0x00000800;
            display_ = value;
        }
        private void clearDisplay() {
            bitField0_ &= ~0x00000800;
            display_ = false;
        }
        @java.lang.Override
        public boolean getDisplayNewLogo() {
            return displayNewLogo_;
        }
        /**
         * Bit 0x1000 marks field 13 present.
         */
        private void setDisplayNewLogo(boolean value) {
            bitField0_ |= 0x00001000;
            displayNewLogo_ = value;
        }
        private void clearDisplayNewLogo() {
            bitField0_ &= ~0x00001000;
            displayNewLogo_ = false;
        }
        private java.lang.String pluginPosition_;
        @java.lang.Override
        public java.lang.String getPluginPosition() {
            return pluginPosition_;
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
        getPluginPositionBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(pluginPosition_);
        }
        /**
         * Bit 0x2000 marks field 14 present.
         */
        private void setPluginPosition(
                java.lang.String value) {
            java.util.Objects.requireNonNull(value);
            bitField0_ |= 0x00002000;
            pluginPosition_ = value;
        }
        private void setPluginPositionBytes(
                com.google.protobuf.ByteString value) {
            java.util.Objects.requireNonNull(value);
            bitField0_ |= 0x00002000;
            pluginPosition_ = value.toStringUtf8();
        }
        private void clearPluginPosition() {
            bitField0_ &= ~0x00002000;
            pluginPosition_ = getDefaultInstance().getPluginPosition();
        }
        @java.lang.Override
        public int getExpireStatus() {
            return expireStatus_;
        }
        /**
         * Bit 0x4000 marks field 15 present.
         */
        private void setExpireStatus(int value) {
            bitField0_ |= 0x00004000;
            expireStatus_ = value;
        }
        private void clearExpireStatus() {
            bitField0_ &= ~0x00004000;
            expireStatus_ = 0;
        }
        @java.lang.Override
        public int getRemainingDays() {
            return remainingDays_;
        }
        /**
         * Bit 0x8000 marks field 16 present.
         */
        private void setRemainingDays(int value) {
            bitField0_ |= 0x00008000;
            remainingDays_ = value;
        }
        private void clearRemainingDays() {
            bitField0_ &= ~0x00008000;
            remainingDays_ = 0;
        }
        /**
         * Stores the enum's wire number and sets bit 0x10000; a null constant throws before any
         * change.
         */
        private void setType(GroupType value) {
            java.util.Objects.requireNonNull(value);
            bitField0_ |= 0x00010000;
            type_ = value.getNumber();
        }
        /**
         * Goes back to 1, the SERVICE number, with the presence bit cleared, so hasType is false
         * and the message fails IS_INITIALIZED.
         */
        private void clearType() {
            bitField0_ &= ~0x00010000;
            type_ = 1;
        }

        /**
         * Makes the list modifiable, then appends each element of values in order.
         */
        private void addAllServiceInfoList(
                java.lang.Iterable<? extends ServiceInfo> values) {
            ensureServiceInfoListIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, serviceInfoList_);
        }

        /**
         * Replaces the child at an existing index after the null check.
         */
        private void setServiceInfoList(
                int index, ServiceInfo value) {
            java.util.Objects.requireNonNull(value);
            ensureServiceInfoListIsMutable();
            serviceInfoList_.set(index, value);
        }
        private void addServiceInfoList(ServiceInfo value) {
            java.util.Objects.requireNonNull(value);
            ensureServiceInfoListIsMutable();
            serviceInfoList_.add(value);
        }

        /**
         * Swaps in the shared empty list instead of clearing in place, so a list shared with
         * another message is left as it was.
         */
        private void clearServiceInfoList() {
            serviceInfoList_ = emptyProtobufList();
        }
        /**
         * index must exist; later children shift left.
         */
        private void removeServiceInfoList(int index) {
            ensureServiceInfoListIsMutable();
            serviceInfoList_.remove(index);
        }

        /**
         * Reads the field once into a local. A frozen or shared list is replaced with a modifiable
         * copy before any change.
         */
        private void ensureServiceInfoListIsMutable() {
            com.google.protobuf.Internal.ProtobufList<ServiceInfo> tmp = serviceInfoList_;
            if (!tmp.isModifiable()) {
                serviceInfoList_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        public static ServiceInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ServiceInfo.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Length-prefixed read of a single message; returns null at end of stream.
         */
        public static ServiceInfo parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<ServiceInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Lite-runtime dispatch for ServiceInfo; the parse and initialization cases recurse into
         * child messages.
         */
        @java.lang.Override
        protected final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ServiceInfo();
                }
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    // arg0 decides whether the result may be cached.
                    boolean shouldMemoize = (Boolean) arg0;
                    // type is the only required field at this level; the loop below then checks
                    // each child.
                    if (!hasType()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Every child must itself be initialized, so the check walks the whole tree.
                    // Example: a parent with type set and one child lacking type yields null.
                    for (int index = 0; index < getServiceInfoListCount(); index++) {
                        if (!getServiceInfoList(index).isInitialized()) {
                            if (shouldMemoize) {
                                memoizedIsInitialized = 0;
                            }
                            return null;
                        }
                    }
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the child list, so a built or parsed message cannot be changed
                    // through getServiceInfoListList.
                    serviceInfoList_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Under the merge visitor, each scalar or string takes other's value where other
                // has it set, and other's children are appended after this one's.
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    ServiceInfo other = (ServiceInfo) arg1;
                    serviceCode_ = visitor.visitString(hasServiceCode(), serviceCode_, other.hasServiceCode(),
                            other.serviceCode_);
                    serviceName_ = visitor.visitString(hasServiceName(), serviceName_, other.hasServiceName(),
                            other.serviceName_);
                    serviceSimpleName_ = visitor.visitString(hasServiceSimpleName(), serviceSimpleName_,
                            other.hasServiceSimpleName(), other.serviceSimpleName_);
                    versionCode_ = visitor.visitString(hasVersionCode(), versionCode_, other.hasVersionCode(),
                            other.versionCode_);
                    iconUrl_ = visitor.visitString(hasIconUrl(), iconUrl_, other.hasIconUrl(), other.iconUrl_);
                    categoryCode_ = visitor.visitString(hasCategoryCode(), categoryCode_, other.hasCategoryCode(),
                            other.categoryCode_);
                    categoryName_ = visitor.visitString(hasCategoryName(), categoryName_, other.hasCategoryName(),
                            other.categoryName_);
                    categoryIndex_ = visitor.visitInt(hasCategoryIndex(), categoryIndex_, other.hasCategoryIndex(),
                            other.categoryIndex_);
                    isExpired_ = visitor.visitInt(hasIsExpired(), isExpired_, other.hasIsExpired(), other.isExpired_);
                    isPromotion_ = visitor.visitBoolean(hasIsPromotion(), isPromotion_, other.hasIsPromotion(),
                            other.isPromotion_);
                    sort_ = visitor.visitInt(hasSort(), sort_, other.hasSort(), other.sort_);
                    display_ = visitor.visitBoolean(hasDisplay(), display_, other.hasDisplay(), other.display_);
                    displayNewLogo_ = visitor.visitBoolean(hasDisplayNewLogo(), displayNewLogo_,
                            other.hasDisplayNewLogo(), other.displayNewLogo_);
                    pluginPosition_ = visitor.visitString(hasPluginPosition(), pluginPosition_,
                            other.hasPluginPosition(), other.pluginPosition_);
                    expireStatus_ = visitor.visitInt(hasExpireStatus(), expireStatus_, other.hasExpireStatus(),
                            other.expireStatus_);
                    remainingDays_ = visitor.visitInt(hasRemainingDays(), remainingDays_, other.hasRemainingDays(),
                            other.remainingDays_);
                    // type is merged as a plain int, so other's stored number replaces this one
                    // whenever other has its bit set.
                    type_ = visitor.visitInt(hasType(), type_, other.hasType(), other.type_);
                    serviceInfoList_ = visitor.visitList(serviceInfoList_, other.serviceInfoList_);
                    // Bits are combined only when merging; the child list needs no bit.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Fills this instance until end of input. Known tags continue the loop, while tag
                // 0 and an end-group tag reach done = true.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                // End of input: break leaves the switch, and the statement after
                                // it sets done.
                                case 0:
                                    break;
                                // Tags 10 to 58 in steps of 8 are fields 1 to 7 as
                                // length-delimited strings, each computed as (field << 3) | 2.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    serviceCode_ = s;
                                    continue;
                                }
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    serviceName_ = s;
                                    continue;
                                }
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    serviceSimpleName_ = s;
                                    continue;
                                }
                                case 34: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000008;
                                    versionCode_ = s;
                                    continue;
                                }
                                case 42: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000010;
                                    iconUrl_ = s;
                                    continue;
                                }
                                case 50: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000020;
                                    categoryCode_ = s;
                                    continue;
                                }
                                case 58: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000040;
                                    categoryName_ = s;
                                    continue;
                                }
                                // Tags 64 to 128 carry fields 8 to 16 as varints, except 114,
                                // which is field 14 as a string. 128 is the first tag that needs
                                // two bytes.
                                case 64:
                                    bitField0_ |= 0x00000080;
                                    categoryIndex_ = input.readUInt32();
                                    continue;
                                case 72:
                                    bitField0_ |= 0x00000100;
                                    isExpired_ = input.readUInt32();
                                    continue;
                                case 80:
                                    bitField0_ |= 0x00000200;
                                    isPromotion_ = input.readBool();
                                    continue;
                                case 88:
                                    bitField0_ |= 0x00000400;
                                    sort_ = input.readUInt32();
                                    continue;
                                case 96:
                                    bitField0_ |= 0x00000800;
                                    display_ = input.readBool();
                                    continue;
                                case 104:
                                    bitField0_ |= 0x00001000;
                                    displayNewLogo_ = input.readBool();
                                    continue;
                                case 114: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00002000;
                                    pluginPosition_ = s;
                                    continue;
                                }
                                case 120:
                                    bitField0_ |= 0x00004000;
                                    expireStatus_ = input.readUInt32();
                                    continue;
                                case 128:
                                    bitField0_ |= 0x00008000;
                                    remainingDays_ = input.readUInt32();
                                    continue;
                                // Tag 136 is field 17 as a varint enum.
                                case 136: {
                                    int rawValue = input.readEnum();
                                    // unknown enum values are kept as unknown fields
                                    if (GroupType.forNumber(rawValue) == null) {
                                        // mergeVarintField records the raw number under field 17
                                        // among the unknown fields. The continue then skips the
                                        // lines below, so type_ and bit 0x10000 stay as they were
                                        // and hasType can remain false.
                                        super.mergeVarintField(17, rawValue);
                                        continue;
                                    }
                                    bitField0_ |= 0x00010000;
                                    type_ = rawValue;
                                    continue;
                                }
                                // Tag 146 is field 18; each record holds one child and is appended
                                // in stream order.
                                case 146: {
                                    if (!serviceInfoList_.isModifiable()) {
                                        serviceInfoList_ = GeneratedMessageLite.mutableCopy(serviceInfoList_);
                                    }
                                    // readMessage parses the child with this class's own parser
                                    // and the same registry, recursing for grandchildren;
                                    // CodedInputStream's recursion limit bounds the depth.
                                    serviceInfoList_.add(input.readMessage(parser(), extensionRegistry));
                                    continue;
                                }
                                default:
                                    // Unknown tags are kept. A false return means an end-group
                                    // tag, and the break then leads to done.
                                    if (!parseUnknownField(tag, input)) {
                                        break;
                                    }
                                    continue;
                            }
                            // Reached only after a break from the switch: tag 0 or an end-group
                            // tag.
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                    .setUnfinishedMessage(this));
                        }
                    }
                    // Returns the prototype as a completion marker; the parsed data is in this
                    // instance.
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Reads the volatile field once into a local, checks again under the lock, and
                    // publishes the new parser only after it is built.
                    com.google.protobuf.Parser<ServiceInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (ServiceInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ServiceInfo>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            }
            // Any unhandled operation lands here.
            throw new UnsupportedOperationException();
        }
    
        /**
         * Builds a ServiceInfo through its access bridges; absent from the partial copies, written from
         * the bridges the message holds.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ServiceInfo, Builder> {
            /**
             * Passes DEFAULT_INSTANCE to the base Builder through the package-level bridge, since
             * the field itself is private.
             */
            private Builder() {
                super(ServiceInfo.accessDefaultInstance());
            }

            /**
             * Every mutator here has one shape: copyOnWrite, then the bridge, then return this for
             * chaining.
             */
            public Builder setCategoryIndex(int value) {
                copyOnWrite();
                ServiceInfo.accessSetCategoryIndex(instance, value);
                return this;
            }

            public Builder setCategoryName(String value) {
                copyOnWrite();
                ServiceInfo.accessSetCategoryName(instance, value);
                return this;
            }

            public Builder setCategoryNameBytes(ByteString value) {
                copyOnWrite();
                ServiceInfo.accessSetCategoryNameBytes(instance, value);
                return this;
            }

            public Builder setDisplay(boolean value) {
                copyOnWrite();
                ServiceInfo.accessSetDisplay(instance, value);
                return this;
            }

            public Builder setDisplayNewLogo(boolean value) {
                copyOnWrite();
                ServiceInfo.accessSetDisplayNewLogo(instance, value);
                return this;
            }

            public Builder setExpireStatus(int value) {
                copyOnWrite();
                ServiceInfo.accessSetExpireStatus(instance, value);
                return this;
            }

            public Builder setIconUrl(String value) {
                copyOnWrite();
                ServiceInfo.accessSetIconUrl(instance, value);
                return this;
            }

            public Builder setIconUrlBytes(ByteString value) {
                copyOnWrite();
                ServiceInfo.accessSetIconUrlBytes(instance, value);
                return this;
            }

            public Builder setIsExpired(int value) {
                copyOnWrite();
                ServiceInfo.accessSetIsExpired(instance, value);
                return this;
            }

            public Builder setIsPromotion(boolean value) {
                copyOnWrite();
                ServiceInfo.accessSetIsPromotion(instance, value);
                return this;
            }

            public Builder setPluginPosition(String value) {
                copyOnWrite();
                ServiceInfo.accessSetPluginPosition(instance, value);
                return this;
            }

            public Builder setPluginPositionBytes(ByteString value) {
                copyOnWrite();
                ServiceInfo.accessSetPluginPositionBytes(instance, value);
                return this;
            }

            public Builder setRemainingDays(int value) {
                copyOnWrite();
                ServiceInfo.accessSetRemainingDays(instance, value);
                return this;
            }

            public Builder setServiceCode(String value) {
                copyOnWrite();
                ServiceInfo.accessSetServiceCode(instance, value);
                return this;
            }

            public Builder setServiceCodeBytes(ByteString value) {
                copyOnWrite();
                ServiceInfo.accessSetServiceCodeBytes(instance, value);
                return this;
            }

            /**
             * The child builder is built inside the message method; an uninitialized child throws
             * there.
             */
            public Builder setServiceInfoList(int index, Builder builderForValue) {
                copyOnWrite();
                ServiceInfo.accessSetServiceInfoListBuilder(instance, index, builderForValue);
                return this;
            }

            public Builder setServiceInfoList(int index, ServiceInfo value) {
                copyOnWrite();
                ServiceInfo.accessSetServiceInfoList(instance, index, value);
                return this;
            }

            public Builder setServiceName(String value) {
                copyOnWrite();
                ServiceInfo.accessSetServiceName(instance, value);
                return this;
            }

            public Builder setServiceNameBytes(ByteString value) {
                copyOnWrite();
                ServiceInfo.accessSetServiceNameBytes(instance, value);
                return this;
            }

            public Builder setServiceSimpleName(String value) {
                copyOnWrite();
                ServiceInfo.accessSetServiceSimpleName(instance, value);
                return this;
            }

            public Builder setServiceSimpleNameBytes(ByteString value) {
                copyOnWrite();
                ServiceInfo.accessSetServiceSimpleNameBytes(instance, value);
                return this;
            }

            public Builder setSort(int value) {
                copyOnWrite();
                ServiceInfo.accessSetSort(instance, value);
                return this;
            }

            /**
             * A null value throws from the message's setType after copyOnWrite has run.
             */
            public Builder setType(GroupType value) {
                copyOnWrite();
                ServiceInfo.accessSetType(instance, value);
                return this;
            }

            public Builder setVersionCode(String value) {
                copyOnWrite();
                ServiceInfo.accessSetVersionCode(instance, value);
                return this;
            }

            public Builder setVersionCodeBytes(ByteString value) {
                copyOnWrite();
                ServiceInfo.accessSetVersionCodeBytes(instance, value);
                return this;
            }

            /**
             * Appends all of values to the copied child list in iteration order.
             */
            public Builder addAllServiceInfoList(Iterable values) {
                copyOnWrite();
                ServiceInfo.accessAddAllServiceInfoList(instance, values);
                return this;
            }

            /**
             * index may equal the current count to append; larger values throw.
             */
            public Builder addServiceInfoList(int index, Builder builderForValue) {
                copyOnWrite();
                ServiceInfo.accessAddServiceInfoListBuilderAt(instance, index, builderForValue);
                return this;
            }

            public Builder addServiceInfoList(int index, ServiceInfo value) {
                copyOnWrite();
                ServiceInfo.accessAddServiceInfoListAt(instance, index, value);
                return this;
            }

            public Builder addServiceInfoList(Builder builderForValue) {
                copyOnWrite();
                ServiceInfo.accessAddServiceInfoListBuilder(instance, builderForValue);
                return this;
            }

            public Builder addServiceInfoList(ServiceInfo value) {
                copyOnWrite();
                ServiceInfo.accessAddServiceInfoList(instance, value);
                return this;
            }

            public Builder clearCategoryCode() {
                copyOnWrite();
                ServiceInfo.accessClearCategoryCode(instance);
                return this;
            }

            public Builder clearCategoryIndex() {
                copyOnWrite();
                ServiceInfo.accessClearCategoryIndex(instance);
                return this;
            }

            public Builder clearCategoryName() {
                copyOnWrite();
                ServiceInfo.accessClearCategoryName(instance);
                return this;
            }

            public Builder clearDisplay() {
                copyOnWrite();
                ServiceInfo.accessClearDisplay(instance);
                return this;
            }

            public Builder clearDisplayNewLogo() {
                copyOnWrite();
                ServiceInfo.accessClearDisplayNewLogo(instance);
                return this;
            }

            public Builder clearExpireStatus() {
                copyOnWrite();
                ServiceInfo.accessClearExpireStatus(instance);
                return this;
            }

            public Builder clearIconUrl() {
                copyOnWrite();
                ServiceInfo.accessClearIconUrl(instance);
                return this;
            }

            public Builder clearIsExpired() {
                copyOnWrite();
                ServiceInfo.accessClearIsExpired(instance);
                return this;
            }

            public Builder clearIsPromotion() {
                copyOnWrite();
                ServiceInfo.accessClearIsPromotion(instance);
                return this;
            }

            public Builder clearPluginPosition() {
                copyOnWrite();
                ServiceInfo.accessClearPluginPosition(instance);
                return this;
            }

            public Builder clearRemainingDays() {
                copyOnWrite();
                ServiceInfo.accessClearRemainingDays(instance);
                return this;
            }

            public Builder clearServiceCode() {
                copyOnWrite();
                ServiceInfo.accessClearServiceCode(instance);
                return this;
            }

            public Builder clearServiceInfoList() {
                copyOnWrite();
                ServiceInfo.accessClearServiceInfoList(instance);
                return this;
            }

            public Builder clearServiceName() {
                copyOnWrite();
                ServiceInfo.accessClearServiceName(instance);
                return this;
            }

            public Builder clearServiceSimpleName() {
                copyOnWrite();
                ServiceInfo.accessClearServiceSimpleName(instance);
                return this;
            }

            public Builder clearSort() {
                copyOnWrite();
                ServiceInfo.accessClearSort(instance);
                return this;
            }

            /**
             * Afterwards build throws until setType is called again, since type is required.
             */
            public Builder clearType() {
                copyOnWrite();
                ServiceInfo.accessClearType(instance);
                return this;
            }

            public Builder clearVersionCode() {
                copyOnWrite();
                ServiceInfo.accessClearVersionCode(instance);
                return this;
            }

            /**
             * Removal shifts later children down by one index.
             */
            public Builder removeServiceInfoList(int index) {
                copyOnWrite();
                ServiceInfo.accessRemoveServiceInfoList(instance, index);
                return this;
            }

            public Builder setCategoryCode(String value) {
                copyOnWrite();
                ServiceInfo.accessSetCategoryCode(instance, value);
                return this;
            }

            public Builder setCategoryCodeBytes(ByteString value) {
                copyOnWrite();
                ServiceInfo.accessSetCategoryCodeBytes(instance, value);
                return this;
            }
        }
    }
}
