/*
 * Binds the description, time and weekdays TextViews of an alarm's details row inside a
 * LinearLayout. bind searches a given view for them one at a time. It either builds the binding or
 * throws a NullPointerException naming the first id it could not find, and getRoot hands back that
 * LinearLayout.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import radio.alarm.clock.R;

public final class AlarmDetailsBinding implements androidx.viewbinding.ViewBinding
{
    @androidx.annotation.NonNull
    public final LinearLayout root;
    @androidx.annotation.NonNull
    public final TextView descriptionView;
    @androidx.annotation.NonNull
    public final TextView timeView;
    @androidx.annotation.NonNull
    public final TextView weekdaysView;
    /** The same views under the names of their layout ids, as the alarm list and delete adapters read them. */
    public final TextView tvAlarmDescription;
    public final TextView tvAlarmTime;
    public final TextView tvAlarmWeekdays;

    /**
     * Each alias is the very same TextView as its short-named partner, so text set through
     * tvAlarmTime is what timeView shows.
     */
    public AlarmDetailsBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull TextView descriptionView, @androidx.annotation.NonNull TextView timeView, @androidx.annotation.NonNull TextView weekdaysView)
    {
        this.root = rootView;
        this.descriptionView = descriptionView;
        this.timeView = timeView;
        this.weekdaysView = weekdaysView;
        this.tvAlarmDescription = descriptionView;
        this.tvAlarmTime = timeView;
        this.tvAlarmWeekdays = weekdaysView;
    }

    /**
     * Looks the views up in the order description, time, weekdays. A null result skips every later
     * lookup, and control leaves the labelled block with id still set to the id that failed.
     */
    @androidx.annotation.NonNull
    public static AlarmDetailsBinding bind(@androidx.annotation.NonNull android.view.View rootView)
    {
        int id;
        missingId:
        {
            // id is assigned before each lookup so the error path below can report which view was
            // missing; if description is found but time is not, id holds tv_alarm_time.
            id = R.id.tv_alarm_description;
            TextView descriptionView = rootView.findViewById(id);
            if(descriptionView != null)
            {
                id = R.id.tv_alarm_time;
                TextView timeView = rootView.findViewById(id);
                if(timeView != null)
                {
                    id = R.id.tv_alarm_weekdays;
                    TextView weekdaysView = rootView.findViewById(id);
                    if(weekdaysView != null)
                    {
                        // The root is cast to LinearLayout, so a root of another class throws
                        // ClassCastException here instead of the missing-view error.
                        return new AlarmDetailsBinding((LinearLayout) rootView, descriptionView, timeView, weekdaysView);
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name for the exception
        // message.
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
