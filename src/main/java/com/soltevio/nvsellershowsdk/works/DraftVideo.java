/*
 * Wraps one saved draft. The constructor reads the file at the given path, parses it as JSON and
 * copies its name, cover clip path and creation time into fields, with the time also formatted for
 * display. compareTo orders drafts newest first, so sorting a list puts the latest draft at the
 * top. index, isSelect and visible are UI state set from outside and are not read in this class.
 */
package com.soltevio.nvsellershowsdk.works;

import androidx.annotation.NonNull;

import com.soltevio.util.Util;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DraftVideo implements Comparable<DraftVideo>{

    private String draftName;
    private String draftPath;
    private String draftStr;
    private JSONObject draftJsonObj;
    private String draftCoverPath;
    private long draftLastModifyTime;
    private String draftLastModifyTimeStr;

    private int index;
    private boolean isSelect;



    /**
     * If the text is not valid JSON or one of the three keys is missing, the exception is printed
     * and every field not yet assigned keeps its default: null for strings and 0 for the time.
     */
    public DraftVideo(String draftPath) {
        this.draftPath = draftPath;
        this.draftStr = Util.readDraftFile(draftPath);
        try {
            this.draftJsonObj = new JSONObject(this.draftStr);
            this.draftName = draftJsonObj.getString("name");
            this.draftCoverPath = draftJsonObj.getString("coverClipPath");
            // The sort key comes from the "createdTime" key and not from a modification time.
            this.draftLastModifyTime = draftJsonObj.getLong("createdTime");
            this.draftLastModifyTimeStr = formatTimeStr(this.draftLastModifyTime);
        } catch (JSONException e) {e.printStackTrace();}
    }

    public String getDraftName() {
        return draftName;
    }

    public String getDraftPath() {
        return draftPath;
    }

    public String getDraftStr() {
        return draftStr;
    }

    public JSONObject getDraftJsonObj() {
        return draftJsonObj;
    }

    public String getDraftCoverPath() {
        return draftCoverPath;
    }

    public long getDraftLastModifyTime() {
        return draftLastModifyTime;
    }

    public String getDraftLastModifyTimeStr() {
        return draftLastModifyTimeStr;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    private boolean visible;

    public void setDraftName(String draftName) {
        this.draftName = draftName;
    }

    /**
     * createdTime is read as milliseconds since the epoch and shown in the device's default time
     * zone and locale.
     */
    private String formatTimeStr(long createdTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(createdTime);
        String ret = format.format(date);
        return ret;
    }

    @Override
    public int compareTo(@NonNull DraftVideo draftVideo) {
        // Uses relational operators rather than subtraction, so large gaps cannot overflow. A
        // draft with time 200 compared against one with time 100 returns -1, which places the
        // newer draft first.
        return draftLastModifyTime > draftVideo.draftLastModifyTime ? -1 : draftLastModifyTime == draftVideo.draftLastModifyTime ? 0 : 1;
    }
}
