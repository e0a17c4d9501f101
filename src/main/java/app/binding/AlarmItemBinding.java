package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

/**
 * Holds view references for one alarm item. button and editText may be null, so callers check them
 * before use; the other fields are declared non-null.
 */
public final class AlarmItemBinding implements androidx.viewbinding.ViewBinding
{
    @androidx.annotation.NonNull
    public final RelativeLayout root;
    @androidx.annotation.Nullable
    public final Button button;
    @androidx.annotation.Nullable
    public final EditText editText;
    @androidx.annotation.NonNull
    public final ImageView imageView;
    @androidx.annotation.NonNull
    public final LinearLayout linearLayout;
    @androidx.annotation.NonNull
    public final RelativeLayout container;
    @androidx.annotation.NonNull
    public final TextView titleView;
    @androidx.annotation.NonNull
    public final TextView subtitleView;
    @androidx.annotation.NonNull
    public final TextView timeView;

    /**
     * The imageView field takes the imageView1 argument and container takes the relativeLayout
     * argument. Swapping two arguments of the same type still compiles but binds the wrong views.
     */
    public AlarmItemBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull RelativeLayout container, @androidx.annotation.Nullable Button button, @androidx.annotation.NonNull LinearLayout content, @androidx.annotation.Nullable EditText editText, @androidx.annotation.NonNull LinearLayout header, @androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull ImageView imageView1, @androidx.annotation.NonNull LinearLayout linearLayout, @androidx.annotation.NonNull RelativeLayout relativeLayout, @androidx.annotation.NonNull TextClock textClock, @androidx.annotation.NonNull TextView titleView, @androidx.annotation.NonNull TextView subtitleView, @androidx.annotation.NonNull TextView textView)
    {
        this.root = rootView;
        this.button = button;
        this.editText = editText;
        this.imageView = imageView1;
        this.linearLayout = linearLayout;
        this.container = relativeLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.timeView = textView;
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return root;
    }
}
