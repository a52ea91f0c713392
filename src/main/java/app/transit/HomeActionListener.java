package app.transit;

import com.arlib.floatingsearchview.FloatingSearchView;

/**
 * The search bar's home action. The bar handles its own left action (the search icon focuses the
 * bar), so a click needs nothing more here.
 */
public final class HomeActionListener implements FloatingSearchView.OnHomeActionClickListener {
    /**
     * Holds no state, so every instance behaves the same.
     */
    public HomeActionListener(int kind) {
    }

    @Override
    public void onHomeClicked() {
    }
}
