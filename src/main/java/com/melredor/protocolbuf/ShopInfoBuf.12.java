/*
 * Protobuf lite message types for a response that carries a numeric code, an optional text
 * description and a repeated list of score entries. VenderScoreResp keeps its fields directly and
 * records whether code and desc are present in the two low bits of bitField0_. Its nested Builder
 * changes a copy-on-write instance through package-level static access methods, which call the
 * message's private mutators. The static parse methods hand off to GeneratedMessageLite helpers,
 * which drive dynamicMethod's stream-merge branch. writeTo and getSerializedSize apply the same
 * presence checks, so a field is written only when its bit is set.
 */
package com.melredor.protocolbuf;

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
 * Container for the nested message, builder and read-only interface types.
 */
public final class ShopInfoBuf {

    /**
     * Read view of a score entry: a name and a value, each readable as a String or as UTF-8 bytes,
     * plus presence checks for both.
     */
    public interface VenderScoreInfoOrBuilder extends MessageLiteOrBuilder {
        String getName();

        ByteString getNameBytes();

        String getValue();

        ByteString getValueBytes();

        boolean hasName();

        boolean hasValue();
    }

    /**
     * Protobuf type {@code com.melredor.protocolbuf.VenderScoreResp}
     */
    public static final class VenderScoreResp extends GeneratedMessageLite<VenderScoreResp, VenderScoreResp.Builder>
            implements VenderScoreRespOrBuilder {
        /**
         * Field numbers as they appear on the wire; a tag is the field number shifted left by
         * three bits, joined with the wire type.
         */
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int DESC_FIELD_NUMBER = 2;
        /**
         * Created lazily under a lock in the GET_PARSER branch; volatile, so a thread that skips
         * the lock still sees a fully built parser.
         */
        private static volatile Parser<VenderScoreResp> PARSER;
        public static final int VENDERSCORES_FIELD_NUMBER = 3;
        /**
         * Shared empty prototype that every parse and newBuilder call starts from; it is frozen in
         * the static block, so it must never be mutated.
         */
        private static final VenderScoreResp DEFAULT_INSTANCE = new VenderScoreResp();
        /**
         * Presence bits: 1 means code was set, 2 means desc was set. The list has no bit; its size
         * alone shows whether it holds entries.
         */
        private int bitField0_;
        private int code_;
        /**
         * Cached result of the required-field check: -1 not yet computed, 0 failed, 1 passed.
         */
        private byte memoizedIsInitialized = -1;
        private String desc_ = "";
        /**
         * Starts as the library's shared empty list, so any writer must first call
         * ensureVenderScoresIsMutable to get its own copy.
         */
        private Internal.ProtobufList<VenderScoreInfo> venderScores_ = GeneratedMessageLite.emptyProtobufList();

        static {
            // Freezes the default's list so that code holding the shared default cannot add
            // entries to every later message.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Private so that instances come only from the default, the builder or the parser.
         */
        private VenderScoreResp() {}

        /**
         * Copies the list if it is frozen, then appends every element of values in iteration
         * order.
         */
        private void addAllVenderScores(Iterable<? extends VenderScoreInfo> values) {
            ensureVenderScoresIsMutable();
            AbstractMessageLite.addAll(values, venderScores_);
        }

        private void addVenderScores(VenderScoreInfo value) {
            Objects.requireNonNull(value);
            ensureVenderScoresIsMutable();
            venderScores_.add(value);
        }

        /**
         * Clears presence bit 1 and resets the value to 0, so hasCode becomes false and code is
         * left out of the output.
         */
        private void clearCode() {
            bitField0_ &= ~1;
            code_ = 0;
        }

        private void clearDesc() {
            bitField0_ &= ~2;
            // Resets to the default instance's description, which is the empty string, and clears
            // bit 2.
            desc_ = getDefaultInstance().getDesc();
        }

        /**
         * Swaps in the shared empty list instead of clearing in place, because the current list
         * may be frozen.
         */
        private void clearVenderScores() {
            venderScores_ = GeneratedMessageLite.emptyProtobufList();
        }

        /**
         * Copies the list only when it is frozen, so a list this instance already owns is reused
         * and not copied again.
         */
        private void ensureVenderScoresIsMutable() {
            if (!venderScores_.isModifiable()) {
                venderScores_ = GeneratedMessageLite.mutableCopy(venderScores_);
            }
        }

        public static VenderScoreResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Each builder starts from the empty default; nothing is shared with earlier builders
         * because every mutation goes through copyOnWrite.
         */
        public static VenderScoreResp.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static VenderScoreResp parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static VenderScoreResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<VenderScoreResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Shifts later entries down by one; an index outside 0..size-1 fails in the list's own
         * bounds check.
         */
        private void removeVenderScores(int index) {
            ensureVenderScoresIsMutable();
            venderScores_.remove(index);
        }

        /**
         * Setting 0 still sets the presence bit, so an explicit 0 is written to the wire, unlike a
         * cleared code.
         */
        private void setCode(int value) {
            bitField0_ |= 1;
            code_ = value;
        }

        private void setDesc(String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 2;
            desc_ = value;
        }

        /**
         * Decodes the bytes as UTF-8 and keeps only the resulting String; getDescBytes re-encodes
         * it on every call.
         */
        private void setDescBytes(ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 2;
            desc_ = value.toStringUtf8();
        }

        private void setVenderScores(int index, VenderScoreInfo value) {
            Objects.requireNonNull(value);
            ensureVenderScoresIsMutable();
            venderScores_.set(index, value);
        }

        /**
         * Single dispatch point through which the lite runtime asks this type for new instances,
         * checks, merges, parsing and its parser.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new VenderScoreResp();
                // Reports the result through a non-null marker: DEFAULT_INSTANCE means initialized
                // and null means not. arg0 tells whether the answer may be cached in
                // memoizedIsInitialized.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    boolean shouldMemoize = (Boolean) arg0;
                    // code is required: a message without it fails the check whatever else it
                    // holds.
                    if (!hasCode()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Every nested score entry must itself pass its own check, so one incomplete
                    // entry makes the whole response fail.
                    for (int i = 0; i < getVenderScoresCount(); i++) {
                        if (!getVenderScores(i).isInitialized()) {
                            if (shouldMemoize) {
                                memoizedIsInitialized = 0;
                            }
                            return null;
                        }
                    }
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                // Freezes only the list; the scalar fields need no freezing because they are
                // changed only through the private mutators.
                case MAKE_IMMUTABLE:
                    venderScores_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new VenderScoreResp.Builder();
                // With the merge visitor, a scalar set on other replaces ours and other's list
                // entries are appended to ours. arg1 is the message being compared or merged in.
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    VenderScoreResp other = (VenderScoreResp) arg1;
                    code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
                    desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
                    venderScores_ = visitor.visitList(venderScores_, other.venderScores_);
                    // Merging ORs in other's presence bits, so a field present in either message
                    // stays marked as present afterwards.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tags until input ends or an end-group tag comes, merging into this
                // instance. A repeated scalar field keeps its last value, and list entries
                // accumulate.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            // A tag of 0 means the end of the input, so the loop stops.
                            if (tag != 0) {
                                // Tag 8 is field 1 with varint type (1<<3 | 0), read as an
                                // unsigned 32-bit value and stored in the int field.
                                if (tag == 8) {
                                    bitField0_ |= 1;
                                    code_ = input.readUInt32();
                                    continue;
                                }
                                // Tag 18 is field 2 with length-delimited type (2<<3 | 2).
                                if (tag == 18) {
                                    String s = input.readString();
                                    bitField0_ |= 2;
                                    desc_ = s;
                                    continue;
                                }
                                // Tag 26 is field 3, an embedded message; each one is parsed
                                // separately and appended, copying a frozen list first.
                                if (tag == 26) {
                                    if (!venderScores_.isModifiable()) {
                                        venderScores_ = GeneratedMessageLite.mutableCopy(venderScores_);
                                    }
                                    venderScores_.add(input.readMessage(VenderScoreInfo.parser(), extensionRegistry));
                                    continue;
                                }
                                // Other fields are kept as unknown fields so they are written out
                                // again; a false result marks an end-group tag and stops the loop.
                                if (parseUnknownField(tag, input)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // The checked exception is wrapped in an unchecked one with the partly
                            // filled message attached; the library parse helpers can unwrap it.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O errors are turned into protocol errors first, so callers
                            // see a single exception type.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                    .setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                // Falls through to the final return, which hands back the shared default.
                case GET_DEFAULT_INSTANCE:
                    break;
                // Double-checked locking: the second null test stops two threads that both saw
                // null from creating two parsers.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (VenderScoreResp.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached after MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE; only the latter's caller
            // uses the value.
            return DEFAULT_INSTANCE;
        }

        @Override
        public int getCode() {
            return code_;
        }

        @Override
        public String getDesc() {
            return desc_;
        }

        @Override
        public ByteString getDescBytes() {
            // Encodes a new ByteString on each call; no bytes are cached.
            return ByteString.copyFromUtf8(desc_);
        }

        /**
         * Cached in memoizedSerializedSize after the first call. Example: code 5 takes 1 tag byte
         * plus 1 varint byte, and desc "ok" takes 1 tag byte, 1 length byte and 2 bytes, giving 6
         * before unknown fields.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeUInt32Size(1, code_);
            }
            if ((bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeStringSize(2, getDesc());
            }
            // Each entry adds its tag, its length prefix and its own serialized size.
            for (int i = 0; i < venderScores_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(3, venderScores_.get(i));
            }
            // Unknown fields kept from parsing are counted too, because writeTo writes them out.
            return memoizedSerializedSize = size + unknownFields.getSerializedSize();
        }

        @Override
        public VenderScoreInfo getVenderScores(int index) {
            return venderScores_.get(index);
        }

        @Override
        public int getVenderScoresCount() {
            return venderScores_.size();
        }

        @Override
        public List<VenderScoreInfo> getVenderScoresList() {
            // Returns the list field itself, not a copy; the Builder's version wraps it in an
            // unmodifiable view.
            return venderScores_;
        }

        /**
         * Gives the same element as getVenderScores, typed as the read-only interface.
         */
        public VenderScoreInfoOrBuilder getVenderScoresOrBuilder(int index) {
            return venderScores_.get(index);
        }

        public List<? extends VenderScoreInfoOrBuilder> getVenderScoresOrBuilderList() {
            return venderScores_;
        }

        @Override
        public boolean hasCode() {
            return (bitField0_ & 1) == 1;
        }

        @Override
        public boolean hasDesc() {
            return (bitField0_ & 2) == 2;
        }

        /**
         * Writes fields in field-number order, with the same presence rules that getSerializedSize
         * counts, so the two always agree on length.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 1) == 1) {
                output.writeUInt32(1, code_);
            }
            if ((bitField0_ & 2) == 2) {
                output.writeString(2, getDesc());
            }
            for (int i = 0; i < venderScores_.size(); i++) {
                output.writeMessage(3, venderScores_.get(i));
            }
            // Unknown fields go last, after all known fields.
            unknownFields.writeTo(output);
        }

        /**
         * Starts from the empty default and then merges prototype in through the VISIT merge path,
         * so every field set in prototype is copied.
         */
        public static VenderScoreResp.Builder newBuilder(VenderScoreResp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static VenderScoreResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static VenderScoreResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VenderScoreResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        private void addVenderScores(int index, VenderScoreInfo value) {
            Objects.requireNonNull(value);
            ensureVenderScoresIsMutable();
            venderScores_.add(index, value);
        }

        public static VenderScoreResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * The builder is built at this point, so later changes to builderForValue do not reach the
         * stored entry.
         */
        private void setVenderScores(int index, VenderScoreInfo.Builder builderForValue) {
            ensureVenderScoresIsMutable();
            venderScores_.set(index, builderForValue.build());
        }

        public static VenderScoreResp parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static VenderScoreResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        private void addVenderScores(VenderScoreInfo.Builder builderForValue) {
            ensureVenderScoresIsMutable();
            venderScores_.add(builderForValue.build());
        }

        public static VenderScoreResp parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static VenderScoreResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        private void addVenderScores(int index, VenderScoreInfo.Builder builderForValue) {
            ensureVenderScoresIsMutable();
            venderScores_.add(index, builderForValue.build());
        }

        // Static accessors used by the Builder to reach the private mutators.
        static void accessAddAllVenderScores(VenderScoreResp resp, Iterable<? extends VenderScoreInfo> values) {
            // Lets Builder, a nested class, reach the private list mutators without making them
            // public.
            resp.addAllVenderScores(values);
        }

        static void accessAddVenderScoresBuilderAt(VenderScoreResp resp, int index, VenderScoreInfo.Builder builderForValue) {
            resp.addVenderScores(index, builderForValue);
        }

        static void accessAddVenderScoresAt(VenderScoreResp resp, int index, VenderScoreInfo value) {
            resp.addVenderScores(index, value);
        }

        static void accessAddVenderScoresBuilder(VenderScoreResp resp, VenderScoreInfo.Builder builderForValue) {
            resp.addVenderScores(builderForValue);
        }

        static void accessAddVenderScores(VenderScoreResp resp, VenderScoreInfo value) {
            resp.addVenderScores(value);
        }

        static void accessClearCode(VenderScoreResp resp) {
            resp.clearCode();
        }

        static void accessClearDesc(VenderScoreResp resp) {
            resp.clearDesc();
        }

        static void accessClearVenderScores(VenderScoreResp resp) {
            resp.clearVenderScores();
        }

        static void accessRemoveVenderScores(VenderScoreResp resp, int index) {
            resp.removeVenderScores(index);
        }

        static void accessSetCode(VenderScoreResp resp, int value) {
            resp.setCode(value);
        }

        static void accessSetDesc(VenderScoreResp resp, String value) {
            resp.setDesc(value);
        }

        static void accessSetDescBytes(VenderScoreResp resp, ByteString value) {
            resp.setDescBytes(value);
        }

        static void accessSetVenderScoresBuilder(VenderScoreResp resp, int index, VenderScoreInfo.Builder builderForValue) {
            resp.setVenderScores(index, builderForValue);
        }

        static void accessSetVenderScores(VenderScoreResp resp, int index, VenderScoreInfo value) {
            resp.setVenderScores(index, value);
        }

        /**
         * Used by the Builder constructor, which must pass the default in its super call.
         */
        static VenderScoreResp accessDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Protobuf type {@code com.melredor.protocolbuf.VenderScoreResp}
         */
        public static final class Builder extends GeneratedMessageLite.Builder<VenderScoreResp, VenderScoreResp.Builder>
                implements VenderScoreRespOrBuilder {
            /**
             * The library copies this default into a fresh instance on the first copyOnWrite, so
             * the shared default stays untouched.
             */
            private Builder() {
                super(VenderScoreResp.accessDefaultInstance());
            }

            public VenderScoreResp.Builder addAllVenderScores(Iterable<? extends VenderScoreInfo> values) {
                // Gives the builder its own instance before the change, so messages built earlier
                // do not see it.
                copyOnWrite();
                VenderScoreResp.accessAddAllVenderScores(instance, values);
                return this;
            }

            public VenderScoreResp.Builder addVenderScores(VenderScoreInfo value) {
                copyOnWrite();
                VenderScoreResp.accessAddVenderScores(instance, value);
                return this;
            }

            public VenderScoreResp.Builder clearCode() {
                copyOnWrite();
                VenderScoreResp.accessClearCode(instance);
                return this;
            }

            public VenderScoreResp.Builder clearDesc() {
                copyOnWrite();
                VenderScoreResp.accessClearDesc(instance);
                return this;
            }

            public VenderScoreResp.Builder clearVenderScores() {
                copyOnWrite();
                VenderScoreResp.accessClearVenderScores(instance);
                return this;
            }

            @Override
            public int getCode() {
                return instance.getCode();
            }

            @Override
            public String getDesc() {
                return instance.getDesc();
            }

            @Override
            public ByteString getDescBytes() {
                return instance.getDescBytes();
            }

            @Override
            public VenderScoreInfo getVenderScores(int index) {
                return instance.getVenderScores(index);
            }

            @Override
            public int getVenderScoresCount() {
                return instance.getVenderScoresCount();
            }

            @Override
            public List<VenderScoreInfo> getVenderScoresList() {
                // Wrapped so callers cannot change the builder's list without going through
                // copyOnWrite.
                return Collections.unmodifiableList(instance.getVenderScoresList());
            }

            @Override
            public boolean hasCode() {
                return instance.hasCode();
            }

            @Override
            public boolean hasDesc() {
                return instance.hasDesc();
            }

            public VenderScoreResp.Builder removeVenderScores(int index) {
                copyOnWrite();
                VenderScoreResp.accessRemoveVenderScores(instance, index);
                return this;
            }

            /**
             * Same rule as the message: any value, 0 included, marks code as present.
             */
            public VenderScoreResp.Builder setCode(int value) {
                copyOnWrite();
                VenderScoreResp.accessSetCode(instance, value);
                return this;
            }

            public VenderScoreResp.Builder setDesc(String value) {
                copyOnWrite();
                VenderScoreResp.accessSetDesc(instance, value);
                return this;
            }

            public VenderScoreResp.Builder setDescBytes(ByteString value) {
                copyOnWrite();
                VenderScoreResp.accessSetDescBytes(instance, value);
                return this;
            }

            public VenderScoreResp.Builder setVenderScores(int index, VenderScoreInfo value) {
                copyOnWrite();
                VenderScoreResp.accessSetVenderScores(instance, index, value);
                return this;
            }

            public VenderScoreResp.Builder addVenderScores(int index, VenderScoreInfo value) {
                copyOnWrite();
                VenderScoreResp.accessAddVenderScoresAt(instance, index, value);
                return this;
            }

            /**
             * Builds the nested entry right away and stores the result at index, replacing the old
             * entry.
             */
            public VenderScoreResp.Builder setVenderScores(int index, VenderScoreInfo.Builder builderForValue) {
                copyOnWrite();
                VenderScoreResp.accessSetVenderScoresBuilder(instance, index, builderForValue);
                return this;
            }

            public VenderScoreResp.Builder addVenderScores(VenderScoreInfo.Builder builderForValue) {
                copyOnWrite();
                VenderScoreResp.accessAddVenderScoresBuilder(instance, builderForValue);
                return this;
            }

            /**
             * Inserts the built entry at index and shifts later entries up; index may equal the
             * count, which appends.
             */
            public VenderScoreResp.Builder addVenderScores(int index, VenderScoreInfo.Builder builderForValue) {
                copyOnWrite();
                VenderScoreResp.accessAddVenderScoresBuilderAt(instance, index, builderForValue);
                return this;
            }
        }
    }

    /**
     * Read-only view shared by the message and its Builder, so code can read either one through
     * the same type.
     */
    public interface VenderScoreRespOrBuilder extends MessageLiteOrBuilder {
        int getCode();

        String getDesc();

        ByteString getDescBytes();

        VenderScoreInfo getVenderScores(int index);

        int getVenderScoresCount();

        List<VenderScoreInfo> getVenderScoresList();

        boolean hasCode();

        boolean hasDesc();
    }
}
