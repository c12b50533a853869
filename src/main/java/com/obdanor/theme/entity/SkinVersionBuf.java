/*
 * Defines two protocol buffer lite messages for a theme version exchange. The request carries a
 * theme ID and version; the response adds a result code, a description, a theme name, an enable
 * value and a resource download URL. Each message keeps its values in private fields plus one int
 * of presence bits, and only its nested Builder can change them, by calling copyOnWrite and then a
 * package-private static helper that reaches the private setter. Parsing starts from the shared
 * immutable default instance and runs dynamicMethod's MERGE_FROM_STREAM case. writeTo and
 * getSerializedSize emit only fields whose presence bit is set, in ascending field-number order,
 * then any unknown fields kept from parsing.
 */
package com.obdanor.theme.entity;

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
 * Outer holder for the two message types; it has no state of its own and only groups the nested
 * classes and interfaces.
 */
public final class SkinVersionBuf {
    /**
     * Private so the holder is never instantiated; every member is static or a nested type.
     */
    private SkinVersionBuf() {
    }

    /**
     * Empty because neither message declares extensions, so callers may pass any registry and
     * nothing is added to it.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by ThemeVersionResp and its Builder, so code that only reads fields
     * can accept either a built message or a builder still being filled in.
     */
    public interface ThemeVersionRespOrBuilder extends
            MessageLiteOrBuilder {

        int getCode();

        String getDesc();

        ByteString
        getDescBytes();

        int getEnable();

        String getResourceDownLoadUrl();

        ByteString
        getResourceDownLoadUrlBytes();

        String getThemeID();

        ByteString
        getThemeIDBytes();

        String getThemeName();

        ByteString
        getThemeNameBytes();

        int getThemeVersion();

        boolean hasCode();

        boolean hasDesc();

        boolean hasEnable();

        boolean hasResourceDownLoadUrl();

        boolean hasThemeID();

        boolean hasThemeName();

        boolean hasThemeVersion();
    }

    /**
     * Response message with seven fields, of which only code is required. Instances are immutable
     * once built; every change goes through Builder, which edits its own copy.
     */
    public static final class ThemeVersionResp extends
            GeneratedMessageLite<ThemeVersionResp, ThemeVersionResp.Builder>
            implements ThemeVersionRespOrBuilder {
        /**
         * <code>required uint32 code = 1;</code>
         */
        public static final int CODE_FIELD_NUMBER = 1;
        /**
         * <code>optional string desc = 2;</code>
         */
        public static final int DESC_FIELD_NUMBER = 2;
        /**
         * <code>optional uint32 enable = 6;</code>
         */
        public static final int ENABLE_FIELD_NUMBER = 6;
        /**
         * <code>optional string resourceDownLoadUrl = 7;</code>
         */
        public static final int RESOURCEDOWNLOADURL_FIELD_NUMBER = 7;
        /**
         * <code>optional string themeID = 3;</code>
         */
        public static final int THEMEID_FIELD_NUMBER = 3;
        /**
         * <code>optional string themeName = 5;</code>
         */
        public static final int THEMENAME_FIELD_NUMBER = 5;
        /**
         * <code>optional uint32 themeVersion = 4;</code>
         */
        public static final int THEMEVERSION_FIELD_NUMBER = 4;
        /**
         * Shared empty message set up once in the static block; parsers, builders and clear
         * methods all take it as their starting point or as the source of default values.
         */
        private static final ThemeVersionResp DEFAULT_INSTANCE;
        /**
         * Lazily created in the GET_PARSER case; volatile so the double-checked locking there
         * publishes a fully built parser to other threads.
         */
        private static volatile Parser<ThemeVersionResp> PARSER;

        static {
            // The default instance is frozen right away so that it can be shared by every thread
            // and every builder without being changed.
            DEFAULT_INSTANCE = new ThemeVersionResp();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Presence bits, assigned in field-number order rather than declaration order: 0x01 code,
         * 0x02 desc, 0x04 themeID, 0x08 themeVersion, 0x10 themeName, 0x20 enable, 0x40
         * resourceDownLoadUrl. A getter returns a value whether or not its bit is set; only the
         * bit tells whether the field was actually given.
         */
        private int bitField0_;
        private int code_;
        private int enable_;
        private int themeVersion_;
        private String desc_;
        private String resourceDownLoadUrl_;
        private String themeID_;
        private String themeName_;
        /**
         * Cache for the required-field check: -1 means not yet checked, 1 means code is present, 0
         * means it is missing.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * String fields start as empty strings rather than null, so getters and size computation
         * never meet a null even when the field is unset.
         */
        private ThemeVersionResp() {
            desc_ = "";
            themeID_ = "";
            themeName_ = "";
            resourceDownLoadUrl_ = "";
        }

        /**
         * Clearing drops the presence bit as well as zeroing the value, so the field disappears
         * from writeTo and getSerializedSize and hasCode turns false.
         */
        private void clearCode() {
            bitField0_ = (bitField0_ & ~0x00000001);
            code_ = 0;
        }

        /**
         * The reset value is taken from the default instance, so a cleared field and a never-set
         * field read the same.
         */
        private void clearDesc() {
            bitField0_ = (bitField0_ & ~0x00000002);
            desc_ = getDefaultInstance().getDesc();
        }

        /**
         * Note the mask: enable is field 6 but uses bit 0x20, because bits follow field numbers
         * and themeName (field 5) holds 0x10.
         */
        private void clearEnable() {
            bitField0_ = (bitField0_ & ~0x00000020);
            enable_ = 0;
        }

        private void clearResourceDownLoadUrl() {
            bitField0_ = (bitField0_ & ~0x00000040);
            resourceDownLoadUrl_ = getDefaultInstance().getResourceDownLoadUrl();
        }

        private void clearThemeID() {
            bitField0_ = (bitField0_ & ~0x00000004);
            themeID_ = getDefaultInstance().getThemeID();
        }

        private void clearThemeName() {
            bitField0_ = (bitField0_ & ~0x00000010);
            themeName_ = getDefaultInstance().getThemeName();
        }

        private void clearThemeVersion() {
            bitField0_ = (bitField0_ & ~0x00000008);
            themeVersion_ = 0;
        }

        /**
         * Returns the one shared frozen instance, not a fresh message; changing it is not possible
         * since every setter is private and reached only through a Builder.
         */
        public static ThemeVersionResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Starts a builder from the default instance, so every field begins unset.
         */
        public static ThemeVersionResp.Builder newBuilder() {
            return (ThemeVersionResp.Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Reads a length-prefixed message, which lets several responses be read one after another
         * from the same stream.
         */
        public static ThemeVersionResp parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * Decodes a whole ByteString as one message; bad bytes surface as
         * InvalidProtocolBufferException.
         */
        public static ThemeVersionResp parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Returns the same parser instance the GET_PARSER case creates lazily.
         */
        public static Parser<ThemeVersionResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Sets the presence bit together with the value, so even a zero code is written out and
         * counts as present for the required check.
         */
        private void setCode(int value) {
            bitField0_ = (bitField0_ | 0x00000001);
            code_ = value;
        }

        private void setDesc(String value) {
            // The null check runs before the bit is set, so a rejected call leaves both the
            // presence bit and the old value untouched.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ = (bitField0_ | 0x00000002);
            desc_ = value;
        }

        private void setDescBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ = (bitField0_ | 0x00000002);
            // The bytes are decoded as UTF-8 into a Java string; getDescBytes encodes it back, so
            // invalid UTF-8 input may not round-trip byte for byte.
            desc_ = value.toStringUtf8();
        }

        private void setEnable(int value) {
            bitField0_ = (bitField0_ | 0x00000020);
            enable_ = value;
        }

        private void setResourceDownLoadUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ = (bitField0_ | 0x00000040);
            resourceDownLoadUrl_ = value;
        }

        private void setResourceDownLoadUrlBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ = (bitField0_ | 0x00000040);
            resourceDownLoadUrl_ = value.toStringUtf8();
        }

        private void setThemeID(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ = (bitField0_ | 0x00000004);
            themeID_ = value;
        }

        private void setThemeIDBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ = (bitField0_ | 0x00000004);
            themeID_ = value.toStringUtf8();
        }

        private void setThemeName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ = (bitField0_ | 0x00000010);
            themeName_ = value;
        }

        private void setThemeNameBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ = (bitField0_ | 0x00000010);
            themeName_ = value.toStringUtf8();
        }

        private void setThemeVersion(int value) {
            bitField0_ = (bitField0_ | 0x00000008);
            themeVersion_ = value;
        }

        /**
         * Single entry point through which the lite runtime asks the message to create instances,
         * check required fields, merge, parse and supply its parser; the method enum chooses the
         * case.
         */
        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0,
                Object arg1) {
            switch (method) {
                // A fresh mutable message for the runtime to fill, for instance while parsing or
                // when a builder needs a private copy.
                case NEW_MUTABLE_INSTANCE:
                    return new ThemeVersionResp();
                // Returns any non-null object for initialized and null for not; the cached answer
                // is used first so the check is done at most once when memoizing is allowed.
                case IS_INITIALIZED:
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    // The runtime passes whether the answer may be stored; if false, the result is
                    // returned without touching memoizedIsInitialized.
                    boolean shouldMemoize = (Boolean) arg0;
                    // code is the only required field, so its presence bit alone decides the
                    // answer; for example a response with only desc and themeID set is reported as
                    // uninitialized.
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
                // Nothing to freeze here: every field is a primitive or a String, and Strings
                // cannot be changed in place.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new ThemeVersionResp.Builder();
                // Combines this message with other field by field through the visitor; with the
                // merge visitor, each field that other has set replaces this one's value, and
                // fields other lacks are kept.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ThemeVersionResp other = (ThemeVersionResp) arg1;
                    code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
                    desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
                    themeID_ = visitor.visitString(
                            hasThemeID(), themeID_, other.hasThemeID(), other.themeID_);
                    themeVersion_ = visitor.visitInt(
                            hasThemeVersion(), themeVersion_, other.hasThemeVersion(), other.themeVersion_);
                    themeName_ = visitor.visitString(
                            hasThemeName(), themeName_, other.hasThemeName(), other.themeName_);
                    enable_ = visitor.visitInt(hasEnable(), enable_, other.hasEnable(), other.enable_);
                    resourceDownLoadUrl_ = visitor.visitString(
                            hasResourceDownLoadUrl(), resourceDownLoadUrl_, other.hasResourceDownLoadUrl(), other.resourceDownLoadUrl_);
                    // Presence bits are combined only for the merge visitor; for any other visitor
                    // the bits of this message are left as they were.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tag and value pairs until end of input or an end-group tag, storing each
                // known field and setting its presence bit; a field seen twice keeps the last
                // value read.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Each tag is the field number shifted left by three with the wire
                            // type in the low three bits, so field 1 as a varint gives 8 and field
                            // 2 as a length-delimited string gives 18.
                            int tag = input.readTag();
                            switch (tag) {
                                // A tag of 0 means the input is exhausted, which ends the loop.
                                case 0:
                                    done = true;
                                    break;
                                // Label order in a Java switch does not matter, so this branch
                                // still handles only tags that no case below matches. Unknown
                                // fields are kept so they are written back out; parseUnknownField
                                // returns false on an end-group tag, which also stops the loop.
                                default: {
                                    if (!parseUnknownField(
                                            tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Field 1 as varint: (1 << 3) | 0 = 8. readUInt32 fills a Java
                                // int, so a code above 2147483647 reads back as a negative number.
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    code_ = input.readUInt32();
                                    break;
                                }
                                // Field 2, length-delimited: (2 << 3) | 2 = 18. The string is read
                                // before the bit is set, so a read failure leaves hasDesc
                                // unchanged.
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    desc_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    themeID_ = s;
                                    break;
                                }
                                // Field 4 as varint: (4 << 3) | 0 = 32.
                                case 32: {
                                    bitField0_ |= 0x00000008;
                                    themeVersion_ = input.readUInt32();
                                    break;
                                }
                                case 42: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000010;
                                    themeName_ = s;
                                    break;
                                }
                                // Field 6 as varint: (6 << 3) | 0 = 48; its bit is 0x20.
                                case 48: {
                                    bitField0_ |= 0x00000020;
                                    enable_ = input.readUInt32();
                                    break;
                                }
                                // Field 7, length-delimited: (7 << 3) | 2 = 58; its bit is 0x40.
                                case 58: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000040;
                                    resourceDownLoadUrl_ = s;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod cannot throw checked exceptions, so the parse error is
                            // wrapped in a RuntimeException, with the partly filled message
                            // attached to it.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are first turned into
                            // InvalidProtocolBufferException so every parse failure carries the
                            // unfinished message the same way.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // The merge loop above has no return, so once it ends, control falls into this
                // case and the method returns the default instance.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // Double-checked locking: the unsynchronized test keeps later calls lock-free, and
                // the second test inside the lock stops two threads from each creating a parser.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (ThemeVersionResp.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new GeneratedMessageLite.DefaultInstanceBasedParser<ThemeVersionResp>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
            }
            // Reached only for a method value that no case above handles.
            throw new UnsupportedOperationException();
        }

        /**
         * <code>required uint32 code = 1;</code>
         */
        @Override
        public int getCode() {
            // Returns 0 when code is unset, which cannot be told apart from an explicit 0 without
            // hasCode.
            return code_;
        }

        /**
         * <code>optional string desc = 2;</code>
         */
        @Override
        public String getDesc() {
            return desc_;
        }

        /**
         * <code>optional string desc = 2;</code>
         */
        @Override
        public ByteString
        getDescBytes() {
            // Encodes the current string as UTF-8 on each call, so the result always matches
            // getDesc.
            return ByteString.copyFromUtf8(desc_);
        }

        /**
         * <code>optional uint32 enable = 6;</code>
         */
        @Override
        public int getEnable() {
            return enable_;
        }

        /**
         * <code>optional string resourceDownLoadUrl = 7;</code>
         */
        @Override
        public String getResourceDownLoadUrl() {
            return resourceDownLoadUrl_;
        }

        /**
         * <code>optional string resourceDownLoadUrl = 7;</code>
         */
        @Override
        public ByteString
        getResourceDownLoadUrlBytes() {
            return ByteString.copyFromUtf8(resourceDownLoadUrl_);
        }

        /**
         * Sums the encoded size of each present field plus unknown fields and stores it in
         * memoizedSerializedSize, where -1 means not yet computed.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // The cached size stays correct because a built message cannot change; builders change
            // their own copy.
            if (size != -1) return size;

            size = 0;
            // Size is tag bytes plus varint bytes: code 200 needs one tag byte and two varint
            // bytes, since 200 is above 127, so it adds 3.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeUInt32Size(1, code_);
            }
            // String size is tag plus length prefix plus UTF-8 bytes: a desc of "hello" adds 1 + 1
            // + 5 = 7.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getDesc());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeStringSize(3, getThemeID());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeUInt32Size(4, themeVersion_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeStringSize(5, getThemeName());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeUInt32Size(6, enable_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeStringSize(7, getResourceDownLoadUrl());
            }
            // Unknown fields read during parsing are counted too, since writeTo emits them after
            // the known ones.
            size += unknownFields.getSerializedSize();
            // Stored so writeTo callers and length-delimited writers asking again get the cached
            // total.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * <code>optional string themeID = 3;</code>
         */
        @Override
        public String getThemeID() {
            return themeID_;
        }

        /**
         * <code>optional string themeID = 3;</code>
         */
        @Override
        public ByteString
        getThemeIDBytes() {
            return ByteString.copyFromUtf8(themeID_);
        }

        /**
         * <code>optional string themeName = 5;</code>
         */
        @Override
        public String getThemeName() {
            return themeName_;
        }

        /**
         * <code>optional string themeName = 5;</code>
         */
        @Override
        public ByteString
        getThemeNameBytes() {
            return ByteString.copyFromUtf8(themeName_);
        }

        /**
         * <code>optional uint32 themeVersion = 4;</code>
         */
        @Override
        public int getThemeVersion() {
            return themeVersion_;
        }

        /**
         * <code>required uint32 code = 1;</code>
         */
        @Override
        public boolean hasCode() {
            // Presence is read only from the bit, not from the value, so an explicit 0 still
            // counts as present.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>optional string desc = 2;</code>
         */
        @Override
        public boolean hasDesc() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>optional uint32 enable = 6;</code>
         */
        @Override
        public boolean hasEnable() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        /**
         * <code>optional string resourceDownLoadUrl = 7;</code>
         */
        @Override
        public boolean hasResourceDownLoadUrl() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        /**
         * <code>optional string themeID = 3;</code>
         */
        @Override
        public boolean hasThemeID() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>optional string themeName = 5;</code>
         */
        @Override
        public boolean hasThemeName() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * <code>optional uint32 themeVersion = 4;</code>
         */
        @Override
        public boolean hasThemeVersion() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * Writes present fields in ascending field-number order, matching what getSerializedSize
         * counted, so the byte count written equals that size.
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
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getThemeID());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeUInt32(4, themeVersion_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeString(5, getThemeName());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeUInt32(6, enable_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeString(7, getResourceDownLoadUrl());
            }
            // Unknown fields go last and are written unchanged, so data from fields this message
            // does not know about survives a parse and rewrite.
            unknownFields.writeTo(output);
        }

        /**
         * Package-private static bridges let the nested Builder reach the private clear and set
         * methods on its own instance.
         */
        static void resetCode(ThemeVersionResp instance) {
            instance.clearCode();
        }

        static void resetDesc(ThemeVersionResp instance) {
            instance.clearDesc();
        }

        static void resetEnable(ThemeVersionResp instance) {
            instance.clearEnable();
        }

        static void resetResourceDownLoadUrl(ThemeVersionResp instance) {
            instance.clearResourceDownLoadUrl();
        }

        static void resetThemeId(ThemeVersionResp instance) {
            instance.clearThemeID();
        }

        static void resetThemeName(ThemeVersionResp instance) {
            instance.clearThemeName();
        }

        static void resetThemeVersion(ThemeVersionResp instance) {
            instance.clearThemeVersion();
        }

        /**
         * Same bridging for setters; nulls are rejected by the private setter, not here.
         */
        static void assignCode(ThemeVersionResp instance, int value) {
            instance.setCode(value);
        }

        static void assignDesc(ThemeVersionResp instance, String value) {
            instance.setDesc(value);
        }

        static void assignDescBytes(ThemeVersionResp instance, ByteString value) {
            instance.setDescBytes(value);
        }

        static void assignEnable(ThemeVersionResp instance, int value) {
            instance.setEnable(value);
        }

        static void assignResourceDownLoadUrl(ThemeVersionResp instance, String value) {
            instance.setResourceDownLoadUrl(value);
        }

        static void assignResourceDownLoadUrlBytes(ThemeVersionResp instance, ByteString value) {
            instance.setResourceDownLoadUrlBytes(value);
        }

        static void assignThemeId(ThemeVersionResp instance, String value) {
            instance.setThemeID(value);
        }

        static void assignThemeIdBytes(ThemeVersionResp instance, ByteString value) {
            instance.setThemeIDBytes(value);
        }

        static void assignThemeName(ThemeVersionResp instance, String value) {
            instance.setThemeName(value);
        }

        static void assignThemeNameBytes(ThemeVersionResp instance, ByteString value) {
            instance.setThemeNameBytes(value);
        }

        static void assignThemeVersion(ThemeVersionResp instance, int value) {
            instance.setThemeVersion(value);
        }

        /**
         * Package-private alias of getDefaultInstance.
         */
        static ThemeVersionResp defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Same as the single-argument form but hands the registry to the runtime; since no
         * extensions are registered, it has no effect on the fields read here.
         */
        public static ThemeVersionResp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ThemeVersionResp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Decodes a whole byte array as one message; failures surface as
         * InvalidProtocolBufferException.
         */
        public static ThemeVersionResp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ThemeVersionResp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ThemeVersionResp parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ThemeVersionResp parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Copies prototype into a new builder through the merge path, so exactly the fields set in
         * prototype are set in the builder.
         */
        public static ThemeVersionResp.Builder newBuilder(ThemeVersionResp prototype) {
            return (ThemeVersionResp.Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Parses from an existing CodedInputStream, which lets a caller read this message from a
         * stream that carries other data.
         */
        public static ThemeVersionResp parseFrom(CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ThemeVersionResp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Mutable builder holding a private message in the inherited instance field; every setter
         * and clear runs copyOnWrite first so a message already handed out by build() is never
         * changed.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ThemeVersionResp, ThemeVersionResp.Builder> implements
                ThemeVersionRespOrBuilder {
            /**
             * Starts from the shared default instance; copyOnWrite replaces it with a private copy
             * before the first change.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>required uint32 code = 1;</code>
             */
            public ThemeVersionResp.Builder clearCode() {
                // copyOnWrite has to come before the reset; otherwise the change could land on a
                // message that was already built or on the shared default.
                copyOnWrite();
                ThemeVersionResp.resetCode(instance);
                return this;
            }

            /**
             * <code>optional string desc = 2;</code>
             */
            public ThemeVersionResp.Builder clearDesc() {
                copyOnWrite();
                ThemeVersionResp.resetDesc(instance);
                return this;
            }

            /**
             * <code>optional uint32 enable = 6;</code>
             */
            public ThemeVersionResp.Builder clearEnable() {
                copyOnWrite();
                ThemeVersionResp.resetEnable(instance);
                return this;
            }

            /**
             * <code>optional string resourceDownLoadUrl = 7;</code>
             */
            public ThemeVersionResp.Builder clearResourceDownLoadUrl() {
                copyOnWrite();
                ThemeVersionResp.resetResourceDownLoadUrl(instance);
                return this;
            }

            /**
             * <code>optional string themeID = 3;</code>
             */
            public ThemeVersionResp.Builder clearThemeID() {
                copyOnWrite();
                ThemeVersionResp.resetThemeId(instance);
                return this;
            }

            /**
             * <code>optional string themeName = 5;</code>
             */
            public ThemeVersionResp.Builder clearThemeName() {
                copyOnWrite();
                ThemeVersionResp.resetThemeName(instance);
                return this;
            }

            /**
             * <code>optional uint32 themeVersion = 4;</code>
             */
            public ThemeVersionResp.Builder clearThemeVersion() {
                copyOnWrite();
                ThemeVersionResp.resetThemeVersion(instance);
                return this;
            }

            /**
             * <code>required uint32 code = 1;</code>
             */
            @Override
            public int getCode() {
                // Reads go straight to the current instance without copying, since reading changes
                // nothing.
                return instance.getCode();
            }

            /**
             * <code>optional string desc = 2;</code>
             */
            @Override
            public String getDesc() {
                return instance.getDesc();
            }

            /**
             * <code>optional string desc = 2;</code>
             */
            @Override
            public ByteString
            getDescBytes() {
                return instance.getDescBytes();
            }

            /**
             * <code>optional uint32 enable = 6;</code>
             */
            @Override
            public int getEnable() {
                return instance.getEnable();
            }

            /**
             * <code>optional string resourceDownLoadUrl = 7;</code>
             */
            @Override
            public String getResourceDownLoadUrl() {
                return instance.getResourceDownLoadUrl();
            }

            /**
             * <code>optional string resourceDownLoadUrl = 7;</code>
             */
            @Override
            public ByteString
            getResourceDownLoadUrlBytes() {
                return instance.getResourceDownLoadUrlBytes();
            }

            /**
             * <code>optional string themeID = 3;</code>
             */
            @Override
            public String getThemeID() {
                return instance.getThemeID();
            }

            /**
             * <code>optional string themeID = 3;</code>
             */
            @Override
            public ByteString
            getThemeIDBytes() {
                return instance.getThemeIDBytes();
            }

            /**
             * <code>optional string themeName = 5;</code>
             */
            @Override
            public String getThemeName() {
                return instance.getThemeName();
            }

            /**
             * <code>optional string themeName = 5;</code>
             */
            @Override
            public ByteString
            getThemeNameBytes() {
                return instance.getThemeNameBytes();
            }

            /**
             * <code>optional uint32 themeVersion = 4;</code>
             */
            @Override
            public int getThemeVersion() {
                return instance.getThemeVersion();
            }

            /**
             * <code>required uint32 code = 1;</code>
             */
            @Override
            public boolean hasCode() {
                return instance.hasCode();
            }

            /**
             * <code>optional string desc = 2;</code>
             */
            @Override
            public boolean hasDesc() {
                return instance.hasDesc();
            }

            /**
             * <code>optional uint32 enable = 6;</code>
             */
            @Override
            public boolean hasEnable() {
                return instance.hasEnable();
            }

            /**
             * <code>optional string resourceDownLoadUrl = 7;</code>
             */
            @Override
            public boolean hasResourceDownLoadUrl() {
                return instance.hasResourceDownLoadUrl();
            }

            /**
             * <code>optional string themeID = 3;</code>
             */
            @Override
            public boolean hasThemeID() {
                return instance.hasThemeID();
            }

            /**
             * <code>optional string themeName = 5;</code>
             */
            @Override
            public boolean hasThemeName() {
                return instance.hasThemeName();
            }

            /**
             * <code>optional uint32 themeVersion = 4;</code>
             */
            @Override
            public boolean hasThemeVersion() {
                return instance.hasThemeVersion();
            }

            /**
             * <code>required uint32 code = 1;</code>
             */
            public ThemeVersionResp.Builder setCode(int value) {
                // Returns this so calls can be chained; build() rejects the result if code was
                // never set, because code is required.
                copyOnWrite();
                ThemeVersionResp.assignCode(instance, value);
                return this;
            }

            /**
             * <code>optional string desc = 2;</code>
             */
            public ThemeVersionResp.Builder setDesc(
                    String value) {
                // A null value throws NullPointerException from the private setter after
                // copyOnWrite has run, leaving the field as it was.
                copyOnWrite();
                ThemeVersionResp.assignDesc(instance, value);
                return this;
            }

            /**
             * <code>optional string desc = 2;</code>
             */
            public ThemeVersionResp.Builder setDescBytes(
                    ByteString value) {
                copyOnWrite();
                ThemeVersionResp.assignDescBytes(instance, value);
                return this;
            }

            /**
             * <code>optional uint32 enable = 6;</code>
             */
            public ThemeVersionResp.Builder setEnable(int value) {
                copyOnWrite();
                ThemeVersionResp.assignEnable(instance, value);
                return this;
            }

            /**
             * <code>optional string resourceDownLoadUrl = 7;</code>
             */
            public ThemeVersionResp.Builder setResourceDownLoadUrl(
                    String value) {
                copyOnWrite();
                ThemeVersionResp.assignResourceDownLoadUrl(instance, value);
                return this;
            }

            /**
             * <code>optional string resourceDownLoadUrl = 7;</code>
             */
            public ThemeVersionResp.Builder setResourceDownLoadUrlBytes(
                    ByteString value) {
                copyOnWrite();
                ThemeVersionResp.assignResourceDownLoadUrlBytes(instance, value);
                return this;
            }

            /**
             * <code>optional string themeID = 3;</code>
             */
            public ThemeVersionResp.Builder setThemeID(
                    String value) {
                copyOnWrite();
                ThemeVersionResp.assignThemeId(instance, value);
                return this;
            }

            /**
             * <code>optional string themeID = 3;</code>
             */
            public ThemeVersionResp.Builder setThemeIDBytes(
                    ByteString value) {
                copyOnWrite();
                ThemeVersionResp.assignThemeIdBytes(instance, value);
                return this;
            }

            /**
             * <code>optional string themeName = 5;</code>
             */
            public ThemeVersionResp.Builder setThemeName(
                    String value) {
                copyOnWrite();
                ThemeVersionResp.assignThemeName(instance, value);
                return this;
            }

            /**
             * <code>optional string themeName = 5;</code>
             */
            public ThemeVersionResp.Builder setThemeNameBytes(
                    ByteString value) {
                copyOnWrite();
                ThemeVersionResp.assignThemeNameBytes(instance, value);
                return this;
            }

            /**
             * <code>optional uint32 themeVersion = 4;</code>
             */
            public ThemeVersionResp.Builder setThemeVersion(int value) {
                copyOnWrite();
                ThemeVersionResp.assignThemeVersion(instance, value);
                return this;
            }
        }
    }

    /**
     * Read-only view shared by ThemeVersionReq and its Builder.
     */
    public interface ThemeVersionReqOrBuilder extends
            MessageLiteOrBuilder {

        String getThemeID();

        ByteString
        getThemeIDBytes();

        int getThemeVersion();

        boolean hasThemeID();

        boolean hasThemeVersion();
    }

    /**
     * Request message with two optional fields; its field numbers differ from the response's,
     * where themeID is 3 and themeVersion is 4, so the two messages are not wire-compatible with
     * each other.
     */
    public static final class ThemeVersionReq extends
            GeneratedMessageLite<ThemeVersionReq, ThemeVersionReq.Builder>
            implements ThemeVersionReqOrBuilder {
        /**
         * <code>optional string themeID = 1;</code>
         */
        public static final int THEMEID_FIELD_NUMBER = 1;
        /**
         * <code>optional uint32 themeVersion = 2;</code>
         */
        public static final int THEMEVERSION_FIELD_NUMBER = 2;
        private static final ThemeVersionReq DEFAULT_INSTANCE;
        private static volatile Parser<ThemeVersionReq> PARSER;

        static {
            DEFAULT_INSTANCE = new ThemeVersionReq();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Presence bits: 0x01 themeID, 0x02 themeVersion.
         */
        private int bitField0_;
        private int themeVersion_;
        private String themeID_;

        /**
         * themeID starts as a non-null empty string so getters and size computation never meet
         * null.
         */
        private ThemeVersionReq() {
            themeID_ = "";
        }

        /**
         * Clears the bit and restores the default instance's value, so a cleared field reads the
         * same as one never set.
         */
        private void clearThemeID() {
            bitField0_ = (bitField0_ & ~0x00000001);
            themeID_ = getDefaultInstance().getThemeID();
        }

        private void clearThemeVersion() {
            bitField0_ = (bitField0_ & ~0x00000002);
            themeVersion_ = 0;
        }

        public static ThemeVersionReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ThemeVersionReq.Builder newBuilder() {
            return (ThemeVersionReq.Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static ThemeVersionReq parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ThemeVersionReq parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<ThemeVersionReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * The null check comes first, so a rejected call leaves the presence bit and the previous
         * value unchanged.
         */
        private void setThemeID(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ = (bitField0_ | 0x00000001);
            themeID_ = value;
        }

        private void setThemeIDBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ = (bitField0_ | 0x00000001);
            themeID_ = value.toStringUtf8();
        }

        private void setThemeVersion(int value) {
            bitField0_ = (bitField0_ | 0x00000002);
            themeVersion_ = value;
        }

        /**
         * Runtime entry point for this message, working as in the response but without required
         * fields.
         */
        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0,
                Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ThemeVersionReq();
                // With no required fields, every request counts as initialized, so no cache is
                // needed and any non-null object is returned.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new ThemeVersionReq.Builder();
                // With the merge visitor, fields set in other replace this one's values; unset
                // fields in other leave this message unchanged.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ThemeVersionReq other = (ThemeVersionReq) arg1;
                    themeID_ = visitor.visitString(
                            hasThemeID(), themeID_, other.hasThemeID(), other.themeID_);
                    themeVersion_ = visitor.visitInt(
                            hasThemeVersion(), themeVersion_, other.hasThemeVersion(), other.themeVersion_);
                    // Only a merge combines presence bits; other visitors leave them alone.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tag and value pairs until end of input or an end-group tag; a repeated
                // field keeps the last value read.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!parseUnknownField(
                                            tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Field 1, length-delimited: (1 << 3) | 2 = 10.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    themeID_ = s;
                                    break;
                                }
                                // Field 2 as varint: (2 << 3) | 0 = 16; values above 2147483647
                                // read back as negative ints.
                                case 16: {
                                    bitField0_ |= 0x00000002;
                                    themeVersion_ = input.readUInt32();
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors are wrapped in a RuntimeException because dynamicMethod
                            // declares no checked exceptions; the partly read message goes with
                            // it.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // Reached by falling through from the merge loop when it ends, as well as
                // directly.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // Same double-checked lazy creation as the response parser, locked on this class.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (ThemeVersionReq.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new GeneratedMessageLite.DefaultInstanceBasedParser<ThemeVersionReq>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Example: themeID "t1" and themeVersion 3 give (1 + 1 + 2) + (1 + 1) = 6 bytes, plus any
         * unknown fields.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeStringSize(1, getThemeID());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeUInt32Size(2, themeVersion_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * <code>optional string themeID = 1;</code>
         */
        @Override
        public String getThemeID() {
            return themeID_;
        }

        /**
         * <code>optional string themeID = 1;</code>
         */
        @Override
        public ByteString
        getThemeIDBytes() {
            return ByteString.copyFromUtf8(themeID_);
        }

        /**
         * <code>optional uint32 themeVersion = 2;</code>
         */
        @Override
        public int getThemeVersion() {
            return themeVersion_;
        }

        /**
         * <code>optional string themeID = 1;</code>
         */
        @Override
        public boolean hasThemeID() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>optional uint32 themeVersion = 2;</code>
         */
        @Override
        public boolean hasThemeVersion() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Writes themeID then themeVersion, each only when its bit is set, matching
         * getSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getThemeID());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeUInt32(2, themeVersion_);
            }
            unknownFields.writeTo(output);
        }

        /**
         * Static bridges through which the Builder reaches the private clear and set methods.
         */
        static void resetThemeId(ThemeVersionReq instance) {
            instance.clearThemeID();
        }

        static void resetThemeVersion(ThemeVersionReq instance) {
            instance.clearThemeVersion();
        }

        static void assignThemeId(ThemeVersionReq instance, String value) {
            instance.setThemeID(value);
        }

        static void assignThemeIdBytes(ThemeVersionReq instance, ByteString value) {
            instance.setThemeIDBytes(value);
        }

        static void assignThemeVersion(ThemeVersionReq instance, int value) {
            instance.setThemeVersion(value);
        }

        static ThemeVersionReq defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ThemeVersionReq parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ThemeVersionReq parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ThemeVersionReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ThemeVersionReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ThemeVersionReq parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ThemeVersionReq parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Builds a copy by merging prototype into a fresh builder, so only the fields set in
         * prototype are set.
         */
        public static ThemeVersionReq.Builder newBuilder(ThemeVersionReq prototype) {
            return (ThemeVersionReq.Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static ThemeVersionReq parseFrom(CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ThemeVersionReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Mutable builder for the request; each change runs copyOnWrite before editing so built
         * messages stay unchanged.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ThemeVersionReq, ThemeVersionReq.Builder> implements
                ThemeVersionReqOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>optional string themeID = 1;</code>
             */
            public ThemeVersionReq.Builder clearThemeID() {
                // copyOnWrite must precede the reset so the shared default or an already built
                // message is never changed.
                copyOnWrite();
                ThemeVersionReq.resetThemeId(instance);
                return this;
            }

            /**
             * <code>optional uint32 themeVersion = 2;</code>
             */
            public ThemeVersionReq.Builder clearThemeVersion() {
                copyOnWrite();
                ThemeVersionReq.resetThemeVersion(instance);
                return this;
            }

            /**
             * <code>optional string themeID = 1;</code>
             */
            @Override
            public String getThemeID() {
                return instance.getThemeID();
            }

            /**
             * <code>optional string themeID = 1;</code>
             */
            @Override
            public ByteString
            getThemeIDBytes() {
                return instance.getThemeIDBytes();
            }

            /**
             * <code>optional uint32 themeVersion = 2;</code>
             */
            @Override
            public int getThemeVersion() {
                return instance.getThemeVersion();
            }

            /**
             * <code>optional string themeID = 1;</code>
             */
            @Override
            public boolean hasThemeID() {
                return instance.hasThemeID();
            }

            /**
             * <code>optional uint32 themeVersion = 2;</code>
             */
            @Override
            public boolean hasThemeVersion() {
                return instance.hasThemeVersion();
            }

            /**
             * <code>optional string themeID = 1;</code>
             */
            public ThemeVersionReq.Builder setThemeID(
                    String value) {
                // Null is rejected by the private setter with NullPointerException; otherwise the
                // bit is set and this builder is returned for chaining.
                copyOnWrite();
                ThemeVersionReq.assignThemeId(instance, value);
                return this;
            }

            /**
             * <code>optional string themeID = 1;</code>
             */
            public ThemeVersionReq.Builder setThemeIDBytes(
                    ByteString value) {
                copyOnWrite();
                ThemeVersionReq.assignThemeIdBytes(instance, value);
                return this;
            }

            /**
             * <code>optional uint32 themeVersion = 2;</code>
             */
            public ThemeVersionReq.Builder setThemeVersion(int value) {
                // Sets the value and its presence bit, so even 0 is written out as field 2.
                copyOnWrite();
                ThemeVersionReq.assignThemeVersion(instance, value);
                return this;
            }
        }
    }
}
