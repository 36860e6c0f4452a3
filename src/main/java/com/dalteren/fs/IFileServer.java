package com.dalteren.fs;

import com.dalteren.cerrors.CError;

import java.io.InputStream;

/**
 * Common contract for the storage backends; after each call, isError and getError describe the
 * outcome of that call.
 */
public interface IFileServer {

    // Store : save new or overwrite existing data.
    // 
    // returns: id of the data on success. null otherwise
    String Store(String filename, InputStream in);

    // Read : read the data stored at id. 
    //
    // returns byte[] on success, null otherwise
    byte[] Read(String id);

    // Update : update the data stored at id. 
    //
    // returns true on success, false otherwise
    Boolean Update(String id, InputStream in);

    // Delete : Delete the data stored at id. 
    //
    // returns true on success, false otherwise
    Boolean Delete(String id);

    // Exists : Check if the data stored at id exists.
    //
    // returns true if it exists, false otherwise
    Boolean Exists(String id);

    /**
     * Reflects only the most recent operation, because each operation resets the error state
     * before it tries.
     */
    Boolean isError();
    CError getError();
}
