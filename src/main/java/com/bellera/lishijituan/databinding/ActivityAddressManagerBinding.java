/*
 * Binds the address manager layout to typed view fields, so callers reach its views without
 * looking them up by id; it carries no data variables. The static inflate and bind methods either
 * inflate the layout or take an already inflated root, check its layout tag and then call the
 * constructor. The constructor asks mapBindings to walk the view tree once and fill an array in
 * which each listed id lands in a fixed slot, then copies the slots into fields. Since nothing is
 * bound, the dirty-flag methods only record whether a pass is pending, and executeBindings just
 * clears that record.
 */
package com.bellera.lishijituan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bellera.lishijituan.R;

public class ActivityAddressManagerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array returned by mapBindings. Slot 0 is kept for the
     * root, so ids start at 1, and the highest slot, 7, gives the array size of 8 used in the
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.layout_back, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.text_title, 4);
        sViewsWithIds.put(R.id.address_listview, 5);
        sViewsWithIds.put(R.id.id_address, 6);
        sViewsWithIds.put(R.id.SimpleDraweeView, 7);
    }

    private final android.widget.RelativeLayout rootLayout;

    public final SimpleDraweeView SimpleDraweeView;
    public final SwipeMenuListView addressListview;
    public final Button idAddress;
    public final ImageView ivBack;
    public final LinearLayout layoutBack;
    public final TextView textTitle;
    public final RelativeLayout title;

    /**
     * Starts with every bit set, so hasPendingBindings is true from construction; invalidateAll
     * then narrows it to 0x1, the only bit this class uses.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddressManagerBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 passed on means no observable objects are watched, which is why onFieldChange has
        // no cases.
        super(bindingComponent, root, 0);

        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);

        this.SimpleDraweeView = (SimpleDraweeView) bindings[7];
        this.addressListview = (SwipeMenuListView) bindings[5];
        this.idAddress = (Button) bindings[6];
        this.ivBack = (ImageView) bindings[3];
        this.layoutBack = (LinearLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root's tag removes the layout marker that bind checked; setRootTag then
        // stores this binding on the root view so it can be found from the view later.
        this.rootLayout.setTag(null);
        this.textTitle = (TextView) bindings[4];
        this.title = (RelativeLayout) bindings[1];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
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
        // No variables exist, so every id falls through and the false result tells the caller the
        // id was not handled.
        switch (variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset happen under the lock, so a flag set during the pass survives for the
        // next one; the copy is unused because there is nothing to bind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityAddressManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ActivityAddressManagerBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With a parent, DataBindingUtil.inflate creates this binding; the parent supplies layout
     * params and attachToRoot decides whether the view is added to it.
     */
    public static ActivityAddressManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityAddressManagerBinding) DataBindingUtil.inflate(inflater, R.layout.activity_address_manager, root, attachToRoot, bindingComponent);
    }
    public static ActivityAddressManagerBinding inflate(LayoutInflater inflater) {
        return ActivityAddressManagerBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddressManagerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attaches nothing, then goes through bind, so the tag check
        // below applies here too.
        return ActivityAddressManagerBinding.bind(inflater.inflate(R.layout.activity_address_manager, null, false), bindingComponent);
    }
    public static ActivityAddressManagerBinding bind(View view) {
        return ActivityAddressManagerBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddressManagerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/activity_address_manager_0" is accepted; a view from another
        // layout, or one with a null tag, throws RuntimeException instead of casting slots to the
        // wrong view types.
        if (!"layout/activity_address_manager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddressManagerBinding(bindingComponent, view);
    }
}
