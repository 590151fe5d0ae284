/*
 * Sends hex-encoded commands to a card over IsoDep and returns each reply as hex, with a 3000 ms
 * transceive timeout set in the constructor.
 */
package com.ralnera.mpscard;

import android.nfc.tech.IsoDep;

import com.ralnera.utils.TypeConvert;
import com.mps.ble.MPS_BLEInterface;

public class NfcExchange {

  private static final int TIMEOUT = 3000;

  public static byte[] mOpenSeChannel = MPS_BLEInterface.getInstance().openSeChannelCommand();
  public static byte[] mCloseSeChannel = MPS_BLEInterface.getInstance().closeSeChannelCommand();

  private IsoDep mIsoDep;

  public NfcExchange(IsoDep isoDep) {
    mIsoDep = isoDep;
    mIsoDep.setTimeout(TIMEOUT);
  }

  public String transceive(String sCmd) {
    // Each two hex characters give one command byte.
    int nLen = sCmd.length() / 2;
    byte[] sendData = new byte[nLen];
    TypeConvert.hexToBytes(sCmd, sendData, 0);
    return writeBytes(sendData);
  }

  public String writeBytes(byte[] sendData) {
    try {
      byte[] recvBuffer = mIsoDep.transceive(sendData);
      if (recvBuffer == null) {
        return null;
      }
      return TypeConvert.bytesToHex(recvBuffer, 0, recvBuffer.length);

    } catch (Exception e) {
      return null;
    }


  }
}
