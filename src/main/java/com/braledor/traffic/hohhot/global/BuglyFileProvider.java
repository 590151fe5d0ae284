package com.braledor.traffic.hohhot.global;

import android.support.v4.content.FileProvider;

/**
 * 供 Bugly 使用的 FileProvider
 */

public class BuglyFileProvider extends FileProvider {
}
