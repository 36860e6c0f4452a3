/*
 * Builds NATS client connection options for one queue service. Servers, timeouts, buffer size and
 * intervals come from its data-layer settings, and credentials come from the global configuration.
 * The given connection and error listeners are attached.
 */
package com.dalteren.mq;

import com.dalteren.config.CumulisConfig;
import com.dalteren.config.CumulisQueueService;

import io.nats.client.ConnectionListener;
import io.nats.client.ErrorListener;
import io.nats.client.Options;

import java.time.Duration;

public class MQOptionsFactory {
	public static Options createOptions(
			CumulisQueueService queueService,
			ConnectionListener connListener, 
			ErrorListener errListener)
	{
		// Empty credentials are the default, and they are replaced only when both the login and
		// the password keys have values.
		String _login = "";
		String _password = "";
		
		// checks for login field.
		if(CumulisConfig.get().getValue(queueService.Login_Key_Name) != null &&
		   CumulisConfig.get().getValue(queueService.Password_Key_Name) != null )
		{
			_login = CumulisConfig.get().getValue(queueService.Login_Key_Name);
			_password = CumulisConfig.get().getValue(queueService.Password_Key_Name);
		}
		
		// Second-based settings become Duration values, while the reconnect wait is in
		// milliseconds; maxReconnects(-1), applied afterwards, keeps reconnecting without limit.
		Options.Builder builder = new Options.Builder()
				.servers(queueService.getNatsServers())
				.connectionTimeout(Duration.ofSeconds(queueService.QueueServiceDataLayer.DL_Connection_Attempt_Timeout_Secs))
				.bufferSize(queueService.QueueServiceDataLayer.DL_Buffer_Size)
				.requestCleanupInterval(Duration.ofSeconds(queueService.QueueServiceDataLayer.DL_Request_Cleanup_Interval_Secs))
				.pingInterval(Duration.ofSeconds(queueService.QueueServiceDataLayer.DL_Ping_Interval_Secs))
				.reconnectWait(Duration.ofMillis(queueService.QueueServiceDataLayer.DL_Reconnect_Wait_Millis))
				.connectionListener(connListener)
				.userInfo(_login,  _password)
				.errorListener(errListener);
		
		// Never give up reconnecting.
		builder = builder.maxReconnects(-1);
		
		return builder.build();

	}
}
