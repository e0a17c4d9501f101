/*
 * Renders country rows, each with a name and a circular icon, and reports the tapped row's country
 * code through a LiveData instead of a callback. The list is replaced from outside by assigning
 * countries and then notifying the adapter. Each bound holder remembers its own code so that a
 * click can post it.
 */
package app.ui.changecountry

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListRowBinding as CountryItemBinding
import app.image.transform.CircleImageTransformation
import app.model.item.CountryItem
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import androidx.lifecycle.MutableLiveData
import radio.alarm.clock.R

class CountryAdapter : RecyclerView.Adapter<CountryAdapter.CountryViewHolder>() {

    val selectedCountryCode: LiveData<String>
    private val mutableCountryCode: MutableLiveData<String> = MutableLiveData()

    init {
        selectedCountryCode = mutableCountryCode
    }

    /**
     * Assigning a new list does not refresh the rows by itself, so the caller must notify the
     * adapter afterwards.
     */
    var countries: List<CountryItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val binding = CountryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CountryViewHolder(binding)
    }

    override fun getItemCount(): Int = countries.size

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val country = countries[position]
        // The code is stored on the holder because its click listener is set once in init and must
        // read whichever row is currently bound.
        holder.countryCode = country.country.countryCode
        holder.binding.tvCountryName.text = country.country.name
        val resourceUrl = country.getImageUrl(false)
        // A bundled drawable with that name wins; otherwise the value is loaded as a URL
        val iconResourceId = holder.itemView.context.resources
                .getIdentifier(resourceUrl, "drawable", holder.itemView.context.packageName)
        // getIdentifier returns 0 when no drawable has that name, and only that case falls back to
        // loading the string as a URL.
        val loadByResource: RequestCreator = if (iconResourceId != 0) Picasso.get().load(iconResourceId) else Picasso.get().load(
                resourceUrl)
        // The placeholder is shown both while loading and on failure, so a recycled view never
        // keeps the previous row's icon.
        loadByResource
                .fit()
                .centerInside()
                .transform(CircleImageTransformation())
                .placeholder(R.drawable.mytuner_vec_placeholder_stations)
                .error(R.drawable.mytuner_vec_placeholder_stations)
                .into(holder.binding.ivCountryIcon)
    }

    inner class CountryViewHolder(val binding: CountryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var countryCode = ""

        init {
            itemView.setOnClickListener {
                // NO_POSITION excludes taps on a holder that was removed or not yet laid out after
                // a data change.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    // postValue hands the code to observers on the main thread. Two quick taps
                    // deliver only the later code.
                    mutableCountryCode.postValue(countryCode)
                }
            }
        }
    }
}
