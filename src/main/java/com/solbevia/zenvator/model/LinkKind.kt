/*
 * Two link kinds, NAMED and WEB, with no behaviour of their own.
 */
package com.solbevia.zenvator.model

enum class LinkKind {
    NAMED, WEB
}
