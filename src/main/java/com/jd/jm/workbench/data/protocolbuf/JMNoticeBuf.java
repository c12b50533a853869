/*
 * Defines five protocol-buffer lite message types for notice data, each with its own Builder.
 * JMNoticeResp holds a status code, a description and a list of NoticeCategory messages, and each
 * NoticeCategory in turn lists Notice messages. NoticeDataResp holds a code, two URL strings and a
 * list of NoticeData messages. Each message keeps its singular fields in plain Java fields plus
 * one int of presence bits, writes only the fields whose bit is set, and parses by reading wire
 * tags in a loop inside dynamicMethod. Changes go only through a Builder, which calls copyOnWrite
 * and then a private setter on the instance it wraps. The static parseFrom overloads hand
 * DEFAULT_INSTANCE to the library, which builds a new instance, fills it through MERGE_FROM_STREAM
 * and checks the required fields through IS_INITIALIZED.
 */
package com.jd.jm.workbench.data.protocolbuf;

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
 * Serves only as a namespace for the nested message, builder and accessor types; the private
 * constructor below keeps it from being instantiated.
 */
public final class JMNoticeBuf {
    private JMNoticeBuf() {
    }

    /**
     * Leaves the given registry unchanged, because none of the nested messages declares an
     * extension field that would need registering.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only contract shared by JMNoticeResp and its Builder, so code that only reads can take
     * either one; each has* method reports the presence bit, not whether the value differs from
     * its default.
     */
    public interface JMNoticeRespOrBuilder extends MessageLiteOrBuilder {
        boolean hasCode();
        int getCode();
        boolean hasDesc();
        String getDesc();
        ByteString getDescBytes();
        List<NoticeCategory> getCategoriesList();
        NoticeCategory getCategories(int index);
        int getCategoriesCount();
    }

    /**
     * Top-level response with a required code (field 1), an optional desc string (field 2) and
     * repeated NoticeCategory entries (field 3). Every setter is private, so callers change an
     * instance only through Builder; parsing fills a new instance rather than an existing one.
     */
    public static final class JMNoticeResp extends GeneratedMessageLite<JMNoticeResp, JMNoticeResp.Builder> implements JMNoticeRespOrBuilder {
        /**
         * Presence bits for the singular fields: value 1 marks code and value 2 marks desc. The
         * repeated categories field has no bit, because its size shows whether anything was set.
         */
        private int bitField0_;
        /**
         * Cached result of the required-field check: -1 means not computed yet, 0 means a required
         * field is missing, 1 means all are present; it is written only when the caller asks for
         * the result to be stored.
         */
        private byte memoizedIsInitialized = -1;
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;
        public static final int DESC_FIELD_NUMBER = 2;
        private String desc_;
        public static final int CATEGORIES_FIELD_NUMBER = 3;
        /**
         * Starts as the shared frozen empty list; ensureCategoriesIsMutable swaps in a modifiable
         * copy before the first change.
         */
        private Internal.ProtobufList<NoticeCategory> categories_;
        /**
         * Prototype passed to the library by every static parse and builder entry point; the
         * static block at the end of the class freezes it after construction.
         */
        private static final JMNoticeResp DEFAULT_INSTANCE = new JMNoticeResp();
        /**
         * Created lazily in the GET_PARSER branch; volatile so the double-checked lock there
         * publishes a fully built parser to other threads.
         */
        private static volatile Parser<JMNoticeResp> PARSER;

        /**
         * Gives the string and list fields non-null defaults, so getters do not return null for
         * fields that were never set or parsed.
         */
        private JMNoticeResp() {
            this.desc_ = "";
            this.categories_ = emptyProtobufList();
        }

        public boolean hasCode() {
            // Masks bit 1 of bitField0_; for example, with bitField0_ equal to 3 both code and
            // desc are present, and with 2 only desc is.
            return (this.bitField0_ & 1) == 1;
        }

        public int getCode() {
            // Returns 0 when code is unset, so call hasCode to tell an absent code from an
            // explicit zero.
            return this.code_;
        }

        private void setCode(int value) {
            // Sets the bit before storing, so even a zero code counts as present and is written by
            // writeTo.
            this.bitField0_ |= 1;
            this.code_ = value;
        }

        private void clearCode() {
            // -2 is ~1 in two's complement, so only bit 1 is cleared; for example, bitField0_ 3
            // becomes 2 and desc stays present.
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
            // Encodes the stored string to UTF-8 on each call; nothing is cached, so repeated
            // calls build new ByteStrings.
            return ByteString.copyFromUtf8(this.desc_);
        }

        private void setDesc(String value) {
            // Rejects null with a NullPointerException before the presence bit is touched, so a
            // failed call leaves the message unchanged.
            Objects.requireNonNull(value);
            this.bitField0_ |= 2;
            this.desc_ = value;
        }

        private void clearDesc() {
            // -3 is ~2, so only the desc bit is cleared; the value is reset from the default
            // instance, which keeps getDesc non-null.
            this.bitField0_ &= -3;
            this.desc_ = getDefaultInstance().getDesc();
        }

        private void setDescBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 2;
            // The bytes are decoded as UTF-8, and getDesc then returns the decoded text, not the
            // original bytes.
            this.desc_ = value.toStringUtf8();
        }

        public List<NoticeCategory> getCategoriesList() {
            // Returns the backing list without wrapping it; once MAKE_IMMUTABLE has run, the list
            // rejects changes, and Builder wraps it as read-only for the same reason.
            return this.categories_;
        }

        public List<? extends NoticeCategoryOrBuilder> getCategoriesOrBuilderList() {
            // Same list object as getCategoriesList, typed as the read-only accessor interface.
            return this.categories_;
        }

        public int getCategoriesCount() {
            return this.categories_.size();
        }

        public NoticeCategory getCategories(int index) {
            // Throws IndexOutOfBoundsException for an index outside 0 to count minus 1, as
            // List.get does.
            return this.categories_.get(index);
        }

        public NoticeCategoryOrBuilder getCategoriesOrBuilder(int index) {
            return this.categories_.get(index);
        }

        private void ensureCategoriesIsMutable() {
            // Copies only when the list is frozen, such as the shared empty default or a list
            // frozen by MAKE_IMMUTABLE; later edits then change the copy and leave the frozen list
            // as it was.
            if (!this.categories_.isModifiable()) {
                this.categories_ = mutableCopy(this.categories_);
            }
        }

        private void setCategories(int index, NoticeCategory value) {
            Objects.requireNonNull(value);
            this.ensureCategoriesIsMutable();
            // Replaces an existing element; the index must already exist, so this cannot grow the
            // list.
            this.categories_.set(index, value);
        }

        private void addCategories(NoticeCategory value) {
            Objects.requireNonNull(value);
            this.ensureCategoriesIsMutable();
            this.categories_.add(value);
        }

        private void addCategories(int index, NoticeCategory value) {
            Objects.requireNonNull(value);
            this.ensureCategoriesIsMutable();
            // Inserts and shifts later elements up; an index equal to the current size appends.
            this.categories_.add(index, value);
        }

        private void addAllCategories(Iterable<? extends NoticeCategory> values) {
            this.ensureCategoriesIsMutable();
            // This method does no null check of its own; element checks are left to
            // AbstractMessageLite.addAll as it copies the values in.
            AbstractMessageLite.addAll(values, this.categories_);
        }

        private void clearCategories() {
            // Swaps in the shared empty list instead of clearing in place, so a list already
            // handed out keeps its elements.
            this.categories_ = emptyProtobufList();
        }

        private void removeCategories(int index) {
            this.ensureCategoriesIsMutable();
            // Removes by position and shifts later elements down by one.
            this.categories_.remove(index);
        }

        /**
         * Writes fields in ascending field-number order, each only if present, then writes back
         * any unknown fields kept during parsing so they survive a round trip. Each category is
         * written as its own length-delimited field 3 entry.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                // writeUInt32 treats the int as unsigned, so a negative code takes the full five
                // varint bytes.
                output.writeUInt32(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeString(2, this.getDesc());
            }
            for (int i = 0; i < this.categories_.size(); ++i) {
                output.writeMessage(3, this.categories_.get(i));
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            // -1 in memoizedSerializedSize means the size has not been computed; any other value
            // is returned as is.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                // For example, code 200 costs 1 tag byte plus 2 varint bytes because 200 exceeds
                // 127, giving 3.
                size += CodedOutputStream.computeUInt32Size(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                // For example, a desc of "ok" costs 1 tag byte, 1 length byte and 2 data bytes, 4
                // in all.
                size += CodedOutputStream.computeStringSize(2, this.getDesc());
            }
            for (int i = 0; i < this.categories_.size(); ++i) {
                // Each category adds a tag byte, a length varint and its own cached size; a
                // category of 20 bytes adds 22.
                size += CodedOutputStream.computeMessageSize(3, this.categories_.get(i));
            }
            // Unknown fields count too, because writeTo emits them after the known ones.
            size += this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * The library makes a new instance from DEFAULT_INSTANCE and fills it; it throws
         * InvalidProtocolBufferException for malformed bytes or when code, or a required field
         * inside a category, is missing.
         */
        public static JMNoticeResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Same parse, with the registry passed down to the nested category reads in
         * MERGE_FROM_STREAM.
         */
        public static JMNoticeResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Byte-array form of the whole-message parse, with the same required-field check.
         */
        public static JMNoticeResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static JMNoticeResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Takes all remaining bytes of the stream as one message; use parseDelimitedFrom when
         * several messages are concatenated.
         */
        public static JMNoticeResp parseFrom(InputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static JMNoticeResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * share one stream; returns null if the stream is already at its end.
         */
        public static JMNoticeResp parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static JMNoticeResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Parses from an existing coded stream up to its end or current limit, leaving the stream
         * positioned after the message.
         */
        public static JMNoticeResp parseFrom(CodedInputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static JMNoticeResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts a builder with nothing set; code must be set before build, or build fails the
         * required-field check.
         */
        public static JMNoticeResp.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges every present field of prototype into a fresh builder; categories are appended to
         * an empty list, so the builder starts equal to prototype.
         */
        public static JMNoticeResp.Builder newBuilder(JMNoticeResp prototype) {
            return (JMNoticeResp.Builder)DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Shared frozen instance with nothing set; hasCode is false on it, so it does not pass the
         * required-field check itself.
         */
        public static JMNoticeResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Goes through GET_PARSER, so the first call creates the parser stored in PARSER.
         */
        public static Parser<JMNoticeResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Single hook the library calls to create, check, freeze, merge and parse instances; arg0
         * and arg1 mean different things in each case, as the casts in each branch show.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch(method) {
                case NEW_MUTABLE_INSTANCE:
                    // New instance with default fields, which the library fills during parsing and
                    // when a builder copies a built message.
                    return new JMNoticeResp();
                case IS_INITIALIZED:
                    // Memo states short-cut the check: 1 returns at once as initialized, 0 returns
                    // at once as not, and only -1 runs the full check. A non-null result means
                    // initialized, null means not.
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }

                    if (isInitialized == 0) {
                        return null;
                    }

                    // arg0 is a Boolean telling whether to store the outcome in
                    // memoizedIsInitialized.
                    boolean shouldMemoize = (Boolean)arg0;
                    // code is the only required field of this message; desc may be absent.
                    if (!this.hasCode()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }

                        return null;
                    }

                    // Each category must pass its own check (categoryId, categoryName and
                    // categoryUrl present, and every notice valid); the first failing category
                    // ends the loop.
                    for(int i = 0; i < this.getCategoriesCount(); ++i) {
                        if (!this.getCategories(i).isInitialized()) {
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
                    // Freezes the list so any later edit must work on a mutable copy; the int and
                    // String fields need no freezing.
                    this.categories_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new JMNoticeResp.Builder();
                case VISIT:
                    // arg0 is the visitor and arg1 the other message; each field is combined using
                    // both presence flags, so in a merge this takes other's code when
                    // other.hasCode() is true and otherwise keeps its own.
                    Visitor visitor = (Visitor)arg0;
                    JMNoticeResp other = (JMNoticeResp)arg1;
                    this.code_ = visitor.visitInt(this.hasCode(), this.code_, other.hasCode(), other.code_);
                    this.desc_ = visitor.visitString(this.hasDesc(), this.desc_, other.hasDesc(), other.desc_);
                    // In a merge the lists are joined with this message's categories first and
                    // other's appended, as protobuf merges repeated fields.
                    this.categories_ = visitor.visitList(this.categories_, other.categories_);
                    // Only a merge ORs the presence bits, so a field set on either side stays set;
                    // for example, 1 OR 2 gives 3. Other visitors leave the bits unchanged.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }

                    return this;
                case MERGE_FROM_STREAM:
                    // arg0 is the input and arg1 the extension registry; the loop reads tag after
                    // tag until the input ends or parseUnknownField returns false.
                    CodedInputStream input = (CodedInputStream)arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                    boolean done = false;

                    while(!done) {
                        try {
                            // readTag returns 0 at the end of the input, which skips the field
                            // checks and sets done.
                            int tag = input.readTag();
                            if (tag != 0) {
                                // A tag is the field number shifted left by 3 and ORed with the
                                // wire type: 8 is field 1 with wire type 0, a varint.
                                if (tag == 8) {
                                    this.bitField0_ |= 1;
                                    this.code_ = input.readUInt32();
                                    continue;
                                }

                                // 18 is (2 << 3) | 2, field 2 as a length-delimited string; if the
                                // field appears twice, the later value wins.
                                if (tag == 18) {
                                    // The string is read before the bit is set, so a failed read
                                    // leaves hasDesc unchanged.
                                    String s = input.readString();
                                    this.bitField0_ |= 2;
                                    this.desc_ = s;
                                    continue;
                                }

                                // 26 is (3 << 3) | 2, one length-delimited category; each
                                // occurrence appends, keeping the order of the input.
                                if (tag == 26) {
                                    // The list may still be the frozen empty default, so it is
                                    // copied before the first add.
                                    if (!this.categories_.isModifiable()) {
                                        this.categories_ = mutableCopy(this.categories_);
                                    }

                                    // readMessage reads only the bytes inside the length prefix,
                                    // through NoticeCategory's parser and its own dynamicMethod.
                                    this.categories_.add(input.readMessage(NoticeCategory.parser(), extensionRegistry));
                                    continue;
                                }

                                // Keeps any other tag in unknownFields so writeTo can write it
                                // back; a false result, as for an end-group tag, ends the loop.
                                if (this.parseUnknownField(tag, input)) {
                                    continue;
                                }
                            }

                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped in RuntimeException because dynamicMethod cannot declare
                            // checked exceptions; the partly filled message goes along, and the
                            // library's parse entry points unwrap the cause back to
                            // InvalidProtocolBufferException.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Other I/O failures become an InvalidProtocolBufferException carrying
                            // only the message text, so both failure paths reach the caller in the
                            // same form.
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                // When the parse loop ends, MERGE_FROM_STREAM has no return of its own and falls
                // through to here, returning DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking: the outer read skips the lock after first use, and
                    // the inner check stops two threads that both saw null from each creating a
                    // parser.
                    if (PARSER == null) {
                        synchronized(JMNoticeResp.class) {
                            if (PARSER == null) {
                                // The parser makes new instances from DEFAULT_INSTANCE and drives
                                // MERGE_FROM_STREAM on them.
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                default:
                    // Any MethodToInvoke value not handled above is rejected.
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Freezes the shared default after its fields are set, so its empty categories list
            // cannot be changed through it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Edits one JMNoticeResp held in the inherited instance field; getters read it directly,
         * and each setter calls copyOnWrite first so a message already returned by build is copied
         * instead of changed.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<JMNoticeResp, JMNoticeResp.Builder> implements JMNoticeRespOrBuilder {
            private Builder() {
                // Passes the default so the library can create the mutable instance this builder
                // edits.
                super(JMNoticeResp.DEFAULT_INSTANCE);
            }

            public boolean hasCode() {
                return ((JMNoticeResp)this.instance).hasCode();
            }

            public int getCode() {
                return ((JMNoticeResp)this.instance).getCode();
            }

            public JMNoticeResp.Builder setCode(int value) {
                // copyOnWrite must run before the write; without it, a message already handed out
                // by build would change under its holder.
                this.copyOnWrite();
                ((JMNoticeResp)this.instance).setCode(value);
                return this;
            }

            public JMNoticeResp.Builder clearCode() {
                // Clears both the value and the bit, so build fails the required-field check until
                // code is set again.
                this.copyOnWrite();
                ((JMNoticeResp)this.instance).clearCode();
                return this;
            }

            public boolean hasDesc() {
                return ((JMNoticeResp)this.instance).hasDesc();
            }

            public String getDesc() {
                return ((JMNoticeResp)this.instance).getDesc();
            }

            public ByteString getDescBytes() {
                return ((JMNoticeResp)this.instance).getDescBytes();
            }

            public JMNoticeResp.Builder setDesc(String value) {
                // A null value throws from the private setter, after copyOnWrite has run but
                // before any field changes.
                this.copyOnWrite();
                ((JMNoticeResp)this.instance).setDesc(value);
                return this;
            }

            public JMNoticeResp.Builder clearDesc() {
                this.copyOnWrite();
                ((JMNoticeResp)this.instance).clearDesc();
                return this;
            }

            public JMNoticeResp.Builder setDescBytes(ByteString value) {
                // Stores the bytes decoded as UTF-8, so getDesc returns the decoded text.
                this.copyOnWrite();
                ((JMNoticeResp)this.instance).setDescBytes(value);
                return this;
            }

            public List<NoticeCategory> getCategoriesList() {
                // Wrapped read-only so callers cannot edit the list without copyOnWrite running
                // first.
                return Collections.unmodifiableList(((JMNoticeResp)this.instance).getCategoriesList());
            }

            public int getCategoriesCount() {
                return ((JMNoticeResp)this.instance).getCategoriesCount();
            }

            public NoticeCategory getCategories(int index) {
                return ((JMNoticeResp)this.instance).getCategories(index);
            }

            public JMNoticeResp.Builder setCategories(int index, NoticeCategory value) {
                this.copyOnWrite();
                ((JMNoticeResp)this.instance).setCategories(index, value);
                return this;
            }

            public JMNoticeResp.Builder setCategories(int index, NoticeCategory.Builder builderForValue) {
                // builderForValue is built at once, and build throws if that category lacks a
                // required field; later changes to builderForValue do not reach this message.
                this.copyOnWrite();
                ((JMNoticeResp)this.instance).setCategories(index, (NoticeCategory)builderForValue.build());
                return this;
            }

            public JMNoticeResp.Builder addCategories(NoticeCategory value) {
                // Appends at the end; null throws from the private method.
                this.copyOnWrite();
                ((JMNoticeResp)this.instance).addCategories(value);
                return this;
            }

            public JMNoticeResp.Builder addCategories(int index, NoticeCategory value) {
                // The index may range from 0 to the current count; later categories shift up.
                this.copyOnWrite();
                ((JMNoticeResp)this.instance).addCategories(index, value);
                return this;
            }

            public JMNoticeResp.Builder addCategories(NoticeCategory.Builder builderForValue) {
                // Builds the nested category first, so a category missing categoryId, categoryName
                // or categoryUrl throws before anything is added.
                this.copyOnWrite();
                ((JMNoticeResp)this.instance).addCategories((NoticeCategory)builderForValue.build());
                return this;
            }

            public JMNoticeResp.Builder addCategories(int index, NoticeCategory.Builder builderForValue) {
                this.copyOnWrite();
                ((JMNoticeResp)this.instance).addCategories(index, (NoticeCategory)builderForValue.build());
                return this;
            }

            public JMNoticeResp.Builder addAllCategories(Iterable<? extends NoticeCategory> values) {
                // Appends every element of values after the existing categories, in iteration
                // order.
                this.copyOnWrite();
                ((JMNoticeResp)this.instance).addAllCategories(values);
                return this;
            }

            public JMNoticeResp.Builder clearCategories() {
                // Replaces the list with the shared empty one rather than emptying it in place.
                this.copyOnWrite();
                ((JMNoticeResp)this.instance).clearCategories();
                return this;
            }

            public JMNoticeResp.Builder removeCategories(int index) {
                // The index must be between 0 and count minus 1; later entries shift down.
                this.copyOnWrite();
                ((JMNoticeResp)this.instance).removeCategories(index);
                return this;
            }
        }
    }

    /**
     * Read-only contract for NoticeCategory and its Builder; the three URL and name strings also
     * come as UTF-8 ByteStrings.
     */
    public interface NoticeCategoryOrBuilder extends MessageLiteOrBuilder {
        boolean hasCategoryId();
        int getCategoryId();
        boolean hasCategoryName();
        String getCategoryName();
        ByteString getCategoryNameBytes();
        boolean hasCategoryUrl();
        String getCategoryUrl();
        ByteString getCategoryUrlBytes();
        boolean hasMoreUrl();
        String getMoreUrl();
        ByteString getMoreUrlBytes();
        List<Notice> getNoticesList();
        Notice getNotices(int index);
        int getNoticesCount();
    }

    /**
     * Category with required categoryId, categoryName and categoryUrl (fields 1 to 3), optional
     * moreUrl (4) and repeated Notice entries (5); JMNoticeResp carries these in its field 3.
     */
    public static final class NoticeCategory extends GeneratedMessageLite<NoticeCategory, NoticeCategory.Builder> implements NoticeCategoryOrBuilder {
        /**
         * Bits 1, 2, 4 and 8 mark categoryId, categoryName, categoryUrl and moreUrl; for example,
         * 7 means the three required fields are set and moreUrl is not.
         */
        private int bitField0_;
        /**
         * Same three-state cache as in the other messages: -1 unknown, 0 missing a required field,
         * 1 complete.
         */
        private byte memoizedIsInitialized = -1;
        public static final int CATEGORYID_FIELD_NUMBER = 1;
        private int categoryId_;
        public static final int CATEGORYNAME_FIELD_NUMBER = 2;
        private String categoryName_;
        public static final int CATEGORYURL_FIELD_NUMBER = 3;
        private String categoryUrl_;
        public static final int MOREURL_FIELD_NUMBER = 4;
        private String moreUrl_;
        public static final int NOTICES_FIELD_NUMBER = 5;
        /**
         * Begins as the frozen empty list; ensureNoticesIsMutable or the parse loop makes a
         * modifiable copy before adding.
         */
        private Internal.ProtobufList<Notice> notices_;
        private static final NoticeCategory DEFAULT_INSTANCE = new NoticeCategory();
        private static volatile Parser<NoticeCategory> PARSER;

        /**
         * Non-null string and list defaults, so getters on a fresh or partly parsed category do
         * not return null.
         */
        private NoticeCategory() {
            this.categoryName_ = "";
            this.categoryUrl_ = "";
            this.moreUrl_ = "";
            this.notices_ = emptyProtobufList();
        }

        public boolean hasCategoryId() {
            // Bit 1; for example, bitField0_ 6 means name and URL are present but the id is not.
            return (this.bitField0_ & 1) == 1;
        }

        public int getCategoryId() {
            // Returns 0 when unset; only hasCategoryId tells an absent id from an explicit zero.
            return this.categoryId_;
        }

        private void setCategoryId(int value) {
            // Setting the bit first means an id of 0 still counts as present and satisfies the
            // required-field check.
            this.bitField0_ |= 1;
            this.categoryId_ = value;
        }

        private void clearCategoryId() {
            // -2 is ~1, so only the id bit is cleared, for example 7 becomes 6, and the category
            // then fails IS_INITIALIZED.
            this.bitField0_ &= -2;
            this.categoryId_ = 0;
        }

        public boolean hasCategoryName() {
            return (this.bitField0_ & 2) == 2;
        }

        public String getCategoryName() {
            return this.categoryName_;
        }

        public ByteString getCategoryNameBytes() {
            // Encodes to UTF-8 on each call; no bytes are kept between calls.
            return ByteString.copyFromUtf8(this.categoryName_);
        }

        private void setCategoryName(String value) {
            // A null name throws here, before the bit or the field changes.
            Objects.requireNonNull(value);
            this.bitField0_ |= 2;
            this.categoryName_ = value;
        }

        private void clearCategoryName() {
            // -3 is ~2, clearing only the name bit; the value comes from the default instance so
            // it stays non-null.
            this.bitField0_ &= -3;
            this.categoryName_ = getDefaultInstance().getCategoryName();
        }

        private void setCategoryNameBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 2;
            // Decodes the bytes as UTF-8; getCategoryName returns that decoded text.
            this.categoryName_ = value.toStringUtf8();
        }

        public boolean hasCategoryUrl() {
            // Bit 4 marks categoryUrl; for example, 5 means the id and URL are present and the
            // name is not.
            return (this.bitField0_ & 4) == 4;
        }

        public String getCategoryUrl() {
            return this.categoryUrl_;
        }

        public ByteString getCategoryUrlBytes() {
            return ByteString.copyFromUtf8(this.categoryUrl_);
        }

        private void setCategoryUrl(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 4;
            // Marks the URL present; an empty URL counts as present, because presence is the bit
            // and not the content.
            this.categoryUrl_ = value;
        }

        private void clearCategoryUrl() {
            // -5 is ~4, clearing only the URL bit; for example, 15 becomes 11.
            this.bitField0_ &= -5;
            this.categoryUrl_ = getDefaultInstance().getCategoryUrl();
        }

        private void setCategoryUrlBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 4;
            this.categoryUrl_ = value.toStringUtf8();
        }

        public boolean hasMoreUrl() {
            // Bit 8 marks moreUrl, the only optional singular field of this message.
            return (this.bitField0_ & 8) == 8;
        }

        public String getMoreUrl() {
            return this.moreUrl_;
        }

        public ByteString getMoreUrlBytes() {
            return ByteString.copyFromUtf8(this.moreUrl_);
        }

        private void setMoreUrl(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 8;
            this.moreUrl_ = value;
        }

        private void clearMoreUrl() {
            // -9 is ~8, clearing only the moreUrl bit; for example, 15 becomes 7 and the category
            // stays valid.
            this.bitField0_ &= -9;
            this.moreUrl_ = getDefaultInstance().getMoreUrl();
        }

        private void setMoreUrlBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 8;
            this.moreUrl_ = value.toStringUtf8();
        }

        public List<Notice> getNoticesList() {
            // Returns the backing list itself; once frozen by MAKE_IMMUTABLE it rejects changes.
            return this.notices_;
        }

        public List<? extends NoticeOrBuilder> getNoticesOrBuilderList() {
            return this.notices_;
        }

        public int getNoticesCount() {
            return this.notices_.size();
        }

        public Notice getNotices(int index) {
            return this.notices_.get(index);
        }

        public NoticeOrBuilder getNoticesOrBuilder(int index) {
            return this.notices_.get(index);
        }

        /**
         * Copies only a frozen list, so edits never change the shared empty default or a frozen
         * list.
         */
        private void ensureNoticesIsMutable() {
            if (!this.notices_.isModifiable()) {
                this.notices_ = mutableCopy(this.notices_);
            }
        }

        private void setNotices(int index, Notice value) {
            Objects.requireNonNull(value);
            this.ensureNoticesIsMutable();
            // Replaces an existing notice; the index must already be in range.
            this.notices_.set(index, value);
        }

        private void addNotices(Notice value) {
            Objects.requireNonNull(value);
            this.ensureNoticesIsMutable();
            this.notices_.add(value);
        }

        private void addNotices(int index, Notice value) {
            Objects.requireNonNull(value);
            this.ensureNoticesIsMutable();
            // Inserts at index and shifts later notices up; index equal to the size appends.
            this.notices_.add(index, value);
        }

        private void addAllNotices(Iterable<? extends Notice> values) {
            this.ensureNoticesIsMutable();
            // The null check on elements is left to AbstractMessageLite.addAll as it copies values
            // in.
            AbstractMessageLite.addAll(values, this.notices_);
        }

        private void clearNotices() {
            // Points at the shared empty list instead of clearing, so lists handed out earlier
            // keep their contents.
            this.notices_ = emptyProtobufList();
        }

        private void removeNotices(int index) {
            this.ensureNoticesIsMutable();
            // Removes the notice at index; later notices shift down by one.
            this.notices_.remove(index);
        }

        /**
         * Writes set fields in field-number order 1 to 4, then one length-delimited entry per
         * notice under field 5, then the kept unknown fields.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeUInt32(1, this.categoryId_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeString(2, this.getCategoryName());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeString(3, this.getCategoryUrl());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeString(4, this.getMoreUrl());
            }
            for (int i = 0; i < this.notices_.size(); ++i) {
                output.writeMessage(5, this.notices_.get(i));
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                // For example, categoryId 5 costs 1 tag byte and 1 varint byte, 2 in all; a
                // negative id costs 1 plus 5.
                size += CodedOutputStream.computeUInt32Size(1, this.categoryId_);
            }
            if ((this.bitField0_ & 2) == 2) {
                // For a name of n UTF-8 bytes under 128, the cost is 1 tag byte, 1 length byte and
                // n, so "news" costs 6.
                size += CodedOutputStream.computeStringSize(2, this.getCategoryName());
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeStringSize(3, this.getCategoryUrl());
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeStringSize(4, this.getMoreUrl());
            }
            for (int i = 0; i < this.notices_.size(); ++i) {
                // Each notice adds a tag byte, its length varint and its own cached size; a
                // 40-byte notice adds 42.
                size += CodedOutputStream.computeMessageSize(5, this.notices_.get(i));
            }
            size += this.unknownFields.getSerializedSize();
            // Stored so repeated calls, such as the parent's size pass and then writeTo, do not
            // walk the notices again.
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses one category alone; missing categoryId, categoryName or categoryUrl, or an
         * incomplete notice, makes it throw InvalidProtocolBufferException.
         */
        public static NoticeCategory parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NoticeCategory parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NoticeCategory parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NoticeCategory parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NoticeCategory parseFrom(InputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NoticeCategory parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Expects a varint length prefix before the category bytes; returns null when the stream
         * is already at its end.
         */
        public static NoticeCategory parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static NoticeCategory parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NoticeCategory parseFrom(CodedInputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NoticeCategory parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * A new builder has none of the three required fields set, so all must be set before build
         * succeeds.
         */
        public static NoticeCategory.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * The result starts equal to prototype, including its notices and any field bits it has.
         */
        public static NoticeCategory.Builder newBuilder(NoticeCategory prototype) {
            return (NoticeCategory.Builder)DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static NoticeCategory getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<NoticeCategory> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Library hook for this message; the per-case meaning of arg0 and arg1 matches
         * JMNoticeResp's, with NoticeCategory and Notice in place of its types.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch(method) {
                case NEW_MUTABLE_INSTANCE:
                    return new NoticeCategory();
                case IS_INITIALIZED:
                    byte isInitialized = this.memoizedIsInitialized;
                    // Stored 1 or 0 ends the check at once; only -1 runs the checks below.
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }

                    if (isInitialized == 0) {
                        return null;
                    }

                    boolean shouldMemoize = (Boolean)arg0;
                    // The three required fields are checked in field order, and the first one
                    // missing decides the result.
                    if (!this.hasCategoryId()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }

                        return null;
                    }

                    if (!this.hasCategoryName()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }

                        return null;
                    }

                    if (!this.hasCategoryUrl()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }

                        return null;
                    }

                    // Every notice must have noticeId, title and time; one incomplete notice makes
                    // the whole category fail.
                    for(int i = 0; i < this.getNoticesCount(); ++i) {
                        if (!this.getNotices(i).isInitialized()) {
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
                    // Only the notices list needs freezing; the other fields are ints and Strings.
                    this.notices_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new NoticeCategory.Builder();
                case VISIT:
                    Visitor visitor = (Visitor)arg0;
                    NoticeCategory other = (NoticeCategory)arg1;
                    // In a merge, the id from other wins only when other.hasCategoryId() is true;
                    // otherwise this one is kept.
                    this.categoryId_ = visitor.visitInt(this.hasCategoryId(), this.categoryId_, other.hasCategoryId(), other.categoryId_);
                    this.categoryName_ = visitor.visitString(this.hasCategoryName(), this.categoryName_, other.hasCategoryName(), other.categoryName_);
                    this.categoryUrl_ = visitor.visitString(this.hasCategoryUrl(), this.categoryUrl_, other.hasCategoryUrl(), other.categoryUrl_);
                    this.moreUrl_ = visitor.visitString(this.hasMoreUrl(), this.moreUrl_, other.hasMoreUrl(), other.moreUrl_);
                    // A merge appends other's notices after this category's notices.
                    this.notices_ = visitor.visitList(this.notices_, other.notices_);
                    // A merge ORs presence bits, so, for example, this with 3 merged with other
                    // with 12 ends with 15.
                    if (visitor == MergeFromVisitor.INSTANCE) {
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
                            if (tag != 0) {
                                // 8 is (1 << 3) | 0, the categoryId varint.
                                if (tag == 8) {
                                    this.bitField0_ |= 1;
                                    this.categoryId_ = input.readUInt32();
                                    continue;
                                }

                                // 18 is (2 << 3) | 2, categoryName as a length-delimited string.
                                if (tag == 18) {
                                    String s = input.readString();
                                    this.bitField0_ |= 2;
                                    this.categoryName_ = s;
                                    continue;
                                }

                                // 26 is (3 << 3) | 2; here field 3 is the categoryUrl string,
                                // whereas in JMNoticeResp the same tag holds a category message.
                                if (tag == 26) {
                                    String s = input.readString();
                                    this.bitField0_ |= 4;
                                    this.categoryUrl_ = s;
                                    continue;
                                }

                                // 34 is (4 << 3) | 2, the optional moreUrl string.
                                if (tag == 34) {
                                    String s = input.readString();
                                    this.bitField0_ |= 8;
                                    this.moreUrl_ = s;
                                    continue;
                                }

                                // 42 is (5 << 3) | 2, one length-delimited notice; repeated
                                // entries append in input order.
                                if (tag == 42) {
                                    if (!this.notices_.isModifiable()) {
                                        this.notices_ = mutableCopy(this.notices_);
                                    }

                                    // Parses the nested bytes with Notice's parser, bounded by the
                                    // length prefix.
                                    this.notices_.add(input.readMessage(Notice.parser(), extensionRegistry));
                                    continue;
                                }

                                // Unrecognized tags are kept for writeTo; a false return ends the
                                // loop as if the input had ended.
                                if (this.parseUnknownField(tag, input)) {
                                    continue;
                                }
                            }

                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // Attaches the partly built category and wraps the exception so it can
                            // pass through dynamicMethod; the library's parse helpers unwrap it.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Turns a plain IOException into InvalidProtocolBufferException first,
                            // so callers see one exception type for both failures.
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                // Also reached by fall-through when the MERGE_FROM_STREAM loop finishes.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Same double-checked lock as in JMNoticeResp, guarded on this class's
                    // monitor.
                    if (PARSER == null) {
                        synchronized(NoticeCategory.class) {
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

        static {
            // Freezes the default so its empty notices list cannot be edited through it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Edits a wrapped NoticeCategory; each setter runs copyOnWrite first so a built category
         * held elsewhere does not change.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<NoticeCategory, NoticeCategory.Builder> implements NoticeCategoryOrBuilder {
            private Builder() {
                super(NoticeCategory.DEFAULT_INSTANCE);
            }

            public boolean hasCategoryId() {
                return ((NoticeCategory)this.instance).hasCategoryId();
            }

            public int getCategoryId() {
                return ((NoticeCategory)this.instance).getCategoryId();
            }

            public NoticeCategory.Builder setCategoryId(int value) {
                // Copies the instance first if it has already been built.
                this.copyOnWrite();
                ((NoticeCategory)this.instance).setCategoryId(value);
                return this;
            }

            public NoticeCategory.Builder clearCategoryId() {
                // Unsets a required field, so build fails until setCategoryId is called again.
                this.copyOnWrite();
                ((NoticeCategory)this.instance).clearCategoryId();
                return this;
            }

            public boolean hasCategoryName() {
                return ((NoticeCategory)this.instance).hasCategoryName();
            }

            public String getCategoryName() {
                return ((NoticeCategory)this.instance).getCategoryName();
            }

            public ByteString getCategoryNameBytes() {
                return ((NoticeCategory)this.instance).getCategoryNameBytes();
            }

            public NoticeCategory.Builder setCategoryName(String value) {
                // Throws NullPointerException for null from the private setter; an empty name
                // still counts as present.
                this.copyOnWrite();
                ((NoticeCategory)this.instance).setCategoryName(value);
                return this;
            }

            public NoticeCategory.Builder clearCategoryName() {
                this.copyOnWrite();
                ((NoticeCategory)this.instance).clearCategoryName();
                return this;
            }

            public NoticeCategory.Builder setCategoryNameBytes(ByteString value) {
                this.copyOnWrite();
                ((NoticeCategory)this.instance).setCategoryNameBytes(value);
                return this;
            }

            public boolean hasCategoryUrl() {
                return ((NoticeCategory)this.instance).hasCategoryUrl();
            }

            public String getCategoryUrl() {
                return ((NoticeCategory)this.instance).getCategoryUrl();
            }

            public ByteString getCategoryUrlBytes() {
                return ((NoticeCategory)this.instance).getCategoryUrlBytes();
            }

            public NoticeCategory.Builder setCategoryUrl(String value) {
                // Sets the required URL; all three required fields must be present before build
                // succeeds.
                this.copyOnWrite();
                ((NoticeCategory)this.instance).setCategoryUrl(value);
                return this;
            }

            public NoticeCategory.Builder clearCategoryUrl() {
                this.copyOnWrite();
                ((NoticeCategory)this.instance).clearCategoryUrl();
                return this;
            }

            public NoticeCategory.Builder setCategoryUrlBytes(ByteString value) {
                this.copyOnWrite();
                ((NoticeCategory)this.instance).setCategoryUrlBytes(value);
                return this;
            }

            public boolean hasMoreUrl() {
                return ((NoticeCategory)this.instance).hasMoreUrl();
            }

            public String getMoreUrl() {
                return ((NoticeCategory)this.instance).getMoreUrl();
            }

            public ByteString getMoreUrlBytes() {
                return ((NoticeCategory)this.instance).getMoreUrlBytes();
            }

            public NoticeCategory.Builder setMoreUrl(String value) {
                // moreUrl is optional, so clearing or never setting it does not affect build.
                this.copyOnWrite();
                ((NoticeCategory)this.instance).setMoreUrl(value);
                return this;
            }

            public NoticeCategory.Builder clearMoreUrl() {
                this.copyOnWrite();
                ((NoticeCategory)this.instance).clearMoreUrl();
                return this;
            }

            public NoticeCategory.Builder setMoreUrlBytes(ByteString value) {
                this.copyOnWrite();
                ((NoticeCategory)this.instance).setMoreUrlBytes(value);
                return this;
            }

            public List<Notice> getNoticesList() {
                // Read-only view so the notices can only change through the copyOnWrite setters.
                return Collections.unmodifiableList(((NoticeCategory)this.instance).getNoticesList());
            }

            public int getNoticesCount() {
                return ((NoticeCategory)this.instance).getNoticesCount();
            }

            public Notice getNotices(int index) {
                return ((NoticeCategory)this.instance).getNotices(index);
            }

            public NoticeCategory.Builder setNotices(int index, Notice value) {
                this.copyOnWrite();
                ((NoticeCategory)this.instance).setNotices(index, value);
                return this;
            }

            public NoticeCategory.Builder setNotices(int index, Notice.Builder builderForValue) {
                // Builds builderForValue at once, so a notice missing noticeId, title or time
                // throws here, and later edits to that builder are not seen.
                this.copyOnWrite();
                ((NoticeCategory)this.instance).setNotices(index, (Notice)builderForValue.build());
                return this;
            }

            public NoticeCategory.Builder addNotices(Notice value) {
                this.copyOnWrite();
                ((NoticeCategory)this.instance).addNotices(value);
                return this;
            }

            public NoticeCategory.Builder addNotices(int index, Notice value) {
                this.copyOnWrite();
                ((NoticeCategory)this.instance).addNotices(index, value);
                return this;
            }

            public NoticeCategory.Builder addNotices(Notice.Builder builderForValue) {
                // Appends a freshly built notice; build on the nested builder runs before
                // copyOnWrite has any effect on the list.
                this.copyOnWrite();
                ((NoticeCategory)this.instance).addNotices((Notice)builderForValue.build());
                return this;
            }

            public NoticeCategory.Builder addNotices(int index, Notice.Builder builderForValue) {
                this.copyOnWrite();
                ((NoticeCategory)this.instance).addNotices(index, (Notice)builderForValue.build());
                return this;
            }

            public NoticeCategory.Builder addAllNotices(Iterable<? extends Notice> values) {
                // Appends all of values after the existing notices.
                this.copyOnWrite();
                ((NoticeCategory)this.instance).addAllNotices(values);
                return this;
            }

            public NoticeCategory.Builder clearNotices() {
                // Swaps in the shared empty list.
                this.copyOnWrite();
                ((NoticeCategory)this.instance).clearNotices();
                return this;
            }

            public NoticeCategory.Builder removeNotices(int index) {
                // The index must be between 0 and count minus 1.
                this.copyOnWrite();
                ((NoticeCategory)this.instance).removeNotices(index);
                return this;
            }
        }
    }

    /**
     * Read-only contract for Notice and its Builder; the seven strings each come with a UTF-8
     * ByteString form, and the flag is a plain boolean.
     */
    public interface NoticeOrBuilder extends MessageLiteOrBuilder {
        boolean hasNoticeId();
        String getNoticeId();
        ByteString getNoticeIdBytes();
        boolean hasTitle();
        String getTitle();
        ByteString getTitleBytes();
        boolean hasTime();
        String getTime();
        ByteString getTimeBytes();
        boolean hasProtocolId();
        String getProtocolId();
        ByteString getProtocolIdBytes();
        boolean hasApi();
        String getApi();
        ByteString getApiBytes();
        boolean hasParam();
        String getParam();
        ByteString getParamBytes();
        boolean hasSubject();
        String getSubject();
        ByteString getSubjectBytes();
        boolean hasTimeDisplayFlag();
        boolean getTimeDisplayFlag();
    }

    /**
     * Single notice with required noticeId, title and time strings (fields 1 to 3), optional
     * protocolId, api, param and subject strings (4 to 7) and an optional boolean flag (8);
     * NoticeCategory carries these in its field 5.
     */
    public static final class Notice extends GeneratedMessageLite<Notice, Notice.Builder> implements NoticeOrBuilder {
        /**
         * One bit per field in field order: 1, 2, 4, 8, 16, 32, 64 and 128; for example, 7 means
         * only the three required strings are set.
         */
        private int bitField0_;
        /**
         * Three-state cache of the required-field check, as in the other messages.
         */
        private byte memoizedIsInitialized = -1;
        public static final int NOTICEID_FIELD_NUMBER = 1;
        private String noticeId_;
        public static final int TITLE_FIELD_NUMBER = 2;
        private String title_;
        public static final int TIME_FIELD_NUMBER = 3;
        private String time_;
        public static final int PROTOCOLID_FIELD_NUMBER = 4;
        private String protocolId_;
        public static final int API_FIELD_NUMBER = 5;
        private String api_;
        public static final int PARAM_FIELD_NUMBER = 6;
        private String param_;
        public static final int SUBJECT_FIELD_NUMBER = 7;
        private String subject_;
        public static final int TIMEDISPLAYFLAG_FIELD_NUMBER = 8;
        private boolean timeDisplayFlag_;
        private static final Notice DEFAULT_INSTANCE = new Notice();
        private static volatile Parser<Notice> PARSER;

        /**
         * Every string starts non-null; timeDisplayFlag_ keeps Java's default false.
         */
        private Notice() {
            this.noticeId_ = "";
            this.title_ = "";
            this.time_ = "";
            this.protocolId_ = "";
            this.api_ = "";
            this.param_ = "";
            this.subject_ = "";
        }

        public boolean hasNoticeId() {
            // Bit 1; for example, bitField0_ 6 means title and time are present but noticeId is
            // not.
            return (this.bitField0_ & 1) == 1;
        }

        public String getNoticeId() {
            return this.noticeId_;
        }

        public ByteString getNoticeIdBytes() {
            return ByteString.copyFromUtf8(this.noticeId_);
        }

        private void setNoticeId(String value) {
            // A null id throws here, before the bit is set.
            Objects.requireNonNull(value);
            this.bitField0_ |= 1;
            this.noticeId_ = value;
        }

        private void clearNoticeId() {
            // -2 is ~1; clearing the id makes IS_INITIALIZED fail until it is set again.
            this.bitField0_ &= -2;
            this.noticeId_ = getDefaultInstance().getNoticeId();
        }

        private void setNoticeIdBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 1;
            this.noticeId_ = value.toStringUtf8();
        }

        public boolean hasTitle() {
            // Bit 2 marks the required title.
            return (this.bitField0_ & 2) == 2;
        }

        public String getTitle() {
            return this.title_;
        }

        public ByteString getTitleBytes() {
            return ByteString.copyFromUtf8(this.title_);
        }

        private void setTitle(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 2;
            this.title_ = value;
        }

        private void clearTitle() {
            this.bitField0_ &= -3;
            this.title_ = getDefaultInstance().getTitle();
        }

        private void setTitleBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 2;
            this.title_ = value.toStringUtf8();
        }

        public boolean hasTime() {
            // Bit 4 marks the required time string.
            return (this.bitField0_ & 4) == 4;
        }

        public String getTime() {
            return this.time_;
        }

        public ByteString getTimeBytes() {
            return ByteString.copyFromUtf8(this.time_);
        }

        private void setTime(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 4;
            this.time_ = value;
        }

        private void clearTime() {
            this.bitField0_ &= -5;
            this.time_ = getDefaultInstance().getTime();
        }

        private void setTimeBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 4;
            this.time_ = value.toStringUtf8();
        }

        public boolean hasProtocolId() {
            // Bit 8 marks protocolId, the first optional field.
            return (this.bitField0_ & 8) == 8;
        }

        public String getProtocolId() {
            return this.protocolId_;
        }

        public ByteString getProtocolIdBytes() {
            return ByteString.copyFromUtf8(this.protocolId_);
        }

        private void setProtocolId(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 8;
            this.protocolId_ = value;
        }

        private void clearProtocolId() {
            this.bitField0_ &= -9;
            this.protocolId_ = getDefaultInstance().getProtocolId();
        }

        private void setProtocolIdBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 8;
            this.protocolId_ = value.toStringUtf8();
        }

        public boolean hasApi() {
            // Bit 16 marks api; for example, 23 is 16 + 7, meaning api plus the three required
            // fields.
            return (this.bitField0_ & 16) == 16;
        }

        public String getApi() {
            return this.api_;
        }

        public ByteString getApiBytes() {
            return ByteString.copyFromUtf8(this.api_);
        }

        private void setApi(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 16;
            this.api_ = value;
        }

        private void clearApi() {
            // -17 is ~16, clearing only the api bit.
            this.bitField0_ &= -17;
            this.api_ = getDefaultInstance().getApi();
        }

        private void setApiBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 16;
            this.api_ = value.toStringUtf8();
        }

        public boolean hasParam() {
            // Bit 32 marks param.
            return (this.bitField0_ & 32) == 32;
        }

        public String getParam() {
            return this.param_;
        }

        public ByteString getParamBytes() {
            return ByteString.copyFromUtf8(this.param_);
        }

        private void setParam(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 32;
            this.param_ = value;
        }

        private void clearParam() {
            // -33 is ~32, clearing only the param bit.
            this.bitField0_ &= -33;
            this.param_ = getDefaultInstance().getParam();
        }

        private void setParamBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 32;
            this.param_ = value.toStringUtf8();
        }

        public boolean hasSubject() {
            // Bit 64 marks subject.
            return (this.bitField0_ & 64) == 64;
        }

        public String getSubject() {
            return this.subject_;
        }

        public ByteString getSubjectBytes() {
            return ByteString.copyFromUtf8(this.subject_);
        }

        private void setSubject(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 64;
            this.subject_ = value;
        }

        private void clearSubject() {
            // -65 is ~64, clearing only the subject bit.
            this.bitField0_ &= -65;
            this.subject_ = getDefaultInstance().getSubject();
        }

        private void setSubjectBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 64;
            this.subject_ = value.toStringUtf8();
        }

        public boolean hasTimeDisplayFlag() {
            // Bit 128 marks the flag; 255 means all eight fields are present.
            return (this.bitField0_ & 128) == 128;
        }

        public boolean getTimeDisplayFlag() {
            // Returns false when unset; only hasTimeDisplayFlag tells an absent flag from an
            // explicit false.
            return this.timeDisplayFlag_;
        }

        private void setTimeDisplayFlag(boolean value) {
            // Setting the bit means an explicit false is still written by writeTo.
            this.bitField0_ |= 128;
            this.timeDisplayFlag_ = value;
        }

        private void clearTimeDisplayFlag() {
            // -129 is ~128, clearing only the flag bit and resetting the value to false.
            this.bitField0_ &= -129;
            this.timeDisplayFlag_ = false;
        }

        /**
         * Writes the seven strings in field order, then the flag as field 8, each only when its
         * bit is set, and finally the kept unknown fields.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeString(1, this.getNoticeId());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeString(2, this.getTitle());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeString(3, this.getTime());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeString(4, this.getProtocolId());
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeString(5, this.getApi());
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeString(6, this.getParam());
            }
            if ((this.bitField0_ & 64) == 64) {
                output.writeString(7, this.getSubject());
            }
            if ((this.bitField0_ & 128) == 128) {
                // A boolean is written as a one-byte varint, 0 or 1.
                output.writeBool(8, this.timeDisplayFlag_);
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                // For example, noticeId "n1" costs 1 tag byte, 1 length byte and 2 data bytes, 4
                // in all.
                size += CodedOutputStream.computeStringSize(1, this.getNoticeId());
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeStringSize(2, this.getTitle());
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeStringSize(3, this.getTime());
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeStringSize(4, this.getProtocolId());
            }
            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeStringSize(5, this.getApi());
            }
            if ((this.bitField0_ & 32) == 32) {
                size += CodedOutputStream.computeStringSize(6, this.getParam());
            }
            if ((this.bitField0_ & 64) == 64) {
                size += CodedOutputStream.computeStringSize(7, this.getSubject());
            }
            if ((this.bitField0_ & 128) == 128) {
                // The flag always costs 2 bytes when present: 1 tag byte and 1 value byte.
                size += CodedOutputStream.computeBoolSize(8, this.timeDisplayFlag_);
            }
            size += this.unknownFields.getSerializedSize();
            // Cached so a parent computing its own size and then writing does not measure this
            // notice twice.
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses one notice alone; a missing noticeId, title or time makes it throw
         * InvalidProtocolBufferException.
         */
        public static Notice parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Notice parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Notice parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Notice parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Notice parseFrom(InputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Notice parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix before the notice bytes; returns null at the end of the
         * stream.
         */
        public static Notice parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Notice parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Notice parseFrom(CodedInputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Notice parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * A new builder lacks noticeId, title and time, which must all be set before build
         * succeeds.
         */
        public static Notice.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Notice.Builder newBuilder(Notice prototype) {
            return (Notice.Builder)DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Notice getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Notice> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Library hook for Notice; there is no repeated field, so no case here has a list to
         * handle.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch(method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Notice();
                case IS_INITIALIZED:
                    byte isInitialized = this.memoizedIsInitialized;
                    // A stored 1 or 0 answers at once; only -1 runs the three checks.
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }

                    if (isInitialized == 0) {
                        return null;
                    }

                    boolean shouldMemoize = (Boolean)arg0;
                    // Required fields are checked in order noticeId, title, time; the first
                    // missing one decides the result.
                    if (!this.hasNoticeId()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }

                        return null;
                    }

                    if (!this.hasTitle()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }

                        return null;
                    }

                    if (!this.hasTime()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }

                        return null;
                    }

                    // All three are present, so the notice counts as initialized; the optional
                    // fields play no part.
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = 1;
                    }

                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Nothing to freeze: every field is a String or a boolean.
                    return null;
                case NEW_BUILDER:
                    return new Notice.Builder();
                case VISIT:
                    Visitor visitor = (Visitor)arg0;
                    Notice other = (Notice)arg1;
                    this.noticeId_ = visitor.visitString(this.hasNoticeId(), this.noticeId_, other.hasNoticeId(), other.noticeId_);
                    this.title_ = visitor.visitString(this.hasTitle(), this.title_, other.hasTitle(), other.title_);
                    this.time_ = visitor.visitString(this.hasTime(), this.time_, other.hasTime(), other.time_);
                    this.protocolId_ = visitor.visitString(this.hasProtocolId(), this.protocolId_, other.hasProtocolId(), other.protocolId_);
                    this.api_ = visitor.visitString(this.hasApi(), this.api_, other.hasApi(), other.api_);
                    this.param_ = visitor.visitString(this.hasParam(), this.param_, other.hasParam(), other.param_);
                    this.subject_ = visitor.visitString(this.hasSubject(), this.subject_, other.hasSubject(), other.subject_);
                    // In a merge, the flag from other wins only when other.hasTimeDisplayFlag() is
                    // true.
                    this.timeDisplayFlag_ = visitor.visitBoolean(this.hasTimeDisplayFlag(), this.timeDisplayFlag_, other.hasTimeDisplayFlag(), other.timeDisplayFlag_);
                    // Only a merge ORs bits; for example, 7 merged with 128 gives 135.
                    if (visitor == MergeFromVisitor.INSTANCE) {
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
                            if (tag != 0) {
                                // 10 is (1 << 3) | 2, noticeId as a length-delimited string.
                                if (tag == 10) {
                                    String s = input.readString();
                                    this.bitField0_ |= 1;
                                    this.noticeId_ = s;
                                    continue;
                                }

                                if (tag == 18) {
                                    String s = input.readString();
                                    this.bitField0_ |= 2;
                                    this.title_ = s;
                                    continue;
                                }

                                // 26 is (3 << 3) | 2, the time string.
                                if (tag == 26) {
                                    String s = input.readString();
                                    this.bitField0_ |= 4;
                                    this.time_ = s;
                                    continue;
                                }

                                if (tag == 34) {
                                    String s = input.readString();
                                    this.bitField0_ |= 8;
                                    this.protocolId_ = s;
                                    continue;
                                }

                                // 42 is (5 << 3) | 2, the api string.
                                if (tag == 42) {
                                    String s = input.readString();
                                    this.bitField0_ |= 16;
                                    this.api_ = s;
                                    continue;
                                }

                                if (tag == 50) {
                                    String s = input.readString();
                                    this.bitField0_ |= 32;
                                    this.param_ = s;
                                    continue;
                                }

                                // 58 is (7 << 3) | 2, the subject string.
                                if (tag == 58) {
                                    String s = input.readString();
                                    this.bitField0_ |= 64;
                                    this.subject_ = s;
                                    continue;
                                }

                                // 64 is (8 << 3) | 0, the flag as a varint.
                                if (tag == 64) {
                                    this.bitField0_ |= 128;
                                    this.timeDisplayFlag_ = input.readBool();
                                    continue;
                                }

                                // Other tags are kept in unknownFields; a false result ends the
                                // loop.
                                if (this.parseUnknownField(tag, input)) {
                                    continue;
                                }
                            }

                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps with the partial notice attached, so the library can unwrap it
                            // for the caller.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O errors are converted first, so callers see
                            // InvalidProtocolBufferException either way.
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                // Reached directly, or by fall-through once the parse loop has finished.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked creation under the Notice class monitor, as in the other
                    // messages.
                    if (PARSER == null) {
                        synchronized(Notice.class) {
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

        static {
            // Freezes the shared default notice after construction.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Edits a wrapped Notice; every setter calls copyOnWrite first so a built notice held
         * elsewhere stays unchanged.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Notice, Notice.Builder> implements NoticeOrBuilder {
            private Builder() {
                super(Notice.DEFAULT_INSTANCE);
            }

            public boolean hasNoticeId() {
                return ((Notice)this.instance).hasNoticeId();
            }

            public String getNoticeId() {
                return ((Notice)this.instance).getNoticeId();
            }

            public ByteString getNoticeIdBytes() {
                return ((Notice)this.instance).getNoticeIdBytes();
            }

            public Notice.Builder setNoticeId(String value) {
                // Sets a required field; noticeId, title and time must all be set before build
                // succeeds.
                this.copyOnWrite();
                ((Notice)this.instance).setNoticeId(value);
                return this;
            }

            public Notice.Builder clearNoticeId() {
                this.copyOnWrite();
                ((Notice)this.instance).clearNoticeId();
                return this;
            }

            public Notice.Builder setNoticeIdBytes(ByteString value) {
                this.copyOnWrite();
                ((Notice)this.instance).setNoticeIdBytes(value);
                return this;
            }

            public boolean hasTitle() {
                return ((Notice)this.instance).hasTitle();
            }

            public String getTitle() {
                return ((Notice)this.instance).getTitle();
            }

            public ByteString getTitleBytes() {
                return ((Notice)this.instance).getTitleBytes();
            }

            public Notice.Builder setTitle(String value) {
                this.copyOnWrite();
                ((Notice)this.instance).setTitle(value);
                return this;
            }

            public Notice.Builder clearTitle() {
                // Unsets a required field, so build fails until setTitle is called again.
                this.copyOnWrite();
                ((Notice)this.instance).clearTitle();
                return this;
            }

            public Notice.Builder setTitleBytes(ByteString value) {
                this.copyOnWrite();
                ((Notice)this.instance).setTitleBytes(value);
                return this;
            }

            public boolean hasTime() {
                return ((Notice)this.instance).hasTime();
            }

            public String getTime() {
                return ((Notice)this.instance).getTime();
            }

            public ByteString getTimeBytes() {
                return ((Notice)this.instance).getTimeBytes();
            }

            public Notice.Builder setTime(String value) {
                this.copyOnWrite();
                ((Notice)this.instance).setTime(value);
                return this;
            }

            public Notice.Builder clearTime() {
                // Clearing time also makes build fail, since time is required here.
                this.copyOnWrite();
                ((Notice)this.instance).clearTime();
                return this;
            }

            public Notice.Builder setTimeBytes(ByteString value) {
                this.copyOnWrite();
                ((Notice)this.instance).setTimeBytes(value);
                return this;
            }

            public boolean hasProtocolId() {
                return ((Notice)this.instance).hasProtocolId();
            }

            public String getProtocolId() {
                return ((Notice)this.instance).getProtocolId();
            }

            public ByteString getProtocolIdBytes() {
                return ((Notice)this.instance).getProtocolIdBytes();
            }

            public Notice.Builder setProtocolId(String value) {
                this.copyOnWrite();
                ((Notice)this.instance).setProtocolId(value);
                return this;
            }

            public Notice.Builder clearProtocolId() {
                this.copyOnWrite();
                ((Notice)this.instance).clearProtocolId();
                return this;
            }

            public Notice.Builder setProtocolIdBytes(ByteString value) {
                this.copyOnWrite();
                ((Notice)this.instance).setProtocolIdBytes(value);
                return this;
            }

            public boolean hasApi() {
                return ((Notice)this.instance).hasApi();
            }

            public String getApi() {
                return ((Notice)this.instance).getApi();
            }

            public ByteString getApiBytes() {
                return ((Notice)this.instance).getApiBytes();
            }

            public Notice.Builder setApi(String value) {
                this.copyOnWrite();
                ((Notice)this.instance).setApi(value);
                return this;
            }

            public Notice.Builder clearApi() {
                this.copyOnWrite();
                ((Notice)this.instance).clearApi();
                return this;
            }

            public Notice.Builder setApiBytes(ByteString value) {
                this.copyOnWrite();
                ((Notice)this.instance).setApiBytes(value);
                return this;
            }

            public boolean hasParam() {
                return ((Notice)this.instance).hasParam();
            }

            public String getParam() {
                return ((Notice)this.instance).getParam();
            }

            public ByteString getParamBytes() {
                return ((Notice)this.instance).getParamBytes();
            }

            public Notice.Builder setParam(String value) {
                this.copyOnWrite();
                ((Notice)this.instance).setParam(value);
                return this;
            }

            public Notice.Builder clearParam() {
                this.copyOnWrite();
                ((Notice)this.instance).clearParam();
                return this;
            }

            public Notice.Builder setParamBytes(ByteString value) {
                this.copyOnWrite();
                ((Notice)this.instance).setParamBytes(value);
                return this;
            }

            public boolean hasSubject() {
                return ((Notice)this.instance).hasSubject();
            }

            public String getSubject() {
                return ((Notice)this.instance).getSubject();
            }

            public ByteString getSubjectBytes() {
                return ((Notice)this.instance).getSubjectBytes();
            }

            public Notice.Builder setSubject(String value) {
                this.copyOnWrite();
                ((Notice)this.instance).setSubject(value);
                return this;
            }

            public Notice.Builder clearSubject() {
                this.copyOnWrite();
                ((Notice)this.instance).clearSubject();
                return this;
            }

            public Notice.Builder setSubjectBytes(ByteString value) {
                this.copyOnWrite();
                ((Notice)this.instance).setSubjectBytes(value);
                return this;
            }

            public boolean hasTimeDisplayFlag() {
                return ((Notice)this.instance).hasTimeDisplayFlag();
            }

            public boolean getTimeDisplayFlag() {
                return ((Notice)this.instance).getTimeDisplayFlag();
            }

            public Notice.Builder setTimeDisplayFlag(boolean value) {
                // Sets the bit too, so false is written out and hasTimeDisplayFlag returns true.
                this.copyOnWrite();
                ((Notice)this.instance).setTimeDisplayFlag(value);
                return this;
            }

            public Notice.Builder clearTimeDisplayFlag() {
                // Resets to false and clears the bit, so the flag is left out of the output.
                this.copyOnWrite();
                ((Notice)this.instance).clearTimeDisplayFlag();
                return this;
            }
        }
    }

    /**
     * Read-only contract for NoticeDataResp and its Builder; the list accessor names repeat List
     * because the field itself is named noticeDataList.
     */
    public interface NoticeDataRespOrBuilder extends MessageLiteOrBuilder {
        boolean hasCode();
        int getCode();
        boolean hasDesc();
        String getDesc();
        ByteString getDescBytes();
        boolean hasCategoryUrl();
        String getCategoryUrl();
        ByteString getCategoryUrlBytes();
        boolean hasMoreUrl();
        String getMoreUrl();
        ByteString getMoreUrlBytes();
        List<NoticeData> getNoticeDataListList();
        NoticeData getNoticeDataList(int index);
        int getNoticeDataListCount();
    }

    /**
     * Response with a required code (field 1), optional desc, categoryUrl and moreUrl strings (2
     * to 4) and repeated NoticeData entries (5). Its shape differs from JMNoticeResp, with the
     * URLs at the top level and no category layer.
     */
    public static final class NoticeDataResp extends GeneratedMessageLite<NoticeDataResp, NoticeDataResp.Builder> implements NoticeDataRespOrBuilder {
        /**
         * Bits 1, 2, 4 and 8 mark code, desc, categoryUrl and moreUrl; for example, 9 means code
         * and moreUrl only.
         */
        private int bitField0_;
        /**
         * Three-state cache of the required-field check: -1 unknown, 0 incomplete, 1 complete.
         */
        private byte memoizedIsInitialized = -1;
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;
        public static final int DESC_FIELD_NUMBER = 2;
        private String desc_;
        public static final int CATEGORYURL_FIELD_NUMBER = 3;
        private String categoryUrl_;
        public static final int MOREURL_FIELD_NUMBER = 4;
        private String moreUrl_;
        public static final int NOTICEDATALIST_FIELD_NUMBER = 5;
        /**
         * Starts as the frozen empty list; copied before the first add by
         * ensureNoticeDataListIsMutable or by the parse loop.
         */
        private Internal.ProtobufList<NoticeData> noticeDataList_;
        private static final NoticeDataResp DEFAULT_INSTANCE = new NoticeDataResp();
        private static volatile Parser<NoticeDataResp> PARSER;

        /**
         * Non-null defaults for every String and for the list.
         */
        private NoticeDataResp() {
            this.desc_ = "";
            this.categoryUrl_ = "";
            this.moreUrl_ = "";
            this.noticeDataList_ = emptyProtobufList();
        }

        public boolean hasCode() {
            // Bit 1, the only required singular field of this message.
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
            this.bitField0_ &= -2;
            // -2 is ~1; clearing code makes IS_INITIALIZED fail.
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
            Objects.requireNonNull(value);
            this.bitField0_ |= 2;
            this.desc_ = value;
        }

        private void clearDesc() {
            this.bitField0_ &= -3;
            this.desc_ = getDefaultInstance().getDesc();
        }

        private void setDescBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 2;
            this.desc_ = value.toStringUtf8();
        }

        public boolean hasCategoryUrl() {
            // Bit 4 marks categoryUrl, which here is optional, unlike in NoticeCategory.
            return (this.bitField0_ & 4) == 4;
        }

        public String getCategoryUrl() {
            return this.categoryUrl_;
        }

        public ByteString getCategoryUrlBytes() {
            return ByteString.copyFromUtf8(this.categoryUrl_);
        }

        private void setCategoryUrl(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 4;
            this.categoryUrl_ = value;
        }

        private void clearCategoryUrl() {
            this.bitField0_ &= -5;
            // -5 is ~4, clearing only the categoryUrl bit; for example, 15 becomes 11.
            this.categoryUrl_ = getDefaultInstance().getCategoryUrl();
        }

        private void setCategoryUrlBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 4;
            this.categoryUrl_ = value.toStringUtf8();
        }

        public boolean hasMoreUrl() {
            // Bit 8 marks moreUrl.
            return (this.bitField0_ & 8) == 8;
        }

        public String getMoreUrl() {
            return this.moreUrl_;
        }

        public ByteString getMoreUrlBytes() {
            return ByteString.copyFromUtf8(this.moreUrl_);
        }

        private void setMoreUrl(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 8;
            this.moreUrl_ = value;
        }

        private void clearMoreUrl() {
            this.bitField0_ &= -9;
            this.moreUrl_ = getDefaultInstance().getMoreUrl();
        }

        private void setMoreUrlBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 8;
            this.moreUrl_ = value.toStringUtf8();
        }

        public List<NoticeData> getNoticeDataListList() {
            // Returns the backing list; after MAKE_IMMUTABLE it rejects changes.
            return this.noticeDataList_;
        }

        public List<? extends NoticeDataOrBuilder> getNoticeDataListOrBuilderList() {
            return this.noticeDataList_;
        }

        public int getNoticeDataListCount() {
            return this.noticeDataList_.size();
        }

        public NoticeData getNoticeDataList(int index) {
            return this.noticeDataList_.get(index);
        }

        public NoticeDataOrBuilder getNoticeDataListOrBuilder(int index) {
            return this.noticeDataList_.get(index);
        }

        /**
         * Copies only a frozen list, so the shared default and any frozen list stay unchanged.
         */
        private void ensureNoticeDataListIsMutable() {
            if (!this.noticeDataList_.isModifiable()) {
                this.noticeDataList_ = mutableCopy(this.noticeDataList_);
            }
        }

        private void setNoticeDataList(int index, NoticeData value) {
            Objects.requireNonNull(value);
            this.ensureNoticeDataListIsMutable();
            // Replaces an entry already in range; cannot extend the list.
            this.noticeDataList_.set(index, value);
        }

        private void addNoticeDataList(NoticeData value) {
            Objects.requireNonNull(value);
            this.ensureNoticeDataListIsMutable();
            this.noticeDataList_.add(value);
        }

        private void addNoticeDataList(int index, NoticeData value) {
            Objects.requireNonNull(value);
            this.ensureNoticeDataListIsMutable();
            this.noticeDataList_.add(index, value);
        }

        /**
         * Element null checks are left to AbstractMessageLite.addAll.
         */
        private void addAllNoticeDataList(Iterable<? extends NoticeData> values) {
            this.ensureNoticeDataListIsMutable();
            AbstractMessageLite.addAll(values, this.noticeDataList_);
        }

        private void clearNoticeDataList() {
            // Points at the shared empty list rather than clearing the current one.
            this.noticeDataList_ = emptyProtobufList();
        }

        private void removeNoticeDataList(int index) {
            this.ensureNoticeDataListIsMutable();
            this.noticeDataList_.remove(index);
        }

        /**
         * Writes code, desc and the two URLs in field order when present, then one
         * length-delimited entry per NoticeData under field 5, then the kept unknown fields.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeUInt32(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeString(2, this.getDesc());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeString(3, this.getCategoryUrl());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeString(4, this.getMoreUrl());
            }
            for (int i = 0; i < this.noticeDataList_.size(); ++i) {
                output.writeMessage(5, this.noticeDataList_.get(i));
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                // For example, code 0 set explicitly still costs 2 bytes, 1 tag and 1 varint,
                // because presence comes from the bit.
                size += CodedOutputStream.computeUInt32Size(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeStringSize(2, this.getDesc());
            }
            if ((this.bitField0_ & 4) == 4) {
                // For example, a 10-byte categoryUrl costs 1 + 1 + 10 = 12 bytes.
                size += CodedOutputStream.computeStringSize(3, this.getCategoryUrl());
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeStringSize(4, this.getMoreUrl());
            }
            for (int i = 0; i < this.noticeDataList_.size(); ++i) {
                // Each entry adds a tag byte, a length varint and its cached size; a 30-byte entry
                // adds 32.
                size += CodedOutputStream.computeMessageSize(5, this.noticeDataList_.get(i));
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses one response; missing code, or an entry without noticeId, makes it throw
         * InvalidProtocolBufferException.
         */
        public static NoticeDataResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NoticeDataResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NoticeDataResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NoticeDataResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NoticeDataResp parseFrom(InputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NoticeDataResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Expects a varint length prefix first; returns null if the stream is already at its end.
         */
        public static NoticeDataResp parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static NoticeDataResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NoticeDataResp parseFrom(CodedInputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NoticeDataResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * A new builder lacks code, which must be set before build succeeds.
         */
        public static NoticeDataResp.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static NoticeDataResp.Builder newBuilder(NoticeDataResp prototype) {
            return (NoticeDataResp.Builder)DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static NoticeDataResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<NoticeDataResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Library hook for NoticeDataResp, with the same per-case meaning of arg0 and arg1 as the
         * other messages.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch(method) {
                case NEW_MUTABLE_INSTANCE:
                    return new NoticeDataResp();
                case IS_INITIALIZED:
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }

                    if (isInitialized == 0) {
                        return null;
                    }

                    boolean shouldMemoize = (Boolean)arg0;
                    // Only code is required at this level; the three strings are optional.
                    if (!this.hasCode()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }

                        return null;
                    }

                    // Each NoticeData must have its noticeId; the first entry without one fails
                    // the whole response.
                    for(int i = 0; i < this.getNoticeDataListCount(); ++i) {
                        if (!this.getNoticeDataList(i).isInitialized()) {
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
                    // Freezes the only repeated field; the rest need no freezing.
                    this.noticeDataList_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new NoticeDataResp.Builder();
                case VISIT:
                    Visitor visitor = (Visitor)arg0;
                    NoticeDataResp other = (NoticeDataResp)arg1;
                    this.code_ = visitor.visitInt(this.hasCode(), this.code_, other.hasCode(), other.code_);
                    this.desc_ = visitor.visitString(this.hasDesc(), this.desc_, other.hasDesc(), other.desc_);
                    this.categoryUrl_ = visitor.visitString(this.hasCategoryUrl(), this.categoryUrl_, other.hasCategoryUrl(), other.categoryUrl_);
                    this.moreUrl_ = visitor.visitString(this.hasMoreUrl(), this.moreUrl_, other.hasMoreUrl(), other.moreUrl_);
                    // A merge appends other's entries after this response's entries.
                    this.noticeDataList_ = visitor.visitList(this.noticeDataList_, other.noticeDataList_);
                    // Only a merge ORs presence bits; for example, 1 merged with 6 gives 7.
                    if (visitor == MergeFromVisitor.INSTANCE) {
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
                            if (tag != 0) {
                                // 8 is (1 << 3) | 0, the code varint.
                                if (tag == 8) {
                                    this.bitField0_ |= 1;
                                    this.code_ = input.readUInt32();
                                    continue;
                                }

                                if (tag == 18) {
                                    String s = input.readString();
                                    this.bitField0_ |= 2;
                                    this.desc_ = s;
                                    continue;
                                }

                                // 26 is (3 << 3) | 2; here it is the categoryUrl string, not a
                                // nested message.
                                if (tag == 26) {
                                    String s = input.readString();
                                    this.bitField0_ |= 4;
                                    this.categoryUrl_ = s;
                                    continue;
                                }

                                if (tag == 34) {
                                    String s = input.readString();
                                    this.bitField0_ |= 8;
                                    this.moreUrl_ = s;
                                    continue;
                                }

                                // 42 is (5 << 3) | 2, one length-delimited NoticeData; repeated
                                // entries append in input order.
                                if (tag == 42) {
                                    if (!this.noticeDataList_.isModifiable()) {
                                        this.noticeDataList_ = mutableCopy(this.noticeDataList_);
                                    }

                                    // The nested parse is bounded by the length prefix and uses
                                    // NoticeData's own parser.
                                    this.noticeDataList_.add(input.readMessage(NoticeData.parser(), extensionRegistry));
                                    continue;
                                }

                                // Unrecognized tags are kept so writeTo can write them back.
                                if (this.parseUnknownField(tag, input)) {
                                    continue;
                                }
                            }

                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // The partial response is attached and the exception wrapped so it can
                            // leave dynamicMethod; the library unwraps it again.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Converts plain I/O failures, so callers get
                            // InvalidProtocolBufferException either way.
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                // Also the landing point of MERGE_FROM_STREAM's fall-through once parsing ends.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked lazy parser creation under this class's monitor.
                    if (PARSER == null) {
                        synchronized(NoticeDataResp.class) {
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

        static {
            // Freezes the shared default, including its empty list.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Edits a wrapped NoticeDataResp; each setter runs copyOnWrite first so a built response
         * held elsewhere does not change.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<NoticeDataResp, NoticeDataResp.Builder> implements NoticeDataRespOrBuilder {
            private Builder() {
                super(NoticeDataResp.DEFAULT_INSTANCE);
            }

            public boolean hasCode() {
                return ((NoticeDataResp)this.instance).hasCode();
            }

            public int getCode() {
                return ((NoticeDataResp)this.instance).getCode();
            }

            public NoticeDataResp.Builder setCode(int value) {
                // Sets the one required field; without it build fails.
                this.copyOnWrite();
                ((NoticeDataResp)this.instance).setCode(value);
                return this;
            }

            public NoticeDataResp.Builder clearCode() {
                // Leaves the response unable to build until code is set again.
                this.copyOnWrite();
                ((NoticeDataResp)this.instance).clearCode();
                return this;
            }

            public boolean hasDesc() {
                return ((NoticeDataResp)this.instance).hasDesc();
            }

            public String getDesc() {
                return ((NoticeDataResp)this.instance).getDesc();
            }

            public ByteString getDescBytes() {
                return ((NoticeDataResp)this.instance).getDescBytes();
            }

            public NoticeDataResp.Builder setDesc(String value) {
                this.copyOnWrite();
                ((NoticeDataResp)this.instance).setDesc(value);
                return this;
            }

            public NoticeDataResp.Builder clearDesc() {
                this.copyOnWrite();
                ((NoticeDataResp)this.instance).clearDesc();
                return this;
            }

            public NoticeDataResp.Builder setDescBytes(ByteString value) {
                this.copyOnWrite();
                ((NoticeDataResp)this.instance).setDescBytes(value);
                return this;
            }

            public boolean hasCategoryUrl() {
                return ((NoticeDataResp)this.instance).hasCategoryUrl();
            }

            public String getCategoryUrl() {
                return ((NoticeDataResp)this.instance).getCategoryUrl();
            }

            public ByteString getCategoryUrlBytes() {
                return ((NoticeDataResp)this.instance).getCategoryUrlBytes();
            }

            public NoticeDataResp.Builder setCategoryUrl(String value) {
                this.copyOnWrite();
                ((NoticeDataResp)this.instance).setCategoryUrl(value);
                return this;
            }

            public NoticeDataResp.Builder clearCategoryUrl() {
                this.copyOnWrite();
                ((NoticeDataResp)this.instance).clearCategoryUrl();
                return this;
            }

            public NoticeDataResp.Builder setCategoryUrlBytes(ByteString value) {
                this.copyOnWrite();
                ((NoticeDataResp)this.instance).setCategoryUrlBytes(value);
                return this;
            }

            public boolean hasMoreUrl() {
                return ((NoticeDataResp)this.instance).hasMoreUrl();
            }

            public String getMoreUrl() {
                return ((NoticeDataResp)this.instance).getMoreUrl();
            }

            public ByteString getMoreUrlBytes() {
                return ((NoticeDataResp)this.instance).getMoreUrlBytes();
            }

            public NoticeDataResp.Builder setMoreUrl(String value) {
                this.copyOnWrite();
                ((NoticeDataResp)this.instance).setMoreUrl(value);
                return this;
            }

            public NoticeDataResp.Builder clearMoreUrl() {
                this.copyOnWrite();
                ((NoticeDataResp)this.instance).clearMoreUrl();
                return this;
            }

            public NoticeDataResp.Builder setMoreUrlBytes(ByteString value) {
                this.copyOnWrite();
                ((NoticeDataResp)this.instance).setMoreUrlBytes(value);
                return this;
            }

            public List<NoticeData> getNoticeDataListList() {
                // Read-only view so entries change only through the copyOnWrite setters.
                return Collections.unmodifiableList(((NoticeDataResp)this.instance).getNoticeDataListList());
            }

            public int getNoticeDataListCount() {
                return ((NoticeDataResp)this.instance).getNoticeDataListCount();
            }

            public NoticeData getNoticeDataList(int index) {
                return ((NoticeDataResp)this.instance).getNoticeDataList(index);
            }

            public NoticeDataResp.Builder setNoticeDataList(int index, NoticeData value) {
                this.copyOnWrite();
                ((NoticeDataResp)this.instance).setNoticeDataList(index, value);
                return this;
            }

            public NoticeDataResp.Builder setNoticeDataList(int index, NoticeData.Builder builderForValue) {
                // Builds the nested entry at once; build throws if it lacks noticeId, and later
                // edits to builderForValue are not seen.
                this.copyOnWrite();
                ((NoticeDataResp)this.instance).setNoticeDataList(index, (NoticeData)builderForValue.build());
                return this;
            }

            public NoticeDataResp.Builder addNoticeDataList(NoticeData value) {
                this.copyOnWrite();
                ((NoticeDataResp)this.instance).addNoticeDataList(value);
                return this;
            }

            public NoticeDataResp.Builder addNoticeDataList(int index, NoticeData value) {
                this.copyOnWrite();
                ((NoticeDataResp)this.instance).addNoticeDataList(index, value);
                return this;
            }

            public NoticeDataResp.Builder addNoticeDataList(NoticeData.Builder builderForValue) {
                // The nested build runs first, so an entry without noticeId throws before the list
                // changes.
                this.copyOnWrite();
                ((NoticeDataResp)this.instance).addNoticeDataList((NoticeData)builderForValue.build());
                return this;
            }

            public NoticeDataResp.Builder addNoticeDataList(int index, NoticeData.Builder builderForValue) {
                this.copyOnWrite();
                ((NoticeDataResp)this.instance).addNoticeDataList(index, (NoticeData)builderForValue.build());
                return this;
            }

            public NoticeDataResp.Builder addAllNoticeDataList(Iterable<? extends NoticeData> values) {
                // Appends all values after the current entries, in iteration order.
                this.copyOnWrite();
                ((NoticeDataResp)this.instance).addAllNoticeDataList(values);
                return this;
            }

            public NoticeDataResp.Builder clearNoticeDataList() {
                this.copyOnWrite();
                ((NoticeDataResp)this.instance).clearNoticeDataList();
                return this;
            }

            public NoticeDataResp.Builder removeNoticeDataList(int index) {
                this.copyOnWrite();
                ((NoticeDataResp)this.instance).removeNoticeDataList(index);
                return this;
            }
        }
    }

    /**
     * Read-only contract for NoticeData and its Builder; the two long fields come without
     * ByteString forms.
     */
    public interface NoticeDataOrBuilder extends MessageLiteOrBuilder {
        boolean hasNoticeId();
        String getNoticeId();
        ByteString getNoticeIdBytes();
        boolean hasTitle();
        String getTitle();
        ByteString getTitleBytes();
        boolean hasTimeStamp();
        long getTimeStamp();
        boolean hasVerifyDate();
        long getVerifyDate();
        boolean hasApi();
        String getApi();
        ByteString getApiBytes();
        boolean hasParam();
        String getParam();
        ByteString getParamBytes();
    }

    /**
     * Entry with a required noticeId (field 1), an optional title (2), two optional unsigned
     * 64-bit values (3 and 4) and optional api and param strings (5 and 6). NoticeDataResp carries
     * these in its field 5.
     */
    public static final class NoticeData extends GeneratedMessageLite<NoticeData, NoticeData.Builder> implements NoticeDataOrBuilder {
        /**
         * Bits 1, 2, 4, 8, 16 and 32 follow field order; for example, 13 means noticeId, timeStamp
         * and verifyDate are present.
         */
        private int bitField0_;
        /**
         * Three-state cache of the required-field check, as in the other messages.
         */
        private byte memoizedIsInitialized = -1;
        public static final int NOTICEID_FIELD_NUMBER = 1;
        private String noticeId_;
        public static final int TITLE_FIELD_NUMBER = 2;
        private String title_;
        public static final int TIMESTAMP_FIELD_NUMBER = 3;
        /**
         * Written and read as an unsigned 64-bit varint, so a negative long is carried as its
         * two's-complement bit pattern.
         */
        private long timeStamp_;
        public static final int VERIFYDATE_FIELD_NUMBER = 4;
        private long verifyDate_;
        public static final int API_FIELD_NUMBER = 5;
        private String api_;
        public static final int PARAM_FIELD_NUMBER = 6;
        private String param_;
        private static final NoticeData DEFAULT_INSTANCE = new NoticeData();
        private static volatile Parser<NoticeData> PARSER;

        /**
         * Only the Strings need explicit defaults; the two long fields keep Java's default 0.
         */
        private NoticeData() {
            this.noticeId_ = "";
            this.title_ = "";
            this.api_ = "";
            this.param_ = "";
        }

        public boolean hasNoticeId() {
            // Bit 1, the only required field of this message.
            return (this.bitField0_ & 1) == 1;
        }

        public String getNoticeId() {
            return this.noticeId_;
        }

        public ByteString getNoticeIdBytes() {
            return ByteString.copyFromUtf8(this.noticeId_);
        }

        private void setNoticeId(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 1;
            this.noticeId_ = value;
        }

        private void clearNoticeId() {
            this.bitField0_ &= -2;
            // -2 is ~1; clearing noticeId makes the entry fail IS_INITIALIZED.
            this.noticeId_ = getDefaultInstance().getNoticeId();
        }

        private void setNoticeIdBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 1;
            this.noticeId_ = value.toStringUtf8();
        }

        public boolean hasTitle() {
            return (this.bitField0_ & 2) == 2;
        }

        public String getTitle() {
            return this.title_;
        }

        public ByteString getTitleBytes() {
            return ByteString.copyFromUtf8(this.title_);
        }

        private void setTitle(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 2;
            this.title_ = value;
        }

        private void clearTitle() {
            this.bitField0_ &= -3;
            this.title_ = getDefaultInstance().getTitle();
        }

        private void setTitleBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 2;
            this.title_ = value.toStringUtf8();
        }

        public boolean hasTimeStamp() {
            // Bit 4 marks timeStamp.
            return (this.bitField0_ & 4) == 4;
        }

        public long getTimeStamp() {
            // Returns 0 when unset; use hasTimeStamp to tell that from an explicit 0.
            return this.timeStamp_;
        }

        private void setTimeStamp(long value) {
            // Sets the bit, so even a 0 is written by writeTo.
            this.bitField0_ |= 4;
            this.timeStamp_ = value;
        }

        private void clearTimeStamp() {
            // -5 is ~4; the value goes back to 0L and the field is left out of the output.
            this.bitField0_ &= -5;
            this.timeStamp_ = 0L;
        }

        public boolean hasVerifyDate() {
            // Bit 8 marks verifyDate.
            return (this.bitField0_ & 8) == 8;
        }

        public long getVerifyDate() {
            return this.verifyDate_;
        }

        private void setVerifyDate(long value) {
            this.bitField0_ |= 8;
            this.verifyDate_ = value;
        }

        private void clearVerifyDate() {
            this.bitField0_ &= -9;
            // -9 is ~8, clearing only verifyDate's bit and resetting it to 0L.
            this.verifyDate_ = 0L;
        }

        public boolean hasApi() {
            // Bit 16 marks api.
            return (this.bitField0_ & 16) == 16;
        }

        public String getApi() {
            return this.api_;
        }

        public ByteString getApiBytes() {
            return ByteString.copyFromUtf8(this.api_);
        }

        private void setApi(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 16;
            this.api_ = value;
        }

        private void clearApi() {
            this.bitField0_ &= -17;
            // -17 is ~16, clearing only the api bit.
            this.api_ = getDefaultInstance().getApi();
        }

        private void setApiBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 16;
            this.api_ = value.toStringUtf8();
        }

        public boolean hasParam() {
            // Bit 32 marks param.
            return (this.bitField0_ & 32) == 32;
        }

        public String getParam() {
            return this.param_;
        }

        public ByteString getParamBytes() {
            return ByteString.copyFromUtf8(this.param_);
        }

        private void setParam(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 32;
            this.param_ = value;
        }

        private void clearParam() {
            this.bitField0_ &= -33;
            // -33 is ~32, clearing only the param bit.
            this.param_ = getDefaultInstance().getParam();
        }

        private void setParamBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 32;
            this.param_ = value.toStringUtf8();
        }

        /**
         * Writes the six fields in field order when their bits are set, then the kept unknown
         * fields.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeString(1, this.getNoticeId());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeString(2, this.getTitle());
            }
            if ((this.bitField0_ & 4) == 4) {
                // writeUInt64 uses an unsigned varint, so a negative value takes the full ten
                // bytes.
                output.writeUInt64(3, this.timeStamp_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeUInt64(4, this.verifyDate_);
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeString(5, this.getApi());
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeString(6, this.getParam());
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeStringSize(1, this.getNoticeId());
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeStringSize(2, this.getTitle());
            }
            if ((this.bitField0_ & 4) == 4) {
                // For example, timeStamp 1000 needs 10 bits, so 2 varint bytes plus 1 tag byte, 3
                // in all.
                size += CodedOutputStream.computeUInt64Size(3, this.timeStamp_);
            }
            if ((this.bitField0_ & 8) == 8) {
                // verifyDate is sized the same way as timeStamp, one varint byte per 7 bits of
                // value.
                size += CodedOutputStream.computeUInt64Size(4, this.verifyDate_);
            }
            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeStringSize(5, this.getApi());
            }
            if ((this.bitField0_ & 32) == 32) {
                size += CodedOutputStream.computeStringSize(6, this.getParam());
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses one entry alone; only a missing noticeId fails the required-field check.
         */
        public static NoticeData parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NoticeData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NoticeData parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NoticeData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NoticeData parseFrom(InputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NoticeData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix before the entry; returns null at the end of the stream.
         */
        public static NoticeData parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static NoticeData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NoticeData parseFrom(CodedInputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NoticeData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * A new builder lacks noticeId, which must be set before build succeeds.
         */
        public static NoticeData.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static NoticeData.Builder newBuilder(NoticeData prototype) {
            return (NoticeData.Builder)DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static NoticeData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<NoticeData> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Library hook for NoticeData; there is no repeated field, so no case handles a list.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch(method) {
                case NEW_MUTABLE_INSTANCE:
                    return new NoticeData();
                case IS_INITIALIZED:
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }

                    if (isInitialized == 0) {
                        return null;
                    }

                    boolean shouldMemoize = (Boolean)arg0;
                    // noticeId is the only required field, so this single check decides the
                    // result.
                    if (!this.hasNoticeId()) {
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
                    // Nothing to freeze: every field is a String or a long.
                    return null;
                case NEW_BUILDER:
                    return new NoticeData.Builder();
                case VISIT:
                    Visitor visitor = (Visitor)arg0;
                    NoticeData other = (NoticeData)arg1;
                    this.noticeId_ = visitor.visitString(this.hasNoticeId(), this.noticeId_, other.hasNoticeId(), other.noticeId_);
                    this.title_ = visitor.visitString(this.hasTitle(), this.title_, other.hasTitle(), other.title_);
                    // visitLong merges the longs the same way as the strings: other's value wins
                    // only when other's bit is set.
                    this.timeStamp_ = visitor.visitLong(this.hasTimeStamp(), this.timeStamp_, other.hasTimeStamp(), other.timeStamp_);
                    this.verifyDate_ = visitor.visitLong(this.hasVerifyDate(), this.verifyDate_, other.hasVerifyDate(), other.verifyDate_);
                    this.api_ = visitor.visitString(this.hasApi(), this.api_, other.hasApi(), other.api_);
                    this.param_ = visitor.visitString(this.hasParam(), this.param_, other.hasParam(), other.param_);
                    // Only a merge ORs bits; for example, 1 merged with 12 gives 13.
                    if (visitor == MergeFromVisitor.INSTANCE) {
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
                            if (tag != 0) {
                                // 10 is (1 << 3) | 2, the noticeId string.
                                if (tag == 10) {
                                    String s = input.readString();
                                    this.bitField0_ |= 1;
                                    this.noticeId_ = s;
                                    continue;
                                }

                                if (tag == 18) {
                                    String s = input.readString();
                                    this.bitField0_ |= 2;
                                    this.title_ = s;
                                    continue;
                                }

                                // 24 is (3 << 3) | 0, timeStamp as a varint.
                                if (tag == 24) {
                                    this.bitField0_ |= 4;
                                    this.timeStamp_ = input.readUInt64();
                                    continue;
                                }

                                // 32 is (4 << 3) | 0, verifyDate as a varint.
                                if (tag == 32) {
                                    this.bitField0_ |= 8;
                                    this.verifyDate_ = input.readUInt64();
                                    continue;
                                }

                                // 42 is (5 << 3) | 2; here it is the api string, while the same
                                // tag in NoticeDataResp holds a nested entry.
                                if (tag == 42) {
                                    String s = input.readString();
                                    this.bitField0_ |= 16;
                                    this.api_ = s;
                                    continue;
                                }

                                if (tag == 50) {
                                    String s = input.readString();
                                    this.bitField0_ |= 32;
                                    this.param_ = s;
                                    continue;
                                }

                                // Other tags are kept for writeTo; a false return ends the loop.
                                if (this.parseUnknownField(tag, input)) {
                                    continue;
                                }
                            }

                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the exception with the partial entry so it can leave
                            // dynamicMethod; the library unwraps it for callers.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                // Reached directly or by fall-through after the parse loop.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked lazy creation of the shared parser under the NoticeData class
                    // monitor.
                    if (PARSER == null) {
                        synchronized(NoticeData.class) {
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

        static {
            // Freezes the shared default entry after construction.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Edits a wrapped NoticeData; every setter runs copyOnWrite first so a built entry held
         * elsewhere does not change.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<NoticeData, NoticeData.Builder> implements NoticeDataOrBuilder {
            private Builder() {
                super(NoticeData.DEFAULT_INSTANCE);
            }

            public boolean hasNoticeId() {
                return ((NoticeData)this.instance).hasNoticeId();
            }

            public String getNoticeId() {
                return ((NoticeData)this.instance).getNoticeId();
            }

            public ByteString getNoticeIdBytes() {
                return ((NoticeData)this.instance).getNoticeIdBytes();
            }

            public NoticeData.Builder setNoticeId(String value) {
                // Sets the one required field; build fails without it.
                this.copyOnWrite();
                ((NoticeData)this.instance).setNoticeId(value);
                return this;
            }

            public NoticeData.Builder clearNoticeId() {
                // Unsets the required id, so build fails until setNoticeId is called again.
                this.copyOnWrite();
                ((NoticeData)this.instance).clearNoticeId();
                return this;
            }

            public NoticeData.Builder setNoticeIdBytes(ByteString value) {
                this.copyOnWrite();
                ((NoticeData)this.instance).setNoticeIdBytes(value);
                return this;
            }

            public boolean hasTitle() {
                return ((NoticeData)this.instance).hasTitle();
            }

            public String getTitle() {
                return ((NoticeData)this.instance).getTitle();
            }

            public ByteString getTitleBytes() {
                return ((NoticeData)this.instance).getTitleBytes();
            }

            public NoticeData.Builder setTitle(String value) {
                this.copyOnWrite();
                ((NoticeData)this.instance).setTitle(value);
                return this;
            }

            public NoticeData.Builder clearTitle() {
                this.copyOnWrite();
                ((NoticeData)this.instance).clearTitle();
                return this;
            }

            public NoticeData.Builder setTitleBytes(ByteString value) {
                this.copyOnWrite();
                ((NoticeData)this.instance).setTitleBytes(value);
                return this;
            }

            public boolean hasTimeStamp() {
                return ((NoticeData)this.instance).hasTimeStamp();
            }

            public long getTimeStamp() {
                return ((NoticeData)this.instance).getTimeStamp();
            }

            public NoticeData.Builder setTimeStamp(long value) {
                // Marks timeStamp present even for 0; the value is stored as is and written
                // unsigned.
                this.copyOnWrite();
                ((NoticeData)this.instance).setTimeStamp(value);
                return this;
            }

            public NoticeData.Builder clearTimeStamp() {
                this.copyOnWrite();
                ((NoticeData)this.instance).clearTimeStamp();
                return this;
            }

            public boolean hasVerifyDate() {
                return ((NoticeData)this.instance).hasVerifyDate();
            }

            public long getVerifyDate() {
                return ((NoticeData)this.instance).getVerifyDate();
            }

            public NoticeData.Builder setVerifyDate(long value) {
                // Same as setTimeStamp, but for field 4.
                this.copyOnWrite();
                ((NoticeData)this.instance).setVerifyDate(value);
                return this;
            }

            public NoticeData.Builder clearVerifyDate() {
                this.copyOnWrite();
                ((NoticeData)this.instance).clearVerifyDate();
                return this;
            }

            public boolean hasApi() {
                return ((NoticeData)this.instance).hasApi();
            }

            public String getApi() {
                return ((NoticeData)this.instance).getApi();
            }

            public ByteString getApiBytes() {
                return ((NoticeData)this.instance).getApiBytes();
            }

            /**
             * A null api throws from the private setter after copyOnWrite, leaving the field
             * unchanged.
             */
            public NoticeData.Builder setApi(String value) {
                this.copyOnWrite();
                ((NoticeData)this.instance).setApi(value);
                return this;
            }

            public NoticeData.Builder clearApi() {
                this.copyOnWrite();
                ((NoticeData)this.instance).clearApi();
                return this;
            }

            public NoticeData.Builder setApiBytes(ByteString value) {
                this.copyOnWrite();
                ((NoticeData)this.instance).setApiBytes(value);
                return this;
            }

            public boolean hasParam() {
                return ((NoticeData)this.instance).hasParam();
            }

            public String getParam() {
                return ((NoticeData)this.instance).getParam();
            }

            public ByteString getParamBytes() {
                return ((NoticeData)this.instance).getParamBytes();
            }

            public NoticeData.Builder setParam(String value) {
                this.copyOnWrite();
                ((NoticeData)this.instance).setParam(value);
                return this;
            }

            public NoticeData.Builder clearParam() {
                this.copyOnWrite();
                ((NoticeData)this.instance).clearParam();
                return this;
            }

            public NoticeData.Builder setParamBytes(ByteString value) {
                // Stores the bytes decoded as UTF-8, so getParam returns the decoded text.
                this.copyOnWrite();
                ((NoticeData)this.instance).setParamBytes(value);
                return this;
            }
        }
    }
}
