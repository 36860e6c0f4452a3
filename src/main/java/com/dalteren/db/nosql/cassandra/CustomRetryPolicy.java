package com.dalteren.db.nosql.cassandra;

import com.datastax.driver.core.Cluster;
import com.datastax.driver.core.ConsistencyLevel;
import com.datastax.driver.core.Statement;
import com.datastax.driver.core.WriteType;
import com.datastax.driver.core.exceptions.DriverException;
import com.datastax.driver.core.policies.RetryPolicy;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * NOTE: Since this class does not have a JWT and is never exposed externally, there is no need to do
 * the validate_jwt and has_access. DO NOT PUT THIS INTO THE DECORATOR. This type of classes are ONLY
 * and STRICTLY meant for internal use only.
 */
public class CustomRetryPolicy implements RetryPolicy {
    /**
     * Driver retry policy with separate attempt budgets for read timeouts, write timeouts,
     * unavailable errors and request errors.
     */
    private static Logger _logger = LogManager.getLogger(CustomRetryPolicy.class);
    private final int readAttempts;
    private final int writeAttempts;
    private final int unavailableAttempts;
    private final int requestAttempts;
    /**
     * Set by init(). It stays null if the driver never calls init.
     */
    private Cluster _cluster;

    /**
     * Each budget is compared with the driver's retry count using "<". A budget of 0 rethrows on
     * the first failure, and a budget of 3 allows retries 0, 1 and 2, so three retries in all.
     */
    public CustomRetryPolicy(int _read, int _write, int _unavailable, int _request) {
        this.readAttempts = _read;
        this.writeAttempts = _write;
        this.unavailableAttempts = _unavailable;
        this.requestAttempts = _request;
    }

    @Override
    public void close() {
        _logger.debug("Custom Retry Policy received 'close' signal ...");
    }

    @Override
    public void init(Cluster cluster) {
        _logger.debug("Custom Retry Policy received 'init' signal ...");
        this._cluster = cluster;
    }

    /**
     * Defines the retry policy when a read attempt times out.
     * A timeout happens when the coordinator does not receive the declared amount of replicas in the declared amount of time.
     * <p>
     * If data was retrieved, the next host is tried; otherwise the same host is retried with the same consistency level.
     * Once the number of retries reaches the configured read attempts, the error is rethrown.
     *
     * @param statement          The statement that timed out.
     * @param cl                 The requested consistency level.
     * @param requiredResponses  The number of responses required to achieve `cl`.
     * @param receivedResponses  The number of responses received when the timeout was triggered
     *                           (note that this might be high that requiredResponses in the case of speculative execution).
     * @param dataRetrieved      Whether actual data (by opposition to data checksum) was present
     *                           in the received responses.
     * @param nb_retry The number of retries already performed for this operation.
     * @return a RetryDecision object directing the driver what to do.
     */
    @Override
    public RetryDecision onReadTimeout(Statement statement, ConsistencyLevel cl, int requiredResponses,
                                       int receivedResponses, boolean dataRetrieved, int nb_retry) {
        // When data came back, the next host is tried. Otherwise the same host is retried, with
        // the consistency level left unchanged either way.
        if (dataRetrieved) {
            if (nb_retry < readAttempts) {
                _logger.warn("Insufficient replica with partial read data (" + nb_retry + "/"
                        + readAttempts +
                        "). Retrying ...");
                return RetryDecision.tryNextHost(cl);
            } else {
                _logger.error("Insufficient replica with partial read data (" + nb_retry + "/"
                        + readAttempts
                        + ") exceeded number of retries. Aborting ...");
                return RetryDecision.rethrow();
            }
        } else {
            if (nb_retry < readAttempts) {
                _logger.warn("Insufficient replica for reading (" + nb_retry + "/"
                        + readAttempts +
                        "). Retrying ...");
                return RetryDecision.retry(cl);
            } else {
                _logger.error("Insufficient replica for reading (" + nb_retry + "/"
                        + readAttempts
                        + ") exceeded number of retries. Aborting ...");
                return RetryDecision.rethrow();
            }
        }
    }

    /**
     * Defines the retry policy when a write attempt times out.
     * <p>
     * A timeout happens when the coordinator does not receive the declared amount of replicas in the declared amount of time.
     * A counter or CAS write is rethrown at once, as it may have been applied. Otherwise the next host is tried
     * with the same consistency level until the configured write attempts are reached, then the error is rethrown.
     *
     * @param statement          The statement that timed out.
     * @param cl                 The requested consistency level.
     * @param writeType          The type of write that timed out.
     * @param requiredResponses  The number of responses required to achieve `cl`.
     * @param receivedResponses  The number of responses received when the timeout was triggered
     *                           (note that this might be high that requiredResponses in the case of speculative execution).
     * @param nb_retry The number of retries already performed for this operation.
     * @return a RetryDecision object directing the driver what to do.
     */
    @Override
    public RetryDecision onWriteTimeout(Statement statement, ConsistencyLevel cl, WriteType writeType,
                                        int requiredResponses, int receivedResponses, int nb_retry) {
        // A counter or conditional (CAS) write may have been applied already: resending it could
        // apply it twice, so it is rethrown. Other write timeouts move to the next host.
        if (writeType == WriteType.COUNTER || writeType == WriteType.CAS) {
            return RetryDecision.rethrow();
        }
        if (nb_retry < writeAttempts) {
            _logger.warn("Insufficient replica for writing data (" + nb_retry + "/"
                    + writeAttempts +
                    "). Retrying ...");
            return RetryDecision.tryNextHost(cl);
        } else {
            _logger.error("Insufficient replica for writing data (" + nb_retry + "/"
                    + writeAttempts
                    + ") exceeded number of retries. Aborting ...");
            return RetryDecision.rethrow();
        }
    }

    /**
     * Defines the retry policy when not enough replicas are alive to satisfy the consistency level.
     * <p>
     * The next host is tried with the same consistency level until the configured unavailable attempts are reached,
     * then the error is rethrown.
     *
     * @param statement        The statement that failed.
     * @param cl               The requested consistency level.
     * @param required_replica The number of replicas required.
     * @param alive_replica    The number of replicas known to be alive.
     * @param nb_retry         The number of retries already performed for this operation.
     * @return a RetryDecision object directing the driver what to do.
     */
    @Override
    public RetryDecision onUnavailable(Statement statement, ConsistencyLevel cl, int required_replica, int alive_replica, int nb_retry) {
        // Trying the next host does not lower the consistency level. If too few replicas are alive
        // cluster-wide, the budget simply runs out and the error is rethrown.
        if (nb_retry < unavailableAttempts) {
            _logger.warn("Unavailable replica (" + nb_retry + "/"
                    + unavailableAttempts +
                    ") while executing query (" + alive_replica + "/" + required_replica + "). Retrying with next host ...");
            return RetryDecision.tryNextHost(cl);
        } else {
            _logger.error("Unavailable replica (" + nb_retry + "/"
                    + unavailableAttempts
                    + ") while executing query (" + alive_replica + "/" + required_replica + "). Reached maximum retry attempts. Aborting ...");
            return RetryDecision.rethrow();
        }
    }

    /**
     * Defines the retry policy when a request fails with an error.
     * <p>
     * The next host is tried with the same consistency level until the configured request attempts are reached,
     * then the error is rethrown.
     *
     * @param statement    The statement that failed.
     * @param cl           The requested consistency level.
     * @param e            The error that occurred.
     * @param nb_retry The number of retries already performed for this operation.
     * @return a RetryDecision object directing the driver what to do.
     */
    @Override
    public RetryDecision onRequestError(Statement statement, ConsistencyLevel cl, DriverException e, int nb_retry) {
        // Every DriverException type spends the same requestAttempts budget before it is rethrown.
        if (nb_retry < requestAttempts) {
            _logger.warn("Unavailable replica (" + nb_retry + "/"
                    + requestAttempts +
                    ") for executing query. Retrying with next host ...");
            return RetryDecision.tryNextHost(cl);
        } else {
            _logger.error("Unavailable replica (" + nb_retry + "/"
                    + requestAttempts
                    + ") for executing query exceeded maximum retry attempts. Aborting ...");
            return RetryDecision.rethrow();
        }
    }
}
