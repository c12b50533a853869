// Generated-style protobuf-lite (3.0) code for the questions and answers over the long-lived connection (the
// chosen answers, a service number's questions), which the tree lacked: only the messages and fields that its
// callers name. Field numbers are this build's own.
package com.ixvono.protocolbuf;

public final class QuestionAndAnswer {
  private QuestionAndAnswer() {}

  /** An answer to a question: its text, status (2 recommended, 3 accepted), publish date and thumbs-up count. */
  public static final class Answers extends com.google.protobuf.GeneratedMessageLite<Answers, Answers.Builder> {
    private Answers() {}
    private int bitField0_;
    private java.lang.String content_ = "";
    public boolean hasContent() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getContent() { return content_; }
    private void setContent(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; content_ = value; }
    private int status_ = 0;
    public boolean hasStatus() { return (bitField0_ & 0x2) == 0x2; }
    public int getStatus() { return status_; }
    private void setStatus(int value) { bitField0_ |= 0x2; status_ = value; }
    private java.lang.String publishDate_ = "";
    public boolean hasPublishDate() { return (bitField0_ & 0x4) == 0x4; }
    public java.lang.String getPublishDate() { return publishDate_; }
    private void setPublishDate(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; publishDate_ = value; }
    private int thumbs_ = 0;
    public boolean hasThumbs() { return (bitField0_ & 0x8) == 0x8; }
    public int getThumbs() { return thumbs_; }
    private void setThumbs(int value) { bitField0_ |= 0x8; thumbs_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, content_);
      if ((bitField0_ & 0x2) == 0x2) output.writeInt32(2, status_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, publishDate_);
      if ((bitField0_ & 0x8) == 0x8) output.writeInt32(4, thumbs_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, content_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeInt32Size(2, status_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, publishDate_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeInt32Size(4, thumbs_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static Answers parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Answers, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setContent(java.lang.String value) { copyOnWrite(); instance.setContent(value); return this; }
      public Builder setStatus(int value) { copyOnWrite(); instance.setStatus(value); return this; }
      public Builder setPublishDate(java.lang.String value) { copyOnWrite(); instance.setPublishDate(value); return this; }
      public Builder setThumbs(int value) { copyOnWrite(); instance.setThumbs(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new Answers();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Answers other = (Answers) arg1;
          content_ = visitor.visitString(hasContent(), content_, other.hasContent(), other.content_);
          status_ = visitor.visitInt(hasStatus(), status_, other.hasStatus(), other.status_);
          publishDate_ = visitor.visitString(hasPublishDate(), publishDate_, other.hasPublishDate(), other.publishDate_);
          thumbs_ = visitor.visitInt(hasThumbs(), thumbs_, other.hasThumbs(), other.thumbs_);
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
                  case 10: { bitField0_ |= 0x1; content_ = input.readString(); break; }
                  case 16: { bitField0_ |= 0x2; status_ = input.readInt32(); break; }
                  case 26: { bitField0_ |= 0x4; publishDate_ = input.readString(); break; }
                  case 32: { bitField0_ |= 0x8; thumbs_ = input.readInt32(); break; }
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
            synchronized (Answers.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<Answers>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final Answers DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Answers();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static Answers getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<Answers> PARSER;
    public static com.google.protobuf.Parser<Answers> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A question with its views, answer count, same-question count and answers. */
  public static final class Questions extends com.google.protobuf.GeneratedMessageLite<Questions, Questions.Builder> {
    private Questions() {}
    private int bitField0_;
    private long questionId_ = 0L;
    public boolean hasQuestionId() { return (bitField0_ & 0x1) == 0x1; }
    public long getQuestionId() { return questionId_; }
    private void setQuestionId(long value) { bitField0_ |= 0x1; questionId_ = value; }
    private java.lang.String questionName_ = "";
    public boolean hasQuestionName() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getQuestionName() { return questionName_; }
    private void setQuestionName(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; questionName_ = value; }
    private int views_ = 0;
    public boolean hasViews() { return (bitField0_ & 0x4) == 0x4; }
    public int getViews() { return views_; }
    private void setViews(int value) { bitField0_ |= 0x4; views_ = value; }
    private int respNum_ = 0;
    public boolean hasRespNum() { return (bitField0_ & 0x8) == 0x8; }
    public int getRespNum() { return respNum_; }
    private void setRespNum(int value) { bitField0_ |= 0x8; respNum_ = value; }
    private long sameQuestions_ = 0L;
    public boolean hasSameQuestions() { return (bitField0_ & 0x10) == 0x10; }
    public long getSameQuestions() { return sameQuestions_; }
    private void setSameQuestions(long value) { bitField0_ |= 0x10; sameQuestions_ = value; }
    private com.google.protobuf.Internal.ProtobufList<Answers> answers_ = emptyProtobufList();
    public java.util.List<Answers> getAnswersList() { return answers_; }
    public int getAnswersCount() { return answers_.size(); }
    public Answers getAnswers(int index) { return answers_.get(index); }
    private void addAnswers(Answers value) { if (value == null) throw new NullPointerException(); if (!answers_.isModifiable()) answers_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(answers_); answers_.add(value); }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt64(1, questionId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, questionName_);
      if ((bitField0_ & 0x4) == 0x4) output.writeInt32(3, views_);
      if ((bitField0_ & 0x8) == 0x8) output.writeInt32(4, respNum_);
      if ((bitField0_ & 0x10) == 0x10) output.writeInt64(5, sameQuestions_);
      for (int i = 0; i < answers_.size(); i++) output.writeMessage(6, answers_.get(i));
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, questionId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, questionName_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeInt32Size(3, views_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeInt32Size(4, respNum_);
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeInt64Size(5, sameQuestions_);
      for (int i = 0; i < answers_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(6, answers_.get(i));
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static Questions parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static Builder newBuilder(Questions prototype) { return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Questions, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setQuestionId(long value) { copyOnWrite(); instance.setQuestionId(value); return this; }
      public Builder setQuestionName(java.lang.String value) { copyOnWrite(); instance.setQuestionName(value); return this; }
      public Builder setViews(int value) { copyOnWrite(); instance.setViews(value); return this; }
      public Builder setRespNum(int value) { copyOnWrite(); instance.setRespNum(value); return this; }
      public Builder setSameQuestions(long value) { copyOnWrite(); instance.setSameQuestions(value); return this; }
      public Builder addAnswers(Answers value) { copyOnWrite(); instance.addAnswers(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new Questions();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
        answers_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Questions other = (Questions) arg1;
          questionId_ = visitor.visitLong(hasQuestionId(), questionId_, other.hasQuestionId(), other.questionId_);
          questionName_ = visitor.visitString(hasQuestionName(), questionName_, other.hasQuestionName(), other.questionName_);
          views_ = visitor.visitInt(hasViews(), views_, other.hasViews(), other.views_);
          respNum_ = visitor.visitInt(hasRespNum(), respNum_, other.hasRespNum(), other.respNum_);
          sameQuestions_ = visitor.visitLong(hasSameQuestions(), sameQuestions_, other.hasSameQuestions(), other.sameQuestions_);
          answers_ = visitor.visitList(answers_, other.answers_);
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
                  case 8: { bitField0_ |= 0x1; questionId_ = input.readInt64(); break; }
                  case 18: { bitField0_ |= 0x2; questionName_ = input.readString(); break; }
                  case 24: { bitField0_ |= 0x4; views_ = input.readInt32(); break; }
                  case 32: { bitField0_ |= 0x8; respNum_ = input.readInt32(); break; }
                  case 40: { bitField0_ |= 0x10; sameQuestions_ = input.readInt64(); break; }
                  case 50: { if (!answers_.isModifiable()) answers_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(answers_); answers_.add(input.readMessage(Answers.parser(), extensionRegistry)); break; }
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
            synchronized (Questions.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<Questions>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final Questions DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Questions();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static Questions getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<Questions> PARSER;
    public static com.google.protobuf.Parser<Questions> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A service number's expert question with its answer. */
  public static final class ServiceNoOfQA extends com.google.protobuf.GeneratedMessageLite<ServiceNoOfQA, ServiceNoOfQA.Builder> {
    private ServiceNoOfQA() {}
    private int bitField0_;
    private long questionId_ = 0L;
    public boolean hasQuestionId() { return (bitField0_ & 0x1) == 0x1; }
    public long getQuestionId() { return questionId_; }
    private void setQuestionId(long value) { bitField0_ |= 0x1; questionId_ = value; }
    private java.lang.String questionName_ = "";
    public boolean hasQuestionName() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getQuestionName() { return questionName_; }
    private void setQuestionName(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; questionName_ = value; }
    private Answers answers_;
    public boolean hasAnswers() { return (bitField0_ & 0x4) == 0x4; }
    public Answers getAnswers() { return answers_ == null ? Answers.getDefaultInstance() : answers_; }
    private void setAnswers(Answers value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; answers_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt64(1, questionId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, questionName_);
      if ((bitField0_ & 0x4) == 0x4) output.writeMessage(3, getAnswers());
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, questionId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, questionName_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, getAnswers());
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static ServiceNoOfQA parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ServiceNoOfQA, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setQuestionId(long value) { copyOnWrite(); instance.setQuestionId(value); return this; }
      public Builder setQuestionName(java.lang.String value) { copyOnWrite(); instance.setQuestionName(value); return this; }
      public Builder setAnswers(Answers value) { copyOnWrite(); instance.setAnswers(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new ServiceNoOfQA();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ServiceNoOfQA other = (ServiceNoOfQA) arg1;
          questionId_ = visitor.visitLong(hasQuestionId(), questionId_, other.hasQuestionId(), other.questionId_);
          questionName_ = visitor.visitString(hasQuestionName(), questionName_, other.hasQuestionName(), other.questionName_);
          answers_ = visitor.visitMessage(answers_, other.answers_);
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
                  case 8: { bitField0_ |= 0x1; questionId_ = input.readInt64(); break; }
                  case 18: { bitField0_ |= 0x2; questionName_ = input.readString(); break; }
                  case 26: { Answers.Builder sub = (bitField0_ & 0x4) == 0x4 ? answers_.toBuilder() : null; answers_ = input.readMessage(Answers.parser(), extensionRegistry); if (sub != null) { sub.mergeFrom(answers_); answers_ = sub.buildPartial(); } bitField0_ |= 0x4; break; }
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
            synchronized (ServiceNoOfQA.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<ServiceNoOfQA>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final ServiceNoOfQA DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ServiceNoOfQA();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static ServiceNoOfQA getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<ServiceNoOfQA> PARSER;
    public static com.google.protobuf.Parser<ServiceNoOfQA> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Asks for a page of the chosen questions and answers. */
  public static final class ChosenAnswerReq extends com.google.protobuf.GeneratedMessageLite<ChosenAnswerReq, ChosenAnswerReq.Builder> {
    private ChosenAnswerReq() {}
    private int bitField0_;
    private int pageNo_ = 0;
    public boolean hasPageNo() { return (bitField0_ & 0x1) == 0x1; }
    public int getPageNo() { return pageNo_; }
    private void setPageNo(int value) { bitField0_ |= 0x1; pageNo_ = value; }
    private int pageSize_ = 0;
    public boolean hasPageSize() { return (bitField0_ & 0x2) == 0x2; }
    public int getPageSize() { return pageSize_; }
    private void setPageSize(int value) { bitField0_ |= 0x2; pageSize_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, pageNo_);
      if ((bitField0_ & 0x2) == 0x2) output.writeInt32(2, pageSize_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, pageNo_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeInt32Size(2, pageSize_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static ChosenAnswerReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ChosenAnswerReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setPageNo(int value) { copyOnWrite(); instance.setPageNo(value); return this; }
      public Builder setPageSize(int value) { copyOnWrite(); instance.setPageSize(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new ChosenAnswerReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ChosenAnswerReq other = (ChosenAnswerReq) arg1;
          pageNo_ = visitor.visitInt(hasPageNo(), pageNo_, other.hasPageNo(), other.pageNo_);
          pageSize_ = visitor.visitInt(hasPageSize(), pageSize_, other.hasPageSize(), other.pageSize_);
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
                  case 8: { bitField0_ |= 0x1; pageNo_ = input.readInt32(); break; }
                  case 16: { bitField0_ |= 0x2; pageSize_ = input.readInt32(); break; }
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
            synchronized (ChosenAnswerReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<ChosenAnswerReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final ChosenAnswerReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ChosenAnswerReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static ChosenAnswerReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<ChosenAnswerReq> PARSER;
    public static com.google.protobuf.Parser<ChosenAnswerReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A page of chosen questions of total: code 1 done, else desc tells why not. */
  public static final class ChosenAnswerResp extends com.google.protobuf.GeneratedMessageLite<ChosenAnswerResp, ChosenAnswerResp.Builder> {
    private ChosenAnswerResp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    private com.google.protobuf.Internal.ProtobufList<Questions> questions_ = emptyProtobufList();
    public java.util.List<Questions> getQuestionsList() { return questions_; }
    public int getQuestionsCount() { return questions_.size(); }
    public Questions getQuestions(int index) { return questions_.get(index); }
    private void addQuestions(Questions value) { if (value == null) throw new NullPointerException(); if (!questions_.isModifiable()) questions_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(questions_); questions_.add(value); }
    private int total_ = 0;
    public boolean hasTotal() { return (bitField0_ & 0x4) == 0x4; }
    public int getTotal() { return total_; }
    private void setTotal(int value) { bitField0_ |= 0x4; total_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      for (int i = 0; i < questions_.size(); i++) output.writeMessage(3, questions_.get(i));
      if ((bitField0_ & 0x4) == 0x4) output.writeInt32(4, total_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      for (int i = 0; i < questions_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, questions_.get(i));
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeInt32Size(4, total_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static ChosenAnswerResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ChosenAnswerResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
      public Builder addQuestions(Questions value) { copyOnWrite(); instance.addQuestions(value); return this; }
      public Builder setTotal(int value) { copyOnWrite(); instance.setTotal(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new ChosenAnswerResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
        questions_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ChosenAnswerResp other = (ChosenAnswerResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          questions_ = visitor.visitList(questions_, other.questions_);
          total_ = visitor.visitInt(hasTotal(), total_, other.hasTotal(), other.total_);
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
                  case 26: { if (!questions_.isModifiable()) questions_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(questions_); questions_.add(input.readMessage(Questions.parser(), extensionRegistry)); break; }
                  case 32: { bitField0_ |= 0x4; total_ = input.readInt32(); break; }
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
            synchronized (ChosenAnswerResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<ChosenAnswerResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final ChosenAnswerResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ChosenAnswerResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static ChosenAnswerResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<ChosenAnswerResp> PARSER;
    public static com.google.protobuf.Parser<ChosenAnswerResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Asks for a page of a service number's questions and answers under one of its menus. */
  public static final class ServiceNoOfQueAndAnswerReq extends com.google.protobuf.GeneratedMessageLite<ServiceNoOfQueAndAnswerReq, ServiceNoOfQueAndAnswerReq.Builder> {
    private ServiceNoOfQueAndAnswerReq() {}
    private int bitField0_;
    private int pageNo_ = 0;
    public boolean hasPageNo() { return (bitField0_ & 0x1) == 0x1; }
    public int getPageNo() { return pageNo_; }
    private void setPageNo(int value) { bitField0_ |= 0x1; pageNo_ = value; }
    private int pageSize_ = 0;
    public boolean hasPageSize() { return (bitField0_ & 0x2) == 0x2; }
    public int getPageSize() { return pageSize_; }
    private void setPageSize(int value) { bitField0_ |= 0x2; pageSize_ = value; }
    private int menuId_ = 0;
    public boolean hasMenuId() { return (bitField0_ & 0x4) == 0x4; }
    public int getMenuId() { return menuId_; }
    private void setMenuId(int value) { bitField0_ |= 0x4; menuId_ = value; }
    private long serviceNoId_ = 0L;
    public boolean hasServiceNoId() { return (bitField0_ & 0x8) == 0x8; }
    public long getServiceNoId() { return serviceNoId_; }
    private void setServiceNoId(long value) { bitField0_ |= 0x8; serviceNoId_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, pageNo_);
      if ((bitField0_ & 0x2) == 0x2) output.writeInt32(2, pageSize_);
      if ((bitField0_ & 0x4) == 0x4) output.writeInt32(3, menuId_);
      if ((bitField0_ & 0x8) == 0x8) output.writeInt64(4, serviceNoId_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, pageNo_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeInt32Size(2, pageSize_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeInt32Size(3, menuId_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeInt64Size(4, serviceNoId_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static ServiceNoOfQueAndAnswerReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ServiceNoOfQueAndAnswerReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setPageNo(int value) { copyOnWrite(); instance.setPageNo(value); return this; }
      public Builder setPageSize(int value) { copyOnWrite(); instance.setPageSize(value); return this; }
      public Builder setMenuId(int value) { copyOnWrite(); instance.setMenuId(value); return this; }
      public Builder setServiceNoId(long value) { copyOnWrite(); instance.setServiceNoId(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new ServiceNoOfQueAndAnswerReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ServiceNoOfQueAndAnswerReq other = (ServiceNoOfQueAndAnswerReq) arg1;
          pageNo_ = visitor.visitInt(hasPageNo(), pageNo_, other.hasPageNo(), other.pageNo_);
          pageSize_ = visitor.visitInt(hasPageSize(), pageSize_, other.hasPageSize(), other.pageSize_);
          menuId_ = visitor.visitInt(hasMenuId(), menuId_, other.hasMenuId(), other.menuId_);
          serviceNoId_ = visitor.visitLong(hasServiceNoId(), serviceNoId_, other.hasServiceNoId(), other.serviceNoId_);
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
                  case 8: { bitField0_ |= 0x1; pageNo_ = input.readInt32(); break; }
                  case 16: { bitField0_ |= 0x2; pageSize_ = input.readInt32(); break; }
                  case 24: { bitField0_ |= 0x4; menuId_ = input.readInt32(); break; }
                  case 32: { bitField0_ |= 0x8; serviceNoId_ = input.readInt64(); break; }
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
            synchronized (ServiceNoOfQueAndAnswerReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<ServiceNoOfQueAndAnswerReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final ServiceNoOfQueAndAnswerReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ServiceNoOfQueAndAnswerReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static ServiceNoOfQueAndAnswerReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<ServiceNoOfQueAndAnswerReq> PARSER;
    public static com.google.protobuf.Parser<ServiceNoOfQueAndAnswerReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A page of a service number's questions: code 1 done, else desc tells why not. */
  public static final class ServiceNoOfQueAndAnswerResp extends com.google.protobuf.GeneratedMessageLite<ServiceNoOfQueAndAnswerResp, ServiceNoOfQueAndAnswerResp.Builder> {
    private ServiceNoOfQueAndAnswerResp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    private com.google.protobuf.Internal.ProtobufList<ServiceNoOfQA> serviceNo_ = emptyProtobufList();
    public java.util.List<ServiceNoOfQA> getServiceNoList() { return serviceNo_; }
    public int getServiceNoCount() { return serviceNo_.size(); }
    public ServiceNoOfQA getServiceNo(int index) { return serviceNo_.get(index); }
    private void addServiceNo(ServiceNoOfQA value) { if (value == null) throw new NullPointerException(); if (!serviceNo_.isModifiable()) serviceNo_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(serviceNo_); serviceNo_.add(value); }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      for (int i = 0; i < serviceNo_.size(); i++) output.writeMessage(3, serviceNo_.get(i));
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      for (int i = 0; i < serviceNo_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, serviceNo_.get(i));
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static ServiceNoOfQueAndAnswerResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ServiceNoOfQueAndAnswerResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
      public Builder addServiceNo(ServiceNoOfQA value) { copyOnWrite(); instance.addServiceNo(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new ServiceNoOfQueAndAnswerResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
        serviceNo_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ServiceNoOfQueAndAnswerResp other = (ServiceNoOfQueAndAnswerResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          serviceNo_ = visitor.visitList(serviceNo_, other.serviceNo_);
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
                  case 26: { if (!serviceNo_.isModifiable()) serviceNo_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(serviceNo_); serviceNo_.add(input.readMessage(ServiceNoOfQA.parser(), extensionRegistry)); break; }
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
            synchronized (ServiceNoOfQueAndAnswerResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<ServiceNoOfQueAndAnswerResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final ServiceNoOfQueAndAnswerResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ServiceNoOfQueAndAnswerResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static ServiceNoOfQueAndAnswerResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<ServiceNoOfQueAndAnswerResp> PARSER;
    public static com.google.protobuf.Parser<ServiceNoOfQueAndAnswerResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }
}
