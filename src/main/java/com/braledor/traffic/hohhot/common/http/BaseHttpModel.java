/*
 * Generic JSON envelope for API responses: a result code, a message and a typed data payload,
 * which Gson fills through the fields. The code constants are compared against result.
 * HttpCallback also builds instances itself for request errors and stores the HTTP status there as
 * text.
 */
package com.braledor.traffic.hohhot.common.http;

import java.io.Serializable;

public class BaseHttpModel<T> implements Serializable {

    /**
     * "0000" marks success; HttpCallback matches "401" against the text form of an HTTP status
     * code.
     */
    public static final String CODE_SUCCESS = "0000";
    public static final String CODE_FAILURE = "FFFF";
    public static final String CODE_UNAUTHORIZED = "401";

    public static final String CODE_0001 = "0001";
    public static final String CODE_0002 = "0002";
    public static final String CODE_0003 = "0003";
    public static final String CODE_0004 = "0004";
    public static final String CODE_0005 = "0005";
    public static final String CODE_0006 = "0006";
    public static final String CODE_0007 = "0007";
    public static final String CODE_0008 = "0008";
    public static final String CODE_1007 = "1007";
    public static final String CODE_1008 = "1008";
    public static final String CODE_1009 = "1009";
    public static final String CODE_1010 = "1010";
    public static final String CODE_2000 = "2000";


    /**
     * Status code such as "0000"; it stays null when the JSON has no such field.
     */
    private String result;
    private String msg;
    private T data;


    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * A missing result counts as success, so such a response reaches onSuccess. Otherwise the text
     * must equal "0000" exactly; for example, "0001" gives false.
     */
    public boolean isSuccess() {
        return result == null ? true : result.contentEquals(CODE_SUCCESS);
    }

}
