package com.braledor.traffic.hohhot.module.riding.qr.data.repository;

import io.reactivex.Observable;

/**
 * Function: 乘车二维码页面数据流转仓库
 */
public interface IQRRepository {

    /**
     * Emits the cached head photo of the user.
     */
    Observable<String> loadPhoto();
}
