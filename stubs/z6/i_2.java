// Stand-in: AgentWeb's entry AgentWeb.with(activity) (AgentWeb is not served): starts a builder configuration.
package z6;

import android.app.Activity;

public final class i_2 {
    private i_2() {
    }

    public static e_2 b(Activity activity) {
        return new e_2(activity);
    }
}
