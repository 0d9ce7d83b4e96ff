/*
 * Caches the questionnaire header row's description, logo and message views, looking each up by id
 * once when the holder is built.
 */
package questionnaire

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galtatro.R

class QuestionnaireHeaderViewHolder(val rootView: View, val listener: QuestionnaireListener) : QuestionnaireViewHolder(rootView) {
    var descriptionView: TextView = rootView.findViewById(R.id.questionnaire_header_description)
    var logoView: ImageView = rootView.findViewById(R.id.questionnaire_header_logo)
    val messageView: TextView = rootView.findViewById(R.id.questionnaire_header_message)
}
