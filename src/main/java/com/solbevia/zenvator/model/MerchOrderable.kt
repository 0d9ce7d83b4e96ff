/*
 * Holds merch product master data in a parcelable, serializable form, built from API
 * MerchOrderableData by the secondary constructor, which copies the attributes, converts the
 * variations and wraps thumbnails in Image. The theme methods take title or subtitle from the
 * variations and use the product's own values only when there are no variations.
 */
package com.solbevia.zenvator.model

import android.os.Parcelable
import com.solbevia.zenvator.api.MerchOrderableData
import com.solbevia.zenvator.api.ReservationIncludedData
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * 物販商品マスタ情報
 *
 * [com.solbevia.zenvator.api.MerchOrderableData] とほぼ同等
 *
 * @property id ID
 * @property name 商品名
 * @property title タイトル
 * @property subtitle サブタイトル
 * @property price 価格
 * @property thumbnail サムネイル画像
 * @property availability 注文可能状態
 * @property variations 商品バリエーション
 *
 * @see com.solbevia.zenvator.api.MerchOrderableData
 */
@Parcelize
@Serializable
data class MerchOrderable(
  val id: Int,
  val name: String,
  val title: String? = null,
  val subtitle: String? = null,
  val price: Int? = null,
  val thumbnail: Image? = null,
  val availability: ReservationOrderableAvailability? = null,
  val variations: List<Variation>
): Parcelable {
  companion object {
    /**
     * Null entries and other included types are dropped, so the result may be shorter than the
     * input or empty.
     */
    fun fromIncludedData(includedData: List<ReservationIncludedData?>): List<MerchOrderable> =
      includedData.filterIsInstance<MerchOrderableData>().map { MerchOrderable(it) }
  }

  /**
   * data.id.toInt() throws NumberFormatException if the id is not a decimal integer.
   */
  constructor(data: MerchOrderableData): this(
    id = data.id.toInt(),
    name = data.attributes.name,
    title = data.attributes.title,
    subtitle = data.attributes.subtitle,
    price = data.attributes.price,
    thumbnail = data.attributes.thumbnail?.let { Image(it) },
    availability = data.attributes.availability,
    variations = data.attributes.variations.map { Variation(it.id, it.priority, it.name, it.title, it.subtitle, it.thumbnail?.let { Image(it) }, it.theme) },
  )

  /** バリエーション中でtheme以外のtitleを返却する */
  fun getTitleForTheme(theme: VariationTheme?) = if (variations.isEmpty()) {
    title
  } else if (theme == null) {
    variations.firstOrNull()?.title
  } else {
    // Takes the first variation whose theme id differs from the given one, as getSubtitleForTheme
    // also does. If every variation has that theme, the result is null, not the product title.
    variations.filter { it.theme.id != theme.id }.firstOrNull()?.title
  }

  /** バリエーション中でtheme以外のsubtitleを返却する */
  fun getSubtitleForTheme(theme: VariationTheme?): String? = if (variations.isEmpty()) {
    subtitle
  } else if (theme == null) {
    variations.firstOrNull()?.subtitle
  } else {
    variations.filter { it.theme.id != theme.id }.firstOrNull()?.subtitle
  }
}
