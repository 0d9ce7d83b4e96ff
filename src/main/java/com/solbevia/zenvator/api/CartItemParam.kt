/*
 * Abstract serializable base type for cart item entries, which CartItemUpdateParam extends.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
abstract class CartItemParam
