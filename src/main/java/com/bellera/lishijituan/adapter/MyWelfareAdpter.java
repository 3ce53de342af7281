/*
 * Binds a list of MyBenefit items into RecyclerView rows, each showing the benefit name, its image
 * and a status badge picked from the benefit's status code. Only approved benefits of type 1 show
 * a time-limit text and a pay button. Tapping that button opens a confirmation dialog quoting the
 * benefit amount. Confirming starts PayFreeActivity with the benefit as an extra and then closes
 * the dialog. The constructor stores the list reference, and every bind and count reads from it,
 * so later changes to that list appear only after the adapter is notified.
 */
package com.bellera.lishijituan.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bellera.lishijituan.PayFreeActivity;
import com.bellera.lishijituan.R;
import com.bellera.lishijituan.bean.MyBenefit;
import com.bellera.lishijituan.view.ConfirmDialog;

import java.util.ArrayList;

public class MyWelfareAdpter extends RecyclerView.Adapter<MyWelfareAdpter.WelfareHolder> {

    private ArrayList<MyBenefit> mBenefitList;
    private Context mContext;

    public MyWelfareAdpter(ArrayList<MyBenefit> mBenefitList,Context mContext) {
        this.mBenefitList = mBenefitList;
        this.mContext = mContext;
    }

    @Override
    public WelfareHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout parameters of the XML root, so the
        // full-width, wrap-height parameters are set explicitly below.
        View view = View.inflate(mContext, R.layout.item_my_welfare, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return new WelfareHolder(view);
    }

    @Override
    public void onBindViewHolder(WelfareHolder holder, final int position) {
        MyBenefit mBenefit = mBenefitList.get(position);
        holder.mTvTitle.setText(mBenefit.getBenName());
        int status = mBenefit.getBenStatus();
        int type = mBenefit.getBenType();
        // Every branch sets the badge and the visibility of both the time text and the pay button.
        // Holders are recycled, so a row would otherwise keep the previous item's state.
        if (1 == status) {
            holder.mWelfareState.setImageURI(Uri.parse("res://com.bellera.lishijituan/" + R.drawable.icon_welfare_reviewing));
            holder.mTvLittleTime.setVisibility(View.GONE);
            holder.mWelfareGoPay.setVisibility(View.GONE);
        } else if (2 == status) {
            holder.mWelfareState.setImageURI(Uri.parse("res://com.bellera.lishijituan/" + R.drawable.icon_welfare_approved));
            // Only type 1 shows the countdown and the pay button. For example, a limit of 24 gives
            // "限时24小时内领取".
            if (type == 1){
                holder.mTvLittleTime.setText("限时" + mBenefit.getBenLimit() + "小时内领取");
                holder.mTvLittleTime.setVisibility(View.VISIBLE);
                holder.mWelfareGoPay.setVisibility(View.VISIBLE);
            }else {
                holder.mTvLittleTime.setVisibility(View.GONE);
                holder.mWelfareGoPay.setVisibility(View.GONE);
            }
        } else if (3 == status) {
            holder.mWelfareState.setImageURI(Uri.parse("res://com.bellera.lishijituan/" + R.drawable.icon_welfare_received));
            holder.mTvLittleTime.setVisibility(View.GONE);
            holder.mWelfareGoPay.setVisibility(View.GONE);
        } else if (-1 == status) {
            holder.mWelfareState.setImageURI(Uri.parse("res://com.bellera.lishijituan/" + R.drawable.icon_welfare_refused));
            holder.mTvLittleTime.setVisibility(View.GONE);
            holder.mWelfareGoPay.setVisibility(View.GONE);
        } else if (4 == status) {
            holder.mWelfareState.setImageURI(Uri.parse("res://com.bellera.lishijituan/" + R.drawable.icon_welfare_closed));
            holder.mTvLittleTime.setVisibility(View.GONE);
            holder.mWelfareGoPay.setVisibility(View.GONE);
        }
        // The image URI comes straight from the benefit and is loaded for every status.
        holder.mWelfarePic.setImageURI(Uri.parse(mBenefit.getBenImg()));

        // The listener is attached on every bind, even when the button is hidden, and it captures
        // this bind's position.
        holder.mWelfareGoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = View.inflate(mContext, R.layout.dialog_pay_free,null);
                TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
                // The amount is concatenated into the text and then passed through Html.fromHtml.
                // For example, an amount of 10 gives "支付所需的运费10,即可获得该商品".
                tvContent.setText(Html.fromHtml("支付所需的运费" + mBenefitList.get(position).getBenAmount() +",即可获得该商品"));
                // A new dialog is built on each tap around the freshly inflated content view.
                final ConfirmDialog confirmDialog = new ConfirmDialog(mContext,view, R.style.dialog);
                confirmDialog.show();
                // Cancel only closes the dialog; nothing else happens.
                view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The benefit is read again by the captured position when confirm is
                        // tapped, and the dialog is closed after the activity is launched.
                        Intent i = new Intent(mContext,PayFreeActivity.class);
                        // The item is passed as a Parcelable extra.
                        i.putExtra("BenefitDTO",mBenefitList.get(position));
                        mContext.startActivity(i);
                        confirmDialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count always matches the size of the list held at that moment.
        return mBenefitList.size();
    }

    /**
     * Caches the five views of one row, looked up once when the row is inflated and reused on
     * every later bind.
     */
    public class WelfareHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mWelfarePic;
        SimpleDraweeView mWelfareState;
        SimpleDraweeView mWelfareGoPay;
        TextView mTvTitle;
        TextView mTvLittleTime;
        public WelfareHolder(View itemView) {
            super(itemView);
            mWelfarePic = (SimpleDraweeView) itemView.findViewById(R.id.itemImage);
            mWelfareState = (SimpleDraweeView) itemView.findViewById(R.id.welfare_status);
            mWelfareGoPay = (SimpleDraweeView) itemView.findViewById(R.id.go_payment);
            mTvTitle = (TextView) itemView.findViewById(R.id.welfare_name);
            mTvLittleTime = (TextView) itemView.findViewById(R.id.welfare_little_time);
        }
    }
}
