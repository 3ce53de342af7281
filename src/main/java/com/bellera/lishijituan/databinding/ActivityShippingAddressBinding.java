/*
 * Binds the shipping address layout to typed fields: text inputs for a user name, a phone and an
 * address detail, a text view inside the select_address row, a save button and the title bar
 * views. No data variables exist, so the caller reads and writes the inputs directly through these
 * fields. The static inflate and bind methods lead to the constructor, which fills every field
 * from one mapBindings walk. The dirty-flag methods only track whether an empty binding pass is
 * pending.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellera.lishijituan.R;

public class ActivityShippingAddressBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Ids fill slots 1 to 13 and slot 0 is kept for the root, which gives the array size of 14
     * passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.layout_back, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.text_title, 4);
        sViewsWithIds.put(R.id.layout_contact, 5);
        sViewsWithIds.put(R.id.et_username, 6);
        sViewsWithIds.put(R.id.layout_phone, 7);
        sViewsWithIds.put(R.id.et_phone, 8);
        sViewsWithIds.put(R.id.select_address, 9);
        sViewsWithIds.put(R.id.et_address_wheel, 10);
        sViewsWithIds.put(R.id.account_address_detail, 11);
        sViewsWithIds.put(R.id.et_address_detail, 12);
        sViewsWithIds.put(R.id.btn_save, 13);
    }

    public final LinearLayout accountAddressDetail;
    public final Button btnSave;
    public final EditText etAddressDetail;
    /**
     * Typed as TextView, while the other et fields are EditText, so EditText methods are not
     * available on it without a cast.
     */
    public final TextView etAddressWheel;
    public final EditText etPhone;
    public final EditText etUsername;
    public final ImageView ivBack;
    public final LinearLayout layoutBack;
    public final LinearLayout layoutContact;
    public final LinearLayout layoutPhone;
    private final android.widget.RelativeLayout rootLayout;

    public final LinearLayout selectAddress;
    public final TextView textTitle;
    public final RelativeLayout title;

    /**
     * Starts with every bit set, so hasPendingBindings is true from construction until the first
     * pass clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityShippingAddressBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 passed on means nothing is observed, so onFieldChange never has a slot to handle.
        super(bindingComponent, root, 0);

        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);

        this.accountAddressDetail = (LinearLayout) bindings[11];
        this.btnSave = (Button) bindings[13];
        this.etAddressDetail = (EditText) bindings[12];
        this.etAddressWheel = (TextView) bindings[10];
        this.etPhone = (EditText) bindings[8];
        this.etUsername = (EditText) bindings[6];
        this.ivBack = (ImageView) bindings[3];
        this.layoutBack = (LinearLayout) bindings[2];
        this.layoutContact = (LinearLayout) bindings[5];
        this.layoutPhone = (LinearLayout) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root's tag drops the layout marker that bind checked; setRootTag below then
        // stores this binding on the root view instead.
        this.rootLayout.setTag(null);
        this.selectAddress = (LinearLayout) bindings[9];
        this.textTitle = (TextView) bindings[4];
        this.title = (RelativeLayout) bindings[1];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1L is the only flag this class uses; the next pass resets it to 0, after which
            // hasPendingBindings returns false.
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
        // No variables exist, so every id falls through and false reports that it was not handled.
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
        // The copy and reset happen together under the lock; the copy is not used afterwards
        // because no view takes bound data.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityShippingAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ActivityShippingAddressBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityShippingAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil.inflate builds this binding; the parent gives layout
        // params and attachToRoot decides whether the view is added to it.
        return (ActivityShippingAddressBinding) DataBindingUtil.inflate(inflater, R.layout.activity_shipping_address, root, attachToRoot, bindingComponent);
    }
    public static ActivityShippingAddressBinding inflate(LayoutInflater inflater) {
        return ActivityShippingAddressBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityShippingAddressBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attaches nothing, then goes through bind, so the tag check
        // below applies here too.
        return ActivityShippingAddressBinding.bind(inflater.inflate(R.layout.activity_shipping_address, null, false), bindingComponent);
    }
    public static ActivityShippingAddressBinding bind(View view) {
        return ActivityShippingAddressBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityShippingAddressBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/activity_shipping_address_0" is accepted; any other tag, null
        // included, throws RuntimeException before slots are cast to the wrong view types.
        if (!"layout/activity_shipping_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShippingAddressBinding(bindingComponent, view);
    }
}
