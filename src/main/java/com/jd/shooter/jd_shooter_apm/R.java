package com.jd.shooter.jd_shooter_apm;

public final class R {
    
    private R() {
    }
    
    public static final class attr {
    
        private attr() {
        }
    }
    
    public static final class color {
    
        private color() {
        }
    }
    
    public static final class dimen {
    
        private dimen() {
        }
    }
    
    public static final class drawable {
    
        private drawable() {
        }
    }
    
    public static final class id {
    
        private id() {
        }
    }
    
    public static final class integer {
    
        private integer() {
        }
    }
    
    public static final class layout {
    
        private layout() {
        }
    }
    
    public static final class string {
    
        private string() {
        }
    }
    
    public static final class style {
    
        private style() {
        }
    }
    
    public static final class styleable {
    
        private styleable() {
        }
        
        public static final int[] ActivityFilter = {2130968649, 2130968651};
        public static final int[] ActivityRule = {2130968674, 2130970426};
        public static final int[] Capability = {2130970026, 2130970198};
        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968671, 2130969502};
        public static final int[] FontFamily = {2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969232, 2130969242, 2130969243, 2130969244, 2130970578};
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = {16843173, 16844052};
        public static final int[] SplitPairFilter = {2130969924, 2130970134, 2130970135};
        public static final int[] SplitPairRule = {2130968676, 2130968915, 2130969186, 2130969187, 2130970233, 2130970234, 2130970235, 2130970236, 2130970237, 2130970238, 2130970239, 2130970426};
        public static final int[] SplitPlaceholderRule = {2130968676, 2130969185, 2130969888, 2130970233, 2130970234, 2130970235, 2130970236, 2130970237, 2130970238, 2130970239, 2130970341, 2130970426};
    }
}
