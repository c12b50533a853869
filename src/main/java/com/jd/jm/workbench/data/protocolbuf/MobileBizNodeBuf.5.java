/*
 * Defines two protocol buffer lite message types, BizNodeDisplayReq (a required string id and a
 * required boolean state) and BizNodeDisplayResp (a required unsigned code and an optional string
 * desc), each with a read-only interface. Each message keeps a bit field recording which fields
 * were set, and writing, sizing and the initialization check all consult those bits rather than
 * the field values. Callers build instances through a nested Builder that starts on a shared
 * immutable default instance and copies it before the first change. The Builder then reaches the
 * private setters through package-level static helpers. Parsing, merging, builder creation and
 * parser lookup all run through dynamicMethod, which the library invokes with an operation code.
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
 * Outer holder with no state of its own; it only groups the two message types and their read-only
 * interfaces.
 */
public final class MobileBizNodeBuf {

    /**
     * Response message. Field 1, code, must be set for the initialization check to pass; field 2,
     * desc, is optional.
     */
    public static final class BizNodeDisplayResp extends
            GeneratedMessageLite<BizNodeDisplayResp, BizNodeDisplayResp.Builder> implements
            BizNodeDisplayRespOrBuilder {

        /**
         * Wire key for code; combined with the varint wire type it gives tag 8, which the parse
         * loop matches.
         */
        public static final int CODE_FIELD_NUMBER = 1;

        /**
         * Holds a uint32 in a Java int, so values above 2147483647 read back as negative but are
         * written out as the same unsigned value.
         */
        private int code_;

        public static final int DESC_FIELD_NUMBER = 2;

        /**
         * Kept non-null: the constructor starts it at the default and both setters reject null.
         */
        private String desc_;

        /**
         * Created lazily on the first GET_PARSER under a class lock; volatile lets the unlocked
         * first check see a fully built parser.
         */
        private static volatile Parser<BizNodeDisplayResp> PARSER;

        /**
         * Shared frozen instance that serves as the parse prototype, the Builder's starting point
         * and the non-null success marker for IS_INITIALIZED.
         */
        private static final BizNodeDisplayResp DEFAULT_INSTANCE;

        /**
         * Presence bits: 0x1 marks code as set and 0x2 marks desc as set, so a code of 0 still
         * counts as present once its bit is on.
         */
        private int bitField0_;

        /**
         * Cache for IS_INITIALIZED: -1 means not yet computed, 0 means a required field was
         * missing, 1 means all required fields were present.
         */
        private byte memoizedIsInitialized = -1;

        private BizNodeDisplayResp() {
            // Starting desc at this value means getDesc and clearDesc never yield null.
            desc_ = "";
        }

        @Override
        public boolean hasCode() {
            // Presence is tracked apart from the value, so this is true after setCode(0) or after
            // parsing a tag 8 whose value is 0.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public int getCode() {
            return code_;
        }

        /**
         * Private, so only the static assign helper, and through it the Builder, changes a
         * message.
         */
        private void setCode(int value) {
            bitField0_ |= 0x00000001;
            code_ = value;
        }

        private void clearCode() {
            // Clears the bit so writeTo and getSerializedSize skip the field, then restores the
            // zero default.
            bitField0_ = (bitField0_ & ~0x00000001);
            code_ = 0;
        }

        @Override
        public boolean hasDesc() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public String getDesc() {
            return desc_;
        }

        @Override
        public ByteString getDescBytes() {
            // Encodes to UTF-8 on every call, so each call allocates a new ByteString.
            return ByteString.copyFromUtf8(desc_);
        }

        private void setDesc(String value) {
            // Rejecting null keeps desc_ non-null for getDesc and writeTo.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value;
        }

        private void setDescBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            // Decodes as UTF-8; malformed byte sequences become replacement characters rather than
            // raising an error.
            desc_ = value.toStringUtf8();
        }

        private void clearDesc() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Takes the default instance's value rather than a literal, so clearing always matches
            // what the constructor set.
            desc_ = getDefaultInstance().getDesc();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written in field-number order, and only those whose presence bit is set.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Emits tag 8 and then a varint; for example, code 300 takes one tag byte plus two
                // value bytes.
                output.writeUInt32(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Emits tag 18, a length varint and then the UTF-8 bytes.
                output.writeString(2, getDesc());
            }
            // Re-emits fields the parse loop had no case for, so they survive a parse-and-write
            // round trip.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // Returns the cached size when one exists (-1 means not yet computed), which relies on
            // the message not changing after it is first sized.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Counts the tag byte plus the varint: code 300 adds 1 + 2 = 3, while a negative
                // int such as -1 is treated as unsigned and adds 1 + 5 = 6.
                size += CodedOutputStream.computeUInt32Size(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Counts the tag, the length prefix and the UTF-8 bytes; for example, desc "ok"
                // adds 1 + 1 + 2 = 4.
                size += CodedOutputStream.computeStringSize(2, getDesc());
            }
            // Unknown fields are included so the total matches exactly what writeTo emits.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parseFrom overload hands its input to the library with DEFAULT_INSTANCE as
         * prototype, which ends in MERGE_FROM_STREAM; the library then rejects a result whose code
         * is unset with InvalidProtocolBufferException.
         */
        public static BizNodeDisplayResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static BizNodeDisplayResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static BizNodeDisplayResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static BizNodeDisplayResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as a single message.
         */
        public static BizNodeDisplayResp parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static BizNodeDisplayResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length first and then only that many bytes, so several messages can
         * follow one another in one stream.
         */
        public static BizNodeDisplayResp parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static BizNodeDisplayResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static BizNodeDisplayResp parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static BizNodeDisplayResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts on the shared default; the first setter call copies it before writing.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(BizNodeDisplayResp prototype) {
            // Merges prototype through the VISIT path, so only fields set in prototype are copied
            // and they carry their presence bits with them.
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Mutable wrapper around an instance held by the library base class: reads go straight to
         * that instance, and every mutator calls copyOnWrite first.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<BizNodeDisplayResp, Builder> implements
                BizNodeDisplayRespOrBuilder {
            // Construct using com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeDisplayResp.newBuilder()
            private Builder() {
                // Begins on DEFAULT_INSTANCE, which is shared and frozen, so nothing may be
                // written to it before copyOnWrite swaps in a copy.
                super(BizNodeDisplayResp.instanceForBuilder());
            }

            @Override
            public boolean hasCode() {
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
                // copyOnWrite gives the builder a private mutable copy before the change, so the
                // default instance and any message already built from this builder stay unchanged.
                copyOnWrite();
                // The helper calls the message's setter, which stores the value and turns on
                // presence bit 0x1.
                BizNodeDisplayResp.assignCode(instance, value);
                return this;
            }

            /**
             * <code>required uint32 code = 1;</code>
             */
            public Builder clearCode() {
                copyOnWrite();
                BizNodeDisplayResp.resetCode(instance);
                return this;
            }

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
            public ByteString getDescBytes() {
                return instance.getDescBytes();
            }

            /**
             * <code>optional string desc = 2;</code>
             */
            public Builder setDesc(String value) {
                copyOnWrite();
                // A null value throws NullPointerException from the message's setter, after the
                // copy has already been made.
                BizNodeDisplayResp.assignDesc(instance, value);
                return this;
            }

            /**
             * <code>optional string desc = 2;</code>
             */
            public Builder setDescBytes(ByteString value) {
                copyOnWrite();
                // Stores the bytes decoded as UTF-8; the message keeps a String, not the
                // ByteString itself.
                BizNodeDisplayResp.assignDescBytes(instance, value);
                return this;
            }

            /**
             * <code>optional string desc = 2;</code>
             */
            public Builder clearDesc() {
                copyOnWrite();
                // Turns off presence, so a message built afterward omits desc on the wire.
                BizNodeDisplayResp.resetDesc(instance);
                return this;
            }
        }

        /**
         * Single dispatch point the library calls for each lifecycle step; what the returned
         * Object means depends on the operation.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // A fresh mutable instance with defaults, which the library fills when it
                    // parses or copies a message.
                    return new BizNodeDisplayResp();
                }
                case IS_INITIALIZED: {
                    // Answers with a non-null value for "initialized" and null for "not
                    // initialized", trying the cached answer first.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }

                    // arg0 tells whether the computed answer may be stored in the cache.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // code is the only required field here, so a missing code fails the check
                    // while a missing desc does not.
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
                    // There is nothing to freeze, because both fields are scalars or strings.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    // Serves merging and comparing alike: the visitor picks each result from both
                    // presence flags and values, so when merging, a code set in other replaces
                    // this one.
                    Visitor visitor = (Visitor) arg0;
                    BizNodeDisplayResp other = (BizNodeDisplayResp) arg1;
                    code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
                    desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
                    // Only a merge adds other's presence bits; any other visitor leaves this
                    // message's bits as they are.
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
                        // Reads tags until the input ends or an end-group tag appears; when a
                        // field occurs twice in the input, its last value wins.
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                // readTag returns 0 at the end of input, which ends the loop
                                // normally.
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Keeps unrecognized tags in unknownFields; a false return
                                    // means an end-group tag, which also ends this message.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 8 is field number 1 shifted left by 3 with wire type 0
                                // (varint); field 1 arriving with any other wire type falls to
                                // default and is kept as unknown.
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    code_ = input.readUInt32();
                                    break;
                                }
                                // Tag 18 is field number 2 shifted left by 3 with wire type 2
                                // (length-delimited).
                                case 18: {
                                    // Reads before setting the bit, so a failed read leaves desc
                                    // marked absent.
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    desc_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod cannot throw checked exceptions, so parse errors leave
                        // wrapped in a RuntimeException with the partly filled message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O errors are first turned into InvalidProtocolBufferException,
                        // so the wrapper always holds the same error type.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // A clean parse falls through from MERGE_FROM_STREAM to this case and returns
                // DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked creation: the second check under the lock keeps two threads
                    // from each building a parser.
                    if (PARSER == null) {
                        synchronized (BizNodeDisplayResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default: {
                    // Any operation code without a case here is reported as unsupported.
                    throw new UnsupportedOperationException();
                }
            }
        }

        static {
            // Created in the static initializer, so it exists before any parse or builder call,
            // then frozen.
            DEFAULT_INSTANCE = new BizNodeDisplayResp();
            DEFAULT_INSTANCE.makeImmutable();
        }

        static void resetCode(BizNodeDisplayResp instance) {
            // These static helpers are the Builder's only route to the message's private mutators,
            // and the Builder calls them only after copyOnWrite.
            instance.clearCode();
        }

        static void assignCode(BizNodeDisplayResp instance, int value) {
            instance.setCode(value);
        }

        static void resetDesc(BizNodeDisplayResp instance) {
            instance.clearDesc();
        }

        static void assignDesc(BizNodeDisplayResp instance, String value) {
            instance.setDesc(value);
        }

        static void assignDescBytes(BizNodeDisplayResp instance, ByteString value) {
            instance.setDescBytes(value);
        }

        static BizNodeDisplayResp instanceForBuilder() {
            // Builders start on this shared instance and replace it through copyOnWrite before any
            // write.
            return DEFAULT_INSTANCE;
        }

        public static Parser<BizNodeDisplayResp> parser() {
            // Hands out the same lazily created parser that GET_PARSER returns.
            return DEFAULT_INSTANCE.getParserForType();
        }

    }

    /**
     * Read-only view that both the message and its Builder implement, so callers can read either
     * one without knowing which they hold.
     */
    public interface BizNodeDisplayRespOrBuilder extends MessageLiteOrBuilder {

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
        ByteString getDescBytes();
    }

    /**
     * Request message in which both id and state are required; a message missing either one fails
     * the initialization check.
     */
    public static final class BizNodeDisplayReq extends
            GeneratedMessageLite<BizNodeDisplayReq, BizNodeDisplayReq.Builder> implements
            BizNodeDisplayReqOrBuilder {

        /**
         * Wire key for id; with the length-delimited wire type it gives tag 10 in the parse loop.
         */
        public static final int ID_FIELD_NUMBER = 1;

        /**
         * Kept non-null by the constructor, the null checks in both setters and clearId.
         */
        private String id_;

        public static final int STATE_FIELD_NUMBER = 2;

        /**
         * Defaults to false; only hasState tells a stored false apart from an unset field.
         */
        private boolean state_;

        private static volatile Parser<BizNodeDisplayReq> PARSER;

        private static final BizNodeDisplayReq DEFAULT_INSTANCE;

        /**
         * Presence bits: 0x1 marks id as set and 0x2 marks state as set.
         */
        private int bitField0_;

        private byte memoizedIsInitialized = -1;

        private BizNodeDisplayReq() {
            // Starting id at this value means getId never returns null, even before a value is
            // set.
            id_ = "";
        }

        @Override
        public boolean hasId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public String getId() {
            return id_;
        }

        @Override
        public ByteString getIdBytes() {
            // Encodes anew on every call rather than caching the bytes.
            return ByteString.copyFromUtf8(id_);
        }

        private void setId(String value) {
            // Rejecting null keeps id_ non-null for writeTo and getSerializedSize.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            id_ = value;
        }

        private void setIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            // Decodes as UTF-8, so invalid byte sequences become replacement characters rather
            // than an error.
            id_ = value.toStringUtf8();
        }

        private void clearId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            // Restores the default instance's value and turns off the bit, so the field is no
            // longer written.
            id_ = getDefaultInstance().getId();
        }

        @Override
        public boolean hasState() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public boolean getState() {
            return state_;
        }

        private void setState(boolean value) {
            // Sets the bit even for false, so an explicit false still counts toward the
            // initialization check.
            bitField0_ |= 0x00000002;
            state_ = value;
        }

        private void clearState() {
            // Clearing turns off presence, so a message built afterward fails the initialization
            // check until state is set again.
            bitField0_ = (bitField0_ & ~0x00000002);
            state_ = false;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Writes only fields whose bit is set, in field-number order: id first, then state.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getId());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Emits tag 16 and a single varint byte holding 0 or 1.
                output.writeBool(2, state_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // For example, id "abc" adds 1 tag byte + 1 length byte + 3 data bytes = 5.
                size += CodedOutputStream.computeStringSize(1, getId());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Always adds 2: the tag byte and the single value byte.
                size += CodedOutputStream.computeBoolSize(2, state_);
            }
            // Unknown fields are included so the total matches what writeTo emits.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parseFrom overload parses through DEFAULT_INSTANCE; the library then rejects a
         * result that lacks id or state with InvalidProtocolBufferException.
         */
        public static BizNodeDisplayReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static BizNodeDisplayReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static BizNodeDisplayReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static BizNodeDisplayReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static BizNodeDisplayReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static BizNodeDisplayReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Expects a varint length before the message bytes and reads no further than that length.
         */
        public static BizNodeDisplayReq parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static BizNodeDisplayReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static BizNodeDisplayReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static BizNodeDisplayReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(BizNodeDisplayReq prototype) {
            // Merges only the fields set in prototype, together with their presence bits, into a
            // builder that starts from the default.
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Mutable wrapper whose reads go to the held instance and whose mutators copy that
         * instance before writing, as in the response Builder.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<BizNodeDisplayReq, Builder> implements
                BizNodeDisplayReqOrBuilder {
            // Construct using com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeDisplayReq.newBuilder()
            private Builder() {
                // Starts on the frozen shared default; copyOnWrite in each mutator keeps it
                // untouched.
                super(BizNodeDisplayReq.instanceForBuilder());
            }

            @Override
            public boolean hasId() {
                return instance.hasId();
            }

            /**
             * <code>required string id = 1;</code>
             */
            @Override
            public String getId() {
                return instance.getId();
            }

            /**
             * <code>required string id = 1;</code>
             */
            @Override
            public ByteString getIdBytes() {
                return instance.getIdBytes();
            }

            /**
             * <code>required string id = 1;</code>
             */
            public Builder setId(String value) {
                // The copy is taken before the null check inside setId runs, so a null value still
                // throws NullPointerException after the copy.
                copyOnWrite();
                BizNodeDisplayReq.assignId(instance, value);
                return this;
            }

            /**
             * <code>required string id = 1;</code>
             */
            public Builder setIdBytes(ByteString value) {
                copyOnWrite();
                // Stores the decoded String and turns on presence bit 0x1.
                BizNodeDisplayReq.assignIdBytes(instance, value);
                return this;
            }

            /**
             * <code>required string id = 1;</code>
             */
            public Builder clearId() {
                copyOnWrite();
                // Removes presence, so a message built without a new setId fails the
                // initialization check.
                BizNodeDisplayReq.resetId(instance);
                return this;
            }

            @Override
            public boolean hasState() {
                return instance.hasState();
            }

            /**
             * <code>required bool state = 2;</code>
             */
            @Override
            public boolean getState() {
                return instance.getState();
            }

            /**
             * <code>required bool state = 2;</code>
             */
            public Builder setState(boolean value) {
                // Sets the value and presence bit 0x2 on the private copy.
                copyOnWrite();
                BizNodeDisplayReq.assignState(instance, value);
                return this;
            }

            /**
             * <code>required bool state = 2;</code>
             */
            public Builder clearState() {
                copyOnWrite();
                // Turns off bit 0x2 and resets the value to false.
                BizNodeDisplayReq.resetState(instance);
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // Library dispatch point for this message, matching the response message case by case
            // apart from the field checks and tags.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new BizNodeDisplayReq();
                }
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }

                    // arg0 tells whether a computed result may be stored in memoizedIsInitialized.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // id is checked before state; either one missing gives null and, when caching
                    // is allowed, stores 0.
                    if (!hasId()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasState()) {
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
                    // Both fields are scalars or strings, so there is nothing to freeze.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    BizNodeDisplayReq other = (BizNodeDisplayReq) arg1;
                    // The visitor picks each value from both presence flags; when merging, a field
                    // set in other overwrites this message's field.
                    id_ = visitor.visitString(hasId(), id_, other.hasId(), other.id_);
                    state_ = visitor.visitBoolean(hasState(), state_, other.hasState(), other.state_);
                    // Presence bits are combined only for a merge; a comparing visitor leaves them
                    // unchanged.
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
                        // Loops until readTag returns 0 at the end of input or until
                        // parseUnknownField reports an end-group tag.
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Tags with no case here, including known field numbers that
                                    // arrive with an unexpected wire type, are kept as unknown
                                    // fields.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is field number 1 shifted left by 3 with wire type 2
                                // (length-delimited).
                                case 10: {
                                    // Reads the string before turning on the bit, so a failed read
                                    // leaves id marked absent.
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    id_ = s;
                                    break;
                                }
                                // Tag 16 is field number 2 with wire type 0; any nonzero varint
                                // reads as true.
                                case 16: {
                                    bitField0_ |= 0x00000002;
                                    state_ = input.readBool();
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the error with the partly parsed message attached, because
                        // dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Converts a plain IOException to InvalidProtocolBufferException before
                        // wrapping it, so callers see one error type.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // A clean parse falls through from MERGE_FROM_STREAM to this case and returns
                // DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // The second null check under the class lock keeps two racing threads from
                    // each creating a parser.
                    if (PARSER == null) {
                        synchronized (BizNodeDisplayReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default: {
                    // Rejects any operation code this message does not handle.
                    throw new UnsupportedOperationException();
                }
            }
        }

        static {
            // Created and frozen when the class loads, before any builder or parser can reach it.
            DEFAULT_INSTANCE = new BizNodeDisplayReq();
            DEFAULT_INSTANCE.makeImmutable();
        }

        static void resetId(BizNodeDisplayReq instance) {
            // Static helpers through which the Builder reaches the private mutators of its already
            // copied instance.
            instance.clearId();
        }

        static void assignId(BizNodeDisplayReq instance, String value) {
            instance.setId(value);
        }

        static void assignIdBytes(BizNodeDisplayReq instance, ByteString value) {
            instance.setIdBytes(value);
        }

        static void resetState(BizNodeDisplayReq instance) {
            instance.clearState();
        }

        static void assignState(BizNodeDisplayReq instance, boolean value) {
            instance.setState(value);
        }

        static BizNodeDisplayReq instanceForBuilder() {
            // Builders start from this shared default and copy it before their first write.
            return DEFAULT_INSTANCE;
        }

        public static Parser<BizNodeDisplayReq> parser() {
            // Returns the parser that GET_PARSER creates lazily and shares.
            return DEFAULT_INSTANCE.getParserForType();
        }

    }

    /**
     * Read-only view that both the request message and its Builder implement.
     */
    public interface BizNodeDisplayReqOrBuilder extends MessageLiteOrBuilder {

        /**
         * <code>required string id = 1;</code>
         */
        boolean hasId();

        /**
         * <code>required string id = 1;</code>
         */
        String getId();

        /**
         * <code>required string id = 1;</code>
         */
        ByteString getIdBytes();

        /**
         * <code>required bool state = 2;</code>
         */
        boolean hasState();

        /**
         * <code>required bool state = 2;</code>
         */
        boolean getState();
    }

}
