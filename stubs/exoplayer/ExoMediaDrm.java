// Stand-in: ExoPlayer's ExoMediaDrm (not served): the members PlatformCompat implements, and its request and listener types.
package exoplayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface ExoMediaDrm {
    /** A key request, a type only. */
    final class KeyRequest {
    }

    /** A provision request, a type only. */
    final class ProvisionRequest {
    }

    /** Told of DRM events, a type only. */
    interface OnEventListener {
    }

    byte[] openSession() throws android.media.MediaDrmException;

    KeyRequest getKeyRequest(byte[] scope, List<?> schemeDatas, int keyType, HashMap<String, String> optionalParameters);

    void setPlayerIdForSession(byte[] sessionId, PlayerId playerId);

    void restoreKeys(byte[] sessionId, byte[] keySetId);

    Map<String, String> queryKeyStatus(byte[] sessionId);

    void provideProvisionResponse(byte[] response);

    void setOnEventListener(OnEventListener listener);

    byte[] provideKeyResponse(byte[] scope, byte[] response);

    CryptoConfig createCryptoConfig(byte[] sessionId);

    void closeSession(byte[] sessionId);

    ProvisionRequest getProvisionRequest();

    boolean requiresSecureDecoder(byte[] sessionId, String mimeType);

    void acquire();

    int getCryptoType();
}
