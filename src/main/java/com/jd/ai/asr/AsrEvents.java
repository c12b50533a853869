/*
 * Holds the string names of speech engine events, grouped into nested classes for keyword
 * spotting, detection, voice activity detection and recording. Every value is a public static
 * final String made of the group prefix, a dot and an upper-case suffix. Members that share a name
 * across groups, such as start or end, therefore still hold distinct strings. Nothing here
 * dispatches events; these constants only supply the names.
 */
package com.jd.ai.asr;

public class AsrEvents
{
    /**
     * Keyword spotting event names; it is the only group with load and release events for words.
     */
    static public class KwsEvents
    {
        public final static String start = "KWS.START";       //语音识别开始事件
        public final static String stop = "KWS.STOP";         //语音识别停止事件
        public final static String data = "KWS.DATA";         //语音数据事件
        public final static String error = "KWS.ERROR";       //语音识别错误事件
        public final static String finish = "KWS.FINISH";     //语音识别结束事件
        public final static String end = "KWS.END";           //VAD_END: 检测到本次音频段结束
        public final static String load = "KWS.LOAD";         //语音识别词语加载事件
        public final static String release = "KWS.RELEASE";   //语音识别词语释放事件
    }

    /**
     * Detection event names, the only group with cancel and partial-result events.
     */
    static public class DetectEvents
    {
        public final static String start = "DETECT.START";    //语音检测开始事件
        public final static String stop = "DETECT.STOP";      //语音检测结束事件
        public final static String data = "DETECT.DATA";      //语音检测语音数据事件
        public final static String error = "DETECT.ERROR";    //语音检测错误事件
        public final static String cancel = "DETECT.CANCEL";  //语音检测取消事件
        public final static String finish = "DETECT.FINISH";  //语音检测结果事件
        public final static String partial = "DETECT.PARITAL";//语音检测中间结果事件
        public final static String end = "DETECT.END";        //语音检测结束事件
    }

    /**
     * Voice activity detection names, where begin and end mark the start and end of detected
     * speech.
     */
    static public class VadEvents
    {
        public final static String start = "VAD.START";       //VAD开始事件
        public final static String stop = "VAD.STOP";         //VAD结束事件
        public final static String data = "VAD.DATA";         //VAD音频事件
        public final static String error = "VAD.ERROR";       //VAD错误事件
        public final static String begin = "VAD.BEGIN";       //VAD检测语音事件
        public final static String end = "VAD.END";           //VAD检测语音结束事件
    }

    /**
     * Recording event names, the only group here without an error event.
     */
    static public class RecordEvents
    {
        public final static String start = "RECORD.START";    //录音开始事件
        public final static String stop = "RECORD.STOP";      //录音停止事件
        public final static String data = "RECORD.DATA";      //录音数据事件
        public final static String finish = "RECORD.FINISH";  //录音完成事件
        public final static String end = "RECORD.END";        //录音VAD_END事件
    }
}
