/*
 * Warns when the MessageCategoryModel obtained from JmAppProxy reports isShowSubNotice, and marks
 * itself as skippable with a yellow warning; it overrides no title, content or resolve Intent.
 */
package com.jm.dd.diagnose;

import com.jm.message.model.MessageCategoryModel;
import com.obdanor.app.JmAppProxy;

public class JMDiagnoseMsgAISubcribeMode extends JMBaseDiagnose {

    JMDiagnoseMsgAISubcribeMode() {}

    @Override
    public boolean isWarning() {
        MessageCategoryModel model = JmAppProxy.Companion.getModel(MessageCategoryModel.class);
        return model.isShowSubNotice();
    }

    @Override
    public boolean isSkip() {
        return true;
    }

    @Override
    public boolean isYellowWarning() {
        return true;
    }
}
