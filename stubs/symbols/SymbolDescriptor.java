// Stand-in (unserved library): a descriptor whose lazy cache keeps one slot each.
package symbols;

public class SymbolDescriptor {
}
