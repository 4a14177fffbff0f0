/*
 * Pages through QR code strings, turning each into a centred, square bitmap image when its page is
 * created. Each page is a FrameLayout that instantiateItem adds to the container and returns as
 * the page key, which isViewFromObject compares by equality and destroyItem removes again.
 */
package com.taldera.onboarding.frequency.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.taldera.base.frequency.QrGenerator
import com.taldera.onboarding.R
import org.koin.core.KoinComponent

class QrPagerAdapter(
    private val context: Context,
    private val qrCodes: List<String>,
    private val qrGenerator: QrGenerator
) : PagerAdapter(), KoinComponent {

    override fun getCount(): Int {
        return qrCodes.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val qrCode = qrCodes[position]

        // Width and height both come from this one dimension, so the image is square.
        val size = context.resources.getDimensionPixelSize(R.dimen.qr_code_image_size)
        // The bitmap is generated again each time a page is instantiated, for example after the
        // pager has destroyed it off screen.
        val bitmap = qrGenerator.convertQrCodeToBitmap(qrCode)

        val frameLayout = FrameLayout(context)
        val imageView = ImageView(context)

        val layoutParams = FrameLayout.LayoutParams(size, size)
        layoutParams.gravity = Gravity.CENTER
        imageView.layoutParams = layoutParams

        imageView.setImageBitmap(bitmap)
        frameLayout.addView(imageView)

        container.addView(frameLayout)

        return frameLayout
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
