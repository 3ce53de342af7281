/*
 * Exercises the address book against the Backend: adding addresses through the region picker,
 * making one the default, editing and deleting through a swipe menu, the picker surviving a
 * recreated screen, refusing incomplete input, and the no-network image. Before each test,
 * noAddresses starts the Backend, logs in user 2 and deletes every address the API lists for that
 * user, so each test starts from an empty book. Tests seed rows either with fixture, which posts
 * straight to the API, or with add, which goes through the screens. Rows are read after rows()
 * forces a measure and layout, so the ListView has child views to inspect.
 */
package com.bellera.lishijituan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;

import com.bellera.address.AddressManagerActivity;
import com.bellera.address.view.GeoSelectDialog;
import com.bellera.address.bean.AddressBean;
import com.bellera.lishijituan.orm.bean.Address;
import com.bellera.standin.Backend;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.bellera.lishijituan.Screens.next;
import static com.bellera.lishijituan.Screens.tap;
import static com.bellera.lishijituan.Screens.text;
import static com.bellera.lishijituan.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * Base URL of the address API; the user, delete and add endpoints are appended to it.
     */
    private static final String API = "http://api.shop.example/v2/address/";

    @Before
    public void noAddresses() {
        Backend.start();
        Screens.loggedIn("2");
        String list = Screens.post(API + "user", "userId=2");
        // Reads response_data from the list answer and posts one delete per addId; an empty array
        // leaves nothing to delete.
        JsonParser.parseString(list).getAsJsonObject().getAsJsonArray("response_data")
                .forEach(a -> Screens.post(API + "delete", "addId=" + a.getAsJsonObject().get("addId").getAsString()));
    }

    @Test
    public void addsOneInTheMunicipalityAndOneThroughCityAndCounty() {
        AddressManagerActivity manager = Robolectric.setupActivity(AddressManagerActivity.class);
        // SimpleDraweeView is the empty-book image: it is visible once the empty list has loaded,
        // and gone after two addresses are added.
        Wait.until(() -> manager.findViewById(R.id.SimpleDraweeView).getVisibility() == View.VISIBLE);

        // Beijing takes two picker levels, province then county, yet the shown address still
        // contains 市辖区 as its city; Guangdong takes province, city and county.
        add(manager, "张三", "13800000011", "建国门外大街1号", "北京市", "朝阳区");
        add(manager, "李四", "13800000012", "体育西路2号", "广东省", "广州市", "天河区");

        List<String> shown = addresses(manager);
        assertTrue(shown.toString(), shown.contains("北京市市辖区朝阳区建国门外大街1号"));
        assertTrue(shown.toString(), shown.contains("广东省广州市天河区体育西路2号"));
        assertEquals(View.GONE, manager.findViewById(R.id.SimpleDraweeView).getVisibility());
    }

    @Test
    public void makesTheSecondTheDefault() {
        // fixture splits the six-digit area code into province and city prefixes; for example,
        // 440106 gives 44, 4401 and 440106.
        fixture("张三", "110105");
        fixture("李四", "440106");
        AddressManagerActivity manager = Robolectric.setupActivity(AddressManagerActivity.class);
        Wait.until(() -> rows(manager).size() == 2);
        ((RadioButton) rows(manager).get(1).findViewById(R.id.rb_normal_address)).setChecked(true);
        Screens.toast("设置默认地址成功");
        Wait.until(() -> text(rows(manager).get(0), R.id.tv_name).equals("李四"));
        assertTrue(((RadioButton) rows(manager).get(0).findViewById(R.id.rb_normal_address)).isChecked());
        assertFalse(((RadioButton) rows(manager).get(1).findViewById(R.id.rb_normal_address)).isChecked());
    }

    @Test
    public void editsOneThroughItsSwipeMenu() {
        fixture("张三", "110105");
        AddressManagerActivity manager = Robolectric.setupActivity(AddressManagerActivity.class);
        Wait.until(() -> rows(manager).size() == 1);
        // In the opened menu, item 0 edits the row and item 1 deletes it (see
        // deletesOneThroughItsSwipeMenu).
        menuItem(manager, 0, 0).performClick();

        ShippingAddressActivity edit = next(manager, ShippingAddressActivity.class);
        // The edit screen is prefilled with the region of the row's area code 110105.
        assertEquals("北京市市辖区朝阳区", text(edit, R.id.et_address_wheel));
        type(edit, R.id.et_address_detail, "光华路9号");
        tap(edit, R.id.btn_save);
        Wait.until(edit::isFinishing);
        // Returning to the manager with the edit result makes it reload, and the new detail then
        // appears in the row.
        Screens.back(manager, edit);
        Wait.until(() -> addresses(manager).contains("北京市市辖区朝阳区光华路9号"));
    }

    @Test
    public void deletesOneThroughItsSwipeMenu() {
        fixture("张三", "110105");
        fixture("李四", "440106");
        AddressManagerActivity manager = Robolectric.setupActivity(AddressManagerActivity.class);
        Wait.until(() -> rows(manager).size() == 2);
        menuItem(manager, 0, 1).performClick();
        // Delete asks for confirmation in an AlertDialog, and the positive button performs it.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(() -> rows(manager).size() == 1);
        assertEquals("李四", text(rows(manager).get(0), R.id.tv_name));
        // The delete reaches the server as well as the list: the API now lists one address for
        // user 2.
        assertEquals(1, JsonParser.parseString(Screens.post(API + "user", "userId=2")).getAsJsonObject().getAsJsonArray("response_data").size());
        menuItem(manager, 0, 0).performClick();
        // Editing the remaining row passes its AddressBean in the address extra, still carrying
        // the area code 440106 given by fixture.
        assertEquals("440106", ((AddressBean) next(manager, ShippingAddressActivity.class).getIntent().getParcelableExtra("address")).getAddArea());
    }

    @Test
    public void thePickerStillAnswersWhenTheScreenIsMadeAgain() {
        ActivityController<ShippingAddressActivity> screen = Robolectric.buildActivity(ShippingAddressActivity.class).setup();
        tap(screen.get(), R.id.select_address);
        // Lets the picker dialog fragment be added before the activity is recreated.
        Wait.idle(50);
        // recreate destroys and rebuilds the activity; the picker is found again by its tag in the
        // new fragment manager, and the choices made in it still fill the new activity's field.
        screen.recreate();
        GeoSelectDialog picker = (GeoSelectDialog) screen.get().getSupportFragmentManager().findFragmentByTag(GeoSelectDialog.TAG);
        ListView provinces = (ListView) picker.getView().findViewById(R.id.listview1);
        // performItemClick with a null view selects by index, which position() finds by area name.
        provinces.performItemClick(null, position(provinces, "北京市"), 0);
        ListView counties = (ListView) picker.getView().findViewById(R.id.listview2);
        counties.performItemClick(null, position(counties, "朝阳区"), 0);
        assertEquals("北京市市辖区朝阳区", text(screen.get(), R.id.et_address_wheel));
    }

    @Test
    public void savingWithoutNameOrPhoneIsRefused() {
        ShippingAddressActivity add = Robolectric.setupActivity(ShippingAddressActivity.class);
        tap(add, R.id.btn_save);
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_username, "张三");
        tap(add, R.id.btn_save);
        assertEquals(add.getString(R.string.registration_phonenum), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void withoutNetworkShowsItsImage() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AddressManagerActivity manager = Robolectric.setupActivity(AddressManagerActivity.class);
        assertEquals(View.VISIBLE, manager.findViewById(R.id.SimpleDraweeView).getVisibility());
        assertEquals(0, rows(manager).size());
    }

    /** Adds an address through the screens: new address, the region picker, save. */
    private static void add(AddressManagerActivity manager, String name, String phone, String detail, String... places) {
        tap(manager, R.id.id_address);
        ShippingAddressActivity add = next(manager, ShippingAddressActivity.class);
        type(add, R.id.et_username, name);
        type(add, R.id.et_phone, phone);
        type(add, R.id.et_address_detail, detail);
        tap(add, R.id.select_address);
        Wait.idle(50);
        GeoSelectDialog picker = (GeoSelectDialog) add.getSupportFragmentManager().findFragmentByTag(GeoSelectDialog.TAG);
        int[] lists = {R.id.listview1, R.id.listview2, R.id.listview3};
        // Each name in places is clicked in the next list level: two names for a municipality
        // (province, county) and three otherwise (province, city, county).
        for (int level = 0; level < places.length; level++) {
            ListView list = (ListView) picker.getView().findViewById(lists[level]);
            assertEquals(View.VISIBLE, list.getVisibility());
            list.performItemClick(null, position(list, places[level]), 0);
            Wait.idle(20);
        }
        // After the last level the picker must have removed itself; saving then finishes the
        // screen with RESULT_OK.
        assertFalse(picker.isAdded());
        tap(add, R.id.btn_save);
        Wait.until(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        Screens.back(manager, add);
        // Matches only the detail inside the joined list text, because the rest of the shown
        // address depends on the chosen region.
        Wait.until(() -> addresses(manager).toString().contains(detail));
    }

    /**
     * Returns the first adapter index whose Address has the given area name, and fails the test
     * when no item matches.
     */
    private static int position(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((Address) list.getAdapter().getItem(i)).getArea_name().equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name + " not offered");
    }

    private static void fixture(String name, String area) {
        // Builds the add request for user 2 with a fixed phone; for example, area 110105 gives
        // addProvince=11, addCity=1101 and addArea=110105, and the detail is the name followed by
        // 家.
        Screens.post(API + "add", "userId=2&addName=" + name + "&addPhone=13800000010&addProvince=" + area.substring(0, 2)
                + "&addCity=" + area.substring(0, 4) + "&addArea=" + area + "&addDetail=" + name + "家");
    }

    private static List<View> rows(Activity manager) {
        ListView list = (ListView) manager.findViewById(R.id.address_listview);
        // A ListView creates child views only for rows that fit inside a measured and laid-out
        // area, so rows below 800 pixels would not appear in the list returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static List<String> addresses(Activity manager) {
        List<String> shown = new ArrayList<>();
        for (View row : rows(manager)) {
            shown.add(text(row, R.id.tv_address));
        }
        return shown;
    }

    /** Swipes the row to the left and answers the menu item at index. */
    private static View menuItem(Activity manager, int row, int index) {
        ListView list = (ListView) manager.findViewById(R.id.address_listview);
        View target = rows(manager).get(row);
        // The touch is placed at the row's vertical centre, so the gesture lands on that row.
        float y = target.getTop() + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A drag from x 400 through 200 to 100 over 200 ms acts as a left swipe that opens the
        // row's menu.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 200, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 100, y, 0));
        // The row is read again after the swipe; an opened row has three children, the content at
        // 0 and the menu items at 1 and 2, so index 0 maps to child 1 and index 1 to child 2.
        ViewGroup opened = (ViewGroup) rows(manager).get(row);
        assertEquals(3, opened.getChildCount());
        return opened.getChildAt(1 + index);
    }
}
