package com.braledor.traffic.domain.bean.card.apply;

/**
 * Answer of channel/card/query; url is the page the card application opens.
 */
public class CardQueryResponse {

    private String url;

    public String getUrl() {
        return url;
    }
}
