/*
 * Defines four protobuf-lite message types: a request carrying one venderId string, and a response
 * whose code and optional desc come with a list of groups, each group holding a name, an id and a
 * list of reply contents. Bytes enter through the static parseFrom and parseDelimitedFrom methods,
 * which run the MERGE_FROM_STREAM branch of dynamicMethod to fill fields and presence bits, then
 * reject a message whose required fields are unset. Builders change their working instance only
 * through the private setters, each call preceded by copyOnWrite, so a message already built stays
 * unchanged. writeTo and getSerializedSize walk the same set fields in field-number order, and the
 * size is cached after the first call. Nested groups and contents are parsed partially inside
 * their parent, and the parent's IS_INITIALIZED check then recurses into them.
 */
package com.jm.dd.entity;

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
 * Serves only as a namespace for the nested message types; the private constructor keeps it from
 * ever being instantiated.
 */
public final class QuickReplyBuf {
    private QuickReplyBuf() {
    }

    /**
     * None of the messages here declares extensions, so this leaves the registry untouched; the
     * parse overloads that take a registry only pass it on to nested readMessage calls.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    /**
     * Read-only view shared by GetQuickReplyReq and its Builder, so code that only reads venderId
     * can accept either one.
     */
    public interface GetQuickReplyReqOrBuilder extends MessageLiteOrBuilder {
        String getVenderId();

        ByteString getVenderIdBytes();

        boolean hasVenderId();
    }

    /**
     * Request message with a single string field, venderId, as field 1; IS_INITIALIZED fails while
     * it is unset, so parsing bytes without it throws.
     */
    public static final class GetQuickReplyReq extends GeneratedMessageLite<GetQuickReplyReq, GetQuickReplyReq.Builder> implements GetQuickReplyReqOrBuilder {
        /**
         * Shared frozen prototype: every parse, newBuilder and getDefaultInstance call starts from
         * it, and clearVenderId copies its empty venderId back; it must never be changed after the
         * static block below freezes it.
         */
        private static final GetQuickReplyReq DEFAULT_INSTANCE = new GetQuickReplyReq();
        /**
         * Field 1 with wire type 2 gives the tag byte (1 << 3) | 2 = 10 that MERGE_FROM_STREAM
         * matches.
         */
        public static final int VENDERID_FIELD_NUMBER = 1;
        /**
         * Created lazily in the GET_PARSER branch; volatile is needed by that double-checked lock
         * so another thread never sees a half-built parser.
         */
        private static volatile Parser<GetQuickReplyReq> PARSER;
        /**
         * Bit 1 records that venderId was set; a separate bit is needed because an explicitly set
         * empty string must still be written and must still pass IS_INITIALIZED.
         */
        private int bitField0_;
        /**
         * Cached result of the required-field check: -1 means not yet computed, 1 means it passed,
         * 0 means it failed.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Never null, since both setters reject null and clearVenderId restores the default
         * instance's empty string.
         */
        private String venderId_ = "";

        static {
            // makeImmutable runs the MAKE_IMMUTABLE branch of dynamicMethod and also freezes the
            // unknown-field set, which lets the single default instance be shared between threads
            // and builders.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Private so that instances only come from DEFAULT_INSTANCE, the NEW_MUTABLE_INSTANCE
         * branch, builders and parsing.
         */
        private GetQuickReplyReq() {
        }

        /**
         * -2 is ~1 in two's complement, so only the venderId bit is cleared; for example
         * bitField0_ 1 becomes 0, hasVenderId turns false and writeTo stops emitting the field.
         */
        private void clearVenderId() {
            this.bitField0_ &= -2;
            this.venderId_ = getDefaultInstance().getVenderId();
        }

        public static GetQuickReplyReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * The returned builder works on its own mutable instance, so setting fields never touches
         * DEFAULT_INSTANCE.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * mergeFrom takes only the fields whose presence bit is set in the argument, so an unset
         * venderId there leaves the builder's empty default in place.
         */
        public static Builder newBuilder(GetQuickReplyReq getQuickReplyReq) {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(getQuickReplyReq);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several requests can
         * be read one after another from the same stream; at end of stream the library returns
         * null instead of a message.
         */
        public static GetQuickReplyReq parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (GetQuickReplyReq) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static GetQuickReplyReq parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (GetQuickReplyReq) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Every parseFrom overload runs the same MERGE_FROM_STREAM loop and then checks
         * initialization, so input lacking field 1 fails with InvalidProtocolBufferException
         * rather than returning an empty request.
         */
        public static GetQuickReplyReq parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (GetQuickReplyReq) parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static GetQuickReplyReq parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (GetQuickReplyReq) parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        /**
         * Reads until readTag returns 0, that is, to the end of the stream or of its current
         * limit, so a caller embedding this message must set the limit first.
         */
        public static GetQuickReplyReq parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (GetQuickReplyReq) parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static GetQuickReplyReq parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (GetQuickReplyReq) parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static GetQuickReplyReq parseFrom(InputStream inputStream) throws IOException {
            return (GetQuickReplyReq) parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static GetQuickReplyReq parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (GetQuickReplyReq) parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Worked example: the five bytes 10, 3, 'a', 'b', 'c' carry tag 10, length 3 and the text,
         * and parse to a request whose venderId is "abc" and whose hasVenderId is true.
         */
        public static GetQuickReplyReq parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return (GetQuickReplyReq) parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static GetQuickReplyReq parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (GetQuickReplyReq) parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }

        /**
         * Returns the same lazily created PARSER that the GET_PARSER branch hands out, so repeated
         * calls share one instance.
         */
        public static Parser<GetQuickReplyReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * requireNonNull throws before the bit is touched, so a null argument leaves the message
         * as it was; an empty string is accepted and still marks the field present, so writeTo
         * emits tag 10 with length 0.
         */
        private void setVenderId(String str) {
            Objects.requireNonNull(str);
            this.bitField0_ |= 1;
            this.venderId_ = str;
        }

        /**
         * The bytes are decoded to a String right away; the field is stored only as a String, so
         * getVenderIdBytes encodes it again on every call.
         */
        private void setVenderIdBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            this.bitField0_ |= 1;
            this.venderId_ = byteString.toStringUtf8();
        }

        /**
         * Single dispatcher through which the protobuf-lite base class requests every generic
         * operation (creation, required-field check, freezing, merge, parse, parser lookup); the
         * second and third arguments change meaning by branch.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object other) {
            switch (methodToInvoke) {
                // Gives a fresh unfrozen instance, used by builders when they need their own copy
                // and by the parser for each message it fills.
                case NEW_MUTABLE_INSTANCE:
                    return new GetQuickReplyReq();
                // Answers by identity: a non-null return (DEFAULT_INSTANCE) means all required
                // fields are set, null means at least one is missing; obj is a Boolean saying
                // whether the answer may be cached.
                case IS_INITIALIZED:
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    // When the flag is false the answer is computed but not stored, so a later
                    // change to the fields is still seen by the next check.
                    boolean booleanValue = ((Boolean) obj).booleanValue();
                    // venderId is the only requirement for this message; no nested messages need
                    // to be visited.
                    if (hasVenderId()) {
                        if (booleanValue) {
                            this.memoizedIsInitialized = (byte) 1;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    if (booleanValue) {
                        this.memoizedIsInitialized = (byte) 0;
                    }
                    return null;
                // No repeated fields exist here, so there is nothing of its own to freeze; the
                // base class freezes the unknown fields.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // The same branch serves merging and comparison; visitString picks the resulting
                // value from this side's and the other side's presence and value, and under the
                // merge visitor a set value in the other message wins.
                case VISIT:
                    Visitor visitor = (Visitor) obj;
                    GetQuickReplyReq getQuickReplyReq = (GetQuickReplyReq) other;
                    this.venderId_ = visitor.visitString(hasVenderId(), this.venderId_, getQuickReplyReq.hasVenderId(), getQuickReplyReq.venderId_);
                    // Presence bits are combined only when merging, so after a merge the result
                    // counts venderId as set if either side had it; other visitors leave the bits
                    // alone.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= getQuickReplyReq.bitField0_;
                    }
                    return this;
                // Reads tag by tag; a later occurrence of field 1 overwrites an earlier one, and
                // the registry is cast but unused since this message has no nested fields.
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) other;
                    boolean done = false;
                    while (!done) {
                        try {
                            int readTag = codedInputStream.readTag();
                            // Tag 0 marks the end of the input or of the current length limit,
                            // which ends a normal parse.
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 10) {
                                String readString = codedInputStream.readString();
                                // The bit is set only after readString succeeds, so a truncated
                                // string throws before venderId is marked present.
                                this.bitField0_ = 1 | this.bitField0_;
                                this.venderId_ = readString;
                            } else if (!parseUnknownField(readTag, codedInputStream)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod cannot throw checked exceptions, so the parse error
                            // travels inside a RuntimeException, carrying the partly filled
                            // message through setUnfinishedMessage.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Other I/O failures are first turned into an
                            // InvalidProtocolBufferException with the same message, so callers see
                            // one exception type for every parse failure.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Leaving the switch ends at the final return of DEFAULT_INSTANCE, which
                    // GET_DEFAULT_INSTANCE also reaches.
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                // Double-checked locking on the class: the unlocked read keeps the common path
                // cheap, and the second check inside the lock stops two threads from each creating
                // a parser.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (GetQuickReplyReq.class) {
                            if (PARSER == null) {
                                // The parser fills a new mutable instance obtained from
                                // DEFAULT_INSTANCE for every message it reads.
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                // Any operation not handled above is refused rather than quietly returning a
                // default.
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * memoizedSerializedSize stays -1 until the first call and is then kept for good, which
         * relies on a built message never changing; for venderId "abc" the size is 1 tag byte + 1
         * length byte + 3 = 5, plus any unknown fields.
         */
        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int computeStringSize = ((this.bitField0_ & 1) == 1 ? 0 + CodedOutputStream.computeStringSize(1, getVenderId()) : 0) + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = computeStringSize;
            return computeStringSize;
        }

        @Override
        public String getVenderId() {
            return this.venderId_;
        }

        @Override
        public ByteString getVenderIdBytes() {
            return ByteString.copyFromUtf8(this.venderId_);
        }

        @Override
        public boolean hasVenderId() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeString(1, getVenderId());
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        /**
         * Each mutator calls copyOnWrite before changing instance, so a message already returned
         * from build() keeps its values; the getters read the current instance directly.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GetQuickReplyReq, Builder> implements GetQuickReplyReqOrBuilder {
            private Builder() {
                super(GetQuickReplyReq.DEFAULT_INSTANCE);
            }

            /**
             * Clears both the value and the presence bit, so a later build() fails the
             * required-field check until venderId is set again.
             */
            public Builder clearVenderId() {
                copyOnWrite();
                ((GetQuickReplyReq) this.instance).clearVenderId();
                return this;
            }

            @Override
            public String getVenderId() {
                return ((GetQuickReplyReq) this.instance).getVenderId();
            }

            @Override
            public ByteString getVenderIdBytes() {
                return ((GetQuickReplyReq) this.instance).getVenderIdBytes();
            }

            @Override
            public boolean hasVenderId() {
                return ((GetQuickReplyReq) this.instance).hasVenderId();
            }

            /**
             * A null argument throws from the private setter after copyOnWrite has run, leaving
             * the field values unchanged.
             */
            public Builder setVenderId(String str) {
                copyOnWrite();
                ((GetQuickReplyReq) this.instance).setVenderId(str);
                return this;
            }

            /**
             * Accepts the UTF-8 bytes and stores them decoded, the same as setVenderId with the
             * decoded text.
             */
            public Builder setVenderIdBytes(ByteString byteString) {
                copyOnWrite();
                ((GetQuickReplyReq) this.instance).setVenderIdBytes(byteString);
                return this;
            }
        }
    }

    /**
     * Read-only view of the response shared by the message and its Builder; groups can be read by
     * index, by count or as a whole list.
     */
    public interface GetQuickReplyRespOrBuilder extends MessageLiteOrBuilder {
        int getCode();

        String getDesc();

        ByteString getDescBytes();

        QuickReplyGroup getGroups(int i);

        int getGroupsCount();

        List<QuickReplyGroup> getGroupsList();

        boolean hasCode();

        boolean hasDesc();
    }

    /**
     * Response message: code is a uint32 in field 1 and required, desc is an optional string in
     * field 2, and groups is a repeated QuickReplyGroup in field 3 whose every element must also
     * be initialized.
     */
    public static final class GetQuickReplyResp extends GeneratedMessageLite<GetQuickReplyResp, GetQuickReplyResp.Builder> implements GetQuickReplyRespOrBuilder {
        /**
         * Field numbers 1, 2 and 3 yield the tag bytes 8 (varint), 18 and 26 (length-delimited)
         * that MERGE_FROM_STREAM matches.
         */
        public static final int CODE_FIELD_NUMBER = 1;
        private static final GetQuickReplyResp DEFAULT_INSTANCE = new GetQuickReplyResp();
        public static final int DESC_FIELD_NUMBER = 2;
        public static final int GROUPS_FIELD_NUMBER = 3;
        private static volatile Parser<GetQuickReplyResp> PARSER;
        /**
         * Bit 1 marks code and bit 2 marks desc; groups has no bit because a repeated field's
         * presence is simply its size.
         */
        private int bitField0_;
        /**
         * Holds an unsigned 32-bit value in a signed int, so wire values above 2147483647 read
         * back as negative numbers.
         */
        private int code_;
        private byte memoizedIsInitialized = -1;
        private String desc_ = "";
        /**
         * Starts as the library's shared empty immutable list and is replaced with a mutable copy
         * on the first change, so unused lists cost no allocation.
         */
        private Internal.ProtobufList<QuickReplyGroup> groups_ = emptyProtobufList();

        static {
            // Freezing the default instance also freezes its groups_ list through the
            // MAKE_IMMUTABLE branch.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private GetQuickReplyResp() {
        }

        /**
         * Ensures the list is mutable first, then appends the elements in iteration order through
         * the library helper.
         */
        private void addAllGroups(Iterable<? extends QuickReplyGroup> iterable) {
            ensureGroupsIsMutable();
            AbstractMessageLite.addAll(iterable, this.groups_);
        }

        /**
         * The null check comes before the mutable copy, so a null group throws without touching
         * the list.
         */
        private void addGroups(QuickReplyGroup quickReplyGroup) {
            Objects.requireNonNull(quickReplyGroup);
            ensureGroupsIsMutable();
            this.groups_.add(quickReplyGroup);
        }

        /**
         * i may range from 0 to the current size; anything else throws IndexOutOfBoundsException
         * from the list, after ensureGroupsIsMutable has already run.
         */
        private void addGroups(int i, QuickReplyGroup quickReplyGroup) {
            Objects.requireNonNull(quickReplyGroup);
            ensureGroupsIsMutable();
            this.groups_.add(i, quickReplyGroup);
        }

        /**
         * -2 clears only bit 1; with code unset again, IS_INITIALIZED fails until setCode is
         * called.
         */
        private void clearCode() {
            this.bitField0_ &= -2;
            this.code_ = 0;
        }

        /**
         * -3 is ~2, so only the desc bit is cleared and the code bit is kept; desc returns to the
         * default instance's empty string.
         */
        private void clearDesc() {
            this.bitField0_ &= -3;
            this.desc_ = getDefaultInstance().getDesc();
        }

        /**
         * Swaps in the shared empty list instead of clearing in place, because the current list
         * may be frozen or shared with another message.
         */
        private void clearGroups() {
            this.groups_ = emptyProtobufList();
        }

        /**
         * Copies only when the list cannot be changed, for example right after clearGroups or when
         * the instance was filled from a frozen message, so repeated adds copy at most once.
         */
        private void ensureGroupsIsMutable() {
            if (!this.groups_.isModifiable()) {
                this.groups_ = GeneratedMessageLite.mutableCopy(this.groups_);
            }
        }

        public static GetQuickReplyResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merging copies code and desc when set in the argument and appends its groups to the
         * builder's empty list.
         */
        public static Builder newBuilder(GetQuickReplyResp getQuickReplyResp) {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(getQuickReplyResp);
        }

        /**
         * Reads one length-prefixed response; a group missing its name or id makes the whole parse
         * fail, because initialization is checked recursively.
         */
        public static GetQuickReplyResp parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (GetQuickReplyResp) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static GetQuickReplyResp parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (GetQuickReplyResp) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static GetQuickReplyResp parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (GetQuickReplyResp) parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static GetQuickReplyResp parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (GetQuickReplyResp) parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static GetQuickReplyResp parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (GetQuickReplyResp) parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static GetQuickReplyResp parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (GetQuickReplyResp) parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static GetQuickReplyResp parseFrom(InputStream inputStream) throws IOException {
            return (GetQuickReplyResp) parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static GetQuickReplyResp parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (GetQuickReplyResp) parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Parses the bytes through MERGE_FROM_STREAM and then requires code to be set and every
         * group to be initialized; desc may be absent.
         */
        public static GetQuickReplyResp parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return (GetQuickReplyResp) parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static GetQuickReplyResp parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (GetQuickReplyResp) parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }

        public static Parser<GetQuickReplyResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Later elements shift down by one; an index outside 0 to size - 1 throws.
         */
        private void removeGroups(int i) {
            ensureGroupsIsMutable();
            this.groups_.remove(i);
        }

        /**
         * Any int is accepted; 0 still sets the bit, so it is written as 2 bytes, and -1 is
         * written as the uint32 4294967295 in 5 varint bytes.
         */
        private void setCode(int i) {
            this.bitField0_ |= 1;
            this.code_ = i;
        }

        /**
         * Null is rejected before the bit is set; an empty string marks desc present and is
         * written as tag 18 with length 0.
         */
        private void setDesc(String str) {
            Objects.requireNonNull(str);
            this.bitField0_ |= 2;
            this.desc_ = str;
        }

        private void setDescBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            this.bitField0_ |= 2;
            this.desc_ = byteString.toStringUtf8();
        }

        /**
         * Replaces an existing element, so i must lie between 0 and size - 1.
         */
        private void setGroups(int i, QuickReplyGroup quickReplyGroup) {
            Objects.requireNonNull(quickReplyGroup);
            ensureGroupsIsMutable();
            this.groups_.set(i, quickReplyGroup);
        }

        /**
         * Same dispatcher pattern as the request, extended with a repeated field that must be
         * frozen, merged, parsed and checked element by element.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object other) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new GetQuickReplyResp();
                // Fails when code is unset; desc is not checked; each group then runs its own
                // required-field check, and the first failing one decides the answer.
                case IS_INITIALIZED:
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    boolean booleanValue = ((Boolean) obj).booleanValue();
                    if (!hasCode()) {
                        if (booleanValue) {
                            this.memoizedIsInitialized = (byte) 0;
                        }
                        return null;
                    }
                    // isInitialized on each group may cache that group's own answer, so checking
                    // the response twice does not walk the groups' replies again.
                    for (int i = 0; i < getGroupsCount(); i++) {
                        if (!getGroups(i).isInitialized()) {
                            if (booleanValue) {
                                this.memoizedIsInitialized = (byte) 0;
                            }
                            return null;
                        }
                    }
                    if (booleanValue) {
                        this.memoizedIsInitialized = (byte) 1;
                    }
                    return DEFAULT_INSTANCE;
                // Freezes the list of groups so that getGroupsList on a built or parsed message
                // refuses changes; the group messages themselves are not touched here.
                case MAKE_IMMUTABLE:
                    this.groups_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Under the merge visitor, code and desc from the other side win when set, and
                // visitList appends the other side's groups after this side's.
                case VISIT:
                    Visitor visitor = (Visitor) obj;
                    GetQuickReplyResp getQuickReplyResp = (GetQuickReplyResp) other;
                    this.code_ = visitor.visitInt(hasCode(), this.code_, getQuickReplyResp.hasCode(), getQuickReplyResp.code_);
                    this.desc_ = visitor.visitString(hasDesc(), this.desc_, getQuickReplyResp.hasDesc(), getQuickReplyResp.desc_);
                    this.groups_ = visitor.visitList(this.groups_, getQuickReplyResp.groups_);
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= getQuickReplyResp.bitField0_;
                    }
                    return this;
                // Scalar fields take the last value seen on the wire, while every occurrence of
                // field 3 appends one more group, so groups keep their wire order.
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) other;
                    boolean done = false;
                    while (!done) {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 8) {
                                this.bitField0_ |= 1;
                                this.code_ = codedInputStream.readUInt32();
                            } else if (readTag == 18) {
                                String readString = codedInputStream.readString();
                                this.bitField0_ |= 2;
                                this.desc_ = readString;
                            } else if (readTag == 26) {
                                if (!this.groups_.isModifiable()) {
                                    this.groups_ = GeneratedMessageLite.mutableCopy(this.groups_);
                                }
                                // readMessage reads the length prefix and parses the nested group
                                // with its parser without checking that group's required fields,
                                // so they are checked only by this message's IS_INITIALIZED
                                // afterwards.
                                this.groups_.add((QuickReplyGroup) codedInputStream.readMessage(QuickReplyGroup.parser(), extensionRegistryLite));
                            } else if (!parseUnknownField(readTag, codedInputStream)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (GetQuickReplyResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
        public int getCode() {
            return this.code_;
        }

        @Override
        public String getDesc() {
            return this.desc_;
        }

        @Override
        public ByteString getDescBytes() {
            return ByteString.copyFromUtf8(this.desc_);
        }

        @Override
        public QuickReplyGroup getGroups(int i) {
            return this.groups_.get(i);
        }

        @Override
        public int getGroupsCount() {
            return this.groups_.size();
        }

        @Override
        public List<QuickReplyGroup> getGroupsList() {
            return this.groups_;
        }

        /**
         * Same element as getGroups, typed as the read-only view interface.
         */
        public QuickReplyGroupOrBuilder getGroupsOrBuilder(int i) {
            return this.groups_.get(i);
        }

        public List<? extends QuickReplyGroupOrBuilder> getGroupsOrBuilderList() {
            return this.groups_;
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            // An unset code adds nothing, matching writeTo, which also skips it.
            int computeUInt32Size = (this.bitField0_ & 1) == 1 ? 0 + CodedOutputStream.computeUInt32Size(1, this.code_) : 0;
            if ((this.bitField0_ & 2) == 2) {
                computeUInt32Size += CodedOutputStream.computeStringSize(2, getDesc());
            }
            // Each group adds its tag, its length prefix and its body; computeMessageSize asks the
            // group for its own size, which the group caches.
            for (int i2 = 0; i2 < this.groups_.size(); i2++) {
                computeUInt32Size += CodedOutputStream.computeMessageSize(3, this.groups_.get(i2));
            }
            int serializedSize = computeUInt32Size + this.unknownFields.getSerializedSize();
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

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeUInt32(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeString(2, getDesc());
            }
            for (int i = 0; i < this.groups_.size(); i++) {
                codedOutputStream.writeMessage(3, this.groups_.get(i));
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        /**
         * The list mutators below all go through copyOnWrite and the private methods of
         * GetQuickReplyResp, so built responses never see later builder changes.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GetQuickReplyResp, Builder> implements GetQuickReplyRespOrBuilder {
            private Builder() {
                super(GetQuickReplyResp.DEFAULT_INSTANCE);
            }

            /**
             * Appends every element of the iterable to the end of the current groups, after
             * copyOnWrite.
             */
            public Builder addAllGroups(Iterable<? extends QuickReplyGroup> iterable) {
                copyOnWrite();
                ((GetQuickReplyResp) this.instance).addAllGroups(iterable);
                return this;
            }

            public Builder addGroups(QuickReplyGroup quickReplyGroup) {
                copyOnWrite();
                ((GetQuickReplyResp) this.instance).addGroups(quickReplyGroup);
                return this;
            }

            /**
             * Clearing code leaves the builder unable to build until setCode is called again,
             * because code is required.
             */
            public Builder clearCode() {
                copyOnWrite();
                ((GetQuickReplyResp) this.instance).clearCode();
                return this;
            }

            public Builder clearDesc() {
                copyOnWrite();
                ((GetQuickReplyResp) this.instance).clearDesc();
                return this;
            }

            /**
             * Replaces the list with the shared empty one; groups already added to an earlier
             * built response stay there.
             */
            public Builder clearGroups() {
                copyOnWrite();
                ((GetQuickReplyResp) this.instance).clearGroups();
                return this;
            }

            @Override
            public int getCode() {
                return ((GetQuickReplyResp) this.instance).getCode();
            }

            @Override
            public String getDesc() {
                return ((GetQuickReplyResp) this.instance).getDesc();
            }

            @Override
            public ByteString getDescBytes() {
                return ((GetQuickReplyResp) this.instance).getDescBytes();
            }

            @Override
            public QuickReplyGroup getGroups(int i) {
                return ((GetQuickReplyResp) this.instance).getGroups(i);
            }

            @Override
            public int getGroupsCount() {
                return ((GetQuickReplyResp) this.instance).getGroupsCount();
            }

            @Override
            public List<QuickReplyGroup> getGroupsList() {
                // Wraps the list unmodifiable so callers cannot change the builder's content
                // without going through copyOnWrite.
                return Collections.unmodifiableList(((GetQuickReplyResp) this.instance).getGroupsList());
            }

            @Override
            public boolean hasCode() {
                return ((GetQuickReplyResp) this.instance).hasCode();
            }

            @Override
            public boolean hasDesc() {
                return ((GetQuickReplyResp) this.instance).hasDesc();
            }

            /**
             * Removes one group by index; an out-of-range index throws after copyOnWrite has run.
             */
            public Builder removeGroups(int i) {
                copyOnWrite();
                ((GetQuickReplyResp) this.instance).removeGroups(i);
                return this;
            }

            /**
             * Sets the required code; see the private setter for how 0 and negative values are
             * written.
             */
            public Builder setCode(int i) {
                copyOnWrite();
                ((GetQuickReplyResp) this.instance).setCode(i);
                return this;
            }

            public Builder setDesc(String str) {
                copyOnWrite();
                ((GetQuickReplyResp) this.instance).setDesc(str);
                return this;
            }

            public Builder setDescBytes(ByteString byteString) {
                copyOnWrite();
                ((GetQuickReplyResp) this.instance).setDescBytes(byteString);
                return this;
            }

            /**
             * Null is rejected and i must already exist in the list; use addGroups to grow it.
             */
            public Builder setGroups(int i, QuickReplyGroup quickReplyGroup) {
                copyOnWrite();
                ((GetQuickReplyResp) this.instance).setGroups(i, quickReplyGroup);
                return this;
            }

            public Builder addGroups(int i, QuickReplyGroup quickReplyGroup) {
                copyOnWrite();
                ((GetQuickReplyResp) this.instance).addGroups(i, quickReplyGroup);
                return this;
            }

            /**
             * The nested builder is built right here, so later changes to that builder do not
             * reach this list, and a group missing its name or id makes build() throw.
             */
            public Builder setGroups(int i, QuickReplyGroup.Builder builder) {
                copyOnWrite();
                ((GetQuickReplyResp) this.instance).setGroups(i, builder);
                return this;
            }

            /**
             * Appends a snapshot built from the given group builder; the builder remains
             * independent afterwards.
             */
            public Builder addGroups(QuickReplyGroup.Builder builder) {
                copyOnWrite();
                ((GetQuickReplyResp) this.instance).addGroups(builder);
                return this;
            }

            public Builder addGroups(int i, QuickReplyGroup.Builder builder) {
                copyOnWrite();
                ((GetQuickReplyResp) this.instance).addGroups(i, builder);
                return this;
            }
        }

        /**
         * builder.build() runs before the element is added, so a group failing its required-field
         * check throws and the list is left with its earlier contents (already made mutable).
         */
        private void addGroups(QuickReplyGroup.Builder builder) {
            ensureGroupsIsMutable();
            this.groups_.add(builder.build());
        }

        /**
         * Inserts the built group at i, shifting later groups up; i may range from 0 to size.
         */
        private void addGroups(int i, QuickReplyGroup.Builder builder) {
            ensureGroupsIsMutable();
            this.groups_.add(i, builder.build());
        }

        /**
         * Overwrites the group at i with a freshly built snapshot; i must be between 0 and size -
         * 1.
         */
        private void setGroups(int i, QuickReplyGroup.Builder builder) {
            ensureGroupsIsMutable();
            this.groups_.set(i, builder.build());
        }
    }

    /**
     * Read-only view of a single reply content shared by the message and its Builder.
     */
    public interface QuickReplyContentOrBuilder extends MessageLiteOrBuilder {
        String getContent();

        ByteString getContentBytes();

        long getContentId();

        String getQuickCode();

        ByteString getQuickCodeBytes();

        boolean hasContent();

        boolean hasContentId();

        boolean hasQuickCode();
    }

    /**
     * Reply content message: quickCode is a string in field 1, contentId a uint64 in field 2 and
     * content a string in field 3; all three are required.
     */
    public static final class QuickReplyContent extends GeneratedMessageLite<QuickReplyContent, QuickReplyContent.Builder> implements QuickReplyContentOrBuilder {
        /**
         * Tag bytes follow from these numbers: 10 for quickCode, 16 for contentId as a varint and
         * 26 for content.
         */
        public static final int CONTENTID_FIELD_NUMBER = 2;
        public static final int CONTENT_FIELD_NUMBER = 3;
        private static final QuickReplyContent DEFAULT_INSTANCE = new QuickReplyContent();
        private static volatile Parser<QuickReplyContent> PARSER = null;
        public static final int QUICKCODE_FIELD_NUMBER = 1;
        /**
         * Bit 1 marks quickCode, bit 2 contentId and bit 4 content, following the field numbers
         * rather than the order in which the constants are declared.
         */
        private int bitField0_;
        /**
         * Holds an unsigned 64-bit value in a signed long, so wire values above Long.MAX_VALUE
         * read back as negative numbers.
         */
        private long contentId_;
        private byte memoizedIsInitialized = -1;
        private String content_ = "";
        private String quickCode_ = "";

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private QuickReplyContent() {
        }

        /**
         * -5 is ~4, clearing only the content bit; the text goes back to the default's empty
         * string.
         */
        private void clearContent() {
            this.bitField0_ &= -5;
            this.content_ = getDefaultInstance().getContent();
        }

        /**
         * -3 is ~2, clearing only the contentId bit; the value returns to 0.
         */
        private void clearContentId() {
            this.bitField0_ &= -3;
            this.contentId_ = 0;
        }

        /**
         * -2 is ~1, clearing only the quickCode bit.
         */
        private void clearQuickCode() {
            this.bitField0_ &= -2;
            this.quickCode_ = getDefaultInstance().getQuickCode();
        }

        public static QuickReplyContent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merging copies each of the three fields only when it is set in the argument.
         */
        public static Builder newBuilder(QuickReplyContent quickReplyContent) {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(quickReplyContent);
        }

        public static QuickReplyContent parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (QuickReplyContent) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static QuickReplyContent parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (QuickReplyContent) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static QuickReplyContent parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (QuickReplyContent) parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static QuickReplyContent parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (QuickReplyContent) parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static QuickReplyContent parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (QuickReplyContent) parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static QuickReplyContent parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (QuickReplyContent) parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static QuickReplyContent parseFrom(InputStream inputStream) throws IOException {
            return (QuickReplyContent) parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static QuickReplyContent parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (QuickReplyContent) parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Parses and then requires all three fields; bytes carrying only quickCode and content,
         * for instance, fail because contentId is missing.
         */
        public static QuickReplyContent parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return (QuickReplyContent) parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static QuickReplyContent parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (QuickReplyContent) parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }

        public static Parser<QuickReplyContent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Null throws before the bit is set; an empty string counts as set and satisfies the
         * required-field check.
         */
        private void setContent(String str) {
            Objects.requireNonNull(str);
            this.bitField0_ |= 4;
            this.content_ = str;
        }

        private void setContentBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            this.bitField0_ |= 4;
            this.content_ = byteString.toStringUtf8();
        }

        /**
         * Any long is accepted; a negative value is written as a full 10-byte varint, so with its
         * tag it costs 11 bytes.
         */
        private void setContentId(long contentId) {
            this.bitField0_ |= 2;
            this.contentId_ = contentId;
        }

        /**
         * Sets the required quickCode; null is rejected before the bit changes.
         */
        private void setQuickCode(String str) {
            Objects.requireNonNull(str);
            this.bitField0_ |= 1;
            this.quickCode_ = str;
        }

        private void setQuickCodeBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            this.bitField0_ |= 1;
            this.quickCode_ = byteString.toStringUtf8();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object other) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new QuickReplyContent();
                // Checks quickCode, then contentId, then content, and returns null at the first
                // missing one, caching 0 when asked to.
                case IS_INITIALIZED:
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    boolean booleanValue = ((Boolean) obj).booleanValue();
                    if (!hasQuickCode()) {
                        if (booleanValue) {
                            this.memoizedIsInitialized = (byte) 0;
                        }
                        return null;
                    } else if (!hasContentId()) {
                        if (booleanValue) {
                            this.memoizedIsInitialized = (byte) 0;
                        }
                        return null;
                    } else if (!hasContent()) {
                        if (booleanValue) {
                            this.memoizedIsInitialized = (byte) 0;
                        }
                        return null;
                    } else {
                        if (booleanValue) {
                            this.memoizedIsInitialized = (byte) 1;
                        }
                        return DEFAULT_INSTANCE;
                    }
                // Only scalar and string fields exist here, so there is no list to freeze.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // visitLong merges contentId the same way the strings are merged, taking the other
                // side's value when it is set.
                case VISIT:
                    Visitor visitor = (Visitor) obj;
                    QuickReplyContent quickReplyContent = (QuickReplyContent) other;
                    this.quickCode_ = visitor.visitString(hasQuickCode(), this.quickCode_, quickReplyContent.hasQuickCode(), quickReplyContent.quickCode_);
                    this.contentId_ = visitor.visitLong(hasContentId(), this.contentId_, quickReplyContent.hasContentId(), quickReplyContent.contentId_);
                    this.content_ = visitor.visitString(hasContent(), this.content_, quickReplyContent.hasContent(), quickReplyContent.content_);
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= quickReplyContent.bitField0_;
                    }
                    return this;
                // Each field keeps the last value seen on the wire; unknown tags are kept in
                // unknownFields.
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) other;
                    boolean done = false;
                    while (!done) {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 10) {
                                String readString = codedInputStream.readString();
                                this.bitField0_ = 1 | this.bitField0_;
                                this.quickCode_ = readString;
                            } else if (readTag == 16) {
                                this.bitField0_ |= 2;
                                this.contentId_ = codedInputStream.readUInt64();
                            } else if (readTag == 26) {
                                String readString = codedInputStream.readString();
                                this.bitField0_ |= 4;
                                this.content_ = readString;
                            } else if (!parseUnknownField(readTag, codedInputStream)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (QuickReplyContent.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
        public String getContent() {
            return this.content_;
        }

        @Override
        public ByteString getContentBytes() {
            return ByteString.copyFromUtf8(this.content_);
        }

        @Override
        public long getContentId() {
            return this.contentId_;
        }

        @Override
        public String getQuickCode() {
            return this.quickCode_;
        }

        @Override
        public ByteString getQuickCodeBytes() {
            return ByteString.copyFromUtf8(this.quickCode_);
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int computeStringSize = (this.bitField0_ & 1) == 1 ? 0 + CodedOutputStream.computeStringSize(1, getQuickCode()) : 0;
            if ((this.bitField0_ & 2) == 2) {
                computeStringSize += CodedOutputStream.computeUInt64Size(2, this.contentId_);
            }
            if ((this.bitField0_ & 4) == 4) {
                computeStringSize += CodedOutputStream.computeStringSize(3, getContent());
            }
            int serializedSize = computeStringSize + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public boolean hasContent() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public boolean hasContentId() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public boolean hasQuickCode() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeString(1, getQuickCode());
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeUInt64(2, this.contentId_);
            }
            if ((this.bitField0_ & 4) == 4) {
                codedOutputStream.writeString(3, getContent());
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        /**
         * Mutators copy the working instance before writing, so a reply already added to a group
         * is not changed by later edits through this builder.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<QuickReplyContent, Builder> implements QuickReplyContentOrBuilder {
            private Builder() {
                super(QuickReplyContent.DEFAULT_INSTANCE);
            }

            public Builder clearContent() {
                copyOnWrite();
                ((QuickReplyContent) this.instance).clearContent();
                return this;
            }

            public Builder clearContentId() {
                copyOnWrite();
                ((QuickReplyContent) this.instance).clearContentId();
                return this;
            }

            public Builder clearQuickCode() {
                copyOnWrite();
                ((QuickReplyContent) this.instance).clearQuickCode();
                return this;
            }

            @Override
            public String getContent() {
                return ((QuickReplyContent) this.instance).getContent();
            }

            @Override
            public ByteString getContentBytes() {
                return ((QuickReplyContent) this.instance).getContentBytes();
            }

            @Override
            public long getContentId() {
                return ((QuickReplyContent) this.instance).getContentId();
            }

            @Override
            public String getQuickCode() {
                return ((QuickReplyContent) this.instance).getQuickCode();
            }

            @Override
            public ByteString getQuickCodeBytes() {
                return ((QuickReplyContent) this.instance).getQuickCodeBytes();
            }

            @Override
            public boolean hasContent() {
                return ((QuickReplyContent) this.instance).hasContent();
            }

            @Override
            public boolean hasContentId() {
                return ((QuickReplyContent) this.instance).hasContentId();
            }

            @Override
            public boolean hasQuickCode() {
                return ((QuickReplyContent) this.instance).hasQuickCode();
            }

            public Builder setContent(String str) {
                copyOnWrite();
                ((QuickReplyContent) this.instance).setContent(str);
                return this;
            }

            public Builder setContentBytes(ByteString byteString) {
                copyOnWrite();
                ((QuickReplyContent) this.instance).setContentBytes(byteString);
                return this;
            }

            /**
             * Sets the required contentId; see the private setter for how negative values are
             * encoded.
             */
            public Builder setContentId(long contentId) {
                copyOnWrite();
                ((QuickReplyContent) this.instance).setContentId(contentId);
                return this;
            }

            public Builder setQuickCode(String str) {
                copyOnWrite();
                ((QuickReplyContent) this.instance).setQuickCode(str);
                return this;
            }

            public Builder setQuickCodeBytes(ByteString byteString) {
                copyOnWrite();
                ((QuickReplyContent) this.instance).setQuickCodeBytes(byteString);
                return this;
            }
        }
    }

    /**
     * Read-only view of a reply group shared by the message and its Builder.
     */
    public interface QuickReplyGroupOrBuilder extends MessageLiteOrBuilder {
        long getGroupId();

        String getGroupName();

        ByteString getGroupNameBytes();

        QuickReplyContent getReplyList(int i);

        int getReplyListCount();

        List<QuickReplyContent> getReplyListList();

        boolean hasGroupId();

        boolean hasGroupName();
    }

    /**
     * Reply group message: groupName is a string in field 1, groupId a uint64 in field 2 and
     * replyList a repeated QuickReplyContent in field 3; name and id are required and every reply
     * must be initialized.
     */
    public static final class QuickReplyGroup extends GeneratedMessageLite<QuickReplyGroup, QuickReplyGroup.Builder> implements QuickReplyGroupOrBuilder {
        public static final int GROUPID_FIELD_NUMBER = 2;
        public static final int GROUPNAME_FIELD_NUMBER = 1;
        private static final QuickReplyGroup DEFAULT_INSTANCE = new QuickReplyGroup();
        private static volatile Parser<QuickReplyGroup> PARSER = null;
        public static final int REPLYLIST_FIELD_NUMBER = 3;
        /**
         * Bit 1 marks groupName and bit 2 marks groupId; replyList needs no bit because its size
         * shows whether it holds anything.
         */
        private int bitField0_;
        private long groupId_;
        private byte memoizedIsInitialized = -1;
        private String groupName_ = "";
        /**
         * Starts as the shared empty immutable list and becomes a private mutable copy on first
         * change.
         */
        private Internal.ProtobufList<QuickReplyContent> replyList_ = emptyProtobufList();

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private QuickReplyGroup() {
        }

        /**
         * Makes the list mutable, then appends the replies in iteration order through the library
         * helper.
         */
        private void addAllReplyList(Iterable<? extends QuickReplyContent> iterable) {
            ensureReplyListIsMutable();
            AbstractMessageLite.addAll(iterable, this.replyList_);
        }

        /**
         * Null is rejected before the list is copied or changed.
         */
        private void addReplyList(QuickReplyContent quickReplyContent) {
            Objects.requireNonNull(quickReplyContent);
            ensureReplyListIsMutable();
            this.replyList_.add(quickReplyContent);
        }

        private void addReplyList(int i, QuickReplyContent quickReplyContent) {
            Objects.requireNonNull(quickReplyContent);
            ensureReplyListIsMutable();
            this.replyList_.add(i, quickReplyContent);
        }

        /**
         * -3 is ~2, clearing only the groupId bit, which makes the group fail its required-field
         * check.
         */
        private void clearGroupId() {
            this.bitField0_ &= -3;
            this.groupId_ = 0;
        }

        /**
         * -2 is ~1, clearing only the groupName bit; the name reverts to the default's empty
         * string.
         */
        private void clearGroupName() {
            this.bitField0_ &= -2;
            this.groupName_ = getDefaultInstance().getGroupName();
        }

        /**
         * Installs the shared empty list rather than clearing in place, since the old list may be
         * frozen or shared.
         */
        private void clearReplyList() {
            this.replyList_ = emptyProtobufList();
        }

        /**
         * Copies only when the list is frozen or shared, so a burst of adds costs one copy at
         * most.
         */
        private void ensureReplyListIsMutable() {
            if (!this.replyList_.isModifiable()) {
                this.replyList_ = GeneratedMessageLite.mutableCopy(this.replyList_);
            }
        }

        public static QuickReplyGroup getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(QuickReplyGroup quickReplyGroup) {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(quickReplyGroup);
        }

        public static QuickReplyGroup parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (QuickReplyGroup) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static QuickReplyGroup parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (QuickReplyGroup) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static QuickReplyGroup parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (QuickReplyGroup) parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static QuickReplyGroup parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (QuickReplyGroup) parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static QuickReplyGroup parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (QuickReplyGroup) parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static QuickReplyGroup parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (QuickReplyGroup) parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static QuickReplyGroup parseFrom(InputStream inputStream) throws IOException {
            return (QuickReplyGroup) parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static QuickReplyGroup parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (QuickReplyGroup) parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Parses and then requires groupName, groupId and every reply's three fields; one
         * incomplete reply fails the whole group.
         */
        public static QuickReplyGroup parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return (QuickReplyGroup) parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static QuickReplyGroup parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (QuickReplyGroup) parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }

        public static Parser<QuickReplyGroup> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Shifts later replies down by one; an index outside 0 to size - 1 throws.
         */
        private void removeReplyList(int i) {
            ensureReplyListIsMutable();
            this.replyList_.remove(i);
        }

        /**
         * Any long is accepted and the bit is set even for 0, so an id of 0 is still written and
         * still counts as present.
         */
        private void setGroupId(long groupId) {
            this.bitField0_ |= 2;
            this.groupId_ = groupId;
        }

        private void setGroupName(String str) {
            Objects.requireNonNull(str);
            this.bitField0_ |= 1;
            this.groupName_ = str;
        }

        private void setGroupNameBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            this.bitField0_ |= 1;
            this.groupName_ = byteString.toStringUtf8();
        }

        /**
         * Replaces an existing reply; null is rejected and i must be between 0 and size - 1.
         */
        private void setReplyList(int i, QuickReplyContent quickReplyContent) {
            Objects.requireNonNull(quickReplyContent);
            ensureReplyListIsMutable();
            this.replyList_.set(i, quickReplyContent);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object other) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new QuickReplyGroup();
                // Requires groupName first, then groupId, then checks each reply in order,
                // stopping at the first that fails.
                case IS_INITIALIZED:
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    boolean booleanValue = ((Boolean) obj).booleanValue();
                    if (!hasGroupName()) {
                        if (booleanValue) {
                            this.memoizedIsInitialized = (byte) 0;
                        }
                        return null;
                    } else if (!hasGroupId()) {
                        if (booleanValue) {
                            this.memoizedIsInitialized = (byte) 0;
                        }
                        return null;
                    } else {
                        // Each reply's isInitialized may cache its own answer, so a second check
                        // of the group is cheaper.
                        for (int i = 0; i < getReplyListCount(); i++) {
                            if (!getReplyList(i).isInitialized()) {
                                if (booleanValue) {
                                    this.memoizedIsInitialized = (byte) 0;
                                }
                                return null;
                            }
                        }
                        if (booleanValue) {
                            this.memoizedIsInitialized = (byte) 1;
                        }
                        return DEFAULT_INSTANCE;
                    }
                // Freezes the reply list so a built or parsed group refuses list changes; the
                // reply messages themselves are left as they are.
                case MAKE_IMMUTABLE:
                    this.replyList_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Under the merge visitor the other side's name and id win when set, and its
                // replies are appended after this side's.
                case VISIT:
                    Visitor visitor = (Visitor) obj;
                    QuickReplyGroup quickReplyGroup = (QuickReplyGroup) other;
                    this.groupName_ = visitor.visitString(hasGroupName(), this.groupName_, quickReplyGroup.hasGroupName(), quickReplyGroup.groupName_);
                    this.groupId_ = visitor.visitLong(hasGroupId(), this.groupId_, quickReplyGroup.hasGroupId(), quickReplyGroup.groupId_);
                    this.replyList_ = visitor.visitList(this.replyList_, quickReplyGroup.replyList_);
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= quickReplyGroup.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) other;
                    boolean done = false;
                    while (!done) {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 10) {
                                String readString = codedInputStream.readString();
                                this.bitField0_ = 1 | this.bitField0_;
                                this.groupName_ = readString;
                            } else if (readTag == 16) {
                                this.bitField0_ |= 2;
                                this.groupId_ = codedInputStream.readUInt64();
                            } else if (readTag == 26) {
                                if (!this.replyList_.isModifiable()) {
                                    this.replyList_ = GeneratedMessageLite.mutableCopy(this.replyList_);
                                }
                                // The nested reply is parsed without its own required-field check,
                                // so an incomplete reply is caught only by the group's
                                // IS_INITIALIZED.
                                this.replyList_.add((QuickReplyContent) codedInputStream.readMessage(QuickReplyContent.parser(), extensionRegistryLite));
                            } else if (!parseUnknownField(readTag, codedInputStream)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (QuickReplyGroup.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
        public long getGroupId() {
            return this.groupId_;
        }

        @Override
        public String getGroupName() {
            return this.groupName_;
        }

        @Override
        public ByteString getGroupNameBytes() {
            return ByteString.copyFromUtf8(this.groupName_);
        }

        @Override
        public QuickReplyContent getReplyList(int i) {
            return this.replyList_.get(i);
        }

        @Override
        public int getReplyListCount() {
            return this.replyList_.size();
        }

        @Override
        public List<QuickReplyContent> getReplyListList() {
            return this.replyList_;
        }

        public QuickReplyContentOrBuilder getReplyListOrBuilder(int i) {
            return this.replyList_.get(i);
        }

        public List<? extends QuickReplyContentOrBuilder> getReplyListOrBuilderList() {
            return this.replyList_;
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int computeStringSize = (this.bitField0_ & 1) == 1 ? 0 + CodedOutputStream.computeStringSize(1, getGroupName()) : 0;
            if ((this.bitField0_ & 2) == 2) {
                computeStringSize += CodedOutputStream.computeUInt64Size(2, this.groupId_);
            }
            for (int i2 = 0; i2 < this.replyList_.size(); i2++) {
                computeStringSize += CodedOutputStream.computeMessageSize(3, this.replyList_.get(i2));
            }
            int serializedSize = computeStringSize + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public boolean hasGroupId() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public boolean hasGroupName() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeString(1, getGroupName());
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeUInt64(2, this.groupId_);
            }
            for (int i = 0; i < this.replyList_.size(); i++) {
                codedOutputStream.writeMessage(3, this.replyList_.get(i));
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        /**
         * Same copy-before-write contract as the other builders; a group already added to a
         * response keeps its replies when this builder is edited later.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<QuickReplyGroup, Builder> implements QuickReplyGroupOrBuilder {
            private Builder() {
                super(QuickReplyGroup.DEFAULT_INSTANCE);
            }

            public Builder addAllReplyList(Iterable<? extends QuickReplyContent> iterable) {
                copyOnWrite();
                ((QuickReplyGroup) this.instance).addAllReplyList(iterable);
                return this;
            }

            public Builder addReplyList(QuickReplyContent quickReplyContent) {
                copyOnWrite();
                ((QuickReplyGroup) this.instance).addReplyList(quickReplyContent);
                return this;
            }

            public Builder clearGroupId() {
                copyOnWrite();
                ((QuickReplyGroup) this.instance).clearGroupId();
                return this;
            }

            public Builder clearGroupName() {
                copyOnWrite();
                ((QuickReplyGroup) this.instance).clearGroupName();
                return this;
            }

            public Builder clearReplyList() {
                copyOnWrite();
                ((QuickReplyGroup) this.instance).clearReplyList();
                return this;
            }

            @Override
            public long getGroupId() {
                return ((QuickReplyGroup) this.instance).getGroupId();
            }

            @Override
            public String getGroupName() {
                return ((QuickReplyGroup) this.instance).getGroupName();
            }

            @Override
            public ByteString getGroupNameBytes() {
                return ((QuickReplyGroup) this.instance).getGroupNameBytes();
            }

            @Override
            public QuickReplyContent getReplyList(int i) {
                return ((QuickReplyGroup) this.instance).getReplyList(i);
            }

            @Override
            public int getReplyListCount() {
                return ((QuickReplyGroup) this.instance).getReplyListCount();
            }

            @Override
            public List<QuickReplyContent> getReplyListList() {
                // Wrapped unmodifiable so callers cannot change the builder's replies without
                // passing through copyOnWrite.
                return Collections.unmodifiableList(((QuickReplyGroup) this.instance).getReplyListList());
            }

            @Override
            public boolean hasGroupId() {
                return ((QuickReplyGroup) this.instance).hasGroupId();
            }

            @Override
            public boolean hasGroupName() {
                return ((QuickReplyGroup) this.instance).hasGroupName();
            }

            public Builder removeReplyList(int i) {
                copyOnWrite();
                ((QuickReplyGroup) this.instance).removeReplyList(i);
                return this;
            }

            public Builder setGroupId(long groupId) {
                copyOnWrite();
                ((QuickReplyGroup) this.instance).setGroupId(groupId);
                return this;
            }

            public Builder setGroupName(String str) {
                copyOnWrite();
                ((QuickReplyGroup) this.instance).setGroupName(str);
                return this;
            }

            public Builder setGroupNameBytes(ByteString byteString) {
                copyOnWrite();
                ((QuickReplyGroup) this.instance).setGroupNameBytes(byteString);
                return this;
            }

            public Builder setReplyList(int i, QuickReplyContent quickReplyContent) {
                copyOnWrite();
                ((QuickReplyGroup) this.instance).setReplyList(i, quickReplyContent);
                return this;
            }

            public Builder addReplyList(int i, QuickReplyContent quickReplyContent) {
                copyOnWrite();
                ((QuickReplyGroup) this.instance).addReplyList(i, quickReplyContent);
                return this;
            }

            /**
             * The reply builder is built immediately, so a reply missing any of its three required
             * fields throws here, and later edits to that builder are not seen.
             */
            public Builder setReplyList(int i, QuickReplyContent.Builder builder) {
                copyOnWrite();
                ((QuickReplyGroup) this.instance).setReplyList(i, builder);
                return this;
            }

            public Builder addReplyList(QuickReplyContent.Builder builder) {
                copyOnWrite();
                ((QuickReplyGroup) this.instance).addReplyList(builder);
                return this;
            }

            public Builder addReplyList(int i, QuickReplyContent.Builder builder) {
                copyOnWrite();
                ((QuickReplyGroup) this.instance).addReplyList(i, builder);
                return this;
            }
        }

        /**
         * builder.build() runs before the add, so an incomplete reply throws and nothing is
         * appended.
         */
        private void addReplyList(QuickReplyContent.Builder builder) {
            ensureReplyListIsMutable();
            this.replyList_.add(builder.build());
        }

        /**
         * Inserts a built snapshot at i, shifting later replies up; i may range from 0 to size.
         */
        private void addReplyList(int i, QuickReplyContent.Builder builder) {
            ensureReplyListIsMutable();
            this.replyList_.add(i, builder.build());
        }

        /**
         * Overwrites the reply at i with a built snapshot; i must be between 0 and size - 1.
         */
        private void setReplyList(int i, QuickReplyContent.Builder builder) {
            ensureReplyListIsMutable();
            this.replyList_.set(i, builder.build());
        }
    }
}
