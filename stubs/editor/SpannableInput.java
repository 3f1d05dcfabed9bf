// Stand-in (JSON styler library, unserved): the text to style, its language and colour scheme.
package editor;

public final class SpannableInput {
    public final Object language;
    public final CharSequence text;
    public final ColorScheme colorScheme;

    public SpannableInput(Object language, CharSequence text, ColorScheme colorScheme) {
        this.language = language;
        this.text = text;
        this.colorScheme = colorScheme;
    }
}
