/*
 * Maps each string name the app uses to a fixed int resource ID, which Java code then turns into
 * text through Android's Resources or Context.getString. Every member is a public static final int
 * set from a literal, so each is a compile-time constant that javac copies into any class reading
 * it; a changed value reaches already-compiled callers only when they are rebuilt. Besides its
 * fields the class has only a private constructor, keeps no state and needs no calls in any order.
 * Values rise strictly in declaration order, and that order follows the character codes of the
 * names. The values jump at several points, so the table must be read by name and never walked by
 * arithmetic.
 */
package com.briribex.one.engine;

import androidx.annotation.StringRes;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated and acts only
 * as a namespace for the constants. Its binary name, R$string, is the name javac gives a nested
 * class string inside a class R of this package, so those two cannot both be compiled into the
 * same output. Callers write R$string.Name in source.
 */
public final class R$string {
  @StringRes
  public static final int AcceptVerb = 2131886080;

  /**
   * Accepting is AcceptVerb plus one (2131886081 - 2131886080 = 1), the normal step between
   * neighbours wherever the values do not jump. None of the values is 0, which Android reserves as
   * the null resource ID, so a caller may use 0 to mean that no string was chosen, as long as it
   * tests for 0 before calling getString.
   */
  @StringRes
  public static final int Accepting = 2131886081;

  /**
   * The Accessibility_ entries run from 2131886082 here to 2131886189 at
   * Accessibility_Social_Control_Sent_Comment_Announce, 108 values in a row (2131886189 -
   * 2131886082 + 1). They all come before Accounts because "Acce" sorts before "Acco" ('e' is 101,
   * 'o' is 111).
   */
  @StringRes
  public static final int Accessibility_Activity_Daily_Description = 2131886082;

  @StringRes
  public static final int Accessibility_Activity_Discover_More = 2131886083;

  @StringRes
  public static final int Accessibility_Activity_GetStarted_Close_Description = 2131886084;

  /**
   * The declaration wraps onto the next line only for width; the value is still the single literal
   * 2131886085. The identifier must be used exactly as written. Renaming it means changing every
   * source file that names it, while compiled callers hold only the number and never see the name.
   */
  @StringRes
  public static final int Accessibility_Activity_GetStarted_PrivcyToggle_Private_Description =
      2131886085;

  /**
   * The Private and Public toggle descriptions sit at 2131886085 and 2131886086 only because their
   * names sort next to each other. A caller should select the constant from the toggle's state
   * rather than add or subtract 1 from the other one, since name order, not pairing, fixes these
   * numbers.
   */
  @StringRes
  public static final int Accessibility_Activity_GetStarted_PrivcyToggle_Public_Description =
      2131886086;

  @StringRes
  public static final int Accessibility_Activity_Goal_Description = 2131886087;

  @StringRes
  public static final int Accessibility_Activity_Leaderboard_Rank = 2131886088;

  @StringRes
  public static final int Accessibility_Activity_Privacy_Options_Description = 2131886089;

  @StringRes
  public static final int Accessibility_Activity_Reward_Description = 2131886090;

  @StringRes
  public static final int Accessibility_Activity_Tiny_Card_Description_Points = 2131886091;

  @StringRes
  public static final int Accessibility_Activity_Tiny_Card_Description_Progress = 2131886092;

  @StringRes
  public static final int Accessibility_Activity_Total_Description = 2131886093;

  /**
   * Resources.getString throws Resources.NotFoundException if the resource table in the running
   * package has no string under the value it is given. A caller compiled against an older copy of
   * these constants would hit that failure, because the number it carries was inlined when it was
   * built.
   */
  @StringRes
  public static final int Accessibility_AudioField_Pause = 2131886094;

  @StringRes
  public static final int Accessibility_AudioField_Play = 2131886095;

  @StringRes
  public static final int Accessibility_AudioField_SeekBar_Description = 2131886096;

  @StringRes
  public static final int Accessibility_Back_Button = 2131886097;

  /**
   * The add and remove bookmark descriptions are two apart, 2131886098 and 2131886100, because
   * Accessibility_Card_Header_More_Options_Description at 2131886099 sorts between them. Here
   * opposite actions do not get adjacent IDs, so code that flips a bookmark label must name both
   * constants.
   */
  @StringRes
  public static final int Accessibility_Card_Header_More_Options_Add_Bookmarks = 2131886098;

  @StringRes
  public static final int Accessibility_Card_Header_More_Options_Description = 2131886099;

  @StringRes
  public static final int Accessibility_Card_Header_More_Options_Remove_Bookmarks = 2131886100;

  @StringRes
  public static final int Accessibility_Change_Profile_Banner = 2131886101;

  @StringRes
  public static final int Accessibility_Change_Profile_Picture = 2131886102;

  @StringRes
  public static final int Accessibility_Channels_Header_Description = 2131886103;

  @StringRes
  public static final int Accessibility_Cheers_Button = 2131886104;

  @StringRes
  public static final int Accessibility_Clear_Search_Text_Button = 2131886105;

  @StringRes
  public static final int Accessibility_CloseScreen = 2131886106;

  @StringRes
  public static final int Accessibility_Email_Button = 2131886107;

  @StringRes
  public static final int Accessibility_Featured_Activity = 2131886108;

  @StringRes
  public static final int Accessibility_Featured_Activity_Item = 2131886109;

  @StringRes
  public static final int Accessibility_Footer_ChatTab_Description = 2131886110;

  @StringRes
  public static final int Accessibility_Footer_DiscoverTab_Description = 2131886111;

  @StringRes
  public static final int Accessibility_Footer_HomeTab_Description = 2131886112;

  @StringRes
  public static final int Accessibility_Footer_NotificationsTab_Description = 2131886113;

  @StringRes
  public static final int Accessibility_Footer_ServicesTab_Description = 2131886114;

  @StringRes
  public static final int Accessibility_Footer_TasksTab_Description = 2131886115;

  @StringRes
  public static final int Accessibility_Header_Category_Card = 2131886116;

  @StringRes
  public static final int Accessibility_Header_Post_Date = 2131886117;

  @StringRes
  public static final int Accessibility_Header_Post_User = 2131886118;

  @StringRes
  public static final int Accessibility_Header_ProfileButton_Description = 2131886119;

  @StringRes
  public static final int Accessibility_New_Chat_Button = 2131886120;

  @StringRes
  public static final int Accessibility_NotificationAt = 2131886121;

  @StringRes
  public static final int Accessibility_NotificationOn = 2131886122;

  /**
   * The Accessibility_Page_ entries form a sub-run from 2131886123 to 2131886170 at
   * Accessibility_Page_ZendeskTicket, 48 values. A table keyed by page should map each page to its
   * constant explicitly, because the numbers follow name order and not any order of pages or
   * screens.
   */
  @StringRes
  public static final int Accessibility_Page_AccountCredentials = 2131886123;

  @StringRes
  public static final int Accessibility_Page_Accounts = 2131886124;

  @StringRes
  public static final int Accessibility_Page_ActivityCompletion = 2131886125;

  @StringRes
  public static final int Accessibility_Page_Authentication = 2131886126;

  @StringRes
  public static final int Accessibility_Page_AuthenticationSplash = 2131886127;

  @StringRes
  public static final int Accessibility_Page_BiometricsSetup = 2131886128;

  @StringRes
  public static final int Accessibility_Page_ChangePassword = 2131886129;

  @StringRes
  public static final int Accessibility_Page_ChatConversation = 2131886130;

  @StringRes
  public static final int Accessibility_Page_ChatConversationSettings = 2131886131;

  @StringRes
  public static final int Accessibility_Page_ChatManageConversationMembers = 2131886132;

  @StringRes
  public static final int Accessibility_Page_ChatNameGroup = 2131886133;

  @StringRes
  public static final int Accessibility_Page_ChatStart = 2131886134;

  @StringRes
  public static final int Accessibility_Page_Cheers = 2131886135;

  @StringRes
  public static final int Accessibility_Page_CheersTemplate = 2131886136;

  @StringRes
  public static final int Accessibility_Page_DeviceSync = 2131886137;

  @StringRes
  public static final int Accessibility_Page_EditProfile = 2131886138;

  @StringRes
  public static final int Accessibility_Page_EmployerLookup = 2131886139;

  @StringRes
  public static final int Accessibility_Page_ExtensionApp = 2131886140;

  @StringRes
  public static final int Accessibility_Page_ExtensionCardDetail = 2131886141;

  @StringRes
  public static final int Accessibility_Page_GenericDescription = 2131886142;

  @StringRes
  public static final int Accessibility_Page_GetStarted = 2131886143;

  @StringRes
  public static final int Accessibility_Page_Image = 2131886144;

  @StringRes
  public static final int Accessibility_Page_LanguageSettings = 2131886145;

  @StringRes
  public static final int Accessibility_Page_Licenses = 2131886146;

  @StringRes
  public static final int Accessibility_Page_Likes = 2131886147;

  @StringRes
  public static final int Accessibility_Page_MyBookmarks = 2131886148;

  @StringRes
  public static final int Accessibility_Page_MyCheers = 2131886149;

  @StringRes
  public static final int Accessibility_Page_MyPoints = 2131886150;

  @StringRes
  public static final int Accessibility_Page_MyPosts = 2131886151;

  @StringRes
  public static final int Accessibility_Page_MyProfile = 2131886152;

  @StringRes
  public static final int Accessibility_Page_Notification = 2131886153;

  @StringRes
  public static final int Accessibility_Page_NotificationSettings = 2131886154;

  @StringRes
  public static final int Accessibility_Page_PinConfirm = 2131886155;

  @StringRes
  public static final int Accessibility_Page_PinSetup = 2131886156;

  @StringRes
  public static final int Accessibility_Page_PrivacyStatement = 2131886157;

  @StringRes
  public static final int Accessibility_Page_Profile = 2131886158;

  @StringRes
  public static final int Accessibility_Page_Search = 2131886159;

  @StringRes
  public static final int Accessibility_Page_SecuritySettings = 2131886160;

  @StringRes
  public static final int Accessibility_Page_Settings = 2131886161;

  @StringRes
  public static final int Accessibility_Page_Survey = 2131886162;

  @StringRes
  public static final int Accessibility_Page_TargetedConsent = 2131886163;

  @StringRes
  public static final int Accessibility_Page_TermsOfService = 2131886164;

  @StringRes
  public static final int Accessibility_Page_Tracker = 2131886165;

  @StringRes
  public static final int Accessibility_Page_Unlock = 2131886166;

  @StringRes
  public static final int Accessibility_Page_Video = 2131886167;

  @StringRes
  public static final int Accessibility_Page_ZendeskArticle = 2131886168;

  @StringRes
  public static final int Accessibility_Page_ZendeskHelp = 2131886169;

  @StringRes
  public static final int Accessibility_Page_ZendeskTicket = 2131886170;

  @StringRes
  public static final int Accessibility_Phone_Button = 2131886171;

  @StringRes
  public static final int Accessibility_Pin_Container_Description = 2131886172;

  @StringRes
  public static final int Accessibility_Privacy_Menu_Popup_Description = 2131886173;

  @StringRes
  public static final int Accessibility_Profile_User_Name = 2131886174;

  @StringRes
  public static final int Accessibility_Profile_User_Points = 2131886175;

  /**
   * The two search-result announcements are separate IDs, 2131886176 and 2131886177. The caller
   * chooses between them by whether the result list is empty, since the class holds no logic and
   * nothing ties the pair together.
   */
  @StringRes
  public static final int Accessibility_SearchPage_Result_Has_Items = 2131886176;

  @StringRes
  public static final int Accessibility_SearchPage_Result_Has_No_Items = 2131886177;

  @StringRes
  public static final int Accessibility_Social_Control_Announce_Like = 2131886178;

  @StringRes
  public static final int Accessibility_Social_Control_Announce_Unlike = 2131886179;

  @StringRes
  public static final int Accessibility_Social_Control_Comment_Button_Description = 2131886180;

  @StringRes
  public static final int Accessibility_Social_Control_Comment_Delete_Button_Description =
      2131886181;

  @StringRes
  public static final int Accessibility_Social_Control_Comment_Deleted_Announce = 2131886182;

  @StringRes
  public static final int Accessibility_Social_Control_Comment_Like_Button_Description = 2131886183;

  @StringRes
  public static final int Accessibility_Social_Control_Like_Button_Description_Liked = 2131886184;

  @StringRes
  public static final int Accessibility_Social_Control_Like_Button_Description_Unliked = 2131886185;

  @StringRes
  public static final int Accessibility_Social_Control_More_Liked_Description = 2131886186;

  @StringRes
  public static final int Accessibility_Social_Control_Profile_Liked_Description = 2131886187;

  @StringRes
  public static final int Accessibility_Social_Control_Send_Comment_Button = 2131886188;

  @StringRes
  public static final int Accessibility_Social_Control_Sent_Comment_Announce = 2131886189;

  @StringRes
  public static final int Accounts = 2131886190;

  @StringRes
  public static final int Activity_AboutActivity = 2131886191;

  /**
   * The three completion messages take 2131886192 to 2131886194 in a row. To pick one from a
   * number n from 1 to 3, index an array that holds the three constants instead of computing
   * Activity_CompleteMessage1 + n - 1. That sum gives an unrelated ID for any n outside 1 to 3: n
   * = 4 yields 2131886195, Activity_DiscoverNewActivities.
   */
  @StringRes
  public static final int Activity_CompleteMessage1 = 2131886192;

  @StringRes
  public static final int Activity_CompleteMessage2 = 2131886193;

  @StringRes
  public static final int Activity_CompleteMessage3 = 2131886194;

  @StringRes
  public static final int Activity_DiscoverNewActivities = 2131886195;

  @StringRes
  public static final int Activity_Everyone = 2131886196;

  @StringRes
  public static final int Activity_EveryoneCanSeeMy = 2131886197;

  @StringRes
  public static final int Activity_EveryoneCanSeeTeam = 2131886198;

  @StringRes
  public static final int Activity_GetStartedAction = 2131886199;

  @StringRes
  public static final int Activity_NoActivitiesAvailable = 2131886200;

  @StringRes
  public static final int Activity_NoOne = 2131886201;

  @StringRes
  public static final int Activity_NoOneCanSee = 2131886202;

  @StringRes
  public static final int Activity_RenderingActivity_Error = 2131886203;

  @StringRes
  public static final int Activity_TrackVerb = 2131886204;

  @StringRes
  public static final int Activity_Tracked = 2131886205;

  @StringRes
  public static final int Activity_Tracker_DailyTotal = 2131886206;

  @StringRes
  public static final int AddBookmarksAction = 2131886207;

  @StringRes
  public static final int AddParticipants = 2131886208;

  @StringRes
  public static final int AdjustSearch = 2131886209;

  /**
   * AllowVerb (2131886210) and DontAllow (2131886316) are 106 apart because names starting with
   * 'A' and 'D' sort far from each other. IDs are grouped by spelling, not by meaning, so a
   * permission prompt needs both constants named.
   */
  @StringRes
  public static final int AllowVerb = 2131886210;

  @StringRes
  public static final int Android_ChromeError_DownloadGoogleChrome = 2131886211;

  @StringRes
  public static final int Android_ChromeError_GoogleChromeAppIsRequired = 2131886212;

  @StringRes
  public static final int Android_ChromeError_GoogleChromeErrorDescription = 2131886213;

  @StringRes
  public static final int AppIcon_ChangeYourAppIconQuestion = 2131886214;

  @StringRes
  public static final int AppIcon_ChangeYourAppIconToEmployerIconQuestion = 2131886215;

  @StringRes
  public static final int AppIcon_Title = 2131886216;

  @StringRes
  public static final int AppIcon_UpdateYourIconQuestion = 2131886217;

  @StringRes
  public static final int AppIcon_UseMyEmployer = 2131886218;

  @StringRes
  public static final int AppIcon_WhatToDo = 2131886219;

  @StringRes
  public static final int AppIcon_YouCanModifyYourChoiceInSettingsScreen = 2131886220;

  @StringRes
  public static final int AppRestartLanguageChangeMessage = 2131886221;

  @StringRes
  public static final int ApplicationLog = 2131886222;

  @StringRes
  public static final int Audio_FileNameFormat = 2131886223;

  @StringRes
  public static final int Audio_NowPlaying = 2131886224;

  @StringRes
  public static final int Auth_VerificationRequired = 2131886225;

  @StringRes
  public static final int Authenticating = 2131886226;

  @StringRes
  public static final int Authentication = 2131886227;

  @StringRes
  public static final int AuthenticationExpired = 2131886228;

  /**
   * Several names here end in Format. If the stored text holds format specifiers it must be read
   * with Context.getString(int, Object...) or passed to String.format with matching arguments. The
   * int carries no argument count or type, so a mismatch shows up only at run time, never at
   * compile time.
   */
  @StringRes
  public static final int AuthenticationFailedFormat = 2131886229;

  @StringRes
  public static final int AuthenticationUserDeleted_Error = 2131886230;

  @StringRes
  public static final int BadConnection = 2131886231;

  @StringRes
  public static final int Badges = 2131886232;

  @StringRes
  public static final int Bookmarks = 2131886233;

  @StringRes
  public static final int ByCheckingBoxAcknowledgeAgreeToBriribex = 2131886234;

  @StringRes
  public static final int ByCheckingBoxAcknowledgeAgreeToBriribexFormat = 2131886235;

  @StringRes
  public static final int CameraNoun = 2131886236;

  /**
   * Cancel's value is 157 above the first entry (2131886237 - 2131886080), which matches its place
   * as the 158th declared field. Value equals first value plus declaration index for every field
   * up to 2131886653; the jumps further down break that rule.
   */
  @StringRes
  public static final int Cancel = 2131886237;

  @StringRes
  public static final int CardNotLoaded_Error = 2131886238;

  @StringRes
  public static final int CardParsingData_Error = 2131886239;

  @StringRes
  public static final int CertificateError_Message = 2131886240;

  @StringRes
  public static final int CertificateError_Title = 2131886241;

  @StringRes
  public static final int ChangePassword = 2131886242;

  @StringRes
  public static final int Channel_FollowVerb = 2131886243;

  @StringRes
  public static final int Channel_MoreChannels = 2131886244;

  @StringRes
  public static final int Channel_MyChannels = 2131886245;

  @StringRes
  public static final int Chat = 2131886246;

  @StringRes
  public static final int Chat_AddMembersError = 2131886247;

  @StringRes
  public static final int Chat_ConversationNotFound_Error = 2131886248;

  @StringRes
  public static final int Chat_ConversationUnknown_Error = 2131886249;

  @StringRes
  public static final int Chat_CreateConversation_Error = 2131886250;

  @StringRes
  public static final int Chat_EmptyMessageWarning = 2131886251;

  @StringRes
  public static final int Chat_EmptySearchWarning = 2131886252;

  @StringRes
  public static final int Chat_GroupName = 2131886253;

  @StringRes
  public static final int Chat_IsNotEnabled = 2131886254;

  @StringRes
  public static final int Chat_LeaveConversationAction = 2131886255;

  @StringRes
  public static final int Chat_LeaveConversationQuestion = 2131886256;

  @StringRes
  public static final int Chat_LeaveConversation_Error = 2131886257;

  @StringRes
  public static final int Chat_LoadingChannels = 2131886258;

  @StringRes
  public static final int Chat_LoadingConversation = 2131886259;

  @StringRes
  public static final int Chat_MessageFailed_Error = 2131886260;

  @StringRes
  public static final int Chat_MuteConversationAction = 2131886261;

  @StringRes
  public static final int Chat_New = 2131886262;

  @StringRes
  public static final int Chat_NewGroup = 2131886263;

  @StringRes
  public static final int Chat_NoMembers = 2131886264;

  @StringRes
  public static final int Chat_ParticipantsCountFormat = 2131886265;

  @StringRes
  public static final int Chat_RemoveImage = 2131886266;

  @StringRes
  public static final int Chat_ReportAbuseAction = 2131886267;

  @StringRes
  public static final int Chat_ReportAbuseConfirmation = 2131886268;

  @StringRes
  public static final int Chat_ReportAbuse_Error = 2131886269;

  @StringRes
  public static final int Chat_SelectMembers = 2131886270;

  @StringRes
  public static final int Chat_StartConversation = 2131886271;

  @StringRes
  public static final int Chat_StartYourFirstConversation = 2131886272;

  @StringRes
  public static final int Chat_StartedByFormat = 2131886273;

  @StringRes
  public static final int Chat_UnmuteConversation = 2131886274;

  @StringRes
  public static final int Cheers_AddCheersFormat = 2131886275;

  @StringRes
  public static final int Cheers_AddMessage = 2131886276;

  @StringRes
  public static final int Cheers_ChannelInfo = 2131886277;

  @StringRes
  public static final int Cheers_MessagePlaceholder = 2131886278;

  @StringRes
  public static final int Cheers_NewCheersFormat = 2131886279;

  @StringRes
  public static final int Cheers_PickBadge = 2131886280;

  @StringRes
  public static final int Cheers_RecipientsPlaceholder = 2131886281;

  @StringRes
  public static final int Cheers_SelectCheersFormat = 2131886282;

  @StringRes
  public static final int Cheers_SelectedCheersFormat = 2131886283;

  @StringRes
  public static final int Cheers_SelectionPlaceholder = 2131886284;

  @StringRes
  public static final int Cheers_ToPreposition = 2131886285;

  @StringRes
  public static final int ChooseApplication = 2131886286;

  @StringRes
  public static final int ChooseFromGallery = 2131886287;

  @StringRes
  public static final int ChooseSize = 2131886288;

  @StringRes
  public static final int ClearCredentialsQuestion = 2131886289;

  @StringRes
  public static final int ClearCredentialsSuccess = 2131886290;

  @StringRes
  public static final int ClearCredentials_Error = 2131886291;

  @StringRes
  public static final int ClearOfflineData = 2131886292;

  @StringRes
  public static final int ClearVerb = 2131886293;

  @StringRes
  public static final int ClearingCredentials = 2131886294;

  @StringRes
  public static final int ClearingData = 2131886295;

  @StringRes
  public static final int Confirm = 2131886296;

  @StringRes
  public static final int ConnectedStatus = 2131886297;

  @StringRes
  public static final int Consent = 2131886298;

  @StringRes
  public static final int ContactSupportAction = 2131886299;

  @StringRes
  public static final int ContinueVerb = 2131886300;

  @StringRes
  public static final int Conversation_message_sending_successfully = 2131886301;

  @StringRes
  public static final int CouldNotCreateLog = 2131886302;

  @StringRes
  public static final int CouldNotFindURLVideo = 2131886303;

  @StringRes
  public static final int CouldNotLoadCardDefinition_Tittle = 2131886304;

  @StringRes
  public static final int CredentialsMessage_Error = 2131886305;

  @StringRes
  public static final int Creds_LogonNoSaved = 2131886306;

  @StringRes
  public static final int Creds_LogonSavedAndValid = 2131886307;

  @StringRes
  public static final int Creds_LogonSavedButInvalid = 2131886308;

  @StringRes
  public static final int Delete = 2131886309;

  @StringRes
  public static final int Description = 2131886310;

  @StringRes
  public static final int Discover = 2131886311;

  @StringRes
  public static final int Dismiss = 2131886312;

  @StringRes
  public static final int Dismiss_Card = 2131886313;

  @StringRes
  public static final int DoYouWantToRetry = 2131886314;

  @StringRes
  public static final int Done = 2131886315;

  @StringRes
  public static final int DontAllow = 2131886316;

  @StringRes
  public static final int DownloadEllipsis = 2131886317;

  @StringRes
  public static final int DownloadFailed_Error = 2131886318;

  @StringRes
  public static final int EditProfile = 2131886319;

  @StringRes
  public static final int EditProfileBanner = 2131886320;

  @StringRes
  public static final int EditProfilePicture = 2131886321;

  @StringRes
  public static final int EmailAddress = 2131886322;

  @StringRes
  public static final int EmailPlaceholder = 2131886323;

  @StringRes
  public static final int Enable = 2131886324;

  @StringRes
  public static final int EnterValidEmail = 2131886325;

  @StringRes
  public static final int EnterValidName = 2131886326;

  @StringRes
  public static final int EnterValue = 2131886327;

  /**
   * Error (2131886328) comes just before the Error_ group, 2131886329 through 2131886348, because
   * a name sorts ahead of any longer name it is a prefix of. Chat at 2131886246 precedes
   * Chat_AddMembersError at 2131886247 for the same reason.
   */
  @StringRes
  public static final int Error = 2131886328;

  @StringRes
  public static final int Error_ConnectingToHub = 2131886329;

  @StringRes
  public static final int Error_CouldNotLoadStream_Message = 2131886330;

  @StringRes
  public static final int Error_CouldNotLoadSystemData = 2131886331;

  @StringRes
  public static final int Error_CouldNotLoadSystems_Message = 2131886332;

  @StringRes
  public static final int Error_DeletingComment_Message = 2131886333;

  @StringRes
  public static final int Error_EmailAddressIsRequiredToUseService = 2131886334;

  @StringRes
  public static final int Error_FeatureNotSupportedByAppVersion_Message = 2131886335;

  @StringRes
  public static final int Error_FeatureNotSupportedByAppVersion_Title = 2131886336;

  @StringRes
  public static final int Error_FetchingComments_Message = 2131886337;

  @StringRes
  public static final int Error_HttpStatusFormat = 2131886338;

  @StringRes
  public static final int Error_LoadingComments_Message = 2131886339;

  @StringRes
  public static final int Error_LoadingServiceDefinition = 2131886340;

  @StringRes
  public static final int Error_NoInternet = 2131886341;

  @StringRes
  public static final int Error_NoInternetOops_Message = 2131886342;

  @StringRes
  public static final int Error_Oops = 2131886343;

  @StringRes
  public static final int Error_OopsAnErrorOccured = 2131886344;

  @StringRes
  public static final int Error_PleaseTryAgainLater = 2131886345;

  @StringRes
  public static final int Error_ServerFormat = 2131886346;

  @StringRes
  public static final int Error_StartupTimeout_Message = 2131886347;

  @StringRes
  public static final int Error_TranslatingComments = 2131886348;

  @StringRes
  public static final int Exit = 2131886349;

  @StringRes
  public static final int FeedbackAcknowledgement = 2131886350;

  @StringRes
  public static final int FeedbackInitialNegativeAnswer = 2131886351;

  @StringRes
  public static final int FeedbackInitialPositiveAnswer = 2131886352;

  @StringRes
  public static final int FeedbackInitialQuestion = 2131886353;

  @StringRes
  public static final int FeedbackNegativeDeclineFeedback = 2131886354;

  @StringRes
  public static final int FeedbackNegativeGiveFeedback = 2131886355;

  @StringRes
  public static final int FeedbackNegativeQuestion = 2131886356;

  @StringRes
  public static final int FindEmployerPlaceholder = 2131886357;

  @StringRes
  public static final int Fingerprint = 2131886358;

  @StringRes
  public static final int FingerprintUnlockSubtitle = 2131886359;

  @StringRes
  public static final int Fingerprint_AuthenticationDisable = 2131886360;

  @StringRes
  public static final int Fingerprint_Enable = 2131886361;

  @StringRes
  public static final int Fingerprint_Error = 2131886362;

  @StringRes
  public static final int Fingerprint_QuestionUseFingerPrint = 2131886363;

  @StringRes
  public static final int Fingerprint_UnlockExplanation = 2131886364;

  @StringRes
  public static final int Fingerprint_UseFingerPrint = 2131886365;

  @StringRes
  public static final int Fingerprint_UseFingerPrintExplanation = 2131886366;

  @StringRes
  public static final int Following = 2131886367;

  @StringRes
  public static final int GenericError_SomethingWentWrongTryAgain = 2131886368;

  @StringRes
  public static final int Generic_Video_Error = 2131886369;

  @StringRes
  public static final int GoBack = 2131886370;

  @StringRes
  public static final int GotIt = 2131886371;

  @StringRes
  public static final int HelpCenter = 2131886372;

  @StringRes
  public static final int HelpNoun = 2131886373;

  @StringRes
  public static final int HiddenSecurity = 2131886374;

  @StringRes
  public static final int HowCanIHelp = 2131886375;

  @StringRes
  public static final int HowCanWeHelp = 2131886376;

  @StringRes
  public static final int IHaveReadAndAgreeToFormat = 2131886377;

  @StringRes
  public static final int IconChange_UpdateBody = 2131886378;

  @StringRes
  public static final int Image_Error = 2131886379;

  @StringRes
  public static final int Info = 2131886380;

  @StringRes
  public static final int Language = 2131886381;

  @StringRes
  public static final int LanguageChange = 2131886382;

  @StringRes
  public static final int Large = 2131886383;

  @StringRes
  public static final int Later = 2131886384;

  @StringRes
  public static final int Leaderboard = 2131886385;

  @StringRes
  public static final int LeaveSearch = 2131886386;

  @StringRes
  public static final int Licenses = 2131886387;

  @StringRes
  public static final int BriribexPrivacyStatement = 2131886388;

  @StringRes
  public static final int LinkHasExpired = 2131886389;

  @StringRes
  public static final int LoadingEllipsis = 2131886390;

  @StringRes
  public static final int LocationPermissionMessage = 2131886391;

  @StringRes
  public static final int LockedMessage = 2131886392;

  @StringRes
  public static final int LoggingIn = 2131886393;

  @StringRes
  public static final int Login_AllInfoNeeded = 2131886394;

  @StringRes
  public static final int Login_GetSystems_Error = 2131886395;

  @StringRes
  public static final int Login_InvalidCredentials = 2131886396;

  @StringRes
  public static final int Login_LoginFailed = 2131886397;

  @StringRes
  public static final int Login_RetryMessage_Error = 2131886398;

  @StringRes
  public static final int Login_SavingCredentials = 2131886399;

  @StringRes
  public static final int Logout = 2131886400;

  @StringRes
  public static final int LogoutConfirmation = 2131886401;

  @StringRes
  public static final int LogoutConfirmationMessage = 2131886402;

  @StringRes
  public static final int ManageAppSettings = 2131886403;

  @StringRes
  public static final int Medium = 2131886404;

  @StringRes
  public static final int Microapp_Message_Error = 2131886405;

  @StringRes
  public static final int Microapp_Title_Error = 2131886406;

  @StringRes
  public static final int MyActivities = 2131886407;

  @StringRes
  public static final int MyFeed = 2131886408;

  @StringRes
  public static final int MyPoints = 2131886409;

  @StringRes
  public static final int MyUpdates = 2131886410;

  @StringRes
  public static final int Next = 2131886411;

  /**
   * No (2131886412) and Yes (2131886608) are 196 apart. A confirmation dialog needs both constants
   * named, because no offset links them.
   */
  @StringRes
  public static final int No = 2131886412;

  @StringRes
  public static final int NoCardsAvailable = 2131886413;

  @StringRes
  public static final int NoCards_Error = 2131886414;

  @StringRes
  public static final int NoCredentialsSaved = 2131886415;

  @StringRes
  public static final int NoEmailApp_Error = 2131886416;

  @StringRes
  public static final int NoInternetAvailable = 2131886417;

  @StringRes
  public static final int NoNotifications = 2131886418;

  @StringRes
  public static final int NoOfflineCards_Error = 2131886419;

  @StringRes
  public static final int NoOfflineSupport = 2131886420;

  @StringRes
  public static final int NoOpenTasks = 2131886421;

  @StringRes
  public static final int NoPhoneCallApp_Error = 2131886422;

  @StringRes
  public static final int NoResults = 2131886423;

  @StringRes
  public static final int NoSearchResultsForTheSearchTerm = 2131886424;

  @StringRes
  public static final int NoShareApp_Error = 2131886425;

  @StringRes
  public static final int NoToken_Error = 2131886426;

  @StringRes
  public static final int NoURLApp_Error = 2131886427;

  @StringRes
  public static final int NotConnectedStatus = 2131886428;

  @StringRes
  public static final int Notification = 2131886429;

  @StringRes
  public static final int NotificationForDisplayingAudioPlayback = 2131886430;

  @StringRes
  public static final int Notifications = 2131886431;

  @StringRes
  public static final int Notifications_LoadingTimeOut = 2131886432;

  @StringRes
  public static final int NowDate = 2131886433;

  /**
   * Reading Ok, or any other field here, from another class does not load or initialize R$string
   * at run time. Each field is a constant variable, so javac writes 2131886434 straight into the
   * caller's bytecode.
   */
  @StringRes
  public static final int Ok = 2131886434;

  @StringRes
  public static final int OpenWithEllipsis = 2131886435;

  @StringRes
  public static final int OperationTimeOut_Message = 2131886436;

  @StringRes
  public static final int OperationTimeOut_Tittle = 2131886437;

  @StringRes
  public static final int OptionalAttachmentsWithLimitTitleFormat = 2131886438;

  @StringRes
  public static final int Original = 2131886439;

  @StringRes
  public static final int Other = 2131886440;

  @StringRes
  public static final int Overview = 2131886441;

  @StringRes
  public static final int Page_LoadError = 2131886442;

  @StringRes
  public static final int Password = 2131886443;

  @StringRes
  public static final int PinSetup = 2131886444;

  @StringRes
  public static final int Pin_Confirm = 2131886445;

  @StringRes
  public static final int Pin_ConfirmationFailed = 2131886446;

  @StringRes
  public static final int Pin_EnterYourPin = 2131886447;

  @StringRes
  public static final int Pin_Forgot = 2131886448;

  @StringRes
  public static final int Pin_RegisterExplanation = 2131886449;

  @StringRes
  public static final int PleaseEnterYourAccountInformationToReceiveTasksAndNotifications =
      2131886450;

  @StringRes
  public static final int PleaseTryAnotherSearch = 2131886451;

  @StringRes
  public static final int Point = 2131886452;

  @StringRes
  public static final int PointsNoun = 2131886453;

  @StringRes
  public static final int PostsNoun = 2131886454;

  @StringRes
  public static final int PrivacyStatement = 2131886455;

  @StringRes
  public static final int ProcessEllipsis = 2131886456;

  @StringRes
  public static final int Profile_UnsavedChanges_Message = 2131886457;

  @StringRes
  public static final int Profile_UnsavedChanges_Title = 2131886458;

  @StringRes
  public static final int ProgramCode = 2131886459;

  @StringRes
  public static final int ProgramCode_ClearAction = 2131886460;

  @StringRes
  public static final int ProgramCode_CodeForgot = 2131886461;

  @StringRes
  public static final int ProgramCode_EnterProgramCodeAction = 2131886462;

  @StringRes
  public static final int ProgramCode_EnterProgramCodeDescription = 2131886463;

  @StringRes
  public static final int ProgramCode_FindEmployer = 2131886464;

  @StringRes
  public static final int ProgramCode_InvalidMessage = 2131886465;

  @StringRes
  public static final int ProgramCode_BriribexOneSupportRequest = 2131886466;

  @StringRes
  public static final int ProgramCode_BriribexOneSupportRequest_Body = 2131886467;

  @StringRes
  public static final int ProgramCode_NeedHelp = 2131886468;

  @StringRes
  public static final int PushNotifications = 2131886469;

  @StringRes
  public static final int PushNotificationsSet_Error = 2131886470;

  @StringRes
  public static final int PushNotifications_CommentsOnPostTitle = 2131886471;

  @StringRes
  public static final int PushNotifications_Error = 2131886472;

  @StringRes
  public static final int PushNotifications_LoadingCardData = 2131886473;

  @StringRes
  public static final int PushNotifications_MentionedInPost = 2131886474;

  @StringRes
  public static final int PushNotifications_NewChats = 2131886475;

  @StringRes
  public static final int PushNotifications_SubscribeSuccessful = 2131886476;

  @StringRes
  public static final int PushNotifications_SystemDisable = 2131886477;

  @StringRes
  public static final int PushNotifications_UnsubscribeSuccessful = 2131886478;

  @StringRes
  public static final int PushNotifications_Update_Error = 2131886479;

  @StringRes
  public static final int PushNotifications_UseQuestion = 2131886480;

  @StringRes
  public static final int Ranking = 2131886481;

  @StringRes
  public static final int Refresh = 2131886482;

  @StringRes
  public static final int RemoveFromBookmarksAction = 2131886483;

  @StringRes
  public static final int Reply = 2131886484;

  /**
   * RequestTimedOut (2131886485) and TheRequestTimedOut (2131886558) are distinct IDs 73 apart;
   * the leading "The" files the second under 'T'. Swapping one for the other compiles without
   * complaint and selects a different stored string.
   */
  @StringRes
  public static final int RequestTimedOut = 2131886485;

  @StringRes
  public static final int Results = 2131886486;

  /**
   * Because the values are compile-time constants they can be case labels in a switch over a
   * string ID, such as case R$string.Retry. Two labels may not share a value, and none here do,
   * since the values strictly increase from first to last.
   */
  @StringRes
  public static final int Retry = 2131886487;

  @StringRes
  public static final int RootedDeviceWarning_Body = 2131886488;

  @StringRes
  public static final int SSLError_Message = 2131886489;

  @StringRes
  public static final int SSL_Message = 2131886490;

  @StringRes
  public static final int SSL_Title = 2131886491;

  @StringRes
  public static final int SaveVerb = 2131886492;

  @StringRes
  public static final int Search = 2131886493;

  @StringRes
  public static final int SearchEllipsis = 2131886494;

  @StringRes
  public static final int SearchResults = 2131886495;

  @StringRes
  public static final int Search_NoResults = 2131886496;

  @StringRes
  public static final int Search_Timeout_Error = 2131886497;

  @StringRes
  public static final int SearchingEllipsis = 2131886498;

  @StringRes
  public static final int Security = 2131886499;

  @StringRes
  public static final int SelectedCommentIndex = 2131886500;

  @StringRes
  public static final int SendLogsAction = 2131886501;

  @StringRes
  public static final int SendLogsLogin = 2131886502;

  @StringRes
  public static final int SendVerb = 2131886503;

  @StringRes
  public static final int Services = 2131886504;

  @StringRes
  public static final int SetAction = 2131886505;

  @StringRes
  public static final int SetDateTime = 2131886506;

  @StringRes
  public static final int Settings = 2131886507;

  @StringRes
  public static final int ShareVerb = 2131886508;

  @StringRes
  public static final int ShareVia = 2131886509;

  @StringRes
  public static final int ShowLessAction = 2131886510;

  @StringRes
  public static final int ShowMoreAction = 2131886511;

  @StringRes
  public static final int SignOutQuestion = 2131886512;

  @StringRes
  public static final int SignOutTitle = 2131886513;

  @StringRes
  public static final int Skip = 2131886514;

  @StringRes
  public static final int Small = 2131886515;

  @StringRes
  public static final int Social_CommentFailed_Message = 2131886516;

  @StringRes
  public static final int Social_CommentFailed_Title = 2131886517;

  @StringRes
  public static final int Social_CommentLikeFailedMessage = 2131886518;

  @StringRes
  public static final int Social_CommentReply_Error = 2131886519;

  @StringRes
  public static final int Social_CommentSingular = 2131886520;

  @StringRes
  public static final int Social_CommentsPlural = 2131886521;

  @StringRes
  public static final int Social_DeleteCommentConfirmationQuestion = 2131886522;

  @StringRes
  public static final int Social_LikesNoun = 2131886523;

  @StringRes
  public static final int Social_LoadingLikesFailed = 2131886524;

  @StringRes
  public static final int Social_PostCommentFailedMessage = 2131886525;

  @StringRes
  public static final int Social_PostLikeFailedMessage = 2131886526;

  @StringRes
  public static final int Social_PostTimeOut_Message = 2131886527;

  @StringRes
  public static final int Social_ReplayFailed_Message = 2131886528;

  @StringRes
  public static final int Social_ReplyingTo = 2131886529;

  /**
   * Social_ReplyingTo (2131886529) and Social_ReplyingToFormat (2131886530) are adjacent but
   * independent. Only the caller knows whether it has an argument to supply and therefore which of
   * the two to read.
   */
  @StringRes
  public static final int Social_ReplyingToFormat = 2131886530;

  @StringRes
  public static final int Social_ShowOriginalCommentsAction = 2131886531;

  @StringRes
  public static final int Social_TranslateCommentsToLanguageActionFormat = 2131886532;

  @StringRes
  public static final int Social_WriteCommentPlaceholder = 2131886533;

  @StringRes
  public static final int Social_WriteReplyPlaceholder = 2131886534;

  @StringRes
  public static final int SomeoneWillGetBackToYouSoon = 2131886535;

  @StringRes
  public static final int SorryNoSearchResults = 2131886536;

  @StringRes
  public static final int StartupData_Error = 2131886537;

  @StringRes
  public static final int StillNeedHelp = 2131886538;

  @StringRes
  public static final int Submit = 2131886539;

  @StringRes
  public static final int SuccessfullyDismissed = 2131886540;

  @StringRes
  public static final int Survey_CheckMyAnswer = 2131886541;

  @StringRes
  public static final int Survey_CompleteQuiz = 2131886542;

  @StringRes
  public static final int Survey_CompleteVerb = 2131886543;

  @StringRes
  public static final int Survey_ProgressOfFormat = 2131886544;

  @StringRes
  public static final int Survey_RetakeQuizAction = 2131886545;

  @StringRes
  public static final int Survey_RetakeQuizToImproveYourScore = 2131886546;

  @StringRes
  public static final int Survey_TypeResponse = 2131886547;

  @StringRes
  public static final int Survey_YourScore = 2131886548;

  @StringRes
  public static final int SystemSaveSuccess = 2131886549;

  @StringRes
  public static final int TakePicture = 2131886550;

  @StringRes
  public static final int TapToPictureToRotate = 2131886551;

  @StringRes
  public static final int Team = 2131886552;

  @StringRes
  public static final int TeamGoal = 2131886553;

  @StringRes
  public static final int TeamTotal = 2131886554;

  @StringRes
  public static final int TermsOfService = 2131886555;

  @StringRes
  public static final int Terms_LoadingTerms = 2131886556;

  @StringRes
  public static final int ThanksForReachingOut = 2131886557;

  @StringRes
  public static final int TheRequestTimedOut = 2131886558;

  @StringRes
  public static final int TheRequestedCardIsNotAvailableAnymore = 2131886559;

  @StringRes
  public static final int TimeOutMessage_Error = 2131886560;

  @StringRes
  public static final int TokenExpired = 2131886561;

  @StringRes
  public static final int TouchToChose = 2131886562;

  @StringRes
  public static final int Tracker_AccessibilityLiveTrackedMessage = 2131886563;

  /**
   * The four tracked and not-tracked descriptions, 2131886564 to 2131886567, depend on two
   * separate conditions: whether the day is the current day, and whether it was tracked. The
   * caller needs both to pick one; current day and tracked gives
   * Tracker_Accessibility_CurrentDay_Tracked, 2131886565.
   */
  @StringRes
  public static final int Tracker_Accessibility_CurrentDay_Not_Tracked = 2131886564;

  @StringRes
  public static final int Tracker_Accessibility_CurrentDay_Tracked = 2131886565;

  @StringRes
  public static final int Tracker_Accessibility_Not_Tracked = 2131886566;

  @StringRes
  public static final int Tracker_Accessibility_Tracked = 2131886567;

  @StringRes
  public static final int Tracker_ActivityLog = 2131886568;

  @StringRes
  public static final int Tracker_AddFormat = 2131886569;

  @StringRes
  public static final int Tracker_CanSeeMyActivityFormat = 2131886570;

  @StringRes
  public static final int Tracker_Captain = 2131886571;

  @StringRes
  public static final int Tracker_CompleteRewardEarned = 2131886572;

  @StringRes
  public static final int Tracker_Completed = 2131886573;

  @StringRes
  public static final int Tracker_ConnectYourDevice = 2131886574;

  @StringRes
  public static final int Tracker_DailyLimitIs = 2131886575;

  @StringRes
  public static final int Tracker_DataSource = 2131886576;

  @StringRes
  public static final int Tracker_DidThis = 2131886577;

  @StringRes
  public static final int Tracker_EnterValueGreaterThanZero = 2131886578;

  @StringRes
  public static final int Tracker_GoalValueFormat = 2131886579;

  @StringRes
  public static final int Tracker_GoalValueRecurrenceFormat = 2131886580;

  @StringRes
  public static final int Tracker_NumberPrefix = 2131886581;

  @StringRes
  public static final int Tracker_PercentCompletedFormat = 2131886582;

  @StringRes
  public static final int Tracker_TrackedAutomatically = 2131886583;

  @StringRes
  public static final int Tracker_ViewAll = 2131886584;

  @StringRes
  public static final int UnableGetPhoto = 2131886585;

  @StringRes
  public static final int Unable_AppFile = 2131886586;

  @StringRes
  public static final int Unable_LoadTermsOfUse = 2131886587;

  @StringRes
  public static final int UndoVerb = 2131886588;

  @StringRes
  public static final int Unknown = 2131886589;

  @StringRes
  public static final int Unlock = 2131886590;

  @StringRes
  public static final int Unlock_BiometricEnrollmentDescription = 2131886591;

  @StringRes
  public static final int Unlock_BiometricEnrollmentHeader = 2131886592;

  @StringRes
  public static final int Unlock_BiometricEnrollmentSubtitle = 2131886593;

  @StringRes
  public static final int Unlock_BiometricEnrollmentTitle = 2131886594;

  @StringRes
  public static final int Unlock_BiometricUnlockDisabled = 2131886595;

  @StringRes
  public static final int Unlock_BiometricUnlockEnabled = 2131886596;

  @StringRes
  public static final int Unlock_BiometricUnlockError = 2131886597;

  @StringRes
  public static final int Unlock_BiometricUnlockSubtitle = 2131886598;

  @StringRes
  public static final int Update = 2131886599;

  @StringRes
  public static final int UploadImageVerb = 2131886600;

  @StringRes
  public static final int UserAgree = 2131886601;

  @StringRes
  public static final int UserNameExplanation = 2131886602;

  @StringRes
  public static final int Username = 2131886603;

  @StringRes
  public static final int WaitingNetwork = 2131886604;

  @StringRes
  public static final int WeeklyGoal = 2131886605;

  @StringRes
  public static final int Welcome = 2131886606;

  @StringRes
  public static final int WelcomeBackFormat = 2131886607;

  @StringRes
  public static final int Yes = 2131886608;

  @StringRes
  public static final int You = 2131886609;

  @StringRes
  public static final int YourGoal = 2131886610;

  @StringRes
  public static final int YourName = 2131886611;

  @StringRes
  public static final int YourTotal = 2131886612;

  /**
   * YourTotal (2131886612) is the last name that starts with an uppercase letter. This entry
   * follows it because names are ordered by character code, where 'Y' is 89 and 'a' is 97, not
   * case-insensitively.
   */
  @StringRes
  public static final int abc_action_bar_home_description = 2131886613;

  @StringRes
  public static final int abc_action_bar_up_description = 2131886614;

  @StringRes
  public static final int abc_action_menu_overflow_description = 2131886615;

  @StringRes
  public static final int abc_action_mode_done = 2131886616;

  @StringRes
  public static final int abc_activity_chooser_view_see_all = 2131886617;

  @StringRes
  public static final int abc_activitychooserview_choose_application = 2131886618;

  @StringRes
  public static final int abc_capital_off = 2131886619;

  @StringRes
  public static final int abc_capital_on = 2131886620;

  @StringRes
  public static final int abc_menu_alt_shortcut_label = 2131886621;

  @StringRes
  public static final int abc_menu_ctrl_shortcut_label = 2131886622;

  @StringRes
  public static final int abc_menu_delete_shortcut_label = 2131886623;

  @StringRes
  public static final int abc_menu_enter_shortcut_label = 2131886624;

  @StringRes
  public static final int abc_menu_function_shortcut_label = 2131886625;

  @StringRes
  public static final int abc_menu_meta_shortcut_label = 2131886626;

  @StringRes
  public static final int abc_menu_shift_shortcut_label = 2131886627;

  @StringRes
  public static final int abc_menu_space_shortcut_label = 2131886628;

  @StringRes
  public static final int abc_menu_sym_shortcut_label = 2131886629;

  @StringRes
  public static final int abc_prepend_shortcut_label = 2131886630;

  @StringRes
  public static final int abc_search_hint = 2131886631;

  @StringRes
  public static final int abc_searchview_description_clear = 2131886632;

  @StringRes
  public static final int abc_searchview_description_query = 2131886633;

  @StringRes
  public static final int abc_searchview_description_search = 2131886634;

  @StringRes
  public static final int abc_searchview_description_submit = 2131886635;

  @StringRes
  public static final int abc_searchview_description_voice = 2131886636;

  @StringRes
  public static final int abc_shareactionprovider_share_with = 2131886637;

  @StringRes
  public static final int abc_shareactionprovider_share_with_application = 2131886638;

  @StringRes
  public static final int abc_toolbar_collapse_description = 2131886639;

  /**
   * Each prefixed *_app_name and *_push_brand pair takes two adjacent values, app name first, here
   * 2131886640 and 2131886641. Code that picks a pair from a prefix must map each prefix to its
   * constants by name, since the unprefixed app_name (2131886643) and push_brand (2131886851) are
   * not even adjacent to each other.
   */
  @StringRes
  public static final int agaplesion_app_name = 2131886640;

  @StringRes
  public static final int agaplesion_push_brand = 2131886641;

  @StringRes
  public static final int app_baseurl = 2131886642;

  /**
   * app_name (2131886643) follows app_baseurl and precedes appbar_scrolling_view_behavior because
   * '_' (95) sorts before 'b' (98). Nothing in the class chooses between app_name and the prefixed
   * *_app_name entries; that choice belongs to the caller.
   */
  @StringRes
  public static final int app_name = 2131886643;

  @StringRes
  public static final int appbar_scrolling_view_behavior = 2131886644;

  @StringRes
  public static final int auth0Scheme = 2131886645;

  @StringRes
  public static final int bottom_sheet_behavior = 2131886646;

  @StringRes
  public static final int character_counter_content_description = 2131886647;

  @StringRes
  public static final int character_counter_overflowed_content_description = 2131886648;

  @StringRes
  public static final int character_counter_pattern = 2131886649;

  @StringRes
  public static final int chip_text = 2131886650;

  @StringRes
  public static final int clear_text_end_icon_content_description = 2131886651;

  @StringRes
  public static final int columbia_app_name = 2131886652;

  @StringRes
  public static final int columbia_push_brand = 2131886653;

  /**
   * The value jumps here from 2131886653 to 2131886677, a step of 24, so the 23 values in between
   * belong to no field of this class. A loop or range check that treats every number from the
   * first ID to the last as declared here goes wrong from this point on.
   */
  @StringRes
  public static final int covenant_app_name = 2131886677;

  @StringRes
  public static final int covenant_push_brand = 2131886678;

  @StringRes
  public static final int customer_domain = 2131886679;

  /**
   * A step of 2 (2131886679 to 2131886681) skips one value. From here, first value plus
   * declaration index falls short by all earlier skips together, 23 + 1 = 24.
   */
  @StringRes
  public static final int ehi_app_name = 2131886681;

  /**
   * customer_domain (2131886679) and ehi_customer_domain (2131886682) are independent entries 3
   * apart, while email_suffix (2131886684) and fitx_email_suffix (2131886746) are 62 apart. No
   * fixed offset leads from an unprefixed entry to a prefixed one.
   */
  @StringRes
  public static final int ehi_customer_domain = 2131886682;

  @StringRes
  public static final int ehi_push_brand = 2131886683;

  @StringRes
  public static final int email_suffix = 2131886684;

  @StringRes
  public static final int error_icon_content_description = 2131886685;

  /**
   * The largest jump: 2131886685 to 2131886730, a step of 45, leaves 44 values outside the class.
   * The running total of skipped values becomes 24 + 44 = 68.
   */
  @StringRes
  public static final int exposed_dropdown_menu_content_description = 2131886730;

  @StringRes
  public static final int fab_transformation_scrim_behavior = 2131886731;

  @StringRes
  public static final int fab_transformation_sheet_behavior = 2131886732;

  /**
   * 2131886732 to 2131886745 skips 12 values, bringing the running total to 80.
   */
  @StringRes
  public static final int fitx_app_name = 2131886745;

  @StringRes
  public static final int fitx_email_suffix = 2131886746;

  @StringRes
  public static final int fitx_push_brand = 2131886747;

  @StringRes
  public static final int fortunebrands_app_name = 2131886748;

  @StringRes
  public static final int fortunebrands_push_brand = 2131886749;

  @StringRes
  public static final int galeria_app_name = 2131886750;

  @StringRes
  public static final int galeria_push_brand = 2131886751;

  /**
   * 2131886751 to 2131886760 skips 8 more; the running total is 88.
   */
  @StringRes
  public static final int hal_app_name = 2131886760;

  @StringRes
  public static final int hal_push_brand = 2131886761;

  @StringRes
  public static final int healthsouth_app_name = 2131886762;

  @StringRes
  public static final int healthsouth_push_brand = 2131886763;

  @StringRes
  public static final int hide_bottom_view_on_scroll_behavior = 2131886764;

  @StringRes
  public static final int hrs_app_name = 2131886765;

  @StringRes
  public static final int hrs_push_brand = 2131886766;

  @StringRes
  public static final int icon_content_description = 2131886767;

  @StringRes
  public static final int identity_provider_corp_param = 2131886768;

  @StringRes
  public static final int identity_provider_corp_value = 2131886769;

  @StringRes
  public static final int item_view_role_description = 2131886770;

  @StringRes
  public static final int kestenholz_app_name = 2131886771;

  @StringRes
  public static final int kestenholz_push_brand = 2131886772;

  /**
   * 2131886772 to 2131886782 skips 9; the running total is 97.
   */
  @StringRes
  public static final int like_comment_separator = 2131886782;

  @StringRes
  public static final int link_tag = 2131886783;

  @StringRes
  public static final int material_slider_range_end = 2131886784;

  @StringRes
  public static final int material_slider_range_start = 2131886785;

  @StringRes
  public static final int minimax_app_name = 2131886786;

  @StringRes
  public static final int minimax_push_brand = 2131886787;

  @StringRes
  public static final int mtrl_badge_numberless_content_description = 2131886788;

  @StringRes
  public static final int mtrl_chip_close_icon_content_description = 2131886789;

  @StringRes
  public static final int mtrl_exceed_max_badge_number_content_description = 2131886790;

  @StringRes
  public static final int mtrl_exceed_max_badge_number_suffix = 2131886791;

  @StringRes
  public static final int mtrl_picker_a11y_next_month = 2131886792;

  @StringRes
  public static final int mtrl_picker_a11y_prev_month = 2131886793;

  @StringRes
  public static final int mtrl_picker_announce_current_selection = 2131886794;

  @StringRes
  public static final int mtrl_picker_cancel = 2131886795;

  @StringRes
  public static final int mtrl_picker_confirm = 2131886796;

  @StringRes
  public static final int mtrl_picker_date_header_selected = 2131886797;

  @StringRes
  public static final int mtrl_picker_date_header_title = 2131886798;

  @StringRes
  public static final int mtrl_picker_date_header_unselected = 2131886799;

  @StringRes
  public static final int mtrl_picker_day_of_week_column_header = 2131886800;

  @StringRes
  public static final int mtrl_picker_invalid_format = 2131886801;

  @StringRes
  public static final int mtrl_picker_invalid_format_example = 2131886802;

  @StringRes
  public static final int mtrl_picker_invalid_format_use = 2131886803;

  @StringRes
  public static final int mtrl_picker_invalid_range = 2131886804;

  @StringRes
  public static final int mtrl_picker_navigate_to_year_description = 2131886805;

  @StringRes
  public static final int mtrl_picker_out_of_range = 2131886806;

  @StringRes
  public static final int mtrl_picker_range_header_only_end_selected = 2131886807;

  @StringRes
  public static final int mtrl_picker_range_header_only_start_selected = 2131886808;

  @StringRes
  public static final int mtrl_picker_range_header_selected = 2131886809;

  @StringRes
  public static final int mtrl_picker_range_header_title = 2131886810;

  @StringRes
  public static final int mtrl_picker_range_header_unselected = 2131886811;

  @StringRes
  public static final int mtrl_picker_save = 2131886812;

  @StringRes
  public static final int mtrl_picker_text_input_date_hint = 2131886813;

  @StringRes
  public static final int mtrl_picker_text_input_date_range_end_hint = 2131886814;

  @StringRes
  public static final int mtrl_picker_text_input_date_range_start_hint = 2131886815;

  @StringRes
  public static final int mtrl_picker_text_input_day_abbr = 2131886816;

  @StringRes
  public static final int mtrl_picker_text_input_month_abbr = 2131886817;

  @StringRes
  public static final int mtrl_picker_text_input_year_abbr = 2131886818;

  @StringRes
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886819;

  @StringRes
  public static final int mtrl_picker_toggle_to_day_selection = 2131886820;

  @StringRes
  public static final int mtrl_picker_toggle_to_text_input_mode = 2131886821;

  @StringRes
  public static final int mtrl_picker_toggle_to_year_selection = 2131886822;

  /**
   * 2131886822 to 2131886827 skips 4; the running total is 101.
   */
  @StringRes
  public static final int novant_app_name = 2131886827;

  @StringRes
  public static final int novant_push_brand = 2131886828;

  @StringRes
  public static final int oetker_app_name = 2131886829;

  @StringRes
  public static final int oetker_push_brand = 2131886830;

  @StringRes
  public static final int ohb_app_name = 2131886831;

  @StringRes
  public static final int ohb_push_brand = 2131886832;

  @StringRes
  public static final int one_client_version = 2131886833;

  @StringRes
  public static final int one_version_text = 2131886834;

  @StringRes
  public static final int otto_app_name = 2131886835;

  @StringRes
  public static final int otto_push_brand = 2131886836;

  @StringRes
  public static final int password_toggle_content_description = 2131886837;

  @StringRes
  public static final int path_password_eye = 2131886838;

  @StringRes
  public static final int path_password_eye_mask_strike_through = 2131886839;

  @StringRes
  public static final int path_password_eye_mask_visible = 2131886840;

  @StringRes
  public static final int path_password_strike_through = 2131886841;

  @StringRes
  public static final int phci_app_name = 2131886842;

  @StringRes
  public static final int phci_push_brand = 2131886843;

  @StringRes
  public static final int post_comment_tag_response_type = 2131886844;

  /**
   * 2131886844 to 2131886846 skips 1; the running total is 102.
   */
  @StringRes
  public static final int prgx_app_name = 2131886846;

  @StringRes
  public static final int prgx_push_brand = 2131886847;

  /**
   * privacy_link (2131886848) and tos_link (2131886870) are separate entries from PrivacyStatement
   * (2131886455) and TermsOfService (2131886555). Each of the four is resolved on its own, and
   * nothing here relates a link entry to the statement entry with a similar name.
   */
  @StringRes
  public static final int privacy_link = 2131886848;

  @StringRes
  public static final int program_code_forgot_recipient = 2131886849;

  /**
   * 2131886849 to 2131886851 skips 1; the running total is 103.
   */
  @StringRes
  public static final int push_brand = 2131886851;

  @StringRes
  public static final int rollout_app_name = 2131886852;

  @StringRes
  public static final int rollout_push_brand = 2131886853;

  @StringRes
  public static final int sanderson_app_name = 2131886854;

  @StringRes
  public static final int sanderson_push_brand = 2131886855;

  @StringRes
  public static final int sartorius_app_name = 2131886856;

  @StringRes
  public static final int sartorius_push_brand = 2131886857;

  @StringRes
  public static final int sba_app_name = 2131886858;

  @StringRes
  public static final int sba_push_brand = 2131886859;

  @StringRes
  public static final int search_menu_title = 2131886860;

  @StringRes
  public static final int send_logs_subject = 2131886861;

  /**
   * social_extra_likes (2131886862) lies 339 away from Social_LikesNoun (2131886523) even though
   * the two names start alike apart from case. Lowercase 's' (115) sorts after every uppercase
   * letter, which puts them in opposite halves of the table.
   */
  @StringRes
  public static final int social_extra_likes = 2131886862;

  @StringRes
  public static final int status_bar_notification_info_overflow = 2131886863;

  /**
   * 2131886863 to 2131886865 skips 1; the running total is 104.
   */
  @StringRes
  public static final int support_request_subject = 2131886865;

  @StringRes
  public static final int te_app_name = 2131886866;

  @StringRes
  public static final int te_push_brand = 2131886867;

  @StringRes
  public static final int thyssenkrupp_app_name = 2131886868;

  @StringRes
  public static final int thyssenkrupp_push_brand = 2131886869;

  @StringRes
  public static final int tos_link = 2131886870;

  /**
   * 2131886870 to 2131886873 skips 2; the running total is 106.
   */
  @StringRes
  public static final int wabash_app_name = 2131886873;

  @StringRes
  public static final int wabash_push_brand = 2131886874;

  @StringRes
  public static final int weyerhaeuser_app_name = 2131886875;

  @StringRes
  public static final int weyerhaeuser_push_brand = 2131886876;

  @StringRes
  public static final int ziehlabegg_app_name = 2131886877;

  /**
   * 2131886878 is the highest value. The class spans 2131886878 - 2131886080 + 1 = 799 numbers,
   * 106 of which are skipped, giving 693 declared fields, which matches a count of the
   * declarations. Integer.MAX_VALUE is 15596769 above this value, so adding an offset of that size
   * or more to an ID overflows.
   */
  @StringRes
  public static final int ziehlabegg_push_brand = 2131886878;

  /**
   * The empty private constructor blocks new R$string() from other classes, and nothing inside the
   * class calls it, so no instance ever exists. All access goes through the static fields.
   */
  private R$string() {}
}
