/*
 * Registers, for each polymorphic base type used in API responses and request bodies, the concrete
 * subclasses kotlinx.serialization may pick, and builds Json instances that use these
 * registrations. When a field is typed as one of these bases, decoding reads the class
 * discriminator in each JSON object and matches it against the serial names of the registered
 * subclasses; encoding through the base writes that discriminator. A subclass that is not
 * registered under its base fails to encode or decode when it is reached through that base.
 * createClient merges this shared module with an optional caller module, so extra registrations
 * can be added without touching the shared one.
 */
@file:JvmName("ApiModule")

package app.api

import com.solbevia.zenvator.api.AreaData
import com.solbevia.zenvator.api.ArtistData
import com.solbevia.zenvator.api.ArtistDetailIncludedData
import com.solbevia.zenvator.api.BannerData
import com.solbevia.zenvator.api.CartItemCreateParam
import com.solbevia.zenvator.api.CartItemData
import com.solbevia.zenvator.api.CartItemDeleteParam
import com.solbevia.zenvator.api.CartItemParam
import com.solbevia.zenvator.api.CartItemUpdateParam
import com.solbevia.zenvator.api.FestivalDateData
import com.solbevia.zenvator.api.GroundOverlayData
import com.solbevia.zenvator.api.HeadlineData
import com.solbevia.zenvator.api.HomeItemIncludedData
import com.solbevia.zenvator.api.HomeMerchData
import com.solbevia.zenvator.api.LaneData
import com.solbevia.zenvator.api.LinkData
import com.solbevia.zenvator.api.MediaData
import com.solbevia.zenvator.api.MenuData
import com.solbevia.zenvator.api.MerchData
import com.solbevia.zenvator.api.GarviDorItemData
import com.solbevia.zenvator.api.MerchOrderableData
import com.solbevia.zenvator.api.MusicVideoData
import com.solbevia.zenvator.api.NewsData
import com.solbevia.zenvator.api.PartyData
import com.solbevia.zenvator.api.PickupDateCategoryData
import com.solbevia.zenvator.api.PickupDateData
import com.solbevia.zenvator.api.ReservationAreaData
import com.solbevia.zenvator.api.ReservationCategoryData
import com.solbevia.zenvator.api.ReservationData
import com.solbevia.zenvator.api.ReservationIncludedData
import com.solbevia.zenvator.api.ReservationOrderableData
import com.solbevia.zenvator.api.SlotData
import com.solbevia.zenvator.api.SocialMediaAccountData
import com.solbevia.zenvator.api.SpecialNewsData
import com.solbevia.zenvator.api.SponsorData
import com.solbevia.zenvator.api.SpotCategoryData
import com.solbevia.zenvator.api.SpotIncludedData
import com.solbevia.zenvator.api.StageCategoryData
import com.solbevia.zenvator.api.StageData
import com.solbevia.zenvator.api.TicketData
import com.solbevia.zenvator.api.TicketIncludedData
import com.solbevia.zenvator.api.TicketTypeAreaData
import com.solbevia.zenvator.api.TicketTypeCategoryData
import com.solbevia.zenvator.api.TicketTypeData
import com.solbevia.zenvator.api.TicketTypeFestivalDateData
import com.solbevia.zenvator.api.TimetableArtistData
import com.solbevia.zenvator.api.TimetableData
import com.solbevia.zenvator.api.TimetableIncludedData
import com.solbevia.zenvator.model.HomeItem
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.plus
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

/**
 * Built once, when the file's class is first loaded, and shared by every Json that createClient
 * returns.
 */
val serialModule =
    SerializersModule {
        // Decodes the mixed included list of TimetableApi.getTimetables, whose declared element
        // type is this base.
        polymorphic(TimetableIncludedData::class) {
            subclass(TimetableArtistData::class)
            subclass(StageData::class)
            subclass(StageCategoryData::class)
            subclass(FestivalDateData::class)
        }
        // A payload whose discriminator names none of these three subclasses fails to decode as
        // this base.
        polymorphic(ArtistDetailIncludedData::class) {
            subclass(LinkData::class)
            subclass(MusicVideoData::class)
            subclass(ArtistData::class)
        }
        // Used by both SpotApi calls, whose included lists hold categories, ground overlays and
        // areas side by side.
        polymorphic(SpotIncludedData::class) {
            subclass(SpotCategoryData::class)
            subclass(GroundOverlayData::class)
            subclass(AreaData::class)
        }
        // Backs the included list of HomeApi.getHome. MediaData is listed here and is also
        // returned directly by MediaApi, where its concrete type is declared and no discriminator
        // lookup happens.
        polymorphic(HomeItemIncludedData::class) {
            subclass(NewsData::class)
            subclass(SpecialNewsData::class)
            subclass(MenuData::class)
            subclass(HeadlineData::class)
            subclass(BannerData::class)
            subclass(SocialMediaAccountData::class)
            subclass(SponsorData::class)
            subclass(HomeMerchData::class)
            subclass(MediaData::class)
        }
        // The largest group: one included list under this base can mix reservations, timetables,
        // slots, pickup dates, merch and cart items, and each entry is resolved by its own
        // discriminator.
        polymorphic(ReservationIncludedData::class) {
            subclass(ReservationData::class)
            subclass(ReservationCategoryData::class)
            subclass(ReservationOrderableData::class)
            subclass(ReservationAreaData::class)
            subclass(TimetableData::class)
            subclass(SlotData::class)
            subclass(LaneData::class)
            subclass(PickupDateData::class)
            subclass(PickupDateCategoryData::class)
            subclass(MerchData::class)
            subclass(MerchOrderableData::class)
            subclass(GarviDorItemData::class)
            subclass(CartItemData::class)
        }
        // Shared by TicketApi and TicketTransferApi, since both declare their included lists as
        // this base.
        polymorphic(TicketIncludedData::class) {
            subclass(TicketData::class)
            subclass(TicketTypeData::class)
            subclass(TicketTypeCategoryData::class)
            subclass(TicketTypeFestivalDateData::class)
            subclass(TicketTypeAreaData::class)
            subclass(PartyData::class)
        }
        // HomeItem comes from the model package, not the API package, yet it is registered the
        // same way, so it can be encoded or decoded through its base with the same Json.
        polymorphic(HomeItem::class) {
            subclass(HomeItem.Menus::class)
            subclass(HomeItem.Headlines::class)
            subclass(HomeItem.NoticeBoard::class)
            subclass(HomeItem.Alvato::class)
            subclass(HomeItem.NewsItems::class)
            subclass(HomeItem.MerchItems::class)
            subclass(HomeItem.MediaItems::class)
            subclass(HomeItem.Banners::class)
            subclass(HomeItem.SocialMediaAccounts::class)
            subclass(HomeItem.Sponsors::class)
            subclass(HomeItem.Custom::class)
        }
        // Request parameter types: encoding a value declared as CartItemParam writes the
        // discriminator for create, update or delete along with that subclass's fields.
        polymorphic(CartItemParam::class) {
            subclass(CartItemCreateParam::class)
            subclass(CartItemUpdateParam::class)
            subclass(CartItemDeleteParam::class)
        }
    }

// Json that knows the polymorphic API types, extended by the given module
@JvmOverloads
fun createClient(
    extraSerialModule: SerializersModule = SerializersModule {}
): Json {
    // Each call builds a new Json; apart from the module, every setting keeps its kotlinx default,
    // so, for example, keys that a decoded class does not declare cause a failure.
    return Json {
        // Adding two modules with plus throws if both register a serializer for the same class, so
        // the extra module must only add registrations and not redefine these.
        serializersModule = serialModule + extraSerialModule
    }
}
