/*
 * Defines a protocol buffers lite message that holds two string fields: a required name (field 1)
 * and an optional value (field 2). It also defines a builder and a read-only interface that both
 * of them implement. A bit mask records which fields were set, and serialization, size
 * calculation, the required-field check and merging all consult it. Builders wrap a private
 * message instance and copy it before each change, then reach its private setters and clearers
 * through static package-level accessors. Parsing runs through the library's static helpers, which
 * call back into dynamicMethod to create a blank instance and fill it from the stream.
 */
package com.melredor.protocolbuf;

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
 * Serves only as a container for the message type and its interface and has no state of its own.
 */
public final class ShopInfoBuf {

    // VenderScoreInfo: name/value strings describing a vendor score line.
    public static final class VenderScoreInfo extends
            GeneratedMessageLite<VenderScoreInfo, VenderScoreInfo.Builder> implements
            VenderScoreInfoOrBuilder {
        /**
         * Immutable empty message built in the static block. Every parse helper and newBuilder
         * starts from it, and dynamicMethod returns it as the non-null answer meaning the message
         * is initialized.
         */
        private static final VenderScoreInfo DEFAULT_INSTANCE;
        /**
         * Created lazily in GET_PARSER under a class lock. Because it is volatile, a thread that
         * sees it non-null also sees it fully built.
         */
        private static volatile Parser<VenderScoreInfo> PARSER;
        /**
         * Bit 0x1 marks name as set and bit 0x2 marks value. The strings alone cannot tell this,
         * because an explicitly set empty string and an unset field hold the same text.
         */
        private int bitField0_;
        public static final int NAME_FIELD_NUMBER = 1;
        private String name_ = "";
        public static final int VALUE_FIELD_NUMBER = 2;
        private String value_ = "";
        /**
         * Cached result of the required-field check: -1 means not yet computed, 0 means name is
         * missing and 1 means complete.
         */
        private byte memoizedIsInitialized = -1;

        private VenderScoreInfo() {
        }

        private void clearName() {
            // -2 is all ones except bit 0, so only the name flag is cleared and the value flag is
            // kept.
            this.bitField0_ &= -2;
            this.name_ = getDefaultInstance().getName();
        }

        private void clearValue() {
            // -3 is all ones except bit 1, so only the value flag is cleared.
            this.bitField0_ &= -3;
            this.value_ = getDefaultInstance().getValue();
        }

        public static VenderScoreInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(VenderScoreInfo prototype) {
            // Starts from an empty builder and merges in the prototype, so only the fields the
            // prototype has set are copied.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Reads a varint length prefix before the message, so several messages written one after
         * another can be read back from one stream.
         */
        public static VenderScoreInfo parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static VenderScoreInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static VenderScoreInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static VenderScoreInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VenderScoreInfo parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static VenderScoreInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static VenderScoreInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static VenderScoreInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static VenderScoreInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static VenderScoreInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<VenderScoreInfo> parser() {
            // Returns the single parser that GET_PARSER creates, shared by all callers.
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setName(String value) {
            // A null value throws NullPointerException before the flag is set, so a failed call
            // leaves the message unchanged.
            Objects.requireNonNull(value);
            this.bitField0_ = (0x1 | this.bitField0_);
            this.name_ = value;
        }

        private void setNameBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ = (0x1 | this.bitField0_);
            // Keeps only the decoded text; getNameBytes encodes it again on each call rather than
            // returning these bytes.
            this.name_ = value.toStringUtf8();
        }

        private void setValue(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ = (0x2 | this.bitField0_);
            this.value_ = value;
        }

        private void setValueBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ = (0x2 | this.bitField0_);
            this.value_ = value.toStringUtf8();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            // Single entry point the library base class calls for every operation. Each case
            // either returns its answer directly or breaks to the shared return of
            // DEFAULT_INSTANCE.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new VenderScoreInfo();
                case IS_INITIALIZED: {
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    // arg0 says whether to cache the answer. When it is false, the check runs on
                    // every call and nothing is stored.
                    boolean shouldMemoize = (Boolean) arg0;
                    // name is a required field
                    if (!hasName()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    VenderScoreInfo other = (VenderScoreInfo) arg1;
                    // Each visitString call receives both presence flags, so the visitor decides
                    // per field whether this or other's string wins.
                    this.name_ = visitor.visitString(hasName(), this.name_, other.hasName(), other.name_);
                    this.value_ = visitor.visitString(hasValue(), this.value_, other.hasValue(), other.value_);
                    // The flags are OR-ed only for a merge, so a field set in either message stays
                    // marked as set. Other visitors leave the mask as it is.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            try {
                                // A tag is field number times 8 plus wire type. Tag 10 is field 1
                                // and tag 18 is field 2, both length-delimited, and 0 means the
                                // input has ended.
                                int tag = input.readTag();
                                if (tag != 0) {
                                    if (tag == 10) {
                                        String name = input.readString();
                                        // The flag is set alongside the string, so a field read
                                        // from the stream counts as present even when its text is
                                        // empty.
                                        this.bitField0_ = (0x1 | this.bitField0_);
                                        this.name_ = name;
                                        continue;
                                    }
                                    if (tag == 18) {
                                        String value = input.readString();
                                        this.bitField0_ = (0x2 | this.bitField0_);
                                        this.value_ = value;
                                        continue;
                                    }
                                    // Unrecognized tags are kept in unknownFields so they are
                                    // written out again on serialization. A false return, such as
                                    // for an end-group tag, ends the loop.
                                    if (parseUnknownField(tag, input)) {
                                        continue;
                                    }
                                }
                                done = true;
                            } catch (InvalidProtocolBufferException e) {
                                // Attaches the partly filled message to the exception, so a caller
                                // can see what was read before the error. The unchecked wrapper
                                // lets it leave this method.
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e) {
                                throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                        .setUnfinishedMessage(this));
                            }
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    // Falls through to the final return of DEFAULT_INSTANCE, the same value
                    // GET_DEFAULT_INSTANCE produces.
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: the unlocked test skips the lock once the parser
                    // exists, and the second test stops two threads from each creating one.
                    if (PARSER == null) {
                        synchronized (VenderScoreInfo.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        @Override
        public String getName() {
            return this.name_;
        }

        @Override
        public ByteString getNameBytes() {
            // Encodes a new ByteString on every call. A caller that needs the bytes repeatedly
            // should keep the result.
            return ByteString.copyFromUtf8(this.name_);
        }

        @Override
        public int getSerializedSize() {
            // -1 marks a size not yet computed; any other value is returned without recounting the
            // fields.
            int i = this.memoizedSerializedSize;
            if (i != -1)
                return i;
            i = 0;
            int j = this.bitField0_ & 0x1;
            if (j == 1) {
                String str = getName();
                // Counts the tag, the length varint and the UTF-8 bytes. For name "ab" this is 1 +
                // 1 + 2 = 4, so with value unset and no unknown fields the total is 4.
                int k = CodedOutputStream.computeStringSize(1, str);
                i = 0 + k;
            }
            j = this.bitField0_ & 0x2;
            if (j == 2) {
                String str2 = getValue();
                int m = CodedOutputStream.computeStringSize(2, str2);
                i += m;
            }
            // Unknown fields kept from parsing add their own encoded size, matching what writeTo
            // emits.
            j = this.unknownFields.getSerializedSize();
            i += j;
            this.memoizedSerializedSize = i;
            return i;
        }

        @Override
        public String getValue() {
            return this.value_;
        }

        @Override
        public ByteString getValueBytes() {
            return ByteString.copyFromUtf8(this.value_);
        }

        @Override
        public boolean hasName() {
            int i = this.bitField0_ & 0x1;
            if (i == 1)
                return true;
            return false;
        }

        @Override
        public boolean hasValue() {
            int i = this.bitField0_ & 0x2;
            if (i == 2)
                return true;
            return false;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Writes field 1, then field 2, then unknown fields, each only when its flag is set.
            // The bytes written must equal getSerializedSize, because length-prefixed output
            // relies on that count.
            int i = this.bitField0_ & 0x1;
            if (i == 1) {
                String str = getName();
                output.writeString(1, str);
            }
            i = this.bitField0_ & 0x2;
            if (i == 2) {
                String str2 = getValue();
                output.writeString(2, str2);
            }
            this.unknownFields.writeTo(output);
        }

        static {
            VenderScoreInfo defaultInstance = new VenderScoreInfo();
            DEFAULT_INSTANCE = defaultInstance;
            // Freezes the shared default, so builders that start from it copy it before any write.
            defaultInstance.makeImmutable();
        }

        // Static accessors through which the Builder reaches the private mutators.
        static void clearNameOf(VenderScoreInfo info) {
            info.clearName();
        }

        static void clearValueOf(VenderScoreInfo info) {
            info.clearValue();
        }

        static void setNameOf(VenderScoreInfo info, String value) {
            info.setName(value);
        }

        static void setNameBytesOf(VenderScoreInfo info, ByteString value) {
            info.setNameBytes(value);
        }

        static void setValueOf(VenderScoreInfo info, String value) {
            info.setValue(value);
        }

        static void setValueBytesOf(VenderScoreInfo info, ByteString value) {
            info.setValueBytes(value);
        }

        static VenderScoreInfo defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<VenderScoreInfo, Builder> implements VenderScoreInfoOrBuilder {
            private Builder() {
                // The builder starts by wrapping the shared default, and its first mutation copies
                // it.
                super(VenderScoreInfo.defaultInstance());
            }

            public Builder clearName() {
                // Copies the wrapped instance first if it is still shared, such as the default or
                // a message already built, so those are never altered.
                copyOnWrite();
                VenderScoreInfo.clearNameOf(this.instance);
                return this;
            }

            public Builder clearValue() {
                copyOnWrite();
                VenderScoreInfo.clearValueOf(this.instance);
                return this;
            }

            @Override
            public String getName() {
                // Reads go straight to the wrapped instance without copying, so they reflect every
                // change made through this builder so far.
                return this.instance.getName();
            }

            @Override
            public ByteString getNameBytes() {
                return this.instance.getNameBytes();
            }

            @Override
            public String getValue() {
                return this.instance.getValue();
            }

            @Override
            public ByteString getValueBytes() {
                return this.instance.getValueBytes();
            }

            @Override
            public boolean hasName() {
                return this.instance.hasName();
            }

            @Override
            public boolean hasValue() {
                return this.instance.hasValue();
            }

            public Builder setName(String value) {
                copyOnWrite();
                // Routed through the static accessor because the message's setName is private. A
                // null value throws after the copy, so the copy keeps its previous contents.
                VenderScoreInfo.setNameOf(this.instance, value);
                return this;
            }

            public Builder setNameBytes(ByteString value) {
                copyOnWrite();
                VenderScoreInfo.setNameBytesOf(this.instance, value);
                return this;
            }

            public Builder setValue(String value) {
                copyOnWrite();
                VenderScoreInfo.setValueOf(this.instance, value);
                return this;
            }

            public Builder setValueBytes(ByteString value) {
                copyOnWrite();
                VenderScoreInfo.setValueBytesOf(this.instance, value);
                return this;
            }
        }
    }

    /**
     * Read view shared by the message and its Builder, so code can read fields and presence flags
     * from either one.
     */
    public static abstract interface VenderScoreInfoOrBuilder extends MessageLiteOrBuilder {
        public abstract String getName();

        public abstract ByteString getNameBytes();

        public abstract String getValue();

        public abstract ByteString getValueBytes();

        public abstract boolean hasName();

        public abstract boolean hasValue();
    }
}
