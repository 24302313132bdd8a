/*
 * Turns a layout resource id plus the tag on its root view into the matching binding object for
 * this module's 23 layouts, and maps binding-variable ids and layout tags back to names and ids. A
 * resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a local number from 1 to
 * 23; that number selects a switch case, and the case checks the root view's tag before
 * constructing the binding. Ids missing from the table yield null, and collectDependencies names
 * two further mappers, from the base adapters library and from commlib. All lookup tables are
 * filled in static initializers and are only read afterwards.
 */
package com.draravia.ydd;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.draravia.ydd.databinding.ActFruitStoreDetailBindingImpl;
import com.draravia.ydd.databinding.ActivityAddressManagementBindingImpl;
import com.draravia.ydd.databinding.ActivityCouponListBindingImpl;
import com.draravia.ydd.databinding.ActivityEditAddressBindingImpl;
import com.draravia.ydd.databinding.ActivityMineBindingImpl;
import com.draravia.ydd.databinding.ActivityObligationOrderBindingImpl;
import com.draravia.ydd.databinding.ActivityOrderEvaluationBindingImpl;
import com.draravia.ydd.databinding.ActivityPickupCodeBindingImpl;
import com.draravia.ydd.databinding.ActivityShareGoodsBindingImpl;
import com.draravia.ydd.databinding.ActivityTestBindingImpl;
import com.draravia.ydd.databinding.ActivityYddOrderDetailsBindingImpl;
import com.draravia.ydd.databinding.AdapterItemCouponBindingImpl;
import com.draravia.ydd.databinding.AdapterYddOrderBindingImpl;
import com.draravia.ydd.databinding.AddressLoadingLayoutBindingImpl;
import com.draravia.ydd.databinding.AdpterAddressManagementBindingImpl;
import com.draravia.ydd.databinding.DialogBasketBindingImpl;
import com.draravia.ydd.databinding.DialogFruitBindingImpl;
import com.draravia.ydd.databinding.FragmentCouponBindingImpl;
import com.draravia.ydd.databinding.FragmentYddOrderBindingImpl;
import com.draravia.ydd.databinding.IncludeFruitStoreBottomBarBindingImpl;
import com.draravia.ydd.databinding.ItemOrderDetailsBindingImpl;
import com.draravia.ydd.databinding.ItemYddGoodsLabelBindingImpl;
import com.draravia.ydd.databinding.OrderTagItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 23 in alphabetical order of layout name. None of them is 0,
   * because SparseIntArray.get returns 0 for an absent key and getDataBinder reads 0 as "not one
   * of these layouts".
   */
  public static final int LAYOUT_ACTFRUITSTOREDETAIL = 1;

  public static final int LAYOUT_ACTIVITYADDRESSMANAGEMENT = 2;

  public static final int LAYOUT_ACTIVITYCOUPONLIST = 3;

  public static final int LAYOUT_ACTIVITYEDITADDRESS = 4;

  public static final int LAYOUT_ACTIVITYMINE = 5;

  public static final int LAYOUT_ACTIVITYOBLIGATIONORDER = 6;

  public static final int LAYOUT_ACTIVITYORDEREVALUATION = 7;

  public static final int LAYOUT_ACTIVITYPICKUPCODE = 8;

  public static final int LAYOUT_ACTIVITYSHAREGOODS = 9;

  public static final int LAYOUT_ACTIVITYTEST = 10;

  public static final int LAYOUT_ACTIVITYYDDORDERDETAILS = 11;

  public static final int LAYOUT_ADAPTERITEMCOUPON = 12;

  public static final int LAYOUT_ADAPTERYDDORDER = 13;

  public static final int LAYOUT_ADDRESSLOADINGLAYOUT = 14;

  public static final int LAYOUT_ADPTERADDRESSMANAGEMENT = 15;

  public static final int LAYOUT_DIALOGBASKET = 16;

  public static final int LAYOUT_DIALOGFRUIT = 17;

  public static final int LAYOUT_FRAGMENTCOUPON = 18;

  public static final int LAYOUT_FRAGMENTYDDORDER = 19;

  public static final int LAYOUT_INCLUDEFRUITSTOREBOTTOMBAR = 20;

  public static final int LAYOUT_ITEMORDERDETAILS = 21;

  public static final int LAYOUT_ITEMYDDGOODSLABEL = 22;

  public static final int LAYOUT_ORDERTAGITEM = 23;

  /**
   * Keyed by R.layout resource id, valued by the local constants above. Its 23 entries must line
   * up with the 23 switch cases in getDataBinder and the 23 tags in InnerLayoutIdLookup. If one is
   * left out, that layout either gets null or fails the tag check.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // The static initializer runs when the class loads, so the table is complete before any
    // getDataBinder call. Adding a layout needs a line here, a LAYOUT_ constant, a switch case and
    // a tag entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_fruit_store_detail, LAYOUT_ACTFRUITSTOREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_management, LAYOUT_ACTIVITYADDRESSMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon_list, LAYOUT_ACTIVITYCOUPONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_address, LAYOUT_ACTIVITYEDITADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine, LAYOUT_ACTIVITYMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_obligation_order, LAYOUT_ACTIVITYOBLIGATIONORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_evaluation, LAYOUT_ACTIVITYORDEREVALUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pickup_code, LAYOUT_ACTIVITYPICKUPCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_goods, LAYOUT_ACTIVITYSHAREGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ydd_order_details, LAYOUT_ACTIVITYYDDORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_item_coupon, LAYOUT_ADAPTERITEMCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_ydd_order, LAYOUT_ADAPTERYDDORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_loading_layout, LAYOUT_ADDRESSLOADINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adpter_address_management, LAYOUT_ADPTERADDRESSMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_basket, LAYOUT_DIALOGBASKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fruit, LAYOUT_DIALOGFRUIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon, LAYOUT_FRAGMENTCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ydd_order, LAYOUT_FRAGMENTYDDORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_fruit_store_bottom_bar, LAYOUT_INCLUDEFRUITSTOREBOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_details, LAYOUT_ITEMORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ydd_goods_label, LAYOUT_ITEMYDDGOODSLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_tag_item, LAYOUT_ORDERTAGITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on every call. Its capacity of 2 matches the two mappers added below,
    // which are consulted for layouts and BR ids that this mapper does not hold.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.draravia.commlib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binds a layout with a single root view. An unknown layout id gives local number 0, and the
   * method returns null without reading the view. For a known id, the view must carry a tag, and
   * only the one tag string listed for that layout is accepted. For example, activity_mine maps to
   * 5; case 5 accepts only "layout/activity_mine_0" and builds ActivityMineBindingImpl, and any
   * other tag throws IllegalArgumentException quoting the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be one of these layouts. Untagged views of
      // other layouts therefore reach the final return null instead of throwing here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns or throws, so no case falls through to the next. In each case
      // the accepted tag is "layout/" plus the layout name plus "_0", and no other variant is
      // recognised.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTFRUITSTOREDETAIL: {
          if ("layout/act_fruit_store_detail_0".equals(tag)) {
            return new ActFruitStoreDetailBindingImpl(component, view);
          }
          // The message names the layout and echoes the received tag, which separates a view
          // inflated from a different layout from a view whose tag was replaced.
          throw new IllegalArgumentException("The tag for act_fruit_store_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDRESSMANAGEMENT: {
          if ("layout/activity_address_management_0".equals(tag)) {
            return new ActivityAddressManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_address_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUPONLIST: {
          if ("layout/activity_coupon_list_0".equals(tag)) {
            return new ActivityCouponListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupon_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITADDRESS: {
          if ("layout/activity_edit_address_0".equals(tag)) {
            return new ActivityEditAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINE: {
          if ("layout/activity_mine_0".equals(tag)) {
            return new ActivityMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOBLIGATIONORDER: {
          if ("layout/activity_obligation_order_0".equals(tag)) {
            return new ActivityObligationOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_obligation_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDEREVALUATION: {
          if ("layout/activity_order_evaluation_0".equals(tag)) {
            return new ActivityOrderEvaluationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_evaluation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICKUPCODE: {
          if ("layout/activity_pickup_code_0".equals(tag)) {
            return new ActivityPickupCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pickup_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREGOODS: {
          if ("layout/activity_share_goods_0".equals(tag)) {
            return new ActivityShareGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEST: {
          if ("layout/activity_test_0".equals(tag)) {
            return new ActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYDDORDERDETAILS: {
          if ("layout/activity_ydd_order_details_0".equals(tag)) {
            return new ActivityYddOrderDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ydd_order_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERITEMCOUPON: {
          if ("layout/adapter_item_coupon_0".equals(tag)) {
            return new AdapterItemCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_item_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERYDDORDER: {
          if ("layout/adapter_ydd_order_0".equals(tag)) {
            return new AdapterYddOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_ydd_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSLOADINGLAYOUT: {
          if ("layout/address_loading_layout_0".equals(tag)) {
            return new AddressLoadingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for address_loading_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADPTERADDRESSMANAGEMENT: {
          if ("layout/adpter_address_management_0".equals(tag)) {
            return new AdpterAddressManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adpter_address_management is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBASKET: {
          if ("layout/dialog_basket_0".equals(tag)) {
            return new DialogBasketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_basket is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRUIT: {
          if ("layout/dialog_fruit_0".equals(tag)) {
            return new DialogFruitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fruit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUPON: {
          if ("layout/fragment_coupon_0".equals(tag)) {
            return new FragmentCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTYDDORDER: {
          if ("layout/fragment_ydd_order_0".equals(tag)) {
            return new FragmentYddOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ydd_order is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEFRUITSTOREBOTTOMBAR: {
          if ("layout/include_fruit_store_bottom_bar_0".equals(tag)) {
            return new IncludeFruitStoreBottomBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_fruit_store_bottom_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERDETAILS: {
          if ("layout/item_order_details_0".equals(tag)) {
            return new ItemOrderDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMYDDGOODSLABEL: {
          if ("layout/item_ydd_goods_label_0".equals(tag)) {
            return new ItemYddGoodsLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ydd_goods_label is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERTAGITEM: {
          if ("layout/order_tag_item_0".equals(tag)) {
            return new OrderTagItemBindingImpl(component, view);
          }
          // This is the last of the 23 cases; the switch has a case for every value
          // INTERNAL_LAYOUT_ID_LOOKUP can return other than 0.
          throw new IllegalArgumentException("The tag for order_tag_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from the lookup table, since every known id ends in a
    // return or a throw inside its case.
    return null;
  }

  /**
   * Handles layouts inflated with several root views. A null or empty array returns null before
   * any lookup. For a known layout id, the first view must carry a tag or a RuntimeException is
   * thrown. The switch has no cases, so every path that doesn't throw returns null, and no layout
   * in this module is bound through this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is examined; the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id. Null and unknown tags both yield 0.
   * For example, "layout/dialog_basket_0" returns R.layout.dialog_basket, while
   * "layout/dialog_basket_1" returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is a separate nested class, so its map is built on the first call to
    // getLayoutId rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check matters because returning the Integer from get directly would unbox null and
    // throw for any unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a BR variable id back to its name. SparseArray.get returns null for an absent key, so ids
   * outside 0 to 17 yield null rather than throwing.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Ids and names here must match the BR constants exactly. For example, 15 is btn_receive_text
   * and 6 is btnReceiveText, and 7 and 8 likewise differ only in spelling. Each spelling is
   * therefore its own variable with its own id.
   */
  private static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "orderDetailsGoods");
      sKeys.put(2, "detailsInfo");
      sKeys.put(3, "data");
      sKeys.put(4, "couponBran");
      sKeys.put(5, "yddOrderInfo");
      sKeys.put(6, "btnReceiveText");
      sKeys.put(7, "dialog_content");
      sKeys.put(8, "dialogContent");
      sKeys.put(9, "addressinfo");
      sKeys.put(10, "goodsStatus");
      sKeys.put(11, "itemData");
      sKeys.put(12, "viewModel");
      sKeys.put(13, "state");
      sKeys.put(14, "orderTag");
      sKeys.put(15, "btn_receive_text");
      sKeys.put(16, "goodsInfo");
      sKeys.put(17, "bean");
    }

    public InnerBrLookup() {}
  }

  /**
   * Holds the inverse of the tag checks in getDataBinder: each tag string accepted by a switch
   * case maps to the layout resource id whose case accepts it.
   */
  private static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // Keys must match character for character the literals compared in getDataBinder. If one
      // side is edited without the other, getLayoutId finds an id whose tag getDataBinder then
      // rejects, or the reverse.
      sKeys.put("layout/act_fruit_store_detail_0", R.layout.act_fruit_store_detail);
      sKeys.put("layout/activity_address_management_0", R.layout.activity_address_management);
      sKeys.put("layout/activity_coupon_list_0", R.layout.activity_coupon_list);
      sKeys.put("layout/activity_edit_address_0", R.layout.activity_edit_address);
      sKeys.put("layout/activity_mine_0", R.layout.activity_mine);
      sKeys.put("layout/activity_obligation_order_0", R.layout.activity_obligation_order);
      sKeys.put("layout/activity_order_evaluation_0", R.layout.activity_order_evaluation);
      sKeys.put("layout/activity_pickup_code_0", R.layout.activity_pickup_code);
      sKeys.put("layout/activity_share_goods_0", R.layout.activity_share_goods);
      sKeys.put("layout/activity_test_0", R.layout.activity_test);
      sKeys.put("layout/activity_ydd_order_details_0", R.layout.activity_ydd_order_details);
      sKeys.put("layout/adapter_item_coupon_0", R.layout.adapter_item_coupon);
      sKeys.put("layout/adapter_ydd_order_0", R.layout.adapter_ydd_order);
      sKeys.put("layout/address_loading_layout_0", R.layout.address_loading_layout);
      sKeys.put("layout/adpter_address_management_0", R.layout.adpter_address_management);
      sKeys.put("layout/dialog_basket_0", R.layout.dialog_basket);
      sKeys.put("layout/dialog_fruit_0", R.layout.dialog_fruit);
      sKeys.put("layout/fragment_coupon_0", R.layout.fragment_coupon);
      sKeys.put("layout/fragment_ydd_order_0", R.layout.fragment_ydd_order);
      sKeys.put("layout/include_fruit_store_bottom_bar_0", R.layout.include_fruit_store_bottom_bar);
      sKeys.put("layout/item_order_details_0", R.layout.item_order_details);
      sKeys.put("layout/item_ydd_goods_label_0", R.layout.item_ydd_goods_label);
      // This is the 23rd entry, matching the count of INTERNAL_LAYOUT_ID_LOOKUP and the initial
      // capacity given to this map.
      sKeys.put("layout/order_tag_item_0", R.layout.order_tag_item);
    }

    public InnerLayoutIdLookup() {}
  }
}
