/*
 * Defines the wire messages of the mutual-link protocol as protocol-buffer lite types: requests
 * and responses for user data, category lists, user settings, link resolution, scanning and
 * per-category developer lookups, plus the nested UserData, Category and DeveloperInfo entries
 * they carry. Most messages keep a bitField0_ mask recording which fields were set, and each one
 * writes itself in writeTo after sizing itself in getSerializedSize, whose result is cached on the
 * instance. Parsing goes through the library's parseFrom helpers, which take an empty instance,
 * fill it in the MERGE_FROM_STREAM case of dynamicMethod and then check required fields through
 * the IS_INITIALIZED case. Changes go through each type's Builder, which calls copyOnWrite before
 * touching the wrapped instance, so a message already returned by build() is not altered. Every
 * message type keeps one frozen DEFAULT_INSTANCE, built when the class loads, and a PARSER created
 * on first request and then shared across threads.
 */
package com.obdanor.mutualcenter.core.protocolbuf;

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
 * Outer holder class for the message types of the mutual-link protocol; it has no state of its own.
 */
public final class MutualLink {

    /**
     * The private constructor keeps the holder from being instantiated; everything it offers is a
     * static method or a nested static type.
     */
    private MutualLink() {
    }


    /**
     * The body is empty because none of the message types here declare extensions; callers that
     * pass a registry to the parse methods get the same results as with an empty one.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }


    /**
     * Response to a user-data request: a numeric code (field 1, presence bit 0x1), an optional
     * desc (field 2, bit 0x2), and two repeated lists, UserData entries (field 3) and Category
     * entries (field 4). IS_INITIALIZED demands the code and a valid state in every nested entry,
     * so parseFrom rejects a payload that lacks field 1.
     */
    public static final class UserDataResp extends GeneratedMessageLite<UserDataResp, UserDataResp.Builder> implements UserDataRespOrBuilder {
        /**
         * Caches the IS_INITIALIZED verdict: -1 means not checked yet, 1 means passed, 0 means
         * failed; it is written only when the caller asks the check to be remembered.
         */
        private byte memoizedIsInitialized = -1;

        private UserDataResp() {
        }

        /**
         * Presence mask for the scalar fields: bit 0x1 marks code, bit 0x2 marks desc. The two
         * lists have no bit; an empty list is what stands for an absent repeated field.
         */
        private int bitField0_;
        /**
         * Field numbers key the wire tags: code's tag is (1 << 3) | 0 = 8, the varint wire type.
         */
        public static final int CODE_FIELD_NUMBER = 1;
        /**
         * Holds an unsigned 32-bit wire value in a signed Java int, so a value above 2147483647
         * reads back negative; the wire value 4294967295 comes out of getCode as -1.
         */
        private int code_;

        @Override
        public boolean hasCode() {
            // Tests bit 0x1 rather than the value, so a code explicitly set to 0 reports true and
            // is still written, while a never-set code reports false and is skipped.
            return ((this.bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public int getCode() {
            // Returns 0 both for an unset code and for a code set to 0; hasCode is the way to tell
            // them apart.
            return code_;
        }

        /**
         * Reached only through Builder.setCode, which has already called copyOnWrite, so this
         * write never lands on a message someone else holds.
         */
        private void setCode(int value) {
            bitField0_ |= 0x00000001;
            code_ = value;
        }

        /**
         * Clearing both the bit and the value keeps writeTo from emitting field 1 and keeps
         * getCode at 0, matching a message that never had a code.
         */
        private void clearCode() {
            bitField0_ = (bitField0_ & ~0x00000001);
            code_ = 0;
        }

        /**
         * desc is written as a length-delimited string with tag (2 << 3) | 2 = 18.
         */
        public static final int DESC_FIELD_NUMBER = 2;
        /**
         * Starts as the empty string, not null, so getDesc and getDescBytes need no null check;
         * the setters refuse null to keep it that way.
         */
        private String desc_ = "";

        @Override
        public boolean hasDesc() {
            // Presence comes from bit 0x2, not from the text: an explicitly set empty desc reports
            // true and is written as two bytes, tag 18 and length 0.
            return ((this.bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public String getDesc() {
            // Returns the empty string when desc was never set; use hasDesc to distinguish that
            // from an explicit empty value.
            return desc_;
        }

        @Override
        public ByteString getDescBytes() {
            // Encodes the string to UTF-8 on every call and returns a new ByteString each time;
            // nothing is cached.
            return ByteString.copyFromUtf8(desc_);
        }

        /**
         * The null check comes before the bit is set, so a rejected call leaves both presence and
         * value unchanged.
         */
        private void setDesc(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;

            desc_ = value;
        }

        /**
         * Resets desc to the default instance's value, which is the empty string because
         * DEFAULT_INSTANCE is frozen with no fields set.
         */
        private void clearDesc() {
            bitField0_ = (bitField0_ & ~0x00000002);
            desc_ = getDefaultInstance().getDesc();
        }

        /**
         * Decodes the bytes as UTF-8 through toStringUtf8, which substitutes replacement
         * characters for malformed sequences instead of throwing.
         */
        private void setDescBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value.toStringUtf8();

        }

        /**
         * Each element of datas is written as its own length-delimited record with tag (3 << 3) |
         * 2 = 26; list order is wire order.
         */
        public static final int DATAS_FIELD_NUMBER = 3;
        /**
         * Starts as the library's shared, unmodifiable empty list; the first add, set or remove
         * swaps in a private modifiable copy through ensureDatasIsMutable.
         */
        private Internal.ProtobufList<UserData> datas_ = emptyProtobufList();

        @Override
        public List<UserData> getDatasList() {
            // Hands back the backing list itself, not a copy; once MAKE_IMMUTABLE has run, any
            // attempt to change it through this reference throws.
            return datas_;
        }

        public List<? extends UserDataOrBuilder>
        getDatasOrBuilderList() {
            // Returns the same list under a wider element type; no conversion is needed because
            // UserData implements UserDataOrBuilder.
            return datas_;
        }

        @Override
        public int getDatasCount() {
            // Zero for a message with no UserData entries, including the default instance.
            return datas_.size();
        }

        @Override
        public UserData getDatas(int index) {
            // Throws IndexOutOfBoundsException when index is negative or not below
            // getDatasCount().
            return datas_.get(index);
        }

        /**
         * Same element as getDatas(index), typed as the read-only view.
         */
        public UserDataOrBuilder getDatasOrBuilder(
                int index) {
            return datas_.get(index);
        }

        /**
         * A list that is still the shared empty list, or that MAKE_IMMUTABLE has frozen, reports
         * false from isModifiable; replacing it with a mutable copy lets the following change
         * proceed without touching a list another instance may share.
         */
        private void ensureDatasIsMutable() {
            if (!datas_.isModifiable()) {
                datas_ =
                        GeneratedMessageLite.mutableCopy(datas_);
            }
        }

        /**
         * Replaces one existing entry; index must already exist, since set does not grow the list.
         */
        private void setDatas(
                int index, UserData value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDatasIsMutable();
            datas_.set(index, value);
        }

        /**
         * Calls build() on the supplied builder first, which throws if that UserData lacks api or
         * categoryId; a null builder fails with NullPointerException at that call.
         */
        private void setDatas(
                int index, UserData.Builder builderForValue) {
            ensureDatasIsMutable();
            datas_.set(index, builderForValue.build());
        }

        /**
         * Appends at the end, so the entry is written after all existing datas records.
         */
        private void addDatas(UserData value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDatasIsMutable();
            datas_.add(value);
        }

        /**
         * Inserts before the entry now at index, shifting later ones right; index may equal the
         * count to append.
         */
        private void addDatas(
                int index, UserData value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDatasIsMutable();
            datas_.add(index, value);
        }

        /**
         * Builds the UserData from the given builder and appends it; building enforces that
         * entry's required fields.
         */
        private void addDatas(
                UserData.Builder builderForValue) {
            ensureDatasIsMutable();
            datas_.add(builderForValue.build());
        }

        /**
         * Builds, then inserts at index; both build() and the index bounds can throw before the
         * list changes.
         */
        private void addDatas(
                int index, UserData.Builder builderForValue) {
            ensureDatasIsMutable();
            datas_.add(index, builderForValue.build());
        }

        /**
         * Copies every element of values onto the end; the library's addAll rejects a null element
         * with NullPointerException.
         */
        private void addAllDatas(
                Iterable<? extends UserData> values) {
            ensureDatasIsMutable();
            AbstractMessageLite.addAll(
                    values, datas_);
        }

        /**
         * Swaps in the shared empty list instead of clearing in place, so a list previously
         * obtained from getDatasList is not emptied under its holder.
         */
        private void clearDatas() {
            datas_ = emptyProtobufList();
        }

        /**
         * Removes the entry at index and shifts later entries left; the list is made modifiable
         * first because the shared empty or frozen list cannot change.
         */
        private void removeDatas(int index) {
            ensureDatasIsMutable();
            datas_.remove(index);
        }

        /**
         * Categories use field 4, so each element goes out with tag (4 << 3) | 2 = 34.
         */
        public static final int CATEGORIES_FIELD_NUMBER = 4;
        /**
         * Same lifecycle as datas_: the shared empty list until the first change copies it, frozen
         * by MAKE_IMMUTABLE.
         */
        private Internal.ProtobufList<Category> categories_ = emptyProtobufList();

        @Override
        public List<Category> getCategoriesList() {
            // Returns the live backing list; the Builder wraps it as unmodifiable before handing
            // it out.
            return categories_;
        }

        public List<? extends CategoryOrBuilder>
        getCategoriesOrBuilderList() {
            // The same list seen through CategoryOrBuilder, valid because Category implements that
            // view.
            return categories_;
        }

        @Override
        public int getCategoriesCount() {
            // Counts the Category entries; zero on the default instance.
            return categories_.size();
        }

        @Override
        public Category getCategories(int index) {
            // Throws IndexOutOfBoundsException for an index outside 0 to getCategoriesCount() - 1.
            return categories_.get(index);
        }

        public CategoryOrBuilder getCategoriesOrBuilder(
                int index) {
            // Returns the entry at index under its read-only interface type.
            return categories_.get(index);
        }

        /**
         * Thaws the list on first change by copying it, because the shared empty list and a frozen
         * list both refuse modification.
         */
        private void ensureCategoriesIsMutable() {
            if (!categories_.isModifiable()) {
                categories_ =
                        GeneratedMessageLite.mutableCopy(categories_);
            }
        }

        /**
         * Overwrites an existing Category; the null check runs before the list is copied, so a
         * rejected call changes nothing.
         */
        private void setCategories(
                int index, Category value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureCategoriesIsMutable();
            categories_.set(index, value);
        }

        /**
         * Builds the Category first; a Category missing categoryId or categoryName makes build()
         * throw before the list changes.
         */
        private void setCategories(
                int index, Category.Builder builderForValue) {
            ensureCategoriesIsMutable();
            categories_.set(index, builderForValue.build());
        }

        /**
         * Appends one Category at the end; null is refused.
         */
        private void addCategories(Category value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureCategoriesIsMutable();
            categories_.add(value);
        }

        /**
         * Inserts at index, where index may be anywhere from 0 up to the current count.
         */
        private void addCategories(
                int index, Category value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureCategoriesIsMutable();
            categories_.add(index, value);
        }

        /**
         * Builds and appends in one step, so the builder may keep being used afterwards without
         * affecting the stored copy.
         */
        private void addCategories(
                Category.Builder builderForValue) {
            ensureCategoriesIsMutable();
            categories_.add(builderForValue.build());
        }

        /**
         * Builds, then inserts at the given position.
         */
        private void addCategories(
                int index, Category.Builder builderForValue) {
            ensureCategoriesIsMutable();
            categories_.add(index, builderForValue.build());
        }

        /**
         * Appends the elements in iteration order; a null element makes the library's addAll
         * throw.
         */
        private void addAllCategories(
                Iterable<? extends Category> values) {
            ensureCategoriesIsMutable();
            AbstractMessageLite.addAll(
                    values, categories_);
        }

        /**
         * Replaces the list with the shared empty one rather than clearing it, leaving any
         * previously handed-out reference intact.
         */
        private void clearCategories() {
            categories_ = emptyProtobufList();
        }

        /**
         * Deletes one entry by position after making sure the list can be changed.
         */
        private void removeCategories(int index) {
            ensureCategoriesIsMutable();
            categories_.remove(index);
        }

        /**
         * Writes fields in number order 1 to 4 followed by unknown fields; callers size their
         * buffer from getSerializedSize, so both methods must emit exactly the same records.
         * Example: code 1 and desc "ok" with empty lists give bytes 08 01 12 02 6F 6B, six in
         * total.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // Bit 0x1 decides, not the value, so a code set to 0 still costs two bytes, tag 8 and
            // value 0.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, code_);
            }
            // Gated on bit 0x2 so an unset desc adds nothing while an explicit empty desc adds tag
            // 18 and a zero length.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getDesc());
            }
            // Each UserData is prefixed with tag 26 and its own byte length, which the nested
            // message computes from its getSerializedSize.
            for (int i = 0; i < datas_.size(); i++) {
                output.writeMessage(3, datas_.get(i));
            }
            // Categories follow the datas records, each with tag 34 and a length prefix.
            for (int i = 0; i < categories_.size(); i++) {
                output.writeMessage(4, categories_.get(i));
            }
            // Re-emits fields the parser did not recognise, so parsing and re-writing keeps data
            // from newer senders.
            unknownFields.writeTo(output);
        }

        /**
         * Computes the byte length writeTo will produce and caches it in memoizedSerializedSize,
         * where -1 means not computed yet; later calls return the cached value at once.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // computeUInt32Size counts one tag byte plus the varint: code 300 needs two varint
            // bytes, giving 3.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeUInt32Size(1, code_);
            }
            // computeStringSize counts tag, length varint and UTF-8 bytes: desc "ok" gives 1 + 1 +
            // 2 = 4.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getDesc());
            }
            // computeMessageSize adds tag, length prefix and the nested size: a UserData of 10
            // bytes contributes 1 + 1 + 10 = 12.
            for (int i = 0; i < datas_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(3, datas_.get(i));
            }
            // Same sum for each Category under tag 34.
            for (int i = 0; i < categories_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(4, categories_.get(i));
            }
            // Unknown fields count too, because writeTo emits them.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a complete message from bytes held in a ByteString, using DEFAULT_INSTANCE as the
         * prototype; the library then checks IS_INITIALIZED and throws
         * InvalidProtocolBufferException when code or a nested required field is absent.
         */
        public static UserDataResp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        /**
         * Same as the plain variant but with an extension registry; since no extensions are
         * declared, results match.
         */
        public static UserDataResp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Parses from a byte array; malformed bytes or missing required fields raise
         * InvalidProtocolBufferException.
         */
        public static UserDataResp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        /**
         * Byte-array parse with a registry, which is passed on to the nested UserData and Category
         * parsers.
         */
        public static UserDataResp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the stream to its end and treats everything read as one message; the stream stays
         * open for the caller to close.
         */
        public static UserDataResp parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        /**
         * Stream parse with a registry; IOExceptions from the stream propagate.
         */
        public static UserDataResp parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * share one stream; at end of stream it returns null instead of throwing.
         */
        public static UserDataResp parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * Length-prefixed read with a registry; returns null when the stream is already exhausted.
         */
        public static UserDataResp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Parses from a CodedInputStream until its end or a zero tag; the caller keeps control of
         * the stream's position and limits.
         */
        public static UserDataResp parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        /**
         * CodedInputStream parse with a registry handed to nested messages.
         */
        public static UserDataResp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Returns a builder over a fresh empty message; the default instance itself is not
         * modified.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts empty and merges proto in: set scalar fields are copied with their presence bits,
         * and both lists are appended.
         */
        public static Builder newBuilder(UserDataResp proto) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(proto);
        }


        /**
         * Mutable front for UserDataResp: reads go straight to the wrapped instance, and each
         * setter calls copyOnWrite first, which copies the instance if build() has already handed
         * it out, then calls the message's private mutator.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        UserDataResp, Builder>
                implements UserDataRespOrBuilder {
            /**
             * Reachable only through newBuilder or the NEW_BUILDER case; the superclass creates
             * the wrapped instance from DEFAULT_INSTANCE.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * Reports bit 0x1 of the message being built.
             */
            @Override
            public boolean hasCode() {
                return instance.hasCode();
            }

            /**
             * Returns 0 until setCode has been called or a merge brought a code in.
             */
            @Override
            public int getCode() {
                return instance.getCode();
            }

            /**
             * copyOnWrite must run before the mutation; otherwise a message already returned from
             * build() would see its code change.
             */
            public Builder setCode(int value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            /**
             * Removes the code, which leaves the built message failing IS_INITIALIZED until a new
             * code is set.
             */
            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            /**
             * Reflects bit 0x2 of the wrapped instance.
             */
            @Override
            public boolean hasDesc() {
                return instance.hasDesc();
            }

            /**
             * Returns the empty string while desc is unset.
             */
            @Override
            public String getDesc() {
                return instance.getDesc();
            }

            /**
             * Encodes the current desc to UTF-8 on each call.
             */
            @Override
            public ByteString getDescBytes() {
                return instance.getDescBytes();
            }

            /**
             * A null value throws after copyOnWrite, leaving the copy unchanged apart from the
             * copying.
             */
            public Builder setDesc(String value) {
                copyOnWrite();
                instance.setDesc(value);
                return this;
            }

            /**
             * Clears the bit and resets desc to the empty string.
             */
            public Builder clearDesc() {
                copyOnWrite();
                instance.clearDesc();
                return this;
            }

            /**
             * Decodes the bytes as UTF-8 and marks desc present.
             */
            public Builder setDescBytes(ByteString value) {
                copyOnWrite();
                instance.setDescBytes(value);
                return this;
            }

            /**
             * Wraps the list as unmodifiable so callers cannot change entries behind copyOnWrite
             * and alter an already built message.
             */
            @Override
            public List<UserData> getDatasList() {
                return Collections.unmodifiableList(
                        instance.getDatasList());
            }

            /**
             * Size of the list in the wrapped instance.
             */
            @Override
            public int getDatasCount() {
                return instance.getDatasCount();
            }

            /**
             * Same bounds rules as the message's getDatas.
             */
            @Override
            public UserData getDatas(int index) {
                return instance.getDatas(index);
            }

            /**
             * Replaces an existing entry after copying the instance if needed.
             */
            public Builder setDatas(
                    int index, UserData value) {
                copyOnWrite();
                instance.setDatas(index, value);
                return this;
            }

            /**
             * Stores the result of building builderForValue, a separate object, so later changes
             * to that builder do not reach this list.
             */
            public Builder setDatas(
                    int index, UserData.Builder builderForValue) {
                copyOnWrite();
                instance.setDatas(index, builderForValue);
                return this;
            }

            /**
             * Appends after copyOnWrite; null throws NullPointerException.
             */
            public Builder addDatas(UserData value) {
                copyOnWrite();
                instance.addDatas(value);
                return this;
            }

            /**
             * Inserts at index after copyOnWrite.
             */
            public Builder addDatas(
                    int index, UserData value) {
                copyOnWrite();
                instance.addDatas(index, value);
                return this;
            }

            /**
             * Builds and appends; a UserData lacking api or categoryId throws here.
             */
            public Builder addDatas(
                    UserData.Builder builderForValue) {
                copyOnWrite();
                instance.addDatas(builderForValue);
                return this;
            }

            /**
             * Builds and inserts at index.
             */
            public Builder addDatas(
                    int index, UserData.Builder builderForValue) {
                copyOnWrite();
                instance.addDatas(index, builderForValue);
                return this;
            }

            /**
             * Appends all values in order, throwing on a null element.
             */
            public Builder addAllDatas(
                    Iterable<? extends UserData> values) {
                copyOnWrite();
                instance.addAllDatas(values);
                return this;
            }

            /**
             * Empties the list by swapping in the shared empty list.
             */
            public Builder clearDatas() {
                copyOnWrite();
                instance.clearDatas();
                return this;
            }

            /**
             * Removes the entry at index; out-of-range indexes throw.
             */
            public Builder removeDatas(int index) {
                copyOnWrite();
                instance.removeDatas(index);
                return this;
            }

            /**
             * Read-only wrapper, for the same reason as getDatasList.
             */
            @Override
            public List<Category> getCategoriesList() {
                return Collections.unmodifiableList(
                        instance.getCategoriesList());
            }

            /**
             * Count of categories in the wrapped instance.
             */
            @Override
            public int getCategoriesCount() {
                return instance.getCategoriesCount();
            }

            /**
             * Entry at index, with the usual bounds check.
             */
            @Override
            public Category getCategories(int index) {
                return instance.getCategories(index);
            }

            /**
             * Overwrites a category after copyOnWrite.
             */
            public Builder setCategories(
                    int index, Category value) {
                copyOnWrite();
                instance.setCategories(index, value);
                return this;
            }

            /**
             * Builds the supplied builder and stores the result at index.
             */
            public Builder setCategories(
                    int index, Category.Builder builderForValue) {
                copyOnWrite();
                instance.setCategories(index, builderForValue);
                return this;
            }

            /**
             * Appends one category; null is refused.
             */
            public Builder addCategories(Category value) {
                copyOnWrite();
                instance.addCategories(value);
                return this;
            }

            /**
             * Inserts a category at index.
             */
            public Builder addCategories(
                    int index, Category value) {
                copyOnWrite();
                instance.addCategories(index, value);
                return this;
            }

            /**
             * Builds and appends; build() enforces categoryId and categoryName.
             */
            public Builder addCategories(
                    Category.Builder builderForValue) {
                copyOnWrite();
                instance.addCategories(builderForValue);
                return this;
            }

            /**
             * Builds and inserts at index.
             */
            public Builder addCategories(
                    int index, Category.Builder builderForValue) {
                copyOnWrite();
                instance.addCategories(index, builderForValue);
                return this;
            }

            /**
             * Appends every element of values.
             */
            public Builder addAllCategories(
                    Iterable<? extends Category> values) {
                copyOnWrite();
                instance.addAllCategories(values);
                return this;
            }

            /**
             * Replaces the categories with the shared empty list.
             */
            public Builder clearCategories() {
                copyOnWrite();
                instance.clearCategories();
                return this;
            }

            /**
             * Removes one category by position.
             */
            public Builder removeCategories(int index) {
                copyOnWrite();
                instance.removeCategories(index);
                return this;
            }
        }

        /**
         * Single dispatch point the library calls for instance creation, the required-field check,
         * freezing, merging, stream parsing, the default instance and the parser; each case either
         * returns or falls into the next one.
         */
        @SuppressWarnings({"unchecked", "fallthrough"})
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                // Gives builders and parsers an empty instance to fill; the default instance is
                // not used for that because it is frozen.
                case NEW_MUTABLE_INSTANCE: {
                    return new UserDataResp();
                }
                // Returns DEFAULT_INSTANCE for initialized and null for not; the library treats
                // any non-null result as success.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // arg0 says whether to remember the verdict; only a true value writes
                    // memoizedIsInitialized.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // Required fields are checked first: without code the whole message fails,
                    // whatever the lists hold.
                    if (!hasCode()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Each UserData runs its own check, so one entry without api or categoryId
                    // fails the response; the first failure stops the loop.
                    for (int i = 0; i < getDatasCount(); i++) {
                        if (!getDatas(i).isInitialized()) {
                            if (shouldMemoize) {
                                memoizedIsInitialized = 0;
                            }
                            return null;
                        }
                    }
                    // Categories are checked after datas; a failing Category, or a failing
                    // DeveloperInfo inside it, fails the response.
                    for (int i = 0; i < getCategoriesCount(); i++) {
                        if (!getCategories(i).isInitialized()) {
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
                // Freezes both lists so later writes through getDatasList or getCategoriesList
                // throw; scalar fields need nothing here because their setters are private and
                // reached only after copyOnWrite.
                case MAKE_IMMUTABLE: {
                    datas_.makeImmutable();
                    categories_.makeImmutable();
                    return null;
                }
                // Creates the Builder used by toBuilder and newBuilder.
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Combines this with other field by field through the visitor; with the merge
                // visitor a field present in other replaces this one and the lists are
                // concatenated. Example: this with code 5 merged with other holding only desc "x"
                // ends with code 5, desc "x" and bits 0x3.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    UserDataResp other = (UserDataResp) arg1;
                    code_ = visitor.visitInt(
                            hasCode(), code_,
                            other.hasCode(), other.code_);
                    desc_ = visitor.visitString(
                            hasDesc(), desc_,
                            other.hasDesc(), other.desc_);
                    datas_ = visitor.visitList(
                            datas_, other.datas_);
                    categories_ = visitor.visitList(
                            categories_, other.categories_);
                    // Presence bits are merged only for the merge visitor; other visitors must
                    // leave this instance's presence as it was.
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tag after tag until readTag returns 0 at end of input, or until
                // parseUnknownField reports an end-group tag.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                // A zero tag means the input is exhausted.
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 is (1 << 3) | 0, field 1 as a varint; the bit marks code
                                // present as soon as the tag is seen.
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    code_ = input.readUInt32();
                                    break;
                                }
                                // Tag 18 is (2 << 3) | 2; readString decodes UTF-8, replacing
                                // malformed bytes rather than rejecting them.
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    desc_ = s;
                                    break;
                                }
                                // Tag 26 carries one UserData; each occurrence appends one entry,
                                // after thawing the list if it is still the shared or frozen one.
                                case 26: {
                                    if (!datas_.isModifiable()) {
                                        datas_ =
                                                GeneratedMessageLite.mutableCopy(datas_);
                                    }
                                    datas_.add(
                                            input.readMessage(UserData.parser(), extensionRegistry));
                                    break;
                                }
                                // Tag 34 carries one Category, appended in wire order.
                                case 34: {
                                    if (!categories_.isModifiable()) {
                                        categories_ =
                                                GeneratedMessageLite.mutableCopy(categories_);
                                    }
                                    categories_.add(
                                            input.readMessage(Category.parser(), extensionRegistry));
                                    break;
                                }
                                // Any other tag is kept in unknownFields so writeTo can re-emit
                                // it; a false return, which comes from an end-group tag, ends the
                                // loop.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partial message is attached and the exception wrapped in a
                            // RuntimeException; the library unwraps it and rethrows the
                            // InvalidProtocolBufferException to the caller.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are turned into InvalidProtocolBufferException
                            // carrying the original message, then wrapped the same way.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // The merge case above has no return of its own and continues here when its loop
                // ends; the parsed values are already in this instance, so the returned default is
                // not the result.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Double-checked creation: the volatile field lets other threads see a parser once
                // assigned, and the lock keeps two threads from each creating one.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (UserDataResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<UserDataResp>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Any MethodToInvoke not handled above ends here.
            throw new UnsupportedOperationException();
        }


        /**
         * The single empty, frozen message of this type; it seeds builders and parsers and is what
         * getDefaultInstance returns.
         */
        private static final UserDataResp DEFAULT_INSTANCE;

        static {
            // Created first and frozen right after, so any list operation on the default instance
            // fails rather than changing a shared object.
            DEFAULT_INSTANCE = new UserDataResp();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Returns the frozen empty message, with no code set.
         */
        public static UserDataResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Created lazily by the GET_PARSER case; volatile so the double-checked creation publishes
         * it across threads.
         */
        private static volatile Parser<UserDataResp> PARSER;

        /**
         * Goes through getParserForType, which calls the GET_PARSER case.
         */
        public static Parser<UserDataResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


    /**
     * Read-only view implemented by both UserDataResp and its Builder, so code that only reads can
     * accept either.
     */
    public interface UserDataRespOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>required uint32 code = 1;</code>
         */
        boolean hasCode();

        /**
         * <code>required uint32 code = 1;</code>
         */
        int getCode();

        /**
         * <code>optional string desc = 2;</code>
         */
        boolean hasDesc();

        /**
         * <code>optional string desc = 2;</code>
         */
        String getDesc();

        /**
         * <code>optional string desc = 2;</code>
         */
        ByteString
        getDescBytes();

        /**
         * <code>repeated UserData datas = 3;</code>
         */
        List<UserData>
        getDatasList();

        /**
         * <code>repeated UserData datas = 3;</code>
         */
        UserData getDatas(int index);

        /**
         * <code>repeated UserData datas = 3;</code>
         */
        int getDatasCount();

        /**
         * <code>repeated Category categories = 4;</code>
         */
        List<Category>
        getCategoriesList();

        /**
         * <code>repeated Category categories = 4;</code>
         */
        Category getCategories(int index);

        /**
         * <code>repeated Category categories = 4;</code>
         */
        int getCategoriesCount();
    }


    /**
     * Read-only view shared by UserData and its Builder; getType, which UserData also has, is not
     * part of it.
     */
    public interface UserDataOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>required string api = 1;</code>
         * @return Whether the api field is set.
         */
        boolean hasApi();
        /**
         * <code>required string api = 1;</code>
         * @return The api.
         */
        String getApi();
        /**
         * <code>required string api = 1;</code>
         * @return The bytes for api.
         */
        com.google.protobuf.ByteString
        getApiBytes();

        /**
         * <code>required string categoryId = 2;</code>
         * @return Whether the categoryId field is set.
         */
        boolean hasCategoryId();
        /**
         * <code>required string categoryId = 2;</code>
         * @return The categoryId.
         */
        String getCategoryId();
        /**
         * <code>required string categoryId = 2;</code>
         * @return The bytes for categoryId.
         */
        com.google.protobuf.ByteString
        getCategoryIdBytes();

        /**
         * <code>optional string defaultDeveloperName = 3;</code>
         * @return Whether the defaultDeveloperName field is set.
         */
        boolean hasDefaultDeveloperName();
        /**
         * <code>optional string defaultDeveloperName = 3;</code>
         * @return The defaultDeveloperName.
         */
        String getDefaultDeveloperName();
        /**
         * <code>optional string defaultDeveloperName = 3;</code>
         * @return The bytes for defaultDeveloperName.
         */
        com.google.protobuf.ByteString
        getDefaultDeveloperNameBytes();
    }


  /**
   * Read-only view shared by Category and its Builder, covering the three strings and the
   * DeveloperInfo list.
   */
  public interface CategoryOrBuilder extends
  com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>required string categoryId = 1;</code>
     */
    boolean hasCategoryId();
    /**
     * <code>required string categoryId = 1;</code>
     */
    String getCategoryId();
    /**
     * <code>required string categoryId = 1;</code>
     */
    com.google.protobuf.ByteString
        getCategoryIdBytes();

    /**
     * <code>required string categoryName = 2;</code>
     */
    boolean hasCategoryName();
    /**
     * <code>required string categoryName = 2;</code>
     */
    String getCategoryName();
    /**
     * <code>required string categoryName = 2;</code>
     */
    com.google.protobuf.ByteString
        getCategoryNameBytes();

    /**
     * <code>optional string defaultDeveloper = 3;</code>
     */
    boolean hasDefaultDeveloper();
    /**
     * <code>optional string defaultDeveloper = 3;</code>
     */
    String getDefaultDeveloper();
    /**
     * <code>optional string defaultDeveloper = 3;</code>
     */
    com.google.protobuf.ByteString
        getDefaultDeveloperBytes();

    /**
     * <code>repeated DeveloperInfo developers = 4;</code>
     */
    List<DeveloperInfo> 
        getDevelopersList();
    /**
     * <code>repeated DeveloperInfo developers = 4;</code>
     */
    DeveloperInfo getDevelopers(int index);
    /**
     * <code>repeated DeveloperInfo developers = 4;</code>
     */
    int getDevelopersCount();
  }


    /**
     * One entry in UserDataResp.datas: api (field 1, bit 0x1), categoryId (field 2, bit 0x2),
     * defaultDeveloperName (field 3, bit 0x4), plus type (field 4) which has no presence bit and
     * is written only when nonzero. IS_INITIALIZED needs api and categoryId; the Builder has no
     * type setter, so type comes only from parsing or merging.
     */
    public static final class UserData extends
            GeneratedMessageLite<UserData, UserData.Builder> implements
            UserDataOrBuilder {
        /**
         * Built on first request in GET_PARSER under a class lock.
         */
        private static volatile Parser<UserData> PARSER;
        /**
         * Initialized inline, and the static block below freezes it; static initializers run in
         * textual order, so the instance exists before makeImmutable is called.
         */
        private static final UserData DEFAULT_INSTANCE = new UserData();
        /**
         * -1 until the first remembered check, then 1 for a message with api and categoryId, 0
         * otherwise.
         */
        private byte memoizedIsInitialized = -1;

        static {
            // UserData's MAKE_IMMUTABLE case has no lists to freeze, so the call leaves the fields
            // untouched.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Private so instances come only from the default instance, NEW_MUTABLE_INSTANCE or a
         * builder.
         */
        private UserData() {}

        /**
         * Bit 0x1 marks api, 0x2 categoryId, 0x4 defaultDeveloperName; type_ has no bit.
         */
        private int bitField0_;
        /**
         * api uses tag (1 << 3) | 2 = 10.
         */
        public static final int API_FIELD_NUMBER = 1;
        /**
         * Begins as the empty string so getApi does not return null before a value is set.
         */
        private String api_ = "";
        /**
         * <code>required string api = 1;</code>
         * @return Whether the api field is set.
         */
        @Override
        public boolean hasApi() {
            // True once api has been set, even to the empty string.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>required string api = 1;</code>
         * @return The api.
         */
        @Override
        public String getApi() {
            // Returns the empty string while api is unset.
            return api_;
        }
        /**
         * <code>required string api = 1;</code>
         * @return The bytes for api.
         */
        @Override
        public ByteString
        getApiBytes() {
            // Encodes api to UTF-8 anew on each call.
            return ByteString.copyFromUtf8(api_);
        }
        /**
         * <code>required string api = 1;</code>
         * @param value The api to set.
         */
        private void setApi(
                String value) {
            // Rejecting null first keeps bit 0x1 and the stored value unchanged on a failed call.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            api_ = value;
        }
        /**
         * <code>required string api = 1;</code>
         */
        private void clearApi() {
            // Clearing bit 0x1 makes the message fail IS_INITIALIZED until api is set again.
            bitField0_ = (bitField0_ & ~0x00000001);
            api_ = getDefaultInstance().getApi();
        }
        /**
         * <code>required string api = 1;</code>
         * @param value The bytes for api to set.
         */
        private void setApiBytes(
                ByteString value) {
            // Null is refused before the presence bit changes.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            // Stores the UTF-8 decoding of the bytes, with replacement characters for malformed
            // input.
            api_ = value.toStringUtf8();
        }
        /**
         * categoryId uses tag (2 << 3) | 2 = 18.
         */
        public static final int CATEGORYID_FIELD_NUMBER = 2;
        /**
         * Empty string until set; required by IS_INITIALIZED.
         */
        private String categoryId_ = "";
        /**
         * <code>required string categoryId = 2;</code>
         * @return Whether the categoryId field is set.
         */
        @Override
        public boolean hasCategoryId() {
            // Reads bit 0x2.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>required string categoryId = 2;</code>
         * @return The categoryId.
         */
        @Override
        public String getCategoryId() {
            // Empty string while unset.
            return categoryId_;
        }
        /**
         * <code>required string categoryId = 2;</code>
         * @return The bytes for categoryId.
         */
        @Override
        public ByteString
        getCategoryIdBytes() {
            // UTF-8 encoding of categoryId, recomputed each call.
            return ByteString.copyFromUtf8(categoryId_);
        }
        /**
         * <code>required string categoryId = 2;</code>
         * @param value The categoryId to set.
         */
        private void setCategoryId(
                String value) {
            // Null check before any state change.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            categoryId_ = value;
        }
        /**
         * <code>required string categoryId = 2;</code>
         */
        private void clearCategoryId() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Resets to the default instance's empty value and drops bit 0x2.
            categoryId_ = getDefaultInstance().getCategoryId();
        }
        /**
         * <code>required string categoryId = 2;</code>
         * @param value The bytes for categoryId to set.
         */
        private void setCategoryIdBytes(
                ByteString value) {
            // Refuses null bytes before touching the mask.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            // Decodes UTF-8 into the stored string.
            categoryId_ = value.toStringUtf8();
        }
        /**
         * defaultDeveloperName uses tag (3 << 3) | 2 = 26.
         */
        public static final int DEFAULTDEVELOPERNAME_FIELD_NUMBER = 3;
        /**
         * Optional; empty until set and not checked by IS_INITIALIZED.
         */
        private String defaultDeveloperName_ = "";
        /**
         * <code>optional string defaultDeveloperName = 3;</code>
         * @return Whether the defaultDeveloperName field is set.
         */
        @Override
        public boolean hasDefaultDeveloperName() {
            // Reads bit 0x4.
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <code>optional string defaultDeveloperName = 3;</code>
         * @return The defaultDeveloperName.
         */
        @Override
        public String getDefaultDeveloperName() {
            // Empty string when unset.
            return defaultDeveloperName_;
        }
        /**
         * <code>optional string defaultDeveloperName = 3;</code>
         * @return The bytes for defaultDeveloperName.
         */
        @Override
        public ByteString
        getDefaultDeveloperNameBytes() {
            // UTF-8 bytes of defaultDeveloperName.
            return ByteString.copyFromUtf8(defaultDeveloperName_);
        }
        /**
         * <code>optional string defaultDeveloperName = 3;</code>
         * @param value The defaultDeveloperName to set.
         */
        private void setDefaultDeveloperName(
                String value) {
            // Null is refused.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            defaultDeveloperName_ = value;
        }
        /**
         * <code>optional string defaultDeveloperName = 3;</code>
         */
        private void clearDefaultDeveloperName() {
            bitField0_ = (bitField0_ & ~0x00000004);
            // Drops bit 0x4 and restores the empty string.
            defaultDeveloperName_ = getDefaultInstance().getDefaultDeveloperName();
        }
        /**
         * <code>optional string defaultDeveloperName = 3;</code>
         * @param value The bytes for defaultDeveloperName to set.
         */
        private void setDefaultDeveloperNameBytes(
                ByteString value) {
            // Null bytes are refused.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            // Decodes and stores the name.
            defaultDeveloperName_ = value.toStringUtf8();
        }
        /**
         * type goes out with tag (4 << 3) | 0 = 32.
         */
        public static final int TYPE_FIELD_NUMBER = 4;
        /**
         * No presence bit backs this field: 0 counts as absent, is not written, and on merge is
         * overridden by a nonzero value from the other message.
         */
        private int type_;
        /** The link's protocol type (TodoCategoryEntity.PROTOCOL_TYPE_OPEN or PROTOCOL_TYPE_JUMP). */
        public int getType() {
            return type_;
        }
        /**
         * Writes api, categoryId and defaultDeveloperName by presence bit, then type only when
         * nonzero, then unknown fields. Example: api "a" and categoryId "b" alone give 10 01 61 12
         * 01 62, six bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Bit 0x1 decides whether field 1 goes out, so an explicit empty api is still written.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getApi());
            }
            // Field 2 follows, gated on bit 0x2.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getCategoryId());
            }
            // Field 3 follows, gated on bit 0x4.
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getDefaultDeveloperName());
            }
            // writeInt32 sign-extends negatives, so a type of -1 costs 1 tag byte plus 10 varint
            // bytes, 11 in all, while a type of 2 costs 2.
            if (type_ != 0) {
                output.writeInt32(4, type_);
            }
            // Preserves fields the parser did not know.
            unknownFields.writeTo(output);
        }

        /**
         * Sums the same records writeTo emits and caches the total; -1 in memoizedSerializedSize
         * means not yet computed.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Tag, length and UTF-8 bytes: api "abc" gives 1 + 1 + 3 = 5.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeStringSize(1, getApi());
            }
            // Same formula for categoryId.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getCategoryId());
            }
            // Same formula for defaultDeveloperName.
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeStringSize(3, getDefaultDeveloperName());
            }
            // computeInt32Size(4, 2) is 2; for a negative type it is 11.
            if (type_ != 0) {
                size += CodedOutputStream.computeInt32Size(4, type_);
            }
            // Unknown fields count toward the total because writeTo writes them.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses one UserData and then checks api and categoryId, throwing
         * InvalidProtocolBufferException if either is absent.
         */
        public static UserData parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        /**
         * Same with an extension registry, which has nothing to register here.
         */
        public static UserData parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Byte-array parse with the same required-field check.
         */
        public static UserData parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        /**
         * Byte-array parse with a registry.
         */
        public static UserData parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Consumes the whole stream as one UserData.
         */
        public static UserData parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        /**
         * Whole-stream parse with a registry.
         */
        public static UserData parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a length prefix and that many bytes; null at end of stream.
         */
        public static UserData parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        /**
         * Length-prefixed parse with a registry.
         */
        public static UserData parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Parses from a CodedInputStream until its end or a zero tag.
         */
        public static UserData parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        /**
         * CodedInputStream parse with a registry.
         */
        public static UserData parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Fresh builder over an empty UserData.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Copies prototype's set strings and nonzero type into a new builder.
         */
        public static Builder newBuilder(UserData prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Builder for UserData covering the three strings; each setter copies the wrapped instance
         * first if build() already shared it.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        UserData, Builder> implements
                UserDataOrBuilder {
            /**
             * Created through NEW_BUILDER; the superclass takes a fresh instance from
             * DEFAULT_INSTANCE.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>required string api = 1;</code>
             * @return Whether the api field is set.
             */
            @Override
            public boolean hasApi() {
                // Presence of api in the instance being built.
                return instance.hasApi();
            }
            /**
             * <code>required string api = 1;</code>
             * @return The api.
             */
            @Override
            public String getApi() {
                // Current api, empty when unset.
                return instance.getApi();
            }
            /**
             * <code>required string api = 1;</code>
             * @return The bytes for api.
             */
            @Override
            public ByteString
            getApiBytes() {
                // UTF-8 bytes of the current api.
                return instance.getApiBytes();
            }
            /**
             * <code>required string api = 1;</code>
             * @param value The api to set.
             * @return This builder for chaining.
             */
            public Builder setApi(
                    String value) {
                // copyOnWrite before the write keeps previously built messages unchanged.
                copyOnWrite();
                instance.setApi(value);
                return this;
            }
            /**
             * <code>required string api = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearApi() {
                // Leaves the builder in a state where build() throws until api is set again.
                copyOnWrite();
                instance.clearApi();
                return this;
            }
            /**
             * <code>required string api = 1;</code>
             * @param value The bytes for api to set.
             * @return This builder for chaining.
             */
            public Builder setApiBytes(
                    ByteString value) {
                // Copies if needed, then decodes and stores the bytes.
                copyOnWrite();
                instance.setApiBytes(value);
                return this;
            }

            /**
             * <code>required string categoryId = 2;</code>
             * @return Whether the categoryId field is set.
             */
            @Override
            public boolean hasCategoryId() {
                // Presence of categoryId in the instance.
                return instance.hasCategoryId();
            }
            /**
             * <code>required string categoryId = 2;</code>
             * @return The categoryId.
             */
            @Override
            public String getCategoryId() {
                // Current categoryId.
                return instance.getCategoryId();
            }
            /**
             * <code>required string categoryId = 2;</code>
             * @return The bytes for categoryId.
             */
            @Override
            public ByteString
            getCategoryIdBytes() {
                // Encoded categoryId.
                return instance.getCategoryIdBytes();
            }
            /**
             * <code>required string categoryId = 2;</code>
             * @param value The categoryId to set.
             * @return This builder for chaining.
             */
            public Builder setCategoryId(
                    String value) {
                // Copies if needed, then sets categoryId and bit 0x2.
                copyOnWrite();
                instance.setCategoryId(value);
                return this;
            }
            /**
             * <code>required string categoryId = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearCategoryId() {
                // Removing categoryId makes build() fail until it is set again.
                copyOnWrite();
                instance.clearCategoryId();
                return this;
            }
            /**
             * <code>required string categoryId = 2;</code>
             * @param value The bytes for categoryId to set.
             * @return This builder for chaining.
             */
            public Builder setCategoryIdBytes(
                    ByteString value) {
                // Stores the UTF-8 decoding of value.
                copyOnWrite();
                instance.setCategoryIdBytes(value);
                return this;
            }

            /**
             * <code>optional string defaultDeveloperName = 3;</code>
             * @return Whether the defaultDeveloperName field is set.
             */
            @Override
            public boolean hasDefaultDeveloperName() {
                // Presence of the optional name.
                return instance.hasDefaultDeveloperName();
            }
            /**
             * <code>optional string defaultDeveloperName = 3;</code>
             * @return The defaultDeveloperName.
             */
            @Override
            public String getDefaultDeveloperName() {
                // Current name, empty when unset.
                return instance.getDefaultDeveloperName();
            }
            /**
             * <code>optional string defaultDeveloperName = 3;</code>
             * @return The bytes for defaultDeveloperName.
             */
            @Override
            public ByteString
            getDefaultDeveloperNameBytes() {
                // Encoded name.
                return instance.getDefaultDeveloperNameBytes();
            }
            /**
             * <code>optional string defaultDeveloperName = 3;</code>
             * @param value The defaultDeveloperName to set.
             * @return This builder for chaining.
             */
            public Builder setDefaultDeveloperName(
                    String value) {
                // Sets the name and bit 0x4 after copyOnWrite.
                copyOnWrite();
                instance.setDefaultDeveloperName(value);
                return this;
            }
            /**
             * <code>optional string defaultDeveloperName = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearDefaultDeveloperName() {
                // Clears the optional name; build() is unaffected.
                copyOnWrite();
                instance.clearDefaultDeveloperName();
                return this;
            }
            /**
             * <code>optional string defaultDeveloperName = 3;</code>
             * @param value The bytes for defaultDeveloperName to set.
             * @return This builder for chaining.
             */
            public Builder setDefaultDeveloperNameBytes(
                    ByteString value) {
                // Stores the decoded bytes as the name.
                copyOnWrite();
                instance.setDefaultDeveloperNameBytes(value);
                return this;
            }
        }
        /**
         * Dispatch for UserData; unlike UserDataResp it ends with an explicit default that throws
         * for any unlisted operation.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                // Empty instance for builders and the parser.
                case NEW_MUTABLE_INSTANCE: {
                    return new UserData();
                }
                // Non-null means initialized; a cached 1 or 0 answers at once.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // Whether the verdict may be cached comes from the caller.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // api is checked first, so a message missing both required fields fails here.
                    if (!hasApi()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // categoryId is the second and last requirement; defaultDeveloperName and type
                    // are not checked.
                    if (!hasCategoryId()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Both required fields are present, so the message passes.
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                // No lists to freeze; the fields are already guarded by private setters.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                // Builder for toBuilder.
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Merges or compares field by field; the strings use their presence bits.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    UserData other = (UserData) arg1;
                    api_ = visitor.visitString(
                            hasApi(), api_,
                            other.hasApi(), other.api_);
                    categoryId_ = visitor.visitString(
                            hasCategoryId(), categoryId_,
                            other.hasCategoryId(), other.categoryId_);
                    defaultDeveloperName_ = visitor.visitString(
                            hasDefaultDeveloperName(), defaultDeveloperName_,
                            other.hasDefaultDeveloperName(), other.defaultDeveloperName_);
                    // Nonzero stands in for presence: merging this with type 2 and other with type
                    // 0 keeps 2, while other with type 1 gives 1.
                    type_ = visitor.visitInt(type_ != 0, type_, other.type_ != 0, other.type_);
                    // Presence bits are combined only when merging.
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads fields from the stream into this instance; a later occurrence of a field
                // overwrites an earlier one.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    // One try covers the whole loop; any failure leaves the loop and the method
                    // through the catch clauses.
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is (1 << 3) | 2, the api string.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    api_ = s;
                                    break;
                                }
                                // Tag 18 is the categoryId string.
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    categoryId_ = s;
                                    break;
                                }
                                // Tag 26 is the optional name.
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    defaultDeveloperName_ = s;
                                    break;
                                }
                                // Tag 32 is (4 << 3) | 0; no bit is set because type has none.
                                case 32: {
                                    type_ = input.readInt32();
                                    break;
                                }
                                // Unknown tags are stored for re-emission; an end-group tag stops
                                // the loop.
                                default: {
                                    if (!parseUnknownField(
                                            tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partially filled message travels with the exception, which the
                        // library unwraps for the caller.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // I/O errors become InvalidProtocolBufferException, wrapped the same way.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Also reached from the merge case, whose loop has no return of its own; the
                // parsed data is already in this instance.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Double-checked, lock-guarded creation of the shared parser.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (UserData.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<UserData>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                    // Any operation not handled above.
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * The frozen empty UserData.
         */
        public static UserData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Parser obtained via the GET_PARSER case.
         */
        public static Parser<UserData> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


    /**
     * Request listing api names as a repeated string (field 1, tag 10). It has no presence mask
     * and no required fields, so IS_INITIALIZED always succeeds and parsing fails only on
     * malformed bytes.
     */
    public static final class UserDataReq extends
            GeneratedMessageLite<UserDataReq, UserDataReq.Builder> implements
            UserDataReqOrBuilder {
        /**
         * Private so instances come from the default instance, the parser or a builder.
         */
        private UserDataReq() {
        }

        /**
         * Every apiList element is written with tag (1 << 3) | 2 = 10.
         */
        public static final int APILIST_FIELD_NUMBER = 1;
        /**
         * Starts as the shared empty list, copied on first change.
         */
        private Internal.ProtobufList<String> apiList_ = GeneratedMessageLite.emptyProtobufList();

        /**
         * Returns the backing list, not a copy.
         */
        public List<String> getApiListList() {
            return apiList_;
        }

        /**
         * Number of api names; zero for the default instance.
         */
        public int getApiListCount() {
            return apiList_.size();
        }

        /**
         * Element at index; throws for indexes out of range.
         */
        public String getApiList(int index) {
            return apiList_.get(index);
        }

        /**
         * UTF-8 bytes of one element, encoded on each call.
         */
        public com.google.protobuf.ByteString getApiListBytes(int index) {
            return com.google.protobuf.ByteString.copyFromUtf8(apiList_.get(index));
        }

        /**
         * Copies the list before its first change because the shared and frozen lists refuse
         * modification.
         */
        private void ensureApiListIsMutable() {
            if (!apiList_.isModifiable()) {
                apiList_ = GeneratedMessageLite.mutableCopy(apiList_);
            }
        }

        /**
         * Replaces the name at an existing index; null is refused first.
         */
        private void setApiList(int index, String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureApiListIsMutable();
            apiList_.set(index, value);
        }

        /**
         * Appends one name; null is refused before the list is copied.
         */
        private void addApiList(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureApiListIsMutable();
            apiList_.add(value);
        }

        /**
         * Appends every value; a null element makes the library's addAll throw.
         */
        private void addAllApiList(Iterable<String> values) {
            ensureApiListIsMutable();
            AbstractMessageLite.addAll(values, apiList_);
        }

        /**
         * Swaps in the shared empty list instead of clearing in place.
         */
        private void clearApiList() {
            apiList_ = GeneratedMessageLite.emptyProtobufList();
        }

        /**
         * Appends the UTF-8 decoding of value.
         */
        private void addApiListBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureApiListIsMutable();
            apiList_.add(value.toStringUtf8());
        }

        /**
         * Writes every name with tag 10 in list order; an empty string still costs two bytes, tag
         * and zero length.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < apiList_.size(); i++) {
                output.writeString(1, apiList_.get(i));
            }
            unknownFields.writeTo(output);
        }

        /**
         * Sums each name's length prefix and bytes and adds one tag byte per name, since tag 10 is
         * below 128 and fits a single varint byte. Example: ["ab", "cde"] gives 3 + 4 = 7 plus 2
         * tags, 9 bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            {
                int dataSize = 0;
                // computeStringSizeNoTag counts the length varint plus the UTF-8 bytes, leaving
                // the tag to be counted separately below.
                for (int i = 0; i < apiList_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeStringSizeNoTag(apiList_.get(i));
                }
                size += dataSize;
                // one tag byte per list element
                size += 1 * getApiListList().size();
            }
            // Unknown fields are included because writeTo emits them.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a list of names; with no required fields, only malformed bytes make it throw.
         */
        public static UserDataReq parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Registry variant; the registry is unused by this message.
         */
        public static UserDataReq parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Parses from a byte array.
         */
        public static UserDataReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Byte-array variant with registry.
         */
        public static UserDataReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the whole stream as one request.
         */
        public static UserDataReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * Whole-stream read with registry.
         */
        public static UserDataReq parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a length-prefixed request; null at end of stream.
         */
        public static UserDataReq parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * Length-prefixed read with registry.
         */
        public static UserDataReq parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads from a CodedInputStream.
         */
        public static UserDataReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * CodedInputStream read with registry.
         */
        public static UserDataReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Builder over an empty request.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * New builder with prototype's names appended.
         */
        public static Builder newBuilder(UserDataReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Builder for UserDataReq; each change goes through copyOnWrite and then the private list
         * mutators.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<UserDataReq, Builder> implements
                MutualLink.UserDataReqOrBuilder {
            /**
             * Takes its starting instance from DEFAULT_INSTANCE.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Unmodifiable wrapper so the list cannot be edited outside copyOnWrite.
             */
            public List<String> getApiListList() {
                return Collections.unmodifiableList(
                        ((UserDataReq) instance).getApiListList());
            }

            /**
             * Count in the wrapped instance.
             */
            public int getApiListCount() {
                return (instance).getApiListCount();
            }

            /**
             * Element at index.
             */
            public String getApiList(int index) {
                return instance.getApiList(index);
            }

            /**
             * Encoded element at index.
             */
            public ByteString getApiListBytes(int index) {
                return instance.getApiListBytes(index);
            }

            /**
             * Replaces a name at an existing index after copyOnWrite.
             */
            public Builder setApiList(
                    int index, String value) {
                copyOnWrite();
                instance.setApiList(index, value);
                return this;
            }

            /**
             * Appends a name after copyOnWrite.
             */
            public Builder addApiList(String value) {
                copyOnWrite();
                instance.addApiList(value);
                return this;
            }

            /**
             * Appends every name in iteration order.
             */
            public Builder addAllApiList(
                    Iterable<String> values) {
                copyOnWrite();
                instance.addAllApiList(values);
                return this;
            }

            /**
             * Empties the list.
             */
            public Builder clearApiList() {
                copyOnWrite();
                instance.clearApiList();
                return this;
            }

            /**
             * Appends the decoded bytes as a name.
             */
            public Builder addApiListBytes(
                    ByteString value) {
                copyOnWrite();
                instance.addApiListBytes(value);
                return this;
            }
        }

        /**
         * Dispatch for UserDataReq; the merge case has no return of its own and continues into
         * GET_DEFAULT_INSTANCE.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Fresh empty request.
                    return new UserDataReq();
                }
                // No field is required, so every instance counts as initialized and no cache is
                // kept.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Freezes the list so later writes through getApiListList throw.
                case MAKE_IMMUTABLE: {
                    apiList_.makeImmutable();
                    return null;
                }
                // Builder for toBuilder.
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Lists are the only state: merging ["a"] with ["b"] gives ["a", "b"]; there are
                // no presence bits to combine.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    UserDataReq other = (UserDataReq) arg1;
                    apiList_ = visitor.visitList(apiList_, other.apiList_);
                    return this;
                }
                // Fills apiList_ from the stream until a zero tag or an end-group tag.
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
                                // Listed before case 10, but a switch selects by value, so label
                                // order has no effect.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 carries one name; each occurrence appends one element
                                // after thawing the list if needed.
                                case 10: {
                                    String s = input.readString();
                                    if (!apiList_.isModifiable()) {
                                        apiList_ =
                                                GeneratedMessageLite.mutableCopy(apiList_);
                                    }
                                    apiList_.add(s);
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the parse failure with the partial message for the library to
                            // unwrap.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Turns I/O failures into parse failures.
                            throw new RuntimeException(new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // Also where the merge case lands when its loop ends.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Lock-guarded one-time creation of the shared parser.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (UserDataReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Reached for any unlisted operation.
            throw new UnsupportedOperationException();
        }


        /**
         * Assigned and frozen in the static block just below.
         */
        private static final UserDataReq DEFAULT_INSTANCE;

        static {
            // Creation and freezing happen together, before any builder or parser can use the
            // instance.
            DEFAULT_INSTANCE = new UserDataReq();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * The frozen request with no names.
         */
        public static UserDataReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Published through volatile writes in GET_PARSER.
         */
        private static volatile Parser<UserDataReq> PARSER;

        /**
         * Parser through GET_PARSER.
         */
        public static Parser<UserDataReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


    /**
     * Read-only view shared by UserDataReq and its Builder.
     */
    public interface UserDataReqOrBuilder extends
            MessageLiteOrBuilder {
        List<String> getApiListList();

        int getApiListCount();

        String getApiList(int index);

        ByteString getApiListBytes(int index);
    }


/**
 * Protobuf type {@code CategoryListResp}
 */
public  static final class CategoryListResp extends
        GeneratedMessageLite<CategoryListResp, CategoryListResp.Builder> implements
        // @@protoc_insertion_point(message_implements:CategoryListResp)
                CategoryListRespOrBuilder {
    /**
     * desc_ and categories_ have no field initializers, so the constructor gives them their
     * starting values; without it getDesc would return null and the list accessors would throw.
     */
    private CategoryListResp() {
        desc_ = "";
        categories_ = emptyProtobufList();
    }
    /**
     * Bit 0x1 marks code, bit 0x2 marks desc; the category list has no bit.
     */
    private int bitField0_;
    /**
     * Verdict cache for IS_INITIALIZED: -1 unknown, 1 passed, 0 failed.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * code goes out with tag 8.
     */
    public static final int CODE_FIELD_NUMBER = 1;
    /**
     * Unsigned 32-bit wire value kept in an int; large values read back negative.
     */
    private int code_;
    /**
     * 错误码
     * </pre>
     *
     * <code>optional uint32 code = 1;</code>
     */
    @Override
    public boolean hasCode() {
        // True when code was set, even to 0.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * 错误码
     * </pre>
     *
     * <code>optional uint32 code = 1;</code>
     */
    @Override
    public int getCode() {
        // 0 while unset.
        return code_;
    }
    /**
     * 错误码
     * </pre>
     *
     * <code>optional uint32 code = 1;</code>
     */
    private void setCode(int value) {
        // Reached through the builder after copyOnWrite.
        bitField0_ |= 0x00000001;
        code_ = value;
    }
    /**
     * 错误码
     * </pre>
     *
     * <code>optional uint32 code = 1;</code>
     */
    private void clearCode() {
        // Drops the bit and zeroes the value, which makes IS_INITIALIZED fail.
        bitField0_ = (bitField0_ & ~0x00000001);
        code_ = 0;
    }
    /**
     * desc goes out with tag 18.
     */
    public static final int DESC_FIELD_NUMBER = 2;
    /**
     * Set to the empty string by the constructor.
     */
    private String desc_;
    /**
     * 错误描述
     * </pre>
     *
     * <code>optional string desc = 2;</code>
     */
    @Override
    public boolean hasDesc() {
        // Reads bit 0x2.
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * 错误描述
     * </pre>
     *
     * <code>optional string desc = 2;</code>
     */
    @Override
    public String getDesc() {
        // Empty string when unset.
        return desc_;
    }
    /**
     * 错误描述
     * </pre>
     *
     * <code>optional string desc = 2;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getDescBytes() {
        // UTF-8 encoding on each call.
        return com.google.protobuf.ByteString.copyFromUtf8(desc_);
    }
    /**
     * 错误描述
     * </pre>
     *
     * <code>optional string desc = 2;</code>
     */
    private void setDesc(
            String value) {
        // Refused before the bit changes.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        desc_ = value;
    }
    /**
     * 错误描述
     * </pre>
     *
     * <code>optional string desc = 2;</code>
     */
    private void clearDesc() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // Back to the default instance's empty value.
        desc_ = getDefaultInstance().getDesc();
    }
    /**
     * 错误描述
     * </pre>
     *
     * <code>optional string desc = 2;</code>
     */
    private void setDescBytes(
            com.google.protobuf.ByteString value) {
        // Null bytes are refused.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        // Stores the decoded text.
        desc_ = value.toStringUtf8();
    }

    /**
     * Here categories are field 3, tag (3 << 3) | 2 = 26, unlike field 4 in UserDataResp.
     */
    public static final int CATEGORIES_FIELD_NUMBER = 3;
    /**
     * Starts as the shared empty list via the constructor.
     */
    private Internal.ProtobufList<Category> categories_;
    /**
     * 所有的软件分类信息
     * </pre>
     *
     * <code>repeated .Category categories = 3;</code>
     */
    @Override
    public List<Category> getCategoriesList() {
        // The backing list itself.
        return categories_;
    }
    /**
     * 所有的软件分类信息
     * </pre>
     *
     * <code>repeated .Category categories = 3;</code>
     */
    public List<? extends CategoryOrBuilder>
    getCategoriesOrBuilderList() {
        // Same list under the read-only element type.
        return categories_;
    }
    /**
     * 所有的软件分类信息
     * </pre>
     *
     * <code>repeated .Category categories = 3;</code>
     */
    @Override
    public int getCategoriesCount() {
        // Number of categories.
        return categories_.size();
    }
    /**
     * 所有的软件分类信息
     * </pre>
     *
     * <code>repeated .Category categories = 3;</code>
     */
    @Override
    public Category getCategories(int index) {
        // Entry at index, bounds-checked by the list.
        return categories_.get(index);
    }
    /**
     * 所有的软件分类信息
     * </pre>
     *
     * <code>repeated .Category categories = 3;</code>
     */
    public CategoryOrBuilder getCategoriesOrBuilder(
            int index) {
        // Entry at index as its read-only view.
        return categories_.get(index);
    }
    /**
     * Copies the list before the first change, since shared and frozen lists refuse it.
     */
    private void ensureCategoriesIsMutable() {
        if (!categories_.isModifiable()) {
            categories_ =
                    GeneratedMessageLite.mutableCopy(categories_);
        }
    }
    /**
     * 所有的软件分类信息
     * </pre>
     *
     * <code>repeated .Category categories = 3;</code>
     */
    private void setCategories(
            int index, Category value) {
        // Null is refused before the list is copied.
        if (value == null) {
            throw new NullPointerException();
        }
        ensureCategoriesIsMutable();
        categories_.set(index, value);
    }
    /**
     * 所有的软件分类信息
     * </pre>
     *
     * <code>repeated .Category categories = 3;</code>
     */
    private void setCategories(
            int index, Category.Builder builderForValue) {
        // Builds the Category first, which enforces its required fields.
        ensureCategoriesIsMutable();
        categories_.set(index, builderForValue.build());
    }
    /**
     * 所有的软件分类信息
     * </pre>
     *
     * <code>repeated .Category categories = 3;</code>
     */
    private void addCategories(Category value) {
        // Appends one category.
        if (value == null) {
            throw new NullPointerException();
        }
        ensureCategoriesIsMutable();
        categories_.add(value);
    }
    /**
     * 所有的软件分类信息
     * </pre>
     *
     * <code>repeated .Category categories = 3;</code>
     */
    private void addCategories(
            int index, Category value) {
        // Inserts at index.
        if (value == null) {
            throw new NullPointerException();
        }
        ensureCategoriesIsMutable();
        categories_.add(index, value);
    }
    /**
     * 所有的软件分类信息
     * </pre>
     *
     * <code>repeated .Category categories = 3;</code>
     */
    private void addCategories(
            Category.Builder builderForValue) {
        // Builds and appends.
        ensureCategoriesIsMutable();
        categories_.add(builderForValue.build());
    }
    /**
     * 所有的软件分类信息
     * </pre>
     *
     * <code>repeated .Category categories = 3;</code>
     */
    private void addCategories(
            int index, Category.Builder builderForValue) {
        // Builds and inserts.
        ensureCategoriesIsMutable();
        categories_.add(index, builderForValue.build());
    }
    /**
     * 所有的软件分类信息
     * </pre>
     *
     * <code>repeated .Category categories = 3;</code>
     */
    private void addAllCategories(
            Iterable<? extends Category> values) {
        // Appends all values in order; a null element throws.
        ensureCategoriesIsMutable();
        AbstractMessageLite.addAll(
                values, categories_);
    }
    /**
     * 所有的软件分类信息
     * </pre>
     *
     * <code>repeated .Category categories = 3;</code>
     */
    private void clearCategories() {
        // Shared empty list in place of clearing.
        categories_ = emptyProtobufList();
    }
    /**
     * 所有的软件分类信息
     * </pre>
     *
     * <code>repeated .Category categories = 3;</code>
     */
    private void removeCategories(int index) {
        // Removes by position after thawing the list.
        ensureCategoriesIsMutable();
        categories_.remove(index);
    }

    /**
     * Writes code, desc and each category in that order, then unknown fields.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws IOException {
        // Presence bit decides whether code is written.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeUInt32(1, code_);
        }
        // Presence bit decides whether desc is written.
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeString(2, getDesc());
        }
        // Each category gets tag 26 and its own length prefix.
        for (int i = 0; i < categories_.size(); i++) {
            output.writeMessage(3, categories_.get(i));
        }
        // Unknown fields are kept for round-tripping.
        unknownFields.writeTo(output);
    }

    /**
     * Cached byte length, matching writeTo record for record.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Example: code 1 adds computeUInt32Size(1, 1) = 2.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt32Size(1, code_);
        }
        // Tag, length and text bytes of desc.
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(2, getDesc());
        }
        // Tag, length prefix and nested size of each category.
        for (int i = 0; i < categories_.size(); i++) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(3, categories_.get(i));
        }
        // Includes unknown fields.
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Parses and then checks that code is present and every category passes its own check;
     * otherwise InvalidProtocolBufferException.
     */
    public static CategoryListResp parseFrom(
            com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    /**
     * Registry variant; registry reaches the Category parser.
     */
    public static CategoryListResp parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Byte-array parse.
     */
    public static CategoryListResp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    /**
     * Byte-array parse with registry.
     */
    public static CategoryListResp parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the whole stream as one message.
     */
    public static CategoryListResp parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    /**
     * Whole-stream read with registry.
     */
    public static CategoryListResp parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Length-prefixed read; null at end of stream.
     */
    public static CategoryListResp parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    /**
     * Length-prefixed read with registry.
     */
    public static CategoryListResp parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads from a CodedInputStream.
     */
    public static CategoryListResp parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    /**
     * CodedInputStream read with registry.
     */
    public static CategoryListResp parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Builder over an empty message.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * New builder with prototype merged in.
     */
    public static Builder newBuilder(CategoryListResp prototype) {
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code CategoryListResp}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    CategoryListResp, Builder> implements
            // @@protoc_insertion_point(builder_implements:CategoryListResp)
                    CategoryListRespOrBuilder {
        // Construct using CategoryListResp.newBuilder()
        private Builder() {
            // Starts from a new instance obtained from DEFAULT_INSTANCE.
            super(DEFAULT_INSTANCE);
        }

        /**
         * 错误码
         * </pre>
         *
         * <code>optional uint32 code = 1;</code>
         */
        @Override
        public boolean hasCode() {
            // Presence of code in the wrapped instance.
            return instance.hasCode();
        }
        /**
         * 错误码
         * </pre>
         *
         * <code>optional uint32 code = 1;</code>
         */
        @Override
        public int getCode() {
            // Current code, 0 if unset.
            return instance.getCode();
        }
        /**
         * 错误码
         * </pre>
         *
         * <code>optional uint32 code = 1;</code>
         */
        public Builder setCode(int value) {
            // Copy first, then set the code and its bit.
            copyOnWrite();
            ((CategoryListResp) instance).setCode(value);
            return this;
        }
        /**
         * 错误码
         * </pre>
         *
         * <code>optional uint32 code = 1;</code>
         */
        public Builder clearCode() {
            // Copy first, then drop the code.
            copyOnWrite();
            ((CategoryListResp) instance).clearCode();
            return this;
        }

        /**
         * 错误描述
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        @Override
        public boolean hasDesc() {
            // Presence of desc.
            return instance.hasDesc();
        }
        /**
         * 错误描述
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        @Override
        public String getDesc() {
            // Current desc.
            return instance.getDesc();
        }
        /**
         * 错误描述
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getDescBytes() {
            // Encoded desc.
            return instance.getDescBytes();
        }
        /**
         * 错误描述
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        public Builder setDesc(
                String value) {
            // Copy first, then set desc; null throws.
            copyOnWrite();
            ((CategoryListResp) instance).setDesc(value);
            return this;
        }
        /**
         * 错误描述
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        public Builder clearDesc() {
            // Copy first, then reset desc.
            copyOnWrite();
            ((CategoryListResp) instance).clearDesc();
            return this;
        }
        /**
         * 错误描述
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        public Builder setDescBytes(
                com.google.protobuf.ByteString value) {
            // Copy first, then decode and store.
            copyOnWrite();
            ((CategoryListResp) instance).setDescBytes(value);
            return this;
        }

        /**
         * 所有的软件分类信息
         * </pre>
         *
         * <code>repeated .Category categories = 3;</code>
         */
        @Override
        public List<Category> getCategoriesList() {
            // Unmodifiable wrapper over the wrapped instance's list.
            return Collections.unmodifiableList(
                    ((CategoryListResp) instance).getCategoriesList());
        }
        /**
         * 所有的软件分类信息
         * </pre>
         *
         * <code>repeated .Category categories = 3;</code>
         */
        @Override
        public int getCategoriesCount() {
            // Category count.
            return ((CategoryListResp) instance).getCategoriesCount();
        }/**
         * 所有的软件分类信息
         * </pre>
         *
         * <code>repeated .Category categories = 3;</code>
         */
        @Override
        public Category getCategories(int index) {
            // Category at index.
            return ((CategoryListResp) instance).getCategories(index);
        }
        /**
         * 所有的软件分类信息
         * </pre>
         *
         * <code>repeated .Category categories = 3;</code>
         */
        public Builder setCategories(
                int index, Category value) {
            // Copy first, then replace at index.
            copyOnWrite();
            ((CategoryListResp) instance).setCategories(index, value);
            return this;
        }
        /**
         * 所有的软件分类信息
         * </pre>
         *
         * <code>repeated .Category categories = 3;</code>
         */
        public Builder setCategories(
                int index, Category.Builder builderForValue) {
            // Copy first, then build and replace.
            copyOnWrite();
            ((CategoryListResp) instance).setCategories(
                    index, builderForValue);
            return this;
        }
        /**
         * 所有的软件分类信息
         * </pre>
         *
         * <code>repeated .Category categories = 3;</code>
         */
        public Builder addCategories(Category value) {
            // Copy first, then append.
            copyOnWrite();
            ((CategoryListResp) instance).addCategories(value);
            return this;
        }
        /**
         * 所有的软件分类信息
         * </pre>
         *
         * <code>repeated .Category categories = 3;</code>
         */
        public Builder addCategories(
                int index, Category value) {
            // Copy first, then insert.
            copyOnWrite();
            ((CategoryListResp) instance).addCategories(index, value);
            return this;
        }
        /**
         * 所有的软件分类信息
         * </pre>
         *
         * <code>repeated .Category categories = 3;</code>
         */
        public Builder addCategories(
                Category.Builder builderForValue) {
            // Copy first, then build and append.
            copyOnWrite();
            ((CategoryListResp) instance).addCategories(builderForValue);
            return this;
        }
        /**
         * 所有的软件分类信息
         * </pre>
         *
         * <code>repeated .Category categories = 3;</code>
         */
        public Builder addCategories(
                int index, Category.Builder builderForValue) {
            // Copy first, then build and insert.
            copyOnWrite();
            ((CategoryListResp) instance).addCategories(
                    index, builderForValue);
            return this;
        }
        /**
         * 所有的软件分类信息
         * </pre>
         *
         * <code>repeated .Category categories = 3;</code>
         */
        public Builder addAllCategories(
                Iterable<? extends Category> values) {
            // Copy first, then append all.
            copyOnWrite();
            ((CategoryListResp) instance).addAllCategories(values);
            return this;
        }
        /**
         * 所有的软件分类信息
         * </pre>
         *
         * <code>repeated .Category categories = 3;</code>
         */
        public Builder clearCategories() {
            // Copy first, then empty the list.
            copyOnWrite();
            ((CategoryListResp) instance).clearCategories();
            return this;
        }
        /**
         * 所有的软件分类信息
         * </pre>
         *
         * <code>repeated .Category categories = 3;</code>
         */
        public Builder removeCategories(int index) {
            // Copy first, then remove by position.
            copyOnWrite();
            ((CategoryListResp) instance).removeCategories(index);
            return this;
        }

        // @@protoc_insertion_point(builder_scope:CategoryListResp)
    }
    /**
     * Dispatch for CategoryListResp; the merge case flows into the default-instance case when its
     * loop ends.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // Empty instance for builders and parsing.
                return new CategoryListResp();
            }
            // A cached verdict answers at once.
            case IS_INITIALIZED: {
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized == 1) return DEFAULT_INSTANCE;
                if (isInitialized == 0) return null;

                // Caller decides whether to cache.
                boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                // code must be present: the check requires field 1, so a response without it fails
                // parsing.
                if (!hasCode()) {
                    if (shouldMemoize) {
                        memoizedIsInitialized = 0;
                    }
                    return null;
                }
                // Every Category must pass its own check, including its developers.
                for (int i = 0; i < getCategoriesCount(); i++) {
                    if (!getCategories(i).isInitialized()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                }
                // All checks passed.
                if (shouldMemoize) {
                    memoizedIsInitialized = 1;
                }
                return DEFAULT_INSTANCE;
            }
            // Freezes the category list.
            case MAKE_IMMUTABLE: {
                categories_.makeImmutable();
                return null;
            }
            // Builder for toBuilder.
            case NEW_BUILDER: {
                return new Builder();
            }
            // Field-by-field merge: present scalars from other win, lists are appended.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                CategoryListResp other = (CategoryListResp) arg1;
                code_ = visitor.visitInt(
                        hasCode(), code_,
                        other.hasCode(), other.code_);
                desc_ = visitor.visitString(
                        hasDesc(), desc_,
                        other.hasDesc(), other.desc_);
                categories_= visitor.visitList(
                        categories_, other.categories_);
                // Presence bits are combined only when merging.
                if (visitor == MergeFromVisitor
                        .INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            // Reads tags until a zero tag or end-group tag.
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            // Zero tag: end of input.
                            case 0:
                                done = true;
                                break;
                            // Unknown tags go into unknownFields; listing default first does not
                            // change which label matches.
                            default: {
                                if (!parseUnknownField(
                                        tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 8, the code varint.
                            case 8: {
                                bitField0_ |= 0x00000001;
                                code_ = input.readUInt32();
                                break;
                            }
                            // Tag 18, the desc string.
                            case 18: {
                                String s = input.readString();
                                bitField0_ |= 0x00000002;
                                desc_ = s;
                                break;
                            }
                            // Tag 26, one Category appended per occurrence.
                            case 26: {
                                if (!categories_.isModifiable()) {
                                    categories_ =
                                            GeneratedMessageLite.mutableCopy(categories_);
                                }
                                categories_.add(
                                        input.readMessage(Category.parser(), extensionRegistry));
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the failure with the partial message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Turns I/O failures into parse failures.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            // fall through
            case GET_DEFAULT_INSTANCE: {
                // Where the merge case ends up; the parsed data lives in this instance.
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Lock-guarded one-time creation, with a recheck inside the lock.
                if (PARSER == null) {    synchronized (CategoryListResp.class) {
                    if (PARSER == null) {
                        PARSER = new DefaultInstanceBasedParser<CategoryListResp>(
                                DEFAULT_INSTANCE);
                    }
                }
                }
                // Returns the shared parser.
                return PARSER;
            }
        }
        // Any unlisted operation.
        throw new UnsupportedOperationException();
    }

    /**
     * The frozen empty response.
     */
    public static CategoryListResp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Lazily created parser, published via volatile.
     */
    private static volatile Parser<CategoryListResp> PARSER;

    /**
     * Parser via GET_PARSER.
     */
    public static Parser<CategoryListResp> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    // @@protoc_insertion_point(class_scope:CategoryListResp)
    private static final CategoryListResp DEFAULT_INSTANCE;
    static {
        // Created and frozen when the class loads.
        DEFAULT_INSTANCE = new CategoryListResp();
        DEFAULT_INSTANCE.makeImmutable();
    }

}


/**
 * Read-only view shared by CategoryListResp and its Builder.
 */
public static interface CategoryListRespOrBuilder extends
        // @@protoc_insertion_point(interface_extends:CategoryListResp)
        MessageLiteOrBuilder {
    /**
     * 错误码
     * </pre>
     *
     * <code>optional uint32 code = 1;</code>
     */
    boolean hasCode();
    /**
     * 错误码
     * </pre>
     *
     * <code>optional uint32 code = 1;</code>
     */
    int getCode();

    /**
     * 错误描述
     * </pre>
     *
     * <code>optional string desc = 2;</code>
     */
    boolean hasDesc();
    /**
     * 错误描述
     * </pre>
     *
     * <code>optional string desc = 2;</code>
     */
    String getDesc();
    /**
     * 错误描述
     * </pre>
     *
     * <code>optional string desc = 2;</code>
     */
    com.google.protobuf.ByteString
    getDescBytes();

    /**
     * 所有的软件分类信息
     * </pre>
     *
     * <code>repeated .Category categories = 3;</code>
     */
    List<Category>
    getCategoriesList();
    /**
     * 所有的软件分类信息
     * </pre>
     *
     * <code>repeated .Category categories = 3;</code>
     */
    Category getCategories(int index);
    /**
     * 所有的软件分类信息
     * </pre>
     *
     * <code>repeated .Category categories = 3;</code>
     */
    int getCategoriesCount();
}

    /**
     * Read-only view of DeveloperInfo's five strings, shared by the message and its Builder; the
     * three integer fields DeveloperInfo also carries are not part of it.
     */
    public interface DeveloperInfoOrBuilder extends MessageLiteOrBuilder {

        /**
         * <code>required string serviceCode = 1;</code>
         */
        boolean hasServiceCode();
        /**
         * <code>required string serviceCode = 1;</code>
         */
        String getServiceCode();
        /**
         * <code>required string serviceCode = 1;</code>
         */
        ByteString
        getServiceCodeBytes();

        /**
         * <code>optional string serviceName = 2;</code>
         */
        boolean hasServiceName();
        /**
         * <code>optional string serviceName = 2;</code>
         */
        String getServiceName();
        /**
         * <code>optional string serviceName = 2;</code>
         */
        ByteString
        getServiceNameBytes();

        /**
         * <code>optional string serviceSimpleName = 3;</code>
         */
        boolean hasServiceSimpleName();
        /**
         * <code>optional string serviceSimpleName = 3;</code>
         */
        String getServiceSimpleName();
        /**
         * <code>optional string serviceSimpleName = 3;</code>
         */
        ByteString
        getServiceSimpleNameBytes();

        /**
         * <code>optional string iconUrl = 4;</code>
         */
        boolean hasIconUrl();
        /**
         * <code>optional string iconUrl = 4;</code>
         */
        String getIconUrl();
        /**
         * <code>optional string iconUrl = 4;</code>
         */
        ByteString
        getIconUrlBytes();

        /**
         * <code>optional string routing = 5;</code>
         */
        boolean hasRouting();
        /**
         * <code>optional string routing = 5;</code>
         */
        String getRouting();
        /**
         * <code>optional string routing = 5;</code>
         */
        ByteString
        getRoutingBytes();
    }

  /**
   * Protobuf type {@code Category}
   */
  public static final class Category extends
  GeneratedMessageLite<
      Category, Category.Builder> implements
  CategoryOrBuilder {
    /**
     * None of the four fields has an initializer, so the constructor sets the strings to empty and
     * the list to the shared empty list.
     */
    private Category() {
      categoryId_ = "";
      categoryName_ = "";
      defaultDeveloper_ = "";
      developers_ = emptyProtobufList();
    }
    /**
     * Bit 0x1 marks categoryId, 0x2 categoryName, 0x4 defaultDeveloper; developers has no bit.
     */
    private int bitField0_;
    /**
     * IS_INITIALIZED verdict cache.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * categoryId uses tag 10.
     */
    public static final int CATEGORYID_FIELD_NUMBER = 1;
    /**
     * Set to empty by the constructor; required.
     */
    private String categoryId_;
    /**
     * <code>required string categoryId = 1;</code>
     */
    public boolean hasCategoryId() {
      // Reads bit 0x1.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required string categoryId = 1;</code>
     */
    public String getCategoryId() {
      // Empty string while unset.
      return categoryId_;
    }
    /**
     * <code>required string categoryId = 1;</code>
     */
    public com.google.protobuf.ByteString
        getCategoryIdBytes() {
      // UTF-8 encoding per call.
      return com.google.protobuf.ByteString.copyFromUtf8(categoryId_);
    }
    /**
     * <code>required string categoryId = 1;</code>
     */
    private void setCategoryId(
        String value) {
      // Null refused first.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      categoryId_ = value;
    }
    /**
     * <code>required string categoryId = 1;</code>
     */
    private void clearCategoryId() {
      // Drops bit 0x1, which fails IS_INITIALIZED.
      bitField0_ = (bitField0_ & ~0x00000001);
      categoryId_ = getDefaultInstance().getCategoryId();
    }
    /**
     * <code>required string categoryId = 1;</code>
     */
    private void setCategoryIdBytes(
        com.google.protobuf.ByteString value) {
      // Null bytes refused.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      // Stores the decoded text.
      categoryId_ = value.toStringUtf8();
    }

    /**
     * categoryName uses tag 18.
     */
    public static final int CATEGORYNAME_FIELD_NUMBER = 2;
    /**
     * Required, empty until set.
     */
    private String categoryName_;
    /**
     * <code>required string categoryName = 2;</code>
     */
    public boolean hasCategoryName() {
      // Reads bit 0x2.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required string categoryName = 2;</code>
     */
    public String getCategoryName() {
      // Empty string while unset.
      return categoryName_;
    }
    /**
     * <code>required string categoryName = 2;</code>
     */
    public com.google.protobuf.ByteString
        getCategoryNameBytes() {
      // Encoded name.
      return com.google.protobuf.ByteString.copyFromUtf8(categoryName_);
    }
    /**
     * <code>required string categoryName = 2;</code>
     */
    private void setCategoryName(
        String value) {
      // Null refused.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      categoryName_ = value;
    }
    /**
     * <code>required string categoryName = 2;</code>
     */
    private void clearCategoryName() {
      // Drops bit 0x2 and restores the empty name.
      bitField0_ = (bitField0_ & ~0x00000002);
      categoryName_ = getDefaultInstance().getCategoryName();
    }
    /**
     * <code>required string categoryName = 2;</code>
     */
    private void setCategoryNameBytes(
        com.google.protobuf.ByteString value) {
      // Null bytes refused.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      // Stores decoded text.
      categoryName_ = value.toStringUtf8();
    }

    /**
     * defaultDeveloper uses tag 26.
     */
    public static final int DEFAULTDEVELOPER_FIELD_NUMBER = 3;
    /**
     * Optional string.
     */
    private String defaultDeveloper_;
    /**
     * <code>optional string defaultDeveloper = 3;</code>
     */
    public boolean hasDefaultDeveloper() {
      // Reads bit 0x4.
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional string defaultDeveloper = 3;</code>
     */
    public String getDefaultDeveloper() {
      // Empty when unset.
      return defaultDeveloper_;
    }
    /**
     * <code>optional string defaultDeveloper = 3;</code>
     */
    public com.google.protobuf.ByteString
        getDefaultDeveloperBytes() {
      // Encoded value.
      return com.google.protobuf.ByteString.copyFromUtf8(defaultDeveloper_);
    }
    /**
     * <code>optional string defaultDeveloper = 3;</code>
     */
    private void setDefaultDeveloper(
        String value) {
      // Null refused.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
      defaultDeveloper_ = value;
    }
    /**
     * <code>optional string defaultDeveloper = 3;</code>
     */
    private void clearDefaultDeveloper() {
      // Drops bit 0x4.
      bitField0_ = (bitField0_ & ~0x00000004);
      defaultDeveloper_ = getDefaultInstance().getDefaultDeveloper();
    }
    /**
     * <code>optional string defaultDeveloper = 3;</code>
     */
    private void setDefaultDeveloperBytes(
        com.google.protobuf.ByteString value) {
      // Null bytes refused.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
      // Stores decoded text.
      defaultDeveloper_ = value.toStringUtf8();
    }

    /**
     * developers uses tag (4 << 3) | 2 = 34 per element.
     */
    public static final int DEVELOPERS_FIELD_NUMBER = 4;
    /**
     * Shared empty list until the first change.
     */
    private com.google.protobuf.Internal.ProtobufList<DeveloperInfo> developers_;
    /**
     * <code>repeated DeveloperInfo developers = 4;</code>
     */
    public List<DeveloperInfo> getDevelopersList() {
      // The backing list itself.
      return developers_;
    }
    /**
     * <code>repeated DeveloperInfo developers = 4;</code>
     */
    public List<? extends DeveloperInfoOrBuilder>
        getDevelopersOrBuilderList() {
      // Same list as read-only views.
      return developers_;
    }
    /**
     * <code>repeated DeveloperInfo developers = 4;</code>
     */
    public int getDevelopersCount() {
      // Number of developers.
      return developers_.size();
    }
    /**
     * <code>repeated DeveloperInfo developers = 4;</code>
     */
    public DeveloperInfo getDevelopers(int index) {
      // Developer at index.
      return developers_.get(index);
    }
    /**
     * <code>repeated DeveloperInfo developers = 4;</code>
     */
    public DeveloperInfoOrBuilder getDevelopersOrBuilder(
        int index) {
      // Developer at index as its read-only view.
      return developers_.get(index);
    }
    /**
     * Copies the list before the first change.
     */
    private void ensureDevelopersIsMutable() {
      if (!developers_.isModifiable()) {
        developers_ =
            GeneratedMessageLite.mutableCopy(developers_);
       }
    }

    /**
     * <code>repeated DeveloperInfo developers = 4;</code>
     */
    private void setDevelopers(
        int index, DeveloperInfo value) {
      // Null refused before copying.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureDevelopersIsMutable();
      developers_.set(index, value);
    }
    /**
     * <code>repeated DeveloperInfo developers = 4;</code>
     */
    private void setDevelopers(
        int index, DeveloperInfo.Builder builderForValue) {
      // Builds first; a DeveloperInfo without serviceCode makes build() throw.
      ensureDevelopersIsMutable();
      developers_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated DeveloperInfo developers = 4;</code>
     */
    private void addDevelopers(DeveloperInfo value) {
      // Appends one developer.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureDevelopersIsMutable();
      developers_.add(value);
    }
    /**
     * <code>repeated DeveloperInfo developers = 4;</code>
     */
    private void addDevelopers(
        int index, DeveloperInfo value) {
      // Inserts at index.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureDevelopersIsMutable();
      developers_.add(index, value);
    }
    /**
     * <code>repeated DeveloperInfo developers = 4;</code>
     */
    private void addDevelopers(
        DeveloperInfo.Builder builderForValue) {
      // Builds and appends.
      ensureDevelopersIsMutable();
      developers_.add(builderForValue.build());
    }
    /**
     * <code>repeated DeveloperInfo developers = 4;</code>
     */
    private void addDevelopers(
        int index, DeveloperInfo.Builder builderForValue) {
      // Builds and inserts.
      ensureDevelopersIsMutable();
      developers_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated DeveloperInfo developers = 4;</code>
     */
    private void addAllDevelopers(
        Iterable<? extends DeveloperInfo> values) {
      // Appends every value; null elements throw.
      ensureDevelopersIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, developers_);
    }
    /**
     * <code>repeated DeveloperInfo developers = 4;</code>
     */
    private void clearDevelopers() {
      // Shared empty list instead of clearing.
      developers_ = emptyProtobufList();
    }
    /**
     * <code>repeated DeveloperInfo developers = 4;</code>
     */
    private void removeDevelopers(int index) {
      // Removes by position.
      ensureDevelopersIsMutable();
      developers_.remove(index);
    }

    /**
     * Writes categoryId, categoryName, defaultDeveloper, then each developer, then unknown fields.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Gated on bit 0x1.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getCategoryId());
      }
      // Gated on bit 0x2.
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getCategoryName());
      }
      // Gated on bit 0x4.
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeString(3, getDefaultDeveloper());
      }
      // Each developer gets tag 34 and a length prefix.
      for (int i = 0; i < developers_.size(); i++) {
        output.writeMessage(4, developers_.get(i));
      }
      // Unknown fields follow.
      unknownFields.writeTo(output);
    }

    /**
     * Cached size matching writeTo.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Example: categoryId "c1" adds 1 + 1 + 2 = 4.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getCategoryId());
      }
      // Same formula for categoryName.
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getCategoryName());
      }
      // Same formula for defaultDeveloper.
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getDefaultDeveloper());
      }
      // Tag, length prefix and nested size per developer.
      for (int i = 0; i < developers_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, developers_.get(i));
      }
      // Unknown fields included.
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses and checks categoryId, categoryName and each developer's serviceCode.
     */
    public static Category parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    /**
     * Registry variant.
     */
    public static Category parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Byte-array parse.
     */
    public static Category parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    /**
     * Byte-array parse with registry.
     */
    public static Category parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Whole-stream parse.
     */
    public static Category parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    /**
     * Whole-stream parse with registry.
     */
    public static Category parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Length-prefixed parse; null at end of stream.
     */
    public static Category parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    /**
     * Length-prefixed parse with registry.
     */
    public static Category parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * CodedInputStream parse.
     */
    public static Category parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    /**
     * CodedInputStream parse with registry.
     */
    public static Category parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Builder over an empty Category.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * New builder with prototype merged in.
     */
    public static Builder newBuilder(Category prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code Category}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          Category, Builder>
        implements
          CategoryOrBuilder {
      // Construct using com.obdanor.mutualcenter.core.protocolbuf.MutualLink.Category.newBuilder()
      private Builder() {
        // Starts from an instance obtained via DEFAULT_INSTANCE.
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>required string categoryId = 1;</code>
       */
      public boolean hasCategoryId() {
        // Presence of categoryId.
        return instance.hasCategoryId();
      }
      /**
       * <code>required string categoryId = 1;</code>
       */
      public String getCategoryId() {
        // Current categoryId.
        return instance.getCategoryId();
      }
      /**
       * <code>required string categoryId = 1;</code>
       */
      public com.google.protobuf.ByteString
          getCategoryIdBytes() {
        // Encoded categoryId.
        return instance.getCategoryIdBytes();
      }
      /**
       * <code>required string categoryId = 1;</code>
       */
      public Builder setCategoryId(
          String value) {
        // Copy first, then set.
        copyOnWrite();
        instance.setCategoryId(value);
        return this;
      }
      /**
       * <code>required string categoryId = 1;</code>
       */
      public Builder clearCategoryId() {
        // Copy first, then clear; build() then fails.
        copyOnWrite();
        instance.clearCategoryId();
        return this;
      }
      /**
       * <code>required string categoryId = 1;</code>
       */
      public Builder setCategoryIdBytes(
          com.google.protobuf.ByteString value) {
        // Copy first, then decode and store.
        copyOnWrite();
        instance.setCategoryIdBytes(value);
        return this;
      }

      /**
       * <code>required string categoryName = 2;</code>
       */
      public boolean hasCategoryName() {
        // Presence of categoryName.
        return instance.hasCategoryName();
      }
      /**
       * <code>required string categoryName = 2;</code>
       */
      public String getCategoryName() {
        // Current categoryName.
        return instance.getCategoryName();
      }
      /**
       * <code>required string categoryName = 2;</code>
       */
      public com.google.protobuf.ByteString
          getCategoryNameBytes() {
        // Encoded categoryName.
        return instance.getCategoryNameBytes();
      }
      /**
       * <code>required string categoryName = 2;</code>
       */
      public Builder setCategoryName(
          String value) {
        // Copy first, then set.
        copyOnWrite();
        instance.setCategoryName(value);
        return this;
      }
      /**
       * <code>required string categoryName = 2;</code>
       */
      public Builder clearCategoryName() {
        // Copy first, then clear; build() then fails.
        copyOnWrite();
        instance.clearCategoryName();
        return this;
      }
      /**
       * <code>required string categoryName = 2;</code>
       */
      public Builder setCategoryNameBytes(
          com.google.protobuf.ByteString value) {
        // Copy first, then decode and store.
        copyOnWrite();
        instance.setCategoryNameBytes(value);
        return this;
      }

      /**
       * <code>optional string defaultDeveloper = 3;</code>
       */
      public boolean hasDefaultDeveloper() {
        // Presence of defaultDeveloper.
        return instance.hasDefaultDeveloper();
      }
      /**
       * <code>optional string defaultDeveloper = 3;</code>
       */
      public String getDefaultDeveloper() {
        // Current defaultDeveloper.
        return instance.getDefaultDeveloper();
      }
      /**
       * <code>optional string defaultDeveloper = 3;</code>
       */
      public com.google.protobuf.ByteString
          getDefaultDeveloperBytes() {
        // Encoded defaultDeveloper.
        return instance.getDefaultDeveloperBytes();
      }
      /**
       * <code>optional string defaultDeveloper = 3;</code>
       */
      public Builder setDefaultDeveloper(
          String value) {
        // Copy first, then set.
        copyOnWrite();
        instance.setDefaultDeveloper(value);
        return this;
      }
      /**
       * <code>optional string defaultDeveloper = 3;</code>
       */
      public Builder clearDefaultDeveloper() {
        // Copy first, then clear.
        copyOnWrite();
        instance.clearDefaultDeveloper();
        return this;
      }
      /**
       * <code>optional string defaultDeveloper = 3;</code>
       */
      public Builder setDefaultDeveloperBytes(
          com.google.protobuf.ByteString value) {
        // Copy first, then decode and store.
        copyOnWrite();
        instance.setDefaultDeveloperBytes(value);
        return this;
      }

      /**
       * <code>repeated DeveloperInfo developers = 4;</code>
       */
      public List<DeveloperInfo> getDevelopersList() {
        // Unmodifiable wrapper so the list is changed only after copyOnWrite.
        return java.util.Collections.unmodifiableList(
            instance.getDevelopersList());
      }
      /**
       * <code>repeated DeveloperInfo developers = 4;</code>
       */
      public int getDevelopersCount() {
        // Developer count.
        return instance.getDevelopersCount();
      }/**
       * <code>repeated DeveloperInfo developers = 4;</code>
       */
      public DeveloperInfo getDevelopers(int index) {
        // Developer at index.
        return instance.getDevelopers(index);
      }
      /**
       * <code>repeated DeveloperInfo developers = 4;</code>
       */
      public Builder setDevelopers(
          int index, DeveloperInfo value) {
        // Copy first, then replace.
        copyOnWrite();
        instance.setDevelopers(index, value);
        return this;
      }
      /**
       * <code>repeated DeveloperInfo developers = 4;</code>
       */
      public Builder setDevelopers(
          int index, DeveloperInfo.Builder builderForValue) {
        // Copy first, then build and replace.
        copyOnWrite();
        instance.setDevelopers(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated DeveloperInfo developers = 4;</code>
       */
      public Builder addDevelopers(DeveloperInfo value) {
        // Copy first, then append.
        copyOnWrite();
        instance.addDevelopers(value);
        return this;
      }
      /**
       * <code>repeated DeveloperInfo developers = 4;</code>
       */
      public Builder addDevelopers(
          int index, DeveloperInfo value) {
        // Copy first, then insert.
        copyOnWrite();
        instance.addDevelopers(index, value);
        return this;
      }
      /**
       * <code>repeated DeveloperInfo developers = 4;</code>
       */
      public Builder addDevelopers(
          DeveloperInfo.Builder builderForValue) {
        // Copy first, then build and append.
        copyOnWrite();
        instance.addDevelopers(builderForValue);
        return this;
      }
      /**
       * <code>repeated DeveloperInfo developers = 4;</code>
       */
      public Builder addDevelopers(
          int index, DeveloperInfo.Builder builderForValue) {
        // Copy first, then build and insert.
        copyOnWrite();
        instance.addDevelopers(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated DeveloperInfo developers = 4;</code>
       */
      public Builder addAllDevelopers(
          Iterable<? extends DeveloperInfo> values) {
        // Copy first, then append all.
        copyOnWrite();
        instance.addAllDevelopers(values);
        return this;
      }
      /**
       * <code>repeated DeveloperInfo developers = 4;</code>
       */
      public Builder clearDevelopers() {
        // Copy first, then empty.
        copyOnWrite();
        instance.clearDevelopers();
        return this;
      }
      /**
       * <code>repeated DeveloperInfo developers = 4;</code>
       */
      public Builder removeDevelopers(int index) {
        // Copy first, then remove.
        copyOnWrite();
        instance.removeDevelopers(index);
        return this;
      }
    }
    /**
     * Dispatch for Category; the merge case continues into GET_DEFAULT_INSTANCE after its loop.
     */
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Empty instance for builders and parsing.
          return new Category();
        }
        // Cached verdict answers at once.
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // Caller decides whether to cache.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // categoryId first.
          if (!hasCategoryId()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // categoryName second; defaultDeveloper is not checked.
          if (!hasCategoryName()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // Each developer must have serviceCode; the first that does not fails the category.
          for (int i = 0; i < getDevelopersCount(); i++) {
            if (!getDevelopers(i).isInitialized()) {
              if (shouldMemoize) {
                memoizedIsInitialized = 0;
              }
              return null;
            }
          }
          // All checks passed.
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        // Freezes the developer list.
        case MAKE_IMMUTABLE: {
          developers_.makeImmutable();
          return null;
        }
        // Builder for toBuilder.
        case NEW_BUILDER: {
          return new Builder();
        }
        // Field-by-field merge or comparison through the visitor.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Category other = (Category) arg1;
          categoryId_ = visitor.visitString(
              hasCategoryId(), categoryId_,
              other.hasCategoryId(), other.categoryId_);
          categoryName_ = visitor.visitString(
              hasCategoryName(), categoryName_,
              other.hasCategoryName(), other.categoryName_);
          defaultDeveloper_ = visitor.visitString(
              hasDefaultDeveloper(), defaultDeveloper_,
              other.hasDefaultDeveloper(), other.defaultDeveloper_);
          // Merging appends other's developers after this one's.
          developers_= visitor.visitList(developers_, other.developers_);
          // Presence bits combined only when merging.
          if (visitor == MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // Reads tags into this instance until end of input.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          // One try around the loop; failures leave through the catch clauses.
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                // Zero tag ends the loop.
                case 0:
                  done = true;
                  break;
                // Unknown tags preserved; end-group stops the loop.
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10, categoryId.
                case 10: {
                  String s = input.readString();
                  bitField0_ |= 0x00000001;
                  categoryId_ = s;
                  break;
                }
                // Tag 18, categoryName.
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  categoryName_ = s;
                  break;
                }
                // Tag 26, defaultDeveloper.
                case 26: {
                  String s = input.readString();
                  bitField0_ |= 0x00000004;
                  defaultDeveloper_ = s;
                  break;
                }
                // Tag 34, one DeveloperInfo per occurrence; readMessage parses it without its own
                // required check, leaving that to this message's IS_INITIALIZED loop.
                case 34: {
                  if (!developers_.isModifiable()) {
                    developers_ =
                        GeneratedMessageLite.mutableCopy(developers_);
                  }
                  developers_.add(
                      input.readMessage(
                          DeveloperInfo.parser(), extensionRegistry));
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Wraps with the partial message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Turns I/O failures into parse failures.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // Where merge lands after its loop.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        // Lock-guarded one-time parser creation.
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (Category.class) {
              if (PARSER == null) {
                PARSER =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<Category>(
                        DEFAULT_INSTANCE);
              }
            }
          }
          // Shared parser.
          return PARSER;
        }
      }
      // Any unlisted operation.
      throw new UnsupportedOperationException();
    }


    /**
     * Assigned and frozen in the static block below.
     */
    private static final Category DEFAULT_INSTANCE;
    static {
      // Created and frozen when the class loads.
      DEFAULT_INSTANCE = new Category();
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * The frozen empty Category.
     */
    public static Category getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Published via volatile write in GET_PARSER.
     */
    private static volatile com.google.protobuf.Parser<Category> PARSER;

    /**
     * Parser via GET_PARSER.
     */
    public static com.google.protobuf.Parser<Category> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


    /**
     * Read-only view shared by UserSettingReq and its Builder.
     */
    public interface UserSettingReqOrBuilder extends MessageLiteOrBuilder {

        boolean hasCategoryId();

        String getCategoryId();

        ByteString getCategoryIdBytes();

        boolean hasServiceCode();

        String getServiceCode();

        ByteString getServiceCodeBytes();
    }


    /**
     * 用户设置请求消息
     */
    public static final class UserSettingReq extends
            GeneratedMessageLite<
                    UserSettingReq, UserSettingReq.Builder>
            implements UserSettingReqOrBuilder {
        /**
         * categoryId uses tag 10.
         */
        public static final int CATEGORYID_FIELD_NUMBER = 1;
        /**
         * Created on first request in GET_PARSER.
         */
        private static volatile Parser<UserSettingReq> PARSER;
        /**
         * serviceCode uses tag 18.
         */
        public static final int SERVICECODE_FIELD_NUMBER = 2;
        /**
         * Created inline and frozen by the static block below.
         */
        private static final UserSettingReq DEFAULT_INSTANCE = new UserSettingReq();
        /**
         * Bit 0x1 marks categoryId, bit 0x2 marks serviceCode.
         */
        private int bitField0_;
        /**
         * IS_INITIALIZED verdict cache.
         */
        private byte memoizedIsInitialized = -1;
        // required string, field 1
        private String categoryId_ = "";
        // required string, field 2
        private String serviceCode_ = "";

        static {
            // Freezes the default instance; there are no lists, so its fields stay as they are.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Private; instances come through the parser or a builder.
         */
        private UserSettingReq() {
        }

        /**
         * Reads bit 0x1.
         */
        @Override
        public boolean hasCategoryId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Empty while unset.
         */
        @Override
        public String getCategoryId() {
            return categoryId_;
        }

        /**
         * Encoded categoryId.
         */
        @Override
        public ByteString getCategoryIdBytes() {
            return ByteString.copyFromUtf8(categoryId_);
        }

        /**
         * Null refused before the bit changes.
         */
        private void setCategoryId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            categoryId_ = value;
        }

        /**
         * Drops bit 0x1, which fails IS_INITIALIZED.
         */
        private void clearCategoryId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            categoryId_ = getDefaultInstance().getCategoryId();
        }

        /**
         * Null bytes refused.
         */
        private void setCategoryIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            categoryId_ = value.toStringUtf8();
        }

        /**
         * Reads bit 0x2.
         */
        @Override
        public boolean hasServiceCode() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Empty while unset.
         */
        @Override
        public String getServiceCode() {
            return serviceCode_;
        }

        /**
         * Encoded serviceCode.
         */
        @Override
        public ByteString getServiceCodeBytes() {
            return ByteString.copyFromUtf8(serviceCode_);
        }

        /**
         * Null refused.
         */
        private void setServiceCode(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            serviceCode_ = value;
        }

        /**
         * Drops bit 0x2, which fails IS_INITIALIZED.
         */
        private void clearServiceCode() {
            bitField0_ = (bitField0_ & ~0x00000002);
            serviceCode_ = getDefaultInstance().getServiceCode();
        }

        /**
         * Null bytes refused.
         */
        private void setServiceCodeBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            serviceCode_ = value.toStringUtf8();
        }

        /**
         * Writes categoryId then serviceCode by presence bit, then unknown fields.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Field 1 gated on bit 0x1.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getCategoryId());
            }
            // Field 2 gated on bit 0x2.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getServiceCode());
            }
            // Unknown fields preserved.
            unknownFields.writeTo(output);
        }

        /**
         * Cached size; example categoryId "a" and serviceCode "bc" give 3 + 4 = 7.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Tag, length, text bytes.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeStringSize(1, getCategoryId());
            }
            // Same formula for serviceCode.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getServiceCode());
            }
            // Unknown fields included.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses and requires both fields.
         */
        public static UserSettingReq parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        /**
         * Registry variant.
         */
        public static UserSettingReq parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Byte-array parse.
         */
        public static UserSettingReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        /**
         * Byte-array parse with registry.
         */
        public static UserSettingReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Whole-stream parse.
         */
        public static UserSettingReq parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        /**
         * Whole-stream parse with registry.
         */
        public static UserSettingReq parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Length-prefixed parse; null at end of stream.
         */
        public static UserSettingReq parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        /**
         * Length-prefixed parse with registry.
         */
        public static UserSettingReq parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * CodedInputStream parse.
         */
        public static UserSettingReq parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        /**
         * CodedInputStream parse with registry.
         */
        public static UserSettingReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Builder over an empty request.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * New builder with prototype merged in.
         */
        public static Builder newBuilder(UserSettingReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Dispatch for UserSettingReq; cases that break, including the merge and default-instance
         * cases, end at the shared return of DEFAULT_INSTANCE at the bottom.
         */
        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                // Empty instance for builders and parsing.
                case NEW_MUTABLE_INSTANCE:
                    return new UserSettingReq();
                // Cached verdict answers at once.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // Unboxes the caller's choice of whether to cache.
                    boolean shouldMemoize = (Boolean) arg0;
                    // categoryId is required.
                    if (!hasCategoryId()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // serviceCode is required too.
                    if (!hasServiceCode()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Both present.
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                // No lists to freeze.
                case MAKE_IMMUTABLE:
                    return null;
                // Builder for toBuilder.
                case NEW_BUILDER:
                    return new Builder();
                // Merges or compares the two strings by presence bit.
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    UserSettingReq other = (UserSettingReq) arg1;
                    categoryId_ = visitor.visitString(hasCategoryId(), categoryId_,
                            other.hasCategoryId(), other.categoryId_);
                    serviceCode_ = visitor.visitString(hasServiceCode(), serviceCode_,
                            other.hasServiceCode(), other.serviceCode_);
                    // Bits combined only when merging.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tags into this instance; arg1 is not read because there are no nested
                // messages to pass a registry to.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                // Zero tag ends the loop.
                                case 0:
                                    done = true;
                                    break;
                                // Unknown tags kept; end-group stops the loop.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10, categoryId.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    categoryId_ = s;
                                    break;
                                }
                                // Tag 18, serviceCode.
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    serviceCode_ = s;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps with the partial message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // I/O failure becomes a parse failure.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Leaves the switch for the shared return at the bottom.
                    break;
                }
                // Falls to the same shared return of DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    break;
                // Lock-guarded one-time parser creation.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (UserSettingReq.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                // Any unlisted operation.
                default:
                    throw new UnsupportedOperationException();
            }
            // Shared exit for the merge and default-instance cases.
            return DEFAULT_INSTANCE;
        }

        /**
         * The frozen empty request.
         */
        public static UserSettingReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Parser via GET_PARSER.
         */
        public static Parser<UserSettingReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * <pre>
         * 用户设置请求消息
         * </pre>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        UserSettingReq, Builder>
                implements UserSettingReqOrBuilder {
            /**
             * Starts from an instance obtained via DEFAULT_INSTANCE.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Presence of categoryId.
             */
            @Override
            public boolean hasCategoryId() {
                return instance.hasCategoryId();
            }

            /**
             * Current categoryId.
             */
            @Override
            public String getCategoryId() {
                return instance.getCategoryId();
            }

            /**
             * Encoded categoryId.
             */
            @Override
            public ByteString getCategoryIdBytes() {
                return instance.getCategoryIdBytes();
            }

            /**
             * Copy first, then set.
             */
            public Builder setCategoryId(
                    String value) {
                copyOnWrite();
                instance.setCategoryId(value);
                return this;
            }

            /**
             * Copy first, then clear; build() then fails.
             */
            public Builder clearCategoryId() {
                copyOnWrite();
                instance.clearCategoryId();
                return this;
            }

            /**
             * Copy first, then decode and store.
             */
            public Builder setCategoryIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setCategoryIdBytes(value);
                return this;
            }

            /**
             * Presence of serviceCode.
             */
            @Override
            public boolean hasServiceCode() {
                return instance.hasServiceCode();
            }

            /**
             * Current serviceCode.
             */
            @Override
            public String getServiceCode() {
                return instance.getServiceCode();
            }

            /**
             * Encoded serviceCode.
             */
            @Override
            public ByteString getServiceCodeBytes() {
                return instance.getServiceCodeBytes();
            }

            /**
             * Copy first, then set.
             */
            public Builder setServiceCode(
                    String value) {
                copyOnWrite();
                instance.setServiceCode(value);
                return this;
            }

            /**
             * Copy first, then clear; build() then fails.
             */
            public Builder clearServiceCode() {
                copyOnWrite();
                instance.clearServiceCode();
                return this;
            }

            /**
             * Copy first, then decode and store.
             */
            public Builder setServiceCodeBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setServiceCodeBytes(value);
                return this;
            }
        }
    }


    /**
     * Read-only view shared by UserSettingResp and its Builder.
     */
    public interface UserSettingRespOrBuilder extends MessageLiteOrBuilder {

        boolean hasCode();

        int getCode();

        boolean hasDesc();

        String getDesc();

        ByteString getDescBytes();
    }


    /**
     * 用户设置返回消息
     */
    public static final class UserSettingResp extends
            GeneratedMessageLite<
                    UserSettingResp, UserSettingResp.Builder>
            implements UserSettingRespOrBuilder {
        /**
         * code uses tag 8.
         */
        public static final int CODE_FIELD_NUMBER = 1;
        /**
         * desc uses tag 18.
         */
        public static final int DESC_FIELD_NUMBER = 2;
        /**
         * Created on first request.
         */
        private static volatile Parser<UserSettingResp> PARSER;
        /**
         * Created inline, frozen by the static block.
         */
        private static final UserSettingResp DEFAULT_INSTANCE = new UserSettingResp();
        /**
         * Bit 0x1 marks code, bit 0x2 marks desc.
         */
        private int bitField0_;
        // required uint32, field 1
        private int code_;
        /**
         * IS_INITIALIZED verdict cache.
         */
        private byte memoizedIsInitialized = -1;
        // optional string, field 2
        private String desc_ = "";

        static {
            // Freezes the default instance.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Private; instances come through the parser or a builder.
         */
        private UserSettingResp() {
        }

        @Override
        public boolean hasCode() {
            // True once code is set, even to 0.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public int getCode() {
            // 0 while unset.
            return code_;
        }

        private void setCode(int value) {
            // Reached after copyOnWrite in the builder.
            bitField0_ |= 0x00000001;
            code_ = value;
        }

        private void clearCode() {
            // Drops code, which fails IS_INITIALIZED.
            bitField0_ = (bitField0_ & ~0x00000001);
            code_ = 0;
        }

        @Override
        public boolean hasDesc() {
            // Reads bit 0x2.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public String getDesc() {
            // Empty while unset.
            return desc_;
        }

        @Override
        public ByteString getDescBytes() {
            // Encoded desc.
            return ByteString.copyFromUtf8(desc_);
        }

        private void setDesc(String value) {
            // Null refused.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value;
        }

        private void clearDesc() {
            // Restores the empty desc.
            bitField0_ = (bitField0_ & ~0x00000002);
            desc_ = getDefaultInstance().getDesc();
        }

        private void setDescBytes(ByteString value) {
            // Null bytes refused.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value.toStringUtf8();
        }

        /**
         * Writes code then desc by presence bit, then unknown fields.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // A code set to 0 still goes out as two bytes.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, code_);
            }
            // An explicit empty desc goes out as two bytes.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getDesc());
            }
            // Unknown fields preserved.
            unknownFields.writeTo(output);
        }

        /**
         * Cached size; code 1 and desc "ok" give 2 + 4 = 6.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Tag plus varint.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeUInt32Size(1, code_);
            }
            // Tag, length, text bytes.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getDesc());
            }
            // Unknown fields included.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses and requires code.
         */
        public static UserSettingResp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        /**
         * Registry variant.
         */
        public static UserSettingResp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Byte-array parse.
         */
        public static UserSettingResp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        /**
         * Byte-array parse with registry.
         */
        public static UserSettingResp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Whole-stream parse.
         */
        public static UserSettingResp parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        /**
         * Whole-stream parse with registry.
         */
        public static UserSettingResp parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Length-prefixed parse; null at end of stream.
         */
        public static UserSettingResp parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        /**
         * Length-prefixed parse with registry.
         */
        public static UserSettingResp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * CodedInputStream parse.
         */
        public static UserSettingResp parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        /**
         * CodedInputStream parse with registry.
         */
        public static UserSettingResp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Builder over an empty response.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * New builder with prototype merged in.
         */
        public static Builder newBuilder(UserSettingResp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Dispatch for UserSettingResp; breaking cases share the final return of DEFAULT_INSTANCE.
         */
        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    // Empty instance for builders and parsing.
                    return new UserSettingResp();
                // Cached verdict answers at once.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = (Boolean) arg0;
                    // code is the only requirement; desc is optional.
                    if (!hasCode()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Passed.
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                // No lists to freeze.
                case MAKE_IMMUTABLE:
                    return null;
                // Builder for toBuilder.
                case NEW_BUILDER:
                    return new Builder();
                // Merges or compares code and desc by presence bit.
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    UserSettingResp other = (UserSettingResp) arg1;
                    code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
                    desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
                    // Bits combined only when merging.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tags into this instance until end of input.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                // Zero tag ends the loop.
                                case 0:
                                    done = true;
                                    break;
                                // Unknown tags kept; end-group stops the loop.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 8, code.
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    code_ = input.readUInt32();
                                    break;
                                }
                                // Tag 18, desc.
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    desc_ = s;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps with the partial message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // I/O failure becomes a parse failure.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Leaves the switch for the shared return.
                    break;
                }
                // Falls to the shared return.
                case GET_DEFAULT_INSTANCE:
                    break;
                // Lock-guarded one-time parser creation.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (UserSettingResp.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                // Any unlisted operation.
                default:
                    throw new UnsupportedOperationException();
            }
            // Shared exit returning the default instance.
            return DEFAULT_INSTANCE;
        }

        /**
         * The frozen empty response.
         */
        public static UserSettingResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Parser via GET_PARSER.
         */
        public static Parser<UserSettingResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * <pre>
         * 用户设置返回消息
         * </pre>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        UserSettingResp, Builder>
                implements UserSettingRespOrBuilder {
            /**
             * Starts from an instance obtained via DEFAULT_INSTANCE.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasCode() {
                // Presence of code.
                return instance.hasCode();
            }

            @Override
            public int getCode() {
                // Current code.
                return instance.getCode();
            }

            public Builder setCode(int value) {
                // Copy first, then set.
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            public Builder clearCode() {
                // Copy first, then clear.
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            @Override
            public boolean hasDesc() {
                // Presence of desc.
                return instance.hasDesc();
            }

            @Override
            public String getDesc() {
                // Current desc.
                return instance.getDesc();
            }

            @Override
            public ByteString getDescBytes() {
                // Encoded desc.
                return instance.getDescBytes();
            }

            public Builder setDesc(
                    String value) {
                // Copy first, then set.
                copyOnWrite();
                instance.setDesc(value);
                return this;
            }

            public Builder clearDesc() {
                // Copy first, then clear.
                copyOnWrite();
                instance.clearDesc();
                return this;
            }

            public Builder setDescBytes(
                    ByteString value) {
                // Copy first, then decode and store.
                copyOnWrite();
                instance.setDescBytes(value);
                return this;
            }
        }
    }


    /**
     * Read-only view shared by MutualLinkResp and its Builder.
     */
    public interface MutualLinkRespOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>required uint32 code = 1;</code>
         */
        boolean hasCode();

        /**
         * <code>required uint32 code = 1;</code>
         */
        int getCode();

        /**
         * <code>optional string desc = 2;</code>
         */
        boolean hasDesc();

        /**
         * <code>optional string desc = 2;</code>
         */
        String getDesc();

        /**
         * <code>optional string desc = 2;</code>
         */
        ByteString
        getDescBytes();

        /**
         * <code>optional string routing = 3;</code>
         */
        boolean hasRouting();

        /**
         * <code>optional string routing = 3;</code>
         */
        String getRouting();

        /**
         * <code>optional string routing = 3;</code>
         */
        ByteString
        getRoutingBytes();

        /**
         * <code>optional uint32 type = 4;</code>
         */
        boolean hasType();

        /**
         * <code>optional uint32 type = 4;</code>
         */
        int getType();

        /**
         * <code>optional string categoryId = 5;</code>
         */
        boolean hasCategoryId();

        /**
         * <code>optional string categoryId = 5;</code>
         */
        String getCategoryId();

        /**
         * <code>optional string categoryId = 5;</code>
         */
        ByteString
        getCategoryIdBytes();

        /**
         * <code>repeated DeveloperInfo developers = 6;</code>
         */
        List<DeveloperInfo>
        getDevelopersList();

        /**
         * <code>repeated DeveloperInfo developers = 6;</code>
         */
        int getDevelopersCount();

        /**
         * <code>repeated DeveloperInfo developers = 6;</code>
         */
        DeveloperInfo getDevelopers(int index);

        /**
         * <code>optional string categoryName = 7;</code>
         */
        boolean hasCategoryName();

        /**
         * <code>optional string categoryName = 7;</code>
         */
        String getCategoryName();

        /**
         * <code>optional string categoryName = 7;</code>
         */
        ByteString
        getCategoryNameBytes();
    }


    /**
     * Response with seven fields: code (1), desc (2), routing (3), type (4), categoryId (5), a
     * repeated DeveloperInfo list (6) and categoryName (7). Scalar presence uses bits 0x1, 0x2,
     * 0x4, 0x8, 0x10 and, for categoryName, 0x20, since the list takes no bit; IS_INITIALIZED
     * needs code and a serviceCode in every developer.
     */
    public static final class MutualLinkResp extends
            GeneratedMessageLite<
                    MutualLinkResp, MutualLinkResp.Builder> implements
            MutualLinkRespOrBuilder {
        /**
         * The string and list fields have no initializers, so the constructor gives them empty
         * values and the getters do not return null.
         */
        private MutualLinkResp() {
            desc_ = "";
            routing_ = "";
            categoryId_ = "";
            developers_ = emptyProtobufList();
            categoryName_ = "";
        }

        /**
         * Bits 0x1 code, 0x2 desc, 0x4 routing, 0x8 type, 0x10 categoryId, 0x20 categoryName.
         */
        private int bitField0_;
        /**
         * IS_INITIALIZED verdict cache.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * code uses tag 8.
         */
        public static final int CODE_FIELD_NUMBER = 1;
        /**
         * Unsigned wire value in an int.
         */
        private int code_;

        /**
         * <code>required uint32 code = 1;</code>
         */
        public boolean hasCode() {
            // Reads bit 0x1.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required uint32 code = 1;</code>
         */
        public int getCode() {
            // 0 while unset.
            return code_;
        }

        /**
         * <code>required uint32 code = 1;</code>
         */
        private void setCode(int value) {
            // Reached after copyOnWrite.
            bitField0_ |= 0x00000001;
            code_ = value;
        }

        /**
         * <code>required uint32 code = 1;</code>
         */
        private void clearCode() {
            // Drops code, failing IS_INITIALIZED.
            bitField0_ = (bitField0_ & ~0x00000001);
            code_ = 0;
        }

        /**
         * desc uses tag 18.
         */
        public static final int DESC_FIELD_NUMBER = 2;
        /**
         * Set empty by the constructor.
         */
        private String desc_;

        /**
         * <code>optional string desc = 2;</code>
         */
        public boolean hasDesc() {
            // Reads bit 0x2.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>optional string desc = 2;</code>
         */
        public String getDesc() {
            // Empty while unset.
            return desc_;
        }

        /**
         * <code>optional string desc = 2;</code>
         */
        public ByteString
        getDescBytes() {
            // Encoded desc.
            return ByteString.copyFromUtf8(desc_);
        }

        /**
         * <code>optional string desc = 2;</code>
         */
        private void setDesc(
                String value) {
            // Null refused.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value;
        }

        /**
         * <code>optional string desc = 2;</code>
         */
        private void clearDesc() {
            // Restores the empty desc.
            bitField0_ = (bitField0_ & ~0x00000002);
            desc_ = getDefaultInstance().getDesc();
        }

        /**
         * <code>optional string desc = 2;</code>
         */
        private void setDescBytes(
                ByteString value) {
            // Null bytes refused.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value.toStringUtf8();
        }

        /**
         * routing uses tag 26.
         */
        public static final int ROUTING_FIELD_NUMBER = 3;
        /**
         * Set empty by the constructor.
         */
        private String routing_;

        /**
         * <code>optional string routing = 3;</code>
         */
        public boolean hasRouting() {
            // Reads bit 0x4.
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>optional string routing = 3;</code>
         */
        public String getRouting() {
            // Empty while unset.
            return routing_;
        }

        /**
         * <code>optional string routing = 3;</code>
         */
        public ByteString
        getRoutingBytes() {
            // Encoded routing.
            return ByteString.copyFromUtf8(routing_);
        }

        /**
         * <code>optional string routing = 3;</code>
         */
        private void setRouting(
                String value) {
            // Null refused.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            routing_ = value;
        }

        /**
         * <code>optional string routing = 3;</code>
         */
        private void clearRouting() {
            // Restores the empty routing.
            bitField0_ = (bitField0_ & ~0x00000004);
            routing_ = getDefaultInstance().getRouting();
        }

        /**
         * <code>optional string routing = 3;</code>
         */
        private void setRoutingBytes(
                ByteString value) {
            // Null bytes refused.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            routing_ = value.toStringUtf8();
        }

        /**
         * type uses tag 32, a varint.
         */
        public static final int TYPE_FIELD_NUMBER = 4;
        /**
         * Unlike UserData's type, this one is unsigned on the wire and tracked by bit 0x8, so a
         * type explicitly set to 0 is still written.
         */
        private int type_;

        /**
         * <code>optional uint32 type = 4;</code>
         */
        public boolean hasType() {
            // Reads bit 0x8.
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * <code>optional uint32 type = 4;</code>
         */
        public int getType() {
            // 0 while unset.
            return type_;
        }

        /**
         * <code>optional uint32 type = 4;</code>
         */
        private void setType(int value) {
            // Sets bit 0x8 then the value.
            bitField0_ |= 0x00000008;
            type_ = value;
        }

        /**
         * <code>optional uint32 type = 4;</code>
         */
        private void clearType() {
            // Drops bit 0x8 and zeroes the value.
            bitField0_ = (bitField0_ & ~0x00000008);
            type_ = 0;
        }

        /**
         * Field 5, tag 42; its field-number constant is declared further down in the class.
         */
        private String categoryId_;

        /**
         * <code>optional string categoryId = 5;</code>
         */
        public boolean hasCategoryId() {
            // Reads bit 0x10.
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * <code>optional string categoryId = 5;</code>
         */
        public String getCategoryId() {
            // Empty while unset.
            return categoryId_;
        }

        /**
         * <code>optional string categoryId = 5;</code>
         */
        public ByteString
        getCategoryIdBytes() {
            // Encoded categoryId.
            return ByteString.copyFromUtf8(categoryId_);
        }

        /**
         * <code>optional string categoryId = 5;</code>
         */
        private void setCategoryId(
                String value) {
            // Null refused.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            categoryId_ = value;
        }

        /**
         * <code>optional string categoryId = 5;</code>
         */
        private void clearCategoryId() {
            // Restores the empty categoryId.
            bitField0_ = (bitField0_ & ~0x00000010);
            categoryId_ = getDefaultInstance().getCategoryId();
        }

        /**
         * <code>optional string categoryId = 5;</code>
         */
        private void setCategoryIdBytes(
                ByteString value) {
            // Null bytes refused.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            categoryId_ = value.toStringUtf8();
        }

        /**
         * developers uses tag (6 << 3) | 2 = 50 per element.
         */
        public static final int DEVELOPERS_FIELD_NUMBER = 6;
        /**
         * Shared empty list via the constructor until the first change.
         */
        private Internal.ProtobufList<DeveloperInfo> developers_;

        /**
         * <code>repeated DeveloperInfo developers = 6;</code>
         */
        public List<DeveloperInfo> getDevelopersList() {
            // The backing list itself.
            return developers_;
        }

        /**
         * <code>repeated DeveloperInfo developers = 6;</code>
         */
        public List<? extends DeveloperInfoOrBuilder>
        getDevelopersOrBuilderList() {
            // Same list as read-only views.
            return developers_;
        }

        /**
         * <code>repeated DeveloperInfo developers = 6;</code>
         */
        public int getDevelopersCount() {
            // Number of developers.
            return developers_.size();
        }

        /**
         * <code>repeated DeveloperInfo developers = 6;</code>
         */
        public DeveloperInfo getDevelopers(int index) {
            // Developer at index.
            return developers_.get(index);
        }

        /**
         * <code>repeated DeveloperInfo developers = 6;</code>
         */
        public DeveloperInfoOrBuilder getDevelopersOrBuilder(
                int index) {
            // Developer at index as its view.
            return developers_.get(index);
        }

        /**
         * Copies the list before the first change.
         */
        private void ensureDevelopersIsMutable() {
            if (!developers_.isModifiable()) {
                developers_ =
                        GeneratedMessageLite.mutableCopy(developers_);
            }
        }

        /**
         * <code>repeated DeveloperInfo developers = 6;</code>
         */
        private void setDevelopers(
                int index, DeveloperInfo value) {
            // Null refused before copying.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDevelopersIsMutable();
            developers_.set(index, value);
        }

        /**
         * <code>repeated DeveloperInfo developers = 6;</code>
         */
        private void setDevelopers(
                int index, DeveloperInfo.Builder builderForValue) {
            // Builds first, enforcing serviceCode.
            ensureDevelopersIsMutable();
            developers_.set(index, builderForValue.build());
        }

        /**
         * <code>repeated DeveloperInfo developers = 6;</code>
         */
        private void addDevelopers(DeveloperInfo value) {
            // Appends one developer.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDevelopersIsMutable();
            developers_.add(value);
        }

        /**
         * <code>repeated DeveloperInfo developers = 6;</code>
         */
        private void addDevelopers(
                int index, DeveloperInfo value) {
            // Inserts at index.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDevelopersIsMutable();
            developers_.add(index, value);
        }

        /**
         * <code>repeated DeveloperInfo developers = 6;</code>
         */
        private void addDevelopers(
                DeveloperInfo.Builder builderForValue) {
            // Builds and appends.
            ensureDevelopersIsMutable();
            developers_.add(builderForValue.build());
        }

        /**
         * <code>repeated DeveloperInfo developers = 6;</code>
         */
        private void addDevelopers(
                int index, DeveloperInfo.Builder builderForValue) {
            // Builds and inserts.
            ensureDevelopersIsMutable();
            developers_.add(index, builderForValue.build());
        }

        /**
         * <code>repeated DeveloperInfo developers = 6;</code>
         */
        private void addAllDevelopers(
                Iterable<? extends DeveloperInfo> values) {
            // Appends every value; null elements throw.
            ensureDevelopersIsMutable();
            AbstractMessageLite.addAll(
                    values, developers_);
        }

        /**
         * <code>repeated DeveloperInfo developers = 6;</code>
         */
        private void clearDevelopers() {
            // Shared empty list instead of clearing.
            developers_ = emptyProtobufList();
        }

        /**
         * <code>repeated DeveloperInfo developers = 6;</code>
         */
        private void removeDevelopers(int index) {
            // Removes by position.
            ensureDevelopersIsMutable();
            developers_.remove(index);
        }

        /**
         * categoryName uses tag (7 << 3) | 2 = 58.
         */
        public static final int CATEGORYNAME_FIELD_NUMBER = 7;
        /**
         * Set empty by the constructor.
         */
        private String categoryName_;

        /**
         * <code>optional string categoryName = 7;</code>
         */
        public boolean hasCategoryName() {
            // Reads bit 0x20.
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        /**
         * <code>optional string categoryName = 7;</code>
         */
        public String getCategoryName() {
            // Empty while unset.
            return categoryName_;
        }

        /**
         * <code>optional string categoryName = 7;</code>
         */
        public ByteString
        getCategoryNameBytes() {
            // Encoded categoryName.
            return ByteString.copyFromUtf8(categoryName_);
        }

        /**
         * <code>optional string categoryName = 7;</code>
         */
        private void setCategoryName(
                String value) {
            // Null refused.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000020;
            categoryName_ = value;
        }

        /**
         * <code>optional string categoryName = 7;</code>
         */
        private void clearCategoryName() {
            // Restores the empty name.
            bitField0_ = (bitField0_ & ~0x00000020);
            categoryName_ = getDefaultInstance().getCategoryName();
        }

        /**
         * <code>optional string categoryName = 7;</code>
         */
        private void setCategoryNameBytes(
                ByteString value) {
            // Null bytes refused.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000020;
            categoryName_ = value.toStringUtf8();
        }

        /**
         * Writes fields 1 to 7 in number order, developers between categoryId and categoryName,
         * then unknown fields.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Code by bit 0x1.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, code_);
            }
            // desc by bit 0x2.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getDesc());
            }
            // routing by bit 0x4.
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getRouting());
            }
            // type by bit 0x8 as an unsigned varint.
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeUInt32(4, type_);
            }
            // categoryId by bit 0x10.
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeString(5, getCategoryId());
            }
            // Each developer with tag 50 and a length prefix.
            for (int i = 0; i < developers_.size(); i++) {
                output.writeMessage(6, developers_.get(i));
            }
            // categoryName by bit 0x20.
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeString(7, getCategoryName());
            }
            // Unknown fields preserved.
            unknownFields.writeTo(output);
        }

        /**
         * Cached size matching writeTo; code 0 and type 3 alone give 2 + 2 = 4.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Tag plus varint.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeUInt32Size(1, code_);
            }
            // Tag, length, text.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getDesc());
            }
            // Tag, length, text.
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeStringSize(3, getRouting());
            }
            // Tag plus unsigned varint.
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeUInt32Size(4, type_);
            }
            // Tag, length, text.
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeStringSize(5, getCategoryId());
            }
            // Tag, length prefix, nested size per developer.
            for (int i = 0; i < developers_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(6, developers_.get(i));
            }
            // Tag, length, text.
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeStringSize(7, getCategoryName());
            }
            // Unknown fields included.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses and requires code and each developer's serviceCode.
         */
        public static MutualLinkResp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        /**
         * Registry variant.
         */
        public static MutualLinkResp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Byte-array parse.
         */
        public static MutualLinkResp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        /**
         * Byte-array parse with registry.
         */
        public static MutualLinkResp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Whole-stream parse.
         */
        public static MutualLinkResp parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        /**
         * Whole-stream parse with registry.
         */
        public static MutualLinkResp parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Length-prefixed parse; null at end of stream.
         */
        public static MutualLinkResp parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * Length-prefixed parse with registry.
         */
        public static MutualLinkResp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * CodedInputStream parse.
         */
        public static MutualLinkResp parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        /**
         * CodedInputStream parse with registry.
         */
        public static MutualLinkResp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Builder over an empty response.
         */
        public static MutualLinkResp.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * New builder with prototype merged in.
         */
        public static MutualLinkResp.Builder newBuilder(MutualLinkResp prototype) {
            return ((MutualLinkResp.Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Dispatch for MutualLinkResp; the merge case continues into GET_DEFAULT_INSTANCE when its
         * loop ends.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Empty instance for builders and parsing.
                    return new MutualLinkResp();
                }
                // Cached verdict answers at once.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // Caller's choice of caching, unboxed.
                    boolean shouldMemoize = (Boolean) arg0;
                    boolean hasCode = hasCode();
                    // code is required.
                    if (!hasCode) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Every developer must have serviceCode.
                    for (int i = 0; i < getDevelopersCount(); i++) {
                        if (!getDevelopers(i).isInitialized()) {
                            if (shouldMemoize) {
                                memoizedIsInitialized = 0;
                            }
                            return null;
                        }
                    }
                    // Passed.
                    if (shouldMemoize) memoizedIsInitialized = 1;
                    return DEFAULT_INSTANCE;
                }
                // Freezes the developer list.
                case MAKE_IMMUTABLE: {
                    developers_.makeImmutable();
                    return null;
                }
                // Builder for toBuilder.
                case NEW_BUILDER: {
                    return new MutualLinkResp.Builder();
                }
                // Merges or compares fields by presence bit; developer lists are appended.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    MutualLinkResp other = (MutualLinkResp) arg1;
                    code_ = visitor.visitInt(hasCode(), code_,
                            other.hasCode(), other.code_);
                    desc_ = visitor.visitString(hasDesc(), desc_,
                            other.hasDesc(), other.desc_);
                    routing_ = visitor.visitString(hasRouting(), routing_,
                            other.hasRouting(), other.routing_);
                    type_ = visitor.visitInt(hasType(), type_,
                            other.hasType(), other.type_);
                    categoryId_ = visitor.visitString(hasCategoryId(), categoryId_,
                            other.hasCategoryId(), other.categoryId_);
                    developers_= visitor.visitList(developers_, other.developers_);
                    categoryName_ = visitor.visitString(hasCategoryName(), categoryName_,
                            other.hasCategoryName(), other.categoryName_);
                    // Bits combined only when merging.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tags into this instance until end of input.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    // One try around the whole loop.
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                // Zero tag ends the loop.
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8, code.
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    code_ = input.readUInt32();
                                    break;
                                }
                                // Tag 18, desc.
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    desc_ = s;
                                    break;
                                }
                                // Tag 26, routing.
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    routing_ = s;
                                    break;
                                }
                                // Tag 32, type as an unsigned varint.
                                case 32: {
                                    bitField0_ |= 0x00000008;
                                    type_ = input.readUInt32();
                                    break;
                                }
                                // Tag 42, categoryId.
                                case 42: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000010;
                                    categoryId_ = s;
                                    break;
                                }
                                // Tag 50, one developer appended per occurrence, checked later by
                                // IS_INITIALIZED.
                                case 50: {
                                    if (!developers_.isModifiable()) {
                                        developers_ =
                                                GeneratedMessageLite.mutableCopy(developers_);
                                    }
                                    developers_.add(
                                            input.readMessage(DeveloperInfo.parser(), extensionRegistry));
                                    break;
                                }
                                // Tag 58, categoryName.
                                case 58: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000020;
                                    categoryName_ = s;
                                    break;
                                }
                                // Unknown tags kept; end-group stops the loop.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps with the partial message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // I/O failure becomes a parse failure.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Where merge lands after its loop.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Lock-guarded one-time parser creation.
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (MutualLinkResp.class) {
                        if (PARSER == null) {
                            PARSER =
                                    new DefaultInstanceBasedParser<MutualLinkResp>(DEFAULT_INSTANCE);
                        }
                    }
                    }
                    // Shared parser.
                    return PARSER;
                }
            }
            // Any unlisted operation.
            throw new UnsupportedOperationException();
        }


        /**
         * Assigned and frozen in the static block.
         */
        private static final MutualLinkResp DEFAULT_INSTANCE;

        static {
            // Created and frozen when the class loads.
            DEFAULT_INSTANCE = new MutualLinkResp();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * The frozen empty response.
         */
        public static MutualLinkResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Published via volatile write.
         */
        private static volatile Parser<MutualLinkResp> PARSER;

        /**
         * Parser via GET_PARSER.
         */
        public static Parser<MutualLinkResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    
        /**
         * Field number of categoryId, whose tag is (5 << 3) | 2 = 42.
         */
        public static final int CATEGORYID_FIELD_NUMBER = 5;

        /**
         * Builder for MutualLinkResp; each setter copies the wrapped instance first if build()
         * already shared it.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        MutualLink.MutualLinkResp, Builder> implements
                MutualLinkRespOrBuilder {
            /**
             * Starts from an instance obtained via DEFAULT_INSTANCE.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * Presence of code.
             */
            public boolean hasCode() {
                return instance.hasCode();
            }

            /**
             * Current code.
             */
            public int getCode() {
                return instance.getCode();
            }

            /**
             * Copy first, then set code.
             */
            public Builder setCode(int value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            /**
             * Copy first, then clear; build() then fails.
             */
            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            /**
             * Presence of desc.
             */
            public boolean hasDesc() {
                return instance.hasDesc();
            }

            /**
             * Current desc.
             */
            public String getDesc() {
                return instance.getDesc();
            }

            /**
             * Encoded desc.
             */
            public ByteString
            getDescBytes() {
                return instance.getDescBytes();
            }

            /**
             * Copy first, then set desc.
             */
            public Builder setDesc(
                    String value) {
                copyOnWrite();
                instance.setDesc(value);
                return this;
            }

            /**
             * Copy first, then clear desc.
             */
            public Builder clearDesc() {
                copyOnWrite();
                instance.clearDesc();
                return this;
            }

            /**
             * Copy first, then decode and store desc.
             */
            public Builder setDescBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDescBytes(value);
                return this;
            }

            /**
             * Presence of routing.
             */
            public boolean hasRouting() {
                return instance.hasRouting();
            }

            /**
             * Current routing.
             */
            public String getRouting() {
                return instance.getRouting();
            }

            /**
             * Encoded routing.
             */
            public ByteString
            getRoutingBytes() {
                return instance.getRoutingBytes();
            }

            /**
             * Copy first, then set routing.
             */
            public Builder setRouting(
                    String value) {
                copyOnWrite();
                instance.setRouting(value);
                return this;
            }

            /**
             * Copy first, then clear routing.
             */
            public Builder clearRouting() {
                copyOnWrite();
                instance.clearRouting();
                return this;
            }

            /**
             * Copy first, then decode and store routing.
             */
            public Builder setRoutingBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setRoutingBytes(value);
                return this;
            }

            /**
             * Presence of type.
             */
            public boolean hasType() {
                return instance.hasType();
            }

            /**
             * Current type.
             */
            public int getType() {
                return instance.getType();
            }

            /**
             * Copy first, then set type and bit 0x8.
             */
            public Builder setType(int value) {
                copyOnWrite();
                instance.setType(value);
                return this;
            }

            /**
             * Copy first, then clear type.
             */
            public Builder clearType() {
                copyOnWrite();
                instance.clearType();
                return this;
            }

            /**
             * Presence of categoryId.
             */
            public boolean hasCategoryId() {
                return instance.hasCategoryId();
            }

            /**
             * Current categoryId.
             */
            public String getCategoryId() {
                return instance.getCategoryId();
            }

            /**
             * Encoded categoryId.
             */
            public ByteString
            getCategoryIdBytes() {
                return instance.getCategoryIdBytes();
            }

            /**
             * Copy first, then set categoryId.
             */
            public Builder setCategoryId(
                    String value) {
                copyOnWrite();
                instance.setCategoryId(value);
                return this;
            }

            /**
             * Copy first, then clear categoryId.
             */
            public Builder clearCategoryId() {
                copyOnWrite();
                instance.clearCategoryId();
                return this;
            }

            /**
             * Copy first, then decode and store categoryId.
             */
            public Builder setCategoryIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setCategoryIdBytes(value);
                return this;
            }

            /**
             * Unmodifiable wrapper over the developer list.
             */
            public List<DeveloperInfo> getDevelopersList() {
                return Collections.unmodifiableList(
                        instance.getDevelopersList());
            }

            /**
             * Developer count.
             */
            public int getDevelopersCount() {
                return instance.getDevelopersCount();
            }

            /**
             * Developer at index.
             */
            public DeveloperInfo getDevelopers(int index) {
                return instance.getDevelopers(index);
            }

            /**
             * Copy first, then replace.
             */
            public Builder setDevelopers(
                    int index, DeveloperInfo value) {
                copyOnWrite();
                instance.setDevelopers(index, value);
                return this;
            }

            /**
             * Copy first, then build and replace.
             */
            public Builder setDevelopers(
                    int index,
                    DeveloperInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setDevelopers(
                        index, builderForValue);
                return this;
            }

            /**
             * Copy first, then append.
             */
            public Builder addDevelopers(DeveloperInfo value) {
                copyOnWrite();
                instance.addDevelopers(value);
                return this;
            }

            /**
             * Copy first, then insert.
             */
            public Builder addDevelopers(
                    int index, DeveloperInfo value) {
                copyOnWrite();
                instance.addDevelopers(index, value);
                return this;
            }

            /**
             * Copy first, then build and append.
             */
            public Builder addDevelopers(
                    DeveloperInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addDevelopers(builderForValue);
                return this;
            }

            /**
             * Copy first, then build and insert.
             */
            public Builder addDevelopers(
                    int index,
                    DeveloperInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addDevelopers(
                        index, builderForValue);
                return this;
            }

            /**
             * Copy first, then append all.
             */
            public Builder addAllDevelopers(
                    Iterable<? extends DeveloperInfo> values) {
                copyOnWrite();
                instance.addAllDevelopers(values);
                return this;
            }

            /**
             * Copy first, then empty.
             */
            public Builder clearDevelopers() {
                copyOnWrite();
                instance.clearDevelopers();
                return this;
            }

            /**
             * Copy first, then remove.
             */
            public Builder removeDevelopers(int index) {
                copyOnWrite();
                instance.removeDevelopers(index);
                return this;
            }

            /**
             * Presence of categoryName.
             */
            public boolean hasCategoryName() {
                return instance.hasCategoryName();
            }

            /**
             * Current categoryName.
             */
            public String getCategoryName() {
                return instance.getCategoryName();
            }

            /**
             * Encoded categoryName.
             */
            public ByteString
            getCategoryNameBytes() {
                return instance.getCategoryNameBytes();
            }

            /**
             * Copy first, then set categoryName.
             */
            public Builder setCategoryName(
                    String value) {
                copyOnWrite();
                instance.setCategoryName(value);
                return this;
            }

            /**
             * Copy first, then clear categoryName.
             */
            public Builder clearCategoryName() {
                copyOnWrite();
                instance.clearCategoryName();
                return this;
            }

            /**
             * Copy first, then decode and store categoryName.
             */
            public Builder setCategoryNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setCategoryNameBytes(value);
                return this;
            }
        }
    }


    /**
     * Read-only view shared by MutualLinkReq and its Builder.
     */
    public interface MutualLinkReqOrBuilder extends
            MessageLiteOrBuilder {
        boolean hasApi();

        String getApi();

        ByteString
        getApiBytes();

        boolean hasParam();

        String getParam();

        ByteString
        getParamBytes();

        boolean hasCaller();

        String getCaller();

        ByteString
        getCallerBytes();

        boolean hasCallback();

        String getCallback();

        ByteString
        getCallbackBytes();
    }


    /**
     * Request with four strings: api (field 1, bit 0x1), param (2, 0x2), caller (3, 0x4) and
     * callback (4, 0x8); IS_INITIALIZED requires api.
     */
    public static final class MutualLinkReq extends
            GeneratedMessageLite<
                    MutualLinkReq, MutualLinkReq.Builder> implements
            MutualLinkReqOrBuilder {
        /**
         * The four strings have no initializers, so the constructor sets them empty.
         */
        private MutualLinkReq() {
            api_ = "";
            param_ = "";
            caller_ = "";
            callback_ = "";
        }

        /**
         * Bits 0x1 api, 0x2 param, 0x4 caller, 0x8 callback.
         */
        private int bitField0_;
        /**
         * IS_INITIALIZED verdict cache.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * api uses tag 10.
         */
        public static final int API_FIELD_NUMBER = 1;
        /**
         * Set empty by the constructor.
         */
        private String api_;

        /**
         * Reads bit 0x1.
         */
        public boolean hasApi() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Empty while unset.
         */
        public String getApi() {
            return api_;
        }

        /**
         * Encoded api.
         */
        public ByteString
        getApiBytes() {
            return ByteString.copyFromUtf8(api_);
        }

        /**
         * Null refused before the bit changes.
         */
        private void setApi(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            api_ = value;
        }

        /**
         * Drops api, failing IS_INITIALIZED.
         */
        private void clearApi() {
            bitField0_ = (bitField0_ & ~0x00000001);
            api_ = getDefaultInstance().getApi();
        }

        /**
         * Null bytes refused.
         */
        private void setApiBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            api_ = value.toStringUtf8();
        }

        /**
         * param uses tag 18.
         */
        public static final int PARAM_FIELD_NUMBER = 2;
        /**
         * Set empty by the constructor.
         */
        private String param_;

        /**
         * Reads bit 0x2.
         */
        public boolean hasParam() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Empty while unset.
         */
        public String getParam() {
            return param_;
        }

        /**
         * Encoded param.
         */
        public ByteString
        getParamBytes() {
            return ByteString.copyFromUtf8(param_);
        }

        /**
         * Null refused.
         */
        private void setParam(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            param_ = value;
        }

        /**
         * Restores the empty param.
         */
        private void clearParam() {
            bitField0_ = (bitField0_ & ~0x00000002);
            param_ = getDefaultInstance().getParam();
        }

        /**
         * Null bytes refused.
         */
        private void setParamBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            param_ = value.toStringUtf8();
        }

        /**
         * caller uses tag 26.
         */
        public static final int CALLER_FIELD_NUMBER = 3;
        /**
         * Set empty by the constructor.
         */
        private String caller_;

        /**
         * Reads bit 0x4.
         */
        public boolean hasCaller() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * Empty while unset.
         */
        public String getCaller() {
            return caller_;
        }

        /**
         * Encoded caller.
         */
        public ByteString
        getCallerBytes() {
            return ByteString.copyFromUtf8(caller_);
        }

        /**
         * Null refused.
         */
        private void setCaller(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            caller_ = value;
        }

        /**
         * Restores the empty caller.
         */
        private void clearCaller() {
            bitField0_ = (bitField0_ & ~0x00000004);
            caller_ = getDefaultInstance().getCaller();
        }

        /**
         * Null bytes refused.
         */
        private void setCallerBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            caller_ = value.toStringUtf8();
        }

        /**
         * callback uses tag 34.
         */
        public static final int CALLBACK_FIELD_NUMBER = 4;
        /**
         * Set empty by the constructor.
         */
        private String callback_;

        /**
         * Reads bit 0x8.
         */
        public boolean hasCallback() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * Empty while unset.
         */
        public String getCallback() {
            return callback_;
        }

        /**
         * Encoded callback.
         */
        public ByteString
        getCallbackBytes() {
            return ByteString.copyFromUtf8(callback_);
        }

        /**
         * Null refused.
         */
        private void setCallback(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            callback_ = value;
        }

        /**
         * Restores the empty callback.
         */
        private void clearCallback() {
            bitField0_ = (bitField0_ & ~0x00000008);
            callback_ = getDefaultInstance().getCallback();
        }

        /**
         * Null bytes refused.
         */
        private void setCallbackBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            callback_ = value.toStringUtf8();
        }

        /**
         * Writes the four strings in field order by presence bit, then unknown fields.
         */
        public void writeTo(CodedOutputStream output)
                throws
                IOException {
            // Field 1 by bit 0x1.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getApi());
            }
            // Field 2 by bit 0x2.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getParam());
            }
            // Field 3 by bit 0x4.
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getCaller());
            }
            // Field 4 by bit 0x8.
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeString(4, getCallback());
            }
            // Unknown fields preserved.
            unknownFields.writeTo(output);
        }

        /**
         * Cached size; api "x" and param "yz" alone give 3 + 4 = 7.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Tag, length, text of api.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeStringSize(1, getApi());
            }
            // Same for param.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getParam());
            }
            // Same for caller.
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeStringSize(3, getCaller());
            }
            // Same for callback.
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeStringSize(4, getCallback());
            }
            // Unknown fields included.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses and requires api.
         */
        public static MutualLink.MutualLinkReq parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        /**
         * Registry variant.
         */
        public static MutualLink.MutualLinkReq parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Byte-array parse.
         */
        public static MutualLink.MutualLinkReq parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        /**
         * Byte-array parse with registry.
         */
        public static MutualLink.MutualLinkReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Whole-stream parse.
         */
        public static MutualLink.MutualLinkReq parseFrom(
                InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        /**
         * Whole-stream parse with registry.
         */
        public static MutualLink.MutualLinkReq parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Length-prefixed parse; null at end of stream.
         */
        public static MutualLink.MutualLinkReq parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * Length-prefixed parse with registry.
         */
        public static MutualLink.MutualLinkReq parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * CodedInputStream parse.
         */
        public static MutualLink.MutualLinkReq parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        /**
         * CodedInputStream parse with registry.
         */
        public static MutualLink.MutualLinkReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Builder over an empty request.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * New builder with prototype merged in.
         */
        public static Builder newBuilder(MutualLink.MutualLinkReq prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Builder for MutualLinkReq; every setter copies first if build() already shared the
         * instance.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        MutualLink.MutualLinkReq, Builder> implements
                MutualLinkReqOrBuilder {
            /**
             * Starts from an instance obtained via DEFAULT_INSTANCE.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * Presence of api.
             */
            public boolean hasApi() {
                return instance.hasApi();
            }

            /**
             * Current api.
             */
            public String getApi() {
                return instance.getApi();
            }

            /**
             * Encoded api.
             */
            public ByteString
            getApiBytes() {
                return instance.getApiBytes();
            }

            /**
             * Copy first, then set api.
             */
            public Builder setApi(
                    String value) {
                copyOnWrite();
                instance.setApi(value);
                return this;
            }

            /**
             * Copy first, then clear api; build() then fails.
             */
            public Builder clearApi() {
                copyOnWrite();
                instance.clearApi();
                return this;
            }

            /**
             * Copy first, then decode and store api.
             */
            public Builder setApiBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setApiBytes(value);
                return this;
            }

            /**
             * Presence of param.
             */
            public boolean hasParam() {
                return instance.hasParam();
            }

            /**
             * Current param.
             */
            public String getParam() {
                return instance.getParam();
            }

            /**
             * Encoded param.
             */
            public ByteString
            getParamBytes() {
                return instance.getParamBytes();
            }

            /**
             * Copy first, then set param.
             */
            public Builder setParam(
                    String value) {
                copyOnWrite();
                instance.setParam(value);
                return this;
            }

            /**
             * Copy first, then clear param.
             */
            public Builder clearParam() {
                copyOnWrite();
                instance.clearParam();
                return this;
            }

            /**
             * Copy first, then decode and store param.
             */
            public Builder setParamBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setParamBytes(value);
                return this;
            }

            /**
             * Presence of caller.
             */
            public boolean hasCaller() {
                return instance.hasCaller();
            }

            /**
             * Current caller.
             */
            public String getCaller() {
                return instance.getCaller();
            }

            /**
             * Encoded caller.
             */
            public ByteString
            getCallerBytes() {
                return instance.getCallerBytes();
            }

            /**
             * Copy first, then set caller.
             */
            public Builder setCaller(
                    String value) {
                copyOnWrite();
                instance.setCaller(value);
                return this;
            }

            /**
             * Copy first, then clear caller.
             */
            public Builder clearCaller() {
                copyOnWrite();
                instance.clearCaller();
                return this;
            }

            /**
             * Copy first, then decode and store caller.
             */
            public Builder setCallerBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setCallerBytes(value);
                return this;
            }

            /**
             * Presence of callback.
             */
            public boolean hasCallback() {
                return instance.hasCallback();
            }

            /**
             * Current callback.
             */
            public String getCallback() {
                return instance.getCallback();
            }

            /**
             * Encoded callback.
             */
            public ByteString
            getCallbackBytes() {
                return instance.getCallbackBytes();
            }

            /**
             * Copy first, then set callback.
             */
            public Builder setCallback(
                    String value) {
                copyOnWrite();
                instance.setCallback(value);
                return this;
            }

            /**
             * Copy first, then clear callback.
             */
            public Builder clearCallback() {
                copyOnWrite();
                instance.clearCallback();
                return this;
            }

            /**
             * Copy first, then decode and store callback.
             */
            public Builder setCallbackBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setCallbackBytes(value);
                return this;
            }
        }

        /**
         * Dispatch for MutualLinkReq; it overrides the library method without the annotation, and
         * its merge case continues into GET_DEFAULT_INSTANCE.
         */
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Empty instance for builders and parsing.
                    return new MutualLink.MutualLinkReq();
                }
                case IS_INITIALIZED: {
                    // Cached verdict answers at once.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // Caller's choice of caching.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // only api has to be present
                    if (!hasApi()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // api present, so the request passes.
                    if (shouldMemoize) memoizedIsInitialized = 1;
                    return DEFAULT_INSTANCE;
                }
                // No lists to freeze.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                // Builder for toBuilder.
                case NEW_BUILDER: {
                    return new MutualLink.MutualLinkReq.Builder();
                }
                // Merges or compares the four strings by presence bit.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    MutualLink.MutualLinkReq other = (MutualLink.MutualLinkReq) arg1;
                    api_ = visitor.visitString(hasApi(), api_,
                            other.hasApi(), other.api_);
                    param_ = visitor.visitString(hasParam(), param_,
                            other.hasParam(), other.param_);
                    caller_ = visitor.visitString(hasCaller(), caller_,
                            other.hasCaller(), other.caller_);
                    callback_ = visitor.visitString(hasCallback(), callback_,
                            other.hasCallback(), other.callback_);
                    // Bits combined only when merging.
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tags into this instance until end of input.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // tag = (field number << 3) | wire type
                            int tag = input.readTag();
                            switch (tag) {
                                // Zero tag ends the loop.
                                case 0:
                                    done = true;
                                    break;
                                // Unknown tags kept; end-group stops the loop.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // 10 is field 1 with wire type 2, api.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    api_ = s;
                                    break;
                                }
                                // 18 is field 2, param.
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    param_ = s;
                                    break;
                                }
                                // 26 is field 3, caller.
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    caller_ = s;
                                    break;
                                }
                                // 34 is field 4, callback.
                                case 34: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000008;
                                    callback_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (
                            InvalidProtocolBufferException e) {
                        // Wraps with the partial message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (
                            java.io.IOException e) {
                        // I/O failure becomes a parse failure.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Where merge lands after its loop.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Lock-guarded one-time parser creation.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (MutualLink.MutualLinkReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    // Shared parser.
                    return PARSER;
                }
                // Any unlisted operation.
                default: {
                    throw new UnsupportedOperationException();
                }
            }
        }

        /**
         * Assigned and frozen in the static block.
         */
        private static final MutualLink.MutualLinkReq DEFAULT_INSTANCE;

        static {
            // Created and frozen when the class loads.
            DEFAULT_INSTANCE = new MutualLinkReq();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * The frozen empty request.
         */
        public static MutualLink.MutualLinkReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Published via volatile write.
         */
        private static volatile Parser<MutualLink.MutualLinkReq> PARSER;

        /**
         * Parser via GET_PARSER.
         */
        public static Parser<MutualLink.MutualLinkReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


    /**
     * One developer entry: five strings, serviceCode (1) to routing (5) with bits 0x1 to 0x10,
     * plus three int32 fields 6, 7 and 8 without presence bits, written only when nonzero.
     * IS_INITIALIZED requires serviceCode; the Builder offers no setters for the three integers,
     * so they come only from parsing or merging.
     */
    public static final class DeveloperInfo extends
            GeneratedMessageLite<
                    DeveloperInfo, DeveloperInfo.Builder> implements
            DeveloperInfoOrBuilder {
        /**
         * The strings have no initializers, so the constructor sets them empty.
         */
        private DeveloperInfo() {
            serviceCode_ = "";
            serviceName_ = "";
            serviceSimpleName_ = "";
            iconUrl_ = "";
            routing_ = "";
        }
        /**
         * Bits 0x1 serviceCode, 0x2 serviceName, 0x4 serviceSimpleName, 0x8 iconUrl, 0x10 routing.
         */
        private int bitField0_;
        /**
         * IS_INITIALIZED verdict cache.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * serviceCode uses tag 10.
         */
        public static final int SERVICECODE_FIELD_NUMBER = 1;
        /**
         * Required; empty until set.
         */
        private String serviceCode_;
        /**
         * <code>required string serviceCode = 1;</code>
         */
        public boolean hasServiceCode() {
            // Reads bit 0x1.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>required string serviceCode = 1;</code>
         */
        public String getServiceCode() {
            // Empty while unset.
            return serviceCode_;
        }
        /**
         * <code>required string serviceCode = 1;</code>
         */
        public ByteString
        getServiceCodeBytes() {
            // Encoded serviceCode.
            return ByteString.copyFromUtf8(serviceCode_);
        }
        /**
         * <code>required string serviceCode = 1;</code>
         */
        private void setServiceCode(
                String value) {
            // Null refused.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            serviceCode_ = value;
        }
        /**
         * <code>required string serviceCode = 1;</code>
         */
        private void clearServiceCode() {
            // Drops serviceCode, failing IS_INITIALIZED.
            bitField0_ = (bitField0_ & ~0x00000001);
            serviceCode_ = getDefaultInstance().getServiceCode();
        }
        /**
         * <code>required string serviceCode = 1;</code>
         */
        private void setServiceCodeBytes(
                ByteString value) {
            // Null bytes refused.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            serviceCode_ = value.toStringUtf8();
        }

        /**
         * serviceName uses tag 18.
         */
        public static final int SERVICENAME_FIELD_NUMBER = 2;
        /**
         * Optional; empty until set.
         */
        private String serviceName_;
        /**
         * <code>optional string serviceName = 2;</code>
         */
        public boolean hasServiceName() {
            // Reads bit 0x2.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional string serviceName = 2;</code>
         */
        public String getServiceName() {
            // Empty while unset.
            return serviceName_;
        }
        /**
         * <code>optional string serviceName = 2;</code>
         */
        public ByteString
        getServiceNameBytes() {
            // Encoded serviceName.
            return ByteString.copyFromUtf8(serviceName_);
        }
        /**
         * <code>optional string serviceName = 2;</code>
         */
        private void setServiceName(
                String value) {
            // Null refused.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            serviceName_ = value;
        }
        /**
         * <code>optional string serviceName = 2;</code>
         */
        private void clearServiceName() {
            // Restores the empty serviceName.
            bitField0_ = (bitField0_ & ~0x00000002);
            serviceName_ = getDefaultInstance().getServiceName();
        }
        /**
         * <code>optional string serviceName = 2;</code>
         */
        private void setServiceNameBytes(
                ByteString value) {
            // Null bytes refused.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            serviceName_ = value.toStringUtf8();
        }

        /**
         * serviceSimpleName uses tag 26.
         */
        public static final int SERVICESIMPLENAME_FIELD_NUMBER = 3;
        /**
         * Optional; empty until set.
         */
        private String serviceSimpleName_;
        /**
         * <code>optional string serviceSimpleName = 3;</code>
         */
        public boolean hasServiceSimpleName() {
            // Reads bit 0x4.
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <code>optional string serviceSimpleName = 3;</code>
         */
        public String getServiceSimpleName() {
            // Empty while unset.
            return serviceSimpleName_;
        }
        /**
         * <code>optional string serviceSimpleName = 3;</code>
         */
        public ByteString
        getServiceSimpleNameBytes() {
            // Encoded value.
            return ByteString.copyFromUtf8(serviceSimpleName_);
        }
        /**
         * <code>optional string serviceSimpleName = 3;</code>
         */
        private void setServiceSimpleName(
                String value) {
            // Null refused.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            serviceSimpleName_ = value;
        }
        /**
         * <code>optional string serviceSimpleName = 3;</code>
         */
        private void clearServiceSimpleName() {
            // Restores the empty value.
            bitField0_ = (bitField0_ & ~0x00000004);
            serviceSimpleName_ = getDefaultInstance().getServiceSimpleName();
        }
        /**
         * <code>optional string serviceSimpleName = 3;</code>
         */
        private void setServiceSimpleNameBytes(
                ByteString value) {
            // Null bytes refused.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            serviceSimpleName_ = value.toStringUtf8();
        }

        /**
         * iconUrl uses tag 34.
         */
        public static final int ICONURL_FIELD_NUMBER = 4;
        /**
         * Optional; empty until set.
         */
        private String iconUrl_;
        /**
         * <code>optional string iconUrl = 4;</code>
         */
        public boolean hasIconUrl() {
            // Reads bit 0x8.
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * <code>optional string iconUrl = 4;</code>
         */
        public String getIconUrl() {
            // Empty while unset.
            return iconUrl_;
        }
        /**
         * <code>optional string iconUrl = 4;</code>
         */
        public ByteString
        getIconUrlBytes() {
            // Encoded iconUrl.
            return ByteString.copyFromUtf8(iconUrl_);
        }
        /**
         * <code>optional string iconUrl = 4;</code>
         */
        private void setIconUrl(
                String value) {
            // Null refused.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            iconUrl_ = value;
        }
        /**
         * <code>optional string iconUrl = 4;</code>
         */
        private void clearIconUrl() {
            // Restores the empty iconUrl.
            bitField0_ = (bitField0_ & ~0x00000008);
            iconUrl_ = getDefaultInstance().getIconUrl();
        }
        /**
         * <code>optional string iconUrl = 4;</code>
         */
        private void setIconUrlBytes(
                ByteString value) {
            // Null bytes refused.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            iconUrl_ = value.toStringUtf8();
        }

        /**
         * routing uses tag 42.
         */
        public static final int ROUTING_FIELD_NUMBER = 5;
        /**
         * Optional; empty until set.
         */
        private String routing_;
        /** The plug-in's expiry (field 6: 1 expired, 2 about to expire), its days left (7) and its label (8), as the scene page's developer list shows them. */
        private int expireStatus_;
        /**
         * Field 7, tag 56; 0 counts as absent.
         */
        private int remainingDays_;
        /**
         * Field 8, tag 64; 0 counts as absent.
         */
        private int pluginLabel_;

        /**
         * 0 when field 6 was absent or zero.
         */
        public int getExpireStatus() {
            return expireStatus_;
        }

        /**
         * 0 when field 7 was absent or zero.
         */
        public int getRemainingDays() {
            return remainingDays_;
        }

        /**
         * 0 when field 8 was absent or zero.
         */
        public int getPluginLabel() {
            return pluginLabel_;
        }
        /**
         * <code>optional string routing = 5;</code>
         */
        public boolean hasRouting() {
            // Reads bit 0x10.
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * <code>optional string routing = 5;</code>
         */
        public String getRouting() {
            // Empty while unset.
            return routing_;
        }
        /**
         * <code>optional string routing = 5;</code>
         */
        public ByteString
        getRoutingBytes() {
            // Encoded routing.
            return ByteString.copyFromUtf8(routing_);
        }
        /**
         * <code>optional string routing = 5;</code>
         */
        private void setRouting(
                String value) {
            // Null refused.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            routing_ = value;
        }
        /**
         * <code>optional string routing = 5;</code>
         */
        private void clearRouting() {
            // Restores the empty routing.
            bitField0_ = (bitField0_ & ~0x00000010);
            routing_ = getDefaultInstance().getRouting();
        }
        /**
         * <code>optional string routing = 5;</code>
         */
        private void setRoutingBytes(
                ByteString value) {
            // Null bytes refused.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            routing_ = value.toStringUtf8();
        }

        /**
         * Writes the five strings by presence bit, then the three integers when nonzero, then
         * unknown fields.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Field 1 by bit 0x1.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getServiceCode());
            }
            // Field 2 by bit 0x2.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getServiceName());
            }
            // Field 3 by bit 0x4.
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getServiceSimpleName());
            }
            // Field 4 by bit 0x8.
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeString(4, getIconUrl());
            }
            // Field 5 by bit 0x10.
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeString(5, getRouting());
            }
            // writeInt32 sign-extends negatives: a value of -1 in any of these three fields costs
            // 1 tag byte plus 10 varint bytes, 11 in all, while 2 costs 2.
            if (expireStatus_ != 0) output.writeInt32(6, expireStatus_);
            if (remainingDays_ != 0) output.writeInt32(7, remainingDays_);
            if (pluginLabel_ != 0) output.writeInt32(8, pluginLabel_);
            // Unknown fields preserved.
            unknownFields.writeTo(output);
        }

        /**
         * Cached size matching writeTo.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Tag, length, text of serviceCode.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeStringSize(1, getServiceCode());
            }
            // Same for serviceName.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getServiceName());
            }
            // Same for serviceSimpleName.
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeStringSize(3, getServiceSimpleName());
            }
            // Same for iconUrl.
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeStringSize(4, getIconUrl());
            }
            // Same for routing.
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeStringSize(5, getRouting());
            }
            // Example: expireStatus 1 adds computeInt32Size(6, 1) = 2, remainingDays 30 adds 2,
            // and a zero pluginLabel adds nothing.
            if (expireStatus_ != 0) size += CodedOutputStream.computeInt32Size(6, expireStatus_);
            if (remainingDays_ != 0) size += CodedOutputStream.computeInt32Size(7, remainingDays_);
            if (pluginLabel_ != 0) size += CodedOutputStream.computeInt32Size(8, pluginLabel_);
            // Unknown fields included.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }


        /**
         * Parses and requires serviceCode.
         */
        public static DeveloperInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        /**
         * Registry variant.
         */
        public static DeveloperInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Byte-array parse.
         */
        public static DeveloperInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        /**
         * Byte-array parse with registry.
         */
        public static DeveloperInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Whole-stream parse.
         */
        public static DeveloperInfo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        /**
         * Whole-stream parse with registry.
         */
        public static DeveloperInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Length-prefixed parse; null at end of stream.
         */
        public static DeveloperInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        /**
         * Length-prefixed parse with registry.
         */
        public static DeveloperInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * CodedInputStream parse.
         */
        public static DeveloperInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        /**
         * CodedInputStream parse with registry.
         */
        public static DeveloperInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Builder over an empty entry.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * New builder with prototype merged in, including its nonzero integer fields.
         */
        public static Builder newBuilder(DeveloperInfo prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Dispatch for DeveloperInfo; the merge case continues into GET_DEFAULT_INSTANCE after its
         * loop.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Empty instance for builders and parsing.
                    return new DeveloperInfo();
                }
                // Cached verdict answers at once.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // Caller's choice of caching.
                    boolean shouldMemoize = ((Boolean) arg0);
                    // serviceCode is the only requirement.
                    if (!hasServiceCode()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Passed.
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                // No lists to freeze.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                // Builder for toBuilder.
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Merges or compares fields; strings by presence bit.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    DeveloperInfo other = (DeveloperInfo) arg1;
                    serviceCode_ = visitor.visitString(
                            hasServiceCode(), serviceCode_,
                            other.hasServiceCode(), other.serviceCode_);
                    serviceName_ = visitor.visitString(
                            hasServiceName(), serviceName_,
                            other.hasServiceName(), other.serviceName_);
                    serviceSimpleName_ = visitor.visitString(
                            hasServiceSimpleName(), serviceSimpleName_,
                            other.hasServiceSimpleName(), other.serviceSimpleName_);
                    iconUrl_ = visitor.visitString(
                            hasIconUrl(), iconUrl_,
                            other.hasIconUrl(), other.iconUrl_);
                    routing_ = visitor.visitString(
                            hasRouting(), routing_,
                            other.hasRouting(), other.routing_);
                    // Nonzero acts as presence: merging expireStatus 2 with other's 0 keeps 2,
                    // with other's 1 gives 1.
                    expireStatus_ = visitor.visitInt(expireStatus_ != 0, expireStatus_, other.expireStatus_ != 0, other.expireStatus_);
                    remainingDays_ = visitor.visitInt(remainingDays_ != 0, remainingDays_, other.remainingDays_ != 0, other.remainingDays_);
                    pluginLabel_ = visitor.visitInt(pluginLabel_ != 0, pluginLabel_, other.pluginLabel_ != 0, other.pluginLabel_);
                    // Bits combined only when merging; the integer fields have none.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tags into this instance until end of input.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    // One try around the whole loop.
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                // Zero tag ends the loop.
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10, serviceCode.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    serviceCode_ = s;
                                    break;
                                }
                                // Tag 18, serviceName.
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    serviceName_ = s;
                                    break;
                                }
                                // Tag 26, serviceSimpleName.
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    serviceSimpleName_ = s;
                                    break;
                                }
                                // Tag 34, iconUrl.
                                case 34: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000008;
                                    iconUrl_ = s;
                                    break;
                                }
                                // Tag 42, routing.
                                case 42: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000010;
                                    routing_ = s;
                                    break;
                                }
                                // 48 is (6 << 3) | 0, field 6 as a varint.
                                case 48:
                                    expireStatus_ = input.readInt32();
                                    break;
                                // 56 is (7 << 3) | 0, field 7.
                                case 56:
                                    remainingDays_ = input.readInt32();
                                    break;
                                // 64 is (8 << 3) | 0, field 8.
                                case 64:
                                    pluginLabel_ = input.readInt32();
                                    break;
                                // Unknown tags kept; end-group stops the loop.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps with the partial message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // I/O failure becomes a parse failure.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                    // falls through: merging returns the default instance
                }
                // The parsed values are already in this instance when merge reaches here.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Lock-guarded one-time parser creation.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (DeveloperInfo.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    // Shared parser.
                    return PARSER;
                }
            }
            // Any unlisted operation.
            throw new UnsupportedOperationException();
        }


        /**
         * Assigned and frozen in the static block.
         */
        private static final DeveloperInfo DEFAULT_INSTANCE;
        static {
            // Created and frozen when the class loads.
            DEFAULT_INSTANCE = new DeveloperInfo();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * The frozen empty entry.
         */
        public static DeveloperInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Published via volatile write.
         */
        private static volatile Parser<DeveloperInfo> PARSER;

        /**
         * Parser via GET_PARSER.
         */
        public static Parser<DeveloperInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Protobuf type {@code DeveloperInfo}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        DeveloperInfo, Builder> implements
                DeveloperInfoOrBuilder {
            /**
             * Starts from an instance obtained via DEFAULT_INSTANCE.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>required string serviceCode = 1;</code>
             */
            public boolean hasServiceCode() {
                // Presence of serviceCode.
                return instance.hasServiceCode();
            }
            /**
             * <code>required string serviceCode = 1;</code>
             */
            public String getServiceCode() {
                // Current serviceCode.
                return instance.getServiceCode();
            }
            /**
             * <code>required string serviceCode = 1;</code>
             */
            public ByteString
            getServiceCodeBytes() {
                // Encoded serviceCode.
                return instance.getServiceCodeBytes();
            }
            /**
             * <code>required string serviceCode = 1;</code>
             */
            public Builder setServiceCode(
                    String value) {
                // Copy first, then set serviceCode.
                copyOnWrite();
                instance.setServiceCode(value);
                return this;
            }
            /**
             * <code>required string serviceCode = 1;</code>
             */
            public Builder clearServiceCode() {
                // Copy first, then clear; build() then fails.
                copyOnWrite();
                instance.clearServiceCode();
                return this;
            }
            /**
             * <code>required string serviceCode = 1;</code>
             */
            public Builder setServiceCodeBytes(
                    ByteString value) {
                // Copy first, then decode and store serviceCode.
                copyOnWrite();
                instance.setServiceCodeBytes(value);
                return this;
            }

            /**
             * <code>optional string serviceName = 2;</code>
             */
            public boolean hasServiceName() {
                // Presence of serviceName.
                return instance.hasServiceName();
            }
            /**
             * <code>optional string serviceName = 2;</code>
             */
            public String getServiceName() {
                // Current serviceName.
                return instance.getServiceName();
            }
            /**
             * <code>optional string serviceName = 2;</code>
             */
            public ByteString
            getServiceNameBytes() {
                // Encoded serviceName.
                return instance.getServiceNameBytes();
            }
            /**
             * <code>optional string serviceName = 2;</code>
             */
            public Builder setServiceName(
                    String value) {
                // Copy first, then set serviceName.
                copyOnWrite();
                instance.setServiceName(value);
                return this;
            }
            /**
             * <code>optional string serviceName = 2;</code>
             */
            public Builder clearServiceName() {
                // Copy first, then clear serviceName.
                copyOnWrite();
                instance.clearServiceName();
                return this;
            }
            /**
             * <code>optional string serviceName = 2;</code>
             */
            public Builder setServiceNameBytes(
                    ByteString value) {
                // Copy first, then decode and store serviceName.
                copyOnWrite();
                instance.setServiceNameBytes(value);
                return this;
            }

            /**
             * <code>optional string serviceSimpleName = 3;</code>
             */
            public boolean hasServiceSimpleName() {
                // Presence of serviceSimpleName.
                return instance.hasServiceSimpleName();
            }
            /**
             * <code>optional string serviceSimpleName = 3;</code>
             */
            public String getServiceSimpleName() {
                // Current serviceSimpleName.
                return instance.getServiceSimpleName();
            }
            /**
             * <code>optional string serviceSimpleName = 3;</code>
             */
            public ByteString
            getServiceSimpleNameBytes() {
                // Encoded serviceSimpleName.
                return instance.getServiceSimpleNameBytes();
            }
            /**
             * <code>optional string serviceSimpleName = 3;</code>
             */
            public Builder setServiceSimpleName(
                    String value) {
                // Copy first, then set serviceSimpleName.
                copyOnWrite();
                instance.setServiceSimpleName(value);
                return this;
            }
            /**
             * <code>optional string serviceSimpleName = 3;</code>
             */
            public Builder clearServiceSimpleName() {
                // Copy first, then clear serviceSimpleName.
                copyOnWrite();
                instance.clearServiceSimpleName();
                return this;
            }
            /**
             * <code>optional string serviceSimpleName = 3;</code>
             */
            public Builder setServiceSimpleNameBytes(
                    ByteString value) {
                // Copy first, then decode and store serviceSimpleName.
                copyOnWrite();
                instance.setServiceSimpleNameBytes(value);
                return this;
            }

            /**
             * <code>optional string iconUrl = 4;</code>
             */
            public boolean hasIconUrl() {
                // Presence of iconUrl.
                return instance.hasIconUrl();
            }
            /**
             * <code>optional string iconUrl = 4;</code>
             */
            public String getIconUrl() {
                // Current iconUrl.
                return instance.getIconUrl();
            }
            /**
             * <code>optional string iconUrl = 4;</code>
             */
            public ByteString
            getIconUrlBytes() {
                // Encoded iconUrl.
                return instance.getIconUrlBytes();
            }
            /**
             * <code>optional string iconUrl = 4;</code>
             */
            public Builder setIconUrl(
                    String value) {
                // Copy first, then set iconUrl.
                copyOnWrite();
                instance.setIconUrl(value);
                return this;
            }
            /**
             * <code>optional string iconUrl = 4;</code>
             */
            public Builder clearIconUrl() {
                // Copy first, then clear iconUrl.
                copyOnWrite();
                instance.clearIconUrl();
                return this;
            }
            /**
             * <code>optional string iconUrl = 4;</code>
             */
            public Builder setIconUrlBytes(
                    ByteString value) {
                // Copy first, then decode and store iconUrl.
                copyOnWrite();
                instance.setIconUrlBytes(value);
                return this;
            }

            /**
             * <code>optional string routing = 5;</code>
             */
            public boolean hasRouting() {
                // Presence of routing.
                return instance.hasRouting();
            }
            /**
             * <code>optional string routing = 5;</code>
             */
            public String getRouting() {
                // Current routing.
                return instance.getRouting();
            }
            /**
             * <code>optional string routing = 5;</code>
             */
            public ByteString
            getRoutingBytes() {
                // Encoded routing.
                return instance.getRoutingBytes();
            }
            /**
             * <code>optional string routing = 5;</code>
             */
            public Builder setRouting(
                    String value) {
                // Copy first, then set routing.
                copyOnWrite();
                instance.setRouting(value);
                return this;
            }
            /**
             * <code>optional string routing = 5;</code>
             */
            public Builder clearRouting() {
                // Copy first, then clear routing.
                copyOnWrite();
                instance.clearRouting();
                return this;
            }
            /**
             * <code>optional string routing = 5;</code>
             */
            public Builder setRoutingBytes(
                    ByteString value) {
                // Copy first, then decode and store routing.
                copyOnWrite();
                instance.setRoutingBytes(value);
                return this;
            }
        }

    }

    /**
     * 扫码请求消息: the scanned text (field 1) and the screen it was scanned from (field 2).
     * Written here from its caller, the home scan's ScannerViewModel; both fields are optional strings.
     */
    public static final class JMScanReq extends GeneratedMessageLite<JMScanReq, JMScanReq.Builder> {
        /**
         * Created inline and frozen by the static block below.
         */
        private static final JMScanReq DEFAULT_INSTANCE = new JMScanReq();
        /**
         * Created on first request in GET_PARSER.
         */
        private static volatile Parser<JMScanReq> PARSER;
        /**
         * Bit 0x1 marks content, bit 0x2 marks from; there are no has methods, so presence is read
         * only inside this class.
         */
        private int bitField0_;
        /**
         * Empty until set; the Builder refuses null.
         */
        private String content_ = "";
        /**
         * Empty until set; the Builder refuses null.
         */
        private String from_ = "";

        static {
            // Freezes the default instance.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Private; instances come through the parser or the Builder.
         */
        private JMScanReq() {
        }

        /**
         * Empty when content was never set.
         */
        public String getContent() {
            return content_;
        }

        /**
         * Empty when from was never set.
         */
        public String getFrom() {
            return from_;
        }

        /**
         * Writes content then from when their bits are set, then unknown fields; content "q" alone
         * gives 0A 01 71, three bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Nonzero after masking means bit 0x1 is set.
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeString(1, content_);
            }
            // Nonzero after masking means bit 0x2 is set.
            if ((bitField0_ & 0x00000002) != 0) {
                output.writeString(2, from_);
            }
            // Unknown fields preserved.
            unknownFields.writeTo(output);
        }

        /**
         * Cached size matching writeTo.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;
            size = 0;
            if ((bitField0_ & 0x00000001) != 0) {
                // Tag, length, text of content.
                size += CodedOutputStream.computeStringSize(1, content_);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                // Same for from.
                size += CodedOutputStream.computeStringSize(2, from_);
            }
            // Unknown fields included.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * The one parse entry point; no field is required, so only malformed bytes make it throw.
         */
        public static JMScanReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Builder over an empty request.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Dispatch for JMScanReq; breaking cases share the final return of DEFAULT_INSTANCE.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    // Empty instance for builders and parsing.
                    return new JMScanReq();
                case IS_INITIALIZED:
                    // Nothing is required, so every instance passes.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // No lists to freeze.
                    return null;
                case NEW_BUILDER:
                    // Builder for toBuilder.
                    return new Builder();
                case VISIT: {
                    // Merges or compares the two strings, reading presence straight from the
                    // masks.
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    JMScanReq other = (JMScanReq) arg1;
                    content_ = visitor.visitString((bitField0_ & 0x00000001) != 0, content_,
                            (other.bitField0_ & 0x00000001) != 0, other.content_);
                    from_ = visitor.visitString((bitField0_ & 0x00000002) != 0, from_,
                            (other.bitField0_ & 0x00000002) != 0, other.from_);
                    // Bits combined only when merging.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tags into this instance; arg1 is not read because there are no nested
                // messages.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                // Zero tag ends the loop.
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10, content; the bit is set before the string is read.
                                case 10:
                                    bitField0_ |= 0x00000001;
                                    content_ = input.readString();
                                    break;
                                // Tag 18, from.
                                case 18:
                                    bitField0_ |= 0x00000002;
                                    from_ = input.readString();
                                    break;
                                // Unknown tags kept; end-group stops the loop.
                                default:
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps with the partial message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // I/O failure becomes a parse failure.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Leaves the switch for the shared return.
                    break;
                }
                // Falls to the shared return.
                case GET_DEFAULT_INSTANCE:
                    break;
                // Lock-guarded one-time parser creation.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (JMScanReq.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                // Any unlisted operation.
                default:
                    throw new UnsupportedOperationException();
            }
            // Shared exit returning the default instance.
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder that writes the instance's private fields directly, which the enclosing class's
         * access rules allow.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<JMScanReq, Builder> {
            /**
             * Starts from an instance obtained via DEFAULT_INSTANCE.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Null is checked before copyOnWrite, so a rejected call leaves the builder untouched.
             */
            public Builder setContent(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Copies the instance if build() already shared it, so the bit and value below
                // land on an unshared object.
                copyOnWrite();
                instance.bitField0_ |= 0x00000001;
                instance.content_ = value;
                return this;
            }

            /**
             * Same pattern for from: check, copy, then set bit 0x2 and the value.
             */
            public Builder setFrom(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Copy first so a previously built request keeps its from.
                copyOnWrite();
                instance.bitField0_ |= 0x00000002;
                instance.from_ = value;
                return this;
            }
        }
    }
  /** The developers of a category (cmd 5000004, DeveloperInfoCache): categoryCode 1. */
  public static final class DeveloperInfoReq extends com.google.protobuf.GeneratedMessageLite<DeveloperInfoReq, DeveloperInfoReq.Builder> {
    /**
     * Created inline and frozen by the static block at the end of the class.
     */
    private static final DeveloperInfoReq DEFAULT_INSTANCE = new DeveloperInfoReq();
    /**
     * Created on first request in GET_PARSER.
     */
    private static volatile com.google.protobuf.Parser<DeveloperInfoReq> PARSER;
    /**
     * No presence bit: the empty string counts as absent and is not written.
     */
    private String categoryCode_ = "";
    /**
     * Private; instances come through the parser or the Builder.
     */
    private DeveloperInfoReq() {}
    /**
     * Empty when the code was absent or empty on the wire.
     */
    public String getCategoryCode() { return categoryCode_; }
    /**
     * Skips field 1 when the code is empty, so a request built with setCategoryCode("") serializes
     * to zero bytes.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if (!categoryCode_.isEmpty()) output.writeString(1, categoryCode_);
      unknownFields.writeTo(output);
    }
    /**
     * Cached size; categoryCode "ab" gives 1 + 1 + 2 = 4.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if (!categoryCode_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, categoryCode_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    /**
     * The one parse entry point; no field is required.
     */
    public static DeveloperInfoReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    /**
     * Parser via GET_PARSER.
     */
    public static com.google.protobuf.Parser<DeveloperInfoReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
    /**
     * The frozen request with an empty code.
     */
    public static DeveloperInfoReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    /**
     * Builder over an empty request.
     */
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    /**
     * Builder that writes categoryCode_ directly after copyOnWrite.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<DeveloperInfoReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      /**
       * Rejects null before copying, then stores the value; there is no bit to set.
       */
      public Builder setCategoryCode(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.categoryCode_ = value; return this; }
    }
    /**
     * Dispatch for DeveloperInfoReq; breaking cases share the final return of DEFAULT_INSTANCE.
     */
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new DeveloperInfoReq();
        // Nothing is required, so every instance passes.
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          // No lists to freeze.
          return null;
        // Builder for toBuilder.
        case NEW_BUILDER: return new Builder();
        // Uses non-emptiness as presence: merging "a" with other's "" keeps "a", with other's "b"
        // gives "b".
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          DeveloperInfoReq other = (DeveloperInfoReq) arg1;
          categoryCode_ = visitor.visitString(!categoryCode_.isEmpty(), categoryCode_, !other.categoryCode_.isEmpty(), other.categoryCode_);
          return this;
        }
        // Reads tags into this instance; the registry is taken but not used, there being no nested
        // messages.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite registry = (com.google.protobuf.ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              // Zero tag ends the loop.
              if (tag == 0) {
                done = true;
              } else if (tag == 10) {
                // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed UTF-8
                // instead of substituting characters.
                categoryCode_ = input.readStringRequireUtf8();
              } else if (!parseUnknownField(tag, input)) {
                // parseUnknownField returning false, on an end-group tag, ends the loop.
                done = true;
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // Wraps with the partial message.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              // I/O failure becomes a parse failure.
              throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
          // Leaves the switch for the shared return.
          break;
        }
        // Falls to the shared return.
        case GET_DEFAULT_INSTANCE: break;
        // Lock-guarded one-time parser creation.
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (DeveloperInfoReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        // Any unlisted operation.
        default: throw new UnsupportedOperationException();
      }
      // Shared exit returning the default instance.
      return DEFAULT_INSTANCE;
    }
    static { DEFAULT_INSTANCE.makeImmutable(); }
  }

  /** A category with its developers (cmd 5000004): code 1 (1 success), desc 2, category 3. */
  public static final class DeveloperInfoResp extends com.google.protobuf.GeneratedMessageLite<DeveloperInfoResp, DeveloperInfoResp.Builder> {
    /**
     * Created inline and frozen by the static block at the end of the class.
     */
    private static final DeveloperInfoResp DEFAULT_INSTANCE = new DeveloperInfoResp();
    /**
     * Created on first request in GET_PARSER.
     */
    private static volatile com.google.protobuf.Parser<DeveloperInfoResp> PARSER;
    /**
     * No presence bit: 0 counts as absent and is not written.
     */
    private int code_;
    /**
     * Empty counts as absent.
     */
    private String desc_ = "";
    /**
     * Null means no category was received or set.
     */
    private Category category_;
    /**
     * Private; instances come through the parser or the Builder.
     */
    private DeveloperInfoResp() {}
    /**
     * 0 when the code was absent or zero.
     */
    public int getCode() { return code_; }
    /**
     * Empty when desc was absent.
     */
    public String getDesc() { return desc_; }
    /**
     * Substitutes Category's frozen default instance for null, so callers get an object with empty
     * fields rather than null.
     */
    public Category getCategory() { return category_ == null ? Category.getDefaultInstance() : category_; }
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      // writeInt32 sign-extends negatives, so a code of -1 costs 11 bytes while 1 costs 2.
      if (code_ != 0) output.writeInt32(1, code_);
      // desc is skipped when empty.
      if (!desc_.isEmpty()) output.writeString(2, desc_);
      // The nested Category is written only when category_ is set, with tag 26 and a length
      // prefix.
      if (category_ != null) output.writeMessage(3, getCategory());
      // Unknown fields preserved.
      unknownFields.writeTo(output);
    }
    /**
     * Cached size matching writeTo; code 1 and an empty Category give 2 + 2 = 4.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      // Tag plus sign-extended varint.
      if (code_ != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      // Tag, length, text.
      if (!desc_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      // Tag, length prefix and nested size.
      if (category_ != null) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, getCategory());
      // Unknown fields included.
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    /**
     * The one parse entry point.
     */
    public static DeveloperInfoResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    /**
     * Parser via GET_PARSER.
     */
    public static com.google.protobuf.Parser<DeveloperInfoResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
    /**
     * The frozen response with code 0, empty desc and no category.
     */
    public static DeveloperInfoResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    /**
     * Builder over an empty response.
     */
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    /**
     * Builder that writes fields directly after copyOnWrite.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<DeveloperInfoResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      /**
       * Copy first, then store the code; no bit is involved.
       */
      public Builder setCode(int value) { copyOnWrite(); instance.code_ = value; return this; }
      /**
       * Null check, copy, then store desc.
       */
      public Builder setDesc(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.desc_ = value; return this; }
      /**
       * Null check, copy, then store the category reference as given.
       */
      public Builder setCategory(Category value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.category_ = value; return this; }
    }
    /**
     * Dispatch for DeveloperInfoResp; breaking cases share the final return of DEFAULT_INSTANCE.
     */
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new DeveloperInfoResp();
        // The check does not descend into category_, so any nested Category is accepted here.
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          // Nothing is frozen here.
          return null;
        // Builder for toBuilder.
        case NEW_BUILDER: return new Builder();
        // Merges or compares fields, using nonzero and non-empty as presence.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          DeveloperInfoResp other = (DeveloperInfoResp) arg1;
          code_ = visitor.visitInt(code_ != 0, code_, other.code_ != 0, other.code_);
          desc_ = visitor.visitString(!desc_.isEmpty(), desc_, !other.desc_.isEmpty(), other.desc_);
          // visitMessage combines the nested categories; with the merge visitor a null category on
          // this side takes other's.
          category_ = visitor.visitMessage(category_, other.category_);
          return this;
        }
        // Reads tags into this instance until end of input.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite registry = (com.google.protobuf.ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              // Zero tag ends the loop.
              if (tag == 0) {
                done = true;
              } else if (tag == 8) {
                // Tag 8 is field 1 as a varint.
                code_ = input.readInt32();
              } else if (tag == 18) {
                // Tag 18; malformed UTF-8 makes readStringRequireUtf8 throw.
                desc_ = input.readStringRequireUtf8();
              } else if (tag == 26) {
                // Tag 26 parses one Category; a second occurrence replaces the first rather than
                // merging into it.
                category_ = input.readMessage(Category.parser(), registry);
              } else if (!parseUnknownField(tag, input)) {
                // parseUnknownField returning false ends the loop.
                done = true;
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // Wraps with the partial message.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              // I/O failure becomes a parse failure.
              throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
          // Leaves the switch for the shared return.
          break;
        }
        // Falls to the shared return.
        case GET_DEFAULT_INSTANCE: break;
        // Lock-guarded one-time parser creation.
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (DeveloperInfoResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        // Any unlisted operation.
        default: throw new UnsupportedOperationException();
      }
      // Shared exit returning the default instance.
      return DEFAULT_INSTANCE;
    }
    static { DEFAULT_INSTANCE.makeImmutable(); }
  }
}
