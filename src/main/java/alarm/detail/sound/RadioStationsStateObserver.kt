package alarm.detail.sound

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.ui.base.Resource
import app.model.item.BaseItem
import r.p.u_2

class RadioStationsStateObserver(
    private val host: GenericItemsFragment
): u_2<Resource<List<BaseItem>>> {
    override fun a(resource: Resource<List<BaseItem>>) {
        when (resource) {
            Resource.ResourceLoading -> host.binding.apply {
                progress.isVisible = true
                rvItems.isVisible = false
            }
            is Resource.ResourceSuccess -> {
                // isInvisible keeps the progress indicator's layout space rather than removing it.
                host.binding.progress.isInvisible = true
                // With no adapter the items are dropped, but the list is still made visible.
                host.adapter?.setItems(resource.data)
                host.binding.rvItems.isVisible = true
            }
            is Resource.AlarmListError -> {
                host.binding.progress.isInvisible = true
                r.y.m_2.s(host, "Unexpected error: ${resource.error}", 1)
            }
        }
    }
}
