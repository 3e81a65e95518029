package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.RowPresenter

/** Sin atenuación al perder foco; el header de cada fila queda siempre visible. */
class UnclippedRowPresenter @JvmOverloads constructor(
    focusZoom: Int = 1
) : ListRowPresenter(focusZoom, false) {

    /**
     * Returning false, with the empty onSelectLevelChanged, turns off the default dimming of items
     * by select level.
     */
    override fun isUsingDefaultListSelectEffect(): Boolean = false

    /** Obliga el header a estar visible sin animación ni transición. */
    private fun showHeader(vh: RowPresenter.ViewHolder?) {
        val header = (vh?.headerViewHolder?.view) ?: return
        header.visibility = View.VISIBLE
        header.alpha = 1f
        // Applied again after the current frame so a later hide or fade of the header is
        // overridden.
        header.post { makeVisible(header) }
    }

    override fun onBindRowViewHolder(vh: RowPresenter.ViewHolder?, item: Any?) {
        super.onBindRowViewHolder(vh, item)
        showHeader(vh)

        // No clipear hijos ni padding — las tarjetas escaladas no se cortan
        (vh as? androidx.leanback.widget.ListRowPresenter.ViewHolder)?.let { lrvh ->
            lrvh.gridView?.let { grid ->
                grid.clipChildren = false
                grid.clipToPadding = false
            }
        }
        (vh?.view as? ViewGroup)?.let {
            // The row container must not clip either, or the grid's overflow is cut by its parent.
            it.clipChildren = false
            it.clipToPadding = false
        }
    }

    override fun onSelectLevelChanged(vh: RowPresenter.ViewHolder?) {
        // Atenuación al perder foco desactivada
    }

    override fun onRowViewExpanded(vh: RowPresenter.ViewHolder?, expanded: Boolean) {
        // super runs first, so any header change it makes is overridden by showHeader.
        super.onRowViewExpanded(vh, expanded)
        showHeader(vh)
    }

    override fun onRowViewSelected(vh: RowPresenter.ViewHolder?, selected: Boolean) {
        super.onRowViewSelected(vh, selected)
        showHeader(vh)
    }

    companion object {
        private fun makeVisible(view: View) {
            view.visibility = View.VISIBLE
            view.alpha = 1f
        }
    }
}
