package com.braledor.traffic.hohhot.module.main.Mine.data.repository;

/**
 * Function: 我的页面逻辑处理
 */

public interface IMineFragmentRepository {
}
