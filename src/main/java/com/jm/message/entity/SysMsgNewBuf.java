// Generated-style protobuf-lite (3.0) code for the message box's category messages that the tree lacked:
// only what the built callers name (the category request type). Numbers are this build's own.
package com.jm.message.entity;

public final class SysMsgNewBuf {
  private SysMsgNewBuf() {}

  /** What a category request asks for: CATEGORY_AND_UNREAD is the categories with their unread counts. */
  public enum CategoryRequestType implements com.google.protobuf.Internal.EnumLite {
    CATEGORY_AND_UNREAD(1);

    private final int value;

    CategoryRequestType(int value) {
      this.value = value;
    }

    @Override
    public int getNumber() {
      return value;
    }

    public static CategoryRequestType forNumber(int value) {
      for (CategoryRequestType t : values()) {
        if (t.value == value) return t;
      }
      return null;
    }
  }
}
