/*
 * Holds an alarm row's RelativeLayout root, its on/off Switch and a nested AlarmDetailsBinding,
 * each stored as passed to the constructor.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.Switch;

public final class SwitchRowBinding implements androidx.viewbinding.ViewBinding
{
    @androidx.annotation.NonNull
    public final RelativeLayout root;
    @androidx.annotation.NonNull
    public final Switch switchView;
    /**
     * The description, time and weekdays texts are reached through detailsBinding, not this class.
     */
    @androidx.annotation.NonNull
    public final AlarmDetailsBinding detailsBinding;

    public SwitchRowBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull Switch switchView, @androidx.annotation.NonNull AlarmDetailsBinding detailsBinding)
    {
        this.root = rootView;
        this.switchView = switchView;
        this.detailsBinding = detailsBinding;
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return root;
    }
}
