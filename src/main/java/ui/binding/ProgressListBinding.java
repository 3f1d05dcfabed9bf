/*
 * Holds a progress indicator and a list in final fields, each filled once by the constructor from
 * its arguments.
 */
package ui.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * A view binding holding a progress indicator and a list.
 */
public final class ProgressListBinding {
    public final RecyclerView recyclerView;

    public final LinearProgressIndicator progressBar;

    /**
     * Arguments come in the order root, progress bar, list; the last two have different types, so
     * passing them swapped would not compile.
     */
    public ProgressListBinding(LinearLayout root,
                               LinearProgressIndicator progressBar,
                               RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }
}
