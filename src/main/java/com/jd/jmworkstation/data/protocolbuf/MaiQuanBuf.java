package com.jd.jmworkstation.data.protocolbuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 麦圈 protocolbuf 请求响应体
 */
public final class MaiQuanBuf {
    private MaiQuanBuf() {
    }

    public static void registerAllExtensions( ExtensionRegistry registry ) {
    }

    /**
     * Protobuf type {@code MaiQuanContentReq}
     */
    public static final class MaiQuanContentReq extends GeneratedMessage implements MaiQuanContentReqOrBuilder {
        // Use MaiQuanContentReq.newBuilder() to construct.
        private MaiQuanContentReq( GeneratedMessage.Builder<?> builder ){
            super( builder );
            this.unknownFields = builder.getUnknownFields();
        }
        private MaiQuanContentReq( boolean noInit ){
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }
        private static final MaiQuanContentReq defaultInstance;
        public static MaiQuanContentReq getDefaultInstance(){
            return defaultInstance;
        }
        
        public MaiQuanContentReq getDefaultInstanceForType(){
            return defaultInstance;
        }
        
        private final UnknownFieldSet unknownFields;
        @Override
        public final UnknownFieldSet getUnknownFields(){
            return this.unknownFields;
        }
        private MaiQuanContentReq( CodedInputStream input , ExtensionRegistryLite extensionRegistry )
                throws InvalidProtocolBufferException{
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try{
                boolean done = false;
                while( !done ){
                    int tag = input.readTag();
                    switch( tag ){
                        case 0:
                            done = true;
                            break;
                        default:{
                            if( !parseUnknownField( input , unknownFields , extensionRegistry , tag ) ){
                                done = true;
                            }
                            break;
                        }
                        case 8:{
                            this.bitField0_ |= 0x00000001;
                            this.menuId_ = input.readUInt32();
                            break;
                        }
                        case 18:{
                            ByteString bs = input.readBytes();
                            this.bitField0_ |= 0x00000002;
                            this.menuName_ = bs;
                            break;
                        }
                        case 26:{
                            ByteString bs = input.readBytes();
                            this.bitField0_ |= 0x00000004;
                            this.venderId_ = bs;
                            break;
                        }
                        case 34:{
                            ByteString bs = input.readBytes();
                            this.bitField0_ |= 0x00000008;
                            this.pin_ = bs;
                            break;
                        }
                        case 42:{
                            ByteString bs = input.readBytes();
                            this.bitField0_ |= 0x00000010;
                            this.platform_ = bs;
                            break;
                        }
                        case 50:{
                            MaiQuanPage.Builder subBuilder = null;
                            if( ( this.bitField0_ & 0x00000020 ) == 0x00000020 ){
                                subBuilder = this.page_.toBuilder();
                            }
                            this.page_ = input.readMessage( MaiQuanPage.PARSER , extensionRegistry );
                            if( subBuilder != null ){
                                subBuilder.mergeFrom( this.page_ );
                                this.page_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 0x00000020;
                            break;
                        }
                    }
                }
            } catch( InvalidProtocolBufferException e ){
                e.setUnfinishedMessage( this );
                throw e;
            } catch( IOException e ){
                throw new InvalidProtocolBufferException( e.getMessage() ).setUnfinishedMessage( this );
            } finally{
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        
        public static final Descriptors.Descriptor getDescriptor(){
            return MaiQuanBuf.internal_static_MaiQuanContentReq_descriptor;
        }
        
        protected FieldAccessorTable internalGetFieldAccessorTable(){
            return MaiQuanBuf.internal_static_MaiQuanContentReq_fieldAccessorTable
                    .ensureFieldAccessorsInitialized( MaiQuanContentReq.class , Builder.class );
        }
        public static Parser<MaiQuanContentReq> PARSER = new AbstractParser<MaiQuanContentReq>(){
            public MaiQuanContentReq parsePartialFrom( CodedInputStream input , ExtensionRegistryLite extensionRegistry )
                    throws InvalidProtocolBufferException{
                return new MaiQuanContentReq( input , extensionRegistry );
            }
        };
        
        public Parser<MaiQuanContentReq> getParserForType(){
            return PARSER;
        }
        
        private int bitField0_;
                // required uint32 menuId = 1;
        public static final int MENUID_FIELD_NUMBER = 1;
        private int menuId_;
        /**
         * <code>required uint32 menuId = 1;</code>
         */
        public boolean hasMenuId(){
            return ( ( this.bitField0_ & 0x00000001 ) == 0x00000001 );
        }
        /**
         * <code>required uint32 menuId = 1;</code>
         */
        public int getMenuId(){
            return this.menuId_;
        }
        
                // required string menuName = 2;
        public static final int MENUNAME_FIELD_NUMBER = 2;
        private Object menuName_;
        /**
         * <code>required string menuName = 2;</code>
         */
        public boolean hasMenuName(){
            return ( ( this.bitField0_ & 0x00000002 ) == 0x00000002 );
        }
        /**
         * <code>required string menuName = 2;</code>
         */
        public String getMenuName(){
            Object ref = this.menuName_;
            if( ref instanceof String ){
                return (String) ref;
            } else{
                ByteString bs = (ByteString) ref;

                String s = bs.toStringUtf8();

                if( bs.isValidUtf8() ){
                    this.menuName_ = s;
                }
                return s;
            }
        }
        
        /**
         * <code>required string menuName = 2;</code>
         */
        public ByteString getMenuNameBytes(){
            Object ref = this.menuName_;
            if( ref instanceof String ){
                ByteString b = ByteString.copyFromUtf8( (String) ref );
                this.menuName_ = b;
                return b;
            } else{
                return (ByteString) ref;
            }
        }
        
                // optional string venderId = 3;
        public static final int VENDERID_FIELD_NUMBER = 3;
        private Object venderId_;
        /**
         * <code>optional string venderId = 3;</code>
         */
        public boolean hasVenderId(){
            return ( ( this.bitField0_ & 0x00000004 ) == 0x00000004 );
        }
        /**
         * <code>optional string venderId = 3;</code>
         */
        public String getVenderId(){
            Object ref = this.venderId_;
            if( ref instanceof String ){
                return (String) ref;
            } else{
                ByteString bs = (ByteString) ref;

                String s = bs.toStringUtf8();

                if( bs.isValidUtf8() ){
                    this.venderId_ = s;
                }
                return s;
            }
        }
        
        /**
         * <code>optional string venderId = 3;</code>
         */
        public ByteString getVenderIdBytes(){
            Object ref = this.venderId_;
            if( ref instanceof String ){
                ByteString b = ByteString.copyFromUtf8( (String) ref );
                this.venderId_ = b;
                return b;
            } else{
                return (ByteString) ref;
            }
        }
        
                // optional string pin = 4;
        public static final int PIN_FIELD_NUMBER = 4;
        private Object pin_;
        /**
         * <code>optional string pin = 4;</code>
         */
        public boolean hasPin(){
            return ( ( this.bitField0_ & 0x00000008 ) == 0x00000008 );
        }
        /**
         * <code>optional string pin = 4;</code>
         */
        public String getPin(){
            Object ref = this.pin_;
            if( ref instanceof String ){
                return (String) ref;
            } else{
                ByteString bs = (ByteString) ref;

                String s = bs.toStringUtf8();

                if( bs.isValidUtf8() ){
                    this.pin_ = s;
                }
                return s;
            }
        }
        
        /**
         * <code>optional string pin = 4;</code>
         */
        public ByteString getPinBytes(){
            Object ref = this.pin_;
            if( ref instanceof String ){
                ByteString b = ByteString.copyFromUtf8( (String) ref );
                this.pin_ = b;
                return b;
            } else{
                return (ByteString) ref;
            }
        }
        
                // optional string platform = 5;
        public static final int PLATFORM_FIELD_NUMBER = 5;
        private Object platform_;
        /**
         * <code>optional string platform = 5;</code>
         */
        public boolean hasPlatform(){
            return ( ( this.bitField0_ & 0x00000010 ) == 0x00000010 );
        }
        /**
         * <code>optional string platform = 5;</code>
         */
        public String getPlatform(){
            Object ref = this.platform_;
            if( ref instanceof String ){
                return (String) ref;
            } else{
                ByteString bs = (ByteString) ref;

                String s = bs.toStringUtf8();

                if( bs.isValidUtf8() ){
                    this.platform_ = s;
                }
                return s;
            }
        }
        
        /**
         * <code>optional string platform = 5;</code>
         */
        public ByteString getPlatformBytes(){
            Object ref = this.platform_;
            if( ref instanceof String ){
                ByteString b = ByteString.copyFromUtf8( (String) ref );
                this.platform_ = b;
                return b;
            } else{
                return (ByteString) ref;
            }
        }
        
                // required .MaiQuanPage page = 6;
        public static final int PAGE_FIELD_NUMBER = 6;
        private MaiQuanPage page_;
        /**
         * <code>required .MaiQuanPage page = 6;</code>
         */
        public boolean hasPage(){
            return ( ( this.bitField0_ & 0x00000020 ) == 0x00000020 );
        }
        /**
         * <code>required .MaiQuanPage page = 6;</code>
         */
        public MaiQuanPage getPage(){
            return this.page_;
        }
        /**
         * <code>required .MaiQuanPage page = 6;</code>
         */
        public MaiQuanPageOrBuilder getPageOrBuilder(){
            return this.page_;
        }
        
        private void initFields(){
            this.menuId_ = 0;
            this.menuName_ = "";
            this.venderId_ = "";
            this.pin_ = "";
            this.platform_ = "";
            this.page_ = MaiQuanPage.getDefaultInstance();
        }
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized(){
            byte isInitialized = this.memoizedIsInitialized;
            if( isInitialized == 1 )
                return true;
            if( isInitialized == 0 )
                return false;

            if( !hasMenuId() ){
                this.memoizedIsInitialized = 0;
                return false;
            }
            if( !hasMenuName() ){
                this.memoizedIsInitialized = 0;
                return false;
            }
            if( !hasPage() ){
                this.memoizedIsInitialized = 0;
                return false;
            }
            if( !getPage().isInitialized() ){
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }
        
        public void writeTo( CodedOutputStream output ) throws IOException{
            getSerializedSize();
            if( ( ( this.bitField0_ & 0x00000001 ) == 0x00000001 ) ){
                output.writeUInt32( 1 , this.menuId_ );
            }
            if( ( ( this.bitField0_ & 0x00000002 ) == 0x00000002 ) ){
                output.writeBytes( 2 , getMenuNameBytes() );
            }
            if( ( ( this.bitField0_ & 0x00000004 ) == 0x00000004 ) ){
                output.writeBytes( 3 , getVenderIdBytes() );
            }
            if( ( ( this.bitField0_ & 0x00000008 ) == 0x00000008 ) ){
                output.writeBytes( 4 , getPinBytes() );
            }
            if( ( ( this.bitField0_ & 0x00000010 ) == 0x00000010 ) ){
                output.writeBytes( 5 , getPlatformBytes() );
            }
            if( ( ( this.bitField0_ & 0x00000020 ) == 0x00000020 ) ){
                output.writeMessage( 6 , this.page_ );
            }
            getUnknownFields().writeTo( output );
        }
        private int memoizedSerializedSize = -1;
        public int getSerializedSize(){
            int size = this.memoizedSerializedSize;
            if( size != -1 )
                return size;

            size = 0;
            if( ( ( this.bitField0_ & 0x00000001 ) == 0x00000001 ) ){
                size += CodedOutputStream.computeUInt32Size( 1 , this.menuId_ );
            }
            if( ( ( this.bitField0_ & 0x00000002 ) == 0x00000002 ) ){
                size += CodedOutputStream.computeBytesSize( 2 , getMenuNameBytes() );
            }
            if( ( ( this.bitField0_ & 0x00000004 ) == 0x00000004 ) ){
                size += CodedOutputStream.computeBytesSize( 3 , getVenderIdBytes() );
            }
            if( ( ( this.bitField0_ & 0x00000008 ) == 0x00000008 ) ){
                size += CodedOutputStream.computeBytesSize( 4 , getPinBytes() );
            }
            if( ( ( this.bitField0_ & 0x00000010 ) == 0x00000010 ) ){
                size += CodedOutputStream.computeBytesSize( 5 , getPlatformBytes() );
            }
            if( ( ( this.bitField0_ & 0x00000020 ) == 0x00000020 ) ){
                size += CodedOutputStream.computeMessageSize( 6 , this.page_ );
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
        
        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace() throws ObjectStreamException{
            return super.writeReplace();
        }
        
        public static MaiQuanContentReq parseFrom( ByteString data ) throws InvalidProtocolBufferException{
            return PARSER.parseFrom( data );
        }
        public static MaiQuanContentReq parseFrom( ByteString data , ExtensionRegistryLite extensionRegistry )
                throws InvalidProtocolBufferException{
            return PARSER.parseFrom( data , extensionRegistry );
        }
        public static MaiQuanContentReq parseFrom( byte[] data ) throws InvalidProtocolBufferException{
            return PARSER.parseFrom( data );
        }
        public static MaiQuanContentReq parseFrom( byte[] data , ExtensionRegistryLite extensionRegistry )
                throws InvalidProtocolBufferException{
            return PARSER.parseFrom( data , extensionRegistry );
        }
        public static MaiQuanContentReq parseFrom( InputStream input ) throws IOException{
            return PARSER.parseFrom( input );
        }
        public static MaiQuanContentReq parseFrom( InputStream input , ExtensionRegistryLite extensionRegistry )
                throws IOException{
            return PARSER.parseFrom( input , extensionRegistry );
        }
        public static MaiQuanContentReq parseDelimitedFrom( InputStream input ) throws IOException{
            return PARSER.parseDelimitedFrom( input );
        }
        public static MaiQuanContentReq parseDelimitedFrom( InputStream input , ExtensionRegistryLite extensionRegistry )
                throws IOException{
            return PARSER.parseDelimitedFrom( input , extensionRegistry );
        }
        public static MaiQuanContentReq parseFrom( CodedInputStream input ) throws IOException{
            return PARSER.parseFrom( input );
        }
        public static MaiQuanContentReq parseFrom( CodedInputStream input , ExtensionRegistryLite extensionRegistry )
                throws IOException{
            return PARSER.parseFrom( input , extensionRegistry );
        }
        
        public static Builder newBuilder(){
            return Builder.create();
        }
        public Builder newBuilderForType(){
            return newBuilder();
        }
        public static Builder newBuilder( MaiQuanContentReq prototype ){
            return newBuilder().mergeFrom( prototype );
        }
        public Builder toBuilder(){
            return newBuilder( this );
        }
        
        @Override
        protected Builder newBuilderForType( BuilderParent parent ){
            Builder builder = new Builder( parent );
            return builder;
        }
        /**
         * Protobuf type {@code MaiQuanContentReq}
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements
                MaiQuanContentReqOrBuilder {
            public static final Descriptors.Descriptor getDescriptor(){
                return MaiQuanBuf.internal_static_MaiQuanContentReq_descriptor;
            }
            
            protected FieldAccessorTable internalGetFieldAccessorTable(){
                return MaiQuanBuf.internal_static_MaiQuanContentReq_fieldAccessorTable
                        .ensureFieldAccessorsInitialized( MaiQuanContentReq.class , Builder.class );
            }
            
            // Construct using MaiQuanBuf.MaiQuanContentReq.newBuilder()
            private Builder(){
                maybeForceBuilderInitialization();
            }
            
            private Builder( BuilderParent parent ){
                super( parent );
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization(){
                if( MaiQuanContentReq.alwaysUseFieldBuilders ){
                    getPageFieldBuilder();
                }
            }
            private static Builder create(){
                return new Builder();
            }
            
            public Builder clear(){
                super.clear();
                this.menuId_ = 0;
                this.bitField0_ = ( this.bitField0_ & ~0x00000001 );
                this.menuName_ = "";
                this.bitField0_ = ( this.bitField0_ & ~0x00000002 );
                this.venderId_ = "";
                this.bitField0_ = ( this.bitField0_ & ~0x00000004 );
                this.pin_ = "";
                this.bitField0_ = ( this.bitField0_ & ~0x00000008 );
                this.platform_ = "";
                this.bitField0_ = ( this.bitField0_ & ~0x00000010 );
                if( this.pageBuilder_ == null ){
                    this.page_ = MaiQuanPage.getDefaultInstance();
                } else{
                    this.pageBuilder_.clear();
                }
                this.bitField0_ = ( this.bitField0_ & ~0x00000020 );
                return this;
            }
            
            public Builder clone(){
                return create().mergeFrom( buildPartial() );
            }
            
            public Descriptors.Descriptor getDescriptorForType(){
                return MaiQuanBuf.internal_static_MaiQuanContentReq_descriptor;
            }
            
            public MaiQuanContentReq getDefaultInstanceForType(){
                return MaiQuanContentReq.getDefaultInstance();
            }
            
            public MaiQuanContentReq build(){
                MaiQuanContentReq result = buildPartial();
                if( !result.isInitialized() ){
                    throw newUninitializedMessageException( result );
                }
                return result;
            }
            
            public MaiQuanContentReq buildPartial(){
                MaiQuanContentReq result = new MaiQuanContentReq( this );
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if( ( from_bitField0_ & 0x00000001 ) == 0x00000001 ){
                    to_bitField0_ |= 0x00000001;
                }
                result.menuId_ = this.menuId_;
                if( ( from_bitField0_ & 0x00000002 ) == 0x00000002 ){
                    to_bitField0_ |= 0x00000002;
                }
                result.menuName_ = this.menuName_;
                if( ( from_bitField0_ & 0x00000004 ) == 0x00000004 ){
                    to_bitField0_ |= 0x00000004;
                }
                result.venderId_ = this.venderId_;
                if( ( from_bitField0_ & 0x00000008 ) == 0x00000008 ){
                    to_bitField0_ |= 0x00000008;
                }
                result.pin_ = this.pin_;
                if( ( from_bitField0_ & 0x00000010 ) == 0x00000010 ){
                    to_bitField0_ |= 0x00000010;
                }
                result.platform_ = this.platform_;
                if( ( from_bitField0_ & 0x00000020 ) == 0x00000020 ){
                    to_bitField0_ |= 0x00000020;
                }
                if( this.pageBuilder_ == null ){
                    result.page_ = this.page_;
                } else{
                    result.page_ = (MaiQuanPage) this.pageBuilder_.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }
            
            public Builder mergeFrom( Message other ){
                if( other instanceof MaiQuanContentReq ){
                    return mergeFrom( (MaiQuanContentReq) other );
                } else{
                    super.mergeFrom( other );
                    return this;
                }
            }
            
            public Builder mergeFrom( MaiQuanContentReq other ){
                if( other == MaiQuanContentReq.getDefaultInstance() )
                    return this;
                if( other.hasMenuId() ){
                    setMenuId( other.getMenuId() );
                }
                if( other.hasMenuName() ){
                    this.bitField0_ |= 0x00000002;
                    this.menuName_ = other.menuName_;
                    onChanged();
                }
                if( other.hasVenderId() ){
                    this.bitField0_ |= 0x00000004;
                    this.venderId_ = other.venderId_;
                    onChanged();
                }
                if( other.hasPin() ){
                    this.bitField0_ |= 0x00000008;
                    this.pin_ = other.pin_;
                    onChanged();
                }
                if( other.hasPlatform() ){
                    this.bitField0_ |= 0x00000010;
                    this.platform_ = other.platform_;
                    onChanged();
                }
                if( other.hasPage() ){
                    mergePage( other.getPage() );
                }
                mergeUnknownFields( other.getUnknownFields() );
                return this;
            }
            
            public final boolean isInitialized(){
                if( !hasMenuId() )
                    return false;
                if( !hasMenuName() )
                    return false;
                if( !hasPage() )
                    return false;
                if( !getPage().isInitialized() )
                    return false;
                return true;
            }
            
            public Builder mergeFrom( CodedInputStream input , ExtensionRegistryLite extensionRegistry )
                    throws IOException{
                MaiQuanContentReq parsedMessage = null;
                try{
                    parsedMessage = MaiQuanContentReq.PARSER.parsePartialFrom( input , extensionRegistry );
                } catch( InvalidProtocolBufferException e ){
                    parsedMessage = (MaiQuanContentReq) e.getUnfinishedMessage();
                    throw e;
                } finally{
                    if( parsedMessage != null ){
                        mergeFrom( parsedMessage );
                    }
                }
                return this;
            }
            
            private int bitField0_;
            
                    // required uint32 menuId = 1;
            private int menuId_;
            /**
             * <code>required uint32 menuId = 1;</code>
             */
            public boolean hasMenuId(){
                return ( ( this.bitField0_ & 0x00000001 ) == 0x00000001 );
            }
            /**
             * <code>required uint32 menuId = 1;</code>
             */
            public int getMenuId(){
                return this.menuId_;
            }
            /**
             * <code>required uint32 menuId = 1;</code>
             */
            public Builder setMenuId( int value ){
                this.bitField0_ |= 0x00000001;
                this.menuId_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>required uint32 menuId = 1;</code>
             */
            public Builder clearMenuId(){
                this.bitField0_ = ( this.bitField0_ & ~0x00000001 );
                this.menuId_ = 0;
                onChanged();
                return this;
            }
            
                    // required string menuName = 2;
            private Object menuName_ = "";
            /**
             * <code>required string menuName = 2;</code>
             */
            public boolean hasMenuName(){
                return ( ( this.bitField0_ & 0x00000002 ) == 0x00000002 );
            }
            /**
             * <code>required string menuName = 2;</code>
             */
            public String getMenuName(){
                Object ref = this.menuName_;
                if( !( ref instanceof String ) ){
                    ByteString bs = (ByteString) ref;

                    String s = bs.toStringUtf8();

                    if( bs.isValidUtf8() ){
                        this.menuName_ = s;
                    }
                    return s;
                } else{
                    return (String) ref;
                }
            }
            
            /**
             * <code>required string menuName = 2;</code>
             */
            public ByteString getMenuNameBytes(){
                Object ref = this.menuName_;
                if( ref instanceof String ){
                    ByteString b = ByteString.copyFromUtf8( (String) ref );

                    this.menuName_ = b;
                    return b;
                } else{
                    return (ByteString) ref;
                }
            }
            
            /**
             * <code>required string menuName = 2;</code>
             */
            public Builder setMenuName( String value ){
                if( value == null ){
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000002;
                this.menuName_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>required string menuName = 2;</code>
             */
            public Builder clearMenuName(){
                this.bitField0_ = ( this.bitField0_ & ~0x00000002 );
                this.menuName_ = getDefaultInstance().getMenuName();
                onChanged();
                return this;
            }
            /**
             * <code>required string menuName = 2;</code>
             */
            public Builder setMenuNameBytes( ByteString value ){
                if( value == null ){
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000002;
                this.menuName_ = value;
                onChanged();
                return this;
            }
            
                    // optional string venderId = 3;
            private Object venderId_ = "";
            /**
             * <code>optional string venderId = 3;</code>
             */
            public boolean hasVenderId(){
                return ( ( this.bitField0_ & 0x00000004 ) == 0x00000004 );
            }
            /**
             * <code>optional string venderId = 3;</code>
             */
            public String getVenderId(){
                Object ref = this.venderId_;
                if( !( ref instanceof String ) ){
                    ByteString bs = (ByteString) ref;

                    String s = bs.toStringUtf8();

                    if( bs.isValidUtf8() ){
                        this.venderId_ = s;
                    }
                    return s;
                } else{
                    return (String) ref;
                }
            }
            
            /**
             * <code>optional string venderId = 3;</code>
             */
            public ByteString getVenderIdBytes(){
                Object ref = this.venderId_;
                if( ref instanceof String ){
                    ByteString b = ByteString.copyFromUtf8( (String) ref );

                    this.venderId_ = b;
                    return b;
                } else{
                    return (ByteString) ref;
                }
            }
            
            /**
             * <code>optional string venderId = 3;</code>
             */
            public Builder setVenderId( String value ){
                if( value == null ){
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000004;
                this.venderId_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>optional string venderId = 3;</code>
             */
            public Builder clearVenderId(){
                this.bitField0_ = ( this.bitField0_ & ~0x00000004 );
                this.venderId_ = getDefaultInstance().getVenderId();
                onChanged();
                return this;
            }
            /**
             * <code>optional string venderId = 3;</code>
             */
            public Builder setVenderIdBytes( ByteString value ){
                if( value == null ){
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000004;
                this.venderId_ = value;
                onChanged();
                return this;
            }
            
                    // optional string pin = 4;
            private Object pin_ = "";
            /**
             * <code>optional string pin = 4;</code>
             */
            public boolean hasPin(){
                return ( ( this.bitField0_ & 0x00000008 ) == 0x00000008 );
            }
            /**
             * <code>optional string pin = 4;</code>
             */
            public String getPin(){
                Object ref = this.pin_;
                if( !( ref instanceof String ) ){
                    ByteString bs = (ByteString) ref;

                    String s = bs.toStringUtf8();

                    if( bs.isValidUtf8() ){
                        this.pin_ = s;
                    }
                    return s;
                } else{
                    return (String) ref;
                }
            }
            
            /**
             * <code>optional string pin = 4;</code>
             */
            public ByteString getPinBytes(){
                Object ref = this.pin_;
                if( ref instanceof String ){
                    ByteString b = ByteString.copyFromUtf8( (String) ref );

                    this.pin_ = b;
                    return b;
                } else{
                    return (ByteString) ref;
                }
            }
            
            /**
             * <code>optional string pin = 4;</code>
             */
            public Builder setPin( String value ){
                if( value == null ){
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000008;
                this.pin_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>optional string pin = 4;</code>
             */
            public Builder clearPin(){
                this.bitField0_ = ( this.bitField0_ & ~0x00000008 );
                this.pin_ = getDefaultInstance().getPin();
                onChanged();
                return this;
            }
            /**
             * <code>optional string pin = 4;</code>
             */
            public Builder setPinBytes( ByteString value ){
                if( value == null ){
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000008;
                this.pin_ = value;
                onChanged();
                return this;
            }
            
                    // optional string platform = 5;
            private Object platform_ = "";
            /**
             * <code>optional string platform = 5;</code>
             */
            public boolean hasPlatform(){
                return ( ( this.bitField0_ & 0x00000010 ) == 0x00000010 );
            }
            /**
             * <code>optional string platform = 5;</code>
             */
            public String getPlatform(){
                Object ref = this.platform_;
                if( !( ref instanceof String ) ){
                    ByteString bs = (ByteString) ref;

                    String s = bs.toStringUtf8();

                    if( bs.isValidUtf8() ){
                        this.platform_ = s;
                    }
                    return s;
                } else{
                    return (String) ref;
                }
            }
            
            /**
             * <code>optional string platform = 5;</code>
             */
            public ByteString getPlatformBytes(){
                Object ref = this.platform_;
                if( ref instanceof String ){
                    ByteString b = ByteString.copyFromUtf8( (String) ref );

                    this.platform_ = b;
                    return b;
                } else{
                    return (ByteString) ref;
                }
            }
            
            /**
             * <code>optional string platform = 5;</code>
             */
            public Builder setPlatform( String value ){
                if( value == null ){
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000010;
                this.platform_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>optional string platform = 5;</code>
             */
            public Builder clearPlatform(){
                this.bitField0_ = ( this.bitField0_ & ~0x00000010 );
                this.platform_ = getDefaultInstance().getPlatform();
                onChanged();
                return this;
            }
            /**
             * <code>optional string platform = 5;</code>
             */
            public Builder setPlatformBytes( ByteString value ){
                if( value == null ){
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000010;
                this.platform_ = value;
                onChanged();
                return this;
            }
            
                    // required .MaiQuanPage page = 6;
            private MaiQuanPage page_ = MaiQuanPage.getDefaultInstance();
            private SingleFieldBuilder<MaiQuanPage , MaiQuanPage.Builder , MaiQuanPageOrBuilder> pageBuilder_;
            /**
             * <code>required .MaiQuanPage page = 6;</code>
             */
            public boolean hasPage(){
                return ( ( this.bitField0_ & 0x00000020 ) == 0x00000020 );
            }
            /**
             * <code>required .MaiQuanPage page = 6;</code>
             */
            public MaiQuanPage getPage(){
                if( this.pageBuilder_ == null ){
                    return this.page_;
                } else{
                    return (MaiQuanPage) this.pageBuilder_.getMessage();
                }
            }
            /**
             * <code>required .MaiQuanPage page = 6;</code>
             */
            public Builder setPage( MaiQuanPage value ){
                if( this.pageBuilder_ == null ){
                    if( value == null ){
                        throw new NullPointerException();
                    }
                    this.page_ = value;
                    onChanged();
                } else{
                    this.pageBuilder_.setMessage( value );
                }
                this.bitField0_ |= 0x00000020;
                return this;
            }
            /**
             * <code>required .MaiQuanPage page = 6;</code>
             */
            public Builder setPage( MaiQuanPage.Builder builderForValue ){
                if( this.pageBuilder_ == null ){
                    this.page_ = builderForValue.build();
                    onChanged();
                } else{
                    this.pageBuilder_.setMessage( builderForValue.build() );
                }
                this.bitField0_ |= 0x00000020;
                return this;
            }
            /**
             * <code>required .MaiQuanPage page = 6;</code>
             */
            public Builder mergePage( MaiQuanPage value ){
                if( this.pageBuilder_ == null ){
                    if( ( ( this.bitField0_ & 0x00000020 ) == 0x00000020 )
                            && ( this.page_ != MaiQuanPage.getDefaultInstance() ) ){
                        this.page_ = MaiQuanPage.newBuilder( this.page_ ).mergeFrom( value ).buildPartial();
                    } else{
                        this.page_ = value;
                    }
                    onChanged();
                } else{
                    this.pageBuilder_.mergeFrom( value );
                }
                this.bitField0_ |= 0x00000020;
                return this;
            }
            /**
             * <code>required .MaiQuanPage page = 6;</code>
             */
            public Builder clearPage(){
                if( this.pageBuilder_ == null ){
                    this.page_ = MaiQuanPage.getDefaultInstance();
                    onChanged();
                } else{
                    this.pageBuilder_.clear();
                }
                this.bitField0_ = ( this.bitField0_ & ~0x00000020 );
                return this;
            }
            /**
             * <code>required .MaiQuanPage page = 6;</code>
             */
            public MaiQuanPage.Builder getPageBuilder(){
                this.bitField0_ |= 0x00000020;
                onChanged();
                return (MaiQuanPage.Builder) getPageFieldBuilder().getBuilder();
            }
            /**
             * <code>required .MaiQuanPage page = 6;</code>
             */
            public MaiQuanPageOrBuilder getPageOrBuilder(){
                if( this.pageBuilder_ != null ){
                    return (MaiQuanPageOrBuilder) this.pageBuilder_.getMessageOrBuilder();
                } else{
                    return this.page_;
                }
            }

            /**
             * <code>required .MaiQuanPage page = 6;</code>
             */
            private SingleFieldBuilder<MaiQuanPage , MaiQuanPage.Builder , MaiQuanPageOrBuilder> getPageFieldBuilder(){
                if( this.pageBuilder_ == null ){
                    this.pageBuilder_ = new SingleFieldBuilder<MaiQuanPage , MaiQuanPage.Builder , MaiQuanPageOrBuilder>(
                            getPage() , getParentForChildren() , isClean() );
                    this.page_ = null;
                }
                return this.pageBuilder_;
            }
            
        }
        
        static{
            defaultInstance = new MaiQuanContentReq( true );
            defaultInstance.initFields();
        }
        // @@protoc_insertion_point(class_scope:MaiQuanContentReq)
    }
    
    public interface MaiQuanContentReqOrBuilder extends MessageOrBuilder {
        boolean hasMenuId();
        int getMenuId();
        boolean hasMenuName();
        String getMenuName();
        ByteString getMenuNameBytes();
        boolean hasVenderId();
        String getVenderId();
        ByteString getVenderIdBytes();
        boolean hasPin();
        String getPin();
        ByteString getPinBytes();
        boolean hasPlatform();
        String getPlatform();
        ByteString getPlatformBytes();
        boolean hasPage();
        MaiQuanPage getPage();
        MaiQuanPageOrBuilder getPageOrBuilder();
    }
    /**
     * Protobuf type {@code MaiQuanPage}
     */
    public static final class MaiQuanPage extends GeneratedMessage implements MaiQuanPageOrBuilder {
        // Use MaiQuanPage.newBuilder() to construct.
        private MaiQuanPage( GeneratedMessage.Builder<?> builder ){
            super( builder );
            this.unknownFields = builder.getUnknownFields();
        }
        private MaiQuanPage( boolean noInit ){
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }
        private static final MaiQuanPage defaultInstance;
        public static MaiQuanPage getDefaultInstance(){
            return defaultInstance;
        }
        
        public MaiQuanPage getDefaultInstanceForType(){
            return defaultInstance;
        }
        
        private final UnknownFieldSet unknownFields;
        @Override
        public final UnknownFieldSet getUnknownFields(){
            return this.unknownFields;
        }
        private MaiQuanPage( CodedInputStream input , ExtensionRegistryLite extensionRegistry )
                throws InvalidProtocolBufferException{
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try{
                boolean done = false;
                while( !done ){
                    int tag = input.readTag();
                    switch( tag ){
                        case 0:
                            done = true;
                            break;
                        default:{
                            if( !parseUnknownField( input , unknownFields , extensionRegistry , tag ) ){
                                done = true;
                            }
                            break;
                        }
                        case 8:{
                            this.bitField0_ |= 0x00000001;
                            this.pageNo_ = input.readUInt32();
                            break;
                        }
                        case 16:{
                            this.bitField0_ |= 0x00000002;
                            this.pageSize_ = input.readUInt32();
                            break;
                        }
                    }
                }
            } catch( InvalidProtocolBufferException e ){
                e.setUnfinishedMessage( this );
                throw e;
            } catch( IOException e ){
                throw new InvalidProtocolBufferException( e.getMessage() ).setUnfinishedMessage( this );
            } finally{
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        
        public static final Descriptors.Descriptor getDescriptor(){
            return MaiQuanBuf.internal_static_MaiQuanPage_descriptor;
        }
        
        protected FieldAccessorTable internalGetFieldAccessorTable(){
            return MaiQuanBuf.internal_static_MaiQuanPage_fieldAccessorTable
                    .ensureFieldAccessorsInitialized( MaiQuanPage.class , Builder.class );
        }
        public static Parser<MaiQuanPage> PARSER = new AbstractParser<MaiQuanPage>(){
            public MaiQuanPage parsePartialFrom( CodedInputStream input , ExtensionRegistryLite extensionRegistry )
                    throws InvalidProtocolBufferException{
                return new MaiQuanPage( input , extensionRegistry );
            }
        };
        
        public Parser<MaiQuanPage> getParserForType(){
            return PARSER;
        }
        
        private int bitField0_;
                // required uint32 pageNo = 1;
        public static final int PAGENO_FIELD_NUMBER = 1;
        private int pageNo_;
        /**
         * <code>required uint32 pageNo = 1;</code>
         */
        public boolean hasPageNo(){
            return ( ( this.bitField0_ & 0x00000001 ) == 0x00000001 );
        }
        /**
         * <code>required uint32 pageNo = 1;</code>
         */
        public int getPageNo(){
            return this.pageNo_;
        }
        
                // required uint32 pageSize = 2;
        public static final int PAGESIZE_FIELD_NUMBER = 2;
        private int pageSize_;
        /**
         * <code>required uint32 pageSize = 2;</code>
         */
        public boolean hasPageSize(){
            return ( ( this.bitField0_ & 0x00000002 ) == 0x00000002 );
        }
        /**
         * <code>required uint32 pageSize = 2;</code>
         */
        public int getPageSize(){
            return this.pageSize_;
        }
        
        private void initFields(){
            this.pageNo_ = 0;
            this.pageSize_ = 0;
        }
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized(){
            byte isInitialized = this.memoizedIsInitialized;
            if( isInitialized == 1 )
                return true;
            if( isInitialized == 0 )
                return false;

            if( !hasPageNo() ){
                this.memoizedIsInitialized = 0;
                return false;
            }
            if( !hasPageSize() ){
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }
        
        public void writeTo( CodedOutputStream output ) throws IOException{
            getSerializedSize();
            if( ( ( this.bitField0_ & 0x00000001 ) == 0x00000001 ) ){
                output.writeUInt32( 1 , this.pageNo_ );
            }
            if( ( ( this.bitField0_ & 0x00000002 ) == 0x00000002 ) ){
                output.writeUInt32( 2 , this.pageSize_ );
            }
            getUnknownFields().writeTo( output );
        }
        private int memoizedSerializedSize = -1;
        public int getSerializedSize(){
            int size = this.memoizedSerializedSize;
            if( size != -1 )
                return size;

            size = 0;
            if( ( ( this.bitField0_ & 0x00000001 ) == 0x00000001 ) ){
                size += CodedOutputStream.computeUInt32Size( 1 , this.pageNo_ );
            }
            if( ( ( this.bitField0_ & 0x00000002 ) == 0x00000002 ) ){
                size += CodedOutputStream.computeUInt32Size( 2 , this.pageSize_ );
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
        
        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace() throws ObjectStreamException{
            return super.writeReplace();
        }
        
        public static MaiQuanPage parseFrom( ByteString data ) throws InvalidProtocolBufferException{
            return PARSER.parseFrom( data );
        }
        public static MaiQuanPage parseFrom( ByteString data , ExtensionRegistryLite extensionRegistry )
                throws InvalidProtocolBufferException{
            return PARSER.parseFrom( data , extensionRegistry );
        }
        public static MaiQuanPage parseFrom( byte[] data ) throws InvalidProtocolBufferException{
            return PARSER.parseFrom( data );
        }
        public static MaiQuanPage parseFrom( byte[] data , ExtensionRegistryLite extensionRegistry )
                throws InvalidProtocolBufferException{
            return PARSER.parseFrom( data , extensionRegistry );
        }
        public static MaiQuanPage parseFrom( InputStream input ) throws IOException{
            return PARSER.parseFrom( input );
        }
        public static MaiQuanPage parseFrom( InputStream input , ExtensionRegistryLite extensionRegistry )
                throws IOException{
            return PARSER.parseFrom( input , extensionRegistry );
        }
        public static MaiQuanPage parseDelimitedFrom( InputStream input ) throws IOException{
            return PARSER.parseDelimitedFrom( input );
        }
        public static MaiQuanPage parseDelimitedFrom( InputStream input , ExtensionRegistryLite extensionRegistry )
                throws IOException{
            return PARSER.parseDelimitedFrom( input , extensionRegistry );
        }
        public static MaiQuanPage parseFrom( CodedInputStream input ) throws IOException{
            return PARSER.parseFrom( input );
        }
        public static MaiQuanPage parseFrom( CodedInputStream input , ExtensionRegistryLite extensionRegistry )
                throws IOException{
            return PARSER.parseFrom( input , extensionRegistry );
        }
        
        public static Builder newBuilder(){
            return Builder.create();
        }
        public Builder newBuilderForType(){
            return newBuilder();
        }
        public static Builder newBuilder( MaiQuanPage prototype ){
            return newBuilder().mergeFrom( prototype );
        }
        public Builder toBuilder(){
            return newBuilder( this );
        }
        
        @Override
        protected Builder newBuilderForType( BuilderParent parent ){
            Builder builder = new Builder( parent );
            return builder;
        }
        /**
         * Protobuf type {@code MaiQuanPage}
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements MaiQuanPageOrBuilder {
            public static final Descriptors.Descriptor getDescriptor(){
                return MaiQuanBuf.internal_static_MaiQuanPage_descriptor;
            }
            
            protected FieldAccessorTable internalGetFieldAccessorTable(){
                return MaiQuanBuf.internal_static_MaiQuanPage_fieldAccessorTable
                        .ensureFieldAccessorsInitialized( MaiQuanPage.class , Builder.class );
            }
            
            // Construct using MaiQuanBuf.MaiQuanPage.newBuilder()
            private Builder(){
                maybeForceBuilderInitialization();
            }
            
            private Builder( BuilderParent parent ){
                super( parent );
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization(){
                if( MaiQuanPage.alwaysUseFieldBuilders ){
                }
            }
            private static Builder create(){
                return new Builder();
            }
            
            public Builder clear(){
                super.clear();
                this.pageNo_ = 0;
                this.bitField0_ = ( this.bitField0_ & ~0x00000001 );
                this.pageSize_ = 0;
                this.bitField0_ = ( this.bitField0_ & ~0x00000002 );
                return this;
            }
            
            public Builder clone(){
                return create().mergeFrom( buildPartial() );
            }
            
            public Descriptors.Descriptor getDescriptorForType(){
                return MaiQuanBuf.internal_static_MaiQuanPage_descriptor;
            }
            
            public MaiQuanPage getDefaultInstanceForType(){
                return MaiQuanPage.getDefaultInstance();
            }
            
            public MaiQuanPage build(){
                MaiQuanPage result = buildPartial();
                if( !result.isInitialized() ){
                    throw newUninitializedMessageException( result );
                }
                return result;
            }
            
            public MaiQuanPage buildPartial(){
                MaiQuanPage result = new MaiQuanPage( this );
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if( ( from_bitField0_ & 0x00000001 ) == 0x00000001 ){
                    to_bitField0_ |= 0x00000001;
                }
                result.pageNo_ = this.pageNo_;
                if( ( from_bitField0_ & 0x00000002 ) == 0x00000002 ){
                    to_bitField0_ |= 0x00000002;
                }
                result.pageSize_ = this.pageSize_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }
            
            public Builder mergeFrom( Message other ){
                if( other instanceof MaiQuanPage ){
                    return mergeFrom( (MaiQuanPage) other );
                } else{
                    super.mergeFrom( other );
                    return this;
                }
            }
            
            public Builder mergeFrom( MaiQuanPage other ){
                if( other == MaiQuanPage.getDefaultInstance() )
                    return this;
                if( other.hasPageNo() ){
                    setPageNo( other.getPageNo() );
                }
                if( other.hasPageSize() ){
                    setPageSize( other.getPageSize() );
                }
                mergeUnknownFields( other.getUnknownFields() );
                return this;
            }
            
            public final boolean isInitialized(){
                if( !hasPageNo() )
                    return false;
                if( !hasPageSize() )
                    return false;
                return true;
            }
            
            public Builder mergeFrom( CodedInputStream input , ExtensionRegistryLite extensionRegistry )
                    throws IOException{
                MaiQuanPage parsedMessage = null;
                try{
                    parsedMessage = MaiQuanPage.PARSER.parsePartialFrom( input , extensionRegistry );
                } catch( InvalidProtocolBufferException e ){
                    parsedMessage = (MaiQuanPage) e.getUnfinishedMessage();
                    throw e;
                } finally{
                    if( parsedMessage != null ){
                        mergeFrom( parsedMessage );
                    }
                }
                return this;
            }
            
            private int bitField0_;
            
                    // required uint32 pageNo = 1;
            private int pageNo_;
            /**
             * <code>required uint32 pageNo = 1;</code>
             */
            public boolean hasPageNo(){
                return ( ( this.bitField0_ & 0x00000001 ) == 0x00000001 );
            }
            /**
             * <code>required uint32 pageNo = 1;</code>
             */
            public int getPageNo(){
                return this.pageNo_;
            }
            /**
             * <code>required uint32 pageNo = 1;</code>
             */
            public Builder setPageNo( int value ){
                this.bitField0_ |= 0x00000001;
                this.pageNo_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>required uint32 pageNo = 1;</code>
             */
            public Builder clearPageNo(){
                this.bitField0_ = ( this.bitField0_ & ~0x00000001 );
                this.pageNo_ = 0;
                onChanged();
                return this;
            }
            
                    // required uint32 pageSize = 2;
            private int pageSize_;
            /**
             * <code>required uint32 pageSize = 2;</code>
             */
            public boolean hasPageSize(){
                return ( ( this.bitField0_ & 0x00000002 ) == 0x00000002 );
            }
            /**
             * <code>required uint32 pageSize = 2;</code>
             */
            public int getPageSize(){
                return this.pageSize_;
            }
            /**
             * <code>required uint32 pageSize = 2;</code>
             */
            public Builder setPageSize( int value ){
                this.bitField0_ |= 0x00000002;
                this.pageSize_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>required uint32 pageSize = 2;</code>
             */
            public Builder clearPageSize(){
                this.bitField0_ = ( this.bitField0_ & ~0x00000002 );
                this.pageSize_ = 0;
                onChanged();
                return this;
            }
            
        }
        
        static{
            defaultInstance = new MaiQuanPage( true );
            defaultInstance.initFields();
        }
        // @@protoc_insertion_point(class_scope:MaiQuanPage)
    }
    
    public interface MaiQuanPageOrBuilder extends MessageOrBuilder {
        boolean hasPageNo();
        int getPageNo();
        boolean hasPageSize();
        int getPageSize();
    }
    /**
     * Protobuf type {@code MaiQuanContent}
     */
    public static final class MaiQuanContent extends GeneratedMessage implements MaiQuanContentOrBuilder {
        // Use MaiQuanContent.newBuilder() to construct.
        private MaiQuanContent( GeneratedMessage.Builder<?> builder ){
            super( builder );
            this.unknownFields = builder.getUnknownFields();
        }
        private MaiQuanContent( boolean noInit ){
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }
        private static final MaiQuanContent defaultInstance;
        public static MaiQuanContent getDefaultInstance(){
            return defaultInstance;
        }
        
        public MaiQuanContent getDefaultInstanceForType(){
            return defaultInstance;
        }
        
        private final UnknownFieldSet unknownFields;
        @Override
        public final UnknownFieldSet getUnknownFields(){
            return this.unknownFields;
        }
        private MaiQuanContent( CodedInputStream input , ExtensionRegistryLite extensionRegistry )
                throws InvalidProtocolBufferException{
            initFields();
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try{
                boolean done = false;
                while( !done ){
                    int tag = input.readTag();
                    switch( tag ){
                        case 0:
                            done = true;
                            break;
                        default:{
                            if( !parseUnknownField( input , unknownFields , extensionRegistry , tag ) ){
                                done = true;
                            }
                            break;
                        }
                        case 8:{
                            this.bitField0_ |= 0x00000001;
                            this.contentId_ = input.readUInt64();
                            break;
                        }
                        case 16:{
                            this.bitField0_ |= 0x00000002;
                            this.contentType_ = input.readUInt64();
                            break;
                        }
                        case 26:{
                            ByteString bs = input.readBytes();
                            this.bitField0_ |= 0x00000004;
                            this.title_ = bs;
                            break;
                        }
                        case 34:{
                            ByteString bs = input.readBytes();
                            if( ( mutable_bitField0_ & 0x00000008 ) != 0x00000008 ){
                                this.pictures_ = new LazyStringArrayList();
                                mutable_bitField0_ |= 0x00000008;
                            }
                            this.pictures_.add( bs );
                            break;
                        }
                        case 42:{
                            ByteString bs = input.readBytes();
                            this.bitField0_ |= 0x00000008;
                            this.author_ = bs;
                            break;
                        }
                        case 50:{
                            ByteString bs = input.readBytes();
                            this.bitField0_ |= 0x00000010;
                            this.operatIcon_ = bs;
                            break;
                        }
                        case 58:{
                            ByteString bs = input.readBytes();
                            this.bitField0_ |= 0x00000020;
                            this.hrefUrl_ = bs;
                            break;
                        }
                        case 66:{
                            ByteString bs = input.readBytes();
                            this.bitField0_ |= 0x00000040;
                            this.publishTime_ = bs;
                            break;
                        }
                        case 74:{
                            ByteString bs = input.readBytes();
                            this.bitField0_ |= 0x00000080;
                            this.beginTime_ = bs;
                            break;
                        }
                        case 82:{
                            ByteString bs = input.readBytes();
                            this.bitField0_ |= 0x00000100;
                            this.endTime_ = bs;
                            break;
                        }
                        case 88:{
                            this.bitField0_ |= 0x00000200;
                            this.viewCount_ = input.readUInt64();
                            break;
                        }
                        case 96:{
                            this.bitField0_ |= 0x00000400;
                            this.praiseCount_ = input.readUInt64();
                            break;
                        }
                        case 104:{
                            this.bitField0_ |= 0x00000800;
                            this.appointCount_ = input.readUInt64();
                            break;
                        }
                    }
                }
            } catch( InvalidProtocolBufferException e ){
                e.setUnfinishedMessage( this );
                throw e;
            } catch( IOException e ){
                throw new InvalidProtocolBufferException( e.getMessage() ).setUnfinishedMessage( this );
            } finally{
                if( ( mutable_bitField0_ & 0x00000008 ) == 0x00000008 ){
                    this.pictures_ = this.pictures_.getUnmodifiableView();
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        
        public static final Descriptors.Descriptor getDescriptor(){
            return MaiQuanBuf.internal_static_MaiQuanContent_descriptor;
        }
        
        protected FieldAccessorTable internalGetFieldAccessorTable(){
            return MaiQuanBuf.internal_static_MaiQuanContent_fieldAccessorTable
                    .ensureFieldAccessorsInitialized( MaiQuanContent.class , Builder.class );
        }
        public static Parser<MaiQuanContent> PARSER = new AbstractParser<MaiQuanContent>(){
            public MaiQuanContent parsePartialFrom( CodedInputStream input , ExtensionRegistryLite extensionRegistry )
                    throws InvalidProtocolBufferException{
                return new MaiQuanContent( input , extensionRegistry );
            }
        };
        
        public Parser<MaiQuanContent> getParserForType(){
            return PARSER;
        }
        
        private int bitField0_;
                // required uint64 contentId = 1;
        public static final int CONTENTID_FIELD_NUMBER = 1;
        private long contentId_;
        /**
         * <code>required uint64 contentId = 1;</code>
         */
        public boolean hasContentId(){
            return ( ( this.bitField0_ & 0x00000001 ) == 0x00000001 );
        }
        /**
         * <code>required uint64 contentId = 1;</code>
         */
        public long getContentId(){
            return this.contentId_;
        }
        
                // required uint64 contentType = 2;
        public static final int CONTENTTYPE_FIELD_NUMBER = 2;
        private long contentType_;
        /**
         * <code>required uint64 contentType = 2;</code>
         */
        public boolean hasContentType(){
            return ( ( this.bitField0_ & 0x00000002 ) == 0x00000002 );
        }
        /**
         * <code>required uint64 contentType = 2;</code>
         */
        public long getContentType(){
            return this.contentType_;
        }
        
                // required string title = 3;
        public static final int TITLE_FIELD_NUMBER = 3;
        private Object title_;
        /**
         * <code>required string title = 3;</code>
         */
        public boolean hasTitle(){
            return ( ( this.bitField0_ & 0x00000004 ) == 0x00000004 );
        }
        /**
         * <code>required string title = 3;</code>
         */
        public String getTitle(){
            Object ref = this.title_;
            if( ref instanceof String ){
                return (String) ref;
            } else{
                ByteString bs = (ByteString) ref;

                String s = bs.toStringUtf8();

                if( bs.isValidUtf8() ){
                    this.title_ = s;
                }
                return s;
            }
        }
        
        /**
         * <code>required string title = 3;</code>
         */
        public ByteString getTitleBytes(){
            Object ref = this.title_;
            if( ref instanceof String ){
                ByteString b = ByteString.copyFromUtf8( (String) ref );
                this.title_ = b;
                return b;
            } else{
                return (ByteString) ref;
            }
        }
        
                // repeated string pictures = 4;
        public static final int PICTURES_FIELD_NUMBER = 4;
        private LazyStringList pictures_;
        /**
         * <code>repeated string pictures = 4;</code>
         */
        public ProtocolStringList getPicturesList(){
            return this.pictures_;
        }
        /**
         * <code>repeated string pictures = 4;</code>
         */
        public int getPicturesCount(){
            return this.pictures_.size();
        }
        /**
         * <code>repeated string pictures = 4;</code>
         */
        public String getPictures( int index ){
            return (String) this.pictures_.get( index );
        }
        /**
         * <code>repeated string pictures = 4;</code>
         */
        public ByteString getPicturesBytes( int index ){
            return this.pictures_.getByteString( index );
        }
        
                // optional string author = 5;
        public static final int AUTHOR_FIELD_NUMBER = 5;
        private Object author_;
        /**
         * <code>optional string author = 5;</code>
         */
        public boolean hasAuthor(){
            return ( ( this.bitField0_ & 0x00000008 ) == 0x00000008 );
        }
        /**
         * <code>optional string author = 5;</code>
         */
        public String getAuthor(){
            Object ref = this.author_;
            if( ref instanceof String ){
                return (String) ref;
            } else{
                ByteString bs = (ByteString) ref;

                String s = bs.toStringUtf8();

                if( bs.isValidUtf8() ){
                    this.author_ = s;
                }
                return s;
            }
        }
        
        /**
         * <code>optional string author = 5;</code>
         */
        public ByteString getAuthorBytes(){
            Object ref = this.author_;
            if( ref instanceof String ){
                ByteString b = ByteString.copyFromUtf8( (String) ref );
                this.author_ = b;
                return b;
            } else{
                return (ByteString) ref;
            }
        }
        
                // optional string operatIcon = 6;
        public static final int OPERATICON_FIELD_NUMBER = 6;
        private Object operatIcon_;
        /**
         * <code>optional string operatIcon = 6;</code>
         */
        public boolean hasOperatIcon(){
            return ( ( this.bitField0_ & 0x00000010 ) == 0x00000010 );
        }
        /**
         * <code>optional string operatIcon = 6;</code>
         */
        public String getOperatIcon(){
            Object ref = this.operatIcon_;
            if( ref instanceof String ){
                return (String) ref;
            } else{
                ByteString bs = (ByteString) ref;

                String s = bs.toStringUtf8();

                if( bs.isValidUtf8() ){
                    this.operatIcon_ = s;
                }
                return s;
            }
        }
        
        /**
         * <code>optional string operatIcon = 6;</code>
         */
        public ByteString getOperatIconBytes(){
            Object ref = this.operatIcon_;
            if( ref instanceof String ){
                ByteString b = ByteString.copyFromUtf8( (String) ref );
                this.operatIcon_ = b;
                return b;
            } else{
                return (ByteString) ref;
            }
        }
        
                // optional string hrefUrl = 7;
        public static final int HREFURL_FIELD_NUMBER = 7;
        private Object hrefUrl_;
        /**
         * <code>optional string hrefUrl = 7;</code>
         */
        public boolean hasHrefUrl(){
            return ( ( this.bitField0_ & 0x00000020 ) == 0x00000020 );
        }
        /**
         * <code>optional string hrefUrl = 7;</code>
         */
        public String getHrefUrl(){
            Object ref = this.hrefUrl_;
            if( ref instanceof String ){
                return (String) ref;
            } else{
                ByteString bs = (ByteString) ref;

                String s = bs.toStringUtf8();

                if( bs.isValidUtf8() ){
                    this.hrefUrl_ = s;
                }
                return s;
            }
        }
        
        /**
         * <code>optional string hrefUrl = 7;</code>
         */
        public ByteString getHrefUrlBytes(){
            Object ref = this.hrefUrl_;
            if( ref instanceof String ){
                ByteString b = ByteString.copyFromUtf8( (String) ref );
                this.hrefUrl_ = b;
                return b;
            } else{
                return (ByteString) ref;
            }
        }
        
                // optional string publishTime = 8;
        public static final int PUBLISHTIME_FIELD_NUMBER = 8;
        private Object publishTime_;
        /**
         * <code>optional string publishTime = 8;</code>
         */
        public boolean hasPublishTime(){
            return ( ( this.bitField0_ & 0x00000040 ) == 0x00000040 );
        }
        /**
         * <code>optional string publishTime = 8;</code>
         */
        public String getPublishTime(){
            Object ref = this.publishTime_;
            if( ref instanceof String ){
                return (String) ref;
            } else{
                ByteString bs = (ByteString) ref;

                String s = bs.toStringUtf8();

                if( bs.isValidUtf8() ){
                    this.publishTime_ = s;
                }
                return s;
            }
        }
        
        /**
         * <code>optional string publishTime = 8;</code>
         */
        public ByteString getPublishTimeBytes(){
            Object ref = this.publishTime_;
            if( ref instanceof String ){
                ByteString b = ByteString.copyFromUtf8( (String) ref );
                this.publishTime_ = b;
                return b;
            } else{
                return (ByteString) ref;
            }
        }
        
                // optional string beginTime = 9;
        public static final int BEGINTIME_FIELD_NUMBER = 9;
        private Object beginTime_;
        /**
         * <code>optional string beginTime = 9;</code>
         */
        public boolean hasBeginTime(){
            return ( ( this.bitField0_ & 0x00000080 ) == 0x00000080 );
        }
        /**
         * <code>optional string beginTime = 9;</code>
         */
        public String getBeginTime(){
            Object ref = this.beginTime_;
            if( ref instanceof String ){
                return (String) ref;
            } else{
                ByteString bs = (ByteString) ref;

                String s = bs.toStringUtf8();

                if( bs.isValidUtf8() ){
                    this.beginTime_ = s;
                }
                return s;
            }
        }
        
        /**
         * <code>optional string beginTime = 9;</code>
         */
        public ByteString getBeginTimeBytes(){
            Object ref = this.beginTime_;
            if( ref instanceof String ){
                ByteString b = ByteString.copyFromUtf8( (String) ref );
                this.beginTime_ = b;
                return b;
            } else{
                return (ByteString) ref;
            }
        }
        
                // optional string endTime = 10;
        public static final int ENDTIME_FIELD_NUMBER = 10;
        private Object endTime_;
        /**
         * <code>optional string endTime = 10;</code>
         */
        public boolean hasEndTime(){
            return ( ( this.bitField0_ & 0x00000100 ) == 0x00000100 );
        }
        /**
         * <code>optional string endTime = 10;</code>
         */
        public String getEndTime(){
            Object ref = this.endTime_;
            if( ref instanceof String ){
                return (String) ref;
            } else{
                ByteString bs = (ByteString) ref;

                String s = bs.toStringUtf8();

                if( bs.isValidUtf8() ){
                    this.endTime_ = s;
                }
                return s;
            }
        }
        
        /**
         * <code>optional string endTime = 10;</code>
         */
        public ByteString getEndTimeBytes(){
            Object ref = this.endTime_;
            if( ref instanceof String ){
                ByteString b = ByteString.copyFromUtf8( (String) ref );
                this.endTime_ = b;
                return b;
            } else{
                return (ByteString) ref;
            }
        }
        
                // optional uint64 viewCount = 11;
        public static final int VIEWCOUNT_FIELD_NUMBER = 11;
        private long viewCount_;
        /**
         * <code>optional uint64 viewCount = 11;</code>
         */
        public boolean hasViewCount(){
            return ( ( this.bitField0_ & 0x00000200 ) == 0x00000200 );
        }
        /**
         * <code>optional uint64 viewCount = 11;</code>
         */
        public long getViewCount(){
            return this.viewCount_;
        }
        
                // optional uint64 praiseCount = 12;
        public static final int PRAISECOUNT_FIELD_NUMBER = 12;
        private long praiseCount_;
        /**
         * <code>optional uint64 praiseCount = 12;</code>
         */
        public boolean hasPraiseCount(){
            return ( ( this.bitField0_ & 0x00000400 ) == 0x00000400 );
        }
        /**
         * <code>optional uint64 praiseCount = 12;</code>
         */
        public long getPraiseCount(){
            return this.praiseCount_;
        }
        
                // optional uint64 appointCount = 13;
        public static final int APPOINTCOUNT_FIELD_NUMBER = 13;
        private long appointCount_;
        /**
         * <code>optional uint64 appointCount = 13;</code>
         */
        public boolean hasAppointCount(){
            return ( ( this.bitField0_ & 0x00000800 ) == 0x00000800 );
        }
        /**
         * <code>optional uint64 appointCount = 13;</code>
         */
        public long getAppointCount(){
            return this.appointCount_;
        }
        
        private void initFields(){
            this.contentId_ = 0L;
            this.contentType_ = 0L;
            this.title_ = "";
            this.pictures_ = LazyStringArrayList.EMPTY;
            this.author_ = "";
            this.operatIcon_ = "";
            this.hrefUrl_ = "";
            this.publishTime_ = "";
            this.beginTime_ = "";
            this.endTime_ = "";
            this.viewCount_ = 0L;
            this.praiseCount_ = 0L;
            this.appointCount_ = 0L;
        }
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized(){
            byte isInitialized = this.memoizedIsInitialized;
            if( isInitialized == 1 )
                return true;
            if( isInitialized == 0 )
                return false;

            if( !hasContentId() ){
                this.memoizedIsInitialized = 0;
                return false;
            }
            if( !hasContentType() ){
                this.memoizedIsInitialized = 0;
                return false;
            }
            if( !hasTitle() ){
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }
        
        public void writeTo( CodedOutputStream output ) throws IOException{
            getSerializedSize();
            if( ( ( this.bitField0_ & 0x00000001 ) == 0x00000001 ) ){
                output.writeUInt64( 1 , this.contentId_ );
            }
            if( ( ( this.bitField0_ & 0x00000002 ) == 0x00000002 ) ){
                output.writeUInt64( 2 , this.contentType_ );
            }
            if( ( ( this.bitField0_ & 0x00000004 ) == 0x00000004 ) ){
                output.writeBytes( 3 , getTitleBytes() );
            }
            for( int i = 0 ; i < this.pictures_.size() ; i++ ){
                output.writeBytes( 4 , this.pictures_.getByteString( i ) );
            }
            if( ( ( this.bitField0_ & 0x00000008 ) == 0x00000008 ) ){
                output.writeBytes( 5 , getAuthorBytes() );
            }
            if( ( ( this.bitField0_ & 0x00000010 ) == 0x00000010 ) ){
                output.writeBytes( 6 , getOperatIconBytes() );
            }
            if( ( ( this.bitField0_ & 0x00000020 ) == 0x00000020 ) ){
                output.writeBytes( 7 , getHrefUrlBytes() );
            }
            if( ( ( this.bitField0_ & 0x00000040 ) == 0x00000040 ) ){
                output.writeBytes( 8 , getPublishTimeBytes() );
            }
            if( ( ( this.bitField0_ & 0x00000080 ) == 0x00000080 ) ){
                output.writeBytes( 9 , getBeginTimeBytes() );
            }
            if( ( ( this.bitField0_ & 0x00000100 ) == 0x00000100 ) ){
                output.writeBytes( 10 , getEndTimeBytes() );
            }
            if( ( ( this.bitField0_ & 0x00000200 ) == 0x00000200 ) ){
                output.writeUInt64( 11 , this.viewCount_ );
            }
            if( ( ( this.bitField0_ & 0x00000400 ) == 0x00000400 ) ){
                output.writeUInt64( 12 , this.praiseCount_ );
            }
            if( ( ( this.bitField0_ & 0x00000800 ) == 0x00000800 ) ){
                output.writeUInt64( 13 , this.appointCount_ );
            }
            getUnknownFields().writeTo( output );
        }
        private int memoizedSerializedSize = -1;
        public int getSerializedSize(){
            int size = this.memoizedSerializedSize;
            if( size != -1 )
                return size;

            size = 0;
            if( ( ( this.bitField0_ & 0x00000001 ) == 0x00000001 ) ){
                size += CodedOutputStream.computeUInt64Size( 1 , this.contentId_ );
            }
            if( ( ( this.bitField0_ & 0x00000002 ) == 0x00000002 ) ){
                size += CodedOutputStream.computeUInt64Size( 2 , this.contentType_ );
            }
            if( ( ( this.bitField0_ & 0x00000004 ) == 0x00000004 ) ){
                size += CodedOutputStream.computeBytesSize( 3 , getTitleBytes() );
            }
            int dataSize = 0;
            for( int i = 0 ; i < this.pictures_.size() ; i++ ){
                dataSize += CodedOutputStream.computeBytesSizeNoTag( this.pictures_.getByteString( i ) );
            }
            size += dataSize;
            size += 1 * getPicturesList().size();
            if( ( ( this.bitField0_ & 0x00000008 ) == 0x00000008 ) ){
                size += CodedOutputStream.computeBytesSize( 5 , getAuthorBytes() );
            }
            if( ( ( this.bitField0_ & 0x00000010 ) == 0x00000010 ) ){
                size += CodedOutputStream.computeBytesSize( 6 , getOperatIconBytes() );
            }
            if( ( ( this.bitField0_ & 0x00000020 ) == 0x00000020 ) ){
                size += CodedOutputStream.computeBytesSize( 7 , getHrefUrlBytes() );
            }
            if( ( ( this.bitField0_ & 0x00000040 ) == 0x00000040 ) ){
                size += CodedOutputStream.computeBytesSize( 8 , getPublishTimeBytes() );
            }
            if( ( ( this.bitField0_ & 0x00000080 ) == 0x00000080 ) ){
                size += CodedOutputStream.computeBytesSize( 9 , getBeginTimeBytes() );
            }
            if( ( ( this.bitField0_ & 0x00000100 ) == 0x00000100 ) ){
                size += CodedOutputStream.computeBytesSize( 10 , getEndTimeBytes() );
            }
            if( ( ( this.bitField0_ & 0x00000200 ) == 0x00000200 ) ){
                size += CodedOutputStream.computeUInt64Size( 11 , this.viewCount_ );
            }
            if( ( ( this.bitField0_ & 0x00000400 ) == 0x00000400 ) ){
                size += CodedOutputStream.computeUInt64Size( 12 , this.praiseCount_ );
            }
            if( ( ( this.bitField0_ & 0x00000800 ) == 0x00000800 ) ){
                size += CodedOutputStream.computeUInt64Size( 13 , this.appointCount_ );
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
        
        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace() throws ObjectStreamException{
            return super.writeReplace();
        }
        
        public static MaiQuanContent parseFrom( ByteString data ) throws InvalidProtocolBufferException{
            return PARSER.parseFrom( data );
        }
        public static MaiQuanContent parseFrom( ByteString data , ExtensionRegistryLite extensionRegistry )
                throws InvalidProtocolBufferException{
            return PARSER.parseFrom( data , extensionRegistry );
        }
        public static MaiQuanContent parseFrom( byte[] data ) throws InvalidProtocolBufferException{
            return PARSER.parseFrom( data );
        }
        public static MaiQuanContent parseFrom( byte[] data , ExtensionRegistryLite extensionRegistry )
                throws InvalidProtocolBufferException{
            return PARSER.parseFrom( data , extensionRegistry );
        }
        public static MaiQuanContent parseFrom( InputStream input ) throws IOException{
            return PARSER.parseFrom( input );
        }
        public static MaiQuanContent parseFrom( InputStream input , ExtensionRegistryLite extensionRegistry )
                throws IOException{
            return PARSER.parseFrom( input , extensionRegistry );
        }
        public static MaiQuanContent parseDelimitedFrom( InputStream input ) throws IOException{
            return PARSER.parseDelimitedFrom( input );
        }
        public static MaiQuanContent parseDelimitedFrom( InputStream input , ExtensionRegistryLite extensionRegistry )
                throws IOException{
            return PARSER.parseDelimitedFrom( input , extensionRegistry );
        }
        public static MaiQuanContent parseFrom( CodedInputStream input ) throws IOException{
            return PARSER.parseFrom( input );
        }
        public static MaiQuanContent parseFrom( CodedInputStream input , ExtensionRegistryLite extensionRegistry )
                throws IOException{
            return PARSER.parseFrom( input , extensionRegistry );
        }
        
        public static Builder newBuilder(){
            return Builder.create();
        }
        public Builder newBuilderForType(){
            return newBuilder();
        }
        public static Builder newBuilder( MaiQuanContent prototype ){
            return newBuilder().mergeFrom( prototype );
        }
        public Builder toBuilder(){
            return newBuilder( this );
        }
        
        @Override
        protected Builder newBuilderForType( BuilderParent parent ){
            Builder builder = new Builder( parent );
            return builder;
        }
        /**
         * Protobuf type {@code MaiQuanContent}
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements MaiQuanContentOrBuilder {
            public static final Descriptors.Descriptor getDescriptor(){
                return MaiQuanBuf.internal_static_MaiQuanContent_descriptor;
            }
            
            protected FieldAccessorTable internalGetFieldAccessorTable(){
                return MaiQuanBuf.internal_static_MaiQuanContent_fieldAccessorTable
                        .ensureFieldAccessorsInitialized( MaiQuanContent.class , Builder.class );
            }
            
            // Construct using MaiQuanBuf.MaiQuanContent.newBuilder()
            private Builder(){
                maybeForceBuilderInitialization();
            }
            
            private Builder( BuilderParent parent ){
                super( parent );
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization(){
                if( MaiQuanContent.alwaysUseFieldBuilders ){
                }
            }
            private static Builder create(){
                return new Builder();
            }
            
            public Builder clear(){
                super.clear();
                this.contentId_ = 0L;
                this.bitField0_ = ( this.bitField0_ & ~0x00000001 );
                this.contentType_ = 0L;
                this.bitField0_ = ( this.bitField0_ & ~0x00000002 );
                this.title_ = "";
                this.bitField0_ = ( this.bitField0_ & ~0x00000004 );
                this.pictures_ = LazyStringArrayList.EMPTY;
                this.bitField0_ = ( this.bitField0_ & ~0x00000008 );
                this.author_ = "";
                this.bitField0_ = ( this.bitField0_ & ~0x00000010 );
                this.operatIcon_ = "";
                this.bitField0_ = ( this.bitField0_ & ~0x00000020 );
                this.hrefUrl_ = "";
                this.bitField0_ = ( this.bitField0_ & ~0x00000040 );
                this.publishTime_ = "";
                this.bitField0_ = ( this.bitField0_ & ~0x00000080 );
                this.beginTime_ = "";
                this.bitField0_ = ( this.bitField0_ & ~0x00000100 );
                this.endTime_ = "";
                this.bitField0_ = ( this.bitField0_ & ~0x00000200 );
                this.viewCount_ = 0L;
                this.bitField0_ = ( this.bitField0_ & ~0x00000400 );
                this.praiseCount_ = 0L;
                this.bitField0_ = ( this.bitField0_ & ~0x00000800 );
                this.appointCount_ = 0L;
                this.bitField0_ = ( this.bitField0_ & ~0x00001000 );
                return this;
            }
            
            public Builder clone(){
                return create().mergeFrom( buildPartial() );
            }
            
            public Descriptors.Descriptor getDescriptorForType(){
                return MaiQuanBuf.internal_static_MaiQuanContent_descriptor;
            }
            
            public MaiQuanContent getDefaultInstanceForType(){
                return MaiQuanContent.getDefaultInstance();
            }
            
            public MaiQuanContent build(){
                MaiQuanContent result = buildPartial();
                if( !result.isInitialized() ){
                    throw newUninitializedMessageException( result );
                }
                return result;
            }
            
            public MaiQuanContent buildPartial(){
                MaiQuanContent result = new MaiQuanContent( this );
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if( ( from_bitField0_ & 0x00000001 ) == 0x00000001 ){
                    to_bitField0_ |= 0x00000001;
                }
                result.contentId_ = this.contentId_;
                if( ( from_bitField0_ & 0x00000002 ) == 0x00000002 ){
                    to_bitField0_ |= 0x00000002;
                }
                result.contentType_ = this.contentType_;
                if( ( from_bitField0_ & 0x00000004 ) == 0x00000004 ){
                    to_bitField0_ |= 0x00000004;
                }
                result.title_ = this.title_;
                if( ( this.bitField0_ & 0x00000008 ) == 0x00000008 ){
                    this.pictures_ = this.pictures_.getUnmodifiableView();
                    this.bitField0_ = ( this.bitField0_ & ~0x00000008 );
                }
                result.pictures_ = this.pictures_;
                if( ( from_bitField0_ & 0x00000010 ) == 0x00000010 ){
                    to_bitField0_ |= 0x00000008;
                }
                result.author_ = this.author_;
                if( ( from_bitField0_ & 0x00000020 ) == 0x00000020 ){
                    to_bitField0_ |= 0x00000010;
                }
                result.operatIcon_ = this.operatIcon_;
                if( ( from_bitField0_ & 0x00000040 ) == 0x00000040 ){
                    to_bitField0_ |= 0x00000020;
                }
                result.hrefUrl_ = this.hrefUrl_;
                if( ( from_bitField0_ & 0x00000080 ) == 0x00000080 ){
                    to_bitField0_ |= 0x00000040;
                }
                result.publishTime_ = this.publishTime_;
                if( ( from_bitField0_ & 0x00000100 ) == 0x00000100 ){
                    to_bitField0_ |= 0x00000080;
                }
                result.beginTime_ = this.beginTime_;
                if( ( from_bitField0_ & 0x00000200 ) == 0x00000200 ){
                    to_bitField0_ |= 0x00000100;
                }
                result.endTime_ = this.endTime_;
                if( ( from_bitField0_ & 0x00000400 ) == 0x00000400 ){
                    to_bitField0_ |= 0x00000200;
                }
                result.viewCount_ = this.viewCount_;
                if( ( from_bitField0_ & 0x00000800 ) == 0x00000800 ){
                    to_bitField0_ |= 0x00000400;
                }
                result.praiseCount_ = this.praiseCount_;
                if( ( from_bitField0_ & 0x00001000 ) == 0x00001000 ){
                    to_bitField0_ |= 0x00000800;
                }
                result.appointCount_ = this.appointCount_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }
            
            public Builder mergeFrom( Message other ){
                if( other instanceof MaiQuanContent ){
                    return mergeFrom( (MaiQuanContent) other );
                } else{
                    super.mergeFrom( other );
                    return this;
                }
            }
            
            public Builder mergeFrom( MaiQuanContent other ){
                if( other == MaiQuanContent.getDefaultInstance() )
                    return this;
                if( other.hasContentId() ){
                    setContentId( other.getContentId() );
                }
                if( other.hasContentType() ){
                    setContentType( other.getContentType() );
                }
                if( other.hasTitle() ){
                    this.bitField0_ |= 0x00000004;
                    this.title_ = other.title_;
                    onChanged();
                }
                if( !other.pictures_.isEmpty() ){
                    if( this.pictures_.isEmpty() ){
                        this.pictures_ = other.pictures_;
                        this.bitField0_ = ( this.bitField0_ & ~0x00000008 );
                    } else{
                        ensurePicturesIsMutable();
                        this.pictures_.addAll( other.pictures_ );
                    }
                    onChanged();
                }
                if( other.hasAuthor() ){
                    this.bitField0_ |= 0x00000010;
                    this.author_ = other.author_;
                    onChanged();
                }
                if( other.hasOperatIcon() ){
                    this.bitField0_ |= 0x00000020;
                    this.operatIcon_ = other.operatIcon_;
                    onChanged();
                }
                if( other.hasHrefUrl() ){
                    this.bitField0_ |= 0x00000040;
                    this.hrefUrl_ = other.hrefUrl_;
                    onChanged();
                }
                if( other.hasPublishTime() ){
                    this.bitField0_ |= 0x00000080;
                    this.publishTime_ = other.publishTime_;
                    onChanged();
                }
                if( other.hasBeginTime() ){
                    this.bitField0_ |= 0x00000100;
                    this.beginTime_ = other.beginTime_;
                    onChanged();
                }
                if( other.hasEndTime() ){
                    this.bitField0_ |= 0x00000200;
                    this.endTime_ = other.endTime_;
                    onChanged();
                }
                if( other.hasViewCount() ){
                    setViewCount( other.getViewCount() );
                }
                if( other.hasPraiseCount() ){
                    setPraiseCount( other.getPraiseCount() );
                }
                if( other.hasAppointCount() ){
                    setAppointCount( other.getAppointCount() );
                }
                mergeUnknownFields( other.getUnknownFields() );
                return this;
            }
            
            public final boolean isInitialized(){
                if( !hasContentId() )
                    return false;
                if( !hasContentType() )
                    return false;
                if( !hasTitle() )
                    return false;
                return true;
            }
            
            public Builder mergeFrom( CodedInputStream input , ExtensionRegistryLite extensionRegistry )
                    throws IOException{
                MaiQuanContent parsedMessage = null;
                try{
                    parsedMessage = MaiQuanContent.PARSER.parsePartialFrom( input , extensionRegistry );
                } catch( InvalidProtocolBufferException e ){
                    parsedMessage = (MaiQuanContent) e.getUnfinishedMessage();
                    throw e;
                } finally{
                    if( parsedMessage != null ){
                        mergeFrom( parsedMessage );
                    }
                }
                return this;
            }
            
            private int bitField0_;
            
                    // required uint64 contentId = 1;
            private long contentId_;
            /**
             * <code>required uint64 contentId = 1;</code>
             */
            public boolean hasContentId(){
                return ( ( this.bitField0_ & 0x00000001 ) == 0x00000001 );
            }
            /**
             * <code>required uint64 contentId = 1;</code>
             */
            public long getContentId(){
                return this.contentId_;
            }
            /**
             * <code>required uint64 contentId = 1;</code>
             */
            public Builder setContentId( long value ){
                this.bitField0_ |= 0x00000001;
                this.contentId_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>required uint64 contentId = 1;</code>
             */
            public Builder clearContentId(){
                this.bitField0_ = ( this.bitField0_ & ~0x00000001 );
                this.contentId_ = 0L;
                onChanged();
                return this;
            }
            
                    // required uint64 contentType = 2;
            private long contentType_;
            /**
             * <code>required uint64 contentType = 2;</code>
             */
            public boolean hasContentType(){
                return ( ( this.bitField0_ & 0x00000002 ) == 0x00000002 );
            }
            /**
             * <code>required uint64 contentType = 2;</code>
             */
            public long getContentType(){
                return this.contentType_;
            }
            /**
             * <code>required uint64 contentType = 2;</code>
             */
            public Builder setContentType( long value ){
                this.bitField0_ |= 0x00000002;
                this.contentType_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>required uint64 contentType = 2;</code>
             */
            public Builder clearContentType(){
                this.bitField0_ = ( this.bitField0_ & ~0x00000002 );
                this.contentType_ = 0L;
                onChanged();
                return this;
            }
            
                    // required string title = 3;
            private Object title_ = "";
            /**
             * <code>required string title = 3;</code>
             */
            public boolean hasTitle(){
                return ( ( this.bitField0_ & 0x00000004 ) == 0x00000004 );
            }
            /**
             * <code>required string title = 3;</code>
             */
            public String getTitle(){
                Object ref = this.title_;
                if( !( ref instanceof String ) ){
                    ByteString bs = (ByteString) ref;

                    String s = bs.toStringUtf8();

                    if( bs.isValidUtf8() ){
                        this.title_ = s;
                    }
                    return s;
                } else{
                    return (String) ref;
                }
            }
            
            /**
             * <code>required string title = 3;</code>
             */
            public ByteString getTitleBytes(){
                Object ref = this.title_;
                if( ref instanceof String ){
                    ByteString b = ByteString.copyFromUtf8( (String) ref );

                    this.title_ = b;
                    return b;
                } else{
                    return (ByteString) ref;
                }
            }
            
            /**
             * <code>required string title = 3;</code>
             */
            public Builder setTitle( String value ){
                if( value == null ){
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000004;
                this.title_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>required string title = 3;</code>
             */
            public Builder clearTitle(){
                this.bitField0_ = ( this.bitField0_ & ~0x00000004 );
                this.title_ = getDefaultInstance().getTitle();
                onChanged();
                return this;
            }
            /**
             * <code>required string title = 3;</code>
             */
            public Builder setTitleBytes( ByteString value ){
                if( value == null ){
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000004;
                this.title_ = value;
                onChanged();
                return this;
            }
            
                    // repeated string pictures = 4;
            private LazyStringList pictures_ = LazyStringArrayList.EMPTY;
            private void ensurePicturesIsMutable(){
                if( ( this.bitField0_ & 0x00000008 ) != 0x00000008 ){
                    this.pictures_ = new LazyStringArrayList( this.pictures_ );
                    this.bitField0_ |= 0x00000008;
                }
            }
            /**
             * <code>repeated string pictures = 4;</code>
             */
            public ProtocolStringList getPicturesList(){
                return this.pictures_.getUnmodifiableView();
            }
            /**
             * <code>repeated string pictures = 4;</code>
             */
            public int getPicturesCount(){
                return this.pictures_.size();
            }
            /**
             * <code>repeated string pictures = 4;</code>
             */
            public String getPictures( int index ){
                return (String) this.pictures_.get( index );
            }
            /**
             * <code>repeated string pictures = 4;</code>
             */
            public ByteString getPicturesBytes( int index ){
                return this.pictures_.getByteString( index );
            }
            
            /**
             * <code>repeated string pictures = 4;</code>
             */
            public Builder setPictures( int index , String value ){
                if( value == null ){
                    throw new NullPointerException();
                }
                ensurePicturesIsMutable();
                this.pictures_.set( index , value );
                onChanged();
                return this;
            }
            /**
             * <code>repeated string pictures = 4;</code>
             */
            public Builder addPictures( String value ){
                if( value == null ){
                    throw new NullPointerException();
                }
                ensurePicturesIsMutable();
                this.pictures_.add( value );
                onChanged();
                return this;
            }
            /**
             * <code>repeated string pictures = 4;</code>
             */
            public Builder addAllPictures( Iterable<String> values ){
                ensurePicturesIsMutable();
                addAll( values , this.pictures_ );
                onChanged();
                return this;
            }
            /**
             * <code>repeated string pictures = 4;</code>
             */
            public Builder clearPictures(){
                this.pictures_ = LazyStringArrayList.EMPTY;
                this.bitField0_ = ( this.bitField0_ & ~0x00000008 );
                onChanged();
                return this;
            }
            /**
             * <code>repeated string pictures = 4;</code>
             */
            public Builder addPicturesBytes( ByteString value ){
                if( value == null ){
                    throw new NullPointerException();
                }
                ensurePicturesIsMutable();
                this.pictures_.add( value );
                onChanged();
                return this;
            }
            
                    // optional string author = 5;
            private Object author_ = "";
            /**
             * <code>optional string author = 5;</code>
             */
            public boolean hasAuthor(){
                return ( ( this.bitField0_ & 0x00000010 ) == 0x00000010 );
            }
            /**
             * <code>optional string author = 5;</code>
             */
            public String getAuthor(){
                Object ref = this.author_;
                if( !( ref instanceof String ) ){
                    ByteString bs = (ByteString) ref;

                    String s = bs.toStringUtf8();

                    if( bs.isValidUtf8() ){
                        this.author_ = s;
                    }
                    return s;
                } else{
                    return (String) ref;
                }
            }
            
            /**
             * <code>optional string author = 5;</code>
             */
            public ByteString getAuthorBytes(){
                Object ref = this.author_;
                if( ref instanceof String ){
                    ByteString b = ByteString.copyFromUtf8( (String) ref );

                    this.author_ = b;
                    return b;
                } else{
                    return (ByteString) ref;
                }
            }
            
            /**
             * <code>optional string author = 5;</code>
             */
            public Builder setAuthor( String value ){
                if( value == null ){
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000010;
                this.author_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>optional string author = 5;</code>
             */
            public Builder clearAuthor(){
                this.bitField0_ = ( this.bitField0_ & ~0x00000010 );
                this.author_ = getDefaultInstance().getAuthor();
                onChanged();
                return this;
            }
            /**
             * <code>optional string author = 5;</code>
             */
            public Builder setAuthorBytes( ByteString value ){
                if( value == null ){
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000010;
                this.author_ = value;
                onChanged();
                return this;
            }
            
                    // optional string operatIcon = 6;
            private Object operatIcon_ = "";
            /**
             * <code>optional string operatIcon = 6;</code>
             */
            public boolean hasOperatIcon(){
                return ( ( this.bitField0_ & 0x00000020 ) == 0x00000020 );
            }
            /**
             * <code>optional string operatIcon = 6;</code>
             */
            public String getOperatIcon(){
                Object ref = this.operatIcon_;
                if( !( ref instanceof String ) ){
                    ByteString bs = (ByteString) ref;

                    String s = bs.toStringUtf8();

                    if( bs.isValidUtf8() ){
                        this.operatIcon_ = s;
                    }
                    return s;
                } else{
                    return (String) ref;
                }
            }
            
            /**
             * <code>optional string operatIcon = 6;</code>
             */
            public ByteString getOperatIconBytes(){
                Object ref = this.operatIcon_;
                if( ref instanceof String ){
                    ByteString b = ByteString.copyFromUtf8( (String) ref );

                    this.operatIcon_ = b;
                    return b;
                } else{
                    return (ByteString) ref;
                }
            }
            
            /**
             * <code>optional string operatIcon = 6;</code>
             */
            public Builder setOperatIcon( String value ){
                if( value == null ){
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000020;
                this.operatIcon_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>optional string operatIcon = 6;</code>
             */
            public Builder clearOperatIcon(){
                this.bitField0_ = ( this.bitField0_ & ~0x00000020 );
                this.operatIcon_ = getDefaultInstance().getOperatIcon();
                onChanged();
                return this;
            }
            /**
             * <code>optional string operatIcon = 6;</code>
             */
            public Builder setOperatIconBytes( ByteString value ){
                if( value == null ){
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000020;
                this.operatIcon_ = value;
                onChanged();
                return this;
            }
            
                    // optional string hrefUrl = 7;
            private Object hrefUrl_ = "";
            /**
             * <code>optional string hrefUrl = 7;</code>
             */
            public boolean hasHrefUrl(){
                return ( ( this.bitField0_ & 0x00000040 ) == 0x00000040 );
            }
            /**
             * <code>optional string hrefUrl = 7;</code>
             */
            public String getHrefUrl(){
                Object ref = this.hrefUrl_;
                if( !( ref instanceof String ) ){
                    ByteString bs = (ByteString) ref;

                    String s = bs.toStringUtf8();

                    if( bs.isValidUtf8() ){
                        this.hrefUrl_ = s;
                    }
                    return s;
                } else{
                    return (String) ref;
                }
            }
            
            /**
             * <code>optional string hrefUrl = 7;</code>
             */
            public ByteString getHrefUrlBytes(){
                Object ref = this.hrefUrl_;
                if( ref instanceof String ){
                    ByteString b = ByteString.copyFromUtf8( (String) ref );

                    this.hrefUrl_ = b;
                    return b;
                } else{
                    return (ByteString) ref;
                }
            }
            
            /**
             * <code>optional string hrefUrl = 7;</code>
             */
            public Builder setHrefUrl( String value ){
                if( value == null ){
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000040;
                this.hrefUrl_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>optional string hrefUrl = 7;</code>
             */
            public Builder clearHrefUrl(){
                this.bitField0_ = ( this.bitField0_ & ~0x00000040 );
                this.hrefUrl_ = getDefaultInstance().getHrefUrl();
                onChanged();
                return this;
            }
            /**
             * <code>optional string hrefUrl = 7;</code>
             */
            public Builder setHrefUrlBytes( ByteString value ){
                if( value == null ){
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000040;
                this.hrefUrl_ = value;
                onChanged();
                return this;
            }
            
                    // optional string publishTime = 8;
            private Object publishTime_ = "";
            /**
             * <code>optional string publishTime = 8;</code>
             */
            public boolean hasPublishTime(){
                return ( ( this.bitField0_ & 0x00000080 ) == 0x00000080 );
            }
            /**
             * <code>optional string publishTime = 8;</code>
             */
            public String getPublishTime(){
                Object ref = this.publishTime_;
                if( !( ref instanceof String ) ){
                    ByteString bs = (ByteString) ref;

                    String s = bs.toStringUtf8();

                    if( bs.isValidUtf8() ){
                        this.publishTime_ = s;
                    }
                    return s;
                } else{
                    return (String) ref;
                }
            }
            
            /**
             * <code>optional string publishTime = 8;</code>
             */
            public ByteString getPublishTimeBytes(){
                Object ref = this.publishTime_;
                if( ref instanceof String ){
                    ByteString b = ByteString.copyFromUtf8( (String) ref );

                    this.publishTime_ = b;
                    return b;
                } else{
                    return (ByteString) ref;
                }
            }
            
            /**
             * <code>optional string publishTime = 8;</code>
             */
            public Builder setPublishTime( String value ){
                if( value == null ){
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000080;
                this.publishTime_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>optional string publishTime = 8;</code>
             */
            public Builder clearPublishTime(){
                this.bitField0_ = ( this.bitField0_ & ~0x00000080 );
                this.publishTime_ = getDefaultInstance().getPublishTime();
                onChanged();
                return this;
            }
            /**
             * <code>optional string publishTime = 8;</code>
             */
            public Builder setPublishTimeBytes( ByteString value ){
                if( value == null ){
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000080;
                this.publishTime_ = value;
                onChanged();
                return this;
            }
            
                    // optional string beginTime = 9;
            private Object beginTime_ = "";
            /**
             * <code>optional string beginTime = 9;</code>
             */
            public boolean hasBeginTime(){
                return ( ( this.bitField0_ & 0x00000100 ) == 0x00000100 );
            }
            /**
             * <code>optional string beginTime = 9;</code>
             */
            public String getBeginTime(){
                Object ref = this.beginTime_;
                if( !( ref instanceof String ) ){
                    ByteString bs = (ByteString) ref;

                    String s = bs.toStringUtf8();

                    if( bs.isValidUtf8() ){
                        this.beginTime_ = s;
                    }
                    return s;
                } else{
                    return (String) ref;
                }
            }
            
            /**
             * <code>optional string beginTime = 9;</code>
             */
            public ByteString getBeginTimeBytes(){
                Object ref = this.beginTime_;
                if( ref instanceof String ){
                    ByteString b = ByteString.copyFromUtf8( (String) ref );

                    this.beginTime_ = b;
                    return b;
                } else{
                    return (ByteString) ref;
                }
            }
            
            /**
             * <code>optional string beginTime = 9;</code>
             */
            public Builder setBeginTime( String value ){
                if( value == null ){
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000100;
                this.beginTime_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>optional string beginTime = 9;</code>
             */
            public Builder clearBeginTime(){
                this.bitField0_ = ( this.bitField0_ & ~0x00000100 );
                this.beginTime_ = getDefaultInstance().getBeginTime();
                onChanged();
                return this;
            }
            /**
             * <code>optional string beginTime = 9;</code>
             */
            public Builder setBeginTimeBytes( ByteString value ){
                if( value == null ){
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000100;
                this.beginTime_ = value;
                onChanged();
                return this;
            }
            
                    // optional string endTime = 10;
            private Object endTime_ = "";
            /**
             * <code>optional string endTime = 10;</code>
             */
            public boolean hasEndTime(){
                return ( ( this.bitField0_ & 0x00000200 ) == 0x00000200 );
            }
            /**
             * <code>optional string endTime = 10;</code>
             */
            public String getEndTime(){
                Object ref = this.endTime_;
                if( !( ref instanceof String ) ){
                    ByteString bs = (ByteString) ref;

                    String s = bs.toStringUtf8();

                    if( bs.isValidUtf8() ){
                        this.endTime_ = s;
                    }
                    return s;
                } else{
                    return (String) ref;
                }
            }
            
            /**
             * <code>optional string endTime = 10;</code>
             */
            public ByteString getEndTimeBytes(){
                Object ref = this.endTime_;
                if( ref instanceof String ){
                    ByteString b = ByteString.copyFromUtf8( (String) ref );

                    this.endTime_ = b;
                    return b;
                } else{
                    return (ByteString) ref;
                }
            }
            
            /**
             * <code>optional string endTime = 10;</code>
             */
            public Builder setEndTime( String value ){
                if( value == null ){
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000200;
                this.endTime_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>optional string endTime = 10;</code>
             */
            public Builder clearEndTime(){
                this.bitField0_ = ( this.bitField0_ & ~0x00000200 );
                this.endTime_ = getDefaultInstance().getEndTime();
                onChanged();
                return this;
            }
            /**
             * <code>optional string endTime = 10;</code>
             */
            public Builder setEndTimeBytes( ByteString value ){
                if( value == null ){
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000200;
                this.endTime_ = value;
                onChanged();
                return this;
            }
            
                    // optional uint64 viewCount = 11;
            private long viewCount_;
            /**
             * <code>optional uint64 viewCount = 11;</code>
             */
            public boolean hasViewCount(){
                return ( ( this.bitField0_ & 0x00000400 ) == 0x00000400 );
            }
            /**
             * <code>optional uint64 viewCount = 11;</code>
             */
            public long getViewCount(){
                return this.viewCount_;
            }
            /**
             * <code>optional uint64 viewCount = 11;</code>
             */
            public Builder setViewCount( long value ){
                this.bitField0_ |= 0x00000400;
                this.viewCount_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>optional uint64 viewCount = 11;</code>
             */
            public Builder clearViewCount(){
                this.bitField0_ = ( this.bitField0_ & ~0x00000400 );
                this.viewCount_ = 0L;
                onChanged();
                return this;
            }
            
                    // optional uint64 praiseCount = 12;
            private long praiseCount_;
            /**
             * <code>optional uint64 praiseCount = 12;</code>
             */
            public boolean hasPraiseCount(){
                return ( ( this.bitField0_ & 0x00000800 ) == 0x00000800 );
            }
            /**
             * <code>optional uint64 praiseCount = 12;</code>
             */
            public long getPraiseCount(){
                return this.praiseCount_;
            }
            /**
             * <code>optional uint64 praiseCount = 12;</code>
             */
            public Builder setPraiseCount( long value ){
                this.bitField0_ |= 0x00000800;
                this.praiseCount_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>optional uint64 praiseCount = 12;</code>
             */
            public Builder clearPraiseCount(){
                this.bitField0_ = ( this.bitField0_ & ~0x00000800 );
                this.praiseCount_ = 0L;
                onChanged();
                return this;
            }
            
                    // optional uint64 appointCount = 13;
            private long appointCount_;
            /**
             * <code>optional uint64 appointCount = 13;</code>
             */
            public boolean hasAppointCount(){
                return ( ( this.bitField0_ & 0x00001000 ) == 0x00001000 );
            }
            /**
             * <code>optional uint64 appointCount = 13;</code>
             */
            public long getAppointCount(){
                return this.appointCount_;
            }
            /**
             * <code>optional uint64 appointCount = 13;</code>
             */
            public Builder setAppointCount( long value ){
                this.bitField0_ |= 0x00001000;
                this.appointCount_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>optional uint64 appointCount = 13;</code>
             */
            public Builder clearAppointCount(){
                this.bitField0_ = ( this.bitField0_ & ~0x00001000 );
                this.appointCount_ = 0L;
                onChanged();
                return this;
            }
            
        }
        
        static{
            defaultInstance = new MaiQuanContent( true );
            defaultInstance.initFields();
        }
        // @@protoc_insertion_point(class_scope:MaiQuanContent)
    }
    
    public interface MaiQuanContentOrBuilder extends MessageOrBuilder {
        boolean hasContentId();
        long getContentId();
        boolean hasContentType();
        long getContentType();
        boolean hasTitle();
        String getTitle();
        ByteString getTitleBytes();
        ProtocolStringList getPicturesList();
        int getPicturesCount();
        String getPictures( int index );
        ByteString getPicturesBytes( int index );
        boolean hasAuthor();
        String getAuthor();
        ByteString getAuthorBytes();
        boolean hasOperatIcon();
        String getOperatIcon();
        ByteString getOperatIconBytes();
        boolean hasHrefUrl();
        String getHrefUrl();
        ByteString getHrefUrlBytes();
        boolean hasPublishTime();
        String getPublishTime();
        ByteString getPublishTimeBytes();
        boolean hasBeginTime();
        String getBeginTime();
        ByteString getBeginTimeBytes();
        boolean hasEndTime();
        String getEndTime();
        ByteString getEndTimeBytes();
        boolean hasViewCount();
        long getViewCount();
        boolean hasPraiseCount();
        long getPraiseCount();
        boolean hasAppointCount();
        long getAppointCount();
    }
    /**
     * Protobuf type {@code MaiQuanContentResp}
     */
    public static final class MaiQuanContentResp extends GeneratedMessage implements MaiQuanContentRespOrBuilder {
        // Use MaiQuanContentResp.newBuilder() to construct.
        private MaiQuanContentResp( GeneratedMessage.Builder<?> builder ){
            super( builder );
            this.unknownFields = builder.getUnknownFields();
        }
        private MaiQuanContentResp( boolean noInit ){
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }
        private static final MaiQuanContentResp defaultInstance;
        public static MaiQuanContentResp getDefaultInstance(){
            return defaultInstance;
        }
        
        public MaiQuanContentResp getDefaultInstanceForType(){
            return defaultInstance;
        }
        
        private final UnknownFieldSet unknownFields;
        @Override
        public final UnknownFieldSet getUnknownFields(){
            return this.unknownFields;
        }
        private MaiQuanContentResp( CodedInputStream input , ExtensionRegistryLite extensionRegistry )
                throws InvalidProtocolBufferException{
            initFields();
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try{
                boolean done = false;
                while( !done ){
                    int tag = input.readTag();
                    switch( tag ){
                        case 0:
                            done = true;
                            break;
                        default:{
                            if( !parseUnknownField( input , unknownFields , extensionRegistry , tag ) ){
                                done = true;
                            }
                            break;
                        }
                        case 8:{
                            this.bitField0_ |= 0x00000001;
                            this.code_ = input.readUInt32();
                            break;
                        }
                        case 18:{
                            ByteString bs = input.readBytes();
                            this.bitField0_ |= 0x00000002;
                            this.desc_ = bs;
                            break;
                        }
                        case 26:{
                            if( ( mutable_bitField0_ & 0x00000004 ) != 0x00000004 ){
                                this.contents_ = new ArrayList<>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            this.contents_.add( input.readMessage( MaiQuanContent.PARSER , extensionRegistry ) );
                            break;
                        }
                        case 34:{
                            MaiQuanPage.Builder subBuilder = null;
                            if( ( this.bitField0_ & 0x00000004 ) == 0x00000004 ){
                                subBuilder = this.page_.toBuilder();
                            }
                            this.page_ = input.readMessage( MaiQuanPage.PARSER , extensionRegistry );
                            if( subBuilder != null ){
                                subBuilder.mergeFrom( this.page_ );
                                this.page_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 0x00000004;
                            break;
                        }
                    }
                }
            } catch( InvalidProtocolBufferException e ){
                e.setUnfinishedMessage( this );
                throw e;
            } catch( IOException e ){
                throw new InvalidProtocolBufferException( e.getMessage() ).setUnfinishedMessage( this );
            } finally{
                if( ( mutable_bitField0_ & 0x00000004 ) == 0x00000004 ){
                    this.contents_ = Collections.unmodifiableList( this.contents_ );
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        
        public static final Descriptors.Descriptor getDescriptor(){
            return MaiQuanBuf.internal_static_MaiQuanContentResp_descriptor;
        }
        
        protected FieldAccessorTable internalGetFieldAccessorTable(){
            return MaiQuanBuf.internal_static_MaiQuanContentResp_fieldAccessorTable
                    .ensureFieldAccessorsInitialized( MaiQuanContentResp.class , Builder.class );
        }
        public static Parser<MaiQuanContentResp> PARSER = new AbstractParser<MaiQuanContentResp>(){
            public MaiQuanContentResp parsePartialFrom( CodedInputStream input , ExtensionRegistryLite extensionRegistry )
                    throws InvalidProtocolBufferException{
                return new MaiQuanContentResp( input , extensionRegistry );
            }
        };
        
        public Parser<MaiQuanContentResp> getParserForType(){
            return PARSER;
        }
        
        private int bitField0_;
                // required uint32 code = 1;
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;
        /**
         * <code>required uint32 code = 1;</code>
         */
        public boolean hasCode(){
            return ( ( this.bitField0_ & 0x00000001 ) == 0x00000001 );
        }
        /**
         * <code>required uint32 code = 1;</code>
         */
        public int getCode(){
            return this.code_;
        }
        
                // optional string desc = 2;
        public static final int DESC_FIELD_NUMBER = 2;
        private Object desc_;
        /**
         * <code>optional string desc = 2;</code>
         */
        public boolean hasDesc(){
            return ( ( this.bitField0_ & 0x00000002 ) == 0x00000002 );
        }
        /**
         * <code>optional string desc = 2;</code>
         */
        public String getDesc(){
            Object ref = this.desc_;
            if( ref instanceof String ){
                return (String) ref;
            } else{
                ByteString bs = (ByteString) ref;

                String s = bs.toStringUtf8();

                if( bs.isValidUtf8() ){
                    this.desc_ = s;
                }
                return s;
            }
        }
        
        /**
         * <code>optional string desc = 2;</code>
         */
        public ByteString getDescBytes(){
            Object ref = this.desc_;
            if( ref instanceof String ){
                ByteString b = ByteString.copyFromUtf8( (String) ref );
                this.desc_ = b;
                return b;
            } else{
                return (ByteString) ref;
            }
        }
        
                // repeated .MaiQuanContent contents = 3;
        public static final int CONTENTS_FIELD_NUMBER = 3;
        private List<MaiQuanContent> contents_;
        /**
         * <code>repeated .MaiQuanContent contents = 3;</code>
         */
        public List<MaiQuanContent> getContentsList(){
            return this.contents_;
        }
        /**
         * <code>repeated .MaiQuanContent contents = 3;</code>
         */
        public List<? extends MaiQuanContentOrBuilder> getContentsOrBuilderList(){
            return this.contents_;
        }
        /**
         * <code>repeated .MaiQuanContent contents = 3;</code>
         */
        public int getContentsCount(){
            return this.contents_.size();
        }
        /**
         * <code>repeated .MaiQuanContent contents = 3;</code>
         */
        public MaiQuanContent getContents( int index ){
            return (MaiQuanContent) this.contents_.get( index );
        }
        /**
         * <code>repeated .MaiQuanContent contents = 3;</code>
         */
        public MaiQuanContentOrBuilder getContentsOrBuilder( int index ){
            return (MaiQuanContentOrBuilder) this.contents_.get( index );
        }
        
                // optional .MaiQuanPage page = 4;
        public static final int PAGE_FIELD_NUMBER = 4;
        private MaiQuanPage page_;
        /**
         * <code>optional .MaiQuanPage page = 4;</code>
         */
        public boolean hasPage(){
            return ( ( this.bitField0_ & 0x00000004 ) == 0x00000004 );
        }
        /**
         * <code>optional .MaiQuanPage page = 4;</code>
         */
        public MaiQuanPage getPage(){
            return this.page_;
        }
        /**
         * <code>optional .MaiQuanPage page = 4;</code>
         */
        public MaiQuanPageOrBuilder getPageOrBuilder(){
            return this.page_;
        }
        
        private void initFields(){
            this.code_ = 0;
            this.desc_ = "";
            this.contents_ = Collections.emptyList();
            this.page_ = MaiQuanPage.getDefaultInstance();
        }
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized(){
            byte isInitialized = this.memoizedIsInitialized;
            if( isInitialized == 1 )
                return true;
            if( isInitialized == 0 )
                return false;

            if( !hasCode() ){
                this.memoizedIsInitialized = 0;
                return false;
            }
            for( int i = 0 ; i < getContentsCount() ; i++ ){
                if( !getContents( i ).isInitialized() ){
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            if( ( hasPage() ) && ( !getPage().isInitialized() ) ){
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }
        
        public void writeTo( CodedOutputStream output ) throws IOException{
            getSerializedSize();
            if( ( ( this.bitField0_ & 0x00000001 ) == 0x00000001 ) ){
                output.writeUInt32( 1 , this.code_ );
            }
            if( ( ( this.bitField0_ & 0x00000002 ) == 0x00000002 ) ){
                output.writeBytes( 2 , getDescBytes() );
            }
            for( int i = 0 ; i < this.contents_.size() ; i++ ){
                output.writeMessage( 3 , this.contents_.get( i ) );
            }
            if( ( ( this.bitField0_ & 0x00000004 ) == 0x00000004 ) ){
                output.writeMessage( 4 , this.page_ );
            }
            getUnknownFields().writeTo( output );
        }
        private int memoizedSerializedSize = -1;
        public int getSerializedSize(){
            int size = this.memoizedSerializedSize;
            if( size != -1 )
                return size;

            size = 0;
            if( ( ( this.bitField0_ & 0x00000001 ) == 0x00000001 ) ){
                size += CodedOutputStream.computeUInt32Size( 1 , this.code_ );
            }
            if( ( ( this.bitField0_ & 0x00000002 ) == 0x00000002 ) ){
                size += CodedOutputStream.computeBytesSize( 2 , getDescBytes() );
            }
            for( int i = 0 ; i < this.contents_.size() ; i++ ){
                size += CodedOutputStream.computeMessageSize( 3 , this.contents_.get( i ) );
            }
            if( ( ( this.bitField0_ & 0x00000004 ) == 0x00000004 ) ){
                size += CodedOutputStream.computeMessageSize( 4 , this.page_ );
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
        
        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace() throws ObjectStreamException{
            return super.writeReplace();
        }
        
        public static MaiQuanContentResp parseFrom( ByteString data ) throws InvalidProtocolBufferException{
            return PARSER.parseFrom( data );
        }
        public static MaiQuanContentResp parseFrom( ByteString data ,
                ExtensionRegistryLite extensionRegistry ) throws InvalidProtocolBufferException{
            return PARSER.parseFrom( data , extensionRegistry );
        }
        public static MaiQuanContentResp parseFrom( byte[] data ) throws InvalidProtocolBufferException{
            return PARSER.parseFrom( data );
        }
        public static MaiQuanContentResp parseFrom( byte[] data ,
                ExtensionRegistryLite extensionRegistry ) throws InvalidProtocolBufferException{
            return PARSER.parseFrom( data , extensionRegistry );
        }
        public static MaiQuanContentResp parseFrom( InputStream input ) throws IOException{
            return PARSER.parseFrom( input );
        }
        public static MaiQuanContentResp parseFrom( InputStream input ,
                ExtensionRegistryLite extensionRegistry ) throws IOException{
            return PARSER.parseFrom( input , extensionRegistry );
        }
        public static MaiQuanContentResp parseDelimitedFrom( InputStream input ) throws IOException{
            return PARSER.parseDelimitedFrom( input );
        }
        public static MaiQuanContentResp parseDelimitedFrom( InputStream input ,
                ExtensionRegistryLite extensionRegistry ) throws IOException{
            return PARSER.parseDelimitedFrom( input , extensionRegistry );
        }
        public static MaiQuanContentResp parseFrom( CodedInputStream input ) throws IOException{
            return PARSER.parseFrom( input );
        }
        public static MaiQuanContentResp parseFrom( CodedInputStream input ,
                ExtensionRegistryLite extensionRegistry ) throws IOException{
            return PARSER.parseFrom( input , extensionRegistry );
        }
        
        public static Builder newBuilder(){
            return Builder.create();
        }
        public Builder newBuilderForType(){
            return newBuilder();
        }
        public static Builder newBuilder( MaiQuanContentResp prototype ){
            return newBuilder().mergeFrom( prototype );
        }
        public Builder toBuilder(){
            return newBuilder( this );
        }
        
        @Override
        protected Builder newBuilderForType( BuilderParent parent ){
            Builder builder = new Builder( parent );
            return builder;
        }
        /**
         * Protobuf type {@code MaiQuanContentResp}
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements
                MaiQuanContentRespOrBuilder {
            public static final Descriptors.Descriptor getDescriptor(){
                return MaiQuanBuf.internal_static_MaiQuanContentResp_descriptor;
            }
            
            protected FieldAccessorTable internalGetFieldAccessorTable(){
                return MaiQuanBuf.internal_static_MaiQuanContentResp_fieldAccessorTable
                        .ensureFieldAccessorsInitialized( MaiQuanContentResp.class , Builder.class );
            }
            
            // Construct using MaiQuanBuf.MaiQuanContentResp.newBuilder()
            private Builder(){
                maybeForceBuilderInitialization();
            }
            
            private Builder( BuilderParent parent ){
                super( parent );
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization(){
                if( MaiQuanContentResp.alwaysUseFieldBuilders ){
                    getContentsFieldBuilder();
                    getPageFieldBuilder();
                }
            }
            private static Builder create(){
                return new Builder();
            }
            
            public Builder clear(){
                super.clear();
                this.code_ = 0;
                this.bitField0_ = ( this.bitField0_ & ~0x00000001 );
                this.desc_ = "";
                this.bitField0_ = ( this.bitField0_ & ~0x00000002 );
                if( this.contentsBuilder_ == null ){
                    this.contents_ = Collections.emptyList();
                    this.bitField0_ = ( this.bitField0_ & ~0x00000004 );
                } else{
                    this.contentsBuilder_.clear();
                }
                if( this.pageBuilder_ == null ){
                    this.page_ = MaiQuanPage.getDefaultInstance();
                } else{
                    this.pageBuilder_.clear();
                }
                this.bitField0_ = ( this.bitField0_ & ~0x00000008 );
                return this;
            }
            
            public Builder clone(){
                return create().mergeFrom( buildPartial() );
            }
            
            public Descriptors.Descriptor getDescriptorForType(){
                return MaiQuanBuf.internal_static_MaiQuanContentResp_descriptor;
            }
            
            public MaiQuanContentResp getDefaultInstanceForType(){
                return MaiQuanContentResp.getDefaultInstance();
            }
            
            public MaiQuanContentResp build(){
                MaiQuanContentResp result = buildPartial();
                if( !result.isInitialized() ){
                    throw newUninitializedMessageException( result );
                }
                return result;
            }
            
            public MaiQuanContentResp buildPartial(){
                MaiQuanContentResp result = new MaiQuanContentResp( this );
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if( ( from_bitField0_ & 0x00000001 ) == 0x00000001 ){
                    to_bitField0_ |= 0x00000001;
                }
                result.code_ = this.code_;
                if( ( from_bitField0_ & 0x00000002 ) == 0x00000002 ){
                    to_bitField0_ |= 0x00000002;
                }
                result.desc_ = this.desc_;
                if( this.contentsBuilder_ == null ){
                    if( ( this.bitField0_ & 0x00000004 ) == 0x00000004 ){
                        this.contents_ = Collections.unmodifiableList( this.contents_ );
                        this.bitField0_ = ( this.bitField0_ & ~0x00000004 );
                    }
                    result.contents_ = this.contents_;
                } else{
                    result.contents_ = this.contentsBuilder_.build();
                }
                if( ( from_bitField0_ & 0x00000008 ) == 0x00000008 ){
                    to_bitField0_ |= 0x00000004;
                }
                if( this.pageBuilder_ == null ){
                    result.page_ = this.page_;
                } else{
                    result.page_ = (MaiQuanPage) this.pageBuilder_.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }
            
            public Builder mergeFrom( Message other ){
                if( other instanceof MaiQuanContentResp ){
                    return mergeFrom( (MaiQuanContentResp) other );
                } else{
                    super.mergeFrom( other );
                    return this;
                }
            }
            
            public Builder mergeFrom( MaiQuanContentResp other ){
                if( other == MaiQuanContentResp.getDefaultInstance() )
                    return this;
                if( other.hasCode() ){
                    setCode( other.getCode() );
                }
                if( other.hasDesc() ){
                    this.bitField0_ |= 0x00000002;
                    this.desc_ = other.desc_;
                    onChanged();
                }
                if( this.contentsBuilder_ == null ){
                    if( !other.contents_.isEmpty() ){
                        if( this.contents_.isEmpty() ){
                            this.contents_ = other.contents_;
                            this.bitField0_ = ( this.bitField0_ & ~0x00000004 );
                        } else{
                            ensureContentsIsMutable();
                            this.contents_.addAll( other.contents_ );
                        }
                        onChanged();
                    }
                } else if( !other.contents_.isEmpty() ){
                    if( this.contentsBuilder_.isEmpty() ){
                        this.contentsBuilder_.dispose();
                        this.contentsBuilder_ = null;
                        this.contents_ = other.contents_;
                        this.bitField0_ = ( this.bitField0_ & ~0x00000004 );
                        this.contentsBuilder_ = ( MaiQuanContentResp.alwaysUseFieldBuilders )
                                ? getContentsFieldBuilder() : null;
                    } else{
                        this.contentsBuilder_.addAllMessages( other.contents_ );
                    }
                }
                if( other.hasPage() ){
                    mergePage( other.getPage() );
                }
                mergeUnknownFields( other.getUnknownFields() );
                return this;
            }
            
            public final boolean isInitialized(){
                if( !hasCode() )
                    return false;
                for( int i = 0 ; i < getContentsCount() ; i++ ){
                    if( !getContents( i ).isInitialized() ){
                        return false;
                    }
                }
                if( ( hasPage() ) && ( !getPage().isInitialized() ) ){
                    return false;
                }
                return true;
            }
            
            public Builder mergeFrom( CodedInputStream input , ExtensionRegistryLite extensionRegistry )
                    throws IOException{
                MaiQuanContentResp parsedMessage = null;
                try{
                    parsedMessage = MaiQuanContentResp.PARSER.parsePartialFrom( input , extensionRegistry );
                } catch( InvalidProtocolBufferException e ){
                    parsedMessage = (MaiQuanContentResp) e.getUnfinishedMessage();
                    throw e;
                } finally{
                    if( parsedMessage != null ){
                        mergeFrom( parsedMessage );
                    }
                }
                return this;
            }
            
            private int bitField0_;
            
                    // required uint32 code = 1;
            private int code_;
            /**
             * <code>required uint32 code = 1;</code>
             */
            public boolean hasCode(){
                return ( ( this.bitField0_ & 0x00000001 ) == 0x00000001 );
            }
            /**
             * <code>required uint32 code = 1;</code>
             */
            public int getCode(){
                return this.code_;
            }
            /**
             * <code>required uint32 code = 1;</code>
             */
            public Builder setCode( int value ){
                this.bitField0_ |= 0x00000001;
                this.code_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>required uint32 code = 1;</code>
             */
            public Builder clearCode(){
                this.bitField0_ = ( this.bitField0_ & ~0x00000001 );
                this.code_ = 0;
                onChanged();
                return this;
            }
            
                    // optional string desc = 2;
            private Object desc_ = "";
            /**
             * <code>optional string desc = 2;</code>
             */
            public boolean hasDesc(){
                return ( ( this.bitField0_ & 0x00000002 ) == 0x00000002 );
            }
            /**
             * <code>optional string desc = 2;</code>
             */
            public String getDesc(){
                Object ref = this.desc_;
                if( !( ref instanceof String ) ){
                    ByteString bs = (ByteString) ref;

                    String s = bs.toStringUtf8();

                    if( bs.isValidUtf8() ){
                        this.desc_ = s;
                    }
                    return s;
                } else{
                    return (String) ref;
                }
            }
            
            /**
             * <code>optional string desc = 2;</code>
             */
            public ByteString getDescBytes(){
                Object ref = this.desc_;
                if( ref instanceof String ){
                    ByteString b = ByteString.copyFromUtf8( (String) ref );

                    this.desc_ = b;
                    return b;
                } else{
                    return (ByteString) ref;
                }
            }
            
            /**
             * <code>optional string desc = 2;</code>
             */
            public Builder setDesc( String value ){
                if( value == null ){
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000002;
                this.desc_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>optional string desc = 2;</code>
             */
            public Builder clearDesc(){
                this.bitField0_ = ( this.bitField0_ & ~0x00000002 );
                this.desc_ = getDefaultInstance().getDesc();
                onChanged();
                return this;
            }
            /**
             * <code>optional string desc = 2;</code>
             */
            public Builder setDescBytes( ByteString value ){
                if( value == null ){
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000002;
                this.desc_ = value;
                onChanged();
                return this;
            }
            
                    // repeated .MaiQuanContent contents = 3;
            private List<MaiQuanContent> contents_ = Collections.emptyList();
            private void ensureContentsIsMutable(){
                if( ( this.bitField0_ & 0x00000004 ) != 0x00000004 ){
                    this.contents_ = new ArrayList<>(
                            this.contents_ );
                    this.bitField0_ |= 0x00000004;
                }
            }
            private RepeatedFieldBuilder<MaiQuanContent , MaiQuanContent.Builder , MaiQuanContentOrBuilder> contentsBuilder_;
            /**
             * <code>repeated .MaiQuanContent contents = 3;</code>
             */
            public List<MaiQuanContent> getContentsList(){
                if( this.contentsBuilder_ == null ){
                    return Collections.unmodifiableList( this.contents_ );
                } else{
                    return this.contentsBuilder_.getMessageList();
                }
            }
            /**
             * <code>repeated .MaiQuanContent contents = 3;</code>
             */
            public int getContentsCount(){
                if( this.contentsBuilder_ == null ){
                    return this.contents_.size();
                } else{
                    return this.contentsBuilder_.getCount();
                }
            }
            /**
             * <code>repeated .MaiQuanContent contents = 3;</code>
             */
            public MaiQuanContent getContents( int index ){
                if( this.contentsBuilder_ == null ){
                    return (MaiQuanContent) this.contents_.get( index );
                } else{
                    return (MaiQuanContent) this.contentsBuilder_.getMessage( index );
                }
            }
            /**
             * <code>repeated .MaiQuanContent contents = 3;</code>
             */
            public Builder setContents( int index , MaiQuanContent value ){
                if( this.contentsBuilder_ == null ){
                    if( value == null ){
                        throw new NullPointerException();
                    }
                    ensureContentsIsMutable();
                    this.contents_.set( index , value );
                    onChanged();
                } else{
                    this.contentsBuilder_.setMessage( index , value );
                }
                return this;
            }
            /**
             * <code>repeated .MaiQuanContent contents = 3;</code>
             */
            public Builder setContents( int index , MaiQuanContent.Builder builderForValue ){
                if( this.contentsBuilder_ == null ){
                    ensureContentsIsMutable();
                    this.contents_.set( index , builderForValue.build() );
                    onChanged();
                } else{
                    this.contentsBuilder_.setMessage( index , builderForValue.build() );
                }
                return this;
            }
            /**
             * <code>repeated .MaiQuanContent contents = 3;</code>
             */
            public Builder addContents( MaiQuanContent value ){
                if( this.contentsBuilder_ == null ){
                    if( value == null ){
                        throw new NullPointerException();
                    }
                    ensureContentsIsMutable();
                    this.contents_.add( value );
                    onChanged();
                } else{
                    this.contentsBuilder_.addMessage( value );
                }
                return this;
            }
            /**
             * <code>repeated .MaiQuanContent contents = 3;</code>
             */
            public Builder addContents( int index , MaiQuanContent value ){
                if( this.contentsBuilder_ == null ){
                    if( value == null ){
                        throw new NullPointerException();
                    }
                    ensureContentsIsMutable();
                    this.contents_.add( index , value );
                    onChanged();
                } else{
                    this.contentsBuilder_.addMessage( index , value );
                }
                return this;
            }
            /**
             * <code>repeated .MaiQuanContent contents = 3;</code>
             */
            public Builder addContents( MaiQuanContent.Builder builderForValue ){
                if( this.contentsBuilder_ == null ){
                    ensureContentsIsMutable();
                    this.contents_.add( builderForValue.build() );
                    onChanged();
                } else{
                    this.contentsBuilder_.addMessage( builderForValue.build() );
                }
                return this;
            }
            /**
             * <code>repeated .MaiQuanContent contents = 3;</code>
             */
            public Builder addContents( int index , MaiQuanContent.Builder builderForValue ){
                if( this.contentsBuilder_ == null ){
                    ensureContentsIsMutable();
                    this.contents_.add( index , builderForValue.build() );
                    onChanged();
                } else{
                    this.contentsBuilder_.addMessage( index , builderForValue.build() );
                }
                return this;
            }
            /**
             * <code>repeated .MaiQuanContent contents = 3;</code>
             */
            public Builder addAllContents( Iterable<? extends MaiQuanContent> values ){
                if( this.contentsBuilder_ == null ){
                    ensureContentsIsMutable();
                    addAll( values , this.contents_ );
                    onChanged();
                } else{
                    this.contentsBuilder_.addAllMessages( values );
                }
                return this;
            }
            /**
             * <code>repeated .MaiQuanContent contents = 3;</code>
             */
            public Builder clearContents(){
                if( this.contentsBuilder_ == null ){
                    this.contents_ = Collections.emptyList();
                    this.bitField0_ = ( this.bitField0_ & ~0x00000004 );
                    onChanged();
                } else{
                    this.contentsBuilder_.clear();
                }
                return this;
            }
            /**
             * <code>repeated .MaiQuanContent contents = 3;</code>
             */
            public Builder removeContents( int index ){
                if( this.contentsBuilder_ == null ){
                    ensureContentsIsMutable();
                    this.contents_.remove( index );
                    onChanged();
                } else{
                    this.contentsBuilder_.remove( index );
                }
                return this;
            }
            /**
             * <code>repeated .MaiQuanContent contents = 3;</code>
             */
            public MaiQuanContent.Builder getContentsBuilder( int index ){
                return (MaiQuanContent.Builder) getContentsFieldBuilder().getBuilder( index );
            }
            /**
             * <code>repeated .MaiQuanContent contents = 3;</code>
             */
            public MaiQuanContentOrBuilder getContentsOrBuilder( int index ){
                if( this.contentsBuilder_ == null ){
                    return (MaiQuanContentOrBuilder) this.contents_
                            .get( index );
                } else{
                    return (MaiQuanContentOrBuilder) this.contentsBuilder_
                            .getMessageOrBuilder( index );
                }
            }
            /**
             * <code>repeated .MaiQuanContent contents = 3;</code>
             */
            public List<? extends MaiQuanContentOrBuilder> getContentsOrBuilderList(){
                if( this.contentsBuilder_ != null ){
                    return this.contentsBuilder_.getMessageOrBuilderList();
                } else{
                    return Collections.unmodifiableList( this.contents_ );
                }
            }
            /**
             * <code>repeated .MaiQuanContent contents = 3;</code>
             */
            public MaiQuanContent.Builder addContentsBuilder(){
                return (MaiQuanContent.Builder) getContentsFieldBuilder()
                        .addBuilder( MaiQuanContent.getDefaultInstance() );
            }
            /**
             * <code>repeated .MaiQuanContent contents = 3;</code>
             */
            public MaiQuanContent.Builder addContentsBuilder( int index ){
                return (MaiQuanContent.Builder) getContentsFieldBuilder().addBuilder( index ,
                        MaiQuanContent.getDefaultInstance() );
            }
            /**
             * <code>repeated .MaiQuanContent contents = 3;</code>
             */
            public List<MaiQuanContent.Builder> getContentsBuilderList(){
                return getContentsFieldBuilder().getBuilderList();
            }
            /**
             * <code>repeated .MaiQuanContent contents = 3;</code>
             */
            private RepeatedFieldBuilder<MaiQuanContent , MaiQuanContent.Builder , MaiQuanContentOrBuilder> getContentsFieldBuilder(){
                if( this.contentsBuilder_ == null ){
                    this.contentsBuilder_ = new RepeatedFieldBuilder<MaiQuanContent , MaiQuanContent.Builder , MaiQuanContentOrBuilder>(
                            this.contents_ , ( ( this.bitField0_ & 0x00000004 ) == 0x00000004 ) ,
                            getParentForChildren() , isClean() );
                    this.contents_ = null;
                }
                return this.contentsBuilder_;
            }
            
                    // optional .MaiQuanPage page = 4;
            private MaiQuanPage page_ = MaiQuanPage.getDefaultInstance();
            private SingleFieldBuilder<MaiQuanPage , MaiQuanPage.Builder , MaiQuanPageOrBuilder> pageBuilder_;
            /**
             * <code>optional .MaiQuanPage page = 4;</code>
             */
            public boolean hasPage(){
                return ( ( this.bitField0_ & 0x00000008 ) == 0x00000008 );
            }
            /**
             * <code>optional .MaiQuanPage page = 4;</code>
             */
            public MaiQuanPage getPage(){
                if( this.pageBuilder_ == null ){
                    return this.page_;
                } else{
                    return (MaiQuanPage) this.pageBuilder_
                            .getMessage();
                }
            }
            /**
             * <code>optional .MaiQuanPage page = 4;</code>
             */
            public Builder setPage( MaiQuanPage value ){
                if( this.pageBuilder_ == null ){
                    if( value == null ){
                        throw new NullPointerException();
                    }
                    this.page_ = value;
                    onChanged();
                } else{
                    this.pageBuilder_.setMessage( value );
                }
                this.bitField0_ |= 0x00000008;
                return this;
            }
            /**
             * <code>optional .MaiQuanPage page = 4;</code>
             */
            public Builder setPage( MaiQuanPage.Builder builderForValue ){
                if( this.pageBuilder_ == null ){
                    this.page_ = builderForValue.build();
                    onChanged();
                } else{
                    this.pageBuilder_.setMessage( builderForValue.build() );
                }
                this.bitField0_ |= 0x00000008;
                return this;
            }
            /**
             * <code>optional .MaiQuanPage page = 4;</code>
             */
            public Builder mergePage( MaiQuanPage value ){
                if( this.pageBuilder_ == null ){
                    if( ( ( this.bitField0_ & 0x00000008 ) == 0x00000008 )
                            && ( this.page_ != MaiQuanPage.getDefaultInstance() ) ){
                        this.page_ = MaiQuanPage.newBuilder( this.page_ ).mergeFrom( value ).buildPartial();
                    } else{
                        this.page_ = value;
                    }
                    onChanged();
                } else{
                    this.pageBuilder_.mergeFrom( value );
                }
                this.bitField0_ |= 0x00000008;
                return this;
            }
            /**
             * <code>optional .MaiQuanPage page = 4;</code>
             */
            public Builder clearPage(){
                if( this.pageBuilder_ == null ){
                    this.page_ = MaiQuanPage.getDefaultInstance();
                    onChanged();
                } else{
                    this.pageBuilder_.clear();
                }
                this.bitField0_ = ( this.bitField0_ & ~0x00000008 );
                return this;
            }
            /**
             * <code>optional .MaiQuanPage page = 4;</code>
             */
            public MaiQuanPage.Builder getPageBuilder(){
                this.bitField0_ |= 0x00000008;
                onChanged();
                return (MaiQuanPage.Builder) getPageFieldBuilder().getBuilder();
            }
            /**
             * <code>optional .MaiQuanPage page = 4;</code>
             */
            public MaiQuanPageOrBuilder getPageOrBuilder(){
                if( this.pageBuilder_ != null ){
                    return (MaiQuanPageOrBuilder) this.pageBuilder_
                            .getMessageOrBuilder();
                } else{
                    return this.page_;
                }
            }

            /**
             * <code>optional .MaiQuanPage page = 4;</code>
             */
            private SingleFieldBuilder<MaiQuanPage , MaiQuanPage.Builder , MaiQuanPageOrBuilder> getPageFieldBuilder(){
                if( this.pageBuilder_ == null ){
                    this.pageBuilder_ = new SingleFieldBuilder<MaiQuanPage , MaiQuanPage.Builder , MaiQuanPageOrBuilder>(
                            getPage() , getParentForChildren() , isClean() );
                    this.page_ = null;
                }
                return this.pageBuilder_;
            }
            
        }
        
        static{
            defaultInstance = new MaiQuanContentResp( true );
            defaultInstance.initFields();
        }
        // @@protoc_insertion_point(class_scope:MaiQuanContentResp)
    }
    
    public interface MaiQuanContentRespOrBuilder extends MessageOrBuilder {
        boolean hasCode();
        int getCode();
        boolean hasDesc();
        String getDesc();
        ByteString getDescBytes();
        List<MaiQuanContent> getContentsList();
        MaiQuanContent getContents( int index );
        int getContentsCount();
        List<? extends MaiQuanContentOrBuilder> getContentsOrBuilderList();
        MaiQuanContentOrBuilder getContentsOrBuilder(
                int index );
        boolean hasPage();
        MaiQuanPage getPage();
        MaiQuanPageOrBuilder getPageOrBuilder();
    }
    private static final Descriptors.Descriptor internal_static_MaiQuanContentReq_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_MaiQuanContentReq_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_MaiQuanPage_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_MaiQuanPage_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_MaiQuanContent_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_MaiQuanContent_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_MaiQuanContentResp_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_MaiQuanContentResp_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static{
        String[] descriptorData = {
                "\n\u0010MaiQuanBuf.proto\"\u0082\u0001\n\u0011MaiQuanContentReq\u0012\u000e\n\u0006menuId\u0018\u0001 \u0002(\r"
                        + "\u0012\u0010\n\bmenuName\u0018\u0002 \u0002(\t\u0012\u0010\n\bvenderId\u0018\u0003 \u0001(\t"
                        + "\u0012\u000b\n\u0003pin\u0018\u0004 \u0001(\t\u0012\u0010\n\bplatform\u0018\u0005 \u0001(\t"
                        + "\u0012\u001a\n\u0004page\u0018\u0006 \u0002(\u000b2\f.MaiQuanPage\"/\n\u000bMaiQuanPage"
                        + "\u0012\u000e\n\u0006pageNo\u0018\u0001 \u0002(\r\u0012\u0010\n\bpageSize\u0018\u0002 \u0002(\r"
                        + "\"\u0085\u0002\n\u000eMaiQuanContent\u0012\u0011\n\tcontentId\u0018\u0001 \u0002(\u0004"
                        + "\u0012\u0013\n\u000bcontentType\u0018\u0002 \u0002(\u0004\u0012\r\n\u0005title\u0018\u0003 \u0002(\t"
                        + "\u0012\u0010\n\bpictures\u0018\u0004 \u0003(\t\u0012\u000e\n\u0006author\u0018\u0005 \u0001(\t"
                        + "\u0012\u0012\n\noperatIcon\u0018\u0006 \u0001(\t\u0012\u000f\n\u0007hrefUrl\u0018\u0007 \u0001(\t"
                        + "\u0012\u0013\n\u000bpublishTime\u0018\b \u0001(\t\u0012\u0011\n\tbeginTime\u0018\t \u0001(\t"
                        + "\u0012\u000f\n\u0007endTime\u0018\n \u0001",
                "(\t\u0012\u0011\n\tviewCount\u0018\u000b \u0001(\u0004\u0012\u0013\n\u000bpraiseCount\u0018\f \u0001(\u0004"
                        + "\u0012\u0014\n\fappointCount\u0018\r \u0001(\u0004\"o\n\u0012MaiQuanContentResp"
                        + "\u0012\f\n\u0004code\u0018\u0001 \u0002(\r\u0012\f\n\u0004desc\u0018\u0002 \u0001(\t"
                        + "\u0012!\n\bcontents\u0018\u0003 \u0003(\u000b2\u000f.MaiQuanContent"
                        + "\u0012\u001a\n\u0004page\u0018\u0004 \u0001(\u000b2\f.MaiQuanPage" };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner(){
            public ExtensionRegistry assignDescriptors( Descriptors.FileDescriptor root ){
                descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom( descriptorData ,
                new Descriptors.FileDescriptor[] {}, assigner );
        internal_static_MaiQuanContentReq_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get( 0 );
        internal_static_MaiQuanContentReq_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_MaiQuanContentReq_descriptor , new String[] { "MenuId" , "MenuName" , "VenderId" ,
                        "Pin" , "Platform" , "Page" } );
        internal_static_MaiQuanPage_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get( 1 );
        internal_static_MaiQuanPage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_MaiQuanPage_descriptor , new String[] { "PageNo" , "PageSize" } );
        internal_static_MaiQuanContent_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get( 2 );
        internal_static_MaiQuanContent_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_MaiQuanContent_descriptor , new String[] { "ContentId" , "ContentType" , "Title" ,
                        "Pictures" , "Author" , "OperatIcon" , "HrefUrl" , "PublishTime" , "BeginTime" , "EndTime" ,
                        "ViewCount" , "PraiseCount" , "AppointCount" } );
        internal_static_MaiQuanContentResp_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get( 3 );
        internal_static_MaiQuanContentResp_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_MaiQuanContentResp_descriptor , new String[] { "Code" , "Desc" , "Contents" ,
                        "Page" } );
    }

    public static Descriptors.FileDescriptor getDescriptor(){
        return descriptor;
    }
}
