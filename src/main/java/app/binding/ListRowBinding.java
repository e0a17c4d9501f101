/*
 * Binds a row of the country dialog, a LinearLayout with an icon and a name. inflate builds
 * country_item and hands it to bind. bind finds iv_country_icon and tv_country_name without null
 * checks and passes them to the constructor, which exposes each view under two names that share
 * one object.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ListRowBinding implements androidx.viewbinding.ViewBinding
{
    @androidx.annotation.NonNull
    public final LinearLayout root;
    @androidx.annotation.NonNull
    public final ImageView iconView;
    @androidx.annotation.NonNull
    public final TextView titleView;
    /** The names CountryAdapter reads. */
    public final ImageView ivCountryIcon;
    public final TextView tvCountryName;

    /**
     * iconView and ivCountryIcon hold the same ImageView, and titleView and tvCountryName hold the
     * same TextView.
     */
    public ListRowBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull TextView titleView)
    {
        this.root = rootView;
        this.iconView = imageView;
        this.titleView = titleView;
        this.ivCountryIcon = imageView;
        this.tvCountryName = titleView;
    }

    /** Inflates country_item: a row of the country dialog. */
    @androidx.annotation.NonNull
    public static ListRowBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps the row's layout_* attributes;
        // attachToParent true requires a non-null parent for addView.
        android.view.View root = inflater.inflate(radio.alarm.clock.R.layout.country_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ListRowBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // The root must be a LinearLayout or the cast throws, and a missing id leaves its field
        // null.
        return new ListRowBinding((LinearLayout) view, view.findViewById(radio.alarm.clock.R.id.iv_country_icon),
                view.findViewById(radio.alarm.clock.R.id.tv_country_name));
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return root;
    }
}
