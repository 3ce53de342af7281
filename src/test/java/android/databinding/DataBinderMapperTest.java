package android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellera.goods.bean.Benefits;
import com.bellera.help.islee.Lee;
import com.bellera.lishijituan.BR;
import com.bellera.lishijituan.R;
import com.bellera.lishijituan.databinding.*;
import com.bellera.news.bean.News;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    private static final Gson GSON = new Gson();

    @Test
    public void eachLayoutBindsToItsBindingWithItsViewsAndVariables() throws Exception {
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

        News news = GSON.fromJson("{newsId:'7',newsTitle:'标题',newsAuthor:'作者',newsDate:86400,newsClick:12}", News.class);
        Benefits benefits = GSON.fromJson("{benId:'b1',benName:'大米',benPrice:9.5,benTotal:100,benStock:3,benSpec:'5kg'}", Benefits.class);
        Lee lee = GSON.fromJson("{userIfLee:1,userName:'张三',userPhone:'13800000001'}", Lee.class);

        for (Map.Entry<Integer, Class<?>> layout : layouts.entrySet()) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()), layout.getKey(), null, false);
            assertEquals(layout.getValue(), binding.getClass());
            for (Field field : binding.getClass().getFields()) {
                if (View.class.isAssignableFrom(field.getType()) && !Modifier.isStatic(field.getModifiers())) {
                    assertNotNull(binding.getClass().getSimpleName() + "." + field.getName(), field.get(binding));
                }
            }
            binding.setVariable(BR.news, news);
            binding.setVariable(BR.benefits, benefits);
            binding.setVariable(BR.lee, lee);
            binding.executePendingBindings();
        }

        ViewDataBinding item = bind(R.layout.item_news, BR.news, news);
        assertTrue(texts(item.getRoot()).contains("标题"));
        assertTrue(texts(item.getRoot()).contains("1970.01.02"));
        news.setNewsTitle("新标题");
        item.executePendingBindings();
        assertTrue(texts(item.getRoot()).contains("新标题"));

        List<String> detail = texts(bind(R.layout.activity_headline_details1, BR.news, news).getRoot());
        assertTrue(detail.containsAll(java.util.Arrays.asList("新标题", "作者", "1970.01.02", "12")));

        List<String> goods = texts(bind(R.layout.activity_welfare_goods_detail, BR.benefits, benefits).getRoot());
        assertTrue(goods.toString(), goods.containsAll(java.util.Arrays.asList("大米", "9.5", "100", "3", "5kg")));

        for (int submit : new int[]{R.layout.activity_welfare_submit_data, R.layout.activity_red_submit}) {
            assertTrue(texts(bind(submit, BR.lee, lee).getRoot()).containsAll(java.util.Arrays.asList("张三", "13800000001")));
        }
    }

    private static ViewDataBinding bind(int layout, int variable, Object value) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()), layout, null, false);
        assertTrue(binding.setVariable(variable, value));
        binding.executePendingBindings();
        return binding;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
