/*
 * Shows a swipeable full-screen preview of images passed in as a JSON array string, starting at a
 * given page. initArguments must run before initView: it fills images and mCurrentIndex, which
 * initViewPager then hands to the adapter and uses to pick the first page. A ValueAnimator serves
 * only as a timer that hides the download button 3 seconds after the view is set up or after the
 * last page change. Tapping an image closes the host activity, and a long press opens a menu
 * dialog for that image.
 */
package jd.dd.waiter.v2.preview

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import jd.dd.waiter.R
import jd.dd.waiter.v2.base.BaseFragment

@StabilityInferred(parameters = 0)
class ImagePreviewFragment : BaseFragment(), ImagePreviewAdapter.OnImagePreviewListener {

    companion object {
        /**
         * Packs the values into the bundle that initArguments reads back. images should be a JSON
         * array of ImagePreviewInfo objects, and index is the page to open first.
         */
        fun newInstance(
            myPin: String,
            images: String,
            index: Int
        ): ImagePreviewFragment {
            val bundle = Bundle().apply {
                putString("myPin", myPin)
                putString("images", images)
                putInt("index", index)
            }
            return ImagePreviewFragment().apply {
                arguments = bundle
            }
        }
    }

    private var myPin = ""
    /**
     * Index of the page on screen, used by the download button to pick the item; it stays -1 until
     * it is set from the arguments or from a page selection.
     */
    private var mCurrentIndex = -1
    private var mViewPager: ViewPager2? = null
    private val images = arrayListOf<ImagePreviewInfo>()
    /**
     * Used only as a timer: its end hides the download button, and restarting it shows the button
     * for another full run.
     */
    private val animation by lazy {
        ValueAnimator.ofInt(500)
    }
    private val mAdapter by lazy { ImagePreviewAdapter(mContext) }
    override fun getLayoutId(): Int {
        return R.layout.fragment_image_preview
    }

    private fun close() {
        try {
            activity?.finish()
        } catch (e: Exception) {
        }
    }

    /**
     * With null args the defaults stay: an empty pin, index -1 and no images.
     */
    override fun initArguments(args: Bundle?) {
        args ?: return
        myPin = args.getString("myPin", "")
        mCurrentIndex = args.getInt("index", -1)


        // A missing "images" key gives "[]", which parses to an empty list; a null parse result
        // adds nothing.
        val imagesString = args.getString("images", "[]")

        val list = Gson().fromJson<ArrayList<ImagePreviewInfo>>(
            imagesString, object :
                TypeToken<ArrayList<ImagePreviewInfo>>() {}.type
        )

        list?.let {
            images.addAll(it)
        }


    }

    override fun initView() {
        initViewPager()
        setClickEvent()
        initDownloadBtnAnim()
    }

    private var mBackFl: View? = null
    private var mDownloadButton: View? = null

    // Hides the download button once the animation has run to its end
    private fun initDownloadBtnAnim() {

        // 3000 ms, so the download button disappears 3 seconds after the timer is started or
        // restarted.
        animation.duration = 3000
        animation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                try {
                    mDownloadButton?.visibility = View.GONE
                } catch (e: Exception) {
                }
            }

            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

        })
        animation.cancel()
        animation.start()
    }

    private fun setClickEvent() {
        mBackFl = findViewById(R.id.image_preview_back_fl)
        mBackFl?.setOnClickListener {
            activity?.finish()
        }
        mDownloadButton = findViewById(R.id.download_btn)
        mDownloadButton?.setOnClickListener {
            // Saves the item at the index that onPageSelected last recorded.
            Utlis.saveImage(mContext, myPin, mAdapter.getItem(mCurrentIndex))
        }
    }

    private fun initViewPager() {
        mAdapter.setOnImagePreviewListener(this)
        mViewPager = findViewById(R.id.imagePreviewAdapter_vp) as ViewPager2?
        mViewPager?.adapter = mAdapter
        // Each page selection stores the new index and restarts the hide timer, so the download
        // button shows again.
        mViewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mCurrentIndex = position
                resetDownloadBtnAnimation()
            }

        })
        // The data must be in the adapter before setCurrentItem is called, or there is no page to
        // jump to.
        mAdapter.notifySetData(images)
        // An out-of-range index leaves the pager on page 0; for example, index 5 with 3 images
        // opens the first image.
        if (mCurrentIndex < 0 || mCurrentIndex >= images.size) return
        mViewPager?.setCurrentItem(mCurrentIndex, false)
    }

    private fun resetDownloadBtnAnimation() {
        // Cancelling a running ValueAnimator also fires onAnimationEnd, which hides the button, so
        // visibility is restored only after the cancel.
        animation.cancel()
        mDownloadButton?.visibility = View.VISIBLE
        animation.start()
    }

    override fun setBlankLayout() {
    }

    override fun onDestroyView() {
        // Drops the adapter's reference to this fragment before the view is destroyed.
        mAdapter.setOnImagePreviewListener(null)
        super.onDestroyView()
    }

    override fun onStop() {
        // Stops the timer, then detaches the listener that hides the button.
        animation.cancel()
        animation.removeAllListeners()
        super.onStop()
    }

    override fun onTap() {
        close()
    }

    override fun onLongClick(info: ImagePreviewInfo): Boolean {
        ImagePreviewMenuDialog(mContext).apply {
            setParams(myPin, info)
        }.show()
        // Returns false after showing the dialog.
        return false
    }


}
