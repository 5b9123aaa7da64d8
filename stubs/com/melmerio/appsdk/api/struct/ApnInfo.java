package com.melmerio.appsdk.api.struct;

/**
 * Stand-in for the terminal SDK service's APN record (the real service runs on the terminal).
 */
public class ApnInfo {
	public String name;
	public String apn;
	public String mcc;
	public String mnc;
	public String proxy;
	public String MMSProxy;
	public String MMSPort;
	public String userName;
	public String server;
	public String password;
	public String MMSC;
	public String authType;
	public String protocol;
	public String roamingProtocol;
	public String type;
	public String bearer;
	public String MVNOType;
	public String MVNOMatchData;
}
