/*
 * Groups the views of a large preference screen under a RelativeLayout root. These are four plain
 * preference rows, three buttons, list, checked-list, time-picker, switch and seek-bar
 * preferences, a progress bar and the scroll view. The field declarations follow the constructor,
 * which Java allows; each final field is assigned once there.
 */
package app.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.garlano.alarm.radio.ui.base.view.AppgenCheckedListPreferenceView;
import com.garlano.alarm.radio.ui.base.view.AppgenListPreferenceView;
import com.garlano.alarm.radio.ui.base.view.AppgenPreferenceView;
import com.garlano.alarm.radio.ui.base.view.AppgenSeekBarPreferenceView;
import com.garlano.alarm.radio.ui.base.view.AppgenSwitchPreferenceView;
import com.garlano.alarm.radio.ui.base.view.AppgenTimePickerPreferenceView;

public final class PreferencesFullBinding implements androidx.viewbinding.ViewBinding
{
    @androidx.annotation.NonNull
    public final RelativeLayout root;

    /**
     * timePickerPreference is stored as timePicker. The numbered preference fields have no third:
     * first, second, fourth and fifth take the same-named arguments.
     */
    public PreferencesFullBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.Nullable AppgenPreferenceView firstPreference, @androidx.annotation.NonNull AppgenPreferenceView secondPreference, @androidx.annotation.NonNull Button firstButton, @androidx.annotation.NonNull Button secondButton, @androidx.annotation.NonNull Button thirdButton, @androidx.annotation.NonNull AppgenListPreferenceView listPreference, @androidx.annotation.NonNull LinearLayout linearLayout, @androidx.annotation.NonNull ProgressBar progressBar, @androidx.annotation.NonNull AppgenCheckedListPreferenceView checkedListPreference, @androidx.annotation.NonNull AppgenTimePickerPreferenceView timePickerPreference, @androidx.annotation.NonNull AppgenPreferenceView fourthPreference, @androidx.annotation.Nullable AppgenPreferenceView fifthPreference, @androidx.annotation.NonNull ScrollView scrollView, @androidx.annotation.NonNull AppgenSwitchPreferenceView switchPreference, @androidx.annotation.NonNull AppgenSeekBarPreferenceView seekBarPreference)
    {
        this.root = rootView;
        this.firstPreference = firstPreference;
        this.secondPreference = secondPreference;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.listPreference = listPreference;
        this.progressBar = progressBar;
        this.checkedListPreference = checkedListPreference;
        this.timePicker = timePickerPreference;
        this.fourthPreference = fourthPreference;
        this.fifthPreference = fifthPreference;
        this.scrollView = scrollView;
        this.switchPreference = switchPreference;
        this.seekBarPreference = seekBarPreference;
    }

    /**
     * Moving these declarations above the constructor changes nothing, but a new final field needs
     * its single assignment in the constructor.
     */
    @androidx.annotation.NonNull
    public final AppgenPreferenceView firstPreference;
    @androidx.annotation.NonNull
    public final AppgenPreferenceView secondPreference;
    @androidx.annotation.NonNull
    public final Button firstButton;
    @androidx.annotation.NonNull
    public final Button secondButton;
    @androidx.annotation.NonNull
    public final Button thirdButton;
    @androidx.annotation.NonNull
    public final AppgenListPreferenceView listPreference;
    @androidx.annotation.NonNull
    public final ProgressBar progressBar;
    @androidx.annotation.NonNull
    public final AppgenCheckedListPreferenceView checkedListPreference;
    @androidx.annotation.NonNull
    public final AppgenTimePickerPreferenceView timePicker;
    @androidx.annotation.NonNull
    public final AppgenPreferenceView fourthPreference;
    @androidx.annotation.NonNull
    public final AppgenPreferenceView fifthPreference;
    @androidx.annotation.NonNull
    public final ScrollView scrollView;
    @androidx.annotation.NonNull
    public final AppgenSwitchPreferenceView switchPreference;
    /**
     * seekBarPreference takes the constructor's last argument.
     */
    @androidx.annotation.NonNull
    public final AppgenSeekBarPreferenceView seekBarPreference;

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return root;
    }
}
