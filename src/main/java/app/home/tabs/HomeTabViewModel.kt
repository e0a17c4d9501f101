/*
 * Loads the items for one home tab, chosen by its content type string, and publishes loading,
 * success or error states through items. reload cancels any earlier job, posts loading and runs
 * loadTabItems on a background coroutine, which reads the local database or the server tab
 * settings and wraps each result in MediaItemWrapper. Results are posted only while the job is
 * still active, so a cancelled reload does not overwrite a newer one.
 */
package app.home.tabs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.db.greendao.DaoSession
import app.media2.MediaItemWrapper
import app.model.item.Displayable
import app.model.item.RadioItem
import app.model.item.UserSelection
import app.server.settings.ServerSettingsRepository
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import com.garlano.alarm.radio.MyApplication
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioDao
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import radio.alarm.clock.R

class HomeTabViewModel constructor(private val tabContentType: String) : BaseViewModel() {

    /**
     * The running load, kept so the next reload can cancel it.
     */
    private var job: Job? = null

    private val itemsSubject = MutableLiveData<Resource<List<Displayable>>>()
    private val remoteTabsLookup: ServerSettingsRepository by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<ServerSettingsRepository>()
    }

    val items = itemsSubject as LiveData<Resource<List<Displayable>>>

    /**
     * localMasterId is passed on only for COUNTRY_TOP; the other types ignore it.
     */
    private fun loadTabItems(localMasterId: Long): List<Displayable> = with(MyApplication.instance.daoSession) {
        // FAVORITES and RECENTS read user selections, keep only those whose listType matches (0
        // and 1 respectively) and drop any that toSelectable cannot resolve; a null selection list
        // yields an empty list, and each wrapper keeps its selection timestamp.
        when (tabContentType) {
            "COUNTRY_TOP" -> RadioItem.listRadiosByCountry(this, localMasterId, 60)
                    .map { MediaItemWrapper(it, tabContentType) }
            "FAVORITES" -> UserSelection.getSelections(this, 0, intArrayOf(0))
                    ?.filter { it.entity.listType == 0 }
                    ?.mapNotNull { selection ->
                        selection.toSelectable(this)?.let {
                            MediaItemWrapper(
                                    it,
                                    "FAVORITES",
                                    selection.entity.timestamp
                            )
                        }
                    } ?: emptyList()
            "REGIONAL_APP_COUNTRY_TOP" -> {
                // Prefers the server tab items; if there are none, falls back to the first 60
                // radios not marked hidden in the local radio table, in ascending Ord order.
                resolvePlayables(this)
                        .takeIf { it.isNotEmpty() }
                        ?:
                        with(MyApplication.instance.daoSession.radioDao) {
                            queryBuilder()
                                    .where(GDAORadioDao.Properties.Hidden.eq(false))
                                    .orderAsc(GDAORadioDao.Properties.Ord)
                                    .limit(60)
                                    .list()
                                    .let { RadioItem.wrapRadios(it) }
                                    .map { MediaItemWrapper(it, tabContentType) }
                        }
            }
            "RECENTS" -> UserSelection.getSelections(this, 1, intArrayOf(0))
                    ?.filter { it.entity.listType == 1 }
                    ?.mapNotNull { selection ->
                        selection.toSelectable(this)?.let {
                            MediaItemWrapper(
                                    it,
                                    "RECENTS",
                                    selection.entity.timestamp
                            )
                        }
                    }  ?: emptyList()
            else -> resolvePlayables(this)
        }
    }

    private fun resolvePlayables(session: DaoSession): List<Displayable> {
        // A set drops duplicate wrappers as judged by MediaItemWrapper equality, while keeping
        // insertion order.
        val playables = mutableSetOf<Displayable>()
        val localizedTabs = remoteTabsLookup.items

        // With server tabs, the one whose key equals tabContentType is used, and no match gives
        // null, which skips the item loop below; without them, a default tab is built from string
        // resources.
        val homeTab = if (!localizedTabs.isEmpty()) {
            // get localized tab info
            val localizedTabInfo = localizedTabs.firstOrNull { it.mKey == tabContentType }?.let { hardcodedTab ->
                HomeTabData(hardcodedTab.mName, hardcodedTab.mKey, null)
            }

            localizedTabInfo
        } else {
            // retrieve default unlocalized tab info
            when (tabContentType) {
                "REGIONAL_APP_COUNTRY_TOP", "COUNTRY_TOP" -> HomeTabData(
                        MyApplication.instance.getString(R.string.TRANS_HOME_HEADER_TOP),
                        "REGIONAL_APP_COUNTRY_TOP",
                        null
                )
                "FAVORITES" -> HomeTabData(
                        MyApplication.instance.getString(R.string.TRANS_HOME_HEADER_FAVORITES),
                        tabContentType,
                        null
                )
                else -> HomeTabData("", "", null)
            }
        }

        // A tab with null playable items is reported to Crashlytics instead of failing the load.
        if (homeTab != null) {
            homeTab.playableItems?.let {
                for (playable in it) {
                    playables.add(MediaItemWrapper(playable, tabContentType))
                }
            } ?: run {
                FirebaseCrashlytics.getInstance().recordException(RuntimeException("Tab type $tabContentType has null playables"))
            }
        }

        return playables.toMutableList()
    }

    fun reload(localMasterId: Long) {
        // Cancelling first means the old job, if it finishes later, fails its isActive check and
        // its result is dropped.
        job?.cancel()

        itemsSubject.postValue(Resource.ResourceLoading)

        // The database calls inside block, so cancellation only takes effect at the isActive
        // checks after loadTabItems returns.
        job = GlobalScope.launch(Dispatchers.Default) {
            try {
                val items = loadTabItems(localMasterId)
                if (isActive) {
                    itemsSubject.postValue(Resource.ResourceSuccess(items))
                }
            } catch(exception: Exception) {
                if (isActive) {
                    itemsSubject.postValue(Resource.AlarmListError(exception))
                }
            }
        }
    }
}
