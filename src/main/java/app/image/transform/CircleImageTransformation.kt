/*
 * Crops a Picasso source bitmap to its centred square and draws it as an anti-aliased circle on
 * top of a white disc. The image circle is 2 pixels smaller in radius, so a white ring shows
 * around it. transform returns a new ARGB_8888 bitmap and recycles the source. key returns a fixed
 * string, so Picasso caches every result of this transformation under the same name.
 */
package app.image.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

class CircleImageTransformation : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val size = Math.min(source.getWidth(), source.getHeight())

        // Worked example: a 300x200 source gives size 200, left 50 and top 0, so the shader shifts
        // 50 pixels left to centre the crop.
        val left = (source.getWidth() - size) / 2
        val top = (source.getHeight() - size) / 2

        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val paint = Paint()
        val shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        if (left != 0 || top != 0) {
            val matrix = Matrix()
            matrix.setTranslate((-left).toFloat(), (-top).toFloat())
            shader.setLocalMatrix(matrix)
        }
        paint.setShader(shader)
        paint.setAntiAlias(true)

        val circlePaint = Paint()
        circlePaint.setStyle(Paint.Style.FILL)
        circlePaint.setAntiAlias(true)
        circlePaint.setColor(Color.WHITE)

        val r = size / 2f
        canvas.drawCircle(r, r, r, circlePaint)
        // The smaller radius r - 2 leaves a 2-pixel ring of the white circle drawn just before.
        canvas.drawCircle(r, r, r - 2, paint)

        // Picasso requires the source to be recycled when a different bitmap is returned, and
        // output is always a new bitmap.
        source.recycle()
        return output
    }

    override fun key(): String {
        return "CircleImageTransformation"
    }
}
