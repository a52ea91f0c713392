package animation;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The item animator of the route and ticker lists: RecyclerView's default add, remove, move and
 * change animations.
 */
public class ListItemAnimator extends DefaultItemAnimator {
}
