/*
 * Carries one news item as a Parcelable with bindable getters. writeToParcel and the Parcel
 * constructor walk the same ten fields in the same order, which lets CREATOR rebuild an equal
 * object on the other side. Adding a field means adding it at the same place in both.
 */
package com.bellera.news.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条资讯：列表和详情页绑定它，列表把它作为Parcelable传给详情页。newsDate是秒。
 */
public class News extends BaseObservable implements Parcelable {
    private String newsId;
    private String newsTitle;
    private String newsSubtitle;
    private String newsAuthor;
    private String newsImg;
    private String newsContent;
    private long newsDate;
    private int newsClick;
    private int newsSort;
    private int newsPosition;

    public News() {
    }

    /**
     * The reads must mirror writeToParcel exactly: six strings, the long date, then three ints.
     */
    protected News(Parcel in) {
        newsId = in.readString();
        newsTitle = in.readString();
        newsSubtitle = in.readString();
        newsAuthor = in.readString();
        newsImg = in.readString();
        newsContent = in.readString();
        newsDate = in.readLong();
        newsClick = in.readInt();
        newsSort = in.readInt();
        newsPosition = in.readInt();
    }

    /**
     * Fields without getters, such as the subtitle and content, are still written, so the
     * receiving screen gets them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(newsId);
        dest.writeString(newsTitle);
        dest.writeString(newsSubtitle);
        dest.writeString(newsAuthor);
        dest.writeString(newsImg);
        dest.writeString(newsContent);
        dest.writeLong(newsDate);
        dest.writeInt(newsClick);
        dest.writeInt(newsSort);
        dest.writeInt(newsPosition);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<News> CREATOR = new Creator<News>() {
        @Override
        public News createFromParcel(Parcel in) {
            return new News(in);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };

    /**
     * No setter here calls notifyPropertyChanged, so bound views take these values only when the
     * object is bound.
     */
    @Bindable
    public String getNewsId() {
        return newsId;
    }

    @Bindable
    public String getNewsTitle() {
        return newsTitle;
    }

    @Bindable
    public String getNewsAuthor() {
        return newsAuthor;
    }

    @Bindable
    public String getNewsImg() {
        return newsImg;
    }

    @Bindable
    public long getNewsDate() {
        return newsDate;
    }

    @Bindable
    public int getNewsClick() {
        return newsClick;
    }
}
