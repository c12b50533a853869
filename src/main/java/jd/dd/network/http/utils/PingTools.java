/*
 * Runs the system ping command against the host part of a URL and turns its text output into
 * per-reply records plus the min, avg and max round-trip times. ping strips the scheme, starts the
 * process, reads every output line until the stream ends, and hands the lines to parseResult. Its
 * finally block closes the streams and then kills the process by the pid read out of
 * Process.toString(). Empty input or any exception yields null.
 */
package jd.dd.network.http.utils;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jd.dd.waiter.util.LogUtils;

public class PingTools {
    private static final String TAG = PingTools.class.getSimpleName();
    private static String command = "ping -c 5 -w 3 ";
 
    /**
     * Built by parseResult; the three time strings stay null when the output has no rtt summary
     * line, and pingList is empty but not null when no reply line matched.
     */
    public static class PingResult {
        public boolean success;
        public String avg_time;
        public String max_time;
        public String min_time;

        public ArrayList<PingContent> pingList;

        /**
         * 目标地址
         */
        public String host;
    }
    /**
     * One reply line split into strings; the Gson annotations give the JSON key for each field.
     */
    public static class PingContent implements Serializable{
        /**
         * result: 64 bytes from <address>: icmp_seq=1 ttl=64 time=54.2 ms
         */

        /**
         * bytes
         */
        @SerializedName("bytes")
        @Expose
        public String bytes;

        /**
         * 来源地址
         */
        @SerializedName("from")
        @Expose
        public String from;

        @SerializedName("icmp_seq")
        @Expose
        public String icmp_seq;

        @SerializedName("ttl")
        @Expose
        public String ttl;

        @SerializedName("time")
        @Expose
        public String time;

    }

   /**
    * Reads the pid from the text between the first '[' and first ']' of Process.toString(), e.g.
    * "Process[pid=1234, hasExited=false]" gives 1234. A missing bracket, a null process or a parse
    * failure is swallowed and 0 is returned, which ping treats as nothing to kill.
    */
   private static int getProcessId(Process process) {
       try {
           String str = process.toString();
           int i = str.indexOf("[");
           int j = str.indexOf("]");
           str = str.substring(i+1, j);
           str = str.trim();
           String[] arr = str.split(",");
            for(String part : arr) {
                if (part.contains("pid")) {
                    return Integer.parseInt(part.split("=")[1].trim());
                }
            }
       } catch (Exception e) {
       }
       return 0;
    }

    private static String getUrlHost(String url) {
       if (TextUtils.isEmpty(url)) {
           return url;
       }

       if (url.contains("https")) {
           url = url.replace("https://", "");
       }

        if (url.contains("http")) {
           url = url.replace("http://", "");
       }

        return url;
    }

    private static PingResult parseResult(List<String> result) {
        // A null list gives null, while an empty list gives a result with an empty pingList and no
        // times.
        if (result == null) {
            return null;
        }

        PingResult pingResult = new PingResult();
        ArrayList<PingContent> pingList = new ArrayList<>();
        String[] pingContentArr;
        String nodeStr;

        for (String str : result) {
            if (str.contains("icmp_seq=") && str.contains("ttl=") && str.contains("time=")) {
                PingContent content = new PingContent();
                // Splits on single spaces and expects "64 bytes from <addr>: icmp_seq=1 ttl=64
                // time=54.2 ms". Index 3 is the address or host name, and the key=value pairs
                // are found by their keys after it, since a host name adds a field.
                pingContentArr = str.split(" ");
                content.bytes = pingContentArr[0];
                content.from = pingContentArr[3];
                for (int k = 4; k < pingContentArr.length; k++) {
                    nodeStr = pingContentArr[k];
                    if (nodeStr.startsWith("icmp_seq=")) {
                        // split("=")[1] keeps the text after the key, so "time=54.2" gives "54.2";
                        // the "ms" unit is a separate token and is not stored.
                        content.icmp_seq = nodeStr.split("=")[1];
                    } else if (nodeStr.startsWith("ttl=")) {
                        content.ttl = nodeStr.split("=")[1];
                    } else if (nodeStr.startsWith("time=")) {
                        content.time = nodeStr.split("=")[1];
                    }
                }
                pingList.add(content);
            }

            // The summary line "rtt min/avg/max/mdev = 10.1/20.2/30.3/4.4 ms" splits on '=' into "
            // 10.1/20.2/30.3/4.4 ms", then on '/' into min " 10.1" with its leading space, avg
            // "20.2" and max "30.3"; mdev is not stored.
            if (str.contains("rtt min/avg/max/mdev")) {
                String[] timeArr = str.split("=");
                timeArr = timeArr[1].split("/");
                pingResult.min_time = timeArr[0];
                pingResult.avg_time = timeArr[1];
                pingResult.max_time = timeArr[2];
            }
        }

        pingResult.pingList = pingList;
        return pingResult;
    }

    public static PingResult ping(String url, int pingTime) {
       if (TextUtils.isEmpty(url)) {
           return null;
       }

        InputStream input = null;
        InputStreamReader isr = null;
        BufferedReader bufferedReader = null;
        Process process = null;
       try {
           url = getUrlHost(url);
           // A count below 1 falls back to 2, so the command is always "ping -c N host" with N of
           // at least 1.
           if (pingTime < 1) {
               pingTime = 2;
           }
           String pingUrl = "ping -c " + pingTime + " " + url;
           process = Runtime.getRuntime().exec(pingUrl);
           input = process.getInputStream();
           isr = new InputStreamReader(input);
           bufferedReader = new BufferedReader(isr);
           List<String> result = new ArrayList<>();
           String line = "";
           // readLine returns null only once ping closes its output, so this loop blocks until the
           // process has printed its replies and summary and ended its output.
           while ((line = bufferedReader.readLine()) != null) {
               result.add(line);
           }
           return parseResult(result);
       } catch (Exception e) {
           // Any failure, including a command that cannot start, is logged and the method falls
           // through to return null.
           LogUtils.e(TAG, e.getMessage());
       } finally {
           try {
               if (input != null) {
                   input.close();
               }
               if (isr != null) {
                   isr.close();
               }
               if (bufferedReader != null) {
                   bufferedReader.close();
               }
               // Runs whether parsing succeeded or not; a pid of 0 means it could not be read, and
               // nothing is killed.
               int pid = getProcessId(process);
               if (pid != 0) {
                   android.os.Process.killProcess(pid);
               }
           } catch (Exception ee) {
           }
       }
       return null;
    }
}
