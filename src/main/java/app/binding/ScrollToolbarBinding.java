/*
 * Binds the permissions screen from fragment_alarm_permissions: two permission cards, each its own
 * FixNowBinding, a loading progress bar, a scroll view and a toolbar. inflate creates the view and
 * calls bind. bind builds the two nested card bindings while evaluating its arguments, before the
 * outer constructor runs.
 */
package app.binding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public final class ScrollToolbarBinding implements androidx.viewbinding.ViewBinding
{
    @androidx.annotation.NonNull
    public final RelativeLayout root;
    /**
     * firstFixBinding is the overlay_permission card and secondFixBinding the battery_permission
     * card.
     */
    @androidx.annotation.NonNull
    public final FixNowBinding firstFixBinding;
    @androidx.annotation.NonNull
    public final FixNowBinding secondFixBinding;
    @androidx.annotation.NonNull
    public final ProgressBar progressBar;
    @androidx.annotation.NonNull
    public final ScrollView scrollView;
    @androidx.annotation.NonNull
    public final Toolbar toolbar;
    // Names AlarmPermissionsFragment and its observers read (layout fragment_alarm_permissions).
    @androidx.annotation.NonNull
    public final FixNowBinding overlayPermission;
    @androidx.annotation.NonNull
    public final FixNowBinding batteryPermission;
    @androidx.annotation.NonNull
    public final ProgressBar pbLoading;
    @androidx.annotation.NonNull
    public final ScrollView svPermissions;

    /**
     * overlayPermission and batteryPermission are the same FixNowBinding objects as
     * firstFixBinding and secondFixBinding. pbLoading and svPermissions are likewise the same
     * progress bar and scroll view.
     */
    public ScrollToolbarBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.Nullable FixNowBinding firstFixBinding, @androidx.annotation.Nullable FixNowBinding secondFixBinding, @androidx.annotation.NonNull ProgressBar progressBar, @androidx.annotation.NonNull ScrollView scrollView, @androidx.annotation.NonNull Toolbar toolbar, @androidx.annotation.NonNull TextView titleView)
    {
        this.root = rootView;
        this.firstFixBinding = firstFixBinding;
        this.secondFixBinding = secondFixBinding;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.overlayPermission = firstFixBinding;
        this.batteryPermission = secondFixBinding;
        this.pbLoading = progressBar;
        this.svPermissions = scrollView;
    }

    @androidx.annotation.NonNull
    public static ScrollToolbarBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent)
    {
        // Inflating against parent without attaching keeps the root's layout_* attributes;
        // attachToParent true requires a non-null parent for addView.
        android.view.View root = inflater.inflate(radio.alarm.clock.R.layout.fragment_alarm_permissions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ScrollToolbarBinding bind(@androidx.annotation.NonNull android.view.View rootView)
    {
        // FixNowBinding.bind throws a NullPointerException naming the missing id when a card lacks
        // one of its four views. If a card id itself is absent, findViewById returns null and that
        // call fails on the null view. The progress bar, scroll view and toolbar get no such
        // check.
        return new ScrollToolbarBinding((RelativeLayout) rootView,
                FixNowBinding.bind(rootView.findViewById(radio.alarm.clock.R.id.overlay_permission)),
                FixNowBinding.bind(rootView.findViewById(radio.alarm.clock.R.id.battery_permission)),
                rootView.findViewById(radio.alarm.clock.R.id.pb_loading),
                rootView.findViewById(radio.alarm.clock.R.id.sv_permissions),
                rootView.findViewById(radio.alarm.clock.R.id.toolbar),
                null);
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return root;
    }
}
