/*
 * Renders Leanback row headers as plain white TextViews. onCreateViewHolder builds each view in
 * code with padding scaled to screen density. onBindViewHolder fills the text from the row's
 * header item and forces the view fully opaque and visible. onUnbindViewHolder resets the text.
 */
package unnamed

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowHeaderPresenter

/**
 * Presenter para cabeceras de fila sin animación ni degradado.
 */
class HeaderTextPresenter : RowHeaderPresenter() {

    override fun onCreateViewHolder(parent: ViewGroup): RowHeaderPresenter.ViewHolder {
        val dm = parent.context.resources.displayMetrics
        // Turns 8 dp of horizontal and 6 dp of vertical padding into pixels. At density 2.0 this
        // gives 16 and 12 px, and toInt cuts off any fraction.
        val paddingH = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, dm).toInt()
        val paddingV = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, dm).toInt()

        val tv = TextView(parent.context).apply {
            setTextColor(Color.WHITE)
            setTextSize(16f)
            setPadding(paddingH, paddingV, paddingH, paddingV)
            alpha = 1f
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return RowHeaderPresenter.ViewHolder(tv)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        // If the item is not a Row or the view is not a TextView, the method returns without
        // changing the view.
        val row = item as? Row ?: return
        val tv = viewHolder.view as? TextView ?: return
        tv.text = row.headerItem?.name ?: StringDecoder.decode(-149343297528880)
        tv.alpha = 1f
        tv.visibility = View.VISIBLE
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        (viewHolder.view as? TextView)?.text = StringDecoder.decode(-149394837136432)
    }
}
