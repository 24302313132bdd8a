package app.util2;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;

import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Amount formatting (rounding half-up, fixed or trimmed decimals) and a few small helpers the
 * screens share: reading an asset, snapshotting a view, adding a fragment, the process name.
 */
public class MoneyUtils {
    private static final String TAG = "MoneyUtils";

    /** value rounded half-up to scale decimal places. */
    public static double roundTo(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return value;
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double round(double value, int scale) {
        return roundTo(value, scale);
    }

    public static double roundDouble(double value, int scale) {
        return roundTo(value, scale);
    }

    public static double convertPrice(double value, int scale) {
        return roundTo(value, scale);
    }

    /** The amount without trailing zeros: 9.90 gives "9.9", 10.00 gives "10". */
    public static String formatAmount(double value) {
        BigDecimal d = BigDecimal.valueOf(value).stripTrailingZeros();
        return d.signum() == 0 ? "0" : d.toPlainString();
    }

    public static String format(double value) {
        return formatAmount(value);
    }

    public static String formatPrice(double value) {
        return formatAmount(value);
    }

    /** A price given as text; text that is not a number is shown as it is. */
    public static String formatPrice(String price) {
        if (price == null || price.trim().isEmpty()) return "0";
        try {
            return formatAmount(Double.parseDouble(price.trim()));
        } catch (NumberFormatException e) {
            return price;
        }
    }

    public static String formatPriceWithPrefix(String price) {
        return "¥" + formatPrice(price);
    }

    /** Exactly scale decimal places, rounded half-up, no grouping: (5, 2) gives "5.00". */
    public static String formatDecimal(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String format(double value, int scale) {
        return formatDecimal(value, scale);
    }

    public static String formatMoney(double value, int scale) {
        return formatDecimal(value, scale);
    }

    public static String formatNumber(double value, int scale) {
        return formatDecimal(value, scale);
    }

    public static String formatPrice(double value, int scale) {
        return formatDecimal(value, scale);
    }

    /** Groups the integer part by thousands and keeps the decimals given: "12345.50" gives "12,345.50". */
    public static String formatGroupedAmount(String amount) {
        if (amount == null || amount.trim().isEmpty()) return "0";
        try {
            BigDecimal d = new BigDecimal(amount.trim());
            StringBuilder pattern = new StringBuilder("#,##0");
            if (d.scale() > 0) {
                pattern.append('.');
                for (int i = 0; i < d.scale(); i++) pattern.append('0');
            }
            DecimalFormat df = new DecimalFormat(pattern.toString());
            df.setRoundingMode(RoundingMode.HALF_UP);
            return df.format(d);
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /** Server text with escaped line breaks ("\\n") turned into real ones; null gives "". */
    public static String formatContent(String content) {
        if (content == null) return "";
        return content.replace("\\r\\n", "\n").replace("\\n", "\n");
    }

    /** The image picker's options: multiSelect with at most maxNum images, camera offered, no crop. */
    public static ISListConfig createConfig(boolean multiSelect, int maxNum) {
        return new ISListConfig.Builder().multiSelect(multiSelect).maxNum(maxNum).needCrop(false).needCamera(true)
                .title("图片").build();
    }

    /** The whole asset file as UTF-8 text, or "" when it cannot be read. */
    public static String readAsset(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            return readAll(in);
        } catch (IOException e) {
            Log.e(TAG, "readAsset " + fileName, e);
            return "";
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** A bitmap of the view as it is laid out now (measured first when it has no size yet). */
    public static Bitmap createBitmapFromView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        if (w <= 0 || h <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            w = Math.max(1, view.getMeasuredWidth());
            h = Math.max(1, view.getMeasuredHeight());
            view.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void addFragment(Fragment fragment, int containerId, FragmentManager fragmentManager) {
        fragmentManager.beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }

    /** The name of the process with this pid, or null when it cannot be found. */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) return info.processName;
                }
            }
        }
        try (InputStream in = new FileInputStream("/proc/" + pid + "/cmdline")) {
            String name = readAll(in).trim();
            int end = name.indexOf('\0');
            return end >= 0 ? name.substring(0, end) : name;
        } catch (IOException e) {
            return null;
        }
    }
}
