// Stand-in (JSON styler library, unserved): a colour span over [start, end) of the styled text.
package span;

public final class HighlightSpan {
    public final ColorSpan span;
    public final int start;
    public final int end;

    public HighlightSpan(ColorSpan span, int start, int end) {
        this.span = span;
        this.start = start;
        this.end = end;
    }
}
