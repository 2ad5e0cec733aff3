/*
 * Resolves Android data binding requests for this module's layouts: it turns a layout resource id
 * into a generated binding object, turns a root view tag string back into a layout id, and turns a
 * small integer binding id into its property name. A layout id passes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local constant. The switch in getDataBinder uses that constant to
 * pick the binding class, and the view's tag must match the expected "layout/<name>_0" string
 * before that class is built. getLayoutId reads the reverse table keyed by those same tag strings,
 * and convertBrIdToString reads the three-entry name table. Requests this module does not
 * recognize yield null or 0, and collectDependencies supplies other mappers. All tables are
 * static, filled during class initialization and afterwards only read.
 */
package com.garrilix.show;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.show.databinding.FragmentAboutUsBindingImpl;
import com.garrilix.show.databinding.FragmentMyCallShowBindingImpl;
import com.garrilix.show.databinding.FragmentMyCollectBindingImpl;
import com.garrilix.show.databinding.FragmentSettingBindingImpl;
import com.garrilix.show.databinding.FragmentUserBindingImpl;
import com.garrilix.show.databinding.FragmentZxBindingImpl;
import com.garrilix.show.databinding.FragmentLogOutBindingImpl;
import com.garrilix.show.databinding.FragmentDrawVideoBindingImpl;
import com.garrilix.show.databinding.FragmentSmsVerificationBindingImpl;
import com.garrilix.show.databinding.FragmentWithDrawDepositBindingImpl;
import com.garrilix.show.databinding.FragmentWithDrawalsRecordBindingImpl;
import com.garrilix.show.databinding.FragmentMainVideoBindingImpl;
import com.garrilix.show.databinding.FragmentSearchSoundBindingImpl;
import com.garrilix.show.databinding.FragmentSoundTypeBindingImpl;
import com.garrilix.show.databinding.FragmentSoundTypeListBindingImpl;
import com.garrilix.show.databinding.FragmentVideoPlayBindingImpl;
import com.garrilix.show.databinding.FragmentVideoTypeBindingImpl;
import com.garrilix.show.databinding.FragmentVideoTypeListBindingImpl;
import com.garrilix.show.databinding.FragmentToolSettingBindingImpl;
import com.garrilix.show.databinding.ToolFragmentAboutUsBindingImpl;
import com.garrilix.show.databinding.ToolFragmentMineBindingImpl;
import com.garrilix.show.databinding.ToolFragmentMyCallShowBindingImpl;
import com.garrilix.show.databinding.ToolFragmentUserBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout resource ids to generated binding classes for this module's layouts. Each layout has
 * three parallel entries that must agree: a LAYOUT_ constant, a put in INTERNAL_LAYOUT_ID_LOOKUP,
 * and a "layout/<name>_0" key in InnerLayoutIdLookup. A layout present in one table but missing
 * from another either yields null here or fails the tag check. A LAYOUT_ constant without a put
 * and a case names a layout that has no binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers begin at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * means the layout is not handled here. Each value must stay distinct, since it is used as a
   * switch label in getDataBinder.
   */
  private static final int LAYOUT_FRAGMENTABOUTUS = 1;

  private static final int LAYOUT_FRAGMENTMAINVIDEO = 2;

  private static final int LAYOUT_FRAGMENTMYCALLSHOW = 3;

  private static final int LAYOUT_FRAGMENTMYCOLLECT = 4;

  private static final int LAYOUT_FRAGMENTSEARCHSOUND = 5;

  private static final int LAYOUT_FRAGMENTSETTING = 6;

  private static final int LAYOUT_FRAGMENTSOUNDTYPE = 7;

  private static final int LAYOUT_FRAGMENTSOUNDTYPELIST = 8;

  private static final int LAYOUT_FRAGMENTTOOLSETTING = 9;

  private static final int LAYOUT_FRAGMENTUSER = 10;

  private static final int LAYOUT_FRAGMENTVIDEOPLAY = 11;

  private static final int LAYOUT_FRAGMENTVIDEOTYPE = 12;

  private static final int LAYOUT_FRAGMENTVIDEOTYPELIST = 13;

  private static final int LAYOUT_FRAGMENTZX = 14;

  private static final int LAYOUT_TOOLFRAGMENTABOUTUS = 15;

  private static final int LAYOUT_TOOLFRAGMENTMINE = 16;

  private static final int LAYOUT_TOOLFRAGMENTMYCALLSHOW = 17;

  private static final int LAYOUT_TOOLFRAGMENTMYCOLLECT = 18;

  private static final int LAYOUT_TOOLFRAGMENTSEARCHSOUND = 19;

  private static final int LAYOUT_TOOLFRAGMENTSOUNDTYPE = 20;

  private static final int LAYOUT_TOOLFRAGMENTSOUNDTYPELIST = 21;

  private static final int LAYOUT_TOOLFRAGMENTVIDEOPLAY = 22;

  private static final int LAYOUT_TOOLFRAGMENTVIDEOTYPE = 23;

  private static final int LAYOUT_TOOLFRAGMENTVIDEOTYPELIST = 24;

  private static final int LAYOUT_FRAGMENTLOGOUT = 25;

  private static final int LAYOUT_TOOLFRAGMENTUSER = 26;

  private static final int LAYOUT_FRAGMENTDRAWVIDEO = 27;

  private static final int LAYOUT_FRAGMENTSMSVERIFICATION = 28;

  private static final int LAYOUT_FRAGMENTWITHDRAWDEPOSIT = 29;

  private static final int LAYOUT_FRAGMENTWITHDRAWALSRECORD = 30;

  /**
   * Keyed by R.layout resource ids, which are large and not contiguous, and mapped to the small
   * LAYOUT_ numbers above. The 24 passed in is only an initial capacity; the block below puts 23
   * entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Put order does not matter; only the stored value decides which case is taken. For example,
    // R.layout.fragment_main_video maps to 2, so getDataBinder goes to the
    // LAYOUT_FRAGMENTMAINVIDEO case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_video, LAYOUT_FRAGMENTMAINVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_us, LAYOUT_FRAGMENTABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_call_show, LAYOUT_FRAGMENTMYCALLSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_collect, LAYOUT_FRAGMENTMYCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user, LAYOUT_FRAGMENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_zx, LAYOUT_FRAGMENTZX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_log_out, LAYOUT_FRAGMENTLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_draw_video, LAYOUT_FRAGMENTDRAWVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sms_verification, LAYOUT_FRAGMENTSMSVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_with_draw_deposit, LAYOUT_FRAGMENTWITHDRAWDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_with_drawals_record, LAYOUT_FRAGMENTWITHDRAWALSRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_sound, LAYOUT_FRAGMENTSEARCHSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sound_type, LAYOUT_FRAGMENTSOUNDTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sound_type_list, LAYOUT_FRAGMENTSOUNDTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_play, LAYOUT_FRAGMENTVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_type, LAYOUT_FRAGMENTVIDEOTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_type_list, LAYOUT_FRAGMENTVIDEOTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_setting, LAYOUT_FRAGMENTTOOLSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_about_us, LAYOUT_TOOLFRAGMENTABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_mine, LAYOUT_TOOLFRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_my_call_show, LAYOUT_TOOLFRAGMENTMYCALLSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_user, LAYOUT_TOOLFRAGMENTUSER);
  }

  /**
   * Builds the binding for one inflated root view. The layout id picks the binding class, and the
   * view's tag is checked against the tag string for that layout. A mismatch throws rather than
   * building a binding over the wrong view tree.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that was not put above, such as a layout from another module, comes back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive local number means this module owns the layout; otherwise control skips
    // straight to the null return.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a known layout, an untagged root is treated as an error rather than a miss, so this
      // throws instead of returning null. Its message differs from the one thrown for a tag
      // mismatch below.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local number put in the lookup has a case here, and each case either returns or
      // throws. A number without a case falls out of the switch to the null return.
      switch(localizedLayoutId) {
        // Worked case: R.layout.fragment_about_us gives 1, and the tag must equal
        // "layout/fragment_about_us_0" exactly. Any other tag string, even one belonging to a
        // different layout, throws IllegalArgumentException naming the tag that was received.
        case  LAYOUT_FRAGMENTABOUTUS: {
          if ("layout/fragment_about_us_0".equals(tag)) {
            return new FragmentAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCALLSHOW: {
          if ("layout/fragment_my_call_show_0".equals(tag)) {
            return new FragmentMyCallShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_call_show is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCOLLECT: {
          if ("layout/fragment_my_collect_0".equals(tag)) {
            return new FragmentMyCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSER: {
          if ("layout/fragment_user_0".equals(tag)) {
            return new FragmentUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
        }
        // The tag string is built from the layout's resource name as it stands, here fragment_zx,
        // followed by the "_0" suffix that every case shares.
        case  LAYOUT_FRAGMENTZX: {
          if ("layout/fragment_zx_0".equals(tag)) {
            return new FragmentZxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zx is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGOUT: {
          if ("layout/fragment_log_out_0".equals(tag)) {
            return new FragmentLogOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_log_out is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRAWVIDEO: {
          if ("layout/fragment_draw_video_0".equals(tag)) {
            return new FragmentDrawVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_draw_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMSVERIFICATION: {
          if ("layout/fragment_sms_verification_0".equals(tag)) {
            return new FragmentSmsVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sms_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWITHDRAWDEPOSIT: {
          if ("layout/fragment_with_draw_deposit_0".equals(tag)) {
            return new FragmentWithDrawDepositBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_with_draw_deposit is invalid. Received: " + tag);
        }
        // fragment_with_draw_deposit and fragment_with_drawals_record have similar names. Each
        // case compares against its own full tag, so a view tagged for one never matches the
        // other.
        case  LAYOUT_FRAGMENTWITHDRAWALSRECORD: {
          if ("layout/fragment_with_drawals_record_0".equals(tag)) {
            return new FragmentWithDrawalsRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_with_drawals_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINVIDEO: {
          if ("layout/fragment_main_video_0".equals(tag)) {
            return new FragmentMainVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHSOUND: {
          if ("layout/fragment_search_sound_0".equals(tag)) {
            return new FragmentSearchSoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_sound is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOUNDTYPE: {
          if ("layout/fragment_sound_type_0".equals(tag)) {
            return new FragmentSoundTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sound_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOUNDTYPELIST: {
          if ("layout/fragment_sound_type_list_0".equals(tag)) {
            return new FragmentSoundTypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sound_type_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOPLAY: {
          if ("layout/fragment_video_play_0".equals(tag)) {
            return new FragmentVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOTYPE: {
          if ("layout/fragment_video_type_0".equals(tag)) {
            return new FragmentVideoTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOTYPELIST: {
          if ("layout/fragment_video_type_list_0".equals(tag)) {
            return new FragmentVideoTypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_type_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLSETTING: {
          if ("layout/fragment_tool_setting_0".equals(tag)) {
            return new FragmentToolSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_setting is invalid. Received: " + tag);
        }
        // The tool_fragment_ layouts follow the same pattern, with tags built from their own
        // resource names.
        case  LAYOUT_TOOLFRAGMENTABOUTUS: {
          if ("layout/tool_fragment_about_us_0".equals(tag)) {
            return new ToolFragmentAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTMINE: {
          if ("layout/tool_fragment_mine_0".equals(tag)) {
            return new ToolFragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTMYCALLSHOW: {
          if ("layout/tool_fragment_my_call_show_0".equals(tag)) {
            return new ToolFragmentMyCallShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_my_call_show is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTUSER: {
          if ("layout/tool_fragment_user_0".equals(tag)) {
            return new ToolFragmentUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_user is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP or has no case. Null
    // tells the caller this mapper cannot bind the view, which leaves the request to other mappers
    // such as those returned by collectDependencies.
    return null;
  }

  /**
   * Variant for a binding whose root is several views rather than one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] read below; a null or empty array returns null without touching the
    // lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Whether or not the layout is known here, a tagged first view leads to this line and the
    // result is null.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: maps a root view tag string to its layout resource
   * id.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag, so callers cannot tell the two cases
    // apart.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for any key not put in InnerLayoutIdLookup, for example a tag from
    // another module's layout.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing, which would otherwise throw NullPointerException.
    // For example, "layout/fragment_zx_0" returns R.layout.fragment_zx, and an unlisted tag
    // returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 1 yields "click" and 2 yields "vm". Any other id, such as 3 or a negative number, yields
    // null, because SparseArray.get returns null for absent keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below. A new instance of each is created on
    // every call, and the list keeps the order in which they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // These come from the libraries and modules this one depends on. They let the data binding
    // runtime resolve layouts and ids that this class answers with null or 0.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class: its table is built when the class is first used, which here is the first
   * convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Index 0, "_all", is the id for notifying every bound property at once. It lines up with
      // BindingIds.all.
      sKeys.put(0, "_all");
      // convertBrIdToString returns these names for ids 1 and 2. The table is sparse-keyed, so a
      // gap in the numbering would only produce null for the missing id.
      sKeys.put(1, "click");
      sKeys.put(2, "vm");
    }
  }

  /**
   * Holder for the tag-to-layout table used by getLayoutId, built on that method's first call. Its
   * 23 keys are the same tag strings the cases in getDataBinder compare against, and its values
   * are the resource ids put in INTERNAL_LAYOUT_ID_LOOKUP. A tag read from a view can therefore
   * pass through getLayoutId and then getDataBinder and arrive at the matching case.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      // Round trip: "layout/fragment_main_video_0" maps to R.layout.fragment_main_video.
      // INTERNAL_LAYOUT_ID_LOOKUP maps that id to 2, which selects FragmentMainVideoBindingImpl in
      // getDataBinder.
      sKeys.put("layout/fragment_main_video_0", R.layout.fragment_main_video);
      sKeys.put("layout/fragment_about_us_0", R.layout.fragment_about_us);
      sKeys.put("layout/fragment_my_call_show_0", R.layout.fragment_my_call_show);
      sKeys.put("layout/fragment_my_collect_0", R.layout.fragment_my_collect);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/fragment_user_0", R.layout.fragment_user);
      sKeys.put("layout/fragment_zx_0", R.layout.fragment_zx);
      sKeys.put("layout/fragment_log_out_0", R.layout.fragment_log_out);
      sKeys.put("layout/fragment_draw_video_0", R.layout.fragment_draw_video);
      sKeys.put("layout/fragment_sms_verification_0", R.layout.fragment_sms_verification);
      sKeys.put("layout/fragment_with_draw_deposit_0", R.layout.fragment_with_draw_deposit);
      sKeys.put("layout/fragment_with_drawals_record_0", R.layout.fragment_with_drawals_record);
      sKeys.put("layout/fragment_search_sound_0", R.layout.fragment_search_sound);
      sKeys.put("layout/fragment_sound_type_0", R.layout.fragment_sound_type);
      sKeys.put("layout/fragment_sound_type_list_0", R.layout.fragment_sound_type_list);
      sKeys.put("layout/fragment_video_play_0", R.layout.fragment_video_play);
      sKeys.put("layout/fragment_video_type_0", R.layout.fragment_video_type);
      sKeys.put("layout/fragment_video_type_list_0", R.layout.fragment_video_type_list);
      sKeys.put("layout/fragment_tool_setting_0", R.layout.fragment_tool_setting);
      sKeys.put("layout/tool_fragment_about_us_0", R.layout.tool_fragment_about_us);
      sKeys.put("layout/tool_fragment_mine_0", R.layout.tool_fragment_mine);
      sKeys.put("layout/tool_fragment_my_call_show_0", R.layout.tool_fragment_my_call_show);
      // Each key here must be spelled exactly as in getDataBinder. A key that differs by one
      // character makes getLayoutId return 0 for views that getDataBinder would accept.
      sKeys.put("layout/tool_fragment_user_0", R.layout.tool_fragment_user);
    }
  }
}
