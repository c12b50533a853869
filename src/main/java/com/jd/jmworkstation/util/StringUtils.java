package com.jd.jmworkstation.util;

/**
 * The older screens' text helpers (absent from the tree, written with the members they call).
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** The shop's business model code with its meaning ("" when none); an unknown code as it is. */
    public static String formatModel(String model) {
        if (model == null) {
            return "";
        }
        switch (model.trim().toUpperCase()) {
            case "FBP":
                return "FBP（京东仓储、配送、开票）";
            case "LBP":
                return "LBP（商家仓储，京东配送）";
            case "SOPL":
                return "SOPL（商家仓储，京东配送，商家开票）";
            case "SOP":
                return "SOP（商家仓储、配送）";
            default:
                return model;
        }
    }
}
