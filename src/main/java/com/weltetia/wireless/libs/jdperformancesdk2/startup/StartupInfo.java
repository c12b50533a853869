/*
 * Builds the startup report as a JSON object. It holds fixed identifiers, the first-boot flags,
 * and the wall-clock launch start and end. When StepRecorder holds exactly four method records, it
 * also adds the per-stage durations and a method list. The records are copied out of the
 * recorder's map and insertion-sorted by startTime, so the stage math follows start order, not
 * hash order. Stage values are stored as strings and method costs as numbers.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.startup;

import com.jd.sentry.Configuration;
import com.jd.sentry.util.Log;
import com.weltetia.wireless.libs.jdperformancesdk2.util.TimeFormatUtils;
import com.weltetia.wireless.libs.jdperformancesdk2.util.TimestampUtils;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartupInfo implements Serializable {
    /**
     * Static, so it is shared across instances. buildJson reads it for both startupType and
     * isFirstBoot, and it stays false unless something assigns it.
     */
    public static boolean isFirstBoot = false;
    public String dataType = "timeinfo";
    public String typeId = Configuration.DATA_TYPE_START_UP;
    // timestamp
    public String timeStamp = TimeFormatUtils.currentTimeSeconds();

    /**
     * 添加各个阶段的时间如stage1、stage2、stage3、totalCost
     * 对耗时的方法按开始时间排序并添加到json中
     */
    private JSONObject addStageTimings(JSONObject json) {
        HashMap<String, MethodRecord> methodMap = StepRecorder.getInstance().getMethodMap();
        // With fewer or more than four records, no stage or method keys are added and json is
        // returned as it came in.
        if (methodMap != null && methodMap.size() == 4) {//预期收集4个节点数据
            MethodRecord[] methodRecords = sortMethodsByStart(methodMap);
            if (methodRecords.length != 4) {
                return json;
            }
            try {
                // Example with sorted (start, end) pairs A(0,100), B(120,300), C(350,500),
                // D(520,800): stage1 = 300 - 0 = 300, stage2 = 350 - 300 = 50, stage3 = 800 - 350
                // = 450, and totalCost = 800 - 0 = 800.
                json.put("stage1", String.valueOf(methodRecords[1].endTime - methodRecords[0].startTime));
                json.put("stage2", String.valueOf(methodRecords[2].startTime - methodRecords[1].endTime));
                json.put("stage3", String.valueOf(methodRecords[3].endTime - methodRecords[2].startTime));
                json.put("totalCost", String.valueOf(methodRecords[3].endTime - methodRecords[0].startTime));
                json.put("totalCost", String.valueOf(methodRecords[3].endTime - methodRecords[0].startTime));
                json.put("totalCost", String.valueOf(methodRecords[3].endTime - methodRecords[0].startTime));

                // 添加methodInfo部分
                JSONArray methodListArray = new JSONArray();
                for (MethodRecord methodRecord : methodRecords) {
                    JSONObject methodJson = new JSONObject();
                    methodJson.put("name", methodRecord.className + "." + methodRecord.methodName);
                    // Cost is recomputed from endTime minus startTime rather than read from the
                    // record's cost field.
                    methodJson.put("cost", methodRecord.endTime - methodRecord.startTime);
                    methodListArray.put(methodJson);
                }
                json.put("methodList", methodListArray);

            } catch (JSONException e) {
                // A JSONException partway leaves whatever keys were already put, such as the
                // stages without methodList.
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * Copies the map values into an array in iteration order, then insertion-sorts them by
     * ascending startTime. The shift happens only on a strictly earlier start, so equal starts
     * keep their copied order.
     */
    private MethodRecord[] sortMethodsByStart(HashMap<String, MethodRecord> methodMap) {
        // 集合转数组
        MethodRecord[] methodRecords = new MethodRecord[methodMap.size()];
        Collection<MethodRecord> values = methodMap.values();
        Iterator<MethodRecord> it = values.iterator();
        int index = 0;
        while (it.hasNext() && index < methodRecords.length) {
            methodRecords[index] = it.next();
            index++;
        }

        // 按开始时间插入排序
        for (int i = 1; i < methodRecords.length; i++) {
            MethodRecord temp = methodRecords[i];
            int j = i;
            // Shifts earlier entries right while temp starts strictly before them, then drops temp
            // into the gap at j.
            for (; j > 0 && (temp.startTime - methodRecords[j - 1].startTime < 0); j--) {
                methodRecords[j] = methodRecords[j - 1];

            }
            methodRecords[j] = temp;
        }

        return methodRecords;
    }

    /**
     * typeId and chId are fixed strings here, while dataType carries this instance's typeId field.
     */
    public JSONObject buildJson() {
        JSONObject result = new JSONObject();

        try {
            result.put("typeId", "25");
            result.put("chId", "1");
            result.put("dataType", this.typeId);

            result.put("launchId", TimestampUtils.getTimestamp());
            // First boot gives startupType 1 and isFirstBoot 1; otherwise they are 2 and 0.
            result.put("startupType", isFirstBoot ? "1" : "2");
            result.put("isFirstBoot", isFirstBoot ? "1" : "0");

            // One timestamp, taken when the report is built, serves as both launchEnd and
            // cacheHomeAppear.
            long launchEnd = System.currentTimeMillis();
            // Put as a number, unlike launchEnd, which is a string. It is 0 until
            // StepRecorder.startMethodAt sets it.
            result.put("launchStart", StepRecorder.launchStartTime);
            result.put("launchEnd", String.valueOf(launchEnd));
            result.put("cacheHomeAppear", String.valueOf(launchEnd));
            result.put("launchType", "0");

            result.put("occurTime", TimeFormatUtils.currentTimeSeconds());

            // Mutates result in place, so the returned reference is not needed.
            addStageTimings(result);

            // optString yields an empty value for stage keys that addStageTimings did not add.
            if (Log.LOGSWITCH && Log.LOGSWICTH_START_UP)
                Log.d("StartUp StepInfo ==> {\n"
                        + " dataType : " + this.dataType + "\n"
                        + " typeId : " + this.typeId + "\n"
                        + " isFirstBoot : " + isFirstBoot + "\n"
                        + " step1 : " + result.optString("stage1") + "\n"
                        + " step2 : " + result.optString("stage2") + "\n"
                        + " step3 : " + result.optString("stage3") + "\n"
                        + " timeStampStartApp : " + result.optString("occurTime") + "\n"
                        + " totalCost : " + result.optString("totalCost"));
        } catch (JSONException e) {
        }

        // After a JSONException, the partly filled object is still returned.
        return result;
    }
}
