/*
 * A click listener that drives a SearchView by an id fixed at construction: 0 shows it, 1 clears
 * its text and then requests focus with the keyboard, and any other value hides it.
 */
package unnamed;

import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchViewClickListener implements View.OnClickListener {
    public final int id;
    public final SearchView view;
    public SearchViewClickListener(SearchView view,int id) {
        this.view = view;
        this.id=id;
    }

    @Override public final void onClick(View clicked) {
        if(id==0)
            view.show();
        else if(id==1)
            { view.clearText(); view.requestFocusAndShowKeyboard(); }
        else
            view.hide();
    }
}
