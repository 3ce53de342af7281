/*
 * Checks under Robolectric that inflating each listed layout through DataBindingUtil yields its
 * generated binding class. It then checks that the headline details binding exposes its title view
 * under the expected id.
 */
package android.databinding;

import android.view.LayoutInflater;

import com.bellera.lishijituan.R;
import com.bellera.lishijituan.databinding.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    @Test
    public void eachLayoutBindsToItsBinding() {
        // LinkedHashMap keeps the listed order, so the first layout that does not match is the one
        // reported.
        Map<Integer, Class<?>> layouts = new LinkedHashMap<>();
        layouts.put(R.layout.activity_address_manager, ActivityAddressManagerBinding.class);
        layouts.put(R.layout.activity_headline_details1, ActivityHeadlineDetails1Binding.class);
        layouts.put(R.layout.activity_news, ActivityNewsBinding.class);
        layouts.put(R.layout.activity_red_list, ActivityRedListBinding.class);
        layouts.put(R.layout.activity_red_submit, ActivityRedSubmitBinding.class);
        layouts.put(R.layout.activity_shipping_address, ActivityShippingAddressBinding.class);
        layouts.put(R.layout.activity_ticket_list, ActivityTicketListBinding.class);
        layouts.put(R.layout.activity_welfare_goods_detail, ActivityWelfareGoodsDetailBinding.class);
        layouts.put(R.layout.activity_welfare_submit_data, ActivityWelfareSubmitDataBinding.class);
        layouts.put(R.layout.item_news, ItemNewsBinding.class);
        layouts.put(R.layout.item_reds_list, ItemRedsListBinding.class);
        for (Map.Entry<Integer, Class<?>> layout : layouts.entrySet()) {
            // A null parent with attachToParent set to false inflates the layout on its own.
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()), layout.getKey(), null, false);
            assertEquals(layout.getValue(), binding.getClass());
        }
        // This uses the generated inflate method and checks that the titleHeadline field maps to
        // the title_headline view.
        ActivityHeadlineDetails1Binding news = ActivityHeadlineDetails1Binding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        assertEquals(R.id.title_headline, news.titleHeadline.getId());
    }
}
