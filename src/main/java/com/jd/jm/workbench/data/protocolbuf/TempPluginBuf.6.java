package com.jd.jm.workbench.data.protocolbuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

/**
 * This holds the GroupType enum and the ServiceInfo message. A ServiceInfo can nest child
 * ServiceInfo messages under field 18.
 */
public final class TempPluginBuf {

    public enum GroupType implements com.google.protobuf.Internal.EnumLite {
        SERVICE(1),
        DIR(2),
        ;

        /**
         * These constants must equal the numbers passed to the enum constructors, since both serve
         * as wire values.
         */
        public static final int SERVICE_VALUE = 1;
        public static final int DIR_VALUE = 2;

        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static GroupType valueOf(int value) {
            // This is the same lookup as forNumber, including null for unknown numbers.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static GroupType forNumber(int value) {
            // Any number without an entry, such as 0 or 3, yields null, and callers must handle
            // that.
            switch (value) {
                case 1:
                    return SERVICE;
                case 2:
                    return DIR;
                default:
                    return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<GroupType>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * This maps wire numbers to constants through forNumber, so unknown numbers give null here
         * as well.
         */
        private static final com.google.protobuf.Internal.EnumLiteMap<
                GroupType> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<GroupType>() {
                    @Override
                    public GroupType findValueByNumber(int number) {
                        return GroupType.forNumber(number);
                    }
                };

        private final int value;

        private GroupType(int value) {
            this.value = value;
        }
    }

    /**
     * Protobuf type {@code ServiceInfo}
     */
    public static final class ServiceInfo extends
            GeneratedMessageLite<
                    ServiceInfo, ServiceInfo.Builder> implements
            ServiceInfoOrBuilder {
        /**
         * This is the shared prototype for every parseFrom and newBuilder call. It must not be
         * modified, since every parse starts from it.
         */
        private static final ServiceInfo DEFAULT_INSTANCE = new ServiceInfo();
        /**
         * Each optional field has one presence bit, bit (n - 1) for field number n. Field 1 is
         * 0x00000001 and field 17 (type) is 0x00010000. Field 18 is repeated and has no bit.
         */
        private int bitField0_;
        private int categoryIndex_;
        private boolean displayNewLogo_;
        private boolean display_;
        private int expireStatus_;
        private int isExpired_;
        private boolean isPromotion_;
        private int remainingDays_;
        private int sort_;
        /**
         * String fields start as the empty string rather than null.
         */
        private String serviceCode_ = "";
        private String serviceName_ = "";
        private String serviceSimpleName_ = "";
        private String versionCode_ = "";
        /**
         * type_ starts at 1 (SERVICE), which matches the fallback in getType.
         */
        private int type_ = 1;
        private com.google.protobuf.Internal.ProtobufList<ServiceInfo> serviceInfoList_ = GeneratedMessageLite.emptyProtobufList();

        @Override
        public GroupType getType() {
            // Numbers with no GroupType entry fall back to SERVICE instead of returning null.
            // Because type_ starts at 1, an unset field also reads as SERVICE, so use hasType to
            // tell the two apart.
            GroupType result = GroupType.forNumber(type_);
            return result == null ? GroupType.SERVICE : result;
        }

        @Override
        public boolean hasType() {
            return ((bitField0_ & 0x00010000) == 0x00010000);
        }

        @Override
        public boolean hasServiceCode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public String getServiceCode() {
            return serviceCode_;
        }

        @Override
        public ByteString
        getServiceCodeBytes() {
            // The string is encoded on every call, so each call builds a new ByteString.
            return ByteString.copyFromUtf8(serviceCode_);
        }

        @Override
        public boolean hasServiceName() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public String getServiceName() {
            return serviceName_;
        }

        @Override
        public ByteString
        getServiceNameBytes() {
            return ByteString.copyFromUtf8(serviceName_);
        }

        @Override
        public boolean hasServiceSimpleName() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public String getServiceSimpleName() {
            return serviceSimpleName_;
        }

        @Override
        public ByteString
        getServiceSimpleNameBytes() {
            return ByteString.copyFromUtf8(serviceSimpleName_);
        }

        @Override
        public boolean hasVersionCode() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        @Override
        public String getVersionCode() {
            return versionCode_;
        }

        @Override
        public ByteString
        getVersionCodeBytes() {
            return ByteString.copyFromUtf8(versionCode_);
        }

        @Override
        public boolean hasIconUrl() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        @Override
        public boolean hasCategoryCode() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        @Override
        public boolean hasCategoryName() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        @Override
        public boolean hasCategoryIndex() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        @Override
        public boolean hasIsExpired() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }

        @Override
        public boolean hasIsPromotion() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }

        @Override
        public boolean hasSort() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }

        @Override
        public int getSort() {
            return sort_;
        }

        @Override
        public boolean hasDisplay() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }

        @Override
        public boolean hasDisplayNewLogo() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }

        @Override
        public boolean hasPluginPosition() {
            return ((bitField0_ & 0x00002000) == 0x00002000);
        }

        @Override
        public boolean hasExpireStatus() {
            return ((bitField0_ & 0x00004000) == 0x00004000);
        }

        @Override
        public boolean hasRemainingDays() {
            return ((bitField0_ & 0x00008000) == 0x00008000);
        }

        @Override
        public List<ServiceInfo> getServiceInfoListList() {
            // This returns the backing list itself, not a copy.
            return serviceInfoList_;
        }

        public List<? extends ServiceInfoOrBuilder>
        getServiceInfoListOrBuilderList() {
            return serviceInfoList_;
        }

        @Override
        public int getServiceInfoListCount() {
            return serviceInfoList_.size();
        }

        @Override
        public ServiceInfo getServiceInfoList(int index) {
            return serviceInfoList_.get(index);
        }

        public ServiceInfoOrBuilder getServiceInfoListOrBuilder(
                int index) {
            return serviceInfoList_.get(index);
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fields are written in ascending field number, each only when its presence bit is
            // set. A field marked present is written even if it holds its default value.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getServiceCode());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getServiceName());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getServiceSimpleName());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeString(4, getVersionCode());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeString(5, getIconUrl());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeString(6, getCategoryCode());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeString(7, getCategoryName());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                // Int fields go out as unsigned varints. A negative value is written as its 32-bit
                // two's complement pattern and takes 5 bytes.
                output.writeUInt32(8, categoryIndex_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeUInt32(9, isExpired_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeBool(10, isPromotion_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.writeUInt32(11, sort_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.writeBool(12, display_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                output.writeBool(13, displayNewLogo_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                output.writeString(14, getPluginPosition());
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                output.writeUInt32(15, expireStatus_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                output.writeUInt32(16, remainingDays_);
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                output.writeEnum(17, type_);
            }
            // Field 18 writes one tagged, length-prefixed message per element, in list order, and
            // an empty list writes nothing. Unknown fields go last so data this class doesn't
            // recognise survives a parse-and-write round trip.
            for (int i = 0; i < serviceInfoList_.size(); i++) {
                output.writeMessage(18, serviceInfoList_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // The size is cached after the first call, and -1 means it hasn't been computed yet.
            // Each condition below must match the one in writeTo for the same field, or the cached
            // size will disagree with the bytes actually written.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeStringSize(1, getServiceCode());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getServiceName());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeStringSize(3, getServiceSimpleName());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeStringSize(4, getVersionCode());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeStringSize(5, getIconUrl());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeStringSize(6, getCategoryCode());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeStringSize(7, getCategoryName());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeUInt32Size(8, categoryIndex_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream
                        .computeUInt32Size(9, isExpired_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream
                        .computeBoolSize(10, isPromotion_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                // A tag for fields 1 to 15 takes one byte, so sort_ = 300 costs 1 tag byte plus 2
                // varint bytes, 3 bytes in all.
                size += CodedOutputStream
                        .computeUInt32Size(11, sort_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += CodedOutputStream
                        .computeBoolSize(12, display_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += CodedOutputStream
                        .computeBoolSize(13, displayNewLogo_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                size += CodedOutputStream
                        .computeStringSize(14, getPluginPosition());
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                size += CodedOutputStream
                        .computeUInt32Size(15, expireStatus_);
            }
            // From field 16 on the tag needs two bytes, so remainingDays_ = 5 costs 3 bytes, not
            // 2.
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                size += CodedOutputStream
                        .computeUInt32Size(16, remainingDays_);
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                size += CodedOutputStream
                        .computeEnumSize(17, type_);
            }
            for (int i = 0; i < serviceInfoList_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(18, serviceInfoList_.get(i));
            }
            // Unknown fields are counted here because writeTo emits them too.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private void addServiceInfoList(
                int index, ServiceInfo value) {
            // A null element is rejected here, before the list is made mutable or changed.
            Objects.requireNonNull(value);
            // The list starts as the shared empty list from emptyProtobufList, which can't be
            // added to. It has to be made mutable before any insert.
            ensureServiceInfoListIsMutable();
            // The index must lie between 0 and the current size inclusive, or the list throws
            // IndexOutOfBoundsException.
            serviceInfoList_.add(index, value);
        }

        private void addServiceInfoList(
                Builder builderForValue) {
            ensureServiceInfoListIsMutable();
            // There is no explicit null check here, so a null builder fails with
            // NullPointerException on the build call.
            serviceInfoList_.add(builderForValue.build());
        }

        private void addServiceInfoList(
                int index, Builder builderForValue) {
            ensureServiceInfoListIsMutable();
            serviceInfoList_.add(index, builderForValue.build());
        }

        private void setServiceInfoList(
                int index, Builder builderForValue) {
            ensureServiceInfoListIsMutable();
            // This replaces an existing element, so the index must be below the current size.
            serviceInfoList_.set(index, builderForValue.build());
        }

        public static ServiceInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Parsing starts from DEFAULT_INSTANCE, and malformed bytes raise
            // InvalidProtocolBufferException.
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ServiceInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceInfo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ServiceInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ServiceInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // This reads a varint length prefix and then exactly that many bytes, so several
            // messages can follow each other in one stream. It returns null when the stream is
            // already at its end.
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ServiceInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ServiceInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder(ServiceInfo prototype) {
            // This starts from the default instance and merges the prototype in. Set fields are
            // copied over, and the prototype's list entries are appended to an empty list.
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        // Static accessors through which the builder reaches the private mutators.

        static void accessSetCategoryIndex(ServiceInfo info, int value) {
            info.setCategoryIndex(value);
        }

        static void accessSetCategoryName(ServiceInfo info, String value) {
            info.setCategoryName(value);
        }

        static void accessSetCategoryNameBytes(ServiceInfo info, ByteString value) {
            info.setCategoryNameBytes(value);
        }

        static void accessSetDisplay(ServiceInfo info, boolean value) {
            info.setDisplay(value);
        }

        static void accessSetDisplayNewLogo(ServiceInfo info, boolean value) {
            info.setDisplayNewLogo(value);
        }

        static void accessSetExpireStatus(ServiceInfo info, int value) {
            info.setExpireStatus(value);
        }

        static void accessSetIconUrl(ServiceInfo info, String value) {
            info.setIconUrl(value);
        }

        static void accessSetIconUrlBytes(ServiceInfo info, ByteString value) {
            info.setIconUrlBytes(value);
        }

        static void accessSetIsExpired(ServiceInfo info, int value) {
            info.setIsExpired(value);
        }

        static void accessSetIsPromotion(ServiceInfo info, boolean value) {
            info.setIsPromotion(value);
        }

        static void accessSetPluginPosition(ServiceInfo info, String value) {
            info.setPluginPosition(value);
        }

        static void accessSetPluginPositionBytes(ServiceInfo info, ByteString value) {
            info.setPluginPositionBytes(value);
        }

        static void accessSetRemainingDays(ServiceInfo info, int value) {
            info.setRemainingDays(value);
        }

        static void accessSetServiceCode(ServiceInfo info, String value) {
            info.setServiceCode(value);
        }

        static void accessSetServiceCodeBytes(ServiceInfo info, ByteString value) {
            info.setServiceCodeBytes(value);
        }

        static void accessSetServiceInfoListBuilder(ServiceInfo info, int index, Builder builderForValue) {
            info.setServiceInfoList(index, builderForValue);
        }

        static void accessSetServiceInfoList(ServiceInfo info, int index, ServiceInfo value) {
            info.setServiceInfoList(index, value);
        }

        static void accessSetServiceName(ServiceInfo info, String value) {
            info.setServiceName(value);
        }

        static void accessSetServiceNameBytes(ServiceInfo info, ByteString value) {
            info.setServiceNameBytes(value);
        }

        static void accessSetServiceSimpleName(ServiceInfo info, String value) {
            info.setServiceSimpleName(value);
        }

        static void accessSetServiceSimpleNameBytes(ServiceInfo info, ByteString value) {
            info.setServiceSimpleNameBytes(value);
        }

        static void accessSetSort(ServiceInfo info, int value) {
            info.setSort(value);
        }

        static void accessSetType(ServiceInfo info, GroupType value) {
            info.setType(value);
        }

        static void accessSetVersionCode(ServiceInfo info, String value) {
            info.setVersionCode(value);
        }

        static void accessSetVersionCodeBytes(ServiceInfo info, ByteString value) {
            info.setVersionCodeBytes(value);
        }

        /**
         * This returns the shared parse prototype. Changing it through the accessors above would
         * change every later parse and every newBuilder result.
         */
        static ServiceInfo accessDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * This takes a raw Iterable, so element types aren't checked at compile time.
         */
        static void accessAddAllServiceInfoList(ServiceInfo info, Iterable values) {
            info.addAllServiceInfoList(values);
        }

        static void accessAddServiceInfoListBuilderAt(ServiceInfo info, int index, Builder builderForValue) {
            info.addServiceInfoList(index, builderForValue);
        }

        static void accessAddServiceInfoListAt(ServiceInfo info, int index, ServiceInfo value) {
            info.addServiceInfoList(index, value);
        }

        static void accessAddServiceInfoListBuilder(ServiceInfo info, Builder builderForValue) {
            info.addServiceInfoList(builderForValue);
        }

        static void accessAddServiceInfoList(ServiceInfo info, ServiceInfo value) {
            info.addServiceInfoList(value);
        }

        static void accessClearCategoryCode(ServiceInfo info) {
            info.clearCategoryCode();
        }

        static void accessClearCategoryIndex(ServiceInfo info) {
            info.clearCategoryIndex();
        }

        static void accessClearCategoryName(ServiceInfo info) {
            info.clearCategoryName();
        }

        static void accessClearDisplay(ServiceInfo info) {
            info.clearDisplay();
        }

        static void accessClearDisplayNewLogo(ServiceInfo info) {
            info.clearDisplayNewLogo();
        }

        static void accessClearExpireStatus(ServiceInfo info) {
            info.clearExpireStatus();
        }

        static void accessClearIconUrl(ServiceInfo info) {
            info.clearIconUrl();
        }

        static void accessClearIsExpired(ServiceInfo info) {
            info.clearIsExpired();
        }

        static void accessClearIsPromotion(ServiceInfo info) {
            info.clearIsPromotion();
        }

        static void accessClearPluginPosition(ServiceInfo info) {
            info.clearPluginPosition();
        }

        static void accessClearRemainingDays(ServiceInfo info) {
            info.clearRemainingDays();
        }

        static void accessClearServiceCode(ServiceInfo info) {
            info.clearServiceCode();
        }

        static void accessClearServiceInfoList(ServiceInfo info) {
            info.clearServiceInfoList();
        }

        static void accessClearServiceName(ServiceInfo info) {
            info.clearServiceName();
        }

        static void accessClearServiceSimpleName(ServiceInfo info) {
            info.clearServiceSimpleName();
        }

        static void accessClearSort(ServiceInfo info) {
            info.clearSort();
        }

        static void accessClearType(ServiceInfo info) {
            info.clearType();
        }

        static void accessClearVersionCode(ServiceInfo info) {
            info.clearVersionCode();
        }

        static void accessRemoveServiceInfoList(ServiceInfo info, int index) {
            info.removeServiceInfoList(index);
        }

        static void accessSetCategoryCode(ServiceInfo info, String value) {
            info.setCategoryCode(value);
        }

        static void accessSetCategoryCodeBytes(ServiceInfo info, ByteString value) {
            info.setCategoryCodeBytes(value);
        }
    }
}
