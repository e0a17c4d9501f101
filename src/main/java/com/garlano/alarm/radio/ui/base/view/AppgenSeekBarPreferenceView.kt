/*
 * Shows a SeekBar with an optional numeric label as a preference row, keeping progress and maximum
 * in backing fields that the public properties copy onto the widget. The constructor reads three
 * styled attributes, inflates the layout, then applies the maximum before the progress. The seek
 * bar's change callback copies each new position into the backing field, refreshes the label and
 * passes only changes made by the user to onSeekBarChangeListener. Saving and restoring instance
 * state carry showValue, progress and maxProgress through a SavedState parcel.
 */
package com.garlano.alarm.radio.ui.base.view

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import app.attrs.AttrIds
import radio.alarm.clock.R

class AppgenSeekBarPreferenceView : AppgenPreferenceView {

    companion object

    private val seekBar: SeekBar
    private val valueText: TextView

    /**
     * Receives the new progress only for changes made by the user, never for ones set through
     * progress.
     */
    interface SeekBarChangeListener {
        fun onValueChanged(value: Int, fromUser: Boolean)
    }

    var onSeekBarChangeListener: SeekBarChangeListener? = null

    // Backing value of maxProgress
    private var maxProgressValue: Int = 100

    var maxProgress: Int
        get() = maxProgressValue
        set(value) {
            maxProgressValue = value
            seekBar.max = value
        }

    private var showValue: Boolean = false

    // Backing value, also written without updating the seek bar
    private var progressValue: Int = 0

    var progress: Int
        get() = progressValue
        set(value) {
            progressValue = value
            seekBar.progress = value
        }

    /**
     * Fraction of the maximum, e.g. 25 of 100 gives 0.25; because this is float division, a
     * maximum of 0 yields Infinity or NaN instead of throwing.
     */
    val percentage: Float
        get() = progress.toFloat() / maxProgress.toFloat()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        val typedArray = context.theme.obtainStyledAttributes(attrs, AttrIds.seekBarPreferenceView, 0, 0)
        // Attributes are read by index within the styleable set: 2 is showValue, 1 the initial
        // progress and 0 the maximum, with defaults false, 0 and 100.
        val showValueAttr = typedArray.getBoolean(2, false)
        val progressAttr = typedArray.getInt(1, 0)
        val maxProgressAttr = typedArray.getInt(0, 100)

        typedArray.recycle()

        inflateLayout(R.layout.appgen_preference_seekbar_widget)

        seekBar = rootView.findViewById<SeekBar>(R.id.seekbar)!!
        valueText = rootView.findViewById<TextView>(R.id.seekbar_value)!!

        showValue = showValueAttr
        // The maximum must be set before the progress because the seek bar clamps progress to its
        // current maximum: a progress of 150 applied while the maximum is still 100 would end up
        // as 100.
        maxProgress = maxProgressAttr
        progress = progressAttr

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Keeps the backing field equal to the widget's position, including programmatic
                // changes, which arrive here with fromUser false.
                progressValue = progress
                valueText.text = this@AppgenSeekBarPreferenceView.progress.toString()
                if (fromUser) {
                    onSeekBarChangeListener?.onValueChanged(this@AppgenSeekBarPreferenceView.progress,
                                                            fromUser)
                }
            }
        })

        // The change listener was attached after progress was first set, so the label is filled in
        // here.
        valueText.text = seekBar.progress.toString()
        valueText.visibility = if (showValue) View.VISIBLE else View.GONE
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Only states produced by onSaveInstanceState below are expected; any other type fails the
        // cast.
        val ss = state as SavedState
        super.onRestoreInstanceState(ss.superState)

        showValue = ss.showValue
        val newProgress = ss.progress
        maxProgress = ss.maxProgress
        progress = newProgress

        valueText.text = newProgress.toString()

        valueText.text = seekBar.progress.toString()
        valueText.visibility = if (showValue) View.VISIBLE else View.GONE
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val ss = SavedState(superState)

        ss.showValue = this.showValue
        ss.progress = this.progress
        ss.maxProgress = this.maxProgress
        return ss
    }

    internal class SavedState : BaseSavedState {

        var showValue: Boolean = false
        var progress: Int = 0
        var maxProgress: Int = 100

        /**
         * Constructor called from [AppgenSeekBarPreferenceView.onSaveInstanceState]
         */
        internal constructor(superState: Parcelable?) : super(superState) {}

        /**
         * Constructor called from CREATOR
         */
        private constructor(parcel: Parcel) : super(parcel) {
            // Reads must follow the same order and encoding as writeToParcel: showValue as 1 or 0,
            // then progress, then maxProgress.
            showValue = parcel.readInt() != 0
            progress = parcel.readInt()
            maxProgress = parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeInt(if (showValue) 1 else 0)
            parcel.writeInt(progress)
            parcel.writeInt(maxProgress)
        }

        /**
         * Android looks up this static CREATOR field to rebuild a SavedState from a parcel.
         */
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
