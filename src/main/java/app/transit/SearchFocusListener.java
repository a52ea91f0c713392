package app.transit;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.calrevex.ka_live_monitor_prime.MainActivity;

/**
 * When the search bar loses focus, it shows the name of the chosen stop again as its title.
 */
public final class SearchFocusListener implements FloatingSearchView.OnFocusChangeListener {
    @Override
    public void onFocus() {
    }

    @Override
    public void onFocusCleared() {
        // The view is static and may not be set yet; with none there is no title to restore.
        if (MainActivity.stopSearchView != null) {
            MainActivity.stopSearchView.setSearchBarTitle(MainActivity.searchText);
        }
    }
}
