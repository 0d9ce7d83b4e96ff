/*
 * Drives the home screen list by turning the Home model's items into one RecyclerView row per
 * section. getItemViewType maps each HomeItem subtype to a ViewType number. onCreateViewHolder
 * turns that number back into a ViewType and inflates the matching data-binding layout, styled
 * with colors, drawables and strings from the context's store. onBindViewHolder pairs each holder
 * kind with the item kind it expects and fills it, mostly by giving the row's inner RecyclerView a
 * fresh child adapter. The one listener passed in is handed to every holder, and screen width in
 * dp picks between narrow and wide variants for several sections.
 */
package app.home

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.hide
import app.analytics.show
import app.context.util.dpToPx
import app.context.util.screenWidthDp
import app.context.util.store
import app.databinding.ButtonBinding2
import app.databinding.ButtonListBinding
import app.databinding.ColorsBinding
import app.databinding.ColorsListBinding
import app.databinding.HomeCongestionBinding as CongestionBinding
import app.databinding.LinearRecyclerBinding
import app.databinding.HomeNewsBinding as NewsBinding
import app.databinding.NoticeBoardBinding2
import app.databinding.SimpleLayoutBinding
import app.home.header.OverlapHeaderView
import app.store2.AppState
import com.galtatro.R
import com.solbevia.zenvator.model.Home
import com.solbevia.zenvator.model.HomeItem

class HomeAdapter(var home: Home, var spanCount: Int, val listener: HomeListener) : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Rows in display order; getItemCount, getItemViewType and onBindViewHolder all index into
     * this list by adapter position, so they must agree on it.
     */
    val items: ArrayList<HomeItem>

    init {
        // Filled once at construction from the constructor's home, so the rows shown are whatever
        // getNonEmptyItems returned at that moment.
        items = home.getNonEmptyItems()
    }

    companion object {}

    /**
     * Row kinds, each carrying the int that RecyclerView uses as a view type; getItemViewType
     * emits these numbers and onCreateViewHolder looks them up again, so each number must stay
     * unique or two kinds would share one holder.
     */
    enum class ViewType(val viewType: Int) {
        HEADER(0),
        HEADLINE(1),
        NEWS(2),
        MERCH(3),
        NOTICE_BOARD(4),
        CONGESTION(5),
        MEDIA(6),
        BANNER(7),
        SOCIAL_BANNER(8),
        SPONSOR_BANNER(9),
        CUSTOM(10);

        companion object
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is ClickableViewHolder -> {
                when (item) {
                    is HomeItem.Menus -> {
                        // The header is the only row that also receives the whole Home and the
                        // span count alongside its item.
                        holder.binding.bind(item, home, spanCount, holder.listener)
                    }
                    else -> Unit
                }
            }
            is HeadlinesViewHolder -> {
                when (item) {
                    is HomeItem.Headlines -> {
                        // Only widths strictly above 600 dp pass 2 as the second argument; a
                        // screen of exactly 600 dp passes 1, as does a 360 dp phone.
                        if (holder.itemView.context.screenWidthDp() > 600) {
                            holder.bind(item, 2)
                        } else {
                            holder.bind(item, 1)
                        }
                    }
                    else -> Unit
                }
            }
            is NewsSectionViewHolder -> {
                when (item) {
                    is HomeItem.NewsItems -> {
                        // The layout manager and a new NewsAdapter are set on every bind, because
                        // a holder is recycled between positions and must not keep the previous
                        // section's adapter; the inner list is also kept out of focus traversal.
                        holder.recyclerView.layoutManager = holder.layoutManager
                        holder.recyclerView.adapter = NewsAdapter(item, holder.listener)
                        holder.recyclerView.isFocusable = false
                        val special = item.data.specialItem
                        // Both branches set visibility, since a recycled holder may still be
                        // showing the special item of the news section it displayed before.
                        if (special != null) {
                            holder.specialItemContainer.visibility = View.VISIBLE
                            holder.specialItemText.text = special.title
                        } else {
                            holder.specialItemContainer.visibility = View.GONE
                        }
                    }
                    else -> Unit
                }
            }
            is MerchSectionViewHolder -> {
                when (item) {
                    is HomeItem.MerchItems -> {
                        // Fixed size lets the inner list skip re-measuring itself when its
                        // adapter's contents change; the limit held by the holder is passed
                        // straight through to MerchAdapter.
                        holder.recyclerView.setHasFixedSize(true)
                        holder.recyclerView.layoutManager = holder.layoutManager
                        holder.recyclerView.adapter = MerchAdapter(item, holder.limit, holder.listener)
                    }
                    else -> Unit
                }
            }
            is NoticeBoardViewHolder -> {
                when (item) {
                    is HomeItem.NoticeBoard -> {
                        // This one row carries two sub-lists, notices and alvato, each with its
                        // own title and inner list.
                        val notices = item.data.notices
                        val alvato = item.data.alvato

                        // Notices
                        if (notices.isEmpty()) {
                            // An empty list hides both its title and its recycler, and the else
                            // branch shows them again so a recycled holder does not keep a hidden
                            // state.
                            holder.noticeTitle.hide()
                            holder.noticeRecycler.hide()
                        } else {
                            holder.noticeTitle.show()
                            holder.noticeRecycler.show()
                        }
                        // The adapter is attached even when notices is empty, so an earlier
                        // section's notices never remain in a reused holder.
                        holder.noticeRecycler.setHasFixedSize(true)
                        holder.noticeRecycler.layoutManager = holder.noticeLayoutManager
                        holder.noticeRecycler.adapter = NoticeBoardAdapter(
                            notices,
                            holder.type,
                            holder.listener
                        )

                        // Alvato
                        if (alvato.isEmpty()) {
                            holder.congestionTitle.hide()
                            holder.congestionRecycler.hide()
                        } else {
                            holder.congestionTitle.show()
                            holder.congestionRecycler.show()
                        }
                        // Same steps as the notice list: visibility follows emptiness, and a new
                        // CongestionListAdapter is always attached with the holder's selection
                        // value.
                        holder.congestionRecycler.setHasFixedSize(true)
                        holder.congestionRecycler.layoutManager = holder.congestionLayoutManager
                        holder.congestionRecycler.adapter = CongestionListAdapter(
                            alvato,
                            holder.selection,
                            holder.listener
                        )
                    }
                    else -> Unit
                }
            }
            is CongestionSectionViewHolder -> {
                when (item) {
                    is HomeItem.Alvato -> {
                        // Same pattern as the merch row: fixed size, the holder's own layout
                        // manager, and a new CongestionAdapter built from the item, the holder's
                        // limit and the listener.
                        holder.recyclerView.setHasFixedSize(true)
                        holder.recyclerView.layoutManager = holder.layoutManager
                        holder.recyclerView.adapter = CongestionAdapter(item, holder.limit, holder.listener)
                    }
                    else -> Unit
                }
            }
            is MediaRowViewHolder -> {
                when (item) {
                    is HomeItem.MediaItems -> {
                        holder.recyclerView.setHasFixedSize(true)
                        holder.recyclerView.layoutManager = holder.layoutManager
                        // The row position handed to MediaAdapter is read from the holder, not
                        // from the adapter position argument of this method.
                        holder.recyclerView.adapter = MediaAdapter(item, holder.rowPosition, holder.listener)
                    }
                    else -> Unit
                }
            }
            is BannersSectionViewHolder -> {
                when (item) {
                    is HomeItem.Banners -> {
                        // The same 600 dp threshold as the headlines row decides between 2 and 1
                        // for bindBanners.
                        if (holder.view.context.screenWidthDp() > 600) {
                            holder.bindBanners(item, 2)
                        } else {
                            holder.bindBanners(item, 1)
                        }
                    }
                    else -> Unit
                }
            }
            is SocialMediaViewHolder -> {
                when (item) {
                    is HomeItem.SocialMediaAccounts -> {
                        // Wide screens bind with AlignCenter of 150 (120 + 30) whatever the
                        // account count; narrow screens use AlignToTheEdge with a value chosen
                        // from the count below.
                        if (holder.container.context.screenWidthDp() > 600) {
                            holder.bindAccounts(
                                item, 
                                SocialMediaViewHolder.Alignment.AlignCenter(120 + 30))
                        } else {
                            // Edge value by number of accounts: 0 or 1 give 0, 2 or 3 give 8,
                            // exactly 4 gives 5, and 5 or more give 2; for example three accounts
                            // bind with AlignToTheEdge(8).
                            val edge = when (item.data.size) {
                                0, 1 -> 0
                                2, 3 -> 8
                                4 -> 5
                                else -> 2
                            }
                            holder.bindAccounts(
                                item, 
                                SocialMediaViewHolder.Alignment.AlignToTheEdge(edge))
                        }
                    }
                    else -> Unit
                }
            }
            is SponsorViewHolder -> {
                when (item) {
                    is HomeItem.Sponsors -> {
                        val actualWidth = holder.container.context.screenWidthDp()
                        // The width passed on is capped at 600 dp: an 800 dp tablet passes 600
                        // while a 411 dp phone passes 411; the 2 and 9 arguments stay the same at
                        // every width.
                        val width = when {
                            actualWidth > 600 -> 600
                            else -> actualWidth
                        }
                        holder.bindSponsors(item, 2, width, 9)
                    }
                    else -> Unit
                }
            }
            is CustomViewHolder -> {
                // Custom rows receive no data; what they show is only what the home_custom layout
                // inflates.
                when (item) {
                    is HomeItem.Custom -> Unit
                    else -> Unit
                }
            }
            else -> Unit
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Each HomeItem subtype maps to exactly one ViewType; any subtype not listed falls back to
        // CUSTOM, so an unmapped section is drawn with the custom layout instead of failing.
        return when (items[position]) {
            is HomeItem.Menus -> ViewType.HEADER.viewType
            is HomeItem.Headlines -> ViewType.HEADLINE.viewType
            is HomeItem.NewsItems -> ViewType.NEWS.viewType
            is HomeItem.MerchItems -> ViewType.MERCH.viewType
            is HomeItem.NoticeBoard -> ViewType.NOTICE_BOARD.viewType
            is HomeItem.Alvato -> ViewType.CONGESTION.viewType
            is HomeItem.MediaItems -> ViewType.MEDIA.viewType
            is HomeItem.Banners -> ViewType.BANNER.viewType
            is HomeItem.SocialMediaAccounts -> ViewType.SOCIAL_BANNER.viewType
            is HomeItem.Sponsors -> ViewType.SPONSOR_BANNER.viewType
            is HomeItem.Custom -> ViewType.CUSTOM.viewType
            else -> ViewType.CUSTOM.viewType
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, type: Int): BaseViewHolder {
        // The store may be absent, and then every store?.state?.x below hands null to its binding.
        val store = group.context.store
        // A number with no matching ViewType falls back to CUSTOM, so every type this adapter can
        // receive gets a holder.
        return when (ViewType.values().firstOrNull { it.viewType == type } ?: ViewType.CUSTOM) {
            ViewType.HEADER -> {
                // The header row is built in code rather than inflated: full width, and a height
                // taken from its own content.
                ClickableViewHolder(
                    OverlapHeaderView(group.context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    },
                    listener
                )
            }
            ViewType.HEADLINE -> {
                HeadlinesViewHolder(
                    DataBindingUtil.inflate<ColorsListBinding>(
                        LayoutInflater.from(group.context),
                        R.layout.home_headline,
                        group,
                        false
                    ).apply {
                        // Headlines get only colors from the store, unlike the news, merch and
                        // notice rows, which also get drawables and strings.
                        setColors(store?.state?.colors)
                        // executePendingBindings applies the bound variables at once, so the view
                        // is already styled when it is returned and attached.
                        executePendingBindings()
                    }.root,
                    listener
                )
            }
            ViewType.NEWS -> {
                NewsSectionViewHolder(
                    DataBindingUtil.inflate<NewsBinding>(
                        LayoutInflater.from(group.context),
                        R.layout.home_news,
                        group,
                        false
                    ).apply {
                        colors = store?.state?.colors
                        drawables = store?.state?.drawables
                        strings = store?.state?.strings
                        executePendingBindings()
                    }.root,
                    listener
                )
            }
            ViewType.MERCH -> {
                // The 5 passed below is a creation-time argument; onBindViewHolder later passes
                // holder.limit into MerchAdapter.
                MerchSectionViewHolder(
                    DataBindingUtil.inflate<ButtonListBinding>(
                        LayoutInflater.from(group.context),
                        R.layout.home_merch,
                        group,
                        false
                    ).apply {
                        colors = store?.state?.colors
                        setDrawables(store?.state?.drawables)
                        strings = store?.state?.strings
                        executePendingBindings()
                    }.root,
                    5,
                    listener
                )
            }
            ViewType.NOTICE_BOARD -> {
                // Created with 4 and null as extra arguments; onBindViewHolder later reads
                // holder.type and holder.selection when building the two inner adapters.
                NoticeBoardViewHolder(
                    DataBindingUtil.inflate<NoticeBoardBinding2>(
                        LayoutInflater.from(group.context),
                        R.layout.home_notice_board,
                        group,
                        false
                    ).apply {
                        colors = store?.state?.colors
                        setDrawables(store?.state?.drawables)
                        strings = store?.state?.strings
                        executePendingBindings()
                    }.root,
                    4,
                    null,
                    listener
                )
            }
            ViewType.CONGESTION -> {
                CongestionSectionViewHolder(
                    DataBindingUtil.inflate<CongestionBinding>(
                        LayoutInflater.from(group.context),
                        R.layout.home_congestion,
                        group,
                        false
                    ).apply {
                        colors = store?.state?.colors
                        drawables = store?.state?.drawables
                        strings = store?.state?.strings
                        executePendingBindings()
                    }.root,
                    null,
                    listener
                )
            }
            ViewType.MEDIA -> {
                // Media rows are created with 5 as an extra argument and the shared listener.
                MediaRowViewHolder(
                    DataBindingUtil.inflate<ButtonBinding2>(
                        LayoutInflater.from(group.context),
                        R.layout.home_media,
                        group,
                        false
                    ).apply {
                        setColors(store?.state?.colors)
                        setDrawables(store?.state?.drawables)
                        setStrings(store?.state?.strings)
                        executePendingBindings()
                    }.root,
                    5,
                    listener
                )
            }
            ViewType.BANNER -> {
                BannersSectionViewHolder(
                    DataBindingUtil.inflate<LinearRecyclerBinding>(
                        LayoutInflater.from(group.context),
                        R.layout.home_banners,
                        group,
                        false
                    ).apply {
                        setColors(store?.state?.colors)
                        executePendingBindings()
                    }.root,
                    listener
                )
            }
            ViewType.SOCIAL_BANNER -> {
                // The social row's inflated root is checked below before a holder is chosen.
                val root = DataBindingUtil.inflate<ColorsBinding>(
                    LayoutInflater.from(group.context),
                    R.layout.home_social_banners,
                    group,
                    false
                ).apply {
                    colors = store?.state?.colors
                    executePendingBindings()
                }.root
                // SocialMediaViewHolder takes a LinearLayout; if the layout's root is any other
                // view, a zero-height FrameLayout (dpToPx(0f) gives 0) is returned instead, and
                // onBindViewHolder ignores it through its final else branch.
                when (root) {
                    is LinearLayout -> {
                        SocialMediaViewHolder(root, listener)
                    }
                    else -> PlainViewHolder(FrameLayout(group.context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            group.context.dpToPx(0f).toInt()
                        )
                    })
                }
            }
            ViewType.SPONSOR_BANNER -> {
                val root = DataBindingUtil.inflate<SimpleLayoutBinding>(
                    LayoutInflater.from(group.context),
                    R.layout.home_sponsor_banners,
                    group,
                    false
                ).apply {
                    colors = store?.state?.colors
                    strings = store?.state?.strings
                    executePendingBindings()
                }.root
                // Same check as the social row: only a LinearLayout root yields a
                // SponsorViewHolder, anything else a zero-height placeholder row that binds
                // nothing.
                when (root) {
                    is LinearLayout -> {
                        SponsorViewHolder(root, listener)
                    }
                    else -> PlainViewHolder(FrameLayout(group.context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            group.context.dpToPx(0f).toInt()
                        )
                    })
                }
            }
            ViewType.CUSTOM -> {
                // Inflated without data binding, so this row gets no colors, drawables or strings
                // from the store.
                CustomViewHolder(
                    LayoutInflater.from(group.context).inflate(R.layout.home_custom, group, false)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // Payloads are never inspected here, so every partial-update notification ends in a full
        // two-argument bind of the row.
        super.onBindViewHolder(holder, position, payloads)
        onBindViewHolder(holder, position)
    }
}
