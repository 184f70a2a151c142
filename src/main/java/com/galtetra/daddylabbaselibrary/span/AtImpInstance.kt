/*
 * Draws a user mention as an image span. init copies the text view's paint, width and layout
 * settings into an offscreen DynamicLayout. newSpannable renders the user's spanned name through
 * that layout into a bitmap and binds an ImageSpan of it to "@name". init must run after the view
 * is laid out; if it returns early, createDrawable returns an empty BitmapDrawable. setTextSize
 * also needs init, or the lateinit layout access throws.
 */
package com.galtetra.daddylabbaselibrary.span

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.DynamicLayout
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ImageSpan
import android.widget.TextView
import com.spannable.binding.span.bindSpan

class AtImpInstance : Method {

    private lateinit var layout: DynamicLayout
    private val highLight: Path = Path()
    private val highLightPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private lateinit var textPaint: TextPaint
    /**
     * This is the upper bound on a mention's rendered width, taken from the view's layout width in
     * init.
     */
    private var width = 0

    override fun init(editText: TextView) {
        editText.text = null
        // A view not yet laid out returns here, leaving layout and textPaint unset.
        val textLayout = editText.layout ?: return
        // The highlight drawn behind the text is transparent, so the bitmap shows only the text.
        highLightPaint.color = Color.TRANSPARENT
        highLightPaint.style = Paint.Style.FILL
        textPaint = textLayout.paint
        width = textLayout.width
        layout = DynamicLayout(
            SpannableStringBuilder(),
            textLayout.paint,
            textLayout.width,
            textLayout.alignment,
            textLayout.spacingMultiplier,
            textLayout.spacingAdd,
            true
        )
        editText.setOnKeyListener(null)
        editText.setEditableFactory(Editable.Factory.getInstance())
    }

    override fun setTextSize(size: Float) {
        layout.paint.textSize = size
    }

    override fun newSpannable(user: UserMentionSpan): Spannable {
        val drawable = createDrawable(user.getSpannedName())
        val imageSpan = ImageSpan(drawable, user.getName())
        return bindSpan("@${user.getName()}", user, imageSpan)
    }

    // Renders the text with the edit text's layout settings into a bitmap drawable.
    private fun createDrawable(content: CharSequence): Drawable {
        if (!this::layout.isInitialized) {
            return BitmapDrawable()
        }
        layout.text.apply {
            this as SpannableStringBuilder
            clear()
            append(content)
            // The layout is rebuilt only when the measured width differs from the current one. A
            // 50 px name in a 300 px view gets a 50 px layout. A 400 px name is capped at 300 and
            // wraps onto more lines.
            val textWidth = textPaint.measureText(this, 0, length).toInt()
            if (textWidth != layout.width) {
                // The rebuilt layout wraps the same builder, so later calls clear and refill this
                // text.
                layout = DynamicLayout(
                    this,
                    layout.paint,
                    minOf(textWidth, width),
                    layout.alignment,
                    layout.spacingMultiplier,
                    layout.spacingAdd,
                    true
                )
            }
        }
        // The bitmap takes the layout's size, so wrapped names give a taller bitmap.
        val bitmap = Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.ARGB_8888)
        val rect = Rect(0, 0, bitmap.width, bitmap.height)

        highLight.reset()
        highLight.addRect(RectF(rect), Path.Direction.CCW)
        layout.draw(Canvas(bitmap), highLight, highLightPaint, 0)
        return BitmapDrawable(bitmap).apply {
            // Setting bounds lets the ImageSpan size the span to the whole bitmap.
            bounds = rect
        }
    }

}
