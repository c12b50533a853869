/*
 * Defines protocol buffer lite message types for a search request with paging, its response of
 * labelled byte bodies, a keyword request with its response of keyword entries, and an empty
 * request with its response of text and config pairs, plus a five-value label enum, and converts
 * them to and from the protobuf wire format. Each message keeps its fields private and tracks
 * presence of optional fields as bits in bitField0_. Its public Builder changes a private instance
 * after copyOnWrite, and build() hands out the finished message. Serialization runs through
 * writeTo and the cached getSerializedSize. Every parseFrom overload passes the input to
 * GeneratedMessageLite, which calls back into the MERGE_FROM_STREAM branch of dynamicMethod to
 * decode one tag at a time. Frozen default instances, set up in static blocks, are the starting
 * point for builders and parsers and supply reset values for cleared string and bytes fields.
 */
package com.ixvono.protocolbuf;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Serves purely as a namespace for the nested message, builder, interface and enum types; the
 * private constructor below keeps it from being instantiated.
 */
public final class GlobalSearchBuf {
    private GlobalSearchBuf() {
    }

    /**
     * The body is empty, so passing a registry here adds nothing to it; the parse overloads that
     * take a registry still accept one and forward it to nested message reads.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Response message with a uint32 code (field 1), a string desc (field 2) and repeated
     * GlobalSearchInfo entries (field 3). IS_INITIALIZED treats code as required and also requires
     * every entry to pass its own check, so parseFrom rejects bytes that lack field 1.
     */
    public static final class GlobalSearchResp extends GeneratedMessageLite<GlobalSearchResp, GlobalSearchResp.Builder> implements GlobalSearchRespOrBuilder {
        /**
         * Field numbers feed the wire tags as number << 3 | wire type: code (1, varint 0) gives
         * tag 8, desc (2, length-delimited 2) gives 18 and infos (3, length-delimited) gives 26,
         * the exact values matched in MERGE_FROM_STREAM.
         */
        public static final int CODE_FIELD_NUMBER = 1;
        /**
         * Shared empty instance. It must be initialized before the static block below runs
         * makeImmutable on it, and it is the prototype for newBuilder, for the lazily built parser
         * and for the value clearDesc restores.
         */
        private static final GlobalSearchResp DEFAULT_INSTANCE = new GlobalSearchResp();
        public static final int DESC_FIELD_NUMBER = 2;
        public static final int INFOS_FIELD_NUMBER = 3;
        /**
         * Filled lazily in the GET_PARSER branch; volatile so the double-checked locking there
         * publishes a completely constructed parser to other threads.
         */
        private static volatile Parser<GlobalSearchResp> PARSER;
        /**
         * Presence bits: 1 marks code and 2 marks desc. The repeated infos field has no bit; an
         * empty list is what absence looks like for it.
         */
        private int bitField0_;
        private int code_;
        /**
         * Cache for the IS_INITIALIZED answer: -1 means not yet computed, 0 means known to be
         * missing a required part, 1 means known complete.
         */
        private byte memoizedIsInitialized = -1;
        private String desc_ = "";
        /**
         * Begins as the library's shared empty list, which is not modifiable, so the first
         * insertion must go through ensureInfosIsMutable or the mutable copy in the parse branch.
         */
        private Internal.ProtobufList<GlobalSearchInfo> infos_ = emptyProtobufList();

        static {
            // Freezes the default instance's list so the object handed to every builder and parser
            // as a template cannot gain entries.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Instances are created through NEW_MUTABLE_INSTANCE, the Builder or the parser rather
         * than by callers.
         */
        private GlobalSearchResp() {
        }

        @Override
        public boolean hasCode() {
            // Tests the presence bit rather than the value, so a code explicitly set to 0 still
            // reports present, while a never-set code also reads 0 from getCode but reports absent
            // here.
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public int getCode() {
            return this.code_;
        }

        /**
         * Private; outside code reaches it through Builder.setCode, which first detaches the
         * builder's instance with copyOnWrite.
         */
        private void setCode(int value) {
            this.bitField0_ |= 1;
            this.code_ = value;
        }

        private void clearCode() {
            // -2 is every bit except bit 1 (binary ...11111110), so only the code bit is dropped;
            // for bitField0_ of 3 the result is 2 and desc stays present.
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
            // Encodes the stored String as UTF-8 on every call instead of keeping a byte copy, so
            // repeated calls each allocate a new ByteString.
            return ByteString.copyFromUtf8(this.desc_);
        }

        private void setDesc(String value) {
            // Null is rejected with NullPointerException before the presence bit or value changes,
            // so a failed call leaves the message as it was.
            if (value != null) {
                this.bitField0_ |= 2;
                this.desc_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearDesc() {
            // -3 keeps every bit except bit 2, dropping desc presence while leaving code's bit;
            // the value goes back to the default instance's desc.
            this.bitField0_ &= -3;
            this.desc_ = getDefaultInstance().getDesc();
        }

        /**
         * The bytes are decoded to a String at once and stored that way, so getDescBytes later
         * re-encodes the String rather than returning this ByteString.
         */
        private void setDescBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 2;
                this.desc_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public List<GlobalSearchInfo> getInfosList() {
            // Returns the internal list itself. After MAKE_IMMUTABLE it cannot be modified; the
            // Builder's version of this method wraps it in an unmodifiable view.
            return this.infos_;
        }

        /**
         * Same list object as getInfosList, exposed through the OrBuilder element type.
         */
        public List<? extends GlobalSearchInfoOrBuilder> getInfosOrBuilderList() {
            return this.infos_;
        }

        @Override
        public int getInfosCount() {
            return this.infos_.size();
        }

        @Override
        public GlobalSearchInfo getInfos(int index) {
            return this.infos_.get(index);
        }

        public GlobalSearchInfoOrBuilder getInfosOrBuilder(int index) {
            return this.infos_.get(index);
        }

        /**
         * If the current list is frozen or is the shared empty list, swaps in a mutable copy
         * holding the same entries, so the change that follows does not reach a list another
         * message may hold. Each mutator below calls it first except clearInfos, which installs a
         * new empty list instead.
         */
        private void ensureInfosIsMutable() {
            if (!this.infos_.isModifiable()) {
                this.infos_ = GeneratedMessageLite.mutableCopy(this.infos_);
            }
        }

        private void setInfos(int index, GlobalSearchInfo value) {
            // Index must lie between 0 and size minus 1; an index outside that range fails in the
            // list's set call after the list may already have been copied.
            if (value != null) {
                ensureInfosIsMutable();
                this.infos_.set(index, value);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * The builder is built right here and the resulting message is stored, so later changes to
         * that builder do not alter the stored entry. No null check is made on the builder itself.
         */
        private void setInfos(int index, GlobalSearchInfo.Builder builderForValue) {
            ensureInfosIsMutable();
            this.infos_.set(index, builderForValue.build());
        }

        private void addInfos(GlobalSearchInfo value) {
            if (value != null) {
                ensureInfosIsMutable();
                this.infos_.add(value);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Inserts at index and shifts later entries up; index may equal the size to append, for
         * example with two entries index 2 places the new one last.
         */
        private void addInfos(int index, GlobalSearchInfo value) {
            if (value != null) {
                ensureInfosIsMutable();
                this.infos_.add(index, value);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Appends the message built from the given builder at the end of the list.
         */
        private void addInfos(GlobalSearchInfo.Builder builderForValue) {
            ensureInfosIsMutable();
            this.infos_.add(builderForValue.build());
        }

        private void addInfos(int index, GlobalSearchInfo.Builder builderForValue) {
            ensureInfosIsMutable();
            this.infos_.add(index, builderForValue.build());
        }

        /**
         * Delegates to AbstractMessageLite.addAll, which appends the values after the existing
         * entries in iteration order.
         */
        private void addAllInfos(Iterable<? extends GlobalSearchInfo> values) {
            ensureInfosIsMutable();
            AbstractMessageLite.addAll(values, this.infos_);
        }

        /**
         * Installs the shared empty list instead of clearing in place, so a frozen list held
         * elsewhere is untouched; the next insertion copies it again.
         */
        private void clearInfos() {
            this.infos_ = emptyProtobufList();
        }

        private void removeInfos(int index) {
            // Copying first means removal from a list shared with a built message happens on the
            // private copy, and later entries shift down by one.
            ensureInfosIsMutable();
            this.infos_.remove(index);
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeUInt32(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeString(2, getDesc());
            }
            // Each entry becomes its own length-delimited field 3 record; an empty list writes
            // nothing for this field.
            for (int i = 0; i < this.infos_.size(); i++) {
                output.writeMessage(3, this.infos_.get(i));
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize holds -1 until the first call; afterwards the stored total is
            // returned without recounting, so the figure reflects the fields as they stood at that
            // first call.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                // Tag byte plus varint bytes of code: code 200 needs two varint bytes because it
                // exceeds 127, giving 1 + 2 = 3.
                size2 = 0 + CodedOutputStream.computeUInt32Size(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                // Counts tag, length prefix and UTF-8 bytes: a three-letter ASCII desc gives 1 + 1
                // + 3 = 5.
                size2 += CodedOutputStream.computeStringSize(2, getDesc());
            }
            for (int i = 0; i < this.infos_.size(); i++) {
                // Each entry's own getSerializedSize plus its tag and length prefix; an entry of
                // 10 bytes adds 1 + 1 + 10 = 12.
                size2 += CodedOutputStream.computeMessageSize(3, this.infos_.get(i));
            }
            // Unknown fields kept from parsing count too, so this total matches what writeTo
            // emits.
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        /**
         * Parses a complete message; the library throws InvalidProtocolBufferException when the
         * result fails the IS_INITIALIZED check, for example when field 1 is absent or an entry
         * lacks a label.
         */
        public static GlobalSearchResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GlobalSearchResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GlobalSearchResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GlobalSearchResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GlobalSearchResp parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GlobalSearchResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes as one message, for
         * streams carrying several messages back to back.
         */
        public static GlobalSearchResp parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GlobalSearchResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GlobalSearchResp parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GlobalSearchResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * toBuilder on the empty default gives a builder whose instance starts with no fields
         * present.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges the prototype into a fresh builder through the VISIT branch: present code and
         * desc are copied and the prototype's entries are appended to the empty list.
         */
        public static Builder newBuilder(GlobalSearchResp prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Single entry point the library calls to create instances and builders, check
         * initialization, freeze, merge from a stream, obtain the parser and visit fields. Cases
         * that break instead of returning fall through to the final return of DEFAULT_INSTANCE.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GlobalSearchResp();
                case NEW_BUILDER:
                    return new Builder();
                case IS_INITIALIZED:
                    // A non-null return means initialized and null means not; a cached answer from
                    // an earlier check is returned before any work.
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    // arg0 says whether the computed answer may be cached in
                    // memoizedIsInitialized.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // Code is required: without bit 1 the message is uninitialized before any
                    // entry is examined.
                    if (!hasCode()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    int i = 0;
                    // Entries are checked in order and the first failure stops the loop: with two
                    // entries where the second has no label, i stops at 1 and null is returned.
                    while (i < getInfosCount()) {
                        if (getInfos(i).isInitialized()) {
                            i++;
                        } else {
                            if (shouldMemoize) {
                                this.memoizedIsInitialized = 0;
                            }
                            return null;
                        }
                    }
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // The list is frozen here; the scalar and String fields change through private
                    // setters that callers reach via the Builder, which copies the instance first.
                    this.infos_.makeImmutable();
                    return null;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Reads tags until end of input (tag 0) or until parseUnknownField reports an
                    // end-group tag. A scalar field seen twice keeps the later value, while each
                    // tag 26 appends another entry.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                // The presence bit is set before the read; if readUInt32 throws,
                                // the exception handlers below take over and the partial message
                                // is attached.
                                this.bitField0_ |= 1;
                                this.code_ = input.readUInt32();
                            } else if (tag == 18) {
                                String s = input.readString();
                                this.bitField0_ |= 2;
                                this.desc_ = s;
                            } else if (tag == 26) {
                                // The list may still be the shared empty one or frozen, so it is
                                // copied before the first append.
                                if (!this.infos_.isModifiable()) {
                                    this.infos_ = GeneratedMessageLite.mutableCopy(this.infos_);
                                }
                                // Reads a length-prefixed nested message with the entry parser,
                                // passing the extension registry along.
                                this.infos_.add(input.readMessage(GlobalSearchInfo.parser(), extensionRegistry));
                            } else if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Decoding errors are rethrown unchecked with the partially filled
                            // message attached through setUnfinishedMessage; the library's parse
                            // methods unwrap this wrapper.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Plain I/O failures are turned into InvalidProtocolBufferException
                            // carrying the same message, so callers see a single exception type
                            // with the unfinished message attached.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                // Breaks to the shared final return, which yields DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: the unsynchronized test keeps later calls lock-free,
                    // and the second test inside the lock stops two threads from both creating a
                    // parser.
                    if (PARSER == null) {
                        synchronized (GlobalSearchResp.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    GlobalSearchResp other = (GlobalSearchResp) arg1;
                    // The visitor decides per field from both presence flags; when merging, a code
                    // present in other replaces this message's code.
                    this.code_ = visitor.visitInt(hasCode(), this.code_, other.hasCode(), other.code_);
                    this.desc_ = visitor.visitString(hasDesc(), this.desc_, other.hasDesc(), other.desc_);
                    // When merging, other's entries are appended after this message's entries.
                    this.infos_ = visitor.visitList(this.infos_, other.infos_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        // Presence bits are OR-ed only for merging: bit 1 here and bit 2 in other
                        // give 3, so both fields read as present. Other visitors, such as equality
                        // comparison, leave the bits unchanged.
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static GlobalSearchResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GlobalSearchResp> parser() {
            // getParserForType reaches the GET_PARSER branch above.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Holds a private GlobalSearchResp in instance; each mutator calls copyOnWrite before
         * delegating, so a message already built from this builder keeps its values.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<GlobalSearchResp, Builder> implements GlobalSearchRespOrBuilder {
            private Builder() {
                // Starts from the frozen default; copyOnWrite replaces it with a mutable copy on
                // the first change.
                super(GlobalSearchResp.DEFAULT_INSTANCE);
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
                // copyOnWrite must run before the private setter, because instance may be the same
                // object as a message already returned by build.
                copyOnWrite();
                ((GlobalSearchResp) this.instance).setCode(value);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                ((GlobalSearchResp) this.instance).clearCode();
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
                ((GlobalSearchResp) this.instance).setDesc(value);
                return this;
            }

            public Builder clearDesc() {
                copyOnWrite();
                ((GlobalSearchResp) this.instance).clearDesc();
                return this;
            }

            public Builder setDescBytes(ByteString value) {
                copyOnWrite();
                ((GlobalSearchResp) this.instance).setDescBytes(value);
                return this;
            }

            @Override
            public List<GlobalSearchInfo> getInfosList() {
                // Wrapped unmodifiable so callers cannot change the instance's list without going
                // through copyOnWrite.
                return Collections.unmodifiableList(((GlobalSearchResp) this.instance).getInfosList());
            }

            @Override
            public int getInfosCount() {
                return this.instance.getInfosCount();
            }

            @Override
            public GlobalSearchInfo getInfos(int index) {
                return this.instance.getInfos(index);
            }

            /**
             * Replaces the entry at index on the copied instance; null values and out-of-range
             * indexes fail inside the message's setInfos.
             */
            public Builder setInfos(int index, GlobalSearchInfo value) {
                copyOnWrite();
                ((GlobalSearchResp) this.instance).setInfos(index, value);
                return this;
            }

            public Builder setInfos(int index, GlobalSearchInfo.Builder builderForValue) {
                copyOnWrite();
                ((GlobalSearchResp) this.instance).setInfos(index, builderForValue);
                return this;
            }

            /**
             * Appends one entry; the instance is copied first, so earlier built messages do not
             * see the new entry.
             */
            public Builder addInfos(GlobalSearchInfo value) {
                copyOnWrite();
                ((GlobalSearchResp) this.instance).addInfos(value);
                return this;
            }

            public Builder addInfos(int index, GlobalSearchInfo value) {
                copyOnWrite();
                ((GlobalSearchResp) this.instance).addInfos(index, value);
                return this;
            }

            public Builder addInfos(GlobalSearchInfo.Builder builderForValue) {
                copyOnWrite();
                ((GlobalSearchResp) this.instance).addInfos(builderForValue);
                return this;
            }

            public Builder addInfos(int index, GlobalSearchInfo.Builder builderForValue) {
                copyOnWrite();
                ((GlobalSearchResp) this.instance).addInfos(index, builderForValue);
                return this;
            }

            /**
             * Appends values after the existing entries on the copied instance.
             */
            public Builder addAllInfos(Iterable<? extends GlobalSearchInfo> values) {
                copyOnWrite();
                ((GlobalSearchResp) this.instance).addAllInfos(values);
                return this;
            }

            public Builder clearInfos() {
                // Empties the list on the copied instance, leaving code and desc as they are.
                copyOnWrite();
                ((GlobalSearchResp) this.instance).clearInfos();
                return this;
            }

            /**
             * Removes the entry at index on the copied instance; later entries shift down by one.
             */
            public Builder removeInfos(int index) {
                copyOnWrite();
                ((GlobalSearchResp) this.instance).removeInfos(index);
                return this;
            }
        }
    }

    /**
     * Read-only accessors shared by the response and its Builder, so readers can take either one.
     */
    public interface GlobalSearchRespOrBuilder extends MessageLiteOrBuilder {
        int getCode();

        String getDesc();

        ByteString getDescBytes();

        GlobalSearchInfo getInfos(int i);

        int getInfosCount();

        List<GlobalSearchInfo> getInfosList();

        boolean hasCode();

        boolean hasDesc();
    }

    /**
     * Entry with an enum label (field 1) and an opaque byte body (field 2). IS_INITIALIZED
     * requires the label, and this is the check GlobalSearchResp runs on each of its entries.
     */
    public static final class GlobalSearchInfo extends GeneratedMessageLite<GlobalSearchInfo, GlobalSearchInfo.Builder> implements GlobalSearchInfoOrBuilder {
        /**
         * Body is field 2 and label field 1, giving tags 18 (2 << 3 | 2) and 8 (1 << 3 | 0).
         */
        public static final int BODY_FIELD_NUMBER = 2;
        private static final GlobalSearchInfo DEFAULT_INSTANCE = new GlobalSearchInfo();
        public static final int LABEL_FIELD_NUMBER = 1;
        private static volatile Parser<GlobalSearchInfo> PARSER;
        /**
         * Presence bits: 1 marks label and 2 marks body.
         */
        private int bitField0_;
        /**
         * Kept as raw bytes with no decoding; starts as ByteString.EMPTY.
         */
        private ByteString body_ = ByteString.EMPTY;
        /**
         * Holds the enum's wire number rather than the constant, so writeTo and getSerializedSize
         * use it directly.
         */
        private int label_;
        private byte memoizedIsInitialized = -1;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private GlobalSearchInfo() {
        }

        @Override
        public boolean hasLabel() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public LabelType getLabel() {
            // Maps the stored number back through forNumber and falls back to LabelTypeAll when no
            // constant matches. Number 3 gives LabelTypeService, and 0 gives LabelTypeAll whether
            // or not the label was set, so hasLabel is what tells the two apart.
            LabelType result = LabelType.forNumber(this.label_);
            return result == null ? LabelType.LabelTypeAll : result;
        }

        private void setLabel(LabelType value) {
            if (value != null) {
                this.bitField0_ |= 1;
                // Stores the constant's wire number, for example 2 for LabelTypeVideo, and marks
                // the field present.
                this.label_ = value.getNumber();
                return;
            }
            throw new NullPointerException();
        }

        private void clearLabel() {
            this.bitField0_ &= -2;
            // Drops bit 1 and resets the number to 0, which getLabel reports as LabelTypeAll.
            this.label_ = 0;
        }

        @Override
        public boolean hasBody() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public ByteString getBody() {
            // Returns the stored ByteString itself; ByteString is immutable, so handing it out
            // does not expose the message to changes.
            return this.body_;
        }

        private void setBody(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 2;
                this.body_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearBody() {
            this.bitField0_ &= -3;
            // -3 drops bit 2 only, and the body goes back to the default instance's value.
            this.body_ = getDefaultInstance().getBody();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                // The label is written as a varint of its number under tag 8.
                output.writeEnum(1, this.label_);
            }
            if ((this.bitField0_ & 2) == 2) {
                // Body goes out as tag 18, a length prefix and the raw bytes.
                output.writeBytes(2, this.body_);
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
                // Label 4 needs one tag byte and one value byte, so it contributes 2.
                size2 = 0 + CodedOutputStream.computeEnumSize(1, this.label_);
            }
            if ((this.bitField0_ & 2) == 2) {
                // A 300-byte body contributes 1 tag byte, 2 length-prefix bytes and 300 data
                // bytes, giving 303.
                size2 += CodedOutputStream.computeBytesSize(2, this.body_);
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        public static GlobalSearchInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GlobalSearchInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GlobalSearchInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GlobalSearchInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GlobalSearchInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GlobalSearchInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GlobalSearchInfo parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GlobalSearchInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GlobalSearchInfo parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GlobalSearchInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GlobalSearchInfo prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GlobalSearchInfo();
                case NEW_BUILDER:
                    return new Builder();
                case IS_INITIALIZED:
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // Label is the sole required field here; body may be absent.
                    if (hasLabel()) {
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
                    // No repeated fields, so nothing needs freezing.
                    return null;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                // readEnum returns the raw number; it is checked against LabelType
                                // before being accepted.
                                int rawValue = input.readEnum();
                                if (LabelType.forNumber(rawValue) == null) {
                                    // unknown enum numbers are kept as unknown fields
                                    super.mergeVarintField(1, rawValue);
                                } else {
                                    // Accepted numbers set bit 1, so a label read from the wire
                                    // reports present only when it maps to a constant.
                                    this.bitField0_ |= 1;
                                    this.label_ = rawValue;
                                }
                            } else if (tag == 18) {
                                this.bitField0_ |= 2;
                                // Each field 2 occurrence replaces the previous body rather than
                                // concatenating.
                                this.body_ = input.readBytes();
                            } else if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (GlobalSearchInfo.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    GlobalSearchInfo other = (GlobalSearchInfo) arg1;
                    // Label numbers are merged like ints: a label present in other replaces this
                    // one.
                    this.label_ = visitor.visitInt(hasLabel(), this.label_, other.hasLabel(), other.label_);
                    // Body is merged the same way, keyed on hasBody.
                    this.body_ = visitor.visitByteString(hasBody(), this.body_, other.hasBody(), other.body_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static GlobalSearchInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GlobalSearchInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Builder over a private GlobalSearchInfo; each setter runs copyOnWrite first, and
         * setLabel or setBody with null throws from the message's setter.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<GlobalSearchInfo, Builder> implements GlobalSearchInfoOrBuilder {
            private Builder() {
                super(GlobalSearchInfo.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasLabel() {
                return this.instance.hasLabel();
            }

            @Override
            public LabelType getLabel() {
                return this.instance.getLabel();
            }

            public Builder setLabel(LabelType value) {
                copyOnWrite();
                ((GlobalSearchInfo) this.instance).setLabel(value);
                return this;
            }

            public Builder clearLabel() {
                copyOnWrite();
                ((GlobalSearchInfo) this.instance).clearLabel();
                return this;
            }

            @Override
            public boolean hasBody() {
                return this.instance.hasBody();
            }

            @Override
            public ByteString getBody() {
                return this.instance.getBody();
            }

            public Builder setBody(ByteString value) {
                copyOnWrite();
                ((GlobalSearchInfo) this.instance).setBody(value);
                return this;
            }

            public Builder clearBody() {
                copyOnWrite();
                ((GlobalSearchInfo) this.instance).clearBody();
                return this;
            }
        }
    }

    /**
     * Read-only accessors shared by the entry and its Builder.
     */
    public interface GlobalSearchInfoOrBuilder extends MessageLiteOrBuilder {
        ByteString getBody();

        LabelType getLabel();

        boolean hasBody();

        boolean hasLabel();
    }

    /**
     * Request with label (1), keywords (2), page (3) and page size (4). IS_INITIALIZED requires
     * the label; keywords and both paging values are optional.
     */
    public static final class GlobalSearchReq extends GeneratedMessageLite<GlobalSearchReq, GlobalSearchReq.Builder> implements GlobalSearchReqOrBuilder {
        private static final GlobalSearchReq DEFAULT_INSTANCE = new GlobalSearchReq();
        /**
         * Tags matched in MERGE_FROM_STREAM follow from these numbers: label 8, keywords 18
         * (length-delimited), page 24 and page size 32 (both varint).
         */
        public static final int KEYWORDS_FIELD_NUMBER = 2;
        public static final int LABEL_FIELD_NUMBER = 1;
        public static final int PAGESIZE_FIELD_NUMBER = 4;
        public static final int PAGE_FIELD_NUMBER = 3;
        private static volatile Parser<GlobalSearchReq> PARSER;
        /**
         * Presence bits: 1 label, 2 keywords, 4 page, 8 pageSize.
         */
        private int bitField0_;
        private int label_;
        private String keywords_ = "";
        /**
         * Cache for the label check: -1 unknown, 0 missing, 1 present.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Both paging values travel as uint32 and read back into a Java int, so a value written
         * from a negative int comes back as the same negative int.
         */
        private int page_;
        private int pageSize_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private GlobalSearchReq() {
        }

        @Override
        public boolean hasLabel() {
            // Bit 1 tracks label presence, distinct from the value 0 that LabelTypeAll also uses.
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public LabelType getLabel() {
            LabelType result = LabelType.forNumber(this.label_);
            // Unmatched numbers fall back to LabelTypeAll, exactly as in GlobalSearchInfo.
            return result == null ? LabelType.LabelTypeAll : result;
        }

        private void setLabel(LabelType value) {
            if (value != null) {
                this.bitField0_ |= 1;
                // Stores the constant's number; null is rejected before any state changes.
                this.label_ = value.getNumber();
                return;
            }
            throw new NullPointerException();
        }

        private void clearLabel() {
            // Drops bit 1 and sets the number back to 0.
            this.bitField0_ &= -2;
            this.label_ = 0;
        }

        @Override
        public boolean hasKeywords() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public String getKeywords() {
            return this.keywords_;
        }

        @Override
        public ByteString getKeywordsBytes() {
            // Encodes keywords as UTF-8 on each call.
            return ByteString.copyFromUtf8(this.keywords_);
        }

        private void setKeywords(String value) {
            if (value != null) {
                this.bitField0_ |= 2;
                this.keywords_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearKeywords() {
            this.bitField0_ &= -3;
            // -3 drops bit 2 and restores the default instance's keywords.
            this.keywords_ = getDefaultInstance().getKeywords();
        }

        private void setKeywordsBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 2;
                // Bytes are decoded to a String immediately and stored that way.
                this.keywords_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public boolean hasPage() {
            // Bit 4 marks page; a page explicitly set to 0 still reports present.
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public int getPage() {
            return this.page_;
        }

        private void setPage(int value) {
            // Sets bit 4 and stores the value as given, with no range check.
            this.bitField0_ |= 4;
            this.page_ = value;
        }

        private void clearPage() {
            // -5 is every bit except 4: bits 15 (all four fields) become 11, leaving label,
            // keywords and pageSize present.
            this.bitField0_ &= -5;
            this.page_ = 0;
        }

        @Override
        public boolean hasPageSize() {
            // Bit 8 marks pageSize.
            return (this.bitField0_ & 8) == 8;
        }

        @Override
        public int getPageSize() {
            return this.pageSize_;
        }

        private void setPageSize(int value) {
            // Sets bit 8 and stores the value as given, with no range check.
            this.bitField0_ |= 8;
            this.pageSize_ = value;
        }

        private void clearPageSize() {
            // -9 clears bit 8 only: bits 15 become 7.
            this.bitField0_ &= -9;
            this.pageSize_ = 0;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Emits label, keywords, page and pageSize in field-number order, each only when its
            // bit is set, then any unknown fields.
            if ((this.bitField0_ & 1) == 1) {
                output.writeEnum(1, this.label_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeString(2, getKeywords());
            }
            if ((this.bitField0_ & 4) == 4) {
                // Page 1 becomes tag byte 24 followed by a single varint byte 1.
                output.writeUInt32(3, this.page_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeUInt32(4, this.pageSize_);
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
                // A present label of any of the five values costs 2 bytes, one tag and one value
                // byte.
                size2 = 0 + CodedOutputStream.computeEnumSize(1, this.label_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeStringSize(2, getKeywords());
            }
            if ((this.bitField0_ & 4) == 4) {
                // Page 1 adds 2 bytes; page 300 adds 3, because 300 needs two varint bytes.
                size2 += CodedOutputStream.computeUInt32Size(3, this.page_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size2 += CodedOutputStream.computeUInt32Size(4, this.pageSize_);
            }
            // The total is stored in memoizedSerializedSize so the sums above run once.
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        public static GlobalSearchReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GlobalSearchReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GlobalSearchReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GlobalSearchReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GlobalSearchReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GlobalSearchReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GlobalSearchReq parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GlobalSearchReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GlobalSearchReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GlobalSearchReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GlobalSearchReq prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GlobalSearchReq();
                case NEW_BUILDER:
                    return new Builder();
                case IS_INITIALIZED:
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // The label is the sole check; a request carrying keywords and paging but no
                    // label fails, and parseFrom rejects it.
                    if (hasLabel()) {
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
                    return null;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                // readEnum yields the raw number, which is checked against
                                // LabelType before it is stored.
                                int rawValue = input.readEnum();
                                if (LabelType.forNumber(rawValue) == null) {
                                    // unknown enum numbers are kept as unknown fields
                                    super.mergeVarintField(1, rawValue);
                                } else {
                                    this.bitField0_ |= 1;
                                    this.label_ = rawValue;
                                }
                            } else if (tag == 18) {
                                // The string is read in full before the presence bit is set.
                                String s = input.readString();
                                this.bitField0_ |= 2;
                                this.keywords_ = s;
                            } else if (tag == 24) {
                                // Tag 24 is field 3 as a varint.
                                this.bitField0_ |= 4;
                                this.page_ = input.readUInt32();
                            } else if (tag == 32) {
                                // Tag 32 is field 4 as a varint.
                                this.bitField0_ |= 8;
                                this.pageSize_ = input.readUInt32();
                            } else if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (GlobalSearchReq.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    GlobalSearchReq other = (GlobalSearchReq) arg1;
                    // Each of the four fields is merged by its own presence flag; for example page
                    // 2 in other replaces page 1 here only when other.hasPage is true.
                    this.label_ = visitor.visitInt(hasLabel(), this.label_, other.hasLabel(), other.label_);
                    this.keywords_ = visitor.visitString(hasKeywords(), this.keywords_, other.hasKeywords(), other.keywords_);
                    this.page_ = visitor.visitInt(hasPage(), this.page_, other.hasPage(), other.page_);
                    this.pageSize_ = visitor.visitInt(hasPageSize(), this.pageSize_, other.hasPageSize(), other.pageSize_);
                    // Presence bits of other are OR-ed in only when merging, so a field set on
                    // either side stays present.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static GlobalSearchReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GlobalSearchReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Builder over a private GlobalSearchReq; each setter runs copyOnWrite before changing the
         * instance.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<GlobalSearchReq, Builder> implements GlobalSearchReqOrBuilder {
            private Builder() {
                super(GlobalSearchReq.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasLabel() {
                return this.instance.hasLabel();
            }

            @Override
            public LabelType getLabel() {
                return this.instance.getLabel();
            }

            public Builder setLabel(LabelType value) {
                copyOnWrite();
                ((GlobalSearchReq) this.instance).setLabel(value);
                return this;
            }

            public Builder clearLabel() {
                copyOnWrite();
                ((GlobalSearchReq) this.instance).clearLabel();
                return this;
            }

            @Override
            public boolean hasKeywords() {
                return this.instance.hasKeywords();
            }

            @Override
            public String getKeywords() {
                return this.instance.getKeywords();
            }

            @Override
            public ByteString getKeywordsBytes() {
                return this.instance.getKeywordsBytes();
            }

            public Builder setKeywords(String value) {
                copyOnWrite();
                ((GlobalSearchReq) this.instance).setKeywords(value);
                return this;
            }

            public Builder clearKeywords() {
                copyOnWrite();
                ((GlobalSearchReq) this.instance).clearKeywords();
                return this;
            }

            public Builder setKeywordsBytes(ByteString value) {
                copyOnWrite();
                ((GlobalSearchReq) this.instance).setKeywordsBytes(value);
                return this;
            }

            @Override
            public boolean hasPage() {
                return this.instance.hasPage();
            }

            @Override
            public int getPage() {
                return this.instance.getPage();
            }

            /**
             * Sets page on the copied instance and marks it present with bit 4.
             */
            public Builder setPage(int value) {
                copyOnWrite();
                ((GlobalSearchReq) this.instance).setPage(value);
                return this;
            }

            public Builder clearPage() {
                copyOnWrite();
                ((GlobalSearchReq) this.instance).clearPage();
                return this;
            }

            @Override
            public boolean hasPageSize() {
                return this.instance.hasPageSize();
            }

            @Override
            public int getPageSize() {
                return this.instance.getPageSize();
            }

            /**
             * Sets pageSize on the copied instance and marks it present with bit 8.
             */
            public Builder setPageSize(int value) {
                copyOnWrite();
                ((GlobalSearchReq) this.instance).setPageSize(value);
                return this;
            }

            public Builder clearPageSize() {
                copyOnWrite();
                ((GlobalSearchReq) this.instance).clearPageSize();
                return this;
            }
        }
    }

    /**
     * Read-only accessors shared by the request and its Builder.
     */
    public interface GlobalSearchReqOrBuilder extends MessageLiteOrBuilder {
        String getKeywords();

        ByteString getKeywordsBytes();

        LabelType getLabel();

        int getPage();

        int getPageSize();

        boolean hasKeywords();

        boolean hasLabel();

        boolean hasPage();

        boolean hasPageSize();
    }

    /**
     * Declares no accessors because the matching request has no fields.
     */
    public interface GetHotWordSearchReqOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Read-only accessors for the hot-word response, implemented by the message and its Builder.
     */
    public interface GetHotWordSearchRspOrBuilder extends MessageLiteOrBuilder {
        int getCode();

        String getDesc();

        ByteString getDescBytes();

        HotWordSearch getItem(int i);

        int getItemCount();

        List<HotWordSearch> getItemList();

        boolean hasCode();

        boolean hasDesc();
    }

    /**
     * Read-only accessors for the keyword request, implemented by the message and its Builder.
     */
    public interface GetSearchThinkReqOrBuilder extends MessageLiteOrBuilder {
        String getKeywords();

        ByteString getKeywordsBytes();

        boolean hasKeywords();
    }

    /**
     * Read-only accessors for the keyword response, implemented by the message and its Builder.
     */
    public interface GetSearchThinkRspOrBuilder extends MessageLiteOrBuilder {
        int getCode();

        String getDesc();

        ByteString getDescBytes();

        SearchThinkContext getKeyword(int i);

        int getKeywordCount();

        List<SearchThinkContext> getKeywordList();

        boolean hasCode();

        boolean hasDesc();
    }

    /**
     * Read-only accessors for a text and config pair, implemented by the message and its Builder.
     */
    public interface HotWordSearchOrBuilder extends MessageLiteOrBuilder {
        String getConfig();

        ByteString getConfigBytes();

        String getText();

        ByteString getTextBytes();

        boolean hasConfig();

        boolean hasText();
    }

    /**
     * Five label values with wire numbers 0 to 4, used by GlobalSearchReq and GlobalSearchInfo.
     * Implementing EnumLite lets the library read a constant's number through getNumber.
     */
    public enum LabelType implements Internal.EnumLite {
        LabelTypeAll(0),
        LabelTypeArticle(1),
        LabelTypeVideo(2),
        LabelTypeService(3),
        LabelTypeSpecial(4);

        /**
         * Constants with the same numbers as the constructor arguments, usable where a
         * compile-time int is needed, such as switch labels.
         */
        public static final int LabelTypeAll_VALUE = 0;
        public static final int LabelTypeArticle_VALUE = 1;
        public static final int LabelTypeService_VALUE = 3;
        public static final int LabelTypeSpecial_VALUE = 4;
        public static final int LabelTypeVideo_VALUE = 2;
        /**
         * Lookup object handed out through internalGetValueMap; it delegates to forNumber, so
         * unknown numbers yield null.
         */
        private static final Internal.EnumLiteMap<LabelType> internalValueMap = new Internal.EnumLiteMap<LabelType>() {
            @Override
            public LabelType findValueByNumber(int number) {
                return LabelType.forNumber(number);
            }
        };
        private final int value;

        @Override
        public final int getNumber() {
            return this.value;
        }

        /**
         * Kept as a synonym for forNumber; it returns null for unknown numbers rather than
         * throwing.
         */
        @Deprecated
        public static LabelType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Tests 0 through 4 in turn. A number such as 5 or -1 fails the equality tests, reaches
         * the value != 4 test and returns null.
         */
        public static LabelType forNumber(int value) {
            if (value == 0) {
                return LabelTypeAll;
            }
            if (value == 1) {
                return LabelTypeArticle;
            }
            if (value == 2) {
                return LabelTypeVideo;
            }
            if (value == 3) {
                return LabelTypeService;
            }
            if (value != 4) {
                return null;
            }
            return LabelTypeSpecial;
        }

        public static Internal.EnumLiteMap<LabelType> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Stores the wire number returned by getNumber.
         */
        LabelType(int value) {
            this.value = value;
        }
    }

    /**
     * Request with a single optional string, keywords, at field 1 (tag 10). With no required
     * field, IS_INITIALIZED returns non-null unconditionally, so no memo field is kept.
     */
    public static final class GetSearchThinkReq extends GeneratedMessageLite<GetSearchThinkReq, GetSearchThinkReq.Builder> implements GetSearchThinkReqOrBuilder {
        private static final GetSearchThinkReq DEFAULT_INSTANCE = new GetSearchThinkReq();
        public static final int KEYWORDS_FIELD_NUMBER = 1;
        private static volatile Parser<GetSearchThinkReq> PARSER;
        /**
         * Bit 1 marks keywords present.
         */
        private int bitField0_;
        private String keywords_ = "";

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private GetSearchThinkReq() {
        }

        @Override
        public boolean hasKeywords() {
            // Bit 1 distinguishes an explicitly set empty string from an unset field, since both
            // read as the default value.
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public String getKeywords() {
            return this.keywords_;
        }

        @Override
        public ByteString getKeywordsBytes() {
            // Encodes keywords as UTF-8 on each call.
            return ByteString.copyFromUtf8(this.keywords_);
        }

        /**
         * Null is rejected before bit 1 or the value changes.
         */
        private void setKeywords(String value) {
            if (value != null) {
                this.bitField0_ |= 1;
                this.keywords_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearKeywords() {
            // -2 drops bit 1, and the default instance's keywords are restored.
            this.bitField0_ &= -2;
            this.keywords_ = getDefaultInstance().getKeywords();
        }

        private void setKeywordsBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 1;
                // Decodes to a String at once; later byte requests re-encode it.
                this.keywords_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                // Keywords go out as tag 10, a length prefix and the UTF-8 bytes.
                output.writeString(1, getKeywords());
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
                // 200 ASCII characters give 1 tag byte, 2 length bytes and 200 data bytes, 203 in
                // total.
                size2 = 0 + CodedOutputStream.computeStringSize(1, getKeywords());
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        public static GetSearchThinkReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetSearchThinkReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetSearchThinkReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetSearchThinkReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetSearchThinkReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetSearchThinkReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetSearchThinkReq parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GetSearchThinkReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetSearchThinkReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetSearchThinkReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GetSearchThinkReq prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GetSearchThinkReq();
                case NEW_BUILDER:
                    return new Builder();
                case IS_INITIALIZED:
                    // Nothing is required, so the non-null initialized signal is returned without
                    // checking fields.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Only a String field, so nothing needs freezing.
                    return null;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                String s = input.readString();
                                this.bitField0_ |= 1;
                                this.keywords_ = s;
                            } else if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (GetSearchThinkReq.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    GetSearchThinkReq other = (GetSearchThinkReq) arg1;
                    // Keywords are merged by presence: other's value wins when other.hasKeywords
                    // is true.
                    this.keywords_ = visitor.visitString(hasKeywords(), this.keywords_, other.hasKeywords(), other.keywords_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static GetSearchThinkReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GetSearchThinkReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Builder over a private GetSearchThinkReq; each setter runs copyOnWrite before changing
         * the instance.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<GetSearchThinkReq, Builder> implements GetSearchThinkReqOrBuilder {
            private Builder() {
                super(GetSearchThinkReq.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasKeywords() {
                return this.instance.hasKeywords();
            }

            @Override
            public String getKeywords() {
                return this.instance.getKeywords();
            }

            @Override
            public ByteString getKeywordsBytes() {
                return this.instance.getKeywordsBytes();
            }

            public Builder setKeywords(String value) {
                copyOnWrite();
                ((GetSearchThinkReq) this.instance).setKeywords(value);
                return this;
            }

            public Builder clearKeywords() {
                copyOnWrite();
                ((GetSearchThinkReq) this.instance).clearKeywords();
                return this;
            }

            public Builder setKeywordsBytes(ByteString value) {
                copyOnWrite();
                ((GetSearchThinkReq) this.instance).setKeywordsBytes(value);
                return this;
            }
        }
    }

    /**
     * 获取模糊搜索返回字段
     */
    public static final class GetSearchThinkRsp extends GeneratedMessageLite<GetSearchThinkRsp, GetSearchThinkRsp.Builder> implements GetSearchThinkRspOrBuilder {
        /**
         * Tags come from these numbers: code 8, desc 18 and keyword entries 26, each entry a
         * length-delimited SearchThinkContext.
         */
        public static final int CODE_FIELD_NUMBER = 1;
        private static final GetSearchThinkRsp DEFAULT_INSTANCE = new GetSearchThinkRsp();
        public static final int DESC_FIELD_NUMBER = 2;
        public static final int KEYWORD_FIELD_NUMBER = 3;
        private static volatile Parser<GetSearchThinkRsp> PARSER;
        /**
         * Presence bits: 1 code, 2 desc; the keyword list has no bit.
         */
        private int bitField0_;
        private int code_;
        private String desc_ = "";
        /**
         * Starts as the shared empty list; it is copied before the first insertion.
         */
        private Internal.ProtobufList<SearchThinkContext> keyword_ = emptyProtobufList();
        /**
         * Cache for the code check: -1 unknown, 0 missing, 1 present.
         */
        private byte memoizedIsInitialized = -1;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private GetSearchThinkRsp() {
        }

        @Override
        public boolean hasCode() {
            // Bit 1 marks code present, so a code explicitly set to 0 still reports present.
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
            // -2 drops the code bit, and code goes back to 0.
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
                this.bitField0_ |= 2;
                this.desc_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearDesc() {
            this.bitField0_ &= -3;
            // -3 drops the desc bit, and the default instance's desc is restored.
            this.desc_ = getDefaultInstance().getDesc();
        }

        private void setDescBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 2;
                // Decodes the bytes to a String immediately.
                this.desc_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public List<SearchThinkContext> getKeywordList() {
            // Returns the internal list itself, frozen once MAKE_IMMUTABLE has run.
            return this.keyword_;
        }

        public List<? extends SearchThinkContextOrBuilder> getKeywordOrBuilderList() {
            return this.keyword_;
        }

        @Override
        public int getKeywordCount() {
            return this.keyword_.size();
        }

        @Override
        public SearchThinkContext getKeyword(int index) {
            return this.keyword_.get(index);
        }

        public SearchThinkContextOrBuilder getKeywordOrBuilder(int index) {
            return this.keyword_.get(index);
        }

        /**
         * Copies a frozen or shared empty list before mutation, so a list held by an already built
         * message is left alone; the mutators below call it first, except clearKeyword.
         */
        private void ensureKeywordIsMutable() {
            if (!this.keyword_.isModifiable()) {
                this.keyword_ = GeneratedMessageLite.mutableCopy(this.keyword_);
            }
        }

        /**
         * Null is rejected before the list is copied; an index outside 0 to size minus 1 fails in
         * set.
         */
        private void setKeyword(int index, SearchThinkContext value) {
            if (value != null) {
                ensureKeywordIsMutable();
                this.keyword_.set(index, value);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * The builder is built immediately, so its later changes do not reach the stored entry.
         */
        private void setKeyword(int index, SearchThinkContext.Builder builderForValue) {
            ensureKeywordIsMutable();
            this.keyword_.set(index, builderForValue.build());
        }

        private void addKeyword(SearchThinkContext value) {
            if (value != null) {
                ensureKeywordIsMutable();
                this.keyword_.add(value);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Index may equal the size to append; larger values fail in add.
         */
        private void addKeyword(int index, SearchThinkContext value) {
            if (value != null) {
                ensureKeywordIsMutable();
                this.keyword_.add(index, value);
                return;
            }
            throw new NullPointerException();
        }

        private void addKeyword(SearchThinkContext.Builder builderForValue) {
            ensureKeywordIsMutable();
            this.keyword_.add(builderForValue.build());
        }

        private void addKeyword(int index, SearchThinkContext.Builder builderForValue) {
            ensureKeywordIsMutable();
            this.keyword_.add(index, builderForValue.build());
        }

        /**
         * Appends the given values after the existing entries.
         */
        private void addAllKeyword(Iterable<? extends SearchThinkContext> values) {
            ensureKeywordIsMutable();
            AbstractMessageLite.addAll(values, this.keyword_);
        }

        /**
         * Installs the shared empty list rather than clearing a list that may be shared.
         */
        private void clearKeyword() {
            this.keyword_ = emptyProtobufList();
        }

        private void removeKeyword(int index) {
            // The list is copied first, then the entry at index is removed and later entries shift
            // down.
            ensureKeywordIsMutable();
            this.keyword_.remove(index);
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Code, desc and then each keyword entry are written in field-number order, followed
            // by unknown fields.
            if ((this.bitField0_ & 1) == 1) {
                output.writeUInt32(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeString(2, getDesc());
            }
            // Each entry becomes a separate field 3 record; an empty list writes nothing.
            for (int i = 0; i < this.keyword_.size(); i++) {
                output.writeMessage(3, this.keyword_.get(i));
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
                // Code 5 adds 2 bytes, one tag byte and one varint byte.
                size2 = 0 + CodedOutputStream.computeUInt32Size(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeStringSize(2, getDesc());
            }
            // An entry holding the two-letter keywords "ab" has size 1 + 1 + 2 = 4, and its tag
            // and length prefix raise that to 6.
            for (int i = 0; i < this.keyword_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(3, this.keyword_.get(i));
            }
            // Unknown fields are added, and the total is cached in memoizedSerializedSize.
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        public static GetSearchThinkRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetSearchThinkRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetSearchThinkRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetSearchThinkRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetSearchThinkRsp parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetSearchThinkRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetSearchThinkRsp parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GetSearchThinkRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetSearchThinkRsp parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetSearchThinkRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GetSearchThinkRsp prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GetSearchThinkRsp();
                case NEW_BUILDER:
                    return new Builder();
                case IS_INITIALIZED:
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // Code is the sole required field; entries are not examined here, and
                    // SearchThinkContext declares no required fields of its own.
                    if (hasCode()) {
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
                    // The keyword list is frozen so a built message's entries cannot be changed
                    // through getKeywordList.
                    this.keyword_.makeImmutable();
                    return null;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                // Tag 8 sets code; a later tag 8 overwrites the earlier value.
                                this.bitField0_ |= 1;
                                this.code_ = input.readUInt32();
                            } else if (tag == 18) {
                                String s = input.readString();
                                this.bitField0_ |= 2;
                                this.desc_ = s;
                            } else if (tag == 26) {
                                // Copies the list before the first append in case it is still
                                // shared or frozen.
                                if (!this.keyword_.isModifiable()) {
                                    this.keyword_ = GeneratedMessageLite.mutableCopy(this.keyword_);
                                }
                                // Each tag 26 appends one nested entry parsed with the
                                // SearchThinkContext parser.
                                this.keyword_.add(input.readMessage(SearchThinkContext.parser(), extensionRegistry));
                            } else if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (GetSearchThinkRsp.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    GetSearchThinkRsp other = (GetSearchThinkRsp) arg1;
                    // Code is merged by presence, so a present code in other replaces this one.
                    this.code_ = visitor.visitInt(hasCode(), this.code_, other.hasCode(), other.code_);
                    this.desc_ = visitor.visitString(hasDesc(), this.desc_, other.hasDesc(), other.desc_);
                    // When merging, other's entries follow this message's entries.
                    this.keyword_ = visitor.visitList(this.keyword_, other.keyword_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static GetSearchThinkRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GetSearchThinkRsp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Builder over a private GetSearchThinkRsp; each mutator runs copyOnWrite before
         * delegating.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<GetSearchThinkRsp, Builder> implements GetSearchThinkRspOrBuilder {
            private Builder() {
                super(GetSearchThinkRsp.DEFAULT_INSTANCE);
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
                ((GetSearchThinkRsp) this.instance).setCode(value);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                ((GetSearchThinkRsp) this.instance).clearCode();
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
                ((GetSearchThinkRsp) this.instance).setDesc(value);
                return this;
            }

            public Builder clearDesc() {
                copyOnWrite();
                ((GetSearchThinkRsp) this.instance).clearDesc();
                return this;
            }

            public Builder setDescBytes(ByteString value) {
                copyOnWrite();
                ((GetSearchThinkRsp) this.instance).setDescBytes(value);
                return this;
            }

            @Override
            public List<SearchThinkContext> getKeywordList() {
                // The unmodifiable wrapper keeps callers from changing the instance's list without
                // copyOnWrite.
                return Collections.unmodifiableList(((GetSearchThinkRsp) this.instance).getKeywordList());
            }

            @Override
            public int getKeywordCount() {
                return this.instance.getKeywordCount();
            }

            @Override
            public SearchThinkContext getKeyword(int index) {
                return this.instance.getKeyword(index);
            }

            public Builder setKeyword(int index, SearchThinkContext value) {
                copyOnWrite();
                ((GetSearchThinkRsp) this.instance).setKeyword(index, value);
                return this;
            }

            public Builder setKeyword(int index, SearchThinkContext.Builder builderForValue) {
                copyOnWrite();
                ((GetSearchThinkRsp) this.instance).setKeyword(index, builderForValue);
                return this;
            }

            /**
             * Appends one entry on the copied instance; null fails inside the message's
             * addKeyword.
             */
            public Builder addKeyword(SearchThinkContext value) {
                copyOnWrite();
                ((GetSearchThinkRsp) this.instance).addKeyword(value);
                return this;
            }

            public Builder addKeyword(int index, SearchThinkContext value) {
                copyOnWrite();
                ((GetSearchThinkRsp) this.instance).addKeyword(index, value);
                return this;
            }

            public Builder addKeyword(SearchThinkContext.Builder builderForValue) {
                copyOnWrite();
                ((GetSearchThinkRsp) this.instance).addKeyword(builderForValue);
                return this;
            }

            public Builder addKeyword(int index, SearchThinkContext.Builder builderForValue) {
                copyOnWrite();
                ((GetSearchThinkRsp) this.instance).addKeyword(index, builderForValue);
                return this;
            }

            /**
             * Appends the given values on the copied instance after the current entries.
             */
            public Builder addAllKeyword(Iterable<? extends SearchThinkContext> values) {
                copyOnWrite();
                ((GetSearchThinkRsp) this.instance).addAllKeyword(values);
                return this;
            }

            public Builder clearKeyword() {
                copyOnWrite();
                ((GetSearchThinkRsp) this.instance).clearKeyword();
                return this;
            }

            public Builder removeKeyword(int index) {
                copyOnWrite();
                ((GetSearchThinkRsp) this.instance).removeKeyword(index);
                return this;
            }
        }
    }

    /**
     * 模糊搜索的信息体
     */
    public interface SearchThinkContextOrBuilder extends MessageLiteOrBuilder {
        /**
         * Implemented by SearchThinkContext and its Builder for read access to the keywords
         * string.
         */
        String getKeywords();

        ByteString getKeywordsBytes();

        boolean hasKeywords();
    }

    /**
     * 模糊搜索信息体
     */
    public static final class SearchThinkContext extends GeneratedMessageLite<SearchThinkContext, SearchThinkContext.Builder> implements SearchThinkContextOrBuilder {
        /**
         * Entry with one optional string at field 1 (tag 10); with no required fields,
         * IS_INITIALIZED returns non-null without checking anything.
         */
        private static final SearchThinkContext DEFAULT_INSTANCE = new SearchThinkContext();
        public static final int KEYWORDS_FIELD_NUMBER = 1;
        private static volatile Parser<SearchThinkContext> PARSER;
        /**
         * Bit 1 marks keywords present.
         */
        private int bitField0_;
        /**
         * Starts empty; presence is tracked separately by bit 1.
         */
        private String keywords_ = "";

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private SearchThinkContext() {
        }

        @Override
        public boolean hasKeywords() {
            // An explicitly set empty string reports present here even though its value matches
            // the unset one.
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public String getKeywords() {
            return this.keywords_;
        }

        @Override
        public ByteString getKeywordsBytes() {
            // Encodes keywords as UTF-8 on each call.
            return ByteString.copyFromUtf8(this.keywords_);
        }

        /**
         * Null is rejected before bit 1 or the value changes.
         */
        private void setKeywords(String value) {
            if (value != null) {
                this.bitField0_ |= 1;
                this.keywords_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearKeywords() {
            this.bitField0_ &= -2;
            // -2 drops bit 1, and the default instance's keywords are restored.
            this.keywords_ = getDefaultInstance().getKeywords();
        }

        private void setKeywordsBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 1;
                // Decodes the bytes to a String at once.
                this.keywords_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                // Keywords go out as tag 10, a length prefix and the UTF-8 bytes.
                output.writeString(1, getKeywords());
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
                // A 10-character ASCII string gives 1 + 1 + 10 = 12.
                size2 = 0 + CodedOutputStream.computeStringSize(1, getKeywords());
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        public static SearchThinkContext parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SearchThinkContext parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SearchThinkContext parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SearchThinkContext parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SearchThinkContext parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SearchThinkContext parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SearchThinkContext parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SearchThinkContext parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SearchThinkContext parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SearchThinkContext parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SearchThinkContext prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new SearchThinkContext();
                case NEW_BUILDER:
                    return new Builder();
                case IS_INITIALIZED:
                    // Nothing is required, so the initialized signal is returned immediately.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Only a String field, so nothing needs freezing.
                    return null;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // A repeated field 1 keeps the later string.
                                String s = input.readString();
                                this.bitField0_ |= 1;
                                this.keywords_ = s;
                            } else if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (SearchThinkContext.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    SearchThinkContext other = (SearchThinkContext) arg1;
                    // Keywords are merged by presence: other's value wins when other.hasKeywords
                    // is true.
                    this.keywords_ = visitor.visitString(hasKeywords(), this.keywords_, other.hasKeywords(), other.keywords_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static SearchThinkContext getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SearchThinkContext> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Builder over a private SearchThinkContext; each setter runs copyOnWrite before changing
         * the instance.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<SearchThinkContext, Builder> implements SearchThinkContextOrBuilder {
            private Builder() {
                super(SearchThinkContext.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasKeywords() {
                return this.instance.hasKeywords();
            }

            @Override
            public String getKeywords() {
                return this.instance.getKeywords();
            }

            @Override
            public ByteString getKeywordsBytes() {
                return this.instance.getKeywordsBytes();
            }

            public Builder setKeywords(String value) {
                copyOnWrite();
                ((SearchThinkContext) this.instance).setKeywords(value);
                return this;
            }

            public Builder clearKeywords() {
                copyOnWrite();
                ((SearchThinkContext) this.instance).clearKeywords();
                return this;
            }

            public Builder setKeywordsBytes(ByteString value) {
                copyOnWrite();
                ((SearchThinkContext) this.instance).setKeywordsBytes(value);
                return this;
            }
        }
    }

    /**
     * Request with no declared fields; its bytes consist solely of unknown fields kept from
     * parsing, so a freshly built request serializes to zero bytes.
     */
    public static final class GetHotWordSearchReq extends GeneratedMessageLite<GetHotWordSearchReq, GetHotWordSearchReq.Builder> implements GetHotWordSearchReqOrBuilder {
        private static final GetHotWordSearchReq DEFAULT_INSTANCE = new GetHotWordSearchReq();
        private static volatile Parser<GetHotWordSearchReq> PARSER;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private GetHotWordSearchReq() {
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Writes back whatever unknown fields parsing kept, and nothing else.
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            // The size equals the unknown fields' size, 0 for a freshly built request.
            int size2 = 0 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size2;
            return size2;
        }

        public static GetHotWordSearchReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetHotWordSearchReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetHotWordSearchReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetHotWordSearchReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetHotWordSearchReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetHotWordSearchReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetHotWordSearchReq parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GetHotWordSearchReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetHotWordSearchReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetHotWordSearchReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GetHotWordSearchReq prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GetHotWordSearchReq();
                case NEW_BUILDER:
                    return new Builder();
                case IS_INITIALIZED:
                    // With no fields to require, the initialized signal is returned at once.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (GetHotWordSearchReq.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    GetHotWordSearchReq other = (GetHotWordSearchReq) arg1;
                    return this;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static GetHotWordSearchReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GetHotWordSearchReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Has no setters because the message has no fields; build yields an empty request.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<GetHotWordSearchReq, Builder> implements GetHotWordSearchReqOrBuilder {
            private Builder() {
                super(GetHotWordSearchReq.DEFAULT_INSTANCE);
            }
        }
    }

    /**
     * Tags come from these numbers: code 8, desc 18 and item entries 26, each entry a
     * length-delimited HotWordSearch.
     */
    public static final class GetHotWordSearchRsp extends GeneratedMessageLite<GetHotWordSearchRsp, GetHotWordSearchRsp.Builder> implements GetHotWordSearchRspOrBuilder {
        public static final int CODE_FIELD_NUMBER = 1;
        private static final GetHotWordSearchRsp DEFAULT_INSTANCE = new GetHotWordSearchRsp();
        public static final int DESC_FIELD_NUMBER = 2;
        public static final int ITEM_FIELD_NUMBER = 3;
        private static volatile Parser<GetHotWordSearchRsp> PARSER;
        /**
         * Presence bits: 1 code, 2 desc; the item list has no bit.
         */
        private int bitField0_;
        private int code_;
        private String desc_ = "";
        /**
         * Starts as the shared empty list; it is copied before the first insertion.
         */
        private Internal.ProtobufList<HotWordSearch> item_ = emptyProtobufList();

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private GetHotWordSearchRsp() {
        }

        @Override
        public boolean hasCode() {
            // Bit 1 marks code present, independent of its value.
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
            // -2 drops the code bit, and code goes back to 0.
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
                this.bitField0_ |= 2;
                this.desc_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearDesc() {
            this.bitField0_ &= -3;
            // -3 drops the desc bit, and the default instance's desc is restored.
            this.desc_ = getDefaultInstance().getDesc();
        }

        private void setDescBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 2;
                // Decodes the bytes to a String immediately.
                this.desc_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public List<HotWordSearch> getItemList() {
            // Returns the internal list, frozen after MAKE_IMMUTABLE.
            return this.item_;
        }

        public List<? extends HotWordSearchOrBuilder> getItemOrBuilderList() {
            return this.item_;
        }

        @Override
        public int getItemCount() {
            return this.item_.size();
        }

        @Override
        public HotWordSearch getItem(int index) {
            return this.item_.get(index);
        }

        public HotWordSearchOrBuilder getItemOrBuilder(int index) {
            return this.item_.get(index);
        }

        /**
         * Copies a frozen or shared empty list before mutation so lists held by built messages
         * stay unchanged.
         */
        private void ensureItemIsMutable() {
            if (!this.item_.isModifiable()) {
                this.item_ = GeneratedMessageLite.mutableCopy(this.item_);
            }
        }

        /**
         * Null is rejected before copying; an index outside 0 to size minus 1 fails in set.
         */
        private void setItem(int index, HotWordSearch value) {
            if (value != null) {
                ensureItemIsMutable();
                this.item_.set(index, value);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Builds the given builder now, so later changes to it do not reach the stored entry.
         */
        private void setItem(int index, HotWordSearch.Builder builderForValue) {
            ensureItemIsMutable();
            this.item_.set(index, builderForValue.build());
        }

        private void addItem(HotWordSearch value) {
            if (value != null) {
                ensureItemIsMutable();
                this.item_.add(value);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Index may equal the size to append; larger values fail in add.
         */
        private void addItem(int index, HotWordSearch value) {
            if (value != null) {
                ensureItemIsMutable();
                this.item_.add(index, value);
                return;
            }
            throw new NullPointerException();
        }

        private void addItem(HotWordSearch.Builder builderForValue) {
            ensureItemIsMutable();
            this.item_.add(builderForValue.build());
        }

        private void addItem(int index, HotWordSearch.Builder builderForValue) {
            ensureItemIsMutable();
            this.item_.add(index, builderForValue.build());
        }

        /**
         * Appends the given values after the existing entries.
         */
        private void addAllItem(Iterable<? extends HotWordSearch> values) {
            ensureItemIsMutable();
            AbstractMessageLite.addAll(values, this.item_);
        }

        /**
         * Installs the shared empty list instead of clearing in place.
         */
        private void clearItem() {
            this.item_ = emptyProtobufList();
        }

        private void removeItem(int index) {
            // Copies first, then removes the entry at index; later entries shift down.
            ensureItemIsMutable();
            this.item_.remove(index);
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Code, desc and then each item are written in field-number order, then unknown
            // fields.
            if ((this.bitField0_ & 1) == 1) {
                output.writeUInt32(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeString(2, getDesc());
            }
            // Each item is its own field 3 record; an empty list writes nothing.
            for (int i = 0; i < this.item_.size(); i++) {
                output.writeMessage(3, this.item_.get(i));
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
                size2 = 0 + CodedOutputStream.computeUInt32Size(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeStringSize(2, getDesc());
            }
            for (int i = 0; i < this.item_.size(); i++) {
                // An item with text "hi" and no config has size 4, plus tag and length prefix
                // gives 6.
                size2 += CodedOutputStream.computeMessageSize(3, this.item_.get(i));
            }
            // Adds unknown fields and caches the total in memoizedSerializedSize.
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        public static GetHotWordSearchRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetHotWordSearchRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetHotWordSearchRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetHotWordSearchRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetHotWordSearchRsp parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetHotWordSearchRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetHotWordSearchRsp parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GetHotWordSearchRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetHotWordSearchRsp parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetHotWordSearchRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GetHotWordSearchRsp prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GetHotWordSearchRsp();
                case NEW_BUILDER:
                    return new Builder();
                case IS_INITIALIZED:
                    // No required fields: code is optional here, unlike in GlobalSearchResp and
                    // GetSearchThinkRsp, so no check runs and no memo field exists.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezes the item list so a built response's items cannot be changed through
                    // getItemList.
                    this.item_.makeImmutable();
                    return null;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                // Tag 8 sets code; a later occurrence overwrites it.
                                this.bitField0_ |= 1;
                                this.code_ = input.readUInt32();
                            } else if (tag == 18) {
                                String s = input.readString();
                                this.bitField0_ |= 2;
                                this.desc_ = s;
                            } else if (tag == 26) {
                                // Copies the list before the first append in case it is still
                                // shared or frozen.
                                if (!this.item_.isModifiable()) {
                                    this.item_ = GeneratedMessageLite.mutableCopy(this.item_);
                                }
                                // Each tag 26 appends one HotWordSearch parsed from its
                                // length-delimited bytes.
                                this.item_.add(input.readMessage(HotWordSearch.parser(), extensionRegistry));
                            } else if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (GetHotWordSearchRsp.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    GetHotWordSearchRsp other = (GetHotWordSearchRsp) arg1;
                    // Code is merged by presence, so a present code in other replaces this one.
                    this.code_ = visitor.visitInt(hasCode(), this.code_, other.hasCode(), other.code_);
                    this.desc_ = visitor.visitString(hasDesc(), this.desc_, other.hasDesc(), other.desc_);
                    // When merging, other's items are appended after this message's items.
                    this.item_ = visitor.visitList(this.item_, other.item_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static GetHotWordSearchRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GetHotWordSearchRsp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Builder over a private GetHotWordSearchRsp; each mutator runs copyOnWrite before
         * delegating.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<GetHotWordSearchRsp, Builder> implements GetHotWordSearchRspOrBuilder {
            private Builder() {
                super(GetHotWordSearchRsp.DEFAULT_INSTANCE);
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
                ((GetHotWordSearchRsp) this.instance).setCode(value);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                ((GetHotWordSearchRsp) this.instance).clearCode();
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
                ((GetHotWordSearchRsp) this.instance).setDesc(value);
                return this;
            }

            public Builder clearDesc() {
                copyOnWrite();
                ((GetHotWordSearchRsp) this.instance).clearDesc();
                return this;
            }

            public Builder setDescBytes(ByteString value) {
                copyOnWrite();
                ((GetHotWordSearchRsp) this.instance).setDescBytes(value);
                return this;
            }

            @Override
            public List<HotWordSearch> getItemList() {
                // The unmodifiable wrapper keeps callers from bypassing copyOnWrite through the
                // returned list.
                return Collections.unmodifiableList(((GetHotWordSearchRsp) this.instance).getItemList());
            }

            @Override
            public int getItemCount() {
                return this.instance.getItemCount();
            }

            @Override
            public HotWordSearch getItem(int index) {
                return this.instance.getItem(index);
            }

            public Builder setItem(int index, HotWordSearch value) {
                copyOnWrite();
                ((GetHotWordSearchRsp) this.instance).setItem(index, value);
                return this;
            }

            public Builder setItem(int index, HotWordSearch.Builder builderForValue) {
                copyOnWrite();
                ((GetHotWordSearchRsp) this.instance).setItem(index, builderForValue);
                return this;
            }

            /**
             * Appends one item on the copied instance; null fails inside the message's addItem.
             */
            public Builder addItem(HotWordSearch value) {
                copyOnWrite();
                ((GetHotWordSearchRsp) this.instance).addItem(value);
                return this;
            }

            public Builder addItem(int index, HotWordSearch value) {
                copyOnWrite();
                ((GetHotWordSearchRsp) this.instance).addItem(index, value);
                return this;
            }

            public Builder addItem(HotWordSearch.Builder builderForValue) {
                copyOnWrite();
                ((GetHotWordSearchRsp) this.instance).addItem(builderForValue);
                return this;
            }

            public Builder addItem(int index, HotWordSearch.Builder builderForValue) {
                copyOnWrite();
                ((GetHotWordSearchRsp) this.instance).addItem(index, builderForValue);
                return this;
            }

            /**
             * Appends the given values on the copied instance after the current items.
             */
            public Builder addAllItem(Iterable<? extends HotWordSearch> values) {
                copyOnWrite();
                ((GetHotWordSearchRsp) this.instance).addAllItem(values);
                return this;
            }

            public Builder clearItem() {
                copyOnWrite();
                ((GetHotWordSearchRsp) this.instance).clearItem();
                return this;
            }

            public Builder removeItem(int index) {
                copyOnWrite();
                ((GetHotWordSearchRsp) this.instance).removeItem(index);
                return this;
            }
        }
    }

    /**
     * Entry with two optional strings, text (field 1, tag 10) and config (field 2, tag 18);
     * nothing is required, so IS_INITIALIZED returns non-null unconditionally.
     */
    public static final class HotWordSearch extends GeneratedMessageLite<HotWordSearch, HotWordSearch.Builder> implements HotWordSearchOrBuilder {
        public static final int CONFIG_FIELD_NUMBER = 2;
        private static final HotWordSearch DEFAULT_INSTANCE = new HotWordSearch();
        private static volatile Parser<HotWordSearch> PARSER;
        public static final int TEXT_FIELD_NUMBER = 1;
        /**
         * Presence bits: 1 text, 2 config.
         */
        private int bitField0_;
        /**
         * Both strings start empty; presence is tracked separately in bitField0_.
         */
        private String config_ = "";
        private String text_ = "";

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private HotWordSearch() {
        }

        @Override
        public boolean hasText() {
            // Bit 1 separates an explicitly set empty text from an unset one.
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public String getText() {
            return this.text_;
        }

        @Override
        public ByteString getTextBytes() {
            // Encodes text as UTF-8 on each call.
            return ByteString.copyFromUtf8(this.text_);
        }

        /**
         * Null is rejected before bit 1 or the value changes.
         */
        private void setText(String value) {
            if (value != null) {
                this.bitField0_ |= 1;
                this.text_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearText() {
            this.bitField0_ &= -2;
            // -2 drops bit 1, and the default instance's text is restored.
            this.text_ = getDefaultInstance().getText();
        }

        private void setTextBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 1;
                // Decodes the bytes to a String at once.
                this.text_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public boolean hasConfig() {
            // Bit 2 separates an explicitly set empty config from an unset one.
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public String getConfig() {
            return this.config_;
        }

        @Override
        public ByteString getConfigBytes() {
            // Encodes config as UTF-8 on each call.
            return ByteString.copyFromUtf8(this.config_);
        }

        /**
         * Null is rejected before bit 2 or the value changes.
         */
        private void setConfig(String value) {
            if (value != null) {
                this.bitField0_ |= 2;
                this.config_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearConfig() {
            this.bitField0_ &= -3;
            // -3 drops bit 2, leaving the text bit, and the default instance's config is restored.
            this.config_ = getDefaultInstance().getConfig();
        }

        private void setConfigBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 2;
                // Decodes the bytes to a String at once.
                this.config_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Text is written before config in field-number order, then unknown fields.
            if ((this.bitField0_ & 1) == 1) {
                output.writeString(1, getText());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeString(2, getConfig());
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
                // Text "hot" gives 1 + 1 + 3 = 5; config adds its own tag, length and bytes the
                // same way.
                size2 = 0 + CodedOutputStream.computeStringSize(1, getText());
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeStringSize(2, getConfig());
            }
            // Adds unknown fields and caches the total in memoizedSerializedSize.
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        public static HotWordSearch parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static HotWordSearch parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static HotWordSearch parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static HotWordSearch parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static HotWordSearch parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static HotWordSearch parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static HotWordSearch parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static HotWordSearch parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static HotWordSearch parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static HotWordSearch parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(HotWordSearch prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new HotWordSearch();
                case NEW_BUILDER:
                    return new Builder();
                case IS_INITIALIZED:
                    // Nothing is required, so the initialized signal is returned immediately.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Only String fields, so nothing needs freezing.
                    return null;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // Tag 10 is field 1 length-delimited; a repeated occurrence keeps
                                // the later text.
                                String s = input.readString();
                                this.bitField0_ |= 1;
                                this.text_ = s;
                            } else if (tag == 18) {
                                // Tag 18 is field 2 length-delimited; a repeated occurrence keeps
                                // the later config.
                                String s2 = input.readString();
                                this.bitField0_ |= 2;
                                this.config_ = s2;
                            } else if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (HotWordSearch.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    HotWordSearch other = (HotWordSearch) arg1;
                    // Text and config are merged independently by presence: other's value wins for
                    // each field it has set.
                    this.text_ = visitor.visitString(hasText(), this.text_, other.hasText(), other.text_);
                    this.config_ = visitor.visitString(hasConfig(), this.config_, other.hasConfig(), other.config_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static HotWordSearch getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<HotWordSearch> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Builder over a private HotWordSearch; each setter runs copyOnWrite before changing the
         * instance.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<HotWordSearch, Builder> implements HotWordSearchOrBuilder {
            private Builder() {
                super(HotWordSearch.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasText() {
                return this.instance.hasText();
            }

            @Override
            public String getText() {
                return this.instance.getText();
            }

            @Override
            public ByteString getTextBytes() {
                return this.instance.getTextBytes();
            }

            public Builder setText(String value) {
                copyOnWrite();
                ((HotWordSearch) this.instance).setText(value);
                return this;
            }

            public Builder clearText() {
                copyOnWrite();
                ((HotWordSearch) this.instance).clearText();
                return this;
            }

            public Builder setTextBytes(ByteString value) {
                copyOnWrite();
                ((HotWordSearch) this.instance).setTextBytes(value);
                return this;
            }

            @Override
            public boolean hasConfig() {
                return this.instance.hasConfig();
            }

            @Override
            public String getConfig() {
                return this.instance.getConfig();
            }

            @Override
            public ByteString getConfigBytes() {
                return this.instance.getConfigBytes();
            }

            public Builder setConfig(String value) {
                copyOnWrite();
                ((HotWordSearch) this.instance).setConfig(value);
                return this;
            }

            public Builder clearConfig() {
                copyOnWrite();
                ((HotWordSearch) this.instance).clearConfig();
                return this;
            }

            public Builder setConfigBytes(ByteString value) {
                copyOnWrite();
                ((HotWordSearch) this.instance).setConfigBytes(value);
                return this;
            }
        }
    }
}
