// Stand-in (unserved library, minifier name): an entry of a descriptor's lazy cache slot.
package app.selection;

public class SymbolEntry {
}
