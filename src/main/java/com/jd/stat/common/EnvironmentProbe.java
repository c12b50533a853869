/*
 * Gathers short string codes about the runtime by running shell commands through SecurityUtil and
 * matching their output. In these codes "1" and "0" mean found and not found, "a" means nothing
 * matched, and "c" means the probe threw. getProbeStatus joins the BPF and uprobes checks into one
 * two-character code.
 */
package com.jd.stat.common;

import android.text.TextUtils;

import com.jd.stat.common.utils.SecurityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class EnvironmentProbe {

    private static String detectBpf() {
        try {
            // The second command runs only if the first fails, because || short-circuits; either
            // success gives "1".
            return (SecurityUtil.execSucceeds("bpflist") || SecurityUtil.execSucceeds("bpftool prog")) ? "1" : "0";
        } catch (Throwable ignored) {
        }
        return "c";
    }

    public static String getNoNewPrivs() {
        try {
            String res = SecurityUtil.execGrep("cat /proc/self/status", "NoNewPrivs");
            // The grep result is returned unchanged unless it is empty, in which case it becomes
            // "a".
            if (TextUtils.isEmpty(res)) {
                res = "a";
            }
            return res;
        } catch (Throwable ignored) {
        }
        return "c";
    }

    public static String getCpuSignature() {
        try {
            // The four sub-probes are joined by "###", and each falls back to "c" on its own
            // through callOrDefault. If all four fail, the result is "c###c###c###c".
            String ret = SecurityUtil.callOrDefault(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return SecurityUtil.execGrep("cat /proc/cpuinfo", "Intel").trim();
                }
            }, "c");
            ret += "###" + SecurityUtil.callOrDefault(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return SecurityUtil.execAndRead("uname -m").trim();
                }
            }, "c");
            ret += "###" + SecurityUtil.callOrDefault(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return SecurityUtil.execGrep("cat /proc/cpuinfo", "hypervisor").trim();
                }
            }, "c");
            ret += "###" + SecurityUtil.callOrDefault(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return SecurityUtil.execGrep("cat /proc/cpuinfo", "Hardware").trim();
                }
            }, "c");
            return ret;
        } catch (Throwable ignored) {
        }
        return "c";
    }

    private static String detectUprobes() {
        try {
            // Integer.MAX_VALUE lets every matching line of the process memory map through; one
            // match is enough for "1".
            int matchCount = SecurityUtil.execGrepLimited("cat /proc/self/maps", "[uprobes]", Integer.MAX_VALUE).size();
            return matchCount > 0 ? "1" : "0";
        } catch (Throwable ignores) {
        }
        return "c";
    }

    public static String getProbeStatus() {
        // For example, bpf tooling present and no uprobes mapping gives "10"; a throwing probe
        // contributes "c" in its position.
        return detectBpf() + detectUprobes();
    }

    public static String getBpfMountPath() {
        try {
            final List<String> matches = new ArrayList<>();
            SecurityUtil.execUntilMatch("mount", new SecurityUtil.LineFilter() {
                @Override
                public boolean accept(String line) {
                    // A line mentioning bpf is kept unless /sys/fs/bpf appears at index 7 or
                    // earlier. For example, "bpf /sys/fs/bpf bpf rw 0 0" has it at index 4, so
                    // that line is rejected.
                    if (line != null && line.contains("bpf") &&
                            (!line.contains("/sys/fs/bpf") || line.indexOf("/sys/fs/bpf") > 7)) {
                        matches.add(line);
                        return true;
                    }
                    return false;
                }
            });
            if (matches.size() > 0) {
                // Only the first accepted line is reported, trimmed.
                return matches.get(0).trim();
            }
            return "a";
        } catch (Throwable ignored) {
        }
        return "c";
    }
}
