/*
 * Callback that receives the adapter position of a tapped city row.
 */
package com.bellera.lishijituan.adapter;

public interface CityClickListener{
    void click(int position);
}
