/*
 * Defines three message types for a promotion-material exchange, built on the protobuf lite
 * runtime: a request with three string fields, a response with a status code, a text, an open
 * flag, two time strings and a repeated list of items, and the item type itself. Each message
 * stores its values in private fields and keeps a bit mask of which fields were set. It reads the
 * wire format tag by tag in dynamicMethod and writes only the set fields back, in field-number
 * order. Each nested Builder owns a private instance and forwards every change to that message's
 * private setters after calling copyOnWrite. All parsing starts from the immutable
 * DEFAULT_INSTANCE, and a response hands each nested item to MaterialItem.parser().
 */
package com.obdanor.protocol.buf;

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
import java.util.Objects;

/**
 * Holder for the message types only; the private constructor keeps it from being instantiated.
 */
public final class PromotionMaterial {
    private PromotionMaterial() {
    }

    /**
     * Leaves the registry untouched, because none of the types below add extensions to register.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by MaterialResp and its Builder, so code that only reads fields can
     * take either a finished message or one still being built.
     */
    public interface MaterialRespOrBuilder extends MessageLiteOrBuilder {
        boolean hasCode();

        int getCode();

        boolean hasDesc();

        String getDesc();

        ByteString getDescBytes();

        boolean hasIsOpen();

        int getIsOpen();

        boolean hasStartTime();

        String getStartTime();

        ByteString getStartTimeBytes();

        boolean hasEndTime();

        String getEndTime();

        ByteString getEndTimeBytes();

        List<PromotionMaterial.MaterialItem> getItemsList();

        PromotionMaterial.MaterialItem getItems(int index);

        int getItemsCount();
    }

    /**
     * Response message holding a code, an optional text, an open flag, start and end time strings,
     * and any number of MaterialItem entries. Instances are changed only through the private
     * setters, which Builder reaches after copyOnWrite, or by merging during parsing. A built
     * message is shared and must not be changed.
     */
    public static final class MaterialResp extends GeneratedMessageLite<PromotionMaterial.MaterialResp, PromotionMaterial.MaterialResp.Builder> implements PromotionMaterial.MaterialRespOrBuilder {
        /**
         * Presence bits: 1 code, 2 desc, 4 isOpen, 8 startTime, 16 endTime. The items list has no
         * bit, and its presence is its size. hasX, writeTo, getSerializedSize and the
         * isInitialized check all read these bits, so a setter must set its bit together with the
         * value.
         */
        private int bitField0_;
        /**
         * Each field number is combined with a wire type to form the tag matched in
         * MERGE_FROM_STREAM, as number shifted left by 3 OR wire type; for example, field 1 as a
         * varint gives (1 << 3) | 0 = 8.
         */
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;
        public static final int DESC_FIELD_NUMBER = 2;
        private String desc_;
        public static final int ISOPEN_FIELD_NUMBER = 3;
        private int isOpen_;
        public static final int STARTTIME_FIELD_NUMBER = 4;
        private String startTime_;
        public static final int ENDTIME_FIELD_NUMBER = 5;
        private String endTime_;
        public static final int ITEMS_FIELD_NUMBER = 6;
        /**
         * Starts as the shared empty list, which cannot be modified. Any write first swaps in a
         * mutable copy, so the shared list and any frozen list stay unchanged.
         */
        private Internal.ProtobufList<PromotionMaterial.MaterialItem> items_;
        /**
         * Cached result of the required-field check: -1 means not yet computed, 0 means some
         * required field or item is missing, and 1 means all are present.
         */
        private byte memoizedIsInitialized;
        /**
         * Unset, immutable instance that the parsers, newBuilder and the clear methods use as a
         * template. It is assigned in the static block at the end of the class.
         */
        private static final PromotionMaterial.MaterialResp DEFAULT_INSTANCE;
        /**
         * Created on first request in GET_PARSER. It is volatile so that a thread skipping the
         * lock still sees a fully built parser.
         */
        private static volatile Parser<PromotionMaterial.MaterialResp> PARSER;

        /**
         * The strings start as "" instead of null, so the getters return "" for unset fields. The
         * cache starts at -1 so the first isInitialized call does the check.
         */
        private MaterialResp() {
            this.memoizedIsInitialized = -1;
            this.desc_ = "";
            this.startTime_ = "";
            this.endTime_ = "";
            this.items_ = emptyProtobufList();
        }

        /**
         * Tests bit 1. A code that was set explicitly to 0 still reports true here, which is how
         * it differs from an unset code that also reads as 0.
         */
        public boolean hasCode() {
            return (this.bitField0_ & 1) == 1;
        }

        public int getCode() {
            return this.code_;
        }

        /**
         * Reachable only through Builder.setCode. The bit is set together with the value so that
         * writeTo and getSerializedSize include field 1.
         */
        private void setCode(int value) {
            this.bitField0_ |= 1;
            this.code_ = value;
        }

        /**
         * -2 is every bit except the lowest, so this clears only the code bit; for example,
         * 0b10111 becomes 0b10110. The value goes back to 0 to match an unset field.
         */
        private void clearCode() {
            this.bitField0_ &= -2;
            this.code_ = 0;
        }

        public boolean hasDesc() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Returns "" when the field was never set, so use hasDesc to tell an empty text from an
         * absent one.
         */
        public String getDesc() {
            return this.desc_;
        }

        /**
         * Encodes the string to UTF-8 on every call and returns a new ByteString each time, so
         * callers that need the bytes repeatedly should keep the result.
         */
        public ByteString getDescBytes() {
            return ByteString.copyFromUtf8(this.desc_);
        }

        /**
         * requireNonNull runs before the bit is set, so a null argument throws and leaves both the
         * bit and the old value as they were.
         */
        private void setDesc(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 2;
            this.desc_ = value;
        }

        /**
         * -3 is the mask with only bit 2 cleared. The value is reset from the default instance,
         * which holds "".
         */
        private void clearDesc() {
            this.bitField0_ &= -3;
            this.desc_ = getDefaultInstance().getDesc();
        }

        /**
         * Stores the decoded text, not the ByteString, so getDesc and writeTo work on the String
         * form from then on.
         */
        private void setDescBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 2;
            this.desc_ = value.toStringUtf8();
        }

        /**
         * Tests bit 4. Like code, isOpen is a required field, so leaving it unset makes the
         * message fail the isInitialized check.
         */
        public boolean hasIsOpen() {
            return (this.bitField0_ & 4) == 4;
        }

        public int getIsOpen() {
            return this.isOpen_;
        }

        private void setIsOpen(int value) {
            this.bitField0_ |= 4;
            this.isOpen_ = value;
        }

        /**
         * -5 clears bit 4 only, for example 0b00111 becomes 0b00011. The value goes back to 0.
         */
        private void clearIsOpen() {
            this.bitField0_ &= -5;
            this.isOpen_ = 0;
        }

        public boolean hasStartTime() {
            return (this.bitField0_ & 8) == 8;
        }

        /**
         * Returns the stored text as given. This class does not parse or check it as a time.
         */
        public String getStartTime() {
            return this.startTime_;
        }

        public ByteString getStartTimeBytes() {
            return ByteString.copyFromUtf8(this.startTime_);
        }

        private void setStartTime(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 8;
            this.startTime_ = value;
        }

        /**
         * -9 clears bit 8 only. Clearing this required field makes the message fail isInitialized
         * until it is set again.
         */
        private void clearStartTime() {
            this.bitField0_ &= -9;
            this.startTime_ = getDefaultInstance().getStartTime();
        }

        private void setStartTimeBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 8;
            this.startTime_ = value.toStringUtf8();
        }

        public boolean hasEndTime() {
            return (this.bitField0_ & 16) == 16;
        }

        public String getEndTime() {
            return this.endTime_;
        }

        public ByteString getEndTimeBytes() {
            return ByteString.copyFromUtf8(this.endTime_);
        }

        private void setEndTime(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 16;
            this.endTime_ = value;
        }

        /**
         * -17 clears bit 16 only. The value is reset to the default instance's "".
         */
        private void clearEndTime() {
            this.bitField0_ &= -17;
            this.endTime_ = getDefaultInstance().getEndTime();
        }

        private void setEndTimeBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 16;
            this.endTime_ = value.toStringUtf8();
        }

        /**
         * Returns the internal list itself, not a copy. Builder.getItemsList wraps it as
         * unmodifiable before handing it out.
         */
        public List<PromotionMaterial.MaterialItem> getItemsList() {
            return this.items_;
        }

        /**
         * Returns the same list object as getItemsList, typed for readers that accept either
         * messages or builders.
         */
        public List<? extends PromotionMaterial.MaterialItemOrBuilder> getItemsOrBuilderList() {
            return this.items_;
        }

        public int getItemsCount() {
            return this.items_.size();
        }

        /**
         * Delegates to the list, so an index outside 0 to getItemsCount() - 1 throws
         * IndexOutOfBoundsException.
         */
        public PromotionMaterial.MaterialItem getItems(int index) {
            return (PromotionMaterial.MaterialItem)this.items_.get(index);
        }

        public PromotionMaterial.MaterialItemOrBuilder getItemsOrBuilder(int index) {
            return (PromotionMaterial.MaterialItemOrBuilder)this.items_.get(index);
        }

        /**
         * isModifiable is false for the shared empty list and for a list frozen by MAKE_IMMUTABLE.
         * Copying first means a change never reaches the shared empty list or the list of an
         * already built message.
         */
        private void ensureItemsIsMutable() {
            if (!this.items_.isModifiable()) {
                this.items_ = GeneratedMessageLite.mutableCopy(this.items_);
            }

        }

        /**
         * Replaces an existing entry only. The index must already exist, or the list throws, and
         * null is rejected before the list is copied.
         */
        private void setItems(int index, PromotionMaterial.MaterialItem value) {
            Objects.requireNonNull(value);
            this.ensureItemsIsMutable();
            this.items_.set(index, value);
        }

        /**
         * Calls build() now, so later changes to builderForValue do not reach the stored item.
         */
        private void setItems(int index, PromotionMaterial.MaterialItem.Builder builderForValue) {
            this.ensureItemsIsMutable();
            this.items_.set(index, (PromotionMaterial.MaterialItem)builderForValue.build());
        }

        /**
         * Appends at the end, so items keep the order in which they were added, which is also the
         * order writeTo emits them.
         */
        private void addItems(PromotionMaterial.MaterialItem value) {
            Objects.requireNonNull(value);
            this.ensureItemsIsMutable();
            this.items_.add(value);
        }

        /**
         * Inserts at index and shifts later items right. An index of getItemsCount() appends.
         */
        private void addItems(int index, PromotionMaterial.MaterialItem value) {
            Objects.requireNonNull(value);
            this.ensureItemsIsMutable();
            this.items_.add(index, value);
        }

        private void addItems(PromotionMaterial.MaterialItem.Builder builderForValue) {
            this.ensureItemsIsMutable();
            this.items_.add((PromotionMaterial.MaterialItem)builderForValue.build());
        }

        private void addItems(int index, PromotionMaterial.MaterialItem.Builder builderForValue) {
            this.ensureItemsIsMutable();
            this.items_.add(index, (PromotionMaterial.MaterialItem)builderForValue.build());
        }

        /**
         * The mutable copy is made before the bulk add, so the values land in this instance's own
         * list.
         */
        private void addAllItems(Iterable<? extends PromotionMaterial.MaterialItem> values) {
            this.ensureItemsIsMutable();
            AbstractMessageLite.addAll(values, this.items_);
        }

        /**
         * Points back at the shared empty list instead of emptying the current list in place,
         * which avoids changing a list that may be frozen.
         */
        private void clearItems() {
            this.items_ = emptyProtobufList();
        }

        /**
         * Copies first if needed, then removes the entry at index and shifts later entries left.
         */
        private void removeItems(int index) {
            this.ensureItemsIsMutable();
            this.items_.remove(index);
        }

        /**
         * Parses a new instance from the default one. As usual for the runtime, it throws
         * InvalidProtocolBufferException if the data is malformed or a required field or item is
         * missing.
         */
        public static PromotionMaterial.MaterialResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (PromotionMaterial.MaterialResp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PromotionMaterial.MaterialResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PromotionMaterial.MaterialResp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PromotionMaterial.MaterialResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (PromotionMaterial.MaterialResp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PromotionMaterial.MaterialResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PromotionMaterial.MaterialResp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PromotionMaterial.MaterialResp parseFrom(InputStream input) throws IOException {
            return (PromotionMaterial.MaterialResp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PromotionMaterial.MaterialResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PromotionMaterial.MaterialResp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, then parses exactly that many bytes, so several
         * messages can be written to one stream back to back.
         */
        public static PromotionMaterial.MaterialResp parseDelimitedFrom(InputStream input) throws IOException {
            return (PromotionMaterial.MaterialResp)parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static PromotionMaterial.MaterialResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PromotionMaterial.MaterialResp)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PromotionMaterial.MaterialResp parseFrom(CodedInputStream input) throws IOException {
            return (PromotionMaterial.MaterialResp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PromotionMaterial.MaterialResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PromotionMaterial.MaterialResp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The builder starts from the default instance, so every field is unset and items is
         * empty.
         */
        public static PromotionMaterial.MaterialResp.Builder newBuilder() {
            return (PromotionMaterial.MaterialResp.Builder)DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges prototype into a fresh builder: every field set in prototype is copied and its
         * items are appended to the empty list.
         */
        public static PromotionMaterial.MaterialResp.Builder newBuilder(PromotionMaterial.MaterialResp prototype) {
            return (PromotionMaterial.MaterialResp.Builder)((PromotionMaterial.MaterialResp.Builder)DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        public static PromotionMaterial.MaterialResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the same parser object that GET_PARSER creates, so all callers share one.
         */
        public static Parser<PromotionMaterial.MaterialResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Single dispatch point that the lite runtime calls for creation, the required-field
         * check, freezing, merging, stream parsing and parser lookup. Each case reads arg0 and
         * arg1 in its own way.
         */
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            byte isInitialized;
            switch(method) {
                // Returns a fresh instance with every field unset. Parsing and copyOnWrite fill
                // such an instance instead of changing a shared one.
                case NEW_MUTABLE_INSTANCE:
                    return new PromotionMaterial.MaterialResp();
                // Reports the result as an object: the non-null DEFAULT_INSTANCE means initialized
                // and null means not. A cached 1 or 0 answers without checking again.
                case IS_INITIALIZED:
                    isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    } else if (isInitialized == 0) {
                        return null;
                    } else {
                        // arg0 tells whether to cache the answer. When it is false, the check runs
                        // but memoizedIsInitialized keeps its current value.
                        boolean shouldMemoize = (Boolean)arg0;
                        // Required fields are checked in order: code, isOpen, startTime, endTime.
                        // desc is not required. The first missing field ends the check.
                        if (!this.hasCode()) {
                            if (shouldMemoize) {
                                this.memoizedIsInitialized = 0;
                            }

                            return null;
                        } else if (!this.hasIsOpen()) {
                            if (shouldMemoize) {
                                this.memoizedIsInitialized = 0;
                            }

                            return null;
                        } else if (!this.hasStartTime()) {
                            if (shouldMemoize) {
                                this.memoizedIsInitialized = 0;
                            }

                            return null;
                        } else if (!this.hasEndTime()) {
                            if (shouldMemoize) {
                                this.memoizedIsInitialized = 0;
                            }

                            return null;
                        } else {
                            // Each nested item must pass its own check too. For example, one item
                            // without itemKey makes the whole response uninitialized even when
                            // every top-level field is set.
                            for(int i = 0; i < this.getItemsCount(); ++i) {
                                if (!this.getItems(i).isInitialized()) {
                                    if (shouldMemoize) {
                                        this.memoizedIsInitialized = 0;
                                    }

                                    return null;
                                }
                            }

                            // The answer is cached as 1 only after all four fields and every item
                            // have passed.
                            if (shouldMemoize) {
                                this.memoizedIsInitialized = 1;
                            }

                            return DEFAULT_INSTANCE;
                        }
                    }
                // Freezes the items list so later writes through it throw. The string and int
                // fields need no freezing, because only the private setters change them.
                case MAKE_IMMUTABLE:
                    this.items_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new PromotionMaterial.MaterialResp.Builder();
                // arg0 decides the operation. For the merge visitor, visitString and visitInt take
                // other's value whenever other has that field set, and visitList appends other's
                // items after this message's items.
                case VISIT:
                    Visitor visitor = (Visitor)arg0;
                    PromotionMaterial.MaterialResp other = (PromotionMaterial.MaterialResp)arg1;
                    this.code_ = visitor.visitInt(this.hasCode(), this.code_, other.hasCode(), other.code_);
                    this.desc_ = visitor.visitString(this.hasDesc(), this.desc_, other.hasDesc(), other.desc_);
                    this.isOpen_ = visitor.visitInt(this.hasIsOpen(), this.isOpen_, other.hasIsOpen(), other.isOpen_);
                    this.startTime_ = visitor.visitString(this.hasStartTime(), this.startTime_, other.hasStartTime(), other.startTime_);
                    this.endTime_ = visitor.visitString(this.hasEndTime(), this.endTime_, other.hasEndTime(), other.endTime_);
                    this.items_ = visitor.visitList(this.items_, other.items_);
                    // Presence bits are combined only for a merge, so a field set on either side
                    // counts as set afterwards. For example, bits 0b00011 merged with 0b01100 give
                    // 0b01111.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }

                    return this;
                // Reads tags until the end of input (tag 0) or until parseUnknownField reports an
                // end-group tag. A field that appears twice keeps the last value, except items,
                // which accumulate.
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream)arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                    boolean done = false;

                    while(!done) {
                        try {
                            int tag = input.readTag();
                            switch(tag) {
                                // readTag returns 0 at the end of the input, which ends the loop
                                // normally.
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 is field 1 with wire type 0 (varint): (1 << 3) | 0.
                                // readUInt32 stores into a signed int, so values above 2147483647
                                // read as negative.
                                case 8:
                                    this.bitField0_ |= 1;
                                    this.code_ = input.readUInt32();
                                    break;
                                // Tag 18 is field 2 with wire type 2 (length-delimited): (2 << 3)
                                // | 2. The string is read before the bit is set, so a read failure
                                // leaves the field unset.
                                case 18: {
                                    String s = input.readString();
                                    this.bitField0_ |= 2;
                                    this.desc_ = s;
                                    break;
                                }
                                // Tag 24 is field 3 as a varint: (3 << 3) | 0.
                                case 24:
                                    this.bitField0_ |= 4;
                                    this.isOpen_ = input.readUInt32();
                                    break;
                                // Tag 34 is (4 << 3) | 2, the length-delimited start time.
                                case 34: {
                                    String s = input.readString();
                                    this.bitField0_ |= 8;
                                    this.startTime_ = s;
                                    break;
                                }
                                // Tag 42 is (5 << 3) | 2, the length-delimited end time.
                                case 42: {
                                    String s = input.readString();
                                    this.bitField0_ |= 16;
                                    this.endTime_ = s;
                                    break;
                                }
                                // Tag 50 is (6 << 3) | 2. Each occurrence adds one item, in wire
                                // order. The list is copied first because it may still be the
                                // shared empty list.
                                case 50:
                                    if (!this.items_.isModifiable()) {
                                        this.items_ = GeneratedMessageLite.mutableCopy(this.items_);
                                    }

                                    // readMessage reads the length prefix and then parses only
                                    // those bytes with MaterialItem's parser, so a nested item
                                    // cannot read past its own bytes.
                                    this.items_.add((PromotionMaterial.MaterialItem)input.readMessage(PromotionMaterial.MaterialItem.parser(), extensionRegistry));
                                    break;
                                // Unknown field numbers go here, and so do known numbers with an
                                // unexpected wire type; for example, tag 9 is field 1 as a
                                // fixed64. parseUnknownField keeps the field in unknownFields so
                                // it is written out again. It returns false on an end-group tag,
                                // which stops the loop.
                                default:
                                    if (!this.parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so the parse error is
                            // wrapped in an unchecked one. It first gets the partly filled message
                            // attached so the caller can see what was read.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Other I/O failures are first turned into
                            // InvalidProtocolBufferException with the same message, so both
                            // failure paths carry the unfinished message in the same way.
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                // Besides direct requests for the default instance, the stream-merge case also
                // reaches this line after its loop ends, by falling through, so it returns
                // DEFAULT_INSTANCE as well.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // Double-checked locking: the unsynchronized test skips the lock once the parser
                // exists, and the test inside the lock stops two threads from both creating one.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized(PromotionMaterial.MaterialResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                // Any operation kind not handled above is rejected.
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * The size is computed once and cached in the inherited memoizedSerializedSize, where -1
         * means not yet computed. For example, code 5 adds 2 bytes (tag 8 plus the varint 5), and
         * desc "ab" adds 4 bytes (tag, length 2, two bytes), for 6 before unknown fields.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                // Only fields whose presence bit is set add to the size, which matches the
                // conditions writeTo uses when writing.
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeUInt32Size(1, this.code_);
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeStringSize(2, this.getDesc());
                }

                if ((this.bitField0_ & 4) == 4) {
                    size += CodedOutputStream.computeUInt32Size(3, this.isOpen_);
                }

                if ((this.bitField0_ & 8) == 8) {
                    size += CodedOutputStream.computeStringSize(4, this.getStartTime());
                }

                if ((this.bitField0_ & 16) == 16) {
                    size += CodedOutputStream.computeStringSize(5, this.getEndTime());
                }

                // Each item adds its tag byte, a varint length and the item's own serialized size,
                // which the item computes and caches.
                for(int i = 0; i < this.items_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(6, this.items_.get(i));
                }

                // Unknown fields kept from parsing are counted, because writeTo writes them too
                // and the two must agree.
                size += this.unknownFields.getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        /**
         * Writes the set fields in ascending field number, then every item, then the unknown
         * fields. A field that is unset is skipped even if it holds a value.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeUInt32(1, this.code_);
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeString(2, this.getDesc());
            }

            if ((this.bitField0_ & 4) == 4) {
                output.writeUInt32(3, this.isOpen_);
            }

            if ((this.bitField0_ & 8) == 8) {
                output.writeString(4, this.getStartTime());
            }

            if ((this.bitField0_ & 16) == 16) {
                output.writeString(5, this.getEndTime());
            }

            for(int i = 0; i < this.items_.size(); ++i) {
                output.writeMessage(6, this.items_.get(i));
            }

            // Written last, after the known fields, so fields that were not recognised while
            // parsing are written out again.
            this.unknownFields.writeTo(output);
        }

        static {
            // Built with every field unset and then frozen. The clear methods read their reset
            // values from it, and every parser and builder starts from it.
            DEFAULT_INSTANCE = new PromotionMaterial.MaterialResp();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Mutable front end for MaterialResp. Each setter calls copyOnWrite and then the message's
         * private setter on its own instance, and returns this so calls can be chained.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<PromotionMaterial.MaterialResp, PromotionMaterial.MaterialResp.Builder> implements PromotionMaterial.MaterialRespOrBuilder {
            /**
             * Hands the default instance to the base builder, which copies it before the first
             * change so the shared default is never modified.
             */
            private Builder() {
                super(PromotionMaterial.MaterialResp.DEFAULT_INSTANCE);
            }

            public boolean hasCode() {
                return ((PromotionMaterial.MaterialResp)this.instance).hasCode();
            }

            public int getCode() {
                return ((PromotionMaterial.MaterialResp)this.instance).getCode();
            }

            /**
             * copyOnWrite comes first, so a message already returned by build() keeps its old code
             * when this builder is changed later.
             */
            public PromotionMaterial.MaterialResp.Builder setCode(int value) {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialResp)this.instance).setCode(value);
                return this;
            }

            public PromotionMaterial.MaterialResp.Builder clearCode() {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialResp)this.instance).clearCode();
                return this;
            }

            public boolean hasDesc() {
                return ((PromotionMaterial.MaterialResp)this.instance).hasDesc();
            }

            public String getDesc() {
                return ((PromotionMaterial.MaterialResp)this.instance).getDesc();
            }

            public ByteString getDescBytes() {
                return ((PromotionMaterial.MaterialResp)this.instance).getDescBytes();
            }

            /**
             * A null value throws from the message's setter after copyOnWrite has run, so the
             * builder's fields stay as they were.
             */
            public PromotionMaterial.MaterialResp.Builder setDesc(String value) {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialResp)this.instance).setDesc(value);
                return this;
            }

            public PromotionMaterial.MaterialResp.Builder clearDesc() {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialResp)this.instance).clearDesc();
                return this;
            }

            public PromotionMaterial.MaterialResp.Builder setDescBytes(ByteString value) {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialResp)this.instance).setDescBytes(value);
                return this;
            }

            public boolean hasIsOpen() {
                return ((PromotionMaterial.MaterialResp)this.instance).hasIsOpen();
            }

            public int getIsOpen() {
                return ((PromotionMaterial.MaterialResp)this.instance).getIsOpen();
            }

            public PromotionMaterial.MaterialResp.Builder setIsOpen(int value) {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialResp)this.instance).setIsOpen(value);
                return this;
            }

            public PromotionMaterial.MaterialResp.Builder clearIsOpen() {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialResp)this.instance).clearIsOpen();
                return this;
            }

            public boolean hasStartTime() {
                return ((PromotionMaterial.MaterialResp)this.instance).hasStartTime();
            }

            public String getStartTime() {
                return ((PromotionMaterial.MaterialResp)this.instance).getStartTime();
            }

            public ByteString getStartTimeBytes() {
                return ((PromotionMaterial.MaterialResp)this.instance).getStartTimeBytes();
            }

            public PromotionMaterial.MaterialResp.Builder setStartTime(String value) {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialResp)this.instance).setStartTime(value);
                return this;
            }

            public PromotionMaterial.MaterialResp.Builder clearStartTime() {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialResp)this.instance).clearStartTime();
                return this;
            }

            public PromotionMaterial.MaterialResp.Builder setStartTimeBytes(ByteString value) {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialResp)this.instance).setStartTimeBytes(value);
                return this;
            }

            public boolean hasEndTime() {
                return ((PromotionMaterial.MaterialResp)this.instance).hasEndTime();
            }

            public String getEndTime() {
                return ((PromotionMaterial.MaterialResp)this.instance).getEndTime();
            }

            public ByteString getEndTimeBytes() {
                return ((PromotionMaterial.MaterialResp)this.instance).getEndTimeBytes();
            }

            public PromotionMaterial.MaterialResp.Builder setEndTime(String value) {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialResp)this.instance).setEndTime(value);
                return this;
            }

            public PromotionMaterial.MaterialResp.Builder clearEndTime() {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialResp)this.instance).clearEndTime();
                return this;
            }

            public PromotionMaterial.MaterialResp.Builder setEndTimeBytes(ByteString value) {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialResp)this.instance).setEndTimeBytes(value);
                return this;
            }

            /**
             * Wraps the live list as unmodifiable, so items can only be changed through the
             * builder's methods, which make the needed copies.
             */
            public List<PromotionMaterial.MaterialItem> getItemsList() {
                return Collections.unmodifiableList(((PromotionMaterial.MaterialResp)this.instance).getItemsList());
            }

            public int getItemsCount() {
                return ((PromotionMaterial.MaterialResp)this.instance).getItemsCount();
            }

            public PromotionMaterial.MaterialItem getItems(int index) {
                return ((PromotionMaterial.MaterialResp)this.instance).getItems(index);
            }

            /**
             * Replaces the entry at an existing index in the builder's own copy of the list. A bad
             * index throws from the list.
             */
            public PromotionMaterial.MaterialResp.Builder setItems(int index, PromotionMaterial.MaterialItem value) {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialResp)this.instance).setItems(index, value);
                return this;
            }

            public PromotionMaterial.MaterialResp.Builder setItems(int index, PromotionMaterial.MaterialItem.Builder builderForValue) {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialResp)this.instance).setItems(index, builderForValue);
                return this;
            }

            public PromotionMaterial.MaterialResp.Builder addItems(PromotionMaterial.MaterialItem value) {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialResp)this.instance).addItems(value);
                return this;
            }

            public PromotionMaterial.MaterialResp.Builder addItems(int index, PromotionMaterial.MaterialItem value) {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialResp)this.instance).addItems(index, value);
                return this;
            }

            public PromotionMaterial.MaterialResp.Builder addItems(PromotionMaterial.MaterialItem.Builder builderForValue) {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialResp)this.instance).addItems(builderForValue);
                return this;
            }

            public PromotionMaterial.MaterialResp.Builder addItems(int index, PromotionMaterial.MaterialItem.Builder builderForValue) {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialResp)this.instance).addItems(index, builderForValue);
                return this;
            }

            /**
             * Appends every element of values in iteration order to the builder's own copy of the
             * list.
             */
            public PromotionMaterial.MaterialResp.Builder addAllItems(Iterable<? extends PromotionMaterial.MaterialItem> values) {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialResp)this.instance).addAllItems(values);
                return this;
            }

            /**
             * Resets the builder's items to the shared empty list, so the next add makes a new
             * mutable copy.
             */
            public PromotionMaterial.MaterialResp.Builder clearItems() {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialResp)this.instance).clearItems();
                return this;
            }

            /**
             * Removes one entry, shifting the later ones left. An index outside the list throws.
             */
            public PromotionMaterial.MaterialResp.Builder removeItems(int index) {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialResp)this.instance).removeItems(index);
                return this;
            }
        }
    }

    /**
     * Read-only view shared by MaterialItem and its Builder.
     */
    public interface MaterialItemOrBuilder extends MessageLiteOrBuilder {
        boolean hasItemKey();

        String getItemKey();

        ByteString getItemKeyBytes();

        boolean hasSelectedImg();

        String getSelectedImg();

        ByteString getSelectedImgBytes();

        boolean hasUnselectedImg();

        String getUnselectedImg();

        ByteString getUnselectedImgBytes();

        boolean hasFontSize();

        int getFontSize();

        boolean hasSelectedfontColor();

        String getSelectedfontColor();

        ByteString getSelectedfontColorBytes();

        boolean hasUnselectedfontColor();

        String getUnselectedfontColor();

        ByteString getUnselectedfontColorBytes();
    }

    /**
     * One entry of a response: a key, two image strings, an optional size and two optional colour
     * strings. Only key and both image strings are required, and the response checks every entry
     * it holds.
     */
    public static final class MaterialItem extends GeneratedMessageLite<PromotionMaterial.MaterialItem, PromotionMaterial.MaterialItem.Builder> implements PromotionMaterial.MaterialItemOrBuilder {
        /**
         * Presence bits: 1 itemKey, 2 selectedImg, 4 unselectedImg, 8 fontSize, 16
         * selectedfontColor, 32 unselectedfontColor.
         */
        private int bitField0_;
        public static final int ITEMKEY_FIELD_NUMBER = 1;
        private String itemKey_;
        public static final int SELECTEDIMG_FIELD_NUMBER = 2;
        private String selectedImg_;
        public static final int UNSELECTEDIMG_FIELD_NUMBER = 3;
        private String unselectedImg_;
        public static final int FONTSIZE_FIELD_NUMBER = 4;
        private int fontSize_;
        public static final int SELECTEDFONTCOLOR_FIELD_NUMBER = 5;
        private String selectedfontColor_;
        public static final int UNSELECTEDFONTCOLOR_FIELD_NUMBER = 6;
        private String unselectedfontColor_;
        /**
         * Same three-state cache as the response: -1 means not yet computed, 0 means a required
         * field is missing, 1 means all are present.
         */
        private byte memoizedIsInitialized;
        private static final PromotionMaterial.MaterialItem DEFAULT_INSTANCE;
        private static volatile Parser<PromotionMaterial.MaterialItem> PARSER;

        /**
         * All five strings start as "", so the getters return "" for unset fields, and fontSize
         * defaults to 0.
         */
        private MaterialItem() {
            this.memoizedIsInitialized = -1;
            this.itemKey_ = "";
            this.selectedImg_ = "";
            this.unselectedImg_ = "";
            this.selectedfontColor_ = "";
            this.unselectedfontColor_ = "";
        }

        public boolean hasItemKey() {
            return (this.bitField0_ & 1) == 1;
        }

        public String getItemKey() {
            return this.itemKey_;
        }

        public ByteString getItemKeyBytes() {
            return ByteString.copyFromUtf8(this.itemKey_);
        }

        /**
         * Rejects null before touching the bit, so a failed call changes nothing.
         */
        private void setItemKey(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 1;
            this.itemKey_ = value;
        }

        /**
         * -2 clears bit 1 only. Since itemKey is required, a cleared item makes any response that
         * holds it fail isInitialized.
         */
        private void clearItemKey() {
            this.bitField0_ &= -2;
            this.itemKey_ = getDefaultInstance().getItemKey();
        }

        /**
         * Decodes the bytes to a String at once, and the String form is what gets stored and
         * serialized.
         */
        private void setItemKeyBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 1;
            this.itemKey_ = value.toStringUtf8();
        }

        public boolean hasSelectedImg() {
            return (this.bitField0_ & 2) == 2;
        }

        public String getSelectedImg() {
            return this.selectedImg_;
        }

        public ByteString getSelectedImgBytes() {
            return ByteString.copyFromUtf8(this.selectedImg_);
        }

        private void setSelectedImg(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 2;
            this.selectedImg_ = value;
        }

        private void clearSelectedImg() {
            this.bitField0_ &= -3;
            this.selectedImg_ = getDefaultInstance().getSelectedImg();
        }

        private void setSelectedImgBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 2;
            this.selectedImg_ = value.toStringUtf8();
        }

        public boolean hasUnselectedImg() {
            return (this.bitField0_ & 4) == 4;
        }

        public String getUnselectedImg() {
            return this.unselectedImg_;
        }

        public ByteString getUnselectedImgBytes() {
            return ByteString.copyFromUtf8(this.unselectedImg_);
        }

        private void setUnselectedImg(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 4;
            this.unselectedImg_ = value;
        }

        private void clearUnselectedImg() {
            this.bitField0_ &= -5;
            this.unselectedImg_ = getDefaultInstance().getUnselectedImg();
        }

        private void setUnselectedImgBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 4;
            this.unselectedImg_ = value.toStringUtf8();
        }

        /**
         * Tests bit 8, which tells an explicit size of 0 apart from an unset size.
         */
        public boolean hasFontSize() {
            return (this.bitField0_ & 8) == 8;
        }

        public int getFontSize() {
            return this.fontSize_;
        }

        /**
         * Any int is accepted. The value is written as a uint32 varint, so a negative size takes
         * the full ten-byte varint on the wire.
         */
        private void setFontSize(int value) {
            this.bitField0_ |= 8;
            this.fontSize_ = value;
        }

        /**
         * -9 clears bit 8 only, and the size goes back to 0.
         */
        private void clearFontSize() {
            this.bitField0_ &= -9;
            this.fontSize_ = 0;
        }

        public boolean hasSelectedfontColor() {
            return (this.bitField0_ & 16) == 16;
        }

        public String getSelectedfontColor() {
            return this.selectedfontColor_;
        }

        public ByteString getSelectedfontColorBytes() {
            return ByteString.copyFromUtf8(this.selectedfontColor_);
        }

        private void setSelectedfontColor(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 16;
            this.selectedfontColor_ = value;
        }

        /**
         * -17 clears bit 16 only, and the colour goes back to "".
         */
        private void clearSelectedfontColor() {
            this.bitField0_ &= -17;
            this.selectedfontColor_ = getDefaultInstance().getSelectedfontColor();
        }

        private void setSelectedfontColorBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 16;
            this.selectedfontColor_ = value.toStringUtf8();
        }

        public boolean hasUnselectedfontColor() {
            return (this.bitField0_ & 32) == 32;
        }

        public String getUnselectedfontColor() {
            return this.unselectedfontColor_;
        }

        public ByteString getUnselectedfontColorBytes() {
            return ByteString.copyFromUtf8(this.unselectedfontColor_);
        }

        private void setUnselectedfontColor(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 32;
            this.unselectedfontColor_ = value;
        }

        /**
         * -33 is every bit except 32, so this clears only the unselected colour; for example,
         * 0b111111 becomes 0b011111.
         */
        private void clearUnselectedfontColor() {
            this.bitField0_ &= -33;
            this.unselectedfontColor_ = getDefaultInstance().getUnselectedfontColor();
        }

        private void setUnselectedfontColorBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 32;
            this.unselectedfontColor_ = value.toStringUtf8();
        }

        /**
         * Parses a single item on its own. When an item sits inside a response, the response's
         * readMessage call uses parser() instead of this method.
         */
        public static PromotionMaterial.MaterialItem parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (PromotionMaterial.MaterialItem)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PromotionMaterial.MaterialItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PromotionMaterial.MaterialItem)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PromotionMaterial.MaterialItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (PromotionMaterial.MaterialItem)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PromotionMaterial.MaterialItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PromotionMaterial.MaterialItem)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PromotionMaterial.MaterialItem parseFrom(InputStream input) throws IOException {
            return (PromotionMaterial.MaterialItem)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PromotionMaterial.MaterialItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PromotionMaterial.MaterialItem)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PromotionMaterial.MaterialItem parseDelimitedFrom(InputStream input) throws IOException {
            return (PromotionMaterial.MaterialItem)parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static PromotionMaterial.MaterialItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PromotionMaterial.MaterialItem)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PromotionMaterial.MaterialItem parseFrom(CodedInputStream input) throws IOException {
            return (PromotionMaterial.MaterialItem)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PromotionMaterial.MaterialItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PromotionMaterial.MaterialItem)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The builder starts with every field unset, so setItemKey, setSelectedImg and
         * setUnselectedImg are all needed before the item passes its check.
         */
        public static PromotionMaterial.MaterialItem.Builder newBuilder() {
            return (PromotionMaterial.MaterialItem.Builder)DEFAULT_INSTANCE.toBuilder();
        }

        public static PromotionMaterial.MaterialItem.Builder newBuilder(PromotionMaterial.MaterialItem prototype) {
            return (PromotionMaterial.MaterialItem.Builder)((PromotionMaterial.MaterialItem.Builder)DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        public static PromotionMaterial.MaterialItem getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PromotionMaterial.MaterialItem> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Same dispatch as the response, except there are no nested lists to freeze or to check.
         */
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            byte isInitialized;
            switch(method) {
                case NEW_MUTABLE_INSTANCE:
                    return new PromotionMaterial.MaterialItem();
                // Requires itemKey, selectedImg and unselectedImg, checked in that order. fontSize
                // and both colours may be absent.
                case IS_INITIALIZED:
                    isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    } else if (isInitialized == 0) {
                        return null;
                    } else {
                        boolean shouldMemoize = (Boolean)arg0;
                        if (!this.hasItemKey()) {
                            if (shouldMemoize) {
                                this.memoizedIsInitialized = 0;
                            }

                            return null;
                        } else if (!this.hasSelectedImg()) {
                            if (shouldMemoize) {
                                this.memoizedIsInitialized = 0;
                            }

                            return null;
                        } else if (!this.hasUnselectedImg()) {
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
                // Nothing to freeze, because every field is a String or an int that only the
                // private setters change.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new PromotionMaterial.MaterialItem.Builder();
                // For a merge, each field that is set on other replaces this one's value, and the
                // presence bits are then combined with OR.
                case VISIT:
                    Visitor visitor = (Visitor)arg0;
                    PromotionMaterial.MaterialItem other = (PromotionMaterial.MaterialItem)arg1;
                    this.itemKey_ = visitor.visitString(this.hasItemKey(), this.itemKey_, other.hasItemKey(), other.itemKey_);
                    this.selectedImg_ = visitor.visitString(this.hasSelectedImg(), this.selectedImg_, other.hasSelectedImg(), other.selectedImg_);
                    this.unselectedImg_ = visitor.visitString(this.hasUnselectedImg(), this.unselectedImg_, other.hasUnselectedImg(), other.unselectedImg_);
                    this.fontSize_ = visitor.visitInt(this.hasFontSize(), this.fontSize_, other.hasFontSize(), other.fontSize_);
                    this.selectedfontColor_ = visitor.visitString(this.hasSelectedfontColor(), this.selectedfontColor_, other.hasSelectedfontColor(), other.selectedfontColor_);
                    this.unselectedfontColor_ = visitor.visitString(this.hasUnselectedfontColor(), this.unselectedfontColor_, other.hasUnselectedfontColor(), other.unselectedfontColor_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }

                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream)arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                    boolean done = false;

                    while(!done) {
                        try {
                            int tag = input.readTag();
                            switch(tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1 length-delimited: (1 << 3) | 2. Tag numbers
                                // belong to each message, so 10 here has no link to the response's
                                // tags.
                                case 10: {
                                    String s = input.readString();
                                    this.bitField0_ |= 1;
                                    this.itemKey_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    this.bitField0_ |= 2;
                                    this.selectedImg_ = s;
                                    break;
                                }
                                // Tag 26 is (3 << 3) | 2, the unselected image string.
                                case 26: {
                                    String s = input.readString();
                                    this.bitField0_ |= 4;
                                    this.unselectedImg_ = s;
                                    break;
                                }
                                // Tag 32 is field 4 as a varint: (4 << 3) | 0. As in the response,
                                // values above 2147483647 read back as negative ints.
                                case 32:
                                    this.bitField0_ |= 8;
                                    this.fontSize_ = input.readUInt32();
                                    break;
                                case 42: {
                                    String s = input.readString();
                                    this.bitField0_ |= 16;
                                    this.selectedfontColor_ = s;
                                    break;
                                }
                                // Tag 50 is (6 << 3) | 2, a plain string in this message. In the
                                // response, the same number carries a nested item.
                                case 50: {
                                    String s = input.readString();
                                    this.bitField0_ |= 32;
                                    this.unselectedfontColor_ = s;
                                    break;
                                }
                                // Unexpected numbers and wire types are kept as unknown fields. An
                                // end-group tag makes parseUnknownField return false and stops the
                                // loop.
                                default:
                                    if (!this.parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                // The stream-merge case falls through to this line when its loop ends, so it also
                // returns the default instance.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized(PromotionMaterial.MaterialItem.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Cached like the response's size. For example, itemKey "k1" adds 4 bytes (tag, length 2,
         * two bytes) and fontSize 14 adds 2 bytes (tag 32, one varint byte).
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeStringSize(1, this.getItemKey());
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeStringSize(2, this.getSelectedImg());
                }

                if ((this.bitField0_ & 4) == 4) {
                    size += CodedOutputStream.computeStringSize(3, this.getUnselectedImg());
                }

                if ((this.bitField0_ & 8) == 8) {
                    size += CodedOutputStream.computeUInt32Size(4, this.fontSize_);
                }

                if ((this.bitField0_ & 16) == 16) {
                    size += CodedOutputStream.computeStringSize(5, this.getSelectedfontColor());
                }

                if ((this.bitField0_ & 32) == 32) {
                    size += CodedOutputStream.computeStringSize(6, this.getUnselectedfontColor());
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        /**
         * Writes the set fields in ascending field number and then the unknown fields, matching
         * the order and conditions of getSerializedSize.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeString(1, this.getItemKey());
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeString(2, this.getSelectedImg());
            }

            if ((this.bitField0_ & 4) == 4) {
                output.writeString(3, this.getUnselectedImg());
            }

            if ((this.bitField0_ & 8) == 8) {
                output.writeUInt32(4, this.fontSize_);
            }

            if ((this.bitField0_ & 16) == 16) {
                output.writeString(5, this.getSelectedfontColor());
            }

            if ((this.bitField0_ & 32) == 32) {
                output.writeString(6, this.getUnselectedfontColor());
            }

            this.unknownFields.writeTo(output);
        }

        static {
            // Frozen unset item. The clear methods read their "" and 0 defaults from it, and every
            // parse and builder starts from it.
            DEFAULT_INSTANCE = new PromotionMaterial.MaterialItem();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Mutable front end for MaterialItem. Every setter calls copyOnWrite first, so items
         * already built and placed in a response are not changed later.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<PromotionMaterial.MaterialItem, PromotionMaterial.MaterialItem.Builder> implements PromotionMaterial.MaterialItemOrBuilder {
            private Builder() {
                super(PromotionMaterial.MaterialItem.DEFAULT_INSTANCE);
            }

            public boolean hasItemKey() {
                return ((PromotionMaterial.MaterialItem)this.instance).hasItemKey();
            }

            public String getItemKey() {
                return ((PromotionMaterial.MaterialItem)this.instance).getItemKey();
            }

            public ByteString getItemKeyBytes() {
                return ((PromotionMaterial.MaterialItem)this.instance).getItemKeyBytes();
            }

            public PromotionMaterial.MaterialItem.Builder setItemKey(String value) {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialItem)this.instance).setItemKey(value);
                return this;
            }

            public PromotionMaterial.MaterialItem.Builder clearItemKey() {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialItem)this.instance).clearItemKey();
                return this;
            }

            public PromotionMaterial.MaterialItem.Builder setItemKeyBytes(ByteString value) {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialItem)this.instance).setItemKeyBytes(value);
                return this;
            }

            public boolean hasSelectedImg() {
                return ((PromotionMaterial.MaterialItem)this.instance).hasSelectedImg();
            }

            public String getSelectedImg() {
                return ((PromotionMaterial.MaterialItem)this.instance).getSelectedImg();
            }

            public ByteString getSelectedImgBytes() {
                return ((PromotionMaterial.MaterialItem)this.instance).getSelectedImgBytes();
            }

            public PromotionMaterial.MaterialItem.Builder setSelectedImg(String value) {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialItem)this.instance).setSelectedImg(value);
                return this;
            }

            public PromotionMaterial.MaterialItem.Builder clearSelectedImg() {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialItem)this.instance).clearSelectedImg();
                return this;
            }

            public PromotionMaterial.MaterialItem.Builder setSelectedImgBytes(ByteString value) {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialItem)this.instance).setSelectedImgBytes(value);
                return this;
            }

            public boolean hasUnselectedImg() {
                return ((PromotionMaterial.MaterialItem)this.instance).hasUnselectedImg();
            }

            public String getUnselectedImg() {
                return ((PromotionMaterial.MaterialItem)this.instance).getUnselectedImg();
            }

            public ByteString getUnselectedImgBytes() {
                return ((PromotionMaterial.MaterialItem)this.instance).getUnselectedImgBytes();
            }

            public PromotionMaterial.MaterialItem.Builder setUnselectedImg(String value) {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialItem)this.instance).setUnselectedImg(value);
                return this;
            }

            public PromotionMaterial.MaterialItem.Builder clearUnselectedImg() {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialItem)this.instance).clearUnselectedImg();
                return this;
            }

            public PromotionMaterial.MaterialItem.Builder setUnselectedImgBytes(ByteString value) {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialItem)this.instance).setUnselectedImgBytes(value);
                return this;
            }

            public boolean hasFontSize() {
                return ((PromotionMaterial.MaterialItem)this.instance).hasFontSize();
            }

            public int getFontSize() {
                return ((PromotionMaterial.MaterialItem)this.instance).getFontSize();
            }

            /**
             * Any int is stored. Bit 8 is set even for 0, so a zero size is still written out.
             */
            public PromotionMaterial.MaterialItem.Builder setFontSize(int value) {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialItem)this.instance).setFontSize(value);
                return this;
            }

            public PromotionMaterial.MaterialItem.Builder clearFontSize() {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialItem)this.instance).clearFontSize();
                return this;
            }

            public boolean hasSelectedfontColor() {
                return ((PromotionMaterial.MaterialItem)this.instance).hasSelectedfontColor();
            }

            public String getSelectedfontColor() {
                return ((PromotionMaterial.MaterialItem)this.instance).getSelectedfontColor();
            }

            public ByteString getSelectedfontColorBytes() {
                return ((PromotionMaterial.MaterialItem)this.instance).getSelectedfontColorBytes();
            }

            public PromotionMaterial.MaterialItem.Builder setSelectedfontColor(String value) {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialItem)this.instance).setSelectedfontColor(value);
                return this;
            }

            public PromotionMaterial.MaterialItem.Builder clearSelectedfontColor() {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialItem)this.instance).clearSelectedfontColor();
                return this;
            }

            public PromotionMaterial.MaterialItem.Builder setSelectedfontColorBytes(ByteString value) {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialItem)this.instance).setSelectedfontColorBytes(value);
                return this;
            }

            public boolean hasUnselectedfontColor() {
                return ((PromotionMaterial.MaterialItem)this.instance).hasUnselectedfontColor();
            }

            public String getUnselectedfontColor() {
                return ((PromotionMaterial.MaterialItem)this.instance).getUnselectedfontColor();
            }

            public ByteString getUnselectedfontColorBytes() {
                return ((PromotionMaterial.MaterialItem)this.instance).getUnselectedfontColorBytes();
            }

            public PromotionMaterial.MaterialItem.Builder setUnselectedfontColor(String value) {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialItem)this.instance).setUnselectedfontColor(value);
                return this;
            }

            public PromotionMaterial.MaterialItem.Builder clearUnselectedfontColor() {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialItem)this.instance).clearUnselectedfontColor();
                return this;
            }

            public PromotionMaterial.MaterialItem.Builder setUnselectedfontColorBytes(ByteString value) {
                this.copyOnWrite();
                ((PromotionMaterial.MaterialItem)this.instance).setUnselectedfontColorBytes(value);
                return this;
            }
        }
    }

    /**
     * Read-only view shared by GetMaterialReq and its Builder.
     */
    public interface GetMaterialReqOrBuilder extends MessageLiteOrBuilder {
        boolean hasDeviceType();

        String getDeviceType();

        ByteString getDeviceTypeBytes();

        boolean hasWidth();

        String getWidth();

        ByteString getWidthBytes();

        boolean hasHeight();

        String getHeight();

        ByteString getHeightBytes();
    }

    /**
     * Request message holding three strings. All three fields are required, so a request missing
     * any of them fails isInitialized and fails a plain parseFrom.
     */
    public static final class GetMaterialReq extends GeneratedMessageLite<PromotionMaterial.GetMaterialReq, PromotionMaterial.GetMaterialReq.Builder> implements PromotionMaterial.GetMaterialReqOrBuilder {
        /**
         * Presence bits: 1 deviceType, 2 width, 4 height.
         */
        private int bitField0_;
        public static final int DEVICETYPE_FIELD_NUMBER = 1;
        private String deviceType_;
        public static final int WIDTH_FIELD_NUMBER = 2;
        private String width_;
        public static final int HEIGHT_FIELD_NUMBER = 3;
        private String height_;
        private byte memoizedIsInitialized;
        private static final PromotionMaterial.GetMaterialReq DEFAULT_INSTANCE;
        private static volatile Parser<PromotionMaterial.GetMaterialReq> PARSER;

        /**
         * The three strings start as "", and the initialization cache starts at -1.
         */
        private GetMaterialReq() {
            this.memoizedIsInitialized = -1;
            this.deviceType_ = "";
            this.width_ = "";
            this.height_ = "";
        }

        /**
         * Tests bit 1. A deviceType set to "" reports true, while one that was never set reports
         * false.
         */
        public boolean hasDeviceType() {
            return (this.bitField0_ & 1) == 1;
        }

        public String getDeviceType() {
            return this.deviceType_;
        }

        public ByteString getDeviceTypeBytes() {
            return ByteString.copyFromUtf8(this.deviceType_);
        }

        /**
         * A null value throws before the bit is set, so the request stays as it was.
         */
        private void setDeviceType(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 1;
            this.deviceType_ = value;
        }

        private void clearDeviceType() {
            this.bitField0_ &= -2;
            this.deviceType_ = getDefaultInstance().getDeviceType();
        }

        private void setDeviceTypeBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 1;
            this.deviceType_ = value.toStringUtf8();
        }

        public boolean hasWidth() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Width is kept and sent as text. This class does not parse it or check that it is a
         * number.
         */
        public String getWidth() {
            return this.width_;
        }

        public ByteString getWidthBytes() {
            return ByteString.copyFromUtf8(this.width_);
        }

        private void setWidth(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 2;
            this.width_ = value;
        }

        /**
         * -3 clears bit 2 only. The value goes back to the default's "", and the request fails
         * isInitialized until width is set again.
         */
        private void clearWidth() {
            this.bitField0_ &= -3;
            this.width_ = getDefaultInstance().getWidth();
        }

        private void setWidthBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 2;
            this.width_ = value.toStringUtf8();
        }

        public boolean hasHeight() {
            return (this.bitField0_ & 4) == 4;
        }

        public String getHeight() {
            return this.height_;
        }

        public ByteString getHeightBytes() {
            return ByteString.copyFromUtf8(this.height_);
        }

        private void setHeight(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 4;
            this.height_ = value;
        }

        /**
         * -5 clears bit 4 only. The value goes back to "".
         */
        private void clearHeight() {
            this.bitField0_ &= -5;
            this.height_ = getDefaultInstance().getHeight();
        }

        private void setHeightBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 4;
            this.height_ = value.toStringUtf8();
        }

        /**
         * Parses from the default instance. A missing deviceType, width or height makes this throw
         * InvalidProtocolBufferException, as with any required field.
         */
        public static PromotionMaterial.GetMaterialReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (PromotionMaterial.GetMaterialReq)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PromotionMaterial.GetMaterialReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PromotionMaterial.GetMaterialReq)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PromotionMaterial.GetMaterialReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (PromotionMaterial.GetMaterialReq)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PromotionMaterial.GetMaterialReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PromotionMaterial.GetMaterialReq)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PromotionMaterial.GetMaterialReq parseFrom(InputStream input) throws IOException {
            return (PromotionMaterial.GetMaterialReq)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PromotionMaterial.GetMaterialReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PromotionMaterial.GetMaterialReq)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PromotionMaterial.GetMaterialReq parseDelimitedFrom(InputStream input) throws IOException {
            return (PromotionMaterial.GetMaterialReq)parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static PromotionMaterial.GetMaterialReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PromotionMaterial.GetMaterialReq)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PromotionMaterial.GetMaterialReq parseFrom(CodedInputStream input) throws IOException {
            return (PromotionMaterial.GetMaterialReq)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PromotionMaterial.GetMaterialReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PromotionMaterial.GetMaterialReq)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The builder starts empty. setDeviceType, setWidth and setHeight must all be called
         * before the request passes its check.
         */
        public static PromotionMaterial.GetMaterialReq.Builder newBuilder() {
            return (PromotionMaterial.GetMaterialReq.Builder)DEFAULT_INSTANCE.toBuilder();
        }

        public static PromotionMaterial.GetMaterialReq.Builder newBuilder(PromotionMaterial.GetMaterialReq prototype) {
            return (PromotionMaterial.GetMaterialReq.Builder)((PromotionMaterial.GetMaterialReq.Builder)DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        public static PromotionMaterial.GetMaterialReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PromotionMaterial.GetMaterialReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Same dispatch as the other two messages. This message has only strings, so freezing has
         * nothing to do.
         */
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            byte isInitialized;
            switch(method) {
                case NEW_MUTABLE_INSTANCE:
                    return new PromotionMaterial.GetMaterialReq();
                // Checks deviceType, width and height in that order and stops at the first one
                // missing. The answer is cached only when arg0 is true.
                case IS_INITIALIZED:
                    isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    } else if (isInitialized == 0) {
                        return null;
                    } else {
                        boolean shouldMemoize = (Boolean)arg0;
                        if (!this.hasDeviceType()) {
                            if (shouldMemoize) {
                                this.memoizedIsInitialized = 0;
                            }

                            return null;
                        } else if (!this.hasWidth()) {
                            if (shouldMemoize) {
                                this.memoizedIsInitialized = 0;
                            }

                            return null;
                        } else if (!this.hasHeight()) {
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
                    return new PromotionMaterial.GetMaterialReq.Builder();
                // For a merge, each string that is set on other replaces this one's value, and the
                // presence bits are combined with OR.
                case VISIT:
                    Visitor visitor = (Visitor)arg0;
                    PromotionMaterial.GetMaterialReq other = (PromotionMaterial.GetMaterialReq)arg1;
                    this.deviceType_ = visitor.visitString(this.hasDeviceType(), this.deviceType_, other.hasDeviceType(), other.deviceType_);
                    this.width_ = visitor.visitString(this.hasWidth(), this.width_, other.hasWidth(), other.width_);
                    this.height_ = visitor.visitString(this.hasHeight(), this.height_, other.hasHeight(), other.height_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }

                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream)arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                    boolean done = false;

                    while(!done) {
                        try {
                            int tag = input.readTag();
                            switch(tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tags 10, 18 and 26 are fields 1, 2 and 3 with wire type 2: (n <<
                                // 3) | 2 for n = 1, 2, 3.
                                case 10: {
                                    String s = input.readString();
                                    this.bitField0_ |= 1;
                                    this.deviceType_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    this.bitField0_ |= 2;
                                    this.width_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readString();
                                    this.bitField0_ |= 4;
                                    this.height_ = s;
                                    break;
                                }
                                // A field number this message does not know, for example tag 34,
                                // is kept in unknownFields and written out again by writeTo.
                                default:
                                    if (!this.parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                // The stream-merge case falls through to this line after its loop, so it returns
                // the default instance.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized(PromotionMaterial.GetMaterialReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Cached after the first call. For example, width "1080" adds 6 bytes (tag, length 4, four
         * bytes), and deviceType "" with its bit set still adds 2 bytes (tag and a zero length).
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeStringSize(1, this.getDeviceType());
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeStringSize(2, this.getWidth());
                }

                if ((this.bitField0_ & 4) == 4) {
                    size += CodedOutputStream.computeStringSize(3, this.getHeight());
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        /**
         * Writes only the strings whose bit is set, in field order, and then the unknown fields.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeString(1, this.getDeviceType());
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeString(2, this.getWidth());
            }

            if ((this.bitField0_ & 4) == 4) {
                output.writeString(3, this.getHeight());
            }

            this.unknownFields.writeTo(output);
        }

        static {
            // Frozen unset request, used as the template for parsing, for builders and for the
            // reset values in the clear methods.
            DEFAULT_INSTANCE = new PromotionMaterial.GetMaterialReq();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Mutable front end for GetMaterialReq. Each setter calls copyOnWrite and then the
         * request's private setter, and returns this for chaining.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<PromotionMaterial.GetMaterialReq, PromotionMaterial.GetMaterialReq.Builder> implements PromotionMaterial.GetMaterialReqOrBuilder {
            private Builder() {
                super(PromotionMaterial.GetMaterialReq.DEFAULT_INSTANCE);
            }

            public boolean hasDeviceType() {
                return ((PromotionMaterial.GetMaterialReq)this.instance).hasDeviceType();
            }

            public String getDeviceType() {
                return ((PromotionMaterial.GetMaterialReq)this.instance).getDeviceType();
            }

            public ByteString getDeviceTypeBytes() {
                return ((PromotionMaterial.GetMaterialReq)this.instance).getDeviceTypeBytes();
            }

            /**
             * copyOnWrite runs first, so requests already returned by build() keep their old
             * deviceType.
             */
            public PromotionMaterial.GetMaterialReq.Builder setDeviceType(String value) {
                this.copyOnWrite();
                ((PromotionMaterial.GetMaterialReq)this.instance).setDeviceType(value);
                return this;
            }

            public PromotionMaterial.GetMaterialReq.Builder clearDeviceType() {
                this.copyOnWrite();
                ((PromotionMaterial.GetMaterialReq)this.instance).clearDeviceType();
                return this;
            }

            public PromotionMaterial.GetMaterialReq.Builder setDeviceTypeBytes(ByteString value) {
                this.copyOnWrite();
                ((PromotionMaterial.GetMaterialReq)this.instance).setDeviceTypeBytes(value);
                return this;
            }

            public boolean hasWidth() {
                return ((PromotionMaterial.GetMaterialReq)this.instance).hasWidth();
            }

            public String getWidth() {
                return ((PromotionMaterial.GetMaterialReq)this.instance).getWidth();
            }

            public ByteString getWidthBytes() {
                return ((PromotionMaterial.GetMaterialReq)this.instance).getWidthBytes();
            }

            /**
             * The width is stored as given, so any text is accepted. Only null is rejected, by the
             * request's setter.
             */
            public PromotionMaterial.GetMaterialReq.Builder setWidth(String value) {
                this.copyOnWrite();
                ((PromotionMaterial.GetMaterialReq)this.instance).setWidth(value);
                return this;
            }

            public PromotionMaterial.GetMaterialReq.Builder clearWidth() {
                this.copyOnWrite();
                ((PromotionMaterial.GetMaterialReq)this.instance).clearWidth();
                return this;
            }

            public PromotionMaterial.GetMaterialReq.Builder setWidthBytes(ByteString value) {
                this.copyOnWrite();
                ((PromotionMaterial.GetMaterialReq)this.instance).setWidthBytes(value);
                return this;
            }

            public boolean hasHeight() {
                return ((PromotionMaterial.GetMaterialReq)this.instance).hasHeight();
            }

            public String getHeight() {
                return ((PromotionMaterial.GetMaterialReq)this.instance).getHeight();
            }

            public ByteString getHeightBytes() {
                return ((PromotionMaterial.GetMaterialReq)this.instance).getHeightBytes();
            }

            /**
             * Sets bit 4 along with the value, which is what the required-field check and writeTo
             * look at.
             */
            public PromotionMaterial.GetMaterialReq.Builder setHeight(String value) {
                this.copyOnWrite();
                ((PromotionMaterial.GetMaterialReq)this.instance).setHeight(value);
                return this;
            }

            public PromotionMaterial.GetMaterialReq.Builder clearHeight() {
                this.copyOnWrite();
                ((PromotionMaterial.GetMaterialReq)this.instance).clearHeight();
                return this;
            }

            public PromotionMaterial.GetMaterialReq.Builder setHeightBytes(ByteString value) {
                this.copyOnWrite();
                ((PromotionMaterial.GetMaterialReq)this.instance).setHeightBytes(value);
                return this;
            }
        }
    }
}
