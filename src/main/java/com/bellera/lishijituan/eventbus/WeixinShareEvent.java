/*
 * Holds one Boolean flag; getSuccess unboxes it, so a null flag throws there.
 */
package com.bellera.lishijituan.eventbus;

public class WeixinShareEvent {
    public Boolean mSuccess=false;
    public WeixinShareEvent(Boolean success){
        mSuccess=success;
    }

    public boolean getSuccess(){
        return this.mSuccess;
    }

}
