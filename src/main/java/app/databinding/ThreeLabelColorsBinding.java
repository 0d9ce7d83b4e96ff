/*
 * Abstract data binding base that keeps three TextViews, for title, subtitle and detail, plus a
 * public Colors field. The constructor also receives an ImageView between the subtitle and detail
 * labels but does not store it. setColors is left abstract.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class ThreeLabelColorsBinding extends ViewDataBinding {

  public final TextView titleLabel;
  public final TextView subtitleLabel;
  public final TextView detailLabel;
  public Colors colors;

  public ThreeLabelColorsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleLabel, TextView subtitleLabel, ImageView imageView,
      TextView detailLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.detailLabel = detailLabel;
  }

  public abstract void setColors(Colors colors);

}
