// Generated-style protobuf-lite (3.0) code for the resources' comments over the long-lived connection (their
// lists, replies, adding, deleting and liking), which the tree lacked: only the messages and fields that its
// callers name. Field numbers are this build's own.
package com.ixvono.protocolbuf;

public final class MttResourceComment {
  private MttResourceComment() {}

  /** A commenter: name, whether it is the resource's author, pin and picture. */
  public static final class CommentPerson extends com.google.protobuf.GeneratedMessageLite<CommentPerson, CommentPerson.Builder> {
    private CommentPerson() {}
    private int bitField0_;
    private java.lang.String name_ = "";
    public boolean hasName() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getName() { return name_; }
    private void setName(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; name_ = value; }
    private boolean isAuthor_ = false;
    public boolean hasIsAuthor() { return (bitField0_ & 0x2) == 0x2; }
    public boolean getIsAuthor() { return isAuthor_; }
    private void setIsAuthor(boolean value) { bitField0_ |= 0x2; isAuthor_ = value; }
    private java.lang.String pin_ = "";
    public boolean hasPin() { return (bitField0_ & 0x4) == 0x4; }
    public java.lang.String getPin() { return pin_; }
    private void setPin(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; pin_ = value; }
    private java.lang.String profile_ = "";
    public boolean hasProfile() { return (bitField0_ & 0x8) == 0x8; }
    public java.lang.String getProfile() { return profile_; }
    private void setProfile(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x8; profile_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, name_);
      if ((bitField0_ & 0x2) == 0x2) output.writeBool(2, isAuthor_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, pin_);
      if ((bitField0_ & 0x8) == 0x8) output.writeString(4, profile_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, name_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeBoolSize(2, isAuthor_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, pin_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, profile_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static CommentPerson parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<CommentPerson, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setName(java.lang.String value) { copyOnWrite(); instance.setName(value); return this; }
      public Builder setIsAuthor(boolean value) { copyOnWrite(); instance.setIsAuthor(value); return this; }
      public Builder setPin(java.lang.String value) { copyOnWrite(); instance.setPin(value); return this; }
      public Builder setProfile(java.lang.String value) { copyOnWrite(); instance.setProfile(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new CommentPerson();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          CommentPerson other = (CommentPerson) arg1;
          name_ = visitor.visitString(hasName(), name_, other.hasName(), other.name_);
          isAuthor_ = visitor.visitBoolean(hasIsAuthor(), isAuthor_, other.hasIsAuthor(), other.isAuthor_);
          pin_ = visitor.visitString(hasPin(), pin_, other.hasPin(), other.pin_);
          profile_ = visitor.visitString(hasProfile(), profile_, other.hasProfile(), other.profile_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) bitField0_ |= other.bitField0_;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0: done = true; break;
                  case 10: { bitField0_ |= 0x1; name_ = input.readString(); break; }
                  case 16: { bitField0_ |= 0x2; isAuthor_ = input.readBool(); break; }
                  case 26: { bitField0_ |= 0x4; pin_ = input.readString(); break; }
                  case 34: { bitField0_ |= 0x8; profile_ = input.readString(); break; }
                default: if (!parseUnknownField(tag, input)) done = true; break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        case GET_DEFAULT_INSTANCE: return DEFAULT_INSTANCE;
        case GET_PARSER: {
          if (PARSER == null) {
            synchronized (CommentPerson.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<CommentPerson>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final CommentPerson DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new CommentPerson();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static CommentPerson getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<CommentPerson> PARSER;
    public static com.google.protobuf.Parser<CommentPerson> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A comment on a resource: its text, who wrote it and to whom, parent, times, counts, the user's thumbs and pinning, and its replies. */
  public static final class ResourceComment extends com.google.protobuf.GeneratedMessageLite<ResourceComment, ResourceComment.Builder> {
    private ResourceComment() {}
    private int bitField0_;
    private long commentId_ = 0L;
    public boolean hasCommentId() { return (bitField0_ & 0x1) == 0x1; }
    public long getCommentId() { return commentId_; }
    private void setCommentId(long value) { bitField0_ |= 0x1; commentId_ = value; }
    private java.lang.String content_ = "";
    public boolean hasContent() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getContent() { return content_; }
    private void setContent(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; content_ = value; }
    private long parentId_ = 0L;
    public boolean hasParentId() { return (bitField0_ & 0x4) == 0x4; }
    public long getParentId() { return parentId_; }
    private void setParentId(long value) { bitField0_ |= 0x4; parentId_ = value; }
    private long sourceId_ = 0L;
    public boolean hasSourceId() { return (bitField0_ & 0x8) == 0x8; }
    public long getSourceId() { return sourceId_; }
    private void setSourceId(long value) { bitField0_ |= 0x8; sourceId_ = value; }
    private java.lang.String sourceType_ = "";
    public boolean hasSourceType() { return (bitField0_ & 0x10) == 0x10; }
    public java.lang.String getSourceType() { return sourceType_; }
    private void setSourceType(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x10; sourceType_ = value; }
    private int status_ = 0;
    public boolean hasStatus() { return (bitField0_ & 0x20) == 0x20; }
    public int getStatus() { return status_; }
    private void setStatus(int value) { bitField0_ |= 0x20; status_ = value; }
    private long created_ = 0L;
    public boolean hasCreated() { return (bitField0_ & 0x40) == 0x40; }
    public long getCreated() { return created_; }
    private void setCreated(long value) { bitField0_ |= 0x40; created_ = value; }
    private long modified_ = 0L;
    public boolean hasModified() { return (bitField0_ & 0x80) == 0x80; }
    public long getModified() { return modified_; }
    private void setModified(long value) { bitField0_ |= 0x80; modified_ = value; }
    private int replies_ = 0;
    public boolean hasReplies() { return (bitField0_ & 0x100) == 0x100; }
    public int getReplies() { return replies_; }
    private void setReplies(int value) { bitField0_ |= 0x100; replies_ = value; }
    private int thumbs_ = 0;
    public boolean hasThumbs() { return (bitField0_ & 0x200) == 0x200; }
    public int getThumbs() { return thumbs_; }
    private void setThumbs(int value) { bitField0_ |= 0x200; thumbs_ = value; }
    private int unThumbs_ = 0;
    public boolean hasUnThumbs() { return (bitField0_ & 0x400) == 0x400; }
    public int getUnThumbs() { return unThumbs_; }
    private void setUnThumbs(int value) { bitField0_ |= 0x400; unThumbs_ = value; }
    private boolean thumbsed_ = false;
    public boolean hasThumbsed() { return (bitField0_ & 0x800) == 0x800; }
    public boolean getThumbsed() { return thumbsed_; }
    private void setThumbsed(boolean value) { bitField0_ |= 0x800; thumbsed_ = value; }
    private boolean unThumbsed_ = false;
    public boolean hasUnThumbsed() { return (bitField0_ & 0x1000) == 0x1000; }
    public boolean getUnThumbsed() { return unThumbsed_; }
    private void setUnThumbsed(boolean value) { bitField0_ |= 0x1000; unThumbsed_ = value; }
    private boolean toped_ = false;
    public boolean hasToped() { return (bitField0_ & 0x2000) == 0x2000; }
    public boolean getToped() { return toped_; }
    private void setToped(boolean value) { bitField0_ |= 0x2000; toped_ = value; }
    private CommentPerson respondent_;
    public boolean hasRespondent() { return (bitField0_ & 0x4000) == 0x4000; }
    public CommentPerson getRespondent() { return respondent_ == null ? CommentPerson.getDefaultInstance() : respondent_; }
    private void setRespondent(CommentPerson value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4000; respondent_ = value; }
    private CommentPerson responder_;
    public boolean hasResponder() { return (bitField0_ & 0x8000) == 0x8000; }
    public CommentPerson getResponder() { return responder_ == null ? CommentPerson.getDefaultInstance() : responder_; }
    private void setResponder(CommentPerson value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x8000; responder_ = value; }
    private com.google.protobuf.Internal.ProtobufList<ResourceComment> resourceComment_ = emptyProtobufList();
    public java.util.List<ResourceComment> getResourceCommentList() { return resourceComment_; }
    public int getResourceCommentCount() { return resourceComment_.size(); }
    public ResourceComment getResourceComment(int index) { return resourceComment_.get(index); }
    private void addResourceComment(ResourceComment value) { if (value == null) throw new NullPointerException(); if (!resourceComment_.isModifiable()) resourceComment_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(resourceComment_); resourceComment_.add(value); }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt64(1, commentId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, content_);
      if ((bitField0_ & 0x4) == 0x4) output.writeInt64(3, parentId_);
      if ((bitField0_ & 0x8) == 0x8) output.writeInt64(4, sourceId_);
      if ((bitField0_ & 0x10) == 0x10) output.writeString(5, sourceType_);
      if ((bitField0_ & 0x20) == 0x20) output.writeInt32(6, status_);
      if ((bitField0_ & 0x40) == 0x40) output.writeInt64(7, created_);
      if ((bitField0_ & 0x80) == 0x80) output.writeInt64(8, modified_);
      if ((bitField0_ & 0x100) == 0x100) output.writeInt32(9, replies_);
      if ((bitField0_ & 0x200) == 0x200) output.writeInt32(10, thumbs_);
      if ((bitField0_ & 0x400) == 0x400) output.writeInt32(11, unThumbs_);
      if ((bitField0_ & 0x800) == 0x800) output.writeBool(12, thumbsed_);
      if ((bitField0_ & 0x1000) == 0x1000) output.writeBool(13, unThumbsed_);
      if ((bitField0_ & 0x2000) == 0x2000) output.writeBool(14, toped_);
      if ((bitField0_ & 0x4000) == 0x4000) output.writeMessage(15, getRespondent());
      if ((bitField0_ & 0x8000) == 0x8000) output.writeMessage(16, getResponder());
      for (int i = 0; i < resourceComment_.size(); i++) output.writeMessage(17, resourceComment_.get(i));
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, commentId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, content_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeInt64Size(3, parentId_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeInt64Size(4, sourceId_);
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeStringSize(5, sourceType_);
      if ((bitField0_ & 0x20) == 0x20) size += com.google.protobuf.CodedOutputStream.computeInt32Size(6, status_);
      if ((bitField0_ & 0x40) == 0x40) size += com.google.protobuf.CodedOutputStream.computeInt64Size(7, created_);
      if ((bitField0_ & 0x80) == 0x80) size += com.google.protobuf.CodedOutputStream.computeInt64Size(8, modified_);
      if ((bitField0_ & 0x100) == 0x100) size += com.google.protobuf.CodedOutputStream.computeInt32Size(9, replies_);
      if ((bitField0_ & 0x200) == 0x200) size += com.google.protobuf.CodedOutputStream.computeInt32Size(10, thumbs_);
      if ((bitField0_ & 0x400) == 0x400) size += com.google.protobuf.CodedOutputStream.computeInt32Size(11, unThumbs_);
      if ((bitField0_ & 0x800) == 0x800) size += com.google.protobuf.CodedOutputStream.computeBoolSize(12, thumbsed_);
      if ((bitField0_ & 0x1000) == 0x1000) size += com.google.protobuf.CodedOutputStream.computeBoolSize(13, unThumbsed_);
      if ((bitField0_ & 0x2000) == 0x2000) size += com.google.protobuf.CodedOutputStream.computeBoolSize(14, toped_);
      if ((bitField0_ & 0x4000) == 0x4000) size += com.google.protobuf.CodedOutputStream.computeMessageSize(15, getRespondent());
      if ((bitField0_ & 0x8000) == 0x8000) size += com.google.protobuf.CodedOutputStream.computeMessageSize(16, getResponder());
      for (int i = 0; i < resourceComment_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(17, resourceComment_.get(i));
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static ResourceComment parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ResourceComment, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCommentId(long value) { copyOnWrite(); instance.setCommentId(value); return this; }
      public Builder setContent(java.lang.String value) { copyOnWrite(); instance.setContent(value); return this; }
      public Builder setParentId(long value) { copyOnWrite(); instance.setParentId(value); return this; }
      public Builder setSourceId(long value) { copyOnWrite(); instance.setSourceId(value); return this; }
      public Builder setSourceType(java.lang.String value) { copyOnWrite(); instance.setSourceType(value); return this; }
      public Builder setStatus(int value) { copyOnWrite(); instance.setStatus(value); return this; }
      public Builder setCreated(long value) { copyOnWrite(); instance.setCreated(value); return this; }
      public Builder setModified(long value) { copyOnWrite(); instance.setModified(value); return this; }
      public Builder setReplies(int value) { copyOnWrite(); instance.setReplies(value); return this; }
      public Builder setThumbs(int value) { copyOnWrite(); instance.setThumbs(value); return this; }
      public Builder setUnThumbs(int value) { copyOnWrite(); instance.setUnThumbs(value); return this; }
      public Builder setThumbsed(boolean value) { copyOnWrite(); instance.setThumbsed(value); return this; }
      public Builder setUnThumbsed(boolean value) { copyOnWrite(); instance.setUnThumbsed(value); return this; }
      public Builder setToped(boolean value) { copyOnWrite(); instance.setToped(value); return this; }
      public Builder setRespondent(CommentPerson value) { copyOnWrite(); instance.setRespondent(value); return this; }
      public Builder setResponder(CommentPerson value) { copyOnWrite(); instance.setResponder(value); return this; }
      public Builder addResourceComment(ResourceComment value) { copyOnWrite(); instance.addResourceComment(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new ResourceComment();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
        resourceComment_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ResourceComment other = (ResourceComment) arg1;
          commentId_ = visitor.visitLong(hasCommentId(), commentId_, other.hasCommentId(), other.commentId_);
          content_ = visitor.visitString(hasContent(), content_, other.hasContent(), other.content_);
          parentId_ = visitor.visitLong(hasParentId(), parentId_, other.hasParentId(), other.parentId_);
          sourceId_ = visitor.visitLong(hasSourceId(), sourceId_, other.hasSourceId(), other.sourceId_);
          sourceType_ = visitor.visitString(hasSourceType(), sourceType_, other.hasSourceType(), other.sourceType_);
          status_ = visitor.visitInt(hasStatus(), status_, other.hasStatus(), other.status_);
          created_ = visitor.visitLong(hasCreated(), created_, other.hasCreated(), other.created_);
          modified_ = visitor.visitLong(hasModified(), modified_, other.hasModified(), other.modified_);
          replies_ = visitor.visitInt(hasReplies(), replies_, other.hasReplies(), other.replies_);
          thumbs_ = visitor.visitInt(hasThumbs(), thumbs_, other.hasThumbs(), other.thumbs_);
          unThumbs_ = visitor.visitInt(hasUnThumbs(), unThumbs_, other.hasUnThumbs(), other.unThumbs_);
          thumbsed_ = visitor.visitBoolean(hasThumbsed(), thumbsed_, other.hasThumbsed(), other.thumbsed_);
          unThumbsed_ = visitor.visitBoolean(hasUnThumbsed(), unThumbsed_, other.hasUnThumbsed(), other.unThumbsed_);
          toped_ = visitor.visitBoolean(hasToped(), toped_, other.hasToped(), other.toped_);
          respondent_ = visitor.visitMessage(respondent_, other.respondent_);
          responder_ = visitor.visitMessage(responder_, other.responder_);
          resourceComment_ = visitor.visitList(resourceComment_, other.resourceComment_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) bitField0_ |= other.bitField0_;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0: done = true; break;
                  case 8: { bitField0_ |= 0x1; commentId_ = input.readInt64(); break; }
                  case 18: { bitField0_ |= 0x2; content_ = input.readString(); break; }
                  case 24: { bitField0_ |= 0x4; parentId_ = input.readInt64(); break; }
                  case 32: { bitField0_ |= 0x8; sourceId_ = input.readInt64(); break; }
                  case 42: { bitField0_ |= 0x10; sourceType_ = input.readString(); break; }
                  case 48: { bitField0_ |= 0x20; status_ = input.readInt32(); break; }
                  case 56: { bitField0_ |= 0x40; created_ = input.readInt64(); break; }
                  case 64: { bitField0_ |= 0x80; modified_ = input.readInt64(); break; }
                  case 72: { bitField0_ |= 0x100; replies_ = input.readInt32(); break; }
                  case 80: { bitField0_ |= 0x200; thumbs_ = input.readInt32(); break; }
                  case 88: { bitField0_ |= 0x400; unThumbs_ = input.readInt32(); break; }
                  case 96: { bitField0_ |= 0x800; thumbsed_ = input.readBool(); break; }
                  case 104: { bitField0_ |= 0x1000; unThumbsed_ = input.readBool(); break; }
                  case 112: { bitField0_ |= 0x2000; toped_ = input.readBool(); break; }
                  case 122: { CommentPerson.Builder sub = (bitField0_ & 0x4000) == 0x4000 ? respondent_.toBuilder() : null; respondent_ = input.readMessage(CommentPerson.parser(), extensionRegistry); if (sub != null) { sub.mergeFrom(respondent_); respondent_ = sub.buildPartial(); } bitField0_ |= 0x4000; break; }
                  case 130: { CommentPerson.Builder sub = (bitField0_ & 0x8000) == 0x8000 ? responder_.toBuilder() : null; responder_ = input.readMessage(CommentPerson.parser(), extensionRegistry); if (sub != null) { sub.mergeFrom(responder_); responder_ = sub.buildPartial(); } bitField0_ |= 0x8000; break; }
                  case 138: { if (!resourceComment_.isModifiable()) resourceComment_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(resourceComment_); resourceComment_.add(input.readMessage(ResourceComment.parser(), extensionRegistry)); break; }
                default: if (!parseUnknownField(tag, input)) done = true; break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        case GET_DEFAULT_INSTANCE: return DEFAULT_INSTANCE;
        case GET_PARSER: {
          if (PARSER == null) {
            synchronized (ResourceComment.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<ResourceComment>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final ResourceComment DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ResourceComment();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static ResourceComment getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<ResourceComment> PARSER;
    public static com.google.protobuf.Parser<ResourceComment> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Asks for a page of a resource's comments in an order. */
  public static final class CommentsListReq extends com.google.protobuf.GeneratedMessageLite<CommentsListReq, CommentsListReq.Builder> {
    private CommentsListReq() {}
    private int bitField0_;
    private long sourceId_ = 0L;
    public boolean hasSourceId() { return (bitField0_ & 0x1) == 0x1; }
    public long getSourceId() { return sourceId_; }
    private void setSourceId(long value) { bitField0_ |= 0x1; sourceId_ = value; }
    private java.lang.String sourceType_ = "";
    public boolean hasSourceType() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getSourceType() { return sourceType_; }
    private void setSourceType(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; sourceType_ = value; }
    private int pageNo_ = 0;
    public boolean hasPageNo() { return (bitField0_ & 0x4) == 0x4; }
    public int getPageNo() { return pageNo_; }
    private void setPageNo(int value) { bitField0_ |= 0x4; pageNo_ = value; }
    private int pageSize_ = 0;
    public boolean hasPageSize() { return (bitField0_ & 0x8) == 0x8; }
    public int getPageSize() { return pageSize_; }
    private void setPageSize(int value) { bitField0_ |= 0x8; pageSize_ = value; }
    private int commentSort_ = 0;
    public boolean hasCommentSort() { return (bitField0_ & 0x10) == 0x10; }
    public int getCommentSort() { return commentSort_; }
    private void setCommentSort(int value) { bitField0_ |= 0x10; commentSort_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt64(1, sourceId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, sourceType_);
      if ((bitField0_ & 0x4) == 0x4) output.writeInt32(3, pageNo_);
      if ((bitField0_ & 0x8) == 0x8) output.writeInt32(4, pageSize_);
      if ((bitField0_ & 0x10) == 0x10) output.writeInt32(5, commentSort_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, sourceId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, sourceType_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeInt32Size(3, pageNo_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeInt32Size(4, pageSize_);
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeInt32Size(5, commentSort_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static CommentsListReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<CommentsListReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setSourceId(long value) { copyOnWrite(); instance.setSourceId(value); return this; }
      public Builder setSourceType(java.lang.String value) { copyOnWrite(); instance.setSourceType(value); return this; }
      public Builder setPageNo(int value) { copyOnWrite(); instance.setPageNo(value); return this; }
      public Builder setPageSize(int value) { copyOnWrite(); instance.setPageSize(value); return this; }
      public Builder setCommentSort(int value) { copyOnWrite(); instance.setCommentSort(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new CommentsListReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          CommentsListReq other = (CommentsListReq) arg1;
          sourceId_ = visitor.visitLong(hasSourceId(), sourceId_, other.hasSourceId(), other.sourceId_);
          sourceType_ = visitor.visitString(hasSourceType(), sourceType_, other.hasSourceType(), other.sourceType_);
          pageNo_ = visitor.visitInt(hasPageNo(), pageNo_, other.hasPageNo(), other.pageNo_);
          pageSize_ = visitor.visitInt(hasPageSize(), pageSize_, other.hasPageSize(), other.pageSize_);
          commentSort_ = visitor.visitInt(hasCommentSort(), commentSort_, other.hasCommentSort(), other.commentSort_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) bitField0_ |= other.bitField0_;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0: done = true; break;
                  case 8: { bitField0_ |= 0x1; sourceId_ = input.readInt64(); break; }
                  case 18: { bitField0_ |= 0x2; sourceType_ = input.readString(); break; }
                  case 24: { bitField0_ |= 0x4; pageNo_ = input.readInt32(); break; }
                  case 32: { bitField0_ |= 0x8; pageSize_ = input.readInt32(); break; }
                  case 40: { bitField0_ |= 0x10; commentSort_ = input.readInt32(); break; }
                default: if (!parseUnknownField(tag, input)) done = true; break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        case GET_DEFAULT_INSTANCE: return DEFAULT_INSTANCE;
        case GET_PARSER: {
          if (PARSER == null) {
            synchronized (CommentsListReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<CommentsListReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final CommentsListReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new CommentsListReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static CommentsListReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<CommentsListReq> PARSER;
    public static com.google.protobuf.Parser<CommentsListReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Asks for a page of the replies under one comment. */
  public static final class QueryListByParentCommentsReq extends com.google.protobuf.GeneratedMessageLite<QueryListByParentCommentsReq, QueryListByParentCommentsReq.Builder> {
    private QueryListByParentCommentsReq() {}
    private int bitField0_;
    private long parentId_ = 0L;
    public boolean hasParentId() { return (bitField0_ & 0x1) == 0x1; }
    public long getParentId() { return parentId_; }
    private void setParentId(long value) { bitField0_ |= 0x1; parentId_ = value; }
    private long sourceId_ = 0L;
    public boolean hasSourceId() { return (bitField0_ & 0x2) == 0x2; }
    public long getSourceId() { return sourceId_; }
    private void setSourceId(long value) { bitField0_ |= 0x2; sourceId_ = value; }
    private java.lang.String sourceType_ = "";
    public boolean hasSourceType() { return (bitField0_ & 0x4) == 0x4; }
    public java.lang.String getSourceType() { return sourceType_; }
    private void setSourceType(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; sourceType_ = value; }
    private int pageNo_ = 0;
    public boolean hasPageNo() { return (bitField0_ & 0x8) == 0x8; }
    public int getPageNo() { return pageNo_; }
    private void setPageNo(int value) { bitField0_ |= 0x8; pageNo_ = value; }
    private int pageSize_ = 0;
    public boolean hasPageSize() { return (bitField0_ & 0x10) == 0x10; }
    public int getPageSize() { return pageSize_; }
    private void setPageSize(int value) { bitField0_ |= 0x10; pageSize_ = value; }
    private int commentSort_ = 0;
    public boolean hasCommentSort() { return (bitField0_ & 0x20) == 0x20; }
    public int getCommentSort() { return commentSort_; }
    private void setCommentSort(int value) { bitField0_ |= 0x20; commentSort_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt64(1, parentId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeInt64(2, sourceId_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, sourceType_);
      if ((bitField0_ & 0x8) == 0x8) output.writeInt32(4, pageNo_);
      if ((bitField0_ & 0x10) == 0x10) output.writeInt32(5, pageSize_);
      if ((bitField0_ & 0x20) == 0x20) output.writeInt32(6, commentSort_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, parentId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeInt64Size(2, sourceId_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, sourceType_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeInt32Size(4, pageNo_);
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeInt32Size(5, pageSize_);
      if ((bitField0_ & 0x20) == 0x20) size += com.google.protobuf.CodedOutputStream.computeInt32Size(6, commentSort_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static QueryListByParentCommentsReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<QueryListByParentCommentsReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setParentId(long value) { copyOnWrite(); instance.setParentId(value); return this; }
      public Builder setSourceId(long value) { copyOnWrite(); instance.setSourceId(value); return this; }
      public Builder setSourceType(java.lang.String value) { copyOnWrite(); instance.setSourceType(value); return this; }
      public Builder setPageNo(int value) { copyOnWrite(); instance.setPageNo(value); return this; }
      public Builder setPageSize(int value) { copyOnWrite(); instance.setPageSize(value); return this; }
      public Builder setCommentSort(int value) { copyOnWrite(); instance.setCommentSort(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new QueryListByParentCommentsReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          QueryListByParentCommentsReq other = (QueryListByParentCommentsReq) arg1;
          parentId_ = visitor.visitLong(hasParentId(), parentId_, other.hasParentId(), other.parentId_);
          sourceId_ = visitor.visitLong(hasSourceId(), sourceId_, other.hasSourceId(), other.sourceId_);
          sourceType_ = visitor.visitString(hasSourceType(), sourceType_, other.hasSourceType(), other.sourceType_);
          pageNo_ = visitor.visitInt(hasPageNo(), pageNo_, other.hasPageNo(), other.pageNo_);
          pageSize_ = visitor.visitInt(hasPageSize(), pageSize_, other.hasPageSize(), other.pageSize_);
          commentSort_ = visitor.visitInt(hasCommentSort(), commentSort_, other.hasCommentSort(), other.commentSort_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) bitField0_ |= other.bitField0_;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0: done = true; break;
                  case 8: { bitField0_ |= 0x1; parentId_ = input.readInt64(); break; }
                  case 16: { bitField0_ |= 0x2; sourceId_ = input.readInt64(); break; }
                  case 26: { bitField0_ |= 0x4; sourceType_ = input.readString(); break; }
                  case 32: { bitField0_ |= 0x8; pageNo_ = input.readInt32(); break; }
                  case 40: { bitField0_ |= 0x10; pageSize_ = input.readInt32(); break; }
                  case 48: { bitField0_ |= 0x20; commentSort_ = input.readInt32(); break; }
                default: if (!parseUnknownField(tag, input)) done = true; break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        case GET_DEFAULT_INSTANCE: return DEFAULT_INSTANCE;
        case GET_PARSER: {
          if (PARSER == null) {
            synchronized (QueryListByParentCommentsReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<QueryListByParentCommentsReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final QueryListByParentCommentsReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new QueryListByParentCommentsReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static QueryListByParentCommentsReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<QueryListByParentCommentsReq> PARSER;
    public static com.google.protobuf.Parser<QueryListByParentCommentsReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A page of comments: code 1 done, else desc tells why not. */
  public static final class CommentListResp extends com.google.protobuf.GeneratedMessageLite<CommentListResp, CommentListResp.Builder> {
    private CommentListResp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    private com.google.protobuf.Internal.ProtobufList<ResourceComment> resourceComment_ = emptyProtobufList();
    public java.util.List<ResourceComment> getResourceCommentList() { return resourceComment_; }
    public int getResourceCommentCount() { return resourceComment_.size(); }
    public ResourceComment getResourceComment(int index) { return resourceComment_.get(index); }
    private void addResourceComment(ResourceComment value) { if (value == null) throw new NullPointerException(); if (!resourceComment_.isModifiable()) resourceComment_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(resourceComment_); resourceComment_.add(value); }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      for (int i = 0; i < resourceComment_.size(); i++) output.writeMessage(3, resourceComment_.get(i));
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      for (int i = 0; i < resourceComment_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, resourceComment_.get(i));
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static CommentListResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<CommentListResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
      public Builder addResourceComment(ResourceComment value) { copyOnWrite(); instance.addResourceComment(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new CommentListResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
        resourceComment_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          CommentListResp other = (CommentListResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          resourceComment_ = visitor.visitList(resourceComment_, other.resourceComment_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) bitField0_ |= other.bitField0_;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0: done = true; break;
                  case 8: { bitField0_ |= 0x1; code_ = input.readInt32(); break; }
                  case 18: { bitField0_ |= 0x2; desc_ = input.readString(); break; }
                  case 26: { if (!resourceComment_.isModifiable()) resourceComment_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(resourceComment_); resourceComment_.add(input.readMessage(ResourceComment.parser(), extensionRegistry)); break; }
                default: if (!parseUnknownField(tag, input)) done = true; break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        case GET_DEFAULT_INSTANCE: return DEFAULT_INSTANCE;
        case GET_PARSER: {
          if (PARSER == null) {
            synchronized (CommentListResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<CommentListResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final CommentListResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new CommentListResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static CommentListResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<CommentListResp> PARSER;
    public static com.google.protobuf.Parser<CommentListResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Adds a comment (a reply when parentId is set) from one user to another. */
  public static final class AddCommentReq extends com.google.protobuf.GeneratedMessageLite<AddCommentReq, AddCommentReq.Builder> {
    private AddCommentReq() {}
    private int bitField0_;
    private long parentId_ = 0L;
    public boolean hasParentId() { return (bitField0_ & 0x1) == 0x1; }
    public long getParentId() { return parentId_; }
    private void setParentId(long value) { bitField0_ |= 0x1; parentId_ = value; }
    private long sourceId_ = 0L;
    public boolean hasSourceId() { return (bitField0_ & 0x2) == 0x2; }
    public long getSourceId() { return sourceId_; }
    private void setSourceId(long value) { bitField0_ |= 0x2; sourceId_ = value; }
    private java.lang.String sourceType_ = "";
    public boolean hasSourceType() { return (bitField0_ & 0x4) == 0x4; }
    public java.lang.String getSourceType() { return sourceType_; }
    private void setSourceType(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; sourceType_ = value; }
    private java.lang.String content_ = "";
    public boolean hasContent() { return (bitField0_ & 0x8) == 0x8; }
    public java.lang.String getContent() { return content_; }
    private void setContent(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x8; content_ = value; }
    private java.lang.String responderPin_ = "";
    public boolean hasResponderPin() { return (bitField0_ & 0x10) == 0x10; }
    public java.lang.String getResponderPin() { return responderPin_; }
    private void setResponderPin(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x10; responderPin_ = value; }
    private java.lang.String respondentPin_ = "";
    public boolean hasRespondentPin() { return (bitField0_ & 0x20) == 0x20; }
    public java.lang.String getRespondentPin() { return respondentPin_; }
    private void setRespondentPin(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x20; respondentPin_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt64(1, parentId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeInt64(2, sourceId_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, sourceType_);
      if ((bitField0_ & 0x8) == 0x8) output.writeString(4, content_);
      if ((bitField0_ & 0x10) == 0x10) output.writeString(5, responderPin_);
      if ((bitField0_ & 0x20) == 0x20) output.writeString(6, respondentPin_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, parentId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeInt64Size(2, sourceId_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, sourceType_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, content_);
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeStringSize(5, responderPin_);
      if ((bitField0_ & 0x20) == 0x20) size += com.google.protobuf.CodedOutputStream.computeStringSize(6, respondentPin_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static AddCommentReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AddCommentReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setParentId(long value) { copyOnWrite(); instance.setParentId(value); return this; }
      public Builder setSourceId(long value) { copyOnWrite(); instance.setSourceId(value); return this; }
      public Builder setSourceType(java.lang.String value) { copyOnWrite(); instance.setSourceType(value); return this; }
      public Builder setContent(java.lang.String value) { copyOnWrite(); instance.setContent(value); return this; }
      public Builder setResponderPin(java.lang.String value) { copyOnWrite(); instance.setResponderPin(value); return this; }
      public Builder setRespondentPin(java.lang.String value) { copyOnWrite(); instance.setRespondentPin(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new AddCommentReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          AddCommentReq other = (AddCommentReq) arg1;
          parentId_ = visitor.visitLong(hasParentId(), parentId_, other.hasParentId(), other.parentId_);
          sourceId_ = visitor.visitLong(hasSourceId(), sourceId_, other.hasSourceId(), other.sourceId_);
          sourceType_ = visitor.visitString(hasSourceType(), sourceType_, other.hasSourceType(), other.sourceType_);
          content_ = visitor.visitString(hasContent(), content_, other.hasContent(), other.content_);
          responderPin_ = visitor.visitString(hasResponderPin(), responderPin_, other.hasResponderPin(), other.responderPin_);
          respondentPin_ = visitor.visitString(hasRespondentPin(), respondentPin_, other.hasRespondentPin(), other.respondentPin_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) bitField0_ |= other.bitField0_;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0: done = true; break;
                  case 8: { bitField0_ |= 0x1; parentId_ = input.readInt64(); break; }
                  case 16: { bitField0_ |= 0x2; sourceId_ = input.readInt64(); break; }
                  case 26: { bitField0_ |= 0x4; sourceType_ = input.readString(); break; }
                  case 34: { bitField0_ |= 0x8; content_ = input.readString(); break; }
                  case 42: { bitField0_ |= 0x10; responderPin_ = input.readString(); break; }
                  case 50: { bitField0_ |= 0x20; respondentPin_ = input.readString(); break; }
                default: if (!parseUnknownField(tag, input)) done = true; break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        case GET_DEFAULT_INSTANCE: return DEFAULT_INSTANCE;
        case GET_PARSER: {
          if (PARSER == null) {
            synchronized (AddCommentReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<AddCommentReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final AddCommentReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AddCommentReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static AddCommentReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<AddCommentReq> PARSER;
    public static com.google.protobuf.Parser<AddCommentReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** The comment as added: code 1 done, else desc tells why not. */
  public static final class AddCommentResp extends com.google.protobuf.GeneratedMessageLite<AddCommentResp, AddCommentResp.Builder> {
    private AddCommentResp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    private ResourceComment resultComment_;
    public boolean hasResultComment() { return (bitField0_ & 0x4) == 0x4; }
    public ResourceComment getResultComment() { return resultComment_ == null ? ResourceComment.getDefaultInstance() : resultComment_; }
    private void setResultComment(ResourceComment value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; resultComment_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      if ((bitField0_ & 0x4) == 0x4) output.writeMessage(3, getResultComment());
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, getResultComment());
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static AddCommentResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AddCommentResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
      public Builder setResultComment(ResourceComment value) { copyOnWrite(); instance.setResultComment(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new AddCommentResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          AddCommentResp other = (AddCommentResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          resultComment_ = visitor.visitMessage(resultComment_, other.resultComment_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) bitField0_ |= other.bitField0_;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0: done = true; break;
                  case 8: { bitField0_ |= 0x1; code_ = input.readInt32(); break; }
                  case 18: { bitField0_ |= 0x2; desc_ = input.readString(); break; }
                  case 26: { ResourceComment.Builder sub = (bitField0_ & 0x4) == 0x4 ? resultComment_.toBuilder() : null; resultComment_ = input.readMessage(ResourceComment.parser(), extensionRegistry); if (sub != null) { sub.mergeFrom(resultComment_); resultComment_ = sub.buildPartial(); } bitField0_ |= 0x4; break; }
                default: if (!parseUnknownField(tag, input)) done = true; break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        case GET_DEFAULT_INSTANCE: return DEFAULT_INSTANCE;
        case GET_PARSER: {
          if (PARSER == null) {
            synchronized (AddCommentResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<AddCommentResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final AddCommentResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AddCommentResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static AddCommentResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<AddCommentResp> PARSER;
    public static com.google.protobuf.Parser<AddCommentResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Deletes a user's comment on a resource. */
  public static final class DeleteCommentReq extends com.google.protobuf.GeneratedMessageLite<DeleteCommentReq, DeleteCommentReq.Builder> {
    private DeleteCommentReq() {}
    private int bitField0_;
    private long commentId_ = 0L;
    public boolean hasCommentId() { return (bitField0_ & 0x1) == 0x1; }
    public long getCommentId() { return commentId_; }
    private void setCommentId(long value) { bitField0_ |= 0x1; commentId_ = value; }
    private java.lang.String sourceType_ = "";
    public boolean hasSourceType() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getSourceType() { return sourceType_; }
    private void setSourceType(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; sourceType_ = value; }
    private long sourceId_ = 0L;
    public boolean hasSourceId() { return (bitField0_ & 0x4) == 0x4; }
    public long getSourceId() { return sourceId_; }
    private void setSourceId(long value) { bitField0_ |= 0x4; sourceId_ = value; }
    private java.lang.String pin_ = "";
    public boolean hasPin() { return (bitField0_ & 0x8) == 0x8; }
    public java.lang.String getPin() { return pin_; }
    private void setPin(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x8; pin_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt64(1, commentId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, sourceType_);
      if ((bitField0_ & 0x4) == 0x4) output.writeInt64(3, sourceId_);
      if ((bitField0_ & 0x8) == 0x8) output.writeString(4, pin_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, commentId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, sourceType_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeInt64Size(3, sourceId_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, pin_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static DeleteCommentReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<DeleteCommentReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCommentId(long value) { copyOnWrite(); instance.setCommentId(value); return this; }
      public Builder setSourceType(java.lang.String value) { copyOnWrite(); instance.setSourceType(value); return this; }
      public Builder setSourceId(long value) { copyOnWrite(); instance.setSourceId(value); return this; }
      public Builder setPin(java.lang.String value) { copyOnWrite(); instance.setPin(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new DeleteCommentReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          DeleteCommentReq other = (DeleteCommentReq) arg1;
          commentId_ = visitor.visitLong(hasCommentId(), commentId_, other.hasCommentId(), other.commentId_);
          sourceType_ = visitor.visitString(hasSourceType(), sourceType_, other.hasSourceType(), other.sourceType_);
          sourceId_ = visitor.visitLong(hasSourceId(), sourceId_, other.hasSourceId(), other.sourceId_);
          pin_ = visitor.visitString(hasPin(), pin_, other.hasPin(), other.pin_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) bitField0_ |= other.bitField0_;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0: done = true; break;
                  case 8: { bitField0_ |= 0x1; commentId_ = input.readInt64(); break; }
                  case 18: { bitField0_ |= 0x2; sourceType_ = input.readString(); break; }
                  case 24: { bitField0_ |= 0x4; sourceId_ = input.readInt64(); break; }
                  case 34: { bitField0_ |= 0x8; pin_ = input.readString(); break; }
                default: if (!parseUnknownField(tag, input)) done = true; break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        case GET_DEFAULT_INSTANCE: return DEFAULT_INSTANCE;
        case GET_PARSER: {
          if (PARSER == null) {
            synchronized (DeleteCommentReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<DeleteCommentReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final DeleteCommentReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new DeleteCommentReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static DeleteCommentReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<DeleteCommentReq> PARSER;
    public static com.google.protobuf.Parser<DeleteCommentReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** The answer to a delete: code 1 done, else desc tells why not. */
  public static final class DeleteCommentResp extends com.google.protobuf.GeneratedMessageLite<DeleteCommentResp, DeleteCommentResp.Builder> {
    private DeleteCommentResp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static DeleteCommentResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<DeleteCommentResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new DeleteCommentResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          DeleteCommentResp other = (DeleteCommentResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) bitField0_ |= other.bitField0_;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0: done = true; break;
                  case 8: { bitField0_ |= 0x1; code_ = input.readInt32(); break; }
                  case 18: { bitField0_ |= 0x2; desc_ = input.readString(); break; }
                default: if (!parseUnknownField(tag, input)) done = true; break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        case GET_DEFAULT_INSTANCE: return DEFAULT_INSTANCE;
        case GET_PARSER: {
          if (PARSER == null) {
            synchronized (DeleteCommentResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<DeleteCommentResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final DeleteCommentResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new DeleteCommentResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static DeleteCommentResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<DeleteCommentResp> PARSER;
    public static com.google.protobuf.Parser<DeleteCommentResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Turns an action (actionType, such as a like) on a comment on or off (actionStatus). */
  public static final class commentActionReq extends com.google.protobuf.GeneratedMessageLite<commentActionReq, commentActionReq.Builder> {
    private commentActionReq() {}
    private int bitField0_;
    private java.lang.String pin_ = "";
    public boolean hasPin() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getPin() { return pin_; }
    private void setPin(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; pin_ = value; }
    private long commentId_ = 0L;
    public boolean hasCommentId() { return (bitField0_ & 0x2) == 0x2; }
    public long getCommentId() { return commentId_; }
    private void setCommentId(long value) { bitField0_ |= 0x2; commentId_ = value; }
    private java.lang.String sourceType_ = "";
    public boolean hasSourceType() { return (bitField0_ & 0x4) == 0x4; }
    public java.lang.String getSourceType() { return sourceType_; }
    private void setSourceType(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; sourceType_ = value; }
    private long servicenoId_ = 0L;
    public boolean hasServicenoId() { return (bitField0_ & 0x8) == 0x8; }
    public long getServicenoId() { return servicenoId_; }
    private void setServicenoId(long value) { bitField0_ |= 0x8; servicenoId_ = value; }
    private int actionType_ = 0;
    public boolean hasActionType() { return (bitField0_ & 0x10) == 0x10; }
    public int getActionType() { return actionType_; }
    private void setActionType(int value) { bitField0_ |= 0x10; actionType_ = value; }
    private int actionStatus_ = 0;
    public boolean hasActionStatus() { return (bitField0_ & 0x20) == 0x20; }
    public int getActionStatus() { return actionStatus_; }
    private void setActionStatus(int value) { bitField0_ |= 0x20; actionStatus_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, pin_);
      if ((bitField0_ & 0x2) == 0x2) output.writeInt64(2, commentId_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, sourceType_);
      if ((bitField0_ & 0x8) == 0x8) output.writeInt64(4, servicenoId_);
      if ((bitField0_ & 0x10) == 0x10) output.writeInt32(5, actionType_);
      if ((bitField0_ & 0x20) == 0x20) output.writeInt32(6, actionStatus_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, pin_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeInt64Size(2, commentId_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, sourceType_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeInt64Size(4, servicenoId_);
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeInt32Size(5, actionType_);
      if ((bitField0_ & 0x20) == 0x20) size += com.google.protobuf.CodedOutputStream.computeInt32Size(6, actionStatus_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static commentActionReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<commentActionReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setPin(java.lang.String value) { copyOnWrite(); instance.setPin(value); return this; }
      public Builder setCommentId(long value) { copyOnWrite(); instance.setCommentId(value); return this; }
      public Builder setSourceType(java.lang.String value) { copyOnWrite(); instance.setSourceType(value); return this; }
      public Builder setServicenoId(long value) { copyOnWrite(); instance.setServicenoId(value); return this; }
      public Builder setActionType(int value) { copyOnWrite(); instance.setActionType(value); return this; }
      public Builder setActionStatus(int value) { copyOnWrite(); instance.setActionStatus(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new commentActionReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          commentActionReq other = (commentActionReq) arg1;
          pin_ = visitor.visitString(hasPin(), pin_, other.hasPin(), other.pin_);
          commentId_ = visitor.visitLong(hasCommentId(), commentId_, other.hasCommentId(), other.commentId_);
          sourceType_ = visitor.visitString(hasSourceType(), sourceType_, other.hasSourceType(), other.sourceType_);
          servicenoId_ = visitor.visitLong(hasServicenoId(), servicenoId_, other.hasServicenoId(), other.servicenoId_);
          actionType_ = visitor.visitInt(hasActionType(), actionType_, other.hasActionType(), other.actionType_);
          actionStatus_ = visitor.visitInt(hasActionStatus(), actionStatus_, other.hasActionStatus(), other.actionStatus_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) bitField0_ |= other.bitField0_;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0: done = true; break;
                  case 10: { bitField0_ |= 0x1; pin_ = input.readString(); break; }
                  case 16: { bitField0_ |= 0x2; commentId_ = input.readInt64(); break; }
                  case 26: { bitField0_ |= 0x4; sourceType_ = input.readString(); break; }
                  case 32: { bitField0_ |= 0x8; servicenoId_ = input.readInt64(); break; }
                  case 40: { bitField0_ |= 0x10; actionType_ = input.readInt32(); break; }
                  case 48: { bitField0_ |= 0x20; actionStatus_ = input.readInt32(); break; }
                default: if (!parseUnknownField(tag, input)) done = true; break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        case GET_DEFAULT_INSTANCE: return DEFAULT_INSTANCE;
        case GET_PARSER: {
          if (PARSER == null) {
            synchronized (commentActionReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<commentActionReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final commentActionReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new commentActionReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static commentActionReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<commentActionReq> PARSER;
    public static com.google.protobuf.Parser<commentActionReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** The answer to a comment action: code 1 done, else desc tells why not. */
  public static final class commentActionResp extends com.google.protobuf.GeneratedMessageLite<commentActionResp, commentActionResp.Builder> {
    private commentActionResp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static commentActionResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<commentActionResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new commentActionResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          commentActionResp other = (commentActionResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) bitField0_ |= other.bitField0_;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0: done = true; break;
                  case 8: { bitField0_ |= 0x1; code_ = input.readInt32(); break; }
                  case 18: { bitField0_ |= 0x2; desc_ = input.readString(); break; }
                default: if (!parseUnknownField(tag, input)) done = true; break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        case GET_DEFAULT_INSTANCE: return DEFAULT_INSTANCE;
        case GET_PARSER: {
          if (PARSER == null) {
            synchronized (commentActionResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<commentActionResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final commentActionResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new commentActionResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static commentActionResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<commentActionResp> PARSER;
    public static com.google.protobuf.Parser<commentActionResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }
}
