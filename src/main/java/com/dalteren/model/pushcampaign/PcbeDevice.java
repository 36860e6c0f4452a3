/*
 * Groups device details, client details and a push subscription string.
 */
package com.dalteren.model.pushcampaign;

import com.dalteren.model.core.Client;
import com.dalteren.model.core.Device;

public class PcbeDevice
{
	public Device device_info;
	public Client client_info;
	public String push_subsc;
}
