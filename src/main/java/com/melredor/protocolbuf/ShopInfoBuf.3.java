/*
 * Holds protocol buffer lite message classes that carry string fields and convert between Java
 * objects and the protobuf wire format. ExperienceNewScore is the complete message in this file.
 * Bytes enter through its static parseFrom overloads, which hand DEFAULT_INSTANCE to
 * GeneratedMessageLite, and the library then calls dynamicMethod to create a mutable instance and
 * fill it tag by tag. getSerializedSize and writeTo take the reverse path. Each instance records
 * which fields were set in the bit mask bitField0_, and that mask, not the string contents,
 * decides what gets written. Changes go through a Builder, which guards built messages with
 * copyOnWrite and reaches the private setters through static access methods.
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
 * Acts as a namespace only: it has no fields or methods of its own, and each message type and
 * interface sits inside it as a static member.
 */
public final class ShopInfoBuf {

    /**
     * Read view shared by a WindVaneNewInfo message and its builder. For each of its seven string
     * fields it offers a presence test, the text itself and the same text as UTF-8 bytes.
     */
    public interface WindVaneNewInfoOrBuilder extends MessageLiteOrBuilder {
        /**
         * @return Whether the desc field is set.
         */
        boolean hasDesc();
        /**
         * @return The desc.
         */
        String getDesc();
        /**
         * @return The bytes for desc.
         */
        ByteString
        getDescBytes();

        /**
         * @return Whether the name field is set.
         */
        boolean hasName();
        /**
         * @return The name.
         */
        String getName();
        /**
         * @return The bytes for name.
         */
        ByteString
        getNameBytes();

        /**
         * @return Whether the rateFormat field is set.
         */
        boolean hasRateFormat();
        /**
         * @return The rateFormat.
         */
        String getRateFormat();
        /**
         * @return The bytes for rateFormat.
         */
        ByteString
        getRateFormatBytes();

        /**
         * @return Whether the tabLimit field is set.
         */
        boolean hasTabLimit();
        /**
         * @return The tabLimit.
         */
        String getTabLimit();
        /**
         * @return The bytes for tabLimit.
         */
        ByteString
        getTabLimitBytes();

        /**
         * @return Whether the url field is set.
         */
        boolean hasUrl();
        /**
         * @return The url.
         */
        String getUrl();
        /**
         * @return The bytes for url.
         */
        ByteString
        getUrlBytes();

        /**
         * @return Whether the value field is set.
         */
        boolean hasValue();
        /**
         * @return The value.
         */
        String getValue();
        /**
         * @return The bytes for value.
         */
        ByteString
        getValueBytes();

        /**
         * @return Whether the yestodayRate field is set.
         */
        boolean hasYestodayRate();
        /**
         * @return The yestodayRate.
         */
        String getYestodayRate();
        /**
         * @return The bytes for yestodayRate.
         */
        ByteString
        getYestodayRateBytes();
    }

    /**
     * Message with three string fields, numbered 1 to 3 on the wire. name must be set for the
     * message to count as initialized. Instances come from Builder or from parsing, and outside
     * this class their fields can only be read, because all setters are private.
     */
    public static final class ExperienceNewScore extends
            GeneratedMessageLite<
                    ExperienceNewScore, ExperienceNewScore.Builder> implements
            ExperienceNewScoreOrBuilder {
        /**
         * Starts each string as the empty string rather than null, so getters on a fresh or
         * default instance return an empty string. Presence is tracked separately in bitField0_.
         */
        private ExperienceNewScore() {
            name_ = "";
            value_ = "";
            desc_ = "";
        }
        /**
         * Presence mask: bit 0x1 is name, 0x2 is value and 0x4 is desc. A field whose bit is clear
         * is skipped by getSerializedSize and writeTo, even if its string is not empty.
         */
        private int bitField0_;
        /**
         * Cached result of the IS_INITIALIZED check. -1 means not yet computed, 1 means
         * initialized, and 0 means the required name is missing.
         */
        private byte memoizedIsInitialized = -1;
        public static final int NAME_FIELD_NUMBER = 1;
        private String name_;
        /**
         * @return Whether the name field is set.
         */
        @Override
        public boolean hasName() {
            // True only after a setter or the parser has set the field. An explicitly set empty
            // string still counts as present.
            return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * @return The name.
         */
        @Override
        public String getName() {
            return name_;
        }
        /**
         * @return The bytes for name.
         */
        @Override
        public ByteString
        getNameBytes() {
            // Builds a new ByteString from the String on each call, so every call pays for the
            // UTF-8 encoding.
            return ByteString.copyFromUtf8(name_);
        }
        /**
         * @param value The name to set.
         */
        private void setName(
                String value) {
            // Rejects null before touching the mask, so a failed call leaves both bitField0_ and
            // name_ unchanged.
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000001;
            name_ = value;
        }
        /**
         * Clears the presence bit and restores the empty string that the private constructor gave
         * DEFAULT_INSTANCE.
         */
        private void clearName() {
            bitField0_ = (bitField0_ & ~0x00000001);
            name_ = getDefaultInstance().getName();
        }
        /**
         * @param value The bytes for name to set.
         */
        private void setNameBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000001;
            // Only the decoded String is stored, not the bytes; getNameBytes re-encodes it when
            // asked.
            name_ = value.toStringUtf8();
        }

        public static final int VALUE_FIELD_NUMBER = 2;
        private String value_;
        /**
         * @return Whether the value field is set.
         */
        @Override
        public boolean hasValue() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        /**
         * @return The value.
         */
        @Override
        public String getValue() {
            return value_;
        }
        /**
         * @return The bytes for value.
         */
        @Override
        public ByteString
        getValueBytes() {
            return ByteString.copyFromUtf8(value_);
        }
        /**
         * @param value The value to set.
         */
        private void setValue(
                String value) {
            // Follows the same order as setName, check first and then the mask, but on bit 0x2.
            // The stored field is value_, not the parameter of the same name.
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000002;
            value_ = value;
        }
        private void clearValue() {
            bitField0_ = (bitField0_ & ~0x00000002);
            value_ = getDefaultInstance().getValue();
        }
        /**
         * @param value The bytes for value to set.
         */
        private void setValueBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000002;
            value_ = value.toStringUtf8();
        }

        public static final int DESC_FIELD_NUMBER = 3;
        private String desc_;
        /**
         * @return Whether the desc field is set.
         */
        @Override
        public boolean hasDesc() {
            // desc is the third field and so takes bit 0x4.
            return ((bitField0_ & 0x00000004) != 0);
        }
        /**
         * @return The desc.
         */
        @Override
        public String getDesc() {
            return desc_;
        }
        /**
         * @return The bytes for desc.
         */
        @Override
        public ByteString
        getDescBytes() {
            return ByteString.copyFromUtf8(desc_);
        }
        /**
         * @param value The desc to set.
         */
        private void setDesc(
                String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000004;
            desc_ = value;
        }
        private void clearDesc() {
            bitField0_ = (bitField0_ & ~0x00000004);
            desc_ = getDefaultInstance().getDesc();
        }
        /**
         * @param value The bytes for desc to set.
         */
        private void setDescBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000004;
            desc_ = value.toStringUtf8();
        }

        /**
         * Each parseFrom overload passes DEFAULT_INSTANCE as the prototype. The library makes a
         * mutable copy through NEW_MUTABLE_INSTANCE and fills it through MERGE_FROM_STREAM. It
         * throws InvalidProtocolBufferException if the result fails the IS_INITIALIZED check, for
         * example when name is absent.
         */
        public static ExperienceNewScore parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        /**
         * This message's parsing matches only its three known tags. Any other tag goes through
         * parseUnknownField, whatever the registry holds.
         */
        public static ExperienceNewScore parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ExperienceNewScore parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ExperienceNewScore parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Reads the whole stream as one message. Use parseDelimitedFrom when several messages
         * share one stream.
         */
        public static ExperienceNewScore parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ExperienceNewScore parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Expects a varint length before the message bytes and reads only that many, so messages
         * written back to back can be read one at a time. Returns null if the stream is already at
         * its end.
         */
        public static ExperienceNewScore parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static ExperienceNewScore parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads from an already positioned CodedInputStream; the caller keeps ownership of the
         * stream and its limits.
         */
        public static ExperienceNewScore parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ExperienceNewScore parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * toBuilder goes through NEW_BUILDER in dynamicMethod, so the builder starts with empty
         * strings and no presence bits set.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Copies each field that has its presence bit set in prototype. Fields unset in prototype
         * keep their empty defaults in the new builder.
         */
        public static Builder newBuilder(ExperienceNewScore prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        // Static accessors through which the Builder changes the wrapped message.
        static void accessClearDesc(ExperienceNewScore score) {
            score.clearDesc();
        }

        static void accessClearName(ExperienceNewScore score) {
            score.clearName();
        }

        static void accessClearValue(ExperienceNewScore score) {
            score.clearValue();
        }

        static void accessSetDesc(ExperienceNewScore score, String s) {
            score.setDesc(s);
        }

        static void accessSetDescBytes(ExperienceNewScore score, ByteString string) {
            score.setDescBytes(string);
        }

        static void accessSetName(ExperienceNewScore score, String s) {
            score.setName(s);
        }

        static void accessSetNameBytes(ExperienceNewScore score, ByteString string) {
            score.setNameBytes(string);
        }

        static void accessSetValue(ExperienceNewScore score, String s) {
            score.setValue(s);
        }

        static void accessSetValueBytes(ExperienceNewScore score, ByteString string) {
            score.setValueBytes(string);
        }

        /**
         * Supplies the prototype that Builder's constructor passes to the library.
         */
        static ExperienceNewScore accessDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Mutable front end for ExperienceNewScore. Getters read the wrapped instance directly,
         * while each setter and clear first calls copyOnWrite, so a message already returned by
         * build is not changed by later calls on this builder.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ExperienceNewScore, Builder> implements
                ExperienceNewScoreOrBuilder {
            /**
             * The library uses the default passed here to create the mutable instance that this
             * builder edits.
             */
            private Builder() {
                super(ExperienceNewScore.accessDefaultInstance());
            }


            /**
             * @return Whether the name field is set.
             */
            @Override
            public boolean hasName() {
                // Reads the wrapped instance as it stands now, so values set earlier on this
                // builder are visible before build.
                return instance.hasName();
            }
            /**
             * @return The name.
             */
            @Override
            public String getName() {
                return instance.getName();
            }
            /**
             * @return The bytes for name.
             */
            @Override
            public ByteString
            getNameBytes() {
                return instance.getNameBytes();
            }
            /**
             * @param value The name to set.
             * @return This builder for chaining.
             */
            public Builder setName(
                    String value) {
                // Must run before the change: if build has already handed out the current
                // instance, it is copied first so the built message stays as it was.
                copyOnWrite();
                // Goes through the static access method because the message's setName is private.
                // A null value throws NullPointerException there, after copyOnWrite has already
                // run.
                ExperienceNewScore.accessSetName(instance, value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearName() {
                copyOnWrite();
                // Leaves name unset, so a later build of this builder would fail the
                // initialization check unless name is set again.
                ExperienceNewScore.accessClearName(instance);
                return this;
            }
            /**
             * @param value The bytes for name to set.
             * @return This builder for chaining.
             */
            public Builder setNameBytes(
                    ByteString value) {
                copyOnWrite();
                // The bytes are decoded once here, and the wrapped instance keeps only the
                // resulting String.
                ExperienceNewScore.accessSetNameBytes(instance, value);
                return this;
            }

            /**
             * @return Whether the value field is set.
             */
            @Override
            public boolean hasValue() {
                return instance.hasValue();
            }
            /**
             * @return The value.
             */
            @Override
            public String getValue() {
                return instance.getValue();
            }
            /**
             * @return The bytes for value.
             */
            @Override
            public ByteString
            getValueBytes() {
                return instance.getValueBytes();
            }
            /**
             * @param value The value to set.
             * @return This builder for chaining.
             */
            public Builder setValue(
                    String value) {
                // Marks bit 0x2 on the wrapped instance. value does not affect initialization.
                copyOnWrite();
                ExperienceNewScore.accessSetValue(instance, value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearValue() {
                copyOnWrite();
                ExperienceNewScore.accessClearValue(instance);
                return this;
            }
            /**
             * @param value The bytes for value to set.
             * @return This builder for chaining.
             */
            public Builder setValueBytes(
                    ByteString value) {
                copyOnWrite();
                ExperienceNewScore.accessSetValueBytes(instance, value);
                return this;
            }

            /**
             * @return Whether the desc field is set.
             */
            @Override
            public boolean hasDesc() {
                return instance.hasDesc();
            }
            /**
             * @return The desc.
             */
            @Override
            public String getDesc() {
                return instance.getDesc();
            }
            /**
             * @return The bytes for desc.
             */
            @Override
            public ByteString
            getDescBytes() {
                return instance.getDescBytes();
            }
            /**
             * @param value The desc to set.
             * @return This builder for chaining.
             */
            public Builder setDesc(
                    String value) {
                // Marks bit 0x4 on the wrapped instance; like value, desc is optional.
                copyOnWrite();
                ExperienceNewScore.accessSetDesc(instance, value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearDesc() {
                copyOnWrite();
                ExperienceNewScore.accessClearDesc(instance);
                return this;
            }
            /**
             * @param value The bytes for desc to set.
             * @return This builder for chaining.
             */
            public Builder setDescBytes(
                    ByteString value) {
                copyOnWrite();
                ExperienceNewScore.accessSetDescBytes(instance, value);
                return this;
            }
        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // Dispatch point that GeneratedMessageLite calls for creation, validation, merging,
            // parsing and parser lookup. What the returned object means depends on the operation
            // requested.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Fresh instance with empty strings and no presence bits, used as the object
                    // to fill during parsing and building.
                    return new ExperienceNewScore();
                }
                case IS_INITIALIZED: {
                    // Returns DEFAULT_INSTANCE as a non-null marker for initialized and null for
                    // not initialized. Only the null test matters, not the object returned.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }

                    // arg0 says whether the answer may be cached. For example, with name unset and
                    // arg0 true, memoizedIsInitialized becomes 0, and later calls return null
                    // without checking again.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // name is the only field checked, so a message with just value and desc set
                    // fails initialization.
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
                case MAKE_IMMUTABLE: {
                    // Nothing needs freezing: the fields are immutable Strings and an int mask.
                    return null;
                }
                case NEW_BUILDER: {
                    // The private Builder constructor is reachable here, which is how toBuilder
                    // obtains a builder.
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ExperienceNewScore other = (ExperienceNewScore) arg1;
                    // For each field, the visitor gets both presence flags and both values. With
                    // the merge visitor, a field set in other replaces the current one, and a
                    // field unset in other keeps the current value.
                    name_ = visitor.visitString(hasName(), name_, other.hasName(), other.name_);
                    value_ = visitor.visitString(hasValue(), value_, other.hasValue(), other.value_);
                    desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
                    // Only a merge adds other's presence bits; with any other visitor the mask is
                    // left as it is.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag is the field number times 8 plus the wire type. Strings are
                            // length-delimited, type 2, so field 1 gives 10, field 2 gives 18 and
                            // field 3 gives 26. Tag 0 means the end of the input.
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // If the same tag appears again later, its value overwrites the
                                // earlier one, so the last occurrence wins.
                                String s = input.readString();
                                bitField0_ |= 0x00000001;
                                name_ = s;
                            } else if (tag == 18) {
                                String s = input.readString();
                                bitField0_ |= 0x00000002;
                                value_ = s;
                            } else if (tag == 26) {
                                String s = input.readString();
                                bitField0_ |= 0x00000004;
                                desc_ = s;
                            } else if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped in RuntimeException because dynamicMethod declares no
                            // checked exceptions. The cause carries the partly filled message, so
                            // what was read before the failure can still be inspected.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O errors are first turned into
                            // InvalidProtocolBufferException, so both kinds of failure come out in
                            // the same form.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking: the volatile read avoids the lock once PARSER is
                    // set, and the second read inside the lock stops two threads from each
                    // installing a parser.
                    com.google.protobuf.Parser<ExperienceNewScore> parser = PARSER;
                    if (parser == null) {
                        synchronized (ExperienceNewScore.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ExperienceNewScore>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    // Operations this class does not handle fail at once.
                    throw new UnsupportedOperationException();
            }
        }


        @Override
        public int getSerializedSize() {
            // -1 means not yet computed. The first call stores the total, and later calls return
            // it without recounting.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Counts only fields whose presence bit is set. For example, with only name set to
            // "ab", the total is 1 tag byte, 1 length byte and 2 text bytes, 4 in all, plus any
            // unknown fields.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeStringSize(1, getName());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getValue());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeStringSize(3, getDesc());
            }
            // Counts unknown fields kept from parsing, so the size matches what writeTo emits.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Writes the fields in number order, using the same presence tests as
            // getSerializedSize. The two methods must stay in step whenever a field changes.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getName());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getValue());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getDesc());
            }
            // Unknown fields are written last, after the known ones.
            unknownFields.writeTo(output);
        }

        /**
         * Shared empty message used as the prototype for parsing and builders, and as the source
         * of the values that the clear methods restore.
         */
        private static final ExperienceNewScore DEFAULT_INSTANCE = new ExperienceNewScore();
        static {
            // Frozen in the static initializer, before getDefaultInstance can return it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ExperienceNewScore getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Null until GET_PARSER first runs. It is volatile so that the unlocked read in GET_PARSER
         * sees a fully built parser.
         */
        private static volatile com.google.protobuf.Parser<ExperienceNewScore> PARSER;

        public static com.google.protobuf.Parser<ExperienceNewScore> parser() {
            // Goes through GET_PARSER, so the first call may create and store PARSER.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read view shared by ExperienceNewScore and its Builder, so code can read the three fields
     * without knowing which of the two it holds.
     */
    public interface ExperienceNewScoreOrBuilder extends MessageLiteOrBuilder {
        String getDesc();

        ByteString getDescBytes();

        String getName();

        ByteString getNameBytes();

        String getValue();

        ByteString getValueBytes();

        boolean hasDesc();

        boolean hasName();

        boolean hasValue();
    }

    /**
     * Message with seven string fields numbered 1 to 7 on the wire, keeping one presence bit per
     * field in bitField0_, from 0x1 for name up to 0x40 for desc.
     */
    public static final class WindVaneNewInfo extends
            GeneratedMessageLite<
                    WindVaneNewInfo, WindVaneNewInfo.Builder> implements
            WindVaneNewInfoOrBuilder {
        /**
         * Starts all seven strings as empty rather than null. DEFAULT_INSTANCE is built by this
         * constructor, so these empty strings are what the clear methods restore.
         */
        private WindVaneNewInfo() {
            name_ = "";
            value_ = "";
            yestodayRate_ = "";
            rateFormat_ = "";
            url_ = "";
            tabLimit_ = "";
            desc_ = "";
        }
        /**
         * The bit for field n is 1 shifted left by n minus 1. For example, yestodayRate is field 3
         * and uses 0x4, and desc is field 7 and uses 0x40.
         */
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        public static final int NAME_FIELD_NUMBER = 1;
        private String name_;
        /**
         * @param value The name to set.
         */
        private void setName(
                String value) {
            // Checks for null first, so a rejected value leaves the mask and the field untouched.
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000001;
            name_ = value;
        }
        private void clearName() {
            bitField0_ = (bitField0_ & ~0x00000001);
            // Drops the presence bit, then restores the empty default read from DEFAULT_INSTANCE.
            name_ = getDefaultInstance().getName();
        }
        /**
         * @param value The bytes for name to set.
         */
        private void setNameBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000001;
            // Keeps the decoded String, not the bytes it came from.
            name_ = value.toStringUtf8();
        }

        public static final int VALUE_FIELD_NUMBER = 2;
        private String value_;
        /**
         * @param value The value to set.
         */
        private void setValue(
                String value) {
            Objects.requireNonNull(value);
            // Field 2 uses bit 0x2; as with every field here, the bit and the field must be
            // changed together.
            bitField0_ |= 0x00000002;
            value_ = value;
        }
        private void clearValue() {
            bitField0_ = (bitField0_ & ~0x00000002);
            value_ = getDefaultInstance().getValue();
        }
        /**
         * @param value The bytes for value to set.
         */
        private void setValueBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000002;
            value_ = value.toStringUtf8();
        }

        public static final int YESTODAYRATE_FIELD_NUMBER = 3;
        private String yestodayRate_;
        /**
         * @param value The yestodayRate to set.
         */
        private void setYestodayRate(
                String value) {
            Objects.requireNonNull(value);
            // Field 3 uses bit 0x4.
            bitField0_ |= 0x00000004;
            yestodayRate_ = value;
        }
        private void clearYestodayRate() {
            bitField0_ = (bitField0_ & ~0x00000004);
            yestodayRate_ = getDefaultInstance().getYestodayRate();
        }
        /**
         * @param value The bytes for yestodayRate to set.
         */
        private void setYestodayRateBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000004;
            yestodayRate_ = value.toStringUtf8();
        }

        public static final int RATEFORMAT_FIELD_NUMBER = 4;
        private String rateFormat_;
        /**
         * @param value The rateFormat to set.
         */
        private void setRateFormat(
                String value) {
            Objects.requireNonNull(value);
            // Field 4 uses bit 0x8, the fourth bit. Keeping bit and field paired is what lets a
            // presence check find this field.
            bitField0_ |= 0x00000008;
            rateFormat_ = value;
        }
        private void clearRateFormat() {
            bitField0_ = (bitField0_ & ~0x00000008);
            rateFormat_ = getDefaultInstance().getRateFormat();
        }
        /**
         * @param value The bytes for rateFormat to set.
         */
        private void setRateFormatBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000008;
            rateFormat_ = value.toStringUtf8();
        }

        public static final int URL_FIELD_NUMBER = 5;
        private String url_;
        /**
         * @param value The url to set.
         */
        private void setUrl(
                String value) {
            Objects.requireNonNull(value);
            // Field 5 uses bit 0x10.
            bitField0_ |= 0x00000010;
            url_ = value;
        }
        private void clearUrl() {
            bitField0_ = (bitField0_ & ~0x00000010);
            url_ = getDefaultInstance().getUrl();
        }
        /**
         * @param value The bytes for url to set.
         */
        private void setUrlBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000010;
            url_ = value.toStringUtf8();
        }

        public static final int TABLIMIT_FIELD_NUMBER = 6;
        private String tabLimit_;
        /**
         * @param value The tabLimit to set.
         */
        private void setTabLimit(
                String value) {
            Objects.requireNonNull(value);
            // Field 6 uses bit 0x20.
            bitField0_ |= 0x00000020;
            tabLimit_ = value;
        }
        private void clearTabLimit() {
            bitField0_ = (bitField0_ & ~0x00000020);
            tabLimit_ = getDefaultInstance().getTabLimit();
        }
        /**
         * @param value The bytes for tabLimit to set.
         */
        private void setTabLimitBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000020;
            tabLimit_ = value.toStringUtf8();
        }

        public static final int DESC_FIELD_NUMBER = 7;
        private String desc_;
        /**
         * @param value The desc to set.
         */
        private void setDesc(
                String value) {
            Objects.requireNonNull(value);
            // Field 7 uses bit 0x40, the highest bit used in this mask.
            bitField0_ |= 0x00000040;
            desc_ = value;
        }
        private void clearDesc() {
            bitField0_ = (bitField0_ & ~0x00000040);
            desc_ = getDefaultInstance().getDesc();
        }
        /**
         * @param value The bytes for desc to set.
         */
        private void setDescBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000040;
            desc_ = value.toStringUtf8();
        }

        /**
         * Hands DEFAULT_INSTANCE to the library as the prototype. The parsed result is a new
         * instance, and the default itself is not changed.
         */
        public static WindVaneNewInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        /**
         * Reads one length-prefixed message and leaves the stream positioned after it, ready for
         * the next one.
         */
        public static WindVaneNewInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * Built by the private constructor, so all seven strings are empty and no presence bit is
         * set.
         */
        private static final WindVaneNewInfo DEFAULT_INSTANCE = new WindVaneNewInfo();
        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static WindVaneNewInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Null until first requested and then filled lazily; parser() asks DEFAULT_INSTANCE for it
         * through getParserForType.
         */
        private static volatile Parser<WindVaneNewInfo> PARSER;

        public static Parser<WindVaneNewInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
