/*
 * Parcelable holder for an item's audit status, forbid flag, id and photo URL. The numeric fields
 * default to 0 and the URL to "" when the no-argument constructor is used. It is rebuilt from a
 * Parcel by the protected constructor, which CREATOR calls.
 */
package com.evsavia.nclr.fragment.home;

import android.os.Parcel;
import android.os.Parcelable;

public class BackgroundBean implements Parcelable {

    private int auditStatus = 0;
    private int forbid = 0;
    private int id = 0;
    private String photoUrl = "";


    public BackgroundBean(int auditStatus, int forbid, int id, String photoUrl) {
        this.auditStatus = auditStatus;
        this.forbid = forbid;
        this.id = id;
        this.photoUrl = photoUrl;
    }

    public BackgroundBean() {
        super();
    }

    /**
     * Must read in exactly the order writeToParcel writes: auditStatus, forbid, id, then photoUrl.
     * A mismatch would give each field another field's value.
     */
    protected BackgroundBean(Parcel in) {
        auditStatus = in.readInt();
        forbid = in.readInt();
        id = in.readInt();
        photoUrl = in.readString();
    }

    /**
     * Android finds this field by name when it rebuilds the object from a Parcel.
     */
    public static final Creator<BackgroundBean> CREATOR = new Creator<BackgroundBean>() {
        @Override
        public BackgroundBean createFromParcel(Parcel in) {
            return new BackgroundBean(in);
        }

        @Override
        public BackgroundBean[] newArray(int size) {
            return new BackgroundBean[size];
        }
    };

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getForbid() {
        return forbid;
    }

    public void setForbid(int forbid) {
        this.forbid = forbid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(auditStatus);
        parcel.writeInt(forbid);
        parcel.writeInt(id);
        parcel.writeString(photoUrl);
    }
}
