/*
 * Reacts to taps on suggestion rows in the stop search bar, reading the row position, item list,
 * bar and listener from the holder. Listener type 0 copies the stop suggestion's body into the
 * search text. Any other type passes the item to the search listener as an ActivityRef, then sets
 * the bar title and drops focus.
 */
package app.suggestion

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.arlib.floatingsearchview.FloatingSearchView
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion
import app.transit.ActivityRef
import app.departure.StopSuggestion

/**
 * A suggestion row of the stop search bar, with the bar, its suggestions and its search listener.
 */
class SuggestionHolder(itemView: View, val searchView: FloatingSearchView, val items: List<SearchSuggestion>,
                       val searchListener: FloatingSearchView.OnSearchListener?) : RecyclerView.ViewHolder(itemView)

class SuggestionClickListener(holder:SuggestionHolder,listener_type:Int):View.OnClickListener
{
    val _holder = holder
    val _listener_type = listener_type
    override fun onClick(view: View?) {

        // This can be NO_POSITION while the row is unbound, so each branch returns before indexing
        // items.
        val position = _holder.bindingAdapterPosition

        when(_listener_type) {
            0 -> {
                if (position == RecyclerView.NO_POSITION) {
                    return
                }
                val item = _holder.items[position]
                (item as StopSuggestion).let {
                    var searchView = it.body;
                    _holder.searchView.setSearchText(searchView)
                }
            }
            else -> {
                if (position == RecyclerView.NO_POSITION) {
                    return
                }
                var item = _holder.items[position];
                val searchBar = _holder.searchView
                _holder.searchListener?.let {
                    // A listener that is not an ActivityRef makes this cast throw; a null listener
                    // skips the call.
                    val activityRef = it as ActivityRef
                    activityRef.onSuggestionClicked(item)
                }
                searchBar.setSearchBarTitle((item as StopSuggestion).body)
                searchBar.clearSearchFocus()
            }
        }
    }

}
