/*
 * Maps Android layout resource ids and layout tag strings to the binding objects that the data
 * binding library asks for. A layout resource id is first turned into a dense internal number from
 * 1 to 70 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then reads the root view's tag and
 * picks one of two creation methods by that number, and the chosen method checks the tag string
 * before it constructs the binding class paired with that layout. getLayoutId goes the other way,
 * from a tag string back to a resource id, and convertBrIdToString turns binding-variable ids into
 * their names. All three tables are filled once in static initializers and are only read
 * afterwards.
 */
package com.prilavik.one;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prilavik.one.binding.ListProgressBinding;
import com.prilavik.one.binding.SecurityBinding;
import com.prilavik.one.binding.CommentsBinding;
import com.prilavik.one.binding.DualImageBinding;
import com.prilavik.one.binding.ChannelItemBinding;
import com.prilavik.one.binding.ToolbarBinding2;
import com.prilavik.one.binding.ChannelSettingsBinding;
import com.prilavik.one.binding.SearchListBindingImpl;
import com.prilavik.one.binding.ItemRowBindingImpl;
import com.prilavik.one.binding.SurveyAnswerContainerBinding;
import com.prilavik.one.binding.ChatConversationCreatedByBinding;
import com.prilavik.one.binding.ChatActorManagementBindingImpl;
import com.prilavik.one.binding.RegistrationFormBindingImpl;
import com.prilavik.one.binding.ChatInputBindingImpl;
import com.prilavik.one.binding.ChatActionBarBindingImpl;
import com.prilavik.one.binding.ActionbarLayoutBinding;
import com.prilavik.one.binding.FragmentConversationBindingImpl;
import com.prilavik.one.binding.FragmentTermsBinding;
import com.prilavik.one.binding.SurveyRowQuestionBinding;
import com.prilavik.one.binding.ChatConversationInfoBinding2;
import com.prilavik.one.binding.ProfileImageBinding;
import com.prilavik.one.binding.SectionListBinding;
import com.prilavik.one.binding.ChatActorBinding;
import com.prilavik.one.binding.ActivityInfoScrollBinding;
import com.prilavik.one.binding.SurveyProgressBinding;
import com.prilavik.one.binding.PlaceholderBinding2;
import com.prilavik.one.binding.CheerBinding;
import com.prilavik.one.binding.FrameBinding2;
import com.prilavik.one.binding.LanguageChangeBinding;
import com.prilavik.one.binding.NestedRecyclerBinding;
import com.prilavik.one.binding.TrackerItemBinding;
import com.prilavik.one.binding.ChatConversationBinding;
import com.prilavik.one.binding.ActivityImageZoomBinding;
import com.prilavik.one.binding.AppPollFieldBinding;
import com.prilavik.one.binding.FragmentPinRegisterBinding;
import com.prilavik.one.binding.TrackerOverviewBinding2;
import com.prilavik.one.binding.TrackerGetStartedFragmentBinding;
import com.prilavik.one.binding.FeedbackDialogBinding;
import com.prilavik.one.binding.ChatConversationMessageBinding;
import com.prilavik.one.binding.PreferencesBindingImpl;
import com.prilavik.one.binding.LikeButtonBinding;
import com.prilavik.one.binding.ImageZoomBindingImpl;
import com.prilavik.one.binding.ZendeskItemBinding;
import com.prilavik.one.binding.ActivityMainBinding;
import com.prilavik.one.binding.TitleBinding;
import com.prilavik.one.binding.FilterListBinding;
import com.prilavik.one.binding.ContentBinding;
import com.prilavik.one.binding.TextInputBinding2;
import com.prilavik.one.binding.ButtonPanelBinding;
import com.prilavik.one.binding.ProfileBinding;
import com.prilavik.one.binding.ProfileCardBinding;
import com.prilavik.one.binding.TrackerBinding;
import com.prilavik.one.binding.CardItemBinding;
import com.prilavik.one.binding.FragmentProgramcodeBinding;
import com.prilavik.one.binding.PreferencesLanguageItemBinding;
import com.prilavik.one.binding.ZendeskSearchBinding;
import com.prilavik.one.binding.CheckableItemBinding2;
import com.prilavik.one.binding.ScreenHeaderListImplBinding;
import com.prilavik.one.binding.SwitchSettingsContentBinding;
import com.prilavik.one.binding.ClickableImageTextBinding;
import com.prilavik.one.binding.ProgressHeaderBindingImpl;
import com.prilavik.one.binding.ClickableItemBindingImpl;
import com.prilavik.one.binding.ScreenFormBindingImpl;
import com.prilavik.one.binding.SearchFragmentBindingImpl;
import com.prilavik.one.binding.LikeButtonBinding2;
import com.prilavik.one.binding.ZendeskTicketBinding;
import com.prilavik.one.binding.ItemLabelBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper for this package's 70 layouts. The data binding runtime hands it a resource id and an
 * inflated root view, and gets back a binding, or null when the id is not one of these layouts.
 * Four further mappers are named through collectDependencies for layouts that live elsewhere.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
   * That leaves 0 to mean only "not a layout of this mapper" in getDataBinder.
   */
  private static final int LAYOUT_ACTIONBARCHATACTORMANAGEMENT = 1;

  /**
   * Numbers follow the alphabetical order of the layout names and must be unique. Two constants
   * with the same value would stop the switch statements below from compiling, because Java
   * requires distinct case labels.
   */
  private static final int LAYOUT_ACTIONBARCHATCHANNELSETTINGS = 2;

  private static final int LAYOUT_ACTIONBARLAYOUT = 3;

  private static final int LAYOUT_ACTIVITYCARD = 4;

  private static final int LAYOUT_ACTIVITYCHEER = 5;

  private static final int LAYOUT_ACTIVITYIMAGEZOOM = 6;

  private static final int LAYOUT_ACTIVITYLOGHEADERVIEW = 7;

  private static final int LAYOUT_ACTIVITYMAIN = 8;

  private static final int LAYOUT_ACTIVITYSURVEY = 9;

  private static final int LAYOUT_ACTIVITYTRACKER = 10;

  private static final int LAYOUT_ACTIVITYZENDESK = 11;

  private static final int LAYOUT_ACTIVITYZENDESKDETAILS = 12;

  private static final int LAYOUT_ACTIVITYZENDESKSUBMITTICKET = 13;

  private static final int LAYOUT_ALERTPROGRAMCODEICONCHANGED = 14;

  private static final int LAYOUT_APPLISTFIELD = 15;

  private static final int LAYOUT_APPLISTFIELDITEM = 16;

  private static final int LAYOUT_APPPOLLFIELD = 17;

  private static final int LAYOUT_APPSOCIALFIELDCOMPACT = 18;

  private static final int LAYOUT_APPSOCIALFIELDFULL = 19;

  private static final int LAYOUT_BOTTOMIMAGESELECTSIZELAYOUT = 20;

  private static final int LAYOUT_CHATACTORSELECTION = 21;

  private static final int LAYOUT_CHATACTORWITHCONVERSATIONSELECT = 22;

  private static final int LAYOUT_CHATACTORWITHNAME = 23;

  private static final int LAYOUT_CHATCHANNELLISTITEM = 24;

  private static final int LAYOUT_CHATCONVERSATIONCREATEDBY = 25;

  private static final int LAYOUT_CHATCONVERSATIONHEADER = 26;

  private static final int LAYOUT_CHATCONVERSATIONINFO = 27;

  private static final int LAYOUT_CHATCONVERSATIONMESSAGECONTENT = 28;

  private static final int LAYOUT_CHATCONVERSATIONMESSAGEITEM = 29;

  private static final int LAYOUT_CHATCONVERSATIONOTHERSMESSAGEITEM = 30;

  private static final int LAYOUT_CHATCONVERSATIONTIMESTAMP = 31;

  private static final int LAYOUT_EDITPROFILEENTRY = 32;

  private static final int LAYOUT_FEATUREDCARD = 33;

  private static final int LAYOUT_FRAGMENTBACKENDSYSTEMS = 34;

  private static final int LAYOUT_FRAGMENTBACKENDSYSTEMSCREDENTIALS = 35;

  private static final int LAYOUT_FRAGMENTCHANNELLIST = 36;

  private static final int LAYOUT_FRAGMENTCHANNELSETTINGS = 37;

  private static final int LAYOUT_FRAGMENTCHATACTORLIST = 38;

  private static final int LAYOUT_FRAGMENTCONVERSATION = 39;

  private static final int LAYOUT_FRAGMENTCREATEGROUPCONVERSATION = 40;

  private static final int LAYOUT_FRAGMENTLANGUAGESELECTOR = 41;

  private static final int LAYOUT_FRAGMENTPINREGISTER = 42;

  private static final int LAYOUT_FRAGMENTPREFERENCES = 43;

  private static final int LAYOUT_FRAGMENTPROFILE = 44;

  private static final int LAYOUT_FRAGMENTPROFILEFEED = 45;

  private static final int LAYOUT_FRAGMENTPROGRAMCODE = 46;

  private static final int LAYOUT_FRAGMENTPUSHSETTINGS = 47;

  private static final int LAYOUT_FRAGMENTSEARCH = 48;

  private static final int LAYOUT_FRAGMENTSECURITY = 49;

  /**
   * Last number of the first group: (50 - 1) / 50 is 0, so createBindingFirstGroup builds this
   * layout.
   */
  private static final int LAYOUT_FRAGMENTSOCIALLIKERS = 50;

  /**
   * First number of the second group: (51 - 1) / 50 is 1, which sends it to
   * createBindingSecondGroup. If a layout is renumbered across the 50/51 boundary, its case must
   * move to the other creation method as well.
   */
  private static final int LAYOUT_FRAGMENTSPLASHSCREEN = 51;

  private static final int LAYOUT_FRAGMENTTERMS = 52;

  private static final int LAYOUT_FRAGMENTTRACKERDESCRIPTION = 53;

  private static final int LAYOUT_FRAGMENTTRACKERLEADERBOARD = 54;

  private static final int LAYOUT_FRAGMENTTRACKEROVERVIEW = 55;

  private static final int LAYOUT_IMAGEZOOMITEM = 56;

  private static final int LAYOUT_NOSEARCHRESULTS = 57;

  private static final int LAYOUT_NOTIFICATIONCENTERITEM = 58;

  private static final int LAYOUT_PREFERENCESLANGUAGEITEM = 59;

  private static final int LAYOUT_PREFERENCESSYSTEMENTRY = 60;

  private static final int LAYOUT_SOCIALCOMMENT = 61;

  private static final int LAYOUT_SOCIALCOMMENTWITHREPLIES = 62;

  private static final int LAYOUT_SOCIALLIKER = 63;

  private static final int LAYOUT_SOCIALWRITECOMMENT = 64;

  private static final int LAYOUT_SURVEYANSWERCONTAINER = 65;

  private static final int LAYOUT_SURVEYQUESTIONCONTAINER = 66;

  private static final int LAYOUT_SURVEYROWQUESTION = 67;

  private static final int LAYOUT_TRACKERCOMPLETEDFRAGMENT = 68;

  private static final int LAYOUT_TRACKERGETSTARTEDFRAGMENT = 69;

  /**
   * Highest internal number. It equals the capacity of 70 given to both lookup tables, and it
   * makes the second group hold 20 layouts, numbers 51 to 70.
   */
  private static final int LAYOUT_ZENDESKCONFIRMATION = 70;

  /**
   * Keyed by the R.layout resource id, valued by the internal number above. SparseIntArray keeps
   * its keys sorted and answers get by binary search, without boxing keys or values. The capacity
   * of 70 matches the puts below, so the table never grows.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(70);

  static {
    // Each put pairs one R.layout id with its internal constant. A layout left out here is never
    // handled by getDataBinder, even if it has a case below, because the lookup would return 0.
    // The static block runs once at class load, before any method can read the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.actionbar_chat_actor_management, LAYOUT_ACTIONBARCHATACTORMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.actionbar_chat_channel_settings, LAYOUT_ACTIONBARCHATCHANNELSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.actionbar_layout, LAYOUT_ACTIONBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card, LAYOUT_ACTIVITYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cheer, LAYOUT_ACTIVITYCHEER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_zoom, LAYOUT_ACTIVITYIMAGEZOOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_log_header_view, LAYOUT_ACTIVITYLOGHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_survey, LAYOUT_ACTIVITYSURVEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tracker, LAYOUT_ACTIVITYTRACKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zendesk, LAYOUT_ACTIVITYZENDESK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zendesk_details, LAYOUT_ACTIVITYZENDESKDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zendesk_submit_ticket, LAYOUT_ACTIVITYZENDESKSUBMITTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_programcode_icon_changed, LAYOUT_ALERTPROGRAMCODEICONCHANGED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_list_field, LAYOUT_APPLISTFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_list_field_item, LAYOUT_APPLISTFIELDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_poll_field, LAYOUT_APPPOLLFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_social_field_compact, LAYOUT_APPSOCIALFIELDCOMPACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_social_field_full, LAYOUT_APPSOCIALFIELDFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_image_select_size_layout, LAYOUT_BOTTOMIMAGESELECTSIZELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_actor_selection, LAYOUT_CHATACTORSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_actor_with_conversation_select, LAYOUT_CHATACTORWITHCONVERSATIONSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_actor_with_name, LAYOUT_CHATACTORWITHNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_channel_list_item, LAYOUT_CHATCHANNELLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_conversation_created_by, LAYOUT_CHATCONVERSATIONCREATEDBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_conversation_header, LAYOUT_CHATCONVERSATIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_conversation_info, LAYOUT_CHATCONVERSATIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_conversation_message_content, LAYOUT_CHATCONVERSATIONMESSAGECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_conversation_message_item, LAYOUT_CHATCONVERSATIONMESSAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_conversation_others_message_item, LAYOUT_CHATCONVERSATIONOTHERSMESSAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_conversation_timestamp, LAYOUT_CHATCONVERSATIONTIMESTAMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_profile_entry, LAYOUT_EDITPROFILEENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.featured_card, LAYOUT_FEATUREDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_backend_systems, LAYOUT_FRAGMENTBACKENDSYSTEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_backend_systems_credentials, LAYOUT_FRAGMENTBACKENDSYSTEMSCREDENTIALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_channel_list, LAYOUT_FRAGMENTCHANNELLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_channel_settings, LAYOUT_FRAGMENTCHANNELSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_actor_list, LAYOUT_FRAGMENTCHATACTORLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_conversation, LAYOUT_FRAGMENTCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_group_conversation, LAYOUT_FRAGMENTCREATEGROUPCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_language_selector, LAYOUT_FRAGMENTLANGUAGESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pin_register, LAYOUT_FRAGMENTPINREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preferences, LAYOUT_FRAGMENTPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_feed, LAYOUT_FRAGMENTPROFILEFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_programcode, LAYOUT_FRAGMENTPROGRAMCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_push_settings, LAYOUT_FRAGMENTPUSHSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_security, LAYOUT_FRAGMENTSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_social_likers, LAYOUT_FRAGMENTSOCIALLIKERS);
    // fragment_splash_screen maps to 51, the first layout served by the second creation method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash_screen, LAYOUT_FRAGMENTSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms, LAYOUT_FRAGMENTTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tracker_description, LAYOUT_FRAGMENTTRACKERDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tracker_leaderboard, LAYOUT_FRAGMENTTRACKERLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tracker_overview, LAYOUT_FRAGMENTTRACKEROVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_zoom_item, LAYOUT_IMAGEZOOMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_search_results, LAYOUT_NOSEARCHRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_center_item, LAYOUT_NOTIFICATIONCENTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preferences_language_item, LAYOUT_PREFERENCESLANGUAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preferences_system_entry, LAYOUT_PREFERENCESSYSTEMENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_comment, LAYOUT_SOCIALCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_comment_with_replies, LAYOUT_SOCIALCOMMENTWITHREPLIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_liker, LAYOUT_SOCIALLIKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_write_comment, LAYOUT_SOCIALWRITECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.survey_answer_container, LAYOUT_SURVEYANSWERCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.survey_question_container, LAYOUT_SURVEYQUESTIONCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.survey_row_question, LAYOUT_SURVEYROWQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tracker_completed_fragment, LAYOUT_TRACKERCOMPLETEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tracker_get_started_fragment, LAYOUT_TRACKERGETSTARTEDFRAGMENT);
    // Last of the 70 entries. A new layout needs four things: a put here, a constant, a case in
    // the creation method its number selects, and a tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zendesk_confirmation, LAYOUT_ZENDESKCONFIRMATION);
  }

  /**
   * Lists other mappers that cover layouts and variable ids this class does not. The data binding
   * runtime consults these as well, so a layout from another module can still resolve when this
   * mapper returns null for it.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below. Each call creates fresh instances, and this
    // class keeps no reference to them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // Mapper from the androidx base adapters library that ships with data binding.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The other three mappers come from separate packages of the application. Their layouts are
    // resolved there, not by the switch statements in this class.
    result.add(new com.briribex.one.activities.view.DataBinderMapperImpl());
    result.add(new com.briribex.one.utils.DataBinderMapperImpl());
    result.add(new com.briribex.one.zendesk.view.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one inflated layout whose root is a single view. It returns null when
   * layoutId is not among the 70 registered layouts. It throws RuntimeException when the root view
   * has no tag, and the creation methods throw IllegalArgumentException when the tag is not the
   * exact string expected for that layout. The component is passed through unchanged to the
   * binding constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an id it does not hold. An unknown layout therefore falls
    // through to the null return instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Positive only for the 70 registered layouts, whose internal numbers run from 1 to 70.
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read. It is later compared against a string such as
      // layout/fragment_terms_0 to confirm that the view was inflated from the layout about to be
      // bound.
      final Object tag = view.getTag();
      if(tag == null) {
        // A root view without a tag cannot be matched to a layout, so the call fails at once
        // instead of binding to views it cannot verify.
        throw new RuntimeException("view must have a tag");
      }
      // internal ids are split into groups of 50 per creation method
      int module = (localizedLayoutId - 1) / 50;
      // Example: fragment_search has internal number 48, and (48 - 1) / 50 = 0 gives case 0.
      // fragment_terms has 52, and (52 - 1) / 50 = 1 gives case 1. The highest number is 70, so
      // module is only ever 0 or 1.
      switch(module) {
        case 0: {
          // The internal number is passed on, not the resource id, because the creation methods
          // switch on the constants above.
          return createBindingFirstGroup(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createBindingSecondGroup(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for any layout id the lookup does not know. With numbers limited to 1 to 70, a
    // registered layout always lands in one of the two cases.
    return null;
  }

  /**
   * Variant for a layout whose root is an array of views. A null or empty array returns null. For
   * a registered layout, the first view must carry a tag or the call throws RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below, which would otherwise throw ArrayIndexOutOfBoundsException
    // on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: 0 means the layout is not one of this mapper's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Handles internal numbers 1 to 50. Each case accepts exactly one tag string of the form
   * layout/<layout name>_0 and builds the binding class written in that case. Any other tag,
   * including a tag object that is not a String, makes the equals test false, and the case then
   * throws IllegalArgumentException naming the layout and the tag it received. The constant string
   * is the receiver of equals, so the tag's own equals method never runs.
   */
  private final ViewDataBinding createBindingFirstGroup(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Cases use the named constants, so this switch depends on each value being unique and lying
    // between 1 and 50.
    switch(internalId) {
      case  LAYOUT_ACTIONBARCHATACTORMANAGEMENT: {
        // Only this switch fixes which binding class a layout gets; the names do not.
        // actionbar_chat_actor_management yields ToolbarBinding2, and many later cases pair
        // layouts with classes named differently. To change a layout's binding class, edit its
        // case here.
        if ("layout/actionbar_chat_actor_management_0".equals(tag)) {
          return new ToolbarBinding2(component, view);
        }
        // The message includes the received tag, so a log shows which layout the view was actually
        // inflated from.
        throw new IllegalArgumentException("The tag for actionbar_chat_actor_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIONBARCHATCHANNELSETTINGS: {
        if ("layout/actionbar_chat_channel_settings_0".equals(tag)) {
          // Named with its full package, while most classes here come in through the imports. Both
          // forms refer to classes in com.prilavik.one.binding.
          return new com.prilavik.one.binding.ActionbarChatChannelSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for actionbar_chat_channel_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIONBARLAYOUT: {
        if ("layout/actionbar_layout_0".equals(tag)) {
          return new ActionbarLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for actionbar_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARD: {
        if ("layout/activity_card_0".equals(tag)) {
          // activity_card is bound by ProfileImageBinding, so code that casts the result for this
          // layout must cast to that class.
          return new ProfileImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHEER: {
        if ("layout/activity_cheer_0".equals(tag)) {
          return new CheerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cheer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMAGEZOOM: {
        if ("layout/activity_image_zoom_0".equals(tag)) {
          return new ActivityImageZoomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_zoom is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGHEADERVIEW: {
        if ("layout/activity_log_header_view_0".equals(tag)) {
          // activity_log_header_view is bound by FeedbackDialogBinding.
          return new FeedbackDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_log_header_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSURVEY: {
        if ("layout/activity_survey_0".equals(tag)) {
          return new ContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_survey is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRACKER: {
        if ("layout/activity_tracker_0".equals(tag)) {
          return new TrackerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tracker is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYZENDESK: {
        if ("layout/activity_zendesk_0".equals(tag)) {
          return new ZendeskSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_zendesk is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYZENDESKDETAILS: {
        if ("layout/activity_zendesk_details_0".equals(tag)) {
          // activity_details for the support screens is bound by ProgressHeaderBindingImpl.
          return new ProgressHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_zendesk_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYZENDESKSUBMITTICKET: {
        if ("layout/activity_zendesk_submit_ticket_0".equals(tag)) {
          return new ZendeskTicketBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_zendesk_submit_ticket is invalid. Received: " + tag);
      }
      case  LAYOUT_ALERTPROGRAMCODEICONCHANGED: {
        if ("layout/alert_programcode_icon_changed_0".equals(tag)) {
          return new DualImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_programcode_icon_changed is invalid. Received: " + tag);
      }
      case  LAYOUT_APPLISTFIELD: {
        if ("layout/app_list_field_0".equals(tag)) {
          return new SectionListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for app_list_field is invalid. Received: " + tag);
      }
      case  LAYOUT_APPLISTFIELDITEM: {
        if ("layout/app_list_field_item_0".equals(tag)) {
          // app_list_field_item gets FrameBinding2, while its parent layout app_list_field above
          // gets SectionListBinding.
          return new FrameBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for app_list_field_item is invalid. Received: " + tag);
      }
      case  LAYOUT_APPPOLLFIELD: {
        if ("layout/app_poll_field_0".equals(tag)) {
          return new AppPollFieldBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for app_poll_field is invalid. Received: " + tag);
      }
      case  LAYOUT_APPSOCIALFIELDCOMPACT: {
        if ("layout/app_social_field_compact_0".equals(tag)) {
          // The compact and full social field layouts get different classes: LikeButtonBinding
          // here and FilterListBinding in the next case.
          return new LikeButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for app_social_field_compact is invalid. Received: " + tag);
      }
      case  LAYOUT_APPSOCIALFIELDFULL: {
        if ("layout/app_social_field_full_0".equals(tag)) {
          return new FilterListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for app_social_field_full is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMIMAGESELECTSIZELAYOUT: {
        if ("layout/bottom_image_select_size_layout_0".equals(tag)) {
          return new ButtonPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_image_select_size_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATACTORSELECTION: {
        if ("layout/chat_actor_selection_0".equals(tag)) {
          return new CheckableItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_actor_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATACTORWITHCONVERSATIONSELECT: {
        if ("layout/chat_actor_with_conversation_select_0".equals(tag)) {
          // chat_actor_with_conversation_select is bound by ClickableItemBindingImpl.
          return new ClickableItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_actor_with_conversation_select is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATACTORWITHNAME: {
        if ("layout/chat_actor_with_name_0".equals(tag)) {
          return new ItemLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_actor_with_name is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATCHANNELLISTITEM: {
        if ("layout/chat_channel_list_item_0".equals(tag)) {
          return new ChannelItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_channel_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATCONVERSATIONCREATEDBY: {
        if ("layout/chat_conversation_created_by_0".equals(tag)) {
          return new ChatConversationCreatedByBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_conversation_created_by is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATCONVERSATIONHEADER: {
        if ("layout/chat_conversation_header_0".equals(tag)) {
          return new ChatActionBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_conversation_header is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATCONVERSATIONINFO: {
        if ("layout/chat_conversation_info_0".equals(tag)) {
          return new ChatConversationInfoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_conversation_info is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATCONVERSATIONMESSAGECONTENT: {
        if ("layout/chat_conversation_message_content_0".equals(tag)) {
          return new PlaceholderBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_conversation_message_content is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATCONVERSATIONMESSAGEITEM: {
        if ("layout/chat_conversation_message_item_0".equals(tag)) {
          // The two message item layouts get different classes: the own-message layout builds
          // ChatConversationBinding, and the next case builds ChatConversationMessageBinding for
          // the others-message layout.
          return new ChatConversationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_conversation_message_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATCONVERSATIONOTHERSMESSAGEITEM: {
        if ("layout/chat_conversation_others_message_item_0".equals(tag)) {
          return new ChatConversationMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_conversation_others_message_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATCONVERSATIONTIMESTAMP: {
        if ("layout/chat_conversation_timestamp_0".equals(tag)) {
          // chat_conversation_timestamp is bound by TitleBinding.
          return new TitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_conversation_timestamp is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITPROFILEENTRY: {
        if ("layout/edit_profile_entry_0".equals(tag)) {
          return new TextInputBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_profile_entry is invalid. Received: " + tag);
      }
      case  LAYOUT_FEATUREDCARD: {
        if ("layout/featured_card_0".equals(tag)) {
          return new CardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for featured_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBACKENDSYSTEMS: {
        if ("layout/fragment_backend_systems_0".equals(tag)) {
          return new ScreenHeaderListImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_backend_systems is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBACKENDSYSTEMSCREDENTIALS: {
        if ("layout/fragment_backend_systems_credentials_0".equals(tag)) {
          return new ScreenFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_backend_systems_credentials is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANNELLIST: {
        if ("layout/fragment_channel_list_0".equals(tag)) {
          return new ListProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_channel_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANNELSETTINGS: {
        if ("layout/fragment_channel_settings_0".equals(tag)) {
          return new ChannelSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_channel_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHATACTORLIST: {
        if ("layout/fragment_chat_actor_list_0".equals(tag)) {
          // fragment_chat_actor_list is bound by ChatActorManagementBindingImpl, not by a class
          // named after the list.
          return new ChatActorManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_actor_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONVERSATION: {
        if ("layout/fragment_conversation_0".equals(tag)) {
          return new FragmentConversationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREATEGROUPCONVERSATION: {
        if ("layout/fragment_create_group_conversation_0".equals(tag)) {
          // fragment_create_group_conversation is bound by ChatActorBinding.
          return new ChatActorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_group_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLANGUAGESELECTOR: {
        if ("layout/fragment_language_selector_0".equals(tag)) {
          return new LanguageChangeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_language_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPINREGISTER: {
        if ("layout/fragment_pin_register_0".equals(tag)) {
          return new FragmentPinRegisterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pin_register is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPREFERENCES: {
        if ("layout/fragment_preferences_0".equals(tag)) {
          return new PreferencesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_preferences is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          // Written with its full package, like the class for actionbar_chat_channel_settings
          // above.
          return new com.prilavik.one.binding.ProfileFragmentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEFEED: {
        if ("layout/fragment_profile_feed_0".equals(tag)) {
          return new ProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_feed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROGRAMCODE: {
        if ("layout/fragment_programcode_0".equals(tag)) {
          return new FragmentProgramcodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_programcode is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPUSHSETTINGS: {
        if ("layout/fragment_push_settings_0".equals(tag)) {
          // fragment_push_settings is bound by SwitchSettingsContentBinding.
          return new SwitchSettingsContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_push_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCH: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new SearchFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSECURITY: {
        if ("layout/fragment_security_0".equals(tag)) {
          return new SecurityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_security is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSOCIALLIKERS: {
        if ("layout/fragment_social_likers_0".equals(tag)) {
          // Internal number 50, the last this method serves. A number of 51 or more would reach
          // the null return below, which is why getDataBinder routes those numbers to the second
          // method.
          return new SearchListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_social_likers is invalid. Received: " + tag);
      }
    }
    // Reached only for a number without a case here. Every number from 1 to 50 has a case, so
    // getDataBinder's routing does not land here.
    return null;
  }

  /**
   * Handles internal numbers 51 to 70 with the same tag check and exception as the first method.
   * The split point comes from the divisor 50 in getDataBinder, so changing it means
   * redistributing the cases between these two methods.
   */
  private final ViewDataBinding createBindingSecondGroup(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_FRAGMENTSPLASHSCREEN: {
        if ("layout/fragment_splash_screen_0".equals(tag)) {
          // fragment_splash_screen is bound by RegistrationFormBindingImpl.
          return new RegistrationFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_splash_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTERMS: {
        if ("layout/fragment_terms_0".equals(tag)) {
          return new FragmentTermsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terms is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRACKERDESCRIPTION: {
        if ("layout/fragment_tracker_description_0".equals(tag)) {
          return new ActivityInfoScrollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tracker_description is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRACKERLEADERBOARD: {
        if ("layout/fragment_tracker_leaderboard_0".equals(tag)) {
          return new NestedRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tracker_leaderboard is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRACKEROVERVIEW: {
        if ("layout/fragment_tracker_overview_0".equals(tag)) {
          // fragment_tracker_overview is bound by TrackerOverviewBinding2, while the description
          // and leaderboard fragments above use ActivityInfoScrollBinding and
          // NestedRecyclerBinding.
          return new TrackerOverviewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tracker_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_IMAGEZOOMITEM: {
        if ("layout/image_zoom_item_0".equals(tag)) {
          return new ImageZoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for image_zoom_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NOSEARCHRESULTS: {
        if ("layout/no_search_results_0".equals(tag)) {
          // Written with its full package, like the two fully named classes in the first group.
          return new com.prilavik.one.binding.SingleViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for no_search_results is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONCENTERITEM: {
        if ("layout/notification_center_item_0".equals(tag)) {
          // notification_center_item is bound by ProfileCardBinding.
          return new ProfileCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_center_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PREFERENCESLANGUAGEITEM: {
        if ("layout/preferences_language_item_0".equals(tag)) {
          return new PreferencesLanguageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for preferences_language_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PREFERENCESSYSTEMENTRY: {
        if ("layout/preferences_system_entry_0".equals(tag)) {
          return new ClickableImageTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for preferences_system_entry is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALCOMMENT: {
        if ("layout/social_comment_0".equals(tag)) {
          // social_comment gets LikeButtonBinding2, which is distinct from the LikeButtonBinding
          // used for the compact social field.
          return new LikeButtonBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for social_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALCOMMENTWITHREPLIES: {
        if ("layout/social_comment_with_replies_0".equals(tag)) {
          return new CommentsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for social_comment_with_replies is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALLIKER: {
        if ("layout/social_liker_0".equals(tag)) {
          return new ItemRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_liker is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALWRITECOMMENT: {
        if ("layout/social_write_comment_0".equals(tag)) {
          // social_write_comment is bound by ChatInputBindingImpl.
          return new ChatInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_write_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_SURVEYANSWERCONTAINER: {
        if ("layout/survey_answer_container_0".equals(tag)) {
          return new SurveyAnswerContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for survey_answer_container is invalid. Received: " + tag);
      }
      case  LAYOUT_SURVEYQUESTIONCONTAINER: {
        if ("layout/survey_question_container_0".equals(tag)) {
          // survey_question_container is bound by SurveyProgressBinding, while
          // survey_answer_container above has a class of its own name.
          return new SurveyProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for survey_question_container is invalid. Received: " + tag);
      }
      case  LAYOUT_SURVEYROWQUESTION: {
        if ("layout/survey_row_question_0".equals(tag)) {
          return new SurveyRowQuestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for survey_row_question is invalid. Received: " + tag);
      }
      case  LAYOUT_TRACKERCOMPLETEDFRAGMENT: {
        if ("layout/tracker_completed_fragment_0".equals(tag)) {
          return new TrackerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tracker_completed_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TRACKERGETSTARTEDFRAGMENT: {
        if ("layout/tracker_get_started_fragment_0".equals(tag)) {
          return new TrackerGetStartedFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tracker_get_started_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ZENDESKCONFIRMATION: {
        if ("layout/zendesk_confirmation_0".equals(tag)) {
          // Internal number 70, the last case in either method.
          return new ZendeskItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zendesk_confirmation is invalid. Received: " + tag);
      }
    }
    // Reached only for a number without a case. All numbers from 51 to 70 have one, so routed
    // calls do not end here.
    return null;
  }

  /**
   * Reverse of the tag check: a tag such as layout/fragment_terms_0 returns
   * R.layout.fragment_terms. A null tag or any tag not in the table returns 0, so callers test for
   * 0 instead of catching an exception. Passing that 0 on to getDataBinder yields null, since no
   * resource id is 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap allows a null key, so a null tag would simply miss the table. The early return gives
    // the same 0 without the lookup.
    if (tag == null) {
      return 0;
    }
    // The holder class is loaded, and its table filled, only when this line first runs. A process
    // that never resolves tags never builds the 70 string entries.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing tag is turned into 0
    // before the int is returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a BR id, for example "viewModel" for BR.viewModel. An id not
   * among the 22 registered ones returns null, because SparseArray.get returns null for a missing
   * key; no exception is thrown.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with the tag table, InnerBrLookup is initialized on its first use here.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder for the 22 binding-variable names. It is a separate class so that its table is built
   * only when convertBrIdToString first runs. Each key is a BR constant, and each value is that
   * constant's identifier as text.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 22 equals the number of puts below. SparseArray maps int keys without boxing them.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(22);

    static {
      // _all is the id the library reserves for "every property at once". It is registered like
      // the named variables so it also converts to a string.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.clickListener, "clickListener");
      sKeys.put(BR.title, "title");
      sKeys.put(BR.viewModel, "viewModel");
      sKeys.put(BR.canSelectImage, "canSelectImage");
      sKeys.put(BR.channelMembers, "channelMembers");
      sKeys.put(BR.channelSettingsListener, "channelSettingsListener");
      sKeys.put(BR.channelTitle, "channelTitle");
      sKeys.put(BR.closeListener, "closeListener");
      sKeys.put(BR.handler, "handler");
      sKeys.put(BR.hasMemberNames, "hasMemberNames");
      sKeys.put(BR.hasPicturePreview, "hasPicturePreview");
      sKeys.put(BR.imageClickListener, "imageClickListener");
      sKeys.put(BR.loading, "loading");
      sKeys.put(BR.memberNames, "memberNames");
      sKeys.put(BR.picturePreview, "picturePreview");
      sKeys.put(BR.removePictureListener, "removePictureListener");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.zoomModel, "zoomModel");
      sKeys.put(BR.subtitle, "subtitle");
      sKeys.put(BR.trackerModel, "trackerModel");
      // The order of puts does not matter, because SparseArray keeps its keys sorted. If two BR
      // constants shared a value, the later put would overwrite the earlier name.
      sKeys.put(BR.detailModel, "detailModel");
    }
  }

  /**
   * Maps each tag string back to its layout resource id for getLayoutId. It holds the same 70
   * layouts as INTERNAL_LAYOUT_ID_LOOKUP, and each key is the exact string its creation-method
   * case compares against. These tables and the switch cases must stay in step.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap with initial capacity 70 rounds its table up to 128 buckets, with a resize
     * threshold of 96 at the default load factor. The 70 entries therefore fit without rehashing.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(70);

    static {
      // Keys follow the pattern layout/<name>_0, the same string the matching creation-method case
      // requires. If the spelling differs between the two places, getLayoutId returns 0 for that
      // layout.
      sKeys.put("layout/actionbar_chat_actor_management_0", R.layout.actionbar_chat_actor_management);
      sKeys.put("layout/actionbar_chat_channel_settings_0", R.layout.actionbar_chat_channel_settings);
      sKeys.put("layout/actionbar_layout_0", R.layout.actionbar_layout);
      sKeys.put("layout/activity_card_0", R.layout.activity_card);
      sKeys.put("layout/activity_cheer_0", R.layout.activity_cheer);
      sKeys.put("layout/activity_image_zoom_0", R.layout.activity_image_zoom);
      sKeys.put("layout/activity_log_header_view_0", R.layout.activity_log_header_view);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_survey_0", R.layout.activity_survey);
      sKeys.put("layout/activity_tracker_0", R.layout.activity_tracker);
      sKeys.put("layout/activity_zendesk_0", R.layout.activity_zendesk);
      sKeys.put("layout/activity_zendesk_details_0", R.layout.activity_zendesk_details);
      sKeys.put("layout/activity_zendesk_submit_ticket_0", R.layout.activity_zendesk_submit_ticket);
      sKeys.put("layout/alert_programcode_icon_changed_0", R.layout.alert_programcode_icon_changed);
      sKeys.put("layout/app_list_field_0", R.layout.app_list_field);
      sKeys.put("layout/app_list_field_item_0", R.layout.app_list_field_item);
      sKeys.put("layout/app_poll_field_0", R.layout.app_poll_field);
      sKeys.put("layout/app_social_field_compact_0", R.layout.app_social_field_compact);
      sKeys.put("layout/app_social_field_full_0", R.layout.app_social_field_full);
      sKeys.put("layout/bottom_image_select_size_layout_0", R.layout.bottom_image_select_size_layout);
      sKeys.put("layout/chat_actor_selection_0", R.layout.chat_actor_selection);
      sKeys.put("layout/chat_actor_with_conversation_select_0", R.layout.chat_actor_with_conversation_select);
      sKeys.put("layout/chat_actor_with_name_0", R.layout.chat_actor_with_name);
      sKeys.put("layout/chat_channel_list_item_0", R.layout.chat_channel_list_item);
      sKeys.put("layout/chat_conversation_created_by_0", R.layout.chat_conversation_created_by);
      sKeys.put("layout/chat_conversation_header_0", R.layout.chat_conversation_header);
      sKeys.put("layout/chat_conversation_info_0", R.layout.chat_conversation_info);
      sKeys.put("layout/chat_conversation_message_content_0", R.layout.chat_conversation_message_content);
      sKeys.put("layout/chat_conversation_message_item_0", R.layout.chat_conversation_message_item);
      sKeys.put("layout/chat_conversation_others_message_item_0", R.layout.chat_conversation_others_message_item);
      sKeys.put("layout/chat_conversation_timestamp_0", R.layout.chat_conversation_timestamp);
      sKeys.put("layout/edit_profile_entry_0", R.layout.edit_profile_entry);
      sKeys.put("layout/featured_card_0", R.layout.featured_card);
      sKeys.put("layout/fragment_backend_systems_0", R.layout.fragment_backend_systems);
      sKeys.put("layout/fragment_backend_systems_credentials_0", R.layout.fragment_backend_systems_credentials);
      sKeys.put("layout/fragment_channel_list_0", R.layout.fragment_channel_list);
      sKeys.put("layout/fragment_channel_settings_0", R.layout.fragment_channel_settings);
      sKeys.put("layout/fragment_chat_actor_list_0", R.layout.fragment_chat_actor_list);
      sKeys.put("layout/fragment_conversation_0", R.layout.fragment_conversation);
      sKeys.put("layout/fragment_create_group_conversation_0", R.layout.fragment_create_group_conversation);
      sKeys.put("layout/fragment_language_selector_0", R.layout.fragment_language_selector);
      sKeys.put("layout/fragment_pin_register_0", R.layout.fragment_pin_register);
      sKeys.put("layout/fragment_preferences_0", R.layout.fragment_preferences);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_profile_feed_0", R.layout.fragment_profile_feed);
      sKeys.put("layout/fragment_programcode_0", R.layout.fragment_programcode);
      sKeys.put("layout/fragment_push_settings_0", R.layout.fragment_push_settings);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_security_0", R.layout.fragment_security);
      sKeys.put("layout/fragment_social_likers_0", R.layout.fragment_social_likers);
      // Second-group layouts start here. Their position in this map has no effect, because HashMap
      // lookups go by hash, not by insertion order.
      sKeys.put("layout/fragment_splash_screen_0", R.layout.fragment_splash_screen);
      sKeys.put("layout/fragment_terms_0", R.layout.fragment_terms);
      sKeys.put("layout/fragment_tracker_description_0", R.layout.fragment_tracker_description);
      sKeys.put("layout/fragment_tracker_leaderboard_0", R.layout.fragment_tracker_leaderboard);
      sKeys.put("layout/fragment_tracker_overview_0", R.layout.fragment_tracker_overview);
      sKeys.put("layout/image_zoom_item_0", R.layout.image_zoom_item);
      sKeys.put("layout/no_search_results_0", R.layout.no_search_results);
      sKeys.put("layout/notification_center_item_0", R.layout.notification_center_item);
      sKeys.put("layout/preferences_language_item_0", R.layout.preferences_language_item);
      sKeys.put("layout/preferences_system_entry_0", R.layout.preferences_system_entry);
      sKeys.put("layout/social_comment_0", R.layout.social_comment);
      sKeys.put("layout/social_comment_with_replies_0", R.layout.social_comment_with_replies);
      sKeys.put("layout/social_liker_0", R.layout.social_liker);
      sKeys.put("layout/social_write_comment_0", R.layout.social_write_comment);
      sKeys.put("layout/survey_answer_container_0", R.layout.survey_answer_container);
      sKeys.put("layout/survey_question_container_0", R.layout.survey_question_container);
      sKeys.put("layout/survey_row_question_0", R.layout.survey_row_question);
      sKeys.put("layout/tracker_completed_fragment_0", R.layout.tracker_completed_fragment);
      sKeys.put("layout/tracker_get_started_fragment_0", R.layout.tracker_get_started_fragment);
      // Last of the 70 keys, one for each layout constant.
      sKeys.put("layout/zendesk_confirmation_0", R.layout.zendesk_confirmation);
    }
  }
}
