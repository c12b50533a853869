/*
 * Defines a protocol buffer lite message with three unsigned 32-bit integer fields (numbers 1, 2
 * and 3) and one string field (number 4), along with its builder and parse entry points. Each
 * field has a presence bit in bitField0_. Setters set the bit and clear methods drop it, while
 * serialization, size and the has methods read only those bits. The static parseFrom overloads
 * hand DEFAULT_INSTANCE to the protobuf runtime. The runtime then calls dynamicMethod to create a
 * mutable instance, merge wire data into it and check that fields 1 to 3 are present. Builders
 * change a private copy through the static do helpers, because the instance setters are private.
 */
package com.ixvono.protocolbuf;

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
 * Holder class with a private constructor, so only the nested types and the extension hook can be
 * used from outside.
 */
public final class MttMessageTip {
    private MttMessageTip() {
    }

    /**
     * Does nothing because the message declares no extensions; any registry, including null, has
     * no effect.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    /**
     * Read view shared by the message and its Builder, so callers can read values and presence
     * from either one.
     */
    public interface MessageTipRespOrBuilder extends MessageLiteOrBuilder {
        int getCode();

        String getHrefUrl();

        ByteString getHrefUrlBytes();

        int getMessageNum();

        int getResourcesNum();

        boolean hasCode();

        boolean hasHrefUrl();

        boolean hasMessageNum();

        boolean hasResourcesNum();
    }

    /**
     * Immutable once built; every write goes through Builder, and wire parsing runs inside
     * dynamicMethod on a fresh mutable instance.
     */
    public static final class MessageTipResp extends GeneratedMessageLite<MessageTipResp, MessageTipResp.Builder> implements MessageTipRespOrBuilder {
        public static final int CODE_FIELD_NUMBER = 1;
        /**
         * Shared empty prototype that the parse methods, the builders and the parser all start
         * from, so it must not be changed after the static block runs.
         */
        private static final MessageTipResp DEFAULT_INSTANCE = new MessageTipResp();
        public static final int HREFURL_FIELD_NUMBER = 4;
        public static final int MESSAGENUM_FIELD_NUMBER = 2;
        /**
         * Created lazily on the first GET_PARSER request; volatile so that the double-checked lock
         * in dynamicMethod publishes a fully built parser.
         */
        private static volatile Parser<MessageTipResp> PARSER = null;
        public static final int RESOURCESNUM_FIELD_NUMBER = 3;
        /**
         * Presence bits: 1 is code, 2 is messageNum, 4 is resourcesNum and 8 is hrefUrl.
         */
        private int bitField0_;
        private int code_;
        private int messageNum_;
        /**
         * -1 means not yet computed, 1 means fields 1 to 3 were all present, and 0 means one was
         * missing; it is written only when IS_INITIALIZED is asked to remember its answer.
         */
        private byte memoizedIsInitialized = (byte) -1;
        private int resourcesNum_;
        /**
         * Starts as the empty string, so getHrefUrl returns a non-null value even when field 4 is
         * unset.
         */
        private String hrefUrl_ = "";

        static {
            // Marks the shared default immutable before any builder or parser can use it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private MessageTipResp() {
        }

        /**
         * Static bridges let Builder reach the private setters and clear methods; each one changes
         * the given instance in place, so callers must pass an instance they own.
         */
        static void doSetCode(MessageTipResp messageTipResp, int i) {
            messageTipResp.setCode(i);
        }

        static void doClearCode(MessageTipResp messageTipResp) {
            messageTipResp.clearCode();
        }

        static void doSetMessageNum(MessageTipResp messageTipResp, int i) {
            messageTipResp.setMessageNum(i);
        }

        static void doClearMessageNum(MessageTipResp messageTipResp) {
            messageTipResp.clearMessageNum();
        }

        static void doSetResourcesNum(MessageTipResp messageTipResp, int i) {
            messageTipResp.setResourcesNum(i);
        }

        static void doClearResourcesNum(MessageTipResp messageTipResp) {
            messageTipResp.clearResourcesNum();
        }

        static void doSetHrefUrl(MessageTipResp messageTipResp, String str) {
            messageTipResp.setHrefUrl(str);
        }

        static void doSetHrefUrlBytes(MessageTipResp messageTipResp, ByteString byteString) {
            messageTipResp.setHrefUrlBytes(byteString);
        }

        static void doClearHrefUrl(MessageTipResp messageTipResp) {
            messageTipResp.clearHrefUrl();
        }

        /**
         * Gives the Builder constructor its starting prototype.
         */
        static MessageTipResp defaultInstanceForBuilder() {
            return DEFAULT_INSTANCE;
        }

        private void clearCode() {
            // -2 is ~1, so only the field 1 presence bit is cleared; for example bitField0_ 0b1011
            // becomes 0b1010.
            this.bitField0_ &= -2;
            this.code_ = 0;
        }

        private void clearHrefUrl() {
            // -9 is ~8, so only the field 4 bit is cleared, and the value resets to the default's
            // empty string rather than null.
            this.bitField0_ &= -9;
            this.hrefUrl_ = getDefaultInstance().getHrefUrl();
        }

        private void clearMessageNum() {
            // -3 is ~2, so only the field 2 bit is cleared.
            this.bitField0_ &= -3;
            this.messageNum_ = 0;
        }

        private void clearResourcesNum() {
            // -5 is ~4, so only the field 3 bit is cleared.
            this.bitField0_ &= -5;
            this.resourcesNum_ = 0;
        }

        public static MessageTipResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            // Returns a new Builder, obtained through NEW_BUILDER, with every field unset.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static MessageTipResp parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            // Each parseFrom overload delegates to the runtime with DEFAULT_INSTANCE as the
            // prototype; the result is checked for fields 1 to 3, so input missing any of them is
            // rejected with InvalidProtocolBufferException.
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static MessageTipResp parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static MessageTipResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MessageTipResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
        }

        /**
         * Reads the stream to its end as one message; to read one message out of a stream that
         * holds several, use parseDelimitedFrom.
         */
        public static MessageTipResp parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static MessageTipResp parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static MessageTipResp parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static MessageTipResp parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Parser<MessageTipResp> parser() {
            // Returns the same lazily created parser that GET_PARSER caches.
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setCode(int i) {
            // The bit is set together with the value, so even 0 counts as present and is written
            // out.
            this.bitField0_ |= 1;
            this.code_ = i;
        }

        private void setHrefUrl(String str) {
            if (str != null) {
                this.bitField0_ |= 8;
                this.hrefUrl_ = str;
                return;
            }
            // throw null raises NullPointerException and leaves both the value and the bit
            // unchanged.
            throw null;
        }

        private void setHrefUrlBytes(ByteString byteString) {
            if (byteString != null) {
                this.bitField0_ |= 8;
                // The bytes are decoded as UTF-8 once, here; the field keeps only the String.
                this.hrefUrl_ = byteString.toStringUtf8();
                return;
            }
            throw null;
        }

        private void setMessageNum(int i) {
            this.bitField0_ |= 2;
            this.messageNum_ = i;
        }

        private void setResourcesNum(int i) {
            this.bitField0_ |= 4;
            this.resourcesNum_ = i;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new MessageTipResp();
                case IS_INITIALIZED:
                    byte memoized = this.memoizedIsInitialized;
                    if (memoized == 1) {
                        // Any non-null result means initialized, and the shared default is
                        // returned only as that marker.
                        return DEFAULT_INSTANCE;
                    }
                    if (memoized == 0) {
                        return null;
                    }
                    // obj says whether to remember the answer; when it is false the check runs
                    // again on each call and nothing is stored.
                    boolean booleanValue = ((Boolean) obj).booleanValue();
                    // Fields 1, 2 and 3 must all have their presence bits, while field 4 is not
                    // checked; for example, a message with only code and messageNum set fails at
                    // hasResourcesNum and yields null.
                    if (!hasCode()) {
                        if (booleanValue) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    } else if (!hasMessageNum()) {
                        if (booleanValue) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    } else if (!hasResourcesNum()) {
                        if (booleanValue) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    } else {
                        if (booleanValue) {
                            this.memoizedIsInitialized = 1;
                        }
                        return DEFAULT_INSTANCE;
                    }
                case MAKE_IMMUTABLE:
                    // There is nothing to freeze, because every field is an int or a String.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    MessageTipResp messageTipResp = (MessageTipResp) obj2;
                    // For each field the visitor chooses between this value and the other
                    // message's, using both presence flags; when merging, the other message's
                    // value wins if it has the field set.
                    this.code_ = visitor.visitInt(hasCode(), this.code_, messageTipResp.hasCode(), messageTipResp.code_);
                    this.messageNum_ = visitor.visitInt(hasMessageNum(), this.messageNum_, messageTipResp.hasMessageNum(), messageTipResp.messageNum_);
                    this.resourcesNum_ = visitor.visitInt(hasResourcesNum(), this.resourcesNum_, messageTipResp.hasResourcesNum(), messageTipResp.resourcesNum_);
                    this.hrefUrl_ = visitor.visitString(hasHrefUrl(), this.hrefUrl_, messageTipResp.hasHrefUrl(), messageTipResp.hrefUrl_);
                    // Presence bits are ORed only when merging, so a field set in either message
                    // stays set; other visitors leave bitField0_ untouched.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= messageTipResp.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag is (field number << 3) | wire type: 8 is field 1 varint, 16 is
                            // field 2, 24 is field 3, and 34 is field 4 length-delimited (4 << 3 |
                            // 2).
                            int readTag = codedInputStream.readTag();
                            // A tag of 0 marks the end of input and ends the loop normally.
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 8) {
                                this.bitField0_ |= 1;
                                // A repeated tag overwrites the earlier value, so the last
                                // occurrence wins.
                                this.code_ = codedInputStream.readUInt32();
                            } else if (readTag == 16) {
                                this.bitField0_ |= 2;
                                this.messageNum_ = codedInputStream.readUInt32();
                            } else if (readTag == 24) {
                                this.bitField0_ |= 4;
                                this.resourcesNum_ = codedInputStream.readUInt32();
                            } else if (readTag == 34) {
                                // The string is read before the bit is set, so a failed read
                                // leaves field 4 unchanged.
                                String readString = codedInputStream.readString();
                                this.bitField0_ |= 8;
                                this.hrefUrl_ = readString;
                            } else if (!parseUnknownField(readTag, codedInputStream)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors carry the partly filled message and are wrapped in an
                            // unchecked exception, since dynamicMethod declares no checked
                            // exceptions.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are turned into InvalidProtocolBufferException
                            // and wrapped in the same way.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable t) {
                            throw t;
                        }
                    }
                    // This return value is only a non-null marker; the parsed data was merged into
                    // this instance.
                    return DEFAULT_INSTANCE;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking: the class lock is taken only while PARSER is still
                    // null, so later calls read the volatile field without locking.
                    if (PARSER == null) {
                        synchronized (MessageTipResp.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public int getCode() {
            return this.code_;
        }

        @Override
        public String getHrefUrl() {
            return this.hrefUrl_;
        }

        @Override
        public ByteString getHrefUrlBytes() {
            // Encodes a new ByteString on each call instead of caching one.
            return ByteString.copyFromUtf8(this.hrefUrl_);
        }

        @Override
        public int getMessageNum() {
            return this.messageNum_;
        }

        @Override
        public int getResourcesNum() {
            return this.resourcesNum_;
        }

        @Override
        public int getSerializedSize() {
            // A cached value other than -1 is returned directly; -1 means the size has not been
            // computed yet.
            int memoizedSize = this.memoizedSerializedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            int size = 0;
            if ((this.bitField0_ & 1) == 1) {
                // Only fields with their bit set are counted; for example code_ = 5 costs 1 tag
                // byte plus 1 varint byte, 2 in total, while a negative code_ is treated as
                // unsigned and costs 1 + 5 = 6.
                size = 0 + CodedOutputStream.computeUInt32Size(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeUInt32Size(2, this.messageNum_);
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeUInt32Size(3, this.resourcesNum_);
            }
            if ((this.bitField0_ & 8) == 8) {
                // A string costs its tag byte, a length varint and its UTF-8 byte count; for
                // example "ab" gives 1 + 1 + 2 = 4.
                size += CodedOutputStream.computeStringSize(4, getHrefUrl());
            }
            // Unknown fields kept from parsing are included, so the size matches what writeTo
            // emits.
            int serializedSize = size + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public boolean hasCode() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public boolean hasHrefUrl() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override
        public boolean hasMessageNum() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public boolean hasResourcesNum() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Writes fields in number order and only where the presence bit is set, matching
            // getSerializedSize field for field.
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeUInt32(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeUInt32(2, this.messageNum_);
            }
            if ((this.bitField0_ & 4) == 4) {
                codedOutputStream.writeUInt32(3, this.resourcesNum_);
            }
            if ((this.bitField0_ & 8) == 8) {
                codedOutputStream.writeString(4, getHrefUrl());
            }
            // Unknown fields are written last, after the known ones.
            this.unknownFields.writeTo(codedOutputStream);
        }

        /**
         * Mutable wrapper around the MessageTipResp held in instance; reads pass straight through,
         * and each mutator calls copyOnWrite first so that a message already built from this
         * builder does not change.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<MessageTipResp, Builder> implements MessageTipRespOrBuilder {
            private Builder() {
                // Starts from the shared default, which the first mutation copies before writing.
                super(MessageTipResp.defaultInstanceForBuilder());
            }

            @Override
            public int getCode() {
                return this.instance.getCode();
            }

            @Override
            public String getHrefUrl() {
                return this.instance.getHrefUrl();
            }

            @Override
            public ByteString getHrefUrlBytes() {
                return this.instance.getHrefUrlBytes();
            }

            @Override
            public int getMessageNum() {
                return this.instance.getMessageNum();
            }

            @Override
            public int getResourcesNum() {
                return this.instance.getResourcesNum();
            }

            @Override
            public boolean hasCode() {
                return this.instance.hasCode();
            }

            @Override
            public boolean hasHrefUrl() {
                return this.instance.hasHrefUrl();
            }

            @Override
            public boolean hasMessageNum() {
                return this.instance.hasMessageNum();
            }

            @Override
            public boolean hasResourcesNum() {
                return this.instance.hasResourcesNum();
            }

            public Builder setCode(int i) {
                // Must come before the write; without it the shared default or a message already
                // built would be changed.
                copyOnWrite();
                MessageTipResp.doSetCode(this.instance, i);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                MessageTipResp.doClearCode(this.instance);
                return this;
            }

            public Builder setMessageNum(int i) {
                copyOnWrite();
                MessageTipResp.doSetMessageNum(this.instance, i);
                return this;
            }

            public Builder clearMessageNum() {
                copyOnWrite();
                MessageTipResp.doClearMessageNum(this.instance);
                return this;
            }

            public Builder setResourcesNum(int i) {
                copyOnWrite();
                MessageTipResp.doSetResourcesNum(this.instance, i);
                return this;
            }

            public Builder clearResourcesNum() {
                copyOnWrite();
                MessageTipResp.doClearResourcesNum(this.instance);
                return this;
            }

            public Builder setHrefUrl(String str) {
                // A null str throws NullPointerException from the message setter after the copy
                // has been made.
                copyOnWrite();
                MessageTipResp.doSetHrefUrl(this.instance, str);
                return this;
            }

            public Builder setHrefUrlBytes(ByteString byteString) {
                copyOnWrite();
                MessageTipResp.doSetHrefUrlBytes(this.instance, byteString);
                return this;
            }

            public Builder clearHrefUrl() {
                copyOnWrite();
                MessageTipResp.doClearHrefUrl(this.instance);
                return this;
            }
        }

        public static Builder newBuilder(MessageTipResp messageTipResp) {
            // Copies the given message's set fields and their presence bits into a fresh builder
            // through the merge visitor; fields unset in the source stay unset.
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(messageTipResp);
        }

        public static MessageTipResp parseDelimitedFrom(InputStream inputStream) throws IOException {
            // Reads a varint length prefix and then exactly that many bytes; returns null if the
            // stream is already at its end.
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static MessageTipResp parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }
    }
}
