package app.suggestion;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Sizing for lists nested in other lists, which cannot scroll on their own.
 */
public final class SuggestionAdapter {
    private SuggestionAdapter() {
    }

    /** Sets the list's height to the sum of its rows and dividers, so every row shows. */
    public static void resizeListView(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // UNSPECIFIED lets each row report its full natural height rather than one limited by the
        // list.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // No convertView is passed, so every row is a fresh view measured on its own.
            View row = adapter.getView(i, null, listView);
            row.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += row.getMeasuredHeight();
        }
        // Dividers sit only between rows. 3 rows with 2 px dividers add 4 px. An empty adapter
        // gives height 0.
        listView.getLayoutParams().height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.requestLayout();
    }
}
