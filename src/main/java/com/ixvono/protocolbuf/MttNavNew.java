/*
 * Defines protocol-buffer-lite message types and their builders: a recursive item message (NavNew)
 * that nests lists of itself, a request carrying one integer (NavReq), a response with a code, a
 * description and a list of items (NavResp), an edit request with a list of items and a platform
 * string (EditNavReq), and an edit response with a code and a description (EditNavResp). Each
 * message keeps one bit per singular field in bitField0_ to record presence, and its setters are
 * private. Its Builder reaches those setters through package-private static helpers, and calls
 * copyOnWrite first. The library drives parsing, merging, required-field checks, freezing and
 * parser creation through each class's dynamicMethod switch. Serialization runs through writeTo
 * and getSerializedSize, which walk the fields in the same order.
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

/**
 * Holder for the message classes and their read-only interfaces; it has no state of its own.
 */
public final class MttNavNew
{
    /**
     * The private constructor keeps the holder from being instantiated, because every member is
     * static or a nested type.
     */
    private MttNavNew() {}

    /**
     * The body is empty, so a registry passed in is left unchanged; none of the messages here
     * declare extensions.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {}

    /**
     * Read-only view shared by NavNew and NavNew.Builder, so code can read either one without
     * knowing which it has. Singular fields come with a has method that reports presence. Repeated
     * fields expose a list, an indexed getter and a count instead, and their presence is just a
     * non-zero size.
     */
    public interface NavNewOrBuilder
            extends MessageLiteOrBuilder
    {
        boolean hasId();
        int getId();

        boolean hasType();
        int getType();

        boolean hasText();
        String getText();
        ByteString getTextBytes();

        boolean hasFixed();
        int getFixed();

        boolean hasDirectType();
        int getDirectType();

        /**
         * The submenu entries are NavNew values themselves, which is what lets one message
         * describe a tree of any depth.
         */
        List<NavNew> getSubmenuList();
        NavNew getSubmenu(int index);
        int getSubmenuCount();

        /**
         * Picture URLs are kept as Strings. The ByteString variant re-encodes an element as UTF-8
         * whenever it is asked for.
         */
        List<String> getPictureUrlList();
        String getPictureUrl(int index);
        ByteString getPictureUrlBytes(int index);
        int getPictureUrlCount();

        boolean hasUrl();
        String getUrl();
        ByteString getUrlBytes();

        boolean hasVersion();
        String getVersion();
        ByteString getVersionBytes();

        boolean hasPlatform();
        String getPlatform();
        ByteString getPlatformBytes();

        /**
         * Presence and value are separate for the boolean field: hasActivated can be true while
         * getActivated returns false.
         */
        boolean hasActivated();
        boolean getActivated();
    }

    /**
     * Immutable-once-built message whose fields mirror NavNewOrBuilder. It is read through public
     * getters, changed only through its Builder, and written and read in the protobuf wire format.
     * Its submenu list holds further NavNew instances, so the checks, size computations and writes
     * below all recurse into the children.
     */
    public static final class NavNew extends GeneratedMessageLite<NavNew, NavNew.Builder> implements NavNewOrBuilder
    {
        /**
         * The shared parser is created lazily in the GET_PARSER branch of dynamicMethod. It is
         * volatile because that branch uses double-checked locking, and a second thread must see a
         * fully built parser.
         */
        private static volatile Parser<NavNew> PARSER;
        /**
         * Set once in the static block at the end of the class and frozen there. The parse
         * methods, the builders and the clear methods for string fields all start from or read
         * this instance.
         */
        private static final NavNew DEFAULT_INSTANCE;
        /**
         * Presence bits, one per singular field in declaration order: id 0x1, type 0x2, text 0x4,
         * fixed 0x8, directType 0x10, url 0x20, version 0x40, platform 0x80, activated 0x100.
         * Repeated fields get no bit, so url, which is field 8, uses the sixth bit rather than the
         * eighth.
         */
        private int bitField0_;
        /**
         * Each field-number constant is the number used in the wire tags. A tag is (number << 3) |
         * wireType, so field 1 with varint wire type 0 gives tag 8 in MERGE_FROM_STREAM.
         */
        public static final int ID_FIELD_NUMBER = 1;
        private int id_;
        public static final int TYPE_FIELD_NUMBER = 2;
        private int type_;
        public static final int TEXT_FIELD_NUMBER = 3;
        private String text_;
        public static final int FIXED_FIELD_NUMBER = 4;
        private int fixed_;
        public static final int DIRECTTYPE_FIELD_NUMBER = 5;
        private int directType_;
        public static final int SUBMENU_FIELD_NUMBER = 6;
        /**
         * The child list starts as the library's shared empty list. ensureSubmenuIsMutable swaps
         * in a private mutable copy before the first change.
         */
        private Internal.ProtobufList<NavNew> submenu_;
        public static final int PICTUREURL_FIELD_NUMBER = 7;
        /**
         * Each element becomes its own field-7 record on the wire, in list order.
         */
        private Internal.ProtobufList<String> pictureUrl_;
        public static final int URL_FIELD_NUMBER = 8;
        private String url_;
        public static final int VERSION_FIELD_NUMBER = 9;
        private String version_;
        public static final int PLATFORM_FIELD_NUMBER = 10;
        private String platform_;
        public static final int ACTIVATED_FIELD_NUMBER = 11;
        private boolean activated_;
        /**
         * Cached result of the required-field check: -1 means not computed yet, 0 means known to
         * be missing something, and 1 means known to be complete. Only the IS_INITIALIZED branch
         * writes it, and only when the caller asks for memoization.
         */
        private byte memoizedIsInitialized;

        /**
         * Strings start as "" rather than null, so getText, getUrl and the other string getters
         * never return null for an unset field. Lists start as the shared empty list, which every
         * list mutator copies before writing.
         */
        private NavNew()
        {
            memoizedIsInitialized = -1;
            text_ = "";
            submenu_ = GeneratedMessageLite.emptyProtobufList();
            pictureUrl_ = GeneratedMessageLite.emptyProtobufList();
            url_ = "";
            version_ = "";
            platform_ = "";
        }

        public boolean hasId()
        {
            // Masks bit 0 of the presence word. getId returns 0 both when unset and when
            // explicitly set to 0, so this is the only way to tell those two cases apart.
            return (bitField0_ & 0x1) == 1;
        }

        public int getId()
        {
            return id_;
        }

        /**
         * Private, so the only caller is setIdOf, which the Builder uses after copyOnWrite.
         * Setting the bit first is what makes writeTo emit the field even when the value is 0.
         */
        private void setId(int value)
        {
            bitField0_ |= 0x1;
            id_ = value;
        }

        private void clearId()
        {
            // 0xFFFFFFFE equals ~0x1, so only bit 0 is dropped and the other presence bits
            // survive. Resetting the value as well means a cleared field reads 0 and is left out
            // of writeTo and getSerializedSize.
            bitField0_ &= 0xFFFFFFFE;
            id_ = 0;
        }

        public boolean hasType()
        {
            // Bit 0x2 belongs to type. The result equals 2 only when that bit is set, because the
            // AND zeroes every other bit.
            return (bitField0_ & 0x2) == 2;
        }

        public int getType()
        {
            return type_;
        }

        /**
         * Any int is accepted. On the wire it is sent as an unsigned varint, so a negative value
         * takes five bytes.
         */
        private void setType(int value)
        {
            bitField0_ |= 0x2;
            type_ = value;
        }

        private void clearType()
        {
            // 0xFFFFFFFD is ~0x2, so only the type bit is cleared.
            bitField0_ &= 0xFFFFFFFD;
            type_ = 0;
        }

        public boolean hasText()
        {
            // Text is optional. IS_INITIALIZED does not check this bit, so a message without text
            // still passes the required-field check.
            return (bitField0_ & 0x4) == 4;
        }

        public String getText()
        {
            return text_;
        }

        public ByteString getTextBytes()
        {
            // Encodes text_ as UTF-8 on every call. The result is not cached, so a caller that
            // needs the bytes repeatedly should keep the returned ByteString.
            return ByteString.copyFromUtf8(text_);
        }

        private void setText(String value)
        {
            // The null check comes before the bit is set, so a rejected call leaves both presence
            // and value as they were.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x4;
            text_ = value;
        }

        private void setTextBytes(ByteString value)
        {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x4;
            // Only the decoded String is kept. A later getTextBytes re-encodes it rather than
            // returning these bytes.
            text_ = value.toStringUtf8();
        }

        private void clearText()
        {
            bitField0_ &= 0xFFFFFFFB;
            // Resets to the default instance's text, which the constructor made "", so a cleared
            // field reads as an empty string and never as null.
            text_ = getDefaultInstance().getText();
        }

        public boolean hasFixed()
        {
            // Bit 0x8 marks fixed, one of the five singular fields that IS_INITIALIZED requires.
            return (bitField0_ & 0x8) == 8;
        }

        public int getFixed()
        {
            return fixed_;
        }

        /**
         * Sets bit 0x8 and stores the value unchanged. Any int is allowed, and it is written as an
         * unsigned varint.
         */
        private void setFixed(int value)
        {
            bitField0_ |= 0x8;
            fixed_ = value;
        }

        private void clearFixed()
        {
            // 0xFFFFFFF7 is ~0x8. Clearing a required field makes the required-field check fail
            // until it is set again.
            bitField0_ &= 0xFFFFFFF7;
            fixed_ = 0;
        }

        public boolean hasDirectType()
        {
            // 0x10 is 16, the fifth presence bit, and it is also required by the required-field
            // check.
            return (bitField0_ & 0x10) == 16;
        }

        public int getDirectType()
        {
            return directType_;
        }

        private void setDirectType(int value)
        {
            bitField0_ |= 0x10;
            directType_ = value;
        }

        private void clearDirectType()
        {
            // 0xFFFFFFEF is ~0x10, so only the directType bit is dropped.
            bitField0_ &= 0xFFFFFFEF;
            directType_ = 0;
        }

        public List<NavNew> getSubmenuList()
        {
            // Returns the internal list itself, not a copy. Once MAKE_IMMUTABLE has run on a
            // message its list rejects changes, and the Builder additionally wraps the list as
            // unmodifiable.
            return submenu_;
        }

        /**
         * Same list as getSubmenuList, typed through the shared read interface.
         */
        public List<? extends NavNewOrBuilder> getSubmenuOrBuilderList()
        {
            return submenu_;
        }

        public int getSubmenuCount()
        {
            // Zero when no submenu entry has been added, which is also the state after
            // clearSubmenu.
            return submenu_.size();
        }

        public NavNew getSubmenu(int index)
        {
            // Valid indexes run from 0 to getSubmenuCount() - 1. Any other index makes the list
            // throw IndexOutOfBoundsException.
            return (NavNew) submenu_.get(index);
        }

        public NavNewOrBuilder getSubmenuOrBuilder(int index)
        {
            return (NavNewOrBuilder) submenu_.get(index);
        }

        /**
         * Copy-on-first-write for the child list. The starting empty list is shared, and a list
         * frozen by MAKE_IMMUTABLE rejects changes, so the list is replaced with a mutable copy
         * whenever it is not modifiable. Every list mutator below calls this before touching
         * submenu_.
         */
        private void ensureSubmenuIsMutable()
        {
            if (!submenu_.isModifiable()) {
                submenu_ = GeneratedMessageLite.mutableCopy(submenu_);
            }
        }

        /**
         * Replaces an existing element, so the index must already exist. A null value is rejected
         * before the list is copied.
         */
        private void setSubmenu(int index, NavNew value)
        {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureSubmenuIsMutable();
            submenu_.set(index, value);
        }

        /**
         * build() on the passed builder makes the library throw when that child lacks any of its
         * required fields, so an incomplete child is never stored.
         */
        private void setSubmenu(int index, Builder builderForValue)
        {
            ensureSubmenuIsMutable();
            submenu_.set(index, builderForValue.build());
        }

        /**
         * Appends at the end. A null value is rejected before any copy is made.
         */
        private void addSubmenu(NavNew value)
        {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureSubmenuIsMutable();
            submenu_.add(value);
        }

        /**
         * Inserts at the index and moves later elements up by one. An index equal to the current
         * size appends.
         */
        private void addSubmenu(int index, NavNew value)
        {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureSubmenuIsMutable();
            submenu_.add(index, value);
        }

        private void addSubmenu(Builder builderForValue)
        {
            ensureSubmenuIsMutable();
            // Builds the child first and then appends it. Later changes to builderForValue do not
            // affect the element stored here.
            submenu_.add(builderForValue.build());
        }

        private void addSubmenu(int index, Builder builderForValue)
        {
            ensureSubmenuIsMutable();
            // Same as the indexed insert above, but with a child built from a builder.
            submenu_.add(index, builderForValue.build());
        }

        /**
         * Makes the list mutable first, then lets the library append every element of values in
         * iteration order.
         */
        private void addAllSubmenu(Iterable<? extends NavNew> values)
        {
            ensureSubmenuIsMutable();
            AbstractMessageLite.addAll(values, submenu_);
        }

        /**
         * Swaps in the shared empty list instead of clearing in place, so a list still held
         * elsewhere keeps its elements. The next add copies it again through
         * ensureSubmenuIsMutable.
         */
        private void clearSubmenu()
        {
            submenu_ = GeneratedMessageLite.emptyProtobufList();
        }

        /**
         * Removes one element and moves later elements down by one, so the indexes of the
         * remaining entries change.
         */
        private void removeSubmenu(int index)
        {
            ensureSubmenuIsMutable();
            submenu_.remove(index);
        }

        /**
         * The returned list is the same object the message holds, and is frozen once the message
         * is immutable.
         */
        public List<String> getPictureUrlList()
        {
            return pictureUrl_;
        }

        public int getPictureUrlCount()
        {
            return pictureUrl_.size();
        }

        public String getPictureUrl(int index)
        {
            // The cast is needed because the element type is erased at this point. Valid indexes
            // run from 0 to getPictureUrlCount() - 1.
            return (String) pictureUrl_.get(index);
        }

        public ByteString getPictureUrlBytes(int index)
        {
            // Re-encodes the chosen element as UTF-8 on every call.
            return ByteString.copyFromUtf8((String) pictureUrl_.get(index));
        }

        /**
         * Same copy-on-first-write rule as ensureSubmenuIsMutable, applied to the picture URL
         * list.
         */
        private void ensurePictureUrlIsMutable()
        {
            if (!pictureUrl_.isModifiable()) {
                pictureUrl_ = GeneratedMessageLite.mutableCopy(pictureUrl_);
            }
        }

        /**
         * Replaces the element at an existing index. Null is rejected before the list is copied.
         */
        private void setPictureUrl(int index, String value)
        {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePictureUrlIsMutable();
            pictureUrl_.set(index, value);
        }

        /**
         * Appends after a null check. Duplicate URLs are allowed and are kept in order.
         */
        private void addPictureUrl(String value)
        {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePictureUrlIsMutable();
            pictureUrl_.add(value);
        }

        /**
         * The bytes are decoded to a String before they are stored, so getPictureUrlBytes later
         * re-encodes that String.
         */
        private void addPictureUrlBytes(ByteString value)
        {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePictureUrlIsMutable();
            pictureUrl_.add(value.toStringUtf8());
        }

        /**
         * Appends every value in iteration order after making the list mutable.
         */
        private void addAllPictureUrl(Iterable<String> values)
        {
            ensurePictureUrlIsMutable();
            AbstractMessageLite.addAll(values, pictureUrl_);
        }

        /**
         * Clears by replacing the list with the shared empty one rather than emptying it in place.
         */
        private void clearPictureUrl()
        {
            pictureUrl_ = GeneratedMessageLite.emptyProtobufList();
        }

        public boolean hasUrl()
        {
            // 0x20 is url's bit even though url is field 8, because the two repeated fields
            // between directType and url take no bits.
            return (bitField0_ & 0x20) == 32;
        }

        public String getUrl()
        {
            return url_;
        }

        /**
         * Encodes url_ as UTF-8 on every call.
         */
        public ByteString getUrlBytes()
        {
            return ByteString.copyFromUtf8(url_);
        }

        /**
         * Sets bit 0x20 only after the null check, so a rejected value leaves the message
         * unchanged.
         */
        private void setUrl(String value)
        {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x20;
            url_ = value;
        }

        /**
         * The bytes are decoded to a String before storing, so the original bytes are not kept.
         */
        private void setUrlBytes(ByteString value)
        {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x20;
            url_ = value.toStringUtf8();
        }

        /**
         * 0xFFFFFFDF is ~0x20. The value falls back to the default instance's "".
         */
        private void clearUrl()
        {
            bitField0_ &= 0xFFFFFFDF;
            url_ = getDefaultInstance().getUrl();
        }

        public boolean hasVersion()
        {
            // 0x40 is the seventh presence bit and belongs to version, field 9.
            return (bitField0_ & 0x40) == 64;
        }

        public String getVersion()
        {
            return version_;
        }

        public ByteString getVersionBytes()
        {
            return ByteString.copyFromUtf8(version_);
        }

        /**
         * Null is rejected before bit 0x40 is set.
         */
        private void setVersion(String value)
        {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x40;
            version_ = value;
        }

        /**
         * Decodes the bytes as UTF-8 and stores the resulting String.
         */
        private void setVersionBytes(ByteString value)
        {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x40;
            version_ = value.toStringUtf8();
        }

        /**
         * 0xFFFFFFBF is ~0x40. The value resets to the default "".
         */
        private void clearVersion()
        {
            bitField0_ &= 0xFFFFFFBF;
            version_ = getDefaultInstance().getVersion();
        }

        public boolean hasPlatform()
        {
            // 0x80 is the eighth presence bit and belongs to platform, field 10.
            return (bitField0_ & 0x80) == 128;
        }

        public String getPlatform()
        {
            return platform_;
        }

        public ByteString getPlatformBytes()
        {
            return ByteString.copyFromUtf8(platform_);
        }

        /**
         * Null is rejected before bit 0x80 is set.
         */
        private void setPlatform(String value)
        {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x80;
            platform_ = value;
        }

        /**
         * Decodes the bytes as UTF-8 and stores the resulting String.
         */
        private void setPlatformBytes(ByteString value)
        {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x80;
            platform_ = value.toStringUtf8();
        }

        /**
         * 0xFFFFFF7F is ~0x80. The value resets to the default "".
         */
        private void clearPlatform()
        {
            bitField0_ &= 0xFFFFFF7F;
            platform_ = getDefaultInstance().getPlatform();
        }

        public boolean hasActivated()
        {
            // 0x100 is 256, the ninth and highest bit in use. It is also one of the fields that
            // IS_INITIALIZED requires.
            return (bitField0_ & 0x100) == 256;
        }

        public boolean getActivated()
        {
            return activated_;
        }

        /**
         * Storing false still sets the bit, so the field is written and passes the required-field
         * check.
         */
        private void setActivated(boolean value)
        {
            bitField0_ |= 0x100;
            activated_ = value;
        }

        /**
         * 0xFFFFFEFF is ~0x100. activated_ goes back to false and the field becomes absent.
         */
        private void clearActivated()
        {
            bitField0_ &= 0xFFFFFEFF;
            activated_ = false;
        }

        /**
         * Writes each present singular field and every list element in ascending field-number
         * order, then the unknown fields kept from parsing. It must visit exactly what
         * getSerializedSize counts, because the library sizes the output from that count.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException
        {
            if ((bitField0_ & 0x1) == 1) {
                // Field 1 as an unsigned varint. For example, id 300 becomes tag byte 8 followed
                // by the two varint bytes of 300.
                output.writeUInt32(1, this.id_);
            }
            if ((bitField0_ & 0x2) == 2) {
                output.writeUInt32(2, this.type_);
            }
            if ((bitField0_ & 0x4) == 4) {
                // Field 3 as a length-delimited UTF-8 string: tag 26, then a length varint, then
                // the bytes.
                output.writeString(3, getText());
            }
            if ((bitField0_ & 0x8) == 8) {
                output.writeUInt32(4, this.fixed_);
            }
            if ((bitField0_ & 0x10) == 16) {
                output.writeUInt32(5, this.directType_);
            }
            for (int i = 0; i < this.submenu_.size(); i++) {
                // Each child is written as a nested length-delimited record with tag 50, and its
                // writeTo recurses into its own submenus.
                output.writeMessage(6, this.submenu_.get(i));
            }
            for (int i = 0; i < this.pictureUrl_.size(); i++) {
                // Each URL is written as a separate field-7 record rather than as one packed
                // block, and that is why getSerializedSize adds one tag byte per element.
                output.writeString(7, (String)this.pictureUrl_.get(i));
            }
            if ((bitField0_ & 0x20) == 32) {
                output.writeString(8, getUrl());
            }
            if ((bitField0_ & 0x40) == 64) {
                output.writeString(9, getVersion());
            }
            if ((bitField0_ & 0x80) == 128) {
                output.writeString(10, getPlatform());
            }
            if ((bitField0_ & 0x100) == 256) {
                // Field 11 as a one-byte varint, 0 or 1.
                output.writeBool(11, this.activated_);
            }
            // Replays the fields that MERGE_FROM_STREAM could not match, so they survive a
            // parse-and-write round trip.
            this.unknownFields.writeTo(output);
        }

        /**
         * Returns the exact number of bytes writeTo will produce, computing it once and caching it
         * in memoizedSerializedSize.
         */
        public int getSerializedSize()
        {
            int size = this.memoizedSerializedSize;
            // The library starts the cache at -1. Any other value is a size computed earlier and
            // is returned as is.
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x1) == 1) {
                // One tag byte plus the varint length of the value. For id 300 that is 1 + 2 = 3
                // bytes, and for a negative id it is 1 + 5 = 6.
                size += CodedOutputStream.computeUInt32Size(1, this.id_);
            }
            if ((bitField0_ & 0x2) == 2) {
                size += CodedOutputStream.computeUInt32Size(2, this.type_);
            }
            if ((bitField0_ & 0x4) == 4) {
                // Tag, length varint and UTF-8 bytes. For text "abc" that is 1 + 1 + 3 = 5 bytes.
                size += CodedOutputStream.computeStringSize(3, getText());
            }
            if ((bitField0_ & 0x8) == 8) {
                size += CodedOutputStream.computeUInt32Size(4, this.fixed_);
            }
            if ((bitField0_ & 0x10) == 16) {
                size += CodedOutputStream.computeUInt32Size(5, this.directType_);
            }
            for (int i = 0; i < this.submenu_.size(); i++) {
                // Each child counts as tag plus length varint plus the child's own serialized
                // size, which it computes and caches recursively.
                size += CodedOutputStream.computeMessageSize(6, this.submenu_.get(i));
            }
            // Sums only the length prefix and bytes of each URL, leaving out the tags.
            int dataSize = 0;
            for (int i = 0; i < this.pictureUrl_.size(); i++) {
                dataSize += CodedOutputStream.computeStringSizeNoTag((String)this.pictureUrl_.get(i));
            }
            // Adds one tag byte per element, since tag 58 is below 128 and fits in a single varint
            // byte. For ["ab", "cde"], dataSize is (1+2) + (1+3) = 7, and the total added is 7 + 2
            // = 9.
            size = size + dataSize + getPictureUrlList().size() * 1;
            if ((bitField0_ & 0x20) == 32) {
                size += CodedOutputStream.computeStringSize(8, getUrl());
            }
            if ((bitField0_ & 0x40) == 64) {
                size += CodedOutputStream.computeStringSize(9, getVersion());
            }
            if ((bitField0_ & 0x80) == 128) {
                size += CodedOutputStream.computeStringSize(10, getPlatform());
            }
            if ((bitField0_ & 0x100) == 256) {
                // Always 2 bytes: tag 88 and a single value byte.
                size += CodedOutputStream.computeBoolSize(11, this.activated_);
            }
            // The unknown fields are counted as well, because writeTo replays them.
            size += this.unknownFields.getSerializedSize();
            // Caches the size so later calls return straight from the check at the top.
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a complete message from the bytes, using DEFAULT_INSTANCE as the prototype. The
         * library fills a fresh instance through MERGE_FROM_STREAM and then rejects the result
         * with InvalidProtocolBufferException if any required field is missing anywhere in the
         * tree.
         */
        public static NavNew parseFrom(ByteString data)
                throws InvalidProtocolBufferException
        {
            return (NavNew)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Same as the overload above, with a registry passed on for extension lookup.
         */
        public static NavNew parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return (NavNew)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Same parse as the ByteString form, reading from a byte array.
         */
        public static NavNew parseFrom(byte[] data)
                throws InvalidProtocolBufferException
        {
            return (NavNew)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Byte-array form that also passes a registry.
         */
        public static NavNew parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return (NavNew)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as one message. Read errors surface as IOException.
         */
        public static NavNew parseFrom(InputStream input)
                throws IOException
        {
            return (NavNew)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * Stream form that also passes a registry.
         */
        public static NavNew parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException
        {
            return (NavNew)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * be read one after another from one stream. As in the library generally, it returns null
         * when the stream is already at its end.
         */
        public static NavNew parseDelimitedFrom(InputStream input)
                throws IOException
        {
            return (NavNew)parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * Length-prefixed form that also passes a registry.
         */
        public static NavNew parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException
        {
            return (NavNew)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Parses from the coded stream's current position until the end of input.
         */
        public static NavNew parseFrom(CodedInputStream input)
                throws IOException
        {
            return (NavNew)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * Coded-stream form that also passes a registry.
         */
        public static NavNew parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException
        {
            return (NavNew)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Each call gives a new builder whose instance starts with every field unset.
         */
        public static Builder newBuilder()
        {
            return (Builder)DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype into a fresh builder through the VISIT merge, so the prototype's
         * set fields, list elements and presence bits all carry over.
         */
        public static Builder newBuilder(NavNew prototype)
        {
            return (Builder)((Builder)DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Single entry point the library calls for per-type work, chosen by method: making a new
         * empty instance, checking required fields, freezing lists, creating a builder, visiting
         * fields for a merge, parsing from a stream, and supplying the default instance or parser.
         * arg0 and arg1 mean something different for each branch.
         */
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
        {
            byte isInitialized;
            boolean shouldMemoize;
            boolean periodic;
            GeneratedMessageLite.Visitor visitor;
            NavNew other;
            CodedInputStream input;
            ExtensionRegistryLite extensionRegistry;
            switch (method)
            {
                case NEW_MUTABLE_INSTANCE:
                    return new NavNew();
                // Returns DEFAULT_INSTANCE to mean "initialized" and null to mean "not". A cached
                // 1 or 0 short-circuits the full check.
                case IS_INITIALIZED:
                    isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    // arg0 says whether to cache the outcome in memoizedIsInitialized.
                    shouldMemoize = (Boolean)arg0;
                    // The required singular fields are id, type, fixed, directType and activated.
                    // Text, url, version and platform are optional, and the first missing required
                    // field ends the check with null.
                    if (!hasId())
                    {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasType())
                    {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasFixed())
                    {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasDirectType())
                    {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasActivated())
                    {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Recurses into every child, so a required field missing at any depth of the
                    // tree makes the whole message uninitialized.
                    for (int i = 0; i < getSubmenuCount(); i++) {
                        if (!getSubmenu(i).isInitialized())
                        {
                            if (shouldMemoize) {
                                this.memoizedIsInitialized = 0;
                            }
                            return null;
                        }
                    }
                    // The check passed; storing 1 lets the next call return at once.
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                // Freezes both lists so changes through the returned lists fail. The static block
                // runs this on the default instance.
                case MAKE_IMMUTABLE:
                    this.submenu_.makeImmutable();
                    this.pictureUrl_.makeImmutable();
                    return null;
                // Returns a new Builder; its private constructor starts it from the default
                // instance.
                case NEW_BUILDER:
                    return new Builder();
                // Combines this message with arg1 field by field, guided by presence. With the
                // library's merge visitor, a field present in other overwrites this one and lists
                // are joined.
                case VISIT:
                    visitor = (GeneratedMessageLite.Visitor)arg0;
                    other = (NavNew)arg1;
                    this.id_ = visitor.visitInt(hasId(), this.id_, other.hasId(), other.id_);
                    this.type_ = visitor.visitInt(hasType(), this.type_, other.hasType(), other.type_);
                    this.text_ = visitor.visitString(hasText(), this.text_, other.hasText(), other.text_);
                    this.fixed_ = visitor.visitInt(hasFixed(), this.fixed_, other.hasFixed(), other.fixed_);
                    this.directType_ = visitor.visitInt(hasDirectType(), this.directType_, other.hasDirectType(), other.directType_);
                    // For a merge, other's children are added after this message's own children,
                    // not substituted for them.
                    this.submenu_ = visitor.visitList(this.submenu_, other.submenu_);
                    this.pictureUrl_ = visitor.visitList(this.pictureUrl_, other.pictureUrl_);
                    this.url_ = visitor.visitString(hasUrl(), this.url_, other.hasUrl(), other.url_);
                    this.version_ = visitor.visitString(hasVersion(), this.version_, other.hasVersion(), other.version_);
                    this.platform_ = visitor.visitString(hasPlatform(), this.platform_, other.hasPlatform(), other.platform_);
                    this.activated_ = visitor.visitBoolean(hasActivated(), this.activated_, other.hasActivated(), other.activated_);
                    // Presence bits are ORed only for a merge, so fields copied from other count
                    // as set afterwards. Other visitors leave this message's bits alone.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                // Reads tag-value pairs until end of input or an end-group tag, updating fields in
                // place. A repeated tag for a singular field overwrites the earlier value, while
                // list fields append.
                case MERGE_FROM_STREAM:
                    input = (CodedInputStream)arg0;
                    extensionRegistry = (ExtensionRegistryLite)arg1;
                    periodic = false;
                    while (!periodic) {
                        try
                        {
                            // readTag returns 0 at the end of input, which ends the loop.
                            int tag = input.readTag();
                            String s;
                            switch (tag)
                            {
                                case 0:
                                    periodic = true;
                                    break;
                                // Tag 8 is field 1 as a varint: (1 << 3) | 0.
                                case 8:
                                    this.bitField0_ |= 0x1;
                                    this.id_ = input.readUInt32();
                                    break;
                                case 16:
                                    this.bitField0_ |= 0x2;
                                    this.type_ = input.readUInt32();
                                    break;
                                // Tag 26 is field 3, length-delimited: (3 << 3) | 2.
                                case 26:
                                    // The string is read before the bit is set, so a failed read
                                    // leaves text marked absent.
                                    s = input.readString();
                                    this.bitField0_ |= 0x4;
                                    this.text_ = s;
                                    break;
                                // Tag 32 is field 4 as a varint.
                                case 32:
                                    this.bitField0_ |= 0x8;
                                    this.fixed_ = input.readUInt32();
                                    break;
                                // Tag 40 is field 5 as a varint.
                                case 40:
                                    this.bitField0_ |= 0x10;
                                    this.directType_ = input.readUInt32();
                                    break;
                                // Tag 50 is field 6, a nested message. Each occurrence parses one
                                // child with this class's own parser and appends it, so the list
                                // keeps the order of the records.
                                case 50:
                                    if (!this.submenu_.isModifiable()) {
                                        this.submenu_ = GeneratedMessageLite.mutableCopy(this.submenu_);
                                    }
                                    this.submenu_.add((NavNew)input.readMessage(parser(), extensionRegistry));
                                    break;
                                // Tag 58 is field 7. Every occurrence appends one URL.
                                case 58:
                                    s = input.readString();
                                    if (!this.pictureUrl_.isModifiable()) {
                                        this.pictureUrl_ = GeneratedMessageLite.mutableCopy(this.pictureUrl_);
                                    }
                                    this.pictureUrl_.add(s);
                                    break;
                                // Tags 66, 74 and 82 are fields 8, 9 and 10, all length-delimited
                                // strings.
                                case 66:
                                    s = input.readString();
                                    this.bitField0_ |= 0x20;
                                    this.url_ = s;
                                    break;
                                case 74:
                                    s = input.readString();
                                    this.bitField0_ |= 0x40;
                                    this.version_ = s;
                                    break;
                                case 82:
                                    s = input.readString();
                                    this.bitField0_ |= 0x80;
                                    this.platform_ = s;
                                    break;
                                // Tag 88 is field 11 as a varint.
                                case 88:
                                    this.bitField0_ |= 0x100;
                                    this.activated_ = input.readBool();
                                    break;
                                // An unknown tag is handed to the library, which keeps the field
                                // in unknownFields for writeTo. It returns false on an end-group
                                // tag, and that stops the loop.
                                default:
                                    if (!parseUnknownField(tag, input)) {
                                        periodic = true;
                                    }
                                    break;
                            }
                        }
                        catch (InvalidProtocolBufferException e)
                        {
                            // dynamicMethod declares no checked exceptions, so the error is
                            // wrapped in a RuntimeException, and the partly filled message is
                            // attached to it.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        }
                        catch (IOException e)
                        {
                            // Any other I/O failure is first turned into an
                            // InvalidProtocolBufferException carrying the same message text and
                            // the partial message.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                // After the parse loop, control falls through to this break and the method returns
                // DEFAULT_INSTANCE at the end, which is also the answer for GET_DEFAULT_INSTANCE
                // itself.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: the unsynchronized test skips the lock once the
                    // parser exists, and the test inside the lock stops two threads from each
                    // creating one.
                    if (PARSER == null) {
                        synchronized (NavNew.class)
                        {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                // Any method kind not handled above throws UnsupportedOperationException.
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static NavNew getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        public static Parser<NavNew> parser()
        {
            // Goes through getParserForType and so through the GET_PARSER branch, which means
            // every caller shares one parser.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Package-private static bridges that let the Builder call this class's private mutators
         * on its own instance. Every one of them just forwards to the matching private method.
         */
        static void addAllPictureUrlOf(NavNew message, Iterable<String> values)
        {
            message.addAllPictureUrl(values);
        }

        static void addAllSubmenuOf(NavNew message, Iterable<? extends NavNew> values)
        {
            message.addAllSubmenu(values);
        }

        static void addPictureUrlOf(NavNew message, String value)
        {
            message.addPictureUrl(value);
        }

        static void addPictureUrlBytesOf(NavNew message, ByteString value)
        {
            message.addPictureUrlBytes(value);
        }

        /**
         * Forwards an indexed insert of a builder-built child.
         */
        static void addSubmenuBuilderAtOf(NavNew message, int index, Builder builderForValue)
        {
            message.addSubmenu(index, builderForValue);
        }

        static void addSubmenuAtOf(NavNew message, int index, NavNew value)
        {
            message.addSubmenu(index, value);
        }

        static void addSubmenuBuilderOf(NavNew message, Builder builderForValue)
        {
            message.addSubmenu(builderForValue);
        }

        static void addSubmenuOf(NavNew message, NavNew value)
        {
            message.addSubmenu(value);
        }

        /**
         * Forwards clearActivated, after which the required-field check fails until activated is
         * set again.
         */
        static void clearActivatedOf(NavNew message)
        {
            message.clearActivated();
        }

        static void clearDirectTypeOf(NavNew message)
        {
            message.clearDirectType();
        }

        static void clearFixedOf(NavNew message)
        {
            message.clearFixed();
        }

        static void clearIdOf(NavNew message)
        {
            message.clearId();
        }

        static void clearPictureUrlOf(NavNew message)
        {
            message.clearPictureUrl();
        }

        static void clearPlatformOf(NavNew message)
        {
            message.clearPlatform();
        }

        static void clearSubmenuOf(NavNew message)
        {
            message.clearSubmenu();
        }

        static void clearTextOf(NavNew message)
        {
            message.clearText();
        }

        static void clearTypeOf(NavNew message)
        {
            message.clearType();
        }

        static void clearUrlOf(NavNew message)
        {
            message.clearUrl();
        }

        static void clearVersionOf(NavNew message)
        {
            message.clearVersion();
        }

        /**
         * Forwards removeSubmenu; an index outside the list throws.
         */
        static void removeSubmenuOf(NavNew message, int index)
        {
            message.removeSubmenu(index);
        }

        static void setActivatedOf(NavNew message, boolean value)
        {
            message.setActivated(value);
        }

        static void setDirectTypeOf(NavNew message, int value)
        {
            message.setDirectType(value);
        }

        static void setFixedOf(NavNew message, int value)
        {
            message.setFixed(value);
        }

        static void setIdOf(NavNew message, int value)
        {
            message.setId(value);
        }

        /**
         * Forwards setPictureUrl, which needs an existing index.
         */
        static void setPictureUrlOf(NavNew message, int index, String value)
        {
            message.setPictureUrl(index, value);
        }

        static void setPlatformOf(NavNew message, String value)
        {
            message.setPlatform(value);
        }

        static void setPlatformBytesOf(NavNew message, ByteString value)
        {
            message.setPlatformBytes(value);
        }

        static void setSubmenuBuilderOf(NavNew message, int index, Builder builderForValue)
        {
            message.setSubmenu(index, builderForValue);
        }

        static void setSubmenuOf(NavNew message, int index, NavNew value)
        {
            message.setSubmenu(index, value);
        }

        static void setTextOf(NavNew message, String value)
        {
            message.setText(value);
        }

        static void setTextBytesOf(NavNew message, ByteString value)
        {
            message.setTextBytes(value);
        }

        static void setTypeOf(NavNew message, int value)
        {
            message.setType(value);
        }

        static void setUrlOf(NavNew message, String value)
        {
            message.setUrl(value);
        }

        static void setUrlBytesOf(NavNew message, ByteString value)
        {
            message.setUrlBytes(value);
        }

        static void setVersionOf(NavNew message, String value)
        {
            message.setVersion(value);
        }

        static void setVersionBytesOf(NavNew message, ByteString value)
        {
            message.setVersionBytes(value);
        }

        /**
         * Used by the Builder constructor to reach the default instance.
         */
        static NavNew defaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        /**
         * Creates the single default instance when the class is loaded. The freeze at the end
         * stops the shared instance from being changed through its list getters.
         */
        static
        {
            NavNew defaultInstance = new NavNew();

            DEFAULT_INSTANCE = defaultInstance;

            // Runs the MAKE_IMMUTABLE branch, freezing submenu_ and pictureUrl_ on the default
            // instance.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Mutable front end for NavNew. Reads delegate to the wrapped instance. Each write first
         * calls copyOnWrite and then the matching static helper, and returns this so calls can be
         * chained.
         */
        public static final class Builder
                extends GeneratedMessageLite.Builder<NavNew, Builder>
                implements MttNavNew.NavNewOrBuilder
        {
            /**
             * Starts from the default instance, so every field begins unset and both lists empty.
             */
            private Builder()
            {
                super(NavNew.defaultInstance());
            }

            public boolean hasId()
            {
                // Reads go straight to the current instance with no copying.
                return ((NavNew)this.instance).hasId();
            }

            public int getId()
            {
                return ((NavNew)this.instance).getId();
            }

            public Builder setId(int value)
            {
                // copyOnWrite gives the builder its own instance before the change, so a message
                // already returned by build() is not altered by later setters.
                copyOnWrite();
                NavNew.setIdOf((NavNew)this.instance, value);
                return this;
            }

            public Builder clearId()
            {
                // Clearing also copies first, for the same reason as the setters.
                copyOnWrite();
                NavNew.clearIdOf((NavNew)this.instance);
                return this;
            }

            public boolean hasType()
            {
                return ((NavNew)this.instance).hasType();
            }

            public int getType()
            {
                return ((NavNew)this.instance).getType();
            }

            public Builder setType(int value)
            {
                copyOnWrite();
                NavNew.setTypeOf((NavNew)this.instance, value);
                return this;
            }

            public Builder clearType()
            {
                copyOnWrite();
                NavNew.clearTypeOf((NavNew)this.instance);
                return this;
            }

            public boolean hasText()
            {
                return ((NavNew)this.instance).hasText();
            }

            public String getText()
            {
                return ((NavNew)this.instance).getText();
            }

            public ByteString getTextBytes()
            {
                return ((NavNew)this.instance).getTextBytes();
            }

            public Builder setText(String value)
            {
                copyOnWrite();
                // A null value makes setText throw NullPointerException after the copy has been
                // made, but the copy still equals the instance it replaced.
                NavNew.setTextOf((NavNew)this.instance, value);
                return this;
            }

            public Builder setTextBytes(ByteString value)
            {
                copyOnWrite();
                // The bytes are decoded as UTF-8 when they are stored.
                NavNew.setTextBytesOf((NavNew)this.instance, value);
                return this;
            }

            public Builder clearText()
            {
                copyOnWrite();
                NavNew.clearTextOf((NavNew)this.instance);
                return this;
            }

            public boolean hasFixed()
            {
                return ((NavNew)this.instance).hasFixed();
            }

            public int getFixed()
            {
                return ((NavNew)this.instance).getFixed();
            }

            public Builder setFixed(int value)
            {
                copyOnWrite();
                // Sets one of the required fields, so build() can only succeed after id, type,
                // fixed, directType and activated have all been set.
                NavNew.setFixedOf((NavNew)this.instance, value);
                return this;
            }

            public Builder clearFixed()
            {
                copyOnWrite();
                NavNew.clearFixedOf((NavNew)this.instance);
                return this;
            }

            public boolean hasDirectType()
            {
                return ((NavNew)this.instance).hasDirectType();
            }

            public int getDirectType()
            {
                return ((NavNew)this.instance).getDirectType();
            }

            public Builder setDirectType(int value)
            {
                copyOnWrite();
                NavNew.setDirectTypeOf((NavNew)this.instance, value);
                return this;
            }

            public Builder clearDirectType()
            {
                copyOnWrite();
                NavNew.clearDirectTypeOf((NavNew)this.instance);
                return this;
            }

            public List<MttNavNew.NavNew> getSubmenuList()
            {
                // Wrapped as unmodifiable so callers cannot change the builder's list without
                // passing through copyOnWrite.
                return Collections.unmodifiableList(((NavNew)this.instance).getSubmenuList());
            }

            public int getSubmenuCount()
            {
                return ((NavNew)this.instance).getSubmenuCount();
            }

            public MttNavNew.NavNew getSubmenu(int index)
            {
                // Returns the stored child itself; it is a built message and cannot be changed
                // through this reference.
                return ((NavNew)this.instance).getSubmenu(index);
            }

            public Builder setSubmenu(int index, MttNavNew.NavNew value)
            {
                copyOnWrite();
                NavNew.setSubmenuOf((NavNew)this.instance, index, value);
                return this;
            }

            public Builder setSubmenu(int index, MttNavNew.NavNew.Builder builderForValue)
            {
                copyOnWrite();
                // The child builder is built at this point, so an incomplete child throws here
                // rather than at the outer build().
                NavNew.setSubmenuBuilderOf((NavNew)this.instance, index, builderForValue);
                return this;
            }

            public Builder addSubmenu(MttNavNew.NavNew value)
            {
                copyOnWrite();
                // Appends after copyOnWrite, so a message built earlier keeps its old list.
                NavNew.addSubmenuOf((NavNew)this.instance, value);
                return this;
            }

            public Builder addSubmenu(int index, MttNavNew.NavNew value)
            {
                copyOnWrite();
                NavNew.addSubmenuAtOf((NavNew)this.instance, index, value);
                return this;
            }

            public Builder addSubmenu(MttNavNew.NavNew.Builder builderForValue)
            {
                copyOnWrite();
                NavNew.addSubmenuBuilderOf((NavNew)this.instance, builderForValue);
                return this;
            }

            public Builder addSubmenu(int index, MttNavNew.NavNew.Builder builderForValue)
            {
                copyOnWrite();
                NavNew.addSubmenuBuilderAtOf((NavNew)this.instance, index, builderForValue);
                return this;
            }

            public Builder addAllSubmenu(Iterable<? extends MttNavNew.NavNew> values)
            {
                copyOnWrite();
                // Appends every element of values after copying the instance.
                NavNew.addAllSubmenuOf((NavNew)this.instance, values);
                return this;
            }

            public Builder clearSubmenu()
            {
                copyOnWrite();
                // Replaces the list with the shared empty one after copying the instance.
                NavNew.clearSubmenuOf((NavNew)this.instance);
                return this;
            }

            public Builder removeSubmenu(int index)
            {
                copyOnWrite();
                // Removes one child and moves later children down by one.
                NavNew.removeSubmenuOf((NavNew)this.instance, index);
                return this;
            }

            public List<String> getPictureUrlList()
            {
                // Unmodifiable view, for the same reason as getSubmenuList.
                return Collections.unmodifiableList(((NavNew)this.instance).getPictureUrlList());
            }

            public int getPictureUrlCount()
            {
                return ((NavNew)this.instance).getPictureUrlCount();
            }

            public String getPictureUrl(int index)
            {
                return ((NavNew)this.instance).getPictureUrl(index);
            }

            public ByteString getPictureUrlBytes(int index)
            {
                return ((NavNew)this.instance).getPictureUrlBytes(index);
            }

            public Builder setPictureUrl(int index, String value)
            {
                copyOnWrite();
                NavNew.setPictureUrlOf((NavNew)this.instance, index, value);
                return this;
            }

            public Builder addPictureUrl(String value)
            {
                copyOnWrite();
                // Duplicates are kept; a null value throws NullPointerException.
                NavNew.addPictureUrlOf((NavNew)this.instance, value);
                return this;
            }

            public Builder addPictureUrlBytes(ByteString value)
            {
                copyOnWrite();
                // The bytes are decoded as UTF-8 before they are appended.
                NavNew.addPictureUrlBytesOf((NavNew)this.instance, value);
                return this;
            }

            public Builder addAllPictureUrl(Iterable<String> values)
            {
                copyOnWrite();
                NavNew.addAllPictureUrlOf((NavNew)this.instance, values);
                return this;
            }

            public Builder clearPictureUrl()
            {
                copyOnWrite();
                // Swaps in the shared empty list after copying the instance.
                NavNew.clearPictureUrlOf((NavNew)this.instance);
                return this;
            }

            public boolean hasUrl()
            {
                return ((NavNew)this.instance).hasUrl();
            }

            public String getUrl()
            {
                return ((NavNew)this.instance).getUrl();
            }

            public ByteString getUrlBytes()
            {
                return ((NavNew)this.instance).getUrlBytes();
            }

            public Builder setUrl(String value)
            {
                copyOnWrite();
                // Sets url and its 0x20 bit on the builder's own copy.
                NavNew.setUrlOf((NavNew)this.instance, value);
                return this;
            }

            public Builder setUrlBytes(ByteString value)
            {
                copyOnWrite();
                NavNew.setUrlBytesOf((NavNew)this.instance, value);
                return this;
            }

            public Builder clearUrl()
            {
                copyOnWrite();
                NavNew.clearUrlOf((NavNew)this.instance);
                return this;
            }

            public boolean hasVersion()
            {
                return ((NavNew)this.instance).hasVersion();
            }

            public String getVersion()
            {
                return ((NavNew)this.instance).getVersion();
            }

            public ByteString getVersionBytes()
            {
                return ((NavNew)this.instance).getVersionBytes();
            }

            public Builder setVersion(String value)
            {
                copyOnWrite();
                // Sets version and bit 0x40 after copying.
                NavNew.setVersionOf((NavNew)this.instance, value);
                return this;
            }

            public Builder setVersionBytes(ByteString value)
            {
                copyOnWrite();
                NavNew.setVersionBytesOf((NavNew)this.instance, value);
                return this;
            }

            public Builder clearVersion()
            {
                copyOnWrite();
                NavNew.clearVersionOf((NavNew)this.instance);
                return this;
            }

            public boolean hasPlatform()
            {
                return ((NavNew)this.instance).hasPlatform();
            }

            public String getPlatform()
            {
                return ((NavNew)this.instance).getPlatform();
            }

            public ByteString getPlatformBytes()
            {
                return ((NavNew)this.instance).getPlatformBytes();
            }

            public Builder setPlatform(String value)
            {
                copyOnWrite();
                // Sets platform and bit 0x80 after copying.
                NavNew.setPlatformOf((NavNew)this.instance, value);
                return this;
            }

            public Builder setPlatformBytes(ByteString value)
            {
                copyOnWrite();
                NavNew.setPlatformBytesOf((NavNew)this.instance, value);
                return this;
            }

            public Builder clearPlatform()
            {
                copyOnWrite();
                NavNew.clearPlatformOf((NavNew)this.instance);
                return this;
            }

            public boolean hasActivated()
            {
                return ((NavNew)this.instance).hasActivated();
            }

            public boolean getActivated()
            {
                return ((NavNew)this.instance).getActivated();
            }

            public Builder setActivated(boolean value)
            {
                copyOnWrite();
                // Both false and true set the presence bit, which satisfies the required-field
                // check.
                NavNew.setActivatedOf((NavNew)this.instance, value);
                return this;
            }

            public Builder clearActivated()
            {
                copyOnWrite();
                // After this, build() fails until activated is set again.
                NavNew.clearActivatedOf((NavNew)this.instance);
                return this;
            }
        }
    }

    /**
     * Message with a single required integer, field 1, sent as an unsigned varint. It follows the
     * same presence, parse, builder and dynamicMethod pattern as NavNew, without any lists.
     */
    public static final class NavReq extends GeneratedMessageLite<NavReq, NavReq.Builder> implements MttNavNew.NavReqOrBuilder
    {
        private static volatile Parser<NavReq> PARSER;
        private static final NavReq DEFAULT_INSTANCE;
        /**
         * Only bit 0x1 is used, and it marks type.
         */
        private int bitField0_;
        public static final int TYPE_FIELD_NUMBER = 1;
        private int type_;
        private byte memoizedIsInitialized;

        /**
         * No strings or lists to set up; only the check cache starts unknown.
         */
        private NavReq()
        {
            this.memoizedIsInitialized = -1;
        }

        public boolean hasType()
        {
            // type is required, so a message without this bit fails the required-field check.
            return (this.bitField0_ & 0x1) == 1;
        }

        public int getType()
        {
            return this.type_;
        }

        /**
         * Reached only through setTypeOf, which the Builder calls after copyOnWrite.
         */
        private void setType(int value)
        {
            this.bitField0_ |= 0x1;
            this.type_ = value;
        }

        private void clearType()
        {
            // 0xFFFFFFFE drops bit 0 and the value goes back to 0.
            this.bitField0_ &= 0xFFFFFFFE;
            this.type_ = 0;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException
        {
            // Only a present type is written. An empty message writes only its unknown fields,
            // which may be none.
            if ((this.bitField0_ & 0x1) == 1) {
                output.writeUInt32(1, this.type_);
            }
            this.unknownFields.writeTo(output);
        }

        /**
         * Either 0 plus unknown fields, or tag plus varint. For type 5 that is 1 + 1 = 2 bytes.
         */
        public int getSerializedSize()
        {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) == 1) {
                size += CodedOutputStream.computeUInt32Size(1, this.type_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses and then rejects a result whose type is missing, just as NavNew.parseFrom rejects
         * missing required fields.
         */
        public static NavReq parseFrom(ByteString data)
                throws InvalidProtocolBufferException
        {
            return (NavReq)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NavReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return (NavReq)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NavReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException
        {
            return (NavReq)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NavReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return (NavReq)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NavReq parseFrom(InputStream input)
                throws IOException
        {
            return (NavReq)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NavReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException
        {
            return (NavReq)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Length-prefixed read; returns null if the stream is already at its end.
         */
        public static NavReq parseDelimitedFrom(InputStream input)
                throws IOException
        {
            return (NavReq)parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static NavReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException
        {
            return (NavReq)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NavReq parseFrom(CodedInputStream input)
                throws IOException
        {
            return (NavReq)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NavReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException
        {
            return (NavReq)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Each call gives a builder whose type is unset.
         */
        public static Builder newBuilder()
        {
            return (Builder)DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges the prototype's type and its presence bit into a fresh builder.
         */
        public static Builder newBuilder(NavReq prototype)
        {
            return (Builder)((Builder)DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Same dispatch as in NavNew, reduced to one field.
         */
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
        {
            byte isInitialized;
            boolean shouldMemoize;
            boolean periodic;
            GeneratedMessageLite.Visitor visitor;
            NavReq other;
            CodedInputStream input;
            ExtensionRegistryLite extensionRegistry;
            switch (method)
            {
                case NEW_MUTABLE_INSTANCE:
                    return new NavReq();
                case IS_INITIALIZED:
                    isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    shouldMemoize = (Boolean)arg0;
                    // The only requirement is that type is present; its value may be anything,
                    // including 0.
                    if (!hasType())
                    {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                // With no lists there is nothing to freeze, so this branch only returns.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    visitor = (GeneratedMessageLite.Visitor)arg0;
                    other = (NavReq)arg1;
                    // A merge takes other's type whenever other has it set.
                    this.type_ = visitor.visitInt(hasType(), this.type_, other.hasType(), other.type_);
                    // Bits are ORed only for the merge visitor, so a merged-in type counts as
                    // present.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    input = (CodedInputStream)arg0;
                    extensionRegistry = (ExtensionRegistryLite)arg1;
                    periodic = false;
                    while (!periodic) {
                        try
                        {
                            int tag = input.readTag();
                            switch (tag)
                            {
                                case 0:
                                    periodic = true;
                                    break;
                                // Tag 8 is field 1 as a varint.
                                case 8:
                                    this.bitField0_ |= 0x1;
                                    this.type_ = input.readUInt32();
                                    break;
                                default:
                                    // Unknown tags are kept for writeTo; an end-group tag stops
                                    // the loop.
                                    if (!parseUnknownField(tag, input)) {
                                        periodic = true;
                                    }
                                    break;
                            }
                        }
                        catch (InvalidProtocolBufferException e)
                        {
                            // Wrapped because dynamicMethod declares no checked exceptions, with
                            // the partial message attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        }
                        catch (IOException e)
                        {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                // A finished parse falls through to here and returns DEFAULT_INSTANCE at the end.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking on the volatile PARSER.
                    if (PARSER == null) {
                        synchronized (NavReq.class)
                        {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static NavReq getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        public static Parser<NavReq> parser()
        {
            // Shared parser reached through the GET_PARSER branch.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Bridges from the Builder to the private mutators.
         */
        static void clearTypeOf(NavReq message)
        {
            message.clearType();
        }

        static void setTypeOf(NavReq message, int value)
        {
            message.setType(value);
        }

        static NavReq defaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        /**
         * Creates and freezes the single default instance when the class is loaded.
         */
        static
        {
            NavReq defaultInstance = new NavReq();

            DEFAULT_INSTANCE = defaultInstance;

            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for NavReq: reads delegate, and writes copy first and then forward.
         */
        public static final class Builder
                extends GeneratedMessageLite.Builder<NavReq, Builder>
                implements MttNavNew.NavReqOrBuilder
        {
            private Builder()
            {
                // Starts from the default instance with type unset.
                super(NavReq.defaultInstance());
            }

            public boolean hasType()
            {
                return ((NavReq)this.instance).hasType();
            }

            public int getType()
            {
                return ((NavReq)this.instance).getType();
            }

            public Builder setType(int value)
            {
                // copyOnWrite keeps a message built earlier from seeing this change.
                copyOnWrite();
                NavReq.setTypeOf((NavReq)this.instance, value);
                return this;
            }

            public Builder clearType()
            {
                // After clearing, build() fails until type is set again.
                copyOnWrite();
                NavReq.clearTypeOf((NavReq)this.instance);
                return this;
            }
        }
    }

    /**
     * Read-only view shared by NavReq and its Builder.
     */
    public interface NavReqOrBuilder
            extends MessageLiteOrBuilder
    {
        boolean hasType();
        int getType();
    }

    /**
     * Response with a required integer code (field 1), an optional string desc (field 2) and a
     * list of NavNew items (field 3). Its required-field check also descends into every item.
     */
    public static final class NavResp extends GeneratedMessageLite<NavResp, NavResp.Builder> implements MttNavNew.NavRespOrBuilder
    {
        private static volatile Parser<NavResp> PARSER;
        private static final NavResp DEFAULT_INSTANCE;
        /**
         * Bit 0x1 marks code and bit 0x2 marks desc; the item list takes no bit.
         */
        private int bitField0_;
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;
        public static final int DESC_FIELD_NUMBER = 2;
        private String desc_;
        public static final int MTTMENU_FIELD_NUMBER = 3;
        /**
         * Starts as the shared empty list and is copied on first write.
         */
        private Internal.ProtobufList<MttNavNew.NavNew> mttMenu_;
        private byte memoizedIsInitialized;

        /**
         * desc starts as "" so getDesc never returns null.
         */
        private NavResp()
        {
            memoizedIsInitialized = -1;
            desc_ = "";
            mttMenu_ = GeneratedMessageLite.emptyProtobufList();
        }

        public boolean hasCode()
        {
            // code is required, and this bit is what the required-field check reads.
            return (bitField0_ & 0x1) == 1;
        }

        public int getCode()
        {
            return code_;
        }

        /**
         * Any int is accepted; it is written as an unsigned varint.
         */
        private void setCode(int value)
        {
            bitField0_ |= 0x1;
            code_ = value;
        }

        private void clearCode()
        {
            // 0xFFFFFFFE drops code's bit and the value goes back to 0.
            bitField0_ &= 0xFFFFFFFE;
            code_ = 0;
        }

        public boolean hasDesc()
        {
            // desc is optional; its absence does not fail the required-field check.
            return (bitField0_ & 0x2) == 2;
        }

        public String getDesc()
        {
            return desc_;
        }

        public ByteString getDescBytes()
        {
            // Encodes desc_ as UTF-8 on every call.
            return ByteString.copyFromUtf8(desc_);
        }

        /**
         * Null is rejected before bit 0x2 is set.
         */
        private void setDesc(String value)
        {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x2;
            desc_ = value;
        }

        /**
         * The bytes are decoded to a String before storing.
         */
        private void setDescBytes(ByteString value)
        {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x2;
            desc_ = value.toStringUtf8();
        }

        /**
         * 0xFFFFFFFD drops desc's bit, and the value returns to the default "".
         */
        private void clearDesc()
        {
            bitField0_ &= 0xFFFFFFFD;
            desc_ = getDefaultInstance().getDesc();
        }

        public List<MttNavNew.NavNew> getMttMenuList()
        {
            // Returns the held list; it is frozen once the response is immutable.
            return mttMenu_;
        }

        public List<? extends MttNavNew.NavNewOrBuilder> getMttMenuOrBuilderList()
        {
            return mttMenu_;
        }

        public int getMttMenuCount()
        {
            return mttMenu_.size();
        }

        public MttNavNew.NavNew getMttMenu(int index)
        {
            // Valid indexes run from 0 to getMttMenuCount() - 1.
            return (MttNavNew.NavNew)mttMenu_.get(index);
        }

        public MttNavNew.NavNewOrBuilder getMttMenuOrBuilder(int index)
        {
            return (MttNavNew.NavNewOrBuilder)mttMenu_.get(index);
        }

        /**
         * Copy-on-first-write for the item list: a shared or frozen list is replaced with a
         * mutable copy before any change.
         */
        private void ensureMttMenuIsMutable()
        {
            if (!mttMenu_.isModifiable()) {
                mttMenu_ = GeneratedMessageLite.mutableCopy(mttMenu_);
            }
        }

        /**
         * Replaces an existing item; null is rejected before the list is copied.
         */
        private void setMttMenu(int index, MttNavNew.NavNew value)
        {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureMttMenuIsMutable();
            mttMenu_.set(index, value);
        }

        private void setMttMenu(int index, MttNavNew.NavNew.Builder builderForValue)
        {
            ensureMttMenuIsMutable();
            // build() throws if the item builder lacks any NavNew required field.
            mttMenu_.set(index, builderForValue.build());
        }

        /**
         * Appends after a null check.
         */
        private void addMttMenu(MttNavNew.NavNew value)
        {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureMttMenuIsMutable();
            mttMenu_.add(value);
        }

        /**
         * Inserts at the index and moves later items up by one.
         */
        private void addMttMenu(int index, MttNavNew.NavNew value)
        {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureMttMenuIsMutable();
            mttMenu_.add(index, value);
        }

        private void addMttMenu(MttNavNew.NavNew.Builder builderForValue)
        {
            ensureMttMenuIsMutable();
            // The item is built before it is appended.
            mttMenu_.add(builderForValue.build());
        }

        private void addMttMenu(int index, MttNavNew.NavNew.Builder builderForValue)
        {
            ensureMttMenuIsMutable();
            mttMenu_.add(index, builderForValue.build());
        }

        private void addAllMttMenu(Iterable<? extends MttNavNew.NavNew> values)
        {
            ensureMttMenuIsMutable();
            // Appends every value in iteration order.
            AbstractMessageLite.addAll(values, mttMenu_);
        }

        private void clearMttMenu()
        {
            // Swaps in the shared empty list instead of clearing in place.
            mttMenu_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void removeMttMenu(int index)
        {
            ensureMttMenuIsMutable();
            // Removes one item and moves later items down by one.
            mttMenu_.remove(index);
        }

        /**
         * Writes code, then desc, then each item as a nested field-3 record, then any unknown
         * fields, in the same order getSerializedSize counts.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException
        {
            if ((bitField0_ & 0x1) == 1) {
                output.writeUInt32(1, this.code_);
            }
            if ((bitField0_ & 0x2) == 2) {
                output.writeString(2, getDesc());
            }
            for (int i = 0; i < this.mttMenu_.size(); i++) {
                // Each item is a length-delimited record with tag 26, written recursively through
                // its own writeTo.
                output.writeMessage(3, this.mttMenu_.get(i));
            }
            // Replays the fields that parsing could not match.
            this.unknownFields.writeTo(output);
        }

        /**
         * Memoized like NavNew.getSerializedSize. A response with code 0 and no desc or items is 2
         * bytes: tag 8 and a single zero byte.
         */
        public int getSerializedSize()
        {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x1) == 1) {
                size += CodedOutputStream.computeUInt32Size(1, this.code_);
            }
            if ((bitField0_ & 0x2) == 2) {
                // Tag, length and UTF-8 bytes; desc "ok" gives 1 + 1 + 2 = 4 bytes.
                size += CodedOutputStream.computeStringSize(2, getDesc());
            }
            for (int i = 0; i < this.mttMenu_.size(); i++) {
                // Each item counts as tag plus length varint plus the item's own cached size.
                size += CodedOutputStream.computeMessageSize(3, this.mttMenu_.get(i));
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses, then rejects a response whose code is missing or whose items lack required
         * fields.
         */
        public static NavResp parseFrom(ByteString data)
                throws InvalidProtocolBufferException
        {
            return (NavResp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NavResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return (NavResp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NavResp parseFrom(byte[] data)
                throws InvalidProtocolBufferException
        {
            return (NavResp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NavResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return (NavResp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NavResp parseFrom(InputStream input)
                throws IOException
        {
            return (NavResp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NavResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException
        {
            return (NavResp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Length-prefixed read; returns null if the stream is already at its end.
         */
        public static NavResp parseDelimitedFrom(InputStream input)
                throws IOException
        {
            return (NavResp)parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static NavResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException
        {
            return (NavResp)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NavResp parseFrom(CodedInputStream input)
                throws IOException
        {
            return (NavResp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NavResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException
        {
            return (NavResp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Each call gives a builder with everything unset.
         */
        public static Builder newBuilder()
        {
            return (Builder)DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges the prototype in through VISIT, including its items and presence bits.
         */
        public static Builder newBuilder(NavResp prototype)
        {
            return (Builder)((Builder)DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Dispatch for the library operations, as in NavNew.
         */
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
        {
            byte isInitialized;
            boolean shouldMemoize;
            boolean periodic;
            GeneratedMessageLite.Visitor visitor;
            NavResp other;
            CodedInputStream input;
            ExtensionRegistryLite extensionRegistry;
            switch (method)
            {
                case NEW_MUTABLE_INSTANCE:
                    return new NavResp();
                case IS_INITIALIZED:
                    isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    shouldMemoize = (Boolean)arg0;
                    // code is the only required singular field here.
                    if (!hasCode())
                    {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Each item must also pass its own recursive check, so one incomplete submenu
                    // deep inside any item fails the whole response.
                    for (int i = 0; i < getMttMenuCount(); i++) {
                        if (!getMttMenu(i).isInitialized())
                        {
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
                // Freezes the item list; the code and desc values are only changed through the
                // private setters.
                case MAKE_IMMUTABLE:
                    this.mttMenu_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    visitor = (GeneratedMessageLite.Visitor)arg0;
                    other = (NavResp)arg1;
                    // A merge takes other's code and desc whenever other has them.
                    this.code_ = visitor.visitInt(hasCode(), this.code_, other.hasCode(), other.code_);
                    this.desc_ = visitor.visitString(hasDesc(), this.desc_, other.hasDesc(), other.desc_);
                    // For a merge, other's items are added after this response's items.
                    this.mttMenu_ = visitor.visitList(this.mttMenu_, other.mttMenu_);
                    // Only the merge visitor ORs in other's presence bits.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    input = (CodedInputStream)arg0;
                    extensionRegistry = (ExtensionRegistryLite)arg1;
                    periodic = false;
                    while (!periodic) {
                        try
                        {
                            int tag = input.readTag();
                            switch (tag)
                            {
                                case 0:
                                    periodic = true;
                                    break;
                                // Tag 8 is field 1 as a varint.
                                case 8:
                                    this.bitField0_ |= 0x1;
                                    this.code_ = input.readUInt32();
                                    break;
                                // Tag 18 is field 2, length-delimited: (2 << 3) | 2.
                                case 18:
                                    String s = input.readString();
                                    this.bitField0_ |= 0x2;
                                    this.desc_ = s;
                                    break;
                                // Tag 26 is field 3. Each occurrence parses one NavNew with
                                // NavNew's parser and appends it.
                                case 26:
                                    if (!this.mttMenu_.isModifiable()) {
                                        this.mttMenu_ = GeneratedMessageLite.mutableCopy(this.mttMenu_);
                                    }
                                    this.mttMenu_.add((MttNavNew.NavNew)input.readMessage(MttNavNew.NavNew.parser(), extensionRegistry));
                                    break;
                                default:
                                    // Unknown tags are kept; an end-group tag stops the loop.
                                    if (!parseUnknownField(tag, input)) {
                                        periodic = true;
                                    }
                                    break;
                            }
                        }
                        catch (InvalidProtocolBufferException e)
                        {
                            // Wrapped because dynamicMethod declares no checked exceptions, with
                            // the partly read response attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        }
                        catch (IOException e)
                        {
                            // Other I/O failures are turned into InvalidProtocolBufferException
                            // first.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                // A finished parse falls through to here and returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking on the volatile PARSER, locked on this class.
                    if (PARSER == null) {
                        synchronized (NavResp.class)
                        {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static NavResp getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        public static Parser<NavResp> parser()
        {
            // Shared parser reached through GET_PARSER.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Package-private bridges that let the Builder call the private mutators.
         */
        static void addAllMttMenuOf(NavResp message, Iterable<? extends MttNavNew.NavNew> values)
        {
            message.addAllMttMenu(values);
        }

        static void addMttMenuBuilderAtOf(NavResp message, int index, MttNavNew.NavNew.Builder builderForValue)
        {
            message.addMttMenu(index, builderForValue);
        }

        static void addMttMenuAtOf(NavResp message, int index, MttNavNew.NavNew value)
        {
            message.addMttMenu(index, value);
        }

        static void addMttMenuBuilderOf(NavResp message, MttNavNew.NavNew.Builder builderForValue)
        {
            message.addMttMenu(builderForValue);
        }

        static void addMttMenuOf(NavResp message, MttNavNew.NavNew value)
        {
            message.addMttMenu(value);
        }

        static void clearCodeOf(NavResp message)
        {
            message.clearCode();
        }

        static void clearDescOf(NavResp message)
        {
            message.clearDesc();
        }

        static void clearMttMenuOf(NavResp message)
        {
            message.clearMttMenu();
        }

        /**
         * Forwards removeMttMenu; an index outside the list throws.
         */
        static void removeMttMenuOf(NavResp message, int index)
        {
            message.removeMttMenu(index);
        }

        static void setCodeOf(NavResp message, int value)
        {
            message.setCode(value);
        }

        static void setDescOf(NavResp message, String value)
        {
            message.setDesc(value);
        }

        static void setDescBytesOf(NavResp message, ByteString value)
        {
            message.setDescBytes(value);
        }

        static void setMttMenuBuilderOf(NavResp message, int index, MttNavNew.NavNew.Builder builderForValue)
        {
            message.setMttMenu(index, builderForValue);
        }

        static void setMttMenuOf(NavResp message, int index, MttNavNew.NavNew value)
        {
            message.setMttMenu(index, value);
        }

        static NavResp defaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        /**
         * Creates the single default instance at class load and freezes its item list.
         */
        static
        {
            NavResp defaultInstance = new NavResp();

            DEFAULT_INSTANCE = defaultInstance;

            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for NavResp: reads delegate, and each write copies the instance first and then
         * forwards to the static helpers.
         */
        public static final class Builder
                extends GeneratedMessageLite.Builder<NavResp, Builder>
                implements MttNavNew.NavRespOrBuilder
        {
            private Builder()
            {
                // Starts from the default instance, with no code, no desc and no items.
                super(NavResp.defaultInstance());
            }

            public boolean hasCode()
            {
                return ((NavResp)this.instance).hasCode();
            }

            public int getCode()
            {
                return ((NavResp)this.instance).getCode();
            }

            public Builder setCode(int value)
            {
                // build() succeeds only once code has been set and every item is complete.
                copyOnWrite();
                NavResp.setCodeOf((NavResp)this.instance, value);
                return this;
            }

            public Builder clearCode()
            {
                // Clearing code makes build() fail until code is set again.
                copyOnWrite();
                NavResp.clearCodeOf((NavResp)this.instance);
                return this;
            }

            public boolean hasDesc()
            {
                return ((NavResp)this.instance).hasDesc();
            }

            public String getDesc()
            {
                return ((NavResp)this.instance).getDesc();
            }

            public ByteString getDescBytes()
            {
                return ((NavResp)this.instance).getDescBytes();
            }

            public Builder setDesc(String value)
            {
                // A null desc throws NullPointerException from the private setter.
                copyOnWrite();
                NavResp.setDescOf((NavResp)this.instance, value);
                return this;
            }

            public Builder setDescBytes(ByteString value)
            {
                copyOnWrite();
                NavResp.setDescBytesOf((NavResp)this.instance, value);
                return this;
            }

            public Builder clearDesc()
            {
                copyOnWrite();
                NavResp.clearDescOf((NavResp)this.instance);
                return this;
            }

            public List<MttNavNew.NavNew> getMttMenuList()
            {
                // Wrapped as unmodifiable so callers cannot change the builder's items without
                // copyOnWrite.
                return Collections.unmodifiableList(((NavResp)this.instance).getMttMenuList());
            }

            public int getMttMenuCount()
            {
                return ((NavResp)this.instance).getMttMenuCount();
            }

            public MttNavNew.NavNew getMttMenu(int index)
            {
                return ((NavResp)this.instance).getMttMenu(index);
            }

            public Builder setMttMenu(int index, MttNavNew.NavNew value)
            {
                copyOnWrite();
                NavResp.setMttMenuOf((NavResp)this.instance, index, value);
                return this;
            }

            public Builder setMttMenu(int index, MttNavNew.NavNew.Builder builderForValue)
            {
                copyOnWrite();
                // The item builder is built here, so an incomplete item throws at this call.
                NavResp.setMttMenuBuilderOf((NavResp)this.instance, index, builderForValue);
                return this;
            }

            public Builder addMttMenu(MttNavNew.NavNew value)
            {
                copyOnWrite();
                // Appends after copyOnWrite, so a response built earlier keeps its old items.
                NavResp.addMttMenuOf((NavResp)this.instance, value);
                return this;
            }

            public Builder addMttMenu(int index, MttNavNew.NavNew value)
            {
                copyOnWrite();
                NavResp.addMttMenuAtOf((NavResp)this.instance, index, value);
                return this;
            }

            public Builder addMttMenu(MttNavNew.NavNew.Builder builderForValue)
            {
                copyOnWrite();
                NavResp.addMttMenuBuilderOf((NavResp)this.instance, builderForValue);
                return this;
            }

            public Builder addMttMenu(int index, MttNavNew.NavNew.Builder builderForValue)
            {
                copyOnWrite();
                NavResp.addMttMenuBuilderAtOf((NavResp)this.instance, index, builderForValue);
                return this;
            }

            public Builder addAllMttMenu(Iterable<? extends MttNavNew.NavNew> values)
            {
                copyOnWrite();
                // Appends all values after copying the instance.
                NavResp.addAllMttMenuOf((NavResp)this.instance, values);
                return this;
            }

            public Builder clearMttMenu()
            {
                copyOnWrite();
                // Resets the items to the shared empty list.
                NavResp.clearMttMenuOf((NavResp)this.instance);
                return this;
            }

            public Builder removeMttMenu(int index)
            {
                copyOnWrite();
                // Removes one item and moves later items down by one.
                NavResp.removeMttMenuOf((NavResp)this.instance, index);
                return this;
            }
        }
    }

    /**
     * Read-only view shared by NavResp and its Builder.
     */
    public interface NavRespOrBuilder
            extends MessageLiteOrBuilder
    {
        boolean hasCode();
        int getCode();

        boolean hasDesc();
        String getDesc();
        ByteString getDescBytes();

        List<MttNavNew.NavNew> getMttMenuList();
        MttNavNew.NavNew getMttMenu(int index);
        int getMttMenuCount();
    }

    /**
     * Request carrying a list of NavNew items (field 1) and an optional platform string (field 2).
     * It has no required singular field of its own, but every item must pass NavNew's
     * required-field check.
     */
    public static final class EditNavReq extends GeneratedMessageLite<EditNavReq, EditNavReq.Builder> implements MttNavNew.EditNavReqOrBuilder
    {
        private static volatile Parser<EditNavReq> PARSER;
        private static final EditNavReq DEFAULT_INSTANCE;
        /**
         * Only bit 0x1 is used, and it marks platform, because the item list comes first and takes
         * no bit.
         */
        private int bitField0_;
        public static final int MTTMENU_FIELD_NUMBER = 1;
        private Internal.ProtobufList<MttNavNew.NavNew> mttMenu_;
        public static final int PLATFORM_FIELD_NUMBER = 2;
        private String platform_;
        private byte memoizedIsInitialized;

        /**
         * The item list starts as the shared empty list and platform as "".
         */
        private EditNavReq()
        {
            memoizedIsInitialized = -1;
            mttMenu_ = GeneratedMessageLite.emptyProtobufList();
            platform_ = "";
        }

        public List<MttNavNew.NavNew> getMttMenuList()
        {
            // Returns the held list; it is frozen once the request is immutable.
            return mttMenu_;
        }

        public List<? extends MttNavNew.NavNewOrBuilder> getMttMenuOrBuilderList()
        {
            return mttMenu_;
        }

        public int getMttMenuCount()
        {
            return mttMenu_.size();
        }

        public MttNavNew.NavNew getMttMenu(int index)
        {
            // Valid indexes run from 0 to getMttMenuCount() - 1.
            return (MttNavNew.NavNew)mttMenu_.get(index);
        }

        public MttNavNew.NavNewOrBuilder getMttMenuOrBuilder(int index)
        {
            return (MttNavNew.NavNewOrBuilder)mttMenu_.get(index);
        }

        /**
         * Replaces a shared or frozen list with a mutable copy before any change.
         */
        private void ensureMttMenuIsMutable()
        {
            if (!mttMenu_.isModifiable()) {
                mttMenu_ = GeneratedMessageLite.mutableCopy(mttMenu_);
            }
        }

        /**
         * Replaces an existing item; null is rejected before the list is copied.
         */
        private void setMttMenu(int index, MttNavNew.NavNew value)
        {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureMttMenuIsMutable();
            mttMenu_.set(index, value);
        }

        private void setMttMenu(int index, MttNavNew.NavNew.Builder builderForValue)
        {
            ensureMttMenuIsMutable();
            // build() throws if the item builder is incomplete.
            mttMenu_.set(index, builderForValue.build());
        }

        /**
         * Appends after a null check.
         */
        private void addMttMenu(MttNavNew.NavNew value)
        {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureMttMenuIsMutable();
            mttMenu_.add(value);
        }

        /**
         * Inserts at the index and moves later items up by one.
         */
        private void addMttMenu(int index, MttNavNew.NavNew value)
        {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureMttMenuIsMutable();
            mttMenu_.add(index, value);
        }

        private void addMttMenu(MttNavNew.NavNew.Builder builderForValue)
        {
            ensureMttMenuIsMutable();
            // Builds the item, then appends it.
            mttMenu_.add(builderForValue.build());
        }

        private void addMttMenu(int index, MttNavNew.NavNew.Builder builderForValue)
        {
            ensureMttMenuIsMutable();
            mttMenu_.add(index, builderForValue.build());
        }

        private void addAllMttMenu(Iterable<? extends MttNavNew.NavNew> values)
        {
            ensureMttMenuIsMutable();
            // Appends every value in iteration order.
            AbstractMessageLite.addAll(values, mttMenu_);
        }

        private void clearMttMenu()
        {
            // Resets the items to the shared empty list rather than clearing in place.
            mttMenu_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void removeMttMenu(int index)
        {
            ensureMttMenuIsMutable();
            // Removes one item and moves later items down by one.
            mttMenu_.remove(index);
        }

        public boolean hasPlatform()
        {
            // Bit 0x1 belongs to platform here, unlike in NavNew, where platform uses 0x80.
            return (bitField0_ & 0x1) == 1;
        }

        public String getPlatform()
        {
            return platform_;
        }

        public ByteString getPlatformBytes()
        {
            // Encodes platform_ as UTF-8 on every call.
            return ByteString.copyFromUtf8(platform_);
        }

        /**
         * Null is rejected before the bit is set.
         */
        private void setPlatform(String value)
        {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x1;
            platform_ = value;
        }

        /**
         * Decodes the bytes as UTF-8 before storing.
         */
        private void setPlatformBytes(ByteString value)
        {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x1;
            platform_ = value.toStringUtf8();
        }

        /**
         * 0xFFFFFFFE drops platform's bit, and the value returns to the default "".
         */
        private void clearPlatform()
        {
            bitField0_ &= 0xFFFFFFFE;
            platform_ = getDefaultInstance().getPlatform();
        }

        /**
         * Writes the items first because they are field 1, then platform if present, then unknown
         * fields, in the same order getSerializedSize counts.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException
        {
            for (int i = 0; i < this.mttMenu_.size(); i++) {
                // Each item is a length-delimited record with tag 10: (1 << 3) | 2.
                output.writeMessage(1, this.mttMenu_.get(i));
            }
            if ((bitField0_ & 0x1) == 1) {
                output.writeString(2, getPlatform());
            }
            this.unknownFields.writeTo(output);
        }

        /**
         * Memoized size. An empty request with no unknown fields has size 0.
         */
        public int getSerializedSize()
        {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < this.mttMenu_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, this.mttMenu_.get(i));
            }
            if ((bitField0_ & 0x1) == 1) {
                // Tag, length and UTF-8 bytes of platform.
                size += CodedOutputStream.computeStringSize(2, getPlatform());
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses, then rejects the result if any item lacks required fields.
         */
        public static EditNavReq parseFrom(ByteString data)
                throws InvalidProtocolBufferException
        {
            return (EditNavReq)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static EditNavReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return (EditNavReq)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static EditNavReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException
        {
            return (EditNavReq)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static EditNavReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return (EditNavReq)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static EditNavReq parseFrom(InputStream input)
                throws IOException
        {
            return (EditNavReq)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static EditNavReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException
        {
            return (EditNavReq)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Length-prefixed read; returns null if the stream is already at its end.
         */
        public static EditNavReq parseDelimitedFrom(InputStream input)
                throws IOException
        {
            return (EditNavReq)parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static EditNavReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException
        {
            return (EditNavReq)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static EditNavReq parseFrom(CodedInputStream input)
                throws IOException
        {
            return (EditNavReq)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static EditNavReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException
        {
            return (EditNavReq)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Each call gives a builder with no items and no platform.
         */
        public static Builder newBuilder()
        {
            return (Builder)DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges the prototype's items and platform into a fresh builder.
         */
        public static Builder newBuilder(EditNavReq prototype)
        {
            return (Builder)((Builder)DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Dispatch for the library operations, as in the other messages.
         */
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
        {
            byte isInitialized;
            boolean shouldMemoize;
            boolean periodic;
            GeneratedMessageLite.Visitor visitor;
            EditNavReq other;
            CodedInputStream input;
            ExtensionRegistryLite extensionRegistry;
            switch (method)
            {
                case NEW_MUTABLE_INSTANCE:
                    return new EditNavReq();
                case IS_INITIALIZED:
                    isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    shouldMemoize = (Boolean)arg0;
                    // No singular field is required here, so the result depends only on the items;
                    // an empty list passes.
                    for (int i = 0; i < getMttMenuCount(); i++) {
                        if (!getMttMenu(i).isInitialized())
                        {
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
                // Freezes the item list.
                case MAKE_IMMUTABLE:
                    this.mttMenu_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    visitor = (GeneratedMessageLite.Visitor)arg0;
                    other = (EditNavReq)arg1;
                    // For a merge, other's items are added after this request's items.
                    this.mttMenu_ = visitor.visitList(this.mttMenu_, other.mttMenu_);
                    // A merge takes other's platform whenever other has it set.
                    this.platform_ = visitor.visitString(hasPlatform(), this.platform_, other.hasPlatform(), other.platform_);
                    // Only the merge visitor ORs in other's presence bit.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    input = (CodedInputStream)arg0;
                    extensionRegistry = (ExtensionRegistryLite)arg1;
                    periodic = false;
                    while (!periodic) {
                        try
                        {
                            int tag = input.readTag();
                            switch (tag)
                            {
                                case 0:
                                    periodic = true;
                                    break;
                                // Tag 10 is field 1. Each occurrence parses one NavNew and appends
                                // it.
                                case 10:
                                    if (!this.mttMenu_.isModifiable()) {
                                        this.mttMenu_ = GeneratedMessageLite.mutableCopy(this.mttMenu_);
                                    }
                                    this.mttMenu_.add((MttNavNew.NavNew)input.readMessage(MttNavNew.NavNew.parser(), extensionRegistry));
                                    break;
                                // Tag 18 is field 2; the string is read before the bit is set.
                                case 18:
                                    String s = input.readString();
                                    this.bitField0_ |= 0x1;
                                    this.platform_ = s;
                                    break;
                                default:
                                    // Unknown tags are kept; an end-group tag stops the loop.
                                    if (!parseUnknownField(tag, input)) {
                                        periodic = true;
                                    }
                                    break;
                            }
                        }
                        catch (InvalidProtocolBufferException e)
                        {
                            // Wrapped because dynamicMethod declares no checked exceptions, with
                            // the partial request attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        }
                        catch (IOException e)
                        {
                            // Other I/O failures are turned into InvalidProtocolBufferException.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                // A finished parse falls through to here and returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking on the volatile PARSER.
                    if (PARSER == null) {
                        synchronized (EditNavReq.class)
                        {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static EditNavReq getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        public static Parser<EditNavReq> parser()
        {
            // Shared parser reached through GET_PARSER.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Package-private bridges that let the Builder call the private mutators.
         */
        static void addAllMttMenuOf(EditNavReq message, Iterable<? extends MttNavNew.NavNew> values)
        {
            message.addAllMttMenu(values);
        }

        static void addMttMenuBuilderAtOf(EditNavReq message, int index, MttNavNew.NavNew.Builder builderForValue)
        {
            message.addMttMenu(index, builderForValue);
        }

        static void addMttMenuAtOf(EditNavReq message, int index, MttNavNew.NavNew value)
        {
            message.addMttMenu(index, value);
        }

        static void addMttMenuBuilderOf(EditNavReq message, MttNavNew.NavNew.Builder builderForValue)
        {
            message.addMttMenu(builderForValue);
        }

        static void addMttMenuOf(EditNavReq message, MttNavNew.NavNew value)
        {
            message.addMttMenu(value);
        }

        static void clearMttMenuOf(EditNavReq message)
        {
            message.clearMttMenu();
        }

        static void clearPlatformOf(EditNavReq message)
        {
            message.clearPlatform();
        }

        /**
         * Forwards removeMttMenu; an index outside the list throws.
         */
        static void removeMttMenuOf(EditNavReq message, int index)
        {
            message.removeMttMenu(index);
        }

        static void setMttMenuBuilderOf(EditNavReq message, int index, MttNavNew.NavNew.Builder builderForValue)
        {
            message.setMttMenu(index, builderForValue);
        }

        static void setMttMenuOf(EditNavReq message, int index, MttNavNew.NavNew value)
        {
            message.setMttMenu(index, value);
        }

        static void setPlatformOf(EditNavReq message, String value)
        {
            message.setPlatform(value);
        }

        static void setPlatformBytesOf(EditNavReq message, ByteString value)
        {
            message.setPlatformBytes(value);
        }

        static EditNavReq defaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        /**
         * Creates the single default instance at class load and freezes its item list.
         */
        static
        {
            EditNavReq defaultInstance = new EditNavReq();

            DEFAULT_INSTANCE = defaultInstance;

            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for EditNavReq: reads delegate, and writes copy first and then forward.
         */
        public static final class Builder
                extends GeneratedMessageLite.Builder<EditNavReq, Builder>
                implements MttNavNew.EditNavReqOrBuilder
        {
            private Builder()
            {
                // Starts from the default instance with no items and platform unset.
                super(EditNavReq.defaultInstance());
            }

            public List<MttNavNew.NavNew> getMttMenuList()
            {
                // Unmodifiable view, so the items change only through the builder's methods.
                return Collections.unmodifiableList(((EditNavReq)this.instance).getMttMenuList());
            }

            public int getMttMenuCount()
            {
                return ((EditNavReq)this.instance).getMttMenuCount();
            }

            public MttNavNew.NavNew getMttMenu(int index)
            {
                return ((EditNavReq)this.instance).getMttMenu(index);
            }

            public Builder setMttMenu(int index, MttNavNew.NavNew value)
            {
                copyOnWrite();
                EditNavReq.setMttMenuOf((EditNavReq)this.instance, index, value);
                return this;
            }

            public Builder setMttMenu(int index, MttNavNew.NavNew.Builder builderForValue)
            {
                copyOnWrite();
                // The item builder is built here; an incomplete item throws.
                EditNavReq.setMttMenuBuilderOf((EditNavReq)this.instance, index, builderForValue);
                return this;
            }

            public Builder addMttMenu(MttNavNew.NavNew value)
            {
                copyOnWrite();
                // Appends after copyOnWrite, leaving a request built earlier as it was.
                EditNavReq.addMttMenuOf((EditNavReq)this.instance, value);
                return this;
            }

            public Builder addMttMenu(int index, MttNavNew.NavNew value)
            {
                copyOnWrite();
                EditNavReq.addMttMenuAtOf((EditNavReq)this.instance, index, value);
                return this;
            }

            public Builder addMttMenu(MttNavNew.NavNew.Builder builderForValue)
            {
                copyOnWrite();
                EditNavReq.addMttMenuBuilderOf((EditNavReq)this.instance, builderForValue);
                return this;
            }

            public Builder addMttMenu(int index, MttNavNew.NavNew.Builder builderForValue)
            {
                copyOnWrite();
                EditNavReq.addMttMenuBuilderAtOf((EditNavReq)this.instance, index, builderForValue);
                return this;
            }

            public Builder addAllMttMenu(Iterable<? extends MttNavNew.NavNew> values)
            {
                copyOnWrite();
                // Appends all values after copying the instance.
                EditNavReq.addAllMttMenuOf((EditNavReq)this.instance, values);
                return this;
            }

            public Builder clearMttMenu()
            {
                copyOnWrite();
                // Resets the items to the shared empty list.
                EditNavReq.clearMttMenuOf((EditNavReq)this.instance);
                return this;
            }

            public Builder removeMttMenu(int index)
            {
                copyOnWrite();
                // Removes one item and moves later items down by one.
                EditNavReq.removeMttMenuOf((EditNavReq)this.instance, index);
                return this;
            }

            public boolean hasPlatform()
            {
                return ((EditNavReq)this.instance).hasPlatform();
            }

            public String getPlatform()
            {
                return ((EditNavReq)this.instance).getPlatform();
            }

            public ByteString getPlatformBytes()
            {
                return ((EditNavReq)this.instance).getPlatformBytes();
            }

            public Builder setPlatform(String value)
            {
                copyOnWrite();
                // Sets platform and bit 0x1 on the builder's own copy.
                EditNavReq.setPlatformOf((EditNavReq)this.instance, value);
                return this;
            }

            public Builder setPlatformBytes(ByteString value)
            {
                copyOnWrite();
                // Decodes the bytes as UTF-8 before storing them.
                EditNavReq.setPlatformBytesOf((EditNavReq)this.instance, value);
                return this;
            }

            public Builder clearPlatform()
            {
                copyOnWrite();
                // Clears platform's bit and resets the value to "".
                EditNavReq.clearPlatformOf((EditNavReq)this.instance);
                return this;
            }
        }
    }

    /**
     * Read-only view shared by EditNavReq and its Builder.
     */
    public interface EditNavReqOrBuilder
            extends MessageLiteOrBuilder
    {
        List<MttNavNew.NavNew> getMttMenuList();
        MttNavNew.NavNew getMttMenu(int index);
        int getMttMenuCount();

        boolean hasPlatform();
        String getPlatform();
        ByteString getPlatformBytes();
    }

    /**
     * Reply with a required integer code (field 1) and an optional string desc (field 2). It has
     * no lists, so freezing it does nothing.
     */
    public static final class EditNavResp extends GeneratedMessageLite<EditNavResp, EditNavResp.Builder> implements MttNavNew.EditNavRespOrBuilder
    {
        private static volatile Parser<EditNavResp> PARSER;
        private static final EditNavResp DEFAULT_INSTANCE;
        /**
         * Bit 0x1 marks code and bit 0x2 marks desc.
         */
        private int bitField0_;
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;
        public static final int DESC_FIELD_NUMBER = 2;
        private String desc_;
        private byte memoizedIsInitialized;

        /**
         * desc starts as "" so getDesc never returns null.
         */
        private EditNavResp()
        {
            this.memoizedIsInitialized = -1;
            this.desc_ = "";
        }

        public boolean hasCode()
        {
            // code is required; a reply without this bit fails the required-field check.
            return (this.bitField0_ & 0x1) == 1;
        }

        public int getCode()
        {
            return this.code_;
        }

        /**
         * Any int is accepted; it is written as an unsigned varint.
         */
        private void setCode(int value)
        {
            this.bitField0_ |= 0x1;
            this.code_ = value;
        }

        private void clearCode()
        {
            // 0xFFFFFFFE drops code's bit and the value goes back to 0.
            this.bitField0_ &= 0xFFFFFFFE;
            this.code_ = 0;
        }

        public boolean hasDesc()
        {
            // desc is optional and its absence does not fail the check.
            return (this.bitField0_ & 0x2) == 2;
        }

        public String getDesc()
        {
            return this.desc_;
        }

        public ByteString getDescBytes()
        {
            // Encodes desc_ as UTF-8 on every call.
            return ByteString.copyFromUtf8(this.desc_);
        }

        /**
         * Null is rejected before bit 0x2 is set.
         */
        private void setDesc(String value)
        {
            if (value == null) {
                throw new NullPointerException();
            }
            this.bitField0_ |= 0x2;
            this.desc_ = value;
        }

        /**
         * Decodes the bytes as UTF-8 before storing.
         */
        private void setDescBytes(ByteString value)
        {
            if (value == null) {
                throw new NullPointerException();
            }
            this.bitField0_ |= 0x2;
            this.desc_ = value.toStringUtf8();
        }

        private void clearDesc()
        {
            // 0xFFFFFFFD drops desc's bit, and the value returns to the default "".
            this.bitField0_ &= 0xFFFFFFFD;
            this.desc_ = getDefaultInstance().getDesc();
        }

        /**
         * Writes code, then desc, then unknown fields, in the same order getSerializedSize counts.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException
        {
            if ((this.bitField0_ & 0x1) == 1) {
                output.writeUInt32(1, this.code_);
            }
            if ((this.bitField0_ & 0x2) == 2) {
                output.writeString(2, getDesc());
            }
            this.unknownFields.writeTo(output);
        }

        /**
         * Memoized. For example, code 1 with desc "ok" is (1 + 1) + (1 + 1 + 2) = 6 bytes.
         */
        public int getSerializedSize()
        {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) == 1) {
                size += CodedOutputStream.computeUInt32Size(1, this.code_);
            }
            if ((this.bitField0_ & 0x2) == 2) {
                size += CodedOutputStream.computeStringSize(2, getDesc());
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses, then rejects a reply whose code is missing.
         */
        public static EditNavResp parseFrom(ByteString data)
                throws InvalidProtocolBufferException
        {
            return (EditNavResp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static EditNavResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return (EditNavResp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static EditNavResp parseFrom(byte[] data)
                throws InvalidProtocolBufferException
        {
            return (EditNavResp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static EditNavResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return (EditNavResp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static EditNavResp parseFrom(InputStream input)
                throws IOException
        {
            return (EditNavResp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static EditNavResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException
        {
            return (EditNavResp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Length-prefixed read; returns null if the stream is already at its end.
         */
        public static EditNavResp parseDelimitedFrom(InputStream input)
                throws IOException
        {
            return (EditNavResp)parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static EditNavResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException
        {
            return (EditNavResp)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static EditNavResp parseFrom(CodedInputStream input)
                throws IOException
        {
            return (EditNavResp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static EditNavResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException
        {
            return (EditNavResp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Each call gives a builder with code and desc unset.
         */
        public static Builder newBuilder()
        {
            return (Builder)DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges the prototype's code, desc and presence bits into a fresh builder.
         */
        public static Builder newBuilder(EditNavResp prototype)
        {
            return (Builder)((Builder)DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Dispatch for the library operations, as in the other messages.
         */
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
        {
            byte isInitialized;
            boolean shouldMemoize;
            boolean periodic;
            GeneratedMessageLite.Visitor visitor;
            EditNavResp other;
            CodedInputStream input;
            ExtensionRegistryLite extensionRegistry;
            switch (method)
            {
                case NEW_MUTABLE_INSTANCE:
                    return new EditNavResp();
                case IS_INITIALIZED:
                    isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    shouldMemoize = (Boolean)arg0;
                    // code is the only requirement; desc may be absent.
                    if (!hasCode())
                    {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                // No lists to freeze, so this branch only returns.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    visitor = (GeneratedMessageLite.Visitor)arg0;
                    other = (EditNavResp)arg1;
                    // A merge takes each of other's fields whenever other has it set.
                    this.code_ = visitor.visitInt(hasCode(), this.code_, other.hasCode(), other.code_);
                    this.desc_ = visitor.visitString(hasDesc(), this.desc_, other.hasDesc(), other.desc_);
                    // Only the merge visitor ORs in other's presence bits.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    input = (CodedInputStream)arg0;
                    extensionRegistry = (ExtensionRegistryLite)arg1;
                    periodic = false;
                    while (!periodic) {
                        try
                        {
                            int tag = input.readTag();
                            switch (tag)
                            {
                                case 0:
                                    periodic = true;
                                    break;
                                // Tag 8 is field 1 as a varint.
                                case 8:
                                    this.bitField0_ |= 0x1;
                                    this.code_ = input.readUInt32();
                                    break;
                                // Tag 18 is field 2; the string is read before the bit is set.
                                case 18:
                                    String s = input.readString();
                                    this.bitField0_ |= 0x2;
                                    this.desc_ = s;
                                    break;
                                default:
                                    // Unknown tags are kept; an end-group tag stops the loop.
                                    if (!parseUnknownField(tag, input)) {
                                        periodic = true;
                                    }
                                    break;
                            }
                        }
                        catch (InvalidProtocolBufferException e)
                        {
                            // Wrapped because dynamicMethod declares no checked exceptions, with
                            // the partial reply attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        }
                        catch (IOException e)
                        {
                            // Other I/O failures are turned into InvalidProtocolBufferException.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                // A finished parse falls through to here and returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking on the volatile PARSER.
                    if (PARSER == null) {
                        synchronized (EditNavResp.class)
                        {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static EditNavResp getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        public static Parser<EditNavResp> parser()
        {
            // Shared parser reached through GET_PARSER.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Package-private bridges that let the Builder call the private mutators.
         */
        static void clearCodeOf(EditNavResp message)
        {
            message.clearCode();
        }

        static void clearDescOf(EditNavResp message)
        {
            message.clearDesc();
        }

        static void setCodeOf(EditNavResp message, int value)
        {
            message.setCode(value);
        }

        static void setDescOf(EditNavResp message, String value)
        {
            message.setDesc(value);
        }

        static void setDescBytesOf(EditNavResp message, ByteString value)
        {
            message.setDescBytes(value);
        }

        static EditNavResp defaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        /**
         * Creates and freezes the single default instance when the class is loaded.
         */
        static
        {
            EditNavResp defaultInstance = new EditNavResp();

            DEFAULT_INSTANCE = defaultInstance;

            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for EditNavResp: reads delegate, and each write copies the instance first and
         * then forwards.
         */
        public static final class Builder
                extends GeneratedMessageLite.Builder<EditNavResp, Builder>
                implements MttNavNew.EditNavRespOrBuilder
        {
            private Builder()
            {
                // Starts from the default instance with both fields unset.
                super(EditNavResp.defaultInstance());
            }

            public boolean hasCode()
            {
                return ((EditNavResp)this.instance).hasCode();
            }

            public int getCode()
            {
                return ((EditNavResp)this.instance).getCode();
            }

            public Builder setCode(int value)
            {
                // build() succeeds only once code has been set.
                copyOnWrite();
                EditNavResp.setCodeOf((EditNavResp)this.instance, value);
                return this;
            }

            public Builder clearCode()
            {
                // Clearing code makes build() fail until code is set again.
                copyOnWrite();
                EditNavResp.clearCodeOf((EditNavResp)this.instance);
                return this;
            }

            public boolean hasDesc()
            {
                return ((EditNavResp)this.instance).hasDesc();
            }

            public String getDesc()
            {
                return ((EditNavResp)this.instance).getDesc();
            }

            public ByteString getDescBytes()
            {
                return ((EditNavResp)this.instance).getDescBytes();
            }

            public Builder setDesc(String value)
            {
                copyOnWrite();
                // A null desc throws NullPointerException from the private setter.
                EditNavResp.setDescOf((EditNavResp)this.instance, value);
                return this;
            }

            public Builder setDescBytes(ByteString value)
            {
                copyOnWrite();
                // Decodes the bytes as UTF-8 before storing them.
                EditNavResp.setDescBytesOf((EditNavResp)this.instance, value);
                return this;
            }

            public Builder clearDesc()
            {
                copyOnWrite();
                // Clears desc's bit and resets the value to "".
                EditNavResp.clearDescOf((EditNavResp)this.instance);
                return this;
            }
        }
    }

    /**
     * Read-only view shared by EditNavResp and its Builder.
     */
    public interface EditNavRespOrBuilder
            extends MessageLiteOrBuilder
    {
        boolean hasCode();
        int getCode();

        boolean hasDesc();
        String getDesc();
        ByteString getDescBytes();
    }
}
