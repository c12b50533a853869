package com.jd.stat.common.feature.alter;

public final class StaticHolder {
}
