package app.choice

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentChoiceBinding
import app.helpers.getNavigator
import app.helpers.getStringValue
import com.galtatro.R

/**
 * A list to choose one item from (fragment_choice): its arguments are what it chooses for
 * ("category", kept as [value]), its title ("title") and the choices ("view_items"). The chosen
 * item goes to the parent, an [OrderableListener].
 */
class ChoiceFragment : Fragment() {

    /** What the choice is made for, as the opener handed it. */
    val value: Parcelable? get() = arguments?.getParcelable("category")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentChoiceBinding>(inflater, R.layout.fragment_choice, container, false)
        binding.setColors(getNavigator()?.state?.colors)
        binding.toolbar.title = arguments?.getString("title")
        val items = arguments?.getParcelableArrayList<ChoiceItems.ChoiceItem>("view_items").orEmpty()
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        binding.recyclerView.adapter = ChoiceAdapter(getStringValue("choice_header"), items) { item ->
            (parentFragment as? OrderableListener)?.applyOrderableChange(this, item)
        }
        return binding.root
    }
}
