/*
 * Bridges a NATS connection to a request queue that the application polls. connect opens the
 * connection, and listen then subscribes through a dispatcher whose onMessage decodes each JSON
 * payload into an MQRequest and appends it to a locked list; getRequest takes requests out of that
 * list one at a time. send encodes an MQResponse and publishes it on the subject held in its Id.
 * Call connect before listen or send. The server also receives connection and error callbacks: a
 * CLOSED event on the connection it currently holds runs connect and listen again, so disconnect
 * clears _conn before closing to avoid that.
 */
package com.dalteren.mq;

import com.dalteren.config.CumulisQueueService;
import com.dalteren.mq.codec.IMQCodec;
import com.dalteren.mq.codec.JsonMQCodec;

import io.nats.client.Connection;
import io.nats.client.ConnectionListener;
import io.nats.client.Consumer;
import io.nats.client.Dispatcher;
import io.nats.client.ErrorListener;
import io.nats.client.Message;
import io.nats.client.MessageHandler;
import io.nats.client.Nats;
import io.nats.client.Options;

import java.time.Duration;
import java.util.LinkedList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/*
 * Wraps a Nats connection: queues the requests received on the configured
 * subject and sends responses back on the subject given by each response.
 */
public class MQServer implements MessageHandler, ErrorListener, ConnectionListener {

	/* ------------------ (Private) Class Level Variables ------------------ */

	private static Logger _logger = LogManager.getLogger(MQServer.class);

	/**
	 * Supplies the subject to listen on and MaxMsgSize, which is passed to MQConfig in the
	 * constructor and checked again in send against every encoded response.
	 */
	private CumulisQueueService _queueService;

	private String _subject;
	/**
	 * Used by onMessage on the dispatcher thread and by send on the caller's thread; JsonMQCodec
	 * serialises its Gson calls by locking on the Gson object.
	 */
	private IMQCodec _codec;
	/**
	 * Null whenever no connection is held; isConnected, listen and connectionEvent all depend on
	 * that.
	 */
	private Connection _conn;
	private Dispatcher _dispatcher;
	/**
	 * FIFO of decoded requests, filled by onMessage and drained by getRequest on another thread.
	 * Every access locks the list itself because LinkedList is not synchronized, and nothing
	 * limits its size.
	 */
	private LinkedList<MQRequest> _l_request;

	public MQServer(CumulisQueueService queueService) {
		_queueService = queueService;
		_subject = _queueService.LL2DL_Subject;
		_codec = new JsonMQCodec();
		_conn = null;
		_l_request = new LinkedList<>();
		MQConfig.setMaxMsgLen(_queueService.MaxMsgSize);
	}

	/**
	 * Blocks while connecting and while flushing. A failure in either step, including a flush that
	 * does not finish within 5 seconds, is caught, leaves _conn null and returns false, so a later
	 * listen refuses to subscribe.
	 */
	public Boolean connect() {
		try {

			// create options
			Options options = MQOptionsFactory.createOptions(_queueService, this, this);

			_logger.info("Connecting to NATS with options " + getPertinentOptions(options));

			// create connection to NAT server
			_conn = Nats.connect(options);

			// wait up to 5 seconds for the server to process pending data
			_conn.flush(Duration.ofSeconds(5));

		} catch (Exception e) {
			_logger.error("Failed to connect to NATS: '" + e.getMessage() + "'");
			_conn = null;
			return false;
		}
		_logger.info("Connected to NATS cluster for 'in' via '" + _conn.getConnectedUrl() + "'");
		return true;
	}

	/**
	 * Always returns true. An error while unsubscribing is only logged, so the connection is still
	 * closed.
	 */
	public Boolean disconnect() {
		_logger.info("Disconnecting from NATS ... ");
		if (_conn != null) {
			try
			{
				this.unsubscribe();
			}
			catch(Exception e)
			{
				_logger.warn("Exception while unsubscribing: '"+e.getMessage()+"'!");
			}
			Connection conn = _conn;
			// Cleared before closing, so connectionEvent sees the CLOSED connection is no longer
			// ours and does not reconnect.
			_conn = null;
			try {
				conn.close();
			} catch (InterruptedException e) {
				_logger.warn("InterruptedException while closing connection: '"+e.getMessage()+"'!");
			}
		}
		_logger.info("Disconnected from NATS ... ");
		return true;
	}

	public Boolean unsubscribe() {
		_logger.info("Unsubscribing from NATS ... ");
		if (_dispatcher != null) {
			_dispatcher.unsubscribe(_subject);
		}
		// The dispatcher reference is dropped after the subject is removed, so the next listen
		// builds a new dispatcher.
		_dispatcher = null;
		_logger.info("Unsubscribing from NATS ... ");
		return true;
	}

	public Boolean isConnected() {
		// Reports only whether a connection object is held, not that connection's live status: a
		// held connection that is reconnecting still counts as connected.
		return (_conn != null) ? true : false;
	}

	/*
	 * Sends a response on the subject given by the response id
	 */
	public Boolean send(MQResponse response) {

		if (response == null) {
			_logger.warn("MQServer: Attempted to send a NULL response! Aborted ...");
			return false;
		}

		// Id is the reply subject; without one there is nowhere to publish.
		if (response.Id == null || response.Id.length() == 0) {
			_logger.warn("MQServer: empty subject provided for feedback! Aborted ...");
			return false;
		}

		// encode the response
		byte[] data = _codec.encode(response);
		if (data == null) {
			String errMsg = _codec.getErrorMsg();
			_logger.error("MQServer: Failed to marshal response object: '" + errMsg + "'. Aborted ...");
			return false;
		} else if (data.length > _queueService.MaxMsgSize) {
			_logger.error("MQServer: Data to send is too long (" + data.length + "). Aborted ...");
			return false;
		} else {

			boolean success = false;
			int retries = 0;

			// retries is tested before it is incremented, so the checks at 0, 1, 2 and 3 pass and
			// publish is tried at most four times, with a 200 ms pause after each failed try.
			while (!success && retries++ <= 3) {
				try {

					// Only IllegalStateException is retried; any other runtime exception from
					// publish is not caught and leaves this method.
					_conn.publish(response.Id, data);
					success = true;

				} catch (IllegalStateException e) {
					_logger.error("App Msg Processor: failed to send response message, trying again...");
					try {
						Thread.sleep(200);
					}
					catch (InterruptedException ie) {
						_logger.error("Sleep failed: " + ie.getLocalizedMessage());
						// Keeps the interrupt for the caller and gives up retrying.
						Thread.currentThread().interrupt();
						break;
					}
				}
			} 
			if (success) {
				_logger.debug("MQServer: Succeeded to send " + data.length + " bytes on subject '"+response.Id+"'!");
			}
			return success;
		}
	}

	/*
	 * Starts Listening on Nats subject
	 */
	public Boolean listen() {
		_logger.debug("MQServer: Listen starts");
		if (_conn == null) {
			_logger.error("MQServer: Listen called while not connected to NATS.");
			return false;
		}
		_logger.info("MQServer: subscribing to '" + _subject + "'.");
		// Incoming messages reach onMessage on the dispatcher's own thread, not on the caller's
		// thread.
		_dispatcher = _conn.createDispatcher(this);
		// The subject is also used as the queue group name. NATS delivers each message to only one
		// member of a queue group, so several servers subscribed this way share the incoming load.
		_dispatcher.subscribe(_subject, _subject);
		_logger.info("MQServer: succeeded to subscribe to '" + _subject + "'.");
		return true;
	}

	/*
	 * Re-Connect attempt to nats server
	 */
	private void reconnect() {
		// Runs on the callback thread that reported the CLOSED event. listen returns false by
		// itself when connect has left _conn null.
		this.connect();
		this.listen();
		_logger.info("MQServer: completed reconnect attempt");
	}

	public void onMessage(Message msg) {

		byte[] data = msg.getData();

		// A message with no payload is dropped after logging, and no reply is sent.
		if (data == null) {
			_logger.error("New Request received from message queue has null data ...");
			return;
		} else {
			// A null result covers both decode failures and an empty payload. Either way the
			// request is logged and dropped, so its sender gets no response.
			MQRequest request = _codec.decode(data, MQRequest.class);
			if (request != null) {
				synchronized (_l_request) {
					_l_request.offer(request);
				}
			} else {
				_logger.error("Failed to decode data from newly received request ...");
				_logger.debug("Data content of msg leading to error: '" + new String(data) + "'");
			}
		}
	}

	/**
	 * Non-blocking: returns null when no request is waiting, otherwise the oldest one, since offer
	 * appends at the tail and poll takes from the head.
	 */
	public MQRequest getRequest() {
		MQRequest req = null;
		synchronized (_l_request) {
			if (_l_request.size() > 0) {
				req = _l_request.poll();
			}
		}
		return req;
	}

	@Override
	public void connectionEvent(Connection connection, Events events) {

		// Only a CLOSED status on the connection currently held starts a reconnect. Any other
		// event, and a CLOSED event from a connection that has already been replaced or cleared,
		// is only ignored here.
		if (connection != null) {

			// our connection is closed (disconnect clears _conn first, so not by it), do reconnect
			if (connection.getStatus() == Connection.Status.CLOSED && connection == _conn) {

				_logger.warn("MQServer.connectionEvent connection " + connection.getConnectedUrl()
						+ ", events " + events.toString() + " status " + connection.getStatus());

				this.reconnect();
			}

		} else {
			_logger.error("MQServer.connectionEvent with null connection " + events);
		}
	}

	@Override
	public void errorOccurred(Connection connection, String error) {

		// Errors and exceptions reported by the client are only logged; neither callback changes
		// _conn or the subscription.
		if (connection == null) {
			_logger.error("MQServer.errorOccurred with null connection " + error);
		} else {
			_logger.error("MQServer.errorOccurred connection " + connection.getConnectedUrl()
					+ ", error " + error);
		}
	}

	@Override
	public void exceptionOccurred(Connection connection, Exception e) {

		if (connection == null) {
			_logger.error("MQServer.exceptionOccurred with null connection " + e);
		} else {
			_logger.error("MQServer.exceptionOccurred connection " + connection.getConnectedUrl()
					+ ", error " + e.getLocalizedMessage());
		}
	}

	@Override
	public void slowConsumerDetected(Connection connection, Consumer consumer) {

		// The pending byte count is data already received for this consumer that it has not yet
		// handled.
		_logger.warn("MQServer.exceptionOccurred slowConsumerDetected " + connection.getConnectedUrl()
				+ ", consumer pending bytes " + consumer.getPendingByteCount());
	}

	/*
	 * Provides a formatted output for Nats properties
	 */
	private String getPertinentOptions(Options options) {

		// Used only for the log line in connect; it reads the options and does not change them.
		StringBuilder sb = new StringBuilder();

		sb.append("Servers " + options.getServers());
		sb.append(", Connection Timeout " + options.getConnectionTimeout());
		sb.append(", Buffer Size " + options.getBufferSize());
		sb.append(", Request Cleanup Interval " + options.getRequestCleanupInterval());
		sb.append(", Ping Interval " + options.getPingInterval());
		sb.append(", Reconnect Wait " + options.getReconnectWait());

		return sb.toString();
	}

}
