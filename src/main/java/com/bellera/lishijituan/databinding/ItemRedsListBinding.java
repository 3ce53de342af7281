/*
 * Binding for one red packet row. It exposes the root RelativeLayout as layout and the picture as
 * itemImage, both taken from the array mapBindings fills using the id table. There are no
 * variables, so executeBindings only clears the dirty flag.
 */
package com.bellera.lishijituan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.bellera.lishijituan.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for one red packet row: the root (layout) and its picture. It declares no variables.
 */
public class ItemRedsListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the picture's id to its slot; it must agree with the slot count of 2 passed to
     * mapBindings below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1, because slot 0 is always the root.
        sViewsWithIds.put(R.id.item_image, 1);
    }

    public final RelativeLayout layout;
    public final SimpleDraweeView itemImage;

    private long mDirtyFlags = -1L;

    public ItemRedsListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 2 slots: the root and the picture.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.layout = (RelativeLayout) bindings[0];
        // The tag is cleared only after bind has validated it.
        this.layout.setTag(null);
        this.itemImage = (SimpleDraweeView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single dirty bit, since nothing is bound from data.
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

    public static ItemRedsListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Stops a view from another layout from being cast into this row's fields.
        if (!"layout/item_reds_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRedsListBinding(bindingComponent, view);
    }
}
