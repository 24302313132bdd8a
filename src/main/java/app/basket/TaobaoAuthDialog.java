/*
 * A dialog at 80% width that opens a Taobao authorization URL. onCreateView finds the close and
 * find views, and setUiBeforShow attaches their handlers. The find button checks whether the
 * com.taobao.taobao package is installed and picks the AlibcUtils open type from that. The dialog
 * then dismisses itself. mContext must be an Activity, because it is cast for openUrl.
 */
package app.basket;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.baichuan.android.trade.model.OpenType;
import com.draravia.ydd.R;
import com.draravia.ydd.utils.AlibcUtils;

import com.flyco.dialog.widget.base.BaseDialog;

public class TaobaoAuthDialog extends BaseDialog<TaobaoAuthDialog> {

    public ImageView closeImage;
    public Button findButton;
    public String authUrl;

    public TaobaoAuthDialog(Context context, String authUrl) {
        super(context);
        this.authUrl = authUrl;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        View inflate = View.inflate(mContext, R.layout.dialog_taobao_authorization, null);
        closeImage = inflate.findViewById(R.id.closeImageView);
        findButton = inflate.findViewById(R.id.btn_find);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        closeImage.setOnClickListener(v -> dismiss());
        findButton.setOnClickListener(v -> {
            PackageInfo info = null;

            try {
                // getPackageInfo throws NameNotFoundException when the package is missing. info
                // then stays null, which selects OpenType.Auto below.
                info = mContext.getPackageManager().getPackageInfo("com.taobao.taobao", 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // Open natively when the Taobao app is installed, otherwise let the SDK decide
            AlibcUtils alibcUtils = new AlibcUtils();
            if (info == null) {
                alibcUtils.openUrl((Activity) mContext, authUrl, OpenType.Auto);
            } else {
                alibcUtils.openUrl((Activity) mContext, authUrl, OpenType.Native);
            }

            // The dialog closes right after the open call, whichever type was used.
            dismiss();
        });
    }
}
