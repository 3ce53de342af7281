/*
 * Binds a News item to the item_news layout as a title text and a formatted date text. Unlike
 * plain variables, the News is observed. setNews registers it as local field 0, so its
 * property-change notifications return through onFieldChange and set per-property dirty bits.
 * executeBindings then refreshes only what those bits call for: the title for mask 0xb, and the
 * date for mask 0xd. The date is multiplied by 1000 and passed to DateTimeUtil.getTargetDatePoint
 * before it is shown.
 */
package com.bellera.lishijituan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellera.lishijituan.BR;
import com.bellera.lishijituan.R;
import com.bellera.news.bean.News;

public class ItemNewsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image view has an id and no bound expression, and it takes slot 3.
        sViewsWithIds.put(R.id.sv_asking_msg_img, 3);
    }
    // views
    public final android.widget.RelativeLayout layout;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    public final com.facebook.drawee.view.SimpleDraweeView svAskingMsgImg;
    // variables
    private News mNews;

    public ItemNewsBinding(DataBindingComponent bindingComponent, View root) {
        // 1 is the number of observed local fields and matches updateRegistration(0, ...) in
        // setNews.
        super(bindingComponent, root, 1);
        // Four slots: 0 is the root layout, 1 the title, 2 the date and 3 the image.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.layout = (android.widget.RelativeLayout) bindings[0];
        this.layout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.svAskingMsgImg = (com.facebook.drawee.view.SimpleDraweeView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both the 0xb and 0xd masks, so an invalidate refreshes the title
                // and the date.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.news :
                setNews((News) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setNews(News News) {
        // Moves the property listener from the previous News to this one. With null, nothing is
        // observed.
        updateRegistration(0, News);
        this.mNews = News;
        synchronized(this) {
            // Bit 0x1 is in both masks, so a new News refreshes the title and the date.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.news);
        // Schedules executeBindings instead of writing the views now.
        super.requestRebind();
    }
    public News getNews() {
        return mNews;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the News, is observed. onChangeNews sets bits by changed property:
        // BR._all means the whole object (0x1), then newsTitle (0x2) and newsDate (0x4).
        switch (localFieldId) {
            case 0 :
                return onChangeNews((News) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNews(News News, int fieldId) {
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
            case BR.newsDate: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        // Other property ids return false, so notifications for other News properties set no bit
        // and change no view.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is taken and cleared under the lock, so notifications that arrive during
            // this pass set bits for the next one.
            mDirtyFlags = 0;
        }
        long newsGetNewsDate = 0;
        java.lang.String newsGetNewsTitle = null;
        java.lang.String targetDatePointNewsGetNewsDate = null;
        News news = mNews;

        // 0xf covers all four bits.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is news, newsDate and invalidate-all. A notification for newsTitle alone (0x2)
            // skips reading and formatting the date.
            if ((dirtyFlags & 0xdL) != 0) {

                    // With a null news the date stays 0, so getTargetDatePoint gets 0 * 1000 = 0.
                    // Otherwise a date of 1000 becomes 1000000. The product is a long.
                    if (news != null) {
                        // read news.newsDate
                        newsGetNewsDate = news.getNewsDate();
                    }

                    // read newsGetNewsDate * 1000
                    newsGetNewsDate = (newsGetNewsDate) * (1000);

                // read com.bellera.lishijituan.utils.DateTimeUtil.getTargetDatePoint(newsGetNewsDate * 1000)
                targetDatePointNewsGetNewsDate = com.bellera.lishijituan.utils.DateTimeUtil.getTargetDatePoint(newsGetNewsDate);
            }
            // 0xb is news, newsTitle and invalidate-all. A notification for newsDate alone (0x4)
            // skips the title.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (news != null) {
                        // read news.newsTitle
                        newsGetNewsTitle = news.getNewsTitle();
                    }
            }
        }
        // Example: only newsTitle changed, so the flags are 0x2. 0x2 & 0xb is nonzero but 0x2 &
        // 0xd is 0, so only the title view is written.
        if ((dirtyFlags & 0xbL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, newsGetNewsTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, targetDatePointNewsGetNewsDate);
        }
    }

    public static ItemNewsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemNewsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil maps R.layout.item_news to this class.
        return (ItemNewsBinding) DataBindingUtil.inflate(inflater, R.layout.item_news, root, attachToRoot,
                bindingComponent);
    }

    public static ItemNewsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemNewsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent view, then bind checks the root tag.
        return bind(inflater.inflate(R.layout.item_news, null, false), bindingComponent);
    }

    public static ItemNewsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemNewsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must still carry this layout's tag. A view that is already bound had its tag
        // cleared in the constructor, so binding it again throws.
        if (!"layout/item_news_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNewsBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): news
        flag 1 (0x2L): newsTitle
        flag 2 (0x4L): newsDate
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
