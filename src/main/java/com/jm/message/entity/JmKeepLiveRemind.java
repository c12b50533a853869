/*
 * Defines three protobuf-lite messages for a keep-alive reminder exchange. The first is a request
 * carrying a brand string. The second is an info record with a reminder type and a need-remind
 * flag. The third is a response that wraps a status code, an optional description and one info
 * record. Each message records which fields are set in a bit mask, serializes only those fields,
 * and routes creation, required-field checks, merging and stream parsing through one dynamicMethod
 * switch that the protobuf runtime calls. Callers cannot change a message directly: all changes go
 * through a Builder that copies its instance before writing, and the response's parsing and checks
 * recurse into its nested info.
 */
package com.jm.message.entity;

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
 * Holder class only; the private constructor stops it being instantiated, and the message types
 * live in its nested static classes.
 */
public final class JmKeepLiveRemind {
    private JmKeepLiveRemind() {
    }

    /**
     * Does nothing because none of the messages here declare extensions, so there is nothing to
     * add to the registry.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by the request and its Builder, so code that only reads the brand can
     * accept either one.
     */
    public interface JmKeepLiveInfoReqOrBuilder extends MessageLiteOrBuilder {
        String getBrand();

        ByteString getBrandBytes();

        boolean hasBrand();
    }

    /**
     * Request message with one string field, brand, which is field number 1 and wire tag 10. The
     * required-field check treats brand as mandatory, so a request without it fails that check and
     * build().
     */
    public static final class JmKeepLiveInfoReq extends GeneratedMessageLite<JmKeepLiveInfoReq, JmKeepLiveInfoReq.Builder> implements JmKeepLiveInfoReqOrBuilder {
        /**
         * Shared empty prototype, frozen in the static block and used as the starting point for
         * builders, parsers and every parseFrom helper.
         */
        private static final JmKeepLiveInfoReq DEFAULT_INSTANCE = new JmKeepLiveInfoReq();
        public static final int BRAND_FIELD_NUMBER = 1;
        /**
         * Created lazily under a class lock in the GET_PARSER case; volatile so that a thread
         * seeing it non-null also sees a fully built parser.
         */
        private static volatile Parser<JmKeepLiveInfoReq> PARSER;
        /**
         * Bit 0 (value 1) records whether brand was set, which is a separate fact from brand_
         * holding the empty string.
         */
        private int bitField0_;
        /**
         * Cache for the required-field check: -1 means not yet computed, 0 means failed and 1
         * means passed.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Never null: setters reject null, parsing stores what readString returns, and clear
         * resets it to the default's empty string.
         */
        private String brand_ = "";

        private JmKeepLiveInfoReq() {
        }

        @Override
        public boolean hasBrand() {
            // Presence comes from the bit, not from the value, so a brand explicitly set to ""
            // still reports true.
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public String getBrand() {
            return this.brand_;
        }

        @Override
        public ByteString getBrandBytes() {
            // Encodes to UTF-8 on each call and returns a new ByteString; nothing is cached
            // between calls.
            return ByteString.copyFromUtf8(this.brand_);
        }

        /**
         * Private so that only the Builder mutates, after its copyOnWrite; a null argument throws
         * NullPointerException and leaves both the bit and the value unchanged.
         */
        private void setBrand(String value) {
            if (value != null) {
                this.bitField0_ |= 1;
                this.brand_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearBrand() {
            // -2 is all ones except bit 0, so this clears only the brand presence bit.
            this.bitField0_ &= -2;
            // Restores the empty default so that getBrand after a clear matches a message where
            // brand was never set.
            this.brand_ = getDefaultInstance().getBrand();
        }

        private void setBrandBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 1;
                // Stores the decoded string, so a later getBrandBytes re-encodes it instead of
                // handing back this same ByteString.
                this.brand_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // An unset brand writes nothing at all, not an empty string field.
            if ((this.bitField0_ & 1) == 1) {
                output.writeString(1, getBrand());
            }
            // Bytes for unrecognized fields kept during parsing are written after the known field,
            // so a parse-and-write round trip preserves them.
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size is not yet computed; once stored, the cached value is returned
            // without recounting the fields.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                // Example: brand "abc" costs one tag byte, one length byte and three data bytes,
                // so size2 is 5.
                size2 = 0 + CodedOutputStream.computeStringSize(1, getBrand());
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        /**
         * Each parseFrom overload hands the default instance to the runtime, which makes a new
         * mutable message and fills it through the MERGE_FROM_STREAM case.
         */
        public static JmKeepLiveInfoReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static JmKeepLiveInfoReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static JmKeepLiveInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static JmKeepLiveInfoReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static JmKeepLiveInfoReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static JmKeepLiveInfoReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then exactly that many bytes as one message, so
         * several messages can be read one after another from one stream.
         */
        public static JmKeepLiveInfoReq parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static JmKeepLiveInfoReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static JmKeepLiveInfoReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static JmKeepLiveInfoReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the empty default; the builder's setters copy before writing, so the shared
         * default itself is left unchanged.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(JmKeepLiveInfoReq prototype) {
            // Copies the prototype's set fields into a fresh builder; the prototype is not
            // modified.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable front for the message: getters read through to the wrapped instance, and each
         * setter calls copyOnWrite first so that neither the default nor an instance already
         * returned by build() is altered.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<JmKeepLiveInfoReq, Builder> implements JmKeepLiveInfoReqOrBuilder {
            private Builder() {
                // The builder starts out pointing at the shared default; the first copyOnWrite
                // swaps in a private mutable copy.
                super(JmKeepLiveInfoReq.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasBrand() {
                return this.instance.hasBrand();
            }

            @Override
            public String getBrand() {
                return this.instance.getBrand();
            }

            @Override
            public ByteString getBrandBytes() {
                return this.instance.getBrandBytes();
            }

            public Builder setBrand(String value) {
                // Must come before the write; without it the change could land on the default
                // instance or on a message already returned from build().
                copyOnWrite();
                this.instance.setBrand(value);
                return this;
            }

            public Builder clearBrand() {
                copyOnWrite();
                this.instance.clearBrand();
                return this;
            }

            public Builder setBrandBytes(ByteString value) {
                copyOnWrite();
                this.instance.setBrandBytes(value);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            boolean done = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new JmKeepLiveInfoReq();
                // A non-null result signals that the required fields are present, and null signals
                // that they are not; here the only rule is that brand must be set.
                case IS_INITIALIZED:
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        // A cached pass returns the same non-null marker without looking at the
                        // field again.
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    // When arg0 is true the outcome is cached in memoizedIsInitialized, so later
                    // checks return at once.
                    boolean shouldMemoize = (Boolean) arg0;
                    if (hasBrand()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 1;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = 0;
                    }
                    return null;
                case MAKE_IMMUTABLE:
                    // There is nothing to freeze: the message holds only a string and a bit mask,
                    // with no lists or maps.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    // Used for merging and other field-by-field visits; visitString chooses
                    // between this value and the other's using both presence flags.
                    Visitor visitor = (Visitor) arg0;
                    JmKeepLiveInfoReq other = (JmKeepLiveInfoReq) arg1;
                    this.brand_ = visitor.visitString(hasBrand(), this.brand_, other.hasBrand(), other.brand_);
                    // Only a merge combines presence bits, so after merging in a set brand from
                    // other, hasBrand becomes true here too.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    // Reads tag by tag until the end of input (tag 0), or until parseUnknownField
                    // returns false on an end-group tag.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                String s = input.readString();
                                this.bitField0_ |= 1;
                                this.brand_ = s;
                            } else if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Checked parse errors leave the switch as unchecked exceptions
                            // carrying the partly filled message, because dynamicMethod does not
                            // declare IOException.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are first turned into
                            // InvalidProtocolBufferException, so callers see one error type with
                            // the unfinished message attached.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable t) {
                            throw t;
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    // Falls through to return DEFAULT_INSTANCE at the end, as MERGE_FROM_STREAM
                    // also does after its loop.
                    break;
                case GET_PARSER:
                    // Double-checked locking: the second null check inside the lock stops two
                    // racing threads from each creating a parser.
                    if (PARSER == null) {
                        synchronized (JmKeepLiveInfoReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static Parser<JmKeepLiveInfoReq> parser() {
            // Goes through GET_PARSER, so every caller shares the single lazily created parser.
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static JmKeepLiveInfoReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static {
            // Freezes the shared default once, when the class loads, before any builder or parser
            // uses it.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    /**
     * Read-only view shared by JmKeepLiveInfo and its Builder.
     */
    public interface JmKeepLiveInfoOrBuilder extends MessageLiteOrBuilder {
        boolean getNeedRemind();

        long getRemindType();

        boolean hasNeedRemind();

        boolean hasRemindType();
    }

    /**
     * Info message with remindType (uint64, field 1) and needRemind (bool, field 2). Both fields
     * are required by its check, so build() fails when either is missing, and a response holding
     * such an info fails its own check.
     */
    public static final class JmKeepLiveInfo extends GeneratedMessageLite<JmKeepLiveInfo, JmKeepLiveInfo.Builder> implements JmKeepLiveInfoOrBuilder {
        private static final JmKeepLiveInfo DEFAULT_INSTANCE = new JmKeepLiveInfo();
        /**
         * Field numbers decide the wire tags: needRemind (2) is encoded as tag 16 and remindType
         * (1) as tag 8, and writeTo emits remindType first despite the declaration order.
         */
        public static final int NEEDREMIND_FIELD_NUMBER = 2;
        private static volatile Parser<JmKeepLiveInfo> PARSER = null;
        public static final int REMINDTYPE_FIELD_NUMBER = 1;
        /**
         * Bit 0 (value 1) marks remindType as set and bit 1 (value 2) marks needRemind; no other
         * bits are used.
         */
        private int bitField0_;
        private boolean needRemind_;
        private byte memoizedIsInitialized = -1;
        /**
         * Holds an unsigned 64-bit wire value in a signed long, so values above Long.MAX_VALUE
         * read back as negative numbers.
         */
        private long remindType_;

        private JmKeepLiveInfo() {
        }

        @Override
        public boolean hasRemindType() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public long getRemindType() {
            return this.remindType_;
        }

        private void setRemindType(long value) {
            // Any value, including 0, sets the bit, so an explicit 0 is still serialized and still
            // satisfies the required-field check.
            this.bitField0_ |= 1;
            this.remindType_ = value;
        }

        private void clearRemindType() {
            // -2 clears only bit 0 and leaves the needRemind bit alone.
            this.bitField0_ &= -2;
            this.remindType_ = 0;
        }

        @Override
        public boolean hasNeedRemind() {
            // Checks bit 1 only; needRemind_ being false does not mean the field is unset.
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public boolean getNeedRemind() {
            return this.needRemind_;
        }

        private void setNeedRemind(boolean value) {
            // Setting false still sets the presence bit, so false is written to the wire and
            // counts as present.
            this.bitField0_ |= 2;
            this.needRemind_ = value;
        }

        private void clearNeedRemind() {
            // -3 is all ones except bit 1, so only the needRemind presence bit is cleared.
            this.bitField0_ &= -3;
            this.needRemind_ = false;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                // Written as an unsigned varint: 300 encodes as two bytes, and a negative long
                // takes the maximum of ten.
                output.writeUInt64(1, this.remindType_);
            }
            if ((this.bitField0_ & 2) == 2) {
                // Example: needRemind true is written as the tag byte 16 followed by the value
                // byte 1.
                output.writeBool(2, this.needRemind_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                // Example: remindType 300 needs a one-byte tag plus a two-byte varint, giving 3;
                // needRemind then adds 2 more (a tag and one byte), so size2 becomes 5.
                size2 = 0 + CodedOutputStream.computeUInt64Size(1, this.remindType_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeBoolSize(2, this.needRemind_);
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        public static JmKeepLiveInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static JmKeepLiveInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static JmKeepLiveInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static JmKeepLiveInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static JmKeepLiveInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static JmKeepLiveInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static JmKeepLiveInfo parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static JmKeepLiveInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static JmKeepLiveInfo parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static JmKeepLiveInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(JmKeepLiveInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Builder wrapper; each setter copies the instance before writing, so messages that were
         * already built stay unchanged.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<JmKeepLiveInfo, Builder> implements JmKeepLiveInfoOrBuilder {
            private Builder() {
                super(JmKeepLiveInfo.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasRemindType() {
                return this.instance.hasRemindType();
            }

            @Override
            public long getRemindType() {
                return this.instance.getRemindType();
            }

            public Builder setRemindType(long value) {
                copyOnWrite();
                this.instance.setRemindType(value);
                return this;
            }

            public Builder clearRemindType() {
                copyOnWrite();
                this.instance.clearRemindType();
                return this;
            }

            @Override
            public boolean hasNeedRemind() {
                return this.instance.hasNeedRemind();
            }

            @Override
            public boolean getNeedRemind() {
                return this.instance.getNeedRemind();
            }

            public Builder setNeedRemind(boolean value) {
                copyOnWrite();
                this.instance.setNeedRemind(value);
                return this;
            }

            public Builder clearNeedRemind() {
                copyOnWrite();
                this.instance.clearNeedRemind();
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            boolean done = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new JmKeepLiveInfo();
                case IS_INITIALIZED:
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    boolean shouldMemoize = (Boolean) arg0;
                    // Both fields are required, so the check fails if either is missing; when
                    // memoization is requested, a failure caches 0.
                    if (!hasRemindType()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    } else if (!hasNeedRemind()) {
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
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    JmKeepLiveInfo other = (JmKeepLiveInfo) arg1;
                    // visitLong and visitBoolean choose each value by presence on both sides;
                    // during a merge, a field set in other overwrites this one, and a field unset
                    // in other keeps this value.
                    this.remindType_ = visitor.visitLong(hasRemindType(), this.remindType_, other.hasRemindType(), other.remindType_);
                    this.needRemind_ = visitor.visitBoolean(hasNeedRemind(), this.needRemind_, other.hasNeedRemind(), other.needRemind_);
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                this.bitField0_ |= 1;
                                this.remindType_ = input.readUInt64();
                            } else if (tag == 16) {
                                this.bitField0_ |= 2;
                                this.needRemind_ = input.readBool();
                            } else if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable t) {
                            throw t;
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (JmKeepLiveInfo.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static Parser<JmKeepLiveInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static JmKeepLiveInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static {
            // Same one-time freeze as the request's default, done at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    /**
     * Read-only view shared by the response and its Builder; getInfo never returns null.
     */
    public interface JmKeepLiveInfoRespOrBuilder extends MessageLiteOrBuilder {
        int getCode();

        String getDesc();

        ByteString getDescBytes();

        JmKeepLiveInfo getInfo();

        boolean hasCode();

        boolean hasDesc();

        boolean hasInfo();
    }

    /**
     * Response with code (uint32, field 1), desc (string, field 2) and a nested JmKeepLiveInfo
     * (field 3). Its check requires code and info and also requires the nested info to pass its
     * own check; desc is optional.
     */
    public static final class JmKeepLiveInfoResp extends GeneratedMessageLite<JmKeepLiveInfoResp, JmKeepLiveInfoResp.Builder> implements JmKeepLiveInfoRespOrBuilder {
        public static final int CODE_FIELD_NUMBER = 1;
        private static final JmKeepLiveInfoResp DEFAULT_INSTANCE = new JmKeepLiveInfoResp();
        public static final int DESC_FIELD_NUMBER = 2;
        public static final int INFO_FIELD_NUMBER = 3;
        private static volatile Parser<JmKeepLiveInfoResp> PARSER = null;
        /**
         * Bits with values 1, 2 and 4 mark code, desc and info as set.
         */
        private int bitField0_;
        /**
         * Carries an unsigned 32-bit wire value in a signed int, so codes of 2^31 and above come
         * back negative.
         */
        private int code_;
        /**
         * Null until info is set or parsed; readers go through getInfo, which substitutes the
         * empty default.
         */
        private JmKeepLiveInfo info_;
        private byte memoizedIsInitialized = -1;
        private String desc_ = "";

        private JmKeepLiveInfoResp() {
        }

        @Override
        public boolean hasCode() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public int getCode() {
            return this.code_;
        }

        private void setCode(int value) {
            this.bitField0_ |= 1;
            this.code_ = value;
        }

        private void clearCode() {
            // -2 clears only bit 0, leaving the desc and info presence bits untouched.
            this.bitField0_ &= -2;
            this.code_ = 0;
        }

        @Override
        public boolean hasDesc() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public String getDesc() {
            return this.desc_;
        }

        @Override
        public ByteString getDescBytes() {
            return ByteString.copyFromUtf8(this.desc_);
        }

        private void setDesc(String value) {
            if (value != null) {
                // An empty string still sets bit 1 and is written as a zero-length field.
                this.bitField0_ |= 2;
                this.desc_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearDesc() {
            // -3 clears only bit 1, and the text goes back to the default's empty string.
            this.bitField0_ &= -3;
            this.desc_ = getDefaultInstance().getDesc();
        }

        private void setDescBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 2;
                this.desc_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public boolean hasInfo() {
            // The bit is set by setInfo, setInfo(Builder), mergeInfo or parsing tag 26, and
            // cleared only by clearInfo.
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public JmKeepLiveInfo getInfo() {
            JmKeepLiveInfo jmKeepLiveInfo = this.info_;
            // Never returns null: an unset info reads as the empty default, whose own fields
            // report unset, so callers need hasInfo to tell the two cases apart.
            return jmKeepLiveInfo == null ? JmKeepLiveInfo.getDefaultInstance() : jmKeepLiveInfo;
        }

        private void setInfo(JmKeepLiveInfo value) {
            if (value != null) {
                // The given instance is stored by reference, not copied.
                this.info_ = value;
                this.bitField0_ |= 4;
                return;
            }
            throw new NullPointerException();
        }

        private void setInfo(JmKeepLiveInfo.Builder builderForValue) {
            // build() runs the info's required-field check, so a builder lacking remindType or
            // needRemind makes this throw instead of storing a partial info.
            this.info_ = builderForValue.build();
            this.bitField0_ |= 4;
        }

        /**
         * Merges field by field rather than replacing. If no info, or only the default, is held,
         * value is taken as is. Otherwise fields set in value overwrite the held ones and unset
         * fields keep theirs, and buildPartial skips the required check, so an incomplete result
         * is kept.
         */
        private void mergeInfo(JmKeepLiveInfo value) {
            JmKeepLiveInfo jmKeepLiveInfo = this.info_;
            if (jmKeepLiveInfo == null || jmKeepLiveInfo == JmKeepLiveInfo.getDefaultInstance()) {
                this.info_ = value;
            } else {
                this.info_ = JmKeepLiveInfo.newBuilder(this.info_).mergeFrom(value).buildPartial();
            }
            // The bit is set in both branches, so even merging an empty info marks info as
            // present.
            this.bitField0_ |= 4;
        }

        private void clearInfo() {
            // Drops the reference as well as the bit, so getInfo goes back to returning the
            // default.
            this.info_ = null;
            this.bitField0_ &= -5;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                // writeUInt32 treats the int as unsigned, so a negative code is written as a
                // five-byte varint.
                output.writeUInt32(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                // An unset desc writes nothing, while a set but empty desc writes tag 18 followed
                // by a zero length.
                output.writeString(2, getDesc());
            }
            if ((this.bitField0_ & 4) == 4) {
                // Written as tag 26, then the nested message's size as a varint, then its bytes;
                // getInfo substitutes the default if info_ is null.
                output.writeMessage(3, getInfo());
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                // Example: code 200 is a one-byte tag plus a two-byte varint, 3 bytes in all; code
                // 5 would take 2.
                size2 = 0 + CodedOutputStream.computeUInt32Size(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeStringSize(2, getDesc());
            }
            if ((this.bitField0_ & 4) == 4) {
                // computeMessageSize counts the tag, the length prefix and the nested message's
                // own getSerializedSize, which the nested message caches.
                size2 += CodedOutputStream.computeMessageSize(3, getInfo());
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        public static JmKeepLiveInfoResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static JmKeepLiveInfoResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static JmKeepLiveInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static JmKeepLiveInfoResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static JmKeepLiveInfoResp parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static JmKeepLiveInfoResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static JmKeepLiveInfoResp parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static JmKeepLiveInfoResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static JmKeepLiveInfoResp parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static JmKeepLiveInfoResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(JmKeepLiveInfoResp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<JmKeepLiveInfoResp, Builder> implements JmKeepLiveInfoRespOrBuilder {
            private Builder() {
                super(JmKeepLiveInfoResp.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasCode() {
                return this.instance.hasCode();
            }

            @Override
            public int getCode() {
                return this.instance.getCode();
            }

            public Builder setCode(int value) {
                copyOnWrite();
                this.instance.setCode(value);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                this.instance.clearCode();
                return this;
            }

            @Override
            public boolean hasDesc() {
                return this.instance.hasDesc();
            }

            @Override
            public String getDesc() {
                return this.instance.getDesc();
            }

            @Override
            public ByteString getDescBytes() {
                return this.instance.getDescBytes();
            }

            public Builder setDesc(String value) {
                copyOnWrite();
                this.instance.setDesc(value);
                return this;
            }

            public Builder clearDesc() {
                copyOnWrite();
                this.instance.clearDesc();
                return this;
            }

            public Builder setDescBytes(ByteString value) {
                copyOnWrite();
                this.instance.setDescBytes(value);
                return this;
            }

            @Override
            public boolean hasInfo() {
                return this.instance.hasInfo();
            }

            @Override
            public JmKeepLiveInfo getInfo() {
                return this.instance.getInfo();
            }

            public Builder setInfo(JmKeepLiveInfo value) {
                copyOnWrite();
                this.instance.setInfo(value);
                return this;
            }

            /**
             * The passed builder is built at call time, so later changes to that builder do not
             * reach this response.
             */
            public Builder setInfo(JmKeepLiveInfo.Builder builderForValue) {
                copyOnWrite();
                this.instance.setInfo(builderForValue);
                return this;
            }

            /**
             * Same merge rules as the private mergeInfo; the result shows through hasInfo and
             * getInfo at once.
             */
            public Builder mergeInfo(JmKeepLiveInfo value) {
                copyOnWrite();
                this.instance.mergeInfo(value);
                return this;
            }

            public Builder clearInfo() {
                copyOnWrite();
                this.instance.clearInfo();
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            boolean done = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new JmKeepLiveInfoResp();
                case IS_INITIALIZED:
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    boolean shouldMemoize = (Boolean) arg0;
                    // code must be set first; then info must be set and must pass its own check,
                    // so a response whose info lacks needRemind fails even though info is present.
                    if (hasCode()) {
                        if (!hasInfo()) {
                            if (shouldMemoize) {
                                this.memoizedIsInitialized = 0;
                            }
                            return null;
                        } else if (!getInfo().isInitialized()) {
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
                    } else {
                        if (shouldMemoize) {
                            // Without code the check fails before info is looked at.
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    JmKeepLiveInfoResp other = (JmKeepLiveInfoResp) arg1;
                    this.code_ = visitor.visitInt(hasCode(), this.code_, other.hasCode(), other.code_);
                    this.desc_ = visitor.visitString(hasDesc(), this.desc_, other.hasDesc(), other.desc_);
                    // Unlike the scalar fields, the nested message is visited by reference without
                    // presence flags, with a null info_ counting as absent.
                    this.info_ = visitor.visitMessage(this.info_, other.info_);
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        // Presence bits from other are ORed in, so after a merge each field set on
                        // either side reports as set.
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                this.bitField0_ |= 1;
                                this.code_ = input.readUInt32();
                            } else if (tag == 18) {
                                String s = input.readString();
                                this.bitField0_ |= 2;
                                this.desc_ = s;
                            } else if (tag == 26) {
                                JmKeepLiveInfo.Builder subBuilder = null;
                                // When info was already read earlier in the same input, the new
                                // occurrence is merged into it instead of replacing it.
                                if ((this.bitField0_ & 4) == 4) {
                                    subBuilder = this.info_.toBuilder();
                                }
                                // readMessage reads the length prefix and parses exactly that many
                                // bytes with JmKeepLiveInfo's own parser.
                                JmKeepLiveInfo jmKeepLiveInfo = input.readMessage(JmKeepLiveInfo.parser(), extensionRegistry);
                                this.info_ = jmKeepLiveInfo;
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(jmKeepLiveInfo);
                                    // buildPartial keeps the merged result even if it still lacks
                                    // required fields; those are left to the response's check.
                                    this.info_ = subBuilder.buildPartial();
                                }
                                // Set only after the nested read succeeds, so if readMessage
                                // throws, the bit keeps its earlier state.
                                this.bitField0_ |= 4;
                            } else if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable t) {
                            throw t;
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (JmKeepLiveInfoResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    // Shared lazily created parser, made under the class lock just as for the
                    // other two messages.
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static Parser<JmKeepLiveInfoResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static JmKeepLiveInfoResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static {
            // Freezes the response's default once, at class load, before builders or parsers start
            // from it.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }
}
