/*
 * Groups the views of a preference screen under a RelativeLayout root. These are optional ok and
 * cancel buttons, optional hour, minute and second pickers, a switch preference, a text field, an
 * optional progress bar, a preference row, a seek bar preference and the scroll view. Only the
 * constructor fills it, storing the chosen arguments unchanged, and getRoot returns the root.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garlano.alarm.radio.ui.base.view.AppgenPreferenceView;
import com.garlano.alarm.radio.ui.base.view.AppgenSeekBarPreferenceView;
import com.garlano.alarm.radio.ui.base.view.AppgenSwitchPreferenceView;

public final class PreferenceScreenBinding implements androidx.viewbinding.ViewBinding
{
    @androidx.annotation.NonNull
    public final RelativeLayout root;
    /**
     * Both buttons may be null, so code that attaches listeners to them must check first.
     */
    @androidx.annotation.Nullable
    public final Button okButton;
    @androidx.annotation.Nullable
    public final Button cancelButton;
    /**
     * Each picker may be null on its own, so a layout can carry any subset of the three.
     */
    @androidx.annotation.Nullable
    public final NumberPicker hourPicker;
    @androidx.annotation.Nullable
    public final NumberPicker minutePicker;
    @androidx.annotation.Nullable
    public final NumberPicker secondPicker;
    @androidx.annotation.NonNull
    public final AppgenSwitchPreferenceView switchPreference;
    @androidx.annotation.NonNull
    public final EditText editText;
    @androidx.annotation.Nullable
    public final ProgressBar progressBar;
    @androidx.annotation.NonNull
    public final AppgenPreferenceView preferenceView;
    @androidx.annotation.NonNull
    public final ScrollView scrollView;
    @androidx.annotation.NonNull
    public final AppgenSeekBarPreferenceView seekBarPreference;

    /**
     * Arguments alternate between each picker and a TextView after it. The pickers go to fields:
     * hourPicker is the fourth argument, minutePicker the sixth and secondPicker the eighth.
     */
    public PreferenceScreenBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.Nullable Button okButton, @androidx.annotation.Nullable Button cancelButton, @androidx.annotation.Nullable NumberPicker hourPicker, @androidx.annotation.NonNull TextView hourText, @androidx.annotation.Nullable NumberPicker minutePicker, @androidx.annotation.NonNull TextView minuteText, @androidx.annotation.Nullable NumberPicker secondPicker, @androidx.annotation.NonNull TextView secondText, @androidx.annotation.NonNull TextView titleView, @androidx.annotation.NonNull AppgenSwitchPreferenceView switchPreference, @androidx.annotation.NonNull LinearLayout linearLayout, @androidx.annotation.NonNull EditText editText, @androidx.annotation.Nullable ProgressBar progressBar, @androidx.annotation.NonNull AppgenPreferenceView preferenceView, @androidx.annotation.NonNull ScrollView scrollView, @androidx.annotation.NonNull AppgenSeekBarPreferenceView seekBarPreference)
    {
        this.root = rootView;
        this.okButton = okButton;
        this.cancelButton = cancelButton;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.secondPicker = secondPicker;
        this.switchPreference = switchPreference;
        this.editText = editText;
        this.progressBar = progressBar;
        this.preferenceView = preferenceView;
        this.scrollView = scrollView;
        this.seekBarPreference = seekBarPreference;
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return root;
    }
}
