package com.bellera.lishijituan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class AddressItemActivityTest {

    @Test
    public void showsTheAddressItem() {
        AddressItemActivity item = Robolectric.setupActivity(AddressItemActivity.class);
        assertNotNull(item.findViewById(R.id.rb_normal_address));
        assertNotNull(item.findViewById(R.id.tv_address));
    }
}
