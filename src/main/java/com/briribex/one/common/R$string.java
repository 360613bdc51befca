/*
 * Holds 693 named int constants, from 0x7F120000 up to 0x7F12031E, that callers use as identifiers
 * instead of writing the numbers out; the class has no methods and no state that changes. Every
 * value shares the upper 16 bits 0x7F12, and the low 16 bits rise strictly in declaration order,
 * so no two names share a value and an ID maps back to at most one name here. The values run
 * without a break through 0x7F12023D and then skip some numbers, so an ID cannot be worked out
 * from a neighbour's by counting. Each field is a static final int set from a literal, which makes
 * it a compile-time constant that javac copies into every class reading it, so a changed value
 * reaches callers only when they are recompiled.
 */
package com.briribex.one.common;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated, and its members are read as R$string.Name. Under the Java language rules, reading
 * a constant variable does not cause the class to be initialised, so using these fields never runs
 * code in this class at run time.
 */
public final class R$string {
    /**
     * Android resource IDs keep the entry index in the low 16 bits. This first field has entry
     * 0x0000. Each field after it adds exactly one, up to 0x7F12023D, so within that run a field's
     * index equals its position counted from here: AcceptVerb is 0 and Accepting is 1.
     */
    public static final int AcceptVerb = 0x7F120000;
    public static final int Accepting = 0x7F120001;
    /**
     * The Accessibility_ names take 108 consecutive values, 0x7F120002 through 0x7F12006D. For
     * example, Accessibility_SearchPage_Result_Has_Items further down is 0x7F120060, which is
     * entry 96, because it is the 97th field in the file.
     */
    public static final int Accessibility_Activity_Daily_Description = 0x7F120002;
    public static final int Accessibility_Activity_Discover_More = 0x7F120003;
    public static final int Accessibility_Activity_GetStarted_Close_Description = 0x7F120004;
    public static final int Accessibility_Activity_GetStarted_PrivcyToggle_Private_Description = 0x7F120005;
    public static final int Accessibility_Activity_GetStarted_PrivcyToggle_Public_Description = 0x7F120006;
    public static final int Accessibility_Activity_Goal_Description = 0x7F120007;
    public static final int Accessibility_Activity_Leaderboard_Rank = 0x7F120008;
    public static final int Accessibility_Activity_Privacy_Options_Description = 0x7F120009;
    public static final int Accessibility_Activity_Reward_Description = 0x7F12000A;
    public static final int Accessibility_Activity_Tiny_Card_Description_Points = 0x7F12000B;
    public static final int Accessibility_Activity_Tiny_Card_Description_Progress = 0x7F12000C;
    public static final int Accessibility_Activity_Total_Description = 0x7F12000D;
    public static final int Accessibility_AudioField_Pause = 0x7F12000E;
    public static final int Accessibility_AudioField_Play = 0x7F12000F;
    public static final int Accessibility_AudioField_SeekBar_Description = 0x7F120010;
    /**
     * Worked index: 0x7F120011 has low bits 0x11, which is 17, and this is the 18th field
     * declared, matching the one-per-field rule that holds through 0x7F12023D.
     */
    public static final int Accessibility_Back_Button = 0x7F120011;
    public static final int Accessibility_Card_Header_More_Options_Add_Bookmarks = 0x7F120012;
    public static final int Accessibility_Card_Header_More_Options_Description = 0x7F120013;
    public static final int Accessibility_Card_Header_More_Options_Remove_Bookmarks = 0x7F120014;
    public static final int Accessibility_Change_Profile_Banner = 0x7F120015;
    public static final int Accessibility_Change_Profile_Picture = 0x7F120016;
    public static final int Accessibility_Channels_Header_Description = 0x7F120017;
    public static final int Accessibility_Cheers_Button = 0x7F120018;
    public static final int Accessibility_Clear_Search_Text_Button = 0x7F120019;
    public static final int Accessibility_CloseScreen = 0x7F12001A;
    public static final int Accessibility_Email_Button = 0x7F12001B;
    public static final int Accessibility_Featured_Activity = 0x7F12001C;
    public static final int Accessibility_Featured_Activity_Item = 0x7F12001D;
    public static final int Accessibility_Footer_ChatTab_Description = 0x7F12001E;
    public static final int Accessibility_Footer_DiscoverTab_Description = 0x7F12001F;
    public static final int Accessibility_Footer_HomeTab_Description = 0x7F120020;
    public static final int Accessibility_Footer_NotificationsTab_Description = 0x7F120021;
    public static final int Accessibility_Footer_ServicesTab_Description = 0x7F120022;
    public static final int Accessibility_Footer_TasksTab_Description = 0x7F120023;
    public static final int Accessibility_Header_Category_Card = 0x7F120024;
    public static final int Accessibility_Header_Post_Date = 0x7F120025;
    public static final int Accessibility_Header_Post_User = 0x7F120026;
    public static final int Accessibility_Header_ProfileButton_Description = 0x7F120027;
    public static final int Accessibility_New_Chat_Button = 0x7F120028;
    public static final int Accessibility_NotificationAt = 0x7F120029;
    public static final int Accessibility_NotificationOn = 0x7F12002A;
    /**
     * The Accessibility_Page_ subgroup covers 48 values, 0x7F12002B through 0x7F12005A. 0x5A minus
     * 0x2B is 0x2F, or 47, so the range holds 48 entries, one per declared field.
     */
    public static final int Accessibility_Page_AccountCredentials = 0x7F12002B;
    public static final int Accessibility_Page_Accounts = 0x7F12002C;
    public static final int Accessibility_Page_ActivityCompletion = 0x7F12002D;
    public static final int Accessibility_Page_Authentication = 0x7F12002E;
    public static final int Accessibility_Page_AuthenticationSplash = 0x7F12002F;
    public static final int Accessibility_Page_BiometricsSetup = 0x7F120030;
    public static final int Accessibility_Page_ChangePassword = 0x7F120031;
    public static final int Accessibility_Page_ChatConversation = 0x7F120032;
    public static final int Accessibility_Page_ChatConversationSettings = 0x7F120033;
    public static final int Accessibility_Page_ChatManageConversationMembers = 0x7F120034;
    public static final int Accessibility_Page_ChatNameGroup = 0x7F120035;
    public static final int Accessibility_Page_ChatStart = 0x7F120036;
    public static final int Accessibility_Page_Cheers = 0x7F120037;
    public static final int Accessibility_Page_CheersTemplate = 0x7F120038;
    public static final int Accessibility_Page_DeviceSync = 0x7F120039;
    public static final int Accessibility_Page_EditProfile = 0x7F12003A;
    public static final int Accessibility_Page_EmployerLookup = 0x7F12003B;
    public static final int Accessibility_Page_ExtensionApp = 0x7F12003C;
    public static final int Accessibility_Page_ExtensionCardDetail = 0x7F12003D;
    public static final int Accessibility_Page_GenericDescription = 0x7F12003E;
    public static final int Accessibility_Page_GetStarted = 0x7F12003F;
    public static final int Accessibility_Page_Image = 0x7F120040;
    public static final int Accessibility_Page_LanguageSettings = 0x7F120041;
    public static final int Accessibility_Page_Licenses = 0x7F120042;
    public static final int Accessibility_Page_Likes = 0x7F120043;
    public static final int Accessibility_Page_MyBookmarks = 0x7F120044;
    public static final int Accessibility_Page_MyCheers = 0x7F120045;
    public static final int Accessibility_Page_MyPoints = 0x7F120046;
    public static final int Accessibility_Page_MyPosts = 0x7F120047;
    public static final int Accessibility_Page_MyProfile = 0x7F120048;
    public static final int Accessibility_Page_Notification = 0x7F120049;
    public static final int Accessibility_Page_NotificationSettings = 0x7F12004A;
    public static final int Accessibility_Page_PinConfirm = 0x7F12004B;
    public static final int Accessibility_Page_PinSetup = 0x7F12004C;
    public static final int Accessibility_Page_PrivacyStatement = 0x7F12004D;
    public static final int Accessibility_Page_Profile = 0x7F12004E;
    public static final int Accessibility_Page_Search = 0x7F12004F;
    public static final int Accessibility_Page_SecuritySettings = 0x7F120050;
    public static final int Accessibility_Page_Settings = 0x7F120051;
    public static final int Accessibility_Page_Survey = 0x7F120052;
    public static final int Accessibility_Page_TargetedConsent = 0x7F120053;
    public static final int Accessibility_Page_TermsOfService = 0x7F120054;
    public static final int Accessibility_Page_Tracker = 0x7F120055;
    public static final int Accessibility_Page_Unlock = 0x7F120056;
    public static final int Accessibility_Page_Video = 0x7F120057;
    public static final int Accessibility_Page_ZendeskArticle = 0x7F120058;
    public static final int Accessibility_Page_ZendeskHelp = 0x7F120059;
    public static final int Accessibility_Page_ZendeskTicket = 0x7F12005A;
    public static final int Accessibility_Phone_Button = 0x7F12005B;
    /**
     * Accessibility_Page_ZendeskTicket sits just above at 0x7F12005A and precedes
     * Accessibility_Phone_Button at 0x7F12005B. In these names the character 'a' in "Page" (0x61)
     * orders before 'h' in "Phone" (0x68), so this local order follows character codes.
     */
    public static final int Accessibility_Pin_Container_Description = 0x7F12005C;
    public static final int Accessibility_Privacy_Menu_Popup_Description = 0x7F12005D;
    public static final int Accessibility_Profile_User_Name = 0x7F12005E;
    public static final int Accessibility_Profile_User_Points = 0x7F12005F;
    public static final int Accessibility_SearchPage_Result_Has_Items = 0x7F120060;
    public static final int Accessibility_SearchPage_Result_Has_No_Items = 0x7F120061;
    /**
     * The twelve Accessibility_Social_Control_ fields run from 0x7F120062 to 0x7F12006D. The
     * Like/Unlike announce pair is 0x62 and 0x63, and the Liked/Unliked button pair below is 0x68
     * and 0x69. Each state therefore has its own distinct ID.
     */
    public static final int Accessibility_Social_Control_Announce_Like = 0x7F120062;
    public static final int Accessibility_Social_Control_Announce_Unlike = 0x7F120063;
    public static final int Accessibility_Social_Control_Comment_Button_Description = 0x7F120064;
    public static final int Accessibility_Social_Control_Comment_Delete_Button_Description = 0x7F120065;
    public static final int Accessibility_Social_Control_Comment_Deleted_Announce = 0x7F120066;
    public static final int Accessibility_Social_Control_Comment_Like_Button_Description = 0x7F120067;
    public static final int Accessibility_Social_Control_Like_Button_Description_Liked = 0x7F120068;
    public static final int Accessibility_Social_Control_Like_Button_Description_Unliked = 0x7F120069;
    public static final int Accessibility_Social_Control_More_Liked_Description = 0x7F12006A;
    public static final int Accessibility_Social_Control_Profile_Liked_Description = 0x7F12006B;
    public static final int Accessibility_Social_Control_Send_Comment_Button = 0x7F12006C;
    public static final int Accessibility_Social_Control_Sent_Comment_Announce = 0x7F12006D;
    /**
     * Entry 110, 0x6E, is the first value after the 108 Accessibility_ entries. It shows the
     * two-value offset, AcceptVerb and Accepting, carried from the top of the file: 2 plus 108
     * gives 110.
     */
    public static final int Accounts = 0x7F12006E;
    /**
     * The 16 Activity_ fields use 0x7F12006F through 0x7F12007E. The three numbered
     * CompleteMessage fields take 0x70, 0x71 and 0x72, so their digit suffixes and their IDs rise
     * together.
     */
    public static final int Activity_AboutActivity = 0x7F12006F;
    public static final int Activity_CompleteMessage1 = 0x7F120070;
    public static final int Activity_CompleteMessage2 = 0x7F120071;
    public static final int Activity_CompleteMessage3 = 0x7F120072;
    public static final int Activity_DiscoverNewActivities = 0x7F120073;
    public static final int Activity_Everyone = 0x7F120074;
    public static final int Activity_EveryoneCanSeeMy = 0x7F120075;
    public static final int Activity_EveryoneCanSeeTeam = 0x7F120076;
    public static final int Activity_GetStartedAction = 0x7F120077;
    public static final int Activity_NoActivitiesAvailable = 0x7F120078;
    public static final int Activity_NoOne = 0x7F120079;
    public static final int Activity_NoOneCanSee = 0x7F12007A;
    public static final int Activity_RenderingActivity_Error = 0x7F12007B;
    public static final int Activity_TrackVerb = 0x7F12007C;
    public static final int Activity_Tracked = 0x7F12007D;
    public static final int Activity_Tracker_DailyTotal = 0x7F12007E;
    public static final int AddBookmarksAction = 0x7F12007F;
    public static final int AddParticipants = 0x7F120080;
    public static final int AdjustSearch = 0x7F120081;
    public static final int AllowVerb = 0x7F120082;
    /**
     * The three Android_ fields occupy 0x7F120083 through 0x7F120085, which are entries 131 to
     * 133. This follows on from AllowVerb at 0x82.
     */
    public static final int Android_ChromeError_DownloadGoogleChrome = 0x7F120083;
    public static final int Android_ChromeError_GoogleChromeAppIsRequired = 0x7F120084;
    public static final int Android_ChromeError_GoogleChromeErrorDescription = 0x7F120085;
    /**
     * The seven AppIcon_ fields take 0x7F120086 through 0x7F12008C. 0x8C minus 0x86 is 6, so the
     * group spans 7 values.
     */
    public static final int AppIcon_ChangeYourAppIconQuestion = 0x7F120086;
    public static final int AppIcon_ChangeYourAppIconToEmployerIconQuestion = 0x7F120087;
    public static final int AppIcon_Title = 0x7F120088;
    public static final int AppIcon_UpdateYourIconQuestion = 0x7F120089;
    public static final int AppIcon_UseMyEmployer = 0x7F12008A;
    public static final int AppIcon_WhatToDo = 0x7F12008B;
    public static final int AppIcon_YouCanModifyYourChoiceInSettingsScreen = 0x7F12008C;
    public static final int AppRestartLanguageChangeMessage = 0x7F12008D;
    public static final int ApplicationLog = 0x7F12008E;
    public static final int Audio_FileNameFormat = 0x7F12008F;
    public static final int Audio_NowPlaying = 0x7F120090;
    /**
     * The order here follows character codes: '_' (0x5F) comes before 'e' (0x65). That puts
     * Auth_VerificationRequired at 0x7F120091 ahead of Authenticating at 0x7F120092, even though
     * "Auth" is the shorter stem.
     */
    public static final int Auth_VerificationRequired = 0x7F120091;
    public static final int Authenticating = 0x7F120092;
    public static final int Authentication = 0x7F120093;
    public static final int AuthenticationExpired = 0x7F120094;
    public static final int AuthenticationFailedFormat = 0x7F120095;
    public static final int AuthenticationUserDeleted_Error = 0x7F120096;
    public static final int BadConnection = 0x7F120097;
    public static final int Badges = 0x7F120098;
    public static final int Bookmarks = 0x7F120099;
    public static final int ByCheckingBoxAcknowledgeAgreeToBriribex = 0x7F12009A;
    public static final int ByCheckingBoxAcknowledgeAgreeToBriribexFormat = 0x7F12009B;
    public static final int CameraNoun = 0x7F12009C;
    public static final int Cancel = 0x7F12009D;
    public static final int CardNotLoaded_Error = 0x7F12009E;
    public static final int CardParsingData_Error = 0x7F12009F;
    public static final int CertificateError_Message = 0x7F1200A0;
    public static final int CertificateError_Title = 0x7F1200A1;
    public static final int ChangePassword = 0x7F1200A2;
    public static final int Channel_FollowVerb = 0x7F1200A3;
    public static final int Channel_MoreChannels = 0x7F1200A4;
    public static final int Channel_MyChannels = 0x7F1200A5;
    /**
     * The bare Chat field is 0x7F1200A6, entry 166. The 28 Chat_ fields after it use 0xA7 through
     * 0xC2, that is 167 to 194 inclusive.
     */
    public static final int Chat = 0x7F1200A6;
    public static final int Chat_AddMembersError = 0x7F1200A7;
    public static final int Chat_ConversationNotFound_Error = 0x7F1200A8;
    public static final int Chat_ConversationUnknown_Error = 0x7F1200A9;
    public static final int Chat_CreateConversation_Error = 0x7F1200AA;
    public static final int Chat_EmptyMessageWarning = 0x7F1200AB;
    public static final int Chat_EmptySearchWarning = 0x7F1200AC;
    public static final int Chat_GroupName = 0x7F1200AD;
    public static final int Chat_IsNotEnabled = 0x7F1200AE;
    public static final int Chat_LeaveConversationAction = 0x7F1200AF;
    public static final int Chat_LeaveConversationQuestion = 0x7F1200B0;
    public static final int Chat_LeaveConversation_Error = 0x7F1200B1;
    public static final int Chat_LoadingChannels = 0x7F1200B2;
    public static final int Chat_LoadingConversation = 0x7F1200B3;
    public static final int Chat_MessageFailed_Error = 0x7F1200B4;
    public static final int Chat_MuteConversationAction = 0x7F1200B5;
    public static final int Chat_New = 0x7F1200B6;
    public static final int Chat_NewGroup = 0x7F1200B7;
    public static final int Chat_NoMembers = 0x7F1200B8;
    public static final int Chat_ParticipantsCountFormat = 0x7F1200B9;
    public static final int Chat_RemoveImage = 0x7F1200BA;
    public static final int Chat_ReportAbuseAction = 0x7F1200BB;
    public static final int Chat_ReportAbuseConfirmation = 0x7F1200BC;
    public static final int Chat_ReportAbuse_Error = 0x7F1200BD;
    public static final int Chat_SelectMembers = 0x7F1200BE;
    public static final int Chat_StartConversation = 0x7F1200BF;
    public static final int Chat_StartYourFirstConversation = 0x7F1200C0;
    public static final int Chat_StartedByFormat = 0x7F1200C1;
    public static final int Chat_UnmuteConversation = 0x7F1200C2;
    /**
     * The eleven Cheers_ fields occupy 0x7F1200C3 through 0x7F1200CD. 0xCD minus 0xC3 is 10, which
     * gives 11 values.
     */
    public static final int Cheers_AddCheersFormat = 0x7F1200C3;
    public static final int Cheers_AddMessage = 0x7F1200C4;
    public static final int Cheers_ChannelInfo = 0x7F1200C5;
    public static final int Cheers_MessagePlaceholder = 0x7F1200C6;
    public static final int Cheers_NewCheersFormat = 0x7F1200C7;
    public static final int Cheers_PickBadge = 0x7F1200C8;
    public static final int Cheers_RecipientsPlaceholder = 0x7F1200C9;
    public static final int Cheers_SelectCheersFormat = 0x7F1200CA;
    public static final int Cheers_SelectedCheersFormat = 0x7F1200CB;
    public static final int Cheers_SelectionPlaceholder = 0x7F1200CC;
    public static final int Cheers_ToPreposition = 0x7F1200CD;
    public static final int ChooseApplication = 0x7F1200CE;
    public static final int ChooseFromGallery = 0x7F1200CF;
    public static final int ChooseSize = 0x7F1200D0;
    /**
     * Seven Clear-prefixed fields span 0x7F1200D1 through 0x7F1200D7. Here '_' (0x5F) orders after
     * uppercase 'S' (0x53), so ClearCredentialsSuccess at 0xD2 comes before ClearCredentials_Error
     * at 0xD3. That is the reverse of the Auth_ case, because '_' sits between the uppercase and
     * lowercase letters.
     */
    public static final int ClearCredentialsQuestion = 0x7F1200D1;
    public static final int ClearCredentialsSuccess = 0x7F1200D2;
    public static final int ClearCredentials_Error = 0x7F1200D3;
    public static final int ClearOfflineData = 0x7F1200D4;
    public static final int ClearVerb = 0x7F1200D5;
    public static final int ClearingCredentials = 0x7F1200D6;
    public static final int ClearingData = 0x7F1200D7;
    public static final int Confirm = 0x7F1200D8;
    public static final int ConnectedStatus = 0x7F1200D9;
    public static final int Consent = 0x7F1200DA;
    public static final int ContactSupportAction = 0x7F1200DB;
    public static final int ContinueVerb = 0x7F1200DC;
    public static final int Conversation_message_sending_successfully = 0x7F1200DD;
    public static final int CouldNotCreateLog = 0x7F1200DE;
    public static final int CouldNotFindURLVideo = 0x7F1200DF;
    public static final int CouldNotLoadCardDefinition_Tittle = 0x7F1200E0;
    /**
     * The three Creds_ fields take 0x7F1200E2 through 0x7F1200E4, which are entries 226 to 228.
     */
    public static final int CredentialsMessage_Error = 0x7F1200E1;
    public static final int Creds_LogonNoSaved = 0x7F1200E2;
    public static final int Creds_LogonSavedAndValid = 0x7F1200E3;
    public static final int Creds_LogonSavedButInvalid = 0x7F1200E4;
    public static final int Delete = 0x7F1200E5;
    public static final int Description = 0x7F1200E6;
    public static final int Discover = 0x7F1200E7;
    public static final int Dismiss = 0x7F1200E8;
    public static final int Dismiss_Card = 0x7F1200E9;
    public static final int DoYouWantToRetry = 0x7F1200EA;
    public static final int Done = 0x7F1200EB;
    public static final int DontAllow = 0x7F1200EC;
    public static final int DownloadEllipsis = 0x7F1200ED;
    public static final int DownloadFailed_Error = 0x7F1200EE;
    public static final int EditProfile = 0x7F1200EF;
    public static final int EditProfileBanner = 0x7F1200F0;
    public static final int EditProfilePicture = 0x7F1200F1;
    public static final int EmailAddress = 0x7F1200F2;
    public static final int EmailPlaceholder = 0x7F1200F3;
    public static final int Enable = 0x7F1200F4;
    public static final int EnterValidEmail = 0x7F1200F5;
    public static final int EnterValidName = 0x7F1200F6;
    public static final int EnterValue = 0x7F1200F7;
    /**
     * The bare Error field is 0x7F1200F8, entry 248. It is followed by 20 Error_ fields from 0xF9
     * to 0x10C, that is 249 to 268.
     */
    public static final int Error = 0x7F1200F8;
    public static final int Error_ConnectingToHub = 0x7F1200F9;
    public static final int Error_CouldNotLoadStream_Message = 0x7F1200FA;
    public static final int Error_CouldNotLoadSystemData = 0x7F1200FB;
    public static final int Error_CouldNotLoadSystems_Message = 0x7F1200FC;
    public static final int Error_DeletingComment_Message = 0x7F1200FD;
    public static final int Error_EmailAddressIsRequiredToUseService = 0x7F1200FE;
    /**
     * The low 16 bits pass from 0x00FF here, entry 255, to 0x0100 on the next field, entry 256.
     * The entry field can hold up to 0xFFFF, so the carry stays inside the low 16 bits and the
     * 0x7F12 prefix is unchanged.
     */
    public static final int Error_FeatureNotSupportedByAppVersion_Message = 0x7F1200FF;
    public static final int Error_FeatureNotSupportedByAppVersion_Title = 0x7F120100;
    public static final int Error_FetchingComments_Message = 0x7F120101;
    public static final int Error_HttpStatusFormat = 0x7F120102;
    public static final int Error_LoadingComments_Message = 0x7F120103;
    public static final int Error_LoadingServiceDefinition = 0x7F120104;
    public static final int Error_NoInternet = 0x7F120105;
    public static final int Error_NoInternetOops_Message = 0x7F120106;
    public static final int Error_Oops = 0x7F120107;
    public static final int Error_OopsAnErrorOccured = 0x7F120108;
    public static final int Error_PleaseTryAgainLater = 0x7F120109;
    public static final int Error_ServerFormat = 0x7F12010A;
    public static final int Error_StartupTimeout_Message = 0x7F12010B;
    public static final int Error_TranslatingComments = 0x7F12010C;
    public static final int Exit = 0x7F12010D;
    /**
     * The seven Feedback fields run 0x7F12010E through 0x7F120114, entries 270 to 276.
     */
    public static final int FeedbackAcknowledgement = 0x7F12010E;
    public static final int FeedbackInitialNegativeAnswer = 0x7F12010F;
    public static final int FeedbackInitialPositiveAnswer = 0x7F120110;
    public static final int FeedbackInitialQuestion = 0x7F120111;
    public static final int FeedbackNegativeDeclineFeedback = 0x7F120112;
    public static final int FeedbackNegativeGiveFeedback = 0x7F120113;
    public static final int FeedbackNegativeQuestion = 0x7F120114;
    public static final int FindEmployerPlaceholder = 0x7F120115;
    /**
     * Fingerprint itself is 0x7F120116, entry 278. FingerprintUnlockSubtitle at 0x117 and the
     * seven Fingerprint_ fields at 0x118 to 0x11E follow it, giving eight related IDs after the
     * bare one.
     */
    public static final int Fingerprint = 0x7F120116;
    public static final int FingerprintUnlockSubtitle = 0x7F120117;
    public static final int Fingerprint_AuthenticationDisable = 0x7F120118;
    public static final int Fingerprint_Enable = 0x7F120119;
    public static final int Fingerprint_Error = 0x7F12011A;
    public static final int Fingerprint_QuestionUseFingerPrint = 0x7F12011B;
    public static final int Fingerprint_UnlockExplanation = 0x7F12011C;
    public static final int Fingerprint_UseFingerPrint = 0x7F12011D;
    public static final int Fingerprint_UseFingerPrintExplanation = 0x7F12011E;
    public static final int Following = 0x7F12011F;
    public static final int GenericError_SomethingWentWrongTryAgain = 0x7F120120;
    public static final int Generic_Video_Error = 0x7F120121;
    public static final int GoBack = 0x7F120122;
    public static final int GotIt = 0x7F120123;
    public static final int HelpCenter = 0x7F120124;
    public static final int HelpNoun = 0x7F120125;
    public static final int HiddenSecurity = 0x7F120126;
    public static final int HowCanIHelp = 0x7F120127;
    public static final int HowCanWeHelp = 0x7F120128;
    public static final int IHaveReadAndAgreeToFormat = 0x7F120129;
    public static final int IconChange_UpdateBody = 0x7F12012A;
    public static final int Image_Error = 0x7F12012B;
    public static final int Info = 0x7F12012C;
    public static final int Language = 0x7F12012D;
    public static final int LanguageChange = 0x7F12012E;
    public static final int Large = 0x7F12012F;
    public static final int Later = 0x7F120130;
    public static final int Leaderboard = 0x7F120131;
    public static final int LeaveSearch = 0x7F120132;
    public static final int Licenses = 0x7F120133;
    public static final int BriribexPrivacyStatement = 0x7F120134;
    public static final int LinkHasExpired = 0x7F120135;
    public static final int LoadingEllipsis = 0x7F120136;
    public static final int LocationPermissionMessage = 0x7F120137;
    public static final int LockedMessage = 0x7F120138;
    public static final int LoggingIn = 0x7F120139;
    /**
     * The six Login_ fields take 0x7F12013A through 0x7F12013F. The three Logout fields that
     * follow continue the run at 0x140 to 0x142.
     */
    public static final int Login_AllInfoNeeded = 0x7F12013A;
    public static final int Login_GetSystems_Error = 0x7F12013B;
    public static final int Login_InvalidCredentials = 0x7F12013C;
    public static final int Login_LoginFailed = 0x7F12013D;
    public static final int Login_RetryMessage_Error = 0x7F12013E;
    public static final int Login_SavingCredentials = 0x7F12013F;
    public static final int Logout = 0x7F120140;
    public static final int LogoutConfirmation = 0x7F120141;
    public static final int LogoutConfirmationMessage = 0x7F120142;
    public static final int ManageAppSettings = 0x7F120143;
    public static final int Medium = 0x7F120144;
    public static final int Microapp_Message_Error = 0x7F120145;
    public static final int Microapp_Title_Error = 0x7F120146;
    public static final int MyActivities = 0x7F120147;
    public static final int MyFeed = 0x7F120148;
    public static final int MyPoints = 0x7F120149;
    public static final int MyUpdates = 0x7F12014A;
    public static final int Next = 0x7F12014B;
    public static final int No = 0x7F12014C;
    /**
     * The No-prefixed fields from NoCardsAvailable to NoURLApp_Error fill 0x7F12014D through
     * 0x7F12015B, which is 15 values. Uppercase 'U' (0x55) orders before lowercase 't' (0x74), so
     * NoURLApp_Error at 0x15B precedes NotConnectedStatus at 0x15C.
     */
    public static final int NoCardsAvailable = 0x7F12014D;
    public static final int NoCards_Error = 0x7F12014E;
    public static final int NoCredentialsSaved = 0x7F12014F;
    public static final int NoEmailApp_Error = 0x7F120150;
    public static final int NoInternetAvailable = 0x7F120151;
    public static final int NoNotifications = 0x7F120152;
    public static final int NoOfflineCards_Error = 0x7F120153;
    public static final int NoOfflineSupport = 0x7F120154;
    public static final int NoOpenTasks = 0x7F120155;
    public static final int NoPhoneCallApp_Error = 0x7F120156;
    public static final int NoResults = 0x7F120157;
    public static final int NoSearchResultsForTheSearchTerm = 0x7F120158;
    public static final int NoShareApp_Error = 0x7F120159;
    public static final int NoToken_Error = 0x7F12015A;
    public static final int NoURLApp_Error = 0x7F12015B;
    public static final int NotConnectedStatus = 0x7F12015C;
    public static final int Notification = 0x7F12015D;
    public static final int NotificationForDisplayingAudioPlayback = 0x7F12015E;
    public static final int Notifications = 0x7F12015F;
    public static final int Notifications_LoadingTimeOut = 0x7F120160;
    public static final int NowDate = 0x7F120161;
    /**
     * Worked index: 0x162 is 354, and this field is the 355th declared.
     */
    public static final int Ok = 0x7F120162;
    public static final int OpenWithEllipsis = 0x7F120163;
    public static final int OperationTimeOut_Message = 0x7F120164;
    public static final int OperationTimeOut_Tittle = 0x7F120165;
    public static final int OptionalAttachmentsWithLimitTitleFormat = 0x7F120166;
    public static final int Original = 0x7F120167;
    public static final int Other = 0x7F120168;
    public static final int Overview = 0x7F120169;
    public static final int Page_LoadError = 0x7F12016A;
    public static final int Password = 0x7F12016B;
    /**
     * PinSetup is 0x7F12016C. The five Pin_ fields after it use 0x16D through 0x171.
     */
    public static final int PinSetup = 0x7F12016C;
    public static final int Pin_Confirm = 0x7F12016D;
    public static final int Pin_ConfirmationFailed = 0x7F12016E;
    public static final int Pin_EnterYourPin = 0x7F12016F;
    public static final int Pin_Forgot = 0x7F120170;
    public static final int Pin_RegisterExplanation = 0x7F120171;
    public static final int PleaseEnterYourAccountInformationToReceiveTasksAndNotifications = 0x7F120172;
    public static final int PleaseTryAnotherSearch = 0x7F120173;
    public static final int Point = 0x7F120174;
    public static final int PointsNoun = 0x7F120175;
    public static final int PostsNoun = 0x7F120176;
    public static final int PrivacyStatement = 0x7F120177;
    public static final int ProcessEllipsis = 0x7F120178;
    public static final int Profile_UnsavedChanges_Message = 0x7F120179;
    public static final int Profile_UnsavedChanges_Title = 0x7F12017A;
    /**
     * ProgramCode is 0x7F12017B. Nine ProgramCode_ fields follow at 0x17C through 0x184, which are
     * entries 380 to 388.
     */
    public static final int ProgramCode = 0x7F12017B;
    public static final int ProgramCode_ClearAction = 0x7F12017C;
    public static final int ProgramCode_CodeForgot = 0x7F12017D;
    public static final int ProgramCode_EnterProgramCodeAction = 0x7F12017E;
    public static final int ProgramCode_EnterProgramCodeDescription = 0x7F12017F;
    public static final int ProgramCode_FindEmployer = 0x7F120180;
    public static final int ProgramCode_InvalidMessage = 0x7F120181;
    public static final int ProgramCode_BriribexOneSupportRequest = 0x7F120182;
    public static final int ProgramCode_BriribexOneSupportRequest_Body = 0x7F120183;
    public static final int ProgramCode_NeedHelp = 0x7F120184;
    /**
     * PushNotifications is 0x7F120185. The eleven fields after it whose names begin with
     * PushNotifications take 0x186 through 0x190.
     */
    public static final int PushNotifications = 0x7F120185;
    public static final int PushNotificationsSet_Error = 0x7F120186;
    public static final int PushNotifications_CommentsOnPostTitle = 0x7F120187;
    public static final int PushNotifications_Error = 0x7F120188;
    public static final int PushNotifications_LoadingCardData = 0x7F120189;
    public static final int PushNotifications_MentionedInPost = 0x7F12018A;
    public static final int PushNotifications_NewChats = 0x7F12018B;
    public static final int PushNotifications_SubscribeSuccessful = 0x7F12018C;
    public static final int PushNotifications_SystemDisable = 0x7F12018D;
    public static final int PushNotifications_UnsubscribeSuccessful = 0x7F12018E;
    public static final int PushNotifications_Update_Error = 0x7F12018F;
    public static final int PushNotifications_UseQuestion = 0x7F120190;
    public static final int Ranking = 0x7F120191;
    public static final int Refresh = 0x7F120192;
    public static final int RemoveFromBookmarksAction = 0x7F120193;
    public static final int Reply = 0x7F120194;
    public static final int RequestTimedOut = 0x7F120195;
    public static final int Results = 0x7F120196;
    public static final int Retry = 0x7F120197;
    /**
     * 'E' (0x45) orders before '_' (0x5F), so the three SSL-prefixed fields below run
     * SSLError_Message at 0x199, then SSL_Message at 0x19A, then SSL_Title at 0x19B.
     */
    public static final int RootedDeviceWarning_Body = 0x7F120198;
    public static final int SSLError_Message = 0x7F120199;
    public static final int SSL_Message = 0x7F12019A;
    public static final int SSL_Title = 0x7F12019B;
    public static final int SaveVerb = 0x7F12019C;
    /**
     * Six Search-related fields take 0x7F12019D through 0x7F1201A2. Lowercase 'i' in
     * SearchingEllipsis orders after '_' in Search_Timeout_Error, so it is last, at 0x1A2.
     */
    public static final int Search = 0x7F12019D;
    public static final int SearchEllipsis = 0x7F12019E;
    public static final int SearchResults = 0x7F12019F;
    public static final int Search_NoResults = 0x7F1201A0;
    public static final int Search_Timeout_Error = 0x7F1201A1;
    public static final int SearchingEllipsis = 0x7F1201A2;
    public static final int Security = 0x7F1201A3;
    public static final int SelectedCommentIndex = 0x7F1201A4;
    public static final int SendLogsAction = 0x7F1201A5;
    public static final int SendLogsLogin = 0x7F1201A6;
    public static final int SendVerb = 0x7F1201A7;
    public static final int Services = 0x7F1201A8;
    public static final int SetAction = 0x7F1201A9;
    public static final int SetDateTime = 0x7F1201AA;
    public static final int Settings = 0x7F1201AB;
    public static final int ShareVerb = 0x7F1201AC;
    public static final int ShareVia = 0x7F1201AD;
    public static final int ShowLessAction = 0x7F1201AE;
    public static final int ShowMoreAction = 0x7F1201AF;
    public static final int SignOutQuestion = 0x7F1201B0;
    public static final int SignOutTitle = 0x7F1201B1;
    public static final int Skip = 0x7F1201B2;
    public static final int Small = 0x7F1201B3;
    /**
     * The nineteen Social_ fields occupy 0x7F1201B4 through 0x7F1201C6. 0x1C6 minus 0x1B4 is 18,
     * which gives 19 values.
     */
    public static final int Social_CommentFailed_Message = 0x7F1201B4;
    public static final int Social_CommentFailed_Title = 0x7F1201B5;
    public static final int Social_CommentLikeFailedMessage = 0x7F1201B6;
    public static final int Social_CommentReply_Error = 0x7F1201B7;
    public static final int Social_CommentSingular = 0x7F1201B8;
    public static final int Social_CommentsPlural = 0x7F1201B9;
    public static final int Social_DeleteCommentConfirmationQuestion = 0x7F1201BA;
    public static final int Social_LikesNoun = 0x7F1201BB;
    public static final int Social_LoadingLikesFailed = 0x7F1201BC;
    public static final int Social_PostCommentFailedMessage = 0x7F1201BD;
    public static final int Social_PostLikeFailedMessage = 0x7F1201BE;
    public static final int Social_PostTimeOut_Message = 0x7F1201BF;
    public static final int Social_ReplayFailed_Message = 0x7F1201C0;
    public static final int Social_ReplyingTo = 0x7F1201C1;
    public static final int Social_ReplyingToFormat = 0x7F1201C2;
    public static final int Social_ShowOriginalCommentsAction = 0x7F1201C3;
    public static final int Social_TranslateCommentsToLanguageActionFormat = 0x7F1201C4;
    public static final int Social_WriteCommentPlaceholder = 0x7F1201C5;
    public static final int Social_WriteReplyPlaceholder = 0x7F1201C6;
    public static final int SomeoneWillGetBackToYouSoon = 0x7F1201C7;
    public static final int SorryNoSearchResults = 0x7F1201C8;
    public static final int StartupData_Error = 0x7F1201C9;
    public static final int StillNeedHelp = 0x7F1201CA;
    public static final int Submit = 0x7F1201CB;
    public static final int SuccessfullyDismissed = 0x7F1201CC;
    /**
     * The eight Survey_ fields use 0x7F1201CD through 0x7F1201D4, entries 461 to 468.
     */
    public static final int Survey_CheckMyAnswer = 0x7F1201CD;
    public static final int Survey_CompleteQuiz = 0x7F1201CE;
    public static final int Survey_CompleteVerb = 0x7F1201CF;
    public static final int Survey_ProgressOfFormat = 0x7F1201D0;
    public static final int Survey_RetakeQuizAction = 0x7F1201D1;
    public static final int Survey_RetakeQuizToImproveYourScore = 0x7F1201D2;
    public static final int Survey_TypeResponse = 0x7F1201D3;
    public static final int Survey_YourScore = 0x7F1201D4;
    public static final int SystemSaveSuccess = 0x7F1201D5;
    public static final int TakePicture = 0x7F1201D6;
    public static final int TapToPictureToRotate = 0x7F1201D7;
    /**
     * The three Team-prefixed fields are consecutive at 0x7F1201D8, 0x1D9 and 0x1DA.
     */
    public static final int Team = 0x7F1201D8;
    public static final int TeamGoal = 0x7F1201D9;
    public static final int TeamTotal = 0x7F1201DA;
    public static final int TermsOfService = 0x7F1201DB;
    public static final int Terms_LoadingTerms = 0x7F1201DC;
    public static final int ThanksForReachingOut = 0x7F1201DD;
    public static final int TheRequestTimedOut = 0x7F1201DE;
    public static final int TheRequestedCardIsNotAvailableAnymore = 0x7F1201DF;
    public static final int TimeOutMessage_Error = 0x7F1201E0;
    public static final int TokenExpired = 0x7F1201E1;
    public static final int TouchToChose = 0x7F1201E2;
    /**
     * The 22 Tracker_ fields run 0x7F1201E3 through 0x7F1201F8. AccessibilityLive at 0x1E3
     * precedes the Accessibility_ fields at 0x1E4 onward, because 'L' (0x4C) orders before '_'
     * (0x5F).
     */
    public static final int Tracker_AccessibilityLiveTrackedMessage = 0x7F1201E3;
    public static final int Tracker_Accessibility_CurrentDay_Not_Tracked = 0x7F1201E4;
    public static final int Tracker_Accessibility_CurrentDay_Tracked = 0x7F1201E5;
    public static final int Tracker_Accessibility_Not_Tracked = 0x7F1201E6;
    public static final int Tracker_Accessibility_Tracked = 0x7F1201E7;
    public static final int Tracker_ActivityLog = 0x7F1201E8;
    public static final int Tracker_AddFormat = 0x7F1201E9;
    public static final int Tracker_CanSeeMyActivityFormat = 0x7F1201EA;
    public static final int Tracker_Captain = 0x7F1201EB;
    public static final int Tracker_CompleteRewardEarned = 0x7F1201EC;
    public static final int Tracker_Completed = 0x7F1201ED;
    public static final int Tracker_ConnectYourDevice = 0x7F1201EE;
    public static final int Tracker_DailyLimitIs = 0x7F1201EF;
    public static final int Tracker_DataSource = 0x7F1201F0;
    public static final int Tracker_DidThis = 0x7F1201F1;
    public static final int Tracker_EnterValueGreaterThanZero = 0x7F1201F2;
    public static final int Tracker_GoalValueFormat = 0x7F1201F3;
    public static final int Tracker_GoalValueRecurrenceFormat = 0x7F1201F4;
    public static final int Tracker_NumberPrefix = 0x7F1201F5;
    public static final int Tracker_PercentCompletedFormat = 0x7F1201F6;
    public static final int Tracker_TrackedAutomatically = 0x7F1201F7;
    public static final int Tracker_ViewAll = 0x7F1201F8;
    public static final int UnableGetPhoto = 0x7F1201F9;
    public static final int Unable_AppFile = 0x7F1201FA;
    public static final int Unable_LoadTermsOfUse = 0x7F1201FB;
    public static final int UndoVerb = 0x7F1201FC;
    public static final int Unknown = 0x7F1201FD;
    /**
     * Unlock is 0x7F1201FE. Its eight Unlock_ fields span 0x1FF through 0x206, so the low bits
     * pass from 0x01FF to 0x0200 inside the group without touching the 0x7F12 prefix.
     */
    public static final int Unlock = 0x7F1201FE;
    public static final int Unlock_BiometricEnrollmentDescription = 0x7F1201FF;
    public static final int Unlock_BiometricEnrollmentHeader = 0x7F120200;
    public static final int Unlock_BiometricEnrollmentSubtitle = 0x7F120201;
    public static final int Unlock_BiometricEnrollmentTitle = 0x7F120202;
    public static final int Unlock_BiometricUnlockDisabled = 0x7F120203;
    public static final int Unlock_BiometricUnlockEnabled = 0x7F120204;
    public static final int Unlock_BiometricUnlockError = 0x7F120205;
    public static final int Unlock_BiometricUnlockSubtitle = 0x7F120206;
    public static final int Update = 0x7F120207;
    public static final int UploadImageVerb = 0x7F120208;
    public static final int UserAgree = 0x7F120209;
    public static final int UserNameExplanation = 0x7F12020A;
    public static final int Username = 0x7F12020B;
    public static final int WaitingNetwork = 0x7F12020C;
    public static final int WeeklyGoal = 0x7F12020D;
    public static final int Welcome = 0x7F12020E;
    public static final int WelcomeBackFormat = 0x7F12020F;
    /**
     * Yes at 0x7F120210 begins the last uppercase-led fields. YourTotal, at 0x7F120214 or entry
     * 532, closes them.
     */
    public static final int Yes = 0x7F120210;
    public static final int You = 0x7F120211;
    public static final int YourGoal = 0x7F120212;
    public static final int YourName = 0x7F120213;
    public static final int YourTotal = 0x7F120214;
    /**
     * Lowercase 'a' (0x61) orders after every uppercase letter, so the lowercase names begin here
     * at 0x7F120215, entry 533. The 27 abc_ fields fill 0x215 through 0x22F.
     */
    public static final int abc_action_bar_home_description = 0x7F120215;
    public static final int abc_action_bar_up_description = 0x7F120216;
    public static final int abc_action_menu_overflow_description = 0x7F120217;
    public static final int abc_action_mode_done = 0x7F120218;
    public static final int abc_activity_chooser_view_see_all = 0x7F120219;
    public static final int abc_activitychooserview_choose_application = 0x7F12021A;
    /**
     * abc_capital_off is 0x7F12021B and abc_capital_on is 0x7F12021C. "off" orders before "on"
     * because 'f' (0x66) is below 'n' (0x6E).
     */
    public static final int abc_capital_off = 0x7F12021B;
    public static final int abc_capital_on = 0x7F12021C;
    /**
     * Nine abc_menu_ fields ending in _shortcut_label run 0x7F12021D through 0x7F120225, one per
     * key name, in character-code order of those names.
     */
    public static final int abc_menu_alt_shortcut_label = 0x7F12021D;
    public static final int abc_menu_ctrl_shortcut_label = 0x7F12021E;
    public static final int abc_menu_delete_shortcut_label = 0x7F12021F;
    public static final int abc_menu_enter_shortcut_label = 0x7F120220;
    public static final int abc_menu_function_shortcut_label = 0x7F120221;
    public static final int abc_menu_meta_shortcut_label = 0x7F120222;
    public static final int abc_menu_shift_shortcut_label = 0x7F120223;
    public static final int abc_menu_space_shortcut_label = 0x7F120224;
    public static final int abc_menu_sym_shortcut_label = 0x7F120225;
    public static final int abc_prepend_shortcut_label = 0x7F120226;
    /**
     * abc_search_hint at 0x7F120227 comes before the five abc_searchview_ fields at 0x228 to
     * 0x22C, because '_' (0x5F) orders before 'v' (0x76).
     */
    public static final int abc_search_hint = 0x7F120227;
    public static final int abc_searchview_description_clear = 0x7F120228;
    public static final int abc_searchview_description_query = 0x7F120229;
    public static final int abc_searchview_description_search = 0x7F12022A;
    public static final int abc_searchview_description_submit = 0x7F12022B;
    public static final int abc_searchview_description_voice = 0x7F12022C;
    public static final int abc_shareactionprovider_share_with = 0x7F12022D;
    public static final int abc_shareactionprovider_share_with_application = 0x7F12022E;
    public static final int abc_toolbar_collapse_description = 0x7F12022F;
    /**
     * Twenty-seven name prefixes each have both an _app_name and a _push_brand field. For most of
     * them the _push_brand value is the _app_name value plus one, as with 0x7F120230 and
     * 0x7F120231 here, but the pairs at 0x7F120259/0x7F12025B and 0x7F120299/0x7F12029B differ by
     * two. A pair must therefore be looked up by name, not derived by adding one.
     */
    public static final int agaplesion_app_name = 0x7F120230;
    public static final int agaplesion_push_brand = 0x7F120231;
    public static final int app_baseurl = 0x7F120232;
    /**
     * The unprefixed app_name at 0x7F120233 and the unprefixed push_brand at 0x7F120303 are 0xD0,
     * or 208, entries apart, unlike the prefixed pairs.
     */
    public static final int app_name = 0x7F120233;
    public static final int appbar_scrolling_view_behavior = 0x7F120234;
    public static final int auth0Scheme = 0x7F120235;
    public static final int bottom_sheet_behavior = 0x7F120236;
    /**
     * The three character_counter_ fields are consecutive at 0x7F120237 through 0x7F120239.
     */
    public static final int character_counter_content_description = 0x7F120237;
    public static final int character_counter_overflowed_content_description = 0x7F120238;
    public static final int character_counter_pattern = 0x7F120239;
    public static final int chip_text = 0x7F12023A;
    public static final int clear_text_end_icon_content_description = 0x7F12023B;
    public static final int columbia_app_name = 0x7F12023C;
    /**
     * 0x7F12023D, entry 573, ends the unbroken run. The 574 fields declared so far map exactly
     * onto entries 0 through 573.
     */
    public static final int columbia_push_brand = 0x7F12023D;
    /**
     * The value jumps from 0x23D to 0x255, entry 597. The 23 numbers from 0x23E to 0x254 have no
     * field in this class, so from here on a field's position no longer equals its entry index.
     */
    public static final int covenant_app_name = 0x7F120255;
    public static final int covenant_push_brand = 0x7F120256;
    public static final int customer_domain = 0x7F120257;
    /**
     * 0x7F120258 is skipped just before this field, so this prefix's _app_name at 0x259 and its
     * _push_brand at 0x25B are separated by a different field at 0x25A.
     */
    public static final int ehi_app_name = 0x7F120259;
    public static final int ehi_customer_domain = 0x7F12025A;
    public static final int ehi_push_brand = 0x7F12025B;
    public static final int email_suffix = 0x7F12025C;
    public static final int error_icon_content_description = 0x7F12025D;
    /**
     * 44 numbers, 0x25E through 0x289, are skipped before this field at 0x7F12028A, entry 650.
     * 0x289 minus 0x25E plus one is 0x2C, which is 44.
     */
    public static final int exposed_dropdown_menu_content_description = 0x7F12028A;
    public static final int fab_transformation_scrim_behavior = 0x7F12028B;
    public static final int fab_transformation_sheet_behavior = 0x7F12028C;
    /**
     * 12 numbers, 0x28D through 0x298, are skipped before this value, 0x299. The following pair
     * spans 0x299 to 0x29B, with an _email_suffix field between them.
     */
    public static final int fitx_app_name = 0x7F120299;
    public static final int fitx_email_suffix = 0x7F12029A;
    public static final int fitx_push_brand = 0x7F12029B;
    public static final int fortunebrands_app_name = 0x7F12029C;
    public static final int fortunebrands_push_brand = 0x7F12029D;
    public static final int galeria_app_name = 0x7F12029E;
    public static final int galeria_push_brand = 0x7F12029F;
    /**
     * Eight numbers, 0x2A0 through 0x2A7, are skipped before this field at 0x7F1202A8, entry 680.
     */
    public static final int hal_app_name = 0x7F1202A8;
    public static final int hal_push_brand = 0x7F1202A9;
    public static final int healthsouth_app_name = 0x7F1202AA;
    public static final int healthsouth_push_brand = 0x7F1202AB;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7F1202AC;
    public static final int hrs_app_name = 0x7F1202AD;
    public static final int hrs_push_brand = 0x7F1202AE;
    public static final int icon_content_description = 0x7F1202AF;
    public static final int identity_provider_corp_param = 0x7F1202B0;
    public static final int identity_provider_corp_value = 0x7F1202B1;
    public static final int item_view_role_description = 0x7F1202B2;
    public static final int kestenholz_app_name = 0x7F1202B3;
    public static final int kestenholz_push_brand = 0x7F1202B4;
    /**
     * Nine numbers, 0x2B5 through 0x2BD, are skipped before this field at 0x7F1202BE, entry 702.
     */
    public static final int like_comment_separator = 0x7F1202BE;
    public static final int link_tag = 0x7F1202BF;
    /**
     * Because "end" orders before "start", material_slider_range_end has the lower ID, 0x2C0, and
     * _start has 0x2C1. The numeric order of these two IDs does not follow start-then-end.
     */
    public static final int material_slider_range_end = 0x7F1202C0;
    public static final int material_slider_range_start = 0x7F1202C1;
    public static final int minimax_app_name = 0x7F1202C2;
    public static final int minimax_push_brand = 0x7F1202C3;
    /**
     * The 35 mtrl_ fields run 0x7F1202C4 through 0x7F1202E6 with no skipped numbers. The last 31
     * of them, from 0x2C8, all begin mtrl_picker_.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7F1202C4;
    public static final int mtrl_chip_close_icon_content_description = 0x7F1202C5;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7F1202C6;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7F1202C7;
    public static final int mtrl_picker_a11y_next_month = 0x7F1202C8;
    public static final int mtrl_picker_a11y_prev_month = 0x7F1202C9;
    public static final int mtrl_picker_announce_current_selection = 0x7F1202CA;
    public static final int mtrl_picker_cancel = 0x7F1202CB;
    public static final int mtrl_picker_confirm = 0x7F1202CC;
    public static final int mtrl_picker_date_header_selected = 0x7F1202CD;
    public static final int mtrl_picker_date_header_title = 0x7F1202CE;
    public static final int mtrl_picker_date_header_unselected = 0x7F1202CF;
    public static final int mtrl_picker_day_of_week_column_header = 0x7F1202D0;
    public static final int mtrl_picker_invalid_format = 0x7F1202D1;
    public static final int mtrl_picker_invalid_format_example = 0x7F1202D2;
    public static final int mtrl_picker_invalid_format_use = 0x7F1202D3;
    public static final int mtrl_picker_invalid_range = 0x7F1202D4;
    public static final int mtrl_picker_navigate_to_year_description = 0x7F1202D5;
    public static final int mtrl_picker_out_of_range = 0x7F1202D6;
    /**
     * The five mtrl_picker_range_header_ fields take 0x2D7 through 0x2DB in character-code order,
     * which puts only_end before only_start.
     */
    public static final int mtrl_picker_range_header_only_end_selected = 0x7F1202D7;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7F1202D8;
    public static final int mtrl_picker_range_header_selected = 0x7F1202D9;
    public static final int mtrl_picker_range_header_title = 0x7F1202DA;
    public static final int mtrl_picker_range_header_unselected = 0x7F1202DB;
    public static final int mtrl_picker_save = 0x7F1202DC;
    public static final int mtrl_picker_text_input_date_hint = 0x7F1202DD;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7F1202DE;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7F1202DF;
    /**
     * The day, month and year abbreviation fields are consecutive at 0x2E0, 0x2E1 and 0x2E2. The
     * four toggle fields that follow run from 0x2E3 to 0x2E6.
     */
    public static final int mtrl_picker_text_input_day_abbr = 0x7F1202E0;
    public static final int mtrl_picker_text_input_month_abbr = 0x7F1202E1;
    public static final int mtrl_picker_text_input_year_abbr = 0x7F1202E2;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7F1202E3;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7F1202E4;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7F1202E5;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7F1202E6;
    /**
     * Four numbers, 0x2E7 through 0x2EA, are skipped before this field at 0x7F1202EB, entry 747.
     */
    public static final int novant_app_name = 0x7F1202EB;
    public static final int novant_push_brand = 0x7F1202EC;
    public static final int oetker_app_name = 0x7F1202ED;
    public static final int oetker_push_brand = 0x7F1202EE;
    public static final int ohb_app_name = 0x7F1202EF;
    public static final int ohb_push_brand = 0x7F1202F0;
    public static final int one_client_version = 0x7F1202F1;
    public static final int one_version_text = 0x7F1202F2;
    public static final int otto_app_name = 0x7F1202F3;
    public static final int otto_push_brand = 0x7F1202F4;
    public static final int password_toggle_content_description = 0x7F1202F5;
    /**
     * The four path_password_ fields are consecutive at 0x7F1202F6 through 0x7F1202F9.
     */
    public static final int path_password_eye = 0x7F1202F6;
    public static final int path_password_eye_mask_strike_through = 0x7F1202F7;
    public static final int path_password_eye_mask_visible = 0x7F1202F8;
    public static final int path_password_strike_through = 0x7F1202F9;
    public static final int phci_app_name = 0x7F1202FA;
    public static final int phci_push_brand = 0x7F1202FB;
    public static final int post_comment_tag_response_type = 0x7F1202FC;
    /**
     * 0x7F1202FD is skipped just before this field at 0x2FE.
     */
    public static final int prgx_app_name = 0x7F1202FE;
    public static final int prgx_push_brand = 0x7F1202FF;
    public static final int privacy_link = 0x7F120300;
    public static final int program_code_forgot_recipient = 0x7F120301;
    /**
     * 0x7F120302 is skipped here, so push_brand takes 0x303 after program_code_forgot_recipient at
     * 0x301.
     */
    public static final int push_brand = 0x7F120303;
    public static final int rollout_app_name = 0x7F120304;
    public static final int rollout_push_brand = 0x7F120305;
    public static final int sanderson_app_name = 0x7F120306;
    public static final int sanderson_push_brand = 0x7F120307;
    public static final int sartorius_app_name = 0x7F120308;
    public static final int sartorius_push_brand = 0x7F120309;
    public static final int sba_app_name = 0x7F12030A;
    public static final int sba_push_brand = 0x7F12030B;
    public static final int search_menu_title = 0x7F12030C;
    public static final int send_logs_subject = 0x7F12030D;
    public static final int social_extra_likes = 0x7F12030E;
    public static final int status_bar_notification_info_overflow = 0x7F12030F;
    /**
     * 0x7F120310 is skipped just before this field at 0x311.
     */
    public static final int support_request_subject = 0x7F120311;
    public static final int te_app_name = 0x7F120312;
    public static final int te_push_brand = 0x7F120313;
    public static final int thyssenkrupp_app_name = 0x7F120314;
    public static final int thyssenkrupp_push_brand = 0x7F120315;
    public static final int tos_link = 0x7F120316;
    /**
     * Two numbers, 0x317 and 0x318, are skipped before this field at 0x7F120319.
     */
    public static final int wabash_app_name = 0x7F120319;
    public static final int wabash_push_brand = 0x7F12031A;
    public static final int weyerhaeuser_app_name = 0x7F12031B;
    public static final int weyerhaeuser_push_brand = 0x7F12031C;
    public static final int ziehlabegg_app_name = 0x7F12031D;
    /**
     * This is the highest value, 0x7F12031E, entry 798. Of the 799 entry numbers from 0 to 798,
     * 693 are named in this class and 106 are skipped across eleven gaps.
     */
    public static final int ziehlabegg_push_brand = 0x7F12031E;

    /**
     * The only constructor is private and empty. No default public constructor is generated, so
     * writing new R$string() outside this class does not compile.
     */
    private R$string() {
    }
}
