/*
 * Response for a card query whose payload holds a url and a status string. Callers can read both,
 * but nothing here sets them.
 */
package com.braledor.traffic.hohhot.business.account.model;

import com.braledor.traffic.hohhot.common.http.BaseHttpModel;

import java.io.Serializable;

public class CardQueryModel extends BaseHttpModel<CardQueryModel.Data> {
  public static class Data implements Serializable {
    private String url;
    private String status;

    public String getUrl() {
      return url;
    }

    public String getStatus() {
      return status;
    }
  }
}
