package com.ralvera.fmyj.view.sticker

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import sticker.Sticker

/**
 * Draws stickers and lets the user pick one by touch and drag it.
 */
class StickerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    val stickers = mutableListOf<Sticker>()

    /** The sticker last added or touched; drags move it. */
    var handlingSticker: Sticker? = null

    /** Stickers are drawn only while this is true. */
    var isDrawing = false

    /** Touches select and drag stickers only while this is true. */
    var isEditable = false

    /** Called when a touch selects a sticker. */
    var onStickerSelected: ((Sticker) -> Unit)? = null

    private var lastX = 0f
    private var lastY = 0f

    /** Adds sticker as the handling one; position 1 centres it, any other leaves it top-left. */
    fun addStickerImmediately(sticker: Sticker, position: Int) {
        if (position == 1) {
            val dx = (width - sticker.width) / 2f
            val dy = (height - sticker.height) / 2f
            sticker.matrix.postTranslate(dx, dy)
        }
        stickers.add(sticker)
        handlingSticker = sticker
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isDrawing) return
        stickers.forEach { it.draw(canvas) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEditable) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The topmost sticker under the finger wins
                val touched = stickers.lastOrNull { it.contains(event.x, event.y) } ?: return false
                handlingSticker = touched
                onStickerSelected?.invoke(touched)
                lastX = event.x
                lastY = event.y
                invalidate()
            }
            // A gesture reaches here only when its down touched a sticker, which is the handling one
            MotionEvent.ACTION_MOVE -> {
                handlingSticker?.matrix?.postTranslate(event.x - lastX, event.y - lastY)
                lastX = event.x
                lastY = event.y
                invalidate()
            }
        }
        return true
    }
}
