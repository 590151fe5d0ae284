/*
 * Defines the two sides of the riding QR screen. The view draws the QR bitmap, head photo and
 * status image, and switches whether the QR area can be tapped. The presenter is bound to a view
 * through BasePresenter; it refreshes the code, loads the photo and releases its resources when
 * the screen goes away.
 */
package com.braledor.traffic.hohhot.module.riding.qr.mvp;

import android.graphics.Bitmap;

import com.zalnerix.base.BasePresenter;
import com.zalnerix.base.BaseView;

/**
 * Description:乘车二维码契约,即View,Presenter契约
 */
public interface QRContract {

    interface View extends BaseView {

        /**
         * 显示二维码图片
         *
         * @param bitmap 二维码图片
         */
        void showQrBitmap(Bitmap bitmap);

        /**
         * 显示头像
         *
         * @param photo 头像
         */
        void showHeadPhoto(String photo);

        /**
         * 显示状态图片
         *
         * @param status 状态
         */
        void showStatus(String status);

        /**
         * 不可点击二维码图片
         */
        void disableQrView();

        /**
         * 可点击二维码图片
         */
        void enableQrView();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * @param view 用于与视图通信
         */
        public Presenter(View view) {
            super(view);
        }

        /**
         * 刷新界面
         *
         * @param showLoading 为true时对异常用户状态作出相应处理
         */
        public abstract void refresh(boolean showLoading);

        /**
         * 加载头像
         */
        public abstract void loadHeadPhoto();

        /**
         * 销毁
         */
        public abstract void onDestroy();
    }
}
