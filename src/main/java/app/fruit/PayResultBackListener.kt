package app.fruit

import android.view.View
import com.draravia.fruit.activity.PayResultActivity

class PayResultBackListener(private val activity: PayResultActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Back clicks go to navigateToNext rather than calling finish.
        activity.navigateToNext()
    }
}
