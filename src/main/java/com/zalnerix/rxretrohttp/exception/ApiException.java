package com.zalnerix.rxretrohttp.exception;

/**
 * A failed request: either the server answered with a result code other than "0000", or the
 * call itself failed (HTTP status, network, parsing). The code is kept as a string, as the
 * server sends it.
 */
public class ApiException extends RuntimeException {

    /** The server said success but sent no data where a payload was expected. */
    public static final String DATA_NULL = "DATA_NULL";
    public static final String NETWORK_ERROR = "NETWORK_ERROR";
    public static final String TIMEOUT_ERROR = "TIMEOUT_ERROR";
    public static final String PARSE_ERROR = "PARSE_ERROR";
    public static final String UNKNOWN_ERROR = "UNKNOWN_ERROR";

    private final String code;

    public ApiException(String code, String msg) {
        super(msg);
        this.code = code;
    }

    public ApiException(String code, String msg, Throwable cause) {
        super(msg, cause);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
