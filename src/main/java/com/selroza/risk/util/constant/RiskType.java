/*
 * Names risk types. Each constant carries the string that getName returns, and the only constant
 * here is "screenMirroring".
 */
package com.selroza.risk.util.constant;

/**
 * 一些风险类型的名字定义
 * 
 * 
 */
public enum RiskType
{
    SCREEN_MIRRORING("screenMirroring");

    private String name;

    private RiskType(String name) {
	this.name = name;
    }

    public String getName() {
	return this.name;
    }
}
