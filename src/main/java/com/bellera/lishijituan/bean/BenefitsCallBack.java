/*
 * Callback that receives the parsed BenefitsResponse from getAllBenefitsByArea.
 */
package com.bellera.lishijituan.bean;

public interface BenefitsCallBack {
    void setData(BenefitsResponse response);
}
