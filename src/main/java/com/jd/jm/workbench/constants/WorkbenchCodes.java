/*
 * Holds four string keys and a series of integer codes as interface constants, which Java makes
 * public, static and final, so any class can read them and none can change them.
 */
package com.jd.jm.workbench.constants;

public interface WorkbenchCodes {
    String CATEGORY_CODE_KEY = "categoryCode";
    String FROM_KEY = "from";

    String PLUGIN_STARTUP_TAKE_TIME_KEY = "pluginStartupTakeTime";
    String DEVELOPER_KEY = "developer";
    int CODE_5300002 = 5300002;
    int CODE_3000096 = 3000096;
    int CODE_3000059 = 3000059;
    int CODE_3000098 = 3000098;
    int CODE_3000030 = 3000030;
    int CODE_3000086 = 3000086;
    int CODE_3000032 = 3000032;
    int CODE_3000062 = 3000062;
    int CODE_3000057 = 3000057;
    int CODE_5000004 = 5000004;
    /**
     * Holds the same number as CODE_3000057, so the two cannot both label cases in one switch.
     */
    int CODE_3000057_ALIAS = 3000057;
    int CODE_3001001 = 3001001;
    int CODE_3001002 = 3001002;
    int CODE_3001003 = 3001003;
    int CODE_3001004 = 3001004;
    int CODE_3001005 = 3001005;
    int CODE_3000058 = 3000058;
    int CODE_3000061 = 3000061;
    int CODE_3000060 = 3000060;
    int CODE_5000003 = 5000003;
    int CODE_3000089 = 3000089;
    int CODE_3000090 = 3000090;
    int CODE_5300003 = 5300003;
    int CODE_5300001 = 5300001;
}
