/*
 * Plain holder of APN settings handed to ApnApi; the tests fill only name, apn, mcc and mnc, and
 * look the entry up by name plus mcc+mnc, such as 46000.
 */
package com.melmerio.trans.api.struct;

/**
 * APN设置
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
