/*
 * Builds a riding QR code bitmap from a latitude and longitude off the main thread. The Observable
 * runs emitQrCode on the computation scheduler and delivers the bitmap, or an IOException, on the
 * main thread. buildQrContent packs the coordinates into a hex string through the imported QR SDK,
 * and that string is turned into bytes and rendered at 500 by 500.
 */
package com.braledor.traffic.hohhot.common.utils;

import android.graphics.Bitmap;

import com.welmetix.qrcodesdk.QRCodeSDK;
import com.welmetix.qrcodesdk.Util;
import com.braledor.traffic.hohhot.kit.QRCodeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Locale;

public class RidingQrGenerator {

    public static Observable<Bitmap> createQrCodeObservable(double lat, double lng) {
        return Observable.<Bitmap>create(emitter ->
                emitQrCode(lat, lng, emitter))
                .subscribeOn(Schedulers.computation()) //工作线程
                .observeOn(AndroidSchedulers.mainThread());//主线程
    }

    private static void emitQrCode(double lat, double lng, ObservableEmitter emitter) throws Exception {
        String dataHex = buildQrContent(lat, lng);
        byte[] bytes = StringUtils.hexStringToBytes(dataHex);
        Bitmap qrCode = QRCodeUtil.createQRCode(bytes, 500, 500);
        if (qrCode != null) {
            emitter.onNext(qrCode);
        } else {
            emitter.onError(new IOException("生成二维码出错"));
        }
        emitter.onComplete();
    }

    /*构建二维码的内容, 返回二维码内容的16进制字符串
     * 纬经度各乘以100000后取整数部分, 各补齐为8位数字拼接
     * @param lat  纬度
     * @param lng  经度
     */
    private static String buildQrContent(double lat, double lng) {
        // For lat 40.5 the product is exactly 4050000, so its string has no point and the split
        // keeps it whole, giving 04050000. lng 111.5 gives 11150000, so the 16 digits are
        // 0405000011150000. A fractional product keeps only the digits before the point.
        BigDecimal lat_new = new BigDecimal(lat * 100000);
        BigDecimal lon_new = new BigDecimal(lng * 100000);
        String lat_str = String.valueOf(lat_new);
        String lon_str = String.valueOf(lon_new);
        String lat_lon_str = String.format(Locale.ENGLISH, "%08d", Integer.valueOf(lat_str.split("\\.")[0])) + String.format(Locale.ENGLISH, "%08d", Integer.valueOf(lon_str.split("\\.")[0]));
        int price = 180;
        int serialNum = -1;
        String pmId = "BS";
        return QRCodeSDK.createQrCode(pmId, price, Util.hexToBytes(lat_lon_str), serialNum, null);
    }
}
