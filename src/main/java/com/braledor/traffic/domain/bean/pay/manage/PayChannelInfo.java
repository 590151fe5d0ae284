/*
 * Read-only set of payment channel parameters, covering merchant and order identifiers,
 * transaction codes, callback URLs, certificate ids and a signature. toPostParam joins a fixed
 * subset of them into one form-encoded string. appId, requestFrontUrl and signNotifyUrl can be
 * read through getters but never appear in that string.
 */
package com.braledor.traffic.domain.bean.pay.manage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PayChannelInfo {

    private String merId;
    private String orderId;
    private String txnTime;
    private String tokenPayData;

    private String backUrl;
    private String version;
    private String txnSubType;
    private String encoding;
    private String txnType;
    private String channelType;
    private String certId;
    private String payTimeout;
    private String signature;
    private String frontUrl;

    private String signMethod;
    private String accType;
    private String encryptCertId;
    private String accessType;
    private String bizType;
    private String appId;
    private String requestFrontUrl;
    private String signNotifyUrl;

    public String getSignNotifyUrl() {
        return signNotifyUrl;
    }

    public String getAppId() {
        return appId;
    }

    public String getVersion() {
        return version;
    }

    public String getEncoding() {
        return encoding;
    }

    public String getCertId() {
        return certId;
    }

    public String getSignMethod() {
        return signMethod;
    }

    public String getSignature() {
        return signature;
    }

    public String getTxnType() {
        return txnType;
    }

    public String getTxnSubType() {
        return txnSubType;
    }

    public String getBizType() {
        return bizType;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getAccessType() {
        return accessType;
    }

    public String getMerId() {
        return merId;
    }

    public String getFrontUrl() {
        return frontUrl;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTxnTime() {
        return txnTime;
    }

    public String getTokenPayData() {
        return tokenPayData;
    }

    public String getPayTimeout() {
        return payTimeout;
    }

    public String getRequestFrontUrl() {
        return requestFrontUrl;
    }

    public String getAccType() {
        return accType;
    }

    public String getEncryptCertId() {
        return encryptCertId;
    }


    /**
     * Builds the parameters in a fixed key order starting with bizType and ending with signMethod.
     * It returns null only if UTF-8 is reported as unsupported. A null tokenPayData, backUrl,
     * signature or frontUrl makes URLEncoder.encode throw a NullPointerException, which is not
     * caught here.
     */
    public String toPostParam() {
        String str = null;
        try {
            // Only tokenPayData, backUrl, signature and frontUrl go through URLEncoder, which
            // turns a space into + and a slash into %2F. The other fields are concatenated as they
            // are, so a null among them appears as the text null.
            str = "bizType="+bizType
                    +"&tokenPayData="+URLEncoder.encode(tokenPayData, "utf-8")
                    +"&txnSubType="+txnSubType
                    +"&orderId="+orderId
                    +"&backUrl="+URLEncoder.encode(backUrl, "utf-8")
                    +"&signature="+URLEncoder.encode(signature, "utf-8")
                    +"&txnType="+txnType
                    +"&channelType="+channelType
                    +"&frontUrl="+URLEncoder.encode(frontUrl, "utf-8")
                    +"&certId="+certId
                    +"&encoding="+encoding
                    +"&version="+version
                    +"&accessType="+accessType
                    +"&encryptCertId="+encryptCertId
                    +"&txnTime="+txnTime
                    +"&merId="+merId
                    +"&accType="+accType
                    +"&payTimeout="+payTimeout
                    +"&signMethod="+signMethod;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // str is still null when encoding failed, so callers get null rather than a partly built
        // string.
        return str;
    }





}
