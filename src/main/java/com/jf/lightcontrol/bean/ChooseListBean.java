/*
 * Parcelable pair of a condition name and its list of string values, so it can travel in an Intent
 * or Bundle. writeToParcel writes the name and then the list, and the Parcel constructor reads
 * them back in that same order; changing one order without the other scrambles the fields.
 */
package com.jf.lightcontrol.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChooseListBean implements Parcelable {
    private String conditionName;

    private List<String> conditionValue;

    public ChooseListBean() {
    }

    public ChooseListBean(String conditionName, List<String> conditionValue) {
        this.conditionName = conditionName;
        this.conditionValue = conditionValue;
    }

    /**
     * Used by CREATOR only. A list that was written as null comes back as null, not as an empty
     * list.
     */
    protected ChooseListBean(Parcel in) {
        conditionName = in.readString();
        conditionValue = in.createStringArrayList();
    }

    public static final Creator<ChooseListBean> CREATOR = new Creator<ChooseListBean>() {
        @Override
        public ChooseListBean createFromParcel(Parcel in) {
            return new ChooseListBean(in);
        }

        @Override
        public ChooseListBean[] newArray(int size) {
            return new ChooseListBean[size];
        }
    };

    public String getConditionName() {
        return conditionName;
    }

    public void setConditionName(String conditionName) {
        this.conditionName = conditionName;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this bean.
     */
    public List<String> getConditionValue() {
        return conditionValue;
    }

    public void setConditionValue(List<String> conditionValue) {
        this.conditionValue = conditionValue;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(conditionName);
        dest.writeStringList(conditionValue);
    }

    @Override
    public String toString() {
        return "ChooseListBean{" +
                "conditionName='" + conditionName + '\'' +
                ", conditionValue=" + conditionValue +
                '}';
    }
}
