/*
 * Defines the protobuf-lite message types for one report exchange. The request carries a source
 * id, a source type and five repeated lists of nested report entries. The response carries a
 * numeric code and a text description. Four of the five entry types declare no fields. Each
 * message keeps an immutable shared default instance that its parser and builder start from, and a
 * builder copies that instance before its first change and then mutates it through the message's
 * private setters. The runtime reaches creation, required-field checks, merging, stream parsing
 * and parser lookup through one dynamicMethod switch per class, while getSerializedSize and
 * writeTo walk the set fields in field-number order. The request requires its source id and source
 * type, and the response requires its code.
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
import java.util.Objects;

/**
 * Holds only static nested message types and their read-only interfaces, so it has no state of its
 * own.
 */
public final class MttReportData {
    /**
     * Private, so the holder cannot be instantiated; every useful member is a static nested type.
     */
    private MttReportData() {
    }

    /**
     * The body is empty, so the registry passed in comes back with no added entries, and parsing
     * works the same whether or not this is called.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    /**
     * The response has field 1, an unsigned 32-bit code, and field 2, a UTF-8 description. Code is
     * required, so build() and every parseFrom overload reject a message without it. Presence is
     * tracked per field in bitField0_, and only fields whose bit is set are counted in the size or
     * written out.
     */
    public static final class ReportDataResp extends GeneratedMessageLite<ReportDataResp, ReportDataResp.Builder> implements ReportDataRespOrBuilder {
        /**
         * The wire tag is the field number shifted left three bits plus the wire type. Code is
         * 1<<3|0 = 8 (varint) and desc is 2<<3|2 = 18 (length-delimited), which are the two tags
         * MERGE_FROM_STREAM matches.
         */
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int DESC_FIELD_NUMBER = 2;
        /**
         * The shared instance with every field unset is assigned in the static block below. It is
         * the starting point of every builder and parser, and IS_INITIALIZED returns it as its
         * non-null "complete" answer.
         */
        private static final ReportDataResp DEFAULT_INSTANCE;
        /**
         * Created lazily in the GET_PARSER case. It is volatile so the double-checked lock there
         * hands other threads a fully built parser rather than a half-published reference.
         */
        private static volatile Parser<ReportDataResp> PARSER;
        /**
         * Presence bits: 1 means code is set and 2 means desc is set. A field whose bit is clear
         * is neither sized nor written, whatever value its backing field holds.
         */
        private int bitField0_;
        /**
         * Kept as a Java int but read and written as unsigned 32-bit, so a wire value above
         * 2147483647 shows up here as a negative number.
         */
        private int code_;
        /**
         * Holds the decoded description. The desc bit, not this value, decides whether field 2 is
         * present.
         */
        private String desc_ = "";
        /**
         * Caches the required-field check: -1 means not checked yet, 0 means code is missing, and
         * 1 means complete. It is written only when the caller asks for memoization.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Private, so instances come only from NEW_MUTABLE_INSTANCE, the static block, and parsers
         * and builders working through them.
         */
        private ReportDataResp() {
        }

        @Override
        public boolean hasCode() {
            // Tests bit 1 alone. A code explicitly set to 0 still reports true, which is what
            // separates an explicit zero from an absent field.
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public int getCode() {
            // Returns 0 both when the code is unset and when it was set to 0, so callers must use
            // hasCode to tell the two apart.
            return this.code_;
        }

        /**
         * Private so that only the Builder, after copyOnWrite, writes into an instance; a message
         * returned from build() is therefore never changed in place.
         */
        private void setCode(int i) {
            this.bitField0_ |= 1;
            this.code_ = i;
        }

        private void clearCode() {
            // -2 is ~1 in two's complement, so only the code bit is cleared. For example,
            // bitField0_ 3 (both set) becomes 2 (desc only), and the value drops back to 0.
            this.bitField0_ &= -2;
            this.code_ = 0;
        }

        @Override
        public boolean hasDesc() {
            // Tests bit 2 alone. A description set to any string, however short, reports present.
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public String getDesc() {
            return this.desc_;
        }

        @Override
        public ByteString getDescBytes() {
            // Encodes desc_ into a new UTF-8 ByteString on every call; nothing is cached, so
            // repeated calls repeat the encoding.
            return ByteString.copyFromUtf8(this.desc_);
        }

        private void setDesc(String str) {
            // Null is rejected with NullPointerException before the presence bit is touched, so a
            // failed call leaves both the bit and the value as they were.
            Objects.requireNonNull(str);
            this.bitField0_ |= 2;
            this.desc_ = str;
        }

        private void clearDesc() {
            this.bitField0_ &= -3;
            // -3 is ~2, so only the desc bit is cleared. The value is reset to the shared
            // default's description, so a cleared field reads the same as one never set.
            this.desc_ = getDefaultInstance().getDesc();
        }

        private void setDescBytes(ByteString byteString) {
            // Null is rejected before any change. The bytes are decoded as UTF-8 and only the
            // String is stored, so getDescBytes later re-encodes rather than handing back this
            // ByteString.
            Objects.requireNonNull(byteString);
            this.bitField0_ |= 2;
            this.desc_ = byteString.toStringUtf8();
        }

        /**
         * Each parseFrom overload passes the default instance to the runtime, which parses into a
         * fresh instance through MERGE_FROM_STREAM and then checks required fields. Input without
         * field 1 therefore throws InvalidProtocolBufferException instead of returning a message.
         */
        public static ReportDataResp parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        /**
         * Same as the overload above. The registry is passed down to the stream-parsing case as
         * obj2.
         */
        public static ReportDataResp parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static ReportDataResp parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static ReportDataResp parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        /**
         * Reads the stream to its end as one message. To place several messages on one stream, use
         * the delimited forms, which bound each message by a length prefix.
         */
        public static ReportDataResp parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ReportDataResp parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so consecutive messages
         * on one stream stay apart. Returns null when the stream is already at its end before the
         * prefix.
         */
        public static ReportDataResp parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ReportDataResp parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Parses from the coded stream's current position until a 0 tag or an end-group tag.
         * Required fields are checked afterwards, just as for the byte-based overloads.
         */
        public static ReportDataResp parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static ReportDataResp parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        /**
         * The builder starts out wrapping the shared default itself. The first setter's
         * copyOnWrite swaps in a private mutable copy, so the default is never written to.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merging the given message into a builder that starts from the default yields a copy.
         * Fields set in the argument take its values, and its presence bits are ORed in by the
         * VISIT case.
         */
        public static Builder newBuilder(ReportDataResp reportDataResp) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(reportDataResp);
        }

        /**
         * Mutable front for ReportDataResp. Getters read straight from the wrapped instance, and
         * every setter calls copyOnWrite first, so a message already returned by build() is not
         * changed by later setter calls on the same builder.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ReportDataResp, Builder> implements ReportDataRespOrBuilder {
            private Builder() {
                // Wraps the shared default. The default is set in the outer static block before
                // any builder can be requested from it through NEW_BUILDER.
                super(ReportDataResp.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasCode() {
                // Reads presence from the current instance, which is still the shared default
                // until a setter runs, so a fresh builder reports false.
                return this.instance.hasCode();
            }

            @Override
            public int getCode() {
                return this.instance.getCode();
            }

            /**
             * copyOnWrite must come before the private setter. Without it the write would land on
             * the shared default or on a message already handed out by build().
             */
            public Builder setCode(int i) {
                copyOnWrite();
                this.instance.setCode(i);
                return this;
            }

            /**
             * Clears the presence bit as well as the value. A build() afterwards fails because
             * code is the required field.
             */
            public Builder clearCode() {
                copyOnWrite();
                this.instance.clearCode();
                return this;
            }

            @Override
            public boolean hasDesc() {
                return this.instance.hasDesc();
            }

            @Override
            public String getDesc() {
                // Reads through to the instance. Until setDesc or setDescBytes runs, this is the
                // default's description.
                return this.instance.getDesc();
            }

            @Override
            public ByteString getDescBytes() {
                return this.instance.getDescBytes();
            }

            /**
             * A null argument throws after copyOnWrite has run. The builder may then hold a fresh
             * copy, but with the same field values as before.
             */
            public Builder setDesc(String str) {
                copyOnWrite();
                this.instance.setDesc(str);
                return this;
            }

            /**
             * Resets both the bit and the value, so field 2 is left out of the next build's output
             * entirely.
             */
            public Builder clearDesc() {
                copyOnWrite();
                this.instance.clearDesc();
                return this;
            }

            /**
             * Stores the decoded text rather than the ByteString. Reading it back through
             * getDescBytes yields an equal but separately encoded ByteString.
             */
            public Builder setDescBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.setDescBytes(byteString);
                return this;
            }
        }

        /**
         * The single entry point through which the protobuf-lite runtime asks this class for every
         * message operation. obj and obj2 carry arguments specific to each case, and what the
         * returned Object means also differs per case.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                // Gives the runtime an empty mutable instance to parse into, or to copy into when
                // a builder first writes.
                case NEW_MUTABLE_INSTANCE:
                    return new ReportDataResp();
                // The new builder wraps DEFAULT_INSTANCE through the private Builder constructor,
                // the only place that constructor is called.
                case NEW_BUILDER:
                    return new Builder();
                // A non-null return means every required field is set, and null means one is
                // missing. The memoized byte answers repeat calls without rechecking.
                case IS_INITIALIZED: {
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    // A cached 0 means an earlier memoized check already found code missing, so
                    // the answer is null without looking again.
                    if (isInitialized == 0) {
                        return null;
                    }
                    // obj tells whether the result is memoized
                    boolean shouldMemoize = (Boolean) obj;
                    // Code is the only required field, so a message that has desc but never saw
                    // field 1 is still incomplete.
                    if (!hasCode()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Caches success only when asked to. For example, with obj = false the check
                    // runs again on the next call.
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                // obj is the visitor and obj2 is the other message of the same type. Each field
                // goes in with both presence flags so the visitor decides per field. Under the
                // merge visitor, the other message's value replaces this one only where the other
                // has it set.
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    ReportDataResp other = (ReportDataResp) obj2;
                    // Both presence flags go with the values so that, for instance, an unset code
                    // of 0 and an explicitly set code of 0 compare or merge differently.
                    this.code_ = visitor.visitInt(hasCode(), this.code_, other.hasCode(), other.code_);
                    this.desc_ = visitor.visitString(hasDesc(), this.desc_, other.hasDesc(), other.desc_);
                    // Presence bits are ORed only when merging; any other visitor must leave this
                    // message's bits alone. For example, this = 1 (code only) merged with other =
                    // 2 (desc only) gives 3.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Fills this instance tag by tag until end of input. A field that appears twice
                // overwrites its earlier value, so the last occurrence wins.
                case MERGE_FROM_STREAM: {
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    boolean done = false;
                    while (!done) {
                        try {
                            // readTag returns 0 at end of input. Any other value is the field
                            // number shifted left three bits plus the wire type.
                            int tag = codedInputStream.readTag();
                            if (tag != 0) {
                                // Tag 8 is field 1 with wire type 0. The bit is set before the
                                // varint is read, so a read that fails still leaves the bit set on
                                // the partial message attached to the exception.
                                if (tag == 8) {
                                    this.bitField0_ |= 1;
                                    this.code_ = codedInputStream.readUInt32();
                                    continue;
                                }
                                // Tag 18 is field 2 (2<<3 = 16) with wire type 2. The string is
                                // read in full before the bit is set.
                                if (tag == 18) {
                                    String str = codedInputStream.readString();
                                    this.bitField0_ |= 2;
                                    this.desc_ = str;
                                    continue;
                                }
                                // Any other tag, including field 1 or 2 arriving with an
                                // unexpected wire type such as tag 10, is stored in unknownFields
                                // and written back later by writeTo.
                                if (parseUnknownField(tag, codedInputStream)) {
                                    continue;
                                }
                            }
                            // end of input or an unknown field that ends the message
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so the parse error
                            // leaves wrapped in a RuntimeException, with this half-filled instance
                            // attached as the unfinished message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // A plain I/O failure is turned into InvalidProtocolBufferException
                            // with the same message text, so callers see one exception type for
                            // both kinds of failure.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // The returned value is not the parsed result. The parsed data stays in this
                    // instance, which the runtime already holds.
                    return DEFAULT_INSTANCE;
                }
                // Lets the runtime find the shared default from any instance without a static
                // reference to this class.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // Double-checked locking: the unsynchronized read skips the lock once PARSER
                // exists, and the second read inside the lock stops two racing threads from each
                // creating a parser.
                case GET_PARSER:
                    Parser<ReportDataResp> parser = PARSER;
                    if (parser == null) {
                        synchronized (ReportDataResp.class) {
                            parser = PARSER;
                            if (parser == null) {
                                // The parser creates each new instance through DEFAULT_INSTANCE
                                // and fills it through the MERGE_FROM_STREAM case above.
                                Parser<ReportDataResp> defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = defaultInstanceBasedParser;
                                return defaultInstanceBasedParser;
                            }
                        }
                    }
                    return parser;
                // Nothing to freeze here: code is an int and desc is a String, and neither can be
                // changed in place.
                case MAKE_IMMUTABLE:
                    return null;
                default:
                    // Any operation not listed above is unsupported for this message.
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize starts at -1. A built message does not change, so the first
            // computed size is returned to every later caller.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            // Starts from zero and adds each set field's tag, length and payload bytes.
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                // Worked size: code 5 costs 1 tag byte plus 1 varint byte, giving 2. Desc "ok"
                // costs 1 tag byte, 1 length byte and 2 data bytes, giving 4. With no unknown
                // fields the total is 6.
                size += CodedOutputStream.computeUInt32Size(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeStringSize(2, getDesc());
            }
            // Unknown fields kept from parsing are counted, so this size matches exactly what
            // writeTo emits.
            size += this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Fields are written in field-number order and only when their bit is set, mirroring
            // getSerializedSize. A change to one must be matched in the other, or the cached size
            // will disagree with the bytes written.
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeUInt32(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeString(2, getDesc());
            }
            // Unknown fields go last, so bytes this class did not recognise survive a
            // parse-and-write round trip unchanged.
            this.unknownFields.writeTo(codedOutputStream);
        }

        static {
            // The shared default is created and assigned before makeImmutable runs. Builders never
            // write into it because copyOnWrite copies it first.
            ReportDataResp reportDataResp = new ReportDataResp();
            DEFAULT_INSTANCE = reportDataResp;
            reportDataResp.makeImmutable();
        }

        /**
         * Returns the same object on every call. Compare with hasCode and hasDesc rather than with
         * identity to test whether a message is empty.
         */
        public static ReportDataResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Goes through GET_PARSER, so the first call creates the parser and every later call
         * returns that same object.
         */
        public static Parser<ReportDataResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * A read-only view shared by the message and its Builder, so code can read either one without
     * knowing which it holds. The interface has no setters.
     */
    public interface ReportDataRespOrBuilder extends MessageLiteOrBuilder {
        int getCode();

        String getDesc();

        ByteString getDescBytes();

        boolean hasCode();

        boolean hasDesc();
    }

    /**
     * An entry message with no declared fields. Its wire form is only whatever unknown fields it
     * was parsed with, so a fresh instance serializes to zero bytes.
     */
    public static final class TopicTextReportData extends GeneratedMessageLite<TopicTextReportData, TopicTextReportData.Builder> implements TopicTextReportDataOrBuilder {
        /**
         * The shared empty instance, assigned in the static block. It is the start point of
         * builders and parsers and the non-null answer from IS_INITIALIZED.
         */
        private static final TopicTextReportData DEFAULT_INSTANCE;
        /**
         * Filled lazily under the class lock in GET_PARSER. volatile makes a parser created on one
         * thread visible to the others.
         */
        private static volatile Parser<TopicTextReportData> PARSER;

        /**
         * Private: instances come only from NEW_MUTABLE_INSTANCE and the static block.
         */
        private TopicTextReportData() {
        }

        /**
         * Any bytes parsed here end up in unknownFields, since the stream-parsing case knows no
         * field numbers for this type.
         */
        public static TopicTextReportData parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static TopicTextReportData parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static TopicTextReportData parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static TopicTextReportData parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        /**
         * Reads the whole stream as one message; for several messages on one stream use
         * parseDelimitedFrom.
         */
        public static TopicTextReportData parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static TopicTextReportData parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Reads a length prefix first, so a zero prefix yields an empty entry. Returns null if the
         * stream ends before any prefix.
         */
        public static TopicTextReportData parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static TopicTextReportData parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static TopicTextReportData parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static TopicTextReportData parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        /**
         * The builder begins with the shared default and copies it only if an inherited operation
         * writes to it.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the given entry by merging it into a builder that starts from the default.
         */
        public static Builder newBuilder(TopicTextReportData topicTextReportData) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(topicTextReportData);
        }

        /**
         * Has no field setters, so content can reach an instance only through parsing or the
         * inherited builder operations.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<TopicTextReportData, Builder> implements TopicTextReportDataOrBuilder {
            private Builder() {
                super(TopicTextReportData.DEFAULT_INSTANCE);
            }
        }

        /**
         * The runtime's dispatch point for this entry type. With no declared fields, most cases
         * only create instances or hand out the default and parser.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new TopicTextReportData();
                case NEW_BUILDER:
                    return new Builder();
                // There are no required fields, so the answer is always the non-null default and
                // build() never fails for missing data.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    TopicTextReportData other = (TopicTextReportData) obj2;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = codedInputStream.readTag();
                            // With no declared fields, every nonzero tag goes to
                            // parseUnknownField. A 0 tag or a false return from that call ends the
                            // loop.
                            if (tag != 0 && parseUnknownField(tag, codedInputStream)) {
                                continue;
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // The parsed content stays in this instance; the default is returned only to
                    // satisfy the Object return type.
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // Same double-checked creation as in the other messages, locking on this entry's
                // own class so the message types do not contend with each other.
                case GET_PARSER:
                    Parser<TopicTextReportData> parser = PARSER;
                    if (parser == null) {
                        synchronized (TopicTextReportData.class) {
                            parser = PARSER;
                            if (parser == null) {
                                Parser<TopicTextReportData> defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = defaultInstanceBasedParser;
                                return defaultInstanceBasedParser;
                            }
                        }
                    }
                    return parser;
                // No lists or mutable fields exist to freeze.
                case MAKE_IMMUTABLE:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet. Once computed, it is cached for the
            // life of the instance.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            // The size is exactly the unknown fields' size. For example, a fresh instance gives 0
            // and writes nothing.
            size = this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Writes back only the unknown fields captured while parsing, so the entry round-trips
            // byte for byte.
            this.unknownFields.writeTo(codedOutputStream);
        }

        static {
            // Assigned before makeImmutable so that the shared default exists before any builder
            // or parser is requested.
            TopicTextReportData topicTextReportData = new TopicTextReportData();
            DEFAULT_INSTANCE = topicTextReportData;
            topicTextReportData.makeImmutable();
        }

        public static TopicTextReportData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the lazily created parser; ReportDataReq uses this when it reads each field-7
         * entry.
         */
        public static Parser<TopicTextReportData> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * No accessors, since this entry type declares no fields.
     */
    public interface TopicTextReportDataOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Another entry message with no declared fields. It serializes only the unknown fields it was
     * parsed with, and ReportDataReq carries it as repeated field 6.
     */
    public static final class RichAudioReportData extends GeneratedMessageLite<RichAudioReportData, RichAudioReportData.Builder> implements RichAudioReportDataOrBuilder {
        private static final RichAudioReportData DEFAULT_INSTANCE;
        private static volatile Parser<RichAudioReportData> PARSER;

        /**
         * Private: instances come only from NEW_MUTABLE_INSTANCE and the static block.
         */
        private RichAudioReportData() {
        }

        /**
         * Bytes parsed into this type are kept entirely as unknown fields.
         */
        public static RichAudioReportData parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static RichAudioReportData parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static RichAudioReportData parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static RichAudioReportData parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static RichAudioReportData parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static RichAudioReportData parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Each call consumes one length-prefixed entry. It returns null when the stream is already
         * at end.
         */
        public static RichAudioReportData parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static RichAudioReportData parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static RichAudioReportData parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static RichAudioReportData parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Produces a builder holding a copy of the given entry.
         */
        public static Builder newBuilder(RichAudioReportData richAudioReportData) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(richAudioReportData);
        }

        /**
         * Has no field setters; the builder exists to satisfy the builder type parameter of
         * GeneratedMessageLite.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<RichAudioReportData, Builder> implements RichAudioReportDataOrBuilder {
            private Builder() {
                super(RichAudioReportData.DEFAULT_INSTANCE);
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new RichAudioReportData();
                case NEW_BUILDER:
                    return new Builder();
                // No required fields, so an instance of this type always counts as initialized.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    RichAudioReportData other = (RichAudioReportData) obj2;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = codedInputStream.readTag();
                            // A nonzero tag is stored as an unknown field. Reading stops at a 0
                            // tag or when parseUnknownField returns false.
                            if (tag != 0 && parseUnknownField(tag, codedInputStream)) {
                                continue;
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // The returned default only satisfies the signature; the parsed data is in
                    // this instance.
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // Parser creation is locked on this class and guarded by a second null check, so
                // at most one parser is ever stored.
                case GET_PARSER:
                    Parser<RichAudioReportData> parser = PARSER;
                    if (parser == null) {
                        synchronized (RichAudioReportData.class) {
                            parser = PARSER;
                            if (parser == null) {
                                Parser<RichAudioReportData> defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = defaultInstanceBasedParser;
                                return defaultInstanceBasedParser;
                            }
                        }
                    }
                    return parser;
                // Nothing to freeze for a type with no fields.
                case MAKE_IMMUTABLE:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            // The size is exactly the unknown fields' size, cached after the first call.
            size = this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Writes back only the bytes kept from parsing.
            this.unknownFields.writeTo(codedOutputStream);
        }

        static {
            // Assigns the shared empty instance and freezes it before any use.
            RichAudioReportData richAudioReportData = new RichAudioReportData();
            DEFAULT_INSTANCE = richAudioReportData;
            richAudioReportData.makeImmutable();
        }

        public static RichAudioReportData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the parser created in GET_PARSER; ReportDataReq uses it for field-6 entries.
         */
        public static Parser<RichAudioReportData> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * No accessors, since the entry type declares no fields.
     */
    public interface RichAudioReportDataOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * An entry message with no declared fields, carried by ReportDataReq as repeated field 5. Its
     * bytes are only the unknown fields it was parsed with.
     */
    public static final class LiveVideoReportData extends GeneratedMessageLite<LiveVideoReportData, LiveVideoReportData.Builder> implements LiveVideoReportDataOrBuilder {
        private static final LiveVideoReportData DEFAULT_INSTANCE;
        private static volatile Parser<LiveVideoReportData> PARSER;

        /**
         * Private: instances come only from NEW_MUTABLE_INSTANCE and the static block.
         */
        private LiveVideoReportData() {
        }

        public static LiveVideoReportData parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static LiveVideoReportData parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static LiveVideoReportData parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static LiveVideoReportData parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static LiveVideoReportData parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static LiveVideoReportData parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static LiveVideoReportData parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static LiveVideoReportData parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Reads from the coded stream's current position. When called by ReportDataReq through
         * readMessage, the stream is limited to the entry's length prefix.
         */
        public static LiveVideoReportData parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static LiveVideoReportData parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the given entry into a new builder by merging it into the default.
         */
        public static Builder newBuilder(LiveVideoReportData liveVideoReportData) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(liveVideoReportData);
        }

        /**
         * Has no setters of its own beyond the inherited builder operations.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<LiveVideoReportData, Builder> implements LiveVideoReportDataOrBuilder {
            private Builder() {
                super(LiveVideoReportData.DEFAULT_INSTANCE);
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new LiveVideoReportData();
                case NEW_BUILDER:
                    return new Builder();
                // Always initialized, since no field is required.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    LiveVideoReportData other = (LiveVideoReportData) obj2;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = codedInputStream.readTag();
                            // Every nonzero tag becomes an unknown field, because this type
                            // defines no field numbers.
                            if (tag != 0 && parseUnknownField(tag, codedInputStream)) {
                                continue;
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<LiveVideoReportData> parser = PARSER;
                    if (parser == null) {
                        // The lock is on this class only; the second null check stops a racing
                        // thread from replacing an already stored parser.
                        synchronized (LiveVideoReportData.class) {
                            parser = PARSER;
                            if (parser == null) {
                                Parser<LiveVideoReportData> defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = defaultInstanceBasedParser;
                                return defaultInstanceBasedParser;
                            }
                        }
                    }
                    return parser;
                // No mutable collections to freeze.
                case MAKE_IMMUTABLE:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            // An empty instance has size 0. Otherwise the size equals the unknown fields' size,
            // cached after the first call.
            size = this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Emits only the unknown fields, preserving whatever the sender included.
            this.unknownFields.writeTo(codedOutputStream);
        }

        static {
            // Assigns the shared default before freezing it, so the static field is never null
            // after class initialization.
            LiveVideoReportData liveVideoReportData = new LiveVideoReportData();
            DEFAULT_INSTANCE = liveVideoReportData;
            liveVideoReportData.makeImmutable();
        }

        public static LiveVideoReportData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LiveVideoReportData> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * No accessors, since this entry type declares no fields.
     */
    public interface LiveVideoReportDataOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * An entry with three optional fields: 1 is a string action type, 2 an unsigned 64-bit action
     * time, and 3 an unsigned 32-bit view time. No field is required, and bits 1, 2 and 4 of
     * bitField0_ record which are present. ReportDataReq carries it as repeated field 4.
     */
    public static final class RichVideoReportData extends GeneratedMessageLite<RichVideoReportData, RichVideoReportData.Builder> implements RichVideoReportDataOrBuilder {
        /**
         * The wire tags follow from these numbers: field 2 as varint gives 2<<3|0 = 16, field 1 as
         * string gives 1<<3|2 = 10, and field 3 as varint gives 24.
         */
        public static final int ACTIONTIME_FIELD_NUMBER = 2;
        public static final int ACTIONTYPE_FIELD_NUMBER = 1;
        private static final RichVideoReportData DEFAULT_INSTANCE;
        private static volatile Parser<RichVideoReportData> PARSER;
        /**
         * The field numbers, not the order of the Java fields, set the order of writing: action
         * type first, then action time, then view time.
         */
        public static final int VIEWTIME_FIELD_NUMBER = 3;
        /**
         * Read and written as unsigned 64-bit, so wire values at or above 2^63 appear here as
         * negative longs.
         */
        private long actionTime_;
        /**
         * Presence bits: 1 means actionType is set, 2 means actionTime is set, and 4 means
         * viewTime is set.
         */
        private int bitField0_;
        /**
         * Unsigned 32-bit on the wire, held in an int, so values above 2147483647 read back as
         * negative.
         */
        private int viewTime_;
        /**
         * Only meaningful when bit 1 is set; when unset it holds the default value.
         */
        private String actionType_ = "";

        private RichVideoReportData() {
        }

        @Override
        public boolean hasActionType() {
            // Tests bit 1 only. A set but empty action type still counts as present.
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public String getActionType() {
            // Returns the default string when unset; use hasActionType to tell an absent field
            // from one set to that value.
            return this.actionType_;
        }

        @Override
        public ByteString getActionTypeBytes() {
            // Encodes to a new UTF-8 ByteString on each call.
            return ByteString.copyFromUtf8(this.actionType_);
        }

        private void setActionType(String str) {
            // Null throws NullPointerException before the presence bit changes, so the message
            // stays as it was.
            Objects.requireNonNull(str);
            this.bitField0_ |= 1;
            this.actionType_ = str;
        }

        private void clearActionType() {
            // -2 is ~1, so only the action-type bit is cleared. The value goes back to the
            // default's action type.
            this.bitField0_ &= -2;
            this.actionType_ = getDefaultInstance().getActionType();
        }

        private void setActionTypeBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            this.bitField0_ |= 1;
            // Decodes the bytes as UTF-8 and stores the String, so only the decoded text is kept.
            this.actionType_ = byteString.toStringUtf8();
        }

        @Override
        public boolean hasActionTime() {
            // Tests bit 2. An action time of 0 that was set explicitly still reports present.
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public long getActionTime() {
            // Returns 0 when unset.
            return this.actionTime_;
        }

        private void setActionTime(long j) {
            // Private: only the Builder calls this, after copyOnWrite.
            this.bitField0_ |= 2;
            this.actionTime_ = j;
        }

        private void clearActionTime() {
            this.bitField0_ &= -3;
            // -3 is ~2, clearing only the action-time bit. For example, bits 7 become 5, and the
            // value returns to 0.
            this.actionTime_ = 0L;
        }

        @Override
        public boolean hasViewTime() {
            // Tests bit 4 only.
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public int getViewTime() {
            // Returns 0 when unset; hasViewTime tells the two cases apart.
            return this.viewTime_;
        }

        private void setViewTime(int i) {
            this.bitField0_ |= 4;
            // Private: only the Builder calls this, after copyOnWrite.
            this.viewTime_ = i;
        }

        private void clearViewTime() {
            this.bitField0_ &= -5;
            // -5 is ~4, clearing only the view-time bit. For example, bits 7 become 3.
            this.viewTime_ = 0;
        }

        /**
         * No field is required, so this parses any well-formed input, including empty input, which
         * yields an entry with all bits clear.
         */
        public static RichVideoReportData parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static RichVideoReportData parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static RichVideoReportData parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static RichVideoReportData parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static RichVideoReportData parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static RichVideoReportData parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Reads one length-prefixed entry, or returns null when the stream is already at end.
         */
        public static RichVideoReportData parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static RichVideoReportData parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static RichVideoReportData parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static RichVideoReportData parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Builds a copy of the given entry: every field set there is copied, and the presence bits
         * are ORed in during VISIT.
         */
        public static Builder newBuilder(RichVideoReportData richVideoReportData) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(richVideoReportData);
        }

        /**
         * Mutable front for RichVideoReportData. Each setter calls copyOnWrite before delegating
         * to the private setter, so instances already built stay unchanged.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<RichVideoReportData, Builder> implements RichVideoReportDataOrBuilder {
            private Builder() {
                super(RichVideoReportData.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasActionType() {
                return this.instance.hasActionType();
            }

            @Override
            public String getActionType() {
                return this.instance.getActionType();
            }

            @Override
            public ByteString getActionTypeBytes() {
                return this.instance.getActionTypeBytes();
            }

            /**
             * A null argument throws from the private setter after the copy is made; the field
             * values stay the same.
             */
            public Builder setActionType(String str) {
                copyOnWrite();
                this.instance.setActionType(str);
                return this;
            }

            /**
             * Clears the presence bit, so field 1 is left out of the next build entirely.
             */
            public Builder clearActionType() {
                copyOnWrite();
                this.instance.clearActionType();
                return this;
            }

            /**
             * The bytes are decoded to a String at once; later changes to the caller's data do not
             * reach the stored value.
             */
            public Builder setActionTypeBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.setActionTypeBytes(byteString);
                return this;
            }

            @Override
            public boolean hasActionTime() {
                return this.instance.hasActionTime();
            }

            @Override
            public long getActionTime() {
                return this.instance.getActionTime();
            }

            /**
             * Any long is accepted. Negative values go out as ten-byte varints, since the field is
             * unsigned 64-bit on the wire.
             */
            public Builder setActionTime(long j) {
                copyOnWrite();
                this.instance.setActionTime(j);
                return this;
            }

            /**
             * Resets to 0 and clears bit 2, so field 2 is not written.
             */
            public Builder clearActionTime() {
                copyOnWrite();
                this.instance.clearActionTime();
                return this;
            }

            @Override
            public boolean hasViewTime() {
                return this.instance.hasViewTime();
            }

            @Override
            public int getViewTime() {
                return this.instance.getViewTime();
            }

            /**
             * Any int is accepted. Negative values go out as five-byte unsigned varints.
             */
            public Builder setViewTime(int i) {
                copyOnWrite();
                this.instance.setViewTime(i);
                return this;
            }

            /**
             * Resets to 0 and clears bit 4, so field 3 is not written.
             */
            public Builder clearViewTime() {
                copyOnWrite();
                this.instance.clearViewTime();
                return this;
            }
        }

        /**
         * The runtime's dispatch point for this entry type. It has real cases for visiting and
         * stream parsing because the type has three declared fields.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new RichVideoReportData();
                case NEW_BUILDER:
                    return new Builder();
                // No field is required, so the non-null default is always returned and no
                // memoization byte is kept.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    RichVideoReportData other = (RichVideoReportData) obj2;
                    // The visitor receives both presence flags with both values. Under the merge
                    // visitor, the other entry's action type wins only if the other has it set.
                    this.actionType_ = visitor.visitString(hasActionType(), this.actionType_, other.hasActionType(), other.actionType_);
                    // The same rule applies to action time: an unset action time in the other
                    // entry leaves this one's value in place.
                    this.actionTime_ = visitor.visitLong(hasActionTime(), this.actionTime_, other.hasActionTime(), other.actionTime_);
                    this.viewTime_ = visitor.visitInt(hasViewTime(), this.viewTime_, other.hasViewTime(), other.viewTime_);
                    // Presence bits merge only under the merge visitor. For example, 1 (type only)
                    // merged with 6 (time and view) gives 7.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    // Reads tags until end of input. A repeated field number overwrites the
                    // earlier value, so the last occurrence wins.
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = codedInputStream.readTag();
                            if (tag != 0) {
                                // Tag 10 is field 1 with wire type 2. The whole string is read
                                // before the bit is set.
                                if (tag == 10) {
                                    String str = codedInputStream.readString();
                                    this.bitField0_ |= 1;
                                    this.actionType_ = str;
                                    continue;
                                }
                                // Tag 16 is field 2 as varint. The bit is set before reading, so
                                // it is already set on the partial message if the read fails.
                                if (tag == 16) {
                                    this.bitField0_ |= 2;
                                    // readUInt64 keeps all 64 bits, so large unsigned values wrap
                                    // to negative longs rather than failing.
                                    this.actionTime_ = codedInputStream.readUInt64();
                                    continue;
                                }
                                // Tag 24 is field 3 (3<<3 = 24) as varint.
                                if (tag == 24) {
                                    this.bitField0_ |= 4;
                                    // Only the low 32 bits of the varint are kept in the int
                                    // field.
                                    this.viewTime_ = codedInputStream.readUInt32();
                                    continue;
                                }
                                // Unrecognised tags, or known field numbers with another wire
                                // type, go to unknownFields and are written back later.
                                if (parseUnknownField(tag, codedInputStream)) {
                                    continue;
                                }
                            }
                            // end of input or an unknown field that ends the message
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped in an unchecked exception because dynamicMethod declares
                            // none; the partial entry travels with it.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // The parsed values live in this instance; the default is returned only to
                    // satisfy the signature.
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<RichVideoReportData> parser = PARSER;
                    if (parser == null) {
                        // The second null check inside the lock stops a thread that waited for the
                        // lock from creating a second parser.
                        synchronized (RichVideoReportData.class) {
                            parser = PARSER;
                            if (parser == null) {
                                Parser<RichVideoReportData> defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = defaultInstanceBasedParser;
                                return defaultInstanceBasedParser;
                            }
                        }
                    }
                    return parser;
                case MAKE_IMMUTABLE:
                    // The fields are a String, a long and an int, none of which can be changed in
                    // place, so there is nothing to freeze.
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public int getSerializedSize() {
            // The size is cached on first use; a built entry does not change, so the cache stays
            // valid.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            // Each set field adds its tag, its length where it has one, and its payload bytes.
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                // Worked size: action type "play" costs 1 tag byte, 1 length byte and 4 data
                // bytes, giving 6.
                size += CodedOutputStream.computeStringSize(1, getActionType());
            }
            if ((this.bitField0_ & 2) == 2) {
                // An action time of 1000 needs 10 bits, so 2 varint bytes plus 1 tag byte, giving
                // 3.
                size += CodedOutputStream.computeUInt64Size(2, this.actionTime_);
            }
            if ((this.bitField0_ & 4) == 4) {
                // A view time of 300 costs 1 tag byte plus 2 varint bytes, giving 3. Together with
                // the two lines above, the total is 12 with no unknown fields.
                size += CodedOutputStream.computeUInt32Size(3, this.viewTime_);
            }
            // Unknown fields kept from parsing are added so this size matches writeTo's output.
            size += this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Fields are written in field-number order and only when present, exactly as
            // getSerializedSize counts them.
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeString(1, getActionType());
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeUInt64(2, this.actionTime_);
            }
            if ((this.bitField0_ & 4) == 4) {
                codedOutputStream.writeUInt32(3, this.viewTime_);
            }
            // Unknown fields are written last, after all the known fields.
            this.unknownFields.writeTo(codedOutputStream);
        }

        static {
            // The shared default has all three bits clear. It is assigned, then frozen.
            RichVideoReportData richVideoReportData = new RichVideoReportData();
            DEFAULT_INSTANCE = richVideoReportData;
            richVideoReportData.makeImmutable();
        }

        public static RichVideoReportData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the cached parser; ReportDataReq uses it to read field-4 entries.
         */
        public static Parser<RichVideoReportData> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read accessors shared by the entry and its Builder. The has-methods are the only way to tell
     * an unset field from one set to its default.
     */
    public interface RichVideoReportDataOrBuilder extends MessageLiteOrBuilder {
        long getActionTime();

        String getActionType();

        ByteString getActionTypeBytes();

        int getViewTime();

        boolean hasActionTime();

        boolean hasActionType();

        boolean hasViewTime();
    }

    /**
     * An entry with no declared fields, carried by ReportDataReq as repeated field 3. Its wire
     * form consists only of unknown fields.
     */
    public static final class RichTextReportData extends GeneratedMessageLite<RichTextReportData, RichTextReportData.Builder> implements RichTextReportDataOrBuilder {
        private static final RichTextReportData DEFAULT_INSTANCE;
        private static volatile Parser<RichTextReportData> PARSER;

        /**
         * Private: instances come only from NEW_MUTABLE_INSTANCE and the static block.
         */
        private RichTextReportData() {
        }

        /**
         * All parsed content lands in unknownFields, since the type defines no field numbers.
         */
        public static RichTextReportData parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static RichTextReportData parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static RichTextReportData parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static RichTextReportData parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static RichTextReportData parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static RichTextReportData parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static RichTextReportData parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static RichTextReportData parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static RichTextReportData parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static RichTextReportData parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the given entry into a builder through a merge starting from the default.
         */
        public static Builder newBuilder(RichTextReportData richTextReportData) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(richTextReportData);
        }

        /**
         * Has no field setters; only the inherited builder operations apply.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<RichTextReportData, Builder> implements RichTextReportDataOrBuilder {
            private Builder() {
                super(RichTextReportData.DEFAULT_INSTANCE);
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new RichTextReportData();
                case NEW_BUILDER:
                    return new Builder();
                // Always initialized, since nothing is required.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    RichTextReportData other = (RichTextReportData) obj2;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = codedInputStream.readTag();
                            // Every nonzero tag is kept as an unknown field. A 0 tag or a false
                            // return from parseUnknownField ends the loop.
                            if (tag != 0 && parseUnknownField(tag, codedInputStream)) {
                                continue;
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // The parsed content is in this instance; the return value only satisfies the
                    // signature.
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<RichTextReportData> parser = PARSER;
                    if (parser == null) {
                        // Parser creation locks on this class, and the inner null check keeps a
                        // single parser.
                        synchronized (RichTextReportData.class) {
                            parser = PARSER;
                            if (parser == null) {
                                Parser<RichTextReportData> defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = defaultInstanceBasedParser;
                                return defaultInstanceBasedParser;
                            }
                        }
                    }
                    return parser;
                // No collections to freeze.
                case MAKE_IMMUTABLE:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            // Equals the unknown fields' size, so a fresh instance gives 0.
            size = this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Emits only the unknown fields captured while parsing.
            this.unknownFields.writeTo(codedOutputStream);
        }

        static {
            // Assigns, then freezes, the shared empty instance.
            RichTextReportData richTextReportData = new RichTextReportData();
            DEFAULT_INSTANCE = richTextReportData;
            richTextReportData.makeImmutable();
        }

        public static RichTextReportData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the cached parser, which ReportDataReq uses for field-3 entries.
         */
        public static Parser<RichTextReportData> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * No accessors, since this entry type declares no fields.
     */
    public interface RichTextReportDataOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * The request has field 1, an unsigned 64-bit source id; field 2, a source type string; and
     * fields 3 to 7, each a repeated list of one entry type. Source id and source type are
     * required. Each list starts as the shared empty list and is copied into a mutable list before
     * its first change.
     */
    public static final class ReportDataReq extends GeneratedMessageLite<ReportDataReq, ReportDataReq.Builder> implements ReportDataReqOrBuilder {
        /**
         * The repeated fields are length-delimited, so their tags are number<<3|2: 5 gives 42, 6
         * gives 50, 3 gives 26, 4 gives 34 and 7 gives 58.
         */
        public static final int LIVEVIDEOREPORTDATAS_FIELD_NUMBER = 5;
        public static final int RICHAUDIOREPORTDATAS_FIELD_NUMBER = 6;
        public static final int RICHTEXTREPORTDATAS_FIELD_NUMBER = 3;
        public static final int RICHVIDEOREPORTDATAS_FIELD_NUMBER = 4;
        /**
         * Field 1 is a varint, giving tag 8. Field 2 is a string, giving tag 18.
         */
        public static final int SOURCEID_FIELD_NUMBER = 1;
        public static final int SOURCETYPE_FIELD_NUMBER = 2;
        public static final int TOPICTEXTREPORTDATAS_FIELD_NUMBER = 7;
        /**
         * The shared empty request: no id, no type and five empty lists. It is the non-null
         * "complete" answer of IS_INITIALIZED, even though this instance itself lacks the required
         * fields.
         */
        private static final ReportDataReq DEFAULT_INSTANCE;
        private static volatile Parser<ReportDataReq> PARSER;
        /**
         * Presence bits: 1 means sourceId is set and 2 means sourceType is set. The lists need no
         * bit, since an empty list means absent.
         */
        private int bitField0_;
        /**
         * Unsigned 64-bit on the wire, held in a long; values at or above 2^63 appear negative.
         */
        private long sourceId_;
        /**
         * Only meaningful when bit 2 is set.
         */
        private String sourceType_ = "";
        /**
         * Each of the five lists starts as the shared empty ProtobufList, which cannot be
         * modified. The ensure...IsMutable helpers and the parse loop replace it with a mutable
         * copy before adding to it.
         */
        private Internal.ProtobufList<RichTextReportData> richTextReportDatas_ = emptyProtobufList();
        private Internal.ProtobufList<RichVideoReportData> richVideoReportDatas_ = emptyProtobufList();
        private Internal.ProtobufList<LiveVideoReportData> liveVideoReportDatas_ = emptyProtobufList();
        private Internal.ProtobufList<RichAudioReportData> richAudioReportDatas_ = emptyProtobufList();
        private Internal.ProtobufList<TopicTextReportData> topicTextReportDatas_ = emptyProtobufList();
        /**
         * -1 means not checked yet, 0 means a required field is missing, and 1 means complete. It
         * is written only when the caller asks for memoization.
         */
        private byte memoizedIsInitialized = -1;

        private ReportDataReq() {
        }

        @Override
        public boolean hasSourceId() {
            // Tests bit 1 only. An id explicitly set to 0 still reports true.
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public long getSourceId() {
            // Returns 0 when unset; only hasSourceId tells the two cases apart.
            return this.sourceId_;
        }

        private void setSourceId(long j) {
            this.bitField0_ |= 1;
            this.sourceId_ = j;
        }

        private void clearSourceId() {
            // -2 is ~1, clearing only the id bit. For example, bits 3 become 2, and build() then
            // fails because the id is required.
            this.bitField0_ &= -2;
            this.sourceId_ = 0L;
        }

        @Override
        public boolean hasSourceType() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public String getSourceType() {
            return this.sourceType_;
        }

        @Override
        public ByteString getSourceTypeBytes() {
            // Encodes to a new UTF-8 ByteString on every call.
            return ByteString.copyFromUtf8(this.sourceType_);
        }

        private void setSourceType(String str) {
            // Null throws before the bit changes, so the request stays as it was.
            Objects.requireNonNull(str);
            this.bitField0_ |= 2;
            this.sourceType_ = str;
        }

        private void clearSourceType() {
            this.bitField0_ &= -3;
            // -3 is ~2, clearing only the type bit. The value returns to the default's source
            // type.
            this.sourceType_ = getDefaultInstance().getSourceType();
        }

        private void setSourceTypeBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            this.bitField0_ |= 2;
            // Stores the UTF-8-decoded text; only the String is kept.
            this.sourceType_ = byteString.toStringUtf8();
        }

        @Override
        public List<RichTextReportData> getRichTextReportDatasList() {
            // Returns the internal list itself. In a built request the list has been frozen by
            // MAKE_IMMUTABLE, so attempts to change it throw instead of altering the message.
            return this.richTextReportDatas_;
        }

        /**
         * The same list object viewed through the read-only interface type.
         */
        public List<? extends RichTextReportDataOrBuilder> getRichTextReportDatasOrBuilderList() {
            return this.richTextReportDatas_;
        }

        @Override
        public int getRichTextReportDatasCount() {
            // 0 for a fresh request, since the list starts out empty.
            return this.richTextReportDatas_.size();
        }

        @Override
        public RichTextReportData getRichTextReportDatas(int i) {
            // Throws IndexOutOfBoundsException when i is outside 0 to count-1.
            return this.richTextReportDatas_.get(i);
        }

        public RichTextReportDataOrBuilder getRichTextReportDatasOrBuilder(int i) {
            return this.richTextReportDatas_.get(i);
        }

        /**
         * Copies the list only when it is not modifiable: the first time after the shared empty
         * list, after a clear, or after freezing. Later calls find the copy already mutable and do
         * nothing.
         */
        private void ensureRichTextReportDatasIsMutable() {
            Internal.ProtobufList<RichTextReportData> protobufList = this.richTextReportDatas_;
            // Without this step, add or set would hit the shared empty list or a frozen one and
            // throw.
            if (!protobufList.isModifiable()) {
                this.richTextReportDatas_ = GeneratedMessageLite.mutableCopy(protobufList);
            }
        }

        private void setRichTextReportDatas(int i, RichTextReportData richTextReportData) {
            Objects.requireNonNull(richTextReportData);
            ensureRichTextReportDatasIsMutable();
            // Replaces an existing entry; i must be below the current count, or the list throws.
            this.richTextReportDatas_.set(i, richTextReportData);
        }

        /**
         * build() is called now, so the stored entry is a snapshot, and later changes to that
         * builder do not reach this list.
         */
        private void setRichTextReportDatas(int i, RichTextReportData.Builder builder) {
            ensureRichTextReportDatasIsMutable();
            this.richTextReportDatas_.set(i, builder.build());
        }

        /**
         * Null is rejected before the list is copied, so a failed call does not even trigger the
         * copy.
         */
        private void addRichTextReportDatas(RichTextReportData richTextReportData) {
            Objects.requireNonNull(richTextReportData);
            ensureRichTextReportDatasIsMutable();
            this.richTextReportDatas_.add(richTextReportData);
        }

        /**
         * i may equal the current count, which appends; any larger value throws.
         */
        private void addRichTextReportDatas(int i, RichTextReportData richTextReportData) {
            Objects.requireNonNull(richTextReportData);
            ensureRichTextReportDatasIsMutable();
            this.richTextReportDatas_.add(i, richTextReportData);
        }

        private void addRichTextReportDatas(RichTextReportData.Builder builder) {
            ensureRichTextReportDatasIsMutable();
            this.richTextReportDatas_.add(builder.build());
        }

        private void addRichTextReportDatas(int i, RichTextReportData.Builder builder) {
            ensureRichTextReportDatasIsMutable();
            this.richTextReportDatas_.add(i, builder.build());
        }

        /**
         * Appends every element in iteration order after making the list mutable.
         */
        private void addAllRichTextReportDatas(Iterable<? extends RichTextReportData> iterable) {
            ensureRichTextReportDatasIsMutable();
            AbstractMessageLite.addAll(iterable, this.richTextReportDatas_);
        }

        /**
         * Points back at a fresh empty list rather than clearing in place, so a list handed out
         * earlier keeps its contents.
         */
        private void clearRichTextReportDatas() {
            this.richTextReportDatas_ = emptyProtobufList();
        }

        /**
         * Later entries shift down by one; an invalid i throws from the list.
         */
        private void removeRichTextReportDatas(int i) {
            ensureRichTextReportDatasIsMutable();
            this.richTextReportDatas_.remove(i);
        }

        /**
         * Same rules as the rich-text list: the internal list is returned and is frozen once the
         * request is built.
         */
        @Override
        public List<RichVideoReportData> getRichVideoReportDatasList() {
            return this.richVideoReportDatas_;
        }

        public List<? extends RichVideoReportDataOrBuilder> getRichVideoReportDatasOrBuilderList() {
            return this.richVideoReportDatas_;
        }

        @Override
        public int getRichVideoReportDatasCount() {
            return this.richVideoReportDatas_.size();
        }

        @Override
        public RichVideoReportData getRichVideoReportDatas(int i) {
            return this.richVideoReportDatas_.get(i);
        }

        public RichVideoReportDataOrBuilder getRichVideoReportDatasOrBuilder(int i) {
            return this.richVideoReportDatas_.get(i);
        }

        /**
         * Copy-before-write for field 4, the same pattern as for the rich-text list.
         */
        private void ensureRichVideoReportDatasIsMutable() {
            Internal.ProtobufList<RichVideoReportData> protobufList = this.richVideoReportDatas_;
            if (!protobufList.isModifiable()) {
                this.richVideoReportDatas_ = GeneratedMessageLite.mutableCopy(protobufList);
            }
        }

        private void setRichVideoReportDatas(int i, RichVideoReportData richVideoReportData) {
            Objects.requireNonNull(richVideoReportData);
            ensureRichVideoReportDatasIsMutable();
            this.richVideoReportDatas_.set(i, richVideoReportData);
        }

        /**
         * The entry builder is built at this point, so later changes to it are not seen here.
         */
        private void setRichVideoReportDatas(int i, RichVideoReportData.Builder builder) {
            ensureRichVideoReportDatasIsMutable();
            this.richVideoReportDatas_.set(i, builder.build());
        }

        private void addRichVideoReportDatas(RichVideoReportData richVideoReportData) {
            Objects.requireNonNull(richVideoReportData);
            ensureRichVideoReportDatasIsMutable();
            this.richVideoReportDatas_.add(richVideoReportData);
        }

        private void addRichVideoReportDatas(int i, RichVideoReportData richVideoReportData) {
            Objects.requireNonNull(richVideoReportData);
            ensureRichVideoReportDatasIsMutable();
            this.richVideoReportDatas_.add(i, richVideoReportData);
        }

        private void addRichVideoReportDatas(RichVideoReportData.Builder builder) {
            ensureRichVideoReportDatasIsMutable();
            this.richVideoReportDatas_.add(builder.build());
        }

        private void addRichVideoReportDatas(int i, RichVideoReportData.Builder builder) {
            ensureRichVideoReportDatasIsMutable();
            this.richVideoReportDatas_.add(i, builder.build());
        }

        private void addAllRichVideoReportDatas(Iterable<? extends RichVideoReportData> iterable) {
            ensureRichVideoReportDatasIsMutable();
            AbstractMessageLite.addAll(iterable, this.richVideoReportDatas_);
        }

        private void clearRichVideoReportDatas() {
            this.richVideoReportDatas_ = emptyProtobufList();
        }

        private void removeRichVideoReportDatas(int i) {
            ensureRichVideoReportDatasIsMutable();
            this.richVideoReportDatas_.remove(i);
        }

        /**
         * Returns the internal field-5 list, frozen in a built request.
         */
        @Override
        public List<LiveVideoReportData> getLiveVideoReportDatasList() {
            return this.liveVideoReportDatas_;
        }

        public List<? extends LiveVideoReportDataOrBuilder> getLiveVideoReportDatasOrBuilderList() {
            return this.liveVideoReportDatas_;
        }

        @Override
        public int getLiveVideoReportDatasCount() {
            return this.liveVideoReportDatas_.size();
        }

        @Override
        public LiveVideoReportData getLiveVideoReportDatas(int i) {
            return this.liveVideoReportDatas_.get(i);
        }

        public LiveVideoReportDataOrBuilder getLiveVideoReportDatasOrBuilder(int i) {
            return this.liveVideoReportDatas_.get(i);
        }

        /**
         * Copies the field-5 list into a mutable one only if it is not already modifiable.
         */
        private void ensureLiveVideoReportDatasIsMutable() {
            Internal.ProtobufList<LiveVideoReportData> protobufList = this.liveVideoReportDatas_;
            if (!protobufList.isModifiable()) {
                this.liveVideoReportDatas_ = GeneratedMessageLite.mutableCopy(protobufList);
            }
        }

        private void setLiveVideoReportDatas(int i, LiveVideoReportData liveVideoReportData) {
            Objects.requireNonNull(liveVideoReportData);
            ensureLiveVideoReportDatasIsMutable();
            this.liveVideoReportDatas_.set(i, liveVideoReportData);
        }

        /**
         * Snapshots the builder's current entry through build().
         */
        private void setLiveVideoReportDatas(int i, LiveVideoReportData.Builder builder) {
            ensureLiveVideoReportDatasIsMutable();
            this.liveVideoReportDatas_.set(i, builder.build());
        }

        private void addLiveVideoReportDatas(LiveVideoReportData liveVideoReportData) {
            Objects.requireNonNull(liveVideoReportData);
            ensureLiveVideoReportDatasIsMutable();
            this.liveVideoReportDatas_.add(liveVideoReportData);
        }

        private void addLiveVideoReportDatas(int i, LiveVideoReportData liveVideoReportData) {
            Objects.requireNonNull(liveVideoReportData);
            ensureLiveVideoReportDatasIsMutable();
            this.liveVideoReportDatas_.add(i, liveVideoReportData);
        }

        private void addLiveVideoReportDatas(LiveVideoReportData.Builder builder) {
            ensureLiveVideoReportDatasIsMutable();
            this.liveVideoReportDatas_.add(builder.build());
        }

        private void addLiveVideoReportDatas(int i, LiveVideoReportData.Builder builder) {
            ensureLiveVideoReportDatasIsMutable();
            this.liveVideoReportDatas_.add(i, builder.build());
        }

        /**
         * Appends the whole iterable after one mutability check.
         */
        private void addAllLiveVideoReportDatas(Iterable<? extends LiveVideoReportData> iterable) {
            ensureLiveVideoReportDatasIsMutable();
            AbstractMessageLite.addAll(iterable, this.liveVideoReportDatas_);
        }

        /**
         * Replaces the list with a new empty one, leaving previously returned lists untouched.
         */
        private void clearLiveVideoReportDatas() {
            this.liveVideoReportDatas_ = emptyProtobufList();
        }

        private void removeLiveVideoReportDatas(int i) {
            ensureLiveVideoReportDatasIsMutable();
            this.liveVideoReportDatas_.remove(i);
        }

        /**
         * Returns the internal field-6 list.
         */
        @Override
        public List<RichAudioReportData> getRichAudioReportDatasList() {
            return this.richAudioReportDatas_;
        }

        public List<? extends RichAudioReportDataOrBuilder> getRichAudioReportDatasOrBuilderList() {
            return this.richAudioReportDatas_;
        }

        @Override
        public int getRichAudioReportDatasCount() {
            return this.richAudioReportDatas_.size();
        }

        @Override
        public RichAudioReportData getRichAudioReportDatas(int i) {
            return this.richAudioReportDatas_.get(i);
        }

        public RichAudioReportDataOrBuilder getRichAudioReportDatasOrBuilder(int i) {
            return this.richAudioReportDatas_.get(i);
        }

        /**
         * Copy-before-write for field 6.
         */
        private void ensureRichAudioReportDatasIsMutable() {
            Internal.ProtobufList<RichAudioReportData> protobufList = this.richAudioReportDatas_;
            if (!protobufList.isModifiable()) {
                this.richAudioReportDatas_ = GeneratedMessageLite.mutableCopy(protobufList);
            }
        }

        private void setRichAudioReportDatas(int i, RichAudioReportData richAudioReportData) {
            Objects.requireNonNull(richAudioReportData);
            ensureRichAudioReportDatasIsMutable();
            this.richAudioReportDatas_.set(i, richAudioReportData);
        }

        /**
         * Stores a built snapshot of the builder's entry.
         */
        private void setRichAudioReportDatas(int i, RichAudioReportData.Builder builder) {
            ensureRichAudioReportDatasIsMutable();
            this.richAudioReportDatas_.set(i, builder.build());
        }

        private void addRichAudioReportDatas(RichAudioReportData richAudioReportData) {
            Objects.requireNonNull(richAudioReportData);
            ensureRichAudioReportDatasIsMutable();
            this.richAudioReportDatas_.add(richAudioReportData);
        }

        private void addRichAudioReportDatas(int i, RichAudioReportData richAudioReportData) {
            Objects.requireNonNull(richAudioReportData);
            ensureRichAudioReportDatasIsMutable();
            this.richAudioReportDatas_.add(i, richAudioReportData);
        }

        private void addRichAudioReportDatas(RichAudioReportData.Builder builder) {
            ensureRichAudioReportDatasIsMutable();
            this.richAudioReportDatas_.add(builder.build());
        }

        private void addRichAudioReportDatas(int i, RichAudioReportData.Builder builder) {
            ensureRichAudioReportDatasIsMutable();
            this.richAudioReportDatas_.add(i, builder.build());
        }

        private void addAllRichAudioReportDatas(Iterable<? extends RichAudioReportData> iterable) {
            ensureRichAudioReportDatasIsMutable();
            AbstractMessageLite.addAll(iterable, this.richAudioReportDatas_);
        }

        private void clearRichAudioReportDatas() {
            this.richAudioReportDatas_ = emptyProtobufList();
        }

        /**
         * Removes by index; later entries move down by one.
         */
        private void removeRichAudioReportDatas(int i) {
            ensureRichAudioReportDatasIsMutable();
            this.richAudioReportDatas_.remove(i);
        }

        /**
         * Returns the internal field-7 list.
         */
        @Override
        public List<TopicTextReportData> getTopicTextReportDatasList() {
            return this.topicTextReportDatas_;
        }

        public List<? extends TopicTextReportDataOrBuilder> getTopicTextReportDatasOrBuilderList() {
            return this.topicTextReportDatas_;
        }

        @Override
        public int getTopicTextReportDatasCount() {
            return this.topicTextReportDatas_.size();
        }

        @Override
        public TopicTextReportData getTopicTextReportDatas(int i) {
            return this.topicTextReportDatas_.get(i);
        }

        public TopicTextReportDataOrBuilder getTopicTextReportDatasOrBuilder(int i) {
            return this.topicTextReportDatas_.get(i);
        }

        /**
         * Copy-before-write for field 7; skipped when the list is already mutable.
         */
        private void ensureTopicTextReportDatasIsMutable() {
            Internal.ProtobufList<TopicTextReportData> protobufList = this.topicTextReportDatas_;
            if (!protobufList.isModifiable()) {
                this.topicTextReportDatas_ = GeneratedMessageLite.mutableCopy(protobufList);
            }
        }

        private void setTopicTextReportDatas(int i, TopicTextReportData topicTextReportData) {
            Objects.requireNonNull(topicTextReportData);
            ensureTopicTextReportDatasIsMutable();
            this.topicTextReportDatas_.set(i, topicTextReportData);
        }

        /**
         * Stores a built snapshot of the builder's entry.
         */
        private void setTopicTextReportDatas(int i, TopicTextReportData.Builder builder) {
            ensureTopicTextReportDatasIsMutable();
            this.topicTextReportDatas_.set(i, builder.build());
        }

        private void addTopicTextReportDatas(TopicTextReportData topicTextReportData) {
            Objects.requireNonNull(topicTextReportData);
            ensureTopicTextReportDatasIsMutable();
            this.topicTextReportDatas_.add(topicTextReportData);
        }

        private void addTopicTextReportDatas(int i, TopicTextReportData topicTextReportData) {
            Objects.requireNonNull(topicTextReportData);
            ensureTopicTextReportDatasIsMutable();
            this.topicTextReportDatas_.add(i, topicTextReportData);
        }

        private void addTopicTextReportDatas(TopicTextReportData.Builder builder) {
            ensureTopicTextReportDatasIsMutable();
            this.topicTextReportDatas_.add(builder.build());
        }

        private void addTopicTextReportDatas(int i, TopicTextReportData.Builder builder) {
            ensureTopicTextReportDatasIsMutable();
            this.topicTextReportDatas_.add(i, builder.build());
        }

        private void addAllTopicTextReportDatas(Iterable<? extends TopicTextReportData> iterable) {
            ensureTopicTextReportDatasIsMutable();
            AbstractMessageLite.addAll(iterable, this.topicTextReportDatas_);
        }

        /**
         * Resets field 7 to a new empty list.
         */
        private void clearTopicTextReportDatas() {
            this.topicTextReportDatas_ = emptyProtobufList();
        }

        /**
         * Removes by index; an index out of range throws.
         */
        private void removeTopicTextReportDatas(int i) {
            ensureTopicTextReportDatasIsMutable();
            this.topicTextReportDatas_.remove(i);
        }

        /**
         * Parsing fails with InvalidProtocolBufferException when the input lacks field 1 or field
         * 2, because both are required and checked after the stream is read.
         */
        public static ReportDataReq parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static ReportDataReq parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static ReportDataReq parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static ReportDataReq parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static ReportDataReq parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ReportDataReq parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Reads a length prefix and then one request, or returns null when the stream is already
         * at end.
         */
        public static ReportDataReq parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ReportDataReq parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static ReportDataReq parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static ReportDataReq parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        /**
         * The builder starts out wrapping the shared default; the first setter copies it.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies scalars and presence bits from the given request, and appends its list entries to
         * the builder's empty lists.
         */
        public static Builder newBuilder(ReportDataReq reportDataReq) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(reportDataReq);
        }

        /**
         * Mutable front for ReportDataReq. Every mutator calls copyOnWrite, then a private method
         * on the instance, which for lists also makes the list mutable first. Both copies are
         * needed so that neither an already built request nor the shared default is changed.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ReportDataReq, Builder> implements ReportDataReqOrBuilder {
            private Builder() {
                super(ReportDataReq.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasSourceId() {
                return this.instance.hasSourceId();
            }

            @Override
            public long getSourceId() {
                return this.instance.getSourceId();
            }

            /**
             * Sets bit 1 along with the value. Together with setSourceType, this is required
             * before build() succeeds.
             */
            public Builder setSourceId(long j) {
                copyOnWrite();
                this.instance.setSourceId(j);
                return this;
            }

            /**
             * Clears bit 1; a build() afterwards fails for the missing required id.
             */
            public Builder clearSourceId() {
                copyOnWrite();
                this.instance.clearSourceId();
                return this;
            }

            @Override
            public boolean hasSourceType() {
                return this.instance.hasSourceType();
            }

            @Override
            public String getSourceType() {
                return this.instance.getSourceType();
            }

            @Override
            public ByteString getSourceTypeBytes() {
                return this.instance.getSourceTypeBytes();
            }

            /**
             * A null argument throws after copyOnWrite; the field values stay unchanged.
             */
            public Builder setSourceType(String str) {
                copyOnWrite();
                this.instance.setSourceType(str);
                return this;
            }

            public Builder clearSourceType() {
                copyOnWrite();
                this.instance.clearSourceType();
                return this;
            }

            public Builder setSourceTypeBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.setSourceTypeBytes(byteString);
                return this;
            }

            /**
             * Wrapped in an unmodifiable view because the instance's list may be mutable while
             * building; changes must go through the builder's methods.
             */
            @Override
            public List<RichTextReportData> getRichTextReportDatasList() {
                return Collections.unmodifiableList(((ReportDataReq) this.instance).getRichTextReportDatasList());
            }

            @Override
            public int getRichTextReportDatasCount() {
                return this.instance.getRichTextReportDatasCount();
            }

            @Override
            public RichTextReportData getRichTextReportDatas(int i) {
                return this.instance.getRichTextReportDatas(i);
            }

            /**
             * Replaces entry i of field 3; the index must already exist.
             */
            public Builder setRichTextReportDatas(int i, RichTextReportData richTextReportData) {
                copyOnWrite();
                this.instance.setRichTextReportDatas(i, richTextReportData);
                return this;
            }

            /**
             * Stores a built snapshot of the given entry builder.
             */
            public Builder setRichTextReportDatas(int i, RichTextReportData.Builder builder) {
                copyOnWrite();
                this.instance.setRichTextReportDatas(i, builder);
                return this;
            }

            /**
             * Appends to field 3. Entries are written in list order, so the order of calls is the
             * order on the wire.
             */
            public Builder addRichTextReportDatas(RichTextReportData richTextReportData) {
                copyOnWrite();
                this.instance.addRichTextReportDatas(richTextReportData);
                return this;
            }

            /**
             * Inserts at i, shifting later entries; i may equal the count.
             */
            public Builder addRichTextReportDatas(int i, RichTextReportData richTextReportData) {
                copyOnWrite();
                this.instance.addRichTextReportDatas(i, richTextReportData);
                return this;
            }

            public Builder addRichTextReportDatas(RichTextReportData.Builder builder) {
                copyOnWrite();
                this.instance.addRichTextReportDatas(builder);
                return this;
            }

            public Builder addRichTextReportDatas(int i, RichTextReportData.Builder builder) {
                copyOnWrite();
                this.instance.addRichTextReportDatas(i, builder);
                return this;
            }

            /**
             * Appends every element of the iterable in iteration order.
             */
            public Builder addAllRichTextReportDatas(Iterable<? extends RichTextReportData> iterable) {
                copyOnWrite();
                this.instance.addAllRichTextReportDatas(iterable);
                return this;
            }

            /**
             * Leaves field 3 empty; since the list is not required, build() still succeeds.
             */
            public Builder clearRichTextReportDatas() {
                copyOnWrite();
                this.instance.clearRichTextReportDatas();
                return this;
            }

            /**
             * Removes entry i; later entries shift down by one.
             */
            public Builder removeRichTextReportDatas(int i) {
                copyOnWrite();
                this.instance.removeRichTextReportDatas(i);
                return this;
            }

            /**
             * An unmodifiable view of field 4 while building.
             */
            @Override
            public List<RichVideoReportData> getRichVideoReportDatasList() {
                return Collections.unmodifiableList(((ReportDataReq) this.instance).getRichVideoReportDatasList());
            }

            @Override
            public int getRichVideoReportDatasCount() {
                return this.instance.getRichVideoReportDatasCount();
            }

            @Override
            public RichVideoReportData getRichVideoReportDatas(int i) {
                return this.instance.getRichVideoReportDatas(i);
            }

            public Builder setRichVideoReportDatas(int i, RichVideoReportData richVideoReportData) {
                copyOnWrite();
                this.instance.setRichVideoReportDatas(i, richVideoReportData);
                return this;
            }

            public Builder setRichVideoReportDatas(int i, RichVideoReportData.Builder builder) {
                copyOnWrite();
                this.instance.setRichVideoReportDatas(i, builder);
                return this;
            }

            public Builder addRichVideoReportDatas(RichVideoReportData richVideoReportData) {
                copyOnWrite();
                this.instance.addRichVideoReportDatas(richVideoReportData);
                return this;
            }

            public Builder addRichVideoReportDatas(int i, RichVideoReportData richVideoReportData) {
                copyOnWrite();
                this.instance.addRichVideoReportDatas(i, richVideoReportData);
                return this;
            }

            public Builder addRichVideoReportDatas(RichVideoReportData.Builder builder) {
                copyOnWrite();
                this.instance.addRichVideoReportDatas(builder);
                return this;
            }

            public Builder addRichVideoReportDatas(int i, RichVideoReportData.Builder builder) {
                copyOnWrite();
                this.instance.addRichVideoReportDatas(i, builder);
                return this;
            }

            public Builder addAllRichVideoReportDatas(Iterable<? extends RichVideoReportData> iterable) {
                copyOnWrite();
                this.instance.addAllRichVideoReportDatas(iterable);
                return this;
            }

            public Builder clearRichVideoReportDatas() {
                copyOnWrite();
                this.instance.clearRichVideoReportDatas();
                return this;
            }

            public Builder removeRichVideoReportDatas(int i) {
                copyOnWrite();
                this.instance.removeRichVideoReportDatas(i);
                return this;
            }

            /**
             * An unmodifiable view of field 5 while building.
             */
            @Override
            public List<LiveVideoReportData> getLiveVideoReportDatasList() {
                return Collections.unmodifiableList(((ReportDataReq) this.instance).getLiveVideoReportDatasList());
            }

            @Override
            public int getLiveVideoReportDatasCount() {
                return this.instance.getLiveVideoReportDatasCount();
            }

            @Override
            public LiveVideoReportData getLiveVideoReportDatas(int i) {
                return this.instance.getLiveVideoReportDatas(i);
            }

            public Builder setLiveVideoReportDatas(int i, LiveVideoReportData liveVideoReportData) {
                copyOnWrite();
                this.instance.setLiveVideoReportDatas(i, liveVideoReportData);
                return this;
            }

            public Builder setLiveVideoReportDatas(int i, LiveVideoReportData.Builder builder) {
                copyOnWrite();
                this.instance.setLiveVideoReportDatas(i, builder);
                return this;
            }

            public Builder addLiveVideoReportDatas(LiveVideoReportData liveVideoReportData) {
                copyOnWrite();
                this.instance.addLiveVideoReportDatas(liveVideoReportData);
                return this;
            }

            public Builder addLiveVideoReportDatas(int i, LiveVideoReportData liveVideoReportData) {
                copyOnWrite();
                this.instance.addLiveVideoReportDatas(i, liveVideoReportData);
                return this;
            }

            public Builder addLiveVideoReportDatas(LiveVideoReportData.Builder builder) {
                copyOnWrite();
                this.instance.addLiveVideoReportDatas(builder);
                return this;
            }

            public Builder addLiveVideoReportDatas(int i, LiveVideoReportData.Builder builder) {
                copyOnWrite();
                this.instance.addLiveVideoReportDatas(i, builder);
                return this;
            }

            public Builder addAllLiveVideoReportDatas(Iterable<? extends LiveVideoReportData> iterable) {
                copyOnWrite();
                this.instance.addAllLiveVideoReportDatas(iterable);
                return this;
            }

            public Builder clearLiveVideoReportDatas() {
                copyOnWrite();
                this.instance.clearLiveVideoReportDatas();
                return this;
            }

            public Builder removeLiveVideoReportDatas(int i) {
                copyOnWrite();
                this.instance.removeLiveVideoReportDatas(i);
                return this;
            }

            /**
             * An unmodifiable view of field 6 while building.
             */
            @Override
            public List<RichAudioReportData> getRichAudioReportDatasList() {
                return Collections.unmodifiableList(((ReportDataReq) this.instance).getRichAudioReportDatasList());
            }

            @Override
            public int getRichAudioReportDatasCount() {
                return this.instance.getRichAudioReportDatasCount();
            }

            @Override
            public RichAudioReportData getRichAudioReportDatas(int i) {
                return this.instance.getRichAudioReportDatas(i);
            }

            public Builder setRichAudioReportDatas(int i, RichAudioReportData richAudioReportData) {
                copyOnWrite();
                this.instance.setRichAudioReportDatas(i, richAudioReportData);
                return this;
            }

            public Builder setRichAudioReportDatas(int i, RichAudioReportData.Builder builder) {
                copyOnWrite();
                this.instance.setRichAudioReportDatas(i, builder);
                return this;
            }

            public Builder addRichAudioReportDatas(RichAudioReportData richAudioReportData) {
                copyOnWrite();
                this.instance.addRichAudioReportDatas(richAudioReportData);
                return this;
            }

            public Builder addRichAudioReportDatas(int i, RichAudioReportData richAudioReportData) {
                copyOnWrite();
                this.instance.addRichAudioReportDatas(i, richAudioReportData);
                return this;
            }

            public Builder addRichAudioReportDatas(RichAudioReportData.Builder builder) {
                copyOnWrite();
                this.instance.addRichAudioReportDatas(builder);
                return this;
            }

            public Builder addRichAudioReportDatas(int i, RichAudioReportData.Builder builder) {
                copyOnWrite();
                this.instance.addRichAudioReportDatas(i, builder);
                return this;
            }

            public Builder addAllRichAudioReportDatas(Iterable<? extends RichAudioReportData> iterable) {
                copyOnWrite();
                this.instance.addAllRichAudioReportDatas(iterable);
                return this;
            }

            public Builder clearRichAudioReportDatas() {
                copyOnWrite();
                this.instance.clearRichAudioReportDatas();
                return this;
            }

            public Builder removeRichAudioReportDatas(int i) {
                copyOnWrite();
                this.instance.removeRichAudioReportDatas(i);
                return this;
            }

            /**
             * An unmodifiable view of field 7 while building.
             */
            @Override
            public List<TopicTextReportData> getTopicTextReportDatasList() {
                return Collections.unmodifiableList(((ReportDataReq) this.instance).getTopicTextReportDatasList());
            }

            @Override
            public int getTopicTextReportDatasCount() {
                return this.instance.getTopicTextReportDatasCount();
            }

            @Override
            public TopicTextReportData getTopicTextReportDatas(int i) {
                return this.instance.getTopicTextReportDatas(i);
            }

            public Builder setTopicTextReportDatas(int i, TopicTextReportData topicTextReportData) {
                copyOnWrite();
                this.instance.setTopicTextReportDatas(i, topicTextReportData);
                return this;
            }

            public Builder setTopicTextReportDatas(int i, TopicTextReportData.Builder builder) {
                copyOnWrite();
                this.instance.setTopicTextReportDatas(i, builder);
                return this;
            }

            public Builder addTopicTextReportDatas(TopicTextReportData topicTextReportData) {
                copyOnWrite();
                this.instance.addTopicTextReportDatas(topicTextReportData);
                return this;
            }

            public Builder addTopicTextReportDatas(int i, TopicTextReportData topicTextReportData) {
                copyOnWrite();
                this.instance.addTopicTextReportDatas(i, topicTextReportData);
                return this;
            }

            public Builder addTopicTextReportDatas(TopicTextReportData.Builder builder) {
                copyOnWrite();
                this.instance.addTopicTextReportDatas(builder);
                return this;
            }

            public Builder addTopicTextReportDatas(int i, TopicTextReportData.Builder builder) {
                copyOnWrite();
                this.instance.addTopicTextReportDatas(i, builder);
                return this;
            }

            public Builder addAllTopicTextReportDatas(Iterable<? extends TopicTextReportData> iterable) {
                copyOnWrite();
                this.instance.addAllTopicTextReportDatas(iterable);
                return this;
            }

            public Builder clearTopicTextReportDatas() {
                copyOnWrite();
                this.instance.clearTopicTextReportDatas();
                return this;
            }

            public Builder removeTopicTextReportDatas(int i) {
                copyOnWrite();
                this.instance.removeTopicTextReportDatas(i);
                return this;
            }
        }

        /**
         * The runtime's dispatch point for the request. Besides the usual cases, it checks the two
         * required fields, merges five lists and freezes them in MAKE_IMMUTABLE.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new ReportDataReq();
                case NEW_BUILDER:
                    return new Builder();
                // Non-null means complete and null means a required field is missing. The entries
                // in the lists are not checked, since none of the five entry types has a required
                // field.
                case IS_INITIALIZED: {
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    // obj tells whether the result is memoized
                    boolean shouldMemoize = (Boolean) obj;
                    // A missing id fails the check before the type is looked at.
                    if (!hasSourceId()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Source type is the second required field. For example, a request with an id
                    // but no type still returns null.
                    if (!hasSourceType()) {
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
                // obj is the visitor and obj2 the other request. The scalars pass both presence
                // flags, and the lists are handed to visitList whole.
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    ReportDataReq other = (ReportDataReq) obj2;
                    this.sourceId_ = visitor.visitLong(hasSourceId(), this.sourceId_, other.hasSourceId(), other.sourceId_);
                    this.sourceType_ = visitor.visitString(hasSourceType(), this.sourceType_, other.hasSourceType(), other.sourceType_);
                    // Under the merge visitor the other request's entries are appended after this
                    // one's. For example, 2 entries merged with 3 gives 5, in that order.
                    this.richTextReportDatas_ = visitor.visitList(this.richTextReportDatas_, other.richTextReportDatas_);
                    this.richVideoReportDatas_ = visitor.visitList(this.richVideoReportDatas_, other.richVideoReportDatas_);
                    this.liveVideoReportDatas_ = visitor.visitList(this.liveVideoReportDatas_, other.liveVideoReportDatas_);
                    this.richAudioReportDatas_ = visitor.visitList(this.richAudioReportDatas_, other.richAudioReportDatas_);
                    this.topicTextReportDatas_ = visitor.visitList(this.topicTextReportDatas_, other.topicTextReportDatas_);
                    // Presence bits are ORed only when merging, so other visitors such as equality
                    // checks leave them as they are.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tags until end of input. Scalars take their last value, while each list
                // entry that arrives is appended, so entries keep their arrival order.
                case MERGE_FROM_STREAM: {
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = codedInputStream.readTag();
                            if (tag != 0) {
                                // Tag 8 is field 1 as varint. The bit is set before the read, so
                                // it is already set on a partial message if the read fails.
                                if (tag == 8) {
                                    this.bitField0_ |= 1;
                                    this.sourceId_ = codedInputStream.readUInt64();
                                    continue;
                                }
                                // Tag 18 is field 2 as a length-delimited string, read in full
                                // before the bit is set.
                                if (tag == 18) {
                                    String str = codedInputStream.readString();
                                    this.bitField0_ |= 2;
                                    this.sourceType_ = str;
                                    continue;
                                }
                                // Tag 26 is field 3. Each occurrence adds exactly one entry.
                                if (tag == 26) {
                                    // Before the first append the list is still the shared empty
                                    // list or a frozen one, so it is copied into a mutable list.
                                    if (!this.richTextReportDatas_.isModifiable()) {
                                        this.richTextReportDatas_ = GeneratedMessageLite.mutableCopy(this.richTextReportDatas_);
                                    }
                                    // readMessage reads the length prefix and parses exactly that
                                    // many bytes with the entry type's parser, passing the
                                    // registry down.
                                    this.richTextReportDatas_.add(codedInputStream.readMessage(RichTextReportData.parser(), extensionRegistryLite));
                                    continue;
                                }
                                // Tag 34 is field 4: one RichVideoReportData per occurrence,
                                // parsed by its own MERGE_FROM_STREAM case.
                                if (tag == 34) {
                                    if (!this.richVideoReportDatas_.isModifiable()) {
                                        this.richVideoReportDatas_ = GeneratedMessageLite.mutableCopy(this.richVideoReportDatas_);
                                    }
                                    this.richVideoReportDatas_.add(codedInputStream.readMessage(RichVideoReportData.parser(), extensionRegistryLite));
                                    continue;
                                }
                                // Tag 42 is field 5, one live-video entry per occurrence.
                                if (tag == 42) {
                                    if (!this.liveVideoReportDatas_.isModifiable()) {
                                        this.liveVideoReportDatas_ = GeneratedMessageLite.mutableCopy(this.liveVideoReportDatas_);
                                    }
                                    this.liveVideoReportDatas_.add(codedInputStream.readMessage(LiveVideoReportData.parser(), extensionRegistryLite));
                                    continue;
                                }
                                // Tag 50 is field 6, one rich-audio entry per occurrence.
                                if (tag == 50) {
                                    if (!this.richAudioReportDatas_.isModifiable()) {
                                        this.richAudioReportDatas_ = GeneratedMessageLite.mutableCopy(this.richAudioReportDatas_);
                                    }
                                    this.richAudioReportDatas_.add(codedInputStream.readMessage(RichAudioReportData.parser(), extensionRegistryLite));
                                    continue;
                                }
                                // Tag 58 is field 7, one topic-text entry per occurrence.
                                if (tag == 58) {
                                    if (!this.topicTextReportDatas_.isModifiable()) {
                                        this.topicTextReportDatas_ = GeneratedMessageLite.mutableCopy(this.topicTextReportDatas_);
                                    }
                                    this.topicTextReportDatas_.add(codedInputStream.readMessage(TopicTextReportData.parser(), extensionRegistryLite));
                                    continue;
                                }
                                // Other tags, such as a field number above 7 or field 1 sent with
                                // wire type 2, are kept as unknown fields and written back last.
                                if (parseUnknownField(tag, codedInputStream)) {
                                    continue;
                                }
                            }
                            // end of input or an unknown field that ends the message
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped in an unchecked exception because dynamicMethod declares
                            // none. The partial request, with any entries read so far, travels
                            // with it.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // The parsed data stays in this instance; the default is returned only to
                    // satisfy the signature.
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // Creates the parser once under the class lock; the volatile field makes it
                // visible to all threads.
                case GET_PARSER:
                    Parser<ReportDataReq> parser = PARSER;
                    if (parser == null) {
                        synchronized (ReportDataReq.class) {
                            parser = PARSER;
                            if (parser == null) {
                                Parser<ReportDataReq> defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = defaultInstanceBasedParser;
                                return defaultInstanceBasedParser;
                            }
                        }
                    }
                    return parser;
                // Freezes all five lists, so the lists returned by a built request throw on
                // modification, and later builder writes must copy them first.
                case MAKE_IMMUTABLE:
                    this.richTextReportDatas_.makeImmutable();
                    this.richVideoReportDatas_.makeImmutable();
                    this.liveVideoReportDatas_.makeImmutable();
                    this.richAudioReportDatas_.makeImmutable();
                    this.topicTextReportDatas_.makeImmutable();
                    // The scalar fields need no freezing.
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 until computed. A built request does not change, so the cached size stays valid.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            // Worked size: id 7 costs 2 bytes and type "a" costs 1+1+1 = 3 bytes. One empty
            // field-3 entry costs 1 tag byte plus a length byte of 0, giving 2. The total is 7
            // with no unknown fields.
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeUInt64Size(1, this.sourceId_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeStringSize(2, getSourceType());
            }
            // Each entry costs its tag, its length prefix and its own serialized size, so an empty
            // entry still adds 2 bytes.
            for (int i = 0; i < this.richTextReportDatas_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(3, this.richTextReportDatas_.get(i));
            }
            for (int i = 0; i < this.richVideoReportDatas_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(4, this.richVideoReportDatas_.get(i));
            }
            for (int i = 0; i < this.liveVideoReportDatas_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(5, this.liveVideoReportDatas_.get(i));
            }
            for (int i = 0; i < this.richAudioReportDatas_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(6, this.richAudioReportDatas_.get(i));
            }
            for (int i = 0; i < this.topicTextReportDatas_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(7, this.topicTextReportDatas_.get(i));
            }
            // Unknown fields are included so the size equals what writeTo emits.
            size += this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Writes in field-number order: the two scalars, then the lists 3 to 7, then unknown
            // fields. getSerializedSize must count the same things in the same way.
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeUInt64(1, this.sourceId_);
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeString(2, getSourceType());
            }
            // Each list entry goes out as a separate length-delimited field 3, in list order,
            // which is the form the parse loop expects.
            for (int i = 0; i < this.richTextReportDatas_.size(); i++) {
                codedOutputStream.writeMessage(3, this.richTextReportDatas_.get(i));
            }
            for (int i = 0; i < this.richVideoReportDatas_.size(); i++) {
                codedOutputStream.writeMessage(4, this.richVideoReportDatas_.get(i));
            }
            for (int i = 0; i < this.liveVideoReportDatas_.size(); i++) {
                codedOutputStream.writeMessage(5, this.liveVideoReportDatas_.get(i));
            }
            for (int i = 0; i < this.richAudioReportDatas_.size(); i++) {
                codedOutputStream.writeMessage(6, this.richAudioReportDatas_.get(i));
            }
            for (int i = 0; i < this.topicTextReportDatas_.size(); i++) {
                codedOutputStream.writeMessage(7, this.topicTextReportDatas_.get(i));
            }
            // Unknown fields go last, keeping bytes this class did not recognise.
            this.unknownFields.writeTo(codedOutputStream);
        }

        static {
            // The shared default has no id, no type and five empty lists. makeImmutable freezes
            // those lists through the MAKE_IMMUTABLE case.
            ReportDataReq reportDataReq = new ReportDataReq();
            DEFAULT_INSTANCE = reportDataReq;
            reportDataReq.makeImmutable();
        }

        public static ReportDataReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the lazily created parser through GET_PARSER.
         */
        public static Parser<ReportDataReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read accessors shared by the request and its Builder. The list getters return unmodifiable
     * lists on a builder and frozen lists on a built request.
     */
    public interface ReportDataReqOrBuilder extends MessageLiteOrBuilder {
        LiveVideoReportData getLiveVideoReportDatas(int i);

        int getLiveVideoReportDatasCount();

        List<LiveVideoReportData> getLiveVideoReportDatasList();

        RichAudioReportData getRichAudioReportDatas(int i);

        int getRichAudioReportDatasCount();

        List<RichAudioReportData> getRichAudioReportDatasList();

        RichTextReportData getRichTextReportDatas(int i);

        int getRichTextReportDatasCount();

        List<RichTextReportData> getRichTextReportDatasList();

        RichVideoReportData getRichVideoReportDatas(int i);

        int getRichVideoReportDatasCount();

        List<RichVideoReportData> getRichVideoReportDatasList();

        long getSourceId();

        String getSourceType();

        ByteString getSourceTypeBytes();

        TopicTextReportData getTopicTextReportDatas(int i);

        int getTopicTextReportDatasCount();

        List<TopicTextReportData> getTopicTextReportDatasList();

        boolean hasSourceId();

        boolean hasSourceType();
    }
}
