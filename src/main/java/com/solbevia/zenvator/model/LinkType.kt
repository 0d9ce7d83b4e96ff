package com.solbevia.zenvator.model

/**
 * The kind of an artist's external link (website, SNS, music service, video).
 */
typealias LinkType = ExternalLinkType
