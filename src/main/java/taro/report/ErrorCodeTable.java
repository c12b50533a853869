/*
 * Error-reporting lookup table keyed by string, where each entry holds a file path and name, code,
 * name, message and hint.
 */
package taro.report;

import java.util.Map;

/**
 * 错误上报对照表
 */
public class ErrorCodeTable {
    public Map<String, Entry> entries;

    public static class Entry {
        public String filePath;
        public String fileName;
        public String code;
        public String name;
        public String message;
        public String hint;
    }
}
