package unnamed

import android.content.Context
import android.widget.Toast

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object SubscriptionExpiryNotifier {
    /**
     * 86,400,000 ms; the warning window is 5 days, 432,000,000 ms.
     */
    private const val MILLIS_PER_DAY = 24 * 60 * 60 * 1000L
    // Días de antelación con los que se avisa del vencimiento.
    private const val WARNING_DAYS = 5

    // Activa el próximo aviso; se desactiva al mostrarlo.
    @Volatile private var notified = false

    // Activa el aviso y lo muestra si corresponde.
    fun forceExpiryToast(context: Context, fechaVencimientoMs: Long) {
        notified = true
        showExpiryToast(context, fechaVencimientoMs)
    }

    fun showExpiryToast(context: Context, fechaVencimientoMs: Long) {
        if (!notified) return
        // Sin fecha válida no hay aviso.
        if (fechaVencimientoMs <= 0L) return
        // Negative once the date has passed, which selects the first message below.
        val msRestantes = fechaVencimientoMs - System.currentTimeMillis()
        // Si faltan más de WARNING_DAYS días, todavía no se avisa.
        if (msRestantes > WARNING_DAYS * MILLIS_PER_DAY) return
        // Se desactiva para no repetir el aviso.
        notified = false

        val fecha = SimpleDateFormat(decodeString(-292327053780016L), Locale.getDefault())
            .format(Date(fechaVencimientoMs))

        val mensaje = when {
            // Integer division truncates: 1.9 days left counts as 1, and less than 24 hours as 0.
            msRestantes <= 0L -> decodeString(-292374298420272L) + fecha
            (msRestantes / MILLIS_PER_DAY).toInt() == 0 ->
                decodeString(-292421543060528L) + fecha + decodeString(-292473082668080L)
            (msRestantes / MILLIS_PER_DAY).toInt() == 1 ->
                decodeString(-292528917242928L) + fecha + decodeString(-292593341752368L)
            else -> {
                val dias = (msRestantes / MILLIS_PER_DAY).toInt()
                decodeString(-292649176327216L) + dias + decodeString(-292692126000176L) +
                fecha + decodeString(-292726485738544L)
            }
        }

        // The application context keeps the toast from holding an activity.
        Toast.makeText(context.applicationContext, mensaje, Toast.LENGTH_LONG).show()
    }
}

// Hidden-string lookup under the name this file and RecommendationAdapter use.
internal fun decodeString(id: Long): String = StringDecoder.decode(id)
