/*
 * Event value holding a name plus one int, one boolean and one string argument. It is built
 * through a fluent Builder, whose current values build() copies into a new event.
 */
package com.meltatix.entity;

public class EventWrapper {
    public String name;
    public int argInt;
    public boolean argBoolean;
    public String argString;

    /**
     * Private, so events come only from build(). Each build() snapshots the builder, so changing
     * the builder afterwards leaves events already built unchanged. Arguments never set stay 0,
     * false or null.
     */
    private EventWrapper(Builder builder) {
        this.name = builder.name;
        this.argInt = builder.argInt;
        this.argBoolean = builder.argBoolean;
        this.argString = builder.argString;
    }

    public static Builder newBuilder(String name) {
        return new Builder(name);
    }

    public static class Builder {
        public String name;
        public int argInt;
        public boolean argBoolean;
        public String argString;

        public Builder(String name) {
            this.name = name;
        }

        public Builder argBoolean(boolean value) {
            argBoolean = value;
            return this;
        }

        public Builder argInt(int value) {
            argInt = value;
            return this;
        }

        /**
         * Sets the string argument, argString.
         */
        public Builder connectTryTimes(String value) {
            argString = value;
            return this;
        }


        public EventWrapper build() {
            return new EventWrapper(this);
        }
    }
}
