package com.dalteren.test;

import com.dalteren.config.CumulisConfig;
import com.dalteren.mq.MQInit;
import com.dalteren.mq.MQServer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Data layer start: listens on the QueueService LL2DL subject and hands the queued requests to
 * NbRequestWorkerPerNode RequestProcessor threads, which echo each payload back. Serves until
 * killed.
 */
public class test_mqserver {

    private static Logger _logger = LogManager.getLogger(test_mqserver.class);

    private static String Default_Config_Path = "conf/cumulis3.conf";

    private static String Keys_Json_File = "keys_dl3.json";

    /**
     * Returns the number of malformed options; options are of the --{option}={value} form and
     * unknown ones are ignored.
     */
    public static int Parse_Args(String[] args) {
        int err = 0;
        for (String s : args) {
            String[] parts = s.split("=", 2);
            if (!s.startsWith("--config") && !s.startsWith("--key_file")) {
                continue;
            }
            if (parts.length < 2 || parts[1].length() == 0) {
                System.err.println("Syntax Error with option '" + s + "'. --{option}={value} form is expected.");
                err++;
            } else if (s.startsWith("--config")) {
                Default_Config_Path = parts[1];
            } else {
                Keys_Json_File = parts[1];
            }
        }
        return err;
    }

    public static void main(String[] args) {

        if (Parse_Args(args) > 0) {
            System.exit(1);
        }

        _logger.debug("Loading Config from: " + Default_Config_Path + " and keys json file " + Keys_Json_File);
        CumulisConfig config = CumulisConfig.loadConfig(Default_Config_Path, Keys_Json_File);
        if (config == null) {
            System.err.println("Failed to load configuration file '" + Default_Config_Path + "'! Aborting ...");
            System.exit(1);
        }

        MQInit.init(config);

        MQServer server = new MQServer(config.QueueService);
        if (!server.connect() || !server.listen()) {
            System.err.println("Failed to listen on NATS '" + config.QueueService.Nodes + "'! Aborting ...");
            System.exit(1);
        }

        // The server's queue is the workers' request provider.
        for (int i = 0; i < config.DataLayer.NbRequestWorkerPerNode; i++) {
            new RequestProcessor(i, server::getRequest, server, 0).start();
        }
        _logger.info("Serving requests on '" + config.QueueService.LL2DL_Subject + "' ...");
    }
}
