package com.dalteren.mq;

/* definition of the MQ Request info field. This field determines the
   most recent and up to date information which somehow transits between
   the client and server with respect with the users, clients and orgs
   ownership, quotas, etc.. */
public class MQRequestInfo {
	/* current IP address */
	public String Ip;
	/* if JWT is available, here it is... */
	public String JWT;
}
