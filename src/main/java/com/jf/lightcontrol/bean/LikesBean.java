/*
 * Hobby tag with an id and a name. It can be parcelled into Intents and Bundles through CREATOR.
 * Equality and hashing use only the id, so list lookups and removals match tags by id regardless
 * of name.
 */
package com.jf.lightcontrol.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One hobby tag. Two beans are equal when their ids are, as LikeActivity's contains/remove rely on.
 */
public class LikesBean implements Parcelable {
    private String id;
    private String name;

    public LikesBean() {
    }

    /**
     * Reads in the same order writeToParcel writes: id, then name.
     */
    protected LikesBean(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LikesBean)) return false;
        String other = ((LikesBean) o).id;
        // The name is ignored: {id "3", name "a"} equals {id "3", name "b"}. Two null ids also
        // count as equal.
        return id == null ? other == null : id.equals(other);
    }

    @Override
    public int hashCode() {
        // Hashes the same field equals compares, with a null id hashing to 0, so equal beans land
        // in the same hash bucket.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    /**
     * Parcelable requires this static field to rebuild beans from a Parcel.
     */
    public static final Creator<LikesBean> CREATOR = new Creator<LikesBean>() {
        @Override
        public LikesBean createFromParcel(Parcel in) {
            return new LikesBean(in);
        }

        @Override
        public LikesBean[] newArray(int size) {
            return new LikesBean[size];
        }
    };
}
