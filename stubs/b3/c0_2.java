// Stand-in: ExoPlayer's ExoMediaDrm (not served): the members PlatformCompat implements.
package b3;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface c0_2 {
    byte[] s() throws android.media.MediaDrmException;

    a0_2 g(byte[] keyRequestData, List<?> mimeType, int methodToUse, HashMap<String, String> optionalParameters);

    void h(byte[] sessionId, y2.c0_2 playerId);

    void i(byte[] sessionId, byte[] keySetId);

    Map<String, String> j(byte[] sessionId);

    void f(byte[] sessionId);

    void p(g_2 listener);

    byte[] u(byte[] scope, byte[] response);

    a3.a_2 n(byte[] sessionId);

    void l(byte[] sessionId);

    b0_2 e();

    boolean r(String mimeType, byte[] sessionId);

    void a();

    int k();
}
