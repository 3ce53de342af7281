/*
 * Bottom-anchored dialog that lets the user drill down through levels of administrative areas and
 * reports the chosen area code. The host supplies data and receives the result through
 * onGeoLintener: getAddressListByPid fills each level from the selected parent, and onFinish gets
 * the final code before the dialog dismisses itself. Picking an item resets every deeper list and
 * selection, loads the next level and advances currentTabPositin; refreshView then rebuilds the
 * tab labels, pushes the lists into the per-level adapters and shows only the ListView of the
 * current level. Tapping a tab jumps back to that level without clearing choices.
 */
package com.bellera.address.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bellera.lishijituan.R;
import com.bellera.lishijituan.orm.bean.Address;
import com.bellera.lishijituan.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class GeoSelectDialog extends DialogFragment {

    public static final String TAG = "GeoSelectDialog";
    /**
     * Bundle key for the area id passed to newIntance; kept in the fragment arguments so it
     * survives re-creation by the system.
     */
    private static final String LASTGEOIDKEY = "lastGeoIdKey";
    private int lastGeo;

    private SimpleTabStrip simpleTabStrip;
    private ListView listView1, listView2, listView3, listView4;
    private View closeView;

    /**
     * Backing lists for the levels; click handlers change them in place, but the adapters work on
     * copies taken in refreshData, so a change shows only after refreshView runs.
     */
    private List<Address> firstList = new ArrayList<>();
    private List<Address> secondList = new ArrayList<>();
    private List<Address> thridList = new ArrayList<>();
    private List<Address> fourthList = new ArrayList<>();

    private ListViewAdapter firstAdapter, secondAdapter, thridAdapter,
            fourthAdpater;

    /**
     * Current choice per level; null means that level still shows the prompt label and no
     * highlighted row.
     */
    private Address firstSelect, secondSelect, thridSelect, fourthSelect;

    /**
     * Index of the visible level, 0 to 3, also passed to SimpleTabStrip.refreshTab as the tab to
     * highlight.
     */
    private int currentTabPositin = 0;// 记录当前正在选择的级别

    /**
     * Host callback; set by newIntance or, after re-creation, taken from the Activity in onCreate.
     */
    private onGeoLintener lintener;

    /**
     * The area id goes into the arguments bundle but the listener is kept only in the field, so an
     * instance re-created by the system starts with it null until onCreate checks the Activity.
     */
    public static GeoSelectDialog newIntance(int geoId, onGeoLintener lintener) {
        GeoSelectDialog dialog = new GeoSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(LASTGEOIDKEY, geoId);
        dialog.setArguments(bundle);
        dialog.setFinishSelectLintener(lintener);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on construction through newIntance, which is what sets the arguments bundle read
        // here.
        lastGeo = getArguments().getInt(LASTGEOIDKEY);
        // Made again by the system (e.g. on rotation), it answers the screen that holds it
        if (lintener == null && getActivity() instanceof onGeoLintener) {
            lintener = (onGeoLintener) getActivity();
        }
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Placed in onStart because super.onStart has shown the dialog by now; sets the width
            // to DPIUtil's screen width and lets the height wrap the content.
            dialog.getWindow().setLayout(DPIUtil.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_geo_select, container, false);
        simpleTabStrip = (SimpleTabStrip) view.findViewById(R.id.tabStrip);
        simpleTabStrip.setTextSize(DPIUtil.dip2px(14));
        simpleTabStrip.setTextColor(getResources().getColor(R.color.app_text_center_color));
        simpleTabStrip.setIndicatorColor(getResources().getColor(R.color.app_text_center_color));
        simpleTabStrip.setIndicatorHeight(DPIUtil.dip2px(2));

        listView1 = (ListView) view.findViewById(R.id.listview1);
        listView2 = (ListView) view.findViewById(R.id.listview2);
        listView3 = (ListView) view.findViewById(R.id.listview3);
        listView4 = (ListView) view.findViewById(R.id.listview4);
        closeView = view.findViewById(R.id.closeView);
        // Adapters start from copies of the still-empty lists; their real content arrives through
        // refreshData.
        firstAdapter = new ListViewAdapter(firstList);
        secondAdapter = new ListViewAdapter(secondList);
        thridAdapter = new ListViewAdapter(thridList);
        fourthAdpater = new ListViewAdapter(fourthList);

        listView1.setAdapter(firstAdapter);
        listView2.setAdapter(secondAdapter);
        listView3.setAdapter(thridAdapter);
        listView4.setAdapter(fourthAdpater);
        // Order matters: listeners and initial visibility first, then the top-level list from the
        // host, then refreshView, which needs firstList filled to produce the first tab label.
        initOnclicklistener();
        initListData();
        refreshView();
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Hides the title bar, lets an outside tap cancel, and pins a transparent, full-width
        // window to the bottom edge with the custom animation style.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.x = 0;
        wlp.y = 0;
        window.setAttributes(wlp);
        return dialog;
    }

    private void initOnclicklistener() {
        // Only the first level is visible until refreshView decides otherwise.
        listView1.setVisibility(View.VISIBLE);
        listView2.setVisibility(View.GONE);
        listView3.setVisibility(View.GONE);
        listView4.setVisibility(View.GONE);
        // 点击省的相关操作
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a first-level area discards every deeper choice and list before loading
                // its children.
                firstSelect = firstList.get(position);
                secondList.clear();
                thridList.clear();
                fourthList.clear();
                secondSelect = null;
                thridSelect = null;
                fourthSelect = null;
                secondList.addAll(lintener.getAddressListByPid(firstSelect));
                int areaCode = firstSelect.getAdmin_area_code();
                // 在这里特殊处理香港、澳门、台湾等特殊区域
                if (areaCode == 71 || areaCode == 81 || areaCode == 82) {
                    // For these three codes the first-level code itself is reported and the dialog
                    // closes, even though secondList was already filled.
                    lintener.onFinish(areaCode);
                    dismiss();
                    return;
                }

                // Otherwise move to the second tab; refreshView adds its label when secondList is
                // non-empty.
                currentTabPositin = 1;
                refreshView();
            }
        });

        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                secondSelect = secondList.get(position);
                thridList.clear();
                fourthList.clear();
                thridSelect = null;
                fourthSelect = null;
                thridList.addAll(lintener.getAddressListByPid(secondSelect));
                // The third level opens only if the second pick has children and the first choice
                // is not flagged as municipality (flag 1); for example, a flagged first choice
                // whose second pick has five children still ends selection here with the
                // second-level code.
                if (thridList.size() != 0 && firstSelect.getArea_is_municipality() != 1) {
                    currentTabPositin = 2;
                    refreshView();
                } else {
                    if (lintener != null) {
                        lintener.onFinish(secondSelect.getAdmin_area_code());
                    }
                    Toast.makeText(getActivity(), "选择完成", Toast.LENGTH_SHORT).show();
                    dismiss();
                }
            }
        });

        listView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A third-level pick ends selection with its code; when no listener is set the
                // dialog stays open.
                thridSelect = thridList.get(position);
                if (lintener != null) {
                    lintener.onFinish(thridSelect.getAdmin_area_code());
                    dismiss();
                }
            }
        });

        listView4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the pick and redraws before reporting its code and closing.
                fourthSelect = fourthList.get(position);
                refreshView();
                if (lintener != null) {
                    lintener.onFinish(fourthSelect.getAdmin_area_code());
                }
                Toast.makeText(getActivity(), "选择完成", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });

        simpleTabStrip.setOnChangeListener(new SimpleTabStrip.ChangeTabListener() {
            @Override
            public void onChange(int position) {
                // Tab taps only switch the visible level; lists and selections stay, so returning
                // to a deeper tab shows the earlier choice.
                currentTabPositin = position;
                refreshView();
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initListData() {
        firstList.clear();
        // Top-level areas are requested with a placeholder parent built with -1 values; the host
        // decides which areas it returns for it.
        firstList.addAll(lintener.getAddressListByPid(new Address(-1,"的",-1,0)));
    }

    private void refreshView() {
        // One label per level that has data: the selected area's name, or the prompt string when
        // nothing is chosen there. For example, a first choice made, a second list loaded but
        // unchosen and an empty third list give two labels.
        List<String> choiceString = new ArrayList<String>();
        if (firstList.size() != 0) {
            if (firstSelect == null) {
                choiceString.add("请选择");
            } else {
                choiceString.add(firstSelect.getArea_name());
            }
        }
        if (secondList.size() != 0) {
            if (secondSelect == null) {
                choiceString.add("请选择");
            } else {
                choiceString.add(secondSelect.getArea_name());
            }
        }
        // The third label is skipped for municipality-flagged first choices, matching the
        // second-level click rule; firstSelect is never null here while thridList has entries,
        // because thridList is filled only after a first and second choice.
        if (thridList.size() != 0 && firstSelect.getArea_is_municipality() != 1) {
            if (thridSelect == null) {
                choiceString.add("请选择");
            } else {
                choiceString.add(thridSelect.getArea_name());
            }
        }
        if (fourthList.size() != 0) {
            if (fourthSelect == null) {
                choiceString.add("请选择");
            } else {
                choiceString.add(fourthSelect.getArea_name());
            }
        }

        // The tab strip receives the labels and the index to highlight; each adapter copies its
        // list and the current selection used for highlighting.
        simpleTabStrip.refreshTab(choiceString, currentTabPositin);
        firstAdapter.refreshData(firstList, firstSelect);
        secondAdapter.refreshData(secondList, secondSelect);
        thridAdapter.refreshData(thridList, thridSelect);
        fourthAdpater.refreshData(fourthList, fourthSelect);
        // For the visible level, scrolls its ListView to the row whose area code equals the
        // selection (row 0 if none matches) and hides the other lists.
        switch (currentTabPositin) {
            case 0:
                if (firstSelect != null) {
                    int position = 0;
                    for (int i = 0; i < firstList.size(); i++) {
                        if (firstList.get(i).getAdmin_area_code() == firstSelect.getAdmin_area_code()) {
                            position = i;
                            break;
                        }
                    }
                    listView1.setSelection(position);
                }
                listView1.setVisibility(View.VISIBLE);
                listView2.setVisibility(View.GONE);
                listView3.setVisibility(View.GONE);
                listView4.setVisibility(View.GONE);
                break;

            case 1:
                if (secondSelect != null) {
                    int position = 0;
                    for (int i = 0; i < secondList.size(); i++) {
                        if (secondList.get(i).getAdmin_area_code() == secondSelect.getAdmin_area_code()) {
                            position = i;
                            break;
                        }
                    }
                    listView2.setSelection(position);
                }

                listView1.setVisibility(View.GONE);
                listView2.setVisibility(View.VISIBLE);
                listView3.setVisibility(View.GONE);
                listView4.setVisibility(View.GONE);
                break;

            case 2:
                if (thridSelect != null) {
                    int position = 0;
                    for (int i = 0; i < thridList.size(); i++) {
                        if (thridList.get(i).getAdmin_area_code() == thridSelect.getAdmin_area_code()) {
                            position = i;
                            break;
                        }
                    }
                    listView3.setSelection(position);
                }

                listView1.setVisibility(View.GONE);
                listView2.setVisibility(View.GONE);
                listView3.setVisibility(View.VISIBLE);
                listView4.setVisibility(View.GONE);
                break;

            case 3:
                if (fourthSelect != null) {
                    int position = 0;
                    for (int i = 0; i < fourthList.size(); i++) {
                        if (fourthList.get(i).getAdmin_area_code() == fourthSelect.getAdmin_area_code()) {
                            position = i;
                            break;
                        }
                    }
                    listView4.setSelection(position);
                }
                listView1.setVisibility(View.GONE);
                listView2.setVisibility(View.GONE);
                listView3.setVisibility(View.GONE);
                listView4.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Holds its own copy of an area list plus the selected area; rows whose admin area code equals
     * the selected one get the check image and the red text colour.
     */
    class ListViewAdapter extends BaseAdapter {
        List<Address> addressAreaList = new ArrayList<Address>();
        private Address selectAddress;

        ListViewAdapter(List<Address> list) {
            addressAreaList.addAll(list);
        }

        /**
         * Replaces the copy wholesale and notifies the ListView, so later changes to the caller's
         * list stay invisible until the next call.
         */
        public void refreshData(List<Address> list, Address selectAddressArea) {
            this.selectAddress = selectAddressArea;
            addressAreaList.clear();
            addressAreaList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return addressAreaList.size();
        }

        @Override
        public Object getItem(int i) {
            return addressAreaList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder;
            // Inflates a row only when the ListView has none to recycle, caching its two child
            // views in a Holder tag.
            if (view == null) {
                holder = new Holder();
                view = getActivity().getLayoutInflater().inflate(R.layout.dialog_geo_select_item, null);
                holder.textView = (TextView) view.findViewById(R.id.cityName);
                holder.imageView = (ImageView) view.findViewById(R.id.imgSelect);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }

            Address addressArea = (Address) getItem(i);

            // Resets a recycled row to the unselected look before possibly highlighting it, so a
            // reused view does not keep another row's check mark.
            holder.imageView.setVisibility(View.GONE);
            holder.textView.setText(addressArea.getArea_name());
            holder.textView.setTextColor(getResources().getColor(R.color.app_text_center_color));
            if (selectAddress != null && addressArea.getAdmin_area_code() == selectAddress.getAdmin_area_code()) {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.textView.setTextColor(getResources().getColor(R.color.app_bg_main_red));
            }
            return view;
        }
    }

    class Holder {
        TextView textView;
        ImageView imageView;
    }

    public void setFinishSelectLintener(onGeoLintener lintener) {
        this.lintener = lintener;
    }

    /**
     * Host contract: getAddressListByPid returns the children of the given area (the placeholder
     * for the top level) and must not return null, since results go straight into addAll; onFinish
     * receives the chosen area code.
     */
    public interface onGeoLintener {
        void onFinish(int areaCode);

        List<Address> getAddressListByPid(Address address);
    }
}
