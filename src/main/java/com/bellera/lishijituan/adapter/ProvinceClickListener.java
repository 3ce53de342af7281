/*
 * Callback that receives the newly tapped province position and the one tapped before it.
 */
package com.bellera.lishijituan.adapter;

public interface ProvinceClickListener {
    void click(int selectCurrent,int lastPostion);
}
