package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Picasso transformation that rounds the corners of the loaded bitmap. With topOnly the bottom
 * corners stay square, for posters that sit on top of the card's info strip.
 */
class RoundedCornersTransformation(
    private val radius: Float,
    private val topOnly: Boolean = false
) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val canvas = Canvas(output)
        val width = source.width.toFloat()
        val height = source.height.toFloat()
        canvas.drawRoundRect(RectF(0f, 0f, width, height), radius, radius, paint)
        if (topOnly) {
            // Paints the lower half square again over the rounded bottom corners.
            canvas.drawRect(RectF(0f, height / 2f, width, height), paint)
        }
        // Picasso requires the source to be recycled when a new bitmap is returned.
        if (output != source) source.recycle()
        return output
    }

    override fun key(): String = "rounded_corners(radius=$radius, topOnly=$topOnly)"
}
