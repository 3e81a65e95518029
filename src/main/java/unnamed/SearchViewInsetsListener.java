/*
 * Adapts a SearchView to two insets-listener interfaces. The compat callback forwards the view and
 * insets to SearchView.OO. The Material ViewUtils callback also forwards the RelativePadding, to
 * SearchView.O. In both cases the static method's result is returned unchanged as the insets to
 * apply.
 */
package unnamed;

// Window-insets listener for a SearchView, for both the compat and the
// Material ViewUtils callback.
public final class SearchViewInsetsListener
        implements androidx.core.view.OnApplyWindowInsetsListener,
                com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener {
    /**
     * Target of both callbacks, fixed at construction.
     */
    public final com.google.android.material.search.SearchView searchView;

    public SearchViewInsetsListener(com.google.android.material.search.SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(
            android.view.View view, androidx.core.view.WindowInsetsCompat insets) {
        return com.google.android.material.search.SearchView
                .OO(searchView, view, insets);
    }

    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(
            android.view.View view,
            androidx.core.view.WindowInsetsCompat insets,
            com.google.android.material.internal.ViewUtils.RelativePadding padding) {
        return com.google.android.material.search.SearchView
                .O(searchView, view, insets, padding);
    }
}
