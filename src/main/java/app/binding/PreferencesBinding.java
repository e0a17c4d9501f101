/*
 * Groups the views of a preferences screen in a ScrollView root: a required name EditText and
 * Toolbar, an optional second EditText and three optional switch preferences. Only the constructor
 * fills it.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import com.garlano.alarm.radio.ui.base.view.AppgenSwitchPreferenceView;

public final class PreferencesBinding implements androidx.viewbinding.ViewBinding
{
    @androidx.annotation.NonNull
    public final ScrollView root;
    @androidx.annotation.NonNull
    public final EditText nameEdit;
    /**
     * firstSwitch, secondSwitch and thirdSwitch are each nullable, so each must be checked
     * separately before use.
     */
    @androidx.annotation.Nullable
    public final AppgenSwitchPreferenceView firstSwitch;
    @androidx.annotation.Nullable
    public final EditText secondEdit;
    @androidx.annotation.Nullable
    public final AppgenSwitchPreferenceView secondSwitch;
    @androidx.annotation.NonNull
    public final Toolbar toolbar;
    @androidx.annotation.Nullable
    public final AppgenSwitchPreferenceView thirdSwitch;

    /**
     * Arguments map in order to the same-named fields, the Toolbar sitting between secondSwitch
     * and thirdSwitch.
     */
    public PreferencesBinding(@androidx.annotation.NonNull ScrollView rootView, @androidx.annotation.NonNull EditText nameEdit, @androidx.annotation.Nullable AppgenSwitchPreferenceView firstSwitch, @androidx.annotation.Nullable EditText secondEdit, @androidx.annotation.Nullable AppgenSwitchPreferenceView secondSwitch, @androidx.annotation.NonNull Toolbar toolbar, @androidx.annotation.Nullable AppgenSwitchPreferenceView thirdSwitch)
    {
        this.root = rootView;
        this.nameEdit = nameEdit;
        this.firstSwitch = firstSwitch;
        this.secondEdit = secondEdit;
        this.secondSwitch = secondSwitch;
        this.toolbar = toolbar;
        this.thirdSwitch = thirdSwitch;
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return root;
    }
}
