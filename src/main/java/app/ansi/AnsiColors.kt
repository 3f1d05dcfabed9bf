package app.ansi

/** SGR escape sequences ("ESC[31m", "ESC[1;32m", "ESC[0m") as they come in the core's log lines. */
object AnsiColors {
    @JvmField
    val ansiRegex = Regex("\u001B\\[[;\\d]*m")
}
