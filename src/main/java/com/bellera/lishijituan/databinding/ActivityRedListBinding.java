/*
 * Binding for the red packet list layout, which holds a title bar, a back button, a title text and
 * a RecyclerView. A static table maps each view id to a slot in the array that mapBindings fills.
 * The constructor then casts each slot into a public field, so callers reach views without
 * findViewById. There are no variables, so executeBindings only clears the dirty flag. bind checks
 * the root's tag before constructing.
 */
package com.bellera.lishijituan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellera.lishijituan.R;

/**
 * Binding for the red packet list: the title bar and the list. It declares no variables.
 */
public class ActivityRedListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots; the slot numbers must match the casts in the constructor and
     * the count of 5 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is reserved for the root, so the ids start at slot 1.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.layout_back, 2);
        sViewsWithIds.put(R.id.text_title, 3);
        sViewsWithIds.put(R.id.rv_reds, 4);
    }

    private final LinearLayout rootLayout;
    public final RelativeLayout title;
    public final LinearLayout layoutBack;
    public final TextView textTitle;
    public final RecyclerView rvReds;

    private long mDirtyFlags = -1L;

    public ActivityRedListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 slots: the root plus the four views with ids.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Each cast assumes the layout's view type; a different type at that id would throw
        // ClassCastException here.
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the layout tag once the binding owns the root.
        this.rootLayout.setTag(null);
        this.title = (RelativeLayout) bindings[1];
        this.layoutBack = (LinearLayout) bindings[2];
        this.textTitle = (TextView) bindings[3];
        this.rvReds = (RecyclerView) bindings[4];
        // Associates this binding with the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough because there are no variables to track.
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
        // No variables are declared, so every id is refused.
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

    public static ActivityRedListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views not inflated from this layout before any casting happens.
        if (!"layout/activity_red_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRedListBinding(bindingComponent, view);
    }
}
