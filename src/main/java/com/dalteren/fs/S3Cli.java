package com.dalteren.fs;

import com.dalteren.cerrors.CError;
import com.dalteren.utils.Uuid;

import io.minio.MinioClient;
import io.minio.errors.ErrorResponseException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Each instance starts its own health-check thread in the constructor, and nodes stay unusable
 * until that thread marks them OK.
 */
public class S3Cli extends Thread implements IFileServer {
    private static Logger _logger = LogManager.getLogger(S3Cli.class);

    /**
     * In milliseconds: 10 * 1000 = 10000 ms between health passes.
     */
    private static final int NODE_HEALTH_CHECK_PERIOD = 10 * 1000; // set to 10sec

    /**
     * The loops use <=, so each operation makes up to 4 attempts in total.
     */
    private static final int NB_OF_RETRY_ON_ERROR = 3;

    enum NodeStatus {
        NS_UNKNOWN(0),
        NS_OK(1),
        NS_DOWN(2);

        private int value;
        
        private NodeStatus(int v) {
            this.value = v;
        }
        
        public int getValue() {
            return value;
        }
        
        /**
         * Returns null for any value that no constant carries.
         */
        public static NodeStatus fromValue(int value) {
            for(NodeStatus type: NodeStatus.values()) {
                if(type.getValue() == value) {
                    return type;
                }
            }
            return null;
        }
    }

    private static Uuid uuid = new Uuid();

    private Random _rand;

    // S3 nodes/buckets infos
    private String[] _nodes_url;
    private MinioClient[] _nodes;
    private String[] _buckets;
    private NodeStatus[] _status; // OK, DOWN, etc.

    // error data
    private CError _error;
    private String _error_msg = null;
    private Boolean _is_error = false;

    public S3Cli(String server_addresses, String access_key, String secret_key, String version) {

        _nodes_url = server_addresses.split(",");
        _nodes = new MinioClient[_nodes_url.length];
        _buckets = new String[_nodes_url.length];
        _status = new NodeStatus[_nodes_url.length];

        for (int i = 0; i < _nodes_url.length; i++) {
            // The status starts at UNKNOWN, so no node is selectable until the first health pass,
            // about 10 s after construction.
            _status[i] = NodeStatus.NS_UNKNOWN; // initialized at UNKNOWN, run() will check and set it to OK or DOWN
            try {
                String base_url = "";

                URL url = new URL(_nodes_url[i]);
                // This compares by reference, so the empty-string test only matches the same
                // interned instance.
                if (url.getProtocol() != null && url.getProtocol() != "") {
                    base_url += url.getProtocol() + "://";
                }

                base_url += url.getAuthority();

                _nodes[i] = new MinioClient(base_url, access_key, secret_key);

                String bucket = url.getPath();
                if (bucket.startsWith("/")) {
                    bucket = bucket.substring(1);
                }
                _buckets[i] = bucket;

            } catch (Exception e) {
                _nodes[i] = null;
                _buckets[i] = null;
            }
        }

        resetError();

        _rand = new Random(System.currentTimeMillis());

        setDaemon(true); // the health checks do not keep the JVM alive
        // The thread is started last, after all arrays are filled, because run() reads them.
        start(); // start thread to periodically check the
        // S3 nodes health status
    }

    // Store : save new or overwrite existing data.
    // returns id on success. null otherwise
    @Override
    public String Store(String fileName, InputStream is)
    {
        // The first character becomes the volume part and the rest the file part. The returned
        // path starts with "/" and ends with the caller's file name.
        String id = uuid.next() + uuid.next();
        String vol_id = id.substring(0, 1);
        String file_id = id.substring(1);

        String path = "/" + vol_id + "/" + file_id + "/" + fileName;

        // Mime guessing may read the stream and reset it, so it must run before the upload.
        String mime_type = guess_mime_type(fileName, is);
        // The stream is read whole once, so that each attempt sends all of it.
        byte[] data = readFromStream(is);
        if (data == null) {
            return null;
        }

        for (int i = 0; i <= NB_OF_RETRY_ON_ERROR; i++) {
            // Pick a random node
            int cur_index = rnd_select_node();
            if (cur_index < 0) {
                _logger.error("Store " + fileName + " Failed: no available healthy S3 node found!");
                setError(CError.New("temporarily_unavailable", "Failed to store file " + fileName + " due to no available S3 healthy node.", "DL:S3Cli:Store"));
                return null;
            }

            try{
                // store the file
                resetError();
                _nodes[cur_index].putObject(_buckets[cur_index], path, new ByteArrayInputStream(data), data.length, mime_type);
                is.close();
                return path;
            } catch(Exception e) {
                _logger.error("Store " + fileName + " Failed: '" + e.getMessage() + "'!");
            }
        }

        // after NB_OF_RETRY_ON_ERROR attempts, we still failed to store the file. Abort.

        setError(CError.New("internal_server_error", "Failed to Store file " + fileName + " after " + NB_OF_RETRY_ON_ERROR + " attempts.", "DL:S3Cli:Store"));
        return null;
    }

    // Read : read the data stored at id.
    // returns byte[] on success, null otherwise
    @Override
    public byte[] Read(String id) {
        InputStream inputstream;
        
        for (int i = 0; i <= NB_OF_RETRY_ON_ERROR; i++) {
        
            // grab a random node
            int cur_index = rnd_select_node();
            if (cur_index < 0) {
                _logger.error("Read " + id + " Failed: no available healthy S3 node found!");
                setError(CError.New("temporarily_unavailable", "Failed to read file " + id + " due to no available S3 healthy node.", "DL:S3Cli:Read"));
                return null;
            }
            try {
                // grab the file
                resetError();
                // The id is used as the object key as given, so it must match the path returned by
                // Store.
                inputstream = _nodes[cur_index].getObject(_buckets[cur_index], id);
                byte[] buf = readFromStream(inputstream);
                inputstream.close();
                // A stream that failed mid-read counts as a failed attempt and moves on to another
                // node.
                if (buf == null) {
                    continue;
                }
                return buf;

            } catch (Exception e) {
                _logger.error("Read " + id + " Failed: '" + e.getMessage() + "'!");
            }
        }
        
        // after NB_OF_RETRY_ON_ERROR attempts, we still failed to read the file.
        // Abort.
        setError(CError.New("internal_server_error", "Failed to read file " + id + " after " + NB_OF_RETRY_ON_ERROR + " attempts.", "DL:S3Cli:Read"));
        return null;
    }

    // Update : update the data stored at id.
    // returns true on success, false otherwise
    @Override
    public Boolean Update(String id, InputStream is) {
        
        String mime_type = guess_mime_type(id, is);
        // The stream is read whole once, so that each attempt sends all of it.
        byte[] data = readFromStream(is);
        if (data == null) {
            return false;
        }

        for (int i = 0; i <= NB_OF_RETRY_ON_ERROR; i++)
        {
            // Pick a random node
            int cur_index = rnd_select_node();
            if (cur_index < 0) {
                _logger.error("Update " + id + " Failed: no available healthy S3 node found!");
                setError(CError.New("temporarily_unavailable", "Failed to update file " + id + " due to no available S3 healthy node.", "DL:S3Cli:Update"));
                return false;
            }

            try {
                // update the file
                resetError();
                _nodes[cur_index].putObject(_buckets[cur_index], id, new ByteArrayInputStream(data), data.length, mime_type);
                is.close();
                return true;

            } catch (Exception e) {
                _logger.error("Update " + id + " Failed: '" + e.getMessage() + "'!");
            }
        }

        // after NB_OF_RETRY_ON_ERROR attempts, we still failed to update the file. Abort.
        setError(CError.New("internal_server_error", "Failed to update file " + id + " after " + NB_OF_RETRY_ON_ERROR + " attempts.", "DL:S3Cli:Update"));
        return false;
    }

    // Delete : Delete the data stored at id.
    // returns true on success, false otherwise
    @Override
    public Boolean Delete(String id) {
        for (int i = 0; i <= NB_OF_RETRY_ON_ERROR; i++)
        {
            // Pick a random node
            int cur_index = rnd_select_node();
            if (cur_index < 0) {
                _logger.error("Delete " + id + " Failed: no available healthy S3 node found!");
                setError(CError.New("temporarily_unavailable", "Failed to delete file " + id + " due to no available S3 healthy node.", "DL:S3Cli:Delete"));
                return false;
            }

            try {
                // delete the file
                resetError();
                _nodes[cur_index].removeObject(_buckets[cur_index], id);
                return true;
            } catch (Exception e) {
                _logger.error("Delete " + id + " Failed: '" + e.getMessage() + "'!");
            }
        }

        // after NB_OF_RETRY_ON_ERROR attempts, we still failed to delete the file. Abort.
        setError(CError.New("internal_server_error", "Failed to delete file " + id + " after " + NB_OF_RETRY_ON_ERROR + " attempts.", "DL:S3Cli:Delete"));
        return false;
    }
    
    // Exists : Check if the data stored at id exists.
    // returns true id it exists, false otherwise.
    @Override
    public Boolean Exists(String id) {
        
        for (int i = 0; i <= NB_OF_RETRY_ON_ERROR; i++) {
            
            // Pick a random node
            int cur_index = rnd_select_node();
            if (cur_index < 0) {
                _logger.error("Exists " + id + " Failed: no available healthy S3 node found!");
                setError(CError.New("temporarily_unavailable", "Failed to Exists file " + id + " due to no available S3 healthy node.", "DL:S3Cli:Exists"));
                return false;
            }

            try {
                // check the file
                resetError();
                // A missing object is false at once; any other exception is retried and ends as
                // false with internal_server_error.
                _nodes[cur_index].statObject(_buckets[cur_index], id);
                return true;
            } catch (Exception e) {
                if (e instanceof ErrorResponseException && "NoSuchKey".equals(((ErrorResponseException) e).errorResponse().code())) {
                    return false;
                }
                //TODO: otherwise, keep looping and return false at the end
                _logger.error("Exists " + id + " Failed: '" + e.getMessage() + "'!");
             
            }
        }

     // after NB_OF_RETRY_ON_ERROR attempts, we still failed to check if file exists. Abort.
        setError(CError.New("internal_server_error", "Failed to exists file " + id + " after " + NB_OF_RETRY_ON_ERROR + " attempts.", "DL:S3Cli:Exists"));
        return false;
    }
    
    @Override
    public void run() {
        // This loop never exits, and sleep interrupts are ignored.
        while (true) {
            try {
                // sleep NODE_HEALTH_CHECK_PERIOD
                Thread.sleep(NODE_HEALTH_CHECK_PERIOD);
            } catch (Exception e) {
            } 

            // parse nodes and see what's up
            int i = 0;
            // The index i is advanced by hand in step with the for-each loop.
            for (MinioClient mc : _nodes) {
                if (_nodes_url[i] == null) {
                 // no node url. Continue.
                    continue; 
                }

                try {
                    // A null client throws here, which marks the node DOWN.
                    boolean ok = mc.bucketExists(_buckets[i]);
                    if (ok == true) {
                        if (get_status(i) != NodeStatus.NS_OK) {
                            _logger.debug("Node " + _nodes_url[i] + " is up (bucket '" + _buckets[i] + "')!");
                        }
                        set_status(i, NodeStatus.NS_OK);

                    } else {
                        if (get_status(i) != NodeStatus.NS_DOWN) {
                            _logger.debug("Node " + _nodes_url[i] + " is down (bucket '" + _buckets[i] + "' doesn't exist)!");
                        }
                        set_status(i, NodeStatus.NS_DOWN);
                    }
                } catch (Exception e) {
                    if (get_status(i) != NodeStatus.NS_DOWN) {
                        _logger.debug("Node " + _nodes_url[i] + " is down (bucket '" + _buckets[i] + "'): '" + e.getMessage() + "'");
                    }
                    set_status(i, NodeStatus.NS_DOWN);
                }

                i++;
            }
        }
    }
    
    private NodeStatus get_status(int i) {
        NodeStatus result;

        if ( i < 0 || i >= _status.length) {
            return NodeStatus.NS_UNKNOWN;
        }

        // The lock guards status swaps between this thread and the callers.
        synchronized (_status) {
            result = _status[i];
        }
        return result;
    }

    private void set_status(int i, NodeStatus status) {
        if (i < 0 || i >= _status.length) {
            return;
        }

        synchronized (_status) {
            _status[i] = status;
        }
    }

    /**
     * On a stream read failure this falls back to application/octet-stream; when the guess returns
     * null without an exception, null is returned.
     */
    private static String guess_mime_type(String fileName, InputStream is) {
        String mime_type;

        // get mime type
        mime_type = URLConnection.guessContentTypeFromName(fileName);
        if (mime_type == null || mime_type == "") {
            // get it from the stream: the guess reads ahead only on a stream that supports mark,
            // and resets it, so the caller's stream stays open and whole.
            try {
                mime_type = URLConnection.guessContentTypeFromStream(is);
            } catch (Exception e) {
                if (mime_type == null || mime_type == "") {
                    mime_type = "application/octet-stream";
                }
            }
        } 

        return mime_type;
    }

    /**
     * Returns the index of a random OK node, or -1 when the list is empty or no node is OK.
     */
    private int rnd_select_node() {

        // is there any node to select in ?
        if (_nodes.length == 0) {
            setError(CError.New("internal_server_error", "Cannot randomly select a node from an empty list.", "DL:S3Cli:rnd_select_node"));
            return -1;
        }

        // luck is drawn over all nodes, not only the OK ones, so the count may run over several
        // passes before it equals luck.
        int luck = _rand.nextInt(_nodes.length);
        int count = 0;

        while (true) {
            int pass_start = count;
            for (int i = 0; i < _nodes.length; i++) {
                if (get_status(i) == NodeStatus.NS_OK) {
                    if (count == luck) {
                        return i;
                    }
                    count++;
                }
            }
            // -1 is returned when a full pass finds no OK node.
            if (count == pass_start) {
                return -1;
            }
        }
    }

    private void setError(CError cerr) {
        _error = cerr;
        _error_msg = cerr.cause;
        _is_error = true;
    }

    public void resetError() {
        _error = null;
        _is_error = false;
        _error_msg = null;
    }

    @Override
    public Boolean isError() {
        return _is_error;
    }

    public String getErrorMsg() {
        return _error_msg;
    }

    @Override
    public CError getError() {
        return _error;
    }

    private byte[] readFromStream(InputStream is) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        // Data is copied in 64 KiB chunks until end of stream; an empty object yields an empty
        // array, not null.
        byte[] buffer = new byte[65536];
        try {
            while (true) {
                int r = is.read(buffer);

                if (r == -1) {
                    break;
                }

                output.write(buffer, 0, r);
            }
        } catch (Exception e) {
            _logger.error("Failed to read from InputStream: '" + e.getMessage() + "'");
            setError(CError.New("database_failed", "Failed to read stream due I/O Exception: '" + e.getMessage() + "'.", "DL:S3Cli:readFromStream"));
            return null;
        }

        return output.toByteArray();
    }
}
