/*
 * Resolves data-binding lookups for this module: layout resource ids go to generated binding
 * classes, layout tag strings go to layout ids, and binding-resource ids go to property names.
 * getLayoutId turns a view tag such as "layout/item_news_0" into a layout id, and getDataBinder
 * uses that kind of id to pick the matching generated bind method. Eleven layouts are known. Any
 * other id, tag or index falls through to null or 0, so callers must treat those values as "not
 * handled here".
 */
package android.databinding;

class DataBinderMapper {
    final static int TARGET_MIN_SDK = 14;

    public DataBinderMapper() {
    }

    /**
     * Each case passes the view and component straight to that layout's generated static bind
     * method. The result's concrete type therefore depends only on layoutId.
     */
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        switch(layoutId) {
                case com.bellera.lishijituan.R.layout.activity_address_manager:
                    return com.bellera.lishijituan.databinding.ActivityAddressManagerBinding.bind(view, bindingComponent);
                case com.bellera.lishijituan.R.layout.activity_headline_details1:
                    return com.bellera.lishijituan.databinding.ActivityHeadlineDetails1Binding.bind(view, bindingComponent);
                case com.bellera.lishijituan.R.layout.activity_news:
                    return com.bellera.lishijituan.databinding.ActivityNewsBinding.bind(view, bindingComponent);
                case com.bellera.lishijituan.R.layout.activity_red_list:
                    return com.bellera.lishijituan.databinding.ActivityRedListBinding.bind(view, bindingComponent);
                case com.bellera.lishijituan.R.layout.activity_red_submit:
                    return com.bellera.lishijituan.databinding.ActivityRedSubmitBinding.bind(view, bindingComponent);
                case com.bellera.lishijituan.R.layout.activity_shipping_address:
                    return com.bellera.lishijituan.databinding.ActivityShippingAddressBinding.bind(view, bindingComponent);
                case com.bellera.lishijituan.R.layout.activity_ticket_list:
                    return com.bellera.lishijituan.databinding.ActivityTicketListBinding.bind(view, bindingComponent);
                case com.bellera.lishijituan.R.layout.activity_welfare_goods_detail:
                    return com.bellera.lishijituan.databinding.ActivityWelfareGoodsDetailBinding.bind(view, bindingComponent);
                case com.bellera.lishijituan.R.layout.activity_welfare_submit_data:
                    return com.bellera.lishijituan.databinding.ActivityWelfareSubmitDataBinding.bind(view, bindingComponent);
                case com.bellera.lishijituan.R.layout.item_news:
                    return com.bellera.lishijituan.databinding.ItemNewsBinding.bind(view, bindingComponent);
                case com.bellera.lishijituan.R.layout.item_reds_list:
                    return com.bellera.lishijituan.databinding.ItemRedsListBinding.bind(view, bindingComponent);
        }
        // Reached for any layoutId not listed above, including 0, which getLayoutId returns for
        // unknown tags.
        return null;
    }

    /**
     * The multi-root variant has no layouts to serve, so it returns null for every layoutId.
     */
    android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, android.view.View[] view, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        // A null tag maps to 0, the same value used for an unrecognised tag, so callers get one
        // miss value.
        if (tag == null) {
            return 0;
        }
        // Switching on the hash first narrows the choice to one case cheaply. The equals check
        // inside each case is still required, because two different strings can share a hash code
        // and must not both map to that layout.
        final int code = tag.hashCode();
        switch(code) {
            case 1993498216: {
                if(tag.equals("layout/activity_address_manager_0")) {
                    return com.bellera.lishijituan.R.layout.activity_address_manager;
                }
                break;
            }
            case 1353945344: {
                if(tag.equals("layout/activity_headline_details1_0")) {
                    return com.bellera.lishijituan.R.layout.activity_headline_details1;
                }
                break;
            }
            case 456498191: {
                if(tag.equals("layout/activity_news_0")) {
                    return com.bellera.lishijituan.R.layout.activity_news;
                }
                break;
            }
            case 584453384: {
                if(tag.equals("layout/activity_red_list_0")) {
                    return com.bellera.lishijituan.R.layout.activity_red_list;
                }
                break;
            }
            case -98927678: {
                if(tag.equals("layout/activity_red_submit_0")) {
                    return com.bellera.lishijituan.R.layout.activity_red_submit;
                }
                break;
            }
            case 1464133407: {
                if(tag.equals("layout/activity_shipping_address_0")) {
                    return com.bellera.lishijituan.R.layout.activity_shipping_address;
                }
                break;
            }
            case -7909193: {
                if(tag.equals("layout/activity_ticket_list_0")) {
                    return com.bellera.lishijituan.R.layout.activity_ticket_list;
                }
                break;
            }
            case 444778217: {
                if(tag.equals("layout/activity_welfare_goods_detail_0")) {
                    return com.bellera.lishijituan.R.layout.activity_welfare_goods_detail;
                }
                break;
            }
            case 469249732: {
                if(tag.equals("layout/activity_welfare_submit_data_0")) {
                    return com.bellera.lishijituan.R.layout.activity_welfare_submit_data;
                }
                break;
            }
            case -1455977205: {
                if(tag.equals("layout/item_news_0")) {
                    return com.bellera.lishijituan.R.layout.item_news;
                }
                break;
            }
            case -300097851: {
                if(tag.equals("layout/item_reds_list_0")) {
                    return com.bellera.lishijituan.R.layout.item_reds_list;
                }
                break;
            }
        }
        // Reached when no case hash matches, or when the hash matches but the string does not, for
        // example a tag with a different suffix.
        return 0;
    }

    String convertBrIdToString(int id) {
        // The bounds check turns out-of-range ids into null instead of an
        // ArrayIndexOutOfBoundsException. With sixteen keys, id 0 gives "_all", id 15 gives
        // "reds", and id 16 or -1 gives null.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    private static class InnerBrLookup {
        /**
         * The position of each name is its id, so inserting or reordering entries changes what
         * every existing id resolves to.
         */
        static String[] sKeys = new String[]{
            "_all"
            ,"benefits"
            ,"lee"
            ,"mBenefits"
            ,"news"
            ,"newsAuthor"
            ,"newsClick"
            ,"newsContent"
            ,"newsDate"
            ,"newsId"
            ,"newsImg"
            ,"newsPosition"
            ,"newsSort"
            ,"newsSubtitle"
            ,"newsTitle"
            ,"reds"};
    }
}
