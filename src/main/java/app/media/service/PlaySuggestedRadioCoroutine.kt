/*
 * Picks and plays a radio similar to the given one in a coroutine on the given scope. It reads the
 * radio's genre ids and queries up to five non-hidden radios from the same country, excluding this
 * one, that share a genre. Results are ordered by Ord. Those with status UNAVAILABLE are dropped,
 * and a random remaining radio goes to prepareAndPlay with the current alarm flag.
 */
package app.media.service

import app.db.greendao.RadioGenre
import app.model.item.RadioItem
import com.garlano.alarm.radio.MyApplication
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioGenreDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.random.Random

class PlaySuggestedRadioCoroutine(private val presenter: MediaService2Presenter, private val radio: RadioItem) {
    fun run(scope: CoroutineScope) {
        scope.launch {
            val session = MyApplication.getInstance().getDaoSession()
            val radioId = radio.getRadioId()
            val countryId = radio.radio.countryId

            // Genre ids of the current radio, used by the join below to keep only candidates that
            // share a genre.
            val genres = ArrayList<Long>()
            val radioGenreQuery = session.radioGenreDao.queryBuilder()
            radioGenreQuery.where(GDAORadioGenreDao.Properties.Radio.eq(radioId))
            for (radioGenre in radioGenreQuery.list()) {
                genres.add(radioGenre.genreId)
            }

            val qb = session.radioDao.queryBuilder()
            qb.distinct()
            qb.where(
                GDAORadioDao.Properties.Hidden.eq(java.lang.Boolean.FALSE),
                GDAORadioDao.Properties.Id.notEq(radioId),
                GDAORadioDao.Properties.Country.eq(countryId)
            )
            qb.orderAsc(GDAORadioDao.Properties.Ord)
            // The limit applies before the UNAVAILABLE filter, so fewer than five candidates may
            // remain.
            qb.limit(5)

            // Only radios sharing at least one genre with the current radio
            qb.join(GDAORadioDao.Properties.Id, RadioGenre::class.java, GDAORadioGenreDao.Properties.Radio)
                .where(GDAORadioGenreDao.Properties.Genre.`in`(*genres.toTypedArray()))

            val suggestedRadios = RadioItem.wrapRadios(qb.list())

            val availableRadios = ArrayList<RadioItem>()
            for (item in suggestedRadios) {
                if (item.radio.status != "UNAVAILABLE") {
                    availableRadios.add(item)
                }
            }

            // With no candidates left nothing plays; nextInt(size) yields an index from 0 to
            // size-1, e.g. 0 to 2 for three radios.
            if (availableRadios.isNotEmpty()) {
                val selected = availableRadios[Random.nextInt(availableRadios.size)]
                presenter.prepareAndPlay(selected, null, presenter.isAlarm)
            }
        }
    }
}
