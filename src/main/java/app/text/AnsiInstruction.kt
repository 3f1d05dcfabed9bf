/*
 * Turns one SGR escape into Android text spans. The parameters are split on semicolons, and each
 * known one maps to a span. Unknown or non-numeric parameters, including the reset 0, yield no
 * span.
 */
package app.text

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

/**
 * One SGR escape: code holds its parameters ("31", "1;32"; an empty one is the reset "0") and
 * spans the styles they set: bold, italic, underline, foreground and background of the 16 colours.
 */
class AnsiInstruction(context: Context, escape: String) {
    val code: String = escape.removePrefix("\u001B[").removeSuffix("m").ifEmpty { "0" }

    /**
     * For example, "1;94" gives a bold StyleSpan plus a foreground span from palette index 94 - 90
     * + 8 = 12.
     */
    val spans: List<Any> = code.split(';').mapNotNull { param ->
        when (val n = param.toIntOrNull() ?: -1) {
            1 -> StyleSpan(Typeface.BOLD)
            3 -> StyleSpan(Typeface.ITALIC)
            4 -> UnderlineSpan()
            in 30..37 -> ForegroundColorSpan(palette[n - 30])
            in 90..97 -> ForegroundColorSpan(palette[n - 90 + 8])
            in 40..47 -> BackgroundColorSpan(palette[n - 40])
            in 100..107 -> BackgroundColorSpan(palette[n - 100 + 8])
            else -> null
        }
    }

    private companion object {
        /**
         * Indices 0 to 7 are the normal colours and 8 to 15 the bright ones, which the 90s and
         * 100s codes reach by adding 8.
         */
        val palette = intArrayOf(
            Color.BLACK, 0xFFCD3131.toInt(), 0xFF0DBC79.toInt(), 0xFFE5E510.toInt(),
            0xFF2472C8.toInt(), 0xFFBC3FBC.toInt(), 0xFF11A8CD.toInt(), 0xFFE5E5E5.toInt(),
            0xFF666666.toInt(), 0xFFF14C4C.toInt(), 0xFF23D18B.toInt(), 0xFFF5F543.toInt(),
            0xFF3B8EEA.toInt(), 0xFFD670D6.toInt(), 0xFF29B8DB.toInt(), Color.WHITE,
        )
    }
}
