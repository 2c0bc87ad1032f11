/*
 * Holds one baby's id, name, age, face image URL, gender and birth day so they can be passed
 * between Android components as a Parcelable. Instances are built either empty and filled through
 * setters, or rebuilt by CREATOR through the Parcel constructor. That constructor must read int,
 * string, int, string, string, string in the same order writeToParcel writes them.
 */
package com.weltenor.kemiBear.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BabyDetailsBean implements Parcelable {

    private int id;
    private String babyName;
    private int babyAge;
    private String faceImageUrl;
    private String gender;
    private String birthDay;

    public BabyDetailsBean() {}

    /**
     * The read order mixes ints and strings, so reordering either side would misread the types as
     * well as the values.
     */
    protected BabyDetailsBean(Parcel in) {
        id = in.readInt();
        babyName = in.readString();
        babyAge = in.readInt();
        faceImageUrl = in.readString();
        gender = in.readString();
        birthDay = in.readString();
    }

    /**
     * Android's Parcelable contract requires this static CREATOR to rebuild instances and typed
     * arrays.
     */
    public static final Creator<BabyDetailsBean> CREATOR = new Creator<BabyDetailsBean>() {
        @Override
        public BabyDetailsBean createFromParcel(Parcel in) {
            return new BabyDetailsBean(in);
        }

        @Override
        public BabyDetailsBean[] newArray(int size) {
            return new BabyDetailsBean[size];
        }
    };

    public void setId(int id) {
        this.id = id;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public void setBabyAge(int babyAge) {
        this.babyAge = babyAge;
    }

    public void setFaceImageUrl(String faceImageUrl) {
        this.faceImageUrl = faceImageUrl;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public int getId() {
        return id;
    }

    public String getBabyName() {
        return babyName;
    }

    public int getBabyAge() {
        return babyAge;
    }

    public String getFaceImageUrl() {
        return faceImageUrl;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthDay() {
        return birthDay;
    }

    /**
     * Zero declares that there are no file descriptors in the parcelled data.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. The fields are written in the same order the Parcel
     * constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(babyName);
        dest.writeInt(babyAge);
        dest.writeString(faceImageUrl);
        dest.writeString(gender);
        dest.writeString(birthDay);
    }
}
