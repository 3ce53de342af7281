/*
 * Shows one News object in the headline details layout: title, author, formatted date and click
 * count go into four text views, while the web view and the header are exposed as fields for the
 * caller. setNews stores the object, registers it in observed slot 0 and marks it dirty. When the
 * object later reports a property change, onFieldChange routes it to onChangeNews, which sets one
 * dirty bit for that property. executeBindings reads the collected bits and writes only the text
 * views whose own bit, the object bit or the full-refresh bit is set. Every read and write of
 * mDirtyFlags holds the binding's lock.
 */
package com.bellera.lishijituan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellera.lishijituan.BR;
import com.bellera.lishijituan.R;
import com.bellera.lishijituan.utils.DateTimeUtil;
import com.bellera.news.bean.News;

public class ActivityHeadlineDetails1Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The web view and the header are found by id. Slots 1 to 4 are the bound text views,
        // which are located through tags in the layout.
        sViewsWithIds.put(R.id.web_headline, 5);
        sViewsWithIds.put(R.id.title_headline, 6);
    }

    private final android.widget.RelativeLayout rootLayout;

    private final android.widget.TextView tvTitle;

    private final android.widget.TextView tvAuthor;

    public final View titleHeadline;

    public final TextView tvSeeNum;

    public final TextView tvTime;
    public final WebView webHeadline;

    /**
     * Holds the last object given to setNews. It may be null; then the title and author get null
     * text, the click count shows "0" and the date is formatted from 0.
     */
    private News mNews;

    /**
     * Bits: 0x1 is the news object, 0x2 the title, 0x4 the author, 0x8 the date, 0x10 the click
     * count and 0x20 everything. Starting at -1 keeps hasPendingBindings true until the first
     * pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityHeadlineDetails1Binding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves a single observed slot, slot 0, which setNews fills and onFieldChange
        // reads back.
        super(bindingComponent, root, 1);

        // There are 7 slots: the root in 0, the four bound text views in 1 to 4, the web view
        // in 5 and the header in 6.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.tvAuthor = (TextView) bindings[2];
        this.tvAuthor.setTag(null);
        this.titleHeadline = (View) bindings[6];
        this.tvSeeNum = (TextView) bindings[4];
        this.tvSeeNum.setTag(null);
        this.tvTime = (TextView) bindings[3];
        this.tvTime.setTag(null);
        this.webHeadline = (WebView) bindings[5];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 32 is 0x20, the bit that every mask in executeBindings contains, so one pass
            // refreshes all four text views.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // BR.news is the news object. Any other id returns false to show it was not
            // handled here.
            case BR.news :
                setNews((News) variable);
                return true;
        }
        return false;
    }

    public void setNews(News News) {
        // Registering in slot 0 moves the change listener from any earlier object to the new one,
        // so later edits to an old News no longer mark this binding dirty.
        updateRegistration(0, News);
        this.mNews = News;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding learn that news changed; requestRebind then schedules the pass
        // rather than running it here.
        notifyPropertyChanged(BR.news);
        super.requestRebind();
    }
    public News getNews() {
        return mNews;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 exists, so any other id returns false; a true result is what asks
                // for a rebind.
                return onChangeNews((News) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNews(News News, int fieldId) {
        // BR._all means every property changed. Each other id sets one bit for one view: 0x2
        // (title), 0x4 (author), 0x8 (time) and 0x10 (click count).
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.newsTitle: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.newsAuthor: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.newsDate: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.newsClick: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock before any view is touched, so a change
        // that arrives mid-pass sets fresh bits and is handled by the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String newsTitle = null;
        long newsDate = 0;
        com.bellera.news.bean.News news = mNews;
        java.lang.String newsAuthor = null;
        int newsClick = 0;
        java.lang.String dateTimeUtilGetTargetDatePointNewsDate = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            // Each mask is the property's own bit plus 0x1 and 0x20. For example, after only a
            // click change dirtyFlags is 0x10: 0x10 & 0x23 is 0, so the title is skipped, while
            // 0x10 & 0x31 is nonzero, so only the click count is read.
            if ((dirtyFlags & 0x23L) != 0) {
                if (news != null) {
                    newsTitle = news.getNewsTitle();
                }
            }
            // The date string is built even when news is null, starting from a date of 0;
            // multiplying by 1000L keeps the product in long range.
            if ((dirtyFlags & 0x29L) != 0) {
                if (news != null) {
                    newsDate = news.getNewsDate();
                }
                // the date is stored in seconds
                dateTimeUtilGetTargetDatePointNewsDate = DateTimeUtil.getTargetDatePoint(newsDate * 1000L);
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (news != null) {
                    newsAuthor = news.getNewsAuthor();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (news != null) {
                    newsClick = news.getNewsClick();
                }
            }
        }
        // Views are written only after all values are read, and each view is guarded by the same
        // mask as its value, so an unread value never overwrites a view.
        if ((dirtyFlags & 0x23L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, newsTitle);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.tvAuthor, newsAuthor);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The count is turned into text with String.valueOf and set directly, so a null news
            // shows "0" rather than empty text.
            this.tvSeeNum.setText(String.valueOf(newsClick));
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.tvTime, dateTimeUtilGetTargetDatePointNewsDate);
        }
    }

    public static ActivityHeadlineDetails1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ActivityHeadlineDetails1Binding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHeadlineDetails1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityHeadlineDetails1Binding) DataBindingUtil.inflate(inflater, R.layout.activity_headline_details1, root, attachToRoot, bindingComponent);
    }
    public static ActivityHeadlineDetails1Binding inflate(LayoutInflater inflater) {
        return ActivityHeadlineDetails1Binding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHeadlineDetails1Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attaches nothing, then goes through bind, so the tag check
        // below also guards this path.
        return ActivityHeadlineDetails1Binding.bind(inflater.inflate(R.layout.activity_headline_details1, null, false), bindingComponent);
    }
    public static ActivityHeadlineDetails1Binding bind(View view) {
        return ActivityHeadlineDetails1Binding.bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHeadlineDetails1Binding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/activity_headline_details1_0" is accepted; any other tag,
        // null included, throws RuntimeException before slots are cast to the wrong types.
        if (!"layout/activity_headline_details1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHeadlineDetails1Binding(bindingComponent, view);
    }
}
