/*
 * Contract for turning objects into stored bytes and back with a per-call salt, plus raw encrypt
 * and decrypt, last-call error state and key setup.
 */
package com.dalteren.db.codec;

public interface IDBCodec {

    public<T> byte[] encode(T obj, byte[] salt);

    public<T> T decode(byte[] data, Class<T> class_type, byte[] salt);

    public<T> byte[] encrypt(byte[] data, byte[] salt);

    public<T> byte[] decrypt(byte[] data, byte[] salt);

    public boolean isError();
    public String getErrorMsg();

    public void setKey(String fernet_key, byte[] fernet_iv);

}
