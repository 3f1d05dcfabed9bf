// Stand-in (unserved library): an entry of a descriptor's lazy cache slot.
package app.selection;

public class SymbolEntry {
}
