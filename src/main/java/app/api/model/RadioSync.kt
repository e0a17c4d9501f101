package app.api.model

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import app.db.greendao.City
import app.db.greendao.DaoSession
import app.db.greendao.Genre
import app.db.greendao.Radio
import app.db.greendao.RadioCity
import app.db.greendao.RadioGenre
import app.db.greendao.Settings2
import app.db.greendao.State
import app.model.item.Displayable
import app.model.item.EventLog
import app.model.item.PodcastItem
import app.model.item.Selectable
import app.model.item.UserSelection
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioCityDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioGenreDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOStreamDao
import com.google.common.cache.Cache
import com.google.common.cache.CacheBuilder
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import radio.alarm.clock.R
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * The app's API facade: the clients MyApplication builds for the api, stats and search hosts, the
 * catalog update of the station database, the favourites sync, device registration and search.
 */
object RadioSync {

    /**
     * System property naming one server (e.g. "http://127.0.0.1:8080/") that takes the requests of
     * every API host instead of the real ones; unset, the real hosts are used.
     */
    const val SERVER_PROPERTY = "radio.api.server"

    /** The base URL to build a client on: [url] itself, or its path on the server of [SERVER_PROPERTY]. */
    @JvmStatic
    fun baseUrl(url: String): String {
        val server = System.getProperty(SERVER_PROPERTY)
        if (server.isNullOrEmpty()) return url
        return server.trimEnd('/') + HttpUrl.get(url).encodedPath()
    }

    /** Held weakly so RadioSync never keeps the application alive. */
    @JvmField
    var contextRef: WeakReference<Context> = WeakReference(null)

    @JvmStatic
    val contextReference: WeakReference<Context>
        get() = contextRef

    lateinit var httpClient: OkHttpClient
    lateinit var apiService: ApiService
    lateinit var statsService: StatsService
    lateinit var searchService: SearchService

    @JvmField
    val api = Api()

    @JvmField
    val client = Client()

    /** Runs the requests that callers wait on with a timeout (device registration). */
    @JvmField
    val requestExecutor: ExecutorService = Executors.newFixedThreadPool(2)

    /** Podcast details met in search results, by podcast id. */
    @JvmField
    val podcastInfoCache: Cache<Long, PodcastItem> = CacheBuilder.newBuilder().maximumSize(200).build()

    /** Throws unless MyApplication has set up the API clients. */
    @JvmStatic
    fun checkInitialized() {
        check(this::apiService.isInitialized && this::statsService.isInitialized && this::searchService.isInitialized) {
            "RadioSync used before its clients were set up"
        }
    }

    @JvmStatic
    fun init() = checkInitialized()

    @JvmStatic
    fun start() = checkInitialized()

    /** A locale as the API takes it, e.g. "en_US". */
    @JvmStatic
    fun formatLocale(locale: Locale): String =
        if (locale.country.isEmpty()) locale.language else locale.language + "_" + locale.country

    /**
     * Brings the station database up to date with the server's catalog: countries, states, cities,
     * genres and radios with their streams, cities and genres, all in one transaction. Stores the
     * request and receipt times (seconds), the catalog's timestamp and the language it was made in.
     */
    @JvmStatic
    fun updateRadios2(session: DaoSession, serverTimestamp: Long, codename: String, versionName: String?, language: String) {
        checkInitialized()
        putSetting(session, "setting_key.network_requests.last_requested", (System.currentTimeMillis() / 1000).toString())
        val catalog = apiService.getRadios(codename, versionName, language, serverTimestamp).get(60, TimeUnit.SECONDS) ?: return
        putSetting(session, "setting_key.network_requests.last_received", (System.currentTimeMillis() / 1000).toString())

        val db = session.database
        db.beginTransaction()
        try {
            session.countryDao.insertOrReplaceInTx(catalog.countries.map {
                app.db.greendao.Country(it.id, it.name, it.flagUrl, it.code, it.showInList, it.useStates)
            })
            session.stateDao.insertOrReplaceInTx(catalog.states.map { State(it.id, it.name, it.country) })
            session.cityDao.insertOrReplaceInTx(catalog.cities.map {
                City(it.id, it.name, it.latitude, it.longitude, it.state, it.country)
            })
            session.genreDao.insertOrReplaceInTx(catalog.genres.map { Genre(it.id, it.name) })
            session.radioDao.insertOrReplaceInTx(catalog.radios.map {
                Radio(it.id, it.ord, it.name, it.imageUrl, it.hidden, it.hasMetadata, it.ignoreMetadata, it.geolocationCodes, it.status, it.country)
            })

            // A radio's streams, cities and genres are replaced as a whole.
            val radioIds: Array<Any?> = catalog.radios.map { it.id }.toTypedArray()
            // SQLite takes at most 999 bound variables in a statement, so the ids go in batches.
            for (batch in radioIds.asList().chunked(999)) {
                val ids: Array<Any?> = batch.toTypedArray()
                session.streamDao.queryBuilder().where(GDAOStreamDao.Properties.Radio.`in`(*ids))
                        .buildDelete().executeDeleteWithoutDetachingEntities()
                session.radioCityDao.queryBuilder().where(GDAORadioCityDao.Properties.Radio.`in`(*ids))
                        .buildDelete().executeDeleteWithoutDetachingEntities()
                session.radioGenreDao.queryBuilder().where(GDAORadioGenreDao.Properties.Radio.`in`(*ids))
                        .buildDelete().executeDeleteWithoutDetachingEntities()
            }
            for (radio in catalog.radios) {
                session.streamDao.insertOrReplaceInTx(radio.streams.map {
                    app.db.greendao.Stream(it.id, it.url, it.rank, it.quality, radio.id)
                })
                session.radioCityDao.insertInTx(radio.cities.map { RadioCity(radio.id, it.city, it.frequency) })
                session.radioGenreDao.insertInTx(radio.genres.map { RadioGenre(radio.id, it) })
            }

            putSetting(session, "setting_key.server_timestamp", catalog.timestamp.toString())
            putSetting(session, "setting_key.current_locale", language)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    private fun putSetting(session: DaoSession, key: String, value: String) {
        session.settingsDao.insertOrReplace(Settings2(key, value))
    }

    /**
     * Sends favourite changes to the server. With [item] and [operation] (1 removed, 2 added) that
     * change goes along with the changes still pending from failed syncs; with [all] the whole
     * favourites list goes, and the server keeps just that. Unless [silent], a failed sync keeps
     * its changes for the next one. [extra] is passed as "" by every caller and is not sent.
     */
    @JvmStatic
    fun syncFavorites(session: DaoSession, codename: String, item: Selectable?, operation: Int?, all: Boolean, silent: Boolean, extra: String) {
        val context = contextRef.get() ?: return
        checkInitialized()

        val pending = session.operationDao.loadAll().map { EventLog(it) }
        val elements = ArrayList<ElementItem>()
        for (log in pending) {
            val element: HashMap<String, Any> = Gson().fromJson(log.event.objectId, object : TypeToken<HashMap<String, Any>>() {}.type)
            element["operation"] = log.event.operationType
            elements.add(ElementItem().apply { this.element = element })
        }

        var change: HashMap<String, Any>? = null
        if (item != null && operation != null) {
            change = hashMapOf("id" to item.id, "type" to item.type, "timestamp" to UserSelection.currentTimeSeconds())
            elements.add(ElementItem().apply { element = HashMap<String, Any>(change).also { it["operation"] = operation } })
        }
        if (all) {
            for (selection in UserSelection.getSelections(session, 0, intArrayOf(0)) ?: emptyList()) {
                elements.add(ElementItem().apply {
                    element = hashMapOf("id" to selection.entity.id, "type" to selection.entity.type,
                            "timestamp" to selection.entity.timestamp, "operation" to 2)
                })
            }
        }
        // The pending changes travel with this request; a failure puts them back.
        session.operationDao.deleteAll()

        val body = OperationsResponse().apply { operations = elements }
        val future = apiService.syncFavorites(codename, all, body)
        Futures.addCallback(future, FavoritesSyncCallback(all, context, session, silent, change, operation, pending), MoreExecutors.directExecutor())
    }

    /** The device token the server gave at registration, or null. */
    private fun storedDeviceToken(context: Context): String? {
        val storage = ContextCompat.createDeviceProtectedStorageContext(context) ?: context
        return PreferenceManager.getDefaultSharedPreferences(storage).getString("pref_other_device_token", null)
    }

    class Api {
        fun getCountry(codename: String): ListenableFuture<Country> = apiService.getCountry(codename)

        fun getRadioAppListDetail(codename: String): ListenableFuture<RadioAppListDetail> =
                apiService.getRadioAppListDetail(codename)

        fun postStats(payload: PlayStats): ListenableFuture<StatsResponse> {
            val codename = contextRef.get()?.getString(R.string.api_app_codename) ?: ""
            return statsService.postStats(codename, payload)
        }
    }

    class Client {
        /** Sends a push token to the server. */
        fun request(token: ApiError): ListenableFuture<ApiResult> = apiService.pushToken(token)
    }

    /**
     * Adds the client's headers to every API request: the User-Agent and the device token (the
     * given one, else the stored one) unless the request names its own.
     */
    class AuthInterceptor(private val token: String?) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val builder = request.newBuilder().header("User-Agent", "Radio Alarm Clock - Android")
            val deviceToken = token ?: contextRef.get()?.let { storedDeviceToken(it) }
            if (request.header("X-DeviceToken") == null && !deviceToken.isNullOrEmpty()) {
                builder.header("X-DeviceToken", deviceToken)
            }
            return chain.proceed(builder.build())
        }
    }

    object SearchExecutor {
        @JvmStatic
        fun execute(query: ApiQuery): Future<SearchPayload> {
            val future = searchService.search(query.query, query.country, query.codename, query.locale)
            // Podcasts met in results are kept for later lookups by id.
            Futures.addCallback(future, object : com.google.common.util.concurrent.FutureCallback<SearchPayload> {
                override fun onSuccess(result: SearchPayload) {
                    result.podcasts?.forEach { podcastInfoCache.put(it.podcastId, it) }
                }

                override fun onFailure(t: Throwable) {}
            }, MoreExecutors.directExecutor())
            return future
        }
    }

    class SearchResponse(val stations: ArrayList<Displayable>, val podcasts: ArrayList<Displayable>)

    interface ApiService {
        @GET("v2/country")
        fun getCountry(@Query("app_codename") codename: String): ListenableFuture<Country>

        @GET("v2/app-detail")
        fun getRadioAppListDetail(@Query("app_codename") codename: String): ListenableFuture<RadioAppListDetail>

        @GET("v2/radios")
        fun getRadios(@Query("app_codename") codename: String, @Query("app_version") version: String?,
                      @Query("language") language: String, @Query("since") since: Long): ListenableFuture<Catalog>

        @POST("v2/favorites")
        fun syncFavorites(@Query("app_codename") codename: String, @Query("all") all: Boolean,
                          @Body body: OperationsResponse): ListenableFuture<RadioAppList>

        @POST("v2/devices")
        fun registerDevice(@Query("app_codename") codename: String, @Body device: DeviceToken): ListenableFuture<ApiResult>

        @POST("v2/push-token")
        fun pushToken(@Body token: ApiError): ListenableFuture<ApiResult>
    }

    interface StatsService {
        @POST("v2/stats")
        fun postStats(@Query("app_codename") codename: String, @Body stats: PlayStats): ListenableFuture<StatsResponse>
    }

    interface SearchService {
        @GET("v2/search")
        fun search(@Query("q") query: String?, @Query("country") country: String?,
                   @Query("app_codename") codename: String?, @Query("locale") locale: String?): ListenableFuture<SearchPayload>
    }

    /** The catalog answer: everything changed since the requested timestamp, and the new timestamp. */
    class Catalog {
        @SerializedName("timestamp") var timestamp: Long = 0
        @SerializedName("countries") var countries: List<Country> = emptyList()
        @SerializedName("states") var states: List<CatalogState> = emptyList()
        @SerializedName("cities") var cities: List<CatalogCity> = emptyList()
        @SerializedName("genres") var genres: List<CatalogGenre> = emptyList()
        @SerializedName("radios") var radios: List<CatalogRadio> = emptyList()
    }

    class CatalogState {
        @SerializedName("id") var id: Long? = null
        @SerializedName("name") var name: String? = null
        @SerializedName("country") var country: Long? = null
    }

    class CatalogCity {
        @SerializedName("id") var id: Long? = null
        @SerializedName("name") var name: String? = null
        @SerializedName("latitude") var latitude: Float? = null
        @SerializedName("longitude") var longitude: Float? = null
        @SerializedName("state") var state: Long? = null
        @SerializedName("country") var country: Long? = null
    }

    class CatalogGenre {
        @SerializedName("id") var id: Long? = null
        @SerializedName("name") var name: String? = null
    }

    class CatalogRadio {
        @SerializedName("id") var id: Long? = null
        @SerializedName("ord") var ord: Long? = null
        @SerializedName("name") var name: String? = null
        @SerializedName("image_url") var imageUrl: String? = null
        @SerializedName("hidden") var hidden: Boolean? = false
        @SerializedName("has_metadata") var hasMetadata: Boolean? = false
        @SerializedName("ignore_metadata") var ignoreMetadata: Boolean? = false
        @SerializedName("geolocation_codes") var geolocationCodes: String? = null
        @SerializedName("status") var status: String? = null
        @SerializedName("country") var country: Long? = null
        @SerializedName("streams") var streams: List<Stream> = emptyList()
        @SerializedName("cities") var cities: List<CatalogRadioCity> = emptyList()
        @SerializedName("genres") var genres: List<Long> = emptyList()
    }

    class CatalogRadioCity {
        @SerializedName("city") var city: Long? = null
        @SerializedName("frequency") var frequency: String? = null
    }
}
