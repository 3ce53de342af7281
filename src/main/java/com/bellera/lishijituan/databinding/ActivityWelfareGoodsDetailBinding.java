/*
 * Binds a Benefits object to the welfare goods detail layout. The constructor maps the layout's
 * views into fields. When a rebind runs, the benefit's name, price, spec, total and stock are
 * written into five text views. setBenefits stores the object, sets dirty bit 0x1 and requests a
 * rebind, and invalidateAll sets bit 0x2. executeBindings takes and clears the mask under the
 * lock, and if either bit is set it reads the object and updates every bound view. The views with
 * no bound expression, such as the banner, list and buttons, are public fields for the caller to
 * set up.
 */
package com.bellera.lishijituan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bellera.goods.bean.Benefits;
import com.bellera.lishijituan.BR;
import com.bellera.lishijituan.R;
import com.bellera.lishijituan.view.MyListView;

public class ActivityWelfareGoodsDetailBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have an id but no bound expression to slots 6 to 14 of the
     * bindings array. The tagged bound views take slots 0 to 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.layout_back, 7);
        sViewsWithIds.put(R.id.convenientBanner, 8);
        sViewsWithIds.put(R.id.sv_receive_end, 9);
        sViewsWithIds.put(R.id.layout_gift_goods_price, 10);
        sViewsWithIds.put(R.id.linearLayout2, 11);
        sViewsWithIds.put(R.id.tv_receive, 12);
        sViewsWithIds.put(R.id.lv_condition, 13);
        sViewsWithIds.put(R.id.i_want_receive, 14);
    }
    // views
    public final ConvenientBanner convenientBanner;
    public final android.widget.Button iWantReceive;
    public final android.widget.LinearLayout layoutBack;
    public final android.widget.RelativeLayout layoutGiftGoodsPrice;
    public final android.widget.LinearLayout linearLayout2;
    public final MyListView lvCondition;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView5;
    public final com.facebook.drawee.view.SimpleDraweeView svReceiveEnd;
    public final android.widget.RelativeLayout title;
    public final android.widget.TextView tvNumTote;
    public final android.widget.TextView tvReceive;
    public final android.widget.TextView tvResidueNum;
    // variables
    private Benefits mBenefits;

    public ActivityWelfareGoodsDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree into a 15-slot array. Each cast below must match the
        // view type at that slot in the layout, or it throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.convenientBanner = (ConvenientBanner) bindings[8];
        this.iWantReceive = (android.widget.Button) bindings[14];
        this.layoutBack = (android.widget.LinearLayout) bindings[7];
        this.layoutGiftGoodsPrice = (android.widget.RelativeLayout) bindings[10];
        this.linearLayout2 = (android.widget.LinearLayout) bindings[11];
        this.lvCondition = (MyListView) bindings[13];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view. This is the root view, so a
        // second bind() on it later fails the tag check.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.svReceiveEnd = (com.facebook.drawee.view.SimpleDraweeView) bindings[9];
        this.title = (android.widget.RelativeLayout) bindings[6];
        this.tvNumTote = (android.widget.TextView) bindings[3];
        this.tvNumTote.setTag(null);
        this.tvReceive = (android.widget.TextView) bindings[12];
        this.tvResidueNum = (android.widget.TextView) bindings[4];
        this.tvResidueNum.setTag(null);
        // setRootTag ties this binding to the root view, so DataBindingUtil can look the binding
        // up from the view.
        setRootTag(root);
        // Schedules the first bind, so the views show values (zeros and empty text) even before
        // setBenefits is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so it replaces the initial all-ones mask
                // with only the invalidate-all bit. executeBindings tests 0x3, so a full bind
                // still happens.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means executeBindings has not yet taken the mask since the last
            // setBenefits or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.benefits is handled. Any other id returns false, which means this layout has no
        // such variable.
        switch (variableId) {
            case BR.benefits :
                setBenefits((Benefits) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted. The next bind then shows "0.0" for the price, "0" for the total and stock,
     * and empty text for the name and spec.
     */
    public void setBenefits(Benefits Benefits) {
        this.mBenefits = Benefits;
        synchronized(this) {
            // OR keeps any pending invalidate-all bit, so both causes are handled in one bind.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs listeners on this binding. requestRebind then schedules
        // executeBindings instead of running it inline.
        notifyPropertyChanged(BR.benefits);
        super.requestRebind();
    }
    public Benefits getBenefits() {
        return mBenefits;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Benefits is never registered for observation (the super call passes 0 local fields), so
        // changes made inside it after setBenefits reach the views only through another
        // setBenefits or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and cleared as one locked step, so a setBenefits that races with
            // this bind sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double dirtyBenefitsBenPrice = 0;
        java.lang.String benefitsGetBenTotal = null;
        java.lang.String stringValueOfBenefitsGetBenTotal = null;
        int benefitsGetBenStock = 0;
        java.lang.String benefitsGetBenName = null;
        java.lang.String stringValueOfBenefitsGetBenPrice = null;
        java.lang.String benefitsGetBenSpec = null;
        Benefits benefits = mBenefits;
        int dirtyBenefitsBenTotal = 0;
        java.lang.String stringValueOfBenefitsGetBenStock = null;
        int dirtyBenefitsBenStock = 0;

        // 0x3 matches either the benefits bit or the invalidate-all bit, so both lead to the same
        // full refresh.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null benefits, the numeric locals stay 0 and the name and spec stay null.
                if (benefits != null) {
                    dirtyBenefitsBenPrice = benefits.getBenPrice();
                    dirtyBenefitsBenTotal = benefits.getBenTotal();
                    dirtyBenefitsBenStock = benefits.getBenStock();
                    benefitsGetBenSpec = benefits.getBenSpec();
                    benefitsGetBenName = benefits.getBenName();
                }

                // String.valueOf on a double always shows a fraction part (12 gives "12.0", 12.5
                // gives "12.5") and switches to exponent form from 1.0E7 up.
                stringValueOfBenefitsGetBenPrice = java.lang.String.valueOf(dirtyBenefitsBenPrice);

                benefitsGetBenTotal = java.lang.String.valueOf(dirtyBenefitsBenTotal);
                stringValueOfBenefitsGetBenTotal = benefitsGetBenTotal;

                benefitsGetBenStock = dirtyBenefitsBenStock;
                stringValueOfBenefitsGetBenStock = java.lang.String.valueOf(benefitsGetBenStock);
        }
        // Views are written only after every value is computed. The mask test repeats the one
        // above.
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current text. A null value shows as empty.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, benefitsGetBenName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringValueOfBenefitsGetBenPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, benefitsGetBenSpec);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumTote, stringValueOfBenefitsGetBenTotal);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvResidueNum, stringValueOfBenefitsGetBenStock);
        }
    }

    public static ActivityWelfareGoodsDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWelfareGoodsDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil maps this layout id to this binding class.
        return (ActivityWelfareGoodsDetailBinding) DataBindingUtil.inflate(inflater,
                R.layout.activity_welfare_goods_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityWelfareGoodsDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWelfareGoodsDetailBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params are not resolved against a
        // container. bind then checks the root tag.
        return bind(inflater.inflate(R.layout.activity_welfare_goods_detail, null, false), bindingComponent);
    }

    public static ActivityWelfareGoodsDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWelfareGoodsDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must still carry this layout's tag. A view from another layout, or one already
        // bound (its tag was cleared in the constructor), throws a RuntimeException.
        if (!"layout/activity_welfare_goods_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWelfareGoodsDetailBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): benefits
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
