/*
 * Shows a coin amount in a dialog at 80% of the screen width. The dialog closes through its
 * RedPacketDismissListener button.
 */
package app.basket

import android.content.Context
import android.view.View
import android.widget.TextView

import com.aries.ui.view.radius.RadiusTextView
import com.draravia.ydd.R

import com.flyco.dialog.widget.base.BaseDialog

class RedGoldUtil(context: Context, val coin: String) : BaseDialog<RedGoldUtil>(context) {
    lateinit var knownView: TextView
    lateinit var coinView: TextView
    override fun onCreateView(): View {
        val view: View = View.inflate(mContext, R.layout.dialog_red_packet, null)
        // The !! makes a missing view id fail here with an exception.
        coinView = view.findViewById(R.id.redPacketCoin)!!
        knownView = view.findViewById<RadiusTextView>(R.id.redPacketKnown)!!
        coinView.text = coin
        return view
    }

    /**
     * Relies on knownView having been assigned in onCreateView, because a lateinit property throws
     * if read earlier.
     */
    override fun setUiBeforShow() {
        widthScale(0.8f)
        knownView.setOnClickListener(RedPacketDismissListener(this))
    }

    companion object {
        fun show2(context: Context, coin: String) {
            RedGoldUtil(
                context,
                coin
            ).show()
        }
    }

}
