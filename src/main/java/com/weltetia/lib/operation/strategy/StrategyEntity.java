package com.weltetia.lib.operation.strategy;

/**
 * 策略信息实体: enable 是否开启, cycle 更新周期(秒), gap 上报间隔(秒)
 */
public class StrategyEntity {

    public int enable;

    public int cycle;

    public int gap;

    public StrategyEntity(Builder builder) {
        this.enable = builder.enable;
        this.cycle = builder.cycle;
        this.gap = builder.gap;
    }

    public boolean isEnable() {
        return enable == 1;
    }

    public static final class Builder {
        public int enable = 0;
        public int cycle = 300;
        public int gap = 30;

        public StrategyEntity build() {
            return new StrategyEntity(this);
        }
    }
}
