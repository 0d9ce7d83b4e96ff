/*
 * Wraps a BaseHeaderView binding and the home listener, and carries DividerSkipDecoration's
 * NoDividerMarker.
 */
package app.home

import app.home.header.BaseHeaderView
import app.ui.zenvator.DividerSkipDecoration

class ClickableViewHolder(val binding: BaseHeaderView, val listener: HomeListener) : BaseViewHolder(binding), DividerSkipDecoration.NoDividerMarker {
}
