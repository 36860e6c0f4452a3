/*
 * Declares salted encode and decode, last-call error reporting and key setup, without IDBCodec's
 * raw encrypt and decrypt.
 */
package com.dalteren.db.codec;

public interface IDBCborFernetCodec {

    public<T> byte[] encode(T obj, byte[] salt);
    public<T> T decode(byte[] data, Class<T> class_type, byte[] salt);

    public boolean isError();
    public String getErrorMsg();

    public void setKey(String fernet_key, byte[] fernet_iv);

}
