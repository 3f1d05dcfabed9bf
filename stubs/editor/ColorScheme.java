// Stand-in (JSON styler library, unserved): the colours the styler paints with.
package editor;

public final class ColorScheme {
    public final int numberColor;
    public final int langConstColor;
    public final int operatorColor;
    public final int stringColor;
    public final int commentColor;

    public ColorScheme(int numberColor, int langConstColor, int operatorColor, int stringColor, int commentColor) {
        this.numberColor = numberColor;
        this.langConstColor = langConstColor;
        this.operatorColor = operatorColor;
        this.stringColor = stringColor;
        this.commentColor = commentColor;
    }
}
