/*
 * Inflates the consent dialog layout and keeps its two buttons, two containers, progress bar and
 * four text views in fields. inflate creates the view tree, bind finds each child by id, and the
 * constructor stores every view twice: under a generic player-style name and under the consent
 * name that the dialog code reads. Paired fields hold the same object, so firstButton and
 * btnConsentYes are one button.
 */
package app.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PlayerControlsBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootLayout;
    public final Button firstButton;
    public final Button secondButton;
    public final LinearLayout firstContainer;
    public final LinearLayout secondContainer;
    public final ProgressBar progressBar;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView durationView;
    public final TextView timeView;
    // fragment_consent_dialog names (ConsentDialogFragment, ConsentStateObserver)
    public final Button btnConsentYes;
    public final Button btnConsentNo;
    public final LinearLayout llContent;
    public final LinearLayout llConsentActions;
    public final ProgressBar pbLoading;
    public final TextView tvMessageFirst;
    public final TextView tvMessageSecond;
    public final TextView tvMessageThird;
    public final TextView tvTermsConditions;

    /**
     * Parameters are assigned by position. Each generic field and its consent-named twin take the
     * same argument, for example textView4 fills both timeView and tvTermsConditions.
     */
    public PlayerControlsBinding(FrameLayout frameLayout, Button button, Button button2,
            LinearLayout linearLayout, LinearLayout linearLayout2, ProgressBar progressBar,
            TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootLayout = frameLayout;
        this.firstButton = button;
        this.secondButton = button2;
        this.firstContainer = linearLayout;
        this.secondContainer = linearLayout2;
        this.progressBar = progressBar;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.durationView = textView3;
        this.timeView = textView4;
        this.btnConsentYes = button;
        this.btnConsentNo = button2;
        this.llContent = linearLayout;
        this.llConsentActions = linearLayout2;
        this.pbLoading = progressBar;
        this.tvMessageFirst = textView;
        this.tvMessageSecond = textView2;
        this.tvMessageThird = textView3;
        this.tvTermsConditions = textView4;
    }

    public static PlayerControlsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Unlike the other bindings, no nullability annotations are present here, but the same
        // rule holds: with attachToParent true, parent must not be null or addView throws.
        android.view.View view = inflater.inflate(radio.alarm.clock.R.layout.fragment_consent_dialog, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static PlayerControlsBinding bind(android.view.View view) {
        // The order of ids has to follow the constructor's parameter order. Swapping
        // btn_consent_yes and btn_consent_no, or two of the message ids, still compiles because
        // the types match, but it silently wires the wrong view to each field.
        return new PlayerControlsBinding((FrameLayout) view,
                view.findViewById(radio.alarm.clock.R.id.btn_consent_yes), view.findViewById(radio.alarm.clock.R.id.btn_consent_no),
                view.findViewById(radio.alarm.clock.R.id.ll_content), view.findViewById(radio.alarm.clock.R.id.ll_consent_actions),
                view.findViewById(radio.alarm.clock.R.id.pb_loading),
                view.findViewById(radio.alarm.clock.R.id.tv_message_first), view.findViewById(radio.alarm.clock.R.id.tv_message_second),
                view.findViewById(radio.alarm.clock.R.id.tv_message_third), view.findViewById(radio.alarm.clock.R.id.tv_terms_conditions));
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot()
    {
        // Returns the FrameLayout that bind received as the layout root.
        return rootLayout;
    }
}
