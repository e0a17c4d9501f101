/*
 * Binds a permission-style card: a fix button, an icon, a description and a title inside a
 * RelativeLayout. bind looks all four views up in turn and builds the binding only when every one
 * is found; otherwise it throws a NullPointerException naming the first missing id. The fields
 * expose the button and the two TextViews.
 */
package app.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import radio.alarm.clock.R;

public final class FixNowBinding implements androidx.viewbinding.ViewBinding
{
    @androidx.annotation.NonNull
    public final RelativeLayout root;
    @androidx.annotation.NonNull
    public final Button fixButton;
    @androidx.annotation.NonNull
    public final TextView descriptionView;
    @androidx.annotation.NonNull
    public final TextView titleView;

    public FixNowBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull Button fixButton, @androidx.annotation.Nullable ImageView imageView, @androidx.annotation.NonNull TextView descriptionView, @androidx.annotation.NonNull TextView titleView)
    {
        this.root = rootView;
        this.fixButton = fixButton;
        this.descriptionView = descriptionView;
        this.titleView = titleView;
    }

    /**
     * Lookup order is btn_fix_now, iv_icon, tv_description, tv_title. The first null result ends
     * the chain with id still naming that view, for example iv_icon when only the button exists.
     */
    @androidx.annotation.NonNull
    public static FixNowBinding bind(@androidx.annotation.NonNull android.view.View rootView)
    {
        int id;
        missingId:
        {
            id = R.id.btn_fix_now;
            Button fixButton = rootView.findViewById(id);
            if(fixButton != null)
            {
                id = R.id.iv_icon;
                ImageView imageIcon = rootView.findViewById(id);
                if(imageIcon != null)
                {
                    id = R.id.tv_description;
                    TextView descriptionView = rootView.findViewById(id);
                    if(descriptionView != null)
                    {
                        id = R.id.tv_title;
                        TextView titleView = rootView.findViewById(id);
                        if(titleView != null)
                        {
                            // Reaching here means all four lookups succeeded; the root must be a
                            // RelativeLayout or the cast throws.
                            return new FixNowBinding((RelativeLayout) rootView, fixButton, imageIcon, descriptionView, titleView);
                        }
                    }
                }
            }
        }
        // Converts the failed id to its resource name so the message reads as that id's
        // package:type/entry name.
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
