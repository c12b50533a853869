/*
 * Looks up two SwitchView widgets and three TextViews of the settings activity under one root
 * view, stores them in the activity's fields, and nulls all five in unbind. Construction needs the
 * layout in place, because every lookup is required and throws when the id is missing or the view
 * has another class.
 */
package com.melredor.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.jmworkstation.view.SwitchView;
import com.jm.memodule.R;

public class JMSettingActivity_ViewBinding implements Unbinder {
    private JMSettingActivity target;

    @UiThread
    public JMSettingActivity_ViewBinding(JMSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JMSettingActivity_ViewBinding(JMSettingActivity target, View source) {
        this.target = target;

        // The field name and the id differ here; the id in the layout decides which switch is
        // bound.
        target.feedbackShakeSwitch = Utils.findRequiredViewAsType(source, R.id.sb_feedback_switch, "field 'feedbackShakeSwitch'", SwitchView.class);
        target.svUpgradeSet = Utils.findRequiredViewAsType(source, R.id.sv_upgrade_set, "field 'svUpgradeSet'", SwitchView.class);
        target.redPointMsg = Utils.findRequiredViewAsType(source, R.id.redPointMsg, "field 'redPointMsg'", TextView.class);
        target.redPointSettv = Utils.findRequiredViewAsType(source, R.id.redPointSettv, "field 'redPointSettv'", TextView.class);
        target.supernotifyointMsg = Utils.findRequiredViewAsType(source, R.id.supernotifyointMsg, "field 'supernotifyointMsg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JMSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a later unbind fail fast instead of nulling the fields
        // twice.
        this.target = null;

        target.feedbackShakeSwitch = null;
        target.svUpgradeSet = null;
        target.redPointMsg = null;
        target.redPointSettv = null;
        target.supernotifyointMsg = null;
    }
}
