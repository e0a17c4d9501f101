package app.remoteconfig

import e.d.e.d0.e_2
import e.d.e.d0.k.p

class RemoteConfigSource : RemoteConfigGateway {

  private val remoteConfig: e_2 by lazy { e_2.c() }

  override fun fetchConfig(onComplete: () -> Unit) {
    // addOnCompleteListener fires on success and on failure, so onComplete runs either way.
    remoteConfig.a().addOnCompleteListener {
      onComplete()
    }
  }

  override fun getLong(key: String, defaultValue: Long): Long {
    // A value whose source is 0 counts as unset
    val value = remoteConfig.g.e(key).takeIf { (it as p).b != 0 }
    return if (value != null) (value as p).a() else defaultValue
  }
}
