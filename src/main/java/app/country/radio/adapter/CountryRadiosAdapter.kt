/*
 * Backs a RecyclerView with a mixed list of Displayable items, MediaItemWrapper entries (shown
 * through their source) and ResourceFrameLayout entries, drawn as grid cells or list rows
 * depending on gridMode. updateItems is the entry point that replaces the contents: it destroys
 * old ResourceFrameLayout entries, sorts the new items through applyOrdering by the subclass's
 * orderType, and links consecutive BaseItems through next. setSelectedItem keeps selectionMode and
 * selectedId, which both bind paths read to set each row's selected state. Taps go through
 * dispatchClick to listener. A favorite tap also requests a partial rebind with a payload, which
 * refreshes only the favorite icon.
 */
package app.country.radio.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.consent.AdsConsentBase
import app.media.view.ResourceFrameLayout
import app.media2.MediaItemWrapper
import app.model.item.BaseItem
import app.model.item.Displayable
import app.model.item.EmptyItem
import app.model.item.Selectable
import app.model.item.UserSelection.isSelected
import com.garlano.alarm.radio.MyApplication
import com.garlano.alarm.radio.ui.base.layout.SquareRelativeLayout
import com.google.common.hash.Hashing
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.picasso.Picasso
import org.koin.android.ext.android.get
import java.lang.ref.WeakReference
import java.util.Locale
import radio.alarm.clock.R
import app.binding.SquareItemBinding as RadioItemGridBinding
import app.binding.IconTextBinding as RadioItemListBinding
import timber.log.Timber

abstract class CountryRadiosAdapter(
    context: Context,
    spanCount: Int,
    private val placeholderIcon: Drawable
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Held weakly so the adapter does not keep the context alive. Each reader must handle a
     * cleared reference: applyOrdering returns early, the list path passes null to getTitle, and
     * getSpanCount throws.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)
    private val adsConsent: AdsConsentBase = MyApplication.getInstance().get()
    private val items: MutableList<Any>
    protected var selectionMode: Boolean = false
    /**
     * Id of the selected item, or null. Positions are found by linear search through matchesId,
     * never stored.
     */
    protected var selectedId: Long? = null
    /**
     * Read per position by getItemViewType, so a change affects only rows bound after it.
     */
    var gridMode: Boolean = true

    /**
     * The ordering applied to the items of this adapter.
     */
    abstract val orderType: OrderType
    var listener: ItemListener? = null

    /**
     * The removal is announced before the list is cleared, and the insertion only after sorting,
     * so the counts RecyclerView sees match items at each step. An empty newItems leaves the
     * adapter empty with no insert notification.
     */
    fun updateItems(newItems: Collection<Displayable>) {
        if (items.isNotEmpty()) {
            notifyItemRangeRemoved(0, items.size)
        }

        for (placeholder in items) {
            if (placeholder is ResourceFrameLayout) {
                placeholder.destroy()
            }
        }
        items.clear()

        if (newItems.isNotEmpty()) {
            FirebaseCrashlytics.getInstance().log("CountryRadiosAdapter: adding items=${newItems.size} with ordering=$orderType")
            items.addAll(newItems)
            applyOrdering()
            notifyItemRangeInserted(0, items.size)
        }
    }

    /**
     * ResourceFrameLayout entries are dropped before sorting, so only data items are ordered. NONE
     * maps to no comparator and keeps the order of newItems. If the context is gone, nothing is
     * removed, sorted or relinked.
     */
    fun applyOrdering() {
        val context = contextRef.get()
        if (context == null) {
            return
        }

        items.removeAll { it is ResourceFrameLayout }

        val comparator: Comparator<Any>? = when (orderType) {
            OrderType.ALPHABETIC -> LocalizedNameComparator(context, true)
            OrderType.RANKING -> ItemIdComparator
            OrderType.INSERTION -> OrderedValueComparator(true)
            else -> null
        }

        if (comparator != null) {
            when (orderType) {
                OrderType.ALPHABETIC -> {
                    Timber.d("Using ORDER_TYPE_ALPHABETIC")
                    items.sortWith(comparator)
                }

                OrderType.RANKING -> {
                    Timber.d("Using ORDER_TYPE_RANKING")
                    items.sortWith(comparator)
                }

                OrderType.INSERTION -> {
                    Timber.d("Using ORDER_TYPE_INSERTION")
                    items.sortWith(comparator)
                }

                else -> {
                    Timber.d("Using default comparator")
                    items.sortWith(comparator)
                }
            }

            items.sortWith(comparator)
        }

        // link every item to the one that follows it
        items
            .filterIsInstance<BaseItem>()
            .runningFold(null as BaseItem?) { previous, item ->
                previous?.next = item
                item
            }
    }

    /**
     * Does nothing unless the mode or the id changes. The old position is looked up before
     * selectedId is overwritten, and the new one after. Example: id 5 at position 2 replaced by id
     * 9 at position 7 refreshes rows 2 and 7. If only the mode changes and no id is selected, no
     * row is refreshed.
     */
    fun setSelectedItem(selectionEnabled: Boolean, selectedItem: BaseItem?) {
        if (selectionEnabled != selectionMode || selectedId != selectedItem?.id) {
            selectionMode = selectionEnabled
            var oldPosition = -1

            if (selectedId != null) {
                oldPosition = items.indexOfFirst { matchesId(it, selectedId!!) }
            }
            selectedId = selectedItem?.id

            var newPosition = -1
            if (selectedId != null) {
                newPosition = items.indexOfFirst { matchesId(it, selectedId!!) }
            }

            if (oldPosition != -1) {
                notifyItemChanged(oldPosition)
            }
            if (newPosition != -1) {
                notifyItemChanged(newPosition)
            }
        }
    }

    /**
     * A wrapper is matched by its source's id, any other Displayable by its own id.
     */
    private fun matchesId(any: Any, selectedId: Long): Boolean {
        return when (any) {
            is MediaItemWrapper -> any.source?.id == selectedId
            is Displayable -> any.id == selectedId
            else -> false
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (gridMode) VIEW_TYPE_ITEM_GRID else VIEW_TYPE_ITEM_LIST
    }

    /**
     * Both branches share the lazily created inflater. Any view type other than the two constants
     * throws.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater by lazy { LayoutInflater.from(parent.context) }

        return when (viewType) {
            VIEW_TYPE_ITEM_GRID -> GridViewHolder(
                RadioItemGridBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            VIEW_TYPE_ITEM_LIST -> ListViewHolder(
                RadioItemListBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            else -> throw RuntimeException("Illegal view type $viewType, cannot instantiate ViewHolder")
        }
    }

    /**
     * A MediaItemWrapper is shown through its source. An item that is neither Displayable nor a
     * wrapper leaves the holder's views as they were from the last item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items.getOrNull(position)

        when (holder) {
            is GridViewHolder -> {
                val castedItem = if (item is MediaItemWrapper) item.source else item as? Displayable

                if (castedItem != null) {
                    holder.bind(castedItem)
                }
            }

            is ListViewHolder -> {
                val castedItem = if (item is MediaItemWrapper) item.source else item as? Displayable

                if (castedItem != null) {

                    val context: Context? = contextRef.get()
                    val title = castedItem.getTitle(context)
                    val subtitle = castedItem.getSubtitle(context)
                    holder.bind(title, subtitle, castedItem)
                }
            }

            else -> {
            }
        }

        // Square cells take the reciprocal of the span, so a span of 2 gives a ratio of 0.5.
        if (holder.itemView is SquareRelativeLayout) {
            (holder.itemView as SquareRelativeLayout).ratio = 1f / getSpanCount(position)
        }
        holder.itemView.isSelected =
            selectionMode && (item as? BaseItem)?.id == selectedId
    }


    /**
     * The default super implementation delegates to the two-argument onBindViewHolder, so the row
     * is fully bound before the payload branch runs. A payload, as sent by the favorite click,
     * then only reapplies bindFavorite on list rows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        super.onBindViewHolder(holder, position, payloads)

        val item = items.getOrNull(position)
        val castedItem = if (item is MediaItemWrapper) item.source else item as? Displayable

        // a payload only refreshes the favorite button
        if (payloads.isNotEmpty()) {
            if (holder is ListViewHolder) {
                holder.bindFavorite(castedItem)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }

        holder.itemView.isSelected =
            selectionMode && (castedItem as? BaseItem)?.id == selectedId
    }

    /**
     * For a named wrapper with a source, the id is built from the string "name:className:id", for
     * example "x:app.Foo:7". It is hashed with SHA-256 and cut to a long by Guava's asLong, so the
     * same wrapper always gets the same id. Other items use hashCode, and a position out of range
     * gives 0.
     */
    override fun getItemId(position: Int): Long {
        val item = items.getOrNull(position)

        return if (item is MediaItemWrapper && item.name != null && item.source != null) {
            val source = item.source!!
            val id = String.format(Locale.US, "%s:%s:%d", item.name, source.javaClass.name, source.id)
            Hashing.sha256().hashString(id, Charsets.UTF_8).asLong()
        } else {
            item?.hashCode()?.toLong() ?: 0L
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Requires a live context, since the resources are taken with !!. Span counts come from
     * integer resources, with separate values for ResourceFrameLayout entries and data items, and
     * for grid and list mode.
     */
    fun getSpanCount(i: Int): Int {
        val res = contextRef.get()?.resources!!
        return if (items.getOrNull(i) is ResourceFrameLayout) {
            if (gridMode) res.getInteger(R.integer.radio_ad_span_grid) else res.getInteger(R.integer.radio_ad_span_list)
        } else {
            if (gridMode) res.getInteger(R.integer.radio_item_span_grid) else res.getInteger(R.integer.radio_item_span_list)
        }
    }

    /**
     * Grid cell showing a title and an image. A tap anywhere on the cell is reported through
     * dispatchClick.
     */
    inner class GridViewHolder(
        val binding: RadioItemGridBinding
    ) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            itemView.setOnClickListener(this)
        }

        fun bind(baseItem: Displayable) {
            val context = contextRef.get()
            val title = baseItem.getTitle(context)
            binding.tvTitle.text = title

            val picasso = Picasso.get()
            val url = baseItem.getImageUrl(true)

            // The holder is recycled, so any pending load for the previous item is cancelled
            // first. Otherwise a late image could land on this cell. Tagging with contextRef
            // groups all of this adapter's requests under one tag.
            picasso.cancelRequest(binding.ivIcon)
            binding.ivIcon.setImageDrawable(placeholderIcon)
            if (url.isNullOrEmpty()) {
                binding.ivIcon.setImageDrawable(placeholderIcon)
            } else {
                picasso.load(url)
                    .tag(contextRef)
                    .placeholder(placeholderIcon)
                    .error(placeholderIcon)
                    .into(binding.ivIcon)
            }
        }

        override fun onClick(view: View) {
            // adapterPosition is NO_POSITION while the row is being removed or its position is not
            // yet known, so such taps are ignored.
            val position = adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                dispatchClick(this@CountryRadiosAdapter, position)
            }
        }

    }

    /**
     * List row with title, subtitle, icon and a favorite button. Both the row and the button share
     * one click handler, which tells them apart by view id.
     */
    inner class ListViewHolder(
        val binding: RadioItemListBinding
    ) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            binding.ibIconFav.setOnClickListener(this)
            binding.root.setOnClickListener(this)
        }

        fun bind(title: CharSequence?, body: CharSequence?, baseItem: Displayable) {
            binding.tvTitle.text = title
            binding.tvSubtitle.text = body

            bindFavorite(baseItem)

            val picasso = Picasso.get()
            val url = baseItem.getImageUrl(true)

            // A layout without an icon view stops here, after the texts and favorite state are
            // already set.
            val iconView: ImageView = binding.ivIcon ?: return
            picasso.cancelRequest(iconView)
            binding.ivIcon.setImageDrawable(placeholderIcon)
            if (url.isNullOrEmpty()) {
                binding.ivIcon.setImageDrawable(placeholderIcon)
            } else {
                picasso.load(url)
                    .tag(contextRef)
                    .placeholder(placeholderIcon)
                    .error(placeholderIcon)
                    .into(binding.ivIcon)
            }
        }

        /**
         * Only Selectable items that are not EmptyItem get the button. The filled icon shows when
         * the item is stored as selected in the app's DAO session. Every other row hides the
         * button.
         */
        fun bindFavorite(baseItem: Displayable?) {

            if (baseItem is Selectable && baseItem !is EmptyItem) {
                //bind De/Select action button
                val isSelected = isSelected(
                    MyApplication.getInstance().daoSession,
                    baseItem
                )

                binding.ibIconFav.setImageResource(
                    if (isSelected) {
                        R.drawable.cr_grid_action_favorite_filled
                    } else {
                        R.drawable.cr_grid_action_favorite
                    }
                )
                binding.ibIconFav.setVisibility(View.VISIBLE)
            } else {
                binding.ibIconFav.setVisibility(View.GONE)
            }
        }

        /**
         * A favorite tap notifies the listener first and then requests a rebind with payload true.
         * The payload branch of onBindViewHolder then redraws the icon from the updated stored
         * state.
         */
        override fun onClick(v: View?) {
            val position = adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                val id = v!!.id
                if (id == binding.ibIconFav.id) {
                    val item = items.getOrNull(position)
                    val castedItem = if (item is MediaItemWrapper) item.source else item as? Displayable

                    if (castedItem != null) {
                        listener?.onFavoriteClick(castedItem)
                        notifyItemChanged(position, true)
                    }
                } else if (id == binding.root.id) {
                    dispatchClick(this@CountryRadiosAdapter, position)
                }
            }
        }

    }

    /**
     * Receives taps. Items arrive already unwrapped from MediaItemWrapper.
     */
    interface ItemListener {
        fun onItemClick(item: Displayable)
        fun onFavoriteClick(item: Displayable)
    }

    /**
     * Read by applyOrdering: RANKING, ALPHABETIC and INSERTION each map to a comparator, while
     * NONE keeps the given order.
     */
    enum class OrderType {
        NONE, RANKING, ALPHABETIC, INSERTION
    }

    companion object {
        private const val VIEW_TYPE_ITEM_GRID = 1
        private const val VIEW_TYPE_ITEM_LIST = 2

        /**
         * Takes the adapter explicitly because companion members have no outer instance. The item
         * is unwrapped before the cast, and positions out of range or items that are not
         * Displayable are dropped silently.
         */
        private fun dispatchClick(adapter: CountryRadiosAdapter, position: Int) {
            val item = adapter.items.getOrNull(position)
            val castedItem = (if (item is MediaItemWrapper) item.source else item) as? Displayable

            if (castedItem != null) {
                adapter.listener?.onItemClick(castedItem)
            }
        }
    }

    init {
        // The backing list for every position the adapter reports.
        items = ArrayList()
    }
}
