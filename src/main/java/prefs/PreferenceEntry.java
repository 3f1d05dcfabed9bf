package prefs;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * One KeyValueEntity row: type 1 boolean, 3 int/long, 4 string, 5 string set (see
 * PreferenceOperation).
 */
public final class PreferenceEntry {
    public final String key;
    public int type;
    public byte[] data = new byte[0];

    public PreferenceEntry(String key) {
        this.key = key;
    }

    /** Items stored as [4-byte byte length][UTF-8 bytes]; null unless this is a string set. */
    public Set<String> decodeStringSet() {
        if (type != 5) {
            return null;
        }
        Set<String> result = new LinkedHashSet<>();
        ByteBuffer buffer = ByteBuffer.wrap(data);
        while (buffer.hasRemaining()) {
            byte[] item = new byte[buffer.getInt()];
            buffer.get(item);
            result.add(new String(item, StandardCharsets.UTF_8));
        }
        return result;
    }
}
