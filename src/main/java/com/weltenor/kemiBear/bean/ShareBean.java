/*
 * Share data passed to the share screen as a Parcelable. The caller sets detail, icon, title, url
 * and id; writeToParcel flattens them, and CREATOR with the Parcel constructor rebuilds a copy on
 * the other side. The constructor reads the five strings in the same order writeToParcel writes
 * them, and both must change together.
 */
package com.weltenor.kemiBear.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the share screen sends: built by the teacher and business screens, or parsed from the
 * JSON a page passes to getShareInfo. icon is an image path on the image host.
 */
public class ShareBean implements Parcelable {

    private String detail;
    private String icon;
    private String title;
    private String url;
    private String id;

    /**
     * Empty constructor, used when the fields are filled through the setters or by JSON parsing.
     */
    public ShareBean() {}

    /**
     * The five strings are read by position. Swapping two reads, say title and url, would put the
     * link in the title without raising any error.
     */
    protected ShareBean(Parcel in) {
        detail = in.readString();
        icon = in.readString();
        title = in.readString();
        url = in.readString();
        id = in.readString();
    }

    /**
     * Android finds this public static field by name when it rebuilds the bean from an Intent.
     */
    public static final Creator<ShareBean> CREATOR = new Creator<ShareBean>() {
        @Override
        public ShareBean createFromParcel(Parcel in) {
            return new ShareBean(in);
        }

        @Override
        public ShareBean[] newArray(int size) {
            return new ShareBean[size];
        }
    };

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDetail() {
        return detail;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(detail);
        dest.writeString(icon);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(id);
    }

    @Override
    public String toString() {
        // Lists every field for logging; fields that are null print as "null".
        return "ShareBean{title=" + title + ", detail=" + detail + ", icon=" + icon + ", url=" + url + ", id=" + id + "}";
    }
}
