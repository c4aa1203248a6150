/*
 * Handles a click on a tag list item: moves the selected flag from the previous tag to the clicked
 * one, redraws the list, then loads stickers for the tag id found at the same position in the
 * parallel id list.
 */
package app.camera

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralvera.fmyj.home.PictureActivity
import com.ralvera.fmyj.main.data.TagsData
import g0.a_2
import kotlin.jvm.internal.Ref

/**
 * 标签列表的条目点击：切换选中的标签，并按该标签的 id 刷新内容。
 */
class PictureTagSelectListener(
    private val activity: PictureActivity,
    private val tagsData: Ref.ObjectRef<List<TagsData>>,
    private val tagsId: Ref.ObjectRef<List<Int>>
) : a_2 {

    override fun a(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        activity.startIndex = position

        // The old flag is cleared before the new one is set, so clicking the tag that is already
        // selected leaves it selected.
        tagsData.element[activity.currentIndex].setSelect(false)
        tagsData.element[activity.startIndex].setSelect(true)
        activity.currentIndex = activity.startIndex
        adapter.notifyDataSetChanged()

        activity.setStickerResource(tagsId.element[activity.startIndex])
    }
}
