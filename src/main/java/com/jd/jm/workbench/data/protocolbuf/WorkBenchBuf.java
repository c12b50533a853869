/*
 * Defines protobuf-lite message types for to-do data: a response holding a code, a description, a
 * flag and a list of items; the item record itself; a request holding a list of item id strings; a
 * request holding one item id and a boolean state; and two code-plus-description replies. Each
 * message keeps its fields in private slots plus a presence bitmask, and GeneratedMessageLite runs
 * parsing, merging, the required-field check and freezing through each class's dynamicMethod
 * switch. Builders wrap a private instance, call copyOnWrite before every change, and forward to
 * the message's private mutators. A frozen default instance per type seeds builders and parsers,
 * and writeTo and getSerializedSize must agree field by field.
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
 * Holder for the nested message types; its private constructor means it is never instantiated, and
 * all real behaviour lives in the nested classes.
 */
public final class WorkBenchBuf {
    private WorkBenchBuf() {
    }

    /**
     * Left empty because none of the messages here declare extensions, so there is nothing to add
     * to the registry; callers may still pass any registry to the parse overloads.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface TodoRespOrBuilder extends MessageLiteOrBuilder {
        int getCode();

        String getDesc();

        ByteString getDescBytes();

        boolean getRedShow();

        TodoItem getItems(int index);

        int getItemsCount();

        List<TodoItem> getItemsList();

        boolean hasCode();

        boolean hasDesc();

        boolean hasRedShow();
    }

    public static final class TodoResp extends GeneratedMessageLite<TodoResp, TodoResp.Builder> implements TodoRespOrBuilder {
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int DESC_FIELD_NUMBER = 2;
        /**
         * Shared empty message, frozen in the static block; builders, parsers and clearDesc all
         * read from it, so it must never be changed after class load.
         */
        private static final TodoResp DEFAULT_INSTANCE;
        public static final int ITEMS_FIELD_NUMBER = 4;
        /**
         * Created lazily in the GET_PARSER case; volatile so the double-checked locking there
         * publishes a fully built parser to every thread.
         */
        private static volatile Parser<TodoResp> PARSER = null;
        public static final int REDSHOW_FIELD_NUMBER = 3;
        /**
         * Presence bits: 1 for code, 2 for desc, 4 for redShow. Setters OR a bit in, clears AND it
         * out, and writeTo and getSerializedSize only emit fields whose bit is on.
         */
        private int bitField0_;
        private int code_;
        /**
         * Cached answer of the required-field check: -1 not yet computed, 0 incomplete, 1
         * complete; IS_INITIALIZED reads and writes it.
         */
        private byte memoizedIsInitialized = -1;
        private String desc_ = "";
        /**
         * Begins as the shared empty list, which cannot be modified; every mutation path first
         * swaps in a private copy through ensureItemsIsMutable or the same check inlined in the
         * parser.
         */
        private Internal.ProtobufList<TodoItem> items_ = GeneratedMessageLite.emptyProtobufList();
        private boolean redShow_;

        static {
            // Creates and freezes the default instance once, at class load; makeImmutable reaches
            // the MAKE_IMMUTABLE case below, which locks the items list so no caller can alter the
            // shared empty state.
            TodoResp defaultInstance = new TodoResp();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        /**
         * Private so instances come only from the static block, the NEW_MUTABLE_INSTANCE case, or
         * parsing.
         */
        private TodoResp() {
        }

        /**
         * Appends each element of iterable, in iteration order, after making sure items_ is a
         * private mutable list rather than the shared frozen one.
         */
        private void addAllItems(Iterable<? extends TodoItem> iterable) {
            ensureItemsIsMutable();
            AbstractMessageLite.addAll(iterable, this.items_);
        }

        /**
         * Null is rejected before the list is touched, so a failed call leaves items_ exactly as
         * it was; otherwise the item goes to the end.
         */
        private void addItems(TodoItem todoItem) {
            Objects.requireNonNull(todoItem);
            ensureItemsIsMutable();
            this.items_.add(todoItem);
        }

        /**
         * Unsets code and resets the stored value to 0 so getCode matches an unset field; because
         * code is required, the message then fails IS_INITIALIZED.
         */
        private void clearCode() {
            int bits = this.bitField0_;
            // -2 is ~1 in two's complement, so the AND drops only the code bit and leaves desc and
            // redShow bits untouched.
            this.bitField0_ = bits & -2;
            this.code_ = 0;
        }

        /**
         * -3 is ~2, clearing just the desc bit; the stored text is replaced with the default
         * instance's value so getDesc no longer returns the old description.
         */
        private void clearDesc() {
            int bits = this.bitField0_;
            this.bitField0_ = bits & -3;
            this.desc_ = getDefaultInstance().getDesc();
        }

        /**
         * Swaps in the shared empty list instead of clearing in place, so a list still held
         * elsewhere is not emptied; the next add copies it again.
         */
        private void clearItems() {
            this.items_ = GeneratedMessageLite.emptyProtobufList();
        }

        /**
         * -5 is ~4, so only the redShow bit is dropped; the value returns to false.
         */
        private void clearRedShow() {
            int bits = this.bitField0_;
            this.bitField0_ = bits & -5;
            this.redShow_ = false;
        }

        /**
         * Copies the list only when it is frozen, either the shared empty list or one locked by
         * makeImmutable; once a private copy exists, later calls are a cheap check.
         */
        private void ensureItemsIsMutable() {
            if (!this.items_.isModifiable()) {
                this.items_ = GeneratedMessageLite.mutableCopy(this.items_);
            }
        }

        /**
         * Frozen empty message; every field reads as unset and the item list is empty.
         */
        public static TodoResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Starts a builder on the default instance; the first mutating call copies it, so the
         * shared default is never changed.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes as one message, so several
         * messages written back to back on one stream can be read one at a time.
         */
        public static TodoResp parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        /**
         * Parses the whole ByteString as one message; like every overload here it hands the
         * default instance to GeneratedMessageLite as the prototype for a fresh mutable message.
         */
        public static TodoResp parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        /**
         * Goes through getParserForType, which reaches the GET_PARSER case, so all callers share
         * the one lazily built parser.
         */
        public static Parser<TodoResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * The index must be within 0 to size-1, or the list's own bounds check throws; later items
         * shift down one place.
         */
        private void removeItems(int index) {
            ensureItemsIsMutable();
            this.items_.remove(index);
        }

        /**
         * Any int is accepted. It is written as uint32, so -1 becomes the full 5-byte varint
         * 0xFFFFFFFF and reads back through readUInt32 as -1 again.
         */
        private void setCode(int code) {
            this.bitField0_ |= 1;
            this.code_ = code;
        }

        /**
         * Null is rejected before the presence bit is set, so a failed call leaves both bit and
         * value unchanged.
         */
        private void setDesc(String desc) {
            Objects.requireNonNull(desc);
            this.bitField0_ |= 2;
            this.desc_ = desc;
        }

        /**
         * Decodes the bytes as UTF-8 and keeps only the resulting String; getDescBytes re-encodes
         * on demand.
         */
        private void setDescBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            this.bitField0_ |= 2;
            this.desc_ = byteString.toStringUtf8();
        }

        /**
         * Replaces an existing position only, it cannot grow the list; null is rejected before the
         * list is copied.
         */
        private void setItems(int index, TodoItem todoItem) {
            Objects.requireNonNull(todoItem);
            ensureItemsIsMutable();
            this.items_.set(index, todoItem);
        }

        /**
         * Sets bit 4 even when value is false, so an explicit false is still serialized and still
         * reported by hasRedShow.
         */
        private void setRedShow(boolean redShow) {
            this.bitField0_ |= 4;
            this.redShow_ = redShow;
        }

        /**
         * Single dispatch point GeneratedMessageLite calls for creating instances, the
         * required-field check, builders, freezing, merging, stream parsing and parser lookup;
         * arg0 and arg1 mean something different in each case. It declares no checked exceptions,
         * which is why parse errors below are wrapped in RuntimeException.
         */
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0,
                Object arg1
        ) {
            switch (method) {
                // Fresh empty message with its own state, used as the target when parsing or when
                // a builder needs a private copy.
                case NEW_MUTABLE_INSTANCE:
                    return new TodoResp();
                // A non-null return means every required field is present, null means one is
                // missing; a cached 1 or 0 answers at once without walking the items again.
                case IS_INITIALIZED: {
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    // arg0 is a Boolean saying whether this call may cache its answer; when false
                    // the result is computed but memoizedIsInitialized stays -1.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // code is the only required scalar in this message; desc and redShow may be
                    // absent.
                    if (!hasCode()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Each nested item must pass its own check, which requires id, name, value and
                    // display. Example: with items [complete, missing name] the loop fails at i =
                    // 1 and the whole response counts as incomplete.
                    for (int i = 0; i < getItemsCount(); i++) {
                        if (!getItems(i).isInitialized()) {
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
                }
                case NEW_BUILDER:
                    return new Builder();
                // Only the item list needs locking; the scalar fields hold immutable values
                // already.
                case MAKE_IMMUTABLE:
                    this.items_.makeImmutable();
                    return null;
                // Combines this message with arg1 field by field; each visitor call gets both
                // presence flags and both values and returns the value to keep, so the same code
                // serves merging and other whole-message visits.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    TodoResp other = (TodoResp) arg1;
                    this.code_ = visitor.visitInt(
                            hasCode(),
                            this.code_,
                            other.hasCode(),
                            other.code_
                    );
                    this.desc_ = visitor.visitString(
                            hasDesc(),
                            this.desc_,
                            other.hasDesc(),
                            other.desc_
                    );
                    this.redShow_ = visitor.visitBoolean(
                            hasRedShow(),
                            this.redShow_,
                            other.hasRedShow(),
                            other.redShow_
                    );
                    // Lists carry no presence flags, so only the two lists are passed and the
                    // visitor decides how they combine.
                    this.items_ = visitor.visitList(this.items_, other.items_);
                    // Presence bits are merged only for the merge visitor, so a field set on
                    // either side stays set. Example: this has bits 1 (code), the other has 6
                    // (desc and redShow), the result is 7.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tag and value pairs into this instance until the input ends or
                // parseUnknownField asks to stop. A scalar seen twice keeps the later value, while
                // each items record appends, so repeated records build up the list.
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag is (field number << 3) | wire type: 8 is field 1 as varint, 18
                            // field 2 as length-delimited, 24 field 3 as varint and 34 field 4 as
                            // length-delimited; 0 marks the end of input.
                            int tag = codedInputStream.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                this.bitField0_ |= 1;
                                // readUInt32 returns the raw 32 bits as an int, so wire values
                                // above 2147483647 arrive as negative numbers.
                                this.code_ = codedInputStream.readUInt32();
                            } else if (tag == 18) {
                                // The string is read before the bit is set, so a truncated string
                                // throws without marking desc present.
                                String value = codedInputStream.readString();
                                this.bitField0_ |= 2;
                                this.desc_ = value;
                            } else if (tag == 24) {
                                this.bitField0_ |= 4;
                                this.redShow_ = codedInputStream.readBool();
                            } else if (tag == 34) {
                                // Same copy-before-add rule as ensureItemsIsMutable, inlined here
                                // so the list is copied at most once per parse.
                                if (!this.items_.isModifiable()) {
                                    this.items_ = GeneratedMessageLite.mutableCopy(this.items_);
                                }
                                this.items_.add(codedInputStream.readMessage(
                                        TodoItem.parser(),
                                        extensionRegistryLite
                                ));
                            } else if (!parseUnknownField(tag, codedInputStream)) {
                                // Tags not handled above go to parseUnknownField, which keeps them
                                // so writeTo can emit them again; a false return ends the loop the
                                // same way tag 0 does.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped in RuntimeException because dynamicMethod cannot throw a
                            // checked exception; setUnfinishedMessage attaches this partly filled
                            // message so callers can see what was read before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // A plain I/O failure is first turned into
                            // InvalidProtocolBufferException so callers handle one exception type,
                            // and it too carries the partial message.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()
                                    ).setUnfinishedMessage(this));
                        }
                    }
                    // falls through
                case GET_DEFAULT_INSTANCE:
                    // Also the result of the MERGE_FROM_STREAM fall-through; the parsed data lives
                    // in this instance, and the returned default carries none of it.
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking: the unlocked read skips the lock once PARSER exists,
                    // and the locked recheck stops two threads from each creating a parser.
                    if (PARSER == null) {
                        synchronized (TodoResp.class) {
                            if (PARSER == null) {
                                // The parser builds each message from DEFAULT_INSTANCE, which
                                // brings it back to NEW_MUTABLE_INSTANCE and MERGE_FROM_STREAM
                                // above.
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                        DEFAULT_INSTANCE
                                );
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Operations this message does not handle fail at once instead of returning a
                    // misleading value.
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Returns 0 when code was never set; only hasCode tells an unset code from an explicit 0.
         */
        @Override // TodoRespOrBuilder
        public int getCode() {
            return this.code_;
        }

        /**
         * Never null, since the field starts from a string literal and every setter rejects null.
         */
        @Override // TodoRespOrBuilder
        public String getDesc() {
            return this.desc_;
        }

        /**
         * Encodes desc_ to UTF-8 on each call, so every call builds a new ByteString.
         */
        @Override // TodoRespOrBuilder
        public ByteString getDescBytes() {
            return ByteString.copyFromUtf8(this.desc_);
        }

        /**
         * The index must lie within the list; an out-of-range index throws from the list itself.
         */
        @Override // TodoRespOrBuilder
        public TodoItem getItems(int index) {
            return this.items_.get(index);
        }

        /**
         * 0 when no items were parsed or added.
         */
        @Override // TodoRespOrBuilder
        public int getItemsCount() {
            return this.items_.size();
        }

        /**
         * Returns items_ itself, not a copy; on a message frozen by makeImmutable that list
         * rejects changes.
         */
        @Override // TodoRespOrBuilder
        public List<TodoItem> getItemsList() {
            return this.items_;
        }

        /**
         * Same element as getItems, typed through the read-only item interface.
         */
        public TodoItemOrBuilder getItemsOrBuilder(int index) {
            return this.items_.get(index);
        }

        /**
         * Same backing list as getItemsList, widened to the read-only element type.
         */
        public List<? extends TodoItemOrBuilder> getItemsOrBuilderList() {
            return this.items_;
        }

        /**
         * Reads false both when unset and when set to false; hasRedShow tells the two apart.
         */
        @Override // TodoRespOrBuilder
        public boolean getRedShow() {
            return this.redShow_;
        }

        /**
         * Computes the exact byte length writeTo will produce and caches it, -1 meaning not yet
         * computed. Only fields with their presence bit count. Example: code 200 (tag 1 byte plus
         * 2-byte varint, 3), desc "ok" (tag, length, 2 bytes, 4), redShow true (2) and no items
         * give 9.
         */
        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
        public int getSerializedSize() {
            int memoizedSize = this.memoizedSerializedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            // The ternary seeds size with the code field's bytes, or 0 when code is unset; the
            // added 0 has no effect.
            int size = (this.bitField0_ & 1) == 1 ? 0 + CodedOutputStream.computeUInt32Size(
                    1,
                    this.code_
            ) : 0;
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeStringSize(2, getDesc());
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeBoolSize(3, this.redShow_);
            }
            // Each item costs one tag byte, a varint length and the item's own size, which that
            // item caches in turn.
            for (int i = 0; i < this.items_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(
                        4,
                        this.items_.get(i)
                );
            }
            // Unknown fields kept from parsing are written back by writeTo, so their bytes count
            // toward the total too.
            int serializedSize = size + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = serializedSize;
            return serializedSize;
        }

        /**
         * Presence is read from bitField0_ alone; bit 1 is set by setCode, by parsing tag 8, or by
         * merging.
         */
        @Override // TodoRespOrBuilder
        public boolean hasCode() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Bit 2 is set by setDesc, setDescBytes, parsing tag 18, or merging.
         */
        @Override // TodoRespOrBuilder
        public boolean hasDesc() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Bit 4 is set by setRedShow, parsing tag 24, or merging.
         */
        @Override // TodoRespOrBuilder
        public boolean hasRedShow() {
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * Writes set fields in ascending field-number order, then every item, then the kept
         * unknown fields; the conditions must match getSerializedSize exactly, since
         * length-prefixed output relies on that size.
         */
        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeUInt32(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeString(2, getDesc());
            }
            if ((this.bitField0_ & 4) == 4) {
                codedOutputStream.writeBool(3, this.redShow_);
            }
            for (int i = 0; i < this.items_.size(); i++) {
                codedOutputStream.writeMessage(4, this.items_.get(i));
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<TodoResp, TodoResp.Builder> implements TodoRespOrBuilder {
            /**
             * Starts by wrapping the shared default instance; nothing is copied until the first
             * change.
             */
            private Builder() {
                super(TodoResp.DEFAULT_INSTANCE);
            }

            /**
             * Appends each element of iterable to the end of the item list, in iteration order.
             */
            public Builder addAllItems(Iterable<? extends TodoItem> iterable) {
                copyOnWrite();
                ((TodoResp) this.instance).addAllItems(iterable);
                return this;
            }

            /**
             * Appends one item; null throws before anything changes.
             */
            public Builder addItems(TodoItem todoItem) {
                copyOnWrite();
                ((TodoResp) this.instance).addItems(todoItem);
                return this;
            }

            /**
             * Unsets code; since code is required, a builder left this way cannot produce a
             * complete message.
             */
            public Builder clearCode() {
                copyOnWrite();
                ((TodoResp) this.instance).clearCode();
                return this;
            }

            /**
             * Unsets desc and drops its text.
             */
            public Builder clearDesc() {
                copyOnWrite();
                ((TodoResp) this.instance).clearDesc();
                return this;
            }

            /**
             * Drops every item by pointing at the shared empty list.
             */
            public Builder clearItems() {
                copyOnWrite();
                ((TodoResp) this.instance).clearItems();
                return this;
            }

            /**
             * Unsets redShow so it is no longer written.
             */
            public Builder clearRedShow() {
                copyOnWrite();
                ((TodoResp) this.instance).clearRedShow();
                return this;
            }

            /**
             * Getters from here on read the current wrapped instance and never trigger a copy.
             */
            @Override // TodoRespOrBuilder
            public int getCode() {
                return ((TodoResp) this.instance).getCode();
            }

            @Override // TodoRespOrBuilder
            public String getDesc() {
                return ((TodoResp) this.instance).getDesc();
            }

            @Override // TodoRespOrBuilder
            public ByteString getDescBytes() {
                return ((TodoResp) this.instance).getDescBytes();
            }

            @Override // TodoRespOrBuilder
            public TodoItem getItems(int i) {
                return ((TodoResp) this.instance).getItems(i);
            }

            @Override // TodoRespOrBuilder
            public int getItemsCount() {
                return ((TodoResp) this.instance).getItemsCount();
            }

            /**
             * Wrapped as unmodifiable so callers cannot edit the list behind copyOnWrite; the view
             * wraps the list held at the time of the call, and after a later change the builder
             * may hold a different list, so fetch it again rather than keep the view.
             */
            @Override // TodoRespOrBuilder
            public List<TodoItem> getItemsList() {
                return Collections.unmodifiableList(((TodoResp) this.instance).getItemsList());
            }

            @Override // TodoRespOrBuilder
            public boolean getRedShow() {
                return ((TodoResp) this.instance).getRedShow();
            }

            @Override // TodoRespOrBuilder
            public boolean hasCode() {
                return ((TodoResp) this.instance).hasCode();
            }

            @Override // TodoRespOrBuilder
            public boolean hasDesc() {
                return ((TodoResp) this.instance).hasDesc();
            }

            @Override // TodoRespOrBuilder
            public boolean hasRedShow() {
                return ((TodoResp) this.instance).hasRedShow();
            }

            /**
             * Removes the item at i; the list checks the index and shifts later items down.
             */
            public Builder removeItems(int i) {
                copyOnWrite();
                ((TodoResp) this.instance).removeItems(i);
                return this;
            }

            /**
             * Sets code and its presence bit; the value is not range-checked.
             */
            public Builder setCode(int i) {
                copyOnWrite();
                ((TodoResp) this.instance).setCode(i);
                return this;
            }

            /**
             * Sets desc; null throws without changing the builder's message.
             */
            public Builder setDesc(String str) {
                copyOnWrite();
                ((TodoResp) this.instance).setDesc(str);
                return this;
            }

            /**
             * Decodes the UTF-8 bytes into desc; null throws.
             */
            public Builder setDescBytes(ByteString byteString) {
                copyOnWrite();
                ((TodoResp) this.instance).setDescBytes(byteString);
                return this;
            }

            /**
             * Replaces an existing position; it cannot extend the list.
             */
            public Builder setItems(int i, TodoItem todoItem) {
                copyOnWrite();
                ((TodoResp) this.instance).setItems(i, todoItem);
                return this;
            }

            /**
             * Sets redShow and marks it present, even for false.
             */
            public Builder setRedShow(boolean value) {
                copyOnWrite();
                ((TodoResp) this.instance).setRedShow(value);
                return this;
            }

            /**
             * Inserts at i, shifting later items; i may equal the current count to append.
             */
            public Builder addItems(int i, TodoItem todoItem) {
                copyOnWrite();
                ((TodoResp) this.instance).addItems(i, todoItem);
                return this;
            }

            /**
             * Builds the given item builder now and stores the result, so later edits to that
             * builder do not reach this list.
             */
            public Builder setItems(int i, TodoItem.Builder builder) {
                copyOnWrite();
                ((TodoResp) this.instance).setItems(i, builder);
                return this;
            }

            /**
             * Builds the item builder and appends the built item.
             */
            public Builder addItems(TodoItem.Builder builder) {
                copyOnWrite();
                ((TodoResp) this.instance).addItems(builder);
                return this;
            }

            /**
             * Builds the item builder and inserts the result at i.
             */
            public Builder addItems(int i, TodoItem.Builder builder) {
                copyOnWrite();
                ((TodoResp) this.instance).addItems(i, builder);
                return this;
            }
        }

        /**
         * Builder seeded by merging the given message into an empty one, so its set fields,
         * presence bits and items are carried over.
         */
        public static Builder newBuilder(TodoResp todoResp) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(todoResp);
        }

        public static TodoResp parseDelimitedFrom(
                InputStream inputStream,
                ExtensionRegistryLite extensionRegistryLite
        ) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE,
                    inputStream,
                    extensionRegistryLite
            );
        }

        /**
         * Parses the whole ByteString with the given registry.
         */
        public static TodoResp parseFrom(
                ByteString byteString,
                ExtensionRegistryLite extensionRegistryLite
        ) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE,
                    byteString,
                    extensionRegistryLite
            );
        }

        /**
         * Parses the whole array as one message.
         */
        public static TodoResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Parses the whole array, passing the registry on to nested reads.
         */
        public static TodoResp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistryLite
        ) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE,
                    data,
                    extensionRegistryLite
            );
        }

        /**
         * Reads until the stream ends; use parseDelimitedFrom when several messages share one
         * stream.
         */
        public static TodoResp parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        /**
         * Reads the stream to its end with the given registry.
         */
        public static TodoResp parseFrom(
                InputStream inputStream,
                ExtensionRegistryLite extensionRegistryLite
        ) throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE,
                    inputStream,
                    extensionRegistryLite
            );
        }

        /**
         * Reads from an existing CodedInputStream, so the caller controls its limits and position.
         */
        public static TodoResp parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        /**
         * Same as above, passing the registry on to nested reads.
         */
        public static TodoResp parseFrom(
                CodedInputStream codedInputStream,
                ExtensionRegistryLite extensionRegistryLite
        ) throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE,
                    codedInputStream,
                    extensionRegistryLite
            );
        }

        /**
         * Inserts at i; any i from 0 to size is valid, anything else throws from the list; null is
         * rejected first.
         */
        private void addItems(int i, TodoItem todoItem) {
            Objects.requireNonNull(todoItem);
            ensureItemsIsMutable();
            this.items_.add(i, todoItem);
        }

        /**
         * Calls build() on the item builder, which checks the item's required fields, then stores
         * the built item at i.
         */
        private void setItems(int i, TodoItem.Builder builder) {
            ensureItemsIsMutable();
            this.items_.set(i, builder.build());
        }

        /**
         * Builds the item builder and appends the result.
         */
        private void addItems(TodoItem.Builder builder) {
            ensureItemsIsMutable();
            this.items_.add(builder.build());
        }

        /**
         * Builds the item builder and inserts the result at i.
         */
        private void addItems(int i, TodoItem.Builder builder) {
            ensureItemsIsMutable();
            this.items_.add(i, builder.build());
        }
    }

    public interface TodoItemOrBuilder extends MessageLiteOrBuilder {
        String getApi();

        ByteString getApiBytes();

        String getCategoryCode();

        ByteString getCategoryCodeBytes();

        int getCategoryIndex();

        String getCategoryName();

        ByteString getCategoryNameBytes();

        boolean getDisplay();

        boolean getDisplayBubble();

        String getId();

        ByteString getIdBytes();

        int getMoveable();

        String getName();

        ByteString getNameBytes();

        String getParam();

        ByteString getParamBytes();

        boolean getShowNew();

        String getValue();

        ByteString getValueBytes();

        boolean hasApi();

        boolean hasCategoryCode();

        boolean hasCategoryIndex();

        boolean hasCategoryName();

        boolean hasDisplay();

        boolean hasDisplayBubble();

        boolean hasId();

        boolean hasMoveable();

        boolean hasName();

        boolean hasParam();

        boolean hasShowNew();

        boolean hasValue();
    }

    /**
     * One list entry with twelve optional-or-required scalar fields numbered 1 to 12.
     * IS_INITIALIZED requires id, name, value and display; the other eight may be absent.
     */
    public static final class TodoItem
            extends GeneratedMessageLite<TodoItem, TodoItem.Builder> implements TodoItemOrBuilder {
        /**
         * Wire field numbers; the constants are declared alphabetically, not in field-number
         * order.
         */
        public static final int API_FIELD_NUMBER = 5;
        public static final int CATEGORYCODE_FIELD_NUMBER = 9;
        public static final int CATEGORYINDEX_FIELD_NUMBER = 11;
        public static final int CATEGORYNAME_FIELD_NUMBER = 10;
        /**
         * Frozen empty item shared by builders, parsers and the clear methods of string fields.
         */
        private static final TodoItem DEFAULT_INSTANCE;
        public static final int DISPLAYBUBBLE_FIELD_NUMBER = 12;
        public static final int DISPLAY_FIELD_NUMBER = 8;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int MOVEABLE_FIELD_NUMBER = 4;
        public static final int NAME_FIELD_NUMBER = 2;
        public static final int PARAM_FIELD_NUMBER = 6;
        /**
         * Created lazily in GET_PARSER under double-checked locking.
         */
        private static volatile Parser<TodoItem> PARSER = null;
        public static final int SHOWNEW_FIELD_NUMBER = 7;
        public static final int VALUE_FIELD_NUMBER = 3;
        /**
         * Presence bit for field n is 1 << (n - 1): id 1, name 2, value 4, moveable 8, api 16,
         * param 32, showNew 64, display 128, categoryCode 256, categoryName 512, categoryIndex
         * 1024, displayBubble 2048.
         */
        private int bitField0_;
        private int categoryIndex_;
        private boolean displayBubble_;
        private boolean display_;
        /**
         * Cached required-field result: -1 unknown, 0 incomplete, 1 complete.
         */
        private byte memoizedIsInitialized = -1;
        private String id_ = "";
        private int moveable_;
        private String name_ = "";
        private String value_ = "";
        private String api_ = "";
        private String param_ = "";
        private boolean showNew_;
        private String categoryCode_ = "";
        private String categoryName_ = "";

        static {
            // Builds and freezes the shared default instance at class load.
            TodoItem defaultInstance = new TodoItem();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private TodoItem() {
        }

        /**
         * -17 is ~16, dropping only the api bit; the text is reset to the default instance's
         * value.
         */
        private void clearApi() {
            this.bitField0_ &= -17;
            this.api_ = getDefaultInstance().getApi();
        }

        /**
         * -257 is ~256, dropping only the categoryCode bit.
         */
        private void clearCategoryCode() {
            this.bitField0_ &= -257;
            this.categoryCode_ = getDefaultInstance().getCategoryCode();
        }

        /**
         * -1025 is ~1024, dropping only the categoryIndex bit; the value returns to 0.
         */
        private void clearCategoryIndex() {
            this.bitField0_ &= -1025;
            this.categoryIndex_ = 0;
        }

        /**
         * -513 is ~512, dropping only the categoryName bit.
         */
        private void clearCategoryName() {
            this.bitField0_ &= -513;
            this.categoryName_ = getDefaultInstance().getCategoryName();
        }

        /**
         * -129 is ~128; display is required, so clearing it makes the item fail IS_INITIALIZED
         * even though getDisplay still reads false.
         */
        private void clearDisplay() {
            this.bitField0_ &= -129;
            this.display_ = false;
        }

        /**
         * -2049 is ~2048, dropping only the displayBubble bit.
         */
        private void clearDisplayBubble() {
            this.bitField0_ &= -2049;
            this.displayBubble_ = false;
        }

        /**
         * -2 is ~1; id is required, so the item becomes incomplete.
         */
        private void clearId() {
            this.bitField0_ &= -2;
            this.id_ = getDefaultInstance().getId();
        }

        /**
         * -9 is ~8, dropping only the moveable bit.
         */
        private void clearMoveable() {
            this.bitField0_ &= -9;
            this.moveable_ = 0;
        }

        /**
         * -3 is ~2; name is required, so the item becomes incomplete.
         */
        private void clearName() {
            this.bitField0_ &= -3;
            this.name_ = getDefaultInstance().getName();
        }

        /**
         * -33 is ~32, dropping only the param bit.
         */
        private void clearParam() {
            this.bitField0_ &= -33;
            this.param_ = getDefaultInstance().getParam();
        }

        /**
         * -65 is ~64, dropping only the showNew bit.
         */
        private void clearShowNew() {
            this.bitField0_ &= -65;
            this.showNew_ = false;
        }

        /**
         * -5 is ~4; value is required, so the item becomes incomplete.
         */
        private void clearValue() {
            this.bitField0_ &= -5;
            this.value_ = getDefaultInstance().getValue();
        }

        public static TodoItem getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Starts a builder on the default instance; nothing is copied until the first change.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Reads a varint length prefix and then one item of that length.
         */
        public static TodoItem parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static TodoItem parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static Parser<TodoItem> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Null is rejected before the api bit (16) is set.
         */
        private void setApi(String str) {
            Objects.requireNonNull(str);
            this.bitField0_ |= 16;
            this.api_ = str;
        }

        /**
         * Decodes UTF-8 bytes into api and marks it present.
         */
        private void setApiBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            this.bitField0_ |= 16;
            this.api_ = byteString.toStringUtf8();
        }

        /**
         * Null is rejected before the categoryCode bit (256) is set.
         */
        private void setCategoryCode(String str) {
            Objects.requireNonNull(str);
            this.bitField0_ |= 256;
            this.categoryCode_ = str;
        }

        private void setCategoryCodeBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            this.bitField0_ |= 256;
            this.categoryCode_ = byteString.toStringUtf8();
        }

        /**
         * Stored as int and written as uint32, so a negative index takes a 5-byte varint.
         */
        private void setCategoryIndex(int i) {
            this.bitField0_ |= 1024;
            this.categoryIndex_ = i;
        }

        /**
         * Null is rejected before the categoryName bit (512) is set.
         */
        private void setCategoryName(String str) {
            Objects.requireNonNull(str);
            this.bitField0_ |= 512;
            this.categoryName_ = str;
        }

        private void setCategoryNameBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            this.bitField0_ |= 512;
            this.categoryName_ = byteString.toStringUtf8();
        }

        /**
         * Sets bit 128 even for false, which is enough to satisfy the required display check.
         */
        private void setDisplay(boolean value) {
            this.bitField0_ |= 128;
            this.display_ = value;
        }

        /**
         * Sets bit 2048 even for false, so an explicit false is written.
         */
        private void setDisplayBubble(boolean value) {
            this.bitField0_ |= 2048;
            this.displayBubble_ = value;
        }

        /**
         * Null is rejected before the id bit (1) is set; id is one of the four required fields.
         */
        private void setId(String str) {
            Objects.requireNonNull(str);
            this.bitField0_ |= 1;
            this.id_ = str;
        }

        private void setIdBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            this.bitField0_ |= 1;
            this.id_ = byteString.toStringUtf8();
        }

        /**
         * Stored as int and written as uint32; there is no range check.
         */
        private void setMoveable(int i) {
            this.bitField0_ |= 8;
            this.moveable_ = i;
        }

        /**
         * Null is rejected before the name bit (2) is set; name is required.
         */
        private void setName(String str) {
            Objects.requireNonNull(str);
            this.bitField0_ |= 2;
            this.name_ = str;
        }

        private void setNameBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            this.bitField0_ |= 2;
            this.name_ = byteString.toStringUtf8();
        }

        /**
         * Null is rejected before the param bit (32) is set.
         */
        private void setParam(String str) {
            Objects.requireNonNull(str);
            this.bitField0_ |= 32;
            this.param_ = str;
        }

        private void setParamBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            this.bitField0_ |= 32;
            this.param_ = byteString.toStringUtf8();
        }

        /**
         * Sets bit 64 even for false.
         */
        private void setShowNew(boolean value) {
            this.bitField0_ |= 64;
            this.showNew_ = value;
        }

        /**
         * Null is rejected before the value bit (4) is set; value is required.
         */
        private void setValue(String str) {
            Objects.requireNonNull(str);
            this.bitField0_ |= 4;
            this.value_ = str;
        }

        private void setValueBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            this.bitField0_ |= 4;
            this.value_ = byteString.toStringUtf8();
        }

        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0,
                Object arg1
        ) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new TodoItem();
                // Checks required fields in the order id, name, value, display; the first one
                // missing returns null. Example: an item with id, name and value but without bit
                // 128 is incomplete even though getDisplay reads false.
                case IS_INITIALIZED:
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    // When arg0 is false the answer is computed but not cached.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    if (!hasId()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    } else if (!hasName()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    } else if (!hasValue()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    } else if (!hasDisplay()) {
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
                case NEW_BUILDER:
                    return new Builder();
                case MAKE_IMMUTABLE:
                    return null;
                // Visits all twelve fields in field-number order; presence bits are ORed only for
                // the merge visitor so a field set on either side stays set.
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    TodoItem todoItem = (TodoItem) arg1;
                    this.id_ = visitor.visitString(hasId(), this.id_, todoItem.hasId(), todoItem.id_);
                    this.name_ = visitor.visitString(
                            hasName(),
                            this.name_,
                            todoItem.hasName(),
                            todoItem.name_
                    );
                    this.value_ = visitor.visitString(
                            hasValue(),
                            this.value_,
                            todoItem.hasValue(),
                            todoItem.value_
                    );
                    this.moveable_ = visitor.visitInt(
                            hasMoveable(),
                            this.moveable_,
                            todoItem.hasMoveable(),
                            todoItem.moveable_
                    );
                    this.api_ = visitor.visitString(
                            hasApi(),
                            this.api_,
                            todoItem.hasApi(),
                            todoItem.api_
                    );
                    this.param_ = visitor.visitString(
                            hasParam(),
                            this.param_,
                            todoItem.hasParam(),
                            todoItem.param_
                    );
                    this.showNew_ = visitor.visitBoolean(
                            hasShowNew(),
                            this.showNew_,
                            todoItem.hasShowNew(),
                            todoItem.showNew_
                    );
                    this.display_ = visitor.visitBoolean(
                            hasDisplay(),
                            this.display_,
                            todoItem.hasDisplay(),
                            todoItem.display_
                    );
                    this.categoryCode_ = visitor.visitString(
                            hasCategoryCode(),
                            this.categoryCode_,
                            todoItem.hasCategoryCode(),
                            todoItem.categoryCode_
                    );
                    this.categoryName_ = visitor.visitString(
                            hasCategoryName(),
                            this.categoryName_,
                            todoItem.hasCategoryName(),
                            todoItem.categoryName_
                    );
                    this.categoryIndex_ = visitor.visitInt(
                            hasCategoryIndex(),
                            this.categoryIndex_,
                            todoItem.hasCategoryIndex(),
                            todoItem.categoryIndex_
                    );
                    this.displayBubble_ = visitor.visitBoolean(
                            hasDisplayBubble(),
                            this.displayBubble_,
                            todoItem.hasDisplayBubble(),
                            todoItem.displayBubble_
                    );
                    // Without this OR, merged values would be kept but not written, since
                    // serialization looks only at presence bits.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= todoItem.bitField0_;
                    }
                    return this;
                // Reads tag and value pairs until tag 0 or until parseUnknownField asks to stop; a
                // field seen twice keeps its later value.
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Strings use wire type 2 and ints and bools type 0, so 10 is field 1
                            // string, 32 is field 4 varint, 74 is field 9 string and 96 is field
                            // 12 varint.
                            int tag = codedInputStream.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    // Each string is read before its bit is set, so a truncated
                                    // string throws without marking the field present.
                                    String value = codedInputStream.readString();
                                    this.bitField0_ |= 1;
                                    this.id_ = value;
                                    break;
                                }
                                case 18: {
                                    String value = codedInputStream.readString();
                                    this.bitField0_ |= 2;
                                    this.name_ = value;
                                    break;
                                }
                                case 26: {
                                    String value = codedInputStream.readString();
                                    // Equivalent to |= 4; operand order makes no difference.
                                    this.bitField0_ = 4 | this.bitField0_;
                                    this.value_ = value;
                                    break;
                                }
                                case 32:
                                    this.bitField0_ |= 8;
                                    // readUInt32 keeps the raw 32 bits, so values above 2147483647
                                    // arrive negative.
                                    this.moveable_ = codedInputStream.readUInt32();
                                    break;
                                case 42: {
                                    String value = codedInputStream.readString();
                                    this.bitField0_ = 16 | this.bitField0_;
                                    this.api_ = value;
                                    break;
                                }
                                case 50: {
                                    String value = codedInputStream.readString();
                                    this.bitField0_ = 32 | this.bitField0_;
                                    this.param_ = value;
                                    break;
                                }
                                case 56:
                                    this.bitField0_ |= 64;
                                    this.showNew_ = codedInputStream.readBool();
                                    break;
                                case 64:
                                    this.bitField0_ |= 128;
                                    this.display_ = codedInputStream.readBool();
                                    break;
                                case 74: {
                                    String value = codedInputStream.readString();
                                    this.bitField0_ |= 256;
                                    this.categoryCode_ = value;
                                    break;
                                }
                                case 82: {
                                    String value = codedInputStream.readString();
                                    this.bitField0_ |= 512;
                                    this.categoryName_ = value;
                                    break;
                                }
                                case 88:
                                    this.bitField0_ |= 1024;
                                    // Same uint32-into-int rule as moveable.
                                    this.categoryIndex_ = codedInputStream.readUInt32();
                                    break;
                                case 96:
                                    this.bitField0_ |= 2048;
                                    this.displayBubble_ = codedInputStream.readBool();
                                    break;
                                // Unhandled tags are kept by parseUnknownField for later
                                // re-serialization; a false return ends parsing.
                                default:
                                    if (!parseUnknownField(tag, codedInputStream)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped because dynamicMethod cannot throw a checked exception; the
                            // partial item is attached for inspection.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // I/O failures become InvalidProtocolBufferException so callers handle
                            // one type, again with the partial item attached.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()
                                    ).setUnfinishedMessage(this));
                        }
                    }
                    // falls through
                case GET_DEFAULT_INSTANCE:
                    // Also the MERGE_FROM_STREAM fall-through result; parsed data stays in this
                    // instance.
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Unlocked check first, locked recheck second, so only one parser is ever
                    // stored.
                    if (PARSER == null) {
                        synchronized (TodoItem.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                        DEFAULT_INSTANCE
                                );
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Operations this message does not handle fail at once.
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Never null; every setter rejects null.
         */
        @Override  // TodoItemOrBuilder
        public String getApi() {
            return this.api_;
        }

        /**
         * Encodes api to UTF-8 on each call, building a new ByteString.
         */
        @Override  // TodoItemOrBuilder
        public ByteString getApiBytes() {
            return ByteString.copyFromUtf8(this.api_);
        }

        @Override  // TodoItemOrBuilder
        public String getCategoryCode() {
            return this.categoryCode_;
        }

        @Override  // TodoItemOrBuilder
        public ByteString getCategoryCodeBytes() {
            return ByteString.copyFromUtf8(this.categoryCode_);
        }

        /**
         * 0 when unset; hasCategoryIndex tells an unset index from an explicit 0.
         */
        @Override  // TodoItemOrBuilder
        public int getCategoryIndex() {
            return this.categoryIndex_;
        }

        @Override  // TodoItemOrBuilder
        public String getCategoryName() {
            return this.categoryName_;
        }

        @Override  // TodoItemOrBuilder
        public ByteString getCategoryNameBytes() {
            return ByteString.copyFromUtf8(this.categoryName_);
        }

        /**
         * False both when unset and when explicitly false; hasDisplay tells them apart, and
         * IS_INITIALIZED uses hasDisplay.
         */
        @Override  // TodoItemOrBuilder
        public boolean getDisplay() {
            return this.display_;
        }

        @Override  // TodoItemOrBuilder
        public boolean getDisplayBubble() {
            return this.displayBubble_;
        }

        /**
         * Never null; an unset id still reads as the initial value, so use hasId to check
         * presence.
         */
        @Override  // TodoItemOrBuilder
        public String getId() {
            return this.id_;
        }

        @Override  // TodoItemOrBuilder
        public ByteString getIdBytes() {
            return ByteString.copyFromUtf8(this.id_);
        }

        /**
         * 0 when unset; hasMoveable tells unset from an explicit 0.
         */
        @Override  // TodoItemOrBuilder
        public int getMoveable() {
            return this.moveable_;
        }

        @Override  // TodoItemOrBuilder
        public String getName() {
            return this.name_;
        }

        @Override  // TodoItemOrBuilder
        public ByteString getNameBytes() {
            return ByteString.copyFromUtf8(this.name_);
        }

        @Override  // TodoItemOrBuilder
        public String getParam() {
            return this.param_;
        }

        @Override  // TodoItemOrBuilder
        public ByteString getParamBytes() {
            return ByteString.copyFromUtf8(this.param_);
        }

        /**
         * Sums only fields whose bit is set and caches the total. Example: id "a1" (tag, length, 2
         * bytes, 4), name "x" (3), value "y" (3) and display true (2) give 12 before unknown
         * fields.
         */
        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
        public int getSerializedSize() {
            int memoizedSize = this.memoizedSerializedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            // The ternary seeds size with the id field's bytes or 0; the added 0 has no effect.
            int size = (this.bitField0_ & 1) == 1 ? 0 + CodedOutputStream.computeStringSize(1, getId()) : 0;
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeStringSize(2, getName());
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeStringSize(3, getValue());
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeUInt32Size(4, this.moveable_);
            }
            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeStringSize(5, getApi());
            }
            if ((this.bitField0_ & 32) == 32) {
                size += CodedOutputStream.computeStringSize(6, getParam());
            }
            if ((this.bitField0_ & 64) == 64) {
                size += CodedOutputStream.computeBoolSize(7, this.showNew_);
            }
            if ((this.bitField0_ & 128) == 128) {
                size += CodedOutputStream.computeBoolSize(8, this.display_);
            }
            if ((this.bitField0_ & 256) == 256) {
                size += CodedOutputStream.computeStringSize(9, getCategoryCode());
            }
            if ((this.bitField0_ & 512) == 512) {
                size += CodedOutputStream.computeStringSize(10, getCategoryName());
            }
            if ((this.bitField0_ & 1024) == 1024) {
                size += CodedOutputStream.computeUInt32Size(11, this.categoryIndex_);
            }
            if ((this.bitField0_ & 2048) == 2048) {
                size += CodedOutputStream.computeBoolSize(12, this.displayBubble_);
            }
            // Unknown fields kept from parsing are written back, so they count here too.
            int serializedSize = size + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = serializedSize;
            return serializedSize;
        }

        @Override  // TodoItemOrBuilder
        public boolean getShowNew() {
            return this.showNew_;
        }

        @Override  // TodoItemOrBuilder
        public String getValue() {
            return this.value_;
        }

        @Override  // TodoItemOrBuilder
        public ByteString getValueBytes() {
            return ByteString.copyFromUtf8(this.value_);
        }

        /**
         * Presence for each field is read from its own bit in bitField0_; api uses 16.
         */
        @Override  // TodoItemOrBuilder
        public boolean hasApi() {
            return (this.bitField0_ & 16) == 16;
        }

        @Override  // TodoItemOrBuilder
        public boolean hasCategoryCode() {
            return (this.bitField0_ & 256) == 256;
        }

        @Override  // TodoItemOrBuilder
        public boolean hasCategoryIndex() {
            return (this.bitField0_ & 1024) == 1024;
        }

        @Override  // TodoItemOrBuilder
        public boolean hasCategoryName() {
            return (this.bitField0_ & 512) == 512;
        }

        /**
         * display uses bit 128, checked by IS_INITIALIZED.
         */
        @Override  // TodoItemOrBuilder
        public boolean hasDisplay() {
            return (this.bitField0_ & 128) == 128;
        }

        @Override  // TodoItemOrBuilder
        public boolean hasDisplayBubble() {
            return (this.bitField0_ & 2048) == 2048;
        }

        /**
         * id uses bit 1, the first required field checked.
         */
        @Override  // TodoItemOrBuilder
        public boolean hasId() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override  // TodoItemOrBuilder
        public boolean hasMoveable() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override  // TodoItemOrBuilder
        public boolean hasName() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override  // TodoItemOrBuilder
        public boolean hasParam() {
            return (this.bitField0_ & 32) == 32;
        }

        @Override  // TodoItemOrBuilder
        public boolean hasShowNew() {
            return (this.bitField0_ & 64) == 64;
        }

        @Override  // TodoItemOrBuilder
        public boolean hasValue() {
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * Writes set fields in field-number order 1 to 12, then unknown fields; each condition and
         * call must mirror getSerializedSize or length-prefixed output would be wrong.
         */
        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeString(1, getId());
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeString(2, getName());
            }
            if ((this.bitField0_ & 4) == 4) {
                codedOutputStream.writeString(3, getValue());
            }
            if ((this.bitField0_ & 8) == 8) {
                codedOutputStream.writeUInt32(4, this.moveable_);
            }
            if ((this.bitField0_ & 16) == 16) {
                codedOutputStream.writeString(5, getApi());
            }
            if ((this.bitField0_ & 32) == 32) {
                codedOutputStream.writeString(6, getParam());
            }
            if ((this.bitField0_ & 64) == 64) {
                codedOutputStream.writeBool(7, this.showNew_);
            }
            if ((this.bitField0_ & 128) == 128) {
                codedOutputStream.writeBool(8, this.display_);
            }
            if ((this.bitField0_ & 256) == 256) {
                codedOutputStream.writeString(9, getCategoryCode());
            }
            if ((this.bitField0_ & 512) == 512) {
                codedOutputStream.writeString(10, getCategoryName());
            }
            if ((this.bitField0_ & 1024) == 1024) {
                codedOutputStream.writeUInt32(11, this.categoryIndex_);
            }
            if ((this.bitField0_ & 2048) == 2048) {
                codedOutputStream.writeBool(12, this.displayBubble_);
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public static final class Builder
                extends GeneratedMessageLite.Builder<TodoItem, TodoItem.Builder>
                implements TodoItemOrBuilder {
            /**
             * Starts by wrapping the shared default instance; nothing is copied until the first
             * change.
             */
            private Builder() {
                super(TodoItem.DEFAULT_INSTANCE);
            }

            /**
             * Clears with copy-on-write; clearing id, name, value or display leaves a builder
             * whose build() fails the required check.
             */
            public Builder clearApi() {
                copyOnWrite();
                ((TodoItem) this.instance).clearApi();
                return this;
            }

            public Builder clearCategoryCode() {
                copyOnWrite();
                ((TodoItem) this.instance).clearCategoryCode();
                return this;
            }

            public Builder clearCategoryIndex() {
                copyOnWrite();
                ((TodoItem) this.instance).clearCategoryIndex();
                return this;
            }

            public Builder clearCategoryName() {
                copyOnWrite();
                ((TodoItem) this.instance).clearCategoryName();
                return this;
            }

            public Builder clearDisplay() {
                copyOnWrite();
                ((TodoItem) this.instance).clearDisplay();
                return this;
            }

            public Builder clearDisplayBubble() {
                copyOnWrite();
                ((TodoItem) this.instance).clearDisplayBubble();
                return this;
            }

            /**
             * Unsets a required field, so the builder's item becomes incomplete.
             */
            public Builder clearId() {
                copyOnWrite();
                ((TodoItem) this.instance).clearId();
                return this;
            }

            public Builder clearMoveable() {
                copyOnWrite();
                ((TodoItem) this.instance).clearMoveable();
                return this;
            }

            public Builder clearName() {
                copyOnWrite();
                ((TodoItem) this.instance).clearName();
                return this;
            }

            public Builder clearParam() {
                copyOnWrite();
                ((TodoItem) this.instance).clearParam();
                return this;
            }

            public Builder clearShowNew() {
                copyOnWrite();
                ((TodoItem) this.instance).clearShowNew();
                return this;
            }

            public Builder clearValue() {
                copyOnWrite();
                ((TodoItem) this.instance).clearValue();
                return this;
            }

            /**
             * Getters read the current wrapped instance and never trigger a copy.
             */
            @Override  // TodoItemOrBuilder
            public String getApi() {
                return ((TodoItem) this.instance).getApi();
            }

            @Override  // TodoItemOrBuilder
            public ByteString getApiBytes() {
                return ((TodoItem) this.instance).getApiBytes();
            }

            @Override  // TodoItemOrBuilder
            public String getCategoryCode() {
                return ((TodoItem) this.instance).getCategoryCode();
            }

            @Override  // TodoItemOrBuilder
            public ByteString getCategoryCodeBytes() {
                return ((TodoItem) this.instance).getCategoryCodeBytes();
            }

            @Override  // TodoItemOrBuilder
            public int getCategoryIndex() {
                return ((TodoItem) this.instance).getCategoryIndex();
            }

            @Override  // TodoItemOrBuilder
            public String getCategoryName() {
                return ((TodoItem) this.instance).getCategoryName();
            }

            @Override  // TodoItemOrBuilder
            public ByteString getCategoryNameBytes() {
                return ((TodoItem) this.instance).getCategoryNameBytes();
            }

            @Override  // TodoItemOrBuilder
            public boolean getDisplay() {
                return ((TodoItem) this.instance).getDisplay();
            }

            @Override  // TodoItemOrBuilder
            public boolean getDisplayBubble() {
                return ((TodoItem) this.instance).getDisplayBubble();
            }

            @Override  // TodoItemOrBuilder
            public String getId() {
                return ((TodoItem) this.instance).getId();
            }

            @Override  // TodoItemOrBuilder
            public ByteString getIdBytes() {
                return ((TodoItem) this.instance).getIdBytes();
            }

            @Override  // TodoItemOrBuilder
            public int getMoveable() {
                return ((TodoItem) this.instance).getMoveable();
            }

            @Override  // TodoItemOrBuilder
            public String getName() {
                return ((TodoItem) this.instance).getName();
            }

            @Override  // TodoItemOrBuilder
            public ByteString getNameBytes() {
                return ((TodoItem) this.instance).getNameBytes();
            }

            @Override  // TodoItemOrBuilder
            public String getParam() {
                return ((TodoItem) this.instance).getParam();
            }

            @Override  // TodoItemOrBuilder
            public ByteString getParamBytes() {
                return ((TodoItem) this.instance).getParamBytes();
            }

            @Override  // TodoItemOrBuilder
            public boolean getShowNew() {
                return ((TodoItem) this.instance).getShowNew();
            }

            @Override  // TodoItemOrBuilder
            public String getValue() {
                return ((TodoItem) this.instance).getValue();
            }

            @Override  // TodoItemOrBuilder
            public ByteString getValueBytes() {
                return ((TodoItem) this.instance).getValueBytes();
            }

            @Override  // TodoItemOrBuilder
            public boolean hasApi() {
                return ((TodoItem) this.instance).hasApi();
            }

            @Override  // TodoItemOrBuilder
            public boolean hasCategoryCode() {
                return ((TodoItem) this.instance).hasCategoryCode();
            }

            @Override  // TodoItemOrBuilder
            public boolean hasCategoryIndex() {
                return ((TodoItem) this.instance).hasCategoryIndex();
            }

            @Override  // TodoItemOrBuilder
            public boolean hasCategoryName() {
                return ((TodoItem) this.instance).hasCategoryName();
            }

            @Override  // TodoItemOrBuilder
            public boolean hasDisplay() {
                return ((TodoItem) this.instance).hasDisplay();
            }

            @Override  // TodoItemOrBuilder
            public boolean hasDisplayBubble() {
                return ((TodoItem) this.instance).hasDisplayBubble();
            }

            @Override  // TodoItemOrBuilder
            public boolean hasId() {
                return ((TodoItem) this.instance).hasId();
            }

            @Override  // TodoItemOrBuilder
            public boolean hasMoveable() {
                return ((TodoItem) this.instance).hasMoveable();
            }

            @Override  // TodoItemOrBuilder
            public boolean hasName() {
                return ((TodoItem) this.instance).hasName();
            }

            @Override  // TodoItemOrBuilder
            public boolean hasParam() {
                return ((TodoItem) this.instance).hasParam();
            }

            @Override  // TodoItemOrBuilder
            public boolean hasShowNew() {
                return ((TodoItem) this.instance).hasShowNew();
            }

            @Override  // TodoItemOrBuilder
            public boolean hasValue() {
                return ((TodoItem) this.instance).hasValue();
            }

            /**
             * Each setter copies on write and marks its field present; string setters reject null.
             */
            public Builder setApi(String str) {
                copyOnWrite();
                ((TodoItem) this.instance).setApi(str);
                return this;
            }

            public Builder setApiBytes(ByteString byteString) {
                copyOnWrite();
                ((TodoItem) this.instance).setApiBytes(byteString);
                return this;
            }

            public Builder setCategoryCode(String str) {
                copyOnWrite();
                ((TodoItem) this.instance).setCategoryCode(str);
                return this;
            }

            public Builder setCategoryCodeBytes(ByteString byteString) {
                copyOnWrite();
                ((TodoItem) this.instance).setCategoryCodeBytes(byteString);
                return this;
            }

            public Builder setCategoryIndex(int i) {
                copyOnWrite();
                ((TodoItem) this.instance).setCategoryIndex(i);
                return this;
            }

            public Builder setCategoryName(String str) {
                copyOnWrite();
                ((TodoItem) this.instance).setCategoryName(str);
                return this;
            }

            public Builder setCategoryNameBytes(ByteString byteString) {
                copyOnWrite();
                ((TodoItem) this.instance).setCategoryNameBytes(byteString);
                return this;
            }

            /**
             * Marks display present even for false, satisfying the required check.
             */
            public Builder setDisplay(boolean value) {
                copyOnWrite();
                ((TodoItem) this.instance).setDisplay(value);
                return this;
            }

            public Builder setDisplayBubble(boolean value) {
                copyOnWrite();
                ((TodoItem) this.instance).setDisplayBubble(value);
                return this;
            }

            /**
             * Sets one of the four required fields.
             */
            public Builder setId(String str) {
                copyOnWrite();
                ((TodoItem) this.instance).setId(str);
                return this;
            }

            public Builder setIdBytes(ByteString byteString) {
                copyOnWrite();
                ((TodoItem) this.instance).setIdBytes(byteString);
                return this;
            }

            public Builder setMoveable(int i) {
                copyOnWrite();
                ((TodoItem) this.instance).setMoveable(i);
                return this;
            }

            public Builder setName(String str) {
                copyOnWrite();
                ((TodoItem) this.instance).setName(str);
                return this;
            }

            public Builder setNameBytes(ByteString byteString) {
                copyOnWrite();
                ((TodoItem) this.instance).setNameBytes(byteString);
                return this;
            }

            public Builder setParam(String str) {
                copyOnWrite();
                ((TodoItem) this.instance).setParam(str);
                return this;
            }

            public Builder setParamBytes(ByteString byteString) {
                copyOnWrite();
                ((TodoItem) this.instance).setParamBytes(byteString);
                return this;
            }

            public Builder setShowNew(boolean value) {
                copyOnWrite();
                ((TodoItem) this.instance).setShowNew(value);
                return this;
            }

            public Builder setValue(String str) {
                copyOnWrite();
                ((TodoItem) this.instance).setValue(str);
                return this;
            }

            public Builder setValueBytes(ByteString byteString) {
                copyOnWrite();
                ((TodoItem) this.instance).setValueBytes(byteString);
                return this;
            }
        }

        /**
         * Builder seeded by merging the given item into an empty one, so set fields and their
         * presence bits are carried over.
         */
        public static Builder newBuilder(TodoItem todoItem) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(todoItem);
        }

        public static TodoItem parseDelimitedFrom(
                InputStream inputStream,
                ExtensionRegistryLite extensionRegistryLite
        ) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE,
                    inputStream,
                    extensionRegistryLite
            );
        }

        public static TodoItem parseFrom(
                ByteString byteString,
                ExtensionRegistryLite extensionRegistryLite
        ) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE,
                    byteString,
                    extensionRegistryLite
            );
        }

        /**
         * Parses the whole array as one item.
         */
        public static TodoItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static TodoItem parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistryLite
        ) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE,
                    data,
                    extensionRegistryLite
            );
        }

        /**
         * Reads the stream to its end as one item.
         */
        public static TodoItem parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static TodoItem parseFrom(
                InputStream inputStream,
                ExtensionRegistryLite extensionRegistryLite
        ) throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE,
                    inputStream,
                    extensionRegistryLite
            );
        }

        /**
         * Reads from a caller-owned CodedInputStream.
         */
        public static TodoItem parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static TodoItem parseFrom(
                CodedInputStream codedInputStream,
                ExtensionRegistryLite extensionRegistryLite
        ) throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE,
                    codedInputStream,
                    extensionRegistryLite
            );
        }
    }

    public interface TodoItemSortRespOrBuilder extends MessageLiteOrBuilder {
        int getCode();

        String getDesc();

        ByteString getDescBytes();

        boolean hasCode();

        boolean hasDesc();
    }

    public static final class TodoItemSortResp extends GeneratedMessageLite<TodoItemSortResp, TodoItemSortResp.Builder> implements TodoItemSortRespOrBuilder {
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int DESC_FIELD_NUMBER = 2;
        /**
         * Frozen empty reply shared by builders and parsers.
         */
        private static final TodoItemSortResp DEFAULT_INSTANCE;
        /**
         * Null until the first GET_PARSER, which creates it under double-checked locking.
         */
        private static volatile Parser<TodoItemSortResp> PARSER;
        /**
         * Presence bits: 1 for code, 2 for desc.
         */
        private int bitField0_;
        private int code_;
        /**
         * Cached required-field result: -1 unknown, 0 incomplete, 1 complete.
         */
        private byte memoizedIsInitialized = -1;
        private String desc_ = "";

        static {
            // Builds and freezes the shared default at class load.
            TodoItemSortResp defaultInstance = new TodoItemSortResp();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private TodoItemSortResp() {
        }

        /**
         * -2 is ~1, dropping only the code bit; code is required, so the reply becomes incomplete.
         */
        private void clearCode() {
            int i = this.bitField0_;
            this.bitField0_ = i & -2;
            this.code_ = 0;
        }

        /**
         * -3 is ~2, dropping only the desc bit; the text is reset to the default instance's value.
         */
        private void clearDesc() {
            int i = this.bitField0_;
            this.bitField0_ = i & -3;
            this.desc_ = getDefaultInstance().getDesc();
        }

        public static TodoItemSortResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Starts a builder on the default instance.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Reads a varint length prefix and then one reply of that length.
         */
        public static TodoItemSortResp parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static TodoItemSortResp parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        /**
         * Shared lazily built parser.
         */
        public static Parser<TodoItemSortResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Any int is accepted and written as uint32, so negatives take 5 bytes.
         */
        private void setCode(int i) {
            this.bitField0_ |= 1;
            this.code_ = i;
        }

        /**
         * Null is rejected before the desc bit is set.
         */
        private void setDesc(String str) {
            Objects.requireNonNull(str);
            this.bitField0_ |= 2;
            this.desc_ = str;
        }

        /**
         * Decodes the UTF-8 bytes into desc.
         */
        private void setDescBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            this.bitField0_ |= 2;
            this.desc_ = byteString.toStringUtf8();
        }

        /**
         * Dispatch point for GeneratedMessageLite with two scalar fields and no list.
         */
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0,
                Object arg1
        ) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new TodoItemSortResp();
                // Only code is required; a non-null return means present, null means missing.
                case IS_INITIALIZED: {
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    if (!hasCode()) {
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
                case NEW_BUILDER:
                    return new Builder();
                // No repeated fields, so nothing needs freezing.
                case MAKE_IMMUTABLE:
                    return null;
                // Combines code and desc through the visitor; bits are ORed only when merging.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    TodoItemSortResp todoItemSortResp = (TodoItemSortResp) arg1;
                    this.code_ = visitor.visitInt(
                            hasCode(),
                            this.code_,
                            todoItemSortResp.hasCode(),
                            todoItemSortResp.code_
                    );
                    this.desc_ = visitor.visitString(
                            hasDesc(),
                            this.desc_,
                            todoItemSortResp.hasDesc(),
                            todoItemSortResp.desc_
                    );
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= todoItemSortResp.bitField0_;
                    }
                    return this;
                }
                // Tag 8 is field 1 varint (code), tag 18 field 2 string (desc); other tags go to
                // parseUnknownField.
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = codedInputStream.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                this.bitField0_ |= 1;
                                this.code_ = codedInputStream.readUInt32();
                            } else if (tag == 18) {
                                // Read before setting the bit so a truncated string does not mark
                                // desc present.
                                String value = codedInputStream.readString();
                                this.bitField0_ |= 2;
                                this.desc_ = value;
                            } else if (!parseUnknownField(tag, codedInputStream)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped because dynamicMethod cannot throw checked exceptions; the
                            // partial reply is attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // I/O errors become InvalidProtocolBufferException carrying the
                            // partial reply.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()
                                    ).setUnfinishedMessage(this));
                        }
                    }
                    // falls through
                case GET_DEFAULT_INSTANCE:
                    // Also the fall-through result of stream parsing; the parsed data stays in
                    // this instance.
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking so only one parser is stored.
                    if (PARSER == null) {
                        synchronized (TodoItemSortResp.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                        DEFAULT_INSTANCE
                                );
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * 0 when unset; hasCode tells an unset code from an explicit 0.
         */
        @Override
        public int getCode() {
            return this.code_;
        }

        @Override
        public String getDesc() {
            return this.desc_;
        }

        /**
         * Encodes desc to UTF-8 on each call.
         */
        @Override
        public ByteString getDescBytes() {
            return ByteString.copyFromUtf8(this.desc_);
        }

        /**
         * Counts set fields only and caches the total. Example: code explicitly set to 0 still
         * costs 2 bytes (tag plus one-byte varint), because presence, not value, decides what is
         * written.
         */
        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
        public int getSerializedSize() {
            int memoizedSize = this.memoizedSerializedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            int size = (this.bitField0_ & 1) == 1 ? 0 + CodedOutputStream.computeUInt32Size(1, this.code_) : 0;
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeStringSize(2, getDesc());
            }
            int serializedSize = size + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public boolean hasCode() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public boolean hasDesc() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Writes code, then desc, then unknown fields, in step with getSerializedSize.
         */
        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeUInt32(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeString(2, getDesc());
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        /**
         * Builder that copies on write before each change and forwards to the reply's private
         * methods.
         */
        public static final class Builder
                extends GeneratedMessageLite.Builder<TodoItemSortResp, TodoItemSortResp.Builder>
                implements TodoItemSortRespOrBuilder {
            private Builder() {
                super(TodoItemSortResp.DEFAULT_INSTANCE);
            }

            /**
             * Unsets code, leaving the reply incomplete.
             */
            public Builder clearCode() {
                copyOnWrite();
                ((TodoItemSortResp) this.instance).clearCode();
                return this;
            }

            public Builder clearDesc() {
                copyOnWrite();
                ((TodoItemSortResp) this.instance).clearDesc();
                return this;
            }

            @Override
            public int getCode() {
                return ((TodoItemSortResp) this.instance).getCode();
            }

            @Override
            public String getDesc() {
                return ((TodoItemSortResp) this.instance).getDesc();
            }

            @Override
            public ByteString getDescBytes() {
                return ((TodoItemSortResp) this.instance).getDescBytes();
            }

            @Override
            public boolean hasCode() {
                return ((TodoItemSortResp) this.instance).hasCode();
            }

            @Override
            public boolean hasDesc() {
                return ((TodoItemSortResp) this.instance).hasDesc();
            }

            /**
             * Sets code and its presence bit.
             */
            public Builder setCode(int i) {
                copyOnWrite();
                ((TodoItemSortResp) this.instance).setCode(i);
                return this;
            }

            /**
             * Sets desc; null throws.
             */
            public Builder setDesc(String str) {
                copyOnWrite();
                ((TodoItemSortResp) this.instance).setDesc(str);
                return this;
            }

            public Builder setDescBytes(ByteString byteString) {
                copyOnWrite();
                ((TodoItemSortResp) this.instance).setDescBytes(byteString);
                return this;
            }
        }

        /**
         * Builder seeded by merging the given reply into an empty one.
         */
        public static Builder newBuilder(TodoItemSortResp todoItemSortResp) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(todoItemSortResp);
        }

        /**
         * Delimited read with a registry; this reply has no nested messages to pass it to.
         */
        public static TodoItemSortResp parseDelimitedFrom(
                InputStream inputStream,
                ExtensionRegistryLite extensionRegistryLite
        ) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE,
                    inputStream,
                    extensionRegistryLite
            );
        }

        public static TodoItemSortResp parseFrom(
                ByteString byteString,
                ExtensionRegistryLite extensionRegistryLite
        ) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE,
                    byteString,
                    extensionRegistryLite
            );
        }

        /**
         * Parses the whole array as one reply.
         */
        public static TodoItemSortResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static TodoItemSortResp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistryLite
        ) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE,
                    data,
                    extensionRegistryLite
            );
        }

        /**
         * Reads the stream to its end as one reply.
         */
        public static TodoItemSortResp parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static TodoItemSortResp parseFrom(
                InputStream inputStream,
                ExtensionRegistryLite extensionRegistryLite
        ) throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE,
                    inputStream,
                    extensionRegistryLite
            );
        }

        public static TodoItemSortResp parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static TodoItemSortResp parseFrom(
                CodedInputStream codedInputStream,
                ExtensionRegistryLite extensionRegistryLite
        ) throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE,
                    codedInputStream,
                    extensionRegistryLite
            );
        }
    }

    public interface TodoItemSortReqOrBuilder extends MessageLiteOrBuilder {
        String getItemIds(int i);

        ByteString getItemIdsBytes(int i);

        int getItemIdsCount();

        List<String> getItemIdsList();
    }

    /**
     * Request carrying just a repeated string field itemIds (field 1), kept in order. It has no
     * required fields and no presence bits, so even an empty request is complete.
     */
    public static final class TodoItemSortReq extends GeneratedMessageLite<TodoItemSortReq, TodoItemSortReq.Builder> implements TodoItemSortReqOrBuilder {
        private static final TodoItemSortReq DEFAULT_INSTANCE;
        /**
         * Wire number of the only field.
         */
        public static final int ITEMIDS_FIELD_NUMBER = 1;
        /**
         * Created lazily in GET_PARSER.
         */
        private static volatile Parser<TodoItemSortReq> PARSER = null;
        /**
         * Starts as the shared frozen empty list; mutations copy it first through
         * ensureItemIdsIsMutable or the inline check in the parser.
         */
        private Internal.ProtobufList<String> itemIds_ = GeneratedMessageLite.emptyProtobufList();

        static {
            // Builds and freezes the default at class load, which locks the empty id list.
            TodoItemSortReq defaultInstance = new TodoItemSortReq();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private TodoItemSortReq() {
        }

        /**
         * Appends each string from iterable in iteration order, after ensuring a private mutable
         * list.
         */
        private void addAllItemIds(Iterable<String> iterable) {
            ensureItemIdsIsMutable();
            AbstractMessageLite.addAll(iterable, this.itemIds_);
        }

        /**
         * Null is rejected before the list is copied or changed; duplicates are kept.
         */
        private void addItemIds(String str) {
            Objects.requireNonNull(str);
            ensureItemIdsIsMutable();
            this.itemIds_.add(str);
        }

        /**
         * Decodes the bytes as UTF-8 and appends the resulting string.
         */
        private void addItemIdsBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            ensureItemIdsIsMutable();
            this.itemIds_.add(byteString.toStringUtf8());
        }

        /**
         * Swaps in the shared empty list instead of clearing in place.
         */
        private void clearItemIds() {
            this.itemIds_ = GeneratedMessageLite.emptyProtobufList();
        }

        /**
         * Copies the list only while it is frozen; afterwards this is a cheap check.
         */
        private void ensureItemIdsIsMutable() {
            if (!this.itemIds_.isModifiable()) {
                this.itemIds_ = GeneratedMessageLite.mutableCopy(this.itemIds_);
            }
        }

        public static TodoItemSortReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Starts a builder on the default instance.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Reads a varint length prefix and then one request of that length.
         */
        public static TodoItemSortReq parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static TodoItemSortReq parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        /**
         * Shared lazily built parser.
         */
        public static Parser<TodoItemSortReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Replaces an existing position only; null is rejected before the list is copied.
         */
        private void setItemIds(int i, String str) {
            Objects.requireNonNull(str);
            ensureItemIdsIsMutable();
            this.itemIds_.set(i, str);
        }

        /**
         * Dispatch point for GeneratedMessageLite; with no required fields and no presence bits,
         * several cases are simpler than in the other messages.
         */
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0,
                Object arg1
        ) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new TodoItemSortReq();
                // Every request counts as complete, so the check always returns non-null and
                // nothing is cached.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case NEW_BUILDER:
                    return new Builder();
                // Locks the id list so a frozen request rejects changes through getItemIdsList.
                case MAKE_IMMUTABLE:
                    this.itemIds_.makeImmutable();
                    return null;
                // Only the list is visited; there are no presence bits to merge.
                case VISIT:
                    this.itemIds_ = ((Visitor) arg0).visitList(
                            this.itemIds_,
                            ((TodoItemSortReq) arg1).itemIds_
                    );
                    return this;
                // Each tag 10 (field 1, wire type 2) appends one string, so ids keep their wire
                // order and duplicates are kept.
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = codedInputStream.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // The string is read before the list is copied, so a truncated
                                // string fails without changing the list.
                                String value = codedInputStream.readString();
                                if (!this.itemIds_.isModifiable()) {
                                    this.itemIds_ = GeneratedMessageLite.mutableCopy(this.itemIds_);
                                }
                                this.itemIds_.add(value);
                            } else if (!parseUnknownField(tag, codedInputStream)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped because dynamicMethod cannot throw checked exceptions; the
                            // partial request is attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // I/O errors become InvalidProtocolBufferException carrying the
                            // partial request.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()
                                    ).setUnfinishedMessage(this));
                        }
                    }
                    // falls through
                case GET_DEFAULT_INSTANCE:
                    // Also the fall-through result of stream parsing.
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking so only one parser is stored.
                    if (PARSER == null) {
                        synchronized (TodoItemSortReq.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                        DEFAULT_INSTANCE
                                );
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * The index must be within the list or the list throws.
         */
        @Override
        public String getItemIds(int i) {
            return this.itemIds_.get(i);
        }

        /**
         * Encodes the chosen id to UTF-8 on each call.
         */
        @Override
        public ByteString getItemIdsBytes(int i) {
            return ByteString.copyFromUtf8(this.itemIds_.get(i));
        }

        @Override
        public int getItemIdsCount() {
            return this.itemIds_.size();
        }

        /**
         * Returns itemIds_ itself, not a copy; on a frozen request it rejects changes.
         */
        @Override
        public List<String> getItemIdsList() {
            return this.itemIds_;
        }

        /**
         * Sums each id's length-prefixed bytes plus one tag byte per id, then unknown fields, and
         * caches the total.
         */
        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
        public int getSerializedSize() {
            int memoizedSize = this.memoizedSerializedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            int dataSize = 0;
            for (int i = 0; i < this.itemIds_.size(); i++) {
                dataSize += CodedOutputStream.computeStringSizeNoTag(this.itemIds_.get(i));
            }
            // The field-1 tag fits in one byte, hence one byte per element. Example: ids "a" and
            // "bc" have no-tag sizes 2 and 3, plus 2 tag bytes, total 7 before unknown fields.
            int serializedSize = 0 + dataSize + (getItemIdsList().size() * 1) + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = serializedSize;
            return serializedSize;
        }

        /**
         * Each id is written as its own field-1 record in list order, matching the per-element tag
         * byte counted in getSerializedSize.
         */
        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            for (int i = 0; i < this.itemIds_.size(); i++) {
                codedOutputStream.writeString(1, this.itemIds_.get(i));
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        /**
         * Builder that copies on write before each change and forwards to the request's private
         * methods.
         */
        public static final class Builder
                extends GeneratedMessageLite.Builder<TodoItemSortReq, TodoItemSortReq.Builder>
                implements TodoItemSortReqOrBuilder {
            private Builder() {
                super(TodoItemSortReq.DEFAULT_INSTANCE);
            }

            /**
             * Appends each id from iterable in order.
             */
            public Builder addAllItemIds(Iterable<String> iterable) {
                copyOnWrite();
                ((TodoItemSortReq) this.instance).addAllItemIds(iterable);
                return this;
            }

            /**
             * Appends one id; null throws before anything changes.
             */
            public Builder addItemIds(String str) {
                copyOnWrite();
                ((TodoItemSortReq) this.instance).addItemIds(str);
                return this;
            }

            /**
             * Appends one id decoded from UTF-8 bytes.
             */
            public Builder addItemIdsBytes(ByteString byteString) {
                copyOnWrite();
                ((TodoItemSortReq) this.instance).addItemIdsBytes(byteString);
                return this;
            }

            /**
             * Drops all ids.
             */
            public Builder clearItemIds() {
                copyOnWrite();
                ((TodoItemSortReq) this.instance).clearItemIds();
                return this;
            }

            @Override
            public String getItemIds(int i) {
                return ((TodoItemSortReq) this.instance).getItemIds(i);
            }

            @Override
            public ByteString getItemIdsBytes(int i) {
                return ((TodoItemSortReq) this.instance).getItemIdsBytes(i);
            }

            @Override
            public int getItemIdsCount() {
                return ((TodoItemSortReq) this.instance).getItemIdsCount();
            }

            /**
             * Wrapped as unmodifiable so callers cannot bypass copyOnWrite; it wraps the list held
             * at call time, which a later change may replace.
             */
            @Override
            public List<String> getItemIdsList() {
                return Collections.unmodifiableList(((TodoItemSortReq) this.instance).getItemIdsList());
            }

            /**
             * Replaces the id at an existing index; null throws.
             */
            public Builder setItemIds(int i, String str) {
                copyOnWrite();
                ((TodoItemSortReq) this.instance).setItemIds(i, str);
                return this;
            }
        }

        /**
         * Builder seeded by merging the given request into an empty one, copying its ids.
         */
        public static Builder newBuilder(TodoItemSortReq todoItemSortReq) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(todoItemSortReq);
        }

        /**
         * Delimited read with a registry; string ids need no registry.
         */
        public static TodoItemSortReq parseDelimitedFrom(
                InputStream inputStream,
                ExtensionRegistryLite extensionRegistryLite
        ) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE,
                    inputStream,
                    extensionRegistryLite
            );
        }

        public static TodoItemSortReq parseFrom(
                ByteString byteString,
                ExtensionRegistryLite extensionRegistryLite
        ) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE,
                    byteString,
                    extensionRegistryLite
            );
        }

        /**
         * Parses the whole array as one request.
         */
        public static TodoItemSortReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static TodoItemSortReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistryLite
        ) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE,
                    data,
                    extensionRegistryLite
            );
        }

        /**
         * Reads the stream to its end as one request.
         */
        public static TodoItemSortReq parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static TodoItemSortReq parseFrom(
                InputStream inputStream,
                ExtensionRegistryLite extensionRegistryLite
        ) throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE,
                    inputStream,
                    extensionRegistryLite
            );
        }

        public static TodoItemSortReq parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static TodoItemSortReq parseFrom(
                CodedInputStream codedInputStream,
                ExtensionRegistryLite extensionRegistryLite
        ) throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE,
                    codedInputStream,
                    extensionRegistryLite
            );
        }
    }

    public interface TodoItemUpdateRespOrBuilder extends MessageLiteOrBuilder {
        int getCode();

        String getDesc();

        ByteString getDescBytes();

        boolean hasCode();

        boolean hasDesc();
    }

    public static final class TodoItemUpdateResp extends GeneratedMessageLite<TodoItemUpdateResp, TodoItemUpdateResp.Builder> implements TodoItemUpdateRespOrBuilder {
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int DESC_FIELD_NUMBER = 2;
        /**
         * Frozen empty reply shared by builders and parsers.
         */
        private static final TodoItemUpdateResp DEFAULT_INSTANCE;
        /**
         * Null until the first GET_PARSER.
         */
        private static volatile Parser<TodoItemUpdateResp> PARSER;
        /**
         * Presence bits: 1 for code, 2 for desc.
         */
        private int bitField0_;
        private int code_;
        /**
         * Cached required-field result: -1 unknown, 0 incomplete, 1 complete.
         */
        private byte memoizedIsInitialized = -1;
        private String desc_ = "";

        static {
            // Builds and freezes the shared default at class load.
            TodoItemUpdateResp defaultInstance = new TodoItemUpdateResp();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private TodoItemUpdateResp() {
        }

        /**
         * -2 is ~1; code is required, so the reply becomes incomplete.
         */
        private void clearCode() {
            int i = this.bitField0_;
            this.bitField0_ = i & -2;
            this.code_ = 0;
        }

        /**
         * -3 is ~2, dropping only the desc bit; the text is reset to the default instance's value.
         */
        private void clearDesc() {
            int i = this.bitField0_;
            this.bitField0_ = i & -3;
            this.desc_ = getDefaultInstance().getDesc();
        }

        public static TodoItemUpdateResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static TodoItemUpdateResp parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static TodoItemUpdateResp parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static Parser<TodoItemUpdateResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Any int is accepted and written as uint32.
         */
        private void setCode(int i) {
            this.bitField0_ |= 1;
            this.code_ = i;
        }

        /**
         * Null is rejected before the desc bit is set.
         */
        private void setDesc(String str) {
            Objects.requireNonNull(str);
            this.bitField0_ |= 2;
            this.desc_ = str;
        }

        /**
         * Decodes the UTF-8 bytes into desc.
         */
        private void setDescBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            this.bitField0_ |= 2;
            this.desc_ = byteString.toStringUtf8();
        }

        /**
         * Dispatch point for GeneratedMessageLite with two scalar fields.
         */
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0,
                Object arg1
        ) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new TodoItemUpdateResp();
                // Only code is required; non-null means present.
                case IS_INITIALIZED: {
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    if (!hasCode()) {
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
                case NEW_BUILDER:
                    return new Builder();
                // No repeated fields, so nothing needs freezing.
                case MAKE_IMMUTABLE:
                    return null;
                // Combines code and desc through the visitor; bits are ORed only when merging.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    TodoItemUpdateResp todoItemUpdateResp = (TodoItemUpdateResp) arg1;
                    this.code_ = visitor.visitInt(
                            hasCode(),
                            this.code_,
                            todoItemUpdateResp.hasCode(),
                            todoItemUpdateResp.code_
                    );
                    this.desc_ = visitor.visitString(
                            hasDesc(),
                            this.desc_,
                            todoItemUpdateResp.hasDesc(),
                            todoItemUpdateResp.desc_
                    );
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= todoItemUpdateResp.bitField0_;
                    }
                    return this;
                }
                // Tag 8 reads code as uint32, tag 18 reads desc; other tags go to
                // parseUnknownField.
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = codedInputStream.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                this.bitField0_ |= 1;
                                this.code_ = codedInputStream.readUInt32();
                            } else if (tag == 18) {
                                // Read before setting the bit so a truncated string does not mark
                                // desc present.
                                String value = codedInputStream.readString();
                                this.bitField0_ |= 2;
                                this.desc_ = value;
                            } else if (!parseUnknownField(tag, codedInputStream)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped because dynamicMethod cannot throw checked exceptions; the
                            // partial reply is attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // I/O errors become InvalidProtocolBufferException carrying the
                            // partial reply.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()
                                    ).setUnfinishedMessage(this));
                        }
                    }
                    // falls through
                case GET_DEFAULT_INSTANCE:
                    // Also the fall-through result of stream parsing.
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking so only one parser is stored.
                    if (PARSER == null) {
                        synchronized (TodoItemUpdateResp.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                        DEFAULT_INSTANCE
                                );
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * 0 when unset; hasCode tells an unset code from an explicit 0.
         */
        @Override
        public int getCode() {
            return this.code_;
        }

        @Override
        public String getDesc() {
            return this.desc_;
        }

        /**
         * Encodes desc to UTF-8 on each call.
         */
        @Override
        public ByteString getDescBytes() {
            return ByteString.copyFromUtf8(this.desc_);
        }

        /**
         * Counts set fields only and caches the total. Example: code 1 (2 bytes) and desc "done"
         * (tag, length, 4 bytes, 6) give 8.
         */
        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
        public int getSerializedSize() {
            int memoizedSize = this.memoizedSerializedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            int size = (this.bitField0_ & 1) == 1 ? 0 + CodedOutputStream.computeUInt32Size(1, this.code_) : 0;
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeStringSize(2, getDesc());
            }
            int serializedSize = size + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public boolean hasCode() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public boolean hasDesc() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Writes code, then desc, then unknown fields, in step with getSerializedSize.
         */
        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeUInt32(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeString(2, getDesc());
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        /**
         * Builder that copies on write before each change and forwards to the reply's private
         * methods.
         */
        public static final class Builder
                extends GeneratedMessageLite.Builder<TodoItemUpdateResp, TodoItemUpdateResp.Builder>
                implements TodoItemUpdateRespOrBuilder {
            private Builder() {
                super(TodoItemUpdateResp.DEFAULT_INSTANCE);
            }

            /**
             * Unsets code, leaving the reply incomplete.
             */
            public Builder clearCode() {
                copyOnWrite();
                ((TodoItemUpdateResp) this.instance).clearCode();
                return this;
            }

            public Builder clearDesc() {
                copyOnWrite();
                ((TodoItemUpdateResp) this.instance).clearDesc();
                return this;
            }

            @Override
            public int getCode() {
                return ((TodoItemUpdateResp) this.instance).getCode();
            }

            @Override
            public String getDesc() {
                return ((TodoItemUpdateResp) this.instance).getDesc();
            }

            @Override
            public ByteString getDescBytes() {
                return ((TodoItemUpdateResp) this.instance).getDescBytes();
            }

            @Override
            public boolean hasCode() {
                return ((TodoItemUpdateResp) this.instance).hasCode();
            }

            @Override
            public boolean hasDesc() {
                return ((TodoItemUpdateResp) this.instance).hasDesc();
            }

            /**
             * Sets code and its presence bit.
             */
            public Builder setCode(int i) {
                copyOnWrite();
                ((TodoItemUpdateResp) this.instance).setCode(i);
                return this;
            }

            /**
             * Sets desc; null throws.
             */
            public Builder setDesc(String str) {
                copyOnWrite();
                ((TodoItemUpdateResp) this.instance).setDesc(str);
                return this;
            }

            public Builder setDescBytes(ByteString byteString) {
                copyOnWrite();
                ((TodoItemUpdateResp) this.instance).setDescBytes(byteString);
                return this;
            }
        }

        /**
         * Builder seeded by merging the given reply into an empty one.
         */
        public static Builder newBuilder(TodoItemUpdateResp todoItemUpdateResp) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(todoItemUpdateResp);
        }

        /**
         * Delimited read with a registry; this reply has no nested messages to pass it to.
         */
        public static TodoItemUpdateResp parseDelimitedFrom(
                InputStream inputStream,
                ExtensionRegistryLite extensionRegistryLite
        ) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE,
                    inputStream,
                    extensionRegistryLite
            );
        }

        public static TodoItemUpdateResp parseFrom(
                ByteString byteString,
                ExtensionRegistryLite extensionRegistryLite
        ) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE,
                    byteString,
                    extensionRegistryLite
            );
        }

        /**
         * Parses the whole array as one reply.
         */
        public static TodoItemUpdateResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static TodoItemUpdateResp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistryLite
        ) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE,
                    data,
                    extensionRegistryLite
            );
        }

        /**
         * Reads the stream to its end as one reply.
         */
        public static TodoItemUpdateResp parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static TodoItemUpdateResp parseFrom(
                InputStream inputStream,
                ExtensionRegistryLite extensionRegistryLite
        ) throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE,
                    inputStream,
                    extensionRegistryLite
            );
        }

        public static TodoItemUpdateResp parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static TodoItemUpdateResp parseFrom(
                CodedInputStream codedInputStream,
                ExtensionRegistryLite extensionRegistryLite
        ) throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE,
                    codedInputStream,
                    extensionRegistryLite
            );
        }
    }

    public interface TodoItemUpdateReqOrBuilder extends MessageLiteOrBuilder {
        String getItemId();

        ByteString getItemIdBytes();

        boolean getState();

        boolean hasItemId();

        boolean hasState();
    }

    /**
     * Request with itemId (field 1) and state (field 2), both required by IS_INITIALIZED.
     */
    public static final class TodoItemUpdateReq extends GeneratedMessageLite<TodoItemUpdateReq, TodoItemUpdateReq.Builder> implements TodoItemUpdateReqOrBuilder {
        /**
         * Frozen empty request shared by builders and parsers.
         */
        private static final TodoItemUpdateReq DEFAULT_INSTANCE;
        public static final int ITEMID_FIELD_NUMBER = 1;
        /**
         * Created lazily in GET_PARSER.
         */
        private static volatile Parser<TodoItemUpdateReq> PARSER = null;
        public static final int STATE_FIELD_NUMBER = 2;
        /**
         * Presence bits: 1 for itemId, 2 for state.
         */
        private int bitField0_;
        /**
         * Cached required-field result: -1 unknown, 0 incomplete, 1 complete.
         */
        private byte memoizedIsInitialized = -1;
        private String itemId_ = "";
        private boolean state_;

        static {
            // Builds and freezes the shared default at class load.
            TodoItemUpdateReq defaultInstance = new TodoItemUpdateReq();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private TodoItemUpdateReq() {
        }

        /**
         * -2 is ~1; itemId is required, so the request becomes incomplete.
         */
        private void clearItemId() {
            this.bitField0_ &= -2;
            this.itemId_ = getDefaultInstance().getItemId();
        }

        /**
         * -3 is ~2; state is required, so clearing it makes the request incomplete even though
         * getState still reads false.
         */
        private void clearState() {
            this.bitField0_ &= -3;
            this.state_ = false;
        }

        public static TodoItemUpdateReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Starts a builder on the default instance.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Reads a varint length prefix and then one request of that length.
         */
        public static TodoItemUpdateReq parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static TodoItemUpdateReq parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static Parser<TodoItemUpdateReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Null is rejected before the itemId bit is set.
         */
        private void setItemId(String str) {
            Objects.requireNonNull(str);
            this.bitField0_ |= 1;
            this.itemId_ = str;
        }

        /**
         * Decodes the UTF-8 bytes into itemId and marks it present.
         */
        private void setItemIdBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            this.bitField0_ |= 1;
            this.itemId_ = byteString.toStringUtf8();
        }

        /**
         * Sets bit 2 even for false, so an explicit false satisfies the required state check and
         * is written.
         */
        private void setState(boolean value) {
            this.bitField0_ |= 2;
            this.state_ = value;
        }

        /**
         * Dispatch point for GeneratedMessageLite with two required scalar fields.
         */
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0,
                Object arg1
        ) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new TodoItemUpdateReq();
                // Checks itemId, then state; the first one missing returns null. Example: a
                // request with itemId but no bit 2 is incomplete, though getState reads false.
                case IS_INITIALIZED:
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    if (!hasItemId()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    } else if (!hasState()) {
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
                case NEW_BUILDER:
                    return new Builder();
                // No repeated fields, so nothing needs freezing.
                case MAKE_IMMUTABLE:
                    return null;
                // Combines itemId and state through the visitor; bits are ORed only when merging,
                // so a field set on either side stays set.
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    TodoItemUpdateReq todoItemUpdateReq = (TodoItemUpdateReq) arg1;
                    this.itemId_ = visitor.visitString(
                            hasItemId(),
                            this.itemId_,
                            todoItemUpdateReq.hasItemId(),
                            todoItemUpdateReq.itemId_
                    );
                    this.state_ = visitor.visitBoolean(
                            hasState(),
                            this.state_,
                            todoItemUpdateReq.hasState(),
                            todoItemUpdateReq.state_
                    );
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= todoItemUpdateReq.bitField0_;
                    }
                    return this;
                // Tag 10 is field 1 string (itemId), tag 16 is field 2 varint (state); other tags
                // go to parseUnknownField.
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = codedInputStream.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // Read before setting the bit so a truncated string does not mark
                                // itemId present.
                                String value = codedInputStream.readString();
                                this.bitField0_ |= 1;
                                this.itemId_ = value;
                            } else if (tag == 16) {
                                this.bitField0_ |= 2;
                                this.state_ = codedInputStream.readBool();
                            } else if (!parseUnknownField(tag, codedInputStream)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped because dynamicMethod cannot throw checked exceptions; the
                            // partial request is attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // I/O errors become InvalidProtocolBufferException carrying the
                            // partial request.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()
                                    ).setUnfinishedMessage(this));
                        }
                    }
                    // falls through
                case GET_DEFAULT_INSTANCE:
                    // Also the fall-through result of stream parsing.
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking so only one parser is stored.
                    if (PARSER == null) {
                        synchronized (TodoItemUpdateReq.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                        DEFAULT_INSTANCE
                                );
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Never null; every setter rejects null.
         */
        @Override
        public String getItemId() {
            return this.itemId_;
        }

        /**
         * Encodes itemId to UTF-8 on each call.
         */
        @Override
        public ByteString getItemIdBytes() {
            return ByteString.copyFromUtf8(this.itemId_);
        }

        /**
         * Counts set fields only and caches the total. Example: itemId "42" (tag, length, 2 bytes,
         * 4) and state false but set (2) give 6.
         */
        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
        public int getSerializedSize() {
            int memoizedSize = this.memoizedSerializedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            int size = (this.bitField0_ & 1) == 1 ? 0 + CodedOutputStream.computeStringSize(1, getItemId()) : 0;
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBoolSize(2, this.state_);
            }
            int serializedSize = size + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = serializedSize;
            return serializedSize;
        }

        /**
         * False both when unset and when explicitly false; hasState tells them apart.
         */
        @Override
        public boolean getState() {
            return this.state_;
        }

        @Override
        public boolean hasItemId() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public boolean hasState() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Writes itemId, then state, then unknown fields, in step with getSerializedSize.
         */
        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeString(1, getItemId());
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeBool(2, this.state_);
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        /**
         * Builder that copies on write before each change and forwards to the request's private
         * methods.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<TodoItemUpdateReq, TodoItemUpdateReq.Builder> implements TodoItemUpdateReqOrBuilder {
            private Builder() {
                super(TodoItemUpdateReq.DEFAULT_INSTANCE);
            }

            /**
             * Unsets itemId, leaving the request incomplete.
             */
            public Builder clearItemId() {
                copyOnWrite();
                ((TodoItemUpdateReq) this.instance).clearItemId();
                return this;
            }

            /**
             * Unsets state, leaving the request incomplete.
             */
            public Builder clearState() {
                copyOnWrite();
                ((TodoItemUpdateReq) this.instance).clearState();
                return this;
            }

            @Override
            public String getItemId() {
                return ((TodoItemUpdateReq) this.instance).getItemId();
            }

            @Override
            public ByteString getItemIdBytes() {
                return ((TodoItemUpdateReq) this.instance).getItemIdBytes();
            }

            @Override
            public boolean getState() {
                return ((TodoItemUpdateReq) this.instance).getState();
            }

            @Override
            public boolean hasItemId() {
                return ((TodoItemUpdateReq) this.instance).hasItemId();
            }

            @Override
            public boolean hasState() {
                return ((TodoItemUpdateReq) this.instance).hasState();
            }

            /**
             * Sets itemId; null throws without changing the builder's message.
             */
            public Builder setItemId(String str) {
                copyOnWrite();
                ((TodoItemUpdateReq) this.instance).setItemId(str);
                return this;
            }

            /**
             * Decodes UTF-8 bytes into itemId.
             */
            public Builder setItemIdBytes(ByteString byteString) {
                copyOnWrite();
                ((TodoItemUpdateReq) this.instance).setItemIdBytes(byteString);
                return this;
            }

            /**
             * Sets state and marks it present, even for false.
             */
            public Builder setState(boolean value) {
                copyOnWrite();
                ((TodoItemUpdateReq) this.instance).setState(value);
                return this;
            }
        }

        /**
         * Builder seeded by merging the given request into an empty one.
         */
        public static Builder newBuilder(TodoItemUpdateReq todoItemUpdateReq) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(todoItemUpdateReq);
        }

        /**
         * Delimited read with a registry; this request has no nested messages to pass it to.
         */
        public static TodoItemUpdateReq parseDelimitedFrom(
                InputStream inputStream,
                ExtensionRegistryLite extensionRegistryLite
        ) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE,
                    inputStream,
                    extensionRegistryLite
            );
        }

        public static TodoItemUpdateReq parseFrom(
                ByteString byteString,
                ExtensionRegistryLite extensionRegistryLite
        ) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE,
                    byteString,
                    extensionRegistryLite
            );
        }

        /**
         * Parses the whole array as one request.
         */
        public static TodoItemUpdateReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static TodoItemUpdateReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistryLite
        ) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE,
                    data,
                    extensionRegistryLite
            );
        }

        /**
         * Reads the stream to its end as one request.
         */
        public static TodoItemUpdateReq parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static TodoItemUpdateReq parseFrom(
                InputStream inputStream,
                ExtensionRegistryLite extensionRegistryLite
        ) throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE,
                    inputStream,
                    extensionRegistryLite
            );
        }

        /**
         * Reads from a caller-owned CodedInputStream.
         */
        public static TodoItemUpdateReq parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static TodoItemUpdateReq parseFrom(
                CodedInputStream codedInputStream,
                ExtensionRegistryLite extensionRegistryLite
        ) throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE,
                    codedInputStream,
                    extensionRegistryLite
            );
        }
    }
}
