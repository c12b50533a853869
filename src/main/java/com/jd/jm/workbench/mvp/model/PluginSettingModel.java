/*
 * Empty model for plugin settings, since the contract's Model declares no methods of its own.
 */
package com.jd.jm.workbench.mvp.model;

import com.jd.jm.workbench.mvp.contract.PluginSettingContract;

public class PluginSettingModel implements PluginSettingContract.Model {
}
