// Stand-in (unserved library): a source of a lazily made navigation graph.
package graph;

public interface NavGraphSource {
    Object createGraph();
}
