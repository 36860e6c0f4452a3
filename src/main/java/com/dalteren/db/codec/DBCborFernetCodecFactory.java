/*
 * Creates one shared CborFernetDBCodec at class load with no key or IV; setKey configures that
 * instance and must run before the codec from getDefault encodes or decodes.
 */
package com.dalteren.db.codec;

public class DBCborFernetCodecFactory {

    private static IDBCodec _default_codec = null;
    private static String fernet_key = null;
    private static byte[] fernet_iv = null;

    static {
        _default_codec = new CborFernetDBCodec(fernet_key, fernet_iv);
    }

    public static IDBCodec getDefault() {
        return _default_codec;
    }

    public static void setKey(String fernet_key, byte[] fernet_iv) {
        _default_codec.setKey(fernet_key, fernet_iv);
    }
}
