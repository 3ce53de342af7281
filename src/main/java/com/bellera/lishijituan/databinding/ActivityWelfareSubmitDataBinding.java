/*
 * Binds a Lee object to the welfare submit layout. Only the user name and phone text views are
 * filled from it. setLee sets dirty bit 0x2 and requests a rebind, and invalidateAll sets bit 0x4.
 * executeBindings clears the mask and, when either bit is set, reads both strings from the object
 * and writes them out. The other views, such as the address row, explain field, upload grid,
 * condition list and receive button, are public fields that the caller fills and wires up.
 */
package com.bellera.lishijituan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellera.goods.bean.Benefits;
import com.bellera.help.islee.Lee;
import com.bellera.lishijituan.BR;
import com.bellera.lishijituan.R;
import com.bellera.lishijituan.view.MyListView;

public class ActivityWelfareSubmitDataBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have an id but no bound expression to slots 3 to 13. Slots 0 to 2
     * are the root, the user name and the phone.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.layout_back, 4);
        sViewsWithIds.put(R.id.text_title, 5);
        sViewsWithIds.put(R.id.layout_address, 6);
        sViewsWithIds.put(R.id.tv_address, 7);
        sViewsWithIds.put(R.id.sv_next, 8);
        sViewsWithIds.put(R.id.et_explain, 9);
        sViewsWithIds.put(R.id.layout_up_load, 10);
        sViewsWithIds.put(R.id.up_load_pic, 11);
        sViewsWithIds.put(R.id.lv_condition, 12);
        sViewsWithIds.put(R.id.btn_receive, 13);
    }
    // views
    public final android.widget.Button btnReceive;
    public final android.widget.EditText etExplain;
    public final android.widget.LinearLayout layoutAddress;
    public final android.widget.LinearLayout layoutBack;
    public final android.widget.LinearLayout layoutUpLoad;
    public final MyListView lvCondition;
    private final android.widget.RelativeLayout mboundView0;
    public final com.facebook.drawee.view.SimpleDraweeView svNext;
    public final android.widget.TextView textTitle;
    public final android.widget.RelativeLayout title;
    public final android.widget.TextView tvAddress;
    public final android.widget.TextView tvPhone;
    public final android.widget.TextView tvUserName;
    public final android.widget.GridView upLoadPic;
    // variables
    private Lee mLee;

    public ActivityWelfareSubmitDataBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills 14 slots, and each cast below must match the view type at that slot in
        // the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnReceive = (android.widget.Button) bindings[13];
        this.etExplain = (android.widget.EditText) bindings[9];
        this.layoutAddress = (android.widget.LinearLayout) bindings[6];
        this.layoutBack = (android.widget.LinearLayout) bindings[4];
        this.layoutUpLoad = (android.widget.LinearLayout) bindings[10];
        this.lvCondition = (MyListView) bindings[12];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root tag means a second bind() on this same view fails the tag check.
        this.mboundView0.setTag(null);
        this.svNext = (com.facebook.drawee.view.SimpleDraweeView) bindings[8];
        this.textTitle = (android.widget.TextView) bindings[5];
        this.title = (android.widget.RelativeLayout) bindings[3];
        this.tvAddress = (android.widget.TextView) bindings[7];
        this.tvPhone = (android.widget.TextView) bindings[2];
        this.tvPhone.setTag(null);
        this.tvUserName = (android.widget.TextView) bindings[1];
        this.tvUserName.setTag(null);
        this.upLoadPic = (android.widget.GridView) bindings[11];
        setRootTag(root);
        // Schedules the first bind, so the name and phone views get cleared even if setLee is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones mask with the invalidate-all bit. executeBindings
                // tests 0x6, which includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has taken the bits set by setLee or invalidateAll.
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
            case BR.lee :
                setLee((Lee) variable);
                break;
            // BR.mBenefits returns true, so callers see the variable as accepted, but the value is
            // dropped.
            case BR.mBenefits :
                // accepted but not bound to any view
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setMBenefits(Benefits MBenefits) {
    }
    public Benefits getMBenefits() {
        return null;
    }

    /**
     * Null is accepted and clears both text views on the next bind.
     */
    public void setLee(Lee Lee) {
        this.mLee = Lee;
        synchronized(this) {
            // OR keeps a pending invalidate-all bit alongside the lee bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.lee);
        // Schedules executeBindings instead of writing the views now.
        super.requestRebind();
    }
    public Lee getLee() {
        return mLee;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Lee is not observed (0 local fields, no registration), so edits to its name or phone
        // after setLee show only after another setLee or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the mask under one lock means a concurrent setLee sets bits for
            // the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String leeGetUserPhone = null;
        java.lang.String leeGetUserName = null;
        Lee lee = mLee;

        // 0x6 is the lee bit (0x2) combined with the invalidate-all bit (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

                // If lee is null, both strings stay null.
                if (lee != null) {
                    // read lee.userPhone
                    leeGetUserPhone = lee.getUserPhone();
                    // read lee.userName
                    leeGetUserName = lee.getUserName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // setText skips writing when the text is unchanged, and null shows as empty text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, leeGetUserPhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, leeGetUserName);
        }
    }

    public static ActivityWelfareSubmitDataBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWelfareSubmitDataBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityWelfareSubmitDataBinding) DataBindingUtil.inflate(inflater,
                R.layout.activity_welfare_submit_data, root, attachToRoot, bindingComponent);
    }

    public static ActivityWelfareSubmitDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWelfareSubmitDataBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        // Inflates with no parent view, then bind checks the root tag.
        return bind(inflater.inflate(R.layout.activity_welfare_submit_data, null, false), bindingComponent);
    }

    public static ActivityWelfareSubmitDataBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWelfareSubmitDataBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout, or one already bound (tag cleared in the constructor),
        // throws a RuntimeException.
        if (!"layout/activity_welfare_submit_data_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWelfareSubmitDataBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): lee
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
