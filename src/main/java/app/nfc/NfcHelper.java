/*
 * Holds the device's default NFC adapter and a PendingIntent that reopens the caller's own
 * activity class, both filled in once by the constructor. Callers read the two public fields
 * directly, and a null context leaves both of them null.
 */
package app.nfc;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.os.Build;

/**
 * NFC帮助类
 */
public class NfcHelper {

    /**
     * NFC适配器
     */
    public NfcAdapter nfcAdapter;

    /**
     * 读取NDef标签的PendingIntent
     */
    public PendingIntent pendingIntent;

    /**
     * 构造器，初始化NFC适配器
     *
     * @param context 上下文
     */
    public NfcHelper(Context context) {
        initNfcAdapter(context);
    }

    /**
     * 初始化NFC适配器
     *
     * @param context 上下文
     */
    @SuppressLint("WrongConstant")
    public final void initNfcAdapter(Context context) {
        if (context == null) {
            return;
        }
        nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        int code = 0;
        // From API 31 a PendingIntent must declare its mutability; FLAG_MUTABLE lets the system
        // add tag data to the intent, while older versions pass 0.
        if (Build.VERSION.SDK_INT >= 31) {
            code = PendingIntent.FLAG_MUTABLE;
        }
        try {
            nfcAdapter = NfcAdapter.getDefaultAdapter(context);
            // SINGLE_TOP delivers the intent to the running instance instead of stacking a new
            // one, so the context is expected to be a registered Activity.
            pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, context.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), code);
            IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
            ndef.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException ignore) {
        }

    }
}
