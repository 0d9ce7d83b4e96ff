/*
 * Maps Android layout resource ids to generated data-binding classes and builds the binding for an
 * inflated root view. getDataBinder first turns an R.layout id into a dense local number from 1 to
 * 269 through INTERNAL_LAYOUT_ID_LOOKUP. It then computes (local - 1) / 50 to pick a block: blocks
 * 0 and 1 are switched inline, and blocks 2 to 5 go to getDataBinder2 through getDataBinder5. In
 * every case the view's tag must equal that layout's "layout/<name>_0" string or an
 * IllegalArgumentException is thrown, while a missing tag throws RuntimeException and an unknown
 * id gives null. A View-array overload serves three layouts, and collectDependencies, getLayoutId
 * and convertBrIdToString answer the runtime's other queries, the last through the InnerBrLookup
 * table.
 */
package com.solbevia.zenvator;

import app.databinding.ActivityZenvatorMainBinding;
import app.databinding.AdmissionCompletionHeaderBinding;
import app.databinding.AdmissionCompletionBinding;
import app.databinding.AdmissionCompletionInfoBinding;
import app.databinding.PriceCardBindingImpl;
import app.databinding.AdmissionRegistrationBinding2;
import app.databinding.AreaTicketBindingImpl;
import app.databinding.ArtistDetailBinding2;
import app.databinding.ArtistDetailHeaderBinding;
import app.databinding.ArtistDetailLinkBinding;
import app.databinding.ArtistRelatedBinding;
import app.databinding.LinearTextBinding;
import app.databinding.ArtistDetailTimetableCellBinding;
import app.databinding.ArtistDetailBinding;
import app.databinding.ArtistVideoItemBinding;
import app.databinding.VideoCarouselBinding;
import app.databinding.BlockPassHeaderBinding;
import app.databinding.CartAccountBinding;
import app.databinding.CartButtonsBindingImpl;
import app.databinding.CartCustomerBinding;
import app.databinding.CartItemBinding;
import app.databinding.CartPaymentBinding;
import app.databinding.CartPickupDateBinding;
import app.databinding.FrameBackgroundBinding;
import app.databinding.CartTotalPriceBinding;
import app.databinding.ChoiceHeaderBinding;
import app.databinding.ChoiceItemBinding;
import app.databinding.FragmentAdmissionCompletionBinding;
import app.databinding.AdmissionRegistrationBinding;
import app.databinding.FragmentAgreementBinding;
import app.databinding.ArtistDetailBindingImpl;
import app.databinding.FragmentCartBinding;
import app.databinding.FragmentChoiceBinding;
import app.databinding.AlvatoBinding;
import app.databinding.CustomerInfoBinding;
import app.databinding.FragmentEmailSigninBinding;
import app.databinding.SignInButtonsBinding;
import app.databinding.ScrollTextBinding;
import app.databinding.FragmentHelpListBinding2;
import app.databinding.HomeBinding;
import app.databinding.FragmentImageViewerBinding;
import app.databinding.InfoListBinding;
import app.databinding.FragmentIntroductionBinding;
import app.databinding.LineupTabsBindingImpl;
import app.databinding.MapBinding;
import app.databinding.FragmentMediaListBinding;
import app.databinding.MedicalQuestionnaireChildBinding;
import app.databinding.MerchDetailBinding;
import app.databinding.FragmentGarviDorBinding;
import app.databinding.MerchOrderableDialogBinding;
import app.databinding.MerchListBinding;
import app.databinding.FragmentMyPageBinding;
import app.databinding.MyTimetableBinding;
import app.databinding.FragmentNavigationDialogBinding;
import app.databinding.NewsDetailBinding;
import app.databinding.FragmentNewsListBinding;
import app.databinding.NotificationListBindingImpl;
import app.databinding.OrderCompleteBinding;
import app.databinding.PartyDetailBindingImpl;
import app.databinding.PartyDetailDialogBinding;
import app.databinding.PartyInvitationBinding;
import app.databinding.FragmentPassBinding;
import app.databinding.RecyclerBinding3;
import app.databinding.MainTabsBinding;
import app.databinding.FragmentPlaylistMakerResultBinding;
import app.databinding.QuestionnaireToolbarBinding;
import app.databinding.QuestionnaireAgreementBinding;
import app.databinding.FragmentQuestionnaireAnswersBinding;
import app.databinding.FragmentQuestionnaireChoiceDialogBinding;
import app.databinding.QuestionnaireConfirmBindingImpl;
import app.databinding.OrderDetailBinding;
import app.databinding.QuestionnaireImageBindingImpl;
import app.databinding.QuestionnaireImageCameraBinding;
import app.databinding.QuestionnaireImageCameraBinding2;
import app.databinding.FragmentQuestionnaireImageConfirmBinding;
import app.databinding.QuestionnaireInstructionBinding;
import app.databinding.MedicalQuestionnaireBinding;
import app.databinding.FragmentQuestionnaireMedicalBinding;
import app.databinding.TabBarBinding;
import app.databinding.FragmentQuestionnaireResultBinding;
import app.databinding.QuestionnaireBinding2;
import app.databinding.FragmentRegistrationBinding;
import app.databinding.ReservationDatesBindingImpl;
import app.databinding.ReservationOrderBinding2;
import app.databinding.ReservationOrderBinding;
import app.databinding.PaymentOrderBindingImpl;
import app.databinding.ReservationPickerBinding;
import app.databinding.ReservationSpaceContentBinding;
import app.databinding.ButtonFrameBinding2;
import app.databinding.FragmentReservationSpaceOrderCompleteBinding;
import app.databinding.ReservationWalkthroughBinding;
import app.databinding.ReservationListBinding;
import app.databinding.FragmentSettingsBinding;
import app.databinding.SignInBinding;
import app.databinding.FragmentSpecialNewsDetailBinding;
import app.databinding.FragmentSpotCategoriesBinding;
import app.databinding.FragmentSpotDetailBinding;
import app.databinding.SpotsBinding;
import app.databinding.TicketDetailBinding;
import app.databinding.ToolbarLayoutBindingImpl;
import app.databinding.DrareLioBinding;
import app.databinding.AuthCodeBinding;
import app.databinding.ToolbarFrameBinding2;
import app.databinding.FragmentDrareLioTicketsBinding;
import app.databinding.FragmentTicketReservationOrdersBinding;
import app.databinding.FragmentTicketTransferBinding;
import app.databinding.TimetableTabsBinding;
import app.databinding.FragmentUserAccountBinding;
import app.databinding.FragmentUserDetailBinding;
import app.databinding.FragmentUserEditBinding;
import app.databinding.GroupedListBinding;
import app.databinding.UserListBinding;
import app.databinding.UserVerificationBindingImpl;
import app.databinding.ResendBinding;
import app.databinding.SingleFrameBinding;
import app.databinding.HomeBannersBinding;
import app.databinding.HomeCongestionBinding;
import app.databinding.HomeHeadlineBinding;
import app.databinding.HomeMediaBinding;
import app.databinding.HomeMenuBinding;
import app.databinding.HomeMerchBinding;
import app.databinding.HomeNewsBinding;
import app.databinding.HomeNewsItemBinding;
import app.databinding.NoticeBoardBinding3;
import app.databinding.PlainBackgroundBinding;
import app.databinding.HomeSponsorBannersBindingImpl;
import app.databinding.TicketBinding;
import app.databinding.TicketHeaderBinding;
import app.databinding.TicketSectionHeaderBinding;
import app.databinding.IntroductionItemBinding;
import app.databinding.TextBackgroundBinding;
import app.databinding.LineupItemBinding;
import app.databinding.LineupRecommendedArtistsBinding;
import app.databinding.FloatingButtonBinding;
import app.databinding.MapSpotCategoryCellBinding;
import app.databinding.MapSpotCellBinding;
import app.databinding.MediaListItemBinding;
import app.databinding.MerchBannerBinding;
import app.databinding.GarviDorCarouselItemBindingImpl;
import app.databinding.GarviDorHeaderBinding;
import app.databinding.GarviDorItemBinding2;
import app.databinding.GarviDorItemSectionBinding;
import app.databinding.GarviDorSpaceBinding;
import app.databinding.GarviDorTotalPriceBinding;
import app.databinding.MerchOrderableCellBinding;
import app.databinding.SecondaryBackgroundBinding;
import app.databinding.MerchVariationBinding;
import app.databinding.MerchesItemBinding2;
import app.databinding.MerchesMerchOrdersBinding;
import app.databinding.MyPageDateBinding2;
import app.databinding.MyPageDescriptionBinding;
import app.databinding.MyPageDividerBinding;
import app.databinding.TextButtonBinding;
import app.databinding.MyPageTicketBinding;
import app.databinding.NewsListItemBinding;
import app.databinding.NoticeBoardCongestionBinding;
import app.databinding.NoticeBoardNewsBinding;
import app.databinding.NoticeBoardNoticeItemBinding;
import app.databinding.NoticeBoardBinding;
import app.databinding.NotificationItemBinding;
import app.databinding.PartyButtonsBinding;
import app.databinding.PartyDetailHeaderBinding;
import app.databinding.PartyDetailItemBinding2;
import app.databinding.PartyDetailSectionHeaderBinding;
import app.databinding.PartyInvitationItemBinding;
import app.databinding.PassHeaderForSpaceBinding;
import app.databinding.PassImageBinding;
import app.databinding.PassMessageBinding;
import app.databinding.PickupDateCellBinding;
import app.databinding.PlaylistMakerParameterChoiceBinding;
import app.databinding.PlaylistMakerParameterChoicesBinding;
import app.databinding.SecondaryTextBinding;
import app.databinding.MaterialButtonsBinding;
import app.databinding.QuestionnaireItemBinding;
import app.databinding.QuestionnaireAnswersButtonBinding;
import app.databinding.QuestionnaireResultBinding;
import app.databinding.QuestionnaireAnswersSectionBinding;
import app.databinding.QuestionnaireChoiceBinding;
import app.databinding.ColoredButtonBinding2;
import app.databinding.QuestionnaireChoicesBinding;
import app.databinding.QuestionnaireConfirmButtonBinding;
import app.databinding.TextFieldPairBinding;
import app.databinding.QuestionnaireConfirmNormalBinding;
import app.databinding.QuestionnaireConfirmTextareaBinding;
import app.databinding.TextInputBinding;
import app.databinding.QuestionnaireBinding;
import app.databinding.QuestionnaireHeaderBinding;
import app.databinding.QuestionnaireImageConfirmBinding;
import app.databinding.GroupedItemBinding;
import app.databinding.QuestionnaireImageImageBinding;
import app.databinding.QuestionnaireImageInfoBinding;
import app.databinding.QuestionnaireChoiceDialogBinding;
import app.databinding.SingleLinearBinding;
import app.databinding.BaseTextPairBinding;
import app.databinding.QuestionnaireMedicalHelperTextBinding;
import app.databinding.TextInputFieldBinding;
import app.databinding.TextColorOnlyBinding;
import app.databinding.QuestionnairePersonalInfoButtonItemBinding;
import app.databinding.QuestionnairePersonalInfoSectionBinding;
import app.databinding.QuestionnairePersonalInfoTextfieldItemBinding;
import app.databinding.QuestionnairePersonalInfoTitleBinding;
import app.databinding.InputFieldBinding;
import app.databinding.QuestionnaireTextAreaBinding2;
import app.databinding.PlainItemBinding;
import app.databinding.ReservationDatesItemBinding;
import app.databinding.ReservationDetailOrderableBindingImpl;
import app.databinding.ReservationDetailSectionHeaderBinding;
import app.databinding.SingleButtonBindingImpl;
import app.databinding.ReservationOrderBatchItemBinding;
import app.databinding.ReservationBatchHeaderBinding;
import app.databinding.ReservationOrderPaymentBinding;
import app.databinding.FrameTextBinding;
import app.databinding.ReservationOrderPaymentItemBinding;
import app.databinding.ReservationOrderPaymentSectionHeaderBinding;
import app.databinding.ReservationBatchItemBinding;
import app.databinding.ReservationsCategoryBinding;
import app.databinding.ReservationsInfoBinding;
import app.databinding.ReservationsPassBinding;
import app.databinding.ReservationsReservationBinding;
import app.databinding.GroupedBackgroundBinding;
import app.databinding.ReservationsSpacePassBinding;
import app.databinding.DetailPanelBinding;
import app.databinding.SettingsHeaderBinding;
import app.databinding.SettingsItemBinding;
import app.databinding.SettingsSwitchItemBinding;
import app.databinding.SimplePassAnimBinding;
import app.databinding.ColorSummaryBinding;
import app.databinding.SimpleTenantListItemBinding;
import app.databinding.ThemedGroupBinding;
import app.databinding.SimpleTicketHeaderBinding;
import app.databinding.TenantListHeaderBinding2;
import app.databinding.TicketDetailActionBinding;
import app.databinding.TicketDetailDateBinding;
import app.databinding.SectionHeaderBinding;
import app.databinding.FloatingButtonBinding2;
import app.databinding.TicketDetailItemBinding;
import app.databinding.ColorSectionBinding;
import app.databinding.PelviTecFooterBindingImpl;
import app.databinding.TitleRowBindingImpl;
import app.databinding.TicketCellBinding;
import app.databinding.ButtonPairBinding2;
import app.databinding.DrareLioTicketsHeaderBinding;
import app.databinding.GroupedTextBinding;
import app.databinding.TicketReservationOrdersItemBinding;
import app.databinding.TicketReservationOrdersNoItemMessageBinding;
import app.databinding.TicketReservationOrdersSectionHeaderBinding;
import app.databinding.TimePassBinding;
import app.databinding.TimetableStageCellBinding;
import app.databinding.TimetableViewBinding2;
import app.databinding.UserAccountBindingImpl;
import app.databinding.CartButtonsBinding;
import app.databinding.CustomerRowBindingImpl;
import app.databinding.GarviDorItemBinding;
import app.databinding.FrameTextColorBinding;
import app.databinding.UserAccountGarviDorTotalPriceBinding;
import app.databinding.FrameBackgroundBinding2;
import app.databinding.UserDetailArtistBinding;
import app.databinding.UserDetailArtistHeaderBinding;
import app.databinding.UserDetailEditButtonBinding;
import app.databinding.UserDetailHeaderBinding;
import app.databinding.ButtonPairBinding;
import app.databinding.UserEditIdentityBinding;
import app.databinding.ImageHeaderBinding;
import app.databinding.ColorBackgroundBindingImpl;
import app.databinding.TicketInputBinding;
import app.databinding.UserIdentifierEditBinding;
import app.databinding.TwoTextBinding3;
import app.databinding.UserIdentifierValueBinding;
import app.databinding.UserProfileBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.galtatro.R;

import util.MessageFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The class has no instance fields, so every answer depends only on the arguments and the static
 * tables. The LAYOUT_ constants are contiguous local numbers from 1 to 269, listed in alphabetical
 * order of layout name. The block dispatch in getDataBinder is tied to that numbering: a layout's
 * value decides which switch must hold its case. Renumbering a constant without moving its case
 * makes that layout's id return null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local number 1, the first of block 0: (1 - 1) / 50 = 0. The static block pairs it with
   * R.layout.activity_zenvator_main even though the constant's name differs. Only the value is
   * ever compared, so the name has no effect at run time.
   */
  static final int LAYOUT_ACTIVITYFESPLIMAIN = 1;

  static final int LAYOUT_ADMISSIONCOMPLETIONHEADER = 2;

  static final int LAYOUT_ADMISSIONCOMPLETIONIMAGE = 3;

  static final int LAYOUT_ADMISSIONCOMPLETIONINFO = 4;

  static final int LAYOUT_ADMISSIONREGISTRATIONACTION = 5;

  static final int LAYOUT_ADMISSIONREGISTRATIONITEM = 6;

  static final int LAYOUT_AREATICKET = 7;

  static final int LAYOUT_ARTISTDETAILDESCRIPTION = 8;

  static final int LAYOUT_ARTISTDETAILHEADER = 9;

  static final int LAYOUT_ARTISTDETAILLINK = 10;

  static final int LAYOUT_ARTISTDETAILRELATEDARTISTS = 11;

  static final int LAYOUT_ARTISTDETAILSECTIONHEADER = 12;

  static final int LAYOUT_ARTISTDETAILTIMETABLECELL = 13;

  static final int LAYOUT_ARTISTDETAILTWOCOLUMNTIMETABLECELL = 14;

  static final int LAYOUT_ARTISTDETAILVIDEOITEM = 15;

  static final int LAYOUT_ARTISTDETAILVIDEOS = 16;

  static final int LAYOUT_BLOCKPASSHEADER = 17;

  static final int LAYOUT_CARTACCOUNT = 18;

  static final int LAYOUT_CARTACCOUNTACTION = 19;

  static final int LAYOUT_CARTCUSTOMER = 20;

  static final int LAYOUT_CARTITEM = 21;

  static final int LAYOUT_CARTPAYMENT = 22;

  static final int LAYOUT_CARTPICKUPDATE = 23;

  static final int LAYOUT_CARTSPACE = 24;

  static final int LAYOUT_CARTTOTALPRICE = 25;

  static final int LAYOUT_CHOICEHEADER = 26;

  static final int LAYOUT_CHOICEITEM = 27;

  static final int LAYOUT_FRAGMENTADMISSIONCOMPLETION = 28;

  static final int LAYOUT_FRAGMENTADMISSIONREGISTRATION = 29;

  static final int LAYOUT_FRAGMENTAGREEMENT = 30;

  static final int LAYOUT_FRAGMENTARTISTDETAIL = 31;

  static final int LAYOUT_FRAGMENTCART = 32;

  static final int LAYOUT_FRAGMENTCHOICE = 33;

  /**
   * The static block pairs this value with R.layout.fragment_alvato, and the case for 34 checks
   * the fragment_alvato tag. The two sides agree by value only, so the constant's name must not be
   * used to find its layout.
   */
  static final int LAYOUT_FRAGMENTCONGESTIONS = 34;

  static final int LAYOUT_FRAGMENTCUSTOMERINFO = 35;

  static final int LAYOUT_FRAGMENTEMAILSIGNIN = 36;

  static final int LAYOUT_FRAGMENTFEDERATIONSIGNIN = 37;

  static final int LAYOUT_FRAGMENTHELP = 38;

  static final int LAYOUT_FRAGMENTHELPLIST = 39;

  static final int LAYOUT_FRAGMENTHOME = 40;

  static final int LAYOUT_FRAGMENTIMAGEVIEWER = 41;

  static final int LAYOUT_FRAGMENTINFO = 42;

  static final int LAYOUT_FRAGMENTINTRODUCTION = 43;

  static final int LAYOUT_FRAGMENTLINEUP = 44;

  static final int LAYOUT_FRAGMENTMAP = 45;

  static final int LAYOUT_FRAGMENTMEDIALIST = 46;

  static final int LAYOUT_FRAGMENTMEDICALQUESTIONNAIRE = 47;

  static final int LAYOUT_FRAGMENTMERCHDETAIL = 48;

  static final int LAYOUT_FRAGMENTMERCHORDER = 49;

  /**
   * Local number 50 is the last of block 0, because (50 - 1) / 50 = 0. If a new constant were
   * inserted before it, this layout would become 51. Its case would then have to move into block
   * 1's inline switch, or the lookup would fall through to null.
   */
  static final int LAYOUT_FRAGMENTMERCHORDERABLEDIALOG = 50;

  /**
   * Local number 51 opens block 1, because (51 - 1) / 50 = 1. Its case is in the second inline
   * switch of getDataBinder, not in a separate method.
   */
  static final int LAYOUT_FRAGMENTMERCHES = 51;

  static final int LAYOUT_FRAGMENTMYPAGE = 52;

  static final int LAYOUT_FRAGMENTMYTIMETABLE = 53;

  static final int LAYOUT_FRAGMENTNAVIGATIONDIALOG = 54;

  static final int LAYOUT_FRAGMENTNEWSDETAIL = 55;

  static final int LAYOUT_FRAGMENTNEWSLIST = 56;

  static final int LAYOUT_FRAGMENTNOTIFICATIONLIST = 57;

  static final int LAYOUT_FRAGMENTORDERCOMPLETE = 58;

  static final int LAYOUT_FRAGMENTPARTYDETAIL = 59;

  static final int LAYOUT_FRAGMENTPARTYDETAILDIALOG = 60;

  static final int LAYOUT_FRAGMENTPARTYINVITATION = 61;

  static final int LAYOUT_FRAGMENTPASS = 62;

  static final int LAYOUT_FRAGMENTPICKUPDATECONTENT = 63;

  static final int LAYOUT_FRAGMENTPICKUPDATEDIALOG = 64;

  static final int LAYOUT_FRAGMENTPLAYLISTMAKERRESULT = 65;

  static final int LAYOUT_FRAGMENTQUESTIONNAIRE = 66;

  static final int LAYOUT_FRAGMENTQUESTIONNAIREAGREEMENT = 67;

  static final int LAYOUT_FRAGMENTQUESTIONNAIREANSWERS = 68;

  static final int LAYOUT_FRAGMENTQUESTIONNAIRECHOICEDIALOG = 69;

  static final int LAYOUT_FRAGMENTQUESTIONNAIRECONFIRM = 70;

  static final int LAYOUT_FRAGMENTQUESTIONNAIREDESCRIPTION = 71;

  static final int LAYOUT_FRAGMENTQUESTIONNAIREIMAGE = 72;

  static final int LAYOUT_FRAGMENTQUESTIONNAIREIMAGECAMERA = 73;

  static final int LAYOUT_FRAGMENTQUESTIONNAIREIMAGECAMERADIALOG = 74;

  static final int LAYOUT_FRAGMENTQUESTIONNAIREIMAGECONFIRM = 75;

  static final int LAYOUT_FRAGMENTQUESTIONNAIREIMAGEINSTRUCTION = 76;

  static final int LAYOUT_FRAGMENTQUESTIONNAIREINPUT = 77;

  static final int LAYOUT_FRAGMENTQUESTIONNAIREMEDICAL = 78;

  static final int LAYOUT_FRAGMENTQUESTIONNAIREPERSONALINFO = 79;

  static final int LAYOUT_FRAGMENTQUESTIONNAIRERESULT = 80;

  static final int LAYOUT_FRAGMENTQUESTIONNAIRESURVEY = 81;

  static final int LAYOUT_FRAGMENTREGISTRATION = 82;

  static final int LAYOUT_FRAGMENTRESERVATIONDATES = 83;

  static final int LAYOUT_FRAGMENTRESERVATIONORDER = 84;

  static final int LAYOUT_FRAGMENTRESERVATIONORDERBATCH = 85;

  static final int LAYOUT_FRAGMENTRESERVATIONORDERPAYMENT = 86;

  static final int LAYOUT_FRAGMENTRESERVATIONORDERABLEPICKER = 87;

  static final int LAYOUT_FRAGMENTRESERVATIONSPACE = 88;

  static final int LAYOUT_FRAGMENTRESERVATIONSPACEORDERBATCH = 89;

  static final int LAYOUT_FRAGMENTRESERVATIONSPACEORDERCOMPLETE = 90;

  static final int LAYOUT_FRAGMENTRESERVATIONWALKTHROUGH = 91;

  static final int LAYOUT_FRAGMENTRESERVATIONS = 92;

  static final int LAYOUT_FRAGMENTSETTINGS = 93;

  static final int LAYOUT_FRAGMENTSIGNIN = 94;

  static final int LAYOUT_FRAGMENTSPECIALNEWSDETAIL = 95;

  static final int LAYOUT_FRAGMENTSPOTCATEGORIES = 96;

  static final int LAYOUT_FRAGMENTSPOTDETAIL = 97;

  static final int LAYOUT_FRAGMENTSPOTS = 98;

  static final int LAYOUT_FRAGMENTTICKETDETAIL = 99;

  /**
   * Local number 100 is the last of block 1: (100 - 1) / 50 = 1. Its case,
   * LAYOUT_FRAGMENTTICKETPICKER, is the final entry of that inline switch.
   */
  static final int LAYOUT_FRAGMENTTICKETPICKER = 100;

  /**
   * Local number 101 is the first that leaves getDataBinder. (101 - 1) / 50 = 2, so it is handled
   * in getDataBinder2.
   */
  static final int LAYOUT_FRAGMENTTICKETREGISTRATION = 101;

  static final int LAYOUT_FRAGMENTTICKETREGISTRATIONAUTH = 102;

  static final int LAYOUT_FRAGMENTTICKETREGISTRATIONDIALOG = 103;

  static final int LAYOUT_FRAGMENTTICKETREGISTRATIONTICKETS = 104;

  static final int LAYOUT_FRAGMENTTICKETRESERVATIONORDERS = 105;

  static final int LAYOUT_FRAGMENTTICKETTRANSFER = 106;

  static final int LAYOUT_FRAGMENTTIMETABLE = 107;

  static final int LAYOUT_FRAGMENTUSERACCOUNT = 108;

  static final int LAYOUT_FRAGMENTUSERDETAIL = 109;

  static final int LAYOUT_FRAGMENTUSEREDIT = 110;

  static final int LAYOUT_FRAGMENTUSERIDENTIFIER = 111;

  static final int LAYOUT_FRAGMENTUSERLIST = 112;

  static final int LAYOUT_FRAGMENTUSERVERIFICATION = 113;

  static final int LAYOUT_FRAGMENTUSERVERIFICATIONCONFIRM = 114;

  static final int LAYOUT_FRAGMENTWALKTHROUGH = 115;

  static final int LAYOUT_HOMEBANNERS = 116;

  static final int LAYOUT_HOMECONGESTION = 117;

  static final int LAYOUT_HOMEHEADLINE = 118;

  static final int LAYOUT_HOMEMEDIA = 119;

  static final int LAYOUT_HOMEMENUITEM = 120;

  static final int LAYOUT_HOMEMERCH = 121;

  static final int LAYOUT_HOMENEWS = 122;

  static final int LAYOUT_HOMENEWSITEM = 123;

  static final int LAYOUT_HOMENOTICEBOARD = 124;

  static final int LAYOUT_HOMESOCIALBANNERS = 125;

  static final int LAYOUT_HOMESPONSORBANNERS = 126;

  static final int LAYOUT_IDTICKET = 127;

  static final int LAYOUT_IDTICKETHEADER = 128;

  static final int LAYOUT_IDTICKETSECTIONHEADER = 129;

  static final int LAYOUT_INTRODUCTIONITEM = 130;

  static final int LAYOUT_LINEUPHEADER = 131;

  static final int LAYOUT_LINEUPITEMCAROUSELITEM = 132;

  static final int LAYOUT_LINEUPRECOMMENDEDARTISTS = 133;

  /**
   * This is one of three layouts whose binding class here is built from a View array.
   * getDataBinder2 wraps a single view for it, and the View[] overload of getDataBinder also
   * accepts it. The value 134 lies in block 2 because (134 - 1) / 50 = 2.
   */
  static final int LAYOUT_MAPFEATUREDSPOTCATEGORYMENUITEM = 134;

  static final int LAYOUT_MAPSPOTCATEGORYCELL = 135;

  static final int LAYOUT_MAPSPOTCELL = 136;

  static final int LAYOUT_MEDIALISTITEM = 137;

  static final int LAYOUT_MERCHORDERCAROUSELBANNER = 138;

  static final int LAYOUT_MERCHORDERCAROUSELITEM = 139;

  static final int LAYOUT_MERCHORDERHEADER = 140;

  static final int LAYOUT_MERCHORDERITEMCELL = 141;

  static final int LAYOUT_MERCHORDERITEMSECTION = 142;

  static final int LAYOUT_MERCHORDERSPACE = 143;

  static final int LAYOUT_MERCHORDERTOTALPRICE = 144;

  static final int LAYOUT_MERCHORDERABLECELL = 145;

  static final int LAYOUT_MERCHORDERABLESPACE = 146;

  static final int LAYOUT_MERCHORDERABLEVARIATIONSECTION = 147;

  static final int LAYOUT_MERCHESITEM = 148;

  static final int LAYOUT_MERCHESMERCHORDERS = 149;

  /**
   * Local number 150 is the last handled by getDataBinder2, because (150 - 1) / 50 = 2.
   */
  static final int LAYOUT_MYPAGEDATE = 150;

  /**
   * Local number 151 moves to getDataBinder3, because (151 - 1) / 50 = 3.
   */
  static final int LAYOUT_MYPAGEDESCRIPTION = 151;

  static final int LAYOUT_MYPAGEDIVIDER = 152;

  static final int LAYOUT_MYPAGEHEADER = 153;

  static final int LAYOUT_MYPAGETICKET = 154;

  static final int LAYOUT_NEWSLISTITEM = 155;

  static final int LAYOUT_NOTICEBOARDCONGESTION = 156;

  static final int LAYOUT_NOTICEBOARDNEWS = 157;

  static final int LAYOUT_NOTICEBOARDNOTICEITEM = 158;

  static final int LAYOUT_NOTICEBOARDSECTIONHEADER = 159;

  static final int LAYOUT_NOTIFICATIONLISTITEM = 160;

  static final int LAYOUT_PARTYDETAILFOOTER = 161;

  static final int LAYOUT_PARTYDETAILHEADER = 162;

  static final int LAYOUT_PARTYDETAILITEM = 163;

  static final int LAYOUT_PARTYDETAILSECTIONHEADER = 164;

  static final int LAYOUT_PARTYINVITATIONITEM = 165;

  static final int LAYOUT_PASSHEADERFORSPACE = 166;

  static final int LAYOUT_PASSIMAGE = 167;

  static final int LAYOUT_PASSMESSAGE = 168;

  static final int LAYOUT_PICKUPDATECELL = 169;

  static final int LAYOUT_PLAYLISTMAKERPARAMETERCHOICE = 170;

  static final int LAYOUT_PLAYLISTMAKERPARAMETERCHOICES = 171;

  static final int LAYOUT_PLAYLISTMAKERPARAMETERDESCRIPTION = 172;

  static final int LAYOUT_PLAYLISTMAKERPARAMETERSERVICES = 173;

  static final int LAYOUT_QUESTIONNAIREAGREEMENTITEM = 174;

  static final int LAYOUT_QUESTIONNAIREANSWERSBUTTON = 175;

  static final int LAYOUT_QUESTIONNAIREANSWERSRESULT = 176;

  static final int LAYOUT_QUESTIONNAIREANSWERSSECTION = 177;

  static final int LAYOUT_QUESTIONNAIRECHOICE = 178;

  static final int LAYOUT_QUESTIONNAIRECHOICESDIALOG = 179;

  static final int LAYOUT_QUESTIONNAIRECHOICESINLINE = 180;

  static final int LAYOUT_QUESTIONNAIRECONFIRMBUTTON = 181;

  static final int LAYOUT_QUESTIONNAIRECONFIRMIDENTITY = 182;

  static final int LAYOUT_QUESTIONNAIRECONFIRMNORMAL = 183;

  static final int LAYOUT_QUESTIONNAIRECONFIRMTEXTAREA = 184;

  static final int LAYOUT_QUESTIONNAIRECONFIRMTEXTFIELD = 185;

  static final int LAYOUT_QUESTIONNAIREFOOTER = 186;

  static final int LAYOUT_QUESTIONNAIREHEADER = 187;

  static final int LAYOUT_QUESTIONNAIREIMAGECONFIRM = 188;

  static final int LAYOUT_QUESTIONNAIREIMAGEHEADER = 189;

  static final int LAYOUT_QUESTIONNAIREIMAGEIMAGE = 190;

  static final int LAYOUT_QUESTIONNAIREIMAGEINFO = 191;

  static final int LAYOUT_QUESTIONNAIREITEMSELECT = 192;

  static final int LAYOUT_QUESTIONNAIREMEDICALCHOICES = 193;

  static final int LAYOUT_QUESTIONNAIREMEDICALHEADER = 194;

  static final int LAYOUT_QUESTIONNAIREMEDICALHELPERTEXT = 195;

  static final int LAYOUT_QUESTIONNAIREMEDICALTEXTFIELD = 196;

  static final int LAYOUT_QUESTIONNAIREMEDICALTITLE = 197;

  static final int LAYOUT_QUESTIONNAIREPERSONALINFOBUTTONITEM = 198;

  static final int LAYOUT_QUESTIONNAIREPERSONALINFOSECTION = 199;

  /**
   * Local number 200 is the last of getDataBinder3: (200 - 1) / 50 = 3.
   */
  static final int LAYOUT_QUESTIONNAIREPERSONALINFOTEXTFIELDITEM = 200;

  /**
   * Local number 201 starts getDataBinder4: (201 - 1) / 50 = 4.
   */
  static final int LAYOUT_QUESTIONNAIREPERSONALINFOTITLE = 201;

  static final int LAYOUT_QUESTIONNAIRETEXTFIELD = 202;

  static final int LAYOUT_QUESTIONNAIRETEXTAREA = 203;

  static final int LAYOUT_RESERVATIONDATESHEADER = 204;

  static final int LAYOUT_RESERVATIONDATESITEM = 205;

  static final int LAYOUT_RESERVATIONDETAILORDERABLE = 206;

  static final int LAYOUT_RESERVATIONDETAILSECTIONHEADER = 207;

  static final int LAYOUT_RESERVATIONORDERBATCHFOOTER = 208;

  static final int LAYOUT_RESERVATIONORDERBATCHITEM = 209;

  static final int LAYOUT_RESERVATIONORDERBATCHSECTIONHEADER = 210;

  static final int LAYOUT_RESERVATIONORDERPAYMENTFOOTER = 211;

  static final int LAYOUT_RESERVATIONORDERPAYMENTHEADER = 212;

  static final int LAYOUT_RESERVATIONORDERPAYMENTITEM = 213;

  static final int LAYOUT_RESERVATIONORDERPAYMENTSECTIONHEADER = 214;

  static final int LAYOUT_RESERVATIONSPACEORDERBATCHITEM = 215;

  static final int LAYOUT_RESERVATIONSCATEGORY = 216;

  static final int LAYOUT_RESERVATIONSINFO = 217;

  static final int LAYOUT_RESERVATIONSPASS = 218;

  static final int LAYOUT_RESERVATIONSRESERVATION = 219;

  static final int LAYOUT_RESERVATIONSSPACE = 220;

  static final int LAYOUT_RESERVATIONSSPACEPASS = 221;

  static final int LAYOUT_RESERVATIONSTASK = 222;

  static final int LAYOUT_SETTINGSHEADER = 223;

  static final int LAYOUT_SETTINGSITEM = 224;

  static final int LAYOUT_SETTINGSSWITCHITEM = 225;

  static final int LAYOUT_SIMPLEPASS = 226;

  static final int LAYOUT_SIMPLEPASSHEADER = 227;

  static final int LAYOUT_SIMPLETENANTLISTITEM = 228;

  static final int LAYOUT_SIMPLETICKET = 229;

  static final int LAYOUT_SIMPLETICKETHEADER = 230;

  static final int LAYOUT_TENANTLISTHEADER = 231;

  static final int LAYOUT_TICKETDETAILACTIONBUTTONS = 232;

  static final int LAYOUT_TICKETDETAILDATEITEM = 233;

  static final int LAYOUT_TICKETDETAILFOOTER = 234;

  static final int LAYOUT_TICKETDETAILHEADER = 235;

  static final int LAYOUT_TICKETDETAILITEM = 236;

  static final int LAYOUT_TICKETDETAILSECTIONHEADER = 237;

  static final int LAYOUT_TICKETPICKERFOOTER = 238;

  static final int LAYOUT_TICKETPICKERHEADER = 239;

  static final int LAYOUT_TICKETREGISTRATIONTICKETSCELL = 240;

  static final int LAYOUT_TICKETREGISTRATIONTICKETSFOOTER = 241;

  static final int LAYOUT_TICKETREGISTRATIONTICKETSHEADER = 242;

  static final int LAYOUT_TICKETRESERVATIONORDERSHEADER = 243;

  static final int LAYOUT_TICKETRESERVATIONORDERSITEM = 244;

  static final int LAYOUT_TICKETRESERVATIONORDERSNOITEMMESSAGE = 245;

  static final int LAYOUT_TICKETRESERVATIONORDERSSECTIONHEADER = 246;

  static final int LAYOUT_TIMEPASS = 247;

  /**
   * This value, 248, also appears in the View[] overload of getDataBinder. getDataBinder4 builds
   * its binding from a one-element array around the single view.
   */
  static final int LAYOUT_TIMETABLESTAGECELL = 248;

  /**
   * Like 248, the value 249 is built from a View array in both overloads.
   */
  static final int LAYOUT_TIMETABLEVIEW = 249;

  /**
   * Local number 250 is the last of getDataBinder4: (250 - 1) / 50 = 4.
   */
  static final int LAYOUT_USERACCOUNTACCOUNT = 250;

  /**
   * Local number 251 is the first of getDataBinder5: (251 - 1) / 50 = 5.
   */
  static final int LAYOUT_USERACCOUNTACCOUNTACTION = 251;

  static final int LAYOUT_USERACCOUNTCUSTOMER = 252;

  static final int LAYOUT_USERACCOUNTMERCHORDERITEM = 253;

  static final int LAYOUT_USERACCOUNTMERCHORDERSECTION = 254;

  static final int LAYOUT_USERACCOUNTMERCHORDERTOTALPRICE = 255;

  static final int LAYOUT_USERACCOUNTSPACE = 256;

  static final int LAYOUT_USERDETAILARTIST = 257;

  static final int LAYOUT_USERDETAILARTISTHEADER = 258;

  static final int LAYOUT_USERDETAILEDITBUTTON = 259;

  static final int LAYOUT_USERDETAILHEADER = 260;

  static final int LAYOUT_USEREDITACCOUNT = 261;

  static final int LAYOUT_USEREDITIDENTITY = 262;

  static final int LAYOUT_USEREDITIMAGE = 263;

  static final int LAYOUT_USEREDITSPACE = 264;

  static final int LAYOUT_USEREDITTEXT = 265;

  static final int LAYOUT_USERIDENTIFIEREDITBUTTON = 266;

  static final int LAYOUT_USERIDENTIFIERSECTION = 267;

  static final int LAYOUT_USERIDENTIFIERVALUE = 268;

  /**
   * This is the highest local number, and (269 - 1) / 50 = 5 is the largest block index
   * getDataBinder switches on. Numbers 270 to 300 would still go to getDataBinder5 and need cases
   * there. A number of 301 or more gives index 6, which has no case, so it would fall through to
   * null.
   */
  static final int LAYOUT_USERLISTUSERPROFILE = 269;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. SparseIntArray.get
   * returns 0 for a missing key, and no local number is 0, so 0 means "not this module's layout".
   * The initial capacity of 269 matches the 269 put calls below. The field is public and mutable,
   * so any put made elsewhere changes which ids this mapper claims.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(269);

  static {
    // This block runs once when the class is initialized, before any getDataBinder call can read
    // the table. SparseIntArray keeps its keys sorted itself, so the order of these calls does not
    // affect lookups. The alphabetical order only mirrors the constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zenvator_main, LAYOUT_ACTIVITYFESPLIMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.admission_completion_header, LAYOUT_ADMISSIONCOMPLETIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.admission_completion_image, LAYOUT_ADMISSIONCOMPLETIONIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.admission_completion_info, LAYOUT_ADMISSIONCOMPLETIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.admission_registration_action, LAYOUT_ADMISSIONREGISTRATIONACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.admission_registration_item, LAYOUT_ADMISSIONREGISTRATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.area_ticket, LAYOUT_AREATICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.artist_detail_description, LAYOUT_ARTISTDETAILDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.artist_detail_header, LAYOUT_ARTISTDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.artist_detail_link, LAYOUT_ARTISTDETAILLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.artist_detail_related_artists, LAYOUT_ARTISTDETAILRELATEDARTISTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.artist_detail_section_header, LAYOUT_ARTISTDETAILSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.artist_detail_timetable_cell, LAYOUT_ARTISTDETAILTIMETABLECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.artist_detail_two_column_timetable_cell, LAYOUT_ARTISTDETAILTWOCOLUMNTIMETABLECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.artist_detail_video_item, LAYOUT_ARTISTDETAILVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.artist_detail_videos, LAYOUT_ARTISTDETAILVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.block_pass_header, LAYOUT_BLOCKPASSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_account, LAYOUT_CARTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_account_action, LAYOUT_CARTACCOUNTACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_customer, LAYOUT_CARTCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_item, LAYOUT_CARTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_payment, LAYOUT_CARTPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_pickup_date, LAYOUT_CARTPICKUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_space, LAYOUT_CARTSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_total_price, LAYOUT_CARTTOTALPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choice_header, LAYOUT_CHOICEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choice_item, LAYOUT_CHOICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_admission_completion, LAYOUT_FRAGMENTADMISSIONCOMPLETION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_admission_registration, LAYOUT_FRAGMENTADMISSIONREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_agreement, LAYOUT_FRAGMENTAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_artist_detail, LAYOUT_FRAGMENTARTISTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cart, LAYOUT_FRAGMENTCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choice, LAYOUT_FRAGMENTCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alvato, LAYOUT_FRAGMENTCONGESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customer_info, LAYOUT_FRAGMENTCUSTOMERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_signin, LAYOUT_FRAGMENTEMAILSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_federation_signin, LAYOUT_FRAGMENTFEDERATIONSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help, LAYOUT_FRAGMENTHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_list, LAYOUT_FRAGMENTHELPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_viewer, LAYOUT_FRAGMENTIMAGEVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_info, LAYOUT_FRAGMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_introduction, LAYOUT_FRAGMENTINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lineup, LAYOUT_FRAGMENTLINEUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map, LAYOUT_FRAGMENTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_media_list, LAYOUT_FRAGMENTMEDIALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_medical_questionnaire, LAYOUT_FRAGMENTMEDICALQUESTIONNAIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_merch_detail, LAYOUT_FRAGMENTMERCHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_merch_order, LAYOUT_FRAGMENTMERCHORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_merch_orderable_dialog, LAYOUT_FRAGMENTMERCHORDERABLEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_merches, LAYOUT_FRAGMENTMERCHES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_page, LAYOUT_FRAGMENTMYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_timetable, LAYOUT_FRAGMENTMYTIMETABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_navigation_dialog, LAYOUT_FRAGMENTNAVIGATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_detail, LAYOUT_FRAGMENTNEWSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_list, LAYOUT_FRAGMENTNEWSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_list, LAYOUT_FRAGMENTNOTIFICATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_complete, LAYOUT_FRAGMENTORDERCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_party_detail, LAYOUT_FRAGMENTPARTYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_party_detail_dialog, LAYOUT_FRAGMENTPARTYDETAILDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_party_invitation, LAYOUT_FRAGMENTPARTYINVITATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pass, LAYOUT_FRAGMENTPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pickup_date_content, LAYOUT_FRAGMENTPICKUPDATECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pickup_date_dialog, LAYOUT_FRAGMENTPICKUPDATEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playlist_maker_result, LAYOUT_FRAGMENTPLAYLISTMAKERRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_questionnaire, LAYOUT_FRAGMENTQUESTIONNAIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_questionnaire_agreement, LAYOUT_FRAGMENTQUESTIONNAIREAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_questionnaire_answers, LAYOUT_FRAGMENTQUESTIONNAIREANSWERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_questionnaire_choice_dialog, LAYOUT_FRAGMENTQUESTIONNAIRECHOICEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_questionnaire_confirm, LAYOUT_FRAGMENTQUESTIONNAIRECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_questionnaire_description, LAYOUT_FRAGMENTQUESTIONNAIREDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_questionnaire_image, LAYOUT_FRAGMENTQUESTIONNAIREIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_questionnaire_image_camera, LAYOUT_FRAGMENTQUESTIONNAIREIMAGECAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_questionnaire_image_camera_dialog, LAYOUT_FRAGMENTQUESTIONNAIREIMAGECAMERADIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_questionnaire_image_confirm, LAYOUT_FRAGMENTQUESTIONNAIREIMAGECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_questionnaire_image_instruction, LAYOUT_FRAGMENTQUESTIONNAIREIMAGEINSTRUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_questionnaire_input, LAYOUT_FRAGMENTQUESTIONNAIREINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_questionnaire_medical, LAYOUT_FRAGMENTQUESTIONNAIREMEDICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_questionnaire_personal_info, LAYOUT_FRAGMENTQUESTIONNAIREPERSONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_questionnaire_result, LAYOUT_FRAGMENTQUESTIONNAIRERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_questionnaire_survey, LAYOUT_FRAGMENTQUESTIONNAIRESURVEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registration, LAYOUT_FRAGMENTREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reservation_dates, LAYOUT_FRAGMENTRESERVATIONDATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reservation_order, LAYOUT_FRAGMENTRESERVATIONORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reservation_order_batch, LAYOUT_FRAGMENTRESERVATIONORDERBATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reservation_order_payment, LAYOUT_FRAGMENTRESERVATIONORDERPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reservation_orderable_picker, LAYOUT_FRAGMENTRESERVATIONORDERABLEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reservation_space, LAYOUT_FRAGMENTRESERVATIONSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reservation_space_order_batch, LAYOUT_FRAGMENTRESERVATIONSPACEORDERBATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reservation_space_order_complete, LAYOUT_FRAGMENTRESERVATIONSPACEORDERCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reservation_walkthrough, LAYOUT_FRAGMENTRESERVATIONWALKTHROUGH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reservations, LAYOUT_FRAGMENTRESERVATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signin, LAYOUT_FRAGMENTSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_special_news_detail, LAYOUT_FRAGMENTSPECIALNEWSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_spot_categories, LAYOUT_FRAGMENTSPOTCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_spot_detail, LAYOUT_FRAGMENTSPOTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_spots, LAYOUT_FRAGMENTSPOTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ticket_detail, LAYOUT_FRAGMENTTICKETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ticket_picker, LAYOUT_FRAGMENTTICKETPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ticket_registration, LAYOUT_FRAGMENTTICKETREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ticket_registration_auth, LAYOUT_FRAGMENTTICKETREGISTRATIONAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ticket_registration_dialog, LAYOUT_FRAGMENTTICKETREGISTRATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ticket_registration_tickets, LAYOUT_FRAGMENTTICKETREGISTRATIONTICKETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ticket_reservation_orders, LAYOUT_FRAGMENTTICKETRESERVATIONORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ticket_transfer, LAYOUT_FRAGMENTTICKETTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_timetable, LAYOUT_FRAGMENTTIMETABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_account, LAYOUT_FRAGMENTUSERACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_detail, LAYOUT_FRAGMENTUSERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_edit, LAYOUT_FRAGMENTUSEREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_identifier, LAYOUT_FRAGMENTUSERIDENTIFIER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_list, LAYOUT_FRAGMENTUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_verification, LAYOUT_FRAGMENTUSERVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_verification_confirm, LAYOUT_FRAGMENTUSERVERIFICATIONCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_walkthrough, LAYOUT_FRAGMENTWALKTHROUGH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_banners, LAYOUT_HOMEBANNERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_congestion, LAYOUT_HOMECONGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_headline, LAYOUT_HOMEHEADLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_media, LAYOUT_HOMEMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_menu_item, LAYOUT_HOMEMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_merch, LAYOUT_HOMEMERCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_news, LAYOUT_HOMENEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_news_item, LAYOUT_HOMENEWSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_notice_board, LAYOUT_HOMENOTICEBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_social_banners, LAYOUT_HOMESOCIALBANNERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_sponsor_banners, LAYOUT_HOMESPONSORBANNERS);
    // Here id_ticket receives 127, which falls in block 2: (127 - 1) / 50 = 2. Its case in
    // getDataBinder2 builds TicketBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.id_ticket, LAYOUT_IDTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.id_ticket_header, LAYOUT_IDTICKETHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.id_ticket_section_header, LAYOUT_IDTICKETSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.introduction_item, LAYOUT_INTRODUCTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lineup_header, LAYOUT_LINEUPHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lineup_item_carousel_item, LAYOUT_LINEUPITEMCAROUSELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lineup_recommended_artists, LAYOUT_LINEUPRECOMMENDEDARTISTS);
    // This entry maps map_featured_spot_category_menu_item to 134. It is how both getDataBinder
    // overloads recognize this layout, one through a single view and one through an array.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_featured_spot_category_menu_item, LAYOUT_MAPFEATUREDSPOTCATEGORYMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_spot_category_cell, LAYOUT_MAPSPOTCATEGORYCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_spot_cell, LAYOUT_MAPSPOTCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_list_item, LAYOUT_MEDIALISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merch_order_carousel_banner, LAYOUT_MERCHORDERCAROUSELBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merch_order_carousel_item, LAYOUT_MERCHORDERCAROUSELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merch_order_header, LAYOUT_MERCHORDERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merch_order_item_cell, LAYOUT_MERCHORDERITEMCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merch_order_item_section, LAYOUT_MERCHORDERITEMSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merch_order_space, LAYOUT_MERCHORDERSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merch_order_total_price, LAYOUT_MERCHORDERTOTALPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merch_orderable_cell, LAYOUT_MERCHORDERABLECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merch_orderable_space, LAYOUT_MERCHORDERABLESPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merch_orderable_variation_section, LAYOUT_MERCHORDERABLEVARIATIONSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merches_item, LAYOUT_MERCHESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merches_merch_orders, LAYOUT_MERCHESMERCHORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_page_date, LAYOUT_MYPAGEDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_page_description, LAYOUT_MYPAGEDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_page_divider, LAYOUT_MYPAGEDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_page_header, LAYOUT_MYPAGEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_page_ticket, LAYOUT_MYPAGETICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_list_item, LAYOUT_NEWSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notice_board_congestion, LAYOUT_NOTICEBOARDCONGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notice_board_news, LAYOUT_NOTICEBOARDNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notice_board_notice_item, LAYOUT_NOTICEBOARDNOTICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notice_board_section_header, LAYOUT_NOTICEBOARDSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_list_item, LAYOUT_NOTIFICATIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.party_detail_footer, LAYOUT_PARTYDETAILFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.party_detail_header, LAYOUT_PARTYDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.party_detail_item, LAYOUT_PARTYDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.party_detail_section_header, LAYOUT_PARTYDETAILSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.party_invitation_item, LAYOUT_PARTYINVITATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pass_header_for_space, LAYOUT_PASSHEADERFORSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pass_image, LAYOUT_PASSIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pass_message, LAYOUT_PASSMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pickup_date_cell, LAYOUT_PICKUPDATECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playlist_maker_parameter_choice, LAYOUT_PLAYLISTMAKERPARAMETERCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playlist_maker_parameter_choices, LAYOUT_PLAYLISTMAKERPARAMETERCHOICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playlist_maker_parameter_description, LAYOUT_PLAYLISTMAKERPARAMETERDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playlist_maker_parameter_services, LAYOUT_PLAYLISTMAKERPARAMETERSERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.questionnaire_agreement_item, LAYOUT_QUESTIONNAIREAGREEMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.questionnaire_answers_button, LAYOUT_QUESTIONNAIREANSWERSBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.questionnaire_answers_result, LAYOUT_QUESTIONNAIREANSWERSRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.questionnaire_answers_section, LAYOUT_QUESTIONNAIREANSWERSSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.questionnaire_choice, LAYOUT_QUESTIONNAIRECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.questionnaire_choices_dialog, LAYOUT_QUESTIONNAIRECHOICESDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.questionnaire_choices_inline, LAYOUT_QUESTIONNAIRECHOICESINLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.questionnaire_confirm_button, LAYOUT_QUESTIONNAIRECONFIRMBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.questionnaire_confirm_identity, LAYOUT_QUESTIONNAIRECONFIRMIDENTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.questionnaire_confirm_normal, LAYOUT_QUESTIONNAIRECONFIRMNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.questionnaire_confirm_textarea, LAYOUT_QUESTIONNAIRECONFIRMTEXTAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.questionnaire_confirm_textfield, LAYOUT_QUESTIONNAIRECONFIRMTEXTFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.questionnaire_footer, LAYOUT_QUESTIONNAIREFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.questionnaire_header, LAYOUT_QUESTIONNAIREHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.questionnaire_image_confirm, LAYOUT_QUESTIONNAIREIMAGECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.questionnaire_image_header, LAYOUT_QUESTIONNAIREIMAGEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.questionnaire_image_image, LAYOUT_QUESTIONNAIREIMAGEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.questionnaire_image_info, LAYOUT_QUESTIONNAIREIMAGEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.questionnaire_item_select, LAYOUT_QUESTIONNAIREITEMSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.questionnaire_medical_choices, LAYOUT_QUESTIONNAIREMEDICALCHOICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.questionnaire_medical_header, LAYOUT_QUESTIONNAIREMEDICALHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.questionnaire_medical_helper_text, LAYOUT_QUESTIONNAIREMEDICALHELPERTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.questionnaire_medical_text_field, LAYOUT_QUESTIONNAIREMEDICALTEXTFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.questionnaire_medical_title, LAYOUT_QUESTIONNAIREMEDICALTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.questionnaire_personal_info_button_item, LAYOUT_QUESTIONNAIREPERSONALINFOBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.questionnaire_personal_info_section, LAYOUT_QUESTIONNAIREPERSONALINFOSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.questionnaire_personal_info_textfield_item, LAYOUT_QUESTIONNAIREPERSONALINFOTEXTFIELDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.questionnaire_personal_info_title, LAYOUT_QUESTIONNAIREPERSONALINFOTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.questionnaire_text_field, LAYOUT_QUESTIONNAIRETEXTFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.questionnaire_textarea, LAYOUT_QUESTIONNAIRETEXTAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reservation_dates_header, LAYOUT_RESERVATIONDATESHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reservation_dates_item, LAYOUT_RESERVATIONDATESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reservation_detail_orderable, LAYOUT_RESERVATIONDETAILORDERABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reservation_detail_section_header, LAYOUT_RESERVATIONDETAILSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reservation_order_batch_footer, LAYOUT_RESERVATIONORDERBATCHFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reservation_order_batch_item, LAYOUT_RESERVATIONORDERBATCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reservation_order_batch_section_header, LAYOUT_RESERVATIONORDERBATCHSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reservation_order_payment_footer, LAYOUT_RESERVATIONORDERPAYMENTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reservation_order_payment_header, LAYOUT_RESERVATIONORDERPAYMENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reservation_order_payment_item, LAYOUT_RESERVATIONORDERPAYMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reservation_order_payment_section_header, LAYOUT_RESERVATIONORDERPAYMENTSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reservation_space_order_batch_item, LAYOUT_RESERVATIONSPACEORDERBATCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reservations_category, LAYOUT_RESERVATIONSCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reservations_info, LAYOUT_RESERVATIONSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reservations_pass, LAYOUT_RESERVATIONSPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reservations_reservation, LAYOUT_RESERVATIONSRESERVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reservations_space, LAYOUT_RESERVATIONSSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reservations_space_pass, LAYOUT_RESERVATIONSSPACEPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reservations_task, LAYOUT_RESERVATIONSTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_header, LAYOUT_SETTINGSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_item, LAYOUT_SETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_switch_item, LAYOUT_SETTINGSSWITCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_pass, LAYOUT_SIMPLEPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_pass_header, LAYOUT_SIMPLEPASSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_tenant_list_item, LAYOUT_SIMPLETENANTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_ticket, LAYOUT_SIMPLETICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_ticket_header, LAYOUT_SIMPLETICKETHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tenant_list_header, LAYOUT_TENANTLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_detail_action_buttons, LAYOUT_TICKETDETAILACTIONBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_detail_date_item, LAYOUT_TICKETDETAILDATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_detail_footer, LAYOUT_TICKETDETAILFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_detail_header, LAYOUT_TICKETDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_detail_item, LAYOUT_TICKETDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_detail_section_header, LAYOUT_TICKETDETAILSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_picker_footer, LAYOUT_TICKETPICKERFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_picker_header, LAYOUT_TICKETPICKERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_registration_tickets_cell, LAYOUT_TICKETREGISTRATIONTICKETSCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_registration_tickets_footer, LAYOUT_TICKETREGISTRATIONTICKETSFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_registration_tickets_header, LAYOUT_TICKETREGISTRATIONTICKETSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_reservation_orders_header, LAYOUT_TICKETRESERVATIONORDERSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_reservation_orders_item, LAYOUT_TICKETRESERVATIONORDERSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_reservation_orders_no_item_message, LAYOUT_TICKETRESERVATIONORDERSNOITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_reservation_orders_section_header, LAYOUT_TICKETRESERVATIONORDERSSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.time_pass, LAYOUT_TIMEPASS);
    // The timetable_stage_cell entry, value 248, is read by both overloads. Without it, both would
    // return null for this layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_stage_cell, LAYOUT_TIMETABLESTAGECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_view, LAYOUT_TIMETABLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_account_account, LAYOUT_USERACCOUNTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_account_account_action, LAYOUT_USERACCOUNTACCOUNTACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_account_customer, LAYOUT_USERACCOUNTCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_account_merch_order_item, LAYOUT_USERACCOUNTMERCHORDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_account_merch_order_section, LAYOUT_USERACCOUNTMERCHORDERSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_account_merch_order_total_price, LAYOUT_USERACCOUNTMERCHORDERTOTALPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_account_space, LAYOUT_USERACCOUNTSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_detail_artist, LAYOUT_USERDETAILARTIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_detail_artist_header, LAYOUT_USERDETAILARTISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_detail_edit_button, LAYOUT_USERDETAILEDITBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_detail_header, LAYOUT_USERDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_edit_account, LAYOUT_USEREDITACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_edit_identity, LAYOUT_USEREDITIDENTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_edit_image, LAYOUT_USEREDITIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_edit_space, LAYOUT_USEREDITSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_edit_text, LAYOUT_USEREDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_identifier_edit_button, LAYOUT_USERIDENTIFIEREDITBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_identifier_section, LAYOUT_USERIDENTIFIERSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_identifier_value, LAYOUT_USERIDENTIFIERVALUE);
    // This is the last of the 269 entries. A layout left out of this block returns null from
    // getDataBinder even if it has a case below, because the lookup gives 0 and the block dispatch
    // is never reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_list_user_profile, LAYOUT_USERLISTUSERPROFILE);
  }

  /**
   * Builds the binding for one inflated root view. layoutId must be an R.layout id: it is mapped
   * to a local number, then to a block, then to a case that checks the view's tag and calls that
   * binding's constructor. For example, R.layout.home_banners maps to 116, and (116 - 1) / 50 = 2,
   * so getDataBinder2 builds HomeBannersBinding. An id missing from the table returns null without
   * the view's tag being read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A missing key yields 0 here, and the next check treats 0 as an unknown layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every constant is 1 or greater, so a positive result is exactly the set of layouts this
    // mapper knows.
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed on unchanged to the block methods, so every case
      // compares against the same object.
      final Object tag = view.getTag();
      // This check runs before a block is chosen. A known layout whose root has no tag therefore
      // fails here with RuntimeException, not with the IllegalArgumentException used for a tag
      // that does not match.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in blocks of 50; from layout 101 on, each block has its own method.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // methodIndex runs from 0 for local 1 up to 5 for local 269, so cases 0 through 5 cover
      // every value in the table. Worked values: local 51 gives 50 / 50 = 1, local 150 gives 149 /
      // 50 = 2, and local 151 gives 150 / 50 = 3. Integer division drops the remainder, so 99 / 50
      // is 1.
      switch(methodIndex) {
        // Block 0 holds local ids 1 to 50, from activity_zenvator_main to
        // fragment_merch_orderable_dialog. Its switch lists exactly those 50 constants.
        case 0: {
          // A number that reaches this block but matches no case leaves the switch and returns
          // null on the line after it.
          switch(localizedLayoutId) {
            // Each case accepts exactly one tag string. equals is called on the literal, so a tag
            // of another type just fails the test and leads to the throw.
            case  LAYOUT_ACTIVITYFESPLIMAIN: {
              // Worked example: R.layout.activity_zenvator_main looks up to 1, and (1 - 1) / 50 =
              // 0. This test then needs the tag to be exactly "layout/activity_zenvator_main_0".
              if ("layout/activity_zenvator_main_0".equals(tag)) {
                return new ActivityZenvatorMainBinding(bindingComponent, view);
              }
              // The exception text is built by MessageFormatter.format from the fixed text and the
              // received tag. It reports the tag the view actually had, not the expected one.
              throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_zenvator_main is invalid. Received: ", tag));
            }
            case  LAYOUT_ADMISSIONCOMPLETIONHEADER: {
              if ("layout/admission_completion_header_0".equals(tag)) {
                return new AdmissionCompletionHeaderBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for admission_completion_header is invalid. Received: ", tag));
            }
            case  LAYOUT_ADMISSIONCOMPLETIONIMAGE: {
              if ("layout/admission_completion_image_0".equals(tag)) {
                return new AdmissionCompletionBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for admission_completion_image is invalid. Received: ", tag));
            }
            case  LAYOUT_ADMISSIONCOMPLETIONINFO: {
              if ("layout/admission_completion_info_0".equals(tag)) {
                return new AdmissionCompletionInfoBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for admission_completion_info is invalid. Received: ", tag));
            }
            case  LAYOUT_ADMISSIONREGISTRATIONACTION: {
              if ("layout/admission_registration_action_0".equals(tag)) {
                // The class built for admission_registration_action is PriceCardBindingImpl,
                // despite the different name. This case is the only place the pairing is set, so
                // renaming either side means updating it here.
                return new PriceCardBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for admission_registration_action is invalid. Received: ", tag));
            }
            case  LAYOUT_ADMISSIONREGISTRATIONITEM: {
              if ("layout/admission_registration_item_0".equals(tag)) {
                // admission_registration_item uses AdmissionRegistrationBinding2. The similarly
                // named AdmissionRegistrationBinding belongs to fragment_admission_registration,
                // further down in this switch.
                return new AdmissionRegistrationBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for admission_registration_item is invalid. Received: ", tag));
            }
            case  LAYOUT_AREATICKET: {
              if ("layout/area_ticket_0".equals(tag)) {
                return new AreaTicketBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for area_ticket is invalid. Received: ", tag));
            }
            case  LAYOUT_ARTISTDETAILDESCRIPTION: {
              if ("layout/artist_detail_description_0".equals(tag)) {
                // artist_detail_description builds ArtistDetailBinding2. Three near-identical
                // classes are in play: ArtistDetailBinding goes with the two-column timetable
                // cell, and ArtistDetailBindingImpl with fragment_artist_detail.
                return new ArtistDetailBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for artist_detail_description is invalid. Received: ", tag));
            }
            case  LAYOUT_ARTISTDETAILHEADER: {
              if ("layout/artist_detail_header_0".equals(tag)) {
                return new ArtistDetailHeaderBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for artist_detail_header is invalid. Received: ", tag));
            }
            case  LAYOUT_ARTISTDETAILLINK: {
              if ("layout/artist_detail_link_0".equals(tag)) {
                return new ArtistDetailLinkBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for artist_detail_link is invalid. Received: ", tag));
            }
            case  LAYOUT_ARTISTDETAILRELATEDARTISTS: {
              if ("layout/artist_detail_related_artists_0".equals(tag)) {
                // artist_detail_related_artists is paired with ArtistRelatedBinding. A tag check
                // that passes still depends on this pairing, because the constructor receives the
                // view as given.
                return new ArtistRelatedBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for artist_detail_related_artists is invalid. Received: ", tag));
            }
            case  LAYOUT_ARTISTDETAILSECTIONHEADER: {
              if ("layout/artist_detail_section_header_0".equals(tag)) {
                // artist_detail_section_header is served by LinearTextBinding, a class whose name
                // says nothing about artists. Search by layout name, not class name, when tracing
                // this screen.
                return new LinearTextBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for artist_detail_section_header is invalid. Received: ", tag));
            }
            case  LAYOUT_ARTISTDETAILTIMETABLECELL: {
              if ("layout/artist_detail_timetable_cell_0".equals(tag)) {
                return new ArtistDetailTimetableCellBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for artist_detail_timetable_cell is invalid. Received: ", tag));
            }
            case  LAYOUT_ARTISTDETAILTWOCOLUMNTIMETABLECELL: {
              if ("layout/artist_detail_two_column_timetable_cell_0".equals(tag)) {
                // artist_detail_two_column_timetable_cell builds ArtistDetailBinding, while the
                // single-column cell above builds ArtistDetailTimetableCellBinding. The two cell
                // layouts do not share a binding class.
                return new ArtistDetailBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for artist_detail_two_column_timetable_cell is invalid. Received: ", tag));
            }
            case  LAYOUT_ARTISTDETAILVIDEOITEM: {
              if ("layout/artist_detail_video_item_0".equals(tag)) {
                return new ArtistVideoItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for artist_detail_video_item is invalid. Received: ", tag));
            }
            case  LAYOUT_ARTISTDETAILVIDEOS: {
              if ("layout/artist_detail_videos_0".equals(tag)) {
                // artist_detail_videos maps to VideoCarouselBinding, and its per-item layout
                // artist_detail_video_item maps to ArtistVideoItemBinding in the case just above.
                return new VideoCarouselBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for artist_detail_videos is invalid. Received: ", tag));
            }
            case  LAYOUT_BLOCKPASSHEADER: {
              if ("layout/block_pass_header_0".equals(tag)) {
                return new BlockPassHeaderBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for block_pass_header is invalid. Received: ", tag));
            }
            case  LAYOUT_CARTACCOUNT: {
              if ("layout/cart_account_0".equals(tag)) {
                return new CartAccountBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for cart_account is invalid. Received: ", tag));
            }
            case  LAYOUT_CARTACCOUNTACTION: {
              if ("layout/cart_account_action_0".equals(tag)) {
                // cart_account_action builds CartButtonsBindingImpl. user_account_account_action,
                // in getDataBinder5, builds CartButtonsBinding without the Impl suffix, so the two
                // are different classes.
                return new CartButtonsBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for cart_account_action is invalid. Received: ", tag));
            }
            case  LAYOUT_CARTCUSTOMER: {
              if ("layout/cart_customer_0".equals(tag)) {
                return new CartCustomerBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for cart_customer is invalid. Received: ", tag));
            }
            case  LAYOUT_CARTITEM: {
              if ("layout/cart_item_0".equals(tag)) {
                return new CartItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for cart_item is invalid. Received: ", tag));
            }
            case  LAYOUT_CARTPAYMENT: {
              if ("layout/cart_payment_0".equals(tag)) {
                return new CartPaymentBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for cart_payment is invalid. Received: ", tag));
            }
            case  LAYOUT_CARTPICKUPDATE: {
              if ("layout/cart_pickup_date_0".equals(tag)) {
                return new CartPickupDateBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for cart_pickup_date is invalid. Received: ", tag));
            }
            case  LAYOUT_CARTSPACE: {
              if ("layout/cart_space_0".equals(tag)) {
                // cart_space builds FrameBackgroundBinding. user_account_space, in getDataBinder5,
                // uses FrameBackgroundBinding2 instead.
                return new FrameBackgroundBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for cart_space is invalid. Received: ", tag));
            }
            case  LAYOUT_CARTTOTALPRICE: {
              if ("layout/cart_total_price_0".equals(tag)) {
                return new CartTotalPriceBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for cart_total_price is invalid. Received: ", tag));
            }
            case  LAYOUT_CHOICEHEADER: {
              if ("layout/choice_header_0".equals(tag)) {
                return new ChoiceHeaderBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for choice_header is invalid. Received: ", tag));
            }
            case  LAYOUT_CHOICEITEM: {
              if ("layout/choice_item_0".equals(tag)) {
                return new ChoiceItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for choice_item is invalid. Received: ", tag));
            }
            // Local 28 gives (28 - 1) / 50 = 0, so fragment_admission_completion is matched in
            // this first inline switch like every layout numbered up to 50.
            case  LAYOUT_FRAGMENTADMISSIONCOMPLETION: {
              if ("layout/fragment_admission_completion_0".equals(tag)) {
                return new FragmentAdmissionCompletionBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_admission_completion is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTADMISSIONREGISTRATION: {
              if ("layout/fragment_admission_registration_0".equals(tag)) {
                // fragment_admission_registration builds AdmissionRegistrationBinding. The item
                // layout's AdmissionRegistrationBinding2 appears earlier in this switch.
                return new AdmissionRegistrationBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_admission_registration is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTAGREEMENT: {
              if ("layout/fragment_agreement_0".equals(tag)) {
                return new FragmentAgreementBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_agreement is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTARTISTDETAIL: {
              if ("layout/fragment_artist_detail_0".equals(tag)) {
                // fragment_artist_detail is the layout that gets ArtistDetailBindingImpl, not
                // either ArtistDetailBinding or ArtistDetailBinding2.
                return new ArtistDetailBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_artist_detail is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTCART: {
              if ("layout/fragment_cart_0".equals(tag)) {
                return new FragmentCartBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_cart is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTCHOICE: {
              if ("layout/fragment_choice_0".equals(tag)) {
                return new FragmentChoiceBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_choice is invalid. Received: ", tag));
            }
            // This is the case for value 34, named for congestions. It checks the fragment_alvato
            // tag and builds AlvatoBinding, matching the static block's pairing by value.
            case  LAYOUT_FRAGMENTCONGESTIONS: {
              if ("layout/fragment_alvato_0".equals(tag)) {
                return new AlvatoBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_alvato is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTCUSTOMERINFO: {
              if ("layout/fragment_customer_info_0".equals(tag)) {
                return new CustomerInfoBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_customer_info is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTEMAILSIGNIN: {
              if ("layout/fragment_email_signin_0".equals(tag)) {
                return new FragmentEmailSigninBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_email_signin is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTFEDERATIONSIGNIN: {
              if ("layout/fragment_federation_signin_0".equals(tag)) {
                // fragment_federation_signin builds SignInButtonsBinding, whereas fragment_signin,
                // in block 1, builds SignInBinding.
                return new SignInButtonsBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_federation_signin is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTHELP: {
              if ("layout/fragment_help_0".equals(tag)) {
                // fragment_help uses ScrollTextBinding, while fragment_help_list, next, uses
                // FragmentHelpListBinding2.
                return new ScrollTextBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_help is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTHELPLIST: {
              if ("layout/fragment_help_list_0".equals(tag)) {
                return new FragmentHelpListBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_help_list is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTHOME: {
              if ("layout/fragment_home_0".equals(tag)) {
                return new HomeBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_home is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTIMAGEVIEWER: {
              if ("layout/fragment_image_viewer_0".equals(tag)) {
                return new FragmentImageViewerBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_image_viewer is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTINFO: {
              if ("layout/fragment_info_0".equals(tag)) {
                return new InfoListBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_info is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTINTRODUCTION: {
              if ("layout/fragment_introduction_0".equals(tag)) {
                return new FragmentIntroductionBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_introduction is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTLINEUP: {
              if ("layout/fragment_lineup_0".equals(tag)) {
                // fragment_lineup is paired with LineupTabsBindingImpl. The lineup item and header
                // layouts in getDataBinder2 use LineupItemBinding and TextBackgroundBinding.
                return new LineupTabsBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_lineup is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTMAP: {
              if ("layout/fragment_map_0".equals(tag)) {
                return new MapBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_map is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTMEDIALIST: {
              if ("layout/fragment_media_list_0".equals(tag)) {
                return new FragmentMediaListBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_media_list is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTMEDICALQUESTIONNAIRE: {
              if ("layout/fragment_medical_questionnaire_0".equals(tag)) {
                // fragment_medical_questionnaire builds MedicalQuestionnaireChildBinding. The
                // similarly named MedicalQuestionnaireBinding belongs to
                // fragment_questionnaire_input in block 1.
                return new MedicalQuestionnaireChildBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_medical_questionnaire is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTMERCHDETAIL: {
              if ("layout/fragment_merch_detail_0".equals(tag)) {
                return new MerchDetailBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_merch_detail is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTMERCHORDER: {
              if ("layout/fragment_merch_order_0".equals(tag)) {
                // fragment_merch_order is served by FragmentGarviDorBinding. The merch_order_*
                // item layouts in getDataBinder2 use the GarviDor-named classes as well.
                return new FragmentGarviDorBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_merch_order is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTMERCHORDERABLEDIALOG: {
              if ("layout/fragment_merch_orderable_dialog_0".equals(tag)) {
                return new MerchOrderableDialogBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_merch_orderable_dialog is invalid. Received: ", tag));
            }
          }
          // All 50 numbers of block 0 have cases above. This line is reached only if a number is
          // renumbered into this block without its case.
          return null;
        }
        // This is block 1, local numbers 51 to 100, from fragment_merches to
        // fragment_ticket_picker. Like block 0, it is switched inline rather than in a helper
        // method.
        case 1: {
          // Worked example: R.layout.fragment_notification_list looks up to 57, and (57 - 1) / 50
          // = 1, so it is matched here by LAYOUT_FRAGMENTNOTIFICATIONLIST.
          switch(localizedLayoutId) {
            case  LAYOUT_FRAGMENTMERCHES: {
              if ("layout/fragment_merches_0".equals(tag)) {
                // fragment_merches builds MerchListBinding. Its list rows, merches_item and
                // merches_merch_orders, are handled in getDataBinder2.
                return new MerchListBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_merches is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTMYPAGE: {
              if ("layout/fragment_my_page_0".equals(tag)) {
                return new FragmentMyPageBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_my_page is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTMYTIMETABLE: {
              if ("layout/fragment_my_timetable_0".equals(tag)) {
                return new MyTimetableBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_my_timetable is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTNAVIGATIONDIALOG: {
              if ("layout/fragment_navigation_dialog_0".equals(tag)) {
                return new FragmentNavigationDialogBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_navigation_dialog is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTNEWSDETAIL: {
              if ("layout/fragment_news_detail_0".equals(tag)) {
                return new NewsDetailBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_news_detail is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTNEWSLIST: {
              if ("layout/fragment_news_list_0".equals(tag)) {
                return new FragmentNewsListBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_news_list is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTNOTIFICATIONLIST: {
              if ("layout/fragment_notification_list_0".equals(tag)) {
                return new NotificationListBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_notification_list is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTORDERCOMPLETE: {
              if ("layout/fragment_order_complete_0".equals(tag)) {
                return new OrderCompleteBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_order_complete is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTPARTYDETAIL: {
              if ("layout/fragment_party_detail_0".equals(tag)) {
                return new PartyDetailBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_party_detail is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTPARTYDETAILDIALOG: {
              if ("layout/fragment_party_detail_dialog_0".equals(tag)) {
                return new PartyDetailDialogBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_party_detail_dialog is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTPARTYINVITATION: {
              if ("layout/fragment_party_invitation_0".equals(tag)) {
                return new PartyInvitationBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_party_invitation is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTPASS: {
              if ("layout/fragment_pass_0".equals(tag)) {
                return new FragmentPassBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_pass is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTPICKUPDATECONTENT: {
              if ("layout/fragment_pickup_date_content_0".equals(tag)) {
                // fragment_pickup_date_content uses RecyclerBinding3, and
                // fragment_pickup_date_dialog, next, uses MainTabsBinding. Neither class name
                // mentions pickup dates.
                return new RecyclerBinding3(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_pickup_date_content is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTPICKUPDATEDIALOG: {
              if ("layout/fragment_pickup_date_dialog_0".equals(tag)) {
                return new MainTabsBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_pickup_date_dialog is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTPLAYLISTMAKERRESULT: {
              if ("layout/fragment_playlist_maker_result_0".equals(tag)) {
                return new FragmentPlaylistMakerResultBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_playlist_maker_result is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTQUESTIONNAIRE: {
              if ("layout/fragment_questionnaire_0".equals(tag)) {
                // fragment_questionnaire, the plain questionnaire screen, is paired with
                // QuestionnaireToolbarBinding.
                return new QuestionnaireToolbarBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_questionnaire is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTQUESTIONNAIREAGREEMENT: {
              if ("layout/fragment_questionnaire_agreement_0".equals(tag)) {
                return new QuestionnaireAgreementBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_questionnaire_agreement is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTQUESTIONNAIREANSWERS: {
              if ("layout/fragment_questionnaire_answers_0".equals(tag)) {
                return new FragmentQuestionnaireAnswersBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_questionnaire_answers is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTQUESTIONNAIRECHOICEDIALOG: {
              if ("layout/fragment_questionnaire_choice_dialog_0".equals(tag)) {
                return new FragmentQuestionnaireChoiceDialogBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_questionnaire_choice_dialog is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTQUESTIONNAIRECONFIRM: {
              if ("layout/fragment_questionnaire_confirm_0".equals(tag)) {
                return new QuestionnaireConfirmBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_questionnaire_confirm is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTQUESTIONNAIREDESCRIPTION: {
              if ("layout/fragment_questionnaire_description_0".equals(tag)) {
                // fragment_questionnaire_description builds OrderDetailBinding, a class named for
                // orders. Only this case ties the two together.
                return new OrderDetailBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_questionnaire_description is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTQUESTIONNAIREIMAGE: {
              if ("layout/fragment_questionnaire_image_0".equals(tag)) {
                return new QuestionnaireImageBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_questionnaire_image is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTQUESTIONNAIREIMAGECAMERA: {
              if ("layout/fragment_questionnaire_image_camera_0".equals(tag)) {
                // The camera screen and its dialog variant use two separate classes,
                // QuestionnaireImageCameraBinding here and QuestionnaireImageCameraBinding2 for
                // fragment_questionnaire_image_camera_dialog.
                return new QuestionnaireImageCameraBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_questionnaire_image_camera is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTQUESTIONNAIREIMAGECAMERADIALOG: {
              if ("layout/fragment_questionnaire_image_camera_dialog_0".equals(tag)) {
                return new QuestionnaireImageCameraBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_questionnaire_image_camera_dialog is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTQUESTIONNAIREIMAGECONFIRM: {
              if ("layout/fragment_questionnaire_image_confirm_0".equals(tag)) {
                return new FragmentQuestionnaireImageConfirmBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_questionnaire_image_confirm is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTQUESTIONNAIREIMAGEINSTRUCTION: {
              if ("layout/fragment_questionnaire_image_instruction_0".equals(tag)) {
                return new QuestionnaireInstructionBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_questionnaire_image_instruction is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTQUESTIONNAIREINPUT: {
              if ("layout/fragment_questionnaire_input_0".equals(tag)) {
                // fragment_questionnaire_input is the layout that gets
                // MedicalQuestionnaireBinding. The medical screen itself, next, uses
                // FragmentQuestionnaireMedicalBinding.
                return new MedicalQuestionnaireBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_questionnaire_input is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTQUESTIONNAIREMEDICAL: {
              if ("layout/fragment_questionnaire_medical_0".equals(tag)) {
                return new FragmentQuestionnaireMedicalBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_questionnaire_medical is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTQUESTIONNAIREPERSONALINFO: {
              if ("layout/fragment_questionnaire_personal_info_0".equals(tag)) {
                // fragment_questionnaire_personal_info builds TabBarBinding, a name unrelated to
                // the layout. The per-item personal-info layouts have their own classes in
                // getDataBinder3 and getDataBinder4.
                return new TabBarBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_questionnaire_personal_info is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTQUESTIONNAIRERESULT: {
              if ("layout/fragment_questionnaire_result_0".equals(tag)) {
                return new FragmentQuestionnaireResultBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_questionnaire_result is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTQUESTIONNAIRESURVEY: {
              if ("layout/fragment_questionnaire_survey_0".equals(tag)) {
                // fragment_questionnaire_survey uses QuestionnaireBinding2. QuestionnaireBinding,
                // without the suffix, belongs to questionnaire_footer in getDataBinder3.
                return new QuestionnaireBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_questionnaire_survey is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTREGISTRATION: {
              if ("layout/fragment_registration_0".equals(tag)) {
                return new FragmentRegistrationBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_registration is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTRESERVATIONDATES: {
              if ("layout/fragment_reservation_dates_0".equals(tag)) {
                return new ReservationDatesBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_reservation_dates is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTRESERVATIONORDER: {
              if ("layout/fragment_reservation_order_0".equals(tag)) {
                // fragment_reservation_order builds ReservationOrderBinding2, while
                // fragment_reservation_order_batch, next, builds ReservationOrderBinding. The
                // suffix does not follow the layout order.
                return new ReservationOrderBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_reservation_order is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTRESERVATIONORDERBATCH: {
              if ("layout/fragment_reservation_order_batch_0".equals(tag)) {
                return new ReservationOrderBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_reservation_order_batch is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTRESERVATIONORDERPAYMENT: {
              if ("layout/fragment_reservation_order_payment_0".equals(tag)) {
                // fragment_reservation_order_payment builds PaymentOrderBindingImpl. Its rows,
                // reservation_order_payment_*, are handled in getDataBinder4.
                return new PaymentOrderBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_reservation_order_payment is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTRESERVATIONORDERABLEPICKER: {
              if ("layout/fragment_reservation_orderable_picker_0".equals(tag)) {
                return new ReservationPickerBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_reservation_orderable_picker is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTRESERVATIONSPACE: {
              if ("layout/fragment_reservation_space_0".equals(tag)) {
                return new ReservationSpaceContentBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_reservation_space is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTRESERVATIONSPACEORDERBATCH: {
              if ("layout/fragment_reservation_space_order_batch_0".equals(tag)) {
                // fragment_reservation_space_order_batch is paired with ButtonFrameBinding2. Its
                // item layout, reservation_space_order_batch_item, uses
                // ReservationBatchItemBinding in getDataBinder4.
                return new ButtonFrameBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_reservation_space_order_batch is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTRESERVATIONSPACEORDERCOMPLETE: {
              if ("layout/fragment_reservation_space_order_complete_0".equals(tag)) {
                return new FragmentReservationSpaceOrderCompleteBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_reservation_space_order_complete is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTRESERVATIONWALKTHROUGH: {
              if ("layout/fragment_reservation_walkthrough_0".equals(tag)) {
                return new ReservationWalkthroughBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_reservation_walkthrough is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTRESERVATIONS: {
              if ("layout/fragment_reservations_0".equals(tag)) {
                return new ReservationListBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_reservations is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTSETTINGS: {
              if ("layout/fragment_settings_0".equals(tag)) {
                return new FragmentSettingsBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_settings is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTSIGNIN: {
              if ("layout/fragment_signin_0".equals(tag)) {
                // fragment_signin builds SignInBinding, and the federation sign-in layout in block
                // 0 uses SignInButtonsBinding.
                return new SignInBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_signin is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTSPECIALNEWSDETAIL: {
              if ("layout/fragment_special_news_detail_0".equals(tag)) {
                return new FragmentSpecialNewsDetailBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_special_news_detail is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTSPOTCATEGORIES: {
              if ("layout/fragment_spot_categories_0".equals(tag)) {
                return new FragmentSpotCategoriesBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_spot_categories is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTSPOTDETAIL: {
              if ("layout/fragment_spot_detail_0".equals(tag)) {
                return new FragmentSpotDetailBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_spot_detail is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTSPOTS: {
              if ("layout/fragment_spots_0".equals(tag)) {
                return new SpotsBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_spots is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTTICKETDETAIL: {
              if ("layout/fragment_ticket_detail_0".equals(tag)) {
                return new TicketDetailBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_ticket_detail is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTTICKETPICKER: {
              if ("layout/fragment_ticket_picker_0".equals(tag)) {
                // fragment_ticket_picker, local 100, is the last case of block 1 and builds
                // ToolbarLayoutBindingImpl. Its header and footer rows are in getDataBinder4.
                return new ToolbarLayoutBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_ticket_picker is invalid. Received: ", tag));
            }
          }
          // Every number from 51 to 100 has a case above, so this is reached only through a
          // numbering change that leaves a case behind.
          return null;
        }
        // Blocks 2 to 5 are passed on with the tag already checked for null. Each helper switches
        // only over its own 50 numbers, 19 for the last, and returns null for anything else.
        case 2: {
          return getDataBinder2(bindingComponent, view, localizedLayoutId, tag);
        }
        case 3: {
          return getDataBinder3(bindingComponent, view, localizedLayoutId, tag);
        }
        case 4: {
          return getDataBinder4(bindingComponent, view, localizedLayoutId, tag);
        }
        // Case 5 is the highest index, because 269 gives 268 / 50 = 5. A local number of 301 or
        // more would give 6, match no case and reach the final return null.
        case 5: {
          return getDataBinder5(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // This is reached for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, or for a block index
    // with no case.
    return null;
  }

  /**
   * Builds a binding from an array of root views. It has cases for only three layouts:
   * map_featured_spot_category_menu_item, timetable_stage_cell and timetable_view. Any other known
   * layout falls through the switch and gets null rather than an exception. It switches on the
   * local number directly, with no block step.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty input returns null before the lookup, which guarantees views[0] exists below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The other elements are handed to the constructor
      // unchecked.
      final Object tag = views[0].getTag();
      // The rule is the same as in the single-view overload: a known layout whose first view has
      // no tag throws RuntimeException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MAPFEATUREDSPOTCATEGORYMENUITEM: {
          // The single-view path in getDataBinder2 builds the same FloatingButtonBinding by
          // wrapping the view in a one-element array. The two overloads therefore produce the same
          // class for this layout.
          if ("layout/map_featured_spot_category_menu_item_0".equals(tag)) {
            return new FloatingButtonBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for map_featured_spot_category_menu_item is invalid. Received: ", tag));
        }
        case  LAYOUT_TIMETABLESTAGECELL: {
          if ("layout/timetable_stage_cell_0".equals(tag)) {
            // getDataBinder4 has the matching single-view case, which wraps its view as new
            // View[]{view} before calling this constructor.
            return new TimetableStageCellBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for timetable_stage_cell is invalid. Received: ", tag));
        }
        case  LAYOUT_TIMETABLEVIEW: {
          if ("layout/timetable_view_0".equals(tag)) {
            // The tag check matches the one in getDataBinder4, so the same view array is accepted
            // or rejected the same way through either overload.
            return new TimetableViewBinding2(bindingComponent, views);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for timetable_view is invalid. Received: ", tag));
        }
      }
    }
    // This is reached for ids missing from the table, and also for the 266 known layouts that have
    // no case in this switch.
    return null;
  }

  /**
   * Returns a new list on every call, holding one mapper: the base-adapters DataBinderMapperImpl
   * from androidx.databinding.library. The data-binding runtime can consult that mapper alongside
   * this one. Nothing is cached, so each call also builds a new dependency mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Every tag, including null, yields 0. That is the same value INTERNAL_LAYOUT_ID_LOOKUP gives
   * for an unknown id, so no tag ever resolves to a layout through this mapper.
   */
  @Override
  public int getLayoutId(String tag) {
    // Only DataBindingUtil.bind(View) looks a layout up by its tag, and nothing calls it.
    return 0;
  }

  /**
   * Looks the id up in InnerBrLookup.sKeys. SparseArray.get gives null when there is no entry, so
   * ids 2, 4 and anything above 5 return null. This read is also what first triggers
   * InnerBrLookup's static initialization.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * This is a holder class. Java runs its static block on the first access to sKeys, which happens
   * only in convertBrIdToString, so the four names are not built until a conversion is requested.
   */
  private static class InnerBrLookup {
    // The variable ids the bindings pass to notifyPropertyChanged from their setters.
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      // The keys are not contiguous: 2 and 4 are absent. The capacity of 4 given to sKeys
      // therefore matches the number of entries, not the highest key.
      sKeys.put(1, "colors");
      sKeys.put(3, "drawables");
      // 5 is the largest key, so convertBrIdToString(6) returns null.
      sKeys.put(5, "strings");
    }
  }

  /**
   * Handles local numbers 101 to 150, from fragment_ticket_registration to my_page_date, reached
   * from getDataBinder when (local - 1) / 50 = 2. tag is normally non-null because getDataBinder
   * checks it. If a direct caller passes null, equals returns false and the matching case throws
   * IllegalArgumentException rather than NullPointerException. Numbers outside this range return
   * null.
   */
  public final ViewDataBinding getDataBinder2(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_FRAGMENTTICKETREGISTRATION: {
        if ("layout/fragment_ticket_registration_0".equals(tag)) {
          // fragment_ticket_registration builds DrareLioBinding. Its tickets list,
          // fragment_ticket_registration_tickets, uses FragmentDrareLioTicketsBinding two cases
          // below.
          return new DrareLioBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_ticket_registration is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTTICKETREGISTRATIONAUTH: {
        if ("layout/fragment_ticket_registration_auth_0".equals(tag)) {
          // fragment_ticket_registration_auth is paired with AuthCodeBinding. The dialog variant,
          // next, gets ToolbarFrameBinding2.
          return new AuthCodeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_ticket_registration_auth is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTTICKETREGISTRATIONDIALOG: {
        if ("layout/fragment_ticket_registration_dialog_0".equals(tag)) {
          return new ToolbarFrameBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_ticket_registration_dialog is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTTICKETREGISTRATIONTICKETS: {
        if ("layout/fragment_ticket_registration_tickets_0".equals(tag)) {
          return new FragmentDrareLioTicketsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_ticket_registration_tickets is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTTICKETRESERVATIONORDERS: {
        if ("layout/fragment_ticket_reservation_orders_0".equals(tag)) {
          // Local 105 gives 104 / 50 = 2, so fragment_ticket_reservation_orders lands here. Its
          // rows, ticket_reservation_orders_*, land in getDataBinder4.
          return new FragmentTicketReservationOrdersBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_ticket_reservation_orders is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTTICKETTRANSFER: {
        if ("layout/fragment_ticket_transfer_0".equals(tag)) {
          return new FragmentTicketTransferBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_ticket_transfer is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTTIMETABLE: {
        if ("layout/fragment_timetable_0".equals(tag)) {
          // fragment_timetable builds TimetableTabsBinding. The timetable's stage cell and view
          // layouts use View-array constructors in getDataBinder4.
          return new TimetableTabsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_timetable is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTUSERACCOUNT: {
        if ("layout/fragment_user_account_0".equals(tag)) {
          return new FragmentUserAccountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_user_account is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTUSERDETAIL: {
        if ("layout/fragment_user_detail_0".equals(tag)) {
          return new FragmentUserDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_user_detail is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTUSEREDIT: {
        if ("layout/fragment_user_edit_0".equals(tag)) {
          return new FragmentUserEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_user_edit is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTUSERIDENTIFIER: {
        if ("layout/fragment_user_identifier_0".equals(tag)) {
          // fragment_user_identifier uses GroupedListBinding. Its rows, user_identifier_*, are
          // built in getDataBinder5.
          return new GroupedListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_user_identifier is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTUSERLIST: {
        if ("layout/fragment_user_list_0".equals(tag)) {
          return new UserListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_user_list is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTUSERVERIFICATION: {
        if ("layout/fragment_user_verification_0".equals(tag)) {
          return new UserVerificationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_user_verification is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTUSERVERIFICATIONCONFIRM: {
        if ("layout/fragment_user_verification_confirm_0".equals(tag)) {
          // fragment_user_verification_confirm builds ResendBinding, while the verification screen
          // before it builds UserVerificationBindingImpl.
          return new ResendBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_user_verification_confirm is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTWALKTHROUGH: {
        if ("layout/fragment_walkthrough_0".equals(tag)) {
          // fragment_walkthrough uses SingleFrameBinding. fragment_reservation_walkthrough in
          // block 1 has its own class, ReservationWalkthroughBinding.
          return new SingleFrameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_walkthrough is invalid. Received: ", tag));
      }
      // Worked example: R.layout.home_banners looks up to 116, and (116 - 1) / 50 = 2, so this
      // case is the one that checks "layout/home_banners_0".
      case  LAYOUT_HOMEBANNERS: {
        if ("layout/home_banners_0".equals(tag)) {
          return new HomeBannersBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for home_banners is invalid. Received: ", tag));
      }
      case  LAYOUT_HOMECONGESTION: {
        if ("layout/home_congestion_0".equals(tag)) {
          return new HomeCongestionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for home_congestion is invalid. Received: ", tag));
      }
      case  LAYOUT_HOMEHEADLINE: {
        if ("layout/home_headline_0".equals(tag)) {
          return new HomeHeadlineBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for home_headline is invalid. Received: ", tag));
      }
      case  LAYOUT_HOMEMEDIA: {
        if ("layout/home_media_0".equals(tag)) {
          return new HomeMediaBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for home_media is invalid. Received: ", tag));
      }
      case  LAYOUT_HOMEMENUITEM: {
        if ("layout/home_menu_item_0".equals(tag)) {
          return new HomeMenuBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for home_menu_item is invalid. Received: ", tag));
      }
      case  LAYOUT_HOMEMERCH: {
        if ("layout/home_merch_0".equals(tag)) {
          return new HomeMerchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for home_merch is invalid. Received: ", tag));
      }
      case  LAYOUT_HOMENEWS: {
        if ("layout/home_news_0".equals(tag)) {
          return new HomeNewsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for home_news is invalid. Received: ", tag));
      }
      case  LAYOUT_HOMENEWSITEM: {
        if ("layout/home_news_item_0".equals(tag)) {
          return new HomeNewsItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for home_news_item is invalid. Received: ", tag));
      }
      case  LAYOUT_HOMENOTICEBOARD: {
        if ("layout/home_notice_board_0".equals(tag)) {
          // home_notice_board builds NoticeBoardBinding3. notice_board_section_header, in
          // getDataBinder3, builds NoticeBoardBinding, so the numbered suffixes belong to
          // different layouts.
          return new NoticeBoardBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for home_notice_board is invalid. Received: ", tag));
      }
      case  LAYOUT_HOMESOCIALBANNERS: {
        if ("layout/home_social_banners_0".equals(tag)) {
          // home_social_banners is paired with PlainBackgroundBinding, unlike the sponsor banners,
          // which use HomeSponsorBannersBindingImpl.
          return new PlainBackgroundBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for home_social_banners is invalid. Received: ", tag));
      }
      case  LAYOUT_HOMESPONSORBANNERS: {
        if ("layout/home_sponsor_banners_0".equals(tag)) {
          return new HomeSponsorBannersBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for home_sponsor_banners is invalid. Received: ", tag));
      }
      case  LAYOUT_IDTICKET: {
        if ("layout/id_ticket_0".equals(tag)) {
          // The three id_ticket layouts use TicketBinding, TicketHeaderBinding and
          // TicketSectionHeaderBinding, in that order.
          return new TicketBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for id_ticket is invalid. Received: ", tag));
      }
      case  LAYOUT_IDTICKETHEADER: {
        if ("layout/id_ticket_header_0".equals(tag)) {
          return new TicketHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for id_ticket_header is invalid. Received: ", tag));
      }
      case  LAYOUT_IDTICKETSECTIONHEADER: {
        if ("layout/id_ticket_section_header_0".equals(tag)) {
          return new TicketSectionHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for id_ticket_section_header is invalid. Received: ", tag));
      }
      case  LAYOUT_INTRODUCTIONITEM: {
        if ("layout/introduction_item_0".equals(tag)) {
          return new IntroductionItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for introduction_item is invalid. Received: ", tag));
      }
      case  LAYOUT_LINEUPHEADER: {
        if ("layout/lineup_header_0".equals(tag)) {
          // lineup_header maps to TextBackgroundBinding. Its carousel item, next, maps to
          // LineupItemBinding.
          return new TextBackgroundBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for lineup_header is invalid. Received: ", tag));
      }
      case  LAYOUT_LINEUPITEMCAROUSELITEM: {
        if ("layout/lineup_item_carousel_item_0".equals(tag)) {
          return new LineupItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for lineup_item_carousel_item is invalid. Received: ", tag));
      }
      case  LAYOUT_LINEUPRECOMMENDEDARTISTS: {
        if ("layout/lineup_recommended_artists_0".equals(tag)) {
          return new LineupRecommendedArtistsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for lineup_recommended_artists is invalid. Received: ", tag));
      }
      case  LAYOUT_MAPFEATUREDSPOTCATEGORYMENUITEM: {
        if ("layout/map_featured_spot_category_menu_item_0".equals(tag)) {
          // This layout's binding class takes a View array, so the single view is wrapped in a
          // one-element array here. The View[] overload of getDataBinder builds the same class for
          // the same tag.
          return new FloatingButtonBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for map_featured_spot_category_menu_item is invalid. Received: ", tag));
      }
      case  LAYOUT_MAPSPOTCATEGORYCELL: {
        if ("layout/map_spot_category_cell_0".equals(tag)) {
          return new MapSpotCategoryCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for map_spot_category_cell is invalid. Received: ", tag));
      }
      case  LAYOUT_MAPSPOTCELL: {
        if ("layout/map_spot_cell_0".equals(tag)) {
          return new MapSpotCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for map_spot_cell is invalid. Received: ", tag));
      }
      case  LAYOUT_MEDIALISTITEM: {
        if ("layout/media_list_item_0".equals(tag)) {
          return new MediaListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for media_list_item is invalid. Received: ", tag));
      }
      case  LAYOUT_MERCHORDERCAROUSELBANNER: {
        if ("layout/merch_order_carousel_banner_0".equals(tag)) {
          // merch_order_carousel_banner builds MerchBannerBinding, while the carousel item, next,
          // builds GarviDorCarouselItemBindingImpl.
          return new MerchBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for merch_order_carousel_banner is invalid. Received: ", tag));
      }
      case  LAYOUT_MERCHORDERCAROUSELITEM: {
        if ("layout/merch_order_carousel_item_0".equals(tag)) {
          return new GarviDorCarouselItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for merch_order_carousel_item is invalid. Received: ", tag));
      }
      case  LAYOUT_MERCHORDERHEADER: {
        if ("layout/merch_order_header_0".equals(tag)) {
          return new GarviDorHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for merch_order_header is invalid. Received: ", tag));
      }
      case  LAYOUT_MERCHORDERITEMCELL: {
        if ("layout/merch_order_item_cell_0".equals(tag)) {
          // merch_order_item_cell uses GarviDorItemBinding2. user_account_merch_order_item, in
          // getDataBinder5, uses GarviDorItemBinding.
          return new GarviDorItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for merch_order_item_cell is invalid. Received: ", tag));
      }
      case  LAYOUT_MERCHORDERITEMSECTION: {
        if ("layout/merch_order_item_section_0".equals(tag)) {
          return new GarviDorItemSectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for merch_order_item_section is invalid. Received: ", tag));
      }
      case  LAYOUT_MERCHORDERSPACE: {
        if ("layout/merch_order_space_0".equals(tag)) {
          // merch_order_space and merch_orderable_space use different classes,
          // GarviDorSpaceBinding here and SecondaryBackgroundBinding below.
          return new GarviDorSpaceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for merch_order_space is invalid. Received: ", tag));
      }
      case  LAYOUT_MERCHORDERTOTALPRICE: {
        if ("layout/merch_order_total_price_0".equals(tag)) {
          // merch_order_total_price builds GarviDorTotalPriceBinding. The account-screen total,
          // user_account_merch_order_total_price, builds UserAccountGarviDorTotalPriceBinding in
          // getDataBinder5.
          return new GarviDorTotalPriceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for merch_order_total_price is invalid. Received: ", tag));
      }
      case  LAYOUT_MERCHORDERABLECELL: {
        if ("layout/merch_orderable_cell_0".equals(tag)) {
          return new MerchOrderableCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for merch_orderable_cell is invalid. Received: ", tag));
      }
      case  LAYOUT_MERCHORDERABLESPACE: {
        if ("layout/merch_orderable_space_0".equals(tag)) {
          // merch_orderable_space is paired with SecondaryBackgroundBinding, a class whose name
          // does not mention merch.
          return new SecondaryBackgroundBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for merch_orderable_space is invalid. Received: ", tag));
      }
      case  LAYOUT_MERCHORDERABLEVARIATIONSECTION: {
        if ("layout/merch_orderable_variation_section_0".equals(tag)) {
          // merch_orderable_variation_section maps to MerchVariationBinding. Local 147 gives 146 /
          // 50 = 2, which keeps it in this method.
          return new MerchVariationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for merch_orderable_variation_section is invalid. Received: ", tag));
      }
      case  LAYOUT_MERCHESITEM: {
        if ("layout/merches_item_0".equals(tag)) {
          // merches_item builds MerchesItemBinding2. No case in this file builds a class without
          // that suffix.
          return new MerchesItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for merches_item is invalid. Received: ", tag));
      }
      case  LAYOUT_MERCHESMERCHORDERS: {
        if ("layout/merches_merch_orders_0".equals(tag)) {
          return new MerchesMerchOrdersBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for merches_merch_orders is invalid. Received: ", tag));
      }
      case  LAYOUT_MYPAGEDATE: {
        if ("layout/my_page_date_0".equals(tag)) {
          // my_page_date, local 150, is the last case here. The next my_page layout,
          // my_page_description at 151, is in getDataBinder3.
          return new MyPageDateBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for my_page_date is invalid. Received: ", tag));
      }
    }
    // All 50 numbers from 101 to 150 have a case above. This line is reached only when a direct
    // call passes a number from another block.
    return null;
  }

  /**
   * Handles local numbers 151 to 200, from my_page_description to
   * questionnaire_personal_info_textfield_item. getDataBinder calls it when (local - 1) / 50 = 3;
   * for example, local 176 gives 175 / 50 = 3. A null tag from a direct call fails the equals test
   * and throws IllegalArgumentException for any number in range. Numbers outside the range return
   * null.
   */
  public final ViewDataBinding getDataBinder3(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_MYPAGEDESCRIPTION: {
        if ("layout/my_page_description_0".equals(tag)) {
          return new MyPageDescriptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for my_page_description is invalid. Received: ", tag));
      }
      case  LAYOUT_MYPAGEDIVIDER: {
        if ("layout/my_page_divider_0".equals(tag)) {
          return new MyPageDividerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for my_page_divider is invalid. Received: ", tag));
      }
      case  LAYOUT_MYPAGEHEADER: {
        if ("layout/my_page_header_0".equals(tag)) {
          // my_page_header builds TextButtonBinding, which has no my-page name.
          return new TextButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for my_page_header is invalid. Received: ", tag));
      }
      case  LAYOUT_MYPAGETICKET: {
        if ("layout/my_page_ticket_0".equals(tag)) {
          return new MyPageTicketBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for my_page_ticket is invalid. Received: ", tag));
      }
      case  LAYOUT_NEWSLISTITEM: {
        if ("layout/news_list_item_0".equals(tag)) {
          return new NewsListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for news_list_item is invalid. Received: ", tag));
      }
      case  LAYOUT_NOTICEBOARDCONGESTION: {
        if ("layout/notice_board_congestion_0".equals(tag)) {
          return new NoticeBoardCongestionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for notice_board_congestion is invalid. Received: ", tag));
      }
      case  LAYOUT_NOTICEBOARDNEWS: {
        if ("layout/notice_board_news_0".equals(tag)) {
          return new NoticeBoardNewsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for notice_board_news is invalid. Received: ", tag));
      }
      case  LAYOUT_NOTICEBOARDNOTICEITEM: {
        if ("layout/notice_board_notice_item_0".equals(tag)) {
          return new NoticeBoardNoticeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for notice_board_notice_item is invalid. Received: ", tag));
      }
      case  LAYOUT_NOTICEBOARDSECTIONHEADER: {
        if ("layout/notice_board_section_header_0".equals(tag)) {
          // notice_board_section_header is served by NoticeBoardBinding. home_notice_board, in
          // getDataBinder2, gets NoticeBoardBinding3.
          return new NoticeBoardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for notice_board_section_header is invalid. Received: ", tag));
      }
      case  LAYOUT_NOTIFICATIONLISTITEM: {
        if ("layout/notification_list_item_0".equals(tag)) {
          return new NotificationItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for notification_list_item is invalid. Received: ", tag));
      }
      case  LAYOUT_PARTYDETAILFOOTER: {
        if ("layout/party_detail_footer_0".equals(tag)) {
          // party_detail_footer uses PartyButtonsBinding, while the header and section header,
          // below, use PartyDetail-named classes.
          return new PartyButtonsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for party_detail_footer is invalid. Received: ", tag));
      }
      case  LAYOUT_PARTYDETAILHEADER: {
        if ("layout/party_detail_header_0".equals(tag)) {
          return new PartyDetailHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for party_detail_header is invalid. Received: ", tag));
      }
      case  LAYOUT_PARTYDETAILITEM: {
        if ("layout/party_detail_item_0".equals(tag)) {
          // party_detail_item builds PartyDetailItemBinding2.
          return new PartyDetailItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for party_detail_item is invalid. Received: ", tag));
      }
      case  LAYOUT_PARTYDETAILSECTIONHEADER: {
        if ("layout/party_detail_section_header_0".equals(tag)) {
          return new PartyDetailSectionHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for party_detail_section_header is invalid. Received: ", tag));
      }
      case  LAYOUT_PARTYINVITATIONITEM: {
        if ("layout/party_invitation_item_0".equals(tag)) {
          return new PartyInvitationItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for party_invitation_item is invalid. Received: ", tag));
      }
      case  LAYOUT_PASSHEADERFORSPACE: {
        if ("layout/pass_header_for_space_0".equals(tag)) {
          return new PassHeaderForSpaceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for pass_header_for_space is invalid. Received: ", tag));
      }
      case  LAYOUT_PASSIMAGE: {
        if ("layout/pass_image_0".equals(tag)) {
          return new PassImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for pass_image is invalid. Received: ", tag));
      }
      case  LAYOUT_PASSMESSAGE: {
        if ("layout/pass_message_0".equals(tag)) {
          return new PassMessageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for pass_message is invalid. Received: ", tag));
      }
      case  LAYOUT_PICKUPDATECELL: {
        if ("layout/pickup_date_cell_0".equals(tag)) {
          return new PickupDateCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for pickup_date_cell is invalid. Received: ", tag));
      }
      case  LAYOUT_PLAYLISTMAKERPARAMETERCHOICE: {
        if ("layout/playlist_maker_parameter_choice_0".equals(tag)) {
          return new PlaylistMakerParameterChoiceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for playlist_maker_parameter_choice is invalid. Received: ", tag));
      }
      case  LAYOUT_PLAYLISTMAKERPARAMETERCHOICES: {
        if ("layout/playlist_maker_parameter_choices_0".equals(tag)) {
          return new PlaylistMakerParameterChoicesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for playlist_maker_parameter_choices is invalid. Received: ", tag));
      }
      case  LAYOUT_PLAYLISTMAKERPARAMETERDESCRIPTION: {
        if ("layout/playlist_maker_parameter_description_0".equals(tag)) {
          // playlist_maker_parameter_description maps to SecondaryTextBinding, and the services
          // layout, next, maps to MaterialButtonsBinding.
          return new SecondaryTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for playlist_maker_parameter_description is invalid. Received: ", tag));
      }
      case  LAYOUT_PLAYLISTMAKERPARAMETERSERVICES: {
        if ("layout/playlist_maker_parameter_services_0".equals(tag)) {
          return new MaterialButtonsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for playlist_maker_parameter_services is invalid. Received: ", tag));
      }
      case  LAYOUT_QUESTIONNAIREAGREEMENTITEM: {
        if ("layout/questionnaire_agreement_item_0".equals(tag)) {
          // questionnaire_agreement_item builds QuestionnaireItemBinding. The screen that holds
          // these items, fragment_questionnaire_agreement, uses QuestionnaireAgreementBinding in
          // block 1.
          return new QuestionnaireItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for questionnaire_agreement_item is invalid. Received: ", tag));
      }
      case  LAYOUT_QUESTIONNAIREANSWERSBUTTON: {
        if ("layout/questionnaire_answers_button_0".equals(tag)) {
          return new QuestionnaireAnswersButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for questionnaire_answers_button is invalid. Received: ", tag));
      }
      case  LAYOUT_QUESTIONNAIREANSWERSRESULT: {
        if ("layout/questionnaire_answers_result_0".equals(tag)) {
          // questionnaire_answers_result builds QuestionnaireResultBinding.
          // fragment_questionnaire_result, in block 1, uses FragmentQuestionnaireResultBinding, a
          // different class.
          return new QuestionnaireResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for questionnaire_answers_result is invalid. Received: ", tag));
      }
      case  LAYOUT_QUESTIONNAIREANSWERSSECTION: {
        if ("layout/questionnaire_answers_section_0".equals(tag)) {
          return new QuestionnaireAnswersSectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for questionnaire_answers_section is invalid. Received: ", tag));
      }
      case  LAYOUT_QUESTIONNAIRECHOICE: {
        if ("layout/questionnaire_choice_0".equals(tag)) {
          return new QuestionnaireChoiceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for questionnaire_choice is invalid. Received: ", tag));
      }
      case  LAYOUT_QUESTIONNAIRECHOICESDIALOG: {
        if ("layout/questionnaire_choices_dialog_0".equals(tag)) {
          // questionnaire_choices_dialog is paired with ColoredButtonBinding2, while the inline
          // variant, next, uses QuestionnaireChoicesBinding.
          return new ColoredButtonBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for questionnaire_choices_dialog is invalid. Received: ", tag));
      }
      case  LAYOUT_QUESTIONNAIRECHOICESINLINE: {
        if ("layout/questionnaire_choices_inline_0".equals(tag)) {
          return new QuestionnaireChoicesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for questionnaire_choices_inline is invalid. Received: ", tag));
      }
      case  LAYOUT_QUESTIONNAIRECONFIRMBUTTON: {
        if ("layout/questionnaire_confirm_button_0".equals(tag)) {
          return new QuestionnaireConfirmButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for questionnaire_confirm_button is invalid. Received: ", tag));
      }
      case  LAYOUT_QUESTIONNAIRECONFIRMIDENTITY: {
        if ("layout/questionnaire_confirm_identity_0".equals(tag)) {
          // questionnaire_confirm_identity builds TextFieldPairBinding.
          return new TextFieldPairBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for questionnaire_confirm_identity is invalid. Received: ", tag));
      }
      case  LAYOUT_QUESTIONNAIRECONFIRMNORMAL: {
        if ("layout/questionnaire_confirm_normal_0".equals(tag)) {
          return new QuestionnaireConfirmNormalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for questionnaire_confirm_normal is invalid. Received: ", tag));
      }
      case  LAYOUT_QUESTIONNAIRECONFIRMTEXTAREA: {
        if ("layout/questionnaire_confirm_textarea_0".equals(tag)) {
          return new QuestionnaireConfirmTextareaBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for questionnaire_confirm_textarea is invalid. Received: ", tag));
      }
      case  LAYOUT_QUESTIONNAIRECONFIRMTEXTFIELD: {
        if ("layout/questionnaire_confirm_textfield_0".equals(tag)) {
          // questionnaire_confirm_textfield builds TextInputBinding. Similar names recur:
          // questionnaire_medical_text_field uses TextInputFieldBinding, and
          // questionnaire_text_field, in getDataBinder4, uses InputFieldBinding.
          return new TextInputBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for questionnaire_confirm_textfield is invalid. Received: ", tag));
      }
      case  LAYOUT_QUESTIONNAIREFOOTER: {
        if ("layout/questionnaire_footer_0".equals(tag)) {
          // questionnaire_footer is paired with QuestionnaireBinding. The suffixed
          // QuestionnaireBinding2 goes with fragment_questionnaire_survey.
          return new QuestionnaireBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for questionnaire_footer is invalid. Received: ", tag));
      }
      case  LAYOUT_QUESTIONNAIREHEADER: {
        if ("layout/questionnaire_header_0".equals(tag)) {
          return new QuestionnaireHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for questionnaire_header is invalid. Received: ", tag));
      }
      case  LAYOUT_QUESTIONNAIREIMAGECONFIRM: {
        if ("layout/questionnaire_image_confirm_0".equals(tag)) {
          return new QuestionnaireImageConfirmBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for questionnaire_image_confirm is invalid. Received: ", tag));
      }
      case  LAYOUT_QUESTIONNAIREIMAGEHEADER: {
        if ("layout/questionnaire_image_header_0".equals(tag)) {
          // questionnaire_image_header builds GroupedItemBinding. The other questionnaire_image_*
          // layouts keep Questionnaire-named classes.
          return new GroupedItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for questionnaire_image_header is invalid. Received: ", tag));
      }
      case  LAYOUT_QUESTIONNAIREIMAGEIMAGE: {
        if ("layout/questionnaire_image_image_0".equals(tag)) {
          return new QuestionnaireImageImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for questionnaire_image_image is invalid. Received: ", tag));
      }
      case  LAYOUT_QUESTIONNAIREIMAGEINFO: {
        if ("layout/questionnaire_image_info_0".equals(tag)) {
          return new QuestionnaireImageInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for questionnaire_image_info is invalid. Received: ", tag));
      }
      case  LAYOUT_QUESTIONNAIREITEMSELECT: {
        if ("layout/questionnaire_item_select_0".equals(tag)) {
          // questionnaire_item_select builds QuestionnaireChoiceDialogBinding.
          // fragment_questionnaire_choice_dialog, in block 1, builds
          // FragmentQuestionnaireChoiceDialogBinding, so neither layout shares a class.
          return new QuestionnaireChoiceDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for questionnaire_item_select is invalid. Received: ", tag));
      }
      case  LAYOUT_QUESTIONNAIREMEDICALCHOICES: {
        if ("layout/questionnaire_medical_choices_0".equals(tag)) {
          // questionnaire_medical_choices uses SingleLinearBinding, and the medical header, next,
          // uses BaseTextPairBinding.
          return new SingleLinearBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for questionnaire_medical_choices is invalid. Received: ", tag));
      }
      case  LAYOUT_QUESTIONNAIREMEDICALHEADER: {
        if ("layout/questionnaire_medical_header_0".equals(tag)) {
          return new BaseTextPairBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for questionnaire_medical_header is invalid. Received: ", tag));
      }
      case  LAYOUT_QUESTIONNAIREMEDICALHELPERTEXT: {
        if ("layout/questionnaire_medical_helper_text_0".equals(tag)) {
          return new QuestionnaireMedicalHelperTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for questionnaire_medical_helper_text is invalid. Received: ", tag));
      }
      case  LAYOUT_QUESTIONNAIREMEDICALTEXTFIELD: {
        if ("layout/questionnaire_medical_text_field_0".equals(tag)) {
          // questionnaire_medical_text_field maps to TextInputFieldBinding, distinct from the
          // confirm text field's TextInputBinding.
          return new TextInputFieldBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for questionnaire_medical_text_field is invalid. Received: ", tag));
      }
      case  LAYOUT_QUESTIONNAIREMEDICALTITLE: {
        if ("layout/questionnaire_medical_title_0".equals(tag)) {
          // questionnaire_medical_title builds TextColorOnlyBinding.
          return new TextColorOnlyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for questionnaire_medical_title is invalid. Received: ", tag));
      }
      case  LAYOUT_QUESTIONNAIREPERSONALINFOBUTTONITEM: {
        if ("layout/questionnaire_personal_info_button_item_0".equals(tag)) {
          return new QuestionnairePersonalInfoButtonItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for questionnaire_personal_info_button_item is invalid. Received: ", tag));
      }
      case  LAYOUT_QUESTIONNAIREPERSONALINFOSECTION: {
        if ("layout/questionnaire_personal_info_section_0".equals(tag)) {
          return new QuestionnairePersonalInfoSectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for questionnaire_personal_info_section is invalid. Received: ", tag));
      }
      case  LAYOUT_QUESTIONNAIREPERSONALINFOTEXTFIELDITEM: {
        if ("layout/questionnaire_personal_info_textfield_item_0".equals(tag)) {
          // Local 200 is the last number of this method: (200 - 1) / 50 = 3.
          // questionnaire_personal_info_title, at 201, continues in getDataBinder4.
          return new QuestionnairePersonalInfoTextfieldItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for questionnaire_personal_info_textfield_item is invalid. Received: ", tag));
      }
    }
    // Every number from 151 to 200 has a case above, so only a direct call with another block's
    // number gets here.
    return null;
  }

  /**
   * Handles local numbers 201 to 250, from questionnaire_personal_info_title to
   * user_account_account, reached when (local - 1) / 50 = 4. Two of its cases, 248 and 249, wrap
   * the single view in an array because their binding classes take View arrays. The null-tag and
   * out-of-range behavior is the same as in getDataBinder2.
   */
  public final ViewDataBinding getDataBinder4(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_QUESTIONNAIREPERSONALINFOTITLE: {
        if ("layout/questionnaire_personal_info_title_0".equals(tag)) {
          return new QuestionnairePersonalInfoTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for questionnaire_personal_info_title is invalid. Received: ", tag));
      }
      case  LAYOUT_QUESTIONNAIRETEXTFIELD: {
        if ("layout/questionnaire_text_field_0".equals(tag)) {
          // questionnaire_text_field uses InputFieldBinding, and questionnaire_textarea, next,
          // uses QuestionnaireTextAreaBinding2.
          return new InputFieldBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for questionnaire_text_field is invalid. Received: ", tag));
      }
      case  LAYOUT_QUESTIONNAIRETEXTAREA: {
        if ("layout/questionnaire_textarea_0".equals(tag)) {
          return new QuestionnaireTextAreaBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for questionnaire_textarea is invalid. Received: ", tag));
      }
      case  LAYOUT_RESERVATIONDATESHEADER: {
        if ("layout/reservation_dates_header_0".equals(tag)) {
          // reservation_dates_header is paired with PlainItemBinding, while the dates item, next,
          // has ReservationDatesItemBinding.
          return new PlainItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for reservation_dates_header is invalid. Received: ", tag));
      }
      case  LAYOUT_RESERVATIONDATESITEM: {
        if ("layout/reservation_dates_item_0".equals(tag)) {
          return new ReservationDatesItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for reservation_dates_item is invalid. Received: ", tag));
      }
      case  LAYOUT_RESERVATIONDETAILORDERABLE: {
        if ("layout/reservation_detail_orderable_0".equals(tag)) {
          return new ReservationDetailOrderableBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for reservation_detail_orderable is invalid. Received: ", tag));
      }
      case  LAYOUT_RESERVATIONDETAILSECTIONHEADER: {
        if ("layout/reservation_detail_section_header_0".equals(tag)) {
          return new ReservationDetailSectionHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for reservation_detail_section_header is invalid. Received: ", tag));
      }
      case  LAYOUT_RESERVATIONORDERBATCHFOOTER: {
        if ("layout/reservation_order_batch_footer_0".equals(tag)) {
          // reservation_order_batch_footer builds SingleButtonBindingImpl.
          return new SingleButtonBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for reservation_order_batch_footer is invalid. Received: ", tag));
      }
      case  LAYOUT_RESERVATIONORDERBATCHITEM: {
        if ("layout/reservation_order_batch_item_0".equals(tag)) {
          return new ReservationOrderBatchItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for reservation_order_batch_item is invalid. Received: ", tag));
      }
      case  LAYOUT_RESERVATIONORDERBATCHSECTIONHEADER: {
        if ("layout/reservation_order_batch_section_header_0".equals(tag)) {
          // reservation_order_batch_section_header maps to ReservationBatchHeaderBinding, not a
          // class carrying "Order" in its name.
          return new ReservationBatchHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for reservation_order_batch_section_header is invalid. Received: ", tag));
      }
      case  LAYOUT_RESERVATIONORDERPAYMENTFOOTER: {
        if ("layout/reservation_order_payment_footer_0".equals(tag)) {
          // reservation_order_payment_footer builds ReservationOrderPaymentBinding, and the
          // payment header, next, builds FrameTextBinding.
          return new ReservationOrderPaymentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for reservation_order_payment_footer is invalid. Received: ", tag));
      }
      case  LAYOUT_RESERVATIONORDERPAYMENTHEADER: {
        if ("layout/reservation_order_payment_header_0".equals(tag)) {
          return new FrameTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for reservation_order_payment_header is invalid. Received: ", tag));
      }
      case  LAYOUT_RESERVATIONORDERPAYMENTITEM: {
        if ("layout/reservation_order_payment_item_0".equals(tag)) {
          return new ReservationOrderPaymentItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for reservation_order_payment_item is invalid. Received: ", tag));
      }
      case  LAYOUT_RESERVATIONORDERPAYMENTSECTIONHEADER: {
        if ("layout/reservation_order_payment_section_header_0".equals(tag)) {
          return new ReservationOrderPaymentSectionHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for reservation_order_payment_section_header is invalid. Received: ", tag));
      }
      case  LAYOUT_RESERVATIONSPACEORDERBATCHITEM: {
        if ("layout/reservation_space_order_batch_item_0".equals(tag)) {
          // reservation_space_order_batch_item builds ReservationBatchItemBinding.
          // reservation_order_batch_item, above, builds ReservationOrderBatchItemBinding, so the
          // two batch items are distinct classes.
          return new ReservationBatchItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for reservation_space_order_batch_item is invalid. Received: ", tag));
      }
      case  LAYOUT_RESERVATIONSCATEGORY: {
        if ("layout/reservations_category_0".equals(tag)) {
          return new ReservationsCategoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for reservations_category is invalid. Received: ", tag));
      }
      case  LAYOUT_RESERVATIONSINFO: {
        if ("layout/reservations_info_0".equals(tag)) {
          return new ReservationsInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for reservations_info is invalid. Received: ", tag));
      }
      case  LAYOUT_RESERVATIONSPASS: {
        if ("layout/reservations_pass_0".equals(tag)) {
          return new ReservationsPassBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for reservations_pass is invalid. Received: ", tag));
      }
      case  LAYOUT_RESERVATIONSRESERVATION: {
        if ("layout/reservations_reservation_0".equals(tag)) {
          return new ReservationsReservationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for reservations_reservation is invalid. Received: ", tag));
      }
      case  LAYOUT_RESERVATIONSSPACE: {
        if ("layout/reservations_space_0".equals(tag)) {
          // reservations_space uses GroupedBackgroundBinding, while reservations_space_pass, next,
          // uses ReservationsSpacePassBinding.
          return new GroupedBackgroundBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for reservations_space is invalid. Received: ", tag));
      }
      case  LAYOUT_RESERVATIONSSPACEPASS: {
        if ("layout/reservations_space_pass_0".equals(tag)) {
          return new ReservationsSpacePassBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for reservations_space_pass is invalid. Received: ", tag));
      }
      case  LAYOUT_RESERVATIONSTASK: {
        if ("layout/reservations_task_0".equals(tag)) {
          // reservations_task builds DetailPanelBinding.
          return new DetailPanelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for reservations_task is invalid. Received: ", tag));
      }
      case  LAYOUT_SETTINGSHEADER: {
        if ("layout/settings_header_0".equals(tag)) {
          return new SettingsHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for settings_header is invalid. Received: ", tag));
      }
      case  LAYOUT_SETTINGSITEM: {
        if ("layout/settings_item_0".equals(tag)) {
          return new SettingsItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for settings_item is invalid. Received: ", tag));
      }
      case  LAYOUT_SETTINGSSWITCHITEM: {
        if ("layout/settings_switch_item_0".equals(tag)) {
          return new SettingsSwitchItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for settings_switch_item is invalid. Received: ", tag));
      }
      case  LAYOUT_SIMPLEPASS: {
        if ("layout/simple_pass_0".equals(tag)) {
          // simple_pass maps to SimplePassAnimBinding, and its header maps to ColorSummaryBinding.
          return new SimplePassAnimBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for simple_pass is invalid. Received: ", tag));
      }
      case  LAYOUT_SIMPLEPASSHEADER: {
        if ("layout/simple_pass_header_0".equals(tag)) {
          return new ColorSummaryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for simple_pass_header is invalid. Received: ", tag));
      }
      case  LAYOUT_SIMPLETENANTLISTITEM: {
        if ("layout/simple_tenant_list_item_0".equals(tag)) {
          return new SimpleTenantListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for simple_tenant_list_item is invalid. Received: ", tag));
      }
      case  LAYOUT_SIMPLETICKET: {
        if ("layout/simple_ticket_0".equals(tag)) {
          // simple_ticket builds ThemedGroupBinding, while its header builds
          // SimpleTicketHeaderBinding.
          return new ThemedGroupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for simple_ticket is invalid. Received: ", tag));
      }
      case  LAYOUT_SIMPLETICKETHEADER: {
        if ("layout/simple_ticket_header_0".equals(tag)) {
          return new SimpleTicketHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for simple_ticket_header is invalid. Received: ", tag));
      }
      case  LAYOUT_TENANTLISTHEADER: {
        if ("layout/tenant_list_header_0".equals(tag)) {
          // tenant_list_header uses TenantListHeaderBinding2.
          return new TenantListHeaderBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for tenant_list_header is invalid. Received: ", tag));
      }
      case  LAYOUT_TICKETDETAILACTIONBUTTONS: {
        if ("layout/ticket_detail_action_buttons_0".equals(tag)) {
          return new TicketDetailActionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for ticket_detail_action_buttons is invalid. Received: ", tag));
      }
      case  LAYOUT_TICKETDETAILDATEITEM: {
        if ("layout/ticket_detail_date_item_0".equals(tag)) {
          return new TicketDetailDateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for ticket_detail_date_item is invalid. Received: ", tag));
      }
      case  LAYOUT_TICKETDETAILFOOTER: {
        if ("layout/ticket_detail_footer_0".equals(tag)) {
          // ticket_detail_footer builds SectionHeaderBinding, and ticket_detail_section_header
          // builds ColorSectionBinding. The class names do not follow the layout roles.
          return new SectionHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for ticket_detail_footer is invalid. Received: ", tag));
      }
      case  LAYOUT_TICKETDETAILHEADER: {
        if ("layout/ticket_detail_header_0".equals(tag)) {
          // ticket_detail_header uses FloatingButtonBinding2. The unsuffixed FloatingButtonBinding
          // belongs to map_featured_spot_category_menu_item and takes a View array.
          return new FloatingButtonBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for ticket_detail_header is invalid. Received: ", tag));
      }
      case  LAYOUT_TICKETDETAILITEM: {
        if ("layout/ticket_detail_item_0".equals(tag)) {
          return new TicketDetailItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for ticket_detail_item is invalid. Received: ", tag));
      }
      case  LAYOUT_TICKETDETAILSECTIONHEADER: {
        if ("layout/ticket_detail_section_header_0".equals(tag)) {
          return new ColorSectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for ticket_detail_section_header is invalid. Received: ", tag));
      }
      case  LAYOUT_TICKETPICKERFOOTER: {
        if ("layout/ticket_picker_footer_0".equals(tag)) {
          // ticket_picker_footer uses PelviTecFooterBindingImpl. ticket_picker_header, next,
          // uses TitleRowBindingImpl.
          return new PelviTecFooterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for ticket_picker_footer is invalid. Received: ", tag));
      }
      case  LAYOUT_TICKETPICKERHEADER: {
        if ("layout/ticket_picker_header_0".equals(tag)) {
          return new TitleRowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for ticket_picker_header is invalid. Received: ", tag));
      }
      case  LAYOUT_TICKETREGISTRATIONTICKETSCELL: {
        if ("layout/ticket_registration_tickets_cell_0".equals(tag)) {
          return new TicketCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for ticket_registration_tickets_cell is invalid. Received: ", tag));
      }
      case  LAYOUT_TICKETREGISTRATIONTICKETSFOOTER: {
        if ("layout/ticket_registration_tickets_footer_0".equals(tag)) {
          // ticket_registration_tickets_footer builds ButtonPairBinding2. user_edit_account, in
          // getDataBinder5, builds ButtonPairBinding.
          return new ButtonPairBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for ticket_registration_tickets_footer is invalid. Received: ", tag));
      }
      case  LAYOUT_TICKETREGISTRATIONTICKETSHEADER: {
        if ("layout/ticket_registration_tickets_header_0".equals(tag)) {
          // ticket_registration_tickets_header builds DrareLioTicketsHeaderBinding, matching the
          // DrareLio naming of fragment_ticket_registration's class.
          return new DrareLioTicketsHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for ticket_registration_tickets_header is invalid. Received: ", tag));
      }
      case  LAYOUT_TICKETRESERVATIONORDERSHEADER: {
        if ("layout/ticket_reservation_orders_header_0".equals(tag)) {
          // ticket_reservation_orders_header is served by GroupedTextBinding. The other
          // ticket_reservation_orders_* rows keep their own names.
          return new GroupedTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for ticket_reservation_orders_header is invalid. Received: ", tag));
      }
      case  LAYOUT_TICKETRESERVATIONORDERSITEM: {
        if ("layout/ticket_reservation_orders_item_0".equals(tag)) {
          return new TicketReservationOrdersItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for ticket_reservation_orders_item is invalid. Received: ", tag));
      }
      case  LAYOUT_TICKETRESERVATIONORDERSNOITEMMESSAGE: {
        if ("layout/ticket_reservation_orders_no_item_message_0".equals(tag)) {
          return new TicketReservationOrdersNoItemMessageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for ticket_reservation_orders_no_item_message is invalid. Received: ", tag));
      }
      case  LAYOUT_TICKETRESERVATIONORDERSSECTIONHEADER: {
        if ("layout/ticket_reservation_orders_section_header_0".equals(tag)) {
          return new TicketReservationOrdersSectionHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for ticket_reservation_orders_section_header is invalid. Received: ", tag));
      }
      case  LAYOUT_TIMEPASS: {
        if ("layout/time_pass_0".equals(tag)) {
          return new TimePassBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for time_pass is invalid. Received: ", tag));
      }
      case  LAYOUT_TIMETABLESTAGECELL: {
        if ("layout/timetable_stage_cell_0".equals(tag)) {
          // The single view is wrapped in a one-element array because TimetableStageCellBinding is
          // built from a View array. The View[] overload of getDataBinder reaches the same
          // constructor directly.
          return new TimetableStageCellBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for timetable_stage_cell is invalid. Received: ", tag));
      }
      case  LAYOUT_TIMETABLEVIEW: {
        if ("layout/timetable_view_0".equals(tag)) {
          // TimetableViewBinding2 is built from a View array, so the view is wrapped here too. The
          // tag check matches the array overload's.
          return new TimetableViewBinding2(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for timetable_view is invalid. Received: ", tag));
      }
      case  LAYOUT_USERACCOUNTACCOUNT: {
        if ("layout/user_account_account_0".equals(tag)) {
          // Local 250 is the last number of this method: (250 - 1) / 50 = 4.
          // user_account_account_action, at 251, is in getDataBinder5.
          return new UserAccountBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for user_account_account is invalid. Received: ", tag));
      }
    }
    // Every number from 201 to 250 has a case above, so only a direct call with another block's
    // number returns null here.
    return null;
  }

  /**
   * Handles local numbers 251 to 269, the 19 layouts from user_account_account_action to
   * user_list_user_profile. Both ends give an index of 5: 250 / 50 and 268 / 50. Layouts numbered
   * 270 to 300 would also need their cases here. The null-tag and out-of-range behavior matches
   * the other block methods.
   */
  public final ViewDataBinding getDataBinder5(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_USERACCOUNTACCOUNTACTION: {
        if ("layout/user_account_account_action_0".equals(tag)) {
          // user_account_account_action builds CartButtonsBinding. cart_account_action, in block
          // 0, builds CartButtonsBindingImpl.
          return new CartButtonsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for user_account_account_action is invalid. Received: ", tag));
      }
      case  LAYOUT_USERACCOUNTCUSTOMER: {
        if ("layout/user_account_customer_0".equals(tag)) {
          // user_account_customer is paired with CustomerRowBindingImpl, while cart_customer, in
          // block 0, has CartCustomerBinding.
          return new CustomerRowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for user_account_customer is invalid. Received: ", tag));
      }
      case  LAYOUT_USERACCOUNTMERCHORDERITEM: {
        if ("layout/user_account_merch_order_item_0".equals(tag)) {
          // user_account_merch_order_item uses GarviDorItemBinding. merch_order_item_cell uses
          // GarviDorItemBinding2.
          return new GarviDorItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for user_account_merch_order_item is invalid. Received: ", tag));
      }
      case  LAYOUT_USERACCOUNTMERCHORDERSECTION: {
        if ("layout/user_account_merch_order_section_0".equals(tag)) {
          // user_account_merch_order_section maps to FrameTextColorBinding.
          // merch_order_item_section, in getDataBinder2, maps to GarviDorItemSectionBinding.
          return new FrameTextColorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for user_account_merch_order_section is invalid. Received: ", tag));
      }
      case  LAYOUT_USERACCOUNTMERCHORDERTOTALPRICE: {
        if ("layout/user_account_merch_order_total_price_0".equals(tag)) {
          return new UserAccountGarviDorTotalPriceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for user_account_merch_order_total_price is invalid. Received: ", tag));
      }
      case  LAYOUT_USERACCOUNTSPACE: {
        if ("layout/user_account_space_0".equals(tag)) {
          // user_account_space builds FrameBackgroundBinding2, the suffixed counterpart of the
          // FrameBackgroundBinding used by cart_space.
          return new FrameBackgroundBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for user_account_space is invalid. Received: ", tag));
      }
      case  LAYOUT_USERDETAILARTIST: {
        if ("layout/user_detail_artist_0".equals(tag)) {
          return new UserDetailArtistBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for user_detail_artist is invalid. Received: ", tag));
      }
      case  LAYOUT_USERDETAILARTISTHEADER: {
        if ("layout/user_detail_artist_header_0".equals(tag)) {
          return new UserDetailArtistHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for user_detail_artist_header is invalid. Received: ", tag));
      }
      case  LAYOUT_USERDETAILEDITBUTTON: {
        if ("layout/user_detail_edit_button_0".equals(tag)) {
          return new UserDetailEditButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for user_detail_edit_button is invalid. Received: ", tag));
      }
      case  LAYOUT_USERDETAILHEADER: {
        if ("layout/user_detail_header_0".equals(tag)) {
          return new UserDetailHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for user_detail_header is invalid. Received: ", tag));
      }
      case  LAYOUT_USEREDITACCOUNT: {
        if ("layout/user_edit_account_0".equals(tag)) {
          // user_edit_account builds ButtonPairBinding. ButtonPairBinding2 serves
          // ticket_registration_tickets_footer.
          return new ButtonPairBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for user_edit_account is invalid. Received: ", tag));
      }
      case  LAYOUT_USEREDITIDENTITY: {
        if ("layout/user_edit_identity_0".equals(tag)) {
          return new UserEditIdentityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for user_edit_identity is invalid. Received: ", tag));
      }
      case  LAYOUT_USEREDITIMAGE: {
        if ("layout/user_edit_image_0".equals(tag)) {
          // user_edit_image uses ImageHeaderBinding, and user_edit_space, next, uses
          // ColorBackgroundBindingImpl.
          return new ImageHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for user_edit_image is invalid. Received: ", tag));
      }
      case  LAYOUT_USEREDITSPACE: {
        if ("layout/user_edit_space_0".equals(tag)) {
          return new ColorBackgroundBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for user_edit_space is invalid. Received: ", tag));
      }
      case  LAYOUT_USEREDITTEXT: {
        if ("layout/user_edit_text_0".equals(tag)) {
          // user_edit_text builds TicketInputBinding, a class named for tickets. Only this case
          // ties it to the user-edit screen.
          return new TicketInputBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for user_edit_text is invalid. Received: ", tag));
      }
      case  LAYOUT_USERIDENTIFIEREDITBUTTON: {
        if ("layout/user_identifier_edit_button_0".equals(tag)) {
          return new UserIdentifierEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for user_identifier_edit_button is invalid. Received: ", tag));
      }
      case  LAYOUT_USERIDENTIFIERSECTION: {
        if ("layout/user_identifier_section_0".equals(tag)) {
          // user_identifier_section builds TwoTextBinding3. The identifier value and edit-button
          // rows use UserIdentifier-named classes.
          return new TwoTextBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for user_identifier_section is invalid. Received: ", tag));
      }
      case  LAYOUT_USERIDENTIFIERVALUE: {
        if ("layout/user_identifier_value_0".equals(tag)) {
          return new UserIdentifierValueBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for user_identifier_value is invalid. Received: ", tag));
      }
      case  LAYOUT_USERLISTUSERPROFILE: {
        if ("layout/user_list_user_profile_0".equals(tag)) {
          // user_list_user_profile, local 269, is the last case of the whole mapper and builds
          // UserProfileBinding.
          return new UserProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for user_list_user_profile is invalid. Received: ", tag));
      }
    }
    // All 19 numbers from 251 to 269 have a case above, so this is reached only for a number
    // passed in from another block.
    return null;
  }
}
