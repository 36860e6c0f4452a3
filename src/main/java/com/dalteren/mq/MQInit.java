/*
 * Initialises the response helper, then the request helper, from one configuration.
 */
package com.dalteren.mq;

import com.dalteren.config.CumulisConfig;

public class MQInit {
	public static void init(CumulisConfig c)
	{
		MQResponseHelper.init(c);
		MQRequestHelper.init(c);
	}

}
