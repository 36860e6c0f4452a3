/*
 * Load-tests a NoSQL store by writing and reading back rows whose data blob keeps growing, for one
 * million generated ids. Command-line options may override the config, log and keys file paths
 * held in static fields. Main then loads the configuration, takes the default database from the
 * factory and connects through connect(). Every id is written ten times to test.table_1, keyed by
 * id alone, and then ten times to test.table_2, keyed by id plus a cursor taken from the id's last
 * two characters. Each write is followed by a read of the same key, and any database error or
 * missing configuration ends the process with exit code 1.
 */
package com.dalteren.test;

import com.dalteren.cerrors.CError;
import com.dalteren.cerrors.CException;
import com.dalteren.config.CumulisConfig;
import com.dalteren.db.nosql.INoSqlDB_C;
import com.dalteren.db.nosql.NoSqlDBFactory_C;
import com.dalteren.utils.Base64Cursor;
import com.dalteren.utils.Uuid;

import java.util.Map;
import java.util.TreeMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class test_partition_size_vs_repair {

    private static Logger _logger = LogManager.getLogger(test_partition_size_vs_repair.class);

    private static CumulisConfig _config = null;

    private static INoSqlDB_C _nosqldb;

    /**
     * Default paths; Parse_Args overwrites these in place, so it has to run before the
     * configuration is loaded.
     */
    private static String Default_Config_Path = "conf/cumulis3.conf";

    private static String Default_Log_Path = "conf/kc_ksfe_dl3_log.xml";

    private static String Keys_Json_File = "keys_dl3.json";

    /**
     * Id generator shared by the whole run; main creates it before the first query is built.
     */
    private static Uuid _uuid;

    /**
     * Returns true only on success: a null database handle and a failed connect() both surface as
     * a CException rather than false, so callers only need the catch path.
     */
    public static boolean connect() throws CException {
        if (_nosqldb != null) {
            if (!_nosqldb.connect()) {
                throw new CException(CError.New("internal_server_error", "Connection failed.", "DL:AccountDB:connect"));
            }
        } else {
            throw new CException(CError.New("internal_server_error", "Attempted to connect with a null _nosqldb object!", "DL:AccountDB:connect"));
        }
        return true;
    }

    public static void close() {
        if (_nosqldb != null) {
            _nosqldb.close();
        }
    }

    /**
     * Scans every argument for the --config=, --log= and --key_file= prefixes and returns the
     * number of malformed ones; unrecognised arguments are ignored without being counted. The
     * value is the second piece of split("="), so --config=a=b yields "a".
     */
    public static int Parse_Args(String[] args) {
        String[] parts;
        int err = 0;
        for (String s : args) {
            if (s.startsWith("--config")) {
                parts = s.split("=");
                // "--config=" splits into a single piece because split drops trailing empty
                // strings, so it is rejected here.
                if (parts.length < 2 || parts[1] == null) {
                    System.err.println("Syntax Error with option '" + s + "'. --{option}={value} form is expected.");
                    err++;
                    continue;
                }
                // Catches an empty middle piece such as "--config==x", which splits into
                // "--config", "" and "x".
                if (parts[1].length() == 0) {
                    System.err.println("Syntax Error with option '" + s + "'. --{option}={value} form is expected.");
                    err++;
                    continue;
                }
                Default_Config_Path = parts[1];
                System.err.println("Using config file: '" + Default_Config_Path + "' !");
                continue;
            }
            if (s.startsWith("--log")) {
                parts = s.split("=");
                if (parts.length < 2 || parts[1] == null) {
                    System.err.println("Syntax Error with option '" + s + "'. --{option}={value} form is expected.");
                    err++;
                    continue;
                }
                if (parts[1].length() == 0) {
                    System.err.println("Syntax Error with option '" + s + "'. --{option}={value} form is expected.");
                    err++;
                    continue;
                }
                Default_Log_Path = parts[1];
                // The log path is stored, but the only effect is this warning; logging keeps its
                // existing setup.
                System.err.println("Warning: --log not implemented yet. File '" + Default_Log_Path + "' will be ignored!");
                continue;
            }
            if (s.startsWith("--key_file")) {
                parts = s.split("=");
                if (parts.length < 2 || parts[1] == null) {
                    System.err.println("Syntax Error with option '" + s + "'. --{option}={value} form is expected.");
                    err++;
                    continue;
                }
                if (parts[1].length() == 0) {
                    System.err.println("Syntax Error with option '" + s + "'. --{option}={value} form is expected.");
                    err++;
                    continue;
                }
                Keys_Json_File = parts[1];
            }
        }
        return err;
    }

    public static void main(String[] args) {

        // Runs first so that any path overrides are in place before loadConfig reads them; the
        // returned error count is not checked.
        Parse_Args(args);

        _logger.debug("Loading Config from: " + Default_Config_Path + " and keys json file " + Keys_Json_File);
        _config = CumulisConfig.loadConfig(Default_Config_Path, Keys_Json_File);

        if (_config == null) {
            System.err.println("Failed to load configuration file '" + Default_Config_Path + "'! Aborting ...");
            System.exit(1);
        }

        _logger.info("Initialized ... ");

        _nosqldb = NoSqlDBFactory_C.getDefault();
        _uuid = new Uuid();

        try {
            connect();
        } catch (CException e) {
            System.err.println("Failed to connect to database '" + e.getCError().toString() + "'! Aborting ...");
            System.exit(1);
        }

        Map<String, Object> query_w = new TreeMap<>();
        Map<String, Object> query_r = new TreeMap<>();
        byte[] data;
        byte[] data2;

        for (int query_no = 0; query_no < 1000000; query_no++) {
            String id = _uuid.next();
            // The cursor is decoded from the id's last two characters, so both table_2 writes for
            // the same id carry the same cursor value.
            int cursor = Base64Cursor.strToInt(id.substring(id.length() - 2));
            // Base payload of L bytes: the id followed by three more generated ids.
            data = new StringBuilder(id).append(_uuid.next()).append(_uuid.next()).append(_uuid.next()).toString().getBytes();

            query_w.clear();
            query_r.clear();
            query_w.put("id", id);
            query_w.put("data", data);
            query_r.put("id", id);
            data2 = data;
            // Each pass writes and then reads back, after which the next payload becomes data
            // followed by the previous payload. With a base length L, the ten writes therefore
            // carry L, 2L, ..., 10L bytes.
            for (int j = 0; j < 10; j++) {
                try {
                    _nosqldb.setValue("xxxxxxx", "test.table_1", query_w);
                    _nosqldb.getValues("xxxxxxx", "test.table_1", query_r);
                } catch (CException e) {
                    _logger.error("Query " + query_no + " for table_1 failed: '" + e.getCError().toString() + "! Aborting ...");
                    System.exit(1);
                }
                byte[] combined = new byte[data.length + data2.length];
                System.arraycopy(data, 0, combined, 0, data.length);
                System.arraycopy(data2, 0, combined, data.length, data2.length);
                data2 = combined;
                query_w.put("data", data2);
            }

            // query_w still holds the id, so table_2 rows get id, cursor and data. The data is
            // reset to the base payload, so the second series again starts at L bytes.
            query_w.put("cursor", cursor);
            query_w.put("data", data);
            query_r.put("cursor", cursor);
            data2 = data;
            for (int j = 0; j < 10; j++) {
                try {
                    _nosqldb.setValue("xxxxxxx", "test.table_2", query_w);
                    _nosqldb.getValues("xxxxxxx", "test.table_2", query_r);
                } catch (CException e) {
                    _logger.error("Query " + query_no + " for table_2 failed: '" + e.getCError().toString() + "! Aborting ...");
                    System.exit(1);
                }
                byte[] combined = new byte[data.length + data2.length];
                System.arraycopy(data, 0, combined, 0, data.length);
                System.arraycopy(data2, 0, combined, data.length, data2.length);
                data2 = combined;
                query_w.put("data", data2);
            }
        }

        close();

        _logger.info("Execution Completed ... ");

        System.exit(0);
    }
}
