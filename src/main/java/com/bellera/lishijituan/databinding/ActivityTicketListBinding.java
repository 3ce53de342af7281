/*
 * Data binding class for the activity_ticket_list layout. The layout declares no variables and has
 * no views with ids, so only the root is mapped. The dirty flag cycles from all bits set, to 1 on
 * invalidateAll, to 0 once executeBindings runs.
 */
package com.bellera.lishijituan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding for the activity_ticket_list layout: it declares no variables and maps no views but its root.
 */
public class ActivityTicketListBinding extends ViewDataBinding {

    /**
     * All bits set until the first invalidateAll; a nonzero value makes hasPendingBindings true.
     */
    private long mDirtyFlags = -1L;

    public ActivityTicketListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 1 is the root alone; there is no include or id table to pass.
        mapBindings(bindingComponent, root, 1, null, null);
        // Clears the layout tag after bind has checked it.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // requestRebind below schedules executeBindings, which resets this to 0.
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
        // No variables exist, so every id is refused with false.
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

    public static ActivityTicketListBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check ensures the view really comes from this layout; otherwise a
        // RuntimeException is thrown.
        if (!"layout/activity_ticket_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTicketListBinding(bindingComponent, view);
    }
}
