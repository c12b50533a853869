/*
 * Prints the speech engine SDK version string to standard output, then returns.
 */
package com.jd.ai.asr;

import com.jd.ai.manager.SpeechEngineFactory;

public class AsrDemo {
    public static void main(String[] args) {
        //打印语音引擎SDK版本号
        System.out.print(SpeechEngineFactory.getVersion());
    }
}
