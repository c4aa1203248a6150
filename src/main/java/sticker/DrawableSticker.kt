package sticker

import android.graphics.Canvas
import android.graphics.drawable.Drawable

/**
 * A sticker showing a drawable at its intrinsic size; set drawable to null to release it.
 */
class DrawableSticker(var drawable: Drawable?) : Sticker() {

    override val width: Int
        get() = drawable?.intrinsicWidth ?: 0

    override val height: Int
        get() = drawable?.intrinsicHeight ?: 0

    override fun draw(canvas: Canvas) {
        val drawable = drawable ?: return
        canvas.save()
        canvas.concat(matrix)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        canvas.restore()
    }
}
