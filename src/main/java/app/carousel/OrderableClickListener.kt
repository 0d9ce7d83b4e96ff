/*
 * Callback that receives the orderable whose cell button was tapped.
 */
package app.carousel

import com.solbevia.zenvator.model.MerchOrderable

fun interface OrderableClickListener {

  fun onOrderableClick(orderable: MerchOrderable)
}
