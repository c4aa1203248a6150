/*
 * Edits a picture loaded from the path extra by placing a sticker on it, chosen from 48 drawables
 * shown in a horizontal list. The index extra decides which sticker is marked and placed first.
 * Clicking a list item moves the selection mark and replaces the sticker through
 * setStickerResource, which clears the sticker view before adding the new one. The save icon
 * finishes the activity.
 */
package com.ralvera.fmyj.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.ralvera.fmyj.R
import com.ralvera.fmyj.databinding.ActivityPictureBinding
import com.ralvera.fmyj.home.adapter.PictureAdapter
import com.ralvera.fmyj.main.data.TagsData
import com.ralvera.fmyj.base.BaseActivity
import sticker.DrawableSticker
import sticker.Sticker
import by.kirich1409.viewbindingdelegate.viewBinding

class PictureActivity : BaseActivity(R.layout.activity_picture) {

    private val binding: ActivityPictureBinding by viewBinding {
        ActivityPictureBinding.bind(it.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    private var path = ""
    private var startIndex = 0
    private var currentIndex = 0
    /**
     * Holds whatever sticker the sticker view last reported as selected.
     */
    private var sticker: Sticker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        // The !! throws NullPointerException when the path extra is missing.
        path = intent.getStringExtra("path")!!
        startIndex = intent.getIntExtra("index", 0)
        currentIndex = startIndex
        val stickerResIds = arrayListOf(
            R.drawable.stick_1,
            R.drawable.stick_2,
            R.drawable.stick_3,
            R.drawable.stick_4,
            R.drawable.stick_5,
            R.drawable.stick_6,
            R.drawable.stick_7,
            R.drawable.stick_8,
            R.drawable.stick_9,
            R.drawable.stick_10,
            R.drawable.stick_11,
            R.drawable.stick_12,
            R.drawable.stick_13,
            R.drawable.stick_14,
            R.drawable.stick_15,
            R.drawable.stick_16,
            R.drawable.stick_17,
            R.drawable.stick_18,
            R.drawable.stick_19,
            R.drawable.stick_20,
            R.drawable.stick_21,
            R.drawable.stick_22,
            R.drawable.stick_23,
            R.drawable.stick_24,
            R.drawable.stick_25,
            R.drawable.stick_26,
            R.drawable.stick_27,
            R.drawable.stick_28,
            R.drawable.stick_29,
            R.drawable.stick_30,
            R.drawable.stick_31,
            R.drawable.stick_32,
            R.drawable.stick_33,
            R.drawable.stick_34,
            R.drawable.stick_35,
            R.drawable.stick_36,
            R.drawable.stick_37,
            R.drawable.stick_38,
            R.drawable.stick_39,
            R.drawable.stick_40,
            R.drawable.stick_41,
            R.drawable.stick_42,
            R.drawable.stick_43,
            R.drawable.stick_44,
            R.drawable.stick_45,
            R.drawable.stick_46,
            R.drawable.stick_47,
            R.drawable.stick_48
        )
        // Holds one TagsData per sticker, pairing its drawable id with a select flag that the
        // click handler rewrites.
        val dataList = mutableListOf<TagsData>()
        val adapter = PictureAdapter()
        binding.recyclerView.apply {
            layoutManager =
                LinearLayoutManager(this@PictureActivity, LinearLayoutManager.HORIZONTAL, false)
            setAdapter(adapter)
        }
        // Only the entry at startIndex starts selected, so index 3 marks stick_4. An index outside
        // 0..47 marks nothing, and the stickerResIds lookup further down then throws.
        stickerResIds.forEachIndexed { index, resId ->
            dataList.add(TagsData(resId, index == startIndex))
        }
        adapter.setList(dataList)
        // Each click sets select on exactly one entry, pushes the same list back to the adapter
        // and redraws it, then swaps the sticker.
        adapter.setOnItemClickListener { _, _, position ->
            for (i in dataList.indices) {
                dataList[i].select = i == position
            }
            currentIndex = position
            adapter.setList(dataList)
            adapter.notifyDataSetChanged()
            setStickerResource(stickerResIds[position])
        }
        adapter.notifyDataSetChanged()
        // Glide loads the path asynchronously, so the picture may appear after the sticker.
        Glide.with(this)
            .load(path)
            .into(binding.ivPicture)

        binding.stickerView.onStickerSelected = {
            sticker = it
        }
        setStickerResource(stickerResIds[startIndex])
        binding.ivSave.setOnClickListener {
            finish()
        }
    }

    /**
     * Replaces the current stickers with one built from resId; the callers pass an entry of
     * stickerResIds.
     */
    private fun setStickerResource(resId: Int) {
        val stickerView = binding.stickerView
        // Drop all stickers and release the drawable of the one being handled
        stickerView.stickers.clear()
        val handlingSticker = stickerView.handlingSticker
        if (handlingSticker != null) {
            // Assumes the handled sticker is a DrawableSticker; any other Sticker subtype throws
            // ClassCastException here.
            val drawableSticker = handlingSticker as DrawableSticker
            if (drawableSticker.drawable != null) {
                drawableSticker.drawable = null
            }
            stickerView.handlingSticker = null
        }
        stickerView.invalidate()
        val drawable = resources.getDrawable(resId)
        val newSticker = DrawableSticker(drawable)
        // The sticker can only be placed once the view has a size
        if (ViewCompat.isLaidOut(stickerView)) {
            stickerView.addStickerImmediately(newSticker, 1)
        } else {
            stickerView.post {
                stickerView.addStickerImmediately(newSticker, 1)
            }
        }
        // Both flags are set on each call, whether the sticker was added right away or posted.
        stickerView.isDrawing = true
        stickerView.isEditable = true
        stickerView.invalidate()
    }
}
