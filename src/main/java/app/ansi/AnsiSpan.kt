package app.ansi

import app.text.AnsiInstruction

/** An instruction applied to the stripped text from start to end. */
data class AnsiSpan(val instruction: AnsiInstruction, val start: Int, val end: Int)
