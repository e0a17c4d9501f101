/*
 * Inflates the row layout and hands the new view to bind, which casts the root to RelativeLayout
 * and looks up the nested details block and the enable switch by id; the binding then only holds
 * those three references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import radio.alarm.clock.R;

/**
 * View binding of alarm_item_toggle: one row of the alarm list, the alarm's details and its on/off switch.
 */
public final class AlarmItemToggleBinding implements ViewBinding {
    public final RelativeLayout root;
    public final AlarmDetailsBinding common;
    public final CompoundButton cbAlarmEnabled;

    private AlarmItemToggleBinding(RelativeLayout root, AlarmDetailsBinding common, CompoundButton cbAlarmEnabled) {
        this.root = root;
        this.common = common;
        this.cbAlarmEnabled = cbAlarmEnabled;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static AlarmItemToggleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The row is inflated with attach set to false and added by hand afterwards, because
        // inflate with attach true returns the parent, and bind needs the row's own root.
        View view = inflater.inflate(R.layout.alarm_item_toggle, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static AlarmItemToggleBinding bind(View view) {
        // A layout root that is not a RelativeLayout fails here with ClassCastException.
        return new AlarmItemToggleBinding((RelativeLayout) view, AlarmDetailsBinding.bind(view.findViewById(R.id.common)),
                view.findViewById(R.id.cb_alarm_enabled));
    }
}
