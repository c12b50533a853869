/*
 * Holds one timed startup method: its class and method names, step label, start and end times,
 * their difference in cost, and whether endMethod completed it.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.startup;

import java.io.Serializable;

public class MethodRecord implements Serializable {
    public String typeName = "methodInfo";
    public String className;
    public String methodName;
    public String stepName;
    public long startTime;
    public long endTime;
    public long cost; // ms
    /**
     * className and methodName joined with no separator; StepRecorder uses it as the map key.
     */
    public String key;
    public boolean finished;

}
