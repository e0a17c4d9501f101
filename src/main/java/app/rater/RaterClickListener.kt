/*
 * Passes a click to RaterFragment.reportAnswer, with index 0 as a yes answer and index 1 as a no
 * answer.
 */
package app.rater

import android.view.View

class RaterClickListener(private val clickIndex: Int, private val fragment: RaterFragment) : View.OnClickListener {
    override fun onClick(v: View?) = when (clickIndex) {
        0 -> RaterFragment.reportAnswer(fragment = fragment, answer = true)
        1 -> RaterFragment.reportAnswer(fragment = fragment, answer = false)
        else -> throw NullPointerException()
    }
}
