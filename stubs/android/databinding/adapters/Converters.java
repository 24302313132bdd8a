// Stand-in for android.databinding.adapters.Converters of com.android.databinding:adapters (not served):
// the conversions that the generated bindings call.
package android.databinding.adapters;

import android.content.res.ColorStateList;

public class Converters {
    public static ColorStateList convertColorToColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }
}
