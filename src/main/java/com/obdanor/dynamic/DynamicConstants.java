/*
 * Command ids for the dynamic config requests; the asset name resolves to default3000034.object.
 */
package com.obdanor.dynamic;

public interface DynamicConstants {

    int dynamicConfigCmd = 3000034;
    int fallbackCmd = 3000025;

    String defaultConfigAsset = "default" + dynamicConfigCmd + ".object";

}
