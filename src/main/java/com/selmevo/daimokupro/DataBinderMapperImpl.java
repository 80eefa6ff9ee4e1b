/*
 * Maps Android layout resource ids to the data binding classes that wrap views inflated from them,
 * and maps binding tags and variable ids back to names. getDataBinder first looks the resource id
 * up in LAYOUT_INDEXES to get a dense index from 1 to 125. It then checks that the root view
 * carries a tag, and hands the index to one of three private switch methods, each covering a block
 * of up to 50 indexes. That method compares the tag with the string expected for that layout and
 * constructs the binding. getLayoutId goes the other way, turning such a tag string into a
 * resource id through InnerLayoutIdLookup, and convertBrIdToString turns a numeric variable id
 * into its name through InnerBrLookup. All three tables are static and filled in static
 * initializers, and the methods here only read them. For that reason the index values, the case
 * labels and the tag strings must be kept in step by hand.
 */
package com.selmevo.daimokupro;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.databinding.ActionButtonBinding;
import com.selmevo.daimokupro.databinding.ActionbarTextBinding;
import com.selmevo.daimokupro.databinding.ActivityGroupDetailBinding;
import com.selmevo.daimokupro.databinding.ActivityLoginBindingImpl;
import com.selmevo.daimokupro.databinding.ActivityPostBinding;
import com.selmevo.daimokupro.databinding.AdLayoutBinding2;
import com.selmevo.daimokupro.databinding.AddButtonBinding;
import com.selmevo.daimokupro.databinding.ArrowItemBinding;
import com.selmevo.daimokupro.databinding.ArrowRowBindingImpl;
import com.selmevo.daimokupro.databinding.ButtonCommonBinding;
import com.selmevo.daimokupro.databinding.ButtonPrayedBindingImpl;
import com.selmevo.daimokupro.databinding.CalendarBaseBindingImpl;
import com.selmevo.daimokupro.databinding.ChantDayBinding;
import com.selmevo.daimokupro.databinding.ChantItemBinding2;
import com.selmevo.daimokupro.databinding.ChantItemBindingImpl;
import com.selmevo.daimokupro.databinding.ChatRoomItemBinding;
import com.selmevo.daimokupro.databinding.CheckItemBinding;
import com.selmevo.daimokupro.databinding.CheckItemBinding2;
import com.selmevo.daimokupro.databinding.CheckItemBinding4;
import com.selmevo.daimokupro.databinding.CommentItemBinding;
import com.selmevo.daimokupro.databinding.CommentItemBinding3;
import com.selmevo.daimokupro.databinding.CommonButtonBinding;
import com.selmevo.daimokupro.databinding.ConfirmDialogBinding;
import com.selmevo.daimokupro.databinding.ContainerBinding2;
import com.selmevo.daimokupro.databinding.ContentGoalBinding;
import com.selmevo.daimokupro.databinding.ContentPostContainerBinding;
import com.selmevo.daimokupro.databinding.CounterBinding;
import com.selmevo.daimokupro.databinding.CreateTargetBinding;
import com.selmevo.daimokupro.databinding.CreateTargetBindingImpl;
import com.selmevo.daimokupro.databinding.DepositBinding;
import com.selmevo.daimokupro.databinding.DetailEditBinding;
import com.selmevo.daimokupro.databinding.DialogBindingImpl;
import com.selmevo.daimokupro.databinding.DialogInputBinding;
import com.selmevo.daimokupro.databinding.FormButtonBinding;
import com.selmevo.daimokupro.databinding.FriendSubmitBinding2;
import com.selmevo.daimokupro.databinding.GoalScheduleBinding;
import com.selmevo.daimokupro.databinding.GroupDetailBinding;
import com.selmevo.daimokupro.databinding.GroupDialogBinding;
import com.selmevo.daimokupro.databinding.GroupItemBinding;
import com.selmevo.daimokupro.databinding.GroupItemBinding2;
import com.selmevo.daimokupro.databinding.IconBinding2;
import com.selmevo.daimokupro.databinding.IconCounterBinding;
import com.selmevo.daimokupro.databinding.ImageBinding;
import com.selmevo.daimokupro.databinding.ImageFrameBinding;
import com.selmevo.daimokupro.databinding.ImageTextBinding;
import com.selmevo.daimokupro.databinding.ImageTextRowBinding;
import com.selmevo.daimokupro.databinding.InfoRowBinding;
import com.selmevo.daimokupro.databinding.InputDialogBinding;
import com.selmevo.daimokupro.databinding.ItemCardBinding;
import com.selmevo.daimokupro.databinding.ItemContainerBinding;
import com.selmevo.daimokupro.databinding.ItemFormTargetBinding;
import com.selmevo.daimokupro.databinding.ItemPrayerBinding;
import com.selmevo.daimokupro.databinding.ItemProfileBinding;
import com.selmevo.daimokupro.databinding.ItemRowBinding;
import com.selmevo.daimokupro.databinding.ItemScheduleBinding;
import com.selmevo.daimokupro.databinding.ItemTextPairBinding;
import com.selmevo.daimokupro.databinding.ItemTimelineBindingImpl;
import com.selmevo.daimokupro.databinding.ItemTripleTextBinding;
import com.selmevo.daimokupro.databinding.JoinGroupBinding;
import com.selmevo.daimokupro.databinding.JournalEditBinding;
import com.selmevo.daimokupro.databinding.JournalItemBindingImpl;
import com.selmevo.daimokupro.databinding.LanguageItemBinding;
import com.selmevo.daimokupro.databinding.LiturgyBinding;
import com.selmevo.daimokupro.databinding.LoginBinding;
import com.selmevo.daimokupro.databinding.LottieIconBinding;
import com.selmevo.daimokupro.databinding.MainActivityBindingImpl;
import com.selmevo.daimokupro.databinding.MenuBarBinding;
import com.selmevo.daimokupro.databinding.MyPageBinding;
import com.selmevo.daimokupro.databinding.MyPageBinding2;
import com.selmevo.daimokupro.databinding.NativeAdBinding3;
import com.selmevo.daimokupro.databinding.NativeAdBinding6;
import com.selmevo.daimokupro.databinding.NativeAdItemBinding;
import com.selmevo.daimokupro.databinding.NativeAdItemBinding2;
import com.selmevo.daimokupro.databinding.NativeAdLayoutBinding;
import com.selmevo.daimokupro.databinding.NotificationItemBinding2;
import com.selmevo.daimokupro.databinding.OkDialogBinding;
import com.selmevo.daimokupro.databinding.OnboardingBinding;
import com.selmevo.daimokupro.databinding.OptionDialogBinding;
import com.selmevo.daimokupro.databinding.PagerContainerBinding;
import com.selmevo.daimokupro.databinding.PagerDialogBinding;
import com.selmevo.daimokupro.databinding.PaymentScreenBinding;
import com.selmevo.daimokupro.databinding.PerformanceGroupItemBinding;
import com.selmevo.daimokupro.databinding.PeriodBinding;
import com.selmevo.daimokupro.databinding.PrayedUserItemBinding;
import com.selmevo.daimokupro.databinding.PrayerFormBinding;
import com.selmevo.daimokupro.databinding.PrayerItemBinding;
import com.selmevo.daimokupro.databinding.PremiumActivityBinding;
import com.selmevo.daimokupro.databinding.PremiumDialogBinding;
import com.selmevo.daimokupro.databinding.RangeSpinnerBinding;
import com.selmevo.daimokupro.databinding.RecordEditBinding;
import com.selmevo.daimokupro.databinding.RecordEditBinding2;
import com.selmevo.daimokupro.databinding.RecordListBinding;
import com.selmevo.daimokupro.databinding.RefreshListBinding;
import com.selmevo.daimokupro.databinding.ReportBinding;
import com.selmevo.daimokupro.databinding.ScheduleActivityBinding;
import com.selmevo.daimokupro.databinding.ScheduleAppBarBinding;
import com.selmevo.daimokupro.databinding.ScheduleChartBinding;
import com.selmevo.daimokupro.databinding.ScrollContainerBinding;
import com.selmevo.daimokupro.databinding.ScrollLayoutBinding;
import com.selmevo.daimokupro.databinding.ScrollListBinding;
import com.selmevo.daimokupro.databinding.ScrollPageBinding;
import com.selmevo.daimokupro.databinding.SearchBinding2;
import com.selmevo.daimokupro.databinding.SettingsBinding;
import com.selmevo.daimokupro.databinding.SimpleButtonBinding;
import com.selmevo.daimokupro.databinding.SingleLayoutBinding;
import com.selmevo.daimokupro.databinding.SpinnerItemBinding;
import com.selmevo.daimokupro.databinding.StatsBinding;
import com.selmevo.daimokupro.databinding.SubscribeItemBinding;
import com.selmevo.daimokupro.databinding.SwipeUserItemBinding;
import com.selmevo.daimokupro.databinding.TabbedPagerBinding;
import com.selmevo.daimokupro.databinding.TargetFormBindingImpl;
import com.selmevo.daimokupro.databinding.TextBinding;
import com.selmevo.daimokupro.databinding.TextCloseBindingImpl;
import com.selmevo.daimokupro.databinding.TextValueBinding2;
import com.selmevo.daimokupro.databinding.TimePickerBinding;
import com.selmevo.daimokupro.databinding.TimePickerBinding2;
import com.selmevo.daimokupro.databinding.TimelineDetailBinding;
import com.selmevo.daimokupro.databinding.TimerPrayersBinding;
import com.selmevo.daimokupro.databinding.ToggleItemBinding;
import com.selmevo.daimokupro.databinding.TotalTargetItemBinding;
import com.selmevo.daimokupro.databinding.UserBlockItemBinding;
import com.selmevo.daimokupro.databinding.UserCardBinding2;
import com.selmevo.daimokupro.databinding.UserInfoBinding;
import com.selmevo.daimokupro.databinding.UserItemBinding;
import com.selmevo.daimokupro.databinding.UserProfileBinding2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields, so every instance answers the same way from the static tables below.
 * Each of the 125 imported binding classes is constructed by exactly one case, and no class serves
 * two layouts. A new layout therefore needs a new class import, a table entry, a case and a
 * reverse-lookup key.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by R.layout resource id and valued by the dense index that the helper methods use as
   * case labels; the capacity of 125 matches the number of entries. SparseIntArray.get returns 0
   * for a missing key, so 0 means "not a layout known here". For that reason no layout is given
   * index 0, and the numbering starts at 1.
   */
  private static final SparseIntArray LAYOUT_INDEXES = new SparseIntArray(125);

  static {
    // Entries appear in alphabetical order of layout name and are numbered from 1 without gaps.
    // The number chosen for a layout also picks its helper method, through (index - 1) / 50 in
    // getDataBinder. Inserting a layout in the middle therefore means renumbering every later
    // entry and its case label, or else appending it at the end with index 126.
    LAYOUT_INDEXES.put(R.layout.actionbar_default, 1);
    LAYOUT_INDEXES.put(R.layout.actionbar_main, 2);
    LAYOUT_INDEXES.put(R.layout.actionbar_text, 3);
    LAYOUT_INDEXES.put(R.layout.activity_account_save, 4);
    LAYOUT_INDEXES.put(R.layout.activity_create_journal, 5);
    LAYOUT_INDEXES.put(R.layout.activity_email_login, 6);
    LAYOUT_INDEXES.put(R.layout.activity_file_viewer, 7);
    LAYOUT_INDEXES.put(R.layout.activity_goal_detail, 8);
    LAYOUT_INDEXES.put(R.layout.activity_goal_edit, 9);
    LAYOUT_INDEXES.put(R.layout.activity_goal_list_edit, 10);
    LAYOUT_INDEXES.put(R.layout.activity_goal_setting, 11);
    LAYOUT_INDEXES.put(R.layout.activity_goal_show, 12);
    LAYOUT_INDEXES.put(R.layout.activity_group_detail, 13);
    LAYOUT_INDEXES.put(R.layout.activity_group_edit, 14);
    LAYOUT_INDEXES.put(R.layout.activity_journal, 15);
    LAYOUT_INDEXES.put(R.layout.activity_liturgy, 16);
    LAYOUT_INDEXES.put(R.layout.activity_login, 17);
    LAYOUT_INDEXES.put(R.layout.activity_main, 18);
    LAYOUT_INDEXES.put(R.layout.activity_mypage, 19);
    LAYOUT_INDEXES.put(R.layout.activity_notification_setting, 20);
    LAYOUT_INDEXES.put(R.layout.activity_payment, 21);
    LAYOUT_INDEXES.put(R.layout.activity_post, 22);
    LAYOUT_INDEXES.put(R.layout.activity_prayer_detail, 23);
    LAYOUT_INDEXES.put(R.layout.activity_premium, 24);
    LAYOUT_INDEXES.put(R.layout.activity_profile_edit, 25);
    LAYOUT_INDEXES.put(R.layout.activity_register, 26);
    LAYOUT_INDEXES.put(R.layout.activity_report, 27);
    LAYOUT_INDEXES.put(R.layout.activity_setting, 28);
    LAYOUT_INDEXES.put(R.layout.activity_target_detail, 29);
    LAYOUT_INDEXES.put(R.layout.activity_target_edit, 30);
    LAYOUT_INDEXES.put(R.layout.activity_target_list, 31);
    LAYOUT_INDEXES.put(R.layout.activity_target_manage, 32);
    LAYOUT_INDEXES.put(R.layout.activity_timeline_detail, 33);
    LAYOUT_INDEXES.put(R.layout.activity_tutorial, 34);
    LAYOUT_INDEXES.put(R.layout.box_mypage, 35);
    LAYOUT_INDEXES.put(R.layout.button_add, 36);
    LAYOUT_INDEXES.put(R.layout.button_appl, 37);
    LAYOUT_INDEXES.put(R.layout.button_common, 38);
    LAYOUT_INDEXES.put(R.layout.button_create, 39);
    LAYOUT_INDEXES.put(R.layout.button_delete, 40);
    LAYOUT_INDEXES.put(R.layout.button_float_pray, 41);
    LAYOUT_INDEXES.put(R.layout.button_gray, 42);
    LAYOUT_INDEXES.put(R.layout.button_prayed, 43);
    LAYOUT_INDEXES.put(R.layout.button_schedule, 44);
    LAYOUT_INDEXES.put(R.layout.content_goal, 45);
    LAYOUT_INDEXES.put(R.layout.content_group_common, 46);
    LAYOUT_INDEXES.put(R.layout.content_group_schedule, 47);
    LAYOUT_INDEXES.put(R.layout.content_mypage_common, 48);
    LAYOUT_INDEXES.put(R.layout.content_mypage_mine, 49);
    // Index 50 is the last one in the first block: (50 - 1) / 50 = 0, so it is still handled by
    // internalGetViewDataBinding0.
    LAYOUT_INDEXES.put(R.layout.content_mypage_other, 50);
    // Index 51 opens the second block: (51 - 1) / 50 = 1, which sends it to
    // internalGetViewDataBinding51.
    LAYOUT_INDEXES.put(R.layout.content_post_container, 51);
    LAYOUT_INDEXES.put(R.layout.content_refresh_list, 52);
    LAYOUT_INDEXES.put(R.layout.fragment_account_delete_dialog, 53);
    LAYOUT_INDEXES.put(R.layout.fragment_analytics_chart, 54);
    LAYOUT_INDEXES.put(R.layout.fragment_ask_dialog, 55);
    LAYOUT_INDEXES.put(R.layout.fragment_comment_dialog, 56);
    LAYOUT_INDEXES.put(R.layout.fragment_deleted_dialog, 57);
    LAYOUT_INDEXES.put(R.layout.fragment_form, 58);
    LAYOUT_INDEXES.put(R.layout.fragment_global_liturgy, 59);
    LAYOUT_INDEXES.put(R.layout.fragment_home, 60);
    LAYOUT_INDEXES.put(R.layout.fragment_hour_dialog, 61);
    LAYOUT_INDEXES.put(R.layout.fragment_journal_dialog, 62);
    LAYOUT_INDEXES.put(R.layout.fragment_journaled_dialog, 63);
    LAYOUT_INDEXES.put(R.layout.fragment_liturgy, 64);
    LAYOUT_INDEXES.put(R.layout.fragment_liturgy_item, 65);
    LAYOUT_INDEXES.put(R.layout.fragment_record_dialog, 66);
    LAYOUT_INDEXES.put(R.layout.fragment_record_edit, 67);
    LAYOUT_INDEXES.put(R.layout.fragment_recorded_dialog, 68);
    LAYOUT_INDEXES.put(R.layout.fragment_review_dialog, 69);
    LAYOUT_INDEXES.put(R.layout.fragment_text_dialog, 70);
    LAYOUT_INDEXES.put(R.layout.fragment_time_dialog, 71);
    LAYOUT_INDEXES.put(R.layout.fragment_timeline_dialog, 72);
    LAYOUT_INDEXES.put(R.layout.fragment_translate_dialog, 73);
    LAYOUT_INDEXES.put(R.layout.fragment_tutorial, 74);
    LAYOUT_INDEXES.put(R.layout.item_comment, 75);
    LAYOUT_INDEXES.put(R.layout.item_filter, 76);
    LAYOUT_INDEXES.put(R.layout.item_form, 77);
    LAYOUT_INDEXES.put(R.layout.item_form_target, 78);
    LAYOUT_INDEXES.put(R.layout.item_friend, 79);
    LAYOUT_INDEXES.put(R.layout.item_goal, 80);
    LAYOUT_INDEXES.put(R.layout.item_group, 81);
    LAYOUT_INDEXES.put(R.layout.item_group_schedule, 82);
    LAYOUT_INDEXES.put(R.layout.item_journal, 83);
    LAYOUT_INDEXES.put(R.layout.item_lang, 84);
    LAYOUT_INDEXES.put(R.layout.item_list_header, 85);
    LAYOUT_INDEXES.put(R.layout.item_list_space, 86);
    LAYOUT_INDEXES.put(R.layout.item_liturgy, 87);
    LAYOUT_INDEXES.put(R.layout.item_news, 88);
    LAYOUT_INDEXES.put(R.layout.item_payment, 89);
    LAYOUT_INDEXES.put(R.layout.item_peace, 90);
    LAYOUT_INDEXES.put(R.layout.item_performance, 91);
    LAYOUT_INDEXES.put(R.layout.item_performance_group, 92);
    LAYOUT_INDEXES.put(R.layout.item_post_sns, 93);
    LAYOUT_INDEXES.put(R.layout.item_record, 94);
    LAYOUT_INDEXES.put(R.layout.item_record_day, 95);
    LAYOUT_INDEXES.put(R.layout.item_schedule, 96);
    LAYOUT_INDEXES.put(R.layout.item_search, 97);
    LAYOUT_INDEXES.put(R.layout.item_setting, 98);
    LAYOUT_INDEXES.put(R.layout.item_setting_detail, 99);
    // Index 100 closes the second block, since (100 - 1) / 50 = 1 still gives the same helper as
    // 51.
    LAYOUT_INDEXES.put(R.layout.item_summary, 100);
    // Index 101 opens the third block: (101 - 1) / 50 = 2, so it goes to
    // internalGetViewDataBinding52.
    LAYOUT_INDEXES.put(R.layout.item_switch, 101);
    LAYOUT_INDEXES.put(R.layout.item_target, 102);
    LAYOUT_INDEXES.put(R.layout.item_target_manage, 103);
    LAYOUT_INDEXES.put(R.layout.item_timeline, 104);
    LAYOUT_INDEXES.put(R.layout.item_timeline_filter, 105);
    LAYOUT_INDEXES.put(R.layout.native_ad_layout, 106);
    LAYOUT_INDEXES.put(R.layout.native_min_layout, 107);
    LAYOUT_INDEXES.put(R.layout.swipe_item_right, 108);
    LAYOUT_INDEXES.put(R.layout.ui_list, 109);
    LAYOUT_INDEXES.put(R.layout.ui_pager_tab, 110);
    LAYOUT_INDEXES.put(R.layout.ui_simple, 111);
    LAYOUT_INDEXES.put(R.layout.viewholder_admob_ad, 112);
    LAYOUT_INDEXES.put(R.layout.viewholder_admob_min, 113);
    LAYOUT_INDEXES.put(R.layout.viewholder_ads, 114);
    LAYOUT_INDEXES.put(R.layout.viewholder_block, 115);
    LAYOUT_INDEXES.put(R.layout.viewholder_chant, 116);
    LAYOUT_INDEXES.put(R.layout.viewholder_chant_comment, 117);
    LAYOUT_INDEXES.put(R.layout.viewholder_empty, 118);
    LAYOUT_INDEXES.put(R.layout.viewholder_friend, 119);
    LAYOUT_INDEXES.put(R.layout.viewholder_friend_submit, 120);
    LAYOUT_INDEXES.put(R.layout.viewholder_member, 121);
    LAYOUT_INDEXES.put(R.layout.viewholder_notification, 122);
    LAYOUT_INDEXES.put(R.layout.viewholder_prayer, 123);
    LAYOUT_INDEXES.put(R.layout.viewholder_user, 124);
    // This is the highest index. (125 - 1) / 50 = 2, and the third block could take indexes up to
    // 150 before getDataBinder needed a branch for methodIndex 3. An index of 151 or more would
    // currently fall through and make getDataBinder return null.
    LAYOUT_INDEXES.put(R.layout.viewholder_user_list, 125);
  }

  /**
   * Lists the other mappers that the data binding runtime consults alongside this one; here that
   * is only the mapper from the library's baseAdapters package. A fresh list is built on every
   * call, so changing the returned list leaves later calls unaffected.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because this class has the same simple name,
    // DataBinderMapperImpl; an unqualified new DataBinderMapperImpl() would construct this class
    // instead.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a root view inflated from layoutId into its binding object, or returns null when
   * layoutId is not in LAYOUT_INDEXES. For a known layout, a null tag raises RuntimeException, and
   * a tag other than the one the layout's case expects raises IllegalArgumentException from the
   * helper. Example: a view from R.layout.item_group tagged "layout/item_group_0" looks up index
   * 81. (81 - 1) / 50 = 1 sends it to the second helper, which returns a new GroupItemBinding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For an unknown id SparseIntArray.get gives 0, so the > 0 test below doubles as the "not
    // mine" check. In that case the view is never dereferenced, not even to read its tag.
    int localizedLayoutId = LAYOUT_INDEXES.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed down, so each case compares against this value
      // instead of calling getTag again.
      final Object tag = view.getTag();
      // This check comes before dispatch, so a missing tag fails with one message for every
      // layout. It also keeps a null tag away from the helpers' "Received: " + tag messages.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in blocks of 50 per helper method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked numbers: index 1 gives (1 - 1) / 50 = 0 and index 50 gives 49 / 50 = 0, so both
      // land here. Subtracting 1 before dividing is what keeps 50 out of the second block; 50 / 50
      // would give 1.
      if (methodIndex == 0) {
        return internalGetViewDataBinding0(bindingComponent, view, localizedLayoutId, tag);
      }
      // Index 51 gives 50 / 50 = 1 and index 100 gives 99 / 50 = 1, matching exactly the cases
      // that helper's switch contains.
      if (methodIndex == 1) {
        return internalGetViewDataBinding51(bindingComponent, view, localizedLayoutId, tag);
      }
      // Indexes 101 to 125 give 100 / 50 = 2 through 124 / 50 = 2. Any methodIndex not tested here
      // skips every branch and reaches the return below.
      if (methodIndex == 2) {
        return internalGetViewDataBinding52(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // Reached when layoutId is not in LAYOUT_INDEXES. A helper's own trailing null is reached only
    // for an index outside its switch, and the block arithmetic above never produces such an index
    // for the current table.
    return null;
  }

  /**
   * Variant for a layout whose binding spans several root views. It returns null for a null or
   * empty array and for a layout not in LAYOUT_INDEXES. For a known layout it only checks that the
   * first view has a tag, throwing RuntimeException if it does not, and then also returns null. No
   * input produces a binding through this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Tested before any element is read, so an empty array returns null instead of throwing
    // ArrayIndexOutOfBoundsException at views[0].
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_INDEXES.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the remaining views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a binding tag such as "layout/ui_list_0" to its R.layout id, through
   * InnerLayoutIdLookup. A null tag and a tag that is not in the table both give 0, the same value
   * LAYOUT_INDEXES uses for "unknown". Returning 0 rather than null is what lets the method keep
   * its int return type.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here means InnerLayoutIdLookup is not touched, and so is not initialized, when the
    // tag is null.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static initializer. The
    // 125-entry map is therefore only built once a tag is actually looked up, and Java class
    // initialization makes that happen exactly once even under concurrent first calls.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is turned into 0
    // before unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name stored under localId in InnerBrLookup; for example, 97 gives
   * "viewModel" and 0 gives "_all". Any id outside 0 to 99 gives null, because SparseArray.get
   * returns null for a missing key, and no null check is made before returning.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with the layout table, this first read of InnerBrLookup.sKeys is what triggers the static
    // block that fills it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds the binding for indexes 1 to 50, actionbar_default through content_mypage_other. Each
   * case accepts only the tag made of "layout/", its own layout name and "_0", and passes the
   * component and view unchanged to one binding constructor. Any other tag throws
   * IllegalArgumentException naming the layout and the tag received. getDataBinder sends
   * methodIndex 0 here.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // The label 1 pairs with the R.layout.actionbar_default entry in LAYOUT_INDEXES. The case
      // label, the table value and the tag string must all name the same layout; if the label and
      // table value disagree, the view would be checked against another layout's tag and rejected.
      case  1: {
        // The literal sits on the left of equals, so a tag of any non-String type simply fails the
        // comparison without a cast or a ClassCastException. Its toString then appears in the
        // exception message below.
        if ("layout/actionbar_default_0".equals(tag)) {
          // Which binding class a layout gets is fixed only by this constructor call. Nothing else
          // in the file ties actionbar_default to MenuBarBinding, so changing a layout's binding
          // means editing this line alone.
          return new MenuBarBinding(bindingComponent, view);
        }
        // Throwing instead of returning null keeps a tag mismatch distinct from an unknown layout,
        // which getDataBinder reports as null.
        throw new IllegalArgumentException("The tag for actionbar_default is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/actionbar_main_0".equals(tag)) {
          return new TimerPrayersBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for actionbar_main is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/actionbar_text_0".equals(tag)) {
          return new ActionbarTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for actionbar_text is invalid. Received: " + tag);
      }
      // activity_account_save is bound with ItemProfileBinding. The class names in this switch do
      // not follow the layout names, so look up a layout's binding here rather than guessing it
      // from the name.
      case  4: {
        if ("layout/activity_account_save_0".equals(tag)) {
          return new ItemProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_save is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_create_journal_0".equals(tag)) {
          return new JournalEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_journal is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/activity_email_login_0".equals(tag)) {
          return new LoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_email_login is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/activity_file_viewer_0".equals(tag)) {
          return new PagerDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_file_viewer is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/activity_goal_detail_0".equals(tag)) {
          return new ScheduleActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_goal_detail is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/activity_goal_edit_0".equals(tag)) {
          return new PrayerFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_goal_edit is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/activity_goal_list_edit_0".equals(tag)) {
          return new ScrollListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_goal_list_edit is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/activity_goal_setting_0".equals(tag)) {
          return new ScrollLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_goal_setting is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/activity_goal_show_0".equals(tag)) {
          return new GoalScheduleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_goal_show is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/activity_group_detail_0".equals(tag)) {
          // Cases 13 and 14 build two different classes, ActivityGroupDetailBinding and
          // GroupDetailBinding, for activity_group_detail and activity_group_edit. Take care not
          // to swap them when editing either case.
          return new ActivityGroupDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_detail is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/activity_group_edit_0".equals(tag)) {
          return new GroupDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_edit is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/activity_journal_0".equals(tag)) {
          // CalendarBaseBindingImpl is constructed directly here; this switch has no step that
          // maps a name to an Impl variant. The same holds for the other cases that construct a
          // class named with Impl, such as 17, 18, 30, 31, 43 and 44.
          return new CalendarBaseBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_journal is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/activity_liturgy_0".equals(tag)) {
          return new PagerContainerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_liturgy is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/activity_main_0".equals(tag)) {
          return new MainActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/activity_mypage_0".equals(tag)) {
          // MyPageBinding here and MyPageBinding2 in case 49 are separate imported classes, bound
          // to activity_mypage and content_mypage_mine respectively.
          return new MyPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_mypage is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/activity_notification_setting_0".equals(tag)) {
          return new AdLayoutBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification_setting is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/activity_payment_0".equals(tag)) {
          // activity_payment builds PremiumActivityBinding, while activity_premium in case 24
          // builds PaymentScreenBinding. The two pairs are easy to mix up when editing.
          return new PremiumActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/activity_post_0".equals(tag)) {
          return new ActivityPostBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_post is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/activity_prayer_detail_0".equals(tag)) {
          return new ScheduleAppBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_prayer_detail is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/activity_premium_0".equals(tag)) {
          return new PaymentScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_premium is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/activity_profile_edit_0".equals(tag)) {
          return new DetailEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_edit is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/activity_register_0".equals(tag)) {
          // RecordEditBinding2 serves activity_register, whereas plain RecordEditBinding serves
          // fragment_record_edit in case 67.
          return new RecordEditBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/activity_report_0".equals(tag)) {
          return new ReportBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new PremiumDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/activity_target_detail_0".equals(tag)) {
          return new ScheduleChartBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_target_detail is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/activity_target_edit_0".equals(tag)) {
          return new TargetFormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_target_edit is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/activity_target_list_0".equals(tag)) {
          // Cases 31 and 32 use CreateTargetBindingImpl and CreateTargetBinding, two distinct
          // imported classes, for activity_target_list and activity_target_manage.
          return new CreateTargetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_target_list is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/activity_target_manage_0".equals(tag)) {
          return new CreateTargetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_target_manage is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/activity_timeline_detail_0".equals(tag)) {
          return new TimelineDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_timeline_detail is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/activity_tutorial_0".equals(tag)) {
          return new OnboardingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/box_mypage_0".equals(tag)) {
          return new ImageTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for box_mypage is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/button_add_0".equals(tag)) {
          return new AddButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for button_add is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/button_appl_0".equals(tag)) {
          return new IconCounterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for button_appl is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/button_common_0".equals(tag)) {
          return new ButtonCommonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for button_common is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/button_create_0".equals(tag)) {
          return new SimpleButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for button_create is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/button_delete_0".equals(tag)) {
          return new CommonButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for button_delete is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/button_float_pray_0".equals(tag)) {
          return new LottieIconBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for button_float_pray is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/button_gray_0".equals(tag)) {
          return new ActionButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for button_gray is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/button_prayed_0".equals(tag)) {
          return new ButtonPrayedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for button_prayed is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/button_schedule_0".equals(tag)) {
          return new ArrowRowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for button_schedule is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/content_goal_0".equals(tag)) {
          return new ContentGoalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for content_goal is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/content_group_common_0".equals(tag)) {
          // GroupItemBinding2 serves content_group_common; the unsuffixed GroupItemBinding belongs
          // to item_group in case 81 of the next helper.
          return new GroupItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for content_group_common is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/content_group_schedule_0".equals(tag)) {
          return new JoinGroupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for content_group_schedule is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/content_mypage_common_0".equals(tag)) {
          return new UserProfileBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for content_mypage_common is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/content_mypage_mine_0".equals(tag)) {
          return new MyPageBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for content_mypage_mine is invalid. Received: " + tag);
      }
      // Index 50 is the last label this switch can receive, because 51 and above give methodIndex
      // 1 in getDataBinder. A case added here with a higher label would never be reached.
      case  50: {
        if ("layout/content_mypage_other_0".equals(tag)) {
          return new UserInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for content_mypage_other is invalid. Received: " + tag);
      }
    }
    // Only reached for an index outside 1 to 50, which getDataBinder does not pass to this method.
    return null;
  }

  /**
   * Same checking and constructing pattern for indexes 51 to 100, content_post_container through
   * item_summary. getDataBinder sends methodIndex 1 here. The name of this method does not give
   * its range; the range comes only from the block arithmetic in getDataBinder.
   */
  private ViewDataBinding internalGetViewDataBinding51(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Index 51 is the lowest label this switch can receive; (51 - 1) / 50 = 1 routes it here.
      case  51: {
        if ("layout/content_post_container_0".equals(tag)) {
          return new ContentPostContainerBinding(bindingComponent, view);
        }
        // The message names the bare layout file, without "layout/" and "_0", while the received
        // tag is printed in full. A mismatch is therefore visible by comparing the two parts of
        // the message.
        throw new IllegalArgumentException("The tag for content_post_container is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/content_refresh_list_0".equals(tag)) {
          return new RecordListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for content_refresh_list is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/fragment_account_delete_dialog_0".equals(tag)) {
          return new GroupDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_delete_dialog is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/fragment_analytics_chart_0".equals(tag)) {
          return new PeriodBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_analytics_chart is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/fragment_ask_dialog_0".equals(tag)) {
          return new ConfirmDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ask_dialog is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/fragment_comment_dialog_0".equals(tag)) {
          // Cases 56 and 57 build DialogInputBinding and DialogBindingImpl, two separate classes
          // for the comment and deleted dialogs.
          return new DialogInputBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_comment_dialog is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/fragment_deleted_dialog_0".equals(tag)) {
          return new DialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_deleted_dialog is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/fragment_form_0".equals(tag)) {
          return new FormButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/fragment_global_liturgy_0".equals(tag)) {
          return new ScrollContainerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_global_liturgy is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new StatsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/fragment_hour_dialog_0".equals(tag)) {
          // TimePickerBinding2 is bound to fragment_hour_dialog; the unsuffixed TimePickerBinding
          // is bound to fragment_time_dialog in case 71.
          return new TimePickerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hour_dialog is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/fragment_journal_dialog_0".equals(tag)) {
          return new InputDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_journal_dialog is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/fragment_journaled_dialog_0".equals(tag)) {
          return new OkDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_journaled_dialog is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/fragment_liturgy_0".equals(tag)) {
          return new LiturgyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_liturgy is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/fragment_liturgy_item_0".equals(tag)) {
          return new IconBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_liturgy_item is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/fragment_record_dialog_0".equals(tag)) {
          return new CounterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_record_dialog is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/fragment_record_edit_0".equals(tag)) {
          return new RecordEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_record_edit is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/fragment_recorded_dialog_0".equals(tag)) {
          return new DepositBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recorded_dialog is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/fragment_review_dialog_0".equals(tag)) {
          return new ItemCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_review_dialog is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/fragment_text_dialog_0".equals(tag)) {
          return new TextCloseBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_text_dialog is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/fragment_time_dialog_0".equals(tag)) {
          return new TimePickerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_time_dialog is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/fragment_timeline_dialog_0".equals(tag)) {
          return new OptionDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timeline_dialog is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/fragment_translate_dialog_0".equals(tag)) {
          return new RangeSpinnerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_translate_dialog is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/fragment_tutorial_0".equals(tag)) {
          return new ImageTextRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tutorial is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/item_comment_0".equals(tag)) {
          // CommentItemBinding here and CommentItemBinding3 in case 117 are different classes,
          // bound to item_comment and viewholder_chant_comment.
          return new CommentItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/item_filter_0".equals(tag)) {
          // Three check-item classes are spread over the switches: CheckItemBinding2 here for
          // item_filter, CheckItemBinding in case 93 for item_post_sns, and CheckItemBinding4 in
          // case 103 for item_target_manage.
          return new CheckItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_filter is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/item_form_0".equals(tag)) {
          return new SpinnerItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_form is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/item_form_target_0".equals(tag)) {
          return new ItemFormTargetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_form_target is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/item_friend_0".equals(tag)) {
          return new ChatRoomItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_friend is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/item_goal_0".equals(tag)) {
          // ChantItemBinding2 serves item_goal, while ChantItemBindingImpl serves viewholder_chant
          // in case 116.
          return new ChantItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_goal is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/item_group_0".equals(tag)) {
          return new GroupItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_group is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/item_group_schedule_0".equals(tag)) {
          return new ItemTextPairBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_group_schedule is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/item_journal_0".equals(tag)) {
          return new JournalItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_journal is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/item_lang_0".equals(tag)) {
          return new LanguageItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_lang is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/item_list_header_0".equals(tag)) {
          return new TextValueBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_list_header is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/item_list_space_0".equals(tag)) {
          return new ContainerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_list_space is invalid. Received: " + tag);
      }
      case  87: {
        if ("layout/item_liturgy_0".equals(tag)) {
          return new ImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_liturgy is invalid. Received: " + tag);
      }
      case  88: {
        if ("layout/item_news_0".equals(tag)) {
          return new UserItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_news is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/item_payment_0".equals(tag)) {
          return new SubscribeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_payment is invalid. Received: " + tag);
      }
      case  90: {
        if ("layout/item_peace_0".equals(tag)) {
          return new ImageFrameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_peace is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/item_performance_0".equals(tag)) {
          return new ChantDayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_performance is invalid. Received: " + tag);
      }
      case  92: {
        if ("layout/item_performance_group_0".equals(tag)) {
          return new PerformanceGroupItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_performance_group is invalid. Received: " + tag);
      }
      case  93: {
        if ("layout/item_post_sns_0".equals(tag)) {
          return new CheckItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_post_sns is invalid. Received: " + tag);
      }
      case  94: {
        if ("layout/item_record_0".equals(tag)) {
          return new InfoRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_record is invalid. Received: " + tag);
      }
      case  95: {
        if ("layout/item_record_day_0".equals(tag)) {
          return new ItemTripleTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_record_day is invalid. Received: " + tag);
      }
      case  96: {
        if ("layout/item_schedule_0".equals(tag)) {
          return new ItemScheduleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_schedule is invalid. Received: " + tag);
      }
      case  97: {
        if ("layout/item_search_0".equals(tag)) {
          return new SearchBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
      }
      case  98: {
        if ("layout/item_setting_0".equals(tag)) {
          return new ArrowItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_setting is invalid. Received: " + tag);
      }
      case  99: {
        if ("layout/item_setting_detail_0".equals(tag)) {
          return new ItemRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_detail is invalid. Received: " + tag);
      }
      // Index 100 is the last label here, since (100 - 1) / 50 = 1 while 101 gives 2 and goes to
      // the third helper.
      case  100: {
        if ("layout/item_summary_0".equals(tag)) {
          return new TextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_summary is invalid. Received: " + tag);
      }
    }
    // Only reached for an index outside 51 to 100, which getDataBinder never routes to this
    // method.
    return null;
  }

  /**
   * Builds bindings for indexes 101 to 125, item_switch through viewholder_user_list, reached when
   * methodIndex is 2. Indexes up to 150 would still route here. Beyond that, a fourth method and a
   * matching branch in getDataBinder would be needed.
   */
  private ViewDataBinding internalGetViewDataBinding52(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Index 101 is the first label in this block, from (101 - 1) / 50 = 2.
      case  101: {
        if ("layout/item_switch_0".equals(tag)) {
          return new ToggleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_switch is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/item_target_0".equals(tag)) {
          return new TotalTargetItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_target is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/item_target_manage_0".equals(tag)) {
          return new CheckItemBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_target_manage is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/item_timeline_0".equals(tag)) {
          return new ItemTimelineBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_timeline is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/item_timeline_filter_0".equals(tag)) {
          return new SettingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_timeline_filter is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/native_ad_layout_0".equals(tag)) {
          // The ad-related layouts use five distinct classes: NativeAdLayoutBinding here,
          // NativeAdBinding3 in case 107, NativeAdBinding6 in case 112, and NativeAdItemBinding
          // and NativeAdItemBinding2 in cases 113 and 114.
          return new NativeAdLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for native_ad_layout is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/native_min_layout_0".equals(tag)) {
          return new NativeAdBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for native_min_layout is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/swipe_item_right_0".equals(tag)) {
          return new ItemContainerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for swipe_item_right is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/ui_list_0".equals(tag)) {
          return new RefreshListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ui_list is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/ui_pager_tab_0".equals(tag)) {
          return new TabbedPagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ui_pager_tab is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/ui_simple_0".equals(tag)) {
          return new ScrollPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ui_simple is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/viewholder_admob_ad_0".equals(tag)) {
          return new NativeAdBinding6(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_admob_ad is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/viewholder_admob_min_0".equals(tag)) {
          return new NativeAdItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_admob_min is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/viewholder_ads_0".equals(tag)) {
          return new NativeAdItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_ads is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/viewholder_block_0".equals(tag)) {
          return new UserBlockItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_block is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/viewholder_chant_0".equals(tag)) {
          return new ChantItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_chant is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/viewholder_chant_comment_0".equals(tag)) {
          return new CommentItemBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_chant_comment is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/viewholder_empty_0".equals(tag)) {
          return new SingleLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_empty is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/viewholder_friend_0".equals(tag)) {
          return new SwipeUserItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_friend is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/viewholder_friend_submit_0".equals(tag)) {
          return new FriendSubmitBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_friend_submit is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/viewholder_member_0".equals(tag)) {
          return new ItemPrayerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_member is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/viewholder_notification_0".equals(tag)) {
          return new NotificationItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_notification is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/viewholder_prayer_0".equals(tag)) {
          return new PrayerItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_prayer is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/viewholder_user_0".equals(tag)) {
          return new PrayedUserItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_user is invalid. Received: " + tag);
      }
      // Index 125 is the highest value in LAYOUT_INDEXES and the last case across all three
      // helpers.
      case  125: {
        if ("layout/viewholder_user_list_0".equals(tag)) {
          return new UserCardBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_user_list is invalid. Received: " + tag);
      }
    }
    // Only reached for an index outside 101 to 125; getDataBinder routes nothing else here with
    // the current table.
    return null;
  }

  /**
   * Holds data binding variable names by numeric id, 0 to 99, for convertBrIdToString. As a static
   * nested class it is initialized on the first access to sKeys rather than when
   * DataBinderMapperImpl loads. Code that never converts an id never builds this table.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 100 equals the number of entries, ids 0 through 99 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(100);

    static {
      // Names are stored in plain character-code order, so "_all" sorts ahead of "active" because
      // '_' comes just before the lowercase letters. For the same reason "contentText" precedes
      // "contents", since uppercase letters sort before lowercase ones.
      sKeys.put(0, "_all");
      sKeys.put(1, "active");
      sKeys.put(2, "add");
      sKeys.put(3, "added");
      sKeys.put(4, "answer");
      sKeys.put(5, "areaText");
      sKeys.put(6, "article");
      sKeys.put(7, "badge");
      sKeys.put(8, "birthText");
      sKeys.put(9, "btnEnabled");
      sKeys.put(10, "button");
      sKeys.put(11, "chantItem");
      sKeys.put(12, "chatRoom");
      sKeys.put(13, "clickable");
      sKeys.put(14, "comment");
      sKeys.put(15, "commentLength");
      sKeys.put(16, "commentText");
      sKeys.put(17, "complete");
      sKeys.put(18, "confirmText");
      sKeys.put(19, "contentText");
      sKeys.put(20, "contents");
      sKeys.put(21, "count");
      sKeys.put(22, "countText");
      sKeys.put(23, "currentLang");
      sKeys.put(24, "daimoku");
      sKeys.put(25, "date");
      sKeys.put(26, "dateText");
      sKeys.put(27, "day");
      sKeys.put(28, "descText");
      sKeys.put(29, "description");
      sKeys.put(30, "detail");
      sKeys.put(31, "disabled");
      sKeys.put(32, "doumokuCount");
      sKeys.put(33, "drawable");
      sKeys.put(34, "edit");
      sKeys.put(35, "emailText");
      sKeys.put(36, "endDateText");
      sKeys.put(37, "friendSubmit");
      sKeys.put(38, "group");
      sKeys.put(39, "hint");
      sKeys.put(40, "hour");
      sKeys.put(41, "icon");
      sKeys.put(42, "imagePath");
      sKeys.put(43, "index");
      sKeys.put(44, "isApplaused");
      sKeys.put(45, "isChant");
      sKeys.put(46, "isChecked");
      sKeys.put(47, "isEdit");
      sKeys.put(48, "isOn");
      sKeys.put(49, "isPray");
      sKeys.put(50, "isSave");
      sKeys.put(51, "join");
      sKeys.put(52, "journal");
      sKeys.put(53, "journalCount");
      sKeys.put(54, "me");
      sKeys.put(55, "memoText");
      sKeys.put(56, "min");
      sKeys.put(57, "mine");
      sKeys.put(58, "nameText");
      sKeys.put(59, "notification");
      sKeys.put(60, "onClick");
      sKeys.put(61, "onSwitchChanged");
      sKeys.put(62, "passwordText");
      sKeys.put(63, "period");
      sKeys.put(64, "posCountry");
      sKeys.put(65, "posGender");
      sKeys.put(66, "posLang");
      sKeys.put(67, "posOrganization");
      sKeys.put(68, "posReason");
      sKeys.put(69, "posStatus");
      sKeys.put(70, "pray");
      sKeys.put(71, "prayer");
      sKeys.put(72, "read");
      sKeys.put(73, "receive");
      sKeys.put(74, "recording");
      sKeys.put(75, "res");
      sKeys.put(76, "sec");
      sKeys.put(77, "selecting");
      sKeys.put(78, "send");
      sKeys.put(79, "shodaiCount");
      sKeys.put(80, "sub");
      sKeys.put(81, "subText");
      sKeys.put(82, "target");
      sKeys.put(83, "text");
      sKeys.put(84, "time");
      sKeys.put(85, "timeText");
      sKeys.put(86, "timeline");
      sKeys.put(87, "title");
      // Apart from id 0, this is the only name containing an underscore. It falls between "title"
      // and "titles" because '_' sorts before 's'.
      sKeys.put(88, "title_index");
      sKeys.put(89, "titles");
      sKeys.put(90, "totalChantRecord");
      sKeys.put(91, "user");
      // Digits sort before uppercase letters, which places user1 to user3 between "user" and
      // "userCount".
      sKeys.put(92, "user1");
      sKeys.put(93, "user2");
      sKeys.put(94, "user3");
      sKeys.put(95, "userCount");
      sKeys.put(96, "value");
      sKeys.put(97, "viewModel");
      sKeys.put(98, "visibility");
      sKeys.put(99, "year");
    }
  }

  /**
   * Reverse of the tag checks in the helper methods: it maps each "layout/<name>_0" string to its
   * R.layout id for getLayoutId. Its keys are the same 125 strings the switch cases compare
   * against. A layout added to LAYOUT_INDEXES and a helper therefore also needs a key here, or
   * getLayoutId returns 0 for its tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Lookups go through String equals, so a tag that differs in any character, such as a
     * different suffix than "_0", is not found and maps to 0.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(125);

    static {
      // Lists the same 125 layouts in the same alphabetical order as LAYOUT_INDEXES, so comparing
      // the two lists line by line shows any entry missing from either.
      sKeys.put("layout/actionbar_default_0", R.layout.actionbar_default);
      sKeys.put("layout/actionbar_main_0", R.layout.actionbar_main);
      sKeys.put("layout/actionbar_text_0", R.layout.actionbar_text);
      sKeys.put("layout/activity_account_save_0", R.layout.activity_account_save);
      sKeys.put("layout/activity_create_journal_0", R.layout.activity_create_journal);
      sKeys.put("layout/activity_email_login_0", R.layout.activity_email_login);
      sKeys.put("layout/activity_file_viewer_0", R.layout.activity_file_viewer);
      sKeys.put("layout/activity_goal_detail_0", R.layout.activity_goal_detail);
      sKeys.put("layout/activity_goal_edit_0", R.layout.activity_goal_edit);
      sKeys.put("layout/activity_goal_list_edit_0", R.layout.activity_goal_list_edit);
      sKeys.put("layout/activity_goal_setting_0", R.layout.activity_goal_setting);
      sKeys.put("layout/activity_goal_show_0", R.layout.activity_goal_show);
      sKeys.put("layout/activity_group_detail_0", R.layout.activity_group_detail);
      sKeys.put("layout/activity_group_edit_0", R.layout.activity_group_edit);
      sKeys.put("layout/activity_journal_0", R.layout.activity_journal);
      sKeys.put("layout/activity_liturgy_0", R.layout.activity_liturgy);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_mypage_0", R.layout.activity_mypage);
      sKeys.put("layout/activity_notification_setting_0", R.layout.activity_notification_setting);
      sKeys.put("layout/activity_payment_0", R.layout.activity_payment);
      sKeys.put("layout/activity_post_0", R.layout.activity_post);
      sKeys.put("layout/activity_prayer_detail_0", R.layout.activity_prayer_detail);
      sKeys.put("layout/activity_premium_0", R.layout.activity_premium);
      sKeys.put("layout/activity_profile_edit_0", R.layout.activity_profile_edit);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_report_0", R.layout.activity_report);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_target_detail_0", R.layout.activity_target_detail);
      sKeys.put("layout/activity_target_edit_0", R.layout.activity_target_edit);
      sKeys.put("layout/activity_target_list_0", R.layout.activity_target_list);
      sKeys.put("layout/activity_target_manage_0", R.layout.activity_target_manage);
      sKeys.put("layout/activity_timeline_detail_0", R.layout.activity_timeline_detail);
      sKeys.put("layout/activity_tutorial_0", R.layout.activity_tutorial);
      sKeys.put("layout/box_mypage_0", R.layout.box_mypage);
      sKeys.put("layout/button_add_0", R.layout.button_add);
      sKeys.put("layout/button_appl_0", R.layout.button_appl);
      sKeys.put("layout/button_common_0", R.layout.button_common);
      sKeys.put("layout/button_create_0", R.layout.button_create);
      sKeys.put("layout/button_delete_0", R.layout.button_delete);
      sKeys.put("layout/button_float_pray_0", R.layout.button_float_pray);
      sKeys.put("layout/button_gray_0", R.layout.button_gray);
      sKeys.put("layout/button_prayed_0", R.layout.button_prayed);
      sKeys.put("layout/button_schedule_0", R.layout.button_schedule);
      sKeys.put("layout/content_goal_0", R.layout.content_goal);
      sKeys.put("layout/content_group_common_0", R.layout.content_group_common);
      sKeys.put("layout/content_group_schedule_0", R.layout.content_group_schedule);
      sKeys.put("layout/content_mypage_common_0", R.layout.content_mypage_common);
      sKeys.put("layout/content_mypage_mine_0", R.layout.content_mypage_mine);
      sKeys.put("layout/content_mypage_other_0", R.layout.content_mypage_other);
      sKeys.put("layout/content_post_container_0", R.layout.content_post_container);
      sKeys.put("layout/content_refresh_list_0", R.layout.content_refresh_list);
      sKeys.put("layout/fragment_account_delete_dialog_0", R.layout.fragment_account_delete_dialog);
      sKeys.put("layout/fragment_analytics_chart_0", R.layout.fragment_analytics_chart);
      sKeys.put("layout/fragment_ask_dialog_0", R.layout.fragment_ask_dialog);
      sKeys.put("layout/fragment_comment_dialog_0", R.layout.fragment_comment_dialog);
      sKeys.put("layout/fragment_deleted_dialog_0", R.layout.fragment_deleted_dialog);
      sKeys.put("layout/fragment_form_0", R.layout.fragment_form);
      sKeys.put("layout/fragment_global_liturgy_0", R.layout.fragment_global_liturgy);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_hour_dialog_0", R.layout.fragment_hour_dialog);
      sKeys.put("layout/fragment_journal_dialog_0", R.layout.fragment_journal_dialog);
      sKeys.put("layout/fragment_journaled_dialog_0", R.layout.fragment_journaled_dialog);
      sKeys.put("layout/fragment_liturgy_0", R.layout.fragment_liturgy);
      sKeys.put("layout/fragment_liturgy_item_0", R.layout.fragment_liturgy_item);
      sKeys.put("layout/fragment_record_dialog_0", R.layout.fragment_record_dialog);
      sKeys.put("layout/fragment_record_edit_0", R.layout.fragment_record_edit);
      sKeys.put("layout/fragment_recorded_dialog_0", R.layout.fragment_recorded_dialog);
      sKeys.put("layout/fragment_review_dialog_0", R.layout.fragment_review_dialog);
      sKeys.put("layout/fragment_text_dialog_0", R.layout.fragment_text_dialog);
      sKeys.put("layout/fragment_time_dialog_0", R.layout.fragment_time_dialog);
      sKeys.put("layout/fragment_timeline_dialog_0", R.layout.fragment_timeline_dialog);
      sKeys.put("layout/fragment_translate_dialog_0", R.layout.fragment_translate_dialog);
      sKeys.put("layout/fragment_tutorial_0", R.layout.fragment_tutorial);
      sKeys.put("layout/item_comment_0", R.layout.item_comment);
      sKeys.put("layout/item_filter_0", R.layout.item_filter);
      sKeys.put("layout/item_form_0", R.layout.item_form);
      sKeys.put("layout/item_form_target_0", R.layout.item_form_target);
      sKeys.put("layout/item_friend_0", R.layout.item_friend);
      sKeys.put("layout/item_goal_0", R.layout.item_goal);
      sKeys.put("layout/item_group_0", R.layout.item_group);
      sKeys.put("layout/item_group_schedule_0", R.layout.item_group_schedule);
      sKeys.put("layout/item_journal_0", R.layout.item_journal);
      sKeys.put("layout/item_lang_0", R.layout.item_lang);
      sKeys.put("layout/item_list_header_0", R.layout.item_list_header);
      sKeys.put("layout/item_list_space_0", R.layout.item_list_space);
      sKeys.put("layout/item_liturgy_0", R.layout.item_liturgy);
      sKeys.put("layout/item_news_0", R.layout.item_news);
      sKeys.put("layout/item_payment_0", R.layout.item_payment);
      sKeys.put("layout/item_peace_0", R.layout.item_peace);
      sKeys.put("layout/item_performance_0", R.layout.item_performance);
      sKeys.put("layout/item_performance_group_0", R.layout.item_performance_group);
      sKeys.put("layout/item_post_sns_0", R.layout.item_post_sns);
      sKeys.put("layout/item_record_0", R.layout.item_record);
      sKeys.put("layout/item_record_day_0", R.layout.item_record_day);
      sKeys.put("layout/item_schedule_0", R.layout.item_schedule);
      sKeys.put("layout/item_search_0", R.layout.item_search);
      sKeys.put("layout/item_setting_0", R.layout.item_setting);
      sKeys.put("layout/item_setting_detail_0", R.layout.item_setting_detail);
      sKeys.put("layout/item_summary_0", R.layout.item_summary);
      sKeys.put("layout/item_switch_0", R.layout.item_switch);
      sKeys.put("layout/item_target_0", R.layout.item_target);
      sKeys.put("layout/item_target_manage_0", R.layout.item_target_manage);
      sKeys.put("layout/item_timeline_0", R.layout.item_timeline);
      sKeys.put("layout/item_timeline_filter_0", R.layout.item_timeline_filter);
      sKeys.put("layout/native_ad_layout_0", R.layout.native_ad_layout);
      sKeys.put("layout/native_min_layout_0", R.layout.native_min_layout);
      sKeys.put("layout/swipe_item_right_0", R.layout.swipe_item_right);
      sKeys.put("layout/ui_list_0", R.layout.ui_list);
      sKeys.put("layout/ui_pager_tab_0", R.layout.ui_pager_tab);
      sKeys.put("layout/ui_simple_0", R.layout.ui_simple);
      sKeys.put("layout/viewholder_admob_ad_0", R.layout.viewholder_admob_ad);
      sKeys.put("layout/viewholder_admob_min_0", R.layout.viewholder_admob_min);
      sKeys.put("layout/viewholder_ads_0", R.layout.viewholder_ads);
      sKeys.put("layout/viewholder_block_0", R.layout.viewholder_block);
      sKeys.put("layout/viewholder_chant_0", R.layout.viewholder_chant);
      sKeys.put("layout/viewholder_chant_comment_0", R.layout.viewholder_chant_comment);
      sKeys.put("layout/viewholder_empty_0", R.layout.viewholder_empty);
      sKeys.put("layout/viewholder_friend_0", R.layout.viewholder_friend);
      sKeys.put("layout/viewholder_friend_submit_0", R.layout.viewholder_friend_submit);
      sKeys.put("layout/viewholder_member_0", R.layout.viewholder_member);
      sKeys.put("layout/viewholder_notification_0", R.layout.viewholder_notification);
      sKeys.put("layout/viewholder_prayer_0", R.layout.viewholder_prayer);
      sKeys.put("layout/viewholder_user_0", R.layout.viewholder_user);
      // This last key pairs with index 125 in LAYOUT_INDEXES and with case 125 in the third
      // helper; all three must name viewholder_user_list.
      sKeys.put("layout/viewholder_user_list_0", R.layout.viewholder_user_list);
    }
  }
}
