/*
 * Holds one contact's details and two pieces of selection state, the checked string and the is
 * boolean, and passes them between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel move thirteen values in one fixed order: the contact fields, then checked as a
 * string, then is as a single byte. CREATOR rebuilds instances through that constructor. toString
 * lists the same values in the same order.
 */
package com.weltenor.kemiBear.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactsDetailsBean implements Parcelable {

    private int id;
    private String relation;
    private String gender;
    private String certificateType;
    private String certificateNumber;
    private String fullName;
    private String ageStage;
    private String remark;
    private String mobile;
    /** 选中状态 */
    private String checked;

    /**
     * Getter for the is flag; it is a separate value from the checked string.
     */
    public boolean is() {
        return is;
    }

    public void setIs(boolean is) {
        this.is = is;
    }

    /**
     * The initializer runs before each constructor body. A new empty bean starts false, and the
     * Parcel constructor then replaces it with the value it reads.
     */
    private boolean is = false;

    private String viewUrl;

    public ContactsDetailsBean() {}

    /**
     * Reads fields in exactly writeToParcel's order: id, certificateNumber, remark, ageStage,
     * userId, relation, gender, fullName, certificateType, mobile, viewUrl, checked, then is from
     * one byte where any non-zero value means true. A mismatch on either side would shift every
     * later value.
     */
    protected ContactsDetailsBean(Parcel in) {
        id = in.readInt();
        certificateNumber = in.readString();
        remark = in.readString();
        ageStage = in.readString();
        userId = in.readInt();
        relation = in.readString();
        gender = in.readString();
        fullName = in.readString();
        certificateType = in.readString();
        mobile = in.readString();
        viewUrl = in.readString();
        checked = in.readString();
        is = in.readByte() != 0;
    }

    /**
     * Android's Parcelable contract requires this static CREATOR for rebuilding instances and
     * typed arrays.
     */
    public static final Creator<ContactsDetailsBean> CREATOR = new Creator<ContactsDetailsBean>() {
        @Override
        public ContactsDetailsBean createFromParcel(Parcel in) {
            return new ContactsDetailsBean(in);
        }

        @Override
        public ContactsDetailsBean[] newArray(int size) {
            return new ContactsDetailsBean[size];
        }
    };

    public void setId(int id) {
        this.id = id;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAgeStage(String ageStage) {
        this.ageStage = ageStage;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * userId is declared below the methods that use it. It is still an ordinary instance field
     * that starts at 0.
     */
    private int userId;

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

    public int getId() {
        return id;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public String getRemark() {
        return remark;
    }

    public String getAgeStage() {
        return ageStage;
    }

    public int getUserId() {
        return userId;
    }

    public String getRelation() {
        return relation;
    }

    public String getGender() {
        return gender;
    }

    public String getFullName() {
        return fullName;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    /**
     * Prints every field, including checked and is, in the same order as the parcel layout. This
     * makes it easier to compare a bean before and after a parcel round trip.
     */
    @Override
    public String toString() {
        return "ContactsDetailsBean{" + "id=" + id + ", certificateNumber='" + certificateNumber + '\''
                + ", remark='" + remark + '\'' + ", ageStage='" + ageStage + '\'' + ", userId=" + userId
                + ", relation='" + relation + '\'' + ", gender='" + gender + '\'' + ", fullName='" + fullName + '\''
                + ", certificateType='" + certificateType + '\'' + ", mobile='" + mobile + '\'' + ", viewUrl='"
                + viewUrl + '\'' + ", checked='" + checked + '\'' + ", is=" + is + '}';
    }

    /**
     * Zero declares that no file descriptors are among the parcelled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. The write order must stay identical to the Parcel
     * constructor's read order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(certificateNumber);
        dest.writeString(remark);
        dest.writeString(ageStage);
        dest.writeInt(userId);
        dest.writeString(relation);
        dest.writeString(gender);
        dest.writeString(fullName);
        dest.writeString(certificateType);
        dest.writeString(mobile);
        dest.writeString(viewUrl);
        dest.writeString(checked);
        // Encodes the boolean as the byte 1 for true or 0 for false, which the constructor decodes
        // with a non-zero test.
        dest.writeByte((byte) (is ? 1 : 0));
    }
}
