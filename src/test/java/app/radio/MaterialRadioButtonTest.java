/*
 * Checks that MaterialRadioButton, with useMaterialThemeColors set, derives its button tint from
 * theme colors composited over colorSurface, and that an explicit buttonTint attribute wins over
 * that. The expected colors are computed the same way from the activity's theme, so the test
 * follows whatever values the theme defines.
 */
package app.radio;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.CompoundButtonCompat;

import com.tiranga.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialRadioButtonTest {

    /**
     * Resolves the attribute through references (the true flag), so value.data ends up holding the
     * final color int rather than a resource id.
     */
    private static int themeColor(AppCompatActivity activity, int attr) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    /**
     * Lays color over surface at the given alpha. For example, 0.54 gives Math.round(137.7) = 138
     * as the alpha byte, and 1f gives 255, which returns the color unchanged when it is opaque.
     */
    private static int over(int surface, int color, float alpha) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(color, Math.round(255 * alpha)), surface);
    }

    @Test
    public void tintsItselfFromTheThemeUnlessATintIsGiven() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AttributeSet themed = Robolectric.buildAttributeSet().addAttribute(R.attr.useMaterialThemeColors, "true").build();
        MaterialRadioButton button = new MaterialRadioButton(activity, themed);
        activity.setContentView(button);

        int surface = themeColor(activity, R.attr.colorSurface);
        // The state set {enabled, checked} selects the checked entry of the tint list. If no entry
        // matched, the 0 default would be returned and fail the assertion.
        int checked = CompoundButtonCompat.getButtonTintList(button)
                .getColorForState(new int[] {android.R.attr.state_enabled, android.R.attr.state_checked}, 0);
        int unchecked = CompoundButtonCompat.getButtonTintList(button).getColorForState(new int[] {android.R.attr.state_enabled}, 0);
        assertEquals(over(surface, themeColor(activity, R.attr.colorControlActivated), 1f), checked);
        // Unchecked means onSurface at 54% over surface, not the activity's colorControlNormal.
        assertEquals(over(surface, themeColor(activity, R.attr.colorOnSurface), 0.54f), unchecked);

        AttributeSet tinted = Robolectric.buildAttributeSet().addAttribute(R.attr.useMaterialThemeColors, "true")
                .addAttribute(R.attr.buttonTint, "@color/md_red_600").build();
        MaterialRadioButton red = new MaterialRadioButton(activity, tinted);
        activity.setContentView(red);
        // With buttonTint given, the default color of the whole tint list is that red, so the
        // theme-derived list has been replaced.
        assertEquals(activity.getColor(R.color.md_red_600), CompoundButtonCompat.getButtonTintList(red).getDefaultColor());
    }
}
