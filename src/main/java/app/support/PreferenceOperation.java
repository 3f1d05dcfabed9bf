/*
 * A two-argument function reference bound to a PreferenceStore that performs one typed get or put,
 * chosen by opType 0 to 9. The constructor passes the matching method name and JVM signature to
 * FunctionReferenceImpl, and invoke switches on the same code: even codes look an entry up and
 * fall back to the caller's default, odd codes build a tagged PreferenceEntry, put it into
 * store.entries and call save. Bytes are big-endian: one for booleans, eight for ints and longs,
 * UTF-8 for strings, and length-prefixed UTF-8 items for string sets.
 */
package app.support;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import prefs.PreferenceEntry;
import prefs.PreferenceStore;

public final class PreferenceOperation extends FunctionReferenceImpl implements Function2 {
    /**
     * Drives both the name and signature reported to the reference and the branch taken in invoke.
     */
    public final int opType;

    public PreferenceOperation(Object o, int opType) {
        // Arity 2 with the store as bound receiver; Kotlin compares such references by owner,
        // name, signature and receiver, so these strings must match the operation invoke actually
        // performs.
        super(2, o, PreferenceStore.class, dispatchOp(opType), dispatchOpSignature(opType), 0);
        this.opType = opType;
    }

    /**
     * Maps an op code to a PreferenceStore method name; any code not listed, including 0, yields
     * getBoolean.
     */
    static String dispatchOp(int op) {
        switch (op) {
            case 1: return "putBoolean";
            case 2: return "getInt";
            case 3: return "putInt";
            case 4: return "getLong";
            case 5: return "putLong";
            case 6: return "getString";
            case 7: return "putString";
            case 8: return "getStringSet";
            case 9: return "putStringSet";
            default: return "getBoolean";
        }
    }

    static String dispatchOpSignature(int op) {
        switch (op) {
            case 1: return "putBoolean(Ljava/lang/String;Z)V";
            case 2: return "getInt(Ljava/lang/String;I)I";
            case 3: return "putInt(Ljava/lang/String;I)V";
            case 4: return "getLong(Ljava/lang/String;J)J";
            case 5: return "putLong(Ljava/lang/String;J)V";
            case 6: return "getString(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;";
            case 7: return "putString(Ljava/lang/String;Ljava/lang/String;)V";
            case 8: return "getStringSet(Ljava/lang/String;Ljava/util/Set;)Ljava/util/Set;";
            case 9: return "putStringSet(Ljava/lang/String;Ljava/util/Set;)V";
            default: return "getBoolean(Ljava/lang/String;Z)Z";
        }
    }

    // Entry types: 1 = boolean, 3 = int/long (stored as 8-byte long), 4 = string, 5 = string set.
    @Override
    public final Object invoke(Object keyObject, Object valueObject) {
        // Any throwable, such as a ClassCastException from an argument of the wrong type or an
        // error from save, is rethrown unchanged through sneakyThrow.
        try {
            Unit unit = Unit.INSTANCE;
            int op_type = this.opType;
            // These hold the decoded value; object stays null when the key is missing or
            // unsuitable, which makes the return pick the caller's default.
            Long longResult = null;
            Integer intResult = null;
            Boolean booleanResult = null;
            Object object = null;
            Object receiver = this.receiver;
            switch (op_type) {
                case 0: {
                    String key = (String) keyObject;
                    boolean defaultValue = (Boolean) valueObject;
                    PreferenceStore store = (PreferenceStore) receiver;
                    Intrinsics.checkNotNullParameter(key, "key");
                    PreferenceEntry entry = store.entries.find(key);
                    // Only type-1 entries count, so a key stored as another type returns the
                    // default; any nonzero first byte reads as true.
                    if (entry != null && entry.type == 1) {
                        booleanResult = ByteBuffer.wrap(entry.data).get() != 0;
                        object = booleanResult;
                    }
                    return object != null ? booleanResult.booleanValue() : defaultValue;
                }
                case 1: {
                    String key = (String) keyObject;
                    // true becomes byte 1 and false byte 0, so the stored data is always exactly
                    // one byte.
                    int value = ((Boolean) valueObject).booleanValue() ? 1 : 0;
                    PreferenceStore store = (PreferenceStore) receiver;
                    Intrinsics.checkNotNullParameter(key, "key");
                    PreferenceEntry entry = new PreferenceEntry(key);
                    entry.type = 1;
                    byte[] bytes = ByteBuffer.allocate(1).put((byte) value).array();
                    Intrinsics.checkNotNullExpressionValue(bytes, "array(...)");
                    entry.data = bytes;
                    // Every write path calls save right after updating entries, so each put saves
                    // on its own.
                    store.entries.put(entry);
                    store.save();
                    return unit;
                }
                case 2: {
                    String key = (String) keyObject;
                    int defaultValue = ((Number) valueObject).intValue();
                    PreferenceStore store = (PreferenceStore) receiver;
                    Intrinsics.checkNotNullParameter(key, "key");
                    PreferenceEntry entry = store.entries.find(key);
                    // No type check here: the first 8 bytes of any entry are read as a long and
                    // cast to int, so a stored 4294967297 (0x100000001) reads back as 1.
                    if (entry != null) {
                        intResult = (int) ByteBuffer.wrap(entry.data).getLong();
                        object = intResult;
                    }
                    return object != null ? intResult.intValue() : defaultValue;
                }
                case 3: {
                    String key = (String) keyObject;
                    int value = ((Number) valueObject).intValue();
                    PreferenceStore store = (PreferenceStore) receiver;
                    Intrinsics.checkNotNullParameter(key, "key");
                    PreferenceEntry entry = new PreferenceEntry(key);
                    entry.type = 3;
                    // Ints are widened to long and share type 3 with longs, so getInt and getLong
                    // read each other's entries; -1 is stored as eight 0xFF bytes.
                    byte[] bytes = ByteBuffer.allocate(8).putLong(value).array();
                    Intrinsics.checkNotNullExpressionValue(bytes, "array(...)");
                    entry.data = bytes;
                    store.entries.put(entry);
                    store.save();
                    return unit;
                }
                case 4: {
                    String key = (String) keyObject;
                    long defaultValue = ((Number) valueObject).longValue();
                    PreferenceStore store = (PreferenceStore) receiver;
                    Intrinsics.checkNotNullParameter(key, "key");
                    PreferenceEntry entry = store.entries.find(key);
                    if (entry != null) {
                        // Like getInt this reads any entry under the key as its first 8 big-endian
                        // bytes, without checking the type.
                        longResult = ByteBuffer.wrap(entry.data).getLong();
                        object = longResult;
                    }
                    return object != null ? longResult.longValue() : defaultValue;
                }
                case 5: {
                    String key = (String) keyObject;
                    long value = ((Number) valueObject).longValue();
                    PreferenceStore store = (PreferenceStore) receiver;
                    Intrinsics.checkNotNullParameter(key, "key");
                    PreferenceEntry entry = new PreferenceEntry(key);
                    entry.type = 3;
                    byte[] bytes = ByteBuffer.allocate(8).putLong(value).array();
                    Intrinsics.checkNotNullExpressionValue(bytes, "array(...)");
                    entry.data = bytes;
                    store.entries.put(entry);
                    store.save();
                    return unit;
                }
                case 6: {
                    String key = (String) keyObject;
                    Object defaultValue = (String) valueObject;
                    PreferenceStore store = (PreferenceStore) receiver;
                    Intrinsics.checkNotNullParameter(key, "key");
                    PreferenceEntry entry = store.entries.find(key);
                    // This decodes with Charsets.UTF_8, which must stay the charset
                    // putString encodes with.
                    if (entry != null && entry.type == 4) {
                        object = new String(entry.data, Charsets.UTF_8);
                    }
                    // The default, which may itself be null, is returned when the key is missing
                    // or is not a type-4 entry.
                    return object != null ? object : defaultValue;
                }
                case 7: {
                    String key = (String) keyObject;
                    String value = (String) valueObject;
                    PreferenceStore store = (PreferenceStore) receiver;
                    Intrinsics.checkNotNullParameter(key, "key");
                    // A null value deletes the key through store.remove instead of storing an
                    // entry; save is not called on this path here.
                    if (value == null) {
                        store.remove(key);
                    } else {
                        PreferenceEntry entry = new PreferenceEntry(key);
                        entry.type = 4;
                        // An empty string gives zero-length data, still stored as a type-4 entry
                        // and so distinct from a removed key.
                        byte[] bytes = value.getBytes(Charsets.UTF_8);
                        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                        entry.data = bytes;
                        store.entries.put(entry);
                        store.save();
                    }
                    return unit;
                }
                case 8: {
                    String key = (String) keyObject;
                    Object defaultValue = (Set) valueObject;
                    PreferenceStore store = (PreferenceStore) receiver;
                    Intrinsics.checkNotNullParameter(key, "key");
                    PreferenceEntry entry = store.entries.find(key);
                    // Any entry under the key is decoded without a type check; a null decode
                    // result also falls back to the default.
                    if (entry != null) {
                        object = entry.decodeStringSet();
                    }
                    return object != null ? object : defaultValue;
                }
                default: {
                    String key = (String) keyObject;
                    Set set = (Set) valueObject;
                    PreferenceStore store = (PreferenceStore) receiver;
                    Intrinsics.checkNotNullParameter(key, "key");
                    // A null set removes the key, matching how putString treats null.
                    if (set == null) {
                        store.remove(key);
                    } else {
                        PreferenceEntry entry = new PreferenceEntry(key);
                        entry.type = 5;
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // One 4-byte buffer serves every prefix; rewinding it before each putInt
                        // keeps the write at position 0, so array() holds only the new length.
                        ByteBuffer buffer = ByteBuffer.allocate(4);
                        // Each item is written as a 4-byte length prefix followed by its bytes.
                        for (String item : (Set<String>) set) {
                            ((Buffer) buffer).rewind();
                            byte[] bytes = item.getBytes(Charsets.UTF_8);
                            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                            // The prefix holds the encoded byte count (not the char count), so
                            // "é" gives 00 00 00 02 c3 a9.
                            stream.write(buffer.putInt(bytes.length).array());
                            stream.write(bytes);
                        }
                        // An empty set gives zero-length data; {"a","bc"} yields 00 00 00 01 61 00
                        // 00 00 02 62 63, with items in the set's iteration order.
                        byte[] bytes = stream.toByteArray();
                        Intrinsics.checkNotNullExpressionValue(bytes, "toByteArray(...)");
                        entry.data = bytes;
                        store.entries.put(entry);
                        store.save();
                    }
                    return unit;
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
