/*
 * Binds the red submit layout: two text views show the user name and phone read from a Lee object,
 * and the other views, including two bank inputs, an upload grid and a list, are exposed as fields
 * for the caller to wire up. setLee stores the object and sets bit 0x1; executeBindings later
 * reads both strings under one check and writes them together. Changes made inside a Lee object
 * after it is set are not seen, because no slot is registered and onFieldChange has no cases.
 * Calling setLee again is what refreshes the text.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellera.help.islee.Lee;
import com.bellera.lishijituan.BR;
import com.bellera.lishijituan.R;
import com.bellera.lishijituan.view.MyListView;
import com.bellera.reds.bean.Reds;

public class ActivityRedSubmitBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 and 2 are absent here because the two user text views are found through binding
     * tags, not ids. The ids fill slots 3 to 14, so mapBindings needs an array of 15.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.layout_back, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.text_title, 6);
        sViewsWithIds.put(R.id.text_public_content, 7);
        sViewsWithIds.put(R.id.layout_address, 8);
        sViewsWithIds.put(R.id.et_bank, 9);
        sViewsWithIds.put(R.id.et_bank_num, 10);
        sViewsWithIds.put(R.id.layout_up_load, 11);
        sViewsWithIds.put(R.id.up_load_pic, 12);
        sViewsWithIds.put(R.id.mlv_explain, 13);
        sViewsWithIds.put(R.id.btn_receive, 14);
    }

    private final android.widget.RelativeLayout rootLayout;

    public final Button btnReceive;
    public final EditText etBank;
    public final EditText etBankNum;
    public final ImageView ivBack;
    public final LinearLayout layoutAddress;
    public final LinearLayout layoutBack;
    public final LinearLayout layoutUpLoad;
    public final MyListView mlvExplain;
    /**
     * Kept private; their text comes only from the Lee object passed to setLee.
     */
    private final android.widget.TextView tvUserName;
    private final android.widget.TextView tvUserPhone;
    public final TextView textPublicContent;
    public final TextView textTitle;
    public final RelativeLayout title;
    public final GridView upLoadPic;

    private Lee mLee;
    /**
     * Bit 0x1 marks a new Lee object and 0x4 a full refresh. Starting at -1 keeps a pass pending
     * until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityRedSubmitBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 passed on means no observed slots, which matches the empty onFieldChange.
        super(bindingComponent, root, 0);

        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);

        this.btnReceive = (Button) bindings[14];
        this.etBank = (EditText) bindings[9];
        this.etBankNum = (EditText) bindings[10];
        this.ivBack = (ImageView) bindings[5];
        this.layoutAddress = (LinearLayout) bindings[8];
        this.layoutBack = (LinearLayout) bindings[4];
        this.layoutUpLoad = (LinearLayout) bindings[11];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the tags on the root and the two bound text views removes the markers
        // mapBindings used to find them once they are held in fields.
        this.rootLayout.setTag(null);
        this.tvUserName = (TextView) bindings[1];
        this.tvUserName.setTag(null);
        this.tvUserPhone = (TextView) bindings[2];
        this.tvUserPhone.setTag(null);
        this.mlvExplain = (MyListView) bindings[13];
        this.textPublicContent = (TextView) bindings[7];
        this.textTitle = (TextView) bindings[6];
        this.title = (RelativeLayout) bindings[3];
        this.upLoadPic = (GridView) bindings[12];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 4 is 0x4; together with 0x1 it forms the mask 0x5 that executeBindings tests, so
            // this alone refreshes both user text views.
            mDirtyFlags = 4L;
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
            // BR.reds is accepted but has no effect. Likewise, setReds stores nothing and
            // getReds always returns null.
            case BR.reds :
                return true;
            case BR.lee :
                // The cast throws ClassCastException if the value is not a Lee; a null value
                // passes and clears both texts on the next pass.
                setLee((Lee) variable);
                return true;
        }
        return false;
    }

    public void setReds(Reds Reds) {
    }
    public Reds getReds() {
        return null;
    }

    public void setLee(Lee Lee) {
        // The object is only stored, never registered, so only another setLee call marks it dirty.
        this.mLee = Lee;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding learn that lee changed; requestRebind then schedules the pass
        // instead of running it here.
        notifyPropertyChanged(BR.lee);
        super.requestRebind();
    }
    public Lee getLee() {
        return mLee;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String leeUserPhone = null;
        java.lang.String leeUserName = null;
        com.bellera.help.islee.Lee lee = mLee;

        // Both getters run under one check. For example, after setLee(null) dirtyFlags is 0x1: 0x1
        // & 0x5 is nonzero, both strings stay null and both views are set to null text.
        if ((dirtyFlags & 0x5L) != 0) {
                if (lee != null) {
                    leeUserName = lee.getUserName();
                    leeUserPhone = lee.getUserPhone();
                }
        }
        // Both views are written only after both values are read, so the name and phone always
        // come from the same reference captured in lee.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvUserName, leeUserName);
            TextViewBindingAdapter.setText(this.tvUserPhone, leeUserPhone);
        }
    }

    public static ActivityRedSubmitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ActivityRedSubmitBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRedSubmitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityRedSubmitBinding) DataBindingUtil.inflate(inflater, R.layout.activity_red_submit, root, attachToRoot, bindingComponent);
    }
    public static ActivityRedSubmitBinding inflate(LayoutInflater inflater) {
        return ActivityRedSubmitBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRedSubmitBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attaches nothing, then passes through bind, so the layout
        // tag is checked on this path as well.
        return ActivityRedSubmitBinding.bind(inflater.inflate(R.layout.activity_red_submit, null, false), bindingComponent);
    }
    public static ActivityRedSubmitBinding bind(View view) {
        return ActivityRedSubmitBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRedSubmitBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/activity_red_submit_0" is accepted; any other tag, null
        // included, throws RuntimeException rather than casting 15 slots to the wrong types.
        if (!"layout/activity_red_submit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRedSubmitBinding(bindingComponent, view);
    }
}
