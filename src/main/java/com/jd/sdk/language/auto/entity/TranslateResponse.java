package com.jd.sdk.language.auto.entity;

import java.util.ArrayList;
import java.util.List;

/** The translation service's answer. */
public class TranslateResponse {
    public List<TranslateTarget> data = new ArrayList<>();
}
