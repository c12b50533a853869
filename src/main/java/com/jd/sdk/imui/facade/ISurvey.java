/*
 * Supplies survey settings to the host as a string-to-string map.
 */
package com.jd.sdk.imui.facade;

import java.util.Map;

public interface ISurvey {
    Map<String, String> getSurveyConfigs();
}
