/*
 * Contract for a server environment: a base URL and a backup URL; the fixed implementations return
 * null for the backup.
 */
package com.braledor.traffic.hohhot.common.config.env;

public interface Environment2 {

    /**
     * 正式测试地址
     */
    String getBaseUrl();

    /**
     * 备份地址
     */
    String getBackupUrl();

}
