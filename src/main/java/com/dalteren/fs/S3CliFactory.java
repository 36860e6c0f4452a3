/*
 * Builds one S3Cli from the module's S3 settings and caches it under the class lock, so later
 * calls return it and ignore their argument.
 */
package com.dalteren.fs;

import com.dalteren.config.T_StorageModule;

public class S3CliFactory {

    private static IFileServer _fs = null;

    public static synchronized IFileServer getFileServer(T_StorageModule sm) {

        if (_fs != null) {
            return _fs;
        }

        _fs = new S3Cli(sm.S3.API, 
                        sm.S3.Aws_Access_Key_Id(), 
                        sm.S3.Aws_Secret_Access_Key(), 
                        sm.S3.Version);

        return _fs;
    }
}
