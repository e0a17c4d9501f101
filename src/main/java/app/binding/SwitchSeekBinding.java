/*
 * Groups a ScrollView screen's optional Switch, a SeekBar, a title TextView and an EditText for
 * typed access. Only the constructor fills it, and getRoot returns the ScrollView.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

public final class SwitchSeekBinding implements androidx.viewbinding.ViewBinding
{
    @androidx.annotation.NonNull
    public final ScrollView root;
    @androidx.annotation.Nullable
    public final Switch switchView;
    @androidx.annotation.NonNull
    public final SeekBar seekBar;
    @androidx.annotation.NonNull
    public final TextView titleView;
    @androidx.annotation.NonNull
    public final EditText editText;

    /**
     * titleView takes the fifth argument, not the third; seekBar is the fourth and editText the
     * last.
     */
    public SwitchSeekBinding(@androidx.annotation.NonNull ScrollView rootView, @androidx.annotation.Nullable Switch switchView, @androidx.annotation.NonNull TextView labelView, @androidx.annotation.NonNull SeekBar seekBar, @androidx.annotation.NonNull TextView titleView, @androidx.annotation.NonNull TextView subtitleView, @androidx.annotation.NonNull EditText editText)
    {
        this.root = rootView;
        this.switchView = switchView;
        this.seekBar = seekBar;
        this.titleView = titleView;
        this.editText = editText;
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return root;
    }
}
