package com.meltatix.rxbus;

/**
 * An event with its tag, as RxBus passes it to subscribers and keeps the last one of each type and
 * tag. Two are equal when their tags and event classes are, so a newer event replaces an older.
 */
final class StickyEvent {
    final Object event;
    final String tag;

    StickyEvent(Object event, String tag) {
        this.event = event;
        this.tag = tag;
    }

    /** A null event goes to every subscriber of the tag. */
    boolean matches(Class eventType, String tag) {
        if (this.tag == null ? tag != null : !this.tag.equals(tag)) return false;
        return event == null || eventType.isInstance(event);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StickyEvent)) return false;
        StickyEvent other = (StickyEvent) o;
        if (tag == null ? other.tag != null : !tag.equals(other.tag)) return false;
        Class mine = event == null ? null : event.getClass();
        Class theirs = other.event == null ? null : other.event.getClass();
        return mine == theirs;
    }

    @Override
    public int hashCode() {
        return (tag == null ? 0 : tag.hashCode()) * 31 + (event == null ? 0 : event.getClass().hashCode());
    }
}
