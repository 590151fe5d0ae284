package com.braledor.traffic.hohhot.module.riding.qr.data.api;

/**
 * Function: 乘车二维码页面接口
 */

public interface QRApiService {
}
