/*
 * Defines three nested protobuf-lite message types and the read interfaces they share. A response
 * carries a status code, a description, a URL and a repeated list of category groups. Each group
 * carries a category id, a category name and a repeated list of course entries, and each entry
 * holds seven optional strings. Every message stores its values in private fields, tracks which
 * singular fields are present in one bitmask, and writes them in writeTo with sizes from
 * getSerializedSize. The MERGE_FROM_STREAM branch of dynamicMethod reads them back. Outside code
 * changes values only through each type's Builder, which takes a private copy of its held instance
 * before calling the private setters.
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

public final class GrowthCenterBuf {
    /**
     * Never instantiated; the class only groups the message types and their read interfaces under
     * one name.
     */
    private GrowthCenterBuf() {
    }

    /**
     * No message here declares extensions, so there is nothing to add to the registry. The
     * parseFrom overloads still accept a registry and pass it down to nested message parsing.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    /**
     * Read-only view implemented by both GrowthCenterResp and its Builder, so reading code can
     * take either one. Only the three singular fields have has* checks. The repeated list has no
     * presence flag; an absent list simply has a count of zero.
     */
    public interface GrowthCenterRespOrBuilder extends MessageLiteOrBuilder {
        int getCode();

        String getDesc();

        ByteString getDescBytes();

        String getGrowthCenterUrl();

        ByteString getGrowthCenterUrlBytes();

        /**
         * The index must lie in [0, getShopCourseListCount()); anything else fails inside the
         * backing list's get.
         */
        GrowthCenterBuf.ShopCourse getShopCourseList(int i);

        int getShopCourseListCount();

        List<GrowthCenterBuf.ShopCourse> getShopCourseListList();

        boolean hasCode();

        boolean hasDesc();

        boolean hasGrowthCenterUrl();
    }

    /**
     * Read-only view shared by ShopCourse and its Builder. categoryId and categoryName are the two
     * fields whose absence makes a ShopCourse report itself uninitialised in IS_INITIALIZED.
     */
    public interface ShopCourseOrBuilder extends MessageLiteOrBuilder {
        String getCategoryId();

        ByteString getCategoryIdBytes();

        String getCategoryName();

        ByteString getCategoryNameBytes();

        GrowthCenterBuf.Course getCourseList(int i);

        int getCourseListCount();

        List<GrowthCenterBuf.Course> getCourseListList();

        boolean hasCategoryId();

        boolean hasCategoryName();
    }

    /**
     * Read-only view shared by Course and its Builder. All seven fields are strings with a has*
     * check and a byte-form getter. IS_INITIALIZED for Course always reports success, so none of
     * them is required.
     */
    public interface CourseOrBuilder extends MessageLiteOrBuilder {
        String getApi();

        ByteString getApiBytes();

        String getDate();

        ByteString getDateBytes();

        String getId();

        ByteString getIdBytes();

        String getImageUrl();

        ByteString getImageUrlBytes();

        String getParam();

        ByteString getParamBytes();

        String getTitle();

        ByteString getTitleBytes();

        String getViewCount();

        ByteString getViewCountBytes();

        boolean hasApi();

        boolean hasDate();

        boolean hasId();

        boolean hasImageUrl();

        boolean hasParam();

        boolean hasTitle();

        boolean hasViewCount();
    }

    /**
     * Top-level message. Field 1 (code) is written as an unsigned varint and must be present for
     * IS_INITIALIZED to succeed. Fields 2 and 3 are UTF-8 strings. Field 4 is a repeated
     * ShopCourse, and every element must itself be initialised.
     */
    public static final class GrowthCenterResp extends GeneratedMessageLite<GrowthCenterBuf.GrowthCenterResp, GrowthCenterBuf.GrowthCenterResp.Builder> implements GrowthCenterBuf.GrowthCenterRespOrBuilder {
        /**
         * Field numbers feed the wire tags as (number << 3) | wireType. CODE 1 with varint type 0
         * gives tag 8, DESC 2 with length-delimited type 2 gives 18, URL 3 gives 26 and
         * SHOPCOURSELIST 4 gives 34. These are the case labels in MERGE_FROM_STREAM.
         */
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int DESC_FIELD_NUMBER = 2;
        public static final int GROWTHCENTERURL_FIELD_NUMBER = 3;
        public static final int SHOPCOURSELIST_FIELD_NUMBER = 4;
        /**
         * Shared empty instance, frozen by the static block below. It is the prototype for every
         * parse and builder, and it supplies the reset values used by the clear* methods.
         */
        private static final GrowthCenterBuf.GrowthCenterResp DEFAULT_INSTANCE = new GrowthCenterBuf.GrowthCenterResp();
        /**
         * Built lazily in the GET_PARSER branch. The field is volatile so the double-checked
         * locking there publishes a fully constructed parser to other threads.
         */
        private static volatile Parser<GrowthCenterBuf.GrowthCenterResp> PARSER;
        /**
         * Presence bits: 1 for code, 2 for desc, 4 for growthCenterUrl. writeTo tests these bits,
         * not the values, so code explicitly set to 0 is still written, while an unset code is
         * omitted.
         */
        private int bitField0_ = 0;
        private int code_ = 0;
        private String desc_ = "";
        /**
         * Begins as the library's shared empty list. It is replaced by a private mutable copy on
         * the first write, both through the mutators and during parsing.
         */
        private Internal.ProtobufList<GrowthCenterBuf.ShopCourse> shopCourseList_;
        private String growthCenterUrl_ = "";
        /**
         * Cache for IS_INITIALIZED: -1 means not yet computed, 0 means a required field was found
         * missing, and 1 means fully initialised. It is written only when the caller asks for
         * memoisation.
         */
        private byte memoizedIsInitialized = -1;

        private GrowthCenterResp() {
            this.shopCourseList_ = emptyProtobufList();
        }

        public static GrowthCenterBuf.GrowthCenterResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Each parseFrom overload delegates to the inherited static helper with DEFAULT_INSTANCE
         * as the prototype. That helper fills a fresh instance through MERGE_FROM_STREAM.
         * Malformed bytes surface as InvalidProtocolBufferException, and stream failures as
         * IOException.
         */
        public static GrowthCenterBuf.GrowthCenterResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GrowthCenterBuf.GrowthCenterResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GrowthCenterBuf.GrowthCenterResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GrowthCenterBuf.GrowthCenterResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GrowthCenterBuf.GrowthCenterResp parseFrom(InputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GrowthCenterBuf.GrowthCenterResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The delimited variants read a varint length before the message body. This lets several
         * messages be read one after another from the same stream.
         */
        public static GrowthCenterBuf.GrowthCenterResp parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GrowthCenterBuf.GrowthCenterResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GrowthCenterBuf.GrowthCenterResp parseFrom(CodedInputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GrowthCenterBuf.GrowthCenterResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The returned builder wraps DEFAULT_INSTANCE. Its copyOnWrite step gives it its own
         * instance before the first change, so the shared default is never altered.
         */
        public static Builder newBuilder() {
            return (Builder)DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from an empty builder and merges the prototype in through the VISIT branch with
         * the merge visitor. Presence bits set in the prototype therefore carry over.
         */
        public static Builder newBuilder(GrowthCenterBuf.GrowthCenterResp prototype) {
            return (Builder)((Builder)DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        public static Parser<GrowthCenterBuf.GrowthCenterResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public boolean hasCode() {
            return (this.bitField0_ & 1) == 1;
        }

        public int getCode() {
            return this.code_;
        }

        /**
         * Private: only Builder.setCode reaches it, after copyOnWrite. It sets the presence bit
         * and the value together, so hasCode becomes true even for 0.
         */
        private void setCode(int value) {
            this.bitField0_ |= 1;
            this.code_ = value;
        }

        private void clearCode() {
            // -2 is all ones except bit 0, so this clears only code's presence bit; for example,
            // bitField0_ of 7 becomes 6 and desc and URL stay marked.
            this.bitField0_ &= -2;
            this.code_ = 0;
        }

        public boolean hasDesc() {
            return (this.bitField0_ & 2) == 2;
        }

        public String getDesc() {
            return this.desc_;
        }

        /**
         * Encodes desc_ to a new UTF-8 ByteString on every call; no byte form is kept, so repeated
         * calls repeat the encoding.
         */
        public ByteString getDescBytes() {
            return ByteString.copyFromUtf8(this.desc_);
        }

        private void setDesc(String value) {
            // The null check runs before any state changes, so a rejected call leaves both the
            // value and the presence bit as they were.
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 2;
                this.desc_ = value;
            }
        }

        private void clearDesc() {
            this.bitField0_ &= -3;
            // Resets to the default instance's desc, which is the empty-string field initialiser.
            // Together with clearing bit 2, this makes hasDesc false and getDesc return "".
            this.desc_ = getDefaultInstance().getDesc();
        }

        private void setDescBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 2;
                // Decodes the given bytes as UTF-8 and stores only the resulting String; the
                // ByteString itself is not retained.
                this.desc_ = value.toStringUtf8();
            }
        }

        public boolean hasGrowthCenterUrl() {
            return (this.bitField0_ & 4) == 4;
        }

        public String getGrowthCenterUrl() {
            return this.growthCenterUrl_;
        }

        public ByteString getGrowthCenterUrlBytes() {
            return ByteString.copyFromUtf8(this.growthCenterUrl_);
        }

        private void setGrowthCenterUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 4;
                this.growthCenterUrl_ = value;
            }
        }

        private void clearGrowthCenterUrl() {
            // -5 clears only bit 2 (value 4), the URL's presence flag; for example, 7 becomes 3.
            this.bitField0_ &= -5;
            this.growthCenterUrl_ = getDefaultInstance().getGrowthCenterUrl();
        }

        private void setGrowthCenterUrlBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 4;
                this.growthCenterUrl_ = value.toStringUtf8();
            }
        }

        /**
         * Returns the internal list itself, not a copy. Once MAKE_IMMUTABLE has run on this
         * instance, that list rejects changes. The Builder wraps it in an unmodifiable view.
         */
        public List<GrowthCenterBuf.ShopCourse> getShopCourseListList() {
            return this.shopCourseList_;
        }

        public List<? extends GrowthCenterBuf.ShopCourseOrBuilder> getShopCourseListOrBuilderList() {
            return this.shopCourseList_;
        }

        public int getShopCourseListCount() {
            return this.shopCourseList_.size();
        }

        /**
         * Out-of-range indexes fail in the backing list; the count from getShopCourseListCount
         * gives the valid upper bound.
         */
        public GrowthCenterBuf.ShopCourse getShopCourseList(int index) {
            return (GrowthCenterBuf.ShopCourse)this.shopCourseList_.get(index);
        }

        public GrowthCenterBuf.ShopCourseOrBuilder getShopCourseListOrBuilder(int index) {
            return (GrowthCenterBuf.ShopCourseOrBuilder)this.shopCourseList_.get(index);
        }

        /**
         * The list may be the shared empty list or one frozen by MAKE_IMMUTABLE. Copying it before
         * writing keeps those untouched. Every private list mutator below calls this first.
         */
        private void ensureShopCourseListIsMutable() {
            if (!this.shopCourseList_.isModifiable()) {
                this.shopCourseList_ = mutableCopy(this.shopCourseList_);
            }

        }

        private void setShopCourseList(int index, GrowthCenterBuf.ShopCourse value) {
            // Null elements are rejected before the list is copied or changed. This keeps nulls
            // out of the list that writeTo and getSerializedSize iterate.
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.ensureShopCourseListIsMutable();
                this.shopCourseList_.set(index, value);
            }
        }

        /**
         * Builds the nested builder at call time and stores the resulting message. Later changes
         * to that builder do not reach this list.
         */
        private void setShopCourseList(int index, GrowthCenterBuf.ShopCourse.Builder builderForValue) {
            this.ensureShopCourseListIsMutable();
            this.shopCourseList_.set(index, (GrowthCenterBuf.ShopCourse)builderForValue.build());
        }

        private void addShopCourseList(GrowthCenterBuf.ShopCourse value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.ensureShopCourseListIsMutable();
                this.shopCourseList_.add(value);
            }
        }

        /**
         * Inserts at index and shifts later elements up; index may equal the current size to
         * append, and anything beyond fails in the list.
         */
        private void addShopCourseList(int index, GrowthCenterBuf.ShopCourse value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.ensureShopCourseListIsMutable();
                this.shopCourseList_.add(index, value);
            }
        }

        private void addShopCourseList(GrowthCenterBuf.ShopCourse.Builder builderForValue) {
            this.ensureShopCourseListIsMutable();
            this.shopCourseList_.add((GrowthCenterBuf.ShopCourse)builderForValue.build());
        }

        private void addShopCourseList(int index, GrowthCenterBuf.ShopCourse.Builder builderForValue) {
            this.ensureShopCourseListIsMutable();
            this.shopCourseList_.add(index, (GrowthCenterBuf.ShopCourse)builderForValue.build());
        }

        /**
         * Copies every element of values into the mutable list after ensuring it is not shared;
         * the library helper performs the per-element adding.
         */
        private void addAllShopCourseList(Iterable<? extends GrowthCenterBuf.ShopCourse> values) {
            this.ensureShopCourseListIsMutable();
            AbstractMessageLite.addAll(values, this.shopCourseList_);
        }

        /**
         * Swaps in the shared empty list instead of clearing in place. The current list may be
         * frozen, or it may still be the one another instance holds.
         */
        private void clearShopCourseList() {
            this.shopCourseList_ = emptyProtobufList();
        }

        /**
         * Makes the list mutable first, then removes the element at index, shifting later ones
         * down; an invalid index fails in the list.
         */
        private void removeShopCourseList(int index) {
            this.ensureShopCourseListIsMutable();
            this.shopCourseList_.remove(index);
        }

        /**
         * Writes singular fields in ascending field-number order, each only if its presence bit is
         * set. It then writes every list element under field 4, and finally any unknown fields
         * kept from parsing, so unrecognised data survives a round trip. Keep this order and set
         * of fields in step with getSerializedSize.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                // Takes an int but writes it as an unsigned 32-bit varint. A negative code is
                // therefore emitted as its unsigned bit pattern and costs five bytes.
                output.writeUInt32(1, this.code_);
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeString(2, this.getDesc());
            }

            if ((this.bitField0_ & 4) == 4) {
                output.writeString(3, this.getGrowthCenterUrl());
            }

            // Each element gets its own tag 34 and length prefix. An empty list writes nothing,
            // and decoding such output yields an empty list again.
            for(int i = 0; i < this.shopCourseList_.size(); ++i) {
                output.writeMessage(4, this.shopCourseList_.get(i));
            }

            this.unknownFields.writeTo(output);
        }

        /**
         * The result is memoised in memoizedSerializedSize, where -1 means not yet computed. For
         * example, with only code = 200 set: tag 8 takes 1 byte and 200 needs 2 varint bytes
         * because it is at least 128, giving a total of 3 plus any unknown-field bytes.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeUInt32Size(1, this.code_);
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeStringSize(2, this.getDesc());
                }

                if ((this.bitField0_ & 4) == 4) {
                    size += CodedOutputStream.computeStringSize(3, this.getGrowthCenterUrl());
                }

                for(int i = 0; i < this.shopCourseList_.size(); ++i) {
                    // Each element costs its tag byte, a varint length prefix and its own
                    // serialised size. That nested size is memoised inside the element.
                    size += CodedOutputStream.computeMessageSize(4, this.shopCourseList_.get(i));
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        /**
         * One entry point for the library's per-type operations, selected by MethodToInvoke. arg0
         * and arg1 mean different things in each branch, and unlisted operations throw
         * UnsupportedOperationException.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch(method) {
            // Returns a new instance whose list is the shared empty list. Parsing and builder
            // copies start from such instances.
            case NEW_MUTABLE_INSTANCE:
                return new GrowthCenterBuf.GrowthCenterResp();
            // A non-null result (DEFAULT_INSTANCE) means initialised and null means not. A cached
            // 1 or 0 answers at once without rechecking fields.
            case IS_INITIALIZED:
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1) {
                    return DEFAULT_INSTANCE;
                } else if (isInitialized == 0) {
                    return null;
                } else {
                    // arg0 tells whether to cache the answer. code is checked first, then each
                    // ShopCourse in order, stopping at the first failure. For example, code set
                    // and the second of three groups lacking categoryName gives null, with 0
                    // cached when memoising.
                    boolean shouldMemoize = (Boolean)arg0;
                    if (!this.hasCode()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }

                        return null;
                    } else {
                        // Each element's isInitialized applies ShopCourse's own rule of requiring
                        // categoryId and categoryName. It may cache its result inside that
                        // element.
                        for(int i = 0; i < this.getShopCourseListCount(); ++i) {
                            if (!this.getShopCourseList(i).isInitialized()) {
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
                }
            // Only the list needs freezing; the ints and Strings held here cannot be changed
            // through the instance once its setters are out of reach.
            case MAKE_IMMUTABLE:
                this.shopCourseList_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            // arg0 is the visitor and arg1 the other instance. Each field's new value is chosen by
            // the visitor from both instances' presence flags and values. Presence bits are
            // combined only for the merge visitor; any other visitor leaves bitField0_ as it is.
            case VISIT:
                Visitor visitor = (Visitor)arg0;
                GrowthCenterBuf.GrowthCenterResp other = (GrowthCenterBuf.GrowthCenterResp)arg1;
                this.code_ = visitor.visitInt(this.hasCode(), this.code_, other.hasCode(), other.code_);
                this.desc_ = visitor.visitString(this.hasDesc(), this.desc_, other.hasDesc(), other.desc_);
                this.growthCenterUrl_ = visitor.visitString(this.hasGrowthCenterUrl(), this.growthCenterUrl_, other.hasGrowthCenterUrl(), other.growthCenterUrl_);
                this.shopCourseList_ = visitor.visitList(this.shopCourseList_, other.shopCourseList_);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }

                return this;
            // Reads tags until tag 0 (end of input) or until parseUnknownField returns false. A
            // repeated singular field keeps its last value: two tag-8 entries leave the second
            // code. Tag 18 arises as 2 << 3 | 2.
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream)arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                boolean done = false;

                while(!done) {
                    try {
                        int tag = input.readTag();
                        switch(tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.bitField0_ |= 1;
                            // readUInt32 returns an int, so wire values above Integer.MAX_VALUE
                            // appear in code_ as negative numbers.
                            this.code_ = input.readUInt32();
                            break;
                        case 18: {
                            // The string is read before the presence bit is set. If the read
                            // throws, the partial message attached to the exception does not mark
                            // desc as present.
                            String s = input.readString();
                            this.bitField0_ |= 2;
                            this.desc_ = s;
                            break;
                        }
                        case 26: {
                            String s = input.readString();
                            this.bitField0_ |= 4;
                            this.growthCenterUrl_ = s;
                            break;
                        }
                        case 34:
                            // Each tag 34 appends one parsed ShopCourse. Entries spread across the
                            // stream are kept in arrival order, and the frozen or shared empty
                            // list is copied before the first append.
                            if (!this.shopCourseList_.isModifiable()) {
                                this.shopCourseList_ = mutableCopy(this.shopCourseList_);
                            }

                            this.shopCourseList_.add((GrowthCenterBuf.ShopCourse)input.readMessage(GrowthCenterBuf.ShopCourse.parser(), extensionRegistry));
                            break;
                        default:
                            // Any other tag is handed to parseUnknownField, which stores it for
                            // writeTo to re-emit. A false return ends the loop.
                            if (!this.parseUnknownField(tag, input)) {
                                done = true;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled instance rides on the exception through
                        // setUnfinishedMessage, wrapped in a RuntimeException because this method
                        // cannot throw checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain IOExceptions are first turned into InvalidProtocolBufferException
                        // with the same message. Callers unwrapping the RuntimeException therefore
                        // see one exception type.
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    }
                }
            // MERGE_FROM_STREAM has no return of its own. When its loop ends, execution falls
            // through here, and the merge returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The first null test avoids locking once the parser exists; the second, inside
                // the lock, stops two racing threads from both creating one.
                if (PARSER == null) {
                    synchronized(GrowthCenterBuf.GrowthCenterResp.class) {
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
            // Freezes the shared default right after construction. newBuilder and
            // clearShopCourseList hand out its empty list and strings, and the ensure-mutable copy
            // relies on that list being frozen.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Holds one GrowthCenterResp in this.instance. Reads delegate to it directly. Each mutator
         * calls copyOnWrite first, then the private setter, and returns this so calls can be
         * chained.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<GrowthCenterBuf.GrowthCenterResp, Builder> implements GrowthCenterBuf.GrowthCenterRespOrBuilder {
            private Builder() {
                super(GrowthCenterBuf.GrowthCenterResp.DEFAULT_INSTANCE);
            }

            public boolean hasCode() {
                return ((GrowthCenterBuf.GrowthCenterResp)this.instance).hasCode();
            }

            public int getCode() {
                return ((GrowthCenterBuf.GrowthCenterResp)this.instance).getCode();
            }

            public Builder setCode(int value) {
                // copyOnWrite gives the builder its own instance before the change, so a message
                // already returned by build() or the shared default stays unchanged.
                this.copyOnWrite();
                ((GrowthCenterBuf.GrowthCenterResp)this.instance).setCode(value);
                return this;
            }

            public Builder clearCode() {
                this.copyOnWrite();
                ((GrowthCenterBuf.GrowthCenterResp)this.instance).clearCode();
                return this;
            }

            public boolean hasDesc() {
                return ((GrowthCenterBuf.GrowthCenterResp)this.instance).hasDesc();
            }

            public String getDesc() {
                return ((GrowthCenterBuf.GrowthCenterResp)this.instance).getDesc();
            }

            public ByteString getDescBytes() {
                return ((GrowthCenterBuf.GrowthCenterResp)this.instance).getDescBytes();
            }

            /**
             * A null value makes the private setter throw after copyOnWrite has run. The builder
             * then holds a fresh copy with its values unchanged.
             */
            public Builder setDesc(String value) {
                this.copyOnWrite();
                ((GrowthCenterBuf.GrowthCenterResp)this.instance).setDesc(value);
                return this;
            }

            public Builder clearDesc() {
                this.copyOnWrite();
                ((GrowthCenterBuf.GrowthCenterResp)this.instance).clearDesc();
                return this;
            }

            public Builder setDescBytes(ByteString value) {
                this.copyOnWrite();
                ((GrowthCenterBuf.GrowthCenterResp)this.instance).setDescBytes(value);
                return this;
            }

            public boolean hasGrowthCenterUrl() {
                return ((GrowthCenterBuf.GrowthCenterResp)this.instance).hasGrowthCenterUrl();
            }

            public String getGrowthCenterUrl() {
                return ((GrowthCenterBuf.GrowthCenterResp)this.instance).getGrowthCenterUrl();
            }

            public ByteString getGrowthCenterUrlBytes() {
                return ((GrowthCenterBuf.GrowthCenterResp)this.instance).getGrowthCenterUrlBytes();
            }

            public Builder setGrowthCenterUrl(String value) {
                this.copyOnWrite();
                ((GrowthCenterBuf.GrowthCenterResp)this.instance).setGrowthCenterUrl(value);
                return this;
            }

            public Builder clearGrowthCenterUrl() {
                this.copyOnWrite();
                ((GrowthCenterBuf.GrowthCenterResp)this.instance).clearGrowthCenterUrl();
                return this;
            }

            public Builder setGrowthCenterUrlBytes(ByteString value) {
                this.copyOnWrite();
                ((GrowthCenterBuf.GrowthCenterResp)this.instance).setGrowthCenterUrlBytes(value);
                return this;
            }

            public List<GrowthCenterBuf.ShopCourse> getShopCourseListList() {
                // Wrapped as unmodifiable so callers cannot edit the held list directly and skip
                // copyOnWrite; list changes must go through the builder methods.
                return Collections.unmodifiableList(((GrowthCenterBuf.GrowthCenterResp)this.instance).getShopCourseListList());
            }

            public int getShopCourseListCount() {
                return ((GrowthCenterBuf.GrowthCenterResp)this.instance).getShopCourseListCount();
            }

            public GrowthCenterBuf.ShopCourse getShopCourseList(int index) {
                return ((GrowthCenterBuf.GrowthCenterResp)this.instance).getShopCourseList(index);
            }

            public Builder setShopCourseList(int index, GrowthCenterBuf.ShopCourse value) {
                this.copyOnWrite();
                ((GrowthCenterBuf.GrowthCenterResp)this.instance).setShopCourseList(index, value);
                return this;
            }

            /**
             * The builder argument is built immediately, so later edits to that nested builder do
             * not show up in this message.
             */
            public Builder setShopCourseList(int index, GrowthCenterBuf.ShopCourse.Builder builderForValue) {
                this.copyOnWrite();
                ((GrowthCenterBuf.GrowthCenterResp)this.instance).setShopCourseList(index, builderForValue);
                return this;
            }

            public Builder addShopCourseList(GrowthCenterBuf.ShopCourse value) {
                this.copyOnWrite();
                ((GrowthCenterBuf.GrowthCenterResp)this.instance).addShopCourseList(value);
                return this;
            }

            public Builder addShopCourseList(int index, GrowthCenterBuf.ShopCourse value) {
                this.copyOnWrite();
                ((GrowthCenterBuf.GrowthCenterResp)this.instance).addShopCourseList(index, value);
                return this;
            }

            public Builder addShopCourseList(GrowthCenterBuf.ShopCourse.Builder builderForValue) {
                this.copyOnWrite();
                ((GrowthCenterBuf.GrowthCenterResp)this.instance).addShopCourseList(builderForValue);
                return this;
            }

            public Builder addShopCourseList(int index, GrowthCenterBuf.ShopCourse.Builder builderForValue) {
                this.copyOnWrite();
                ((GrowthCenterBuf.GrowthCenterResp)this.instance).addShopCourseList(index, builderForValue);
                return this;
            }

            /**
             * Every element of values is appended after copyOnWrite; passing the builder's own
             * list view as values is not needed for normal use and is left to the list's iteration
             * rules.
             */
            public Builder addAllShopCourseList(Iterable<? extends GrowthCenterBuf.ShopCourse> values) {
                this.copyOnWrite();
                ((GrowthCenterBuf.GrowthCenterResp)this.instance).addAllShopCourseList(values);
                return this;
            }

            /**
             * Replaces the list with the shared empty one; no elements are removed from any list
             * another message may be holding.
             */
            public Builder clearShopCourseList() {
                this.copyOnWrite();
                ((GrowthCenterBuf.GrowthCenterResp)this.instance).clearShopCourseList();
                return this;
            }

            public Builder removeShopCourseList(int index) {
                this.copyOnWrite();
                ((GrowthCenterBuf.GrowthCenterResp)this.instance).removeShopCourseList(index);
                return this;
            }
        }
    }

    /**
     * Category group message. Fields 1 (categoryId) and 2 (categoryName) are strings that
     * IS_INITIALIZED requires. Field 3 is a repeated Course with no required fields of its own.
     * Presence bits are 1 for categoryId and 2 for categoryName.
     */
    public static final class ShopCourse extends GeneratedMessageLite<GrowthCenterBuf.ShopCourse, GrowthCenterBuf.ShopCourse.Builder> implements GrowthCenterBuf.ShopCourseOrBuilder {
        /**
         * These give tags 10, 18 and 26 by (number << 3) | 2, since all three fields are
         * length-delimited.
         */
        public static final int CATEGORYID_FIELD_NUMBER = 1;
        public static final int CATEGORYNAME_FIELD_NUMBER = 2;
        public static final int COURSELIST_FIELD_NUMBER = 3;
        /**
         * Frozen shared empty group used as parse prototype, builder start point and the reset
         * value for both clear methods.
         */
        private static final GrowthCenterBuf.ShopCourse DEFAULT_INSTANCE = new GrowthCenterBuf.ShopCourse();
        private static volatile Parser<GrowthCenterBuf.ShopCourse> PARSER;
        private int bitField0_ = 0;
        private String categoryId_ = "";
        private String categoryName_ = "";
        /**
         * Shared empty list until the first write, then a private mutable copy, the same scheme as
         * the response's list.
         */
        private Internal.ProtobufList<GrowthCenterBuf.Course> courseList_;
        /**
         * Same cache scheme as in GrowthCenterResp: -1 unknown, 0 missing a required field, 1
         * complete.
         */
        private byte memoizedIsInitialized = -1;

        private ShopCourse() {
            this.courseList_ = emptyProtobufList();
        }

        public static GrowthCenterBuf.ShopCourse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Every overload reaches MERGE_FROM_STREAM on a fresh instance built from
         * DEFAULT_INSTANCE; the cast narrows the inherited helper's result.
         */
        public static GrowthCenterBuf.ShopCourse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (GrowthCenterBuf.ShopCourse)parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GrowthCenterBuf.ShopCourse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (GrowthCenterBuf.ShopCourse)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GrowthCenterBuf.ShopCourse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (GrowthCenterBuf.ShopCourse)parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GrowthCenterBuf.ShopCourse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (GrowthCenterBuf.ShopCourse)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GrowthCenterBuf.ShopCourse parseFrom(InputStream input) throws IOException {
            return (GrowthCenterBuf.ShopCourse)parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GrowthCenterBuf.ShopCourse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GrowthCenterBuf.ShopCourse)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GrowthCenterBuf.ShopCourse parseDelimitedFrom(InputStream input) throws IOException {
            return (GrowthCenterBuf.ShopCourse)parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GrowthCenterBuf.ShopCourse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GrowthCenterBuf.ShopCourse)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GrowthCenterBuf.ShopCourse parseFrom(CodedInputStream input) throws IOException {
            return (GrowthCenterBuf.ShopCourse)parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GrowthCenterBuf.ShopCourse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GrowthCenterBuf.ShopCourse)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GrowthCenterBuf.ShopCourse.Builder newBuilder() {
            return (GrowthCenterBuf.ShopCourse.Builder)DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges the prototype's set fields and its courses into a fresh builder through the merge
         * visitor.
         */
        public static GrowthCenterBuf.ShopCourse.Builder newBuilder(GrowthCenterBuf.ShopCourse prototype) {
            return (GrowthCenterBuf.ShopCourse.Builder)((GrowthCenterBuf.ShopCourse.Builder)DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        public static Parser<GrowthCenterBuf.ShopCourse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public boolean hasCategoryId() {
            return (this.bitField0_ & 1) == 1;
        }

        public String getCategoryId() {
            return this.categoryId_;
        }

        public ByteString getCategoryIdBytes() {
            return ByteString.copyFromUtf8(this.categoryId_);
        }

        /**
         * Private and reached only through Builder.setCategoryId after copyOnWrite. It marks bit
         * 1, which IS_INITIALIZED checks first.
         */
        private void setCategoryId(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 1;
                this.categoryId_ = value;
            }
        }

        private void clearCategoryId() {
            // -2 clears bit 0 only, so a group holding both names (3) drops to 2 and becomes
            // uninitialised until categoryId is set again.
            this.bitField0_ &= -2;
            this.categoryId_ = getDefaultInstance().getCategoryId();
        }

        private void setCategoryIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 1;
                this.categoryId_ = value.toStringUtf8();
            }
        }

        public boolean hasCategoryName() {
            return (this.bitField0_ & 2) == 2;
        }

        public String getCategoryName() {
            return this.categoryName_;
        }

        public ByteString getCategoryNameBytes() {
            return ByteString.copyFromUtf8(this.categoryName_);
        }

        private void setCategoryName(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 2;
                this.categoryName_ = value;
            }
        }

        private void clearCategoryName() {
            // -3 clears bit 1 only, so 3 becomes 1; IS_INITIALIZED then fails on the categoryName
            // check.
            this.bitField0_ &= -3;
            this.categoryName_ = getDefaultInstance().getCategoryName();
        }

        private void setCategoryNameBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 2;
                this.categoryName_ = value.toStringUtf8();
            }
        }

        /**
         * Returns the live internal list, which is frozen after MAKE_IMMUTABLE; the Builder hands
         * out an unmodifiable view instead.
         */
        public List<GrowthCenterBuf.Course> getCourseListList() {
            return this.courseList_;
        }

        public List<? extends GrowthCenterBuf.CourseOrBuilder> getCourseListOrBuilderList() {
            return this.courseList_;
        }

        public int getCourseListCount() {
            return this.courseList_.size();
        }

        public GrowthCenterBuf.Course getCourseList(int index) {
            return (GrowthCenterBuf.Course)this.courseList_.get(index);
        }

        public GrowthCenterBuf.CourseOrBuilder getCourseListOrBuilder(int index) {
            return (GrowthCenterBuf.CourseOrBuilder)this.courseList_.get(index);
        }

        /**
         * Copies a frozen or shared list before any write. Every private course mutator runs this
         * first, and the parse loop inlines the same test.
         */
        private void ensureCourseListIsMutable() {
            if (!this.courseList_.isModifiable()) {
                this.courseList_ = mutableCopy(this.courseList_);
            }

        }

        /**
         * Rejects null before touching the list. The index must already exist, because set
         * replaces an element and does not grow the list.
         */
        private void setCourseList(int index, GrowthCenterBuf.Course value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.ensureCourseListIsMutable();
                this.courseList_.set(index, value);
            }
        }

        private void setCourseList(int index, GrowthCenterBuf.Course.Builder builderForValue) {
            this.ensureCourseListIsMutable();
            this.courseList_.set(index, (GrowthCenterBuf.Course)builderForValue.build());
        }

        private void addCourseList(GrowthCenterBuf.Course value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.ensureCourseListIsMutable();
                this.courseList_.add(value);
            }
        }

        private void addCourseList(int index, GrowthCenterBuf.Course value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.ensureCourseListIsMutable();
                this.courseList_.add(index, value);
            }
        }

        private void addCourseList(GrowthCenterBuf.Course.Builder builderForValue) {
            this.ensureCourseListIsMutable();
            this.courseList_.add((GrowthCenterBuf.Course)builderForValue.build());
        }

        private void addCourseList(int index, GrowthCenterBuf.Course.Builder builderForValue) {
            this.ensureCourseListIsMutable();
            this.courseList_.add(index, (GrowthCenterBuf.Course)builderForValue.build());
        }

        private void addAllCourseList(Iterable<? extends GrowthCenterBuf.Course> values) {
            this.ensureCourseListIsMutable();
            AbstractMessageLite.addAll(values, this.courseList_);
        }

        /**
         * Swaps in the shared empty list instead of clearing in place, which keeps lists still
         * held by other instances intact.
         */
        private void clearCourseList() {
            this.courseList_ = emptyProtobufList();
        }

        private void removeCourseList(int index) {
            this.ensureCourseListIsMutable();
            this.courseList_.remove(index);
        }

        /**
         * Writes categoryId and categoryName only if their bits are set, then each course under
         * field 3 in list order, then any kept unknown fields; this order and set must stay in
         * step with getSerializedSize.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeString(1, this.getCategoryId());
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeString(2, this.getCategoryName());
            }

            for(int i = 0; i < this.courseList_.size(); ++i) {
                output.writeMessage(3, this.courseList_.get(i));
            }

            this.unknownFields.writeTo(output);
        }

        /**
         * Memoised in memoizedSerializedSize (-1 means not computed). For example, categoryId "7"
         * and categoryName "ab" with no courses cost (1 + 1 + 1) + (1 + 1 + 2) = 7 bytes.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeStringSize(1, this.getCategoryId());
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeStringSize(2, this.getCategoryName());
                }

                for(int i = 0; i < this.courseList_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(3, this.courseList_.get(i));
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch(method) {
            case NEW_MUTABLE_INSTANCE:
                return new GrowthCenterBuf.ShopCourse();
            // null means not initialised and DEFAULT_INSTANCE means initialised. The course list
            // is not checked, because Course's own IS_INITIALIZED always succeeds.
            case IS_INITIALIZED:
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1) {
                    return DEFAULT_INSTANCE;
                } else if (isInitialized == 0) {
                    return null;
                } else {
                    // Tests categoryId before categoryName. Either missing gives null, and 0 is
                    // cached when arg0 requests memoisation; with both present, 1 is cached.
                    boolean shouldMemoize = (Boolean)arg0;
                    if (!this.hasCategoryId()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }

                        return null;
                    } else if (!this.hasCategoryName()) {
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
                }
            // Freezes the course list; the strings need nothing, and individual Course elements
            // are not touched here.
            case MAKE_IMMUTABLE:
                this.courseList_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new GrowthCenterBuf.ShopCourse.Builder();
            // Each field's result comes from the visitor given both presence flags and values;
            // bitField0_ is combined only when the visitor is the merge visitor.
            case VISIT:
                Visitor visitor = (Visitor)arg0;
                GrowthCenterBuf.ShopCourse other = (GrowthCenterBuf.ShopCourse)arg1;
                this.categoryId_ = visitor.visitString(this.hasCategoryId(), this.categoryId_, other.hasCategoryId(), other.categoryId_);
                this.categoryName_ = visitor.visitString(this.hasCategoryName(), this.categoryName_, other.hasCategoryName(), other.categoryName_);
                this.courseList_ = visitor.visitList(this.courseList_, other.courseList_);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }

                return this;
            // Reads until tag 0 or until parseUnknownField returns false. Tag 10 is field 1 and 18
            // is field 2, and a repeated occurrence of either keeps the last string read.
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream)arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                boolean done = false;

                while(!done) {
                    try {
                        int tag = input.readTag();
                        switch(tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            String s = input.readString();
                            this.bitField0_ |= 1;
                            this.categoryId_ = s;
                            break;
                        }
                        case 18: {
                            String s = input.readString();
                            this.bitField0_ |= 2;
                            this.categoryName_ = s;
                            break;
                        }
                        // Each tag 26 carries one length-delimited Course. It is parsed with
                        // Course.parser() and the same extension registry, then appended in
                        // arrival order.
                        case 26:
                            if (!this.courseList_.isModifiable()) {
                                this.courseList_ = mutableCopy(this.courseList_);
                            }

                            this.courseList_.add((GrowthCenterBuf.Course)input.readMessage(GrowthCenterBuf.Course.parser(), extensionRegistry));
                            break;
                        default:
                            // Unrecognised tags are stored by parseUnknownField for writeTo; a
                            // false return stops the loop.
                            if (!this.parseUnknownField(tag, input)) {
                                done = true;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partially read group travels with the exception through
                        // setUnfinishedMessage; plain IOExceptions are first converted to
                        // InvalidProtocolBufferException.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    }
                }
            // After the parse loop ends, MERGE_FROM_STREAM falls through to this case and returns
            // DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the class object; the volatile PARSER field makes the
                // new parser visible to other threads.
                if (PARSER == null) {
                    synchronized(GrowthCenterBuf.ShopCourse.class) {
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
            // Freezes the default group's list so the empty list shared through newBuilder and
            // clearCourseList cannot be changed.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Holds one ShopCourse. Reads go straight to it, and each mutator runs copyOnWrite before
         * the private setter so built messages and the default stay unchanged.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<GrowthCenterBuf.ShopCourse, GrowthCenterBuf.ShopCourse.Builder> implements GrowthCenterBuf.ShopCourseOrBuilder {
            private Builder() {
                super(GrowthCenterBuf.ShopCourse.DEFAULT_INSTANCE);
            }

            public boolean hasCategoryId() {
                return ((GrowthCenterBuf.ShopCourse)this.instance).hasCategoryId();
            }

            public String getCategoryId() {
                return ((GrowthCenterBuf.ShopCourse)this.instance).getCategoryId();
            }

            public ByteString getCategoryIdBytes() {
                return ((GrowthCenterBuf.ShopCourse)this.instance).getCategoryIdBytes();
            }

            /**
             * A null value throws from the private setter after copyOnWrite; the copied instance
             * keeps its previous category id.
             */
            public GrowthCenterBuf.ShopCourse.Builder setCategoryId(String value) {
                this.copyOnWrite();
                ((GrowthCenterBuf.ShopCourse)this.instance).setCategoryId(value);
                return this;
            }

            public GrowthCenterBuf.ShopCourse.Builder clearCategoryId() {
                this.copyOnWrite();
                ((GrowthCenterBuf.ShopCourse)this.instance).clearCategoryId();
                return this;
            }

            public GrowthCenterBuf.ShopCourse.Builder setCategoryIdBytes(ByteString value) {
                this.copyOnWrite();
                ((GrowthCenterBuf.ShopCourse)this.instance).setCategoryIdBytes(value);
                return this;
            }

            public boolean hasCategoryName() {
                return ((GrowthCenterBuf.ShopCourse)this.instance).hasCategoryName();
            }

            public String getCategoryName() {
                return ((GrowthCenterBuf.ShopCourse)this.instance).getCategoryName();
            }

            public ByteString getCategoryNameBytes() {
                return ((GrowthCenterBuf.ShopCourse)this.instance).getCategoryNameBytes();
            }

            public GrowthCenterBuf.ShopCourse.Builder setCategoryName(String value) {
                this.copyOnWrite();
                ((GrowthCenterBuf.ShopCourse)this.instance).setCategoryName(value);
                return this;
            }

            public GrowthCenterBuf.ShopCourse.Builder clearCategoryName() {
                this.copyOnWrite();
                ((GrowthCenterBuf.ShopCourse)this.instance).clearCategoryName();
                return this;
            }

            public GrowthCenterBuf.ShopCourse.Builder setCategoryNameBytes(ByteString value) {
                this.copyOnWrite();
                ((GrowthCenterBuf.ShopCourse)this.instance).setCategoryNameBytes(value);
                return this;
            }

            /**
             * Unmodifiable so callers cannot change the held course list without going through
             * copyOnWrite.
             */
            public List<GrowthCenterBuf.Course> getCourseListList() {
                return Collections.unmodifiableList(((GrowthCenterBuf.ShopCourse)this.instance).getCourseListList());
            }

            public int getCourseListCount() {
                return ((GrowthCenterBuf.ShopCourse)this.instance).getCourseListCount();
            }

            public GrowthCenterBuf.Course getCourseList(int index) {
                return ((GrowthCenterBuf.ShopCourse)this.instance).getCourseList(index);
            }

            public GrowthCenterBuf.ShopCourse.Builder setCourseList(int index, GrowthCenterBuf.Course value) {
                this.copyOnWrite();
                ((GrowthCenterBuf.ShopCourse)this.instance).setCourseList(index, value);
                return this;
            }

            /**
             * Builds the nested Course at call time; later changes to builderForValue are not
             * reflected here.
             */
            public GrowthCenterBuf.ShopCourse.Builder setCourseList(int index, GrowthCenterBuf.Course.Builder builderForValue) {
                this.copyOnWrite();
                ((GrowthCenterBuf.ShopCourse)this.instance).setCourseList(index, builderForValue);
                return this;
            }

            public GrowthCenterBuf.ShopCourse.Builder addCourseList(GrowthCenterBuf.Course value) {
                this.copyOnWrite();
                ((GrowthCenterBuf.ShopCourse)this.instance).addCourseList(value);
                return this;
            }

            public GrowthCenterBuf.ShopCourse.Builder addCourseList(int index, GrowthCenterBuf.Course value) {
                this.copyOnWrite();
                ((GrowthCenterBuf.ShopCourse)this.instance).addCourseList(index, value);
                return this;
            }

            public GrowthCenterBuf.ShopCourse.Builder addCourseList(GrowthCenterBuf.Course.Builder builderForValue) {
                this.copyOnWrite();
                ((GrowthCenterBuf.ShopCourse)this.instance).addCourseList(builderForValue);
                return this;
            }

            public GrowthCenterBuf.ShopCourse.Builder addCourseList(int index, GrowthCenterBuf.Course.Builder builderForValue) {
                this.copyOnWrite();
                ((GrowthCenterBuf.ShopCourse)this.instance).addCourseList(index, builderForValue);
                return this;
            }

            public GrowthCenterBuf.ShopCourse.Builder addAllCourseList(Iterable<? extends GrowthCenterBuf.Course> values) {
                this.copyOnWrite();
                ((GrowthCenterBuf.ShopCourse)this.instance).addAllCourseList(values);
                return this;
            }

            /**
             * Replaces the course list with the shared empty list instead of removing elements
             * from a list that may still be held elsewhere.
             */
            public GrowthCenterBuf.ShopCourse.Builder clearCourseList() {
                this.copyOnWrite();
                ((GrowthCenterBuf.ShopCourse)this.instance).clearCourseList();
                return this;
            }

            public GrowthCenterBuf.ShopCourse.Builder removeCourseList(int index) {
                this.copyOnWrite();
                ((GrowthCenterBuf.ShopCourse)this.instance).removeCourseList(index);
                return this;
            }
        }
    }

    /**
     * Course entry message with seven optional string fields numbered 1 to 7. IS_INITIALIZED
     * always succeeds. With no repeated field, it needs no list handling and keeps no
     * initialisation cache.
     */
    public static final class Course extends GeneratedMessageLite<GrowthCenterBuf.Course, GrowthCenterBuf.Course.Builder> implements GrowthCenterBuf.CourseOrBuilder {
        /**
         * The constants are listed alphabetically, but tags follow field number as 8·n + 2 for
         * these strings: ID 1 → 10, TITLE 2 → 18, IMAGEURL 3 → 26, API 4 → 34, PARAM 5 → 42, DATE
         * 6 → 50, VIEWCOUNT 7 → 58.
         */
        public static final int API_FIELD_NUMBER = 4;
        public static final int DATE_FIELD_NUMBER = 6;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int IMAGEURL_FIELD_NUMBER = 3;
        public static final int PARAM_FIELD_NUMBER = 5;
        public static final int TITLE_FIELD_NUMBER = 2;
        public static final int VIEWCOUNT_FIELD_NUMBER = 7;
        /**
         * Frozen shared empty entry used as parse prototype, builder start point and the reset
         * value for every clear method.
         */
        private static final GrowthCenterBuf.Course DEFAULT_INSTANCE = new GrowthCenterBuf.Course();
        private static volatile Parser<GrowthCenterBuf.Course> PARSER;
        /**
         * Presence bits follow field number: 1 id, 2 title, 4 imageUrl, 8 api, 16 param, 32 date,
         * 64 viewCount. All seven set gives 127.
         */
        private int bitField0_ = 0;
        private String id_ = "";
        private String title_ = "";
        private String imageUrl_ = "";
        private String api_ = "";
        private String param_ = "";
        private String date_ = "";
        private String viewCount_ = "";

        /**
         * Nothing to set up: every field starts as "" with its presence bit clear.
         */
        private Course() {
        }

        public static GrowthCenterBuf.Course getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static GrowthCenterBuf.Course parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (GrowthCenterBuf.Course)parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GrowthCenterBuf.Course parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (GrowthCenterBuf.Course)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GrowthCenterBuf.Course parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (GrowthCenterBuf.Course)parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GrowthCenterBuf.Course parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (GrowthCenterBuf.Course)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GrowthCenterBuf.Course parseFrom(InputStream input) throws IOException {
            return (GrowthCenterBuf.Course)parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GrowthCenterBuf.Course parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GrowthCenterBuf.Course)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GrowthCenterBuf.Course parseDelimitedFrom(InputStream input) throws IOException {
            return (GrowthCenterBuf.Course)parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GrowthCenterBuf.Course parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GrowthCenterBuf.Course)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GrowthCenterBuf.Course parseFrom(CodedInputStream input) throws IOException {
            return (GrowthCenterBuf.Course)parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GrowthCenterBuf.Course parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GrowthCenterBuf.Course)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GrowthCenterBuf.Course.Builder newBuilder() {
            return (GrowthCenterBuf.Course.Builder)DEFAULT_INSTANCE.toBuilder();
        }

        public static GrowthCenterBuf.Course.Builder newBuilder(GrowthCenterBuf.Course prototype) {
            return (GrowthCenterBuf.Course.Builder)((GrowthCenterBuf.Course.Builder)DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        public static Parser<GrowthCenterBuf.Course> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public boolean hasId() {
            return (this.bitField0_ & 1) == 1;
        }

        public String getId() {
            return this.id_;
        }

        /**
         * Builds a new UTF-8 ByteString from id_ on every call; no encoded form is stored.
         */
        public ByteString getIdBytes() {
            return ByteString.copyFromUtf8(this.id_);
        }

        private void setId(String value) {
            // The null check comes before the bit is set, so a rejected value leaves hasId and
            // getId as they were.
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 1;
                this.id_ = value;
            }
        }

        private void clearId() {
            // -2 clears bit 0 only; an entry with id and title set (3) becomes 2.
            this.bitField0_ &= -2;
            this.id_ = getDefaultInstance().getId();
        }

        private void setIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 1;
                this.id_ = value.toStringUtf8();
            }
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
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 2;
                this.title_ = value;
            }
        }

        private void clearTitle() {
            // -3 clears only bit 1, title's flag; 127 becomes 125.
            this.bitField0_ &= -3;
            this.title_ = getDefaultInstance().getTitle();
        }

        private void setTitleBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 2;
                this.title_ = value.toStringUtf8();
            }
        }

        public boolean hasImageUrl() {
            return (this.bitField0_ & 4) == 4;
        }

        public String getImageUrl() {
            return this.imageUrl_;
        }

        public ByteString getImageUrlBytes() {
            return ByteString.copyFromUtf8(this.imageUrl_);
        }

        private void setImageUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 4;
                this.imageUrl_ = value;
            }
        }

        private void clearImageUrl() {
            // -5 clears only bit 2, imageUrl's flag; 127 becomes 123.
            this.bitField0_ &= -5;
            this.imageUrl_ = getDefaultInstance().getImageUrl();
        }

        private void setImageUrlBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 4;
                this.imageUrl_ = value.toStringUtf8();
            }
        }

        public boolean hasApi() {
            return (this.bitField0_ & 8) == 8;
        }

        public String getApi() {
            return this.api_;
        }

        public ByteString getApiBytes() {
            return ByteString.copyFromUtf8(this.api_);
        }

        private void setApi(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 8;
                this.api_ = value;
            }
        }

        private void clearApi() {
            // -9 is every bit but 8, so only api's flag is cleared; 127 becomes 119.
            this.bitField0_ &= -9;
            this.api_ = getDefaultInstance().getApi();
        }

        private void setApiBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 8;
                this.api_ = value.toStringUtf8();
            }
        }

        public boolean hasParam() {
            return (this.bitField0_ & 16) == 16;
        }

        public String getParam() {
            return this.param_;
        }

        public ByteString getParamBytes() {
            return ByteString.copyFromUtf8(this.param_);
        }

        private void setParam(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 16;
                this.param_ = value;
            }
        }

        private void clearParam() {
            // -17 clears only bit 4, param's flag; 127 becomes 111.
            this.bitField0_ &= -17;
            this.param_ = getDefaultInstance().getParam();
        }

        private void setParamBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 16;
                this.param_ = value.toStringUtf8();
            }
        }

        public boolean hasDate() {
            return (this.bitField0_ & 32) == 32;
        }

        public String getDate() {
            return this.date_;
        }

        public ByteString getDateBytes() {
            return ByteString.copyFromUtf8(this.date_);
        }

        private void setDate(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 32;
                this.date_ = value;
            }
        }

        private void clearDate() {
            // -33 clears only bit 5, date's flag; 127 becomes 95.
            this.bitField0_ &= -33;
            this.date_ = getDefaultInstance().getDate();
        }

        private void setDateBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 32;
                this.date_ = value.toStringUtf8();
            }
        }

        public boolean hasViewCount() {
            return (this.bitField0_ & 64) == 64;
        }

        public String getViewCount() {
            return this.viewCount_;
        }

        public ByteString getViewCountBytes() {
            return ByteString.copyFromUtf8(this.viewCount_);
        }

        private void setViewCount(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 64;
                this.viewCount_ = value;
            }
        }

        private void clearViewCount() {
            // -65 clears only bit 6, viewCount's flag; 127 becomes 63.
            this.bitField0_ &= -65;
            this.viewCount_ = getDefaultInstance().getViewCount();
        }

        private void setViewCountBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 64;
                this.viewCount_ = value.toStringUtf8();
            }
        }

        /**
         * Writes fields in ascending number order from 1 to 7, whatever order they were set in,
         * and only where the presence bit is set. Unknown fields kept from parsing are written
         * last.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeString(1, this.getId());
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeString(2, this.getTitle());
            }

            if ((this.bitField0_ & 4) == 4) {
                output.writeString(3, this.getImageUrl());
            }

            if ((this.bitField0_ & 8) == 8) {
                output.writeString(4, this.getApi());
            }

            if ((this.bitField0_ & 16) == 16) {
                output.writeString(5, this.getParam());
            }

            if ((this.bitField0_ & 32) == 32) {
                output.writeString(6, this.getDate());
            }

            if ((this.bitField0_ & 64) == 64) {
                output.writeString(7, this.getViewCount());
            }

            this.unknownFields.writeTo(output);
        }

        /**
         * Memoised in memoizedSerializedSize (-1 means not computed). For example, with only title
         * "hi" set: 1 tag byte, 1 length byte and 2 data bytes give 4, plus any unknown-field
         * bytes.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeStringSize(1, this.getId());
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeStringSize(2, this.getTitle());
                }

                if ((this.bitField0_ & 4) == 4) {
                    size += CodedOutputStream.computeStringSize(3, this.getImageUrl());
                }

                if ((this.bitField0_ & 8) == 8) {
                    size += CodedOutputStream.computeStringSize(4, this.getApi());
                }

                if ((this.bitField0_ & 16) == 16) {
                    size += CodedOutputStream.computeStringSize(5, this.getParam());
                }

                if ((this.bitField0_ & 32) == 32) {
                    size += CodedOutputStream.computeStringSize(6, this.getDate());
                }

                if ((this.bitField0_ & 64) == 64) {
                    size += CodedOutputStream.computeStringSize(7, this.getViewCount());
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch(method) {
            case NEW_MUTABLE_INSTANCE:
                return new GrowthCenterBuf.Course();
            // No field is required, so this always answers initialised without checking or caching
            // anything.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Strings cannot be changed through the instance, and there is no list to freeze, so
            // nothing needs doing.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new GrowthCenterBuf.Course.Builder();
            // The visitor picks each of the seven strings from both instances' flags and values;
            // presence bits are combined only for the merge visitor.
            case VISIT:
                Visitor visitor = (Visitor)arg0;
                GrowthCenterBuf.Course other = (GrowthCenterBuf.Course)arg1;
                this.id_ = visitor.visitString(this.hasId(), this.id_, other.hasId(), other.id_);
                this.title_ = visitor.visitString(this.hasTitle(), this.title_, other.hasTitle(), other.title_);
                this.imageUrl_ = visitor.visitString(this.hasImageUrl(), this.imageUrl_, other.hasImageUrl(), other.imageUrl_);
                this.api_ = visitor.visitString(this.hasApi(), this.api_, other.hasApi(), other.api_);
                this.param_ = visitor.visitString(this.hasParam(), this.param_, other.hasParam(), other.param_);
                this.date_ = visitor.visitString(this.hasDate(), this.date_, other.hasDate(), other.date_);
                this.viewCount_ = visitor.visitString(this.hasViewCount(), this.viewCount_, other.hasViewCount(), other.viewCount_);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }

                return this;
            // Reads until tag 0 or until parseUnknownField returns false. Each known tag sets one
            // string and its bit, and a repeated tag keeps the last value read.
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream)arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                boolean done = false;

                while(!done) {
                    try {
                        int tag = input.readTag();
                        switch(tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            String s = input.readString();
                            this.bitField0_ |= 1;
                            this.id_ = s;
                            break;
                        }
                        case 18: {
                            String s = input.readString();
                            this.bitField0_ |= 2;
                            this.title_ = s;
                            break;
                        }
                        case 26: {
                            String s = input.readString();
                            this.bitField0_ |= 4;
                            this.imageUrl_ = s;
                            break;
                        }
                        case 34: {
                            String s = input.readString();
                            this.bitField0_ |= 8;
                            this.api_ = s;
                            break;
                        }
                        case 42: {
                            String s = input.readString();
                            this.bitField0_ |= 16;
                            this.param_ = s;
                            break;
                        }
                        case 50: {
                            String s = input.readString();
                            this.bitField0_ |= 32;
                            this.date_ = s;
                            break;
                        }
                        case 58: {
                            String s = input.readString();
                            this.bitField0_ |= 64;
                            this.viewCount_ = s;
                            break;
                        }
                        // Unrecognised tags, including fields numbered above 7, are kept by
                        // parseUnknownField and re-emitted by writeTo; a false return ends the
                        // loop.
                        default:
                            if (!this.parseUnknownField(tag, input)) {
                                done = true;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partially read entry travels with the exception via
                        // setUnfinishedMessage; IOExceptions are first converted to
                        // InvalidProtocolBufferException.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    }
                }
            // When the loop ends, MERGE_FROM_STREAM falls through to this case and returns
            // DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the class object; PARSER is volatile so other threads
                // see the finished parser.
                if (PARSER == null) {
                    synchronized(GrowthCenterBuf.Course.class) {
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
            // Freezes the shared default entry right after it is created, before any builder or
            // parse uses it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Holds one Course. Reads delegate to it, and every mutator calls copyOnWrite before the
         * private setter and returns this for chaining.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<GrowthCenterBuf.Course, GrowthCenterBuf.Course.Builder> implements GrowthCenterBuf.CourseOrBuilder {
            private Builder() {
                super(GrowthCenterBuf.Course.DEFAULT_INSTANCE);
            }

            public boolean hasId() {
                return ((GrowthCenterBuf.Course)this.instance).hasId();
            }

            public String getId() {
                return ((GrowthCenterBuf.Course)this.instance).getId();
            }

            public ByteString getIdBytes() {
                return ((GrowthCenterBuf.Course)this.instance).getIdBytes();
            }

            /**
             * A null value throws from the private setter after copyOnWrite has run, leaving the
             * copy's id and presence bit unchanged.
             */
            public GrowthCenterBuf.Course.Builder setId(String value) {
                this.copyOnWrite();
                ((GrowthCenterBuf.Course)this.instance).setId(value);
                return this;
            }

            public GrowthCenterBuf.Course.Builder clearId() {
                this.copyOnWrite();
                ((GrowthCenterBuf.Course)this.instance).clearId();
                return this;
            }

            public GrowthCenterBuf.Course.Builder setIdBytes(ByteString value) {
                this.copyOnWrite();
                ((GrowthCenterBuf.Course)this.instance).setIdBytes(value);
                return this;
            }

            public boolean hasTitle() {
                return ((GrowthCenterBuf.Course)this.instance).hasTitle();
            }

            public String getTitle() {
                return ((GrowthCenterBuf.Course)this.instance).getTitle();
            }

            public ByteString getTitleBytes() {
                return ((GrowthCenterBuf.Course)this.instance).getTitleBytes();
            }

            public GrowthCenterBuf.Course.Builder setTitle(String value) {
                this.copyOnWrite();
                ((GrowthCenterBuf.Course)this.instance).setTitle(value);
                return this;
            }

            public GrowthCenterBuf.Course.Builder clearTitle() {
                this.copyOnWrite();
                ((GrowthCenterBuf.Course)this.instance).clearTitle();
                return this;
            }

            public GrowthCenterBuf.Course.Builder setTitleBytes(ByteString value) {
                this.copyOnWrite();
                ((GrowthCenterBuf.Course)this.instance).setTitleBytes(value);
                return this;
            }

            public boolean hasImageUrl() {
                return ((GrowthCenterBuf.Course)this.instance).hasImageUrl();
            }

            public String getImageUrl() {
                return ((GrowthCenterBuf.Course)this.instance).getImageUrl();
            }

            public ByteString getImageUrlBytes() {
                return ((GrowthCenterBuf.Course)this.instance).getImageUrlBytes();
            }

            public GrowthCenterBuf.Course.Builder setImageUrl(String value) {
                this.copyOnWrite();
                ((GrowthCenterBuf.Course)this.instance).setImageUrl(value);
                return this;
            }

            public GrowthCenterBuf.Course.Builder clearImageUrl() {
                this.copyOnWrite();
                ((GrowthCenterBuf.Course)this.instance).clearImageUrl();
                return this;
            }

            public GrowthCenterBuf.Course.Builder setImageUrlBytes(ByteString value) {
                this.copyOnWrite();
                ((GrowthCenterBuf.Course)this.instance).setImageUrlBytes(value);
                return this;
            }

            public boolean hasApi() {
                return ((GrowthCenterBuf.Course)this.instance).hasApi();
            }

            public String getApi() {
                return ((GrowthCenterBuf.Course)this.instance).getApi();
            }

            public ByteString getApiBytes() {
                return ((GrowthCenterBuf.Course)this.instance).getApiBytes();
            }

            public GrowthCenterBuf.Course.Builder setApi(String value) {
                this.copyOnWrite();
                ((GrowthCenterBuf.Course)this.instance).setApi(value);
                return this;
            }

            public GrowthCenterBuf.Course.Builder clearApi() {
                this.copyOnWrite();
                ((GrowthCenterBuf.Course)this.instance).clearApi();
                return this;
            }

            public GrowthCenterBuf.Course.Builder setApiBytes(ByteString value) {
                this.copyOnWrite();
                ((GrowthCenterBuf.Course)this.instance).setApiBytes(value);
                return this;
            }

            public boolean hasParam() {
                return ((GrowthCenterBuf.Course)this.instance).hasParam();
            }

            public String getParam() {
                return ((GrowthCenterBuf.Course)this.instance).getParam();
            }

            public ByteString getParamBytes() {
                return ((GrowthCenterBuf.Course)this.instance).getParamBytes();
            }

            public GrowthCenterBuf.Course.Builder setParam(String value) {
                this.copyOnWrite();
                ((GrowthCenterBuf.Course)this.instance).setParam(value);
                return this;
            }

            public GrowthCenterBuf.Course.Builder clearParam() {
                this.copyOnWrite();
                ((GrowthCenterBuf.Course)this.instance).clearParam();
                return this;
            }

            public GrowthCenterBuf.Course.Builder setParamBytes(ByteString value) {
                this.copyOnWrite();
                ((GrowthCenterBuf.Course)this.instance).setParamBytes(value);
                return this;
            }

            public boolean hasDate() {
                return ((GrowthCenterBuf.Course)this.instance).hasDate();
            }

            public String getDate() {
                return ((GrowthCenterBuf.Course)this.instance).getDate();
            }

            public ByteString getDateBytes() {
                return ((GrowthCenterBuf.Course)this.instance).getDateBytes();
            }

            public GrowthCenterBuf.Course.Builder setDate(String value) {
                this.copyOnWrite();
                ((GrowthCenterBuf.Course)this.instance).setDate(value);
                return this;
            }

            public GrowthCenterBuf.Course.Builder clearDate() {
                this.copyOnWrite();
                ((GrowthCenterBuf.Course)this.instance).clearDate();
                return this;
            }

            public GrowthCenterBuf.Course.Builder setDateBytes(ByteString value) {
                this.copyOnWrite();
                ((GrowthCenterBuf.Course)this.instance).setDateBytes(value);
                return this;
            }

            public boolean hasViewCount() {
                return ((GrowthCenterBuf.Course)this.instance).hasViewCount();
            }

            public String getViewCount() {
                return ((GrowthCenterBuf.Course)this.instance).getViewCount();
            }

            public ByteString getViewCountBytes() {
                return ((GrowthCenterBuf.Course)this.instance).getViewCountBytes();
            }

            public GrowthCenterBuf.Course.Builder setViewCount(String value) {
                this.copyOnWrite();
                ((GrowthCenterBuf.Course)this.instance).setViewCount(value);
                return this;
            }

            public GrowthCenterBuf.Course.Builder clearViewCount() {
                this.copyOnWrite();
                ((GrowthCenterBuf.Course)this.instance).clearViewCount();
                return this;
            }

            /**
             * Stores the bytes decoded as UTF-8 and sets bit 64. A null ByteString throws after
             * copyOnWrite, leaving the copy unchanged.
             */
            public GrowthCenterBuf.Course.Builder setViewCountBytes(ByteString value) {
                this.copyOnWrite();
                ((GrowthCenterBuf.Course)this.instance).setViewCountBytes(value);
                return this;
            }
        }
    }
}
