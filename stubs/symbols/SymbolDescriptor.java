// Stand-in (unserved library, minifier name): a descriptor whose lazy cache keeps one slot each.
package symbols;

public class SymbolDescriptor {
}
