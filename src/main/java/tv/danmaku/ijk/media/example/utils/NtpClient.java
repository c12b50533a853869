package tv.danmaku.ijk.media.example.utils;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import tv.danmaku.ijk.media.utils.DebugLog;

/**
 * Singleton NTP client that stores the measured offset between NTP time and the local wall clock
 * in Constant, for use by the info beans.
 */
public class NtpClient {
    private static final String TAG = "NTPClient";
    private static final int NTP_PORT = 123;
    private static final int NTP_MODE_CLIENT = 3;
    private static final int NTP_VERSION = 3;
    private static final int NTP_PACKET_SIZE = 48;
    private static final int TRANSMIT_TIME_OFFSET = 40; // 用于获取当前ntp时间的计算
    private static final int RECEIVE_TIME_OFFSET = 32; // 用于获取当前ntp时间的计算
    private static final int ORIGINATE_TIME_OFFSET = 24; // 用于获取当前ntp时间的计算
    /**
     * Seconds from 1900-01-01 to 1970-01-01: 70 years of 365 days plus 17 leap days, giving
     * 2208988800.
     */
    private static final long OFFSET_1900_TO_1970 = ((365L * 70L) + 17L) * 24L * 60L * 60L;

    private static NtpClient mNtpClient;
    private boolean mNtpClientState = false;
    private boolean mGetNtpAsync = false;
    /**
     * Remaining request attempts, shared by every caller. Each requestNtp() call decrements it and
     * nothing resets it, so at most three attempts are made over the object's lifetime.
     */
    private int count = 3;

    private NtpClient() {
        mNtpClientState = false;
    }

    public static synchronized NtpClient getInstance() {
        if (null == mNtpClient) {
            mNtpClient = new NtpClient();
        }
        return mNtpClient;
    }

    /**
     * Reads four bytes as an unsigned big-endian 32-bit value. Each negative Java byte is mapped
     * back to 128..255 before shifting, so a seconds value above 2^31 stays positive.
     */
    private long read32(byte[] buffer, int offset) {
        int b0 = buffer[offset];
        int b1 = buffer[offset + 1];
        int b2 = buffer[offset + 2];
        int b3 = buffer[offset + 3];

        if ((b0 & 0x80) == 0x80) {
            b0 = (0x7f & b0) + 0x80;
        }
        if ((b1 & 0x80) == 0x80) {
            b1 = (0x7f & b1) + 0x80;
        }
        if ((b2 & 0x80) == 0x80) {
            b2 = (0x7f & b2) + 0x80;
        }
        if ((b3 & 0x80) == 0x80) {
            b3 = (0x7f & b3) + 0x80;
        }

        return ((long) b0 << 24) + ((long) b1 << 16) + ((long) b2 << 8)
                + b3;
    }

    /**
     * Converts a 64-bit NTP timestamp (seconds since 1900, 32-bit fraction) to Unix milliseconds.
     * An all-zero stamp returns 0 instead of a negative time. For example, a fraction of
     * 0x80000000 adds 500 ms.
     */
    private long readTimeStamp(byte[] buffer, int offset) {
        long seconds = read32(buffer, offset);
        long fraction = read32(buffer, offset + 4);
        if ((seconds == 0) && (fraction == 0)) {
            return 0;
        }
        return ((seconds - OFFSET_1900_TO_1970) * 1000 + (fraction * 1000) / 0x100000000L);
    }

    /**
     * Makes one attempt against the configured strategy server with a 30 s socket timeout.
     * serverArray is built but not used. On failure it sleeps 2 s before returning, which adds to
     * the caller's own 5 s retry wait.
     */
    private boolean requestNtp() {
        count--;
        boolean isRequestedSuccess = false;
        try {
            String serverString = "ntp1.aliyun.com, ntp2.aliyun.com, ntp3.aliyun.com, ntp4.aliyun.com, ntp5.aliyun.com, ntp6.aliyun.com, ntp7.aliyun.com,cn.pool.ntp.org, cn.ntp.org.cn, sg.pool.ntp.org, tw.pool.ntp.org, jp.pool.ntp.org, hk.pool.ntp.org, th.pool.ntp.org,time.windows.com, time.nist.gov, time.apple.com, time.asia.apple.com, dns1.synet.edu.cn, news.neu.edu.cn, dns.sjtu.edu.cn,dns2.synet.edu.cn, ntp.glnet.edu.cn, s2g.time.edu.cn, ntp-sz.chl.la, ntp.gwadar.cn, 3.asia.pool.ntp.org";
            String[] serverArray = serverString.split(",", 30);
            if (Constant.strategyBean.getNtp_server_url() != null && !Constant.strategyBean.getNtp_server_url().isEmpty()) {
                isRequestedSuccess = requestNtp(Constant.strategyBean.getNtp_server_url(), 30000);
            }
            if (isRequestedSuccess) {
                DebugLog.d(TAG, "requestNTP: request ntp time ok : ntp1.aliyun.com");
            } else {
                try {
                    Thread.sleep(2000);
                } catch (Exception e) {
                    DebugLog.e(TAG, "run: " + e.toString());
                }
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "requestNTP error: " + e.toString());
        }
        return isRequestedSuccess;
    }

    /**
     * Strips anything after the first ':' (such as a port) and always queries NTP_PORT. The result
     * is accepted only if NTP time is within 60 s of the local clock. requestTime writes Constant
     * only for a sample within the same 60 s bound.
     */
    private boolean requestNtp(String url, int timeOut) {
        boolean result = false;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String host;
        long timeL;
        if (url.split(":").length > 1) {
            host = url.split(":")[0];
        } else {
            host = url;
        }
        timeL = requestTime(host, timeOut);
        if (timeL == -1){
            return result;
        }
        Date d = new Date();
        try {
            if (d.getTime() - timeL > 60000L || d.getTime() - timeL < -60000L) {
                result = false;
                return result;
            }
        }catch (Exception e){
            DebugLog.e(TAG,"requestNtp error :" + e.toString());
        }

        mNtpClientState = true;
        result = true;
        return result;
    }

    /**
     * Sends a single SNTP client request and returns the corrected current time in milliseconds,
     * or -1 on any failure.
     */
    private long requestTime(String host, int timeout) {
        DatagramSocket socket = null;
        long time_offset = -1;
        try {
            InetAddress address = InetAddress.getByName(host);
            socket = new DatagramSocket();
            socket.setSoTimeout(timeout);
            byte[] buf = new byte[NTP_PACKET_SIZE];
            DatagramPacket request = new DatagramPacket(buf, buf.length, address, NTP_PORT);

            // The first byte packs mode 3 (client) in the low three bits and version 3 in bits 3
            // to 5, giving 0x1B.
            buf[0] = NTP_MODE_CLIENT | (NTP_VERSION << 3);

            long requestTime = System.currentTimeMillis();
            // elapsedRealtime is monotonic, so elapsed time is measured from it rather than from
            // wall-clock time, which could jump while waiting.
            long requestTicks = SystemClock.elapsedRealtime();  //获取手机开机时间

            writeTimeStamp(buf, TRANSMIT_TIME_OFFSET, requestTime);

            socket.send(request);
            // Read response.
            DatagramPacket response = new DatagramPacket(buf, buf.length);
            // The same buffer is reused for the reply, so the request's transmit stamp is
            // overwritten by the server's.
            socket.receive(response);

            long responseTicks = SystemClock.elapsedRealtime();  //手机开机时间到现在的

            // Local wall-clock time at the moment of reception, derived from the monotonic
            // interval so that a clock change in flight cannot skew it.
            long responseTime = requestTime + (responseTicks - requestTicks);

            // Extract the results. Timestamps are encoded as 64 bit fixed-point values,
            // with the first 32 bits being seconds since 1900 CE and the last 32 bits as
            // fractional seconds.
            @SuppressWarnings("unused") byte leap = (byte) (buf[0] >> 6);
            @SuppressWarnings("unused") byte version = (byte) ((buf[0] >> 3) & 7);
            @SuppressWarnings("unused") byte mode = (byte) (buf[0] & 7);
            @SuppressWarnings("unused") int stratum = (int) buf[1] & 0xff;

            // Original time the request was sent, from the client's perspective.
            long originateTime = readTimeStamp(buf, ORIGINATE_TIME_OFFSET);
            // Time the request was received, from the server's perspective.
            long receiveTime = readTimeStamp(buf, RECEIVE_TIME_OFFSET);
            // Time the reply was sent, from the server's perspective.
            long transmitTime = readTimeStamp(buf, TRANSMIT_TIME_OFFSET);
            // Network delay, excluding the server's processing time (transmit minus receive). It
            // is only logged.
            long roundTripTime = responseTicks - requestTicks - (transmitTime - receiveTime);
            // Offset of the local clock from NTP time.
            long clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;

            DebugLog.d(TAG, "Request time form ntp server success, " + address.toString() + " ," + "roundTripTime: " + roundTripTime);
            // Corrected time equals local receive time plus offset. For example, receive at 1000
            // with offset +250 gives 1250.
            time_offset = responseTime + clockOffset;
            long sysTime = System.currentTimeMillis();
            // Only a sample within 60 s of the local clock is stored, matching the caller's bound.
            if (sysTime - time_offset <= 60000L && sysTime - time_offset >= -60000L) {
                Constant.ntpTimeStamp = time_offset;
                Constant.sysTimeStamp = sysTime;
                Constant.ntp_offset = Constant.ntpTimeStamp - Constant.sysTimeStamp;
                // An offset of exactly 0 is stored as -1.
                if (Constant.ntp_offset == 0) {
                    Constant.ntp_offset = -1;
                }
                DebugLog.d("JDMAHttp", "requestNtp: mNtpTime " + Constant.ntp_offset);
            }
        } catch (Exception ex) {
            DebugLog.e(TAG, "Request time from ntp server failed ,msg: " + ex.getMessage());
        } finally {
            if (null != socket) {
                socket.close();
            }
        }
        return time_offset;
    }

    /**
     * Encodes Unix milliseconds as a 64-bit NTP timestamp. A time of 0 is written as all zeros.
     * The last fraction byte is random, which blurs the stamp by under 1/2^24 s.
     */
    private void writeTimeStamp(byte[] buffer, int offset, long time) {
        if (time == 0) {
            Arrays.fill(buffer, offset, offset + 8, (byte) 0x00);
            return;
        }
        long seconds = time / 1000L;
        long milliseconds = time - seconds * 1000L;
        // Encode seconds and milliseconds
        seconds += OFFSET_1900_TO_1970;
        // Write seconds in big endian format
        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) (seconds >> 0);

        // Milliseconds scaled to a 2^32 fraction. For example, 500 ms gives 0x80000000.
        long fraction = milliseconds * 0x100000000L / 1000L;
        // Write fraction in big endian format
        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);
        // Low order bits should be random data
        buffer[offset++] = (byte) (Math.random() * 255.0);
    }

    /**
     * Returns the raw local clock as an 8-byte NTP timestamp, without the measured offset.
     */
    public byte[] getLocalNtpTime() {
        byte[] result = new byte[8];
        long t = System.currentTimeMillis();
        writeTimeStamp(result, 0, t);
        return result;
    }

    public byte[] getLocalUtcTime() {
        // Adds the offset only once a sync has stored a positive ntpTimeStamp. Otherwise it falls
        // back to the raw local clock. The value is written as 8 big-endian bytes.
        long utcTime = Constant.ntpTimeStamp <= 0 ? System.currentTimeMillis() : System.currentTimeMillis() + Constant.ntp_offset;
        ByteBuffer byteBuffer = ByteBuffer.allocate(8);
        byteBuffer.putLong(0, utcTime);
        return byteBuffer.array();
    }

    public long longFrom8Bytes(byte[] input, int offset, boolean bLittleEndian) {
        long value = 0;
        for (int count = 0; count < 8; ++count) {
            int shift = (bLittleEndian ? count : (7 - count)) << 3;
            // The 0xff mask is applied after shifting the sign-extended byte, so the upper bits of
            // a negative byte do not spill into the higher positions.
            value |= ((0xffL) << shift) & ((long) input[offset + count]) << shift;
        }
        return value;
    }

    /**
     * Starts the retry thread at most once until setGetNtpAsync() clears the flag. The flag is
     * read under the monitor, but setGetNtpAsync() writes it without synchronization.
     */
    public void getNTPAsync() {
        synchronized (this) {
            if (!mGetNtpAsync) {
                mGetNtpAsync = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        boolean requestAgain = requestNtp();
                        // Retries every 5 s until a request succeeds or the shared count reaches
                        // 0.
                        while (!requestAgain && count > 0) {
                            try {
                                Thread.sleep(5000);
                            } catch (Exception e) {
                                DebugLog.d(TAG, "run: " + e.toString());
                            }
                            requestAgain = requestNtp();
                        }
                    }
                }).start();
            } else {
                DebugLog.d(TAG, "getNTPTime: mNtpClientState is false");
            }
        }
    }

    public boolean getNtpState() {
        return mNtpClientState;
    }

    public void setGetNtpAsync() {
        mGetNtpAsync = false;
    }
}
