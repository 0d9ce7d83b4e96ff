/*
 * Turns a home-screen API response into an ordered list of typed HomeItem variants.
 * fromApiResource goes through each data entry and looks up the included records it references. It
 * then picks a variant from the entry's itemType and fills it with those records, filtered by
 * their data class and wrapped in model objects. Each variant's SerialName matches the itemType
 * string the conversion switches on.
 */
package com.solbevia.zenvator.model

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.BannerData
import com.solbevia.zenvator.api.HeadlineData
import com.solbevia.zenvator.api.HomeItemAttributes
import com.solbevia.zenvator.api.HomeItemIncludedData
import com.solbevia.zenvator.api.HomeItemRelationships
import com.solbevia.zenvator.api.HomeMerchData
import com.solbevia.zenvator.api.MediaData
import com.solbevia.zenvator.api.MenuData
import com.solbevia.zenvator.api.NewsData
import com.solbevia.zenvator.api.SocialMediaAccountData
import com.solbevia.zenvator.api.SpecialNewsData
import com.solbevia.zenvator.api.SponsorData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
abstract class HomeItem {
    companion object {
        /**
         * For news_items, the first SpecialNewsData becomes specialItem, or null if there is none,
         * and any further ones are dropped. notice_board ignores its included records and always
         * gets a NoticeBoard with null first argument and two empty lists.
         */
        fun fromApiResource(apiResource: APIResource<List<APIResourceData<HomeItemAttributes, HomeItemRelationships>>, List<HomeItemIncludedData>, APIResourceMeta>): ArrayList<HomeItem> {
            val homeItems = ArrayList<HomeItem>()
            // A missing included list counts as empty, so every reference resolves to nothing and
            // list-backed items come out with empty data rather than failing.
            val included = apiResource.included ?: emptyList()
            // Each relationship entry scans the whole included list. A reference matching two
            // included records adds both, and one with no match adds nothing. A null
            // relationships, records or data gives an empty list.
            apiResource.data.forEach { resourceData ->
                // Included records are collected in the order of the relationship entries
                val includedData = resourceData.relationships?.records?.data?.flatMap { rel -> included.filter { inc -> inc.type == rel.type && inc.id == rel.id } } ?: emptyList()
                // Every data entry yields exactly one HomeItem, so the result keeps the size and
                // order of apiResource.data. Types without a branch, including "alvato",
                // become Custom.
                when (resourceData.attributes.itemType) {
                    "menus" -> homeItems.add(Menus(ArrayList(includedData.filterIsInstance<MenuData>().map { HomeMenuItem(it) })))
                    "headlines" -> homeItems.add(Headlines(ArrayList(includedData.filterIsInstance<HeadlineData>().map { Headline(it) })))
                    "news_items" -> homeItems.add(NewsItems(NewsItemsData(specialItem = includedData.filterIsInstance<SpecialNewsData>().map { SpecialNews(it) }.firstOrNull(), items = ArrayList(includedData.filterIsInstance<NewsData>().map { News(it) }))))
                    "merch_items" -> homeItems.add(MerchItems(ArrayList(includedData.filterIsInstance<HomeMerchData>().map { MerchItem(it) })))
                    "notice_board" -> homeItems.add(NoticeBoard(com.solbevia.zenvator.model.NoticeBoard(null, arrayListOf<Notice>(), arrayListOf<Congestion>())))
                    "media_items" -> homeItems.add(MediaItems(ArrayList(includedData.filterIsInstance<MediaData>().map { Media(it) })))
                    "banners" -> homeItems.add(Banners(ArrayList(includedData.filterIsInstance<BannerData>().map { Banner(it) })))
                    "social_media_accounts" -> homeItems.add(SocialMediaAccounts(ArrayList(includedData.filterIsInstance<SocialMediaAccountData>().map { SocialMediaAccount(it) })))
                    "sponsors" -> homeItems.add(Sponsors(ArrayList(includedData.filterIsInstance<SponsorData>().map { Sponsor(it) })))
                    else -> {
                        // Custom keeps the raw itemType string, so an unrecognised entry still
                        // holds its place in the result instead of being dropped.
                        homeItems.add(Custom(resourceData.attributes.itemType))
                    }
                }
            }
            return homeItems
        }
    }

    @Serializable
    @SerialName("menus")
    data class Menus(val data: ArrayList<HomeMenuItem>): HomeItem()

    @Serializable
    @SerialName("headlines")
    data class Headlines(val data: ArrayList<Headline>): HomeItem()

    @Serializable
    @SerialName("news_items")
    data class NewsItems(val data: NewsItemsData): HomeItem()

    @Serializable
    @SerialName("merch_items")
    data class MerchItems(val data: ArrayList<MerchItem>): HomeItem()

    /**
     * fromApiResource never builds Alvato, so in this file it only appears through deserialization
     * or direct construction.
     */
    @Serializable
    @SerialName("alvato")
    data class Alvato(val data: ArrayList<Congestion>): HomeItem()

    /**
     * The property type is written fully qualified because, inside HomeItem, the bare name
     * NoticeBoard refers to this nested class rather than the model class.
     */
    @Serializable
    @SerialName("notice_board")
    data class NoticeBoard(val data: com.solbevia.zenvator.model.NoticeBoard): HomeItem()

    @Serializable
    @SerialName("media_items")
    data class MediaItems(val data: ArrayList<Media>): HomeItem()

    @Serializable
    @SerialName("banners")
    data class Banners(val data: ArrayList<Banner>): HomeItem()

    @Serializable
    @SerialName("social_media_accounts")
    data class SocialMediaAccounts(val data: ArrayList<SocialMediaAccount>): HomeItem()

    @Serializable
    @SerialName("sponsors")
    data class Sponsors(val data: ArrayList<Sponsor>): HomeItem()

    /**
     * The serial name "custom" is separate from the stored itemType. For example, Custom("alvato")
     * serializes under "custom" and carries "alvato" as its itemType field.
     */
    @Serializable
    @SerialName("custom")
    data class Custom(val itemType: String): HomeItem()
}
