package app.radio.connectivity

import java.net.InetAddress
import java.util.concurrent.Callable

/**
 * Resolves a fixed host name; any resolution failure is logged and reported as false.
 */
object BaiduReachabilityCheck : Callable<Boolean> {
    override fun call(): Boolean {
        try {
            return InetAddress.getByName("baidu.com").hostName.isNotEmpty()
        } catch (exception: Exception) {
            b0.a.a.d.c("${exception::class.java.simpleName}: ${exception.message}")
        }
        return false
    }
}
