/*
 * Returns one shared IFileServer, picked by the storage module's Component ignoring case: swfs or
 * s3 go to their own factory.
 */
package com.dalteren.fs;

import com.dalteren.config.T_StorageModule;

public class FileServerFactory {

    private static IFileServer _fs = null;

    public static synchronized IFileServer getFileServer(T_StorageModule sm) {

        if (_fs != null) {
            return _fs;
        }

        if (sm.Component.toLowerCase().equals("swfs")) {
            _fs = SeaWeedCliFactory.getFileServer(sm);

        } else if (sm.Component.toLowerCase().equals("s3")) {
            _fs = S3CliFactory.getFileServer(sm);
        }

        // Any other Component leaves _fs null, so null is returned and the next call tries again.
        return _fs;
    }
}
