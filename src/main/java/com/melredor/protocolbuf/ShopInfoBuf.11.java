/*
 * Defines a message with five string fields and its builder on top of the protobuf lite runtime;
 * only name is required. Each field's presence is tracked by its own bit in bitField0_. writeTo,
 * getSerializedSize, the stream parser and the merge visitor all consult those bits, so a field
 * set to an empty string differs from an absent one. Values come either from newBuilder, whose
 * setters copy the builder's instance before changing it, or from the parseFrom family, which
 * gives DEFAULT_INSTANCE to the runtime. The runtime then drives parsing, merging, building and
 * the required-field check through dynamicMethod.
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

/**
 * Holds the message type and its read interface as nested members and has no state or behavior of
 * its own.
 */
public final class ShopInfoBuf {

    /**
     * Message storage plus presence bits. Mutation goes only through private setters and clear
     * methods, which the Builder reaches through the static wrappers near the end of the class.
     */
    public static final class WindVaneInfo extends
            GeneratedMessageLite<WindVaneInfo, WindVaneInfo.Builder> implements
            WindVaneInfoOrBuilder {
        /**
         * Every string field starts as the empty string rather than null, so getters never return
         * null and the default instance reports empty values with no presence bits set.
         */
        private WindVaneInfo() {
            name_ = "";
            value_ = "";
            rate_ = "";
            rateFormat_ = "";
            tabLimit_ = "";
        }

        /**
         * Presence bits are 0x01 for name, 0x02 for value, 0x04 for rate, 0x08 for rateFormat and
         * 0x10 for tabLimit. Setters turn a bit on, clear methods turn it off, and serialization
         * writes only fields whose bit is on.
         */
        private int bitField0_;
        /**
         * Cache for the required-field check: -1 means not yet computed, 1 means initialized and 0
         * means name is missing. IS_INITIALIZED writes it only when its caller asks for
         * memoization.
         */
        private byte memoizedIsInitialized = -1;
        public static final int NAME_FIELD_NUMBER = 1;
        private String name_;
        /**
         * <code>required string name = 1;</code>
         */
        public boolean hasName() {
            // True only after a setter or the parser has stored name; an empty string stored
            // explicitly still counts as present.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>required string name = 1;</code>
         */
        public String getName() {
            return name_;
        }
        /**
         * <code>required string name = 1;</code>
         */
        public ByteString
        getNameBytes() {
            // Encodes name to UTF-8 on every call, so repeated calls build a new ByteString each
            // time instead of reusing one.
            return ByteString.copyFromUtf8(name_);
        }
        /**
         * <code>required string name = 1;</code>
         */
        private void setName(
                String value) {
            // Null is rejected before the bit is set, so a failed call leaves both the presence
            // bit and the old value unchanged.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            name_ = value;
        }
        /**
         * <code>required string name = 1;</code>
         */
        private void clearName() {
            // Clearing turns the bit off and restores the default instance's name, the empty
            // string from the constructor. Afterwards hasName is false and getName returns an
            // empty string.
            bitField0_ = (bitField0_ & ~0x00000001);
            name_ = getDefaultInstance().getName();
        }
        /**
         * <code>required string name = 1;</code>
         */
        private void setNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            // Stores the decoded text rather than the bytes, so the field is held as a String
            // whichever setter was used.
            name_ = value.toStringUtf8();
        }

        public static final int VALUE_FIELD_NUMBER = 2;
        private String value_;
        /**
         * <code>optional string value = 2;</code>
         */
        public boolean hasValue() {
            // Optional field: its absence never fails the required-field check, which tests only
            // name.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional string value = 2;</code>
         */
        public String getValue() {
            return value_;
        }
        /**
         * <code>optional string value = 2;</code>
         */
        public ByteString
        getValueBytes() {
            return ByteString.copyFromUtf8(value_);
        }
        /**
         * <code>optional string value = 2;</code>
         */
        private void setValue(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            value_ = value;
        }
        /**
         * <code>optional string value = 2;</code>
         */
        private void clearValue() {
            // Same pattern as clearName: bit 0x02 off, value back to the empty default.
            bitField0_ = (bitField0_ & ~0x00000002);
            value_ = getDefaultInstance().getValue();
        }
        /**
         * <code>optional string value = 2;</code>
         */
        private void setValueBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            value_ = value.toStringUtf8();
        }

        public static final int RATE_FIELD_NUMBER = 3;
        private String rate_;
        /**
         * <code>optional string rate = 3;</code>
         */
        public boolean hasRate() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <code>optional string rate = 3;</code>
         */
        public String getRate() {
            return rate_;
        }
        /**
         * <code>optional string rate = 3;</code>
         */
        public ByteString
        getRateBytes() {
            return ByteString.copyFromUtf8(rate_);
        }
        /**
         * <code>optional string rate = 3;</code>
         */
        private void setRate(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Sets bit 0x04 only after the null check, keeping the bit and the stored value
            // consistent.
            bitField0_ |= 0x00000004;
            rate_ = value;
        }
        /**
         * <code>optional string rate = 3;</code>
         */
        private void clearRate() {
            bitField0_ = (bitField0_ & ~0x00000004);
            rate_ = getDefaultInstance().getRate();
        }
        /**
         * <code>optional string rate = 3;</code>
         */
        private void setRateBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            rate_ = value.toStringUtf8();
        }

        public static final int RATEFORMAT_FIELD_NUMBER = 4;
        private String rateFormat_;
        /**
         * <code>optional string rateFormat = 4;</code>
         */
        public boolean hasRateFormat() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * <code>optional string rateFormat = 4;</code>
         */
        public String getRateFormat() {
            return rateFormat_;
        }
        /**
         * <code>optional string rateFormat = 4;</code>
         */
        public ByteString
        getRateFormatBytes() {
            return ByteString.copyFromUtf8(rateFormat_);
        }
        /**
         * <code>optional string rateFormat = 4;</code>
         */
        private void setRateFormat(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Sets bit 0x08 only after the null check, keeping the bit and the stored value
            // consistent.
            bitField0_ |= 0x00000008;
            rateFormat_ = value;
        }
        /**
         * <code>optional string rateFormat = 4;</code>
         */
        private void clearRateFormat() {
            bitField0_ = (bitField0_ & ~0x00000008);
            rateFormat_ = getDefaultInstance().getRateFormat();
        }
        /**
         * <code>optional string rateFormat = 4;</code>
         */
        private void setRateFormatBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            rateFormat_ = value.toStringUtf8();
        }

        public static final int TABLIMIT_FIELD_NUMBER = 5;
        private String tabLimit_;
        /**
         * <code>optional string tabLimit = 5;</code>
         */
        public boolean hasTabLimit() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * <code>optional string tabLimit = 5;</code>
         */
        public String getTabLimit() {
            return tabLimit_;
        }
        /**
         * <code>optional string tabLimit = 5;</code>
         */
        public ByteString
        getTabLimitBytes() {
            return ByteString.copyFromUtf8(tabLimit_);
        }
        /**
         * <code>optional string tabLimit = 5;</code>
         */
        private void setTabLimit(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Sets bit 0x10 only after the null check, keeping the bit and the stored value
            // consistent.
            bitField0_ |= 0x00000010;
            tabLimit_ = value;
        }
        /**
         * <code>optional string tabLimit = 5;</code>
         */
        private void clearTabLimit() {
            bitField0_ = (bitField0_ & ~0x00000010);
            tabLimit_ = getDefaultInstance().getTabLimit();
        }
        /**
         * <code>optional string tabLimit = 5;</code>
         */
        private void setTabLimitBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            tabLimit_ = value.toStringUtf8();
        }

        /**
         * Writes fields in ascending field number, each only when its presence bit is set. It then
         * re-emits any unknown fields kept from parsing, so data this class does not read survives
         * a parse-and-write round trip.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // For name "ab" this writes tag byte 10, which is field 1 shifted left three bits
                // ORed with wire type 2 for length-delimited data. A length byte 2 and the two
                // UTF-8 bytes follow.
                output.writeString(1, getName());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getValue());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getRate());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeString(4, getRateFormat());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeString(5, getTabLimit());
            }
            unknownFields.writeTo(output);
        }

        /**
         * Computes the encoded byte count once and caches it in memoizedSerializedSize, where -1
         * marks not yet computed. Nothing in this class resets the cache, so the result reflects
         * the fields as they were at the first call.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // computeStringSize counts the tag, the length prefix and the UTF-8 bytes. For
                // example, name "ab" adds 1 + 1 + 2 = 4.
                size += CodedOutputStream
                        .computeStringSize(1, getName());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getValue());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeStringSize(3, getRate());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeStringSize(4, getRateFormat());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeStringSize(5, getTabLimit());
            }
            // Unknown fields are counted as well, so this total matches the bytes writeTo emits.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parseFrom overload passes DEFAULT_INSTANCE to the runtime as a template. The
         * runtime fills a fresh instance through MERGE_FROM_STREAM and throws
         * InvalidProtocolBufferException when the required name is absent.
         */
        public static WindVaneInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static WindVaneInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static WindVaneInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static WindVaneInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Treats the rest of the stream as one message; parseDelimitedFrom is the variant for
         * several messages that share one stream.
         */
        public static WindVaneInfo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static WindVaneInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Expects a varint length prefix and reads only that many bytes, so consecutive messages
         * can be read from one stream. Returns null when the stream is already at its end.
         */
        public static WindVaneInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static WindVaneInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static WindVaneInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static WindVaneInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The builder starts from a copy of the empty default, so no presence bits are set and
         * build fails until name is set.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Merges the prototype into a fresh builder through the VISIT case with the merge visitor.
         * Only fields present in the prototype are copied, and their presence bits are carried
         * over.
         */
        public static Builder newBuilder(WindVaneInfo prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable front for the message. Reads delegate straight to instance. Each write first
         * calls copyOnWrite, so a message already returned by build is not changed under its
         * holder, and then mutates instance through the static wrappers.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        WindVaneInfo, Builder> implements
                WindVaneInfoOrBuilder {
            /**
             * Seeds the builder with DEFAULT_INSTANCE; the first copyOnWrite replaces it with a
             * mutable copy, so the shared default itself is not modified.
             */
            private Builder() {
                super(WindVaneInfo.getDefaultInstanceForBuilder());
            }


            /**
             * <code>required string name = 1;</code>
             */
            public boolean hasName() {
                // Reads reflect the builder's current instance, including changes made since the
                // last build.
                return instance.hasName();
            }
            /**
             * <code>required string name = 1;</code>
             */
            public String getName() {
                return instance.getName();
            }
            /**
             * <code>required string name = 1;</code>
             */
            public ByteString
            getNameBytes() {
                return instance.getNameBytes();
            }
            /**
             * <code>required string name = 1;</code>
             */
            public Builder setName(
                    String value) {
                // The copy must come before the write; skipping it would mutate an instance that
                // build already returned, or the shared default.
                copyOnWrite();
                // A null value throws NullPointerException from the message setter after the copy,
                // leaving the field as it was.
                WindVaneInfo.setNameStatic(instance, value);
                return this;
            }
            /**
             * <code>required string name = 1;</code>
             */
            public Builder clearName() {
                copyOnWrite();
                // Leaves name empty with its bit cleared, so a later build fails the
                // required-field check unless name is set again.
                WindVaneInfo.clearNameStatic(instance);
                return this;
            }
            /**
             * <code>required string name = 1;</code>
             */
            public Builder setNameBytes(
                    ByteString value) {
                copyOnWrite();
                // Stores the bytes decoded as UTF-8 text and marks name present, exactly like
                // setName with the decoded string.
                WindVaneInfo.setNameBytesStatic(instance, value);
                return this;
            }

            /**
             * <code>optional string value = 2;</code>
             */
            public boolean hasValue() {
                return instance.hasValue();
            }
            /**
             * <code>optional string value = 2;</code>
             */
            public String getValue() {
                return instance.getValue();
            }
            /**
             * <code>optional string value = 2;</code>
             */
            public ByteString
            getValueBytes() {
                return instance.getValueBytes();
            }
            /**
             * <code>optional string value = 2;</code>
             */
            public Builder setValue(
                    String value) {
                copyOnWrite();
                // value is optional, so setting or clearing it never affects whether build
                // succeeds.
                WindVaneInfo.setValueStatic(instance, value);
                return this;
            }
            /**
             * <code>optional string value = 2;</code>
             */
            public Builder clearValue() {
                copyOnWrite();
                WindVaneInfo.clearValueStatic(instance);
                return this;
            }
            /**
             * <code>optional string value = 2;</code>
             */
            public Builder setValueBytes(
                    ByteString value) {
                copyOnWrite();
                WindVaneInfo.setValueBytesStatic(instance, value);
                return this;
            }

            /**
             * <code>optional string rate = 3;</code>
             */
            public boolean hasRate() {
                return instance.hasRate();
            }
            /**
             * <code>optional string rate = 3;</code>
             */
            public String getRate() {
                return instance.getRate();
            }
            /**
             * <code>optional string rate = 3;</code>
             */
            public ByteString
            getRateBytes() {
                return instance.getRateBytes();
            }
            /**
             * <code>optional string rate = 3;</code>
             */
            public Builder setRate(
                    String value) {
                copyOnWrite();
                // Same copy-then-mutate order as setName, applied to rate.
                WindVaneInfo.setRateStatic(instance, value);
                return this;
            }
            /**
             * <code>optional string rate = 3;</code>
             */
            public Builder clearRate() {
                copyOnWrite();
                WindVaneInfo.clearRateStatic(instance);
                return this;
            }
            /**
             * <code>optional string rate = 3;</code>
             */
            public Builder setRateBytes(
                    ByteString value) {
                copyOnWrite();
                WindVaneInfo.setRateBytesStatic(instance, value);
                return this;
            }

            /**
             * <code>optional string rateFormat = 4;</code>
             */
            public boolean hasRateFormat() {
                return instance.hasRateFormat();
            }
            /**
             * <code>optional string rateFormat = 4;</code>
             */
            public String getRateFormat() {
                return instance.getRateFormat();
            }
            /**
             * <code>optional string rateFormat = 4;</code>
             */
            public ByteString
            getRateFormatBytes() {
                return instance.getRateFormatBytes();
            }
            /**
             * <code>optional string rateFormat = 4;</code>
             */
            public Builder setRateFormat(
                    String value) {
                copyOnWrite();
                // Same copy-then-mutate order as setName, applied to rateFormat.
                WindVaneInfo.setRateFormatStatic(instance, value);
                return this;
            }
            /**
             * <code>optional string rateFormat = 4;</code>
             */
            public Builder clearRateFormat() {
                copyOnWrite();
                WindVaneInfo.clearRateFormatStatic(instance);
                return this;
            }
            /**
             * <code>optional string rateFormat = 4;</code>
             */
            public Builder setRateFormatBytes(
                    ByteString value) {
                copyOnWrite();
                WindVaneInfo.setRateFormatBytesStatic(instance, value);
                return this;
            }

            /**
             * <code>optional string tabLimit = 5;</code>
             */
            public boolean hasTabLimit() {
                return instance.hasTabLimit();
            }
            /**
             * <code>optional string tabLimit = 5;</code>
             */
            public String getTabLimit() {
                return instance.getTabLimit();
            }
            /**
             * <code>optional string tabLimit = 5;</code>
             */
            public ByteString
            getTabLimitBytes() {
                return instance.getTabLimitBytes();
            }
            /**
             * <code>optional string tabLimit = 5;</code>
             */
            public Builder setTabLimit(
                    String value) {
                copyOnWrite();
                // Same copy-then-mutate order as setName, applied to tabLimit.
                WindVaneInfo.setTabLimitStatic(instance, value);
                return this;
            }
            /**
             * <code>optional string tabLimit = 5;</code>
             */
            public Builder clearTabLimit() {
                copyOnWrite();
                WindVaneInfo.clearTabLimitStatic(instance);
                return this;
            }
            /**
             * <code>optional string tabLimit = 5;</code>
             */
            public Builder setTabLimitBytes(
                    ByteString value) {
                copyOnWrite();
                WindVaneInfo.setTabLimitBytesStatic(instance, value);
                return this;
            }
        }
        /**
         * Single entry point the lite runtime uses for per-type operations. The method constant
         * picks the action, and arg0 and arg1 carry its inputs, whose types depend on that action.
         */
        @SuppressWarnings("unchecked")
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Returns a fresh blank instance for the parser or a builder copy to fill.
                    return new WindVaneInfo();
                }
                case IS_INITIALIZED: {
                    // A non-null return, DEFAULT_INSTANCE, signals initialized and null signals
                    // not initialized. A cached 1 or 0 skips the check entirely.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // arg0 tells whether to cache the result; when it is false the check runs
                    // every time and the cache stays at -1.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // name is the only required field, so its presence bit alone decides the
                    // result. For example, a message with value set but no name reports not
                    // initialized.
                    if (!hasName()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) memoizedIsInitialized = 1;
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Nothing to freeze here: every field is a String and there is no list to
                    // lock.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    // arg0 is the visitor and arg1 the other message. Each visitString call
                    // chooses the value to keep from both presence flags and both values, as the
                    // visitor decides.
                    Visitor visitor = (Visitor) arg0;
                    WindVaneInfo other = (WindVaneInfo) arg1;
                    name_ = visitor.visitString(hasName(), name_, other.hasName(), other.name_);
                    value_ = visitor.visitString(hasValue(), value_, other.hasValue(), other.value_);
                    rate_ = visitor.visitString(hasRate(), rate_, other.hasRate(), other.rate_);
                    rateFormat_ = visitor.visitString(hasRateFormat(), rateFormat_, other.hasRateFormat(), other.rateFormat_);
                    tabLimit_ = visitor.visitString(hasTabLimit(), tabLimit_, other.hasTabLimit(), other.tabLimit_);
                    // Only a merge ORs in the other message's presence bits; other visitors leave
                    // bitField0_ untouched. For example, if this has 0x01 and other has 0x06, the
                    // bits after the merge are 0x07.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    // Reads tags until end of input or an end-group tag and assigns each known
                    // field. A field repeated on the wire is overwritten, so its last occurrence
                    // wins.
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                // readTag returns 0 at the end of input, which ends the loop.
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Unknown tags are stored in unknownFields so writeTo can emit
                                    // them again; a false return marks an end-group tag and stops
                                    // reading.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Each tag is the field number shifted left three bits ORed with
                                // wire type 2: 1<<3|2 = 10. Likewise 18, 26, 34 and 42 are fields
                                // 2 to 5.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    name_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    value_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    rate_ = s;
                                    break;
                                }
                                case 34: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000008;
                                    rateFormat_ = s;
                                    break;
                                }
                                case 42: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000010;
                                    tabLimit_ = s;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors leave dynamicMethod wrapped in RuntimeException,
                            // carrying this partly filled message for the runtime to unwrap and
                            // report.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O errors are first turned into
                            // InvalidProtocolBufferException, so callers see one error type for
                            // both cases.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // MERGE_FROM_STREAM has no return of its own; after its loop it falls through to
                // this case and returns the default instance.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked lazy creation: the volatile field and the class lock make
                    // threads racing on first use end up with one shared parser.
                    if (PARSER == null) { synchronized (WindVaneInfo.class) { if (PARSER == null) { PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE); } } }
                    return PARSER; }
                default:
                    // Any action not handled above is rejected.
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Shared empty template with every field empty and no presence bits. Parsing, builders and
         * the clear methods all start from it.
         */
        private static final WindVaneInfo DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new WindVaneInfo();
            // Frozen immediately after creation, before any caller can obtain it.
            DEFAULT_INSTANCE.makeImmutable();
        }


        public static WindVaneInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }


        private static volatile Parser<WindVaneInfo> PARSER;

        /**
         * Returns the lazily created parser from the GET_PARSER case, reached through the runtime.
         */
        public static Parser<WindVaneInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }


        /**
         * These static wrappers let Builder call the private setters and clear methods on its
         * instance; they add no checks of their own.
         */
        static void clearNameStatic(WindVaneInfo object) {
            object.clearName();
        }
        static void clearRateStatic(WindVaneInfo object) {
            object.clearRate();
        }
        static void clearRateFormatStatic(WindVaneInfo object) {
            object.clearRateFormat();
        }
        static void clearTabLimitStatic(WindVaneInfo object) {
            object.clearTabLimit();
        }
        static void clearValueStatic(WindVaneInfo object) {
            object.clearValue();
        }
        static void setNameStatic(WindVaneInfo object, String value) {
            object.setName(value);
        }
        static void setNameBytesStatic(WindVaneInfo object, ByteString value) {
            object.setNameBytes(value);
        }
        static void setRateStatic(WindVaneInfo object, String value) {
            object.setRate(value);
        }
        static void setRateBytesStatic(WindVaneInfo object, ByteString value) {
            object.setRateBytes(value);
        }
        static void setRateFormatStatic(WindVaneInfo object, String value) {
            object.setRateFormat(value);
        }
        static void setRateFormatBytesStatic(WindVaneInfo object, ByteString value) {
            object.setRateFormatBytes(value);
        }
        static void setTabLimitStatic(WindVaneInfo object, String value) {
            object.setTabLimit(value);
        }
        static void setTabLimitBytesStatic(WindVaneInfo object, ByteString value) {
            object.setTabLimitBytes(value);
        }
        static void setValueStatic(WindVaneInfo object, String value) {
            object.setValue(value);
        }
        static void setValueBytesStatic(WindVaneInfo object, ByteString value) {
            object.setValueBytes(value);
        }
        /**
         * Supplies the template the Builder constructor starts from.
         */
        static WindVaneInfo getDefaultInstanceForBuilder() {
            return DEFAULT_INSTANCE;
        }
    }
    /**
     * Read view shared by the message and its Builder, so code that only reads fields can accept
     * either one.
     */
    public interface WindVaneInfoOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>required string name = 1;</code>
         */
        boolean hasName();
        /**
         * <code>required string name = 1;</code>
         */
        String getName();
        /**
         * <code>required string name = 1;</code>
         */
        ByteString
        getNameBytes();

        /**
         * <code>optional string value = 2;</code>
         */
        boolean hasValue();
        /**
         * <code>optional string value = 2;</code>
         */
        String getValue();
        /**
         * <code>optional string value = 2;</code>
         */
        ByteString
        getValueBytes();

        /**
         * <code>optional string rate = 3;</code>
         */
        boolean hasRate();
        /**
         * <code>optional string rate = 3;</code>
         */
        String getRate();
        /**
         * <code>optional string rate = 3;</code>
         */
        ByteString
        getRateBytes();

        /**
         * <code>optional string rateFormat = 4;</code>
         */
        boolean hasRateFormat();
        /**
         * <code>optional string rateFormat = 4;</code>
         */
        String getRateFormat();
        /**
         * <code>optional string rateFormat = 4;</code>
         */
        ByteString
        getRateFormatBytes();

        /**
         * <code>optional string tabLimit = 5;</code>
         */
        boolean hasTabLimit();
        /**
         * <code>optional string tabLimit = 5;</code>
         */
        String getTabLimit();
        /**
         * <code>optional string tabLimit = 5;</code>
         */
        ByteString
        getTabLimitBytes();
    }
}
