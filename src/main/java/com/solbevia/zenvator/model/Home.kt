/*
 * Home keeps an ordered, mutable list of HomeItem sections. createEmpty seeds that list. The set
 * and update methods replace entries at their existing index. getNonEmptyItems decides which
 * sections still have content to show. getMerches and getNews read from the first entry of their
 * kind. A setter has no effect until a matching entry is already in the list, for example one put
 * there by createEmpty.
 */
package com.solbevia.zenvator.model

import kotlinx.serialization.Serializable

@Serializable
data class Home(val items: ArrayList<HomeItem>) {
    /**
     * Holds one entry per section except Alvato, in display order. The set* methods only
     * replace entries already in the list, so a section left out here can never be filled later.
     */
    companion object {
        fun createEmpty(): Home {
            return Home(arrayListOf(
                    HomeItem.Menus(arrayListOf()),
                    HomeItem.Headlines(arrayListOf()),
                    HomeItem.NoticeBoard(NoticeBoard(null, arrayListOf(), arrayListOf())),
                    HomeItem.NewsItems(NewsItemsData(null, arrayListOf())),
                    HomeItem.MerchItems(arrayListOf()),
                    HomeItem.MediaItems(arrayListOf()),
                    HomeItem.Banners(arrayListOf()),
                    HomeItem.SocialMediaAccounts(arrayListOf()),
                    HomeItem.Sponsors(arrayListOf())
            ))
        }
    }

    /**
     * Menus entries and types not listed below are always kept. NoticeBoard counts as non-empty if
     * it has news, notices or alvato. NewsItems counts as non-empty if it has a special item or
     * any news. The result is a new list, so editing it leaves items unchanged.
     */
    fun getNonEmptyItems(): ArrayList<HomeItem> {
        val items = items.filter {
            when (it) {
                is HomeItem.Menus -> true
                is HomeItem.Headlines -> it.data.isEmpty() == false
                is HomeItem.MerchItems -> it.data.isEmpty() == false
                is HomeItem.Alvato -> it.data.isEmpty() == false
                is HomeItem.NoticeBoard -> it.data.news != null || it.data.notices.isEmpty() == false || it.data.alvato.isEmpty() == false
                is HomeItem.MediaItems -> it.data.isEmpty() == false
                is HomeItem.Banners -> it.data.isEmpty() == false
                is HomeItem.SocialMediaAccounts -> it.data.isEmpty() == false
                is HomeItem.Sponsors -> it.data.isEmpty() == false
                is HomeItem.NewsItems -> it.data.specialItem != null || it.data.items.isEmpty() == false
                else -> true
            }
        }
        return ArrayList(items)
    }

    fun getMerches(): ArrayList<MerchItem>? {
        // Only the first MerchItems entry is read, and merch without a thumbnail is dropped. The
        // result is null when there is no such entry. It is an empty list when every item lacks a
        // thumbnail.
        val merchItems = (items.firstOrNull { it is HomeItem.MerchItems } as? HomeItem.MerchItems)?.run {
            data.filter { it.thumbnail != null }
        }

        if (merchItems == null) return null
        return ArrayList(merchItems)
    }

    fun getNews(): ArrayList<News>? {
        // Only the first NewsItems entry is read, and its special item is not included.
        val newsItems = (items.firstOrNull { it is HomeItem.NewsItems } as? HomeItem.NewsItems)?.run {
            data.items
        }

        if (newsItems == null) return null
        return newsItems
    }

    fun setAlvato(alvato: List<Congestion>) {
        // Setting by index does not change the list size, so it does not disturb the ongoing
        // iteration.
        items.forEachIndexed { index, it ->
            if (it is HomeItem.NoticeBoard) {
                // copy keeps the board's news and notices. Wrapping in ArrayList means later
                // changes to the caller's list do not reach Home.
                items[index] = HomeItem.NoticeBoard(it.data.copy(alvato = ArrayList(alvato)))
            }
        }
    }

    fun setMedia(media: List<Media>) {
        items.forEachIndexed { index, it ->
            if (it is HomeItem.MediaItems) {
                // Every MediaItems entry is replaced. If there is none, the call does nothing.
                items[index] = HomeItem.MediaItems(ArrayList(media))
            }
        }
    }

    fun setMerches(merches: List<MerchItem>) {
        items.forEachIndexed { index, it ->
            if (it is HomeItem.MerchItems) {
                // Every MerchItems entry gets the same new list. Thumbnail filtering happens only
                // when reading in getMerches.
                items[index] = HomeItem.MerchItems(ArrayList(merches))
            }
        }
    }

    fun setNotices(notices: List<Notice>) {
        items.forEachIndexed { index, it ->
            if (it is HomeItem.NoticeBoard) {
                // copy keeps the board's news and alvato, so setNotices and setAlvato can be
                // called in either order.
                items[index] = HomeItem.NoticeBoard(it.data.copy(notices = ArrayList(notices)))
            }
        }
    }

    /**
     * Replaces the news of every NewsItems entry and keeps its special item.
     */
    fun updateNewsItems(newsItems: List<News>) {
        items.forEachIndexed { index, it ->
            if (it is HomeItem.NewsItems) {
                items[index] = HomeItem.NewsItems(it.data.copy(items = ArrayList(newsItems)))
            }
        }
    }
}
