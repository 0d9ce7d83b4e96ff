/*
 * Abstract data binding base for a layout of four labels with buttons and an image among them. The
 * constructor receives seven views but stores only the four TextViews; the two MaterialButtons and
 * the ImageView are not kept as fields. setColors is left abstract.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;

public abstract class FourLabelBinding extends ViewDataBinding {

  public final TextView firstLabel;
  public final TextView secondLabel;
  public final TextView thirdLabel;
  public final TextView fourthLabel;
  public Colors colors;

  public FourLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton firstButton, TextView firstLabel, MaterialButton secondButton,
      TextView secondLabel, ImageView thirdImage, TextView thirdLabel,
      TextView fourthLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
  }

  public abstract void setColors(Colors colors);

}
