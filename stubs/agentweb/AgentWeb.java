// Stand-in: AgentWeb's entry AgentWeb.with(activity) (AgentWeb is not served): starts a builder configuration.
package agentweb;

import android.app.Activity;

public final class AgentWeb {
    private AgentWeb() {
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }
}
