/*
 * Shared key names for the main workbench popup and data-removal entries.
 */
package com.jd.jm.workbench.utils;

public interface WorkstationMainConstants {
    String mainPopupKey = "Workstation_Main_Popup";
    String mainDataLongDeleteKey = "Workstation_Main_DataLongDelete";
}
