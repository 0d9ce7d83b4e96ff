/*
 * Holder for a questionnaire row that has no views to look up or bind.
 */
package questionnaire

import android.view.View

class BlankViewHolder(view: View) : QuestionnaireViewHolder(view)
