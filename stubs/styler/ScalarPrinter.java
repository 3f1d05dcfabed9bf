// Stand-in (JSON styler library, unserved): the styler's shared instance slot.
package styler;

public class ScalarPrinter {
    public static ScalarPrinter secondaryInstance;
}
