/*
 * Shows a full-screen, swipeable pager of pictures in a dialog, loading each full-size image with
 * Coil and showing a position counter in the title. The list reaches the dialog through the
 * PictureCache singleton, and it must be stored there before onCreateView runs, or the pager stays
 * empty. onCreateView takes the list and clears the cache. onDestroy puts the list back only when
 * the activity is being recreated for a configuration change. The starting page comes from the
 * POSITION argument.
 */
package app.gallery.viewer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.R
import app.binding.PagerBinding
import app.dialogs.applyStatusBarPadding
import app.model.PictureModel
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target

class PictureViewerDialog : DialogFragment() {
    private var binding: PagerBinding? = null
    private var adapter: PictureAdapter? = null
    private var position: Int = 0
    /**
     * Stays empty until onCreateView takes a list from PictureCache; the adapter's page count
     * reads this field directly.
     */
    private var pictures = listOf<PictureModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_Fullscreen)
    }

    override fun onDestroy() {
        // Hands the list on to the instance recreated after a configuration change.
        if (activity?.isChangingConfigurations == true) {
            PictureCache.setPictures(ArrayList(pictures))
        }
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PagerBinding.inflate(inflater, container, false)
        binding?.pagerLayout?.applyStatusBarPadding()
        // Missing arguments or a missing key both give page 0.
        position = arguments?.getInt("POSITION") ?: 0
        binding?.icon?.setOnClickListener { dismiss() }

        // Replaces the list only when the cache holds one; taking it also empties the cache, so a
        // later viewer does not reuse it.
        if (PictureCache.hasPictures()) {
            pictures = PictureCache.takePictures() ?: emptyList()
        }

        adapter = PictureAdapter()
        binding?.viewPager?.adapter = adapter
        binding?.viewPager?.addOnPageChangeListener(pageChangeListener)
        showPage(position)
        return binding?.root
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        // Keeps the counter in step with swipes; the scroll callbacks do nothing.
        override fun onPageSelected(position: Int) = updateCounter(position)
        override fun onPageScrollStateChanged(state: Int) {}
    }

    private fun updateCounter(position: Int) {
        // Shows a one-based page number: index 2 of 5 pictures reads 3/5.
        binding?.title?.text =
                "${(position + 1)}/${this.pictures.size}"
    }

    private fun showPage(position: Int) {
        binding?.viewPager?.setCurrentItem(position, false)
        updateCounter(this.position)
    }

    // Holds the pictures for the next viewer; taking them clears the cache.
    enum class PictureCache {
        /**
         * A single enum constant gives one process-wide holder whose state outlives any one dialog
         * instance.
         */
        INSTANCE;

        private var pictures: ArrayList<PictureModel>? = null

        companion object {
            /**
             * Returns the held list and clears it, so each stored list is handed out once.
             */
            fun takePictures(): ArrayList<PictureModel>? {
                val ret = INSTANCE.pictures
                INSTANCE.pictures = null
                return ret
            }

            fun hasPictures(): Boolean {
                return (INSTANCE.pictures != null)
            }

            fun setPictures(pictures: ArrayList<PictureModel>) {
                INSTANCE.pictures = pictures
            }
        }
    }

    inner class PictureAdapter : PagerAdapter() {
        private var inflater: LayoutInflater? = null

        // 表示するページ数を返す
        override fun getCount(): Int = pictures.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Inflates a fresh page view for each requested position.
            inflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater?.inflate(R.layout.take_picture_item, container, false)
            val imageView = view?.findViewById<ImageView>(R.id.image)

            // Uses the full-size path of the picture at this page.
            val imagePath = pictures[position].full

            imageView?.let {
                val imageLoader = SingletonImageLoader.get(it.context)
                val imageRequest = ImageRequest.Builder(it.context)
                    .data(imagePath)
                    .target(it).build()

                // Enqueue loads asynchronously and sets the image on the view when it is ready.
                imageLoader.enqueue(imageRequest)
            }
            container.addView(view)
            // The returned view is the key object that isViewFromObject and destroyItem receive
            // back.
            return view!!
        }

        /**
         * A page matches when its view equals the object returned from instantiateItem.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    companion object {
        fun newInstance(): PictureViewerDialog = PictureViewerDialog()
    }
}
