package com.dalteren.test;

import com.dalteren.config.CumulisConfig;
import com.dalteren.healthcheck.HealthCheckServlet;
import com.dalteren.mq.MQInit;
import com.dalteren.mq.MQServer;

import java.net.InetSocketAddress;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * Data layer start: listens on the QueueService LL2DL subject and hands the queued requests to
 * NbRequestWorkerPerNode RequestProcessor threads, which echo each payload back. Serves until
 * killed.
 */
public class test_mqserver {

    private static Logger _logger = LogManager.getLogger(test_mqserver.class);

    /**
     * Read by main only after Parse_Args has had the chance to replace it with the --config value.
     */
    private static String Default_Config_Path = "conf/cumulis3.conf";

    private static String Keys_Json_File = "keys_dl3.json";

    // 0: no health endpoint
    private static int Health_Port = 0;

    /**
     * Returns the number of malformed options; options are of the --{option}={value} form and
     * unknown ones are ignored.
     */
    public static int Parse_Args(String[] args) {
        int err = 0;
        for (String s : args) {
            // Splitting on the first '=' only keeps any '=' inside the value, so "--config=a=b"
            // gives the path "a=b". A bare "--config" gives one part and is counted as an error.
            String[] parts = s.split("=", 2);
            // Options are matched by prefix, so "--configX=a" is also taken as --config.
            if (!s.startsWith("--config") && !s.startsWith("--key_file") && !s.startsWith("--health_port")) {
                continue;
            }
            if (parts.length < 2 || parts[1].length() == 0) {
                System.err.println("Syntax Error with option '" + s + "'. --{option}={value} form is expected.");
                err++;
            } else if (s.startsWith("--config")) {
                Default_Config_Path = parts[1];
            } else if (s.startsWith("--key_file")) {
                Keys_Json_File = parts[1];
            } else {
                // A non-numeric port makes Integer.parseInt throw NumberFormatException out of
                // Parse_Args; it is not added to err.
                Health_Port = Integer.parseInt(parts[1]);
            }
        }
        return err;
    }

    public static void main(String[] args) throws Exception {

        // A malformed option stops the process with status 1 before any configuration is read.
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
        // The || short-circuits, so listen is tried only after connect succeeds; either failure
        // exits with status 1.
        if (!server.connect() || !server.listen()) {
            System.err.println("Failed to listen on NATS '" + config.QueueService.Nodes + "'! Aborting ...");
            System.exit(1);
        }

        // The server's queue is the workers' request provider.
        for (int i = 0; i < config.DataLayer.NbRequestWorkerPerNode; i++) {
            // The worker index runs from 0 to NbRequestWorkerPerNode - 1. With a count of zero, no
            // worker starts.
            new RequestProcessor(i, server::getRequest, server, 0).start();
        }
        _logger.info("Serving requests on '" + config.QueueService.LL2DL_Subject + "' ...");

        HealthCheckServlet.SetHealthStatusVersionName("test_mqserver", config.Common.Version);
        HealthCheckServlet.SetHealthInitialized(true);
        HealthCheckServlet.SetStatus("serving");
        // With port 0 no HTTP server starts, and main returns once the worker threads are started.
        if (Health_Port > 0) {
            // GET http://127.0.0.1:{port}/health answers the status as JSON.
            Server health = new Server(new InetSocketAddress("127.0.0.1", Health_Port));
            ServletContextHandler context = new ServletContextHandler();
            context.addServlet(HealthCheckServlet.class, "/health");
            health.setHandler(context);
            health.start();
        }
    }
}
