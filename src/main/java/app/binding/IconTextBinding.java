/*
 * Binds a radio station list row from radio_item_list: the ib_icon_fav image button, a title, a
 * subtitle and an optional icon. inflate builds the row and calls bind. bind looks the views up by
 * id, passes them to the constructor, and then sets ivIcon on the new binding. Short names and
 * layout-id names refer to the same objects.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class IconTextBinding implements androidx.viewbinding.ViewBinding
{
    @androidx.annotation.NonNull
    public final RelativeLayout root;
    @androidx.annotation.Nullable
    public final ImageButton imageButton;
    @androidx.annotation.NonNull
    public final TextView titleView;
    @androidx.annotation.NonNull
    public final TextView subtitleView;
    /** The names CountryRadiosAdapter reads; ivIcon is null where the row has no icon. */
    public android.widget.ImageView ivIcon;
    /**
     * ibIconFav is the same ImageButton as imageButton, so it is null whenever imageButton is.
     */
    public final ImageButton ibIconFav;
    public final TextView tvTitle;
    public final TextView tvSubtitle;

    public IconTextBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.Nullable ImageButton imageButton, @androidx.annotation.NonNull TextView titleView, @androidx.annotation.NonNull TextView subtitleView)
    {
        this.root = rootView;
        this.imageButton = imageButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.ibIconFav = imageButton;
        this.tvTitle = titleView;
        this.tvSubtitle = subtitleView;
    }

    /** Inflates radio_item_list: a station row. */
    @androidx.annotation.NonNull
    public static IconTextBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the row's layout_* attributes resolve
        // against that parent. When attachToParent is true, parent must be non-null, because
        // addView is then called on it.
        android.view.View root = inflater.inflate(radio.alarm.clock.R.layout.radio_item_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static IconTextBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // No lookup is checked, so an absent id reaches its field as null; the root must be a
        // RelativeLayout or the cast throws.
        IconTextBinding binding = new IconTextBinding((RelativeLayout) view, view.findViewById(radio.alarm.clock.R.id.ib_icon_fav),
                view.findViewById(radio.alarm.clock.R.id.tv_title), view.findViewById(radio.alarm.clock.R.id.tv_subtitle));
        // ivIcon is set only here, after construction, so a binding made with the constructor
        // alone keeps it null; a row without iv_icon also leaves it null.
        binding.ivIcon = view.findViewById(radio.alarm.clock.R.id.iv_icon);
        return binding;
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return root;
    }
}
