/*
 * Runs a two-step rating prompt. onStart puts a RaterFragment of type 0 into the container, and
 * the fragment reports its answers back through the listener methods. A positive first answer
 * replaces it with a type 1 fragment, whose answer either opens the store page or just closes the
 * screen. The injected RaterStorage is marked answered after a negative first answer, or when the
 * store page is actually launched.
 */
package com.garlano.alarm.radio.ui.screens.rater

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.rater.RaterFragment
import app.rater.prefs.RaterStorage
import org.koin.android.ext.android.inject
import radio.alarm.clock.R

class RaterActivity : AppCompatActivity(), RaterFragment.RaterFragmentListener {

    /**
     * Resolved lazily through Koin on first use, which happens only inside the answer callbacks.
     */
    private val ratingTracker: RaterStorage by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rater)
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, but only places the type 0 question while the container is empty,
        // so a step that is already shown is kept.
        if (supportFragmentManager.findFragmentById(R.id.container) != null) return
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                RaterFragment().apply {
                    arguments = Bundle().apply {
                        putInt("ARG_TYPE", 0)
                    }
                }
            )
            .commit()

    }

    override fun onEnjoyAnswered(answeredPositively: Boolean) {
        if (answeredPositively) {
            // The type 1 fragment takes the same container, so the type 0 step is removed rather
            // than stacked.
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    RaterFragment().apply {
                        arguments = Bundle().apply {
                            putInt("ARG_TYPE", 1)
                        }
                    }
                )
                .commit()
        } else {
            finish()
            ratingTracker.markRaterAnswered()
        }
    }

    /**
     * A positive answer leaves the rating unmarked when no app can open the store URL, and the
     * screen closes in every case.
     */
    override fun onRateAnswered(answeredPositively: Boolean) {
        if (answeredPositively) {
            val uri =
                Uri.parse(getString(R.string.app_store_url))
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            // A null result means no installed activity accepts the ACTION_VIEW intent, and
            // startActivity would then throw.
            if (goToMarket.resolveActivity(packageManager) != null) {
                startActivity(goToMarket)
                ratingTracker.markRaterAnswered()
            }
        }

        finish()
    }
}
