/*
 * Displays the item_address layout as its own screen, with no other behaviour.
 */
package com.bellera.lishijituan;

import android.app.Activity;
import android.os.Bundle;

public class AddressItemActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView (R.layout.item_address);
		
	}

}
