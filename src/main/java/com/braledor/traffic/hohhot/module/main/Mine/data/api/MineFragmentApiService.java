package com.braledor.traffic.hohhot.module.main.Mine.data.api;

/**
 * Function: 我的页面接口
 */

public interface MineFragmentApiService {
}
