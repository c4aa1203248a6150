package sticker

import android.graphics.Canvas
import android.graphics.Matrix

/**
 * Something drawn on a StickerView, placed by its matrix.
 */
abstract class Sticker {

    /** Maps the sticker's own bounds (0, 0, width, height) onto the view. */
    val matrix = Matrix()

    abstract val width: Int

    abstract val height: Int

    abstract fun draw(canvas: Canvas)

    /** Whether the view point (x, y) falls inside the sticker's bounds. */
    fun contains(x: Float, y: Float): Boolean {
        val inverse = Matrix()
        if (!matrix.invert(inverse)) return false
        val point = floatArrayOf(x, y)
        inverse.mapPoints(point)
        return point[0] in 0f..width.toFloat() && point[1] in 0f..height.toFloat()
    }
}
