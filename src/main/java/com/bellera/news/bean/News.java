package com.bellera.news.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import com.bellera.lishijituan.BR;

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

    @Bindable
    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
        notifyPropertyChanged(BR.newsId);
    }

    @Bindable
    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
        notifyPropertyChanged(BR.newsTitle);
    }

    @Bindable
    public String getNewsSubtitle() {
        return newsSubtitle;
    }

    public void setNewsSubtitle(String newsSubtitle) {
        this.newsSubtitle = newsSubtitle;
        notifyPropertyChanged(BR.newsSubtitle);
    }

    @Bindable
    public String getNewsAuthor() {
        return newsAuthor;
    }

    public void setNewsAuthor(String newsAuthor) {
        this.newsAuthor = newsAuthor;
        notifyPropertyChanged(BR.newsAuthor);
    }

    @Bindable
    public String getNewsImg() {
        return newsImg;
    }

    public void setNewsImg(String newsImg) {
        this.newsImg = newsImg;
        notifyPropertyChanged(BR.newsImg);
    }

    @Bindable
    public String getNewsContent() {
        return newsContent;
    }

    public void setNewsContent(String newsContent) {
        this.newsContent = newsContent;
        notifyPropertyChanged(BR.newsContent);
    }

    @Bindable
    public long getNewsDate() {
        return newsDate;
    }

    public void setNewsDate(long newsDate) {
        this.newsDate = newsDate;
        notifyPropertyChanged(BR.newsDate);
    }

    @Bindable
    public int getNewsClick() {
        return newsClick;
    }

    public void setNewsClick(int newsClick) {
        this.newsClick = newsClick;
        notifyPropertyChanged(BR.newsClick);
    }

    @Bindable
    public int getNewsSort() {
        return newsSort;
    }

    public void setNewsSort(int newsSort) {
        this.newsSort = newsSort;
        notifyPropertyChanged(BR.newsSort);
    }

    @Bindable
    public int getNewsPosition() {
        return newsPosition;
    }

    public void setNewsPosition(int newsPosition) {
        this.newsPosition = newsPosition;
        notifyPropertyChanged(BR.newsPosition);
    }
}
