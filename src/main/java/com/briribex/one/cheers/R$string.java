/*
 * Gives every string resource of the app a named public static final int ID, which code passes to
 * Android lookups such as Context.getString or Resources.getString to get the text for the current
 * locale. The type has no methods, no state and no instances, so callers need no order of calls:
 * they read a field and pass its value on. Every value begins with the bytes 0x7f and 0x12, and
 * the values rise in declaration order, which keeps each ID distinct. The fields are constant
 * variables in the Java sense, so each class that uses one gets a copy of its number.
 */
package com.briribex.one.cheers;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated. Code reaches the values only as static fields, for example R$string.Cancel.
 * Because each value is a constant expression, it is also legal as a case label in a switch over
 * an int resource ID.
 */
public final class R$string {
  /**
   * Worked decoding of the first value under the standard Android resource ID layout: 0x7f120000
   * splits into package byte 0x7f, type byte 0x12 and 16-bit entry index 0x0000. In decimal it is
   * 2131886080, which is below 0x80000000 and so positive as a Java int. Every value in this class
   * shares the 0x7f top byte, so all of them are positive and none equals 0, the platform's null
   * resource ID.
   */
  public static final int AcceptVerb = 0x7f120000;

  /**
   * From here up to 0x7f12023d the low 16 bits rise by exactly one per field, so this field has
   * entry index 1 and each later field in that run is one more than the field above it.
   */
  public static final int Accepting = 0x7f120001;

  /**
   * A lookup uses only the int. The platform resolves 0x7f120002 against the packaged resource
   * table, so a field can be renamed without changing the text it fetches, but a changed value
   * fetches a different entry.
   */
  public static final int Accessibility_Activity_Daily_Description = 0x7f120002;

  public static final int Accessibility_Activity_Discover_More = 0x7f120003;

  public static final int Accessibility_Activity_GetStarted_Close_Description = 0x7f120004;

  /**
   * This field and the next differ only in entry index, 0x05 against 0x06. Because both are plain
   * ints, exchanging their values would make each name fetch the other's text, and the compiler
   * would report nothing.
   */
  public static final int Accessibility_Activity_GetStarted_PrivcyToggle_Private_Description = 0x7f120005;

  public static final int Accessibility_Activity_GetStarted_PrivcyToggle_Public_Description = 0x7f120006;

  public static final int Accessibility_Activity_Goal_Description = 0x7f120007;

  public static final int Accessibility_Activity_Leaderboard_Rank = 0x7f120008;

  public static final int Accessibility_Activity_Privacy_Options_Description = 0x7f120009;

  public static final int Accessibility_Activity_Reward_Description = 0x7f12000a;

  public static final int Accessibility_Activity_Tiny_Card_Description_Points = 0x7f12000b;

  public static final int Accessibility_Activity_Tiny_Card_Description_Progress = 0x7f12000c;

  public static final int Accessibility_Activity_Total_Description = 0x7f12000d;

  public static final int Accessibility_AudioField_Pause = 0x7f12000e;

  public static final int Accessibility_AudioField_Play = 0x7f12000f;

  public static final int Accessibility_AudioField_SeekBar_Description = 0x7f120010;

  /**
   * The ID is typed only as int, so the compiler cannot tell it apart from a count or from an ID
   * of another resource kind. It would accept this value where a layout or drawable ID is
   * expected; only the 0x12 type byte marks it as a string entry.
   */
  public static final int Accessibility_Back_Button = 0x7f120011;

  public static final int Accessibility_Card_Header_More_Options_Add_Bookmarks = 0x7f120012;

  public static final int Accessibility_Card_Header_More_Options_Description = 0x7f120013;

  public static final int Accessibility_Card_Header_More_Options_Remove_Bookmarks = 0x7f120014;

  public static final int Accessibility_Change_Profile_Banner = 0x7f120015;

  public static final int Accessibility_Change_Profile_Picture = 0x7f120016;

  public static final int Accessibility_Channels_Header_Description = 0x7f120017;

  public static final int Accessibility_Cheers_Button = 0x7f120018;

  public static final int Accessibility_Clear_Search_Text_Button = 0x7f120019;

  public static final int Accessibility_CloseScreen = 0x7f12001a;

  public static final int Accessibility_Email_Button = 0x7f12001b;

  public static final int Accessibility_Featured_Activity = 0x7f12001c;

  public static final int Accessibility_Featured_Activity_Item = 0x7f12001d;

  public static final int Accessibility_Footer_ChatTab_Description = 0x7f12001e;

  public static final int Accessibility_Footer_DiscoverTab_Description = 0x7f12001f;

  public static final int Accessibility_Footer_HomeTab_Description = 0x7f120020;

  public static final int Accessibility_Footer_NotificationsTab_Description = 0x7f120021;

  public static final int Accessibility_Footer_ServicesTab_Description = 0x7f120022;

  public static final int Accessibility_Footer_TasksTab_Description = 0x7f120023;

  public static final int Accessibility_Header_Category_Card = 0x7f120024;

  public static final int Accessibility_Header_Post_Date = 0x7f120025;

  public static final int Accessibility_Header_Post_User = 0x7f120026;

  public static final int Accessibility_Header_ProfileButton_Description = 0x7f120027;

  public static final int Accessibility_New_Chat_Button = 0x7f120028;

  public static final int Accessibility_NotificationAt = 0x7f120029;

  public static final int Accessibility_NotificationOn = 0x7f12002a;

  public static final int Accessibility_Page_AccountCredentials = 0x7f12002b;

  public static final int Accessibility_Page_Accounts = 0x7f12002c;

  public static final int Accessibility_Page_ActivityCompletion = 0x7f12002d;

  public static final int Accessibility_Page_Authentication = 0x7f12002e;

  public static final int Accessibility_Page_AuthenticationSplash = 0x7f12002f;

  public static final int Accessibility_Page_BiometricsSetup = 0x7f120030;

  public static final int Accessibility_Page_ChangePassword = 0x7f120031;

  public static final int Accessibility_Page_ChatConversation = 0x7f120032;

  public static final int Accessibility_Page_ChatConversationSettings = 0x7f120033;

  public static final int Accessibility_Page_ChatManageConversationMembers = 0x7f120034;

  public static final int Accessibility_Page_ChatNameGroup = 0x7f120035;

  public static final int Accessibility_Page_ChatStart = 0x7f120036;

  /**
   * Worked bit extraction on 0x7f120037: id & 0xFFFF gives 0x37, or 55, the entry index; (id >>>
   * 16) & 0xFF gives 0x12, or 18, the type byte; id >>> 24 gives 0x7f, or 127, the package byte.
   * The unsigned shift matters only for ints with the top bit set, which no value here has.
   */
  public static final int Accessibility_Page_Cheers = 0x7f120037;

  public static final int Accessibility_Page_CheersTemplate = 0x7f120038;

  public static final int Accessibility_Page_DeviceSync = 0x7f120039;

  public static final int Accessibility_Page_EditProfile = 0x7f12003a;

  public static final int Accessibility_Page_EmployerLookup = 0x7f12003b;

  public static final int Accessibility_Page_ExtensionApp = 0x7f12003c;

  public static final int Accessibility_Page_ExtensionCardDetail = 0x7f12003d;

  public static final int Accessibility_Page_GenericDescription = 0x7f12003e;

  public static final int Accessibility_Page_GetStarted = 0x7f12003f;

  public static final int Accessibility_Page_Image = 0x7f120040;

  public static final int Accessibility_Page_LanguageSettings = 0x7f120041;

  public static final int Accessibility_Page_Licenses = 0x7f120042;

  public static final int Accessibility_Page_Likes = 0x7f120043;

  public static final int Accessibility_Page_MyBookmarks = 0x7f120044;

  public static final int Accessibility_Page_MyCheers = 0x7f120045;

  public static final int Accessibility_Page_MyPoints = 0x7f120046;

  public static final int Accessibility_Page_MyPosts = 0x7f120047;

  public static final int Accessibility_Page_MyProfile = 0x7f120048;

  public static final int Accessibility_Page_Notification = 0x7f120049;

  public static final int Accessibility_Page_NotificationSettings = 0x7f12004a;

  public static final int Accessibility_Page_PinConfirm = 0x7f12004b;

  public static final int Accessibility_Page_PinSetup = 0x7f12004c;

  public static final int Accessibility_Page_PrivacyStatement = 0x7f12004d;

  public static final int Accessibility_Page_Profile = 0x7f12004e;

  public static final int Accessibility_Page_Search = 0x7f12004f;

  public static final int Accessibility_Page_SecuritySettings = 0x7f120050;

  public static final int Accessibility_Page_Settings = 0x7f120051;

  public static final int Accessibility_Page_Survey = 0x7f120052;

  public static final int Accessibility_Page_TargetedConsent = 0x7f120053;

  public static final int Accessibility_Page_TermsOfService = 0x7f120054;

  public static final int Accessibility_Page_Tracker = 0x7f120055;

  public static final int Accessibility_Page_Unlock = 0x7f120056;

  public static final int Accessibility_Page_Video = 0x7f120057;

  public static final int Accessibility_Page_ZendeskArticle = 0x7f120058;

  public static final int Accessibility_Page_ZendeskHelp = 0x7f120059;

  public static final int Accessibility_Page_ZendeskTicket = 0x7f12005a;

  public static final int Accessibility_Phone_Button = 0x7f12005b;

  public static final int Accessibility_Pin_Container_Description = 0x7f12005c;

  public static final int Accessibility_Privacy_Menu_Popup_Description = 0x7f12005d;

  public static final int Accessibility_Profile_User_Name = 0x7f12005e;

  public static final int Accessibility_Profile_User_Points = 0x7f12005f;

  public static final int Accessibility_SearchPage_Result_Has_Items = 0x7f120060;

  public static final int Accessibility_SearchPage_Result_Has_No_Items = 0x7f120061;

  public static final int Accessibility_Social_Control_Announce_Like = 0x7f120062;

  public static final int Accessibility_Social_Control_Announce_Unlike = 0x7f120063;

  public static final int Accessibility_Social_Control_Comment_Button_Description = 0x7f120064;

  public static final int Accessibility_Social_Control_Comment_Delete_Button_Description = 0x7f120065;

  public static final int Accessibility_Social_Control_Comment_Deleted_Announce = 0x7f120066;

  public static final int Accessibility_Social_Control_Comment_Like_Button_Description = 0x7f120067;

  public static final int Accessibility_Social_Control_Like_Button_Description_Liked = 0x7f120068;

  public static final int Accessibility_Social_Control_Like_Button_Description_Unliked = 0x7f120069;

  public static final int Accessibility_Social_Control_More_Liked_Description = 0x7f12006a;

  public static final int Accessibility_Social_Control_Profile_Liked_Description = 0x7f12006b;

  public static final int Accessibility_Social_Control_Send_Comment_Button = 0x7f12006c;

  public static final int Accessibility_Social_Control_Sent_Comment_Announce = 0x7f12006d;

  /**
   * In the contiguous run the entry index equals the number of fields declared before it. Here 110
   * fields precede this one, which matches 0x6e, or 110.
   */
  public static final int Accounts = 0x7f12006e;

  public static final int Activity_AboutActivity = 0x7f12006f;

  public static final int Activity_CompleteMessage1 = 0x7f120070;

  public static final int Activity_CompleteMessage2 = 0x7f120071;

  public static final int Activity_CompleteMessage3 = 0x7f120072;

  public static final int Activity_DiscoverNewActivities = 0x7f120073;

  public static final int Activity_Everyone = 0x7f120074;

  public static final int Activity_EveryoneCanSeeMy = 0x7f120075;

  public static final int Activity_EveryoneCanSeeTeam = 0x7f120076;

  public static final int Activity_GetStartedAction = 0x7f120077;

  public static final int Activity_NoActivitiesAvailable = 0x7f120078;

  public static final int Activity_NoOne = 0x7f120079;

  public static final int Activity_NoOneCanSee = 0x7f12007a;

  public static final int Activity_RenderingActivity_Error = 0x7f12007b;

  public static final int Activity_TrackVerb = 0x7f12007c;

  public static final int Activity_Tracked = 0x7f12007d;

  public static final int Activity_Tracker_DailyTotal = 0x7f12007e;

  public static final int AddBookmarksAction = 0x7f12007f;

  public static final int AddParticipants = 0x7f120080;

  public static final int AdjustSearch = 0x7f120081;

  public static final int AllowVerb = 0x7f120082;

  public static final int Android_ChromeError_DownloadGoogleChrome = 0x7f120083;

  public static final int Android_ChromeError_GoogleChromeAppIsRequired = 0x7f120084;

  public static final int Android_ChromeError_GoogleChromeErrorDescription = 0x7f120085;

  public static final int AppIcon_ChangeYourAppIconQuestion = 0x7f120086;

  public static final int AppIcon_ChangeYourAppIconToEmployerIconQuestion = 0x7f120087;

  public static final int AppIcon_Title = 0x7f120088;

  public static final int AppIcon_UpdateYourIconQuestion = 0x7f120089;

  public static final int AppIcon_UseMyEmployer = 0x7f12008a;

  public static final int AppIcon_WhatToDo = 0x7f12008b;

  public static final int AppIcon_YouCanModifyYourChoiceInSettingsScreen = 0x7f12008c;

  public static final int AppRestartLanguageChangeMessage = 0x7f12008d;

  public static final int ApplicationLog = 0x7f12008e;

  public static final int Audio_FileNameFormat = 0x7f12008f;

  public static final int Audio_NowPlaying = 0x7f120090;

  public static final int Auth_VerificationRequired = 0x7f120091;

  public static final int Authenticating = 0x7f120092;

  public static final int Authentication = 0x7f120093;

  public static final int AuthenticationExpired = 0x7f120094;

  /**
   * If a caller passes arguments through Context.getString(int, Object...), the platform applies
   * them to whatever text this ID resolves to. Handing that call a neighbouring ID compiles just
   * as well and changes the formatting result with no warning.
   */
  public static final int AuthenticationFailedFormat = 0x7f120095;

  public static final int AuthenticationUserDeleted_Error = 0x7f120096;

  public static final int BadConnection = 0x7f120097;

  public static final int Badges = 0x7f120098;

  public static final int Bookmarks = 0x7f120099;

  public static final int ByCheckingBoxAcknowledgeAgreeToBriribex = 0x7f12009a;

  /**
   * This field and the one above are adjacent entries, 0x9a and 0x9b, but they are still two
   * unrelated IDs. A lookup on one never yields the other's text, so each caller must pick the ID
   * whose text it actually needs.
   */
  public static final int ByCheckingBoxAcknowledgeAgreeToBriribexFormat = 0x7f12009b;

  public static final int CameraNoun = 0x7f12009c;

  public static final int Cancel = 0x7f12009d;

  public static final int CardNotLoaded_Error = 0x7f12009e;

  public static final int CardParsingData_Error = 0x7f12009f;

  public static final int CertificateError_Message = 0x7f1200a0;

  public static final int CertificateError_Title = 0x7f1200a1;

  public static final int ChangePassword = 0x7f1200a2;

  public static final int Channel_FollowVerb = 0x7f1200a3;

  public static final int Channel_MoreChannels = 0x7f1200a4;

  public static final int Channel_MyChannels = 0x7f1200a5;

  public static final int Chat = 0x7f1200a6;

  public static final int Chat_AddMembersError = 0x7f1200a7;

  public static final int Chat_ConversationNotFound_Error = 0x7f1200a8;

  public static final int Chat_ConversationUnknown_Error = 0x7f1200a9;

  public static final int Chat_CreateConversation_Error = 0x7f1200aa;

  public static final int Chat_EmptyMessageWarning = 0x7f1200ab;

  public static final int Chat_EmptySearchWarning = 0x7f1200ac;

  public static final int Chat_GroupName = 0x7f1200ad;

  public static final int Chat_IsNotEnabled = 0x7f1200ae;

  public static final int Chat_LeaveConversationAction = 0x7f1200af;

  public static final int Chat_LeaveConversationQuestion = 0x7f1200b0;

  public static final int Chat_LeaveConversation_Error = 0x7f1200b1;

  public static final int Chat_LoadingChannels = 0x7f1200b2;

  public static final int Chat_LoadingConversation = 0x7f1200b3;

  public static final int Chat_MessageFailed_Error = 0x7f1200b4;

  public static final int Chat_MuteConversationAction = 0x7f1200b5;

  public static final int Chat_New = 0x7f1200b6;

  public static final int Chat_NewGroup = 0x7f1200b7;

  public static final int Chat_NoMembers = 0x7f1200b8;

  public static final int Chat_ParticipantsCountFormat = 0x7f1200b9;

  public static final int Chat_RemoveImage = 0x7f1200ba;

  public static final int Chat_ReportAbuseAction = 0x7f1200bb;

  public static final int Chat_ReportAbuseConfirmation = 0x7f1200bc;

  public static final int Chat_ReportAbuse_Error = 0x7f1200bd;

  public static final int Chat_SelectMembers = 0x7f1200be;

  public static final int Chat_StartConversation = 0x7f1200bf;

  public static final int Chat_StartYourFirstConversation = 0x7f1200c0;

  public static final int Chat_StartedByFormat = 0x7f1200c1;

  public static final int Chat_UnmuteConversation = 0x7f1200c2;

  public static final int Cheers_AddCheersFormat = 0x7f1200c3;

  public static final int Cheers_AddMessage = 0x7f1200c4;

  public static final int Cheers_ChannelInfo = 0x7f1200c5;

  public static final int Cheers_MessagePlaceholder = 0x7f1200c6;

  public static final int Cheers_NewCheersFormat = 0x7f1200c7;

  public static final int Cheers_PickBadge = 0x7f1200c8;

  public static final int Cheers_RecipientsPlaceholder = 0x7f1200c9;

  public static final int Cheers_SelectCheersFormat = 0x7f1200ca;

  public static final int Cheers_SelectedCheersFormat = 0x7f1200cb;

  public static final int Cheers_SelectionPlaceholder = 0x7f1200cc;

  public static final int Cheers_ToPreposition = 0x7f1200cd;

  public static final int ChooseApplication = 0x7f1200ce;

  public static final int ChooseFromGallery = 0x7f1200cf;

  public static final int ChooseSize = 0x7f1200d0;

  public static final int ClearCredentialsQuestion = 0x7f1200d1;

  public static final int ClearCredentialsSuccess = 0x7f1200d2;

  public static final int ClearCredentials_Error = 0x7f1200d3;

  public static final int ClearOfflineData = 0x7f1200d4;

  public static final int ClearVerb = 0x7f1200d5;

  public static final int ClearingCredentials = 0x7f1200d6;

  public static final int ClearingData = 0x7f1200d7;

  public static final int Confirm = 0x7f1200d8;

  public static final int ConnectedStatus = 0x7f1200d9;

  public static final int Consent = 0x7f1200da;

  public static final int ContactSupportAction = 0x7f1200db;

  public static final int ContinueVerb = 0x7f1200dc;

  public static final int Conversation_message_sending_successfully = 0x7f1200dd;

  public static final int CouldNotCreateLog = 0x7f1200de;

  public static final int CouldNotFindURLVideo = 0x7f1200df;

  public static final int CouldNotLoadCardDefinition_Tittle = 0x7f1200e0;

  public static final int CredentialsMessage_Error = 0x7f1200e1;

  public static final int Creds_LogonNoSaved = 0x7f1200e2;

  public static final int Creds_LogonSavedAndValid = 0x7f1200e3;

  public static final int Creds_LogonSavedButInvalid = 0x7f1200e4;

  public static final int Delete = 0x7f1200e5;

  public static final int Description = 0x7f1200e6;

  public static final int Discover = 0x7f1200e7;

  public static final int Dismiss = 0x7f1200e8;

  public static final int Dismiss_Card = 0x7f1200e9;

  public static final int DoYouWantToRetry = 0x7f1200ea;

  public static final int Done = 0x7f1200eb;

  public static final int DontAllow = 0x7f1200ec;

  public static final int DownloadEllipsis = 0x7f1200ed;

  public static final int DownloadFailed_Error = 0x7f1200ee;

  public static final int EditProfile = 0x7f1200ef;

  public static final int EditProfileBanner = 0x7f1200f0;

  public static final int EditProfilePicture = 0x7f1200f1;

  public static final int EmailAddress = 0x7f1200f2;

  public static final int EmailPlaceholder = 0x7f1200f3;

  public static final int Enable = 0x7f1200f4;

  public static final int EnterValidEmail = 0x7f1200f5;

  public static final int EnterValidName = 0x7f1200f6;

  public static final int EnterValue = 0x7f1200f7;

  /**
   * Java allows a field named Error even though java.lang.Error exists, because field names and
   * type names live in separate namespaces. R$string.Error is the int 0x7f1200f8, not the
   * exception class, and a throw or catch clause cannot use it.
   */
  public static final int Error = 0x7f1200f8;

  public static final int Error_ConnectingToHub = 0x7f1200f9;

  public static final int Error_CouldNotLoadStream_Message = 0x7f1200fa;

  public static final int Error_CouldNotLoadSystemData = 0x7f1200fb;

  public static final int Error_CouldNotLoadSystems_Message = 0x7f1200fc;

  public static final int Error_DeletingComment_Message = 0x7f1200fd;

  public static final int Error_EmailAddressIsRequiredToUseService = 0x7f1200fe;

  public static final int Error_FeatureNotSupportedByAppVersion_Message = 0x7f1200ff;

  /**
   * Entry 0x100 follows 0xff on the field above. The entry index is a 16-bit field, so the count
   * carries past one byte into the next while the 0x12 type byte stays as it is.
   */
  public static final int Error_FeatureNotSupportedByAppVersion_Title = 0x7f120100;

  public static final int Error_FetchingComments_Message = 0x7f120101;

  public static final int Error_HttpStatusFormat = 0x7f120102;

  public static final int Error_LoadingComments_Message = 0x7f120103;

  public static final int Error_LoadingServiceDefinition = 0x7f120104;

  public static final int Error_NoInternet = 0x7f120105;

  public static final int Error_NoInternetOops_Message = 0x7f120106;

  public static final int Error_Oops = 0x7f120107;

  public static final int Error_OopsAnErrorOccured = 0x7f120108;

  public static final int Error_PleaseTryAgainLater = 0x7f120109;

  public static final int Error_ServerFormat = 0x7f12010a;

  public static final int Error_StartupTimeout_Message = 0x7f12010b;

  public static final int Error_TranslatingComments = 0x7f12010c;

  public static final int Exit = 0x7f12010d;

  public static final int FeedbackAcknowledgement = 0x7f12010e;

  public static final int FeedbackInitialNegativeAnswer = 0x7f12010f;

  public static final int FeedbackInitialPositiveAnswer = 0x7f120110;

  public static final int FeedbackInitialQuestion = 0x7f120111;

  public static final int FeedbackNegativeDeclineFeedback = 0x7f120112;

  public static final int FeedbackNegativeGiveFeedback = 0x7f120113;

  public static final int FeedbackNegativeQuestion = 0x7f120114;

  public static final int FindEmployerPlaceholder = 0x7f120115;

  public static final int Fingerprint = 0x7f120116;

  public static final int FingerprintUnlockSubtitle = 0x7f120117;

  public static final int Fingerprint_AuthenticationDisable = 0x7f120118;

  public static final int Fingerprint_Enable = 0x7f120119;

  public static final int Fingerprint_Error = 0x7f12011a;

  public static final int Fingerprint_QuestionUseFingerPrint = 0x7f12011b;

  public static final int Fingerprint_UnlockExplanation = 0x7f12011c;

  public static final int Fingerprint_UseFingerPrint = 0x7f12011d;

  public static final int Fingerprint_UseFingerPrintExplanation = 0x7f12011e;

  public static final int Following = 0x7f12011f;

  public static final int GenericError_SomethingWentWrongTryAgain = 0x7f120120;

  public static final int Generic_Video_Error = 0x7f120121;

  public static final int GoBack = 0x7f120122;

  public static final int GotIt = 0x7f120123;

  public static final int HelpCenter = 0x7f120124;

  public static final int HelpNoun = 0x7f120125;

  public static final int HiddenSecurity = 0x7f120126;

  public static final int HowCanIHelp = 0x7f120127;

  public static final int HowCanWeHelp = 0x7f120128;

  public static final int IHaveReadAndAgreeToFormat = 0x7f120129;

  public static final int IconChange_UpdateBody = 0x7f12012a;

  public static final int Image_Error = 0x7f12012b;

  public static final int Info = 0x7f12012c;

  public static final int Language = 0x7f12012d;

  public static final int LanguageChange = 0x7f12012e;

  public static final int Large = 0x7f12012f;

  public static final int Later = 0x7f120130;

  public static final int Leaderboard = 0x7f120131;

  public static final int LeaveSearch = 0x7f120132;

  public static final int Licenses = 0x7f120133;

  public static final int BriribexPrivacyStatement = 0x7f120134;

  public static final int LinkHasExpired = 0x7f120135;

  public static final int LoadingEllipsis = 0x7f120136;

  public static final int LocationPermissionMessage = 0x7f120137;

  public static final int LockedMessage = 0x7f120138;

  public static final int LoggingIn = 0x7f120139;

  public static final int Login_AllInfoNeeded = 0x7f12013a;

  public static final int Login_GetSystems_Error = 0x7f12013b;

  public static final int Login_InvalidCredentials = 0x7f12013c;

  public static final int Login_LoginFailed = 0x7f12013d;

  public static final int Login_RetryMessage_Error = 0x7f12013e;

  public static final int Login_SavingCredentials = 0x7f12013f;

  public static final int Logout = 0x7f120140;

  public static final int LogoutConfirmation = 0x7f120141;

  public static final int LogoutConfirmationMessage = 0x7f120142;

  public static final int ManageAppSettings = 0x7f120143;

  public static final int Medium = 0x7f120144;

  public static final int Microapp_Message_Error = 0x7f120145;

  public static final int Microapp_Title_Error = 0x7f120146;

  public static final int MyActivities = 0x7f120147;

  public static final int MyFeed = 0x7f120148;

  public static final int MyPoints = 0x7f120149;

  public static final int MyUpdates = 0x7f12014a;

  public static final int Next = 0x7f12014b;

  public static final int No = 0x7f12014c;

  public static final int NoCardsAvailable = 0x7f12014d;

  public static final int NoCards_Error = 0x7f12014e;

  public static final int NoCredentialsSaved = 0x7f12014f;

  public static final int NoEmailApp_Error = 0x7f120150;

  public static final int NoInternetAvailable = 0x7f120151;

  public static final int NoNotifications = 0x7f120152;

  public static final int NoOfflineCards_Error = 0x7f120153;

  public static final int NoOfflineSupport = 0x7f120154;

  public static final int NoOpenTasks = 0x7f120155;

  public static final int NoPhoneCallApp_Error = 0x7f120156;

  public static final int NoResults = 0x7f120157;

  public static final int NoSearchResultsForTheSearchTerm = 0x7f120158;

  public static final int NoShareApp_Error = 0x7f120159;

  public static final int NoToken_Error = 0x7f12015a;

  public static final int NoURLApp_Error = 0x7f12015b;

  public static final int NotConnectedStatus = 0x7f12015c;

  public static final int Notification = 0x7f12015d;

  public static final int NotificationForDisplayingAudioPlayback = 0x7f12015e;

  public static final int Notifications = 0x7f12015f;

  public static final int Notifications_LoadingTimeOut = 0x7f120160;

  public static final int NowDate = 0x7f120161;

  /**
   * Constant ints are inlined where they are used, so a class compiled against an older value of
   * this field keeps the old number until it is recompiled. All code that reads these IDs has to
   * be built against the same R$string values.
   */
  public static final int Ok = 0x7f120162;

  public static final int OpenWithEllipsis = 0x7f120163;

  public static final int OperationTimeOut_Message = 0x7f120164;

  public static final int OperationTimeOut_Tittle = 0x7f120165;

  public static final int OptionalAttachmentsWithLimitTitleFormat = 0x7f120166;

  public static final int Original = 0x7f120167;

  public static final int Other = 0x7f120168;

  public static final int Overview = 0x7f120169;

  public static final int Page_LoadError = 0x7f12016a;

  public static final int Password = 0x7f12016b;

  public static final int PinSetup = 0x7f12016c;

  public static final int Pin_Confirm = 0x7f12016d;

  public static final int Pin_ConfirmationFailed = 0x7f12016e;

  public static final int Pin_EnterYourPin = 0x7f12016f;

  public static final int Pin_Forgot = 0x7f120170;

  public static final int Pin_RegisterExplanation = 0x7f120171;

  public static final int PleaseEnterYourAccountInformationToReceiveTasksAndNotifications = 0x7f120172;

  public static final int PleaseTryAnotherSearch = 0x7f120173;

  public static final int Point = 0x7f120174;

  public static final int PointsNoun = 0x7f120175;

  public static final int PostsNoun = 0x7f120176;

  public static final int PrivacyStatement = 0x7f120177;

  public static final int ProcessEllipsis = 0x7f120178;

  public static final int Profile_UnsavedChanges_Message = 0x7f120179;

  public static final int Profile_UnsavedChanges_Title = 0x7f12017a;

  public static final int ProgramCode = 0x7f12017b;

  public static final int ProgramCode_ClearAction = 0x7f12017c;

  public static final int ProgramCode_CodeForgot = 0x7f12017d;

  public static final int ProgramCode_EnterProgramCodeAction = 0x7f12017e;

  public static final int ProgramCode_EnterProgramCodeDescription = 0x7f12017f;

  public static final int ProgramCode_FindEmployer = 0x7f120180;

  public static final int ProgramCode_InvalidMessage = 0x7f120181;

  public static final int ProgramCode_BriribexOneSupportRequest = 0x7f120182;

  public static final int ProgramCode_BriribexOneSupportRequest_Body = 0x7f120183;

  public static final int ProgramCode_NeedHelp = 0x7f120184;

  public static final int PushNotifications = 0x7f120185;

  public static final int PushNotificationsSet_Error = 0x7f120186;

  public static final int PushNotifications_CommentsOnPostTitle = 0x7f120187;

  public static final int PushNotifications_Error = 0x7f120188;

  public static final int PushNotifications_LoadingCardData = 0x7f120189;

  public static final int PushNotifications_MentionedInPost = 0x7f12018a;

  public static final int PushNotifications_NewChats = 0x7f12018b;

  public static final int PushNotifications_SubscribeSuccessful = 0x7f12018c;

  public static final int PushNotifications_SystemDisable = 0x7f12018d;

  public static final int PushNotifications_UnsubscribeSuccessful = 0x7f12018e;

  public static final int PushNotifications_Update_Error = 0x7f12018f;

  public static final int PushNotifications_UseQuestion = 0x7f120190;

  public static final int Ranking = 0x7f120191;

  public static final int Refresh = 0x7f120192;

  public static final int RemoveFromBookmarksAction = 0x7f120193;

  public static final int Reply = 0x7f120194;

  public static final int RequestTimedOut = 0x7f120195;

  public static final int Results = 0x7f120196;

  public static final int Retry = 0x7f120197;

  public static final int RootedDeviceWarning_Body = 0x7f120198;

  public static final int SSLError_Message = 0x7f120199;

  public static final int SSL_Message = 0x7f12019a;

  public static final int SSL_Title = 0x7f12019b;

  public static final int SaveVerb = 0x7f12019c;

  public static final int Search = 0x7f12019d;

  public static final int SearchEllipsis = 0x7f12019e;

  public static final int SearchResults = 0x7f12019f;

  public static final int Search_NoResults = 0x7f1201a0;

  public static final int Search_Timeout_Error = 0x7f1201a1;

  public static final int SearchingEllipsis = 0x7f1201a2;

  public static final int Security = 0x7f1201a3;

  public static final int SelectedCommentIndex = 0x7f1201a4;

  public static final int SendLogsAction = 0x7f1201a5;

  public static final int SendLogsLogin = 0x7f1201a6;

  public static final int SendVerb = 0x7f1201a7;

  public static final int Services = 0x7f1201a8;

  public static final int SetAction = 0x7f1201a9;

  public static final int SetDateTime = 0x7f1201aa;

  public static final int Settings = 0x7f1201ab;

  public static final int ShareVerb = 0x7f1201ac;

  public static final int ShareVia = 0x7f1201ad;

  public static final int ShowLessAction = 0x7f1201ae;

  public static final int ShowMoreAction = 0x7f1201af;

  public static final int SignOutQuestion = 0x7f1201b0;

  public static final int SignOutTitle = 0x7f1201b1;

  public static final int Skip = 0x7f1201b2;

  public static final int Small = 0x7f1201b3;

  public static final int Social_CommentFailed_Message = 0x7f1201b4;

  public static final int Social_CommentFailed_Title = 0x7f1201b5;

  public static final int Social_CommentLikeFailedMessage = 0x7f1201b6;

  public static final int Social_CommentReply_Error = 0x7f1201b7;

  /**
   * This field and the next are plain string IDs, 0x1b8 and 0x1b9, and are not a plurals resource.
   * Any choice between them by count happens in the calling code, because this class holds no
   * logic.
   */
  public static final int Social_CommentSingular = 0x7f1201b8;

  public static final int Social_CommentsPlural = 0x7f1201b9;

  public static final int Social_DeleteCommentConfirmationQuestion = 0x7f1201ba;

  public static final int Social_LikesNoun = 0x7f1201bb;

  public static final int Social_LoadingLikesFailed = 0x7f1201bc;

  public static final int Social_PostCommentFailedMessage = 0x7f1201bd;

  public static final int Social_PostLikeFailedMessage = 0x7f1201be;

  public static final int Social_PostTimeOut_Message = 0x7f1201bf;

  public static final int Social_ReplayFailed_Message = 0x7f1201c0;

  public static final int Social_ReplyingTo = 0x7f1201c1;

  public static final int Social_ReplyingToFormat = 0x7f1201c2;

  public static final int Social_ShowOriginalCommentsAction = 0x7f1201c3;

  public static final int Social_TranslateCommentsToLanguageActionFormat = 0x7f1201c4;

  public static final int Social_WriteCommentPlaceholder = 0x7f1201c5;

  public static final int Social_WriteReplyPlaceholder = 0x7f1201c6;

  public static final int SomeoneWillGetBackToYouSoon = 0x7f1201c7;

  public static final int SorryNoSearchResults = 0x7f1201c8;

  public static final int StartupData_Error = 0x7f1201c9;

  public static final int StillNeedHelp = 0x7f1201ca;

  public static final int Submit = 0x7f1201cb;

  public static final int SuccessfullyDismissed = 0x7f1201cc;

  public static final int Survey_CheckMyAnswer = 0x7f1201cd;

  public static final int Survey_CompleteQuiz = 0x7f1201ce;

  public static final int Survey_CompleteVerb = 0x7f1201cf;

  public static final int Survey_ProgressOfFormat = 0x7f1201d0;

  public static final int Survey_RetakeQuizAction = 0x7f1201d1;

  public static final int Survey_RetakeQuizToImproveYourScore = 0x7f1201d2;

  public static final int Survey_TypeResponse = 0x7f1201d3;

  public static final int Survey_YourScore = 0x7f1201d4;

  public static final int SystemSaveSuccess = 0x7f1201d5;

  public static final int TakePicture = 0x7f1201d6;

  public static final int TapToPictureToRotate = 0x7f1201d7;

  public static final int Team = 0x7f1201d8;

  public static final int TeamGoal = 0x7f1201d9;

  public static final int TeamTotal = 0x7f1201da;

  public static final int TermsOfService = 0x7f1201db;

  public static final int Terms_LoadingTerms = 0x7f1201dc;

  public static final int ThanksForReachingOut = 0x7f1201dd;

  public static final int TheRequestTimedOut = 0x7f1201de;

  public static final int TheRequestedCardIsNotAvailableAnymore = 0x7f1201df;

  public static final int TimeOutMessage_Error = 0x7f1201e0;

  public static final int TokenExpired = 0x7f1201e1;

  public static final int TouchToChose = 0x7f1201e2;

  public static final int Tracker_AccessibilityLiveTrackedMessage = 0x7f1201e3;

  public static final int Tracker_Accessibility_CurrentDay_Not_Tracked = 0x7f1201e4;

  public static final int Tracker_Accessibility_CurrentDay_Tracked = 0x7f1201e5;

  public static final int Tracker_Accessibility_Not_Tracked = 0x7f1201e6;

  public static final int Tracker_Accessibility_Tracked = 0x7f1201e7;

  public static final int Tracker_ActivityLog = 0x7f1201e8;

  public static final int Tracker_AddFormat = 0x7f1201e9;

  public static final int Tracker_CanSeeMyActivityFormat = 0x7f1201ea;

  public static final int Tracker_Captain = 0x7f1201eb;

  public static final int Tracker_CompleteRewardEarned = 0x7f1201ec;

  public static final int Tracker_Completed = 0x7f1201ed;

  public static final int Tracker_ConnectYourDevice = 0x7f1201ee;

  public static final int Tracker_DailyLimitIs = 0x7f1201ef;

  public static final int Tracker_DataSource = 0x7f1201f0;

  public static final int Tracker_DidThis = 0x7f1201f1;

  public static final int Tracker_EnterValueGreaterThanZero = 0x7f1201f2;

  public static final int Tracker_GoalValueFormat = 0x7f1201f3;

  public static final int Tracker_GoalValueRecurrenceFormat = 0x7f1201f4;

  public static final int Tracker_NumberPrefix = 0x7f1201f5;

  public static final int Tracker_PercentCompletedFormat = 0x7f1201f6;

  public static final int Tracker_TrackedAutomatically = 0x7f1201f7;

  public static final int Tracker_ViewAll = 0x7f1201f8;

  public static final int UnableGetPhoto = 0x7f1201f9;

  public static final int Unable_AppFile = 0x7f1201fa;

  public static final int Unable_LoadTermsOfUse = 0x7f1201fb;

  public static final int UndoVerb = 0x7f1201fc;

  public static final int Unknown = 0x7f1201fd;

  public static final int Unlock = 0x7f1201fe;

  public static final int Unlock_BiometricEnrollmentDescription = 0x7f1201ff;

  public static final int Unlock_BiometricEnrollmentHeader = 0x7f120200;

  public static final int Unlock_BiometricEnrollmentSubtitle = 0x7f120201;

  public static final int Unlock_BiometricEnrollmentTitle = 0x7f120202;

  public static final int Unlock_BiometricUnlockDisabled = 0x7f120203;

  public static final int Unlock_BiometricUnlockEnabled = 0x7f120204;

  public static final int Unlock_BiometricUnlockError = 0x7f120205;

  public static final int Unlock_BiometricUnlockSubtitle = 0x7f120206;

  public static final int Update = 0x7f120207;

  public static final int UploadImageVerb = 0x7f120208;

  public static final int UserAgree = 0x7f120209;

  public static final int UserNameExplanation = 0x7f12020a;

  public static final int Username = 0x7f12020b;

  public static final int WaitingNetwork = 0x7f12020c;

  public static final int WeeklyGoal = 0x7f12020d;

  public static final int Welcome = 0x7f12020e;

  public static final int WelcomeBackFormat = 0x7f12020f;

  /**
   * In a switch over a string ID, case R$string.Yes and case R$string.No both compile because they
   * are constant expressions. They cannot clash as duplicate labels, since 0x7f120210 and
   * 0x7f12014c differ.
   */
  public static final int Yes = 0x7f120210;

  public static final int You = 0x7f120211;

  public static final int YourGoal = 0x7f120212;

  public static final int YourName = 0x7f120213;

  /**
   * Entry 0x214, or 532, ends the run of capitalised names. The next field continues at 0x215, so
   * the lowercase names below carry on the same single numbering sequence rather than starting a
   * new one.
   */
  public static final int YourTotal = 0x7f120214;

  public static final int abc_action_bar_home_description = 0x7f120215;

  public static final int abc_action_bar_up_description = 0x7f120216;

  public static final int abc_action_menu_overflow_description = 0x7f120217;

  public static final int abc_action_mode_done = 0x7f120218;

  public static final int abc_activity_chooser_view_see_all = 0x7f120219;

  public static final int abc_activitychooserview_choose_application = 0x7f12021a;

  public static final int abc_capital_off = 0x7f12021b;

  public static final int abc_capital_on = 0x7f12021c;

  public static final int abc_menu_alt_shortcut_label = 0x7f12021d;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f12021e;

  public static final int abc_menu_delete_shortcut_label = 0x7f12021f;

  public static final int abc_menu_enter_shortcut_label = 0x7f120220;

  public static final int abc_menu_function_shortcut_label = 0x7f120221;

  public static final int abc_menu_meta_shortcut_label = 0x7f120222;

  public static final int abc_menu_shift_shortcut_label = 0x7f120223;

  public static final int abc_menu_space_shortcut_label = 0x7f120224;

  public static final int abc_menu_sym_shortcut_label = 0x7f120225;

  public static final int abc_prepend_shortcut_label = 0x7f120226;

  public static final int abc_search_hint = 0x7f120227;

  public static final int abc_searchview_description_clear = 0x7f120228;

  public static final int abc_searchview_description_query = 0x7f120229;

  public static final int abc_searchview_description_search = 0x7f12022a;

  public static final int abc_searchview_description_submit = 0x7f12022b;

  public static final int abc_searchview_description_voice = 0x7f12022c;

  public static final int abc_shareactionprovider_share_with = 0x7f12022d;

  public static final int abc_shareactionprovider_share_with_application = 0x7f12022e;

  public static final int abc_toolbar_collapse_description = 0x7f12022f;

  /**
   * Most prefix_app_name and prefix_push_brand pairs from here down take two consecutive entries,
   * here 0x230 and 0x231. In two cases a third field with the same prefix sits between the pair,
   * so code cannot find one member of a pair by adding one to the other.
   */
  public static final int agaplesion_app_name = 0x7f120230;

  public static final int agaplesion_push_brand = 0x7f120231;

  /**
   * The field holds only the ID 0x7f120232; the text it names is available only by resolving the
   * ID. String concatenation with this field would append the digits 2131886642, and an equals
   * check against text would compare against an Integer, not the stored value.
   */
  public static final int app_baseurl = 0x7f120232;

  /**
   * Entry 0x233, or 563, and 563 fields are declared above it, so the rule that the index equals
   * the number of preceding fields still holds here. The unprefixed app name and the many prefixed
   * ones are distinct IDs.
   */
  public static final int app_name = 0x7f120233;

  public static final int appbar_scrolling_view_behavior = 0x7f120234;

  public static final int auth0Scheme = 0x7f120235;

  public static final int bottom_sheet_behavior = 0x7f120236;

  public static final int character_counter_content_description = 0x7f120237;

  public static final int character_counter_overflowed_content_description = 0x7f120238;

  public static final int character_counter_pattern = 0x7f120239;

  public static final int chip_text = 0x7f12023a;

  public static final int clear_text_end_icon_content_description = 0x7f12023b;

  public static final int columbia_app_name = 0x7f12023c;

  /**
   * Entry 0x23d, or 573, is the last value in the stretch that begins at 0x7f120000 and rises by
   * exactly one per field.
   */
  public static final int columbia_push_brand = 0x7f12023d;

  /**
   * The value steps from 0x7f12023d on the field above to 0x7f120255 here, a difference of 0x18,
   * or 24. From this point an entry index no longer equals the number of fields declared before
   * it, and no ID can be computed from a neighbour by adding one.
   */
  public static final int covenant_app_name = 0x7f120255;

  public static final int covenant_push_brand = 0x7f120256;

  public static final int customer_domain = 0x7f120257;

  /**
   * The value steps from 0x257 to 0x259, passing over one index. The three fields that share this
   * prefix then take 0x259, 0x25a and 0x25b in a row.
   */
  public static final int ehi_app_name = 0x7f120259;

  public static final int ehi_customer_domain = 0x7f12025a;

  public static final int ehi_push_brand = 0x7f12025b;

  /**
   * Entry 0x25c. Like customer_domain above, it is the ID of a text and not the text itself; a
   * suffix check on an address needs the resolved string, not this int.
   */
  public static final int email_suffix = 0x7f12025c;

  public static final int error_icon_content_description = 0x7f12025d;

  /**
   * The value steps from 0x25d to 0x28a, a difference of 0x2d, or 45. Values stay in declaration
   * order but are far from contiguous here.
   */
  public static final int exposed_dropdown_menu_content_description = 0x7f12028a;

  public static final int fab_transformation_scrim_behavior = 0x7f12028b;

  public static final int fab_transformation_sheet_behavior = 0x7f12028c;

  /**
   * The value steps from 0x28c to 0x299, a difference of 13, before the three fields with this
   * prefix take 0x299 to 0x29b.
   */
  public static final int fitx_app_name = 0x7f120299;

  public static final int fitx_email_suffix = 0x7f12029a;

  public static final int fitx_push_brand = 0x7f12029b;

  public static final int fortunebrands_app_name = 0x7f12029c;

  public static final int fortunebrands_push_brand = 0x7f12029d;

  public static final int galeria_app_name = 0x7f12029e;

  public static final int galeria_push_brand = 0x7f12029f;

  /**
   * The value steps from 0x29f to 0x2a8, a difference of 9. The pair that starts here then takes
   * the consecutive entries 0x2a8 and 0x2a9.
   */
  public static final int hal_app_name = 0x7f1202a8;

  public static final int hal_push_brand = 0x7f1202a9;

  public static final int healthsouth_app_name = 0x7f1202aa;

  public static final int healthsouth_push_brand = 0x7f1202ab;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f1202ac;

  public static final int hrs_app_name = 0x7f1202ad;

  public static final int hrs_push_brand = 0x7f1202ae;

  public static final int icon_content_description = 0x7f1202af;

  public static final int identity_provider_corp_param = 0x7f1202b0;

  /**
   * The param field above and this value field are separate IDs, 0x2b0 and 0x2b1. Resolving one
   * does not fetch the other, so code that needs both must look up each ID.
   */
  public static final int identity_provider_corp_value = 0x7f1202b1;

  public static final int item_view_role_description = 0x7f1202b2;

  public static final int kestenholz_app_name = 0x7f1202b3;

  public static final int kestenholz_push_brand = 0x7f1202b4;

  /**
   * The value steps from 0x2b4 to 0x2be, a difference of 10. The two fields here then take 0x2be
   * and 0x2bf.
   */
  public static final int like_comment_separator = 0x7f1202be;

  public static final int link_tag = 0x7f1202bf;

  public static final int material_slider_range_end = 0x7f1202c0;

  public static final int material_slider_range_start = 0x7f1202c1;

  public static final int minimax_app_name = 0x7f1202c2;

  public static final int minimax_push_brand = 0x7f1202c3;

  public static final int mtrl_badge_numberless_content_description = 0x7f1202c4;

  public static final int mtrl_chip_close_icon_content_description = 0x7f1202c5;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1202c6;

  /**
   * Entry 0x2c7 sits right after the content-description entry 0x2c6, but the two are unrelated
   * lookups. A caller that shows a number with this suffix has to join the two texts itself.
   */
  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1202c7;

  public static final int mtrl_picker_a11y_next_month = 0x7f1202c8;

  public static final int mtrl_picker_a11y_prev_month = 0x7f1202c9;

  public static final int mtrl_picker_announce_current_selection = 0x7f1202ca;

  public static final int mtrl_picker_cancel = 0x7f1202cb;

  public static final int mtrl_picker_confirm = 0x7f1202cc;

  public static final int mtrl_picker_date_header_selected = 0x7f1202cd;

  public static final int mtrl_picker_date_header_title = 0x7f1202ce;

  public static final int mtrl_picker_date_header_unselected = 0x7f1202cf;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f1202d0;

  public static final int mtrl_picker_invalid_format = 0x7f1202d1;

  public static final int mtrl_picker_invalid_format_example = 0x7f1202d2;

  public static final int mtrl_picker_invalid_format_use = 0x7f1202d3;

  public static final int mtrl_picker_invalid_range = 0x7f1202d4;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f1202d5;

  public static final int mtrl_picker_out_of_range = 0x7f1202d6;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f1202d7;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f1202d8;

  public static final int mtrl_picker_range_header_selected = 0x7f1202d9;

  public static final int mtrl_picker_range_header_title = 0x7f1202da;

  public static final int mtrl_picker_range_header_unselected = 0x7f1202db;

  public static final int mtrl_picker_save = 0x7f1202dc;

  public static final int mtrl_picker_text_input_date_hint = 0x7f1202dd;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1202de;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1202df;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f1202e0;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f1202e1;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f1202e2;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1202e3;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f1202e4;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1202e5;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f1202e6;

  /**
   * The value steps from 0x2e6 to 0x2eb, a difference of 5, after the unbroken run of fields from
   * 0x2c8 to 0x2e6.
   */
  public static final int novant_app_name = 0x7f1202eb;

  public static final int novant_push_brand = 0x7f1202ec;

  public static final int oetker_app_name = 0x7f1202ed;

  public static final int oetker_push_brand = 0x7f1202ee;

  public static final int ohb_app_name = 0x7f1202ef;

  public static final int ohb_push_brand = 0x7f1202f0;

  /**
   * The field names a string resource. The int 0x7f1202f1 carries no version information of its
   * own, so any version text must come from resolving the ID.
   */
  public static final int one_client_version = 0x7f1202f1;

  public static final int one_version_text = 0x7f1202f2;

  public static final int otto_app_name = 0x7f1202f3;

  public static final int otto_push_brand = 0x7f1202f4;

  public static final int password_toggle_content_description = 0x7f1202f5;

  /**
   * These four fields fill 0x2f6 to 0x2f9 with no gaps. They are string IDs like the rest, with
   * type byte 0x12, whatever the text they resolve to is used for.
   */
  public static final int path_password_eye = 0x7f1202f6;

  public static final int path_password_eye_mask_strike_through = 0x7f1202f7;

  public static final int path_password_eye_mask_visible = 0x7f1202f8;

  public static final int path_password_strike_through = 0x7f1202f9;

  public static final int phci_app_name = 0x7f1202fa;

  public static final int phci_push_brand = 0x7f1202fb;

  public static final int post_comment_tag_response_type = 0x7f1202fc;

  /**
   * The value steps from 0x2fc to 0x2fe, passing over one index.
   */
  public static final int prgx_app_name = 0x7f1202fe;

  public static final int prgx_push_brand = 0x7f1202ff;

  public static final int privacy_link = 0x7f120300;

  public static final int program_code_forgot_recipient = 0x7f120301;

  /**
   * This unprefixed field sits at 0x303, after a step from 0x301 that passes over one index, and
   * far from the unprefixed app_name at 0x233. Choosing between it and the prefixed variants is
   * left to whatever code reads these fields.
   */
  public static final int push_brand = 0x7f120303;

  public static final int rollout_app_name = 0x7f120304;

  public static final int rollout_push_brand = 0x7f120305;

  public static final int sanderson_app_name = 0x7f120306;

  public static final int sanderson_push_brand = 0x7f120307;

  public static final int sartorius_app_name = 0x7f120308;

  public static final int sartorius_push_brand = 0x7f120309;

  public static final int sba_app_name = 0x7f12030a;

  public static final int sba_push_brand = 0x7f12030b;

  public static final int search_menu_title = 0x7f12030c;

  public static final int send_logs_subject = 0x7f12030d;

  public static final int social_extra_likes = 0x7f12030e;

  public static final int status_bar_notification_info_overflow = 0x7f12030f;

  /**
   * The value steps from 0x30f to 0x311, passing over one index.
   */
  public static final int support_request_subject = 0x7f120311;

  public static final int te_app_name = 0x7f120312;

  public static final int te_push_brand = 0x7f120313;

  public static final int thyssenkrupp_app_name = 0x7f120314;

  public static final int thyssenkrupp_push_brand = 0x7f120315;

  /**
   * Like privacy_link at 0x300, this is the ID 0x316 of a text, not a link. Code has to resolve it
   * before handing it to anything that expects a string.
   */
  public static final int tos_link = 0x7f120316;

  /**
   * The value steps from 0x316 to 0x319, a difference of 3. The last three pairs then run without
   * gaps from 0x319 to 0x31e.
   */
  public static final int wabash_app_name = 0x7f120319;

  public static final int wabash_push_brand = 0x7f12031a;

  public static final int weyerhaeuser_app_name = 0x7f12031b;

  public static final int weyerhaeuser_push_brand = 0x7f12031c;

  public static final int ziehlabegg_app_name = 0x7f12031d;

  /**
   * 0x7f12031e is the highest value in the class: 2131886080 plus 0x31e, or 798, which is
   * 2131886878. It is still below 0x80000000, so it stays positive as an int.
   */
  public static final int ziehlabegg_push_brand = 0x7f12031e;

  /**
   * Empty and private, it stops any code outside the class from writing new R$string(). Every
   * field is static, so no instance is ever needed to read them.
   */
  private R$string() {}
}
