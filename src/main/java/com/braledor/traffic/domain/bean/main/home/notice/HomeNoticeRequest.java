package com.braledor.traffic.domain.bean.main.home.notice;

import com.braledor.traffic.domain.bean.loadmore.PageLoadMoreRequest;

/**
 * Body of channel/announcement/list: a page request.
 */
public class HomeNoticeRequest extends PageLoadMoreRequest {
}
