package com.weltetia.sdk.baseinfo.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the privacy table: an access to a piece of sensitive device information, as
 * PrivacyRecorder counts it (key, name, last value, count, user, time).
 */
@Entity
public class PrivacyInfo {

    @PrimaryKey
    @NonNull
    public String key = "";
    public String name;
    public String value;
    public int count;
    public String pin;
    public long timestamp;
}
