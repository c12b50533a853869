package com.obdanor.process.bean;

/**
 * A request of another process for one shared-preferences value of the main process
 * (SharedPreferencesHandler): the preferences file, the key, the value (the default when read) and
 * its type ("string", "boolean", "int", "long" or "float").
 */
public class SpRequestBean {
    private String name;
    private String key;
    private String value;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
