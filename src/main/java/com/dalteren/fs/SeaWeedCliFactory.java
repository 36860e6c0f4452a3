/*
 * Parses the SWFS node URL into host and port, builds one SeaWeedFSCli, and caches it for later
 * calls.
 */
package com.dalteren.fs;

import com.dalteren.config.T_StorageModule;

import java.net.URL;

public class SeaWeedCliFactory {

    private static IFileServer _fs = null;
    
    public static synchronized IFileServer getFileServer(T_StorageModule sm) {

        if (_fs != null) {
            return _fs;
        }

        try {
	        URL url = new URL(sm.SWFS.Nodes);
	        int port = url.getPort();
	        // getPort gives -1 when the URL has no explicit port, so 9333 is used.
	        if (port == -1) {
	            port = 9333;
	        }

        String host = url.getHost();

        _fs = new SeaWeedFSCli(host, port);

        } catch (Exception e) {
            // On a parse failure the error goes to stderr and null is returned, with _fs left null
            // so the next call parses again.
            System.err.println("[ERROR] '" + e.getMessage() + "' while parsing URL '" + sm.SWFS.Nodes + "'.");
            _fs = null;
            return _fs;
        }

        return _fs;
    }
}
