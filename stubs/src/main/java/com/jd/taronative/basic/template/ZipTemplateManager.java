/*
 * Stand-in for the Taro Native engine's zip template manager (the project's basic/template/ZipTemplateManager.java
 * stays held: it downloads and unzips template packages for the engine's renderer through BasicUtils and
 * JumpAgreement2, which stand on the engine core that the tree lacks; see com.jd.taronative.bridge.TNBridge here).
 * The host hands it to the engine's basic configuration; the stand-in engine asks it for nothing.
 */
package com.jd.taronative.basic.template;

import com.jd.taronative.api.interfaces.template.ITemplateManager;

public class ZipTemplateManager implements ITemplateManager {
}
