/*
 * Follows one playable item and its PlaybackQueue through player callbacks and turns the outcome
 * into stored playback events. onPlayableBegin sets the current item and clears the queue, and
 * onWrapperBegin attaches a queue and stamps its start. The metadata and prepared callbacks set
 * flags and the last date on that queue. onPlayableEnd writes a success event, while error
 * callbacks go through reportPlayerIssue, which may log to Crashlytics and, when online, store a
 * failed event. All callbacks share the three mutable fields, so their order decides what gets
 * recorded.
 */
package app.playback.listener

import android.content.Context
import android.os.Build
import app.db.greendao.AppPlaybackEvent
import app.model.item.BaseItem
import app.model.item.PlaybackQueue
import app.model.item.RadioItem
import app.model.item.SelectionHolder
import app.util.AppUtils
import com.garlano.alarm.radio.MyApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import java.util.regex.Pattern

/**
 * Used with find against Build.MODEL, so any model string that contains one of these codes enables
 * the Crashlytics path in reportPlayerIssue.
 */
private val AUTO_MANUFACTURER_CRASH_REPORT_PATTERN = Pattern.compile("(SM\\-(N910|N920|G935))")

class PlayerEventHandler(private val context: Context) : PlayerEventListener {

    // Queue of the current playable. It is null until onWrapperBegin and is reset by each
    // onPlayableBegin, and no database event is written while it is null.
    private var wrapper  : PlaybackQueue? = null
    private var playable : BaseItem?      = null
    // Written as the event's source, with null stored as an empty string.
    private var playableTag : String?     = null

    override fun onPlayerError(playerTag : String, type : Int, code : Int) {
        Timber.d("player error - playable=" + playable + "  wrapper=" + wrapper)

        // The fields are copied to locals so Kotlin can smart-cast them to non-null after the
        // check.
        val playable = this.playable
        val wrapper  = this.wrapper

        if (playable != null && wrapper != null) {
            // Both flags are true, so Crashlytics may be hit on matching models and a failed event
            // may also be stored.
            reportPlayerIssue(playable, wrapper, "Player error (tag=" + playerTag + "  type=" + type + "  code=" + code + ")", true, true)

            if (playable is RadioItem) {
                MyApplication.getInstance().isNetworkConnected
            }
        }

    }

    override fun onWrapperError() {
        Timber.d("wrapper error - playable=" + playable + "  wrapper=" + wrapper)

        val playable = this.playable
        val wrapper  = this.wrapper

        if (playable != null && wrapper != null) {
            // anonymityIssue is false here, so a queue error never reaches Crashlytics and can
            // only produce a stored failed event.
            reportPlayerIssue(playable, wrapper, "The stream could not play", true, false)
        }
    }

    override fun onWrapperBegin(wrapper: PlaybackQueue) {
        Timber.d("wrapper begin - playable=" + playable + "  wrapper=" + wrapper)

        // Replaces any earlier queue for the same playable, so stored events describe only the
        // queue attached last.
        this.wrapper = wrapper

        // The start date is kept from the first begin, so a queue begun twice keeps its original
        // start.
        if (wrapper.startDate == null) {
            wrapper.startDate = AppUtils.currentDate()
        }
    }

    override fun onWrapperHasMetadata() {
        Timber.d("wrapper has metadata - playable=" + playable + "  wrapper=" + wrapper)

        val wrapper = this.wrapper

        if (wrapper != null) {
            // Copied into hasMetadata of whichever event is later stored for this queue.
            wrapper.hasMetadata = true
        }
    }

    override fun onWrapperPrepared() {
        Timber.d("wrapper prepared - playable=" + playable + "  wrapper=" + wrapper)

        val wrapper = this.wrapper

        if (wrapper != null) {
            // onPlayableEnd stores a success event only for queues marked prepared.
            wrapper.prepared = true
            val firstItem = if (!wrapper.history.isEmpty()) {
                wrapper.history.peek()
            } else {
                null
            }

            // lastDate is set only when unset and later becomes the event's playDate whenever it
            // formats to non-empty text.
            if (wrapper.lastDate == null) {
                wrapper.lastDate = AppUtils.currentDate()
            }

            if (wrapper.lastDate == null) {
                wrapper.lastDate = AppUtils.currentDate()
            }
        }
    }

    override fun onPlayableParseError() {
        Timber.d("playable parse error - playable=$playable")

        val playable = this.playable

        if (playable != null) {
            // A null queue is passed, so reportPlayerIssue skips its database branch and only the
            // Crashlytics path can run.
            reportPlayerIssue(playable, null, "The radio could not play", true, true)

            if (playable is RadioItem) {
                MyApplication.getInstance().isNetworkConnected
            }
        }
    }

    override fun onPlayableBegin(playable: BaseItem, playableTag: String?) {
        Timber.d("playable begin - playable=$playable")

        // Clearing wrapper keeps a queue left over from the previous item from being recorded
        // against this one.
        this.playable = playable
        this.playableTag = playableTag
        this.wrapper  = null

        // date is set only when missing, so an item begun again keeps its first date.
        if (playable.date == null) {
            playable.date = AppUtils.currentDate()
        }
    }

    override fun onPlayableEnd() {
        Timber.d("playable end - playable=" + playable + "  wrapper=" + wrapper)

        val playable = this.playable
        val wrapper  = this.wrapper
        if (playable != null && wrapper != null) {
            val daoSession = MyApplication.getInstance().getDaoSession()

            // A success event needs a radio item, a prepared queue, a stream id other than -1 and
            // a stream row found for that id. If any of these is missing, nothing is stored.
            if (playable is RadioItem) {
                if (wrapper.prepared) {
                    val source = playableTag ?: ""
                    val selection = wrapper.streamId

                    // A stream id of -1 means there is no stream to look up, so nothing is
                    // recorded.
                    if (selection != -1L) {
                        // The loaded stream is wrapped in a SelectionHolder, and its selection's
                        // sortOrder becomes the event's radioId.
                        val radio = daoSession.streamDao.load(selection)

                        val radioHolder: SelectionHolder? = if (radio != null) SelectionHolder(radio) else null

                        if (radioHolder != null) {
                            // endDate is set on the first recording only, so a second end for the
                            // same queue reuses it.
                            if (wrapper.endDate == null) {
                                wrapper.endDate = AppUtils.currentDate()
                            }

                            val startDate = AppUtils.formatDate(wrapper.startDate)
                            val endDate = AppUtils.formatDate(wrapper.endDate)
                            val lastDateText = AppUtils.formatDate(wrapper.lastDate)
                            // If the formatted last date is empty, playDate falls back to the
                            // formatted start date.
                            val playDate = if (lastDateText != "") lastDateText else startDate

                            val list = AppPlaybackEvent().apply {
                                errorCode        = ""
                                errorDomain      = ""
                                errorDescription = ""
                                streamId         = wrapper.streamId
                                success = true
                                radioId = radioHolder.selection.sortOrder
                                this.startDate   = startDate
                                this.endDate     = endDate
                                this.playDate    = playDate
                                this.hasMetadata = wrapper.hasMetadata
                                this.source      = source
                            }

                            // greenDAO's insertOrReplace writes the row, replacing an existing row
                            // with the same key.
                            daoSession.appPlaybackEventDao.insertOrReplace(list)
                        }
                    }
                }
            }
        }



    }

    private fun reportPlayerIssue(playable: BaseItem, wrapper: PlaybackQueue?, error: String, reportError: Boolean, anonymityIssue: Boolean) {
        // Crashlytics gets a log line and a recorded exception only when the caller sets
        // anonymityIssue and the model matches, regardless of network state.
        if (anonymityIssue && AUTO_MANUFACTURER_CRASH_REPORT_PATTERN.matcher(Build.MODEL).find()) {
            FirebaseCrashlytics.getInstance().also { firebaseAnalytics ->
                with(firebaseAnalytics) {
                    log("ERROR ${PlayerEventHandler::class.java.simpleName}: $error")
                    recordException(Exception(error))
                }
            }
        }

        // The database event is written only while the application reports a network connection.
        if (MyApplication.getInstance().isNetworkConnected) {
            val daoSession = MyApplication.getInstance().getDaoSession()

            if (playable is RadioItem) {
                // Failed events are stored only for radio items whose queue exists and is empty,
                // and only when reportError is set.
                if (wrapper != null && wrapper.isEmpty() && reportError) {
                    val title     = playable.getTitle(context).toString()
                    val source    = playableTag ?: ""
                    val selection = wrapper.streamId

                    if (selection != -1L) {
                        val radio = daoSession.streamDao.load(selection)

                        var event2: SelectionHolder? = if (radio != null) SelectionHolder(radio) else null
                        if (wrapper.isEmpty() && event2 != null) {
                            if (wrapper.endDate == null) {
                                wrapper.endDate = AppUtils.currentDate()
                            }

                            val startDate = AppUtils.formatDate(wrapper.startDate)
                            val endDate = AppUtils.formatDate(wrapper.endDate)
                            val lastDateText = AppUtils.formatDate(wrapper.lastDate)
                            val playDate = if (lastDateText != "") lastDateText else startDate

                            val list = AppPlaybackEvent().apply {
                                errorCode        = ""
                                // The error text goes into errorDomain and the item's title into
                                // errorDescription, with success false and errorCode left empty.
                                errorDomain      = error
                                errorDescription = title
                                streamId         = wrapper.streamId
                                success = false
                                radioId = event2!!.selection.sortOrder
                                this.startDate   = startDate
                                this.endDate     = endDate
                                this.playDate    = playDate
                                this.hasMetadata = wrapper.hasMetadata
                                this.source      = source
                            }

                            daoSession.appPlaybackEventDao.insertOrReplace(list)
                        }

                    }

                }

            }


        }
    }

    companion object

}
