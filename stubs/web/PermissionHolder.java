// Stand-in: AgentWeb's holder of the context a web permission request came from (not served).
package web;

import android.content.Context;

public class PermissionHolder {
    public final Context context;

    public PermissionHolder(Context context) {
        this.context = context;
    }
}
