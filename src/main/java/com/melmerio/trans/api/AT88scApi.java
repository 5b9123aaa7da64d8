/*
 * Static wrappers that pass each call to the SDK singleton's AT88sc handler and return its result
 * unchanged. The handler is looked up again on every call, and the class holds no state of its
 * own. A RemoteException is printed and then turned into -1 for methods that return an int, or
 * null for methods that return a byte array. The one exception is IccDetect_Api, which goes
 * through IcApi instead, so its result on failure is IcApi's 1.
 */
package com.melmerio.trans.api;

import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;

public class AT88scApi {
		/**
		 * @return 返回运行结果
		 */
		public static int  powerOn_Api (){
	        try {
				// The handler comes from SdkApi.getInstance() on each call, so nothing is cached
				// here that could go stale between calls.
				return SdkApi.getInstance().getAt88scXXHandler().powerOn_Api();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
	        // Reached only when the remote call throws, so the caller cannot tell this -1 apart
	        // from a -1 that the handler itself returned.
	        return -1;
	    }
		
		/**
		 * @return 返回运行结果
		 */
		public static int  IccDetect_Api(int cardNo){
			// Goes to IcApi's IC handler, not the AT88sc handler. A RemoteException there gives 1,
			// which IcApi documents as "no card", rather than the -1 used elsewhere in this class.
			return IcApi.IccDetect_Api(cardNo);
	    }
		
		/**
		 * @return 返回运行结果
		 */
		public static int  powerDown_Api(){
			try {
				return SdkApi.getInstance().getAt88scXXHandler().powerDown_Api();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
	        return -1;
	    }
		
		/**
		 * @return 返回运行结果
		 */
		public static byte[]  icc102ReadMfrsShortCode_Api(){
			try {
				return SdkApi.getInstance().getAt88scXXHandler().icc102ReadMfrsShortCode_Api();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
	        // Null means only that the remote call threw, so callers of the byte-array methods
	        // must check for null before using the result.
	        return null;
	    }
		
		/**
		 * @return 返回运行结果
		 */
		public static byte[]  icc102ReadMfrsLoneCode_Api(){
			try {
				return SdkApi.getInstance().getAt88scXXHandler().icc102ReadMfrsLoneCode_Api();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
	        return null;
	    }
		
		/**
		 * @return 返回运行结果
		 */
		public static int  icc102ReadPwdErrorCount_Api (){
			try {
				return SdkApi.getInstance().getAt88scXXHandler().icc102ReadPwdErrorCount_Api();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
	        return -1;
	    }
		
		/**
		 * @return 返回运行结果
		 */
		public static int icc102ReadCodeProtectedBlock_Api(int offset,int len, byte[] buffer){
	        try {
				// The caller's buffer, offset and len are passed straight through. This wrapper
				// does not check that offset + len fits inside buffer.
				return SdkApi.getInstance().getAt88scXXHandler().icc102ReadCodeProtectedBlock_Api(offset,len,buffer);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
	        return -1;
	    }
	
		/**
		 * @return 返回运行结果
		 */
		public static byte[]  icc102ReadTestBlock_Api(){
			try {
				return SdkApi.getInstance().getAt88scXXHandler().icc102ReadTestBlock_Api();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
	        return null;
	    }
		
		/**
		 * @return 返回运行结果
		 */
		public static int  icc102ReadAppArea_Api(int appIndex,int offset, int len,  byte[] buffer){
			try {
				return SdkApi.getInstance().getAt88scXXHandler().icc102ReadAppArea_Api(appIndex,offset, len, buffer);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
	        return -1;
	    }
		 
		/**
		 * @return 返回运行结果
		 */
		public static int  icc102WriteCardMfrsData_Api(byte[] data){
			try {
				return SdkApi.getInstance().getAt88scXXHandler().icc102WriteCardMfrsData_Api(data);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
	        return -1;
	    }
	 	
		/**
		 * @return 返回运行结果
		 */
		public static int  icc102WriteTestBlock_Api(byte[] data){
			try {
				return SdkApi.getInstance().getAt88scXXHandler().icc102WriteTestBlock_Api(data);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
	        // Write wrappers follow the same pattern: the handler's code on success, -1 on a
	        // RemoteException, and no retry.
	        return -1;
	    }
		
		/**
		 * @return 返回运行结果
		 */
		public static int icc102WriteCodeProtectedBlock_Api(int offset,int len, byte[] data){
	        try {
				return SdkApi.getInstance().getAt88scXXHandler().icc102WriteCodeProtectedBlock_Api(offset,len,data);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
	        return -1;
	    }

		/**
		 * @return 返回运行结果
		 */
		public static int  icc102WriteAppArea_Api(byte appArea,byte addrOffset, byte[] writeData){
			try {
				// appArea and addrOffset are Java bytes, so only values from -128 to 127 fit. A
				// caller holding an offset of 200 must cast it, which passes -56.
				return SdkApi.getInstance().getAt88scXXHandler().icc102WriteAppArea_Api(appArea,addrOffset, writeData);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
	        return -1;
	    }
		
		/**
		 * @return 返回运行结果
		 */
		public static int  icc102VerifyPwd_Api(byte[] key){
			try {
				return SdkApi.getInstance().getAt88scXXHandler().icc102VerifyPwd_Api(key);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
	        return -1;
	    }
		
		/**
		 * @return 返回运行结果
		 */
		public static int  icc102UpdatePwd_Api(byte[] key){
			try {
				return SdkApi.getInstance().getAt88scXXHandler().icc102UpdatePwd_Api(key);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
	        return -1;
	    }
		
		/**
		 * @return 返回运行结果
		 */
		public static int  icc102CheckCardType_Api (byte[] cardType){
			try {
				return SdkApi.getInstance().getAt88scXXHandler().icc102CheckCardType_Api(cardType);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
	        return -1;
	    }
		
		/**
		 * @return 返回运行结果
		 */
		public static int  icc1608Read_Api (byte protocolCmd,byte addr,byte[] readData){
			try {
				// protocolCmd and addr are signed bytes, as in the other 1608 calls. The bytes are
				// forwarded exactly as given.
				return SdkApi.getInstance().getAt88scXXHandler().icc1608Read_Api(protocolCmd,addr,readData);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
	        return -1;
	    }
		
		/**
		 * @return 返回运行结果
		 */
		public static int  icc1608ReadAuthority(byte areaCode){
			try {
				return SdkApi.getInstance().getAt88scXXHandler().icc1608ReadAuthority(areaCode);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
	        return -1;
	    }
		
		/**
		 * @return 返回运行结果
		 */
		public static int  icc1608Write(byte protocolCmd,byte addr,byte[] writeData){
			try {
				return SdkApi.getInstance().getAt88scXXHandler().icc1608Write(protocolCmd,addr,writeData);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
	        return -1;
	    }
		
		/**
		 * @return 返回运行结果
		 */
		public static int  icc1608VerifyKey_Api(byte keyMode, byte[] key, byte keyGroup){
			try {
				// The arguments go to the handler in the same order as this method takes them:
				// keyMode, key, then keyGroup.
				return SdkApi.getInstance().getAt88scXXHandler().icc1608VerifyKey_Api(keyMode,key,keyGroup);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
	        return -1;
	    }
		
		/**
		 * @return 返回运行结果
		 */
		public static int  icc1608SelectUserArea_Api(byte userArea){
			try {
				return SdkApi.getInstance().getAt88scXXHandler().icc1608SelectUserArea_Api(userArea);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
	        return -1;
	    }
		
		/**
		 * @return 返回运行结果
		 */
		public static int  icc1608Certify_Api (){
			try {
				// Takes no arguments, so the handler must already hold any card or key state set
				// up by earlier calls.
				return SdkApi.getInstance().getAt88scXXHandler().icc1608Certify_Api();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
	        return -1;
	    }
		
		/**
		 * @return 返回运行结果
		 */
		public static int  icc1608CheckCardType_Api(byte[] cardType){
			try {
				return SdkApi.getInstance().getAt88scXXHandler().icc1608CheckCardType_Api(cardType);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
	        return -1;
	    }
}
