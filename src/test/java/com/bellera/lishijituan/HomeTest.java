/*
 * Checks the home screen, its area picker dialog and the news screens against the Backend, which
 * @Before starts before each test. Benefits load into lv_benefits asynchronously, so tests wait
 * for the expected count and name before acting on them. choose drives the picker dialog by
 * clicking a province row and then a city row, each found by its text after row() lays out the
 * RecyclerView. Other tests check the launcher activity, that AddressDao resolves an area code on
 * first run, and the news list, its detail page and its no-network image.
 */
package com.bellera.lishijituan;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellera.goods.bean.Benefits;
import com.bellera.goods.welfare.WelfareGoodsDetailActivity;
import com.bellera.lishijituan.orm.DAO.AddressDao;
import com.bellera.standin.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.bellera.lishijituan.Screens.next;
import static com.bellera.lishijituan.Screens.tap;
import static com.bellera.lishijituan.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void backend() {
        Backend.start();
    }

    @Test
    public void theLauncherIsHomeAndTheFirstRunCopiesTheAreaDatabase() {
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolves the MAIN/LAUNCHER intent inside the app's package to find the activity the
        // manifest marks as launcher.
        assertEquals(HomeActivity.class.getName(), app.getPackageManager().resolveActivity(main, 0).activityInfo.name);
        // Area code 110105 resolves to its province, city and county names joined into one string.
        assertEquals("北京市市辖区朝阳区", AddressDao.getInstance(app).getPCA("110105"));
    }

    @Test
    public void homeOpensWithTheCountryAndItsBenefits() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // Before any area is chosen, the title reads "全国".
        assertEquals("全国", text(home, R.id.text_title));
        Wait.until(() -> benefits(home).getCount() == 1);
        assertEquals("东北大米", ((Benefits) benefits(home).getItemAtPosition(0)).getBenName());
    }

    @Test
    public void choosingAProvinceAndACityShowsTheCityAndItsBenefits() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        Wait.until(() -> benefits(home).getCount() == 1);

        // Choosing a city puts the city in the title; choosing "全部" in the city list puts the
        // province there instead. Each choice reloads a different single benefit.
        choose(home, "广东省", "广州市");
        assertEquals("广州市", text(home, R.id.text_title));
        Wait.until(() -> benefits(home).getCount() == 1 && "食用油".equals(((Benefits) benefits(home).getItemAtPosition(0)).getBenName()));

        choose(home, "广东省", "全部");
        assertEquals("广东省", text(home, R.id.text_title));
        Wait.until(() -> benefits(home).getCount() == 1 && "体检套餐".equals(((Benefits) benefits(home).getItemAtPosition(0)).getBenName()));
    }

    @Test
    public void theCurrentCityIsShownInRed() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        choose(home, "广东省", "广州市");
        tap(home, R.id.iv_address);
        // When the picker is reopened after a choice, the current city's row is drawn in #ff1a30.
        TextView city = row(ShadowDialog.getLatestDialog(), R.id.rv_city, "广州市");
        assertEquals(Color.parseColor("#ff1a30"), city.getCurrentTextColor());
    }

    @Test
    public void aBenefitOpensItsDetail() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        Wait.until(() -> benefits(home).getCount() == 1);
        // Clicking the first benefit opens WelfareGoodsDetailActivity with that Benefits object in
        // its Benefits extra.
        benefits(home).performItemClick(null, 0, 0);
        WelfareGoodsDetailActivity detail = next(home, WelfareGoodsDetailActivity.class);
        assertEquals("b1", ((Benefits) detail.getIntent().getParcelableExtra("Benefits")).getBenId());
    }

    @Test
    public void theNewsListShowsTwoItemsAndOneOpensWithItsDetail() {
        AskingMsgActivity news = Robolectric.setupActivity(AskingMsgActivity.class);
        ListView list = (ListView) news.findViewById(R.id.lv_ask_msg);
        // The adapter can still be null while loading, hence the check before counting.
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(null, 0, 0);
        AskingDetailsActivity detail = next(news, AskingDetailsActivity.class);
        assertEquals("大院福利社新春活动开始了", text(detail, R.id.tv_news_title));
        assertEquals("福利社", text(detail, R.id.tv_author));
        assertEquals("2025-12-13", text(detail, R.id.tv_time));
        assertEquals("128浏览", text(detail, R.id.tv_see_num));
        // The detail WebView loads the news detail URL with the item's newsId, n1.
        assertEquals("http://api.welfare-portal.example/v1/news/detail?newsId=n1",
                shadowOf((WebView) detail.findViewById(R.id.web_headline)).getLastLoadedUrl());
    }

    @Test
    public void withoutNetworkTheNewsShowsItsImage() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AskingMsgActivity news = Robolectric.setupActivity(AskingMsgActivity.class);
        assertEquals(View.VISIBLE, news.findViewById(R.id.SimpleDraweeView).getVisibility());
        assertEquals(View.GONE, news.findViewById(R.id.lv_ask_msg).getVisibility());
        assertEquals("res://com.bellera.lishijituan/" + R.drawable.pic_news_no_network, Screens.imageUri(news.findViewById(R.id.SimpleDraweeView)));
    }

    private static ListView benefits(HomeActivity home) {
        return (ListView) home.findViewById(R.id.lv_benefits);
    }

    /** The area picker: a province, then one of its cities. */
    private static void choose(HomeActivity home, String province, String city) {
        tap(home, R.id.iv_address);
        Dialog dialog = ShadowDialog.getLatestDialog();
        row(dialog, R.id.rv_province, province).performClick();
        row(dialog, R.id.rv_city, city).performClick();
        assertFalse(dialog.isShowing());
        // Lets the reload started by the choice run before the caller checks the title or the
        // list.
        Wait.idle(20);
    }

    private static TextView row(Dialog dialog, int list, String name) {
        RecyclerView rows = (RecyclerView) dialog.findViewById(list);
        // RecyclerView creates row views only during layout, and 1600 pixels of height is enough
        // for the rows looked up here; in each row, the first child is the TextView matched by
        // name.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = (TextView) ((android.view.ViewGroup) rows.getChildAt(i)).getChildAt(0);
            if (name.equals(row.getText().toString())) {
                return row;
            }
        }
        throw new AssertionError(name + " not offered");
    }
}
