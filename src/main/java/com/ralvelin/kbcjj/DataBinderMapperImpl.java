/*
 * Maps 32 Android layout resource ids and root-view tags to their data binding classes, so the
 * data binding runtime can build the right binding object for an inflated view. A static
 * SparseIntArray turns each R.layout id into a local code from 1 to 32. getDataBinder switches on
 * that code, checks that the view's tag equals the expected "layout/<name>_0" string, and
 * constructs the matching binding. getLayoutId goes the other way, from tag to layout id, through
 * a nested holder map. convertBrIdToString resolves variable ids through a second holder, and
 * collectDependencies adds the androidx base adapters mapper so its layouts are searched as well.
 */
package com.ralvelin.kbcjj;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvelin.kbcjj.databinding.ActivityAboutBindingImpl;
import com.ralvelin.kbcjj.databinding.ActivityBasicNaviBindingImpl;
import com.ralvelin.kbcjj.databinding.ActivityFeedbackBindingImpl;
import com.ralvelin.kbcjj.databinding.ActivityHomeTownBindingImpl;
import com.ralvelin.kbcjj.databinding.ActivityLoginBindingImpl;
import com.ralvelin.kbcjj.databinding.ActivityMainBindingImpl;
import com.ralvelin.kbcjj.databinding.ActivityMeBindingImpl;
import com.ralvelin.kbcjj.databinding.ActivityPanoramaBindingImpl;
import com.ralvelin.kbcjj.databinding.ActivityPayBindingImpl;
import com.ralvelin.kbcjj.databinding.ActivityPoiStreetviewBindingImpl;
import com.ralvelin.kbcjj.databinding.ActivityRegisterBindingImpl;
import com.ralvelin.kbcjj.databinding.ActivityRouteBindingImpl;
import com.ralvelin.kbcjj.databinding.ActivityRouteBusBindingImpl;
import com.ralvelin.kbcjj.databinding.ActivitySearchBindingImpl;
import com.ralvelin.kbcjj.databinding.ActivitySettingBindingImpl;
import com.ralvelin.kbcjj.databinding.ActivityShareBindingImpl;
import com.ralvelin.kbcjj.databinding.ActivityStreetViewBindingImpl;
import com.ralvelin.kbcjj.databinding.ActivityStreetViewListBindingImpl;
import com.ralvelin.kbcjj.databinding.ActivityUserAgreementBindingImpl;
import com.ralvelin.kbcjj.databinding.ActivityWebBindingImpl;
import com.ralvelin.kbcjj.databinding.ActivityWelcomeBindingImpl;
import com.ralvelin.kbcjj.databinding.BottomSheetNavigationBindingImpl;
import com.ralvelin.kbcjj.databinding.FragmentBusBindingImpl;
import com.ralvelin.kbcjj.databinding.FragmentCompassBindingImpl;
import com.ralvelin.kbcjj.databinding.FragmentHomeBindingImpl;
import com.ralvelin.kbcjj.databinding.FragmentHometownBindingImpl;
import com.ralvelin.kbcjj.databinding.FragmentMapBindingImpl;
import com.ralvelin.kbcjj.databinding.FragmentMapRouteBindingImpl;
import com.ralvelin.kbcjj.databinding.FragmentMeBindingImpl;
import com.ralvelin.kbcjj.databinding.FragmentPoiStreetViewBindingImpl;
import com.ralvelin.kbcjj.databinding.FragmentRadarBindingImpl;
import com.ralvelin.kbcjj.databinding.FragmentRouteHistoryBindingImpl;
import com.ruirui.gaoqingjiejing.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All lookup state is static and filled once when the class is initialized, so instances carry no
 * fields of their own and every instance answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key;
   * getDataBinder therefore reads 0 as "layout not in this table" and any code of 1 or more as a
   * known layout.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYBASICNAVI = 2;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 3;

  private static final int LAYOUT_ACTIVITYHOMETOWN = 4;

  private static final int LAYOUT_ACTIVITYLOGIN = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYME = 7;

  private static final int LAYOUT_ACTIVITYPANORAMA = 8;

  private static final int LAYOUT_ACTIVITYPAY = 9;

  private static final int LAYOUT_ACTIVITYPOISTREETVIEW = 10;

  private static final int LAYOUT_ACTIVITYREGISTER = 11;

  private static final int LAYOUT_ACTIVITYROUTE = 12;

  private static final int LAYOUT_ACTIVITYROUTEBUS = 13;

  private static final int LAYOUT_ACTIVITYSEARCH = 14;

  private static final int LAYOUT_ACTIVITYSETTING = 15;

  private static final int LAYOUT_ACTIVITYSHARE = 16;

  private static final int LAYOUT_ACTIVITYSTREETVIEW = 17;

  private static final int LAYOUT_ACTIVITYSTREETVIEWLIST = 18;

  private static final int LAYOUT_ACTIVITYUSERAGREEMENT = 19;

  private static final int LAYOUT_ACTIVITYWEB = 20;

  private static final int LAYOUT_ACTIVITYWELCOME = 21;

  private static final int LAYOUT_BOTTOMSHEETNAVIGATION = 22;

  private static final int LAYOUT_FRAGMENTBUS = 23;

  private static final int LAYOUT_FRAGMENTCOMPASS = 24;

  private static final int LAYOUT_FRAGMENTHOME = 25;

  private static final int LAYOUT_FRAGMENTHOMETOWN = 26;

  private static final int LAYOUT_FRAGMENTMAP = 27;

  private static final int LAYOUT_FRAGMENTMAPROUTE = 28;

  private static final int LAYOUT_FRAGMENTME = 29;

  private static final int LAYOUT_FRAGMENTPOISTREETVIEW = 30;

  private static final int LAYOUT_FRAGMENTRADAR = 31;

  private static final int LAYOUT_FRAGMENTROUTEHISTORY = 32;

  /**
   * Each key is an R.layout id and each value is one of the 32 LAYOUT_ constants above; the
   * initial capacity of 32 matches the number of puts below, and a duplicate key would silently
   * overwrite the earlier code.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(32);

  static {
    // Runs once at class initialization, before any method can read layoutCodes. To add a layout,
    // four places must agree: a new constant, a put here, a case in getDataBinder, and a tag entry
    // in LayoutTagHolder. Missing any one of them gives a null binding, a missing case, or a 0
    // from getLayoutId.
    layoutCodes.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    layoutCodes.put(R.layout.activity_basic_navi, LAYOUT_ACTIVITYBASICNAVI);
    layoutCodes.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    layoutCodes.put(R.layout.activity_home_town, LAYOUT_ACTIVITYHOMETOWN);
    layoutCodes.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutCodes.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutCodes.put(R.layout.activity_me, LAYOUT_ACTIVITYME);
    layoutCodes.put(R.layout.activity_panorama, LAYOUT_ACTIVITYPANORAMA);
    layoutCodes.put(R.layout.activity_pay, LAYOUT_ACTIVITYPAY);
    layoutCodes.put(R.layout.activity_poi_streetview, LAYOUT_ACTIVITYPOISTREETVIEW);
    layoutCodes.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    layoutCodes.put(R.layout.activity_route, LAYOUT_ACTIVITYROUTE);
    layoutCodes.put(R.layout.activity_route_bus, LAYOUT_ACTIVITYROUTEBUS);
    layoutCodes.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    layoutCodes.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    layoutCodes.put(R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    layoutCodes.put(R.layout.activity_street_view, LAYOUT_ACTIVITYSTREETVIEW);
    layoutCodes.put(R.layout.activity_street_view_list, LAYOUT_ACTIVITYSTREETVIEWLIST);
    layoutCodes.put(R.layout.activity_user_agreement, LAYOUT_ACTIVITYUSERAGREEMENT);
    layoutCodes.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    layoutCodes.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    layoutCodes.put(R.layout.bottom_sheet_navigation, LAYOUT_BOTTOMSHEETNAVIGATION);
    layoutCodes.put(R.layout.fragment_bus, LAYOUT_FRAGMENTBUS);
    layoutCodes.put(R.layout.fragment_compass, LAYOUT_FRAGMENTCOMPASS);
    layoutCodes.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutCodes.put(R.layout.fragment_hometown, LAYOUT_FRAGMENTHOMETOWN);
    layoutCodes.put(R.layout.fragment_map, LAYOUT_FRAGMENTMAP);
    layoutCodes.put(R.layout.fragment_map_route, LAYOUT_FRAGMENTMAPROUTE);
    layoutCodes.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    layoutCodes.put(R.layout.fragment_poi_street_view, LAYOUT_FRAGMENTPOISTREETVIEW);
    layoutCodes.put(R.layout.fragment_radar, LAYOUT_FRAGMENTRADAR);
    layoutCodes.put(R.layout.fragment_route_history, LAYOUT_FRAGMENTROUTEHISTORY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the single dependency it holds; the runtime also consults the mappers returned
    // here when this one has no entry for a layout.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new dependency mapper is created on every call; nothing is cached in this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding in two steps: layout id to local code, then code plus tag check to
   * constructor. For example, R.layout.activity_pay maps to code 9, the tag must equal
   * "layout/activity_pay_0", and the result is a new ActivityPayBindingImpl. An id outside the
   * table maps to 0 and returns null without reading the view's tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unknown layoutId this returns the SparseIntArray default of 0, which steers the
    // method straight to the null return.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views from other layouts are never required to
      // carry one.
      final Object tag = view.getTag();
      // A known layout whose root has no tag is treated as an error and throws, rather than
      // returning null the way unknown layouts do.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case compares the whole tag string exactly; a tag with another suffix, such as "_1",
      // or a non-String tag fails equals and reaches that case's IllegalArgumentException, whose
      // message includes the tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // The literal is on the left of equals, and tag is already known to be non-null, so the
          // comparison cannot throw; it only decides between constructing the binding and
          // throwing.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // Reached when the layout id was recognised but the root view's tag belongs to something
          // else, for example a view inflated from a different layout and then passed with this
          // layout's id.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBASICNAVI: {
          if ("layout/activity_basic_navi_0".equals(tag)) {
            return new ActivityBasicNaviBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_basic_navi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMETOWN: {
          if ("layout/activity_home_town_0".equals(tag)) {
            return new ActivityHomeTownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_town is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYME: {
          if ("layout/activity_me_0".equals(tag)) {
            return new ActivityMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_me is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPANORAMA: {
          if ("layout/activity_panorama_0".equals(tag)) {
            return new ActivityPanoramaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_panorama is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAY: {
          if ("layout/activity_pay_0".equals(tag)) {
            return new ActivityPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOISTREETVIEW: {
          if ("layout/activity_poi_streetview_0".equals(tag)) {
            return new ActivityPoiStreetviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_poi_streetview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROUTE: {
          if ("layout/activity_route_0".equals(tag)) {
            return new ActivityRouteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_route is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROUTEBUS: {
          if ("layout/activity_route_bus_0".equals(tag)) {
            return new ActivityRouteBusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_route_bus is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARE: {
          if ("layout/activity_share_0".equals(tag)) {
            return new ActivityShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTREETVIEW: {
          if ("layout/activity_street_view_0".equals(tag)) {
            return new ActivityStreetViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_street_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTREETVIEWLIST: {
          if ("layout/activity_street_view_list_0".equals(tag)) {
            return new ActivityStreetViewListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_street_view_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERAGREEMENT: {
          if ("layout/activity_user_agreement_0".equals(tag)) {
            return new ActivityUserAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        // Same tag-check pattern as the activity layouts; the expected tag is always the layout's
        // file name wrapped as "layout/<name>_0".
        case  LAYOUT_BOTTOMSHEETNAVIGATION: {
          if ("layout/bottom_sheet_navigation_0".equals(tag)) {
            return new BottomSheetNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_navigation is invalid. Received: " + tag);
        }
        // The fragment layouts follow the same rule: the tag literal and the constructed class
        // must match the layout named by the case constant.
        case  LAYOUT_FRAGMENTBUS: {
          if ("layout/fragment_bus_0".equals(tag)) {
            return new FragmentBusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bus is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPASS: {
          if ("layout/fragment_compass_0".equals(tag)) {
            return new FragmentCompassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_compass is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMETOWN: {
          if ("layout/fragment_hometown_0".equals(tag)) {
            return new FragmentHometownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hometown is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAP: {
          if ("layout/fragment_map_0".equals(tag)) {
            return new FragmentMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAPROUTE: {
          if ("layout/fragment_map_route_0".equals(tag)) {
            return new FragmentMapRouteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_route is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTME: {
          if ("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOISTREETVIEW: {
          if ("layout/fragment_poi_street_view_0".equals(tag)) {
            return new FragmentPoiStreetViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_poi_street_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRADAR: {
          if ("layout/fragment_radar_0".equals(tag)) {
            return new FragmentRadarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_radar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROUTEHISTORY: {
          if ("layout/fragment_route_history_0".equals(tag)) {
            return new FragmentRouteHistoryBindingImpl(component, view);
          }
          // Last case; each code from 1 to 32 has a case that either returns a binding or throws,
          // so no known code falls out of the switch.
          throw new IllegalArgumentException("The tag for fragment_route_history is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutCodes gave 0, meaning this mapper has no binding for the id and
    // another mapper may supply one.
    return null;
  }

  /**
   * Returns the R.layout id for a root-view tag, or 0 when the tag is null or unknown. For
   * example, "layout/fragment_map_0" gives R.layout.fragment_map, while "layout/fragment_map_1"
   * gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked first so a null tag never reaches HashMap.get and always yields the 0 "not found"
    // value.
    if (tag == null) {
      return 0;
    }
    // The first access here triggers initialization of LayoutTagHolder, so its map is built only
    // when a tag lookup is actually made.
    Integer tmpVal = LayoutTagHolder.tagToLayoutId.get(tag);
    // A missing key gives a null Integer; testing for it before unboxing avoids a
    // NullPointerException and returns 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * SparseArray.get returns null for ids not present; only id 0 is registered, so every other id
   * yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrNameHolder.brNames.get(localId);
  }

  /**
   * Multi-view variant: it returns null when the array is null or empty, or when the layout is
   * unknown. For a known layout it still demands a tag on the first view and throws without one.
   * Since it has no per-layout cases, a tagged first view also ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The null test comes before the length test so that a null array short-circuits instead of
    // throwing; the layout check reuses the 0-means-unknown rule from layoutCodes.
    if(views == null || views.length == 0
        || layoutCodes.get(layoutId) <= 0) {
      return null;
    }
    // Only the first view's tag is examined; the remaining views in the array are not read.
    final Object tag = views[0].getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // No layout in this table has a multi-view binding here, so every input that passes the tag
    // check returns null.
    return null;
  }

  /**
   * A static nested class whose map is built only when getLayoutId first reads it, keeping the
   * string table out of the outer class's initialization.
   */
  private static class LayoutTagHolder {

    /**
     * The inverse of the tag checks in getDataBinder: its keys must equal the case literals
     * exactly, or getLayoutId and getDataBinder would disagree about a layout.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(32);

    static {
      // One entry per layout, pairing the root tag with the same R.layout id that layoutCodes uses
      // as a key, 32 entries in all.
      tagToLayoutId.put("layout/activity_about_0", R.layout.activity_about);
      tagToLayoutId.put("layout/activity_basic_navi_0", R.layout.activity_basic_navi);
      tagToLayoutId.put("layout/activity_feedback_0", R.layout.activity_feedback);
      tagToLayoutId.put("layout/activity_home_town_0", R.layout.activity_home_town);
      tagToLayoutId.put("layout/activity_login_0", R.layout.activity_login);
      tagToLayoutId.put("layout/activity_main_0", R.layout.activity_main);
      tagToLayoutId.put("layout/activity_me_0", R.layout.activity_me);
      tagToLayoutId.put("layout/activity_panorama_0", R.layout.activity_panorama);
      tagToLayoutId.put("layout/activity_pay_0", R.layout.activity_pay);
      tagToLayoutId.put("layout/activity_poi_streetview_0", R.layout.activity_poi_streetview);
      tagToLayoutId.put("layout/activity_register_0", R.layout.activity_register);
      tagToLayoutId.put("layout/activity_route_0", R.layout.activity_route);
      tagToLayoutId.put("layout/activity_route_bus_0", R.layout.activity_route_bus);
      tagToLayoutId.put("layout/activity_search_0", R.layout.activity_search);
      tagToLayoutId.put("layout/activity_setting_0", R.layout.activity_setting);
      tagToLayoutId.put("layout/activity_share_0", R.layout.activity_share);
      tagToLayoutId.put("layout/activity_street_view_0", R.layout.activity_street_view);
      tagToLayoutId.put("layout/activity_street_view_list_0", R.layout.activity_street_view_list);
      tagToLayoutId.put("layout/activity_user_agreement_0", R.layout.activity_user_agreement);
      tagToLayoutId.put("layout/activity_web_0", R.layout.activity_web);
      tagToLayoutId.put("layout/activity_welcome_0", R.layout.activity_welcome);
      tagToLayoutId.put("layout/bottom_sheet_navigation_0", R.layout.bottom_sheet_navigation);
      tagToLayoutId.put("layout/fragment_bus_0", R.layout.fragment_bus);
      tagToLayoutId.put("layout/fragment_compass_0", R.layout.fragment_compass);
      tagToLayoutId.put("layout/fragment_home_0", R.layout.fragment_home);
      tagToLayoutId.put("layout/fragment_hometown_0", R.layout.fragment_hometown);
      tagToLayoutId.put("layout/fragment_map_0", R.layout.fragment_map);
      tagToLayoutId.put("layout/fragment_map_route_0", R.layout.fragment_map_route);
      tagToLayoutId.put("layout/fragment_me_0", R.layout.fragment_me);
      tagToLayoutId.put("layout/fragment_poi_street_view_0", R.layout.fragment_poi_street_view);
      tagToLayoutId.put("layout/fragment_radar_0", R.layout.fragment_radar);
      tagToLayoutId.put("layout/fragment_route_history_0", R.layout.fragment_route_history);
    }
  }

  /**
   * Uses the same holder pattern for variable-id names; its array is built on the first
   * convertBrIdToString call.
   */
  private static class BrNameHolder {

    /**
     * Capacity 1 matches its single entry; keys are variable ids and values are their names.
     */
    static final SparseArray<String> brNames = new SparseArray<String>(1);

    static {
      // Id 0 is the only registered variable id, and its name is "_all".
      brNames.put(0, "_all");
    }
  }
}
