package app.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import resources.ColorResources;

import com.tiranga.application.R;

import attrs.StyledAttributes;

public final class MaterialRadioButton extends AppCompatRadioButton {

  /**
   * Row order must match the colors array in getMaterialThemeColorsTintList, since a
   * ColorStateList uses the first row that matches. A negative attribute means that state is
   * absent.
   */
  public static final int[][] stateList = new int[][] {
    {android.R.attr.state_enabled, android.R.attr.state_checked},
    {android.R.attr.state_enabled, -android.R.attr.state_checked},
    {-android.R.attr.state_enabled, android.R.attr.state_checked},
    {-android.R.attr.state_enabled, -android.R.attr.state_checked},
  };

  public ColorStateList materialTintList;

  public boolean useMaterialThemeColors;

  public MaterialRadioButton(Context context, AttributeSet attributeSet) {
    super(theme.ThemeOverlayWrapper.wrap(context, attributeSet, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attributeSet);
    Context context1 = getContext();
    TypedArray array = StyledAttributes.obtain(context1, attributeSet, styleable.Styleables.RADIO_BUTTON, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

    // An explicit tint at index 0 is applied right away. Index 1, the theme-colors flag, defaults
    // to false.
    if (array.hasValue(0))
      widget.ButtonTints.setButtonTintList(this, ColorResources.getColorStateList(context1, array, 0));
    useMaterialThemeColors = array.getBoolean(1, false);
    array.recycle();
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Deferred until attach so that a tint set in XML or in code wins. Theme colors apply only
    // while no button tint is present.
    if (useMaterialThemeColors && widget.ButtonTints.getButtonTintList(this) == null)
      setUseMaterialThemeColors(true);
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    widget.ButtonTints.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    // Built once and cached; later theme changes are not picked up. The colors pair with stateList
    // rows: enabled+checked, enabled+unchecked, then both disabled rows share 0.38.
    if (materialTintList == null) {
      int colorControlActivated = color.ThemeColors.getColor(this, R.attr.colorControlActivated);
      int colorOnSurface = color.ThemeColors.getColor(this, R.attr.colorOnSurface);
      int colorSurface = color.ThemeColors.getColor(this, R.attr.colorSurface);
      int[] colors =
        new int[] {
          color.ThemeColors.blend(1f, colorSurface, colorControlActivated),
          color.ThemeColors.blend(0.54f, colorSurface, colorOnSurface),
          color.ThemeColors.blend(0.38f, colorSurface, colorOnSurface),
          color.ThemeColors.blend(0.38f, colorSurface, colorOnSurface),
        };
      materialTintList = new ColorStateList(stateList, colors);
    }
    return materialTintList;
  }
}
