/*
 * Defines a protocol buffers lite message with an unsigned integer code, a text description and a
 * boolean authority flag, together with its builder and parse entry points. Each field has a
 * presence bit in bitField0_. Setters, the stream parser and merges set those bits, and writeTo
 * and getSerializedSize emit only fields whose bit is on. The Builder copies its instance before
 * each change and reaches the private setters through the static ...Of helpers. Parsing, merging
 * and the validity check go through the shared DEFAULT_INSTANCE and the dynamicMethod dispatcher,
 * and the check reports a message as initialized only when code is present.
 */
package com.obdanor.login.usercenter.pb;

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
 * Holder only: the private constructor keeps it from being instantiated, and all content lives in
 * the nested types.
 */
public final class WaiterAuthorityRespBuf {

    private WaiterAuthorityRespBuf() {
    }

    /**
     * No extensions are declared for this message, so there is nothing to add to the registry.
     */
    public static void registerExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    /**
     * Read-only view shared by the message and its Builder, so either can be inspected the same
     * way; each has method reports presence, which is separate from the getter's value.
     */
    public interface WaiterAuthorityRespOrBuilder extends MessageLiteOrBuilder {
        boolean hasCode();

        int getCode();

        boolean hasDesc();

        String getDesc();

        ByteString getDescBytes();

        boolean hasAuthority();

        boolean getAuthority();
    }

    /**
     * Fields change only through the private setters, the stream parse and the visit merge, and
     * each of these keeps bitField0_ in step with the values.
     */
    public static final class WaiterAuthorityResp extends GeneratedMessageLite<WaiterAuthorityResp, WaiterAuthorityResp.Builder> implements WaiterAuthorityRespOrBuilder {

        public static final int CODE_FIELD_NUMBER = 1;
        public static final int DESC_FIELD_NUMBER = 2;
        public static final int AUTHORITY_FIELD_NUMBER = 3;

        private static final WaiterAuthorityResp DEFAULT_INSTANCE;
        private static volatile Parser<WaiterAuthorityResp> PARSER;

        /**
         * Presence bits: 0x1 for code, 0x2 for desc, 0x4 for authority. A field counts as set only
         * when its bit is on, even if its value equals the default.
         */
        private int bitField0_;
        private int code_;
        private String desc_ = "";
        private boolean authority_;
        /**
         * Cached result of the required-field check: -1 not yet computed, 1 initialized, 0 not
         * initialized.
         */
        private byte memoizedIsInitialized = -1;

        private WaiterAuthorityResp() {
        }

        @Override
        public boolean hasCode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public int getCode() {
            // Returns 0 when code was never set; use hasCode to tell an explicit 0 apart.
            return code_;
        }

        private void setCode(int value) {
            bitField0_ |= 0x00000001;
            code_ = value;
        }

        private void clearCode() {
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
            // Encodes desc to UTF-8 on each call and returns a new ByteString rather than a cached
            // one.
            return ByteString.copyFromUtf8(desc_);
        }

        private void setDesc(String value) {
            // A null value throws NullPointerException before the presence bit is touched, so a
            // failed call leaves the message unchanged.
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000002;
            desc_ = value;
        }

        private void setDescBytes(ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000002;
            // Stores the decoded text, so getDesc and writeTo see the same string that setDesc
            // with that text would give.
            desc_ = value.toStringUtf8();
        }

        private void clearDesc() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Resets to the default instance's value, so a cleared field reads the same as one
            // that was never set.
            desc_ = getDefaultInstance().getDesc();
        }

        @Override
        public boolean hasAuthority() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public boolean getAuthority() {
            return authority_;
        }

        private void setAuthority(boolean value) {
            bitField0_ |= 0x00000004;
            authority_ = value;
        }

        private void clearAuthority() {
            bitField0_ = (bitField0_ & ~0x00000004);
            authority_ = false;
        }

        /**
         * Fields go out in field-number order and only when their presence bit is on, followed by
         * any unknown fields kept from parsing, so a round trip keeps data this class does not
         * model.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getDesc());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBool(3, authority_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // A value of -1 marks a size not yet computed; after the first call the cached value
            // is returned without looking at the fields again.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            // Example: code 150 takes 3 bytes (one tag byte plus a two-byte varint), desc "ok"
            // takes 4 (tag, length, two bytes) and authority takes 2, so all three set give 9 plus
            // any unknown fields.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeUInt32Size(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeStringSize(2, getDesc());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeBoolSize(3, authority_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom overload delegates to the library with DEFAULT_INSTANCE as the
         * prototype. Malformed input, or input that ends mid-field, raises
         * InvalidProtocolBufferException, and the stream variants also pass on I/O errors.
         */
        public static WaiterAuthorityResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WaiterAuthorityResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WaiterAuthorityResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WaiterAuthorityResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WaiterAuthorityResp parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WaiterAuthorityResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WaiterAuthorityResp parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WaiterAuthorityResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, then exactly that many bytes as one message, so
         * several messages can share one stream.
         */
        public static WaiterAuthorityResp parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static WaiterAuthorityResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // toBuilder on the frozen default yields a builder whose instance starts with every
            // field absent.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(WaiterAuthorityResp prototype) {
            // Copies the prototype's present fields onto a fresh builder; fields absent in the
            // prototype stay absent.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new WaiterAuthorityResp();

                case NEW_BUILDER:
                    return new Builder();

                case IS_INITIALIZED: {
                    byte initialized = memoizedIsInitialized;
                    // A cached 1 returns non-null, meaning initialized; a cached 0 returns null,
                    // meaning a required field is missing.
                    if (initialized == 1) return DEFAULT_INSTANCE;
                    if (initialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0);
                    // code is the only field this check requires; desc and authority may be
                    // absent.
                    boolean ok = hasCode();
                    // arg0 says whether the answer may be cached on this instance.
                    if (shouldMemoize) {
                        memoizedIsInitialized = (byte) (ok ? 1 : 0);
                    }
                    return ok ? DEFAULT_INSTANCE : null;
                }

                case MAKE_IMMUTABLE:
                    // This case does no extra work.
                    return null;

                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;

                case GET_PARSER: {
                    Parser<WaiterAuthorityResp> p = PARSER;
                    if (p == null) {
                        synchronized (WaiterAuthorityResp.class) {
                            p = PARSER;
                            if (p == null) {
                                // PARSER is volatile and read again inside the lock, so concurrent
                                // first calls still create a single parser.
                                p = PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return p;
                }

                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    try {
                        // Each tag packs field number and wire type as number*8+type: 8 is field 1
                        // as a varint, 18 is field 2 length-delimited (2*8+2), 24 is field 3 as a
                        // varint, and 0 means the input ended.
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    bitField0_ |= 0x00000001;
                                    code_ = input.readUInt32();
                                    break;
                                case 18:
                                    // The string is read before the presence bit is set, so a
                                    // failed read leaves hasDesc as it was.
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    desc_ = s;
                                    break;
                                case 24:
                                    bitField0_ |= 0x00000004;
                                    authority_ = input.readBool();
                                    break;
                                default: {
                                    // Unrecognized fields are kept in unknownFields; a false
                                    // return, such as for an end-group tag, stops this loop.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors are
                        // wrapped in RuntimeException with the partly filled message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures become InvalidProtocolBufferException first, so
                        // callers find one error type inside the wrapper.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }

                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    WaiterAuthorityResp other = (WaiterAuthorityResp) arg1;
                    // The visitor picks each field's result from both presence flags and both
                    // values.
                    code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
                    desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
                    authority_ = visitor.visitBoolean(hasAuthority(), authority_, other.hasAuthority(), other.authority_);
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        // Only a merge makes the other message's present fields present here. For
                        // example, this with bits 0x1 and other with 0x2 ends with 0x3.
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached only after a stream merge; the merged data lives in this instance, not in
            // the returned default.
            return DEFAULT_INSTANCE;
        }

        static {
            // Built once at class load and frozen; every parse, builder and parser() call starts
            // from it.
            DEFAULT_INSTANCE = new WaiterAuthorityResp();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Getters read the current instance, and every setter and clearer calls copyOnWrite first,
         * so the builder changes its own copy and not a message it may already have handed out.
         */
        public static final class Builder
                extends GeneratedMessageLite.Builder<WaiterAuthorityResp, Builder>
                implements WaiterAuthorityRespOrBuilder {

            private Builder() {
                // Starts from the frozen default, which copyOnWrite replaces before the first
                // change.
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasCode() {
                return instance.hasCode();
            }

            @Override
            public int getCode() {
                return instance.getCode();
            }

            /**
             * Returns this so calls can be chained; every setter and clearer below follows the
             * same pattern.
             */
            public Builder setCode(int value) {
                copyOnWrite();
                WaiterAuthorityResp.setCodeOf(instance, value);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                WaiterAuthorityResp.clearCodeOf(instance);
                return this;
            }

            @Override
            public boolean hasDesc() {
                return instance.hasDesc();
            }

            @Override
            public String getDesc() {
                return instance.getDesc();
            }

            @Override
            public ByteString getDescBytes() {
                return instance.getDescBytes();
            }

            public Builder setDesc(String value) {
                copyOnWrite();
                // A null value is rejected by the message setter with NullPointerException after
                // the copy is made, so the builder's field values stay as they were.
                WaiterAuthorityResp.setDescOf(instance, value);
                return this;
            }

            public Builder setDescBytes(ByteString value) {
                copyOnWrite();
                WaiterAuthorityResp.setDescBytesOf(instance, value);
                return this;
            }

            public Builder clearDesc() {
                copyOnWrite();
                WaiterAuthorityResp.clearDescOf(instance);
                return this;
            }

            @Override
            public boolean hasAuthority() {
                return instance.hasAuthority();
            }

            @Override
            public boolean getAuthority() {
                return instance.getAuthority();
            }

            public Builder setAuthority(boolean value) {
                copyOnWrite();
                WaiterAuthorityResp.setAuthorityOf(instance, value);
                return this;
            }

            public Builder clearAuthority() {
                copyOnWrite();
                WaiterAuthorityResp.clearAuthorityOf(instance);
                return this;
            }
        }

        /**
         * Package-level bridges the Builder uses to reach the private setters and clearers of its
         * instance.
         */
        static void setCodeOf(WaiterAuthorityResp msg, int value) {
            msg.setCode(value);
        }

        static void clearCodeOf(WaiterAuthorityResp msg) {
            msg.clearCode();
        }

        static void setDescOf(WaiterAuthorityResp msg, String value) {
            msg.setDesc(value);
        }

        static void setDescBytesOf(WaiterAuthorityResp msg, ByteString value) {
            msg.setDescBytes(value);
        }

        static void clearDescOf(WaiterAuthorityResp msg) {
            msg.clearDesc();
        }

        static void setAuthorityOf(WaiterAuthorityResp msg, boolean value) {
            msg.setAuthority(value);
        }

        static void clearAuthorityOf(WaiterAuthorityResp msg) {
            msg.clearAuthority();
        }

        /**
         * Shared frozen instance with all fields absent, so getCode reads 0 and getAuthority reads
         * false.
         */
        public static WaiterAuthorityResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WaiterAuthorityResp> parser() {
            // Returns the parser created lazily in the GET_PARSER case of dynamicMethod.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
