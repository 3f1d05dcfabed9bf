// Stand-in: AgentWeb's ActionActivity.PermissionListener (not served).
package web;

import android.os.Bundle;

public interface PermissionListener {
    void onPermissionResult(String[] permissions, Bundle bundle);
}
