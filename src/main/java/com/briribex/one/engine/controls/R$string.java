/*
 * Declares a table of named int constants, one public static final int per name, with no methods
 * and no instance state, so each use is a plain static read such as R$string.Cancel. Values rise
 * with declaration order: the first 574 fields run consecutively from 2131886080 to 2131886653,
 * and the rest keep rising in larger steps, so no two fields share a value. Each field is a
 * constant variable, which Java inlines into referencing classes at compile time, so an edited
 * value reaches only classes compiled afterwards. Names follow character-code order, capitalized
 * before lowercase, with two exceptions marked where they occur.
 */
package com.briribex.one.engine.controls;

/**
 * Marked final and given only a private constructor, the class can be neither subclassed nor
 * instantiated from outside, so it works purely as a namespace for the constants below. The dollar
 * sign is a legal Java identifier character, so source code names the class exactly as R$string,
 * dollar included. Because every field is a compile-time constant, any of them may also serve as a
 * case label in a switch statement.
 */
public final class R$string {
    /**
     * Start of a consecutive run in which each field is exactly one above the field before it, so
     * a field's value is 2131886080 plus its position counted from zero. Accepting, at position 1,
     * holds 2131886081; YourTotal, at position 532, holds 2131886080 + 532 = 2131886612. The run
     * continues into the lowercase names and ends at 2131886653, so a field inserted inside it
     * needs a value that no existing field already holds.
     */
    public static final int AcceptVerb = 2131886080;
    public static final int Accepting = 2131886081;
    /**
     * The 108 fields from here through Accessibility_Social_Control_Sent_Comment_Announce share
     * the Accessibility_ prefix and occupy 2131886082 to 2131886189, since 2131886189 − 2131886082
     * + 1 = 108. Within the prefix, names sort by the next segment: Activity, AudioField,
     * Back_Button, Card_Header and so on. Character-code order puts every uppercase letter before
     * the underscore and the underscore before every lowercase letter, which decides each tie
     * below.
     */
    public static final int Accessibility_Activity_Daily_Description = 2131886082;
    public static final int Accessibility_Activity_Discover_More = 2131886083;
    public static final int Accessibility_Activity_GetStarted_Close_Description = 2131886084;
    /**
     * The two toggle entries differ only in their last segment; Private sorts before Public
     * because 'r' precedes 'u' after the shared 'P', so Private holds 2131886085 and Public
     * 2131886086.
     */
    public static final int Accessibility_Activity_GetStarted_PrivcyToggle_Private_Description = 2131886085;
    public static final int Accessibility_Activity_GetStarted_PrivcyToggle_Public_Description = 2131886086;
    public static final int Accessibility_Activity_Goal_Description = 2131886087;
    public static final int Accessibility_Activity_Leaderboard_Rank = 2131886088;
    public static final int Accessibility_Activity_Privacy_Options_Description = 2131886089;
    public static final int Accessibility_Activity_Reward_Description = 2131886090;
    /**
     * Points and Progress share every segment except the last; 'o' precedes 'r', so the Points
     * variant takes the lower value, 2131886091, and the Progress variant 2131886092.
     */
    public static final int Accessibility_Activity_Tiny_Card_Description_Points = 2131886091;
    public static final int Accessibility_Activity_Tiny_Card_Description_Progress = 2131886092;
    public static final int Accessibility_Activity_Total_Description = 2131886093;
    /**
     * The AudioField entries run Pause, Play, SeekBar_Description because 'a' precedes 'l' after
     * the shared 'P', and 'P' precedes 'S'; their values are 2131886094, 2131886095 and
     * 2131886096.
     */
    public static final int Accessibility_AudioField_Pause = 2131886094;
    public static final int Accessibility_AudioField_Play = 2131886095;
    public static final int Accessibility_AudioField_SeekBar_Description = 2131886096;
    public static final int Accessibility_Back_Button = 2131886097;
    /**
     * Add_Bookmarks, Description and Remove_Bookmarks share the More_Options stem, and only
     * spelling places Description between the other two, so the Add and Remove entries are not
     * adjacent: 2131886098 and 2131886100.
     */
    public static final int Accessibility_Card_Header_More_Options_Add_Bookmarks = 2131886098;
    public static final int Accessibility_Card_Header_More_Options_Description = 2131886099;
    public static final int Accessibility_Card_Header_More_Options_Remove_Bookmarks = 2131886100;
    public static final int Accessibility_Change_Profile_Banner = 2131886101;
    public static final int Accessibility_Change_Profile_Picture = 2131886102;
    public static final int Accessibility_Channels_Header_Description = 2131886103;
    public static final int Accessibility_Cheers_Button = 2131886104;
    public static final int Accessibility_Clear_Search_Text_Button = 2131886105;
    public static final int Accessibility_CloseScreen = 2131886106;
    public static final int Accessibility_Email_Button = 2131886107;
    public static final int Accessibility_Featured_Activity = 2131886108;
    public static final int Accessibility_Featured_Activity_Item = 2131886109;
    /**
     * Six Footer tab entries, Chat through Tasks, hold 2131886110 to 2131886115 in alphabetical
     * order of the tab segment, so a new tab name placed by spelling would land between existing
     * values, which are all taken.
     */
    public static final int Accessibility_Footer_ChatTab_Description = 2131886110;
    public static final int Accessibility_Footer_DiscoverTab_Description = 2131886111;
    public static final int Accessibility_Footer_HomeTab_Description = 2131886112;
    public static final int Accessibility_Footer_NotificationsTab_Description = 2131886113;
    public static final int Accessibility_Footer_ServicesTab_Description = 2131886114;
    public static final int Accessibility_Footer_TasksTab_Description = 2131886115;
    /**
     * Post_Date and Post_User precede ProfileButton_Description because 'o' sorts before 'r' after
     * the shared 'P'; the four Header entries hold 2131886116 through 2131886119.
     */
    public static final int Accessibility_Header_Category_Card = 2131886116;
    public static final int Accessibility_Header_Post_Date = 2131886117;
    public static final int Accessibility_Header_Post_User = 2131886118;
    public static final int Accessibility_Header_ProfileButton_Description = 2131886119;
    public static final int Accessibility_New_Chat_Button = 2131886120;
    /**
     * NotificationAt precedes NotificationOn because 'A' sorts before 'O', giving 2131886121 and
     * 2131886122.
     */
    public static final int Accessibility_NotificationAt = 2131886121;
    public static final int Accessibility_NotificationOn = 2131886122;
    /**
     * The 48 Accessibility_Page_ entries, AccountCredentials through the last Page_ name, hold
     * 2131886123 to 2131886170, since 2131886170 − 2131886123 + 1 = 48. They form the largest
     * group sharing one second-level segment under the Accessibility_ prefix.
     */
    public static final int Accessibility_Page_AccountCredentials = 2131886123;
    public static final int Accessibility_Page_Accounts = 2131886124;
    public static final int Accessibility_Page_ActivityCompletion = 2131886125;
    public static final int Accessibility_Page_Authentication = 2131886126;
    public static final int Accessibility_Page_AuthenticationSplash = 2131886127;
    public static final int Accessibility_Page_BiometricsSetup = 2131886128;
    public static final int Accessibility_Page_ChangePassword = 2131886129;
    public static final int Accessibility_Page_ChatConversation = 2131886130;
    public static final int Accessibility_Page_ChatConversationSettings = 2131886131;
    public static final int Accessibility_Page_ChatManageConversationMembers = 2131886132;
    public static final int Accessibility_Page_ChatNameGroup = 2131886133;
    public static final int Accessibility_Page_ChatStart = 2131886134;
    public static final int Accessibility_Page_Cheers = 2131886135;
    public static final int Accessibility_Page_CheersTemplate = 2131886136;
    public static final int Accessibility_Page_DeviceSync = 2131886137;
    public static final int Accessibility_Page_EditProfile = 2131886138;
    public static final int Accessibility_Page_EmployerLookup = 2131886139;
    public static final int Accessibility_Page_ExtensionApp = 2131886140;
    public static final int Accessibility_Page_ExtensionCardDetail = 2131886141;
    public static final int Accessibility_Page_GenericDescription = 2131886142;
    public static final int Accessibility_Page_GetStarted = 2131886143;
    public static final int Accessibility_Page_Image = 2131886144;
    public static final int Accessibility_Page_LanguageSettings = 2131886145;
    public static final int Accessibility_Page_Licenses = 2131886146;
    public static final int Accessibility_Page_Likes = 2131886147;
    public static final int Accessibility_Page_MyBookmarks = 2131886148;
    public static final int Accessibility_Page_MyCheers = 2131886149;
    public static final int Accessibility_Page_MyPoints = 2131886150;
    public static final int Accessibility_Page_MyPosts = 2131886151;
    public static final int Accessibility_Page_MyProfile = 2131886152;
    public static final int Accessibility_Page_Notification = 2131886153;
    public static final int Accessibility_Page_NotificationSettings = 2131886154;
    public static final int Accessibility_Page_PinConfirm = 2131886155;
    public static final int Accessibility_Page_PinSetup = 2131886156;
    public static final int Accessibility_Page_PrivacyStatement = 2131886157;
    public static final int Accessibility_Page_Profile = 2131886158;
    public static final int Accessibility_Page_Search = 2131886159;
    public static final int Accessibility_Page_SecuritySettings = 2131886160;
    public static final int Accessibility_Page_Settings = 2131886161;
    public static final int Accessibility_Page_Survey = 2131886162;
    public static final int Accessibility_Page_TargetedConsent = 2131886163;
    public static final int Accessibility_Page_TermsOfService = 2131886164;
    public static final int Accessibility_Page_Tracker = 2131886165;
    public static final int Accessibility_Page_Unlock = 2131886166;
    public static final int Accessibility_Page_Video = 2131886167;
    public static final int Accessibility_Page_ZendeskArticle = 2131886168;
    public static final int Accessibility_Page_ZendeskHelp = 2131886169;
    public static final int Accessibility_Page_ZendeskTicket = 2131886170;
    public static final int Accessibility_Phone_Button = 2131886171;
    public static final int Accessibility_Pin_Container_Description = 2131886172;
    public static final int Accessibility_Privacy_Menu_Popup_Description = 2131886173;
    public static final int Accessibility_Profile_User_Name = 2131886174;
    public static final int Accessibility_Profile_User_Points = 2131886175;
    /**
     * Has_Items precedes Has_No_Items because 'I' sorts before 'N', so the positive result holds
     * 2131886176 and the empty result 2131886177.
     */
    public static final int Accessibility_SearchPage_Result_Has_Items = 2131886176;
    public static final int Accessibility_SearchPage_Result_Has_No_Items = 2131886177;
    /**
     * The twelve Social_Control entries occupy 2131886178 to 2131886189 and close the
     * Accessibility_ prefix. Paired states sit side by side with values one apart: Announce_Like
     * holds 2131886178 and Announce_Unlike 2131886179, and Like_Button_Description_Liked holds
     * 2131886184 and its Unliked partner 2131886185.
     */
    public static final int Accessibility_Social_Control_Announce_Like = 2131886178;
    public static final int Accessibility_Social_Control_Announce_Unlike = 2131886179;
    public static final int Accessibility_Social_Control_Comment_Button_Description = 2131886180;
    public static final int Accessibility_Social_Control_Comment_Delete_Button_Description = 2131886181;
    public static final int Accessibility_Social_Control_Comment_Deleted_Announce = 2131886182;
    public static final int Accessibility_Social_Control_Comment_Like_Button_Description = 2131886183;
    public static final int Accessibility_Social_Control_Like_Button_Description_Liked = 2131886184;
    public static final int Accessibility_Social_Control_Like_Button_Description_Unliked = 2131886185;
    public static final int Accessibility_Social_Control_More_Liked_Description = 2131886186;
    public static final int Accessibility_Social_Control_Profile_Liked_Description = 2131886187;
    public static final int Accessibility_Social_Control_Send_Comment_Button = 2131886188;
    public static final int Accessibility_Social_Control_Sent_Comment_Announce = 2131886189;
    /**
     * First capitalized name outside the Accessibility_ prefix; its value, 2131886190, is one
     * above the last Accessibility_ entry. From here each field either stands alone or joins a
     * short group sharing a prefix such as Activity_, Chat_, Error_ or Tracker_, and groups keep
     * the same character-code order.
     */
    public static final int Accounts = 2131886190;
    /**
     * The 16 Activity_ entries hold 2131886191 to 2131886206. Activity_TrackVerb precedes
     * Activity_Tracked because 'V' (0x56) sorts before 'e' (0x65), and Activity_Tracked precedes
     * Activity_Tracker_DailyTotal because 'd' sorts before 'r'.
     */
    public static final int Activity_AboutActivity = 2131886191;
    /**
     * The three numbered CompleteMessage entries are adjacent, so the value of CompleteMessageN
     * equals 2131886191 + N: N = 1 gives 2131886192 and N = 3 gives 2131886194. That arithmetic
     * holds only while the three stay consecutive.
     */
    public static final int Activity_CompleteMessage1 = 2131886192;
    public static final int Activity_CompleteMessage2 = 2131886193;
    public static final int Activity_CompleteMessage3 = 2131886194;
    public static final int Activity_DiscoverNewActivities = 2131886195;
    public static final int Activity_Everyone = 2131886196;
    public static final int Activity_EveryoneCanSeeMy = 2131886197;
    public static final int Activity_EveryoneCanSeeTeam = 2131886198;
    public static final int Activity_GetStartedAction = 2131886199;
    public static final int Activity_NoActivitiesAvailable = 2131886200;
    public static final int Activity_NoOne = 2131886201;
    public static final int Activity_NoOneCanSee = 2131886202;
    public static final int Activity_RenderingActivity_Error = 2131886203;
    public static final int Activity_TrackVerb = 2131886204;
    public static final int Activity_Tracked = 2131886205;
    public static final int Activity_Tracker_DailyTotal = 2131886206;
    public static final int AddBookmarksAction = 2131886207;
    public static final int AddParticipants = 2131886208;
    public static final int AdjustSearch = 2131886209;
    public static final int AllowVerb = 2131886210;
    public static final int Android_ChromeError_DownloadGoogleChrome = 2131886211;
    public static final int Android_ChromeError_GoogleChromeAppIsRequired = 2131886212;
    public static final int Android_ChromeError_GoogleChromeErrorDescription = 2131886213;
    /**
     * The seven AppIcon_ entries hold 2131886214 to 2131886220; AppIcon_ChangeYourAppIconQuestion
     * precedes the ToEmployerIcon variant because 'Q' sorts before 'T'.
     */
    public static final int AppIcon_ChangeYourAppIconQuestion = 2131886214;
    public static final int AppIcon_ChangeYourAppIconToEmployerIconQuestion = 2131886215;
    public static final int AppIcon_Title = 2131886216;
    public static final int AppIcon_UpdateYourIconQuestion = 2131886217;
    public static final int AppIcon_UseMyEmployer = 2131886218;
    public static final int AppIcon_WhatToDo = 2131886219;
    public static final int AppIcon_YouCanModifyYourChoiceInSettingsScreen = 2131886220;
    public static final int AppRestartLanguageChangeMessage = 2131886221;
    public static final int ApplicationLog = 2131886222;
    public static final int Audio_FileNameFormat = 2131886223;
    public static final int Audio_NowPlaying = 2131886224;
    /**
     * Auth_VerificationRequired precedes Authenticating because, after the shared 'Auth', the
     * underscore (0x5F) sorts before 'e' (0x65). The six Auth-spelled fields here hold 2131886225
     * through 2131886230.
     */
    public static final int Auth_VerificationRequired = 2131886225;
    public static final int Authenticating = 2131886226;
    public static final int Authentication = 2131886227;
    public static final int AuthenticationExpired = 2131886228;
    public static final int AuthenticationFailedFormat = 2131886229;
    public static final int AuthenticationUserDeleted_Error = 2131886230;
    public static final int BadConnection = 2131886231;
    public static final int Badges = 2131886232;
    public static final int Bookmarks = 2131886233;
    public static final int ByCheckingBoxAcknowledgeAgreeToBriribex = 2131886234;
    public static final int ByCheckingBoxAcknowledgeAgreeToBriribexFormat = 2131886235;
    public static final int CameraNoun = 2131886236;
    public static final int Cancel = 2131886237;
    public static final int CardNotLoaded_Error = 2131886238;
    public static final int CardParsingData_Error = 2131886239;
    public static final int CertificateError_Message = 2131886240;
    public static final int CertificateError_Title = 2131886241;
    public static final int ChangePassword = 2131886242;
    public static final int Channel_FollowVerb = 2131886243;
    public static final int Channel_MoreChannels = 2131886244;
    public static final int Channel_MyChannels = 2131886245;
    /**
     * A bare name sorts before its own prefixed forms, because a string that is a prefix of a
     * longer one comes first. Chat therefore holds 2131886246, and the 28 Chat_ entries that
     * follow hold 2131886247 to 2131886274.
     */
    public static final int Chat = 2131886246;
    public static final int Chat_AddMembersError = 2131886247;
    public static final int Chat_ConversationNotFound_Error = 2131886248;
    public static final int Chat_ConversationUnknown_Error = 2131886249;
    public static final int Chat_CreateConversation_Error = 2131886250;
    public static final int Chat_EmptyMessageWarning = 2131886251;
    public static final int Chat_EmptySearchWarning = 2131886252;
    public static final int Chat_GroupName = 2131886253;
    public static final int Chat_IsNotEnabled = 2131886254;
    public static final int Chat_LeaveConversationAction = 2131886255;
    public static final int Chat_LeaveConversationQuestion = 2131886256;
    public static final int Chat_LeaveConversation_Error = 2131886257;
    public static final int Chat_LoadingChannels = 2131886258;
    public static final int Chat_LoadingConversation = 2131886259;
    public static final int Chat_MessageFailed_Error = 2131886260;
    public static final int Chat_MuteConversationAction = 2131886261;
    public static final int Chat_New = 2131886262;
    public static final int Chat_NewGroup = 2131886263;
    public static final int Chat_NoMembers = 2131886264;
    public static final int Chat_ParticipantsCountFormat = 2131886265;
    public static final int Chat_RemoveImage = 2131886266;
    public static final int Chat_ReportAbuseAction = 2131886267;
    public static final int Chat_ReportAbuseConfirmation = 2131886268;
    public static final int Chat_ReportAbuse_Error = 2131886269;
    public static final int Chat_SelectMembers = 2131886270;
    public static final int Chat_StartConversation = 2131886271;
    public static final int Chat_StartYourFirstConversation = 2131886272;
    public static final int Chat_StartedByFormat = 2131886273;
    public static final int Chat_UnmuteConversation = 2131886274;
    /**
     * The eleven Cheers_ entries hold 2131886275 to 2131886285; Cheers_SelectCheersFormat precedes
     * Cheers_SelectedCheersFormat because 'C' sorts before 'e'.
     */
    public static final int Cheers_AddCheersFormat = 2131886275;
    public static final int Cheers_AddMessage = 2131886276;
    public static final int Cheers_ChannelInfo = 2131886277;
    public static final int Cheers_MessagePlaceholder = 2131886278;
    public static final int Cheers_NewCheersFormat = 2131886279;
    public static final int Cheers_PickBadge = 2131886280;
    public static final int Cheers_RecipientsPlaceholder = 2131886281;
    public static final int Cheers_SelectCheersFormat = 2131886282;
    public static final int Cheers_SelectedCheersFormat = 2131886283;
    public static final int Cheers_SelectionPlaceholder = 2131886284;
    public static final int Cheers_ToPreposition = 2131886285;
    public static final int ChooseApplication = 2131886286;
    public static final int ChooseFromGallery = 2131886287;
    public static final int ChooseSize = 2131886288;
    /**
     * ClearCredentials_Error follows ClearCredentialsQuestion and ClearCredentialsSuccess because
     * the underscore sorts after every uppercase letter, giving values 2131886289, 2131886290 and
     * 2131886291.
     */
    public static final int ClearCredentialsQuestion = 2131886289;
    public static final int ClearCredentialsSuccess = 2131886290;
    public static final int ClearCredentials_Error = 2131886291;
    public static final int ClearOfflineData = 2131886292;
    public static final int ClearVerb = 2131886293;
    public static final int ClearingCredentials = 2131886294;
    public static final int ClearingData = 2131886295;
    public static final int Confirm = 2131886296;
    public static final int ConnectedStatus = 2131886297;
    public static final int Consent = 2131886298;
    public static final int ContactSupportAction = 2131886299;
    public static final int ContinueVerb = 2131886300;
    public static final int Conversation_message_sending_successfully = 2131886301;
    public static final int CouldNotCreateLog = 2131886302;
    public static final int CouldNotFindURLVideo = 2131886303;
    public static final int CouldNotLoadCardDefinition_Tittle = 2131886304;
    /**
     * CredentialsMessage_Error precedes Creds_LogonNoSaved because, after 'Cred', 'e' sorts before
     * 's'; the three Creds_ entries then hold 2131886306 to 2131886308.
     */
    public static final int CredentialsMessage_Error = 2131886305;
    public static final int Creds_LogonNoSaved = 2131886306;
    public static final int Creds_LogonSavedAndValid = 2131886307;
    public static final int Creds_LogonSavedButInvalid = 2131886308;
    public static final int Delete = 2131886309;
    public static final int Description = 2131886310;
    public static final int Discover = 2131886311;
    public static final int Dismiss = 2131886312;
    public static final int Dismiss_Card = 2131886313;
    public static final int DoYouWantToRetry = 2131886314;
    public static final int Done = 2131886315;
    public static final int DontAllow = 2131886316;
    public static final int DownloadEllipsis = 2131886317;
    public static final int DownloadFailed_Error = 2131886318;
    public static final int EditProfile = 2131886319;
    public static final int EditProfileBanner = 2131886320;
    public static final int EditProfilePicture = 2131886321;
    public static final int EmailAddress = 2131886322;
    public static final int EmailPlaceholder = 2131886323;
    public static final int Enable = 2131886324;
    public static final int EnterValidEmail = 2131886325;
    public static final int EnterValidName = 2131886326;
    public static final int EnterValue = 2131886327;
    /**
     * Error holds 2131886328 and the 20 Error_ entries that follow hold 2131886329 to 2131886348,
     * since 2131886348 − 2131886329 + 1 = 20.
     */
    public static final int Error = 2131886328;
    public static final int Error_ConnectingToHub = 2131886329;
    public static final int Error_CouldNotLoadStream_Message = 2131886330;
    public static final int Error_CouldNotLoadSystemData = 2131886331;
    public static final int Error_CouldNotLoadSystems_Message = 2131886332;
    public static final int Error_DeletingComment_Message = 2131886333;
    public static final int Error_EmailAddressIsRequiredToUseService = 2131886334;
    public static final int Error_FeatureNotSupportedByAppVersion_Message = 2131886335;
    public static final int Error_FeatureNotSupportedByAppVersion_Title = 2131886336;
    public static final int Error_FetchingComments_Message = 2131886337;
    public static final int Error_HttpStatusFormat = 2131886338;
    public static final int Error_LoadingComments_Message = 2131886339;
    public static final int Error_LoadingServiceDefinition = 2131886340;
    public static final int Error_NoInternet = 2131886341;
    public static final int Error_NoInternetOops_Message = 2131886342;
    public static final int Error_Oops = 2131886343;
    public static final int Error_OopsAnErrorOccured = 2131886344;
    public static final int Error_PleaseTryAgainLater = 2131886345;
    public static final int Error_ServerFormat = 2131886346;
    public static final int Error_StartupTimeout_Message = 2131886347;
    public static final int Error_TranslatingComments = 2131886348;
    public static final int Exit = 2131886349;
    public static final int FeedbackAcknowledgement = 2131886350;
    public static final int FeedbackInitialNegativeAnswer = 2131886351;
    public static final int FeedbackInitialPositiveAnswer = 2131886352;
    public static final int FeedbackInitialQuestion = 2131886353;
    public static final int FeedbackNegativeDeclineFeedback = 2131886354;
    public static final int FeedbackNegativeGiveFeedback = 2131886355;
    public static final int FeedbackNegativeQuestion = 2131886356;
    public static final int FindEmployerPlaceholder = 2131886357;
    /**
     * FingerprintUnlockSubtitle sits between the bare Fingerprint and the Fingerprint_ entries
     * because 'U' (0x55) sorts before the underscore (0x5F). The nine Fingerprint-spelled fields
     * hold 2131886358 to 2131886366.
     */
    public static final int Fingerprint = 2131886358;
    public static final int FingerprintUnlockSubtitle = 2131886359;
    public static final int Fingerprint_AuthenticationDisable = 2131886360;
    public static final int Fingerprint_Enable = 2131886361;
    public static final int Fingerprint_Error = 2131886362;
    public static final int Fingerprint_QuestionUseFingerPrint = 2131886363;
    public static final int Fingerprint_UnlockExplanation = 2131886364;
    public static final int Fingerprint_UseFingerPrint = 2131886365;
    public static final int Fingerprint_UseFingerPrintExplanation = 2131886366;
    public static final int Following = 2131886367;
    /**
     * GenericError_SomethingWentWrongTryAgain precedes Generic_Video_Error because 'E' sorts
     * before the underscore after the shared 'Generic'.
     */
    public static final int GenericError_SomethingWentWrongTryAgain = 2131886368;
    public static final int Generic_Video_Error = 2131886369;
    public static final int GoBack = 2131886370;
    public static final int GotIt = 2131886371;
    public static final int HelpCenter = 2131886372;
    public static final int HelpNoun = 2131886373;
    public static final int HiddenSecurity = 2131886374;
    public static final int HowCanIHelp = 2131886375;
    public static final int HowCanWeHelp = 2131886376;
    public static final int IHaveReadAndAgreeToFormat = 2131886377;
    public static final int IconChange_UpdateBody = 2131886378;
    public static final int Image_Error = 2131886379;
    public static final int Info = 2131886380;
    public static final int Language = 2131886381;
    public static final int LanguageChange = 2131886382;
    public static final int Large = 2131886383;
    public static final int Later = 2131886384;
    public static final int Leaderboard = 2131886385;
    public static final int LeaveSearch = 2131886386;
    public static final int Licenses = 2131886387;
    /**
     * This field sits out of name order, between Licenses and LinkHasExpired, yet its value,
     * 2131886388, is one above Licenses, so here declaration order follows value and not spelling.
     */
    public static final int BriribexPrivacyStatement = 2131886388;
    public static final int LinkHasExpired = 2131886389;
    public static final int LoadingEllipsis = 2131886390;
    public static final int LocationPermissionMessage = 2131886391;
    public static final int LockedMessage = 2131886392;
    public static final int LoggingIn = 2131886393;
    /**
     * The six Login_ entries hold 2131886394 to 2131886399, ending just before Logout at
     * 2131886400.
     */
    public static final int Login_AllInfoNeeded = 2131886394;
    public static final int Login_GetSystems_Error = 2131886395;
    public static final int Login_InvalidCredentials = 2131886396;
    public static final int Login_LoginFailed = 2131886397;
    public static final int Login_RetryMessage_Error = 2131886398;
    public static final int Login_SavingCredentials = 2131886399;
    /**
     * Logout, LogoutConfirmation and LogoutConfirmationMessage each extend the one before, so
     * shorter-first ordering gives them 2131886400, 2131886401 and 2131886402.
     */
    public static final int Logout = 2131886400;
    public static final int LogoutConfirmation = 2131886401;
    public static final int LogoutConfirmationMessage = 2131886402;
    public static final int ManageAppSettings = 2131886403;
    public static final int Medium = 2131886404;
    public static final int Microapp_Message_Error = 2131886405;
    public static final int Microapp_Title_Error = 2131886406;
    public static final int MyActivities = 2131886407;
    public static final int MyFeed = 2131886408;
    public static final int MyPoints = 2131886409;
    public static final int MyUpdates = 2131886410;
    public static final int Next = 2131886411;
    public static final int No = 2131886412;
    public static final int NoCardsAvailable = 2131886413;
    public static final int NoCards_Error = 2131886414;
    public static final int NoCredentialsSaved = 2131886415;
    public static final int NoEmailApp_Error = 2131886416;
    public static final int NoInternetAvailable = 2131886417;
    public static final int NoNotifications = 2131886418;
    public static final int NoOfflineCards_Error = 2131886419;
    public static final int NoOfflineSupport = 2131886420;
    public static final int NoOpenTasks = 2131886421;
    public static final int NoPhoneCallApp_Error = 2131886422;
    public static final int NoResults = 2131886423;
    public static final int NoSearchResultsForTheSearchTerm = 2131886424;
    public static final int NoShareApp_Error = 2131886425;
    public static final int NoToken_Error = 2131886426;
    public static final int NoURLApp_Error = 2131886427;
    public static final int NotConnectedStatus = 2131886428;
    public static final int Notification = 2131886429;
    public static final int NotificationForDisplayingAudioPlayback = 2131886430;
    public static final int Notifications = 2131886431;
    public static final int Notifications_LoadingTimeOut = 2131886432;
    public static final int NowDate = 2131886433;
    public static final int Ok = 2131886434;
    public static final int OpenWithEllipsis = 2131886435;
    public static final int OperationTimeOut_Message = 2131886436;
    public static final int OperationTimeOut_Tittle = 2131886437;
    public static final int OptionalAttachmentsWithLimitTitleFormat = 2131886438;
    public static final int Original = 2131886439;
    public static final int Other = 2131886440;
    public static final int Overview = 2131886441;
    public static final int Page_LoadError = 2131886442;
    public static final int Password = 2131886443;
    /**
     * PinSetup precedes the Pin_ entries because 'S' sorts before the underscore; the five Pin_
     * entries hold 2131886445 to 2131886449.
     */
    public static final int PinSetup = 2131886444;
    public static final int Pin_Confirm = 2131886445;
    public static final int Pin_ConfirmationFailed = 2131886446;
    public static final int Pin_EnterYourPin = 2131886447;
    public static final int Pin_Forgot = 2131886448;
    public static final int Pin_RegisterExplanation = 2131886449;
    public static final int PleaseEnterYourAccountInformationToReceiveTasksAndNotifications = 2131886450;
    public static final int PleaseTryAnotherSearch = 2131886451;
    public static final int Point = 2131886452;
    public static final int PointsNoun = 2131886453;
    public static final int PostsNoun = 2131886454;
    public static final int PrivacyStatement = 2131886455;
    public static final int ProcessEllipsis = 2131886456;
    public static final int Profile_UnsavedChanges_Message = 2131886457;
    public static final int Profile_UnsavedChanges_Title = 2131886458;
    /**
     * ProgramCode and its nine ProgramCode_ entries hold 2131886459 to 2131886468, a group of ten.
     */
    public static final int ProgramCode = 2131886459;
    public static final int ProgramCode_ClearAction = 2131886460;
    public static final int ProgramCode_CodeForgot = 2131886461;
    public static final int ProgramCode_EnterProgramCodeAction = 2131886462;
    public static final int ProgramCode_EnterProgramCodeDescription = 2131886463;
    public static final int ProgramCode_FindEmployer = 2131886464;
    public static final int ProgramCode_InvalidMessage = 2131886465;
    /**
     * Like the out-of-order field earlier, this entry breaks spelling order, since 'B' would sort
     * before 'C' and 'I', yet its value, 2131886466, is one above ProgramCode_InvalidMessage, so
     * position here follows value.
     */
    public static final int ProgramCode_BriribexOneSupportRequest = 2131886466;
    public static final int ProgramCode_BriribexOneSupportRequest_Body = 2131886467;
    public static final int ProgramCode_NeedHelp = 2131886468;
    /**
     * PushNotificationsSet_Error sits between the bare PushNotifications and the
     * PushNotifications_ entries because 'S' sorts before the underscore. The twelve fields in
     * this cluster hold 2131886469 to 2131886480.
     */
    public static final int PushNotifications = 2131886469;
    public static final int PushNotificationsSet_Error = 2131886470;
    public static final int PushNotifications_CommentsOnPostTitle = 2131886471;
    public static final int PushNotifications_Error = 2131886472;
    public static final int PushNotifications_LoadingCardData = 2131886473;
    public static final int PushNotifications_MentionedInPost = 2131886474;
    public static final int PushNotifications_NewChats = 2131886475;
    public static final int PushNotifications_SubscribeSuccessful = 2131886476;
    public static final int PushNotifications_SystemDisable = 2131886477;
    public static final int PushNotifications_UnsubscribeSuccessful = 2131886478;
    public static final int PushNotifications_Update_Error = 2131886479;
    public static final int PushNotifications_UseQuestion = 2131886480;
    public static final int Ranking = 2131886481;
    public static final int Refresh = 2131886482;
    public static final int RemoveFromBookmarksAction = 2131886483;
    public static final int Reply = 2131886484;
    public static final int RequestTimedOut = 2131886485;
    public static final int Results = 2131886486;
    public static final int Retry = 2131886487;
    public static final int RootedDeviceWarning_Body = 2131886488;
    /**
     * SSLError_Message and the SSL_ pair come after RootedDeviceWarning_Body yet before SaveVerb
     * because an uppercase second letter 'S' sorts before lowercase 'a'; within them 'E' precedes
     * the underscore. Their values are 2131886489 to 2131886491.
     */
    public static final int SSLError_Message = 2131886489;
    public static final int SSL_Message = 2131886490;
    public static final int SSL_Title = 2131886491;
    public static final int SaveVerb = 2131886492;
    /**
     * The Search_ entries fall between SearchResults and SearchingEllipsis because the underscore
     * sorts after 'R' and before 'i'; the six Search-spelled fields hold 2131886493 to 2131886498.
     */
    public static final int Search = 2131886493;
    public static final int SearchEllipsis = 2131886494;
    public static final int SearchResults = 2131886495;
    public static final int Search_NoResults = 2131886496;
    public static final int Search_Timeout_Error = 2131886497;
    public static final int SearchingEllipsis = 2131886498;
    public static final int Security = 2131886499;
    public static final int SelectedCommentIndex = 2131886500;
    public static final int SendLogsAction = 2131886501;
    public static final int SendLogsLogin = 2131886502;
    public static final int SendVerb = 2131886503;
    public static final int Services = 2131886504;
    public static final int SetAction = 2131886505;
    public static final int SetDateTime = 2131886506;
    public static final int Settings = 2131886507;
    public static final int ShareVerb = 2131886508;
    public static final int ShareVia = 2131886509;
    public static final int ShowLessAction = 2131886510;
    public static final int ShowMoreAction = 2131886511;
    public static final int SignOutQuestion = 2131886512;
    public static final int SignOutTitle = 2131886513;
    public static final int Skip = 2131886514;
    public static final int Small = 2131886515;
    /**
     * The 19 Social_ entries hold 2131886516 to 2131886534; Social_CommentSingular precedes
     * Social_CommentsPlural because 'S' sorts before 's'.
     */
    public static final int Social_CommentFailed_Message = 2131886516;
    public static final int Social_CommentFailed_Title = 2131886517;
    public static final int Social_CommentLikeFailedMessage = 2131886518;
    public static final int Social_CommentReply_Error = 2131886519;
    public static final int Social_CommentSingular = 2131886520;
    public static final int Social_CommentsPlural = 2131886521;
    public static final int Social_DeleteCommentConfirmationQuestion = 2131886522;
    public static final int Social_LikesNoun = 2131886523;
    public static final int Social_LoadingLikesFailed = 2131886524;
    public static final int Social_PostCommentFailedMessage = 2131886525;
    public static final int Social_PostLikeFailedMessage = 2131886526;
    public static final int Social_PostTimeOut_Message = 2131886527;
    public static final int Social_ReplayFailed_Message = 2131886528;
    public static final int Social_ReplyingTo = 2131886529;
    public static final int Social_ReplyingToFormat = 2131886530;
    public static final int Social_ShowOriginalCommentsAction = 2131886531;
    public static final int Social_TranslateCommentsToLanguageActionFormat = 2131886532;
    public static final int Social_WriteCommentPlaceholder = 2131886533;
    public static final int Social_WriteReplyPlaceholder = 2131886534;
    public static final int SomeoneWillGetBackToYouSoon = 2131886535;
    public static final int SorryNoSearchResults = 2131886536;
    public static final int StartupData_Error = 2131886537;
    public static final int StillNeedHelp = 2131886538;
    public static final int Submit = 2131886539;
    public static final int SuccessfullyDismissed = 2131886540;
    /**
     * The eight Survey_ entries hold 2131886541 to 2131886548.
     */
    public static final int Survey_CheckMyAnswer = 2131886541;
    public static final int Survey_CompleteQuiz = 2131886542;
    public static final int Survey_CompleteVerb = 2131886543;
    public static final int Survey_ProgressOfFormat = 2131886544;
    public static final int Survey_RetakeQuizAction = 2131886545;
    public static final int Survey_RetakeQuizToImproveYourScore = 2131886546;
    public static final int Survey_TypeResponse = 2131886547;
    public static final int Survey_YourScore = 2131886548;
    public static final int SystemSaveSuccess = 2131886549;
    public static final int TakePicture = 2131886550;
    public static final int TapToPictureToRotate = 2131886551;
    public static final int Team = 2131886552;
    public static final int TeamGoal = 2131886553;
    public static final int TeamTotal = 2131886554;
    public static final int TermsOfService = 2131886555;
    public static final int Terms_LoadingTerms = 2131886556;
    public static final int ThanksForReachingOut = 2131886557;
    public static final int TheRequestTimedOut = 2131886558;
    public static final int TheRequestedCardIsNotAvailableAnymore = 2131886559;
    public static final int TimeOutMessage_Error = 2131886560;
    public static final int TokenExpired = 2131886561;
    public static final int TouchToChose = 2131886562;
    /**
     * The 22 Tracker_ entries hold 2131886563 to 2131886584.
     * Tracker_AccessibilityLiveTrackedMessage precedes the four Tracker_Accessibility_ entries
     * because 'L' sorts before the underscore.
     */
    public static final int Tracker_AccessibilityLiveTrackedMessage = 2131886563;
    public static final int Tracker_Accessibility_CurrentDay_Not_Tracked = 2131886564;
    public static final int Tracker_Accessibility_CurrentDay_Tracked = 2131886565;
    public static final int Tracker_Accessibility_Not_Tracked = 2131886566;
    public static final int Tracker_Accessibility_Tracked = 2131886567;
    public static final int Tracker_ActivityLog = 2131886568;
    public static final int Tracker_AddFormat = 2131886569;
    public static final int Tracker_CanSeeMyActivityFormat = 2131886570;
    public static final int Tracker_Captain = 2131886571;
    public static final int Tracker_CompleteRewardEarned = 2131886572;
    public static final int Tracker_Completed = 2131886573;
    public static final int Tracker_ConnectYourDevice = 2131886574;
    public static final int Tracker_DailyLimitIs = 2131886575;
    public static final int Tracker_DataSource = 2131886576;
    public static final int Tracker_DidThis = 2131886577;
    public static final int Tracker_EnterValueGreaterThanZero = 2131886578;
    public static final int Tracker_GoalValueFormat = 2131886579;
    public static final int Tracker_GoalValueRecurrenceFormat = 2131886580;
    public static final int Tracker_NumberPrefix = 2131886581;
    public static final int Tracker_PercentCompletedFormat = 2131886582;
    public static final int Tracker_TrackedAutomatically = 2131886583;
    public static final int Tracker_ViewAll = 2131886584;
    public static final int UnableGetPhoto = 2131886585;
    public static final int Unable_AppFile = 2131886586;
    public static final int Unable_LoadTermsOfUse = 2131886587;
    public static final int UndoVerb = 2131886588;
    public static final int Unknown = 2131886589;
    /**
     * Unlock holds 2131886590, and its eight Unlock_ entries hold 2131886591 to 2131886598.
     */
    public static final int Unlock = 2131886590;
    public static final int Unlock_BiometricEnrollmentDescription = 2131886591;
    public static final int Unlock_BiometricEnrollmentHeader = 2131886592;
    public static final int Unlock_BiometricEnrollmentSubtitle = 2131886593;
    public static final int Unlock_BiometricEnrollmentTitle = 2131886594;
    public static final int Unlock_BiometricUnlockDisabled = 2131886595;
    public static final int Unlock_BiometricUnlockEnabled = 2131886596;
    public static final int Unlock_BiometricUnlockError = 2131886597;
    public static final int Unlock_BiometricUnlockSubtitle = 2131886598;
    public static final int Update = 2131886599;
    public static final int UploadImageVerb = 2131886600;
    public static final int UserAgree = 2131886601;
    public static final int UserNameExplanation = 2131886602;
    public static final int Username = 2131886603;
    public static final int WaitingNetwork = 2131886604;
    public static final int WeeklyGoal = 2131886605;
    public static final int Welcome = 2131886606;
    public static final int WelcomeBackFormat = 2131886607;
    public static final int Yes = 2131886608;
    public static final int You = 2131886609;
    public static final int YourGoal = 2131886610;
    public static final int YourName = 2131886611;
    /**
     * Last capitalized name, at 2131886612; every capitalized name precedes every lowercase one
     * because uppercase letters (for example 'Y', 0x59) sort before lowercase letters (for example
     * 'a', 0x61).
     */
    public static final int YourTotal = 2131886612;
    /**
     * First lowercase name; the 27 abc_ entries hold 2131886613 to 2131886639 and keep the same
     * character-code order, so abc_menu_alt_shortcut_label precedes abc_menu_ctrl_shortcut_label.
     */
    public static final int abc_action_bar_home_description = 2131886613;
    public static final int abc_action_bar_up_description = 2131886614;
    public static final int abc_action_menu_overflow_description = 2131886615;
    public static final int abc_action_mode_done = 2131886616;
    public static final int abc_activity_chooser_view_see_all = 2131886617;
    public static final int abc_activitychooserview_choose_application = 2131886618;
    public static final int abc_capital_off = 2131886619;
    public static final int abc_capital_on = 2131886620;
    public static final int abc_menu_alt_shortcut_label = 2131886621;
    public static final int abc_menu_ctrl_shortcut_label = 2131886622;
    public static final int abc_menu_delete_shortcut_label = 2131886623;
    public static final int abc_menu_enter_shortcut_label = 2131886624;
    public static final int abc_menu_function_shortcut_label = 2131886625;
    public static final int abc_menu_meta_shortcut_label = 2131886626;
    public static final int abc_menu_shift_shortcut_label = 2131886627;
    public static final int abc_menu_space_shortcut_label = 2131886628;
    public static final int abc_menu_sym_shortcut_label = 2131886629;
    public static final int abc_prepend_shortcut_label = 2131886630;
    public static final int abc_search_hint = 2131886631;
    public static final int abc_searchview_description_clear = 2131886632;
    public static final int abc_searchview_description_query = 2131886633;
    public static final int abc_searchview_description_search = 2131886634;
    public static final int abc_searchview_description_submit = 2131886635;
    public static final int abc_searchview_description_voice = 2131886636;
    public static final int abc_shareactionprovider_share_with = 2131886637;
    public static final int abc_shareactionprovider_share_with_application = 2131886638;
    public static final int abc_toolbar_collapse_description = 2131886639;
    /**
     * First of 27 prefixed pairs, each made of a _app_name entry followed by a _push_brand entry
     * with the next value: this pair holds 2131886640 and 2131886641. One prefix adds a
     * _customer_domain entry and another an _email_suffix entry between its two members, so the
     * pair members are not always adjacent.
     */
    public static final int agaplesion_app_name = 2131886640;
    public static final int agaplesion_push_brand = 2131886641;
    /**
     * app_baseurl and app_name precede appbar_scrolling_view_behavior because the underscore sorts
     * before 'b'. The unprefixed app_name, at 2131886643, is the counterpart of every prefixed
     * _app_name entry.
     */
    public static final int app_baseurl = 2131886642;
    public static final int app_name = 2131886643;
    public static final int appbar_scrolling_view_behavior = 2131886644;
    public static final int auth0Scheme = 2131886645;
    public static final int bottom_sheet_behavior = 2131886646;
    public static final int character_counter_content_description = 2131886647;
    public static final int character_counter_overflowed_content_description = 2131886648;
    public static final int character_counter_pattern = 2131886649;
    public static final int chip_text = 2131886650;
    public static final int clear_text_end_icon_content_description = 2131886651;
    public static final int columbia_app_name = 2131886652;
    public static final int columbia_push_brand = 2131886653;
    /**
     * From here the step between neighbours is no longer always one: this value is 24 above the
     * previous field (2131886677 − 2131886653), so the position formula from the start of the run
     * stops applying. Values still rise, so each remains distinct from every earlier one.
     */
    public static final int covenant_app_name = 2131886677;
    public static final int covenant_push_brand = 2131886678;
    /**
     * The unprefixed customer_domain, at 2131886679, has one prefixed counterpart, which sits two
     * fields below it at 2131886682, with a step of two between them.
     */
    public static final int customer_domain = 2131886679;
    public static final int ehi_app_name = 2131886681;
    public static final int ehi_customer_domain = 2131886682;
    public static final int ehi_push_brand = 2131886683;
    /**
     * email_suffix, at 2131886684, likewise has a single prefixed counterpart further down, at
     * 2131886746, between that prefix's app_name and push_brand entries.
     */
    public static final int email_suffix = 2131886684;
    public static final int error_icon_content_description = 2131886685;
    /**
     * Another step larger than one: 2131886730 is 45 above error_icon_content_description at
     * 2131886685.
     */
    public static final int exposed_dropdown_menu_content_description = 2131886730;
    public static final int fab_transformation_scrim_behavior = 2131886731;
    public static final int fab_transformation_sheet_behavior = 2131886732;
    public static final int fitx_app_name = 2131886745;
    public static final int fitx_email_suffix = 2131886746;
    public static final int fitx_push_brand = 2131886747;
    public static final int fortunebrands_app_name = 2131886748;
    public static final int fortunebrands_push_brand = 2131886749;
    public static final int galeria_app_name = 2131886750;
    public static final int galeria_push_brand = 2131886751;
    public static final int hal_app_name = 2131886760;
    public static final int hal_push_brand = 2131886761;
    public static final int healthsouth_app_name = 2131886762;
    public static final int healthsouth_push_brand = 2131886763;
    public static final int hide_bottom_view_on_scroll_behavior = 2131886764;
    public static final int hrs_app_name = 2131886765;
    public static final int hrs_push_brand = 2131886766;
    public static final int icon_content_description = 2131886767;
    public static final int identity_provider_corp_param = 2131886768;
    public static final int identity_provider_corp_value = 2131886769;
    public static final int item_view_role_description = 2131886770;
    public static final int kestenholz_app_name = 2131886771;
    public static final int kestenholz_push_brand = 2131886772;
    public static final int like_comment_separator = 2131886782;
    public static final int link_tag = 2131886783;
    /**
     * material_slider_range_end precedes material_slider_range_start because 'e' sorts before 's',
     * so end holds 2131886784 and start 2131886785.
     */
    public static final int material_slider_range_end = 2131886784;
    public static final int material_slider_range_start = 2131886785;
    public static final int minimax_app_name = 2131886786;
    public static final int minimax_push_brand = 2131886787;
    /**
     * The 35 mtrl_ entries hold 2131886788 to 2131886822; the 31 of them that share mtrl_picker_
     * begin at 2131886792. mtrl_exceed_max_badge_number_content_description precedes its _suffix
     * sibling because 'c' sorts before 's'.
     */
    public static final int mtrl_badge_numberless_content_description = 2131886788;
    public static final int mtrl_chip_close_icon_content_description = 2131886789;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131886790;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131886791;
    public static final int mtrl_picker_a11y_next_month = 2131886792;
    public static final int mtrl_picker_a11y_prev_month = 2131886793;
    public static final int mtrl_picker_announce_current_selection = 2131886794;
    public static final int mtrl_picker_cancel = 2131886795;
    public static final int mtrl_picker_confirm = 2131886796;
    public static final int mtrl_picker_date_header_selected = 2131886797;
    public static final int mtrl_picker_date_header_title = 2131886798;
    public static final int mtrl_picker_date_header_unselected = 2131886799;
    public static final int mtrl_picker_day_of_week_column_header = 2131886800;
    public static final int mtrl_picker_invalid_format = 2131886801;
    public static final int mtrl_picker_invalid_format_example = 2131886802;
    public static final int mtrl_picker_invalid_format_use = 2131886803;
    public static final int mtrl_picker_invalid_range = 2131886804;
    public static final int mtrl_picker_navigate_to_year_description = 2131886805;
    public static final int mtrl_picker_out_of_range = 2131886806;
    public static final int mtrl_picker_range_header_only_end_selected = 2131886807;
    public static final int mtrl_picker_range_header_only_start_selected = 2131886808;
    public static final int mtrl_picker_range_header_selected = 2131886809;
    public static final int mtrl_picker_range_header_title = 2131886810;
    public static final int mtrl_picker_range_header_unselected = 2131886811;
    public static final int mtrl_picker_save = 2131886812;
    public static final int mtrl_picker_text_input_date_hint = 2131886813;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886814;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886815;
    public static final int mtrl_picker_text_input_day_abbr = 2131886816;
    public static final int mtrl_picker_text_input_month_abbr = 2131886817;
    public static final int mtrl_picker_text_input_year_abbr = 2131886818;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886819;
    public static final int mtrl_picker_toggle_to_day_selection = 2131886820;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131886821;
    public static final int mtrl_picker_toggle_to_year_selection = 2131886822;
    public static final int novant_app_name = 2131886827;
    public static final int novant_push_brand = 2131886828;
    public static final int oetker_app_name = 2131886829;
    public static final int oetker_push_brand = 2131886830;
    public static final int ohb_app_name = 2131886831;
    public static final int ohb_push_brand = 2131886832;
    /**
     * one_client_version precedes one_version_text because 'c' sorts before 'v'; they hold
     * 2131886833 and 2131886834.
     */
    public static final int one_client_version = 2131886833;
    public static final int one_version_text = 2131886834;
    public static final int otto_app_name = 2131886835;
    public static final int otto_push_brand = 2131886836;
    public static final int password_toggle_content_description = 2131886837;
    /**
     * The four path_password_ entries hold 2131886838 to 2131886841; path_password_eye precedes
     * its _mask_ forms because it is their prefix.
     */
    public static final int path_password_eye = 2131886838;
    public static final int path_password_eye_mask_strike_through = 2131886839;
    public static final int path_password_eye_mask_visible = 2131886840;
    public static final int path_password_strike_through = 2131886841;
    public static final int phci_app_name = 2131886842;
    public static final int phci_push_brand = 2131886843;
    public static final int post_comment_tag_response_type = 2131886844;
    public static final int prgx_app_name = 2131886846;
    public static final int prgx_push_brand = 2131886847;
    public static final int privacy_link = 2131886848;
    public static final int program_code_forgot_recipient = 2131886849;
    /**
     * The unprefixed push_brand, at 2131886851, is the counterpart of every prefixed _push_brand
     * entry; it lies far from app_name at 2131886643 because placement follows spelling, and 'p'
     * sorts well after 'a'.
     */
    public static final int push_brand = 2131886851;
    public static final int rollout_app_name = 2131886852;
    public static final int rollout_push_brand = 2131886853;
    public static final int sanderson_app_name = 2131886854;
    public static final int sanderson_push_brand = 2131886855;
    public static final int sartorius_app_name = 2131886856;
    public static final int sartorius_push_brand = 2131886857;
    public static final int sba_app_name = 2131886858;
    public static final int sba_push_brand = 2131886859;
    public static final int search_menu_title = 2131886860;
    public static final int send_logs_subject = 2131886861;
    /**
     * Java identifiers are case-sensitive, so social_extra_likes is a separate field from the
     * capitalized Social_ entries and sorts among the lowercase names, at 2131886862.
     */
    public static final int social_extra_likes = 2131886862;
    public static final int status_bar_notification_info_overflow = 2131886863;
    public static final int support_request_subject = 2131886865;
    public static final int te_app_name = 2131886866;
    public static final int te_push_brand = 2131886867;
    public static final int thyssenkrupp_app_name = 2131886868;
    public static final int thyssenkrupp_push_brand = 2131886869;
    public static final int tos_link = 2131886870;
    public static final int wabash_app_name = 2131886873;
    public static final int wabash_push_brand = 2131886874;
    public static final int weyerhaeuser_app_name = 2131886875;
    public static final int weyerhaeuser_push_brand = 2131886876;
    public static final int ziehlabegg_app_name = 2131886877;
    public static final int ziehlabegg_push_brand = 2131886878;
    
    /**
     * Private, so no code outside this class can create an instance; since every field is static,
     * an instance would carry nothing. super() calls Object's no-argument constructor, the same
     * call Java would insert if it were omitted.
     */
    private R$string() {
        super();
    }
}
