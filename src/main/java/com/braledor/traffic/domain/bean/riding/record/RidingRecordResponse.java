/*
 * Carries one trip record between screens: the Parcel constructor and writeToParcel move the nine
 * fields in one fixed order, and CREATOR lets Android rebuild the object from a Parcel on the
 * receiving side. Getters serve the views, and the setters let a record be built or changed field
 * by field.
 */
package com.braledor.traffic.domain.bean.riding.record;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One trip record of channel/trans/query. Amounts are strings of cents; payStatus 0 is unpaid,
 * 1 paid. Parcelable because the record is handed to the detail page with withParcelable.
 */
public class RidingRecordResponse implements Parcelable {

    private int transType;
    private String transSeqId;
    private String lineName;
    private String transAmount;
    private String realAmount;
    private int payStatus;
    private String transTime;
    private String returnCode;
    private String payName;

    /**
     * No-argument constructor so a record can be created empty and filled through the setters.
     */
    public RidingRecordResponse() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; values are read by type and
     * position only, so adding, removing or swapping a field on one side shifts every later value
     * and corrupts the record.
     */
    protected RidingRecordResponse(Parcel in) {
        transType = in.readInt();
        transSeqId = in.readString();
        lineName = in.readString();
        transAmount = in.readString();
        realAmount = in.readString();
        payStatus = in.readInt();
        transTime = in.readString();
        returnCode = in.readString();
        payName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeInt(transType);
        dest.writeString(transSeqId);
        dest.writeString(lineName);
        dest.writeString(transAmount);
        dest.writeString(realAmount);
        dest.writeInt(payStatus);
        dest.writeString(transTime);
        dest.writeString(returnCode);
        dest.writeString(payName);
    }

    @Override
    public int describeContents() {
        // 0 because the record holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by name to unparcel the record, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<RidingRecordResponse> CREATOR = new Creator<RidingRecordResponse>() {
        @Override
        public RidingRecordResponse createFromParcel(Parcel in) {
            return new RidingRecordResponse(in);
        }

        @Override
        public RidingRecordResponse[] newArray(int size) {
            // Returns an array of nulls of the given size, which is what the Parcelable contract
            // asks for typed arrays.
            return new RidingRecordResponse[size];
        }
    };

    public int getTransType() {
        return transType;
    }

    public String getTransSeqId() {
        return transSeqId;
    }

    public void setTransSeqId(String transSeqId) {
        this.transSeqId = transSeqId;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }
}
