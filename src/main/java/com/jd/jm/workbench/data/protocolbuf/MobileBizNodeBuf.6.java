/*
 * Defines two protocol-buffer lite messages, BizNodeSortReq and BizNodeSortResp, each with a
 * read-only interface and a Builder. The request carries a repeated string field 1; the response
 * carries an unsigned varint field 1 and a string field 2. Encoding runs through writeTo and the
 * cached getSerializedSize. Decoding runs through the static parseFrom overloads, which pass the
 * shared frozen DEFAULT_INSTANCE to the library; the library then calls dynamicMethod to create a
 * fresh instance and fill it from MERGE_FROM_STREAM. Builders change their private instance only
 * after copyOnWrite, through package-level static helpers that reach the private setters.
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
 * Acts only as a namespace for the two message types and their interfaces, and holds no state of
 * its own.
 */
public final class MobileBizNodeBuf {

    /**
     * Read-only view shared by the request and its Builder, so callers can read ids from either
     * without knowing which one they hold.
     */
    public interface BizNodeSortReqOrBuilder extends
        MessageLiteOrBuilder {

        List<String> getIdList();

        int getIdCount();

        String getId(int index);

        ByteString getIdBytes(int index);
    }

    /**
     * Its only data is the ordered list of id strings. Ids keep the order in which they were added
     * or read from the wire, and duplicates are kept.
     */
    public static final class BizNodeSortReq extends GeneratedMessageLite<BizNodeSortReq, BizNodeSortReq.Builder>
            implements BizNodeSortReqOrBuilder {

        /**
         * Starts with the library's shared empty list, which cannot be modified, so the first
         * write must go through ensureIdIsMutable or the matching check in the parser.
         */
        private BizNodeSortReq() {
            id_ = GeneratedMessageLite.emptyProtobufList();
        }
        /**
         * Field number 1 with wire type 2 (length-delimited) gives tag value 10, which
         * MERGE_FROM_STREAM matches and getSerializedSize counts as one byte per element.
         */
        public static final int ID_FIELD_NUMBER = 1;
        private Internal.ProtobufList<String> id_;

        @Override
        public List<String> getIdList() {
            // Returns the backing list itself, not a copy. On a built message the list is frozen,
            // but on a builder's instance it is still writable, which is why Builder.getIdList
            // wraps it.
            return id_;
        }

        @Override
        public int getIdCount() {
            return id_.size();
        }

        @Override
        public String getId(final int index) {
            // Throws IndexOutOfBoundsException for an index below zero or at or past getIdCount.
            return id_.get(index);
        }

        @Override
        public ByteString getIdBytes(final int index) {
            // Encodes the stored String to UTF-8 again on each call, so "ab" gives a two-byte
            // ByteString. Repeated calls do not share a cached result.
            return ByteString.copyFromUtf8(id_.get(index));
        }

        /**
         * Replaces the shared or frozen list with a modifiable copy before any write. Without this
         * step, set or add on the default empty list or on a frozen list would throw
         * UnsupportedOperationException.
         */
        private void ensureIdIsMutable() {
            if (!id_.isModifiable()) {
                id_ =
                        GeneratedMessageLite.mutableCopy(id_);
            }
        }

        /**
         * Replaces an existing element; the index must already be in range, so this cannot append.
         * Null is rejected before the list is copied, so a failed call leaves the message
         * unchanged.
         */
        private void setId(
                final int index,
                final String value) {
            Objects.requireNonNull(value);
            ensureIdIsMutable();
            id_.set(index, value);
        }
        /**
         * Appends at the end. Null is rejected first, so a failed call leaves the list untouched.
         */
        private void addId(
                final String value) {
            Objects.requireNonNull(value);
            ensureIdIsMutable();
            id_.add(value);
        }
        /**
         * Appends the values in iteration order. No null check is made here; the elements are
         * handed to AbstractMessageLite.addAll as they are.
         */
        private void addAllId(
                final Iterable<String> values) {
            ensureIdIsMutable();
            AbstractMessageLite.addAll(
                    values, id_);
        }
        /**
         * Points back at the shared empty list instead of clearing the current one, so a list that
         * another instance may share is never altered.
         */
        private void clearId() {
            id_ = GeneratedMessageLite.emptyProtobufList();
        }
        /**
         * Decodes the bytes as UTF-8 and stores the resulting String, so ids are held as Strings
         * whichever adder was used.
         */
        private void addIdBytes(
                final ByteString value) {
            Objects.requireNonNull(value);
            ensureIdIsMutable();
            id_.add(value.toStringUtf8());
        }


        /**
         * Writes each id as its own field-1 record (tag, then length, then bytes) in list order.
         * Unknown fields kept from parsing follow, so they survive a parse-and-write round trip.
         */
        @Override
        public void writeTo(final CodedOutputStream output)
                throws IOException {
            for (int i = 0; i < id_.size(); i++) {
                output.writeString(1, id_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // Uses memoizedSerializedSize as a cache: -1 means not yet computed; any other value
            // is returned at once without walking the list.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            {
                // For each id, computeStringSizeNoTag counts the length prefix plus the UTF-8
                // bytes. For ids "a" and "bc" that is 2 and 3, so dataSize is 5.
                int dataSize = 0;
                for (int i = 0; i < id_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeStringSizeNoTag(id_.get(i));
                }
                size += dataSize;
                // Adds one tag byte per element, because tag 10 fits in one varint byte. The
                // two-id example totals 5 + 2 = 7 before unknown fields.
                size += 1 * getIdList().size();
            }
            size += unknownFields.getSerializedSize();
            // Stores the total so later calls skip the loop.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parseFrom overload passes DEFAULT_INSTANCE to the library as a template. The
         * library builds a fresh instance, fills it through MERGE_FROM_STREAM and throws
         * InvalidProtocolBufferException on malformed input.
         */
        public static BizNodeSortReq parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static BizNodeSortReq parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static BizNodeSortReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static BizNodeSortReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads until the stream ends, so the stream must hold exactly one message. Use
         * parseDelimitedFrom when several messages are written back to back.
         */
        public static BizNodeSortReq parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static BizNodeSortReq parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, then only that many bytes, so several messages can
         * follow one another in one stream.
         */
        public static BizNodeSortReq parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static BizNodeSortReq parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads from the caller's current position until tag 0 or an end-group tag.
         */
        public static BizNodeSortReq parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static BizNodeSortReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Returns the shared parser that the GET_PARSER case creates lazily.
         */
        public static Parser<BizNodeSortReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * The lite runtime calls this single entry point for per-type behaviour, chosen by method.
         * arg0 and arg1 mean something different in each case, and any method not handled here
         * ends in UnsupportedOperationException.
         */
        @Override
        protected final Object dynamicMethod(
                final MethodToInvoke method,
                final Object arg0, final Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new BizNodeSortReq();
                }
                // The request has no required fields, so every instance counts as initialized; a
                // non-null return signals that.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the id list so later writes throw. The static block calls this for
                    // DEFAULT_INSTANCE, and the runtime calls it as messages are built or parsed.
                    id_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    // arg1 is the message to combine with. Under a merge, visitList appends the
                    // other's ids after this one's, so merging [a] with [b, c] gives [a, b, c].
                    Visitor visitor = (Visitor) arg0;
                    BizNodeSortReq other = (BizNodeSortReq) arg1;
                    id_ = visitor.visitList(id_, other.id_);
                    if (visitor ==
                            MergeFromVisitor
                                    .INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    // Reads tags until the input ends (tag 0) or parseUnknownField reports an
                    // end-group tag. Ids are appended, so parsing into an instance that already
                    // holds ids adds to them.
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1 with wire type 2. Each occurrence adds one id,
                                // so repeated records on the wire become list entries in wire
                                // order.
                                case 10: {
                                    String s = input.readString();
                                    // The same copy-on-first-write check as ensureIdIsMutable; it
                                    // is needed because the fresh instance starts with the shared
                                    // immutable empty list.
                                    if (!id_.isModifiable()) {
                                        id_ =
                                                GeneratedMessageLite.mutableCopy(id_);
                                    }
                                    id_.add(s);
                                    break;
                                }
                                default: {
                                    // Unrecognized fields are kept in unknownFields so that
                                    // writeTo emits them again. A false result means an end-group
                                    // tag, which ends this message.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod cannot throw checked exceptions, so the error is
                            // wrapped in a RuntimeException, with the partly filled message
                            // attached as the unfinished message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O errors are first turned into
                            // InvalidProtocolBufferException, so callers see one exception type
                            // that also carries the partial message.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // MERGE_FROM_STREAM has no return of its own. When its loop ends, control falls
                // into this case and returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking. The volatile PARSER makes a parser created inside
                    // the lock visible to threads that skip the lock, and the second check stops
                    // two threads from both creating one.
                    if (PARSER == null) {
                        synchronized (BizNodeSortReq.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new DefaultInstanceBasedParser<BizNodeSortReq>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        /**
         * Shared frozen instance with an empty id list. Parsing, builders and getDefaultInstance
         * all start from it.
         */
        private static final BizNodeSortReq DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new BizNodeSortReq();
            // Frozen at class load, so its shared empty list can never be changed through it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static BizNodeSortReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<BizNodeSortReq> PARSER;

        public static Builder newBuilder() {
            // toBuilder on the default instance gives a Builder that owns a fresh instance, not
            // the shared one.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(BizNodeSortReq prototype) {
            // Copies the prototype's ids into a fresh builder through the VISIT merge, so later
            // changes to the builder do not affect the prototype.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        // Accessors through which the Builder mutates its instance.
        static void doAddAllId(BizNodeSortReq req, Iterable<String> values) {
            req.addAllId(values);
        }

        static void doAddId(BizNodeSortReq req, String value) {
            req.addId(value);
        }

        static void doAddIdBytes(BizNodeSortReq req, ByteString value) {
            req.addIdBytes(value);
        }

        static void doClearId(BizNodeSortReq req) {
            req.clearId();
        }

        static void doSetId(BizNodeSortReq req, int index, String value) {
            req.setId(index, value);
        }

        /**
         * Lets the Builder constructor reach the private DEFAULT_INSTANCE, which the base Builder
         * uses as the template for its own instance.
         */
        static BizNodeSortReq defaultInstanceForBuilder() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Mutable front end that holds one message instance. It calls copyOnWrite before every
         * change, so an instance already returned by build is never altered afterwards.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        BizNodeSortReq, Builder> implements
                BizNodeSortReqOrBuilder {
            // Construct using BizNodeSortReq.newBuilder()
            private Builder() {
                super(BizNodeSortReq.defaultInstanceForBuilder());
            }


            @Override
            public List<String> getIdList() {
                // Wrapped as unmodifiable because the builder's list is live and writable. Edits
                // must go through addId and the other setters, so that copyOnWrite runs first.
                return Collections.unmodifiableList(
                        ((BizNodeSortReq) instance).getIdList());
            }
            @Override
            public int getIdCount() {
                return instance.getIdCount();
            }
            @Override
            public String getId(int index) {
                return instance.getId(index);
            }
            @Override
            public ByteString getIdBytes(int index) {
                return instance.getIdBytes(index);
            }
            public Builder setId(
                    int index, String value) {
                // copyOnWrite must run before the change; otherwise a message returned by an
                // earlier build would see the new value.
                copyOnWrite();
                BizNodeSortReq.doSetId(instance, index, value);
                return this;
            }
            public Builder addId(
                    String value) {
                copyOnWrite();
                BizNodeSortReq.doAddId(instance, value);
                return this;
            }
            public Builder addAllId(
                    Iterable<String> values) {
                copyOnWrite();
                BizNodeSortReq.doAddAllId(instance, values);
                return this;
            }
            public Builder clearId() {
                copyOnWrite();
                // Even clearing goes through copyOnWrite, because clearId replaces the field on an
                // instance that a built message may share.
                BizNodeSortReq.doClearId(instance);
                return this;
            }
            public Builder addIdBytes(
                    ByteString value) {
                copyOnWrite();
                BizNodeSortReq.doAddIdBytes(instance, value);
                return this;
            }
        }
    }

    /**
     * Read-only view of the response. hasX tells whether a field was set or read from the wire,
     * which getX alone cannot show, because unset fields return their defaults.
     */
    public interface BizNodeSortRespOrBuilder extends
            MessageLiteOrBuilder {
        boolean hasCode();

        int getCode();

        boolean hasDesc();

        String getDesc();
        ByteString getDescBytes();
    }

    /**
     * Holds two fields whose presence is tracked in bitField0_. code must be set for the message
     * to count as initialized.
     */
    public static final class BizNodeSortResp extends GeneratedMessageLite<BizNodeSortResp, BizNodeSortResp.Builder>
            implements BizNodeSortRespOrBuilder {

        private BizNodeSortResp() {
            // desc_ starts at its default, so getDesc never returns null even when desc is unset.
            desc_ = "";
        }
        /**
         * Presence bits: 1 for code, 2 for desc. A field is written and counted in the size only
         * when its bit is set, so code set to 0 is still sent, while an unset code is left out.
         */
        private int bitField0_;
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;

        @Override
        public boolean hasCode() {
            return ((bitField0_ & 1) == 1);
        }


        @Override
        public int getCode() {
            return code_;
        }

        private void setCode(int value) {
            // Marks presence before storing the value, so setCode(0) is distinguishable from never
            // setting code.
            bitField0_ |= 1;
            code_ = value;
        }
        private void clearCode() {
            // Clears the bit and resets the value, so hasCode becomes false and getCode returns 0.
            bitField0_ = (bitField0_ & ~1);
            code_ = 0;
        }

        public static final int DESC_FIELD_NUMBER = 2;
        private String desc_;

        @Override
        public boolean hasDesc() {
            return ((bitField0_ & 2) == 2);
        }


        @Override
        public String getDesc() {
            return desc_;
        }

        @Override
        public ByteString getDescBytes() {
            return ByteString.copyFromUtf8(desc_);
        }

        private void setDesc(String value) {
            // Null is rejected before the presence bit is touched, so a failed call leaves the
            // message unchanged.
            Objects.requireNonNull(value);
            bitField0_ |= 2;
            desc_ = value;
        }
        private void clearDesc() {
            bitField0_ = (bitField0_ & ~2);
            // Resets to the default instance's value, which the constructor also assigns, and
            // clears the presence bit.
            desc_ = getDefaultInstance().getDesc();
        }
        private void setDescBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 2;
            // Stored as the UTF-8-decoded String; getDescBytes re-encodes it on each read.
            desc_ = value.toStringUtf8();
        }


        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fields are written in field-number order: code as an unsigned varint, then desc,
            // then unknown fields. Unset fields are skipped entirely.
            if (((bitField0_ & 1) == 1)) {
                output.writeUInt32(1, code_);
            }
            if (((bitField0_ & 2) == 2)) {
                output.writeString(2, getDesc());
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // Uses the same -1 cache convention as the request.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 1) == 1)) {
                // For example, code 5 costs 2 bytes (tag 8 plus one varint byte). A desc of "ok"
                // costs 4 bytes (tag, length, two bytes), so the total is 6.
                size += CodedOutputStream
                        .computeUInt32Size(1, code_);
            }
            if (((bitField0_ & 2) == 2)) {
                size += CodedOutputStream.computeStringSize(2, getDesc());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static BizNodeSortResp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static BizNodeSortResp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static BizNodeSortResp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static BizNodeSortResp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static BizNodeSortResp parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static BizNodeSortResp parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static BizNodeSortResp parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static BizNodeSortResp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static BizNodeSortResp parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static BizNodeSortResp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<BizNodeSortResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new BizNodeSortResp();
                }
                case IS_INITIALIZED: {
                    // memoizedIsInitialized caches the answer: 1 means initialized, 0 means not,
                    // -1 means unknown. A non-null return means initialized; null means code is
                    // missing.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }

                    // arg0 says whether the result may be cached. It is stored only when arg0 is
                    // true; otherwise the cache stays at -1 and the check runs again next time.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // code is the only field whose absence fails the check; desc may be unset.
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
                    // Nothing to freeze: the fields are a primitive and a String.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    BizNodeSortResp other = (BizNodeSortResp) arg1;
                    // Under a merge, each field takes the other's value only where the other has
                    // it set, so merging {code 1} with {desc "x"} yields both fields.
                    code_ = visitor.visitInt(hasCode(), code_,
                            other.hasCode(), other.code_);
                    desc_ = visitor.visitString(hasDesc(), desc_,
                            other.hasDesc(), other.desc_);
                    if (visitor ==
                            GeneratedMessageLite.MergeFromVisitor
                                    .INSTANCE) {
                        // Presence bits are ORed only for the merge visitor, so a field set on
                        // either side stays marked as set afterwards.
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 is field 1 with wire type 0 (varint). A later occurrence
                                // overwrites an earlier one, so the last value on the wire wins.
                                case 8: {
                                    bitField0_ |= 1;
                                    code_ = input.readUInt32();
                                    break;
                                }
                                // Tag 18 is field 2 with wire type 2. The string is read fully
                                // before the bit is set, so a failed read leaves desc unmarked.
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 2;
                                    desc_ = s;
                                    break;
                                }
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // Also reached by fall-through once the MERGE_FROM_STREAM loop ends, which returns
                // DEFAULT_INSTANCE from that case.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Same double-checked lazy creation as the request parser, guarded here by
                    // this class's lock.
                    if (PARSER == null) {
                        synchronized (BizNodeSortResp.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new GeneratedMessageLite.DefaultInstanceBasedParser<BizNodeSortResp>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }



        /**
         * Has neither field set, so on its own it fails the initialization check because code is
         * absent.
         */
        private static final BizNodeSortResp DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new BizNodeSortResp();
            // Frozen at class load so that no caller can change the shared default.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static BizNodeSortResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<BizNodeSortResp> PARSER;

        /**
         * Stays -1 until IS_INITIALIZED runs with caching allowed, then holds 1 or 0.
         */
        private byte memoizedIsInitialized = -1;

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(BizNodeSortResp prototype) {
            // Copies the prototype's set fields and presence bits into a fresh builder through the
            // VISIT merge.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        // Accessors through which the Builder mutates its instance.
        static void doClearCode(BizNodeSortResp resp) {
            resp.clearCode();
        }

        static void doClearDesc(BizNodeSortResp resp) {
            resp.clearDesc();
        }

        static void doSetCode(BizNodeSortResp resp, int value) {
            resp.setCode(value);
        }

        static void doSetDesc(BizNodeSortResp resp, String value) {
            resp.setDesc(value);
        }

        static void doSetDescBytes(BizNodeSortResp resp, ByteString value) {
            resp.setDescBytes(value);
        }

        /**
         * Lets the Builder constructor reach the private DEFAULT_INSTANCE, which serves as the
         * template for the builder's own instance.
         */
        static BizNodeSortResp defaultInstanceForBuilder() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Mutable front end for the response. Each setter or clearer runs copyOnWrite first, so
         * messages already built keep their values.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        BizNodeSortResp, Builder> implements
                BizNodeSortRespOrBuilder {
            // Construct using BizNodeSortResp.newBuilder()
            private Builder() {
                super(BizNodeSortResp.defaultInstanceForBuilder());
            }


            @Override
            public boolean hasCode() {
                return instance.hasCode();
            }

            @Override
            public int getCode() {
                return instance.getCode();
            }

            public Builder setCode(int value) {
                // Copies first, then sets; an instance returned by an earlier build keeps its old
                // code.
                copyOnWrite();
                BizNodeSortResp.doSetCode(instance, value);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                BizNodeSortResp.doClearCode(instance);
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

            public Builder setDesc(
                    String value) {
                // copyOnWrite runs before the instance's null check, so a null value throws
                // NullPointerException after the copy but leaves the builder's field values as
                // they were.
                copyOnWrite();
                BizNodeSortResp.doSetDesc(instance, value);
                return this;
            }

            public Builder clearDesc() {
                copyOnWrite();
                BizNodeSortResp.doClearDesc(instance);
                return this;
            }

            public Builder setDescBytes(
                    ByteString value) {
                copyOnWrite();
                // Converts the bytes to a String through the instance's setter, with the same
                // copy-first order as setDesc.
                BizNodeSortResp.doSetDescBytes(instance, value);
                return this;
            }
        }
    }
}
