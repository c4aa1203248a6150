/*
 * Builds the home screen from three local lists (a three-page banner, an eleven-item two-column
 * border grid and a forty-eight-item three-column tag grid) and four entry buttons, then routes
 * each tap to PhotoActivity, BannerActivity or the system gallery followed by PictureActivity.
 * Every camera or storage route checks permission first; when it is missing,
 * requestPermissionWithRationale shows the hbMask overlay and asks the system, and
 * onRequestPermissionsResult resumes the pending action. That action survives the round trip only
 * through currentIndex, bannerIndex and takeIndex, so each must be written before the request is
 * made. The last tapped tag position is kept in type and sent with the gallery result.
 */
package com.ralvera.fmyj.main.fragment

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.ralvera.fmyj.R
import com.ralvera.fmyj.databinding.LayoutAppMainHomeBinding
import com.ralvera.fmyj.home.BannerActivity
import com.ralvera.fmyj.home.PhotoActivity
import com.ralvera.fmyj.home.PictureActivity
import com.ralvera.fmyj.home.adapter.BorderAdapter
import com.ralvera.fmyj.home.adapter.TagsAdapter
import com.ralvera.fmyj.main.data.BannerData
import com.ralvera.fmyj.main.data.BorderItem
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

class HomeFragment : Fragment(R.layout.layout_app_main_home) {


    /**
     * Binds the layout already inflated by the Fragment(R.layout...) constructor, so it is read
     * only from onViewCreated onward and from callbacks that run while the view exists.
     */
    private val viewBinding: LayoutAppMainHomeBinding by viewBinding(LayoutAppMainHomeBinding::bind)

    /**
     * 相机权限
     */
    private val CAMERA_PERMISSIONS = arrayOf(
        android.Manifest.permission.CAMERA,
    )

    /**
     *  存储权限
     */
    private val STORAGE_PERMISSIONS = arrayOf(
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Refilled in onViewCreated and handed to the adapters; click positions index into these lists.
     */
    private val borderItems = ArrayList<BorderItem>()
    /**
     * Created on first use in loadBorders and held by the fragment, so a recreated view gets the
     * same adapter instance and refills it.
     */
    private val borderAdapter by lazy { BorderAdapter() }
    /**
     * Holds drawable IDs, one per tag cell; the clicked position stored in type is an index into
     * this list.
     */
    private val tagItems = ArrayList<Int>()
    private val tagsAdapter by lazy { TagsAdapter() }

    /**
     * Set only when a camera request ends with no grant, for RQ_CAMERA or RQ_BANNER, and never
     * reset here; once true, later requests show a toast instead of the overlay, but the system
     * request is still made.
     */
    private var isDenyCamera = false
    /**
     * Same rule as isDenyCamera, but for RQ_STORAGE.
     */
    private var isDenyStorage = false

    /**
     * These request codes also act as the type argument of requestPermissionWithRationale, where 0
     * and 2 choose the camera text and any other value chooses the storage text.
     */
    private val RQ_CAMERA = 0
    private val RQ_STORAGE = 1
    private val RQ_BANNER = 2

    /**
     * The value sent as "index" to PhotoActivity, including after a camera grant; entry buttons
     * write 0 or 1 and border clicks write their position, so it ranges from 0 to 10.
     */
    private var currentIndex = 0
    /**
     * Kept only so that a storage grant can call openAlbum again with the same value.
     */
    private var takeIndex = 0

    /**
     * Position of the last tapped banner page, 0 to 2, sent to BannerActivity both directly and
     * after a camera grant.
     */
    private var bannerIndex = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.let { binding ->

            initBanner(binding)

            loadBorders(binding)

            loadTags(binding)


            // hbPhotogragh and hbGestures both end in openPhotoActivity(0); the gestures button
            // skips selectType, but openPhotoActivity writes currentIndex itself.
            viewBinding.hbPhotogragh.setOnClickListener {

                selectType(0)
            }

            viewBinding.hbemoji.setOnClickListener {
                selectType(1)
            }

            viewBinding.hbGestures.setOnClickListener {
                openPhotoActivity(0)
            }


            viewBinding.hbAlbum.setOnClickListener {
                selectType(2)
            }

            // The overlay starts hidden each time the view is created; only
            // requestPermissionWithRationale shows it.
            viewBinding.hbMask.visibility = View.GONE

        }

    }


    /**
     *  加载顶部广告
     */
    private fun initBanner(binding: LayoutAppMainHomeBinding) {
        val banners = listOf(
            R.drawable.banner1, R.drawable.banner2, R.drawable.banner3
        )
        // Pairs each drawable with its list position, so page n carries index n.
        val bannerDatas = ArrayList<BannerData>()
        for (index in banners.indices) {
            bannerDatas.add(BannerData(banners[index], index))
        }
        object : BannerImageAdapter<BannerData>(bannerDatas) {
            override fun onBindView(
                holder: BannerImageHolder,
                data: BannerData,
                position: Int,
                size: Int
            ) {
                // Loads the drawable resource ID held in data.id, center-cropped to fill the
                // banner image.
                Glide.with(holder.itemView).load(data.id)
                    .apply(RequestOptions().transform(CenterCrop()))
                    .into(holder.imageView)
            }
        }.let {
            // Registers the banner with this view's lifecycle, which ends with the view.
            binding.banner.setAdapter(it).addBannerLifecycleObserver(viewLifecycleOwner)
        }
        binding.banner.setIndicator(CircleIndicator(requireContext()))
        // The tap position is stored before the permission check so that a camera grant can still
        // open the page that was tapped.
        binding.banner.setOnBannerListener { _, position ->
            bannerIndex = position
            openRequestFragment(true)
        }
    }

    /**
     * 加载边框列表
     */
    private fun loadBorders(binding: LayoutAppMainHomeBinding) {
        binding.rvHomeGridHead.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvHomeGridHead.adapter = borderAdapter

        // windowIcon, windowCpIcon and windowTitle are parallel lists read by the same index; the
        // loop walks windowIcon.indices, so a shorter companion list would throw
        // IndexOutOfBoundsException.
        val windowIcon = listOf(
            R.drawable.icon_window_01,
            R.drawable.icon_window_05,
            R.drawable.icon_window_02,
            R.drawable.icon_window_06,
            R.drawable.icon_window_03,
            R.drawable.icon_window_07,
            R.drawable.icon_window_04,
            R.drawable.icon_window_08,
            R.drawable.icon_window_09,
            R.drawable.icon_window_10,
            R.drawable.icon_window_11
        )

        val windowCpIcon = listOf(
            R.drawable.icon_window_cp_01,
            R.drawable.icon_window_cp_05,
            R.drawable.icon_window_cp_02,
            R.drawable.icon_window_cp_06,
            R.drawable.icon_window_cp_03,
            R.drawable.icon_window_cp_07,
            R.drawable.icon_window_cp_04,
            R.drawable.icon_window_cp_08,
            R.drawable.icon_window_cp_09,
            R.drawable.icon_window_cp_10,
            R.drawable.icon_window_cp_11
        )

        val windowTitle = listOf(
            getString(R.string.border_window_title_01),
            getString(R.string.border_window_title_05),
            getString(R.string.border_window_title_02),
            getString(R.string.border_window_title_06),
            getString(R.string.border_window_title_03),
            getString(R.string.border_window_title_07),
            getString(R.string.border_window_title_04),
            getString(R.string.border_window_title_08),
            getString(R.string.border_window_title_09),
            getString(R.string.border_window_title_10),
            getString(R.string.border_window_title_11)
        )

        // Cleared before refilling so a recreated view does not append a second set of eleven
        // items.
        borderItems.clear()
        for (index in windowIcon.indices) {
            borderItems.add(BorderItem(windowIcon[index], windowCpIcon[index], windowTitle[index]))
        }

        borderAdapter.setList(borderItems)
        // Position 0 to 10 becomes currentIndex and opens PhotoActivity after the camera check,
        // e.g. the third cell sends index 2.
        borderAdapter.setOnItemClickListener { _, _, position ->
            currentIndex = position
            openRequestFragment(false)
        }
    }


    /**
     * 创建标签数据源
     */
    private fun loadTags(binding: LayoutAppMainHomeBinding) {
        // 48 drawables in total (5 tz1, 19 tz2, 18 tz3 and 6 tz4), shown 3 per row in 16 rows.
        val tagsData = listOf(
            R.drawable.icon_tz1_01,
            R.drawable.icon_tz1_02,
            R.drawable.icon_tz1_03,
            R.drawable.icon_tz1_04,
            R.drawable.icon_tz1_05,
            R.drawable.icon_tz2_01,
            R.drawable.icon_tz2_02,
            R.drawable.icon_tz2_03,
            R.drawable.icon_tz2_04,
            R.drawable.icon_tz2_05,
            R.drawable.icon_tz2_06,
            R.drawable.icon_tz2_07,
            R.drawable.icon_tz2_08,
            R.drawable.icon_tz2_09,
            R.drawable.icon_tz2_10,
            R.drawable.icon_tz2_11,
            R.drawable.icon_tz2_12,
            R.drawable.icon_tz2_13,
            R.drawable.icon_tz2_14,
            R.drawable.icon_tz2_15,
            R.drawable.icon_tz2_16,
            R.drawable.icon_tz2_17,
            R.drawable.icon_tz2_18,
            R.drawable.icon_tz2_19,
            R.drawable.icon_tz3_01,
            R.drawable.icon_tz3_02,
            R.drawable.icon_tz3_03,
            R.drawable.icon_tz3_04,
            R.drawable.icon_tz3_05,
            R.drawable.icon_tz3_06,
            R.drawable.icon_tz3_07,
            R.drawable.icon_tz3_08,
            R.drawable.icon_tz3_09,
            R.drawable.icon_tz3_10,
            R.drawable.icon_tz3_11,
            R.drawable.icon_tz3_12,
            R.drawable.icon_tz3_13,
            R.drawable.icon_tz3_14,
            R.drawable.icon_tz3_15,
            R.drawable.icon_tz3_16,
            R.drawable.icon_tz3_17,
            R.drawable.icon_tz3_18,
            R.drawable.icon_tz4_01,
            R.drawable.icon_tz4_02,
            R.drawable.icon_tz4_03,
            R.drawable.icon_tz4_04,
            R.drawable.icon_tz4_05,
            R.drawable.icon_tz4_06
        )
        binding.rvHomeGridTag.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvHomeGridTag.adapter = tagsAdapter
        // Cleared and copied again on each view creation, for the same reason as borderItems.
        tagItems.clear()
        for (tagAndBackground in tagsData) {
            tagItems.add(tagAndBackground)
        }
        tagsAdapter.setList(tagItems)
        tagsAdapter.notifyDataSetChanged()
        // The clicked position is kept as type, the sticker index the album pick sends to
        // PictureActivity; it does not start any screen.
        tagsAdapter.setOnItemClickListener { _, _, position ->
            type = position
        }
    }

    /**
     * 首页入口点击：0、1 打开拍照页面，2 打开相册
     */
    private fun selectType(
        index: Int
    ) {
        // Written for every index; values outside 0 to 2 change currentIndex but start nothing.
        currentIndex = index
        when (index) {
            0 -> {
                openPhotoActivity(index)
            }

            1 -> {
                openPhotoActivity(index)
            }

            2 -> {
                openAlbum(index)
            }

            else -> {}
        }
    }

    /**
     * 打开拍照页面，没有相机权限时先申请
     * @param index
     */
    private fun openPhotoActivity(index: Int) {
        // Stored before the permission check because the RQ_CAMERA grant path reopens
        // PhotoActivity from this field.
        currentIndex = index
        if (!hasCameraPermissions()) {
            requestPermissionWithRationale(CAMERA_PERMISSIONS, RQ_CAMERA)
        } else {

            Intent(requireContext(), PhotoActivity::class.java).apply {
                putExtra("index", currentIndex)
            }.run {
                startActivity(this)
            }
        }
    }

    /**
     * 判定是否拥有相机权限
     */
    private fun hasCameraPermissions(): Boolean =
        CAMERA_PERMISSIONS.all {
            // Granted only when every entry in CAMERA_PERMISSIONS is granted; the array holds just
            // CAMERA.
            ContextCompat.checkSelfPermission(
                requireContext(),
                it
            ) == PackageManager.PERMISSION_GRANTED
        }

    /**
     * 打开相册需要权限
     */
    private fun openAlbum(index: Int) {
        takeIndex = index
        // Asks only while no storage permission is granted, since one is enough, as in
        // onRequestPermissionsResult; the request is made only from the dialog's OK button.
        if (STORAGE_PERMISSIONS.none {
                ContextCompat.checkSelfPermission(
                    requireContext(), it
                ) == PackageManager.PERMISSION_GRANTED
            }) {
            // The dialog appears only while the fragment is attached and its activity is not
            // finishing; otherwise the method returns without asking.
            if (isAdded && activity != null && !requireActivity().isFinishing) {
                MessageDialog.show("授权提示", "打开相册需要读写权限，去授权", "确定", "取消")
                    .setOkButton { _, _ ->
                        requestPermissionWithRationale(STORAGE_PERMISSIONS, RQ_STORAGE)
                        false
                    }
                    .setCancelButton { _, _ -> false }
            }
            return
        }

        openHkAlbum()

    }

    /**
     * 打开相册的函数
     */
    private fun openHkAlbum() {
        // Opens the system gallery for a single image; it is reached only when a storage
        // permission is granted.
        PictureSelector.create(this@HomeFragment)
            .openSystemGallery(SelectMimeType.ofImage())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .forSystemResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // A null or empty result, or cancelling the picker, starts nothing; otherwise
                    // only the first item is used, since selection is single.
                    if (!result.isNullOrEmpty()) {
                        Intent(requireContext(), PictureActivity::class.java).apply {
                            putExtra("path", result[0].realPath)
                            // Sends the last tapped tag position, or 0 if no tag was tapped.
                            putExtra("index", this@HomeFragment.type)
                        }.run {
                            startActivity(this)
                        }
                    }
                }

                override fun onCancel() {
                }
            })

    }

    /**
     * @param isBanner 是否跳转Banner界面
     */
    private fun openRequestFragment(isBanner: Boolean) {
        // Example: a banner tap without camera permission requests with RQ_BANNER, and a grant
        // then opens BannerActivity with bannerIndex, so the banner route also requires the camera
        // permission.
        if (!hasCameraPermissions()) {
            if (isBanner) {
                requestPermissionWithRationale(CAMERA_PERMISSIONS, RQ_BANNER)
            } else {
                // A granted result reopens PhotoActivity with currentIndex.
                requestPermissionWithRationale(CAMERA_PERMISSIONS, RQ_CAMERA)
            }
        } else {
            if (isBanner) {
                Intent(requireContext(), BannerActivity::class.java).apply {
                    putExtra("index", bannerIndex)
                }.run {
                    startActivity(this)
                }
            } else {
                Intent(requireContext(), PhotoActivity::class.java).apply {
                    putExtra("index", currentIndex)
                }.run {
                    startActivity(this)
                }
            }
        }
    }

    /**
     * Only calls super, which inflates the layout given to the constructor.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * @param type 0、2 申请相机权限，其余申请存储权限
     */
    private fun requestPermissionWithRationale(perm: Array<String>, type: Int) {
        // The overlay and its text are set before the system dialog is requested; the text changes
        // even on the toast path, where the overlay stays as it was.
        viewBinding.let {
            when (type) {
                RQ_CAMERA, RQ_BANNER -> {
                    if (!isDenyCamera) {
                        viewBinding.hbMask.visibility = View.VISIBLE
                    } else {
                        Toast.makeText(requireContext(), "请到设置页面打开对应权限", Toast.LENGTH_SHORT)
                            .apply {
                                show()
                            }
                    }
                    viewBinding.hbCmTv.text = "使用完整相机功能需要获取您的相机相关权限，以保证拍摄功能正常使用。"

                }

                else -> {
                    if (!isDenyStorage) {
                        viewBinding.hbMask.visibility = View.VISIBLE
                    } else {
                        Toast.makeText(requireContext(), "请到设置页面打开对应权限", Toast.LENGTH_SHORT)
                            .apply {
                                show()
                            }
                    }
                    viewBinding.hbCmTv.text =
                        "使用完整相册功能需要获取您的存储权限，以保证能选择您的相册图片以及拍摄照片进行照片的正常存储。"
                }
            }
        }
        Log.e("--------->", "---------->requestPerm type=$type, permission=$perm")
        // Uses the fragment's own request so the result comes back to this fragment's
        // onRequestPermissionsResult with the same code.
        requestPermissions(perm, type)
    }

    /**
     * 处理权限申请结果：有任一权限被授予则继续原操作，否则记录为已拒绝
     */
    @Deprecated("Deprecated in Java", ReplaceWith(
        "super.onRequestPermissionsResult(requestCode, permissions, grantResults)",
        "androidx.fragment.app.Fragment"
    )
    )
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.e("--------->", "---------->onRequestPermissionsResult requestCode=${requestCode}")
        when (requestCode) {
            RQ_CAMERA -> {
                // Any entry that is not PERMISSION_DENIED counts as a grant; e.g. storage results
                // [GRANTED, DENIED] resume the album on the first entry, while an empty array
                // falls through and sets the deny flag.
                for (result in grantResults) {
                    if (result != PackageManager.PERMISSION_DENIED) {
                        openPhotoActivity(currentIndex)
                        viewBinding.hbMask.visibility = View.GONE
                        return
                    }
                }
                isDenyCamera = true
            }

            RQ_STORAGE -> {
                for (result in grantResults) {
                    if (result != PackageManager.PERMISSION_DENIED) {
                        // Calls openAlbum again instead of opening the gallery directly, so the
                        // storage permissions are checked once more.
                        openAlbum(takeIndex)
                        viewBinding.hbMask.visibility = View.GONE
                        return
                    }
                }
                isDenyStorage = true

            }

            RQ_BANNER -> {
                for (result in grantResults) {
                    if (result != PackageManager.PERMISSION_DENIED) {
                        Intent(requireContext(), BannerActivity::class.java).apply {
                            putExtra("index", bannerIndex)
                        }.run {
                            startActivity(this)
                        }
                        viewBinding.hbMask.visibility = View.GONE
                        return
                    }
                }
                isDenyCamera = true
            }

            else -> {}
        }
        // Reached on denial and on unknown codes; each grant path hides the overlay itself before
        // returning.
        viewBinding.hbMask.visibility = View.GONE
    }

    /**
     * 用于接收其他页面或者本页面需要使用的tag类型
     */
    private var type = 0

    /**
     * Returns the last tapped tag position, 0 until a tag is tapped.
     */
    fun getType() = type
}
