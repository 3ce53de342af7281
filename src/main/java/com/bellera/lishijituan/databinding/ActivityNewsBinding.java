/*
 * Data binding class for the activity_news layout, which has no variables and no views with ids.
 * Construction maps only the root. The dirty flag starts at all bits set, becomes 1 on
 * invalidateAll, and returns to 0 when executeBindings runs, which has nothing else to do.
 */
package com.bellera.lishijituan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding for the activity_news layout: it declares no variables and maps no views but its root.
 */
public class ActivityNewsBinding extends ViewDataBinding {

    /**
     * All bits set until the first invalidateAll; hasPendingBindings reports true while it is
     * nonzero.
     */
    private long mDirtyFlags = -1L;

    public ActivityNewsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A count of 1 covers just the root; the nulls mean there are no included layouts and no
        // id table.
        mapBindings(bindingComponent, root, 1, null, null);
        // Clears the layout tag that bind checked, so the root no longer identifies itself by it.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the one dirty bit; requestRebind then schedules executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no declared variables, every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static ActivityNewsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other view throws a
        // RuntimeException instead of being bound.
        if (!"layout/activity_news_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewsBinding(bindingComponent, view);
    }
}
