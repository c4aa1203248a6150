/*
 * Steps a joke index back or forward by one and keeps the fragment's text and arrow buttons in
 * line with it. The index lives in a Ref.IntRef and the list in a ref, so a previous listener and
 * a next listener built over the same refs see each other's moves. At either end a click changes
 * nothing.
 */
package app.home.binding

import android.view.View
import com.ralvera.fmyj.main.fragment.SkillFragment
import kotlin.jvm.internal.Ref

/**
 * 技能 Fragment 上一条/下一条按钮的点击监听。
 *  - kind == 0 —— 上一个按钮：捕获（[Ref.IntRef] 索引，[SkillFragment]，笑料列表 ref）。
 *  - kind != 0 —— 下一个按钮：捕获（[Ref.IntRef] 索引，笑料列表 ref，[SkillFragment]）。
 */
class SkillJokeClickListener private constructor(
    private val kind: Int,
    private val index: Ref.IntRef,
    private val jokes: Ref.ObjectRef<List<Int>>,
    private val fragment: SkillFragment
) : View.OnClickListener {

    /** kind == 0 —— “上一个”：参数顺序为（index, fragment, jokes）。 */
    constructor(
        index: Ref.IntRef,
        fragment: SkillFragment,
        jokes: Ref.ObjectRef<List<Int>>
    ) : this(0, index, jokes, fragment)

    /** kind != 0 —— “下一个”：参数顺序为（index, jokes, fragment）。 */
    constructor(
        index: Ref.IntRef,
        jokes: Ref.ObjectRef<List<Int>>,
        fragment: SkillFragment
    ) : this(1, index, jokes, fragment)

    override fun onClick(v: View?) {
        if (kind == 0) {
            var idx = index.element
            // Going back from index 1 lands on 0 and hides the previous arrow; the next arrow is
            // shown because an item now follows.
            if (idx > 0) {
                idx--
                index.element = idx
                if (idx == 0) {
                    fragment.viewBinding.ivPrevious.visibility = View.INVISIBLE
                }
                fragment.viewBinding.tvJoke.text =
                    fragment.getString(jokes.element[index.element])
                fragment.viewBinding.ivNext.visibility = View.VISIBLE
            }
        } else {
            var idx = index.element
            // With 5 jokes the last index is 4, so stepping from 3 to 4 hides the next arrow; from
            // index 0 an empty list never passes this check.
            if (idx < jokes.element.size - 1) {
                idx++
                index.element = idx
                if (idx == jokes.element.size - 1) {
                    fragment.viewBinding.ivNext.visibility = View.INVISIBLE
                }
                fragment.viewBinding.tvJoke.text =
                    fragment.getString(jokes.element[index.element])
                fragment.viewBinding.ivPrevious.visibility = View.VISIBLE
            }
        }
    }
}
