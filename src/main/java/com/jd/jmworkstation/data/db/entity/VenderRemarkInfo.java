/*
 * Holds one order's remark: a colour flag, the remark text, created and modified times and the
 * order id. getShowDrawableId maps the flag to an Android drawable resource, either from an
 * instance or from a bare flag value. toString serialises every field into a JSON object string
 * under the JsonKeys names.
 */
package com.jd.jmworkstation.data.db.entity;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.utils.JsonKeys;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class VenderRemarkInfo implements Serializable {

    /**
     * Flag codes 0 to 5 are read by both getShowDrawableId variants; any other value is treated
     * like FLAG_GRAY.
     */
    public static final int FLAG_GRAY = 0;
    public static final int FLAG_RED = 1;
    public static final int FLAG_YELLOW = 2;
    public static final int FLAG_GREEN = 3;
    public static final int FLAG_BLUE = 4;
    public static final int FLAG_PURPLE = 5;

    private int flag;
    private long created;
    private long modified;
    private long orderId;
    private String remark;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Starts from remark_none and replaces it only for flags 1 to 5; FLAG_GRAY and any unknown
     * flag, such as 9 or -1, fall to the default and keep remark_none. For example, flag 3 returns
     * R.drawable.remark_green.
     */
    public int getShowDrawableId() {
        int resid = R.drawable.remark_none;
        switch (flag) {
            case FLAG_RED:
                resid = R.drawable.remark_red;
                break;
            case FLAG_YELLOW:
                resid = R.drawable.remark_yellow;
                break;
            case FLAG_GREEN:
                resid = R.drawable.remark_green;
                break;
            case FLAG_BLUE:
                resid = R.drawable.remark_blue;
                break;
            case FLAG_PURPLE:
                resid = R.drawable.remark_purple;
                break;
            case FLAG_GRAY:
            default:
                break;
        }
        return resid;
    }

    /**
     * Same mapping as the instance method but for a flag passed in, so a caller holding only a
     * flag value needs no VenderRemarkInfo; the two switches must be kept in step.
     */
    public static int getShowDrawableId(int orderFlag) {
        int resid = R.drawable.remark_none;
        switch (orderFlag) {
            case FLAG_RED:
                resid = R.drawable.remark_red;
                break;
            case FLAG_YELLOW:
                resid = R.drawable.remark_yellow;
                break;
            case FLAG_GREEN:
                resid = R.drawable.remark_green;
                break;
            case FLAG_BLUE:
                resid = R.drawable.remark_blue;
                break;
            case FLAG_PURPLE:
                resid = R.drawable.remark_purple;
                break;
            case FLAG_GRAY:
            default:
                break;
        }
        return resid;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public long getModified() {
        return modified;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        // Each field goes in under its JsonKeys name, and a null remark drops that key because
        // JSONObject.put with a null value removes the mapping. A JSONException is caught and
        // ignored, so the keys added before it are still returned.
        JSONObject jobj = new JSONObject();

        try {
            jobj.put(JsonKeys.CREATED, created);
            jobj.put(JsonKeys.FLAG, flag);
            jobj.put(JsonKeys.MODIFIED, modified);
            jobj.put(JsonKeys.ORDER_ID, orderId);
            jobj.put(JsonKeys.REMARK, remark);

        } catch (JSONException e) {
        }

        return jobj.toString();
    }
}
