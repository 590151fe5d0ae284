/*
 * Bridges card operations to a native library loaded at class initialization. The BLE methods wrap
 * native read and recharge calls between opening and closing a channel over BleExchange. The NFC
 * methods call native code directly.
 */
package com.ralnera.mpscard;

public class MpsCard {
	static 
	{
	    System.loadLibrary("mpscard_jni");		
	}

	public static final String BASEURL = "http://payserver.example:2016/cardpay/api/";
	public static final String SERVERIP = "203.0.113.10";
	public static final int SERVERPORT = 37775;

	public static int IcBleReadPub(BleExchange bleTransceiver, CardInfo cardInfo)
	{
		// A null reply means the channel did not open, so -1 is returned and the native read never
		// runs.
		String ret = bleTransceiver.writeBytes(BleExchange.mOpenSeChannel);
		if (ret == null)
			return -1;
		
		int readRet = IcBleRead(bleTransceiver, cardInfo);
		
		// These two writes run whatever readRet holds, and their replies are ignored, so only the
		// native result reaches the caller.
		bleTransceiver.writeBytes("00a4040007A0000001510000");
		bleTransceiver.writeBytes(BleExchange.mCloseSeChannel);
		return readRet;		
	}
	
	private static native int IcBleRead(BleExchange bleTransceiver, CardInfo cardInfo);

	/**
	 * Same open, call, close sequence as IcBleReadPub, with the recharge arguments passed through
	 * unchanged.
	 */
	public static int IcBleRechargePub(BleExchange bleTransceiver, int rechargeAmount,
			String initData, int merchant_no, String terminalNo, int rechargeMode)
	{
		String ret = bleTransceiver.writeBytes(BleExchange.mOpenSeChannel);
		if (ret == null)
			return -1;
		
		int readRet = IcBleRecharge(bleTransceiver, rechargeAmount, initData, merchant_no, terminalNo, rechargeMode);
		
		bleTransceiver.writeBytes("00a4040007A0000001510000");
		bleTransceiver.writeBytes(BleExchange.mCloseSeChannel);
		return readRet;		
	}

	private static native int IcBleRecharge(BleExchange bleTransceiver, int rechargeAmount,
			String initData, int merchant_no, String terminalNo, int rechargeMode);

	public static native String IcErrorMessage(int error);
	
	public static native int IcNfcRead(NfcExchange nfcTransceiver, CardInfo cardInfo);
	
	public static native int IcNfcRecharge(NfcExchange nfcTransceiver, int rechargeAmount,
			String initData, int merchant_no, String terminalNo, int rechargeMode);
}
