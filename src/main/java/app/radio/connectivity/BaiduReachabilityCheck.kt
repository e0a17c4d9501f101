/*
 * Resolves a fixed host name by DNS, returning true for a non-empty host name and false, after
 * logging, on any exception.
 */
package app.radio.connectivity

import timber.log.Timber
import java.net.InetAddress
import java.util.concurrent.Callable

object BaiduReachabilityCheck : Callable<Boolean> {
    override fun call(): Boolean {
        try {
            return InetAddress.getByName("baidu.com").hostName.isNotEmpty()
        } catch (exception: Exception) {
            Timber.e("${exception::class.java.simpleName}: ${exception.message}")
        }
        return false
    }
}
