/*
 * Defines protocol buffer lite message types for a list of recently used business nodes.
 * RecentUseBizNodeResp is a response with a required numeric code, an optional description and a
 * repeated list of RecentUseBizNode entries, each holding three strings. BizNode is a richer node
 * with eighteen fields, of which only type must be present for the message to count as
 * initialized. Every message keeps its values in private fields plus a presence bit mask. It
 * writes only the fields whose bit is set, and it parses by reading wire tags until the input
 * ends. Built messages are immutable: a nested Builder copies its wrapped instance before the
 * first write, then calls the private setters directly or through static bridge methods.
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

public final class MobileBizNodeBuf {

    /**
     * Read-only view shared by RecentUseBizNode and its Builder, so code can read a node's three
     * strings without knowing whether it holds a built message or one still under construction.
     * Each string has a has method that reports presence separately from the value, because an
     * unset field still returns the empty string rather than null.
     */
    public interface RecentUseBizNodeOrBuilder extends MessageLiteOrBuilder {
        String getIconUrl();

        ByteString getIconUrlBytes();

        String getServiceCode();

        ByteString getServiceCodeBytes();

        String getServiceName();

        ByteString getServiceNameBytes();

        boolean hasIconUrl();

        boolean hasServiceCode();

        boolean hasServiceName();
    }

    /**
     * Holder type only: the constructor is private so the outer class is never instantiated, and
     * every usable type is nested inside it.
     */
    private MobileBizNodeBuf() {
    }

    /**
     * None of the messages here declare extensions, so there is nothing to add to the registry and
     * the body stays empty; any registry, including an empty one, may be passed.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Read-only contract implemented by both RecentUseBizNodeResp and its Builder. The repeated
     * bizNode accessors index from zero, and an index outside 0..count-1 makes the underlying list
     * throw.
     */
    public interface RecentUseBizNodeRespOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>required uint32 code = 1;</code>
         *
         * @return Whether the code field is set.
         */
        boolean hasCode();

        /**
         * <code>required uint32 code = 1;</code>
         *
         * @return The code.
         */
        int getCode();

        /**
         * <code>optional string desc = 2;</code>
         *
         * @return Whether the desc field is set.
         */
        boolean hasDesc();

        /**
         * <code>optional string desc = 2;</code>
         *
         * @return The desc.
         */
        String getDesc();

        /**
         * <code>optional string desc = 2;</code>
         *
         * @return The bytes for desc.
         */
        ByteString
        getDescBytes();

        /**
         * <code>repeated RecentUseBizNode bizNode = 3;</code>
         */
        List<RecentUseBizNode>
        getBizNodeList();

        /**
         * <code>repeated RecentUseBizNode bizNode = 3;</code>
         */
        RecentUseBizNode getBizNode(int index);

        /**
         * <code>repeated RecentUseBizNode bizNode = 3;</code>
         */
        int getBizNodeCount();
    }

    /**
     * Protobuf type {@code RecentUseBizNodeResp}
     */
    public static final class RecentUseBizNodeResp extends
            GeneratedMessageLite<
                    RecentUseBizNodeResp, RecentUseBizNodeResp.Builder> implements
            RecentUseBizNodeRespOrBuilder {
        /**
         * Shared empty, frozen message. It is the prototype for every parseFrom overload and for
         * newBuilder, and the source of the value clearDesc restores.
         */
        private static final RecentUseBizNodeResp DEFAULT_INSTANCE;
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int DESC_FIELD_NUMBER = 2;
        public static final int BIZNODE_FIELD_NUMBER = 3;
        /**
         * Created on the first GET_PARSER request. It is volatile so that a thread seeing a
         * non-null value also sees the fully constructed parser.
         */
        private static volatile Parser<RecentUseBizNodeResp> PARSER;
        /**
         * Presence bits: 0x1 marks code as set and 0x2 marks desc as set. The repeated bizNode
         * field has no bit; writeTo emits as many entries as the list holds, including none.
         */
        private int bitField0_;
        private int code_;
        private String desc_;
        /**
         * Starts as the library's shared empty list, which rejects changes. It is swapped for a
         * mutable copy only when an element is first added, set or removed.
         */
        private Internal.ProtobufList<RecentUseBizNode> bizNode_;
        /**
         * Caches the required-field check. -1 means not yet computed, 1 means code is present and
         * 0 means code was missing when last checked with caching allowed.
         */
        private byte memoizedIsInitialized = -1;

        static {
            // The default is built and frozen in the static initializer, before parser(),
            // newBuilder() or any parse can reach DEFAULT_INSTANCE, so all of them start from an
            // immutable, empty message.
            RecentUseBizNodeResp defaultInstance = new RecentUseBizNodeResp();
            DEFAULT_INSTANCE = defaultInstance;
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Unset strings read as the empty string rather than null, so getDesc never returns null.
         * The list starts as the shared immutable empty list, so a fresh instance allocates
         * nothing for bizNode.
         */
        private RecentUseBizNodeResp() {
            desc_ = "";
            bizNode_ = GeneratedMessageLite.emptyProtobufList();
        }

        public static RecentUseBizNodeResp getDefaultInstance() {
            // Every call returns the same instance; it has no fields set and fails the
            // required-field check, because code is missing.
            return DEFAULT_INSTANCE;
        }

        public static Parser<RecentUseBizNodeResp> parser() {
            // Delegates to dynamicMethod(GET_PARSER) through the library, so every caller shares
            // the one lazily created parser.
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public boolean hasCode() {
            // Tests only bit 0x1. A code explicitly set to 0 still reports true, which is how an
            // explicit zero differs from an unset field on the wire.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public int getCode() {
            return code_;
        }

        /**
         * Setting the bit together with the value makes writeTo emit field 1, and it is what lets
         * the message pass IS_INITIALIZED, because code is the required field.
         */
        private void setCode(int value) {
            bitField0_ |= 0x00000001;
            code_ = value;
        }

        /**
         * Dropping the bit makes writeTo skip field 1 and makes the message fail IS_INITIALIZED
         * again until code is set.
         */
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

        /**
         * Encodes desc into a new UTF-8 ByteString on each call rather than caching bytes, so
         * repeated calls allocate again; an unset desc gives an empty ByteString.
         */
        @Override
        public ByteString
        getDescBytes() {
            return ByteString.copyFromUtf8(desc_);
        }

        /**
         * Rejects null so that desc_ never holds null. The presence bit is set only after the
         * check passes, so a rejected call leaves both the value and the bit unchanged.
         */
        private void setDesc(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value;
        }

        /**
         * Restores the default's desc, the empty string, after dropping bit 0x2, so writeTo and
         * getSerializedSize skip field 2.
         */
        private void clearDesc() {
            bitField0_ = (bitField0_ & ~0x00000002);
            desc_ = getDefaultInstance().getDesc();
        }

        /**
         * Decodes the bytes as UTF-8 when stored; getDesc later returns the decoded string without
         * further conversion.
         */
        private void setDescBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value.toStringUtf8();
        }

        @Override
        public List<RecentUseBizNode> getBizNodeList() {
            // Returns the backing list itself rather than a copy; on a built message that list has
            // been frozen by MAKE_IMMUTABLE, so callers cannot change the message through it.
            return bizNode_;
        }

        public List<? extends RecentUseBizNodeOrBuilder>
        getBizNodeOrBuilderList() {
            // Same list as getBizNodeList, typed as the read-only view so callers can treat
            // elements and builders alike.
            return bizNode_;
        }

        @Override
        public int getBizNodeCount() {
            return bizNode_.size();
        }

        @Override
        public RecentUseBizNode getBizNode(int index) {
            return bizNode_.get(index);
        }

        public RecentUseBizNodeOrBuilder getBizNodeOrBuilder(
                int index) {
            return bizNode_.get(index);
        }

        /**
         * Lists that come from emptyProtobufList or from a frozen message reject changes. The copy
         * is taken once; after that isModifiable is true and later mutations reuse the same list.
         * Every list mutator below calls this first, otherwise add, set and remove would throw
         * UnsupportedOperationException.
         */
        private void ensureBizNodeIsMutable() {
            if (!bizNode_.isModifiable()) {
                bizNode_ =
                        GeneratedMessageLite.mutableCopy(bizNode_);
            }
        }

        private void setBizNode(
                int index, RecentUseBizNode value) {
            // Null is rejected before the list is copied, so a failed call leaves bizNode_
            // untouched; index must lie in 0..size-1.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureBizNodeIsMutable();
            bizNode_.set(index, value);
        }

        private void setBizNode(
                int index, RecentUseBizNode.Builder builderForValue) {
            // Builds the element at call time, so later changes to that builder do not reach this
            // list. RecentUseBizNode has no required field, so build never fails on missing values
            // here.
            ensureBizNodeIsMutable();
            bizNode_.set(index, builderForValue.build());
        }

        /**
         * Appends at the end. Element order here is the order in which writeTo emits field 3
         * entries and the order a parser reads them back.
         */
        private void addBizNode(RecentUseBizNode value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureBizNodeIsMutable();
            bizNode_.add(value);
        }

        private void addBizNode(
                int index, RecentUseBizNode value) {
            // Inserts at an index in 0..size and shifts later elements right; an index outside
            // that range makes the list throw after the copy has been made.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureBizNodeIsMutable();
            bizNode_.add(index, value);
        }

        private void addBizNode(
                RecentUseBizNode.Builder builderForValue) {
            ensureBizNodeIsMutable();
            bizNode_.add(builderForValue.build());
        }

        private void addBizNode(
                int index, RecentUseBizNode.Builder builderForValue) {
            ensureBizNodeIsMutable();
            bizNode_.add(index, builderForValue.build());
        }

        private void addAllBizNode(
                Iterable<? extends RecentUseBizNode> values) {
            // Copies every element of values onto the end through the library helper, after making
            // the list mutable. The helper rejects null elements.
            ensureBizNodeIsMutable();
            AbstractMessageLite.addAll(
                    values, bizNode_);
        }

        private void clearBizNode() {
            // Replaces the list with the shared empty list instead of clearing it in place, so the
            // next add triggers a fresh mutable copy.
            bizNode_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void removeBizNode(int index) {
            // Index must be in 0..size-1; elements after it shift one place left.
            ensureBizNodeIsMutable();
            bizNode_.remove(index);
        }

        /**
         * Each parseFrom overload delegates to the library with DEFAULT_INSTANCE as prototype. The
         * library runs MERGE_FROM_STREAM on a fresh instance and then checks initialization, so
         * input that lacks field 1 (code) is rejected with InvalidProtocolBufferException even if
         * it is otherwise well formed.
         */
        public static RecentUseBizNodeResp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static RecentUseBizNodeResp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RecentUseBizNodeResp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static RecentUseBizNodeResp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RecentUseBizNodeResp parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static RecentUseBizNodeResp parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes as one message, so several
         * responses can be read one after another from the same stream.
         */
        public static RecentUseBizNodeResp parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static RecentUseBizNodeResp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RecentUseBizNodeResp parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static RecentUseBizNodeResp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // toBuilder on the default instance yields a Builder wrapping the shared default.
            // Nothing is copied until the first setter runs copyOnWrite.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(RecentUseBizNodeResp prototype) {
            // Starts from the default and merges every set field and every bizNode element of
            // prototype, giving a builder whose state matches prototype's.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // Single dispatch point through which the lite runtime performs every generic
            // operation on this type: creating instances and builders, the required-field check,
            // freezing, merging or comparing through a visitor, parsing a stream, and handing out
            // the default instance and the parser.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new RecentUseBizNodeResp();
                }
                case IS_INITIALIZED: {
                    // A cached answer short-circuits the check: 1 returns the non-null marker
                    // meaning initialized, and 0 returns null meaning a required field is missing.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }

                    // arg0 says whether the result may be cached. Code is the only required field,
                    // so its bit alone decides the outcome. For example, a message with only desc
                    // set returns null here and, when caching is allowed, stores 0.
                    boolean shouldMemoize = (Boolean) arg0;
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
                    // Freezing touches only the list, because the int and String fields are
                    // already immutable values. After this, any list change has to go through the
                    // copy in ensureBizNodeIsMutable.
                    bizNode_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    // The visitor supplies the semantics: with MergeFromVisitor, each field that
                    // other has set overwrites this one and the bizNode lists are joined; other
                    // visitors read the same pairs to compare them.
                    Visitor visitor = (Visitor) arg0;
                    RecentUseBizNodeResp other = (RecentUseBizNodeResp) arg1;
                    code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
                    desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
                    bizNode_ = visitor.visitList(bizNode_, other.bizNode_);
                    // Presence bits are combined only when merging, so a field present in other is
                    // marked present here afterwards. Other visitors leave the bits as they are.
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        // Reads fields in any order and any number of times until readTag returns
                        // 0 at the end of input. Each tag is the field number shifted left three
                        // bits plus the wire type: 8 is field 1 as a varint, and 18 and 26 are
                        // fields 2 and 3 as length-delimited.
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Unrecognized tags are kept as unknown fields so writeTo can emit
                                // them again. parseUnknownField returns false on an end-group tag,
                                // which also stops the loop. This branch sits before the cases,
                                // but Java takes it only when no case matches.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    // readUInt32 returns the raw 32 bits, so a wire value above
                                    // Integer.MAX_VALUE reads as a negative Java int. A repeated
                                    // field 1 keeps the last value read.
                                    code_ = input.readUInt32();
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    desc_ = s;
                                    break;
                                }
                                case 26: {
                                    // Each occurrence of field 3 appends one parsed element, so
                                    // entries accumulate in wire order. The list is copied first
                                    // because a fresh instance starts with the shared immutable
                                    // empty list.
                                    if (!bizNode_.isModifiable()) {
                                        bizNode_ =
                                                GeneratedMessageLite.mutableCopy(bizNode_);
                                    }
                                    bizNode_.add(
                                            input.readMessage(RecentUseBizNode.parser(), extensionRegistry));
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse failures travel
                        // wrapped in RuntimeException; setUnfinishedMessage attaches the partly
                        // filled message for callers that want to inspect it.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O errors are turned into InvalidProtocolBufferException first,
                        // so callers see one exception type for both malformed input and read
                        // failures.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // after parsing the stream, the default instance is returned
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking: the unsynchronized test avoids taking the lock on
                    // later calls, and the second test inside the lock stops two racing threads
                    // from each creating a parser.
                    if (PARSER == null) {
                        synchronized (RecentUseBizNodeResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Reached only for MethodToInvoke values that have no case above.
            throw new UnsupportedOperationException();
        }

        /**
         * Emits only the fields whose presence bit is set, in ascending field number, and then the
         * unknown fields retained from parsing. The bytes written match the count returned by
         * getSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getDesc());
            }
            for (int i = 0; i < bizNode_.size(); i++) {
                output.writeMessage(3, bizNode_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize holds -1 until the first computation; after that the stored
            // total is returned without walking the fields again.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Each compute call counts the tag plus the encoded value. For example, code 150 takes
            // one tag byte and two varint bytes, 3 in total, and desc "ab" adds one tag byte, one
            // length byte and two data bytes, 4 in total.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeUInt32Size(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeStringSize(2, getDesc());
            }
            // Each element costs one tag byte, a varint length and its own serialized size, so the
            // nested sizes are computed here as well.
            for (int i = 0; i < bizNode_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(3, bizNode_.get(i));
            }
            // Unknown fields kept from parsing are counted so the total matches what writeTo
            // emits.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Protobuf type {@code RecentUseBizNodeResp}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        RecentUseBizNodeResp, Builder> implements
                RecentUseBizNodeRespOrBuilder {
            private Builder() {
                // Wraps the shared default. copyOnWrite in each setter replaces it with a private
                // mutable copy before the first change, so the default is never altered.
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

            public Builder setCode(int value) {
                // Every mutator in this builder follows the same pattern. copyOnWrite makes sure
                // instance is this builder's own mutable copy, so messages already built from it
                // keep their values. The call then delegates to the message's private setter and
                // returns this for chaining.
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            public Builder clearCode() {
                // Dropping code leaves the builder in a state where build would fail the
                // required-field check until setCode is called again.
                copyOnWrite();
                instance.clearCode();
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
            public ByteString
            getDescBytes() {
                return instance.getDescBytes();
            }

            public Builder setDesc(
                    String value) {
                copyOnWrite();
                // Null is rejected by the message's setter after the copy has been taken, with
                // NullPointerException.
                instance.setDesc(value);
                return this;
            }

            public Builder clearDesc() {
                copyOnWrite();
                instance.clearDesc();
                return this;
            }

            public Builder setDescBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDescBytes(value);
                return this;
            }

            @Override
            public List<RecentUseBizNode> getBizNodeList() {
                // Wrapped as unmodifiable so callers cannot change the instance's list directly
                // and bypass copyOnWrite.
                return Collections.unmodifiableList(
                        instance.getBizNodeList());
            }

            @Override
            public int getBizNodeCount() {
                return instance.getBizNodeCount();
            }

            @Override
            public RecentUseBizNode getBizNode(int index) {
                return instance.getBizNode(index);
            }

            public Builder setBizNode(
                    int index, RecentUseBizNode value) {
                // The index and null rules are those of the message's setBizNode: the index must
                // be in 0..count-1, and a null value throws NullPointerException.
                copyOnWrite();
                instance.setBizNode(index, value);
                return this;
            }

            public Builder setBizNode(
                    int index, RecentUseBizNode.Builder builderForValue) {
                copyOnWrite();
                instance.setBizNode(index, builderForValue);
                return this;
            }

            public Builder addBizNode(RecentUseBizNode value) {
                // Appends to the builder's own copy of the list; the list itself becomes mutable
                // on this first change.
                copyOnWrite();
                instance.addBizNode(value);
                return this;
            }

            public Builder addBizNode(
                    int index, RecentUseBizNode value) {
                copyOnWrite();
                instance.addBizNode(index, value);
                return this;
            }

            public Builder addBizNode(
                    RecentUseBizNode.Builder builderForValue) {
                copyOnWrite();
                instance.addBizNode(builderForValue);
                return this;
            }

            public Builder addBizNode(
                    int index, RecentUseBizNode.Builder builderForValue) {
                copyOnWrite();
                instance.addBizNode(index, builderForValue);
                return this;
            }

            public Builder addAllBizNode(
                    Iterable<? extends RecentUseBizNode> values) {
                copyOnWrite();
                // Appends every element of values in iteration order; a null element is rejected
                // by the library helper.
                instance.addAllBizNode(values);
                return this;
            }

            public Builder clearBizNode() {
                copyOnWrite();
                // Resets to the shared empty list, so count drops to 0 and later adds start a new
                // copy.
                instance.clearBizNode();
                return this;
            }

            public Builder removeBizNode(int index) {
                // Index must be in 0..count-1 of the current list, otherwise the list throws.
                copyOnWrite();
                instance.removeBizNode(index);
                return this;
            }
        }

    }


  /**
   * One recently used node with three optional strings: serviceCode (field 1), serviceName (field
   * 2) and iconUrl (field 3). None is required, so every instance counts as initialized and build
   * never fails on missing values. Its Builder calls the private setters directly, which the
   * nesting allows.
   */
  public static final class RecentUseBizNode extends
      com.google.protobuf.GeneratedMessageLite<
          RecentUseBizNode, RecentUseBizNode.Builder> implements
      RecentUseBizNodeOrBuilder {
    /**
     * Strings start as the empty string so getters never return null, even before any field is
     * set.
     */
    private RecentUseBizNode() {
      serviceCode_ = "";
      serviceName_ = "";
      iconUrl_ = "";
    }
    /**
     * Presence bits: 0x1 serviceCode, 0x2 serviceName and 0x4 iconUrl. Each bit is set by the
     * field's setters and by parsing, and dropped by its clear method.
     */
    private int bitField0_;
    public static final int SERVICECODE_FIELD_NUMBER = 1;
    private java.lang.String serviceCode_;
    /**
     * @return Whether the serviceCode field is set.
     */
    @java.lang.Override
    public boolean hasServiceCode() {
      // Presence is tracked apart from the value, so an explicitly set empty string still reports
      // true and is still written.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * @return The serviceCode.
     */
    @java.lang.Override
    public java.lang.String getServiceCode() {
      return serviceCode_;
    }
    /**
     * @return The bytes for serviceCode.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getServiceCodeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(serviceCode_);
    }
    /**
     * @param value The serviceCode to set.
     */
    private void setServiceCode(
        java.lang.String value) {
      // requireNonNull throws before the bit is touched, so a null leaves both the field and its
      // presence unchanged.
      java.util.Objects.requireNonNull(value);
      bitField0_ |= 0x00000001;
      serviceCode_ = value;
    }
    private void clearServiceCode() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Restores the default's value, the empty string, after dropping bit 0x1, so writeTo omits
      // field 1.
      serviceCode_ = getDefaultInstance().getServiceCode();
    }
    /**
     * @param value The bytes for serviceCode to set.
     */
    private void setServiceCodeBytes(
        com.google.protobuf.ByteString value) {
      java.util.Objects.requireNonNull(value);
      bitField0_ |= 0x00000001;
      // Decodes the bytes as UTF-8 when stored; getServiceCodeBytes encodes the string again on
      // each read.
      serviceCode_ = value.toStringUtf8();
    }

    public static final int SERVICENAME_FIELD_NUMBER = 2;
    private java.lang.String serviceName_;
    /**
     * @return Whether the serviceName field is set.
     */
    @java.lang.Override
    public boolean hasServiceName() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * @return The serviceName.
     */
    @java.lang.Override
    public java.lang.String getServiceName() {
      return serviceName_;
    }
    /**
     * @return The bytes for serviceName.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getServiceNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(serviceName_);
    }
    /**
     * @param value The serviceName to set.
     */
    private void setServiceName(
        java.lang.String value) {
      // Same rules as setServiceCode, with bit 0x2 for field 2.
      java.util.Objects.requireNonNull(value);
      bitField0_ |= 0x00000002;
      serviceName_ = value;
    }
    private void clearServiceName() {
      bitField0_ = (bitField0_ & ~0x00000002);
      serviceName_ = getDefaultInstance().getServiceName();
    }
    /**
     * @param value The bytes for serviceName to set.
     */
    private void setServiceNameBytes(
        com.google.protobuf.ByteString value) {
      java.util.Objects.requireNonNull(value);
      bitField0_ |= 0x00000002;
      serviceName_ = value.toStringUtf8();
    }

    public static final int ICONURL_FIELD_NUMBER = 3;
    private java.lang.String iconUrl_;
    /**
     * @return Whether the iconUrl field is set.
     */
    @java.lang.Override
    public boolean hasIconUrl() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * @return The iconUrl.
     */
    @java.lang.Override
    public java.lang.String getIconUrl() {
      return iconUrl_;
    }
    /**
     * @return The bytes for iconUrl.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getIconUrlBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(iconUrl_);
    }
    /**
     * @param value The iconUrl to set.
     */
    private void setIconUrl(
        java.lang.String value) {
      // Same rules as the other string setters, with bit 0x4 for field 3.
      java.util.Objects.requireNonNull(value);
      bitField0_ |= 0x00000004;
      iconUrl_ = value;
    }
    private void clearIconUrl() {
      bitField0_ = (bitField0_ & ~0x00000004);
      iconUrl_ = getDefaultInstance().getIconUrl();
    }
    /**
     * @param value The bytes for iconUrl to set.
     */
    private void setIconUrlBytes(
        com.google.protobuf.ByteString value) {
      java.util.Objects.requireNonNull(value);
      bitField0_ |= 0x00000004;
      iconUrl_ = value.toStringUtf8();
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
        throws java.io.IOException {
      // Writes only the strings whose bit is set, in field order 1, 2, 3, then the unknown fields
      // kept from parsing. A set empty string is still written, as a tag and a zero length.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getServiceCode());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getServiceName());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeString(3, getIconUrl());
      }
      unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      // -1 marks the size as not yet computed; the first call stores the total so later calls
      // return it directly.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      // Example: serviceCode "abc" costs 1 tag byte, 1 length byte and 3 data bytes, 5 in total.
      // Strings of 128 or more UTF-8 bytes need a two-byte length.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getServiceCode());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getServiceName());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getIconUrl());
      }
      // Unknown fields are added so the cached size matches writeTo's output byte for byte.
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static RecentUseBizNode parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      // Each parseFrom delegates to the library with DEFAULT_INSTANCE as prototype. With no
      // required fields, parsing fails only on malformed or unreadable input.
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static RecentUseBizNode parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RecentUseBizNode parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static RecentUseBizNode parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RecentUseBizNode parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static RecentUseBizNode parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RecentUseBizNode parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Calls the inherited static parseDelimitedFrom, which reads a varint length and then that
      // many bytes as one node.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static RecentUseBizNode parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RecentUseBizNode parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static RecentUseBizNode parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Builder over the shared default; nothing is copied until the first setter runs.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(RecentUseBizNode prototype) {
      // Merges every field that prototype has set, with its presence bit, into the new builder.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    // Static access to the private mutators and the default instance.
    static void accessClearIconUrl(RecentUseBizNode node) {
      // Static bridges that reach the private clear and set methods from outside an instance. Each
      // one changes the node passed in, in place, and applies the same null and presence rules as
      // the method it calls.
      node.clearIconUrl();
    }

    static void accessClearServiceCode(RecentUseBizNode node) {
      node.clearServiceCode();
    }

    static void accessClearServiceName(RecentUseBizNode node) {
      node.clearServiceName();
    }

    static void accessSetIconUrl(RecentUseBizNode node, java.lang.String value) {
      node.setIconUrl(value);
    }

    static void accessSetIconUrlBytes(RecentUseBizNode node, com.google.protobuf.ByteString value) {
      node.setIconUrlBytes(value);
    }

    static void accessSetServiceCode(RecentUseBizNode node, java.lang.String value) {
      node.setServiceCode(value);
    }

    static void accessSetServiceCodeBytes(RecentUseBizNode node, com.google.protobuf.ByteString value) {
      node.setServiceCodeBytes(value);
    }

    static void accessSetServiceName(RecentUseBizNode node, java.lang.String value) {
      node.setServiceName(value);
    }

    static void accessSetServiceNameBytes(RecentUseBizNode node, com.google.protobuf.ByteString value) {
      node.setServiceNameBytes(value);
    }

    static RecentUseBizNode accessDefaultInstance() {
      // Hands out the same frozen default that getDefaultInstance returns.
      return DEFAULT_INSTANCE;
    }

    @java.lang.Override
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      // Lite runtime entry point for this type. With no required fields, IS_INITIALIZED always
      // answers with the non-null marker, and MAKE_IMMUTABLE has nothing to freeze because all
      // fields are strings.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new RecentUseBizNode();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new RecentUseBizNode.Builder();
        }
        case VISIT: {
          // A merging visitor copies each string that other has set and then ORs the presence
          // bits; other visitors read the same pairs and leave the bits alone.
          com.google.protobuf.GeneratedMessageLite.Visitor visitor =
              (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
          RecentUseBizNode other = (RecentUseBizNode) arg1;
          serviceCode_ = visitor.visitString(
              hasServiceCode(), serviceCode_,
              other.hasServiceCode(), other.serviceCode_);
          serviceName_ = visitor.visitString(
              hasServiceName(), serviceName_,
              other.hasServiceName(), other.serviceName_);
          iconUrl_ = visitor.visitString(
              hasIconUrl(), iconUrl_,
              other.hasIconUrl(), other.iconUrl_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            // Reads tags until 0 at the end of input. 10, 18 and 26 are fields 1, 2 and 3 with
            // wire type 2 (length-delimited), each computed as field number times 8 plus 2. A
            // field that repeats keeps the last value.
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 10: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000001;
                  serviceCode_ = s;
                  break;
                }
                case 18: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000002;
                  serviceName_ = s;
                  break;
                }
                case 26: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000004;
                  iconUrl_ = s;
                  break;
                }
                // Other tags are stored as unknown fields and written back by writeTo; a false
                // result, given for an end-group tag, ends the loop.
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Wrapped because dynamicMethod has no checked exceptions; the partly read node is
            // attached as the unfinished message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // I/O errors are converted first, so callers see InvalidProtocolBufferException in
            // both cases.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
          // Leaves the switch and returns the default instance below; the parsed values live in
          // this instance, not in the returned value.
          break;
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked lazy creation under the class lock; the volatile field makes the
          // finished parser visible to other threads.
          if (PARSER == null) {    synchronized (RecentUseBizNode.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<RecentUseBizNode>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default: {
          // Any other MethodToInvoke value is refused.
          throw new UnsupportedOperationException();
        }
      }
      return DEFAULT_INSTANCE;
    }


    /**
     * Initialized when the class loads, and frozen in the static block that follows, before
     * parser(), newBuilder() or a parse can use it.
     */
    private static final RecentUseBizNode DEFAULT_INSTANCE = new RecentUseBizNode();
    static {
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static RecentUseBizNode getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Remains null until the first GET_PARSER call creates it.
     */
    private static volatile com.google.protobuf.Parser<RecentUseBizNode> PARSER;

    public static com.google.protobuf.Parser<RecentUseBizNode> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          RecentUseBizNode, Builder> implements
        RecentUseBizNodeOrBuilder {
      // Construct using com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.RecentUseBizNode.newBuilder()
      private Builder() {
        // Starts on the shared default; copyOnWrite in each setter replaces it before any write.
        super(DEFAULT_INSTANCE);
      }


      /**
       * @return Whether the serviceCode field is set.
       */
      @java.lang.Override
      public boolean hasServiceCode() {
        return instance.hasServiceCode();
      }
      /**
       * @return The serviceCode.
       */
      @java.lang.Override
      public java.lang.String getServiceCode() {
        return instance.getServiceCode();
      }
      /**
       * @return The bytes for serviceCode.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getServiceCodeBytes() {
        return instance.getServiceCodeBytes();
      }
      /**
       * @param value The serviceCode to set.
       * @return This builder for chaining.
       */
      public Builder setServiceCode(
          java.lang.String value) {
        // copyOnWrite first makes instance this builder's own mutable copy, so nodes built earlier
        // keep their values. The private setter then rejects null and sets bit 0x1.
        copyOnWrite();
        instance.setServiceCode(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearServiceCode() {
        copyOnWrite();
        // Drops bit 0x1 and restores the empty string on the builder's own copy.
        instance.clearServiceCode();
        return this;
      }
      /**
       * @param value The bytes for serviceCode to set.
       * @return This builder for chaining.
       */
      public Builder setServiceCodeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setServiceCodeBytes(value);
        return this;
      }

      /**
       * @return Whether the serviceName field is set.
       */
      @java.lang.Override
      public boolean hasServiceName() {
        return instance.hasServiceName();
      }
      /**
       * @return The serviceName.
       */
      @java.lang.Override
      public java.lang.String getServiceName() {
        return instance.getServiceName();
      }
      /**
       * @return The bytes for serviceName.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getServiceNameBytes() {
        return instance.getServiceNameBytes();
      }
      /**
       * @param value The serviceName to set.
       * @return This builder for chaining.
       */
      public Builder setServiceName(
          java.lang.String value) {
        // Same copy-then-write pattern, storing the name and setting bit 0x2; null throws
        // NullPointerException.
        copyOnWrite();
        instance.setServiceName(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearServiceName() {
        copyOnWrite();
        instance.clearServiceName();
        return this;
      }
      /**
       * @param value The bytes for serviceName to set.
       * @return This builder for chaining.
       */
      public Builder setServiceNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setServiceNameBytes(value);
        return this;
      }

      /**
       * @return Whether the iconUrl field is set.
       */
      @java.lang.Override
      public boolean hasIconUrl() {
        return instance.hasIconUrl();
      }
      /**
       * @return The iconUrl.
       */
      @java.lang.Override
      public java.lang.String getIconUrl() {
        return instance.getIconUrl();
      }
      /**
       * @return The bytes for iconUrl.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getIconUrlBytes() {
        return instance.getIconUrlBytes();
      }
      /**
       * @param value The iconUrl to set.
       * @return This builder for chaining.
       */
      public Builder setIconUrl(
          java.lang.String value) {
        copyOnWrite();
        // Copy-then-write for field 3, setting bit 0x4; null throws NullPointerException.
        instance.setIconUrl(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearIconUrl() {
        copyOnWrite();
        instance.clearIconUrl();
        return this;
      }
      /**
       * @param value The bytes for iconUrl to set.
       * @return This builder for chaining.
       */
      public Builder setIconUrlBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        // Decodes the bytes as UTF-8 into iconUrl on the builder's copy; a null ByteString throws.
        instance.setIconUrlBytes(value);
        return this;
      }
    }
  }

  /**
   * Read-only view shared by BizNode and its Builder over eighteen fields. Each field has a has
   * method because an unset field still returns 0, false or the empty string.
   */
  public interface BizNodeOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasType();
    int getType();

    boolean hasId();
    String getId();
    ByteString
        getIdBytes();

    boolean hasName();
    String getName();
    ByteString
        getNameBytes();

    boolean hasIconUrl();
    String getIconUrl();
    ByteString
        getIconUrlBytes();

    boolean hasApi();
    String getApi();
    ByteString
        getApiBytes();

    boolean hasParam();
    String getParam();
    ByteString
        getParamBytes();

    boolean hasServiceName();
    String getServiceName();
    ByteString
        getServiceNameBytes();

    boolean hasCategoryCode();
    String getCategoryCode();
    ByteString
        getCategoryCodeBytes();

    boolean hasCategoryName();
    String getCategoryName();
    ByteString
        getCategoryNameBytes();

    boolean hasCategoryIndex();
    int getCategoryIndex();

    boolean hasDisplay();
    boolean getDisplay();

    boolean hasDisplayNewLogo();
    boolean getDisplayNewLogo();

    boolean hasExpireStatus();
    int getExpireStatus();

    boolean hasRemainingDays();
    int getRemainingDays();

    boolean hasPluginLabel();
    int getPluginLabel();

    boolean hasIsAuthority();
    boolean getIsAuthority();

    boolean hasServiceApi();
    String getServiceApi();
    ByteString
        getServiceApiBytes();

    boolean hasServiceParam();
    String getServiceParam();
    ByteString
        getServiceParamBytes();
  }

  public  static final class BizNode extends
      GeneratedMessageLite<
          BizNode, BizNode.Builder>
      implements
      BizNodeOrBuilder {
    /**
     * Shared default, used as the parse prototype and as the seed for every builder. Its strings
     * are empty from the field initializers, which run inside this constructor call.
     */
    private static final BizNode DEFAULT_INSTANCE = new BizNode();
    /**
     * Bit n-1 marks field n as present: for example 0x200 (512) for field 10, categoryIndex, and
     * 0x20000 (131072) for field 18, serviceParam.
     */
    private int bitField0_;
    private int categoryIndex_;
    private boolean displayNewLogo_;
    private boolean display_;
    private int expireStatus_;
    private boolean isAuthority_;
    private int pluginLabel_;
    private int remainingDays_;
    private int type_;

    @java.lang.Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Writes present fields in ascending number, with an encoding per field: type as a signed
      // varint, categoryIndex, expireStatus and pluginLabel as unsigned varints, remainingDays
      // zigzag-encoded, three booleans, and the rest as strings. Unknown fields follow.
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        // writeInt32 sign-extends negative values, so a negative type costs ten bytes on the wire.
        output.writeInt32(1, type_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        output.writeString(2, getId());
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        output.writeString(3, getName());
      }
      if ((bitField0_ & 0x00000008) == 0x00000008) {
        output.writeString(4, getIconUrl());
      }
      if ((bitField0_ & 0x00000010) == 0x00000010) {
        output.writeString(5, getApi());
      }
      if ((bitField0_ & 0x00000020) == 0x00000020) {
        output.writeString(6, getParam());
      }
      if ((bitField0_ & 0x00000040) == 0x00000040) {
        output.writeString(7, getServiceName());
      }
      if ((bitField0_ & 0x00000080) == 0x00000080) {
        output.writeString(8, getCategoryCode());
      }
      if ((bitField0_ & 0x00000100) == 0x00000100) {
        output.writeString(9, getCategoryName());
      }
      if ((bitField0_ & 0x00000200) == 0x00000200) {
        output.writeUInt32(10, categoryIndex_);
      }
      if ((bitField0_ & 0x00000400) == 0x00000400) {
        output.writeBool(11, display_);
      }
      if ((bitField0_ & 0x00000800) == 0x00000800) {
        output.writeBool(12, displayNewLogo_);
      }
      if ((bitField0_ & 0x00001000) == 0x00001000) {
        output.writeUInt32(13, expireStatus_);
      }
      if ((bitField0_ & 0x00002000) == 0x00002000) {
        // Zigzag encoding keeps small negative day counts short: -1 encodes as 1 and 1 as 2, each
        // in a single byte.
        output.writeSInt32(14, remainingDays_);
      }
      if ((bitField0_ & 0x00004000) == 0x00004000) {
        output.writeUInt32(15, pluginLabel_);
      }
      if ((bitField0_ & 0x00008000) == 0x00008000) {
        output.writeBool(16, isAuthority_);
      }
      if ((bitField0_ & 0x00010000) == 0x00010000) {
        output.writeString(17, getServiceApi());
      }
      if ((bitField0_ & 0x00020000) == 0x00020000) {
        output.writeString(18, getServiceParam());
      }
      // Unknown fields retained from parsing are written last, so fields this class does not know
      // survive a read-write round trip.
      unknownFields.writeTo(output);
    }

    /**
     * Parse overloads pass DEFAULT_INSTANCE as prototype. The library runs MERGE_FROM_STREAM on a
     * fresh instance and then checks initialization, so input lacking field 1 (type) is rejected.
     */
    public static BizNode parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BizNode parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static BizNode parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BizNode parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static BizNode parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length and then exactly that many bytes, so consecutive nodes can share one
     * stream.
     */
    public static BizNode parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BizNode parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static BizNode parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder(BizNode prototype) {
      // Seeds a builder with every field that prototype has set.
      return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    // Static bridges through which the Builder reaches the private mutators.
    static void accessSetDisplayNewLogo(BizNode node, boolean value) {
      // Static bridges from the Builder to the private mutators. Each one changes the node passed
      // in, in place; the Builder passes its instance only after copyOnWrite.
      node.setDisplayNewLogo(value);
    }

    static void accessSetExpireStatus(BizNode node, int value) {
      node.setExpireStatus(value);
    }

    static void accessSetIconUrl(BizNode node, String value) {
      node.setIconUrl(value);
    }

    static void accessSetIconUrlBytes(BizNode node, ByteString value) {
      node.setIconUrlBytes(value);
    }

    static void accessSetId(BizNode node, String value) {
      node.setId(value);
    }

    static void accessSetIdBytes(BizNode node, ByteString value) {
      node.setIdBytes(value);
    }

    static void accessSetIsAuthority(BizNode node, boolean value) {
      node.setIsAuthority(value);
    }

    static void accessSetName(BizNode node, String value) {
      node.setName(value);
    }

    static void accessSetNameBytes(BizNode node, ByteString value) {
      node.setNameBytes(value);
    }

    static void accessSetParam(BizNode node, String value) {
      node.setParam(value);
    }

    static void accessSetParamBytes(BizNode node, ByteString value) {
      node.setParamBytes(value);
    }

    static void accessSetPluginLabel(BizNode node, int value) {
      node.setPluginLabel(value);
    }

    static void accessSetRemainingDays(BizNode node, int value) {
      node.setRemainingDays(value);
    }

    static void accessSetServiceApi(BizNode node, String value) {
      node.setServiceApi(value);
    }

    static void accessSetServiceApiBytes(BizNode node, ByteString value) {
      node.setServiceApiBytes(value);
    }

    static void accessSetServiceName(BizNode node, String value) {
      node.setServiceName(value);
    }

    static void accessSetServiceNameBytes(BizNode node, ByteString value) {
      node.setServiceNameBytes(value);
    }

    static void accessSetServiceParam(BizNode node, String value) {
      node.setServiceParam(value);
    }

    static void accessSetServiceParamBytes(BizNode node, ByteString value) {
      node.setServiceParamBytes(value);
    }

    static void accessSetType(BizNode node, int value) {
      node.setType(value);
    }

    static BizNode accessDefaultInstance() {
      // Supplies the default instance to the Builder constructor.
      return DEFAULT_INSTANCE;
    }

    static void accessClearApi(BizNode node) {
      node.clearApi();
    }

    static void accessClearCategoryCode(BizNode node) {
      node.clearCategoryCode();
    }

    static void accessClearCategoryIndex(BizNode node) {
      node.clearCategoryIndex();
    }

    static void accessClearCategoryName(BizNode node) {
      node.clearCategoryName();
    }

    static void accessClearDisplay(BizNode node) {
      node.clearDisplay();
    }

    static void accessClearDisplayNewLogo(BizNode node) {
      node.clearDisplayNewLogo();
    }

    static void accessClearExpireStatus(BizNode node) {
      node.clearExpireStatus();
    }

    static void accessClearIconUrl(BizNode node) {
      node.clearIconUrl();
    }

    static void accessClearId(BizNode node) {
      node.clearId();
    }

    static void accessClearIsAuthority(BizNode node) {
      node.clearIsAuthority();
    }

    static void accessClearName(BizNode node) {
      node.clearName();
    }

    static void accessClearParam(BizNode node) {
      node.clearParam();
    }

    static void accessClearPluginLabel(BizNode node) {
      node.clearPluginLabel();
    }

    static void accessClearRemainingDays(BizNode node) {
      node.clearRemainingDays();
    }

    static void accessClearServiceApi(BizNode node) {
      node.clearServiceApi();
    }

    static void accessClearServiceName(BizNode node) {
      node.clearServiceName();
    }

    static void accessClearServiceParam(BizNode node) {
      node.clearServiceParam();
    }

    static void accessClearType(BizNode node) {
      node.clearType();
    }

    static void accessSetApi(BizNode node, String value) {
      node.setApi(value);
    }

    static void accessSetApiBytes(BizNode node, ByteString value) {
      node.setApiBytes(value);
    }

    static void accessSetCategoryCode(BizNode node, String value) {
      node.setCategoryCode(value);
    }

    static void accessSetCategoryCodeBytes(BizNode node, ByteString value) {
      node.setCategoryCodeBytes(value);
    }

    static void accessSetCategoryIndex(BizNode node, int value) {
      node.setCategoryIndex(value);
    }

    static void accessSetCategoryName(BizNode node, String value) {
      node.setCategoryName(value);
    }

    static void accessSetCategoryNameBytes(BizNode node, ByteString value) {
      node.setCategoryNameBytes(value);
    }

    static void accessSetDisplay(BizNode node, boolean value) {
      node.setDisplay(value);
    }

    // ---- from MobileBizNodeBuf.8.java: the message's stored fields, accessors, dynamicMethod, size ----
        private static volatile Parser<BizNode> PARSER;
        /**
         * Caches the type check: -1 unknown, 1 type present, 0 type missing.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Field initializers make every string empty before any setter runs, so getters never
         * return null.
         */
        private String id_ = "";
        private String name_ = "";
        private String iconUrl_ = "";
        private String api_ = "";
        private String param_ = "";
        private String serviceName_ = "";
        private String categoryCode_ = "";
        private String categoryName_ = "";
        private String serviceApi_ = "";
        private String serviceParam_ = "";

        public static BizNode getDefaultInstance() {
            // Also the source of the defaults that the string clear methods restore.
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            // Builder over the shared default; copyOnWrite copies it before the first change.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static BizNode parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static BizNode parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Parser<BizNode> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasType() {
            // Bit 1 (0x1) marks type. An explicit 0 still counts as present and satisfies the
            // required-field check.
            return (this.bitField0_ & 1) == 1;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public int getType() {
            return this.type_;
        }

        private void setType(int value) {
            this.bitField0_ |= 1;
            this.type_ = value;
        }

        private void clearType() {
            // -2 is ~1 in two's complement, so the and-assignment clears only bit 0; the message
            // then fails IS_INITIALIZED until type is set again.
            this.bitField0_ &= -2;
            this.type_ = 0;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasId() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public String getId() {
            return this.id_;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public ByteString getIdBytes() {
            return ByteString.copyFromUtf8(this.id_);
        }

        private void setId(String value) {
            // Null is rejected before the bit changes, so the id and its presence stay as they
            // were.
            Objects.requireNonNull(value);
            this.bitField0_ |= 2;
            this.id_ = value;
        }

        private void setIdBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 2;
            // Decodes the bytes as UTF-8 when stored; getIdBytes encodes again on each read.
            this.id_ = value.toStringUtf8();
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasName() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public String getName() {
            return this.name_;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public ByteString getNameBytes() {
            return ByteString.copyFromUtf8(this.name_);
        }

        private void setName(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 4;
            this.name_ = value;
        }

        private void setNameBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 4;
            this.name_ = value.toStringUtf8();
        }

        private void clearName() {
            // -5 is ~4, so only bit 2 (name) is cleared.
            this.bitField0_ &= -5;
            this.name_ = getDefaultInstance().getName();
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasIconUrl() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public String getIconUrl() {
            return this.iconUrl_;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public ByteString getIconUrlBytes() {
            return ByteString.copyFromUtf8(this.iconUrl_);
        }

        private void setIconUrl(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 8;
            this.iconUrl_ = value;
        }

        private void setIconUrlBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 8;
            this.iconUrl_ = value.toStringUtf8();
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasApi() {
            return (this.bitField0_ & 16) == 16;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public String getApi() {
            return this.api_;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public ByteString getApiBytes() {
            return ByteString.copyFromUtf8(this.api_);
        }

        private void setApi(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 16;
            this.api_ = value;
        }

        private void setApiBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 16;
            this.api_ = value.toStringUtf8();
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasParam() {
            return (this.bitField0_ & 32) == 32;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public String getParam() {
            return this.param_;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public ByteString getParamBytes() {
            return ByteString.copyFromUtf8(this.param_);
        }

        private void setParam(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 32;
            this.param_ = value;
        }

        private void setParamBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 32;
            this.param_ = value.toStringUtf8();
        }

        private void clearParam() {
            // -33 is ~32, so only bit 5 (field 6, param) is cleared.
            this.bitField0_ &= -33;
            this.param_ = getDefaultInstance().getParam();
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasServiceName() {
            return (this.bitField0_ & 64) == 64;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public String getServiceName() {
            return this.serviceName_;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public ByteString getServiceNameBytes() {
            return ByteString.copyFromUtf8(this.serviceName_);
        }

        private void setServiceName(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 64;
            this.serviceName_ = value;
        }

        private void setServiceNameBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 64;
            this.serviceName_ = value.toStringUtf8();
        }

        private void clearServiceName() {
            // -65 is ~64, so only bit 6 (field 7) is cleared.
            this.bitField0_ &= -65;
            this.serviceName_ = getDefaultInstance().getServiceName();
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasCategoryCode() {
            return (this.bitField0_ & 128) == 128;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public String getCategoryCode() {
            return this.categoryCode_;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public ByteString getCategoryCodeBytes() {
            return ByteString.copyFromUtf8(this.categoryCode_);
        }

        private void setCategoryCode(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 128;
            this.categoryCode_ = value;
        }

        private void setCategoryCodeBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 128;
            this.categoryCode_ = value.toStringUtf8();
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasCategoryName() {
            return (this.bitField0_ & 256) == 256;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public String getCategoryName() {
            return this.categoryName_;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public ByteString getCategoryNameBytes() {
            return ByteString.copyFromUtf8(this.categoryName_);
        }

        private void setCategoryName(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 256;
            this.categoryName_ = value;
        }

        private void setCategoryNameBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 256;
            this.categoryName_ = value.toStringUtf8();
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasCategoryIndex() {
            return (this.bitField0_ & 512) == 512;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public int getCategoryIndex() {
            return this.categoryIndex_;
        }

        private void setCategoryIndex(int value) {
            // Any int is stored; writeTo encodes it as an unsigned varint, so a negative value
            // takes five bytes on the wire.
            this.bitField0_ |= 512;
            this.categoryIndex_ = value;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasDisplay() {
            return (this.bitField0_ & 1024) == 1024;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean getDisplay() {
            return this.display_;
        }

        private void setDisplay(boolean value) {
            this.bitField0_ |= 1024;
            this.display_ = value;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasDisplayNewLogo() {
            return (this.bitField0_ & 2048) == 2048;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean getDisplayNewLogo() {
            return this.displayNewLogo_;
        }

        private void setDisplayNewLogo(boolean value) {
            this.bitField0_ |= 2048;
            this.displayNewLogo_ = value;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasExpireStatus() {
            return (this.bitField0_ & 4096) == 4096;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public int getExpireStatus() {
            return this.expireStatus_;
        }

        private void setExpireStatus(int value) {
            // Stored unchanged and written as an unsigned varint, like categoryIndex.
            this.bitField0_ |= 4096;
            this.expireStatus_ = value;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasRemainingDays() {
            return (this.bitField0_ & 8192) == 8192;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public int getRemainingDays() {
            return this.remainingDays_;
        }

        private void setRemainingDays(int value) {
            // May be negative; the zigzag encoding used for field 14 keeps small negatives to one
            // byte.
            this.bitField0_ |= 8192;
            this.remainingDays_ = value;
        }

        private void clearRemainingDays() {
            // -8193 is ~8192, clearing only bit 13 (field 14).
            this.bitField0_ &= -8193;
            this.remainingDays_ = 0;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasPluginLabel() {
            return (this.bitField0_ & 16384) == 16384;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public int getPluginLabel() {
            return this.pluginLabel_;
        }

        private void setPluginLabel(int value) {
            this.bitField0_ |= 16384;
            this.pluginLabel_ = value;
        }

        private void clearPluginLabel() {
            // -16385 is ~16384, clearing only bit 14 (field 15).
            this.bitField0_ &= -16385;
            this.pluginLabel_ = 0;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasIsAuthority() {
            return (this.bitField0_ & 32768) == 32768;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean getIsAuthority() {
            return this.isAuthority_;
        }

        private void setIsAuthority(boolean value) {
            this.bitField0_ |= 32768;
            this.isAuthority_ = value;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasServiceApi() {
            return (this.bitField0_ & 65536) == 65536;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public String getServiceApi() {
            return this.serviceApi_;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public ByteString getServiceApiBytes() {
            return ByteString.copyFromUtf8(this.serviceApi_);
        }

        private void setServiceApi(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 65536;
            this.serviceApi_ = value;
        }

        private void setServiceApiBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 65536;
            this.serviceApi_ = value.toStringUtf8();
        }

        private void clearServiceApi() {
            // -65537 is ~65536, clearing only bit 16 (field 17).
            this.bitField0_ &= -65537;
            this.serviceApi_ = getDefaultInstance().getServiceApi();
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasServiceParam() {
            return (this.bitField0_ & 131072) == 131072;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public String getServiceParam() {
            return this.serviceParam_;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public ByteString getServiceParamBytes() {
            return ByteString.copyFromUtf8(this.serviceParam_);
        }

        private void setServiceParam(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 131072;
            this.serviceParam_ = value;
        }

        private void setServiceParamBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 131072;
            this.serviceParam_ = value.toStringUtf8();
        }

        private void clearServiceParam() {
            // -131073 is ~131072, clearing only bit 17 (field 18).
            this.bitField0_ &= -131073;
            this.serviceParam_ = getDefaultInstance().getServiceParam();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // Lite runtime entry point for BizNode. The required-field check depends on type
            // alone, MAKE_IMMUTABLE has nothing to freeze because every field is a value type or
            // String, and the parse branch sets one presence bit per field read.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new BizNode();
                case IS_INITIALIZED:
                    // A cached result returns at once; otherwise type, the only required field,
                    // decides. For example, a node parsed with only id gives null here and, when
                    // caching is allowed, stores 0.
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    if (hasType()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 1;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    // Without type the answer is null whether or not caching is allowed; only the
                    // stored 0 differs.
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = 0;
                        return null;
                    }
                    return null;
                case MAKE_IMMUTABLE:
                    // Nothing to freeze, since every field is a primitive or a String.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    // A merging visitor copies each field that other has set, then ORs the
                    // presence bits; other visitors compare the same pairs without touching the
                    // bits.
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    BizNode other = (BizNode) arg1;
                    this.type_ = visitor.visitInt(hasType(), this.type_, other.hasType(), other.type_);
                    this.id_ = visitor.visitString(hasId(), this.id_, other.hasId(), other.id_);
                    this.name_ = visitor.visitString(hasName(), this.name_, other.hasName(), other.name_);
                    this.iconUrl_ = visitor.visitString(hasIconUrl(), this.iconUrl_, other.hasIconUrl(), other.iconUrl_);
                    this.api_ = visitor.visitString(hasApi(), this.api_, other.hasApi(), other.api_);
                    this.param_ = visitor.visitString(hasParam(), this.param_, other.hasParam(), other.param_);
                    this.serviceName_ = visitor.visitString(hasServiceName(), this.serviceName_, other.hasServiceName(), other.serviceName_);
                    this.categoryCode_ = visitor.visitString(hasCategoryCode(), this.categoryCode_, other.hasCategoryCode(), other.categoryCode_);
                    this.categoryName_ = visitor.visitString(hasCategoryName(), this.categoryName_, other.hasCategoryName(), other.categoryName_);
                    this.categoryIndex_ = visitor.visitInt(hasCategoryIndex(), this.categoryIndex_, other.hasCategoryIndex(), other.categoryIndex_);
                    this.display_ = visitor.visitBoolean(hasDisplay(), this.display_, other.hasDisplay(), other.display_);
                    this.displayNewLogo_ = visitor.visitBoolean(hasDisplayNewLogo(), this.displayNewLogo_, other.hasDisplayNewLogo(), other.displayNewLogo_);
                    this.expireStatus_ = visitor.visitInt(hasExpireStatus(), this.expireStatus_, other.hasExpireStatus(), other.expireStatus_);
                    this.remainingDays_ = visitor.visitInt(hasRemainingDays(), this.remainingDays_, other.hasRemainingDays(), other.remainingDays_);
                    this.pluginLabel_ = visitor.visitInt(hasPluginLabel(), this.pluginLabel_, other.hasPluginLabel(), other.pluginLabel_);
                    this.isAuthority_ = visitor.visitBoolean(hasIsAuthority(), this.isAuthority_, other.hasIsAuthority(), other.isAuthority_);
                    this.serviceApi_ = visitor.visitString(hasServiceApi(), this.serviceApi_, other.hasServiceApi(), other.serviceApi_);
                    this.serviceParam_ = visitor.visitString(hasServiceParam(), this.serviceParam_, other.hasServiceParam(), other.serviceParam_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    // The try sits inside the loop, so each tag is handled and wrapped separately;
                    // any failure still ends parsing by throwing.
                    boolean done = false;
                    while (!done) {
                        try {
                            // Tag equals field number times 8 plus wire type. Varint fields use
                            // type 0 (8 for field 1, 80 for field 10, 128 for field 16), and
                            // strings use type 2 (18 for field 2, 138 for field 17, 146 for field
                            // 18).
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                this.bitField0_ |= 1;
                                this.type_ = input.readInt32();
                            } else if (tag == 18) {
                                String s = input.readString();
                                this.bitField0_ |= 2;
                                this.id_ = s;
                            } else if (tag == 26) {
                                String s2 = input.readString();
                                this.bitField0_ |= 4;
                                this.name_ = s2;
                            } else if (tag == 34) {
                                String s3 = input.readString();
                                this.bitField0_ |= 8;
                                this.iconUrl_ = s3;
                            } else if (tag == 42) {
                                String s4 = input.readString();
                                this.bitField0_ |= 16;
                                this.api_ = s4;
                            } else if (tag == 50) {
                                String s5 = input.readString();
                                this.bitField0_ |= 32;
                                this.param_ = s5;
                            } else if (tag == 58) {
                                String s6 = input.readString();
                                this.bitField0_ |= 64;
                                this.serviceName_ = s6;
                            } else if (tag == 66) {
                                String s7 = input.readString();
                                this.bitField0_ |= 128;
                                this.categoryCode_ = s7;
                            } else if (tag == 74) {
                                String s8 = input.readString();
                                this.bitField0_ |= 256;
                                this.categoryName_ = s8;
                            } else if (tag == 80) {
                                this.bitField0_ |= 512;
                                this.categoryIndex_ = input.readUInt32();
                            } else if (tag == 88) {
                                this.bitField0_ |= 1024;
                                this.display_ = input.readBool();
                            } else if (tag == 96) {
                                this.bitField0_ |= 2048;
                                this.displayNewLogo_ = input.readBool();
                            } else if (tag == 104) {
                                this.bitField0_ |= 4096;
                                this.expireStatus_ = input.readUInt32();
                            } else if (tag == 112) {
                                this.bitField0_ |= 8192;
                                // readSInt32 undoes the zigzag encoding: wire value 3 reads as -2,
                                // and 4 as 2.
                                this.remainingDays_ = input.readSInt32();
                            } else if (tag == 120) {
                                this.bitField0_ |= 16384;
                                this.pluginLabel_ = input.readUInt32();
                            } else if (tag == 128) {
                                this.bitField0_ |= 32768;
                                this.isAuthority_ = input.readBool();
                            } else if (tag == 138) {
                                String s9 = input.readString();
                                this.bitField0_ |= 65536;
                                this.serviceApi_ = s9;
                            } else if (tag == 146) {
                                String s10 = input.readString();
                                this.bitField0_ |= 131072;
                                this.serviceParam_ = s10;
                            } else if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped because dynamicMethod has no checked exceptions; the partly
                            // read node travels as the unfinished message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Leaves the switch and returns the default below; the parsed data stays in
                    // this instance.
                    break;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking under the class lock, so only one parser is ever
                    // stored.
                    if (PARSER == null) {
                        synchronized (BizNode.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Operations without a case are refused.
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public int getSerializedSize() {
            // -1 means the size has not been computed yet; a stored total is returned at once.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                // Example: type 5 costs one tag byte plus one value byte, 2 in total, while type
                // -1 costs 1 + 10 = 11, because int32 sign-extends negatives.
                size2 = 0 + CodedOutputStream.computeInt32Size(1, this.type_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeStringSize(2, getId());
            }
            if ((this.bitField0_ & 4) == 4) {
                size2 += CodedOutputStream.computeStringSize(3, getName());
            }
            if ((this.bitField0_ & 8) == 8) {
                size2 += CodedOutputStream.computeStringSize(4, getIconUrl());
            }
            if ((this.bitField0_ & 16) == 16) {
                size2 += CodedOutputStream.computeStringSize(5, getApi());
            }
            if ((this.bitField0_ & 32) == 32) {
                size2 += CodedOutputStream.computeStringSize(6, getParam());
            }
            if ((this.bitField0_ & 64) == 64) {
                size2 += CodedOutputStream.computeStringSize(7, getServiceName());
            }
            if ((this.bitField0_ & 128) == 128) {
                size2 += CodedOutputStream.computeStringSize(8, getCategoryCode());
            }
            if ((this.bitField0_ & 256) == 256) {
                size2 += CodedOutputStream.computeStringSize(9, getCategoryName());
            }
            if ((this.bitField0_ & 512) == 512) {
                size2 += CodedOutputStream.computeUInt32Size(10, this.categoryIndex_);
            }
            if ((this.bitField0_ & 1024) == 1024) {
                size2 += CodedOutputStream.computeBoolSize(11, this.display_);
            }
            if ((this.bitField0_ & 2048) == 2048) {
                size2 += CodedOutputStream.computeBoolSize(12, this.displayNewLogo_);
            }
            if ((this.bitField0_ & 4096) == 4096) {
                size2 += CodedOutputStream.computeUInt32Size(13, this.expireStatus_);
            }
            if ((this.bitField0_ & 8192) == 8192) {
                // Zigzag sizing: remainingDays -1 costs 2 bytes, one for the tag and one for the
                // value.
                size2 += CodedOutputStream.computeSInt32Size(14, this.remainingDays_);
            }
            if ((this.bitField0_ & 16384) == 16384) {
                size2 += CodedOutputStream.computeUInt32Size(15, this.pluginLabel_);
            }
            if ((this.bitField0_ & 32768) == 32768) {
                // Field 16 needs a two-byte tag, because 16 times 8 is 128, which no longer fits
                // in one varint byte; the bool adds one byte, so 3 in total.
                size2 += CodedOutputStream.computeBoolSize(16, this.isAuthority_);
            }
            if ((this.bitField0_ & 65536) == 65536) {
                size2 += CodedOutputStream.computeStringSize(17, getServiceApi());
            }
            if ((this.bitField0_ & 131072) == 131072) {
                size2 += CodedOutputStream.computeStringSize(18, getServiceParam());
            }
            // Unknown fields are added so the cached total matches writeTo's output.
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        // The builder's clear* calls (absent from both pieces): each drops the field's presence bit and
        // puts back its default, as clearName/clearRemainingDays above do.
        private void clearId() {
            // -3 is ~2, clearing only bit 1 (id); the other clear methods below use the matching
            // complement for their own bit.
            this.bitField0_ &= -3;
            this.id_ = getDefaultInstance().getId();
        }

        private void clearIconUrl() {
            this.bitField0_ &= -9;
            this.iconUrl_ = getDefaultInstance().getIconUrl();
        }

        private void clearApi() {
            this.bitField0_ &= -17;
            this.api_ = getDefaultInstance().getApi();
        }

        private void clearCategoryCode() {
            this.bitField0_ &= -129;
            this.categoryCode_ = getDefaultInstance().getCategoryCode();
        }

        private void clearCategoryName() {
            this.bitField0_ &= -257;
            this.categoryName_ = getDefaultInstance().getCategoryName();
        }

        private void clearCategoryIndex() {
            this.bitField0_ &= -513;
            // Numeric and boolean fields return to 0 or false, the values an unset field reads as.
            this.categoryIndex_ = 0;
        }

        private void clearDisplay() {
            this.bitField0_ &= -1025;
            this.display_ = false;
        }

        private void clearDisplayNewLogo() {
            this.bitField0_ &= -2049;
            this.displayNewLogo_ = false;
        }

        private void clearExpireStatus() {
            this.bitField0_ &= -4097;
            this.expireStatus_ = 0;
        }

        private void clearIsAuthority() {
            this.bitField0_ &= -32769;
            this.isAuthority_ = false;
        }

    /**
     * Builder for BizNode. Getters read the wrapped instance; every setter and clear method first
     * runs copyOnWrite and then goes through a static access bridge, returning this for chaining.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
            BizNode, Builder>
        implements
        BizNodeOrBuilder {
      private Builder() {
        // Starts on the default obtained through the bridge; it is copied before the first change.
        super(BizNode.accessDefaultInstance());
      }


      @java.lang.Override
      public boolean hasType() {
        return instance.hasType();
      }
      @java.lang.Override
      public int getType() {
        return instance.getType();
      }
      public Builder setType(int value) {
        // copyOnWrite makes instance the builder's own copy before the bridge sets type and bit
        // 0x1, so nodes built earlier keep their old value.
        copyOnWrite();
        BizNode.accessSetType(instance, value);
        return this;
      }
      public Builder clearType() {
        // Without type, build on this builder fails the required-field check.
        copyOnWrite();
        BizNode.accessClearType(instance);
        return this;
      }

      @java.lang.Override
      public boolean hasId() {
        return instance.hasId();
      }
      @java.lang.Override
      public String getId() {
        return instance.getId();
      }
      @java.lang.Override
      public ByteString
          getIdBytes() {
        return instance.getIdBytes();
      }
      public Builder setId(
          String value) {
        // Null is rejected inside the bridged setter after the copy, with NullPointerException.
        copyOnWrite();
        BizNode.accessSetId(instance, value);
        return this;
      }
      public Builder clearId() {
        copyOnWrite();
        BizNode.accessClearId(instance);
        return this;
      }
      public Builder setIdBytes(
          ByteString value) {
        copyOnWrite();
        BizNode.accessSetIdBytes(instance, value);
        return this;
      }

      @java.lang.Override
      public boolean hasName() {
        return instance.hasName();
      }
      @java.lang.Override
      public String getName() {
        return instance.getName();
      }
      @java.lang.Override
      public ByteString
          getNameBytes() {
        return instance.getNameBytes();
      }
      public Builder setName(
          String value) {
        copyOnWrite();
        BizNode.accessSetName(instance, value);
        return this;
      }
      public Builder clearName() {
        copyOnWrite();
        BizNode.accessClearName(instance);
        return this;
      }
      public Builder setNameBytes(
          ByteString value) {
        copyOnWrite();
        BizNode.accessSetNameBytes(instance, value);
        return this;
      }

      @java.lang.Override
      public boolean hasIconUrl() {
        return instance.hasIconUrl();
      }
      @java.lang.Override
      public String getIconUrl() {
        return instance.getIconUrl();
      }
      @java.lang.Override
      public ByteString
          getIconUrlBytes() {
        return instance.getIconUrlBytes();
      }
      public Builder setIconUrl(
          String value) {
        // Copy-then-write through the bridge; sets bit 0x8 for field 4.
        copyOnWrite();
        BizNode.accessSetIconUrl(instance, value);
        return this;
      }
      public Builder clearIconUrl() {
        copyOnWrite();
        BizNode.accessClearIconUrl(instance);
        return this;
      }
      public Builder setIconUrlBytes(
          ByteString value) {
        copyOnWrite();
        BizNode.accessSetIconUrlBytes(instance, value);
        return this;
      }

      @java.lang.Override
      public boolean hasApi() {
        return instance.hasApi();
      }
      @java.lang.Override
      public String getApi() {
        return instance.getApi();
      }
      @java.lang.Override
      public ByteString
          getApiBytes() {
        return instance.getApiBytes();
      }
      public Builder setApi(
          String value) {
        copyOnWrite();
        BizNode.accessSetApi(instance, value);
        return this;
      }
      public Builder clearApi() {
        copyOnWrite();
        BizNode.accessClearApi(instance);
        return this;
      }
      public Builder setApiBytes(
          ByteString value) {
        copyOnWrite();
        BizNode.accessSetApiBytes(instance, value);
        return this;
      }

      @java.lang.Override
      public boolean hasParam() {
        return instance.hasParam();
      }
      @java.lang.Override
      public String getParam() {
        return instance.getParam();
      }
      @java.lang.Override
      public ByteString
          getParamBytes() {
        return instance.getParamBytes();
      }
      public Builder setParam(
          String value) {
        copyOnWrite();
        BizNode.accessSetParam(instance, value);
        return this;
      }
      public Builder clearParam() {
        copyOnWrite();
        BizNode.accessClearParam(instance);
        return this;
      }
      public Builder setParamBytes(
          ByteString value) {
        copyOnWrite();
        BizNode.accessSetParamBytes(instance, value);
        return this;
      }

      @java.lang.Override
      public boolean hasServiceName() {
        return instance.hasServiceName();
      }
      @java.lang.Override
      public String getServiceName() {
        return instance.getServiceName();
      }
      @java.lang.Override
      public ByteString
          getServiceNameBytes() {
        return instance.getServiceNameBytes();
      }
      public Builder setServiceName(
          String value) {
        copyOnWrite();
        BizNode.accessSetServiceName(instance, value);
        return this;
      }
      public Builder clearServiceName() {
        copyOnWrite();
        BizNode.accessClearServiceName(instance);
        return this;
      }
      public Builder setServiceNameBytes(
          ByteString value) {
        copyOnWrite();
        BizNode.accessSetServiceNameBytes(instance, value);
        return this;
      }

      @java.lang.Override
      public boolean hasCategoryCode() {
        return instance.hasCategoryCode();
      }
      @java.lang.Override
      public String getCategoryCode() {
        return instance.getCategoryCode();
      }
      @java.lang.Override
      public ByteString
          getCategoryCodeBytes() {
        return instance.getCategoryCodeBytes();
      }
      public Builder setCategoryCode(
          String value) {
        copyOnWrite();
        BizNode.accessSetCategoryCode(instance, value);
        return this;
      }
      public Builder clearCategoryCode() {
        copyOnWrite();
        BizNode.accessClearCategoryCode(instance);
        return this;
      }
      public Builder setCategoryCodeBytes(
          ByteString value) {
        copyOnWrite();
        BizNode.accessSetCategoryCodeBytes(instance, value);
        return this;
      }

      @java.lang.Override
      public boolean hasCategoryName() {
        return instance.hasCategoryName();
      }
      @java.lang.Override
      public String getCategoryName() {
        return instance.getCategoryName();
      }
      @java.lang.Override
      public ByteString
          getCategoryNameBytes() {
        return instance.getCategoryNameBytes();
      }
      public Builder setCategoryName(
          String value) {
        copyOnWrite();
        BizNode.accessSetCategoryName(instance, value);
        return this;
      }
      public Builder clearCategoryName() {
        copyOnWrite();
        BizNode.accessClearCategoryName(instance);
        return this;
      }
      public Builder setCategoryNameBytes(
          ByteString value) {
        copyOnWrite();
        BizNode.accessSetCategoryNameBytes(instance, value);
        return this;
      }

      @java.lang.Override
      public boolean hasCategoryIndex() {
        return instance.hasCategoryIndex();
      }
      @java.lang.Override
      public int getCategoryIndex() {
        return instance.getCategoryIndex();
      }
      public Builder setCategoryIndex(int value) {
        // Stored as given; writeTo emits it as an unsigned varint, field 10.
        copyOnWrite();
        BizNode.accessSetCategoryIndex(instance, value);
        return this;
      }
      public Builder clearCategoryIndex() {
        copyOnWrite();
        BizNode.accessClearCategoryIndex(instance);
        return this;
      }

      @java.lang.Override
      public boolean hasDisplay() {
        return instance.hasDisplay();
      }
      @java.lang.Override
      public boolean getDisplay() {
        return instance.getDisplay();
      }
      public Builder setDisplay(boolean value) {
        // Sets bit 0x400 along with the value, so an explicit false is still written as field 11.
        copyOnWrite();
        BizNode.accessSetDisplay(instance, value);
        return this;
      }
      public Builder clearDisplay() {
        copyOnWrite();
        BizNode.accessClearDisplay(instance);
        return this;
      }

      @java.lang.Override
      public boolean hasDisplayNewLogo() {
        return instance.hasDisplayNewLogo();
      }
      @java.lang.Override
      public boolean getDisplayNewLogo() {
        return instance.getDisplayNewLogo();
      }
      public Builder setDisplayNewLogo(boolean value) {
        copyOnWrite();
        BizNode.accessSetDisplayNewLogo(instance, value);
        return this;
      }
      public Builder clearDisplayNewLogo() {
        copyOnWrite();
        BizNode.accessClearDisplayNewLogo(instance);
        return this;
      }

      @java.lang.Override
      public boolean hasExpireStatus() {
        return instance.hasExpireStatus();
      }
      @java.lang.Override
      public int getExpireStatus() {
        return instance.getExpireStatus();
      }
      public Builder setExpireStatus(int value) {
        copyOnWrite();
        BizNode.accessSetExpireStatus(instance, value);
        return this;
      }
      public Builder clearExpireStatus() {
        copyOnWrite();
        BizNode.accessClearExpireStatus(instance);
        return this;
      }

      @java.lang.Override
      public boolean hasRemainingDays() {
        return instance.hasRemainingDays();
      }
      @java.lang.Override
      public int getRemainingDays() {
        return instance.getRemainingDays();
      }
      public Builder setRemainingDays(int value) {
        // Negative values are allowed and are written zigzag-encoded as field 14.
        copyOnWrite();
        BizNode.accessSetRemainingDays(instance, value);
        return this;
      }
      public Builder clearRemainingDays() {
        copyOnWrite();
        BizNode.accessClearRemainingDays(instance);
        return this;
      }

      @java.lang.Override
      public boolean hasPluginLabel() {
        return instance.hasPluginLabel();
      }
      @java.lang.Override
      public int getPluginLabel() {
        return instance.getPluginLabel();
      }
      public Builder setPluginLabel(int value) {
        copyOnWrite();
        BizNode.accessSetPluginLabel(instance, value);
        return this;
      }
      public Builder clearPluginLabel() {
        copyOnWrite();
        BizNode.accessClearPluginLabel(instance);
        return this;
      }

      @java.lang.Override
      public boolean hasIsAuthority() {
        return instance.hasIsAuthority();
      }
      @java.lang.Override
      public boolean getIsAuthority() {
        return instance.getIsAuthority();
      }
      public Builder setIsAuthority(boolean value) {
        // Sets bit 0x8000, so field 16 is written even when the value is false.
        copyOnWrite();
        BizNode.accessSetIsAuthority(instance, value);
        return this;
      }
      public Builder clearIsAuthority() {
        copyOnWrite();
        BizNode.accessClearIsAuthority(instance);
        return this;
      }

      @java.lang.Override
      public boolean hasServiceApi() {
        return instance.hasServiceApi();
      }
      @java.lang.Override
      public String getServiceApi() {
        return instance.getServiceApi();
      }
      @java.lang.Override
      public ByteString
          getServiceApiBytes() {
        return instance.getServiceApiBytes();
      }
      public Builder setServiceApi(
          String value) {
        copyOnWrite();
        BizNode.accessSetServiceApi(instance, value);
        return this;
      }
      public Builder clearServiceApi() {
        copyOnWrite();
        BizNode.accessClearServiceApi(instance);
        return this;
      }
      public Builder setServiceApiBytes(
          ByteString value) {
        copyOnWrite();
        BizNode.accessSetServiceApiBytes(instance, value);
        return this;
      }

      @java.lang.Override
      public boolean hasServiceParam() {
        return instance.hasServiceParam();
      }
      @java.lang.Override
      public String getServiceParam() {
        return instance.getServiceParam();
      }
      @java.lang.Override
      public ByteString
          getServiceParamBytes() {
        return instance.getServiceParamBytes();
      }
      public Builder setServiceParam(
          String value) {
        // Copy-then-write for field 18, bit 0x20000; null throws NullPointerException.
        copyOnWrite();
        BizNode.accessSetServiceParam(instance, value);
        return this;
      }
      public Builder clearServiceParam() {
        copyOnWrite();
        BizNode.accessClearServiceParam(instance);
        return this;
      }
      public Builder setServiceParamBytes(
          ByteString value) {
        copyOnWrite();
        BizNode.accessSetServiceParamBytes(instance, value);
        return this;
      }
    }
  }
}
