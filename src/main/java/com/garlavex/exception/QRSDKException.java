/*
 * Unchecked error for the QR SDK that carries an optional return code and message, both reported
 * by toString.
 */
package com.garlavex.exception;

public class QRSDKException extends RuntimeException {
    private String retCd;
    private String msgDes;

    public QRSDKException() {
    }

    public QRSDKException(String msgDes) {
        super(msgDes);
        this.msgDes = msgDes;
    }

    /**
     * Passes nothing to the superclass, so getMessage returns null here and callers must read
     * getMsgDes.
     */
    public QRSDKException(String retCd, String msgDes) {
        this.retCd = retCd;
        this.msgDes = msgDes;
    }

    public String getRetCd() {
        return retCd;
    }


    public String getMsgDes() {
        return msgDes;
    }

    @Override
    public String toString() {
        return "Error Code:" + getRetCd() + "," + getMsgDes();
    }
}
