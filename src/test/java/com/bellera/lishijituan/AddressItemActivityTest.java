/*
 * Checks that AddressItemActivity, set up with no extras, shows its name, phone, address and
 * default-address views, and that the default radio button is labelled "默认地址".
 */
package com.bellera.lishijituan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddressItemActivityTest {

    @Test
    public void showsTheAddressItem() {
        AddressItemActivity item = Robolectric.setupActivity(AddressItemActivity.class);
        for (int id : new int[]{R.id.tv_name, R.id.tv_phone, R.id.tv_address, R.id.rb_normal_address}) {
            assertTrue(item.findViewById(id).isShown());
        }
        assertEquals("默认地址", Screens.text(item, R.id.rb_normal_address));
    }
}
