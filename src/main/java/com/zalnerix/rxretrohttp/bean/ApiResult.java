/*
 * Carries one backend response as a string result code, a message and a generic payload, with
 * constants naming the codes the backend may send. The result starts as the system-error code, so
 * a response whose code is never set reads as a failure in isSuccess.
 */
package com.zalnerix.rxretrohttp.bean;

/**
 * 后台返回数据类
 */
public class ApiResult<T> {

    // 未授权
    public static final String RESPONSE_CODE_UNAUTHORIZED = "401";

    // 出现未知异常
    public static final String SYS_ERROR = "FFFF";

    // 请求参数有误
    public static final String INVALID_PARAMS = "0001";

    // 发送短信失败
    public static final String SEND_VERIFY_CODE_FAILED = "0002";

    // 验证码无效
    public static final String INVALID_VERIFY_CODE = "0003";

    // 通道访问错误
    public static final String CHANNEL_VISIT_FAILED = "0004";

    // 用户账号验证失败
    public static final String INVALID_ACCOUNT = "0005";

    // 支付通道检查失败
    public static final String CHANNEL_CHECK_FAILED = "0006";

    // 换汇推送失败
    public static final String EXCHANGE_PUSH_FAILED = "0007";

    // 无可用支付通道
    public static final String PAY_CHANNEL_NONE = "0008";

    // 绑定支付通道失败
    public static final String BIND_PAY_FAILED = "1007";

    // 绑定支付通道成功
    public static final String BIND_SUCCESS = "1008";

    // 解绑支付通道失败
    public static final String RELEASE_BIND_FAILED = "1009";

    // 绑定中
    public static final String BINDING = "1010";

    // 用户还没绑定支付通道
    public static final String NONE_BIND = "2000";

    // 请求成功
    public static final String RESPONSE_CODE_SUCCESS = "0000";

    // ---------------------------------------------------------------------------------------

    /** 结果码 必填 */
    private String result = SYS_ERROR;

    /** 提示信息 必填 */
    private String msg;

    /** 业务内容 */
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

    public boolean isSuccess() {

        // A null result only comes from setResult(null), and it counts as success here, unlike the
        // unset default "FFFF", which fails.
        if (result == null)
            return true;
        // contentEquals compares the characters exactly, so "0000" succeeds while "00" or " 0000"
        // fail.
        return result.contentEquals(RESPONSE_CODE_SUCCESS);
    }
}
