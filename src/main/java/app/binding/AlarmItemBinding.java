/*
 * Holds the views of the alarm popup screen, inflated from activity_alarm_popup. inflate builds
 * the view tree and passes it to bind, which looks each view up by id and hands the results to the
 * constructor. The constructor copies several of those views into two fields each, a short name
 * and a popup name, so both sets point at the same objects. Unlike the bindings that check each
 * lookup, bind throws for no missing view: findViewById returns null for an absent id, and that
 * null is what gets stored.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

public final class AlarmItemBinding implements androidx.viewbinding.ViewBinding
{
    @androidx.annotation.NonNull
    public final RelativeLayout root;
    @androidx.annotation.NonNull
    public final Button button;
    /**
     * editText comes from et_math_answer, and a popup layout without that view leaves it null.
     */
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
    // Names the alarm popup (AlarmPopupStateObserver) reads (layout activity_alarm_popup).
    @androidx.annotation.NonNull
    public final TextView tvAlarmTitle;
    @androidx.annotation.NonNull
    public final RelativeLayout rlColorTransition;
    @androidx.annotation.NonNull
    public final ImageView ivDefaultBackground;

    /**
     * Fields are filled from the later arguments: imageView and ivDefaultBackground from
     * imageView1, container and rlColorTransition from relativeLayout, titleView and tvAlarmTitle
     * from titleView, and timeView from the last TextView argument.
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
        this.tvAlarmTitle = titleView;
        this.rlColorTransition = relativeLayout;
        this.ivDefaultBackground = imageView1;
    }

    @androidx.annotation.NonNull
    public static AlarmItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater)
    {
        // Inflates with no parent and attachToRoot false, so the returned root is detached and its
        // caller must place it in a window or container.
        return bind(inflater.inflate(radio.alarm.clock.R.layout.activity_alarm_popup, null, false));
    }

    @androidx.annotation.NonNull
    public static AlarmItemBinding bind(@androidx.annotation.NonNull android.view.View rootView)
    {
        // Each view found here fills more than one argument slot. The colour-transition layout
        // goes in as container and relativeLayout, the background image as both ImageViews, and
        // the dismiss area as content and linearLayout. The TextClock goes in as textClock and as
        // the final TextView, so timeView is that clock.
        RelativeLayout colorTransition = rootView.findViewById(radio.alarm.clock.R.id.rl_color_transition);
        ImageView defaultBackground = rootView.findViewById(radio.alarm.clock.R.id.iv_default_background);
        LinearLayout dismissArea = rootView.findViewById(radio.alarm.clock.R.id.ll_dismiss);
        TextClock clock = rootView.findViewById(radio.alarm.clock.R.id.tc_alarm_time);
        return new AlarmItemBinding((RelativeLayout) rootView, colorTransition,
                rootView.findViewById(radio.alarm.clock.R.id.button), dismissArea,
                rootView.findViewById(radio.alarm.clock.R.id.et_math_answer),
                rootView.findViewById(radio.alarm.clock.R.id.ll_header), defaultBackground, defaultBackground,
                dismissArea, colorTransition, clock,
                rootView.findViewById(radio.alarm.clock.R.id.tv_alarm_title),
                rootView.findViewById(radio.alarm.clock.R.id.tv_dismiss_hint), clock);
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        return root;
    }
}
