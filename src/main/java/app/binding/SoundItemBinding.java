/*
 * Binds one sound row from alarm_sound_item: an icon, a name and a selected-state icon under a
 * RelativeLayout root. inflate builds the row and calls bind. bind requires all three views and
 * throws a NullPointerException naming the first one missing. The constructor exposes the name and
 * the selected icon under two names each.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import radio.alarm.clock.R;

public final class SoundItemBinding implements androidx.viewbinding.ViewBinding
{
    @androidx.annotation.NonNull
    public final RelativeLayout root;
    @androidx.annotation.NonNull
    public final ImageView iconView;
    @androidx.annotation.NonNull
    public final TextView nameView;
    @androidx.annotation.NonNull
    public final ImageView selectedIconView;
    /** The same views under the names of their layout ids, as the sound lists read them. */
    public final TextView name;
    public final ImageView selectedIcon;

    /**
     * name and selectedIcon are the same objects as nameView and selectedIconView, so a change
     * through either name shows in the row.
     */
    public SoundItemBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull ImageView iconView, @androidx.annotation.NonNull TextView nameView, @androidx.annotation.NonNull ImageView selectedIconView)
    {
        this.root = rootView;
        this.iconView = iconView;
        this.nameView = nameView;
        this.selectedIconView = selectedIconView;
        this.name = nameView;
        this.selectedIcon = selectedIconView;
    }

    @androidx.annotation.NonNull
    public static SoundItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, boolean attachToParent)
    {
        // Inflating against container without attaching keeps the row's layout_* attributes;
        // attachToParent true requires a non-null container.
        android.view.View root = inflater.inflate(radio.alarm.clock.R.layout.alarm_sound_item, container, false);
        if(attachToParent)
        {
            container.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SoundItemBinding bind(@androidx.annotation.NonNull android.view.View rootView)
    {
        int id;
        missingId:
        {
            // Lookup order is icon, name, selected_icon. The first null leaves the labelled block
            // with id naming that view, for example name when only icon is present.
            id = R.id.icon;
            ImageView iconView = rootView.findViewById(id);
            if(iconView != null)
            {
                id = radio.alarm.clock.R.id.name;
                TextView nameView = rootView.findViewById(id);
                if(nameView != null)
                {
                    id = radio.alarm.clock.R.id.selected_icon;
                    ImageView selectedIconView = rootView.findViewById(id);
                    if(selectedIconView != null)
                    {
                        // All three views were found; the root must be a RelativeLayout or the
                        // cast throws.
                        return new SoundItemBinding((RelativeLayout) rootView, iconView, nameView, selectedIconView);
                    }
                }
            }
        }
        // Converts the failed id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return root;
    }
}
