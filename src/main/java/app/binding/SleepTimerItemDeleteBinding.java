package app.binding;

import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row of sleep_timer_item_delete: a timer's duration and name with its delete button. The adapter looks the
 * views up and passes them in.
 */
public final class SleepTimerItemDeleteBinding implements androidx.viewbinding.ViewBinding
{
    @androidx.annotation.NonNull
    public final RelativeLayout root;
    @androidx.annotation.NonNull
    public final ImageButton ibDelete;
    @androidx.annotation.NonNull
    public final TextView tvDuration;
    @androidx.annotation.NonNull
    public final TextView tvName;

    public SleepTimerItemDeleteBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull ImageButton ibDelete, @androidx.annotation.NonNull TextView tvDuration, @androidx.annotation.NonNull TextView tvName)
    {
        this.root = rootView;
        this.ibDelete = ibDelete;
        this.tvDuration = tvDuration;
        this.tvName = tvName;
    }

    @androidx.annotation.NonNull
    @Override
    public RelativeLayout getRoot()
    {
        return root;
    }
}
