package app.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.annotation.StringRes
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import app.api.model.MetadataService
import app.db.greendao.DaoSession
import com.garlano.mytuner.dataprovider.db.greendao.GDAOSettingsDao
import okhttp3.OkHttpClient
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The app's shared helpers: in-app broadcasts (local to the process), dates as the server takes them,
 * preferences, the settings table of the station database, and the metadata client.
 */
object AppUtils {

    /** Key of the metadata requests, from the app's strings. */
    @JvmField
    var metadataSecret: ByteArray? = null

    @JvmField
    var metadataHttpClient: OkHttpClient? = null

    @JvmField
    var metadataService: MetadataService? = null

    /** Metadata requests are made once the key is set; the key is metadataSecret. */
    @JvmStatic
    val serviceKey: ByteArray?
        get() = metadataSecret

    @JvmStatic
    fun sendBroadcast(context: Context?, action: String) {
        context ?: return
        LocalBroadcastManager.getInstance(context.applicationContext).sendBroadcast(Intent(action))
    }

    @JvmStatic
    fun sendBroadcastAction(context: Context?, action: String) = sendBroadcast(context, action)

    @JvmStatic
    fun sendBroadcastEvent(context: Context?, action: String) = sendBroadcast(context, action)

    @JvmStatic
    fun registerReceiver(context: Context?, receiver: BroadcastReceiver?, vararg actions: String) {
        if (context == null || receiver == null) return
        val filter = IntentFilter()
        actions.forEach { filter.addAction(it) }
        LocalBroadcastManager.getInstance(context.applicationContext).registerReceiver(receiver, filter)
    }

    @JvmStatic
    fun unregisterReceiver(context: Context?, receiver: BroadcastReceiver?) {
        if (context == null || receiver == null) return
        LocalBroadcastManager.getInstance(context.applicationContext).unregisterReceiver(receiver)
    }

    @JvmStatic
    fun registerBroadcastReceiver(context: Context?, receiver: BroadcastReceiver?, vararg actions: String) =
        registerReceiver(context, receiver, *actions)

    @JvmStatic
    fun unregisterBroadcastReceiver(context: Context?, receiver: BroadcastReceiver?) = unregisterReceiver(context, receiver)

    @JvmStatic
    fun currentDate(): Date = Date()

    /** A date as the server takes it: UTC, "yyyy-MM-dd HH:mm:ss"; null stays null. */
    @JvmStatic
    fun formatDate(date: Date?): String? {
        date ?: return null
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(date)
    }

    /** A date as the station database and the stats server keep it (see formatDate); null stays null. */
    @JvmStatic
    fun toTimestamp(date: Date?): String? = formatDate(date)

    @JvmStatic
    fun getStringPref(context: Context, @StringRes key: Int, defaultValue: String?): String? =
        PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(key), defaultValue)

    @JvmStatic
    fun getStringSetting(daoSession: DaoSession, key: String, defaultValue: String?): String? =
        daoSession.settingsDao.queryBuilder().where(GDAOSettingsDao.Properties.Key.eq(key)).unique()?.value ?: defaultValue

    @JvmStatic
    fun getLongSetting(daoSession: DaoSession, key: String, defaultValue: Long): Long =
        getStringSetting(daoSession, key, null)?.toLongOrNull() ?: defaultValue
}
