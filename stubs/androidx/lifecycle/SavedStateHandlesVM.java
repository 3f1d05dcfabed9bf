// Stand-in for lifecycle-viewmodel-savedstate 2.5's internal SavedStateHandlesVM (not in the served 2.3.1).
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public class SavedStateHandlesVM extends ViewModel {
    public final Map<String, SavedStateHandle> handles = new LinkedHashMap<>();
}
