/*
 * Builds a serializable reference to a chat message being quoted. It holds the message's own mid,
 * its msgId, its send time in milliseconds and the sender's app and pin, plus a root mid read from
 * the message's _quote JSON. The annotations map each field to a JSON key for Gson, and the sender
 * object is nested under the key "uid".
 */
package jd.dd.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.utils.DateUtils;
import jd.dd.utils.StringUtils;
import jd.dd.waiter.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Quote implements Serializable {

    private static final String TAG = "Quote";

    @Expose
    @SerializedName("root")
    public long root;             //根消息ID，即被回复的消息ID

    @Expose
    @SerializedName("mid")
    public long mid;             //消息ID

    @Expose
    @SerializedName("msgId")
    public String msgId;        //消息msgId

    @Expose
    @SerializedName("timestamp")
    public long timestamp;     //消息发送的时间（时间戳）

    /**
     * The nested sender object goes under the JSON key "uid", not under a name matching the field.
     */
    @Expose
    @SerializedName("uid")
    public QuoteUserInfo quoteUserInfo;



    /**
     * Stores the arguments as given; getQuoteByTbChatMessages is the path that derives them from a
     * stored chat row.
     */
    public Quote(long root, long mid, String msgId, long timestamp, QuoteUserInfo quoteUserInfo) {
        this.root = root;
        this.mid = mid;
        this.msgId = msgId;
        this.timestamp = timestamp;
        this.quoteUserInfo = quoteUserInfo;
    }

    /**
     * create a quote instance from chat msg
     *
     * @param tbChatMessages chat msg
     */
    @NonNull
    public static Quote getQuoteByTbChatMessages(@NonNull final TbChatMessages tbChatMessages) {
        // send time
        final long sendTime = DateUtils.convertDateTime2MsecAsLong(tbChatMessages.datetime);
        // mid
        final long mid = tbChatMessages.mid;
        // falls back to the message's own mid
        long rootMid = mid;
        // try to parse root mid from _quote field
        try {
            // An empty or null _quote skips parsing, so the root stays equal to the message's own
            // mid.
            if (!TextUtils.isEmpty(tbChatMessages._quote)) {
                JSONObject jsonObject = new JSONObject(tbChatMessages._quote);
                // optLong returns 0 when "mid" is absent or not numeric, so a readable _quote
                // without a mid sets the root to 0 rather than keeping the fallback.
                rootMid = jsonObject.optLong("mid");
            }
        } catch (JSONException exception) {
            // Malformed JSON is only logged, and the root keeps the message's own mid.
            LogUtils.e(TAG, "getQuoteByTbChatMessages failed", exception);
        }
        // app and pin
        String app = StringUtils.getNonNullString(tbChatMessages.fromApp);
        String pin = StringUtils.getNonNullString(tbChatMessages.from2);
        // Example: a row with mid 42 and _quote {"mid":7} yields root 7 and mid 42; the same row
        // with an empty _quote yields root 42 and mid 42.
        return new Quote(rootMid, tbChatMessages.mid, tbChatMessages.msgid, sendTime, new QuoteUserInfo(app, pin));
    }


    /**
     * Sender identity of the quoted message, serialized as its own JSON object.
     */
    public static class QuoteUserInfo implements Serializable {

        @Expose
        @SerializedName("app")
        public String app;  //被引用消息发送者的应用标识

        @Expose
        @SerializedName("pin")
        public String pin;   //被引用消息发送者的pin


        public QuoteUserInfo(String app, String pin) {
            this.app = app;
            this.pin = pin;
        }
    }
}
