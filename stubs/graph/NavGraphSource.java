// Stand-in (unserved library, minifier name): a source of a lazily made navigation graph.
package graph;

public interface NavGraphSource {
    Object createGraph();
}
