/*
 * A radio button whose button tint comes either from an explicit buttonTint attribute or from a
 * palette built out of the theme's colorControlActivated, colorOnSurface and colorSurface. The
 * constructor reads both attributes under a theme overlay. onAttachedToWindow applies the palette
 * when the flag is on and no tint is set yet. setUseMaterialThemeColors switches the palette on or
 * off at any later time.
 */
package app.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import com.tiranga.application.R;

public final class MaterialRadioButton extends AppCompatRadioButton {

  /**
   * Rows pair by index with the colors built in getMaterialThemeColorsTintList. A ColorStateList
   * returns the color of the first row the view's state satisfies, and a negated attribute means
   * that state must be absent, so the order of rows and colors must stay aligned.
   */
  public static final int[][] stateList = new int[][] {
    {android.R.attr.state_enabled, android.R.attr.state_checked},
    {android.R.attr.state_enabled, -android.R.attr.state_checked},
    {-android.R.attr.state_enabled, android.R.attr.state_checked},
    {-android.R.attr.state_enabled, -android.R.attr.state_checked},
  };

  /**
   * Built on first use and then reused, so the palette keeps the theme colors as they resolved on
   * that first call.
   */
  public ColorStateList materialTintList;

  public boolean useMaterialThemeColors;

  public MaterialRadioButton(Context context, AttributeSet attributeSet) {
    // The overlay must wrap the context inside the super call, since nothing may run before it.
    // getContext() then returns the wrapped context, so the attributes read below resolve against
    // the overlay.
    super(MaterialThemeOverlay.wrap(context, attributeSet, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attributeSet);
    Context context1 = getContext();
    TypedArray array = ThemeEnforcement.obtainStyledAttributes(context1, attributeSet, R.styleable.MaterialRadioButton, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

    // An explicit tint is applied right away. The theme-colors flag defaults to false. Indices
    // come from R, since the resource compiler orders the styleable's attributes.
    if (array.hasValue(R.styleable.MaterialRadioButton_buttonTint))
      CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(context1, array, R.styleable.MaterialRadioButton_buttonTint));
    useMaterialThemeColors = array.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
    array.recycle();
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // A tint applied from buttonTint in the constructor makes this check fail, so an explicit tint
    // takes precedence over the theme palette.
    if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null)
      setUseMaterialThemeColors(true);
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    // Passing false clears the button tint entirely, including one that came from buttonTint.
    CompoundButtonCompat.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    if (materialTintList == null) {
      int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
      int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
      int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
      // Each color is a theme color composited over colorSurface at the given alpha. For example,
      // enabled and unchecked uses colorOnSurface at 0.54. Both disabled rows share 0.38, so
      // checked and unchecked look alike when disabled.
      int[] colors =
        new int[] {
          MaterialColors.layer(colorSurface, colorControlActivated, 1f),
          MaterialColors.layer(colorSurface, colorOnSurface, 0.54f),
          MaterialColors.layer(colorSurface, colorOnSurface, 0.38f),
          MaterialColors.layer(colorSurface, colorOnSurface, 0.38f),
        };
      materialTintList = new ColorStateList(stateList, colors);
    }
    return materialTintList;
  }
}
