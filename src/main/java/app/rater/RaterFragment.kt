/*
 * Shows one of two yes/no questions, chosen by the ARG_TYPE argument, and reports the answer to
 * the hosting context. That context must implement RaterFragmentListener. The listener is bound in
 * onAttach and cleared in onDetach, so answers outside that window reach no one. onCreateView
 * picks the layout, and onViewCreated wires its yes and no views to RaterClickListener.
 */
package app.rater

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import radio.alarm.clock.R

class RaterFragment : Fragment() {

    var listener: RaterFragmentListener? = null
    
    companion object {
        // ARG_TYPE 0 is the "enjoy" question, 1 is the "rate" question
        fun reportAnswer(fragment: RaterFragment, answer: Boolean) {
            // Missing arguments or a missing key read as 0; a type other than 0 or 1 reports
            // nothing.
            when (fragment.arguments?.getInt("ARG_TYPE", 0) ?: 0) {
                0 -> fragment.listener?.onEnjoyAnswered(answer)
                1 -> fragment.listener?.onRateAnswered(answer)
            }
        }
    }

    interface RaterFragmentListener {
        fun onEnjoyAnswered(answer: Boolean)
        fun onRateAnswered(answer: Boolean)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val listener = context as? RaterFragmentListener
        // Attaching to a context that does not implement the listener fails at once instead of
        // dropping answers silently.
        this.listener = listener ?: throw RuntimeException("Context must be of type RaterFragmentListener")
    }

    override fun onDetach() {
        super.onDetach()
        this.listener = null
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Any nonzero type gets the rate layout, while reportAnswer routes answers only for type
        // 1.
        return inflater.inflate(if ((arguments?.getInt("ARG_TYPE", 0) ?: 0) == 0) {
            R.layout.fragment_rater_enjoy
        } else {
            R.layout.fragment_rater_rate
        }, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe call skips wiring when the inflated layout lacks the view.
        view.findViewById<View>(R.id.tv_rater_yes)?.setOnClickListener(RaterClickListener(clickIndex = 0, fragment = this))
        view.findViewById<View>(R.id.tv_rater_no)?.setOnClickListener(RaterClickListener(clickIndex = 1, fragment = this))
    }
}
